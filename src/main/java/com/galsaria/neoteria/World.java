/*
 * Holds the tile type codes, a 1024x256 tile map with a matching render map, and camera and shake
 * state. All of it is static, so every World instance shares it.
 */
package com.galsaria.neoteria;

public class World {
	public static final int tDESTROYED=5;
	public static final int tDESTROYABLE=4;
	public static final int tFLOOR=3;
	public static final int tSOLID=2;
	public static final int tSPIKES=1;
	public static final int tEMPTY=0;
	public static final int tUNUSED=6;
	
	public static int score=0;
	
	public static final int tileMapH=256;
	public static final int tileMapW=1024;
	public static final int overworldWidth=6000;
	public static final int overworldHeight=4400;
	/**
	 * Each map holds 262144 entries, allocated once when the class loads.
	 */
	public static final int[] tileMap=new int[tileMapW*tileMapH];
	public static final int[] renderMap=new int[tileMapW*tileMapH];
	
	public static int worldAge=0;
	public static int worldShake=0;
	public static int offsetX=0;
	public static int offsetY=0;
	
	public static int shakeHorizontal=0;
	public static int shakeVertical=0;
	public static int steadyOffsetX=0;
	public static int steadyOffsetY=0;
	
	public static boolean CameraTakeOver=false;
	public static boolean CameraBackOnPlayers=false;
	public static int CameraTakeOverCountdown;
	public static int CameraTakeOverDelayFrame=0;
	public static int cameraTargetX;
	public static int cameraTargetY;
	
	public World() {
		initNewGame();
	}
	
	/**
	 * Only score is reset; the maps and camera fields keep their values.
	 */
	public final void initNewGame() {
		score=0;
	}

}
