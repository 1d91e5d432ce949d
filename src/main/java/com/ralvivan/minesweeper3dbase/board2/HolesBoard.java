/*
 * Sets up a flat, fixed board whose sizes and counts go through the MineBoard constructor and
 * inherited fields, and supplies three static helpers that the caller combines. createCells builds
 * cubes 1 to 40 at matching list indexes, and drawBoard reads them in that order, walking seven
 * rows along x with relative translations. createGrid maps each [row][0][column] slot to the cube
 * drawn there. All three share one numbering, so a change to one must be matched in the others.
 * drawBoard reads and, while rotating, advances the static offsets. The constructor writes the
 * static renderMode and GameFragment.inputLocked, so these effects are shared beyond one board.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A fixed board of 40 cubes on a 7 x 1 x 7 grid, with rows that alternate between 7 cubes and 4
 * cubes.
 */
public class HolesBoard extends MineBoard {


    public HolesBoard(Context context, int levelType, int difficulty) {
        // 40 matches the number of cubes built by createCells, and 7, 1, 7 match the dimensions
        // of the grid returned by createGrid.
        super(context, 40, 7, 1, 7, levelType);

        // Difficulty 2, 1 and 0 set both counts; any other value leaves mineCount and
        // levelId as the superclass set them.
        switch (difficulty) {
            // Across the three cases levelId runs 22, 23, 24 for difficulty 0, 1, 2, which is
            // levelId = 22 + difficulty.
            case 2:
                mineCount = 30;
                levelId = 24;
                break;

            case 1:
                mineCount = 23;
                levelId = 24 - 1;
                break;

            case 0:
                mineCount = 18;
                levelId = 24 - 2;
                break;

            // Only switches touch mode on; mineCount is untouched, so safeFaceCount below uses
            // whatever value it already held.
            case -1:
                // inputLocked is a static field on GameFragment, so this changes shared state and
                // not a field of this board.
                GameFragment.inputLocked = true;
                break;
        }

        // The fog range is set after the switch, so every difficulty, including -1 and unlisted
        // values, gets the same range.
        fogStart = 21f;
        fogEnd = 41f;
        // renderMode is the static field inherited from MineBoard, so this write affects every
        // board and not only this one.
        renderMode = levelType;

        // Set after the switch so it follows the chosen mineCount, e.g. difficulty 1 gives 144 -
        // 23 = 121.
        safeFaceCount = 144 - mineCount;
    }

