/*
 * Runs the per-tick behaviour of one enemy or object. update is called once per tick with the
 * player and the tile grid. It tests overlap with the player, handles the shared dying state, then
 * runs a state machine chosen by kind and state. Positions are kept in xFine and yFine at eight
 * times pixel scale and copied down to x and y at the end of each update. Tile lookups shift
 * pixels right four more bits, so tiles are 16 pixels. Damage goes through takeHit, which on a
 * kill credits the player and moves the enemy into state 999. Kind 10 calls walkTiles each time it
 * reaches its target, to scan the grid for the next one.
 */
package com.galsaria.neoteria;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Fields are package-private, so other code in the package reads and sets them directly. Many
 * fields mean different things for different kinds, so check the matching case in update before
 * changing one.
 */
public final class Enemy {
    // Behavior state
    int state;
    /**
     * General countdown used by most states. After a kill it holds the number of extra ticks the
     * dying state lasts.
     */
    int timer;
    /**
     * Remaining hit points. Callers that must be sure of a kill pass health + 1 to takeHit, which
     * leaves -1.
     */
    int health;
    /**
     * Recomputed every tick by kinds 17 to 19: kind 17 sums partHealth plus health, kind 18 sums
     * partHealth only, and kind 19 copies health.
     */
    int totalHealth;
    int index;
    int swaySpeed;
    /**
     * Picks a sub-behaviour within a kind, for example which state kind 4 enters on activation and
     * whether it fires.
     */
    int variant;
    /**
     * Destination x. Kinds 6 and 10 keep it in fine units, and kind 16 stores a tile column here.
     * walkTiles treats it as a tile column until its final scaling.
     */
    int targetX;
    /**
     * Destination y, in units that vary by kind: pixels for kinds 4, 15 and 17, fine units for
     * kinds 6, 10 and 14, and a tile row for kind 16.
     */
    int targetY;

    // Body and animation
    int spriteId;
    int frame;
    int frameTimer;
    int hurtTimer;
    /**
     * Ticks until the next shot. It is reset to 640 by kinds 4 and 6, 96 by kind 10, 32 by kind
     * 14, and 4 or 8 by kind 17.
     */
    int shotCooldown;
    int extraX;
    int extraY;
    int extraTimer;
    int extraFrame;
    /**
     * Kind 8 keeps its starting pixel y here, so a fall only ends on a blocked tile below that
     * height. Kind 18 instead toggles it between 25 and 60 as an animation value.
     */
    int anchorY;
    /**
     * Amount added to velocityY each tick in the bobbing states; it flips sign once velocityY
     * passes plus or minus 16. Kind 10 uses it as the row step in walkTiles, and kind 4 uses it as
     * a coasting delay in ticks.
     */
    int bounceStep;
    /**
     * Frame step for kind 15, switched between 8 and -8.
     */
    int bounceDir;
    /**
     * Horizontal position at eight times pixel resolution. update ends with x = xFine >> 3, so
     * code that sets x directly must also set xFine or the change is lost.
     */
    int xFine;
    /**
     * Vertical position at eight times pixel resolution, copied to y at the end of update the same
     * way as xFine.
     */
    int yFine;
    /**
     * Pixel position used for overlap and tile lookups; x >> 4 gives the tile column.
     */
    int x;
    int y;
    int width;
    int height;
    /**
     * Kind 18 flips this between 0 and 1 to alternate its two attacks when both matching contacts
     * are set.
     */
    int phase;
    int velocityX;
    int velocityY;
    /**
     * Animation offset advanced in per-kind steps and wrapped. Kind 7 derives it from health
     * instead.
     */
    int animPhase;
    /**
     * Column step for walkTiles in kind 10, set to plus or minus 1 by cells 18 and 20. Kind 16
     * stores here the last argument it passes to spawnSprite.
     */
    int direction;
    /**
     * Selects the case in update's outer switch. A kind 11 enemy cannot die through takeHit.
     */
    int kind;
    /**
     * Raised when the enemy leaves the play area or finishes dying; nothing in this class clears
     * it.
     */
    boolean offscreen;
    /**
     * Set together with offscreen when the player touches a kind 11 or kind 15 enemy.
     */
    boolean exploded;
    boolean disabled;
    /**
     * Set by takeHit on a kill, and again and again by the 998 state of kinds 17 to 19.
     */
    boolean dead;
    /**
     * Set whenever the enemy spawns something, and by kind 19 on every tick of its waiting states;
     * this class never clears it.
     */
    boolean redraw;
    boolean hidden;
    boolean paused;
    /**
     * When true, a kill also increments player.stateTimer.
     */
    boolean bonusOnKill;
    boolean flipped;
    /**
     * Set by scripted states of kinds 6, 8, 14, 17 and 18 as they begin an attack; never cleared
     * here.
     */
    boolean engaged;
    boolean active;
    /**
     * Four flags read by kinds 17 and 18 to decide which attacks run. Kind 17 reads indexes 0 to
     * 3, kind 18 reads 0 to 2.
     */
    boolean[] contacts;
    /**
     * Hit points of sub-parts, summed into totalHealth by kinds 17 and 18. It must have at least
     * as many entries as hitTimers, because one loop indexes both.
     */
    int[] partHealth;
    /**
     * Per-part countdowns that kinds 17 and 18 lower toward zero each tick.
     */
    int[] hitTimers;
    private Paint paint = new Paint();
    private Rect bounds = new Rect();
    private Rect drawRect = new Rect();
    boolean enabled = true;

    public Enemy() {
    }

    /**
     * Subtracts damage and, once health is zero or below, records a kill unless kind is 11. A kill
     * adds 10 to player.score, may bump player.stateTimer, sets dead and enters state 999. The
     * timer is 1 for enemies wider or taller than 12 pixels, else 0. Example: health 3 and damage
     * 4 leave -1; a 16x8 enemy gets timer 1 and stays two updates in state 999, while an 8x8 one
     * gets timer 0 and is flagged offscreen on its next update.
     */
    public final void takeHit(int damage, Player player) {
        this.health -= damage;
        if (this.health <= 0) {
            switch (this.kind) {
                // Kind 11 skips the kill steps, so its health can go negative with no change of
                // state; it leaves play only through its touch handling in update.
                case 11:
                    break;

                default:
                    player.score += 10;
                    if (this.bonusOnKill) {
                        player.stateTimer++;
                    }
                    this.dead = true;
                    // This test is strict, while update's effect choice uses >= 12. A 12x12 enemy
                    // therefore gets timer 0 but the effect used for larger enemies.
                    if (this.width > 12 || this.height > 12) {
                        this.timer = 1;
                    } else {
                        this.timer = 0;
                    }
                    this.state = 999;
                    break;
            }
        }
    }

