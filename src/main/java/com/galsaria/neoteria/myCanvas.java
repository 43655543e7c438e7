/*
 * Runs the whole game as a state machine. LogicLoop switches on GameState to run loading, splash,
 * the title menu, level start, pause, level results, world and level select, unlock, tip and setup
 * screens, while GameLoop updates and draws a running level. Nearly all state is static and
 * shared. This includes pools of FX, Monster and Bullets objects reused through a deleted flag and
 * a high-water count, the current world and level, and per-mode star arrays in activePlayer where
 * 0 is locked, 1 is reachable and 2 is completed. Menu screens move uiAlpha toward uiAlphaTarget
 * in steps and act on nextState only when a fade-out lands on its target. init must run before any
 * other state, so the profile, pools and textures exist.
 */
package com.galsaria.neoteria;

import android.app.Dialog;
import android.content.Context;
import android.hardware.SensorManager;
import android.util.AttributeSet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.galsaria.audio.MusicPlayer;
import com.galsaria.controller.GameInput;
import com.galsaria.controller.GameInputGamepadListener;
import com.galsaria.neoteria.ui.uicontrollersetup;
import com.galsaria.neoteria.ui.uisettings;
import com.galsaria.neoteria.ui.uisplash;
import com.galsaria.neoteria.ui.uitouchsetup;
import com.galsaria.utils.ArcadeCanvas;
import com.galsaria.utils.Audio;
import com.galsaria.utils.GUI;
import com.galsaria.utils.GUIListener;
import com.galsaria.utils.Render;

/**
 * Fields such as GameState, worldTicks, bufferCanvas, paused and the windowed-mode members are not
 * declared here, so they are inherited. GameState also takes the plain values 1, 2, 3, 4 and 6,
 * which appear as literals rather than named constants.
 */
public class myCanvas extends ArcadeCanvas {
	/**
	 * Directions passed to findNextLevel. LEFT and RIGHT start from level minus or plus one; UP
	 * and DOWN start from the current level and change it only where a world's map branches.
	 */
	public static final int CHECK_UP = 0;
	public static final int CHECK_RIGHT = 1;
	public static final int CHECK_DOWN = 2;
	public static final int CHECK_LEFT = 3;
	/**
	 * GameState values for screens. INITMAP and INLEVELSELECT also serve as nextState targets that
	 * a screen applies once its fade-out finishes.
	 */
	public static final int INITMAP = 51;
	public static final int INPAUSE = 52;
	public static final int INLEVELCOMPLETE = 54;
	public static final int INWORLDSELECT = 55;
	public static final int INLEVELSELECT = 56;
	public static final int INCONTROLS = 57;
	public static final int INCHARUNLOCKED = 58;
	public static final int INTIP = 59;

	/**
	 * Key used by every loadSettings and saveSettings call on the profile.
	 */
	public static final String PROFILEID = "neoteria";
	/**
	 * Setup screen states. LogicLoop gives each SET state the same case as its partner, so within
	 * this class the two of a pair behave alike.
	 */
	public static final int INSETTINGS = 69;
	public static final int INCONTROLLERSETUPPC = 70;
	public static final int INGAMEPADSETUP = 71;
	public static final int INTOUCHSETUP = 72;
	public static final int INGAMEPADSETUPSET = 73;
	public static final int INCONTROLLERSETUPPCSET = 74;

	/**
	 * One row per world. Entry 0 is the index of that world's last level: loadWorldMap treats that
	 * level as the boss level, and calculateCompletion and allCompleted count the levels below it.
	 * Ten x,y pairs follow. Pair m sits at [m*2+1],[m*2+2] and places checkpoint m on the world's
	 * 140x32 strip of uicheckpoint.png. 999,999 marks an unused slot, which renderCheckPoint
	 * skips. Checkpoint m of world w is star index (w-1)*10+m, so a row can never hold more than
	 * ten pairs.
	 */
	static int[][] checkpoints = { 
			{ // W01
				7, // amount of checkpoints
				-1,19,  18,19, 33,8,  54,7,  80,0,  73,24, 98,24, 132,11, 999,999,  999,999
			},
			{ // W02
				7, // amount of checkpoints
				-1,12,  23,12, 50,12,  75,12,  97,12,  81,0, 63,24, 132,12,  999,999,  999,999
			},
			{ // W03
				7, 
				-1,18,  19,18, 39,18,  87,18,  107,18,  53,5, 74,5, 133,18,  999,999,  999,999
			}};
	
	public int myAchievementsID[] = new int[48];

	/**
	 * Profile loaded in init. It holds settings, control layout, per-mode power, and the easyStar,
	 * normalStar and hardStar arrays indexed (world-1)*10+level. It is saved at menu entry,
	 * unlock, level results and when leaving the results screen.
	 */
	public static PlayerProfile activePlayer;
	/**
	 * True once both the fade and the slide have reached their targets. Selection input on the
	 * world, level and tip screens waits for it.
	 */
	static boolean uiReady;

	/**
	 * Set by GameLoop when a finished level's markers open a side branch. loadWorldMap then shows
	 * an extra message above the checkpoint one.
	 */
	static boolean alternateRoute = false;
	static Chizel myChizel = new Chizel();
	static Player myPlayer;
	/**
	 * Fixed pools filled with objects once in init. Counts are high-water marks: update and render
	 * loops scan only indices below them, and an add raises a count only when it takes the slot at
	 * that count.
	 */
	static FX[] fxList = new FX[128];
	static Monster[] monsterList = new Monster[256];
	static Bullets[] bulletList = new Bullets[128];
	static int fxCount = 0;
	static int monsterCount = 0;
	static int bulletCount = 0;

	/**
	 * Set when a boss-type monster dies. Together with inBossBattle it starts the automatic
	 * fly-out in GameLoop and the end-of-level test.
	 */
	static boolean bossDone = false;
	static int ty;
	static int tx;
	/**
	 * Scroll position read as parallaxX>>5 for the far layer and >>4 for the near one. It is
	 * wrapped by 7680 (480<<4) once parallaxX>>4 passes 480. Since 480 and 7680>>5 = 240 are
	 * multiples of the 120 px tile, neither layer jumps at the wrap.
	 */
	static int parallaxX = 0;
	/**
	 * Texture slots by fixed index: 0 player, 1 tiles, 2 parallax, 3 FX, 4 bullets, 5/6 and 10/11
	 * monster sheets, 12/13 boss sheets, 14 avatars, 26 dialogue sheet, 27 checkpoint strip, 29
	 * logo, 30 UI. monsterRender draws from the slot after SpriteSet while a monster is hit, so
	 * each sheet's hit version sits one slot higher.
	 */
	static Texture[] sprites;
	
	static Texture imgCanvas;
	/**
	 * Background strip tiled across the width by drawBackground.
	 */
	static Texture imgStatic;
		
	/**
	 * Overlay fade, 0 to 255. Screens move it toward uiAlphaTarget by 24 per frame on the title
	 * menu and by 16 elsewhere.
	 */
	public static int uiAlpha;
	static int uiAlphaTarget;
	/**
	 * State to enter once a fade-out reaches its target; -1 means none. On the title screen it
	 * also holds MENU_* values, so menu modes and GameState values share this field.
	 */
	public static int nextState;
	/**
	 * Slide offsets. uiY2 eases toward uiTargetY on the select and tip screens; uiY centres the
	 * credits and elsewhere is counted up and wrapped at 1500.
	 */
	static int uiY;
	static int uiY2;
	static int uiTargetY;
	static int uiTargetY2;

	/**
	 * Weapon animation step for the status bar. It advances by 8 every third frame and goes back
	 * to 0 after passing 56; InitMenu resets both fields.
	 */
	static int uiWeaponFrame;
	static int uiWeaponDelay;

	static int menuSelected;

	/**
	 * Set by initCompleted when a character is unlocked. The results fade-out then routes through
	 * InitUnlock, and the unlock screen clears it when its own fade-out ends.
	 */
	static boolean unlockedSomething;
	/**
	 * Title screen sub-mode (MENU_*) while GameState is 4. initTIP reuses it to hold the
	 * GameState, 4 or 6, to return to after a tip.
	 */
	public static int menuMode;
	/**
	 * Scratch float shared by the loading bar, completion and results screens. The title screen
	 * reads the value calculateCompletion left here to align the percentage digits.
	 */
	static float percent;
	/**
	 * Six digit cells filled by setDigits, most significant first. Every number display reuses it
	 * and shows whatever setDigits wrote last; the title percentage relies on calculateCompletion
	 * having filled it.
	 */
	static int[] scoreboard;
	public static int menuState;

	/**
	 * world is 1-based, up to MAXWORLD. level is 0-based within the world and indexes both
	 * checkpoints rows and the star arrays as (world-1)*10+level.
	 */
	static int level = 0;
	static int world = 0;
	static int worldStart;
	/**
	 * Avatar row shown by the unlock screen, set in initCompleted.
	 */
	static int unlockedChar;

	/**
	 * Start of the current timed stretch in ms. initPauseMenu banks the elapsed seconds into
	 * playTime, and the Continue option restarts the stretch.
	 */
	public static long gameStart;
	public static long gameEnd;

	/**
	 * Result of checkMarkers: true when no live unlock-marker monster has aiState below 900.
	 */
	static boolean hitMarkers;
	/**
	 * Number of worlds. checkpoints needs at least this many rows, because calculateCompletion and
	 * allCompleted read rows 0 to MAXWORLD-1.
	 */
	private static final int MAXWORLD = 3;

	/**
	 * Copied each frame from a boss-type monster in monsterUpdate and drawn as a bar by
	 * renderStatusBar.
	 */
	static int bossMaxEnergy;
	static int bossEnergy;

	/**
	 * True when the loaded level is the world's last one, checkpoints[world-1][0]; set by
	 * loadWorldMap.
	 */
	static boolean inBossBattle;
	/**
	 * Level chosen by GameLoop when a level ends. 999 means the world's boss is done, and "next"
	 * then goes to INLEVELSELECT, which advances the world.
	 */
	static int nextLevel;
	/**
	 * Picks a dying monster's pickup. At 0 or below it drops subtype Globals.getRandom(3) and is
	 * set to 16; otherwise it drops subtype Globals.getRandom(2)+100. loadWorldMap sets it to 8.
	 */
	static int dieCounter;
	/**
	 * Dialogue control. 0 and 1 pick which side's speech bubble shows and which avatar holds
	 * still; 999 stops animState from advancing. Values of 900 and up hide the speech box.
	 */
	public static int animSpeech;
	public static int animState;
	public static int animDelay;

	/**
	 * On MENU_CONTROLS, the stick index (0 or 1) being dragged, or -1 when none is.
	 */
	static int menuOption;

	public static double TiltXSpeed = 0;
	public static boolean shaking;

	static int tw;

	/**
	 * Touch position converted to the stick layout's scale on MENU_CONTROLS.
	 */
	static int txtouch;
	static int tytouch;
	/**
	 * Reused value: it is the credits text offset on the credits page and the width in px of each
	 * status bar fill during play.
	 */
	static int uiStatusY;
	static int uiStatusTargetY;
	/**
	 * Score when the current level started. Retry on the results screen restores tempTotal from
	 * it, so the retried level's bonus is not kept.
	 */
	static int prelevelscore;

	/**
	 * Values of menuMode, and of nextState on the title screen.
	 */
	public static final int MENU_STARTSCREEN = 0;
	public static final int MENU_MAIN = 1;
	public static final int MENU_SETTINGS = 2;
	public static final int MENU_CREDITS = 3;
	public static final int MENU_CHEAT = 4;
	public static final int MENU_CONTROLS=5;
	
	/**
	 * Sheet holding the two layout sticks, the pause icon, and the on-screen joystick base and
	 * knob.
	 */
	static Texture imgJoystick;

	public String myVersion;
	/**
	 * Paint argument passed to bufferCanvas.drawBitmap; initialised to null.
	 */
	Object myPaint = null;
	/**
	 * libGDX AssetManager handed to Audio.preLoadassets. State 2 pumps its update() until loading
	 * completes.
	 */
	private AssetManager manager = new AssetManager();

	// Members read by the older Startup activity and its helpers
	public boolean keyboardHidden;
	public SensorManager sensorManager;
	public int rotation;
	public String title;
	public SaveData saveData;
	public CharSequence tag;
	public Dialog dialog;
	/**
	 * One looping music player shared by all instances; created by loadMusic and dropped by
	 * releaseMusic.
	 */
	static MusicPlayer music;

	/**
	 * View-style constructor. Game setup waits for init, which runs from GameState 1.
	 */
	public myCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Starts the looped track; Startup calls this on resume and releaseMusic on pause.
	 */
	public void loadMusic() {
		// Creates the player only when none exists, so a repeated resume replays the same player
		// instead of adding another.
		if (music==null) {
			music = new MusicPlayer(getContext(), R.raw.music);
		}
		music.playLooping();
	}

	/**
	 * Releases the player and nulls the field, so the next loadMusic builds a fresh player rather
	 * than reusing a released one.
	 */
	public static void releaseMusic() {
		if (music!=null) {
			music.release();
			music = null;
		}
	}

