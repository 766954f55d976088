/*
 * Opens the options from a fresh start and tries each of the four items (sound, about us, help,
 * score), then returns with the right soft key. choose counts DOWN presses from the first item, so
 * it relies on the options opening with item 0 selected.
 */
package zallelor;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OptionsTest {

    private ZalleLor midlet;

    @Before
    public void startAtTheOptions() {
        Phone.wipeRecordStores();
        midlet = Phone.startToMenu();
        Phone.openOptions(midlet);
    }

    /**
     * choose(2), for example, presses DOWN twice to reach HELP, then FIRE.
     */
    private void choose(int item) {
        for (int i = 0; i < item; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
    }

    @Test
    public void soundOffIsSavedAndReadBackAtTheNextStart() {
        assertTrue(midlet.midletsound);
        choose(0);
        Phone.waitFor("the sound to go off", () -> !midlet.midletsound);
        assertEquals("SOUND ON", midlet.menu.items[0].label);
        assertNull(midlet.player);

        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor("the main menu", () -> midlet.menuNo == 1);
        // Exiting and starting again shows the setting is read back from the record store; the
        // wipe ran only before the first start.
        Phone.exit(midlet);
        midlet = Phone.startToMenu();
        assertFalse(midlet.midletsound);
        assertNull(midlet.player);
        Phone.openOptions(midlet);
        assertEquals("SOUND ON", midlet.menu.items[0].label);
    }

    @Test
    public void aboutUsOpensItsScreenAndBackReturns() {
        choose(1);
        Phone.waitFor("about us", () -> Phone.current() == midlet.frm && midlet.menuNo == 4);
        assertTrue(midlet.frm.lineCount > 0);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor("the options", () -> Phone.current() == midlet.menu && midlet.menuNo == 6);
    }

    @Test
    public void helpTurnsThroughFivePagesAndBackReturns() {
        choose(2);
        Phone.waitFor("the help pages", () -> midlet.menuNo == 5);
        assertEquals(0, midlet.menu.currentSelect);
        // The five help pages are numbered 0 to 4: RIGHT on page 4 wraps to 0, and LEFT on page 0
        // wraps to 4.
        for (int page = 1; page < 5; page++) {
            Phone.press(Phone.RIGHT);
            assertEquals(page, midlet.menu.currentSelect);
        }
        Phone.press(Phone.RIGHT);
        assertEquals(0, midlet.menu.currentSelect);
        Phone.press(Phone.LEFT);
        assertEquals(4, midlet.menu.currentSelect);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor("the options", () -> midlet.menuNo == 6);
        Phone.sleep(200);
        assertTrue(Phone.showsSomething(midlet.menu));
    }

    @Test
    public void scoreListsTheUnlockedLevelsAndBackReturns() {
        // Setting unlocklevel to 3 before opening the score makes three rows expected.
        midlet.param.unlocklevel = 3;
        midlet.param.mintime[2] = 7;
        choose(3);
        Phone.waitFor("the score", () -> Phone.current() == midlet.frm && midlet.menuNo == 8);
        Phone.sleep(300);
        Image screen = Image.createImage(240, 320);
        midlet.frm.paint(screen.getGraphics());
        // Rows are taken to start at y = 50 + 30 * row, so 80, 110, 140, 170 and 200; only rows 1
        // to 3 may hold yellow text.
        for (int row = 1; row <= 5; row++) {
            assertEquals("row " + row, row <= 3, hasScoreText(screen, 50 + 30 * row));
        }
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor("the options", () -> Phone.current() == midlet.menu && midlet.menuNo == 6);
    }

    /** Whether the score table's yellow text runs through the band of one row. */
    private static boolean hasScoreText(Image screen, int top) {
        // A strip 240 wide and 14 high from y = top; 0xFFFF00 is SFont's yellow, index 4, masked
        // to drop alpha.
        int[] band = new int[240 * 14];
        screen.getRGB(band, 0, 240, 0, top, 240, 14);
        for (int i = 0; i < band.length; i++) {
            if ((band[i] & 0xFFFFFF) == 0xFFFF00) {
                return true;
            }
        }
        return false;
    }
}
