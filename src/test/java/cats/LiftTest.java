/*
 * Rides the lift of level 8 from a save: the test writes the level and spawn into the statics,
 * quits so they are saved, restarts and continues. It then fires twice, following quests[8]
 * through 1, 2, 3 and back to 0, and checks the cat's height at the top, at the bottom and after a
 * jump out.
 */
package cats;

import static cats.BaseCanvas.*;
import static cats.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class LiftTest {

    @Test
    public void theLiftOfLevel8CarriesTheCatUpToTheLedgeAndBack() {
        start();
        menu();
        GameState.level = 8; // a game saved with the cat in the lift's pit
        GameState.targetX = 150;
        GameState.targetY = 360;
        // Quit saves the statics set above, and the next start continues from them.
        quit();
        start();
        choose(menu(), "Continue", () -> current() instanceof GameScene);
        settle();
        assertEquals(360, cat().getY());
        tap(FIRE, "the lift", () -> GameState.quests[8] == 1);
        waitFor("the top", () -> GameState.quests[8] == 2);
        settle();
        assertEquals("on the ledge", 90, cat().getY());
        tap(FIRE, "the lift down", () -> GameState.quests[8] == 3);
        waitFor("the bottom", () -> GameState.quests[8] == 0);
        settle();
        assertEquals("in the pit", 360, cat().getY());
        // After the ride down, UP still lifts the cat 30 out of the pit.
        move(UP);
        assertEquals("out of the pit", 330, cat().getY());
    }
}
