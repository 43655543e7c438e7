/*
 * Touch path used below API level 5; it tracks a single pointer in slot 0 of ArcadeCanvas.touchXs
 * and touchYs. handleTouch is static and runs on whatever thread TouchListener is called on. The
 * thread object itself only keeps looping on its running flag, which surfaceDestroyed clears
 * before joining it.
 */
package com.galsaria.game;

import android.view.MotionEvent;

final class TouchThread extends Thread {
   public boolean running = false;
   final ArcadeCanvas canvas;

   public TouchThread(ArcadeCanvas canvas) {
      this.canvas = canvas;
   }

   static boolean handleTouch(MotionEvent event) {
      boolean handled;
      // Down and move store the point, up clears it, and any other action returns false.
      if(event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
         if(event.getAction() == MotionEvent.ACTION_UP) {
            ArcadeCanvas.touchDown = false;
            ArcadeCanvas.touchReleased = true;
            ArcadeCanvas.touchX = -1.0F;
            ArcadeCanvas.touchY = -1.0F;
            // touchX was just set to -1, so slot 0 receives -1 as the empty marker.
            ArcadeCanvas.touchXs[0] = (int)ArcadeCanvas.touchX;
            ArcadeCanvas.touchYs[0] = (int)ArcadeCanvas.touchY;
            try {
               // Blocks the calling thread for 40 ms after each handled event. An interruption
               // still reports the event as handled.
               Thread.sleep(40L);
               handled = true;
            } catch (InterruptedException e) {
               handled = true;
            }
         } else {
            handled = false;
         }
      } else {
         ArcadeCanvas.touchX = event.getX();
         ArcadeCanvas.touchY = event.getY();
         ArcadeCanvas.touchXs[0] = (int)ArcadeCanvas.touchX;
         ArcadeCanvas.touchYs[0] = (int)ArcadeCanvas.touchY;
         ArcadeCanvas.touchDown = true;

         try {
            Thread.sleep(40L);
            handled = true;
         } catch (InterruptedException e) {
            handled = true;
         }
      }

      return handled;
   }

   @Override
   public final void run() {
      // The loop does no work; it only polls running every 40 ms, so a join waits about one sleep
      // at most.
      while(this.running) {
         try {
            Thread.sleep(40L);
         } catch (InterruptedException e) {
         }
      }

   }
}
