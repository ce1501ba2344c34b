/*
 * Plays through the game with key presses. One test covers level 0 in detail: walking, the locked
 * door, a jump, a fall, the ladder, pickups and a door that uses up the key. The other plays every
 * level to the ending and checks that the menu loses Continue and the save slot is emptied. All
 * positions passed to walkTo are multiples of 15.
 */
package cats;

import static cats.BaseCanvas.*;
import static cats.Phone.*;
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import org.junit.Test;

public class PlayTest {

    static boolean has(int item) {
        return GameScene.hasItem((byte) item);
    }

    /**
     * Settling after the tap makes the next walkTo start from a cat that is standing still.
     */
    static void fire(String what, BooleanSupplier done) {
        tap(FIRE, what, done);
        settle();
    }

    /** Fire at a door that must stay shut: the cat is still in the same level some frames later. */
    static void shut(String what) {
        final Cat cat = cat();
        // Waits for a nonzero idleTime first, so that the zero the next tap waits for can only
        // come from the fire press.
        waitFor("a frame without a key", () -> !get(Cat.class, cat, "idleTime").equals(0));
        tap(FIRE, "a frame with fire", () -> get(Cat.class, cat, "idleTime").equals(0));
        // After four frames, the same Cat object shows that the map was not replaced by a level
        // change.
        frames(4);
        assertSame(what, cat, cat());
    }

    @Test
    public void levelZeroWalkJumpClimbPickUpAndOpenTheDoor() {
        newGame();
        assertEquals(0, GameState.level);
        // The new game's spawn in level 0.
        assertEquals(180, cat().getX());
        assertEquals(330, cat().getY());
        walkTo(45);
        shut("the locked door without the key");
        walkTo(270);
        move(UP);
        assertEquals("jumped onto the block", 300, cat().getY());
        walkTo(435);
        assertEquals("fell off the block", 330, cat().getY());
        // Touching the ladder while collecting must not add a second item.
        assertEquals("one sausage, though the cat touches the ladder too", 1, GameState.itemCount);
        assertEquals(2, GameState.items[0]);
        assertEquals("Sausage", GameState.messages[2]);
        assertEquals(2, get(GameScene.class, null, "messageIndex"));
        walkTo(450);
        move(UP);
        move(UP);
        assertEquals("climbed the ladder", 270, cat().getY());
        walkTo(600);
        assertTrue("the key", has(0));
        walkTo(435);
        assertEquals("fell off the ledge", 330, cat().getY());
        walkTo(330);
        move(UP);
        walkTo(45);
        door(1);
        assertEquals(870, cat().getX());
        assertEquals(270, cat().getY());
        assertFalse("the key opened the door", has(0));
        // Using the key clears column 3 of the kind-4 door row for level 0.
        assertEquals(0, GameState.kind4Doors[0][3]);
    }

