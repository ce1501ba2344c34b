/*
 * Holds the game's shared data as public statics, with no methods: option flags, screen size,
 * fonts, colors, a key-to-button map, door and sprite tables, encoded byte data, a save string,
 * and many mutable counters, coordinates and flags. Other classes read and write these fields
 * directly, so a value set on one screen is seen by every other. GameNavigator, for one, toggles
 * options[0] and options[1], lays out its list from screenWidth and screenHeight, draws with
 * COLOR_1, colorOverlay and titleFont, and uses saveData to decide on Continue and to reload a
 * scene.
 */
package cats;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

public class GameState {


    public static final byte KIND_0 = 0;
    public static final byte KIND_1 = 1;
    public static final byte KIND_2 = 2;
    public static final byte KIND_3 = 3;
    public static final byte KIND_4 = 4;
    
    /**
     * Three flags: the menu toggles index 0 for Sound and index 1 for Vibration, while index 2
     * starts false and the menu leaves it alone.
     */
    public static boolean[] options = new boolean[] {true, true, false};
    public static int playerCount = 1;
    /**
     * Both arrays are sized from playerCount once, when the class is initialized; changing
     * playerCount later does not resize them.
     */
    public static String[] playerNames = new String[playerCount];
    public static int[] playerScores = new int[playerCount];
    
    //Some colors etc.
    public static final int colorOverlay = 0xEEFFFFFF;
    public static final int COLOR_0 = 0xFEFEFE;
    /**
     * Black; the menu draws its unselected rows in it.
     */
    public static final int COLOR_1 = 0x000000;
    public static final int COLOR_2 = 0x0000FF;
    public static final int COLOR_3 = 0xFF0000;
    public static final int COLOR_4 = 0x660000;
    public static final int COLOR_5 = 0x70B3FF;
    /**
     * COLOR_6, COLOR_7 and COLOR_9 also carry a high byte of 0x88; when passed to setColor(int),
     * only their low 24 bits are used.
     */
    public static final int COLOR_6 = 0x88000000;
    public static final int COLOR_7 = 0x880000ff;
    public static final int COLOR_8 = 0xB9DDFF;
    public static final int COLOR_9 = 0x88BBBBBB;
    public static final int COLOR_10 = 0x555555;
    public static final int COLOR_11 = 0x00AA00;
    public static final int COLOR_12 = 0x00000c;
    
    /**
     * Four int slots, all 0 at start.
     */
    public static int[] nextEvent = new int[4];
    
    /**
     * Six int indices, 0 to 5.
     */
    public static final int SLOT_0 = 0;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_4 = 4;
    public static final int SLOT_5 = 5;
    
    /**
     * Both limits are 30.
     */
    public static final int LIMIT_B = 30;
    public static final int LIMIT_A = 30;
    
    /**
     * TILE_0 to TILE_59 are the 60 consecutive byte values 0 to 59; quests is filled with them.
     */
    public static final byte TILE_0 = 0;
    public static final byte TILE_1 = 1;
    public static final byte TILE_2 = 2;
    public static final byte TILE_3 = 3;
    public static final byte TILE_4 = 4;
    public static final byte TILE_5 = 5;
    public static final byte TILE_6 = 6;
    public static final byte TILE_7 = 7;
    public static final byte TILE_8 = 8;
    public static final byte TILE_9 = 9;
    public static final byte TILE_10 = 10;
    public static final byte TILE_11 = 11;
    public static final byte TILE_12 = 12;
    public static final byte TILE_13 = 13;
    public static final byte TILE_14 = 14;
    public static final byte TILE_15 = 15;
    public static final byte TILE_16 = 16;
    public static final byte TILE_17 = 17;
    public static final byte TILE_18 = 18;
    public static final byte TILE_19 = 19;
    public static final byte TILE_20 = 20;
    public static final byte TILE_21 = 21;
    public static final byte TILE_22 = 22;
    public static final byte TILE_23 = 23;
    public static final byte TILE_24 = 24;
    public static final byte TILE_25 = 25;
    public static final byte TILE_26 = 26;
    public static final byte TILE_27 = 27;
    public static final byte TILE_28 = 28;
    public static final byte TILE_29 = 29;

