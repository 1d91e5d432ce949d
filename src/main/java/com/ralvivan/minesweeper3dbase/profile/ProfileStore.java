/*
 * Reads and writes the profile as four keys in one preferences file. save writes all four together
 * and sets the status to 1. The getters fall back to defaults, so they work before any save. The
 * default password hash is derived from the Android ID again on every read. It is never stored
 * until save runs.
 */
package com.ralvivan.minesweeper3dbase.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.misc.MiscUtils;
import android.preferences.PreferencesManager;

import com.ralvivan.minesweeper3dbase.common.AppSettings;

/**
 * The local player profile: name, password hash and country (an index into the countries array), kept in
 * the app's preferences file. Until a profile is stored, its status is 0 and its password hash is the one
 * derived from the device, the same that ProfileSelect tests for "no password set".
 */
public final class ProfileStore {
	private static final String KEY_STATUS = "profile_status";
	private static final String KEY_USERNAME = "profile_username";
	private static final String KEY_PASSWORD = "profile_password";
	private static final String KEY_COUNTRY = "profile_country";

	private ProfileStore() {
	}

	/** Nothing to prepare: the file follows from the app settings' fixed prefix. */
	public static void init() {
	}

	/** The preferences file named by the app settings' prefix, as PreferencesManager names it. */
	private static SharedPreferences preferences(Context context) {
		// The name is the settings prefix followed by PreferencesManager's file suffix. Any other
		// class must build the same name to see these keys.
		return context.getSharedPreferences(AppSettings.getPreferencesName() + PreferencesManager.PREFS_FILE,
				Context.MODE_PRIVATE);
	}

	/** The stored hash of a password. */
	public static String hashPassword(String password) {
		// This is a double hash: the MD5 of the password, with a fixed suffix appended, hashed
		// again. The same input always gives the same stored value.
		return MiscUtils.calcMD5(MiscUtils.calcMD5(password) + "SALT_PLACEHOLDER");
	}

	/** 0 while no profile was stored, 1 after. */
	public static int getProfileStatus(Context context) {
		// The default is 0, so a missing file or key reads as "no profile".
		return preferences(context).getInt(KEY_STATUS, 0);
	}

	public static String getUsername(Context context) {
		return preferences(context).getString(KEY_USERNAME, "");
	}

	public static String getPasswordHash(Context context) {
		// If no password is stored, the fallback is the hash of the device's Android ID, computed
		// through hashPassword on every call.
		return preferences(context).getString(KEY_PASSWORD, hashPassword(MiscUtils.getAndroidID(context)));
	}

	public static int getCountryIndex(Context context) {
		// The default index 0 is the first entry of the countries array.
		return preferences(context).getInt(KEY_COUNTRY, 0);
	}

	public static void save(Context context, String username, String passwordHash, int countryIndex) {
		// One editor writes all four keys, so readers see them together. apply updates memory at
		// once and writes to disk in the background.
		preferences(context).edit().putInt(KEY_STATUS, 1).putString(KEY_USERNAME, username)
				.putString(KEY_PASSWORD, passwordHash).putInt(KEY_COUNTRY, countryIndex).apply();
	}
}
