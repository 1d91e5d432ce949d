package com.ralvivan.minesweeper3dbase;

import android.crashreport.CrashReporter;
import android.os.Bundle;
import android.tracking.Tracker;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ralvivan.minesweeper3dbase.common.CustomActivity;
import com.ralvivan.minesweeper3dbase.common.PurchaseState;

public class MainSelect extends CustomActivity {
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
		this.playButton = ((Button) findViewById(ViewIds.button_play));
		this.playButton.setOnClickListener(new PlayClickListener(this));	
		this.helpButton = ((Button) findViewById(ViewIds.button_help));
		this.helpButton.setOnClickListener(new HelpClickListener(this));
		this.premiumButton = ((Button) findViewById(ViewIds.button_premium));
		this.premiumButton.setOnClickListener(new PremiumClickListener(this));
		
		this.leaderboardsButton = ((Button) findViewById(ViewIds.button_sl_leaderboards));
		this.leaderboardsButton.setOnClickListener(new LeaderboardsClickListener(this));
		this.achievementsButton = ((Button) findViewById(ViewIds.button_sl_achievements));
		this.achievementsButton.setOnClickListener(new AchievementsClickListener(this));
		this.challengesButton = ((Button) findViewById(ViewIds.button_sl_challenges));
		this.challengesButton.setOnClickListener(new ChallengesClickListener(this));
		this.scoreloopIconButton = ((Button) findViewById(ViewIds.scoreloop_icon));
		this.scoreloopIconButton.setOnClickListener(new ScoreloopIconClickListener(this));
		
		// Background
		this.backgroundView = (ImageView) findViewById(ViewIds.background);
		// background is static and decoded in initAds, which onCreate runs first. It is skipped
		// when it is missing or recycled, because a recycled bitmap cannot be drawn.
		if (this.backgroundView != null && background != null && !background.isRecycled())
			this.backgroundView.setImageBitmap(background);
	}
	
	private void releaseViews() {
		if (background != null) {
			// This drops the shared static reference, so the next initAds in any activity decodes
			// the bitmap again.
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
		
		// Asks for a collection now that the views and the bitmap are no longer referenced.
		System.gc();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
	    super.onCreate(savedInstanceState);
	    
	    // Report Data
		final String REPORT_URL = "http://game.example/";
		// Crash reporting starts before layout, ads and views, so failures in those steps are
		// reported. Ads come before views because initAds decodes the background that initViews
		// shows.
		CrashReporter.init(this, REPORT_URL);
		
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
		// super.onDestroy already stops tracking and calls releaseAds. The second call finds
		// adView null and only repeats the layout cleanup and field clearing.
		super.onDestroy();
		
		// Ads
		this.releaseAds();
		
		// Views
		this.releaseViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// This is rechecked on every resume, so the button hides as soon as purchasing is no
		// longer possible.
		if (this.premiumButton != null && !PurchaseState.canPurchase())
			this.premiumButton.setVisibility(View.GONE);
		else
			this.premiumButton.setVisibility(View.VISIBLE);
	}
}
