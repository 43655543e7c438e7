/*
 * Models one enemy, boss or pickup. It keeps a pixel position (x, y) backed by floatX/floatY in
 * eighths of a pixel, a hit box, sprite frame offsets, energy, and an aiState state machine chosen
 * by type and subtype. init configures a reused object for its type, turning tile coordinates into
 * pixels and adding enemies to myWorld.killables. Each frame, update tests player contact, plays
 * out death, runs the type's states by changing speeds and floatX/floatY, then rederives x and y
 * from the fixed-point pair. bulletHits and die apply bullet damage, with bosses taking it per
 * part, and set flags such as died, doShoot and doExplodeSound; the remaining methods read or
 * write Chizel tiles near the monster.
 */
package com.galsaria.neoteria;

public class Monster {
	/**
	 * x and y are the top-left position in pixels, and floatX/floatY hold the same position in
	 * eighths of a pixel (floatX = x<<3). w and h size the box used for player contact and for
	 * culling past worldX. xOffset and yOffset are the frame offsets that the animations step
	 * through.
	 */
	int x,y,floatX,floatY,xOffset,yOffset,h,w;
	int myType;
	int SpriteSet;

	/**
	 * Type codes passed to init as mType; no constant has the value 1.
	 */
	public static final int mARROW=0;
	public static final int mSPAWN=2;
	public static final int mFLY=3;
	public static final int mZOOMER=4;
	public static final int mTURRET=5;
	public static final int mTHRUST=6;
	public static final int mBLOCKADE=7;
	public static final int mDROPPER=8;
	public static final int mMETEOR=9;
	public static final int mZOOMER2=10;
	public static final int mPOWERUP=11;
	public static final int mUNLOCKMARKER=12;
	public static final int mTURRETF=13;
	public static final int mFLOATPOD=14;
	public static final int mCOLLECT=15;
	public static final int mWALKER=16;
	public static final int mBOSS1=17;
	public static final int mBOSS2=18;
	public static final int mBOSS3=19;

	/**
	 * The scale depends on the type: pixels for collectables, eighths of a pixel for thrust, float
	 * pod and mZOOMER2 monsters, and tile indices during the walker's wall probes.
	 */
	int targetX,targetY;
	/**
	 * init stores the spawn position here in pixels. Rollers overwrite startY in eighths, droppers
	 * with a pixel height, and mBOSS2 toggles it between 25 and 60. switchWall reads both fields
	 * as tile indices.
	 */
	int startX,startY;

	int subType;
	/**
	 * A negative energy makes bulletHits ignore bullets; powerups, unlock markers, collectables
	 * and the spinning blade before it arrives rely on this.
	 */
	int energy;
	/**
	 * Boss energy, summed on each update from bossEnergy and energy.
	 */
	int totalEnergy;
	/**
	 * Boss energy at full health, set once in init.
	 */
	int maxEnergy;
	
	/**
	 * Countdown between shots; it also paces the rollers' bouncer shots.
	 */
	int fireDelay;
	/**
	 * These flags are set true by this class and reset only by init.
	 */
	boolean doFallSound;
	boolean doShoot;
	boolean doMoveSound;
	boolean doExplodeSound;
	
	int ySpeed,yIncrease;
	int xSpeed,xIncrease;
	int rotate;
	boolean visible;
	boolean doHitSound;
	
	int alpha;
	int myDirection;
	int animDelay;
	int animIncrease;
	
	/**
	 * Selects the step in the type's state machine. 999 is the normal dying state, 998 a boss's
	 * death sequence and 900 a triggered unlock marker; bulletHits ignores any state above 900.
	 */
	int aiState;
	int firstpass;
	int aiCountDown;
	/**
	 * Starts true and only init clears it.
	 */
	boolean deleted=true;
	/**
	 * Marks the monster as finished; update sets it when the death countdown ends or when the
	 * monster leaves the playfield.
	 */
	boolean died;
	/**
	 * Marks enemies that init counts into myWorld.killables and that die counts into the player's
	 * kills.
	 */
	boolean killCount;
	boolean onGround;
	boolean hasPlayer;
	boolean hasSignaledPlayer;
	
	int reSignalPlayer;
	
	/**
	 * Alive flags, hit-flash countdowns and energy for each boss part. Boss 1 damages parts 0 to 3
	 * and mBOSS2 parts 0 to 2; the other slots keep energy 0.
	 */
	boolean[] bossParts;
	int[] bossHits;
	int[] bossEnergy;

	/**
	 * Set to 3 on damage and counted down once per update.
	 */
	int isHit;
	
