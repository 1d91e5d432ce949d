package com.google.android.gms.games.leaderboard;

/** STAND-IN for Play Games (see com.google.android.gms.games.Games): loaded leaderboards. */
public class LeaderboardBuffer {
    /**
     * Holds a plain array and has no release(), unlike Play Games' LeaderboardBuffer, a DataBuffer
     * that must be released after use.
     */
    private final Leaderboard[] leaderboards;

    public LeaderboardBuffer(Leaderboard... leaderboards) {
        this.leaderboards = leaderboards;
    }

    public int getCount() {
        return leaderboards.length;
    }

    public Leaderboard get(int i) {
        return leaderboards[i];
    }
}
