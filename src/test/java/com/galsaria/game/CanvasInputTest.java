/*
 * Checks under Robolectric how ArcadeCanvas turns touch, key and trackball events into its static
 * touch fields and its per-instance pressed flags, and how its surface callbacks start and stop
 * its threads. The touch helper builds multi-pointer events on a shared, rising clock, and key
 * sends one key event. Touch results sit in static fields, so the assertions read the state left
 * by the last event dispatched. LoopCanvas records which render-loop hook ran last, and awaitCall
 * polls for it from the test thread.
 */
package com.galsaria.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galsaria.host.GameHost;
import com.galsaria.neoteria.Startup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The older view's input listeners, surface callbacks and render loop. */
@RunWith(RobolectricTestRunner.class)
public class CanvasInputTest {
    /**
     * Shared clock for every event built here. Each event comes 10 ms after the last one, so a
     * move or release always has a nonzero interval for measuring speed.
     */
    private static long time;

    private static MotionEvent touch(int action, float... xy) {
        // The varargs are x,y pairs, so touch(DOWN, 100, 50) gives one pointer. A trailing odd
        // value is dropped by the integer division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // The pointer id equals its index, so the index shifted into a POINTER_DOWN or
            // POINTER_UP action names the same slot that touchXs and touchYs use.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 10;
        // Every event shares down time 0 and has no meta state, buttons, device, edge flags,
        // source or flags. The x and y precision are both 1.
        return MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static boolean key(ArcadeCanvas canvas, int action, int code) {
        // Returns whether the canvas consumed the key, which some assertions check.
        return canvas.dispatchKeyEvent(new KeyEvent(action, code));
    }

    @Test
    public void startupCanvasTakesTouchesKeysAndGesturesWhileItsSurfaceLives() {
        GameHost host = GameHost.start(Startup.class);
        ArcadeCanvas canvas = ((Startup) host.activity).canvas;
        // Starting the host creates Startup's surface, and that is what starts surfaceThread.
        assertTrue("the surface started the input thread", canvas.surfaceThread.isAlive());

        assertTrue(canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 50)));
        assertTrue(ArcadeCanvas.touchDown);
        assertEquals(100, ArcadeCanvas.touchX, 0);
        // The second finger, at (300, 200), goes down as pointer index 1, while the first stays at
        // (100, 50).
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 50, 300, 200));
        assertEquals(200, ArcadeCanvas.touchYs[1], 0);
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 50, 300, 200));
        // Lifting pointer 1 resets only its slot to -1. Pointer 0 keeps its place and touchDown
        // stays set.
        assertEquals(-1, ArcadeCanvas.touchXs[1], 0);
        assertEquals(100, ArcadeCanvas.touchXs[0], 0);
        assertTrue(ArcadeCanvas.touchDown);
        // Pointer 0 jumps from 100 to 400 within one 10 ms step. That counts as a scroll, and
        // swipeX holds the 300 px travelled.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400, 60));
        assertEquals(400, ArcadeCanvas.touchXs[0], 0);
        assertTrue("a fast move is a scroll", ArcadeCanvas.scrolling);
        assertEquals(300, ArcadeCanvas.swipeX, 0);
        // Releasing while still moving right leaves a fling with a positive swipeX. It also clears
        // touchX and every slot.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 700, 60));
        assertFalse(ArcadeCanvas.touchDown);
        assertEquals(-1, ArcadeCanvas.touchX, 0);
        assertEquals(-1, ArcadeCanvas.touchXs[0], 0);
        assertTrue("and its release a fling", ArcadeCanvas.flinging);
        assertTrue(ArcadeCanvas.swipeX > 0);

        assertTrue(key(canvas, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(canvas.upPressed);
        key(canvas, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
        assertFalse(canvas.upPressed);

        TickThread thread = canvas.surfaceThread;
        // Destroying the surface ends and drops the input thread. After that, touches are no
        // longer consumed.
        host.destroySurface();
        assertFalse(thread.isAlive());
        assertNull(canvas.surfaceThread);
        assertFalse(canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
        host.finish();
    }

    @Test
    public void keysFollowTheMappingAndItsSwitches() {
        GameHost host = GameHost.start(Startup.class);
        ArcadeCanvas canvas = ((Startup) host.activity).canvas;
        // W, A, F, X, L, the digit 1 and the pad's scan code 307
        for (int code : new int[] {KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_F, KeyEvent.KEYCODE_X,
                KeyEvent.KEYCODE_L, KeyEvent.KEYCODE_1}) {
            key(canvas, KeyEvent.ACTION_DOWN, code);
        }
        // The arguments are down time, event time, action, key code, repeat, meta state, device
        // and scan code. Together with the six keys above, this key leaves all seven flags
        // asserted next set.
        canvas.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_1, 0, 0, 0, 307));
        assertTrue(canvas.upPressed && canvas.leftPressed && canvas.rightPressed && canvas.downPressed);
        assertTrue(canvas.confirmPressed && canvas.actionPressed && canvas.button4Pressed);
        // Releasing a latched key clears its latch as well as its pressed flag.
        canvas.leftLatched = true;
        key(canvas, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        assertFalse(canvas.leftPressed || canvas.leftLatched);

        // Back is not pressed again while latched; P and M follow the alt and menu switches.
        canvas.backLatched = true;
        key(canvas, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertFalse(canvas.backPressed);
        // With both switches off, P is not consumed.
        assertFalse("P does nothing by default", key(canvas, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P));
        // With menu keys on, P and M together leave menuPressed and backPressed set, even though
        // backLatched is still true from above.
        canvas.useMenuKeys = true;
        key(canvas, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P);
        key(canvas, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_M);
        assertTrue(canvas.menuPressed && canvas.backPressed);
        // actionPressed is cleared first, so the next assertion sees only the press made under the
        // alt switch.
        canvas.actionPressed = false;
        canvas.useAltKeys = true;
        key(canvas, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P);
        assertTrue(canvas.actionPressed);

        // Home finishes the host activity.
        key(canvas, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME);
        assertTrue(host.activity.isFinishing());
        host.finish();
    }

    @Test
    public void trackballReportsOnlyTheDominantAxis() {
        // The canvas is built without a host or surface; trackball handling needs neither.
        ArcadeCanvas canvas = new ArcadeCanvas(RuntimeEnvironment.getApplication(), null);
        // The last arguments are x -3, y 1 and meta state 0. The larger magnitude is horizontal
        // and negative, so this is left; a move sets no action.
        assertTrue(canvas.onTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -3, 1, 0)));
        assertTrue(ReflectionHelpers.<Boolean>getField(canvas, "moveLeft"));
        assertFalse(canvas.actionPressed);
        // y -2 outweighs x 1, so the direction is up and left is cleared. ACTION_DOWN also presses
        // action.
        assertTrue(canvas.onTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, -2, 0)));
        assertTrue(ReflectionHelpers.<Boolean>getField(canvas, "moveUp"));
        assertFalse(ReflectionHelpers.<Boolean>getField(canvas, "moveLeft"));
        assertTrue(canvas.actionPressed);
        assertFalse("equal axes give no direction", canvas.onTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, -2, 0)));
    }

    /** Records which of the render loop's calls came last. */
    private static class LoopCanvas extends ArcadeCanvas {
        /**
         * Written by the render thread and read by the test thread, so it is volatile.
         */
        volatile String last;

        LoopCanvas() {
            super(RuntimeEnvironment.getApplication(), null);
        }

        @Override
        public void onStart() {
            last = "start";
        }

        @Override
        public void onReset() {
            last = "reset";
        }

        @Override
        public void onStop() {
            last = "stop";
        }
    }

    private static void awaitCall(LoopCanvas canvas, String call) throws InterruptedException {
        // Cleared first so that a value left by an earlier hook cannot satisfy the wait.
        canvas.last = null;
        // Compares references. This works because the hooks assign the same interned literals
        // passed in here. The wait is bounded at 300 × 10 ms, about 3 s.
        for (int i = 0; i < 300 && canvas.last != call; i++) {
            Thread.sleep(10);
        }
        assertEquals(call, canvas.last);
    }

    @Test
    public void renderLoopCallsByModeUntilTheSurfaceGoes() throws InterruptedException {
        LoopCanvas canvas = new LoopCanvas();
        // A 96 × 54 surface starts the render thread. Its first hook is onStart, and syncWidth
        // takes the surface width.
        canvas.surfaceCreated(GameHost.surface(96, 54));
        awaitCall(canvas, "start");
        assertEquals(96, ArcadeCanvas.syncWidth);
        // Changing mode from the test thread steers the running loop: 4 makes it call onReset, and
        // 2 makes it call onStop.
        canvas.mode = 4;
        awaitCall(canvas, "reset");
        canvas.mode = 2;
        awaitCall(canvas, "stop");
        // The thread is read before the surface goes, so it can still be joined afterwards.
        Thread render = ReflectionHelpers.getField(canvas, "renderThread");
        canvas.surfaceDestroyed(canvas.getHolder());
        // The join is bounded by 3 s, so a loop that never ends fails the assertion instead of
        // hanging.
        render.join(3000);
        assertFalse("the loop has ended", render.isAlive());
    }
}
