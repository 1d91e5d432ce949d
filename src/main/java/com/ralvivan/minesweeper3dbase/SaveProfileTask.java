/*
 * Saves a profile off the UI thread. The task reads the activity's fields once, stores them
 * through ProfileStore in the background, then refreshes the activity's fields on the UI thread.
 */
package com.ralvivan.minesweeper3dbase;

import android.os.AsyncTask;

import com.ralvivan.minesweeper3dbase.profile.ProfileStore;

/**
 * Run while no profile is stored (status 0): keeps the profile that the screen shows, the defaults on a
 * first visit, off the UI thread, then shows it again with its new status.
 */
class SaveProfileTask extends AsyncTask<Void, Void, Void> {
	private final ProfileSelect activity;
	private final String username;
	private final String passwordHash;
	private final int countryIndex;

	SaveProfileTask(ProfileSelect activity) {
		this.activity = activity;
		// The values are copied when the task is built, so edits to the activity's fields after
		// that don't change what doInBackground saves.
		this.username = activity.username;
		this.passwordHash = activity.passwordHash;
		this.countryIndex = activity.countryIndex;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ProfileStore.save(activity, username, passwordHash, countryIndex);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// A finishing activity is not refreshed, because its screen is going away.
		if (!activity.isFinishing())
			activity.populateFields();
	}
}