	/**
	 * Resets per-life state and configures the monster for type mType and subtype mSubType at tile
	 * (aX, aY). myWorld supplies the killables and ore counters and, for mZOOMER2, the marker
	 * tiles.
	 */
	public void init(int mType, int aX, int aY, int mSpriteSet, int mSubType, Chizel myWorld) {
		deleted=false;
		killCount=false;
		isHit=0;
		firstpass=0;
		myType=mType;
		subType=mSubType;
		
		// Tile to pixels: tile (5, 3) becomes pixel (80, 48). Bosses 2 and 3 replace x below with
		// the unshifted aX+35.
		x=aX<<4;
		y=aY<<4;
		
		// Start and target points begin equal to the spawn position.
		startX=x;
		startY=y;
		targetX=x;
		targetY=y;
		
		xSpeed=0;
		ySpeed=0;
		yIncrease=0;
		xIncrease=0;
		
		SpriteSet=mSpriteSet;
		visible=true;
		alpha=255;
		rotate=0;
		died=false;
		hasPlayer=false;

		doHitSound=false;
		doShoot=false;
		doMoveSound=false;
		doExplodeSound=false;
		doFallSound=false;
		
		// Default energy of 1, so one hit of 1 kills any type that sets no energy of its own.
		energy=1;
		animDelay=2;
		aiState=0;
		hasSignaledPlayer=false;
		reSignalPlayer=0;
		
		// Fields a case does not assign, such as w and h for an unlisted subtype, keep whatever
		// this object held before init.
		switch(myType) {
			// 0 - arrow
			case mARROW:
				// update has no case for the arrow, so no type logic runs for it.
				visible=false;
				break;
			
			// 2 - spawner
			case mSPAWN:
				w=16;
				h=16;
				y+=6;
				xOffset=0;
				yOffset=0;
				aiState=0;
				energy=4;
				
				if (subType==1) {
					energy=16;
				}
				
				animIncrease=128;
				// The spawner waits this many updates in state 1 before its first fly: 16 plus a
				// random part.
				aiCountDown=Globals.getRandom(24)+16;
				firstpass=1;
				killCount=true;
				break;
				
			// 3 - fly
			case mFLY:
				w=8;
				h=8;
				xOffset=16;
				yOffset=0;
				
				// Flies start rising at 18 eighths per update with a random rightward drift, which
				// update turns into leftward flight.
				xSpeed=Globals.getRandom(16);
				ySpeed=-18;
				aiCountDown=Globals.getRandom(64);
				killCount=true;
				break;
				
			// 4 - zoomer
			case mZOOMER:
				// Subtype ranges: 0–1 zoomer, 2–3 dropper, 4–5 washing machine, 6 forcefield, 7
				// jetbike, 8 a homing dropper variant. Each range enters its own update state when
				// activated.
				if (subType<2) {
					// zoomer
					w=12;
					h=9;
					xOffset=24;
					yOffset=0;
					xSpeed=-16;
					ySpeed=0;
					yIncrease=2;
					aiState=0;
					// Staggers zoomers by column. aX=7 gives aX%4=3, which means a 3-update start
					// delay and a shift of 12 pixels to the left.
					aiCountDown=aX%4;
					x-=((aX%4)<<2);
				} else if (subType<4) {
					// dropper
					w=12;
					h=9;
					xOffset=24;
					yOffset=0;
					xSpeed=0;
					ySpeed=0;
					aiState=0;
					aiCountDown=0;
					
					// Droppers on row 6 and below start under the screen at y=160, and update
					// waits yIncrease updates before homing; aY=9 gives ((9%4)+1)<<3 = 16. Higher
					// rows start above at y=-16 with a negated value.
					if (aY>=6) {
						y=80<<1;
						yIncrease=((aY%4)+1)<<3;
					} else {
						y=-16;
						yIncrease=-(((aY%4)+1)<<3);
					}
					
				} else if (subType<6) {
					// washing machine monster
					w=12;
					h=12;
					xOffset=56;
					yOffset=0;
					aiState=0;
					aiCountDown=32;
					ySpeed=0;
					xSpeed=0;
					
					// Odd rows start bobbing upward, even rows downward.
					if ((aY%2)==1) {
						yIncrease=-2;
					} else {
						yIncrease=2;
					}
					
				} else if (subType==6) {
					// forcefield monster
					w=16;
					h=14;
					xOffset=24;
					yOffset=0;
					aiState=0;
					aiCountDown=8;
					xSpeed=0;
					ySpeed=0;
					energy=12;
					
				} else if (subType==7) {
					// blinker/jetbike
					energy=8;
					
					w=16;
					h=11;
					xOffset=40;
					yOffset=0;
					aiState=0;
					aiCountDown=0;
					xSpeed=-16;
					ySpeed=0;
					yIncrease=2;
					aiState=0;
					aiCountDown=(aX%4);
					
				} else if (subType==8) {
					// zoomer
					w=13;
					h=12;
					xOffset=68;
					yOffset=0;
					xSpeed=0;
					ySpeed=0;
					aiState=0;
					aiCountDown=0;
					
					if (aY>=6) {
						y=80<<1;
						yIncrease=((aY%4)+1)<<3;
					} else {
						y=-16;
						yIncrease=-(((aY%4)+1)<<3);
					}					
				}
				
				// Initial shot delay, a multiple of 8 drawn from Globals.getRandom(16); update
				// counts it down before the first shot.
				fireDelay=Globals.getRandom(16)<<3;
				
				killCount=true;
				break;
				
			// 5 - turret
			case mTURRET:
				w=16;
				h=16;
				xOffset=0;
				yOffset=16;
				aiState=0;
				
				// Subtype 1 throws fireballs (update state 2) and gets 16 energy; other subtypes
				// aim blobs and get 4.
				if (subType==1) {
					energy=16;
				} else {
					energy=4;
				}
				
				killCount=true;
				break;
				
			// 6 - thrust
			case mTHRUST:
				// The subtype picks the entry state of update's mTHRUST machine: 2 and 6 start at
				// 2, 3 at 6, 4 at 16, 5 at 10, and any other at 0.
				switch(subType) {
					case 2:
						w=16;
						h=24;
						xOffset=0;
						yOffset=0;
						aiState=2;
						energy=16;
						break;
					
					// tie fighter monster
					case 3:
						w=12;
						h=12;
						xOffset=0;
						yOffset=48;
						aiState=6;
						energy=12;
						break;
					
					// laser beam monster
					case 4:
						w=12;
						h=12;
						xOffset=60;
						yOffset=48;
						aiState=16;
						energy=12;
						break;
					
					// spinning blade
					case 5:					
						w=16;
						h=12;
						xOffset=0;
						yOffset=84;
						aiState=10;
						// targetY keeps the spawn height in eighths of a pixel while y jumps to
						// 74. State 12 later slides floatY from there to that height.
						targetY=y<<3;
						y=74;
						floatY=y<<3;
						// Negative energy keeps bullets from hitting the blade until state 11 sets
						// energy to 3 on arrival.
						energy=-6;
						break;
					case 6:
						w=16;
						h=24;
						xOffset=0;
						yOffset=0;
						aiState=2;
						energy=32;
						break;
					
					// regular
					default:
						w=12;
						h=12;
						xOffset=18;
						// Random starting frame row, 27 plus a multiple of 12, inside the 27–63
						// cycle of update state 1.
						yOffset=27+(Globals.getRandom(3)*12);
						aiState=0;
						energy=3;
						break;
				}
				
				killCount=true;
				break;
				
			// 7 - blockade
			case mBLOCKADE:
				
				// Subtype 0 starts in state 0 (shield) and subtype 1 in state 2 (chaser). Any
				// other subtype keeps state 0 along with its old w, h and offsets.
				switch(subType) {
					// shield
					case 0:
						w=16;
						h=16;
						xOffset=40;
						yOffset=0;
						aiState=0;			
						break;
						
					// sword dude
					case 1:
						w=12;
						h=12;
						xOffset=68;
						yOffset=32;
						aiState=2;
						break;
				}
				
				// update sets energy again when the monster comes in range: 3 for the shield and 6
				// for the chaser.
				energy=3;				
				killCount=true;
				break;
				
			// 8 - dropper
			case mDROPPER:
				w=12;
				h=12;
				
				// Subtype 0 waits and then falls (update state 1); every other subtype launches in
				// an arc (state 2).
				switch(subType) {
					case 0:
						xOffset=30;
						yOffset=51;
						energy=3;
						break;
					case 1:
						xOffset=68;
						yOffset=44;
						energy=4;
						ySpeed=0;
						xSpeed=0;
						break;
					case 2:
						xOffset=68;
						yOffset=44;
						energy=8;
						ySpeed=0;
						xSpeed=0;
						break;
					default:
						break;
				}
				
				aiState=0;
				killCount=true;
				break;

			// 9 - steer (meteor / green thrust)
			case mMETEOR:
				aiState=0;
				energy=1;
				// Subtype 1 is a 14×14 variant with 8 energy; otherwise one of two sprites is
				// picked at random, with energy 1.
				if (subType==1) {
					w=14;
					h=14;
					xOffset=41;
					yOffset=66;
					energy=8;
				} else {					
					if (Globals.getRandom(2)==0) {
						w=14;
						h=14;
						xOffset=42;
						yOffset=51;
					} else {
						w=12;
						h=12;
						xOffset=30;
						yOffset=63;
					}
				}
				
				// Horizontal speed is 4 plus a random part. The vertical speed comes from
				// Globals.getRandom(xSpeed), so it is bounded by the horizontal speed.
				xSpeed=Globals.getRandom(20)+4;
				// Meteors above pixel 80 (tile row 5) head down and the rest head up; afterwards
				// all of them move left.
				if (y<(5<<4)) {
					ySpeed=Globals.getRandom(xSpeed);				
				} else {
					ySpeed=-(Globals.getRandom(xSpeed));
				}
				xSpeed=-xSpeed;
				break;

			// 10 - blackhole follower
			case mZOOMER2:
				w=12;
				h=8;
				// Frame column from subType: subType 4 gives 68+(2*12)=92.
				xOffset=68+((subType>>1)*12);
				yOffset=0;
				xSpeed=0;
				ySpeed=0;
				aiState=0;
				aiCountDown=0;
				yIncrease=(aY%4)<<4;
				targetX=0;
				targetY=0;
				
				// Initial scan direction for traceNextMarker: column by column to the left,
				// sweeping rows downward.
				xIncrease=-1;
				yIncrease=1;
				// traceNextMarker reads floatX/floatY, so they must be set before the call. The x
				// shift below reaches floatX only at the end of init, after the target has been
				// traced from the unshifted spot.
				floatX=x<<3;
				floatY=y<<3;
				traceNextMarker(myWorld);
								
				// Subtypes above 9 use a larger sprite with 12 energy and animate rows 33–55 in
				// update.
				if (subType>9) {
					w=16;
					h=11;
					xOffset=40;
					yOffset=33;
					energy=12;
				}
				
				// Same column stagger as the zoomer, e.g. aX=6 shifts 8 pixels left.
				x-=((aX%4)<<2);
				
				fireDelay=Globals.getRandom(16)<<3;
				killCount=true;
				break;

			// 11 - powerup
			case mPOWERUP:
				// Subtypes below 100 use an animated 8×8 frame in row 15+subType*8 (subType 2
				// gives 31). Subtype 100 and above use a still 7×7 or 15×15 frame.
				if (subType<100) {
					xOffset=Globals.getRandom(7)<<3;
					yOffset=15+(subType<<3);
					w=8;
					h=8;
				} else {
					yOffset=0;
					if (subType==100) {
						xOffset=15;
						w=7;
						h=7;
					} else {
						xOffset=0;
						w=15;
						h=15;
					}
				}
				
				animDelay=4;			
				aiState=0;
				// Negative energy lets bullets pass through.
				energy=-1;
				// Starts bobbing with a random speed and an increase that first pulls that speed
				// back toward zero.
				ySpeed=Globals.getRandom(16)-8;
				if (ySpeed>0) {
					yIncrease=-2;
				} else {
					yIncrease=2;
				}
				break;

			// 12 - unlock next level		
			case mUNLOCKMARKER:
				aiState=0;
				visible=false;
				// Invisible and ignored by bullets; update only watches the player cross it.
				energy=-1;
				break;

			// 13 - turret facing (or shark)
			case mTURRETF:
				w=10;
				h=11;
				aiState=0;
				xOffset=0;
				yOffset=64;
				energy=7;

				killCount=true;
				break;

			// 14 - floatee
			case mFLOATPOD:
				w=12;
				h=12;
				aiState=0;
				
				// Subtypes: 0 follows the player's height, 1 and 2 are bobbing fireballs, 3 is a
				// roller that fires in place, and 4 is a roller that enters from the left.
				if (subType==0) {
					xOffset=56;
					yOffset=24;
					energy=4;
				} else if (subType==1) {
					// fireball up
					xOffset=68;
					yOffset=56;
					energy=2;
					ySpeed=-32;
					yIncrease=-2;
				} else if (subType==2) {
					// fireball down
					xOffset=68;
					yOffset=56;
					energy=2;
					ySpeed=32;
					yIncrease=2;
				} else if (subType==3) {
					// roller
					w=24;
					h=24;
					xOffset=72;
					yOffset=0;
					energy=16;
					ySpeed=-32;
					// Roller heights are kept in eighths of a pixel. targetY is the spawn height,
					// which update state 4 pulls floatY back to after the initial upward ySpeed of
					// -32.
					targetY=y<<3;
					startY=y<<3;
					fireDelay=0;
				} else if (subType==4) {
					// roller sideways
					w=24;
					h=24;
					xOffset=72;
					yOffset=24;
					energy=16;
					ySpeed=-32;
					// Moves right 4 pixels per update once update places it at the left edge.
					xSpeed=32;
					targetY=y<<3;
					startY=y<<3;
					fireDelay=0;
				}
				
				killCount=true;
				break;

			// 15 - collectable
			case mCOLLECT:
				w=8;
				h=8;
				// Drops 8 pixels and records that as the resting height; the hop in update falls
				// back to it.
				y+=(1<<3);
				targetY=y;
				ySpeed=0;
				yIncrease=0;
				aiState=0;
				// Random starting frame column and row, each a multiple of 8.
				xOffset=Globals.getRandom(3)<<3;
				yOffset=Globals.getRandom(3)<<3;
				animIncrease=8;
				energy=-1;
				aiCountDown=0;
				// Each collectable adds 1 to the world's ore total.
				myWorld.oreTotalCount+=1;
				break;
				
			// 16 - walker
			case mWALKER:
				w=12;
				h=12;
				xOffset=0;
				yOffset=60;
				aiState=0;
				animDelay=2;
				onGround=false;
				y+=2;
				break;
				
			// 17 - Boss 1 - Chip
			case mBOSS1:
				w=64;
				h=70;
				xOffset=0;
				yOffset=0;
				
				ySpeed=0;
				// Vertical speed changes by 4 per update during the bounce in state 1.
				yIncrease=4;
				aiState=0;
				aiCountDown=0;
				energy=64;
				
				// Five part slots; parts 0–3 get energy below, and slot 4 stays at 0.
				bossParts=new boolean[5];
				bossHits=new int[5];
				bossEnergy=new int[5];
				// Marks every part alive with no hit flash.
				int i=bossParts.length;;
				while (--i>=0) {
					bossParts[i]=true;
					bossHits[i]=0;
				}
				
				bossEnergy[0]=32;
				bossEnergy[1]=32;
				bossEnergy[2]=48;
				bossEnergy[3]=48;
				
				// Counts 5 toward killables; killCount stays false for bosses.
				myWorld.killables+=5;
				
				
				// 32+32+48+48+64 = 224.
				maxEnergy=bossEnergy[0]+bossEnergy[1]+bossEnergy[2]+bossEnergy[3]+energy;
				break;
				
			// Boss 2 - Blockade
			case mBOSS2:
				w=90;
				h=104;
				xOffset=0;
				yOffset=0;
				
				// Boss 2 replaces x and y with aX+35 and the unshifted aY; boss 3 below does the
				// same for x only.
				x=aX+35;
				y=aY;
				
				aiState=0;
				aiCountDown=0;
				animDelay=4;
				energy=0;
				// update toggles startY between 25 and 60.
				startY=25;
				
				// Part 0 is the shield, 1 the head and 2 the lower part; each has its own band in
				// bulletHits.
				bossParts=new boolean[5];
				bossHits=new int[5];
				bossEnergy=new int[5];
				i=bossParts.length;;
				while (--i>=0) {
					bossParts[i]=true;
					bossHits[i]=0;
				}
				
				// maxEnergy is 80+64+64 = 208; the core energy stays 0.
				bossEnergy[0]=80;
				bossEnergy[1]=64;
				bossEnergy[2]=64;
				
				myDirection=0;
				
				// Counts 3 toward killables, one per part.
				myWorld.killables+=3;
				
				maxEnergy=bossEnergy[0]+bossEnergy[1]+bossEnergy[2];
				break;
				
			case mBOSS3:
				w=104;
				h=75;
				xOffset=0;
				yOffset=0;
				
				x=aX+35;
				
				aiState=0;
				aiCountDown=0;
				animDelay=4;
				// Boss 3 has a single energy pool of 640 and no parts.
				energy=640;
				startY=25;
				
				myDirection=0;
				
				myWorld.killables+=3;
				
				maxEnergy=energy;
				break;
				
		}
		
		// Enemies flagged above count once toward killables.
		if (killCount) {
			myWorld.killables+=1;
		}
		
		// Brings the fixed-point copy in line with any x/y changes made by the cases; pixel (80,
		// 48) becomes (640, 384).
		floatX=x<<3;
		floatY=y<<3;
	}
	
	
	/**
	 * Applies one player bullet to this monster and returns whether it counted as a hit. Blockade
	 * shields, each boss and all other types take damage by different rules. A counted hit adds an
	 * effect at the bullet's position, and sets doHitSound while energy stays above 0.
	 */
	public final boolean bulletHits(Bullets myBullet, Player myPlayer) {
		boolean curHit=false;
		// Skips monsters that are dead, dying (999), in a boss death (998) or at negative energy;
		// aiState 900 still passes.
		if (!died && aiState<=900 && energy>=0) {
			curHit=false;
			switch(myType) {
				
				// blockade
				case mBLOCKADE:

					// shield
					if (aiState<2) {
						// While the shield is up (states 0–1), a damaging hit starts a 12-update
						// cooldown. Bullets during the cooldown are absorbed without damage, and
						// update state 1 drifts the shield left meanwhile.
						if (aiCountDown==0) {
							aiCountDown=12;
							die(myBullet.energy, myPlayer);
							isHit=3;
						}
					} else {
						die(myBullet.energy, myPlayer);
						isHit=3;
					}
					// Counts as a hit even during the cooldown.
					curHit=true;
					break;
					
				// boss 1
				case mBOSS1:
				
					// Parts unlock in order: top and bottom (0 and 1) first, then the two middle
					// parts (2 and 3), then the core.
					if (!bossParts[0] && !bossParts[1]) {
					
						if (!bossParts[2] && !bossParts[3]) {

							// The core only takes bullets more than 23 pixels from its left edge.
							if (myBullet.x>(x+23)) {
				
								curHit=true;
								energy-=myBullet.energy;
								isHit=3;

								// Core destroyed: the sprite hides and death state 998 lasts 48
								// updates (3<<4), with 12 explosion effects spread over 128
								// pixels.
								if (energy<=0) {
									energy=0;
									myCanvas.fxAdd(x+Globals.getRandom(w-4), y+Globals.getRandom(h-4), 4, 1);
									aiState=998;
									int i=12;
									while(--i>=0) {									
										myCanvas.fxAdd(x+Globals.getRandom((8*16)), y+Globals.getRandom(h-4), 8, SpriteSet);
									}
									visible=false;
									aiCountDown=(3<<4);
									died=false;
									doExplodeSound=true;
								} 
							}
						} else {
							curHit=false;
							// Part 2 takes hits from 13 to 26 pixels below y, and part 3 from 44
							// to 57, so one bullet cannot hit both.
							if (myBullet.y>(y+12) && myBullet.y<(y+(12+15)) && bossParts[2]) {							
								bossHits[2]=3;
								bossEnergy[2]-=myBullet.energy;
								if (bossEnergy[2]<=0) {
									bossEnergy[2]=0;
									myCanvas.fxAdd(x+Globals.getRandom(w-4), y+Globals.getRandom(h-4), 4, 1);
									bossParts[2]=false;
									doExplodeSound=true;
								}
								
								curHit=true;
							}
							if (myBullet.y>(y+(12+31)) && myBullet.y<(y+(12+31+15)) && bossParts[3]) {
								bossHits[3]=3;
								bossEnergy[3]-=myBullet.energy;
								if (bossEnergy[3]<=0) {
									bossEnergy[3]=0;
									myCanvas.fxAdd(x+Globals.getRandom(w-4), y+Globals.getRandom(h-4), 4, 1);
									bossParts[3]=false;
									doExplodeSound=true;
								}
								
								curHit=true;
							}
						}
						
					} else {
						curHit=false;
						// Part 0 takes hits above y+8 and part 1 below y+62; a part stops counting
						// hits once destroyed.
						if (myBullet.y<(y+8) && bossParts[0]) {
							bossHits[0]=3;
							bossEnergy[0]-=myBullet.energy;
							if (bossEnergy[0]<=0) {
								bossEnergy[0]=0;
								myCanvas.fxAdd(x+Globals.getRandom(w-4), y+Globals.getRandom(h-4), 4, 1);
								bossParts[0]=false;
								doExplodeSound=true;
							}
							
							curHit=true;
						}
						if (myBullet.y>(y+62) && bossParts[1]) {					
							bossHits[1]=3;
							bossEnergy[1]-=myBullet.energy;
							if (bossEnergy[1]<=0) {
								bossEnergy[1]=0;
								myCanvas.fxAdd(x+Globals.getRandom(w-4), y+Globals.getRandom(h-4), 4, 1);
								bossParts[1]=false;
								doExplodeSound=true;
							}
							
							curHit=true;
						}				
					}
					
					// Each counted boss hit scores 1.
					if (curHit) {
						myPlayer.score+=1;
					}
					
					break;
					
					
				case mBOSS2:
					// shield
					if (bossParts[0] && aiState==1) {
						// The shield band is y+35 to y+45, left of x+44. It only counts while
						// update is in state 1, the shield's firing phase.
						if (myBullet.y<y+46 && myBullet.y>y+34 && myBullet.x<x+44) {
							bossHits[0]=3;
							bossEnergy[0]-=myBullet.energy;
							if (bossEnergy[0]<=0) {
								bossEnergy[0]=0;
								myCanvas.fxAdd(x-2+Globals.getRandom(26), y+(8+18)+Globals.getRandom(26), 4, 1);
								bossParts[0]=false;
								doExplodeSound=true;
							}
							
							curHit=true;
						}
					}
					
					// head
					if (bossParts[1]) {
						// The head band covers the top 15 pixels.
						if (myBullet.y>y && myBullet.y<y+16 && myBullet.x<x+44) {
							bossHits[1]=3;
							bossEnergy[1]-=myBullet.energy;
							if (bossEnergy[1]<=0) {
								bossEnergy[1]=0;
								myCanvas.fxAdd(x-2+Globals.getRandom(26), y+Globals.getRandom(16), 4, 1);
								bossParts[1]=false;
								doExplodeSound=true;
							}
							
							curHit=true;
						}					
					}
					
					if (bossParts[2]) {
						// The lower part's band runs from y+70 to y+103.
						if (myBullet.y>(y+69) && myBullet.y<(y+104) && myBullet.x<x+44) {
							bossHits[2]=3;
							bossEnergy[2]-=myBullet.energy;
							if (bossEnergy[2]<=0) {
								bossEnergy[2]=0;
								myCanvas.fxAdd(x-2+Globals.getRandom(60), y+69+Globals.getRandom(16), 4, 1);
								bossParts[2]=false;
								doExplodeSound=true;
							}
							
							curHit=true;
						}					
					}
					
					// Once all three parts are gone the boss enters state 998 for 48 updates; from
					// then on, aiState above 900 makes later calls skip it.
					if (!bossParts[0] && !bossParts[1] && !bossParts[2]) {
						myCanvas.fxAdd(x+Globals.getRandom(w-4), y+Globals.getRandom(h-4), 4, 1);
						aiState=998;
						aiCountDown=(3<<4);
						visible=false;
						
						int i=12;
						while(--i>=0) {
							myCanvas.fxAdd(x+Globals.getRandom((8*16)), y+Globals.getRandom(h-4), 8, SpriteSet);
						}
					}
					
					
					if (curHit) {
						myPlayer.score+=1;
					}					
					break;
					
					
					
				case mBOSS3:
					
					// Boss 3 takes damage only from y+27 to y+47 and right of x+16; with 640
					// energy it takes 640 hits of energy 1.
					if (myBullet.y>y+26 && myBullet.y<y+48 && myBullet.x>x+16) {
						energy-=myBullet.energy;
						isHit=3;

						if (energy<=0) {
							energy=0;
							myCanvas.fxAdd(x+Globals.getRandom(w-4), y+Globals.getRandom(h-4), 4, 1);
							aiState=998;
							int i=12;
							while(--i>=0) {									
								myCanvas.fxAdd(x+Globals.getRandom((8*16)), y+Globals.getRandom(h-4), 8, SpriteSet);
							}
							visible=false;
							aiCountDown=(3<<4);
							died=false;
							doExplodeSound=true;
						} 
						
						curHit=true;
					}
					
					if (curHit) {
						myPlayer.score+=1;
					}					
					break;

				
				default:
					// regular health
					die(myBullet.energy, myPlayer);
					// die subtracts the bullet's energy; a default thrust monster with 3 energy
					// dies on the third hit of energy 1.
					isHit=3;
					curHit=true;
					break;				
			}
			
			if (curHit) {
				// Effect variant 2 at the bullet's position.
				myCanvas.fxAdd(myBullet.x, myBullet.y, 2, 0);
				if (energy>0) {
					doHitSound=true;
				}
			}
		} else {
			curHit=false;
		}
		return curHit;
	}
	
