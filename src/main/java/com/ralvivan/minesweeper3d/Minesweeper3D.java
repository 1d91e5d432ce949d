package com.ralvivan.minesweeper3d;

import android.connection.ConnectionManager;
import android.content.pm.PackageManager;
import android.misc.Installation;
import android.os.Bundle;
import android.preferences.PreferencesManager;
import com.ralvivan.minesweeper3dbase.GamesActivity;
import com.ralvivan.minesweeper3dbase.common.AppSettings;

/**
 * 
 * The main activity for the Minesweeper 3D game app.
 */
public class Minesweeper3D extends GamesActivity {
	
	/**
	 * Create the basic elements of this app, that are: 
	 * 1) the application context for all APIs inside the activity.
	 * 2) the internet connection manager.
	 * 3) preferences to be stored persistently.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Settings are loaded before super.onCreate runs and applied only after it returns; keep
		// this order.
		AppSettings.initialize(true);
		AppSettings.load();
		
		super.onCreate(savedInstanceState);
		
		AppSettings.apply();
		
		// Initialize a Context and save it in ConnectionManager, to be used during HTTP requests.
		ConnectionManager.initConnection(this);
		
		// Initialize persistent preferences with a Context and save it in PreferencesManager.
		PreferencesManager.initPreferences(this, AppSettings.getPreferencesName());
	
		PackageManager pm = this.getPackageManager();
		try {
			// A NameNotFoundException skips the installation ID step silently.
			pm.getPackageInfo(this.getPackageName(), 0);

			// Generate a unique installation identifier
			String installationID = PreferencesManager.getInstallationID(this, AppSettings.getPreferencesName());

			// An ID is generated only while the stored one is empty, so it stays fixed across
			// launches.
			if(installationID.length() == 0)
				PreferencesManager.setInstallationID(this, AppSettings.getPreferencesName(), Installation.id(this));
		} catch (PackageManager.NameNotFoundException e) {
		}
	}
}
