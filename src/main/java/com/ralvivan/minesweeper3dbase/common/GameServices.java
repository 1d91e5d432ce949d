/*
 * A namespace for the GamesConnection interface. An activity implements it, and BaseFragment then
 * reaches sign-in, leaderboards and achievements through it.
 */
package com.ralvivan.minesweeper3dbase.common;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * The game services an activity offers to its fragments. Ints are string resource ids of
 * leaderboards and achievements.
 */
public final class GameServices {
    /**
     * The private constructor keeps this a pure holder that is never created.
     */
    private GameServices() {
    }

    /**
     * The contract a host activity fulfills. Fragments use it only after BaseFragment.initialize
     * finds it.
     */
    public interface GamesConnection {
        void signIn();

        void signOutFromMenu();

        boolean isConnected();

        GoogleSignInAccount getSignedInAccount();

        void showLeaderboards();

        void showLeaderboard(int id);

        void showAchievements();

        void unlockAchievement(int id);

        void incrementAchievement(int id, int step);

        void submitScore(int id, long points);
    }
}
