/*
 * Turns libGDX input events into static flags and arrays that game code polls each frame, and lets
 * callers consume a press so that it acts only once. initGameInput must run first: it allocates
 * every array and installs the one InputAdapter, whose handlers feed setKey and setTouch. setKey
 * maps a raw key code through keyboardConfig and gamepadConfig[0] into pressed flags and clears
 * their locks, and the any...Pressed queries read those flags and set the locks. Touch and mouse
 * positions are scaled into logical pixels, and the device used last switches the isTouchscreen,
 * isKeyboard, isGamepad and isMouse flags.
 */
package com.galsaria.controller;

import java.util.Arrays;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.galsaria.neoteria.Globals;
import com.galsaria.utils.Render;

/**
 * Keyboard, pad, touch and mouse state, filled by one InputProcessor and read by the game each
 * frame. A "locked" flag marks a press that has been used; it clears when the key or button goes
 * down again or is released. Positions are in the logical Render.width x Render.height pixels.
 */
public class GameInput {

	/**
	 * One pad's state; initGameInput sizes both arrays to boundButtons, and they are indexed by
	 * the gp constants.
	 */
	public static class Gamepad {
		public boolean[] buttonPressed;
		public boolean[] buttonLocked;
	}

	/**
	 * Lengths of the keyboard and pad arrays; setKey loops over exactly this many bindings, so
	 * each config array needs at least this many entries.
	 */
	public static final int boundKeys = 11;
	public static final int boundButtons = 11;

	/**
	 * Slots into keyboardConfig, keyboardPressed and keyboardLocked, in the order of
	 * keyboardConfigNames.
	 */
	public static final int kbUp = 0;
	public static final int kbDown = 1;
	public static final int kbLeft = 2;
	public static final int kbRight = 3;
	public static final int kbAction = 4;

	/**
	 * Slots into gamepadConfig[0] and Gamepad's arrays, in the order of gamepadConfigNames[0];
	 * gpButtonA is the confirm slot and gpButtonB the back slot that anyBackPressed reads.
	 */
	public static final int gpUp = 0;
	public static final int gpDown = 1;
	public static final int gpLeft = 2;
	public static final int gpRight = 3;
	public static final int gpButtonA = 4;
	public static final int gpButtonB = 5;
	public static final int gpButtonX = 6;
	public static final int gpButtonY = 7;

	public static int[] keyboardConfigDefaults;
	/**
	 * The live bindings: keyboardConfig[kbUp] holds the key code for up, and so on.
	 */
	public static int[] keyboardConfig;
	public static String[] keyboardConfigNames = { "up", "down", "left", "right", "fire",
			"action 2", "action 3", "action 4", "action 5", "action 6", "action 7" };
	public static boolean[] keyboardPressed;
	public static boolean[] keyboardLocked;

	// Android pads send their buttons and d-pad as key codes, so a pad binding is a key code.
	public static final int[] gamepadConfigDefaults = { Input.Keys.DPAD_UP, Input.Keys.DPAD_DOWN,
			Input.Keys.DPAD_LEFT, Input.Keys.DPAD_RIGHT, Input.Keys.BUTTON_A, Input.Keys.BUTTON_B,
			Input.Keys.BUTTON_X, Input.Keys.BUTTON_Y, Input.Keys.BUTTON_L1, Input.Keys.BUTTON_R1,
			Input.Keys.BUTTON_START };
	/**
	 * One row per pad, but initGameInput allocates only row 0, and setKey reads only that row.
	 */
	public static int[][] gamepadConfig;
	public static String[][] gamepadConfigNames = { { "up", "down", "left", "right", "confirm",
			"back", "fire", "options", "l1", "r1", "start" } };
	public static Gamepad[] gamepads;

	public static boolean isTouchscreen, isGamepad, isKeyboard, isMouse;

	public static boolean touchReleased;
	public static float touchX, touchY;
	/**
	 * Per-pointer positions in logical pixels, -1 while that finger is up; pointers 10 and above
	 * are not stored.
	 */
	public static int[] mTouchX, mTouchY;

	public static int cursorX, cursorY;
	public static boolean mbLeft, mbLeftLocked;

	public static boolean backPressed, backLocked;
	/**
	 * The code of the latest held key that is not a pad button, or -1 after its release or after
	 * resetKeypressed.
	 */
	public static int lastKeyCode;
	public static boolean lastKeyLocked;
	/**
	 * The latest held pad button or d-pad code, or -1 after its release or after resetGamepad.
	 */
	public static int lastGamepadButton;
	public static boolean lastGamepadButtonLocked;

	public static GameInputGamepadListener listener;

