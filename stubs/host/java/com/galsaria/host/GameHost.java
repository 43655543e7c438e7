// Host stand-in, part of stubs/: runs an activity under Robolectric and does the GL thread's part.
package com.galsaria.host;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The device the start command and the tests share. For a libGDX activity a frame is the GL
 * thread's turn: the backend's own onDrawFrame, after the clock moved 16 ms and the main looper ran.
 * A plain Android activity (Startup) has no GL part; its frame only moves the clock and the looper.
 */
public class GameHost {
    public static final int WIDTH = 960;
    public static final int HEIGHT = 540;

    public final ActivityController<? extends Activity> controller;
    public final Activity activity;
    /** The backend's graphics, or null for a plain Android activity. */
    public final AndroidGraphics graphics;
    public final GL20 gl;
    public final GL10 gl10;
    /** Called after every frame (the start command prints what changed). */
    public Runnable afterFrame;

    private boolean paused;
    private SurfaceView surfaceView;
    private SurfaceHolder surface;

    private GameHost(ActivityController<? extends Activity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        if (activity instanceof AndroidApplication) {
            gl = GLStandIn.newGL20();
            gl10 = GLStandIn.newGL10();
            Gdx.gl = gl;
            Gdx.gl20 = gl;
            graphics = (AndroidGraphics) Gdx.graphics;
            graphics.setGL20(gl);
            // The backend's surface callback: create() on the first call, then resize().
            graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        } else {
            gl = null;
            gl10 = null;
            graphics = null;
            // The window's SurfaceView gets its surface, as a device's compositor would give it.
            surfaceView = find(activity.getWindow().getDecorView());
            if (surfaceView != null) {
                surface = surface(WIDTH, HEIGHT);
                for (SurfaceHolder.Callback callback : callbacks()) {
                    callback.surfaceCreated(surface);
                    callback.surfaceChanged(surface, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
                }
            }
        }
    }

    /** A surface with a canvas to draw on (Robolectric's own holder gives none). */
    public static SurfaceHolder surface(int width, int height) {
        final Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        return new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                return canvas;
            }
        };
    }

    /** The surface goes, as when the activity leaves the screen. */
    public void destroySurface() {
        if (surface != null) {
            for (SurfaceHolder.Callback callback : callbacks()) {
                callback.surfaceDestroyed(surface);
            }
            surface = null;
        }
    }

    private Set<SurfaceHolder.Callback> callbacks() {
        return new HashSet<>(shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks());
    }

    private static SurfaceView find(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SurfaceView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Creates, starts and resumes the activity. No frame has run yet when this returns.
     */
    public static GameHost start(Class<? extends Activity> cls) {
        Gdx.app = null;
        Gdx.graphics = null;
        Gdx.audio = null;
        Gdx.input = null;
        Gdx.files = null;
        Gdx.net = null;
        Gdx.gl = null;
        Gdx.gl20 = null;
        Gdx.gl30 = null;
        Gdx.gl31 = null;
        Gdx.gl32 = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        return new GameHost(Robolectric.buildActivity(cls).setup());
    }

    public void frame() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        shadowOf(Looper.getMainLooper()).idle();
        if (graphics != null) {
            graphics.onDrawFrame(gl10);
        }
        if (afterFrame != null) {
            afterFrame.run();
        }
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            frame();
        }
    }

    /**
     * The libGDX key code of a name: an Input.Keys field (UP, ENTER, BUTTON_A) or a name that
     * Input.Keys.valueOf knows ("Up", "A Button"); -1 if neither.
     */
    public static int keyCode(String name) {
        try {
            return Input.Keys.class.getField(name.toUpperCase()).getInt(null);
        } catch (ReflectiveOperationException e) {
            return Input.Keys.valueOf(name);
        }
    }

    /**
     * Presses and releases a key, a frame each. Gamepad button codes (BUTTON_*) come from a pad.
     */
    public void key(String name) {
        hold(name, 1);
    }

    /**
     * Presses a key, runs n frames and releases it (a frame). Gamepad button codes (BUTTON_*) come from a pad.
     */
    public void hold(String name, int n) {
        int code = keyCode(name);
        if (code < 0) {
            throw new IllegalArgumentException("unknown key: " + name);
        }
        int source = KeyEvent.isGamepadButton(code) ? InputDevice.SOURCE_GAMEPAD : InputDevice.SOURCE_KEYBOARD;
        long down = SystemClock.uptimeMillis();
        view().dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, code, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, source));
        frames(n);
        view().dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, source));
        frame();
    }

    /**
     * Touches the screen at (x, y) in screen pixels and lifts, a frame each.
     */
    public void tap(float x, float y) {
        drag(x, y, x, y, 1);
    }

    /**
     * A finger goes down at (x1, y1) in screen pixels and moves to (x2, y2) over the first few
     * frames; it stays there until n frames have run, then lifts (a frame).
     */
    public void drag(float x1, float y1, float x2, float y2, int n) {
        int steps = Math.min(5, n - 1);
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        for (int i = 1; i < n; i++) {
            if (i <= steps) {
                touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                        x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
            }
            frame();
        }
        touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2);
        frame();
    }

    private void touch(long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    private View view() {
        return graphics != null ? graphics.getView() : activity.getWindow().getDecorView();
    }

    /** The app goes to the background (onPause). */
    public void pause() {
        withGLThread(controller::pause);
        paused = true;
    }

    /** The app comes back (onResume). */
    public void resume() {
        controller.resume();
        paused = false;
    }

    /** Finishes the activity (if it has not finished itself) and runs it to onDestroy. */
    public void finish() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
        if (!paused) {
            pause();
        }
        destroySurface();
        withGLThread(() -> controller.stop().destroy());
    }

    /**
     * The backend's onPause and onDestroy wait for the GL thread to take their turn; while the
     * lifecycle step runs, a thread stands in for it and runs onDrawFrame whenever a pause or
     * destroy is waiting.
     */
    private void withGLThread(Runnable lifecycle) {
        if (graphics == null) {
            lifecycle.run();
            return;
        }
        Field pause;
        Field destroy;
        try {
            pause = AndroidGraphics.class.getDeclaredField("pause");
            destroy = AndroidGraphics.class.getDeclaredField("destroy");
            pause.setAccessible(true);
            destroy.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
        AtomicBoolean done = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            try {
                while (!done.get()) {
                    if (pause.getBoolean(graphics) || destroy.getBoolean(graphics)) {
                        graphics.onDrawFrame(gl10);
                    } else {
                        Thread.sleep(1);
                    }
                }
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }, "GL thread stand-in");
        glThread.start();
        try {
            lifecycle.run();
        } finally {
            done.set(true);
            try {
                glThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
