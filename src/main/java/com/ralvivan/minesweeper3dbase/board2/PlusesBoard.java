/*
 * Defines a 56-cube board of five stacked layers on a 5x5x5 grid. Layers 1, 2, 4 and 5 are
 * nine-cube plus shapes, and the middle layer is a 5x5 square with a hollow cross in its centre.
 * createCells builds the cube list indexed by id, createGrid maps grid places to those ids, and
 * drawCubes renders each cube by walking the OpenGL matrix from one cube to the next. The
 * constructor sets mine count, level id, fog range and safe face count from the difficulty. Spin
 * angles live in MineBoard's static offset fields, which persist between drawCubes calls.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

/**
 * No fields are declared here, and the constructor only sets inherited MineBoard fields. The three
 * static methods describe and draw the same 56-cube layout, so a change to the layout must be made
 * in all three.
 */
public class PlusesBoard extends MineBoard {


    /**
     * Builds a new 5x5x5 array on every call, indexed [slice][row][column], so callers may change
     * it freely. An entry of -1 marks a position where drawCubes places no cube. Any other entry
     * is an index into the list from createCells, where slot 0 is null. The indices line up with
     * drawCubes' positions as x = 2*slice - 4, y = 2*row - 4, z = 4 - 2*column. For example,
     * [2][0][0] = 9 sits at (0,-4,4), and [0][2][4] = 19 sits at (-4,0,-4).
     */
    public static int[][][] createGrid(){
        // These three sizes must equal the 5, 5, 5 passed to MineBoard in the constructor, since
        // both describe the same grid.
        int slices = 5, rows = 5, columns = 5;
        int[][][] udaMinesGrid;
        udaMinesGrid = new int[slices][rows][columns];
        // Each row index is one layer, counted from the bottom. In rows 0, 1, 3 and 4, only slice
        // 2 (x = 0) has cubes in all five columns, and the other slices have one only in column 2
        // (z = 0), which traces the plus that drawCubes draws.
        udaMinesGrid[0][0][0] = -1;
        udaMinesGrid[0][0][1] = -1;
        udaMinesGrid[0][0][2] = 3;
        udaMinesGrid[0][0][3] = -1;
        udaMinesGrid[0][0][4] = -1;
        udaMinesGrid[1][0][0] = -1;
        udaMinesGrid[1][0][1] = -1;
        udaMinesGrid[1][0][2] = 4;
        udaMinesGrid[1][0][3] = -1;
        udaMinesGrid[1][0][4] = -1;
        udaMinesGrid[2][0][0] = 9;
        udaMinesGrid[2][0][1] = 8;
        udaMinesGrid[2][0][2] = 5;
        udaMinesGrid[2][0][3] = 2;
        udaMinesGrid[2][0][4] = 1;
        udaMinesGrid[3][0][0] = -1;
        udaMinesGrid[3][0][1] = -1;
        udaMinesGrid[3][0][2] = 6;
        udaMinesGrid[3][0][3] = -1;
        udaMinesGrid[3][0][4] = -1;
        udaMinesGrid[4][0][0] = -1;
        udaMinesGrid[4][0][1] = -1;
        udaMinesGrid[4][0][2] = 7;
        udaMinesGrid[4][0][3] = -1;
        udaMinesGrid[4][0][4] = -1;
        // Row 1 is layer 2 at y = -2, with the same plus pattern. For example, [0][1][2] = 12 sits
        // at (-4,-2,0), where drawCubes draws cube 12.
        udaMinesGrid[0][1][0] = -1;
        udaMinesGrid[0][1][1] = -1;
        udaMinesGrid[0][1][2] = 12;
        udaMinesGrid[0][1][3] = -1;
        udaMinesGrid[0][1][4] = -1;
        udaMinesGrid[1][1][0] = -1;
        udaMinesGrid[1][1][1] = -1;
        udaMinesGrid[1][1][2] = 13;
        udaMinesGrid[1][1][3] = -1;
        udaMinesGrid[1][1][4] = -1;
        udaMinesGrid[2][1][0] = 18;
        udaMinesGrid[2][1][1] = 17;
        udaMinesGrid[2][1][2] = 0;
        udaMinesGrid[2][1][3] = 11;
        udaMinesGrid[2][1][4] = 10;
        udaMinesGrid[3][1][0] = -1;
        udaMinesGrid[3][1][1] = -1;
        udaMinesGrid[3][1][2] = 15;
        udaMinesGrid[3][1][3] = -1;
        udaMinesGrid[3][1][4] = -1;
        udaMinesGrid[4][1][0] = -1;
        udaMinesGrid[4][1][1] = -1;
        udaMinesGrid[4][1][2] = 16;
        udaMinesGrid[4][1][3] = -1;
        udaMinesGrid[4][1][4] = -1;
        // Row 2 is the middle layer at y = 0. It fills the outer square and the four places one
        // step in on both axes. For example, [1][2][1] = 28 sits at (-2,0,2) and [3][2][3] = 25 at
        // (2,0,-2), as in drawCubes.
        udaMinesGrid[0][2][0] = 31;
        udaMinesGrid[0][2][1] = 27;
        udaMinesGrid[0][2][2] = 54;
        udaMinesGrid[0][2][3] = 23;
        udaMinesGrid[0][2][4] = 19;
        udaMinesGrid[1][2][0] = 32;
        udaMinesGrid[1][2][1] = 28;
        udaMinesGrid[1][2][2] = 0;
        udaMinesGrid[1][2][3] = 24;
        udaMinesGrid[1][2][4] = 20;
        udaMinesGrid[2][2][0] = 56;
        udaMinesGrid[2][2][1] = 0;
        udaMinesGrid[2][2][2] = 0;
        udaMinesGrid[2][2][3] = 0;
        udaMinesGrid[2][2][4] = 53;
        udaMinesGrid[3][2][0] = 33;
        udaMinesGrid[3][2][1] = 29;
        udaMinesGrid[3][2][2] = 0;
        udaMinesGrid[3][2][3] = 25;
        udaMinesGrid[3][2][4] = 21;
        udaMinesGrid[4][2][0] = 34;
        udaMinesGrid[4][2][1] = 30;
        udaMinesGrid[4][2][2] = 55;
        udaMinesGrid[4][2][3] = 26;
        udaMinesGrid[4][2][4] = 22;
        // Row 3 is layer 4 at y = 2. [2][3][0] = 43 sits at (0,2,4), the last cube drawn in that
        // layer.
        udaMinesGrid[0][3][0] = -1;
        udaMinesGrid[0][3][1] = -1;
        udaMinesGrid[0][3][2] = 37;
        udaMinesGrid[0][3][3] = -1;
        udaMinesGrid[0][3][4] = -1;
        udaMinesGrid[1][3][0] = -1;
        udaMinesGrid[1][3][1] = -1;
        udaMinesGrid[1][3][2] = 38;
        udaMinesGrid[1][3][3] = -1;
        udaMinesGrid[1][3][4] = -1;
        udaMinesGrid[2][3][0] = 43;
        udaMinesGrid[2][3][1] = 42;
        udaMinesGrid[2][3][2] = 0;
        udaMinesGrid[2][3][3] = 36;
        udaMinesGrid[2][3][4] = 35;
        udaMinesGrid[3][3][0] = -1;
        udaMinesGrid[3][3][1] = -1;
        udaMinesGrid[3][3][2] = 40;
        udaMinesGrid[3][3][3] = -1;
        udaMinesGrid[3][3][4] = -1;
        udaMinesGrid[4][3][0] = -1;
        udaMinesGrid[4][3][1] = -1;
        udaMinesGrid[4][3][2] = 41;
        udaMinesGrid[4][3][3] = -1;
        udaMinesGrid[4][3][4] = -1;
        // Row 4 is the top layer at y = 4, and [2][4][2] = 48 is its centre at (0,4,0).
        udaMinesGrid[0][4][0] = -1;
        udaMinesGrid[0][4][1] = -1;
        udaMinesGrid[0][4][2] = 46;
        udaMinesGrid[0][4][3] = -1;
        udaMinesGrid[0][4][4] = -1;
        udaMinesGrid[1][4][0] = -1;
        udaMinesGrid[1][4][1] = -1;
        udaMinesGrid[1][4][2] = 47;
        udaMinesGrid[1][4][3] = -1;
        udaMinesGrid[1][4][4] = -1;
        udaMinesGrid[2][4][0] = 52;
        udaMinesGrid[2][4][1] = 51;
        udaMinesGrid[2][4][2] = 48;
        udaMinesGrid[2][4][3] = 45;
        udaMinesGrid[2][4][4] = 44;
        udaMinesGrid[3][4][0] = -1;
        udaMinesGrid[3][4][1] = -1;
        udaMinesGrid[3][4][2] = 49;
        udaMinesGrid[3][4][3] = -1;
        udaMinesGrid[3][4][4] = -1;
        udaMinesGrid[4][4][0] = -1;
        udaMinesGrid[4][4][1] = -1;
        udaMinesGrid[4][4][2] = 50;
        udaMinesGrid[4][4][3] = -1;
        udaMinesGrid[4][4][4] = -1;

        return udaMinesGrid;
    }




