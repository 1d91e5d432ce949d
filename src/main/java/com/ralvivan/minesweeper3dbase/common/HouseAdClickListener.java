/*
 * A click first logs an "Ads" event with the given label. It then triggers the options menu's buy
 * item through MenuItemClickListener.
 */
package com.ralvivan.minesweeper3dbase.common;

import android.app.Activity;
import android.tracking.Tracker;
import android.view.View;

import com.ralvivan.minesweeper3dbase.R;

/** The house ad advertises the full game: a click does what the menu's buy item does. */
class HouseAdClickListener extends MenuItemClickListener {
	private final String event;

	HouseAdClickListener(Activity activity) {
		this(activity, "HOUSE_AD");
	}

	HouseAdClickListener(Activity activity, String event) {
		super(activity, R.id.menu_buy);
		this.event = event;
	}

	@Override
	public void onClick(View view) {
		// The event is logged first, and then the parent performs the buy item.
		Tracker.trackEvent("Ads", event);
		super.onClick(view);
	}
}
