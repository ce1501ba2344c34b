package cats;

/**
 * The game's texts and level data. entries rows are {key, unused, text}: Localizer shows column 2.
 * data block 0 is the object type table, block level + 1 is that level (see TileMap).
 */
public class StringTable {

    public static String[][] entries = {
    };

    public static byte[][] data = {
    };
}