    /**
     * diff 0, 1 and 2 give 18, 23 and 31 mines with level ids 31, 32 and 33. The fog range and
     * render mode are then set the same way for every diff.
     */
    public PlusesBoard(Context context, int levelType,int diff){

        // 56 is the highest id built by createCells, and the three 5s give the same grid size as
        // createGrid.
        super(context,56,5,5,5,levelType);

        // There is no default case. Any diff other than 0, 1 or 2 leaves mineCount and
        // levelId as MineBoard set them, and -1 also sets GameFragment.inputLocked.
        switch (diff){
            // Easy, with 18 mines, gives safeFaceCount 150 - 18 = 132, and diff 2 gives 150 - 31 =
            // 119.
            case 0:
                mineCount = 18;
                levelId = 31;
                break;
            case 1:
                mineCount = 23;
                levelId = 32;
                break;
            case 2:
                mineCount = 31;
                levelId = 33;
                break;
            case -1:
                // inputLocked is a static field of GameFragment, so setting it reaches past this
                // board. The other cases leave it unchanged.
                GameFragment.inputLocked=true;
        }
        // The fog range is set after the switch, so difficulty never changes it.
        fogStart = 15;
        fogEnd=30;
        // renderMode gets the same levelType already passed to MineBoard.
        renderMode = levelType;
        // This must follow the switch because it reads the final mineCount. For example, diff 1
        // gives 150 - 23 = 127.
        safeFaceCount=150-mineCount;
    }


