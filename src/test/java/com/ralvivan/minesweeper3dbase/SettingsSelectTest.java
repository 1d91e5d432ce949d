package com.ralvivan.minesweeper3dbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.TestStatics;
import android.preference.Preference;
import android.preferences.PreferencesManager;
import android.vibrators.VibratorManager;
import android.widget.ListView;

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
        activity = Robolectric.buildActivity(SettingsSelect.class).setup().get();
    }

    /** Clicks the preference's row in the screen's list, as a finger does. */
    private void click(String key) {
        ListView list = activity.getListView();
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                assertTrue(shadowOf(list).performItemClick(i));
                return;
            }
        }
        throw new AssertionError(key);
    }

    @Test
    public void togglesAreStoredUnderTheKeysTheGameReads() {
        assertFalse(PreferencesManager.isFlagEnabled(activity, AppSettings.getPrefsName()));
        click("game_flag");
        assertTrue(PreferencesManager.isFlagEnabled(activity, AppSettings.getPrefsName()));

        assertTrue(PreferencesManager.isFogEnabled(activity, AppSettings.getPrefsName()));
        click("display_fog");
        assertFalse(PreferencesManager.isFogEnabled(activity, AppSettings.getPrefsName()));
    }

    @Test
    public void vibrateToggleSwitchesTheVibratorAndSummary() {
        click("game_vibrate");
        assertFalse(PreferencesManager.isVibrateEnabled(activity, AppSettings.getPrefsName()));
        assertFalse(VibratorManager.isVibrateOn());
        assertEquals(activity.getString(app.resources2.Strings.off),
                activity.getPreferenceScreen().findPreference("game_vibrate").getSummary());
        click("game_vibrate");
        assertTrue(VibratorManager.isVibrateOn());
    }
}
