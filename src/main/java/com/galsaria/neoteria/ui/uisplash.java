package com.galsaria.neoteria.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.galsaria.utils.Render;

/**
 * Splash screen: the logo fades in over 16 ticks, stays for 16 and fades out over 16 on black.
 */
public class uisplash {
	public static boolean splashDone=false;
	private static Texture logo;

	/**
	 * Loads the logo, so it must run on the GL thread.
	 */
	public static final void initSplash() {
		logo=new Texture(Gdx.files.internal("logo.png"),true);
		splashDone=false;
	}

	/**
	 * Draws the whole splash for tick number ticks, counted from 0; splashDone is set from tick 48.
	 */
	public static final void tickSplash(int ticks) {
		int alpha;
		int tx=(Render.width>>1)-75;
		int ty=(Render.height>>1)-22;

		Render.drawPaint(255, 0, 0, 0);

		if (ticks<16) {
			alpha=ticks*16;
		} else if (ticks<32) {
			alpha=255;
		} else {
			alpha=(48-ticks)*16;
		}
		if (alpha>255) {alpha=255;} else if (alpha<0) {alpha=0;}

		Render.setAlpha(alpha);
		Render.dest.set(tx, ty, tx+149, ty+43);
		Render.src.set(0, 0, 149, 43);
		Render.drawBitmap(logo, false);
		Render.setAlpha(255);

		if (ticks>=48) {
			splashDone=true;
		}
	}
}
