/*
 * Builds the stage data for worlds 20 to 27. loadWorldMap resets the given Chizel, lays terrain
 * through its cube, put and setTile methods, queues enemies on myCanvas through monsterAdd, and
 * finally asks the Chizel to generate. Small helper methods turn one call into a fixed or random
 * group of monsterAdd calls, so each world case reads as a list of placements. The literal
 * positions written here lie between columns 0 and 119 and rows 0 and 9. Zoomer stacks are the one
 * exception and extend a few rows past either edge.
 */
package com.galsaria.neoteria;

/**
 * Keeps no fields of its own beyond the direction constants. Each method writes through myCanvas
 * or through the Chizel it is handed, so every call to loadWorldMap issues its whole list of
 * monsterAdd calls again. Nothing in this class clears myCanvas first.
 */
public class Mappack2 {
	/**
	 * The four direction values are 0 to 3 in clockwise order: up, right, down, left.
	 */
	public static final int dUP = 0;
	public static final int dRIGHT = 1;
	public static final int dDOWN = 2;
	public static final int dLEFT = 3;
	
	
	/**
	 * Queues four monsters of kind mType in a horizontal row on row sy, at columns sx to sx+3,
	 * each with 5 as the fourth argument. For example, addWave(4, 14, 1, 7) adds them at (14,1),
	 * (15,1), (16,1) and (17,1).
	 */
	public final void addWave(int mType, int sx, int sy, int type) {
		int i;
		
		for (i = 0; i < 4; i++) {
			myCanvas.monsterAdd(mType, sx + i, sy, 5, type);
		}
	}
	
	
	// spawns w*10/8 meteors at random spots within w columns from tx
	public final void meteorCluster(int tx, int w) {
		int i;
		
		// (w * 10) >> 3 is w*10/8 rounded down for non-negative w. w = 12 gives 120 >> 3 = 15, w =
		// 17 gives 21, and w = 8 gives 10. The pre-decrement loop then runs exactly that many
		// times, and w = 0 places nothing.
		i = (w * 10) >> 3;
		
		while (--i >= 0) {
			// The column is tx plus a random offset from Globals.getRandom(w), and the row comes
			// from Globals.getRandom(10), so meteor positions change from one load to the next.
			myCanvas.monsterAdd(Monster.mMETEOR, tx + Globals.getRandom(w), Globals.getRandom(10), 5, 1);
		}
	}
	
	
	/**
	 * Uses the same count and random placement as meteorCluster, but with Monster.mBLOCKADE. For
	 * example, w = 12 yields 15 blockades.
	 */
	public final void blockadeCluster(int tx, int w) {
		int i;
		
		i = (w * 10) >> 3;
		
		while (--i >= 0) {
			myCanvas.monsterAdd(Monster.mBLOCKADE, tx + Globals.getRandom(w), Globals.getRandom(10), 5, 1);
		}
	}
	

