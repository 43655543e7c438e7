/*
 * Loads numbered sound effects and plays them at a volume taken from SoundVolume, and runs two
 * music tracks, calm and fight, whose volumes can ease toward targets. Effects come from an
 * AssetManager, queued by preLoadassets and later fetched by loadSoundPool with preloaded true, or
 * are read straight from internal files. The FX_ constants index soundEffectFile, soundEffects and
 * soundEffectLoaded in parallel, so all three must keep the same order. For music, setMusicVolumes
 * sets target levels, handleCrossFade steps the current levels toward them on each call, and
 * updateVolumes passes those levels to the players. All state is static and shared.
 */
package com.galsaria.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.galsaria.neoteria.Globals;

public class Audio {
    /**
     * When true, each effect flagged in soundEffectBlockedOnSamsung is neither queued nor loaded.
     * Its loaded flag stays false, so the play methods skip it.
     */
    public static boolean useSamsungSafety = false;

    /**
     * MusicVolume is scaled as MusicVolume/1000 times a per-track level, so 50 with a level of 20
     * gives 1.0. SoundVolume is divided by 10 when played, so 10 gives full volume and 5 gives
     * 0.5.
     */
    public static int MusicVolume;
    public static int SoundVolume;
    public static int AmbientVolume;

    /**
     * Appended to every name without ".wav" to build a path, for example "audio/" + "fxsplash" +
     * ".mp3".
     */
    public static String soundFormat = ".mp3";

    public static String soundRoot = "audio/";

    /**
     * Array indexes into soundEffectFile, soundEffects and soundEffectLoaded. FX_MAX sizes the
     * arrays and equals the 21 file names listed below.
     */
    public static int FX_SPLASH=0;
    public static int FX_CRASH=1;
    public static int FX_PLSHOOT=2;
    public static int FX_PLSHOOT2=3;
    public static int FX_SHOOT=4;
    public static int FX_SHOOT3=5;
    public static int FX_SHOOT4=6;
    public static int FX_EXPLODE1=7;
    public static int FX_EXPLODE2=8;
    public static int FX_EXPLODE3=9;
    public static int FX_EXPLODE4=10;
    public static int FX_HIT1=11;
    public static int FX_HIT2=12;
    public static int FX_GETREADY=13;
    public static int FX_CHECKPOINT=14;
    public static int FX_UPGRADE=15;
    public static int FX_ORE=16;
    public static int FX_ZOOM=17;
    public static int FX_DIAM=18;

    public static int FX_CHAT1=19;
    public static int FX_CHAT2=20;
    public static int FX_MAX=21;

    public static boolean[] soundEffectBlockedOnSamsung = { false };

    /**
     * Base names in FX_ order. FX_PLSHOOT2, for example, maps to "fxdisc".
     */
    public static String[] soundEffectFile = {	"fxsplash", "fxcrash", "fxshoot1", "fxdisc", "fxshoot2", "fxshoot3", "fxshoot4", 

                "fxexplode", "fxexplode2", "fxexplode3", "fxexplode4", 
                "fxhit1", "fxhit2",
                "getready", "checkpoint", "upgrade", 
                "fxore", "fxzoom", "fxdiam", "fxchat1", "fxchat2"
    };

    /**
     * Filled by loadSoundPool. A slot is played only while its soundEffectLoaded flag is true.
     */
    public static Sound[] soundEffects = new Sound[FX_MAX];
    public static boolean[] soundEffectLoaded = new boolean[FX_MAX];

    public static boolean useSFX;
    public static boolean useMusic;


    public static Music calmGameMusic;
    public static Music fightGameMusic;

    /**
     * The current levels are what the players receive. The targets come from setMusicVolumes, and
     * handleCrossFade moves the current levels toward them.
     */
    public static float calmMusicVolume;
    public static float fightMusicVolume;
    public static float calmMusicTargetVolume;
    public static float fightMusicTargetVolume;


    public Audio() {
    }

