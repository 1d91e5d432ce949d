/*
 * Sets up a fixed two-level board, sizing it through the MineBoard constructor and setting its
 * difficulty counts on inherited fields. Three static helpers share one numbering, in which cubes
 * 1 to 25 form the lower diamond and 26 to 50 the upper. createCells returns the cubes at list
 * indexes equal to their ids. draw reads the list in id order and places each cube by chaining
 * relative translations from the previous one. createGrid records the id held by each
 * [column][level][row] slot. draw copies the angle arguments into MineBoard's static offsets, and
 * the constructor writes MineBoard.renderMode and GameFragment.inputLocked, so these effects reach
 * beyond one board.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

/**
 * Board with 50 cubes on two levels of 25. Each level is a diamond of rows holding 1, 3, 5, 7, 5,
 * 3 and 1 cubes, placed on a 7 x 2 x 7 grid.
 */
public class HoneyHiveBoard extends MineBoard {
    /**
     * A difficulty of -1 only turns touch on. Any value other than 0, 1 or 2 leaves mineCount and
     * levelId as the superclass set them.
     */
    public HoneyHiveBoard(Context context, int levelType, int difficulty){
        // The 50 here matches the cube ids 1..50 built in createCells. The 7, 2, 7 match the
        // dimensions of the grid built in createGrid.
        super(context, 50, 7, 2, 7, levelType);

        switch (difficulty) {
            case -1:
                // inputLocked is static on GameFragment, so setting it changes shared state, not a
                // field of this board.
                GameFragment.inputLocked = true;
                break;
            // Across the three difficulty cases levelId is 34 + difficulty, so difficulty 2 gives
            // 36.
            case 0:
                mineCount = 13;
                levelId = 34;
                break;
            case 1:
                mineCount = 17;
                levelId = 35;
                break;
            case 2:
                mineCount = 22;
                levelId = 36;
                break;
        }

        // The fog range is set after the switch, so it is the same for every difficulty, including
        // -1.
        fogStart = 15f;
        fogEnd = 30f;
        // renderMode is static on MineBoard, so every board sees the value written here.
        MineBoard.renderMode = levelType;
        // This reads mineCount after the switch, so it follows the chosen difficulty. For example,
        // difficulty 0 gives 106 - 13 = 93.
        safeFaceCount = 106 - mineCount;
    }

