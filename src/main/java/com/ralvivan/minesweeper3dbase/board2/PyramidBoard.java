/*
 * Defines the 84-cube square pyramid board. createCells builds the 1-based cube list, createGrid
 * maps each [column][level][position] slot to a cube id or -1, and drawCubes renders each cube by
 * chaining OpenGL translations from one cube to the next. All three must agree on which id sits
 * where: grid [0][0][6] = 1 is cube 1, and drawCubes draws it first, at (-6,-3,-6). The
 * constructor sizes the board in MineBoard and sets mine count, level id, fog and safe face count
 * by difficulty. When spin is on, the angle in MineBoard's static offset fields grows by one
 * degree per drawCubes call.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

import java.lang.reflect.Array;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * The board is a square pyramid of 84 cubes in four levels: a 7x7 base, then 5x5, then 3x3, then
 * one cube on top (49 + 25 + 9 + 1 = 84).
 */
public class PyramidBoard extends MineBoard {

    /**
     * The difficulty picks the mine counts. The level type goes to the superclass and to renderMode.
     */
    public PyramidBoard(Context context, final int levelType, int difficulty) {
        // 84 equals the highest cube id built in createCells, and 7, 4, 7 match the grid
        // dimensions in createGrid, so change them together.
        super(context, 84, 7, 4, 7, levelType);

        //set up the board based on the difficulty
        switch (difficulty) {
            // Difficulty -1 only turns touch on. mineCount and levelId keep whatever values the
            // superclass gave them, as they also do for any difficulty outside -1 to 2.
            case -1:
                GameFragment.inputLocked = true;
                break;
            case 0: //easy
                // Harder settings place more mines among the 84 cubes: 20, 25 and 34, with level
                // ids 7, 8 and 9.
                mineCount = 20;
                levelId = 7;
                break;
            case 1: //medium
                mineCount = 25;
                levelId = 8;
                break;
            case 2: //hard
                mineCount = 34;
                levelId = 9;
                break;
        }

        // The fog range is set after the switch and is the same for every difficulty.
        fogStart = 21;
        fogEnd = 41;
        // renderMode repeats the levelType already given to MineBoard.
        renderMode = levelType;

        // This is derived from mineCount after the switch, so it must stay below it: easy gives
        // 162 - 20 = 142, medium 137 and hard 128.
        safeFaceCount = 162-mineCount;
    }

