/*
 * Holds static menu state and draws a faint version label near the bottom-left corner, restoring
 * full alpha afterwards.
 */
package com.galsaria.neoteria.ui;

import com.galsaria.utils.GUI;
import com.galsaria.utils.Render;

public class uicore {
	
	static public boolean menuUserPickedIt=false;
	static public int menuAlpha;
	static public int menuMaxItems;
	static public int menuSelectedItem=0;
	static public int menuSelectedItem2=0;
	static public int menuSelectedItem3=0;
	

	static public final void renderLogo(int ticks) {
		Render.setAlpha(64);
		GUI.renderText("v2.0.5",0,8,Render.height-8,45,0,2);
		Render.setAlpha(255);		
	}
	

}
