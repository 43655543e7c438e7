/*
 * Checks GameInput through the processor it installs, after the app has run frames until GameState
 * reaches 4: a query takes a press once and locks only its own slot, taps land in logical pixels,
 * and pad 0 exists with no pad attached.
 */
package com.galsaria.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.galsaria.host.GameHost;
import com.galsaria.neoteria.AndroidLauncher;
import com.galsaria.neoteria.myCanvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input rules the menus rest on: a press is taken once, taps in logical pixels, no pad. */
@RunWith(RobolectricTestRunner.class)
public class GameInputTest {
    private InputProcessor input;

    /** Launches to the title; the events below go to GameInput's processor with no frame between. */
    @Before
    public void launch() {
        GameHost host = GameHost.start(AndroidLauncher.class);
        // Frames run until state 4 or for at most 30 seconds; on timeout the tests still run.
        for (long end = System.currentTimeMillis() + 30000; myCanvas.GameState != 4 && System.currentTimeMillis() < end; ) {
            host.frame();
        }
        // The processor set by initGameInput; events sent to it update GameInput at once, with no
        // frame in between.
        input = Gdx.input.getInputProcessor();
    }

    @Test
    public void aQueryTakesAPressOnceAndLocksOnlyWhatItTook() {
        input.keyDown(Input.Keys.LEFT);
        assertFalse(GameInput.anyUpPressed(true, true));
        assertTrue(GameInput.anyLeftPressed(true, true));
        assertFalse("taken", GameInput.anyLeftPressed(true, true));
        assertTrue(GameInput.keyboardLocked[GameInput.kbLeft]);
        assertFalse("up from left", GameInput.keyboardLocked[GameInput.kbUp]);
        input.keyUp(Input.Keys.LEFT);
        input.keyDown(Input.Keys.LEFT);
        assertTrue("pressed again", GameInput.anyLeftPressed(true, true));

        // The first pad button switches to the pad and presses pad slot A, which anyButtonX then
        // takes.
        input.keyDown(Input.Keys.BUTTON_A);
        assertTrue(GameInput.anyButtonX(true, true));
        assertFalse(GameInput.anyButtonX(true, true));
        // ENTER fills the keyboard action slot, which the pad hit did not lock, so it is taken on
        // its own.
        input.keyDown(Input.Keys.ENTER);
        assertTrue("the keyboard's confirm", GameInput.anyButtonX(true, true));
        input.keyDown(Input.Keys.BACK);
        assertTrue(GameInput.anyBackPressed(true, true));
        assertFalse(GameInput.anyBackPressed(true, true));
        // BUTTON_B fills pad slot B, which anyBackPressed reads along with the back key.
        input.keyDown(Input.Keys.BUTTON_B);
        assertTrue("pad B is back", GameInput.anyBackPressed(true, true));
    }

    @Test
    public void aTapIsItsReleasePointInLogicalPixelsAndNoPadIsPadZero() {
        assertFalse(GameInput.isGamepad);
        assertFalse(GameInput.gamepads[0].buttonPressed[GameInput.gpButtonY]);
        // The asserts expect the 160-pixel-high logical screen on a 540-pixel-high surface, so y
        // 270 maps to 270*160/540 = 80; x scales the same way, 480 to 142.
        input.touchDown(480, 270, 0, Input.Buttons.LEFT);
        assertFalse(GameInput.touchReleased);
        assertEquals(142, GameInput.mTouchX[0]);
        assertEquals(80, GameInput.mTouchY[0]);
        // touchUp records the release point and raises touchReleased, and the pointer's slot goes
        // back to -1.
        input.touchUp(960, 540, 0, Input.Buttons.LEFT);
        assertTrue(GameInput.touchReleased);
        assertEquals(284f, GameInput.touchX, 0f);
        assertEquals(160f, GameInput.touchY, 0f);
        assertEquals("no finger", -1, GameInput.mTouchX[0]);
        // touchDown clears touchReleased even though nothing consumed the last tap.
        input.touchDown(10, 10, 0, Input.Buttons.LEFT);
        assertFalse("a new touch is no tap yet", GameInput.touchReleased);
    }
}
