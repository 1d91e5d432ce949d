/*
 * Builds a minesweeper board of 37 cells on three mutually adjacent faces of a 4 x 4 x 4 block:
 * all of z = -3, plus the x = 3 and y = -3 faces, which meet at cell 16. The constructor picks the
 * mine count and level id from a difficulty preset, then derives safeFaceCount. createCells builds
 * the Cube list indexed by cell number. drawCells places entries 1 to 37 of that list with chained
 * relative translations. createGrid maps each block slot to the cell drawn there, or to -1. All
 * three hard-code one layout, so moving a cell means editing all three.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

/**
 * Board of 37 cells on three faces of a 4 x 4 x 4 cube. It has one full 4 x 4 face plus the two
 * adjoining faces, less the cells they share with faces already counted.
 */
public class RoomBoard extends MineBoard {


	/**
	 * Only mineCount, levelId and safeFaceCount vary with difficulty. The fog range and render
	 * mode below are the same for every preset.
	 */
	public RoomBoard(Context context, int levelType, int difficulty) {

		// The cell count of 37 and the 4 x 4 x 4 grid must match createCells and createGrid.
		super(context, 37,4,4,4, levelType);

		// For -1 or any value outside 0-2, mineCount and levelId keep what the superclass
		// constructor set. Only -1 also sets GameFragment.inputLocked.
		switch (difficulty){
			// GameFragment.inputLocked is static, so this sets a flag held by that class rather
			// than by this board, and nothing in this board clears it.
			case -1:
				GameFragment.inputLocked = true;
				break;
			// Preset 0 leaves 96 - 12 = 84 for safeFaceCount.
			case 0:
				mineCount = 12;
				levelId = 16;
				break;
			case 1:
				mineCount = 15;
				levelId = 17;
				break;
			// Preset 2 leaves 96 - 21 = 75, the fewest safe faces of the three presets.
			case 2:
				mineCount = 21;
				levelId = 18;
				break;
		}

		// These are assigned after the super call, so they replace any fog values set there.
		fogStart = 17;
		fogEnd = 27;
		// renderMode is static, since StairsBoard reaches the same inherited field through its
		// class name. Each new board therefore overwrites it for every board.
		renderMode = levelType;

		// This must follow the switch so it uses the chosen mine count. For example, difficulty 1
		// gives 96 - 15 = 81.
		safeFaceCount = 96 - mineCount;

	}

