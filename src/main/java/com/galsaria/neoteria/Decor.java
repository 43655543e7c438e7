package com.galsaria.neoteria;

/**
 * Static helpers that spawn groups of entities through
 * myCanvas.spawnEntity.
 */
public final class Decor {
	/** Spawns six type-6 entities at rowY, one for each of the values 2 to 7 */
	public static void drawStripes(int rowY) {
		myCanvas.spawnEntity(6, rowY, 2, 10, 5);
		myCanvas.spawnEntity(6, rowY, 3, 10, 5);
		myCanvas.spawnEntity(6, rowY, 4, 10, 5);
		myCanvas.spawnEntity(6, rowY, 5, 10, 5);
		myCanvas.spawnEntity(6, rowY, 6, 10, 5);
		myCanvas.spawnEntity(6, rowY, 7, 10, 5);
	}

	/** Spawns columnX*10/8 type-9 entities, each at targetTime plus a random offset below columnX and a random value below 10 */
	public static void drawBlocks(int targetTime, int columnX) {
		// Equal to columnX*1.25, rounded down. For example, columnX 8 gives 10 entities, and 0 or
		// less gives none.
		int blockCount = (columnX * 10) >> 3;
		while (--blockCount >= 0) {
			myCanvas.spawnEntity(9, myCanvas.randomInt(columnX)+targetTime, myCanvas.randomInt(10), 5,1);
		}
	}

	/** Spawns four entities of the given type in a line starting at gridY */
	public static void drawBlock(int gridX, int gridY, int blockType, int colorIdx) {
		// Covers gridY to gridY+3.
		for(int l=0;l<4;l++) {
			myCanvas.spawnEntity(gridX, gridY+l, blockType, 5, colorIdx);
		}
	}

	/** Spawns four type-4 entities at gridY with third values 0 down to -3 */
	public static void drawTopEdge(int gridY) {
		int c=4;
		// c runs from 3 down to 0, so the third values are -3 to 0.
		while (--c >= 0) {
			myCanvas.spawnEntity(4,gridY,0-c,5,8);
		}
	}

	/** Spawns four type-4 entities at gridY with third values 9 to 12 */
	public static void drawBottomEdge(int gridY) {
		int c=4;
		while (--c >= 0) {
			// c runs from 3 down to 0, so the third values are 12 down to 9.
			myCanvas.spawnEntity(4,gridY,9+c,5,8);
		}
	}
}
