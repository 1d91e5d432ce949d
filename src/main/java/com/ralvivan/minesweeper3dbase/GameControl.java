/*
 * Runs one minesweeper game screen. onCreate reads the level type and difficulty from the intent,
 * clears the state shared in GameFragment, builds and generates the matching board, and writes the
 * fixed "/total" suffixes for the progress and flag counters. While the activity is resumed, a
 * background thread posts IdleRunnable to the UI thread about ten times a second. That task copies
 * GameFragment's state into the mode buttons, the timer, the counters and, once per finished game,
 * the result banner. Counters are drawn from reused char buffers instead of new strings, and the
 * button listeners only switch flag mode or rebuild the board.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.res.Configuration;
import android.graphics.Color;
import android.logger.LoggerUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preferences.PreferencesManager;
import android.tracking.Tracker;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvivan.minesweeper3dbase.board.MineBoard;
import com.ralvivan.minesweeper3dbase.board.ScoreLookup;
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
import com.ralvivan.minesweeper3dbase.common.AppSettings;
import com.ralvivan.minesweeper3dbase.common.BaseActivity;
import com.ralvivan.minesweeper3dbase.records.TimeRecords;

import java.util.Calendar;

/**
 * Game screen activity. The game state is kept in GameFragment's static fields, which the view,
 * the renderer and the boards read and write directly. resetGame and onDestroy clear them, so they
 * outlive any single activity only until then.
 */
public class GameControl extends BaseActivity {
   /**
    * Static, so the display helpers and listeners reach the views of whichever activity last ran
    * initViews; onDestroy sets them all back to null.
    */
   private static TextView flagsText = null;
   private static TextView timerText = null;
   private static TextView progressText = null;
   static TextView resultText = null;
   static Button pickButton = null;
   static Button flagButton = null;
   static Button rotateButton = null;
   static Button againButton = null;

   /**
    * When this is not null, ScreenView calls clearAllPressed on it at each touch release.
    */
   public static MineBoard currentGame = null;

   public static float rotationX = 0.0F;
   public static float rotationY = 0.0F;
   public static float rotationZ = 0.0F;
   /**
    * Starts at ScreenView.defaultZoom, and ScreenView's pinch listener writes each clamped zoom
    * here.
    */
   public static float cameraZoom = ScreenView.defaultZoom;
   /**
    * ScreenView sets touchX and touchY on each press and release, with y taken as view height
    * minus the event's y so it counts up from the bottom edge, and raises touchPending at the same
    * time.
    */
   public static float touchX = 0.0F;
   public static float touchY = 0.0F;
   public static boolean touchDown = false;
   public static boolean touchPending = false;
   public static boolean inputLocked = false;
   public static boolean dragging = false;
   /**
    * onKeyDown toggles this for keys other than back and the d-pad while gameState is 1 or 2.
    */
   public static boolean paused = false;
   public static int lastTouchAction = 0;
   public static String hintText = "";
   public static String statusText = "";
   public static int gameState = 0;
   public static int moveCount = 0;
   public static int mineTotal = 0;
   public static int cellTotal = 0;
   public static int hintCount = 0;
   public static long elapsedTime = 0L;
   public static long bestTime = 0L;
   public static long pauseTime = 0L;
   /**
    * Set once a finished game has been tracked and shown, so IdleRunnable reports it only once;
    * resetGame clears it.
    */
   static boolean resultShown = false;
   /**
    * Shared by every StatusUpdater thread: onPause clears it so the running loop ends, and
    * onResume sets it again before starting a new thread.
    */
   static boolean running = true;
   /**
    * Volatile so an older StatusUpdater thread sees the replacement that onResume stores, and
    * leaves its loop.
    */
   private volatile Thread statusThread = null;
   public static boolean soundEnabled = false;
   public static boolean vibrateEnabled = true;
   private GameView screenView = null;
   ImageView backgroundView = null;
   public int pendingLevel = -2;
   int levelId = 0;
   int levelType = 0;
   int levelDifficulty = 0;
   private int levelMode = 0;
   Handler handler = null;
   private Runnable statusTask = new StatusUpdater(this);
   Runnable idleTask = new IdleRunnable(this);
   Handler configChangeHandler = null;
   /**
    * Seven chars fit five timer digits plus '.' and one tenths digit; the progress and flag
    * buffers fit up to three count digits followed by '/' and up to three total digits.
    */
   char[] timerChars = new char[7];
   char[] progressChars = new char[7];
   char[] flagsChars = new char[7];
   /**
    * timerLength counts the whole-second digits. Each PrefixLength is the length of the "/total"
    * text at the end of its buffer, and each other length is the number of count digits written
    * just before it.
    */
   int timerLength = 0;
   int progressLength = 0;
   int progressPrefixLength = 0;
   int flagsLength = 0;
   int flagsPrefixLength = 0;

