/*
 * Builds and draws a 34-cube board on a 5x5x5 grid: a 16-cube square ring at y = 0, eight-cube
 * rings at y = 2 and y = -2, and one tip cube each at y = 4 and y = -4, with the inside left
 * empty. createCells, createGrid and drawBoard share one numbering, so a cube's list index, grid
 * value and draw slot must stay in step. The constructor sets inherited counts from the
 * difficulty. drawBoard advances static spin offsets that CrossBoard.drawCubes also uses.
 */
package com.ralvivan.minesweeper3dbase.board2;

import android.content.Context;

import com.ralvivan.minesweeper3dbase.GameFragment;
import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Only the constructor works on an instance; the cube list, the grid and the drawing are static
 * and need no board object.
 */
public class DiamondBoard extends MineBoard {

    /**
     * Difficulty -1 to 2 is handled; other values leave mineCount and levelId as MineBoard
     * set them. inputLocked is static on GameFragment, so -1 changes state beyond this board.
     */
    public DiamondBoard(Context ctx, int levelType, int difficulty){
        // The cube count of 34 and the 5x5x5 size have to match createCells and createGrid below.
        super(ctx, 34, 5, 5, 5, levelType);
        switch (difficulty){
            case -1:
                GameFragment.inputLocked = true;
                break;
            case 0:
                mineCount = 13;
                levelId = 28;
                break;
            case 1:
                mineCount = 16;
                levelId = 29;
                break;
            case 2:
                mineCount = 22;
                levelId = 30;
                break;
        }
        // Fog runs from 17 to 37 at every difficulty, a wider band than CrossBoard's 19 to 29.
        fogStart = 17f;
        fogEnd = 37f;
        // Written without the MineBoard prefix, this is still the inherited static field that
        // CrossBoard also writes, not one that belongs to this board alone.
        renderMode =  levelType;
        // This is worked out after the switch so it uses the chosen mine count. Difficulty 0 gives
        // 102 - 13 = 89.
        safeFaceCount = 102 - mineCount;
    }

