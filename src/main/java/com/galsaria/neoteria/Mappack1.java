/*
 * Builds one world's level. It issues layout calls on a Chizel and spawn calls through myCanvas,
 * chosen by world number. loadWorldMap is the entry point: it calls reinit, runs the single switch
 * case for the world, then calls generate. Each case mixes cube, put, setTile and cut calls with
 * direct monsterAdd calls and the four helpers. The helpers addWave, meteorCluster,
 * blockadeCluster and createThrustFlipout each expand one call into several monsterAdd calls.
 * meteorCluster and blockadeCluster take positions from Globals.getRandom, so only their spawns
 * differ from one load of a world to the next.
 */
package com.galsaria.neoteria;

public class Mappack1 {
	/**
	 * Direction codes run clockwise from up: 0 up, 1 right, 2 down, 3 left. So (d + 1) & 3 gives
	 * the next direction clockwise and (d + 2) & 3 gives the opposite one.
	 */
	final public static int dUP = 0;
	final public static int dRIGHT = 1;
	final public static int dDOWN = 2;
	final public static int dLEFT = 3;  
	
	
	// a row of four monsters, one tile apart
	public final void addWave(int mType, int tx, int ty, int subType) {
		// Spawns at columns tx to tx+3, all on row ty, each with 5 as the fourth argument and
		// subType passed through unchanged. For example, addWave(4, 16, 5, 0) fills columns 16, 17,
		// 18 and 19. Nothing clamps the columns, so addWave(10, 116, 6, 3) in world 3 reaches
		// column 119, the last column the layouts use.
		for (int a = 0; a < 4; a ++) {
			myCanvas.monsterAdd(mType,tx+a,ty,5,subType);
		}
	}

	/**
	 * Spawns range * 10 / 8 meteors, rounded down. For example, meteorCluster(1, 24) computes 240
	 * >> 3 = 30 and meteorCluster(50, 16) computes 160 >> 3 = 20. Each meteor's column is tx plus
	 * Globals.getRandom(range) and its row is Globals.getRandom(10), so the layout of the cluster
	 * changes with every load.
	 */
	public final void meteorCluster(int tx, int range) {
		// The shift is integer division by 8. Range 1 gives 10 >> 3 = 1 meteor, and range 0 or
		// below gives a count of 0 or less, so no meteor is added.
		int amt = (range*10)>>3;
		// The pre-decrement runs the body exactly amt times: with amt 30 the test sees 29 down to
		// 0, and then -1 ends the loop.
		while (--amt >= 0) {
			// The last argument is 0 here, while blockadeCluster passes 1 for its blockades.
			myCanvas.monsterAdd(Monster.mMETEOR, Globals.getRandom(range)+tx, Globals.getRandom(10), 5, 0);
		}
	}
	
	/**
	 * Uses the same count and placement rule as meteorCluster, with Monster.mBLOCKADE and subType
	 * 1. blockadeCluster(58, 6) in world 10 adds 60 >> 3 = 7 blockades, blockadeCluster(50, 7) in
	 * world 11 adds 70 >> 3 = 8, and blockadeCluster(110, 10) in world 13 adds 100 >> 3 = 12.
	 */
	public final void blockadeCluster(int tx, int range) {
		int amt = (range*10)>>3;
		while (--amt >= 0) {
			myCanvas.monsterAdd(Monster.mBLOCKADE, Globals.getRandom(range)+tx, Globals.getRandom(10), 5, 1);
		}
	}	
	
	/**
	 * Stacks six Monster.mTHRUST spawns in column tx at rows 2 to 7, each with 10 as the fourth
	 * argument and 5 as the fifth. Most spawns in loadWorldMap use 5 and 0 instead. World 11 calls
	 * this at columns 2 and 114, world 13 at column 30 and world 16 at column 82.
	 */
	public final void createThrustFlipout(int tx) {
		myCanvas.monsterAdd(Monster.mTHRUST, tx, 2, 10, 5);
		myCanvas.monsterAdd(Monster.mTHRUST, tx, 3, 10, 5);
		myCanvas.monsterAdd(Monster.mTHRUST, tx, 4, 10, 5);
		myCanvas.monsterAdd(Monster.mTHRUST, tx, 5, 10, 5);
		myCanvas.monsterAdd(Monster.mTHRUST, tx, 6, 10, 5);
		myCanvas.monsterAdd(Monster.mTHRUST, tx, 7, 10, 5);
	}	
	
