/*
 * Defines the hollow box board: the 56 surface positions of a 4x4x4 block, each a Cube. The
 * constructor picks the mine count and level id from the difficulty. createCells numbers the cells
 * 1-56 with six position flags each, drawCubes moves an OpenGL matrix through the same numbering
 * to place them 2 units apart on coordinates -3 to 3, and createGrid maps [x][y][z] indices back
 * to cell numbers. All three must agree, so a cell changed in one must change in the others.
 * drawCubes shares the static spin offsets with Almost2DBoard.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BoxBoard extends MineBoard
{
    public BoxBoard(Context context, int levelType, int difficulty)
    {
        // 56 is the 4x4x4 block minus its 8 inner positions, matching cells 1-56 built by
        // createCells.
        super(context, 56, 4, 4, 4, levelType);

        // Difficulties 0-2 give 12, 15 or 20 mines and level ids 1, 2 and 3, apart from
        // Almost2DBoard's 13-15.
        switch (difficulty)
        {
            case 0:
                mineCount = 12;
                levelId = 1;
                break;
            case 1:
                mineCount = 15;
                levelId = 2;
                break;
            case 2:
                mineCount = 20;
                levelId = 3;
                break;
            case -1:
                // For -1 and any other difficulty, mineCount and levelId are not set here.
                GameFragment.inputLocked = true;
                break;
            default:
                break;
        }

        fogStart = 15;
        fogEnd = 30;
        // This is the static MineBoard field that Almost2DBoard also writes, so the board built
        // last decides its value for all boards.
        renderMode = levelType;

        // Difficulty 0 gives 96 - 12 = 84, difficulty 1 gives 81 and difficulty 2 gives 76.
        safeFaceCount = 96 - mineCount;
    }

    //takes a board, a matrix of values, a default rotation matrix, and a rotation specified by touch input.
    //draws the board
    public static void drawCubes(ArrayList<Cube> board, GL10 gl, float[] rotationMatrix, float xRot, float yRot, float zRot, float zPos, boolean pickingPass, boolean spin)
    {
        //rotate the board if applicable(current board rotation also needs to be modified for this to work with the accelerometer)
        if (spin)
        {

            // This translation and the rotations happen before glPushMatrix, so the final
            // glPopMatrix does not undo them and the caller's matrix keeps them.
            gl.glTranslatef(0f, 0f, zPos);
            // offsetX, offsetY and offsetZ must be static MineBoard fields because this method is
            // static. They are shared with Almost2DBoard.drawBoard, which adds to them where this
            // method overwrites them.
            gl.glRotatef(offsetX, 1f, 0f, 0f);
            gl.glRotatef(offsetY, 0f, 1f, 0f);
            gl.glRotatef(offsetZ, 0f, 0f, 1f);
            // The offsets stored here are applied only on the next call, so in spin mode the
            // rotation lags one frame behind xRot, yRot and zRot.
            offsetX = xRot;
            offsetY = yRot;
            offsetZ = zRot;
        } else
        {
            // Without spin only zPos moves the board, and there is no -3 base as in Almost2DBoard,
            // so zPos is the whole depth shift.
            gl.glTranslatef(0f, 0f, zPos);
        }

        // Push the current matrix onto the stack before we start modifying it below
        gl.glPushMatrix();

        //Multiply the current matrix by the matrix that stores the previous rotation + offset from touch input
        gl.glMultMatrixf(rotationMatrix, 0);    // Apply User Rotation(NOT Offset - this is applied above to work with the accelerometer)

        // Move to the first cell, a corner of the board
        gl.glTranslatef(-3f, 3f, 3f);

        // Draw all of the cubes on the board with their current properties(based on touch or accelerometer input)
        //Layer z = 3: 1->16
        board.get(1).draw(gl, pickingPass);
        // Each translation is relative to the previous cell, so reordering or removing any draw
        // shifts every later cell. Cells sit 2 units apart and each column runs from y=3 down to
        // y=-3. The (2,6,0) step climbs back 6 and moves to the next column: cell 1 is at
        // (-3,3,3), cell 4 at (-3,-3,3) and cell 5 at (-1,3,3).
        gl.glTranslatef(0f, -2f, 0f);
        board.get(2).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(3).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(4).draw(gl, pickingPass);
        gl.glTranslatef(2f, 6f, 0f);
        board.get(5).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(6).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(7).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(8).draw(gl, pickingPass);
        // Cell 9 is at (1,3,3); cells 9-12 fill the x = 1 column of the z = 3 layer.
        gl.glTranslatef(2f, 6f, 0f);
        board.get(9).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(10).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(11).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(12).draw(gl, pickingPass);
        // Cell 13 is at (3,3,3), the corner where this layer meets the x = 3 side.
        gl.glTranslatef(2f, 6f, 0f);
        board.get(13).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(14).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(15).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        // Cell 16 at (3,-3,3) ends the z = 3 layer of 16 cells.
        board.get(16).draw(gl, pickingPass);

        //Side x = 3: 17->28
        gl.glTranslatef(0f, 6f, -2f);
        // (0,6,-2) from cell 16 at (3,-3,3) lands on (3,3,1). This side starts at z=1 because
        // cells 13-16 already cover its z=3 column.
        board.get(17).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(18).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(19).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(20).draw(gl, pickingPass);
        // Cell 21 is at (3,3,-1); cells 21-24 are the second column of the x = 3 side.
        gl.glTranslatef(0f, 6f, -2f);
        board.get(21).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(22).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(23).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(24).draw(gl, pickingPass);
        // Cell 25 at (3,3,-3) is where the x = 3 side meets the z = -3 layer; cells 25-28 count as
        // part of both.
        gl.glTranslatef(0f, 6f, -2f);
        board.get(25).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(26).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(27).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(28).draw(gl, pickingPass);

        //Layer z = -3: 29->40
        gl.glTranslatef(-2f, 6f, 0f);
        // Starts at (1,3,-3). The x=3 column of this layer is cells 25-28, which were drawn with
        // the side above.
        board.get(29).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(30).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(31).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(32).draw(gl, pickingPass);
        // Cell 33 is at (-1,3,-3); columns in this layer step -2 in x.
        gl.glTranslatef(-2f, 6f, 0f);
        board.get(33).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(34).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(35).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(36).draw(gl, pickingPass);
        // Cell 37 at (-3,3,-3) starts the column this layer shares with the x = -3 side.
        gl.glTranslatef(-2f, 6f, 0f);
        board.get(37).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(38).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(39).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        // Cell 40 at (-3,-3,-3) is the corner opposite cell 13.
        board.get(40).draw(gl, pickingPass);

        //Side x = -3: 41->48
        gl.glTranslatef(0f, 6f, 2f);
        // Starts at (-3,3,-1) and steps toward +z, ending with cell 48 at (-3,-3,1).
        board.get(41).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(42).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(43).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(44).draw(gl, pickingPass);
        // Cell 45 is at (-3,3,1). The x = -3 side needs only the z = -1 and z = 1 columns, since
        // cells 1-4 and 37-40 already cover z = 3 and z = -3.
        gl.glTranslatef(0f, 6f, 2f);
        board.get(45).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(46).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(47).draw(gl, pickingPass);
        gl.glTranslatef(0f, -2f, 0f);
        board.get(48).draw(gl, pickingPass);

        //Remaining cells of the top (49->52) and bottom (53->56)
        gl.glTranslatef(2f, 6f, -2f);
        // Cell 49 is at (-1,3,-1). Each group of four walks a square: +x, then +z, then -x.
        board.get(49).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        board.get(50).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, 2f);
        board.get(51).draw(gl, pickingPass);
        gl.glTranslatef(-2f, 0f, 0f);
        board.get(52).draw(gl, pickingPass);
        gl.glTranslatef(0f, -6f, -2f);
        // Moving down 6 and back 2 from cell 52 at (-1,3,1) puts cell 53 at (-1,-3,-1), directly
        // below cell 49.
        board.get(53).draw(gl, pickingPass);
        gl.glTranslatef(2f, 0f, 0f);
        board.get(54).draw(gl, pickingPass);
        gl.glTranslatef(0f, 0f, 2f);
        board.get(55).draw(gl, pickingPass);
        gl.glTranslatef(-2f, 0f, 0f);
        // Cell 56 at (-1,-3,1) is the last draw; the pop below takes the matrix back to the pushed
        // state.
        board.get(56).draw(gl, pickingPass);

        //Pop the current matrix
        gl.glPopMatrix();
    }

    /**
     * Builds a new list on every call. The cell numbers must agree with the order drawCubes places
     * them in.
     */
    public static ArrayList<Cube> createCells()
    {
        //set up initial status of the board
        ArrayList<Cube> board = new ArrayList<>();
        // Index 0 is a placeholder so that each list index equals its cell number. drawCubes reads
        // indices 1-56, so the list must hold 57 entries.
        board.add(null);
        // The six flags follow each cell's position from drawCubes, in this order: on y=3, on
        // x=-3, on y=-3, on x=3, on z=3, on z=-3. Cell 1 at (-3,3,3) sets the first, second and
        // fifth flags.
        board.add(new Cube(1, true, true, false, false, true, false));
        board.add(new Cube(2, false, true, false, false, true, false));
        board.add(new Cube(3, false, true, false, false, true, false));
        board.add(new Cube(4, false, true, true, false, true, false));
        board.add(new Cube(5, true, false, false, false, true, false));
        board.add(new Cube(6, false, false, false, false, true, false));
        board.add(new Cube(7, false, false, false, false, true, false));
        board.add(new Cube(8, false, false, true, false, true, false));
        board.add(new Cube(9, true, false, false, false, true, false));
        board.add(new Cube(10, false, false, false, false, true, false));
        board.add(new Cube(11, false, false, false, false, true, false));
        board.add(new Cube(12, false, false, true, false, true, false));
        // Cells 13-16 lie on the x = 3 face as well as the z = 3 face, so they set both the fourth
        // and fifth flags.
        board.add(new Cube(13, true, false, false, true, true, false));
        board.add(new Cube(14, false, false, false, true, true, false));
        board.add(new Cube(15, false, false, false, true, true, false));
        board.add(new Cube(16, false, false, true, true, true, false));
        board.add(new Cube(17, true, false, false, true, false, false));
        board.add(new Cube(18, false, false, false, true, false, false));
        board.add(new Cube(19, false, false, false, true, false, false));
        board.add(new Cube(20, false, false, true, true, false, false));
        board.add(new Cube(21, true, false, false, true, false, false));
        board.add(new Cube(22, false, false, false, true, false, false));
        board.add(new Cube(23, false, false, false, true, false, false));
        board.add(new Cube(24, false, false, true, true, false, false));
        // Cells 25-28 lie on both the x = 3 and z = -3 faces, so they set the fourth and sixth
        // flags.
        board.add(new Cube(25, true, false, false, true, false, true));
        board.add(new Cube(26, false, false, false, true, false, true));
        board.add(new Cube(27, false, false, false, true, false, true));
        board.add(new Cube(28, false, false, true, true, false, true));
        board.add(new Cube(29, true, false, false, false, false, true));
        board.add(new Cube(30, false, false, false, false, false, true));
        board.add(new Cube(31, false, false, false, false, false, true));
        board.add(new Cube(32, false, false, true, false, false, true));
        board.add(new Cube(33, true, false, false, false, false, true));
        board.add(new Cube(34, false, false, false, false, false, true));
        board.add(new Cube(35, false, false, false, false, false, true));
        board.add(new Cube(36, false, false, true, false, false, true));
        // Cells 37-40 lie on both the x = -3 and z = -3 faces, so they set the second and sixth
        // flags.
        board.add(new Cube(37, true, true, false, false, false, true));
        board.add(new Cube(38, false, true, false, false, false, true));
        board.add(new Cube(39, false, true, false, false, false, true));
        board.add(new Cube(40, false, true, true, false, false, true));
        board.add(new Cube(41, true, true, false, false, false, false));
        board.add(new Cube(42, false, true, false, false, false, false));
        board.add(new Cube(43, false, true, false, false, false, false));
        board.add(new Cube(44, false, true, true, false, false, false));
        board.add(new Cube(45, true, true, false, false, false, false));
        board.add(new Cube(46, false, true, false, false, false, false));
        board.add(new Cube(47, false, true, false, false, false, false));
        board.add(new Cube(48, false, true, true, false, false, false));
        // Cells 49-56 are the four middle cells of the top and bottom faces, so each sets only one
        // flag: the first for 49-52 and the third for 53-56.
        board.add(new Cube(49, true, false, false, false, false, false));
        board.add(new Cube(50, true, false, false, false, false, false));
        board.add(new Cube(51, true, false, false, false, false, false));
        board.add(new Cube(52, true, false, false, false, false, false));
        board.add(new Cube(53, false, false, true, false, false, false));
        board.add(new Cube(54, false, false, true, false, false, false));
        board.add(new Cube(55, false, false, true, false, false, false));
        board.add(new Cube(56, false, false, true, false, false, false));

        // Each flag is true on exactly 16 cells, one face of the block, so the 56 cells carry 96
        // true flags: the constant the constructor subtracts mineCount from.
        return board;
    }

    public static int[][][] createGrid()
    {
        // Index [i][j][k] is the cell at x = 2i-3, y = 2j-3, z = 3-2k. For example,
        // allMines[1][0][1] = 56 is the cell at (-1,-3,1). Each cell number 1-56 appears exactly
        // once.
        int[][][] allMines = new int[4][4][4]; //allMines[X][Y][Z(stored horizontally)]; 0 marks an inner position with no cell
        // k = 0 is the z = 3 layer, cells 1-16. j counts up from y = -3, so each column is listed
        // in reverse, e.g. allMines[0][3][0] = 1 is cell 1 at (-3,3,3).
        allMines[0][0][0] = 4;
        allMines[0][1][0] = 3;
        allMines[0][2][0] = 2;
        allMines[0][3][0] = 1;
        allMines[1][0][0] = 8;
        allMines[1][1][0] = 7;
        allMines[1][2][0] = 6;
        allMines[1][3][0] = 5;
        allMines[2][0][0] = 12;
        allMines[2][1][0] = 11;
        allMines[2][2][0] = 10;
        allMines[2][3][0] = 9;
        allMines[3][0][0] = 16;
        allMines[3][1][0] = 15;
        allMines[3][2][0] = 14;
        allMines[3][3][0] = 13;

        // k = 1 is z = 1: the x = -3 column 45-48, the x = 3 column 17-20, top cells 52 and 51,
        // bottom cells 56 and 55, and zeros at the four inner positions.
        allMines[0][0][1] = 48;
        allMines[0][1][1] = 47;
        allMines[0][2][1] = 46;
        allMines[0][3][1] = 45;
        allMines[1][0][1] = 56;
        allMines[1][1][1] = 0;
        allMines[1][2][1] = 0;
        allMines[1][3][1] = 52;
        allMines[2][0][1] = 55;
        allMines[2][1][1] = 0;
        allMines[2][2][1] = 0;
        allMines[2][3][1] = 51;
        allMines[3][0][1] = 20;
        allMines[3][1][1] = 19;
        allMines[3][2][1] = 18;
        allMines[3][3][1] = 17;

        // k = 2 is z = -1 with the same pattern: cells 41-44, 21-24, top 49 and 50, bottom 53 and
        // 54.
        allMines[0][0][2] = 44;
        allMines[0][1][2] = 43;
        allMines[0][2][2] = 42;
        allMines[0][3][2] = 41;
        allMines[1][0][2] = 53;
        allMines[1][1][2] = 0;
        allMines[1][2][2] = 0;
        allMines[1][3][2] = 49;
        allMines[2][0][2] = 54;
        allMines[2][1][2] = 0;
        allMines[2][2][2] = 0;
        allMines[2][3][2] = 50;
        allMines[3][0][2] = 24;
        allMines[3][1][2] = 23;
        allMines[3][2][2] = 22;
        allMines[3][3][2] = 21;

        // k = 3 is the z = -3 layer, cells 25-40. The numbers rise as x falls because drawCubes
        // drew this layer from x = 3 toward x = -3.
        allMines[0][0][3] = 40;
        allMines[0][1][3] = 39;
        allMines[0][2][3] = 38;
        allMines[0][3][3] = 37;
        allMines[1][0][3] = 36;
        allMines[1][1][3] = 35;
        allMines[1][2][3] = 34;
        allMines[1][3][3] = 33;
        allMines[2][0][3] = 32;
        allMines[2][1][3] = 31;
        allMines[2][2][3] = 30;
        allMines[2][3][3] = 29;
        allMines[3][0][3] = 28;
        allMines[3][1][3] = 27;
        allMines[3][2][3] = 26;
        allMines[3][3][3] = 25;

        return allMines;
    }
}
