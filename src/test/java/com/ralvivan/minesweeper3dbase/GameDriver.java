/*
 * A test driver that plays a GameView without a GL thread: it takes the view's renderer by
 * reflection and calls its surface and frame methods directly with a GL10 proxy. The proxy
 * remembers the colours set since the last clear. The frame that follows each touch answers
 * glReadPixels with the pick colour of the cell face held in target, so touches sent through
 * dispatchTouchEvent land on that face. Static helpers read the board's cells and find faces by
 * state, and settle waits for the game's screen update.
 */
package com.ralvivan.minesweeper3dbase;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralvivan.minesweeper3dbase.board.Cube;
import com.ralvivan.minesweeper3dbase.board.MineBoard;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntPredicate;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the game on a GameView without a GL thread: a GL10 double whose glReadPixels answers the
 * pick colour Cube.draw gave the chosen cell face in the frame (the red cube body on the probe
 * frame; nothing when that face was not drawn), real touch events on the view, and the view's own renderer driven
 * frame by frame.
 */
public class GameDriver {
	/** Cell face states: 14 is a mine, 1..12 a count of mines around. */
	public static final IntPredicate MINE = s -> s == 14, SAFE = s -> s != 14, NUMBER = s -> s > 0 && s <= 12;

	private final View view;
	private final GLSurfaceView.Renderer renderer;
	/**
	 * Colours set with glColor4x since the last glClear, packed as 0xRRGGBB; a face counts as
	 * drawn in the frame only if its colour is here.
	 */
	private final Set<Long> colours = new HashSet<>();
	/**
	 * The face under the finger, as tag << 8 | face; -1 while no touch is in progress.
	 */
	private long target = -1;
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
					case "glClear": colours.clear(); break;
					// glColor4x takes 16.16 fixed-point channels; alpha is ignored.
					case "glColor4x": colours.add(colour((int) args[0], (int) args[1], (int) args[2])); break;
					// Fills ids 1..n from the given offset, so textures get distinct non-zero
					// names.
					case "glGenTextures": for (int i = 0; i < (int) args[0]; i++) ((int[]) args[1])[(int) args[2] + i] = i + 1; break;
					case "glReadPixels": readPixel((ByteBuffer) args[6]); break;
				}
				// The proxy's calls return false for boolean methods, 0 for int methods, and null
				// otherwise.
				return method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null;
			});

	/** Takes the view's renderer, creates its surface and runs the probe frame. */
	public GameDriver(View gameView) throws Exception {
		view = gameView;
		// Read by reflection so the renderer can be called directly on the test thread.
		Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
		field.setAccessible(true);
		renderer = (GLSurfaceView.Renderer) field.get(view);
		renderer.onSurfaceCreated(gl, null);
		// A view that is not yet laid out has size 0, but the surface still gets at least 1 by 1.
		renderer.onSurfaceChanged(gl, Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1));
		// In the probe frame, GameFragment.boardFound is not yet set, so readPixel answers the red
		// body colour if it was drawn.
		frame();
	}

	private static long colour(int r, int g, int b) {
		// Scales each 16.16 channel to 0..255 and packs them as r, g, b. For example, 0x7fff gives
		// 32767*255/65536 = 127.496, rounded to 127, so the body colour is 0x7f0000; 0x10000 gives
		// 255.
		return ((long) Math.round(r * 255f / 65536f) << 16) | (Math.round(g * 255f / 65536f) << 8) | Math.round(b * 255f / 65536f);
	}

	private void readPixel(ByteBuffer buffer) {
		// For example, target 0x1203 is tag 18, face 3.
		int tag = (int) (target >> 8), face = (int) (target & 0xff);
		// Must match the pick colour Cube.draw sets: red from tag % 16, green from the face, blue
		// from tag / 16, each times 4080. Tag 18, face 3 gives 8160 → 32, 12240 → 48 and 4080 →
		// 16.
		long pick = colour(tag % 16 * 4080, face * 4080, tag / 16 * 4080);
		long body = colour(0x7fff, 0, 0);
		// Before the board is found, the red body answers if it was drawn. Afterwards, the pick
		// colour answers only while a target is set and its face was drawn this frame; otherwise
		// the answer is black with alpha 0.
		long answer = !GameFragment.boardFound ? (colours.contains(body) ? body : 0) : target >= 0 && colours.contains(pick) ? pick : 0;
		// Writes the RGBA bytes at absolute indices 0..3, leaving the buffer's position unchanged.
		buffer.put(0, (byte) (answer >> 16)).put(1, (byte) (answer >> 8)).put(2, (byte) answer).put(3, (byte) (answer == 0 ? 0 : 255));
	}

	public void frame() {
		renderer.onDrawFrame(gl);
	}

	/** One touch: down, a frame, up, a frame, with the given cell face under the finger. */
	public void tap(int tag, int face) {
		// With dx 0 the move loop is skipped, so down and up happen at the same point.
		drag(tag, face, 0);
	}

	public void tap(int[] cell) {
		tap(cell[0], cell[1]);
	}

	/** A touch that goes down on one cell face and lifts on another, too near to rotate the board. */
	public void slide(int[] from, int[] to) {
		target = ((long) from[0] << 8) | from[1];
		touch(MotionEvent.ACTION_DOWN, 0);
		frame();
		// The target changes before the up event, so the frame after the lift reads the second
		// face.
		target = ((long) to[0] << 8) | to[1];
		// The lift happens 20 pixels to the right of the down point.
		touch(MotionEvent.ACTION_UP, 20);
		frame();
		target = -1;
	}

	/** A touch that moves dx pixels in two steps before it lifts, a frame after each event. */
	public void drag(int tag, int face, float dx) {
		target = ((long) tag << 8) | face;
		touch(MotionEvent.ACTION_DOWN, 0);
		frame();
		// Steps go to dx/2 and then dx: for dx 40, moves land at 20 and 40, then the up at 40. The
		// step != 0 test ends the loop at once when dx is 0.
		for (float step = dx / 2; step != 0 && Math.abs(step) <= Math.abs(dx); step += dx / 2) {
			touch(MotionEvent.ACTION_MOVE, step);
			frame();
		}
		touch(MotionEvent.ACTION_UP, dx);
		frame();
		// Cleared so that later frames read no face.
		target = -1;
	}

	private void touch(int action, float dx) {
		long now = SystemClock.uptimeMillis();
		// A single pointer on the centre line, dx pixels to the right of centre.
		MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f + dx, view.getHeight() / 2f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Two fingers on the view's centre line moving apart from 2*from to 2*to pixels, over the given cell face. */
	public void pinch(int[] cell, float from, float to) {
		target = ((long) cell[0] << 8) | cell[1];
		long now = SystemClock.uptimeMillis();
		fingers(now, MotionEvent.ACTION_DOWN, 1, from);
		// The second pointer goes down with index 1 encoded in the action's pointer-index bits.
		fingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from);
		// Four evenly spaced moves of each finger's offset: from 10 to 50, they land at 20, 30, 40
		// and 50.
		for (int i = 1; i <= 4; i++) fingers(now, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 4);
		fingers(now, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, to);
		fingers(now, MotionEvent.ACTION_UP, 1, to);
		// A single frame after the whole gesture reads the target face.
		frame();
		target = -1;
	}

	private void fingers(long downTime, int action, int count, float half) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Pointer 0 sits half to the left of centre and pointer 1 half to the right, so they
			// are 2*half apart; with one pointer, only the left one is sent.
			coords[i].x = view.getWidth() / 2f + (i == 0 ? -half : half);
			coords[i].y = view.getHeight() / 2f;
		}
		// All events in the gesture share the down time, and the x and y precision are 1.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Waits for GameFragment's update thread to post its screen update (every 99 ms), and runs it. */
	public static void settle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// Polls in 20 ms steps, up to 100 times (2 seconds), only while nothing is queued, and
		// stops as soon as the update thread has posted.
		for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The current board's cubes, index = tag (index 0 unused). */
	@SuppressWarnings("unchecked")
	public static List<Cube> cells() throws Exception {
		// A private static field, so it holds the board currently loaded.
		Field field = MineBoard.class.getDeclaredField("cells");
		field.setAccessible(true);
		return (List<Cube>) field.get(null);
	}

	/** The first hidden, unflagged face whose state passes, as {tag, face}; null if none. */
	public static int[] find(IntPredicate state) throws Exception {
		List<Cube> cells = cells();
		// Tags start at 1, and each cube's six faces are searched tag by tag, then face by face.
		for (int t = 1; t < cells.size(); t++)
			for (int f = 0; f < 6; f++)
				if (cells.get(t).isActive(f) && !cells.get(t).isRevealed(f) && !cells.get(t).isFlagged(f) && state.test(cells.get(t).getState(f)))
					return new int[] { t, f };
		return null;
	}
}
