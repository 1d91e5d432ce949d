/*
 * Builds a 50-cube minesweeper board shaped as two staircases of five-cube rows in a 6 x 5 x 5
 * block. In x and y, one staircase climbs from (-1, 0) to (5, 4) and the other descends from (-1,
 * -2) to (-5, -4), and every row runs along z from 4 to -4. The constructor sets the mine count
 * and level id from a difficulty preset, then derives safeFaceCount from the mine count.
 * createCells builds the Cube list with cube n at index n. drawBoard places cubes 1 to 50 from
 * that list by chained relative translations, and createGrid maps each block slot to the cube
 * drawn there or to -1.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A 50-cube board laid out as two staircases of five-cube rows inside a 6 x 5 x 5 grid. The
 * drawing offsets in drawBoard and the slot table in createGrid must describe the same
 * positions, so moving a row means editing both.
 */
public class StairsBoard extends MineBoard {

    /**
     * difficulty picks a preset: 0, 1 or 2 set the counts, and -1 only turns touch on. Any other
     * value, like -1, leaves mineCount and levelId as the superclass constructor set them.
     */
    public StairsBoard(Context context, int levelType, int difficulty) {
        // The sizes 6, 5, 5 match the [6][5][5] array that createGrid returns. The count of 50
        // matches the cubes that createCells adds after its null.
        super(context, 50, 6, 5, 5, levelType);

        // This switch must run before safeFaceCount is computed below, because that value is derived
        // from mineCount.
        switch (difficulty) {
            // GameFragment.inputLocked is static, so this sets a flag shared through that class,
            // and nothing in this board clears it.
            case -1:
                GameFragment.inputLocked = true;
                break;
            case 0:
                mineCount = 16;
                levelId = 25;
                break;
            // Preset 1 gives 130 - 20 = 110 safe faces.
            case 1:
                mineCount = 20;
                levelId = 26;
                break;
            case 2:
                mineCount = 27;
                levelId = 27;
                break;
        }


        // Fog spans 20 to 35, further out than RoomBoard's 17 to 27. drawBoard also places this
        // board 4 units further along -z than zoom alone.
        fogStart = 20.0f;
        fogEnd = 35.0f;
        // renderMode is reached through the class name, so it is a static field. Each board that
        // is built overwrites it for all boards.
        StairsBoard.renderMode = levelType;
        // For preset 0 this gives 130 - 16 = 114, and for preset 2 it gives 130 - 27 = 103.
        safeFaceCount = 130 - mineCount;
    }