	public static void initGameInput() {
		keyboardConfigDefaults = new int[] { Input.Keys.UP, Input.Keys.DOWN, Input.Keys.LEFT,
				Input.Keys.RIGHT, Input.Keys.ENTER, Input.Keys.SPACE, Input.Keys.Z, Input.Keys.X,
				Input.Keys.C, Input.Keys.V, Input.Keys.B };
		// The clone keeps keyboardConfigDefaults untouched when a slot is rebound.
		keyboardConfig = keyboardConfigDefaults.clone();
		keyboardPressed = new boolean[boundKeys];
		keyboardLocked = new boolean[boundKeys];

		gamepadConfig = new int[1][];
		gamepadConfig[0] = gamepadConfigDefaults.clone();
		gamepads = new Gamepad[1];
		gamepads[0] = new Gamepad();
		gamepads[0].buttonPressed = new boolean[boundButtons];
		gamepads[0].buttonLocked = new boolean[boundButtons];

		// Room for ten pointers; -1 marks a pointer that is not down.
		mTouchX = new int[10];
		mTouchY = new int[10];
		Arrays.fill(mTouchX, -1);
		Arrays.fill(mTouchY, -1);
		touchX = -1;
		touchY = -1;
		touchReleased = false;
		lastKeyCode = -1;
		lastGamepadButton = -1;

		// Starting guesses: touch when the device reports a multitouch screen, keyboard on
		// desktop; the handlers below change them as devices are used.
		isTouchscreen = Gdx.input.isPeripheralAvailable(Input.Peripheral.MultitouchScreen);
		isKeyboard = Globals.isDesktop;
		isGamepad = false;
		isMouse = false;

		// Catching BACK keeps Android from acting on the key itself, so it reaches setKey and sets
		// backPressed.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		// Every handler returns true, marking the event as handled.
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				setKey(keycode, true);
				return true;
			}

			@Override
			public boolean keyUp(int keycode) {
				setKey(keycode, false);
				return true;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				setTouch(screenX, screenY, pointer, true);
				// A new touch cancels a tap that has not been consumed, so only the release after
				// this press counts.
				touchReleased = false;
				// On desktop a touch event is the mouse, so the left button gets the same pressed
				// and locked pair that keys have.
				if (Globals.isDesktop) {
					if (button == Input.Buttons.LEFT) {
						mbLeft = true;
						mbLeftLocked = false;
					}
				} else {
					// The device used last picks the prompts: a finger hands them back to touch.
					isTouchscreen = true;
					isKeyboard = false;
				}
				return true;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				setTouch(screenX, screenY, pointer, true);
				return true;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				// touchX/touchY keep the release point; a tap is touchReleased plus that point.
				setTouch(screenX, screenY, pointer, false);
				// Stays true until hitX consumes it or the next touchDown clears it.
				touchReleased = true;
				if (Globals.isDesktop && button == Input.Buttons.LEFT) {
					mbLeft = false;
					mbLeftLocked = false;
				}
				return true;
			}

