/*
 * Draws the game with GameRenderer on a translucent OpenGL surface and turns touches into state
 * that the game reads through GameControl's static fields. A press stores the point, calls
 * GameRenderer.onClick and raises the pending-touch flags. A move past a small threshold becomes a
 * drag forwarded to GameRenderer.onDrag, and a release clears the pressed cells of
 * GameControl.currentGame. Pinches go through a ScaleGestureDetector whose listener clamps the
 * zoom and publishes it.
 */
package com.ralvivan.minesweeper3dbase;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import geometry.Vector2;

public class ScreenView extends GLSurfaceView {
   public static float defaultZoom = -21.0F;
   public static float defaultOffsetY = -16.0F;
   float zoom;
   private float touchX;
   private float touchY;
   private float downX;
   private float downY;
   private Vector2 touchPoint;
   private ScaleGestureDetector scaleDetector;

   public ScreenView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.zoom = defaultZoom;
      this.touchX = 0.0F;
      this.touchY = 0.0F;
      this.downX = 0.0F;
      this.downY = 0.0F;
      this.touchPoint = new Vector2(0.0F, 0.0F);
      // 8-bit RGBA, a 16-bit depth buffer and no stencil. The translucent format and top
      // z-order let transparent pixels show the window beneath.
      this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
      this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
      this.setZOrderOnTop(true);
      // GLSurfaceView needs the config chooser set before setRenderer and the render mode set
      // after it, so this order is required.
      this.setRenderer(new GameRenderer(context));
      this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
      this.scaleDetector = new ScaleGestureDetector(this.getContext(), new ScaleListener(this));
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      GameControl.lastTouchAction = event.getAction();
      if(!GameControl.inputLocked) {
         this.scaleDetector.onTouchEvent(event);
         this.touchX = event.getX();
         this.touchY = event.getY();
         // The action is compared unmasked, so secondary-pointer presses and releases during a
         // pinch match no case and reach only the scale detector.
         switch(event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            this.downX = this.touchX;
            this.downY = this.touchY;
            this.touchPoint.x = this.touchX;
            this.touchPoint.y = this.touchY;
            GameRenderer.onClick(this.touchPoint);
            GameControl.touchDown = true;
            GameControl.touchPending = true;
            GameControl.dragging = false;
            GameControl.touchX = event.getX();
            GameControl.touchY = (float)this.getHeight() - event.getY();
            break;
         case MotionEvent.ACTION_UP:
            // Outside states 3 and 4, dragging stays set until the next press clears it.
            if(GameControl.gameState == 3 || GameControl.gameState == 4) {
               GameControl.dragging = false;
            }

            if(GameControl.currentGame != null) {
               GameControl.currentGame.clearAllPressed();
            }

            GameControl.touchPending = true;
            GameControl.touchX = event.getX();
            GameControl.touchY = (float)this.getHeight() - event.getY();
            break;
         case MotionEvent.ACTION_MOVE:
            this.touchPoint.x = this.touchX;
            this.touchPoint.y = this.touchY;
            // Movement beyond 15 pixels from the press point starts a drag
            if(!GameControl.dragging && (Math.abs(this.touchX - this.downX) > 15.0F || Math.abs(this.touchY - this.downY) > 15.0F)) {
               // A press at (100, 200) moved to (110, 216) differs by 16 in y, so this sets the
               // flag; later moves are forwarded without checking again.
               GameControl.dragging = true;
            }

            if(GameControl.dragging) {
               GameRenderer.onDrag(this.touchPoint);
            }
         }
      }

      // Returning true for every event, even while locked, keeps the view receiving the rest of
      // the gesture.
      return true;
   }

   // Pinch zoom, kept within GameView's bounds and kept in GameControl.cameraZoom.
   static class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
      ScreenView parent;
      public ScaleListener(ScreenView v) { parent = v; }
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
         // The zoom is divided by the scale factor, so -21 with factor 1.5 gives -14 before
         // clamping; returning true makes the detector measure the next factor from this event.
         parent.zoom = Math.max(GameView.zoomMin, Math.min(parent.zoom / detector.getScaleFactor(), GameView.zoomMax));
         GameControl.cameraZoom = parent.zoom;
         parent.invalidate();
         return true;
      }
   }
}
