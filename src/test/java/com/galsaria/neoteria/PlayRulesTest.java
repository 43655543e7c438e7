package com.galsaria.neoteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaria.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules play rests on: movement, firing, damage and death, score and power-ups. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {
    private static GameHost play() {
        GameHost host = PlayTest.launch(false);
        PlayTest.enterPlay(host);
        return host;
    }

    @Test
    public void shipKeepsPaceWithTheMapAndFollowsKeysAndTouchJoystick() {
        GameHost host = play();
        Player p = myCanvas.myPlayer;
        int x = PlayTest.shipX();
        host.frames(30);
        assertEquals("without input the ship keeps its place on screen", x, PlayTest.shipX());

        int y = p.y;
        host.hold("UP", 10);
        assertTrue("up arrow", p.y < y);

        // A finger on the left half anchors the joystick; dragging from there steers.
        x = PlayTest.shipX();
        y = p.y;
        host.drag(240, 300, 330, 220, 15);
        assertTrue("dragged right", PlayTest.shipX() > x + 10);
        assertTrue("dragged up", p.y < y - 4);
        assertEquals(-1f, AndroidLauncher.startCanvas.joystickX, 0f);

        // The next level, loaded from the level-complete screen, puts the ship at its start place.
        AndroidLauncher.startCanvas.loadWorldMap(false);
        host.frame();
        assertEquals(72, PlayTest.shipX());
    }

    @Test
    public void eachPressFiresOnceByKeyTouchAndPad() {
        GameHost host = play();
        int n = PlayTest.playerBullets();
        host.key("ENTER");
        assertEquals(n + 1, PlayTest.playerBullets());
        host.hold("ENTER", 10);
        assertEquals("held: one shot", n + 2, PlayTest.playerBullets());
        host.tap(900, 400);
        assertEquals("right side of the screen", n + 3, PlayTest.playerBullets());
        host.key("BUTTON_X");
        assertEquals("pad", n + 4, PlayTest.playerBullets());
    }

    @Test
    public void aimedBlobHitsShieldTakesNextDeathRestartsLevel() {
        GameHost host = play();
        Player p = myCanvas.myPlayer;
        host.frames(100); // past the start's invincibility
        int energy = p.energy;
        myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, p.x + 60, p.y, -1);
        host.frames(20);
        assertEquals("the blob aims at the ship", energy - 8, p.energy);
        p.shieldUp();
        myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, p.x + 60, p.y, -1);
        host.frames(20);
        assertEquals("the shield takes it", energy - 8, p.energy);

        int level = myCanvas.level;
        p.die();
        boolean restarted = false;
        for (int i = 0; i < 200 && !(restarted && myCanvas.GameState == 6); i++) {
            host.frame();
            restarted |= myCanvas.GameState == myCanvas.INITMAP;
        }
        assertTrue(restarted);
        assertEquals(6, myCanvas.GameState);
        assertFalse(p.Died);
        assertEquals(level, myCanvas.level);
        assertTrue(PlayTest.monsters() > 10);
    }

    @Test
    public void shotTurretScoresAndItsDropPowersUp() {
        GameHost host = play();
        Player p = myCanvas.myPlayer;
        myCanvas.monsterAdd(5, (p.x + 80) >> 4, (p.y + 8) >> 4, 5, 0);
        for (int i = 0; i < 4; i++) {
            host.key("ENTER");
        }
        host.frames(20);
        assertEquals("four hits destroy a turret", 10, p.score);
        host.frame();
        assertEquals("status bar", 1, myCanvas.scoreboard[myCanvas.scoreboard.length - 2]);

        p.powerBar = 64; // full at power 0: the next pickup raises the weapon
        for (int i = 0; i < 120 && p.power == 0; i++) {
            host.frame();
        }
        assertEquals(1, p.power);
        assertEquals(0, p.powerBar);
        assertTrue(p.score > 10);
    }
}
