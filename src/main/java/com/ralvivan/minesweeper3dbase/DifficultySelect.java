/*
 * Shows easy, medium and hard for the board index received from BoardSelect, along with local best
 * times, Play Games ranks, and sign-in, achievement or purchase controls. onCreate stores the
 * index in the static boardIndex and binds the views. Each onResume on an unlocked board starts
 * LoadScoresTask, which reads the three local bests off the main thread, shows them and, when
 * signed in, calls onSignInSucceeded. That method requests the board's three leaderboards, and
 * onLeaderboardMetadataLoaded weighs each returned score against the stored bests, saving the
 * leaderboard time locally when it is better. Sign-in results from onActivityResult switch the
 * controls through showSignInState or showGameState.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Intent;
import android.content.res.Configuration;
import android.misc.MiscUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.tracking.Tracker;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.OnLeaderboardMetadataLoadedListener;
import com.ralvivan.minesweeper3dbase.board.MineBoard;
import com.ralvivan.minesweeper3dbase.board.ScoreLookup;
import com.ralvivan.minesweeper3dbase.common.AppSettings;
import com.ralvivan.minesweeper3dbase.common.BaseActivity;
import com.ralvivan.minesweeper3dbase.records.RecordManager;
import com.ralvivan.minesweeper3dbase.records.TimeRecords;

/**
 * Implementing the metadata listener lets this activity pass itself to loadLeaderboardMetadata and
 * receive the results in onLeaderboardMetadataLoaded.
 */
public class DifficultySelect extends BaseActivity implements OnLeaderboardMetadataLoadedListener {
	
	/**
	 * Static, so the value outlives this instance; onCreate overwrites it each time. For the best
	 * times, -1 means no local record, as the checks in onLeaderboardMetadataLoaded() show.
	 */
	static int boardIndex = 0;
	static int bestTimeEasy = 0;
	static int bestTimeMedium = 0;
	static int bestTimeHard = 0;
	/**
	 * Passed to startActivityForResult in signIn and checked in onActivityResult. Results with any
	 * other request code are not treated as sign-in.
	 */
	private static final int RC_SIGN_IN = 10000;
	
	// Difficulty buttons.
	private Button easyButton = null;
	private Button mediumButton = null;
	private Button hardButton = null;
	
	private SignInButton signInButton = null;
	private TextView signInDetails = null;
	private ImageView gameImage = null;
	private ImageView boardThumb = null;
		
	// User score detail views.
	TextView recordEasy = null;
	TextView recordMedium = null;
	TextView recordHard = null;
	
	// User ranking detail views.
	private TextView rankingEasy = null;
	private TextView rankingMedium = null;
	private TextView rankingHard = null;
	private ImageButton rankingEasyButton = null;
	private ImageButton rankingMediumButton = null;
	private ImageButton rankingHardButton = null;
	
	// Achievements button
	private ImageButton achievementsButton = null;
	
	// Buy board view
	private LinearLayout difficultyContainer = null;
	/**
	 * bindViews makes exactly one of these two containers visible: the difficulty buttons for
	 * unlocked boards, the buy layout for locked ones.
	 */
	private LinearLayout buyContainer = null;
	/**
	 * Bound only in the locked branch of bindViews, so it stays null for unlocked boards.
	 */
	private Button buyButton = null;
	