    public static final byte TILE_30 = 30;
    public static final byte TILE_31 = 31;
    public static final byte TILE_32 = 32;
    public static final byte TILE_33 = 33;
    public static final byte TILE_34 = 34;
    public static final byte TILE_35 = 35;
    public static final byte TILE_36 = 36;
    public static final byte TILE_37 = 37;
    public static final byte TILE_38 = 38;
    public static final byte TILE_39 = 39;
    public static final byte TILE_40 = 40;
    public static final byte TILE_41 = 41;
    public static final byte TILE_42 = 42;
    public static final byte TILE_43 = 43;
    public static final byte TILE_44 = 44;
    public static final byte TILE_45 = 45;
    public static final byte TILE_46 = 46;
    public static final byte TILE_47 = 47;
    public static final byte TILE_48 = 48;
    public static final byte TILE_49 = 49;
    
    public static final byte TILE_50 = 50;
    public static final byte TILE_51 = 51;
    public static final byte TILE_52 = 52;
    public static final byte TILE_53 = 53;
    public static final byte TILE_54 = 54;
    public static final byte TILE_55 = 55;
    public static final byte TILE_56 = 56;
    public static final byte TILE_57 = 57;
    public static final byte TILE_58 = 58;
    public static final byte TILE_59 = 59;
    
    public static boolean eventReady = false;
    /**
     * No initializer, so both read 0 until they are assigned; the menu centers its list and text
     * pages from them.
     */
    public static int screenWidth;
    public static int screenHeight;
    
    /**
     * A byte, so it holds -128 to 127.
     */
    public static byte level = 0;
    
    /**
     * counterA to counterD, targetX, targetY, cameraX, cameraY and keyState all start at 0.
     */
    public static int counterA = 0;
    public static int counterB = 0;
    public static int targetX = 0;
    public static int targetY = 0;
    public static int counterC = 0;
    public static int counterD = 0;
    /**
     * centerX, centerY, playerX and playerY have no initializer, so they start at 0.
     */
    public static int centerX;
    public static int centerY;
    public static int cameraX = 0;
    public static int cameraY = 0;
    public static int playerX;
    public static int playerY;
    public static int keyState = 0;
    
    //Fonts
    public static final Font messageFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * messageFont above is a medium-size bold system font. boldFont has the same face, style and
     * size as the bold font each menu TextBox creates.
     */
    public static final Font boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Set on the menu Graphics at the start of every paint; like the fonts above, it is built once
     * at class initialization, and Font.getFont may return the nearest font the device has.
     */
    public static final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    
    //Key codes and their button numbers
    public static final int[][] keyMap = new int[][] {
        {  Canvas.KEY_NUM4, 1, 0 },
        {  Canvas.KEY_NUM6, 2, 0 },
        {  Canvas.KEY_NUM2, 3, 0 },
        {  Canvas.KEY_NUM8, 4, 0 },
        {  Canvas.KEY_NUM5, 5, 0 },
        {  BaseCanvas.LEFT, 1, 0},
        {  BaseCanvas.RIGHT, 2, 0},
        {  BaseCanvas.UP, 3, 0},
        {  BaseCanvas.DOWN, 4, 0},
        {  BaseCanvas.FIRE, 5, 0},
    };
    
    /**
     * ITEM_0 to ITEM_22 give 23 values, the same count as spriteIdList and messages.
     */
    public static final byte ITEM_0 = 0;
    public static final byte ITEM_1 = 1;
    public static final byte ITEM_2 = 2;
    public static final byte ITEM_3 = 3;
    public static final byte ITEM_4 = 4;
    public static final byte ITEM_5 = 5;
    public static final byte ITEM_6 = 6;
    public static final byte ITEM_7 = 7;
    public static final byte ITEM_8 = 8;
    public static final byte ITEM_9 = 9;
    public static final byte ITEM_10 = 10;
    public static final byte ITEM_11 = 11;
    public static final byte ITEM_12 = 12;
    public static final byte ITEM_13 = 13;
    public static final byte ITEM_14 = 14;
    public static final byte ITEM_15 = 15;
    public static final byte ITEM_16 = 16;
    public static final byte ITEM_17 = 17;
    public static final byte ITEM_18 = 18;
    public static final byte ITEM_19 = 19;
    public static final byte ITEM_20 = 20;
    public static final byte ITEM_21 = 21;
    public static final byte ITEM_22 = 22;
    
