/*
 * Draws and drives the keyboard and gamepad binding menus once per tick, with a two-state flow
 * kept in myCanvas.GameState. In the browse state, each row is hit-tested against the cursor,
 * moved with directional input and confirmed with the action key, gamepad A or a left click.
 * Confirming a row enters a capture state, where a popup waits for the next key or button and
 * writes it into GameInput's config and the active player's settings. GUI.menuSelectedItem holds
 * the focused row across ticks and also picks the binding being captured. GUI.menuSelectedItem2
 * counts rows as they are drawn, so each row can compare its own index with the focus.
 */
package com.galsaria.neoteria.ui;

import com.badlogic.gdx.Input;
import com.galsaria.controller.GameInput;
import com.galsaria.neoteria.myCanvas;
import com.galsaria.utils.GUI;
import com.galsaria.utils.GUIListener;
import com.galsaria.utils.Render;

public class uicontrollersetup {


	
	/**
	 * Keyboard setup menu
	 */
	static public final void tickControllerSetup(int ticks) {
		int mx,my;
		int k;
		
		
		// Width of each row's clickable area; the hit test spans mx..mx+75 and my..my+10
		// inclusive.
		final int slw=75;
		
		
		Render.setAlpha(255);
		// reset item counter
		GUI.menuSelectedItem2=0;
		Render.setAlpha(myCanvas.uiAlpha);
		
		GUI.renderText("Keyboard setup",0,(((255-myCanvas.uiAlpha)>>3)+56),38,200,0,0);
		
		// Slides the menu in as it fades in: (255-uiAlpha)>>3 is 31 at alpha 0 and 0 at alpha
		// 255, so x moves from 33 to 64.
		mx=(64-((255-myCanvas.uiAlpha)>>3));
		// Rows start 48 pixels down and step 12 pixels; after row boundKeys>>1 the layout moves 96
		// pixels right to a second column, so with 11 keys rows 0–5 fill the left column and 6–10
		// the right.
		my=6*8;
		for (k=0;k<GameInput.boundKeys;k++) {
			GUI.renderMenuOptionInputSetup(mx,my,k,-1);
			
			// Hovering a row focuses it; moving the mouse off it unfocuses only in the browse
			// state, so the focused index stays usable while it picks the binding being captured.
			if (GameInput.cursorX>=mx && GameInput.cursorX<=mx+slw && GameInput.cursorY>=my && GameInput.cursorY<=my+10) {
				if (GUI.menuSelectedItem!=GUI.menuSelectedItem2) {
					// focused on a different item
					GUI.menuSelectedItem=GUI.menuSelectedItem2;
				}
			} else if ((GameInput.isMouse) && GUI.menuSelectedItem==GUI.menuSelectedItem2 && myCanvas.GameState==myCanvas.INCONTROLLERSETUPPC) {
				// unfocus
				GUI.menuSelectedItem=-1;
			}
			
			// Confirming the focused row locks whichever input fired so the same press is not
			// handled again, and sets lastKeyLocked, which the capture branch requires to be false
			// before it accepts a key; returning at once skips the remaining rows this tick.
			if (myCanvas.GameState==myCanvas.INCONTROLLERSETUPPC && GUI.menuSelectedItem==GUI.menuSelectedItem2 && ((GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA]) || (GameInput.keyboardPressed[GameInput.kbAction] && !GameInput.keyboardLocked[GameInput.kbAction]) || (GameInput.mbLeft && !GameInput.mbLeftLocked))) {
				// prepare to change setting
				if (GameInput.keyboardPressed[GameInput.kbAction]) {
					GameInput.keyboardLocked[GameInput.kbAction]=true;
				} else if (GameInput.mbLeft) {
					GameInput.mbLeftLocked=true;
				} else {
					GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA]=true;
				}
				GameInput.lastKeyLocked=true;
				myCanvas.GameState=myCanvas.INCONTROLLERSETUPPCSET;
				return;
			} else {
				// No confirm on this row, so advance the counter for the next row to compare
				// against.
				GUI.menuSelectedItem2++;

				my+=12;
				if (k==GameInput.boundKeys>>1) {
					mx+=96;
					my=6*8;
				}				
			}
			
		}
		
		// The extra row after the bindings takes index boundKeys; confirming it restores default
		// keys.
		GUI.renderMenuOptionInputSetup(mx,my,-1,-1);
		// check back selection
		if (myCanvas.GameState==myCanvas.INCONTROLLERSETUPPC) {
			// menu navigation
			if (GameInput.cursorX>=mx && GameInput.cursorX<=mx+slw && GameInput.cursorY>=my && GameInput.cursorY<=my+10) {
				if (GUI.menuSelectedItem!=GUI.menuSelectedItem2) {
					// focused on a different item
					GUI.menuSelectedItem=GUI.menuSelectedItem2;
				}
			} else if ((GameInput.isMouse) && GUI.menuSelectedItem==GUI.menuSelectedItem2) {
				// unfocus
				GUI.menuSelectedItem=-1;
			}
			
			if (GUI.menuSelectedItem==GUI.menuSelectedItem2 && ((GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA]) || (GameInput.keyboardPressed[GameInput.kbAction] &&!GameInput.keyboardLocked[GameInput.kbAction]) || (GameInput.mbLeft && !GameInput.mbLeftLocked))) {
				if (GameInput.keyboardPressed[GameInput.kbAction]) {
					GameInput.keyboardLocked[GameInput.kbAction]=true;
				} else {
					GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA]=true;
				}				
				// restore defaults!!
				for (k=0;k<=10;k++) {
					// Writes the defaults for entries 0 to 10 into both the live config and the
					// player's settings.
					myCanvas.activePlayer.keyboardSettings[k]=GameInput.keyboardConfig[k]=GameInput.keyboardConfigDefaults[k];
				}
				
			} else {
				// nothing happened keep navigating
				GUI.menuSelectedItem2++;
				
				// navigation buttons
				if (GUI.menuSelectedItem>0 && GameInput.anyUpPressed(true,true)) {
					GUI.menuSelectedItem--;
				}
				// menuSelectedItem2 was just advanced past the last row, so menuSelectedItem2-1 is
				// the highest index down can reach.
				if (GUI.menuSelectedItem<(GUI.menuSelectedItem2-1) && GameInput.anyDownPressed(true,true)) {
					GUI.menuSelectedItem++;
				}
				// Left and right jump by a column height of (boundKeys>>1)+1; with 11 keys, right
				// moves row 2 to row 8 and left moves it back.
				if (GUI.menuSelectedItem>(GameInput.boundKeys>>1) && GameInput.anyLeftPressed(true,true)) {
					GUI.menuSelectedItem-=(GameInput.boundKeys>>1)+1;
				}
				if (GUI.menuSelectedItem<=(GameInput.boundKeys>>1) && GameInput.anyRightPressed(true,true)) {
					GUI.menuSelectedItem+=(GameInput.boundKeys>>1)+1;
				}
				// The back input leaves the menu directly, saving settings the same way onCancel
				// does.
				if (GameInput.backPressed && !GameInput.backLocked) {
					// leave menu
					GameInput.backLocked=true;
					GUI.setDefaultSelected(0);
					// save settings
					myCanvas.activePlayer.saveSettings("neoteria");					
					myCanvas.GameState=myCanvas.INSETTINGS;
				}
				
				// The on-screen back button reaches the same exit through onCancel.
				GUI.renderNavigateInstructions(true,true, true, "select", "back", new GUIListener() {
					
					public void onCancel() {
						GUI.setDefaultSelected(0);
						myCanvas.activePlayer.saveSettings("neoteria");
						myCanvas.GameState=myCanvas.INSETTINGS;						
					}
				});
			}
			
			
			
		} else {
			// tell player waiting for key to assign to new input
			mx=(Render.width>>1)-79;
			my=6*8;
			// Draws a 158x48 popup panel centred horizontally, cut from guiImage starting at
			// source y 171.
			Render.dest.set(mx,my,mx+158,my+48);
			Render.src.set(0,171,158,171+48);
			Render.drawBitmap(GUI.guiImage,false);
			
			mx+=2;
			my+=18;
			
			GUI.renderText("press key for:"+GameInput.keyboardConfigNames[GUI.menuSelectedItem],0,GUI.textCenter,my,154,3,0);
			
			// Capture waits until lastKeyLocked has been cleared and lastKeyCode holds something
			// other than -1.
			if (!GameInput.lastKeyLocked && GameInput.lastKeyCode!=-1) {
				// ignore modifier keys and a few others
				if (GameInput.lastKeyCode!=Input.Keys.RIGHT_BRACKET && GameInput.lastKeyCode!=Input.Keys.SHIFT_LEFT && GameInput.lastKeyCode!=Input.Keys.SHIFT_RIGHT && GameInput.lastKeyCode!=Input.Keys.CONTROL_LEFT && GameInput.lastKeyCode!=Input.Keys.CONTROL_RIGHT && GameInput.lastKeyCode !=Input.Keys.ALT_LEFT && GameInput.lastKeyCode !=Input.Keys.ALT_RIGHT && GameInput.lastKeyCode !=Input.Keys.BACKSPACE ) {					
					// Checks the first character of the key's libGDX name: only names starting
					// with a character in 48–58 or 65–90, or with code 32, 9, 27 or 13, are
					// stored; other keys leave the popup waiting.
					k=Input.Keys.toString(GameInput.lastKeyCode).charAt(0);
					if ((k>=48 && k<=58) || (k>=65 && k<=90) || k==32 || k==9 || k==27 || k==32 || k==13) {
					    // store key
					    GameInput.keyboardConfig[GUI.menuSelectedItem]=GameInput.lastKeyCode;
					    
					    myCanvas.activePlayer.keyboardSettings[GUI.menuSelectedItem]=GameInput.keyboardConfig[GUI.menuSelectedItem];
					    if (GameInput.backPressed) {
							GameInput.backLocked=true;
						}					    
					    // lock the action key so the same press isn't handled again by the menu
					    if (GameInput.keyboardPressed[GameInput.kbAction]) {
							GameInput.keyboardLocked[GameInput.kbAction]=true;
						}
					    // resetKeypressed is called before switching back to browse state, after
					    // the back and action locks are set for the key just assigned.
					    GameInput.resetKeypressed();
					    
					    
					    myCanvas.GameState=myCanvas.INCONTROLLERSETUPPC;
					}
				}					
			}			
			
			
		}
		
		
		
		
		
		
		
	}	
	
	
	/**
	 * Same layout and two-state flow as the keyboard menu, using boundButtons rows, the
	 * INGAMEPADSETUP and INGAMEPADSETUPSET states and lastGamepadButton. Its extra row copies the
	 * current bindings into the player settings rather than restoring defaults.
	 */
	static public final void tickGamepadsetup(int ticks) {
		int mx,my,k;
		
		final int slw=75;
		
				
		// reset item counter
		GUI.menuSelectedItem2=0;
		Render.setAlpha(myCanvas.uiAlpha);
		
		GUI.renderText("Gamepad setup",0,(((255-myCanvas.uiAlpha)>>3)+56),38,200,0,0);		
		
		mx=(64-((255-myCanvas.uiAlpha)>>3));
		my=6*8;
		for (k=0;k<GameInput.boundButtons;k++) {
			GUI.renderMenuOptionInputSetup(mx,my,k,0);
			if (GameInput.cursorX>=mx && GameInput.cursorX<=mx+slw && GameInput.cursorY>=my && GameInput.cursorY<=my+10) {
				if (GUI.menuSelectedItem!=GUI.menuSelectedItem2) {
					// focused on a different item
					GUI.menuSelectedItem=GUI.menuSelectedItem2;
				}
			} else if ((GameInput.isMouse) && GUI.menuSelectedItem==GUI.menuSelectedItem2 && myCanvas.GameState==myCanvas.INGAMEPADSETUP) {
				// unfocus
				GUI.menuSelectedItem=-1;
			}
			
			if (myCanvas.GameState==myCanvas.INGAMEPADSETUP && GUI.menuSelectedItem==GUI.menuSelectedItem2 && ((GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA]) || (GameInput.keyboardPressed[GameInput.kbAction] && !GameInput.keyboardLocked[GameInput.kbAction]) || (GameInput.mbLeft && !GameInput.mbLeftLocked))) {
				// prepare to change setting
				if (GameInput.keyboardPressed[GameInput.kbAction]) {
					GameInput.keyboardLocked[GameInput.kbAction]=true;
				} else if (GameInput.mbLeft) {
					GameInput.mbLeftLocked=true;
				} else {
					GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA]=true;
				}
				// Sets lastGamepadButtonLocked, which the capture branch requires to be false
				// before it accepts a button.
				GameInput.lastGamepadButtonLocked=true;
				myCanvas.GameState=myCanvas.INGAMEPADSETUPSET;
				return;
			} else {
				GUI.menuSelectedItem2++;

				my+=12;
				if (k==GameInput.boundButtons>>1) {
					mx+=96;
					my=6*8;
				}				
			}
		}		
		
		GUI.renderMenuOptionInputSetup(mx,my,-1,0);
		// check back selection
		if (myCanvas.GameState==myCanvas.INGAMEPADSETUP) {
			// menu navigation
			if (GameInput.cursorX>=mx && GameInput.cursorX<=mx+slw && GameInput.cursorY>=my && GameInput.cursorY<=my+10) {
				if (GUI.menuSelectedItem!=GUI.menuSelectedItem2) {
					// focused on a different item
					GUI.menuSelectedItem=GUI.menuSelectedItem2;
				}
			} else if ((GameInput.isMouse) && GUI.menuSelectedItem==GUI.menuSelectedItem2) {
				// unfocus
				GUI.menuSelectedItem=-1;
			}
			
			if (GUI.menuSelectedItem==GUI.menuSelectedItem2 && ((GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA]) || (GameInput.keyboardPressed[GameInput.kbAction] && !GameInput.keyboardLocked[GameInput.kbAction]) || (GameInput.mbLeft && !GameInput.mbLeftLocked))) {
				if (GameInput.keyboardPressed[GameInput.kbAction]) {
					GameInput.keyboardLocked[GameInput.kbAction]=true;
				} else {
					GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA]=true;
				}				
				// copy the current button setup to the player settings
				for (k=0;k<=10;k++) {
					// Copies entries 0 to 10 of gamepad 0's config into the player's controller1
					// settings.
					myCanvas.activePlayer.controller1[k]=GameInput.gamepadConfig[0][k];
				}				
			} else {
				GUI.menuSelectedItem2++;
				
				if (GUI.menuSelectedItem>0 && GameInput.anyUpPressed(true,true)) {
					GUI.menuSelectedItem--;
				}
				if (GUI.menuSelectedItem<(GUI.menuSelectedItem2-1) && GameInput.anyDownPressed(true,true)) {
					GUI.menuSelectedItem++;
				}
				if (GUI.menuSelectedItem>(GameInput.boundKeys>>1) && GameInput.anyLeftPressed(true,true)) {
					GUI.menuSelectedItem-=(GameInput.boundKeys>>1)+1;
				}
				if (GUI.menuSelectedItem<=(GameInput.boundKeys>>1) && GameInput.anyRightPressed(true,true)) {
					GUI.menuSelectedItem+=(GameInput.boundKeys>>1)+1;
				}
				
				GUI.renderNavigateInstructions(true,true,true, "select", "back", new GUIListener() {
					
					public void onCancel() {
						GUI.setDefaultSelected(0);
						myCanvas.activePlayer.saveSettings("neoteria");
						myCanvas.GameState=myCanvas.INSETTINGS;
					}
				});
				
			}
		} else {
			// tell player waiting for key to assign to new input
			mx=(Render.width>>1)-79;
			my=6*8;
			Render.dest.set(mx,my,mx+158,my+48);
			Render.src.set(0,171,158,171+48);
			Render.drawBitmap(GUI.guiImage,false);
			
			mx+=2;
			my+=18;
			GUI.renderText("press button for:"+GameInput.gamepadConfigNames[0][GUI.menuSelectedItem],0,GUI.textCenter,my,154,3,0);			

			// Any button other than -1 is accepted without filtering. It is bound and relocked so
			// the same press is not captured twice, and all boundButtons entries are copied to
			// controller1 before the menu returns to browse state.
			if (!GameInput.lastGamepadButtonLocked && GameInput.lastGamepadButton!=-1) {
				GameInput.gamepadConfig[0][GUI.menuSelectedItem]=GameInput.lastGamepadButton;
				GameInput.lastGamepadButtonLocked=true;
				GameInput.resetGamepad();
				for (k=0;k<GameInput.boundButtons;k++) {
					myCanvas.activePlayer.controller1[k]=GameInput.gamepadConfig[0][k];
				}	
				
				
				
				myCanvas.GameState=myCanvas.INGAMEPADSETUP;
			}	
			
			
		}		
		
		
		
		
		
	}

	
}
