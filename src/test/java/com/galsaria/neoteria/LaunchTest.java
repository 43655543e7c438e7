/*
 * Launches AndroidLauncher through GameHost and steps frames until the static myCanvas.GameState
 * reaches the title menu state 4. It then checks that every sound effect, a set of sprite sheets,
 * the render size and the stored music volume are in place.
 */
package com.galsaria.neoteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.galsaria.host.GameHost;
import com.galsaria.utils.Audio;
import com.galsaria.utils.Render;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher runs the game through loading and splash to the title menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchReachesTitleMenuWithAssetsLoaded() {
        GameHost host = GameHost.start(AndroidLauncher.class);
        // State 1 holds straight after start, before any frame has run.
        assertEquals(1, myCanvas.GameState);
        host.frame();
        assertEquals("init() ends in the loading state", 2, myCanvas.GameState);
        // Sounds load on the AssetManager's threads, in real time: bound the wait by time, not frames.
        for (long end = System.currentTimeMillis() + 30000; myCanvas.GameState != 4 && System.currentTimeMillis() < end; ) {
            host.frame();
        }
        assertEquals(4, myCanvas.GameState);
        assertEquals(myCanvas.MENU_STARTSCREEN, myCanvas.menuMode);
        for (int i = 0; i < Audio.FX_MAX; i++) {
            assertTrue("sound " + i, Audio.soundEffectLoaded[i]);
        }
        // Only these sheet indices are expected to be loaded at the title menu.
        for (int i : new int[] {0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 14, 29, 30}) {
            assertNotNull("texture " + i, myCanvas.sprites[i]);
        }
        assertEquals(160, Render.height);
        // Render height is fixed at 160, and the width follows the host's aspect ratio.
        // Multiplying before dividing keeps integer precision.
        assertEquals(160 * GameHost.WIDTH / GameHost.HEIGHT, Render.width);
        assertTrue(Gdx.app.getPreferences(myCanvas.PROFILEID).contains("musicvolume"));
    }
}
