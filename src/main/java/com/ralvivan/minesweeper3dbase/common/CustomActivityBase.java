/*
 * Base activity that holds the ad, analytics, dialog and Scoreloop challenge handling for the
 * app's screens. onCreate starts tracking, loads achievements if they are not yet loaded, and
 * creates the ad handler. Subclasses then call initAds after setting their layout; it loads the
 * shared static background and finds the ad views, and releaseAds runs on teardown.
 * updateAdVisibility runs from initAds and from every onResume, showing or hiding all ad views by
 * PurchaseState.isAdFree, and the ad callbacks then swap between the network ad and a house-ad
 * button. onResume also clears any challenge state, which onStartGamePlayRequest sets before
 * starting GameControl.
 */
package com.ralvivan.minesweeper3dbase.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.dialogs.AboutDialog;
import android.dialogs.ConnectionDialog;
import android.dialogs.HelpDialog;
import android.graphics.BitmapFactory;
import android.logger.LoggerUtil;
import android.misc.MiscUtils;
import android.os.Bundle;
import android.os.Handler;
import android.tracking.Tracker;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.scoreloop.client.android.ui.OnStartGamePlayRequestObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.ralvivan.minesweeper3dbase.GameControl;
import com.ralvivan.minesweeper3dbase.R;
import com.ralvivan.minesweeper3dbase.ResourceIds;

public class CustomActivityBase extends Activity implements AdListener, OnStartGamePlayRequestObserver {
	/**
	 * Static, so one decoded bitmap is shared across activities. initAds reloads it when it is
	 * null or recycled, and MainSelect.releaseViews sets it to null.
	 */
	protected static Bitmap background = null;
	
	protected boolean adFailed = false;
	protected RelativeLayout adContainer = null;
	protected Handler handler = null;
	protected AdView adView = null;
	protected Button houseAdButton = null;
	
