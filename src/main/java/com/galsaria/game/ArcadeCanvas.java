/*
 * A SurfaceView that owns the game's input state and the threads tied to its surface. Touch and
 * gesture data live in static fields written by TouchListener, GestureListener and TouchThread.
 * Button states are per-instance Pressed and Latched flags written by KeyListener. surfaceCreated
 * builds a RenderThread plus either a TickThread or a TouchThread, chosen by API level, and
 * whichever of those two is non-null decides how the listeners process input. surfaceDestroyed
 * stops these threads and drops them. setActivity must be called before finishActivity.
 */
package com.galsaria.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galsaria.neoteria.Startup;

import java.util.Random;

public class ArcadeCanvas extends SurfaceView implements SurfaceHolder.Callback {
   public static Canvas drawCanvas = null;
   public static boolean touchDown;
   public static boolean touchReleased;
   public static float touchX;
   public static float touchY;
   /**
    * Per-pointer coordinates indexed by pointer id; -1 marks a slot with no finger down.
    */
   public static float[] touchXs = new float[24];
   public static float[] touchYs = new float[24];
   private static float[] pointerAux = new float[24];
   public static boolean scrolling;
   public static boolean flinging;
   public static float swipeX;
   public static float swipeY;
   public static int syncWidth;
   public static int syncHeight;
   private static Random random;
   private static boolean modernRender;
   public static Paint paint;
   private Startup activity;
   private RenderThread renderThread;
   public TouchThread touchThread;
   public TickThread surfaceThread;
   public boolean active;
   public boolean running;
   public boolean pausePressed;
   public boolean menuPressed;
   public boolean menuLatched;
   public boolean leftPressed;
   public boolean leftLatched;
   public boolean rightPressed;
   public boolean rightLatched;
   public boolean upPressed;
   public boolean upLatched;
   public boolean downPressed;
   public boolean downLatched;
   public boolean actionPressed;
   public boolean confirmPressed;
   public boolean button3Pressed;
   public boolean button4Pressed;
   public boolean actionLatched;
   public boolean confirmLatched;
   public boolean button3Latched;
   public boolean button4Latched;
   private boolean moveUp;
   private boolean moveDown;
   private boolean moveLeft;
   private boolean moveRight;
   public boolean useAltKeys;
   public boolean useMenuKeys;
   GestureDetector gestureDetector;
   public Resources resources;
   public boolean backLatched;
   public boolean backPressed;
   public int mode;
   public long startTime;
   long lastTick;
   long nextTick;
   long tickDelta;
   SurfaceHolder surfaceHolder;
   public static int backState;

   /**
    * paint and random are static, so each construction replaces the instances that every
    * ArcadeCanvas shares.
    */
   public ArcadeCanvas(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.resources = this.getResources();
      this.getHolder().addCallback(this);
      this.backLatched = false;
      this.backPressed = false;
      paint = new Paint();
      this.mode = 0;
      random = new Random();
      this.setOnTouchListener(new TouchListener(this));
      this.setOnKeyListener(new KeyListener(this));
      this.gestureDetector = new GestureDetector(new GestureListener(this));
      resetTouchState();
      this.setFocusable(true);
      this.setFocusableInTouchMode(true);
   }

   /**
    * Needs an ArcadeCanvas to have been constructed first, because the constructor creates random.
    * Returns 0 to max-1 and throws IllegalArgumentException when max is not positive.
    */
   public static final int randomInt(int max) {
      return random.nextInt(max);
   }

   public static void resetTouchState() {
      touchX = -1.0F;
      touchY = -1.0F;
      touchDown = false;
      touchReleased = true;

      // Counts i from 23 down to 0, and the loop's update step clears pointerAux alongside the two
      // coordinate arrays.
      for(int i = touchXs.length; --i >= 0; pointerAux[i] = -1.0F) {
         touchXs[i] = -1.0F;
         touchYs[i] = -1.0F;
      }

      scrolling = false;
      flinging = false;
      swipeX = 0.0F;
      swipeY = 0.0F;
   }

   public final Activity getActivity() {
      return this.activity;
   }

   /**
    * Returns the given bundle unchanged; no view state is written into it.
    */
   public Bundle saveState(Bundle map) {
      return map;
   }

   /**
    * The cast requires a Startup activity; any other Activity subclass throws ClassCastException
    * here.
    */
   public final void setActivity(Activity activity) {
      this.activity = (Startup)activity;
   }

   public final void finishActivity() {
      this.activity.setResult(Activity.RESULT_OK);
      this.activity.finish();
   }

   public void onStart() {
   }

   public void onStop() {
   }

   public void onReset() {
   }

   @Override
   public boolean onTrackballEvent(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      this.actionPressed = false;
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         this.actionPressed = true;
      }

      // Only the dominant axis of the trackball motion counts
      if(Math.abs(x) <= Math.abs(y)) {
         x = 0.0F;
      }

      if(Math.abs(y) <= Math.abs(event.getX())) {
         y = 0.0F;
      }

      // All four directions are cleared before one is set, and each branch returns true through
      // the assignment.
      this.moveDown = this.moveUp = this.moveLeft = this.moveRight = false;
      if(x > 0.0D) {
         return this.moveRight = true;
      } else if(x < 0.0D) {
         return this.moveLeft = true;
      } else if(y > 0.0D) {
         return this.moveDown = true;
      } else if(y < 0.0D) {
         return this.moveUp = true;
      } else {
         return false;
      }
   }

   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      syncWidth = width;
      syncHeight = height;
   }

   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      // Build.VERSION.SDK is the API level as a string. From level 5 a TickThread is made and
      // TouchListener reads several pointers; below it a TouchThread is made and touches go
      // through TouchThread.handleTouch.
      if(Integer.parseInt(Build.VERSION.SDK) < 5) {
         modernRender = false;
      } else {
         modernRender = true;
      }

      this.renderThread = new RenderThread(this, holder);
      if(modernRender) {
         this.surfaceThread = new TickThread(this);
      } else {
         this.touchThread = new TouchThread(this);
      }

      // running is set before start so that each thread's loop sees true at its first check.
      this.renderThread.running = true;
      if(!this.renderThread.isAlive()) {
         this.renderThread.start();
      }

      if(modernRender) {
         this.surfaceThread.running = true;
         if(!this.surfaceThread.isAlive()) {
            this.surfaceThread.start();
         }
      } else {
         this.touchThread.running = true;
         if(!this.touchThread.isAlive()) {
            this.touchThread.start();
         }
      }

   }

   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      // Clears every running flag first, then joins the touch or tick thread, retrying after
      // interruptions until the join completes.
      boolean retry = true;
      if(this.touchThread != null) {
         this.touchThread.running = false;
      }

      if(this.surfaceThread != null) {
         this.surfaceThread.running = false;
      }

      this.renderThread.running = false;

      while(retry) {
         try {
            if(this.touchThread != null) {
               this.touchThread.join();
            }

            if(this.surfaceThread != null) {
               this.surfaceThread.join();
            }

            retry = false;
         } catch (InterruptedException e) {
         }
      }

      // With both input threads null, KeyListener and TouchListener return false until the next
      // surfaceCreated.
      this.surfaceThread = null;
      this.touchThread = null;
      this.renderThread = null;
   }
}
