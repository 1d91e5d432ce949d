/*
 * Robolectric tests that click SettingsSelect preferences by key through AppDriver, then check
 * what PreferencesManager reads back from the file named by AppSettings.getPrefsName().
 */
package com.ralvivan.minesweeper3dbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.TestStatics;
import android.preferences.PreferencesManager;
import android.vibrators.VibratorManager;

import com.ralvivan.minesweeper3dbase.common.AppSettings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsSelectTest {
    @Rule public final TestStatics statics = new TestStatics();
    private SettingsSelect activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its preference screen
        // exists before any click looks up a key.
        activity = Robolectric.buildActivity(SettingsSelect.class).setup().get();
    }

    @Test
    public void togglesAreStoredUnderTheKeysTheGameReads() {
        // The flag reads false first, so the true after the click can only come from the click.
        assertFalse(PreferencesManager.isFlagEnabled(activity, AppSettings.getPrefsName()));
        AppDriver.clickPreference(activity, "game_flag");
        assertTrue(PreferencesManager.isFlagEnabled(activity, AppSettings.getPrefsName()));
    }

    @Test
    public void vibrateToggleSwitchesTheVibratorAndSummary() {
        // The first click turns vibration off, so it starts on; the stored value, the vibrator and
        // the summary must all agree before a second click turns it back on.
        AppDriver.clickPreference(activity, "game_vibrate");
        assertFalse(PreferencesManager.isVibrateEnabled(activity, AppSettings.getPrefsName()));
        assertFalse(VibratorManager.isVibrateOn());
        assertEquals(activity.getString(app.resources2.Strings.off),
                activity.getPreferenceScreen().findPreference("game_vibrate").getSummary());
        AppDriver.clickPreference(activity, "game_vibrate");
        assertTrue(VibratorManager.isVibrateOn());
    }
}
