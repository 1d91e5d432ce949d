/*
 * Drives the 3D minesweeper game screen end to end under Robolectric. Each test opens a board
 * through AppDriver's menu, wraps the GL surface in a GameDriver, then taps, drags, slides or
 * pinches faces and checks the counters, result banner, mode buttons and stored records.
 * GameDriver.find picks a face by its state, and each gesture is followed by GameDriver.settle
 * before a view or the board is read. Board cells, zoom, the model matrix and the elapsed time are
 * read from statics that outlive a single test.
 */
package com.ralvivan.minesweeper3dbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralvivan.minesweeper3dbase.GameDriver.MINE;
import static com.ralvivan.minesweeper3dbase.GameDriver.NUMBER;
import static com.ralvivan.minesweeper3dbase.GameDriver.SAFE;
import static com.ralvivan.minesweeper3dbase.GameDriver.find;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.TestStatics;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.ScoreLookup;
import com.ralvivan.minesweeper3dbase.records.RecordManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralvivan.minesweeper3dbase") // the game's clock is the test's
public class GameFragmentTest {

	/**
	 * Indexed by difficulty 0 to 2; open clicks LEVELS[difficulty], so a difficulty outside that
	 * range throws before any game starts.
	 */
	private static final int[] LEVELS = { ResourceIds.button_easy, ResourceIds.button_medium, ResourceIds.button_hard };

	@Rule public final TestStatics statics = new TestStatics();
	/**
	 * Set by open and cleared by close; activity and game keep pointing at the last opened screen
	 * until the next open.
	 */
	private AppDriver app;
	private Activity activity;
	private GameDriver game;

	// As the app opens a game: the menu's play, the board, the difficulty
	private void open(int board, int difficulty, boolean signedIn) throws Exception {
		app = new AppDriver();
		activity = app.activity;
		// Signing in is needed by tests that read the play_games preferences, whose keys end with
		// the signed-in account's id.
		if (signedIn) {
			app.signIn(true);
			assertTrue(app.activity.isConnected());
		}
		app.openBoard(board);
		app.click(LEVELS[difficulty]);
		GameDriver.settle();
		game = new GameDriver(activity.findViewById(ResourceIds.glSurface));
	}

	private void open(int board, int difficulty) throws Exception {
		open(board, difficulty, false);
	}

