package com.galsaria.neoteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galsaria.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the title into play, where the ship moves and fires in a level built by the map pack. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Launches the game to its title menu with a fresh profile, music on or off.
     */
    static GameHost launch(boolean music) {
        RuntimeEnvironment.getApplication().getSharedPreferences(myCanvas.PROFILEID, Context.MODE_PRIVATE)
                .edit().clear().putBoolean("usemusic", music).commit();
        GameHost host = GameHost.start(AndroidLauncher.class);
        // Assets load on the backend's own thread: give it time, not a count of frames.
        for (long end = System.currentTimeMillis() + 30000; myCanvas.GameState != 4 && System.currentTimeMillis() < end; ) {
            host.frame();
        }
        host.frames(20);
        return host;
    }

    /** Start page, the first mode (the mode outlives a launch), begin, world 1, its first level. */
    static void enterPlay(GameHost host) {
        for (String key : new String[] {"ENTER", "LEFT", "LEFT", "ENTER", "ENTER", "ENTER"}) {
            host.key(key);
            host.frames(30);
        }
        assertEquals(6, myCanvas.GameState);
    }

    static int monsters() {
        int n = 0;
        for (Monster m : myCanvas.monsterList) {
            n += m.deleted ? 0 : 1;
        }
        return n;
    }

    static int playerBullets() {
        int n = 0;
        for (Bullets b : myCanvas.bulletList) {
            n += !b.deleted && b.bOwner == Bullets.OWNER_PLAYER ? 1 : 0;
        }
        return n;
    }

    static int shipX() {
        return myCanvas.myPlayer.x - myCanvas.myChizel.worldX;
    }

    @Test
    public void shipMovesAndFiresInTheMapPacksLevel() {
        GameHost host = launch(false);
        enterPlay(host);
        assertEquals(1, myCanvas.world);
        assertTrue("monsters from Mappack1", monsters() > 10);

        int x = shipX();
        host.hold("RIGHT", 15);
        assertTrue("right arrow", shipX() > x + 10);

        host.key("ENTER");
        assertEquals(1, playerBullets());
        assertEquals(6, myCanvas.GameState);
    }
}
