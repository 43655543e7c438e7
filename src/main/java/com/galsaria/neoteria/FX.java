/*
 * Models one short-lived visual effect, such as smoke, a puff, a particle, an explosion, debris,
 * on-screen text, a shield flash or a floating marker. init sets its per-type size, sprite
 * offsets, speeds and alpha. update, called once per frame, counts animDelay down to advance
 * animFrame or end the effect, moves the position in fixed point with three fractional bits, and
 * applies per-type gravity, fading, tracking or state steps. Callers read died to learn when the
 * effect is over, since update itself always returns true.
 */
package com.galsaria.neoteria;

public class FX
{
	public final static int fFUME = 1;
	public final static int fSMALLPUFF = 2;
	public final static int fPARTICLE = 3;
	public final static int fEXPLODE = 4;
	public final static int fTEXT = 5;
	public final static int fSHIELD = 6;
	public final static int fSAVED = 7;
	public final static int fDEBRI = 8;
	public final static int fDEBRISMALL = 9;

	public int tx, ty;
	public int fType;
	public int SubType;
	public int x, y, w, h;
	public int alpha;
	public float resize;
	public int animSpeed;
	public int animDelay;
	public int animFrame;
	public int aOffset;

	public boolean died;
	public int xSpeed, ySpeed;
	public int xSpeedInc, ySpeedInc;

	public int animFrameA;
	public int rotation;
	public boolean visible;
	public int spriteSet;
	/**
	 * Package-visible; init clears it, and nothing in this class sets it back.
	 */
	boolean deleted = true;

	/**
	 * Position times 8; each update sets x and y to these values shifted right by 3, so a speed of
	 * 8 moves one pixel.
	 */
	public int floatX, floatY;
	public int aiState;
	public int aiCountDown;

	boolean bounces;

