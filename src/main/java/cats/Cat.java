/*
 * Runs the player cat on a grid of 30-pixel tiles. Each update, advanceFrame reads
 * GameState.keyState and then moves the cat by falling, jumping, climbing or half-step walking. It
 * also picks the display image and writes the new position to GameState.targetX/targetY. Contacts
 * must be added after advanceFrame, whose saveState clears them, and before applyCollision reads
 * them. For each contact, applyCollision uses the kind in column 1 to land the cat, collect
 * objects through triggerAction, swap items or set quest flags in GameState and GameScene, or
 * queue door events. drawSprite and applyCollision share the hidden flag.
 */
package cats;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Cat extends Sprite
{
    /**
     * Base display image for each facing index: 0 left, 1 right, 2 up, 3 down, 4 and 5 during
     * sideways jump pushes, 6 front. Walking adds walkFrame (0 to 2), so facing 1 shows images 0,
     * 1, 2.
     */
    private byte[] animImages;
    /**
     * Ids passed to setImageId, indexed by facing like animImages.
     */
    private int[] animImageIds;
    /**
     * Upward pixels per jump update, used from index 3 down to 0: 10 + 8 + 6 + 6 = 30, one tile.
     */
    private byte[] jumpOffsets;
    /**
     * Per-step movement for each facing, as two x,y pairs chosen by stepTimer parity; each pair
     * moves 5 px, so 6 steps cover 30 px and 3 steps cover 15.
     */
    private int[][] frameOffsets;
    /**
     * Half-tile offset for each facing, used only to test the target spot before a step starts.
     */
    private int[][] moveOffsets;
    int startX;
    int startY;
    /**
     * Remaining 5-px steps of the current move; while it is above 0, no input is read and falling
     * is suppressed.
     */
    private int stepTimer;
    private boolean falling;
    /**
     * Fall distance for the next update; it grows by 2 up to 10 and resets to 2 once the cat is
     * not falling.
     */
    private int fallSpeed;
    private boolean jumping;
    /**
     * Index into jumpOffsets, counting from 3 down to -1; -1 marks the last jump update.
     */
    private int jumpFrame;
    /**
     * Set at jump start when the tile ahead is blocked but the tile above it is free, so the jump
     * carries the cat onto that ledge.
     */
    private boolean pushLeft;
    private boolean pushRight;
    /**
     * Set by applyCollision from a kind-2 contact at a tile-aligned x and cleared at the end of
     * every advanceFrame; it enables climbing up and down.
     */
    private boolean onPlatform;
    /**
     * True when the last applyCollision stopped a jump or fall on a kind-2 contact; it lets a jump
     * start again from there.
     */
    private boolean landed;
    /**
     * Current facing index into animImages, frameOffsets and moveOffsets; 6 is the front-facing
     * pose used when turning up or down without climbing.
     */
    private int facing;
    private int cooldown;
    private int walkFrame;
    private int blinkPhase;
    private int displayImage;
    private int hurtTimer;
    /**
     * Blocks a second kind-9 toggle; applyCollision zeroes it whenever the cat is neither jumping
     * nor falling.
     */
    private int actionCooldown;
    /**
     * Consecutive updates with GameState.keyState at 0, which drive the idle animations.
     */
    private int idleTime;
    /**
     * Set by drawSprite while quests[7] is 1; applyCollision ignores all contacts while it is set.
     */
    private boolean hidden;

    public Cat(byte imageNumber, byte frameCount, byte depth, byte frameDelay,
               int x, int y, TileMap level) {
        // The superclass constructor also loads width and height from the sprite image, which the
        // isAreaBlocked corner checks need.
        super(imageNumber, frameCount, depth, frameDelay, x, y, level);
        this.animImages = new byte[] { 11, 0, 7, 7, 14, 3, 5 };
        this.animImageIds = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        this.stepTimer = 0;
        this.falling = false;
        this.fallSpeed = 2;
        this.jumping = false;
        this.jumpFrame = 3;
        this.pushLeft = false;
        this.pushRight = false;
        this.onPlatform = false;
        this.landed = false;
        this.facing = 1;
        this.cooldown = 0;
        this.walkFrame = 0;
        this.blinkPhase = 0;
        this.displayImage = 0;
        this.hurtTimer = 0;
        this.actionCooldown = 0;
        this.idleTime = 0;
        this.hidden = false;
        this.jumpOffsets = new byte[] { 6, 6, 8, 10 };
        this.frameOffsets = new int[][] { { -5, 0, -5, 0 }, { 5, 0, 5, 0 },
                                            { 0, -5, 0, -5 }, { 0, 5, 0, 5 },
                                            { 0, -5, 0, -5 }, { 0, 5, 0, 5 },
                                            { 0, 5, 0, 5 }, { 0, 5, 0, 5 } };
        this.moveOffsets = new int[][] { { -15, 0 }, { 15, 0 }, { 0, -15 },
                                           { 0, 15 }, { 0, -15 }, { 0, 15 },
                                           { 0, 15 }, { 0, 15 } };
    }

    /**
     * Saves position first, so restoreState in applyCollision or below can undo this update's move;
     * it also clears the contact rows so only this update's contacts are collected.
     */
    public void advanceFrame() {
        this.saveState();
        int act = -1;
        // Input is only read when no step is running and cooldown is 0; GameState.keyState 1 to
        // 4 gives act 0 to 3, any other value leaves -1.
        if(this.stepTimer == 0 && this.cooldown == 0) {
            switch(GameState.keyState) {
                case 1: {
                    act = 0;
                    break;
                }
                case 2: {
                    act = 1;
                    break;
                }
                case 3: {
                    act = 2;
                    break;
                }
                case 4: {
                    act = 3;
                    break;
                }
            }
        }
        // Counted even while a step or cooldown blocks input, so holding no key during a walk
        // still advances the idle timer.
        if(GameState.keyState == 0) {
            ++this.idleTime;
        } else {
            this.idleTime = 0;
        }
        if(this.cooldown > 0) {
            --this.cooldown;
        }
        // The cat falls when its box moved down by fallSpeed would not overlap a blocked tile;
        // platforms and running steps cancel this.
        this.falling = !this.isAreaBlocked(this.x, this.y + this.fallSpeed);
        if(this.onPlatform || this.stepTimer > 0) {
            this.falling = false;
        }
        // A jump starts on the up action only from solid ground, either off a platform or right
        // after landing. It needs a free tile-height above; otherwise only the image changes.
        if((!this.onPlatform || this.landed) && !this.jumping && !this.falling && act == 2) {
            if(!this.isAreaBlocked(this.x, this.y - 30)) {
                this.jumping = true;
                // Pushes are checked only at a tile-aligned x. For example, facing right at x 60,
                // a blocked tile at x 90 with a free tile above it sets pushRight.
                if(this.facing == 1 && this.x % 30 == 0) {
                    this.pushRight = (this.isAreaBlocked(this.x + 30, this.y) && !this.isAreaBlocked(this.x + 30, this.y - 30));
                } else if(this.facing == 0 && this.x % 30 == 0) {
                    this.pushLeft = (this.isAreaBlocked(this.x - 30, this.y) && !this.isAreaBlocked(this.x - 30, this.y - 30));
                }
            } else {
                this.displayImage = this.animImages[6];
            }
        }
        // On a platform and not just landed, up climbs instead of jumping: facing 2 with 6 steps
        // moves the cat 30 px up.
        if(!this.landed && this.onPlatform && act == 2 && !this.isAreaBlocked(this.x, this.y - 30)) {
            this.facing = 2;
            this.stepTimer = 6;
        }
        // Down on a platform climbs one tile when the tile below is free; otherwise the cat only
        // turns to the front.
        if(this.onPlatform && act == 3) {
            if(!this.isAreaBlocked(this.x, this.y + 30)) {
                this.facing = 3;
                this.stepTimer = 6;
            } else {
                this.facing = 6;
            }
        }
        // Probe the target position and choose how many half-steps the move takes
        if(!this.falling && !this.jumping && act == this.facing && this.cooldown == 0) {
            this.x += this.moveOffsets[this.facing][0];
            this.y += this.moveOffsets[this.facing][1];
            if(!this.isAreaBlocked(this.x, this.y)) {
                if(this.onPlatform && (act == 3 || act == 2)) {
                    this.stepTimer = 6;
                } else if(!this.onPlatform && ((this.facing == 0 && !this.isAreaBlocked(this.x - 15, this.y + 30)) || (this.facing == 1 && !this.isAreaBlocked(this.x + 15, this.y + 30)))) {
                    this.stepTimer = 6;
                } else {
                    this.stepTimer = 3;
                }
            }
            this.x -= this.moveOffsets[this.facing][0];
            this.y -= this.moveOffsets[this.facing][1];
        }
        // Up or down that did not start a climb becomes the front pose (6), because facings 2 and
        // 3 are only used while climbing.
        if(!this.falling && !this.jumping && act != -1 && act != this.facing) {
            this.facing = act;
            if(this.facing == 2 || this.facing == 3) {
                this.facing = 6;
            }
            this.displayImage = this.animImages[this.facing] + this.walkFrame;
            this.setImageId(this.animImageIds[this.facing]);
            this.cooldown = 0;
        }
        // Gravity accelerates: successive falling updates move 2, 4, 6, 8, 10, 10 px and so on.
        if(!this.jumping && this.falling) {
            this.y += this.fallSpeed;
            if(this.fallSpeed < 10) {
                this.fallSpeed += 2;
            }
        } else {
            this.fallSpeed = 2;
        }
        // A full jump runs five updates. For example, with pushRight the cat moves up 10, 8, 6, 6
        // and 0 px while moving 6 px right each time, ending 30 px up and 30 px over.
        if(this.jumping) {
            if(this.jumpFrame > -1) {
                this.y -= this.jumpOffsets[this.jumpFrame];
            }
            if(this.pushRight) {
                this.x += 6;
                this.displayImage = this.animImages[5] + this.walkFrame;
                this.setImageId(this.animImageIds[5]);
            }
            if(this.pushLeft) {
                this.x -= 6;
                this.displayImage = this.animImages[4] + this.walkFrame;
                this.setImageId(this.animImageIds[4]);
            }
            if(this.jumpFrame < 0) {
                this.jumping = false;
                this.pushLeft = false;
                this.pushRight = false;
                this.displayImage = this.animImages[this.facing];
                this.setImageId(this.animImageIds[this.facing]);
                // Clearing GameState.keyState means the next update reads no action, so the jump
                // does not repeat at once.
                GameState.keyState = 0;
            } else {
                --this.jumpFrame;
            }
        } else {
            // Any update not spent jumping rearms the jump sequence for the next jump.
            this.jumpFrame = 3;
        }
        if(!this.falling && !this.jumping && this.stepTimer > 0) {
            // stepTimer parity picks the offset pair: 6 gives column 0, 5 gives column 2, and so
            // on down to 1.
            int a = this.stepTimer % 2 * 2;
            this.x += this.frameOffsets[this.facing][a];
            this.y += this.frameOffsets[this.facing][a + 1];
            ++this.walkFrame;
            if(this.walkFrame > 2) {
                this.walkFrame = 0;
            }
            this.displayImage = this.animImages[this.facing] + this.walkFrame;
            this.setImageId(this.animImageIds[this.facing]);
            --this.stepTimer;
            if(this.stepTimer == 0) {
                this.cooldown = 0;
            }
        }
        // Idle animation after a while without input
        if(this.idleTime > 20 && this.facing == 6) {
            this.blinkPhase = 1 - this.blinkPhase;
            this.displayImage = this.animImages[this.facing] + this.blinkPhase;
            if(this.idleTime > 24) {
                this.idleTime = 0;
            }
        }
        // Facing left or right, the blink fires once per 21 idle updates. It shows fixed image 10
        // (right) or 16 (left) when blinkPhase becomes 0, and the base image otherwise.
        if(this.idleTime > 20 && this.facing < 2) {
            this.blinkPhase = 1 - this.blinkPhase;
            this.displayImage = this.animImages[this.facing];
            if(this.blinkPhase == 0) {
                this.displayImage = 10;
                if(this.facing == 0) {
                    this.displayImage = 16;
                }
            }
            this.idleTime = 0;
        }
        // Values 1 and 3 undo this update's move and shift 5 px; the early return leaves
        // GameState.targetX/targetY at the restored position and keeps onPlatform and landed set.
        if(GameState.quests[8] == 1) {
            this.restoreState();
            this.y -= 5;
            return;
        }
        if(GameState.quests[8] == 3) {
            this.restoreState();
            this.y += 5;
            return;
        }
        GameState.targetX = this.x;
        GameState.targetY = this.y;
        // Cleared every update; applyCollision sets them again only from this update's contacts.
        this.onPlatform = false;
        this.landed = false;
    }

    public byte getFrame() {
        // Narrowed to byte, so displayImage values must stay within byte range.
        return (byte)this.displayImage;
    }

    public boolean isSolid() {
        return true;
    }

    public int[] getSpriteState() {
        // Reports the image index, a constant 1 and the current facing.
        return new int[] { this.imageIndex, 1, this.facing };
    }

    // Reacts to every object the cat touched during this update
    public void applyCollision() {
        if(this.hidden) {
            return;
        }
        // Kind-2 handling and the action chain are separate, so one contact can both land the cat
        // and trigger one action. The else-if chain runs at most one action per contact, and most
        // actions need GameState.keyState 5.
        for(int i = 0; i < this.getContactCount(); ++i) {
            int[] r = this.getContact(i);
            if(r != null) {
                // Landing needs a tile-aligned x. restoreState moves the cat back to where it was
                // before this update's jump or fall step, so it stops without sinking into the
                // platform.
                if(r[1] == 2 && this.x % 30 == 0) {
                    this.onPlatform = true;
                    if(this.jumping || this.falling) {
                        this.jumping = false;
                        this.falling = false;
                        this.restoreState();
                        this.landed = true;
                    }
                }
                if(r[1] == 5) {
                    this.triggerAction(r[2], (byte)1);
                } else if(r[1] == 3) {
                    this.triggerAction(r[2], (byte)0);
                } else if(r[1] == 11) {
                    this.triggerAction(r[2], (byte)2);
                } else if(r[1] == 12) {
                    this.triggerAction(r[2], (byte)3);
                } else if(r[1] == 15) {
                    this.triggerAction(r[2], (byte)4);
                } else if(r[1] == 16) {
                    this.triggerAction(r[2], (byte)5);
                } else if(r[1] == 41 && GameState.keyState == 5) {
                    this.triggerAction(r[2], (byte)12);
                } else if(r[1] == 43 && GameState.keyState == 5) {
                    this.triggerAction(r[2], (byte)13);
                } else if(r[1] == 42 && GameState.keyState == 5 && GameScene.hasItem((byte)13)) {
                    GameScene.removeItem((byte)13);
                    GameScene.addItem((byte)14);
                } else if(r[1] == 42 && GameState.keyState == 5 && GameScene.hasItem((byte)17)) {
                    GameScene.removeItem((byte)17);
                    GameScene.addItem((byte)20);
                } else if(r[1] == 48 && GameState.keyState == 5) {
                    this.triggerAction(r[2], (byte)15);
                } else if(r[1] == 49 && GameState.keyState == 5) {
                    this.triggerAction(r[2], (byte)16);
                } else if(r[1] == 51 && GameState.keyState == 5) {
                    this.triggerAction(r[2], (byte)17);
                } else if(r[1] == 55 && GameState.keyState == 5) {
                    this.triggerAction(r[2], (byte)18);
                } else if(r[1] == 56 && GameState.keyState == 5) {
                    this.triggerAction(r[2], (byte)19);
                } else if(r[1] == 53 && GameState.keyState == 5 && GameScene.hasItem((byte)18)) {
                    GameScene.removeItem((byte)18);
                    GameState.quests[18] = 1;
                } else if(r[1] == 54 && GameState.keyState == 5 && GameScene.hasItem((byte)19)) {
                    GameScene.removeItem((byte)19);
                    GameState.quests[19] = 1;
                } else if(r[1] == 52 && GameState.keyState == 5 && GameScene.hasItem((byte)20)) {
                    GameScene.removeItem((byte)20);
                    GameState.quests[17] = 1;
                } else if(r[1] == 30 && GameState.keyState == 5) {
                    this.triggerAction(r[2], (byte)9);
                } else if(r[1] == 29) {
                    // With item 9, the kind-29 object and the item are both used up. Otherwise a
                    // cat not mid-jump is moved one tile left and one tile down, and sound 3
                    // plays.
                    if(GameScene.hasItem((byte)9)) {
                        this.level.objects[r[2]].kill();
                        GameScene.recordEvent(GameState.level, r[2]);
                        GameScene.removeItem((byte)9);
                    } else if(!this.jumping) {
                        this.x -= 30;
                        this.y += 30;
                        gameMIDlet.playSound((byte)3);
                    }
                } else if(r[1] == 27 && GameState.keyState == 5 && !GameScene.hasItem((byte)8)) {
                    this.triggerAction(r[2], (byte)8);
                } else if(r[1] == 28 && GameState.keyState == 5 && GameScene.hasItem((byte)8)) {
                    GameScene.removeItem((byte)8);
                    ++GameState.quests[9];
                    if(GameState.quests[9] == 3) {
                        GameScene.addItem((byte)10);
                    }
                } else if(r[1] == 4 && GameState.keyState == 5) {
                    // The door is unlocked by spending item 0 through setDoorLocked. The event is
                    // queued only when st[3] reads 0.
                    final int[] st = GameScene.getDoor((byte)4);
                    if(st[3] == 1 && GameScene.hasItem((byte)0)) {
                        GameScene.removeItem((byte)0);
                        GameScene.setDoorLocked((byte)4, 0);
                    }
                    if(st[3] == 0) {
                        GameState.nextEvent = st;
                        GameState.eventReady = true;
                    }
                } else if(r[1] == 6 && GameState.keyState == 5) {
                    // This door opens only while quests[1] is 0, which kind-9 contacts toggle.
                    final int[] st = GameScene.getDoor((byte)6);
                    if(GameState.quests[1] == 0) {
                        GameState.nextEvent = st;
                        GameState.eventReady = true;
                    }
                } else if(r[1] == 7 && GameState.keyState == 5) {
                    final int[] st = GameScene.getDoor((byte)7);
                    if(st[3] == 1 && GameScene.hasItem((byte)0)) {
                        GameScene.removeItem((byte)0);
                        GameScene.setDoorLocked((byte)7, 0);
                    }
                    if(st[3] == 0) {
                        GameState.nextEvent = st;
                        GameState.eventReady = true;
                    }
                } else if(r[1] == 8 && GameState.keyState == 5) {
                    // Cycles quests[0] through 0, 1, 2 and back to 0.
                    ++GameState.quests[0];
                    if(GameState.quests[0] > 2) {
                        GameState.quests[0] = 0;
                    }
                    GameState.keyState = 0;
                } else if(r[1] == 9 && this.actionCooldown == 0) {
                    // Toggles on touch, without the action key; actionCooldown 20 keeps a jump or
                    // fall through the contact from toggling it again.
                    GameState.quests[1] = (byte)(1 - GameState.quests[1]);
                    this.actionCooldown = 20;
                } else if(r[1] == 10 && GameState.quests[2] == 0) {
                    // Item 2 permanently sets quests[2]. Without it, a cat not mid-step is moved
                    // 15 px right with sound 3.
                    if(GameState.quests[2] == 0 && GameScene.hasItem((byte)2)) {
                        GameScene.removeItem((byte)2);
                        GameState.quests[2] = 1;
                    }
                    if(GameState.quests[2] == 0 && this.stepTimer == 0) {
                        this.x += 15;
                        gameMIDlet.playSound((byte)3);
                    }
                } else if(r[1] == 13 && GameState.keyState == 5 && GameScene.hasItem((byte)3) && GameState.level == 2) {
                    GameScene.setTransition((byte)r[1]);
                    GameScene.removeItem((byte)3);
                } else if(r[1] == 13 && GameState.level == 9 && GameState.quests[17] == 1 && GameState.quests[18] == 1 && GameState.quests[19] == 1 && GameState.keyState == 5 && !GameScene.hasItem((byte)22) && GameScene.hasItem((byte)7)) {
                    GameScene.removeItem((byte)7);
                    GameState.quests[20] = 1;
                    GameState.kind7Doors[6][3] = 0;
                    GameState.kind7Doors[9][3] = 0;
                    GameScene.addItem((byte)22);
                } else if(r[1] == 17 && GameState.keyState == 5 && GameScene.hasItem((byte)5)) {
                    GameScene.setTransition((byte)r[1]);
                    GameScene.removeItem((byte)5);
                } else if(r[1] == 19 && GameState.keyState == 5 && GameScene.hasItem((byte)4)) {
                    GameScene.removeItem((byte)4);
                    GameState.quests[5] = 1;
                } else if(r[1] == 23 && GameState.keyState == 5 && GameState.quests[5] == 1 && GameState.quests[6] != 1) {
                    GameState.quests[6] = 1;
                    gameMIDlet.playSound((byte)2);
                } else if(r[1] == 22 && GameState.quests[6] == 0 && !this.jumping && !this.falling) {
                    // While quests[6] is 0, this contact cancels any step and resets the cat to x
                    // 300, y 240 (tile 10, 8).
                    this.stepTimer = 0;
                    this.walkFrame = 0;
                    this.x = 300;
                    this.y = 240;
                    gameMIDlet.playSound((byte)3);
                } else if(r[1] == 24 && GameState.keyState == 5 && GameScene.hasItem((byte)6) && !GameScene.hasItem((byte)7)) {
                    GameScene.addItem((byte)0);
                    GameScene.addItem((byte)7);
                } else if(r[1] == 25 && GameState.keyState == 5 && (GameScene.hasItem((byte)1) || GameScene.hasItem((byte)21))) {
                    // Setting quests[7] hides the cat through drawSprite. Item 1 is spent if held;
                    // otherwise item 21 is exchanged for item 1.
                    GameState.quests[7] = 1;
                    if(GameScene.hasItem((byte)1)) {
                        GameScene.removeItem((byte)1);
                    } else {
                        GameScene.addItem((byte)1);
                        GameScene.removeItem((byte)21);
                    }
                } else if(r[1] == 26 && GameState.keyState == 5 && GameState.quests[8] == 0) {
                    // These set quests[8] to 1 or 3, which advanceFrame answers by undoing each
                    // move and shifting the cat 5 px up or down.
                    GameState.quests[8] = 1;
                } else if(r[1] == 26 && GameState.keyState == 5 && GameState.quests[8] == 2) {
                    GameState.quests[8] = 3;
                } else if(r[1] == 32 && GameState.keyState == 5 && GameScene.hasItem((byte)10)) {
                    GameScene.removeItem((byte)10);
                    GameState.quests[10] = 1;
                    GameScene.addItem((byte)0);
                } else if(r[1] == 34 && GameState.keyState == 5 && GameState.quests[11] == 0) {
                    GameState.quests[11] = 1;
                } else if(r[1] == 35 && GameScene.transitionState != 35) {
                    GameScene.hideCross = true;
                    GameScene.setTransition((byte)r[1]);
                    gameMIDlet.playSound((byte)1);
                } else if(r[1] == 36 && GameState.keyState == 5 && !GameScene.hasItem((byte)11)) {
                    GameScene.addItem((byte)11);
                } else if(r[1] == 38 && GameState.keyState == 5 && GameScene.hasItem((byte)11) && GameState.quests[12] == 0) {
                    GameScene.removeItem((byte)11);
                    GameState.quests[12] = 1;
                } else if(r[1] == 40 && GameState.keyState == 5 && GameScene.hasItem((byte)12)) {
                    GameScene.removeItem((byte)12);
                    GameScene.addItem((byte)1);
                    GameState.quests[13] = 1;
                } else if(r[1] == 45 && GameState.keyState == 5) {
                    // With quests[15] set and item 22 held, a fixed event is queued; otherwise
                    // only quests[14] is set.
                    if(GameState.quests[15] != 0 && GameScene.hasItem((byte)22)) {
                        GameState.nextEvent = new int[] {11, 240, 240}; // not into the last door's row
                        GameState.eventReady = true;
                    } else {
                        GameState.quests[14] = 1;
                    }
                } else if(r[1] == 46 && GameState.keyState == 5 && GameScene.hasItem((byte)14)) {
                    GameState.quests[15] = 1;
                    GameScene.removeItem((byte)14);
                } else if(r[1] == 47 && GameState.keyState == 5 && GameScene.hasItem((byte)15)) {
                    GameState.quests[16] = 1;
                    GameScene.removeItem((byte)15);
                } else if(r[1] == 50 && GameState.keyState == 5 && GameScene.hasItem((byte)16) && !GameScene.hasItem((byte)21) && GameState.quests[16] == 1) {
                    GameScene.addItem((byte)21);
                }
            }
        }
        // The kind-9 cooldown only lasts while the cat is airborne.
        if(!this.jumping && !this.falling) {
            this.actionCooldown = 0;
        }
    }

    // Picks up an object: removes it from the level, records it and adds the item
    private void triggerAction(final int obj, final byte item) {
        // Marks the object dead and records its index for the current GameState.level before
        // granting the item.
        this.level.objects[obj].kill();
        GameScene.recordEvent(GameState.level, obj);
        GameScene.addItem(item);
    }

    /**
     * While quests[7] is 1 the cat is not drawn and hidden makes applyCollision ignore all
     * contacts; one more draw is skipped after it changes.
     */
    public void drawSprite(final Graphics g, final Image i, final int x, final int y) {
        // The early return keeps hidden true for every update while quests[7] is 1, so
        // applyCollision skips all contacts in that time.
        if(GameState.quests[7] == 1) {
            this.hidden = true;
            return;
        }
        if(!this.hidden) {
            super.drawSprite(g, i, x, y);
        }
        this.hidden = false;
    }
}
