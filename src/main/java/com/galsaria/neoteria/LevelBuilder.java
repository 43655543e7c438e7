/*
 * Builds one numbered room of a level: buildLevel resets the given TileGrid, writes wall and cell
 * values into it for the chosen room, spawns that room's entities through myCanvas, and ends with
 * grid.addBridges(). Each room is a fixed list of calls with literal positions. The private
 * helpers only expand repeated patterns: a fixed vertical stack of six spawns, a fixed horizontal
 * run of four, or a random scatter whose count is range * 10 >> 3. The grid is the state shared
 * across one call, with reset first and addBridges last for every room, and room numbers with no
 * case get only those two grid calls.
 */
package com.galsaria.neoteria;

/**
 * Declared final and built only from static methods, so callers reach it as
 * LevelBuilder.buildLevel(room, grid) and it cannot be subclassed.
 */
public final class LevelBuilder {

    // Spawns a column of type-6 entities at x, rows 2 to 7.
    private static void fillWallColumn(int x) {
        // Every one of the six calls passes 10 and 5 as its last two arguments. No direct type-6
        // spawn in buildLevel uses 5 as the last argument, so these stacks differ by that value
        // from the others. It is called for rooms 11 (x 2 and 114), 13 (x 30) and 16 (x 82);
        // fillWallColumn(30) spawns at (30, 2) through (30, 7).
        myCanvas.spawnEntity(6, x, 2, 10, 5);
        myCanvas.spawnEntity(6, x, 3, 10, 5);
        myCanvas.spawnEntity(6, x, 4, 10, 5);
        myCanvas.spawnEntity(6, x, 5, 10, 5);
        myCanvas.spawnEntity(6, x, 6, 10, 5);
        myCanvas.spawnEntity(6, x, 7, 10, 5);
    }

    /**
     * Spawns range * 10 >> 3 copies of entity 7, each at tile column x + Globals.getRandom(range) and
     * tile row Globals.getRandom(10), so range sets both the count and the width of the run. Range 6
     * gives 60 >> 3 = 7 copies and range 10 gives 12. A range of 0 or less gives no copies.
     */
    private static void drawWallRow(int x, int range) {
        // The shift divides by 8 and drops the remainder. Range 7 gives 70 >> 3 = 8, not 8.75. A
        // negative range gives a negative count, for example -1 gives -2, so the loop below never
        // runs.
        int count = range * 10 >> 3;
        // Decrementing before the test makes the body run exactly count times. Count 7 tests 6, 5,
        // and so on down to 0, then stops at -1. A count of 0 or less exits on the first test.
        while (--count >= 0) {
            // Java evaluates arguments left to right, so each pass draws the column offset from
            // Globals.getRandom before the row. Swapping them would change which random value goes
            // to which coordinate. Where copies land depends on what Globals.getRandom returns for
            // range and for 10.
            myCanvas.spawnEntity(7, Globals.getRandom(range) + x, Globals.getRandom(10), 5, 1);
        }
    }

    /**
     * Uses the same count and position rule as drawWallRow, but spawns entity 9 with a last
     * argument of 0 instead of entity 7 with 1. Range 24 gives 240 >> 3 = 30 copies and range 16 gives
     * 160 >> 3 = 20.
     */
    private static void drawGroundRow(int x, int range) {
        // The shift truncates the same way as in drawWallRow. Range 24 gives 240 / 8 = 30 exactly
        // and range 16 gives 160 / 8 = 20. range * 10 would only overflow int for ranges above
        // 214748364, far from the 24 and 16 passed here.
        int count = range * 10 >> 3;
        // Loop and draw order match drawWallRow: count passes, each taking one random column
        // offset and then one random row. A call therefore consumes 2 * count random draws, for
        // example 60 for range 24.
        while (--count >= 0) {
            myCanvas.spawnEntity(9, Globals.getRandom(range) + x, Globals.getRandom(10), 5, 0);
        }
    }

    // Spawns four entities side by side, starting at tileX.
    private static void drawTileColumn(int id, int tileX, int tileY, int palette) {
        // Only tileX moves with i; tileY, the fourth argument 5 and palette are the same for all
        // four spawns. Example: drawTileColumn(10, 32, 4, 2) in room 0 spawns at x 32, 33, 34 and
        // 35, each at y 4. Every caller passes id 4 or 10.
        for (int i = 0; i < 4; i++) {
            myCanvas.spawnEntity(id, tileX + i, tileY, 5, palette);
        }
    }