	// builds the level layout and spawns its monsters for the given world
	public final void loadWorldMap(int worldID, Chizel myChizel, PlayerProfile activePlayer) {
		// reinit runs before any layout call and generate runs after the switch. Each case
		// therefore only issues cube, put, setTile, cut and spawn calls in between, and calls
		// neither reinit nor generate itself.
		myChizel.reinit();

		// Each case ends with break, so no world runs another world's calls. There is no default
		// branch, so a worldID with no case (8, 9, a negative number or anything above 17) gets
		// only reinit and generate. Cases match by value, so listing case 1 before case 0 does not
		// change which calls run.
		switch(worldID) {

			// World 1 lays out all its cubes before any spawn and makes no setTile or put calls.
			// Its six addWave calls of type 4 add 24 monsters; the rest are single spawns of types
			// 2, 5, 6 and 7, all with 5 as the fourth argument.
			case 1:
				myChizel.cube(0,0,4,1);
				myChizel.cube(0,9,14,1);
				myChizel.cube(5,8,7,2);
				myChizel.cube(8,0,12,1);
				myChizel.cube(11,1,7,1);
				myChizel.cube(19,9,13,1);
				myChizel.cube(22,8,6,2);
				myChizel.cube(25,0,4,1);
				myChizel.cube(35,4,5,2);
				myChizel.cube(44,0,14,1);
				myChizel.cube(48,0,7,2);
				myChizel.cube(44,9,14,1);
				myChizel.cube(48,8,7,2);
				myChizel.cube(65,0,5,1);
				myChizel.cube(67,0,2,2);
				myChizel.cube(63,9,18,1);
				myChizel.cube(65,8,12,2);
				myChizel.cube(68,7,6,4);
				myChizel.cube(76,0,6,1);
				myChizel.cube(87,9,9,1);
				myChizel.cube(89,8,6,2);
				myChizel.cube(89,0,10,1);
				myChizel.cube(93,0,6,2);
				myChizel.cube(98,6,3,3);
				myChizel.cube(104,1,3,3);
				myChizel.cube(107,9,13,1);
				myChizel.cube(110,8,8,2);
				myChizel.cube(113,0,6,1);

				myCanvas.monsterAdd(2, 8, 7, 5, 0);
				myCanvas.monsterAdd(2, 23, 7, 5, 0);
				myCanvas.monsterAdd(2, 90, 7, 5, 0);

					addWave(4, 16, 5, 0);
					addWave(4, 34, 2, 1);
					addWave(4, 56, 6, 0);
					addWave(4, 64, 4, 0);
					// These two waves cover columns 112 to 115 on row 6 and columns 116 to 119 on
					// row 5, so they meet end to end without sharing a tile.
					addWave(4, 112, 6, 1);
					addWave(4, 116, 5, 0);

					myCanvas.monsterAdd(5, 38, 3, 5, 0);
					myCanvas.monsterAdd(5, 49, 7, 5, 0);
					myCanvas.monsterAdd(5, 72, 6, 5, 0);

					// Type-6 spawns with subType 0 or 1 take 5 as the fourth argument here, as
					// they do everywhere in this method.
					myCanvas.monsterAdd(6, 35, 7, 5, 0);
					myCanvas.monsterAdd(6, 38, 8, 5, 1);
					myCanvas.monsterAdd(6, 40, 6, 5, 0);
					myCanvas.monsterAdd(6, 41, 9, 5, 1);

					myCanvas.monsterAdd(6, 101+0, 4, 5, 1);
					myCanvas.monsterAdd(6, 104+0, 8, 5, 0);
					myCanvas.monsterAdd(6, 105+0, 6, 5, 1);

					myCanvas.monsterAdd(6, 109, 5, 5, 0);

					myCanvas.monsterAdd(7, 80, 5, 5, 0);
					myCanvas.monsterAdd(7, 82, 4, 5, 0);
					myCanvas.monsterAdd(7, 84, 3, 5, 0);
					myCanvas.monsterAdd(7, 85, 7, 5, 0);

			break;			

			// World 0 places setTile marks just before each addWave(10, ...) row. For example, the
			// marks at (21,7), (23,5), (26,4) and (29,7) come right before addWave(10, 32, 4, 2),
			// which fills columns 32 to 35 on row 4.
			case 0:
				myChizel.cube(0,9,3,1);
				myChizel.cube(3,0,4,1);
				myChizel.cube(9,0,2,1);
				myChizel.cube(9,9,4,1);
				myChizel.cube(20,9,8,2);
				myChizel.cube(30,0,10,1);
				myChizel.cube(34,9,13,2);
				myChizel.cube(40,8,5,2);
				myChizel.cube(46,0,9,1);
				myChizel.cube(52,9,8,2);
				myChizel.cube(69,6,4,2);
				myChizel.cube(75,1,4,2);
				myChizel.cube(78,8,4,2);
				myChizel.cube(88,0,24,1);
				myChizel.cube(94,0,12,2);
				myChizel.cube(106,0,6,1);
				myChizel.cube(86,9,20,1);
				myChizel.cube(92,8,9,2);
				myChizel.cube(99,0,4,5);
				myChizel.cube(101,9,5,1);
				myChizel.cube(112,4,6,3);

				myChizel.setTile(21,7,20);
				myChizel.setTile(23,5,19);
				myChizel.setTile(26,4,20);
				myChizel.setTile(29,7,17);
					addWave(10,32,4,2);

					// Four type-4 monsters with subType 2 are stacked in column 29 at rows -1 to
					// -4. The cube calls here only use rows 0 to 9, so these rows lie outside
					// them. Later worlds repeat this four-high column above the level (rows -1 to
					// -4) and below it (rows 9 or 10 to 12 or 13).
					myCanvas.monsterAdd(4, 29, -1, 5, 2);
					myCanvas.monsterAdd(4, 29, -2, 5, 2);
					myCanvas.monsterAdd(4, 29, -3, 5, 2);
					myCanvas.monsterAdd(4, 29, -4, 5, 2);

					// Type-4 spawns with subType 4 are placed one at a time at scattered tiles
					// rather than in columns or rows.
					myCanvas.monsterAdd(4, 36, 3, 5, 4);
					myCanvas.monsterAdd(4, 36, 6, 5, 4);
					myCanvas.monsterAdd(4, 71, 3, 5, 4);

					myChizel.setTile(40,6,20);
					myChizel.setTile(43,3,20);
					myChizel.setTile(45,6,17);
					addWave(10,48,5,0);

					myChizel.setTile(67,5,20);
					// put takes five arguments where setTile takes three. Here its last value is
					// 17, the same value several setTile calls in this case use.
					myChizel.put(68,4,7,1,17);

					myChizel.setTile(75,5,17);
					addWave(10,76,5,0);

					myChizel.put(68,9,9,1,19);

					addWave(10,77,6,2);
					// These are the only random spawns in world 0: 30 meteors offset from column 1
					// and 20 offset from column 50, on rows from Globals.getRandom(10).
					meteorCluster(1, 24);
					meteorCluster(50, 16);
					myCanvas.monsterAdd(5, 90, 8, 5, 0);
					myCanvas.monsterAdd(5, 97, 7, 5, 0);

					addWave(4,92,5,0);
					addWave(4,100,6,0);

					myCanvas.monsterAdd(6, 109, 5, 5, 0);
					myCanvas.monsterAdd(6, 111, 8, 5, 0);
					myCanvas.monsterAdd(6, 114, 2, 5, 0);
					myCanvas.monsterAdd(6, 116, 9, 5, 0);

			break;

			// World 2 spawns type-8 monsters in groups of two or three. Its type-4 columns mix
			// subTypes 2 and 3, three or four high, either at rows 10 and below or at rows -1 to
			// -3.
			case 2:
				myChizel.cube(0,0,3,1);
				myChizel.cube(3,0,6,2);
				myChizel.cube(9,0,5,1);

				myChizel.cube(0,9,4,2);
				myChizel.cube(7,9,5,2);
				myChizel.cube(13,7,4,2);

				myChizel.cube(24,0,4,1);
				myChizel.cube(28,0,9,2);
				myChizel.cube(32,0,2,3);

				myChizel.cube(22,9,7,2);
				myChizel.cube(29,8,8,3);

				myChizel.cube(37,7,7,4);
				myChizel.cube(44,8,4,3);
				myChizel.cube(48,9,4,2);

				myChizel.cube(47,0,5,1);

				myChizel.cube(55,9,10,2);
				myChizel.cube(56,8,8,2);

				myChizel.cube(63,0,10,1);

				myChizel.cube(71,9,8,1);

				myChizel.cube(79,3,6,2);

				myChizel.cube(87,9,4,1);
				myChizel.cube(91,8,15,2);
				myChizel.cube(106,9,4,1);

				myChizel.cube(90,0,4,1);
				myChizel.cube(94,0,5,2);
				myChizel.cube(99,0,4,1);
				myChizel.cube(103,0,7,2);
				myChizel.cube(105,2,3,1);
				myChizel.cube(110,0,1,1);

				myCanvas.monsterAdd(8, 1, 1, 5, 0);
				myCanvas.monsterAdd(8, 4, 2, 5, 0);
				myCanvas.monsterAdd(8, 7, 2, 5, 0);

				myCanvas.monsterAdd(8, 29, 2, 5, 0);
				myCanvas.monsterAdd(8, 32, 3, 5, 0);

				myCanvas.monsterAdd(8, 80, 5, 5, 0);
				myCanvas.monsterAdd(8, 82, 5, 5, 0);
				myCanvas.monsterAdd(8, 83, 5, 5, 0);

				myCanvas.monsterAdd(8, 101, 1, 5, 0);
				myCanvas.monsterAdd(8, 103, 2, 5, 0);
				myCanvas.monsterAdd(8, 106, 3, 5, 0);

				myCanvas.monsterAdd(4, 19, 2, 5, 1);
				myCanvas.monsterAdd(4, 20, 6, 5, 1);
				myCanvas.monsterAdd(4, 21, 4, 5, 1);
				myCanvas.monsterAdd(4, 22, 5, 5, 1);

				myCanvas.monsterAdd(4, 96, 5, 5, 1);

				// The column at 0 alternates subTypes 2, 3, 2 down rows 10 to 12; the column at 53
				// uses 3, 2, 3.
				myCanvas.monsterAdd(4, 0, 10, 5, 2);
				myCanvas.monsterAdd(4, 0, 11, 5, 3);
				myCanvas.monsterAdd(4, 0, 12, 5, 2);

				myCanvas.monsterAdd(4, 45, -1, 5, 2);
				myCanvas.monsterAdd(4, 45, -2, 5, 3);
				myCanvas.monsterAdd(4, 45, -3, 5, 2);

				myCanvas.monsterAdd(4, 53, 10, 5, 3);
				myCanvas.monsterAdd(4, 53, 11, 5, 2);
				myCanvas.monsterAdd(4, 53, 12, 5, 3);

				myCanvas.monsterAdd(4, 111, 10, 5, 2);
				myCanvas.monsterAdd(4, 111, 11, 5, 2);
				myCanvas.monsterAdd(4, 111, 12, 5, 3);
				myCanvas.monsterAdd(4, 111, 13, 5, 2);

				myCanvas.monsterAdd(5, 15, 6, 5, 0);
				myCanvas.monsterAdd(5, 57, 7, 5, 0);

				myCanvas.monsterAdd(6, 38, 4, 5, 0);
				myCanvas.monsterAdd(6, 39, 5, 5, 1);
				myCanvas.monsterAdd(6, 40, 3, 5, 1);

				myCanvas.monsterAdd(6, 79, 2, 5, 1);
				myCanvas.monsterAdd(6, 81, 1, 5, 0);
				myCanvas.monsterAdd(6, 84, 2, 5, 1);

				myCanvas.monsterAdd(2, 35, 7, 5, 0);
				myCanvas.monsterAdd(2, 93, 7, 5, 0);

				myCanvas.monsterAdd(7, 46, 2, 5, 0);
				myCanvas.monsterAdd(7, 47, 4, 5, 0);
				myCanvas.monsterAdd(7, 46, 6, 5, 0);

				// Four setTile marks between columns 51 and 58 lead into addWave(10, 60, 2, 0),
				// which fills columns 60 to 63 on row 2.
				myChizel.setTile(51,3,20);
				myChizel.setTile(54,4,17);
				myChizel.setTile(56,5,17);
				myChizel.setTile(58,2,19);

				addWave(10, 60, 2, 0);

				myCanvas.monsterAdd(4, 67, 6, 5, 4);
				myCanvas.monsterAdd(4, 69, 3, 5, 4);
				myCanvas.monsterAdd(4, 114, 5, 5, 4);
				myCanvas.monsterAdd(4, 118, 2, 5, 4);

			break;

			// World 3 lays out its cubes first and then spawns. Its setTile marks come only near
			// the end, at columns 113 to 115, just before its single type-10 wave.
			case 3:
				myChizel.cube(0,9,30,1);
				myChizel.cube(5,8,8,2);
				myChizel.cube(2,0,8,1);
				myChizel.cube(5,1,3,1);
				myChizel.cube(13,0,10,1);
				myChizel.cube(17,1,4,1);
				myChizel.cube(21,8,5,1);
				myChizel.cube(26,4,4,2);
				myChizel.cube(33,0,17,1);
				myChizel.cube(35,1,13,1);
				myChizel.cube(38,2,8,1);
				myChizel.cube(39,3,4,1);
				myChizel.cube(40,4,2,1);
				myChizel.cube(34,9,6,1);
				myChizel.cube(45,9,7,1);
				myChizel.cube(48,8,3,1);
				myChizel.cube(54,6,4,2);
				myChizel.cube(60,2,4,2);
				myChizel.cube(65,8,4,3);
				myChizel.cube(72,0,8,1);

				myChizel.cube(73,9,15,1);
				myChizel.cube(80,8,6,1);

				myChizel.cube(84,0,7,1);
				myChizel.cube(86,1,3,1);

				myChizel.cube(92,9,19,1);
				myChizel.cube(95,8,9,1);

				myChizel.cube(100,3,3,2);
				myChizel.cube(108,5,3,2);

				myChizel.cube(113,0,7,1);
				myChizel.cube(115,1,4,1);
				myChizel.cube(114,9,5,1);

				myCanvas.monsterAdd(5, 2, 8, 5, 0);
				myCanvas.monsterAdd(5, 28, 3, 5, 0);
				myCanvas.monsterAdd(5, 55, 5, 5, 0);

				myCanvas.monsterAdd(8, 7, 2, 5, 0);
				myCanvas.monsterAdd(8, 15, 1, 5, 0);
				myCanvas.monsterAdd(8, 18, 2, 5, 0);

				myCanvas.monsterAdd(8, 28, 6, 5, 0);
				myCanvas.monsterAdd(8, 36, 2, 5, 0);

				myCanvas.monsterAdd(8, 40, 5, 5, 0);
				myCanvas.monsterAdd(8, 61, 4, 5, 0);

				myCanvas.monsterAdd(8, 116, 2, 5, 0);

				myCanvas.monsterAdd(2, 11, 7, 5, 0);
				myCanvas.monsterAdd(2, 67, 7, 5, 0);
				myCanvas.monsterAdd(2, 100, 7, 5, 0);
				myCanvas.monsterAdd(2, 109, 4, 5, 0);

				myCanvas.monsterAdd(6, 9, 3, 5, 1);
				myCanvas.monsterAdd(6, 13, 4, 5, 1);
				myCanvas.monsterAdd(6, 56, 2, 5, 1);
				myCanvas.monsterAdd(6, 59, 5, 5, 1);
				myCanvas.monsterAdd(6, 62, 8, 5, 1);

				// This wave fills columns 62 to 65 on row 1. The type-6 spawn at (62, 8) above
				// shares column 62 but not the row.
				addWave(4, 62, 1, 0);

				// These two waves cover columns 92 to 95 on row 6 and 96 to 99 on row 4, end to
				// end.
				addWave(4, 92, 6, 1);
				addWave(4, 96, 4, 1);

				myCanvas.monsterAdd(4, 32, 9, 5, 2);
				myCanvas.monsterAdd(4, 32, 10, 5, 2);
				myCanvas.monsterAdd(4, 32, 11, 5, 2);

				myCanvas.monsterAdd(4, 88, 9, 5, 2);
				myCanvas.monsterAdd(4, 88, 10, 5, 2);
				myCanvas.monsterAdd(4, 88, 11, 5, 2);
				myCanvas.monsterAdd(4, 88, 12, 5, 2);

				// This column starts at row 0, not -1, so it runs from row 0 to row -3.
				myCanvas.monsterAdd(4, 92, 0, 5, 2);
				myCanvas.monsterAdd(4, 92, -1, 5, 2);
				myCanvas.monsterAdd(4, 92, -2, 5, 2);
				myCanvas.monsterAdd(4, 92, -3, 5, 2);

				myCanvas.monsterAdd(4, 24, 1, 5, 4);
				myCanvas.monsterAdd(4, 23, 6, 5, 4);

				myCanvas.monsterAdd(4, 72, 3, 5, 4);
				myCanvas.monsterAdd(4, 73, 7, 5, 4);
				myCanvas.monsterAdd(4, 75, 5, 5, 4);
				myCanvas.monsterAdd(4, 78, 4, 5, 4);
				myCanvas.monsterAdd(4, 80, 2, 5, 4);
				myCanvas.monsterAdd(4, 80, 6, 5, 4);

				myCanvas.monsterAdd(7, 49, 3, 5, 0);
				myCanvas.monsterAdd(7, 50, 4, 5, 0);
				myCanvas.monsterAdd(7, 48, 5, 5, 0);
				myCanvas.monsterAdd(7, 49, 6, 5, 0);

				myCanvas.monsterAdd(7, 100, 1, 5, 0);
				myCanvas.monsterAdd(7, 103, 0, 5, 0);

				myChizel.setTile(115,6,17);
				myChizel.setTile(114,3,17);
				myChizel.setTile(113,2,17);

				addWave(10, 116, 6, 3);

				// Type-12 spawns take 7 as the fourth argument everywhere in this method, unlike
				// the 5 most types use.
				myCanvas.monsterAdd(12, 25, 4, 7, 0);
				myCanvas.monsterAdd(12, 53, 6, 7, 0);
				myCanvas.monsterAdd(12, 59, 2, 7, 0);

				myCanvas.monsterAdd(12, 99, 3, 7, 0);
				myCanvas.monsterAdd(12, 107, 5, 7, 0);

			break;
			
			// World 4 puts four-high type-4 columns at rows -1 to -4 and 10 to 13, some pairs
			// sharing nearby columns such as 2 and 5 or 73 and 76. It also has the only direct
			// type-10 spawns in this method; every other type-10 spawn goes through addWave.
			case 4:
				myChizel.cube(1,9,2,1);
				myChizel.cube(6,0,15,1);
				myChizel.cube(13,1,6,1);
				myChizel.cube(7,9,36,1);
				myChizel.cube(16,8,5,2);
				myChizel.cube(29,0,9,4);
				myChizel.cube(26,0,15,1);
				myChizel.cube(27,1,12,1);
				myChizel.cube(29,7,9,3);
				myChizel.cube(27,8,2,2);
				myChizel.cube(47,6,7,2);
				myChizel.cube(54,1,8,2);
				myChizel.cube(59,7,9,2);
				myChizel.cube(70,0,2,1);
				myChizel.cube(73,9,2,1);
				myChizel.cube(75,4,8,2);
				myChizel.cube(91,5,3,2);
				myChizel.cube(97,2,3,2);
				myChizel.cube(97,7,3,2);
				myChizel.cube(104,0,4,1);
				myChizel.cube(104,4,3,2);
				myChizel.cube(102,9,3,1);
				myChizel.cube(111,0,2,1);
				myChizel.cube(108,9,3,1);
				myChizel.cube(109,7,7,1);
				myChizel.cube(114,9,2,1);
				myChizel.cube(111,3,6,1);
				myChizel.cube(115,0,4,1);
				
				myCanvas.monsterAdd(4, 2, -1, 5, 2);
				myCanvas.monsterAdd(4, 2, -2, 5, 2);
				myCanvas.monsterAdd(4, 2, -3, 5, 2);
				myCanvas.monsterAdd(4, 2, -4, 5, 2);

				myCanvas.monsterAdd(4, 5, 10, 5, 2);
				myCanvas.monsterAdd(4, 5, 11, 5, 2);
				myCanvas.monsterAdd(4, 5, 12, 5, 2);
				myCanvas.monsterAdd(4, 5, 13, 5, 2);

				myCanvas.monsterAdd(7, 8, 3, 5, 0);
				myCanvas.monsterAdd(7, 9, 7, 5, 0);
				myCanvas.monsterAdd(7, 10, 5, 5, 0);
				myCanvas.monsterAdd(7, 11, 2, 5, 0);

				myCanvas.monsterAdd(7, 95, 1, 5, 0);
				myCanvas.monsterAdd(7, 95, 9, 5, 0);
				myCanvas.monsterAdd(7, 97, 5, 5, 0);

				myCanvas.monsterAdd(2, 17, 7, 5, 0);

				myCanvas.monsterAdd(2, 61, 6, 5, 0);
				myCanvas.monsterAdd(2, 66, 6, 5, 0);

				myCanvas.monsterAdd(2, 103, 8, 5, 0);

				myCanvas.monsterAdd(8, 18, 2, 5, 0);
				myCanvas.monsterAdd(8, 49, 8, 5, 0);
				myCanvas.monsterAdd(8, 51, 8, 5, 0);

				myCanvas.monsterAdd(8, 56, 3, 5, 0);
				myCanvas.monsterAdd(8, 58, 3, 5, 0);
				myCanvas.monsterAdd(8, 61, 3, 5, 0);
				myCanvas.monsterAdd(8, 107, 1, 5, 0);
				myCanvas.monsterAdd(8, 105, 6, 5, 0);

				// The only type-13 spawn in world 4, with the usual 5 and subType 0.
				myCanvas.monsterAdd(13, 31, 5, 5, 0);

				myCanvas.monsterAdd(5, 34, 6, 5, 0);
				myCanvas.monsterAdd(5, 48, 5, 5, 0);
				myCanvas.monsterAdd(5, 52, 5, 5, 0);

				myCanvas.monsterAdd(5, 92, 4, 5, 0);
				myCanvas.monsterAdd(5, 111, 6, 5, 0);

				myCanvas.monsterAdd(14, 23, 6, 5, 0);
				myCanvas.monsterAdd(14, 25, 5, 5, 0);

				myCanvas.monsterAdd(14, 84, 3, 5, 0);
				myCanvas.monsterAdd(14, 87, 6, 5, 0);

				myCanvas.monsterAdd(6, 40, 6, 5, 1);
				myCanvas.monsterAdd(6, 42, 4, 5, 1);
				myCanvas.monsterAdd(6, 44, 6, 5, 1);

				myCanvas.monsterAdd(4, 73, -1, 5, 2);
				myCanvas.monsterAdd(4, 73, -2, 5, 2);
				myCanvas.monsterAdd(4, 73, -3, 5, 2);
				myCanvas.monsterAdd(4, 73, -4, 5, 2);

				myCanvas.monsterAdd(4, 76, 10, 5, 2);
				myCanvas.monsterAdd(4, 76, 11, 5, 2);
				myCanvas.monsterAdd(4, 76, 12, 5, 2);
				myCanvas.monsterAdd(4, 76, 13, 5, 2);

				myCanvas.monsterAdd(4, 90, 10, 5, 2);
				myCanvas.monsterAdd(4, 90, 11, 5, 2);
				myCanvas.monsterAdd(4, 90, 12, 5, 2);
				myCanvas.monsterAdd(4, 90, 13, 5, 2);

				// A run of setTile marks with value 17 along rows 1 and 2 covers columns 73 to 79,
				// followed by a put call starting at (80, 2) with the same value. The type-10 pair
				// at (80, 1) and (81, 1) follows.
				myChizel.setTile(73,2,17);
				myChizel.setTile(74,1,17);
				myChizel.setTile(75,1,17);
				myChizel.setTile(76,1,17);
				myChizel.setTile(77,2,17);

				myChizel.setTile(78,2,17);
				myChizel.setTile(79,1,17);
				myChizel.put(80,2,2,1,17);

				myCanvas.monsterAdd(10, 80, 1, 5, 2);
				myCanvas.monsterAdd(10, 81, 1, 5, 2);

				// The lower run uses value 19 instead: a mark at (73, 7) and put calls starting at
				// (74, 8) and (76, 7). It is followed by a type-10 pair at (78, 7) and (79, 7).
				myChizel.setTile(73,7,19);
				myChizel.put(74,8,2,1,19);
				myChizel.put(76,7,2,1,19);

				myCanvas.monsterAdd(10, 78, 7, 5, 2);
				myCanvas.monsterAdd(10, 79, 7, 5, 2);

				myCanvas.monsterAdd(4, 118, 2, 5, 4);
				myCanvas.monsterAdd(4, 117, 6, 5, 4);

			break;
			
			// World 5's first cube starts at column 23, so no cube call is given a column below
			// that. meteorCluster(1, 24) adds 30 random meteors with column offsets starting at 1.
			case 5:
				myChizel.cube(23,6,4,3);
				myChizel.cube(28,1,4,3);
				myChizel.cube(33,8,7,2);
				myChizel.cube(40,7,7,3);
				myChizel.cube(50,9,5,1);
				myChizel.cube(59,9,5,1);
				myChizel.cube(68,9,2,1);
				myChizel.cube(43,0,4,2);
				myChizel.cube(47,0,3,3);
				myChizel.cube(50,0,4,4);

				myChizel.cube(54,0,3,2);
				myChizel.cube(57,0,3,3);
				myChizel.cube(60,0,4,4);

				myChizel.cube(64,0,3,3);
				myChizel.cube(67,0,2,2);
				myChizel.cube(68,9,3,1);
				myChizel.cube(71,8,4,2);
				myChizel.cube(71,0,4,4);
				myChizel.cube(77,0,7,2);
				myChizel.cube(78,9,6,1);
				myChizel.cube(87,0,6,3);
				myChizel.cube(87,8,6,2);
				myChizel.cube(92,0,7,4);
				myChizel.cube(93,7,7,3);
				myChizel.cube(100,0,9,2);
				myChizel.cube(100,8,8,2);
				myChizel.cube(112,0,8,2);
				myChizel.cube(112,7,8,3);

				// The only put in world 5. Its last value is 3, the value every put call takes
				// when it is not 17 or 19.
				myChizel.put(72,4,2,4,3);

				meteorCluster(1, 24);
				myCanvas.monsterAdd(5, 24, 5, 5, 0);
				myCanvas.monsterAdd(5, 82, 8, 5, 0);
				myCanvas.monsterAdd(8, 28, 4, 5, 0);
				myCanvas.monsterAdd(8, 30, 4, 5, 0);
				myCanvas.monsterAdd(8, 55, 2, 5, 0);
				myCanvas.monsterAdd(8, 58, 3, 5, 0);
				myCanvas.monsterAdd(8, 65, 3, 5, 0);

				myCanvas.monsterAdd(7, 29, 0, 5, 0);
				myCanvas.monsterAdd(7, 31, 0, 5, 0);

				myCanvas.monsterAdd(2, 34, 7, 5, 0);

				myCanvas.monsterAdd(6, 35, 5, 5, 0);
				myCanvas.monsterAdd(6, 37, 4, 5, 0);
				myCanvas.monsterAdd(6, 39, 5, 5, 0);

				// Type-6 spawns with subType 2, 3 or 6 take 10 as the fourth argument throughout
				// this method.
				myCanvas.monsterAdd(6, 46, 4, 10, 3);
				myCanvas.monsterAdd(6, 49, 6, 10, 3);

				myChizel.setTile(28,5,17);
				myChizel.setTile(31,6,19);
				myChizel.setTile(33,5,19);
				myChizel.setTile(34,4,19);

				myChizel.setTile(35,1,17);
				myChizel.setTile(38,1,17);
				myChizel.setTile(39,2,17);
				myChizel.setTile(41,3,17);
				addWave(10, 42, 3, 2);

				// Every type-16 spawn in this method passes 10 as the fourth argument and subType
				// 0.
				myCanvas.monsterAdd(16, 46, 6, 10, 0);
				myCanvas.monsterAdd(16, 106, 7, 10, 0);
				myCanvas.monsterAdd(16, 115, 6, 10, 0);
				myCanvas.monsterAdd(16, 119, 6, 10, 0);

				myCanvas.monsterAdd(4, 62, 7, 5, 4);
				myCanvas.monsterAdd(4, 80, 4, 5, 4);
				myCanvas.monsterAdd(4, 90, 6, 5, 4);
				myCanvas.monsterAdd(4, 91, 4, 5, 4);
				myCanvas.monsterAdd(4, 95, 5, 5, 4);
				myCanvas.monsterAdd(4, 110, 3, 5, 2);

				// A four-high column at rows 0 to -3. Column 85 below repeats this pattern, and
				// column 86 gets rows 9 to 12.
				myCanvas.monsterAdd(4, 36, 0, 5, 2);
				myCanvas.monsterAdd(4, 36, -1, 5, 2);
				myCanvas.monsterAdd(4, 36, -2, 5, 2);
				myCanvas.monsterAdd(4, 36, -3, 5, 2);

				myCanvas.monsterAdd(4, 85, 0, 5, 2);
				myCanvas.monsterAdd(4, 85, -1, 5, 2);
				myCanvas.monsterAdd(4, 85, -2, 5, 2);
				myCanvas.monsterAdd(4, 85, -3, 5, 2);

				myCanvas.monsterAdd(4, 86, 9, 5, 2);
				myCanvas.monsterAdd(4, 86, 10, 5, 2);
				myCanvas.monsterAdd(4, 86, 11, 5, 2);
				myCanvas.monsterAdd(4, 86, 12, 5, 2);

				myCanvas.monsterAdd(12, 27, 1, 7, 1);

			break;
			
			// World 6 opens with two type-10 waves, at columns 28 to 31 on row 3 and 32 to 35 on
			// row 6. It closes with four more after two runs of setTile marks over columns 99 to
			// 105.
			case 6:
				myChizel.cube(0,9,3,1);
				myChizel.cube(7,9,3,1);
				myChizel.cube(14,9,5,1);
				myChizel.cube(22,8,6,2);
				myChizel.cube(3,0,3,1);
				myChizel.cube(10,0,4,1);
				myChizel.cube(20,0,5,2);
				myChizel.cube(22,8,6,2);
				myChizel.cube(31,0,6,2);
				myChizel.cube(32,9,3,1);
				myChizel.cube(37,9,3,1);
				myChizel.cube(40,8,5,2);
				myChizel.cube(40,0,2,1);
				myChizel.cube(46,3,5,2);
				myChizel.cube(52,8,7,2);
				myChizel.cube(55,0,5,3);
				myChizel.cube(61,7,4,2);
				myChizel.cube(63,4,7,1);

				myChizel.cube(69,0,3,1);
				myChizel.cube(69,8,7,1);

				myChizel.cube(79,0,5,1);
				myChizel.cube(79,9,3,1);
				
				myChizel.cube(87,0,9,2);
				myChizel.cube(86,9,5,1);
				myChizel.cube(94,8,5,2);
				
				myChizel.cube(101,3,6,2);
				myChizel.cube(108,7,6,2);
				myChizel.cube(110,0,6,2);

				myChizel.cube(116,0,4,1);
				myChizel.cube(116,9,4,1);

				addWave(10, 28, 3, 2);
				addWave(10, 32, 6, 1);

				myCanvas.monsterAdd(2, 38, 8, 5, 0);

				myCanvas.monsterAdd(2, 73, 7, 5, 0);

				myCanvas.monsterAdd(2, 118, 8, 5, 0);

				myCanvas.monsterAdd(6, 56, 4, 5, 0);
				myCanvas.monsterAdd(6, 58, 5, 5, 0);

				// Type-6 spawns with subType 2 at columns 0 and 1, with 10 as the fourth argument.
				myCanvas.monsterAdd(6, 0, 2, 10, 2);
				myCanvas.monsterAdd(6, 1, 5, 10, 2);

				myCanvas.monsterAdd(6, 78, 5, 10, 3);
				myCanvas.monsterAdd(6, 80, 2, 10, 3);
				myCanvas.monsterAdd(6, 81, 6, 10, 3);
				myCanvas.monsterAdd(6, 83, 3, 10, 3);

				// Four four-high type-4 columns: columns 8 and 16 at rows -1 to -4, and columns 4
				// and 11 at rows 9 to 12.
				myCanvas.monsterAdd(4, 8, -1, 5, 2);
				myCanvas.monsterAdd(4, 8, -2, 5, 2);
				myCanvas.monsterAdd(4, 8, -3, 5, 2);
				myCanvas.monsterAdd(4, 8, -4, 5, 2);

				myCanvas.monsterAdd(4, 16, -1, 5, 2);
				myCanvas.monsterAdd(4, 16, -2, 5, 2);
				myCanvas.monsterAdd(4, 16, -3, 5, 2);
				myCanvas.monsterAdd(4, 16, -4, 5, 2);

				myCanvas.monsterAdd(4, 4, 9, 5, 2);
				myCanvas.monsterAdd(4, 4, 10, 5, 2);
				myCanvas.monsterAdd(4, 4, 11, 5, 2);
				myCanvas.monsterAdd(4, 4, 12, 5, 2);

				myCanvas.monsterAdd(4, 11, 9, 5, 2);
				myCanvas.monsterAdd(4, 11, 10, 5, 2);
				myCanvas.monsterAdd(4, 11, 11, 5, 2);
				myCanvas.monsterAdd(4, 11, 12, 5, 2);

				myCanvas.monsterAdd(4, 16, 6, 5, 4);
				myCanvas.monsterAdd(4, 20, 3, 5, 4);

				myCanvas.monsterAdd(4, 94, 6, 5, 4);
				myCanvas.monsterAdd(4, 97, 3, 5, 4);

				myCanvas.monsterAdd(7, 40, 3, 5, 0);
				myCanvas.monsterAdd(7, 41, 5, 5, 0);
				myCanvas.monsterAdd(7, 42, 2, 5, 0);
				myCanvas.monsterAdd(7, 43, 4, 5, 0);
				myCanvas.monsterAdd(7, 43, 7, 5, 0);
				myCanvas.monsterAdd(7, 44, 1, 5, 0);

				myCanvas.monsterAdd(7, 63, 6, 5, 0);
				myCanvas.monsterAdd(7, 65, 5, 5, 0);

				myCanvas.monsterAdd(8, 47, 5, 5, 0);
				myCanvas.monsterAdd(8, 49, 5, 5, 0);

				myCanvas.monsterAdd(8, 111, 2, 5, 0);
				myCanvas.monsterAdd(8, 114, 2, 5, 0);

				myCanvas.monsterAdd(16, 57, 7, 10, 0);

				myCanvas.monsterAdd(5, 26, 7, 5, 0);
				myCanvas.monsterAdd(5, 65, 3, 5, 0);

				// The marks with value 17 sit on rows 0 to 2 and the ones with value 19 on rows 6
				// to 8, one mark per column per run.
				myChizel.setTile(99,2,17);
				myChizel.setTile(100,2,17);
				myChizel.setTile(101,1,17);
				myChizel.setTile(102,1,17);
				myChizel.setTile(103,0,17);
				myChizel.setTile(104,0,17);
				myChizel.setTile(105,1,17);
				myChizel.setTile(99,6,19);
				myChizel.setTile(100,6,19);
				myChizel.setTile(101,8,19);
				myChizel.setTile(102,8,19);
				myChizel.setTile(103,7,19);
				myChizel.setTile(104,6,19);
				myChizel.setTile(105,6,19);

				// The first two waves cover columns 106 to 109 on row 1 and 104 to 107 on row 7,
				// so they share columns 106 and 107 but not rows. The next two cover columns 84 to
				// 87 and 88 to 91, end to end.
				addWave(10, 106, 1, 1);
				addWave(10, 104, 7, 1);
				addWave(10, 84, 6, 1);
				addWave(10, 88, 3, 1);

			break;

			// World 7 makes no layout call. Between reinit and generate, only this single type-17
			// spawn at (4, 3) happens, with 12 as the fourth argument.
			case 7:
				myCanvas.monsterAdd(17, 4, 3, 12, 0);
				break;

			// World 10 is the first case in the switch whose spawns depend on myChizel.gameMode.
			case 10:
				myChizel.cube(0,0,21,1);
				myChizel.cube(0,9,4,1);
				myChizel.cube(4,8,17,2);
				myChizel.cube(27,4,15,2);
				myChizel.cube(53,7,4,3);
				myChizel.cube(64,9,13,2);
				myChizel.cube(67,0,5,2);
				myChizel.cube(76,0,5,4);
				myChizel.cube(84,0,4,6);
				myChizel.cube(93,9,9,1);
				myChizel.cube(102,8,5,2);
				myChizel.cube(105,0,6,2);
				myChizel.cube(110,7,5,3);
				myChizel.cube(115,8,5,2);
				myChizel.cube(88,0,6,3);
				myChizel.cube(111,0,4,4);
				myChizel.cube(115,0,5,3);

				// Both put calls start in the same columns as cube(84,0,4,6) and cube(111,0,4,4).
				// Their rows, 6 and 4, equal those cubes' fourth arguments.
				myChizel.put(84,6,4,4,3);

				myChizel.put(111,4,4,4,3);

				// This check compares with ==, so these two type-5 spawns are added only when
				// gameMode equals Chizel.mHARD exactly.
				if (myChizel.gameMode == Chizel.mHARD) {
					myCanvas.monsterAdd(5, 7, 7, 5, 0);
					myCanvas.monsterAdd(5, 15, 7, 5, 0);
				}

				myCanvas.monsterAdd(5, 54, 6, 5, 0);
				myCanvas.monsterAdd(5, 94, 8, 5, 0);
				myCanvas.monsterAdd(5, 103, 7, 5, 0);

				myCanvas.monsterAdd(4, 13, 2, 5, 4);
				myCanvas.monsterAdd(4, 16, 5, 5, 4);

				myCanvas.monsterAdd(4, 33, 7, 5, 4);
				myCanvas.monsterAdd(4, 37, 9, 5, 4);

				myCanvas.monsterAdd(4, 118, 4, 5, 4);
				myCanvas.monsterAdd(4, 119, 6, 5, 4);

				myCanvas.monsterAdd(4, 48, 9, 5, 2);
				myCanvas.monsterAdd(4, 48, 10, 5, 2);
				myCanvas.monsterAdd(4, 48, 11, 5, 2);
				myCanvas.monsterAdd(4, 48, 12, 5, 2);

				myCanvas.monsterAdd(4, 54, 0, 5, 2);
				myCanvas.monsterAdd(4, 54, -1, 5, 2);
				myCanvas.monsterAdd(4, 54, -2, 5, 2);
				myCanvas.monsterAdd(4, 54, -3, 5, 2);

				// These waves cover columns 20 to 23 on row 3 and 24 to 27 on row 7.
				addWave(10, 20, 3, 1);
				addWave(10, 24, 7, 1);

				myCanvas.monsterAdd(13, 18, 5, 5, 0);

				myCanvas.monsterAdd(7, 33, 2, 5, 0);
				myCanvas.monsterAdd(7, 36, 1, 5, 0);
				myCanvas.monsterAdd(7, 40, 0, 5, 0);

				myCanvas.monsterAdd(7, 38, 3, 5, 0);

				myCanvas.monsterAdd(8, 35, 6, 5, 0);
				myCanvas.monsterAdd(8, 37, 6, 5, 0);

				myCanvas.monsterAdd(8, 106, 2, 5, 0);
				myCanvas.monsterAdd(8, 109, 2, 5, 0);

				myCanvas.monsterAdd(14, 46, 5, 5, 0);
				myCanvas.monsterAdd(14, 48, 4, 5, 0);
				myCanvas.monsterAdd(14, 49, 6, 5, 0);

				// Adds seven random blockades (60 >> 3) with column offsets from 58.
				blockadeCluster(58, 6);

				// Type-6 spawns with subType 3 and 10 as the fourth argument sit across columns 1
				// to 6.
				myCanvas.monsterAdd(6, 1, 2, 10, 3);
				myCanvas.monsterAdd(6, 3, 6, 10, 3);
				myCanvas.monsterAdd(6, 5, 4, 10, 3);
				myCanvas.monsterAdd(6, 6, 2, 10, 3);

				myCanvas.monsterAdd(6, 72, 6, 10, 2);
				myCanvas.monsterAdd(6, 74, 3, 10, 2);

				myCanvas.monsterAdd(6, 95, 4, 10, 3);
				myCanvas.monsterAdd(6, 95, 6, 10, 3);

				myCanvas.monsterAdd(6, 99, 2, 10, 3);
				
				myCanvas.monsterAdd(6, 99, 4, 10, 3);

				myCanvas.monsterAdd(4, 75, 0, 5, 2);
				myCanvas.monsterAdd(4, 75, -1, 5, 2);
				myCanvas.monsterAdd(4, 75, -2, 5, 2);
				myCanvas.monsterAdd(4, 75, -3, 5, 2);
			
				myCanvas.monsterAdd(16, 28, 3, 10, 0);
				myCanvas.monsterAdd(16, 40, 3, 10, 0);

			break;

			// World 11 places createThrustFlipout columns at 2 and 114, twelve mTHRUST spawns in
			// all. It also makes two gameMode checks.
			case 11:
				myChizel.cube(0,0,5,2);
				myChizel.cube(0,8,5,2);
				myChizel.cube(8,8,4,2);
				myChizel.cube(15,0,11,2);
				myChizel.cube(18,8,13,2);
				myChizel.cube(31,0,3,3);
				myChizel.cube(31,7,3,3);
				myChizel.cube(40,0,4,1);
				myChizel.cube(40,4,4,5);
				myChizel.cube(62,0,7,5);
				myChizel.cube(57,9,15,1);
				myChizel.cube(77,0,23,2);
				myChizel.cube(82,8,18,2);
				myChizel.cube(94,4,9,2);
				myChizel.cube(108,0,6,2);
				myChizel.cube(107,8,9,2);
				myChizel.cube(117,0,3,1);
				myChizel.cube(118,9,2,1);

				createThrustFlipout(2);
				createThrustFlipout(114);

				myCanvas.monsterAdd(4, 9, -1, 5, 2);
				myCanvas.monsterAdd(4, 9, -2, 5, 2);
				myCanvas.monsterAdd(4, 9, -3, 5, 2);
				myCanvas.monsterAdd(4, 9, -4, 5, 2);

				myCanvas.monsterAdd(4, 15, 9, 5, 2);
				myCanvas.monsterAdd(4, 15, 10, 5, 2);
				myCanvas.monsterAdd(4, 15, 11, 5, 2);
				myCanvas.monsterAdd(4, 15, 12, 5, 2);

				myCanvas.monsterAdd(5, 10, 7, 5, 0);

				myCanvas.monsterAdd(8, 17, 2, 5, 0);
				myCanvas.monsterAdd(8, 21, 2, 5, 0);

				myCanvas.monsterAdd(8, 26, 7, 5, 1);
				myCanvas.monsterAdd(8, 27, 7, 5, 1);
				myCanvas.monsterAdd(8, 28, 7, 5, 1);

				myCanvas.monsterAdd(8, 66, 8, 5, 1);
				myCanvas.monsterAdd(8, 68, 8, 5, 1);

				// Added only when gameMode equals Chizel.mHARD.
				if (myChizel.gameMode == Chizel.mHARD) {
					myCanvas.monsterAdd(16, 22, 7, 10, 0);
				}

				myCanvas.monsterAdd(16, 87, 7, 10, 0);

				myCanvas.monsterAdd(6, 15, 4, 10, 2);
				// This check uses >= where the one above uses ==. So when gameMode is greater than
				// mHARD, the type-6 spawn at (19, 6) is added but the type-16 spawn at (22, 7) is
				// not; when gameMode equals mHARD, both are added.
				if (myChizel.gameMode >= Chizel.mHARD) {
					myCanvas.monsterAdd(6, 19, 6, 10, 2);
				}
				myCanvas.monsterAdd(6, 24, 3, 10, 2);

				myCanvas.monsterAdd(6, 87, 3, 10, 3);
				myCanvas.monsterAdd(6, 90, 6, 10, 3);

				myCanvas.monsterAdd(6, 117, 4, 10, 6);

				// These six type-14 spawns step one column right and one row down each time, from
				// (34, 3) to (39, 8), all with subType 1.
				myCanvas.monsterAdd(14, 34, 3, 5, 1);
				myCanvas.monsterAdd(14, 35, 4, 5, 1);
				myCanvas.monsterAdd(14, 36, 5, 5, 1);
				myCanvas.monsterAdd(14, 37, 6, 5, 1);

				myCanvas.monsterAdd(14, 38, 7, 5, 1);
				myCanvas.monsterAdd(14, 39, 8, 5, 1);

				// These waves cover columns 72 to 75 on row 6 and 76 to 79 on row 7.
				addWave(4, 72, 6, 1);
				addWave(4, 76, 7, 1);

				myCanvas.monsterAdd(4, 82, 3, 5, 4);
				myCanvas.monsterAdd(4, 84, 6, 5, 4);

				myCanvas.monsterAdd(7, 95, 3, 5, 0);
				myCanvas.monsterAdd(7, 98, 2, 5, 0);
				myCanvas.monsterAdd(7, 100, 3, 5, 0);

				myCanvas.monsterAdd(7, 95, 6, 5, 0);
				myCanvas.monsterAdd(7, 97, 7, 5, 0);

				myCanvas.monsterAdd(7, 99, 6, 5, 0);

				// Adds eight random blockades (70 >> 3) with column offsets from 50.
				blockadeCluster(50,7);

				myCanvas.monsterAdd(12, 41, 8, 7, 0);
			break;

			// World 12 has no random spawns and no gameMode check, so the same calls run on every
			// load. Its type-14 groups are diagonals: subType 1 climbs from (18, 7) to (23, 2).
			case 12:
				myChizel.cube(0,0,8,1);
				myChizel.cube(0,9,8,1);
				
				myChizel.cube(10,1,3,3);
				myChizel.cube(10,6,3,3);

				myChizel.cube(19,0,11,1);
				myChizel.cube(21,1,7,1);
				myChizel.cube(16,9,15,1);
				myChizel.cube(18,8,7,1);

				myChizel.cube(28,8,2,2);

				myChizel.cube(34,0,5,2);
				myChizel.cube(39,0,8,4);
				myChizel.cube(47,0,7,6);

				myChizel.cube(34,8,5,2);
				myChizel.cube(39,6,5,4);
				
				myChizel.cube(44,8,10,2);
				myChizel.cube(54,9,4,1);
				myChizel.cube(58,0,2,1);
				myChizel.cube(60,0,20,2);
				myChizel.cube(67,2,9,1);
				myChizel.cube(62,9,4,1);
				myChizel.cube(66,8,10,2);
				myChizel.cube(76,9,3,1);
				myChizel.cube(89,0,11,1);
				myChizel.cube(88,9,10,1);

				myChizel.cube(97,3,6,4);

				myChizel.cube(102,0,18,1);
				myChizel.cube(108,0,6,2);
				myChizel.cube(101,9,6,1);
				myChizel.cube(107,8,5,2);
				myChizel.cube(117,9,3,1);
				
				myCanvas.monsterAdd(8, 2, 1, 5, 0);
				myCanvas.monsterAdd(8, 58, 1, 5, 0);
				myCanvas.monsterAdd(8, 61, 2, 5, 0);

				myCanvas.monsterAdd(8, 70, 3, 5, 0);
				myCanvas.monsterAdd(8, 77, 2, 5, 0);

				myCanvas.monsterAdd(14, 1, 5, 5, 0);
				myCanvas.monsterAdd(14, 5, 4, 5, 0);

				myCanvas.monsterAdd(7, 10, 4, 5, 0);
				myCanvas.monsterAdd(7, 11, 5, 5, 0);
				myCanvas.monsterAdd(7, 12, 4, 5, 0);
				myCanvas.monsterAdd(7, 12, 5, 5, 0);

				myCanvas.monsterAdd(7, 14, 0, 5, 0);
				myCanvas.monsterAdd(7, 12, 9, 5, 0);

				myCanvas.monsterAdd(7, 40, 5, 5, 0);
				myCanvas.monsterAdd(7, 42, 4, 5, 0);

				myCanvas.monsterAdd(7, 52, 6, 5, 0);
				myCanvas.monsterAdd(7, 53, 7, 5, 0);

				myCanvas.monsterAdd(8, 23, 7, 5, 1);
				myCanvas.monsterAdd(8, 26, 8, 5, 1);
				myCanvas.monsterAdd(8, 28, 7, 5, 1);

				myCanvas.monsterAdd(8, 63, 8, 5, 1);

				myCanvas.monsterAdd(8, 67, 7, 5, 1);
				myCanvas.monsterAdd(8, 74, 7, 5, 1);

				myCanvas.monsterAdd(8, 77, 8, 5, 1);

				myCanvas.monsterAdd(8, 105, 8, 5, 1);

				myCanvas.monsterAdd(8, 108, 7, 5, 1);
				myCanvas.monsterAdd(8, 117, 8, 5, 1);

				myCanvas.monsterAdd(14, 18, 7, 5, 1);
				myCanvas.monsterAdd(14, 19, 6, 5, 1);
				myCanvas.monsterAdd(14, 20, 5, 5, 1);
				myCanvas.monsterAdd(14, 21, 4, 5, 1);
				myCanvas.monsterAdd(14, 22, 3, 5, 1);
				myCanvas.monsterAdd(14, 23, 2, 5, 1);

				// Two five-long type-14 diagonals cover columns 86 to 90. subType 1 rises from row
				// 7 to row 3 and subType 2 falls from row 3 to row 7, so both include a spawn at
				// (88, 5).
				myCanvas.monsterAdd(14, 86, 7, 5, 1);
				myCanvas.monsterAdd(14, 87, 6, 5, 1);
				myCanvas.monsterAdd(14, 88, 5, 5, 1);
				myCanvas.monsterAdd(14, 89, 4, 5, 1);
				myCanvas.monsterAdd(14, 90, 3, 5, 1);

				myCanvas.monsterAdd(14, 86, 3, 5, 2);
				myCanvas.monsterAdd(14, 87, 4, 5, 2);
				myCanvas.monsterAdd(14, 88, 5, 5, 2);
				myCanvas.monsterAdd(14, 89, 6, 5, 2);
				myCanvas.monsterAdd(14, 90, 7, 5, 2);

				myCanvas.monsterAdd(6, 25, 3, 10, 3);
				myCanvas.monsterAdd(6, 29, 5, 10, 3);

				myCanvas.monsterAdd(4, 32, 3, 5, 1);
				myCanvas.monsterAdd(4, 33, 6, 5, 1);
				myCanvas.monsterAdd(4, 35, 4, 5, 1);
				myCanvas.monsterAdd(4, 37, 7, 5, 1);

				myCanvas.monsterAdd(4, 60, 9, 5, 2);
				myCanvas.monsterAdd(4, 60, 10, 5, 2);
				myCanvas.monsterAdd(4, 60, 11, 5, 2);
				myCanvas.monsterAdd(4, 60, 12, 5, 2);

				myCanvas.monsterAdd(4, 83, 0, 5, 2);
				myCanvas.monsterAdd(4, 83, -1, 5, 2);
				myCanvas.monsterAdd(4, 83, -2, 5, 2);
				myCanvas.monsterAdd(4, 83, -3, 5, 2);
				
				// A type-6 spawn with subType 6 and 10 as the fourth argument appears once in each
				// of worlds 11 to 15.
				myCanvas.monsterAdd(6, 66, 4, 10, 6);
				myCanvas.monsterAdd(6, 102, 1, 5, 0);
				myCanvas.monsterAdd(6, 104, 2, 5, 0);
				myCanvas.monsterAdd(6, 100, 9, 5, 0);
				myCanvas.monsterAdd(6, 101, 8, 5, 0);

				myCanvas.monsterAdd(13, 110, 4, 5, 0);
				myCanvas.monsterAdd(13, 118, 5, 5, 0);

				myCanvas.monsterAdd(12, 11, 2, 7, 1);
				myCanvas.monsterAdd(12, 99, 4, 7, 1);

			break;


			// World 13 adds put calls with value 3 in the same columns as several cube calls: 6,
			// 65, 88 and 100. It ends with blockadeCluster(110, 10), which adds 100 >> 3 = 12
			// random blockades.
			case 13:
				myChizel.cube(0,0,6,1);
				myChizel.cube(6,0,6,2);
				myChizel.cube(6,4,6,2);
				myChizel.cube(6,8,6,2);
				myChizel.cube(0,9,6,1);

				myChizel.cube(12,0,17,1);
				myChizel.cube(12,9,4,1);
				myChizel.cube(19,9,9,1);

				myChizel.cube(38,0,6,1);
				myChizel.cube(44,0,6,2);
				myChizel.cube(38,9,6,1);
				myChizel.cube(44,8,6,2);
				myChizel.cube(50,0,11,1);
				myChizel.cube(50,9,11,1);
				myChizel.cube(52,4,12,2);
				myChizel.cube(61,0,11,2);
				myChizel.cube(61,8,11,2);
				myChizel.cube(80,6,5,4);
				myChizel.cube(88,0,4,1);
				myChizel.cube(88,4,4,6);
				myChizel.cube(100,0,4,6);
				myChizel.cube(100,9,4,1);

				myChizel.put(6,2,6,2,3);
				myChizel.put(6,6,6,2,3);

				myChizel.put(65,1,4,6,3);
				myChizel.put(88,1,4,3,3);
				myChizel.put(100,6,4,3,3);
				
				// Four-high type-4 columns with subType 3 sit at rows 9 to 12 here, in columns 18,
				// 34 and 77.
				myCanvas.monsterAdd(4, 18, 9, 5, 3);
				myCanvas.monsterAdd(4, 18, 10, 5, 3);
				myCanvas.monsterAdd(4, 18, 11, 5, 3);
				myCanvas.monsterAdd(4, 18, 12, 5, 3);

				myCanvas.monsterAdd(4, 34, 9, 5, 3);
				myCanvas.monsterAdd(4, 34, 10, 5, 3);
				myCanvas.monsterAdd(4, 34, 11, 5, 3);
				myCanvas.monsterAdd(4, 34, 12, 5, 3);

				myCanvas.monsterAdd(4, 77, 9, 5, 3);
				myCanvas.monsterAdd(4, 77, 10, 5, 3);
				myCanvas.monsterAdd(4, 77, 11, 5, 3);
				myCanvas.monsterAdd(4, 77, 12, 5, 3);
				
				myCanvas.monsterAdd(4, 36, 0, 5, 3);
				myCanvas.monsterAdd(4, 36, -1, 5, 3);
				myCanvas.monsterAdd(4, 36, -2, 5, 3);
				myCanvas.monsterAdd(4, 36, -3, 5, 3);

				// Unlike the straight columns, this group moves one column right for each row up,
				// from (74, 0) to (77, -3).
				myCanvas.monsterAdd(4, 74, 0, 5, 3);
				myCanvas.monsterAdd(4, 75, -1, 5, 3);
				myCanvas.monsterAdd(4, 76, -2, 5, 3);
				myCanvas.monsterAdd(4, 77, -3, 5, 3);

				myCanvas.monsterAdd(4, 16, 5, 5, 1);
				myCanvas.monsterAdd(4, 18, 3, 5, 1);
				myCanvas.monsterAdd(4, 23, 4, 5, 1);
				myCanvas.monsterAdd(4, 24, 5, 5, 1);

				myCanvas.monsterAdd(13, 20, 6, 5, 0);

				// Added only when gameMode equals Chizel.mHARD.
				if (myChizel.gameMode == Chizel.mHARD) {
					myCanvas.monsterAdd(13, 26, 2, 5, 0);
					
				}

				myCanvas.monsterAdd(13, 58, 2, 5, 0);
				myCanvas.monsterAdd(13, 58, 7, 5, 0);

				// Six mTHRUST spawns in column 30, rows 2 to 7.
				createThrustFlipout(30);

				myCanvas.monsterAdd(6, 34, 3, 10, 3);

				myCanvas.monsterAdd(6, 37, 7, 10, 3);

				myCanvas.monsterAdd(5, 25, 8, 5, 0);

				myCanvas.monsterAdd(6, 42, 2, 10, 2);
				myCanvas.monsterAdd(6, 42, 6, 10, 2);

				myCanvas.monsterAdd(6, 46, 4, 10, 6);

				myCanvas.monsterAdd(16, 55, 3, 10, 0);
				myCanvas.monsterAdd(16, 54, 8, 10, 0);

				// These waves fill columns 76 to 79 on row 4 and 80 to 83 on row 2, end to end.
				addWave(10, 76, 4, 2);
				addWave(10, 80, 2, 2);

				blockadeCluster(110, 10);

			break;

			// World 14 makes no setTile, put or random-cluster calls, so its spawns are the same
			// on every load.
			case 14:
				myChizel.cube(8,0,7,1);
				myChizel.cube(15,0,7,2);
				myChizel.cube(22,0,2,3);
				myChizel.cube(24,0,5,4);
				myChizel.cube(29,0,10,3);
				myChizel.cube(39,0,4,4);
				myChizel.cube(43,0,3,3);

				myChizel.cube(6,9,11,1);
				myChizel.cube(17,8,6,2);
				myChizel.cube(23,9,6,1);
				myChizel.cube(29,8,3,2);
				myChizel.cube(32,7,3,3);
				myChizel.cube(35,8,4,2);
				myChizel.cube(39,9,3,1);
				myChizel.cube(42,8,4,2);

				myChizel.cube(51,4,5,3);
				myChizel.cube(60,0,17,1);
				myChizel.cube(62,0,14,2);

				myChizel.cube(59,9,16,1);
				myChizel.cube(63,8,10,2);

				myChizel.cube(88,0,5,2);
				myChizel.cube(88,7,5,3);			
				myChizel.cube(97,0,5,2);
				myChizel.cube(97,7,5,3);
				myChizel.cube(105,0,15,1);
				myChizel.cube(107,1,3,1);
				myChizel.cube(110,0,4,4);
				myChizel.cube(114,1,5,1);

				myChizel.cube(106,9,14,1);
				myChizel.cube(110,8,9,2);
				myChizel.cube(113,7,4,3);
				
				// Type-14 spawns with subType 3 take 10 as the fourth argument in this method;
				// those with subType 0, 1 or 2 take 5.
				myCanvas.monsterAdd(14, 1, 2, 10, 3);
				myCanvas.monsterAdd(14, 4, 5, 10, 3);
				myCanvas.monsterAdd(14, 7, 4, 10, 3);

				addWave(4, 12, 6, 1);
				addWave(4, 16, 3, 1);

				// These waves cover columns 104 to 107 on row 4 and 100 to 103 on row 6, so the
				// later call sits to the left of the earlier one.
				addWave(4, 104, 4, 1);
				addWave(4, 100, 6, 1);

				myCanvas.monsterAdd(16, 21, 7, 10, 0);

				myCanvas.monsterAdd(8, 25, 4, 5, 0);
				myCanvas.monsterAdd(8, 31, 3, 5, 0);
				myCanvas.monsterAdd(8, 41, 4, 5, 0);

				myCanvas.monsterAdd(8, 26, 8, 5, 1);
				myCanvas.monsterAdd(8, 30, 7, 5, 1);
				myCanvas.monsterAdd(8, 33, 6, 5, 1);
				myCanvas.monsterAdd(8, 37, 7, 5, 1);
				myCanvas.monsterAdd(8, 40, 8, 5, 1);
				myCanvas.monsterAdd(8, 44, 7, 5, 1);

				myCanvas.monsterAdd(8, 108, 8, 5, 1);
				myCanvas.monsterAdd(8, 111, 7, 5, 1);
				myCanvas.monsterAdd(8, 115, 6, 5, 1);
				myCanvas.monsterAdd(8, 117, 7, 5, 1);

				myCanvas.monsterAdd(6, 19, 5, 10, 3);
				myCanvas.monsterAdd(6, 25, 6, 10, 3);
				myCanvas.monsterAdd(6, 34, 4, 10, 3);
				myCanvas.monsterAdd(6, 42, 6, 10, 3);
				
				myCanvas.monsterAdd(6, 82, 3, 10, 3);
				myCanvas.monsterAdd(6, 84, 4, 10, 3);

				// Ten type-14 spawns climb one row for every two columns, from (63, 7) and (64, 7)
				// up to (71, 3) and (72, 3).
				myCanvas.monsterAdd(14, 63, 7, 5, 1);
				myCanvas.monsterAdd(14, 64, 7, 5, 1);
				myCanvas.monsterAdd(14, 65, 6, 5, 1);
				myCanvas.monsterAdd(14, 66, 6, 5, 1);
				myCanvas.monsterAdd(14, 67, 5, 5, 1);
				myCanvas.monsterAdd(14, 68, 5, 5, 1);
				myCanvas.monsterAdd(14, 69, 4, 5, 1);
				myCanvas.monsterAdd(14, 70, 4, 5, 1);
				myCanvas.monsterAdd(14, 71, 3, 5, 1);
				myCanvas.monsterAdd(14, 72, 3, 5, 1);

				// A column at 51, rows 0 to -3, and one at 49, rows 9 to 12, both with subType 3.
				myCanvas.monsterAdd(4, 51, 0, 5, 3);
				myCanvas.monsterAdd(4, 51, -1, 5, 3);
				myCanvas.monsterAdd(4, 51, -2, 5, 3);
				myCanvas.monsterAdd(4, 51, -3, 5, 3);

				myCanvas.monsterAdd(4, 49, 9, 5, 3);
				myCanvas.monsterAdd(4, 49, 10, 5, 3);
				myCanvas.monsterAdd(4, 49, 11, 5, 3);
				myCanvas.monsterAdd(4, 49, 12, 5, 3);

				myCanvas.monsterAdd(7, 53, 1, 5, 0);

				myCanvas.monsterAdd(7, 54, 0, 5, 0);

				myCanvas.monsterAdd(7, 54, 3, 5, 0);
				myCanvas.monsterAdd(7, 55, 2, 5, 0);

				myCanvas.monsterAdd(7, 52, 7, 5, 0);
				myCanvas.monsterAdd(7, 53, 9, 5, 0);
				myCanvas.monsterAdd(7, 54, 8, 5, 0);

				myCanvas.monsterAdd(7, 112, 4, 5, 0);
				myCanvas.monsterAdd(7, 114, 5, 5, 0);
				myCanvas.monsterAdd(7, 113, 6, 5, 0);

				myCanvas.monsterAdd(6, 76, 4, 10, 6);

				myCanvas.monsterAdd(13, 90, 4, 5, 0);

				myCanvas.monsterAdd(13, 99, 5, 5, 0);

				myCanvas.monsterAdd(6, 93, 5, 5, 0);
				myCanvas.monsterAdd(6, 94, 3, 5, 0);
				myCanvas.monsterAdd(6, 96, 6, 5, 0);

			break;	

			// World 15 combines put calls at (11, 4) and (30, 2) with type-14 groups. Near column
			// 0 there are three with subType 3 and 10 as the fourth argument; there is also a
			// five-long diagonal with subType 1 from (20, 7) to (24, 3).
			case 15:
				myChizel.cube(1,0,8,1);
				myChizel.cube(0,9,8,1);
				
				myChizel.cube(11,0,5,4);
				myChizel.cube(11,8,5,2);

				myChizel.cube(30,0,5,2);
				myChizel.cube(30,5,5,5);

				myChizel.cube(37,0,19,1);
				myChizel.cube(41,1,12,1);
				
				myChizel.cube(38,9,18,1);
				myChizel.cube(41,8,12,1);
				myChizel.cube(59,8,5,2);
				
				myChizel.cube(64,6,3,4);
				myChizel.cube(67,4,4,6);
				myChizel.cube(71,6,3,4);
				myChizel.cube(74,5,3,5);
				myChizel.cube(77,6,1,4);

				myChizel.cube(80,0,20,1);
				myChizel.cube(82,1,15,3);
				myChizel.cube(86,4,3,2);
				myChizel.cube(89,4,4,3);

				myChizel.cube(103,0,15,1);
				myChizel.cube(106,1,5,1);
				myChizel.cube(114,1,3,1);

				myChizel.cube(101,9,19,1);
				myChizel.cube(104,8,9,2);
				myChizel.cube(116,8,3,2);


				myChizel.put(11,4,5,4,3);
				myChizel.put(30,2,5,4,3);

				myCanvas.monsterAdd(14, 0, 2, 10, 3);
				myCanvas.monsterAdd(14, 2, 7, 10, 3);

				myCanvas.monsterAdd(14, 4, 4, 10, 3);

				myCanvas.monsterAdd(14, 20, 7, 5, 1);
				myCanvas.monsterAdd(14, 21, 6, 5, 1);
				myCanvas.monsterAdd(14, 22, 5, 5, 1);
				myCanvas.monsterAdd(14, 23, 4, 5, 1);
				myCanvas.monsterAdd(14, 24, 3, 5, 1);

				myCanvas.monsterAdd(6, 42, 2, 10, 2);
				myCanvas.monsterAdd(6, 44, 5, 10, 2);

				myCanvas.monsterAdd(6, 103, 3, 5, 1);
				myCanvas.monsterAdd(6, 105, 5, 5, 1);

				myCanvas.monsterAdd(8, 50, 7, 5, 1);
				myCanvas.monsterAdd(8, 51, 7, 5, 1);

				myCanvas.monsterAdd(8, 54, 8, 5, 1);

				myCanvas.monsterAdd(8, 65, 5, 5, 1);
				myCanvas.monsterAdd(8, 68, 3, 5, 1);

				myCanvas.monsterAdd(8, 75, 4, 5, 1);

				myCanvas.monsterAdd(8, 108, 7, 5, 1);
				myCanvas.monsterAdd(8, 114, 8, 5, 1);

				myCanvas.monsterAdd(8, 83, 4, 5, 0);
				myCanvas.monsterAdd(8, 88, 6, 5, 0);

				myCanvas.monsterAdd(8, 94, 4, 5, 0);
				myCanvas.monsterAdd(8, 98, 1, 5, 0);

				myCanvas.monsterAdd(8, 115, 2, 5, 0);

				myCanvas.monsterAdd(7, 51, 4, 5, 0);
				myCanvas.monsterAdd(7, 52, 3, 5, 0);
				myCanvas.monsterAdd(7, 53, 5, 5, 0);
				myCanvas.monsterAdd(7, 54, 6, 5, 0);
				myCanvas.monsterAdd(7, 55, 4, 5, 0);

				// Two type-4 spawns with subType 4, at scattered tiles.
				myCanvas.monsterAdd(4, 60, 5, 5, 4);
				myCanvas.monsterAdd(4, 63, 2, 5, 4);

				myCanvas.monsterAdd(4, 58, 10, 5, 3);
				myCanvas.monsterAdd(4, 58, 11, 5, 3);
				myCanvas.monsterAdd(4, 58, 12, 5, 3);
				myCanvas.monsterAdd(4, 58, 12, 5, 3);

				// Four-high type-4 columns with subType 3 sit above the level at columns 67 and
				// 112, rows -1 to -4.
				myCanvas.monsterAdd(4, 67, -1, 5, 3);
				myCanvas.monsterAdd(4, 67, -2, 5, 3);
				myCanvas.monsterAdd(4, 67, -3, 5, 3);
				myCanvas.monsterAdd(4, 67, -4, 5, 3);

				myCanvas.monsterAdd(4, 107, 10, 5, 3);
				myCanvas.monsterAdd(4, 107, 11, 5, 3);
				myCanvas.monsterAdd(4, 107, 12, 5, 3);
				myCanvas.monsterAdd(4, 107, 12, 5, 3);

				myCanvas.monsterAdd(4, 112, -1, 5, 3);
				myCanvas.monsterAdd(4, 112, -2, 5, 3);
				myCanvas.monsterAdd(4, 112, -3, 5, 3);
				myCanvas.monsterAdd(4, 112, -4, 5, 3);

				// Type-6 spawns with subType 3 and 10 as the fourth argument, from column 90 to
				// 103.
				myCanvas.monsterAdd(6, 90, 7, 10, 3);
				myCanvas.monsterAdd(6, 93, 9, 10, 3);
				myCanvas.monsterAdd(6, 98, 8, 10, 3);
				myCanvas.monsterAdd(6, 103, 7, 10, 3);

				myCanvas.monsterAdd(6, 110, 4, 10, 6);

				myCanvas.monsterAdd(14, 45, 4, 5, 0);
				myCanvas.monsterAdd(14, 72, 2, 5, 0);
				myCanvas.monsterAdd(14, 10, 2, 5, 0);

			break;	

			// World 16 opens with two six-long type-14 diagonals over columns 0 to 5. subType 1
			// rises from row 7 to row 2 and subType 2 falls from row 2 to row 7. With six rows
			// there is no shared middle row, so no two spawns share a tile: at column 2 the rows
			// are 5 and 4, and at column 3 they are 4 and 5.
			case 16:
				myChizel.cube(0,0,10,1);
				myChizel.cube(0,9,21,1);

				myChizel.cube(6,6,4,4);

				myChizel.cube(10,7,7,3);

				myChizel.cube(28,0,4,2); 
				myChizel.cube(28,4,4,4);
				myChizel.cube(28,9,4,1); 

				myChizel.cube(38,0,18,1);
				myChizel.cube(47,0,5,2); 
				myChizel.cube(37,9,4,1);
				myChizel.cube(41,7,3,3);
				myChizel.cube(44,5,3,5);
				myChizel.cube(47,7,5,3);
				myChizel.cube(52,6,3,4);
				myChizel.cube(55,7,2,3);
				myChizel.cube(61,0,11,1);
				myChizel.cube(62,1,9,2);

				myChizel.cube(61,9,10,1);
				myChizel.cube(64,8,5,2);
				myChizel.cube(74,9,7,1);
				myChizel.cube(77,0,6,1);
				myChizel.cube(84,8,4,2);
				myChizel.cube(86,0,4,3);
				myChizel.cube(90,7,5,3);
				myChizel.cube(95,8,5,2);

				// This cube and the next four pass 1 as both of their last two arguments. They
				// start at (100, 9), (98, 4), (102, 5), (105, 2) and (106, 7).
				myChizel.cube(100,9,5,1);
				myChizel.cube(98,4,1,1);
				myChizel.cube(102,5,1,1);
				myChizel.cube(105,2,1,1);
				myChizel.cube(106,7,1,1);

				myChizel.cube(109,0,11,1);
				myChizel.cube(112,1,6,1);

				myChizel.cube(110,9,10,1);
				
				// Both put calls use column 28, where three cube calls also start. Their rows, 2
				// and 7, fall in the bands the cubes at rows 0, 4 and 9 leave between them.
				myChizel.put(28,2,4,2,3);
				myChizel.put(28,7,4,2,3);

				myCanvas.monsterAdd(14, 0, 7, 5, 1);
				myCanvas.monsterAdd(14, 1, 6, 5, 1);
				myCanvas.monsterAdd(14, 2, 5, 5, 1);
				myCanvas.monsterAdd(14, 3, 4, 5, 1);
				myCanvas.monsterAdd(14, 4, 3, 5, 1);
				myCanvas.monsterAdd(14, 5, 2, 5, 1);

				myCanvas.monsterAdd(14, 0, 2, 5, 2);
				myCanvas.monsterAdd(14, 1, 3, 5, 2);
				myCanvas.monsterAdd(14, 2, 4, 5, 2);
				myCanvas.monsterAdd(14, 3, 5, 5, 2);
				myCanvas.monsterAdd(14, 4, 6, 5, 2);
				myCanvas.monsterAdd(14, 5, 7, 5, 2);

				myCanvas.monsterAdd(14, 12, 3, 10, 3);
				myCanvas.monsterAdd(14, 18, 1, 10, 3);
				myCanvas.monsterAdd(14, 88, 5, 10, 3);
				myCanvas.monsterAdd(14, 95, 3, 10, 3);

				myCanvas.monsterAdd(4, 20, 5, 5, 1);
				myCanvas.monsterAdd(4, 23, 2, 5, 1);
				myCanvas.monsterAdd(4, 25, 4, 5, 1);
				myCanvas.monsterAdd(4, 24, 6, 5, 1);

				myCanvas.monsterAdd(6, 38, 3, 10, 3);
				myCanvas.monsterAdd(6, 38, 7, 10, 3);

				myCanvas.monsterAdd(4, 37, 4, 5, 4);
				myCanvas.monsterAdd(4, 43, 2, 5, 4);
				myCanvas.monsterAdd(4, 50, 4, 5, 4);

				myCanvas.monsterAdd(8, 39, 1, 5, 0);
				myCanvas.monsterAdd(8, 49, 2, 5, 0);

				myCanvas.monsterAdd(8, 42, 6, 5, 1);
				myCanvas.monsterAdd(8, 45, 4, 5, 1);
				myCanvas.monsterAdd(8, 49, 6, 5, 1);
				myCanvas.monsterAdd(8, 53, 5, 5, 1);

				myCanvas.monsterAdd(8, 98, 3, 5, 1);
				myCanvas.monsterAdd(8, 102, 4, 5, 1);
				myCanvas.monsterAdd(8, 105, 1, 5, 1);
				myCanvas.monsterAdd(8, 106, 6, 5, 1);

				myCanvas.monsterAdd(13, 55, 2, 5, 0);
				myCanvas.monsterAdd(13, 62, 5, 5, 0);
				myCanvas.monsterAdd(13, 69, 4, 5, 0);

				myCanvas.monsterAdd(4, 59, -1, 5, 2);
				myCanvas.monsterAdd(4, 59, -2, 5, 2);
				myCanvas.monsterAdd(4, 59, -3, 5, 2);
				myCanvas.monsterAdd(4, 59, -4, 5, 2);

				// subTypes go 3, 3, 2, 3 up this column and 2, 3, 2, 3 down the one at column 83.
				myCanvas.monsterAdd(4, 85, -1, 5, 3);
				myCanvas.monsterAdd(4, 85, -2, 5, 3);
				myCanvas.monsterAdd(4, 85, -3, 5, 2);
				myCanvas.monsterAdd(4, 85, -4, 5, 3);

				myCanvas.monsterAdd(4, 83, 10, 5, 2);
				myCanvas.monsterAdd(4, 83, 11, 5, 3);
				myCanvas.monsterAdd(4, 83, 12, 5, 2);
				myCanvas.monsterAdd(4, 83, 13, 5, 3);

				myCanvas.monsterAdd(16, 67, 7, 10, 0);

				// Six mTHRUST spawns in column 82, rows 2 to 7.
				createThrustFlipout(82);

				myCanvas.monsterAdd(6, 73, 6, 5, 0);
				myCanvas.monsterAdd(6, 75, 7, 5, 0);

				myCanvas.monsterAdd(6, 76, 3, 5, 0);
				myCanvas.monsterAdd(6, 76, 5, 5, 0);

				myCanvas.monsterAdd(5, 97, 7, 5, 0);

				myCanvas.monsterAdd(5, 103, 8, 5, 0);

				myCanvas.monsterAdd(6, 110, 2, 10, 2);
				myCanvas.monsterAdd(6, 114, 5, 10, 2);
				myCanvas.monsterAdd(6, 118, 7, 10, 2);

			break;

			// World 17 is the only case that calls cut. Its only spawn is one type-18 monster with
			// 12 as the fourth argument.
			case 17:
				myChizel.cube(0,0,13,1);
				myChizel.cube(1,0,4,3);
				myChizel.cube(0,9,13,1);
				myChizel.cube(1,6,4,4);
				
				myChizel.cube(12,0,15,1);
				myChizel.cube(16,1,4,1);

				myChizel.cube(18,2,2,1);
				myChizel.cube(16,8,4,2);
				myChizel.cube(12,9,4,1);

				myChizel.cube(20,0,7,10);

				// The cube calls, then cut, then put run in the order written. Moving cut or put
				// among the cube calls can change the result wherever they refer to the same
				// columns and rows.
				myChizel.cut(18,4,9,2);

				myChizel.put(1,3,4,3,3);

				myCanvas.monsterAdd(18, 228, 38, 12, 0);

			break;


		}

		// generate runs once per load, after all of the chosen case's layout and spawn calls. It
		// also runs for a worldID that has no case.
		myChizel.generate();
	}
	
}
