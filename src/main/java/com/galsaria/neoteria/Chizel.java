/*
 * Holds a scrolling tile grid of 120 columns by 10 rows in a flat int array indexed
 * row*120+column. Codes 1 to 6 block movement; isSolid treats 7 as open although it is drawn like
 * a wall; higher codes are spikes, decorations and markers. setTile, put, cut, cube and clean
 * write codes into the grid, generate adds random floor and ceiling decorations beside solid runs,
 * and hitTile wears down destructible blocks. update advances a fixed-point scroll position, which
 * paint uses to draw each visible cell as a 16-pixel sprite, with getSource choosing the sprite
 * from the cell's code and neighbours.
 */
package com.galsaria.neoteria;

import com.badlogic.gdx.graphics.Texture;
import com.galsaria.utils.Render;

public class Chizel
{
	public static final int cEMPTY = 0;
	public static final int cTILE = 1;
	public static final int cPASSAGE = 2;
	public static final int cBLOWUP = 3;
	public static final int cBLOWUP2 = 4;
	public static final int cBLOWUP3 = 5;
	public static final int cSOLID = 6;
	public static final int cSECRETAREA = 7;
	public static final int cSPIKES = 8;


	public static final int cSFLOOR1 = 9;
	public static final int cSFLOOR2 = 10;
	public static final int cSFLOOR3 = 11;
	public static final int cSFLOOR4 = 12;

	public static final int cSCEILING1 = 13;
	public static final int cSCEILING2 = 14;
	public static final int cSCEILING3 = 15;
	public static final int cSCEILING4 = 16;

	public static final int cMARKERUP = 17;
	public static final int cMARKERRIGHT = 18;
	public static final int cMARKERDOWN = 19;
	public static final int cMARKERLEFT = 20;

	public static final int chTileWidth = 120;
	public static final int chTileHeight = 10;


	public static final int mEASY = 0;
	public static final int mNORMAL = 1;
	public static final int mHARD = 2;


	/**
	 * The grid itself covers indices 0 to 1199, and only those are cleared by reinit or visited by
	 * the grid loops below.
	 */
	public int[] map = new int[1331];

	public int levelTime;
	public boolean rerender = true;

	/**
	 * worldFloatX holds the scroll position with three fractional bits; worldX is that value
	 * shifted right by 3, the pixel offset paint subtracts.
	 */
	public int worldFloatX;
	public int worldSpeed;
	public int worldX;
	public int playerStartX, playerStartY;
	public int oreTotalCount;
	public int gameMode = -1;
	public int gameType;

	/**
	 * getSource multiplies this by 48 to pick which 48-pixel-wide block of the sprite sheet
	 * supplies wall pieces; reinit sets it to 1.
	 */
	public int renderAlt;

	public int killables;

	public final void reinit()
	{
		// Counts down from 1199 to 0, clearing exactly the 120×10 cells of the grid.
		for(int i = 1200; --i >=0;)
		{
			map[i] = 0;
		}
		// Rebuilds the fixed-point position from worldX so scrolling resumes at the current pixel;
		// a speed of 8 then moves one pixel per update.
		worldFloatX = worldX << 3;
		worldSpeed = 8;

		renderAlt = 1;


		killables = 0;

		oreTotalCount = 0;
	}


	public final void setPlayer(int sx, int sy)
	{
		playerStartX = sx;
		playerStartY = sy;
	}

	/**
	 * No bounds check: sx must be 0 to 119 and sy 0 to 9, or the write lands in another row or
	 * outside the array. For example, (3,2) writes index 243.
	 */
	public final void setTile(int sx, int sy, int s)
	{
		map[sy * chTileWidth + sx] = s;
		rerender = true;
	}

	public final int getTile(int sx, int sy)
	{
		return map[sy * chTileWidth + sx];
	}

	/**
	 * Zeroes every cell equal to tile. Unlike cut and put, it leaves rerender unchanged.
	 */
	public final void clean(int tile)
	{
		int mx, my;

		for(mx = 0; mx < chTileWidth; mx++)
			for(my = 0; my < chTileHeight; my++)
			{
				if (map[my * chTileWidth + mx] == tile)
				{
					map[my * chTileWidth + mx] = 0;
				}
			}
	}

