package com.ralvivan.minesweeper3dbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import geometry.Vector2;

/**
 * 
 * The main interaction interface for the 3D Minesweeper game.
 */
@SuppressLint("NewApi")
public class GameView extends GLSurfaceView {

	/**
	 * Zoom is negative and kept within [zoomMin, zoomMax].
	 */
	public static float zoomMin = -21.0f;
	public static float zoomMax = -16.0f;
	
	private float zoom = zoomMin;

	private float touchX = 0.0f;
	private float touchY = 0.0f;
	
	private float downX = 0.0f;
	private float downY = 0.0f;
	private boolean multiTouch = false;
	
	private Vector2 touchPoint = new Vector2(0.0f, 0.0f);
	
	private ScaleGestureDetector scaleDetector;

	/**
	 *	Constructor 
	 */
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
			
		// 8-bit RGBA, 16-bit depth, no stencil; the alpha channel with TRANSLUCENT lets content
		// behind show through.
		this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

		this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		this.setZOrderOnTop(true);
		this.setRenderer(new GameRenderer(context));
		// Frames are drawn only on requestRender, so every input path must call it.
		this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			
		// scaling of the 3D Minesweeper field
		scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
		// setQuickScaleEnabled exists from KitKat; turning quick scale off keeps double-tap drags
		// from zooming.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			scaleDetector.setQuickScaleEnabled(false);

		// This indicates GLSurfaceView that it is now dirty and thus requesting a new rendering
		requestRender();
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Worked example: -20 / 1.25 = -16, so spreading fingers (factor above 1) moves zoom
			// toward zoomMax.
			zoom /= detector.getScaleFactor();
			zoom = Math.max(zoomMin, Math.min(zoom, zoomMax));
			GameFragment.zoom = zoom;
			invalidate();
			return true;
		}
	}
	 
	/**
	 *	Handle touch events on the 3D Minesweeper game map 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		GameFragment.touchAction = event.getAction();
		
		if(!GameFragment.inputLocked){
			
			// Pass touch event to the scale detector so it can process it
			scaleDetector.onTouchEvent(event);
			if (event.getPointerCount() > 1)
				multiTouch = true;
			
			touchX = event.getX();
			touchY = event.getY();
		
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // touch down
				downX = touchX;
				downY = touchY;
				multiTouch = false;
			
				// set first touch position
				touchPoint.x = downX;
				touchPoint.y = downY;
				
				GameFragment.pressPending = true;
				GameFragment.pickPending = true;
				GameFragment.rotateEnabled = false;
			
				GameFragment.touchX = event.getX();
				// Y is flipped to a bottom-left origin: height 800, y 100 gives 700.
				GameFragment.touchY = this.getHeight() - event.getY();
				break;
			
			case MotionEvent.ACTION_MOVE:
			
				// set moving position as new touch position
				touchPoint.x = touchX;
				touchPoint.y = touchY;

				// selecting an object is preferred over rotating it.
				// if we move more than some pixels, its rotation of the field
				if (!GameFragment.rotateEnabled && (Math.abs(touchX - downX) > 50 || Math.abs(touchY - downY) > 50)) {
					GameRenderer.onClick(touchPoint);
					GameFragment.rotateEnabled = true;
				}

				// user pressing once called onClick event, further moves are gonna drag the field
				if (GameFragment.rotateEnabled)
					GameRenderer.onDrag(touchPoint);
				break;
			
			case MotionEvent.ACTION_UP: // up
				// A touch that took a second finger was a zoom: its lift picks nothing.
				if (multiTouch)
					GameFragment.touchAction = MotionEvent.ACTION_CANCEL;

				if(GameFragment.gameState == 3 || GameFragment.gameState == 4) {
					GameFragment.rotateEnabled = false;
				}
				
				if(GameFragment.board != null)
					GameFragment.board.clearAllPressed();
				GameFragment.pickPending = true;
				GameFragment.touchX = event.getX();
				GameFragment.touchY = this.getHeight() - event.getY();
				break;
			}
		}
		
		// render this frame
		this.requestRender();
		
		// Always consumes the event so later MOVE and UP events of the gesture still arrive.
		return true;
	}
}
