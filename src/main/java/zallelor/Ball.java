/*
 * Moves a ball over a tile grid one whole roll at a time. roll works out where the roll ends
 * before anything moves: starting from the ball's cell, it calls isValidMove once per cell.
 * isValidMove decides whether the next cell may be entered and also reacts to special tile codes
 * by writing fields and calling into the MazeView. doStep then moves the float position a fixed
 * step toward the resulting mXTarget/mYTarget each frame. When the ball arrives, doStep sets
 * game-over flags on the midlet's game state if it stopped on a border cell. setMazeView must be
 * called before roll, because the scan reads mMazeView.board.
 */
package zallelor;

/**
 * Holds both the animated float position and the integer cell where the current roll ends, both in
 * tile units.
 */
public class Ball {

    /**
     * Codes compared against Direction.getDirection() in every switch below; as final fields with
     * constant initialisers they can serve as case labels.
     */
    final int LEFT = 1;
    final int RIGHT = 2;
    final int UP = 3;
    final int DOWN = 4;
    private Map mMap;
    private MazeView mMazeView;
    /**
     * Current position in tile units; fractional while rolling, whole once doStep clamps it to the
     * target or stop snaps it there.
     */
    private float mX = 0.0f;
    private float mY = 0.0f;
    /**
     * Cell where the current roll ends; set by roll's scan, and isValidMove may also shift it as a
     * side effect.
     */
    public int mXTarget;
    public int mYTarget;

    // Speed, etc. for rolling
    private int mVX = 0;
    private int mVY = 0;
    /**
     * Tiles moved per millisecond of doStep's fixed frame time. It is static, so init lowering it
     * to 0.005 changes the speed of every Ball. With dt = 32 the step is 0.32 tiles at 0.01 and
     * 0.16 tiles at 0.005.
     */
    private static float SPEED_MULTIPLIER = 0.01f;
    /**
     * Timestamps written by roll and doStep; doStep moves by a fixed dt, not by their difference.
     */
    private long mT1;
    private long mT2;
    private static final int DT_TARGET = 40;  // target framerate for animation

    /**
     * True from a successful roll until doStep reaches the target or stop is called; roll refuses
     * a new roll while it is set.
     */
    public boolean mIsRolling = false;
    private Direction mRollDirection = Direction.NONE;
    ZalleLor midlet;
    boolean soundmove = true;
    boolean reachedTarget = false;
    /**
     * Written by roll's scan: set true for each accepted cell, then set false when the scan stops.
     */
    public boolean validmove;
    /**
     * Set to 1, together with targetX/targetY, when a scan passes a tile coded 3; nothing in this
     * class resets them.
     */
    public int target;
    /**
     * 1 while a purple-tile hit is armed at blastX/blastY. isValidMove arms it only when it is 0,
     * so one scan records at most one cell, and roll resets it to 0 after the scan.
     */
    public int blast;
    public int targetX;
    public int targetY;
    public int blastX;
    public int blastY;
    /**
     * Code of the last angle tile met (5 to 8), or 0 after init; the 22-tile checks read it.
     */
    public int angle;
    private boolean bool;
    private int countsolidtile;

    /**
     * Set to 1 when a scan moving in the named direction is blocked by a tile 17 at the MazeView's
     * first marked position (FourX1, FourY1). The groups suffixed 2 and 3 do the same for the
     * second and third positions, and nothing here clears any of them.
     */
    public int leftFOUR = 0;
    public int rightFOUR = 0;
    public int upFOUR = 0;
    public int downFOUR = 0;

    public int leftFOUR2 = 0;
    public int rightFOUR2 = 0;
    public int upFOUR2 = 0;
    public int downFOUR2 = 0;

    public int leftFOUR3 = 0;
    public int rightFOUR3 = 0;
    public int upFOUR3 = 0;
    public int downFOUR3 = 0;
    public int FourBlock;

