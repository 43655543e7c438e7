/*
 * Checks gameplay rules by running real frames after PlayTest.launch and enterPlay. It covers ship
 * movement by keys and touch joystick, one shot per press, bullet damage and the shield, and death
 * restarting the level. It also covers removal of monsters left behind, and scoring and power-ups.
 * Each test starts its own host, spawns bullets and monsters through myCanvas.bulletAdd and
 * monsterAdd, and reads their fields directly.
 */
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
        // After 30 frames with no input, the ship holds its screen position while the map scrolls.
        assertEquals("without input the ship keeps its place on screen", x, PlayTest.shipX());

        int y = p.y;
        host.hold("UP", 10);
        assertTrue("up arrow", p.y < y);

        // A finger on the left half anchors the joystick; dragging from there steers.
        x = PlayTest.shipX();
        y = p.y;
        // A drag from (240, 300) to (330, 220) over 15 frames starts on the left half. The ship
        // moves right and up, and releasing resets joystickX to -1.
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
        Player p = myCanvas.myPlayer;
        int n = PlayTest.playerBullets();
        host.key("ENTER");
        assertEquals(n + 1, PlayTest.playerBullets());
        host.hold("ENTER", 10);
        // Holding ENTER for 10 frames fires one shot, not one per frame.
        assertEquals("held: one shot", n + 2, PlayTest.playerBullets());
        host.tap(900, 400);
        assertEquals("right side of the screen", n + 3, PlayTest.playerBullets());
        host.key("BUTTON_X");
        assertEquals("pad", n + 4, PlayTest.playerBullets());
        p.power = 5;
        int shots = p.shots;
        host.key("BUTTON_X");
        // At power 5, one press adds four to the shot count.
        assertEquals("power 5 counts its four discs", shots + 4, p.shots);
    }

    @Test
    public void aimedBlobHitsShieldTakesNextDeathRestartsLevel() {
        GameHost host = play();
        Player p = myCanvas.myPlayer;
        // 100 frames carry the ship past the start's invincibility, so hits count.
        host.frames(100); // past the start's invincibility
        int energy = p.energy;
        myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, p.x + 60, p.y, -1);
        host.frames(20);
        // The blob, spawned 60 px ahead, reaches the ship and costs 8 energy.
        assertEquals("the blob aims at the ship", energy - 8, p.energy);
        p.shieldUp();
        myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, p.x + 60, p.y, -1);
        host.frames(20);
        assertEquals("the shield takes it", energy - 8, p.energy);
        myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBOUNCEBALL, 16, 68, 7);
        Bullets ball = null;
        // Keeps the last live bounceball found in the list.
        for (Bullets b : myCanvas.bulletList) {
            ball = !b.deleted && b.myType == Bullets.bBOUNCEBALL ? b : ball;
        }
        int x = ball.x;
        host.frames(5);
        // 5 updates at 4 px each give 20 px.
        assertEquals("a bounceball flies 4 px an update", x + 20, ball.x);

        int level = myCanvas.level;
        p.die();
        boolean restarted = false;
        // Waits, up to 200 frames, until the state has passed through INITMAP and come back to
        // playing.
        for (int i = 0; i < 200 && !(restarted && myCanvas.GameState == 6); i++) {
            host.frame();
            restarted |= myCanvas.GameState == myCanvas.INITMAP;
        }
        assertTrue(restarted);
        assertEquals(6, myCanvas.GameState);
        assertFalse(p.Died);
        assertEquals(level, myCanvas.level);
        // More than 10 monsters show the level was rebuilt, not just resumed.
        assertTrue(PlayTest.monsters() > 10);
    }

    @Test
    public void dyingMonsterHitsOnceAndPassedOnesGo() {
        GameHost host = play();
        Player p = myCanvas.myPlayer;
        host.frames(100);
        int energy = p.energy;
        // Monster positions are in 16 px tiles, so >> 4 places the floatpod on the ship's tile.
        myCanvas.monsterAdd(Monster.mFLOATPOD, (p.x + 8) >> 4, (p.y + 4) >> 4, 5, 0);
        host.frames(10);
        // Ten frames of contact cost only 4 energy, so the dying monster hit once.
        assertEquals("one hit", energy - 4, p.energy);
        int kills = p.kills;
        // A fly spawned in the ceiling dies at once and counts one kill.
        myCanvas.monsterAdd(Monster.mFLY, 4, 0, 5, 0); // in the ceiling
        host.frames(5);
        assertEquals("one kill", kills + 1, p.kills);

        // The column just right of the view's left edge. Forty frames of scrolling leave it
        // behind, where both monsters are removed.
        int column = (myCanvas.myChizel.worldX >> 4) + 1;
        Monster floatee = myCanvas.monsterAdd(Monster.mFLOATPOD, column, 1, 5, 0);
        Monster turret = myCanvas.monsterAdd(Monster.mTURRETF, column, 8, 5, 0);
        host.frames(40);
        assertTrue("floatee behind the view", floatee.deleted);
        assertTrue("upward turret behind the view", turret.deleted);
    }

    @Test
    public void shieldlessBossFiresNoShieldShotsAndHighDropperStartsAtTop() {
        GameHost host = play();
        Monster boss = myCanvas.monsterAdd(Monster.mBOSS2, myCanvas.myChizel.worldX + 115, 20, 5, 0);
        boss.bossParts[0] = false; // the shield is shot away
        host.frames(40);
        // After 40 frames, no live big default shot exists anywhere in the list.
        for (Bullets b : myCanvas.bulletList) {
            assertFalse("shield shot", !b.deleted && b.myType == Bullets.bDEFAULTBIG);
        }
        Monster dropper = myCanvas.monsterAdd(Monster.mZOOMER, 40, 2, 5, 2);
        // A negative y means the dropper starts above the screen.
        assertTrue("a dropper on row 2 comes from above", dropper.y < 0);
    }

    @Test
    public void shotTurretScoresAndItsDropPowersUp() {
        GameHost host = play();
        Player p = myCanvas.myPlayer;
        // A type 5 monster, placed 80 px ahead on the ship's row, takes four hits to destroy.
        myCanvas.monsterAdd(5, (p.x + 80) >> 4, (p.y + 8) >> 4, 5, 0);
        for (int i = 0; i < 4; i++) {
            host.key("ENTER");
        }
        host.frames(20);
        assertEquals("four hits destroy a turret", 10, p.score);
        host.frame();
        // One frame later, the second-to-last scoreboard entry reads 1.
        assertEquals("status bar", 1, myCanvas.scoreboard[myCanvas.scoreboard.length - 2]);

        p.powerBar = 64; // full at power 0: the next pickup raises the weapon
        // Waits up to 120 frames for the dropped pickup to reach the ship.
        for (int i = 0; i < 120 && p.power == 0; i++) {
            host.frame();
        }
        assertEquals(1, p.power);
        // The pickup raises power to 1, empties the bar and adds to the score.
        assertEquals(0, p.powerBar);
        assertTrue(p.score > 10);
    }
}
