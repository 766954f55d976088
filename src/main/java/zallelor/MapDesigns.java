package zallelor;

/**
 * The level designs, numbered from 1, held by LevelMap.
 */
public class MapDesigns {

    /** number of the last level */
    private static final int LAST_LEVEL = 50;

    private static final LevelMap levelMap = new LevelMap();

    /**
     * The level number is passed to LevelMap unchanged, so it counts from 1 just as the designs
     * do.
     */
    public static int[][] getMap(int level) {
        return levelMap.getLevel(level);
    }

    /** Level numbers run from 1, so the count includes the unused number 0. */
    public static int getTotalLevel() {
        return LAST_LEVEL + 1;
    }
}
