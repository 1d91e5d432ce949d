/*
 * Defines a 7 by 7 board, one cell thick, on top of MineBoard. The constructor picks the mine
 * count and level id from the difficulty. createCells builds the 49 cells with their edge flags,
 * createGrid maps grid indices to cell numbers, and drawBoard places every cell with OpenGL
 * translations. The three must agree on the numbering: cell n is list index n, drawn at x = -6 +
 * 2((n-1)/7), y = -1, z = -6 + 2((n-1)%7), and stored in grid row (n-1)/7. drawBoard reads and
 * changes the static spin offsets that all boards share.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

public class Almost2DBoard extends MineBoard {

	public Almost2DBoard(Context context, int levelType, int difficulty)
	{
		// The board is a single layer of 7 by 7 cells, so 49 cells in all.
		super(context, 49, 7, 1, 7, levelType);

		// Any difficulty not listed keeps mineCount and levelId as the superclass left
		// them.
		switch (difficulty) {
			// Difficulties 0, 1 and 2 give level ids 13, 14 and 15, with 16, 20 and 26 mines among
			// the 49 cells.
			case 0:
				mineCount = 16;
				levelId = 13;
				break;
			case 1:
				mineCount = 20;
				levelId = 14;
				break;
			case 2:
				mineCount = 26;
				levelId = 15;
				break;
			// Difficulty -1 only turns on touch input; it sets no counts.
			case -1:
				// inputLocked is a static field of GameFragment, so this sets it for the class,
				// not for this board object.
				GameFragment.inputLocked = true;
				break;
		}
		fogStart = 21;
		fogEnd = 41;

		// renderMode is static on MineBoard, so this changes it for every board, not just this
		// one.
		MineBoard.renderMode = levelType;
		// This runs after the switch so it uses the final mineCount, e.g. difficulty 0 gives 126 -
		// 16 = 110.
		safeFaceCount = 126 - mineCount;
	}
	
	/**
	 * b must hold cells at indices 1 to 49, as createCells builds it; index 0 is never read.
	 */
	public static void drawBoard(ArrayList <Cube> b, GL10 gl, float rotationMatrix[], float angleX, float angleY, float angleZ, float zoom, boolean pickingPass, boolean spin)
	{
		// The translate and rotations here happen before the push, so they stay on the caller's
		// matrix after this returns.
		if (spin) {

			// With zoom 0 the board sits 3 units down -z; a larger zoom moves it toward 0.
			gl.glTranslatef(0, 0, -3 + zoom);

			// The rotations come after the translate, so the board spins about the point (0, 0, -3
			// + zoom) and not about the origin.
			gl.glRotatef(offsetX, 1, 0, 0);
			gl.glRotatef(offsetY, 0, 1, 0);
			gl.glRotatef(offsetZ, 0, 0, 1);

			// These offsets are static and grow by one degree per animated call, so the spin
			// continues across frames and boards.
			offsetX++;
			offsetY++;
			offsetZ++;
		}
		else
		{
			gl.glTranslatef(0, 0, -3 + zoom);
		}
		
		// Saves the matrix with the translate and any spin applied, so the pop at the end keeps
		// exactly those.
		gl.glPushMatrix();
		// rotationMatrix is read as 16 floats from offset 0 in OpenGL's column-major order. It is
		// applied inside the push, so it does not build up from one call to the next.
		gl.glMultMatrixf(rotationMatrix, 0);
		// shift the board 'back'
		gl.glTranslatef(-6, -1, -6); // shift board down
		// The first translation puts cell 1 at (-6,-1,-6); each later +2 along z moves one cell
		// along the row, so cell 7 lands at (-6,-1,6).
		b.get(1).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(2).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(3).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(4).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(5).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(6).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(7).draw(gl, pickingPass);
		
		// +2 in x and -12 in z undoes the row's six z steps and starts the next row, so cell 8
		// sits at (-4,-1,-6).
		gl.glTranslatef(2, 0, -12);
		b.get(8).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(9).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(10).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(11).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(12).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(13).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(14).draw(gl, pickingPass);
		
		gl.glTranslatef(2, 0, -12);
		b.get(15).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(16).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(17).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(18).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(19).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(20).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(21).draw(gl, pickingPass);
		
		gl.glTranslatef(2, 0, -12);
		b.get(22).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(23).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(24).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(25).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(26).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(27).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(28).draw(gl, pickingPass);
		
		gl.glTranslatef(2, 0, -12);
		b.get(29).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(30).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(31).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(32).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(33).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(34).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(35).draw(gl, pickingPass);
		
		gl.glTranslatef(2, 0, -12);
		b.get(36).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(37).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(38).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(39).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(40).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(41).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(42).draw(gl, pickingPass);
		
		// The last row is at x = 6, and cell 49 ends at (6,-1,6), the corner opposite cell 1.
		gl.glTranslatef(2, 0, -12);
		b.get(43).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(44).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(45).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(46).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(47).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(48).draw(gl, pickingPass);
		gl.glTranslatef(0, 0, 2);
		b.get(49).draw(gl, pickingPass);

		// This pop only undoes the rotation matrix and the row moves, not the transforms made before
		// the push.
		gl.glPopMatrix();
	}


	/**
	 * Builds a new list on each call. The true flags over the 49 cells add up to 126, the constant
	 * the constructor subtracts mineCount from.
	 */
	public static ArrayList<Cube> createCells()
	{
		ArrayList<Cube> cells = new ArrayList<Cube>();

		// Keeping this slot lets cell number n sit at index n, which drawBoard relies on.
		cells.add(null); // the array is made to match how the numbering works instead of starting at array[0] we start at array[1]

		// Each row's first and last cells pass different flags from its middle cells, and the
		// first and last rows differ from the others, so the edges of the grid are marked.
		cells.add(new Cube(1,true,true,true,false,false,true));

		// The first and third flags are true on every cell. The second is true only on cells 1-7,
		// drawn at x = -6, and the fourth only on 43-49 at x = 6. The fifth marks each row's last
		// cell at z = 6 and the sixth its first cell at z = -6.
		cells.add(new Cube(2,true,true,true,false,false,false));
		cells.add(new Cube(3,true,true,true,false,false,false));
		cells.add(new Cube(4,true,true,true,false,false,false));
		cells.add(new Cube(5,true,true,true,false,false,false));
		cells.add(new Cube(6,true,true,true,false,false,false));
		cells.add(new Cube(7,true,true,true,false,true,false));

		cells.add( new Cube(8,true,false,true,false,false,true));

		cells.add(new Cube(9,true,false,true,false,false,false));
		cells.add(new Cube(10,true,false,true,false,false,false));
		cells.add(new Cube(11,true,false,true,false,false,false));
		cells.add(new Cube(12,true,false,true,false,false,false));
		cells.add(new Cube(13,true,false,true,false,false,false));
		cells.add(new Cube(14,true,false,true,false,true,false));

		cells.add(new Cube(15,true,false,true,false,false,true));

		cells.add(new Cube(16,true,false,true,false,false,false));
		cells.add(new Cube(17,true,false,true,false,false,false));
		cells.add(new Cube(18,true,false,true,false,false,false));
		cells.add(new Cube(19,true,false,true,false,false,false));
		cells.add(new Cube(20,true,false,true,false,false,false));
		cells.add(new Cube(21,true,false,true,false,true,false));

		cells.add(new Cube(22,true,false,true,false,false,true));

		cells.add(new Cube(23,true,false,true,false,false,false));
		cells.add(new Cube(24,true,false,true,false,false,false));
		cells.add(new Cube(25,true,false,true,false,false,false));
		cells.add(new Cube(26,true,false,true,false,false,false));
		cells.add(new Cube(27,true,false,true,false,false,false));
		cells.add(new Cube(28,true,false,true,false,true,false));

		cells.add(new Cube(29,true,false,true,false,false,true));

		cells.add(new Cube(30,true,false,true,false,false,false));
		cells.add(new Cube(31,true,false,true,false,false,false));
		cells.add(new Cube(32,true,false,true,false,false,false));
		cells.add(new Cube(33,true,false,true,false,false,false));
		cells.add(new Cube(34,true,false,true,false,false,false));
		cells.add(new Cube(35,true,false,true,false,true,false));

		cells.add(new Cube(36,true,false,true,false,false,true));

		cells.add(new Cube(37,true,false,true,false,false,false));
		cells.add(new Cube(38,true,false,true,false,false,false));
		cells.add(new Cube(39,true,false,true,false,false,false));
		cells.add(new Cube(40,true,false,true,false,false,false));
		cells.add(new Cube(41,true,false,true,false,false,false));
		cells.add(new Cube(42,true,false,true,false,true,false));

		cells.add(new Cube(43,true,false,true,true,false,true));

		cells.add(new Cube(44,true,false,true,true,false,false));
		cells.add(new Cube(45,true,false,true,true,false,false));
		cells.add(new Cube(46,true,false,true,true,false,false));
		cells.add(new Cube(47,true,false,true,true,false,false));
		cells.add(new Cube(48,true,false,true,true,false,false));
		cells.add(new Cube(49,true,false,true,true,true,false));
		
		return cells;
	}

	/**
	 * Grid row r is drawBoard's x = -6 + 2r and column c is z = 6 - 2c; the middle index is always
	 * 0 for the single layer. So tmp[0][0][0] = 7 is the cell drawn at (-6,-1,6).
	 */
	public static int[][][] createGrid(){
		// Row r, column c holds cell 7 * r + 7 - c, so columns run in reverse, e.g. tmp[2][0][0]
		// is 21 and tmp[2][0][6] is 15.
		int[][][] tmp = new int[7][1][7];

		tmp[0][0][0] = 7;
		tmp[0][0][1] = 6;
		tmp[0][0][2] = 5;
		tmp[0][0][3] = 4;
		tmp[0][0][4] = 3;
		tmp[0][0][5] = 2;
		tmp[0][0][6] = 1;
		tmp[1][0][0] = 14;
		tmp[1][0][1] = 13;
		tmp[1][0][2] = 12;
		tmp[1][0][3] = 11;
		tmp[1][0][4] = 10;
		tmp[1][0][5] = 9;
		tmp[1][0][6] = 8;
		tmp[2][0][0] = 21;
		tmp[2][0][1] = 20;
		tmp[2][0][2] = 19;
		tmp[2][0][3] = 18;
		tmp[2][0][4] = 17;
		tmp[2][0][5] = 16;
		tmp[2][0][6] = 15;
		tmp[3][0][0] = 28;
		tmp[3][0][1] = 27;
		tmp[3][0][2] = 26;
		tmp[3][0][3] = 25;
		tmp[3][0][4] = 24;
		tmp[3][0][5] = 23;
		tmp[3][0][6] = 22;
		tmp[4][0][0] = 35;
		tmp[4][0][1] = 34;
		tmp[4][0][2] = 33;
		tmp[4][0][3] = 32;
		tmp[4][0][4] = 31;
		tmp[4][0][5] = 30;
		tmp[4][0][6] = 29;
		tmp[5][0][0] = 42;
		tmp[5][0][1] = 41;
		tmp[5][0][2] = 40;
		tmp[5][0][3] = 39;
		tmp[5][0][4] = 38;
		tmp[5][0][5] = 37;
		tmp[5][0][6] = 36;
		// Row 6 holds cells 43-49, the same cells whose fourth flag createCells sets.
		tmp[6][0][0] = 49;
		tmp[6][0][1] = 48;
		tmp[6][0][2] = 47;
		tmp[6][0][3] = 46;
		tmp[6][0][4] = 45;
		tmp[6][0][5] = 44;
		tmp[6][0][6] = 43;

		return tmp;
	}

}