	/**
	 * Draws list indices 1-37 in a fixed order, so the list needs at least 38 entries, as built by
	 * createCells. Index 0 is never drawn.
	 */
	public static void drawCells(ArrayList<Cube> allCubes, GL10 gl,
								 float [] rotationMatrix, float angleX,float angleY, float angleZ, float zoom,boolean pickingPass, boolean spin){

		// Both branches apply the same zoom translation first, and only the spin branch adds the
		// rotations. So spin = false gives a still board at the same depth.
		if(! spin){
			gl.glTranslatef(0, 0, zoom); //Move forward the negative z-axis
		}
		else{
			gl.glTranslatef(0, 0, zoom); //Move forward the negative z-axis
			// The rotations follow the zoom. The board therefore turns about the origin of the
			// cell coordinates, the centre of its 4 x 4 x 4 block, rather than about the eye.
			gl.glRotatef(offsetX, 1, 0, 0);
			gl.glRotatef(offsetY, 0, 1, 0);
			gl.glRotatef(offsetZ, 0, 0, 1);
			// The offsets grow by one degree on every spinning call and are not reset here,
			// so the model keeps spinning. This rotation and the zoom come before the push, so
			// they stay on the matrix after this method returns.
			offsetX += 1;
			offsetY += 1;
			offsetZ += 1;
		}

		// Push and pop keep the rotation matrix and the cell offsets from carrying over into later
		// drawing.
		gl.glPushMatrix();

		// glMultMatrixf reads 16 floats from index 0 in OpenGL's column-major order, so
		// rotationMatrix needs at least 16 entries.
		gl.glMultMatrixf(rotationMatrix, 0); // apply the rotation matrix

		// Every glTranslatef below is relative to the one before it, so each cell's position
		// depends on all earlier steps. Inserting, dropping or reordering a step shifts every
		// later cell. Cells sit 2 units apart on -3..3: cells 1-16 on z = -3, cells 17-28 on x =
		// 3, and cells 29-37 on y = -3.
		gl.glTranslatef(-3, 3, -3);
		// a Mine Layer	
		allCubes.get(1).draw(gl,pickingPass); 			
		// Cells 1-4 fill the x = -3 column of the z = -3 face from top to bottom, at y = 3, 1, -1
		// and -3.
		gl.glTranslatef(0, -2, 0);
		allCubes.get(2).draw(gl,pickingPass);	
		gl.glTranslatef(0, -2, 0);
		allCubes.get(3).draw(gl,pickingPass);	
		gl.glTranslatef(0, -2, 0);
		allCubes.get(4).draw(gl,pickingPass);	

		// b Mine Layer
		gl.glTranslatef(2, 6, 0);
		// The (2, 6, 0) step above undoes the three -2 drops in y and moves one column along x.
		// Cell 4 is at (-3, -3, -3), so cell 5 lands at (-1, 3, -3).
		allCubes.get(5).draw(gl,pickingPass); 			
		gl.glTranslatef(0, -2, 0);
		allCubes.get(6).draw(gl,pickingPass);	
		gl.glTranslatef(0, -2, 0);
		allCubes.get(7).draw(gl,pickingPass);
		gl.glTranslatef(0, -2, 0);
		allCubes.get(8).draw(gl,pickingPass);	

		// c Mine Layer
		gl.glTranslatef(2, 6, 0);
		// Cell 9 lands at (1, 3, -3).
		allCubes.get(9).draw(gl,pickingPass); 			
		gl.glTranslatef(0, -2, 0);
		allCubes.get(10).draw(gl,pickingPass);	
		gl.glTranslatef(0, -2, 0);
		allCubes.get(11).draw(gl,pickingPass);
		gl.glTranslatef(0, -2, 0);
		allCubes.get(12).draw(gl,pickingPass);	

		// d Mine Layer
		gl.glTranslatef(2, 6, 0);
		// Cell 13 lands at (3, 3, -3). Cells 13-16 form the edge this face shares with the x = 3
		// face.
		allCubes.get(13).draw(gl,pickingPass); 			
		gl.glTranslatef(0, -2, 0);
		allCubes.get(14).draw(gl,pickingPass);	
		gl.glTranslatef(0, -2, 0);
		allCubes.get(15).draw(gl,pickingPass);
		gl.glTranslatef(0, -2, 0);
		// Cell 16 ends at (3, -3, -3), the corner on all three faces, and the next step starts
		// from there.
		allCubes.get(16).draw(gl,pickingPass);	

		// 2nd row Mine Layer
		gl.glTranslatef(0, 6, 2);
		// The (0, 6, 2) step above returns to y = 3 and moves 2 along +z, so cell 17 is at (3, 3,
		// -1).
		allCubes.get(17).draw(gl,pickingPass); 			
		gl.glTranslatef(0, -2, 0);
		allCubes.get(18).draw(gl,pickingPass);	
		gl.glTranslatef(0, -2, 0);
		allCubes.get(19).draw(gl,pickingPass);	
		gl.glTranslatef(0, -2,0);
		allCubes.get(20).draw(gl,pickingPass);	

		// b Mine Layer
		gl.glTranslatef(0, 6, 2);
		// Cell 21 is at (3, 3, 1).
		allCubes.get(21).draw(gl,pickingPass); 			
		gl.glTranslatef(0, -2, 0);
		allCubes.get(22).draw(gl,pickingPass);	
		gl.glTranslatef(0, -2, 0);
		allCubes.get(23).draw(gl,pickingPass);
		gl.glTranslatef(0, -2, 0);
		allCubes.get(24).draw(gl,pickingPass);	

		// c Mine Layer
		gl.glTranslatef(0, 6, 2);
		// Cell 25 is at (3, 3, 3). Cell 28 then ends this face at (3, -3, 3).
		allCubes.get(25).draw(gl,pickingPass); 			
		gl.glTranslatef(0, -2, 0);
		allCubes.get(26).draw(gl,pickingPass);	
		gl.glTranslatef(0, -2, 0);
		allCubes.get(27).draw(gl,pickingPass);	
		gl.glTranslatef(0, -2, 0);
		allCubes.get(28).draw(gl,pickingPass);

		// Vertical Mine Layers
		// a layer
		gl.glTranslatef(-6, 0, -4);
		// The (-6, 0, -4) step above starts from cell 28 at (3, -3, 3), so cell 29 lands at (-3,
		// -3, -1). From here on y stays at -3.
		allCubes.get(29).draw(gl,pickingPass);
		// Cells 30 and 31 step along +z to (-3, -3, 1) and (-3, -3, 3).
		gl.glTranslatef(0, 0, 2);
		allCubes.get(30).draw(gl,pickingPass);
		gl.glTranslatef(0, 0, 2);
		allCubes.get(31).draw(gl,pickingPass);

		// b layer
		gl.glTranslatef(2, 0, -4);
		// The (2, 0, -4) step above cancels the two z steps and moves one column in x, so cell 32
		// is at (-1, -3, -1).
		allCubes.get(32).draw(gl,pickingPass);
		gl.glTranslatef(0, 0, 2);
		allCubes.get(33).draw(gl,pickingPass);
		gl.glTranslatef(0, 0, 2);
		allCubes.get(34).draw(gl,pickingPass);

		// c layer
		gl.glTranslatef(2, 0, -4);
		// Cell 35 is at (1, -3, -1). The x = 3 column of this face was already drawn as cells 20,
		// 24 and 28, so this is the last column.
		allCubes.get(35).draw(gl,pickingPass);
		gl.glTranslatef(0, 0, 2);
		allCubes.get(36).draw(gl,pickingPass);
		gl.glTranslatef(0, 0, 2);
		allCubes.get(37).draw(gl,pickingPass);

		// After the pop, the matrix again holds only the zoom and any spin rotation, and these
		// stay for the caller's later drawing.
		gl.glPopMatrix();

	}

