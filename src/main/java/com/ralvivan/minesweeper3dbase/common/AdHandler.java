/*
 * A Handler on the main thread that, on message 1, has the activity's banner load a new ad
 * request; it ignores other messages, and it ignores message 1 when there is no banner.
 */
package com.ralvivan.minesweeper3dbase.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.ads.AdRequest;

/** Message 1 asks the activity's banner for an ad; its listener hears how that went. */
class AdHandler extends Handler {
	private final CustomActivityBase activity;

	AdHandler(CustomActivityBase activity) {
		// It is bound to the main looper, so loadAd runs on the UI thread whichever thread sends
		// the message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1 && activity.adView != null)
			activity.adView.loadAd(new AdRequest());
	}
}
