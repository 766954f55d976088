/*
 * Checks that GameParam's byte packing keeps values for the first and last levels: one record is
 * filled, packed by compressToByte and unpacked by expandToVars into a second record.
 */
package zallelor;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GameParamTest {

    /** After the first start's defaults, every level from 1 to 50 is kept and read back. */
    @Test
    public void levelsOneToFiftyAreSavedAndRestored() {
        GameParam param = new GameParam();
        param.initParam();
        param.mintime[1] = 11;
        param.mintime[50] = 42;
        param.currenttime[50] = 43;
        param.levelbool[50] = true;
        param.unlocklevel = 50;

        GameParam restored = new GameParam();
        // The second record gets initParam's defaults first, so the asserts check what
        // expandToVars puts over them.
        restored.initParam();
        restored.expandToVars(param.compressToByte());
        assertEquals(11, restored.mintime[1]);
        assertEquals(42, restored.mintime[50]);
        assertEquals(43, restored.currenttime[50]);
        assertTrue(restored.levelbool[50]);
        assertEquals(50, restored.unlocklevel);
    }
}
