/*
 * Runs one game screen: it builds a board for the chosen level type and difficulty, wires the mode
 * buttons and keys, and shows a timer, a flag count and a progress count. Game state sits in
 * public static fields, so other classes can read and write it alongside this fragment. onResume
 * starts a background loop that posts uiUpdater to the UI thread about every 99 ms. uiUpdater
 * redraws the mode buttons and counters, reports a finished game once (analytics, time record,
 * best-time map, game-service calls), shows the result overlay and requests a frame. resetGame
 * must run before createBoard, and setTotalCells and setTotalMines must run before the count
 * updaters, because those updaters place digits just in front of the totals.
 */
package com.ralvivan.minesweeper3dbase;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvivan.minesweeper3dbase.common.BaseFragment;
import com.ralvivan.minesweeper3dbase.board2.Almost2DBoard;
import com.ralvivan.minesweeper3dbase.board2.DiamondBoard;
import com.ralvivan.minesweeper3dbase.board2.HolesBoard;
import com.ralvivan.minesweeper3dbase.board2.PeaksBoard;
import com.ralvivan.minesweeper3dbase.board2.PyramidBoard;
import com.ralvivan.minesweeper3dbase.board2.HoneyHiveBoard;
import com.ralvivan.minesweeper3dbase.board2.CrossBoard;
import com.ralvivan.minesweeper3dbase.board2.PlusesBoard;
import com.ralvivan.minesweeper3dbase.board2.RoomBoard;
import com.ralvivan.minesweeper3dbase.board2.StairsBoard;
import com.ralvivan.minesweeper3dbase.board2.BoxBoard;
import com.ralvivan.minesweeper3dbase.board2.DrillBoxBoard;
import com.ralvivan.minesweeper3dbase.board.MineBoard;
import com.ralvivan.minesweeper3dbase.board.ScoreLookup;
import com.ralvivan.minesweeper3dbase.board.ScoreLookup.RecordEntry;
import com.ralvivan.minesweeper3dbase.records.RecordManager;
import com.ralvivan.minesweeper3dbase.records.TimeRecords;

import java.util.Locale;

public class GameFragment extends BaseFragment {

	private GameView glView = null;
	private ImageView background = null;

	/**
	 * Read from the board after generate and passed to TimeRecords.save when a game is won.
	 */
	private int levelId = 0;
	/**
	 * Selects the board class in createBoard and indexes ScoreLookup.buttonNames; kept across
	 * recreation through onSaveInstanceState.
	 */
	private int levelType = 0;
	private int difficulty = 0;

	/**
	 * Replaced by createBoard and set to null by resetGame and onDestroy, so readers must allow
	 * for null.
	 */
	public static MineBoard board;

	public static float angleX, angleY, angleZ;
	public static float zoom = GameView.zoomMin;
	public static float touchX = 0, touchY = 0;
	public static boolean pressPending = false;
	public static boolean pickPending = false;
	public static boolean inputLocked = false;
	public static boolean rotateEnabled = false;
	public static boolean flagMode = false;
	public static int touchAction = 0;
	/**
	 * As used here: 0 after resetGame, 1 after createBoard, 2 while the timer runs from
	 * startMillis, 3 for a lost game and 4 for a won one.
	 */
	public static int gameState = 0;
	public static int flagCount = 0;
	public static int totalMines = 0;
	public static int totalCells = 0;
	public static int progressCount = 0;
	public static long elapsedMillis = 0;
	public static long startMillis = 0;
	public static long pausedAt = 0;
	/**
	 * Set when a finished game is reported, so uiUpdater reports each game only once; only
	 * resetGame clears it.
	 */
	private static boolean resultReported = false;
	/**
	 * Static and shared with the loop thread; onPause clears it to end the loop.
	 */
	private static boolean updateRunning = true;
	public static boolean boardFound = false;
	public static boolean animate = true;

	/**
	 * Static view references are cleared in onDestroy; uiUpdater checks the button and text
	 * references for null before using them.
	 */
	private static Button pickButton;
	private static Button flagButton;
	private static Button rotateButton;
	private static Button againButton;
	private static TextView flagsText;
	private static TextView timerText;
	private static TextView progressText;
	private static TextView resultText;