    /**
     * Returns a new list in which position i holds the cube with id i, for ids 1 to 56. Both
     * drawCubes and the grid from createGrid look cubes up by that position, so the add order
     * must not change.
     */
    public static ArrayList<Cube> createCells(){
        // A new list is made on each call, so each call returns its own cube objects.
        ArrayList<Cube>cubeList = new ArrayList<>();

        // This placeholder keeps list index equal to cube id. Nothing may call draw on slot 0.
        cubeList.add(null);//null
        // Ids 1 to 9 are layer 1, in the order drawCubes visits them: two cubes along z at x = 0,
        // then five along x at z = 0, then two more along z.
        cubeList.add(new Cube(1, false,true,true, true, false, true));
        cubeList.add(new Cube(2, false,true,true, true, false, false));
        cubeList.add(new Cube(3, false,true,true, false, true, true));
        cubeList.add(new Cube(4, false,false,true, false, true, true));
        cubeList.add(new Cube(5, false,false,true, false, false, false));
        cubeList.add(new Cube(6, false,false,true, false, true, true));
        cubeList.add(new Cube(7, false,false,true, true, true, true));
        cubeList.add(new Cube(8, false,true,true, true, false, false));
        cubeList.add(new Cube(9, false,true,true, true, true, false));
        // Ids 10 to 18 follow the same order for layer 2.
        cubeList.add(new Cube(10, false,true,false, true, false, true));
        cubeList.add(new Cube(11, false,true,false, true, false, false));
        cubeList.add(new Cube(12, false,true,false, false, true, true));
        cubeList.add(new Cube(13, false,false,false, false, true, true));
        cubeList.add(new Cube(14, false,false,false, false, false, false));
        cubeList.add(new Cube(15, false,false,false, false, true, true));
        cubeList.add(new Cube(16, false,false,false, true, true, true));
        cubeList.add(new Cube(17, false,true,false, true, false, false));
        cubeList.add(new Cube(18, false,true,false, true, true, false));
        // Ids 19 to 34 are the other 16 cubes of the middle layer, four per row from z = -4 to z =
        // 4 and in x order within each row. drawCubes places 53 to 56 between them.
        cubeList.add(new Cube(19, true,true,true, false, false, true));
        cubeList.add(new Cube(20, true,false,true, false, false, true));
        cubeList.add(new Cube(21, true,false,true, false, false, true));
        cubeList.add(new Cube(22, true,false,true, true, false, true));
        cubeList.add(new Cube(23, true,true,true, false, false, false));
        cubeList.add(new Cube(24, true,false,true, false, false, false));
        cubeList.add(new Cube(25, true,false,true, false, false, false));
        cubeList.add(new Cube(26, true,false,true, true, false, false));
        cubeList.add(new Cube(27, true,true,true, false, false, false));
        cubeList.add(new Cube(28, true,false,true, false, false, false));
        cubeList.add(new Cube(29, true,false,true, false, false, false));
        cubeList.add(new Cube(30, true,false,true, true, false, false));
        cubeList.add(new Cube(31, true,true,true, false, true, false));
        cubeList.add(new Cube(32, true,false,true, false, true, false));
        cubeList.add(new Cube(33, true,false,true, false, true, false));
        cubeList.add(new Cube(34, true,false,true, true, true, false));
        // Ids 35 to 43 are layer 4, in the same order as layer 1.
        cubeList.add(new Cube(35, false,true,false, true, false, true));
        cubeList.add(new Cube(36, false,true,false, true, false, false));
        cubeList.add(new Cube(37, false,true,false, false, true, true));
        cubeList.add(new Cube(38, false,false,false, false, true, true));
        cubeList.add(new Cube(39, false,false,false, false, false, false));
        cubeList.add(new Cube(40, false,false,false, false, true, true));
        cubeList.add(new Cube(41, false,false,false, true, true, true));
        cubeList.add(new Cube(42, false,true,false, true, false, false));
        cubeList.add(new Cube(43, false,true,false, true, true, false));
        // Ids 44 to 52 are the top layer, in the same order again.
        cubeList.add(new Cube(44, true,true,false, true, false, true));
        cubeList.add(new Cube(45, true,true,false,  true, false, false));
        cubeList.add(new Cube(46, true,true,false,  false, true, true));
        cubeList.add(new Cube(47, true,false,false,  false, true, true));
        cubeList.add(new Cube(48, true,false,false,  false, false, false));
        cubeList.add(new Cube(49, true,false,false,  false, true, true));
        cubeList.add(new Cube(50, true,false,false,  true, true, true));
        cubeList.add(new Cube(51, true,true,false,  true, false, false));
        cubeList.add(new Cube(52, true,true,false,  true, true, false));

        // Ids 53 to 56 are the layer-3 cubes at (0,0,-4), (-4,0,0), (4,0,0) and (0,0,4). They are
        // appended after 52 so that ids 1 to 52 stay in layer order.
        cubeList.add(new Cube(53, false,false,false,  false, false, true));
        cubeList.add(new Cube(54, false,true,false,  false, false, false));
        cubeList.add(new Cube(55, false,false,false,  true, false, false));
        cubeList.add(new Cube(56, false,false,false,  false, true, false));

        return cubeList;
    }