	/**
	 * Subtracts damage. At zero or below, unless already dying, it awards 10 score (not for
	 * powerups) and switches to aiState 999. Update then emits the explosion and sets died once
	 * aiCountDown runs out, one update later for sprites wider or taller than 12.
	 */
	public final void die(int decEnergy, Player myPlayer) {
		// Energy keeps dropping on later hits even while dying; score is awarded only on the first
		// drop to zero.
		energy-=decEnergy;
		if (energy<=0 && aiState!=999) {

			switch(myType) {
				case mPOWERUP:
					// powerups do nothing
					break;
				default:
					myPlayer.score+=10;
					// Kills count only for killCount types; a meteor scores 10 but adds no kill.
					if (killCount) {
						myPlayer.kills+=1;
					}
					doExplodeSound=true;
					if (w>12 || h>12) {
						aiCountDown=1;
					} else {
						aiCountDown=0;
					}
					aiState=999;
					break;
			}						
		}
	}
	
	/**
	 * Advances the monster one frame: contact test against myPlayer, the dying countdown, the
	 * type's state machine, then x/y from floatX/floatY. myWorld provides worldSpeed, tile queries
	 * and worldX, against which activation (x < worldX+290) and culling (x+w < worldX) are
	 * measured.
	 */
	public void update(Player myPlayer, PlayerProfile activePlayer, Chizel myWorld) {
		
		boolean hitPlayer=false;
		
		// The player counts as about 20 pixels wide and 8 tall against w×h. A 12-wide monster at
		// x=100 touches players whose x is from 80 to 111. Contact is off once dying.
		if (!myPlayer.Died && aiState!=999
				&& (myPlayer.x)+20>=x 
				&& (myPlayer.x)<x+w 
				&& (myPlayer.y)+8>y 
				&& (myPlayer.y)<y+h) {
			hitPlayer=true;
		}
		
		// Hit flash lasts 3 updates.
		if (isHit>0) {
			isHit-=1;
		}

		if (aiState==999) {
			// Effect variant 0 if either side is under 12, variant 2 otherwise; a 12×12 monster
			// gets variant 2 although die gave it no extra countdown update.
			if (w<12 || h<12) {
				myCanvas.fxAdd(x+Globals.getRandom(w-4), y+Globals.getRandom(h-4), 4, 0);
			} else {
				myCanvas.fxAdd(x+Globals.getRandom(w-4), y+Globals.getRandom(h-4), 4, 2);
			}
			
			if (aiCountDown>0) {
				aiCountDown-=1;
			} else {
				died=true;
			}
			
		}
		
		// The type logic below still runs while aiState is 999, so a dying monster keeps moving;
		// its state switch simply has no 999 case.
		switch(myType) {
			// spawner
			case mSPAWN:
				
				switch(aiState) {
				
					// off
					case 0:
						// Switches on when the player is within 200 pixels to the left.
						if (myPlayer.x>x-200) {
							aiState=1;
						}
						break;
						
					// on
					case 1:
						// keep spawning flies!!!
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							// Spawns a fly at the spawner's tile coordinates. The next delay is
							// (random+2)*2 updates, so it is even.
							myCanvas.monsterAdd(mFLY, (x>>4), (y>>4), SpriteSet, 0);
							aiCountDown=(Globals.getRandom(16)+2)<<1;
							doShoot=true;
						}
						
						// Stops spawning once the player is 16 pixels past it.
						if (x<myPlayer.x-16 || animIncrease==0) {
							aiState=2;
						}
						break;
						
					// going off
					case 2:
						// check if we're far left of the world, then kill ourself..
						if ((x+w)<myWorld.worldX) {
							// Stays in place and is removed once its right edge is left of worldX.
							died=true;
						}
						break;
				}
				break;
							
			// fly
			case mFLY:
				// animation is the same anyway
				if (animDelay>0) {
					// Frame row cycles 0, 8, 16, advancing every 5 updates.
					animDelay-=1;
				} else {
					animDelay=4;
					yOffset+=8;
					if (yOffset>16) {
						yOffset=0;
					}
				}
				
				
				switch(aiState) {
					// wait till player arrives?
					case 0:
						// After a random wait, ySpeed rises by 2 from -18 to 0 (9 updates), then
						// the fly starts tracking.
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							if (ySpeed<0) {
								ySpeed+=2;
							} else {
								aiState=1;
							}
						}
						break;

					case 1:
						// Steers toward the player's height by 1 per update, capped at ±18.
						if (myPlayer.y>y && ySpeed<18) {
							ySpeed+=1;
						} else if (myPlayer.y<y && ySpeed>-18) {
							ySpeed-=1;
						}
						
						break;
					case 2:
						break;
				}
				
				
				// Speed ends at -18 for an even start and -19 for an odd one; a start of 15 gives
				// -19.
				if (xSpeed>-18) {
					xSpeed-=2;
				}
				
