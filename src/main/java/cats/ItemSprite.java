/*
 * Draws one map object whose picture and motion depend on its kind and on flags in
 * GameState.quests. getFrame overrides the animation frame for kinds whose look follows a quest
 * value, while drawSprite draws the object and, for moving kinds, steps it on each call and
 * advances quests. These steps feed GameScene: kind 25 posts a door event through getDoor and
 * eventReady, kind 34 unlocks level 8's kind 4 door, kind 40 records itself with recordEvent, and
 * kind 14 sets hasKey, which sequence 13 reads. The timer field counts calls for whichever kind
 * uses it.
 */
package cats;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ItemSprite extends Sprite {
    private byte kind;
    private int index;
    private int timer = 0;
    /**
     * Step direction for kind 31 (-1 left, 1 right), which also picks that kind's frame.
     */
    private int direction = -1;
    /**
     * Vertical offset added when drawing kinds 8 and 9.
     */
    private int yOffset = 22;

    public ItemSprite(byte imageNumber, byte frameCount, byte depth, byte frameDelay, int startX, int startY, TileMap map, byte kindId, int index) {
        super(imageNumber, frameCount, depth, frameDelay, startX, startY, map);
        this.kind = kindId;
        // Kind 35 starts its timer at 10, so its first jump comes after 6 draws instead of 16.
        if (kindId == 35) {
            this.timer = 10;
        }
        if (kindId == 39) {
            this.frame = gameMIDlet.randomByte(2);
        }
        this.index = index;
    }

    /**
     * Solid until killed; kind 40 kills itself at the end of its flight.
     */
    public boolean isSolid() {
        return !this.dead;
    }

    /**
     * Returns {spriteId, kind, index}.
     */
    public int[] getSpriteState() {
        return new int[]{this.imageIndex, this.kind, this.index};
    }

    /**
     * Quest flags take priority over the stored frame: kinds 17, 20 and 38 show frame 1 once their
     * quest is 1, and kind 40 shows frame 0 while quests[13] is 0.
     */
    public byte getFrame() {
        if (17 == this.kind && GameState.quests[4] == 1) {
            return 1;
        }
        if (20 == this.kind && GameState.quests[5] == 1) {
            return 1;
        }
        if (38 == this.kind && GameState.quests[12] == 1) {
            return 1;
        }
        if (40 == this.kind && GameState.quests[13] == 0) {
            return 0;
        }
        if (46 == this.kind && GameState.quests[14] == 1) {
            // Kind 46 holds frame 1 for 22 calls, then resets quests[14] to 0 so it falls back to
            // its own frame.
            if (this.timer++ > 20) {
                this.timer = 0;
                GameState.quests[14] = 0;
            }
            return 1;
        }
        if (31 == this.kind && GameState.quests[10] == 1) {
            // Kind 31 faces the way it walks: frame 0 when moving left, 1 when moving right.
            if (this.direction == -1) {
                return 0;
            }
            return 1;
        }
        return this.frame;
    }

    public void drawSprite(Graphics graphics, Image image, int drawX, int drawY) {
        // Kind 35 stays hidden while quests[12] is 0.
        if (35 == this.kind && GameState.quests[12] == 0) {
            return;
        }
        if (14 == this.kind) {
            // This runs on every draw, so hasKey tracks this object's frame and is true on frame
            // 0.
            GameState.hasKey = this.frame == 0;
        }
        if (10 == this.kind && GameState.quests[2] == 1) {
            this.frameCount = 0;
        }
        if (8 == this.kind) {
            super.drawSprite(graphics, image, drawX, drawY);
            // Three markers sit at x offsets 11, 30 and 49; the one whose slot equals quests[0] is
            // drawn 12 px lower (anchor 3 = HCENTER | VCENTER).
            for (int slot = 0; slot < 3; ++slot) {
                int slotX = 11 + 19 * slot;
                int slotY = 8 + this.yOffset;
                if (slot == GameState.quests[0]) {
                    slotY += 12;
                }
                graphics.drawImage(((Image[]) gameMIDlet.sprites[16])[0], this.x - GameState.cameraX + slotX, this.y - GameState.cameraY + slotY, 3);
            }
        } else if (9 == this.kind) {
            // The frame comes from quests[1]: 0 when it is 1, otherwise 1.
            if (GameState.quests[1] == 1) {
                this.frame = 0;
            } else {
                this.frame = 1;
            }
            graphics.drawImage(((Image[]) gameMIDlet.sprites[8])[this.frame], drawX, drawY + this.yOffset, 3);
        } else {
            // While quests[6] is 0, two COLOR_7 bars of 360 × 8 and 240 × 38 px are painted from
            // the object's position.
            if (21 == this.kind && GameState.quests[6] == 0) {
                graphics.setColor(GameState.COLOR_7);
                int[] xs = new int[6];
                int[] ys = new int[6];
                for (int idx = 0; idx < 6; ++idx) {
                    xs[idx] = GameState.shadowX[idx] + this.x - GameState.cameraX;
                    ys[idx] = GameState.shadowY[idx] + this.y - GameState.cameraY + 32;
                }
                graphics.fillRect(this.x - GameState.cameraX, this.y - GameState.cameraY + 25, 360, 8);
                graphics.fillRect(this.x - GameState.cameraX + 120, this.y - GameState.cameraY + 25, 240, 38);
            } else if (25 == this.kind && GameState.quests[7] == 1) {
                // Slides right 2 px a frame. On the 20th frame, 40 px on, it sets quests[7] to 2
                // and posts this level's kind 25 door as the next event, which GameScene.paint
                // turns into a level change.
                this.x += 2;
                ++this.timer;
                if (this.timer > 19) {
                    GameState.quests[7] = 2;
                    this.timer = 0;
                    GameState.nextEvent = GameScene.getDoor((byte) 25);
                    GameState.eventReady = true;
                }
                super.drawSprite(graphics, image, drawX, drawY);
            } else if (26 == this.kind && GameState.quests[8] == 1) {
                // Rises 5 px a frame; on the 55th frame it steps back once and sets quests[8] to
                // 2, a net rise of 270 px. State 3 below runs the same path downward and returns
                // the quest to 0.
                this.y -= 5;
                ++this.timer;
                if (this.timer > 54) {
                    GameState.quests[8] = 2;
                    this.y += 5;
                    this.timer = 0;
                }
                super.drawSprite(graphics, image, drawX, drawY);
            } else if (26 == this.kind && GameState.quests[8] == 3) {
                this.y += 5;
                ++this.timer;
                if (this.timer > 54) {
                    GameState.quests[8] = 0;
                    this.y -= 5;
                    this.timer = 0;
                }
                super.drawSprite(graphics, image, drawX, drawY);
            } else if (31 == this.kind && GameState.quests[10] == 1) {
                // Swings between its start and 10 px to the left: timer falls to -10, then climbs
                // back to 0, and the direction flips at each end.
                this.x += this.direction;
                this.timer += this.direction;
                if (this.timer < -9) {
                    this.direction = 1;
                }
                if (this.timer > -1) {
                    this.direction = -1;
                }
                super.drawSprite(graphics, image, drawX, drawY);
            } else if (34 == this.kind && GameState.quests[11] == 1) {
                // Moves left 2 px a frame; from the 15th frame on, quests[11] is 2 and level 8's
                // kind 4 door, which initNewGame locks, is unlocked.
                this.x -= 2;
                ++this.timer;
                if (this.timer >= 15) {
                    GameState.quests[11] = 2;
                    GameState.kind4Doors[8][3] = 0;
                }
                super.drawSprite(graphics, image, drawX, drawY);
            } else if (35 == this.kind) {
                // Every 16 frames it jumps to y 200 and x = 544 + 30 × randomByte(7).
                ++this.timer;
                if (this.timer > 15) {
                    this.timer = 0;
                    this.x = 544 + 30 * gameMIDlet.randomByte(7);
                    this.y = 200;
                }
                super.drawSprite(graphics, image, drawX, drawY);
            } else if (40 == this.kind && GameState.quests[13] == 1) {
                // Flies up-left 2 px a frame until y drops below 80, then is killed and recorded
                // under its index, so hasRecord finds it on this level.
                this.x -= 2;
                this.y -= 2;
                if (this.y < 80) {
                    GameState.quests[13] = 2;
                    this.kill();
                    GameScene.recordEvent(GameState.level, this.index);
                }
                super.drawSprite(graphics, image, drawX, drawY);
            } else if (47 == this.kind && GameState.quests[16] == 0) {
                super.drawSprite(graphics, image, drawX, drawY);
                graphics.setColor(GameState.COLOR_7);
                graphics.fillRect(drawX + 4, drawY + 26, 15, 12);
            } else if (53 == this.kind && GameState.quests[18] == 1 || 54 == this.kind && GameState.quests[19] == 1 || 52 == this.kind && GameState.quests[17] == 1) {
                graphics.drawImage(((Image[]) gameMIDlet.sprites[95])[0], drawX, drawY + 13, 20);
                super.drawSprite(graphics, image, drawX, drawY);
            } else if (59 != this.kind || GameState.quests[20] != 1) {
                super.drawSprite(graphics, image, drawX, drawY);
            }
        }
    }
}
