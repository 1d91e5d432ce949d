/*
 * Three static methods share one cube numbering and must change together: createCells makes the
 * Cube list indexed by number, createGrid maps all 216 positions of a 6x6x6 grid to a number or a
 * marker, and drawCubes places each cube through a chain of relative translations. The constructor
 * only fills inherited MineBoard fields from the difficulty and touches no cube. A caller passes
 * the list from createCells to drawCubes on every draw. The spin angles drawCubes advances are
 * static, so the spin carries over from one call to the next and is seen by any other code reading
 * those offsets.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Board of 48 cubes in six 2x2x2 blocks, one on each side of an empty 2x2x2 center, forming a
 * three-dimensional cross.
 */
public class CrossBoard extends MineBoard {

    /**
     * super has to run first, so the mineCount and levelId written below replace whatever
     * MineBoard stored. safeFaceCount is set last so that it sees the final mineCount.
     */
    public CrossBoard(Context ctx, int levelType, int difficulty) {
        // 48 cubes on a 6x6x6 grid, matching the list built by createCells and the table in
        // createGrid.
        super(ctx, 48, 6, 6, 6, levelType);
        // Only difficulties 0 to 2 set the counts. For -1 and any other value, mineCount and
        // levelId keep whatever the superclass set, and safeFaceCount is derived from that.
        // Only -1 sets GameFragment.inputLocked.
        switch (difficulty){
            case -1:
                GameFragment.inputLocked = true;
                break;
            case 0:
                // The three difficulties give 15, 19 and 25 mines among the 48 cubes, each with
                // its own levelId, from 19 to 21 in order.
                mineCount = 15;
                levelId = 19;
                break;
            case 1:
                mineCount = 19;
                levelId = 20;
                break;
            case 2:
                mineCount = 25;
                levelId = 21;
                break;
        }
        // The fog range is the same at every difficulty; only the mine count and level id change
        // with it.
        fogStart = 19.0f;
        fogEnd = 29.0f;
        // renderMode is static on MineBoard, so the last board constructed decides it for every
        // board.
        MineBoard.renderMode = levelType;
        // Difficulty 0 gives 8*15 - 15 = 105, difficulty 1 gives 101 and difficulty 2 gives 95.
        safeFaceCount = 8*15 - mineCount;

    }

