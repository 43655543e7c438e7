package com.galsaria.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.galsaria.controller.GameInput;
import com.galsaria.neoteria.Globals;

/**
 * libGDX side of the game canvas. It drives the frame: the subclass fills LogicLoop, which runs
 * every frame, and GameLoop, which runs while playing (GameState 6). Drawing is done on a logical
 * screen 160 pixels high, y pointing down, whose width follows the screen's aspect ratio.
 */
public class ArcadeCanvas extends com.galsaria.game.ArcadeCanvas implements ApplicationListener {
	public static final int LOGICAL_HEIGHT = 160;

	/**
	 * 1 runs init(); the subclass moves it on from there.
	 */
	public static int GameState = 1;
	public static boolean paused;
	/**
	 * Counts frames; the subclass resets it to time screens and animations.
	 */
	public static int worldTicks;

	/**
	 * Desktop window sizes as { id, width, height }. The last row stands for fullscreen.
	 */
	public static int[][] windowedModes = {
			{ 0, 480, 320 },
			{ 1, 720, 480 },
			{ 2, 960, 640 },
			{ 3, 1280, 800 },
			{ 4, 1920, 1080 } };
	public static int windowedModeID;

	/**
	 * Platform hooks that a launcher may hand in; none is set on Android.
	 */
	public static SocialService mySocial;
	public static MFIController myMFIController;

	public interface SocialService {
		void initSocial();
		void loginSocial();
	}

	public interface MFIController {
		void linkController(GameInput.Gamepad pad);
	}

	public ArcadeCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void LogicLoop() {
	}

	public void GameLoop() {
	}

	/**
	 * Keeps a window mode id inside windowedModes.
	 */
	public static int fetchWindowMode(int id) {
		return Math.max(0, Math.min(id, windowedModes.length - 1));
	}

	/**
	 * Sets the window size on a desktop; elsewhere the screen keeps its size. Either way the
	 * logical screen is fitted to the size the window has.
	 */
	public static void setDisplayMode(int w, int h, boolean full) {
		if (Globals.isDesktop) {
			if (full) {
				Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
			} else {
				Gdx.graphics.setWindowedMode(w, h);
			}
		}
		fitLogicalScreen(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	static void fitLogicalScreen(int screenWidth, int screenHeight) {
		if (screenWidth <= 0 || screenHeight <= 0) {
			return;
		}
		Render.height = LOGICAL_HEIGHT;
		Render.width = LOGICAL_HEIGHT * screenWidth / screenHeight;
		Render.camera.setToOrtho(true, Render.width, Render.height);
	}

	/**
	 * Starts the game from state 1, also when the activity is made again in a living process.
	 */
	@Override
	public void create() {
		GameState = 1;
		Application.ApplicationType type = Gdx.app.getType();
		Globals.isAndroid = type == Application.ApplicationType.Android;
		Globals.isDesktop = type == Application.ApplicationType.Desktop;
		Globals.isIOS = type == Application.ApplicationType.iOS;

		Render.initRender();
		fitLogicalScreen(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		Local.init();
		Globals.fetchLocalization();
	}

	@Override
	public void resize(int width, int height) {
		fitLogicalScreen(width, height);
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Render.frameCounter++;
		worldTicks++;

		LogicLoop();
		if (GameState == 6) {
			GameLoop();
		}
		Render.endBatch();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
