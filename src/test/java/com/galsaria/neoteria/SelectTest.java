/*
 * Tests the world and level select screens against star values written straight into the active
 * profile after launch, with 2 for a finished level and 1 for an open one. press waits 40 frames
 * after each key so that fades and slides settle. An afterFrame hook records each change of
 * GameState, so the first test can check the whole sequence of screens on the way into play. The
 * second test checks that textures replaced by a world switch or by entering level select are
 * disposed.
 */
package com.galsaria.neoteria;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.graphics.Texture;
import com.galsaria.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** World and level select, opened by the stars of the chosen mode; a level starts play. */
@RunWith(RobolectricTestRunner.class)
public class SelectTest {
    /**
     * Set by each test before press is called; press reads it.
     */
    private GameHost host;

    /** Presses a key and waits for the screen's fade or slide to settle. */
    private void press(String... keys) {
        for (String key : keys) {
            host.key(key);
            host.frames(40);
        }
    }

    @Test
    public void starsOfTheModeOpenWorldsAndLevelsAndALevelRunsMapInitThenPlay() {
        host = PlayTest.launch(false);
        PlayerProfile profile = myCanvas.activePlayer;
        // Arrays.fill with the bounds 0 and 4 writes indices 0 to 3 only.
        Arrays.fill(profile.easyStar, 0, 4, 2); // easy: levels 0-3 done, 4 and the hidden 5 open
        profile.easyStar[4] = 1;
        profile.easyStar[5] = 1;
        // This single 1 in the normal array, at index 10, is what leaves world 2 locked in easy
        // mode and open in normal mode below.
        profile.normalStar[10] = 1; // world 2 is open in normal mode only
        List<Integer> states = new ArrayList<>();
        states.add(myCanvas.GameState);
        // Runs after every frame and appends the state only when it differs from the last one
        // recorded. A screen that is visited twice therefore appears twice, but a screen that
        // lasts many frames is recorded once.
        host.afterFrame = () -> {
            if (states.get(states.size() - 1) != myCanvas.GameState) {
                states.add(myCanvas.GameState);
            }
        };

        press("ENTER", "LEFT", "LEFT", "ENTER"); // easy mode, begin
        press("RIGHT");
        assertEquals("world 2 is locked in easy mode", 1, myCanvas.world);
        press("ENTER");
        assertEquals("the first open level not yet done", 4, myCanvas.level);
        press("LEFT");
        assertEquals(3, myCanvas.level);
        press("UP");
        // Up and down move to different neighbours than left and right, so the route follows the
        // map's layout rather than the level numbers.
        assertEquals("up from 3 is 4, left would be 2", 4, myCanvas.level);
        press("LEFT", "DOWN");
        assertEquals("down from 3 is the hidden 5, right would be 4", 5, myCanvas.level);
        press("RIGHT");
        assertEquals("6 is locked", 5, myCanvas.level);
        press("BACK", "BACK");
        assertEquals(myCanvas.MENU_MAIN, myCanvas.menuMode);

        press("RIGHT", "ENTER", "RIGHT"); // normal mode, begin, next world
        assertEquals(2, myCanvas.world);
        press("ENTER", "ENTER");
        // The first entry is the title state recorded before any key. The rest of the list is
        // every state change through both selects and into play, where the list ends at 6.
        assertEquals(Arrays.asList(4, 55, 56, 55, 4, 55, 56, 51, 6), states);
        assertEquals(2, myCanvas.world);
        assertEquals(0, myCanvas.level);
    }

    @Test
    public void sheetsReplacedBySwitchingWorldsOrEnteringLevelSelectAreFreed() {
        host = PlayTest.launch(false);
        myCanvas.activePlayer.easyStar[10] = 1; // world 2 is open
        press("ENTER", "LEFT", "LEFT", "ENTER");
        // The textures are kept before the switch because the array slots then point to the
        // replacement sheets.
        Texture speech = myCanvas.sprites[26], monsters = myCanvas.sprites[5], route = myCanvas.sprites[27];
        press("RIGHT");
        assertEquals(2, myCanvas.world);
        // In libGDX, disposing a texture sets its handle to 0, so a zero handle shows the old
        // sheet was freed.
        assertEquals("speech", 0, speech.getTextureObjectHandle());
        assertEquals("monsters", 0, monsters.getTextureObjectHandle());
        // The world switch put in a new speech sheet, and entering level select must free that one
        // as well.
        speech = myCanvas.sprites[26];
        press("ENTER");
        assertEquals(myCanvas.INLEVELSELECT, myCanvas.GameState);
        assertEquals("speech dropped", 0, speech.getTextureObjectHandle());
        assertEquals("route strip", 0, route.getTextureObjectHandle());
    }
}