	// Bind our views to private fields and add listeners and images.
	private void bindViews() {
		
		// Unlike findViews, this also attaches every listener and applies the locked or unlocked
		// layout once. It relies on boardIndex already being set by onCreate.
		boardThumb = (ImageView) findViewById(R.id.board_thumb);
		
		recordEasy = (TextView) findViewById(R.id.user_record_easy);
		recordMedium = (TextView) findViewById(R.id.user_record_medium);
		recordHard = (TextView) findViewById(R.id.user_record_hard);

		rankingEasy = (TextView) findViewById(R.id.user_ranking_easy);
		rankingMedium = (TextView) findViewById(R.id.user_ranking_medium);
		rankingHard = (TextView) findViewById(R.id.user_ranking_hard);
		
		signInDetails = (TextView) findViewById(R.id.sign_in_details);
		gameImage = (ImageView) findViewById(R.id.button_game);
		signInButton = (SignInButton) findViewById(R.id.sign_in_button);
		signInButton.setSize(SignInButton.SIZE_WIDE);
		signInButton.setOnClickListener(new SignInClickListener(this));
		
		// If our thumb images are null, just abort.
		if (BoardSelect.boardThumbs == null) {
			// finish() does not end this method, so the return is needed to stop the thumbnail
			// lookup and button binding from running on a closing activity.
			finish();
			return;
		}
		
		if ((boardThumb != null) && (BoardSelect.boardThumbs != null)) {
			// boardIndex indexes the thumbnail array directly, so it must be below the array
			// length. BoardSelect sends 0 to 11.
			boardThumb.setImageResource(BoardSelect.boardThumbs[boardIndex]);
		}
				
		easyButton = (Button) findViewById(R.id.button_easy);
		easyButton.setOnClickListener(new EasyClickListener(this));
		
		mediumButton = (Button) findViewById(R.id.button_medium);
		mediumButton.setOnClickListener(new MediumClickListener(this));
		
		hardButton = (Button) findViewById(R.id.button_hard);
		hardButton.setOnClickListener(new HardClickListener(this));		

		rankingEasyButton = (ImageButton) findViewById(R.id.button_ranking_easy);
		rankingEasyButton.setOnClickListener(new RankingEasyClickListener(this));
		
		rankingMediumButton = (ImageButton) findViewById(R.id.button_ranking_medium);
		rankingMediumButton.setOnClickListener(new RankingMediumClickListener(this));
		

		rankingHardButton = (ImageButton) findViewById(R.id.button_ranking_hard);
		rankingHardButton.setOnClickListener(new RankingHardClickListener(this));
		
		achievementsButton = (ImageButton) findViewById(R.id.button_achievements);
		achievementsButton.setOnClickListener(new AchievementsClickListener(this));
		
		difficultyContainer = (LinearLayout) findViewById(R.id.container_difficulty);
		buyContainer = (LinearLayout) findViewById(R.id.container_buy);

		// Unlocked means the full version or an index below 10. For example, index 9 without the
		// full version shows the difficulty buttons, while 10 or 11 shows the buy container and
		// hides all sign-in, game, ranking and achievement controls.
		if (AppSettings.isFullVersion()) {
			buyContainer.setVisibility(View.GONE);
			difficultyContainer.setVisibility(View.VISIBLE);
		} else if (boardIndex < 10) {
			buyContainer.setVisibility(View.GONE);
			difficultyContainer.setVisibility(View.VISIBLE);
		} else {
			buyContainer.setVisibility(View.VISIBLE);
			difficultyContainer.setVisibility(View.GONE);
			gameImage.setVisibility(View.GONE);
			rankingEasyButton.setVisibility(View.GONE);
			rankingMediumButton.setVisibility(View.GONE);
			rankingHardButton.setVisibility(View.GONE);
			achievementsButton.setVisibility(View.GONE);
			signInButton.setVisibility(View.GONE);
			signInDetails.setVisibility(View.GONE);
			buyButton = (Button) findViewById(R.id.button_buy);
			buyButton.setOnClickListener(new BuyClickListener(this));
		}

	} // End of bindViews

	/**
	 * Drops the view references on destroy. The show methods do not depend on these fields,
	 * because they look the views up again through findViews.
	 */
	private void clearViews() {
		easyButton = null;
		mediumButton = null;
		hardButton = null;
		boardThumb = null;
		rankingEasy = null;
		rankingMedium = null;
		rankingHard = null;
		System.gc();
	}	
	