    /**
     * cubes needs entries 1 to 34; index 0 is never drawn. Each glTranslatef moves from the
     * last cube's position, not from the origin. Reordering or dropping a step shifts every cube
     * drawn after it.
     */
    public static void drawBoard(ArrayList<Cube> cubes, GL10 gl,float[] matrix,float angleX,float angleY,float angleZ,float sceneZoom,boolean pickingPass, boolean spin){
        // These transforms run before glPushMatrix, so they stay on the caller's matrix after
        // return. On the spin path the offsets grow by 1 degree per call, so the board spins a
        // little more each frame.
        if(spin) {
            // sceneZoom 0 puts the board at z = -2, one unit further back than CrossBoard at the
            // same zoom.
            gl.glTranslatef(0f, 0f, sceneZoom - 2f);
            gl.glRotatef(offsetX,1,0,0);
            gl.glRotatef(offsetY,0,1,0);
            gl.glRotatef(offsetZ,0,0,1);
            // These static offsets are the same ones CrossBoard.drawCubes advances, so switching
            // board types keeps the current spin angle.
            offsetX += 1f;
            offsetY += 1f;
            offsetZ += 1f;
        }else{
            gl.glTranslatef(0f, 0f, sceneZoom - 2f);
        }
        gl.glPushMatrix();
        // This is applied inside the push, so glPopMatrix at the end discards it.
        gl.glMultMatrixf(matrix,0);
        /*end translation global*/
        gl.glTranslatef(-4,0f,-4);
        (cubes.get(1)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(2)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(3)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(4)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(5)).draw(gl, pickingPass);
        // Cubes sit 2 units apart. After cube 5 at z=4, this step lands at x=-2, z=-4 for cube 6.
        gl.glTranslatef(2,0,-8);
        (cubes.get(6)).draw(gl, pickingPass); gl.glTranslatef(0f,0,8);
        (cubes.get(7)).draw(gl, pickingPass);
        // The inner columns of the y = 0 ring hold only their two end cubes. A step like this
        // moves +2 in x and back to z = -4, and the next one moves +8 to z = 4, so cubes 8 and 9
        // sit at x = 0, and 10 and 11 at x = 2.
        gl.glTranslatef(2,0,-8);
        (cubes.get(8)).draw(gl, pickingPass); gl.glTranslatef(0f,0,8);
        (cubes.get(9)).draw(gl, pickingPass);
        gl.glTranslatef(2,0,-8);
        (cubes.get(10)).draw(gl, pickingPass); gl.glTranslatef(0f,0,8);
        (cubes.get(11)).draw(gl, pickingPass);
        // Cube 12 starts the last full edge at x = 4, which runs from z = -4 to z = 4 through cube
        // 16.
        gl.glTranslatef(2,0,-8);
        (cubes.get(12)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(13)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(14)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(15)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(16)).draw(gl, pickingPass);
        // This returns to x=-2, y=2, z=-2 for the ring of cubes 17 to 24.
        gl.glTranslatef(-6,2,-6);
        (cubes.get(17)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(18)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(19)).draw(gl, pickingPass);
        // Cubes 20 and 21 take x = 0 at z = -2 and z = 2. The spot (0, 2, 0) between them has no
        // cube and is 0 in createGrid.
        gl.glTranslatef(2,0,-4);
        (cubes.get(20)).draw(gl, pickingPass); gl.glTranslatef(0f,0,4);
        (cubes.get(21)).draw(gl, pickingPass);
        gl.glTranslatef(2,0,-4);
        (cubes.get(22)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(23)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(24)).draw(gl, pickingPass);
        // This lands at x=0, y=4, z=0 for cube 25.
        gl.glTranslatef(-2,2,-2);
        (cubes.get(25)).draw(gl, pickingPass);
        // This drops to y=-2 for the ring of cubes 26 to 33, mirroring 17 to 24.
        gl.glTranslatef(-2,-6,-2);
        (cubes.get(26)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(27)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(28)).draw(gl, pickingPass);
        // This matches the upper ring: cubes 29 and 30 sit at x = 0 with z = -2 and z = 2, and (0,
        // -2, 0) is left empty.
        gl.glTranslatef(2,0,-4);
        (cubes.get(29)).draw(gl, pickingPass); gl.glTranslatef(0f,0,4);
        (cubes.get(30)).draw(gl, pickingPass);
        // Cubes 31 to 33 run along x = 2 from z = -2 to z = 2.
        gl.glTranslatef(2,0,-4);
        (cubes.get(31)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(32)).draw(gl, pickingPass); gl.glTranslatef(0f,0,2);
        (cubes.get(33)).draw(gl, pickingPass);
        // This lands at x=0, y=-4, z=0 for cube 34.
        gl.glTranslatef(-2,-2,-2);
        (cubes.get(34)).draw(gl, pickingPass);
        // The pop also drops all 34 cube translations, so what remains on the caller's matrix is
        // only the zoom and spin applied before the push.
        gl.glPopMatrix();
        /*end multiply matrix*/
    }

