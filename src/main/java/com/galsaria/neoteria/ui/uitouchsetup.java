/*
 * Runs one frame of the touch-controls editor. A BACK label returns to the settings screen. Left
 * and right arrows page uicore.menuSelectedItem through three layouts, and each layout draws its
 * draggable buttons. Below them are sliders for touch sensitivity and the two speeds. Each render
 * method records the button's position, passes the button to handleDragging, and draws it. The
 * private static fields track which button is being carried across frames. Button IDs index
 * activePlayer.stickX and stickY: 0 is left, 1 right, 2 A, 3 X and 4 gas. A button shared by
 * several layouts therefore has one position in all of them.
 */
package com.galsaria.neoteria.ui;

import com.galsaria.controller.GameInput;
import com.galsaria.neoteria.Globals;
import com.galsaria.neoteria.Player;
import com.galsaria.neoteria.myCanvas;
import com.galsaria.utils.GUI;
import com.galsaria.utils.GUIListener;
import com.galsaria.utils.Render;

public class uitouchsetup {
	/**
	 * The offset from the button's origin to the point where it was grabbed, kept so the button
	 * does not jump to the finger.
	 */
	private static int buttonXOffset;
	private static int buttonYOffset;
	/**
	 * The ID of the button being carried, or -1 when none is. Only one button can be carried at a
	 * time.
	 */
	private static int buttonSelected=-1;
    
	public static int slideValue;
	
	public static final void tickTouchsetup() {
    		int ty=64;
    		int tx=16;
    		
    		GUI.renderText("drag and drop the buttons", 0, GUI.textCenter , ty, 200, 0, 2);
    		
    		ty=16;
    		tx=16;
    		GUI.renderText("BACK", 0, tx , ty, 200, 0, 2);
    		// A release inside x tx..tx+32, y 7..34 leaves for the settings screen and skips the
    		// rest of the frame.
    		if ((GameInput.touchReleased) && (GameInput.touchX>=tx && GameInput.touchX<=tx+32) && (GameInput.touchY>=7 && GameInput.touchY<=34)) {
       		GameInput.touchReleased=false;
       		myCanvas.GameState=myCanvas.INSETTINGS;
    		} else {
    			ty=Render.height>>1;
    			switch (uicore.menuSelectedItem) {
					  case 0: {
						  GUI.renderText("platform controls", 0, GUI.textCenter , ty, 200, 0, 2);
						  handlePlatformSettings();
						  break;
					  }
					  case 1: {
						  GUI.renderText("running controls", 0, GUI.textCenter , ty, 200, 0, 2);
						  handleRunningSettings();
						  break;
					  }
					  case 2: {
						  GUI.renderText("driving controls", 0, GUI.textCenter , ty, 200, 0, 2);
						  handleDrivingSettings();
						  break;
					  }
					}
    			// The arrows appear only where another page exists, which keeps menuSelectedItem
    			// within 0..2. Each arrow reacts to a release within 16 px of its position.
    			if (uicore.menuSelectedItem>0) {
    				tx=(Render.width>>1)-80;
    				Render.dest.set(tx, ty, (tx+6), ty+10);
    				Render.src.set(346,152,352,162);
    				Render.drawBitmap(GUI.guiImage, false);
    				if (GameInput.touchReleased && (GameInput.touchX>=tx-16 && GameInput.touchX<=tx+16) && (GameInput.touchY>=ty-16 && GameInput.touchY<=ty+16)) {
    					GameInput.touchReleased=false;
    					uicore.menuSelectedItem--;
    				}
    			}
    			if (uicore.menuSelectedItem<2) {
    				tx=(Render.width>>1)+80;
    				Render.dest.set(tx, ty, (tx+6), ty+10);
    				Render.src.set(353,152,359,162);
    				Render.drawBitmap(GUI.guiImage, false);
    				if (GameInput.touchReleased && (GameInput.touchX>=tx-16 && GameInput.touchX<=tx+16) && (GameInput.touchY>=ty-16 && GameInput.touchY<=ty+16)) {
    					GameInput.touchReleased=false;
    					uicore.menuSelectedItem++;
    				}
    			}

        // and the default settings
    			tx=(Render.width>>1)-64;
    			ty=ty+18;
    			GUI.renderMenuOptionProgress("Touch sensitivity", tx, ty, myCanvas.activePlayer.touchSense, 6, new GUIListener() {
								@Override
								public void onPrevious() {
									// Sensitivity runs from 1 to 6, and onPrevious pins it at 1.
									if (myCanvas.activePlayer.touchSense>1) {
										myCanvas.activePlayer.touchSense--;
									} else {
										myCanvas.activePlayer.touchSense=1;
									}
								}
								@Override
								public void onNext() {
									if (myCanvas.activePlayer.touchSense<6) {
										myCanvas.activePlayer.touchSense++;
									}
								}
    			});

    			if (Globals.isDesktop) {ty+=12;} else {ty+=18;}
    			
    			// speeds are stored in steps of 10
    			slideValue=Player.maxXSpeed/10;
    			GUI.renderMenuOptionProgress("Horizontal speed", tx, ty, slideValue, 10, new GUIListener() {
									@Override
									public void onPrevious() {
										slideValue--;
										// Clamped to 1..10, so speeds stay between 10 and 100.
										if (slideValue<=1) {
											slideValue=1;
										}
										Player.maxXSpeed=slideValue*10;
									}
									@Override
									public void onNext() {
										slideValue++;
										if (slideValue>10) {
											slideValue=10;
										}
										Player.maxXSpeed=slideValue*10;
									}
    			});
    			
    			if (Globals.isDesktop) {ty+=12;} else {ty+=18;}
    			
    			slideValue=Player.maxYSpeed/10;
    			GUI.renderMenuOptionProgress("Vertical speed", tx, ty, slideValue, 10, new GUIListener() {
									@Override
									public void onPrevious() {
										slideValue--;
										if (slideValue<=1) {
											slideValue=1;
										}
										Player.maxYSpeed=slideValue*10;
									}
									@Override
									public void onNext() {
										slideValue++;
										if (slideValue>10) {
											slideValue=10;
										}
										Player.maxYSpeed=slideValue*10;
									}
    			});
    		}
	} /// end of tick

