/*
 * Sets up a fixed board, sized and given its counts through the MineBoard constructor and
 * inherited fields, and supplies three static helpers that the caller combines. createCells
 * returns the cube list, draw walks that list in number order and places each cube with chained
 * relative translations, and createGrid records which slot of a 4 x 4 x 4 array holds which cube
 * number. A cube sits at each of the eight corners, plus two cubes along each of the twelve edges.
 * draw reads and advances MineBoard's static offsets. The constructor writes MineBoard.renderMode
 * and GameFragment.inputLocked, so these effects reach past a single board instance.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Board built from the 32 edge cells of a 4x4x4 grid. Cell numbers 1 to 32 are shared by
 * createCells, draw and createGrid, so they must stay in step.
 */
public class DrillBoxBoard extends MineBoard {

    /**
     * Difficulty 0 to 2 sets the mine and remaining counts. With -1 or any other value the counts
     * keep whatever the superclass set, and -1 also turns touch on.
     */
    public DrillBoxBoard(Context context, int levelType, int difficulty) {
        // The 32 is the number of cubes createCells builds, and 4, 4, 4 are the dimensions of the
        // array createGrid returns; changing one side without the other breaks the match.
        super(context, 32, 4, 4, 4, levelType);
        switch (difficulty) {
            case -1:
                // inputLocked is a static field on GameFragment, so setting it here changes shared
                // state rather than anything held by this board.
                GameFragment.inputLocked = true;
                break;
            case 0:
                // Across the three difficulty cases levelId is 10 + difficulty, so difficulty 1
                // gives 11.
                mineCount = 15;
                levelId = 10;
                break;
            case 1:
                mineCount = 19;
                levelId = 11;
                break;
            case 2:
                mineCount = 25;
                levelId = 12;
                break;
            // Unlisted difficulties fall through with no change, and safeFaceCount below is then
            // computed from the superclass's mineCount.
            default:
                break;
        }
        // The fog range is set after the switch, so every difficulty, including -1, gets the same
        // values.
        fogStart = 15.0f;
        fogEnd = 30.0f;
        // renderMode is static on MineBoard, so building any board changes it for every board.
        MineBoard.renderMode = levelType;
        // Must come after the switch so it uses the chosen mine count. Difficulty 0 gives 120 - 15
        // = 105, and difficulty 2 gives 95.
        safeFaceCount = 120 - mineCount;
    }

