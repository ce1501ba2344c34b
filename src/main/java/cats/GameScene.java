/*
 * Runs the in-game screen: the constructor builds a TileMap for GameState.level and starts a
 * RenderThread, and each drawn frame eases the player toward its target, places the camera, and
 * draws the background, map, objects and item bar before playing any scripted sequence. Almost all
 * state lives in static GameState fields and static flags here, so sprites can call addItem,
 * getDoor or setTransition directly. A level change is requested by setting GameState.nextEvent
 * and eventReady. paint turns that request into pendingEvent once no item message is showing, and
 * on the following paint it calls enterLevel. saveState and loadState pack the same GameState
 * fields into a byte string in one fixed order.
 */
package cats;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScene extends BaseCanvas {
    private gameMIDlet midlet = null;
    private GameNavigator navigator = null;
    public boolean exiting = false;
    private boolean idle = false;
    /**
     * Index into GameState.messages of the item message on screen, or -1 for none; addItem and
     * removeItem set it to the item number itself.
     */
    private static int messageIndex = -1;
    /**
     * Paints left before the message clears; set to 15 and counted down once per paint.
     */
    private static int messageTicks = 0;
    /**
     * When false, drawMessageBox strikes a cross over the box; removeItem clears it and addItem
     * sets it, so a lost item's message is shown crossed out.
     */
    public static boolean hideCross = true;
    public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private RenderThread scroller;
    private TileMap map;
    /**
     * True while the dark overlay is shown; the next key press does nothing but clear it.
     */
    public boolean skipNextKey = false;
    public int animFrame = 0;
    /**
     * Scripted sequence played by updateTransition (13, 17 or 35); 100 means none is running.
     */
    public static byte transitionState = 100;
    public int pictureIndex = 0;
    /**
     * Set at the end of sequence 35; it stops paint from drawing and makes saveState return an
     * empty string.
     */
    private static boolean gameOver = false;
    private static boolean showingStory = false;
    public static boolean transitioning = false;
    public static boolean loading = false;
    public static boolean pendingEvent = false;
    /**
     * Particle positions for sequence 35, allocated on its first frame and dropped on its last.
     */
    private byte[] particleX;
    private byte[] particleY;
    private int particleCount = 0;
    public static boolean painted = false;

    public GameScene(gameMIDlet midlet, GameNavigator navigator, boolean newGame) {
        this.midlet = midlet;
        this.navigator = navigator;
        GameScene.painted = false;
        // initNewGame must run before rebuildLevel so the map is built for level 0 with the
        // new-game quest values.
        if (newGame) {
            this.initNewGame();
        }
        this.rebuildLevel();
        // The thread is created only after the map exists, since paint draws that map.
        this.scroller = new RenderThread(this, 90);
        this.scroller.start();
    }

    private void rebuildLevel() {
        if (this.map != null) {
            this.map.release();
        }
        this.map = null;
        this.map = new TileMap(GameState.level, this);
        // Levels 0, 4 and 3 need quests[0] to be 2, 1 and 0 respectively; otherwise the level
        // opens under the dark overlay and the first key is swallowed. For example, level 4 with
        // quests[0] = 2 sets the flag.
        this.skipNextKey = GameState.level == 0 && GameState.quests[0] != 2 || GameState.level == 4 && GameState.quests[0] != 1 || GameState.level == 3 && GameState.quests[0] != 0;
        // One camera step here makes cameraX and cameraY match the new map before its first paint.
        this.updateCamera();
    }

    public void keyPressed(int keyCode) {
        // The checks run in order: the overlay swallows the key, then the story screen does, and
        // while sequence 35 runs all keys are ignored.
        if (this.skipNextKey) {
            this.skipNextKey = false;
            return;
        }
        if (GameScene.showingStory) {
            GameScene.showingStory = false;
            return;
        }
        if (GameScene.transitionState == 35) {
            return;
        }
        // The right soft key switches to the main menu but does not return, so the key is still
        // looked up in keyMap below.
        if (keyCode == RIGHT_SOFT_KEY) {
            this.exiting = true;
            this.navigator.showMode(GameNavigator.MODE_MAIN);
            this.midlet.setCurrent(this.navigator);
        }
        // keyMap rows are {key code, state on press, state on release}; the first matching row
        // sets keyState, and an unmatched code leaves it unchanged.
        for (int index = 0; index < GameState.keyMap.length; index++) {
            if (keyCode == GameState.keyMap[index][0]) {
                GameState.keyState = GameState.keyMap[index][1];
                break;
            }
        }
    }

    public void keyReleased(int keyCode) {
        for (int index = 0; index < GameState.keyMap.length; index++) {
            GameState.keyState = GameState.keyMap[index][2];
        }
    }

    /**
     * Drops the map and the thread reference and clears exiting and pendingAction; sequence 35
     * calls this before going back to the menu.
     */
    public void resetScene() {
        if (this.map != null) {
            this.map.release();
        }
        this.map = null;
        this.scroller = null;
        this.exiting = false;
        GameState.pendingAction = 0;
    }

    public boolean isExiting() {
        return this.exiting;
    }

    public void paint(Graphics graphics) {
        GameScene.painted = true;
        // The story screen replaces the whole game view until a key is pressed.
        if (GameScene.showingStory) {
            this.drawStory(graphics);
            return;
        }
        // Nothing is drawn while exiting, after game over, while loading, or while enterLevel
        // rebuilds the map.
        if (this.exiting || GameScene.gameOver || GameScene.loading || GameScene.transitioning) {
            return;
        }
        try {
            this.updateCamera();
            // Backgrounds go at y 29, under the 29-px item bar, with anchor 20 (TOP | LEFT):
            // background for levels 0–2, 4 and 5, background2 for level 11, and none for any other
            // level.
            if (GameState.level <= 2 || GameState.level == 4 || GameState.level == 5) {
                graphics.drawImage(gameMIDlet.background, 0, 29, 20);
            }
            if (GameState.level == 11) {
                graphics.drawImage(gameMIDlet.background2, 0, 29, 20);
            }
            this.map.draw(graphics, GameState.cameraX, GameState.cameraY);
            this.map.drawObjects(graphics);
            // The counter drops by one per paint, so a message set with 15 ticks lasts 15 frames.
            if (GameScene.messageIndex != -1) {
                --GameScene.messageTicks;
                if (GameScene.messageTicks == 0) {
                    GameScene.messageIndex = -1;
                }
            }
            this.drawHud(graphics);
            if (GameScene.transitionState != 100) {
                this.updateTransition(graphics, GameScene.transitionState);
            }
            // The overlay covers the map and the bar, so nothing shows through until a key clears
            // it.
            if (this.skipNextKey) {
                this.drawDarkOverlay(graphics);
            }
            // Second stage of a level change: the request promoted on the previous paint is
            // consumed here. The destination's quest condition is checked as in rebuildLevel; if
            // it fails, only the overlay flag is set and enterLevel is not called.
            if (GameScene.pendingEvent) {
                GameScene.pendingEvent = false;
                GameState.eventReady = false;
                this.skipNextKey = GameState.nextEvent[0] == 0 && GameState.quests[0] != 2 || GameState.nextEvent[0] == 4 && GameState.quests[0] != 1 || GameState.nextEvent[0] == 3 && GameState.quests[0] != 0;
                if (!this.skipNextKey) {
                    this.enterLevel(GameState.nextEvent[0], GameState.nextEvent[1], GameState.nextEvent[2]);
                }
                // Returning skips the promotion step below for this frame.
                return;
            }
            // First stage: a sprite's request waits until no item message is on screen, then
            // becomes pendingEvent for the next paint.
            if (GameState.eventReady && GameScene.messageIndex == -1) {
                GameState.eventReady = false;
                GameScene.pendingEvent = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Moves the player a quarter of the remaining distance on each axis while it is more than 10
     * px from its target, so it settles within 10 px rather than exactly on the target. For
     * example, from 50 toward 100 it goes 62, 71, 78, 83, 87, 90 and then stops at a distance of
     * 10.
     */
    private void updateCamera() {
        int dirX = 1;
        int dirY = 1;
        int distX = GameState.targetX - GameState.playerX;
        int distY = GameState.targetY - GameState.playerY;
        if (distX < 0) {
            dirX = -1;
            distX *= -1;
        }
        if (distY < 0) {
            dirY = -1;
            distY *= -1;
        }
        int stepX = 0;
        if (distX > 10) {
            stepX = distX / 4;
        }
        int stepY = 0;
        if (distY > 10) {
            stepY = distY / 4;
        }
        GameState.playerX += stepX * dirX;
        GameState.playerY += stepY * dirY;
        // The camera keeps the player at centerX − 14 and centerY − 8 from its corner, clamped to
        // the map. When the map is smaller than the view, the last clamp wins and the camera goes
        // negative.
        GameState.cameraX = GameState.playerX - GameState.centerX + 14;
        GameState.cameraY = GameState.playerY - GameState.centerY + 8;
        if (GameState.cameraX < 0) {
            GameState.cameraX = 0;
        }
        if (GameState.cameraY < 0) {
            GameState.cameraY = 0;
        }
        if (GameState.cameraX > GameState.mapWidthPx - GameState.screenWidth) {
            GameState.cameraX = GameState.mapWidthPx - GameState.screenWidth;
        }
        if (GameState.cameraY > GameState.mapHeightPx - GameState.screenHeight) {
            GameState.cameraY = GameState.mapHeightPx - GameState.screenHeight;
        }
    }

    /**
     * Switches to levelIndex and puts both the object at GameState.objectIndex and the player on
     * the spawn point. transitioning keeps paint from drawing the half-built map, and the scroller
     * is stopped and restarted around the rebuild. setPlayerPosition makes the camera jump there
     * instead of easing in from the old level's coordinates.
     */
    public void enterLevel(int levelIndex, int spawnX, int spawnY) {
        GameScene.transitioning = true;
        this.scroller.stop();
        GameState.level = (byte) levelIndex;
        this.rebuildLevel();
        this.map.objects[GameState.objectIndex].x = spawnX;
        this.map.objects[GameState.objectIndex].y = spawnY;
        setPlayerPosition(spawnX, spawnY);
        this.scroller.start();
        GameScene.transitioning = false;
    }

    /**
     * Draws a 176 × 29 black bar with six frames 29 px apart, then each held item centred in its
     * frame. For a 20 × 20 image in slot 2, x = 2 × 29 + (29 − 20)/2 + 1 = 63 and y = 4.
     */
    public void drawHud(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 176, 29);
        for (int slot = 0; slot < 6; ++slot) {
            graphics.drawImage(((Image[]) gameMIDlet.sprites[103])[0], slot * 29 + 1, 0, 20);
        }
        for (int slot = 0; slot < GameState.itemCount; ++slot) {
            Image image = ((Image[]) gameMIDlet.sprites[GameState.spriteIdList[GameState.items[slot]]])[0];
            graphics.drawImage(image, slot * 29 + (29 - image.getWidth()) / 2 + 1, (29 - image.getHeight()) / 2, 20);
        }
        // The message text is centred horizontally, with its bottom 14 px below the screen's
        // centre (anchor 65 = HCENTER | BOTTOM).
        if (messageIndex != -1) {
            int length = GameState.messages[messageIndex].length();
            drawMessageBox(graphics, GameState.screenWidth / 2 - length * 4 - 12, GameState.screenHeight / 2 - 15, length * 8 + 10, 14);
            graphics.setFont(GameState.messageFont);
            graphics.drawString(GameState.messages[messageIndex], GameState.screenWidth / 2 - 1, GameState.screenHeight / 2 + 14, 65);
        }
    }

    /**
     * Draws sprite 18 at 32, 95 and, when hideCross is false, two diagonals across the 111 × 25
     * area it occupies.
     */
    public static void drawMessageBox(Graphics graphics, int x, int y, int width, int height) {
        graphics.drawImage(((Image[]) gameMIDlet.sprites[18])[0], 32, 95, 20);
        if (!hideCross) {
            graphics.setColor(0);
            graphics.drawLine(32, 95, 143, 120);
            graphics.drawLine(32, 120, 143, 95);
        }
    }

    /**
     * Appends the item, duplicates included, shows its message for 15 paints without the cross,
     * and marks the inventory as changed.
     */
    public static void addItem(byte item) {
        gameMIDlet.playSound((byte) 2);
        GameState.items[GameState.itemCount++] = item;
        GameScene.messageIndex = item;
        GameScene.messageTicks = 15;
        GameScene.hideCross = true;
        GameState.inventoryDirty = true;
    }

    /**
     * Removes the last occurrence of item and shifts later entries left, so [2, 5, 2] minus 2
     * becomes [2, 5]. If the item is not held, the list is unchanged but the sound and the
     * crossed-out message still play.
     */
    public static void removeItem(byte item) {
        gameMIDlet.playSound((byte) 2);
        GameScene.messageIndex = item;
        GameScene.messageTicks = 15;
        GameScene.hideCross = false;
        for (int count = GameState.itemCount; count > 0; --count) {
            if (GameState.items[count - 1] == item) {
                for (int shift = count - 1; shift < GameState.itemCount - 1; ++shift) {
                    GameState.items[shift] = GameState.items[shift + 1];
                }
                GameState.itemCount--;
                break;
            }
        }
        GameState.inventoryDirty = true;
    }

    public static boolean hasItem(byte item) {
        for (int index = 0; index < GameState.itemCount; ++index) {
            if (GameState.items[index] == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting target and player together leaves updateCamera nothing to ease.
     */
    public static void setPlayerPosition(int x, int y) {
        GameState.targetX = x;
        GameState.targetY = y;
        GameState.playerX = x;
        GameState.playerY = y;
    }

    /**
     * Returns the current level's row of the door table for kind 4, 7 or 25; any other kind gets
     * kind6Doors. A row is {to level, spawn x, spawn y, locked}: entry [3] is written by
     * setDoorLocked and saved. A row can also become GameState.nextEvent, whose [0], [1] and [2]
     * enterLevel reads as level, spawn x and spawn y.
     */
    public static int[] getDoor(byte kind) {
        if (4 == kind) {
            return GameState.kind4Doors[GameState.level];
        }
        if (7 == kind) {
            return GameState.kind7Doors[GameState.level];
        }
        if (25 == kind) {
            return GameState.kind25Doors[GameState.level];
        }
        return GameState.kind6Doors[GameState.level];
    }

    /**
     * Only kinds 4 and 7 are writable; any other kind is ignored.
     */
    public static void setDoorLocked(byte kind, int locked) {
        if (4 == kind) {
            GameState.kind4Doors[GameState.level][3] = locked;
        } else if (7 == kind) {
            GameState.kind7Doors[GameState.level][3] = locked;
        }
    }

    /**
     * Appends a (level, object) pair stored as bytes; hasRecord matches only pairs for the current
     * level.
     */
    public static void recordEvent(int level, int object) {
        GameState.records[GameState.recordCount][0] = (byte) level;
        GameState.records[GameState.recordCount][1] = (byte) object;
        GameState.recordCount++;
    }

    public static boolean hasRecord(int object) {
        for (int index = 0; index < GameState.recordCount; ++index) {
            byte[] record = GameState.records[index];
            if (record[0] == GameState.level && record[1] == object) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the screen with COLOR_6 and draws sprite 105 just above the centre; paint shows this
     * while skipNextKey is set.
     */
    public void drawDarkOverlay(Graphics graphics) {
        graphics.setColor(GameState.COLOR_6);
        graphics.fillRect(0, 0, GameState.screenWidth + 3, GameState.screenHeight + 22);
        graphics.drawImage(((Image[]) gameMIDlet.sprites[105])[0], GameState.screenWidth / 2 - 10, GameState.screenHeight / 2 - 27, 20);
    }

    /**
     * Starts a scripted sequence; updateTransition runs it on the following paints and sets the
     * state back to 100 when it finishes.
     */
    public static void setTransition(byte state) {
        GameScene.transitionState = state;
    }

    private void updateTransition(Graphics graphics, byte state) {
        // animFrame counts paints since the sequence began; it returns to 0, and the state to 100,
        // once finished is set.
        ++this.animFrame;
        int finished = 0;
        if (GameScene.transitionState == 13) {
            // Sequence 13: on frames 1–12 sprite 24 rises 7 px a frame from y 285. At frame 13 the
            // picture is chosen from hasKey, which ItemSprite kind 14 sets. From that frame on,
            // the picture is drawn from y 202 and moves down 7 px a frame.
            if (this.animFrame < 13) {
                graphics.drawImage(((Image[]) gameMIDlet.sprites[24])[0], 279 - GameState.cameraX, 285 - GameState.cameraY - this.animFrame * 7, 20);
            }
            if (this.animFrame == 13) {
                if (GameState.hasKey) {
                    this.pictureIndex = 24;
                } else {
                    this.pictureIndex = 11;
                }
            }
            if (this.animFrame >= 13) {
                graphics.drawImage(((Image[]) gameMIDlet.sprites[this.pictureIndex])[0], 279 - GameState.cameraX, 195 - GameState.cameraY - (12 - this.animFrame) * 7, 20);
            }
            // At frame 26 the player gets item 0 without the key, or item 3 with it.
            if (this.animFrame > 25) {
                if (this.pictureIndex == 11) {
                    addItem((byte) 0);
                } else {
                    addItem((byte) 3);
                }
                finished = 1;
            }
        } else if (GameScene.transitionState == 17) {
            // Sequence 17: the sprite pair moves right 4 px a frame, reaching 80 px at frame 20,
            // then moves back to 0 at frame 40. Frame 41 gives item 6 and sets quests[4], which
            // switches ItemSprite kind 17 to frame 1.
            int offset = this.animFrame * 4;
            if (this.animFrame > 20) {
                offset = 80 - (this.animFrame - 20) * 4;
            }
            int baseX = 413 - GameState.cameraX + offset;
            int baseY = 250 - GameState.cameraY;
            int[] xs = new int[4];
            int[] ys = new int[4];
            for (int idx = 0; idx < 4; ++idx) {
                xs[idx] = baseX + GameState.hitXs[idx] - 1;
                ys[idx] = baseY + GameState.hitYs[idx] + 23;
            }
            graphics.drawImage(((Image[]) gameMIDlet.sprites[28])[1], baseX, baseY, 20);
            graphics.drawImage(((Image[]) gameMIDlet.sprites[104])[0], baseX - 4, baseY + 18, 20);
            if (this.animFrame > 40) {
                addItem((byte) 6);
                GameState.quests[4] = 1;
                finished = 1;
            }
        } else if (GameScene.transitionState == 35) {
            // Sequence 35: frame 1 scatters 150 particles at random positions; three more become
            // visible each frame, so all are shown by frame 50.
            if (this.animFrame == 1) {
                this.particleX = new byte[150];
                this.particleY = new byte[150];
                for (int idx = 0; idx < 150; ++idx) {
                    this.particleX[idx] = gameMIDlet.randomByte(156);
                    this.particleY[idx] = gameMIDlet.randomByte(180);
                }
                this.particleCount = 0;
            }
            this.particleCount += 3;
            if (this.particleCount > 150) {
                this.particleCount = 150;
            }
            if (this.particleX != null) {
                for (int idx = 0; idx < this.particleCount; ++idx) {
                    graphics.drawImage(((Image[]) gameMIDlet.sprites[99])[0], this.particleX[idx], this.particleY[idx] + 22, 20);
                }
            }
            // After frame 40 the end message is drawn over the particles.
            if (this.animFrame > 40) {
                graphics.drawImage(((Image[]) gameMIDlet.sprites[18])[0], GameState.screenWidth / 2, GameState.screenHeight / 2, 17);
                graphics.setFont(GameState.messageFont);
                graphics.drawString(GameState.endMessage, GameState.screenWidth / 2 - 1, GameState.screenHeight / 2 + 17, 65);
            }
            // After frame 80 the game ends: the scene is released, gameOver is set, the save slot
            // is overwritten with an empty string, and the main menu is shown.
            if (this.animFrame > 80) {
                this.particleX = null;
                this.particleY = null;
                finished = 1;
                this.resetScene();
                GameState.pendingAction = -1;
                GameScene.gameOver = true;
                GameState.saveData = "";
                gameMIDlet.writeSaveSlot(GameState.saveData);
                this.navigator.clearGameScreen();
                this.navigator.showMode(GameNavigator.MODE_MAIN);
                this.midlet.setCurrent(this.navigator);
            }
        }
        if (finished != 0) {
            GameScene.transitionState = 100;
            this.animFrame = 0;
        }
    }

    /**
     * Locks the kind 4 doors of levels 0, 2 and 8 and the kind 7 doors of 4, 6, 7 and 9. Other rows
     * keep their earlier values. quests[0] = 2 meets the level 0 condition, so the first level
     * starts without the overlay. The story screen is shown first.
     */
    private void initNewGame() {
        GameState.level = 0;
        GameState.kind4Doors[0][3] = 1;
        GameState.kind4Doors[2][3] = 1;
        GameState.kind4Doors[8][3] = 1;
        GameState.kind7Doors[4][3] = 1;
        GameState.kind7Doors[6][3] = 1;
        GameState.kind7Doors[7][3] = 1;
        GameState.kind7Doors[9][3] = 1;
        // Only the counts are zeroed and the arrays keep their old contents; hasRecord, hasItem
        // and drawHud read only entries below the counts.
        GameState.recordCount = 0;
        GameState.itemCount = 0;
        for (int index = 0; index < GameState.quests.length; ++index) {
            GameState.quests[index] = 0;
        }
        GameState.quests[0] = 2;
        GameState.quests[1] = 1;
        GameScene.gameOver = false;
        GameScene.showingStory = true;
    }

    /**
     * Layout: level, targetX/30, targetY/30, recordCount, record pairs, itemCount, items, quests,
     * then 12 levels × 4 door locks, then two flags. loadState must read the fields in exactly
     * this order. Coordinates are kept as signed bytes in 30-px units, so a spawn rounds down to a
     * multiple of 30 and must stay below 128 × 30 = 3840.
     */
    public static String saveState() {
        if (GameScene.gameOver) {
            return "";
        }
        // Size: 4 header bytes, 2 per record slot, 1 for the item count, one per item slot and per
        // quest, 48 door bytes and 2 option flags.
        byte[] data = new byte[4 + GameState.records.length * 2 + 1 + GameState.items.length + GameState.quests.length + 48 + 2];
        int pos = 0;
        data[pos++] = GameState.level;
        data[pos++] = (byte) (GameState.targetX / 30);
        data[pos++] = (byte) (GameState.targetY / 30);
        data[pos++] = (byte) GameState.recordCount;
        // Every record and item slot is written, not only those below the counts, so the string
        // always has the same length.
        for (int idx = 0; idx < GameState.records.length; ++idx) {
            data[pos++] = GameState.records[idx][0];
            data[pos++] = GameState.records[idx][1];
        }
        data[pos++] = (byte) GameState.itemCount;
        for (int idx = 0; idx < GameState.items.length; ++idx) {
            data[pos++] = GameState.items[idx];
        }
        for (int idx = 0; idx < GameState.quests.length; ++idx) {
            data[pos++] = GameState.quests[idx];
        }
        for (int idx = 0; idx < 12; ++idx) {
            data[pos++] = (byte) GameState.kind4Doors[idx][3];
            data[pos++] = (byte) GameState.kind6Doors[idx][3];
            data[pos++] = (byte) GameState.kind7Doors[idx][3];
            data[pos++] = (byte) GameState.kind25Doors[idx][3];
        }
        data[pos++] = GameState.options[0] ? (byte) 1 : (byte) 0;
        data[pos++] = GameState.options[1] ? (byte) 1 : (byte) 0;
        return new String(data);
    }

    /**
     * Reads the string written by saveState back into GameState in the same field order;
     * coordinates come back as multiples of 30 and every array slot is overwritten. It needs a
     * full-length string: the empty string saved after game over throws
     * ArrayIndexOutOfBoundsException on the first read.
     */
    public static void loadState(String data) {
        byte[] bytes = data.getBytes();
        int pos = 0;
        GameState.level = bytes[pos++];
        GameState.targetX = bytes[pos++] * 30;
        GameState.targetY = bytes[pos++] * 30;
        GameState.recordCount = bytes[pos++];
        for (int idx = 0; idx < GameState.records.length; ++idx) {
            GameState.records[idx][0] = bytes[pos++];
            GameState.records[idx][1] = bytes[pos++];
        }
        GameState.itemCount = bytes[pos++];
        for (int idx = 0; idx < GameState.items.length; ++idx) {
            GameState.items[idx] = bytes[pos++];
        }
        for (int idx = 0; idx < GameState.quests.length; ++idx) {
            GameState.quests[idx] = bytes[pos++];
        }
        for (int idx = 0; idx < 12; ++idx) {
            GameState.kind4Doors[idx][3] = bytes[pos++];
            GameState.kind6Doors[idx][3] = bytes[pos++];
            GameState.kind7Doors[idx][3] = bytes[pos++];
            GameState.kind25Doors[idx][3] = bytes[pos++];
        }
        GameState.options[0] = bytes[pos++] == 1;
        GameState.options[1] = bytes[pos++] == 1;
    }

    /**
     * Draws the intro image and six rows of storyText, each row being the text before the next
     * '|', placed 14 px apart from y 41. storyText needs at least six '|' characters, or substring
     * throws.
     */
    private void drawStory(Graphics graphics) {
        graphics.drawImage(gameMIDlet.introImage, 0, 0, 20);
        String text = GameState.storyText;
        graphics.setFont(GameState.boldFont);
        graphics.setColor(0);
        for (int line = 0; line < 6; ++line) {
            int indexOf = text.indexOf("|");
            String row = text.substring(0, indexOf);
            text = text.substring(indexOf + 1, text.length());
            graphics.drawString(row, 31, line * 14 + 41, 20);
        }
    }

    public void clearExit() {
        this.exiting = false;
    }
}
