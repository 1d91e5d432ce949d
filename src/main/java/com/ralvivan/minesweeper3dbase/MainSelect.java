/*
 * Main menu screen. On creation it attaches crash reporting, sets the main layout, sets up the ads
 * and the background shared with CustomActivityBase, then finds each button and binds a click
 * listener to it. Play starts BoardSelect. Help, premium, leaderboards and achievements reuse the
 * options-menu handling in CustomActivity, while challenges and the Scoreloop icon go through
 * openScoreloopScreen. The premium button is hidden on each resume when no purchase is possible,
 * and onDestroy drops the view references and the shared background bitmap.
 */
package com.ralvivan.minesweeper3dbase;

import android.connection.ConnectionManager;
import android.content.Intent;
import android.crashreport.CrashReportHandler;
import android.os.Bundle;
import android.tracking.Tracker;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.ralvivan.minesweeper3dbase.common.CustomActivity;
import com.ralvivan.minesweeper3dbase.common.MenuItemClickListener;
import com.ralvivan.minesweeper3dbase.common.PurchaseState;
import com.scoreloop.client.android.ui.ChallengesScreenActivity;
import com.scoreloop.client.android.ui.EntryScreenActivity;

public class MainSelect extends CustomActivity {
	/**
	 * These view references are set in initViews and cleared in releaseViews, so they are null
	 * before onCreate and after onDestroy.
	 */
	private Button playButton = null;
	private Button helpButton = null;
	private Button premiumButton = null;
	private Button leaderboardsButton = null;
	private Button achievementsButton = null;
	private Button challengesButton = null;
	private Button scoreloopIconButton = null;
	private ImageView backgroundView = null;
	
	/*
	 * Views
	 */
	private void initViews() {
		// Buttons
		this.playButton = ((Button) findViewById(ResourceIds.button_play));
		this.playButton.setOnClickListener(new PlayClickListener(this));	
		this.helpButton = ((Button) findViewById(ResourceIds.button_help));
		this.helpButton.setOnClickListener(new HelpClickListener(this));
		this.premiumButton = ((Button) findViewById(R.id.button_premium));
		this.premiumButton.setOnClickListener(new PremiumClickListener(this));
		
		this.leaderboardsButton = ((Button) findViewById(R.id.button_sl_leaderboards));
		this.leaderboardsButton.setOnClickListener(new LeaderboardsClickListener(this));
		this.achievementsButton = ((Button) findViewById(R.id.button_sl_achievements));
		this.achievementsButton.setOnClickListener(new AchievementsClickListener(this));
		this.challengesButton = ((Button) findViewById(R.id.button_sl_challenges));
		this.challengesButton.setOnClickListener(new ChallengesClickListener(this));
		this.scoreloopIconButton = ((Button) findViewById(R.id.scoreloop_icon));
		this.scoreloopIconButton.setOnClickListener(new ScoreloopIconClickListener(this));
		
		// Background
		this.backgroundView = (ImageView) findViewById(ResourceIds.background);
		// The background bitmap is static and is decoded by initAds, which must run first. A
		// recycled bitmap is skipped because a recycled bitmap cannot be drawn.
		if (this.backgroundView != null && background != null && !background.isRecycled())
			this.backgroundView.setImageBitmap(background);
	}
	
	private void releaseViews() {
		// Clearing the static field makes the next initAds decode the bitmap again, since it
		// reloads only when the field is null or recycled.
		if (background != null) {
			background = null;
		}
		
		this.playButton = null;
		this.helpButton = null;
		this.premiumButton = null;
		this.leaderboardsButton = null;
		this.achievementsButton = null;
		this.challengesButton = null;
		this.scoreloopIconButton = null;
		this.backgroundView = null;
		
		System.gc();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
	    // super.onCreate must run first because CustomActivityBase creates the ad handler there,
	    // and initAds may post to it. setContentView comes before initAds and initViews because
	    // both look up views in that layout. initAds comes before initViews because it decodes the
	    // background that initViews sets.
	    super.onCreate(savedInstanceState);
	    
	    // Report Data
		final String REPORT_URL = "http://game.example/";
		CrashReportHandler.attach(this, REPORT_URL);
		
		// UI
		this.setContentView(LayoutIds.main);
		
		// Analytics
		Tracker.trackPageView("/Minesweeper3D");
		
		// Ads
		this.initAds();
		
		// Views
		this.initViews();
	}
	
	@Override
	protected void onDestroy() {
		// The base onDestroy flushes and stops tracking and releases the ads before the views here
		// are dropped.
		super.onDestroy();
		
		// Ads
		this.releaseAds();
		
		// Views
		this.releaseViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// This is checked on every resume rather than once, so the button follows a purchase state
		// that may have changed while another screen was open.
		if (this.premiumButton != null && !PurchaseState.canPurchase())
			this.premiumButton.setVisibility(View.GONE);
		else
			this.premiumButton.setVisibility(View.VISIBLE);
	}

	/*
	 * Listeners: help, premium, leaderboards and achievements do what the options menu's help, buy,
	 * records and awards items do; the other Scoreloop screens, too, need a connection.
	 */
	private void openScoreloopScreen(Class<?> screen, String name) {
		// Dialog id 3 maps to ConnectionDialog in CustomActivityBase.onCreateDialog. When offline,
		// the screen is not opened and only the error page view is tracked.
		if (!ConnectionManager.isConnected(this)) {
			showDialog(3);
			Tracker.trackPageView("/Minesweeper3D/Scoreloop/ErrorConnection");
		} else {
			// The name becomes the tracked page suffix; for example, the challenges button tracks
			// /Minesweeper3D/Scoreloop/ChallengesScreen.
			Tracker.trackPageView("/Minesweeper3D/Scoreloop/" + name);
			startActivity(new Intent(this, screen));
		}
	}

	/**
	 * These static nested listeners keep an explicit reference to the activity instead of an
	 * implicit outer one.
	 */
	static class PlayClickListener implements OnClickListener {
		private final MainSelect activity;

		PlayClickListener(MainSelect activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			Tracker.trackPageView("/Minesweeper3D/Play");
			activity.startActivity(new Intent(activity, BoardSelect.class));
		}
	}

	static class HelpClickListener extends MenuItemClickListener {
		HelpClickListener(MainSelect activity) {
			super(activity, R.id.menu_help);
		}
	}

	static class PremiumClickListener extends MenuItemClickListener {
		PremiumClickListener(MainSelect activity) {
			super(activity, R.id.menu_buy);
		}
	}

	static class LeaderboardsClickListener extends MenuItemClickListener {
		LeaderboardsClickListener(MainSelect activity) {
			super(activity, R.id.menu_records);
		}
	}

	static class AchievementsClickListener extends MenuItemClickListener {
		AchievementsClickListener(MainSelect activity) {
			super(activity, R.id.menu_awards);
		}
	}

	/**
	 * Opens the Scoreloop challenges screen through the shared connection check in
	 * openScoreloopScreen.
	 */
	static class ChallengesClickListener implements OnClickListener {
		private final MainSelect activity;

		ChallengesClickListener(MainSelect activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			activity.openScoreloopScreen(ChallengesScreenActivity.class, "ChallengesScreen");
		}
	}

	static class ScoreloopIconClickListener implements OnClickListener {
		private final MainSelect activity;

		ScoreloopIconClickListener(MainSelect activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			activity.openScoreloopScreen(EntryScreenActivity.class, "EntryScreen");
		}
	}
}