	private Handler uiHandler = null;
	/**
	 * Volatile so the loop thread sees a new thread assigned by onResume and stops, leaving only
	 * one loop posting updates.
	 */
	private volatile Thread updateThread = null;

	private Runnable updateLoop = new Runnable() {

		@Override
		public void run() {
			try {
				// Posts uiUpdater to the UI thread roughly every 99 ms until onPause clears
				// updateRunning or onResume starts a fresh thread in its place.
				while( updateRunning && updateThread == Thread.currentThread()) {
					if( uiHandler != null) {
						uiHandler.post(uiUpdater);
						Thread.sleep(99);
					}
				}
			} catch( InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Runs on the UI thread through uiHandler, so it may touch views directly.
	 */
	private Runnable uiUpdater = new Runnable() {

		@Override
		public void run() {
			// Both mode buttons are first set to disabled, then only the active one is switched to
			// enabled; the rotate button follows rotateEnabled.
			if( (pickButton != null) && (flagButton != null)) {
				pickButton.setBackgroundResource(AppResourceIds.mode_pick_disabled);
				flagButton.setBackgroundResource(AppResourceIds.mode_flag_disabled);
				if( rotateButton != null) rotateButton.setBackgroundResource(AppResourceIds.mode_rotate_disabled);
				if( rotateEnabled) {
					if( rotateButton != null) rotateButton.setBackgroundResource(AppResourceIds.mode_rotate_enabled);
				}
				
				if( flagMode) flagButton.setBackgroundResource(AppResourceIds.mode_flag_enabled);
				else pickButton.setBackgroundResource(AppResourceIds.mode_pick_enabled);
			}
			// Elapsed time is recomputed only in state 2, so after a game ends the final time
			// stays frozen. Example: startMillis 1000 and now 13450 give 12450 ms, shown as 12
			// seconds and 4 tenths.
			if( gameState == 2) elapsedMillis = System.currentTimeMillis() - startMillis;
			updateTimer(elapsedMillis / 1000, (elapsedMillis % 1000) / 100);
			updateProgress(progressCount);
			updateFlagCount(flagCount);
			// Win or loss: the inner block runs on the first tick after the state changes, then
			// resultReported blocks it.
			if( (gameState == 4) || (gameState == 3)) {
				if( !resultReported) {
					resultReported = true;
					if( gameState == 4) {
						trackEvent("GAME", "SUCESS", ScoreLookup.buttonNames[levelType] + "_" + ScoreLookup.difficultyNames[difficulty] + "", (int)elapsedMillis);
						// Returns a row id, used below to mark that record as uploaded.
						long recordRow = TimeRecords.save(getActivity(), levelId, (int)elapsedMillis);
						// Key joins the level name and the difficulty name with no separator,
						// unlike the analytics label.
						String scoreKey = ScoreLookup.buttonNames[levelType] + ScoreLookup.difficultyNames[difficulty];
						// Remove then put replaces the entry under the same key; on a first win
						// for this key a new entry holds the time.
						RecordEntry currentScore = ScoreLookup.bestTimes.remove(scoreKey);
						if( currentScore != null) {
							currentScore.updateBest(elapsedMillis);
						} else {
							currentScore = new RecordEntry(elapsedMillis, null);
						}
						ScoreLookup.bestTimes.put(scoreKey, currentScore);
						if( gameHelper != null) {
							// Submitted here while signed in, so the row is stored as sent and not uploaded again.
							if( gameHelper.isConnected()) RecordManager.flagRecordUploaded(getActivity(), recordRow);
							gameHelper.unlockAchievement(ScoreLookup.achievementIdFor(levelType, difficulty));
							// The codes 1000 and 1001 are passed in place of a level type, so
							// these achievements depend only on difficulty.
							gameHelper.incrementAchievement(ScoreLookup.achievementIdFor(1000, difficulty), 1);
							gameHelper.submitScore(ScoreLookup.leaderboardIdFor(levelType, difficulty), elapsedMillis);
							// Time limits per difficulty are 15, 30 and 45 seconds; for example
							// 14999 ms on difficulty 0 unlocks it, while any difficulty above 2
							// never does.
							switch( difficulty) {
								case 0:
									if( elapsedMillis < 15000) {
										gameHelper.unlockAchievement(ScoreLookup.achievementIdFor(1001, difficulty));
									}
									break;
								case 1:
									if( elapsedMillis < 30000) {
										gameHelper.unlockAchievement(ScoreLookup.achievementIdFor(1001, difficulty));
									}
									break;
								case 2:
									if( elapsedMillis < 45000) {
										gameHelper.unlockAchievement(ScoreLookup.achievementIdFor(1001, difficulty));
									}
									break;
							}
						}
					} else {
						trackEvent("GAME", "FAILURE", ScoreLookup.buttonNames[levelType] + "_" + ScoreLookup.difficultyNames[difficulty] + "", (int)elapsedMillis);
						if( gameHelper != null) {
							gameHelper.incrementAchievement(AchievementIds.achievement_explosion, 1);
						}
					}
					showResult(true);
				}
			}
			// Asks the GL view for a frame on every tick, about ten times a second.
			if( glView != null) glView.requestRender();
		}
	};

	/**
	 * Each buffer has seven characters: totals sit right-aligned at the end, counts just in front
	 * of them, and the length fields give the slice to display.
	 */
	char[] timerChars = new char[7];
	char[] progressChars = new char[7];
	char[] flagChars = new char[7];

	int timerLength = 0;
	int progressLength = 0;
	int totalLength = 0;
	int flagLength = 0;
	int flagTotalLength = 0;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only level type and difficulty are kept; a recreated fragment always generates a new
		// board.
		super.onSaveInstanceState(outState);
		outState.putInt("level_type", levelType);
		outState.putInt("level_difficulty", difficulty);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.game, null, false);

		initialize();

		// Saved state wins over arguments; with neither, both stay 0, which selects BoxBoard at
		// difficulty 0.
		if( savedInstanceState != null) {
			levelType = savedInstanceState.getInt("level_type");
			difficulty = savedInstanceState.getInt("level_difficulty");
		} else if( getArguments() != null) {
			levelType = getArguments().getInt("level_type");
			difficulty = getArguments().getInt("level_difficulty");
		}

		background = (ImageView) view.findViewById(ResourceIds.background);

		glView = (GameView)view.findViewById(ResourceIds.glSurface);
		pickButton = (Button)view.findViewById(ResourceIds.button_pick);
		flagButton = (Button)view.findViewById(ResourceIds.button_flag);
		rotateButton = (Button)view.findViewById(ResourceIds.button_rotate);
		againButton = (Button)view.findViewById(ResourceIds.button_again);
		flagsText = (TextView)view.findViewById(ResourceIds.flags);
		timerText = (TextView)view.findViewById(ResourceIds.timer);
		progressText = (TextView)view.findViewById(ResourceIds.progress);
		resultText = (TextView)view.findViewById(ResourceIds.result);

		// Keeps the display awake while the game view is shown.
		glView.setKeepScreenOn(true);

		// Restores the play layout and starts a new board of the same type and difficulty.
		againButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resultText.setVisibility(View.INVISIBLE);
				pickButton.setVisibility(View.VISIBLE);
				flagButton.setVisibility(View.VISIBLE);
				if( rotateButton != null) rotateButton.setVisibility(View.VISIBLE);
				againButton.setVisibility(View.GONE);
				background.setBackgroundColor(0x00000000);
				resetGame();
				createBoard();
			}
		});

		flagButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mode changes are accepted only in states 1 and 2, so the buttons do nothing once
				// a game has ended.
				if( (gameState == 1) || (gameState == 2)) {
					flagMode = !flagMode;
				}
			}
		});

		pickButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if( (gameState == 1) || (gameState == 2)) {
					flagMode = false;
				}
			}
		});
		
		// Starts in the play layout: controls visible, result and again button hidden.
		showResult(false);

		resetGame();
		createBoard();

		// Totals are written once, here, after createBoard has set them; uiUpdater later fills the
		// counts in front of them.
		setTotalCells(totalCells);
		setTotalMines(totalMines);

		// Created on the UI thread here, so runnables posted from the loop thread run on the UI
		// thread.
		uiHandler = new Handler();

		// Back leaves the screen, the directional keys are consumed without effect, and any other
		// key toggles the mode during play.
		view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch( keyCode) {
					case KeyEvent.KEYCODE_BACK:
						getFragmentManager().popBackStack();
						return true;
					case KeyEvent.KEYCODE_DPAD_UP:
					case KeyEvent.KEYCODE_DPAD_DOWN:
					case KeyEvent.KEYCODE_DPAD_LEFT:
					case KeyEvent.KEYCODE_DPAD_RIGHT:
					case KeyEvent.KEYCODE_DPAD_CENTER:
						return true;
					default:
						// Any other key toggles between pick and flag mode while playing
						if((gameState == 1) || (gameState == 2)) {
							flagMode = !flagMode;
						}
						return true;
				}
			}
		});

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clears the static state and views so nothing keeps this fragment's views alive after it
		// is destroyed.
		angleX = angleY = angleZ = touchX = touchY = 0.0f;
		pickPending = false;
		levelType = 0;
		difficulty = 0;
		board = null;
		flagsText = null;
		timerText = null;
		progressText = null;
		resultText = null;
		againButton = null;
		pickButton = null;
		flagButton = null;
		rotateButton = null;
		glView = null;
		background = null;
		uiHandler = null;
		updateLoop = null;
		uiUpdater = null;
	}

	@Override
	public void onPause() {
		super.onPause();

		if( glView != null) glView.onPause();
		// The loop thread sees this at its next check and exits.
		updateRunning = false;
	}

	@Override
	public void onResume() {
		super.onResume();

		trackScreen("GameControl");

		if( glView != null) {
			glView.onResume();
			glView.requestRender();
		}

		updateRunning = true;

		// A fresh thread on every resume; any older loop still running stops because it is no
		// longer updateThread.
		updateThread = new Thread(null, updateLoop, "mUpdateStatus");
		updateThread.start();
	}

	/**
	 * Zeroes all shared game state, including GameRenderer's, and clears resultReported so the
	 * next finished game is reported.
	 */
	private void resetGame() {
		board = null;

		angleX = angleY = angleZ = touchX = touchY = 0.0f;
		pressPending = pickPending = inputLocked = flagMode = false;
		gameState = flagCount = totalMines = totalCells = progressCount = 0;
		elapsedMillis = startMillis = pausedAt = 0;
		GameRenderer.reset();
		resultReported = false;
	}

	private void createBoard() {
		// Level types 0 to 11 map to their board classes; any other value falls back to BoxBoard.
		switch( levelType) {
			case 0:
				board = new BoxBoard( getActivity(), levelType, difficulty);
				break;
			case 1:
				board = new PyramidBoard( getActivity(), levelType, difficulty);
				break;
			case 2:
				board = new Almost2DBoard( getActivity(), levelType, difficulty);
				break;
			case 3:
				board = new RoomBoard( getActivity(), levelType, difficulty);
				break;
			case 4:
				board = new CrossBoard( getActivity(), levelType, difficulty);
				break;
			case 5:
				board = new PeaksBoard( getActivity(), levelType, difficulty);
				break;
			case 6:
				board = new DrillBoxBoard( getActivity(), levelType, difficulty);
				break;
			case 7:
				board = new HolesBoard( getActivity(), levelType, difficulty);
				break;
			case 8:
				board = new StairsBoard( getActivity(), levelType, difficulty);
				break;
			case 9:
				board = new DiamondBoard( getActivity(), levelType, difficulty);
				break;
			case 10:
				board = new PlusesBoard( getActivity(), levelType, difficulty);
				break;
			case 11:
				board = new HoneyHiveBoard( getActivity(), levelType, difficulty);
				break;
			default:
				board = new BoxBoard( getActivity(), levelType, difficulty);
				break;
		}
		// Counters are zeroed again here because createBoard also runs from the again button after
		// resetGame.
		elapsedMillis = pausedAt = flagCount = progressCount = 0;
		// generate must run before the level id, mine count and safe face count are read.
		board.generate();
		levelId = board.getLevelId();
		// State 1: board ready, mode toggles accepted, timer not yet running.
		gameState = 1;
		totalMines = board.getMineCount();
		totalCells = board.getSafeFaceCount();
	}

	// Writes "/total" right-aligned at the end of progressChars
	private void setTotalCells( int count) {
		// Example: count 125 writes "/125" into indexes 3 to 6 and sets totalLength to 4; counts
		// above 999 leave the buffer and length unchanged.
		if( count <= 9) {
			progressChars[6 - 1] = '/';
			progressChars[6] = (char)(0x30 + count % 10);
			totalLength = 2;
		} else if( count <= 99) {
			progressChars[6 - 2] = '/';
			progressChars[6 - 1] = (char)(0x30 + count / 10);
			progressChars[6] = (char)(0x30 + count % 10);
			totalLength = 3;
		} else if( count <= 999) {
			progressChars[6 - 3] = '/';
			progressChars[6 - 2] = (char)(0x30 + count / 100);
			progressChars[6 - 1] = (char)(0x30 + (count % 100) / 10);
			progressChars[6] = (char)(0x30 + count % 10);
			totalLength = 4;
		}
	}

	private void updateFlagCount( int count) {
		if( count <= 9) {
			// Example: with "/40" at indexes 4 to 6 (flagTotalLength 3), count 7 goes to index 3
			// and the text shown is "7/40" from index 3, length 4.
			flagChars[7 - flagTotalLength - 1] = (char)(0x30 + count % 10);
			flagLength = 1;
		} else if( count <= 99) {
			flagChars[7 - flagTotalLength - 2] = (char)(0x30 + count / 10);
			flagChars[7 - flagTotalLength - 1] = (char)(0x30 + count % 10);
			flagLength = 2;
		} else if( count <= 999) {
			flagChars[7 - flagTotalLength - 3] = (char)(0x30 + count / 100);
			flagChars[7 - flagTotalLength - 2] = (char)(0x30 + (count % 100) / 10);
			flagChars[7 - flagTotalLength - 1] = (char)(0x30 + count % 10);
			flagLength = 3;
		}

		if( flagsText != null) {
			flagsText.setText(flagChars, 7 - flagTotalLength - flagLength, flagTotalLength + flagLength);
		}
	}

	// Writes "/total" right-aligned at the end of flagChars
	private void setTotalMines( int count) {
		// Same layout as setTotalCells, writing into flagChars and setting flagTotalLength.
		if( count <= 9) {
			flagChars[6 - 1] = '/';
			flagChars[6] = (char)(0x30 + count % 10);
			flagTotalLength = 2;
		} else if( count <= 99) {
			flagChars[6 - 2] = '/';
			flagChars[6 - 1] = (char)(0x30 + count / 10);
			flagChars[6] = (char)(0x30 + count % 10);
			flagTotalLength = 3;
		} else if( count <= 999) {
			flagChars[6 - 3] = '/';
			flagChars[6 - 2] = (char)(0x30 + count / 100);
			flagChars[6 - 1] = (char)(0x30 + (count % 100) / 10);
			flagChars[6] = (char)(0x30 + count % 10);
			flagTotalLength = 4;
		}
	}

	private void updateProgress( int count) {
		if( count <= 9) {
			// Digits end just before the total, so a shorter count leaves older digits further
			// left in the buffer, but the slice shown starts at the new first digit.
			progressChars[7 - totalLength - 1] = (char)(0x30 + count % 10);
			progressLength = 1;
		} else if( count <= 99) {
			progressChars[7 - totalLength - 2] = (char)(0x30 + count / 10);
			progressChars[7 - totalLength - 1] = (char)(0x30 + count % 10);
			progressLength = 2;
		} else if( count <= 999) {
			progressChars[7 - totalLength - 3] = (char)(0x30 + count / 100);
			progressChars[7 - totalLength - 2] = (char)(0x30 + (count % 100) / 10);
			progressChars[7 - totalLength - 1] = (char)(0x30 + count % 10);
			progressLength = 3;
		}

		if( progressText != null) {
			// Example: totalLength 4 and count 37 show indexes 1 to 6, "37/125".
			progressText.setText(progressChars, 7 - totalLength - progressLength, totalLength + progressLength);
		}
	}

	// Writes the elapsed time as "seconds.tenths" into timerChars, capped at 99999.9
	private void updateTimer( long seconds, long tenthsPart) {
		long tenths = tenthsPart;
		// Seconds fill from index 0 and are followed by '.' and one tenths digit; 123 s and 4
		// tenths give "123.4", length 5, and at most 7 characters fit the buffer.
		if( seconds <= 9) {
			timerChars[0] = (char)(0x30 + seconds % 10);
			timerLength = 1;
		} else if( seconds <= 99) {
			timerChars[0] = (char)(0x30 + seconds / 10);
			timerChars[1] = (char)(0x30 + seconds % 10);
			timerLength = 2;
		} else if( seconds <= 999) {
			timerChars[0] = (char)(0x30 + seconds / 100);
			timerChars[1] = (char)(0x30 + (seconds % 100) / 10);
			timerChars[2] = (char)(0x30 + seconds % 10);
			timerLength = 3;
		} else if( seconds <= 9999) {
			timerChars[0] = (char)(0x30 + seconds / 1000);
			timerChars[1] = (char)(0x30 + (seconds % 1000) / 100);
			timerChars[2] = (char)(0x30 + ((seconds % 1000) % 100) / 10);
			timerChars[3] = (char)(0x30 + seconds % 10);
			timerLength = 4;
		} else if( seconds <= 99999) {
			timerChars[0] = (char)(0x30 + seconds / 10000);
			timerChars[1] = (char)(0x30 + (seconds % 10000) / 1000);
			timerChars[2] = (char)(0x30 + ((seconds % 10000) % 1000) / 100);
			timerChars[3] = (char)(0x30 + (((seconds % 10000) % 1000) % 100) / 10);
			timerChars[4] = (char)(0x30 + seconds % 10);
			timerLength = 5;
		} else {
			timerChars[0] = (char)(0x30 + 9);
			timerChars[1] = (char)(0x30 + 9);
			timerChars[2] = (char)(0x30 + 9);
			timerChars[3] = (char)(0x30 + 9);
			timerChars[4] = (char)(0x30 + 9);
			timerLength = 5;
			tenths = 9;
		}
		timerChars[timerLength] = '.';
		timerChars[timerLength + 1] = (char)(0x30 + tenths);
		if( timerText != null) {
			timerText.setText(timerChars, 0, timerLength + 2);
		}
	}

	/**
	 * With visible true and the game over, controls are hidden and a tinted result is shown; in
	 * every other case the play layout is restored.
	 */
	private void showResult( boolean visible) {
		if( visible) {
			if( (gameState == 4) || (gameState == 3)) {
				// A layout without a rotate button hides pick and flag with GONE instead of
				// leaving a gap.
				if( rotateButton != null) {
					rotateButton.setVisibility(View.INVISIBLE);
					pickButton.setVisibility(View.INVISIBLE);
					flagButton.setVisibility(View.GONE);
				} else {
					pickButton.setVisibility(View.GONE);
					flagButton.setVisibility(View.GONE);
				}
				if( gameState == 4) {
					// Win uses a translucent green tint and green text; a loss uses red.
					background.setBackgroundColor(0x5500AA00);
					resultText.setTextColor(0xFF00B500);
					resultText.setShadowLayer(8, 0, 0, 0xFF444444);
					resultText.setText(getText(StringResources.result_success2).toString().toUpperCase(Locale.ENGLISH));
				} else {
					background.setBackgroundColor(0x44990000);
					resultText.setTextColor(0xFFFF0000);
					resultText.setShadowLayer(6, 0, 0, 0xFF550000);
					resultText.setText(getText(StringResources.result_failure1).toString().toUpperCase(Locale.ENGLISH));
				}
				againButton.setVisibility(View.VISIBLE);
				resultText.setVisibility(View.VISIBLE);
			} else {
				resultText.setVisibility(View.INVISIBLE);
				pickButton.setVisibility(View.VISIBLE);
				flagButton.setVisibility(View.VISIBLE);
				if( rotateButton != null) rotateButton.setVisibility(View.VISIBLE);
				againButton.setVisibility(View.GONE);
			}
		} else {
			resultText.setVisibility(View.INVISIBLE);
			pickButton.setVisibility(View.VISIBLE);
			flagButton.setVisibility(View.VISIBLE);
			if( rotateButton != null) rotateButton.setVisibility(View.VISIBLE);
			againButton.setVisibility(View.GONE);
		}
	}
}
