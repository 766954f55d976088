/*
 * Starts from a wiped store and checks the splash: sound is on by default, and the title music
 * player reaches STARTED before FIRE opens the three-item main menu.
 */
package zallelor;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {

    @BeforeClass
    public static void freshPhone() {
        Phone.wipeRecordStores();
    }

    @Test
    public void splashPlaysTheTitleMusicAndAKeyOpensTheMainMenu() {
        ZalleLor midlet = Phone.start();
        assertTrue(midlet.midletsound);
        Phone.waitFor("the title music", () -> midlet.player != null && midlet.player.getState() == Player.STARTED);

        Phone.press(Phone.FIRE);
        Phone.waitFor("the main menu", () -> Phone.current() == midlet.menu);
        // menuNo 1 is the main menu, with exactly these three labels in this order.
        assertEquals(1, midlet.menuNo);
        assertEquals(3, midlet.menu.size());
        assertEquals("NEW GAME", midlet.menu.items[0].label);
        assertEquals("MORE APPS", midlet.menu.items[1].label);
        assertEquals("OPTIONS", midlet.menu.items[2].label);
    }
}