	// Find our views
	private void findViews() {
		
		// Looks up the same views as bindViews but attaches no listeners and changes no
		// visibility. The two show methods call it so they always work on the current view
		// references.
		boardThumb = (ImageView) findViewById(R.id.board_thumb);
		
		recordEasy = (TextView) findViewById(R.id.user_record_easy);
		recordMedium = (TextView) findViewById(R.id.user_record_medium);
		recordHard = (TextView) findViewById(R.id.user_record_hard);

		rankingEasy = (TextView) findViewById(R.id.user_ranking_easy);
		rankingMedium = (TextView) findViewById(R.id.user_ranking_medium);
		rankingHard = (TextView) findViewById(R.id.user_ranking_hard);
		
		signInDetails = (TextView) findViewById(R.id.sign_in_details);
		gameImage = (ImageView) findViewById(R.id.button_game);
		signInButton = (SignInButton) findViewById(R.id.sign_in_button);		
		easyButton = (Button) findViewById(R.id.button_easy);
		mediumButton = (Button) findViewById(R.id.button_medium);
		hardButton = (Button) findViewById(R.id.button_hard);		
		rankingEasyButton = (ImageButton) findViewById(R.id.button_ranking_easy);
		rankingMediumButton = (ImageButton) findViewById(R.id.button_ranking_medium);
		rankingHardButton = (ImageButton) findViewById(R.id.button_ranking_hard);	
		achievementsButton = (ImageButton) findViewById(R.id.button_achievements);		
		difficultyContainer = (LinearLayout) findViewById(R.id.container_difficulty);
		buyContainer = (LinearLayout) findViewById(R.id.container_buy);

	} // End of findViews
	
	/**
	 * Shows the sign-in button and details and hides the game image, ranking and achievement
	 * buttons. On a locked board (no full version, index 10 or above), sign-in is hidden as well,
	 * matching the buy-only layout that bindViews set up.
	 */
	private void showSignInState() {

		findViews();

		// Validate that our views are not null, and conditionally set visibilities.
		if (signInButton != null) signInButton.setVisibility(View.VISIBLE);
		if (signInDetails != null) signInDetails.setVisibility(View.VISIBLE);
		if (gameImage != null) gameImage.setVisibility(View.GONE);
		if (rankingEasyButton != null) rankingEasyButton.setVisibility(View.GONE);
		if (rankingMediumButton != null) rankingMediumButton.setVisibility(View.GONE);
		if (rankingHardButton != null) rankingHardButton.setVisibility(View.GONE);
		if (achievementsButton != null) achievementsButton.setVisibility(View.GONE);
		if (!AppSettings.isFullVersion()) {
			if (boardIndex >= 10) {
				if (signInButton != null) signInButton.setVisibility(View.GONE);
				if (signInDetails != null) signInDetails.setVisibility(View.GONE);
			}
		}
	} // End of showSignInState
	
	/**
	 * The reverse of showSignInState: sign-in is hidden and the game image, ranking and
	 * achievement buttons are shown. The same locked-board check hides those game controls again,
	 * so a locked board never shows them.
	 */
	private void showGameState() {

		findViews();
		
		// Validate that our views are not null, and conditionally set visibilities.
		if (signInButton != null) signInButton.setVisibility(View.GONE);
		if (signInDetails != null) signInDetails.setVisibility(View.GONE);
		if (gameImage != null) gameImage.setVisibility(View.VISIBLE);
		if (rankingEasyButton != null) rankingEasyButton.setVisibility(View.VISIBLE);
		if (rankingMediumButton != null) rankingMediumButton.setVisibility(View.VISIBLE);
		if (rankingHardButton != null) rankingHardButton.setVisibility(View.VISIBLE);
		if (achievementsButton != null) achievementsButton.setVisibility(View.VISIBLE);
		if (!AppSettings.isFullVersion()) {
			if (boardIndex >= 10) {
				if (gameImage != null) gameImage.setVisibility(View.GONE);
				if (rankingEasyButton != null) rankingEasyButton.setVisibility(View.GONE);
				if (rankingMediumButton != null) rankingMediumButton.setVisibility(View.GONE);
				if (rankingHardButton != null) rankingHardButton.setVisibility(View.GONE);
				if (achievementsButton != null) achievementsButton.setVisibility(View.GONE);
			}
		}
	} // End of showGameState

