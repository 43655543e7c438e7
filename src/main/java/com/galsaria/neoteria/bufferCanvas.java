/*
 * Static drawing helpers that forward to Render through its shared src and dest rectangles. The
 * trailing Object parameter is ignored.
 */
package com.galsaria.neoteria;

import com.badlogic.gdx.graphics.Texture;
import com.galsaria.utils.Rect;
import com.galsaria.utils.Render;

public class bufferCanvas {
	final public static void drawBitmap(Texture mySprite,int x, int y, Object deprecated) {
		// Draws the whole texture unscaled with its top-left corner at x,y.
		Render.dest.set(x, y, mySprite.getWidth()+x, mySprite.getHeight()+y);
		Render.src.set(0, 0,  mySprite.getWidth(),  mySprite.getHeight());
		Render.drawBitmap(mySprite, false);
	}
	
	final public static void drawBitmap(Texture mySprite, Rect src, Rect dest, Object deprecated) {
		Render.drawBitmap(mySprite, src, dest, false);
	}
	
	final public static void drawBitmapRotated(Texture mySprite, Rect src, Rect dest,int rotation) {
		// rotate around the centre of the source rectangle
		int midx=src.width>>1;
		int midy=src.height>>1;
		Render.drawBitmapRotated(mySprite, src, dest, rotation, midx, midy, false);
	}
    

}