    /**
     * Advances the enemy one tick: computes overlap with the player, counts down hurtTimer,
     * handles dying state 999, runs the case for kind, and finally copies xFine and yFine to x and
     * y. Most cases move by adding velocities to the fine coordinates and rely on that final copy,
     * so x and y read inside a case hold last tick's values unless the case recomputes them first.
     */
    public final void update(Player player, TileGrid tileGrid) {
        // true when the player's box overlaps this enemy
        boolean touching;
        // The player's box is taken to reach 20 pixels right of player.x and 8 pixels below
        // player.y, and a dying player never counts. The first test uses >= while the others are
        // strict, so a player box ending exactly at this.x still overlaps.
        if (!player.dying && player.x + 20 >= this.x && player.x < this.x + this.width && player.y + 8 > this.y && player.y < this.y + this.height) {
            touching = true;
        } else {
            touching = false;
        }

        if (this.hurtTimer > 0) {
            this.hurtTimer--;
        }

        // The dying state is handled before the kind switch and does not return, so the kind code
        // below still runs for a dying enemy. Inner switches have no case 999, but code outside
        // them keeps running, such as kind 3's leftward acceleration and most touch checks.
        if (this.state == 999) {
            if (this.width >= 12 && this.height >= 12) {
                // Effects land at a random offset inside the enemy's box, with randomInt given
                // width - 4 and height - 4. The last argument differs for enemies at least 12
                // pixels in both directions.
                myCanvas.spawnEffect(this.x + myCanvas.randomInt(this.width - 4), this.y + myCanvas.randomInt(this.height - 4), 4, 2);
            } else {
                myCanvas.spawnEffect(this.x + myCanvas.randomInt(this.width - 4), this.y + myCanvas.randomInt(this.height - 4), 4, 0);
            }
            if (this.timer > 0) {
                this.timer--;
            } else {
                this.offscreen = true;
            }
        }

        switch (this.kind) {
        // Kind 2 does not move itself here. Once player.x exceeds x - 200 it spawns an entity at
        // its tile position on a random delay, and stops once the player is more than 16 pixels
        // past it.
        case 2:
            switch (this.state) {
            case 0:
                if (player.x > this.x - 200) {
                    this.state = 1;
                }
                break;
            case 1:
                if (this.timer > 0) {
                    this.timer--;
                } else {
                    // Pixel coordinates are shifted right by 4 to pass tile coordinates to
                    // spawnEntity.
                    myCanvas.spawnEntity(3, this.x >> 4, this.y >> 4, this.spriteId, 0);
                    // The delay is randomInt(16) + 2 shifted left once, so a roll of 5 gives 14
                    // ticks.
                    this.timer = (myCanvas.randomInt(16) + 2) << 1;
                    this.redraw = true;
                }

                if (this.x < player.x - 16 || this.bounceDir == 0) {
                    this.state = 2;
                }
                break;
            case 2:
                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }
                break;
            default:
                break;
            }
            break;
        // Kind 3 flies left while steering toward the player's height. Hitting a blocked tile or
        // the player destroys it.
        case 3:
            if (this.frameTimer > 0) {
                this.frameTimer--;
            } else {
                this.frameTimer = 4;
                // animPhase cycles 0, 8, 16 and back, advancing on every fifth tick because
                // frameTimer counts down from 4 first.
                this.animPhase += 8;
                if (this.animPhase > 16) {
                    this.animPhase = 0;
                }
            }

            switch (this.state) {
            case 0:
                if (this.timer > 0) {
                    this.timer--;
                } else if (this.velocityY < 0) {
                    this.velocityY += 2;
                } else {
                    this.state = 1;
                }
                break;
            case 1:
                // Homing changes velocityY by 1 per tick toward the player's pixel y and stops
                // speeding up past plus or minus 18. When y equals player.y the velocity stays as
                // it is.
                if (player.y > this.y && this.velocityY < 18) {
                    this.velocityY += 1;
                } else if (player.y < this.y && this.velocityY > -18) {
                    this.velocityY -= 1;
                }
                break;
            default:
                break;
            }

            // Horizontal speed grows leftward by 2 per tick until it reaches -18 or beyond, so
            // from 0 it takes 9 ticks.
            if (this.velocityX > -18) {
                this.velocityX -= 2;
            }

            this.yFine += this.velocityY;
            this.xFine += this.velocityX;
            // x and y are recomputed here, before the final copy, so the tile and scroll checks
            // below use this tick's position.
            this.x = this.xFine >> 3;
            this.y = this.yFine >> 3;
            // Entering a blocked tile kills the enemy through takeHit with health + 1, which also
            // credits the player's score.
            if (tileGrid.isBlocked(this.x >> 4, this.y >> 4)) {
                this.takeHit(this.health + 1, player);
            }

            if (this.x + this.width < tileGrid.scrollOffset) {
                this.offscreen = true;
            }

            // Contact costs the player 4 and destroys this enemy.
            if (touching) {
                player.takeDamage(4);
                this.takeHit(this.health + 1, player);
            }
            break;
        // Kind 4 waits until it is within 290 pixels right of the scroll offset and its timer runs
        // out; then variant picks a movement. Variants 0-1 bob in state 1, 2-3 lunge right and
        // home in state 2, and 4-5 spawn three sprites then drift in state 3. Variant 6 dashes in
        // bursts in state 4, 7 bobs in state 5, and 8 homes in state 6.
        case 4:
            switch (this.state) {
            case 0:
                if (this.x < tileGrid.scrollOffset + 290) {
                    if (this.timer > 0) {
                        this.timer--;
                    } else {
                        this.timer = 0;
                        if (this.variant < 2) {
                            this.state = 1;
                        } else if (this.variant < 4) {
                            this.state = 2;
                            this.velocityX = 32;
                            // The vertical kick points away from the bottom: at y 160 or more it
                            // goes up by 24, otherwise down.
                            if (this.y >= 160) {
                                this.velocityY = -24;
                            } else {
                                this.velocityY = 24;
                            }
                            // Here bounceStep is the number of ticks to coast before homing, not a
                            // velocity step.
                            this.timer = this.bounceStep;
                            this.targetY = player.y;
                        } else if (this.variant < 6) {
                            this.state = 3;
                            this.timer = 16;
                        } else if (this.variant == 6) {
                            this.state = 4;
                            this.timer = 16;
                        } else if (this.variant == 7) {
                            this.state = 5;
                        } else if (this.variant == 8) {
                            this.state = 6;
                            this.velocityX = 32;
                            if (this.y >= 160) {
                                this.velocityY = -24;
                            } else {
                                this.velocityY = 24;
                            }
                            this.timer = this.bounceStep;
                            this.targetY = player.y;
                        }
                    }
                }
                break;
            case 1:
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 2;
                    this.animPhase += 9;
                    if (this.animPhase > 18) {
                        this.animPhase = 0;
                    }
                }

                // Bobbing: velocityY changes by bounceStep each tick and the step flips past plus
                // or minus 16. From 0 with step 2 it climbs to 18, falls to -18 and climbs back,
                // repeating every 36 ticks.
                this.velocityY += this.bounceStep;
                if (this.velocityY > 16) {
                    this.bounceStep = -2;
                } else if (this.velocityY < -16) {
                    this.bounceStep = 2;
                }

                this.yFine += this.velocityY;
                this.xFine += this.velocityX;
                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }
                break;
            case 2:
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 2;
                    this.animPhase += 9;
                    if (this.animPhase > 18) {
                        this.animPhase = 0;
                    }
                }

                // While coasting, targetY tracks the player and the position does not change.
                // Homing then aims at where the player was on the last coasting tick.
                if (this.timer > 0) {
                    this.timer--;
                    this.targetY = player.y;
                } else {
                    // Homing steers velocityY by 2 toward the saved targetY, capped near plus or
                    // minus 24, and pushes velocityX left by 2 per tick. From the initial 32 it
                    // takes 28 ticks to reach -24.
                    if (this.targetY > this.y && this.velocityY < 24) {
                        this.velocityY += 2;
                    } else if (this.targetY < this.y && this.velocityY > -24) {
                        this.velocityY -= 2;
                    }

                    if (this.velocityX > -24) {
                        this.velocityX -= 2;
                    }

                    this.yFine += this.velocityY;
                    this.xFine += this.velocityX;
                }

                this.x = this.xFine >> 3;
                this.y = this.yFine >> 3;
                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }
                break;
            case 3:
                if (this.timer > 0) {
                    this.timer--;
                    // The three sprites spawn on the tick the delay reaches zero. After that the
                    // enemy moves left at 20 fine units per tick and animates.
                    if (this.timer == 0) {
                        myCanvas.spawnSprite(1, 0, this.x, this.y + 4, 0);
                        myCanvas.spawnSprite(1, 0, this.x, this.y + 4, 6);
                        myCanvas.spawnSprite(1, 0, this.x, this.y + 4, 3);
                        this.redraw = true;
                    }
                } else {
                    this.velocityX = -20;
                    if (this.frameTimer > 0) {
                        this.frameTimer--;
                    } else {
                        this.frameTimer = 4;
                        this.animPhase += 12;
                        // With a step of 12 and a wrap above 12, animPhase alternates between 0
                        // and 12.
                        if (this.animPhase > 12) {
                            this.animPhase = 0;
                        }
                    }
                }

                this.velocityY += this.bounceStep;
                if (this.velocityY > 16) {
                    this.bounceStep = -2;
                } else if (this.velocityY < -16) {
                    this.bounceStep = 2;
                }

                this.yFine += this.velocityY;
                this.xFine += this.velocityX;
                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }
                break;
            case 4:
                // The frame follows speed: phase 0 while moving left faster than 4 fine units per
                // tick, otherwise 14.
                if (this.velocityX < -4) {
                    this.animPhase = 0;
                } else {
                    this.animPhase = 14;
                }

                // Each dash starts at -20 and slows by 1 per tick to 0, covering 20 + 19 + ... + 1
                // = 210 fine units, about 26 pixels. The enemy then rests while timer counts down
                // from 8 before the next dash.
                if (this.velocityX < 0) {
                    this.velocityX += 1;
                } else if (this.timer > 0) {
                    this.timer--;
                } else {
                    this.velocityX = -20;
                    this.timer = 8;
                }

                this.yFine += this.velocityY;
                this.xFine += this.velocityX;
                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }
                break;
            case 5:
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 2;
                    this.animPhase += 11;
                    // animPhase cycles 0, 11, 22.
                    if (this.animPhase > 22) {
                        this.animPhase = 0;
                    }
                }

                this.velocityY += this.bounceStep;
                if (this.velocityY > 16) {
                    this.bounceStep = -2;
                } else if (this.velocityY < -16) {
                    this.bounceStep = 2;
                }

                this.yFine += this.velocityY;
                this.xFine += this.velocityX;
                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }
                break;
            case 6:
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 2;
                    this.animPhase += 12;
                    // animPhase cycles 0, 12, 24.
                    if (this.animPhase > 24) {
                        this.animPhase = 0;
                    }
                }

                if (this.timer > 0) {
                    this.timer--;
                    this.targetY = player.y;
                } else {
                    if (this.targetY > this.y && this.velocityY < 24) {
                        this.velocityY += 2;
                    } else if (this.targetY < this.y && this.velocityY > -24) {
                        this.velocityY -= 2;
                    }

                    if (this.velocityX > -24) {
                        this.velocityX -= 2;
                    }

                    this.yFine += this.velocityY;
                    this.xFine += this.velocityX;
                }

                this.x = this.xFine >> 3;
                this.y = this.yFine >> 3;
                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }
                break;
            default:
                break;
            }

            // Odd variants and variants above 5 fire once active while the player is to their
            // left. shotCooldown only counts down while those conditions hold, and a shot resets
            // it to 640.
            if ((this.variant % 2 == 1 || this.variant > 5) && this.state > 0 && player.x < this.x) {
                if (this.shotCooldown > 0) {
                    this.shotCooldown--;
                } else if (this.shotCooldown == 0) {
                    myCanvas.spawnSprite(1, 2, this.x, this.y + 4, -1);
                    this.shotCooldown = 640;
                }
            }

            // Contact costs the player 8 and destroys this enemy.
            if (touching) {
                player.takeDamage(8);
                this.takeHit(this.health + 1, player);
            }
            break;
        // Kind 5 never changes xFine or yFine. Variant 0 aims by the player's horizontal distance
        // in state 1, and other variants fire on a fixed 17-tick cycle in state 2. Contact hurts
        // the player without harming this enemy.
        case 5:
            switch (this.state) {
            case 0:
                if (this.x < tileGrid.scrollOffset + 290) {
                    if (this.variant == 0) {
                        this.state = 1;
                    } else {
                        this.state = 2;
                    }
                    this.timer = 0;
                }
                break;
            case 1:
                // The player's position picks one of three aims: more than 64 pixels left, more
                // than 64 pixels right, or in between. animPhase sets both the frame and, below, a
                // spawn offset of 0, 6 or 12 pixels.
                if (player.x < this.x - 64) {
                    this.animPhase = 16;
                    this.velocityX = 0;
                } else if (player.x > this.x + 64) {
                    this.animPhase = 48;
                    this.velocityX = 2;
                } else {
                    this.animPhase = 32;
                    this.velocityX = 1;
                }

                if (this.timer > 0) {
                    this.timer--;
                } else {
                    // Shots come every 49 ticks: timer is reset to 48 and counted down to 0 before
                    // the next shot.
                    this.timer = 48;
                    switch (this.animPhase) {
                    case 16:
                        myCanvas.spawnSprite(1, 2, this.x, this.y, this.velocityX);
                        break;
                    case 32:
                        myCanvas.spawnSprite(1, 2, this.x + 6, this.y, this.velocityX);
                        break;
                    case 48:
                        myCanvas.spawnSprite(1, 2, this.x + 12, this.y, this.velocityX);
                        break;
                    default:
                    }
                    this.redraw = true;
                }
                break;
            case 2:
                if (this.timer > 0) {
                    this.timer--;
                } else {
                    this.timer = 16;
                    myCanvas.spawnSprite(1, 10, this.x, this.y, 0);
                    this.redraw = true;
                }
                break;
            default:
                break;
            }

            if (this.x + this.width < tileGrid.scrollOffset) {
                this.offscreen = true;
            }

            if (touching) {
                player.takeDamage(8);
            }
            break;
        // Kind 6 holds several scripted runs, chosen by the starting state. States 0-1 are a
        // simple pass; 2-5 and 15 fly in, stop, fire and leave right; 6-9 are a similar two-sprite
        // run; 10-14 fly in, line up on targetY and leave left; 16-19 enter from the left edge. No
        // case moves into 0, 2, 6, 10 or 16, so those are only starting points.
        case 6:
            switch (this.state) {
            case 0:
                if (this.x < tileGrid.scrollOffset + 290) {
                    this.state = 1;
                    this.timer = 0;
                    // Starts drifting right at 12, and state 1 turns this to -12 over 24 ticks,
                    // making a short hook before it heads left.
                    this.velocityX = 12;
                }
                break;
            case 1:
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 4;
                    this.animPhase += 12;
                    // From 0, animPhase counts 0 to 60 once and then loops 27, 39, 51, 63.
                    if (this.animPhase > 63) {
                        this.animPhase = 27;
                    }
                }

                if (this.velocityX > -12) {
                    this.velocityX -= 1;
                }

                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }

                this.yFine += this.velocityY;
                this.xFine += this.velocityX;
                if (this.variant % 2 == 1 && this.state > 0 && player.x < this.x) {
                    if (this.shotCooldown > 0) {
                        this.shotCooldown--;
                    } else if (this.shotCooldown == 0) {
                        myCanvas.spawnSprite(1, 2, this.x, this.y + 4, -1);
                        this.shotCooldown = 640;
                    }
                }
                break;
            case 2:
                if (this.x < tileGrid.scrollOffset + 290) {
                    this.state = 3;
                    this.timer = 0;
                    this.velocityX = -32;
                    // The stop point is 216 pixels right of the scroll offset, stored in fine
                    // units by << 3. Variant 6 stops 4 pixels further right and then holds in
                    // state 15 instead of braking at once.
                    this.targetX = (tileGrid.scrollOffset + 216) << 3;
                    if (this.variant == 6) {
                        this.targetX += 32;
                    }
                    this.engaged = true;
                }
                break;
            case 3:
                this.xFine += this.velocityX;
                // Fine position is compared with the fine target. At -32 per tick it can pass the
                // target by up to 31 fine units, and that overshoot is kept.
                if (this.xFine <= this.targetX) {
                    if (this.variant == 6) {
                        this.state = 15;
                        this.timer = 96;
                        this.velocityX = 0;
                    } else {
                        this.state = 4;
                        // Drifts vertically toward pixel row 80: below it velocityY is -4,
                        // otherwise +4.
                        if (this.y > 80) {
                            this.velocityY = -4;
                        } else {
                            this.velocityY = 4;
                        }
                        this.frameTimer = 2;
                    }
                }
                break;
            case 4:
                // Brakes and reverses: velocityX rises by 4 per tick toward 64 and the frame
                // follows speed. From -32 it reaches 4 after 9 ticks, passing frame 0 at -28 to
                // -20, 16 at -16 and -12, 32 at -8, and 48 at -4 and 0, before four sprites spawn
                // and state 5 begins.
                if (this.velocityX < 64) {
                    this.velocityX += 4;
                }

                this.xFine += this.velocityX;
                this.yFine += this.velocityY;
                if (this.velocityX > 2) {
                    this.frame = 0;
                    this.animPhase = 24;
                    myCanvas.spawnSprite(1, 2, this.x, this.y, 0);
                    myCanvas.spawnSprite(1, 2, this.x, this.y + 8, 8);
                    myCanvas.spawnSprite(1, 2, this.x, this.y + 16, 9);
                    myCanvas.spawnSprite(1, 2, this.x, this.y + 24, 3);
                    this.redraw = true;
                    this.state = 5;
                } else if (this.velocityX > -6) {
                    this.frame = 48;
                } else if (this.velocityX > -12) {
                    this.frame = 32;
                } else if (this.velocityX > -18) {
                    this.frame = 16;
                } else {
                    this.frame = 0;
                }
                break;
            case 5:
                if (this.velocityX < 64) {
                    this.velocityX += 4;
                }

                this.xFine += this.velocityX;
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 4;
                    this.frame += 16;
                    // frame rises by 16 on every fifth tick and stops at 32.
                    if (this.frame > 32) {
                        this.frame = 32;
                    }
                }

                // This run leaves to the right, so the exit test uses 300 pixels past the scroll
                // offset.
                if (this.x > tileGrid.scrollOffset + 300) {
                    this.offscreen = true;
                }
                break;
            case 6:
                if (this.x < tileGrid.scrollOffset + 290) {
                    this.state = 7;
                    this.timer = 0;
                    this.velocityX = -32;
                    // Same approach as state 3, but the stop point is 224 pixels right of the
                    // scroll offset.
                    this.targetX = (tileGrid.scrollOffset + 224) << 3;
                    this.engaged = true;
                }
                break;
            case 7:
                this.xFine += this.velocityX;
                if (this.xFine <= this.targetX) {
                    this.state = 8;
                    if (this.y > 80) {
                        this.velocityY = -4;
                    } else {
                        this.velocityY = 4;
                    }
                    this.frameTimer = 2;
                }
                break;
            case 8:
                if (this.velocityX < 64) {
                    this.velocityX += 4;
                }

                this.xFine += this.velocityX;
                this.yFine += this.velocityY;
                // Braking is the same as state 4, with frames spaced by 12 and two sprites spawned
                // instead of four.
                if (this.velocityX > 2) {
                    this.frame = 48;
                    myCanvas.spawnSprite(1, 2, this.x, this.y - 4, 8);
                    myCanvas.spawnSprite(1, 2, this.x, this.y + 8, 9);
                    this.redraw = true;
                    this.state = 9;
                } else if (this.velocityX > -6) {
                    this.frame = 36;
                } else if (this.velocityX > -12) {
                    this.frame = 24;
                } else if (this.velocityX > -18) {
                    this.frame = 12;
                } else {
                    this.frame = 0;
                }
                break;
            case 9:
                if (this.velocityX < 64) {
                    this.velocityX += 4;
                }

                this.xFine += this.velocityX;
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 4;
                    this.frame += 12;
                    // frame rises by 12 on every fifth tick and stops at 60.
                    if (this.frame > 60) {
                        this.frame = 60;
                    }
                }

                if (this.x > tileGrid.scrollOffset + 300) {
                    this.offscreen = true;
                }
                break;
            case 10:
                if (this.x < tileGrid.scrollOffset + 290) {
                    this.state = 11;
                    this.timer = 0;
                    this.velocityX = -32;
                    this.targetX = (tileGrid.scrollOffset + 240) << 3;
                }
                break;
            case 11:
                this.xFine += this.velocityX;
                if (this.xFine <= this.targetX) {
                    this.state = 12;
                    this.frameTimer = 2;
                    // Health is reset to 3 on arrival, so damage taken during the fly-in no longer
                    // counts.
                    this.health = 3;
                }
                break;
            case 12:
                // Adding scrollSpeed to xFine keeps the enemy at a fixed place on screen while the
                // view scrolls.
                this.xFine += tileGrid.scrollSpeed;
                // Moves 24 fine units per tick toward targetY. Going up it snaps once at or past
                // the target; going down it snaps once within 8. Example: yFine 100 and targetY
                // 150 step to 124, then 148 is within 8 and snaps to 150.
                if (this.yFine > this.targetY) {
                    this.yFine -= 24;
                    if (this.yFine <= this.targetY) {
                        this.state = 13;
                        this.yFine = this.targetY;
                    }
                } else if (this.yFine < this.targetY) {
                    this.yFine += 24;
                    if (this.yFine >= this.targetY - 8) {
                        this.yFine = this.targetY;
                        this.state = 13;
                    }
                }
                break;
            case 13:
                this.xFine += tileGrid.scrollSpeed;
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 2;
                    this.frame += 16;
                    // frame rises by 16 every third tick and the run leaves only when it equals
                    // exactly 32, so it must land on 32; from 0 that takes two steps.
                    if (this.frame == 32) {
                        this.state = 14;
                    }
                    this.engaged = true;
                }
                break;
            case 14:
                // Speeds left by 2 per tick up to -64 and leaves past the left edge.
                if (this.velocityX > -64) {
                    this.velocityX -= 2;
                }

                this.xFine += this.velocityX;
                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }
                break;
            case 15:
                // Holds its screen position for 96 ticks. Five sprites spawn whenever timer is a
                // multiple of 16 after the decrement: at 80, 64, 48, 32, 16 and 0. One more volley
                // fires on the tick timer is already 0 and the state turns to 4, seven volleys in
                // all.
                this.xFine += tileGrid.scrollSpeed;
                if (this.timer > 0) {
                    this.timer--;
                } else {
                    this.state = 4;
                    if (this.y > 80) {
                        this.velocityY = -4;
                    } else {
                        this.velocityY = 4;
                    }
                    this.frameTimer = 2;
                }

                if (this.timer % 16 == 0) {
                    myCanvas.spawnSprite(1, 2, this.x, this.y, 0);
                    myCanvas.spawnSprite(1, 2, this.x, this.y + 8, 8);
                    myCanvas.spawnSprite(1, 2, this.x, this.y + 16, 9);
                    myCanvas.spawnSprite(1, 2, this.x, this.y + 24, 3);
                    myCanvas.spawnSprite(1, 2, this.x, this.y + 12, 6);
                }
                break;
            case 16:
                // Moves just off the left edge, in both x and xFine, before flying in rightward at
                // 80 fine units per tick.
                if (this.x < tileGrid.scrollOffset + 290) {
                    this.state = 17;
                    this.x = tileGrid.scrollOffset - this.width;
                    this.xFine = this.x << 3;
                    this.timer = 0;
                    this.velocityX = 80;
                    this.targetX = (tileGrid.scrollOffset + 260) << 3;
                    this.engaged = true;
                }
                break;
            case 17:
                this.xFine += this.velocityX;
                // Mirrored approach: stops once xFine reaches the target 260 pixels right of the
                // scroll offset.
                if (this.xFine >= this.targetX) {
                    this.state = 18;
                    if (this.y > 80) {
                        this.velocityY = -4;
                    } else {
                        this.velocityY = 4;
                    }
                    this.frameTimer = 2;
                }
                break;
            case 18:
                // Brakes toward -64 by 4 per tick. From 80 it takes 21 ticks to drop below -2 and
                // fire, while frames step down from 60 to 24 as speed falls.
                if (this.velocityX > -64) {
                    this.velocityX -= 4;
                }

                this.xFine += this.velocityX;
                this.yFine += this.velocityY;
                if (this.velocityX < -2) {
                    this.frame = 12;
                    myCanvas.spawnSprite(1, 2, this.x, this.y - 4, 8);
                    myCanvas.spawnSprite(1, 2, this.x, this.y + 8, 9);
                    this.redraw = true;
                    this.state = 19;
                } else if (this.velocityX < 6) {
                    this.frame = 24;
                } else if (this.velocityX < 12) {
                    this.frame = 36;
                } else if (this.velocityX < 18) {
                    this.frame = 48;
                } else {
                    this.frame = 60;
                }
                break;
            case 19:
                if (this.velocityX > -64) {
                    this.velocityX -= 4;
                }

                this.xFine += this.velocityX;
                // Leaves once x is more than 32 pixels left of the scroll offset.
                if (this.x < tileGrid.scrollOffset - 32) {
                    this.offscreen = true;
                }

                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 4;
                    this.frame -= 12;
                    // frame drops by 12 on every fifth tick and stops at 0.
                    if (this.frame < 0) {
                        this.frame = 0;
                    }
                }
                break;
            default:
                break;
            }

            // In every state, contact costs the player 8 and destroys this enemy.
            if (touching) {
                player.takeDamage(8);
                this.takeHit(this.health + 1, player);
            }
            break;
        case 7:
            switch (this.state) {
            case 0:
                if (this.x < tileGrid.scrollOffset + 290) {
                    this.state = 1;
                    this.health = 3;
                    this.timer = 0;
                }
                break;
            case 1:
                this.velocityX = 0;
                // While timer is positive the enemy drifts left at 4 and bobs. Otherwise velocityX
                // is zeroed each tick, but the last velocityY keeps moving it.
                if (this.timer > 0) {
                    this.timer--;
                    this.velocityX = -4;
                    this.velocityY += this.bounceStep;
                    if (this.velocityY > 16) {
                        this.bounceStep = -2;
                    } else if (this.velocityY < -16) {
                        this.bounceStep = 2;
                    }
                }

                // The shift binds after the subtraction, so this is (3 - health) << 4: health 3
                // gives 0, 2 gives 16 and 1 gives 32, so the frame follows lost health.
                this.animPhase = 3 - this.health << 4;
                break;
            case 2:
                if (this.x < tileGrid.scrollOffset + 290) {
                    this.state = 3;
                    this.health = 6;
                    this.velocityX = -4;
                    // Aims at the player's height using the difference between player.yFixed and
                    // yFine, divided by 28. A difference of 840 gives 30, which the loops below
                    // halve to 15 while velocityX halves from -4 to -2.
                    this.velocityY = (player.yFixed - this.yFine) / 28;

                    // Halving both parts together keeps their ratio roughly the same while
                    // bringing each within plus or minus 28.
                    while (this.velocityX > 28 || this.velocityX < -28) {
                        this.velocityX >>= 1;
                        this.velocityY >>= 1;
                    }

                    while (this.velocityY > 28 || this.velocityY < -28) {
                        this.velocityX >>= 1;
                        this.velocityY >>= 1;
                    }
                    this.timer = 0;
                }
                break;
            case 3:
                // Once frameTimer is zero the frame flips between 68 and 80 every tick, because
                // nothing here sets frameTimer again.
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else if (this.frame == 80) {
                    this.frame = 68;
                } else {
                    this.frame = 80;
                }

                // Outside a 10-pixel band around the player's y, velocityY snaps to plus or minus
                // 6; inside the band it keeps its previous value.
                if (player.y > this.y + 10) {
                    this.velocityY = 6;
                } else if (player.y < this.y - 10) {
                    this.velocityY = -6;
                }
                break;
            default:
                break;
            }

            // The exit check and movement run in every state, including the wait in state 0, so
            // velocities already set still move the enemy.
            if (this.x + this.width < tileGrid.scrollOffset) {
                this.offscreen = true;
            }
            this.yFine += this.velocityY;
            this.xFine += this.velocityX;
            if (touching) {
                player.takeDamage(8);
                this.takeHit(this.health + 1, player);
            }
            break;
        case 8:
            switch (this.state) {
            case 0:
                if (this.variant == 0) {
                    // Variant 0 triggers when the player is below it and inside a diagonal: the
                    // horizontal reach grows one pixel for every two pixels of depth, since the
                    // minus binds before >>. A player 40 pixels below triggers once player.x > x -
                    // 20.
                    if (player.y > this.y && player.x > this.x - (player.y - this.y >> 1)) {
                        this.state = 1;
                        this.timer = 0;
                        this.anchorY = this.yFine >> 3;
                        this.engaged = true;
                    }
                    // This break leaves the state switch, so variant 0 never reaches the jump
                    // check below.
                    break;
                } else if (player.y <= this.y && player.y > this.y - 52 && player.x > this.x - 128) {
                    this.state = 2;
                    this.timer = 20;
                    this.anchorY = this.yFine >> 3;
                    // The upward launch speed is randomInt(16) + 24, negated; horizontal speed is
                    // fixed at -16.
                    this.velocityY = -(myCanvas.randomInt(16) + 24);
                    this.velocityX = -16;
                }
                break;
            case 1:
                if (this.velocityY < 32) {
                    this.velocityY += 1;
                }

                // Blocked tiles only kill once the enemy is below its starting y in anchorY, so
                // starting on a tile does not end the fall at once.
                if (this.y > this.anchorY && tileGrid.isBlocked(this.x >> 4, this.y >> 4)) {
                    this.takeHit(this.health + 1, player);
                }

                // A trail effect spawns every third tick.
                if (this.timer > 0) {
                    this.timer--;
                } else {
                    myCanvas.spawnEffect(this.x + 2, this.y, 1, 1);
                    this.timer = 2;
                }
                break;
            case 2:
                // Gravity of 2 per tick, up to 48. The frame and animPhase pair below follows
                // vertical speed through five bands split at -28, -8, 8 and 28.
                if (this.velocityY < 48) {
                    this.velocityY += 2;
                }

                if (this.velocityY < -28) {
                    this.frame = 68;
                    this.animPhase = 44;
                } else if (this.velocityY < -8) {
                    this.frame = 80;
                    this.animPhase = 44;
                } else if (this.velocityY < 8) {
                    this.frame = 80;
                    this.animPhase = 56;
                } else if (this.velocityY < 28) {
                    this.frame = 80;
                    this.animPhase = 68;
                } else {
                    this.frame = 30;
                    this.animPhase = 52;
                }

                if (tileGrid.isBlocked(this.x >> 4, this.y >> 4)) {
                    this.takeHit(this.health + 1, player);
                }
                break;
            default:
                break;
            }

            // Leaving past the left edge or reaching below pixel 160 removes the enemy.
            if (this.x + this.width < tileGrid.scrollOffset) {
                this.offscreen = true;
            }

            if (this.y + this.height > 160) {
                this.offscreen = true;
            }
            this.yFine += this.velocityY;
            this.xFine += this.velocityX;
            if (touching) {
                player.takeDamage(8);
                this.takeHit(this.health + 1, player);
            }
            break;
        // Kind 9 waits until within 290 pixels of the scroll offset, then moves by its preset
        // velocities. It is removed past the left edge or outside pixel rows 0 to 160. Its touch
        // check sits inside state 1, so it cannot hurt the player while waiting.
        case 9:
            switch (this.state) {
            case 0:
                if (this.x < tileGrid.scrollOffset + 290) {
                    this.state = 1;
                }
                break;
            case 1:
                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }

                if (this.y > 160 || this.y + this.height < 0) {
                    this.offscreen = true;
                }
                this.yFine += this.velocityY;
                this.xFine += this.velocityX;
                if (touching) {
                    player.takeDamage(8);
                    this.takeHit(this.health + 1, player);
                }
                break;
            default:
                break;
            }
            break;
        case 10:
            switch (this.state) {
            case 0:
                // Activation needs both the range check and the timer to run out; the timer only
                // counts down while in range.
                if (this.x < tileGrid.scrollOffset + 290) {
                    if (this.timer > 0) {
                        this.timer--;
                    } else {
                        this.timer = 0;
                        this.state = 1;
                    }
                }
                break;
            case 1:
                // Variants above 9 cycle animPhase through 33, 44, 55; the others cycle 0, 8, 16,
                // 24.
                if (this.variant > 9) {
                    if (this.frameTimer > 0) {
                        this.frameTimer--;
                    } else {
                        this.frameTimer = 4;
                        this.animPhase += 11;
                        if (this.animPhase > 55) {
                            this.animPhase = 33;
                        }
                    }
                } else if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 4;
                    this.animPhase += 8;
                    if (this.animPhase > 24) {
                        this.animPhase = 0;
                    }
                }

                // Each axis speeds up by 4 per tick toward its target, up to plus or minus 18, and
                // snaps onto the target instead of passing it. Once on target, leftover speed
                // fades by 4 per tick to 0. Example: from xFine 0 and speed 0 toward 30 it moves
                // to 4, 12, 24, then 40 is snapped to 30.
                if (this.xFine < this.targetX) {
                    if (this.velocityX < 18) {
                        this.velocityX += 4;
                    }
                    this.xFine += this.velocityX;
                    if (this.xFine >= this.targetX) {
                        this.xFine = this.targetX;
                    }
                } else if (this.xFine > this.targetX) {
                    if (this.velocityX > -18) {
                        this.velocityX -= 4;
                    }
                    this.xFine += this.velocityX;
                    if (this.xFine <= this.targetX) {
                        this.xFine = this.targetX;
                    }
                } else if (this.velocityX > 0) {
                    this.velocityX -= 4;
                    if (this.velocityX < 0) {
                        this.velocityX = 0;
                    }
                } else if (this.velocityX < 0) {
                    this.velocityX += 4;
                    if (this.velocityX > 0) {
                        this.velocityX = 0;
                    }
                }

                if (this.yFine > this.targetY) {
                    if (this.velocityY > -18) {
                        this.velocityY -= 4;
                    }
                    this.yFine += this.velocityY;
                    if (this.yFine <= this.targetY) {
                        this.yFine = this.targetY;
                    }
                } else if (this.yFine < this.targetY) {
                    if (this.velocityY < 18) {
                        this.velocityY += 4;
                    }
                    this.yFine += this.velocityY;
                    if (this.yFine >= this.targetY) {
                        this.yFine = this.targetY;
                    }
                } else if (this.velocityY > 0) {
                    this.velocityY -= 4;
                    if (this.velocityY < 0) {
                        this.velocityY = 0;
                    }
                } else if (this.velocityY < 0) {
                    this.velocityY += 4;
                    if (this.velocityY > 0) {
                        this.velocityY = 0;
                    }
                }

                // Both axes must match exactly, which the snaps above make possible; speed does
                // not have to be zero yet.
                if (this.xFine == this.targetX && this.yFine == this.targetY) {
                    // walkTiles replaces targetX and targetY with the next target, already in fine
                    // units.
                    this.walkTiles(tileGrid);
                }

                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }
                break;
            default:
                break;
            }

            // Odd variants and variants above 9 fire every 97 ticks while the player is to their
            // left. Any cooldown at or below zero fires, not only zero.
            if ((this.variant % 2 == 1 || this.variant > 9) && this.state > 0 && player.x < this.x) {
                if (this.shotCooldown > 0) {
                    this.shotCooldown--;
                } else {
                    this.shotCooldown = 96;
                    myCanvas.spawnSprite(1, 2, this.x, this.y + 4, -1);
                }
            }

            if (touching) {
                player.takeDamage(8);
                this.takeHit(this.health + 1, player);
            }
            break;
        // Kind 11 bobs with a step of 3. On contact it calls player.addPower with its variant and
        // removes itself, without damaging the player.
        case 11:
            if (this.variant < 100) {
                // Variants below 100 animate frame from 0 to 56 in steps of 8, every third tick.
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 2;
                    this.frame += 8;
                    if (this.frame > 56) {
                        this.frame = 0;
                    }
                }
            }

            // Position moves before velocityY changes, the reverse of the other bobbing code, so
            // each tick uses the previous speed.
            this.yFine += this.velocityY;
            this.velocityY += this.bounceStep;
            if (this.velocityY > 16) {
                this.bounceStep = -3;
            } else if (this.velocityY < -16) {
                this.bounceStep = 3;
            }

            if (touching) {
                player.addPower(this.variant);
                this.exploded = true;
                this.offscreen = true;
            }
            break;
        case 12:
            // Watches a 24-pixel column from x - 8 to x + 16. Variant 0 reacts to a player below
            // and variant 1 to a player above, by setting state 900, which update handles no
            // further.
            if (this.state == 0 && player.x >= this.x - 8 && player.x <= this.x + 16) {
                if (this.variant == 0) {
                    if (player.y > this.y) {
                        this.state = 900;
                    }
                } else if (this.variant == 1 && player.y < this.y) {
                    this.state = 900;
                }
            }
            break;
        case 13:
            switch (this.state) {
            case 0:
                // Kind 13 never moves. Once active it spawns two sprites on every tick.
                if (this.x < tileGrid.scrollOffset + 290) {
                    this.state = 1;
                }
                break;
            case 1:
                myCanvas.spawnSprite(1, 5, this.x + 4, this.y + 4, 4);
                myCanvas.spawnSprite(1, 5, this.x + 4, this.y, 1);
                break;
            default:
                break;
            }

            if (touching) {
                player.takeDamage(8);
                this.takeHit(this.health + 1, player);
            }
            break;
        case 14:
            switch (this.state) {
            case 0:
                // Variant 0 homes vertically; 1 and 2 bob between tile rows; 3 hovers toward
                // targetY and fires; 4 moves to the left edge and crosses rightward while doing
                // the same.
                if (this.x < tileGrid.scrollOffset + 290) {
                    if (this.variant == 0) {
                        this.state = 1;
                    } else if (this.variant < 3) {
                        this.state = 3;
                    } else if (this.variant == 3) {
                        this.state = 4;
                        this.engaged = true;
                    } else if (this.variant == 4) {
                        this.state = 5;
                        this.velocityX = 32;
                        this.x = tileGrid.scrollOffset - 32;
                        this.xFine = this.x << 3;
                    }
                }
                break;
            case 1:
                this.yFine += this.velocityY;
                if (player.y > this.y && this.velocityY < 18) {
                    this.velocityY += 1;
                } else if (player.y < this.y && this.velocityY > -18) {
                    this.velocityY -= 1;
                }
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 2;
                    this.animPhase += 12;
                    if (this.animPhase > 60) {
                        this.animPhase = 36;
                    }
                }
                break;
            case 2:
                if (player.y > this.y && this.velocityY < 18) {
                    this.velocityY += 1;
                } else if (player.y < this.y && this.velocityY > -18) {
                    this.velocityY -= 1;
                }
                break;
            case 3:
                // y is shifted to a tile row only to choose the bob direction between rows 3 and
                // 6. It is rebuilt from yFine after the switch, so the shift does not last.
                this.y >>= 4;
                if (this.y < 3) {
                    this.bounceStep = 2;
                } else if (this.y > 6) {
                    this.bounceStep = -2;
                }
                this.velocityY += this.bounceStep;
                if (this.velocityY < -32) {
                    this.velocityY = -32;
                } else if (this.velocityY > 32) {
                    this.velocityY = 32;
                }
                this.yFine += this.velocityY;
                break;
            case 4:
                this.yFine += this.velocityY;
                // velocityY is pushed by 8 toward targetY, with a cap of plus or minus 48. A shot
                // fires on ticks where velocityY is exactly 0 and the 32-tick cooldown is spent.
                if (this.yFine < this.targetY && this.velocityY < 48) {
                    this.velocityY += 8;
                } else if (this.yFine > this.targetY && this.velocityY > -48) {
                    this.velocityY -= 8;
                }

                if (this.shotCooldown > 0) {
                    this.shotCooldown--;
                }

                if (this.velocityY == 0 && this.shotCooldown == 0) {
                    this.shotCooldown = 32;
                    myCanvas.spawnSprite(1, 8, this.x, this.y + 13, -4);
                }
                break;
            case 5:
                this.xFine += this.velocityX;
                this.yFine += this.velocityY;
                if (this.yFine < this.targetY && this.velocityY < 48) {
                    this.velocityY += 8;
                } else if (this.yFine > this.targetY && this.velocityY > -48) {
                    this.velocityY -= 8;
                }

                if (this.shotCooldown > 0) {
                    this.shotCooldown--;
                }

                if (this.velocityY == 0 && this.shotCooldown == 0) {
                    this.shotCooldown = 32;
                    myCanvas.spawnSprite(1, 8, this.x, this.y + 13, -4);
                }
                break;
            default:
                break;
            }

            this.x = this.xFine >> 3;
            this.y = this.yFine >> 3;
            // Removal depends on the direction of travel and needs state > 0, so an enemy with
            // velocityX 0 is never removed here.
            if (this.x + this.width < tileGrid.scrollOffset && this.velocityX < 0 && this.state > 0) {
                this.offscreen = true;
            } else if (this.x > tileGrid.scrollOffset + 300 && this.velocityX > 0 && this.state > 0) {
                this.offscreen = true;
            }

            if (touching) {
                // Contact costs the player 4 and destroys this enemy.
                player.takeDamage(4);
                this.takeHit(this.health + 1, player);
            }
            break;
        case 15:
            switch (this.state) {
            case 0:
                if (this.frameTimer > 0) {
                    this.frameTimer--;
                } else {
                    this.frameTimer = 4;
                    // frame moves by bounceDir on every fifth tick: up to 24, then down. At 8,
                    // with bounces left, it rises again and uses one bounce; at 0 it rests in
                    // state 1. Only the exact values 24, 8 and 0 are tested, so frame must stay a
                    // multiple of 8 between 0 and 24.
                    this.frame += this.bounceDir;
                    if (this.frame == 24) {
                        this.bounceDir = -8;
                    } else if (this.frame == 8 && this.timer > 0) {
                        this.bounceDir = 8;
                        this.timer--;
                    } else if (this.frame == 0) {
                        this.bounceDir = 8;
                        this.state = 1;
                        // The rest lasts randomInt(32) + 64 ticks before the next hop.
                        this.timer = myCanvas.randomInt(32) + 64;
                    }
                }

                // Gravity of 4 per tick, up to 16, pulls the enemy down until its pixel y reaches
                // targetY. There it is clamped, velocityY is zeroed and yFine is rebuilt to match.
                this.yFine += this.velocityY;
                if (this.velocityY < 16) {
                    this.velocityY += 4;
                }

                this.y = this.yFine >> 3;
                if (this.y > this.targetY) {
                    this.y = this.targetY;
                    this.velocityY = 0;
                    this.yFine = this.y << 3;
                }
                break;
            case 1:
                if (this.timer > 0) {
                    this.timer--;
                    break;
                } else {
                    this.state = 0;
                    // A new hop starts upward at -24, with randomInt(4) + 3 extra frame bounces.
                    this.timer = myCanvas.randomInt(4) + 3;
                    this.velocityY = -24;
                    break;
                }
            default:
                break;
            }

            // Contact spawns an effect and removes this object without harming the player.
            if (touching) {
                this.offscreen = true;
                this.exploded = true;
                myCanvas.spawnEffect(this.x, this.y, 7, 0);
            }
            break;
        case 16:
            // Any contact kills the player outright.
            if (touching) {
                player.die();
            }

            if (this.frameTimer > 0) {
                this.frameTimer--;
            } else {
                this.frameTimer = 4;
                this.frame += 12;
                if (this.frame > 60) {
                    this.frame = 0;
                }
            }

            // animPhase 60 or 72 shows which way the enemy faces, from the sign of velocityX.
            if (this.velocityX < 0) {
                this.animPhase = 60;
            } else {
                this.animPhase = 72;
            }

            switch (this.state) {
            case 0:
                if (this.x < tileGrid.scrollOffset + 290) {
                    this.state = 1;
                    // Walks at 8 fine units, one pixel, per tick.
                    this.velocityX = -8;
                }
                break;
            case 1:
                this.xFine += this.velocityX;
                this.x = this.xFine >> 3;
                if (this.x + this.width < tileGrid.scrollOffset) {
                    this.offscreen = true;
                }

                if (this.velocityX < 0) {
                    // Moving left, the probe is the tile under x at height y + 8. A wall turns the
                    // enemy around and places it on that tile's right edge: for x 37 the column is
                    // 2, so x becomes 48.
                    this.targetX = this.x >> 4;
                    this.targetY = this.y + 8 >> 4;
                    if (this.targetX < 0 || tileGrid.isBlocked(this.targetX, this.targetY)) {
                        this.x = (this.targetX << 4) + 16;
                        this.velocityX = -this.velocityX;
                        this.xFine = this.x << 3;
                    }

                    // No floor under the probe also turns it around and pauses it for 8 ticks in
                    // state 2. A probe in column 0 skips this check.
                    if (this.targetX > 0 && !tileGrid.isBlocked(this.targetX, this.targetY + 1)) {
                        this.x = (this.targetX << 4) + 16;
                        this.velocityX = -this.velocityX;
                        this.state = 2;
                        this.timer = 8;
                        this.xFine = this.x << 3;
                    }
                } else {
                    // Moving right, the probe is 12 pixels ahead. A wall sets x so that x + 12
                    // sits on that column's left edge: x 37 probes column 3 and becomes 36. Column
                    // 120 or beyond counts as a wall.
                    this.targetX = this.x + 12 >> 4;
                    this.targetY = this.y + 8 >> 4;
                    if (this.targetX >= 120 || tileGrid.isBlocked(this.targetX, this.targetY)) {
                        this.x = (this.targetX << 4) - 12;
                        this.velocityX = -this.velocityX;
                        this.xFine = this.x << 3;
                    }

                    if (this.targetX < 120 && !tileGrid.isBlocked(this.targetX, this.targetY + 1)) {
                        this.x = (this.targetX << 4) - 12;
                        this.velocityX = -this.velocityX;
                        this.state = 2;
                        this.timer = 8;
                        this.xFine = this.x << 3;
                    }
                }

                // Fires every 49 ticks toward its facing; direction keeps its last value when
                // velocityX is 0.
                if (this.timer > 0) {
                    this.timer--;
                } else {
                    this.timer = 48;
                    if (this.velocityX < 0) {
                        this.direction = 0;
                    } else if (this.velocityX > 0) {
                        this.direction = 2;
                    }
                    myCanvas.spawnSprite(1, 2, this.x + 2, this.y, this.direction);
                    this.redraw = true;
                }
                break;
            case 2:
                if (this.timer > 0) {
                    this.timer--;
                    break;
                } else {
                    this.state = 1;
                    break;
                }
            default:
                break;
            }
            break;
        case 17:
            this.totalHealth = 0;

            // The loop runs over hitTimers.length, so partHealth must have at least as many
            // entries.
            for (int part = this.hitTimers.length - 1; part >= 0; part--) {
                if (this.hitTimers[part] > 0) {
                    this.hitTimers[part]--;
                }
                this.totalHealth += this.partHealth[part];
            }

            this.totalHealth += this.health;
            // Contact kills the player in every state below 998, which leaves out both 998 and the
            // 999 set by takeHit.
            if (touching && this.state < 998) {
                player.die();
            }

            switch (this.state) {
            case 0:
                // Activates once it is within 180 pixels of the scroll offset.
                if (this.x <= tileGrid.scrollOffset + 180) {
                    this.state = 1;
                    this.timer = 64;
                }
                break;
            case 1:
                // Holds its screen position while bobbing. velocityY gains bounceStep and is
                // clamped to plus or minus 32, and the step turns to 4 above pixel y 16 or to -4
                // below 144 - height.
                this.xFine += tileGrid.scrollSpeed;
                this.velocityY += this.bounceStep;
                if (this.velocityY > 32) {
                    this.velocityY = 32;
                } else if (this.velocityY < -32) {
                    this.velocityY = -32;
                }

                this.yFine += this.velocityY;
                this.y = this.yFine >> 3;
                if (this.y < 16) {
                    this.bounceStep = 4;
                } else if (this.y > 144 - this.height) {
                    this.bounceStep = -4;
                }

                if (this.timer > 0) {
                    this.timer--;
                    break;
                } else {
                    this.state = 2;
                    break;
                }
            case 2:
                this.xFine += tileGrid.scrollSpeed;
                // Slows velocityY by 2 toward 0, then picks an attack from the contacts. If
                // contacts[2] and contacts[3] are both clear it shakes in state 4 for 32 ticks;
                // otherwise it fires in state 3 for 64 ticks.
                if (this.velocityY > 0) {
                    this.velocityY -= 2;
                    if (this.velocityY <= 0) {
                        this.velocityY = 0;
                    }
                    break;
                } else if (this.velocityY < 0) {
                    this.velocityY += 2;
                    if (this.velocityY >= 0) {
                        this.velocityY = 0;
                    }
                    break;
                } else if (!this.contacts[2] && !this.contacts[3]) {
                    this.state = 4;
                    this.timer = 32;
                    this.targetY = this.y;
                    this.velocityX = 0;
                } else {
                    this.state = 3;
                    this.timer = 64;
                    this.shotCooldown = 8;
                    break;
                }
                break;
            case 3:
                this.xFine += tileGrid.scrollSpeed;
                if (this.shotCooldown > 0) {
                    this.shotCooldown--;
                } else {
                    // contacts 0 and 1 come first and repeat every 5 ticks. Only when both are
                    // clear do contacts 2 and 3 fire, every 9 ticks. redraw is set even when
                    // nothing fires.
                    if (this.contacts[0] || this.contacts[1]) {
                        if (this.contacts[0]) {
                            myCanvas.spawnSprite(1, 0, this.x, this.y + 1, 6);
                        }

                        if (this.contacts[1]) {
                            myCanvas.spawnSprite(1, 0, this.x, this.y + 64, 6);
                        }
                        this.shotCooldown = 4;
                    } else if (this.contacts[2] || this.contacts[3]) {
                        if (this.contacts[2]) {
                            myCanvas.spawnSprite(1, 8, this.x, this.y + 13, -4);
                        }

                        if (this.contacts[3]) {
                            myCanvas.spawnSprite(1, 8, this.x, this.y + 44, -4);
                        }
                        this.shotCooldown = 8;
                    }
                    this.redraw = true;
                }

                if (this.timer > 0) {
                    this.timer--;
                    break;
                } else {
                    this.state = 5;
                    this.velocityX = -24;
                    // The clamp below is hit timer + 1 times before state 6: twice after firing,
                    // four times after shaking.
                    this.timer = 1;
                    break;
                }
            case 4:
                this.xFine += tileGrid.scrollSpeed;
                if (this.timer > 0) {
                    this.timer--;
                } else {
                    this.state = 5;
                    this.velocityX = -24;
                    this.timer = 3;
                }

                // Shakes around the stored targetY by randomInt(4) - 2 each tick. It sets both y
                // and yFine so the final copy keeps the offset.
                this.y = this.targetY + myCanvas.randomInt(4) - 2;
                this.yFine = this.y << 3;
                break;
            case 5:
                this.xFine += this.velocityX;
                this.x = this.xFine >> 3;
                // Charges left, speeding up by 8 per tick to -32. It does not add scrollSpeed, so
                // it also moves relative to the scrolling view.
                if (this.velocityX > -32) {
                    this.velocityX -= 8;
                }

                // Clamped at 80 pixels past the scroll offset, with velocityX set to 64, which
                // throws it back right. The -8 per tick pull then returns it to the clamp for the
                // next count.
                if (this.x <= tileGrid.scrollOffset + 80) {
                    this.x = tileGrid.scrollOffset + 80;
                    this.xFine = this.x << 3;
                    this.engaged = true;
                    this.velocityX = 64;
                    if (this.timer > 0) {
                        this.timer--;
                    } else {
                        this.state = 6;
                    }
                }
                break;
            case 6:
                this.xFine += tileGrid.scrollSpeed;
                this.xFine += this.velocityX;
                // Returns right at up to 64 per tick on top of the scroll. At 180 pixels past the
                // scroll offset it settles into bobbing state 1 for 96 ticks.
                if (this.velocityX < 64) {
                    this.velocityX += 4;
                }

                this.x = this.xFine >> 3;
                if (this.x >= tileGrid.scrollOffset + 180) {
                    this.x = tileGrid.scrollOffset + 180;
                    this.xFine = this.x << 3;
                    this.timer = 96;
                    this.state = 1;
                }
                break;
            // State 998 is a drawn-out death: effects on even timer values across a 128-pixel
            // width, dead set on multiples of 4, and offscreen once the timer is spent.
            case 998:
                if (this.timer > 0) {
                    this.timer--;
                } else {
                    this.offscreen = true;
                }

                if (this.timer % 2 == 0) {
                    myCanvas.spawnEffect(this.x + myCanvas.randomInt(128), this.y + myCanvas.randomInt(this.height - 4), 4, myCanvas.randomInt(2) + 1);
                }

                if (this.timer % 4 == 0) {
                    this.dead = true;
                }
                break;
            default:
                break;
            }
            break;
        case 18:
            this.totalHealth = 0;

            for (int part = this.hitTimers.length - 1; part >= 0; part--) {
                if (this.hitTimers[part] > 0) {
                    this.hitTimers[part]--;
                }
                // Only part health is summed; unlike kind 17, health itself is not added.
                this.totalHealth += this.partHealth[part];
            }

            if (touching && this.state < 998) {
                player.die();
            }

            if (this.frameTimer > 0) {
                this.frameTimer--;
            } else {
                this.frameTimer = 6;
                // anchorY toggles between 25 and 60 on every seventh tick, as an animation value.
                if (this.anchorY == 25) {
                    this.anchorY = 60;
                } else {
                    this.anchorY = 25;
                }
            }

            // While more than 290 pixels past the scroll offset it is put back in state 0 with
            // timer 64 on every tick, so attacks only start once it is nearer.
            if (this.x > tileGrid.scrollOffset + 290) {
                this.state = 0;
                this.timer = 64;
            }

            switch (this.state) {
            case 0:
                // contacts[0] shortens the following state-1 barrage from 64 to 32 ticks.
                if (this.timer > 0) {
                    this.timer--;
                } else if (this.contacts[0]) {
                    this.state = 1;
                    this.timer = 32;
                } else {
                    this.state = 1;
                    this.timer = 64;
                }

                // Attacks run whenever timer is a multiple of 16, including while it counts down.
                // With both contacts[1] and contacts[2] set, phase chooses which one fires; with
                // only one set, that one fires.
                if (this.timer % 16 == 0) {
                    if (this.contacts[1] && this.phase == 0 || this.contacts[1] && !this.contacts[2]) {
                        myCanvas.spawnSprite(1, 9, this.x, this.y - 2, 3);
                        this.redraw = true;
                    }

                    if (this.contacts[2] && this.phase == 1 || this.contacts[2] && !this.contacts[1]) {
                        // The offset pixel position is turned into tiles as (x - 26) >> 4 and (y +
                        // 64) >> 4, since the minus and plus bind before >>.
                        myCanvas.spawnEntity(3, this.x - 26 >> 4, this.y + 64 >> 4, 5, 0);
                        this.engaged = true;
                    }
                }
                break;
            case 1:
                if (this.timer > 0) {
                    this.timer--;
                } else if (!this.contacts[1] && !this.contacts[2]) {
                    this.state = 0;
                    this.timer = 24;
                } else {
                    this.state = 0;
                    this.timer = 96;
                    this.phase = 1 - this.phase;
                }

                // Spawns a sprite on every eighth timer value during the barrage.
                if (this.timer % 8 == 0) {
                    myCanvas.spawnSprite(1, 1, this.x - 12, this.y + 38, 6);
                    this.redraw = true;
                }
                break;
            case 998:
                if (this.timer > 0) {
                    this.timer--;
                } else {
                    this.offscreen = true;
                }

                if (this.timer % 2 == 0) {
                    myCanvas.spawnEffect(this.x + myCanvas.randomInt(128), this.y + myCanvas.randomInt(this.height - 4), 4, myCanvas.randomInt(2) + 1);
                }

                if (this.timer % 4 == 0) {
                    this.dead = true;
                }
                break;
            default:
                break;
            }
            break;
        case 19:
            this.totalHealth = this.health;
            if (touching && this.state < 998) {
                player.die();
            }

            switch (this.state) {
            case 0:
                // The cycle: activate at 180 pixels past the scroll offset, wait 65 ticks in state
                // 1, then 9 in state 2. It then charges right from 16, speeding up by 4 to 64,
                // until past 300, waits 81 ticks, and returns to state 0 at a random height.
                if (this.x <= tileGrid.scrollOffset + 180) {
                    this.state = 1;
                    this.timer = 64;
                }
                break;
            case 1:
                this.xFine += tileGrid.scrollSpeed;
                this.redraw = true;
                if (this.timer > 0) {
                    this.timer--;
                    break;
                } else {
                    this.timer = 8;
                    this.state = 2;
                    break;
                }
            case 2:
                this.xFine += tileGrid.scrollSpeed;
                this.redraw = true;
                if (this.timer > 0) {
                    this.timer--;
                    break;
                } else {
                    this.state = 3;
                    this.timer = 64;
                    this.velocityX = 16;
                    break;
                }
            case 3:
                this.xFine += tileGrid.scrollSpeed;
                this.xFine += this.velocityX;
                this.x = this.xFine >> 3;
                if (this.velocityX < 64) {
                    this.velocityX += 4;
                }

                if (this.x > tileGrid.scrollOffset + 300) {
                    this.x = tileGrid.scrollOffset + 300;
                    this.xFine = this.x << 3;
                    this.state = 4;
                    this.timer = 80;
                }
                break;
            case 4:
                this.xFine += tileGrid.scrollSpeed;
                this.redraw = true;
                if (this.timer > 0) {
                    this.timer--;
                    break;
                } else {
                    this.state = 0;
                    this.velocityX = 0;
                    // Both y and yFine are set so the final copy keeps the new height. In state 0
                    // xFine no longer follows the scroll, so the next activation waits until x <=
                    // scrollOffset + 180.
                    this.y = myCanvas.randomInt(80);
                    this.yFine = this.y << 3;
                    break;
                }
            case 998:
                if (this.timer > 0) {
                    this.timer--;
                } else {
                    this.offscreen = true;
                }

                if (this.timer % 2 == 0) {
                    myCanvas.spawnEffect(this.x + myCanvas.randomInt(128), this.y + myCanvas.randomInt(this.height - 4), 4, myCanvas.randomInt(2) + 1);
                }

                if (this.timer % 4 == 0) {
                    this.dead = true;
                }
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }

        // Final copy from fine to pixel coordinates; any case that changed x or y without xFine or
        // yFine loses that change here.
        this.x = this.xFine >> 3;
        this.y = this.yFine >> 3;
    }

    // Steps through the tile grid until a special tile is hit, then stores it as the new fixed-point target
    public final void walkTiles(TileGrid tileGrid) {
        // Starts at the current tile: fine >> 3 gives pixels, and >> 4 gives the 16-pixel tile.
        this.targetX = this.xFine >> 3 >> 4;
        this.targetY = this.yFine >> 3 >> 4;
        boolean found = false;

        // Each pass moves bounceStep rows. At row 0 or 10 the row step reverses and the column
        // moves by direction, so the search zigzags through rows 0 to 10, column by column, until
        // isSpecial succeeds.
        while (!found) {
            this.targetY += this.bounceStep;
            if (this.targetY <= 0) {
                this.bounceStep = -this.bounceStep;
                this.targetY = 0;
                this.targetX += this.direction;
            }

            if (this.targetY >= 10) {
                this.targetY = 10;
                this.bounceStep = -this.bounceStep;
                this.targetX += this.direction;
            }

            if (tileGrid.isSpecial(this.targetX, this.targetY)) {
                found = true;
            }

            // Reaching column 0 ends the search with column -100 at the current row, which becomes
            // a target far to the left.
            if (this.targetX == 0) {
                this.targetX = -100;
                this.targetY = this.yFine >> 3 >> 4;
                found = true;
            }

            // Cells 17 to 20 rewrite the row and column steps. They also run on the pass that
            // finds the target, so they steer the next call.
            switch (tileGrid.getCell(this.targetX, this.targetY)) {
            case 17:
                this.bounceStep = -1;
                break;
            case 18:
                this.direction = 1;
                break;
            case 19:
                this.bounceStep = 1;
                break;
            case 20:
                this.direction = -1;
                break;
            default:
                break;
            }
        }

        // Converts tiles back to fine units: << 4 then << 3 multiplies by 128, so tile (5, 3)
        // becomes (640, 384) and column -100 becomes -12800.
        this.targetX = this.targetX << 4 << 3;
        this.targetY = this.targetY << 4 << 3;
    }
}
