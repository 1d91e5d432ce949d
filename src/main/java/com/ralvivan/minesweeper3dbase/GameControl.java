package com.ralvivan.minesweeper3dbase;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvivan.minesweeper3dbase.game.GameBase;
import com.ralvivan.minesweeper3dbase.common.AppConfig;
import com.ralvivan.minesweeper3dbase.common.BaseActivity2;
import com.ralvivan.minesweeper3dbase.common.LogUtil;
import com.ralvivan.minesweeper3dbase.levels.BeginnerGame;
import com.ralvivan.minesweeper3dbase.levels.ChallengeGame;
import com.ralvivan.minesweeper3dbase.levels.ClassicGame;
import com.ralvivan.minesweeper3dbase.levels.ExpertGame;
import com.ralvivan.minesweeper3dbase.levels.FlagOnlyGame;
import com.ralvivan.minesweeper3dbase.levels.IntermediateGame;
import com.ralvivan.minesweeper3dbase.levels.LargeBoardGame;
import com.ralvivan.minesweeper3dbase.levels.PuzzleGame;
import com.ralvivan.minesweeper3dbase.levels.RotatingGame;
import com.ralvivan.minesweeper3dbase.levels.ShapeGame;
import com.ralvivan.minesweeper3dbase.levels.SurvivalGame;
import com.ralvivan.minesweeper3dbase.levels.TimedGame;

import java.util.Calendar;

/**
 * Game screen activity. Most game state is kept in static fields that ScreenView reads and writes
 * directly. resetGame and onDestroy clear them, so they outlive any single activity only until
 * then.
 */
public class GameControl extends BaseActivity2 {
   private static TextView flagsText = null;
   private static TextView timerText = null;
   private static TextView progressText = null;
   static TextView resultText = null;
   static Button pickButton = null;
   static Button flagButton = null;
   static Button rotateButton = null;
   static Button againButton = null;

   public static GameBase currentGame = null;

   public static float rotationX = 0.0F;
   public static float rotationY = 0.0F;
   public static float rotationZ = 0.0F;
   public static float cameraZoom = ScreenView.defaultZoom;
   public static float touchX = 0.0F;
   public static float touchY = 0.0F;
   public static boolean touchDown = false;
   public static boolean touchPending = false;
   public static boolean inputLocked = false;
   public static boolean dragging = false;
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
   static boolean resultShown = false;
   static boolean running = true;
   public static boolean soundEnabled = false;
   public static boolean vibrateEnabled = true;
   private ScreenView screenView = null;
   ImageView backgroundView = null;
   public int pendingLevel = -2;
   int remainingCells = 0;
   int levelType = 0;
   int levelDifficulty = 0;
   private int levelMode = 0;
   Handler handler = null;
   private Runnable statusTask = new StatusUpdater(this);
   Runnable idleTask = new IdleRunnable(this);
   /**
    * Each buffer holds at most 7 chars. For the timer that is five digits, '.' and a tenths digit;
    * for the counters, three digits, '/' and three digits.
    */
   char[] timerChars = new char[7];
   char[] progressChars = new char[7];
   char[] flagsChars = new char[7];
   int timerLength = 0;
   int progressLength = 0;
   int progressPrefixLength = 0;
   int flagsLength = 0;
   int flagsPrefixLength = 0;

   // Writes the seconds as digits followed by '.' and one tenths digit; values above 99999 show 99999.9
   private void updateTimer(long seconds, long tenths) {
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
         // Capped display: tenths is forced to 9 so the text reads 99999.9.
         this.timerChars[0] = 57;
         this.timerChars[1] = 57;
         this.timerChars[2] = 57;
         this.timerChars[3] = 57;
         this.timerChars[4] = 57;
         this.timerLength = 5;
         tenths = 9L;
      }

