// Stand-in for the AdMob SDK (com.google.ads): only the members this app calls. The ad service is not rebuilt:
// this banner never fills, so every request ends in onFailedToReceiveAd with NO_FILL.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The banner view, declared in layouts. */
public class AdView extends RelativeLayout implements Ad {
	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Asks the ad service for an ad; it has none to give. */
	public void loadAd(AdRequest request) {
		// The real SDK fetches ads and answers later; this stub fails at once, NO_FILL.
		if (!destroyed && listener != null)
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
	}

	/** Destroys the banner: it asks for no more ads. */
	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