	/**
	 * Must run before update. Fields a case leaves alone, such as aiState and aiCountDown outside
	 * fTEXT and fSAVED, keep their values from the object's previous use.
	 */
	public void init(int ax, int ay, int aType, int aSubType)
	{
		deleted = false;

		spriteSet = 3;
		x = ax;
		y = ay;
		fType = aType;
		SubType = aSubType;
		ySpeed = 0;
		xSpeed = 0;

		animSpeed = 2;
		animFrameA = 0;

		alpha = 255;
		rotation = 0;
		visible = true;
		resize = 1;
		bounces = false;


		switch (fType)
		{
			case fFUME:
				if (SubType == 0)
				{
					w = 7;
					h = 7;
					// Subtype 0 smoke dies at its first animation tick, 8 updates after init,
					// while update also lowers its alpha by 24 each time.
					animFrame = Globals.getRandom(2) * 7;
					aOffset = 0;
					animSpeed = 8;
					alpha = Globals.getRandom(64) + 128;
				}
				else
				{
					w = 5;
					h = 4;
					// Subtype 1 fades instead: update lowers alpha by 8 and keeps resetting
					// animDelay, so alpha 255 goes below zero on the 32nd update.
					animFrame = Globals.getRandom(4) * 5;
					aOffset = 7;
					animSpeed = 200;
				}
			break;

			case fSMALLPUFF:
				w = 8;
				h = 8;
				animFrame = 0;
				aOffset = 11;
				animSpeed = 2;
				// The frame advances by 8 every 2 updates (8, 16, 24, 32), so the puff dies on the
				// 8th update.
				animFrameA = 8;
				break;

			case fPARTICLE:
				w = 2;
				h = 2;

				spriteSet = 1;

				animFrame = Globals.getRandom(8) + 32;
				aOffset = Globals.getRandom(7) + 11;

				// The sign of SubType picks the horizontal direction; speeds are in eighths of a
				// pixel.
				if(SubType<0)xSpeed = -(Globals.getRandom(48) + 1);
					else
				xSpeed = (Globals.getRandom (48) +1);

				ySpeed = (-Globals.getRandom(32) + 16);
				alpha = 255;
				animSpeed = 999;
				break;

			case fEXPLODE:
				if (SubType == 0)
				{
					w = 8;
					h = 8;
					// The offsets centre the 8- or 16-pixel explosion on the given point. For
					// subtype 0, frame 24 grows by 8 every 4 updates and passes 72 at 80, after 28
					// updates.
					x -= 4;
					y -= 4;
					animFrame = 24;
					animFrameA = 8;
					aOffset = 0;
					alpha = 255;
					animSpeed = 4;
				}
				else
				if (SubType == 1)
				{
					w = 16;
					h = 16;
					x -= 8;
					y -= 8;
					animFrame = 0;
					animFrameA = 16;
					aOffset = 57;
					alpha = 255;
					animSpeed = 2;
				}
				else
				{
					w = 16;
					h = 16;
					x -= 8;
					y -= 8;
					animFrame = 0;
					animFrameA = 16;
					aOffset = 73;
					alpha = 255;
					animSpeed = 2;
				}
			break;
			// Debris lives until animDelay first reaches zero, when the default branch in update
			// marks it died.
			case fDEBRI:
				w = 12;
				h = 12;
				animFrame = Globals.getRandom(64);
				aOffset = Globals.getRandom(64);
				ySpeed = Globals.getRandom(16) - 8;
				xSpeed = Globals.getRandom(16) - 8;



				animSpeed = Globals.getRandom(48)+24;
				spriteSet = SubType;
				break;

			case fDEBRISMALL:
				w = 8;
				h = 8;
				animFrame = Globals.getRandom(12);
				aOffset = Globals.getRandom(17);
				ySpeed = Globals.getRandom(16) - 8;
				xSpeed = Globals.getRandom(16) - 8;



				animSpeed = Globals.getRandom(48)+24;
				spriteSet = SubType;
				break;

			// Subtypes 0, 1 and 4 to 8 start transparent and fade through the aiState steps in
			// update. Subtypes 2 and 3 set their own spriteSet and keep alpha at 255.
			case fTEXT:
				aiCountDown = 0;
				animSpeed = 999;

				switch(SubType)
				{
					case 0:
						w = 80;
						h = 6;
						animFrame = 0;
						aOffset = 19;
						aiState = 0;
						alpha = 0;
						break;

					case 1:
						w = 64;
						h = 6;
						animFrame = 0;
						aOffset = 25;
						aiState = 0;
						alpha = 0;
						break;

					case 2:
						spriteSet = 29;
						w = 149;
						h = 44;
						animFrame = 0;
						aOffset = 0;
						break;

					case 3:
						spriteSet = 30;
						w = 125;
						h = 6;
						animFrame = 0;
						aOffset = 6;
						break;
					case 4:
						w = 71;
						h = 6;
						animFrame = 0;
						aOffset = 45;
						aiState = 0;
						alpha = 0;
						break;
					case 5:
						w = 48;
						h = 6;
						animFrame = 24;
						aOffset = 37;
						aiState = 0;
						alpha = 0;
						break;
					case 6:
						w = 83;
						h = 6;
						animFrame = 0;
						aOffset = 51;
						aiState = 0;
						alpha = 0;
						break;
					case 7:
						w = 72;
						h = 6;
						animFrame = 0;
						aOffset = 89;
						aiState = 0;
						alpha = 0;
						break;
					case 8:
						w = 40;
						h = 6;
						animFrame = 0;
						aOffset = 95;
						aiState = 0;
						alpha = 0;
						break;


					default:
						break;
				}





				break;

			case fSHIELD:
				w = 24;
				h = 14;
				animFrame = 0;
				aOffset = 31;
				animSpeed = 4;
				alpha = 180;
				break;

			case fSAVED:
				w = 20;
				h = 8;
				animFrame = 42;
				aOffset = 10;
				// Rises at 3 pixels per update (24 eighths), slowing by 2 each update, then blinks
				// for 48 updates.
				ySpeed = -24;
				animSpeed = 64;
				aiCountDown = 48;

				break;
		}
		// Derived after the cases, so the explosion centring offsets are included.
		floatX = x << 3;
		floatY = y << 3;

		animDelay = animSpeed;

		died = false;
	}