    /**
     * Builds a new list on every call, so each board starts from fresh cubes. Each level-1 cube
     * (26..50) repeats the flags of the level-0 cube 25 ids below it, except that the first and
     * third flags are swapped. Keep that pairing if a cube changes.
     */
    public static ArrayList<Cube> createCells(){
        // Index 0 holds null so that a cube's id equals its list index; draw starts at index 1 and
        // never touches it.
        ArrayList<Cube> allCells = new ArrayList<>();
    // -------ArrayLocation 0!--------
        allCells.add(null);
    // -------Z Level 0 (1-25) (Y = -1)-------
        //Array Location = 1
        allCells.add(new Cube(1, false, true, true, true,
                false, true));
        // On level 0 the second flag is true exactly for the first cube drawn in each row (1, 2,
        // 5, 10, 17, 22, 25), and the fourth exactly for the last (1, 4, 9, 16, 21, 24, 25). Among
        // those row-end cubes, the fifth flag is true for the ones at z >= 0 and the sixth for the
        // ones at z <= 0.
        allCells.add(new Cube(2, false, true, true, false,
                false, true));
        // A cube that is at neither end of its row, such as cube 3, has only the third flag set on
        // level 0.
        allCells.add(new Cube(3, false, false, true, false,
                false, false));
        allCells.add(new Cube(4, false, false, true, true,
                false, true));
        //Array Location = 5
        allCells.add(new Cube(5, false, true, true, false,
                false, true));
        allCells.add(new Cube(6, false, false, true, false,
                false, false));
        allCells.add(new Cube(7, false, false, true, false,
                false, false));
        allCells.add(new Cube(8, false, false, true, false,
                false, false));
        allCells.add(new Cube(9, false, false, true, true,
                false, true));
        //Array Location = 10
        allCells.add(new Cube(10, false, true, true, false,
                true, true));
        allCells.add(new Cube(11, false, false, true, false,
                false, false));
        allCells.add(new Cube(12, false, false, true, false,
                false, false));
        allCells.add(new Cube(13, false, false, true, false,
                false, false));
        allCells.add(new Cube(14, false, false, true, false,
                false, false));
        //Array Location = 15
        allCells.add(new Cube(15, false, false, true, false,
                false, false));
        // Cube 16 ends the widest row at z = 0, so its fourth, fifth and sixth flags are all true.
        allCells.add(new Cube(16, false, false, true, true,
                true, true));
        allCells.add(new Cube(17, false, true, true, false,
                true, false));
        allCells.add(new Cube(18, false, false, true, false,
                false, false));
        allCells.add(new Cube(19, false, false, true, false,
                false, false));
        //Array Location = 20
        allCells.add(new Cube(20, false, false, true, false,
                false, false));
        // Cube 21 ends the row at z = 2, which lies on the z >= 0 side only, so its fifth flag is
        // true and its sixth is false.
        allCells.add(new Cube(21, false, false, true, true,
                true, false));
        allCells.add(new Cube(22, false, true, true, false,
                true, false));
        allCells.add(new Cube(23, false, false, true, false,
                false, false));
        allCells.add(new Cube(24, false, false, true, true,
                true, false));
        //Array Location = 25
        allCells.add(new Cube(25, false, true, true, true,
                true, false));
    // -------Z Level 1 (26-50) (Y = 1)-------
        //Array Location = 26
        allCells.add(new Cube(26, true, true, false, true,
                false, true));
        // Level 1 begins here: the first flag is true and the third false on every cube from 26 to
        // 50, while the other flags follow the cube 25 ids lower.
        allCells.add(new Cube(27, true, true, false, false,
                false, true));
        allCells.add(new Cube(28, true, false, false, false,
                false, false));
        allCells.add(new Cube(29, true, false, false, true,
                false, true));
        //Array Location = 30
        allCells.add(new Cube(30, true, true, false, false,
                false, true));
        allCells.add(new Cube(31, true, false, false, false,
                false, false));
        allCells.add(new Cube(32, true, false, false, false,
                false, false));
        allCells.add(new Cube(33, true, false, false, false,
                false, false));
        allCells.add(new Cube(34, true, false, false, true,
                false, true));
        //Array Location = 35
        allCells.add(new Cube(35, true, true, false, false,
                true, true));
        allCells.add(new Cube(36, true, false, false, false,
                false, false));
        allCells.add(new Cube(37, true, false, false, false,
                false, false));
        allCells.add(new Cube(38, true, false, false, false,
                false, false));
        allCells.add(new Cube(39, true, false, false, false,
                false, false));
        //Array Location = 40
        allCells.add(new Cube(40, true, false, false, false,
                false, false));
        // Cube 41 pairs with cube 16, the east end of the widest row, and carries the same last
        // three flags.
        allCells.add(new Cube(41, true, false, false, true,
                true, true));
        allCells.add(new Cube(42, true, true, false, false,
                true, false));
        allCells.add(new Cube(43, true, false, false, false,
                false, false));
        allCells.add(new Cube(44, true, false, false, false,
                false, false));
        //Array Location = 45
        allCells.add(new Cube(45, true, false, false, false,
                false, false));
        allCells.add(new Cube(46, true, false, false, true,
                true, false));
        allCells.add(new Cube(47, true, true, false, false,
                true, false));
        allCells.add(new Cube(48, true, false, false, false,
                false, false));
        allCells.add(new Cube(49, true, false, false, true,
                true, false));
        //Array Location = 50
        allCells.add(new Cube(50, true, true, false, true,
                true, false));

        // The list has 51 entries, and draw reads up to index 50.
        return allCells;
    }

