/*
 * Checks that progress, power and settings written to the profile are read back after the game is
 * started again. The first test goes through the settings and easy mode by key, then sets the
 * ship's power and scroll position directly to finish a level. It closes the host, starts a new
 * one and compares the loaded profile and audio state with what was set. A new game then has to
 * start with the saved power. The second test gives every public profile field a distinct value,
 * saves it, loads it into a new object and compares the two field by field.
 */
package com.galsaria.neoteria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;

import com.galsaria.host.GameHost;
import com.galsaria.utils.Audio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Progress, power and settings are kept in the "neoteria" preferences across launches. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void starsPowerAndSettingsOutliveARestart() {
        GameHost host = PlayTest.launch(false);
        for (String key : new String[] {"ENTER", "O", "LEFT", "BACK", "LEFT", "LEFT", "ENTER", "ENTER", "ENTER"}) {
            host.key(key); // music volume 3 -> 2 in settings, then easy mode, world 1, level 1
            // The 30 frames after each key give the screen a chance to finish its transition
            // before the next key arrives.
            host.frames(30);
        }
        assertEquals(6, myCanvas.GameState);
        // Power is set directly rather than earned; the powerBar value of 40 must come back as
        // powerEasy once the level is finished in easy mode.
        myCanvas.myPlayer.power = 2;
        myCanvas.myPlayer.powerBar = 40;
        // 1921 << 3 is 15368; writing the scroll position jumps the level forward so that it ends
        // within the next 20 frames.
        myCanvas.myChizel.worldFloatX = 1921 << 3; // past the level's end
        host.frames(20);
        host.key("RIGHT"); // the next level keeps the power
        host.frames(20);

        // Finishing the host and starting a new one makes the profile load again from preferences
        // instead of reusing the object in memory.
        host.finish();
        host = GameHost.start(AndroidLauncher.class);
        // The loop stops at the title state 4 or after 30 seconds of real time; a timeout does not
        // fail here, but the assertions below would.
        for (long end = System.currentTimeMillis() + 30000; myCanvas.GameState != 4 && System.currentTimeMillis() < end; ) {
            host.frame();
        }
        PlayerProfile profile = myCanvas.activePlayer;
        // Per level, 2 marks a finished level and 1 an opened one, so only the first level is
        // done, the second is open and the third is still locked.
        assertEquals(2, profile.easyStar[0]);
        assertEquals(1, profile.easyStar[1]);
        assertEquals(0, profile.easyStar[2]);
        assertEquals(2, profile.levelEasy);
        assertEquals(40, profile.powerEasy);
        assertEquals(2, Audio.MusicVolume);
        // Music stays off because the launch stored usemusic as false, and lowering the volume to
        // 2 did not switch it back on.
        assertFalse(Audio.useMusic);

        host.frames(20);
        for (String key : new String[] {"ENTER", "LEFT", "LEFT", "ENTER"}) {
            host.key(key);
            host.frames(30);
        }
        assertEquals(myCanvas.INWORLDSELECT, myCanvas.GameState);
        assertEquals("a new game starts with the mode's saved power", 2, myCanvas.myPlayer.power);
        assertEquals(1, myCanvas.level);
    }

    @Test
    public void everyFieldIsLoadedUnderTheKeyItIsSavedUnder() throws IllegalAccessException {
        PlayTest.launch(false);
        PlayerProfile saved = new PlayerProfile();
        PlayerProfile defaults = new PlayerProfile();
        defaults.loadSettings("empty");
        // Each int field gets its own value from a running counter, so a field loaded from another
        // field's key would fail the comparison.
        int n = 2;
        for (Field f : PlayerProfile.class.getFields()) {
            if (f.getType() == int.class) {
                f.setInt(saved, n++);
            } else if (f.getType() == boolean.class) {
                // Booleans are set to the opposite of the value loaded from an empty profile, so
                // one read from a missing key would still show its default and fail.
                f.setBoolean(saved, !f.getBoolean(defaults));
            } else {
                // Any public field that is neither int nor boolean is taken to be an int array; a
                // field of any other type would throw here.
                int[] a = (int[]) f.get(saved);
                for (int i = 0; i < a.length; i++) {
                    a[i] = n++;
                }
            }
        }
        saved.saveSettings(myCanvas.PROFILEID);
        PlayerProfile loaded = new PlayerProfile();
        loaded.loadSettings(myCanvas.PROFILEID);
        for (Field f : PlayerProfile.class.getFields()) {
            if (f.getType() == int[].class) {
                // Arrays are compared by their contents and the other fields by equals on their
                // boxed values, with the field's name as the failure message.
                assertArrayEquals(f.getName(), (int[]) f.get(saved), (int[]) f.get(loaded));
            } else {
                assertEquals(f.getName(), f.get(saved), f.get(loaded));
            }
        }
    }
}