	//// TOUCHSETUP FUNCTIONS \\\\
	public static final void handlePlatformSettings() {
		// The platform and driving layouts share buttons 0 to 2, and the running layout uses only
		// 2 and 3.
		renderLeftButton(0);
		renderRightButton(1);
		renderAButton(2);
		renderXButton(3);
	}
	
	public static final void handleRunningSettings() {
		renderAButton(2);
		renderXButton(3);
	}
	
	public static final void handleDrivingSettings() {
		renderLeftButton(0);
		renderRightButton(1);
		renderAButton(2);
		renderGassButton(4);
	}
	
	/**
	 * The grab box starts 9 px up and left of the button's position and is 48x48, or 48x80 for
	 * button 4.
	 */
	public static final void handleDragging(int buttonID) {
		// Example: a button at (100,200) has a grab box of x 91..139 and y 191..239. A release at
		// (110,205) picks it up with offset (10,5). A touch at (150,220) then moves it to
		// (140,215).
		int fx;
		int fy;
		int wh=48;
		int hh=48;
		fx=myCanvas.activePlayer.stickX[buttonID]-9;
		fy=myCanvas.activePlayer.stickY[buttonID]-9;
		if (buttonID==4) {
			hh=80;
		}
		
		if (buttonSelected==-1) {
			// The first release inside the box picks the button up and consumes the release, so it
			// doesn't count as the drop.
			if (GameInput.touchReleased && GameInput.touchX>=fx && GameInput.touchY>=fy && GameInput.touchX<=fx+wh && GameInput.touchY<=fy+hh) {
				buttonSelected=buttonID;
				buttonXOffset=(int)(GameInput.touchX-myCanvas.activePlayer.stickX[buttonID]);
				buttonYOffset=(int)(GameInput.touchY-myCanvas.activePlayer.stickY[buttonID]);
				GameInput.touchReleased=false;
			}
		} else {
			if (buttonSelected==buttonID) {
				// While no new release is waiting, the button follows the touch point minus the
				// grab offset. The next release drops it.
				if (!GameInput.touchReleased) {
					myCanvas.activePlayer.stickX[buttonID]=(int)(GameInput.touchX-buttonXOffset);
					myCanvas.activePlayer.stickY[buttonID]=(int)(GameInput.touchY-buttonYOffset);
				} else {
					buttonSelected=-1;
				}
			}
		}
	}
	
	public static final void renderLeftButton(int buttonID) {
		int fx;
		int fy;
		// The position is read before handleDragging, so a move made this frame is drawn on the
		// next frame.
		fx=myCanvas.activePlayer.stickX[buttonID];
		fy=myCanvas.activePlayer.stickY[buttonID];
		
		// drag and drop
		handleDragging(buttonID);
		
		Render.dest.set(fx, fy, fx+30, fy+30);
		Render.src.set(315,152,345,182);
		Render.drawBitmap(GUI.guiImage, false);
		
		// A 6x10 arrow is drawn inside the 30x30 button base.
		Render.dest.set(fx+12, fy+10, (fx+12+6), fy+10+10);
		Render.src.set(346,152,352,162);
		Render.drawBitmap(GUI.guiImage, false);			
	}
	public static final void renderRightButton(int buttonID) {
		int fx;
		int fy;
		fx=myCanvas.activePlayer.stickX[buttonID];
		fy=myCanvas.activePlayer.stickY[buttonID];
		
		// drag and drop
		handleDragging(buttonID);
		
		Render.dest.set(fx, fy, fx+30, fy+30);
		Render.src.set(315,152,345,182);
		Render.drawBitmap(GUI.guiImage, false);
		
		// right arrow
		Render.dest.set(fx+12, fy+10, (fx+12+6), fy+10+10);
		// The right button uses the left arrow's source rectangle but passes true as drawBitmap's
		// second argument.
		Render.src.set(346,152,352,162);
		Render.drawBitmap(GUI.guiImage, true);
	}
	
	public static final void renderAButton(int buttonID) {
		int fx;
		int fy;
		fx=myCanvas.activePlayer.stickX[buttonID];
		fy=myCanvas.activePlayer.stickY[buttonID];
		
		// drag and drop
		handleDragging(buttonID);

		// render button A
		Render.dest.set(fx, fy, fx+30, fy+30);
		Render.src.set(339,120,369,150);
		Render.drawBitmap(GUI.guiImage, false);
	}
	public static final void renderXButton(int buttonID) {
		int fx;
		int fy;
		fx=myCanvas.activePlayer.stickX[buttonID];
		fy=myCanvas.activePlayer.stickY[buttonID];
		
		// drag and drop
		handleDragging(buttonID);
		
		// render button X
		Render.dest.set(fx, fy, fx+30, fy+30);
		Render.src.set(308,120,338,150);
		Render.drawBitmap(GUI.guiImage, false);
	}
	public static final void renderGassButton(int buttonID) {
		int fx;
		int fy;
		fx=myCanvas.activePlayer.stickX[buttonID];
		fy=myCanvas.activePlayer.stickY[buttonID];
		
		// drag and drop
		handleDragging(buttonID);
		
		// render gas button
		Render.dest.set(fx, fy, fx+30, fy+79);
		Render.src.set(370,119,400,198);
		Render.drawBitmap(GUI.guiImage, false);
	}	
	
}
