/*
 * Holds user settings and per-difficulty progress, stored in a libGDX Preferences store named by
 * the caller. The constructor sizes the arrays. loadSettings then overwrites every field with the
 * stored value or a fallback, and saveSettings writes them all back and flushes. The loops use
 * fixed counts of 6, 12, 16 and 100, so the arrays must keep those sizes.
 */
package com.galsaria.neoteria;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PlayerProfile {
	//all values here should have a default we can fall back on	
	public int storedWindowedModeID;
	public boolean	useFullscreen;

	public int lastWhatsNew;
	public boolean useMusic;
	public boolean useSFX;

	public int musicVolume;
	public int soundVolume;
	public int playTime;

	public int controlScheme;
	/**
	 * On-screen control positions, where -999 means unset; resetControls fills entries 0 to 2.
	 */
	public int[] stickX;
	public int[] stickY;

	/**
	 * Twelve controller bindings per pad, where -999 means unbound.
	 */
	public int[] controller1;
	public int[] controller2;
	public int gamepadDeadzone;
	public int touchSense;
	public int dpadScale;

	public int maxXSpeed;
	public int maxYSpeed;
	public int[] keyboardSettings;

	public int[] easyStar;
	public int[] normalStar;
	public int[] hardStar;

	public int levelEasy;
	public int levelNormal;
	public int levelHard;

	public int powerEasy;
	public int powerNormal;
	public int powerHard;


	/**
	 * These values last only until loadSettings, whose fallbacks differ; for example, the speed
	 * fallbacks there are 32 and 16, not 64.
	 */
	public PlayerProfile() {
		maxXSpeed=64;
		maxYSpeed=64;
		stickX=new int[6];
		stickY=new int[6];
		stickX[0]=-999;
		stickY[0]=-999;

		controller1=new int[12];
		controller2=new int[12];
		keyboardSettings=new int[16];

		easyStar=new int[100];
		normalStar=new int[100];
		hardStar=new int[100];

	}

	final public void loadSettings(String profileName) {
		// For each key missing from the store, the getter returns its second argument.
		Preferences prefs = Gdx.app.getPreferences(profileName);

		useMusic=prefs.getBoolean("usemusic",true);
		useSFX=prefs.getBoolean("usesfx",true);
		
		lastWhatsNew=prefs.getInteger("whatsnew",0);
		playTime=prefs.getInteger("playTime",0);
		controlScheme=prefs.getInteger("controlScheme",0);
		useFullscreen=prefs.getBoolean("useFullscreen", false);
		storedWindowedModeID=prefs.getInteger("storedWindowedModeID", 2);
		
		musicVolume=prefs.getInteger("musicvolume",3);
		soundVolume=prefs.getInteger("soundvolume",7);

		// Keys are built by appending the index, such as "stickx0" to "stickx5".
		for (int i=6;--i>=0;) {
			stickX[i]=prefs.getInteger("stickx"+i,-999);
			stickY[i]=prefs.getInteger("sticky"+i,-999);
		}

		// controller2 defaults to the matching controller1 binding when that exists, and otherwise
		// to -999.
		for (int i=12;--i>=0;) {
			controller1[i]=prefs.getInteger("controller1"+i,-999);
			if (controller1[i]!=-999) {
				controller2[i]=prefs.getInteger("controller2"+i,controller1[i]); //default to controller1 values if not existing
			} else {
				controller2[i]=prefs.getInteger("controller2"+i,-999); 
			}
		}
		gamepadDeadzone=prefs.getInteger("deadzone",4);

		touchSense=prefs.getInteger("touchsense",1);
		// Only a negative value is reset; zero is kept.
		if (touchSense<0) {
			touchSense=1;
		}
		dpadScale=prefs.getInteger("touchbuttonscale",1);

		maxXSpeed=prefs.getInteger("maxxspeed",32);
		maxYSpeed=prefs.getInteger("maxyspeed",16);

		levelEasy=prefs.getInteger("levelEasy",0);
		levelNormal=prefs.getInteger("levelNormal",0);
		levelHard=prefs.getInteger("levelHard",0);

		powerEasy=prefs.getInteger("powerEasy",0);
		powerNormal=prefs.getInteger("powerNormal",0);
		powerHard=prefs.getInteger("powerHard",0);

		for (int i=6;--i>=0;) {
			stickX[i]=prefs.getInteger("stickx"+i,-999);
			stickY[i]=prefs.getInteger("sticky"+i,-999);
		}


		// -1 means no key is assigned.
		for (int i=16;--i>=0;) {
			keyboardSettings[i]=prefs.getInteger("kbSettings"+i,-1);
		}
		// One star entry per level, 100 per difficulty, defaulting to 0.
		for (int i=100;--i>=0;) {
			easyStar[i]=prefs.getInteger("easystar"+i,0);
			normalStar[i]=prefs.getInteger("normalstar"+i,0);
			hardStar[i]=prefs.getInteger("hardstar"+i,0);
		}

		//the first star entry of each difficulty is at least 1
		if (easyStar[0]<1) {
			easyStar[0]=1;
		}
		if (normalStar[0]<1) {
			normalStar[0]=1;
		}
		if (hardStar[0]<1) {
			hardStar[0]=1;
		}
		
	}

	final public void saveSettings(String profileName) {
		// Create or retrieve the shared preference
		// object.
		Preferences prefsEditor = Gdx.app.getPreferences(profileName);

		// The keys must match those in loadSettings exactly, or the values come back as fallbacks.
		prefsEditor.putBoolean("usemusic", useMusic);
		prefsEditor.putBoolean("usesfx", useSFX);
		
		prefsEditor.putBoolean("useFullscreen", useFullscreen);
		prefsEditor.putInteger("storedWindowedModeID", storedWindowedModeID);
		
		prefsEditor.putInteger("musicvolume", musicVolume);
		prefsEditor.putInteger("soundvolume", soundVolume);

		prefsEditor.putInteger("whatsnew", lastWhatsNew);
		prefsEditor.putInteger("playTime", playTime);
		prefsEditor.putInteger("controlScheme", controlScheme);

		prefsEditor.putInteger("levelEasy", levelEasy);
		prefsEditor.putInteger("levelNormal", levelNormal);
		prefsEditor.putInteger("levelHard", levelHard);

		prefsEditor.putInteger("powerEasy", powerEasy);
		prefsEditor.putInteger("powerNormal", powerNormal);
		prefsEditor.putInteger("powerHard", powerHard);

		for (int i=6;--i>=0;) {
			prefsEditor.putInteger("stickx"+i, stickX[i]);
			prefsEditor.putInteger("sticky"+i, stickY[i]);
		}

		for (int i=100;--i>=0;) {
			prefsEditor.putInteger("easystar"+i, easyStar[i]);
			prefsEditor.putInteger("normalstar"+i, normalStar[i]);
			prefsEditor.putInteger("hardstar"+i, hardStar[i]);
		}

		for (int i=12;--i>=0;) {
			prefsEditor.putInteger("controller1"+i, controller1[i]);
			prefsEditor.putInteger("controller2"+i, controller2[i]);
			prefsEditor.putInteger("controller2"+i, controller2[i]);
		}
		prefsEditor.putInteger("deadzone", gamepadDeadzone);

		prefsEditor.putInteger("touchsense", touchSense);
		prefsEditor.putInteger("touchbuttonscale", dpadScale);

		prefsEditor.putInteger("maxxspeed", maxXSpeed);
		prefsEditor.putInteger("maxyspeed", maxYSpeed);

		for (int i=16;--i>=0;) {
			prefsEditor.putInteger("kbSettings"+i, keyboardSettings[i]);
		}
		// Actually save your preferences, this is 
		// important.
		prefsEditor.flush();
	}

	public final void resetSettings(String mFileName) {
		// Create or retrieve the shared preference
		// object.
		Preferences prefs = Gdx.app.getPreferences(mFileName);
		// Removes every key from the store but leaves this object's fields untouched, so a later
		// loadSettings yields only fallbacks.
		prefs.clear();
		// Actually save your preferences, this is 
		// important.
		prefs.flush();
	}

	/**
	 * Places three controls: two at the left edge, 72 and 32 px above the bottom, and one 36 px in
	 * from the right and bottom. On an 800x480 display they land at (4,408), (4,448) and
	 * (764,444). Entries 3 to 5 are untouched.
	 */
	public final void resetControls(int displayW, int displayH) {
		stickX[0]=4;
		stickY[0]=displayH-72;

		stickX[1]=4;
		stickY[1]=displayH-32;

		stickX[2]=displayW-36;
		stickY[2]=displayH-36;	
	}

}
