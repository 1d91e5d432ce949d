/*
 * Gates device vibration behind a per-player preference kept in static state shared by every
 * caller. initVibrators must run first: it fetches the system Vibrator and loads the flag, and
 * until then playVibratePattern does nothing because mVibrator is still null. setVibrateOn changes
 * the flag in memory only, and a later initVibrators call reloads it from the preferences.
 */
package android.vibrators;

import android.content.Context;
import android.logger.LoggerUtil;
import android.os.Vibrator;
import android.preferences.PreferencesManager;

public class VibratorManager
{
    private static final String	TAG_NAME		= "[VibratorManager]";
	
    private static boolean isVibrateOn			= true;
	
    private static Vibrator mVibrator;
	
    public static void initVibrators(final Context context, final String playerName)
    {
    	LoggerUtil.LOGV(TAG_NAME, "initVibrators(" + playerName + ")");
		
	mVibrator 	= (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    	isVibrateOn = PreferencesManager.isVibrateEnabled(context, playerName);
	}
	
    private static void internalVibratePattern(final long[] pattern, final int repeat)
    {
	if (isVibrateOn && mVibrator != null)
	{
            mVibrator.vibrate(pattern, repeat);
	}
    }
	
	/**
	 * \brief Checks if Vibration are currently enabled
	 * 
	 */
    public static boolean isVibrateOn()
    {
	return isVibrateOn;
    }
	
	/**
	 * \brief Vibrates the device accordingly to the provided pattern
	 * 
	 */
    public static void playVibratePattern(final long[] pattern)
    {
	// A repeat index of -1 tells Vibrator to play the pattern once without looping.
	internalVibratePattern(pattern, -1);
    }

	/**
	 * \brief Changes the current vibrate preference
	 * 
	 */
    public static void setVibrateOn(final boolean isVibrateOn)
    {
	VibratorManager.isVibrateOn = isVibrateOn;
    }
}