    /**
     * Draws all 48 cubes of the cross layout and, when rotate is set, spins the whole board a
     * little further on each call.
     */
    public static void drawCubes(ArrayList<Cube> cells, GL10 gl, float[] rotationMatrix, float angleX, float angleY,
                                 float angleZ, float zoom, boolean pickingPass, boolean rotate) {
        // Both branches translate the same way, and rotate only adds the spin. These transforms
        // come before glPushMatrix, so they stay on the caller's current matrix after this method
        // returns.
        if (!rotate) {
            // Worked example: zoom 0 puts the board at z = -1, and zoom 4 puts it at z = 3, so a
            // larger zoom moves it toward positive z.
            gl.glTranslatef(0.0f, 0.0f, -1.0f + zoom);
        } else  {
            gl.glTranslatef(0.0f, 0.0f, -1.0f + zoom);
            // With OpenGL's post-multiplication these act on each vertex in reverse order, Z then
            // Y then X. They act after the cube offset and the rotation matrix below, and before
            // the zoom translation.
            gl.glRotatef(offsetX, 1, 0, 0);
            gl.glRotatef(offsetY, 0, 1, 0);
            gl.glRotatef(offsetZ, 0, 0, 1);
            // The offsets are static and grow by one degree per call on each axis, after being
            // applied. The spin speed therefore follows the call rate and is shared by every
            // caller.
            offsetX += 1;
            offsetY += 1;
            offsetZ += 1;
        }
        // The push/pop pair keeps the model matrix and the cube translations inside this call.
        gl.glPushMatrix();
        // The matrix is read from offset 0 as a 4x4 column-major matrix, so it needs at least 16 floats.
        gl.glMultMatrixf(rotationMatrix, 0);

        // Every translation below is relative to the previous cube, so the cubes sit two units
        // apart. Moving, removing or reordering one call shifts every cube drawn after it. Worked
        // through, cube 1 lands at (-5, 1, 1), cube 9 at (-1, 5, 1) and cube 48 at (1, -1, -5).
        gl.glTranslatef(-5.0f, 1.0f, 1.0f);
        // Cubes are drawn by list index 1 to 48. Index 0 is never read, and a list with fewer than
        // 49 entries throws IndexOutOfBoundsException.
        cells.get(1).draw(gl, pickingPass);

        // Each block of eight repeats the steps seen here: down 2, then up 2 and +2 in x, then
        // down 2, then up 2, -2 in x and -2 in z to start the second layer, then the same four
        // steps again. Only the jump into each new block differs.
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(2).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(3).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(4).draw(gl, pickingPass);

        gl.glTranslatef(-2.0f, 2.0f, -2.0f);
        cells.get(5).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(6).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(7).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(8).draw(gl, pickingPass);

        // Jump from cube 8 at (-3, -1, -1) to (-1, 5, 1), starting the +y block of cubes 9 to 16.
        gl.glTranslatef(2.0f, 6.0f, 2.0f);
        cells.get(9).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(10).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(11).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(12).draw(gl, pickingPass);

        gl.glTranslatef(-2.0f, 2.0f, -2.0f);
        cells.get(13).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(14).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(15).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(16).draw(gl, pickingPass);

        // Jump from cube 16 at (1, 3, -1) to (3, 1, 1), starting the +x block of cubes 17 to 24.
        gl.glTranslatef(2.0f, -2.0f, 2.0f);
        cells.get(17).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(18).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(19).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(20).draw(gl, pickingPass);

        gl.glTranslatef(-2.0f, 2.0f, -2.0f);
        cells.get(21).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(22).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(23).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(24).draw(gl, pickingPass);

        // Jump from cube 24 at (5, -1, -1) to (-1, -3, 1), starting the -y block of cubes 25 to
        // 32.
        gl.glTranslatef(-6.0f, -2.0f, 2.0f);
        cells.get(25).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(26).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(27).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(28).draw(gl, pickingPass);

        gl.glTranslatef(-2.0f, 2.0f, -2.0f);
        cells.get(29).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(30).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(31).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(32).draw(gl, pickingPass);

        // Jump from cube 32 at (1, -5, -1) to (-1, 1, 5), starting the +z block of cubes 33 to 40.
        // Its first layer is the outer one at z = 5 and its second layer is at z = 3.
        gl.glTranslatef(-2.0f, 6.0f, 6.0f);
        cells.get(33).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(34).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(35).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(36).draw(gl, pickingPass);

        gl.glTranslatef(-2.0f, 2.0f, -2.0f);
        cells.get(37).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(38).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(39).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(40).draw(gl, pickingPass);

        // Jump from cube 40 at (1, -1, 3) to (-1, 1, -3), the inner layer of the -z block. Cubes
        // 41 to 44 sit at z = -3 and cubes 45 to 48 at z = -5.
        gl.glTranslatef(-2.0f, 2.0f, -6.0f);
        cells.get(41).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(42).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(43).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(44).draw(gl, pickingPass);

        gl.glTranslatef(-2.0f, 2.0f, -2.0f);
        cells.get(45).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        cells.get(46).draw(gl, pickingPass);

        gl.glTranslatef(2.0f, 2.0f, 0.0f);
        cells.get(47).draw(gl, pickingPass);

        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        // Cube 48 is the last link in the chain, so a cube appended after it would start from (1,
        // -1, -5).
        cells.get(48).draw(gl, pickingPass);

        gl.glPopMatrix();
    }

