/*
 * Holds one ship's position, motion, weapon level, shield and energy, and advances them once per
 * frame in update. Position is kept in fixed point (xFloat, yFloat at 16 units per pixel), and the
 * integer x and y are derived from it each frame. Input flags set from outside steer the ship in
 * one of two modes. update then clamps the ship to the visible window, fires bullets by power
 * level, tests tiles for collisions and calls die. The do*Sound flags are only raised here.
 */
package com.galsaria.neoteria;

import com.badlogic.gdx.graphics.Texture;
import com.galsaria.utils.Render;

public class Player {
	/**
	 * Highest level that pickups can raise power to, but powerup with a type below 100 assigns
	 * power directly.
	 */
	public static final int MAXPOWER = 5;
	int x;
	int y;
	int h;
	/**
	 * Position in sixteenths of a pixel; x and y are these values shifted right by 4.
	 */
	int xFloat;
	int yFloat;
	/**
	 * The ship's own horizontal speed, added on top of the scroll speed.
	 */
	int xIncrease;
	int xSpeed;
	int ySpeed;
	int xOffset;
	int Frame;
	int MirrorFrame;
	boolean visible;
	int power;
	int mySkill;
	int myDirection;
	boolean Died;
	int powerBar;
	int diedCounter;
	int hitCounter;
	/**
	 * Frames of invulnerability left: die returns early while this is positive, and Paint blinks
	 * the sprite.
	 */
	int invincableCounter;
	boolean leftPressed;
	boolean rightPressed;
	boolean upPressed;
	boolean downPressed;
	boolean doDieSound;
	boolean doHitSound;
	boolean doShootSound;
	boolean doPowerupSound;
	boolean blockMovement;
	boolean movementSpeed;
	boolean energyRefill;
	int shield;
	int energy;
	int showHitShield;
	int actionDelay;
	int actionTick;
	int score;
	/**
	 * Static, so every Player shares these finger-mode speed caps.
	 */
	public static int maxXSpeed;
	public static int maxYSpeed;
	int fumeDelay;
	boolean actionPressed;
	boolean actionReleased;
	int kills;
	int shots;
	int shotsHit;
	int tempTotal;

	int fingerSpeedX;
	int fingerSpeedY;

	/**
	 * Clears only the weapon level; init leaves power and powerBar alone, so they carry over a
	 * respawn.
	 */
	public void newGameInit() {
		power=0;
		powerBar=0;
	}

	public void init(int aX,int aY,boolean resetAmmo) {
		x=aX;
		y=aY;
		// For example, aX=10 gives xFloat=160.
		yFloat=y<<4;
		xFloat=x<<4;
		xOffset=0;
		xSpeed=0;
		ySpeed=0;
		xIncrease=0;
		Frame=0;
		MirrorFrame=8;
		myDirection=1;
		Died=false;
		diedCounter=0;
		// 96 frames; Paint draws only when counter%8<4, so the ship blinks 4 frames on and 4 off.
		invincableCounter=64+32;
		hitCounter=0;
		visible=true;
		leftPressed=false;
		rightPressed=false;
		doHitSound=false;
		doDieSound=false;
		doShootSound=false;
		doPowerupSound=false;
		leftPressed=false;
		rightPressed=false;
		upPressed=false;
		downPressed=false;
		actionDelay=0;
		actionPressed=false;
		actionReleased=true;
		actionTick=0;
		score=0;
		shield=0;
		showHitShield=0;
		energyRefill=true;
		energy=0;
		fumeDelay=0;
		kills=0;
		shots=0;
		shotsHit=0;
		blockMovement=false;
		movementSpeed=false;
		
		// The caps are refreshed from myCanvas.activePlayer on every init.
		maxXSpeed=myCanvas.activePlayer.maxXSpeed;
		maxYSpeed=myCanvas.activePlayer.maxYSpeed;
	}

