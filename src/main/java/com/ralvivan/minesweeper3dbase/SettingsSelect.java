/*
 * Shows the preference screen and reacts to changes of four check-box settings. Each change
 * re-reads the stored value with true as the default and records a tracking page view for the new
 * on or off state. For vibration it also updates VibratorManager and the checkbox summary. The
 * listener is registered in onResume and removed in onPause, so changes are seen only while the
 * screen is in front; onStop dispatches and stops the tracker.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.tracking.Tracker;
import android.vibrators.VibratorManager;

import app.resources2.Strings;

public class SettingsSelect extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
   private CheckBoxPreference flagPref = null;
   private CheckBoxPreference vibratePref = null;
   private CheckBoxPreference fogPref = null;
   private CheckBoxPreference themePref = null;
   private static boolean vibrateOn = false;
   private static boolean flagOn = true;
   private static boolean fogOn = true;
   private static boolean themeOn = true;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.addPreferencesFromResource(StringResources.settings);
      flagPref = (CheckBoxPreference)this.getPreferenceScreen().findPreference("game_flag");
      vibratePref = (CheckBoxPreference)this.getPreferenceScreen().findPreference("game_vibrate");
      fogPref = (CheckBoxPreference)this.getPreferenceScreen().findPreference("display_fog");
      themePref = (CheckBoxPreference)this.getPreferenceScreen().findPreference("display_theme");
   }

   @Override
   protected void onPause() {
      super.onPause();
      this.getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      this.getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
      // The summary is set from the stored value on each resume, and vibration counts as on when
      // nothing is stored.
      vibrateOn = this.getPreferenceScreen().getSharedPreferences().getBoolean("game_vibrate", true);
      if(!vibrateOn) {
         vibratePref.setSummary(Strings.off);
      } else {
         vibratePref.setSummary(Strings.on);
      }

   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      // Each key is tested separately, and a change to any other key does nothing here.
      if(key.equals("game_flag")) {
         flagOn = sharedPreferences.getBoolean(key, true);
         if(!flagOn) {
            Tracker.trackPageView("/Settings/Flag/Off");
         } else {
            Tracker.trackPageView("/Settings/Flag/On");
         }
      }

      // The fog key is reported under the Shadow page path.
      if(key.equals("display_fog")) {
         fogOn = sharedPreferences.getBoolean(key, true);
         if(!fogOn) {
            Tracker.trackPageView("/Settings/Shadow/Off");
         } else {
            Tracker.trackPageView("/Settings/Shadow/On");
         }
      }

      if(key.equals("display_theme")) {
         themeOn = sharedPreferences.getBoolean(key, true);
         if(!themeOn) {
            Tracker.trackPageView("/Settings/Theme/Off");
         } else {
            Tracker.trackPageView("/Settings/Theme/On");
         }
      }

      if(key.equals("game_vibrate")) {
         vibrateOn = sharedPreferences.getBoolean(key, true);
         // Vibration is the only setting passed to another component and given a summary.
         VibratorManager.setVibrateOn(vibrateOn);
         if(!vibrateOn) {
            vibratePref.setSummary(Strings.off);
            Tracker.trackPageView("/Settings/Vibrate/Off");
         } else {
            vibratePref.setSummary(Strings.on);
            Tracker.trackPageView("/Settings/Vibrate/On");
         }
      }

   }

   @Override
   protected void onStop() {
      super.onStop();
      // The tracker is dispatched before it is stopped, each time the screen leaves view.
      Tracker.dispatch();
      Tracker.stop();
   }
}