      // 46 is '.', and the tenths digit takes a single char, so tenths must stay in 0..9. Example:
      // 1234 s and 5 tenths give "1234.5" with length 4 + 2.
      this.timerChars[this.timerLength] = 46;
      this.timerChars[this.timerLength + 1] = (char)(48 + tenths);
      if(timerText != null) {
         timerText.setText(this.timerChars, 0, this.timerLength + 2);
      }

   }

   // Static accessors for the private display helpers
   static void access$100(GameControl control, int count) {
      control.updateProgress(count);
   }

   static void access$200(GameControl control, long seconds, long tenths) {
      control.updateTimer(seconds, tenths);
   }

   static void access$300(GameControl control, boolean visible) {
      control.setResultVisible(visible);
   }

   // Writes the count right before the "/total" suffix already stored at the end of the buffer
   private void updateProgress(int count) {
      // formatProgressTotal must run first, since the "/total" suffix fills the last
      // progressPrefixLength chars. Example: total 120 puts "/120" in chars 3..6, count 45 goes
      // into chars 1..2, and the text from offset 1 with length 6 is "45/120". A count above 999
      // writes nothing, and the previous digits and length are shown again.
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

   static void access$500(GameControl control, int count) {
      control.updateFlags(count);
   }

   /**
    * Same layout as updateProgress, using the "/total" suffix written by formatFlagsTotal.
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
    * Writes '/' (47) and the total at the end of the buffer; the prefix length includes the slash.
    * Example: total 7 gives "/7" with length 2. A total above 999 writes nothing and leaves the
    * earlier suffix and length in place.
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
    * visible is true. The values are View.VISIBLE (0), INVISIBLE (4) and GONE (8).
    */
   private void setResultVisible(boolean visible) {
      if(visible) {
         if(gameState == 4 || gameState == 3) {
            // With a rotate button in the layout, pick stays INVISIBLE and keeps its space, and
            // only flag is removed. Without one, both are GONE.
            if(rotateButton != null) {
               rotateButton.setVisibility(4);
               pickButton.setVisibility(4);
               flagButton.setVisibility(8);
            } else {
               pickButton.setVisibility(8);
               flagButton.setVisibility(8);
            }

            // State 4 shows the success text and state 3 the failure text.
            if(gameState == 4) {
               backgroundView.setBackgroundColor(1426106880);
               resultText.setTextColor(-16730880);
               resultText.setShadowLayer(8.0F, 0.0F, 0.0F, -12303292);
               resultText.setText(this.getText(ResourceStrings.result_success2).toString().toUpperCase());
            } else {
               backgroundView.setBackgroundColor(1150877696);
               resultText.setTextColor(-65536);
               resultText.setShadowLayer(6.0F, 0.0F, 0.0F, -11206656);
               resultText.setText(this.getText(ResourceStrings.result_failure1).toString().toUpperCase());
            }

            againButton.setVisibility(0);
            resultText.setVisibility(0);
         } else {
            resultText.setVisibility(4);
            pickButton.setVisibility(0);
            flagButton.setVisibility(0);
            if(rotateButton != null) {
               rotateButton.setVisibility(0);
            }

            againButton.setVisibility(8);
         }
      } else {
         resultText.setVisibility(4);
         pickButton.setVisibility(0);
         flagButton.setVisibility(0);
         if(rotateButton != null) {
            rotateButton.setVisibility(0);
         }

         againButton.setVisibility(8);
      }

   }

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
    * Looks up every view again from the current content view, so it must follow setContentView.
    * The static fields then refer to the newest layout, and the listeners are attached again to
    * the newly inflated buttons.
    */
   private void initViews(boolean resultVisible) {
      backgroundView = (ImageView)findViewById(IdRes.background);
      screenView = (ScreenView)findViewById(IdRes.glSurface);
      pickButton = (Button)findViewById(IdRes.button_pick);
      flagButton = (Button)findViewById(IdRes.button_flag);
      rotateButton = (Button)findViewById(IdRes.button_rotate);
      againButton = (Button)findViewById(IdRes.button_again);
      flagsText = (TextView)findViewById(IdRes.flags);
      timerText = (TextView)findViewById(IdRes.timer);
      progressText = (TextView)findViewById(IdRes.progress);
      resultText = (TextView)findViewById(IdRes.result);
      screenView.setKeepScreenOn(true);
      this.setResultVisible(resultVisible);
      againButton.setOnClickListener(new AgainClickListener(this));
      flagButton.setOnClickListener(new FlagClickListener(this));
      pickButton.setOnClickListener(new PickClickListener(this));
      if(!android.e.a_2.g(this, AppConfig.getConfigValue())) {
         Calendar.getInstance().get(11);
      }

   }

   /**
    * Level types outside 0..11 fall back to BeginnerGame while still passing the original type.
    * Counters are cleared before setup, and the remaining, mine and cell counts are read only
    * after setup has run.
    */
   final void createGame() {
      switch(this.levelType) {
      case 0:
         currentGame = new BeginnerGame(this, this.levelType, this.levelDifficulty);
         break;
      case 1:
         currentGame = new IntermediateGame(this, this.levelType, this.levelDifficulty);
         break;
      case 2:
         currentGame = new ExpertGame(this, this.levelType, this.levelDifficulty);
         break;
      case 3:
         currentGame = new LargeBoardGame(this, this.levelType, this.levelDifficulty);
         break;
      case 4:
         currentGame = new TimedGame(this, this.levelType, this.levelDifficulty);
         break;
      case 5:
         currentGame = new ChallengeGame(this, this.levelType, this.levelDifficulty);
         break;
      case 6:
         currentGame = new RotatingGame(this, this.levelType, this.levelDifficulty);
         break;
      case 7:
         currentGame = new FlagOnlyGame(this, this.levelType, this.levelDifficulty);
         break;
      case 8:
         currentGame = new PuzzleGame(this, this.levelType, this.levelDifficulty);
         break;
      case 9:
         currentGame = new ClassicGame(this, this.levelType, this.levelDifficulty);
         break;
      case 10:
         currentGame = new SurvivalGame(this, this.levelType, this.levelDifficulty);
         break;
      case 11:
         currentGame = new ShapeGame(this, this.levelType, this.levelDifficulty);
         break;
      default:
         currentGame = new BeginnerGame(this, this.levelType, this.levelDifficulty);
      }

      elapsedTime = 0L;
      pauseTime = 0L;
      moveCount = 0;
      hintCount = 0;
      currentGame.setup();
      this.remainingCells = currentGame.getRemainingCount();
      gameState = 1;
      mineTotal = currentGame.getMineCount();
      cellTotal = currentGame.getCellCount();
   }

   /**
    * Clears the static state shared with the view and renderer. onCreate calls this before
    * createGame, which sets currentGame again.
    */
   final void resetGame() {
      currentGame = null;
      rotationX = 0.0F;
      rotationY = 0.0F;
      rotationZ = 0.0F;
      touchX = 0.0F;
      touchY = 0.0F;
      touchDown = false;
      touchPending = false;
      inputLocked = false;
      paused = false;
      gameState = 0;
      moveCount = 0;
      mineTotal = 0;
      cellTotal = 0;
      hintCount = 0;
      elapsedTime = 0L;
      bestTime = 0L;
      pauseTime = 0L;
      GameRenderer.reset();
      resultShown = false;
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // The old background bitmap is released before the layout is inflated again.
      if(this.backgroundView != null) {
         this.backgroundView.setImageBitmap(null);
         this.backgroundView = null;
      }

      this.setContentView(LayoutRes.game);
      this.setupScreen(true);
      // Passing true makes the new buttons match the current gameState, so a finished game keeps
      // its result shown.
      this.initViews(true);
      // The first configuration change only creates the handler. Later changes post message 1
      // after 200 ms.
      if(configChangeHandler != null) {
         configChangeHandler.sendEmptyMessageDelayed(1, 200L);
      } else {
         configChangeHandler = new ConfigChangeHandler(this);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutRes.game);
      this.levelType = this.getIntent().getIntExtra("level_type", 0);
      this.levelDifficulty = this.getIntent().getIntExtra("level_difficulty", 0);
      // Type times three plus difficulty: type 4 with difficulty 2 gives 14.
      this.levelMode = this.levelType * 3 + this.levelDifficulty;
      this.setupScreen(false);
      this.initViews(false);
      this.resetGame();
      this.createGame();
      // The totals are set by createGame, so the suffixes can only be formatted after it.
      this.formatProgressTotal(cellTotal);
      this.formatFlagsTotal(mineTotal);
      this.handler = new Handler();
      LogUtil.log("[GameControl]", "onCreate - board=" + this.levelType + " mode=" + this.levelMode);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Static fields outlive the activity. Views and the game are dropped here so they stay
      // unreachable once it is destroyed.
      rotationX = 0.0F;
      rotationY = 0.0F;
      rotationZ = 0.0F;
      touchX = 0.0F;
      touchY = 0.0F;
      touchPending = false;
      this.levelType = 0;
      this.levelDifficulty = 0;
      currentGame = null;
      flagsText = null;
      timerText = null;
      progressText = null;
      pickButton = null;
      flagButton = null;
      rotateButton = null;
      this.screenView = null;
      this.backgroundView = null;
      this.handler = null;
      this.statusTask = null;
      this.idleTask = null;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back (4) and the D-pad keys (19..23) get default handling. Any other key toggles pause,
      // but only while gameState is 1 or 2. Returning true consumes every key.
      switch(keyCode) {
      case 4:
         super.onKeyDown(keyCode, event);
         break;
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
         super.onKeyDown(keyCode, event);
         break;
      default:
         if(gameState == 1 || gameState == 2) {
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

      // Cleared on every pause; onResume sets it again before starting a new status thread.
      running = false;
   }

   @Override
   protected void onResume() {
      super.onResume();
      if(this.screenView != null) {
         this.screenView.onResume();
      }

      // Set before the thread starts. Each resume starts a new thread running statusTask.
      running = true;
      (new Thread((ThreadGroup)null, this.statusTask, "mUpdateStatus")).start();
   }

}