	/**
	 * Builds a new 38-entry list on every call, with cell n at index n.
	 */
	public static ArrayList<Cube> createCells(){

		// Cubes are added in cell-number order, so the nth add after the null lands at index n.
		// drawCells and createGrid refer to cells by these numbers.
		ArrayList<Cube> allCubes = new ArrayList<Cube>();

		allCubes.add(null); // position 0 left empty so that cell numbers match list indices

		/* 
		 * Setting up the details of each cell of the blank mine board

                             I. Front Layer : Cells 1-16 

			1 	2	3	4
			5	6	7	8
			9	10	11	12
			13	14	15	16


		Cube(int val, boolean isWestEdge, boolean isEastEdge,
				boolean isNorthEdge, boolean isSouthEdge,boolean isTopEdge, boolean isBottomEdge)
		 */

		// 1st row front layer 
		allCubes.add(new Cube(1, true, true, false, false, true, true));				
		// Over all 37 cells, the third flag is set exactly for the 16 cells drawn at y = -3, and
		// the fourth exactly for the 16 at x = 3. The sixth is set exactly for cells 1-16 at z =
		// -3.
		allCubes.add(new Cube(2, false, true, false, false, true, true));	
		allCubes.add(new Cube(3, false, true, false, false, true, true));	
		allCubes.add(new Cube(4, false,true,true,false, false, true));	

		// 2nd row front layer 
		allCubes.add(new Cube(5, true, false, false, false, true, true));				
		allCubes.add(new Cube(6, false, false, false, false, true, true));	
		allCubes.add(new Cube(7, false, false, false, false, true, true));	
		allCubes.add(new Cube(8, false,false,true,false, false, true));	

		// 3rd row front layer
		allCubes.add(new Cube(9, true, false, false, false, true, true));				
		allCubes.add(new Cube(10, false, false, false, false, true, true));	
		allCubes.add(new Cube(11, false, false, false, false, true, true));	
		allCubes.add(new Cube(12, false,false,true,false, false, true));	

		// 4th row front layer				
		allCubes.add(new Cube(13, true, false, false, true, false, true));				
		allCubes.add(new Cube(14, false, false, false, true, false, true));	
		allCubes.add(new Cube(15, false, false, false, true, false, true));	
		// Cell 16 has the third, fourth and sixth flags all set, because it lies on all three
		// faces.
		allCubes.add(new Cube(16, false,false,true,true, false, true));

		/*
		                   II. Second Mine Board layer : Cells 17-28

			17	18	19	20
			21	22	23	24
			25	26	27	28

		 */

		// 1st row second row 
		allCubes.add(new Cube(17, true, true, false, true, false, false));				
		allCubes.add(new Cube(18, false, true, false, true, false, false));	
		allCubes.add(new Cube(19, false, true, false, true, false, false));	
		// Cell 20, at (3, -3, -1), also lies on the y = -3 face, so it is the only cell of this
		// row with the third flag set.
		allCubes.add(new Cube(20, false,false,true,true, false, false));

		// 2nd row second row 
		allCubes.add(new Cube(21, true, true, false, true, false, false));				
		allCubes.add(new Cube(22, false, true, false, true, false, false));	
		allCubes.add(new Cube(23, false, true, false, true, false, false));	
		allCubes.add(new Cube(24, false,false,true,true, false, false));

		// 3rd row second row 
		allCubes.add(new Cube(25, true, true, false, true, true, false));				
		allCubes.add(new Cube(26, false, true, false, true, true, false));	
		allCubes.add(new Cube(27, false, true, false, true, true, false));	
		allCubes.add(new Cube(28, false,false,true,true, true, false));	

		/*
		                         III(a). Vertical Mine Board Layer (a)    : Cells 29-31
		                 IV (b).  Vertical Mine Board Layer (b)    : Cells 32-34
		                 V (c).   Vertical Mine Board Layer  (c)   : Cells 35-37

		 */		
		allCubes.add(new Cube(29, true, true, true, false, false, false));	// a				
		// Cells 29-37 all lie on y = -3, so every one has the third flag set. None of them lies on
		// x = 3 or z = -3, so their fourth and sixth flags are clear.
		allCubes.add(new Cube(30, true, true, true, false, false, false));	
		allCubes.add(new Cube(31, true, true, true, false, true, false));	

		allCubes.add(new Cube(32, true, false, true, false, false, false));	//b				
		allCubes.add(new Cube(33, true, false, true, false, false, false));	
		allCubes.add(new Cube(34, true, false, true, false, true, false));							

		allCubes.add(new Cube(35, true, false, true, false, false, false));	// c				
		allCubes.add(new Cube(36, true, false, true, false, false, false));	
		// Cell 37, at (1, -3, 3), is the last entry. The list ends at index 37, the highest index
		// drawCells reads.
		allCubes.add(new Cube(37, true, false, true, false, true, false));

		return allCubes;
	}