	/**
	 * The shield absorbs damage first, and the excess is not carried over: with shield 3 and
	 * damage 5, the shield drops to 0 and energy loses all 5. Death follows only when energy goes
	 * below 0, not when it reaches exactly 0.
	 */
	public void hit(int damage) {
		shield-=damage;
		if (shield<=0) {
			shield=0;
			doHitSound=true;
			showHitShield=1;
			energy-=damage;
			if (energy<0) {
				energy=0;
				die();
			}
		}
	}

	public void die() {
		// Invincibility blocks death from both hits and tile collisions.
		if (invincableCounter>0) {
			return;
		}
		// Guard so that calls made while already dying neither restart the counter nor take a
		// second penalty.
		if (Died==false) {
			Died=true;
			diedCounter=64;
			xIncrease=0;
			doDieSound=true;
			// A death costs 16 bar points, and a deficit drops a level whose bar is refilled to
			// full minus the deficit. For power 2 and bar 10: 10-16=-6, power becomes 1, and the
			// bar becomes -6+128=122.
			powerBar-=16;
			if (powerBar<0) {
				// drop one power level
				power--;
				if (power<0) {
					power=0;
					powerBar=0;
				} else {
					powerBar+=((1+power)<<6);
				}
			}


		}
	}

	/**
	 * A type below 100 picks the weapon, and switching to a different one empties the bar. Type
	 * 100 gives 2 points, and any higher type gives 1. The capacity is (1+power)<<6, which is 64
	 * at power 0. The bar must exceed it, so the 65th point levels up, and at MAXPOWER the bar
	 * stays pinned full.
	 */
	public final void powerup(int pType) {
		if (pType<100) {
			if (pType!=power) {
				powerBar=0;
			}
			power=pType;
		} else {
			if (pType==100) {
				powerBar+=2;
				score+=10;
			} else {
				powerBar++;
				score+=5;
			}
			if (powerBar>(((1+power)<<6))) {
				if (power>=MAXPOWER) {
					power=MAXPOWER;
					powerBar=((1+power)<<6);
				} else {
					doPowerupSound=true;
					powerBar=0;
					power++;
				}
			}
		}
	}

	public final void shieldUp() {
		// Lasts 512 live frames, because update drains one per frame.
		shield=512;
	}

	public final void energyup() {
		// Energy then rises by 4 per frame inside update instead of all at once.
		energyRefill=true;
	}

