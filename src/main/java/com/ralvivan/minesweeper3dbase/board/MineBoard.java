/*
 * Runs a minesweeper game on a board of cubes, where each of a cube's six faces is its own
 * mine-or-hint square. The constructor reads preferences and fills shared static state from one
 * board-shape class chosen by level type: the sizes, the cells list and a 3D grid of tags into
 * that list. draw later uses the same type to pick the drawing class. generate or generateAt
 * places mines, then gives each face a hint counted from the neighbours that the collectNeighbors
 * methods gather through probeCell. Taps enter through onTap and onReveal, which reveal faces,
 * chord through openNeighbors, flood empty areas through floodReveal's queue and set
 * GameFragment's game state.
 */
package com.ralvivan.minesweeper3dbase.board;

import android.content.Context;
import android.os.Vibrator;
import android.preferences.PreferencesManager;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.common.AppSettings;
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

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * All board fields below are static and the constructor overwrites them, so every instance works
 * on the most recently built board. Tags in grid are 1-based indexes into cells.
 */
public class MineBoard extends ScoreLookup {

	/**
	 * Android vibration pattern: wait 0 ms, then vibrate 20 ms. It is passed with repeat index -1,
	 * so it plays once; onReveal uses it for a tap on a face not yet revealed.
	 */
	private static final long[] tapVibrationPattern = { 0, 20 };
	/**
	 * Same pattern form with a 900 ms pulse, played whenever a reveal returns 15, both in onReveal
	 * and in probeCell.
	 */
	private static final long[] explosionVibrationPattern = { 0, 900 };
	// Open GL
	private static float[] fogColor = { 0, 0, 0, 1 };
	/**
	 * Linear fog distances that applyFog hands to GL_FOG_START and GL_FOG_END.
	 */
	protected static float fogStart = 0;
	protected static float fogEnd = 0;
	/**
	 * Read from preferences in the constructor; it gates the tap pulse and both explosion pulses.
	 */
	public static boolean vibrateEnabled = false;

	/**
	 * Read from preferences in the constructor; applyFog sets fog parameters only while this is
	 * true.
	 */
	public static boolean fogEnabled = false;

	// Settings
	public static boolean flagEnabled = false;

	// Board data
	private static int cellCount = 0;
	/**
	 * Grid dimensions; the full-grid walks loop over them, and the sum methods pass them as width,
	 * height and depth for every bounds test.
	 */
	private static int sizeX = 0;
	private static int sizeY = 0;
	private static int sizeZ = 0;
	/**
	 * Cube objects looked up by tag; every public entry range-checks tags to 1..cellCount and
	 * placeMines draws from the same range, so index 0 is not reached through those paths.
	 */
	private static ArrayList<Cube> cells = null;
	/**
	 * Work queue of tags shared by floodReveal and openNeighbors, paired index by index with
	 * pendingActions. Each method clears both lists before use, so the two must not run
	 * interleaved.
	 */
	private static ArrayList<Integer> pendingCells = null;
	/**
	 * Face index 0..5 for the tag at the same position in pendingCells.
	 */
	private static ArrayList<Integer> pendingActions = null;
	/**
	 * False until the first onReveal on a new board; that first call may move the mines away from
	 * the tapped face.
	 */
	private static boolean firstMoveDone = false;

	/**
	 * grid[x][y][z] holds the tag of the cube at that position. hasCell treats only -1 as no cube,
	 * while probeCell and the full-grid walks skip both -1 and 0.
	 */
	private static int[][][] grid = null;

	protected static int levelId = 0;
	/**
	 * Level type copied from the constructor, which draw uses to pick the drawing class; the -1 it
	 * holds before any constructor runs falls to draw's default branch.
	 */
	protected static int renderMode = -1;
	/**
	 * Number of mines placeMines places; its loop ends only after that many setQuestion calls have
	 * returned true.
	 */
	protected static int mineCount = 0;
	protected static int safeFaceCount = 0;
	protected static float offsetX = 0;
	protected static float offsetY = 0;
	protected static float offsetZ = 0;
	/**
	 * Android context used to reach the vibrator service; the constructor stores it in this shared
	 * field.
	 */
	protected static Context context = null;

	public int getLevelId() {
		return levelId;
	}

	/**
	 * Overwrites all static board state, so an earlier MineBoard also sees this board afterwards.
	 * cellCount has to match the tags that the chosen board class writes into grid, because taps
	 * are range-checked against it and placeMines draws tags from 1..cellCount.
	 */
	public MineBoard(Context context, int cellCount, int sizeX, int sizeY,
			int sizeZ, int levelType) {
		MineBoard.context = context;

		PreferencesManager.isSoundEnabled(MineBoard.context,
				AppSettings.getPrefsName());
		vibrateEnabled = PreferencesManager.isVibrateEnabled(
				MineBoard.context, AppSettings.getPrefsName());

		fogEnabled = PreferencesManager.isFogEnabled(MineBoard.context,
				AppSettings.getPrefsName());
		flagEnabled = PreferencesManager.isFlagEnabled(MineBoard.context,
				AppSettings.getPrefsName());
		// Cleared so that the first reveal on this new board can relocate mines again.
		firstMoveDone = false;
		MineBoard.cellCount = cellCount;
		MineBoard.renderMode = levelType;
		MineBoard.sizeX = sizeX;
		MineBoard.sizeY = sizeY;
		MineBoard.sizeZ = sizeZ;
		// Fresh queues for this board; floodReveal and openNeighbors clear them again on each use.
		pendingCells = new ArrayList<>();
		pendingActions = new ArrayList<>();

		// cells and grid must come from the same board class, because grid entries are tags into
		// that class's cell list. Level type 0 and any unlisted type use BoxBoard.
		switch (levelType) {
		case 5:
			cells = PeaksBoard.createCells();
			grid = PeaksBoard.createGrid();
			break;
		case 1:
			cells = PyramidBoard.createCells();
			grid = PyramidBoard.createGrid();
			break;
		case 0:
			cells = BoxBoard.createCells();
			grid = BoxBoard.createGrid();
			break;
		case 2:
			cells = Almost2DBoard.createCells();
			grid = Almost2DBoard.createGrid();
			break;
		case 4:
			cells = CrossBoard.createCells();
			grid = CrossBoard.createGrid();
			break;
		case 3:
			cells = RoomBoard.createCells();
			grid = RoomBoard.createGrid();
			break;
		case 7:
			cells = HolesBoard.createCells();
			grid = HolesBoard.createGrid();
			break;
		case 8:
			cells = StairsBoard.createCells();
			grid = StairsBoard.createGrid();
			break;
		case 9:
			cells = DiamondBoard.createCells();
			grid = DiamondBoard.createGrid();
			break;
		case 10:
			cells = PlusesBoard.createCells();
			grid = PlusesBoard.createGrid();
			break;
		case 11:
			cells = HoneyHiveBoard.createCells();
			grid = HoneyHiveBoard.createGrid();
			break;
		case 6:
			cells = DrillBoxBoard.createCells();
			grid = DrillBoxBoard.createGrid();
			break;
		default:
			cells = BoxBoard.createCells();
			grid = BoxBoard.createGrid();
			break;
		}
	}

	/**
	 * Calls reset on each cube in grid, skipping -1 and 0 entries. onReveal runs this before
	 * placing mines a second time on the first move, so the new placement starts from reset cubes.
	 */
	private void resetAllCells() {
		for (int x = 0; x < sizeX; x++)
			for (int y = 0; y < sizeY; y++)
				for (int z = 0; z < sizeZ; z++)
					if (grid[x][y][z] != -1 && grid[x][y][z] != 0)
						cells.get(grid[x][y][z]).reset();
	}

	/**
	 * Calls recountRevealed on every cube found in grid. It is static because probeCell, itself
	 * static, calls it when a flood or chord reveal returns 15; onReveal calls it for the same
	 * result.
	 */
	private static void revealAllMines() {
		for (int x = 0; x < sizeX; x++)
			for (int y = 0; y < sizeY; y++)
				for (int z = 0; z < sizeZ; z++)
					if (grid[x][y][z] != -1 && grid[x][y][z] != 0)
						cells.get(grid[x][y][z]).recountRevealed();
	}

