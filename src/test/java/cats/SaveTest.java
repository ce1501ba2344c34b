/*
 * Checks what survives a quit and restart. Between runs, forgetTheGame overwrites the saved
 * statics so that only values read back from the record store can pass. The test first continues a
 * game quit at once on the fresh start, then a game played a few steps with the sound off, and
 * checks level, place, items, quests and the sound option.
 */
package cats;

import static cats.BaseCanvas.*;
import static cats.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SaveTest {

    static void continueGame() {
        GameNavigator menu = menu();
        assertEquals("Continue", labels(menu).get(0));
        choose(menu, "Continue", () -> current() instanceof GameScene);
        settle();
    }

    /** What a new process would start with: the statics the save holds, scrubbed. */
    static void forgetTheGame() {
        // Level 5 and the cleared lists differ from what is saved, so matching values after
        // continuing must come from the save.
        GameState.level = 5;
        GameState.targetX = GameState.targetY = 0;
        GameState.itemCount = 0;
        java.util.Arrays.fill(GameState.items, (byte) 0);
        java.util.Arrays.fill(GameState.quests, (byte) 0);
        GameState.options[0] = true;
    }

    @Test
    public void aFreshStartAndAPlayedGameAreContinuedAfterARestart() {
        start();
        // gameMIDlet's instance field must be non-null after a fresh start.
        assertNotNull("the fresh slot is not loaded as a save", get(gameMIDlet.class, null, "instance"));
        assertEquals(0, GameState.level);
        quit();
        forgetTheGame();
        start();
        continueGame();
        assertEquals("a quit at once continues into level 0", 0, GameState.level);
        assertEquals(180, cat().getX());
        assertEquals(330, cat().getY());

        soundOff(menu());
        newGame();
        walkTo(270);
        move(UP);
        walkTo(435);
        quit();
        forgetTheGame();
        start();
        continueGame();
        assertEquals(0, GameState.level);
        // The cat stopped at 435 but returns at 420. The saved place is in whole tiles: 435 / 30 =
        // 14, and 14 × 30 = 420.
        assertEquals("the place, in whole tiles", 420, cat().getX());
        assertEquals(330, cat().getY());
        assertEquals(1, GameState.itemCount);
        assertEquals(2, GameState.items[0]);
        assertEquals(2, GameState.quests[0]);
        assertEquals(1, GameState.quests[1]);
        // Sound stays off as soundOff set it, although forgetTheGame turned it back on.
        assertFalse("the sound setting", GameState.options[0]);
    }
}
