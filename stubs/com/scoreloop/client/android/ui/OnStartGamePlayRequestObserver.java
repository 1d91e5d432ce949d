// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.ui;

/** Told when the player asks, from a Scoreloop screen, to play a game mode (a challenge). */
public interface OnStartGamePlayRequestObserver {
	void onStartGamePlayRequest(Integer mode);
}