    /**
     * Builds a [layer][row][column] map of the grid, where each slot holds a cube number from 1 to
     * 50 or -1 for an empty slot. Each number appears exactly once, so 50 of the 150 slots are
     * filled and 100 hold -1. The slot matches where drawBoard places that cube: x = 2*layer - 5,
     * y = 2*row - 4 and z = 4 - 2*column. For example, cube 46 at [0][0][0] is drawn at (-5, -4,
     * 4), and cube 30 at [5][4][4] is drawn at (5, 4, -4). A fresh array is returned on every
     * call, so callers may change it.
     */
    public static int[][][] createGrid() {
        //make triple array of ints
        int[][][] bombPositions = new int[6][5][5];

        {
            // A slot holds a cube exactly when its row index equals its layer or layer - 1, and
            // every other slot is -1. Within a filled row the five cube numbers rise with the
            // column, so the lowest number sits at z = 4.
            bombPositions[0][0][0] = 46;
            bombPositions[0][0][1] = 47;
            bombPositions[0][0][2] = 48;
            bombPositions[0][0][3] = 49;
            bombPositions[0][0][4] = 50;
            // Layer 0 (x = -5) holds only cubes 46-50, in row 0 (y = -4), the foot of the
            // descending staircase.
            bombPositions[0][1][0] = -1;
            bombPositions[0][1][1] = -1;
            bombPositions[0][1][2] = -1;
            bombPositions[0][1][3] = -1;
            bombPositions[0][1][4] = -1;
            bombPositions[0][2][0] = -1;
            bombPositions[0][2][1] = -1;
            bombPositions[0][2][2] = -1;
            bombPositions[0][2][3] = -1;
            bombPositions[0][2][4] = -1;
            bombPositions[0][3][0] = -1;
            bombPositions[0][3][1] = -1;
            bombPositions[0][3][2] = -1;
            bombPositions[0][3][3] = -1;
            bombPositions[0][3][4] = -1;
            bombPositions[0][4][0] = -1;
            bombPositions[0][4][1] = -1;
            bombPositions[0][4][2] = -1;
            bombPositions[0][4][3] = -1;
            bombPositions[0][4][4] = -1;

            // In layer 1 (x = -3), row 0 (y = -4) holds cubes 41-45 and row 1 (y = -2) holds cubes
            // 36-40.
            bombPositions[1][0][0] = 41;
            bombPositions[1][0][1] = 42;
            bombPositions[1][0][2] = 43;
            bombPositions[1][0][3] = 44;
            bombPositions[1][0][4] = 45;
            bombPositions[1][1][0] = 36;
            bombPositions[1][1][1] = 37;
            bombPositions[1][1][2] = 38;
            bombPositions[1][1][3] = 39;
            bombPositions[1][1][4] = 40;
            bombPositions[1][2][0] = -1;
            bombPositions[1][2][1] = -1;
            bombPositions[1][2][2] = -1;
            bombPositions[1][2][3] = -1;
            bombPositions[1][2][4] = -1;
            bombPositions[1][3][0] = -1;
            bombPositions[1][3][1] = -1;
            bombPositions[1][3][2] = -1;
            bombPositions[1][3][3] = -1;
            bombPositions[1][3][4] = -1;
            bombPositions[1][4][0] = -1;
            bombPositions[1][4][1] = -1;
            bombPositions[1][4][2] = -1;
            bombPositions[1][4][3] = -1;
            bombPositions[1][4][4] = -1;

            bombPositions[2][0][0] = -1;
            bombPositions[2][0][1] = -1;
            bombPositions[2][0][2] = -1;
            bombPositions[2][0][3] = -1;
            bombPositions[2][0][4] = -1;
            // Layer 2 (x = -1) holds the first row of each staircase: cubes 31-35 at y = -2 and
            // cubes 1-5 at y = 0.
            bombPositions[2][1][0] = 31;
            bombPositions[2][1][1] = 32;
            bombPositions[2][1][2] = 33;
            bombPositions[2][1][3] = 34;
            bombPositions[2][1][4] = 35;
            bombPositions[2][2][0] = 1;
            bombPositions[2][2][1] = 2;
            bombPositions[2][2][2] = 3;
            bombPositions[2][2][3] = 4;
            bombPositions[2][2][4] = 5;
            bombPositions[2][3][0] = -1;
            bombPositions[2][3][1] = -1;
            bombPositions[2][3][2] = -1;
            bombPositions[2][3][3] = -1;
            bombPositions[2][3][4] = -1;
            bombPositions[2][4][0] = -1;
            bombPositions[2][4][1] = -1;
            bombPositions[2][4][2] = -1;
            bombPositions[2][4][3] = -1;
            bombPositions[2][4][4] = -1;

            bombPositions[3][0][0] = -1;
            bombPositions[3][0][1] = -1;
            bombPositions[3][0][2] = -1;
            bombPositions[3][0][3] = -1;
            bombPositions[3][0][4] = -1;
            bombPositions[3][1][0] = -1;
            bombPositions[3][1][1] = -1;
            bombPositions[3][1][2] = -1;
            bombPositions[3][1][3] = -1;
            bombPositions[3][1][4] = -1;
            // Layer 3 (x = 1) holds cubes 6-10 at y = 0 and cubes 11-15 at y = 2, the first
            // climbing step.
            bombPositions[3][2][0] = 6;
            bombPositions[3][2][1] = 7;
            bombPositions[3][2][2] = 8;
            bombPositions[3][2][3] = 9;
            bombPositions[3][2][4] = 10;
            bombPositions[3][3][0] = 11;
            bombPositions[3][3][1] = 12;
            bombPositions[3][3][2] = 13;
            bombPositions[3][3][3] = 14;
            bombPositions[3][3][4] = 15;
            bombPositions[3][4][0] = -1;
            bombPositions[3][4][1] = -1;
            bombPositions[3][4][2] = -1;
            bombPositions[3][4][3] = -1;
            bombPositions[3][4][4] = -1;

            bombPositions[4][0][0] = -1;
            bombPositions[4][0][1] = -1;
            bombPositions[4][0][2] = -1;
            bombPositions[4][0][3] = -1;
            bombPositions[4][0][4] = -1;
            bombPositions[4][1][0] = -1;
            bombPositions[4][1][1] = -1;
            bombPositions[4][1][2] = -1;
            bombPositions[4][1][3] = -1;
            bombPositions[4][1][4] = -1;
            bombPositions[4][2][0] = -1;
            bombPositions[4][2][1] = -1;
            bombPositions[4][2][2] = -1;
            bombPositions[4][2][3] = -1;
            bombPositions[4][2][4] = -1;
            // Layer 4 (x = 3) holds cubes 16-20 at y = 2 and cubes 21-25 at y = 4.
            bombPositions[4][3][0] = 16;
            bombPositions[4][3][1] = 17;
            bombPositions[4][3][2] = 18;
            bombPositions[4][3][3] = 19;
            bombPositions[4][3][4] = 20;
            bombPositions[4][4][0] = 21;
            bombPositions[4][4][1] = 22;
            bombPositions[4][4][2] = 23;
            bombPositions[4][4][3] = 24;
            bombPositions[4][4][4] = 25;

            bombPositions[5][0][0] = -1;
            bombPositions[5][0][1] = -1;
            bombPositions[5][0][2] = -1;
            bombPositions[5][0][3] = -1;
            bombPositions[5][0][4] = -1;
            bombPositions[5][1][0] = -1;
            bombPositions[5][1][1] = -1;
            bombPositions[5][1][2] = -1;
            bombPositions[5][1][3] = -1;
            bombPositions[5][1][4] = -1;
            bombPositions[5][2][0] = -1;
            bombPositions[5][2][1] = -1;
            bombPositions[5][2][2] = -1;
            bombPositions[5][2][3] = -1;
            bombPositions[5][2][4] = -1;
            bombPositions[5][3][0] = -1;
            bombPositions[5][3][1] = -1;
            bombPositions[5][3][2] = -1;
            bombPositions[5][3][3] = -1;
            bombPositions[5][3][4] = -1;
            // Layer 5 (x = 5) holds only cubes 26-30, in the top row y = 4, where the climbing
            // staircase ends.
            bombPositions[5][4][0] = 26;
            bombPositions[5][4][1] = 27;
            bombPositions[5][4][2] = 28;
            bombPositions[5][4][3] = 29;
            // Java fills a new int array with 0, which is neither a cube number nor -1, so all 150
            // slots are written explicitly.
            bombPositions[5][4][4] = 30;
        }

        //return triple arr
        return bombPositions;
    }

