package zallelor;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's own text drawer: draws with the phone's font whose height is
 * nearest the one asked for, in the colour given by an index.
 */
public class SFont {

    /** colours by index: 2 titles and labels, 3 help text, 4 score table */
    private static final int[] COLOURS = {0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xE0F0FF, 0xFFFF00};

    private static Font[] fonts;

    public static void initFont() {
        fonts = new Font[]{
            Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL),
            Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
            Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE)};
    }

    private static Font getFont(int height) {
        if (fonts == null) {
            initFont();
        }
        Font nearest = fonts[0];
        for (int i = 1; i < fonts.length; i++) {
            if (Math.abs(fonts[i].getHeight() - height) < Math.abs(nearest.getHeight() - height)) {
                nearest = fonts[i];
            }
        }
        return nearest;
    }

    public static void drawString(Graphics g, String text, int x, int y, int anchor, int height, int colour) {
        g.setFont(getFont(height));
        g.setColor(COLOURS[colour]);
        g.drawString(text, x, y, anchor);
    }

    public static int stringWidth(String text, int height) {
        return getFont(height).stringWidth(text);
    }

    public static int charWidth(char c, int height) {
        return getFont(height).charWidth(c);
    }
}
