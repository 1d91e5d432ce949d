/*
 * Base for fragments. initialize picks up the host activity as a GamesConnection, if it is one.
 * The leaderboard and achievement helpers go through that connection and do nothing without it.
 * Tracking and purchase calls go straight to Tracker and BaseActivity. Call initialize once the
 * fragment is attached, or both connection fields stay null.
 */
package com.ralvivan.minesweeper3dbase.common;

import android.tracking.Tracker;

import androidx.fragment.app.Fragment;

/**
 * Base of the game's fragments: the activity's game services, analytics and the store listing.
 */
public class BaseFragment extends Fragment {
    protected GameServices.GamesConnection gamesConnection = null;
    /** The same object as gamesConnection. */
    protected GameServices.GamesConnection gameHelper = null;

    /** Takes the activity's game services; called when the fragment's view is made. */
    protected void initialize() {
        // If the host does not implement the interface, gamesConnection stays null, and the show
        // methods do nothing.
        if (getActivity() instanceof GameServices.GamesConnection)
            gamesConnection = (GameServices.GamesConnection) getActivity();
        // This is assigned after the check, so both fields are null or both point to the activity.
        gameHelper = gamesConnection;
    }

    protected void trackScreen(String name) {
        Tracker.trackPageView("/" + name);
    }

    protected void trackEvent(String category, String action, String label, int value) {
        Tracker.trackEvent(category, action, label, value);
    }

    protected void showLeaderboard(int id) {
        if (gamesConnection != null)
            gamesConnection.showLeaderboard(id);
    }

    protected void showAchievements() {
        if (gamesConnection != null)
            gamesConnection.showAchievements();
    }

    protected void startPurchase(String from) {
        BaseActivity.startPurchase(getActivity(), from);
    }
}