    /**
     * Two byte codes, 0 and 1.
     */
    public static final byte FLAG_0 = 0;
    public static final byte FLAG_1 = 1;
    
    /**
     * Starts true and is a separate field from options[0], which the Sound menu entry toggles.
     */
    public static boolean soundEnabled = true;
    
    public static String emptyStringA = "";
    public static String emptyStringB = "";
    
    /**
     * Index ranges differ: hitXs, hitYs, clipY and clipW hold 4 entries, while shadowX and
     * shadowY hold 6.
     */
    public static int[] hitXs = {
        0, 5, 10, -5
    };
    /**
     * Read together by index, hitXs and hitYs give four pairs: (0, 0), (5, 0), (10, 30) and (-5,
     * 30).
     */
    public static int[] hitYs = {
        0, 0, 30, 30
    };
    /**
     * Taken by index with shadowY, this gives six pairs: (0, 0), (360, 0), (360, 46), (120, 46),
     * (120, 8) and (0, 8).
     */
    public static int[] shadowX = {
        0, 360, 360, 120, 120, 0
    };
    public static int[] shadowY = {
        0, 0, 46, 46, 8, 8
    };
    /**
     * clipY and clipW each repeat two values: 0 and 176 for clipY, 22 and 208 for clipW.
     */
    public static int[] clipY = {
        0, 176, 176, 0
    };
    public static int[] clipW = {
        22, 22, 208, 208
    };
    
    public static int timer;
    
    /**
     * Starts false and is kept apart from soundEnabled and options[0].
     */
    public static boolean muted = false;
    
    /**
     * 23 ids in an order that is not sorted, since 93 comes before 92. messages has the same
     * length, and its slots are null until filled.
     */
    public static final int[] spriteIdList = new int[] {11,12,23,24,27,28,38,40,51,54,61,77,81,83,84,87,88,93,92,94,96,97,98};
    /**
     * final fixes the array, not its contents; any slot can be assigned later.
     */
    public static final String[] messages = new String[23];
    
    /**
     * Each door table has a row per level, 12 as in stageCounts: {to level, spawn x, spawn y,
     * locked}. All-zero rows appear in every table.
     */
    public static int[][] kind4Doors = {
        {1, 870, 270, 1},{0, 60, 330, 0},{4, 60, 330, 1},{0, 0, 0, 0},
        {2, 630, 270, 0},{0, 0, 0, 0},{7, 120, 270, 0},{6, 240, 270, 0},
        {9, 570, 330, 1},{8, 660, 330, 0},{0, 0, 0, 0},{0, 0, 0, 0}
    };
    /**
     * Like kind4Doors above, with 12 rows of 4 ints, but only rows 1, 2 and 4 are non-zero here;
     * row 2 of kind4Doors, for comparison, reads {4, 60, 330, 1}.
     */
    public static int[][] kind6Doors = {
        {0, 0, 0, 0},{2, 60, 270, 0},{1, 450, 270, 0},{0, 0, 0, 0},
        {2, 630, 270, 0},{0, 0, 0, 0},{0, 0, 0, 0},{0, 0, 0, 0},
        {0, 0, 0, 0},{0, 0, 0, 0},{0, 0, 0, 0},{0, 0, 0, 0}
    };
    /**
     * Non-zero in rows 1 and 3 to 9; rows 0, 2, 10 and 11 are all zeros.
     */
    public static int[][] kind7Doors = {
        {0, 0, 0, 0},{3, 510, 60, 0},{0, 0, 0, 0},{1, 60, 270, 0},
        {5, 60, 270, 1},{4, 150, 330, 0},{9, 90, 330, 1},{8, 60, 90, 1},
        {7, 750, 270, 0},{6, 60, 270, 1},{0, 0, 0, 0},{0, 0, 0, 0}
    };
    /**
     * Rows 5 and 10 are identical, {6, 810, 270, 0}.
     */
    public static int[][] kind25Doors = {
        {0, 0, 0, 0},{0, 0, 0, 0},{0, 0, 0, 0},{0, 0, 0, 0},
        {0, 0, 0, 0},{6, 810, 270, 0},{10, 810, 330, 0},{0, 0, 0, 0},
        {0, 0, 0, 0},{0, 0, 0, 0},{6, 810, 270, 0},{0, 0, 0, 0}
    };
    