    /**
     * Queues each effect on the AssetManager under the same path that loadSoundPool later passes
     * to assets.get. The two path rules must stay identical, and loading must finish before
     * loadSoundPool(assets, true) runs.
     */
    public static final void preLoadassets (AssetManager assets) {
        int queued=0;

        for (int i=0; i<Audio.soundEffectFile.length; i++) {
            if (!useSamsungSafety || !soundEffectBlockedOnSamsung[i]) {
                // An index above 0 means ".wav" occurs after the first character. Such a name
                // already carries its extension and is used as is.
                if (Audio.soundEffectFile[i].indexOf(".wav") > 0) {
                    assets.load(soundRoot+Audio.soundEffectFile[i], Sound.class);
                }
                else {
                    assets.load(soundRoot+Audio.soundEffectFile[i]+soundFormat, Sound.class);
                }
                queued++;
            }
        }

        Globals.debug("soundeffects loaded:"+queued);
    }

    public static void initSounds(AssetManager assets, boolean preloaded){

        Globals.debug("Audio initialised");

        loadSoundPool(assets, preloaded);

    }


    /**
     * With preloaded true, each Sound is taken from the finished AssetManager. Otherwise a new
     * Sound is created from an internal file. In both paths a skipped slot gets its loaded flag
     * cleared, so play calls ignore it.
     */
    public static final void loadSoundPool (AssetManager assets, boolean preloaded) {


        if (preloaded) {
            for (int i=0; i<Audio.soundEffectFile.length; i++) {
                if (!useSamsungSafety || !soundEffectBlockedOnSamsung[i]) {
                    if (Audio.soundEffectFile[i].indexOf(".wav") > 0) {
                        Audio.soundEffects[i] = assets.get(soundRoot+Audio.soundEffectFile[i], Sound.class);
                    }
                    else {
                        Audio.soundEffects[i] = assets.get(soundRoot+Audio.soundEffectFile[i]+soundFormat, Sound.class);
                    }

                    Audio.soundEffectLoaded[i]=true;
                }
                else {
                    Audio.soundEffectLoaded[i]=false;
                }

            }
        }
        else {
            for (int i=0; i<Audio.soundEffectFile.length; i++) {
                if (!useSamsungSafety || !soundEffectBlockedOnSamsung[i]) {

                    // Builds the path with soundFormat appended and creates the Sound directly,
                    // without the AssetManager.
                    Audio.soundEffects[i] = Gdx.audio.newSound(Gdx.files.internal(soundRoot+Audio.soundEffectFile[i]+soundFormat));
                    Audio.soundEffectLoaded[i]=true;
                }
                else {
                    Audio.soundEffectLoaded[i]=false;
                }
            }

        }



    }

    /**
     * Disposes each non-null slot and sets it to null, so a second call passes over that slot.
     */
    public static final void dumpSoundPool () {
        for (int i=0; i<soundEffectFile.length; i++) {
            if (Audio.soundEffects[i]!=null) {
                Audio.soundEffects[i].dispose();
                Audio.soundEffects[i]=null;
            }
        }
    }

    /**
     * Returns the instance id from Sound.play, or -1 when effects are off or the slot isn't
     * loaded. The volume is SoundVolume/10, so 7 plays at 0.7.
     */
    public static final long playSound (int soundID) {
        long sound=-1;

        if (useSFX) {
            if (Audio.soundEffectLoaded[soundID]) {
                sound = Audio.soundEffects[soundID].play(SoundVolume/10f);
            }
        }

        return sound;
    }

    /**
     * Plays like playSound, then sets the pitch on the returned id, so only this playing instance
     * is changed.
     */
    public static final long playSoundPitched (int soundID) {
        long sound=-1;

        if (useSFX) {
            if (Audio.soundEffectLoaded[soundID]) {
                sound = Audio.soundEffects[soundID].play(SoundVolume/10f);
                // random pitch between 0.70 and 1.01
                Audio.soundEffects[soundID].setPitch(sound, (70+Globals.getRandomForcedUnseeded(32))/100f);
            }
        }

        return sound;
    }


    /**
     * Stops both tracks whatever useMusic holds. Unlike stopBackgroundMusic, which pauses,
     * Music.stop rewinds, and sound effects are not touched.
     */
    public static final void stopAllSounds () {
        if (calmGameMusic!=null) {
            calmGameMusic.stop();
        }
        if (fightGameMusic!=null) {
            fightGameMusic.stop();
        }
    }

