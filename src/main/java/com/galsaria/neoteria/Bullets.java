/*
 * Holds one reusable projectile: deleted starts true and init clears it, then sets owner, kind,
 * size, sprite offsets, lifetime and a velocity in eighths of a pixel. getDirection turns the
 * subtype into a small direction vector that each kind then scales. update runs once per frame
 * with the player and the tile map; it moves the bullet in fixed point, retires it when it leaves
 * the view or its countdown ends, tests the player's hit box and applies per-kind motion and tile
 * collision. collidesWith lets other entities test overlap by owner.
 */
package com.galsaria.neoteria;

public class Bullets {

    /**
     * collidesWith compares the owner with the caller's owner; a bullet owned by OWNER_ANYONE
     * matches every caller.
     */
    public static final int OWNER_PLAYER  = 0;
    public static final int OWNER_MONSTER = 1;
    public static final int OWNER_ANYONE  = 2;


    /**
     * Kind codes: init and update both switch on them to choose size, speed and movement rules.
     */
    public static final int bDEFAULT  = 0;
    public static final int bDEFAULTBIG = 1;
    public static final int bBLOB   = 2;
    public static final int bDOUBLE   = 3;
    public static final int bBOMB   = 4;
    public static final int bLASER  = 5;
    public static final int bDISC   = 6;
    public static final int bBOUNCER  = 7;
    public static final int bBOUNCERB  = 8;
    public static final int bBOUNCEBALL  = 9;
    public static final int bFIREBALL  = 10;

    /**
     * x and y are pixels; floatX and floatY hold the same position times 8, and each update adds
     * xSpeed and ySpeed to them. A field that a kind's init case does not assign keeps whatever
     * value an earlier init left in it.
     */
    int aiState,aiCountDown,energy, x,y,h,w,yOffset,xOffset,xSpeed,ySpeed, myType, subType,targetX, targetY, floatX, floatY, animDelay,yIncrease,SpriteSet;
    /**
     * doHit and doExplodeSound are set during tile collision and are only reset by the next init.
     */
    boolean deleted=true,died,visible, doHit, doExplodeSound;
    int bOwner; // player, monster or anyone

    public Bullets() {

    }