    /**
     * Returns a list of 51 entries whose slot 0 is null, so a cube's list index equals its number.
     * drawBoard relies on this, reading indices 1 to 50 directly. Cubes come in rows of five in
     * drawing order. Within every row the sixth constructor flag is true only for the first cube
     * and the seventh only for the last, and those two cubes sit at z = 4 and z = -4.
     */
    public static ArrayList<Cube> createCells() {
        // Cubes are added in the order drawBoard places them, five per row, so the nth add after
        // the null is the nth cube drawn.
        ArrayList<Cube> cube3 = new ArrayList<Cube>();
        // This placeholder keeps indices aligned with cube numbers, so removing it shifts every
        // cube by one.
        cube3.add(null);

        // Rows whose grid row index equals their layer (1-5, 11-15, 21-25, 36-40, 46-50) have the
        // first two flags set. Rows with row index layer - 1 (6-10, 16-20, 26-30, 31-35, 41-45)
        // have the third and fourth flags set.
        cube3.add(new Cube(1, true, true, false, false, true, false));
        cube3.add(new Cube(2, true, true, false, false, false, false));
        cube3.add(new Cube(3, true, true, false, false, false, false));
        cube3.add(new Cube(4, true, true, false, false, false, false));
        cube3.add(new Cube(5, true, true, false, false, false, true));

        // Cube 6 is drawn at (1, 0, 4), next to cube 1 along x, so the climbing staircase starts
        // with this row.
        cube3.add(new Cube(6, false, false, true, true, true, false));
        cube3.add(new Cube(7, false, false, true, true, false, false));
        cube3.add(new Cube(8, false, false, true, true, false, false));
        cube3.add(new Cube(9, false, false, true, true, false, false));
        cube3.add(new Cube(10, false, false, true, true, false, true));

        cube3.add(new Cube(11, true, true, false, false, true, false));
        cube3.add(new Cube(12, true, true, false, false, false, false));
        cube3.add(new Cube(13, true, true, false, false, false, false));
        cube3.add(new Cube(14, true, true, false, false, false, false));
        cube3.add(new Cube(15, true, true, false, false, false, true));

        cube3.add(new Cube(16, false, false, true, true, true, false));
        cube3.add(new Cube(17, false, false, true, true, false, false));
        cube3.add(new Cube(18, false, false, true, true, false, false));
        cube3.add(new Cube(19, false, false, true, true, false, false));
        cube3.add(new Cube(20, false, false, true, true, false, true));

        cube3.add(new Cube(21, true, true, false, false, true, false));
        cube3.add(new Cube(22, true, true, false, false, false, false));
        cube3.add(new Cube(23, true, true, false, false, false, false));
        cube3.add(new Cube(24, true, true, false, false, false, false));
        cube3.add(new Cube(25, true, true, false, false, false, true));

        // Cubes 26-30, the end row at x = 5, follow the third-and-fourth pattern but also set the
        // first flag. This is one of only two rows that mix the two patterns.
        cube3.add(new Cube(26, true, false, true, true, true, false));
        cube3.add(new Cube(27, true, false, true, true, false, false));
        cube3.add(new Cube(28, true, false, true, true, false, false));
        cube3.add(new Cube(29, true, false, true, true, false, false));
        cube3.add(new Cube(30, true, false, true, true, false, true));

        // Cubes 31-35 start the descending staircase at (-1, -2), directly below cubes 1-5.
        cube3.add(new Cube(31, false, false, true, true, true, false));
        cube3.add(new Cube(32, false, false, true, true, false, false));
        cube3.add(new Cube(33, false, false, true, true, false, false));
        cube3.add(new Cube(34, false, false, true, true, false, false));
        cube3.add(new Cube(35, false, false, true, true, false, true));

        cube3.add(new Cube(36, true, true, false, false, true, false));
        cube3.add(new Cube(37, true, true, false, false, false, false));
        cube3.add(new Cube(38, true, true, false, false, false, false));
        cube3.add(new Cube(39, true, true, false, false, false, false));
        cube3.add(new Cube(40, true, true, false, false, false, true));

        cube3.add(new Cube(41, false, false, true, true, true, false));
        cube3.add(new Cube(42, false, false, true, true, false, false));
        cube3.add(new Cube(43, false, false, true, true, false, false));
        cube3.add(new Cube(44, false, false, true, true, false, false));
        cube3.add(new Cube(45, false, false, true, true, false, true));

        // Cubes 46-50, the end row at x = -5, keep the first two flags and also set the third.
        // This is the other row that mixes the patterns.
        cube3.add(new Cube(46, true, true, true, false, true, false));
        cube3.add(new Cube(47, true, true, true, false, false, false));
        cube3.add(new Cube(48, true, true, true, false, false, false));
        cube3.add(new Cube(49, true, true, true, false, false, false));
        cube3.add(new Cube(50, true, true, true, false, false, true));

        // The returned list has 51 entries, and index 50 is the highest one drawBoard reads.
        return cube3;
    }

