/*
 * Defines a 58-cell minesweeper board: a full 7x7 bottom layer with nine cells above it, each top
 * cell sitting over every second bottom position. The constructor fixes the mine count for a
 * difficulty and the number of safe faces that follows from it. Three static methods describe the
 * same cells from different sides. createCells makes the Cube objects, createGrid maps each grid
 * position to a cell id, and drawBoard places each id in OpenGL space. All three key on the same
 * ids from 1 to 58, so a change to the shape has to be made in all of them. drawBoard also
 * advances shared rotation offsets that persist from one frame to the next.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

/**
 * Board of 58 cells: a 7x7 bottom layer topped by a 3x3 layer of cells
 * spaced two positions apart.
 */
public class PeaksBoard extends MineBoard {

	/**
	 * Sets the counts for the chosen difficulty. The grid is 7 wide, 2 high and 7 deep, but only
	 * 58 positions hold cells: 49 in the bottom layer and 9 on top.
	 */
	public PeaksBoard(Context context, int levelType,
			int difficulty) {
		// 20 * 2 + 18 = 58. This must match the cells built in createCells and the cells drawn
		// in drawBoard.
		super(context,  20 * 2 + 18, 7, 2, 7, levelType);

		/* Set the board difficulty settings */
		switch (difficulty) {
		// With 20 mines among the 58 cells, 38 cells are free of mines.
		case 0: {
			mineCount = 20;
			levelId = 4;
			break;
		}
		// 25 mines leave 33 of the 58 cells free.
		case 1: {
			mineCount = 25;
			levelId = 5;
			break;
		}
		// 34 mines fill more than half the board, leaving 24 free cells.
		case 2: {
			mineCount = 34;
			levelId = 6;
			break;
		}
		// -1 sets neither count. Any unmatched difficulty value also leaves mineCount and
		// levelId as they were before the switch, and safeFaceCount below still reads them.
		case -1: {
			// This sets a static flag on GameFragment, so it outlives this board, and nothing in
			// this class sets it back to false.
			GameFragment.inputLocked = true;
			break;
		}
		}

		// Both fog values are set on every path, including difficulty -1 and unmatched values.
		fogStart = 21;
		fogEnd = 41;
		// This is a static field, so it is shared by every board and overwritten each time one is
		// constructed.
		MineBoard.renderMode = levelType;

		// Computed after the switch, so it follows the chosen mine count. Difficulty 0 gives 162 -
		// 20 = 142, difficulty 1 gives 137 and difficulty 2 gives 128.
		safeFaceCount = 162 - mineCount;
	}

