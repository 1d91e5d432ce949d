/*
 * Starts the older screens directly by intent and follows them from board choice to a finished
 * game. BoardSelect passes the board index to DifficultySelect, which shows local and remote best
 * times and passes level type and difficulty on to GameControl, played through GameDriver like the
 * newer game screen. Async tasks run inline on the caller, so records and sign-in results are in
 * place by the next assertion. Local times are written with TimeRecords before a screen starts,
 * because the screen reads them when it is created or started again.
 */
package com.ralvivan.minesweeper3dbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralvivan.minesweeper3dbase.GameDriver.NUMBER;
import static com.ralvivan.minesweeper3dbase.GameDriver.MINE;
import static com.ralvivan.minesweeper3dbase.GameDriver.SAFE;
import static com.ralvivan.minesweeper3dbase.GameDriver.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.TestStatics;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.ralvivan.minesweeper3dbase.board.MineBoard;
import com.ralvivan.minesweeper3dbase.board.ScoreLookup;
import com.ralvivan.minesweeper3dbase.board2.CrossBoard;
import com.ralvivan.minesweeper3dbase.records.RecordManager;
import com.ralvivan.minesweeper3dbase.records.TimeRecords;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Locale;

/** The older version's screens, each started by its intent: BoardSelect, DifficultySelect, GameControl. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralvivan.minesweeper3dbase") // the game's clock (and so its mines) is the test's
public class OldScreensTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	@Rule public final TestStatics statics = new TestStatics();

	@Before
	public void inlineTasks() {
		// Every AsyncTask runs inline on the calling thread, so a screen's background loads finish
		// inside the lifecycle call that starts them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private DifficultySelect difficulty(int board) {
		// The board index travels as the "board_selected" extra; idling afterwards lets posted
		// view updates run before the helper returns.
		Intent i = new Intent(ctx, DifficultySelect.class).putExtra("board_selected", board);
		DifficultySelect a = Robolectric.buildActivity(DifficultySelect.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Unlike GameFragmentTest's helper of the same name, this returns a view's visibility, not a
	 * counter.
	 */
	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void boardButtonsOpenTheirDifficulty() {
		BoardSelect a = Robolectric.buildActivity(BoardSelect.class).setup().get();
		// AppDriver.BOARDS holds the twelve board button ids in board order, and each button must
		// pass its own index.
		int[] ids = AppDriver.BOARDS;
		for (int b = 0; b < 12; b++) {
			assertEquals("board " + b, View.VISIBLE, shown(a, ids[b]));
			Intent next = click(a, ids[b]);
			assertEquals(DifficultySelect.class.getName(), next.getComponent().getClassName());
			assertEquals(b, next.getIntExtra("board_selected", -1));
		}
	}

	@Test
	public void localBestTimesShowAndDifficultiesStartTheGame() {
		// Two times are saved for board 3 medium and the screen shows 12.345, so the lower time is
		// the one kept; easy, never saved, reads as not cleared.
		TimeRecords.save(ctx, MineBoard.levelIdFor(3, 1), 23456);
		TimeRecords.save(ctx, MineBoard.levelIdFor(3, 1), 12345);
		DifficultySelect a = difficulty(3);
		assertEquals(ctx.getString(AchievementIds.not_cleared_yet), text(a, ResourceIds.user_record_easy));
		assertEquals("12.345 " + ctx.getString(AchievementIds.seconds), text(a, ResourceIds.user_record_medium));
		assertEquals(View.GONE, shown(a, ResourceIds.container_buy));
		// signed out: the sign-in button instead of the Play Games buttons
		assertEquals(View.VISIBLE, shown(a, ResourceIds.sign_in_button));
		assertEquals(View.GONE, shown(a, ResourceIds.button_ranking_easy));
		int[] buttons = {ResourceIds.button_easy, ResourceIds.button_medium, ResourceIds.button_hard};
		for (int d = 0; d < 3; d++) {
			Intent next = click(a, buttons[d]);
			assertEquals(GameControl.class.getName(), next.getComponent().getClassName());
			// Each difficulty button starts GameControl with the board as level type and its own
			// index 0 to 2 as difficulty.
			assertEquals(3, next.getIntExtra("level_type", -1));
			assertEquals(d, next.getIntExtra("level_difficulty", -1));
		}
	}

	@Test
	public void premiumBoardsOfferTheStoreListing() {
		// Boards 10 and 11 show the buy container in place of the difficulty buttons and the
		// sign-in button.
		for (int board = 10; board < 12; board++) {
			DifficultySelect a = difficulty(board);
			assertEquals(View.VISIBLE, shown(a, ResourceIds.container_buy));
			assertEquals(View.GONE, shown(a, ResourceIds.container_difficulty));
			assertEquals(View.GONE, shown(a, ResourceIds.sign_in_button));
			Intent buy = click(a, ResourceIds.button_buy);
			assertEquals(Intent.ACTION_VIEW, buy.getAction());
			assertEquals("market://details?id=com.mines3d", buy.getDataString());
		}
	}

	@Test
	public void signedInPlayerSeesRanksAndTheBetterTime() {
		// Local times of 15000 ms for easy and 5000 ms for medium, to be compared with remote
		// scores of 9000 and 7000.
		int easy = MineBoard.levelIdFor(2, 0), medium = MineBoard.levelIdFor(2, 1);
		TimeRecords.save(ctx, easy, 15000);
		TimeRecords.save(ctx, medium, 5000);
		ActivityController<DifficultySelect> c = Robolectric.buildActivity(DifficultySelect.class,
				new Intent(ctx, DifficultySelect.class).putExtra("board_selected", 2)).setup();
		DifficultySelect a = c.get();
		// the sign-in button asks the host's sign-in screen, which answers with the account
		Intent signIn = click(a, ResourceIds.sign_in_button);
		// The started sign-in intent is fed back as its own RESULT_OK result data.
		shadowOf(a).receiveResult(signIn, Activity.RESULT_OK, signIn);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, shown(a, ResourceIds.sign_in_button));
		assertEquals(View.VISIBLE, shown(a, ResourceIds.button_ranking_easy));
		// scores reach the leaderboards; the screen shows them when it starts again
		Games.getLeaderboardsClient(ctx, GoogleSignIn.getLastSignedInAccount(ctx)).submitScore(ctx.getString(ScoreLookup.leaderboardIdFor(2, 0)), 9000);
		Games.getLeaderboardsClient(ctx, GoogleSignIn.getLastSignedInAccount(ctx)).submitScore(ctx.getString(ScoreLookup.leaderboardIdFor(2, 1)), 7000);
		// Pause, stop, restart, start and resume, in that order, is the lifecycle a returning
		// screen goes through.
		c.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		String seconds = " " + ctx.getString(AchievementIds.seconds);
		// a better remote time is kept locally; a worse one leaves the local time shown
		assertEquals("9.000" + seconds, text(a, ResourceIds.user_record_easy));
		// The remote 9000 beats the local 15000, so it is also written to the local record; medium
		// keeps 5000 because 7000 is slower.
		assertEquals(9000, RecordManager.queryBestRecord(ctx, easy));
		assertEquals("5.000" + seconds, text(a, ResourceIds.user_record_medium));
		// The easy ranking shows first place followed by a comma and a space.
		assertEquals("1st " + ctx.getString(AchievementIds.place) + ", ", text(a, ResourceIds.user_ranking_easy));
		assertEquals(ctx.getString(AchievementIds.not_cleared_yet), text(a, ResourceIds.user_record_hard));
		// The medium ranking button opens the leaderboard with that level's id as
		// "leaderboard_id".
		Intent board = click(a, ResourceIds.button_ranking_medium);
		assertEquals(ctx.getString(ScoreLookup.leaderboardIdFor(2, 1)), board.getStringExtra("leaderboard_id"));
	}

	@Test
	public void gameControlPlaysToALossThenAgainToAWin() throws Exception {
		ActivityController<GameControl> c = Robolectric.buildActivity(GameControl.class,
				new Intent(ctx, GameControl.class).putExtra("level_type", 4).putExtra("level_difficulty", 1)).setup();
		GameControl a = c.get();
		GameDriver game = new GameDriver(a.findViewById(ResourceIds.glSurface));
		// Level type 4 with difficulty 1 must build a CrossBoard as the static GameFragment.board.
		assertTrue(GameFragment.board instanceof CrossBoard);
		game.tap(find(NUMBER));
		// The number tap is the first reveal, so the mine tap after it ends the game lost.
		game.tap(find(MINE));
		GameDriver.settle();
		assertEquals(View.VISIBLE, shown(a, ResourceIds.result));
		assertEquals(ctx.getString(StringResources.result_failure1).toUpperCase(Locale.ENGLISH), text(a, ResourceIds.result));
		assertEquals(View.VISIBLE, shown(a, ResourceIds.button_again));
		click(a, ResourceIds.button_again);
		GameDriver.settle();
		assertEquals(View.INVISIBLE, shown(a, ResourceIds.result));
		assertEquals(View.GONE, shown(a, ResourceIds.button_again));
		// After again, progress counts from zero against GameFragment.totalCells.
		assertEquals("0/" + GameFragment.totalCells, text(a, ResourceIds.progress));
		game.tap(find(NUMBER));
		// Idling 12345 ms after the first reveal advances the game clock the timer and record use.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12345));
		GameDriver.settle();
		for (int[] cell = find(SAFE); cell != null; cell = find(SAFE)) game.tap(cell);
		GameDriver.settle();
		assertEquals(ctx.getString(StringResources.result_success2).toUpperCase(Locale.ENGLISH), text(a, ResourceIds.result));
		assertEquals(View.VISIBLE, shown(a, ResourceIds.button_again));
		long time = GameFragment.elapsedMillis;
		// The timer shows whole seconds and one tenth: 12345 ms gives 12345 / 1000 = 12 and 12345
		// % 1000 / 100 = 3, so "12.3".
		assertEquals(time / 1000 + "." + time % 1000 / 100, text(a, ResourceIds.timer));
		assertEquals(time, RecordManager.queryBestRecord(ctx, MineBoard.levelIdFor(4, 1)));
		// turning the device keeps the board, its counters and the result
		String progress = text(a, ResourceIds.progress);
		// The board object and progress text are taken before the change so the rebuilt activity
		// can be compared against them.
		MineBoard board = GameFragment.board;
		Configuration turned = new Configuration(a.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		c.configurationChange(turned);
		GameDriver.settle();
		// assertSame shows the configuration change kept the very same static board instead of
		// building a new one.
		assertSame(board, GameFragment.board);
		assertEquals(progress, text(c.get(), ResourceIds.progress));
		assertEquals(View.VISIBLE, shown(c.get(), ResourceIds.result));
		// The controller is torn down here since this class has no @After that does it.
		c.pause().stop().destroy();
	}
}