    /**
     * Resets a slot for reuse; the kind picks sizes and speeds, and the subtype picks a direction
     * or, for some kinds, a speed or energy.
     */
    public final void init (int sOwner, int sx, int sy, int sType, int sSubType   ) {
        deleted=false;
        died=false;
        doExplodeSound=false;
        doHit=false;
        SpriteSet=4;
        bOwner=sOwner;
        x=sx; y=sy;
        xSpeed=0; ySpeed=0;
        // Converts to fixed point, for example x=100 becomes floatX=800.
        floatX=x<<3; floatY=y<<3;
        myType    = sType;
        subType    = sSubType;
        visible = true;

        switch (myType) {
            case bDEFAULT: // small boring bullet
                if (bOwner==OWNER_MONSTER) {
                    aiCountDown = 48;
                }
                else {
                    aiCountDown = 32;
                }

                h=4; w=8;
                xOffset=0; yOffset=0;
                xSpeed=28;
                energy=1;
                // For subtype 7 (E) getDirection sets xSpeed to 1, so a player shot moves 48
                // eighths, which is 6 px per frame, and a monster shot moves 28 eighths, 3.5 px.
                getDirection();
                if (bOwner==OWNER_PLAYER) {
                    xSpeed*=48;
                }
                else {
                    xSpeed*=28;
                }

                // A direction of -1 becomes -16 eighths per frame; a purely vertical shot is
                // quadrupled again to -64 (8 px) and uses the vertical sprite frame.
                ySpeed<<=4;
                if (xSpeed<0) {
                    // Leftward shots use the sprite frame 10 px lower.
                    yOffset=10;
                }

                if (ySpeed<0 && xSpeed==0) {
                    xOffset=0;
                    yOffset=16;
                    ySpeed<<=2;
                    w=8; h=4;
                }
                else
                if (ySpeed>0 && xSpeed==0) {
                    xOffset=8;
                    yOffset=16;
                    ySpeed<<=2;
                    w=8; h=4;
                }

                break;

            // Same as the small bullet but larger with 3 energy; the vertical subtypes fall back
            // to the small bullet's sprite box.
            case bDEFAULTBIG: // unit sized bullet (used as boss bullet)
                aiCountDown = 48;

                h=8; w=16;
                xOffset=24; yOffset=12;
                xSpeed=28;
                energy=3;
                getDirection();
                if (bOwner==OWNER_PLAYER) {
                    xSpeed*=48;
                }
                else {
                    xSpeed*=28;
                }

                ySpeed<<=4;
                if (xSpeed<0) {
                    yOffset=20;
                }

                if (ySpeed<0 && xSpeed==0) {
                    xOffset=0;
                    yOffset=16;
                    ySpeed<<=2;
                    w=8; h=4;
                }
                else
                if (ySpeed>0 && xSpeed==0) {
                    xOffset=8;
                    yOffset=16;
                    ySpeed<<=2;
                    w=8; h=4;
                }

                break;

            case bBLOB: // gel blob
                w=6; h=6;
                xOffset=0; yOffset=4;
                aiCountDown = 900;
                // Subtype -1 raises the countdown to 901, which update reads as the signal to aim
                // at the player; speeds stay 0 until then.
                getDirection();
                xSpeed<<=4;
                ySpeed<<=4;

                break;

            case bDOUBLE: // double shot
                aiCountDown = 156;
                w=8; h=8;
                xOffset=8; yOffset=0;
                energy=2;
                getDirection();
                xSpeed*=50;
                ySpeed*=50;
                break;

            // Ignores the subtype: the bomb always starts moving right at 28 with no vertical
            // speed.
            case bBOMB: // bomb
                w=7; h=4;
                aiState = 0;
                aiCountDown = 900;
                xSpeed = 28;
                ySpeed = 0;
                energy = 3;
                xOffset = 9; yOffset=8;
                animDelay=4;

                break;

            case bLASER: // laser
                w=4; h=8;
                xOffset=20; yOffset=8;
                getDirection();
                xSpeed*=64;
                ySpeed*=64;
                aiCountDown = 900;

                break;

            case bDISC: // disc
                aiCountDown = 32;
                h = 1; w=7;
                xSpeed = 80;
                xOffset=9; yOffset=14;
                // Energy follows the subtype, for example subtype 2 gives 3.
                energy=subType+1;

                break;

            case bBOUNCER: // bouncer
                aiCountDown = 32;
                w=6; h=6;
                xOffset=0; yOffset=4;
                xSpeed=8; ySpeed=0;
                targetY=8;
                // The sign of the subtype picks whether the vertical swing starts upward or
                // downward.
                if (subType<0) {
                    yIncrease=-2;
                }
                else {
                    yIncrease=2;
                }
                energy=1;
                break;

            case bBOUNCERB: // big bouncer
                energy=2;
                aiCountDown = 32;
                w=19;
                h=12;
                xOffset=24; yOffset=0;
                // The subtype sets the horizontal speed, for example 3 gives 48 and -3 gives -48.
                xSpeed = subType<<4;
                ySpeed=0;
                yIncrease=2;
                break;

            case bBOUNCEBALL: // super bounceball
                w=8; h=8;
                xOffset=24; yOffset=28;
                energy=4;
                getDirection();
                xSpeed*=32;
                // The vertical direction is scaled by a random factor of 8r+4, where r comes from
                // getRandom(4).
                ySpeed*=((Globals.getRandom(4)<<3)+4);

                targetX = targetY = 0;
                aiCountDown = 640;
                break;

            case bFIREBALL: // fireballs
                w=8; h=8;
                xOffset=32; yOffset=28;

                // Horizontal speed is (r-1)*16 for a random r; the vertical speed is always
                // negative, so the fireball starts upward.
                xSpeed=(Globals.getRandom(3)-1)<<4;
                ySpeed=-((Globals.getRandom(4)<<3)+4);
                aiCountDown = 48;
                break;
        }
    }

    /**
     * Maps subtypes 0 to 9 to direction vectors with x in -2..1 and y in -1..1; other values leave
     * both speeds unchanged.
     */
    public final void getDirection() {
        switch (subType) {
            case -1:
                // Marks the bullet as aimed by making its countdown one higher than its kind's
                // usual start.
                aiCountDown++;
                break;

            case 0: // NW
                this.xSpeed = this.ySpeed = -1;

                break;

            case 1: // N
                this.xSpeed = 0;
                this.ySpeed = -1;
                break;

            case 2: // NE
                this.xSpeed = 1;
                this.ySpeed = -1;
                break;

            case 3: // SW
                this.xSpeed = -1;
                this.ySpeed = 1;
                break;

            case 4: // S
                this.xSpeed = 0;
                this.ySpeed = 1;
                break;

            case 5: // SE
                this.xSpeed = 1;
                this.ySpeed = 1;
                break;

            case 6: // W
                this.xSpeed = -1;
                this.ySpeed = 0;

                break;

            case 7: // E
                this.xSpeed = 1;
                this.ySpeed = 0;

                break;

            case 8: // 2W NW
                this.xSpeed = -2;
                this.ySpeed = -1;

                break;

            case 9: // 2W SW
                this.xSpeed = -2;
                this.ySpeed = 1;
                break;
        }
    }


