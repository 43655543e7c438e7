package com.galsaria.neoteria;

/**
 * Static helpers that spawn groups of entities through
 * myCanvas.spawnEntity.
 */
public final class Decor {
	/** Spawns six type-6 entities in column x, one for each of the rows 2 to 7 */
	public static void drawStripes(int x) {
		myCanvas.spawnEntity(6, x, 2, 10, 5);
		myCanvas.spawnEntity(6, x, 3, 10, 5);
		myCanvas.spawnEntity(6, x, 4, 10, 5);
		myCanvas.spawnEntity(6, x, 5, 10, 5);
		myCanvas.spawnEntity(6, x, 6, 10, 5);
		myCanvas.spawnEntity(6, x, 7, 10, 5);
	}

	/** Spawns range*10/8 type-9 entities, each at x plus a random offset below range and a random row below 10 */
	public static void drawBlocks(int x, int range) {
		// Equal to range*1.25, rounded down. For example, range 8 gives 10 entities, and 0 or
		// less gives none.
		int blockCount = (range * 10) >> 3;
		while (--blockCount >= 0) {
			myCanvas.spawnEntity(9, myCanvas.randomInt(range)+x, myCanvas.randomInt(10), 5,1);
		}
	}

	/** Spawns four entities of the given id in a line starting at tileX */
	public static void drawBlock(int id, int tileX, int tileY, int palette) {
		// Covers tileX to tileX+3.
		for(int l=0;l<4;l++) {
			myCanvas.spawnEntity(id, tileX+l, tileY, 5, palette);
		}
	}

	/** Spawns four type-4 entities in column x with rows 0 down to -3 */
	public static void drawTopEdge(int x) {
		int c=4;
		// c runs from 3 down to 0, so the rows are -3 to 0.
		while (--c >= 0) {
			myCanvas.spawnEntity(4,x,0-c,5,8);
		}
	}

	/** Spawns four type-4 entities in column x with rows 9 to 12 */
	public static void drawBottomEdge(int x) {
		int c=4;
		while (--c >= 0) {
			// c runs from 3 down to 0, so the rows are 12 down to 9.
			myCanvas.spawnEntity(4,x,9+c,5,8);
		}
	}
}
