// Stand-in for the AdMob SDK (com.google.ads): only the members this app calls. The ad service is not rebuilt.
package com.google.ads;

/** Told what became of an ad request. */
public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