    /**
     * Every cube is placed by chaining relative translations, so each cube's position depends on
     * all the moves before it. Inserting, removing or reordering one step shifts every later cube.
     * cubeID must hold entries up to index 84; index 0 is never drawn.
     */
    public static void drawCubes(ArrayList<Cube> cubeID, GL10 gl, float[] mRotationMatrix, float angleX, float angleY, float angleZ, float zoom, boolean touchActive, boolean spin) {
        //rotate the object
        if(spin) {
            // This translation and the spin rotations run before glPushMatrix, so glPopMatrix does
            // not undo them and they stay on the caller's current matrix.
            gl.glTranslatef(0, 0, -3+zoom);
            // No local or parameter here is named offsetX, offsetY or offsetZ, so these are the
            // static fields inherited from MineBoard. The angle therefore persists between frames,
            // and it is the same storage that PlusesBoard.drawCubes overwrites.
            gl.glRotatef(offsetX, 1, 0, 0);
            gl.glRotatef(offsetY, 0, 1, 0);
            gl.glRotatef(offsetZ, 0, 0, 1);
            // Each call to drawCubes advances the spin by one degree on every axis.
            offsetX += 1.0f;
            // The angles are never wrapped. glRotatef takes degrees, so only the value modulo 360
            // shows on screen.
            offsetY += 1.0f;
            offsetZ += 1.0f;
        } else {
            // Without spin, only the depth move is applied, and the stored offsets are neither
            // read nor changed. The depth is -3 + zoom, so zoom 0 draws at z = -3.
            gl.glTranslatef(0, 0, -3+zoom);
        }

        // This push and the pop at the end scope only the user rotation and the cube translations.
        // The first cube sits at (-6, -3, -6).
        gl.glPushMatrix();
        // mRotationMatrix must hold 16 floats from index 0, in the column-major order
        // glMultMatrixf reads. It is applied after the depth move, so it turns the pyramid about
        // its own origin, and the cubes are laid out around that origin from -6 to 6 on x and z.
        gl.glMultMatrixf(mRotationMatrix, 0);
        //draw the cubes
        gl.glTranslatef(-6.0f,-3.0f,-6.0f);
        //level 1, row 1
        cubeID.get(1).draw(gl, touchActive);
        // Cubes are 2 units apart along z, so row 1 runs from z = -6 to 6 at x = -6.
        gl.glTranslatef(0, 0, 2);
        cubeID.get(2).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(3).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(4).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(5).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(6).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(7).draw(gl, touchActive);
        //row 2
        gl.glTranslatef(2, 0, -12); //z is a negative offset from last point drawn at
        // Cube 8 therefore sits at (-4,-3,-6), beside cube 1. Each base row starts 2 further along
        // x, so row r starts at x = 2r - 8, and row 7 starts at x = 6.
        cubeID.get(8).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(9).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(10).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(11).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(12).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(13).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(14).draw(gl, touchActive);
        //row 3
        gl.glTranslatef(2, 0, -12); //z is a negative offset from last point drawn at
        // Row 3 starts with cube 15 at (-2,-3,-6).
        cubeID.get(15).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(16).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(17).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(18).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(19).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(20).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(21).draw(gl, touchActive);
        //row 4
        gl.glTranslatef(2, 0, -12); //z is a negative offset from last point drawn at
        // Row 4, ids 22 to 28, is the middle row of the base, at x = 0.
        cubeID.get(22).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(23).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(24).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(25).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(26).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(27).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(28).draw(gl, touchActive);
        //row 5
        gl.glTranslatef(2, 0, -12); //z is a negative offset from last point drawn at
        // Row 5 starts with cube 29 at (2,-3,-6).
        cubeID.get(29).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(30).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(31).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(32).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(33).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(34).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(35).draw(gl, touchActive);
        //row 6
        gl.glTranslatef(2, 0, -12); //z is a negative offset from last point drawn at
        // Row 6 starts with cube 36 at (4,-3,-6).
        cubeID.get(36).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(37).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(38).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(39).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(40).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(41).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(42).draw(gl, touchActive);
        //row 7
        gl.glTranslatef(2, 0, -12); //z is a negative offset from last point drawn at
        // Row 7 ends with cube 49 at (6,-3,6), the corner from which the next level's move is
        // measured.
        cubeID.get(43).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(44).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(45).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(46).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(47).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(48).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(49).draw(gl, touchActive);
        //level 2, row 1
        gl.glTranslatef(-10, 2, -10); //z is a negative offset from last point drawn at
        // From (6,-3,6), the move (-10,2,-10) puts cube 50 at (-4,-1,-4). That is one place in
        // from the base edge on x and z and 2 higher, which centres the 5x5 level on the base.
        cubeID.get(50).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(51).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(52).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(53).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(54).draw(gl, touchActive);
        // A row of five ends at z = 4, so -8 returns to z = -4.
        gl.glTranslatef(2, 0, -8); //z is a negative offset from last point drawn at
        //row 2
        cubeID.get(55).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(56).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(57).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(58).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(59).draw(gl, touchActive);
        gl.glTranslatef(2, 0, -8); //z is a negative offset from last point drawn at
        //row 3
        cubeID.get(60).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(61).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(62).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(63).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(64).draw(gl, touchActive);
        gl.glTranslatef(2, 0, -8); //z is a negative offset from last point drawn at
        //row 4
        cubeID.get(65).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(66).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(67).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(68).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(69).draw(gl, touchActive);
        gl.glTranslatef(2, 0, -8); //z is a negative offset from last point drawn at
        //row 5
        cubeID.get(70).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(71).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(72).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(73).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(74).draw(gl, touchActive);
        // From (4, -1, 4) this lands at (-2, 1, -2), the corner of the 3x3 level.
        gl.glTranslatef(-6, 2, -6); //z is a negative offset from last point drawn at
        //level 3, row 1
        cubeID.get(75).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(76).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(77).draw(gl, touchActive);
        // A row of three ends at z = 2, so -4 returns to z = -2.
        gl.glTranslatef(2, 0, -4); //z is a negative offset from last point drawn at
        //row 2
        cubeID.get(78).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(79).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(80).draw(gl, touchActive);
        gl.glTranslatef(2, 0, -4); //z is a negative offset from last point drawn at
        //row 3
        cubeID.get(81).draw(gl, touchActive);
        // Cube 82 is at (2,1,0), and cube 83 then ends the level at (2,1,2).
        gl.glTranslatef(0, 0, 2);
        cubeID.get(82).draw(gl, touchActive);
        gl.glTranslatef(0, 0, 2);
        cubeID.get(83).draw(gl, touchActive);
        // From (2, 1, 2) this lands at (0, 3, 0), which centres the top cube over the base.
        gl.glTranslatef(-2, 2, -2); //z is a negative offset from last point drawn at
        //level 4, top cube
        cubeID.get(84).draw(gl, touchActive);

        // This pairs with the push. Without it, each frame's rotation and cube moves would pile
        // onto the caller's matrix.
        gl.glPopMatrix();
    }