    /**
     * Places the ball on a whole cell with the target equal to it, so no roll is pending.
     */
    public Ball(ZalleLor midlet, Map map, int init_x, int init_y) {
        this.midlet = midlet;
        mMap = map;
        mX = init_x;
        mY = init_y;
        mXTarget = init_x;
        mYTarget = init_y;
    }

    /**
     * Must be called before roll, since isValidMove indexes mMazeView.board.
     */
    public void setMazeView(MazeView mazeView) {
        this.mMazeView = mazeView;
    }

    public void setMap(Map map) {
        mMap = map;
    }

    public boolean isRolling() {
        return mIsRolling;
    }

    /**
     * Handles an angle tile (code 5 to 8) met while moving in dir: it asks the midlet to roll in
     * the deflected direction, then puts the ball one cell along dir from (x, y). For example,
     * moving LEFT into 6 turns UP, and moving DOWN into 6 turns RIGHT. A code that doesn't suit
     * dir starts no new roll but still moves the ball. rollBall runs before setX/setY, so it sees
     * the old position. Always returns true.
     */
    public boolean angle(int x, int y, Direction dir, int angle) {
        switch (dir.getDirection()) {
            case LEFT:
                if (angle == 6) {
                    midlet.rollBall(Direction.UP);

                } else if (angle == 8) {
                    midlet.rollBall(Direction.DOWN);
                }
                setX(x - 1);
                setY(y);
                break;
            case RIGHT:
                if (angle == 5) {
                    midlet.rollBall(Direction.UP);

                } else if (angle == 7) {
                    midlet.rollBall(Direction.DOWN);
                }
                setX(x + 1);
                setY(y);
                break;
            case UP:
                if (angle == 7) {
                    midlet.rollBall(Direction.RIGHT);
                } else if (angle == 8) {
                    midlet.rollBall(Direction.LEFT);
                }
                setX(x);
                setY(y - 1);
                break;
            case DOWN:
                if (angle == 5) {
                    midlet.rollBall(Direction.LEFT);
                } else if (angle == 6) {
                    midlet.rollBall(Direction.RIGHT);
                }
                setX(x);
                setY(y + 1);
                break;
        }
        return true;
    }