    /**
     * The switch writes cells through fillWall, setCell and fillCells, and spawns entities through
     * myCanvas; then addBridges runs on the finished grid. Positions are fixed per room.
     * Randomness enters only through drawGroundRow (rooms 0 and 5) and drawWallRow (rooms 10, 11
     * and 13). grid.selected changes the spawns only in rooms 10, 11 and 13. A null grid fails at
     * the first call below.
     */
    public static void buildLevel(int room, TileGrid grid) {
        // Runs for every room number before the switch, so each case starts its writes after
        // reset, whichever room was built before.
        grid.reset();
        // There is no default branch. Rooms 8 and 9, any value above 17 and any negative value
        // match no case, so the grid gets only reset and addBridges and nothing is spawned.
        switch (room) {
            // Room 0 writes its walls first, then single cells and fixed spawns. Its two random
            // type-9 rows sit between the fixed spawns. Only this room and room 5 call
            // drawGroundRow.
            case 0:
                grid.fillWall(0, 9, 3, 1);
                grid.fillWall(3, 0, 4, 1);
                grid.fillWall(9, 0, 2, 1);
                grid.fillWall(9, 9, 4, 1);
                grid.fillWall(20, 9, 8, 2);
                grid.fillWall(30, 0, 10, 1);
                grid.fillWall(34, 9, 13, 2);
                grid.fillWall(40, 8, 5, 2);
                grid.fillWall(46, 0, 9, 1);
                grid.fillWall(52, 9, 8, 2);
                grid.fillWall(69, 6, 4, 2);
                grid.fillWall(75, 1, 4, 2);
                grid.fillWall(78, 8, 4, 2);
                grid.fillWall(88, 0, 24, 1);
                grid.fillWall(94, 0, 12, 2);
                grid.fillWall(106, 0, 6, 1);
                grid.fillWall(86, 9, 20, 1);
                grid.fillWall(92, 8, 9, 2);
                grid.fillWall(99, 0, 4, 5);
                grid.fillWall(101, 9, 5, 1);
                grid.fillWall(112, 4, 6, 3);

                // setCell takes a position and one value, here 20, 19, 20 and 17. These four cells
                // lie between x 21 and 29 at different y, ahead of the type-10 run that starts at
                // x 32.
                grid.setCell(21, 7, 20);
                grid.setCell(23, 5, 19);
                grid.setCell(26, 4, 20);
                grid.setCell(29, 7, 17);

                drawTileColumn(10, 32, 4, 2);
                // Four type-4 spawns share x 29, with y -1, -2, -3 and -4 and fifth argument 2.
                // These negative y values are below 0, the smallest y any grid call in this method
                // takes.
                myCanvas.spawnEntity(4, 29, -1, 5, 2);
                myCanvas.spawnEntity(4, 29, -2, 5, 2);
                myCanvas.spawnEntity(4, 29, -3, 5, 2);
                myCanvas.spawnEntity(4, 29, -4, 5, 2);
                // Fifth argument 4 appears only on single type-4 spawns like these three. It never
                // appears in the runs of consecutive y at one x, which use 2 or 3.
                myCanvas.spawnEntity(4, 36, 3, 5, 4);
                myCanvas.spawnEntity(4, 36, 6, 5, 4);
                myCanvas.spawnEntity(4, 71, 3, 5, 4);

                grid.setCell(40, 6, 20);
                grid.setCell(43, 3, 20);
                grid.setCell(45, 6, 17);
                drawTileColumn(10, 48, 5, 0);

                grid.setCell(67, 5, 20);
                // Unlike setCell, fillCells takes two more values, 7 and 1 here, between the
                // position and the cell value 17. The single cells around it sit at x 67 and 75,
                // and 68 + 7 = 75.
                grid.fillCells(68, 4, 7, 1, 17);
                grid.setCell(75, 5, 17);
                drawTileColumn(10, 76, 5, 0);
                // Starts at the same x 68 as the row above, but at y 9 with third value 9. 68 + 9
                // = 77, the x where the next drawTileColumn starts.
                grid.fillCells(68, 9, 9, 1, 19);
                // This run covers x 77 to 80 at y 6. The one two calls above covers x 76 to 79 at
                // y 5, so the two type-10 runs overlap in three columns, 77 to 79.
                drawTileColumn(10, 77, 6, 2);

                // 30 copies (24 * 10 >> 3) of entity 9 from column 1 over 24 columns.
                drawGroundRow(1, 24);
                // 20 copies (16 * 10 >> 3) of entity 9 from column 50 over 16 columns.
                drawGroundRow(50, 16);

                // Type-5 spawns here pass 5 and 0 as their last two arguments, as every type-5
                // spawn in this method does.
                myCanvas.spawnEntity(5, 90, 8, 5, 0);
                myCanvas.spawnEntity(5, 97, 7, 5, 0);
                // Four type-4 spawns at x 92 to 95, y 5, then four at x 100 to 103, y 6, both with
                // palette 0.
                drawTileColumn(4, 92, 5, 0);
                drawTileColumn(4, 100, 6, 0);
                // Type 6 is spawned with fourth argument 5 or 10 across the rooms. With 5, the
                // fifth argument is 0 or 1, as in these four. With 10, it is 2, 3 or 6, or 5
                // through fillWallColumn.
                myCanvas.spawnEntity(6, 109, 5, 5, 0);
                myCanvas.spawnEntity(6, 111, 8, 5, 0);
                myCanvas.spawnEntity(6, 114, 2, 5, 0);
                myCanvas.spawnEntity(6, 116, 9, 5, 0);
                break;
            // Room 1 writes the grid only through fillWall. It makes no setCell or fillCells call,
            // uses no random helper and has no grid.selected test, so every call for room 1 makes
            // the same sequence of writes and spawns.
            case 1:
                grid.fillWall(0, 0, 4, 1);
                grid.fillWall(0, 9, 14, 1);
                grid.fillWall(5, 8, 7, 2);
                grid.fillWall(8, 0, 12, 1);
                grid.fillWall(11, 1, 7, 1);
                grid.fillWall(19, 9, 13, 1);
                grid.fillWall(22, 8, 6, 2);
                grid.fillWall(25, 0, 4, 1);
                grid.fillWall(35, 4, 5, 2);
                grid.fillWall(44, 0, 14, 1);
                grid.fillWall(48, 0, 7, 2);
                grid.fillWall(44, 9, 14, 1);
                grid.fillWall(48, 8, 7, 2);
                grid.fillWall(65, 0, 5, 1);
                grid.fillWall(67, 0, 2, 2);
                grid.fillWall(63, 9, 18, 1);
                grid.fillWall(65, 8, 12, 2);
                grid.fillWall(68, 7, 6, 4);
                grid.fillWall(76, 0, 6, 1);
                grid.fillWall(87, 9, 9, 1);
                grid.fillWall(89, 8, 6, 2);
                grid.fillWall(89, 0, 10, 1);
                grid.fillWall(93, 0, 6, 2);
                grid.fillWall(98, 6, 3, 3);
                grid.fillWall(104, 1, 3, 3);
                grid.fillWall(107, 9, 13, 1);
                grid.fillWall(110, 8, 8, 2);
                grid.fillWall(113, 0, 6, 1);
                // Type-2 spawns pass 5 and 0 everywhere in this method. These three sit at y 7.
                myCanvas.spawnEntity(2, 8, 7, 5, 0);
                myCanvas.spawnEntity(2, 23, 7, 5, 0);
                myCanvas.spawnEntity(2, 90, 7, 5, 0);
                // Six runs of four type-4 spawns. The last two, x 112 to 115 at y 6 and x 116 to
                // 119 at y 5, meet end to end (112 + 4 = 116) and give eight adjacent columns at
                // two y values.
                drawTileColumn(4, 16, 5, 0);
                drawTileColumn(4, 34, 2, 1);
                drawTileColumn(4, 56, 6, 0);
                drawTileColumn(4, 64, 4, 0);
                drawTileColumn(4, 112, 6, 1);
                drawTileColumn(4, 116, 5, 0);
                myCanvas.spawnEntity(5, 38, 3, 5, 0);
                myCanvas.spawnEntity(5, 49, 7, 5, 0);
                myCanvas.spawnEntity(5, 72, 6, 5, 0);

                // Four type-6 spawns between x 35 and 41 whose fifth argument goes 0, 1, 0, 1. The
                // group at x 101 to 109 below alternates the other way, 1, 0, 1, 0.
                myCanvas.spawnEntity(6, 35, 7, 5, 0);
                myCanvas.spawnEntity(6, 38, 8, 5, 1);
                myCanvas.spawnEntity(6, 40, 6, 5, 0);
                myCanvas.spawnEntity(6, 41, 9, 5, 1);

                myCanvas.spawnEntity(6, 101, 4, 5, 1);
                myCanvas.spawnEntity(6, 104, 8, 5, 0);
                myCanvas.spawnEntity(6, 105, 6, 5, 1);
                myCanvas.spawnEntity(6, 109, 5, 5, 0);
                // These fixed type-7 spawns pass 5 and 0. The random copies from drawWallRow pass
                // 5 and 1, so the last argument tells the two kinds apart.
                myCanvas.spawnEntity(7, 80, 5, 5, 0);
                myCanvas.spawnEntity(7, 82, 4, 5, 0);
                myCanvas.spawnEntity(7, 84, 3, 5, 0);
                myCanvas.spawnEntity(7, 85, 7, 5, 0);
                break;
            // Room 2 places eleven type-8 spawns one by one, all with fifth argument 0 and y
            // between 1 and 5. It also has four type-4 stacks whose fifth argument mixes 2 and 3.
            case 2:
                grid.fillWall(0, 0, 3, 1);
                grid.fillWall(3, 0, 6, 2);
                grid.fillWall(9, 0, 5, 1);
                grid.fillWall(0, 9, 4, 2);
                grid.fillWall(7, 9, 5, 2);
                grid.fillWall(13, 7, 4, 2);
                grid.fillWall(24, 0, 4, 1);
                grid.fillWall(28, 0, 9, 2);
                grid.fillWall(32, 0, 2, 3);
                grid.fillWall(22, 9, 7, 2);
                grid.fillWall(29, 8, 8, 3);
                grid.fillWall(37, 7, 7, 4);
                grid.fillWall(44, 8, 4, 3);
                grid.fillWall(48, 9, 4, 2);
                grid.fillWall(47, 0, 5, 1);
                grid.fillWall(55, 9, 10, 2);
                grid.fillWall(56, 8, 8, 2);
                grid.fillWall(63, 0, 10, 1);
                grid.fillWall(71, 9, 8, 1);
                grid.fillWall(79, 3, 6, 2);
                grid.fillWall(87, 9, 4, 1);
                grid.fillWall(91, 8, 15, 2);
                grid.fillWall(106, 9, 4, 1);
                grid.fillWall(90, 0, 4, 1);
                grid.fillWall(94, 0, 5, 2);
                grid.fillWall(99, 0, 4, 1);
                grid.fillWall(103, 0, 7, 2);
                grid.fillWall(105, 2, 3, 1);
                grid.fillWall(110, 0, 1, 1);
                myCanvas.spawnEntity(8, 1, 1, 5, 0);
                myCanvas.spawnEntity(8, 4, 2, 5, 0);
                myCanvas.spawnEntity(8, 7, 2, 5, 0);
                myCanvas.spawnEntity(8, 29, 2, 5, 0);
                myCanvas.spawnEntity(8, 32, 3, 5, 0);
                myCanvas.spawnEntity(8, 80, 5, 5, 0);
                myCanvas.spawnEntity(8, 82, 5, 5, 0);
                myCanvas.spawnEntity(8, 83, 5, 5, 0);
                myCanvas.spawnEntity(8, 101, 1, 5, 0);
                myCanvas.spawnEntity(8, 103, 2, 5, 0);
                myCanvas.spawnEntity(8, 106, 3, 5, 0);
                myCanvas.spawnEntity(4, 19, 2, 5, 1);
                myCanvas.spawnEntity(4, 20, 6, 5, 1);
                myCanvas.spawnEntity(4, 21, 4, 5, 1);
                myCanvas.spawnEntity(4, 22, 5, 5, 1);
                myCanvas.spawnEntity(4, 96, 5, 5, 1);

                // Stacks at x 0, 45, 53 and 111 each hold three or four type-4 spawns at
                // consecutive y. They run 10 to 12 (13 at x 111) on one side and -1 to -3 on the
                // other. Unlike room 0's stack, the fifth argument switches between 2 and 3 within
                // a stack.
                myCanvas.spawnEntity(4, 0, 10, 5, 2);
                myCanvas.spawnEntity(4, 0, 11, 5, 3);
                myCanvas.spawnEntity(4, 0, 12, 5, 2);

                myCanvas.spawnEntity(4, 45, -1, 5, 2);
                myCanvas.spawnEntity(4, 45, -2, 5, 3);
                myCanvas.spawnEntity(4, 45, -3, 5, 2);

                myCanvas.spawnEntity(4, 53, 10, 5, 3);
                myCanvas.spawnEntity(4, 53, 11, 5, 2);
                myCanvas.spawnEntity(4, 53, 12, 5, 3);

                myCanvas.spawnEntity(4, 111, 10, 5, 2);
                myCanvas.spawnEntity(4, 111, 11, 5, 2);
                myCanvas.spawnEntity(4, 111, 12, 5, 3);
                myCanvas.spawnEntity(4, 111, 13, 5, 2);

                myCanvas.spawnEntity(5, 15, 6, 5, 0);
                myCanvas.spawnEntity(5, 57, 7, 5, 0);
                myCanvas.spawnEntity(6, 38, 4, 5, 0);
                myCanvas.spawnEntity(6, 39, 5, 5, 1);
                myCanvas.spawnEntity(6, 40, 3, 5, 1);

                myCanvas.spawnEntity(6, 79, 2, 5, 1);
                myCanvas.spawnEntity(6, 81, 1, 5, 0);
                myCanvas.spawnEntity(6, 84, 2, 5, 1);
                myCanvas.spawnEntity(2, 35, 7, 5, 0);
                myCanvas.spawnEntity(2, 93, 7, 5, 0);

                myCanvas.spawnEntity(7, 46, 2, 5, 0);
                myCanvas.spawnEntity(7, 47, 4, 5, 0);
                myCanvas.spawnEntity(7, 46, 6, 5, 0);
                // Four single cells at x 51 to 58 with values 20, 17, 17 and 19. The type-10 run
                // after them covers x 60 to 63 at y 2.
                grid.setCell(51, 3, 20);
                grid.setCell(54, 4, 17);
                grid.setCell(56, 5, 17);
                grid.setCell(58, 2, 19);
                drawTileColumn(10, 60, 2, 0);

                myCanvas.spawnEntity(4, 67, 6, 5, 4);
                myCanvas.spawnEntity(4, 69, 3, 5, 4);
                myCanvas.spawnEntity(4, 114, 5, 5, 4);
                myCanvas.spawnEntity(4, 118, 2, 5, 4);
                break;
            // Room 3 places five type-12 spawns, more than any other room. It uses no random
            // helper and no grid.selected test.
            case 3:
                grid.fillWall(0, 9, 30, 1);
                grid.fillWall(5, 8, 8, 2);
                grid.fillWall(2, 0, 8, 1);
                grid.fillWall(5, 1, 3, 1);
                grid.fillWall(13, 0, 10, 1);
                grid.fillWall(17, 1, 4, 1);
                grid.fillWall(21, 8, 5, 1);
                grid.fillWall(26, 4, 4, 2);
                // Five calls form nested steps. Each starts further right at a y one greater, with
                // third values 17, 13, 8, 4 and 2. Their ends shrink too: 33 + 17 = 50, 35 + 13 =
                // 48, 38 + 8 = 46, 39 + 4 = 43 and 40 + 2 = 42. So each span lies inside the one
                // before it.
                grid.fillWall(33, 0, 17, 1);
                grid.fillWall(35, 1, 13, 1);
                grid.fillWall(38, 2, 8, 1);
                grid.fillWall(39, 3, 4, 1);
                grid.fillWall(40, 4, 2, 1);
                grid.fillWall(34, 9, 6, 1);
                grid.fillWall(45, 9, 7, 1);
                grid.fillWall(48, 8, 3, 1);
                grid.fillWall(54, 6, 4, 2);
                grid.fillWall(60, 2, 4, 2);
                grid.fillWall(65, 8, 4, 3);
                grid.fillWall(72, 0, 8, 1);
                grid.fillWall(73, 9, 15, 1);
                grid.fillWall(80, 8, 6, 1);
                grid.fillWall(84, 0, 7, 1);
                grid.fillWall(86, 1, 3, 1);
                grid.fillWall(92, 9, 19, 1);
                grid.fillWall(95, 8, 9, 1);
                grid.fillWall(100, 3, 3, 2);
                grid.fillWall(108, 5, 3, 2);
                grid.fillWall(113, 0, 7, 1);
                grid.fillWall(115, 1, 4, 1);
                grid.fillWall(114, 9, 5, 1);
                myCanvas.spawnEntity(5, 2, 8, 5, 0);
                myCanvas.spawnEntity(5, 28, 3, 5, 0);
                myCanvas.spawnEntity(5, 55, 5, 5, 0);

                // Eight type-8 spawns, all with 5 and 0, spread from x 7 to 116 with y between 1
                // and 6.
                myCanvas.spawnEntity(8, 7, 2, 5, 0);
                myCanvas.spawnEntity(8, 15, 1, 5, 0);
                myCanvas.spawnEntity(8, 18, 2, 5, 0);
                myCanvas.spawnEntity(8, 28, 6, 5, 0);
                myCanvas.spawnEntity(8, 36, 2, 5, 0);
                myCanvas.spawnEntity(8, 40, 5, 5, 0);
                myCanvas.spawnEntity(8, 61, 4, 5, 0);
                myCanvas.spawnEntity(8, 116, 2, 5, 0);
                myCanvas.spawnEntity(2, 11, 7, 5, 0);
                myCanvas.spawnEntity(2, 67, 7, 5, 0);
                myCanvas.spawnEntity(2, 100, 7, 5, 0);
                myCanvas.spawnEntity(2, 109, 4, 5, 0);

                // Five type-6 spawns, all with 5 and 1, at x 9 to 62.
                myCanvas.spawnEntity(6, 9, 3, 5, 1);
                myCanvas.spawnEntity(6, 13, 4, 5, 1);
                myCanvas.spawnEntity(6, 56, 2, 5, 1);
                myCanvas.spawnEntity(6, 59, 5, 5, 1);
                myCanvas.spawnEntity(6, 62, 8, 5, 1);

                drawTileColumn(4, 62, 1, 0);
                drawTileColumn(4, 92, 6, 1);
                drawTileColumn(4, 96, 4, 1);
                // Three stacks of type-4 spawns, all with fifth argument 2. At x 32 they run y 9
                // to 11, at x 88 y 9 to 12, and at x 92 y 0 down to -3. Room 0's stacks started at
                // -1 instead of 0.
                myCanvas.spawnEntity(4, 32, 9, 5, 2);
                myCanvas.spawnEntity(4, 32, 10, 5, 2);
                myCanvas.spawnEntity(4, 32, 11, 5, 2);

                myCanvas.spawnEntity(4, 88, 9, 5, 2);
                myCanvas.spawnEntity(4, 88, 10, 5, 2);
                myCanvas.spawnEntity(4, 88, 11, 5, 2);
                myCanvas.spawnEntity(4, 88, 12, 5, 2);

                myCanvas.spawnEntity(4, 92, 0, 5, 2);
                myCanvas.spawnEntity(4, 92, -1, 5, 2);
                myCanvas.spawnEntity(4, 92, -2, 5, 2);
                myCanvas.spawnEntity(4, 92, -3, 5, 2);

                // Eight single type-4 spawns with fifth argument 4: two near x 23 and 24 and six
                // between x 72 and 80.
                myCanvas.spawnEntity(4, 24, 1, 5, 4);
                myCanvas.spawnEntity(4, 23, 6, 5, 4);
                myCanvas.spawnEntity(4, 72, 3, 5, 4);
                myCanvas.spawnEntity(4, 73, 7, 5, 4);
                myCanvas.spawnEntity(4, 75, 5, 5, 4);
                myCanvas.spawnEntity(4, 78, 4, 5, 4);
                myCanvas.spawnEntity(4, 80, 2, 5, 4);
                myCanvas.spawnEntity(4, 80, 6, 5, 4);

                // Four type-7 spawns in a small cluster at x 48 to 50 and y 3 to 6, followed by
                // two more at x 100 and 103.
                myCanvas.spawnEntity(7, 49, 3, 5, 0);
                myCanvas.spawnEntity(7, 50, 4, 5, 0);
                myCanvas.spawnEntity(7, 48, 5, 5, 0);
                myCanvas.spawnEntity(7, 49, 6, 5, 0);

                myCanvas.spawnEntity(7, 100, 1, 5, 0);
                myCanvas.spawnEntity(7, 103, 0, 5, 0);
                // Three cells of value 17 at (115, 6), (114, 3) and (113, 2). Then a type-10 run
                // at x 116 to 119, y 6, with palette 3, the only palette-3 run of that type.
                grid.setCell(115, 6, 17);
                grid.setCell(114, 3, 17);
                grid.setCell(113, 2, 17);
                drawTileColumn(10, 116, 6, 3);

                // Every type-12 spawn in this method passes 7 as its fourth argument, where other
                // types pass 5, 10 or 12. These five share fifth argument 0; rooms 5 and 12 pass
                // 1.
                myCanvas.spawnEntity(12, 25, 4, 7, 0);
                myCanvas.spawnEntity(12, 53, 6, 7, 0);
                myCanvas.spawnEntity(12, 59, 2, 7, 0);
                myCanvas.spawnEntity(12, 99, 3, 7, 0);
                myCanvas.spawnEntity(12, 107, 5, 7, 0);
                break;
            // Room 4 has no random helper and no grid.selected test. Besides fillWall it writes a
            // row of single cells and two short fillCells runs near x 73 to 81, and holds this
            // room's only type-13 spawn, at (31, 5).
            case 4:
                grid.fillWall(1, 9, 2, 1);
                grid.fillWall(6, 0, 15, 1);
                grid.fillWall(13, 1, 6, 1);
                grid.fillWall(7, 9, 36, 1);
                grid.fillWall(16, 8, 5, 2);
                grid.fillWall(29, 0, 9, 4);
                grid.fillWall(26, 0, 15, 1);
                grid.fillWall(27, 1, 12, 1);
                grid.fillWall(29, 7, 9, 3);
                grid.fillWall(27, 8, 2, 2);
                grid.fillWall(47, 6, 7, 2);
                grid.fillWall(54, 1, 8, 2);
                grid.fillWall(59, 7, 9, 2);
                grid.fillWall(70, 0, 2, 1);
                grid.fillWall(73, 9, 2, 1);
                grid.fillWall(75, 4, 8, 2);
                grid.fillWall(91, 5, 3, 2);
                grid.fillWall(97, 2, 3, 2);
                grid.fillWall(97, 7, 3, 2);
                grid.fillWall(104, 0, 4, 1);
                grid.fillWall(104, 4, 3, 2);
                grid.fillWall(102, 9, 3, 1);
                grid.fillWall(111, 0, 2, 1);
                grid.fillWall(108, 9, 3, 1);
                grid.fillWall(109, 7, 7, 1);
                grid.fillWall(114, 9, 2, 1);
                grid.fillWall(111, 3, 6, 1);
                grid.fillWall(115, 0, 4, 1);

                // Two stacks of four with fifth argument 2: x 2 runs y -1 to -4 and x 5 runs y 10
                // to 13. The same shape repeats at x 73 and 76, and once more at x 90.
                myCanvas.spawnEntity(4, 2, -1, 5, 2);
                myCanvas.spawnEntity(4, 2, -2, 5, 2);
                myCanvas.spawnEntity(4, 2, -3, 5, 2);
                myCanvas.spawnEntity(4, 2, -4, 5, 2);
                myCanvas.spawnEntity(4, 5, 10, 5, 2);
                myCanvas.spawnEntity(4, 5, 11, 5, 2);
                myCanvas.spawnEntity(4, 5, 12, 5, 2);
                myCanvas.spawnEntity(4, 5, 13, 5, 2);

                // Type-7 spawns in two clusters, x 8 to 11 and x 95 to 97, all with 5 and 0.
                myCanvas.spawnEntity(7, 8, 3, 5, 0);
                myCanvas.spawnEntity(7, 9, 7, 5, 0);
                myCanvas.spawnEntity(7, 10, 5, 5, 0);
                myCanvas.spawnEntity(7, 11, 2, 5, 0);
                myCanvas.spawnEntity(7, 95, 1, 5, 0);
                myCanvas.spawnEntity(7, 95, 9, 5, 0);
                myCanvas.spawnEntity(7, 97, 5, 5, 0);
                myCanvas.spawnEntity(2, 17, 7, 5, 0);
                myCanvas.spawnEntity(2, 61, 6, 5, 0);
                myCanvas.spawnEntity(2, 66, 6, 5, 0);
                myCanvas.spawnEntity(2, 103, 8, 5, 0);

                myCanvas.spawnEntity(8, 18, 2, 5, 0);
                myCanvas.spawnEntity(8, 49, 8, 5, 0);
                myCanvas.spawnEntity(8, 51, 8, 5, 0);
                myCanvas.spawnEntity(8, 56, 3, 5, 0);
                myCanvas.spawnEntity(8, 58, 3, 5, 0);
                myCanvas.spawnEntity(8, 61, 3, 5, 0);
                myCanvas.spawnEntity(8, 107, 1, 5, 0);
                myCanvas.spawnEntity(8, 105, 6, 5, 0);

                // Type-13 spawns, like this one, pass 5 and 0 everywhere in this method.
                myCanvas.spawnEntity(13, 31, 5, 5, 0);

                myCanvas.spawnEntity(5, 34, 6, 5, 0);
                myCanvas.spawnEntity(5, 48, 5, 5, 0);
                myCanvas.spawnEntity(5, 52, 5, 5, 0);
                myCanvas.spawnEntity(5, 92, 4, 5, 0);
                myCanvas.spawnEntity(5, 111, 6, 5, 0);

                // Type-14 spawns here pass 5 and 0. Elsewhere type 14 also appears with 5 and 1 or
                // 2 in diagonal runs, and with 10 and 3.
                myCanvas.spawnEntity(14, 23, 6, 5, 0);
                myCanvas.spawnEntity(14, 25, 5, 5, 0);

                myCanvas.spawnEntity(14, 84, 3, 5, 0);
                myCanvas.spawnEntity(14, 87, 6, 5, 0);

                myCanvas.spawnEntity(6, 40, 6, 5, 1);
                myCanvas.spawnEntity(6, 42, 4, 5, 1);
                myCanvas.spawnEntity(6, 44, 6, 5, 1);

                myCanvas.spawnEntity(4, 73, -1, 5, 2);
                myCanvas.spawnEntity(4, 73, -2, 5, 2);
                myCanvas.spawnEntity(4, 73, -3, 5, 2);
                myCanvas.spawnEntity(4, 73, -4, 5, 2);

                myCanvas.spawnEntity(4, 76, 10, 5, 2);
                myCanvas.spawnEntity(4, 76, 11, 5, 2);
                myCanvas.spawnEntity(4, 76, 12, 5, 2);
                myCanvas.spawnEntity(4, 76, 13, 5, 2);

                myCanvas.spawnEntity(4, 90, 10, 5, 2);
                myCanvas.spawnEntity(4, 90, 11, 5, 2);
                myCanvas.spawnEntity(4, 90, 12, 5, 2);
                myCanvas.spawnEntity(4, 90, 13, 5, 2);

                // Seven single cells of value 17, one per column from x 73 to 79, with y 2, 1, 1,
                // 1, 2, 2, 1. The fillCells call below continues at x 80 with y 2, and the two
                // type-10 spawns sit above it at x 80 and 81, y 1.
                grid.setCell(73, 2, 17);
                grid.setCell(74, 1, 17);
                grid.setCell(75, 1, 17);
                grid.setCell(76, 1, 17);
                grid.setCell(77, 2, 17);
                grid.setCell(78, 2, 17);
                grid.setCell(79, 1, 17);

                grid.fillCells(80, 2, 2, 1, 17);
                myCanvas.spawnEntity(10, 80, 1, 5, 2);
                myCanvas.spawnEntity(10, 81, 1, 5, 2);

                // A matching group of value 19 near y 7 and 8: one setCell at x 73, then fillCells
                // at x 74 and 76, each with third value 2. 74 + 2 = 76 and 76 + 2 = 78, the x of
                // the first type-10 spawn that follows.
                grid.setCell(73, 7, 19);
                grid.fillCells(74, 8, 2, 1, 19);
                grid.fillCells(76, 7, 2, 1, 19);
                myCanvas.spawnEntity(10, 78, 7, 5, 2);
                myCanvas.spawnEntity(10, 79, 7, 5, 2);

                myCanvas.spawnEntity(4, 118, 2, 5, 4);
                myCanvas.spawnEntity(4, 117, 6, 5, 4);
                break;
            // Room 5's first fillWall starts at x 23. Its random type-9 row uses the same
            // arguments (1, 24) as room 0's first drawGroundRow call.
            case 5:
                grid.fillWall(23, 6, 4, 3);
                grid.fillWall(28, 1, 4, 3);
                grid.fillWall(33, 8, 7, 2);
                grid.fillWall(40, 7, 7, 3);
                grid.fillWall(50, 9, 5, 1);
                grid.fillWall(59, 9, 5, 1);
                grid.fillWall(68, 9, 2, 1);
                // Eight calls at y 0 follow on one from another. Each x equals the previous x plus
                // its third value: 43 + 4 = 47, 47 + 3 = 50, up to 64 + 3 = 67, and 67 + 2 = 69.
                // They cover x 43 to 68 with fourth values 2, 3, 4, 2, 3, 4, 3, 2.
                grid.fillWall(43, 0, 4, 2);
                grid.fillWall(47, 0, 3, 3);
                grid.fillWall(50, 0, 4, 4);
                grid.fillWall(54, 0, 3, 2);
                grid.fillWall(57, 0, 3, 3);
                grid.fillWall(60, 0, 4, 4);
                grid.fillWall(64, 0, 3, 3);
                grid.fillWall(67, 0, 2, 2);
                grid.fillWall(68, 9, 3, 1);
                grid.fillWall(71, 8, 4, 2);
                grid.fillWall(71, 0, 4, 4);
                grid.fillWall(77, 0, 7, 2);
                grid.fillWall(78, 9, 6, 1);
                grid.fillWall(87, 0, 6, 3);
                grid.fillWall(87, 8, 6, 2);
                grid.fillWall(92, 0, 7, 4);
                grid.fillWall(93, 7, 7, 3);
                grid.fillWall(100, 0, 9, 2);
                grid.fillWall(100, 8, 8, 2);
                grid.fillWall(112, 0, 8, 2);
                grid.fillWall(112, 7, 8, 3);
                // fillCells(72, 4, 2, 4, 3) starts one column inside fillWall(71, 0, 4, 4) at y 4
                // = 0 + 4. It ends at 4 + 4 = 8, the y of fillWall(71, 8, 4, 2).
                grid.fillCells(72, 4, 2, 4, 3);
                // Same ground row as room 0: 30 copies of entity 9 from column 1 over 24 columns.
                drawGroundRow(1, 24);
                myCanvas.spawnEntity(5, 24, 5, 5, 0);
                myCanvas.spawnEntity(5, 82, 8, 5, 0);
                myCanvas.spawnEntity(8, 28, 4, 5, 0);
                myCanvas.spawnEntity(8, 30, 4, 5, 0);
                myCanvas.spawnEntity(8, 55, 2, 5, 0);
                myCanvas.spawnEntity(8, 58, 3, 5, 0);
                myCanvas.spawnEntity(8, 65, 3, 5, 0);
                myCanvas.spawnEntity(7, 29, 0, 5, 0);
                myCanvas.spawnEntity(7, 31, 0, 5, 0);
                myCanvas.spawnEntity(2, 34, 7, 5, 0);
                myCanvas.spawnEntity(6, 35, 5, 5, 0);
                myCanvas.spawnEntity(6, 37, 4, 5, 0);
                myCanvas.spawnEntity(6, 39, 5, 5, 0);
                // Rooms 0 to 4 spawn type 6 directly only with fourth argument 5. These two are
                // the first in method order to pass 10, here with fifth argument 3.
                myCanvas.spawnEntity(6, 46, 4, 10, 3);
                myCanvas.spawnEntity(6, 49, 6, 10, 3);
                grid.setCell(28, 5, 17);
                grid.setCell(31, 6, 19);
                grid.setCell(33, 5, 19);
                grid.setCell(34, 4, 19);
                grid.setCell(35, 1, 17);
                grid.setCell(38, 1, 17);
                grid.setCell(39, 2, 17);
                grid.setCell(41, 3, 17);
                drawTileColumn(10, 42, 3, 2);
                // Type-16 spawns pass 10 and 0 in every room. The four here sit at x 46, 106, 115
                // and 119.
                myCanvas.spawnEntity(16, 46, 6, 10, 0);
                myCanvas.spawnEntity(16, 106, 7, 10, 0);
                myCanvas.spawnEntity(16, 115, 6, 10, 0);
                myCanvas.spawnEntity(16, 119, 6, 10, 0);
                myCanvas.spawnEntity(4, 62, 7, 5, 4);
                myCanvas.spawnEntity(4, 80, 4, 5, 4);
                myCanvas.spawnEntity(4, 90, 6, 5, 4);
                myCanvas.spawnEntity(4, 91, 4, 5, 4);
                myCanvas.spawnEntity(4, 95, 5, 5, 4);
                myCanvas.spawnEntity(4, 110, 3, 5, 2);
                // Stacks at x 36 and 85 run from y 0 up to -3, and the one at x 86 runs from 9 to
                // 12. All have fifth argument 2 and start at 0 or 9, where room 0's started at -1.
                myCanvas.spawnEntity(4, 36, 0, 5, 2);
                myCanvas.spawnEntity(4, 36, -1, 5, 2);
                myCanvas.spawnEntity(4, 36, -2, 5, 2);
                myCanvas.spawnEntity(4, 36, -3, 5, 2);
                myCanvas.spawnEntity(4, 85, 0, 5, 2);
                myCanvas.spawnEntity(4, 85, -1, 5, 2);
                myCanvas.spawnEntity(4, 85, -2, 5, 2);
                myCanvas.spawnEntity(4, 85, -3, 5, 2);
                myCanvas.spawnEntity(4, 86, 9, 5, 2);
                myCanvas.spawnEntity(4, 86, 10, 5, 2);
                myCanvas.spawnEntity(4, 86, 11, 5, 2);
                myCanvas.spawnEntity(4, 86, 12, 5, 2);
                // This room's single type-12 spawn, with fifth argument 1.
                myCanvas.spawnEntity(12, 27, 1, 7, 1);
                break;
            // Room 6 uses no random helper and no grid.selected test. It pairs adjoining type-10
            // runs and lays steps of single cells between x 99 and 105.
            case 6:
                grid.fillWall(0, 9, 3, 1);
                grid.fillWall(7, 9, 3, 1);
                grid.fillWall(14, 9, 5, 1);
                grid.fillWall(22, 8, 6, 2);
                grid.fillWall(3, 0, 3, 1);
                grid.fillWall(10, 0, 4, 1);
                grid.fillWall(20, 0, 5, 2);
                grid.fillWall(22, 8, 6, 2);
                grid.fillWall(31, 0, 6, 2);
                grid.fillWall(32, 9, 3, 1);
                grid.fillWall(37, 9, 3, 1);
                grid.fillWall(40, 8, 5, 2);
                grid.fillWall(40, 0, 2, 1);
                grid.fillWall(46, 3, 5, 2);
                grid.fillWall(52, 8, 7, 2);
                grid.fillWall(55, 0, 5, 3);
                grid.fillWall(61, 7, 4, 2);
                grid.fillWall(63, 4, 7, 1);
                grid.fillWall(69, 0, 3, 1);
                grid.fillWall(69, 8, 7, 1);
                grid.fillWall(79, 0, 5, 1);
                grid.fillWall(79, 9, 3, 1);
                grid.fillWall(87, 0, 9, 2);
                grid.fillWall(86, 9, 5, 1);
                grid.fillWall(94, 8, 5, 2);
                grid.fillWall(101, 3, 6, 2);
                grid.fillWall(108, 7, 6, 2);
                grid.fillWall(110, 0, 6, 2);
                grid.fillWall(116, 0, 4, 1);
                grid.fillWall(116, 9, 4, 1);
                // x 28 to 31 at y 3, then x 32 to 35 at y 6. 28 + 4 = 32, so the runs meet end to
                // end with different y and palette.
                drawTileColumn(10, 28, 3, 2);
                drawTileColumn(10, 32, 6, 1);
                myCanvas.spawnEntity(2, 38, 8, 5, 0);
                myCanvas.spawnEntity(2, 73, 7, 5, 0);
                myCanvas.spawnEntity(2, 118, 8, 5, 0);
                myCanvas.spawnEntity(6, 56, 4, 5, 0);
                myCanvas.spawnEntity(6, 58, 5, 5, 0);
                // Two type-6 spawns at x 0 and 1 with 10 and 2, then four at x 78 to 83 with 10
                // and 3.
                myCanvas.spawnEntity(6, 0, 2, 10, 2);
                myCanvas.spawnEntity(6, 1, 5, 10, 2);
                myCanvas.spawnEntity(6, 78, 5, 10, 3);
                myCanvas.spawnEntity(6, 80, 2, 10, 3);
                myCanvas.spawnEntity(6, 81, 6, 10, 3);
                myCanvas.spawnEntity(6, 83, 3, 10, 3);
                // Four stacks of four type-4 spawns with fifth argument 2: x 8 and 16 run y -1 to
                // -4, and x 4 and 11 run y 9 to 12.
                myCanvas.spawnEntity(4, 8, -1, 5, 2);
                myCanvas.spawnEntity(4, 8, -2, 5, 2);
                myCanvas.spawnEntity(4, 8, -3, 5, 2);
                myCanvas.spawnEntity(4, 8, -4, 5, 2);
                myCanvas.spawnEntity(4, 16, -1, 5, 2);
                myCanvas.spawnEntity(4, 16, -2, 5, 2);
                myCanvas.spawnEntity(4, 16, -3, 5, 2);
                myCanvas.spawnEntity(4, 16, -4, 5, 2);
                myCanvas.spawnEntity(4, 4, 9, 5, 2);
                myCanvas.spawnEntity(4, 4, 10, 5, 2);
                myCanvas.spawnEntity(4, 4, 11, 5, 2);
                myCanvas.spawnEntity(4, 4, 12, 5, 2);
                myCanvas.spawnEntity(4, 11, 9, 5, 2);
                myCanvas.spawnEntity(4, 11, 10, 5, 2);
                myCanvas.spawnEntity(4, 11, 11, 5, 2);
                myCanvas.spawnEntity(4, 11, 12, 5, 2);
                myCanvas.spawnEntity(4, 16, 6, 5, 4);
                myCanvas.spawnEntity(4, 20, 3, 5, 4);
                myCanvas.spawnEntity(4, 94, 6, 5, 4);
                myCanvas.spawnEntity(4, 97, 3, 5, 4);

                // Six type-7 spawns at x 40 to 44 with y from 1 to 7, two of them sharing x 43.
                // The last two sit at x 63 and 65.
                myCanvas.spawnEntity(7, 40, 3, 5, 0);
                myCanvas.spawnEntity(7, 41, 5, 5, 0);
                myCanvas.spawnEntity(7, 42, 2, 5, 0);
                myCanvas.spawnEntity(7, 43, 4, 5, 0);
                myCanvas.spawnEntity(7, 43, 7, 5, 0);
                myCanvas.spawnEntity(7, 44, 1, 5, 0);
                myCanvas.spawnEntity(7, 63, 6, 5, 0);
                myCanvas.spawnEntity(7, 65, 5, 5, 0);

                myCanvas.spawnEntity(8, 47, 5, 5, 0);
                myCanvas.spawnEntity(8, 49, 5, 5, 0);
                myCanvas.spawnEntity(8, 111, 2, 5, 0);
                myCanvas.spawnEntity(8, 114, 2, 5, 0);
                myCanvas.spawnEntity(16, 57, 7, 10, 0);
                myCanvas.spawnEntity(5, 26, 7, 5, 0);
                myCanvas.spawnEntity(5, 65, 3, 5, 0);
                // Value-17 cells step in pairs: (99, 2) and (100, 2), (101, 1) and (102, 1), (103,
                // 0) and (104, 0), then a single (105, 1). y falls by 1 every two columns and
                // rises once at the end.
                grid.setCell(99, 2, 17);
                grid.setCell(100, 2, 17);

                grid.setCell(101, 1, 17);
                grid.setCell(102, 1, 17);

                grid.setCell(103, 0, 17);
                grid.setCell(104, 0, 17);

                grid.setCell(105, 1, 17);

                // Value-19 cells over the same x 99 to 105, with y 6, 6, 8, 8, 7, 6, 6.
                grid.setCell(99, 6, 19);
                grid.setCell(100, 6, 19);

                grid.setCell(101, 8, 19);
                grid.setCell(102, 8, 19);

                grid.setCell(103, 7, 19);

                grid.setCell(104, 6, 19);
                grid.setCell(105, 6, 19);
                // The runs x 106 to 109 at y 1 and x 104 to 107 at y 7 share columns 106 and 107.
                // The runs x 84 to 87 at y 6 and x 88 to 91 at y 3 meet end to end (84 + 4 = 88).
                // All four pass palette 1.
                drawTileColumn(10, 106, 1, 1);
                drawTileColumn(10, 104, 7, 1);
                drawTileColumn(10, 84, 6, 1);
                drawTileColumn(10, 88, 3, 1);
                break;
            // Room 7 writes no cells itself. Between reset and addBridges it spawns one type-17
            // entity with 12 and 0, the only type-17 spawn in this method.
            case 7:
                myCanvas.spawnEntity(17, 4, 3, 12, 0);
                break;
            // Room 10 is the first case, in order, that depends on grid.selected. It is one of
            // three rooms, with 11 and 13, that call drawWallRow.
            case 10:
                grid.fillWall(0, 0, 21, 1);
                grid.fillWall(0, 9, 4, 1);
                grid.fillWall(4, 8, 17, 2);
                grid.fillWall(27, 4, 15, 2);
                grid.fillWall(53, 7, 4, 3);
                grid.fillWall(64, 9, 13, 2);
                grid.fillWall(67, 0, 5, 2);
                grid.fillWall(76, 0, 5, 4);
                grid.fillWall(84, 0, 4, 6);
                grid.fillWall(93, 9, 9, 1);
                grid.fillWall(102, 8, 5, 2);
                grid.fillWall(105, 0, 6, 2);
                grid.fillWall(110, 7, 5, 3);
                grid.fillWall(115, 8, 5, 2);
                grid.fillWall(88, 0, 6, 3);
                grid.fillWall(111, 0, 4, 4);
                grid.fillWall(115, 0, 5, 3);
                // fillCells(84, 6, 4, 4, 3) shares x 84 and third value 4 with fillWall(84, 0, 4,
                // 6), at y 6 = 0 + 6. fillCells(111, 4, 4, 4, 3) lines up the same way with
                // fillWall(111, 0, 4, 4), at 0 + 4 = 4.
                grid.fillCells(84, 6, 4, 4, 3);
                grid.fillCells(111, 4, 4, 4, 3);

                // These two type-5 spawns are made only when grid.selected is exactly 2. For any
                // other value, 0, 1 or 3 alike, room 10 has three type-5 spawns instead of five.
                if (grid.selected == 2) {
                    myCanvas.spawnEntity(5, 7, 7, 5, 0);
                    myCanvas.spawnEntity(5, 15, 7, 5, 0);
                }

                myCanvas.spawnEntity(5, 54, 6, 5, 0);
                myCanvas.spawnEntity(5, 94, 8, 5, 0);
                myCanvas.spawnEntity(5, 103, 7, 5, 0);

                // Six single type-4 spawns with fifth argument 4, at the left end, at x 33 and 37,
                // and at the right end.
                myCanvas.spawnEntity(4, 13, 2, 5, 4);
                myCanvas.spawnEntity(4, 16, 5, 5, 4);
                myCanvas.spawnEntity(4, 33, 7, 5, 4);
                myCanvas.spawnEntity(4, 37, 9, 5, 4);
                myCanvas.spawnEntity(4, 118, 4, 5, 4);
                myCanvas.spawnEntity(4, 119, 6, 5, 4);

                // The stack at x 48 runs y 9 to 12 and the one at x 54 runs 0 to -3. The same
                // upward shape repeats at x 75 further down.
                myCanvas.spawnEntity(4, 48, 9, 5, 2);
                myCanvas.spawnEntity(4, 48, 10, 5, 2);
                myCanvas.spawnEntity(4, 48, 11, 5, 2);
                myCanvas.spawnEntity(4, 48, 12, 5, 2);

                myCanvas.spawnEntity(4, 54, 0, 5, 2);
                myCanvas.spawnEntity(4, 54, -1, 5, 2);
                myCanvas.spawnEntity(4, 54, -2, 5, 2);
                myCanvas.spawnEntity(4, 54, -3, 5, 2);
                // x 20 to 23 at y 3, then x 24 to 27 at y 7, end to end since 20 + 4 = 24.
                drawTileColumn(10, 20, 3, 1);
                drawTileColumn(10, 24, 7, 1);

                myCanvas.spawnEntity(13, 18, 5, 5, 0);

                myCanvas.spawnEntity(7, 33, 2, 5, 0);
                myCanvas.spawnEntity(7, 36, 1, 5, 0);
                myCanvas.spawnEntity(7, 40, 0, 5, 0);
                myCanvas.spawnEntity(7, 38, 3, 5, 0);

                myCanvas.spawnEntity(8, 35, 6, 5, 0);
                myCanvas.spawnEntity(8, 37, 6, 5, 0);
                myCanvas.spawnEntity(8, 106, 2, 5, 0);
                myCanvas.spawnEntity(8, 109, 2, 5, 0);

                myCanvas.spawnEntity(14, 46, 5, 5, 0);
                myCanvas.spawnEntity(14, 48, 4, 5, 0);
                myCanvas.spawnEntity(14, 49, 6, 5, 0);

                // 7 copies (6 * 10 >> 3) of entity 7 from column 58 over 6 columns.
                drawWallRow(58, 6);

                // Type-6 spawns in room 10 all pass 10. Their fifth argument is 3, except the two
                // at x 72 and 74, which pass 2.
                myCanvas.spawnEntity(6, 1, 2, 10, 3);
                myCanvas.spawnEntity(6, 3, 6, 10, 3);
                myCanvas.spawnEntity(6, 5, 4, 10, 3);
                myCanvas.spawnEntity(6, 6, 2, 10, 3);

                myCanvas.spawnEntity(6, 72, 6, 10, 2);
                myCanvas.spawnEntity(6, 74, 3, 10, 2);

                myCanvas.spawnEntity(6, 95, 4, 10, 3);
                myCanvas.spawnEntity(6, 95, 6, 10, 3);

                myCanvas.spawnEntity(6, 99, 2, 10, 3);
                myCanvas.spawnEntity(6, 99, 4, 10, 3);

                myCanvas.spawnEntity(4, 75, 0, 5, 2);
                myCanvas.spawnEntity(4, 75, -1, 5, 2);
                myCanvas.spawnEntity(4, 75, -2, 5, 2);
                myCanvas.spawnEntity(4, 75, -3, 5, 2);

                // Two type-16 spawns at y 3, x 28 and 40.
                myCanvas.spawnEntity(16, 28, 3, 10, 0);
                myCanvas.spawnEntity(16, 40, 3, 10, 0);
                break;
            // Room 11 has the only grid.selected test that is not an equality. It calls
            // fillWallColumn twice, near its left and right ends.
            case 11:
                grid.fillWall(0, 0, 5, 2);
                grid.fillWall(0, 8, 5, 2);
                grid.fillWall(8, 8, 4, 2);
                grid.fillWall(15, 0, 11, 2);
                grid.fillWall(18, 8, 13, 2);
                grid.fillWall(31, 0, 3, 3);
                grid.fillWall(31, 7, 3, 3);
                grid.fillWall(40, 0, 4, 1);
                grid.fillWall(40, 4, 4, 5);
                grid.fillWall(62, 0, 7, 5);
                grid.fillWall(57, 9, 15, 1);
                grid.fillWall(77, 0, 23, 2);
                grid.fillWall(82, 8, 18, 2);
                grid.fillWall(94, 4, 9, 2);
                grid.fillWall(108, 0, 6, 2);
                grid.fillWall(107, 8, 9, 2);
                grid.fillWall(117, 0, 3, 1);
                grid.fillWall(118, 9, 2, 1);
                // Six type-6 spawns at x 2 and six at x 114, each at y 2 to 7. x 2 falls inside
                // the span of fillWall(0, 0, 5, 2) and fillWall(0, 8, 5, 2), which both start at x
                // 0 with third value 5.
                fillWallColumn(2);
                fillWallColumn(114);

                myCanvas.spawnEntity(4, 9, -1, 5, 2);
                myCanvas.spawnEntity(4, 9, -2, 5, 2);
                myCanvas.spawnEntity(4, 9, -3, 5, 2);
                myCanvas.spawnEntity(4, 9, -4, 5, 2);

                myCanvas.spawnEntity(4, 15, 9, 5, 2);
                myCanvas.spawnEntity(4, 15, 10, 5, 2);
                myCanvas.spawnEntity(4, 15, 11, 5, 2);
                myCanvas.spawnEntity(4, 15, 12, 5, 2);

                myCanvas.spawnEntity(5, 10, 7, 5, 0);
                myCanvas.spawnEntity(8, 17, 2, 5, 0);
                myCanvas.spawnEntity(8, 21, 2, 5, 0);
                myCanvas.spawnEntity(8, 26, 7, 5, 1);
                myCanvas.spawnEntity(8, 27, 7, 5, 1);
                myCanvas.spawnEntity(8, 28, 7, 5, 1);
                myCanvas.spawnEntity(8, 66, 8, 5, 1);
                myCanvas.spawnEntity(8, 68, 8, 5, 1);
                // Only when grid.selected is exactly 2.
                if (grid.selected == 2) {
                    myCanvas.spawnEntity(16, 22, 7, 10, 0);
                }
                myCanvas.spawnEntity(16, 87, 7, 10, 0);

                myCanvas.spawnEntity(6, 15, 4, 10, 2);
                // Unlike the equality test above, this one also passes for 3 or more. With
                // selected 3 the type-6 spawn at (19, 6) is made but the type-16 spawn at (22, 7)
                // is not. With 2 both are made, and with 0 or 1 neither.
                if (grid.selected >= 2) {
                    myCanvas.spawnEntity(6, 19, 6, 10, 2);
                }
                myCanvas.spawnEntity(6, 24, 3, 10, 2);
                myCanvas.spawnEntity(6, 87, 3, 10, 3);
                myCanvas.spawnEntity(6, 90, 6, 10, 3);
                // Type 6 with 10 and 6 appears exactly once in each of rooms 11 to 15, and in no
                // other room.
                myCanvas.spawnEntity(6, 117, 4, 10, 6);
                // Six type-14 spawns on a diagonal where x and y both rise by 1 each step, from
                // (34, 3) to (39, 8), all with fifth argument 1.
                myCanvas.spawnEntity(14, 34, 3, 5, 1);
                myCanvas.spawnEntity(14, 35, 4, 5, 1);
                myCanvas.spawnEntity(14, 36, 5, 5, 1);
                myCanvas.spawnEntity(14, 37, 6, 5, 1);
                myCanvas.spawnEntity(14, 38, 7, 5, 1);
                myCanvas.spawnEntity(14, 39, 8, 5, 1);

                drawTileColumn(4, 72, 6, 1);
                drawTileColumn(4, 76, 7, 1);

                myCanvas.spawnEntity(4, 82, 3, 5, 4);
                myCanvas.spawnEntity(4, 84, 6, 5, 4);

                // Six type-7 spawns between x 95 and 100, with y from 2 to 7.
                myCanvas.spawnEntity(7, 95, 3, 5, 0);
                myCanvas.spawnEntity(7, 98, 2, 5, 0);
                myCanvas.spawnEntity(7, 100, 3, 5, 0);
                myCanvas.spawnEntity(7, 95, 6, 5, 0);

                myCanvas.spawnEntity(7, 97, 7, 5, 0);
                myCanvas.spawnEntity(7, 99, 6, 5, 0);

                // 8 copies (7 * 10 >> 3) of entity 7 from column 50 over 7 columns.
                drawWallRow(50, 7);

                // One type-12 spawn with fifth argument 0.
                myCanvas.spawnEntity(12, 41, 8, 7, 0);
                break;
            // Room 12 places eighteen type-14 spawns, more than any other room, in three diagonal
            // runs plus a pair. It also places fifteen type-8 spawns one by one.
            case 12:
                grid.fillWall(0, 0, 8, 1);
                grid.fillWall(0, 9, 8, 1);
                grid.fillWall(10, 1, 3, 3);
                grid.fillWall(10, 6, 3, 3);
                grid.fillWall(19, 0, 11, 1);
                grid.fillWall(21, 1, 7, 1);
                grid.fillWall(16, 9, 15, 1);
                grid.fillWall(18, 8, 7, 1);
                grid.fillWall(28, 8, 2, 2);
                // x 34, 39 and 47 with third values 5, 8 and 7. 34 + 5 = 39 and 39 + 8 = 47, so
                // these three walls at y 0 follow on with rising fourth values 2, 4 and 6.
                grid.fillWall(34, 0, 5, 2);
                grid.fillWall(39, 0, 8, 4);
                grid.fillWall(47, 0, 7, 6);
                grid.fillWall(34, 8, 5, 2);
                grid.fillWall(39, 6, 5, 4);
                grid.fillWall(44, 8, 10, 2);
                grid.fillWall(54, 9, 4, 1);
                grid.fillWall(58, 0, 2, 1);
                grid.fillWall(60, 0, 20, 2);
                grid.fillWall(67, 2, 9, 1);
                grid.fillWall(62, 9, 4, 1);
                grid.fillWall(66, 8, 10, 2);
                grid.fillWall(76, 9, 3, 1);
                grid.fillWall(89, 0, 11, 1);
                grid.fillWall(88, 9, 10, 1);
                grid.fillWall(97, 3, 6, 4);
                grid.fillWall(102, 0, 18, 1);
                grid.fillWall(108, 0, 6, 2);
                grid.fillWall(101, 9, 6, 1);
                grid.fillWall(107, 8, 5, 2);
                grid.fillWall(117, 9, 3, 1);

                myCanvas.spawnEntity(8, 2, 1, 5, 0);
                myCanvas.spawnEntity(8, 58, 1, 5, 0);
                myCanvas.spawnEntity(8, 61, 2, 5, 0);
                myCanvas.spawnEntity(8, 70, 3, 5, 0);
                myCanvas.spawnEntity(8, 77, 2, 5, 0);

                myCanvas.spawnEntity(14, 1, 5, 5, 0);
                myCanvas.spawnEntity(14, 5, 4, 5, 0);

                // Type-7 spawns: the first six lie at x 10 to 14 with y from 0 to 9, near the two
                // fillWall calls at x 10 with third value 3.
                myCanvas.spawnEntity(7, 10, 4, 5, 0);
                myCanvas.spawnEntity(7, 11, 5, 5, 0);
                myCanvas.spawnEntity(7, 12, 4, 5, 0);
                myCanvas.spawnEntity(7, 12, 5, 5, 0);
                myCanvas.spawnEntity(7, 14, 0, 5, 0);
                myCanvas.spawnEntity(7, 12, 9, 5, 0);
                myCanvas.spawnEntity(7, 40, 5, 5, 0);
                myCanvas.spawnEntity(7, 42, 4, 5, 0);
                myCanvas.spawnEntity(7, 52, 6, 5, 0);
                myCanvas.spawnEntity(7, 53, 7, 5, 0);

                // Type-8 spawns with fifth argument 1 in three groups, x 23 to 28, 63 to 77 and
                // 105 to 117, each at y 7 or 8.
                myCanvas.spawnEntity(8, 23, 7, 5, 1);
                myCanvas.spawnEntity(8, 26, 8, 5, 1);
                myCanvas.spawnEntity(8, 28, 7, 5, 1);

                myCanvas.spawnEntity(8, 63, 8, 5, 1);
                myCanvas.spawnEntity(8, 67, 7, 5, 1);
                myCanvas.spawnEntity(8, 74, 7, 5, 1);
                myCanvas.spawnEntity(8, 77, 8, 5, 1);

                myCanvas.spawnEntity(8, 105, 8, 5, 1);
                myCanvas.spawnEntity(8, 108, 7, 5, 1);
                myCanvas.spawnEntity(8, 117, 8, 5, 1);

                // x rises by 1 and y falls by 1 each step, from (18, 7) to (23, 2).
                myCanvas.spawnEntity(14, 18, 7, 5, 1);
                myCanvas.spawnEntity(14, 19, 6, 5, 1);
                myCanvas.spawnEntity(14, 20, 5, 5, 1);
                myCanvas.spawnEntity(14, 21, 4, 5, 1);
                myCanvas.spawnEntity(14, 22, 3, 5, 1);
                myCanvas.spawnEntity(14, 23, 2, 5, 1);

                // This run falls in y from (86, 7) to (90, 3) with fifth argument 1. The next run
                // rises from (86, 3) to (90, 7) with fifth argument 2. Both pass through (88, 5),
                // so two type-14 spawns share that position, one for each fifth value.
                myCanvas.spawnEntity(14, 86, 7, 5, 1);
                myCanvas.spawnEntity(14, 87, 6, 5, 1);
                myCanvas.spawnEntity(14, 88, 5, 5, 1);
                myCanvas.spawnEntity(14, 89, 4, 5, 1);
                myCanvas.spawnEntity(14, 90, 3, 5, 1);

                myCanvas.spawnEntity(14, 86, 3, 5, 2);
                myCanvas.spawnEntity(14, 87, 4, 5, 2);
                myCanvas.spawnEntity(14, 88, 5, 5, 2);
                myCanvas.spawnEntity(14, 89, 6, 5, 2);
                myCanvas.spawnEntity(14, 90, 7, 5, 2);

                myCanvas.spawnEntity(6, 25, 3, 10, 3);
                myCanvas.spawnEntity(6, 29, 5, 10, 3);

                myCanvas.spawnEntity(4, 32, 3, 5, 1);
                myCanvas.spawnEntity(4, 33, 6, 5, 1);
                myCanvas.spawnEntity(4, 35, 4, 5, 1);
                myCanvas.spawnEntity(4, 37, 7, 5, 1);

                myCanvas.spawnEntity(4, 60, 9, 5, 2);
                myCanvas.spawnEntity(4, 60, 10, 5, 2);
                myCanvas.spawnEntity(4, 60, 11, 5, 2);
                myCanvas.spawnEntity(4, 60, 12, 5, 2);

                myCanvas.spawnEntity(4, 83, 0, 5, 2);
                myCanvas.spawnEntity(4, 83, -1, 5, 2);
                myCanvas.spawnEntity(4, 83, -2, 5, 2);
                myCanvas.spawnEntity(4, 83, -3, 5, 2);

                myCanvas.spawnEntity(6, 66, 4, 10, 6);
                // Four type-6 spawns with 5 and 0 between x 100 and 104, after this room's single
                // 10-and-6 spawn.
                myCanvas.spawnEntity(6, 102, 1, 5, 0);
                myCanvas.spawnEntity(6, 104, 2, 5, 0);
                myCanvas.spawnEntity(6, 100, 9, 5, 0);
                myCanvas.spawnEntity(6, 101, 8, 5, 0);

                // Two type-13 spawns at x 110 and 118.
                myCanvas.spawnEntity(13, 110, 4, 5, 0);
                myCanvas.spawnEntity(13, 118, 5, 5, 0);

                // Two type-12 spawns, both with fifth argument 1.
                myCanvas.spawnEntity(12, 11, 2, 7, 1);
                myCanvas.spawnEntity(12, 99, 4, 7, 1);

                break;
            // Room 13 interleaves fillWall and fillCells blocks at the same x. All its type-4
            // stacks use fifth argument 3, and its one grid.selected test adds a single type-13
            // spawn.
            case 13:
                grid.fillWall(0, 0, 6, 1);
                grid.fillWall(6, 0, 6, 2);
                grid.fillWall(6, 4, 6, 2);
                grid.fillWall(6, 8, 6, 2);
                grid.fillWall(0, 9, 6, 1);
                grid.fillWall(12, 0, 17, 1);
                grid.fillWall(12, 9, 4, 1);
                grid.fillWall(19, 9, 9, 1);
                grid.fillWall(38, 0, 6, 1);
                grid.fillWall(44, 0, 6, 2);
                grid.fillWall(38, 9, 6, 1);
                grid.fillWall(44, 8, 6, 2);
                grid.fillWall(50, 0, 11, 1);
                grid.fillWall(50, 9, 11, 1);
                grid.fillWall(52, 4, 12, 2);
                grid.fillWall(61, 0, 11, 2);
                grid.fillWall(61, 8, 11, 2);
                grid.fillWall(80, 6, 5, 4);
                grid.fillWall(88, 0, 4, 1);
                grid.fillWall(88, 4, 4, 6);
                grid.fillWall(100, 0, 4, 6);
                grid.fillWall(100, 9, 4, 1);

                // Both calls alternate with the three fillWall calls at x 6. Walls sit at y 0, 4
                // and 8 with fourth value 2, and cells at y 2 and 6. Each start is the previous
                // start plus 2.
                grid.fillCells(6, 2, 6, 2, 3);
                grid.fillCells(6, 6, 6, 2, 3);
                grid.fillCells(65, 1, 4, 6, 3);
                // (88, 1, 4, 3, 3) starts at y 1 = 0 + 1 after fillWall(88, 0, 4, 1) and ends at 1
                // + 3 = 4, the y of fillWall(88, 4, 4, 6). (100, 6, 4, 3, 3) fits the same way
                // between fillWall(100, 0, 4, 6) and fillWall(100, 9, 4, 1): 6 + 3 = 9.
                grid.fillCells(88, 1, 4, 3, 3);
                grid.fillCells(100, 6, 4, 3, 3);

                // Three stacks of four type-4 spawns with fifth argument 3, running y 9 to 12 at x
                // 18, 34 and 77.
                myCanvas.spawnEntity(4, 18, 9, 5, 3);
                myCanvas.spawnEntity(4, 18, 10, 5, 3);
                myCanvas.spawnEntity(4, 18, 11, 5, 3);
                myCanvas.spawnEntity(4, 18, 12, 5, 3);

                myCanvas.spawnEntity(4, 34, 9, 5, 3);
                myCanvas.spawnEntity(4, 34, 10, 5, 3);
                myCanvas.spawnEntity(4, 34, 11, 5, 3);
                myCanvas.spawnEntity(4, 34, 12, 5, 3);

                myCanvas.spawnEntity(4, 77, 9, 5, 3);
                myCanvas.spawnEntity(4, 77, 10, 5, 3);
                myCanvas.spawnEntity(4, 77, 11, 5, 3);
                myCanvas.spawnEntity(4, 77, 12, 5, 3);

                myCanvas.spawnEntity(4, 36, 0, 5, 3);
                myCanvas.spawnEntity(4, 36, -1, 5, 3);
                myCanvas.spawnEntity(4, 36, -2, 5, 3);
                myCanvas.spawnEntity(4, 36, -3, 5, 3);

                // This stack moves one x per step, from (74, 0) to (77, -3). Every other stack in
                // this method keeps a single x.
                myCanvas.spawnEntity(4, 74, 0, 5, 3);
                myCanvas.spawnEntity(4, 75, -1, 5, 3);
                myCanvas.spawnEntity(4, 76, -2, 5, 3);
                myCanvas.spawnEntity(4, 77, -3, 5, 3);

                myCanvas.spawnEntity(4, 16, 5, 5, 1);
                myCanvas.spawnEntity(4, 18, 3, 5, 1);
                myCanvas.spawnEntity(4, 23, 4, 5, 1);
                myCanvas.spawnEntity(4, 24, 5, 5, 1);

                myCanvas.spawnEntity(13, 20, 6, 5, 0);

                // Only when grid.selected is exactly 2. Otherwise room 13 has three type-13 spawns
                // instead of four.
                if (grid.selected == 2) {
                    myCanvas.spawnEntity(13, 26, 2, 5, 0);
                }
                myCanvas.spawnEntity(13, 58, 2, 5, 0);
                myCanvas.spawnEntity(13, 58, 7, 5, 0);

                // Six type-6 spawns at x 30, y 2 to 7, just left of the stacks at x 34 and 36.
                fillWallColumn(30);
                myCanvas.spawnEntity(6, 34, 3, 10, 3);
                myCanvas.spawnEntity(6, 37, 7, 10, 3);

                myCanvas.spawnEntity(5, 25, 8, 5, 0);

                myCanvas.spawnEntity(6, 42, 2, 10, 2);
                myCanvas.spawnEntity(6, 42, 6, 10, 2);
                myCanvas.spawnEntity(6, 46, 4, 10, 6);
                myCanvas.spawnEntity(16, 55, 3, 10, 0);
                myCanvas.spawnEntity(16, 54, 8, 10, 0);
                // Runs at x 76 to 79, y 4, and x 80 to 83, y 2, meet end to end (76 + 4 = 80).
                // Both use palette 2.
                drawTileColumn(10, 76, 4, 2);
                drawTileColumn(10, 80, 2, 2);
                // 12 copies (10 * 10 >> 3) of entity 7 from column 110 over 10 columns.
                drawWallRow(110, 10);
                break;
            // Room 14 writes the grid only through fillWall. It uses no random helper and has no
            // grid.selected test.
            case 14:
                // Seven calls at y 0 follow on one from another: 8 + 7 = 15, 15 + 7 = 22, 22 + 2 =
                // 24, 24 + 5 = 29, 29 + 10 = 39, 39 + 4 = 43, and 43 + 3 = 46. Together they cover
                // x 8 to 45.
                grid.fillWall(8, 0, 7, 1);
                grid.fillWall(15, 0, 7, 2);
                grid.fillWall(22, 0, 2, 3);
                grid.fillWall(24, 0, 5, 4);
                grid.fillWall(29, 0, 10, 3);
                grid.fillWall(39, 0, 4, 4);
                grid.fillWall(43, 0, 3, 3);
                // Eight calls follow on from x 6 to 45 (6 + 11 = 17, 17 + 6 = 23, and so on, up to
                // 42 + 4 = 46). In every one, y plus the fourth value is 10, for example 9 + 1, 8
                // + 2 and 7 + 3.
                grid.fillWall(6, 9, 11, 1);
                grid.fillWall(17, 8, 6, 2);
                grid.fillWall(23, 9, 6, 1);
                grid.fillWall(29, 8, 3, 2);
                grid.fillWall(32, 7, 3, 3);
                grid.fillWall(35, 8, 4, 2);
                grid.fillWall(39, 9, 3, 1);
                grid.fillWall(42, 8, 4, 2);
                grid.fillWall(51, 4, 5, 3);
                grid.fillWall(60, 0, 17, 1);
                grid.fillWall(62, 0, 14, 2);
                grid.fillWall(59, 9, 16, 1);
                grid.fillWall(63, 8, 10, 2);
                grid.fillWall(88, 0, 5, 2);
                grid.fillWall(88, 7, 5, 3);
                grid.fillWall(97, 0, 5, 2);
                grid.fillWall(97, 7, 5, 3);
                grid.fillWall(105, 0, 15, 1);
                grid.fillWall(107, 1, 3, 1);
                grid.fillWall(110, 0, 4, 4);
                grid.fillWall(114, 1, 5, 1);
                grid.fillWall(106, 9, 14, 1);
                grid.fillWall(110, 8, 9, 2);
                grid.fillWall(113, 7, 4, 3);

                // Three type-14 spawns with 10 and 3 at x 1, 4 and 7, the same form rooms 15 and
                // 16 use.
                myCanvas.spawnEntity(14, 1, 2, 10, 3);
                myCanvas.spawnEntity(14, 4, 5, 10, 3);
                myCanvas.spawnEntity(14, 7, 4, 10, 3);

                drawTileColumn(4, 12, 6, 1);
                drawTileColumn(4, 16, 3, 1);

                drawTileColumn(4, 104, 4, 1);
                drawTileColumn(4, 100, 6, 1);

                myCanvas.spawnEntity(16, 21, 7, 10, 0);

                myCanvas.spawnEntity(8, 25, 4, 5, 0);
                myCanvas.spawnEntity(8, 31, 3, 5, 0);
                myCanvas.spawnEntity(8, 41, 4, 5, 0);

                myCanvas.spawnEntity(8, 26, 8, 5, 1);
                myCanvas.spawnEntity(8, 30, 7, 5, 1);
                myCanvas.spawnEntity(8, 33, 6, 5, 1);
                myCanvas.spawnEntity(8, 37, 7, 5, 1);
                myCanvas.spawnEntity(8, 40, 8, 5, 1);
                myCanvas.spawnEntity(8, 44, 7, 5, 1);

                myCanvas.spawnEntity(8, 108, 8, 5, 1);
                myCanvas.spawnEntity(8, 111, 7, 5, 1);
                myCanvas.spawnEntity(8, 115, 6, 5, 1);
                myCanvas.spawnEntity(8, 117, 7, 5, 1);

                myCanvas.spawnEntity(6, 19, 5, 10, 3);
                myCanvas.spawnEntity(6, 25, 6, 10, 3);
                myCanvas.spawnEntity(6, 34, 4, 10, 3);
                myCanvas.spawnEntity(6, 42, 6, 10, 3);

                myCanvas.spawnEntity(6, 82, 3, 10, 3);
                myCanvas.spawnEntity(6, 84, 4, 10, 3);

                // Ten type-14 spawns, one per x from 63 to 72, with y 7, 7, 6, 6, 5, 5, 4, 4, 3,
                // 3. y falls by 1 every two columns.
                myCanvas.spawnEntity(14, 63, 7, 5, 1);
                myCanvas.spawnEntity(14, 64, 7, 5, 1);
                myCanvas.spawnEntity(14, 65, 6, 5, 1);
                myCanvas.spawnEntity(14, 66, 6, 5, 1);
                myCanvas.spawnEntity(14, 67, 5, 5, 1);
                myCanvas.spawnEntity(14, 68, 5, 5, 1);
                myCanvas.spawnEntity(14, 69, 4, 5, 1);
                myCanvas.spawnEntity(14, 70, 4, 5, 1);
                myCanvas.spawnEntity(14, 71, 3, 5, 1);
                myCanvas.spawnEntity(14, 72, 3, 5, 1);

                // Two stacks with fifth argument 3: x 51 runs y 0 to -3 and x 49 runs 9 to 12.
                myCanvas.spawnEntity(4, 51, 0, 5, 3);
                myCanvas.spawnEntity(4, 51, -1, 5, 3);
                myCanvas.spawnEntity(4, 51, -2, 5, 3);
                myCanvas.spawnEntity(4, 51, -3, 5, 3);

                myCanvas.spawnEntity(4, 49, 9, 5, 3);
                myCanvas.spawnEntity(4, 49, 10, 5, 3);
                myCanvas.spawnEntity(4, 49, 11, 5, 3);
                myCanvas.spawnEntity(4, 49, 12, 5, 3);

                // Type-7 clusters at x 52 to 55, top and bottom, and at x 112 to 114.
                myCanvas.spawnEntity(7, 53, 1, 5, 0);
                myCanvas.spawnEntity(7, 54, 0, 5, 0);
                myCanvas.spawnEntity(7, 54, 3, 5, 0);
                myCanvas.spawnEntity(7, 55, 2, 5, 0);

                myCanvas.spawnEntity(7, 52, 7, 5, 0);
                myCanvas.spawnEntity(7, 53, 9, 5, 0);
                myCanvas.spawnEntity(7, 54, 8, 5, 0);

                myCanvas.spawnEntity(7, 112, 4, 5, 0);
                myCanvas.spawnEntity(7, 114, 5, 5, 0);
                myCanvas.spawnEntity(7, 113, 6, 5, 0);

                myCanvas.spawnEntity(6, 76, 4, 10, 6);

                myCanvas.spawnEntity(13, 90, 4, 5, 0);
                myCanvas.spawnEntity(13, 99, 5, 5, 0);

                // Three type-6 spawns with 5 and 0 at x 93 to 96 end room 14.
                myCanvas.spawnEntity(6, 93, 5, 5, 0);
                myCanvas.spawnEntity(6, 94, 3, 5, 0);
                myCanvas.spawnEntity(6, 96, 6, 5, 0);
                break;
            // Room 15 mixes fillWall with two fillCells blocks. It has stacks of four type-4
            // spawns with fifth argument 3 and no random or grid.selected-dependent spawns.
            case 15:
                grid.fillWall(1, 0, 8, 1);
                grid.fillWall(0, 9, 8, 1);
                grid.fillWall(11, 0, 5, 4);
                grid.fillWall(11, 8, 5, 2);
                grid.fillWall(30, 0, 5, 2);
                grid.fillWall(30, 5, 5, 5);
                grid.fillWall(37, 0, 19, 1);
                grid.fillWall(41, 1, 12, 1);
                grid.fillWall(38, 9, 18, 1);
                grid.fillWall(41, 8, 12, 1);
                // From x 59 the calls follow on: 59 + 5 = 64, 64 + 3 = 67, 67 + 4 = 71, 71 + 3 =
                // 74, 74 + 3 = 77. In each, y plus the fourth value is 10, for example 8 + 2, 6 +
                // 4 and 4 + 6.
                grid.fillWall(59, 8, 5, 2);
                grid.fillWall(64, 6, 3, 4);
                grid.fillWall(67, 4, 4, 6);
                grid.fillWall(71, 6, 3, 4);
                grid.fillWall(74, 5, 3, 5);
                grid.fillWall(77, 6, 1, 4);
                grid.fillWall(80, 0, 20, 1);
                grid.fillWall(82, 1, 15, 3);
                grid.fillWall(86, 4, 3, 2);
                grid.fillWall(89, 4, 4, 3);
                grid.fillWall(103, 0, 15, 1);
                grid.fillWall(106, 1, 5, 1);
                grid.fillWall(114, 1, 3, 1);
                grid.fillWall(101, 9, 19, 1);
                grid.fillWall(104, 8, 9, 2);
                grid.fillWall(116, 8, 3, 2);

                // fillCells(11, 4, 5, 4, 3) shares x 11 and third value 5 with fillWall(11, 0, 5,
                // 4) and fillWall(11, 8, 5, 2). It starts at y 4 = 0 + 4 and ends at 4 + 4 = 8.
                grid.fillCells(11, 4, 5, 4, 3);
                grid.fillCells(30, 2, 5, 4, 3);

                // Three type-14 spawns with 10 and 3 near the left end, then a diagonal from (20,
                // 7) to (24, 3) with fifth argument 1.
                myCanvas.spawnEntity(14, 0, 2, 10, 3);
                myCanvas.spawnEntity(14, 2, 7, 10, 3);
                myCanvas.spawnEntity(14, 4, 4, 10, 3);

                myCanvas.spawnEntity(14, 20, 7, 5, 1);
                myCanvas.spawnEntity(14, 21, 6, 5, 1);
                myCanvas.spawnEntity(14, 22, 5, 5, 1);
                myCanvas.spawnEntity(14, 23, 4, 5, 1);
                myCanvas.spawnEntity(14, 24, 3, 5, 1);

                myCanvas.spawnEntity(6, 42, 2, 10, 2);
                myCanvas.spawnEntity(6, 44, 5, 10, 2);

                myCanvas.spawnEntity(6, 103, 3, 5, 1);
                myCanvas.spawnEntity(6, 105, 5, 5, 1);

                myCanvas.spawnEntity(8, 50, 7, 5, 1);
                myCanvas.spawnEntity(8, 51, 7, 5, 1);
                myCanvas.spawnEntity(8, 54, 8, 5, 1);
                myCanvas.spawnEntity(8, 65, 5, 5, 1);
                myCanvas.spawnEntity(8, 68, 3, 5, 1);
                myCanvas.spawnEntity(8, 75, 4, 5, 1);
                myCanvas.spawnEntity(8, 108, 7, 5, 1);
                myCanvas.spawnEntity(8, 114, 8, 5, 1);

                myCanvas.spawnEntity(8, 83, 4, 5, 0);
                myCanvas.spawnEntity(8, 88, 6, 5, 0);
                myCanvas.spawnEntity(8, 94, 4, 5, 0);
                myCanvas.spawnEntity(8, 98, 1, 5, 0);
                myCanvas.spawnEntity(8, 115, 2, 5, 0);

                myCanvas.spawnEntity(7, 51, 4, 5, 0);
                myCanvas.spawnEntity(7, 52, 3, 5, 0);
                myCanvas.spawnEntity(7, 53, 5, 5, 0);
                myCanvas.spawnEntity(7, 54, 6, 5, 0);
                myCanvas.spawnEntity(7, 55, 4, 5, 0);

                myCanvas.spawnEntity(4, 60, 5, 5, 4);
                myCanvas.spawnEntity(4, 63, 2, 5, 4);

                myCanvas.spawnEntity(4, 58, 10, 5, 3);
                myCanvas.spawnEntity(4, 58, 11, 5, 3);
                myCanvas.spawnEntity(4, 58, 12, 5, 3);
                myCanvas.spawnEntity(4, 58, 12, 5, 3);

                // Stacks at x 67 and 112 run y -1 to -4, both with fifth argument 3.
                myCanvas.spawnEntity(4, 67, -1, 5, 3);
                myCanvas.spawnEntity(4, 67, -2, 5, 3);
                myCanvas.spawnEntity(4, 67, -3, 5, 3);
                myCanvas.spawnEntity(4, 67, -4, 5, 3);

                myCanvas.spawnEntity(4, 107, 10, 5, 3);
                myCanvas.spawnEntity(4, 107, 11, 5, 3);
                myCanvas.spawnEntity(4, 107, 12, 5, 3);
                myCanvas.spawnEntity(4, 107, 12, 5, 3);

                myCanvas.spawnEntity(4, 112, -1, 5, 3);
                myCanvas.spawnEntity(4, 112, -2, 5, 3);
                myCanvas.spawnEntity(4, 112, -3, 5, 3);
                myCanvas.spawnEntity(4, 112, -4, 5, 3);

                // Four type-6 spawns with 10 and 3 between x 90 and 103, then this room's single
                // 10-and-6 spawn at x 110.
                myCanvas.spawnEntity(6, 90, 7, 10, 3);
                myCanvas.spawnEntity(6, 93, 9, 10, 3);
                myCanvas.spawnEntity(6, 98, 8, 10, 3);
                myCanvas.spawnEntity(6, 103, 7, 10, 3);
                myCanvas.spawnEntity(6, 110, 4, 10, 6);
                // Three type-14 spawns with 5 and 0 close the room. They are written out of x
                // order (45, 72, 10), and spawns happen in call order.
                myCanvas.spawnEntity(14, 45, 4, 5, 0);
                myCanvas.spawnEntity(14, 72, 2, 5, 0);
                myCanvas.spawnEntity(14, 10, 2, 5, 0);

                break;
            // Room 16 uses two diagonal runs of type-14 spawns at its left end and single-step
            // fillWall calls near x 98 to 106. It has no random helper and no grid.selected test.
            case 16:
                grid.fillWall(0, 0, 10, 1);
                grid.fillWall(0, 9, 21, 1);
                grid.fillWall(6, 6, 4, 4);
                grid.fillWall(10, 7, 7, 3);
                grid.fillWall(28, 0, 4, 2);
                grid.fillWall(28, 4, 4, 4);
                grid.fillWall(28, 9, 4, 1);
                grid.fillWall(38, 0, 18, 1);
                grid.fillWall(47, 0, 5, 2);
                grid.fillWall(37, 9, 4, 1);
                grid.fillWall(41, 7, 3, 3);
                grid.fillWall(44, 5, 3, 5);
                grid.fillWall(47, 7, 5, 3);
                grid.fillWall(52, 6, 3, 4);
                grid.fillWall(55, 7, 2, 3);
                grid.fillWall(61, 0, 11, 1);
                grid.fillWall(62, 1, 9, 2);
                grid.fillWall(61, 9, 10, 1);
                grid.fillWall(64, 8, 5, 2);
                grid.fillWall(74, 9, 7, 1);
                grid.fillWall(77, 0, 6, 1);
                grid.fillWall(84, 8, 4, 2);
                grid.fillWall(86, 0, 4, 3);
                grid.fillWall(90, 7, 5, 3);
                grid.fillWall(95, 8, 5, 2);
                grid.fillWall(100, 9, 5, 1);
                // Four fillWall calls with third and fourth values 1 and 1, at (98, 4), (102, 5),
                // (105, 2) and (106, 7).
                grid.fillWall(98, 4, 1, 1);
                grid.fillWall(102, 5, 1, 1);
                grid.fillWall(105, 2, 1, 1);
                grid.fillWall(106, 7, 1, 1);
                grid.fillWall(109, 0, 11, 1);
                grid.fillWall(112, 1, 6, 1);
                grid.fillWall(110, 9, 10, 1);

                // (28, 2, 4, 2, 3) starts at y 2 = 0 + 2 after fillWall(28, 0, 4, 2) and ends at 2
                // + 2 = 4, the y of fillWall(28, 4, 4, 4). (28, 7, 4, 2, 3) ends at 7 + 2 = 9, the
                // y of fillWall(28, 9, 4, 1).
                grid.fillCells(28, 2, 4, 2, 3);
                grid.fillCells(28, 7, 4, 2, 3);

                // Two diagonals over x 0 to 5. This one falls from y 7 to 2 with fifth argument 1,
                // and the next rises from 2 to 7 with fifth argument 2. They cross between x 2 and
                // 3 without sharing a position, unlike the pair in room 12.
                myCanvas.spawnEntity(14, 0, 7, 5, 1);
                myCanvas.spawnEntity(14, 1, 6, 5, 1);
                myCanvas.spawnEntity(14, 2, 5, 5, 1);
                myCanvas.spawnEntity(14, 3, 4, 5, 1);
                myCanvas.spawnEntity(14, 4, 3, 5, 1);
                myCanvas.spawnEntity(14, 5, 2, 5, 1);

                myCanvas.spawnEntity(14, 0, 2, 5, 2);
                myCanvas.spawnEntity(14, 1, 3, 5, 2);
                myCanvas.spawnEntity(14, 2, 4, 5, 2);
                myCanvas.spawnEntity(14, 3, 5, 5, 2);
                myCanvas.spawnEntity(14, 4, 6, 5, 2);
                myCanvas.spawnEntity(14, 5, 7, 5, 2);

                myCanvas.spawnEntity(14, 12, 3, 10, 3);
                myCanvas.spawnEntity(14, 18, 1, 10, 3);
                myCanvas.spawnEntity(14, 88, 5, 10, 3);
                myCanvas.spawnEntity(14, 95, 3, 10, 3);

                myCanvas.spawnEntity(4, 20, 5, 5, 1);
                myCanvas.spawnEntity(4, 23, 2, 5, 1);
                myCanvas.spawnEntity(4, 25, 4, 5, 1);
                myCanvas.spawnEntity(4, 24, 6, 5, 1);

                myCanvas.spawnEntity(6, 38, 3, 10, 3);
                myCanvas.spawnEntity(6, 38, 7, 10, 3);
                // Three single type-4 spawns with fifth argument 4 at x 37, 43 and 50.
                myCanvas.spawnEntity(4, 37, 4, 5, 4);
                myCanvas.spawnEntity(4, 43, 2, 5, 4);
                myCanvas.spawnEntity(4, 50, 4, 5, 4);

                myCanvas.spawnEntity(8, 39, 1, 5, 0);
                myCanvas.spawnEntity(8, 49, 2, 5, 0);

                myCanvas.spawnEntity(8, 42, 6, 5, 1);
                myCanvas.spawnEntity(8, 45, 4, 5, 1);
                myCanvas.spawnEntity(8, 49, 6, 5, 1);
                myCanvas.spawnEntity(8, 53, 5, 5, 1);
                myCanvas.spawnEntity(8, 98, 3, 5, 1);
                myCanvas.spawnEntity(8, 102, 4, 5, 1);
                myCanvas.spawnEntity(8, 105, 1, 5, 1);
                myCanvas.spawnEntity(8, 106, 6, 5, 1);

                myCanvas.spawnEntity(13, 55, 2, 5, 0);
                myCanvas.spawnEntity(13, 62, 5, 5, 0);
                myCanvas.spawnEntity(13, 69, 4, 5, 0);

                myCanvas.spawnEntity(4, 59, -1, 5, 2);
                myCanvas.spawnEntity(4, 59, -2, 5, 2);
                myCanvas.spawnEntity(4, 59, -3, 5, 2);
                myCanvas.spawnEntity(4, 59, -4, 5, 2);

                // The stack at x 85, y -1 to -4, has fifth values 3, 3, 2, 3. The one at x 83, y
                // 10 to 13, has 2, 3, 2, 3.
                myCanvas.spawnEntity(4, 85, -1, 5, 3);
                myCanvas.spawnEntity(4, 85, -2, 5, 3);
                myCanvas.spawnEntity(4, 85, -3, 5, 2);
                myCanvas.spawnEntity(4, 85, -4, 5, 3);

                myCanvas.spawnEntity(4, 83, 10, 5, 2);
                myCanvas.spawnEntity(4, 83, 11, 5, 3);
                myCanvas.spawnEntity(4, 83, 12, 5, 2);
                myCanvas.spawnEntity(4, 83, 13, 5, 3);

                myCanvas.spawnEntity(16, 67, 7, 10, 0);
                // Six type-6 spawns at x 82, y 2 to 7, placed after the type-16 spawn at (67, 7).
                fillWallColumn(82);

                myCanvas.spawnEntity(6, 73, 6, 5, 0);
                myCanvas.spawnEntity(6, 75, 7, 5, 0);
                myCanvas.spawnEntity(6, 76, 3, 5, 0);
                myCanvas.spawnEntity(6, 76, 5, 5, 0);
                myCanvas.spawnEntity(5, 97, 7, 5, 0);
                myCanvas.spawnEntity(5, 103, 8, 5, 0);

                myCanvas.spawnEntity(6, 110, 2, 10, 2);
                myCanvas.spawnEntity(6, 114, 5, 10, 2);
                myCanvas.spawnEntity(6, 118, 7, 10, 2);
                break;
            // Room 17 is the only case that calls grid.clearCenter, and its single spawn is type
            // 18.
            case 17:
                grid.fillWall(0, 0, 13, 1);
                grid.fillWall(1, 0, 4, 3);
                grid.fillWall(0, 9, 13, 1);
                grid.fillWall(1, 6, 4, 4);
                grid.fillWall(12, 0, 15, 1);
                grid.fillWall(16, 1, 4, 1);
                grid.fillWall(18, 2, 2, 1);
                grid.fillWall(16, 8, 4, 2);
                grid.fillWall(12, 9, 4, 1);
                // A fourth value of 10 here is the largest any fillWall call in this method
                // passes.
                grid.fillWall(20, 0, 7, 10);

                // Runs after every fillWall call of this room and before fillCells. Whatever
                // clearCenter changes, it changes after the walls above and before the cells
                // below. Moving it would change which of those writes it follows.
                grid.clearCenter();

                // Lines up with fillWall(1, 0, 4, 3) and fillWall(1, 6, 4, 4): same x and third
                // value, with y 3 = 0 + 3 and 3 + 3 = 6.
                grid.fillCells(1, 3, 4, 3, 3);

                // Passes 228 and 38 as its position and 12 as its fourth argument. Every other
                // spawn in this method has an x of at most 119 and a y between -4 and 13.
                myCanvas.spawnEntity(18, 228, 38, 12, 0);
                break;
        }
        // Runs after every case, and for unmatched room numbers too. It therefore sees all the
        // fillWall, setCell and fillCells writes made above; calling it earlier would leave later
        // writes out of what it sees.
        grid.addBridges();
    }
}
