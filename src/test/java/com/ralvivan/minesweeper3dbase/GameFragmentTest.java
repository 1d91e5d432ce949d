package com.ralvivan.minesweeper3dbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvivan.minesweeper3dbase.board.Cube;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

	private ActivityController<FragmentActivity> controller;
	private FragmentActivity activity;
	private GameDriver game;

	private void open(int board, int difficulty) throws Exception {
		controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		activity = controller.get();
		Bundle args = new Bundle();
		args.putInt("level_type", board);
		args.putInt("level_difficulty", difficulty);
		GameFragment fragment = new GameFragment();
		fragment.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		GameDriver.settle();
		game = new GameDriver(activity.findViewById(ResourceIds.glSurface));
	}

	@After
	public void close() {
		if (controller != null) controller.pause().stop().destroy();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// Faces of the board in a given state (14 = mine), counting only faces still hidden
	private static int count(boolean mines) throws Exception {
		int n = 0;
		List<Cube> cells = GameDriver.cells();
		for (int t = 1; t < cells.size(); t++)
			for (int f = 0; f < 6; f++)
				if (cells.get(t).isActive(f) && !cells.get(t).isRevealed(f) && (cells.get(t).getState(f) == 14) == mines) n++;
		return n;
	}

	// The first hidden face whose state matches, as {tag, face}
	private static int[] find(int wanted) throws Exception {
		List<Cube> cells = GameDriver.cells();
		for (int t = 1; t < cells.size(); t++)
			for (int f = 0; f < 6; f++)
				if (cells.get(t).isActive(f) && !cells.get(t).isRevealed(f) && !cells.get(t).isFlagged(f)
						&& (wanted < 0 ? cells.get(t).getState(f) > 0 && cells.get(t).getState(f) <= 12 : cells.get(t).getState(f) == wanted))
					return new int[] { t, f };
		return null;
	}

	private void tap(int[] cell) {
		game.tap(cell[0], cell[1]);
	}

	@Test
	public void everyBoardStartsWithItsCountsAndTakesATap() throws Exception {
		for (int board = 0; board < 12; board++) {
			open(board, board % 3);
			int mines = count(true), safe = count(false);
			assertEquals("board " + board, "0/" + mines, text(ResourceIds.flags));
			assertEquals("board " + board, "0/" + safe, text(ResourceIds.progress));
			tap(find(-1));
			GameDriver.settle();
			assertEquals("board " + board, "1/" + safe, text(ResourceIds.progress));
			close();
		}
	}

	@Test
	public void revealingAnEmptyFaceFloods() throws Exception {
		open(0, 0);
		tap(find(0));
		GameDriver.settle();
		int revealed = Integer.parseInt(text(ResourceIds.progress).split("/")[0]);
		assertTrue(revealed > 1);
		assertEquals(count(false), Integer.parseInt(text(ResourceIds.progress).split("/")[1]) - revealed);
	}
}