    /**
     * Draws cubes 1 to 32 from spriteList. Index 0 is never read, so the list needs at least 33
     * entries.
     */
    public static void draw(ArrayList<Cube> spriteList, GL10 gl, float[] rotationMatrix, float angleX, float angleY, float angleZ,
                            float zoom, boolean touchValid, boolean spin) {
        // Spins the board one degree per axis on every call. It uses MineBoard's static angles,
        // not the angle arguments, so the spin carries over between boards.
        if (spin) {
            // zoom is used directly as the z offset, with no added constant, and is applied before
            // the rotations so the board turns about a point zoom units along z.
            gl.glTranslatef(0.0f, 0.0f, zoom);
            gl.glRotatef(MineBoard.offsetX, 1.0f, 0.0f, 0.0f);
            gl.glRotatef(MineBoard.offsetY, 0.0f, 1.0f, 0.0f);
            gl.glRotatef(MineBoard.offsetZ, 0.0f, 0.0f, 1.0f);
            // Nothing wraps these angles back into 0 to 360; they keep rising by one per spinning
            // frame, and glRotatef treats 361 the same as 1.
            MineBoard.offsetX += 1.0f;
            MineBoard.offsetY += 1.0f;
            MineBoard.offsetZ += 1.0f;
        } else {
            // The non-spinning path applies the same translation, so turning spin off stops the
            // motion without changing the depth; the stored offsets keep their last values.
            gl.glTranslatef(0.0f, 0.0f, zoom);
        }
        // The translation and rotations above sit outside this push, so they stay on the current
        // matrix after return. glPopMatrix only undoes the rotation matrix and the per-cube steps
        // below.
        gl.glPushMatrix();
        // Applied inside the push, so the user rotation turns the whole board about its centre;
        // rotationMatrix needs 16 floats from index 0.
        gl.glMultMatrixf(rotationMatrix, 0);
        // Each translate is relative to the previous cube, so reordering or dropping one call
        // moves every later cube. Cubes sit 2 units apart, from -3 to 3 on each axis. For example,
        // cube 1 is drawn at (-3, 3, 3) and cube 13 at (3, 3, 1).
        gl.glTranslatef(-3.0f, 3.0f, 3.0f);
        // The next translate is relative to this position, so this relies on each Cube.draw call
        // leaving the current matrix unchanged.
        spriteList.get(1).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(2).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(3).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(4).draw(gl, touchValid);
        // Climbs from cube 4 at (-3, -3, 3) to cube 5 at (-1, 3, 3). The middle columns get only a
        // top and a bottom cube, because the inside of the face holds none.
        gl.glTranslatef(2.0f, 6.0f, 0.0f);
        spriteList.get(5).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -6.0f, 0.0f);
        spriteList.get(6).draw(gl, touchValid);
        gl.glTranslatef(2.0f, 6.0f, 0.0f);
        spriteList.get(7).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -6.0f, 0.0f);
        spriteList.get(8).draw(gl, touchValid);
        gl.glTranslatef(2.0f, 6.0f, 0.0f);
        spriteList.get(9).draw(gl, touchValid);
        // From cube 9 at (3, 3, 3) the steps run down the right edge to cube 12 at (3, -3, 3).
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(10).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(11).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(12).draw(gl, touchValid);
        // The first z step walks from the z = 3 face toward z = -3.
        gl.glTranslatef(0.0f, 6.0f, -2.0f);
        spriteList.get(13).draw(gl, touchValid);
        // Each z layer between the faces holds only the top and bottom cube at x = 3: cube 13 at
        // (3, 3, 1), then cube 14 at (3, -3, 1).
        gl.glTranslatef(0.0f, -6.0f, 0.0f);
        spriteList.get(14).draw(gl, touchValid);
        gl.glTranslatef(0.0f, 6.0f, -2.0f);
        spriteList.get(15).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -6.0f, 0.0f);
        spriteList.get(16).draw(gl, touchValid);
        gl.glTranslatef(0.0f, 6.0f, -2.0f);
        // Cube 17 lands at (3, 3, -3). From here the z = -3 face is walked like the front face,
        // but with x falling from 3 to -3.
        spriteList.get(17).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(18).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(19).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(20).draw(gl, touchValid);
        // Negative x steps walk the back face toward x = -3, so cube 25 reaches (-3, 3, -3) and
        // cube 28 reaches (-3, -3, -3).
        gl.glTranslatef(-2.0f, 6.0f, 0.0f);
        spriteList.get(21).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -6.0f, 0.0f);
        spriteList.get(22).draw(gl, touchValid);
        gl.glTranslatef(-2.0f, 6.0f, 0.0f);
        spriteList.get(23).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -6.0f, 0.0f);
        spriteList.get(24).draw(gl, touchValid);
        gl.glTranslatef(-2.0f, 6.0f, 0.0f);
        spriteList.get(25).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(26).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(27).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -2.0f, 0.0f);
        spriteList.get(28).draw(gl, touchValid);
        // These last steps come back up the remaining edge from z = -3 toward z = 3.
        gl.glTranslatef(0.0f, 6.0f, 2.0f);
        // Cube 29 is at (-3, 3, -1), and cube 32 ends at (-3, -3, 1), next to cube 4 at (-3, -3,
        // 3).
        spriteList.get(29).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -6.0f, 0.0f);
        spriteList.get(30).draw(gl, touchValid);
        gl.glTranslatef(0.0f, 6.0f, 2.0f);
        spriteList.get(31).draw(gl, touchValid);
        gl.glTranslatef(0.0f, -6.0f, 0.0f);
        spriteList.get(32).draw(gl, touchValid);
        // After the pop the matrix is left as it was after the zoom and spin steps, which sit
        // outside the push.
        gl.glPopMatrix();
    }

    public static ArrayList<Cube> createCells() {
        // Slot 0 is null so that a cube's number equals its list index.
        ArrayList<Cube> cubeList = new ArrayList<>();
        // Each cube's first constructor argument repeats its index, so the list position and the
        // cube number agree.
        cubeList.add(null);
        // Every cube on the z = 3 face (1 to 12) has its fifth flag set to true.
        cubeList.add(new Cube(1, true, true, false, false, true, false));
        cubeList.add(new Cube(2, false, true, false, true, true, true));
        cubeList.add(new Cube(3, false, true, false, true, true, true));
        cubeList.add(new Cube(4, false, true, true, false, true, false));
        cubeList.add(new Cube(5, true, false, true, false, true, true));
        cubeList.add(new Cube(6, true, false, true, false, true, true));
        cubeList.add(new Cube(7, true, false, true, false, true, true));
        cubeList.add(new Cube(8, true, false, true, false, true, true));
        cubeList.add(new Cube(9, true, false, false, true, true, false));
        cubeList.add(new Cube(10, false, true, false, true, true, true));
        cubeList.add(new Cube(11, false, true, false, true, true, true));
        cubeList.add(new Cube(12, false, false, true, true, true, false));
        // Cubes 13 to 16 and 29 to 32, the ones strictly between the two faces, all share the
        // flags true, true, true, true, false, false.
        cubeList.add(new Cube(13, true, true, true, true, false, false));
        cubeList.add(new Cube(14, true, true, true, true, false, false));
        cubeList.add(new Cube(15, true, true, true, true, false, false));
        cubeList.add(new Cube(16, true, true, true, true, false, false));
        // Every cube on the z = -3 face (17 to 28) has its sixth flag set to true.
        cubeList.add(new Cube(17, true, false, false, true, false, true));
        cubeList.add(new Cube(18, false, true, false, true, true, true));
        cubeList.add(new Cube(19, false, true, false, true, true, true));
        cubeList.add(new Cube(20, false, false, true, true, false, true));
        cubeList.add(new Cube(21, true, false, true, false, true, true));
        cubeList.add(new Cube(22, true, false, true, false, true, true));
        cubeList.add(new Cube(23, true, false, true, false, true, true));
        cubeList.add(new Cube(24, true, false, true, false, true, true));
        cubeList.add(new Cube(25, true, true, false, false, false, true));
        cubeList.add(new Cube(26, false, true, false, true, true, true));
        cubeList.add(new Cube(27, false, true, false, true, true, true));
        cubeList.add(new Cube(28, false, true, true, false, false, true));
        cubeList.add(new Cube(29, true, true, true, true, false, false));
        cubeList.add(new Cube(30, true, true, true, true, false, false));
        cubeList.add(new Cube(31, true, true, true, true, false, false));
        cubeList.add(new Cube(32, true, true, true, true, false, false));
        return cubeList;
    }

    // Maps each grid position to its cube number; -1 marks positions without a cube.
    public static int[][][] createGrid() {
        // Entry [i][j][k] is drawn at x = 2i - 3, y = 2j - 3, z = 3 - 2k. For example, cube 13 at
        // [3][3][1] is drawn at (3, 3, 1). Exactly 32 entries are non-negative.
        int[][][] mineCount = new int[4][4][4];
        // Layer k = 0 is the z = 3 face: its outer ring holds cubes 1 to 12, and its four middle
        // slots are -1.
        mineCount[0][0][0] = 4;
        mineCount[0][1][0] = 3;
        mineCount[0][2][0] = 2;
        mineCount[0][3][0] = 1;
        mineCount[1][0][0] = 6;
        mineCount[1][1][0] = -1;
        mineCount[1][2][0] = -1;
        mineCount[1][3][0] = 5;
        mineCount[2][0][0] = 8;
        mineCount[2][1][0] = -1;
        mineCount[2][2][0] = -1;
        mineCount[2][3][0] = 7;
        mineCount[3][0][0] = 12;
        mineCount[3][1][0] = 11;
        mineCount[3][2][0] = 10;
        mineCount[3][3][0] = 9;
        // Layers k = 1 and k = 2 hold cubes only in the four corner columns [0][0], [0][3], [3][0]
        // and [3][3]; every other slot in these layers is -1.
        mineCount[0][0][1] = 32;
        mineCount[0][1][1] = -1;
        mineCount[0][2][1] = -1;
        mineCount[0][3][1] = 31;
        mineCount[1][0][1] = -1;
        mineCount[1][1][1] = -1;
        mineCount[1][2][1] = -1;
        mineCount[1][3][1] = -1;
        mineCount[2][0][1] = -1;
        mineCount[2][1][1] = -1;
        mineCount[2][2][1] = -1;
        mineCount[2][3][1] = -1;
        mineCount[3][0][1] = 14;
        mineCount[3][1][1] = -1;
        mineCount[3][2][1] = -1;
        mineCount[3][3][1] = 13;
        mineCount[0][0][2] = 30;
        mineCount[0][1][2] = -1;
        mineCount[0][2][2] = -1;
        mineCount[0][3][2] = 29;
        mineCount[1][0][2] = -1;
        mineCount[1][1][2] = -1;
        mineCount[1][2][2] = -1;
        mineCount[1][3][2] = -1;
        mineCount[2][0][2] = -1;
        mineCount[2][1][2] = -1;
        mineCount[2][2][2] = -1;
        mineCount[2][3][2] = -1;
        mineCount[3][0][2] = 16;
        mineCount[3][1][2] = -1;
        mineCount[3][2][2] = -1;
        mineCount[3][3][2] = 15;
        // Layer k = 3 is the z = -3 face and holds cubes 17 to 28. Cube 28 at [0][0][3] is drawn
        // at (-3, -3, -3).
        mineCount[0][0][3] = 28;
        mineCount[0][1][3] = 27;
        mineCount[0][2][3] = 26;
        mineCount[0][3][3] = 25;
        mineCount[1][0][3] = 24;
        mineCount[1][1][3] = -1;
        mineCount[1][2][3] = -1;
        mineCount[1][3][3] = 23;
        mineCount[2][0][3] = 22;
        mineCount[2][1][3] = -1;
        mineCount[2][2][3] = -1;
        mineCount[2][3][3] = 21;
        mineCount[3][0][3] = 20;
        mineCount[3][1][3] = 19;
        mineCount[3][2][3] = 18;
        mineCount[3][3][3] = 17;
        return mineCount;
    }
}
