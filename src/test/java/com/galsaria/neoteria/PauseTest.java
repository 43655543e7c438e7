/*
 * Drives the in-play pause menu with keys through GameHost. It checks that the scene freezes while
 * paused and where each of the three rows leads. It also checks that sending the app to the
 * background during play comes back on the pause menu with the music still stopped. choose reaches
 * a row by pressing UP to the top and then DOWN the row number of times.
 */
package com.galsaria.neoteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaria.host.GameHost;
import com.galsaria.utils.Audio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause menu while playing, and the app sent to the background while playing. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    /** Picks a pause menu row by keys; the menu keeps the row focused last time. */
    private static void choose(GameHost host, int row) {
        // Two UPs return to the top from the lowest of the three rows used here, whatever row was
        // focused before.
        host.key("UP");
        host.key("UP");
        for (int i = 0; i < row; i++) {
            host.key("DOWN");
        }
        host.key("ENTER");
    }

    @Test
    public void backPausesAndTheMenuContinuesOpensSettingsAndQuits() {
        GameHost host = PlayTest.launch(false);
        PlayTest.enterPlay(host);
        host.key("BACK");
        assertEquals(myCanvas.INPAUSE, myCanvas.GameState);
        int worldX = myCanvas.myChizel.worldX;
        // Ten frames leave worldX unchanged, so the map does not scroll while paused.
        host.frames(10);
        assertEquals("the scene is frozen", worldX, myCanvas.myChizel.worldX);
        choose(host, 0);
        assertEquals("Continue", 6, myCanvas.GameState);

        // ESCAPE opens the pause menu as well, which the following choice needs.
        host.key("ESCAPE");
        choose(host, 1);
        assertEquals("Settings", myCanvas.INSETTINGS, myCanvas.GameState);
        assertTrue(myCanvas.paused);
        // BACK from settings returns to the pause menu, not to play.
        host.key("BACK");
        assertEquals("back from settings", myCanvas.INPAUSE, myCanvas.GameState);
        choose(host, 2);
        assertEquals("Quit game", myCanvas.INLEVELSELECT, myCanvas.GameState);
    }

    @Test
    public void appPausedWhilePlayingComesBackOnTheSilentPauseMenu() {
        GameHost host = PlayTest.launch(true);
        // Backgrounding at the title menu leaves it at state 4 with no pause menu.
        host.pause();
        host.resume();
        host.frames(5);
        assertEquals("not playing: no pause menu", 4, myCanvas.GameState);

        PlayTest.enterPlay(host);
        assertTrue(Audio.calmGameMusic.isPlaying());
        // Backgrounding during play returns on the pause menu, and the music stays paused until
        // play continues.
        host.pause();
        host.resume();
        host.frames(5);
        assertEquals(myCanvas.INPAUSE, myCanvas.GameState);
        assertFalse("music stays paused", Audio.calmGameMusic.isPlaying());
        choose(host, 0);
        assertEquals(6, myCanvas.GameState);
    }
}
