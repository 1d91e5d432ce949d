/*
 * Plays short sounds through one shared SoundPool, with all state held in static fields.
 * initSounds must run first: it creates the audio manager, the pool and the index map, reads the
 * on/off preference and works out the current volume. addSound then loads resources under indexes
 * the caller chooses. The play methods look those indexes up and return the pool's stream ID,
 * which stopSound takes back.
 */
package android.sounds;

import android.content.Context;
import android.logger.LoggerUtil;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preferences.PreferencesManager;

import java.util.HashMap;

public class SoundManager {

	private static final String TAG_NAME = "[SoundManager]";

	/**
	 * Maps a caller's index to the sound ID that SoundPool.load returned for it; adding the same
	 * index again replaces the earlier entry.
	 */
	private static HashMap<Integer, Integer>	mSoundPoolMap;
	private static AudioManager					mAudioManager;
	private static SoundPool					mSoundPool;
	/**
	 * Music-stream volume as a fraction from 0 to 1, used as both the left and right volume.
	 */
	private static float						streamVolume;
	private static boolean						isSoundOn	= true;

	public static void addSound(Context context, int index, int soundResId) {
		LoggerUtil.LOGV(TAG_NAME, "addSound(" + index + ", " + soundResId + ")");
		if (mSoundPool != null) {
			mSoundPoolMap.put(index, mSoundPool.load(context, soundResId, 1));
		}
	}

	public static void initSounds(Context theContext,
			String sound_settings_name, int max_streams) {
		LoggerUtil.LOGV(TAG_NAME, "initSounds(" + sound_settings_name + ", "
				+ max_streams + ")");
		// The null checks keep the first audio manager, pool and map, so max_streams only counts
		// on the first call; the preference and volume are re-read on every call.
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) theContext
					.getSystemService(Context.AUDIO_SERVICE);
		}
		if (mSoundPool == null) {
			mSoundPool = new SoundPool(max_streams,
					AudioManager.STREAM_MUSIC, 0);
		}
		if (mSoundPoolMap == null) {
			mSoundPoolMap = new HashMap<Integer, Integer>();
		}
		isSoundOn = PreferencesManager.isSoundEnabled(theContext,
				sound_settings_name);
		streamVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// streamVolume is already a float, so this divides in floating point; for example, level 6
		// of a maximum of 15 gives 0.4.
		streamVolume = streamVolume
				/ mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Returns 0 when sound is off or there is no pool; otherwise it plays with priority 1 at
	 * normal rate, with loop -1 repeating forever and 0 playing once.
	 */
	private static int internalPlaySound(int index, float volume, int loop) {
		int streamID = 0;
		if (isSoundOn && mSoundPool != null) {
			streamID = mSoundPool.play(
					mSoundPoolMap.get(index).intValue(), volume,
					volume, 1, loop, 1f);
		}
		return streamID;
	}

	/**
	 * @return the isSoundOn
	 */
	public static boolean isSoundOn() {
		return isSoundOn;
	}

	/**
	 * Ignores isSoundOn and plays at zero volume, looping forever until stopSound gets the
	 * returned ID.
	 */
	public static int playLoopedMuteSound(int index) {
		int streamID = 0;
		if (mSoundPool != null) {
			streamID = mSoundPool.play(
					mSoundPoolMap.get(index).intValue(), 0f, 0f, 1,
					-1, 1f);
		}
		return streamID;
	}

	public static int playLoopedSound(int index) {
		return internalPlaySound(index, streamVolume, -1);
	}

	public static int playSound(int index) {
		return internalPlaySound(index, streamVolume, 0);
	}

	/**
	 * @param isSoundOn
	 *            the isSoundOn to set
	 */
	public static void setSoundOn(boolean isSoundOn) {
		// Changes only the in-memory flag; the next initSounds call replaces it with the stored
		// preference.
		SoundManager.isSoundOn = isSoundOn;
	}

	public static void stopSound(int streamID) {
		if (mSoundPool != null) {
			mSoundPool.stop(streamID);
		}
	}

}