    /**
     * Decides whether the cell next to (x, y) in dir may be entered, reading board[y][x], so rows
     * come first. Returns true for an unmatched zero or negative code, a target tile 3, a solid
     * tile -14 (after converting it) and a closed bridge. Returns false at the map edge and on
     * angle, purple, 17, 22 and other positive tiles. Several of the false cases still move
     * mXTarget/mYTarget, so the roll can end one cell further than the last accepted cell.
     */
    private boolean isValidMove(int x, int y, Direction dir) {

        switch (dir.getDirection()) {
            case LEFT:
                // Left wall?
                if (x <= 0) {
                    return false;
                } else if (mMazeView.board[y][x - 1] == 6 || mMazeView.board[y][x - 1] == 8) {
                    // rolling along an angle
                    if (mMazeView.board[y][x - 1] == 6) {
                        angle = 6;
                    }
                    if (mMazeView.board[y][x - 1] == 8) {
                        angle = 8;
                    }
                    // Adds the velocity (-1 here; roll sets it before scanning), so the roll ends
                    // on the angle tile itself rather than in front of it.
                    mXTarget = mXTarget + mVX;
                    return false;
                } // Target?
                else if (mMazeView.board[y][x - 1] == 3) {
                    // A target tile does not stop the ball: the scan records it and carries on.
                    targetX = x - 1;
                    targetY = y;
                    target = 1;
                    return true;
                } // Solid tile?
                else if (mMazeView.board[y][x - 1] == -14) {
                    // The solid tile is converted and passed over. If the cell beyond it (x - 2)
                    // is purple and the ball's own cell is zero or negative, a blast is armed
                    // there. The x > 1 test keeps x - 2 from dropping below 0.
                    mMazeView.convertsolid(x - 1, y);
                    // purple tile?
                    if (x > 1 && (mMazeView.board[y][x - 2] == 9) && (mMazeView.board[y][x] <= 0) && blast == 0) {
                        blast = 1;
                        blastX = x - 2;
                        blastY = y;
                    }
                    return true;
                } // purple tile?
                else if (mMazeView.board[y][x - 1] == 9) {
                    // Arms a blast on the purple tile only when the ball's cell is zero or
                    // negative and no blast is armed yet; the purple tile itself always blocks.
                    if ((mMazeView.board[y][x] <= 0) && blast == 0) {
                        blast = 1;
                        blastX = x - 1;
                        blastY = y;
                    }
                    return false;
                } else if (mMazeView.board[y][x - 1] == 22 && angle != 8
                        && angle != 6) {
                    // Reached only when the last angle met is neither 6 nor 8. It clears the
                    // direction and moves the target one more cell left, onto the 22 tile, before
                    // the scan stops. With angle 6 or 8, the tile falls through to the
                    // positive-tile check below and simply blocks.
                    mRollDirection = Direction.NONE;
                    mXTarget = mXTarget - 1;
                    return false;
                } // bridge?
                else if (mMazeView.board[y][x - 1] == -29) {
                    mMazeView.Bridge_Up_Down_Close(x - 1, y);
                    return true; // roll over closed bridge
                } else if (mMazeView.board[y][x - 1] == 17) {
                    // Records which of the three marked 17 positions blocked a leftward roll; a 17
                    // tile always blocks, marked or not.
                    if ((y == mMazeView.FourY1)
                            && (x - 1) == mMazeView.FourX1) {
                        leftFOUR = 1;
                    }
                    if ((y == mMazeView.FourY2)
                            && (x - 1) == mMazeView.FourX2) {
                        leftFOUR2 = 1;
                    }
                    if ((y == mMazeView.FourY3)
                            && (x - 1) == mMazeView.FourX3) {
                        leftFOUR3 = 1;
                    }
                    return false;
                } else if (mMazeView.board[y][x - 1] > 0) {
                    // Wall tile?
                    return false;
                }
                break;
            case RIGHT:
                // Right wall?
                if (x >= mMap.getSizeX() - 1) {
                    return false;
                } else if (mMazeView.board[y][x + 1] == 5 || mMazeView.board[y][x + 1] == 7) {
                    // rolling along an angle
                    if (mMazeView.board[y][x + 1] == 5) {
                        angle = 5;
                    }
                    if (mMazeView.board[y][x + 1] == 7) {
                        angle = 7;
                    }
                    // Mirror of the LEFT case: here mVX is +1, so the target moves right onto the
                    // angle tile.
                    mXTarget = mXTarget + mVX;
                    return false;
                } // Target?
                else if (mMazeView.board[y][x + 1] == 3) {
                    targetX = x + 1;
                    targetY = y;
                    target = 1;
                    return true;
                } else if (mMazeView.board[y][x + 1] == -14) {
                    mMazeView.convertsolid(x + 1, y);
                    // x + 2 < getSizeX() keeps the lookup beyond the solid tile inside the map.
                    if (x + 2 < mMap.getSizeX() && (mMazeView.board[y][x + 2] == 9) && (mMazeView.board[y][x] <= 0) && blast == 0) {
                        blast = 1;
                        blastX = x + 2;
                        blastY = y;
                    }
                    return true;
                } else if (mMazeView.board[y][x + 1] == 9) {
                    if ((mMazeView.board[y][x] <= 0) && blast == 0) {
                        blast = 1;
                        blastX = x + 1;
                        blastY = y;

                    }
                    return false;
                } else if (mMazeView.board[y][x + 1] == 22 && angle != 5
                        && angle != 7) {
                    // Same rule as LEFT, but only angles 5 and 7 let a rightward roll skip it; the
                    // target moves one cell right onto the 22 tile.
                    mRollDirection = Direction.NONE;
                    mXTarget = mXTarget + 1;
                    return false;
                } // bridge?
                else if (mMazeView.board[y][x + 1] == -29) {
                    mMazeView.Bridge_Up_Down_Close(x + 1, y);
                    return true; // roll over closed bridge
                } else if (mMazeView.board[y][x + 1] == 17) {
                    if ((y == mMazeView.FourY1)
                            && (x + 1) == mMazeView.FourX1) {
                        rightFOUR = 1;
                    }
                    if ((y == mMazeView.FourY2)
                            && (x + 1) == mMazeView.FourX2) {
                        rightFOUR2 = 1;
                    }
                    if ((y == mMazeView.FourY3)
                            && (x + 1) == mMazeView.FourX3) {
                        rightFOUR3 = 1;
                    }
                    return false;
                } else if (mMazeView.board[y][x + 1] > 0) {
                    // Wall tile?
                    return false;
                }
                break;
            case UP:
                // Top wall?
                if (y <= 0) {
                    return false;
                } else if (mMazeView.board[y - 1][x] == 7 || mMazeView.board[y - 1][x] == 8) {
                    // rolling along an angle
                    if (mMazeView.board[y - 1][x] == 7) {
                        angle = 7;
                    }
                    if (mMazeView.board[y - 1][x] == 8) {
                        angle = 8;
                    }

                    // For UP the entry tiles are 7 and 8; mVY is -1, so the target moves up onto
                    // the angle tile.
                    mYTarget = mYTarget + mVY;
                    return false;
                } // Target?
                else if (mMazeView.board[y - 1][x] == 3) {
                    targetX = x;
                    targetY = y - 1;
                    target = 1;
                    return true;
                } else if (mMazeView.board[y - 1][x] == -14) {
                    System.out.println(" Up =board[y-1][x])====="
                            + mMazeView.board[y - 1][x]);
                    mMazeView.convertsolid(x, y - 1);
                    // y > 1 guards the y - 2 lookup above the solid tile.
                    if (y > 1 && (mMazeView.board[y - 2][x] == 9) && (mMazeView.board[y][x] <= 0) && blast == 0) {
                        blast = 1;
                        blastX = x;
                        blastY = y - 2;

                    }
                    return true;
                } // purple tile?
                else if (mMazeView.board[y - 1][x] == 9) {
                    if ((mMazeView.board[y][x] <= 0) && blast == 0) {
                        blast = 1;
                        blastX = x;
                        blastY = y - 1;

                    }
                    return false;
                } else if (mMazeView.board[y - 1][x] == 22 && angle != 8
                        && angle != 7) {
                    mRollDirection = Direction.NONE;
                    mYTarget = mYTarget - 1;
                    return false;
                } // bridge?
                else if (mMazeView.board[y - 1][x] == -26) {
                    // Vertical moves cross the bridge coded -26, horizontal moves the one coded
                    // -29.
                    mMazeView.Bridge_Left_Right_Close(x, y - 1);
                    return true; // roll over closed bridge
                } else if (mMazeView.board[y - 1][x] == 17) {
                    if ((y - 1 == mMazeView.FourY1) && x == mMazeView.FourX1) {
                        upFOUR = 1;
                    }
                    if ((y - 1 == mMazeView.FourY2) && x == mMazeView.FourX2) {
                        upFOUR2 = 1;
                    }
                    if ((y - 1 == mMazeView.FourY3) && x == mMazeView.FourX3) {
                        upFOUR3 = 1;
                    }
                    return false;
                } else if (mMazeView.board[y - 1][x] > 0) {
                    // Wall tile?
                    return false;
                }
                break;
            case DOWN:
                // Bottom wall
                if (y >= mMap.getSizeY() - 1) {
                    return false;
                } else if (mMazeView.board[y + 1][x] == 5 || mMazeView.board[y + 1][x] == 6) {
                    // rolling along an angle
                    if (mMazeView.board[y + 1][x] == 5) {
                        angle = 5;
                    }
                    if (mMazeView.board[y + 1][x] == 6) {
                        angle = 6;
                    }
                    mYTarget = mYTarget + mVY;
                    return false;
                } // Target?
                else if (mMazeView.board[y + 1][x] == 3) {
                    targetX = x;
                    targetY = y + 1;
                    target = 1;
                    return true;
                } else if (mMazeView.board[y + 1][x] == -14) {
                    mMazeView.convertsolid(x, y + 1);
                    // y + 2 < getSizeY() keeps the lookup below the solid tile inside the map.
                    if (y + 2 < mMap.getSizeY() && (mMazeView.board[y + 2][x] == 9) && (mMazeView.board[y][x] <= 0) && blast == 0) {
                        blast = 1;
                        blastX = x;
                        blastY = y + 2;

                    }
                    return true;
                } // purple tile?
                else if (mMazeView.board[y + 1][x] == 9) {
                    if ((mMazeView.board[y][x] <= 0) && blast == 0) {
                        blast = 1;
                        blastX = x;
                        blastY = y + 1;

                    }
                    return false;
                } else if (mMazeView.board[y + 1][x] == 22 && angle != 5
                        && angle != 6) {
                    mYTarget = mYTarget + 1;
                    return false;
                } // bridge?
                else if (mMazeView.board[y + 1][x] == -26) {
                    mMazeView.Bridge_Left_Right_Close(x, y + 1);
                    return true; // roll over closed bridge
                } else if (mMazeView.board[y + 1][x] == 17) {
                    if ((y + 1 == mMazeView.FourY1) && x == mMazeView.FourX1) {
                        downFOUR = 1;
                    }
                    if ((y + 1 == mMazeView.FourY2) && x == mMazeView.FourX2) {
                        downFOUR2 = 1;
                    }
                    if ((y + 1 == mMazeView.FourY3) && x == mMazeView.FourX3) {
                        downFOUR3 = 1;
                    }
                    return false;
                } else if (mMazeView.board[y + 1][x] > 0) {
                    // Wall tile?
                    return false;
                }
                break;
        }

        // Reached for a zero or negative code that no branch matched, so the ball may enter that
        // cell.
        return true;
    }

