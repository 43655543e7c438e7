/*
 * Runs one frame of the settings screen. It draws the apply and back controls for the current
 * input method, then the menu rows, then acts on apply or back. The rows change live state in
 * myCanvas, Audio and Player through GUIListener callbacks, and activePlayer holds the stored
 * values those are compared against. Apply is offered when the live resolution or either volume
 * differs from activePlayer's copy. Apply switches the display mode on desktop, saves and leaves
 * for the pause or main menu. Back restores only the resolution, saves and leaves the same way.
 */
package com.galsaria.neoteria.ui;

import com.galsaria.controller.GameInput;
import com.galsaria.neoteria.Globals;
import com.galsaria.neoteria.Player;
import com.galsaria.neoteria.myCanvas;
import com.galsaria.utils.Audio;
import com.galsaria.utils.GUI;
import com.galsaria.utils.GUIListener;
import com.galsaria.utils.Render;

public class uisettings {
	/**
	 * Scratch value shared by both speed sliders; it is reloaded from the matching speed before
	 * each slider is drawn.
	 */
	public static int slideValue;
	
	public static final void tickSettings(int worldTicks) {
		int tx;
		int ty;
		// Stays -1 unless apply runs on desktop, where it becomes the windowedModes row used for
		// the new display mode.
		int msxResolution = -1;
		// Set by the on-screen apply and back buttons in the drawing section and acted on at the
		// end of the tick, after the menu rows are handled.
		boolean applyChanges=false;
		boolean cancelChanges=false;

		if (!myCanvas.paused) uicore.renderLogo(worldTicks);

		if (GameInput.isMouse) {
			// With a mouse, the apply button appears only when the resolution differs from the
			// stored one. The gamepad and keyboard hints below also check both volumes.
			if (myCanvas.activePlayer.storedWindowedModeID != myCanvas.windowedModeID) {
				tx=16;
				ty=(Render.height-24);
				// The hover test picks one of two 31x10 images from guiImage. Its range 14..50
				// equals tx-2..tx+34 for tx=16, the same box the click test below uses.
				if (GameInput.cursorX>=14 && GameInput.cursorX<=50 && GameInput.cursorY>=ty-8 && GameInput.cursorY<=ty+18) {
					Render.dest.set(tx,ty,tx+31,ty+10);
					Render.src.set(0,221,31,231);
					Render.drawBitmap(GUI.guiImage,false);
				} else {
					Render.dest.set(tx,ty,tx+31,(ty+10));
					Render.src.set(32,221,63,231);
					Render.drawBitmap(GUI.guiImage,false);
				}
				GUI.renderText("apply", 0, 16+5, (ty+1), 29, 0, 2);
				
				// Because && binds tighter than ||, a touch release in the wider tx-8..tx+36 box
				// counts by itself. A mouse click also needs the left button down and not locked.
				if (
						((GameInput.touchReleased) && (GameInput.touchX>=(tx-8) && GameInput.touchX<=(tx+36)) && (GameInput.touchY>=(ty-8) && GameInput.touchY<=(ty+18)))
						||
						(GameInput.cursorX>=(tx-2) && GameInput.cursorX<=(tx+34) && GameInput.cursorY>=(ty-8) && GameInput.cursorY<=(ty+18)) && GameInput.mbLeft && !GameInput.mbLeftLocked
				) {
					// Consuming the touch and locking the left button keeps the same press from
					// firing again on the next tick.
					GameInput.touchReleased=false;
					GameInput.mbLeftLocked=true;
					applyChanges=true;
				}
			}
			
			// The back button sits 36 px in from the right edge, on the same row as apply.
			tx=Render.width-(16+20);
			ty=(Render.height-24);
			if (GameInput.cursorX>=(tx-2) && GameInput.cursorX<=(tx+34) && GameInput.cursorY>=(ty-8) && GameInput.cursorY<=(ty+18)) {
				Render.dest.set(tx,ty,tx+31,ty+10);
				Render.src.set(0,221,31,231);
				Render.drawBitmap(GUI.guiImage,false);
			} else {
				Render.dest.set(tx,ty,tx+31,ty+10);
				Render.src.set(32,221,63,231);
				Render.drawBitmap(GUI.guiImage,false);
			}
			if (
					((GameInput.touchReleased) && (GameInput.touchX>=(tx-8) && GameInput.touchX<=(tx+36)) && (GameInput.touchY>=(ty-8) && GameInput.touchY<=(ty+18)))
					||
					(GameInput.cursorX>=(tx-2) && GameInput.cursorX<=(tx+34) && GameInput.cursorY>=(ty-8) && GameInput.cursorY<=(ty+18)) && GameInput.mbLeft && !GameInput.mbLeftLocked
			) {
				GameInput.touchReleased=false;
				GameInput.mbLeftLocked=true;
				cancelChanges=true;
			}
			GUI.renderText("back", 0, tx+3, (ty+1), 29, 0, 2);
			Render.setAlpha(255);
		} else if (GameInput.isGamepad) {
			// The hint changes from select to apply once the resolution or either volume differs
			// from the values stored in activePlayer, the same test used at the end of the tick.
			if (
					myCanvas.activePlayer.storedWindowedModeID==myCanvas.windowedModeID && myCanvas.activePlayer.musicVolume==Audio.MusicVolume && myCanvas.activePlayer.soundVolume==Audio.SoundVolume
			) {
				GUI.renderText("~d:select", 0, 16, (Render.height-24), 160, 0, 2);
			} else {
				GUI.renderText("~0:apply", 0, 16, (Render.height-24), 64, 0, 2);
			}
			GUI.renderText("~1:back", 0, Render.width-(16+32), (Render.height-24), 64, 0, 2);
		} else if (GameInput.isKeyboard) {
			if (
					myCanvas.activePlayer.storedWindowedModeID==myCanvas.windowedModeID && myCanvas.activePlayer.musicVolume==Audio.MusicVolume && myCanvas.activePlayer.soundVolume==Audio.SoundVolume
			) {
				GUI.renderText("~d:select", 0, 16, (Render.height-24), 160, 0, 2);
			} else {
				GUI.renderText("~4:apply", 0, 16, (Render.height-24), 64, 0, 2);
			}
			GUI.renderText("~6:back", 0, Render.width-(16+42), (Render.height-24), 64, 0, 2);
		} else if (GameInput.isTouchscreen) {
			// Touch input gets only a back button here. Apply has no on-screen control for touch.
			tx=Render.width-(16+20);
			ty=(Render.height-24);
			Render.dest.set(tx,ty,tx+31,ty+10);
			Render.src.set(32,221,63,231);
			Render.drawBitmap(GUI.guiImage,false);
			if (
					((GameInput.touchReleased) && (GameInput.touchX>=(tx-8) && GameInput.touchX<=(tx+36)) && (GameInput.touchY>=(ty-8) && GameInput.touchY<=(ty+18)))
					||
					(GameInput.cursorX>=(tx-2) && GameInput.cursorX<=(tx+34) && GameInput.cursorY>=(ty-8) && GameInput.cursorY<=(ty+18)) && GameInput.mbLeft && !GameInput.mbLeftLocked
			) {
				GameInput.touchReleased=false;
				GameInput.mbLeftLocked=true;
				cancelChanges=true;
			}
			GUI.renderText("back", 0, tx+3, (ty+1), 29, 0, 2);
			Render.setAlpha(255);
		}
		
		GUI.menuSelectedItem2=0;
		Render.setAlpha(myCanvas.uiAlpha);
		tx=(64);
		ty=(48);
		// The fade slides the title right and the rows left by (255-uiAlpha)>>3 px. For example,
		// uiAlpha 127 gives 128>>3 = 16 px, and full alpha gives 0.
		GUI.renderText("Settings", 0, 56+((255-myCanvas.uiAlpha)>>3), 38, 200, 0, 2);
		tx=tx-((255-myCanvas.uiAlpha)>>3);

		if (Globals.isDesktop) {
			// The last windowedModes entry stands for fullscreen. Any other entry is shown as its
			// column 1 by column 2, and the same columns later go to setDisplayMode as width and
			// height.
			if (myCanvas.windowedModeID==myCanvas.windowedModes.length-1) {
				GUI.menuSelectionTitle="fullscreen";
			} else {
				GUI.menuSelectionTitle=myCanvas.windowedModes[myCanvas.windowedModeID][1]+"x"+myCanvas.windowedModes[myCanvas.windowedModeID][2];
			}
			GUI.renderMenuOptionSelector("Resolution", tx, ty, new GUIListener() {
								@Override
								public void onPrevious() {
									// Stepping stops at both ends instead of wrapping, so
									// windowedModeID stays within 0..length-1.
									if (myCanvas.windowedModeID>0) {myCanvas.windowedModeID--;}
								}
								@Override
								public void onNext() {
									if (myCanvas.windowedModeID<myCanvas.windowedModes.length-1) {myCanvas.windowedModeID++;}
								}
			});
			
		}		

		if (Globals.isDesktop) {
			ty+=12;
			GUI.renderMenuOptionThin("Keyboard setup", tx, ty, new GUIListener() {
								@Override
								public void onSelected() {
									if (GameInput.isTouchscreen || GameInput.isMouse) {GUI.menuSelectedItem=-1;}
									myCanvas.GameState=myCanvas.INCONTROLLERSETUPPC;
								}
			});
		}

		if (GameInput.isGamepad && !Globals.isIOS) {
			ty+=12;
			GUI.renderMenuOptionThin("Gamepad setup", tx, ty, new GUIListener() {
								@Override
								public void onSelected() {
									if (GameInput.isTouchscreen || GameInput.isMouse) {GUI.menuSelectedItem=-1;}
									myCanvas.GameState=myCanvas.INGAMEPADSETUP;
								}
			});
		}


		// Rows are spaced 12 px apart on desktop and 18 px elsewhere.
		if (Globals.isDesktop) {ty+=12;} else {ty+=18;}
		// Clamped to 0..10 before drawing, because the bar's maximum is 10.
		if (Audio.MusicVolume>10) {Audio.MusicVolume=10;} else if (Audio.MusicVolume<0) {Audio.MusicVolume=0;}
		GUI.renderMenuOptionProgress("Music volume", tx, ty, Audio.MusicVolume, 10, new GUIListener() {
							@Override
							public void onPrevious() {
								if (Audio.MusicVolume>0) {
									Audio.MusicVolume--;
									// Reaching 0 stops the background music and turns music off
									// for both the player and Audio. A later onNext turns it back
									// on.
									if (Audio.MusicVolume==0) {
										Audio.MusicVolume=0;
										Audio.stopBackgroundMusic();
										myCanvas.activePlayer.useMusic=false;
										Audio.useMusic=false;
									}
								}
								// Copying into activePlayer at once means the volume no longer
								// counts as a pending change.
								myCanvas.activePlayer.musicVolume=Audio.MusicVolume;
							}
							@Override
							public void onNext() {
									if (Audio.MusicVolume<10) {
										// From 0, or with music turned off, one step turns music
										// back on and raises the volume. For example, 0 becomes 1
										// with useMusic true.
										if (Audio.MusicVolume<1 || !Audio.useMusic) {
											myCanvas.activePlayer.useMusic=true;
											Audio.useMusic=true;
											Audio.MusicVolume++;
										} else {
											if (!myCanvas.activePlayer.useMusic) {
												myCanvas.activePlayer.useMusic=true;
												Audio.useMusic=true;
											}
											Audio.MusicVolume++;
										}
									}
								myCanvas.activePlayer.musicVolume=Audio.MusicVolume;
							}
		});

		if (Globals.isDesktop) {ty+=12;} else {ty+=18;}
		if (Audio.SoundVolume>10) {Audio.SoundVolume=10;} else if (Audio.SoundVolume<0) {Audio.SoundVolume=0;}
		GUI.renderMenuOptionProgress("Sound volume", tx, ty, Audio.SoundVolume, 10, new GUIListener() {
							@Override
							public void onPrevious() {
								if (Audio.SoundVolume>0) {
									Audio.SoundVolume--;
									// Reaching 0 turns sound effects off for both the player and
									// Audio. onNext from 0 turns them back on.
									if (Audio.SoundVolume==0) {
										Audio.SoundVolume=0;
										myCanvas.activePlayer.useSFX=false;
										Audio.useSFX=false;
									}
								}
								myCanvas.activePlayer.soundVolume=Audio.SoundVolume;
							}
							@Override
							public void onNext() {
								if (Audio.SoundVolume<10) {
									if (Audio.SoundVolume==0) {
										myCanvas.activePlayer.useSFX=true;
										Audio.SoundVolume++;
										Audio.useSFX=true;
									} else {

										Audio.SoundVolume++;
									}
								}
								myCanvas.activePlayer.soundVolume=Audio.SoundVolume;
							}
		});

		if (Globals.isAndroid || Globals.isIOS) {
			// On mobile, the slider edits the static Player speeds, seeded from activePlayer and
			// copied back after both sliders.
			Player.maxXSpeed=myCanvas.activePlayer.maxXSpeed;
			Player.maxYSpeed=myCanvas.activePlayer.maxYSpeed;
			
			if (Globals.isDesktop) {ty+=12;} else {ty+=18;}
			
			slideValue=Player.maxXSpeed;
			GUI.renderMenuOptionProgress("Horizontal speed", tx, ty, slideValue, 100, new GUIListener() {
								@Override
								public void onPrevious() {
									// Steps of 4, clamped to 1..100. For example, 3 becomes -1 and
									// is clamped to 1, and 98 becomes 102 and is clamped to 100.
									slideValue-=4;
									if (slideValue<=1) {
										slideValue=1;
									}
									Player.maxXSpeed=slideValue;
								}
								@Override
								public void onNext() {
									slideValue+=4;
									if (slideValue>100) {
										slideValue=100;
									}
									Player.maxXSpeed=slideValue;
								}
			});
			
			if (Globals.isDesktop) {ty+=12;} else {ty+=18;}
			
			slideValue=Player.maxYSpeed;
			GUI.renderMenuOptionProgress("Vertical speed", tx, ty, slideValue, 100, new GUIListener() {
								@Override
								public void onPrevious() {
									slideValue-=4;
									if (slideValue<=1) {
										slideValue=1;
									}
									Player.maxYSpeed=slideValue;
								}
								@Override
								public void onNext() {
									slideValue+=4;
									if (slideValue>100) {
										slideValue=100;
									}
									Player.maxYSpeed=slideValue;
								}
			});
			
			myCanvas.activePlayer.maxXSpeed=Player.maxXSpeed;
			myCanvas.activePlayer.maxYSpeed=Player.maxYSpeed;
		}

		// GUI.handleMenuSelection runs after every row has been drawn with its listener.
		GUI.handleMenuSelection();
		if (!(myCanvas.activePlayer.storedWindowedModeID==myCanvas.windowedModeID && myCanvas.activePlayer.musicVolume==Audio.MusicVolume && myCanvas.activePlayer.soundVolume==Audio.SoundVolume)) {
			// Apply fires on a fresh gamepad A, a fresh keyboard action, or the on-screen apply
			// click, but only while something differs from the stored values.
			if (
				(GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA]) || (GameInput.keyboardPressed[GameInput.kbAction] && !GameInput.keyboardLocked[GameInput.kbAction]) || (applyChanges)
			) {
				// A mouse click has already locked the left button, so in that case this step
				// locks gamepad A instead.
				if (GameInput.keyboardPressed[GameInput.kbAction]) {
					GameInput.keyboardLocked[GameInput.kbAction]=true;
				} else {
					GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA]=true;
				}
				
				// The committed resolution becomes the current one, and choosing the last mode
				// means fullscreen.
				myCanvas.activePlayer.storedWindowedModeID=myCanvas.windowedModeID;
				if (myCanvas.windowedModeID==myCanvas.windowedModes.length-1) {
					myCanvas.activePlayer.useFullscreen=true;
				} else {
					myCanvas.activePlayer.useFullscreen=false;
				}
				if (Globals.isDesktop) {
					// fetchWindowMode turns the mode ID into the windowedModes row whose width and
					// height are applied.
					msxResolution=myCanvas.fetchWindowMode(myCanvas.windowedModeID);
					myCanvas.setDisplayMode(myCanvas.windowedModes[msxResolution][1], myCanvas.windowedModes[msxResolution][2], myCanvas.activePlayer.useFullscreen);
				}

				myCanvas.activePlayer.musicVolume=Audio.MusicVolume;
				myCanvas.activePlayer.soundVolume=Audio.SoundVolume;
				myCanvas.activePlayer.saveSettings("neoteria");
				// If paused, this goes back to the pause menu. Otherwise it re-initialises the
				// main menu and sets GameState to 4.
				if (myCanvas.paused) { myCanvas.initPauseMenu(); } else { myCanvas.InitMenu();myCanvas.GameState=4; }
				
			}
		}
		// Back fires on a fresh back key, a fresh gamepad B, or the on-screen back click.
		if ((GameInput.backPressed && !GameInput.backLocked) || (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonB] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonB]) || (cancelChanges)) {
			if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonB]) {
				GameInput.gamepads[0].buttonLocked[GameInput.gpButtonB]=true;
			} else {
				GameInput.backLocked=true;
			}
			
			// restore previously used settings
			GUI.setDefaultSelected(0);
			// Only the resolution is reset to the stored value. The volume and speed values the
			// listeners wrote into activePlayer stay as they are and are saved.
			myCanvas.windowedModeID=myCanvas.activePlayer.storedWindowedModeID;
			myCanvas.activePlayer.saveSettings("neoteria");
			if (myCanvas.paused) { myCanvas.initPauseMenu(); } else { GUI.setDefaultSelected(0); myCanvas.GameState=4; }
		}
	} /// end of tick
	
}
