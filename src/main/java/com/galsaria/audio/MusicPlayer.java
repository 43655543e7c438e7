/*
 * Wraps one MediaPlayer built from a resource and offers looping playback, ducking, pausing,
 * rewinding and teardown. Every method checks the player for null, so after release, or when
 * creation failed, each call does nothing and isPlaying reports false.
 */
package com.galsaria.audio;

import android.content.Context;
import android.media.MediaPlayer;

public final class MusicPlayer {
   private float volume = 1.0F;
   private MediaPlayer player;

   /**
    * MediaPlayer.create returns an already prepared player, so playLooping can start it directly;
    * it returns null when the resource can't be loaded.
    */
   public MusicPlayer(Context context, int musicRef) {
      if(this.player != null) {
         this.release();
      }

      this.player = MediaPlayer.create(context, musicRef);
   }

   /**
    * The lowered volume reaches the player only if it is playing at that moment; otherwise it is
    * kept in the field alone.
    */
   public final void duck() {
      this.volume = 0.6F;
      if(this.player != null && this.player.isPlaying()) {
         this.player.setVolume(this.volume, this.volume);
      }

   }

   public final void playLooping() {
      // Because of the isPlaying guard, a second call during playback neither restarts nor rewinds
      // the track.
      if(this.player != null && !this.player.isPlaying()) {
         this.player.setLooping(true);
         this.player.start();
      }

   }

   public final boolean isPlaying() {
      return this.player != null && this.player.isPlaying();
   }

   /**
    * Pauses and rewinds: a stopped MediaPlayer would need prepare before playLooping could start it.
    */
   public final void stop() {
      if(this.player != null && this.player.isPlaying()) {
         this.player.pause();
         this.player.seekTo(0);
      }

   }

   public final void pause() {
      if(this.player != null && this.player.isPlaying()) {
         this.player.pause();
      }

   }

   /**
    * Exceptions from stop or release are swallowed. release runs even when stop throws.
    */
   public final void release() {
      // Setting player to null in the finally block makes a second release skip straight past the
      // null check.
      try {
         if(this.player != null) {
            try {
               this.player.stop();
            } finally {
               this.player.release();
               this.player = null;
            }
         }
      } catch (Exception e) {
      }

   }
}