    /**
     * Draws cubes 1 to 56 on a grid of spacing 2 centred on the origin, five layers from y = -4 to
     * y = 4. The list must hold at least 57 entries, or get throws. Every translate is relative to
     * the previous cube, so adding, removing or reordering a draw call shifts every cube after it
     * unless the next translate is adjusted too.
     */
    public static void drawCubes(ArrayList<Cube> massiveCubeList,
                                 GL10 gl,
                                 float[] rotationMatrix,
                                 float offsetX,
                                 float offsetY,
                                 float offsetZ,
                                 float zPosition,
                                 boolean pickingPass, boolean spin) {
        // The rotation uses the offsets stored on the previous call, and only afterwards stores
        // the new ones. The rotation therefore trails the passed offsets by one call. The
        // parameters shadow the static fields, so the class name is needed here.
        if (spin) {
            gl.glTranslatef(0, 0, zPosition);
            gl.glRotatef(MineBoard.offsetX, 1, 0, 0);
            gl.glRotatef(MineBoard.offsetY, 0, 1, 0);
            gl.glRotatef(MineBoard.offsetZ, 0, 0, 1);

            MineBoard.offsetX = offsetX;
            MineBoard.offsetY = offsetY;
            MineBoard.offsetZ = offsetZ;
        }
        else
            gl.glTranslatef(0,0,zPosition);

        // This isolates all the relative moves below, so that the pop at the end leaves the
        // caller's matrix as it was after the zPosition translate.
        gl.glPushMatrix();
        // rotationMatrix must hold 16 floats from index 0, in the column-major order glMultMatrixf
        // reads. It is multiplied in after the zPosition move, so it turns the board about its own
        // origin, which is the centre of the layout.
        gl.glMultMatrixf(rotationMatrix, 0);
        // This is the first cube's centre. Layers 1, 2, 4 and 5 walk a plus shape in the x/z
        // plane: (0,-4), (0,-2), then x from -4 to 4 at z = 0, then (0,2) and (0,4).
        gl.glTranslatef(0,-4,-4);
        //layer 1
        massiveCubeList.get(1).draw(gl, pickingPass);
        // A step of 2 is one grid place, so cube 2 lands at (0,-4,-2).
        gl.glTranslatef(0,0,2);
        massiveCubeList.get(2).draw(gl, pickingPass);
        // From (0,-4,-2), this lands at (-4,-4,0), the left end of the x arm, so cubes 3 to 7 run
        // from x = -4 to x = 4.
        gl.glTranslatef(-4,0,2);
        massiveCubeList.get(3).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(4).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(5).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(6).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(7).draw(gl, pickingPass);
        // From cube 7 at (4,-4,0), this returns to x = 0 and moves on to z = 2 for cube 8.
        gl.glTranslatef(-4,0,2);
        massiveCubeList.get(8).draw(gl, pickingPass);
        gl.glTranslatef(0,0,2);
        massiveCubeList.get(9).draw(gl, pickingPass);
        // This moves from (0,-4,4) to (0,-2,-4), the start of the next layer.
        gl.glTranslatef(0,2,-8);

        //layer 2
        massiveCubeList.get(10).draw(gl, pickingPass);
        // Layer 2 repeats layer 1's moves exactly, so cube 14 sits at (0,-2,0).
        gl.glTranslatef(0,0,2);
        massiveCubeList.get(11).draw(gl, pickingPass);
        gl.glTranslatef(-4,0,2);
        massiveCubeList.get(12).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(13).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(14).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(15).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(16).draw(gl, pickingPass);
        gl.glTranslatef(-4,0,2);
        massiveCubeList.get(17).draw(gl, pickingPass);
        gl.glTranslatef(0,0,2);
        massiveCubeList.get(18).draw(gl, pickingPass);
        // This moves from (0,-2,4) to (-4,0,-4). Layer 3 is drawn row by row along x instead of as
        // a plus.
        gl.glTranslatef(-4,2,-8);

        //layer 3
        massiveCubeList.get(19).draw(gl, pickingPass);
        // The first row of layer 3, at z = -4, runs x from -4 to 4 with cube 53 in its middle.
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(20).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(53).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(21).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(22).draw(gl, pickingPass);
        // The -8 takes x from 4 back to -4 while z moves on by 2, which starts the next row.
        gl.glTranslatef(-8,0,2);
        massiveCubeList.get(23).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(24).draw(gl, pickingPass);
        // The step of 4 skips (0,0,-2), which stays empty.
        gl.glTranslatef(4,0,0);
        massiveCubeList.get(25).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(26).draw(gl, pickingPass);
        gl.glTranslatef(-8,0,2);
        // Cube 54 is the left end of the z = 0 row, at (-4,0,0).
        massiveCubeList.get(54).draw(gl, pickingPass);
        // The step of 8 skips x = -2, 0 and 2 at z = 0, which stay empty. Together with (0,0,-2)
        // and (0,0,2) they leave a hollow cross in the middle of layer 3.
        gl.glTranslatef(8,0,0);
        massiveCubeList.get(55).draw(gl, pickingPass);

        // From (4,0,0), this returns to (-4,0,2) for cube 27.
        gl.glTranslatef(-8,0,2);
        massiveCubeList.get(27).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(28).draw(gl, pickingPass);
        // The step of 4 skips (0,0,2), which stays empty.
        gl.glTranslatef(4,0,0);
        massiveCubeList.get(29).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(30).draw(gl, pickingPass);
        gl.glTranslatef(-8,0,2);
        // The last row, at z = 4, again runs x from -4 to 4, with cube 56 in its middle.
        massiveCubeList.get(31).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(32).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(56).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(33).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(34).draw(gl, pickingPass);

        //layer 4
        gl.glTranslatef(-4,2,-8);
        // The translate above moves from (4,0,4), where cube 34 ends layer 3, to (0,2,-4).
        massiveCubeList.get(35).draw(gl, pickingPass);
        // Layer 4 repeats layer 1's moves at y = 2.
        gl.glTranslatef(0,0,2);
        massiveCubeList.get(36).draw(gl, pickingPass);
        gl.glTranslatef(-4,0,2);
        massiveCubeList.get(37).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(38).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(39).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(40).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(41).draw(gl, pickingPass);
        gl.glTranslatef(-4,0,2);
        massiveCubeList.get(42).draw(gl, pickingPass);
        gl.glTranslatef(0,0,2);
        massiveCubeList.get(43).draw(gl, pickingPass);
        // This moves from (0,2,4) to (0,4,-4), the start of the top layer.
        gl.glTranslatef(0,2,-8);

        //layer 5
        massiveCubeList.get(44).draw(gl, pickingPass);
        // The top layer repeats them at y = 4, so cube 48 is at (0,4,0).
        gl.glTranslatef(0,0,2);
        massiveCubeList.get(45).draw(gl, pickingPass);
        gl.glTranslatef(-4,0,2);
        massiveCubeList.get(46).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(47).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(48).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(49).draw(gl, pickingPass);
        gl.glTranslatef(2,0,0);
        massiveCubeList.get(50).draw(gl, pickingPass);
        gl.glTranslatef(-4,0,2);
        massiveCubeList.get(51).draw(gl, pickingPass);
        gl.glTranslatef(0,0,2);
        massiveCubeList.get(52).draw(gl, pickingPass);

        // This must pair with the push above. A missing pop would leave every later draw offset by
        // the last cube's position.
        gl.glPopMatrix();

    }


}
