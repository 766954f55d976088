/*
 * Builds one level from a grid of cell codes indexed [y][x]. The constructor takes the cell
 * holding -10 as the start, then init marks every cell holding 3 as a goal and counts them.
 * removeGoal clears goals one at a time and keeps the count in step, so calling init again resets
 * the level's goals.
 */
package zallelor;

/**
 * The maze model of one level, built from its design in MapDesigns:
 * its size, the start cell and the targets not yet taken.
 */
public class Map {

    private final int[][] mDesign;

    private int[][] mGoals;

    private int mGoalCount;

    private int mInitialPositionX;

    private int mInitialPositionY;

    public Map(int[][] design) {
        mDesign = design;
        for (int y = 0; y < getSizeY(); y++) {
            for (int x = 0; x < getSizeX(); x++) {
                // If several cells hold -10, the last in row order wins; if none does, the start
                // stays at 0,0.
                if (design[y][x] == -10) {
                    mInitialPositionX = x;
                    mInitialPositionY = y;
                }
            }
        }
        init();
    }

    /** Sets the goals afresh from the design. */
    public void init() {
        mGoals = new int[getSizeY()][getSizeX()];
        mGoalCount = 0;
        for (int y = 0; y < getSizeY(); y++) {
            for (int x = 0; x < getSizeX(); x++) {
                if (mDesign[y][x] == 3) {
                    mGoals[y][x] = 1;
                    mGoalCount++;
                }
            }
        }
    }

    public int getSizeX() {
        // Width comes from row 0 alone, so all rows are expected to be equally long.
        return mDesign[0].length;
    }

    public int getSizeY() {
        return mDesign.length;
    }

    public int getInitialPositionX() {
        return mInitialPositionX;
    }

    public int getInitialPositionY() {
        return mInitialPositionY;
    }

    public int getGoal(int x, int y) {
        return mGoals[y][x];
    }

    public void removeGoal(int x, int y) {
        // Only a cell that still has a goal lowers the count, so repeated removals cannot make it
        // go wrong.
        if (mGoals[y][x] == 1) {
            mGoals[y][x] = 0;
            mGoalCount--;
        }
    }

    public int getGoalCount() {
        return mGoalCount;
    }
}