    /**
     * Plans a roll in dir: refuses while already rolling, sets a unit velocity, then walks from
     * the truncated current position while isValidMove accepts the next cell. Returns false if the
     * final target equals the current position; otherwise it marks the ball as rolling so doStep
     * can animate it. Example: a ball at (4, 2) rolling RIGHT over empty cells 5 and 6, with a
     * wall at 7, ends with mXTarget = 6.
     */
    public synchronized boolean roll(Direction dir) {
        if (mIsRolling) {
            return false;
        }

        // Set up the roll...
        switch (dir.getDirection()) {
            case LEFT:
                mVX = -1;
                mVY = 0;
                break;
            case RIGHT:
                mVX = 1;
                mVY = 0;
                break;
            case UP:
                mVX = 0;
                mVY = -1;
                break;
            case DOWN:
                mVX = 0;
                mVY = 1;
                break;
        }

        // The casts drop any fraction; roll refuses while rolling, and after a finished roll the
        // position already equals the whole target cell.
        mXTarget = (int) mX;
        mYTarget = (int) mY;
        boolean valid;
        // Each accepted cell advances the target by one; isValidMove may also shift the target
        // itself just before returning false.
        while (valid = isValidMove(mXTarget, mYTarget, dir)) {
            validmove = true;
            mXTarget += mVX;
            mYTarget += mVY;
        }

        // The loop exits only on false, so this runs after every scan. An armed blast marks its
        // cell in Watch2 with 9, using Watchbool so each cell is marked only once, and is then
        // disarmed.
        if (!valid) {
            if (blast == 1) {
                if (mMazeView.Watchbool[blastY][blastX]) {
                    mMazeView.Watch2[blastY][blastX] = 9;
                    mMazeView.Watchbool[blastY][blastX] = false;
                }
                System.out.println("mMazeView.getblastcount()=="+mMazeView.getblastcount());
                blast=0;
            }
            validmove = false;

        }


        // Compares the int target with the float position; they are equal when the scan gained no
        // cell, e.g. a wall right next to the ball.
        if (mXTarget == mX && mYTarget == mY) {
            return false;
        }

        mIsRolling = true;
        mRollDirection = dir;


        // Set the rolling time parameters
        mT1 = System.currentTimeMillis();
        return true;
    }