   // Writes the seconds as digits followed by '.' and one tenths digit; values above 99999 show 99999.9
   private void updateTimer(long seconds, long tenths) {
      // Each branch writes the digits most significant first, adding 48 to a digit value to get
      // its ASCII character; 125 seconds with tenths 3 fills '1','2','5' and ends as "125.3".
      if(seconds <= 9L) {
         this.timerChars[0] = (char)(int)(48L + seconds % 10L);
         this.timerLength = 1;
      } else if(seconds <= 99L) {
         this.timerChars[0] = (char)(int)(48L + seconds / 10L);
         this.timerChars[1] = (char)(int)(48L + seconds % 10L);
         this.timerLength = 2;
      } else if(seconds <= 999L) {
         this.timerChars[0] = (char)(int)(48L + seconds / 100L);
         this.timerChars[1] = (char)(int)(48L + seconds % 100L / 10L);
         this.timerChars[2] = (char)(int)(48L + seconds % 10L);
         this.timerLength = 3;
      } else if(seconds <= 9999L) {
         this.timerChars[0] = (char)(int)(48L + seconds / 1000L);
         this.timerChars[1] = (char)(int)(48L + seconds % 1000L / 100L);
         this.timerChars[2] = (char)(int)(48L + seconds % 1000L % 100L / 10L);
         this.timerChars[3] = (char)(int)(48L + seconds % 10L);
         this.timerLength = 4;
      } else if(seconds <= 99999L) {
         this.timerChars[0] = (char)(int)(48L + seconds / 10000L);
         this.timerChars[1] = (char)(int)(48L + seconds % 10000L / 1000L);
         this.timerChars[2] = (char)(int)(48L + seconds % 10000L % 1000L / 100L);
         this.timerChars[3] = (char)(int)(48L + seconds % 10000L % 1000L % 100L / 10L);
         this.timerChars[4] = (char)(int)(48L + seconds % 10L);
         this.timerLength = 5;
      } else {
         this.timerChars[0] = 57;
         this.timerChars[1] = 57;
         this.timerChars[2] = 57;
         this.timerChars[3] = 57;
         this.timerChars[4] = 57;
         this.timerLength = 5;
         tenths = 9L;
      }

      // The '.' and the tenths digit go right after the last written digit, so the text length is
      // timerLength + 2; tenths must be 0..9, which IdleRunnable's millis % 1000 / 100 ensures.
      this.timerChars[this.timerLength] = 46;
      this.timerChars[this.timerLength + 1] = (char)(48 + tenths);
      // timerText is null after onDestroy, and then only the buffer is updated.
      if(timerText != null) {
         timerText.setText(this.timerChars, 0, this.timerLength + 2);
      }

   }

   // Static accessors for the private display helpers
   static void showProgress(GameControl control, int count) {
      control.updateProgress(count);
   }

   static void showTimer(GameControl control, long seconds, long tenths) {
      control.updateTimer(seconds, tenths);
   }

   static void showResult(GameControl control, boolean visible) {
      control.setResultVisible(visible);
   }