    /**
     * Every row is allocated up front, with both bytes 0.
     */
    public static byte[][] records = new byte[20][2];
    
    public static int recordCount = 0;
    
    /**
     * 15 byte slots, all 0.
     */
    public static byte[] items = new byte[15];
    
    /**
     * Starts at 0 and is a different field from GameNavigator's own itemCount.
     */
    public static int itemCount = 0;
    
    /**
     * 21 entries: TILE_2, then TILE_1, then 19 of TILE_0.
     */
    public static byte[] quests = new byte[] {TILE_2, TILE_1, TILE_0, TILE_0, TILE_0, TILE_0, TILE_0, TILE_0,
        TILE_0, TILE_0, TILE_0, TILE_0, TILE_0, TILE_0, TILE_0, TILE_0,
        TILE_0, TILE_0, TILE_0, TILE_0, TILE_0};
    
    /**
     * Holds no characters at start, so on its own it does not make the menu offer Continue; the
     * menu needs more than 5 characters, and it passes the string to GameScene.loadState when no
     * scene is held.
     */
    public static String saveData = "";
    
    /**
     * Seven codes in all, covering 0 to 5 and 7; no CODE_6 is defined, and CODE_4 is declared
     * apart from the rest.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_5 = 5;
    public static final int CODE_7 = 7;
    
    public static final int CODE_4 = 4;
    
    /**
     * Four byte codes, 0 to 3.
     */
    public static final byte ENTRY_0 = 0;
    public static final byte ENTRY_1 = 1;
    public static final byte ENTRY_2 = 2;
    public static final byte ENTRY_3 = 3;

    /**
     * Starts at 0.
     */
    public static int sceneIndex = 0;
    
    /**
     * 12 entries, as many as each door table has rows: six 1s, then four 2s, then two 3s.
     */
    public static final int[] stageCounts = new int[] {
        1, 1, 1, 1,
        1, 1, 2, 2,
        2, 2, 3, 3
    };