    /**
     * Only prints diagnostics chosen by dir and angle; it changes no state.
     */
    public void setmove(Direction dir) {
        switch (dir.getDirection()) {
            case LEFT:

                if (angle == 6) {
                    System.out.println("angle == 6 ");

                } else if (angle == 8) {
                    System.out.println("angle == 8 ");
                }
                break;
            case RIGHT:

                if (angle == 5) {
                    System.out.println("angle == 7 ");

                } else if (angle == 7) {
                    System.out.println("angle == 7 ");
                }

                break;
            case UP:

                if (angle == 7) {
                    System.out.println("angle == 7 ");

                } else if (angle == 8) {
                    System.out.println("angle == 8 ");

                } else if (angle == 5) {
                    System.out.println("angle == 8 ");
                }
                break;
            case DOWN:

                if (angle == 5) {
                    System.out.println("angle == 5 ");

                } else if (angle == 6) {
                    System.out.println("angle == 6 ");
                }
                break;
        }
    }

    /**
     * Ends a roll at once by snapping to the target; velocity and mRollDirection stay as they are.
     * Does nothing when not rolling.
     */
    public void stop() {
        if (!mIsRolling) {
            return;
        }

        mIsRolling = false;
        mX = mXTarget;
        mY = mYTarget;
    }