	/**
	 * Draws cells 1 to 58 at fixed positions. allCells needs at least 59 entries because index 58
	 * is read, and index 0 is never drawn.
	 */
	public static void drawBoard(final ArrayList<Cube> allCells, final GL10 gl,
			final float[] rotationMatrix, final float angleX,
			final float angleY, final float angleZ, final float zoom,
			final boolean touchEnabled, final boolean spin) {
		/*
		 * if spin is true, move the board back and keep it
		 * spinning around all three axes
		 */
		if (spin) {
			// A larger zoom moves the board along z from its base distance of -3.
			gl.glTranslatef(0.0f, 0.0f, -3.0f + zoom);
			// In OpenGL each rotate multiplies onto the current matrix, so vertices are turned
			// about z first, then y, then x, even though the calls run in the order x, y, z.
			gl.glRotatef(offsetX, 1, 0, 0);
			gl.glRotatef(offsetY, 0, 1, 0);
			gl.glRotatef(offsetZ, 0, 0, 1);
			// Each call adds one degree per axis, so the spin speed follows how often the frame is
			// drawn. The offsets are not local, so they keep growing across calls.
			offsetX += 1.0f;
			offsetY += 1.0f;
			offsetZ += 1.0f;

		} else {
			/*
			 * Otherwise simply move it back so its visible in the game
			 */
			gl.glTranslatef(0.0f, 0.0f, -3 + zoom);
		}

		// The view translation and rotations above happen before this push. They stay on the
		// matrix after the pop, and only rotationMatrix and the per-cell steps are undone.
		gl.glPushMatrix();
		// glMultMatrixf reads 16 floats from rotationMatrix starting at index 0. It is applied
		// after the push, so the caller's rotation reaches only this board's cells and is removed
		// by the matching pop.
		gl.glMultMatrixf(rotationMatrix, 0);

		/* Bottom layer, row by row */
		gl.glTranslatef(-6.0f, -1.0f, -6.0f);
		// Every translate is relative to the cell drawn before it, so adding, removing or
		// reordering a step shifts every later cell. The bottom layer sits at y = -1, with x and z
		// running from -6 to 6 in steps of 2. Cell n lies in row (n - 1) / 7.
		allCells.get(1).draw(gl, touchEnabled);
		// Each +2 step in z moves along one row, so cell 2 sits at (-6, -1, -4) and cell 7 at (-6,
		// -1, 6).
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(2).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(3).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(4).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(5).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(6).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(7).draw(gl, touchEnabled);
		/* Next row: step in X, back to the start in Z */
		gl.glTranslatef(2, 0.0f, -12.0f);
		// After six steps of 2 each row ends at z = 6, so the -12 step returns to z = -6 while x
		// advances by 2.
		allCells.get(8).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(9).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(10).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(11).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(12).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(13).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(14).draw(gl, touchEnabled);
		// The third row, cells 15 to 21, lies at x = -2.
		gl.glTranslatef(2, 0.0f, -12.0f);
		allCells.get(15).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(16).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(17).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(18).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(19).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(20).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(21).draw(gl, touchEnabled);
		// The middle row, cells 22 to 28, lies at x = 0, so cell 25 sits at the centre of the
		// bottom layer, (0, -1, 0).
		gl.glTranslatef(2, 0.0f, -12.0f);
		allCells.get(22).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(23).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(24).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(25).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(26).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(27).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(28).draw(gl, touchEnabled);
		// This row, cells 29 to 35, lies at x = 2.
		gl.glTranslatef(2, 0.0f, -12.0f);
		allCells.get(29).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(30).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(31).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(32).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(33).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(34).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(35).draw(gl, touchEnabled);
		// This row, cells 36 to 42, lies at x = 4.
		gl.glTranslatef(2, 0.0f, -12.0f);
		allCells.get(36).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(37).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(38).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(39).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(40).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(41).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(42).draw(gl, touchEnabled);
		// The last row, cells 43 to 49, lies at x = 6. It ends at (6, -1, 6), which is the point
		// the jump to the top layer is measured from.
		gl.glTranslatef(2, 0.0f, -12.0f);
		allCells.get(43).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(44).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(45).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(46).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(47).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(48).draw(gl, touchEnabled);
		gl.glTranslatef(0.0f, 0.0f, 2.0f);
		allCells.get(49).draw(gl, touchEnabled);
		/* Upper layer, a 3x3 grid */
		gl.glTranslatef(-10, 2.0f, -10.0f);
		// From the last bottom cell at (6, -1, 6), the (-10, 2, -10) step lands on (-4, 1, -4).
		// The top layer uses x and z values of -4, 0 and 4, which are grid indexes 1, 3 and 5 in
		// createGrid.
		allCells.get(50).draw(gl, touchEnabled);
		// The bottom layer steps along z within a row, but the top layer steps along x. Cells 50
		// to 52 all share z = -4 and sit at x = -4, 0 and 4.
		gl.glTranslatef(4.0f, 0.0f, 0.0f);
		allCells.get(51).draw(gl, touchEnabled);
		gl.glTranslatef(4.0f, 0.0f, 0.0f);
		allCells.get(52).draw(gl, touchEnabled);
		// -8 brings x back to -4, and +4 moves on to the next z row of the top layer.
		gl.glTranslatef(-8.0f, 0.0f, 4.0f);
		// Cell 53 is at (-4, 1, 0), and the next step puts cell 54 at the centre of the top layer,
		// (0, 1, 0).
		allCells.get(53).draw(gl, touchEnabled);
		gl.glTranslatef(4.0f, 0.0f, 0.0f);
		allCells.get(54).draw(gl, touchEnabled);
		gl.glTranslatef(4.0f, 0.0f, 0.0f);
		allCells.get(55).draw(gl, touchEnabled);
		gl.glTranslatef(-8.0f, 0.0f, 4.0f);
		// The last top row is at z = 4, running from cell 56 at (-4, 1, 4) to cell 58 at (4, 1,
		// 4).
		allCells.get(56).draw(gl, touchEnabled);
		gl.glTranslatef(4.0f, 0.0f, 0.0f);
		allCells.get(57).draw(gl, touchEnabled);
		gl.glTranslatef(4.0f, 0.0f, 0.0f);
		allCells.get(58).draw(gl, touchEnabled);

		// This must stay paired with the push before rotationMatrix is applied.
		gl.glPopMatrix();
	}

