/*
 * Drives the real menu through Phone's key presses. It covers the splash giving way to the main
 * menu, paging in Help and About and leaving by the right soft key, the Sound toggle, and whether
 * the dog's push vibrates under the Vibration option. Several checks read private fields by
 * reflection: the splash timer, the text box lines, pages and fonts, and the menu labels.
 */
package cats;

import static cats.BaseCanvas.*;
import static cats.Phone.*;
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

public class MenuTest {

    @Test
    public void theSplashGivesWayToTheMenuOnAKey() {
        start();
        assertTrue(current() instanceof SplashScreen);
        // The timer is read while the splash is still shown, because menu() presses the key that
        // replaces it.
        Timer timer = (Timer) get(SplashScreen.class, current(), "timer");
        GameNavigator menu = menu();
        assertEquals(Arrays.asList("New Game", "Options", "Help", "About", "Quit"), labels(menu));
        try {
            // Timer.schedule throws IllegalStateException on a cancelled timer, so reaching fail
            // means the splash never cancelled its timer.
            timer.schedule(new TimerTask() { public void run() {} }, 60000);
            fail("the splash's 10 s timer still runs after the key");
        } catch (IllegalStateException cancelled) {
        }
    }

    @Test
    public void helpTurnsItsPagesAndTheRightSoftKeyGoesBack() {
        start();
        GameNavigator menu = menu();
        choose(menu, "Help");
        final Object box = get(GameNavigator.class, menu, "textBox");
        String[] lines = (String[]) get(GameNavigator.TextBox.class, box, "lines");
        assertEquals("Help", lines[0]);
        // lines[2] must end with whole words, not split a word across lines.
        assertEquals("a paragraph's last line keeps its words", "use the things it needs.", lines[2]);
        assertEveryLineFits(box);
        // The page field is zero-based: 1 is the second page.
        tap(DOWN, "page 2", () -> (Integer) get(GameNavigator.TextBox.class, box, "page") == 1);
        tap(UP, "page 1 again", () -> (Integer) get(GameNavigator.TextBox.class, box, "page") == 0);
        tap(RIGHT_SOFT_KEY, "the menu", () -> get(GameNavigator.class, menu, "textBox") == null);
        assertEquals("New Game", labels(menu).get(0));
    }

    @Test
    public void aboutShowsItsPageAndTheRightSoftKeyGoesBack() {
        start();
        GameNavigator menu = menu();
        choose(menu, "About");
        final Object box = get(GameNavigator.class, menu, "textBox");
        assertEquals("Cats", ((String[]) get(GameNavigator.TextBox.class, box, "lines"))[0]);
        assertEveryLineFits(box);
        tap(RIGHT_SOFT_KEY, "the menu", () -> get(GameNavigator.class, menu, "textBox") == null);
    }

    /** TextBox wraps by characters: each line, drawn from x 3 in its own font, must end inside the screen. */
    static void assertEveryLineFits(Object box) {
        GameNavigator.TextBox text = (GameNavigator.TextBox) box;
        String[] lines = (String[]) get(GameNavigator.TextBox.class, box, "lines");
        byte[] kinds = (byte[]) get(GameNavigator.TextBox.class, box, "fontKinds");
        // Only the first lineCount entries of lines hold text.
        for (int i = 0; i < (Integer) get(GameNavigator.TextBox.class, box, "lineCount"); i++) {
            // fontKinds 0 picks the normal font and any other value the bold one. A line passes
            // when 3 plus its width is below the screen width.
            int end = 3 + (kinds[i] == 0 ? text.normalFont : text.boldFont).stringWidth(lines[i]);
            assertTrue("\"" + lines[i] + "\" ends at x " + end, end < GameState.screenWidth);
        }
    }

    @Test
    public void optionsSwitchTheSoundOffAndOn() {
        start();
        GameNavigator menu = menu();
        choose(menu, "Options");
        assertEquals(Arrays.asList("Sound", "Vibration", "Back"), labels(menu));
        boolean sound = GameState.options[0];
        // Fire on the highlighted Sound row flips options[0] in place. The test needs only a
        // change, so it works from either starting value.
        tap(FIRE, "the sound switched", () -> GameState.options[0] != sound);
        tap(FIRE, "the sound switched back", () -> GameState.options[0] == sound);
        choose(menu, "Back");
        assertEquals("New Game", labels(menu).get(0));
    }

    @Test
    public void theVibrationSwitchDecidesWhetherTheDogsPushVibrates() {
        start();
        final Device device = DeviceFactory.getDevice();
        final int[] vibrations = {0};
        // The proxy wraps the current device, counts calls named vibrate and forwards every call
        // to the real device, so behaviour is unchanged.
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
                new Class<?>[] {Device.class}, (proxy, method, args) -> {
                    if (method.getName().equals("vibrate")) vibrations[0]++;
                    return method.invoke(device, args);
                }));
        // Sound is off, so the first push can only give a vibration if the Vibration option allows
        // it.
        soundOff(menu());
        newGame();
        throughLevelZero();
        GameScene.removeItem((byte) 2); // the sausage would feed the dog, which then lets the cat by
        // From 810 a step left runs into the dog, and the cat is pushed back to 810.
        walkTo(810);
        move(LEFT);
        assertEquals("the dog pushed the cat back", 810, cat().getX());
        assertEquals("Vibration On, Sound Off: it vibrates", 1, vibrations[0]);
        GameNavigator menu = menu();
        choose(menu, "Options");
        // Vibration flips in place without rebuilding the menu, so this call waits on the option
        // itself.
        choose(menu, "Vibration", () -> !GameState.options[1]);
        choose(menu, "Back");
        choose(menu, "Continue", () -> current() instanceof GameScene);
        move(LEFT);
        assertEquals("the dog pushed the cat back again", 810, cat().getX());
        // The count stays at 1, so the second push did not vibrate.
        assertEquals("Vibration Off: no vibration", 1, vibrations[0]);
    }
}
