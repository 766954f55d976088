/*
 * Holds a fixed table of display strings, filled once when the class loads, and returns the string
 * stored for a key.
 */
package zallelor;

import java.util.Hashtable;

/**
 * The labels of the game's commands and help screen, by key.
 */
public class LocalizationSupport {

    private static final Hashtable messages = new Hashtable();

    static {
        messages.put("COMMAND_OK", "OK");
        messages.put("COMMAND_BACK", "Back");
        messages.put("COMMAND_EXIT", "Exit");
        messages.put("MAIN_MENU_HELP", "Help");
        messages.put("HELP", "Roll the ball with the arrow keys (or 2, 4, 6, 8) and pick up every target. "
                + "Keep away from the edge of the board.");
    }

    public static String getMessage(String key) {
        String message = (String) messages.get(key);
        // An unknown key is returned unchanged, so a missing entry shows its key on screen instead
        // of failing.
        return message == null ? key : message;
    }
}
