package com.galsaria.neoteria;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

/**
 * Tile map of 120 columns by 10 rows. Each cell is drawn as a 16x16 tile. Types 1-6 block
 * movement, and 1-7 count as occupied for decoration.
 */
public final class TileGrid {

	private static Rect destRect = new Rect();
	private static Rect srcRect = new Rect();

	private int[] cells;			/**< Tile type per cell, indexed y*120+x for a 120x10 grid (with spare room past the last row) */

	public int cursorX;
	public int cursorY;
	public int pieceCount;
	public int selected;
	public int scrollOffset;		/**< Scroll position, scrollAccum>>3 */
	public int scrollAccum;			/**< Scroll position in 1/8 steps */
	public int scrollSpeed;

	private int animPhase;			/**< Flips for every drawn cell to alternate between the two tile sheet variants */

	public boolean dirty;			/**< Set when grid must be redrawn */

	public TileGrid() {
		// 120*10 is 1200. The extra 131 cells are spare room past the last row.
		cells = new int[1331];
		dirty=true;
		selected = -1;
	}

	public final void reset() {
		// Only the 1200 grid cells are cleared. The cells past them keep their values.
		for(int c=10*120;--c>=0;) {
			cells[c]=0;
		}

		// Brings the accumulator in line with the current offset so tick() continues from it. For
		// example, offset 5 gives accum 40.
		scrollAccum 	= scrollOffset<<3;
		scrollSpeed		= 16;
		animPhase = 1;
		cursorX = 0;
		cursorY=0;
	}

	/**
	 * ax must be 0-119 and ay 0-9, because the index is not range-checked.
	 */
	public final void setCell(int ax, int ay, int ac) {
		cells[ay*120+ax]=ac;
		dirty=true;
	}

	public final void fillWall(int sx, int sy, int sw, int sh) {
		// Unlike fillCells, cells outside the grid are skipped and the loop goes on. Every cell
		// inside is set to type 1.
		for(int x = sx; x < sx + sw; x++) { if(x < sx + sw) if(x>=0) if(x<120)
			for(int y = sy; y < sy + sh; y++) { if(y < sy + sh) if(y>=0) if(y<10)
				cells[y*120+x]=1;
		}
	}}

	/** Fills the area with the given type; stops at the first row or column outside the grid */
	public final void fillCells(int sx, int sy, int sw, int sh, int ac) {
		// A start outside the grid fills nothing. For example, sx=-1 ends the outer loop at once.
		for(int x = sx; x < sx + sw && x>=0 && x<120; x++) {
			for(int y = sy; y < sy + sh && y>=0 && y<10; y++) {
				cells[y*120+x]=ac;
		}}
		dirty=true;
	}

	public final boolean isBlocked(int ax, int ay) {
		// Positions outside the grid count as solid.
		if ((ax < 0) || (ay < 0) || (ax >= 120) || (ay >= 10)) {
			return true;
		}
		return (cells[(ay*120+ax)] > 0) && (cells[(ay*120+ax)] <= 6);
	}

	private final boolean isOccupied(int ax, int ay) {
		// Positions outside the grid count as empty, which is the opposite of isBlocked.
		if ((ax < 0) || (ay < 0) || (ax >= 120) || (ay >= 10)) {
			return false;
		}
		return (cells[(ay*120+ax)] > 0) && (cells[(ay*120+ax)] <= 7);
	}