	/**
	 * The loop conditions stop at the first coordinate outside the grid, so the rectangle is
	 * clipped at the right and bottom edges, and a start below zero writes nothing.
	 */
	public final void cut(int x, int y, int w, int h)
	{
		int mx, my;

		for(mx = x; mx < x + w && mx >= 0 && mx < chTileWidth; mx++)
		{
			for(my = y; my < y + h && my >= 0 && my < chTileHeight; my++)
			{
				map[my * chTileWidth + mx] = 0;
			}
		}

		rerender = true;
	}

	/**
	 * Uses the same clipping as cut but fills the rectangle with tType.
	 */
	public final void put(int mapX, int mapY, int w, int h, int tType)
	{
		int mx, my;

		for (mx = mapX; mx < mapX + w && mx >= 0 && mx < chTileWidth; mx++)
		{
			for (my = mapY; my < mapY + h && my >= 0 && my < chTileHeight; my++)
			{
				map[my * chTileWidth + mx] = tType;
			}
		}

		rerender = true;
	}

	/**
	 * Tests each cell separately, so unlike put, a rectangle starting at a negative coordinate
	 * still fills its on-grid part. It always writes cTILE and does not raise rerender.
	 */
	public final void cube(int startx, int starty, int w, int h)
	{
		int mx, my;

		for(mx = startx; mx < startx + w; mx++)
		{
			if( mx<startx+w&&mx>=0&&mx<chTileWidth)
			for(my = starty; my < starty + h; my++)
			{
				if (my < starty + h && my >= 0 && my < chTileHeight)
				{
					map[my * chTileWidth + mx] = cTILE;
				}
			}
		}
	}



	/**
	 * Off-grid counts as solid, so the edges act as walls. Inside the grid, codes 1 (cTILE)
	 * through 6 (cSOLID) are solid; 7 and up (secret area, spikes, decorations, markers) are not.
	 */
	public final boolean isSolid(int x, int y)
	{
		if (x < 0 || y < 0 || x >= chTileWidth|| y >= chTileHeight) return true;
		else
		{
			return (map[y * chTileWidth + x] > cEMPTY && map[y * chTileWidth + x] <= cSOLID);
		}
	}

	/**
	 * No bounds check; true for the four marker codes 17 to 20.
	 */
	public final boolean isMarker(int xx, int yy)
	{
		return map[yy * chTileWidth + xx] >= cMARKERUP && map[yy * chTileWidth + xx] <= cMARKERLEFT;
	}


	/**
	 * True when at least one diagonal quadrant (side, diagonal and vertical neighbour) is entirely
	 * empty. Cells on the map's border rows or columns always give false.
	 */
	public final boolean isCorner(int xx, int yy)
	{
		boolean q = true;

		if (xx > 0 && yy > 0 && xx < chTileWidth -1 && yy < chTileHeight - 1)
		{
			// not a corner when every diagonal quadrant has something in it
			if ((map[(xx - 1) + yy * chTileWidth] != 0 || map[(xx - 1) + (yy - 1) * chTileWidth] != 0 || map[(yy - 1) * chTileWidth + xx] != 0)
					&& (map[(xx + 1) + yy * chTileWidth] != 0 || map[(xx + 1) + (yy - 1) * chTileWidth] != 0 || map[(yy - 1) * chTileWidth + xx] != 0)
					&& (map[(xx - 1) + yy * chTileWidth] != 0 || map[(xx - 1) + (yy + 1) * chTileWidth] != 0 || map[(yy + 1) * chTileWidth + xx] != 0)
					&& (map[(xx + 1) + yy * chTileWidth] != 0 || map[(xx + 1) + (yy + 1) * chTileWidth] != 0 || map[(yy + 1) * chTileWidth + xx] != 0)) q = false;

		}
		else
		{
			q = false;
		}

		return q;
	}

	/**
	 * Like isSolid, but cSECRETAREA also counts and coordinates off the map count as not solid.
	 */
	private final boolean isSolidShown(int x, int y)
	{
		return (x >= 0 && y >= 0 && x < chTileWidth && y < chTileHeight && map[y * chTileWidth + x] > cEMPTY && map[y * chTileWidth + x] <= cSECRETAREA);
	}