	/**
	 * Builds a fresh list whose order must match the draw order in drawBoard, since both address
	 * cells by list index.
	 */
	public static ArrayList<Cube> createCells() {
		// A new list is built on every call, so callers never share Cube objects between boards.
		ArrayList<Cube> allCells = new ArrayList<Cube>();
		// The pre-increment in each add means the first cell receives id 1 and the last receives
		// id 58, matching its index in the list.
		int cellPos = 0;

		// Slot 0 is a placeholder, so each cell's list index equals the id passed to Cube, from 1
		// to 58.
		allCells.add(null);

		/* Insert new cells into array */
		allCells.add(new Cube(++cellPos, true, true, true, false, false, true));
		// The six flags follow the layout. The second flag is true only for cells 1 to 7 and the
		// top layer. The fourth is true only for cells 43 to 49 and the top layer. The fifth is
		// true for the last cell of every bottom row (7, 14, ..., 49) and for the top layer. The
		// sixth is true for the first cell of every bottom row (1, 8, ..., 43) and for the top
		// layer.
		allCells.add(new Cube(++cellPos, true, true, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, true, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, true, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, true, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, true, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, true, true, false, true, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, true));
		// The first flag is false for exactly nine bottom cells: 9, 11 and 13, 23, 25 and 27, and
		// 37, 39 and 41. Those are the cells at x and z values of -4, 0 or 4, which lie directly
		// under a top-layer cell.
		allCells.add(new Cube(++cellPos, false, false, true, false, false,
				false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, false, false, true, false, false,
				false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, false, false, true, false, false,
				false));
		allCells.add(new Cube(++cellPos, true, false, true, false, true, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, true));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, true, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, true));
		allCells.add(new Cube(++cellPos, false, false, true, false, false,
				false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, false, false, true, false, false,
				false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, false, false, true, false, false,
				false));
		allCells.add(new Cube(++cellPos, true, false, true, false, true, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, true));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, true, false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, true));
		allCells.add(new Cube(++cellPos, false, false, true, false, false,
				false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, false, false, true, false, false,
				false));
		allCells.add(new Cube(++cellPos, true, false, true, false, false, false));
		allCells.add(new Cube(++cellPos, false, false, true, false, false,
				false));
		allCells.add(new Cube(++cellPos, true, false, true, false, true, false));
		// Cell 43 opens the last row, so it has both the sixth flag as a row start and the fourth
		// flag as part of that row.
		allCells.add(new Cube(++cellPos, true, false, true, true, false, true));
		allCells.add(new Cube(++cellPos, true, false, true, true, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, true, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, true, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, true, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, true, false, false));
		allCells.add(new Cube(++cellPos, true, false, true, true, true, false));
		// The nine top-layer cells, 50 to 58, all share the same flags.
		allCells.add(new Cube(++cellPos, true, true, false, true, true, true));
		allCells.add(new Cube(++cellPos, true, true, false, true, true, true));
		allCells.add(new Cube(++cellPos, true, true, false, true, true, true));
		allCells.add(new Cube(++cellPos, true, true, false, true, true, true));
		allCells.add(new Cube(++cellPos, true, true, false, true, true, true));
		allCells.add(new Cube(++cellPos, true, true, false, true, true, true));
		allCells.add(new Cube(++cellPos, true, true, false, true, true, true));
		allCells.add(new Cube(++cellPos, true, true, false, true, true, true));
		allCells.add(new Cube(++cellPos, true, true, false, true, true, true));

		// The list holds 59 entries, with a null at index 0. This is the size drawBoard needs,
		// since it reads indexes 1 to 58.
		return allCells;
	}

	/* Cell ids by position; -1 marks an empty position */
	public static int[][][] createGrid() {
		// Indexed as [x][layer][z]. The first index follows the drawBoard rows starting at x = -6,
		// but the z index runs opposite to the draw order: cell 1, drawn first at z = -6, is
		// stored at [0][0][6]. Top-layer cells sit only at odd x and z indexes; for example, cell
		// 50 is at [1][1][5]. All 98 positions are assigned, so no entry keeps the default 0.
		int all_mines_present[][][] = new int[7][2][7];

		// In the bottom layer the id at [x][0][k] is 7 * x + 7 - k. For example, [1][0][0] gives 7
		// + 7 - 0 = 14, and [0][0][6] gives 0 + 7 - 6 = 1.
		all_mines_present[0][0][0] = 7;
		all_mines_present[0][0][1] = 6;
		all_mines_present[0][0][2] = 5;
		all_mines_present[0][0][3] = 4;
		all_mines_present[0][0][4] = 3;
		all_mines_present[0][0][5] = 2;
		all_mines_present[0][0][6] = 1;
		// Index 1 on the first axis is the second drawn row, cells 8 to 14, at x = -4.
		all_mines_present[1][0][0] = 14;
		all_mines_present[1][0][1] = 13;
		all_mines_present[1][0][2] = 12;
		all_mines_present[1][0][3] = 11;
		all_mines_present[1][0][4] = 10;
		all_mines_present[1][0][5] = 9;
		all_mines_present[1][0][6] = 8;
		all_mines_present[2][0][0] = 21;
		all_mines_present[2][0][1] = 20;
		all_mines_present[2][0][2] = 19;
		all_mines_present[2][0][3] = 18;
		all_mines_present[2][0][4] = 17;
		all_mines_present[2][0][5] = 16;
		all_mines_present[2][0][6] = 15;
		all_mines_present[3][0][0] = 28;
		all_mines_present[3][0][1] = 27;
		all_mines_present[3][0][2] = 26;
		all_mines_present[3][0][3] = 25;
		all_mines_present[3][0][4] = 24;
		all_mines_present[3][0][5] = 23;
		all_mines_present[3][0][6] = 22;
		all_mines_present[4][0][0] = 35;
		all_mines_present[4][0][1] = 34;
		all_mines_present[4][0][2] = 33;
		all_mines_present[4][0][3] = 32;
		all_mines_present[4][0][4] = 31;
		all_mines_present[4][0][5] = 30;
		all_mines_present[4][0][6] = 29;
		all_mines_present[5][0][0] = 42;
		all_mines_present[5][0][1] = 41;
		all_mines_present[5][0][2] = 40;
		all_mines_present[5][0][3] = 39;
		all_mines_present[5][0][4] = 38;
		all_mines_present[5][0][5] = 37;
		all_mines_present[5][0][6] = 36;
		all_mines_present[6][0][0] = 49;
		all_mines_present[6][0][1] = 48;
		all_mines_present[6][0][2] = 47;
		all_mines_present[6][0][3] = 46;
		all_mines_present[6][0][4] = 45;
		all_mines_present[6][0][5] = 44;
		all_mines_present[6][0][6] = 43;
		// Even x indexes on the top layer hold no cells. Their -1 entries are what tell a lookup
		// that a position is empty, in place of the default 0.
		all_mines_present[0][1][0] = -1;
		all_mines_present[0][1][1] = -1;
		all_mines_present[0][1][2] = -1;
		all_mines_present[0][1][3] = -1;
		all_mines_present[0][1][4] = -1;
		all_mines_present[0][1][5] = -1;
		all_mines_present[0][1][6] = -1;
		all_mines_present[1][1][0] = -1;
		// A top cell at [i][1][k] has id 50 + (i - 1) / 2 + 3 * (5 - k) / 2. For [1][1][1] that
		// gives 50 + 0 + 6 = 56. Each top cell sits above the bottom cell at [i][0][k], so cell 50
		// at [1][1][5] is above cell 9 at [1][0][5].
		all_mines_present[1][1][1] = 56;
		all_mines_present[1][1][2] = -1;
		all_mines_present[1][1][3] = 53;
		all_mines_present[1][1][4] = -1;
		all_mines_present[1][1][5] = 50;
		all_mines_present[1][1][6] = -1;
		all_mines_present[2][1][0] = -1;
		all_mines_present[2][1][1] = -1;
		all_mines_present[2][1][2] = -1;
		all_mines_present[2][1][3] = -1;
		all_mines_present[2][1][4] = -1;
		all_mines_present[2][1][5] = -1;
		all_mines_present[2][1][6] = -1;
		all_mines_present[3][1][0] = -1;
		// [3][1][1] gives 50 + 1 + 3 * 4 / 2 = 57, and [3][1][3] gives 54, the centre of the top
		// layer, above bottom cell 25.
		all_mines_present[3][1][1] = 57;
		all_mines_present[3][1][2] = -1;
		all_mines_present[3][1][3] = 54;
		all_mines_present[3][1][4] = -1;
		all_mines_present[3][1][5] = 51;
		all_mines_present[3][1][6] = -1;
		all_mines_present[4][1][0] = -1;
		all_mines_present[4][1][1] = -1;
		all_mines_present[4][1][2] = -1;
		all_mines_present[4][1][3] = -1;
		all_mines_present[4][1][4] = -1;
		all_mines_present[4][1][5] = -1;
		all_mines_present[4][1][6] = -1;
		all_mines_present[5][1][0] = -1;
		// The x index 5 column holds the last cell of each top row, 58, 55 and 52. These match x =
		// 4 in drawBoard.
		all_mines_present[5][1][1] = 58;
		all_mines_present[5][1][2] = -1;
		all_mines_present[5][1][3] = 55;
		all_mines_present[5][1][4] = -1;
		all_mines_present[5][1][5] = 52;
		all_mines_present[5][1][6] = -1;
		all_mines_present[6][1][0] = -1;
		all_mines_present[6][1][1] = -1;
		all_mines_present[6][1][2] = -1;
		all_mines_present[6][1][3] = -1;
		all_mines_present[6][1][4] = -1;
		all_mines_present[6][1][5] = -1;
		all_mines_present[6][1][6] = -1;

		// A new array is returned on each call, so a caller can change its copy without affecting
		// other boards.
		return all_mines_present;
	}
}
