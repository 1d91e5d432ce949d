/*
 * Draws a 3D minesweeper board with OpenGL ES 1.x and finds which cell and face the player touched
 * by colour picking. For picking, the board is drawn untextured and without fog, one pixel is read
 * back, and its quantized colour is decoded by Cube into a cell id and a face. Before the board
 * has been seen, renderPickPass steps a probe pixel along the screen diagonal each frame until a
 * drawn pixel sets boardFound. Touch state arrives through GameFragment's static flags. Rotation
 * comes from the static arcball: onClick snapshots mainScene, onDrag rebuilds it, and lock guards
 * those matrices against the per-frame copy.
 */
package com.ralvivan.minesweeper3dbase;

import android.arcball.ArcBall;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;
import geometry.DragState;
import geometry.Matrix4;
import geometry.Vector2;

public class GameRenderer implements GLSurfaceView.Renderer {

    /**
     * Starts with placeholder bounds of 640 by 640, which onSurfaceChanged replaces with the real
     * view size.
     */
    public static ArcBall arcBall = new ArcBall(640.0f, 640.0f);

    /**
     * Per-frame copy of mainScene, taken under lock, so drawing never reads mainScene while onDrag
     * is rewriting it.
     */
    public static float[] modelMatrix = new float[16];

    public static final Object lock = new Object();
    /**
     * Snapshot of mainScene taken at the start of a drag; each drag rotation is combined with it
     * rather than with the already-rotated scene.
     */
    public static Matrix4 cursorScene = new Matrix4();
    public static Matrix4 mainScene = new Matrix4();
    public static DragState dragState = new DragState();

    /**
     * Four-byte direct buffer created in onSurfaceCreated that receives one RGBA pixel; its
     * position is reset after every read.
     */
    private ByteBuffer pixelBuffer;
    private int pixelRed;
    private int pixelGreen;
    private int pixelBlue;
    private int pixelAlpha;
    /**
     * The pick from the previous pass, compared against the next pick and handed to releasePressedAt;
     * set to -1 when rotation starts.
     */
    private int lastId = 0;
    private int lastSub = 0;

    /**
     * Cell and face decoded in the current pick pass.
     */
    private int pickId = 0;
    private int pickSub = 0;

    private byte[] pixelBytes = new byte[4];