	/**
	 * Writes into each active face the number of neighbour entries that countMineTags counts,
	 * using useMode 1 with no revealing. Faces 0 and 2 count in the x/z plane, 1 and 3 in the y/z
	 * plane, and 4 and 5 in the x/y plane. It must run after placeMines, as generate and
	 * generateAt ensure, because it reads the face states placement left behind.
	 */
	private void computeHints() {
		for (int x = 0; x < sizeX; x++)
			for (int y = 0; y < sizeY; y++)
				for (int z = 0; z < sizeZ; z++)
					if (grid[x][y][z] != -1 && grid[x][y][z] != 0) {
						// Example: if the eight direction lists for face 0 contain two entries
						// equal to 14 between them, face 0 gets state 2.
						Cube cube = cells.get(grid[x][y][z]);
						if (cube.isActive(0))
							cube.setState(
									0,
									sumNeighborCountsZ(x, y, z, 0, false, 1));
						if (cube.isActive(1))
							cube.setState(
									1,
									sumNeighborCountsY(x, y, z, 1, false, 1));
						if (cube.isActive(2))
							cube.setState(
									2,
									sumNeighborCountsZ(x, y, z, 2, false, 1));
						if (cube.isActive(3))
							cube.setState(
									3,
									sumNeighborCountsY(x, y, z, 3, false, 1));
						if (cube.isActive(4))
							cube.setState(
									4,
									sumNeighborCountsX(x, y, z, 4, false, 1));
						if (cube.isActive(5))
							cube.setState(
									5,
									sumNeighborCountsX(x, y, z, 5, false, 1));
					}
	}

	// Reveals the neighbours of every queued empty face until the queue is empty
	private void floodReveal(int tag, int myFacingPerspective) {
		// Out-of-range tags do nothing. The starting face is the first queue entry and its
		// neighbours are revealed. probeCell appends each neighbour whose state is 0, so the loop
		// continues until no new empty faces turn up.
		if (tag > 0 && tag <= cellCount) {
			pendingCells.clear();
			pendingActions.clear();
			pendingCells.add(tag);
			pendingActions.add(myFacingPerspective);
			while (pendingCells.size() > 0) {
				// The head tag's position is found by scanning the whole grid, and found stops the
				// scan at the first match. A tag that is not in grid is simply dropped from the
				// queue.
				boolean found = false;
				for (int x = 0; x < sizeX && !found; x++)
					for (int y = 0; y < sizeY && !found; y++)
						for (int z = 0; z < sizeZ && !found; z++)
							if (grid[x][y][z] == pendingCells.get(0)) {
								// The sum is ignored; the call runs only for probeCell's side
								// effects with isForFloodReveal true, which reveal hidden
								// unflagged neighbours and queue the empty ones. Faces map to
								// planes the same way as in computeHints.
								switch (pendingActions.get(0).intValue()) {
								case 0:
									sumNeighborCountsZ(x, y, z, pendingActions
											.get(0).intValue(), true, 1);
									break;
								case 1:
									sumNeighborCountsY(x, y, z, pendingActions
											.get(0).intValue(), true, 1);
									break;
								case 2:
									sumNeighborCountsZ(x, y, z, pendingActions
											.get(0).intValue(), true, 1);
									break;
								case 3:
									sumNeighborCountsY(x, y, z, pendingActions
											.get(0).intValue(), true, 1);
									break;
								case 4:
									sumNeighborCountsX(x, y, z, pendingActions
											.get(0).intValue(), true, 1);
									break;
								case 5:
									sumNeighborCountsX(x, y, z, pendingActions
											.get(0).intValue(), true, 1);
									break;
								}
								found = true;
							}
				// The head is removed only after probing, because probeCell appends to these same
				// lists during the scan.
				pendingCells.remove(0);
				pendingActions.remove(0);
			}
		}
	}

	// Places mineCount mines at random faces, never on the given face
	private void placeMines(int myTag, int myFacingPerspective) {
		// The current time is stored in GameFragment.pausedAt and also seeds Random, so two
		// placements seeded in the same millisecond on the same board produce the same draws.
		GameFragment.pausedAt = System.currentTimeMillis();
		Random random = new Random(GameFragment.pausedAt);
		int mines = 0;
		while (mines < mineCount) {
			// Draws a tag in 1..cellCount and a face in 0..5; with cellCount 27, nextInt(27)+1
			// yields 1..27.
			int nextTag = random.nextInt(cellCount) + 1;
			int nextPerspective = random.nextInt(6);
			// generateAt excludes the tapped face here. generate passes (0, 0), and tag 0 is never
			// drawn, so it excludes nothing. A draw counts only when setQuestion returns true;
			// otherwise the loop draws again.
			if ((nextTag != myTag || nextPerspective != myFacingPerspective)
					&& cells.get(nextTag).setQuestion(nextPerspective))
				mines++;
		}
	}

