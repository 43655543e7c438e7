/*
 * Plays through GameHost to the level-complete screen and checks what follows it. That covers the
 * stars and power saved to preferences, which level comes next, avatar unlocks, tip screens and
 * world select. play loads a chosen level the way level select does, and reachEnd forces the
 * level's end. press sends a key and waits out the fades, and skipTip confirms tips away. All of
 * them use the host field, which each test sets first, and the static game state in myCanvas.
 */
package com.galsaria.neoteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.galsaria.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A level's end, the level-complete screen, what it opens and saves, unlock and tip screens. */
@RunWith(RobolectricTestRunner.class)
public class LevelCompleteTest {
    private GameHost host;

    /** Starts a level of the current mode the way level select does: map, its graphics, map init. */
    private void play(int world, int level) {
        myCanvas.world = world;
        myCanvas.level = level;
        AndroidLauncher.startCanvas.loadWorldMap(true);
        AndroidLauncher.startCanvas.loadWorldGFX();
        myCanvas.GameState = myCanvas.INITMAP;
        // One frame runs INITMAP, which ends in the playing state 6.
        host.frame();
        assertEquals(6, myCanvas.GameState);
    }

    /** Flies past the level's end; a boss level ends once the boss is done and the ship past it. */
    private void reachEnd() {
        if (myCanvas.inBossBattle) {
            myCanvas.bossDone = true;
            // The player's x is stored shifted left 4 bits, so this places the ship at worldX +
            // 320 in unshifted units.
            myCanvas.myPlayer.xFloat = (myCanvas.myChizel.worldX + 320) << 4;
        } else {
            // The map position is stored shifted left 3 bits, so this is 1921 in unshifted units,
            // beyond the level's end.
            myCanvas.myChizel.worldFloatX = 1921 << 3;
        }
        host.frame();
        assertEquals(myCanvas.INLEVELCOMPLETE, myCanvas.GameState);
        // Twenty frames let the level-complete screen come up before any key is sent.
        host.frames(20);
    }

    private void press(String key) {
        host.key(key);
        host.frames(40); // the screen fades out, the next one in
    }

    private void skipTip() {
        // At most 8 presses. A tip that never closes then fails the following state assertion
        // instead of looping forever.
        for (int i = 0; i < 8 && myCanvas.GameState == myCanvas.INTIP; i++) {
            press("ENTER");
        }
    }

    @Test
    public void levelEndMarksItDoneOpensTheNextSavesAndShowsTheTipBeforeLevelOneThenFreesItsSheet() {
        host = PlayTest.launch(false);
        PlayTest.enterPlay(host);
        myCanvas.myPlayer.power = 3;
        reachEnd();
        Preferences prefs = Gdx.app.getPreferences(myCanvas.PROFILEID);
        // Stars are stored per mode and level index, with 2 meaning done and 1 meaning opened.
        assertEquals("done", 2, prefs.getInteger("easystar0"));
        assertEquals("opened", 1, prefs.getInteger("easystar1"));

        press("RIGHT");
        assertEquals(myCanvas.INTIP, myCanvas.GameState);
        assertEquals(1, myCanvas.level);
        assertEquals("power kept for the mode", 3, prefs.getInteger("levelEasy"));
        // The sheet is kept before the tip closes; a handle of 0 afterwards shows it was disposed.
        Texture tipSheet = myCanvas.sprites[26];
        skipTip();
        assertEquals(6, myCanvas.GameState);
        assertEquals("the tip's sheet is freed", 0, tipSheet.getTextureObjectHandle());
    }

    @Test
    public void theRouteOrPassedMarkersPickTheNextLevelAndTheFirstLevelThreeUnlocksAnAvatar() {
        host = PlayTest.launch(false);
        PlayTest.enterPlay(host);
        PlayerProfile profile = myCanvas.activePlayer;

        // Level 3 of world 1 has route markers of type 12.
        play(1, 3);
        for (Monster m : myCanvas.monsterList) {
            if (!m.deleted && m.myType == 12) {
                m.aiState = 900; // the ship has passed the marker
            }
        }
        reachEnd();
        // Passing the markers sends play to level 5 and opens both level 4 and level 5.
        assertEquals("hidden route", 5, myCanvas.nextLevel);
        assertTrue(myCanvas.alternateRoute);
        assertEquals(1, profile.easyStar[4]);
        assertEquals(1, profile.easyStar[5]);
        press("RIGHT");
        assertEquals(myCanvas.INCHARUNLOCKED, myCanvas.GameState);
        assertEquals(1, myCanvas.unlockedChar);
        assertEquals("the title's avatar 1 needs level 3 done", 2, profile.easyStar[3]);
        press("ENTER");
        assertEquals(6, myCanvas.GameState);
        assertEquals(5, myCanvas.level);

        // The same level again with the markers untouched gives the plain next level. The avatar
        // unlocked earlier is not unlocked a second time.
        play(1, 3);
        reachEnd();
        assertEquals("markers not passed", 4, myCanvas.nextLevel);
        assertFalse(myCanvas.alternateRoute);
        assertFalse("unlocked once", myCanvas.unlockedSomething);
        play(1, 4);
        reachEnd();
        assertEquals("level 4 leads to the boss", 7, myCanvas.nextLevel);
        assertEquals(1, profile.easyStar[7]);
    }

    @Test
    public void aWorldsBossLeadsToTheNextWorldsSelectAndTheLastOneToTheEndTip() {
        host = PlayTest.launch(false);
        PlayTest.enterPlay(host);
        // Mode 1 stores its stars in normalStar.
        myCanvas.myChizel.gameMode = 1;
        play(1, 7);
        reachEnd();
        // 999 marks a world's boss level, whose end opens the next world's select instead of a
        // level.
        assertEquals(999, myCanvas.nextLevel);
        assertEquals(2, myCanvas.activePlayer.normalStar[7]);
        assertEquals("world 2 opened", 1, myCanvas.activePlayer.normalStar[10]);
        press("RIGHT");
        assertEquals(myCanvas.INCHARUNLOCKED, myCanvas.GameState);
        assertEquals(2, myCanvas.unlockedChar);
        press("ENTER");
        assertEquals(myCanvas.INWORLDSELECT, myCanvas.GameState);
        assertEquals(2, myCanvas.world);

        // World 3's boss ends in a tip and then the main menu instead of a world select.
        play(3, 7);
        reachEnd();
        press("RIGHT");
        assertEquals(myCanvas.INTIP, myCanvas.GameState);
        skipTip();
        assertEquals(4, myCanvas.GameState);
        assertEquals(myCanvas.MENU_MAIN, myCanvas.menuMode);
    }
}