    /**
     * Advances one animation frame. Example at SPEED_MULTIPLIER 0.005: rolling LEFT from x = 5
     * toward mXTarget = 3 gives 4.84, 4.68 and so on, until a step would reach 3 or less; x is
     * then clamped to 3 and the roll finishes.
     */
    public void doStep() {


        mT2 = System.currentTimeMillis();
        // Fixed frame time; the measured timestamps around it don't affect the step.
        float dt = 32.0f;
        mT1 = mT2;

        float xNext = mX + mVX * SPEED_MULTIPLIER * dt;
        float yNext = mY + mVY * SPEED_MULTIPLIER * dt;

        reachedTarget = false;
        // Clamps the next position to the target and sets reachedTarget once it passes the target.
        // LEFT, RIGHT and UP also count an exact hit; DOWN does not.
        switch (mRollDirection.getDirection()) {

            case LEFT:

                if (xNext <= mXTarget) {
                    xNext = mXTarget;
                    reachedTarget = true;
                }
                break;
            case RIGHT:

                if (xNext >= mXTarget) {
                    xNext = mXTarget;
                    reachedTarget = true;
                }


                break;

            case UP:
                if (yNext <= mYTarget) {
                    yNext = mYTarget;
                    reachedTarget = true;
                }

                break;


            case DOWN:
                if (yNext > mYTarget) {
                    yNext = mYTarget;
                    reachedTarget = true;
                }
                break;

        }


        mX = xNext;
        mY = yNext;


        // Looks at the cell under the truncated position. A goal there (getGoal returns 1) is
        // removed; otherwise ballNo counts on by one per frame through 0 to 4, wrapping from 5
        // back to 0.
        if (mMap.getGoal((int) mX, (int) mY)
                == 1) {
            mMap.removeGoal((int) mX, (int) mY);
        } else {
            midlet.mGameV.ballNo++;
            if (midlet.mGameV.ballNo > 4) {
                midlet.mGameV.ballNo = 0;
            }

        }

        // Any target on the map's border ends the game; the eight branches together cover the
        // left, bottom, top and right edges and all four corners. For a 10 by 8 map, a target of
        // (9, 3) misses the first seven branches and matches the right-edge one.
        if (reachedTarget) {
            soundmove = true;
            if ((mXTarget <= 0) && mYTarget != (mMap.getSizeY() - 1) && mYTarget != 0) {
                System.out.println("111111");
                midlet.mGameV.gameOver = true;
                midlet.mGameV.gameoversound = true;

            } else if ((mXTarget <= 0) && mYTarget <= 0) {
                midlet.mGameV.gameOver = true;
                midlet.mGameV.gameoversound = true;

            } else if ((mXTarget <= 0) && mYTarget >= (mMap.getSizeY() - 1)) {
                System.out.println("2222");
                midlet.mGameV.gameOver = true;
                midlet.mGameV.gameoversound = true;

            } else if ((mXTarget >= (mMap.getSizeX() - 1)) && mYTarget <= 0) {
                System.out.println("3333");
                midlet.mGameV.gameOver = true;
                midlet.mGameV.gameoversound = true;

            } else if ((mXTarget >= (mMap.getSizeX() - 1))
                    && mYTarget >= (mMap.getSizeY() - 1)) {
                System.out.println("4444");
                midlet.mGameV.gameOver = true;
                midlet.mGameV.gameoversound = true;

            } else if ((mYTarget >= (mMap.getSizeY() - 1)) && mXTarget != 0) {
                System.out.println("55555");
                midlet.mGameV.gameOver = true;
                midlet.mGameV.gameoversound = true;

            } else if ((mYTarget <= 0) && mXTarget != (mMap.getSizeX() - 1)) {

                midlet.mGameV.gameOver = true;
                midlet.mGameV.gameoversound = true;

            } else if (mXTarget >= (mMap.getSizeX() - 1) && mYTarget != 0) {

                midlet.mGameV.gameOver = true;
                midlet.mGameV.gameoversound = true;

            } else {
                // any free neighbouring tile keeps the game going
                if ((midlet.mGameV.board[mYTarget][mXTarget - 1] <= 0)
                        || (midlet.mGameV.board[mYTarget][mXTarget + 1] <= 0)
                        || (midlet.mGameV.board[mYTarget - 1][mXTarget] <= 0)
                        || (midlet.mGameV.board[mYTarget + 1][mXTarget] <= 0)) {
                    // Only ever clears gameOver; an interior stop with no free neighbour leaves it
                    // unchanged. The target is off the border here, so each neighbour index stays
                    // within 0 to size - 1 of the map on both axes.
                    midlet.mGameV.gameOver = false;
                }

            }

            // With velocity zero, later doStep calls leave the position where it is, and clearing
            // mIsRolling lets roll accept the next move.
            mRollDirection = Direction.NONE;

            // Clean up
            mVX = 0;
            mVY = 0;
            mIsRolling = false;
        }

    }