	public void update(Chizel myWorld) {
		if (invincableCounter>0) invincableCounter--;

		// fumeDelay=1 skips a frame, so the trail is emitted every other frame and only while the
		// world scrolls.
		if (fumeDelay>0) {
			fumeDelay--;
		} else {
			if (myWorld.worldSpeed>0) {
				myCanvas.fxAdd(x-7,y+Globals.getRandom(4),FX.fFUME,1);
				if (Died) {
					myCanvas.fxAdd(x-7,y+Globals.getRandom(4),FX.fSMALLPUFF,1);
				}
				fumeDelay=1;
			}			
		}

		if (energyRefill==true) {
			energy+=4;
			// The cap depends on game mode: 96 for mode 0, 64 for mode 1, 32 for mode 2. An
			// overshoot is clamped and ends the refill.
			if (energy>(((3-myWorld.gameMode)<<5))) {
				energy=(((3-myWorld.gameMode)<<5));
				energyRefill=false;
			}
		}

		// worldSpeed is in the map's eighths of a pixel, xFloat in sixteenths.
		xSpeed=(myWorld.worldSpeed<<1)+xIncrease;

		// While dead the ship falls: ySpeed gains 2 per frame up to 80, which is 5 px per frame.
		// Bursts fire on every 4th tick of the 64-frame counter, 16 in all. No bounds clamping
		// happens in this branch.
		if (Died==true) {
			if (diedCounter>0) {
				diedCounter--;
				if (diedCounter%4==0) {
					myCanvas.fxAdd(x+Globals.getRandom(20),y+Globals.getRandom(8),FX.fDEBRISMALL,0);
					myCanvas.fxAdd(x+Globals.getRandom(20),y+Globals.getRandom(8),FX.fEXPLODE,2);
					doHitSound=true;
				}
			}
			if (ySpeed<80) {
				ySpeed+=2;
			}
			yFloat+=ySpeed;
			y=yFloat>>4;

			// die set xIncrease to 0, so the forward drift here builds by one per frame up to 8.
			xFloat+=xSpeed+xIncrease;
			if (xIncrease<8) xIncrease++;
			x=xFloat>>4;
		} else {
			// Finger mode: the finger speeds are clamped to ±max and used directly as velocities,
			// with the pressed direction giving the sign. For example, fingerSpeedX=50 with a cap
			// of 32 gives 2 px per frame.
			if (movementSpeed==true) {
				if (fingerSpeedX<-maxXSpeed) {
					fingerSpeedX=-maxXSpeed;
				} else {
					if (fingerSpeedX>maxXSpeed) {
						fingerSpeedX=maxXSpeed;
					}
				}

				if (fingerSpeedY<-maxYSpeed) {
					fingerSpeedY=-maxYSpeed;
				} else {
					if (fingerSpeedY>maxYSpeed) {
						fingerSpeedY=maxYSpeed;
					}
				}
				
				// blockMovement freezes horizontal steering only, and xIncrease keeps its last
				// value.
				if(blockMovement==false) {
					if (leftPressed==true) {
						xIncrease=-fingerSpeedX;
					} else {
						if (rightPressed==true) {
							xIncrease=fingerSpeedX;
						} else {
							xIncrease=0;
						}
					}
				}

				if (upPressed==true) {
					ySpeed=-fingerSpeedY;
				} else {
					if (downPressed==true) {
						ySpeed=fingerSpeedY;
					} else {
						ySpeed=0;
					}
				}	

			} else {
			
				// Acceleration mode: speed changes by 2 per frame up to ±24 horizontally and ±12
				// vertically, reversing brakes by 4 per frame, and releasing stops at once.
				// Holding right from rest reaches 24 after 12 frames.
				if(blockMovement==false) {
					if (leftPressed==true) {
						if (xIncrease>0) {
							xIncrease-=4;
						} else {
							if (xIncrease>-24) {
								xIncrease-=2;
							}
						}
					} else {
						if (rightPressed==true) {
							if (xIncrease<0) {
								xIncrease+=4;
							} else {
								if (xIncrease<24) {
									xIncrease+=2;
								}
							}
						} else {
							xIncrease=0;
						}
					}
				}

				if (upPressed==true) {
					if (ySpeed>0) {
						ySpeed-=4;
					} else {
						if (ySpeed>-12) {
							ySpeed-=2;
						}
					}
				} else {
					if (downPressed==true) {
						if (ySpeed<0) {
							ySpeed+=4;
						} else {
							if (ySpeed<12) {
								ySpeed+=2;
							}
						}
					} else {
						ySpeed=0;
					}
				}				
			}

			// xSpeed includes the scroll, so a ship with no input keeps pace with the screen.
			yFloat+=ySpeed;
			y=yFloat>>4;

			xFloat+=xSpeed;
			x=xFloat>>4;

			// Keeps the ship 8 to 200 px right of worldX. xFloat is rewritten so the sub-pixel
			// position matches the clamped x.
			if (blockMovement==false) {
				if (x<(myWorld.worldX+8)) {
					x=(myWorld.worldX+8);
					xFloat=x<<4;
				} else {
					if (x>(myWorld.worldX+200)) {
						x=(myWorld.worldX+200);
						xFloat=x<<4;
					}
				}
			}

			if (y<0) {
				y=0;
				yFloat=y<<4;
			} else {
				if (y>151) {
					y=151;
					yFloat=y<<4;
				}
			}

			// The shield drains one per frame and draws its effect while it is active.
			if (shield>0) {
				shield--;
				myCanvas.fxAdd(x-2,y-3,FX.fSHIELD,0);
			} 
			if (showHitShield>0) {
				showHitShield=0;
				myCanvas.fxAdd(x-2,y-3,FX.fSHIELD,0);
				myCanvas.fxAdd(x+Globals.getRandom(20),y+Globals.getRandom(10),FX.fSMALLPUFF,0);
			}

			// A press fires once: actionReleased is set again only after the button is up, and
			// actionDelay adds a one-frame gap. actionTick cycles from 1000 down and alternates
			// the bouncer direction at power 1.
			if (actionDelay>0) {
				actionDelay--;
			} else {
				if ((actionPressed==true) && (actionReleased==true)) {
					actionReleased=false;
					actionDelay=1;
					actionTick--;
					if (actionTick<=0) {
						actionTick=1000;
					}
					doShootSound=true;
					shots++;
					// shots counts every bullet spawned: two at power 2, three at power 4 and four
					// at power 5.
					switch (power) {
					case 0:
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bDEFAULT,x+20,y+2,7);
						break;
					case 1:
						if ((actionTick%2)==0) {
							myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bBOUNCER,x+20,y+2,-1);
						} else {
							myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bBOUNCER,x+20,y+2,1);
						}
						break;
					case 2:
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bDISC,x+20,y+1+Globals.getRandom(4),0);
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bDISC,x+13,y+1+Globals.getRandom(4),0);
						shots++;
						break;
					case 3:
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bDEFAULTBIG,x+21,y+2,7);
						break;
					case 4:
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bDEFAULT,x+20,y+2,2);
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bDEFAULTBIG,x+21,y+2,7);
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bDEFAULT,x+20,y+2,5);
						shots++;
						shots++;
						break;
					case 5:
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bDISC,x+20,y-Globals.getRandom(4),1);
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bDISC,x+13,y+6+Globals.getRandom(4),1);
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bDISC,x+20,y+1+Globals.getRandom(4),1);
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bDISC,x+13,y+1+Globals.getRandom(4),1);
						shots++;
						shots++;
						shots++;
						break;
					case 6:
						myCanvas.bulletAdd(Bullets.OWNER_PLAYER,Bullets.bBOUNCERB,x+20,y+2,4);
						break;		
					}
				}
			}
			if (actionPressed==false) {
				actionReleased=true;
			}
			// Tiles are 16 px. Two points on row y+4, at x+4 and x+8, are sampled: for x=30 and
			// y=20 both give tile (2,1). The test runs only while tx is 0 to 118.
			int tx=(x+4)>>4;
			int tx2=(x+8)>>4;;
			int ty=(y+4)>>4;
			if (tx>=0 && tx<119) {
				if ((myWorld.isSolid(tx,ty) || myWorld.isSolid(tx2,ty))) {
					die();
				}
			}

			// Sprite row follows vertical speed: 0 when climbing at 8 or more, 16 with height 9
			// when diving at 8 or more, and 8 otherwise.
			h=8;

			if (ySpeed<=-8) {
				MirrorFrame=0;
			} else {
				if (ySpeed>=8) {
					MirrorFrame=16;
					h=9;
				} else {
					MirrorFrame=8;
				}
			}
			myCanvas.fxAdd(x-7,y+1,FX.fFUME,0);
		}

	}

	/**
	 * worldOffset converts world x to screen x. mySkill*20+Frame selects a 20 px wide cell of the
	 * sprite sheet.
	 */
	public void Paint(Texture mySprite, int worldOffset) {
		if ((invincableCounter%8)<4 && visible==true) {	
			Render.dest.set((x-worldOffset),y,(x-worldOffset)+20,y+h);
			Render.src.set((mySkill*20)+Frame,MirrorFrame,(mySkill*20)+Frame+20,MirrorFrame+h);
			bufferCanvas.drawBitmap(mySprite,Render.src,Render.dest, null);
		}
	}

}
