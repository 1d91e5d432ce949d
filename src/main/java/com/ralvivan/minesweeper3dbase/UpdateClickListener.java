/*
 * Handles the profile screen's update button. It builds the password hash, saves the profile
 * through ProfileStore on the UI thread, refreshes the fields and queues a page view.
 */
package com.ralvivan.minesweeper3dbase;

import android.tracking.Tracker;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvivan.minesweeper3dbase.profile.ProfileStore;

/** ProfileSelect's update button: stores the edited profile; an empty password box keeps the password. */
class UpdateClickListener implements OnClickListener {
	private final ProfileSelect activity;

	UpdateClickListener(ProfileSelect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String password = activity.passwordField.getText().toString();
		// An empty box keeps activity.passwordHash; typing "abc" stores
		// ProfileStore.hashPassword("abc"). The password is used as typed, not trimmed.
		String passwordHash = password.length() == 0 ? activity.passwordHash : ProfileStore.hashPassword(password);
		// The username is trimmed before it is saved, so leading and trailing spaces are dropped.
		ProfileStore.save(activity, activity.usernameField.getText().toString().trim(), passwordHash,
				activity.countryIndex);
		// Refreshes the screen from the saved values after the save.
		activity.populateFields();
		Tracker.trackPageView("/SelectProfile/Update");
	}
}
