package com.google.android.gms.games.leaderboard;

/** STAND-IN for Play Games (see com.google.android.gms.games.Games): leaderboard spans and collections, and the player's score on one. */
public interface LeaderboardVariant {
    int TIME_SPAN_ALL_TIME = 2;
    int COLLECTION_PUBLIC = 0;

    long getRawPlayerScore();

    String getDisplayPlayerRank();
}
