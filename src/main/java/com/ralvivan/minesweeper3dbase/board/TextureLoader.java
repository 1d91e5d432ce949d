/*
 * Uploads the face pictures as OpenGL textures for the board's cubes. loadFaceTextures gets one
 * texture name per entry of faceDrawables, then for each entry decodes the drawable, binds that
 * name, sets the filters and uploads the pixels. The returned array keeps the same order, so entry
 * i is the texture for face state i. It needs the current GL context.
 */
package com.ralvivan.minesweeper3dbase.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.ralvivan.minesweeper3dbase.R;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads the 20 face textures Cube draws, indexed as Cube's states: 0 empty, 1..12 hint numbers,
 * 13 hidden face, 14 mine, 15 exploded mine, 16 pressed face, 17 flag, 18 pressed flag, 19 wrong
 * flag.
 */
public class TextureLoader {

	/**
	 * The order of this array is the index of each face state, so inserting a drawable shifts
	 * every later state.
	 */
	private static final int[] faceDrawables = {
		R.drawable.face_empty, R.drawable.face_1, R.drawable.face_2, R.drawable.face_3,
		R.drawable.face_4, R.drawable.face_5, R.drawable.face_6, R.drawable.face_7,
		R.drawable.face_8, R.drawable.face_9, R.drawable.face_10, R.drawable.face_11,
		R.drawable.face_12, R.drawable.face_hidden, R.drawable.face_mine, R.drawable.face_exploded,
		R.drawable.face_pressed, R.drawable.face_flag, R.drawable.face_flag_pressed,
		R.drawable.face_flag_wrong
	};

	public static int[] loadFaceTextures(GL10 gl, Context context) {
		int[] textures = new int[faceDrawables.length];
		// One call reserves all twenty names, which the loop then fills in order.
		gl.glGenTextures(textures.length, textures, 0);
		for (int i = 0; i < textures.length; i++) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), faceDrawables[i]);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[i]);
			// Only level 0 is uploaded, so minification must use a filter without mipmaps or the
			// texture would be incomplete; magnification uses GL_LINEAR.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// texImage2D has already copied the pixels into GL, so the bitmap's memory can be
			// freed right away.
			bitmap.recycle();
		}
		return textures;
	}
}
