/*
 * Tests the gamepad, keyboard and touch setup screens with the launch, tap and preference helpers
 * from SettingsTest. Keys are mostly sent without waiting frames, so each step acts on the state
 * the previous key left. A binding is stored in GameInput's static tables and in the active
 * profile, and leaving the setup screen writes it to the preferences under the name joined with
 * the slot index. The pad test then restarts with the saved profile to show the new binding takes
 * effect in play. Globals.isDesktop adds the resolution and keyboard rows to settings, which moves
 * the row positions the key sequences count on.
 */
package com.galsaria.neoteria.ui;

import static com.galsaria.neoteria.ui.SettingsTest.launchToMainPage;
import static com.galsaria.neoteria.ui.SettingsTest.prefs;
import static com.galsaria.neoteria.ui.SettingsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.badlogic.gdx.Input;
import com.galsaria.controller.GameInput;
import com.galsaria.host.GameHost;
import com.galsaria.neoteria.Globals;
import com.galsaria.neoteria.myCanvas;
import com.galsaria.utils.GUI;
import com.galsaria.utils.Render;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gamepad setup (71/73), the keyboard setup (70/74) and the touch setup (72). */
@RunWith(RobolectricTestRunner.class)
public class ControllerSetupTest {
    @Test
    public void padButtonRebindingIsSavedAndUsedInPlayAfterARestart() {
        // Starts with a cleared profile, so every binding begins at its default.
        GameHost host = launchToMainPage(true);
        host.key("BUTTON_Y"); // the first pad button: a pad is present; Y opens the settings
        // GameInput.isGamepad is set by the pad key itself; no controller is set up otherwise.
        assertTrue(GameInput.isGamepad);
        assertEquals(myCanvas.INSETTINGS, myCanvas.GameState);
        host.key("BUTTON_A"); // "Gamepad setup", the first row
        assertEquals(myCanvas.INGAMEPADSETUP, myCanvas.GameState);
        host.key("RIGHT");    // row 6, then row 5: "back"
        host.key("UP");
        host.key("BUTTON_A");
        assertEquals(myCanvas.INGAMEPADSETUPSET, myCanvas.GameState);
        host.key("BUTTON_R1");
        assertEquals(myCanvas.INGAMEPADSETUP, myCanvas.GameState);
        host.key("BUTTON_R1"); // now back: leaves, saving the profile
        assertEquals(myCanvas.INSETTINGS, myCanvas.GameState);
        // The back row's binding is stored under the gpButtonB slot, and R1 must be the value
        // saved there.
        assertEquals(Input.Keys.BUTTON_R1, prefs().getInteger("controller1" + GameInput.gpButtonB));

        host.finish();
        // false keeps the profile saved above, so the R1 binding loads with it.
        host = launchToMainPage(false);
        host.key("LEFT");     // the first difficulty mode, then begin, world 1, level 1
        // Pad A still confirms, since only back was rebound; the loop stops at play state 6 or
        // after 300 presses.
        for (int i = 0; i < 300 && myCanvas.GameState != 6; i++) {
            host.key("BUTTON_A");
            host.frames(20);
        }
        // B no longer works as back in play, so the state stays 6, and R1 is what opens the pause.
        host.key("BUTTON_B");
        assertEquals(6, myCanvas.GameState);
        host.key("BUTTON_R1");
        assertEquals(myCanvas.INPAUSE, myCanvas.GameState);
    }

    @Test
    public void padCopyRowStoresTheSetupAndButtonACanBeBound() {
        GameHost host = launchToMainPage(true);
        host.key("BUTTON_Y");
        host.key("BUTTON_A");
        host.key("RIGHT");
        for (int i = 0; i < 5; i++) {
            host.key("DOWN"); // row 11: "copy setup"
        }
        host.key("BUTTON_A");
        // After the copy row, the profile's controller1 matches the first pad's table for every
        // bound button.
        for (int i = 0; i < GameInput.boundButtons; i++) {
            assertEquals(GameInput.gamepadConfig[0][i], myCanvas.activePlayer.controller1[i]);
        }
        for (int i = 0; i < 5; i++) {
            host.key("UP");   // row 6: "fire"
        }
        host.key("BUTTON_A");
        assertEquals(myCanvas.INGAMEPADSETUPSET, myCanvas.GameState);
        // While the setup waits for a button, A is taken as the new binding for fire (the
        // gpButtonX slot) instead of confirming, and it is stored in both the table and the
        // profile.
        host.key("BUTTON_A");
        assertEquals(myCanvas.INGAMEPADSETUP, myCanvas.GameState);
        assertEquals(Input.Keys.BUTTON_A, GameInput.gamepadConfig[0][GameInput.gpButtonX]);
        assertEquals(Input.Keys.BUTTON_A, myCanvas.activePlayer.controller1[GameInput.gpButtonX]);
    }