	/** Redraws every cell as a 16x16 tile, choosing edge variants from the neighbouring cells */
	public final void draw(Bitmap tileSrc, Canvas canvas, Paint paint) {
		// Clears to transparent first, so type 0, type 6 and types of 17 or more come out empty.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		int tileType=0;
		int sheetX=0;

		int size=16;
		boolean needsDraw;

		for (int yy = 0; yy < 10; yy++) {
			for (int xx = 0; xx < 120; xx++) {
				needsDraw=false;
				tileType=cells[(yy*120+xx)];
				// Every cell flips between sheet offsets 48 and 0. A row holds an even 120 cells,
				// so even columns always use 48, odd columns use 0, and each redraw repeats the
				// same pattern.
				sheetX=animPhase*48;
				animPhase=1-animPhase;

				if((tileType==1) || (tileType==2) || (tileType==7)) {
								// Middle piece of the 3x3 edge block, used when no case below
								// replaces it.
								srcRect.set(sheetX+size,0+size,sheetX+(size*2),0+(size*2));
								// Only cells off the border can get the isolated piece at (48,48).
								if ((xx > 0) && (yy > 0) && (xx < 119) && (yy < 9)
										&& (!isBlocked(xx - 1, yy)) && (!isBlocked(xx, yy - 1)) && (!isBlocked(xx, yy + 1)) && (!isBlocked(xx + 1, yy))) {
									// no solid neighbours
									srcRect.set(size*3,size*3,size*4,size*4);
								} else if ((yy < 9) && (!isBlocked(xx, yy + 1))) {
									// open below
									srcRect.set(sheetX+size,size*2,sheetX+(size*2),size*3);
									// Checked before the left side, so when both sides are open
									// the left piece set next wins.
									if ((xx == 119) || (!isBlocked(xx + 1, yy))) {
										srcRect.set(sheetX+(size*2),size*2,sheetX+(size*3),size*3);
									}
									if ((xx == 0) || (!isBlocked(xx - 1, yy))) {
										srcRect.set(sheetX,size*2,sheetX+size,size*3);
									}
								} else if ((yy > 0) && (!isBlocked(xx, yy - 1))) {
									// open above
									srcRect.set(sheetX+size,0,sheetX+(size*2),size);
									if ((xx == 119) || (!isBlocked(xx + 1, yy))) {
										srcRect.set(sheetX+(size*2),0,sheetX+(size*3),size);
									}
									if ((xx == 0) || (!isBlocked(xx - 1, yy))) {
										srcRect.set(sheetX,0,sheetX+size,size);
									}
								} else if ((xx != 119) && (isBlocked(xx + 1, yy))) {
									// A cell blocked on the right keeps the middle piece unless it
									// is in column 0 or its left side is open.
									if ((xx == 0) || (!isBlocked(xx - 1, yy))) {
										srcRect.set(sheetX,size,sheetX+size,size*2);
									}
								} else {
									// Right neighbour open, or last column.
									srcRect.set(sheetX+(size*2),size,sheetX+(size*3),size*2);
								}
								needsDraw=true;
							} else if (tileType == 3) {
								srcRect.set(0, size*3, size, size*4);
								needsDraw=true;
							} else if (tileType == 4) {
								srcRect.set(size, size*3, size*2, size*4);
								needsDraw=true;
							} else if (tileType == 5) {
								srcRect.set(size*2, size*3, size*3, size*4);
								needsDraw=true;
							} else if (tileType == 8) {
								// Checked in order above, below, left. Only the first match picks
								// the piece.
								if ((yy > 0) && (isOccupied(xx, yy - 1))) {
									srcRect.set(size*6, size*2, size*7, size*3);
								} else if ((yy < 9) && (isOccupied(xx, yy + 1))) {
									srcRect.set(size * 5, 0, size * 6, size);
								} else if ((xx > 0) && (isOccupied(xx - 1, yy))) {
									srcRect.set(size * 6, 0, size * 7, size);
								} else {
									srcRect.set(size * 6, size, size * 7, size * 2);
								}
								needsDraw=true;
							} else if (tileType >= 9 && tileType<13) {
								// Sheet row 4 (y 64). For example, type 11 takes x 32-48.
								srcRect.set(size*(tileType-9),size*4,size*(tileType-9)+size,size*5);
								needsDraw=true;
							} else if (tileType >= 13 && tileType<17) {
								srcRect.set(size*(tileType-13),size*5,size*(tileType-13)+size,size*6);
								needsDraw=true;
							}

						if(needsDraw) {
							// Shifting by 4 multiplies by 16. For example, xx=3 gives x 48.
							destRect.set(xx<<4, yy<<4,(xx<<4)+size,(yy<<4)+size);
							canvas.drawBitmap(tileSrc, srcRect, destRect, paint);
						}
			}
		}

		dirty=false;
	}

	/** Clears columns 18-26 of rows 4 and 5 */
	public final void clearCenter() {
		for (int xx = 18; xx < 27; xx++) { if (xx >= 0) { if (xx < 120) {
				for (int yy = 4; yy < 6; yy++) { if (yy >= 0) { if (yy < 10) {
					cells[(yy*120+xx)]=0;
		}}}}}}
		dirty=true;
	}

	/** Puts a random decoration tile (9-12) above and (13-16) below solid cells whose left and right neighbours are solid too */
	public final void addBridges() {
		for (int xx = 0; xx < 120; xx++) {
			for (int yy = 0; yy < 10; yy++) {
				// The types written here are above 7, so isOccupied ignores them and they never
				// start more decorations.
				if (isOccupied(xx, yy)) {
					if (yy > 0) {
						if (!isOccupied(xx, yy - 1)) {
							// In column 0 the left neighbour is off the grid and counts as empty,
							// so that column is never decorated.
							if ((isOccupied(xx - 1, yy)) && (isOccupied((xx + 1),yy))) {
								cells[((yy-1)*120+xx)] = (9+myCanvas.randomInt(3));
							}
						}
					}
					if (yy < 9) {
						if (!isOccupied(xx, yy + 1)) {
							if ((isOccupied(xx - 1, yy)) && (isOccupied((xx + 1),yy))) {
								cells[((yy+1)*120+xx)] = (13+myCanvas.randomInt(3));
							}
						}
					}
				}
			}
		}
	}

	public final boolean isSpecial(int ax, int ay) {
		// ax and ay are not range-checked.
		return ((cells[(ay*120+ax)] >= 17) && (cells[(ay*120+ax)] <= 20));
	}

	/** Smooth scrolling with sub-pixel accumulator */
	public final void tick() {
		// scrollSpeed is in eighths of a pixel. The default of 16 moves the offset 2 per tick.
		scrollAccum+=scrollSpeed;
		scrollOffset=scrollAccum>>3;
	}

	/** Advances a breakable cell (3, 4, 5) one stage, clearing it after 5; returns whether the cell changed */
	public final boolean cycleCell(int ax, int ay) {
		if ((ax < 0) || (ay < 0) || (ax >= 120) || (ay >= 10)) {
			return false;
		}
		// Each hit moves a cell one stage, 3 to 4 to 5, and the next hit after 5 empties it.
		if ((cells[(ay*120+ax)] >= 3) && (cells[(ay*120+ax)] < 5)) {
			cells[(ay*120+ax)] = 1 + cells[(ay*120+ax)];
			dirty=true;
			return true;
		}
		if (cells[(ay*120+ax)] == 5) {
			cells[(ay*120+ax)] = 0;
			dirty=true;
			return true;
		}
		return false;
	}

	public final int getCell(int ax, int ay) {
		return cells[(ay*120+ax)];
	}
}