    /**
     * Builds a new list with new Cube objects on every call.
     */
    public static ArrayList<Cube> createCells() {
        // Index 0 holds null, so any loop over the whole list has to start at 1 or skip it.
        ArrayList<Cube> cells = new ArrayList<>();
        // index 0 is unused so cube numbers match list positions
        cells.add(null);

        // The number given to each Cube equals its list index, its draw slot in drawCubes and its
        // value in createGrid.
        cells.add(new Cube(1, true, true, false, false, true, false));
        // Within every block, each odd number is the upper cube of a pair and the next even number
        // is the cube drawn 2 units below it, in the same order as the steps in drawCubes.
        cells.add(new Cube(2, false, true, true, false, true, false));
        cells.add(new Cube(3, true, false, false, false, true, false));
        cells.add(new Cube(4, false, false, true, false, true, false));
        cells.add(new Cube(5, true, true, false, false, false, true));
        cells.add(new Cube(6, false, true, true, false, false, true));
        cells.add(new Cube(7, true, false, false, false, false, true));
        cells.add(new Cube(8, false, false, true, false, false, true));
        cells.add(new Cube(9, true, true, false, false, true, false));
        cells.add(new Cube(10, false, true, false, false, true, false));
        cells.add(new Cube(11, true, false, false, true, true, false));
        cells.add(new Cube(12, false, false, false, true, true, false));
        cells.add(new Cube(13, true, true, false, false, false, true));
        cells.add(new Cube(14, false, true, false, false, false, true));
        cells.add(new Cube(15, true, false, false, true, false, true));
        cells.add(new Cube(16, false, false, false, true, false, true));
        cells.add(new Cube(17, true, false, false, false, true, false));
        cells.add(new Cube(18, false, false, true, false, true, false));
        cells.add(new Cube(19, true, false, false, true, true, false));
        cells.add(new Cube(20, false, false, true, true, true, false));
        cells.add(new Cube(21, true, false, false, false, false, true));
        cells.add(new Cube(22, false, false, true, false, false, true));
        cells.add(new Cube(23, true, false, false, true, false, true));
        cells.add(new Cube(24, false, false, true, true, false, true));
        cells.add(new Cube(25, false, true, false, false, true, false));
        cells.add(new Cube(26, false, true, true, false, true, false));
        cells.add(new Cube(27, false, false, false, true, true, false));
        cells.add(new Cube(28, false, false, true, true, true, false));
        cells.add(new Cube(29, false, true, false, false, false, true));
        cells.add(new Cube(30, false, true, true, false, false, true));
        cells.add(new Cube(31, false, false, false, true, false, true));
        cells.add(new Cube(32, false, false, true, true, false, true));
        cells.add(new Cube(33, true, true, false, false, true, false));
        cells.add(new Cube(34, false, true, true, false, true, false));
        cells.add(new Cube(35, true, false, false, true, true, false));
        cells.add(new Cube(36, false, false, true, true, true, false));
        // The fifth flag is true exactly for cubes drawn at z = 1 or z = 5, and the sixth exactly
        // for cubes at z = -1 or z = -5. Cubes 37 to 44, the inner layers at z = 3 and z = -3, are
        // the only ones with neither flag set, so moving a cube between layers means changing
        // these two flags as well.
        cells.add(new Cube(37, true, true, false, false, false, false));
        cells.add(new Cube(38, false, true, true, false, false, false));
        cells.add(new Cube(39, true, false, false, true, false, false));
        cells.add(new Cube(40, false, false, true, true, false, false));
        cells.add(new Cube(41, true, true, false, false, false, false));
        cells.add(new Cube(42, false, true, true, false, false, false));
        cells.add(new Cube(43, true, false, false, true, false, false));
        cells.add(new Cube(44, false, false, true, true, false, false));
        cells.add(new Cube(45, true, true, false, false, false, true));
        cells.add(new Cube(46, false, true, true, false, false, true));
        cells.add(new Cube(47, true, false, false, true, false, true));
        cells.add(new Cube(48, false, false, true, true, false, true));

        // The list has 49 entries, exactly the size drawCubes reads.
        return cells;
    }

