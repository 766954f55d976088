/*
 * Checks that an unlocked level survives an exit: level 1 is solved, both soft keys lead back to
 * the main menu, and a second start must still have level 2 unlocked and open it from the grid.
 */
package zallelor;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProgressTest {

    @BeforeClass
    public static void freshPhone() {
        // Wiped once for the class, not between the two starts, so the second start reads what the
        // first saved.
        Phone.wipeRecordStores();
    }

    @Test
    public void unlockedLevelsSurviveARestart() {
        final ZalleLor first = Phone.startToMenu();
        MazeView view = Phone.openLevel(first, 1);
        Phone.play(view, Phone.solution(1));
        Phone.waitFor("level 1 to complete", () -> view.levelComplete && view.levelcompletestep == 3);
        Phone.press(Phone.FIRE);
        Phone.waitFor("level 2", () -> first.level == 2 && !view.levelComplete);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor("the level grid", () -> Phone.current() == first.menu && first.menuNo == 7);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor("the main menu", () -> first.menuNo == 1);
        Phone.exit(first);

        ZalleLor second = Phone.startToMenu();
        assertEquals(2, second.param.unlocklevel);
        MazeView level2 = Phone.openLevel(second, 2);
        assertEquals(2, second.level);
        assertEquals(second.mGameV, level2);
    }
}