	/*
	 * Ads
	 */
	private void updateAdVisibility() {
		if (!PurchaseState.isAdFree()) {
			if (this.adView != null)
				this.adView.setVisibility(View.VISIBLE);
			if (this.houseAdButton != null)
				this.houseAdButton.setVisibility(View.VISIBLE);
			if (this.adContainer != null)
				this.adContainer.setVisibility(View.VISIBLE);
			// Each call sets the listener and sends message 1 to the handler after 100 ms. The
			// handler is created in onCreate. The adView guard also stops this after releaseAds,
			// which clears both the ad view and the handler.
			if (this.adView != null) {
				this.adView.setVisibility(View.VISIBLE);
				this.adView.setAdListener(this);
				this.handler.sendEmptyMessageDelayed(1, 100L);
			}
		} else {
			if (this.adView != null)
				this.adView.setVisibility(View.GONE);
			if (this.houseAdButton != null)
				this.houseAdButton.setVisibility(View.GONE);
			if (this.adContainer != null)
				this.adContainer.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onReceiveAd(Ad ad) {
		LoggerUtil.LOGD("[CustomActivity]", "onReceiveAd");
		Tracker.trackEvent("Ads", "RECEIVE_AD");
		// A received ad takes the place of the house-ad button.
		if (this.adView != null)
			this.adView.setVisibility(View.VISIBLE);
		if (this.houseAdButton != null)
			this.houseAdButton.setVisibility(View.GONE);
	}
	
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		LoggerUtil.LOGD("[CustomActivity]", "onFailedToReceiveAd - " + error);
		
		switch (error) {
			case INVALID_REQUEST:
				Tracker.trackEvent("Ads", "INVALID_REQUEST");
				break;
			case NO_FILL:
				Tracker.trackEvent("Ads", "NO_FILL");
				break;
			case NETWORK_ERROR:
				Tracker.trackEvent("Ads", "NETWORK_ERROR");
				break;
			case INTERNAL_ERROR:
				Tracker.trackEvent("Ads", "INTERNAL_ERROR");
				break;
			default:
				break;
		}
		
		// On failure, the house-ad button switches to its fallback image and listener and takes
		// the network ad's place.
		this.adFailed = true;
		if (this.houseAdButton != null) {
			LoggerUtil.LOGD("[CustomActivity]", "onFailedToReceiveAd - set house ad");

			this.houseAdButton.setBackgroundResource(R.drawable.house_ad);
			this.houseAdButton.setOnClickListener(new HouseAdFailedClickListener(this));
			this.houseAdButton.setVisibility(View.VISIBLE);
			this.adView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onPresentScreen(Ad ad) {
		LoggerUtil.LOGD("[CustomActivity]", "onPresentScreen");
		Tracker.trackEvent("Ads", "PRESENT_SCREEN");
	}
	
	@Override
	public void onDismissScreen(Ad ad) {
		LoggerUtil.LOGD("[CustomActivity]", "onDismissScreen");
		Tracker.trackEvent("Ads", "DISMISS_SCREEN");
	}
	
	@Override
	public void onLeaveApplication(Ad ad) {
		LoggerUtil.LOGD("[CustomActivity]", "onLeaveApplication");
		Tracker.trackEvent("Ads", "LEAVE_APPLICATION");
	}
	
	/**
	 * Must run after setContentView because the lookups use the current layout. Each view is
	 * looked up only while its field is null, so a repeated call keeps the existing references,
	 * but the house-ad listener is reset every time.
	 */
	protected void initAds() {
		// Background
		if (background == null || (background != null && background.isRecycled()))
			background = BitmapFactory.decodeResource(getResources(), R.drawable.background_main);
		
		// Ads
		if (this.adView == null)
			this.adView = (AdView) this.findViewById(ResourceIds.ad);
		if (this.houseAdButton == null)
			this.houseAdButton = (Button) this.findViewById(R.id.house_ad);
		if (this.adContainer == null)
			this.adContainer = (RelativeLayout) this.findViewById(R.id.container_ads);
		
		if (this.houseAdButton != null)
			this.houseAdButton.setOnClickListener(new HouseAdClickListener(this));
		
		this.updateAdVisibility();
	}
	
	protected void releaseAds() {
		// Detaches this activity as ad listener first, then destroys the ad view and drops its
		// children.
		if (this.adView != null) {
			this.adView.setAdListener(null);
			this.adView.destroy();
			this.adView.destroyDrawingCache();
			this.adView.removeAllViews();
			this.adView.removeAllViewsInLayout();
			this.adView = null;
		}
		// Unbinds drawables from the layout root so the views stop holding their images.
		MiscUtils.unbindDrawables(this.findViewById(ResourceIds.layout));
		
		// The handler is cleared together with adView, which is null by now, so
		// updateAdVisibility's guarded post is not reached afterwards.
		this.handler = null;
		this.adContainer = null;
		this.houseAdButton = null;
		
		System.gc();
	}
	
	/*
	 * Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
	    super.onCreate(savedInstanceState);
	    
	    // Analytics
	    Tracker.start(this, "UA-XXXXXXX-X", 30);
	    
	    // Scoreloop
		if (!ScoreloopManagerSingleton.get().hasLoadedAchievements())
			ScoreloopManagerSingleton.get().loadAchievements(null);
	    
	    // Handler
	    this.handler = new AdHandler(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids 1, 2 and 3 map to the help, about and connection dialogs used by showDialog calls in
		// the subclasses. Any other id returns null.
		Dialog dialog = null;
		
	    switch (id) {
			case 1:
				dialog = new HelpDialog(this);
				break;
			case 2:
				dialog = new AboutDialog(this);
				break;
			case 3:
				dialog = new ConnectionDialog(this);
				break;
	    }
	    
	    return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
				
		// Analytics
		Tracker.dispatch();
		Tracker.stop();
		
		// Ads
		this.releaseAds();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// A challenge marked cancelled is cancelled with Scoreloop when a screen using this base
		// resumes. The state is then reset to NONE with no level, so challenge mode is cleared on
		// every resume.
		if (Application.getChallengeState() == ChallengeState.CHALLENGE_CANCELLED) {
			ScoreloopManagerSingleton.get().cancelChallenge();
			LoggerUtil.LOGI("[CustomActivity]", "challenge cancelled");
		}

		Application.setChallengeState(ChallengeState.NONE);
		Application.setChallengeLevel(null);
		// Registering on each resume makes the activity in front the one that receives game-play
		// requests.
		ScoreloopManagerSingleton.get().setOnStartGamePlayRequestObserver(this);
		ScoreloopManagerSingleton.get().submitLocalScores(null);
		this.updateAdVisibility();
	}

	@Override
	public void onStartGamePlayRequest(Integer id) {
		// The id packs type and difficulty with three difficulties per type; for example, id 7
		// gives level_type 2 and level_difficulty 1.
		Application.setChallengeState(ChallengeState.CHALLENGE);
		Application.setChallengeLevel(id);
		Intent intent = new Intent(this, GameControl.class);
		intent.putExtra("level_type", id / 3);
		intent.putExtra("level_difficulty", id % 3);
		intent.putExtra("level_challenge", true);
		this.startActivity(intent);
	}
}
