package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.Collections;

/** STAND-IN for Play Games (see com.google.android.gms.games.Games): a leaderboard and its variants. */
public class Leaderboard {
    private final String id;
    private final ArrayList<LeaderboardVariant> variants;

    /**
     * Play Games has no such constructor, since Leaderboard there is an interface.
     */
    public Leaderboard(String id, LeaderboardVariant... variants) {
        this.id = id;
        this.variants = new ArrayList<>();
        Collections.addAll(this.variants, variants);
    }

    public String getLeaderboardId() {
        return id;
    }

    public ArrayList<LeaderboardVariant> getVariants() {
        return variants;
    }
}