    /**
     * 106 rows, 0 to 105, the last one unnumbered. Most rows have 6 ints, but rows 49, 57, 58 and
     * 73 have a seventh, 2, and otherwise match rows 46, 56, 55 and 69. Java arrays can be ragged,
     * so reading index 6 of a 6-int row throws ArrayIndexOutOfBoundsException. Rows 35 and 41 are
     * identical.
     */
    public static int[][] spriteConfigs = {
            { 7, 17, 0, 0, 30, 30 }, /* 0 */
            { 1, 1, 206, 24, 11, 64}, /* 1 */
            { 0, 1, 0, 60, 26, 30}, /* 2 */
            { 0, 1, 0, 90, 62, 30}, /* 3 */
            { 0, 1, 65, 91, 29, 30}, /* 4 */
            { 1, 1, 84, 87, 37, 61}, /* 5 */
            { 1, 1, 176, 85, 28, 44}, /* 6 */
            { 0, 1, 71, 60, 57, 31}, /* 7 */
            { 1, 2, 178, 190, 13, 13}, /* 8 */
            { 0, 1, 43, 0, 40, 60}, /* 9 */
            { 1, 1, 0, 0, 84, 96}, /* 10 */
            { 0, 1, 155, 19, 10, 17}, /* 11 */
            { 0, 1, 134, 120, 13, 13}, /* 12 */
            { 1, 1, 132, 32, 44, 60}, /* 13 */
            { 0, 1, 96, 20, 30, 46}, /* 14 */
            { 1, 1, 176, 31, 30, 54}, /* 15 */
            { 1, 1, 61, 119, 10, 5}, /* 16 */
            { 0, 1, 0, 143, 187, 69}, /* 17 */
            { 3, 1, 0, 108, 112, 26}, /* 18 */
            { 1, 1, 178, 169, 45, 21}, /* 19 */
            { 0, 1, 165, 0, 28, 67}, /* 20 */
            { 1, 1, 0, 119, 61, 31}, /* 21 */
            { 1, 2, 0, 96, 30, 23}, /* 22 */
            { 0, 1, 94, 108, 19, 12}, /* 23 */
            { 0, 1, 119, 40, 16, 18}, /* 24 */
            { 0, 1, 0, 0, 1, 1}, /* 25 */
            { 1, 2, 121, 92, 26, 48}, /* 26 */
            { 0, 1, 147, 0, 18, 18}, /* 27 */
            { 0, 2, 163, 84, 18, 18}, /* 28 */
            { 1, 2, 0, 150, 89, 53}, /* 29 */
            { 1, 1, 84, 30, 26, 21}, /* 30 */
            { 1, 1, 84, 0, 38, 30}, /* 31 */
            { 1, 1, 60, 97, 16, 16}, /* 32 */
            { 1, 2, 60, 113, 9, 6}, /* 33 */
            { 0, 1, 0, 0, 1, 1}, /* 34 */
            { 2, 1, 60, 0, 45, 60}, /* 35 */
            { 0, 1, 88, 0, 31, 60}, /* 36 */
            { 1, 2, 122, 0, 17, 32}, /* 37 */
            { 0, 1, 131, 88, 18, 19}, /* 38 */
            { 0, 1, 165, 67, 28, 21}, /* 39 */
            { 0, 1, 125, 121, 9, 10}, /* 40 */
            { 2, 1, 60, 0, 45, 60}, /* 41 */
            { 0, 1, 0, 0, 48, 60}, /* 42 */
            { 2, 1, 0, 124, 32, 6}, /* 43 */
            { 2, 1, 112, 79, 23, 23}, /* 44 */
            { 2, 1, 0, 0, 60, 60}, /* 45 */
            { 0, 1, 149, 53, 16, 17}, /* 46 */
            { 2, 1, 0, 109, 47, 15}, /* 47 */
            { 2, 1, 28, 79, 60, 30}, /* 48 */
            { 0, 1, 149, 53, 16, 17, 2}, /* 49 */
            { 2, 1, 0, 130, 42, 27}, /* 50 */
            { 0, 1, 114, 121, 11, 18}, /* 51 */
            { 2, 1, 42, 130, 23, 27}, /* 52 */
            { 2, 6, 0, 60, 20, 19}, /* 53 */
            { 0, 1, 122, 91, 9, 18}, /* 54 */
            { 2, 1, 27, 180, 32, 10}, /* 55 */
            { 3, 1, 0, 0, 64, 99}, /* 56 */
            { 3, 1, 0, 0, 64, 99, 2}, /* 57 */
            { 2, 1, 27, 180, 32, 10, 2}, /* 58 */
            { 2, 1, 65, 130, 28, 33}, /* 59 */
            { 2, 2, 117, 161, 9, 5}, /* 60 */
            { 0, 1, 131, 107, 15, 13}, /* 61 */
            { 2, 1, 93, 125, 30, 29}, /* 62 */
            { 2, 1, 0, 79, 28, 30}, /* 63 */
            { 2, 1, 112, 102, 24, 23}, /* 64 */
            { 2, 1, 30, 157, 29, 23}, /* 65 */
            { 2, 1, 0, 166, 22, 13}, /* 66 */
            { 3, 1, 64, 0, 48, 21}, /* 67 */
            { 3, 1, 64, 21, 30, 69}, /* 68 */
            { 3, 1, 94, 21, 30, 64}, /* 69 */
            { 3, 1, 97, 85, 24, 23}, /* 70 */
            { 3, 1, 136, 0, 29, 25}, /* 71 */
            { 2, 1, 105, 0, 31, 60}, /* 72 */
            { 3, 1, 94, 21, 30, 64, 2}, /* 73 */
            { 1, 1, 178, 129, 46, 31}, /* 74 */
            { 3, 1, 66, 91, 30, 18}, /* 75 */
            { 3, 2, 124, 70, 19, 36}, /* 76 */
            { 0, 1, 145, 70, 16, 16}, /* 77 */
            { 1, 1, 84, 51, 48, 36}, /* 78 */
            { 1, 2, 178, 160, 13, 7}, /* 79 */
            { 1, 2, 156, 0, 30, 24}, /* 80 */
            { 0, 1, 149, 103, 18, 17}, /* 81 */
            { 0, 1, 123, 0, 24, 22}, /* 82 */
            { 0, 1, 78, 121, 16, 16}, /* 83 */
            { 0, 1, 60, 121, 16, 16}, /* 84 */
            { 3, 2, 124, 25, 22, 45}, /* 85 */
            { 2, 1, 88, 79, 24, 26}, /* 86 */
            { 0, 1, 128, 58, 16, 16}, /* 87 */
            { 0, 1, 135, 48, 14, 9}, /* 88 */
            { 2, 1, 89, 105, 21, 20}, /* 89 */
            { 2, 1, 47, 109, 21, 20}, /* 90 */
            { 2, 1, 68, 109, 21, 19}, /* 91 */
            { 0, 1, 26, 60, 18, 20}, /* 92 */
            { 0, 1, 137, 35, 18, 13}, /* 93 */
            { 0, 1, 113, 109, 18, 11}, /* 94 */
            { 2, 1, 0, 157, 21, 9}, /* 95 */
            { 0, 1, 137, 22, 18, 13}, /* 96 */
            { 0, 1, 128, 75, 16, 13}, /* 97 */
            { 0, 1, 147, 120, 19, 14}, /* 98 */
            { 3, 1, 112, 0, 24, 21}, /* 99 */
            { 0, 1, 0, 120, 57, 23}, /* 100 */
            { 2, 1, 59, 159, 57, 38}, /* 101 */
            { 2, 1, 0, 179, 10, 14}, /* 102 */
            { 0, 1, 167, 113, 29, 29}, /* 103 */
            { 0, 1, 188, 143, 12, 46}, /* 104 */
            { 0, 1, 193, 0, 21, 72}
    };

