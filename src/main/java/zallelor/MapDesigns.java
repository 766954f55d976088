package zallelor;

/**
 * The level designs, numbered from 1: levels up to 30 are held by LevelMap,
 * the rest by LevelMap2.
 */
public class MapDesigns {

    /** number of the last level */
    private static final int LAST_LEVEL = 50;

    private static final LevelMap levelMap = new LevelMap();

    private static final LevelMap2 levelMap2 = new LevelMap2();

    public static int[][] getMap(int level) {
        if (level < 31) {
            return levelMap.getLevel(level);
        }
        return levelMap2.getLevel(level);
    }

    /** Level numbers run from 1, so the count includes the unused number 0. */
    public static int getTotalLevel() {
        return LAST_LEVEL + 1;
    }
}