    /**
     * Runs one frame: aiming, movement, off-screen check, player hit, lifetime, then per-kind
     * motion and collision. Speed changes made here take effect on the next call.
     */
    public void update(Player myPlayer, Chizel myChizel) {
        boolean hitPlayer = false;

        if (bOwner==OWNER_MONSTER) {
            // This runs only on the first frame after init, because the countdown is decremented
            // later in the same call. The velocity is the halved player position minus the bullet
            // position, divided by 28.
            if (myType==bBLOB && aiCountDown==901) {
                xSpeed=((myPlayer.xFloat>>1)-floatX)/28;
                ySpeed=((myPlayer.yFloat>>1)-floatY)/28;
                // Both components are halved together, which keeps the direction roughly the same;
                // for example 60,20 becomes 30,10 and then 15,5.
                while (xSpeed>28 || xSpeed<-28) {
                    xSpeed>>=1; ySpeed>>=1;
                }
                while (ySpeed>28 || ySpeed<-28) {
                    xSpeed>>=1; ySpeed>>=1;
                }
            }
        }

        // Pixel position is the fixed-point value divided by 8.
        floatX+=(xSpeed);floatY+=(ySpeed);x=floatX>>3;y=floatY>>3;

        // Only leaving the view in the direction of travel counts; vertical travel is not checked
        // here.
        if ((x>myChizel.worldX+300 && xSpeed>0) || (x<myChizel.worldX-20 && xSpeed<0)) {
            died=true;
            return;
        }
        if (bOwner!=OWNER_PLAYER) {
            if (!myPlayer.Died) {
                if (myPlayer.invincableCounter==0) {
                    // The player's box is taken as about 20 px wide and 8 px tall from the
                    // player's x,y; bullets owned by the player never hit the player.
                    if (myPlayer.x+20>=x && myPlayer.x<x+w && myPlayer.y+8>y && myPlayer.y<y+h) {
                        hitPlayer = true;
                    }
                }
            }
        }

        if (hitPlayer) {
            myPlayer.hit(8);
            this.die();
        }
        else {
            // When the countdown reaches 0 the bullet is marked dead with a puff, but its kind's
            // motion still runs for this frame.
            if (aiCountDown>0) {
                aiCountDown--;
            }
            else {
                died=true;
                myCanvas.fxAdd(x,y,FX.fSMALLPUFF,0);
            }

            switch (myType) {
                case bDEFAULT: // default bullet
                    collideCheck(myChizel);
                    break;

                case bDEFAULTBIG:
                    collideCheck(myChizel);
                    // Speed grows by 4 each frame away from zero until its size reaches at least
                    // 80.
                    if (xSpeed<0) {
                        if (xSpeed>-80) {
                            xSpeed-=4;
                        }
                    }
                    else {
                        if (xSpeed<80) {
                            xSpeed+=4;
                        }
                    }

                    break;

                case bBLOB: // gel blob
                    collideCheck(myChizel);
                    break;


                case bDOUBLE: // double shot
                    collideCheck(myChizel);
                    break;

                case bBOMB: // bomb
                    // After the 4-frame delay, gravity adds 1 per frame up to 18 while horizontal
                    // speed drops by 1 down to 8.
                    if (animDelay>0) {
                        animDelay--;
                    }
                    else {
                        if (ySpeed<18) {
                            ySpeed++;
                        }

                        if (xSpeed>8) {
                            xSpeed--;
                        }
                    }
                    // Trace: at k frames after the delay ySpeed=k and xSpeed=28-k, so the diagonal
                    // box starts at k=12 and the falling box at k=17, when 17 > 11+4.
                    if (ySpeed>=xSpeed-4) {
                        if (ySpeed>xSpeed+4) {
                            w=4; h=7;
                            xOffset=16; yOffset=9;
                        }
                        else {
                            w=7; h=7;
                            xOffset=16; yOffset=0;
                        }
                    }

                    collideCheck(myChizel);
                    break;

                case bLASER: // laser
                    collideCheck(myChizel);
                    break;

                case bDISC: // disc
                    collideCheck(myChizel);
                    break;

                case bBOUNCER: // bouncer
                    // Horizontal speed ramps by 4 up to at least 72 while the vertical speed
                    // swings up and down in steps of 2.
                    if (xSpeed<72) {
                        xSpeed+=4;
                    }

                    ySpeed+=yIncrease;
                    // Each time the swing passes -targetY, targetY shrinks by 1 to a floor of 2,
                    // so the wave gets smaller, for example from ±8 down to ±2.
                    if (ySpeed>targetY) {
                        yIncrease=-2;
                    }
                    else {
                        if (ySpeed<-targetY) {
                            yIncrease=2;
                            if (targetY>2) {
                                targetY--;
                            }
                        }
                    }
                    collideCheck(myChizel);
                    break;

                case bBOUNCERB: // large bouncer
                    // Speed ramps away from zero by 6 up to about 80; a zero start speed stays
                    // zero. The vertical swing reverses just beyond ±8.
                    if (xSpeed<0 && xSpeed>-80) {
                        xSpeed-=6;
                    }
                    else if (xSpeed>0 && xSpeed<80) {
                        xSpeed+=6;
                    }

                    ySpeed+=yIncrease;

                    if (ySpeed>8) {
                        yIncrease=-2;
                    }
                    else {
                        if (ySpeed<-8) {
                            yIncrease=2;
                        }
                    }
                    collideCheck(myChizel);
                    break;

                case bBOUNCEBALL: // super large bouncer
                    // in y first
                    y=floatY>>3;
                    int tx,ty;
                    tx=(x+4)>>4;

                    if (ySpeed<0) {
                        ty = y>>4;
                        if (myChizel.isSolid(tx,ty)) {
                            myChizel.hitTile(tx,ty);
                            energy--;
                            // Snaps to just below the ceiling tile, for example ty=3 puts y at 64,
                            // and the vertical speed is reversed.
                            y = (ty<<4)+16;
                            ySpeed = -ySpeed;
                        }
                    }
                    else if (ySpeed>0) {
                        ty = (y+7)>>4;
                        if (myChizel.isSolid( tx,ty)) {
                            myChizel.hitTile( tx,ty);
                            energy--;
                            y = (ty<<4)-9;
                            ySpeed = -ySpeed;
                        }
                    }

                    floatY = y<<3;

                    // The row is taken from the corrected y so that the horizontal test sees where
                    // the ball now is.
                    tx=(x+4)>>4;
                    ty=(y+4)>>4;

                    x=floatX>>3;
                    if (xSpeed<0) {
                        tx = x>>4;
                        if (myChizel.isSolid( tx,ty)) {
                            myChizel.hitTile( tx,ty);
                            energy--;
                            x = (tx<<4)+16;
                            xSpeed = -xSpeed;
                        }
                    }
                    else if (xSpeed>0) {
                        tx = (x+7)>>4;
                        if (myChizel.isSolid( tx,ty)) {
                            myChizel.hitTile( tx,ty);
                            energy--;
                            x = (tx<<4)-w;
                            xSpeed = -xSpeed;
                        }
                    }

                    floatX = x<<3;

                    // It starts with 4 energy and each bounce costs 1, so the fifth bounce makes
                    // energy negative and kills it.
                    if (energy<0) {
                        energy=0;
                        die();
                    }
                    break;
                case bFIREBALL: // fireball
                    // Gravity adds 1 each frame up to 48, so the upward launch turns into a fall.
                    if (ySpeed<48) {
                        ySpeed++;
                    }
                    collideCheck(myChizel);
                    break;

            }

        }
    }

