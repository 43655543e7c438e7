/*
 * Copies gesture results into ArcadeCanvas statics: a fling stores its velocity, a scroll stores
 * its latest step. resetTouchState clears both flags.
 */
package com.galsaria.game;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {
   private ArcadeCanvas canvas;

   GestureListener(ArcadeCanvas canvas) {
      this.canvas = canvas;
   }

   @Override
   public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      ArcadeCanvas.flinging = true;
      ArcadeCanvas.swipeX = velocityX;
      ArcadeCanvas.swipeY = velocityY;
      return true;
   }

   @Override
   public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      ArcadeCanvas.scrolling = true;
      // distanceX is the previous position minus the current one, so negating it gives the
      // finger's travel: moving right by 12 pixels gives swipeX 12.
      ArcadeCanvas.swipeX = -distanceX;
      ArcadeCanvas.swipeY = -distanceY;
      return true;
   }
}
