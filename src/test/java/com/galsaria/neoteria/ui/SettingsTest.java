package com.galsaria.neoteria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.galsaria.host.GameHost;
import com.galsaria.neoteria.AndroidLauncher;
import com.galsaria.neoteria.Globals;
import com.galsaria.neoteria.myCanvas;
import com.galsaria.utils.Audio;
import com.galsaria.utils.GUI;
import com.galsaria.utils.Render;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen (state 69), from the title and from the pause menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private GameHost host;

    private void launchToMainPage() {
        host = launchToMainPage(true);
    }

    /** A fresh launch, with a fresh profile or the one saved before, on the title's main page. */
    static GameHost launchToMainPage(boolean freshProfile) {
        GameHost host = GameHost.start(AndroidLauncher.class);
        if (freshProfile) {
            prefs().clear();
        }
        GUI.setDefaultSelected(0); // a new process starts with the first row focused
        // Sounds load on the AssetManager's threads, in real time.
        for (long end = System.currentTimeMillis() + 30000; myCanvas.GameState != 4 && System.currentTimeMillis() < end; ) {
            host.frame();
        }
        assertEquals(4, myCanvas.GameState);
        host.frames(20);
        host.key("ENTER");
        host.frames(25);
        assertEquals(myCanvas.MENU_MAIN, myCanvas.menuMode);
        return host;
    }

    private void tap(int x, int y) {
        tap(host, x, y);
    }

    /** Taps the point (x, y) of the 284x160 logical screen. */
    static void tap(GameHost host, int x, int y) {
        host.tap((x + 0.5f) * GameHost.WIDTH / Render.width, (y + 0.5f) * GameHost.HEIGHT / Render.height);
    }

    static Preferences prefs() {
        return Gdx.app.getPreferences(myCanvas.PROFILEID);
    }

    @Test
    public void settingsStepVolumesAndSpeedsAndReturnToTitleOrPause() {
        launchToMainPage();
        host.key("O");
        assertEquals(myCanvas.INSETTINGS, myCanvas.GameState);
        host.frame();
        assertEquals("settings draw at the menu's fade alpha", 255, Render.globalAlpha);

        tap(80, 70);  // music row, left half
        tap(160, 88); // sound row, right half
        tap(80, 106); // horizontal speed (Android only), left half
        assertEquals(2, Audio.MusicVolume);
        assertEquals(8, Audio.SoundVolume);
        assertEquals(28, myCanvas.activePlayer.maxXSpeed);
        tap(260, 140); // back
        assertEquals(4, myCanvas.GameState);
        assertEquals(2, prefs().getInteger("musicvolume"));
        assertEquals(8, prefs().getInteger("soundvolume"));
        assertEquals(28, prefs().getInteger("maxxspeed"));

        host.key("LEFT"); // the first difficulty mode, then begin, world 1, level 1
        host.key("ENTER");
        for (int i = 0; i < 300 && myCanvas.GameState != 6; i++) {
            host.frames(20);
            host.key("ENTER");
        }
        assertEquals(6, myCanvas.GameState);
        host.key("BACK");
        assertEquals(myCanvas.INPAUSE, myCanvas.GameState);
        tap(40, 110); // the pause menu's Settings row
        assertEquals(myCanvas.INSETTINGS, myCanvas.GameState);
        host.key("BACK");
        assertEquals(myCanvas.INPAUSE, myCanvas.GameState);
    }

    @Test
    public void volumeStopsAtTenAndZeroAndZeroSwitchesItOff() {
        launchToMainPage();
        host.key("O");
        for (int i = 0; i < 4; i++) {
            host.key("LEFT"); // music, the first row: 3 down to 0 and no further
        }
        assertEquals(0, Audio.MusicVolume);
        assertFalse(Audio.useMusic);
        assertFalse(myCanvas.activePlayer.useMusic);
        host.key("RIGHT");
        assertEquals(1, Audio.MusicVolume);
        assertTrue(Audio.useMusic);
        assertTrue(myCanvas.activePlayer.useMusic);

        host.key("DOWN");
        for (int i = 0; i < 5; i++) {
            host.key("RIGHT"); // sound: 7 up to 10 and no further
        }
        assertEquals(10, Audio.SoundVolume);
        for (int i = 0; i < 10; i++) {
            host.key("LEFT");
        }
        assertEquals(0, Audio.SoundVolume);
        assertFalse(Audio.useSFX);
        assertFalse(myCanvas.activePlayer.useSFX);
        host.key("RIGHT");
        assertTrue(Audio.useSFX);
        host.key("BACK");
        assertEquals(1, prefs().getInteger("musicvolume"));
        assertTrue(prefs().getBoolean("usemusic"));
        assertEquals(1, prefs().getInteger("soundvolume"));
    }

    @Test
    public void applyStoresTheResolutionAndBackRestoresOnlyIt() {
        launchToMainPage();
        Globals.isDesktop = true; // resolution and keyboard setup rows appear
        host.key("O");
        host.key("RIGHT");        // resolution 2 -> 3
        host.key("DOWN");
        host.key("DOWN");
        host.key("LEFT");         // music 3 -> 2
        assertEquals(3, myCanvas.windowedModeID);
        host.key("BACK");
        assertEquals(4, myCanvas.GameState);
        assertEquals("back restores the resolution", 2, myCanvas.windowedModeID);
        assertEquals(2, prefs().getInteger("storedWindowedModeID"));
        assertEquals("back saves the volumes", 2, prefs().getInteger("musicvolume"));

        host.key("O");
        host.key("RIGHT");
        host.key("RIGHT");        // the last mode: fullscreen
        host.key("ENTER");
        assertEquals(4, myCanvas.GameState);
        assertEquals(4, myCanvas.windowedModeID);
        assertEquals(4, prefs().getInteger("storedWindowedModeID"));
        assertTrue(prefs().getBoolean("useFullscreen"));
    }
}