	@Override
	public void onLeaderboardMetadataLoaded(int statusCode, LeaderboardBuffer data) {
		
		// Entries are processed only when statusCode is SUCCESS. Any other code leaves the record and
		// ranking views as they were.
		if (statusCode == CommonStatusCodes.SUCCESS) {
			
			// Generate a 'place' string based on orientation.		
			int orientation = getResources().getConfiguration().orientation;
			// In portrait the rank text ends with ", ", for example rank, the place string and ",
			// ". In landscape nothing follows the place string.
			String placeText = "";
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				placeText = ", ";
			}
			
			// Walk through the loaded leaderboards
			for (int i = 0; i < data.getCount(); i++) {

				// Grab the leaderboard attributes
				String currentText = "";
				// Only the first variant of each leaderboard is read, and its rank and raw score
				// are used for the whole entry.
				LeaderboardVariant variant = data.get(i).getVariants().get(0);
				String leaderboardId = data.get(i).getLeaderboardId();
				String displayRank = variant.getDisplayPlayerRank();
				long scoreValue = variant.getRawPlayerScore();
				
				// A raw score of -1 skips the entry, so that difficulty's rank and record views
				// keep whatever they showed before.
				if (scoreValue != -1) {
					
					// The leaderboard time is the default text. It is replaced below when the
					// local best is at least as good.
					currentText = MiscUtils.convertToDecimal(scoreValue);
				
					// The entry is matched by comparing its id with the text of the board's easy,
					// medium and hard id resources. An id matching none of the three is ignored.
					if (leaderboardId.equals(getText(ScoreLookup.leaderboardIdFor(boardIndex, 0)))) {
						if ((rankingEasy != null) && (displayRank != null)) {
							rankingEasy.setText(displayRank + " " + getText(R.string.place) + placeText);
							rankingEasy.setVisibility(View.VISIBLE);
						}
						try {
							// Lower times win. If the local best is 45 and the leaderboard has 50,
							// 45 is shown and nothing is saved. If the local best is -1 or 60, the
							// leaderboard's 50 is saved locally and 50 is shown. An exception from
							// either path is swallowed, and the record view is still updated.
							if ((scoreValue >= bestTimeEasy) && (bestTimeEasy != -1)) {
								currentText = MiscUtils.convertToDecimal(bestTimeEasy);
							} else {
								// The long raw score is narrowed to int for storage.
								TimeRecords.save(getApplicationContext(), MineBoard.levelIdFor(boardIndex, 0), (int) scoreValue);
							}
						} catch (Exception e) {
						}
						if (recordEasy != null) {
							recordEasy.setText(currentText + " " + getText(R.string.seconds));
						}
					} else if (leaderboardId.equals(getText(ScoreLookup.leaderboardIdFor(boardIndex, 1)))) {
						if ((rankingMedium != null) && (displayRank != null)) {
							rankingMedium.setText(displayRank + " " + getText(R.string.place) + placeText);
							rankingMedium.setVisibility(View.VISIBLE);
						}
						try {
							// Same rule as easy, using bestTimeMedium and the level id for
							// difficulty 1.
							if ((scoreValue >= bestTimeMedium) && (bestTimeMedium != -1)) {
								currentText = MiscUtils.convertToDecimal(bestTimeMedium);
							} else {
								TimeRecords.save(getApplicationContext(), MineBoard.levelIdFor(boardIndex, 1), (int) scoreValue);
							}
						} catch (Exception e) {
						}
						if (recordMedium != null) {
							recordMedium.setText(currentText + " " + getText(R.string.seconds));
						}
					} else if (leaderboardId.equals(getText(ScoreLookup.leaderboardIdFor(boardIndex, 2)))) {
						if ((rankingHard != null) && (displayRank != null)) {
							rankingHard.setText(displayRank + " " + getText(R.string.place) + placeText);
							rankingHard.setVisibility(View.VISIBLE);
						}
						try {
							// Same rule as easy, using bestTimeHard and the level id for
							// difficulty 2.
							if ((scoreValue >= bestTimeHard) && (bestTimeHard != -1)) {
								currentText = MiscUtils.convertToDecimal(bestTimeHard);
							} else {
								TimeRecords.save(getApplicationContext(), MineBoard.levelIdFor(boardIndex, 2), (int) scoreValue);
							}
						} catch (Exception e) {
						}
						if (recordHard != null) {
							recordHard.setText(currentText + " " + getText(R.string.seconds));
						}
					}
				} // End if the score was set		
			} // End of for-loop
		} // End if status is OK
	} // End of onLeaderboardMetadataLoaded

	@Override
	public void onSignInFailed() {
		super.onSignInFailed();
		// The base class handles the failure first, then the sign-in controls are shown again.
		showSignInState();
	}

	@Override
	public void onSignInSucceeded() {
		super.onSignInSucceeded();
		showGameState();
		// Runs only if the signed-in check still holds after the base class handled success. Each
		// call passes this activity and one of the board's three leaderboard ids, the same
		// resources onLeaderboardMetadataLoaded() matches entries against.
		if (isSignedIn()) {
			// Each result is matched by id in the handler, so the three requests do not depend on
			// the order their results arrive.
			getGamesClient().loadLeaderboardMetadata(this, getText(ScoreLookup.leaderboardIdFor(boardIndex, 0)).toString());
			getGamesClient().loadLeaderboardMetadata(this, getText(ScoreLookup.leaderboardIdFor(boardIndex, 1)).toString());
			getGamesClient().loadLeaderboardMetadata(this, getText(ScoreLookup.leaderboardIdFor(boardIndex, 2)).toString());
		}

	} // End of onSignInSucceeded

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Load the layout with XML
		setContentView(R.layout.difficulty);
	  // Report the screen view.
	  Tracker.trackPageView("/DifficultySelect");
		// Grab the Board Index from the incoming extras
		boardIndex = getIntent().getIntExtra("board_selected", 1);
		// boardIndex has just been read, before bindViews, which needs it for the thumbnail and
		// the locked check. When the extra is missing it defaults to 1.
		lockOrientation(false);
		// Start binding views on layout.
		bindViews();
	} // End of onCreate

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResources();
		// The base class and its resources are torn down before the view references are dropped.
		clearViews();
	}

  @Override
  protected void onResume() {
    super.onResume();
    // Locked boards load no scores, so their record views stay as the layout defines them.
    if ((AppSettings.isFullVersion()) || (boardIndex < 10)) {
      // A new task is created on each resume, because an AsyncTask instance can be executed only
      // once.
      new LoadScoresTask(this).execute();
    }
  }
  
  
	// Starts the game for this board at difficulty: 0 easy, 1 medium, 2 hard.
	private void openLevel(final int difficulty) {
		// The tracked path joins the board and difficulty names. For example, boardIndex 0 with
		// difficulty 2 gives "/SelectDifficulty/" + buttonNames[0] + "/" + difficultyNames[2].
		Tracker.trackPageView("/SelectDifficulty/" + ScoreLookup.buttonNames[boardIndex] + "/" + ScoreLookup.difficultyNames[difficulty]);
		Intent intent = new Intent(getBaseContext(), GameControl.class);
		// GameControl receives the board index and the difficulty under these two keys.
		intent.putExtra("level_type", boardIndex);
		intent.putExtra("level_difficulty", difficulty);
		startActivity(intent);
	}

	// Opens the leaderboard named by the string resource id, when signed in.
	private void showLeaderboard(int id) {
		if (isSignedIn()) {
			// getString turns the resource id into the leaderboard id. Only a success listener is
			// attached, so nothing opens if the request fails or the user is not signed in.
			Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getLeaderboardIntent(getString(id))
					.addOnSuccessListener(this::startActivity);
		}
	}

	private void showAchievements() {
		if (isSignedIn()) {
			Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getAchievementsIntent()
					.addOnSuccessListener(this::startActivity);
		}
	}

	// The sign-in screen's answer arrives in onActivityResult.
	private void signIn() {
		// The games sign-in options request a Play Games account. The result comes back in
		// onActivityResult under RC_SIGN_IN.
		startActivityForResult(GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent(), RC_SIGN_IN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RC_SIGN_IN) {
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			// A null result counts as a failure, the same as an unsuccessful one.
			if (result != null && result.isSuccess()) {
				onSignInSucceeded();
			} else {
				onSignInFailed();
			}
		}
	}

	class EasyClickListener implements View.OnClickListener {
		DifficultySelect parent;
		public EasyClickListener(DifficultySelect d) { parent = d; }
		@Override
		public void onClick(View v) { parent.openLevel(0); }
	}

	class MediumClickListener implements View.OnClickListener {
		DifficultySelect parent;
		public MediumClickListener(DifficultySelect d) { parent = d; }
		@Override
		public void onClick(View v) { parent.openLevel(1); }
	}

	class HardClickListener implements View.OnClickListener {
		DifficultySelect parent;
		public HardClickListener(DifficultySelect d) { parent = d; }
		@Override
		public void onClick(View v) { parent.openLevel(2); }
	}

	class RankingEasyClickListener implements View.OnClickListener {
		DifficultySelect parent;
		public RankingEasyClickListener(DifficultySelect d) { parent = d; }
		@Override
		public void onClick(View v) { parent.showLeaderboard(ScoreLookup.leaderboardIdFor(boardIndex, 0)); }
	}

	class RankingMediumClickListener implements View.OnClickListener {
		DifficultySelect parent;
		public RankingMediumClickListener(DifficultySelect d) { parent = d; }
		@Override
		public void onClick(View v) { parent.showLeaderboard(ScoreLookup.leaderboardIdFor(boardIndex, 1)); }
	}

	class RankingHardClickListener implements View.OnClickListener {
		DifficultySelect parent;
		public RankingHardClickListener(DifficultySelect d) { parent = d; }
		@Override
		public void onClick(View v) { parent.showLeaderboard(ScoreLookup.leaderboardIdFor(boardIndex, 2)); }
	}

	class AchievementsClickListener implements View.OnClickListener {
		DifficultySelect parent;
		public AchievementsClickListener(DifficultySelect d) { parent = d; }
		@Override
		public void onClick(View v) { parent.showAchievements(); }
	}

	class SignInClickListener implements View.OnClickListener {
		DifficultySelect parent;
		public SignInClickListener(DifficultySelect d) { parent = d; }
		@Override
		public void onClick(View v) { parent.signIn(); }
	}

	class BuyClickListener implements View.OnClickListener {
		DifficultySelect parent;
		public BuyClickListener(DifficultySelect d) { parent = d; }
		@Override
		public void onClick(View v) { startPurchase(parent, "SelectDifficulty"); }
	}

	// Reads the local best time of each difficulty (-1 when not cleared) and shows it.
	class LoadScoresTask extends AsyncTask<Void, Void, Void> {
		DifficultySelect parent;
		public LoadScoresTask(DifficultySelect d) { parent = d; }
		@Override
		protected Void doInBackground(Void... unused) {
			// Runs off the main thread and writes the static best times that
			// onLeaderboardMetadataLoaded later compares against. A value of -1 means the level
			// has no local record.
			bestTimeEasy = RecordManager.queryBestRecord(parent, MineBoard.levelIdFor(boardIndex, 0));
			bestTimeMedium = RecordManager.queryBestRecord(parent, MineBoard.levelIdFor(boardIndex, 1));
			bestTimeHard = RecordManager.queryBestRecord(parent, MineBoard.levelIdFor(boardIndex, 2));
			return null;
		}
		@Override
		protected void onPostExecute(Void unused) {
			// Runs on the main thread after all three queries finish, so the best times are set
			// before the leaderboards are requested again below.
			if (recordEasy != null) recordEasy.setText(new ScoreLookup.RecordEntry(bestTimeEasy, null).describe(parent));
			if (recordMedium != null) recordMedium.setText(new ScoreLookup.RecordEntry(bestTimeMedium, null).describe(parent));
			if (recordHard != null) recordHard.setText(new ScoreLookup.RecordEntry(bestTimeHard, null).describe(parent));
			// Signed in, the leaderboards are loaded again so they are weighed against these times.
			if (isSignedIn()) onSignInSucceeded();
		}
	}

} // End of DifficultySelect