    /**
     * Returns a new 7 x 2 x 7 grid indexed [column][level][row]. Each slot holds the id of the
     * cube at that position, and -1 marks slots outside the diamond. The first draw row (cube 1)
     * sits at row index 6, and each later row is one index lower.
     */
    public static int[][][] createGrid(){
        // The array is new on each call, so a board can change its grid without affecting another
        // board.
        int[][][] cellMinesNeighborCount = new int[7][2][7];
        // Any code that reads this grid must treat -1 as "no cube" before using the value as a
        // list index.
        cellMinesNeighborCount[0][0][0] = -1;
        cellMinesNeighborCount[0][0][1] = -1;
        cellMinesNeighborCount[0][0][2] = -1;
        // Columns 0 and 6 each hold only one cube, at row 3: cubes 10 and 16, the two ends of the
        // widest row, drawn at x = -6 and x = 6.
        cellMinesNeighborCount[0][0][3] = 10;
        cellMinesNeighborCount[0][0][4] = -1;
        cellMinesNeighborCount[0][0][5] = -1;
        cellMinesNeighborCount[0][0][6] = -1;
        cellMinesNeighborCount[1][0][0] = -1;
        cellMinesNeighborCount[1][0][1] = -1;
        // Column a is drawn at x = 2a - 6 and row b at z = 6 - 2b. For example, cube 17 at
        // [1][0][2] is drawn at (-4, -1, 2).
        cellMinesNeighborCount[1][0][2] = 17;
        cellMinesNeighborCount[1][0][3] = 11;
        cellMinesNeighborCount[1][0][4] = 5;
        cellMinesNeighborCount[1][0][5] = -1;
        cellMinesNeighborCount[1][0][6] = -1;
        cellMinesNeighborCount[2][0][0] = -1;
        // Cube 22 at [2][0][1] is drawn at (-2, -1, 4), and cube 2 at [2][0][5] at (-2, -1, -4).
        cellMinesNeighborCount[2][0][1] = 22;
        cellMinesNeighborCount[2][0][2] = 18;
        cellMinesNeighborCount[2][0][3] = 12;
        cellMinesNeighborCount[2][0][4] = 6;
        cellMinesNeighborCount[2][0][5] = 2;
        cellMinesNeighborCount[2][0][6] = -1;
        // This is the widest row, the only one where all seven columns hold cubes. Cube 13 at
        // [3][0][3] is the centre of level 0.
        cellMinesNeighborCount[3][0][0] = 25;
        cellMinesNeighborCount[3][0][1] = 23;
        cellMinesNeighborCount[3][0][2] = 19;
        cellMinesNeighborCount[3][0][3] = 13;
        cellMinesNeighborCount[3][0][4] = 7;
        cellMinesNeighborCount[3][0][5] = 3;
        cellMinesNeighborCount[3][0][6] = 1;
        cellMinesNeighborCount[4][0][0] = -1;
        // Column 4 holds the cubes drawn at x = 2, from cube 4 at z = -4 to cube 24 at z = 4.
        cellMinesNeighborCount[4][0][1] = 24;
        cellMinesNeighborCount[4][0][2] = 20;
        cellMinesNeighborCount[4][0][3] = 14;
        cellMinesNeighborCount[4][0][4] = 8;
        cellMinesNeighborCount[4][0][5] = 4;
        cellMinesNeighborCount[4][0][6] = -1;
        cellMinesNeighborCount[5][0][0] = -1;
        cellMinesNeighborCount[5][0][1] = -1;
        cellMinesNeighborCount[5][0][2] = 21;
        cellMinesNeighborCount[5][0][3] = 15;
        cellMinesNeighborCount[5][0][4] = 9;
        cellMinesNeighborCount[5][0][5] = -1;
        cellMinesNeighborCount[5][0][6] = -1;
        cellMinesNeighborCount[6][0][0] = -1;
        cellMinesNeighborCount[6][0][1] = -1;
        cellMinesNeighborCount[6][0][2] = -1;
        // Cube 16 at [6][0][3] is drawn at (6, -1, 0), the last cube of the widest row.
        cellMinesNeighborCount[6][0][3] = 16;
        cellMinesNeighborCount[6][0][4] = -1;
        cellMinesNeighborCount[6][0][5] = -1;
        cellMinesNeighborCount[6][0][6] = -1;
        // Level 1 repeats the level-0 layout with every id raised by 25. For example, [3][0][3] =
        // 13 and [3][1][3] = 38.
        cellMinesNeighborCount[0][1][0] = -1;
        cellMinesNeighborCount[0][1][1] = -1;
        cellMinesNeighborCount[0][1][2] = -1;
        // Level 1 holds the cubes drawn at y = 1. Cube 35 at [0][1][3] sits directly above cube
        // 10.
        cellMinesNeighborCount[0][1][3] = 35;
        cellMinesNeighborCount[0][1][4] = -1;
        cellMinesNeighborCount[0][1][5] = -1;
        cellMinesNeighborCount[0][1][6] = -1;
        cellMinesNeighborCount[1][1][0] = -1;
        cellMinesNeighborCount[1][1][1] = -1;
        cellMinesNeighborCount[1][1][2] = 42;
        cellMinesNeighborCount[1][1][3] = 36;
        cellMinesNeighborCount[1][1][4] = 30;
        cellMinesNeighborCount[1][1][5] = -1;
        cellMinesNeighborCount[1][1][6] = -1;
        cellMinesNeighborCount[2][1][0] = -1;
        cellMinesNeighborCount[2][1][1] = 47;
        cellMinesNeighborCount[2][1][2] = 43;
        cellMinesNeighborCount[2][1][3] = 37;
        cellMinesNeighborCount[2][1][4] = 31;
        cellMinesNeighborCount[2][1][5] = 27;
        cellMinesNeighborCount[2][1][6] = -1;
        cellMinesNeighborCount[3][1][0] = 50;
        cellMinesNeighborCount[3][1][1] = 48;
        cellMinesNeighborCount[3][1][2] = 44;
        cellMinesNeighborCount[3][1][3] = 38;
        cellMinesNeighborCount[3][1][4] = 32;
        cellMinesNeighborCount[3][1][5] = 28;
        // Cube 26 at [3][1][6] is drawn at (0, 1, -6), directly above cube 1.
        cellMinesNeighborCount[3][1][6] = 26;
        cellMinesNeighborCount[4][1][0] = -1;
        cellMinesNeighborCount[4][1][1] = 49;
        cellMinesNeighborCount[4][1][2] = 45;
        cellMinesNeighborCount[4][1][3] = 39;
        cellMinesNeighborCount[4][1][4] = 33;
        cellMinesNeighborCount[4][1][5] = 29;
        cellMinesNeighborCount[4][1][6] = -1;
        cellMinesNeighborCount[5][1][0] = -1;
        cellMinesNeighborCount[5][1][1] = -1;
        cellMinesNeighborCount[5][1][2] = 46;
        cellMinesNeighborCount[5][1][3] = 40;
        cellMinesNeighborCount[5][1][4] = 34;
        cellMinesNeighborCount[5][1][5] = -1;
        cellMinesNeighborCount[5][1][6] = -1;
        cellMinesNeighborCount[6][1][0] = -1;
        cellMinesNeighborCount[6][1][1] = -1;
        cellMinesNeighborCount[6][1][2] = -1;
        // Cube 41 at [6][1][3] is drawn at (6, 1, 0), directly above cube 16.
        cellMinesNeighborCount[6][1][3] = 41;
        cellMinesNeighborCount[6][1][4] = -1;
        cellMinesNeighborCount[6][1][5] = -1;
        cellMinesNeighborCount[6][1][6] = -1;

        return cellMinesNeighborCount;
    }