    /**
     * This returns a fresh list in which each cube's list index equals its id, from 1 to 84.
     */
    public static ArrayList<Cube> createCells() {
        // Cubes are added in id order, so get(id) returns the cube with that id. drawCubes reads
        // by those indices and createGrid stores the same ids, so the order must not change.
        ArrayList<Cube> cubeID = new ArrayList<Cube>();
        // The entry at index 0 makes the list 1-based, and drawCubes never reads it.
        cubeID.add(null);
        // The six flags follow each cube's place in the pyramid. The first is set on the outer
        // ring of its level, the second on the first row of each level, the third only on the base
        // level (1 to 49), the fourth on the last row of each level, the fifth on the last cube of
        // each row and the sixth on the first.
        cubeID.add(new Cube(1, true, true, true, false, false, true));
        cubeID.add(new Cube(2, true, true, true, false, false, false));
        cubeID.add(new Cube(3, true, true, true, false, false, false));
        cubeID.add(new Cube(4, true, true, true, false, false, false));
        cubeID.add(new Cube(5, true, true, true, false, false, false));
        cubeID.add(new Cube(6, true, true, true, false, false, false));
        cubeID.add(new Cube(7, true, true, true, false, true, false));

        // In base rows 2 to 6, the inner cubes set only the third flag. The first flag marks just
        // the two ends of each row, and the first-row flag is off.
        cubeID.add(new Cube(8, true, false, true, false, false, true));
        cubeID.add(new Cube(9, false, false, true, false, false, false));
        cubeID.add(new Cube(10, false, false, true, false, false, false));
        cubeID.add(new Cube(11, false, false, true, false, false, false));
        cubeID.add(new Cube(12, false, false, true, false, false, false));
        cubeID.add(new Cube(13, false, false, true, false, false, false));
        cubeID.add(new Cube(14, true, false, true, false, true, false));

        cubeID.add(new Cube(15, true, false, true, false, false, true));
        cubeID.add(new Cube(16, false, false, true, false, false, false));
        cubeID.add(new Cube(17, false, false, true, false, false, false));
        cubeID.add(new Cube(18, false, false, true, false, false, false));
        cubeID.add(new Cube(19, false, false, true, false, false, false));
        cubeID.add(new Cube(20, false, false, true, false, false, false));
        cubeID.add(new Cube(21, true, false, true, false, true, false));

        cubeID.add(new Cube(22, true, false, true, false, false, true));
        cubeID.add(new Cube(23, false, false, true, false, false, false));
        cubeID.add(new Cube(24, false, false, true, false, false, false));
        cubeID.add(new Cube(25, false, false, true, false, false, false));
        cubeID.add(new Cube(26, false, false, true, false, false, false));
        cubeID.add(new Cube(27, false, false, true, false, false, false));
        cubeID.add(new Cube(28, true, false, true, false, true, false));

        cubeID.add(new Cube(29, true, false, true, false, false, true));
        cubeID.add(new Cube(30, false, false, true, false, false, false));
        cubeID.add(new Cube(31, false, false, true, false, false, false));
        cubeID.add(new Cube(32, false, false, true, false, false, false));
        cubeID.add(new Cube(33, false, false, true, false, false, false));
        cubeID.add(new Cube(34, false, false, true, false, false, false));
        cubeID.add(new Cube(35, true, false, true, false, true, false));

        cubeID.add(new Cube(36, true, false, true, false, false, true));
        cubeID.add(new Cube(37, false, false, true, false, false, false));
        cubeID.add(new Cube(38, false, false, true, false, false, false));
        cubeID.add(new Cube(39, false, false, true, false, false, false));
        cubeID.add(new Cube(40, false, false, true, false, false, false));
        cubeID.add(new Cube(41, false, false, true, false, false, false));
        cubeID.add(new Cube(42, true, false, true, false, true, false));

        // Row 7, ids 43 to 49, is the base's last row, so the fourth flag is on for all seven
        // cubes and each one is on the outer ring.
        cubeID.add(new Cube(43, true, false, true, true, false, true));
        cubeID.add(new Cube(44, true, false, true, true, false, false));
        cubeID.add(new Cube(45, true, false, true, true, false, false));
        cubeID.add(new Cube(46, true, false, true, true, false, false));
        cubeID.add(new Cube(47, true, false, true, true, false, false));
        cubeID.add(new Cube(48, true, false, true, true, false, false));
        cubeID.add(new Cube(49, true, false, true, true, true, false));

        // Ids 50 to 74 form the 5x5 level, five per row. Row 1 of that level, ids 50 to 54, sets
        // the first-row flag and lies wholly on the ring.
        cubeID.add(new Cube(50, true, true, false, false, false, true));
        cubeID.add(new Cube(51, true, true, false, false, false, false));
        cubeID.add(new Cube(52, true, true, false, false, false, false));
        cubeID.add(new Cube(53, true, true, false, false, false, false));
        cubeID.add(new Cube(54, true, true, false, false, true, false));

        cubeID.add(new Cube(55, true, false, false, false, false, true));
        cubeID.add(new Cube(56, false, false, false, false, false, false));
        cubeID.add(new Cube(57, false, false, false, false, false, false));
        cubeID.add(new Cube(58, false, false, false, false, false, false));
        cubeID.add(new Cube(59, true, false, false, false, true, false));

        cubeID.add(new Cube(60, true, false, false, false, false, true));
        cubeID.add(new Cube(61, false, false, false, false, false, false));
        cubeID.add(new Cube(62, false, false, false, false, false, false));
        cubeID.add(new Cube(63, false, false, false, false, false, false));
        cubeID.add(new Cube(64, true, false, false, false, true, false));

        cubeID.add(new Cube(65, true, false, false, false, false, true));
        cubeID.add(new Cube(66, false, false, false, false, false, false));
        cubeID.add(new Cube(67, false, false, false, false, false, false));
        cubeID.add(new Cube(68, false, false, false, false, false, false));
        cubeID.add(new Cube(69, true, false, false, false, true, false));

        // Ids 70 to 74 are that level's last row, with the fourth flag set.
        cubeID.add(new Cube(70, true, false, false, true, false, true));
        cubeID.add(new Cube(71, true, false, false, true, false, false));
        cubeID.add(new Cube(72, true, false, false, true, false, false));
        cubeID.add(new Cube(73, true, false, false, true, false, false));
        cubeID.add(new Cube(74, true, false, false, true, true, false));

        // Ids 75 to 83 form the 3x3 level. Cube 79, its centre, is the only one there with every
        // flag off.
        cubeID.add(new Cube(75, true, true, false, false, false, true));
        cubeID.add(new Cube(76, true, true, false, false, false, false));
        cubeID.add(new Cube(77, true, true, false, false, true, false));

        cubeID.add(new Cube(78, true, false, false, false, false, true));
        cubeID.add(new Cube(79, false, false, false, false, false, false));
        cubeID.add(new Cube(80, true, false, false, false, true, false));

        cubeID.add(new Cube(81, true, false, false, true, false, true));
        cubeID.add(new Cube(82, true, false, false, true, false, false));
        cubeID.add(new Cube(83, true, false, false, true, true, false));

        // The single top cube is in both the first and last row and is both first and last in its
        // row, so every flag except the base-level one is set.
        cubeID.add(new Cube(84, true, true, false, true, true, true));
        // The list holds 85 entries, index 0 plus 84 cubes, which covers every get up to 84 in
        // drawCubes.
        return cubeID;
    } //end createCells

