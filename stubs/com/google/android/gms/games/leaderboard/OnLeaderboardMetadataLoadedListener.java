package com.google.android.gms.games.leaderboard;

/** STAND-IN for Play Games (see com.google.android.gms.games.Games): answer of the older leaderboard call. */
public interface OnLeaderboardMetadataLoadedListener {
    void onLeaderboardMetadataLoaded(int statusCode, LeaderboardBuffer leaderboards);
}