    @Test
    public void theGameIsPlayedThroughToTheEnding() {
        newGame();
        throughLevelZero();
        walkTo(465);
        shut("the kind 6 door while the lever is up");
        walkTo(45);
        // The first fire sets skipNextKey and the second clears it. The cat stays in level 1, as
        // the assert below confirms.
        tap(FIRE, "the dark of level 3 while quest 0 is 2", () -> ((GameScene) current()).skipNextKey);
        tap(FIRE, "the dark to go", () -> !((GameScene) current()).skipNextKey);
        assertEquals(1, GameState.level);
        // Each fire at the selector changes quests[0]; it reads 0 here and 1 at the second visit.
        walkTo(615); fire("selector", () -> GameState.quests[0] == 0);
        walkTo(300); move(UP); settle();
        assertEquals("the lever", 0, GameState.quests[1]);
        walkTo(45); door(3);
        walkTo(90); walkTo(180); fire("worm", () -> has(12)); walkTo(240); fire("bird", () -> has(1));
        walkTo(270); move(UP); move(UP); move(UP); walkTo(525); door(1);
        walkTo(615); fire("selector", () -> GameState.quests[0] == 1);
        walkTo(465); door(2);
        walkTo(270);
        // Each try at the well uses up item 3. The loop then waits until either the key arrives or
        // the bucket returns for another try.
        while (!has(0)) {
            fire("the well", () -> !has(3));
            waitFor("the bucket back", () -> has(0) || has(3));
        }
        walkTo(645); door(4);
        // Each apple is picked up and carried to the basket at 525 before the next one.
        for (int apple : new int[] {255, 345, 435}) {
            walkTo(apple); fire("apple", () -> has(8)); walkTo(525); fire("basket", () -> !has(8));
        }
        assertTrue("three apples give the hammer", has(10));
        walkTo(615); fire("box", () -> has(0));
        walkTo(165); door(5);
        walkTo(180); fire("bone", () -> has(9));
        walkTo(330); move(UP); settle();
        assertEquals("the bone clears the way: on the step", 240, cat().getY());
        walkTo(585); fire("cart", () -> GameState.quests[7] == 1); door(6);
        walkTo(825); fire("cart", () -> GameState.quests[7] == 1); door(10);
        walkTo(105); fire("wool", () -> has(13)); walkTo(195); fire("weaver", () -> has(14));
        walkTo(315); fire("thread", () -> has(17)); walkTo(195); fire("weaver", () -> has(20));
        walkTo(405); fire("candle", () -> has(15)); walkTo(495); fire("lamp", () -> GameState.quests[16] == 1);
        walkTo(585); fire("coin", () -> has(16)); walkTo(675); fire("office", () -> has(21));
        walkTo(825); fire("cart", () -> GameState.quests[7] == 1); door(6);
        walkTo(435);
        tap(FIRE, "the hint of the exit", () -> GameState.quests[14] == 1);
        walkTo(585); fire("sign", () -> GameState.quests[15] == 1);
        walkTo(225); door(7);
        walkTo(375); fire("fish", () -> GameState.quests[4] == 1 && has(6)); walkTo(495); fire("box", () -> has(7));
        walkTo(690); door(8);
        walkTo(285); walkTo(555); fire("crate", () -> GameState.quests[11] == 2);
        walkTo(675); door(9);
        walkTo(495); fire("blue gem", () -> has(19)); walkTo(435); fire("stand", () -> GameState.quests[19] == 1);
        walkTo(375); fire("red gem", () -> has(18)); walkTo(165); fire("stand", () -> GameState.quests[18] == 1);
        walkTo(105); fire("stand", () -> GameState.quests[17] == 1); walkTo(255); fire("well", () -> has(22));
        walkTo(75); door(6);
        walkTo(435); door(11);
        // The door row of kind 7 for level 9 must still read 6, 60, 270, 0 after the exit.
        assertArrayEquals("the exit leaves the door rows alone", new int[] {6, 60, 270, 0}, GameState.kind7Doors[9]);
        walkTo(105); walkTo(135); fire("socket", () -> GameState.quests[5] == 1);
        walkTo(315); fire("switch", () -> GameState.quests[6] == 1);
        walkTo(495); fire("battery", () -> has(11)); walkTo(585); fire("toy", () -> GameState.quests[12] == 1);
        Sprite friend = null;
        for (Sprite o : ((TileMap) get(GameScene.class, current(), "map")).objects) {
            if (o instanceof ItemSprite && o.getSpriteState()[1] == 35) friend = o;
        }
        // Follows the item of kind 35, rounding its x down to a multiple of 15 (437 gives 435),
        // until transitionState reaches 35.
        while (GameScene.transitionState != 35) {
            int x = friend.getX() / 15 * 15;
            if (cat().getX() != x) move(cat().getX() < x ? RIGHT : LEFT);
        }
        waitFor("the menu after the ending", () -> current() instanceof GameNavigator);
        assertEquals("no Continue", "New Game", labels((GameNavigator) current()).get(0));
        // Finishing the game leaves the save slot as an empty string.
        assertEquals("the slot is cleared", "", gameMIDlet.readSaveSlot());
    }
}