    /**
     * Offset added to both centre coordinates while scanning for the board; it grows by 10 per
     * miss and wraps to minus half the size.
     */
    private int scrollOffset = 0;
    /**
     * Set in onSurfaceChanged and zero until then.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    private Context context = null;

    public GameRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // With no board, the frame is neither cleared nor drawn.
        if (GameFragment.board == null) {
            return;
        }

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();

        // Until the board is found, a frame only runs the scan pass, which clears what it drew.
        if (!GameFragment.boardFound) {
            renderPickPass(gl);
            return;
        }

        synchronized (lock) {
            mainScene.copyTo(modelMatrix);
        }

        if (GameFragment.pickPending) {
            // Picking runs only in game states 1 and 2 and while not rotating.
            if ((GameFragment.gameState == 1 || GameFragment.gameState == 2)
                    && !GameFragment.rotateEnabled) {

                // Draw the board untextured and read back the pixel under the touch point;
                // its color encodes the picked cell.
                gl.glDisable(GL10.GL_TEXTURE_2D);

                // Fog and texturing would change the drawn colours, so both are off while the pick
                // colours are drawn.
                if (MineBoard.fogEnabled) {
                    gl.glDisable(GL10.GL_FOG);
                }

                GameFragment.board.draw(
                        gl,
                        modelMatrix,
                        GameFragment.angleX,
                        GameFragment.angleY,
                        GameFragment.angleZ,
                        GameFragment.zoom,
                        GameFragment.pickPending,
                        GameFragment.inputLocked
                );

                if (MineBoard.fogEnabled) {
                    gl.glEnable(GL10.GL_FOG);
                }

                gl.glEnable(GL10.GL_TEXTURE_2D);

                gl.glReadPixels(
                        (int) GameFragment.touchX,
                        (int) GameFragment.touchY,
                        1,
                        1,
                        GL10.GL_RGBA,
                        GL10.GL_UNSIGNED_BYTE,
                        pixelBuffer
                );

                pixelBuffer.get(pixelBytes);
                // Rewinds the buffer so the next glReadPixels and get both start at byte 0.
                pixelBuffer.position(0);

                // Quantize each channel to a multiple of 8. Bytes are read unsigned and rounded
                // down, so 100 gives 96 and 199 gives 192.
                pixelRed = (pixelBytes[0] & 0xFF) / 8 * 8;
                pixelGreen = (pixelBytes[1] & 0xFF) / 8 * 8;
                pixelBlue = (pixelBytes[2] & 0xFF) / 8 * 8;
                pixelAlpha = (pixelBytes[3] & 0xFF) / 8 * 8;

                pickId = Cube.cellFromColor(pixelRed, pixelGreen, pixelBlue, pixelAlpha);
                pickSub = Cube.faceFromColor(pixelRed, pixelGreen, pixelBlue, pixelAlpha);

                // The pick of the press: this pass's when it is the press, else the previous pass's.
                int pressId = GameFragment.pressPending ? pickId : lastId;
                int pressSub = GameFragment.pressPending ? pickSub : lastSub;

                // releasePressedAt uses the previous pick, so it must run before lastId and lastSub are
                // overwritten. pressPending is cleared so pressAt happens once per press.
                if (!GameFragment.pressPending) {
                    GameFragment.board.releasePressedAt(lastId, lastSub);
                } else {
                    GameFragment.board.pressAt(pickId, pickSub);
                    GameFragment.pressPending = false;
                }

                if (!GameFragment.rotateEnabled) {
                    lastId = pickId;
                    lastSub = pickSub;
                }

                // A tap counts only on release, and only when the release lands on the same cell
                // and face as the press; pressing cell 5 face 2 and releasing on cell 6 does
                // nothing.
                if (GameFragment.touchAction == MotionEvent.ACTION_UP
                        && pickId == pressId
                        && pickSub == pressSub) {

                    // In flag mode the tap goes to onTap and the pick is zeroed; otherwise the
                    // cell is revealed.
                    if (GameFragment.flagMode) {
                        GameFragment.board.onTap(pickId, pickSub);
                        pickId = 0;
                        pickSub = 0;
                    } else {
                        GameFragment.board.onReveal(pickId, pickSub);
                    }
                }

                // Resets the colour and clears the pick drawing so it never shows; the visible
                // board is drawn again below.
                gl.glColor4x(0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF);
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
                gl.glLoadIdentity();
            }

            // A pick requested while rotating does no picking and only clears the rotate flag.
            if (GameFragment.rotateEnabled) {
                GameFragment.rotateEnabled = false;
            }

            // Cleared so each request picks once; the visible draw below then receives false.
            GameFragment.pickPending = false;
        }

        // Applies releasePressedAt to the last pick once when rotation starts. The -1 values are what
        // the next releasePressedAt and comparison receive.
        if (!GameFragment.pressPending && GameFragment.rotateEnabled && GameFragment.board != null) {
            GameFragment.board.releasePressedAt(lastId, lastSub);
            lastId = -1;
            lastSub = -1;
        }

        if (GameFragment.board != null) {
            // Any exception from applyFog or draw ends the frame without being rethrown.
            try {
                GameFragment.board.applyFog(gl);
                GameFragment.board.draw(
                        gl,
                        modelMatrix,
                        GameFragment.angleX,
                        GameFragment.angleY,
                        GameFragment.angleZ,
                        GameFragment.zoom,
                        GameFragment.pickPending,
                        GameFragment.inputLocked
                );
            } catch (Exception e) {
            }
        }
    }

    // Scans pixels along the screen diagonal until the board is found to be drawn.
    private void renderPickPass(GL10 gl) {
        gl.glDisable(GL10.GL_TEXTURE_2D);

        if (MineBoard.fogEnabled) {
            gl.glDisable(GL10.GL_FOG);
        }

        GameFragment.board.draw(
                gl,
                modelMatrix,
                GameFragment.angleX,
                GameFragment.angleY,
                GameFragment.angleZ,
                GameFragment.zoom,
                GameFragment.pickPending,
                GameFragment.inputLocked
        );

        // Wraps the probe to the lower-left once it passes the right edge. With width 720 and
        // height 1280, an offset of 360 reaches x = 720 and becomes -360, so the probe restarts at
        // x = 0, y = 280.
        if (viewWidth / 2 + scrollOffset >= viewWidth) {
            scrollOffset = -viewWidth / 2;
        }

        // Same wrap for the top edge, needed when the height is the smaller side.
        if (viewHeight / 2 + scrollOffset >= viewHeight) {
            scrollOffset = -viewHeight / 2;
        }

        gl.glReadPixels(
                viewWidth / 2 + scrollOffset,
                viewHeight / 2 + scrollOffset,
                1,
                1,
                GL10.GL_RGBA,
                GL10.GL_UNSIGNED_BYTE,
                pixelBuffer
        );

        pixelBuffer.get(pixelBytes);
        pixelBuffer.position(0);

        pixelRed = (pixelBytes[0] & 0xFF) / 8 * 8;
        pixelGreen = (pixelBytes[1] & 0xFF) / 8 * 8;
        pixelBlue = (pixelBytes[2] & 0xFF) / 8 * 8;
        pixelAlpha = (pixelBytes[3] & 0xFF) / 8 * 8;

        // Only the red channel decides animate, and it is set on every scan frame.
        if (pixelRed > 0) {
            GameFragment.animate = true;
        } else {
            GameFragment.animate = false;
        }

        if (MineBoard.fogEnabled) {
            gl.glEnable(GL10.GL_FOG);
        }

        gl.glEnable(GL10.GL_TEXTURE_2D);

        // Clears the probe drawing so the scan never shows on screen.
        gl.glColor4x(0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();

        // An all-zero pixel equals the clear color set in onSurfaceCreated, so nothing was drawn
        // there. Any other color means the board was found, and onDrawFrame moves on to normal drawing.
        if (pixelRed == 0 && pixelGreen == 0 && pixelBlue == 0 && pixelAlpha == 0) {
            scrollOffset += 10;
        } else {
            GameFragment.boardFound = true;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Keeps the aspect ratio below from dividing by zero.
        if (height == 0) {
            height = 1;
        }

        viewWidth = width;
        viewHeight = height;

        gl.glViewport(0, 0, width, height);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // 45 degree vertical field of view, with near and far planes at 1 and 100.
        GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 1.0f, 100.0f);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        // Gives the arcball the real view size for mapping touch points.
        arcBall.setBounds((float) width, (float) height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        pixelBuffer = ByteBuffer.allocateDirect(4);
        pixelBuffer.order(ByteOrder.nativeOrder());

        // Flat shading, with lighting and dithering disabled below, keeps each face's drawn colour
        // exact for read-back and decoding.
        gl.glShadeModel(GL10.GL_FLAT);
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        gl.glClearDepthf(1.0f);

        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);

        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glCullFace(GL10.GL_BACK);
        gl.glFrontFace(GL10.GL_CCW);

        gl.glDisable(GL10.GL_FOG);
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_DITHER);

        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glEnable(GL10.GL_TEXTURE_2D);

        // The scene matrices are static, so a new surface restarts them from identity.
        synchronized (lock) {
            cursorScene.setIdentity();
            mainScene.setIdentity();
            mainScene.copyTo(modelMatrix);
        }

        Cube.loadBuffers(gl, context);
    }

    /**
     * Returns both matrices to identity; modelMatrix takes this up on the next frame's copy.
     */
    public static void reset() {
        synchronized (lock) {
            cursorScene.setIdentity();
            mainScene.setIdentity();
        }
    }

    /**
     * Begins a drag: fixes the base orientation, then records the arcball's starting point.
     */
    public static void onClick(Vector2 point) {
        synchronized (lock) {
            cursorScene.set(mainScene);
        }
        arcBall.click(point);
    }

    public static void onDrag(Vector2 point) {
        // The arcball fills dragState outside the lock; only the matrix update below is guarded.
        arcBall.drag(point, dragState);

        synchronized (lock) {
            mainScene.setFromQuaternion(dragState);
            // Combines the drag rotation with the snapshot taken in onClick, so each drag builds
            // on the orientation it started from.
            mainScene.multiply(mainScene, cursorScene);
        }
    }
}