    /**
     * This builds a [column][level][position] lookup from grid place to cube id, with -1 where the
     * pyramid has no cube. Every id from 1 to 84 appears exactly once.
     */
    public static int[][][] createGrid() {
        // The dimensions are columns, levels and positions. Column c is drawn at x = 2c - 6, level
        // l at y = 2l - 3 and position k at z = 6 - 2k. So [0][0][6] = 1 is cube 1 at (-6,-3,-6),
        // and [3][3][3] = 84 is the top cube at (0,3,0).
        int[] dim = {7,4,7};
        // This is the same as new int[7][4][7]. Every entry starts at 0 and is then set below.
        int[][][] mineID = (int[][][])Array.newInstance(int.class,dim);
        //level 0
        mineID[0][0][0] = 7; //col 1
        mineID[0][0][1] = 6;
        mineID[0][0][2] = 5;
        mineID[0][0][3] = 4;
        mineID[0][0][4] = 3;
        mineID[0][0][5] = 2;
        mineID[0][0][6] = 1;
        mineID[1][0][0] = 14; //col 2
        mineID[1][0][1] = 13;
        mineID[1][0][2] = 12;
        mineID[1][0][3] = 11;
        mineID[1][0][4] = 10;
        mineID[1][0][5] = 9;
        mineID[1][0][6] = 8;
        mineID[2][0][0] = 21; //col 3
        mineID[2][0][1] = 20;
        mineID[2][0][2] = 19;
        mineID[2][0][3] = 18;
        mineID[2][0][4] = 17;
        mineID[2][0][5] = 16;
        mineID[2][0][6] = 15;
        mineID[3][0][0] = 28; //col 4
        mineID[3][0][1] = 27;
        mineID[3][0][2] = 26;
        mineID[3][0][3] = 25;
        mineID[3][0][4] = 24;
        mineID[3][0][5] = 23;
        mineID[3][0][6] = 22;
        mineID[4][0][0] = 35; //col 5
        mineID[4][0][1] = 34;
        mineID[4][0][2] = 33;
        mineID[4][0][3] = 32;
        mineID[4][0][4] = 31;
        mineID[4][0][5] = 30;
        mineID[4][0][6] = 29;
        mineID[5][0][0] = 42; //col 6
        mineID[5][0][1] = 41;
        mineID[5][0][2] = 40;
        mineID[5][0][3] = 39;
        mineID[5][0][4] = 38;
        mineID[5][0][5] = 37;
        mineID[5][0][6] = 36;
        // Column 6, at x = 6, is the last base row, and [6][0][0] = 49 is the far corner at
        // (6,-3,6).
        mineID[6][0][0] = 49; //col 7
        mineID[6][0][1] = 48;
        mineID[6][0][2] = 47;
        mineID[6][0][3] = 46;
        mineID[6][0][4] = 45;
        mineID[6][0][5] = 44;
        mineID[6][0][6] = 43;

        //level 1
        mineID[0][1][0] = -1; //col 1
        mineID[0][1][1] = -1;
        mineID[0][1][2] = -1;
        mineID[0][1][3] = -1;
        mineID[0][1][4] = -1;
        mineID[0][1][5] = -1;
        mineID[0][1][6] = -1;
        mineID[1][1][0] = -1; //col 2
        // The 5x5 level fills columns and positions 1 to 5, with mineID[c][1][k] = 54 + 5(c - 1) -
        // (k - 1). For example, mineID[5][1][5] = 54 + 20 - 4 = 70.
        mineID[1][1][1] = 54;
        mineID[1][1][2] = 53;
        mineID[1][1][3] = 52;
        mineID[1][1][4] = 51;
        mineID[1][1][5] = 50;
        mineID[1][1][6] = -1;
        mineID[2][1][0] = -1; //col 3
        // Column 2 of level 1 is x = -2, drawn as row 2 of that level: cube 55 is at position 5 (z
        // = -4), up to cube 59 at position 1 (z = 4).
        mineID[2][1][1] = 59;
        mineID[2][1][2] = 58;
        mineID[2][1][3] = 57;
        mineID[2][1][4] = 56;
        mineID[2][1][5] = 55;
        mineID[2][1][6] = -1;
        mineID[3][1][0] = -1; //col 4
        mineID[3][1][1] = 64;
        mineID[3][1][2] = 63;
        mineID[3][1][3] = 62;
        mineID[3][1][4] = 61;
        mineID[3][1][5] = 60;
        mineID[3][1][6] = -1;
        mineID[4][1][0] = -1; //col 5
        mineID[4][1][1] = 69;
        mineID[4][1][2] = 68;
        mineID[4][1][3] = 67;
        mineID[4][1][4] = 66;
        mineID[4][1][5] = 65;
        mineID[4][1][6] = -1;
        mineID[5][1][0] = -1; //col 6
        mineID[5][1][1] = 74;
        mineID[5][1][2] = 73;
        mineID[5][1][3] = 72;
        mineID[5][1][4] = 71;
        mineID[5][1][5] = 70;
        mineID[5][1][6] = -1;
        mineID[6][1][0] = -1; //col 7
        mineID[6][1][1] = -1;
        mineID[6][1][2] = -1;
        mineID[6][1][3] = -1;
        mineID[6][1][4] = -1;
        mineID[6][1][5] = -1;
        mineID[6][1][6] = -1;

        //level 2
        mineID[0][2][0] = -1; //col 1
        mineID[0][2][1] = -1;
        mineID[0][2][2] = -1;
        mineID[0][2][3] = -1;
        mineID[0][2][4] = -1;
        mineID[0][2][5] = -1;
        mineID[0][2][6] = -1;
        mineID[1][2][0] = -1; //col 2
        mineID[1][2][1] = -1;
        mineID[1][2][2] = -1;
        mineID[1][2][3] = -1;
        mineID[1][2][4] = -1;
        mineID[1][2][5] = -1;
        mineID[1][2][6] = -1;
        mineID[2][2][0] = -1; //col 3
        mineID[2][2][1] = -1;
        // The 3x3 level fills columns and positions 2 to 4, with mineID[c][2][k] = 77 + 3(c - 2) -
        // (k - 2). For example, mineID[4][2][4] = 77 + 6 - 2 = 81.
        mineID[2][2][2] = 77;
        mineID[2][2][3] = 76;
        mineID[2][2][4] = 75;
        mineID[2][2][5] = -1;
        mineID[2][2][6] = -1;
        mineID[3][2][0] = -1; //col 4
        mineID[3][2][1] = -1;
        // Column 3 of level 2 is x = 0, so cube 79 at position 3 is at (0,1,0), directly under the
        // top cube.
        mineID[3][2][2] = 80;
        mineID[3][2][3] = 79;
        mineID[3][2][4] = 78;
        mineID[3][2][5] = -1;
        mineID[3][2][6] = -1;
        mineID[4][2][0] = -1; //col 5
        mineID[4][2][1] = -1;
        mineID[4][2][2] = 83;
        mineID[4][2][3] = 82;
        mineID[4][2][4] = 81;
        mineID[4][2][5] = -1;
        mineID[4][2][6] = -1;
        mineID[5][2][0] = -1; //col 6
        mineID[5][2][1] = -1;
        mineID[5][2][2] = -1;
        mineID[5][2][3] = -1;
        mineID[5][2][4] = -1;
        mineID[5][2][5] = -1;
        mineID[5][2][6] = -1;
        mineID[6][2][0] = -1; //col 7
        mineID[6][2][1] = -1;
        mineID[6][2][2] = -1;
        mineID[6][2][3] = -1;
        mineID[6][2][4] = -1;
        mineID[6][2][5] = -1;
        mineID[6][2][6] = -1;

        //level 3
        mineID[0][3][0] = -1; //col 1
        mineID[0][3][1] = -1;
        mineID[0][3][2] = -1;
        mineID[0][3][3] = -1;
        mineID[0][3][4] = -1;
        mineID[0][3][5] = -1;
        mineID[0][3][6] = -1;
        mineID[1][3][0] = -1; //col 2
        mineID[1][3][1] = -1;
        mineID[1][3][2] = -1;
        mineID[1][3][3] = -1;
        mineID[1][3][4] = -1;
        mineID[1][3][5] = -1;
        mineID[1][3][6] = -1;
        mineID[2][3][0] = -1; //col 3
        mineID[2][3][1] = -1;
        mineID[2][3][2] = -1;
        mineID[2][3][3] = -1;
        mineID[2][3][4] = -1;
        mineID[2][3][5] = -1;
        mineID[2][3][6] = -1;
        mineID[3][3][0] = -1; //col 4
        mineID[3][3][1] = -1;
        mineID[3][3][2] = -1;
        // Only the centre of the top level holds a cube.
        mineID[3][3][3] = 84;
        mineID[3][3][4] = -1;
        mineID[3][3][5] = -1;
        mineID[3][3][6] = -1;
        mineID[4][3][0] = -1; //col 5
        mineID[4][3][1] = -1;
        mineID[4][3][2] = -1;
        mineID[4][3][3] = -1;
        mineID[4][3][4] = -1;
        mineID[4][3][5] = -1;
        mineID[4][3][6] = -1;
        mineID[5][3][0] = -1; //col 6
        mineID[5][3][1] = -1;
        mineID[5][3][2] = -1;
        mineID[5][3][3] = -1;
        mineID[5][3][4] = -1;
        mineID[5][3][5] = -1;
        mineID[5][3][6] = -1;
        mineID[6][3][0] = -1; //col 7
        mineID[6][3][1] = -1;
        mineID[6][3][2] = -1;
        mineID[6][3][3] = -1;
        mineID[6][3][4] = -1;
        mineID[6][3][5] = -1;
        mineID[6][3][6] = -1;

        // All 196 slots (7 x 4 x 7) have been written, so none keeps the default 0, and each entry
        // is -1 or an id from 1 to 84.
        return mineID;
    } // end createGrid()
}