			@Override
			public boolean mouseMoved(int screenX, int screenY) {
				// Screen pixels are scaled with integer division: with a 960-pixel window and a
				// 284-wide logical screen, x 480 becomes 480*284/960 = 142.
				cursorX = screenX * Render.width / Gdx.graphics.getWidth();
				cursorY = screenY * Render.height / Gdx.graphics.getHeight();
				isMouse = true;
				return true;
			}
		});
	}

	public static void setListener(GameInputGamepadListener l) {
		listener = l;
	}

	/**
	 * Records the point in logical pixels as the latest touch and in the pointer's slot, and on
	 * desktop moves the cursor with it.
	 */
	private static void setTouch(int screenX, int screenY, int pointer, boolean down) {
		int x = screenX * Render.width / Gdx.graphics.getWidth();
		int y = screenY * Render.height / Gdx.graphics.getHeight();
		touchX = x;
		touchY = y;
		// A pointer index of 10 or more still updates touchX and touchY.
		if (pointer < mTouchX.length) {
			mTouchX[pointer] = down ? x : -1;
			mTouchY[pointer] = down ? y : -1;
		}
		if (Globals.isDesktop) {
			cursorX = x;
			cursorY = y;
		}
	}

	private static void setKey(int keycode, boolean down) {
		// libGDX numbers the pad buttons from A to MODE as one range; d-pad codes fall outside it.
		boolean padButton = keycode >= Input.Keys.BUTTON_A && keycode <= Input.Keys.BUTTON_MODE;
		// The first pad button pressed switches to the pad and reloads the default pad bindings
		// through applyGamepadMapping, which also tells the listener; later presses skip this
		// step.
		if (padButton && down && !isGamepad) {
			isGamepad = true;
			applyGamepadMapping();
		}

		// BACK and ESCAPE both drive the back flag that anyBackPressed reads, whatever
		// keyboardConfig holds.
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
			backPressed = down;
			backLocked = false;
		}
		// There is no break, so a key bound to several slots sets them all. libGDX gives the arrow
		// keys the same codes as the d-pad, so an arrow also hits pad 0's direction slots below.
		for (int i = 0; i < boundKeys; i++) {
			if (keyboardConfig[i] == keycode) {
				keyboardPressed[i] = down;
				keyboardLocked[i] = false;
				if (down) {
					isKeyboard = true;
				}
			}
		}
		// Pad bindings are key codes too, so a keyboard press can set pad slots even when no pad
		// is attached.
		for (int i = 0; i < boundButtons; i++) {
			if (gamepadConfig[0][i] == keycode) {
				gamepads[0].buttonPressed[i] = down;
				gamepads[0].buttonLocked[i] = false;
			}
		}

		// The setup screens capture a pad button or d-pad direction, or any other key.
		if (padButton || (keycode >= Input.Keys.DPAD_UP && keycode <= Input.Keys.DPAD_CENTER)) {
			// Because arrow and d-pad codes are shared, an arrow key lands both here and in
			// lastKeyCode below.
			lastGamepadButton = down ? keycode : -1;
			lastGamepadButtonLocked = false;
		}
		// Pad buttons are kept out of lastKeyCode, so a key capture ignores them.
		if (!padButton) {
			lastKeyCode = down ? keycode : -1;
			lastKeyLocked = false;
		}
	}

	/**
	 * Overwrites pad 0's bindings with the defaults, then lets the listener lay saved ones over
	 * them.
	 */
	private static void applyGamepadMapping() {
		System.arraycopy(gamepadConfigDefaults, 0, gamepadConfig[0], 0, boundButtons);
		if (listener != null) {
			listener.onNewGamepadMapping();
		}
	}

	/**
	 * Held keys read as released until their next keyDown; the locks are left as they are.
	 */
	public static void resetKeypressed() {
		Arrays.fill(keyboardPressed, false);
		lastKeyCode = -1;
	}

	/**
	 * Clears the pad's pressed and locked buttons after a capture. gamepadConfig stays as it is:
	 * the setup screen has just written the captured button into it and copies it to the profile
	 * after this call.
	 */
	public static void resetGamepad() {
		Arrays.fill(gamepads[0].buttonPressed, false);
		Arrays.fill(gamepads[0].buttonLocked, false);
		lastGamepadButton = -1;
	}

	/**
	 * The booleans say whether to read the keyboard and pad 0. A hit locks every press it used.
	 */
	private static boolean anyPressed(boolean keyboard, boolean gamepad, int kb, int gp) {
		// A press held across frames counts once: after the lock, only setKey seeing the key again
		// frees it. With LEFT held, the first anyLeftPressed returns true and the next returns
		// false.
		boolean kbHit = keyboard && keyboardPressed[kb] && !keyboardLocked[kb];
		boolean gpHit = gamepad && gamepads[0].buttonPressed[gp] && !gamepads[0].buttonLocked[gp];
		if (kbHit) {
			keyboardLocked[kb] = true;
		}
		if (gpHit) {
			gamepads[0].buttonLocked[gp] = true;
		}
		return kbHit || gpHit;
	}

	/**
	 * The keyboard action slot (ENTER by default) or pad slot A.
	 */
	public static boolean anyButtonX(boolean keyboard, boolean gamepad) {
		return anyPressed(keyboard, gamepad, kbAction, gpButtonA);
	}

	public static boolean anyUpPressed(boolean keyboard, boolean gamepad) {
		return anyPressed(keyboard, gamepad, kbUp, gpUp);
	}

	public static boolean anyDownPressed(boolean keyboard, boolean gamepad) {
		return anyPressed(keyboard, gamepad, kbDown, gpDown);
	}

	public static boolean anyLeftPressed(boolean keyboard, boolean gamepad) {
		return anyPressed(keyboard, gamepad, kbLeft, gpLeft);
	}

	public static boolean anyRightPressed(boolean keyboard, boolean gamepad) {
		return anyPressed(keyboard, gamepad, kbRight, gpRight);
	}

	/**
	 * Follows the same lock rule as anyPressed, but the keyboard side uses backPressed, set by
	 * BACK or ESCAPE, and the pad side uses slot B.
	 */
	public static boolean anyBackPressed(boolean keyboard, boolean gamepad) {
		boolean kbHit = keyboard && backPressed && !backLocked;
		boolean gpHit = gamepad && gamepads[0].buttonPressed[gpButtonB] && !gamepads[0].buttonLocked[gpButtonB];
		if (kbHit) {
			backLocked = true;
		}
		if (gpHit) {
			gamepads[0].buttonLocked[gpButtonB] = true;
		}
		return kbHit || gpHit;
	}
}