    @Test
    public void padSetupRowLosesTheMouseSoAClickOffTheRowsStartsNoCapture() {
        GameHost host = launchToMainPage(true);
        // On desktop the resolution and keyboard setup rows come first, so two DOWN keys are
        // needed to reach gamepad setup.
        Globals.isDesktop = true;
        host.key("BUTTON_Y");
        host.key("DOWN");
        host.key("DOWN");     // "Gamepad setup", after resolution and keyboard setup
        host.key("BUTTON_A");
        assertEquals(myCanvas.INGAMEPADSETUP, myCanvas.GameState);
        long t = SystemClock.uptimeMillis();
        // The logical point (70, 88) is scaled to host pixels the same way the tap helper scales
        // points; the mouse source makes it a hover rather than a touch.
        MotionEvent hover = MotionEvent.obtain(t, t, MotionEvent.ACTION_HOVER_MOVE,
                70f * GameHost.WIDTH / Render.width, 88f * GameHost.HEIGHT / Render.height, 0);
        hover.setSource(InputDevice.SOURCE_MOUSE);
        host.graphics.getView().dispatchGenericMotionEvent(hover);
        host.frame();
        assertEquals("the mouse is over row 3", 3, GUI.menuSelectedItem);
        // The click at logical (200, 20) hits no row, so the screen stays in gamepad setup and
        // does not switch to the capture state.
        tap(host, 200, 20);   // a click off the rows
        assertEquals(myCanvas.INGAMEPADSETUP, myCanvas.GameState);
    }

    @Test
    public void keyRebindingIsSavedAndUsedAndDefaultsRestore() {
        GameHost host = launchToMainPage(true);
        Globals.isDesktop = true;
        host.key("O");
        host.key("DOWN");     // "Keyboard setup"
        host.key("ENTER");
        assertEquals(myCanvas.INCONTROLLERSETUPPC, myCanvas.GameState);
        for (int i = 0; i < 3; i++) {
            host.key("DOWN"); // from row 1, kept from the settings screen, to row 4: "fire"
        }
        host.key("ENTER");
        assertEquals(myCanvas.INCONTROLLERSETUPPCSET, myCanvas.GameState);
        host.key("A");
        assertEquals(myCanvas.INCONTROLLERSETUPPC, myCanvas.GameState);
        host.key("ESCAPE");   // leaves, saving the profile
        assertEquals(myCanvas.INSETTINGS, myCanvas.GameState);
        // The fire row maps to the kbAction slot, so A is saved under that key.
        assertEquals(Input.Keys.A, prefs().getInteger("kbSettings" + GameInput.kbAction));

        host.key("DOWN");
        // ENTER now has no confirm binding, and A, the key bound in its place, opens the setup
        // instead.
        host.key("ENTER");    // no longer confirms
        assertEquals(myCanvas.INSETTINGS, myCanvas.GameState);
        host.key("A");
        assertEquals(myCanvas.INCONTROLLERSETUPPC, myCanvas.GameState);
        host.key("RIGHT");    // row 7, then row 11: "restore defaults"
        for (int i = 0; i < 4; i++) {
            host.key("DOWN");
        }
        // A confirms "restore defaults", which puts ENTER back on kbAction at once; the ESCAPE
        // below writes the restored value to the preferences.
        host.key("A");
        assertEquals(Input.Keys.ENTER, GameInput.keyboardConfig[GameInput.kbAction]);
        host.key("ESCAPE");
        assertEquals(Input.Keys.ENTER, prefs().getInteger("kbSettings" + GameInput.kbAction));
    }

    @Test
    public void touchSetupShowsEveryPageAndGoesBackToSettings() {
        GameHost host = launchToMainPage(true);
        // The touch setup is entered by setting the state directly, with the page index set to 0
        // first; two taps on the right arrow then move it to 2.
        uicore.menuSelectedItem = 0;
        myCanvas.GameState = myCanvas.INTOUCHSETUP;
        tap(host, 222, 84); // the right arrow, to the driving page
        tap(host, 222, 84);
        assertEquals(2, uicore.menuSelectedItem);
        tap(host, 30, 20);  // BACK
        assertEquals(myCanvas.INSETTINGS, myCanvas.GameState);
    }
}
