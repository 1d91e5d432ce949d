/*
 * Robolectric tests for the main menu of the Minesweeper3D activity, driven through AppDriver. A
 * fresh driver starts the activity for every test, and TestStatics clears the library's statics
 * around it. The tests cover the stored installation id, the path into the board list and back,
 * signing in and out with the matching buttons, the help dialog fragment, and the settings launch.
 */
package com.ralvivan.minesweeper3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.TestStatics;
import android.preferences.PreferencesManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.ralvivan.minesweeper3dbase.AppDriver;
import com.ralvivan.minesweeper3dbase.BoardSelectFragment;
import com.ralvivan.minesweeper3dbase.ResourceIds;
import com.ralvivan.minesweeper3dbase.SettingsSelect;
import com.ralvivan.minesweeper3dbase.SignInFragment;
import com.ralvivan.minesweeper3dbase.common.AppSettings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Minesweeper3DTest {
    @Rule public final TestStatics statics = new TestStatics();
    private AppDriver app;
    private Minesweeper3D activity;

    @Before
    public void setUp() {
        launch();
    }

    /**
     * Each call builds a new activity through a new AppDriver and replaces both fields, so earlier
     * references go stale.
     */
    private void launch() {
        app = new AppDriver();
        activity = app.activity;
    }

    /**
     * False when the view is absent from the current layout, or when it or an ancestor is not
     * visible.
     */
    private boolean shown(int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }

    /**
     * When signed in, the sign-out, ranking and achievements controls show and the sign-in ones
     * are hidden; when signed out, the reverse.
     */
    private void assertSignedIn(boolean in) {
        assertEquals(in, activity.isConnected());
        assertEquals(in, shown(ResourceIds.sign_out_button));
        assertEquals(in, shown(ResourceIds.sign_out_details));
        assertEquals(in, shown(ResourceIds.button_ranking));
        assertEquals(in, shown(ResourceIds.button_achievements));
        assertEquals(!in, shown(ResourceIds.sign_in_button));
        assertEquals(!in, shown(ResourceIds.sign_in_details));
    }

    @Test
    public void installationIdIsStoredOnce() throws Exception {
        String id = PreferencesManager.getInstallationID(activity, AppSettings.getPreferencesName());
        // Only letters, digits and dashes, with at least one character.
        assertTrue(id.matches("[0-9A-Za-z-]+"));
        // The first activity is fully destroyed before the second is launched.
        app.controller.pause().stop().destroy();
        TestStatics.reset(); // the id is read back from the stored preferences
        launch();
        assertEquals(id, PreferencesManager.getInstallationID(activity, AppSettings.getPreferencesName()));
    }

    @Test
    public void menuOpensBoardsAndComesBack() {
        // The menu first shows SignInFragment in the fragment container; play swaps in
        // BoardSelectFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(ResourceIds.fragment) instanceof SignInFragment);
        app.click(ResourceIds.button_play);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(ResourceIds.fragment) instanceof BoardSelectFragment);
        activity.onBackPressed();
        // Back pops the board list, and idling lets the pop finish before the menu's play button
        // is checked.
        AppDriver.idle();
        assertTrue(shown(ResourceIds.button_play));
    }

    @Test
    public void signInThenOut() {
        assertSignedIn(false);
        app.signIn(true);
        assertSignedIn(true);

        app.click(ResourceIds.button_ranking);
        // Each button starts the games client's view intent, read off the shadow's
        // started-activity queue in order.
        assertEquals(LeaderboardsClient.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        app.click(ResourceIds.button_achievements);
        assertEquals(AchievementsClient.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        app.click(ResourceIds.sign_out_button);
        // Pausing and resuming after sign-out checks that the resume's silent sign-in does not
        // bring the session back.
        app.controller.pause().resume();
        AppDriver.idle();
        assertSignedIn(false);
    }

    @Test
    public void failedSignInStaysSignedOut() {
        // A cancelled sign-in screen, followed by the resume's silent attempt, leaves everything
        // signed out.
        app.signIn(false);
        assertSignedIn(false);
    }

    @Test
    public void helpShowsItsTextAndCloses() {
        app.click(ResourceIds.button_help);
        DialogFragment help = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("help");
        assertTrue(help.getDialog().isShowing());
        // The text is the first child of the ok button's parent.
        View text = ((ViewGroup) help.getDialog().findViewById(ResourceIds.ok).getParent()).getChildAt(0);
        assertEquals(activity.getString(com.ralvivan.minesweeper3dbase.R.string.help_text), ((TextView) text).getText().toString());
        // performClick returns true only if a click listener ran.
        assertTrue(help.getDialog().findViewById(ResourceIds.ok).performClick());
        // The dismissal removes the fragment only after the main looper is idled.
        AppDriver.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("help"));
    }

    @Test
    public void settingsOpenTheSettingsScreen() {
        app.click(ResourceIds.button_settings);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsSelect.class.getName(), started.getComponent().getClassName());
    }
}