	/**
	 * Each hit moves a destructible block one stage: code 3 becomes 4, 4 becomes 5, and 5 becomes
	 * empty, so three hits clear a fresh cBLOWUP. The result is true only when a blowup stage was
	 * hit; off-grid cells and all other codes return false and leave the map unchanged.
	 */
	public final boolean hitTile(int tx, int ty)
	{
		boolean r = true;

		if (tx >= 0 && ty >= 0 && tx < chTileWidth && ty < chTileHeight)
		{
			if (map[ty * chTileWidth + tx] >= cBLOWUP && map[ty * chTileWidth + tx] < cBLOWUP3)
			{
				map[ty * chTileWidth + tx]++;
				rerender = true;
			}
			else if (map[ty * chTileWidth + tx] == cBLOWUP3)
			{
				map[ty * chTileWidth + tx] = cEMPTY;
				rerender = true;
			}
			else
			{
				r = false;
			}
		}
		else
		{
			r = false;
		}

		return r;
	}

	/**
	 * For each cell that isSolidShown accepts, with both side neighbours also solid-shown, a
	 * non-solid cell above gets a floor decoration and a non-solid cell below gets a ceiling
	 * decoration. Off-grid counts as not solid here, so columns 0 and 119 never receive
	 * decorations. The decoration overwrites whatever non-solid code was in that cell, spikes
	 * included.
	 */
	public final void generate()
	{
		int mx, my;

		for(mx = 0; mx < chTileWidth; mx++)
		{
			for(my = 0; my < chTileHeight; my++)
			{
				if (isSolidShown(mx, my))
				{

					if (my > 0)
					{
						if (isSolidShown(mx, my - 1) == false)
						{
							if (isSolidShown(mx - 1, my) == true && isSolidShown(mx + 1, my) == true)
							{
								// Adds getRandom(3) to the first floor code. Decoration codes are
								// not solid-shown, so the scan never builds on them, and a second
								// call re-rolls them.
								map[(my - 1) * chTileWidth + mx] = cSFLOOR1 + Globals.getRandom(3);
							}
						}
					}

					// ceiling
					if (my < chTileHeight - 1)
					{
						if (isSolidShown(mx, my + 1) == false)
						{
							if (isSolidShown(mx - 1, my) == true && isSolidShown(mx + 1, my) == true)
							{
								map[(my + 1) * chTileWidth + mx] = cSCEILING1 +  Globals.getRandom(3);
							}
						}
					}
				}
			}
		}
	}


	/**
	 * For example, worldFloatX 80 plus speed 8 gives 88, and 88>>3 sets worldX to 11.
	 */
	public final void update()
	{
		worldFloatX += worldSpeed;
		worldX = worldFloatX >> 3;
	}


	/**
	 * Each cell is drawn at column*16 - worldX, row*16, skipping cells that lie fully left of 0 or
	 * start at or past Render.width; the vertical test against 160 passes for all ten rows.
	 * getSource both decides whether a cell is drawn and fills Render.src, so it runs before the
	 * draw call.
	 */
	public final void paint(Texture sprite)
	{
		int mx, my, ox, oy;

		oy = 0;
		for(my = 0; my < chTileHeight; my++)
		{
			ox = (0 - worldX);
			for(mx = 0; mx < chTileWidth; mx++)
			{
				if (ox > -16 && oy > -16 && ox < Render.width && oy < 160)
				{
					int tile = map[my * chTileWidth + mx];

					if (getSource(tile, mx, my) == true)
					{

						Render.dest.set(ox, oy, ox + 16, oy + 16);
						bufferCanvas.drawBitmap(sprite, Render.src, Render.dest, null);
					}
				}
				ox += 16;
			}
			oy += 16;
		}

		rerender = false;
	}