    /**
     * Draws all 50 cubes. allCells must hold a cube at every index from 1 to 50. The translate and
     * rotations made before glPushMatrix stay on the caller's matrix stack after this method
     * returns.
     */
    public static void draw(ArrayList<Cube> allCells, GL10 gl, float[] mMatrix, float angleX,
                            float angleY, float angleZ, float translateDistance, boolean pickingPass,
                            boolean spin) {
        // The rotation uses the offsets stored from the previous call. The new angle values are
        // stored only afterwards, so they take effect on the next frame.
        if (spin){
            // translateDistance is used directly as the z offset, with no constant added, and is
            // applied before the rotations, so the board turns in place at that depth.
            gl.glTranslatef(0f, 0.0f, translateDistance);
            gl.glRotatef(offsetX, 1f, 0f, 0f);
            gl.glRotatef(offsetY, 0f, 1f, 0f);
            gl.glRotatef(offsetZ, 0f, 0f, 1f);
            // The offsets are overwritten from the arguments rather than stepped by one each call,
            // so the caller's angles decide the turn. For example, angleX = 30 gives a 30 degree
            // turn about x on the next spinning call. The offsets are static and shared, so other
            // boards read these values too.
            offsetX = angleX;
            offsetY = angleY;
            offsetZ = angleZ;
        }else {
            // Without movement the board is only pushed along z; no rotation is applied.
            gl.glTranslatef(0f, 0.0f, translateDistance);
        }
        // -------ArrayLocation 0!-------- (Nothing should be drawn)
        gl.glPushMatrix();
        // glMultMatrixf reads 16 floats starting at offset 0, so mMatrix needs at least 16
        // entries.
        gl.glMultMatrixf(mMatrix, 0);
        // Places cube 1, at the top of level 0, at (0, -1, -6) relative to mMatrix.
        gl.glTranslatef(0f, -1.0f, -6f);
        // -------Z Level 0 (1-25) (Y = -1)-------
        allCells.get(1).draw(gl, pickingPass);
        // Each translate is relative to the previous cube. Reordering, adding or removing a step
        // shifts every cube drawn after it. The spacing is 2 units along x and z, and it assumes
        // each cube draw leaves the matrix as it found it.
        gl.glTranslatef(-2f, 0f, 2f);
        // Cube 2 lands at (-2, -1, -4), starting the 3-cube row one step toward +z.
        allCells.get(2).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(3).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(4).draw(gl, pickingPass);
        // The row-start steps (-2, -6, -10, -10, -6, -2) move back from the last cube of one row
        // to the first cube of the next. For example, cube 4 sits at x = 2 and cube 5 at x = -4, a
        // step of -6.
        gl.glTranslatef(-6f, 0f, 2f);
        allCells.get(5).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(6).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(7).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(8).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(9).draw(gl, pickingPass);
        // The step from cube 9 at (4, -1, -2) back to cube 10 at (-6, -1, 0) is -10 on x.
        gl.glTranslatef(-10f, 0f, 2f);
        allCells.get(10).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(11).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(12).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        // After three row steps from z = -6, cube 13 lands at (0, -1, 0), the centre of the board.
        allCells.get(13).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(14).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(15).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(16).draw(gl, pickingPass);
        // The step from cube 16 at (6, -1, 0) to cube 17 at (-4, -1, 2) is again -10, as the rows
        // begin to shrink.
        gl.glTranslatef(-10f, 0f, 2f);
        allCells.get(17).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(18).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(19).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(20).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(21).draw(gl, pickingPass);
        // The step from cube 21 at (4, -1, 2) to cube 22 at (-2, -1, 4) is -6.
        gl.glTranslatef(-6f, 0f, 2f);
        allCells.get(22).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(23).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(24).draw(gl, pickingPass);
        // Cube 25 ends level 0 at (0, -1, 6), the far point of the diamond.
        gl.glTranslatef(-2f, 0f, 2f);
        allCells.get(25).draw(gl, pickingPass);
        // -------Z Level 1 (26-50) (Y = 1)-------
        gl.glTranslatef(0f, 2f, -12f);
        allCells.get(26).draw(gl, pickingPass);
        gl.glTranslatef(-2f, 0f, 2f);
        allCells.get(27).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(28).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(29).draw(gl, pickingPass);
        gl.glTranslatef(-6f, 0f, 2f);
        allCells.get(30).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(31).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(32).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(33).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(34).draw(gl, pickingPass);
        // Cube 35 is drawn at (-6, 1, 0), directly above cube 10, the start of level 1's widest
        // row.
        gl.glTranslatef(-10f, 0f, 2f);
        allCells.get(35).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(36).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(37).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(38).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(39).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(40).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(41).draw(gl, pickingPass);
        gl.glTranslatef(-10f, 0f, 2f);
        allCells.get(42).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(43).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(44).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(45).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(46).draw(gl, pickingPass);
        // The step from cube 46 at (4, 1, 2) to cube 47 at (-2, 1, 4) is -6, as on level 0.
        gl.glTranslatef(-6f, 0f, 2f);
        allCells.get(47).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(48).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        allCells.get(49).draw(gl, pickingPass);
        gl.glTranslatef(-2f, 0f, 2f);
        // Cube 50 is drawn last, at (0, 1, 6), directly above cube 25.
        allCells.get(50).draw(gl, pickingPass);

        // This restores the matrix pushed above, which drops mMatrix and all per-cube
        // translations.
        gl.glPopMatrix();
    }
}
