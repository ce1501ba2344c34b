package cats;

import static cats.BaseCanvas.*;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Test helper: runs the real MIDlet in MicroEmulator's Headless and presses its keys. */
public class Phone {

    static {
        System.setProperty("java.awt.headless", "true");
        try {
            // the file record store goes under user.home: a new one for each test JVM
            System.setProperty("user.home", java.nio.file.Files.createTempDirectory("cats").toString());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the MIDlet (again, as after a restart of the phone's game) and waits for its splash screen. */
    public static void start() {
        Object before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "file", "cats.gameMIDlet"});
        waitFor("the splash", () -> MIDletBridge.getCurrentMIDlet() != before && current() instanceof SplashScreen);
    }

    /** The menu: from the splash after a key, from the game by the right soft key. */
    public static GameNavigator menu() {
        if (current() instanceof SplashScreen) tap(FIRE, "the menu", () -> current() instanceof GameNavigator);
        if (current() instanceof GameScene) tap(RIGHT_SOFT_KEY, "the menu", () -> current() instanceof GameNavigator);
        return (GameNavigator) current();
    }

    /** The menu's entries as shown. */
    public static java.util.List<String> labels(GameNavigator menu) {
        String[] labels = (String[]) get(GameNavigator.class, menu, "itemLabels");
        return java.util.Arrays.asList(labels).subList(0, (Integer) get(GameNavigator.class, menu, "itemCount"));
    }

    /** The screen on show: the Display's current one once it is shown. */
    public static Displayable current() {
        Displayable d = MIDletBridge.getCurrentMIDlet() == null ? null
                : Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
        return d != null && d.isShown() ? d : null;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
    }

    /** Presses and releases a key once the screen has taken it. */
    public static void tap(int key, String what, BooleanSupplier done) {
        DisplayAccess display = display();
        display.keyPressed(key);
        waitFor(what, done);
        display.keyReleased(key);
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.yield();
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Starts the MIDlet if needed, goes to the menu, then New Game past the story screen. */
    public static GameScene newGame() {
        if (!(MIDletBridge.getCurrentMIDlet() instanceof gameMIDlet)) start();
        choose(menu(), "NewGame", () -> current() instanceof GameScene);
        tap(FIRE, "the story to close", () -> !(Boolean) get(GameScene.class, null, "showingStory"));
        return (GameScene) current();
    }

    /** Moves the menu's highlight to the entry of that key and activates it. */
    public static void choose(GameNavigator menu, String key, BooleanSupplier done) {
        for (int i = 0; i < 8 && !key.equals(menuAction(menu)); i++) {
            final int row = (Integer) get(GameNavigator.class, menu, "selected");
            waitFor("the highlight drawn", () -> (Boolean) get(GameNavigator.class, menu, "inputReady"));
            tap(DOWN, "the next row", () -> (Integer) get(GameNavigator.class, menu, "selected") != row);
        }
        if (!key.equals(menuAction(menu))) throw new AssertionError("no menu entry " + key);
        waitFor("the highlight drawn", () -> (Boolean) get(GameNavigator.class, menu, "inputReady"));
        tap(FIRE, key, done);
    }

    /** Chooses an entry that rebuilds the menu (a sub-screen, Back). */
    public static void choose(GameNavigator menu, String key) {
        final Object box = get(GameNavigator.class, menu, "textBox");
        final Object labels = get(GameNavigator.class, menu, "itemLabels");
        choose(menu, key, () -> get(GameNavigator.class, menu, "textBox") != box
                || get(GameNavigator.class, menu, "itemLabels") != labels);
    }

    /** Options, Sound: Off, and back to the main menu. */
    public static void soundOff(GameNavigator menu) {
        choose(menu, "Options");
        tap(FIRE, "the sound off", () -> !GameState.options[0]);
        choose(menu, "Back");
    }

    /** Quit: the MIDlet saves and ends, and the host shows its launcher. */
    public static void quit() {
        final Object midlet = MIDletBridge.getCurrentMIDlet();
        choose(menu(), "Quit", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    static String menuAction(GameNavigator menu) {
        String[] labels = (String[]) get(GameNavigator.class, menu, "itemLabels");
        int selected = (Integer) get(GameNavigator.class, menu, "selected");
        for (String[] row : StringTable.entries) if (row[2].equals(labels[selected])) return row[0];
        return labels[selected];
    }

    public static Object get(Class<?> type, Object owner, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Cat cat() {
        TileMap map = (TileMap) get(GameScene.class, current(), "map");
        return (Cat) map.objects[GameState.objectIndex];
    }

    static boolean idle(Cat cat) {
        return (Integer) get(Cat.class, cat, "stepTimer") == 0 && !(Boolean) get(Cat.class, cat, "jumping")
                && !(Boolean) get(Cat.class, cat, "falling") && GameState.quests[8] != 1 && GameState.quests[8] != 3;
    }

    /** One move of the cat: holds the key until the cat acts on it, then waits until it stands still. */
    public static void move(int key) {
        final Cat cat = cat();
        final int x = cat.getX(), y = cat.getY();
        final int facing = (Integer) get(Cat.class, cat, "facing");
        tap(key, "the cat to move", () -> cat.getX() != x || cat.getY() != y
                || (Integer) get(Cat.class, cat, "facing") != facing);
        settle();
    }

    /** Waits until the cat stands still through a whole frame (idleTime counts frames without a key). */
    public static void settle() {
        final Cat cat = cat();
        for (int i = 0; i < 100; i++) {
            waitFor("the cat to stand", () -> idle(cat));
            frames(1);
            if (idle(cat)) return;
        }
    }

    /** Waits for n frames of the game (the cat's idleTime changes once a frame while no key is held). */
    public static void frames(int n) {
        final Cat cat = cat();
        for (int i = 0; i < n; i++) {
            final Object frame = get(Cat.class, cat, "idleTime");
            waitFor("a frame", () -> !get(Cat.class, cat, "idleTime").equals(frame));
        }
    }

    public static void walkTo(int x) {
        for (int i = 0; i < 200 && cat().getX() != x; i++) move(cat().getX() < x ? RIGHT : LEFT);
        if (cat().getX() != x) throw new AssertionError("cat at " + cat().getX() + " not " + x);
    }

    /** Goes through the door to that level and waits until the cat stands at its spawn. */
    public static void door(int level) {
        tap(FIRE, "level " + level, () -> GameState.level == level && !GameScene.transitioning && current() instanceof GameScene
                && cat().getX() == GameState.targetX);
        settle();
    }

    /** A new game's way through level 0: the sausage, the key and the door to level 1. */
    public static void throughLevelZero() {
        walkTo(270); move(UP); walkTo(450); move(UP); move(UP); walkTo(600);
        walkTo(435); walkTo(330); move(UP); walkTo(45); door(1);
    }
}
