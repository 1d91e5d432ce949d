package com.ralvivan.minesweeper3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.TestStatics;
import android.os.Looper;
import android.preferences.PreferencesManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.ralvivan.minesweeper3dbase.BoardSelectFragment;
import com.ralvivan.minesweeper3dbase.ResourceIds;
import com.ralvivan.minesweeper3dbase.SettingsSelect;
import com.ralvivan.minesweeper3dbase.SignInFragment;
import com.ralvivan.minesweeper3dbase.common.AppSettings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Minesweeper3DTest {
    @Rule public final TestStatics statics = new TestStatics();
    private ActivityController<Minesweeper3D> controller;
    private Minesweeper3D activity;

    @Before
    public void setUp() {
        launch();
    }

    private void launch() {
        controller = Robolectric.buildActivity(Minesweeper3D.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    private boolean shown(int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }

    private void assertSignedIn(boolean in) {
        assertEquals(in, activity.isConnected());
        assertEquals(in, shown(ResourceIds.sign_out_button));
        assertEquals(in, shown(ResourceIds.sign_out_details));
        assertEquals(in, shown(ResourceIds.button_ranking));
        assertEquals(in, shown(ResourceIds.button_achievements));
        assertEquals(!in, shown(ResourceIds.sign_in_button));
        assertEquals(!in, shown(ResourceIds.sign_in_details));
    }

    /** Clicks sign in and answers the sign-in screen with the given data; then back to the menu. */
    private void signIn(boolean handBack) {
        click(ResourceIds.sign_in_button);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        shadowOf(activity).receiveResult(request.intent, handBack ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                handBack ? request.intent : null);
        controller.pause().resume();
        idle();
    }

    @Test
    public void installationIdIsStoredOnce() throws Exception {
        String id = PreferencesManager.getInstallationID(activity, AppSettings.getPreferencesName());
        assertTrue(id.matches("[0-9A-Za-z-]+"));
        controller.pause().stop().destroy();
        TestStatics.reset(); // the id is read back from the stored preferences
        launch();
        assertEquals(id, PreferencesManager.getInstallationID(activity, AppSettings.getPreferencesName()));
    }

    @Test
    public void menuOpensBoardsAndComesBack() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(ResourceIds.fragment) instanceof SignInFragment);
        click(ResourceIds.button_play);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(ResourceIds.fragment) instanceof BoardSelectFragment);
        activity.onBackPressed();
        idle();
        assertTrue(shown(ResourceIds.button_play));
    }

    @Test
    public void signInThenOut() {
        assertSignedIn(false);
        signIn(true);
        assertSignedIn(true);

        click(ResourceIds.button_ranking);
        assertEquals(LeaderboardsClient.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        click(ResourceIds.button_achievements);
        assertEquals(AchievementsClient.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        click(ResourceIds.sign_out_button);
        controller.pause().resume();
        idle();
        assertSignedIn(false);
    }

    @Test
    public void failedSignInStaysSignedOut() {
        signIn(false);
        assertSignedIn(false);
    }

    @Test
    public void helpOpensAndCloses() {
        click(ResourceIds.button_help);
        DialogFragment help = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("help");
        assertTrue(help.getDialog().isShowing());
        assertTrue(help.getDialog().findViewById(ResourceIds.ok).performClick());
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("help"));
    }

    @Test
    public void settingsOpenTheSettingsScreen() {
        click(ResourceIds.button_settings);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsSelect.class.getName(), started.getComponent().getClassName());
    }
}