	/**
	 * Stacks six thrust monsters in column x on rows 2 through 7, all with 10 and 5 as the last
	 * two arguments. Rows 0, 1, 8 and 9 of that column get none.
	 */
	public final void createThrustFlipout(int x) {
		myCanvas.monsterAdd(Monster.mTHRUST, x, 2, 10, 5);
		myCanvas.monsterAdd(Monster.mTHRUST, x, 3, 10, 5);
		myCanvas.monsterAdd(Monster.mTHRUST, x, 4, 10, 5);
		myCanvas.monsterAdd(Monster.mTHRUST, x, 5, 10, 5);
		myCanvas.monsterAdd(Monster.mTHRUST, x, 6, 10, 5);
		myCanvas.monsterAdd(Monster.mTHRUST, x, 7, 10, 5);
	}
	
	
	public final void addTopZoomer(int sx, int stype) {
		int i;
		
		// Starting at 4 with a pre-decrement, the loop body sees i = 3, 2, 1, 0. The four zoomers
		// therefore sit at rows -3, -2, -1 and 0 of column sx, three of them above row 0.
		i = 4;
		
		while (--i >= 0) {
			myCanvas.monsterAdd(Monster.mZOOMER, sx, 0 - i, 5, stype);
		}
	}
	
	
	/**
	 * Mirrors addTopZoomer. With i running from 3 down to 0, the rows are 12, 11, 10 and 9, so
	 * three of the four start below row 9.
	 */
	public final void addBottomZoomer(int sx, int stype) {
		int i;
		
		i = 4;
		
		while (--i >= 0) {
			myCanvas.monsterAdd(Monster.mZOOMER, sx, i + 9, 5, stype);
		}
	}
	
	
	public final void loadWorldMap(int world, Chizel myChizel, PlayerProfile activePlayer) {
		// reinit comes before any cube, put or setTile call, and generate comes after all of them.
		// No path through the switch returns early, so every call pairs the two.
		myChizel.reinit();
		
		// Only worlds 20 to 27 have content. Any other value falls to default: the Chizel is still
		// reinitialised and generated, but nothing is placed.
		switch (world) {
		case 20:
			// World 20 lays its terrain with cube calls only, working from column 0 to the blocks
			// at columns 113 to 117.
			myChizel.cube(0, 0, 3, 2);
			myChizel.cube(0, 9, 4, 1);
			
			myChizel.cube(2, 4, 3, 2);
			
			myChizel.cube(5, 0, 2, 1);
			
			myChizel.cube(6, 8, 3, 2);

			myChizel.cube(8, 2, 3, 2);
			
			myChizel.cube(11, 6, 3, 2);
			
			myChizel.cube(16, 9, 6, 1);
			
			myChizel.cube(24, 1, 4, 2);
			
			myChizel.cube(27, 7, 4, 2);
			
			myChizel.cube(31, 0, 6, 2);

			myChizel.cube(35, 4, 7, 2);
			
			myChizel.cube(48, 0, 6, 1);

			myChizel.cube(46, 9, 5, 1);
			
			myChizel.cube(55, 2, 4, 2);
			
			myChizel.cube(54, 8, 4, 2);
			
			myChizel.cube(61, 9, 3, 1);
			
			myChizel.cube(64, 0, 5, 2);
			
			myChizel.cube(68, 8, 5, 2);
			
			myChizel.cube(76, 5, 3, 2);
			
			myChizel.cube(82, 2, 11, 2);
			
			myChizel.cube(84, 7, 11, 2);
			
			myChizel.cube(97, 0, 4, 2);
			
			myChizel.cube(105, 0, 4, 3);
			
			myChizel.cube(101, 9, 3, 1);
			
			myChizel.cube(113, 1, 3, 2);
			
			myChizel.cube(107, 8, 8, 2);
			
			myChizel.cube(117, 7, 3, 2);

			// Single type 4 monsters, all with 5 and 6 as their last two arguments, are grouped
			// near columns 0-14, 37-40 and 83-92.
			myCanvas.monsterAdd(4, 0, 6, 5, 6);
			myCanvas.monsterAdd(4, 4, 2, 5, 6);
			myCanvas.monsterAdd(4, 3, 7, 5, 6);

			myCanvas.monsterAdd(4, 6, 3, 5, 6);

			myCanvas.monsterAdd(4, 12, 4, 5, 6);
			myCanvas.monsterAdd(4, 14, 8, 5, 6);

			myCanvas.monsterAdd(4, 38, 2, 5, 6);
			myCanvas.monsterAdd(4, 37, 7, 5, 6);
			myCanvas.monsterAdd(4, 40, 8, 5, 6);

			myCanvas.monsterAdd(4, 84, 1, 5, 6);
			myCanvas.monsterAdd(4, 87, 0, 5, 6);
			myCanvas.monsterAdd(4, 88, 1, 5, 6);
			myCanvas.monsterAdd(4, 84, 4, 5, 6);
			myCanvas.monsterAdd(4, 85, 5, 5, 6);
			myCanvas.monsterAdd(4, 83, 6, 5, 6);
			myCanvas.monsterAdd(4, 86, 9, 5, 6);
			myCanvas.monsterAdd(4, 89, 4, 5, 6);
			myCanvas.monsterAdd(4, 91, 6, 5, 6);
			myCanvas.monsterAdd(4, 92, 5, 5, 6);
			myCanvas.monsterAdd(4, 92, 9, 5, 6);

			// Seven rows of four type 4 monsters. For example, addWave(4, 107, 6, 7) fills columns
			// 107 to 110 on row 6.
			addWave(4, 14, 1, 7);
			addWave(4, 17, 5, 7);
			addWave(4, 50, 7, 7);
			addWave(4, 52, 4, 7);
			addWave(4, 64, 3, 7);
			addWave(4, 107, 6, 7);
			addWave(4, 112, 4, 7);

			// Five type 2 monsters, each with 5 and 1, are spread along the bottom half at rows 4
			// to 8.
			myCanvas.monsterAdd(2, 20, 8, 5, 1);
			myCanvas.monsterAdd(2, 62, 8, 5, 1);
			myCanvas.monsterAdd(2, 70, 7, 5, 1);
			myCanvas.monsterAdd(2, 77, 4, 5, 1);
			myCanvas.monsterAdd(2, 102, 8, 5, 1);
			
			myCanvas.monsterAdd(6, 25, 4, 10, 3);
			myCanvas.monsterAdd(6, 32, 6, 10, 3);
			myCanvas.monsterAdd(6, 99, 7, 10, 3);
			myCanvas.monsterAdd(6, 104, 4, 10, 3);
			
			// Adds a thrust column at x 47, covering rows 2 to 7.
			createThrustFlipout(47);
			break;
			
			
			
		case 21:
			// World 21 starts with cube terrain that includes stacked blocks sharing columns 16
			// and 24.
			myChizel.cube(1, 0, 3, 1);
			myChizel.cube(0, 9, 2, 1);
			
			myChizel.cube(7, 1, 3, 2);
			
			myChizel.cube(5, 8, 2, 2);
			
			myChizel.cube(10, 7, 4, 2);
			
			myChizel.cube(16, 0, 3, 4);

			myChizel.cube(16, 6, 3, 4);
			
			myChizel.cube(24, 0, 3, 2);
			myChizel.cube(24, 3, 3, 4);
			myChizel.cube(24, 8, 3, 2);
			
			myChizel.cube(30, 2, 7, 2);
			myChizel.cube(30, 6, 7, 2);

			myChizel.cube(47, 9, 4, 1);
			
			myChizel.cube(60, 0, 3, 2);
			
			myChizel.cube(59, 4, 6, 2);

			myChizel.cube(63, 9, 4, 1);
			
			myChizel.cube(76, 0, 4, 2);
			
			myChizel.cube(74, 8, 4, 2);

			myChizel.cube(86, 8, 6, 2);
			
			myChizel.cube(87, 0, 13, 2);

			myChizel.cube(90, 4, 7, 2);
			
			myChizel.cube(101, 8, 4, 2);
			
			myChizel.cube(103, 0, 5, 1);
			
			myChizel.cube(107, 9, 3, 1);
			
			myChizel.cube(110, 0, 4, 2);
			
			myChizel.cube(113, 8, 7, 2);
			
			myChizel.cube(116, 0, 4, 3);

			// These put calls reuse the column and width of the cubes at columns 16 and 24. Their
			// row values fall between those cubes' rows: row 4 between rows 0 and 6, and rows 2
			// and 7 around the middle cube at row 3. They are issued after the cubes.
			myChizel.put(16, 4, 3, 2, 3);
			myChizel.put(24, 2, 3, 1, 3);
			myChizel.put(24, 7, 3, 1, 3);

			// Type 6 monsters with 10 and 3 guard the opening columns 0-4 and columns 71-75.
			myCanvas.monsterAdd(6, 0, 2, 10, 3);
			myCanvas.monsterAdd(6, 0, 6, 10, 3);
			myCanvas.monsterAdd(6, 4, 4, 10, 3);

			myCanvas.monsterAdd(6, 71, 7, 10, 3);
			myCanvas.monsterAdd(6, 73, 2, 10, 3);
			myCanvas.monsterAdd(6, 75, 5, 10, 3);
			
			myCanvas.monsterAdd(4, 9, 6, 5, 6);
			
			
			myCanvas.monsterAdd(4, 13, 3, 5, 6);
			myCanvas.monsterAdd(4, 12, 5, 5, 6);

			myCanvas.monsterAdd(4, 65, 2, 5, 6);
			myCanvas.monsterAdd(4, 67, 3, 5, 6);
			myCanvas.monsterAdd(4, 68, 6, 5, 6);
			myCanvas.monsterAdd(4, 67, 7, 5, 6);
			myCanvas.monsterAdd(4, 69, 8, 5, 6);

			myCanvas.monsterAdd(4, 100, 3, 5, 6);
			myCanvas.monsterAdd(4, 102, 6, 5, 6);
			myCanvas.monsterAdd(4, 103, 4, 5, 6);
			
			myCanvas.monsterAdd(4, 107, 2, 5, 6);
			myCanvas.monsterAdd(4, 108, 5, 5, 6);

			myCanvas.monsterAdd(4, 111, 7, 5, 6);
			myCanvas.monsterAdd(4, 113, 4, 5, 6);
			myCanvas.monsterAdd(4, 116, 5, 5, 6);
			myCanvas.monsterAdd(4, 118, 7, 5, 6);

			// Five rows of four type 4 monsters. addWave(4, 41, 9, 7) places one on the lowest
			// literal row, at columns 41 to 44.
			addWave(4, 39, 1, 7);
			addWave(4, 44, 5, 7);
			addWave(4, 41, 9, 7);
			addWave(4, 56, 8, 7);
			
			addWave(4, 109, 3, 7);
			
			// These type 4 monsters carry 7, the same last argument the addWave calls pass, but
			// they are placed one at a time instead of in rows of four.
			myCanvas.monsterAdd(4, 81, 4, 5, 7);

			myCanvas.monsterAdd(4, 81, 7, 5, 7);
			myCanvas.monsterAdd(4, 83, 6, 5, 7);
			myCanvas.monsterAdd(4, 84, 3, 5, 7);
			myCanvas.monsterAdd(4, 116, 6, 5, 7);
			

			myCanvas.monsterAdd(4, 117, 6, 5, 7);
			myCanvas.monsterAdd(4, 118, 4, 5, 7);
			myCanvas.monsterAdd(4, 119, 4, 5, 7);

			// Three type 13 monsters with 5 and 0 sit at rows 0, 5 and 9, around columns 31 to 33.
			myCanvas.monsterAdd(13, 33, 0, 5, 0);
			myCanvas.monsterAdd(13, 31, 5, 5, 0);
			myCanvas.monsterAdd(13, 33, 9, 5, 0);

			myCanvas.monsterAdd(5, 48, 8, 5, 1);
			
			myCanvas.monsterAdd(6, 52, 6, 10, 2);
			myCanvas.monsterAdd(6, 56, 2, 10, 2);

			// Type 14 monsters with 10 and 3 appear in this method from world 21 onward.
			myCanvas.monsterAdd(14, 88, 6, 10, 3);
			myCanvas.monsterAdd(14, 93, 2, 10, 3);
			myCanvas.monsterAdd(14, 97, 6, 10, 3);
			
			myCanvas.monsterAdd(2, 76, 7, 5, 1);
			myCanvas.monsterAdd(2, 103, 7, 5, 1);
			break;
			
			
			
		case 22:			
			// World 22 stacks several cubes between columns 60 and 76, then runs cubes through to
			// column 119.
			myChizel.cube(2, 0, 3, 2);
			myChizel.cube(0, 9, 4, 1);

			myChizel.cube(8, 0, 4, 1);

			myChizel.cube(5, 8, 5, 2);
			
			myChizel.cube(12, 7, 6, 3);

			myChizel.cube(22, 0, 3, 2);

			myChizel.cube(23, 6, 3, 3);
			
			myChizel.cube(28, 3, 6, 2);
			
			myChizel.cube(29, 8, 4, 2);

			myChizel.cube(44, 0, 4, 2);

			myChizel.cube(47, 3, 4, 2);

			myChizel.cube(44, 8, 4, 2);

			myChizel.cube(50, 7, 5, 3);
			
			myChizel.cube(54, 0, 5, 2);

			myChizel.cube(57, 8, 6, 2);
			
			myChizel.cube(60, 0, 13, 1);
			myChizel.cube(61, 3, 11, 2);
			
			myChizel.cube(65, 6, 9, 2);
			
			myChizel.cube(65, 9, 11, 1);
			myChizel.cube(76, 1, 4, 3);

			myChizel.cube(79, 7, 3, 2);

			myChizel.cube(94, 7, 5, 3);

			myChizel.cube(99, 0, 7, 2);
			
			myChizel.cube(92, 8, 5, 2);
			
			myChizel.cube(113, 0, 7, 2);
			
			myChizel.cube(113, 8, 7, 2);
			
			// Three tile-3 puts land in columns 66 to 71, inside the span covered by the cubes
			// that start at 61 and 65.
			myChizel.put(66, 5, 3, 1, 3);
			myChizel.put(68, 2, 3, 1, 3);
			myChizel.put(69, 8, 3, 1, 3);
			
			myCanvas.monsterAdd(6, 0, 4, 10, 6);
			
			myCanvas.monsterAdd(6, 89, 6, 10, 2);
			myCanvas.monsterAdd(6, 93, 2, 10, 2);

			myCanvas.monsterAdd(6, 3, 3, 10, 3);
			myCanvas.monsterAdd(6, 4, 6, 10, 3);

			myCanvas.monsterAdd(6, 7, 2, 10, 4);
			myCanvas.monsterAdd(6, 8, 6, 10, 4);

			myCanvas.monsterAdd(6, 81, 3, 10, 4);
			myCanvas.monsterAdd(6, 83, 6, 10, 4);
			
			// Zoomer pairs at columns 14/21, 85/90 and 109/110 come from above and below.
			// addTopZoomer(14, 8) fills rows -3 to 0 of column 14, and addBottomZoomer(21, 8)
			// fills rows 9 to 12 of column 21.
			addTopZoomer(14, 8);
			addTopZoomer(85, 8);
			addTopZoomer(109, 8);

			addBottomZoomer(21, 8);
			addBottomZoomer(90, 8);
			addBottomZoomer(110, 8);
			
			myCanvas.monsterAdd(4, 14, 4, 5, 6);

			myCanvas.monsterAdd(4, 17, 3, 5, 6);
			myCanvas.monsterAdd(4, 18, 5, 5, 6);
			myCanvas.monsterAdd(4, 19, 2, 5, 6);
			
			myCanvas.monsterAdd(4, 57, 4, 5, 6);
			
			myCanvas.monsterAdd(4, 60, 5, 5, 6);

			myCanvas.monsterAdd(4, 63, 6, 5, 6);

			myCanvas.monsterAdd(4, 75, 5, 5, 6);
			myCanvas.monsterAdd(4, 78, 6, 5, 6);

			myCanvas.monsterAdd(4, 102, 5, 5, 6);
			myCanvas.monsterAdd(4, 104, 6, 5, 6);
			
			myCanvas.monsterAdd(4, 107, 2, 5, 6);
			myCanvas.monsterAdd(4, 111, 7, 5, 6);
			myCanvas.monsterAdd(4, 112, 3, 5, 6);

			myCanvas.monsterAdd(2, 15, 6, 5, 1);
			myCanvas.monsterAdd(2, 53, 6, 5, 1);
			
			// Tile 19 is written at (34,7), (27,6), (26,5) and (25,4). Tile 17 is written at
			// (24,3), (26,2), (27,1) and (34,2). The two sets step apart in opposite row
			// directions from columns 24-25 toward columns 27-35.
			myChizel.put(34, 7, 2, 1, 19);
			
			myChizel.put(27, 6, 7, 1, 19);
			myChizel.setTile(26, 5, 19);
			myChizel.setTile(25, 4, 19);
			
			myChizel.setTile(24, 3, 17);
			myChizel.setTile(26, 2, 17);			
			myChizel.put(27, 1, 7, 1, 17);
			myChizel.put(34, 2, 2, 1, 17);
			
			// Two rows of type 10 monsters, at columns 35-38 on row 1 and 34-37 on row 6, with
			// type 10. They sit next to the tile-17 and tile-19 placements above.
			addWave(10, 35, 1, 10);
			addWave(10, 34, 6, 10);
			
			myCanvas.monsterAdd(13, 23, 4, 5, 0);
			myCanvas.monsterAdd(13, 57, 6, 5, 0);
			
			myCanvas.monsterAdd(14, 41, 2, 10, 3);
			myCanvas.monsterAdd(14, 43, 5, 10, 3);
			myCanvas.monsterAdd(14, 40, 7, 10, 3);
			myCanvas.monsterAdd(14, 97, 5, 10, 3);
			myCanvas.monsterAdd(14, 100, 2, 10, 3);

			addWave(4, 52, 2, 7);
			addWave(4, 64, 1, 7);
			addWave(4, 87, 3, 7);
			
			addWave(4, 112, 6, 7);
			addWave(4, 116, 3, 7);
			
			// Four type 12 monsters, each with 7 and 1, all sit on row 3 or 4, at columns 27, 46,
			// 60 and 76.
			myCanvas.monsterAdd(12, 27, 4, 7, 1);
			myCanvas.monsterAdd(12, 46, 4, 7, 1);
			myCanvas.monsterAdd(12, 60, 4, 7, 1);
			myCanvas.monsterAdd(12, 76, 3, 7, 1);
			break;



		case 23:
			// World 23 uses cubes again, plus the puts at column 50 that fill in around the cube
			// at (50,4).
			myChizel.cube(1, 0, 5, 2);
			myChizel.cube(0, 9, 5, 1);

			myChizel.cube(8, 8, 5, 2);
			
			myChizel.cube(17, 0, 2, 1);
			
			myChizel.cube(19, 0, 7, 3);
			
			myChizel.cube(15, 9, 5, 1);

			myChizel.cube(23, 7, 4, 2);
			
			myChizel.cube(30, 8, 5, 2);
			
			myChizel.cube(37, 9, 3, 1);
			
			myChizel.cube(47, 0, 5, 2);
			
			myChizel.cube(47, 8, 6, 2);
			
			myChizel.cube(50, 4, 3, 2);

			myChizel.cube(57, 0, 4, 1);
			myChizel.cube(57, 3, 3, 2);
			myChizel.cube(56, 9, 4, 1);

			myChizel.cube(62, 6, 3, 2);

			myChizel.cube(65, 0, 6, 2);

			myChizel.cube(69, 3, 4, 2);
			myChizel.cube(68, 9, 6, 1);
			
			myChizel.cube(76, 0, 5, 2);
			
			myChizel.cube(77, 8, 6, 2);
			
			myChizel.cube(84, 3, 8, 2);
			
			myChizel.cube(86, 7, 8, 2);

			myChizel.cube(98, 0, 6, 2);
			
			myChizel.cube(98, 8, 6, 2);
			
			// Both puts use column 50 and width 3, matching cube(50, 4, 3, 2) above. Their rows, 2
			// and 6, sit on either side of that cube's row 4.
			myChizel.put(50, 2, 3, 2, 3);
			myChizel.put(50, 6, 3, 2, 3);
			
			// The first call spreads 15 meteors over 12 columns from column 0. The second spreads
			// 170 >> 3 = 21 meteors over 17 columns from column 103. Both use random positions.
			meteorCluster(0, 12);
			meteorCluster(103, 17);

			addTopZoomer(14, 8);
			addTopZoomer(30, 8);
			addTopZoomer(38, 8);
			
			addBottomZoomer(22, 8);
			addBottomZoomer(43, 8);
			addBottomZoomer(60, 8);

			// Type 8 monsters appear only in world 23 in this method.
			myCanvas.monsterAdd(8, 16, 8, 5, 1);
			myCanvas.monsterAdd(8, 24, 6, 5, 1);

			myCanvas.monsterAdd(6, 15, 4, 10, 4);
			myCanvas.monsterAdd(6, 16, 6, 10, 4);
			
			myCanvas.monsterAdd(6, 75, 3, 10, 4);
			myCanvas.monsterAdd(6, 77, 6, 10, 4);
			myCanvas.monsterAdd(6, 79, 4, 10, 4);
			
			myCanvas.monsterAdd(4, 22, 5, 5, 6);

			myCanvas.monsterAdd(4, 26, 3, 5, 6);
			myCanvas.monsterAdd(4, 27, 5, 5, 6);
			
			myCanvas.monsterAdd(4, 82, 2, 5, 6);
			myCanvas.monsterAdd(4, 81, 7, 5, 6);
			myCanvas.monsterAdd(4, 83, 6, 5, 6);
			myCanvas.monsterAdd(4, 88, 5, 5, 6);
			
			myCanvas.monsterAdd(5, 31, 7, 5, 1);
			myCanvas.monsterAdd(5, 38, 8, 5, 1);
			
			addWave(4, 33, 3, 7);
			addWave(4, 86, 1, 7);

			myCanvas.monsterAdd(6, 40, 5, 10, 2);
			myCanvas.monsterAdd(6, 97, 4, 10, 2);
			myCanvas.monsterAdd(6, 101, 6, 10, 2);
			myCanvas.monsterAdd(6, 102, 2, 10, 2);
			
			myCanvas.monsterAdd(14, 44, 1, 10, 3);

			myCanvas.monsterAdd(2, 11, 7, 5, 1);
			myCanvas.monsterAdd(2, 33, 7, 5, 1);
			
			// Tile 17 goes on rows 2 to 4 at columns 55-62, and tile 19 on rows 7 to 9 at columns
			// 61-69. The type 10 rows that follow sit between them at columns 63-66 and 70-73.
			myChizel.setTile(55, 3, 17);
			myChizel.setTile(61, 2, 17);
			myChizel.setTile(62, 4, 17);
			myChizel.setTile(61, 8, 19);
			myChizel.setTile(62, 9, 19);
			myChizel.setTile(67, 8, 19);
			myChizel.setTile(69, 7, 19);

			addWave(10, 63, 4, 10);
			addWave(10, 70, 7, 10);
			break;



		case 24:
			// World 24 has the widest single cube call, cube(34, 7, 14, 3), which starts at column
			// 34.
			myChizel.cube(2, 0, 7, 1);
			myChizel.cube(0, 9, 3, 1);
			
			myChizel.cube(6, 9, 5, 1);
			
			myChizel.cube(13, 0, 7, 2);

			myChizel.cube(14, 8, 7, 2);
				
			myChizel.cube(24, 0, 6, 3);
			myChizel.cube(25, 7, 6, 3);

			myChizel.cube(34, 3, 9, 2);
				
			myChizel.cube(34, 7, 14, 3);
				
			myChizel.cube(53, 0, 4, 2);
			
			myChizel.cube(55, 8, 5, 2);
			
			myChizel.cube(61, 2, 5, 2);
			
			myChizel.cube(64, 7, 3, 3);

			myChizel.cube(73, 5, 5, 3);
			
			myChizel.cube(76, 0, 6, 3);

			myChizel.cube(81, 8, 5, 2);
			myChizel.cube(84, 1, 4, 4);
			
			myChizel.cube(90, 6, 6, 3);

			myChizel.cube(94, 0, 6, 3);
			
			myChizel.cube(103, 3, 4, 4);

			myChizel.cube(109, 0, 4, 2);
			myChizel.cube(110, 8, 4, 2);

			myChizel.cube(116, 0, 4, 3);
			myChizel.cube(117, 9, 3, 1);
			
			// Type 6 monsters here use 2, 4 and later 5 as their last argument. Positions at
			// columns 0-1 and 118 are near both ends of the literal column range.
			myCanvas.monsterAdd(6, 0, 2, 10, 2);
			myCanvas.monsterAdd(6, 1, 6, 10, 2);
			
			myCanvas.monsterAdd(6, 118, 4, 10, 2);

			myCanvas.monsterAdd(6, 12, 4, 10, 4);
			myCanvas.monsterAdd(6, 22, 6, 10, 4);

			myCanvas.monsterAdd(6, 46, 2, 10, 4);
			myCanvas.monsterAdd(6, 49, 5, 10, 4);

			myCanvas.monsterAdd(6, 113, 7, 10, 4);
			myCanvas.monsterAdd(6, 114, 3, 10, 4);
			myCanvas.monsterAdd(6, 116, 6, 10, 4);

			myCanvas.monsterAdd(4, 6, 4, 5, 6);

			myCanvas.monsterAdd(4, 12, 6, 5, 6);

			myCanvas.monsterAdd(4, 15, 4, 5, 6);
			myCanvas.monsterAdd(4, 17, 6, 5, 6);
			myCanvas.monsterAdd(4, 18, 3, 5, 6);
			myCanvas.monsterAdd(4, 20, 5, 5, 6);
			
			myCanvas.monsterAdd(4, 50, 3, 5, 6);
			myCanvas.monsterAdd(4, 52, 6, 5, 6);
			myCanvas.monsterAdd(4, 56, 3, 5, 6);

			myCanvas.monsterAdd(4, 73, 3, 5, 6);
			myCanvas.monsterAdd(4, 76, 4, 5, 6);
			
			myCanvas.monsterAdd(4, 105, 2, 5, 6);
			myCanvas.monsterAdd(4, 108, 3, 5, 6);
			
			myCanvas.monsterAdd(2, 7, 8, 5, 1);
			myCanvas.monsterAdd(2, 46, 6, 5, 1);
			myCanvas.monsterAdd(2, 58, 7, 5, 1);
			myCanvas.monsterAdd(2, 93, 5, 5, 1);

			// Zoomers enter from the top at columns 9, 48 and 91, and from the bottom at 13 and
			// 62.
			addTopZoomer(9, 8);
			addTopZoomer(48, 8);
			addTopZoomer(91, 8);
			
			addBottomZoomer(13, 8);
			addBottomZoomer(62, 8);
			
			// Rows of four type 4 monsters cluster at columns 35-43 and 63-78. The calls at
			// columns 63 to 68 overlap each other in columns but use different rows.
			addWave(4, 40, 1, 7);
			addWave(4, 35, 6, 7);
			
			addWave(4, 63, 5, 1);
			addWave(4, 64, 1, 7);
			addWave(4, 66, 4, 7);
			addWave(4, 67, 6, 7);
			addWave(4, 68, 0, 7);

			addWave(4, 75, 5, 7);

			// Two thrust columns are added, at x 53 and x 71, each covering rows 2 to 7.
			createThrustFlipout(53);
			createThrustFlipout(71);
			
			myCanvas.monsterAdd(14, 25, 3, 10, 3);
			myCanvas.monsterAdd(14, 28, 5, 10, 3);

			myCanvas.monsterAdd(14, 87, 6, 10, 3);
			
			myCanvas.monsterAdd(5, 82, 7, 5, 1);
			// The type 6 monsters with 10 and 5 form two partial columns. Column 79 gets rows 3,
			// 4, 8 and 9, and column 98 gets rows 3, 4, 5 and 9.
			myCanvas.monsterAdd(6, 79, 3, 10, 5);
			myCanvas.monsterAdd(6, 79, 4, 10, 5);
			myCanvas.monsterAdd(6, 79, 8, 10, 5);
			myCanvas.monsterAdd(6, 79, 9, 10, 5);
			myCanvas.monsterAdd(6, 98, 3, 10, 5);
			myCanvas.monsterAdd(6, 98, 4, 10, 5);
			myCanvas.monsterAdd(6, 98, 5, 10, 5);
			myCanvas.monsterAdd(6, 98, 9, 10, 5);
			myCanvas.monsterAdd(4, 95, 5, 5, 7);
			myCanvas.monsterAdd(4, 96, 3, 5, 7);
			myCanvas.monsterAdd(4, 98, 6, 5, 7);
			myCanvas.monsterAdd(4, 99, 4, 5, 7);
			
			// Six tile-19 setTile calls are scattered on rows 5 to 9 from column 100 to 109. They
			// are followed by one type 10 row at columns 110 to 113 on row 5.
			myChizel.setTile(100, 5, 19);
			myChizel.setTile(102, 9, 19);
			myChizel.setTile(104, 8, 19);
			myChizel.setTile(106, 9, 19);
			myChizel.setTile(108, 8, 19);
			myChizel.setTile(109, 5, 19);
			
			addWave(10, 110, 5, 10);
			break;
			
			
			
		case 25:
			// World 25 places no cube before column 11. The opening columns are instead filled by
			// meteorCluster(0, 12), which adds 15 random meteors.
			myChizel.cube(13, 0, 4, 1);
			
			myChizel.cube(11, 9, 6, 1);
			
			myChizel.cube(16, 3, 6, 3);
			
			myChizel.cube(20, 8, 3, 2);
			
			myChizel.cube(24, 5, 4, 2);
			
			myChizel.cube(25, 0, 9, 2);
			
			myChizel.cube(31, 8, 8, 2);
			
			myChizel.cube(35, 0, 4, 1);
			
			myChizel.cube(41, 9, 4, 1);
			
			myChizel.cube(45, 0, 6, 2);
			
			myChizel.cube(48, 4, 6, 3);
			
			myChizel.cube(53, 0, 4, 3);
			
			myChizel.cube(55, 9, 7, 1);
			
			myChizel.cube(61, 5, 10, 2);
			
			myChizel.cube(65, 2, 8, 2);
			
			myChizel.cube(75, 8, 4, 2);
			
			myChizel.cube(77, 0, 4, 1);
			
			myChizel.cube(79, 4, 4, 2);

			myChizel.cube(96, 0, 6, 2);
			
			myChizel.cube(97, 5, 6, 2);
			
			myChizel.cube(94, 9, 8, 1);
			
			myChizel.cube(106, 2, 4, 2);
			
			myChizel.cube(107, 8, 5, 2);
			
			myChizel.cube(113, 0, 5, 1);
			
			myChizel.cube(115, 4, 4, 3);
			myChizel.cube(115, 9, 5, 1);

			// meteorCluster(83, 12) adds another 15 meteors, starting at column 83, where the cube
			// list has a gap between the blocks at 79 and 94.
			meteorCluster(0, 12);
			meteorCluster(83, 12);

			myCanvas.monsterAdd(6, 8, 2, 10, 4);
			myCanvas.monsterAdd(6, 11, 7, 10, 4);
			
			myCanvas.monsterAdd(6, 44, 5, 10, 4);
			
			myCanvas.monsterAdd(6, 67, 7, 10, 4);
			
			myCanvas.monsterAdd(6, 90, 2, 10, 4);
			myCanvas.monsterAdd(6, 93, 7, 10, 4);

			myCanvas.monsterAdd(2, 14, 8, 5, 1);
			
			myCanvas.monsterAdd(2, 57, 8, 5, 1);
			
			myCanvas.monsterAdd(4, 18, 7, 5, 6);
			
			myCanvas.monsterAdd(4, 20, 2, 5, 6);
			myCanvas.monsterAdd(4, 22, 6, 5, 6);
			
			myCanvas.monsterAdd(4, 26, 3, 5, 6);
			myCanvas.monsterAdd(4, 28, 8, 5, 6);
			
			myCanvas.monsterAdd(4, 51, 7, 5, 6);
			myCanvas.monsterAdd(4, 53, 8, 5, 6);
			
			myCanvas.monsterAdd(4, 54, 3, 5, 6);
			
			myCanvas.monsterAdd(4, 57, 4, 5, 6);
			
			myCanvas.monsterAdd(4, 64, 4, 5, 6);
			
			addWave(4, 30, 3, 7);
			
			addWave(4, 37, 6, 7);
			
			addWave(4, 64, 8, 7);
			
			
			addWave(4, 114, 2, 7);

			// Adds one thrust column at x 33, covering rows 2 to 7.
			createThrustFlipout(33);
			
			addTopZoomer(42, 8);
			addTopZoomer(61, 8);
			addTopZoomer(111, 8);

			addBottomZoomer(47, 8);
			addBottomZoomer(104, 8);


			myCanvas.monsterAdd(14, 39, 3, 10, 3);
			myCanvas.monsterAdd(14, 97, 2, 10, 3);
			myCanvas.monsterAdd(14, 99, 7, 10, 3);
			
			myCanvas.monsterAdd(5, 42, 9, 5, 1);
			
			myCanvas.monsterAdd(6, 77, 2, 10, 2);
			myCanvas.monsterAdd(6, 77, 6, 10, 2);
			
			myCanvas.monsterAdd(6, 105, 1, 10, 3);
			myCanvas.monsterAdd(6, 107, 5, 10, 3);
			myCanvas.monsterAdd(6, 114, 7, 10, 3);
			break;
			
			
		case 26:
			// World 26 packs cubes from column 0 to 119, with top and bottom blocks at most column
			// groups.
			myChizel.cube(0, 0, 7, 2);
			myChizel.cube(0, 8, 5, 2);
			
			myChizel.cube(7, 7, 5, 3);
			
			myChizel.cube(10, 0, 10, 1);
			myChizel.cube(12, 8, 10, 2);
			
			myChizel.cube(21, 0, 7, 2);
			
			myChizel.cube(23, 6, 5, 3);
			
			myChizel.cube(31, 0, 5, 3);
			myChizel.cube(31, 8, 5, 2);
			
			myChizel.cube(40, 2, 4, 2);
			myChizel.cube(40, 7, 4, 2);

			myChizel.cube(47, 0, 6, 2);
			myChizel.cube(48, 8, 4, 2);
			
			myChizel.cube(55, 0, 7, 3);
			myChizel.cube(54, 9, 2, 1);
			
			myChizel.cube(62, 8, 5, 2);
			
			myChizel.cube(67, 0, 9, 2);
			myChizel.cube(71, 9, 5, 1);
			
			myChizel.cube(79, 0, 8, 2);
			
			myChizel.cube(79, 8, 5, 2);

			myChizel.cube(88, 2, 4, 3);
			
			myChizel.cube(94, 3, 5, 3);

			myChizel.cube(101, 1, 5, 3);
			myChizel.cube(102, 9, 3, 1);
			
			myChizel.cube(106, 8, 7, 2);
			
			myChizel.cube(108, 0, 6, 2);

			myChizel.cube(115, 9, 5, 1);
			
			myChizel.cube(116, 0, 4, 1);

			// Type 6 monsters with last argument 6 are placed at the start (0,4) and near the end,
			// columns 113 and 115.
			myCanvas.monsterAdd(6, 0, 4, 10, 6);
			myCanvas.monsterAdd(6, 113, 3, 10, 6);
			myCanvas.monsterAdd(6, 115, 6, 10, 6);

			myCanvas.monsterAdd(4, 4, 3, 5, 6);
			myCanvas.monsterAdd(4, 4, 6, 5, 6);
			myCanvas.monsterAdd(4, 7, 5, 5, 6);
			myCanvas.monsterAdd(4, 9, 3, 5, 6);
			
			myCanvas.monsterAdd(4, 38, 6, 5, 6);
			myCanvas.monsterAdd(4, 41, 4, 5, 6);
			myCanvas.monsterAdd(4, 42, 5, 5, 6);
			
			myCanvas.monsterAdd(4, 101, 6, 5, 6);
			
			myCanvas.monsterAdd(4, 108, 6, 5, 6);

			myCanvas.monsterAdd(4, 111, 5, 5, 6);
			myCanvas.monsterAdd(4, 116, 5, 5, 6);
			myCanvas.monsterAdd(4, 117, 4, 5, 6);
			myCanvas.monsterAdd(4, 119, 6, 5, 6);

			addWave(4, 10, 6, 7);
			addWave(4, 19, 3, 7);
			addWave(4, 43, 1, 7);
			
			addWave(4, 46, 6, 7);
			addWave(4, 64, 6, 7);
			addWave(4, 67, 3, 7);
			
			addWave(4, 93, 7, 7);

			myCanvas.monsterAdd(2, 14, 7, 5, 1);

			myCanvas.monsterAdd(2, 73, 8, 5, 1);

			// Three thrust columns are added, at x 15, 37 and 70, each covering rows 2 to 7.
			createThrustFlipout(15);
			createThrustFlipout(37);
			createThrustFlipout(70);
			
			myCanvas.monsterAdd(6, 21, 5, 10, 4);
			myCanvas.monsterAdd(6, 26, 3, 10, 4);
			myCanvas.monsterAdd(6, 28, 5, 10, 4);
			
			// Adds the single type 13 monster of world 26, at (33,5).
			myCanvas.monsterAdd(13, 33, 5, 5, 0);
						
			// Seven zoomer stacks: three from above at columns 29, 65 and 78, and four from below
			// at 38, 58, 70 and 89.
			addTopZoomer(29, 8);
			addTopZoomer(65, 8);
			addTopZoomer(78, 8);

			addBottomZoomer(38, 8);
			addBottomZoomer(58, 8);
			addBottomZoomer(70, 8);
			addBottomZoomer(89, 8);

			myCanvas.monsterAdd(14, 46, 4, 10, 3);
			myCanvas.monsterAdd(14, 51, 2, 10, 3);
			myCanvas.monsterAdd(14, 53, 6, 10, 3);
			
			myCanvas.monsterAdd(14, 56, 5, 10, 3);
			
			myCanvas.monsterAdd(14, 60, 3, 10, 3);
			
			myCanvas.monsterAdd(14, 88, 5, 10, 3);
			
			myCanvas.monsterAdd(14, 99, 8, 10, 3);
			
			myCanvas.monsterAdd(6, 74, 5, 10, 2);
			
			myCanvas.monsterAdd(6, 113, 3, 10, 2);
			myCanvas.monsterAdd(6, 115, 6, 10, 2);
			
			myCanvas.monsterAdd(6, 103, 7, 10, 3);
			myCanvas.monsterAdd(6, 105, 4, 10, 3);
			myCanvas.monsterAdd(6, 110, 5, 10, 3);
			
			// meteorCluster(79, 8) adds 80 >> 3 = 10 random meteors within the 8 columns starting
			// at 79.
			meteorCluster(79, 8);

			break;



		case 27:
			// World 27 places no terrain and a single type 19 monster at (4,3) with 12 and 0.
			// Neither 19 as a monster kind nor 12 as the fourth argument is used anywhere else in
			// this method.
			myCanvas.monsterAdd(19, 4, 3, 12, 0);			
			break;

		default:
			break;
		}

		// Runs once on every path, after the chosen case has finished all of its cube, put and
		// setTile calls.
		myChizel.generate();
	}
	
}
