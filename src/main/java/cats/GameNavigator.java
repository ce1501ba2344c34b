/*
 * Builds and runs the menu canvas: a main list, an options list, and paged About and Help text.
 * showMode rebuilds the parallel label and action arrays from translated strings, or replaces them
 * with a TextBox. paint draws either the text page or the centered list, then draws the selected
 * entry again in the overlay color one pixel higher. keyPressed moves the selection with
 * wrap-around, turns text pages, or passes the selected index to activate, which switches modes,
 * toggles GameState.options, starts or resumes a GameScene, or saves and quits. After each
 * selection move, inputReady stays false until paint runs again.
 */
package cats;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameNavigator extends BaseCanvas {

    private gameMIDlet midlet = null;
    private GameScene gameScreen = null;
    private String[] labels = new String[6];
    /**
     * Created only while labels are being translated, then set back to null, both in the
     * constructor and at the end of showMode.
     */
    private Localizer strings;
    /**
     * Index into itemLabels and actions of the highlighted entry; paint compares it with each row
     * index.
     */
    private int selected = 0;
    /**
     * Set to false after each up or down move and back to true at the start of paint, so
     * keyPressed drops keys until the screen has been painted again.
     */
    private boolean inputReady = true;
    /**
     * actions[i] is the ACTION_ code for itemLabels[i]; reset gives both arrays 7 fresh slots, and
     * only the first itemCount slots are filled.
     */
    private int[] actions;
    private String[] itemLabels;
    private int itemCount = 0;
    /**
     * True when the main list was built with Continue as its first entry.
     */
    private boolean hasContinue = false;
    
    /**
     * Modes accepted by showMode; any other value leaves an empty list and no text page.
     */
    public static final int MODE_MAIN = 0;
    public static final int MODE_OPTIONS = 1;
    public static final int MODE_ABOUT = 2;
    public static final int MODE_HELP = 3;
    
    /**
     * Codes stored in actions and dispatched by the switch in activate.
     */
    private static final int ACTION_NEW_GAME = 0;
    private static final int ACTION_OPTIONS = 1;
    private static final int ACTION_HELP = 2;
    private static final int ACTION_ABOUT = 3;
    private static final int ACTION_QUIT = 4;
    private static final int ACTION_CONTINUE = 5;
    private static final int ACTION_SOUND = 6;
    private static final int ACTION_VIBRATION = 7;
    private static final int ACTION_BACK = 8;
    /**
     * Translated once in the constructor and appended by paint after the Sound and Vibration
     * labels.
     */
    private String onLabel = "";
    private String offLabel = "";

    /**
     * Pixel offset from the top, used by both the list rows and the TextBox lines.
     */
    private final int listTop = 100;
    private RenderThread engine;
    /**
     * While non-null, paint draws only this page, and keyPressed pages through it instead of
     * moving the selection.
     */
    private TextBox textBox = null;
    /**
     * Main-list index that showMode restores when it rebuilds the main mode; activate sets it
     * before leaving the list.
     */
    private int lastSelected = 0;
    public GameNavigator(gameMIDlet midlet) {
        super();
        this.midlet = midlet;
        // The On and Off labels are fetched once here; showMode makes its own Localizer each time
        // it runs.
        strings = new Localizer();
        onLabel = strings.translate("On");
        offLabel = strings.translate("Off");
        strings = null;
        showMode(MODE_MAIN);
        engine = new RenderThread(this, 100);
        engine.start();
    }//end GameNavigator()

    /**
     * Rebuilds the screen for mode from scratch: reset empties the items and the selection, any
     * text page is dropped, and a fresh Localizer supplies the labels until the end.
     */
    public void showMode(int mode) {
        reset();
        
        textBox = null;
        strings = new Localizer();
        hasContinue = false;
        if (mode == MODE_MAIN) {
        
            //SHOW CONTINUE BUTTON IF NECESSARY
            if (gameScreen != null && gameScreen.isExiting() ||
                    GameState.saveData.length() > 5) {
                // && binds tighter than ||, so Continue appears when a held scene reports
                // isExiting, or whenever saveData is longer than 5 characters; with no scene and a
                // 0-length saveData it is left out.
                hasContinue = true;
            }
            if (hasContinue) {
                // Continue goes first and pushes New Game to index 1; the main list then fills 6
                // of the 7 slots, or 5 without Continue.
                addItem(strings.translate("Continue"), ACTION_CONTINUE);
            }
            addItem(strings.translate("NewGame"), ACTION_NEW_GAME);
            addItem(strings.translate("Options"), ACTION_OPTIONS);
            addItem(strings.translate("Help"), ACTION_HELP);
            addItem(strings.translate("About"), ACTION_ABOUT);
            addItem(strings.translate("Quit"), ACTION_QUIT);
            // Restores the position saved by activate; New Game and Continue store 0, so after
            // them the list opens on its first entry.
            selected = lastSelected;
        } else if (mode == MODE_OPTIONS) {
            addItem(strings.translate("Sound"), ACTION_SOUND);
            addItem(strings.translate("Vibration"), ACTION_VIBRATION);
            
            // Back is the last of three entries; the selection starts on Sound because reset set
            // it to 0.
            addItem(strings.translate("Back"), ACTION_BACK);
        } else if (mode == MODE_ABOUT) {
            // A text page of 7 lines per page at 14 pixels per line; Help below uses 8 lines at
            // the same height.
            setTextBox(new TextBox(strings.translate("AboutText"), 7, 14));
        } else if (mode == MODE_HELP) {
            setTextBox(new TextBox(strings.translate("HelpText"), 8, 14));
        }

        strings = null;
    }//end showMode()


    public void paint(Graphics g) {
        // Any exception thrown while drawing is caught and dropped, which ends that frame early
        // without leaving paint by an exception.
        try {
            // Input is re-enabled here, so each up or down move in keyPressed is followed by at
            // least one paint before the next key counts.
            inputReady = true;
            g.setFont(GameState.titleFont);
            // The background image is drawn first at the top-left corner, under the text page or
            // the list.
            g.drawImage(gameMIDlet.background3, 0, 0, Graphics.LEFT|Graphics.TOP);
            g.setColor(GameState.colorOverlay);
            String str = null;
            // A text page replaces the list entirely; the return skips the list loop.
            if (textBox != null) {
                textBox.draw(g);
                return;
            }
            // Centers the block of 17-pixel rows in the space below listTop: with screenHeight 320
            // and 6 items, y = (320 - 100 - 102) / 2 = 59.
            int y = (GameState.screenHeight - listTop - itemCount * 17) / 2;
            for (int i = 0; i < itemCount; i++) {
                int x = i % 2;
                str = itemLabels[i];
                // Option rows show their current flag, so a toggle in activate appears on the next
                // paint as the label followed by ": " and the translated On or Off.
                if (actions[i] == ACTION_SOUND) {
                    str = str + ": " + (GameState.options[0] ? onLabel : offLabel);
                }
                if (actions[i] == ACTION_VIBRATION) {
                    str = str + ": " + (GameState.options[1] ? onLabel : offLabel);
                }
                // Each row is drawn in COLOR_1, and the selected row is drawn over it in
                // colorOverlay with an offset of -1, one pixel higher.
                g.setColor(GameState.COLOR_1);
                drawItem(g, str, x, i, y, 0);
                if (selected == i) {
                    g.setColor(GameState.colorOverlay);
                    drawItem(g, str, x, i, y, -1);
                }//end if
            }//end for
            
        } catch (Exception ex) {}//end try
            
    }//end paint()


      /**
       * Centers title horizontally, with its baseline at listTop + idx * 17 + soff + boff + 19;
       * for row 0 with soff 59 and boff 0 that is 100 + 0 + 59 + 0 + 19 = 178.
       */
      private void drawItem(Graphics g, String title, int column, int idx, int soff, int boff) {
              g.drawString(title, GameState.screenWidth / 2, listTop + idx * 17 + soff + boff + 19, Graphics.HCENTER|Graphics.BASELINE);
      }


    /**
     * Inside a text page, 5, fire, left soft
     * and down all move forward, and up moves back.
     */
    public void keyPressed(int key) {
        if (!inputReady) {
            //Wait for the next repaint before handling more input
            return;
        }
        //Right soft key closes a text page
        if (key == RIGHT_SOFT_KEY) {
            // Only a text page reacts; showMode(MODE_MAIN) clears textBox and rebuilds the main
            // list on its saved selection.
            if (textBox != null) {
                showMode(MODE_MAIN);
            }
        }//end if
        //5, fire or left soft key
        if (key == KEY_NUM5 || key == FIRE || key == LEFT_SOFT_KEY) {
            if (textBox != null) {
                textBox.nextPage();
            } else {
                // The field selected is passed, so activate reads the action of the highlighted
                // row.
                activate(selected);
            }//end if                        
        } else if (key == KEY_NUM2 || key == UP) {
            //2 or up
            if (textBox != null) {
                textBox.prevPage();
            } else {
                selected = selected - 1;
                // Wraps from the first row to the last: with 6 items, 0 becomes 5.
                if (selected < 0) {selected = itemCount-1;}
                inputReady = false;
            }//end if
        } else if (key == KEY_NUM8 || key == DOWN) {
            //8 or down
            if (textBox != null) {
                // On the last page nextPage keeps the page where it is, so only the right soft key
                // leaves the text.
                textBox.nextPage();
            } else {
                selected = selected + 1;
                // Wraps past the last row back to 0: with 6 items, 5 becomes 0.
                if (selected >= itemCount) {selected = 0;}
                inputReady = false;
            }//end if
        }//end if
    }//end keyPressed()

    /**
     * The parameter shadows the field of the same name; keyPressed passes the field, so
     * this.selected and selected hold the same index when lastSelected is stored.
     */
    private void activate(int selected) {
                switch(actions[selected]) {
                    case ACTION_NEW_GAME :
                        lastSelected = 0;
                        // The scene is kept in gameScreen, so a later Continue can resume this
                        // same object instead of loading saveData.
                        gameScreen = new GameScene(midlet, this, true);
                        midlet.setCurrent(gameScreen);
                        break;
                    case ACTION_OPTIONS :
                        // Saves the position, so Back or closing a text page returns to this row.
                        lastSelected = this.selected;
                        showMode(MODE_OPTIONS);
                        break;
                    case ACTION_ABOUT :
                        lastSelected = this.selected;
                        showMode(MODE_ABOUT);
                        break;
                    case ACTION_HELP :
                        lastSelected = this.selected;
                        showMode(MODE_HELP);                    
                        break;
                    case ACTION_SOUND :
                        // Flips the stored flag in place; no redraw is forced here, and the next
                        // paint shows the new On or Off.
                        GameState.options[0] = !GameState.options[0];
                        break;
                    case ACTION_VIBRATION :
                        GameState.options[1] = !GameState.options[1];
                        break;
                    case ACTION_BACK :
                        showMode(MODE_MAIN);
                        break;
                    case ACTION_CONTINUE :
                        lastSelected = 0;
                        // A scene still held is resumed through clearExit; otherwise a new scene
                        // is built from saveData, with GameScene.transitioning set true around
                        // loadState and the constructor, then reset to false.
                        if (gameScreen != null) {
                            gameScreen.clearExit();
                        } else {
                            GameScene.transitioning = true;
                            GameScene.loadState(GameState.saveData);
                            gameScreen = new GameScene(midlet, this, false);
                            GameScene.transitioning = false;
                        }
                        // Cleared in both branches before the scene is made current.
                        gameScreen.exiting = false;
                        midlet.setCurrent(gameScreen);
                        break;
                    case ACTION_QUIT :
                        // State is saved before notifyDestroyed, which tells the platform that the
                        // MIDlet has finished.
                        midlet.saveState();
                        midlet.notifyDestroyed();
                        break;
                }//end switch

    }//end activate()
    
    /**
     * Drops the held scene; afterwards Continue is offered only when saveData is longer than 5
     * characters, and choosing it builds a scene from saveData.
     */
    public void clearGameScreen() {
        gameScreen = null;
    }
    
    private void addItem(String itemLabel, int action) {
        // Writes to the next free slot and advances itemCount; the arrays have 7 slots, and a mode
        // adds at most 6 items.
        itemLabels[itemCount] = itemLabel;
        actions[itemCount++] = action;
    }
    
    private void setTextBox(TextBox box) {
        textBox = box;
    }
    
    private void reset() {
        itemCount = 0;
        // New arrays are made rather than cleared, so labels from the previous mode never carry
        // over.
        itemLabels = new String[7];
        actions = new int[7];
        selected = 0;
    }
    
    /**
     * Splits a '|'-separated string into styled lines, then shows them linesPerPage at a time;
     * prevPage and nextPage keep the page index from going below 0 or past the last page.
     */
    public class TextBox {
        /**
         * Sizes the three per-line arrays, so each holds 50 entries.
         */
        private int maxLines = 50;
        /**
         * Wrap limit that wrapLine applies to segments marked with '-'.
         */
        private int lineWidth = 28;
        private String[] lines = new String[maxLines];
        private byte[] alignments = new byte[maxLines];
        private byte[] fontKinds = new byte[maxLines];
        private byte[] lineBreaks;
        private int lineCount;
        private int linesPerPage;
        private int pageCount;
        private int lineHeight;
        /**
         * Current page, starting at 0; draw shows lines from page * linesPerPage onward.
         */
        private int page = 0;
        private byte alignLeft = (byte) 0;
        private byte alignCenter = (byte) 1;
        private byte alignRight = (byte) 2;
        private byte kindNormal = (byte) 0;
        private byte kindBold = (byte) 1;
        
        /**
         * The two fonts draw switches between per line, chosen by fontKinds.
         */
        public Font normalFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        public Font boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

        public TextBox(String text, int linesPerPage, int lineHeight) {
            String str = text;
            // pos counts the lines stored so far. The loop below takes one segment ending at '|'
            // per pass, and text after the last '|' is never read, so "a|b|" gives two lines and
            // "a|b" gives one.
            int pos = 0;
            int cnt = 0;
            //Read lines one by one...
            while ((cnt = str.indexOf('|')) != -1 && pos <= maxLines) {
                // A segment starting with '<' has a four-character header, and its text starts at
                // index 4; the character at index 3 is not inspected.
                if (str.charAt(0) == '<') {
                    if (str.charAt(2) == '-') {
                        // '-' at index 2 marks text to wrap into several normal, left-aligned
                        // lines.
                        String sub = String.valueOf(str.toCharArray(), 4, cnt - 4);
                        do {
                            lines[pos] = wrapLine(sub);
                            fontKinds[pos] = kindNormal;
                            alignments[pos] = alignLeft;
                            // The cut uses the length before the trim on the next line, so exactly
                            // the returned prefix is removed. For example, 40 characters with
                            // spaces at 10 and 25 give a 25-character line and a 15-character
                            // remainder that starts with that space, which the next pass trims
                            // away.
                            sub = String.valueOf(sub.toCharArray(), lines[pos].length(),
                                    sub.length() - lines[pos].length());
                            lines[pos] = lines[pos].trim();
                            pos++;
                        } while (sub.length() != 0);
                    } else {
                        lines[pos] = String.valueOf(str.toCharArray(), 4, cnt - 4);
                        // Otherwise 'c' at index 2 centers, and failing that 'r' at index 1
                        // right-aligns. Index 1 also picks the font, and only 'n' gives normal, so
                        // a right-aligned line is always bold; for example, a header with 'n' at 1
                        // and 'c' at 2 gives a normal centered line.
                        if (str.charAt(2) == 'c') {
                            alignments[pos] = alignCenter;
                        } else {
                            if (str.charAt(1) == 'r') {
                                alignments[pos] = alignRight;
                            } else {
                                alignments[pos] = alignLeft;
                            }//end if
                        }//end if
                        if (str.charAt(1) == 'n') {
                            fontKinds[pos] = kindNormal;
                        } else {
                            fontKinds[pos] = kindBold;
                        }//end if
                        pos++;
                    }//end if
                } else {
                    // A segment without a header becomes one normal, left-aligned line, taken
                    // whole without wrapping.
                    lines[pos] = String.valueOf(str.toCharArray(), 0, cnt);
                    fontKinds[pos] = kindNormal;
                    alignments[pos] = alignLeft;
                    pos++;
                }//end if
                // Drops the segment and its '|', so the next indexOf finds the following one.
                str = String.valueOf(str.toCharArray(), cnt + 1, str.length() - cnt - 1);
            }//end while
            lineCount = pos;
            
            //Calculate pages...
            this.linesPerPage = linesPerPage;
            // For example, 10 or 14 lines at 7 per page give 2 pages.
            pageCount = (pos + linesPerPage - 1) / linesPerPage;
            this.lineHeight = lineHeight;
            page = 0;
        }//end TextBox()
        
        /**
         * Text of at most lineWidth + 1 characters, or with no space past index 0, is returned
         * whole. Longer text is cut before the last space among its first lineWidth + 2 characters.
         */
        private String wrapLine(String text) {
            char[] arr = text.toCharArray();
            int pos = 0;
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] == ' ') pos = i;
                if (i > lineWidth) break;
            }//end for
            // For 40 characters with spaces at 10 and 25, the loop stops after index 29 with pos
            // at 25, and the first 25 characters come back; 40 characters with no space past index
            // 0 come back whole.
            if (pos == 0 || arr.length <= lineWidth + 1) pos = arr.length;
            return String.valueOf(text.toCharArray(), 0, pos);
        }//end wrapLine()
        
        public void draw(Graphics g) {
            int firstLine = page * linesPerPage;
            for (int i = 0; i < linesPerPage; i++) {
                int idx = i + firstLine;
                if (idx < lineCount) {
                    //BOLD OR NORMAL?
                    if (fontKinds[idx] == kindNormal) {
                        g.setFont(normalFont);
                    } else {
                        g.setFont(boldFont);
                    }//end if
                    
                    //ALIGNMENT?
                    int hint = Graphics.LEFT | Graphics.BASELINE;
                    // Left and right lines keep a 3-pixel margin from the screen edges; centered
                    // lines use the screen midpoint.
                    int x = 3;
                    if (alignments[idx] == alignCenter) {
                        hint = Graphics.HCENTER | Graphics.BASELINE;
                        x = GameState.screenWidth / 2;
                    } else if (alignments[idx] == alignRight) {
                        hint = Graphics.RIGHT | Graphics.BASELINE;
                        x = GameState.screenWidth - 3;
                    }//end if
                    // Row i has its baseline at listTop + (i + 1) * lineHeight, so with lineHeight
                    // 14 the first row sits at 114.
                    g.drawString(lines[idx], x, listTop + i * lineHeight + lineHeight, hint);
                }//end if
            }//end for
        }//end draw()
        
        public void prevPage() {
            // Stays at 0 on the first page.
            if (page != 0) {page--;}
        }//end prevPage()
        
        public void nextPage() {
            // Stops at the last page; with no lines, pageCount is 0 and the page stays at 0.
            if (page + 1 < pageCount) {page++;}
        }//end nextPage()
        
    }//end class
}//end class