    /**
     * Probes a single tile, at column (x+3)/16 and row y/16; for example x=37, y=20 gives tile
     * 2,1. Any solid tile kills the bullet, and hitTile decides whether it also explodes.
     */
    public final void collideCheck(Chizel myChizel) {
        int tx = (x+3)>>4;
        int ty = y>>4;

        // Columns outside 0 to chTileWidth (inclusive) are skipped; the row is not range-checked.
        if (tx>=0 && tx<=Chizel.chTileWidth) {
            if (myChizel.isSolid(tx,ty)) {
                if (myChizel.hitTile(tx,ty)) {
                    // The explosion effect is placed at a random offset of up to 16 px from the
                    // bullet.
                    myCanvas.fxAdd(x+Globals.getRandom(16),y+Globals.getRandom(16),FX.fEXPLODE,0);
                    doExplodeSound = true;
                }
                doHit=true;
                die();
            }
        }
    }

    /**
     * Marks the bullet for removal and adds a small puff at its current pixel position.
     */
    public final void die() {
        died=true;
        myCanvas.fxAdd(x,y,FX.fSMALLPUFF,0);
    }

    /**
     * Box overlap test that only counts when the owner matches aOwner or the bullet belongs to
     * anyone. Edges count as touching, so boxes that share an edge collide.
     */
    public final boolean collidesWith(int tx, int ty, int tw, int th, int aOwner) {
        boolean collide = false;

        if (bOwner==aOwner || bOwner == OWNER_ANYONE) {
            int cx=tx;
            int cy=ty;
            int cw=x + w, ch=y + h;

            if (cx<=cw && cx+tw>=x) {
                if (cy<=ch && cy+th>=y) {
                    collide=true;
                }
            }
        }

        return collide;
    }
}