    /**
     * Starts both tracks looping at once. With MusicVolume 50, calmVolume 20 gives 1.0 and
     * fightVolume 0 keeps the fight track playing but silent, in step with the calm one. The
     * calmMusicVolume and fightMusicVolume fields are left unchanged.
     */
    public static final void playBackgroundMusic (int calmVolume, int fightVolume) {
        if (useMusic) {
            if (calmGameMusic!=null) {
                calmGameMusic.play();
                calmGameMusic.setVolume(MusicVolume/1000f*calmVolume);
                calmGameMusic.setLooping(true);
            }
            if (fightGameMusic!=null) {
                fightGameMusic.play();
                fightGameMusic.setVolume(MusicVolume/1000f*fightVolume);
                fightGameMusic.setLooping(true);
            }
        }
    }

    /**
     * Stores target levels on the same scale as playBackgroundMusic. With instantUpdate false
     * nothing is audible until handleCrossFade moves the current levels toward the targets.
     */
    public static final void setMusicVolumes (int calmVolume, int fightVolume, boolean instantUpdate) {
        if (useMusic) {
            calmMusicTargetVolume = MusicVolume/1000f*calmVolume;
            fightMusicTargetVolume =MusicVolume/1000f*fightVolume;

            if (instantUpdate) {
                calmMusicVolume = calmMusicTargetVolume;
                fightMusicVolume =fightMusicTargetVolume;

                updateVolumes();
            }
        }
    }

    /**
     * Meant to be called repeatedly, with each call moving each level one step and clamping it at
     * its target. Calm falls by 0.082 and rises by 0.062; fight does the reverse. So calm fading
     * from 1.0 to 0 takes 13 calls, while calm rising from 0 to 1.0 takes 17.
     */
    public static final void handleCrossFade () {
        if (calmMusicVolume > calmMusicTargetVolume) {
            calmMusicVolume -= .082f;
            if (calmMusicVolume <= calmMusicTargetVolume) {
                calmMusicVolume = calmMusicTargetVolume;
            }
        }
        else if (calmMusicVolume < calmMusicTargetVolume) {
            calmMusicVolume += .062f;
            if (calmMusicVolume>= calmMusicTargetVolume) {
                calmMusicVolume = calmMusicTargetVolume;
            }
        }

        if (fightMusicVolume > fightMusicTargetVolume) {
            fightMusicVolume -= .062f;
            if (fightMusicVolume <= fightMusicTargetVolume) {
                fightMusicVolume = fightMusicTargetVolume;
            }
        }
        else if (fightMusicVolume < fightMusicTargetVolume) {
            fightMusicVolume += .082f;
            if (fightMusicVolume>= fightMusicTargetVolume) {
                fightMusicVolume = fightMusicTargetVolume;
            }
        }

        updateVolumes();
    }

    /**
     * Restarts any track that is not playing before setting its volume, so this also resumes music
     * after stopBackgroundMusic.
     */
    public static final void updateVolumes () {
        if (useMusic) {
            if (calmGameMusic!=null) {
                if (!calmGameMusic.isPlaying()) {
                    calmGameMusic.play();
                }

                calmGameMusic.setVolume(calmMusicVolume);
            }
            if (fightGameMusic!=null) {
                if (!fightGameMusic.isPlaying()) {
                    fightGameMusic.play();
                }

                fightGameMusic.setVolume(fightMusicVolume);
            }
        }
    }


    /**
     * Pauses rather than stops, so a later play or updateVolumes continues from the same position.
     */
    public static final void stopBackgroundMusic () {
        if (useMusic) {
            if (calmGameMusic!=null) {
                if (calmGameMusic.isPlaying()) {
                    calmGameMusic.pause();
                }
            }
            if (fightGameMusic!=null) {
                if (fightGameMusic.isPlaying()) {
                    fightGameMusic.pause();

                }
            }
        }
    }




    public static final void playUISelect () {

    }

    public static final void playUIDeselect () {

    }

    /**
     * Sets only calmGameMusic, to tune 1, tune 2, or tune 3 for any other world number. iOS gets
     * the .mp3 file and other platforms the .ogg one.
     */
    public static final void getMusic (int toWorld) {
        switch (toWorld) {
            case 1:
                if (Globals.isIOS) {
                    calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune1.mp3"));
                }
                else {
                    calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune1.ogg"));
                }
                break;

            case 2:
                if (Globals.isIOS) {
                    calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune2.mp3"));
                }
                else {
                    calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune2.ogg"));
                }
                break;

            default:
                if (Globals.isIOS) {
                    calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune3.mp3"));
                }
                else {
                    calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune3.ogg"));
                }
                break;
        }

    }
}
