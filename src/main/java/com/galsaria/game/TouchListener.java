/*
 * Routes each touch event first to the GestureDetector, then to one of two paths chosen by which
 * input thread the canvas holds. With a TouchThread, the static TouchThread.handleTouch tracks a
 * single pointer. With a TickThread, the event is decoded here into the shared ArcadeCanvas touch
 * fields: the latest point goes into touchX and touchY, and each finger goes into the touchXs and
 * touchYs slot for its pointer id. Returns false only when no input thread exists.
 */
package com.galsaria.game;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {
   private ArcadeCanvas canvas;

   TouchListener(ArcadeCanvas canvas) {
      this.canvas = canvas;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      boolean handled;
      // The detector is fed before the thread check, so flings and scrolls are recorded even when
      // the event is otherwise not handled.
      this.canvas.gestureDetector.onTouchEvent(event);
      if(this.canvas.touchThread != null) {
         return TouchThread.handleTouch(event);
      } else if(this.canvas.surfaceThread != null) {
         int action = event.getAction();
         int pointerIndex;
         int pointerId;
         float x;
         float y;
         // The pointer index is packed in the second byte of the action
         if((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // For a plain ACTION_DOWN the index bits are zero, so this reads the first pointer.
            pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            x = event.getX(pointerIndex);
            y = event.getY(pointerIndex);
            ArcadeCanvas.touchDown = true;
            ArcadeCanvas.touchX = x;
            ArcadeCanvas.touchY = y;
            if(pointerIndex != -1) {
               pointerId = event.getPointerId(pointerIndex);
               // Slots are keyed by pointer id rather than index, because an id stays fixed while
               // its finger is down even as indices shift when other fingers lift. The int cast
               // cuts coordinates to whole pixels.
               ArcadeCanvas.touchXs[pointerId] = (int)x;
               ArcadeCanvas.touchYs[pointerId] = (int)y;
            }
         }

         // ACTION_MOVE carries no index bits, so only pointer index 0 is updated here; other
         // fingers keep their last stored positions.
         if((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            if(pointerIndex != -1) {
               x = event.getX(pointerIndex);
               y = event.getY(pointerIndex);
               ArcadeCanvas.touchDown = true;
               ArcadeCanvas.touchX = (float)((int)x);
               ArcadeCanvas.touchY = (float)((int)y);
               pointerId = event.getPointerId(pointerIndex);
               ArcadeCanvas.touchXs[pointerId] = (int)x;
               ArcadeCanvas.touchYs[pointerId] = (int)y;
            }
         }

         // Cancel clears touchDown and the pointer's slot but, unlike ACTION_UP, leaves touchX and
         // touchY at their last values.
         if((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
            pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            ArcadeCanvas.touchReleased = true;
            ArcadeCanvas.touchDown = false;
            if(pointerIndex != -1) {
               pointerId = event.getPointerId(pointerIndex);
               ArcadeCanvas.touchXs[pointerId] = -1.0F;
               ArcadeCanvas.touchYs[pointerId] = -1.0F;
            }
         }

         // Example: action 0x0105 masks to 5, which is ACTION_POINTER_DOWN, and shifts to index 1.
         // The second finger then writes its position to its own slot and also becomes touchX and
         // touchY.
         if((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            if(pointerIndex != -1) {
               ArcadeCanvas.touchX = (float)((int)event.getX(pointerIndex));
               ArcadeCanvas.touchY = (float)((int)event.getY(pointerIndex));
               pointerId = event.getPointerId(pointerIndex);
               ArcadeCanvas.touchXs[pointerId] = (int)event.getX(pointerIndex);
               ArcadeCanvas.touchYs[pointerId] = (int)event.getY(pointerIndex);
               ArcadeCanvas.touchDown = true;
            }
         }

         // A lifted secondary finger frees only its own slot; touchDown stays true because other
         // fingers remain.
         if((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
            pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            if(pointerIndex != -1) {
               pointerId = event.getPointerId(pointerIndex);
               ArcadeCanvas.touchXs[pointerId] = -1.0F;
               ArcadeCanvas.touchYs[pointerId] = -1.0F;
            }
         }

         // The last finger leaving resets touchX and touchY to -1 and sets touchReleased, matching
         // the no-touch values from resetTouchState.
         if((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            ArcadeCanvas.touchReleased = true;
            ArcadeCanvas.touchDown = false;
            ArcadeCanvas.touchX = -1.0F;
            ArcadeCanvas.touchY = -1.0F;
            if(pointerIndex != -1) {
               pointerId = event.getPointerId(pointerIndex);
               ArcadeCanvas.touchXs[pointerId] = -1.0F;
               ArcadeCanvas.touchYs[pointerId] = -1.0F;
            }
         }

         // Every event on this path is reported as consumed, including kinds that none of the
         // blocks match.
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