	public boolean update( Chizel myWorld, int lowDisplayW, Player myPlayer)
	{
		// Particles, subtype 1 fumes, saved markers and text set animDelay back to 999 further
		// down on every update, so their timer never reaches zero.
		animDelay--;
		if (animDelay == 0)
		{
			animDelay = animSpeed;
			animFrame += animFrameA;

			switch (fType)
			{
				case fFUME:
				{
					if (SubType == 0)
					{

						died = true;
					}
				}
				break;
				case fSMALLPUFF:
				{
					if (animFrame > 24) died = true;
				}
				break;

				case fEXPLODE:
				{
					if (SubType == 0 && animFrame > 72) died = true;
					else
						if (SubType == 1 && animFrame > 96) died = true;
					else
						if (SubType == 2 && animFrame > 80) died = true;
				}
				break;
				// Covers particles, debris, text, shield and saved markers: any of these dies the
				// first time its timer runs out.
				default:
				{
					died = true;
				}
				break;
			}
		}

		// Movement runs before the per-type switch, so effects that follow something (text,
		// shield) overwrite x or y afterwards.
		floatX += xSpeed;
		floatY += ySpeed;
		x = floatX >> 3;
		y = floatY >> 3;

		switch (fType)
		{
			case fPARTICLE:
			{
				animDelay = 999;
				if (ySpeed < 24) ySpeed++;
				if (xSpeed < -8) xSpeed++;
				else
					if (xSpeed > 8) xSpeed--;

				// Pixels become tiles by >>4 (16-pixel tiles). isSolid counts off-grid as solid,
				// so a particle leaving the grid dies.
				if (myWorld.isSolid(x >> 4, y >> 4))
				{
					died = true;
				}

				alpha -= 2;
				if (alpha < 0)
				{
					alpha = 0;
					died = true;
				}
			}
			break;

			case fDEBRISMALL:
			{
				if (ySpeed < 48)
				{
					ySpeed += 2;
				}
			}
			break;

			case fDEBRI:
			{
				if (ySpeed < 48)
				{
					ySpeed += 2;
				}
			}
			break;

			case fFUME:
			{
				if (SubType == 1)
				{
					alpha -= 8;
					if (alpha < 0)
					{
						alpha = 0;
						died = true;
					}
					animDelay = 999;
				}
				else
				{
					alpha -= 24;
					if (alpha < 0)
					{
						alpha = 0;
						died = true;
					}
				}
			}
			break;

			case fSAVED:
			{
				animDelay = 999;
				
				ySpeed += 2;
				if(ySpeed>=0)
				{
					ySpeed = 0;
					aiCountDown--;
					if(aiCountDown<=0)died = true;
					
					// Once the rise stops, the marker is hidden on every fourth count, which makes
					// it blink.
					if( aiCountDown % 4 ==0)
					{
						visible = false;
					}else visible = true;
					
				}				
			}
			break;
			case fEXPLODE:
			{
				alpha--;
				if (alpha < 0)
				{
					alpha = 0;
					died = true;
				}
			}
			break;

			case fTEXT:
			{
				animDelay = 999;
				// State 0 adds 16 per update, so it takes 16 updates to pass 255; state 1 holds
				// for 48 updates; state 2 subtracts 12 per update until the text dies.
				switch(aiState)
				{
					case 0:
						alpha += 16;
						if (alpha > 255)
						{
							alpha = 255;
							aiState = 1;
							aiCountDown = 48;
						}
						break;
					case 1:
						if (aiCountDown>0)
						{
							aiCountDown--;
						}
						else
						{
							aiState = 2;
						}
						break;
					case 2:
						alpha -= 12;
						if (alpha < 0)
						{
							alpha = 0;
							died = true;
						}
						break;
				}
				// Re-centres the text horizontally on the visible screen each update: world scroll
				// plus half the display width minus half the text width.
				if (aiState<3) x = (myWorld.worldX + (lowDisplayW >> 1)) - (w >> 1);

			}
			break;

			case fSHIELD:
			{
				alpha -= 32;
				if (alpha < 0)
				{
					alpha = 0;
					died = true;
				}
				// Follows the player at a fixed offset. It would die when alpha 180 falls below
				// zero, but animDelay starting at 4 expires first, on the 4th update.
				x = myPlayer.x - 2;
				y = myPlayer.y - 3;
			}
			break;
		}

		return true;
	}
}