   // Writes the count right before the "/total" suffix already stored at the end of the buffer
   private void updateProgress(int count) {
      // The count's digits end just left of the suffix, which starts at index 7 -
      // progressPrefixLength. With a total of 25 the suffix fills indexes 4..6, so a count of 7
      // goes to index 3 and setText shows 4 chars from index 3, "7/25". A count above 999 writes
      // nothing and keeps the previous length.
      if(count <= 9) {
         this.progressChars[7 - this.progressPrefixLength - 1] = (char)(48 + count % 10);
         this.progressLength = 1;
      } else if(count <= 99) {
         this.progressChars[7 - this.progressPrefixLength - 2] = (char)(48 + count / 10);
         this.progressChars[7 - this.progressPrefixLength - 1] = (char)(48 + count % 10);
         this.progressLength = 2;
      } else if(count <= 999) {
         this.progressChars[7 - this.progressPrefixLength - 3] = (char)(48 + count / 100);
         this.progressChars[7 - this.progressPrefixLength - 2] = (char)(48 + count % 100 / 10);
         this.progressChars[7 - this.progressPrefixLength - 1] = (char)(48 + count % 10);
         this.progressLength = 3;
      }

      if(progressText != null) {
         progressText.setText(this.progressChars, 7 - this.progressPrefixLength - this.progressLength, this.progressPrefixLength + this.progressLength);
      }

   }

   static void showFlags(GameControl control, int count) {
      control.updateFlags(count);
   }

   /**
    * Same layout as updateProgress, with the "/total" suffix written by formatFlagsTotal; counts
    * above 999 also leave the buffer unchanged.
    */
   private void updateFlags(int count) {
      if(count <= 9) {
         this.flagsChars[7 - this.flagsPrefixLength - 1] = (char)(48 + count % 10);
         this.flagsLength = 1;
      } else if(count <= 99) {
         this.flagsChars[7 - this.flagsPrefixLength - 2] = (char)(48 + count / 10);
         this.flagsChars[7 - this.flagsPrefixLength - 1] = (char)(48 + count % 10);
         this.flagsLength = 2;
      } else if(count <= 999) {
         this.flagsChars[7 - this.flagsPrefixLength - 3] = (char)(48 + count / 100);
         this.flagsChars[7 - this.flagsPrefixLength - 2] = (char)(48 + count % 100 / 10);
         this.flagsChars[7 - this.flagsPrefixLength - 1] = (char)(48 + count % 10);
         this.flagsLength = 3;
      }

      if(flagsText != null) {
         flagsText.setText(this.flagsChars, 7 - this.flagsPrefixLength - this.flagsLength, this.flagsPrefixLength + this.flagsLength);
      }

   }

   /**
    * Right-aligns '/' and the total's digits at the end of progressChars and records their length
    * in progressPrefixLength; 137 gives "/137" in indexes 3..6 and length 4. A total above 999
    * writes nothing.
    */
   private void formatProgressTotal(int total) {
      if(total <= 9) {
         this.progressChars[5] = 47;
         this.progressChars[6] = (char)(48 + total % 10);
         this.progressPrefixLength = 2;
      } else if(total <= 99) {
         this.progressChars[4] = 47;
         this.progressChars[5] = (char)(48 + total / 10);
         this.progressChars[6] = (char)(48 + total % 10);
         this.progressPrefixLength = 3;
      } else if(total <= 999) {
         this.progressChars[3] = 47;
         this.progressChars[4] = (char)(48 + total / 100);
         this.progressChars[5] = (char)(48 + total % 100 / 10);
         this.progressChars[6] = (char)(48 + total % 10);
         this.progressPrefixLength = 4;
      }

   }