	// on-screen joystick anchor and knob offset
	float joystickX = -1.0f;
	/**
	 * A negative joystickX means no joystick is anchored. doControlls anchors it at the first
	 * touch in the left half and sets it back to -1 when no touch drives it. joystickX2 and
	 * joystickY2 hold the knob offset that renderControls draws.
	 */
	float joystickY = -1.0f;
	float joystickX2 = -1.0f;
	float joystickY2 = -1.0f;
	
	
	/**
	 * Sets up the profile, input, audio preload, pools and textures, and leaves GameState at 2 so
	 * the following frames pump the sound loading. It is reached from GameState 1 in LogicLoop.
	 */
	public void init() {
		Globals.initGlobals();

		uisplash.initSplash();
		activePlayer = new PlayerProfile();
		activePlayer.loadSettings(PROFILEID);
		
		// Six cells hold scores up to 999999; setDigits keeps only the low six digits of a larger
		// value.
		scoreboard = new int[6];

		// A negative stored mode means none was saved yet. Mode 2 then becomes the default and is
		// written back to the profile at once.
		windowedModeID = activePlayer.storedWindowedModeID;
		if (windowedModeID<0) {
			windowedModeID=2;
			activePlayer.storedWindowedModeID = windowedModeID;
			activePlayer.saveSettings(PROFILEID);
		}


		GUI.initGui("uipcfont.png");
		
		GameInput.initGameInput();
		// The listener runs after each new gamepad mapping. It first lets the super call set the
		// mapping, then copies the profile's saved buttons over it, so saved choices win.
		GameInput.setListener(new GameInputGamepadListener() {
			@Override
			public void onNewGamepadMapping() {
				super.onNewGamepadMapping();

				// A controller1 entry below 0 means unset and leaves that mapping as it is.
				for (int i = 0; i < GameInput.boundButtons; i++) {
					if (activePlayer.controller1[i]>=0) {
						GameInput.gamepadConfig[0][i] = activePlayer.controller1[i];
					}
				}
			}
		});
		
		if (Globals.isIOS) {
			if (myMFIController != null) {
				myMFIController.linkController(GameInput.gamepads[0]);
			}

		}

		// The manager is only pumped later: state 2 calls manager.update() each frame and runs
		// Audio.initSounds once it reports done.
		Audio.preLoadassets(manager);
				
		// Volume and on/off flags come from the profile before any sound can play.
		Audio.MusicVolume = activePlayer.musicVolume;
		Audio.SoundVolume = activePlayer.soundVolume;
		Audio.useSFX = activePlayer.useSFX;
		Audio.useMusic = activePlayer.useMusic;
		
		// Copies the 11 key bindings, indices 0 to 10. A negative stored key means unset; it is
		// replaced with the default, which is also written into the profile's array.
		int a=-1;
		for(a=0;a<=10;a++)	{
			if (activePlayer.keyboardSettings[a]<0) {
				activePlayer.keyboardSettings[a] = GameInput.keyboardConfigDefaults[a];
			}
			GameInput.keyboardConfig[a] = activePlayer.keyboardSettings[a]; 
		}

				
		// Slots not filled here (12, 13, 26, 27) are loaded later by loadWorldGFX, initAnimation,
		// initTIP and initLevelSelect.
		sprites = new Texture[32];

		myPlayer = new Player();
		
		// Every pool slot gets an object up front, so the add methods reuse objects instead of
		// allocating. The counts start at 0 and scans stop at them, so a fresh object's deleted
		// flag is not read until its slot has been used.
		a = fxList.length-1;
		while(a>=0) {
			fxList[a] = new FX();
			a--;
		}

		a = monsterList.length-1;
		while(a>=0) {
			monsterList[a] = new Monster();
			a--;
		}
		
		a = bulletList.length-1;
		while(a>=0) {
			bulletList[a] = new Bullets();
			a--;
		}

		worldTicks = 0;
		GameState = 3;	// splash screen

		// The true argument asks libGDX to build mipmaps for each texture.
		imgJoystick = new Texture(Gdx.files.internal("joystick.png"),true);
		imgStatic = new Texture(Gdx.files.internal("ui_back.png"),true);
		// ui
		sprites[30] = new Texture(Gdx.files.internal("uigame.png"),true);

		// logo
		sprites[29] = new Texture(Gdx.files.internal("logo.png"),true);

		sprites[0] = new Texture(Gdx.files.internal("ship.png"),true); // player
		sprites[1] = new Texture(Gdx.files.internal("t01.png"),true);  // tiles and map
		sprites[2] = new Texture(Gdx.files.internal("p01.png"),true);  // parallax
		sprites[3] = new Texture(Gdx.files.internal("fx.png"),true);  // FX

		sprites[4] = new Texture(Gdx.files.internal("bs.png"),true);  // bullets ships
		sprites[7] = new Texture(Gdx.files.internal("m00.png"),true);

		sprites[5] = new Texture(Gdx.files.internal("m01.png"),true);
		sprites[6] = new Texture(Gdx.files.internal("m01b.png"),true);

		sprites[10] = new Texture(Gdx.files.internal("m03.png"),true);
		sprites[11] = new Texture(Gdx.files.internal("m03b.png"),true);
		
		sprites[14] = new Texture(Gdx.files.internal("ui_chars.png"),true);  // character avatars

		parallaxX = 0;
		
		GameState = 2;	// preload sounds
	}
	
	
	/**
	 * Runs one frame of a non-play screen chosen by GameState. A screen leaves by setting
	 * uiAlphaTarget to 0 and nextState, then acts on nextState on the frame the fade lands. "break
	 * mainLoop" leaves the whole switch right after a state change, so the old screen is not drawn
	 * over the new one on that frame.
	 */
	@Override
	public final void LogicLoop() {
		mainLoop:
		switch (GameState) {
			// init and set display mode
			case 1:
				init();
				int myID = fetchWindowMode(windowedModeID);
				setDisplayMode(windowedModes[myID][1],windowedModes[myID][2],false);
				break;
				
			// preload sounds
			case 2:
				// Clears to black and draws a 68 px bar frame. The fill is progress floored to
				// tenths times 6.4, so it grows in 6.4 px steps: 0.55 gives 5, which gives 32 px;
				// full load gives 64 px.
				Render.drawPaint(255, 0, 0, 0);
				Render.setAlpha(255);

				tx = (Render.width>>1) - 44;
				ty = (Render.height>>1) - 8;

				// show loading bar
				Render.dest.set(tx+8, ty, tx+8+68, ty+6);
				Render.src.set(203, 190, 271, 190+6);
				Render.drawBitmap(GUI.guiImage, false);

				percent = (int)(manager.getProgress() * 10);
				percent *= 6.4f;
				Render.dest.set(tx+10, ty+2, tx+10+(int)percent, ty+4);
				Render.src.set(205, 197, 205+(int)percent, 199);
				Render.drawBitmap(GUI.guiImage, false);

				// update() returns true once every queued asset is loaded. Only then are sounds
				// set up, the splash sound played, and the tick count reset for the splash.
				if (manager.update()) {
					Audio.initSounds(manager,true);
					Audio.playSound(Audio.FX_SPLASH);
					GameState = 3;
					worldTicks = 0;
				}
				break;
				
			// splash screen
			case 3:
				// Requiring worldTicks above 48 keeps the splash up for at least 49 ticks, even if
				// uisplash reports done earlier.
				uisplash.tickSplash(worldTicks);
				if (worldTicks>48 && uisplash.splashDone) {
					// mySocial may be absent; the menu then opens without a login.
					if (mySocial != null) {
						mySocial.initSocial();
						mySocial.loginSocial();
					}
					// InitMenu sets GameState 4 with MENU_MAIN, and the next line overrides that
					// with the start screen.
					InitMenu();
					menuMode = MENU_STARTSCREEN;
				}
				break;
			
			// TITLE MENU
			case 4:
				// Fades in and out by 24 per frame, clamped. The nextState switch runs once, on
				// the frame a fade-out passes its target: from 255 to 0 that is the 11th step,
				// where 15-24 = -9 is clamped to 0. Menu choices start a fade only when uiAlpha
				// already equals the target, so a second press during a fade does nothing.
				if (uiAlpha<uiAlphaTarget) {
					uiAlpha+=24;
					if (uiAlpha>uiAlphaTarget) {
						uiAlpha = uiAlphaTarget;
					}
				} else if (uiAlphaTarget<uiAlpha) {
					uiAlpha-=24;
					if (uiAlpha<uiAlphaTarget) {
						uiAlpha = uiAlphaTarget;

						switch (nextState) {
							case MENU_STARTSCREEN:
								menuMode = nextState;
								uiAlphaTarget = 255;
								break;

							case MENU_MAIN:
								menuMode = nextState;
								uiAlphaTarget = 255;
								break;

							case MENU_CREDITS:
								uiY=Render.height>>1;
								uiStatusY = 0;
								uiTargetY = 72;
								menuMode = nextState;
								uiAlphaTarget = 255;
								break;

							case MENU_CONTROLS:
								uiY=Render.height>>1;
								uiStatusY = 0;
								uiTargetY = 72;
								menuMode = nextState;
								menuOption = -1;
								uiAlphaTarget = 255;
								break;
								
							// A new game always starts at world 1. initLevelSelect(true) opens
							// world select, from which other unlocked worlds can be picked.
							case INITMAP:
								freeMenu();
								
								world = 1;
								level = 0;
								// set player score & stats to 0
								myPlayer.newGameInit();
								
								// check if player had an active level and power level
								getPlayerLevel();
								
								// start level select
								initLevelSelect(true);
								// Leaves the switch at once so the title screen is not drawn on
								// the frame world select takes over.
								break mainLoop;
						}

					}
				}
				drawBackground(true);
				paused=false;
				
				switch (menuMode) {
					case MENU_STARTSCREEN:
						// draw logo
						tx = (Render.width>>1)-56;
						ty = 52;
						Render.dest.set(tx, ty, tx + 113, ty + 52);
						Render.src.set(0, 44, 113, 44+52);
						bufferCanvas.drawBitmap(sprites[29], Render.src, Render.dest, myPaint);
						
						// draw avatars beneath logo
						renderAvatar(0, tx+16, ty+20, true); // Zablo
						renderAvatar(1, tx+44, ty+22, true); // limit breaker
						renderAvatar(2, tx+75, ty+20, true); // normal man
						
						
						tx = (Render.width>>1)-63;
						ty = 56;
						Render.dest.set(tx, ty, tx + 127, ty + 6);
						Render.src.set(0, 6, 127, 12);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

						
						Render.setAlpha(255);

						// Blinks the prompt: it shows for 16 of every 32 ticks.
						if (worldTicks%32<16) {
							// "touch to continue"
							tx = (Render.width>>1)-45;
							ty = 122;
							if (GameInput.isTouchscreen) {
								GUI.renderText("touch to continue", 0, GUI.textCenter, ty, 200, 0, 2);
							} else if (GameInput.isGamepad) {
								GUI.renderText("press ~0 to continue", 0, GUI.textCenter, ty, 200, 0, 2);
							} else {
								GUI.renderText("press ~4 to continue", 0, GUI.textCenter, ty, 200, 0, 2);
							}
						}
						// Clearing touchReleased consumes the tap, so the next screen does not
						// read the same release as a new press.
						if ((GameInput.touchReleased && GameInput.touchX>0 && GameInput.touchY>0) || GameInput.anyButtonX(true,true)) {
							GameInput.touchReleased = false;
							Audio.playSound(Audio.FX_HIT2);
							
							// The fade starts only when none is running; a press during a fade
							// still plays the sound.
							if (uiAlpha==uiAlphaTarget) {
								uiAlphaTarget = 0;
								nextState = MENU_MAIN;
							}
						}
						break;
						
					// MAIN MENU
					case MENU_MAIN:
						// switch classes?
						if (GameInput.anyLeftPressed(true, true)  || (GameInput.touchReleased && GameInput.touchY>52 && GameInput.touchY<104 && GameInput.touchX<100)) {
							GameInput.touchReleased = false;
							Audio.playSound(Audio.FX_HIT2);
							
							// Left/right input, or a tap in the band y 52 to 104 left of x 100 or
							// right of x 140, steps gameMode and clamps it to 0..2. Completion is
							// recalculated because it is counted per mode.
							myChizel.gameMode--;
							if (myChizel.gameMode<0) {
								myChizel.gameMode = 0;
							}
							
							calculateCompletion();
						} else if (GameInput.anyRightPressed(true, true) || (GameInput.touchReleased && GameInput.touchY>52 && GameInput.touchY<104 && GameInput.touchX>140)) {
							GameInput.touchReleased = false;
							Audio.playSound(Audio.FX_HIT2);

							myChizel.gameMode++;
							if (myChizel.gameMode>2) {
								myChizel.gameMode  = 2;
							}
							
							calculateCompletion();
						}
						
						// draw logo
						tx = (Render.width>>1)-56;
						ty = 52;
						Render.dest.set(tx, ty, tx + 113, ty + 52);
						Render.src.set(0, 44, 113, 44+52);
						bufferCanvas.drawBitmap(sprites[29], Render.src, Render.dest, myPaint);
						
						// draw avatars beneath logo
						renderAvatar(0, tx+16, ty+20, (myChizel.gameMode!=0)); // Zablo
						// Marker over the selected mode's avatar. Mode 0 needs no unlock, so its
						// avatar is never drawn black.
						if (myChizel.gameMode==0) {
							Render.dest.set(tx+20, ty, tx+20+15, ty+5);
							Render.src.set(113, 43, 128, 48);
							bufferCanvas.drawBitmap(sprites[29], Render.src, Render.dest, myPaint);
						}
						// The tap box spans the avatar's 24 px width and runs from the logo top to
						// 44 px below it. Choosing a mode also resets gameType to 0.
						if (myChizel.gameMode!=0 && GameInput.touchReleased && (GameInput.touchX>=tx+16) && (GameInput.touchY>ty) && (GameInput.touchX<=tx+40) && (GameInput.touchY<=ty+20+24)) {
							GameInput.touchReleased = false;
							myChizel.gameMode = 0;
							myChizel.gameType = 0;
							Audio.playSound(Audio.FX_HIT2);
							calculateCompletion();
						}
						

						// Mode 1 stays locked, with a black avatar and no tap box, until
						// easyStar[3] (world 1, level 3) is completed in mode 0. initCompleted
						// flags the unlock at that same level.
						if (activePlayer.easyStar[3]<2) {
							renderBlackAvatar(1, tx+44, ty+22); // limit breaker
							
							if (myChizel.gameMode==1) {
								Render.dest.set(tx+44, ty, tx+44+17+7, ty+5);
								Render.src.set(113, 63, 136, 68);
								bufferCanvas.drawBitmap(sprites[29], Render.src, Render.dest, myPaint);
							}

						} else {
							renderAvatar(1, tx+44, ty+22, (myChizel.gameMode!=1)); // limit breaker

							if (myChizel.gameMode==1) {
								Render.dest.set(tx+45, ty, tx+45+17+6, ty+5);
								Render.src.set(113, 53, 136, 58);
								bufferCanvas.drawBitmap(sprites[29], Render.src, Render.dest, myPaint);
							}
							
							if (myChizel.gameMode!=1 && GameInput.touchReleased && (GameInput.touchX>=tx+44) && (GameInput.touchY>ty) && (GameInput.touchX<=tx+44+24) && (GameInput.touchY<=ty+20+24)) {
								GameInput.touchReleased = false;
								myChizel.gameMode = 1;
								myChizel.gameType = 0;
								Audio.playSound(Audio.FX_HIT2);
								calculateCompletion();
							}
						}

						// Mode 2 unlocks once normalStar for world 1's boss level, index
						// checkpoints[0][0] = 7, is completed.
						if (activePlayer.normalStar[checkpoints[0][0]]<2) {
							renderBlackAvatar(2, tx+75, ty+20); //normal man
							if (myChizel.gameMode==2) {
								Render.dest.set(tx+75, ty, tx+75+17+6, ty+5);
								Render.src.set(113, 63, 136, 68);
								bufferCanvas.drawBitmap(sprites[29], Render.src, Render.dest, myPaint);
							}

						} else {
							renderAvatar(2, tx+75, ty+20, (myChizel.gameMode!=2)); //normal man
							
							if (myChizel.gameMode==2) {
								Render.dest.set(tx+75+4, ty, tx+75+4+15, ty+5);
								Render.src.set(113, 78, 128, 83);
								bufferCanvas.drawBitmap(sprites[29], Render.src, Render.dest, myPaint);
							}
							if (myChizel.gameMode!=2 && GameInput.touchReleased && (GameInput.touchX>=tx+75) && (GameInput.touchY>ty) && (GameInput.touchX<=tx+75+24) && (GameInput.touchY<=ty+20+24)) {
								GameInput.touchReleased = false;
								myChizel.gameMode = 2;
								myChizel.gameType = 0;
								Audio.playSound(Audio.FX_HIT2);
								calculateCompletion();
							}
						}

						// draw arrows
						ty = 73;
						// The left arrow shows only when a lower mode exists and the right one
						// only when a higher one does. Each has a faint copy drawn 33 px lower.
						if (myChizel.gameMode!=0) {
							tx = (Render.width>>1)-70;
							Render.dest.set(tx, ty, tx + 8, ty + 8);
							Render.src.set(59, 12, 67, 20);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

							Render.setAlpha(40);
							Render.dest.set(tx, ty+24+9, tx + 8, ty+24+9+8);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
							Render.setAlpha(255);
						}
						if (myChizel.gameMode<2) {
							tx = (Render.width>>1)+70;
							Render.dest.set(tx, ty, tx + 8, ty + 8);
							Render.src.set(67, 12, 75, 20);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
							
							Render.setAlpha(40);
							Render.dest.set(tx, ty+24+9, tx + 8, ty+24+9+8);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
							Render.setAlpha(255);
						}


						// Begin is offered only for a mode that is unlocked, using the same star
						// tests as the avatar drawing above.
						if ((myChizel.gameMode==0) ||
							(myChizel.gameMode==1 && activePlayer.easyStar[3]>1) ||
							(myChizel.gameMode==2 && activePlayer.normalStar[checkpoints[0][0]]>1)) {
							
							// draw begin button
							if (GameInput.isTouchscreen) {
								Render.setAlpha(uiAlpha);
								
								tx = (Render.width>>1)-43/2;
								ty = 116;
								Render.dest.set(tx, ty, tx + 43, ty + 8);
								Render.src.set(16, 12, 16+43, 20);
								bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
							}

							// The touch box reaches from 8 px above the 8 px button to 8 px below
							// it. The X-button test has no position check.
							if ((GameInput.touchReleased && (GameInput.touchX>=tx) && (GameInput.touchY>=ty-8) && (GameInput.touchX<=tx+43) && (GameInput.touchY<=ty+16)) || GameInput.anyButtonX(true, true)) {
								GameInput.touchReleased = false;
								Audio.playSound(Audio.FX_HIT2);
								
								if (uiAlpha==uiAlphaTarget) {
									uiAlphaTarget = 0;
									nextState = INITMAP;
								}
							}
							Render.setAlpha(255);
						}
						
						
						// Leaving a page sets gameMode to -1. That hides this block and Begin, and
						// marks no avatar; the next left press clamps -2 to 0, and a right press
						// gives 0.
						if (myChizel.gameMode>=0) {
													
							Render.setAlpha(uiAlpha);

							// percentage
							tx = (Render.width>>1)-28;
							ty = 108;
							// Moves the number right by 2 px per missing digit: 100 starts at
							// width/2-28, 42 at -26, and 7 at -24.
							if (percent<100)	{
								tx+=2;
							}
							if (percent<10) {
								tx+=2;
							}
							boolean foundFirst = false;
							// Draws the last three digit cells, 3 px glyphs 4 px apart, with
							// leading zeros skipped. The final cell always draws, so 0 shows as
							// "0".
							for (int m=(scoreboard.length-3); m<scoreboard.length; m++) {
								if (foundFirst || scoreboard[m]!=0 || m==scoreboard.length-1) {
									foundFirst = true;
									Render.dest.set(tx, ty, tx + 3, ty + 5);
									Render.src.set(136+(scoreboard[m]*3), 32, 136+(scoreboard[m]*3)+3, 37);
									bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
									tx+=4;
								}
							}
						
							// draw %
							Render.dest.set(tx, ty, tx + 3, ty + 5);
							Render.src.set(166, 32, 166+3, 37);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
						
							tx+=8;
							
							Render.dest.set(tx, ty, tx + 35, ty + 5);
							Render.src.set(113,73, 148, 78);
							bufferCanvas.drawBitmap(sprites[29], Render.src, Render.dest, myPaint);
							
							Render.setAlpha(255);
						}

						Render.setAlpha(255);

						// do controls
						tx = Render.width - 8;
						ty = Render.height - 24;
						if (GameInput.isTouchscreen) {
							// Right-aligns the label 8 px from the edge using its measured width;
							// tx then marks the label's left edge for the tap test below.
							tx -= GUI.calculateWidth("options", 2);
							GUI.renderText("options", 0, tx , ty, 200, 0, 2);
						} else if (GameInput.isGamepad) {
							tx -= GUI.calculateWidth("~3 : options", 2);
							GUI.renderText("~3 : options", 0, tx , ty, 200, 0, 2);
						} else {
							tx -= GUI.calculateWidth("}o : options", 2);
							GUI.renderText("}o : options", 0, tx , ty, 200, 0, 2);
						}

						// The O key matches the "}o : options" label.
						if ((GameInput.lastKeyCode==Input.Keys.O) ||
							(GameInput.gamepads[0].buttonPressed[ GameInput.gpButtonY ] && !GameInput.gamepads[0].buttonLocked[ GameInput.gpButtonY ]) ||
							(GameInput.touchX>=tx && GameInput.touchY>=ty && GameInput.touchReleased) ) {
							// Locking Y makes the test above ignore the still-held button.
							if (GameInput.isGamepad) {
								GameInput.gamepads[0].buttonLocked[ GameInput.gpButtonY ] = true;
							}
							GameInput.touchReleased = false;
							GameState = INSETTINGS;
						}

						break;

					// Text lines move apart by one px per frame around the screen middle until the
					// offset reaches 72. The upper block moves up by the offset, and its faint
					// copy moves down by the same amount.
					case MENU_CREDITS:		
						uiY=Render.height>>1;
						uiY=Render.height>>1;

						if (uiStatusY<uiTargetY) {
							uiStatusY++;
						}
						
						tx = (Render.width>>1)-30;
						ty = uiY - uiStatusY;
						Render.dest.set(tx, ty, tx+60, ty+6);
						Render.src.set(0, 101, 60, 101+6);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
						
						tx = (Render.width>>1)-48;
						ty = uiY - (uiStatusY-8);
						Render.dest.set(tx, ty, tx+95, ty+6);
						Render.src.set(63, 101, 63+95, 101+6);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

						tx = (Render.width>>1)-20;
						ty = uiY - (uiStatusY-26);
						Render.dest.set(tx, ty, tx+39, ty+6);
						Render.src.set(0, 107, 39, 107+6);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

						tx = (Render.width>>1)-53;
						ty = uiY - (uiStatusY-34);
						Render.dest.set(tx, ty, tx+106, ty+6);
						Render.src.set(39, 107, 39+106, 107+6);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

						Render.setAlpha(40);
						tx = (Render.width>>1)-30;
						ty = uiY + uiStatusY;
						Render.dest.set(tx, ty, tx+60, ty+6);
						Render.src.set(0, 113, 60, 113+6);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
						
						tx = (Render.width>>1)-48;
						ty = uiY + (uiStatusY-8);
						Render.dest.set(tx, ty, tx+95, ty+6);
						Render.src.set(63, 113, 63+95, 113+6);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

						tx = (Render.width>>1)-20;
						ty = uiY + (uiStatusY-26);
						Render.dest.set(tx, ty, tx+39, ty+6);
						Render.src.set(0, 119, 39, 119+6);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

						tx = (Render.width>>1)-53;
						ty = uiY + (uiStatusY-34);
						Render.dest.set(tx, ty, tx+106, ty+6);
						Render.src.set(39, 119, 39+106, 119+6);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

						Render.setAlpha(255);
						tx=0;
						ty = Render.height-8;
						Render.dest.set(tx, ty, tx+36, ty+8);
						Render.src.set(104, 70, 140, 78);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

						// Only a tap on the 36 px back button leaves here; keys and pads are
						// handled by the shared back check after this switch.
						if (GameInput.touchReleased && GameInput.touchX>=tx && GameInput.touchX<=tx+36 && GameInput.touchY>=ty) {
							GameInput.touchReleased = false;
							Audio.playSound(Audio.FX_HIT2);
							uiAlphaTarget = 0;
							nextState = MENU_MAIN;
							myChizel.gameMode = -1;
						}
						
						break;
						
					// controlScheme 0 shows the two draggable sticks and their help text, 1 a
					// different help text. The arrows step between the two schemes, and "next"
					// saves the profile.
					case MENU_CONTROLS:
						Render.setAlpha(uiAlpha);

						ty = 16;
						if (activePlayer.controlScheme==0) {
							tx = (Render.width>>1)-40;
							Render.dest.set(tx, ty, tx + 80, ty + 6);
							Render.src.set(0, 145, 80, 145+6);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
	
							tx = (Render.width>>1)-83;
							ty += 40;
							Render.dest.set(tx, ty, tx + 166, ty + 6);
							Render.src.set(0, 125, 166, 125+6);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
	
							tx = (Render.width>>1)-68;
							ty += 6;
							Render.dest.set(tx, ty, tx + 136, ty + 6);
							Render.src.set(0, 131, 136, 131+6);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
						} else {
							tx = (Render.width>>1)-45;
							Render.dest.set(tx, ty, tx + 90, ty + 6);
							Render.src.set(0, 151, 90, 151+6);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
	
							tx = (Render.width>>1)-68;
							ty += 40;
							Render.dest.set(tx, ty, tx + 137, ty + 6);
							Render.src.set(0, 137, 137, 137+6);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
						}
						
						
						if (activePlayer.controlScheme>0) {
							tx = (Render.width>>1) - 56;
							ty = 16;
							Render.dest.set(tx, ty, tx + 8, ty + 8);
							Render.src.set(59, 12, 67, 20);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
	
							if (GameInput.touchReleased && (GameInput.touchX>=tx-10) && (GameInput.touchY>=ty-4) && (GameInput.touchX<=tx+10) && (GameInput.touchY<=ty+8)) {
								GameInput.touchReleased = false;
								
								Audio.playSound(Audio.FX_HIT2);
								activePlayer.controlScheme--;
							}
						}
						
						if (activePlayer.controlScheme<1) {
							tx = (Render.width>>1) + 51;
							ty = 16;
							Render.dest.set(tx, ty, tx + 8, ty + 8);
							Render.src.set(67, 12, 75, 20);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

							if (GameInput.touchReleased && (GameInput.touchX>=tx-10) && (GameInput.touchY>=ty-4) && (GameInput.touchX<=tx+10) && (GameInput.touchY<=ty+8)) {
								GameInput.touchReleased = false;
								
								Audio.playSound(Audio.FX_HIT2);
								activePlayer.controlScheme++;
							}
						}
						
						//"next"
						tx = (Render.width>>1) - 9;
						ty = (Render.height>>1) + 16;
						Render.dest.set(tx, ty, tx + 18, ty + 6);
						Render.src.set(93, 12, 111, 18);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

						if (GameInput.touchReleased && (GameInput.touchX>=tx-10) && (GameInput.touchY>=ty-4) && (GameInput.touchX<=tx+10) && (GameInput.touchY<=ty+8)) {
							GameInput.touchReleased = false;
							Audio.playSound(Audio.FX_HIT2);
							uiAlphaTarget = 0;
							nextState = MENU_MAIN;
							myChizel.gameMode = -1;
							activePlayer.saveSettings(PROFILEID);
						}

						Render.setAlpha(255);

						// A release ends any drag. While a touch is held with a stick picked, the
						// stick follows the finger minus the grab offset kept in stickX[5] and
						// stickY[5], clamped so its 30 px box stays on screen.
						if (activePlayer.controlScheme==0) {
							if (GameInput.touchReleased) {
								menuOption = -1;
							} else {
								// update stick
								if (menuOption>=0) {
									// adjust offset touches for resolution display
									ty = (int)((100.f/Render.height*GameInput.mTouchY[0]) * 1.6f);
									if ((Render.width>>1)>285) {
										tx = (int)((100.f/Render.width*GameInput.mTouchX[0]) * 2.85f);
									} else {
										tx = (int)((Render.width / 2f) / 100.f * (100.f/Render.width*GameInput.mTouchX[0]));
									}

									// Subtracting the grab offset keeps the point under the finger
									// fixed, instead of snapping the stick's corner to it.
									activePlayer.stickX[ menuOption ] = tx - activePlayer.stickX[ 5 ];
									activePlayer.stickY[ menuOption ] = ty - activePlayer.stickY[ 5 ];
									
									if (activePlayer.stickX[ menuOption ]<0) { activePlayer.stickX[ menuOption ] = 0; }

									if (activePlayer.stickY[ menuOption ]<0) { activePlayer.stickY[ menuOption ] = 0; }

									if (activePlayer.stickX[ menuOption ]>Render.width-30) { activePlayer.stickX[ menuOption ] = Render.width-30; }
									if (activePlayer.stickY[ menuOption ]>Render.height-30) { activePlayer.stickY[ menuOption ] = Render.height-30; }

								}
							}

							// Runs a = 1, then 0, drawing each stick. With no stick picked, a
							// touch inside one's 30 px box picks it and stores where inside the
							// box it was grabbed.
							for(int a=2;--a>=0;) {
								tx = activePlayer.stickX[a];
								ty = activePlayer.stickY[a];

								Render.dest.set(tx, ty, tx+30, ty+30);
								switch (a) {
									case 0:
										Render.src.set(0, 0, 30, 30);
										break;
	
									case 1:
										Render.src.set(30, 0, 60, 30);
										break;
	
								}
								bufferCanvas.drawBitmap(imgJoystick, Render.src, Render.dest, myPaint);

								// fix for coords and resolutions
								tytouch = (int)((100.f/Render.height*GameInput.mTouchY[0]) * 1.6f);
								if ((Render.width>>1)>285) {
									txtouch = (int)((100.f/Render.width*GameInput.mTouchX[0]) * 2.85f);
								} else {
									txtouch = (int)((Render.width / 2f) / 100.f * (100.f/Render.width*GameInput.mTouchX[0]));
								}

								if (menuOption<0) {
									if (txtouch>=tx && txtouch<tx+30 && tytouch>=ty && tytouch<=ty+30) {
										menuOption = a;
										GameInput.touchReleased = false;
										
										activePlayer.stickX[ 5 ] = txtouch - tx;
										activePlayer.stickY[ 5 ] = tytouch - ty;
									}
								}
							}
						}
						break;
				}
				
				// Back is honoured only when no fade runs. From MENU_MAIN it fades to the start
				// screen, from the start screen it exits the app except on iOS, and from any other
				// page it fades to MENU_MAIN.
				if (uiAlpha==uiAlphaTarget && GameInput.anyBackPressed(true, true)) {
					if (menuMode==MENU_MAIN || menuMode==MENU_STARTSCREEN) {
						if (menuMode==MENU_MAIN) {
							uiAlphaTarget = 0;
							nextState = MENU_STARTSCREEN;
							myChizel.gameMode = -1;
						} else {
							// actual exit
							if (!Globals.isIOS) {
								Gdx.app.exit();
							}
						}
					} else {
						uiAlphaTarget = 0;
						nextState = MENU_MAIN;
						myChizel.gameMode = -1;
					}
				}

				break;
				
			// LEVEL INIT
			case INITMAP:
				// Entered from level select, from results retry or next via INITMAP, and after a
				// death. It reloads the current world and level from its first checkpoint, then
				// starts the timer and music. GameState 6 is the play state that renderScene tests
				// before drawing the HUD.
				paused=false;
				
				destroyMap();
				loadWorldMap(true);
				
				gameStart = System.currentTimeMillis();
				
				GameState = 6;	// in play
				unlockedSomething = false;
				
				uiStatusY = -64;
				uiStatusTargetY = 0;
				Audio.playBackgroundMusic(80, 0);
				// Snapshot that retry on the results screen restores.
				prelevelscore = myPlayer.score;
				
				// world specific init for level
				switch (world) {
					case 1:
						switch(level) {
							default:
								break;
						}
						break;
					
					case 2:
						switch(level) {
							default:
								break;
						}
						break;
				}
				break;

			// PAUSE MENU
			case INPAUSE:
				// Redraws the frozen scene each frame with paused set, so the update loops skip
				// movement, then lays the menu over it. menuSelectedItem2 is reset before the
				// three options are listed each frame, and handleMenuSelection then reads input
				// for them.
				paused = true;
				renderScene();

				tx = (Render.width>>1) - 24;
				ty = (Render.height>>1) - 14;
				Render.dest.set(tx, ty, tx + 48, ty + 6);
				Render.src.set(122, 84, 170, 84+6);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

				GUI.menuSelectedItem2 = 0;

				tx = 20;
				ty += 20;
				GUI.renderMenuOptionThin("Continue", tx, ty, new GUIListener() {
					@Override
					public void onSelected() {
						// Restarting gameStart keeps the paused time out of playTime. Music
						// restarts because initPauseMenu stopped it.
						Audio.playSound(Audio.FX_HIT2);
						GameState = 6;
						paused = false;
						gameStart = System.currentTimeMillis();
						
						Audio.getMusic(world);
						Audio.playBackgroundMusic(80, 0);

					}
				});
				ty += 20;
				GUI.renderMenuOptionThin("Settings", tx, ty, new GUIListener() {
					@Override
					public void onSelected() {
						// Changing uiAlpha here does not touch the game state; it only affects how
						// the settings screen fades.
						Audio.playSound(Audio.FX_HIT2);
						// Settings draw at the menu alpha, which the level start left faded out.
						uiAlpha = 255;
						GameState = INSETTINGS;
					}
				});
				
				ty += 20;
				GUI.renderMenuOptionThin("Quit game", tx, ty, new GUIListener() {
					@Override
					public void onSelected() {
						Audio.playSound(Audio.FX_HIT2);
						
						// Returns to level select for the same world; initLevelSelect starts the
						// slide and fade again and reloads the map.
						initLevelSelect(false);
					}
				});
				
				GUI.handleMenuSelection();

				break;

			case INLEVELCOMPLETE:
				// Fades by 16 per frame. When a fade-out ends, INITMAP continues straight into
				// nextLevel without passing through the INITMAP state, and INLEVELSELECT moves on
				// to the next world.
				if (uiAlpha<uiAlphaTarget) {
					uiAlpha+=16;
					if (uiAlpha>=uiAlphaTarget) {						
						uiAlpha = uiAlphaTarget;
					}
				} else if (uiAlphaTarget<uiAlpha) {
					uiAlpha-=16;
					if (uiAlpha<uiAlphaTarget) {
						uiAlpha = uiAlphaTarget;

						switch (nextState) {
							case INITMAP:
								// Per-level counters are reset by hand here because the INITMAP
								// state, which would start a fresh level, is skipped.
								myChizel.worldX = 1920;

								myPlayer.kills = 0;								
								myPlayer.shots = 0;
								myPlayer.shotsHit = 0;
								
								myPlayer.xIncrease = 0;
								myPlayer.blockMovement = false;
								bossDone = false;
								
								// tempTotal holds the score plus this level's bonuses from
								// initCompleted, or the pre-level score if retry was chosen.
								myPlayer.score = myPlayer.tempTotal;
								prelevelscore = myPlayer.score;

								// Saves the mode's power so getPlayerLevel can restore it when a
								// game starts.
								switch (myChizel.gameMode) {
									case 0:
										activePlayer.levelEasy = myPlayer.power;
										activePlayer.powerEasy = myPlayer.powerBar;
										break;
										
									case 1:
										activePlayer.levelNormal = myPlayer.power;
										activePlayer.powerNormal = myPlayer.powerBar;
										break;
										
									case 2:
										activePlayer.levelHard = myPlayer.power;
										activePlayer.powerHard = myPlayer.powerBar;
										break;
								}
								
								activePlayer.saveSettings(PROFILEID);

								// GameState is set to 6 first; InitUnlock then overrides it with
								// the unlock screen, and nextState 6 makes that screen load the
								// map when it ends.
								GameState = 6;
								if (unlockedSomething) {
									InitUnlock();
									nextState = 6;
								} else {
									// The false argument keeps the player instead of
									// re-initialising them, and shows the checkpoint message and
									// sound instead of "get ready".
									loadWorldMap(false);
									// Boss sheets load only now, because loadWorldMap has just set
									// inBossBattle for the new level.
									if (inBossBattle) {
										loadWorldGFX();
									}
								}
								

								// Tip 0 plays on reaching world 1, level 1 in mode 0. initTIP
								// stores 6 in menuMode, so the tip returns to play.
								if (world==1 && level==1 && myChizel.gameMode==0) {
									initTIP(0);
								}

								break;

							case INLEVELSELECT:							
								Audio.stopBackgroundMusic();

								// Going past MAXWORLD plays the ending tip 10, which returns to
								// the title menu.
								world++;
								level = 0;
								if (world>MAXWORLD) {
									initTIP(10);
								} else {
									if (unlockedSomething) {
										InitUnlock();
										nextState = INWORLDSELECT;
									} else {
										initLevelSelect(true);
									}
								}
								break;
						}
					}
				}
				
				// Behind the results, the world keeps scrolling and the player is steered: down
				// while y is below mid+4, up while above mid+20, otherwise pinned at mid+4. It
				// also moves right while closer than width/2-62 to the view's left edge.
				myChizel.update();
				parallaxX += myChizel.worldSpeed;
				if ((parallaxX>>4)>480) {
					parallaxX -= 7680;
				}

				// move player to center
				myPlayer.downPressed = false;
				myPlayer.upPressed = false;
				myPlayer.leftPressed = false;
				myPlayer.rightPressed = false;

				if (myPlayer.y<(Render.height>>1)+4) {
					myPlayer.downPressed = true;
				} else 
				if (myPlayer.y>(Render.height>>1)+20) {
					myPlayer.upPressed = true;
				} else {
					myPlayer.y = (Render.height>>1)+4;
					// yFloat is set to y shifted left by 4 so it matches the pinned y.
					myPlayer.yFloat = (myPlayer.y<<4);
				}

				tx = (((Render.width>>1)-62));
				if (myPlayer.x-myChizel.worldX<tx) {
					myPlayer.rightPressed = true;
				}

				myPlayer.update(myChizel);

				fxUpdate();

				renderParallax();
				myPlayer.Paint(sprites[0], myChizel.worldX);
				fxRender();

				// Draw dashboard
				Render.setAlpha(uiAlpha);

				// Results panel drawn at uiAlpha. Each number fills six 8 px cells with leading
				// zeros skipped.
				tx = (Render.width>>1) - 16;
				ty = 10;
				Render.dest.set(tx, ty, tx + 32, ty + 6);
				Render.src.set(0, 20, 32, 20+6);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

				tx = (Render.width>>1) - 36;
				ty += 7;
				Render.dest.set(tx, ty, tx + 71, ty + 6);
				Render.src.set(33, 20, 33+71, 20+6);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
			
				tx = (Render.width>>1)-62;
				ty += 20;
				Render.dest.set(tx, ty, tx+39, ty+6);
				Render.src.set(97, 32, 97+39, 32+6);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

				tx = (Render.width>>1)+70;
				// The first of six 8 px cells sits at width/2+70-40, so the row ends at
				// width/2+78.
				tx = tx - ((scoreboard.length-1)<<3);
				
				setDigits(myPlayer.score, scoreboard);
				
				boolean foundFirst = false;
				for (int m=0; m<scoreboard.length; m++) {
					if (foundFirst || scoreboard[m]!=0 || m==scoreboard.length-1) {
						foundFirst = true;
						Render.dest.set(tx, ty, tx + 8, ty + 6);
						Render.src.set(scoreboard[m]*8, 0, (scoreboard[m]*8)+8, 6);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
					}
					tx+=8;
				}
				
				// Boss levels show no accuracy or kill rows; ty skips their 20 px so the total
				// line stays in the same place.
				if (!inBossBattle) {
					ty+=10;
					tx = (Render.width>>1)-70-28;

					// Accuracy in percent. Only the hundreds cell drops a leading zero, so 5 draws
					// "05" and 100 draws "100"; a value above 99 moves the row 8 px left.
					percent = 100.f/myPlayer.shots*myPlayer.shotsHit;
					if (percent>99) {
						tx-=8;
					}

					setDigits((int)percent, scoreboard);
					
					for (int m=scoreboard.length-3; m<scoreboard.length; m++) {
						if (scoreboard[m]!=0 || m>scoreboard.length-3) {
							Render.dest.set(tx, ty, tx + 8, ty + 6);
							Render.src.set((scoreboard[m]*8), 0, (scoreboard[m]*8)+8, 6);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
						}
						tx+=8;
					}			
					Render.dest.set(tx, ty, tx + 6, ty + 6);
					Render.src.set(80, 0, 80+6, 6);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
	
					tx = (Render.width>>1)-70+8;
					Render.dest.set(tx, ty, tx + 61, ty + 6);
					Render.src.set(0, 38, 61, 38+6);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
	
	
	
					tx = (Render.width>>1)+70;
					tx = tx - ((scoreboard.length-1)<<3);
					// Right column: the whole accuracy percentage times 100.
					setDigits((int)percent*100, scoreboard);
					foundFirst = false;
					for (int m=0; m<scoreboard.length; m++) {
						if (foundFirst || scoreboard[m]!=0 || m==scoreboard.length-1) {
							foundFirst = true;
							Render.dest.set(tx, ty, tx + 8, ty + 6);
							Render.src.set(scoreboard[m]*8, 0, (scoreboard[m]*8)+8, 6);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
						}
						tx+=8;
					}


					ty+=10;
					tx = (Render.width>>1)-70-28;
					// Kill percentage of myChizel.killables, drawn like accuracy. Its right column
					// is the whole percentage times 10.
					percent = 100.f/myChizel.killables*myPlayer.kills;
					if (percent>99) {
						tx-=8;
					}
					setDigits((int)percent, scoreboard);
					
					for (int m=scoreboard.length-3; m<scoreboard.length; m++) {
						if (scoreboard[m]!=0 || m>scoreboard.length-3) {
							Render.dest.set(tx, ty, tx + 8, ty + 6);
							Render.src.set((scoreboard[m]*8), 0, (scoreboard[m]*8)+8, 6);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
						}
						tx+=8;
					}					

					Render.dest.set(tx, ty, tx + 6, ty + 6);
					Render.src.set(80, 0, 80+6, 6);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
	
	
					tx = (Render.width>>1)-70+8;
					Render.dest.set(tx, ty, tx + 40, ty + 6);
					Render.src.set(0, 26, 40, 26+6);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
	
					tx = (Render.width>>1)+70;
					tx = tx - ((scoreboard.length-1)<<3);
					setDigits((int)percent*10, scoreboard);
					foundFirst = false;
					for (int m=0; m<scoreboard.length; m++) {
						if (foundFirst || scoreboard[m]!=0 || m==scoreboard.length-1) {
							foundFirst = true;
							Render.dest.set(tx, ty, tx + 8, ty + 6);
							Render.src.set(scoreboard[m]*8, 0, (scoreboard[m]*8)+8, 6);
							bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
						}
						tx+=8;
					}
					
				} else {
					ty+=20;
				}
				

				// Divider made from two 64 px pieces and a 12 px end, followed by the banked
				// total.
				ty+=10;
				tx = (Render.width>>1)-62;
				Render.src.set(102, 2, 166, 4);
				Render.dest.set(tx, ty, tx+64, ty+2);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				tx+=63;
				Render.dest.set(tx, ty, tx+64, ty+2);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				tx+=63;
				Render.dest.set(tx, ty, tx+12, ty+2);
				Render.src.set(154, 2, 154+12, 4);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

				ty+=4;
				tx = (Render.width>>1)+70;
				tx = tx - ((scoreboard.length-1)<<3);
				setDigits(myPlayer.tempTotal, scoreboard);
				foundFirst = false;
				for (int m=0; m<scoreboard.length; m++) {
					if (foundFirst || scoreboard[m]!=0 || m==scoreboard.length-1) {
						foundFirst = true;
						Render.dest.set(tx, ty, tx + 8, ty + 6);
						Render.src.set(scoreboard[m]*8, 0, (scoreboard[m]*8)+8, 6);
						bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
					}
					tx+=8;
				}

				// One star each for easy, normal and hard, lit (source x 85) when that mode has
				// this level at 2.
				tx = (Render.width>>1)-70+8;
				if (activePlayer.easyStar[level+((world-1)*10)]>1) {
					Render.src.set(85, 0, 85+8, 6);
				} else {
					Render.src.set(93, 0, 93+8, 6);
				}
				Render.dest.set(tx, ty, tx + 8, ty + 6);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				tx+=9;

				if (activePlayer.normalStar[level+((world-1)*10)]>1) {
					Render.src.set(85, 0, 85+8, 6);
				} else {
					Render.src.set(93, 0, 93+8, 6);
				}
				Render.dest.set(tx, ty, tx + 8, ty + 6);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				tx+=9;

				if (activePlayer.hardStar[level+((world-1)*10)]>1) {
					Render.src.set(85, 0, 85+8, 6);
				} else {
					Render.src.set(93, 0, 93+8, 6);
				}
				Render.dest.set(tx, ty, tx + 8, ty + 6);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				tx+=9;

				
				
				
				Render.setAlpha(255);

				// Retry and next appear only after the fade-in. Retry drops this level's bonus by
				// putting tempTotal back to the pre-level score.
				if (uiAlpha==uiAlphaTarget) {
					tx = 0;
					ty = Render.height - 8;
					Render.dest.set(tx, ty, tx + 52, ty + 8);
					Render.src.set(0, 70, 52, 78);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

					if (GameInput.touchReleased && GameInput.touchX>=tx && GameInput.touchX<=tx+52 && GameInput.touchY>=ty-16 && GameInput.touchY<=ty+16) {
						GameInput.touchReleased = false;
						Audio.playSound(Audio.FX_HIT2);
						myPlayer.tempTotal = prelevelscore;
						nextState = INITMAP;
						uiAlphaTarget = 0;
					}

					tx = Render.width - 52;
					ty = Render.height - 8;
					Render.dest.set(tx, ty, tx + 52, ty + 8);
					Render.src.set(52, 70, 52+52, 78);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

					if (GameInput.touchReleased && GameInput.touchX>=tx && GameInput.touchX<=tx+52 && GameInput.touchY>=ty-16 && GameInput.touchY<=ty+16) {
						GameInput.touchReleased = false;
						Audio.playSound(Audio.FX_HIT2);
						// 999 is set when the boss level ends, so "next" then leads to
						// INLEVELSELECT, which advances the world.
						if (nextLevel==999) {
							nextState = myCanvas.INLEVELSELECT;
						} else {
							level = nextLevel;
							nextState = myCanvas.INITMAP;
						}
						uiAlphaTarget = 0;
					}



					// The left and right keys do the same as the two buttons, without playing a
					// sound.
					if (GameInput.anyLeftPressed(true, true)) {
						myPlayer.tempTotal = prelevelscore;
						nextState = INITMAP;
						uiAlphaTarget = 0;
					}

					if (GameInput.anyRightPressed(true, true)) {
						if (nextLevel==999) {
							nextState = myCanvas.INLEVELSELECT;
						} else {
							level = nextLevel;
							nextState = myCanvas.INITMAP;
						}
						uiAlphaTarget = 0;
					}

				}
				
				break;
			
			case INWORLDSELECT:
				if (worldTicks%2==0) {
					// On even ticks, uiY2 moves up by half the remaining gap and snaps once within
					// 1 px: 0, 20, 30, 35, 37, 38, 39, then 40. Moving down, it halves and snaps
					// to the target once below target+2: 40, 20, 10, 5, 2, 1, then 0.
					if (uiY2<uiTargetY) {
						uiY2 += ((uiTargetY-uiY2)>>1);
						
						if (uiY2>=uiTargetY-1) {
							uiY2 = uiTargetY;
						}

					} else if (uiY2>uiTargetY) {
						uiY2 >>= 1;
						
						if (uiY2<uiTargetY+2) {
							uiY2 = uiTargetY;
							// When a slide-out lands with no fade-out pending, the newly chosen
							// world's map is loaded, level goes to 0, its intro dialogue restarts
							// and the slide-in begins.
							if (uiAlphaTarget!=0) {
								loadWorldMap(true);

								level = 0;
								initAnimation();
							
								uiY = -Render.width;
								uiTargetY = 40;
							}
						}

					}
				}

				drawBackground(false);

				if (uiAlpha<uiAlphaTarget) {
					uiAlpha+=16;
					if (uiAlpha>uiAlphaTarget) {
						uiAlpha = uiAlphaTarget;
					}
				} else {
					// This branch also runs when uiAlpha equals the target: it dips by 16 and is
					// clamped straight back. So nextState is checked every frame at rest, and it
					// stays -1 until a choice sets the target to 0.
					uiAlpha-=16;
					if (uiAlpha<uiAlphaTarget) {
						uiAlpha = uiAlphaTarget;
						// alphatarget reached..

						switch(nextState) {
							case INLEVELSELECT:
								// Level select does not draw the dialogue sheet, so slot 26 is
								// freed before it opens.
								freeSprite(26);
								initLevelSelect(false);
								break mainLoop;
								
							case INITMAP:
								parallaxX=0;
								GameState = INITMAP;
								Audio.getMusic(world);								
								break;
						}
					}
				}

				uiReady = (uiAlpha==uiAlphaTarget && uiY2==uiTargetY);

				// Down, or a tap in the top 75 px, zeroes animDelay so fetchAnimation moves to the
				// next line on its next call.
				if (GameInput.anyDownPressed(true, true) || (GameInput.touchReleased && GameInput.touchX>0.f && GameInput.touchY>0.f && GameInput.touchY<75)) {
					GameInput.touchReleased = false;
					animDelay = 0;
				}
				

				// switch world with left/right
				if (uiReady && world>1 && (GameInput.anyLeftPressed(true, true))) {
					world--;
					uiTargetY = 0;
					Audio.playSound(Audio.FX_HIT2);
				}

				// Moving right needs uiReady, a next world that exists, and that world unlocked in
				// this mode. The new world's sheets load at once.
				if (uiReady && world<MAXWORLD && (GameInput.anyRightPressed(true, true))&& worldUnlocked(world + 1)) {
					world++;
					uiTargetY = 0;
					Audio.playSound(Audio.FX_HIT2);
					loadWorldGFX();
				}


				tx = (Render.width>>1)-64;
				ty = 0;
				Render.dest.set(tx, ty, tx + 128, ty + 53);
				Render.src.set(0, 0, 128, 53);
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);

				// both players	
				// zablo
				Render.dest.set(tx+38, ty+20, tx+62, ty+44);
				// This avatar animates, two frames of 8 ticks each, unless animSpeech is 1; the
				// bubble above it shows for 0.
				if (worldTicks%16<8 || animSpeech==1) {
					Render.src.set(0, myChizel.gameMode*24, 24, myChizel.gameMode*24+24);
				} else {
					Render.src.set(24, myChizel.gameMode*24, 48, myChizel.gameMode*24+24);
				}
				bufferCanvas.drawBitmap(sprites[14], Render.src, Render.dest, myPaint);

				if (animSpeech==0) {
					Render.dest.set(tx+44, ty+10, tx+44+12, ty+10+8);
					// Speech bubble cycles through four 12 px frames, one per 16 ticks:
					// (worldTicks%64)>>4 gives 0 to 3.
					Render.src.set(127+(12*((worldTicks%64)>>4)), 4, 127+(12*((worldTicks%64)>>4))+12, 12);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				}

				// other player
				Render.dest.set(tx+76, ty+20, tx+100, ty+44);
				if (worldTicks%16<8 || animSpeech==0) {
					Render.src.set(48, 53, 72, 53+24);
				} else {
					Render.src.set(72, 53, 96, 53+24);
				}
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
				
				if (animSpeech==1) {
					Render.dest.set(tx+82, ty+10, tx+82+12, ty+10+8);
					Render.src.set(127+(12*((worldTicks%64)>>4)), 4, 127+(12*((worldTicks%64)>>4))+12, 12);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				}

				if (animSpeech<900) {
					tx = (Render.width>>1)-64;
					ty = 55;
					Render.dest.set(tx, ty, tx + 128, ty + 26);
					Render.src.set(0, 44, 128, 44+26);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				}

				fetchAnimation(tx+5,ty+5);

				if (uiY<1500) {
					uiY++;
				} else {
					uiY=0;
				}
				
				Render.setAlpha(uiAlpha);
				tx = (Render.width>>1)-30;
				ty = 88;
				Render.dest.set(tx, ty, tx+40, ty+6);
				Render.src.set(61, 38, 61+40, 38+6);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

				tx = tx + 52;
				Render.dest.set(tx, ty, tx+8, ty+6);
				// World number taken from the digit strip, where digit d starts at x = d*8.
				Render.src.set(world<<3, 0, (world<<3)+8, 6);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				
				tx = (Render.width>>1)-48;
				Render.dest.set(tx, ty, tx+8, ty+8);
				if (world>1) {
					Render.src.set(59, 12, 67, 20);
				} else {
					Render.src.set(75, 12, 83, 20);
				}
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

				// The left arrow's tap box is everything left of tx+10 between ty-4 and ty+32.
				if (uiReady && world>1 && GameInput.touchReleased && GameInput.touchY>=ty-4 && GameInput.touchX<=tx + 10 && GameInput.touchY<=ty+32) {
					GameInput.touchReleased = false;
	
					world--;
					uiTargetY = 0;
					Audio.playSound(Audio.FX_HIT2);
					loadWorldGFX();
				}

	
				tx = (Render.width>>1)+40;
				Render.dest.set(tx, ty, tx+8, ty+8);
				// The right arrow is lit only when a next world exists and is unlocked in this
				// mode.
				if (worldUnlocked(world+1) && world < MAXWORLD) {
					Render.src.set(67, 12, 67+9, 20);
				} else {
					Render.src.set(83, 12, 91, 20);
				}
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

				if (uiReady && worldUnlocked(world+1) && world < MAXWORLD && GameInput.touchReleased && GameInput.touchX>=tx-2 && GameInput.touchY>=ty-4 &&GameInput.touchY<=ty+32) {
					GameInput.touchReleased = false;
	
					world++;
					uiTargetY = 0;
					Audio.playSound(Audio.FX_HIT2);
					loadWorldGFX();
				}
				
				Render.setAlpha(255);

				// touchscreen buttons
				if (GameInput.isTouchscreen) {
								
								Render.setAlpha(uiAlpha);

								// draw next button
								tx = Render.width-43;
								ty = Render.height - 8;
								Render.dest.set(tx, ty, tx + 43, ty + 8);
								Render.src.set(16, 12, 16+43, 20);
								bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
					
								// A world counts as enterable when its level 0 star is above 0;
								// world 1 is always accepted.
								if ((uiReady && GameInput.touchReleased && GameInput.touchX>=tx && GameInput.touchX<=tx+43 && GameInput.touchY>=ty-12 && GameInput.touchY<=ty+16) ||(GameInput.anyButtonX(true, true))) {
									GameInput.touchReleased = false;
									if (worldUnlocked(world) || world==1) {
										uiTargetY = 0;
										uiAlphaTarget = 0;
										nextState = INLEVELSELECT;
									}
									Audio.playSound(Audio.FX_HIT2);
								}
								
								// draw back button
								tx = 0;
								ty = Render.height - 8;
								Render.dest.set(tx, ty, tx + 36, ty + 8);
								Render.src.set(104, 70, 140, 78);
								bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
								
								if (uiReady && GameInput.touchReleased && GameInput.touchX>=tx && GameInput.touchX<=tx+43 && GameInput.touchY>=ty-12 && GameInput.touchY<=ty+16) {
									GameInput.touchReleased = false;
									Audio.playSound(Audio.FX_HIT2);
									// Goes straight to the title menu; InitMenu sets uiAlpha to 0,
									// so the menu fades in.
									InitMenu();
								}
								Render.setAlpha(255);

				} else {
					if (uiReady && GameInput.anyButtonX(true, true) && (worldUnlocked(world) || world == 1)) {
						Audio.playSound(Audio.FX_HIT2);
						uiTargetY = 0;
						uiAlphaTarget = 0;
						nextState = INLEVELSELECT;
					}
				}


				if (GameInput.anyBackPressed(true, true)) {
					InitMenu();
				}

				break;

			case INLEVELSELECT:
				// Same slide and fade as world select, but eased every frame. A finished slide-out
				// reloads the map for the newly chosen level before sliding back in; loadWorldMap
				// queues no messages or sounds while a select screen is showing.
				if (uiY2<uiTargetY) {
					uiY2 += ((uiTargetY-uiY2)>>1);
					
					if (uiY2>=uiTargetY-1) {
						uiY2 = uiTargetY;
					}
				} else if (uiY2>uiTargetY) {
					uiY2 >>= 1;
					
					if (uiY2<uiTargetY+2) {
						uiY2 = uiTargetY;
						if (uiAlphaTarget!=0) {	
							loadWorldMap(true);
							uiY = -Render.width<<1;
							uiTargetY = 40;
						}
					}
				}

				drawBackground(false);

					tx = (Render.width>>1)-56;
					ty = 52;
					Render.dest.set(tx, ty, tx + 113, ty + 52);
					Render.src.set(0, 44, 113, 44+52);
					bufferCanvas.drawBitmap(sprites[29], Render.src, Render.dest, myPaint);

					// draw avatar beneath logo
					renderAvatar(myChizel.gameMode, tx+42, ty+20, false);

				if (uiAlpha<uiAlphaTarget) {
					uiAlpha+=16;
					if (uiAlpha>uiAlphaTarget) {
						uiAlpha = uiAlphaTarget;
					}
				} else {
					uiAlpha-=16;
					if (uiAlpha<uiAlphaTarget) {
						uiAlpha = uiAlphaTarget;
						// alphatarget reached..
						
						switch(nextState) {
							// Level chosen. Boss sheets load here because loadWorldMap has already
							// set inBossBattle for this level.
							case INITMAP:
								parallaxX=0;
								GameState = INITMAP;
								if (inBossBattle) {
									loadWorldGFX();
								}

								Audio.getMusic(world);
								break;

							// Back to world select. initLevelSelect(true) also moves level to the
							// first open one.
							case INWORLDSELECT:
								initLevelSelect(true);
								break;
						}
					}
				}

				uiReady = (uiAlpha==uiAlphaTarget && uiY2==uiTargetY);

				if (uiReady) {
					// select level
					if ((level > 0) && (GameInput.anyUpPressed(true, true) || GameInput.anyLeftPressed(true, true))) {
						// Tells the two keys apart by the up lock. With neither keyboard nor
						// gamepad up locked, the move is CHECK_LEFT (level-1); otherwise it is
						// CHECK_UP, which changes level only at branch points.
						if (!GameInput.keyboardLocked[GameInput.kbUp] && !GameInput.gamepads[0].buttonLocked[GameInput.gpUp]) {
							tx = findNextLevel(CHECK_LEFT);
						} else {
							tx = findNextLevel(CHECK_UP);
						}

						// A target still locked in this mode keeps the current level.
						if (!levelUnlocked(world,tx)) {
							tx = level;
						}

						if (tx != level) {
							Audio.playSound(Audio.FX_HIT2);
							level = tx;
							uiTargetY = 0;
						}
						Audio.playSound(Audio.FX_HIT2);

					}

					if ((level <= checkpoints[world - 1][0]) && (GameInput.anyDownPressed(true, true) || GameInput.anyRightPressed(true, true))) {
						// Mirrors the above: with the right locks clear the move is CHECK_DOWN,
						// otherwise CHECK_RIGHT. The guard allows moves from any level up to the
						// boss index.
						if (!GameInput.keyboardLocked[GameInput.kbRight] && !GameInput.gamepads[0].buttonLocked[GameInput.gpRight]) {
							tx = findNextLevel(CHECK_DOWN);
						} else {
							tx = findNextLevel(CHECK_RIGHT);
						}
						if (!levelUnlocked(world,tx)) {
							tx = level;
						}

						if (tx != level) {
							Audio.playSound(Audio.FX_HIT2);
							level = tx;
							uiTargetY = 0;
						}
						Audio.playSound(Audio.FX_HIT2);
					}
				}

				// The strip's checkpoints can be tapped; a tap selects a level the same way the
				// keys do.
				Render.setAlpha(uiAlpha);
				// render checkpoint map
				renderCheckPoint(true, 40);
				Render.setAlpha(255);

				// touchscreen buttons
				if (GameInput.isTouchscreen) {
						// draw back button
								tx = 0;
								ty = Render.height - 8;
								Render.dest.set(tx, ty, tx + 36, ty + 8);
								Render.src.set(104, 70, 140, 78);
								bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
								
								if ((uiReady && GameInput.touchReleased && GameInput.touchX>=tx && GameInput.touchX<=tx+43 && GameInput.touchY>=ty-12 && GameInput.touchY<=ty+16) ||(GameInput.anyBackPressed(true,true))) {
									GameInput.touchReleased = false;
									uiTargetY = 0;
									uiAlphaTarget = 0;
									nextState = INWORLDSELECT;
									Audio.playSound(Audio.FX_HIT2);
								}


						// draw next button
								tx = Render.width-43;
								ty = Render.height - 8;
								Render.dest.set(tx, ty, tx + 43, ty + 8);
								Render.src.set(16, 12, 16+43, 20);
								bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
					
								if ((uiReady && GameInput.touchReleased && GameInput.touchX>=tx && GameInput.touchX<=tx+43 && GameInput.touchY>=ty-12 && GameInput.touchY<=ty+16) ||(GameInput.anyButtonX(true, true))) {
									GameInput.touchReleased = false;
									uiTargetY = 0;
									uiAlphaTarget = 0;
									nextState = INITMAP;
									Audio.playSound(Audio.FX_HIT2);
								}

				} else {
					if (uiReady && GameInput.anyButtonX(true, true)) {
								uiTargetY = 0;
								uiAlphaTarget = 0;
								nextState = INITMAP;
								Audio.playSound(Audio.FX_HIT2);
					}
				}
				
				
				if (myChizel.gameType==0) {
					tx = (Render.width>>1) - 20;
					ty = 10;
					Render.dest.set(tx, ty, tx + 40, ty + 6);
					Render.src.set(105, 78, 145, 78+6);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				} else {
					tx = (Render.width>>1) - 70;
					ty = 10;
					Render.dest.set(tx, ty, tx + 140, ty + 6);
					Render.src.set(0, 95, 140, 95+6);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				}

				
				if (GameInput.anyBackPressed(true, true)) {
					uiTargetY = 0;
					uiAlphaTarget = 0;
					nextState = INWORLDSELECT;
				}

				break;
				
			case INCHARUNLOCKED:		
				// Fades by 16. When the fade-out ends, nextState 6 loads the next level in place,
				// as the results screen would have, and INWORLDSELECT opens the next world; both
				// set the target back to 255.
				if (uiAlpha<uiAlphaTarget) {
					uiAlpha+=16;
					if (uiAlpha>uiAlphaTarget) {
						uiAlpha = uiAlphaTarget;
					}
				} else if (uiAlphaTarget<uiAlpha) {
					uiAlpha-=16;
					if (uiAlpha<uiAlphaTarget) {
						uiAlpha = uiAlphaTarget;
						unlockedSomething = false;	// don't warn again on next level
						
						// alphatarget reached..
						switch(nextState) {
							case 6:
								loadWorldMap(false);
								if (inBossBattle) {
									loadWorldGFX();
								}

								GameState = 6;
								uiAlphaTarget = 255;
								break;

							case INWORLDSELECT:
								initLevelSelect(true);
								uiAlphaTarget = 255;
								break;
						}
					}
				}
				
				drawBackground(false);
				paused = false;

				tx = (Render.width>>1)-56;
				ty = 52;
				Render.dest.set(tx, ty, tx + 113, ty + 52);
				Render.src.set(0, 44, 113, 44+52);
				bufferCanvas.drawBitmap(sprites[29], Render.src, Render.dest, myPaint);

				// draw unlocked avatar beneath logo
				Render.dest.set(tx+44, ty+22, tx+44+24, ty+46);
				// unlockedChar picks the avatar row, 24 px each, which alternates between two
				// frames every 16 ticks.
				if (worldTicks%32<16) {
					Render.src.set(0, unlockedChar*24, 24, unlockedChar*24+24);
				} else {
					Render.src.set(24, unlockedChar*24, 48, unlockedChar*24+24);
				}
				bufferCanvas.drawBitmap(sprites[14], Render.src, Render.dest, myPaint);

				Render.setAlpha(40);
				Render.dest.set(tx+44, ty+22+21, tx+44+24, ty+46+21);
				if (worldTicks%32<16 && myChizel.gameMode==1) {
					Render.src.set(48, unlockedChar*24, 72, unlockedChar*24+24);
				} else {
					Render.src.set(72, unlockedChar*24, 96, unlockedChar*24+24);
				}
				bufferCanvas.drawBitmap(sprites[14], Render.src, Render.dest, myPaint);
				Render.setAlpha(255);
				
				
				Render.setAlpha(uiAlpha);

				tx = (Render.width>>1)-52;
				ty = 10;
				Render.dest.set(tx, ty, tx + 105, ty + 6);
				Render.src.set(0, 78, 105, 78+6);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);