	/**
	 * Probes the diagonal at x+1, z-1 in the x/z plane. At the x==width-1, z==0 corner it probes
	 * nothing. On one edge it probes a single face across the open edge. Inside the board, a
	 * missing diagonal cube leads to face 3 at z-1 and face 4 at x+1; otherwise it probes the
	 * diagonal cube's same face plus its faces 5 and 1.
	 */
	public static int[] collectNeighborsNorth(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		// Unused slots stay -1, which neither countMineTags nor countFlagTags matches, so padding
		// never adds to a sum.
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		int s = width - 1;
		// Example with width 3: at x=2, z=1 only the second branch runs, giving {probe of face 3
		// at (2, y, 0), -1, -1, -1, -1}.
		if (x == s && z == 0)
			list[0] = -1;
		else if (x == s && z - 1 >= 0) {
			list[0] = probeCell(x, y, z - 1, 3, isForFloodReveal, useMode);
		} else if (x + 1 <= s && z == 0) {
			list[0] = probeCell(x + 1, y, z, 4, isForFloodReveal, useMode);
		} else {
			// Both coordinates are in range here, because the branches above have taken every edge
			// case; hasCell does no bounds checking of its own.
			if (!hasCell(x + 1, y, z - 1)) {
				list[0] = probeCell(x, y, z - 1, 3, isForFloodReveal, useMode);
				list[1] = probeCell(x + 1, y, z, 4, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x + 1, y, z - 1, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x + 1, y, z - 1, 5, isForFloodReveal,
						useMode);
				list[2] = probeCell(x + 1, y, z - 1, 1, isForFloodReveal,
						useMode);
			}
			// For faces 0 and 2, entries 3 and 4 add faces 1 and 5 of the diagonal cube one layer
			// up (face 0) or down (face 2) in y, if that cube exists.
			if (facingPerspective == 0 && y + 1 <= height - 1
					&& hasCell(x + 1, y + 1, z - 1)) {
				list[3] = probeCell(x + 1, y + 1, z - 1, 1, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y + 1, z - 1, 5, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 2 && y - 1 >= 0
					&& hasCell(x + 1, y - 1, z - 1)) {
				list[3] = probeCell(x + 1, y - 1, z - 1, 1, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y - 1, z - 1, 5, isForFloodReveal,
						useMode);
			}
		}
		return list;
	}

	/**
	 * Straight neighbour at x-1. At x==0, or when no cube sits at x-1, it probes face 1 of the
	 * same cube. Otherwise it probes the same face of the x-1 cube, with a fallback to three faces
	 * of a shifted cube when that probe gives -1.
	 */
	public static int[] collectNeighborsWest(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1 };
		if (x == 0)
			list[0] = probeCell(x, y, z, 1, isForFloodReveal, useMode);
		else if (!hasCell(x - 1, y, z))
			list[0] = probeCell(x, y, z, 1, isForFloodReveal, useMode);
		else {
			list[0] = probeCell(x - 1, y, z, facingPerspective,
					isForFloodReveal, useMode);
			// probeCell returns -1 for grid entries -1 or 0, and in useMode 2 also for an
			// unflagged face. In flag counting, an unflagged straight neighbour therefore also
			// leads to these probes, which overwrite list[0].
			if (list[0] == -1) {
				// The fallback cube is shifted by y+1 for face 0, y-1 for face 2, z-1 for face 4
				// and z+1 for face 5; faces 1 and 3 have no fallback.
				if (facingPerspective == 0 && y + 1 <= height - 1) {
					list[0] = probeCell(x - 1, y + 1, z, 3, isForFloodReveal,
							useMode);
					list[1] = probeCell(x - 1, y + 1, z, 4, isForFloodReveal,
							useMode);
					list[2] = probeCell(x - 1, y + 1, z, 5, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 2 && y - 1 >= 0) {
					list[0] = probeCell(x - 1, y - 1, z, 3, isForFloodReveal,
							useMode);
					list[1] = probeCell(x - 1, y - 1, z, 4, isForFloodReveal,
							useMode);
					list[2] = probeCell(x - 1, y - 1, z, 5, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 4 && z - 1 >= 0) {
					list[0] = probeCell(x - 1, y, z - 1, 3, isForFloodReveal,
							useMode);
					list[1] = probeCell(x - 1, y, z - 1, 0, isForFloodReveal,
							useMode);
					list[2] = probeCell(x - 1, y, z - 1, 2, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 5 && z + 1 <= depth - 1) {
					list[0] = probeCell(x - 1, y, z + 1, 3, isForFloodReveal,
							useMode);
					list[1] = probeCell(x - 1, y, z + 1, 0, isForFloodReveal,
							useMode);
					list[2] = probeCell(x - 1, y, z + 1, 2, isForFloodReveal,
							useMode);
				}
			}
		}
		return list;
	}

	/**
	 * Mirror of collectNeighborsWest at x+1. The edge face is face 3 of the same cube, and the
	 * fallback probes faces 1, 4 and 5 (faces 1, 0 and 2 for facings 4 and 5) of the shifted cube.
	 */
	public static int[] collectNeighborsEast(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1 };
		if (x == width - 1)
			list[0] = probeCell(x, y, z, 3, isForFloodReveal, useMode);
		else if (!hasCell(x + 1, y, z))
			list[0] = probeCell(x, y, z, 3, isForFloodReveal, useMode);
		else {
			list[0] = probeCell(x + 1, y, z, facingPerspective,
					isForFloodReveal, useMode);
			if (list[0] == -1) {
				if (facingPerspective == 0 && y + 1 <= height - 1) {
					list[0] = probeCell(x + 1, y + 1, z, 1, isForFloodReveal,
							useMode);
					list[1] = probeCell(x + 1, y + 1, z, 4, isForFloodReveal,
							useMode);
					list[2] = probeCell(x + 1, y + 1, z, 5, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 2 && y - 1 >= 0) {
					list[0] = probeCell(x + 1, y - 1, z, 1, isForFloodReveal,
							useMode);
					list[1] = probeCell(x + 1, y - 1, z, 4, isForFloodReveal,
							useMode);
					list[2] = probeCell(x + 1, y - 1, z, 5, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 4 && z - 1 >= 0) {
					list[0] = probeCell(x + 1, y, z - 1, 1, isForFloodReveal,
							useMode);
					list[1] = probeCell(x + 1, y, z - 1, 0, isForFloodReveal,
							useMode);
					list[2] = probeCell(x + 1, y, z - 1, 2, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 5 && z + 1 <= depth - 1) {
					list[0] = probeCell(x + 1, y, z + 1, 1, isForFloodReveal,
							useMode);
					list[1] = probeCell(x + 1, y, z + 1, 0, isForFloodReveal,
							useMode);
					list[2] = probeCell(x + 1, y, z + 1, 2, isForFloodReveal,
							useMode);
				}
			}
		}
		return list;
	}

	/**
	 * Straight neighbour at y+1. On the y==height-1 layer, or with no cube above, it probes face 0
	 * of the same cube. The fallback shifts the probed cube by x-1, x+1, z-1 or z+1 for faces 1,
	 * 3, 4 and 5.
	 */
	public static int[] collectNeighborsSouth(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1 };
		if (y == height - 1)
			list[0] = probeCell(x, y, z, 0, isForFloodReveal, useMode);
		else if (!hasCell(x, y + 1, z))
			list[0] = probeCell(x, y, z, 0, isForFloodReveal, useMode);
		else {
			list[0] = probeCell(x, y + 1, z, facingPerspective,
					isForFloodReveal, useMode);
			if (list[0] == -1) {
				if (facingPerspective == 1 && x - 1 >= 0) {
					list[0] = probeCell(x - 1, y + 1, z, 2, isForFloodReveal,
							useMode);
					list[1] = probeCell(x - 1, y + 1, z, 4, isForFloodReveal,
							useMode);
					list[2] = probeCell(x - 1, y + 1, z, 5, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 3 && x + 1 <= width - 1) {
					list[0] = probeCell(x + 1, y + 1, z, 2, isForFloodReveal,
							useMode);
					list[1] = probeCell(x + 1, y + 1, z, 4, isForFloodReveal,
							useMode);
					list[2] = probeCell(x + 1, y + 1, z, 5, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 4 && z - 1 >= 0) {
					list[0] = probeCell(x, y + 1, z - 1, 2, isForFloodReveal,
							useMode);
					list[1] = probeCell(x, y + 1, z - 1, 1, isForFloodReveal,
							useMode);
					list[2] = probeCell(x, y + 1, z - 1, 3, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 5 && z + 1 <= depth - 1) {
					list[0] = probeCell(x, y + 1, z + 1, 2, isForFloodReveal,
							useMode);
					list[1] = probeCell(x, y + 1, z + 1, 1, isForFloodReveal,
							useMode);
					list[2] = probeCell(x, y + 1, z + 1, 3, isForFloodReveal,
							useMode);
				}
			}
		}
		return list;
	}

	/**
	 * Diagonal at y+1, z+1 in the y/z plane. The corner probes nothing, and an open edge probes
	 * face 5 at y+1 or face 0 at z+1. A missing diagonal cube leads to face 0 at z+1 and face 5 at
	 * y+1; otherwise it probes the diagonal cube's same face plus faces 2 and 4.
	 */
	public static int[] collectNeighborsTop(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		int s = depth - 1;
		if (z == s && y == height - 1)
			list[0] = -1;
		else if (z == s && y + 1 <= height - 1)
			list[0] = probeCell(x, y + 1, z, 5, isForFloodReveal, useMode);
		else if (z + 1 <= s && y == height - 1)
			list[0] = probeCell(x, y, z + 1, 0, isForFloodReveal, useMode);
		else {
			if (!hasCell(x, y + 1, z + 1)) {
				list[0] = probeCell(x, y, z + 1, 0, isForFloodReveal, useMode);
				list[1] = probeCell(x, y + 1, z, 5, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x, y + 1, z + 1, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x, y + 1, z + 1, 2, isForFloodReveal,
						useMode);
				list[2] = probeCell(x, y + 1, z + 1, 4, isForFloodReveal,
						useMode);
			}
			// For faces 1 and 3, entries 3 and 4 add faces 2 and 4 of the diagonal cube shifted by
			// x-1 or x+1.
			if (facingPerspective == 1 && x - 1 >= 0
					&& hasCell(x - 1, y + 1, z + 1)) {
				list[3] = probeCell(x - 1, y + 1, z + 1, 2, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y + 1, z + 1, 4, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 3 && x + 1 <= width - 1
					&& hasCell(x + 1, y + 1, z + 1)) {
				list[3] = probeCell(x + 1, y + 1, z + 1, 2, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y + 1, z + 1, 4, isForFloodReveal,
						useMode);
			}
		}

		return list;
	}

	/**
	 * Diagonal at y+1, z-1 in the y/z plane. The corner is z==0 on the top layer. An open edge
	 * probes face 4 at y+1 or face 0 at z-1. Otherwise it uses either the two straight-cube faces
	 * or the diagonal cube's same face with faces 2 and 5.
	 */
	public static int[] collectNeighborsBottom(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		if (z == 0 && y == height - 1)
			list[0] = -1;
		else if (z == 0 && y + 1 <= height - 1)
			list[0] = probeCell(x, y + 1, z, 4, isForFloodReveal, useMode);
		else if (z > 0 && y == height - 1)
			list[0] = probeCell(x, y, z - 1, 0, isForFloodReveal, useMode);
		else {
			if (!hasCell(x, y + 1, z - 1)) {
				list[0] = probeCell(x, y, z - 1, 0, isForFloodReveal, useMode);
				list[1] = probeCell(x, y + 1, z, 4, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x, y + 1, z - 1, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x, y + 1, z - 1, 2, isForFloodReveal,
						useMode);
				list[2] = probeCell(x, y + 1, z - 1, 5, isForFloodReveal,
						useMode);
			}
			// For faces 1 and 3, entries 3 and 4 add faces 2 and 5 of the diagonal cube shifted in
			// x.
			if (facingPerspective == 1 && x - 1 >= 0
					&& hasCell(x - 1, y + 1, z - 1)) {
				list[3] = probeCell(x - 1, y + 1, z - 1, 2, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y + 1, z - 1, 5, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 3 && x + 1 <= width - 1
					&& hasCell(x + 1, y + 1, z - 1)) {
				list[3] = probeCell(x + 1, y + 1, z - 1, 2, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y + 1, z - 1, 5, isForFloodReveal,
						useMode);
			}
		}
		return list;
	}

	/**
	 * Diagonal at x-1, y+1 in the x/y plane. The corner is x==0 on the top layer. An open edge
	 * probes face 1 at y+1 or face 0 at x-1. Otherwise it uses the two straight-cube faces, or the
	 * diagonal cube's same face with faces 2 and 3.
	 */
	public static int[] collectNeighborsFront(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		if (x == 0 && y == height - 1)
			list[0] = -1;
		else if (x == 0 && y + 1 <= height - 1)
			list[0] = probeCell(x, y + 1, z, 1, isForFloodReveal, useMode);
		else if (x - 1 >= 0 && y == height - 1)
			list[0] = probeCell(x - 1, y, z, 0, isForFloodReveal, useMode);
		else {
			if (!hasCell(x - 1, y + 1, z)) {
				list[0] = probeCell(x - 1, y, z, 0, isForFloodReveal, useMode);
				list[1] = probeCell(x, y + 1, z, 1, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x - 1, y + 1, z, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x - 1, y + 1, z, 2, isForFloodReveal,
						useMode);
				list[2] = probeCell(x - 1, y + 1, z, 3, isForFloodReveal,
						useMode);
			}
			// For faces 4 and 5, entries 3 and 4 add faces 3 and 2 of the diagonal cube shifted by
			// z-1 or z+1.
			if (facingPerspective == 4 && z - 1 >= 0
					&& hasCell(x - 1, y + 1, z - 1)) {
				list[3] = probeCell(x - 1, y + 1, z - 1, 3, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y + 1, z - 1, 2, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 5 && z + 1 <= depth - 1
					&& hasCell(x - 1, y + 1, z + 1)) {
				list[3] = probeCell(x - 1, y + 1, z + 1, 3, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y + 1, z + 1, 2, isForFloodReveal,
						useMode);
			}
		}
		return list;
	}

	/**
	 * Diagonal at x+1, y+1 in the x/y plane. The corner is x==width-1 on the top layer. An open
	 * edge probes face 3 at y+1 or face 0 at x+1. Otherwise it uses the two straight-cube faces,
	 * or the diagonal cube's same face with faces 2 and 1.
	 */
	public static int[] collectNeighborsBack(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		if (x == width - 1 && y == height - 1)
			list[0] = -1;
		else if (x == width - 1 && y + 1 <= height - 1)
			list[0] = probeCell(x, y + 1, z, 3, isForFloodReveal, useMode);
		else if (x + 1 <= width - 1 && y == height - 1)
			list[0] = probeCell(x + 1, y, z, 0, isForFloodReveal, useMode);
		else {
			if (!hasCell(x + 1, y + 1, z)) {
				list[0] = probeCell(x + 1, y, z, 0, isForFloodReveal, useMode);
				list[1] = probeCell(x, y + 1, z, 3, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x + 1, y + 1, z, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x + 1, y + 1, z, 2, isForFloodReveal,
						useMode);
				list[2] = probeCell(x + 1, y + 1, z, 1, isForFloodReveal,
						useMode);
			}
			// For faces 4 and 5, entries 3 and 4 add faces 1 and 2 of the diagonal cube shifted in
			// z.
			if (facingPerspective == 4 && z - 1 >= 0
					&& hasCell(x + 1, y + 1, z - 1)) {
				list[3] = probeCell(x + 1, y + 1, z - 1, 1, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y + 1, z - 1, 2, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 5 && z + 1 <= depth - 1
					&& hasCell(x + 1, y + 1, z + 1)) {
				list[3] = probeCell(x + 1, y + 1, z + 1, 1, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y + 1, z + 1, 2, isForFloodReveal,
						useMode);
			}
		}
		return list;
	}

	/**
	 * Uses the same level types as the constructor, and BoxBoard is again the default. The
	 * cells list passed in is the one built in the constructor.
	 */
	public void draw(GL10 gl, float[] rotationMatrix, float angleX, float angleY, float angleZ, float zoom,
			boolean pickingPass, boolean spin) {
		// Each board class receives the shared cells list, with pickingPass and spin passed
		// through unchanged.
		switch (renderMode) {
		case 5:
			PeaksBoard.drawBoard(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		case 1:
			PyramidBoard.drawCubes(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		case 0:
			BoxBoard.drawCubes(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		case 2:
			Almost2DBoard.drawBoard(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		case 4:
			CrossBoard.drawCubes(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		case 3:
			RoomBoard.drawCells(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		case 7:
			HolesBoard.drawBoard(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		case 8:
			StairsBoard.drawBoard(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		case 9:
			DiamondBoard.drawBoard(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		case 10:
			PlusesBoard.drawCubes(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		case 11:
			HoneyHiveBoard.draw(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		case 6:
			DrillBoxBoard.draw(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		default:
			BoxBoard.drawCubes(cells, gl, rotationMatrix, angleX, angleY, angleZ, zoom, pickingPass, spin);
			break;
		}
	}

	public int getMineCount() {
		return mineCount;
	}

	public int getSafeFaceCount() {
		return safeFaceCount;
	}

	/**
	 * Places mines with no excluded face, then counts hints; hints have to come second because
	 * they read the placed states. Cubes are not reset here.
	 */
	public void generate() {
		placeMines(0, 0);
		computeHints();
	}

	/**
	 * Range-checked entry for revealing or chording on one face. The first call after construction
	 * starts the clock by setting GameFragment.startMillis and gameState 2. The reveal result then
	 * decides what happens: 0 floods, 15 ends the game, and 1..12 may chord.
	 */
	public void onReveal(int tag, int facingPerspective) {
		if (tag > 0 && tag <= cellCount) {
			if (firstMoveDone == false) {
				firstMoveDone = true;
				// The first tap never hits a mine: the mines are placed again
				if (cells.get(tag).getState(facingPerspective) == 14) {
					// Resetting comes before generateAt, so placement and hint counts start from
					// reset cubes; flagCount is zeroed at the same time.
					resetAllCells();
					GameFragment.flagCount = 0;
					generateAt(tag, facingPerspective);
				}
				GameFragment.startMillis = System.currentTimeMillis();
				GameFragment.gameState = 2;
			}
			if (vibrateEnabled) {
				// Checked before reveal runs, so the short pulse fires only when this tap reaches
				// a face that was still hidden.
				if (!cells.get(tag).isRevealed(facingPerspective)) {
					((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE))
							.vibrate(tapVibrationPattern, -1);
				}
			}
			// Read before reveal, so the numbered branch below tests the image as it was before
			// this tap.
			int image = cells.get(tag).getImage(facingPerspective);
			int result = cells.get(tag).reveal(facingPerspective);
			switch (result) {
			case 0:
				floodReveal(tag, facingPerspective);
				break;
			case 15:
				// Result 15 ends the game: gameState 3, the long pulse if enabled, then
				// revealAllMines.
				GameFragment.gameState = 3;
				if (vibrateEnabled) {
					((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE))
							.vibrate(explosionVibrationPattern, -1);
				}
				revealAllMines();
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				// For a numbered result, chords unless the earlier image was 13. Example: result 2
				// with exactly two flagged neighbour faces reveals every other neighbour; with one
				// flag, nothing more happens.
				if (image != 13) {
					openNeighbors(tag, facingPerspective, result);
				}
				break;
			}
		}
	}

	// Reveals the neighbours when the number of flagged neighbours equals expectedCount
	private void openNeighbors(int tag, int myFacingPerspective, int expectedCount) {
		// Counts flagged neighbour faces with useMode 2 and no revealing, so probeCell queues
		// nothing and the while loop handles only the starting entry.
		int myCount = 0;
		if (tag > 0 && tag <= cellCount) {
			pendingCells.clear();
			pendingActions.clear();
			pendingCells.add(tag);
			pendingActions.add(myFacingPerspective);
			while (pendingCells.size() > 0) {
				boolean found = false;
				for (int x = 0; x < sizeX && !found; x++)
					for (int y = 0; y < sizeY && !found; y++)
						for (int z = 0; z < sizeZ && !found; z++)
							if (grid[x][y][z] == pendingCells.get(0)) {
								switch (pendingActions.get(0).intValue()) {
								case 0:
									myCount += sumNeighborCountsZ(x, y, z,
											pendingActions.get(0).intValue(),
											false, 2);
									break;
								case 1:
									myCount += sumNeighborCountsY(x, y, z,
											pendingActions.get(0).intValue(),
											false, 2);
									break;
								case 2:
									myCount += sumNeighborCountsZ(x, y, z,
											pendingActions.get(0).intValue(),
											false, 2);
									break;
								case 3:
									myCount += sumNeighborCountsY(x, y, z,
											pendingActions.get(0).intValue(),
											false, 2);
									break;
								case 4:
									myCount += sumNeighborCountsX(x, y, z,
											pendingActions.get(0).intValue(),
											false, 2);
									break;
								case 5:
									myCount += sumNeighborCountsX(x, y, z,
											pendingActions.get(0).intValue(),
											false, 2);
									break;
								}
								found = true;
							}
				pendingCells.remove(0);
				pendingActions.remove(0);
			}
		}
		// A matching count floods from this face, which reveals every hidden unflagged neighbour.
		// An unflagged mine among them returns 15 inside probeCell and ends the game. The lists
		// are empty by now, so floodReveal can clear and reuse them.
		if (myCount == expectedCount)
			floodReveal(tag, myFacingPerspective);
	}

	/**
	 * A revealed face goes to onReveal, where a numbered face may chord. A hidden face only has
	 * its flag toggled, so onTap itself never reveals a hidden face.
	 */
	public void onTap(int tag, int myFacingPerspective) {
		if (tag > 0 && tag <= cellCount) {
			if (cells.get(tag).isRevealed(myFacingPerspective)) {
				onReveal(tag, myFacingPerspective);
			} else
				cells.get(tag).toggleFlag(myFacingPerspective);
		}
	}

	/**
	 * Places mines with the given face excluded and recounts hints; onReveal calls it after
	 * resetAllCells when the first tap lands on a mine state.
	 */
	public void generateAt(int tag, int facingPerspective) {
		placeMines(tag, facingPerspective);
		computeHints();
	}

	// Sums over the eight neighbours in the x/z plane
	private static int sumNeighborCountsZ(int x, int y, int z, int facingPerspective,
			boolean isForReveal, int useMode) {
		// Straight lists West/East (x) and UpSouth/UpWest (z), plus diagonals UpEast, Up, North
		// and NorthEast. countByMode reduces each list, so a five-entry list can add up to 5; for
		// example {14, 14, -1, -1, -1} adds 2 in useMode 1.
		int sum = 0;
		sum += countByMode(collectNeighborsUpSouth(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsUpEast(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsWest(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsUp(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsUpWest(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsNorth(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsEast(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsNorthEast(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);

		return sum;
	}

	// Sums over the eight neighbours in the y/z plane
	private static int sumNeighborCountsY(int x, int y, int z, int facingPerspective,
			boolean isForReveal, int useMode) {
		// Straight lists South/Down (y) and UpSouth/UpWest (z), plus diagonals Top, SouthEast,
		// SouthWest and Bottom.
		int sum = 0;
		sum += countByMode(collectNeighborsSouth(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsTop(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsUpSouth(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsSouthEast(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsDown(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsSouthWest(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsUpWest(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsBottom(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);

		return sum;
	}

	/**
	 * Diagonal at x+1, y-1 in the x/y plane. The corner is x==width-1 with y==0. An open edge
	 * probes face 3 at y-1 or face 2 at x+1. Otherwise it uses the two straight-cube faces, or the
	 * diagonal cube's same face with faces 0 and 1.
	 */
	public static int[] collectNeighborsUpNorth(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		int s = width - 1;
		if (x == s && y == 0)
			list[0] = -1;
		else if (x == s && y - 1 >= 0) {
			list[0] = probeCell(x, y - 1, z, 3, isForFloodReveal, useMode);
		} else if (x + 1 <= s && y == 0) {
			list[0] = probeCell(x + 1, y, z, 2, isForFloodReveal, useMode);
		} else {
			if (!hasCell(x + 1, y - 1, z)) {
				list[0] = probeCell(x, y - 1, z, 3, isForFloodReveal, useMode);
				list[1] = probeCell(x + 1, y, z, 2, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x + 1, y - 1, z, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x + 1, y - 1, z, 0, isForFloodReveal,
						useMode);
				list[2] = probeCell(x + 1, y - 1, z, 1, isForFloodReveal,
						useMode);
			}
			// For faces 4 and 5, entries 3 and 4 add faces 1 and 0 of the diagonal cube shifted by
			// z-1 or z+1.
			if (facingPerspective == 4 && z - 1 >= 0
					&& hasCell(x + 1, y - 1, z - 1)) {
				list[3] = probeCell(x + 1, y - 1, z - 1, 1, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y - 1, z - 1, 0, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 5 && z + 1 <= depth - 1
					&& hasCell(x + 1, y - 1, z + 1)) {
				list[3] = probeCell(x + 1, y - 1, z + 1, 1, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y - 1, z + 1, 0, isForFloodReveal,
						useMode);
			}
		}
		return list;
	}

	/**
	 * Straight neighbour at z+1. On the z==depth-1 layer, or with no cube there, it probes face 5
	 * of the same cube. The fallback shifts the probed cube by y+1, y-1, x-1 or x+1 for faces 0,
	 * 2, 1 and 3.
	 */
	public static int[] collectNeighborsUpSouth(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1 };
		if (z == depth - 1)
			list[0] = probeCell(x, y, z, 5, isForFloodReveal, useMode);
		else if (!hasCell(x, y, z + 1))
			list[0] = probeCell(x, y, z, 5, isForFloodReveal, useMode);
		else {
			list[0] = probeCell(x, y, z + 1, facingPerspective,
					isForFloodReveal, useMode);
			if (list[0] == -1) {
				if (facingPerspective == 0 && y + 1 <= height - 1) {
					list[0] = probeCell(x, y + 1, z + 1, 4, isForFloodReveal,
							useMode);
					list[1] = probeCell(x, y + 1, z + 1, 1, isForFloodReveal,
							useMode);
					list[2] = probeCell(x, y + 1, z + 1, 3, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 2 && y - 1 >= 0) {
					list[0] = probeCell(x, y - 1, z + 1, 4, isForFloodReveal,
							useMode);
					list[1] = probeCell(x, y - 1, z + 1, 1, isForFloodReveal,
							useMode);
					list[2] = probeCell(x, y - 1, z + 1, 3, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 1 && x - 1 >= 0) {
					list[0] = probeCell(x - 1, y, z + 1, 4, isForFloodReveal,
							useMode);
					list[1] = probeCell(x - 1, y, z + 1, 0, isForFloodReveal,
							useMode);
					list[2] = probeCell(x - 1, y, z + 1, 2, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 3 && x + 1 <= width - 1) {
					list[0] = probeCell(x + 1, y, z + 1, 4, isForFloodReveal,
							useMode);
					list[1] = probeCell(x + 1, y, z + 1, 0, isForFloodReveal,
							useMode);
					list[2] = probeCell(x + 1, y, z + 1, 2, isForFloodReveal,
							useMode);
				}
			}
		}
		return list;
	}

	/**
	 * Diagonal at x+1, z+1 in the x/z plane. The corner is x==width-1 with z==depth-1. An open
	 * edge probes face 3 at z+1 or face 5 at x+1. Otherwise it uses the two straight-cube faces,
	 * or the diagonal cube's same face with faces 4 and 1.
	 */
	public static int[] collectNeighborsNorthEast(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		int s = width - 1;
		if (x == s && z == depth - 1)
			list[0] = -1;
		else if (x == s && z + 1 <= depth - 1)
			list[0] = probeCell(x, y, z + 1, 3, isForFloodReveal, useMode);
		else if (x + 1 <= s && z == depth - 1)
			list[0] = probeCell(x + 1, y, z, 5, isForFloodReveal, useMode);
		else {
			if (!hasCell(x + 1, y, z + 1)) {
				list[0] = probeCell(x, y, z + 1, 3, isForFloodReveal, useMode);
				list[1] = probeCell(x + 1, y, z, 5, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x + 1, y, z + 1, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x + 1, y, z + 1, 4, isForFloodReveal,
						useMode);
				list[2] = probeCell(x + 1, y, z + 1, 1, isForFloodReveal,
						useMode);
			}
			// For faces 0 and 2, entries 3 and 4 add faces 1 and 4 of the diagonal cube shifted by
			// y+1 or y-1.
			if (facingPerspective == 0 && y + 1 <= height - 1
					&& hasCell(x + 1, y + 1, z + 1)) {
				list[3] = probeCell(x + 1, y + 1, z + 1, 1, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y + 1, z + 1, 4, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 2 && y - 1 >= 0
					&& hasCell(x + 1, y - 1, z + 1)) {
				list[3] = probeCell(x + 1, y - 1, z + 1, 1, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y - 1, z + 1, 4, isForFloodReveal,
						useMode);
			}
		}
		return list;
	}

	/**
	 * Diagonal at y-1, z+1 in the y/z plane. The corner is z==depth-1 with y==0. An open edge
	 * probes face 5 at y-1 or face 2 at z+1. Otherwise it uses the two straight-cube faces, or the
	 * diagonal cube's same face with faces 0 and 4.
	 */
	public static int[] collectNeighborsSouthEast(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		int s = depth - 1;
		if (z == s && y == 0)
			list[0] = -1;
		else if (z == s && y - 1 >= 0)
			list[0] = probeCell(x, y - 1, z, 5, isForFloodReveal, useMode);
		else if (z + 1 <= s && y == 0)
			list[0] = probeCell(x, y, z + 1, 2, isForFloodReveal, useMode);
		else {
			if (!hasCell(x, y - 1, z + 1)) {
				list[0] = probeCell(x, y - 1, z, 5, isForFloodReveal, useMode);
				list[1] = probeCell(x, y, z + 1, 2, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x, y - 1, z + 1, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x, y - 1, z + 1, 0, isForFloodReveal,
						useMode);
				list[2] = probeCell(x, y - 1, z + 1, 4, isForFloodReveal,
						useMode);
			}
			if (facingPerspective == 1 && x - 1 >= 0
					&& hasCell(x - 1, y - 1, z + 1)) {
				list[3] = probeCell(x - 1, y - 1, z + 1, 4, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y - 1, z + 1, 0, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 3 && x + 1 <= width - 1
					&& hasCell(x + 1, y - 1, z + 1)) {
				list[3] = probeCell(x + 1, y - 1, z + 1, 4, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y - 1, z + 1, 0, isForFloodReveal,
						useMode);
			}
		}
		return list;
	}

	/**
	 * Diagonal at y-1, z-1 in the y/z plane. The corner is y==0 with z==0. An open edge probes
	 * face 4 at y-1 or face 2 at z-1. Otherwise it uses the two straight-cube faces, or the
	 * diagonal cube's same face with faces 0 and 5.
	 */
	public static int[] collectNeighborsSouthWest(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		if (y == 0 && z == 0)
			list[0] = -1;
		else if (y - 1 >= 0 && z == 0)
			list[0] = probeCell(x, y - 1, z, 4, isForFloodReveal, useMode);
		else if (y == 0 && z - 1 >= 0)
			list[0] = probeCell(x, y, z - 1, 2, isForFloodReveal, useMode);
		else {
			if (!hasCell(x, y - 1, z - 1)) {
				list[0] = probeCell(x, y - 1, z, 4, isForFloodReveal, useMode);
				list[1] = probeCell(x, y, z - 1, 2, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x, y - 1, z - 1, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x, y - 1, z - 1, 0, isForFloodReveal,
						useMode);
				list[2] = probeCell(x, y - 1, z - 1, 5, isForFloodReveal,
						useMode);
			}
			// For faces 1 and 3, entries 3 and 4 add faces 5 and 0 of the diagonal cube shifted by
			// x-1 or x+1.
			if (facingPerspective == 1 && x - 1 >= 0
					&& hasCell(x - 1, y - 1, z - 1)) {
				list[3] = probeCell(x - 1, y - 1, z - 1, 5, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y - 1, z - 1, 0, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 3 && x + 1 <= width - 1
					&& hasCell(x + 1, y - 1, z - 1)) {
				list[3] = probeCell(x + 1, y - 1, z - 1, 5, isForFloodReveal,
						useMode);
				list[4] = probeCell(x + 1, y - 1, z - 1, 0, isForFloodReveal,
						useMode);
			}
		}
		return list;
	}

	/**
	 * Straight neighbour at y-1. On the y==0 layer, or with no cube below, it probes face 2 of the
	 * same cube. The fallback shifts by x-1, x+1, z-1 or z+1 for faces 1, 3, 4 and 5.
	 */
	public static int[] collectNeighborsDown(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1 };
		if (y == 0)
			list[0] = probeCell(x, y, z, 2, isForFloodReveal, useMode);
		else if (!hasCell(x, y - 1, z))
			list[0] = probeCell(x, y, z, 2, isForFloodReveal, useMode);
		else {
			list[0] = probeCell(x, y - 1, z, facingPerspective,
					isForFloodReveal, useMode);
			if (list[0] == -1) {
				if (facingPerspective == 1 && x - 1 >= 0) {
					list[0] = probeCell(x - 1, y - 1, z, 0, isForFloodReveal,
							useMode);
					list[1] = probeCell(x - 1, y - 1, z, 4, isForFloodReveal,
							useMode);
					list[2] = probeCell(x - 1, y - 1, z, 5, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 3 && x + 1 <= width - 1) {
					list[0] = probeCell(x + 1, y - 1, z, 0, isForFloodReveal,
							useMode);
					list[1] = probeCell(x + 1, y - 1, z, 4, isForFloodReveal,
							useMode);
					list[2] = probeCell(x + 1, y - 1, z, 5, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 4 && z - 1 >= 0) {
					list[0] = probeCell(x, y - 1, z - 1, 0, isForFloodReveal,
							useMode);
					list[1] = probeCell(x, y - 1, z - 1, 3, isForFloodReveal,
							useMode);
					list[2] = probeCell(x, y - 1, z - 1, 1, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 5 && z + 1 <= depth - 1) {
					list[0] = probeCell(x, y - 1, z + 1, 0, isForFloodReveal,
							useMode);
					list[1] = probeCell(x, y - 1, z + 1, 3, isForFloodReveal,
							useMode);
					list[2] = probeCell(x, y - 1, z + 1, 1, isForFloodReveal,
							useMode);
				}
			}
		}
		return list;
	}

	/**
	 * Diagonal at x-1, z+1 in the x/z plane. The corner is x==0 with z==depth-1. An open edge
	 * probes face 1 at z+1 or face 5 at x-1. Otherwise it uses the two straight-cube faces, or the
	 * diagonal cube's same face with faces 4 and 3.
	 */
	public static int[] collectNeighborsUpEast(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		if (x == 0 && z == depth - 1)
			list[0] = -1;
		else if (x == 0 && z + 1 <= depth - 1)
			list[0] = probeCell(x, y, z + 1, 1, isForFloodReveal, useMode);
		else if (x - 1 >= 0 && z == depth - 1)
			list[0] = probeCell(x - 1, y, z, 5, isForFloodReveal, useMode);
		else {
			if (!hasCell(x - 1, y, z + 1)) {
				list[0] = probeCell(x, y, z + 1, 1, isForFloodReveal, useMode);
				list[1] = probeCell(x - 1, y, z, 5, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x - 1, y, z + 1, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x - 1, y, z + 1, 4, isForFloodReveal,
						useMode);
				list[2] = probeCell(x - 1, y, z + 1, 3, isForFloodReveal,
						useMode);
			}
			if (facingPerspective == 0 && y + 1 <= height - 1
					&& hasCell(x - 1, y + 1, z + 1)) {
				list[3] = probeCell(x - 1, y + 1, z + 1, 3, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y + 1, z + 1, 4, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 2 && y - 1 >= 0
					&& hasCell(x - 1, y - 1, z + 1)) {
				list[3] = probeCell(x - 1, y - 1, z + 1, 3, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y - 1, z + 1, 4, isForFloodReveal,
						useMode);
			}
		}
		return list;
	}

	/**
	 * Diagonal at x-1, z-1 in the x/z plane. The corner is x==0 with z==0. An open edge probes
	 * face 1 at z-1 or face 4 at x-1. Otherwise it uses the two straight-cube faces, or the
	 * diagonal cube's same face with faces 5 and 3.
	 */
	public static int[] collectNeighborsUp(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		if (x == 0 && z == 0)
			list[0] = -1;
		else if (x == 0 && z > 0)
			list[0] = probeCell(x, y, z - 1, 1, isForFloodReveal, useMode);
		else if (x - 1 >= 0 && z == 0)
			list[0] = probeCell(x - 1, y, z, 4, isForFloodReveal, useMode);
		else {
			if (!hasCell(x - 1, y, z - 1)) {
				list[0] = probeCell(x, y, z - 1, 1, isForFloodReveal, useMode);
				list[1] = probeCell(x - 1, y, z, 4, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x - 1, y, z - 1, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x - 1, y, z - 1, 5, isForFloodReveal,
						useMode);
				list[2] = probeCell(x - 1, y, z - 1, 3, isForFloodReveal,
						useMode);
			}
			if (facingPerspective == 0 && y + 1 <= height - 1
					&& hasCell(x - 1, y + 1, z - 1)) {
				list[3] = probeCell(x - 1, y + 1, z - 1, 3, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y + 1, z - 1, 5, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 2 && y - 1 >= 0
					&& hasCell(x - 1, y - 1, z - 1)) {
				list[3] = probeCell(x - 1, y - 1, z - 1, 3, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y - 1, z - 1, 5, isForFloodReveal,
						useMode);
			}
		}
		return list;
	}

	/**
	 * Sets linear fog with opaque black colour and the stored distances, and only while fogEnabled
	 * is true.
	 */
	public void applyFog(GL10 gl) {
		if (fogEnabled) {
			gl.glFogx(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
			gl.glFogf(GL10.GL_FOG_START, fogStart);
			gl.glFogf(GL10.GL_FOG_END, fogEnd);
			gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);
		}
	}

	/**
	 * Straight neighbour at z-1. On the z==0 layer, or with no cube there, it probes face 4 of the
	 * same cube. The fallback shifts by y+1, y-1, x-1 or x+1 for faces 0, 2, 1 and 3.
	 */
	public static int[] collectNeighborsUpWest(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1 };
		if (z == 0)
			list[0] = probeCell(x, y, z, 4, isForFloodReveal, useMode);
		else if (!hasCell(x, y, z - 1))
			list[0] = probeCell(x, y, z, 4, isForFloodReveal, useMode);
		else {
			list[0] = probeCell(x, y, z - 1, facingPerspective, isForFloodReveal, useMode);
			if (list[0] == -1) {
				if (facingPerspective == 0 && y + 1 <= height - 1) {
					list[0] = probeCell(x, y + 1, z - 1, 5, isForFloodReveal,
							useMode);
					list[1] = probeCell(x, y + 1, z - 1, 1, isForFloodReveal,
							useMode);
					list[2] = probeCell(x, y + 1, z - 1, 3, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 2 && y - 1 >= 0) {
					list[0] = probeCell(x, y - 1, z - 1, 5, isForFloodReveal,
							useMode);
					list[1] = probeCell(x, y - 1, z - 1, 1, isForFloodReveal,
							useMode);
					list[2] = probeCell(x, y - 1, z - 1, 3, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 1 && x - 1 >= 0) {
					list[0] = probeCell(x - 1, y, z - 1, 5, isForFloodReveal,
							useMode);
					list[1] = probeCell(x - 1, y, z - 1, 0, isForFloodReveal,
							useMode);
					list[2] = probeCell(x - 1, y, z - 1, 2, isForFloodReveal,
							useMode);
				} else if (facingPerspective == 3 && x + 1 <= width - 1) {
					list[0] = probeCell(x + 1, y, z - 1, 5, isForFloodReveal,
							useMode);
					list[1] = probeCell(x + 1, y, z - 1, 0, isForFloodReveal,
							useMode);
					list[2] = probeCell(x + 1, y, z - 1, 2, isForFloodReveal,
							useMode);
				}
			}
		}
		return list;
	}

	/**
	 * Clears the pressed mark on one face; like pressAt, it ignores tags outside 1..cellCount.
	 */
	public void releasePressedAt(int tagAtPos, int facePerspectiveAtPos) {
		if (tagAtPos > 0 && tagAtPos <= cellCount)
			cells.get(tagAtPos).releasePressed(facePerspectiveAtPos);
	}

	/**
	 * Diagonal at x-1, y-1 in the x/y plane. The corner is x==0 with y==0. An open edge probes
	 * face 1 at y-1 or face 2 at x-1. Otherwise it uses the two straight-cube faces, or the
	 * diagonal cube's same face with faces 0 and 3.
	 */
	public static int[] collectNeighborsUpNorthWest(int x, int y, int z, int width,
			int height, int depth, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		int[] list = new int[] { -1, -1, -1, -1, -1 };
		if (x == 0 && y == 0)
			list[0] = -1;
		else if (x == 0 && y - 1 >= 0)
			list[0] = probeCell(x, y - 1, z, 1, isForFloodReveal, useMode);
		else if (x - 1 >= 0 && y == 0)
			list[0] = probeCell(x - 1, y, z, 2, isForFloodReveal, useMode);
		else {
			if (!hasCell(x - 1, y - 1, z)) {
				list[0] = probeCell(x, y - 1, z, 1, isForFloodReveal, useMode);
				list[1] = probeCell(x - 1, y, z, 2, isForFloodReveal, useMode);
			} else {
				list[0] = probeCell(x - 1, y - 1, z, facingPerspective,
						isForFloodReveal, useMode);
				list[1] = probeCell(x - 1, y - 1, z, 0, isForFloodReveal,
						useMode);
				list[2] = probeCell(x - 1, y - 1, z, 3, isForFloodReveal,
						useMode);
			}
			// For faces 4 and 5, entries 3 and 4 add faces 3 and 0 of the diagonal cube shifted by
			// z-1 or z+1.
			if (facingPerspective == 4 && z - 1 >= 0
					&& hasCell(x - 1, y - 1, z - 1)) {
				list[3] = probeCell(x - 1, y - 1, z - 1, 3, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y - 1, z - 1, 0, isForFloodReveal,
						useMode);
			} else if (facingPerspective == 5 && z + 1 <= depth - 1
					&& hasCell(x - 1, y - 1, z + 1)) {
				list[3] = probeCell(x - 1, y - 1, z + 1, 3, isForFloodReveal,
						useMode);
				list[4] = probeCell(x - 1, y - 1, z + 1, 0, isForFloodReveal,
						useMode);
			}
		}
		return list;
	}

	/**
	 * Counts entries equal to 14, the state that onReveal treats as a mine on the first move.
	 */
	private static int countMineTags(int[] list) {
		int count = 0;
		for (int i = 0; i < list.length; i++)
			if (list[i] == 14)
				count++;
		return count;
	}

	/**
	 * Counts entries equal to 17, the value probeCell returns in useMode 2 for a flagged face.
	 */
	private static int countFlagTags(int[] list) {
		int count = 0;
		for (int i = 0; i < list.length; i++)
			if (list[i] == 17)
				count++;
		return count;
	}

	/**
	 * computeHints and floodReveal pass mode 1 and openNeighbors passes mode 2; any other mode
	 * adds 0.
	 */
	private static int countByMode(int[] list, int useMode) {
		switch (useMode) {
		case 1:
			return countMineTags(list);
		case 2:
			return countFlagTags(list);
		default:
			return 0;
		}
	}

	// Sums over the eight neighbours in the x/y plane
	private static int sumNeighborCountsX(int x, int y, int z, int facingPerspective,
			boolean isForReveal, int useMode) {
		// Straight lists South/Down (y) and West/East (x), plus diagonals Front, UpNorthWest,
		// UpNorth and Back.
		int sum = 0;
		sum += countByMode(collectNeighborsSouth(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsFront(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsWest(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsUpNorthWest(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsDown(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsUpNorth(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsEast(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		sum += countByMode(collectNeighborsBack(x, y, z, sizeX, sizeY, sizeZ,
				facingPerspective, isForReveal, useMode), useMode);
		return sum;
	}

	public void pressAt(int tagAtPos, int facePerspectiveAtPos) {
		if (tagAtPos > 0 && tagAtPos <= cellCount) {
			cells.get(tagAtPos).setPressed(facePerspectiveAtPos);
		}
	}

	/**
	 * Calls clearPressed on every cube in grid, where releasePressedAt targets just one face.
	 */
	public void clearAllPressed() {
		for (int x = 0; x < sizeX; x++)
			for (int y = 0; y < sizeY; y++)
				for (int z = 0; z < sizeZ; z++)
					if (grid[x][y][z] != -1 && grid[x][y][z] != 0)
						cells.get(grid[x][y][z]).clearPressed();
	}

	/**
	 * True for any entry except -1, so a 0 entry counts as present here even though probeCell
	 * skips it. Indexing is unchecked, so callers must keep the coordinates inside the grid.
	 */
	private static boolean hasCell(int x, int y, int z) {
		return grid[x][y][z] != -1;
	}

	// useMode 1 returns the face state, useMode 2 returns 17 for a flagged face;
	// with isForFloodReveal empty faces are queued and hidden faces revealed
	private static int probeCell(int x, int y, int z, int facingPerspective,
			boolean isForFloodReveal, int useMode) {
		// Grid entries -1 and 0 return -1 before any cube is touched.
		if (grid[x][y][z] == -1 || grid[x][y][z] == 0)
			return -1;
		Cube cube = cells.get(grid[x][y][z]);
		int state = cube.getState(facingPerspective);
		if (isForFloodReveal) {
			// Queuing and revealing share the hidden-and-unflagged test, so each face queued here
			// is revealed in the same call; a flagged face is neither queued nor revealed.
			if (state == 0
					&& !cube.isRevealed(facingPerspective)
					&& !cube.isFlagged(facingPerspective)) {
				pendingCells.add(grid[x][y][z]);
				pendingActions.add(facingPerspective);
			}
			// A reveal result of 15 ends the game here just as it does in onReveal; this is how a
			// flood from a chord with a misplaced flag can lose.
			if (!cube.isRevealed(facingPerspective)
					&& !cube.isFlagged(facingPerspective)
					&& cube.reveal(facingPerspective) == 15) {
				GameFragment.gameState = 3;
				if (vibrateEnabled) {
					((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE))
							.vibrate(explosionVibrationPattern, -1);
				}
				revealAllMines();
			}
		}
		// The return value depends on useMode and is taken after any revealing: 17 for a flagged
		// face in mode 2, the state read before revealing in mode 1, and -1 otherwise.
		if (useMode == 2) {
			if (cube.isFlagged(facingPerspective))
				return 17;
			else
				return -1;
		} else if (useMode == 1) {
			return state;
		}
		return -1;
	}

	// Maps a board type and a variant (0..2) to an icon index; 0 otherwise
	public static int levelIdFor(int boardType, int difficulty) {
		// Gives a distinct value in 1..36 for each board type 0..11 with variant 0..2, three
		// consecutive values per type. Types 0 and 7..11 follow 3*type+variant+1, while 5, 1, 6,
		// 2, 3 and 4 take the blocks from 4 to 21 in that order. Example: type 5 with variant 1
		// gives 5, and type 11 with variant 2 gives 36.
		switch (boardType) {
		case 0:
			switch (difficulty) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			default:
				return 0;
			}

		case 1:
			switch (difficulty) {
			case 0:
				return 7;
			case 1:
				return 8;
			case 2:
				return 9;
			default:
				return 0;
			}
		case 2:
			switch (difficulty) {
			case 0:
				return 13;
			case 1:
				return 14;
			case 2:
				return 15;
			default:
				return 0;
			}
		case 4:
			switch (difficulty) {
			case 0:
				return 19;
			case 1:
				return 20;
			case 2:
				return 21;
			default:
				return 0;
			}
		case 5:
			switch (difficulty) {
			case 0:
				return 4;
			case 1:
				return 5;
			case 2:
				return 6;
			default:
				return 0;
			}
		case 3:
			switch (difficulty) {
			case 0:
				return 16;
			case 1:
				return 17;
			case 2:
				return 18;
			default:
				return 0;
			}
		case 6:
			switch (difficulty) {
			case 0:
				return 10;
			case 1:
				return 11;
			case 2:
				return 12;
			default:
				return 0;
			}
		case 7:
			switch (difficulty) {
			case 0:
				return 22;
			case 1:
				return 23;
			case 2:
				return 24;
			default:
				return 0;
			}
		case 8:
			switch (difficulty) {
			case 0:
				return 25;
			case 1:
				return 26;
			case 2:
				return 27;
			default:
				return 0;
			}
		case 10:
			switch (difficulty) {
			case 0:
				return 31;
			case 1:
				return 32;
			case 2:
				return 33;
			default:
				return 0;
			}
		case 9:
			switch (difficulty) {
			case 0:
				return 28;
			case 1:
				return 29;
			case 2:
				return 30;
			default:
				return 0;
			}
		case 11:
			switch (difficulty) {
			case 0:
				return 34;
			case 1:
				return 35;
			case 2:
				return 36;
			default:
				return 0;
			}
		default:
			return 0;
		}
	}

}