    /**
     * Draws all 50 cubes using relative translations. Each placement builds on the one before, so
     * the call order below fixes every cube's position. masterCube needs at least 51 entries laid
     * out as createCells returns them.
     */
    public static void drawBoard(ArrayList<Cube> masterCube, GL10 gl, float[] rotationMatrix, float angleX, float angleY, float angleZ, float zoom, boolean pickingPass, boolean spin) {
        // When rotation is allowed, the board spins about all three axes by the static offsets.
        // Each call adds 1 degree to each axis, so the spin only advances as often as frames are
        // drawn.
        if (spin) {
            // The -4 added to zoom moves the whole board 4 units further along -z than zoom alone.
            // Both branches use the same value, so spinning does not change the depth.
            gl.glTranslatef(0f, 0f, zoom + -4f);
            // These rotations come after the depth move, so the board turns about its own origin,
            // the centre of the 6 x 5 x 5 block, rather than about the eye.
            gl.glRotatef(offsetX, 1, 0, 0);
            gl.glRotatef(offsetY, 0, 1, 0);
            gl.glRotatef(offsetZ, 0, 0, 1);
            offsetX += 1f;
            offsetY += 1f;
            offsetZ += 1f;


        } else {
            gl.glTranslatef(0f, 0f, zoom + -4f);

        }
        // The translation and spin above happen before this push, so the pop at the end does not
        // undo them. Only rotationMatrix and the per-cube moves are undone.
        gl.glPushMatrix();
        // glMultMatrixf reads 16 floats from index 0 in OpenGL's column-major order, so
        // rotationMatrix must have at least 16 entries.
        gl.glMultMatrixf(rotationMatrix, 0);

        // The first row starts at (-1, 0, 4). Within a row each cube is 2 units further along -z,
        // so a row spans z = 4 to -4. Each later jump adds z + 8 to return to z = 4 while stepping
        // x or y by 2.
        gl.glTranslatef(-1f, 0f, 4f);
        masterCube.get(1).draw(gl, pickingPass);
        // Each -2 in z moves to the next cube of the row, and the five cubes of a row share the
        // same x and y.
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(2).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(3).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(4).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        // Cube 5 ends the first row at (-1, 0, -4).
        masterCube.get(5).draw(gl, pickingPass);

        // The rows then climb one staircase. Cubes 6-10 are at x = 1, 11-15 at y = 2, 16-20 at x =
        // 3, 21-25 at y = 4, and 26-30 at x = 5.
        gl.glTranslatef(2f, 0f, 8f);
        // Cube 6 is at (1, 0, 4), because the +8 undoes the four -2 steps in z.
        masterCube.get(6).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(7).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(8).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(9).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(10).draw(gl, pickingPass);

        gl.glTranslatef(0f, 2f, 8f);
        // Cube 11 is at (1, 2, 4), one step above cube 6.
        masterCube.get(11).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(12).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(13).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(14).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(15).draw(gl, pickingPass);

        gl.glTranslatef(2f, 0f, 8f);
        // Cube 16 is at (3, 2, 4).
        masterCube.get(16).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(17).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(18).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(19).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(20).draw(gl, pickingPass);

        gl.glTranslatef(0f, 2f, 8f);
        // Cube 21 is at (3, 4, 4), on the top row y = 4.
        masterCube.get(21).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(22).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(23).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(24).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(25).draw(gl, pickingPass);

        gl.glTranslatef(2f, 0f, 8f);
        // Cube 26 is at (5, 4, 4). Cube 30 then ends at (5, 4, -4), which is slot [5][4][4] in
        // createGrid.
        masterCube.get(26).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(27).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(28).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(29).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(30).draw(gl, pickingPass);

        // This jumps from the last cube at (5, 4, -4) back to (-1, -2, 4), starting the second
        // staircase just below the first row.
        gl.glTranslatef(-6f, -6f, 8f);
        // The step above lowers x by 6 from 5, lowers y by 6 from 4 and raises z by 8 from -4, so
        // it lands at (-1, -2, 4).
        masterCube.get(31).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(32).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(33).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(34).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(35).draw(gl, pickingPass);

        // The second staircase descends. Cubes 36-40 are at x = -3, 41-45 at y = -4, and 46-50 end
        // at x = -5.
        gl.glTranslatef(-2f, 0f, 8f);
        // Cube 36 is at (-3, -2, 4), so the staircase now steps toward -x.
        masterCube.get(36).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(37).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(38).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(39).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(40).draw(gl, pickingPass);

        gl.glTranslatef(0f, -2f, 8f);
        // Cube 41 is at (-3, -4, 4), on the bottom row y = -4. x stays at -3, which matches layer
        // 1, rows 1 and 0, in createGrid.
        masterCube.get(41).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(42).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(43).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(44).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(45).draw(gl, pickingPass);

        gl.glTranslatef(-2f, 0f, 8f);
        // Cube 46 is at (-5, -4, 4). Cube 50 ends at (-5, -4, -4), which is slot [0][0][4] in
        // createGrid.
        masterCube.get(46).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(47).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(48).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        masterCube.get(49).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, -2f);
        // Cube 50 is the last one drawn, so no translation follows it before the pop.
        masterCube.get(50).draw(gl, pickingPass);


        // This restores the matrix pushed above, so the next frame's rotationMatrix and offsets do
        // not stack on these per-cube translations.
        gl.glPopMatrix();
    }
}
