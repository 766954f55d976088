/*
 * Plays level 1 by hand, checking how the ball rolls, stops, falls and finishes, and how the soft
 * keys restart the level and leave it. Some tests write cells of view.board just before a key
 * press to build their case. Here a value above 0 blocks the ball, 0 or below lets it roll, 22 is
 * a stop and -14 is a floor.
 */
package zallelor;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlayTest {

    private ZalleLor midlet;

    private MazeView view;

    @Before
    public void openLevelOne() {
        Phone.wipeRecordStores();
        midlet = Phone.startToMenu();
        view = Phone.openLevel(midlet, 1);
    }

    private Ball ball() {
        return midlet.getBall();
    }

    private boolean atStart() {
        Map map = midlet.getMap();
        return ball().getX() == map.getInitialPositionX() && ball().getY() == map.getInitialPositionY();
    }

    @Test
    public void theFirstKeyPlacesTheBallAndArrowsRollItUntilSomethingStopsIt() {
        // key_state 1 waits for the first key; FIRE places the ball and moves it to 2, as
        // Phone.play also handles.
        assertEquals(1, view.key_state);
        Phone.press(Phone.FIRE);
        assertEquals(2, view.key_state);
        assertTrue(atStart());
        int x = (int) ball().getX();
        int y = (int) ball().getY();

        Phone.press(Phone.UP);
        Phone.waitRest(view);
        assertEquals(x, (int) ball().getX());
        int stop = (int) ball().getY();
        assertTrue(stop < y);
        // Every cell crossed, from the stop row to the start row, must be open (0 or below), and
        // the cell above the stop must block (above 0).
        for (int row = stop; row < y; row++) {
            assertTrue(view.board[row][x] <= 0);
        }
        assertTrue(view.board[stop - 1][x] > 0);

        // After 2.2 s the level timer shows at least one second, and the level has not changed.
        Phone.sleep(2200);
        assertTrue(view.LevelStartTimeSec >= 1);
        assertEquals(1, midlet.level);
    }

    @Test
    public void rollingOffTheBoardFallsAndStartsTheLevelAgain() {
        Phone.press(Phone.FIRE);
        Phone.press(Phone.RIGHT);
        Phone.waitFor("the fall", () -> view.gameOver);
        // A fall puts the ball back at the start with key_state 2, so no FIRE is needed again.
        Phone.waitFor("the level to start again", () -> !view.gameOver && atStart() && view.key_state == 2);
        assertEquals(1, midlet.level);
    }

    /** Two stops side by side left of level 1's start: the ball rolls onto the first and stays there. */
    @Test
    public void aBallStopsOnTheFirstOfTwoStops() {
        Phone.press(Phone.FIRE);
        view.board[11][8] = 22;
        view.board[11][7] = 22;
        Phone.press(Phone.LEFT);
        Phone.waitRest(view);
        assertEquals(8, (int) ball().getX());
    }

    /** A floor crossed once at the board's edge lets the ball roll off: right from column 10, left from column 1. */
    @Test
    public void aFloorCrossedOnceAtTheEdgeLetsTheBallRollOff() {
        Phone.press(Phone.FIRE);
        // A block at column 11 halts the ball at column 10; making that cell -14 then lets the
        // next RIGHT roll off the board.
        view.board[11][11] = 1;
        Phone.press(Phone.RIGHT);
        Phone.waitRest(view);
        assertEquals(10, (int) ball().getX());
        view.board[11][11] = -14;
        Phone.press(Phone.RIGHT);
        Phone.waitFor("the fall to the right", () -> view.gameOver);
        Phone.waitFor("the level to start again", () -> !view.gameOver && atStart() && view.key_state == 2);

        // Clearing columns 7 and 6 and blocking column 0 brings the ball to column 1, mirroring
        // the right-hand case.
        view.board[11][7] = 0;
        view.board[11][6] = 0;
        view.board[11][0] = 1;
        Phone.press(Phone.LEFT);
        Phone.waitRest(view);
        assertEquals(1, (int) ball().getX());
        view.board[11][0] = -14;
        Phone.press(Phone.LEFT);
        Phone.waitFor("the fall to the left", () -> view.gameOver);
    }

    @Test
    public void levelCompleteShowsTheBoxAndAKeyLoadsTheNextLevel() {
        Phone.play(view, Phone.solution(1));
        Phone.waitFor("the level complete box", () -> view.levelComplete && view.levelcompletestep == 3);
        assertTrue(midlet.param.mintime[1] >= 0);
        Phone.press(Phone.FIRE);
        Phone.waitFor("level 2", () -> midlet.level == 2 && !view.levelComplete);
        assertEquals(2, midlet.param.unlocklevel);
        // A fresh GameParam read from the store also shows level 2, so the unlock was saved, not
        // only held in memory.
        GameParam saved = new GameParam();
        saved.readParamsFromDB();
        assertEquals(2, saved.unlocklevel);
    }

    @Test
    public void leftSoftKeyRestartsTheLevelAndRightSoftKeyGoesBackToTheGrid() {
        Phone.press(Phone.FIRE);
        Phone.press(Phone.UP);
        Phone.waitRest(view);
        assertTrue(!atStart());
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitRest(view);
        assertTrue(atStart());
        assertEquals(2, view.key_state);

        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor("the level grid", () -> Phone.current() == midlet.menu && midlet.menuNo == 7);
    }
}