    /**
     * Resets motion state and puts the ball at (0, 0) without touching the targets; the static
     * speed change affects every Ball.
     */
    public void init() {

        mX = 0.0f;
        mY = 0.0f;
        mVX = 0;
        mVY = 0;
        angle = 0;

        SPEED_MULTIPLIER = 0.005f;

        mIsRolling = false;
        mRollDirection = Direction.NONE;

    }

    public Direction getRollDirection() {
        return mRollDirection;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setX(float x) {
        mX = x;
    }

    public void setY(float y) {
        mY = y;
    }

    public void setXTarget(int x) {
        mXTarget = x;
    }

    public void setYTarget(int y) {
        mYTarget = y;
    }

    public float getXTarget() {
        return mXTarget;
    }

    public float getYTarget() {
        return mYTarget;
    }

    /**
     * Re-places the ball on a whole cell after init, with the target equal to the position so no
     * roll is pending.
     */
    void Ball_update(int init_x, int init_y) {
        init();
        mX = init_x;
        mY = init_y;
        mXTarget = init_x;
        mYTarget = init_y;
    }

    /**
     * Counts the positive cells of mGameV.board over row by column into a local counter, indexing
     * rows first as isValidMove does.
     */
    public void index() {
        int i = 0;
        int j = 0;
        int countchk = 0;

        for (i = 0; i < midlet.mGameV.row; i++) {

            for (j = 0; j < midlet.mGameV.column; j++) {
                if ((midlet.mGameV.board[i][j]) > 0) {
                    countchk++;
                }
            }
        }
    }
}
