package cats;

import static cats.Phone.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class MenuTest {

    @Test
    public void theSplashGivesWayToTheMenuOnAKey() {
        start();
        assertTrue(current() instanceof SplashScreen);
        GameNavigator menu = menu();
        assertEquals(Arrays.asList("New Game", "Options", "Help", "About", "Quit"), labels(menu));
    }

    @Test
    public void helpTurnsItsPagesAndTheRightSoftKeyGoesBack() {
        start();
        GameNavigator menu = menu();
        choose(menu, "Help");
        final Object box = get(GameNavigator.class, menu, "textBox");
        assertEquals("Help", ((String[]) get(GameNavigator.TextBox.class, box, "lines"))[0]);
        tap(DOWN, "page 2", () -> (Integer) get(GameNavigator.TextBox.class, box, "page") == 1);
        tap(DOWN, "page 3", () -> (Integer) get(GameNavigator.TextBox.class, box, "page") == 2);
        tap(UP, "page 2 again", () -> (Integer) get(GameNavigator.TextBox.class, box, "page") == 1);
        tap(SOFT_RIGHT, "the menu", () -> get(GameNavigator.class, menu, "textBox") == null);
        assertEquals("New Game", labels(menu).get(0));
    }

    @Test
    public void optionsSwitchTheSoundOffAndOn() {
        start();
        GameNavigator menu = menu();
        choose(menu, "Options");
        assertEquals(Arrays.asList("Sound", "Vibration", "Back"), labels(menu));
        boolean sound = GameState.soundFlags[0];
        tap(FIRE, "the sound switched", () -> GameState.soundFlags[0] != sound);
        tap(FIRE, "the sound switched back", () -> GameState.soundFlags[0] == sound);
        choose(menu, "Back");
        assertEquals("New Game", labels(menu).get(0));
    }
}