    public static ArrayList<Cube> createCells(){
        // Index 0 holds null, so code that loops over the list has to start at 1.
        ArrayList<Cube> u = new ArrayList<Cube>();
        // index 0 stays empty so cube numbers match list positions
        u.add(null);
        // There are 34 cubes here, matching the count passed to MineBoard; drawBoard reads indices
        // 1 to 34. The first flag is true for 1 to 25 and false for 26 to 34.
        u.add(new Cube(1, true,	true, true, false, false, true));
        u.add(new Cube(2, true,	true, true, false, false, false));
        u.add(new Cube(3, true,	true, true, false, false, false));
        u.add(new Cube(4, true,	true, true, false, false, false));
        u.add(new Cube(5, true,	true, true, false, true, false));
        u.add(new Cube(6, true,	false, true, false, false, true));
        u.add(new Cube(7, true,	false, true, false, true, false));
        u.add(new Cube(8, true,	false, true, false, false, true));
        u.add(new Cube(9, true,	false, true, false, true, false));
        u.add(new Cube(10, true,	false, true, false, false, true));
        u.add(new Cube(11, true,	false, true, false, true, false));
        u.add(new Cube(12, true,	false, true, true, false, true));
        u.add(new Cube(13, true,	false, true, true, false, false));
        u.add(new Cube(14, true,	false, true, true, false, false));
        u.add(new Cube(15, true,	false, true, true, false, false));
        u.add(new Cube(16, true,	false, true, true, true, false));
        u.add(new Cube(17, true,	true, false, false, false, true));
        u.add(new Cube(18, true,	true, false, false, false, false));
        u.add(new Cube(19, true,	true, false, false, true, false));
        u.add(new Cube(20, true,	false, false, false, false, true));
        u.add(new Cube(21, true,	false, false, false, true, false));
        u.add(new Cube(22, true,	false, false, true, false, true));
        u.add(new Cube(23, true,	false, false, true, false, false));
        u.add(new Cube(24, true,	false, false, true, true, false));
        // Cube 25 is the top tip at (0, 4, 0) and cube 34 the bottom tip at (0, -4, 0). They are
        // the only two cubes with five of the six flags true.
        u.add(new Cube(25, true,	true, false, true, true, true));
        u.add(new Cube(26, false,true, true, false, false, true));
        u.add(new Cube(27, false,true, true, false, false, false));
        u.add(new Cube(28, false,true, true, false, true, false));
        u.add(new Cube(29, false,false, true, false, false, true));
        u.add(new Cube(30, false,false, true, false, true, false));
        u.add(new Cube(31, false,false, true, true, false, true));
        u.add(new Cube(32, false,false, true, true, false, false));
        u.add(new Cube(33, false,false, true, true, true, false));
        u.add(new Cube(34, false,true, true, true, true, true));

        // The list holds 35 entries, exactly what drawBoard reads.
        return u;
    }

    // cube number at each grid position of the 5x5x5 board
    public static int[][][] createGrid(){
        // x0 and x4 are the two end edges of the y = 0 ring, five cubes each, all in the middle
        // row. x0 lists 5 down to 1 because its columns run from z = 4 to z = -4.
        int x0[][] =
                {
                        {-1,-1,-1,-1,-1},
                        {-1,-1,-1,-1,-1},
                        {5,4,3,2,1},
                        {-1,-1,-1,-1,-1},
                        {-1,-1,-1,-1,-1}
                };
        int x1[][] =
                {
                        {-1,-1,-1,-1,-1},
                        {-1,28,27,26,-1},
                        {7,0,0,0,6},
                        {-1,19,18,17,-1},
                        {-1,-1,-1,-1,-1}
                };
        // Only the middle layer reaches the top and bottom rows, where it holds the tips: 34 at y
        // = -4 and 25 at y = 4. All of its 0 entries lie inside the shape.
        int x2[][] =
                {
                        {-1,-1,34,-1,-1},
                        {-1,30,0,29,-1},
                        {9,0,0,0,8},
                        {-1,21,0,20,-1},
                        {-1,-1,25,-1,-1}
                };
        int x3[][] =
                {
                        {-1,-1,-1,-1,-1},
                        {-1,33,32,31,-1},
                        {11,0,0,0,10},
                        {-1,24,23,22,-1},
                        {-1,-1,-1,-1,-1}
                };
        int x4[][] =
                {
                        {-1,-1,-1,-1,-1},
                        {-1,-1,-1,-1,-1},
                        {16,15,14,13,12},
                        {-1,-1,-1,-1,-1},
                        {-1,-1,-1,-1,-1}
                };

        // Index order is grid[layer][row][column], with x = 2*layer - 4, y = 2*row - 4 and z = 4 -
        // 2*column, matching drawBoard. For example, grid[0][2][4] = 1 is the cube drawn at x=-4,
        // y=0, z=-4. Entries 0 and -1 name no drawn cube.
        int[][][] grid = new int[5][5][5];
        // The layer arrays are stored by reference, but each call builds new ones, so grids
        // returned by separate calls never share rows.
        grid[0] = x0;
        grid[1] = x1;
        grid[2] = x2;
        grid[3] = x3;
        grid[4] = x4;
        return grid;
    }
}
