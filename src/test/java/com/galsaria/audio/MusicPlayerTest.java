/*
 * Runs MusicPlayer through its whole life on Robolectric's fake media player: a volume change
 * before and during play, pause and resume, stop and restart, then release, after which playing
 * does nothing.
 */
package com.galsaria.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.galsaria.neoteria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

/** MusicPlayer on the game's track. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    @Test
    public void musicLoopsDucksPausesStopsAndReleases() {
        // Every source reports a 100 ms track that prepares with no delay, so playback can start
        // without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MusicPlayer music = new MusicPlayer(RuntimeEnvironment.getApplication(), R.raw.music);
        MediaPlayer player = ReflectionHelpers.getField(music, "player");
        ShadowMediaPlayer shadow = shadowOf(player);
        // Any call the media player forbids in its current state fails the test, so each step must
        // leave the player in a legal state.
        shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        music.duck();
        // Ducking before playback must not set 0.6 on the player.
        assertNotEquals("not playing: the volume waits", 0.6F, shadow.getLeftVolume(), 0);

        music.playLooping();
        assertTrue(music.isPlaying());
        assertTrue(player.isLooping());
        music.duck();
        assertEquals(0.6F, shadow.getLeftVolume(), 0);
        assertEquals(0.6F, shadow.getRightVolume(), 0);

        music.pause();
        assertEquals(State.PAUSED, shadow.getState());
        // Resuming from PAUSED goes through playLooping, the same call that starts the track.
        music.playLooping();
        assertEquals(State.STARTED, shadow.getState());
        music.stop();
        assertFalse(music.isPlaying());
        music.playLooping();
        assertTrue("a stopped track plays again", music.isPlaying());

        music.release();
        assertEquals(State.END, shadow.getState());
        // The field named "player" is read by reflection, so renaming it breaks this test.
        assertNull(ReflectionHelpers.getField(music, "player"));
        music.playLooping();
        assertFalse(music.isPlaying());
    }
}
