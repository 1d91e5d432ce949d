/*
 * Holds the game's settings screen. It loads the preference layout and, only while the screen is
 * resumed, listens for changes to shared preferences. It copies the flag, fog, theme and vibrate
 * values into static fields. A vibrate change is also passed to VibratorManager and shown as an
 * on/off summary on its checkbox.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.vibrators.VibratorManager;

import app.resources2.Strings;

public class SelectSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	private static boolean flagEnabled = true;
	private static boolean fogEnabled = true;
	private static boolean themeEnabled = true;
	
	/**
	 * Kept up to date from stored preferences, and missing keys default to true.
	 */
	private static boolean vibrateEnabled;
	private CheckBoxPreference vibratePreference;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(StringResources.settings);
		
		// Get the custom preference
		CheckBoxPreference flagPreference = (CheckBoxPreference) getPreferenceScreen().findPreference("game_flag");
		// The vibrate checkbox is kept in a field because onResume and the change listener both
		// set its summary, so onCreate must have run first.
		vibratePreference = (CheckBoxPreference) getPreferenceScreen().findPreference("game_vibrate");
		CheckBoxPreference fogPreference = (CheckBoxPreference) getPreferenceScreen().findPreference("display_fog");
		CheckBoxPreference themePreference = (CheckBoxPreference) getPreferenceScreen().findPreference("display_theme");
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Unregistering here pairs with the registration in onResume, so changes are heard only
		// while the screen is in front.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
 
	@Override
	protected void onResume() {
		super.onResume();

		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// Changes made while paused were not heard, so the value is read again here so the summary
		// matches what is stored.
		vibrateEnabled = getPreferenceScreen().getSharedPreferences().getBoolean("game_vibrate", true);
		
		if(!vibrateEnabled)
			vibratePreference.setSummary(Strings.off);
		else
			vibratePreference.setSummary(Strings.on);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals("game_flag")) {
			// Each key is handled on its own, and an absent value reads as true.
			flagEnabled = sharedPreferences.getBoolean(key, true);
		}

		if (key.equals("display_fog")) {
			fogEnabled = sharedPreferences.getBoolean(key, true);
		}

		if (key.equals("display_theme")) {
			themeEnabled = sharedPreferences.getBoolean(key, true);
		}
		
		if (key.equals("game_vibrate")) {
			vibrateEnabled = sharedPreferences.getBoolean(key, true);
			
			// Only the vibrate setting is sent straight to VibratorManager; the other three are
			// only stored in this class's static fields.
			VibratorManager.setVibrateOn(vibrateEnabled);
			
			if(!vibrateEnabled)
				vibratePreference.setSummary(Strings.off);
			else
				vibratePreference.setSummary(Strings.on);
		}
	}
}