   /**
    * Only gameState 3 or 4 shows the result. Any other state restores the play controls, even when
    * visible is true.
    */
   private void setResultVisible(boolean visible) {
      if(visible) {
         if(GameFragment.gameState == 4 || GameFragment.gameState == 3) {
            // Without a rotate button, the pick button is removed from the layout (GONE) instead
            // of only hidden; the flag button is GONE in both layouts.
            if(rotateButton != null) {
               rotateButton.setVisibility(View.INVISIBLE);
               pickButton.setVisibility(View.INVISIBLE);
               flagButton.setVisibility(View.GONE);
            } else {
               pickButton.setVisibility(View.GONE);
               flagButton.setVisibility(View.GONE);
            }

            // State 4 shows the upper-cased success text and state 3 the failure text, each with
            // its own background tint, text color and shadow.
            if(GameFragment.gameState == 4) {
               backgroundView.setBackgroundColor(1426106880);
               resultText.setTextColor(-16730880);
               resultText.setShadowLayer(8.0F, 0.0F, 0.0F, Color.DKGRAY);
               resultText.setText(this.getText(StringResources.result_success2).toString().toUpperCase());
            } else {
               backgroundView.setBackgroundColor(1150877696);
               resultText.setTextColor(Color.RED);
               resultText.setShadowLayer(6.0F, 0.0F, 0.0F, -11206656);
               resultText.setText(this.getText(StringResources.result_failure1).toString().toUpperCase());
            }

            againButton.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.VISIBLE);
         } else {
            resultText.setVisibility(View.INVISIBLE);
            pickButton.setVisibility(View.VISIBLE);
            flagButton.setVisibility(View.VISIBLE);
            if(rotateButton != null) {
               rotateButton.setVisibility(View.VISIBLE);
            }

            againButton.setVisibility(View.GONE);
         }
      } else {
         resultText.setVisibility(View.INVISIBLE);
         pickButton.setVisibility(View.VISIBLE);
         flagButton.setVisibility(View.VISIBLE);
         if(rotateButton != null) {
            rotateButton.setVisibility(View.VISIBLE);
         }

         againButton.setVisibility(View.GONE);
      }

   }

   /**
    * Same as formatProgressTotal, writing the mine total into flagsChars and flagsPrefixLength.
    */
   private void formatFlagsTotal(int total) {
      if(total <= 9) {
         this.flagsChars[5] = 47;
         this.flagsChars[6] = (char)(48 + total % 10);
         this.flagsPrefixLength = 2;
      } else if(total <= 99) {
         this.flagsChars[4] = 47;
         this.flagsChars[5] = (char)(48 + total / 10);
         this.flagsChars[6] = (char)(48 + total % 10);
         this.flagsPrefixLength = 3;
      } else if(total <= 999) {
         this.flagsChars[3] = 47;
         this.flagsChars[4] = (char)(48 + total / 100);
         this.flagsChars[5] = (char)(48 + total % 100 / 10);
         this.flagsChars[6] = (char)(48 + total % 10);
         this.flagsPrefixLength = 4;
      }

   }

   /**
    * Looks up every view of the current layout into the static fields, so it must run after each
    * setContentView and before the listeners and display helpers touch those fields.
    */
   private void initViews(boolean resultVisible) {
      backgroundView = (ImageView)findViewById(ResourceIds.background);
      screenView = (GameView)findViewById(ResourceIds.glSurface);
      pickButton = (Button)findViewById(ResourceIds.button_pick);
      flagButton = (Button)findViewById(ResourceIds.button_flag);
      rotateButton = (Button)findViewById(ResourceIds.button_rotate);
      againButton = (Button)findViewById(ResourceIds.button_again);
      flagsText = (TextView)findViewById(ResourceIds.flags);
      timerText = (TextView)findViewById(ResourceIds.timer);
      progressText = (TextView)findViewById(ResourceIds.progress);
      resultText = (TextView)findViewById(ResourceIds.result);
      screenView.setKeepScreenOn(true);
      // Runs before the listeners are attached; with resultVisible true, a finished game in state
      // 3 or 4 keeps its banner after a layout rebuild.
      this.setResultVisible(resultVisible);
      againButton.setOnClickListener(new AgainClickListener(this));
      flagButton.setOnClickListener(new FlagClickListener(this));
      pickButton.setOnClickListener(new PickClickListener(this));
      if(!PreferencesManager.isClassicThemeEnabled(this, AppSettings.getPreferencesName())) {
         Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
      }

   }

   /**
    * Level types outside 0..11 fall back to BoxBoard while still passing the original type.
    * Counters are cleared before generate, and the level id, mine and cell counts are read only
    * after generate has run.
    */
   final void createGame() {
      switch(this.levelType) {
      case 0:
         GameFragment.board = new BoxBoard(this, this.levelType, this.levelDifficulty);
         break;
      case 1:
         GameFragment.board = new PyramidBoard(this, this.levelType, this.levelDifficulty);
         break;
      case 2:
         GameFragment.board = new Almost2DBoard(this, this.levelType, this.levelDifficulty);
         break;
      case 3:
         GameFragment.board = new RoomBoard(this, this.levelType, this.levelDifficulty);
         break;
      case 4:
         GameFragment.board = new CrossBoard(this, this.levelType, this.levelDifficulty);
         break;
      case 5:
         GameFragment.board = new PeaksBoard(this, this.levelType, this.levelDifficulty);
         break;
      case 6:
         GameFragment.board = new DrillBoxBoard(this, this.levelType, this.levelDifficulty);
         break;
      case 7:
         GameFragment.board = new HolesBoard(this, this.levelType, this.levelDifficulty);
         break;
      case 8:
         GameFragment.board = new StairsBoard(this, this.levelType, this.levelDifficulty);
         break;
      case 9:
         GameFragment.board = new DiamondBoard(this, this.levelType, this.levelDifficulty);
         break;
      case 10:
         GameFragment.board = new PlusesBoard(this, this.levelType, this.levelDifficulty);
         break;
      case 11:
         GameFragment.board = new HoneyHiveBoard(this, this.levelType, this.levelDifficulty);
         break;
      default:
         GameFragment.board = new BoxBoard(this, this.levelType, this.levelDifficulty);
      }

      GameFragment.elapsedMillis = 0L;
      GameFragment.pausedAt = 0L;
      GameFragment.flagCount = 0;
      GameFragment.progressCount = 0;
      GameFragment.board.generate();
      this.levelId = GameFragment.board.getLevelId();
      // State 1 keeps the timer at zero, because IdleRunnable recomputes elapsedMillis only in
      // state 2 and startMillis stays as resetGame left it.
      GameFragment.gameState = 1;
      // These totals feed formatProgressTotal and formatFlagsTotal in onCreate; the progress total
      // counts the board's safe faces, not its mines.
      GameFragment.totalMines = GameFragment.board.getMineCount();
      GameFragment.totalCells = GameFragment.board.getSafeFaceCount();
   }

   /**
    * Clears the static state shared with the view and renderer. onCreate calls this before
    * createGame, which sets GameFragment.board again.
    */
   final void resetGame() {
      GameFragment.board = null;
      GameFragment.angleX = 0.0F;
      GameFragment.angleY = 0.0F;
      GameFragment.angleZ = 0.0F;
      GameFragment.touchX = 0.0F;
      GameFragment.touchY = 0.0F;
      GameFragment.pressPending = false;
      GameFragment.pickPending = false;
      GameFragment.inputLocked = false;
      GameFragment.flagMode = false;
      GameFragment.gameState = 0;
      GameFragment.flagCount = 0;
      GameFragment.totalMines = 0;
      GameFragment.totalCells = 0;
      GameFragment.progressCount = 0;
      GameFragment.elapsedMillis = 0L;
      GameFragment.startMillis = 0L;
      GameFragment.pausedAt = 0L;
      GameRenderer.reset();
      resultShown = false;
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // The old background bitmap is dropped before the layout is inflated again, since initViews
      // will bind a new ImageView.
      if(this.backgroundView != null) {
         this.backgroundView.setImageBitmap(null);
         this.backgroundView = null;
      }

      // Re-inflating replaces every view, so initViews must follow to rebind the static fields and
      // listeners; passing true keeps a finished game's banner visible.
      this.setContentView(LayoutIds.game);
      this.setupScreen(true);
      this.initViews(true);
      if(configChangeHandler != null) {
         configChangeHandler.sendEmptyMessageDelayed(1, 200L);
      } else {
         configChangeHandler = new ConfigChangeHandler(this);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutIds.game);
      // Missing extras default to type 0, a BoxBoard, and difficulty 0.
      this.levelType = this.getIntent().getIntExtra("level_type", 0);
      this.levelDifficulty = this.getIntent().getIntExtra("level_difficulty", 0);
      // levelMode appears only in the log below; type 2 with difficulty 1 gives 7, and each pair
      // maps to a distinct value only while difficulty stays within 0..2.
      this.levelMode = this.levelType * 3 + this.levelDifficulty;
      this.setupScreen(false);
      this.initViews(false);
      this.resetGame();
      this.createGame();
      // The "/total" suffixes are written only here, after createGame has set the totals; a board
      // rebuilt by AgainClickListener keeps them.
      this.formatProgressTotal(GameFragment.totalCells);
      this.formatFlagsTotal(GameFragment.totalMines);
      // Created on the UI thread, so idleTask runs there; StatusUpdater posts nothing while this
      // is null.
      this.handler = new Handler();
      LoggerUtil.LOGD("[GameControl]", "onCreate - board=" + this.levelType + " mode=" + this.levelMode);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Clears the static state read by the view and renderer and the static view references, so
      // those fields no longer point at this activity's views.
      GameFragment.angleX = 0.0F;
      GameFragment.angleY = 0.0F;
      GameFragment.angleZ = 0.0F;
      GameFragment.touchX = 0.0F;
      GameFragment.touchY = 0.0F;
      GameFragment.pickPending = false;
      this.levelType = 0;
      this.levelDifficulty = 0;
      GameFragment.board = null;
      flagsText = null;
      timerText = null;
      progressText = null;
      resultText = null;
      againButton = null;
      pickButton = null;
      flagButton = null;
      rotateButton = null;
      this.screenView = null;
      this.backgroundView = null;
      // With handler null, a StatusUpdater that is still looping posts nothing.
      this.handler = null;
      this.statusTask = null;
      this.idleTask = null;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      switch(keyCode) {
      // Back and d-pad keys go to the base activity, and every other key toggles pause while the
      // game is in state 1 or 2; true is returned for every key, marking it handled.
      case KeyEvent.KEYCODE_BACK:
         super.onKeyDown(keyCode, event);
         break;
      case KeyEvent.KEYCODE_DPAD_UP:
      case KeyEvent.KEYCODE_DPAD_DOWN:
      case KeyEvent.KEYCODE_DPAD_LEFT:
      case KeyEvent.KEYCODE_DPAD_RIGHT:
      case KeyEvent.KEYCODE_DPAD_CENTER:
         super.onKeyDown(keyCode, event);
         break;
      default:
         if(GameFragment.gameState == 1 || GameFragment.gameState == 2) {
            paused = !paused;
         }
      }

      return true;
   }

   @Override
   protected void onPause() {
      super.onPause();
      if(this.screenView != null) {
         this.screenView.onPause();
      }

      // Ends the StatusUpdater loop at its next check.
      running = false;
   }

   @Override
   protected void onResume() {
      super.onResume();
      if(this.screenView != null) {
         this.screenView.onResume();
      }

      running = true;
      // statusThread is stored before start, so the new thread's own check matches, while an older
      // thread still sleeping sees it replaced and exits.
      statusThread = new Thread(null, this.statusTask, "mUpdateStatus");
      statusThread.start();
   }

   // Posts idleTask to the UI thread about every 99 ms until onPause clears running or onResume
   // starts another thread in its place.
   class StatusUpdater implements Runnable {
      GameControl parent;
      public StatusUpdater(GameControl c) { parent = c; }
      @Override
      public void run() {
         try {
            // Both conditions are checked each pass, so after a pause and resume only the newest
            // thread keeps posting.
            while(running && parent.statusThread == Thread.currentThread()) {
               if(parent.handler != null) {
                  parent.handler.post(parent.idleTask);
                  Thread.sleep(99L);
               }
            }
         } catch(InterruptedException e) {
            e.printStackTrace();
         }
      }
   }

   // Shows the active mode, the time and the counters; a finished game is reported and shown once.
   class IdleRunnable implements Runnable {
      GameControl parent;
      public IdleRunnable(GameControl c) { parent = c; }
      @Override
      public void run() {
         if(pickButton != null && flagButton != null) {
            pickButton.setBackgroundResource(GameFragment.flagMode ? AppResourceIds.mode_pick_disabled : AppResourceIds.mode_pick_enabled);
            flagButton.setBackgroundResource(GameFragment.flagMode ? AppResourceIds.mode_flag_enabled : AppResourceIds.mode_flag_disabled);
            if(rotateButton != null) rotateButton.setBackgroundResource(GameFragment.rotateEnabled ? AppResourceIds.mode_rotate_enabled : AppResourceIds.mode_rotate_disabled);
         }
         // Only state 2 advances the clock, and other states show the last elapsedMillis; 12345 ms
         // displays as 12 seconds with tenths 3, "12.3".
         if(GameFragment.gameState == 2) GameFragment.elapsedMillis = System.currentTimeMillis() - GameFragment.startMillis;
         GameControl.showTimer(parent, GameFragment.elapsedMillis / 1000L, GameFragment.elapsedMillis % 1000L / 100L);
         GameControl.showProgress(parent, GameFragment.progressCount);
         GameControl.showFlags(parent, GameFragment.flagCount);
         // resultShown makes the tracking, the record saving and the banner happen once per game,
         // even though this runs on every tick.
         if((GameFragment.gameState == 4 || GameFragment.gameState == 3) && !resultShown) {
            resultShown = true;
            // The label joins the names for this level type and difficulty with '_', and both
            // values index ScoreLookup's arrays directly.
            String label = ScoreLookup.buttonNames[parent.levelType] + "_" + ScoreLookup.difficultyNames[parent.levelDifficulty];
            if(GameFragment.gameState == 4) {
               Tracker.trackEvent("GAME", "SUCESS", label, (int)GameFragment.elapsedMillis);
               // Only a state 4 finish saves the elapsed milliseconds as a time record under this
               // level id.
               TimeRecords.save(parent, parent.levelId, (int)GameFragment.elapsedMillis);
            } else {
               Tracker.trackEvent("GAME", "FAILURE", label, (int)GameFragment.elapsedMillis);
            }
            GameControl.showResult(parent, true);
         }
         if(parent.screenView != null) parent.screenView.requestRender();
      }
   }

   // Clears the result and starts a new board of the same level.
   class AgainClickListener implements View.OnClickListener {
      GameControl parent;
      public AgainClickListener(GameControl c) { parent = c; }
      @Override
      public void onClick(View v) {
         // Hides the banner and brings back the buttons before the board is rebuilt; resetGame
         // also turns flag mode off and clears resultShown.
         GameControl.showResult(parent, false);
         parent.backgroundView.setBackgroundColor(Color.TRANSPARENT);
         parent.resetGame();
         parent.createGame();
      }
   }

   // Flag mode only changes while the game is in state 1 or 2.
   class FlagClickListener implements View.OnClickListener {
      public FlagClickListener(GameControl c) { }
      @Override
      public void onClick(View v) {
         if(GameFragment.gameState == 1 || GameFragment.gameState == 2) GameFragment.flagMode = !GameFragment.flagMode;
      }
   }

   class PickClickListener implements View.OnClickListener {
      public PickClickListener(GameControl c) { }
      @Override
      public void onClick(View v) {
         // Pick mode is simply flag mode off, and it can be set only in state 1 or 2.
         if(GameFragment.gameState == 1 || GameFragment.gameState == 2) GameFragment.flagMode = false;
      }
   }

   // Receives message 1, sent 200 ms after each later configuration change.
   static class ConfigChangeHandler extends Handler {
      public ConfigChangeHandler(GameControl c) { super(Looper.getMainLooper()); }
   }
}