				// Position is rederived here as well as at the end, so the tile and culling checks
				// use this frame's move.
				floatY+=ySpeed;
				floatX+=xSpeed;
				x=floatX>>3;
				y=floatY>>3;
				
				// isSolid takes tile indices. Passing energy+1 guarantees die takes energy below
				// zero.
				if (myWorld.isSolid((x>>4),(y>>4))) {
					die(energy+1, myPlayer);
				}
				if ((x+w)<myWorld.worldX) {
					died=true;
				}
				
				// Touching deals 4 damage and destroys the fly.
				if (hitPlayer) {
					myPlayer.hit(4);
					die(energy+1, myPlayer);
				}
				
				break;
			
			// zoomer
			case mZOOMER:
				switch(aiState) {
					// delay depending on position
					case 0:
						// Counting starts only once within 290 pixels of worldX.
						if (x<myWorld.worldX+290) {
							if (aiCountDown>0) {
								aiCountDown-=1;
							} else {
								aiCountDown=0;								
								if (subType<2) {
									aiState=1;
								} else if (subType<4) {
									// Dropper: sweeps in with xSpeed 32, rising if it started
									// below (y=160) and falling if it started above.
									aiState=2;
									xSpeed=32;
									if (y>=80<<1) {										
										ySpeed=-24;
									} else {
										ySpeed=24;								
									}
									
									// init's yIncrease becomes the wait before homing; targetY
									// follows the player during the wait.
									aiCountDown=yIncrease;
									targetY=myPlayer.y;
								} else if (subType<6) {
									// washingmachine monster
									aiState=3;
									// The washing machine waits 16 more updates before its volley.
									aiCountDown=1<<4;
								} else if (subType==6) {
									// force field monster
									aiState=4;
									aiCountDown=1<<4;
								} else if (subType==7) {
									// jetbike
									aiState=5;
								} else if (subType==8) {
									aiState=6;
									xSpeed=32;
									if (y>=80<<1) {										
										ySpeed=-24;
									} else {
										ySpeed=24;								
									}
									aiCountDown=yIncrease;
									targetY=myPlayer.y;
								}
							}
							
						} 
						break;
						
					// fly in from right
					case 1:
						// Frame rows 0, 9, 18, advancing every 3 updates.
						if (animDelay>0) {
							animDelay-=1;
						} else {
							animDelay=2;
							yOffset+=9;
							if (yOffset>18) {
								yOffset=0;
							}
						}
												
						// Bobbing: ySpeed changes by 2 and reverses past ±16, so it swings between
						// about -18 and 18.
						ySpeed+=yIncrease;
						if (ySpeed>16) {					
							yIncrease=-2;
						} else if (ySpeed<-16) {
							yIncrease=2;
						}

						// x/y follow from these at the end of update.
						floatY+=ySpeed;
						floatX+=xSpeed;
												
						if ((x+w)<myWorld.worldX) {
							died=true;
						}
						break;
					
					// homing in from top
					case 2:
						if (animDelay>0) {
							animDelay-=1;
						} else {
							animDelay=2;
							yOffset+=9;
							if (yOffset>18) {
								yOffset=0;
							}
						}
												
						// While counting down the zoomer stays still and keeps aiming at the
						// player's current height; after that, targetY is fixed.
						if (aiCountDown>0) {
							aiCountDown-=1;
							targetY=myPlayer.y;
						} else {
					
							// Homing: ySpeed moves by 2 toward targetY within ±24, while xSpeed
							// falls by 2 from 32 to -24. The zoomer therefore drifts right for 16
							// updates before heading left.
							if (targetY>y && ySpeed<24) {
								ySpeed+=2;
							} else if (targetY<y && ySpeed>-24) {
								ySpeed-=2;
							}
							
							if (xSpeed>-24) {
								xSpeed-=2;
							}							
							floatY+=ySpeed;
							floatX+=xSpeed;
						}
						
						// Rederived so that the next comparison with targetY uses this move.
						x=floatX>>3;
						y=floatY>>3;
						
						if ((x+w)<myWorld.worldX) {
							died=true;
						}						
						break;
						
					// washing machine monster
					case 3:						
						// Bobs in place (xSpeed 0) during the countdown, then fires three bullets
						// (directions 0, 6 and 3) at the moment it reaches 0.
						if (aiCountDown>0) {
							aiCountDown-=1;
							
							if (aiCountDown==0) {
								myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bDEFAULT, x, y+4,0);
								myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bDEFAULT, x, y+4,6);
								myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bDEFAULT, x, y+4,3);
								doShoot=true;
							}
						} else {
							// After the volley it moves left, switching between frame rows 0 and
							// 12.
							xSpeed=-20;
							if (animDelay>0) {
								animDelay-=1;
							} else {
								animDelay=4;
								yOffset+=12;
								if (yOffset>12) {
									yOffset=0;
								}
							}
						}
						
												
						ySpeed+=yIncrease;
						if (ySpeed>16) {					
							yIncrease=-2;
						} else if (ySpeed<-16) {
							yIncrease=2;
						}

						floatY+=ySpeed;
						floatX+=xSpeed;
												
						if ((x+w)<myWorld.worldX) {
							died=true;
						}
						break;
						
						
					// force field monster
					case 4:
						// Frame 0 while dashing fast, 14 while slowing or waiting.
						if (xSpeed<-4) {
							yOffset=0;
						} else {
							yOffset=14;
						}
						
						// Lunge cycle: a dash at -20 decays by 1 per update and covers 210 eighths
						// (about 26 pixels), then the monster waits 8 updates before the next
						// dash.
						if (xSpeed<0) {
							xSpeed+=1;
						} else {
							if (aiCountDown>0) {
								aiCountDown-=1;
							} else {
								xSpeed=-20;
								aiCountDown=8;
							}
						}
						
						
						floatY+=ySpeed;
						floatX+=xSpeed;
						
						if ((x+w)<myWorld.worldX) {
							died=true;
						}
						break;

					// jetbike
					case 5:
						if (animDelay>0) {
							animDelay-=1;
						} else {
							animDelay=2;
							yOffset+=11;
							if (yOffset>(11*2)) {
								yOffset=0;
							}
						}
						
						// Same bobbing as state 1.
						ySpeed+=yIncrease;
						if (ySpeed>16) {					
							yIncrease=-2;
						} else if (ySpeed<-16) {
							yIncrease=2;
						}

						floatY+=ySpeed;
						floatX+=xSpeed;
												
						if ((x+w)<myWorld.worldX) {
							died=true;
						}						
						break;
						
					// blinker
					case 6:
						if (animDelay>0) {
							animDelay-=1;
						} else {
							animDelay=2;
							yOffset+=12;
							if (yOffset>(12*2)) {
								yOffset=0;
							}
						}
						
						// Same wait-then-home pattern as state 2.
						if (aiCountDown>0) {
							aiCountDown-=1;
							targetY=myPlayer.y;
						} else {
					
							if (targetY>y && ySpeed<24) {
								ySpeed+=2;
							} else if (targetY<y && ySpeed>-24) {
								ySpeed-=2;
							}
							
							if (xSpeed>-24) {
								xSpeed-=2;
							}							
							floatY+=ySpeed;
							floatX+=xSpeed;
						}
						
						x=floatX>>3;
						y=floatY>>3;
						
						if ((x+w)<myWorld.worldX) {
							died=true;
						}						
						break;
						
						
				}
				
				// Subtypes 1, 3, 5, 6, 7 and 8 fire blobs, only while the player is to their left.
				// After a shot the delay is 640 updates (10<<6).
				if ((subType%2==1) || subType>5) {
					if (aiState>0) {
						if (myPlayer.x<x) {
							if (fireDelay>0) {
								fireDelay-=1;
							} else if (fireDelay==0) {
								myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+4,-1);
								fireDelay=10<<6;
							}
						}
					}
				}

				// Touching deals 8 damage and destroys the zoomer.
				if (hitPlayer) {
					myPlayer.hit(8);
					die(energy+1, myPlayer);
				}
				break;
								
			// turret
			case mTURRET:
				switch(aiState) {
					// waiting on player to enter level
					case 0:
						// Subtype 0 aims blobs; any other subtype throws fireballs.
						if (x<myWorld.worldX+290) {
							if (subType==0) {
								aiState=1;
							} else {
								aiState=2;
							}
							aiCountDown=0;
						}
						break;
						
					// turret
					case 1:
						// Aims by the player's horizontal offset. More than 64 pixels left gives
						// frame 16 and bullet direction 0, more than 64 pixels right gives frame
						// 48 and direction 2, anything else frame 32 and direction 1.
						if (myPlayer.x<(x-64)) {
							yOffset=16;
							xSpeed=0;
						} else if (myPlayer.x>(x+64)) {
							yOffset=48;
							xSpeed=2;
						} else {
							yOffset=32;
							xSpeed=1;
						}
						
						// Fires on its first update in this state, then every 49 updates, from an
						// x offset that matches the aim frame.
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							aiCountDown=48;
							switch(yOffset) {
								case 16:
									myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y,											   xSpeed);
									break;
								case 32:
									myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x+6, y,		         xSpeed);
									break;
								case 48:
									myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x+12, y, 					 xSpeed);
									break;							
							}
							doShoot=true;
						}
						break;
						
					// ball on a chain
					case 2:
						// Throws a fireball every 17 updates.
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							aiCountDown=16;
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bFIREBALL, x, y,0);
							doShoot=true;
						}
						break;
						
				}
				// Turrets never move, so they are culled once worldX passes them.
				if ((x+w)<myWorld.worldX) {
					died=true;
				}
				
				
				// Contact hurts the player but does not destroy the turret.
				if (hitPlayer) {
					myPlayer.hit(8);
				}				
				break;
			
			// scary flying thing
			case mTHRUST:
				switch(aiState) {
					case 0:
						// Enters with xSpeed 12, which then falls by 1 per update to -12.
						if (x<myWorld.worldX+290) {
							aiState=1;
							aiCountDown=0;
							xSpeed=12;
						}
						break;
						
					// regular fly thing
					case 1:
						if (animDelay>0) {
							animDelay-=1;
						} else {
							animDelay=4;
							yOffset+=12;
							// Frame rows 27, 39, 51, 63, advancing every 5 updates.
							if (yOffset>(12*5)+3) {
								yOffset=27;
							}
						}
						
						if (xSpeed>-12) {
							xSpeed-=1;
						}
						
						if ((x+w)<myWorld.worldX) {
							died=true;
						}
						
						floatY+=ySpeed;
				        floatX+=xSpeed;
						
						// Odd subtypes fire a blob every 640 updates while the player is to their
						// left.
						if (subType%2==1) {
							if (aiState>0) {
								if (myPlayer.x<x) {
									if (fireDelay>0) {
										fireDelay-=1;
									} else if (fireDelay==0) {
										myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+4,-1);
										fireDelay=10<<6;
									}
								}
							}
						}
						
						break;
						
					// tie fighter thing
					case 2:
						// Dashes in from the right at 4 pixels per update toward worldX+216, held
						// in eighths; subtype 6 stops 4 pixels further right.
						if (x<myWorld.worldX+290) {
							aiState=3;
							aiCountDown=0;
							xSpeed=-32;
							// worldX 1000 gives targetX (1216)<<3 = 9728.
							targetX=(myWorld.worldX+216)<<3;
							
							if (subType==6) {
								targetX+=(32);
							}
							
							doMoveSound=true;
						}
						break;						
						
					// entering the level
					case 3:				
						floatX+=xSpeed;
						if (floatX<=targetX) {
							
							// Subtype 6 hovers in state 15. Others pick a vertical drift away from
							// the middle and turn around in state 4.
							if (subType==6) {
								aiState=15;
								aiCountDown=96;
								xSpeed=0;
							} else {
								aiState=4;
								// Below pixel 80 it drifts up, otherwise down.
								if (y>(80)) {
									ySpeed=-4;
								} else {
									ySpeed=4;
								}							
								animDelay=2;
							}
						}						
						break;
					
					// beyblader
					case 4:
						// fly like the wind!
						if (xSpeed<64) {
							// Brakes from -32 by 4 per update. After 9 updates the speed is 4,
							// above 2, so it fires its four-bullet spread once and moves to state
							// 5.
							xSpeed+=4;
						}

						floatX+=xSpeed;
						floatY+=ySpeed;
						
						if (xSpeed>2) {
							xOffset=0;
							yOffset=24;
							
							// shoot a diagonal spread
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y,0);
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+8,8);
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+16,9);
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+24,3);
							doShoot=true;
							
							aiState=5;
							// Leaves the switch so that the speed-based frame choice below cannot
							// replace the firing frame.
							break;
						}
						// While still moving left the frame column tracks speed; -10 gives 32.
						if (xSpeed>(-6)) {
							xOffset=48;
						} else if (xSpeed>(-12)) {
							xOffset=32;
						} else if (xSpeed>(-18)) {
							xOffset=16;
						} else {
							xOffset=0;
						}
						break;
					
					// rdy 2 leave
					case 5:
						// haah!
						if (xSpeed<64) {
							// Accelerates right up to 64 and is removed past worldX+300.
							xSpeed+=4;
						}
						
						// whee! 
						floatX+=xSpeed;
						
						// handle the animation now..
						if (animDelay>0) {
							animDelay-=1;
						} else {
							animDelay=4;
							xOffset+=16;
							if (xOffset>32) {
								xOffset=32;
							}
						}
						
						// are we gone?
						if (x>myWorld.worldX+300) {
							died=true;
						}
						
						break;
						
					// green beam thing
					case 6:
						// Same entry as state 2, but toward worldX+224.
						if (x<myWorld.worldX+290) {
							aiState=7;
							aiCountDown=0;
							xSpeed=-32;
							targetX=(myWorld.worldX+224)<<3;
							doMoveSound=true;
						}						
						break;
						
					
					case 7:
						floatX+=xSpeed;
						if (floatX<=targetX) {
							aiState=8;
							if (y>(80)) {
								ySpeed=-4;
							} else {
								ySpeed=4;
							}							
							animDelay=2;
						}	

						break;
						
					case 8:
						// haah!
						if (xSpeed<64) {
							// Same braking as state 4, ending in a two-bullet spread.
							xSpeed+=4;
						}
						
						floatX+=xSpeed;
						floatY+=ySpeed;
						
						if (xSpeed>2) {
							xOffset=48;
							// shoot a diagonal spread
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y-4,8);
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+8,9);
							doShoot=true;
						
							aiState=9;
							break;
						}
						// Frame by speed; -15 gives 12.
						if (xSpeed>(-6)) {
							xOffset=36;
						} else if (xSpeed>(-12)) {
							xOffset=24;
						} else if (xSpeed>(-18)) {
							xOffset=12;
						} else {
							xOffset=0;
						}												
						break;
					
					case 9:
						// leaving time...
						if (xSpeed<64) {
							xSpeed+=4;
						}						
						floatX+=xSpeed;
						
						// handle the animation now..
						if (animDelay>0) {
							animDelay-=1;
						} else {
							animDelay=4;
							// Frame column advances by 12 every 5 updates, capped at 60.
							xOffset+=12;
							if (xOffset>60) {
								xOffset=60;
							}
						}
						
						// are we gone?
						if (x>myWorld.worldX+300) {
							died=true;
						}
						break;
						
					// spinning blade monster thing
					case 10:
						// when on screen travel to the bottom of the screen... 
						if (x<myWorld.worldX+290) {
							// Dashes in toward worldX+240 before sliding vertically.
							aiState=11;
							aiCountDown=0;
							xSpeed=-32;
							targetX=(myWorld.worldX+240)<<3;
						}
						break;
					
					case 11:
						floatX+=xSpeed;
						if (floatX<=targetX) {
							aiState=12;
							animDelay=2;
							// Arrival makes the blade hittable.
							energy=3;
						}
						break;
						
					case 12:
						floatX+=myWorld.worldSpeed;
						// travel from top to bottom
						if (floatY>targetY) {
							// Slides 24 eighths (3 pixels) per update toward targetY; when moving
							// down it snaps once within 8.
							floatY-=24;
							if (floatY<=targetY) {
								aiState=13;
								floatY=targetY;
							}
						} else if (floatY<targetY) {
							floatY+=24;
							if (floatY>=(targetY-8)) {
								floatY=targetY;
								aiState=13;
							}
						}
						
						break;
						
					case 13:
						floatX+=myWorld.worldSpeed;
						
						if (animDelay>0) {
							animDelay-=1;
						} else {
							animDelay=2;
							xOffset+=16;
							// Three frames (0, 16, 32), each step setting doMoveSound; reaching 32
							// starts the charge.
							if (xOffset==32) {
								aiState=14;
							}
							
							doMoveSound=true;
						}
						
						break;
						
					case 14:
						// haah!
						if (xSpeed>-64) {
							// Charges left, accelerating by 2 up to -64.
							xSpeed-=2;
						}
						
						floatX+=xSpeed;						
						if ((x+w)<myWorld.worldX) {
							died=true;
						}
						break;
						
					case 15:
						floatX+=myWorld.worldSpeed;
						
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							// leave after hitting spot
							aiState=4;
							if (y>(80)) {
								ySpeed=-4;
							} else {
								ySpeed=4;
							}							
							animDelay=2;
						}
						
						// Fires a five-bullet spread whenever aiCountDown is a multiple of 16: at
						// 80, 64, 48, 32, 16 and 0, then once more on the update that switches to
						// state 4, seven volleys in all.
						if ((aiCountDown%16)==0) {
							// send out a spread of bullets
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y,0);
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+8,8);
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+16,9);
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+24,3);
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+12,6);
						}
						break;
					
					case 16:
						// waiting for player on level
						if (x<myWorld.worldX+290) {
							// Jumps to just left of worldX and dashes right at 10 pixels per
							// update toward worldX+260.
							aiState=17;
							x=myWorld.worldX-w;
							floatX=x<<3;
							aiCountDown=0;
							xSpeed=80;
							targetX=(myWorld.worldX+260)<<3;
							doMoveSound=true;
						}						
						break;
					
					case 17:
						// entering level

						floatX+=xSpeed;
						if (floatX>=targetX) {
							aiState=18;
							if (y>(80)) {
								ySpeed=-4;
							} else {
								ySpeed=4;
							}							
							animDelay=2;
						}
						break;
						
					case 18:
						// long ranged shoot last beam thing...
						if (xSpeed>-64) {
							// Brakes by 4 from 80. After 21 updates the speed is -4, so it fires a
							// two-bullet spread and leaves to the left.
							xSpeed-=4;
						}
						
						floatX+=xSpeed;
						floatY+=ySpeed;
						
						// at what point does it start shooting?
						if (xSpeed<-2) {
							xOffset=12;
							// shoot a diagonal spread
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y-4,8);
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+8,9);
							doShoot=true;
						
							aiState=19;
							break;
						}
						// Frame by speed; 10 gives 36.
						if (xSpeed<(6)) {
							xOffset=24;
						} else if (xSpeed<(12)) {
							xOffset=36;
						} else if (xSpeed<(18)) {
							xOffset=48;
						} else {
							xOffset=60;
						}
						break;
					
					case 19:
						// we're out of here..
						
						// leaving time...
						if (xSpeed>-64) {
							xSpeed-=4;
						}						
						floatX+=xSpeed;
						
						// Removed once 32 pixels left of worldX.
						if (x<myWorld.worldX-32) {
							died=true;
						}
						
						// handle the animation now..
						if (animDelay>0) {
							animDelay-=1;
						} else {
							animDelay=4;
							// Frame column steps back by 12 per animation step, down to 0.
							xOffset-=12;
							if (xOffset<0) {
								xOffset=0;
							}
						}
						
						
						break;
				}

				
				// Touching deals 8 damage and destroys it.
				if (hitPlayer) {
					myPlayer.hit(8);
					die(energy+1, myPlayer);
				}
				
				break;
				
			// blockade
			case mBLOCKADE:
				switch(aiState) {
					// wait
					case 0:
						
						// The shield activates in range with 3 energy, which picks its frame row
						// below.
						if (x<myWorld.worldX+290) {
							aiState=1;
							energy=6/2;
							aiCountDown=0;
						}

						break;
						
					// wait
					case 1:
						// Stays still unless recently hit. During bulletHits' 12-update cooldown
						// it drifts left by 4 eighths per update and bobs.
						xSpeed=0;
						if (aiCountDown>0) {
							aiCountDown-=1;
							xSpeed=-4;
							ySpeed+=yIncrease;
							if (ySpeed>16) {					
								yIncrease=-2;
							} else if (ySpeed<-16) {
								yIncrease=2;
							}
						}
						
						// Energy 3 gives row 0, 2 gives 16 and 1 gives 32.
						yOffset=(3-energy)<<4;
						break;
						
					// chase player
					case 2:
						// The chaser activates with 6 energy and moves left at 4 eighths per
						// update. Its vertical speed is the player's yFloat halved, minus its own
						// floatY, divided by 28.
						if (x<myWorld.worldX+290) {
							aiState=3;
							energy=6;
							xSpeed=-4;
							ySpeed=((myPlayer.yFloat>>1)-floatY)/28;
							// Both speeds are halved together until each lies within ±28, which
							// keeps their ratio.
							while(xSpeed>28 || xSpeed<-28) {
								xSpeed=xSpeed>>1;
								ySpeed=ySpeed>>1;
							}
							while(ySpeed>28 || ySpeed<-28) {
								xSpeed=xSpeed>>1;
								ySpeed=ySpeed>>1;
							}
							aiCountDown=0;
						}
						break;
						
					// move at some speed
					case 3:
						
						// Once its first animDelay runs out, the frame toggles between columns 80
						// and 68 on every update.
						if (animDelay>0) {
							animDelay-=1;
						} else if (xOffset==(16*5)) {
							xOffset=(16*4)+4;
						} else {
							xOffset=16*5;
						}
						
						// Then tracks the player's height at ±6, keeping its last speed inside a
						// 10-pixel dead zone.
						if (myPlayer.y>y+10) {
							ySpeed=6;
						} else if (myPlayer.y<y-10) {
							ySpeed=-6;
						}
						break;
				}
				
				// For every blockade state, culling comes first and movement is applied after it.
				if ((x+w)<myWorld.worldX) {
					died=true;
				}
				floatY+=ySpeed;
		        floatX+=xSpeed;
		        
		        if (hitPlayer) {
		        	myPlayer.hit(8);
		        	die(energy+1, myPlayer);
		        }
				break;
				
			// dropper
			case mDROPPER:
				switch(aiState) {
					case 0:
						// Subtype 0 falls when the player is below and inside a cone that widens
						// with depth; a player 40 pixels below triggers it once player.x exceeds
						// x-20.
						if (subType==0) {
							// above player
							if (myPlayer.y>y && myPlayer.x>x-((myPlayer.y-y)>>1)) {
								aiState=1;
								aiCountDown=0;
								startY=(floatY>>3);
								doMoveSound=true;
							}
						} else {
							// Other subtypes launch when the player is within 52 pixels above and
							// less than 128 pixels to the left.
							if (myPlayer.y>y-52 && myPlayer.y<=y) {
								if (myPlayer.x>x-128) {
									aiState=2;
									aiCountDown=20;
									startY=(floatY>>3);
									// Launches upward at 24 or more eighths per update and left at
									// 16; the gravity of 2 in state 2 turns it around.
									ySpeed=-(Globals.getRandom(16)+24);
									
									xSpeed=-16;
								}								
							}							
							
						}

						
						break;
						
					// spacemod
					case 1:
						// Falls, gaining 1 per update up to 32.
						if (ySpeed<32) {
							ySpeed+=1;
						}
						
						// Tile collision starts only once it has dropped below its trigger height,
						// startY in pixels.
						if (y>startY) {
							if (myWorld.isSolid((x>>4),(y>>4))) {
								die(energy+1, myPlayer);
							}
						}
						
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							// Trail effect every 3 updates.
							myCanvas.fxAdd(x+2, y, 1, 1);
							aiCountDown=2;
						}
						
						
						
						break;
						
					// starkiller modus!
					case 2:
						if (ySpeed<48) {
							ySpeed+=2;
						}
						// Frame by vertical speed: rising fast, rising, level, falling, falling
						// fast.
						if (ySpeed<-28) {
							xOffset=68;
							yOffset=44;
						} else if (ySpeed<-8) {
							xOffset=80;
							yOffset=44;
						} else if (ySpeed<8) {
							xOffset=80;
							yOffset=56;
						} else if (ySpeed<28) {
							xOffset=80;
							yOffset=68;
						} else {
							xOffset=30;
							yOffset=52;
						}
							
						
						if (myWorld.isSolid((x>>4),(y>>4))) {
							die(energy+1, myPlayer);
						}
						
						break;
				}
				
				if ((x+w)<myWorld.worldX) {
					died=true;
				}

				// Removed below the map's bottom edge, chTileHeight tiles of 16 pixels down.
				if ((y+h)>(Chizel.chTileHeight<<4)) {
					died=true;
				}				
				
				// Movement is applied after the states for every dropper.
				floatY+=ySpeed;
		        floatX+=xSpeed;
		        
		        if (hitPlayer) {
		        	myPlayer.hit(8);
		        	die(energy+1, myPlayer);
		        }
		        
				break;

			// meteor
			case mMETEOR:
				// Meteors fly in a straight line once activated and are removed off the left edge,
				// the bottom or the top.
				switch(aiState) {
						
					case 0:
						if (x<myWorld.worldX+290) {
							aiState=1;
						}
						break;
						
					case 1:
						
						if ((x+w)<myWorld.worldX) {
							died=true;
						}
						
						if (y>(Chizel.chTileHeight<<4) || (y+h)<0) {
							died=true;
						}
						
						floatY+=ySpeed;
						floatX+=xSpeed;

				        if (hitPlayer) {
				        	myPlayer.hit(8);
				        	die(energy+1, myPlayer);
				        }
						
						break;
						
				}
				break;
				
					
			// blackhole follower
			case mZOOMER2:
				
				switch(aiState) {
					case 0:
						// Waits out the countdown (0 from init) after coming in range.
						if (x<myWorld.worldX+290) {
							if (aiCountDown>0) {
								aiCountDown-=1;
							} else {
								aiCountDown=0;
								aiState=1;
							}
						}
						break;
						
					case 1:
						// Larger subtypes cycle rows 33–55 in steps of 11; the others cycle rows
						// 0–24 in steps of 8.
						if (subType>9) {
							if (animDelay>0) {
								animDelay-=1;
							} else {
								animDelay=4;

								yOffset+=11;
								if (yOffset>(11*5)) {
									yOffset=33;
								}
							}
						} else {							
							if (animDelay>0) {
								animDelay-=1;
							} else {
								animDelay=4;
								
								yOffset+=8;
								if (yOffset>24) {
									yOffset=0;
								}
							}
						}
						
						// Moves floatX toward targetX with acceleration 4, capped at ±18, and
						// snaps on overshoot; at the target it brakes to 0.
						if (floatX<targetX) {
							if (xSpeed<18) {
								xSpeed+=4;
							}
							floatX+=xSpeed;
							if (floatX>=targetX) {
								floatX=targetX;
							}
						} else if (floatX>targetX) {
							
							if (xSpeed>(-18)) {
								xSpeed-=4;
							}
							floatX+=xSpeed;
							if (floatX<=targetX) {
								floatX=targetX;
							}
						} else {
							if (xSpeed>0) {
								xSpeed-=4;
								if (xSpeed<0) {
									xSpeed=0;
								}
							} else if (xSpeed<0) {
								xSpeed+=4;
								if (xSpeed>0) {
									xSpeed=0;
								}
							}							
						}
						
						
						// Same rules for floatY.
						if (floatY>targetY) {
							
							if (ySpeed>-18) {
								ySpeed-=4;
							}
							floatY+=ySpeed;
							if (floatY<=targetY) {
								floatY=targetY;
							}
						} else if (floatY<targetY) {
							if (ySpeed<18) {
								ySpeed+=4;
							}
							floatY+=ySpeed;
							if (floatY>=targetY) {
								floatY=targetY;
							}
						} else {
							if (ySpeed>0) {
								ySpeed-=4;
								if (ySpeed<0) {
									ySpeed=0;
								}
							} else if (ySpeed<0) {
								ySpeed+=4;
								if (ySpeed>0) {
									ySpeed=0;
								}
							}							
						}
						
						
						// Exact arrival on both axes, which the snapping makes reachable, fetches
						// the next waypoint.
						if (floatX==targetX && floatY==targetY) {
							traceNextMarker(myWorld);
						}
						
						if ((x+w)<myWorld.worldX) {
							died=true;
						}					
						break;
				}
				
				
				// Odd subtypes and those above 9 fire a blob every 97 updates while the player is
				// to their left.
				if ((subType%2==1) || subType>9) {
					
					if (aiState>0) {
						if (myPlayer.x<x) {
							if (fireDelay>0) {
								fireDelay-=1;
							} else {
								fireDelay=12<<3;
								myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x, y+4,-1);
							}
						}
					}
				}
				
		        if (hitPlayer) {
		        	myPlayer.hit(8);
		        	die(energy+1, myPlayer);
		        }
				break;
				
			// powerup
			case mPOWERUP:
				
				// Subtypes below 100 cycle eight frame columns, 0 to 56.
				if (subType<100) {
					if (animDelay>0) {
						animDelay-=1;
					} else {
						animDelay=2;
						xOffset+=(8);
						if (xOffset>(7*8)) {
							xOffset=0;
						}
					}
				}
				
				// Bobs, with ySpeed swinging past ±16 at 3 per update.
				floatY+=ySpeed;
				ySpeed+=yIncrease;
				if (ySpeed>16) {					
					yIncrease=-3;
				} else if (ySpeed<-16) {
					yIncrease=3;
				}
				
				// On touch, passes subType to the player's powerup and disappears.
				if (hitPlayer) {
					myPlayer.powerup(subType);
					doHitSound=true;
					died=true;
				}
				
				break;
				
			// unlock marker
			case mUNLOCKMARKER:
				// Triggers at most once, since update never leaves state 900.
				if (aiState==0) {
					// The player must be between 8 pixels left and 16 pixels right of x. Subtype 0
					// triggers when the player is below, subtype 1 when above.
					if (myPlayer.x>=x-8 && myPlayer.x<=x+16) {
						if (subType==0) {
							if (myPlayer.y>y) {
								aiState=900;
							}
						} else if (subType==1) {
							if (myPlayer.y<y) {
								aiState=900;
							}
						}
					}
				}
				break;
				
			// turret facing UP
			case mTURRETF:
				switch(aiState) {
					case 0:
						if (x<myWorld.worldX+290) {
							aiState=1;
						}
						break;
						
					case 1:
						// Once active, fires two lasers (directions 4 and 1) on every update.
						myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bLASER, x+4, y+4,4);
						myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bLASER, x+4, y,1);
						break;
				}
				if ((x+w)<myWorld.worldX) {
					died=true;
				}
				
				if (hitPlayer) {
					myPlayer.hit(8);
					die(energy+1, myPlayer);
				}				
				break;
				
			// flaming bullets
			case mFLOATPOD:
				switch(aiState) {
					case 0:
						if (x<myWorld.worldX+290) {

							// Subtype 4 jumps to 32 pixels left of worldX and moves right.
							if (subType==0) {
								// Kill me softly
								aiState=1;
							} else if (subType<3) {
								// wait
								aiState=3;
							} else if (subType==3) {
								aiState=4;
								doMoveSound=true;
							} else if (subType==4) {
								aiState=5;
								xSpeed=32;
								x=myWorld.worldX-32;
								floatX=x<<3;
							}
						}
						break;
					case 1:
						// Follows the player's height by 1 per update up to ±18, animating rows
						// 36–60.
						floatY+=ySpeed;
						if (myPlayer.y>y && ySpeed<18) {
							ySpeed+=1;
						} else if (myPlayer.y<y && ySpeed>-18) {
							ySpeed-=1;
						}
						
						if (animDelay>0) {
							animDelay-=1;
						} else {
							animDelay=2;
							yOffset+=(12);
							if (yOffset>(12*5)) {
								yOffset=36;
							} 
						}
						break;
					case 2:
						// take direct path to player
						if (myPlayer.y>y && ySpeed<18) {
							ySpeed+=1;
						} else if (myPlayer.y<y && ySpeed>-18) {
							ySpeed-=1;
						}											
						break;
					case 3:
						// bob up and down
						y=y>>4;
						// y was just turned into a tile row: above row 3 the pod accelerates down,
						// below row 6 it accelerates up, clamped to ±32. The end-of-case sync
						// replaces this y.
						if (y<3) {
							yIncrease=2;
						} else if (y>6) {
							yIncrease=-2;
						}
						ySpeed+=yIncrease;
						if (ySpeed<-32) {
							ySpeed=-32;
						} else if (ySpeed>32) {
							ySpeed=32;
						}
						
						floatY+=ySpeed;
						
						break;
					case 4:						
						// Roller: ySpeed pulls floatY toward targetY by 8 per update within ±48,
						// passing 0 on the way from -32. A bouncer fires whenever ySpeed is 0 and
						// fireDelay has run out, then the delay resets to 32.
						floatY+=ySpeed;
						// match target height then follow
						if (floatY<targetY && (ySpeed<48)) {
							ySpeed+=8;
						} else if (floatY>targetY && ySpeed>(-48)) {
							ySpeed-=8;
						}
						
						if (fireDelay>0) {
							fireDelay-=1;
						}
						
						if (ySpeed==0 && fireDelay==0) {
							fireDelay=32;
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBOUNCERB, x, y+13,-4);
						}
						break;
						
					case 5:						
						// Same as state 4, while also moving right by xSpeed.
						floatX+=xSpeed;
						floatY+=ySpeed;
						// match target height then follow
						if (floatY<targetY && (ySpeed<48)) {
							ySpeed+=8;
						} else if (floatY>targetY && ySpeed>(-48)) {
							ySpeed-=8;
						}
						
						if (fireDelay>0) {
							fireDelay-=1;
						}
						
						if (ySpeed==0 && fireDelay==0) {
							fireDelay=32;
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBOUNCERB, x, y+13,-4);
						}
						break;
						
					
				}	
				
				// Synced here so that the culling below uses this move.
				x=floatX>>3;
				y=floatY>>3;
				
				// Culling also needs an active state and no movement back into view, so floaters
				// still waiting offscreen survive.
				if ((x+w)<myWorld.worldX && xSpeed<=0 && aiState>0) {
					died=true;
				} else if (x>myWorld.worldX+300 && xSpeed>0 && aiState>0) {
					died=true;
				}
				
				// Deals 4 damage and destroys the pod.
				if (hitPlayer) {
					myPlayer.hit(4);
					die(energy+1, myPlayer);
				}
				
				break;
				
			
			// collect
			case mCOLLECT:
				
				switch(aiState) {
					case 0:
						if (animDelay>0) {
							animDelay-=1;					
						} else {
							animDelay=4;
							// Frame column ping-pongs from 0 to 24 and back. Each turn at 8 while
							// aiCountDown>0 uses one count; returning to 0 rests in state 1 for 64
							// updates plus a random part.
							xOffset+=animIncrease;
							if (xOffset==(24)) {
								animIncrease=-8;
							} else if (xOffset==(8) && aiCountDown>0) {
								animIncrease=8;
								aiCountDown-=1;
							} else if (xOffset==(0)) {
								animIncrease=8;
								aiState=1;
								aiCountDown=Globals.getRandom(32)+64;
							}
						}
						
						// drop down on screen
						floatY+=ySpeed;
						
						// Falls with gravity 4 per update up to 16 and stops at targetY.
						if (ySpeed<16) {
							ySpeed+=4;
						}
						
						y=floatY>>3;
						
						if (y>targetY) {
							y=targetY;
							ySpeed=0;
							floatY=y<<3;
						}
						
						break;
						
					case 1:
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							// After resting, hops up at 24 and replays 3 plus a random number of
							// animation bounces.
							aiState=0;
							aiCountDown=(Globals.getRandom(4)+3);
							ySpeed=-24;
						}
						break;
				}
				
				// Collected on touch, which does not count as a kill.
				if (hitPlayer) {
					died=true;
					doHitSound=true;
					myCanvas.fxAdd(x,y,7,(0));
				}
				break;
				
				
			// walker
			case mWALKER:
				// Touching the walker kills the player outright.
				if (hitPlayer) {
					myPlayer.die();
				}
				
				if (animDelay>0) {
					animDelay-=1;
				} else {
					animDelay=4;
					// Six frames, columns 0 to 60.
					xOffset+=12; 
					if (xOffset>(12*5)) {
						xOffset=0;
					}
				}
				
				// Frame row 60 when facing left, 72 when facing right.
				if (xSpeed<0) {
					yOffset=(12*5);
				} else {
					yOffset=(12*6);
				}
				
				switch(aiState) {
					// wait for player
					case 0:
						if (x<myWorld.worldX+290) {
							aiState=1;
							xSpeed=-8;
						}
						break;
						
					// bounce on platform
					case 1:
						// x is rederived here so the probes use the new position.
						floatX+=xSpeed;
						x=floatX>>3;
						if ((x+w)<myWorld.worldX) {
							died=true;
						}
						
						// check until where we should go.. or if we're going to fall
						if (xSpeed<0) {
							// Probes the tile column under the left edge, at the row of y+8;
							// x=100, y=50 gives column 6, row 3.
							targetX=x>>4;
							targetY=(y+8)>>4;
							// At a wall, sets x against the wall tile's right side (column 6 gives
							// x=112) and reverses.
							if (targetX<0 || myWorld.isSolid(targetX, targetY)) {
								// wall on the left
								x=(targetX<<4)+16;
								xSpeed=-xSpeed;
								floatX=x<<3;
							}
							
							// At a ledge, where the tile below the probe is not solid, it turns
							// back and pauses 8 updates.
							if (targetX>0) {
								if (!myWorld.isSolid(targetX, targetY+1)) {
									x=(targetX<<4)+16;
									xSpeed=-xSpeed;
									aiState=2;
									aiCountDown=8;
									floatX=x<<3;
								}
							}
						} else {
							// The right-hand probe uses x+12, the right edge for w=12, and backs
							// up so that edge meets the tile.
							targetX=(x+12)>>4;
							targetY=(y+8)>>4;
							
							if (targetX>=Chizel.chTileWidth || myWorld.isSolid(targetX, targetY)) {
								// wall on the right
								x=(targetX<<4)-12;
								xSpeed=-xSpeed;								
								floatX=x<<3;
							}

							if (targetX<Chizel.chTileWidth) {
								if (!myWorld.isSolid(targetX, targetY+1)) {
									x=(targetX<<4)-12;
									xSpeed=-xSpeed;
									aiState=2;
									aiCountDown=8;
									floatX=x<<3;
								}
							}
						}
						
						// aiCountDown is shared with the ledge pause, so after a pause it is 0 and
						// the walker shoots on its first update back; otherwise it shoots every 49
						// updates.
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							aiCountDown=48;
							
							// Bullet direction 0 when walking left, 2 when walking right.
							if (xSpeed<0) {
								xIncrease=0;
							} else if (xSpeed>0) {
								xIncrease=2;
							}
							
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBLOB, x+2, y, xIncrease);
							doShoot=true;
						}
						break;
						
					// wait for a while
					case 2:
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							aiState=1;
						}
						break;
				}
				break;
			
				
			case mBOSS1:
				// Boss 1 - Chip
				totalEnergy=0;
				
				// Counts down each part's hit flash and sums part energy and core energy into
				// totalEnergy.
				int i=bossHits.length;;
				while (--i>=0) {
					if (bossHits[i]>0) {
						bossHits[i]-=1;
					}
					totalEnergy+=bossEnergy[i];
				}
				totalEnergy+=energy;
				
				// Touching the boss before its death starts kills the player.
				if (hitPlayer && aiState<998) {
					myPlayer.die();
				}
				
				
				switch(aiState) {
					case 0:
						// Engages once within 180 pixels of worldX.
						if (x<=(myWorld.worldX+180)) {
							aiState=1;
							aiCountDown=64;
						}
						break;
						
					case 1:
						// For 64 updates, bounces between y=16 and 144-h (74 for h=70) with
						// vertical speed capped at ±32.
						floatX+=myWorld.worldSpeed;
						ySpeed+=yIncrease;
						if (ySpeed>32) {
							ySpeed=32;
						} else if (ySpeed<-32) {
							ySpeed=-32;
						}
						floatY+=ySpeed;
						y=floatY>>3;

						if (y<(16)) {
							yIncrease=4;
						} else if (y>(144-h)) {
							yIncrease=-4;
						}
						
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							aiState=2;
						}
						break;
						
					case 2:
						// Brakes vertical speed by 2 down to zero, then attacks: state 3 while any
						// middle part remains, otherwise state 4.
						floatX+=myWorld.worldSpeed;
						// go to level height
						if (ySpeed>0) {
							ySpeed-=2;
							if (ySpeed<=0) {
								ySpeed=0;
							}
						} else if (ySpeed<0) {
							ySpeed+=2;
							if (ySpeed>=0) {
								ySpeed=0;
							}
						} else {
							if (bossParts[2] || bossParts[3]) {
								aiState=3;
								aiCountDown=64;
								fireDelay=8;
							} else {
								aiState=4;
								aiCountDown=32;
								targetY=y;
								xSpeed=0;
							}
						}
						break;
						
					case 3:
						floatX+=myWorld.worldSpeed;
						// shoot from top/bottom
						
						
						if (fireDelay>0) {
							fireDelay-=1;
						} else {
							// Top and bottom parts fire every 5 updates while either lives; after
							// both fall, the middle parts fire bouncers every 9.
							if (bossParts[0] || bossParts[1]) {
								if (bossParts[0]) {
									myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bDEFAULT, x, y+1,6);
								}
								if (bossParts[1]) {
									myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bDEFAULT, x, y+64,6);
								}
								fireDelay=4;								
							} else if (bossParts[2] || bossParts[3]) {
								if (bossParts[2]) {
									myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBOUNCERB, x, y+13,-4);
								}
								if (bossParts[3]) {
									myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBOUNCERB, x, y+44,-4);									
								}				
								fireDelay=8;
							}
							
							doShoot=true;
						}
						
						
						
						// After 64 updates, charges left.
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							aiState=5;
							xSpeed=-(24);
							// Counts extra left-wall hits in state 5: 1 here gives two bounces,
							// and state 4's 3 gives four.
							aiCountDown=1;	
						}						
						break;
						
					case 4:
						// chip stays still
						floatX+=myWorld.worldSpeed;
						
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							aiState=5;
							xSpeed=-(24);
							aiCountDown=3;
						}
						
						// alter height
						y=targetY+Globals.getRandom(4)-2;
						// Jitters around targetY; floatY is set too, because x and y are rederived
						// at the end.
						floatY=y<<3;
						break;
						
					case 5:
						floatX+=xSpeed;
						x=floatX>>3;

						// Accelerates by 8 from -24 to -56.
						if (xSpeed>-(56)) {
							xSpeed-=8;
						}
						// At worldX+20 it clamps and rebounds at 64 before coming back; each
						// arrival uses one count.
						if (x<=(myWorld.worldX+20)) {
							x=(myWorld.worldX+20);
							floatX=x<<3;
							
							doMoveSound=true;
							
							xSpeed=64;
							
							if (aiCountDown>0) {
								aiCountDown-=1;
							} else {
								aiState=6;
							}
							
						}
						break;
												
					case 6:
						floatX+=myWorld.worldSpeed;
						floatX+=xSpeed;
						if (xSpeed<64) {
							xSpeed+=4;
						}
						x=floatX>>3;
						// Returns to worldX+180, accelerating to 64, then bounces for 96 updates.
						if (x>=(myWorld.worldX+180)) {
							x=(myWorld.worldX+180);
							floatX=x<<3;
							aiCountDown=(32*3);
							aiState=1;
						}
						break;
						
						
					case 998:
						// Death sequence: effects on even counts and an explode sound every 4
						// counts, then died.
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							died=true;
						}
						if ((aiCountDown%2)==0) {
							myCanvas.fxAdd(x+Globals.getRandom((8*16)), y+Globals.getRandom(h-4), 4, Globals.getRandom(2)+1);
						}
						if ((aiCountDown%4)==0) {
							doExplodeSound=true;
						}

						break;
						
				}
				break;
				
			// Boss 2 - Blockade
			case mBOSS2:
				// Counts down part hit flashes and sums part energy.
				totalEnergy=0;				
				i=bossHits.length;;
				while (--i>=0) {
					if (bossHits[i]>0) {
						bossHits[i]-=1;
					}
					totalEnergy+=bossEnergy[i];
				}
				
				
				if (hitPlayer && aiState<998) {
					myPlayer.die();
				}
				
				// alternate startY between 25 and 60
				if (animDelay>0) {
					animDelay-=1;
				} else {
					// Toggles every 7 updates.
					animDelay=6;
					if (startY==25) {
						startY=60;
					} else {
						startY=25;
					}
				}
				
				// still off to the right: restart the attack cycle
				if (x>myWorld.worldX+290) {
					// Held in state 0 with a count of 64 while more than 290 pixels right of
					// worldX. Boss 2 never changes floatX, so this lifts only as worldX grows.
					aiState=0;
					aiCountDown=64;
				}
				
				switch(aiState) {
					case 0:
						if (aiCountDown>0) {
							aiCountDown-=1;							
						} else {
							// With the shield alive, state 1 lasts 32 updates of shield fire;
							// without it, 64 updates with no shots.
							if (bossParts[0]) {
								aiState=1;
								aiCountDown=32;
							} else {
								aiState=1;
								aiCountDown=64;
							}
						}
						
						// Every 16 counts the head and lower part take turns by myDirection: in
						// direction 0 the head fires a bouncing ball, in direction 1 the lower
						// part spawns a fly. If one of them is gone, the other acts every time.
						if ((aiCountDown%16)==0) {
							if ((bossParts[1] && myDirection==0) || (bossParts[1] && !bossParts[2])) {
								myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bBOUNCEBALL, x, y-2,3);
								doShoot=true;
							}
							
							if ((bossParts[2] && myDirection==1) || (bossParts[2] && !bossParts[1])) {
								myCanvas.monsterAdd(mFLY, (x-26)>>4, ((y+64)>>4), 5, 0);
								doMoveSound=true;
							}
						}
						break;
						
					case 1:
						if (aiCountDown>0) {
							aiCountDown-=1;							
						} else {
							// If the head or lower part remains, waits 96 and swaps turns;
							// otherwise waits 24.
							if (bossParts[1] || bossParts[2]) {
								aiState=0;
								aiCountDown=96;
								
								myDirection=(1-myDirection);
								
							} else {
								aiState=0;
								aiCountDown=24;
							}
						}
						
						// The shield, while it stands, fires every 8 updates during state 1.
						if (bossParts[0] && (aiCountDown%8)==0) {
							myCanvas.bulletAdd(Bullets.OWNER_MONSTER, Bullets.bDEFAULTBIG, x-12, y+38,6);
							doShoot=true;							
						}						
						break;
						
					case 998:
						// Same death sequence as boss 1.
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							died=true;
						}
						if ((aiCountDown%2)==0) {
							myCanvas.fxAdd(x+Globals.getRandom((8*16)), y+Globals.getRandom(h-4), 4, Globals.getRandom(2)+1);
						}
						if ((aiCountDown%4)==0) {
							doExplodeSound=true;
						}
						break;
				}
				
				break;			
				
			case mBOSS3:
				// Boss 3 
				
				totalEnergy=energy;
				
				// Contact kills the player until the death sequence starts.
				if (hitPlayer && aiState<998) {
					myPlayer.die();
				}
				
				
				// Cycle: wait for range, hold for 64 and then 8 updates with doShoot set, charge
				// right off screen, wait 80, then reappear at a random height.
				switch(aiState) {
					case 0:
						if (x<=(myWorld.worldX+180)) {
							aiState=1;
							aiCountDown=64;
						}
						break;
						
					case 1:
						floatX+=myWorld.worldSpeed;
						doShoot=true;
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							
							aiCountDown=8;
							aiState=2;
							
						}
						break;
						
					case 2:
						floatX+=myWorld.worldSpeed;
						doShoot=true;
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							aiState=3;
							aiCountDown=64;
							// The charge starts at 16 and gains 4 per update up to 64.
							xSpeed=(4<<2);
						}
						break;

					case 3:
						floatX+=myWorld.worldSpeed;
						floatX+=xSpeed;
						x=floatX>>3;
						if (xSpeed<64) {
							xSpeed+=4;
						}
						// Clamped at worldX+300; floatX is set so the end-of-update sync keeps the
						// clamp.
						if (x>myWorld.worldX+300) {
							x=myWorld.worldX+300;
							floatX=x<<3;

							aiCountDown=(32*2)+16;
							aiState=4;
						}
						
						break;
						
					case 4:
						floatX+=myWorld.worldSpeed;
						doShoot=true;
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							aiState=0;
							xSpeed=0;
							// New height from Globals.getRandom(80). State 0 does not move floatX,
							// so the boss engages again once worldX grows by 120, from +300 to
							// +180.
							y=Globals.getRandom(80);
							floatY=y<<3;
						}
						break;
						
					case 998:
						if (aiCountDown>0) {
							aiCountDown-=1;
						} else {
							died=true;
						}
						if ((aiCountDown%2)==0) {
							myCanvas.fxAdd(x+Globals.getRandom((8*16)), y+Globals.getRandom(h-4), 4, Globals.getRandom(2)+1);
						}
						if ((aiCountDown%4)==0) {
							doExplodeSound=true;
						}
						break;
						
					}
					
				break;
				
		}
				
		// Every type's x and y are rederived here, so a case that writes x or y without
		// floatX/floatY loses that write.
		x=floatX>>3;
		y=floatY>>3;		
	}
	
	
	/**
	 * Scans tiles for the next waypoint and stores it in targetX/targetY as eighths of a pixel. It
	 * sweeps each column up or down by yIncrease, bouncing at the top and bottom and stepping one
	 * column by xIncrease on each bounce. Direction tiles met on the way change xIncrease or
	 * yIncrease, and the scan stops at a tile isMarker accepts or at column 0.
	 */
	public final void traceNextMarker(Chizel myWorld) {
		boolean done=false;
		// Start tile from floatX/floatY: eighths to pixels to tiles, so floatX 2560 becomes pixel
		// 320, column 20.
		targetX=floatX>>3;
		targetX=targetX>>4;
		
		targetY=floatY>>3;
		targetY=targetY>>4;
		
		while(!done) {
			// The first step happens before any test, so the current tile is never the result.
			targetY+=yIncrease;
			// At the top: clamp to row 0, reverse and move one column.
			if (targetY<=0) {
				yIncrease=-yIncrease;
				targetY=0;
				targetX+=xIncrease;
			}
			// At the bottom the row is clamped to chTileHeight, then the same reversal and column
			// step follow.
			if (targetY>=Chizel.chTileHeight) {
				targetY=Chizel.chTileHeight;
				yIncrease=-yIncrease;
				targetX+=xIncrease;
			}
			
			if (myWorld.isMarker(targetX, targetY)) {
				done=true;
			}
			// Reaching column 0 ends the scan with targetX -100 on the starting row, a point far
			// to the left that mZOOMER2 then heads for until culled.
			if (targetX==0) {
				done=true;
				targetX=-100;
				targetY=(floatY>>3);
				targetY=targetY>>4;
			}
			// Direction tiles also apply on the tile that ends the scan.
			switch(myWorld.getTile(targetX,targetY)) {
				case Chizel.cMARKERUP:
					// MarkerUp
					yIncrease=-1;
					break;
				case Chizel.cMARKERRIGHT:
					// MarkerRight
					xIncrease=1;
					break;
				case Chizel.cMARKERDOWN:
					// MarkerDown
					yIncrease=1;
					break;
				case Chizel.cMARKERLEFT:
					// MarkerLeft
					xIncrease=-1;
					break;
			}
		}
		// Tile to eighths multiplies by 128; tile (3, 2) becomes (384, 256).
		targetX=(targetX<<4)<<3;
		targetY=(targetY<<4)<<3;
	}
	
	/**
	 * True when the tile left of the monster's top-left tile holds a nonzero value below 3; value
	 * 3, which switchWall writes for lasers, does not count.
	 */
	public final boolean tileOnLeft(Chizel myworld) {
		int tileX=x>>4;
		int tileY=y>>4;
		return (myworld.getTile(tileX-1, tileY)!=0 && myworld.getTile(tileX-1, tileY)<3);
	}
	/**
	 * Same test, one column to the right.
	 */
	public final boolean tileOnRight(Chizel myworld) {
		int tileX=x>>4;
		int tileY=y>>4;
		return (myworld.getTile(tileX+1, tileY)!=0 && myworld.getTile(tileX+1, tileY)<3);
	}
	/**
	 * Same test, one row up.
	 */
	public final boolean tileOnUp(Chizel myworld) {
		int tileX=x>>4;
		int tileY=y>>4;		
		return (myworld.getTile(tileX, tileY-1)!=0 && myworld.getTile(tileX, tileY-1)<3);
	}
	/**
	 * Same test, one row down.
	 */
	public final boolean tileOnDown(Chizel myworld) {
		int tileX=x>>4;
		int tileY=y>>4;
		return (myworld.getTile(tileX, tileY+1)!=0 && myworld.getTile(tileX, tileY+1)<3);
	}
	
	/**
	 * Tests whether every tile from (sx, sy) toward (tx, ty) is Chizel.cEMPTY, walking in tile
	 * coordinates along one axis only: vertical whenever the rows differ, horizontal otherwise.
	 * The source tile is checked, the target tile is not, and the walk stops at the map edge.
	 */
	public final boolean noObstruction(int sx, int sy, int tx, int ty, Chizel myWorld) {
		boolean result=true;
		int trace;
		
		// From (5, 3) to (9, 3), trace 1 checks columns 5–8 of row 3; equal points check nothing
		// and return true.
		if (ty<sy) {
			trace=0;
		} else if (ty>sy) {
			trace=2;
		} else if (tx<sx) {

			trace=3;		
		} else {
			trace=1;
		}
		
		switch(trace) {
			case 0:
				while(sy>ty && sy>0) {
					if (myWorld.getTile(sx, sy)!=Chizel.cEMPTY) {
						result=false;
						break;
					}
					sy-=1;
				}
				break;
			case 1:
				while(sx<tx && sx<Chizel.chTileWidth) {
					if (myWorld.getTile(sx, sy)!=Chizel.cEMPTY) {
						result=false;
						break;
					}
					sx+=1;
				}
				break;
			case 2:
				while(sy<ty && sy<Chizel.chTileHeight) {
					if (myWorld.getTile(sx, sy)!=Chizel.cEMPTY) {
						result=false;
						break;
					}
					sy+=1;
				}				
				break;
			case 3:
				while(sx>tx && sx>0) {
					if (myWorld.getTile(sx, sy)!=Chizel.cEMPTY) {
						result=false;
						break;
					}
					sx-=1;
				}				
				break;
		}
		// Returns false as soon as one non-empty tile is found.
		return result;
	}
	
	/**
	 * Writes a line of tiles between the monster's stored bounds, inclusive. Subtypes below 2 fill
	 * column x>>4 over rows startY to targetY; others fill row y>>4 over columns startX to
	 * targetX. Turning on writes 3 with laser and 1 without; turning off writes 0.
	 */
	public final void switchWall(boolean on, boolean laser, Chizel myWorld) {
		
		int height;
		if (on) {
			if (subType<2) {
				height=startY;
				while(height<=targetY) {
					if (laser) {
						myWorld.setTile(x>>4, height, 3);
					} else {
						myWorld.setTile(x>>4, height, 1);
					}
					height+=1;
				}
			} else {
				height=startX;
				while(height<=targetX) {
					if (laser) {
						myWorld.setTile(height, y>>4, 3);
					} else {
						myWorld.setTile(height, y>>4, 1);
					}
					height+=1;
				}				
			}
		} else {
			if (subType<2) {
				height=startY;
				while(height<=targetY) {
					myWorld.setTile(x>>4, height, 0);
					height+=1;
				}
			} else {
				height=startX;
				while(height<=targetX) {
					myWorld.setTile(height, y>>4, 0);
					height+=1;
				}				
			}
		}
	}
}
