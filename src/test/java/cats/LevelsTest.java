/*
 * Builds each of the twelve level maps directly, with null as the second argument, and checks the
 * map data rather than play. The object at GameState.objectIndex must be a Cat standing on a
 * floor. Every door's row in the table for its kind must send the cat to another level, onto a
 * floor, and, except for kind 25, beside a door there whose own row leads back.
 */
package cats;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelsTest {

    @BeforeClass
    public static void loadPictures() {
        // Starts the MIDlet once for the whole class, before any TileMap is built.
        Phone.start();
    }

    /**
     * A spot counts as standing when the cat's area there is free and the area one unit lower is
     * blocked. For example, standsAt(cat, 150, 360) needs 360 free and 361 blocked.
     */
    static boolean standsAt(Sprite cat, int x, int y) {
        return !cat.isAreaBlocked(x, y) && cat.isAreaBlocked(x, y + 1);
    }

    @Test
    public void everyLevelHoldsItsCatOnAFloor() {
        // Levels 0 to 11 are checked.
        for (int level = 0; level < 12; level++) {
            TileMap map = new TileMap(level, null);
            Sprite cat = map.objects[GameState.objectIndex];
            assertTrue("cat of level " + level, cat instanceof Cat);
            assertTrue("cat of level " + level + " stands", standsAt(cat, cat.getX(), cat.getY()));
        }
    }

    static int[] row(int kind, int level) {
        // Kinds other than 4, 6 and 7 fall through to kind25Doors, so callers pass only door
        // kinds. The row is indexed by the level holding the door; [0] is the target level and
        // [1], [2] the spawn x and y.
        int[][] table = kind == 4 ? GameState.kind4Doors : kind == 6 ? GameState.kind6Doors
                : kind == 7 ? GameState.kind7Doors : GameState.kind25Doors;
        return table[level];
    }

    static int kind(Sprite o) {
        int[] state = o.getSpriteState();
        // Sprites that are not ItemSprites get kind 0, which isDoor rejects, so they are skipped.
        return o instanceof ItemSprite ? state[1] : 0;
    }

    static boolean isDoor(int kind) {
        return kind == 4 || kind == 6 || kind == 7 || kind == 25;
    }

    /** Each door leads to a free cell on a floor, beside a door of the target level that leads back. */
    @Test
    public void everyDoorLeadsBesideItsWayBack() {
        for (int level = 0; level < 12; level++) {
            for (Sprite door : new TileMap(level, null).objects) {
                if (door == null || !isDoor(kind(door))) continue;
                int[] to = row(kind(door), level);
                String where = "door of kind " + kind(door) + " in level " + level + " to level " + to[0];
                assertTrue(where, to[0] != level);
                TileMap target = new TileMap(to[0], null);
                // The target map's own cat is used only as a probe for isAreaBlocked and
                // collidesWith.
                Sprite cat = target.objects[GameState.objectIndex];
                assertTrue(where + ": spawn on a floor", standsAt(cat, to[1], to[2]));
                if (kind(door) == 25) continue; // the cart rides on, its way back is another cart
                boolean back = false;
                // The probe is moved to the spawn so that collidesWith tests the arrival spot.
                cat.x = to[1];
                cat.y = to[2];
                for (Sprite other : target.objects) {
                    // Keeps only doors whose row in the target level leads back to the source
                    // level.
                    if (other == null || !isDoor(kind(other)) || row(kind(other), to[0])[0] != level) continue;
                    assertFalse(where + ": the cat arrives off the door back", cat.collidesWith(other));
                    // Any such door within 60 horizontally counts; a spawn at 870 and a door at
                    // 900 differ by 30 and pass.
                    back |= Math.abs(other.getX() - to[1]) <= 60;
                }
                assertTrue(where + ": a door back beside the spawn", back);
            }
        }
    }
}
