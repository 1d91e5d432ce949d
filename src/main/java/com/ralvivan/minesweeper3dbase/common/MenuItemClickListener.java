/*
 * Sends the click to the activity's options menu, so a button and its menu item share one handler.
 */
package com.ralvivan.minesweeper3dbase.common;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/** A button that does what an item of the activity's options menu does. */
public class MenuItemClickListener implements View.OnClickListener {
	private final Activity activity;
	private final int itemId;

	public MenuItemClickListener(Activity activity, int itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public void onClick(View view) {
		// This asks the options panel to perform the item with this id, as if it had been chosen.
		// Flag 0 adds no extra behavior.
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0);
	}
}