	/**
	 * Fills Render.src with the 16×16 sheet rectangle for tile and returns true. It returns false
	 * for codes with no graphic: empty, markers and anything unhandled.
	 */
	public final boolean getSource(int tile, int mx, int my)
	{
		boolean r = true;
		int alt = renderAlt * 48;

		// Wall codes use a 3×3 set of edge pieces inside the block at alt. isSolid counts the
		// secret area as open, so walls beside it get edge pieces too.
		if (tile == cTILE || tile == cPASSAGE||tile==cSECRETAREA)
		{
			Render.src.set(alt + 16, 16, alt + 32, 32);

			// let's see if this tile has any solid around it
			if (mx > 0 && my > 0 && mx < chTileWidth - 1 && my < chTileHeight - 1 && isSolid(mx - 1, my) == false && isSolid(mx, my - 1) == false && isSolid(mx, my + 1) == false && isSolid(mx + 1, my) == false)
			{
				// A cell off the border with no solid neighbour on any side uses a single fixed
				// piece that ignores alt.
				Render.src.set(48, 48, 64, 64);
			}
			else
			if (my < chTileHeight - 1 && isSolid(mx, my + 1) == false)
			{
				// Open below gives the bottom row of pieces. The left test runs after the right
				// one, so a cell open on both sides ends with the left piece. Example: alt 48,
				// open below and to the right only, gives (80,32)-(96,48).
				Render.src.set(alt + 16, 32, alt + 32, 48);
				if (mx == chTileWidth-1 || (isSolid(mx + 1, my) == false))
				{
					Render.src.set(alt + 32, 32, alt + 48, 48);
				}
				if (mx == 0 || (isSolid(mx - 1, my) == false))
				{
					Render.src.set(alt + 0, 32, alt + 16, 48);
				}

			}
			else
				if ( my > 0 && isSolid(mx, my - 1) == false)
				{

					// Open above while solid below gives the top row, with the same
					// right-then-left order.
					Render.src.set(alt + 16, 0, alt + 32, 16);
					if (mx == chTileWidth-1 || (isSolid(mx + 1, my) == false))
					{
						Render.src.set(alt + 32, 0, alt + 48, 16);
					}
					if (mx == 0 || (isSolid(mx - 1, my) == false))
					{
						Render.src.set(alt + 0, 0, alt + 16, 16);
					}
				}
			else
				if( mx != chTileWidth - 1 && isSolid(mx + 1, my) == true)
				{
					// Solid on both sides keeps the middle piece set first; solid on the right
					// with the left open, or in column 0, gets the left-edge piece.
					if (mx == 0 || (isSolid(mx - 1, my) == false))
					{
						Render.src.set(alt + 0, 16, alt + 16, 32);
					}
				}
				else
				{
					// Reached when the right neighbour is open or the cell is in the last column.
					Render.src.set(alt + 32, 16, alt + 48, 32);
				}
		}
		else
		if (tile == cSPIKES)
		{

			// Spikes take their orientation from the first solid-shown neighbour found, checking
			// above, then below (row 9 is the last), then left; otherwise a default piece is used.
			if (my > 0 && isSolidShown(mx , my - 1))
			{
				Render.src.set(96, 32, 112, 48);
			}
			else
			if (my<9 && isSolidShown(mx, my + 1))
			{
				Render.src.set(80, 0, 96, 16);
			}
			else
			if (mx > 0 && isSolidShown(mx - 1, my))
			{
				Render.src.set(96, 0, 112, 16);
			}
			else
			{
				Render.src.set(96, 16, 112, 32);
			}

		}
		else
		if (tile == cBLOWUP)
		{
			Render.src.set(0, 48, 16, 64);
		}
		else
		if (tile == cBLOWUP2)
		{
			Render.src.set(16, 48, 32, 64);
		}
		else
		if (tile == cBLOWUP3)
		{
			Render.src.set(32, 48, 48, 64);
		}
		else
		if (tile >= cSFLOOR1 && tile <= cSFLOOR4)
		{
			// Each decoration set occupies one sheet row, 16 pixels apart. For example, cSFLOOR2
			// (10) gives x 16 to 32 at y 64 to 80.
			Render.src.set((tile-cSFLOOR1) * 16, 64, ((tile - cSFLOOR1) * 16) + 16, 80);
		}
		else
		if (tile >= cSCEILING1 && tile <= cSCEILING4)
		{
			Render.src.set((tile - cSCEILING1) * 16, 80, ((tile - cSCEILING1) * 16) + 16, 96);
		}
		else
		{
			r = false;
		}
		return r;
	}
}
