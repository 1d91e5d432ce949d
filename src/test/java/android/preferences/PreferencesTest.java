/*
 * Robolectric tests for PreferencesManager and the helpers that read it. VibratorManager and
 * SoundManager take their on/off switch from the default shared preferences when they are
 * initialised, and MiscUtils formats millisecond times and returns a device id. The TestStatics
 * rule clears the cached preferences between tests, so each test's first call opens them afresh.
 */
package android.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.TestStatics;
import android.misc.MiscUtils;
import android.os.Vibrator;
import android.sounds.SoundManager;
import android.vibrators.VibratorManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/** PreferencesManager, and the vibration and sound that follow it, as the game's screens use them. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    // the prefix the app gives (its package), so the file is the settings screen's default preferences
    private final String prefix = context.getPackageName();

    @Rule public final TestStatics statics = new TestStatics();

    /**
     * Writes straight to the default shared preferences with commit, so the value is stored before
     * the manager under test reads it.
     */
    private void setting(String key, boolean value) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    @Test public void keepsTheFirstPrefixForEveryLaterCall() {
        PreferencesManager.initPreferences(context, prefix);
        // The record is written with a different prefix but read back under prefix: after
        // initPreferences, a prefix passed later is expected to be ignored.
        PreferencesManager.setPlayerRecord(context, "other", "BoxEasy", 12345);
        assertEquals(12345, PreferencesManager.getPlayerRecord(context, prefix, "BoxEasy"));
    }

    @Test public void menuThemeAndClassicThemeAreKeptApart() {
        PreferencesManager.setClassicThemeStatus(context, prefix, true);
        PreferencesManager.setMenuTheme(context, prefix, "2");
        assertTrue(PreferencesManager.isClassicThemeEnabled(context, prefix));
        assertEquals("2", PreferencesManager.getMenuTheme(context, prefix));
    }

    @Test public void vibrationFollowsThePreference() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        setting("game_vibrate", false);
        // The switch is read here, so game_vibrate must be set before this call; setVibrateOn
        // later changes it without rereading the preference.
        VibratorManager.initVibrators(context, prefix);
        VibratorManager.playVibratePattern(new long[] {0, 50});
        assertFalse(shadowOf(vibrator).isVibrating());
        VibratorManager.setVibrateOn(true);
        VibratorManager.playVibratePattern(new long[] {0, 50});
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test public void soundFollowsThePreference() throws Exception {
        int resource = 0x7f140001; // the shadow pool only records the id it loads
        setting("game_sound", false);
        // With game_sound off, playSound is expected to return 0 rather than a stream id.
        SoundManager.initSounds(context, prefix, 4);
        SoundManager.addSound(context, 1, resource);
        assertEquals(0, SoundManager.playSound(1));
        setting("game_sound", true);
        // Initialising again rereads game_sound, which is now on.
        SoundManager.initSounds(context, prefix, 4);
        SoundManager.playSound(1);
        // The pool is a private static field, reached by reflection to check that one playback of
        // the loaded resource was recorded.
        Field pool = SoundManager.class.getDeclaredField("mSoundPool");
        pool.setAccessible(true);
        ShadowSoundPool shadow = shadowOf((android.media.SoundPool) pool.get(null));
        assertEquals(1, shadow.getResourcePlaybacks(resource).size());
    }

    @Test public void miscFormatsTimesAndKeepsTheDeviceId() {
        // Milliseconds become seconds with three decimals: 65042 gives 65.042, 7 gives 0.007 with
        // its leading zeros, and -500 keeps its sign.
        assertEquals("65.042", MiscUtils.convertToDecimal(65042L));
        assertEquals("0.007", MiscUtils.convertToDecimal(7L));
        assertEquals("-0.500", MiscUtils.convertToDecimal(-500L));
        String id = MiscUtils.getAndroidID(context);
        // Two calls must give the same non-empty id.
        assertFalse(id.isEmpty());
        assertEquals(id, MiscUtils.getAndroidID(context));
    }
}