				ty+=16;
				tx = (Render.width>>1)-60;
				Render.dest.set(tx, ty, tx + 120, ty + 11);
				Render.src.set(0, 84, 120, 84+11);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

				Render.setAlpha(255);

				if (worldTicks%40<20) {
					tx = (Render.width>>1) - 9;
					ty = Render.height - 50;
					Render.dest.set(tx, ty, tx + 18, ty + 6);
					Render.src.set(93, 12, 111, 18);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

				}
				
				// A tap or the X button only starts the fade-out; nextState was already set by the
				// caller of InitUnlock.
				if ((GameInput.touchReleased && GameInput.touchX>0 && GameInput.touchY>0) || GameInput.anyButtonX(true,true)) {
					GameInput.touchReleased = false;
					Audio.playSound(Audio.FX_HIT2);
					
					if (uiAlpha==uiAlphaTarget) {
						uiAlphaTarget = 0;
					}
				}

				
				break;

			case INTIP:
				// Same slide and fade pattern as world select. A finished fade-out goes to the
				// state initTIP stored in menuMode: 4 rebuilds the title menu, 6 resumes play, and
				// both free the dialogue sheet.
				if (worldTicks%2==0) {
					if (uiY2<uiTargetY) {
						uiY2 += ((uiTargetY-uiY2)>>1);
						
						if (uiY2>=uiTargetY-1) {
							uiY2 = uiTargetY;
						}

					} else if (uiY2>uiTargetY) {
						uiY2 >>= 1;
						
						if (uiY2<uiTargetY+2) {
							uiY2 = uiTargetY;
						}
					}
				}