    /**
     * Java bytes are signed, so stored values from 128 to 255 appear here as negatives and need &
     * 0xFF to be read back as 0 to 255.
     */
    public static byte[] levelData = new byte[] {
2, 74, 58, 64, 4, 0, -97, 28, -125, 12, 73, 20, 16, 98, 14, 48,
-46, 8, 49, 36, 88, 77, -123, 88, 77, -124, 88, -125, -120, 32, -61, 16,
49, 3, 76, 73, 22, 32, -61, 12, 64, -60, 13, 49, 36, 88, -125, 12,
73, 102, 21, 65, 6, 19, 97, 22, 32, -61, 13, 48, -29, 18, 69, 4,
24, -125, -116, 52, -126, 12, 73, 22, 19, 97, 86, 19, 97, 22, 32, -30,
8, 48, -60, 12, 64, -45, 18, 69, -120, 48, -61, 16, 49, 3, 76, 73,
22, 32, -61, 18, 89, -123, 80, 65, -124, -40, 69, 0, 0
    };
    
    /**
     * Begins with the same six bytes as levelData.
     */
    public static byte[] introData = new byte[] {
        2, 74, 58, 64, 4, 0, 9, 34, -125, 76, 40, -64, 0
    };
    
    /**
     * 58 entries, holding each value from 2 to 59 exactly once but not in order: 5 comes last, and
     * 47 follows 49.
     */
    public static byte[] itemTypes = new byte[] {
        2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
        19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34,
        35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 48, 49, 47, 50,
        51, 55, 56, 57, 52, 53, 54, 59, 58, 5
    };
    
    /**
     * Nine rows of three ints; each column rises from one row to the next, the first column going
     * from 0 to 51.
     */
    public static int[][] colorTable = new int[][] {
        {0,114,171},{5,120,178},{11,128,188},{17,136,197},{24,145,208},{30,153,218},{36,163,229},{45,174,241},{51,182,252},
    };

    /**
     * storyText and endMessage start with no characters.
     */
    public static String storyText = "";
    public static String endMessage = "";
    /**
     * mapWidthPx through visibleRows have no initializer, so they start at 0.
     */
    public static int mapWidthPx;
    public static int mapHeightPx;
    public static int objectIndex;
    public static int visibleColumns;
    public static int visibleRows;
    /**
     * The three flags start false, and pendingAction starts at 0.
     */
    public static boolean fullRepaint = false;
    public static boolean hasKey = false;
    public static boolean inventoryDirty = false;
    public static int pendingAction = 0;
}//end class
