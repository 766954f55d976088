/*
 * Drives the main menu after a fresh start, key by key: NEW GAME's grid, MORE APPS, OPTIONS and
 * exit. Each test wipes the record stores first, so only level 1 is unlocked.
 */
package zallelor;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest {

    private ZalleLor midlet;

    @Before
    public void startAtTheMainMenu() {
        Phone.wipeRecordStores();
        midlet = Phone.startToMenu();
    }

    @Test
    public void newGameShowsTheGridWithLaterLevelsLocked() {
        Phone.press(Phone.FIRE);
        // menuNo 7 is the level grid, the same value Phone.openLevel waits for.
        Phone.waitFor("the level grid", () -> midlet.menuNo == 7);
        assertEquals(1, midlet.param.unlocklevel);
        // With only level 1 unlocked, FIRE on the second cell must leave the menu showing; the 300
        // ms sleep gives a level time to appear before the check.
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.FIRE);
        Phone.sleep(300);
        assertEquals(midlet.menu, Phone.current());
        Phone.press(Phone.LEFT);
        Phone.press(Phone.FIRE);
        Phone.waitFor("level 1", () -> Phone.current() == midlet.mGameV);
        assertEquals(1, midlet.level);
    }

    @Test
    public void moreAppsHandsTheStoreAddressToThePhone() {
        final Vector requests = new Vector();
        // The listener gathers the texts of the host's messages; MORE APPS must raise one ending
        // with the store address while the menu stays current.
        Message.addListener((level, title, text, throwable) -> requests.addElement(text));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the platform request", () -> requests.size() > 0);
        assertTrue((String) requests.elementAt(0), ((String) requests.elementAt(0)).endsWith("http://store.ovi.com/publisher/ExampleSoft"));
        assertEquals(midlet.menu, Phone.current());
    }

    @Test
    public void optionsOpenAndBackReturns() {
        Phone.openOptions(midlet);
        assertEquals("SOUND OFF", midlet.menu.items[0].label);
        assertEquals("ABOUT US", midlet.menu.items[1].label);
        assertEquals("HELP", midlet.menu.items[2].label);
        assertEquals("SCORE", midlet.menu.items[3].label);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor("the main menu", () -> midlet.menuNo == 1);
        Phone.sleep(200);
        assertTrue(Phone.showsSomething(midlet.menu));
    }

    @Test
    public void exitLeavesTheMidlet() {
        Phone.exit(midlet);
    }
}