				drawBackground(false);

				if (uiAlpha<uiAlphaTarget) {
					uiAlpha+=16;
					if (uiAlpha>uiAlphaTarget) {
						uiAlpha = uiAlphaTarget;
					}
				} else {
					uiAlpha-=16;
					if (uiAlpha<uiAlphaTarget) {
						uiAlpha = uiAlphaTarget;
						// alphatarget reached..

						switch(nextState) {
							case 4:
								InitMenu();
								// The speech sheet is freed once the tip ends.
								freeSprite(26);
								break mainLoop;

							case 6:
								GameState = 6;
								freeSprite(26);
								break mainLoop;
						}
					}
				}

				uiReady = (uiAlpha==uiAlphaTarget && uiY2==uiTargetY);

				// skip to next speech line
				if (animSpeech<900 && (GameInput.anyDownPressed(true, true) || GameInput.anyButtonX(true, true) || (GameInput.touchReleased && GameInput.touchX>0.f && GameInput.touchY>0.f))) {
					// Skipping only zeroes the delay; fetchTipAnimation moves to the next line on
					// its next call.
					GameInput.touchReleased = false;
					animDelay = 0;
				}

				tx = (Render.width>>1)-64;
				ty = 16;
				Render.dest.set(tx, ty, tx + 128, ty + 53);
				Render.src.set(0, 0, 128, 53);
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);

				// zablo
				Render.dest.set(tx+38, ty+20, tx+62, ty+44);
				if (worldTicks%16<8 || animSpeech==1) {
					Render.src.set(0, myChizel.gameMode*24, 24, myChizel.gameMode*24+24);
				} else {
					Render.src.set(24, myChizel.gameMode*24, 48, myChizel.gameMode*24+24);
				}
				bufferCanvas.drawBitmap(sprites[14], Render.src, Render.dest, myPaint);

				if (animSpeech==0) {
					Render.dest.set(tx+44, ty+10, tx+44+12, ty+10+8);
					Render.src.set(127+(12*((worldTicks%64)>>4)), 4, 127+(12*((worldTicks%64)>>4))+12, 12);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				}

				// other player
				Render.dest.set(tx+76, ty+20, tx+100, ty+44);
				if (worldTicks%16<8 || animSpeech==0) {
					Render.src.set(48, 53, 72, 53+24);
				} else {
					Render.src.set(72, 53, 96, 53+24);
				}
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
				
				if (animSpeech==1) {
					Render.dest.set(tx+82, ty+10, tx+82+12, ty+10+8);
					Render.src.set(127+(12*((worldTicks%64)>>4)), 4, 127+(12*((worldTicks%64)>>4))+12, 12);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
				}

				// ty moves below the avatars; the speech box and, at the end, the "next" label are
				// placed from it.
				ty+=55;
				if (animSpeech<900) {
					tx = (Render.width>>1)-64;
					Render.dest.set(tx, ty, tx + 128, ty + 26);
					Render.src.set(0, 44, 128, 44+26);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

					fetchTipAnimation(tx+5,ty+5);
				}

				if (uiY<1500) {
					uiY++;
				} else {
					uiY=0;
				}

				// After the dialogue ends (animSpeech 999), "next" or the X button fades out
				// toward the state held in menuMode.
				if (animSpeech>=900) {
					Render.setAlpha(uiAlpha);
					// "next"
					tx = (Render.width>>1) - 9;
					ty+=30;
					Render.dest.set(tx, ty, tx + 18, ty + 6);
					Render.src.set(93, 12, 111, 18);
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
					Render.setAlpha(255);

					if ((uiReady && GameInput.touchReleased && GameInput.touchX>=tx-9 && GameInput.touchX<=tx+43 && GameInput.touchY>=ty-12 && GameInput.touchY<=ty+16) || GameInput.anyButtonX(true, true)) {
						GameInput.touchReleased = false;
						Audio.playSound(Audio.FX_HIT2);
						uiTargetY = 0;
						uiAlphaTarget = 0;
						nextState = menuMode;
					}

					if (uiReady && GameInput.anyButtonX(true, true)) {
						Audio.playSound(Audio.FX_HIT2);
						uiTargetY = 0;
						uiAlphaTarget = 0;
						nextState = menuMode;
					}
				}
				break;
	
			case INSETTINGS:
				// Opened from the pause menu (paused true), setup screens draw over the frozen
				// scene under a dark fill; otherwise they draw over the menu background. The ui
				// classes handle the rest.
				if (paused) {
					renderScene();
					Render.drawPaint(180, 0, 0, 0);
					Render.setAlpha(255);
				} else {
					drawBackground(true);
				}

				uisettings.tickSettings(worldTicks);
				break;

			case INTOUCHSETUP:
				if (paused) {
					renderScene();
					Render.drawPaint(180, 0, 0, 0);
					Render.setAlpha(255);

				} else {
					drawBackground(true);
				}

				uitouchsetup.tickTouchsetup();
				break;

			case INCONTROLLERSETUPPCSET:
			case INCONTROLLERSETUPPC:
				if (paused) {
					renderScene();
					Render.drawPaint(180, 0, 0, 0);
					Render.setAlpha(255);

				} else {
					drawBackground(true);
				}

				uicontrollersetup.tickControllerSetup(worldTicks);
				break;

			case INGAMEPADSETUPSET:
			case INGAMEPADSETUP:
				if (paused) {
					renderScene();
					Render.drawPaint(180, 0, 0, 0);
					Render.setAlpha(255);

				} else {
					drawBackground(true);
				}

				uicontrollersetup.tickGamepadsetup(worldTicks);
				break;

		}
	}



	// ----------------------------------------- ingame logic --------------------------------------------------------------------------
	
	@Override
	public final void GameLoop() {
		// ingame
		if (inBossBattle && bossDone && myPlayer.xIncrease<48) {
			// After a boss dies, input is ignored and the player flies out on their own: xIncrease
			// grows by 2 per frame until it reaches 48, which takes 24 frames, while y is steered
			// to 71. After that doControlls takes over again.
			myPlayer.downPressed = false;
			myPlayer.upPressed = false;
			
			myPlayer.blockMovement = true;
			myPlayer.xIncrease+=2;
			if (myPlayer.y<71) {
				myPlayer.downPressed = true;
			} else if (myPlayer.y>71) {
				myPlayer.upPressed = true;
			}
		} else {
			doControlls();
		}
		
		// logic
		myChizel.update();

		// World 2's boss level stops scrolling where the view's right edge meets map x 318.
		// worldFloatX is set to worldX<<3 so the two stay in step.
		if (world==2 && level==checkpoints[ world-1][0] && myChizel.worldX>298+20-Render.width) {
			myChizel.worldX = 298+20-Render.width;
			myChizel.worldFloatX = myChizel.worldX<<3;
			myChizel.worldSpeed=0;
		}
		
		parallaxX += myChizel.worldSpeed;
		if ((parallaxX>>4)>480) {
			parallaxX -= 7680;
		}

		myPlayer.update(myChizel);
		// update() only raises sound flags; playing them here and clearing them makes each sound
		// fire once.
		doPlayerSound();

		monsterUpdate();
		bulletUpdate();
		fxUpdate();

		// reached end of the level?
		if (myChizel.worldX>1920 && !inBossBattle || (inBossBattle && bossDone && myPlayer.x>myChizel.worldX+300)) {
			// A level ends when the map scrolls past 1920 outside a boss fight, or when the boss
			// is dead and the player is 300 px into the view. The next level's star is raised to 1
			// if it is below 2, so a completed 2 is never lowered.
			nextLevel = -1;

			// Level 4 always leads straight to the world's boss level.
			if (level==4) {
				nextLevel = checkpoints[ world-1][0];
				if (myChizel.gameMode==0 && activePlayer.easyStar[(world-1)*10+ checkpoints[ world-1][0]]<2) {
					activePlayer.easyStar[(world-1)*10+ checkpoints[ world-1][0]] = 1;	
				} else if (myChizel.gameMode==1 && activePlayer.normalStar[(world-1)*10+ checkpoints[ world-1][0]]<2) {
					activePlayer.normalStar[(world-1)*10+ checkpoints[ world-1][0]] = 1;
				} else if (myChizel.gameMode==2 && activePlayer.hardStar[(world-1)*10+ checkpoints[ world-1][0]]<2) {
					activePlayer.hardStar[(world-1)*10+ checkpoints[ world-1][0]] = 1;
				}
			} else if (level==checkpoints[ world-1][0]) {
				nextLevel = 999;
				if (myChizel.gameMode==0 && activePlayer.easyStar[0+(world*10)]<2) {
					activePlayer.easyStar[0+(world*10)] = 1;
				} else if (myChizel.gameMode==1 && activePlayer.normalStar[0+(world*10)]<2) {
					activePlayer.normalStar[0+(world*10)] = 1;
				} else if (myChizel.gameMode==2 && activePlayer.hardStar[0+(world*10)]<2) {
					activePlayer.hardStar[0+(world*10)] = 1;
				}
			} else {
				// Otherwise the next level is level+1, or findNextLevel's RIGHT branch for the
				// levels it lists; e.g. world 2 level 6 gives 3.
				tx=findNextLevel(CHECK_RIGHT);
				if (myChizel.gameMode==0 && activePlayer.easyStar[(world-1)*10+tx]<2) {
					activePlayer.easyStar[(world-1)*10+tx] = 1;	
				} else if (myChizel.gameMode==1 && activePlayer.normalStar[(world-1)*10+tx]<2) {
					activePlayer.normalStar[(world-1)*10+tx] = 1;
				} else if (myChizel.gameMode==2 && activePlayer.hardStar[(world-1)*10+tx]<2) {
					activePlayer.hardStar[(world-1)*10+tx] = 1;
				}

				nextLevel = tx;
			}
			

			// check alternate route
			alternateRoute=false;
			// alternateRoute is cleared first, so only this completion can show the branch
			// message.
			checkMarkers();

			// With every unlock marker destroyed, an extra level opens and becomes nextLevel:
			// world 1 level 3 opens 5, world 2 levels 1 and 2 open 6 and 5, and world 3 level 2
			// opens 5.
			if (hitMarkers) {
				switch (world) {
					case 1:
						switch(level) {
							case 3:
								if (myChizel.gameMode==0 && activePlayer.easyStar[(world-1)*10+level+2]<2) {
									activePlayer.easyStar[(world-1)*10+level+2] = 1;
								} else if (myChizel.gameMode==1 && activePlayer.normalStar[(world-1)*10+level+2]<2) {
									activePlayer.normalStar[(world-1)*10+level+2] = 1;
								} else if (myChizel.gameMode==2 && activePlayer.hardStar[(world-1)*10+level+2]<2) {
									activePlayer.hardStar[(world-1)*10+level+2] = 1;
								}
								nextLevel = level+2;
								alternateRoute = true;
								break;
						}
						break;
						
					case 2:
						switch(level) {
							case 1:
								if (myChizel.gameMode==0 && activePlayer.easyStar[(world-1)*10+6]<2) {
									activePlayer.easyStar[(world-1)*10+6] = 1;
								} else if (myChizel.gameMode==1 && activePlayer.normalStar[(world-1)*10+6]<2) {
									activePlayer.normalStar[(world-1)*10+6] = 1;
								} else if (myChizel.gameMode==2 && activePlayer.hardStar[(world-1)*10+6]<2) {
									activePlayer.hardStar[(world-1)*10+6] = 1;
								}
								nextLevel = 6;
								alternateRoute = true;
								break;
							
							case 2:
								if (myChizel.gameMode==0 && activePlayer.easyStar[(world-1)*10+5]<2) {
									activePlayer.easyStar[(world-1)*10+5] = 1;
								} else if (myChizel.gameMode==1 && activePlayer.normalStar[(world-1)*10+5]<2) {
									activePlayer.normalStar[(world-1)*10+5] = 1;
								} else if (myChizel.gameMode==2 && activePlayer.hardStar[(world-1)*10+5]<2) {
									activePlayer.hardStar[(world-1)*10+5] = 1;
								}
								nextLevel = 5;
								alternateRoute = true;
								break;
						}
						break;
						
					case 3:
						switch(level) {
							case 2:
								if (myChizel.gameMode==0 && activePlayer.easyStar[(world-1)*10+5]<2) {
									activePlayer.easyStar[(world-1)*10+5] = 1;
								} else if (myChizel.gameMode==1 && activePlayer.normalStar[(world-1)*10+5]<2) {
									activePlayer.normalStar[(world-1)*10+5] = 1;
								} else if (myChizel.gameMode==2 && activePlayer.hardStar[(world-1)*10+5]<2) {
									activePlayer.hardStar[(world-1)*10+5] = 1;
								}
								nextLevel = 5;
								alternateRoute = true;
								break;
						}
						break;
				}
			}
			

			// initCompleted switches to the results screen and saves; the rest of this frame still
			// runs and draws the scene.
			initCompleted();
		}

		// A dead player restarts the level once y passes 170.
		if (myPlayer.Died) {
			if (myPlayer.y>170) {
				GameState = INITMAP;
			}
		}

		// Back opens the pause menu; the scene is still drawn this frame.
		if (GameInput.anyBackPressed(true, true)) {
			initPauseMenu();
		}
		
		renderScene();
	}

	/**
	 * Each flag the Player raised is cleared before its sound plays, so one event gives one sound.
	 * Shot sounds depend on power: 2 and 5 share one, 4 has its own, and all others use the
	 * default.
	 */
	public final void doPlayerSound() {
		if (myPlayer.doHitSound) {
			myPlayer.doHitSound = false;
			Audio.playSound(Audio.FX_EXPLODE2);
		}

		if (myPlayer.doDieSound) {
			myPlayer.doDieSound = false;
			Audio.playSound(Audio.FX_CRASH);
		}

		if (myPlayer.doShootSound) {
			myPlayer.doShootSound = false;
			if (myPlayer.power==2 || myPlayer.power==5) {
				Audio.playSound(Audio.FX_PLSHOOT2);
			} else if (myPlayer.power==4) {
				Audio.playSound(Audio.FX_SHOOT4);
			} else {
				Audio.playSound(Audio.FX_PLSHOOT);
			}
		}

		if (myPlayer.doPowerupSound) {
			myPlayer.doPowerupSound = false;
			Audio.playSound(Audio.FX_UPGRADE);
		}
	}

	/**
	 * Empties all three pools by zeroing the counts and marking every slot deleted; the objects
	 * stay allocated for reuse. System.gc only requests a collection.
	 */
	public static final void destroyMap() {
		fxCount = 0;
		monsterCount = 0;
		bulletCount = 0;

		int m = fxList.length-1;
		while(m>=0) {
			fxList[m].deleted = true;
			m--;
		}

		m = monsterList.length-1;
		while(m>=0) {
			monsterList[m].deleted = true;
			m--;
		}

		m = bulletList.length-1;
		while(m>=0) {
			bulletList[m].deleted = true;
			m--;
		}
		
		
		System.gc();
	}

	/**
	 * Takes the first deleted slot below monsterCount, or the slot at the count, and raises the
	 * count only in that case. E.g. with count 3 and slot 1 deleted, slot 1 is reused and the
	 * count stays 3. Returns the initialised monster, or null when all 256 slots are live.
	 */
	public static final Monster monsterAdd(int mType, int aX, int aY, int mSpriteSet, int mSubType) {
		int m=0;
		// find a free slot
		while (m<monsterCount && m<monsterList.length && !monsterList[m].deleted) {
			m++;
		}

		if (m<monsterList.length) {
			monsterList[m].init(mType, aX, aY, mSpriteSet, mSubType, myChizel);
			if (m==monsterCount) {
				monsterCount++;
			}
			return monsterList[m];
		}

		return null;
	}

	/**
	 * Updates live monsters unless paused, turns their flags into sounds and spawns, and frees the
	 * dead ones. The loop re-reads monsterCount each step, so a monster added at the count during
	 * the loop is handled in the same pass.
	 */
	public void monsterUpdate() {
		for (int m=0; m<monsterCount; m++) {
			if (!monsterList[m].deleted) {
				if (!paused) {
					monsterList[m].update(myPlayer, activePlayer, myChizel);
				}

				// bosses feed the boss energy bar
				if (monsterList[m].myType>=Monster.mBOSS1) {
					// Types from mBOSS1 up count as bosses; if several are live, the last one in
					// the pool sets the bar.
					bossMaxEnergy = monsterList[m].maxEnergy;
					bossEnergy = monsterList[m].totalEnergy;
				}

				if (monsterList[m].doHitSound) {
					monsterList[m].doHitSound = false;
					switch (monsterList[m].myType) {
						case Monster.mBLOCKADE:
							Audio.playSound(Audio.FX_HIT1);
							break;

						case Monster.mPOWERUP:
							if (monsterList[m].died) {
								Audio.playSound(Audio.FX_DIAM);
							} else {
								Audio.playSound(Audio.FX_HIT1);
							}
							break;

						case Monster.mCOLLECT:
							Audio.playSound(Audio.FX_ORE);
							break;

						default:
							Audio.playSound(Audio.FX_HIT2);
							break;
					}
				}

				if (monsterList[m].doExplodeSound) {
					monsterList[m].doExplodeSound = false;
					Audio.playSoundPitched(Audio.FX_EXPLODE1);
				}

				if (monsterList[m].doShoot) {
					monsterList[m].doShoot = false;
					switch (monsterList[m].myType) {
						case Monster.mSPAWN:
							Audio.playSound(Audio.FX_SHOOT3);
							break;

						case Monster.mBOSS1:
							if (!monsterList[m].bossParts[0] && !monsterList[m].bossParts[1]) {
								Audio.playSound(Audio.FX_SHOOT4);
							} else {
								Audio.playSound(Audio.FX_SHOOT);
							}
							break;

						case Monster.mBOSS2:
							if (monsterList[m].aiState==1) {
								Audio.playSound(Audio.FX_SHOOT);
							} else {
								Audio.playSound(Audio.FX_SHOOT4);
							}
							break;

						// This boss type spawns enemies instead of playing a shot sound. In
						// aiState 1 it adds a zoomer every 8 countdown steps, in 2 a thrust on
						// every shot, and in 4 a thrust every 16 steps. Each spawns ahead of the
						// view (worldX+190 or +300) at a y up to 70 below the boss, with both
						// values shifted right by 4 before monsterAdd.
						case Monster.mBOSS3:
							// spawn waves of enemies
							switch (monsterList[m].aiState) {
								case 1:
									if (monsterList[m].aiCountDown%8==0) {
										monsterAdd(Monster.mZOOMER, (myChizel.worldX+190)>>4, (monsterList[m].y+Globals.getRandom(70))>>4, 5, 6);
									}
									break;

								case 2:
									monsterAdd(Monster.mTHRUST, (myChizel.worldX+190)>>4, (monsterList[m].y+Globals.getRandom(70))>>4, 10, 5);
									break;

								case 4:
									if (monsterList[m].aiCountDown%16==0) {
										monsterAdd(Monster.mTHRUST, (myChizel.worldX+300)>>4, (monsterList[m].y+Globals.getRandom(70))>>4, 10, 2);
									}
									break;
							}
							break;

						default:
							Audio.playSound(Audio.FX_SHOOT);
							break;
					}
				}

				if (monsterList[m].doMoveSound) {
					monsterList[m].doMoveSound = false;
					switch (monsterList[m].myType) {
						case Monster.mTHRUST:
							Audio.playSound(Audio.FX_ZOOM);
							break;

						case Monster.mDROPPER:
							Audio.playSound(Audio.FX_CRASH);
							break;

						case Monster.mFLOATPOD:
							Audio.playSound(Audio.FX_EXPLODE4);
							break;

						case Monster.mBOSS1:
							Audio.playSound(Audio.FX_EXPLODE2);
							break;

						case Monster.mBOSS2:
							Audio.playSound(Audio.FX_SHOOT3);
							break;
					}
				}

				// Dead monsters are freed after their sounds. Those with aiState 998 or more drop
				// a pickup outside boss fights; a boss-type death sets bossDone.
				if (monsterList[m].died) {
					monsterList[m].deleted = true;

					if (monsterList[m].aiState>=998 && !inBossBattle) {
						// drop a pickup
						if (dieCounter<=0) {
							dieCounter = 16;
							monsterAdd(Monster.mPOWERUP, monsterList[m].x>>4, monsterList[m].y>>4, 7, Globals.getRandom(3));
						} else {
							monsterAdd(Monster.mPOWERUP, monsterList[m].x>>4, monsterList[m].y>>4, 7, Globals.getRandom(2)+100);
						}
					} else if (monsterList[m].myType>=Monster.mBOSS1) {
						bossDone = true;
					}
				}
			}
		}
	}

	/**
	 * Draws the monsters of one pass (0, 1 or 2), so renderScene can layer them around the player
	 * and terrain. Monsters wholly off screen horizontally are skipped. While isHit is above 0,
	 * the sheet one slot higher is used.
	 */
	public void monsterRender(int firstpass) {
		for (int m=0; m<monsterCount; m++) {
			if (!monsterList[m].deleted && monsterList[m].visible && monsterList[m].firstpass==firstpass) {
				tx = monsterList[m].x - myChizel.worldX;
				ty = monsterList[m].y;

				if (tx+monsterList[m].w>0 && tx<Render.width) {
					if (monsterList[m].alpha!=255) {
						Render.setAlpha(monsterList[m].alpha);
					}

					Render.src.set(monsterList[m].xOffset, monsterList[m].yOffset, monsterList[m].xOffset+monsterList[m].w, monsterList[m].yOffset+monsterList[m].h);
					Render.dest.set(tx, ty, tx+monsterList[m].w, ty+monsterList[m].h);
					if (monsterList[m].isHit>0) {
						bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet+1], Render.src, Render.dest, myPaint);
					} else {
						bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet], Render.src, Render.dest, myPaint);
					}

					// boss parts
					if (monsterList[m].myType==Monster.mBOSS1) {
						// Boss parts are drawn at fixed offsets from the body, each using the hit
						// sheet while its own hit counter is above 0.
						if (monsterList[m].bossParts[0]) {
							Render.dest.set(tx, ty, tx+21, ty+8);
							Render.src.set(64, 0, 85, 8);
							if (monsterList[m].bossHits[0]>0) {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet+1], Render.src, Render.dest, myPaint);
							} else {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet], Render.src, Render.dest, myPaint);
							}
						}

						if (monsterList[m].bossParts[1]) {
							Render.dest.set(tx, ty+62, tx+21, ty+70);
							Render.src.set(64, 8, 85, 16);
							if (monsterList[m].bossHits[1]>0) {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet+1], Render.src, Render.dest, myPaint);
							} else {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet], Render.src, Render.dest, myPaint);
							}
						}

						if (monsterList[m].bossParts[2]) {
							Render.dest.set(tx, ty+13, tx+42, ty+27);
							Render.src.set(64, 16, 106, 32);
							if (monsterList[m].bossHits[2]>0) {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet+1], Render.src, Render.dest, myPaint);
							} else {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet], Render.src, Render.dest, myPaint);
							}
						}

						if (monsterList[m].bossParts[3]) {
							Render.dest.set(tx, ty+43, tx+39, ty+58);
							Render.src.set(64, 32, 103, 47);
							if (monsterList[m].bossHits[3]>0) {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet+1], Render.src, Render.dest, myPaint);
							} else {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet], Render.src, Render.dest, myPaint);
							}
						}
					} else if (monsterList[m].myType==Monster.mBOSS2) {
						// Part 0 of the second boss shows only in aiState 0, or while it flashes
						// from a hit.
						if ((monsterList[m].bossParts[0] && monsterList[m].aiState==0) || monsterList[m].bossHits[0]>0) {
							Render.dest.set(tx-5, ty+28, tx+9, ty+54);
							Render.src.set(83, 0, 97, 26);
							if (monsterList[m].bossHits[0]>0) {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet+1], Render.src, Render.dest, myPaint);
							} else {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet], Render.src, Render.dest, myPaint);
							}
						}

						if (monsterList[m].bossParts[1]) {
							Render.dest.set(tx-2, ty+3, tx+26, ty+19);
							Render.src.set(56, 0, 82, 16);
							if (monsterList[m].bossHits[1]>0) {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet+1], Render.src, Render.dest, myPaint);
							} else {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet], Render.src, Render.dest, myPaint);
							}
						}

						if (monsterList[m].bossParts[2]) {
							Render.dest.set(tx-35, ty+69, tx+25, ty+104);
							Render.src.set(56, monsterList[m].startY, 115, monsterList[m].startY+35);
							if (monsterList[m].bossHits[2]>0) {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet+1], Render.src, Render.dest, myPaint);
							} else {
								bufferCanvas.drawBitmap(sprites[monsterList[m].SpriteSet], Render.src, Render.dest, myPaint);
							}
						}
					}

					if (monsterList[m].alpha!=255) {
						Render.setAlpha(255);
					}
				}
			}
		}
	}

	/**
	 * Same slot reuse as monsterAdd. When the scan finds no free slot among all 128, the bullet is
	 * dropped without notice.
	 */
	public static void bulletAdd(int mOwner, int mType, int aX, int aY, int mSubType) {
		int m=0;
		// find a free slot
		while (m<bulletCount && m<bulletList.length && !bulletList[m].deleted) {
			m++;
		}

		if (m<bulletList.length) {
			bulletList[m].init(mOwner, aX, aY, mType, mSubType);
			if (m==bulletCount) {
				bulletCount++;
			}
		}
	}

	/**
	 * Moves live bullets unless paused and tests each against every live monster below
	 * monsterCount. bulletHits decides whether contact counts; a counted hit adds to shotsHit and
	 * calls die(), and the bullet is freed once died is set.
	 */
	public void bulletUpdate() {
		for (int m=0; m<bulletCount; m++) {
			if (!bulletList[m].deleted) {
				if (!paused) {
					bulletList[m].update(myPlayer, myChizel);

					for (int i=0; i<monsterCount; i++) {
						if (!monsterList[i].deleted && bulletList[m].collidesWith(monsterList[i].x, monsterList[i].y, monsterList[i].w, monsterList[i].h, 0) && monsterList[i].bulletHits(bulletList[m], myPlayer)) {
							myPlayer.shotsHit++;
							bulletList[m].die();
						}
					}
				}

				if (bulletList[m].doHit) {
					bulletList[m].doHit = false;
				}

				if (bulletList[m].doExplodeSound) {
					bulletList[m].doExplodeSound = false;
					Audio.playSoundPitched(Audio.FX_EXPLODE1);
				}

				if (bulletList[m].died) {
					bulletList[m].deleted = true;
				}
			}
		}
	}

	/**
	 * Draws live, visible bullets at their sheet offsets, shifted by the scroll.
	 */
	public void bulletRender() {
		for (int m=0; m<bulletCount; m++) {
			if (!bulletList[m].deleted && bulletList[m].visible) {
				tx = bulletList[m].x - myChizel.worldX;
				ty = bulletList[m].y;
				Render.dest.set(tx, ty, tx+bulletList[m].w, ty+bulletList[m].h);
				Render.src.set(bulletList[m].xOffset, bulletList[m].yOffset, bulletList[m].xOffset+bulletList[m].w, bulletList[m].yOffset+bulletList[m].h);
				bufferCanvas.drawBitmap(sprites[bulletList[m].SpriteSet], Render.src, Render.dest, myPaint);
			}
		}
	}

	/**
	 * Reuses the first deleted slot below fxCount or the slot at it; the count stops growing at
	 * 127.
	 */
	public static void fxAdd(int ax, int ay, int aType, int aSubType) {
		int m=0;
		// find a free slot
		while (!fxList[m].deleted && m<fxCount) {
			m++;
		}

		if (m<128) {
			fxList[m].init(ax, ay, aType, aSubType);
		}

		if (m==fxCount && fxCount<127) {
			fxCount++;
		}
	}

	/**
	 * Steps live effects unless paused and frees the finished ones, then leaves alpha opaque.
	 */
	public void fxUpdate() {
		for (int m=0; m<fxCount; m++) {
			if (!fxList[m].deleted) {
				if (!paused) {
					fxList[m].update(myChizel, Render.width, myPlayer);
				}

				if (fxList[m].died) {
					fxList[m].deleted = true;
				}
			}
		}
		Render.setAlpha(255);
	}

	/**
	 * Draws effects on screen or within 24 px of the top and left edges, rotated when they have a
	 * rotation.
	 */
	public void fxRender() {
		for (int m=0; m<fxCount; m++) {
			if (!fxList[m].deleted) {
				tx = fxList[m].x - myChizel.worldX;
				ty = fxList[m].y;

				if (ty>=-24 && ty<Render.height && tx>-24 && tx<Render.width) {
					if (fxList[m].alpha!=255) {
						Render.setAlpha(fxList[m].alpha);
					}

					Render.dest.set(tx, ty, tx+fxList[m].w, ty+fxList[m].h);
					Render.src.set(fxList[m].animFrame, fxList[m].aOffset, fxList[m].animFrame+fxList[m].w, fxList[m].aOffset+fxList[m].h);
					if (fxList[m].rotation!=0) {
						bufferCanvas.drawBitmapRotated(sprites[fxList[m].spriteSet], Render.src, Render.dest, fxList[m].rotation);
					} else {
						bufferCanvas.drawBitmap(sprites[fxList[m].spriteSet], Render.src, Render.dest, myPaint);
					}

					// show the checkpoint map with the checkpoint message
					if (fxList[m].fType==5 && (fxList[m].SubType==0 || fxList[m].SubType==1) && !inBossBattle) {
						Render.setAlpha(fxList[m].alpha/3);
						renderCheckPoint(true, 56);
					}

					if (fxList[m].alpha!=255) {
						Render.setAlpha(255);
					}
				}
			}
		}
	}

	public final void freeMenu() {
	}

	public final void freeUnlock() {
	}

	/**
	 * Opens the unlock screen fading in from 0 and saves the profile. GameState becomes the unlock
	 * state, overriding whatever the caller set just before.
	 */
	public final void InitUnlock() {
		paused=false;

		menuSelected = -1;
		uiAlpha = 0;
		uiAlphaTarget = 255;

		activePlayer.saveSettings(PROFILEID);

		GameState = INCHARUNLOCKED;
	}

	
	/**
	 * Percentage of non-boss levels completed in the current mode: each world adds
	 * checkpoints[j][0] levels (indices 0 to boss-1), and value counts those at 2. With three
	 * worlds of 7, 14 done gives 100/21*14 = 66.67, stored as 66 in the digits. With gameMode -1
	 * no test matches, so the result is 0.
	 */
	public static final void calculateCompletion() {
		int total = 0;
		int value = 0;
		
		int j = MAXWORLD;
		while (--j>=0) {
			total += checkpoints[ j ][0];

			int m=checkpoints[ j ][0];
			while (--m>=0) {
				if (myChizel.gameMode==0 && activePlayer.easyStar[j*10+m]>1) {
					value++;
				} else if (myChizel.gameMode==1 && activePlayer.normalStar[j*10+m]>1) {
					value++;
				} else if (myChizel.gameMode==2 && activePlayer.hardStar[j*10+m]>1) {
					value++;
				}
			}
		}

		percent = 100.f/total * value;		
		setDigits((int)percent, scoreboard);
		
		if (percent==100) {
			switch (myChizel.gameMode) {
				default:
					break;
			}
		}
	}

	/**
	 * Advances the tip dialogue one line per 256 frames. When state 10's delay runs out it
	 * branches: to 11 if a secret level is still open in this mode, to 14 if allCompleted is
	 * false, otherwise it ends. animSpeech 999 stops animState from advancing.
	 */
	public final void fetchTipAnimation(int ax, int ay) {
		if (animDelay>0) {
			animDelay--;
		} else {
			animDelay = 256;
			
			if (animState==10)	{
				if (!gotAllSecrets()){
					animState=11;
				} else if (!allCompleted()) {
					animState=14;
				} else {
					animState = 4;
					animSpeech=999;
				}
			} else if (animSpeech!=999) {
				animState++;
			}
		}
		
		// States 0 to 4 are tip 0, and 10 to 15 the ending; initTIP sets the start state, and the
		// two ranges read the same source rows from different sheets. After 11 the lines run 12,
		// then 13, which ends; 14 is followed by 15, which ends.
		switch (animState) {
			case 0:
				Render.dest.set(ax, ay, ax+118, ay+11);
				Render.src.set(0, 77, 118, 88);
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
				animSpeech=1;
				break;
			case 1:
				Render.dest.set(ax, ay, ax+116, ay+11);
				Render.src.set(0, 89, 116, 100);
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
				animSpeech=1;
				break;
			case 2:
				Render.dest.set(ax, ay, ax+104, ay+11);
				Render.src.set(0, 101, 104, 112);
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
				animSpeech=1;
				break;
			case 3:
				Render.dest.set(ax, ay, ax+15, ay+5);
				Render.src.set(0, 113, 15, 118);
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
				animSpeech=0;
				break;
			case 4:
				animSpeech = 999;
				break;

			case 10:
				Render.dest.set(ax, ay, ax+118, ay+11);
				Render.src.set(0, 77, 118, 88);
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
				animSpeech=1;
				break;
			case 11:
				Render.dest.set(ax, ay, ax+119, ay+11);
				Render.src.set(0, 89, 119, 100);
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
				animSpeech=1;
				break;
			case 12:
				Render.dest.set(ax, ay, ax+120, ay+11);
				Render.src.set(0, 101, 120, 112);
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
				animSpeech=1;
				break;
			case 13:
				animSpeech = 999;
				break;

			case 14:
				Render.dest.set(ax, ay, ax+114, ay+11);
				Render.src.set(0, 113, 114, 124);
				bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
				animSpeech=1;
				break;
			case 15:
				animSpeech = 999;
				break;
		}
	}
	
	/**
	 * True when, in the current mode, levels 5 and 6 of every world (indices 5, 6, 15, 16, 25 and
	 * 26) are at 2. A gameMode outside 0..2 returns true.
	 */
	public final boolean gotAllSecrets() {
		boolean result = true;

		switch (myChizel.gameMode) {
			case 0:
				if (activePlayer.easyStar[5]<2 || activePlayer.easyStar[6]<2) {
					result = false;
				}
				if (activePlayer.easyStar[15]<2 || activePlayer.easyStar[16]<2) {
					result = false;
				}
				if (activePlayer.easyStar[25]<2 || activePlayer.easyStar[26]<2) {
					result = false;
				}
				break;

			case 1:
				if (activePlayer.normalStar[5]<2 || activePlayer.normalStar[6]<2) {
					result = false;
				}
				if (activePlayer.normalStar[15]<2 || activePlayer.normalStar[16]<2) {
					result = false;
				}
				if (activePlayer.normalStar[25]<2 || activePlayer.normalStar[26]<2) {
					result = false;
				}
				break;

			case 2:
				if (activePlayer.hardStar[5]<2 || activePlayer.hardStar[6]<2) {
					result = false;
				}
				if (activePlayer.hardStar[15]<2 || activePlayer.hardStar[16]<2) {
					result = false;
				}
				if (activePlayer.hardStar[25]<2 || activePlayer.hardStar[26]<2) {
					result = false;
				}
				break;
		}

		
		return result;
	}

	/**
	 * True only when every non-boss level of every world is at 2 in all three modes, whereas
	 * calculateCompletion looks at a single mode.
	 */
	public final boolean allCompleted() {
		boolean result = true;
		
		int j=MAXWORLD;
		while(--j>=0) {
			int m=checkpoints[ j][0];
			while(--m>=0) {
				
				if (activePlayer.easyStar[(j*10)+m]<2) {
					result = false;
				}
				if (activePlayer.normalStar[(j*10)+m]<2) {
					result = false;
				}
				
				if (activePlayer.hardStar[(j*10)+m]<2) {
					result = false;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Plays the world intro dialogue. When animDelay runs out, animState steps on unless
	 * animSpeech is already 999. initAnimation's 257 keeps state 0 up for 257 calls. Each world's
	 * sequence ends in a state that sets 999: state 4 for worlds 1 and 2, state 8 for world 3.
	 */
	public final void fetchAnimation(int ax, int ay) {
		if (animDelay>0) {
			animDelay--;
		} else {
			animDelay = 256;

			if (animSpeech!=999) {
				animState++;
			}
		}
		
		switch (world) {
			case 1:
				switch (animState) {
					case 0:
						Render.dest.set(ax, ay, ax+111, ay+12);
						Render.src.set(0, 77, 111, 89);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=1;
						break;
					case 1:
						Render.dest.set(ax, ay, ax+26, ay+5);
						Render.src.set(0, 90, 26, 95);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=0;
						break;
					case 2:
						Render.dest.set(ax, ay, ax+105, ay+11);
						Render.src.set(0, 96, 105, 107);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=1;
						break;
					case 3:
						Render.dest.set(ax, ay, ax+112, ay+5);
						Render.src.set(0, 108, 112, 113);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=0;
						break;
					case 4:
						animSpeech = 999;
						break;
				}
				break;
				
			case 2:
				switch (animState) {
					case 0:
						Render.dest.set(ax, ay, ax+113, ay+11);
						Render.src.set(0, 77, 113, 88);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=1;
						break;
					case 1:
						Render.dest.set(ax, ay, ax+114, ay+11);
						Render.src.set(0, 89, 114, 100);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=0;
						break;
					case 2:
						Render.dest.set(ax, ay, ax+116, ay+11);
						Render.src.set(0, 101, 116, 112);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=1;
						break;
					case 3:
						Render.dest.set(ax, ay, ax+89, ay+5);
						Render.src.set(0, 113, 89, 118);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=0;
						break;
					case 4:
						animSpeech = 999;
						break;
				}
				break;
				
			case 3:
				switch (animState) {
					case 0:
						Render.dest.set(ax, ay, ax+86, ay+5);
						Render.src.set(0, 77, 86, 82);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=1;
						break;
					case 1:
						Render.dest.set(ax, ay, ax+60, ay+5);
						Render.src.set(0, 83, 60, 88);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=0;
						break;
					case 2:
						Render.dest.set(ax, ay, ax+105, ay+11);
						Render.src.set(0, 89, 105, 100);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=1;
						break;
					case 3:
						Render.dest.set(ax, ay, ax+8, ay+5);
						Render.src.set(0, 101, 8, 106);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=0;
						break;
					case 4:
						Render.dest.set(ax, ay, ax+113, ay+11);
						Render.src.set(0, 107, 113, 118);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=1;
						break;
					case 5:
						Render.dest.set(ax, ay, ax+102, ay+5);
						Render.src.set(0, 119, 102, 124);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=1;
						break;
					case 6:
						Render.dest.set(ax, ay, ax+55, ay+5);
						Render.src.set(0, 125, 55, 130);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=0;
						break;
					case 7:
						Render.dest.set(ax, ay, ax+99, ay+11);
						Render.src.set(0, 131, 99, 142);
						bufferCanvas.drawBitmap(sprites[26], Render.src, Render.dest, myPaint);
						animSpeech=0;
						break;
					case 8:
						animSpeech = 999;
						break;
				}
				break;
		}
	}
	
	/**
	 * Frees the texture in a sprite slot, if any, and empties the slot.
	 */
	static void freeSprite(int slot) {
		// Nulling the slot after dispose keeps a second free, or a draw, from touching the
		// disposed texture.
		if (sprites[slot]!=null) {
			sprites[slot].dispose();
			sprites[slot] = null;
		}
	}

	/**
	 * Loads the current world's dialogue sheet into slot 26 and restarts the dialogue; a world
	 * outside 1..3 changes nothing.
	 */
	public final void initAnimation() {
		switch (world) {
			case 1:
				freeSprite(26);
				sprites[26] = new Texture(Gdx.files.internal("anim01.png"),true);

				animSpeech=0;
				animState = 0;
				animDelay = 256+1;
				break;
				
			case 2:
				freeSprite(26);
				sprites[26] = new Texture(Gdx.files.internal("anim02.png"),true);

				animSpeech=0;
				animState = 0;
				animDelay = 256+1;
				break;
				
			case 3:
				freeSprite(26);
				sprites[26] = new Texture(Gdx.files.internal("anim03.png"),true);
				
				animSpeech=0;
				animState = 0;
				animDelay = 256+1;
				break;
		}
	}

	/**
	 * Tips 10 and up use the ending sheet and return to the title menu (4); lower ones use the
	 * in-game sheet and return to play (6). The dialogue starts at animState = animTip, slid and
	 * faded out.
	 */
	public final void initTIP(int animTip) {
		// menuMode holds the state to continue with after the tip
		freeSprite(26);
		if (animTip>=10) {
			sprites[26] = new Texture(Gdx.files.internal("anim99.png"),true);
			menuMode = 4;
		} else {
			sprites[26] = new Texture(Gdx.files.internal("anim00.png"),true);
			menuMode = 6;
		}

		animSpeech=0;
		animState = animTip;
		animDelay = 256+1;

		GameState = INTIP;
		
		uiTargetY = 40;
		uiY2 = 0;
		uiY = -Render.width<<1;

		uiAlpha = 0;
		uiAlphaTarget = 255;
		nextState = -1;
	}
	
	/**
	 * Opens world select with its dialogue, or level select directly, and reloads the checkpoint
	 * strip. With gameType 0 it moves level to the first one that is reachable but not completed,
	 * stopping at the boss: stars 2, 0, 2, 1 give level 3. It then loads the world's sheets and
	 * map and starts the slide and fade in.
	 */
	public final void initLevelSelect(boolean doWorldSelect) {
		// draw menu "slide in" effect
		if (doWorldSelect) {
			GameState = INWORLDSELECT;
			initAnimation();
		} else {
			GameState = INLEVELSELECT;
		}

		freeSprite(27);
		sprites[27] = new Texture(Gdx.files.internal("uicheckpoint.png"),true);

		if (myChizel.gameType==0) {
			switch (myChizel.gameMode) {
				case 0:
					level = 0;
					while ((activePlayer.easyStar[level+((world-1)*10)]==2 || activePlayer.easyStar[level+((world-1)*10)]==0) && level < checkpoints[ world-1][0]) {
						level++;
					}
					break;
					
				case 1:
					level = 0;
					while ((activePlayer.normalStar[level+((world-1)*10)]==2 || activePlayer.normalStar[level+((world-1)*10)]==0) && level < checkpoints[ world-1][0]) {
						level++;
					}					
					break;
					
				case 2:
					level = 0;
					while ((activePlayer.hardStar[level+((world-1)*10)]==2 || activePlayer.hardStar[level+((world-1)*10)]==0) && level < checkpoints[ world-1][0]) {
						level++;
					}					
					break;
			}
		}


		// loadWorldGFX runs before loadWorldMap, so its boss test still sees inBossBattle from the
		// previous map.
		loadWorldGFX();
		loadWorldMap(true);

		uiTargetY = 40;
		uiY2 = 0;
		uiY = -Render.width<<1;

		uiAlpha = 0;
		uiAlphaTarget = 255;
		nextState = -1;
	}

	/**
	 * Draws the world's 140x32 strip, row (world-1)*32 of slot 27, centred at startY, then each of
	 * the ten checkpoint slots. A slot reachable in this mode shows a dot that blinks every 6
	 * ticks if it is the current level; a locked slot shows the lock icon. With pressable and
	 * uiReady, a tap within 4 px around a dot selects that level.
	 */
	public final void renderCheckPoint(boolean pressable, int startY) {
		tx = (Render.width>>1)-70;
		ty = startY;
		Render.dest.set(tx, ty, tx+140, ty+32);
		Render.src.set(0, (world-1)<<5, 140, world<<5);
		bufferCanvas.drawBitmap(sprites[27], Render.src, Render.dest, myPaint);

		for (int m=0; m<10; m++) {
			tx = (Render.width>>1)-70+checkpoints[ world-1][m*2+1];
			ty = checkpoints[ world-1][m*2+2]+startY;
			Render.dest.set(tx, ty, tx+8, ty+8);

			if ((myChizel.gameMode==0 && activePlayer.easyStar[(world-1)*10+m]>0) || (myChizel.gameMode==1 && activePlayer.normalStar[(world-1)*10+m]>0) || (myChizel.gameMode==2 && activePlayer.hardStar[(world-1)*10+m]>0)) {
				if (checkpoints[ world-1][m*2+1]!=999) {
					// blink the selected checkpoint
					if (m==level && worldTicks%12<6) {
						Render.src.set(0, 12, 8, 20);
					} else {
						Render.src.set(8, 12, 16, 20);
					}
					bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

					if (pressable && uiReady && GameInput.touchReleased && GameInput.touchX>=tx-4 && GameInput.touchX<=tx+12 && GameInput.touchY>=ty-4 && GameInput.touchY<ty+12) {
						GameInput.touchReleased = false;
						if (level!=m) {
							level = m;
							Audio.playSound(Audio.FX_PLSHOOT);
							uiTargetY = 0;
						}
					}
				}
			} else {
				Render.src.set(147, 12, 155, 20);
				bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
			}
		}
	}
	
	/**
	 * Swaps the per-world sheets. Worlds 1 and 2 use monster sheets m01 and m03, and world 3 uses
	 * m04 and m05. Tiles, parallax and, in a boss fight, boss sheets follow the world, with the
	 * default branch loading the 01 files. Boss slots are freed and reloaded only when
	 * inBossBattle is true.
	 */
	public final void loadWorldGFX() {
		// the sheets loaded below replace these, the boss sheets only in a boss battle
		for (int slot : new int[] {1, 2, 5, 6, 10, 11}) {
			freeSprite(slot);
		}
		if (inBossBattle) {
			freeSprite(12);
			freeSprite(13);
		}

		// values changed per world
		if (world<3) {
			sprites[5] = new Texture(Gdx.files.internal("m01.png"),true);
			sprites[6] = new Texture(Gdx.files.internal("m01b.png"),true);
			sprites[10] = new Texture(Gdx.files.internal("m03.png"),true);
			sprites[11] = new Texture(Gdx.files.internal("m03b.png"),true);
		} else {
			sprites[5] = new Texture(Gdx.files.internal("m04.png"),true);
			sprites[6] = new Texture(Gdx.files.internal("m04b.png"),true);
			sprites[10] = new Texture(Gdx.files.internal("m05.png"),true);
			sprites[11] = new Texture(Gdx.files.internal("m05b.png"),true);
		}
		
		switch (world) {
			default:
				if (inBossBattle) {
					sprites[12] = new Texture(Gdx.files.internal("b01.png"),true);
					sprites[13] = new Texture(Gdx.files.internal("b01b.png"),true);
				}
				sprites[1] = new Texture(Gdx.files.internal("t01.png"),true);  // tiles and map
				sprites[2] = new Texture(Gdx.files.internal("p01.png"),true);  // parallax
				break;
			
			case 2:
				if (inBossBattle) {
					sprites[12] = new Texture(Gdx.files.internal("b02.png"),true);
					sprites[13] = new Texture(Gdx.files.internal("b02b.png"),true);
				}
				sprites[1] = new Texture(Gdx.files.internal("t02.png"),true);  // tiles and map
				sprites[2] = new Texture(Gdx.files.internal("p02.png"),true);  // parallax
				break;
				
			case 3:
				if (inBossBattle) {
					sprites[12] = new Texture(Gdx.files.internal("b03.png"),true);
					sprites[13] = new Texture(Gdx.files.internal("b03b.png"),true);
				}
				sprites[1] = new Texture(Gdx.files.internal("t03.png"),true);  // tiles and map
				sprites[2] = new Texture(Gdx.files.internal("p03.png"),true);  // parallax
				break;

		}
	}



	/**
	 * Clears the pools and builds the current level. It sets inBossBattle, queues intro messages
	 * unless a select screen is showing, and has Mappack1 (worlds 1 and 2) or Mappack2 (world 3)
	 * fill map index (world-1)*10+level. true re-initialises the player; false only moves them to
	 * the new start x.
	 */
	public final void loadWorldMap(boolean firstCheckpoint) {
		destroyMap();

		bossDone = false;
		// E.g. world 2, level 7 matches checkpoints[1][0] = 7, so the level is a boss fight.
		inBossBattle = ((level%10)==checkpoints[ world-1][0]);
		
		dieCounter = 8;

		
		// Select screens load maps only to preview them, so no messages or sounds are queued
		// there.
		if (GameState!=INLEVELSELECT && GameState!=INWORLDSELECT) {
			if (inBossBattle) {
				fxAdd(0, 40, 5, 5);
				switch (world) {
					case 1:
						fxAdd(0, 60, 5, 6);
						break;
					
					case 2:
						fxAdd(0, 60, 5, 7);
						break;
						
					case 3:
						fxAdd(0, 60, 5, 8);
						break;

				}

				Audio.playSound(Audio.FX_GETREADY);
			} else {
				if (firstCheckpoint) {
					fxAdd(0, 40, 5, 1);

					Audio.playSound(Audio.FX_GETREADY);
				} else {
					// This local shadows the field. The branch message goes at 40 and pushes the
					// checkpoint message 8 px lower.
					int ty = 40;
					if (alternateRoute) {
						fxAdd(0, ty, 5, 4);
						ty+=8;
					}

					fxAdd(0, ty, 5, 0);

					Audio.playSound(Audio.FX_CHECKPOINT);
				}
			}
			
		}

		myChizel.worldX = -360;
		myChizel.reinit();
		
		hitMarkers = false;

		if (world<3) {
			new Mappack1().loadWorldMap(((world-1)*10)+level, myChizel, activePlayer);
		} else {
			new Mappack2().loadWorldMap(((world-1)*10)+level, myChizel, activePlayer);

		}
		
		// The player starts 72 px plus 12 per mode index past the view's left edge, so mode 2
		// starts at worldX+96.
		if (firstCheckpoint) {
			myPlayer.init(myChizel.worldX+(24*3)+(myChizel.gameMode*12), (Render.height>>1)-4, true);
		} else {
			myPlayer.x = myChizel.worldX+(24*3)+(myChizel.gameMode*12);
			// xFloat holds x in 1/16 px and has to move with it.
			myPlayer.xFloat = (myPlayer.x<<4);
		}
		myPlayer.mySkill = myChizel.gameMode;
	}

	/**
	 * Scans the whole pool, not just up to monsterCount, for live unlock markers with aiState
	 * below 900; any such marker clears hitMarkers.
	 */
	public final void checkMarkers() {
		hitMarkers = true;
		
		for (int m=0; m<monsterList.length;m++) {
			if (!monsterList[m].deleted && monsterList[m].myType==Monster.mUNLOCKMARKER && monsterList[m].aiState<900) {
				hitMarkers = false;
			}
		}
	}

	/**
	 * Restores the current mode's saved power and bar, capping power at 5.
	 */
	public final void getPlayerLevel() {
		switch (myChizel.gameMode) {
			case 0:
				myPlayer.power = activePlayer.levelEasy;
				myPlayer.powerBar = activePlayer.powerEasy;
				break;
				
			case 1:
				myPlayer.power = activePlayer.levelNormal;
				myPlayer.powerBar = activePlayer.powerNormal;
				break;
				
			case 2:
				myPlayer.power = activePlayer.levelHard;
				myPlayer.powerBar = activePlayer.powerHard;
				break;

		}
		
		
		
		if (myPlayer.power >= 5) {
			myPlayer.power = 5;
		}

	}

	/**
	 * Switches to INCONTROLS with its slide and records where to return: the pause menu if called
	 * from it, otherwise the title menu (4).
	 */
	public final void initControls() {
		// draw menu "slide in effect"
		uiTargetY = 40;
		uiY = -160;
		
		if (GameState==INPAUSE) {
			nextState = INPAUSE;
		} else {
			nextState = 4;
		}
		
		GameState = INCONTROLS;
	}

	/**
	 * Adds the seconds since gameStart to playTime and counts on from now, so no stretch is added
	 * twice. Integer division drops the rest, so 2999 ms adds 2.
	 */
	public static final void initPauseMenu() {
		GameState = INPAUSE;
		nextState = -1;

		gameEnd = System.currentTimeMillis();
		activePlayer.playTime += ((gameEnd-gameStart)/1000);
		gameStart = gameEnd;
		Audio.stopBackgroundMusic();
	}
	
	/**
	 * Returns to the title menu's main page, faded out and fading in. Stick positions both below
	 * -900 mean unset and are rebuilt for the screen size. It saves the profile and recomputes
	 * completion so the percentage is ready to draw.
	 */
	public static final void InitMenu() {
		paused=false;
		
		if (activePlayer.stickX[0]<-900 && activePlayer.stickY[0]<-900) {
			activePlayer.resetControls(Render.width, Render.height);
		}
		
		destroyMap();
		
		// init world choice etc
		menuMode = MENU_MAIN;
		menuState = -1;
		nextState = -1;
		menuSelected = -1;

		uiAlpha = 0;
		uiAlphaTarget = 255;
		
		activePlayer.saveSettings(PROFILEID);

		calculateCompletion();

		uiWeaponFrame = 0;
		uiWeaponDelay = 0;

		GameState = 4;
		paused=false;

		System.gc();
	}

	/**
	 * Rebuilds the player's input flags from nothing each frame. Touch is read first, then gamepad
	 * or keyboard presses are added on top.
	 */
	public final void doControlls() {
		myPlayer.leftPressed = false;
		myPlayer.rightPressed = false;
		myPlayer.upPressed = false;
		myPlayer.downPressed = false;
		myPlayer.actionPressed = false;

		myPlayer.movementSpeed = false;
		// With touch, movementSpeed is set and fingerSpeedX and fingerSpeedY carry the finger's
		// distance from the joystick anchor.
		if (GameInput.isTouchscreen) {
			tx = Render.width-18;
			ty = 2;
			int tmpY = (int)GameInput.touchY;
			int tmpX = (int)GameInput.touchX;
			
			// pause button
			if (tmpX>=tx && tmpX<=tx+16 && tmpY<=ty+30) {
				// A touch in the 16 px wide box at the top right, down to y 32, pauses.
				paused = true;
				initPauseMenu();
			}
			
			boolean didJoystick = false;
			myPlayer.movementSpeed = true;
			// Walks every tracked pointer; negative coordinates mark one that is not down.
			int j = GameInput.mTouchX.length;
			while(--j>=0) {
				if (GameInput.mTouchY[j]>=0 && GameInput.mTouchX[j]>=0) {
					tmpX = GameInput.mTouchX[j];
					tmpY = GameInput.mTouchY[j];

					// right side of the screen is action
					if ( tmpX>Render.width-100 && tmpY>26) {
						// Any pointer within 100 px of the right edge and below y 26 fires.
						myPlayer.actionPressed = true;
					}

					// Pointers in the left half, past 8 px margins, drive a floating joystick; the
					// first one anchors it. A pointer more than 2 and less than 64 px off
					// horizontally, or less than 80 px off vertically, presses that way, with
					// vertical speed halved. E.g. anchor 50,80 and finger 70,60 press right at
					// speed 20 and up at speed 10.
					if (tmpX>8 && tmpY>8 && tmpX<Render.width>>1) {
						// first time?
						if (joystickX<0) {
							joystickX = tmpX;
							joystickY = tmpY;
							joystickX2 = 0;
							joystickY2 = 0;

							didJoystick = true;
							// Clearing touchReleased keeps the anchoring touch from also counting
							// as a tap elsewhere.
							GameInput.touchReleased=false;
							
						} else {
							
							if (tmpX<(joystickX-2) && tmpX>(joystickX-64)) {
								myPlayer.leftPressed = true;
								myPlayer.fingerSpeedX = (int)(joystickX - tmpX);
								
								joystickX2 = -myPlayer.fingerSpeedX;
								
							} else if (tmpX>(joystickX+2) && tmpX<(joystickX+64)) {
								myPlayer.rightPressed = true;
								myPlayer.fingerSpeedX = (int)(tmpX - joystickX);
								
								joystickX2 = myPlayer.fingerSpeedX;
								
							}
							
							if (tmpY<(joystickY-2) && tmpY>(joystickY-80)) {
								myPlayer.upPressed = true;
								myPlayer.fingerSpeedY = (int)(joystickY - tmpY)>>1;
								
								joystickY2 = -myPlayer.fingerSpeedY;
								
							} else if (tmpY>(joystickY+2) && tmpY<(joystickY+80)) {
								myPlayer.downPressed = true;
								myPlayer.fingerSpeedY = (int)(tmpY - joystickY)>>1;
								joystickY2 = myPlayer.fingerSpeedY;
								
							}
							
							didJoystick=true;
						}

					}

				}
			}

			// With no pointer in the joystick zone this frame, the anchor is dropped and the next
			// touch starts a new one.
			if (!didJoystick) {
				joystickX=-1;
			}

		}

		if (GameInput.isGamepad) {
			if (GameInput.gamepads[0].buttonPressed[ GameInput.gpUp ]) {
				myPlayer.upPressed = true;
			}

			if (GameInput.gamepads[0].buttonPressed[ GameInput.gpDown ]) {
				myPlayer.downPressed = true;
			}

			if (GameInput.gamepads[0].buttonPressed[ GameInput.gpLeft ]) {
				myPlayer.leftPressed = true;
			}

			if (GameInput.gamepads[0].buttonPressed[ GameInput.gpRight ]) {
				myPlayer.rightPressed = true;
			}
			
			if (GameInput.gamepads[0].buttonPressed[ GameInput.gpButtonX ]) {
				if (!GameInput.gamepads[0].buttonLocked[ GameInput.gpButtonX ]) {
					myPlayer.actionPressed = true;
				}
			}

		} else if (GameInput.isKeyboard) {
			if (GameInput.keyboardPressed[GameInput.kbUp]) {
				myPlayer.upPressed = true;
			}

			if (GameInput.keyboardPressed[GameInput.kbDown]) {
				myPlayer.downPressed = true;
			}

			if (GameInput.keyboardPressed[GameInput.kbLeft]) {
				myPlayer.leftPressed = true;
			}

			if (GameInput.keyboardPressed[GameInput.kbRight]) {
				myPlayer.rightPressed = true;
			}

			if (GameInput.keyboardPressed[GameInput.kbAction]) {
				if (!GameInput.keyboardLocked[ GameInput.kbAction ]) {
					myPlayer.actionPressed = true;
				}
			}

		}
		
	}
	



	//----------------------- all render functions

	public final void drawBackground(boolean includeLogo) {
		// Tiles the 40x160 background strip across the width, then, if asked, draws the large logo
		// at uiAlpha and leaves that alpha set.
		Render.setARGB(255, 0, 0, 0);

		tx = 0;
		Render.src.set(0, 0, 40, 160);
		while(tx<Render.width) {
			Render.dest.set(tx, 0, tx+40, 160);
			bufferCanvas.drawBitmap(imgStatic, Render.src, Render.dest, myPaint);
			
			tx+=40;
		}

		if (includeLogo) {
			Render.setAlpha(uiAlpha);
			tx = (Render.width>>1) - 75;
			ty = 10;
			Render.dest.set(tx, ty, tx + 149, ty + 43);
			Render.src.set(0, 0, 149, 43);
			bufferCanvas.drawBitmap(sprites[29], Render.src, Render.dest, myPaint);
		}
	}


	/**
	 * Draws one play frame back to front: parallax, pass-0 monsters, player, bullets, effects,
	 * terrain, then pass-1 and pass-2 monsters. The HUD draws only in GameState 6, so pause and
	 * settings show the scene without it.
	 */
	public final void renderScene() {
		renderParallax();
		
		// enemies that are under, follow under and have firstpass==0
		monsterRender(0);
		
		// player
		myPlayer.Paint(sprites[0], myChizel.worldX);

		// bullets
		bulletRender();
		
		// FX which are under
		fxRender();

		// draw terrain
		tx = 0;
		tw = Render.width;
		myChizel.paint(sprites[1]);		
		
		// enemies that are under and/or follow under and have firstpass==1
		monsterRender(1);
	
		// draw enemies above
		monsterRender(2);
		
		// player stats
		if (GameState==6) {
			renderStatusBar();
		}
		
		// draw controls
		if (GameState==6) {
			renderControls();
		}

	}
	

	/**
	 * Tiles two 120 px layers, the far one moving at half the near one's rate, each from a
	 * negative offset to past the right edge. E.g. parallaxX 4000 gives a far offset of -(125%120)
	 * = -5 and a near offset of -(250%120) = -10.
	 */
	public final void renderParallax() {
		// far layer
		int tx = -(((parallaxX>>5)%120));
		Render.src.set(0, 0, 120, 160);
		while (tx<Render.width) {
			Render.dest.set(tx, 0, tx + 120, 160);
			bufferCanvas.drawBitmap(sprites[2], Render.src, Render.dest, myPaint);
			tx+=120;
		}

		// near layer
		tx = -(((parallaxX>>4)%120));

		Render.src.set(120, 0, 240, 160);
		while (tx<Render.width) {
			Render.dest.set(tx, 0, tx + 120, 160);
			bufferCanvas.drawBitmap(sprites[2], Render.src, Render.dest, myPaint);
			tx+=120;
		}
	}

	/**
	 * Draws the mode icon, energy bar, score, power bar and, in boss fights, the boss bar. Energy
	 * fills 32 px at (3-gameMode)*32 energy: 96 in mode 0, 32 in mode 2.
	 */
	public final void renderStatusBar() {
		tx = 1;
		ty = 1;
		Render.dest.set(tx, ty, tx + 16, ty + 16);
		Render.src.set(128+(myChizel.gameMode<<4), 44, 128+(myChizel.gameMode<<4)+16, 44+16);
		bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

		
		tx = 20;
		ty = 2;
		Render.dest.set(tx, ty, tx + 4, ty + 6);
		Render.src.set(170, 32, 170+4, 32+6);
		bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
		
		tx+=8;
		ty++;
		
		uiStatusY = (int)(32f/((3-myChizel.gameMode)<<5) * myPlayer.energy);
		Render.src.set(102,0, 102+uiStatusY, 4);
		Render.dest.set(tx+1,ty+1, tx+uiStatusY+1,ty+4+1);
		bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

		// Score shows all six cells, leading zeros included.
		setDigits(myPlayer.score, scoreboard);
		tx = (Render.width>>1)-36;
		ty = 4;

		for (int m=0; m<scoreboard.length; m++) {
			Render.dest.set(tx, ty, tx + 8, ty + 6);
			Render.src.set((scoreboard[m]*8), 0, (scoreboard[m]*8)+8, 6);
			bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
			tx+=8;
		}
		
		tx = 20;
		ty = 10;
		Render.dest.set(tx, ty, tx + 4, ty + 6);
		Render.src.set(174, 32, 178, 38);
		bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);


		// weapon graphic
		if (uiWeaponDelay>0) {
			uiWeaponDelay--;
		} else {
			uiWeaponFrame+=8;
			if (uiWeaponFrame>8*7) {
				uiWeaponFrame=0;
			}
			uiWeaponDelay = 2;
		}

		tx+=8;
		ty++;
		// Power fills 32 px when powerBar reaches (power+1)*64; at power 1 that is 128.
		uiStatusY = (int)((32f/((myPlayer.power+1)*64)) * myPlayer.powerBar);
		Render.dest.set(tx + 1, ty + 1, tx + 1 + uiStatusY, ty + 5);
		Render.src.set(102, 0, 102 + uiStatusY, 4 );
		bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

		ty+=2;
		Render.dest.set(tx+1,ty+1, tx+32+1,ty+2+1);
		Render.src.set(102, 1, 102+32, 1+2);
		bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
		

		// render boss energy bar
		if (inBossBattle) {
			tx = (Render.width>>1) - 16;
			ty = Render.height - 11;
			ty++;

			// Boss bar width is 32 * bossEnergy / bossMaxEnergy px.
			uiStatusY = (int)(32f/bossMaxEnergy * bossEnergy);
			Render.dest.set(tx, ty + 1, tx+uiStatusY, ty+5);
			Render.src.set(102,0, 102+uiStatusY, 4);
			bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
			
			ty+=2;
			Render.dest.set(tx+1,ty+1, tx+32+1,ty+2+1);
			Render.src.set(102, 1, 102+32, 1+2);
			bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);

		}
		
	}

	/**
	 * On touchscreens, draws the pause icon and, while a joystick is anchored, its base centred on
	 * the anchor with the knob offset by joystickX2 and joystickY2.
	 */
	public final void renderControls() {
		// render onscreen gamepad
		if (GameInput.isTouchscreen) {
			tx = Render.width - 18;
			ty = 2;
			Render.dest.set(tx, ty, tx + 15, ty + 15);
			Render.src.set(30, 30, 30 + 15, 30 + 15);
			bufferCanvas.drawBitmap(imgJoystick, Render.src, Render.dest, myPaint);
			
			if (joystickX>=0) {				
				tx = (int)joystickX-12;
				ty = (int)joystickY-12;
				Render.dest.set(tx, ty, tx + 24, ty + 24);
				Render.src.set(0, 60, 24, 84);
				bufferCanvas.drawBitmap(imgJoystick, Render.src, Render.dest, myPaint);
				
				tx = (int)(tx + joystickX2);
				ty = (int)(ty + joystickY2);
				
				Render.dest.set(tx, ty, tx + 16, ty + 16);
				Render.src.set(24, 60, 40, 76);
				bufferCanvas.drawBitmap(imgJoystick, Render.src, Render.dest, myPaint);
			}

		}


	}



	//----------------------- auxillary functions
	
	public static void setDigits(int value, int[] digits) {
		// Writes value's decimal digits right-aligned into digits, with zeros elsewhere. It stops
		// once the quotient reaches 0, so 0 writes a single 0 cell, and a number longer than the
		// array keeps only its low digits: 1234567 in six cells gives 234567.
		int temp = value;
		int m;

		for (m=0; m<digits.length; m++) {
			digits[m] = 0;
		}

		m = digits.length-1;
		while (m>=0) {
			digits[m] = (temp%10);
			temp/=10;

			if (temp==0) {
				m=-1;
			} else {
				m--;
			}
		}
	}
	
	/**
	 * A world is open in this mode when its level 0 star is above 0; a gameMode outside 0..2 gives
	 * false.
	 */
	public final boolean worldUnlocked(int worldID) {
		return ((myChizel.gameMode==0 && activePlayer.easyStar[((worldID-1)*10)]>0) || (myChizel.gameMode==1 && activePlayer.normalStar[((worldID-1)*10)]>0) || (myChizel.gameMode==2 && activePlayer.hardStar[((worldID-1)*10)]>0));
	}

	/**
	 * A level is open when its star in the current mode is above 0, i.e. 1 (reachable) or 2
	 * (completed).
	 */
	public final boolean levelUnlocked(int worldID, int levelID) {
		return ((myChizel.gameMode==0 && activePlayer.easyStar[((worldID-1)*10)+levelID]>0) || (myChizel.gameMode==1 && activePlayer.normalStar[((worldID-1)*10)+levelID]>0) || (myChizel.gameMode==2 && activePlayer.hardStar[((worldID-1)*10)+levelID]>0));
	}
	
	/**
	 * Draws avatar row AvatarIDX from slot 14 with a faint copy 21 px lower. When not blacked out
	 * it alternates frames every 8 ticks; when blacked out it shows a still frame with a dark
	 * overlay at alpha 168.
	 */
	public final void renderAvatar(int AvatarIDX, int tx, int ty, boolean blackedOut) {
		Render.dest.set(tx, ty, tx+24, ty+24);
		if (worldTicks%16<8 && !blackedOut) {
			Render.src.set(24, AvatarIDX*24, 24+24, (AvatarIDX*24)+24);
		} else {
			Render.src.set(0, AvatarIDX*24, 24, (AvatarIDX*24)+24);
		}
		bufferCanvas.drawBitmap(sprites[14], Render.src, Render.dest, myPaint);
		
		if (blackedOut) {
			Render.setAlpha(128+40);
			Render.src.set(96, AvatarIDX*24, 96+24, (AvatarIDX*24)+24);
			bufferCanvas.drawBitmap(sprites[14], Render.src, Render.dest, myPaint);
		}
		
		Render.setAlpha(40);
		Render.dest.set(tx, ty+21, tx+24, ty+45);
		if (worldTicks%16<8 && !blackedOut) {
			Render.src.set(72, AvatarIDX*24, 72+24, (AvatarIDX*24)+24);
		} else {
			Render.src.set(48, AvatarIDX*24, 48+24, (AvatarIDX*24)+24);
		}
		bufferCanvas.drawBitmap(sprites[14], Render.src, Render.dest, myPaint);
		Render.setAlpha(255);
	}
	
	/**
	 * Locked look: only the silhouette column at x 96 and its faint copy, with no normal frame
	 * beneath.
	 */
	public final void renderBlackAvatar(int AvatarIDX, int tx, int ty) {
		Render.dest.set(tx, ty, tx+24, ty+24);
		Render.src.set(96, AvatarIDX*24, 96+24, (AvatarIDX*24)+24);
		bufferCanvas.drawBitmap(sprites[14], Render.src, Render.dest, myPaint);
		
		Render.setAlpha(40);
		Render.dest.set(tx, ty+21, tx+24, ty+45);
		Render.src.set(120, AvatarIDX*24, 120+24, (AvatarIDX*24)+24);
		bufferCanvas.drawBitmap(sprites[14], Render.src, Render.dest, myPaint);
		Render.setAlpha(255);
	}

	/**
	 * Returns a neighbour on the world map. LEFT and RIGHT start from level-1 and level+1, and UP
	 * and DOWN from level itself; the per-world tables below override this at branch points. The
	 * result is not checked for range or unlock: level select tests it with levelUnlocked, and
	 * GameLoop uses it as given.
	 */
	public final int findNextLevel(int direction) {
		int curLevel = level;

		if (direction==CHECK_LEFT) {
			curLevel--;
		} else if (direction==CHECK_RIGHT) {
			curLevel++;
		}
		
		// check if currentlevel coordinate connects to another
		switch (world) {
			case 1:
				switch (level) {
					case 3:
						if (direction==CHECK_UP) {
							curLevel = 4;
						} else if (direction==CHECK_DOWN) {
							curLevel = 5;
						}
						break;
	
					case 4:
						if (direction==CHECK_DOWN) {
							curLevel = 5;
						} else if (direction==CHECK_RIGHT) {
							curLevel = 7;
						}
						break;
	
					case 5:
						if (direction==CHECK_LEFT) {
							curLevel = 3;
						} else if (direction==CHECK_UP) {
							curLevel = 4;
						}
						break;
	
					case 6:
						if (direction==CHECK_UP) {
							curLevel = 4;
						}
						break;

					case 7:
						if (direction==CHECK_UP) {
							curLevel = 4;
						} else if (direction==CHECK_DOWN) {
							curLevel = 6;
						} else if (direction==CHECK_LEFT) {
							// World 1, level 7 steps left to 6 only when 6 is open; otherwise it
							// goes back to 4.
							if (!levelUnlocked(world, level-1)) {
								curLevel = 4;
							}
						}
						break;
				}
				break;
				
			case 2:
				switch (level) {
					case 1:
						if (direction==CHECK_DOWN) {
							curLevel = 6;
						} else if (direction==CHECK_UP) {
							curLevel = 5;
						}
						break;

					case 3:
						if (direction==CHECK_UP) {
							curLevel = 5;
						} else if (direction==CHECK_DOWN) {
							curLevel = 6;
						}
						break;

					case 4:
						if (direction==CHECK_UP) {
							curLevel = 5;
						} else if (direction==CHECK_RIGHT) {
							curLevel = 7;
						}
						break;

					case 5:
						if (direction==CHECK_LEFT) {
							curLevel = 2;
						} else if (direction==CHECK_DOWN) {
							curLevel = 3;
						} else if (direction==CHECK_RIGHT) {
							curLevel = 4;
						}
						break;

					case 6:
						if (direction==CHECK_UP) {
							curLevel = 3;
						} else if (direction==CHECK_LEFT) {
							curLevel = 1;
						} else if (direction==CHECK_RIGHT) {
							curLevel = 3;
						}
						break;

					case 7:
						if (direction==CHECK_LEFT) {
							curLevel = 4;
						}
						break;

				}
				break;
				
			case 3:
				switch (level) {
					case 2:
						if (direction==CHECK_UP) {
							curLevel = 5;
						}
						break;

					case 3:
						if (direction==CHECK_UP) {
							curLevel = 6;
						}
						break;

					case 5:
						if (direction==CHECK_LEFT) {							
							curLevel = 2;
						}
						
						break;

					case 6:
						if (direction==CHECK_RIGHT) {
							curLevel = 3;
						}
						break;

					case 7:
						if (direction==CHECK_LEFT) {
							curLevel = 4;
						}
						break;
				}
				break;
		}
		
		return curLevel;
	}

	/**
	 * Switches to the results screen fading in, flags unlocks, marks the level at 2 in the current
	 * mode, banks score plus bonuses in tempTotal, and saves. The unlock tests run before the star
	 * is written, since easyStar[3] must still read below 2 when world 1, level 3 is finished.
	 */
	public final void initCompleted() {
		GameState = INLEVELCOMPLETE;
		uiAlpha = 0;
		uiAlphaTarget = 255;		

		if (myChizel.gameMode==0 && world==1 && level==3 && activePlayer.easyStar[3]<2) {
			unlockedSomething = true;
			unlockedChar = 1;
		}

		// Finishing world 1's boss in mode 1 unlocks character 2 while world 2, level 1 (index 11)
		// is still locked in that mode.
		if (myChizel.gameMode==1 && world==1 && level==checkpoints[ world-1][0] && activePlayer.normalStar[1+(world*10)]<1) {
			unlockedSomething = true;
			unlockedChar = 2;
		}

		// mark this level as completed
		if (myChizel.gameMode==0) {
			activePlayer.easyStar[(world-1)*10+level] = 2;					
		}

		if (myChizel.gameMode==1) {
			activePlayer.normalStar[(world-1)*10+level] = 2;
		}

		if (myChizel.gameMode==2) {
			activePlayer.hardStar[(world-1)*10+level] = 2;
		}

		// add score
		myPlayer.tempTotal = myPlayer.score;

		// Bonuses are accuracy times 100 and kill percentage times 10, truncated; 80% accuracy and
		// 50% kills add 8000 and 500. Boss levels get no bonus.
		if (!inBossBattle) {
			percent = 100.f/myPlayer.shots*myPlayer.shotsHit;
			myPlayer.tempTotal+= (int)(percent*100);
	
			percent = 100.f/myChizel.killables*myPlayer.kills;
			myPlayer.tempTotal+= (int)(percent*10);
		}
		
		
		activePlayer.saveSettings(PROFILEID);
	}


}
