package com.google.android.gms.games.leaderboard;

/** STAND-IN for Play Games (see com.google.android.gms.games.Games): one player's score. */
public class LeaderboardScore {
    private final long rawScore;
    private final String displayRank;

    /**
     * Play Games makes LeaderboardScore an interface, with no constructor.
     */
    public LeaderboardScore(long rawScore, String displayRank) {
        this.rawScore = rawScore;
        this.displayRank = displayRank;
    }

    public long getRawScore() {
        return rawScore;
    }

    public String getDisplayRank() {
        return displayRank;
    }
}
