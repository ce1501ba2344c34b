/*
 * After one start of the MIDlet, checks that every spriteConfigs row produced an image array with
 * row[1] frames, each row[4] wide and row[5] high. It also checks that there are 42 tiles, all 30
 * wide, and that the three backgrounds and the intro image are loaded.
 */
package cats;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PicturesTest {

    @Test
    public void everySpriteRowAndTileIsCutFromItsSheet() {
        Phone.start();
        for (int i = 0; i < GameState.spriteConfigs.length; i++) {
            int[] row = GameState.spriteConfigs[i];
            Image[] frames = (Image[]) gameMIDlet.sprites[i];
            assertNotNull("sprite row " + i, frames);
            assertEquals("frames of row " + i, row[1], frames.length);
            for (Image frame : frames) {
                assertEquals("width of row " + i, row[4], frame.getWidth());
                assertEquals("height of row " + i, row[5], frame.getHeight());
            }
        }
        assertEquals(42, gameMIDlet.tiles.length);
        for (Image tile : gameMIDlet.tiles) assertEquals(30, tile.getWidth());
        assertNotNull(gameMIDlet.background);
        assertNotNull(gameMIDlet.background2);
        assertNotNull(gameMIDlet.background3);
        assertNotNull(gameMIDlet.introImage);
    }
}
