/*
 * Behaves the same on click, but uses a different analytics label, so clicks on the fallback ad
 * are counted apart.
 */
package com.ralvivan.minesweeper3dbase.common;

import android.app.Activity;

/** The house ad shown in place of a banner that got no ad. */
class HouseAdFailedClickListener extends HouseAdClickListener {
	HouseAdFailedClickListener(Activity activity) {
		super(activity, "HOUSE_AD_NO_FILL");
	}
}
