/*
 * Drives AndroidLauncher frame by frame through GameHost under Robolectric to check its audio.
 * launchToMainPage clears the profile and waits for the title (GameState 4). play steps into a
 * level (GameState 6). effectsPlayed reads and clears the playbacks that Robolectric's SoundPool
 * shadow recorded. One test checks that the world music plays at the music setting, stops in the
 * pause menu (GameState 52) and comes back with Continue, with effects at the sound setting. The
 * other turns both settings down to zero in the options and checks that nothing plays.
 */
package com.galsaria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.galsaria.host.GameHost;
import com.galsaria.neoteria.AndroidLauncher;
import com.galsaria.neoteria.myCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** World music in play, paused with the pause menu; effects at the set volume. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    private GameHost host;

    /** A fresh launch with a fresh profile, on the title's main page. */
    private void launchToMainPage() {
        host = GameHost.start(AndroidLauncher.class);
        // Clears the profile's preferences so that each test starts at the default music and sound
        // settings.
        Gdx.app.getPreferences(myCanvas.PROFILEID).clear();
        GUI.setDefaultSelected(0);
        // The wait for the title is bounded by 30 seconds of wall-clock time, not by a frame
        // count.
        for (long end = System.currentTimeMillis() + 30000; myCanvas.GameState != 4 && System.currentTimeMillis() < end; ) {
            host.frame();
        }
        host.frames(20);
        host.key("ENTER");
        host.frames(25);
    }

    /** The first difficulty mode, then begin, world 1 and its first level. */
    private void play() {
        host.key("LEFT"); // the first difficulty mode (the mode outlives a launch)
        host.key("ENTER");
        // Presses ENTER every 20 frames until play begins (GameState 6), trying at most 300 times;
        // the assert after the loop fails if it never arrives.
        for (int i = 0; i < 300 && myCanvas.GameState != 6; i++) {
            host.frames(20);
            host.key("ENTER");
        }
        assertEquals(6, myCanvas.GameState);
    }

    /** Volumes of the effects played since the last call. */
    private static List<ShadowSoundPool.Playback> effectsPlayed() {
        // Reads the SoundPool behind the first effect by reflection, so only playbacks through
        // that pool are counted.
        SoundPool pool = ReflectionHelpers.getField(Audio.soundEffects[0], "soundPool");
        ShadowSoundPool shadow = shadowOf(pool);
        // Copies the list first, so clearing the shadow's record does not empty the list that is
        // returned.
        List<ShadowSoundPool.Playback> played = List.copyOf(ReflectionHelpers.getField(shadow, "playedSounds"));
        shadow.clearPlayed();
        return played;
    }

    @Test
    public void worldMusicPlaysInPlayAndPausesWithThePauseMenu() {
        launchToMainPage();
        play();
        Music music = Audio.calmGameMusic;
        assertTrue(music.isPlaying());
        // At the default music setting of 3, the expected volume is 3 / 1000 * 80 = 0.24.
        assertEquals(3 / 1000f * 80, music.getVolume(), 1e-6f);
        host.key("BACK");
        assertEquals(52, myCanvas.GameState);
        assertFalse(music.isPlaying());

        // Discards the effects played so far, so that only those caused by the Continue tap are
        // checked.
        effectsPlayed();
        // Continue is at (40, 90) in a 284 by 160 layout, scaled to the 960 by 540 screen: (135.2,
        // 303.75).
        host.tap(40 * GameHost.WIDTH / 284f, 90 * GameHost.HEIGHT / 160f); // Continue
        assertEquals(6, myCanvas.GameState);
        assertTrue(Audio.calmGameMusic.isPlaying());
        List<ShadowSoundPool.Playback> played = effectsPlayed();
        assertFalse(played.isEmpty());
        for (ShadowSoundPool.Playback p : played) {
            // Sound setting 7 gives every effect a left volume of 0.7.
            assertEquals("sound volume 7", 0.7f, p.leftVolume, 1e-6f);
        }
    }

    @Test
    public void withMusicAndEffectsOffNothingPlays() {
        launchToMainPage();
        // After three LEFT presses on music and seven on sound, both settings are at 0, and BACK
        // leaves the options.
        host.key("O");
        for (int i = 0; i < 3; i++) {
            host.key("LEFT");  // music 3 -> 0
        }
        host.key("DOWN");
        for (int i = 0; i < 7; i++) {
            host.key("LEFT");  // sound 7 -> 0
        }
        host.key("BACK");
        effectsPlayed();
        Music before = Audio.calmGameMusic;
        play();
        // The music object differs from the one held before play, yet at music 0 it is not
        // playing.
        assertNotSame(before, Audio.calmGameMusic);
        assertFalse(Audio.calmGameMusic.isPlaying());
        assertEquals(0, effectsPlayed().size());
    }
}
