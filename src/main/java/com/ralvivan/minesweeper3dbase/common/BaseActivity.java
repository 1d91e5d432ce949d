/*
 * Common activity behavior. Orientation is set after the content view. Resources are released by
 * unbinding the content view. The store listing is opened with analytics. On every onStart,
 * sign-in is checked through the last Google account, and exactly one of the two hooks is called,
 * which subclasses override.
 */
package com.ralvivan.minesweeper3dbase.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.misc.MiscUtils;
import android.net.Uri;
import android.tracking.Tracker;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;

/**
 * Base of the game's activities: screen setup, release of the views, and the sign-in state for
 * screens that follow it (onSignInSucceeded / onSignInFailed are called on each start).
 */
public class BaseActivity extends FragmentActivity {

    /** Called right after setContentView: true keeps the current orientation, false lets it follow the device. */
    public void lockOrientation(boolean lock) {
        // LOCKED keeps whatever orientation the screen has now. UNSPECIFIED hands the choice back
        // to the system.
        setRequestedOrientation(lock ? ActivityInfo.SCREEN_ORIENTATION_LOCKED
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** The same step as lockOrientation, under the name other screens use. */
    public void setupScreen(boolean lock) {
        lockOrientation(lock);
    }

    /** Unbinds the drawables and listeners of the content view. */
    public void releaseResources() {
        // This starts at the window's content root, so it reaches every view the activity set.
        MiscUtils.unbindDrawables(findViewById(android.R.id.content));
    }

    /** Opens the store listing of the full game, as the menu's buy item does; from names the screen. */
    public static void startPurchase(Context context, String from) {
        try {
            // The market: scheme needs a store app to handle it. Without one, startActivity throws
            // before the success page view is tracked.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mines3d")));
            Tracker.trackPageView("/" + from + "/Buy/AndroidMarket");
        } catch (ActivityNotFoundException e) {
            // Only the error page is tracked here, so a device with no store shows no failure to
            // the user.
            Tracker.trackPageView("/" + from + "/Buy/Error");
        }
    }

    public boolean isSignedIn() {
        // This reads the cached account and makes no network check, so an expired session can
        // still count as signed in.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    public GamesClient getGamesClient() {
        // This builds a new client from the last account on each call.
        return Games.getGamesClient(this, GoogleSignIn.getLastSignedInAccount(this));
    }

    public void onSignInSucceeded() {
    }

    public void onSignInFailed() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // It runs on every start, so the hooks fire again each time the activity returns to the
        // foreground.
        if (isSignedIn())
            onSignInSucceeded();
        else
            onSignInFailed();
    }
}
