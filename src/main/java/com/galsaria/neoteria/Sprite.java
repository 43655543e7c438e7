package com.galsaria.neoteria;

/**
 * An object on the tile grid that moves by a direction code and is
 * destroyed when it runs into a solid cell, damaging the cell if it
 * is breakable.
 */
public final class Sprite {
	int lives;
	int energy;
	int ammo;
	boolean onLadder;
	boolean damagedCell;		/**< Set when a hit damaged a breakable cell */
	boolean hitSolid;			/**< Set when the sprite ran into a solid cell */
	boolean active;
	int deltaY;
	int direction;			/**< Direction code 0-9 turned into deltaX/deltaY by applyDirection(); -1 advances fallTimer instead */
	int fallTimer;			/**< Incremented by applyDirection() while direction is -1 */
	int pearl;
	int prevY;
	int hitCount;
	int score;
	int stepCount;
	int startX;
	boolean dead;			/**< Set by die() */
	int posX;				/**< Pixel X position in the game world */
	int frame;
	int posY;
	int startY;
	int deltaX;
	int prevX;
	int targetY;
	int targetX;
	int moveSpeed;

	/** Sprites start active */
	public Sprite() {
		active=true;
	}

	/** Converts the direction code into deltaX/deltaY */
	public final void applyDirection() {
		// Codes 8 and 9 move two steps left. Any code not listed leaves deltaX and deltaY as they
		// were.
		switch (direction) {
			case 0: deltaX = -1; deltaY = -1; break;
			case 1: deltaX = 0; deltaY = -1; break;
			case 2: deltaX = 1; deltaY = -1; break;
			case 3: deltaX = -1; deltaY = 1; break;
			case 4: deltaX = 0; deltaY = 1; break;
			case 5: deltaX = 1; deltaY = 1; break;
			case 6: deltaX = -1; deltaY = 0; break;
			case 7: deltaX = 1; deltaY = 0; break;
			case 8: deltaX = -2; deltaY = -1; break;
			case 9: deltaX = -2; deltaY = 1; break;
			// -1 counts the fall and keeps the previous deltas.
			case -1: fallTimer++; break;
		}
	}

	/** Checks the cell at the sprite's front; if it is solid, the cell is damaged when breakable and the sprite dies */
	public final void digAhead(TileGrid grid) {
		// Samples 3 pixels right of posX. Shifting by 4 converts pixels to cells, so posX=29 gives
		// cell 2.
		int tileX = (posX+3)>>4;
		int tileY = (posY)>>4;

		// tileY is not range-checked here. A row outside the grid reads as blocked, so the sprite
		// dies there.
		if ((tileX >= 0) && (tileX <= 120)) {
			if (grid.isBlocked(tileX, tileY)) {
				// Only types 3-5 take damage and spawn debris. Other solid types kill the sprite
				// without any change.
				if (grid.cycleCell(tileX, tileY)) {
					myCanvas.spawnSprite(posX+myCanvas.randomInt(16), posY+myCanvas.randomInt(16), 4, 0);
					damagedCell=true;
				}
				hitSolid=true;
				die();
			}
		}
	}

	/** Marks the sprite as dead and spawns a type-2 sprite at its position */
	public final void die() {
		dead=true;
		// Each call spawns one sprite, even when dead is already set.
		myCanvas.spawnSprite(posX, posY, 2, 0);
	}
}