	@After
	public void close() {
		// Runs after every test and also mid-test in the every-board loop; nulling app turns the
		// second call into a no-op instead of destroying an already destroyed controller.
		if (app != null) app.controller.pause().stop().destroy();
		app = null;
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// Faces of the board in a given state (14 = mine), counting only faces still hidden
	private static int count(boolean mines) throws Exception {
		int n = 0;
		List<Cube> cells = GameDriver.cells();
		// Index 0 of the cell list is skipped and each cube is checked on all six faces; inactive
		// and revealed faces never count, so before the first tap the two calls give the totals
		// the counters show after the slash.
		for (int t = 1; t < cells.size(); t++)
			for (int f = 0; f < 6; f++)
				if (cells.get(t).isActive(f) && !cells.get(t).isRevealed(f) && (cells.get(t).getState(f) == 14) == mines) n++;
		return n;
	}

	private int shown(int id) {
		// Takes the number before the slash of an "n/total" counter, e.g. "3/40" gives 3.
		return Integer.parseInt(text(id).split("/")[0]);
	}


	@Test
	public void everyBoardStartsWithItsCountsAndTakesATap() throws Exception {
		// Boards 0 to 11 each get difficulty board % 3, so every difficulty is played four times;
		// close ends each game before the next open replaces app.
		for (int board = 0; board < 12; board++) {
			open(board, board % 3);
			// Counted before any tap, when nothing is revealed or flagged, so these equal the
			// counters' totals.
			int mines = count(true), safe = count(false);
			assertEquals("board " + board, "0/" + mines, text(ResourceIds.flags));
			assertEquals("board " + board, "0/" + safe, text(ResourceIds.progress));
			// Revealing one numbered face raises progress by exactly one and leaves the total
			// unchanged.
			game.tap(find(NUMBER));
			GameDriver.settle();
			assertEquals("board " + board, "1/" + safe, text(ResourceIds.progress));
			close();
		}
	}

	@Test
	public void revealingAnEmptyFaceFloods() throws Exception {
		open(0, 0);
		// A face in state 0 has no neighbouring mines, so revealing it opens more than the tapped
		// face.
		game.tap(find(s -> s == 0));
		GameDriver.settle();
		int revealed = shown(ResourceIds.progress);
		assertTrue(revealed > 1);
		// Hidden non-mine faces plus the revealed count must add up to the total after the flood,
		// so no face is counted twice or lost.
		assertEquals(count(false), Integer.parseInt(text(ResourceIds.progress).split("/")[1]) - revealed);
	}

	@Test
	public void flagModeFlagsAndUnflagsAndTheCounterFollows() throws Exception {
		open(0, 0);
		int[] cell = find(SAFE);
		// Flag mode stays on for both taps, so the second tap on the same face removes the flag.
		app.click(ResourceIds.button_flag);
		game.tap(cell);
		GameDriver.settle();
		assertTrue(GameDriver.cells().get(cell[0]).isFlagged(cell[1]));
		assertEquals(1, shown(ResourceIds.flags));
		// The button backgrounds are compared by the drawable resource they were created from,
		// which tells the enabled flag image from the disabled pick image.
		assertEquals(AppResourceIds.mode_flag_enabled, shadowOf(activity.findViewById(ResourceIds.button_flag).getBackground()).getCreatedFromResId());
		assertEquals(AppResourceIds.mode_pick_disabled, shadowOf(activity.findViewById(ResourceIds.button_pick).getBackground()).getCreatedFromResId());
		game.tap(cell);
		GameDriver.settle();
		assertFalse(GameDriver.cells().get(cell[0]).isFlagged(cell[1]));
		assertEquals(0, shown(ResourceIds.flags));
	}

	@Test
	public void aFirstRevealOnAMineMovesTheMinesAndDropsTheFlags() throws Exception {
		open(0, 0);
		// One flag is placed before the first reveal so the test can see it dropped; pick mode is
		// restored before the mine is tapped.
		app.click(ResourceIds.button_flag);
		game.tap(find(SAFE));
		app.click(ResourceIds.button_pick);
		int[] mine = find(MINE);
		game.tap(mine);
		GameDriver.settle();
		// The tapped mine face comes back revealed while the result stays hidden: a first reveal
		// on a mine does not lose, and the flags counter is back at zero.
		assertTrue(GameDriver.cells().get(mine[0]).isRevealed(mine[1]));
		assertEquals(View.INVISIBLE, activity.findViewById(ResourceIds.result).getVisibility());
		assertEquals(0, shown(ResourceIds.flags));
	}

	@Test
	public void aChordOpensTheNeighboursOnlyWithTheRightFlags() throws Exception {
		open(0, 0);
		int[] number = find(NUMBER);
		// The first tap reveals the number; the second tap on it, with no flags around it, must
		// leave progress at 1.
		game.tap(number);
		game.tap(number);
		GameDriver.settle();
		assertEquals(1, shown(ResourceIds.progress));
		app.click(ResourceIds.button_flag);
		// Flags every remaining mine face; the loop ends only when find(MINE) returns null, so a
		// flagged mine must drop out of find's results.
		for (int[] mine = find(MINE); mine != null; mine = find(MINE)) game.tap(mine);
		app.click(ResourceIds.button_pick);
		// With the flags now matching, the same tap on the revealed number opens its neighbours
		// without hitting a mine.
		game.tap(number);
		GameDriver.settle();
		assertTrue(shown(ResourceIds.progress) > 1);
		assertEquals(View.INVISIBLE, activity.findViewById(ResourceIds.result).getVisibility());
	}

	@Test
	public void aMineEndsTheGameLostAndAgainStartsAFreshBoard() throws Exception {
		open(0, 0, true);
		// A numbered face is revealed first, so the following mine tap is not a first reveal and
		// loses.
		game.tap(find(NUMBER));
		game.tap(find(MINE));
		GameDriver.settle();
		TextView result = activity.findViewById(ResourceIds.result);
		assertEquals(View.VISIBLE, result.getVisibility());
		assertEquals(0xFFFF0000, result.getCurrentTextColor());
		assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.button_again).getVisibility());
		// Incremental achievement steps are kept under "steps/<achievement id>/<player id>"; one
		// loss adds one step to the explosion achievement.
		assertEquals(1, playGames().getInt("steps/" + activity.getString(AchievementIds.achievement_explosion) + "/" + player(), 0));
		// The old list is kept so the identity check can show that again replaced the board rather
		// than reusing it.
		List<Cube> lost = GameDriver.cells();
		app.click(ResourceIds.button_again);
		GameDriver.settle();
		assertNotSame(lost, GameDriver.cells());
		// After again the new board's hidden safe faces match the total, progress is back to zero,
		// the banner is hidden and the again button gone.
		assertEquals(count(false), Integer.parseInt(text(ResourceIds.progress).split("/")[1]));
		assertEquals(0, shown(ResourceIds.progress));
		assertEquals(View.INVISIBLE, result.getVisibility());
		assertEquals(View.GONE, activity.findViewById(ResourceIds.button_again).getVisibility());
		game.tap(find(NUMBER));
		GameDriver.settle();
		assertEquals(1, shown(ResourceIds.progress));
	}

	@Test
	public void revealingEverySafeFaceWinsAndRecordsTheTime() throws Exception {
		open(0, 0, true);
		game.tap(find(NUMBER));
		// Idling the main looper 12345 ms after the first reveal fixes the elapsed time the win
		// records and shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12345));
		GameDriver.settle();
		// Taps each safe face find still returns until none is left, which wins the game.
		for (int[] cell = find(SAFE); cell != null; cell = find(SAFE)) game.tap(cell);
		GameDriver.settle();
		TextView result = activity.findViewById(ResourceIds.result);
		assertEquals(View.VISIBLE, result.getVisibility());
		assertEquals(0xFF00B500, result.getCurrentTextColor());
		assertEquals("12.3", text(ResourceIds.timer));
		long time = GameFragment.elapsedMillis;
		// time / 100 == 123 pins the elapsed time to 12300 to 12399 ms, e.g. 12345 / 100 = 123,
		// matching the "12.3" on the timer.
		assertEquals(123, time / 100);
		// The best local record for level 1 is the win's exact time.
		assertEquals(time, RecordManager.queryBestRecord(activity, 1));
		String player = player();
		// Unlocked achievements are stored under "unlocked/<id>/<player id>"; the win unlocks the
		// ones ScoreLookup gives for (0, 0) and (1001, 0).
		assertTrue(playGames().getBoolean("unlocked/" + activity.getString(ScoreLookup.achievementIdFor(0, 0)) + "/" + player, false));
		assertTrue(playGames().getBoolean("unlocked/" + activity.getString(ScoreLookup.achievementIdFor(1001, 0)) + "/" + player, false));
		app.controller.pause().resume(); // the upload on resume does not send the win again
		TestStatics.drainAsyncTasks();
		// After the resume the steps for (1000, 0) are still 1, and the leaderboard score equals
		// the win's time.
		assertEquals(1, playGames().getInt("steps/" + activity.getString(ScoreLookup.achievementIdFor(1000, 0)) + "/" + player, 0));
		assertEquals(time, playGames().getLong("score/" + activity.getString(ScoreLookup.leaderboardIdFor(0, 0)) + "/" + player, 0));
		// Back returns to the difficulty screen, whose easy record now starts with the won time.
		activity.onBackPressed();
		AppDriver.idle();
		TextView best = activity.findViewById(ResourceIds.user_record_easy);
		assertTrue(best.isShown());
		assertTrue(best.getText().toString(), best.getText().toString().startsWith("12.3"));
	}

	private SharedPreferences playGames() {
		return activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
	}

	private String player() {
		return GoogleSignIn.getLastSignedInAccount(activity).getId();
	}

	@Test
	public void aDragRotatesTheBoardAndRevealsNothing() throws Exception {
		open(0, 0);
		// Cloned because modelMatrix is a static array; without a copy, before would be the same
		// array and always equal afterwards.
		float[] before = GameRenderer.modelMatrix.clone();
		int[] cell = find(SAFE);
		// Drags 120 px starting on a safe face.
		game.drag(cell[0], cell[1], 120);
		GameDriver.settle();
		assertFalse(Arrays.equals(before, GameRenderer.modelMatrix));
		assertFalse(GameDriver.cells().get(cell[0]).isRevealed(cell[1]));
		assertEquals(0, shown(ResourceIds.progress));
	}

	@Test
	public void aTouchThatLiftsOnAnotherFaceRevealsNothing() throws Exception {
		open(0, 0);
		// The touch starts on a numbered face and lifts on an empty one; neither face may be
		// revealed.
		int[] empty = find(s -> s == 0);
		game.slide(find(NUMBER), empty);
		GameDriver.settle();
		assertFalse(GameDriver.cells().get(empty[0]).isRevealed(empty[1]));
		assertEquals(0, shown(ResourceIds.progress));
	}

	@Test
	public void spreadingTwoFingersZoomsInAndRevealsNothing() throws Exception {
		GameFragment.zoom = GameView.zoomMin; // as the app starts: the static keeps an earlier test's pinch
		open(0, 0);
		game.pinch(find(NUMBER), 100, 140); // each finger moves 40 px: too little to rotate
		GameDriver.settle();
		// Zoom must have grown from its minimum and still be within zoomMax.
		assertTrue(GameFragment.zoom > GameView.zoomMin && GameFragment.zoom <= GameView.zoomMax);
		assertEquals(0, shown(ResourceIds.progress));
	}
}