    // maps each grid position to its cube number; -1 marks positions without a cube
    public static int [][][] createGrid() {
        // The drawn position of grid[i][j][k] is x = 2i - 5, y = 2j - 5, z = 5 - 2k. For example,
        // cube 1 at grid[0][3][2] is drawn at (-5, 1, 1). Changing either this table or the
        // translations in drawCubes means changing the other to match.
        int[][][] grid = new int[6][6][6];
        // All 216 positions are assigned even though a new int array starts at 0. Because 0 marks
        // the hollow center, a position left out would read as part of the center instead of as
        // outside the shape (-1).
        grid[0][0][0] = -1;
        grid[0][1][0] = -1;
        grid[0][2][0] = -1;
        grid[0][3][0] = -1;
        grid[0][4][0] = -1;
        grid[0][5][0] = -1;
        grid[1][0][0] = -1;
        grid[1][1][0] = -1;
        grid[1][2][0] = -1;
        grid[1][3][0] = -1;
        grid[1][4][0] = -1;
        grid[1][5][0] = -1;
        grid[2][0][0] = -1;
        grid[2][1][0] = -1;
        // k = 0 is the slice at z = 5, and it holds only the outer layer of the +z block, cubes 33
        // to 36.
        grid[2][2][0] = 34;
        grid[2][3][0] = 33;
        grid[2][4][0] = -1;
        grid[2][5][0] = -1;
        grid[3][0][0] = -1;
        grid[3][1][0] = -1;
        grid[3][2][0] = 36;
        grid[3][3][0] = 35;
        grid[3][4][0] = -1;
        grid[3][5][0] = -1;
        grid[4][0][0] = -1;
        grid[4][1][0] = -1;
        grid[4][2][0] = -1;
        grid[4][3][0] = -1;
        grid[4][4][0] = -1;
        grid[4][5][0] = -1;
        grid[5][0][0] = -1;
        grid[5][1][0] = -1;
        grid[5][2][0] = -1;
        grid[5][3][0] = -1;
        grid[5][4][0] = -1;
        grid[5][5][0] = -1;
        grid[0][0][1] = -1;
        grid[0][1][1] = -1;
        grid[0][2][1] = -1;
        grid[0][3][1] = -1;
        grid[0][4][1] = -1;
        grid[0][5][1] = -1;
        grid[1][0][1] = -1;
        grid[1][1][1] = -1;
        grid[1][2][1] = -1;
        grid[1][3][1] = -1;
        grid[1][4][1] = -1;
        grid[1][5][1] = -1;
        grid[2][0][1] = -1;
        grid[2][1][1] = -1;
        // k = 1 is z = 3, the inner layer of the +z block, cubes 37 to 40.
        grid[2][2][1] = 38;
        grid[2][3][1] = 37;
        grid[2][4][1] = -1;
        grid[2][5][1] = -1;
        grid[3][0][1] = -1;
        grid[3][1][1] = -1;
        grid[3][2][1] = 40;
        grid[3][3][1] = 39;
        grid[3][4][1] = -1;
        grid[3][5][1] = -1;
        grid[4][0][1] = -1;
        grid[4][1][1] = -1;
        grid[4][2][1] = -1;
        grid[4][3][1] = -1;
        grid[4][4][1] = -1;
        grid[4][5][1] = -1;
        grid[5][0][1] = -1;
        grid[5][1][1] = -1;
        grid[5][2][1] = -1;
        grid[5][3][1] = -1;
        grid[5][4][1] = -1;
        grid[5][5][1] = -1;
        grid[0][0][2] = -1;
        grid[0][1][2] = -1;
        // k = 2 is z = 1, the widest slice, with the z = 1 layers of the four side blocks around
        // the center. For example, grid[5][3][2] = 19 is drawn at (5, 1, 1), the same place
        // drawCubes puts cube 19.
        grid[0][2][2] = 2;
        grid[0][3][2] = 1;
        grid[0][4][2] = -1;
        grid[0][5][2] = -1;
        grid[1][0][2] = -1;
        grid[1][1][2] = -1;
        grid[1][2][2] = 4;
        grid[1][3][2] = 3;
        grid[1][4][2] = -1;
        grid[1][5][2] = -1;
        grid[2][0][2] = 26;
        grid[2][1][2] = 25;
        // The eight 0 entries form the hollow 2x2x2 center. They hold no cube either, but unlike
        // -1 they lie inside the shape. Cube numbers start at 1, so 0 never names a cube.
        grid[2][2][2] = 0;
        grid[2][3][2] = 0;
        grid[2][4][2] = 10;
        grid[2][5][2] = 9;
        grid[3][0][2] = 28;
        grid[3][1][2] = 27;
        grid[3][2][2] = 0;
        grid[3][3][2] = 0;
        grid[3][4][2] = 12;
        grid[3][5][2] = 11;
        grid[4][0][2] = -1;
        grid[4][1][2] = -1;
        grid[4][2][2] = 18;
        grid[4][3][2] = 17;
        grid[4][4][2] = -1;
        grid[4][5][2] = -1;
        grid[5][0][2] = -1;
        grid[5][1][2] = -1;
        grid[5][2][2] = 20;
        grid[5][3][2] = 19;
        grid[5][4][2] = -1;
        grid[5][5][2] = -1;
        grid[0][0][3] = -1;
        grid[0][1][3] = -1;
        // k = 3 is z = -1, holding the second layers of the same four blocks (cubes 5 to 8, 13 to
        // 16, 21 to 24 and 29 to 32), again around four center zeros.
        grid[0][2][3] = 6;
        grid[0][3][3] = 5;
        grid[0][4][3] = -1;
        grid[0][5][3] = -1;
        grid[1][0][3] = -1;
        grid[1][1][3] = -1;
        grid[1][2][3] = 8;
        grid[1][3][3] = 7;
        grid[1][4][3] = -1;
        grid[1][5][3] = -1;
        grid[2][0][3] = 30;
        grid[2][1][3] = 29;
        grid[2][2][3] = 0;
        grid[2][3][3] = 0;
        grid[2][4][3] = 14;
        grid[2][5][3] = 13;
        grid[3][0][3] = 32;
        grid[3][1][3] = 31;
        grid[3][2][3] = 0;
        grid[3][3][3] = 0;
        grid[3][4][3] = 16;
        grid[3][5][3] = 15;
        grid[4][0][3] = -1;
        grid[4][1][3] = -1;
        grid[4][2][3] = 22;
        grid[4][3][3] = 21;
        grid[4][4][3] = -1;
        grid[4][5][3] = -1;
        grid[5][0][3] = -1;
        grid[5][1][3] = -1;
        grid[5][2][3] = 24;
        grid[5][3][3] = 23;
        grid[5][4][3] = -1;
        grid[5][5][3] = -1;
        grid[0][0][4] = -1;
        grid[0][1][4] = -1;
        grid[0][2][4] = -1;
        grid[0][3][4] = -1;
        grid[0][4][4] = -1;
        grid[0][5][4] = -1;
        grid[1][0][4] = -1;
        grid[1][1][4] = -1;
        grid[1][2][4] = -1;
        grid[1][3][4] = -1;
        grid[1][4][4] = -1;
        grid[1][5][4] = -1;
        grid[2][0][4] = -1;
        grid[2][1][4] = -1;
        // k = 4 is z = -3, the inner layer of the -z block, cubes 41 to 44.
        grid[2][2][4] = 42;
        grid[2][3][4] = 41;
        grid[2][4][4] = -1;
        grid[2][5][4] = -1;
        grid[3][0][4] = -1;
        grid[3][1][4] = -1;
        grid[3][2][4] = 44;
        grid[3][3][4] = 43;
        grid[3][4][4] = -1;
        grid[3][5][4] = -1;
        grid[4][0][4] = -1;
        grid[4][1][4] = -1;
        grid[4][2][4] = -1;
        grid[4][3][4] = -1;
        grid[4][4][4] = -1;
        grid[4][5][4] = -1;
        grid[5][0][4] = -1;
        grid[5][1][4] = -1;
        grid[5][2][4] = -1;
        grid[5][3][4] = -1;
        grid[5][4][4] = -1;
        grid[5][5][4] = -1;
        grid[0][0][5] = -1;
        grid[0][1][5] = -1;
        grid[0][2][5] = -1;
        grid[0][3][5] = -1;
        grid[0][4][5] = -1;
        grid[0][5][5] = -1;
        grid[1][0][5] = -1;
        grid[1][1][5] = -1;
        grid[1][2][5] = -1;
        grid[1][3][5] = -1;
        grid[1][4][5] = -1;
        grid[1][5][5] = -1;
        grid[2][0][5] = -1;
        grid[2][1][5] = -1;
        // k = 5 is z = -5, the outer layer of the -z block, cubes 45 to 48.
        grid[2][2][5] = 46;
        grid[2][3][5] = 45;
        grid[2][4][5] = -1;
        grid[2][5][5] = -1;
        grid[3][0][5] = -1;
        grid[3][1][5] = -1;
        grid[3][2][5] = 48;
        grid[3][3][5] = 47;
        grid[3][4][5] = -1;
        grid[3][5][5] = -1;
        grid[4][0][5] = -1;
        grid[4][1][5] = -1;
        grid[4][2][5] = -1;
        grid[4][3][5] = -1;
        grid[4][4][5] = -1;
        grid[4][5][5] = -1;
        grid[5][0][5] = -1;
        grid[5][1][5] = -1;
        grid[5][2][5] = -1;
        grid[5][3][5] = -1;
        grid[5][4][5] = -1;
        grid[5][5][5] = -1;
        // Each number from 1 to 48 appears exactly once across the six slices, 4 + 4 + 16 + 16 + 4
        // + 4 = 48. A new cube needs a number here, a Cube in createCells and a translation step
        // in drawCubes.
        return grid;
    }
}