	/**
	 * Index [i][j][k] matches the drawn position x = 2i - 3, y = 2j - 3, z = 3 - 2k. For example,
	 * cell 29 at [0][0][2] is drawn at (-3, -3, -1). The 37 cells plus 27 entries of -1 fill all
	 * 64 positions. A new array is built on every call.
	 */
	public static int [][][] createGrid(){

		// Maps each grid position to its cell number; -1 marks positions without a cell

		int [][][] values  = new int[4][4][4];

		// third index 0

		values[0][0][0] = 31;
		// Every slot with i = 3, j = 0 or k = 3 holds a cell. The 27 slots with i < 3, j > 0 and k
		// < 3 all hold -1.
		values[0][1][0] = -1;
		values[0][2][0] = -1;
		values[0][3][0] =  -1;

		values[1][0][0] = 34;
		values[1][1][0] = -1;
		values[1][2][0] = -1;
		values[1][3][0] =  -1;

		values[2][0][0] = 37;
		values[2][1][0] = -1;
		values[2][2][0] = -1;
		values[2][3][0] =  -1;

		// Slots with i = 3 are the x = 3 face. Cell 28 here is drawn at (3, -3, 3), and as j rises
		// to 3 the numbers run back through 27 and 26 to 25 at y = 3.
		values[3][0][0] = 28;
		values[3][1][0] = 27;
		values[3][2][0] = 26;
		values[3][3][0] =  25;	

		// third index 1

		values[0][0][1] = 30;
		values[0][1][1] = -1;
		values[0][2][1] = -1;
		values[0][3][1] =  -1;

		values[1][0][1] = 33;
		values[1][1][1] = -1;
		values[1][2][1] = -1;
		values[1][3][1] =  -1;

		values[2][0][1] = 36;
		values[2][1][1] = -1;
		values[2][2][1] = -1;
		values[2][3][1] =  -1;

		// Cell 24 at (3, -3, 1) up to cell 21 at (3, 3, 1) form the middle row of the x = 3 face.
		values[3][0][1] = 24;
		values[3][1][1] = 23;
		values[3][2][1] = 22;
		values[3][3][1] =  21;

		// third index 2

		values[0][0][2] = 29;
		values[0][1][2] = -1;
		values[0][2][2] = -1;
		values[0][3][2] =  -1;

		values[1][0][2] = 32;
		values[1][1][2] = -1;
		values[1][2][2] = -1;
		values[1][3][2] =  -1;

		values[2][0][2] = 35;
		values[2][1][2] = -1;
		values[2][2][2] = -1;
		values[2][3][2] =  -1;

		values[3][0][2] = 20;
		values[3][1][2] = 19;
		values[3][2][2] = 18;
		values[3][3][2] =  17;

		// third index 3 (front layer)

		values[0][0][3] = 4;
		values[0][1][3] = 3;
		values[0][2][3] = 2;
		values[0][3][3] = 1;		

		values[1][0][3] = 8;
		values[1][1][3] = 7;
		values[1][2][3] = 6;
		values[1][3][3] = 5;

		values[2][0][3] = 12;
		values[2][1][3] = 11;
		values[2][2][3] = 10;
		values[2][3][3] = 9;

		values[3][0][3] = 16;
		values[3][1][3] = 15;
		values[3][2][3] = 14;				
		values[3][3][3] = 13;		
		// Java fills a new int array with 0, and 0 is neither a cell number nor -1. Each of the 64
		// slots therefore needs its own assignment above.
		return values;
	}	


}