    /**
     * Draws cubes 1 to 40 in list order, so the list must be built like createCells, with a cube
     * at every index from 1 to 40.
     */
    public static void drawBoard(ArrayList<Cube> cubes, GL10 gl,
                                 float[] rotationMatrix, float angleX, float angleY, float angleZ, float zoom,
                                 boolean isTouchActive, boolean rotate) {
        // The zoom translation comes before the rotations, so the board turns about its own centre
        // at the zoomed distance.
        if (rotate) {
            // The z offset is zoom shifted back by 3. For example, zoom = -10 places the board's
            // centre at z = -13 before the rotations.
            gl.glTranslatef(0, 0, -3f + zoom);
            gl.glRotatef(offsetX, 1, 0, 0);
            gl.glRotatef(offsetY, 0, 1, 0);
            gl.glRotatef(offsetZ, 0, 0, 1);

            // Each angle grows by one degree per call, so the board keeps spinning while rotate is
            // true; the angles are shared static state and are not reset here.
            offsetX += 1;
            offsetY += 1;
            offsetZ += 1;
        } else {
            // This path uses the same translation as the rotating path, so switching rotate off
            // keeps the depth; the offsets keep their last values but are not applied.
            gl.glTranslatef(0, 0, -3f + zoom);
        }


        // Push and pop keep the matrix and the per-cube steps from affecting anything drawn after
        // the board.
        gl.glPushMatrix();
        gl.glMultMatrixf(rotationMatrix, 0);
        // The first cube sits at x = -6, z = -6; each 7-cube row then steps z by 2 until it
        // reaches 6.
        gl.glTranslatef(-6, -1, -6);
        // All 40 cubes sit at y = -1, since the grid has a single layer. The next translate is
        // relative to this position, so this relies on Cube.draw leaving the matrix unchanged.
        cubes.get(1).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(2).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(3).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(4).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(5).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(6).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(7).draw(gl, isTouchActive);
        // Moves one row over (x + 2) and back to z = -6; 4-cube rows are spaced 4 apart, at z =
        // -6, -2, 2 and 6.
        gl.glTranslatef(2, 0, -12);
        cubes.get(8).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 4);
        cubes.get(9).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 4);
        cubes.get(10).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 4);
        cubes.get(11).draw(gl, isTouchActive);
        // Moves back to a 7-cube row: cube 12 is drawn at (-2, -1, -6).
        gl.glTranslatef(2, 0, -12);
        cubes.get(12).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(13).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(14).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(15).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(16).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(17).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(18).draw(gl, isTouchActive);
        // Cube 19 opens the middle 4-cube row at x = 0, z = -6.
        gl.glTranslatef(2, 0, -12);
        cubes.get(19).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 4);
        cubes.get(20).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 4);
        cubes.get(21).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 4);
        cubes.get(22).draw(gl, isTouchActive);
        // Cube 23 opens the 7-cube row at x = 2.
        gl.glTranslatef(2, 0, -12);
        cubes.get(23).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(24).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(25).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(26).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(27).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(28).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(29).draw(gl, isTouchActive);
        gl.glTranslatef(2, 0, -12);
        cubes.get(30).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 4);
        cubes.get(31).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 4);
        cubes.get(32).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 4);
        cubes.get(33).draw(gl, isTouchActive);
        // Cube 34 opens the last row at (6, -1, -6), and the walk ends with cube 40 at (6, -1, 6).
        gl.glTranslatef(2, 0, -12);
        cubes.get(34).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(35).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(36).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(37).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(38).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(39).draw(gl, isTouchActive);
        gl.glTranslatef(0, 0, 2);
        cubes.get(40).draw(gl, isTouchActive);
        // Removes every transform applied since the push, including rotationMatrix.
        gl.glPopMatrix();
    }

    /**
     * Builds a new list on every call; slot 0 is null so that each cube's first constructor
     * argument equals its list index.
     */
    public static ArrayList<Cube> createCells() {

        ArrayList<Cube> tmp = new ArrayList<Cube>();
        // Index 0 is never drawn, so the list holds 41 entries for 40 cubes.
        tmp.add(null);
        // The first and third flags are true for all 40 cubes. Every cube in grid column 1, 3 or
        // 5, which is a gap in the 4-cube rows, has the flags true, true, true, true, false,
        // false.
        tmp.add(new Cube(1, true, true, true, false, false, true));
        // The second flag is true for every cube in the first row (1 to 7).
        tmp.add(new Cube(2, true, true, true, true, false, false));
        tmp.add(new Cube(3, true, true, true, false, false, false));
        tmp.add(new Cube(4, true, true, true, true, false, false));
        tmp.add(new Cube(5, true, true, true, false, false, false));
        tmp.add(new Cube(6, true, true, true, true, false, false));
        tmp.add(new Cube(7, true, true, true, false, true, false));
        // Every cube in the 4-cube rows (8 to 11, 19 to 22 and 30 to 33) has the flags true,
        // false, true, false, true, true.
        tmp.add(new Cube(8, true, false, true, false, true, true));
        tmp.add(new Cube(9, true, false, true, false, true, true));
        tmp.add(new Cube(10, true, false, true, false, true, true));
        tmp.add(new Cube(11, true, false, true, false, true, true));
        tmp.add(new Cube(12, true, false, true, false, false, true));
        tmp.add(new Cube(13, true, true, true, true, false, false));
        tmp.add(new Cube(14, true, false, true, false, false, false));
        tmp.add(new Cube(15, true, true, true, true, false, false));
        tmp.add(new Cube(16, true, false, true, false, false, false));
        tmp.add(new Cube(17, true, true, true, true, false, false));
        tmp.add(new Cube(18, true, false, true, false, true, false));
        tmp.add(new Cube(19, true, false, true, false, true, true));
        tmp.add(new Cube(20, true, false, true, false, true, true));
        tmp.add(new Cube(21, true, false, true, false, true, true));
        tmp.add(new Cube(22, true, false, true, false, true, true));
        tmp.add(new Cube(23, true, false, true, false, false, true));
        tmp.add(new Cube(24, true, true, true, true, false, false));
        tmp.add(new Cube(25, true, false, true, false, false, false));
        tmp.add(new Cube(26, true, true, true, true, false, false));
        tmp.add(new Cube(27, true, false, true, false, false, false));
        tmp.add(new Cube(28, true, true, true, true, false, false));
        tmp.add(new Cube(29, true, false, true, false, true, false));
        tmp.add(new Cube(30, true, false, true, false, true, true));
        tmp.add(new Cube(31, true, false, true, false, true, true));
        tmp.add(new Cube(32, true, false, true, false, true, true));
        tmp.add(new Cube(33, true, false, true, false, true, true));
        // The fourth flag is true for every cube in the last row (34 to 40).
        tmp.add(new Cube(34, true, false, true, true, false, true));
        tmp.add(new Cube(35, true, true, true, true, false, false));
        tmp.add(new Cube(36, true, false, true, true, false, false));
        tmp.add(new Cube(37, true, true, true, true, false, false));
        tmp.add(new Cube(38, true, false, true, true, false, false));
        tmp.add(new Cube(39, true, true, true, true, false, false));
        tmp.add(new Cube(40, true, false, true, true, true, false));

        return tmp;
    }

    // Maps grid positions to cube indices; -1 marks an empty slot.
    public static int[][][] createGrid() {
        // Row r is drawn at x = 2r - 6 and column c at z = 6 - 2c, so cube 1, drawn first at z =
        // -6, sits in column 6. Odd rows hold -1 at columns 1, 3 and 5, which matches their 4-cube
        // rows.
        int[][][] cube = new int[7][1][7];
        // Row 0 lists cubes in reverse drawing order, because column indexes rise as z falls. For
        // example, cube 7, drawn at z = 6, is in column 0.
        cube[0][0][0] = 7;
        cube[0][0][1] = 6;
        cube[0][0][2] = 5;
        cube[0][0][3] = 4;
        cube[0][0][4] = 3;
        cube[0][0][5] = 2;
        cube[0][0][6] = 1;

        // In a 4-cube row, cube 8 is at column 6 (z = -6) and cube 9 at column 4 (z = -2),
        // matching the z steps of 4 in drawBoard.
        cube[1][0][0] = 11;
        cube[1][0][1] = -1;
        cube[1][0][2] = 10;
        cube[1][0][3] = -1;
        cube[1][0][4] = 9;
        cube[1][0][5] = -1;
        cube[1][0][6] = 8;

        cube[2][0][0] = 18;
        cube[2][0][1] = 17;
        cube[2][0][2] = 16;
        cube[2][0][3] = 15;
        cube[2][0][4] = 14;
        cube[2][0][5] = 13;
        cube[2][0][6] = 12;

        cube[3][0][0] = 22;
        cube[3][0][1] = -1;
        cube[3][0][2] = 21;
        cube[3][0][3] = -1;
        cube[3][0][4] = 20;
        cube[3][0][5] = -1;
        cube[3][0][6] = 19;

        cube[4][0][0] = 29;
        cube[4][0][1] = 28;
        cube[4][0][2] = 27;
        cube[4][0][3] = 26;
        cube[4][0][4] = 25;
        cube[4][0][5] = 24;
        cube[4][0][6] = 23;

        cube[5][0][0] = 33;
        cube[5][0][1] = -1;
        cube[5][0][2] = 32;
        cube[5][0][3] = -1;
        cube[5][0][4] = 31;
        cube[5][0][5] = -1;
        cube[5][0][6] = 30;

        // Cube 40 at [6][0][0] is drawn last, at (6, -1, 6).
        cube[6][0][0] = 40;
        cube[6][0][1] = 39;
        cube[6][0][2] = 38;
        cube[6][0][3] = 37;
        cube[6][0][4] = 36;
        cube[6][0][5] = 35;
        cube[6][0][6] = 34;


        // The array is new on each call, so changing it does not affect another board's grid.
        return cube;
    }
}
