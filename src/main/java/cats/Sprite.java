/*
 * Provides the base level object: a position, a box sized from its image, a looping frame counter
 * and up to five contact rows per update. It also keeps a saved position that restoreState can
 * return to and tests its box against TileMap tiles of 30 px. saveState both records the position
 * and clears the contacts, so it starts each round of collection. Subclasses such as the cat
 * override advanceFrame, getFrame, applyCollision, isSolid, getSpriteState and drawSprite.
 */
package cats;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite
{
    public byte imageIndex = 0;
    protected byte frameCount = 1;
    /**
     * Returned by getDepth; defaults to 9 until the constructor sets it.
     */
    private byte depth = 9;
    protected byte frameDelay = 1;
    protected int x = 0;
    protected int y = 0;
    private int width = 0;
    private int height = 0;
    /**
     * Half the width, updated by loadSize and setWidth; it is used as the half size in the overlap
     * tests.
     */
    public int centerX = 0;
    public int centerY = 0;
    protected byte frame = 0;
    protected byte frameTick = 0;
    public TileMap level;
    /**
     * Five rows of five values, filled in order by addContact and read back up to contactCount.
     */
    private int[][] contacts = new int[5][5];
    private int contactCount = 0;
    public int imageId = 0;
    /**
     * Position recorded by saveState and reapplied by restoreState.
     */
    private int savedX;
    private int savedY;
    protected boolean dead = false;

    public Sprite(byte imageNumber, byte frameCount, byte depth, byte frameDelay,
                  int x, int y, TileMap level) {
        // imageNumber counts from 1, while gameMIDlet.sprites is indexed from 0.
        this.imageIndex = (byte)(imageNumber - 1);
        this.frameCount = frameCount;
        this.depth = depth;
        this.frameDelay = frameDelay;
        this.x = x;
        this.y = y;
        this.level = level;
        loadSize();
    }

    // Size comes from the sprite's image, or from the first frame of an image array
    public void loadSize() {
        try {
            // If the lookup throws, the size stays 1 by 1 and both centers become 0 (1 / 2 in
            // integer division).
            this.width = 1;
            this.height = 1;
            if(gameMIDlet.sprites[this.imageIndex] instanceof Image) {
                this.width = ((Image)gameMIDlet.sprites[this.imageIndex]).getWidth();
                this.height = ((Image)gameMIDlet.sprites[this.imageIndex]).getHeight();
            } else {
                this.width = ((Image[])gameMIDlet.sprites[this.imageIndex])[0].getWidth();
                this.height = ((Image[])gameMIDlet.sprites[this.imageIndex])[0].getHeight();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        this.centerX = this.width / 2;
        this.centerY = this.height / 2;
    }

    public int getImageIndex() {
        return this.imageIndex;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getCenterX() {
        return this.centerX;
    }

    public int getCenterY() {
        return this.centerY;
    }

    public byte getDepth() {
        return this.depth;
    }

    /**
     * Same overlap test as collidesWith, with GameState.cameraX/cameraY as the other box's origin
     * and GameState.centerX/centerY as its half sizes.
     */
    public boolean isVisible() {
        int d = GameState.cameraX + GameState.centerX - (this.x + this.centerX);
        if(d < 0) {
            d *= -1;
        }
        if(GameState.centerX + this.centerX <= d) {
            return false;
        }
        d = GameState.cameraY + GameState.centerY - (this.y + this.centerY);
        if(d < 0) {
            d *= -1;
        }
        if(GameState.centerY + this.centerY <= d) {
            return false;
        }
        return true;
    }

    /**
     * The frame advances once every frameDelay calls and wraps at frameCount. With delay 3 and
     * count 2, the frames run 0, 0, 1, 1, 1, 0, 0, 0.
     */
    public void advanceFrame() {
        this.frameTick++;
        if(this.frameTick >= this.frameDelay) {
            this.frame++;
            this.frameTick = 0;
        }
        if(this.frame >= this.frameCount) {
            this.frame = 0;
        }
    }

    public byte getFrame() {
        return this.frame;
    }

    /**
     * Copies the values into the next free row. Between resets, at most five rows of at most five
     * values each fit in contacts.
     */
    public void addContact(int[] a) {
        for(int i = 0; i < a.length; ++i) {
            this.contacts[this.contactCount][i] = a[i];
        }
        ++this.contactCount;
    }

    public void resetRows() {
        this.contactCount = 0;
    }

    public int[] getSpriteState() {
        return null;
    }

    public boolean isDead() {
        return this.dead;
    }

    public void kill() {
        this.dead = true;
    }

    public boolean isSolid() {
        return false;
    }

    public boolean collidesWith(Sprite o) {
        // Boxes overlap when their center distance is less than the sum of their half sizes on
        // both axes. For example, with x 0 and x 30 and centerX 15 each, d = 30 and 15 + 15 <= 30,
        // so boxes that only share an edge do not collide.
        int d = this.getX() + this.getCenterX() - (o.getX() + o.getCenterX());
        if(d < 0) {
            d *= -1;
        }
        if(this.getCenterX() + o.getCenterX() <= d) {
            return false;
        }
        d = this.getY() + this.getCenterY() - (o.getY() + o.getCenterY());
        if(d < 0) {
            d *= -1;
        }
        if(this.getCenterY() + o.getCenterY() <= d) {
            return false;
        }
        return true;
    }

    public void applyCollision() {
        // The base reaction only records the position, which also drops any contacts.
        this.saveState();
    }

    public int getContactCount() {
        return this.contactCount;
    }

    public int[] getContact(int row) {
        // Returns the stored row array itself, so callers see and can change the stored values.
        return this.contacts[row];
    }

    public void saveState() {
        this.savedX = this.x;
        this.savedY = this.y;
        this.contactCount = 0;
    }

    /**
     * Also publishes the restored position to GameState.targetX and targetY.
     */
    public void restoreState() {
        this.x = this.savedX;
        this.y = this.savedY;
        GameState.targetX = this.x;
        GameState.targetY = this.y;
    }

    private int tileCodeAt(int x, int y) {
        int[] t = this.toTileCoords(x, y);
        return this.level.getTileCode(t[0], t[1]);
    }

    // Tiles are 30 pixels square
    private int[] toTileCoords(int x, int y) {
        // Integer division: x 59 maps to tile 1 and x 60 to tile 2.
        x /= 30;
        y /= 30;
        return new int[] { x, y };
    }

    // Checks the four corners of the sprite's box at the given position
    public boolean isAreaBlocked(int x, int y) {
        // Tile code 1 counts as blocked. The box spans width - 1 and height - 1 past the origin,
        // so a 30-wide box at x 30 covers 30 to 59 and stays inside tile 1.
        if(this.tileCodeAt(x, y) == 1) {
            return true;
        }
        if(this.tileCodeAt(x + this.width - 1, y) == 1) {
            return true;
        }
        if(this.tileCodeAt(x, y + this.height - 1) == 1) {
            return true;
        }
        if(this.tileCodeAt(x + this.width - 1, y + this.height - 1) == 1) {
            return true;
        }
        return false;
    }

    public void setImageId(int i) {
        this.imageId = i;
    }

    public void setWidth(int i) {
        // Only the horizontal size changes; height and centerY keep their values.
        this.width = i;
        this.centerX = this.width / 2;
    }

    public void drawSprite(Graphics g, Image i, int x, int y) {
        // Drawn 22 px below the given point, with anchor 20 (Graphics.TOP | Graphics.LEFT).
        g.drawImage(i, x, y + 22, 20);
    }
}
