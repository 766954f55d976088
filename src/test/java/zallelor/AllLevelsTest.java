/*
 * Plays every level through in one run of the MIDlet, reading solutions.txt, where each line is a
 * level number, a space, and the U, D, L, R keys that roll the ball. One MazeView is opened at
 * level 1 and reused, because FIRE after a finished level loads the next level into the same view.
 * Lines must run in order from 1, since each number is checked against the MIDlet's current level.
 */
package zallelor;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AllLevelsTest {

    @BeforeClass
    public static void freshPhone() {
        // Wiped once for the class, so unlocklevel starts at 1 and only this replay raises it.
        Phone.wipeRecordStores();
    }

    /** Replays a solution for each level in turn, from level 1 to level 50 and back to a main menu that is drawn,
     *  from which the grid opens level 50 again. */
    @Test
    public void everyLevelCanBeFinished() throws Exception {
        BufferedReader solutions = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("/solutions.txt"), "UTF-8"));
        final ZalleLor midlet = Phone.startToMenu();
        final MazeView view = Phone.openLevel(midlet, 1);
        String line;
        while ((line = solutions.readLine()) != null) {
            // The number is the text before the first space: "12 UDLR" gives level 12 and keys
            // "UDLR".
            final int level = Integer.parseInt(line.substring(0, line.indexOf(' ')));
            assertEquals(level, midlet.level);
            Phone.play(view, line.substring(line.indexOf(' ') + 1));
            if (level == 50) {
                Phone.waitFor("the main menu after level 50", () -> Phone.current() == midlet.menu);
                Phone.sleep(200);
                assertTrue(Phone.showsSomething(midlet.menu));
                Phone.play(Phone.openLevel(midlet, 50), line.substring(line.indexOf(' ') + 1));
                Phone.waitFor("the main menu after level 50 again", () -> Phone.current() == midlet.menu);
                break;
            }
            // FIRE is pressed only once the complete box reaches step 3, the same state PlayTest
            // waits for.
            Phone.waitFor("level " + level + " to complete", () -> view.levelComplete && view.levelcompletestep == 3);
            Phone.press(Phone.FIRE);
            Phone.waitFor("level " + (level + 1), () -> midlet.level == level + 1 && !view.levelComplete);
            assertTrue(midlet.param.unlocklevel >= level + 1);
        }
        assertEquals(50, midlet.param.unlocklevel);
    }
}
