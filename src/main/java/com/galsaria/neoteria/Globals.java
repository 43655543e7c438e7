/*
 * Keeps static state shared across the game: platform flags, a debug log in a fixed 1024-line
 * console buffer, degree-indexed cos/sin tables and a random source. initGlobals fills the trig
 * tables and builds a 60000-entry xorshift-style table from three java.util.Random values.
 * getRandom reads that table in order while getRandomSeeded is true.
 */
package com.galsaria.neoteria;

import com.badlogic.gdx.Gdx;
import com.galsaria.utils.Local;

import java.util.Random;

public class Globals
{
	public static final String gameVersion = "2.0.5";

	public static boolean DEBUGGING = true;
	public static boolean isDesktop = false;
	public static boolean isAndroid = false;
	public static boolean isIOS = false;
	public static boolean isAndroidTV = false;
	public static boolean isAndroidOnChrome = false;


	/**
	 * The message always goes into the console buffer; the platform log gets it only while
	 * DEBUGGING is set.
	 */
	public static final void debug(String m)
	{
		if (DEBUGGING)
		{
			Gdx.app.log("opdebug", m);
		}
		addLog(m);
	}

	/**
	 * Appends to the newest line, which is the last slot.
	 */
	public static final void append(String m)
	{
		consoleLog[consoleLog.length - 1] += m;
	}

	// console log
	public static String[] consoleLog = new String[1024];
	public static int consoleLogTop = consoleLog.length - 1;

	// FACING
	public static final int UP = 0;
	public static final int RIGHT = 1;
	public static final int DOWN = 2;
	public static final int LEFT = 3;

	// precalculated cos/sin per degree
	public static double[] cosTable = new double[360];
	public static double[] sinTable = new double[360];

	public static final void initGlobals()
	{
		// seed the random table with three unseeded values
		fillRandomTable(getRandomForcedUnseeded(3000), getRandomForcedUnseeded(3000), getRandomForcedUnseeded(3000));

		for (int t = 0; t < 360; t++)
		{
			cosTable[t] = Math.cos(Math.toRadians(t));
			sinTable[t] = Math.sin(Math.toRadians(t));
		}
	}

	/**
	 * d must be zero or more, because % keeps the sign and a negative index throws; 370 maps to
	 * 10.
	 */
	public static final double getCos(int d)
	{
		return cosTable[d % 360];
	}

	public static final double getSin(int d)
	{
		return sinTable[d % 360];
	}

	// GENERATE RANDOMNESS
	public static Random randomGenerator = new Random();
	static int randw = 1;

	// first a seeded random
	public static boolean getRandomSeeded = true;
	private static int[] randomTable = new int[60000];
	public static int randomNextInt;

	/**
	 * The same three seeds always produce the same table. randw is reset to 1, so it takes no part
	 * in seeding.
	 */
	public static void fillRandomTable(int randx, int randy, int randz)
	{
		int s1 = randx, s2 = randy, s3 = randz, t;
		randw = 1;

		int qx;
		for (qx = 0; qx < 60000; qx++)
		{
			t = s1 ^ (s1 << 11);
			s1 = s2;
			s2 = s3;
			s3 = randw;
			randw = (randw ^ (randw >> 19)) ^ (t ^ (t >> 8));

			randomTable[qx] = randw;
		}

		randomNextInt = 0;
	}

	public static int getRandomSeeded(int bound)
	{
		// Table values are signed, so the result lies in -(bound-1) to bound-1, and bound of 0
		// throws. The sequence repeats after 60000 draws.
		int p = (randomTable[randomNextInt] % bound);

		randomNextInt++;

		if (randomNextInt == 60000) randomNextInt = 0;

		return p;
	}

	public static int getRandom(int bound)
	{
		if (getRandomSeeded == true) return getRandomSeeded(bound);
		else return randomGenerator.nextInt(bound);
	}

	public static int getRandomForcedUnseeded(int bound)
	{
		return randomGenerator.nextInt(bound);
	}

	public static final void addLog(String m)
	{
		// Each '|'-separated piece becomes its own line, and the oldest lines drop off the front.
		String[] tokens = m.split("\\|");

		int i;
		for (i = 0; i < tokens.length; i++)
		{
			addLogLine(tokens[i]);
		}
	}

	public static final void addLogLine(String m)
	{
		int i;
		// Shifts all 1023 entries one step toward index 0, discarding index 0, so the newest line
		// always sits at the end; every call copies the whole array.
		for (i = 1; i < consoleLog.length; i++)
		{
			consoleLog[i - 1] = consoleLog[i];
		}
		consoleLog[consoleLog.length - 1] = m;
	}

	public static final String getLog(int i)
	{
		return consoleLog[i];
	}

	public static final void clearLog()
	{
		int i;
		for (i = 0; i < consoleLog.length; i++)
		{
			consoleLog[i] = "";
		}
	}

	public static final void fetchLocalization()
	{
		// The result is discarded.
		Local.get("variablename");
	}

}
