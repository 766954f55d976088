/*
 * Draws and drives the game's menus on one full-screen MIDP Canvas: a vertical button list, a
 * paged three-column level grid with locked levels, and swipeable instruction pages. Which one
 * appears depends on midlet.menuNo and midlet.levelmenu. Labels are appended into items[0..count).
 * Key and pointer handlers move currentSelect and the visible window (curStart, curEnd), then call
 * repaint. showNotify arms flags so the next paint loads images and plays a sound; hideNotify
 * stops menu drawing. Activation goes to the parent CommandListener as the left or right Command,
 * or, on touch devices, straight to midlet.set or exitMIDlet; pointer handlers turn taps and
 * swipes into key codes and reuse keyReleased.
 */
package zallelor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class AMenu extends Canvas {

    WelcomeCanvas welcome;
    /**
     * Number of entries in the level grid; grid navigation wraps against it and UpdateGridMenu
     * pages through it in steps of MAX_MENU_NUM, so with 50 the pages start at 0, 12, 24, 36 and
     * 48.
     */
    public int maxitem = 50;
    public int maxitem1 = 202;
    private boolean threadFlag1;
    CommandListener parent;
    String title;
    public int maxx;
    public int maxy;
    boolean tmp;
    /**
     * Number of appended items; items[0..count) are filled and list navigation takes indexes
     * modulo this value.
     */
    int count = 0;
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Index of the highlighted entry, shared by list, grid and instruction modes; getSelectedIndex
     * returns it as is.
     */
    int currentSelect = 1;
    /**
     * In grid mode, the first level of the current page; in list mode, the first visible index as
     * kept by adjustMenu.
     */
    int curStart = 0;
    /**
     * In grid mode, the exclusive end of the current page (curStart + 12, capped at maxitem); in
     * list mode, the inclusive last visible index.
     */
    int curEnd = 0;
    /**
     * Window size used by adjustMenu; with 2, the list window holds two consecutive indexes.
     */
    int MAXDISPLAYABLEITEMS = 2;
    int anchor = Graphics.TOP | Graphics.LEFT;
    /**
     * Fixed capacity of 55; append does not grow it, so a 56th append throws
     * ArrayIndexOutOfBoundsException.
     */
    MenuItem[] items = new MenuItem[55];
    String[] items1 = new String[maxitem1];
    String str1;
    String str2;
    String str3;
    String str4;
    String str5;
    String[] str;
    String[] shopitem = {str1, str2, str3, str4, str5};
    /**
     * Soft-key commands set through addCommand and sent to parent from keyReleased; when either is
     * null its key sends nothing.
     */
    Command leftcmd;
    Command rightcmd;
    Command SELECT_COMMAND = List.SELECT_COMMAND;
    ZalleLor midlet;
    /**
     * Horizontal offset added to every grid tile while dragging; pointerDragged moves it in steps
     * of 10 within -50 to 50, and pointerReleased sets it back to 0.
     */
    public int scrolllevelX = 0;
    public int shopcount = 0;
    Image lvlselect = null;
    Image lockback = null;
    Image lock = null;
    Image instructions1 = null;
    Image instructions2 = null;
    Image instructions3 = null;
    Image instructions4 = null;
    Image instructions5 = null;
    Image endstar = null;
    Image leftarrow = null;
    Image rightarrow = null;
    private static String appPrice = null;
    /**
     * Evaluated during field initialization, before the constructor assigns maxy, so it starts at
     * 0; paint adds it to strgap when working out how many items fit.
     */
    public int displacing = maxy / 5;
    /**
     * Top y of the first list button; the pointer hit tests for menus 1 and 6 measure rows of gap
     * pixels down from here.
     */
    public int starty = 110;
    public int starty1 = 90;
    public int setmenuItem = 6;
    public int button = 15;
    public int shoptouchgap = 40;
    /**
     * Lower y limit for taps on main menu 1; with starty 110 and gap 45 it cuts the hit area to y
     * below 242, which is rows 0 to 2.
     */
    public int maxtouchY = 242;
    int menuX = 68;
    int button_x = 43;
    int gap = 45;
    int strgap = 22;
    /**
     * Together with rightButtonWidth this bounds the bottom-right area that pointerPressed treats
     * as the right soft key: x >= width - 60 and y >= height - 40.
     */
    int buttonHeight = 40;
    int leftButtonWidth = 90;
    int rightButtonWidth = 60;
    int bottomY = 30;
    int starty12 = 103;
    int hg3 = 45;
    public int monsterpozX = 71;
    public int monsterpozX1 = 71;
    public int menumonsterY = 0;
    public int monsterWDT = 26;
    public int monsterHGT = 24;
    int fontHGT = 14;
    int fontHGT_20 = 20;
    int cornerXgreter = 180;
    int cornerXless = 60;
    int cornerY = 260;
    int lockX = 200;
    int lockYDEC = 5;
    /**
     * Grid origin: tile (row r, column c) is drawn at x = 30 + c*65 + scrolllevelX and y = 30 +
     * r*65.
     */
    int START_GRID_HEIGHT = 30;
    /**
     * Three columns per grid row; with MAX_MENU_NUM 12 a page has four rows, and because 12 is a
     * multiple of 3, the column of any index i is i % 3.
     */
    int gridColumn = 3;
    int START_GRID_WIDTH = 30;
    int MENU_GRID_WIDTH = 65;
    int MENU_GRID_HEIGHT = 65;
    int MENU_GRID_DOT_GAP = 25;
    int MENU_GRID_DOT_RADIUS = 6;
    /**
     * Levels per grid page; when maxitem equals this value the grid is a single page and wraps
     * without paging.
     */
    int MAX_MENU_NUM = 12;
    int lockwdt = 60;
    int numhgtDEC = 18;
    int numXINC = -1;
    int fontNum = 20;
    int rectrow = 2;
    int rectclumn = 11;
    int shopY = 10;
    int shopYSTR = 8;
    int shopbtnX = 30;
    int shopbtnY = -70;
    int shopgap = 5;
    int shoprectWDT = 180;
    int shoprectHGT = 30;
    int shoprect2WDT = 50;
    int ballXINC = 4;
    int strYDEC = 0;
    int strXINC = 24;
    int str2XINC = 120;
    int trglpointwdt = 10;
    int helpYGap = 15;
    int shophntX = -18;
    int shophntY = -5;
    int maxrect = 3;
    int maxshopcount = 15;
    int rundrctXINC = 28;
    int rundrctYINC = 20;
    int rundrctWDT = 96;
    int rundrcthgt = 6;
    int rundrctarc = 3;
    int superstrXINC = 70;
    int maxrunrect = 3;
    int griderectWDT = 10;
    int DECrectY = 50;
    int scoreRectWDT = 50;
    int scoreRectHGT = 30;
    int scorerectYINC = 0;
    int movegrideX = 8;
    /**
     * Current x of the animated instruction arrow; movearrow and movearrow2 move it 20 px per
     * paint.
     */
    int movearrowX = 120;
    int movearrowX1 = 120;
    int movearrowWDT = 120;
    int movearrowHGT = 40;
    int arrowYINC = 10;
    Image bg = null;
    Image name = null;
    Image unselectMenu = null;
    Image selectMenu = null;
    Image levelimg = null;
    public Image help = null;
    public Image selectbtn = null;
    public Image backbtn = null;
    public Image exitbtn = null;
    public boolean temp = false;
    public int paramInt;
    public boolean monsterflag;
    public boolean updwnflag = true;
    /**
     * Set to 0 right before each switch in movearrow and movearrow2.
     */
    private int tempv = 0;
    private int startY;
    private int startX;
    private int touchFocusIdX = 0;
    private int count2222 = 0;
    private boolean buy;
    /**
     * Set by keyPressed and cleared once the right command has been sent, so on non-touch devices
     * the right command only fires after a real key press.
     */
    public boolean keypresson;
    public boolean pointerpress2;
    public boolean pointerpress;
    private int screenno;
    /**
     * Set by a page turn on the instruction screen; movearrow then restarts the arrow from the
     * centre and clears it.
     */
    private boolean movearrowflag;
    /**
     * Direction of the last instruction page turn: true for the left arrow, false for the right
     * one.
     */
    private boolean leftarrowflag;

    /**
     * Creates each image from the JAR only when its field is null, so repeat calls cost nothing
     * and a call after nullImage reloads what was freed. Image.createImage throws IOException for
     * a missing resource; the empty catch swallows it, every image after the failing one stays
     * null, and paint's catch then hides the resulting NullPointerException.
     */
    public void loadImage() {

        try {
            if (bg == null) {
                bg = Image.createImage("/levelbag.jpg");
            }

            if (levelimg == null) {
                levelimg = Image.createImage("/levelimg.png");
            }
            if (name == null) {
                name = Image.createImage("/name.png");
            }

            if (unselectMenu == null) {
                unselectMenu = Image.createImage("/unselectMenu.png");
            }

            if (selectMenu == null) {
                selectMenu = Image.createImage("/selectMenu.png");
            }
            if (lock == null) {
                lock = Image.createImage("/lock.png");
            }
            if (lockback == null) {
                lockback = Image.createImage("/lockback.png");
            }
            if (lvlselect == null) {
                lvlselect = Image.createImage("/lvlselect.png");
            }

            if (instructions1 == null) {
                instructions1 = Image.createImage("/instructions1.png");
            }
            if (instructions2 == null) {
                instructions2 = Image.createImage("/instructions2.png");
            }
            if (instructions3 == null) {
                instructions3 = Image.createImage("/instructions3.png");
            }
            if (instructions4 == null) {
                instructions4 = Image.createImage("/instructions4.png");
            }
            if (instructions5 == null) {
                instructions5 = Image.createImage("/instructions5.png");
            }
            if (leftarrow == null) {
                leftarrow = Image.createImage("/leftarrow.png");
            }

            if (rightarrow == null) {
                rightarrow = Image.createImage("/rightarrow.png");
            }
            if (endstar == null) {
                endstar = Image.createImage("/endstar.png");
            }


            if (selectbtn == null) {
                selectbtn = Image.createImage("/selectbtn.png");
            }
            if (backbtn == null) {
                backbtn = Image.createImage("/backbtn.png");
            }

        } catch (Exception e) {
        }
    }

    /**
     * Counts as touch only when the device reports both press and drag events; touch mode hides
     * the select button, sends the right key straight to midlet.set, and hides the grid highlight
     * until the first tap.
     */
    public boolean isTouchDevice() {
        if (hasPointerEvents() && hasPointerMotionEvents()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Drops the menu image references and asks for garbage collection; loadImage recreates them on
     * the first paint after the next showNotify.
     */
    public void nullImage() {
        bg = null;
        lvlselect = null;
        levelimg = null;
        unselectMenu = null;
        name = null;
        selectMenu = null;
        selectbtn = null;
        backbtn = null;
        lock = null;
        lockback = null;
        instructions1 = null;
        instructions2 = null;
        instructions3 = null;
        instructions4 = null;
        instructions5 = null;
        rightarrow = null;
        leftarrow = null;
        System.gc();

    }

    /**
     * A key press only records state, and movement and activation happen on release. Clearing
     * mainmenu stops paint from forcing the main-menu selection back to 0, and keypresson arms the
     * right soft key for non-touch devices.
     */
    public void keyPressed(int keyCode) {
        midlet.mGameV.mainmenu = 0;
        keypresson = true;
    }
    boolean keyPressFlag = false;
    /**
     * x1 and y1 keep the press point for swipe distances; pressX is the last x used for drag
     * scrolling and follows the finger.
     */
    int x1, pressX, y1;
    /**
     * pressFlag is true from a press until a tap or swipe consumes it, so one gesture triggers at
     * most one action; move marks a release as a page swipe rather than a tap.
     */
    boolean pressFlag, dragFlag, move;
    /**
     * Offsets within the grid or list area and the row, column and cell index they map to.
     */
    int totalX, totalY, touchFocusIdY, touchFocusId;

    /**
     * Handles all navigation and activation; the pointer handlers also call it with the raw codes
     * -6, -7, -3 and -4. The game action moves currentSelect first, then the raw code is checked
     * for the left and right soft keys, so one call can both move and activate.
     */
    public void keyReleased(int key) {
        switch (getGameAction(key)) {
            case Canvas.DOWN:
                if (midlet.levelmenu) {
                    // Multi-page grid: up and down stay within the 12-level page of currentSelect
                    // and wrap vertically inside it.
                    if (MAX_MENU_NUM != maxitem) {
                        // Cases 0 to 11 cover pages up to index 143; any higher page leaves the
                        // selection where it is.
                        switch (currentSelect / MAX_MENU_NUM) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                // Moving down from the bottom row would leave the page, so jump to
                                // the top row of the same page and column. Example: currentSelect
                                // 10 (page 0, column 1) gives 10 + 3 = 13 > 11, and 13 becomes
                                // (13/12 - 1)*12 + 13%3 = 1.
                                if (currentSelect + gridColumn > (MAX_MENU_NUM + (currentSelect / MAX_MENU_NUM) * MAX_MENU_NUM - 1)) {
                                    currentSelect += gridColumn;
                                    currentSelect = (currentSelect / MAX_MENU_NUM - 1) * MAX_MENU_NUM + currentSelect % gridColumn;
                                } else {
                                    currentSelect += gridColumn;
                                    // Past the last level on a partial last page, wrap to that
                                    // page's top row. Example with maxitem 50: 48 + 3 = 51 > 49,
                                    // so the result is 51/12*12 + 51%3 = 48.
                                    if (currentSelect > maxitem - 1) {
                                        currentSelect = currentSelect / MAX_MENU_NUM * MAX_MENU_NUM + (currentSelect) % gridColumn;
                                    }
                                }
                                break;

                            default:
                        }

                    } else {
                        // Single page: add one row and wrap to the same column, for example 10
                        // becomes 13 and then 13 % 3 = 1.
                        currentSelect += gridColumn;
                        if (currentSelect > maxitem - 1) {
                            currentSelect %= gridColumn;
                        }
                    }
                    // Brings curStart and curEnd back in line with the new index before
                    // repainting.
                    UpdateGridMenu();
                    repaint();
                } else {

                    // The instruction screen (menuNo 5) moves with left and right only.
                    if (midlet.menuNo != 5) {
                        if (count > 0) {
                            // Wraps from the last item to the first; the count > 0 guard avoids
                            // division by zero.
                            currentSelect = (currentSelect + 1) % count;


                            // adjustMenu slides the visible window so the new index lies inside
                            // it.
                            adjustMenu();
                            repaint();
                        }
                    }
                }

                break;
            case Canvas.UP:
                if (midlet.levelmenu) {
                    if (MAX_MENU_NUM != maxitem) {
                        switch (currentSelect / MAX_MENU_NUM) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                // Moving up from the top row of a page goes to the bottom row in
                                // the same column of that page.
                                if (currentSelect - gridColumn < (currentSelect / MAX_MENU_NUM) * MAX_MENU_NUM) {
                                    // Full page: add 12 and step back one row if that overshoots
                                    // the page. Example with maxitem 50: currentSelect 1 gives 13
                                    // < 53, so it becomes 13, which is past page 0's last index
                                    // 11, and drops to 10.
                                    if (MAX_MENU_NUM / gridColumn * gridColumn + currentSelect < maxitem + gridColumn) {
                                        currentSelect = MAX_MENU_NUM / gridColumn * gridColumn + currentSelect;
                                        if (currentSelect > (MAX_MENU_NUM + (currentSelect / MAX_MENU_NUM - 1) * MAX_MENU_NUM) - 1) {
                                            currentSelect -= gridColumn;
                                        }
                                    } else {
                                        // Partial last page: add as many whole rows as the page
                                        // holds beyond its first row, then step back if past the
                                        // last level. Example with maxitem 50 and currentSelect
                                        // 49: the page starts at 48 and holds 2 levels, 2/3*3 = 0
                                        // rows, so the index stays 49.
                                        currentSelect += (maxitem - (maxitem / MAX_MENU_NUM - ((maxitem % MAX_MENU_NUM == 0) ? 1 : 0)) * MAX_MENU_NUM) / gridColumn * gridColumn;
                                        if (currentSelect > maxitem - 1) {
                                            currentSelect -= gridColumn;
                                        }
                                    }
                                } else {
                                    currentSelect -= gridColumn;
                                }
                                break;
                            default:
                        }
                    } else {
                        // Single page: wrap from the top row to the bottom row of the same column,
                        // stepping back one row if that lands past the last item.
                        if (currentSelect - gridColumn < 0) {
                            currentSelect = (maxitem / gridColumn) * gridColumn + currentSelect;
                            if (currentSelect > maxitem - 1) {
                                currentSelect -= gridColumn;
                            }
                        } else {
                            currentSelect -= gridColumn;
                        }
                    }

                    UpdateGridMenu();

                    repaint();
                } else {
                    if (midlet.menuNo != 5) {
                        if (count > 0) {
                            // Adding count before the second modulo keeps the result non-negative,
                            // because Java's % keeps the sign of the dividend: currentSelect 0
                            // with count 4 gives (-1 + 4) % 4 = 3.
                            currentSelect = ((currentSelect - 1) % count + count) % count;
                            adjustMenu();
                            repaint();
                        }
                    }
                }
                break;
            case Canvas.LEFT:

                if (midlet.levelmenu) {
                    // Left in the grid steps back one level with wraparound across all pages;
                    // UpdateGridMenu turns the page when the index leaves it.
                    if (currentSelect == 0) {
                        currentSelect = maxitem - 1;
                    } else {
                        currentSelect--;
                    }
                    UpdateGridMenu();
                    repaint();
                } else {
                    // Instruction screen: record the arrow direction and step back one page; count
                    // is used as a divisor here, so it must be positive.
                    if (midlet.menuNo == 5) {
                        leftarrowflag = true;
                        movearrowflag = true;
                        currentSelect = ((currentSelect - 1) % count + count) % count;
                    }
                    repaint();
                }
                break;
            case Canvas.RIGHT:
                if (midlet.levelmenu) {
                    if (currentSelect == maxitem - 1) {
                        currentSelect = 0;
                    } else {
                        currentSelect++;
                    }
                    UpdateGridMenu();

                    repaint();
                } else {
                    // Instruction screen: step forward one page with the right-pointing arrow.
                    if (midlet.menuNo == 5) {
                        leftarrowflag = false;
                        movearrowflag = true;
                        currentSelect = (currentSelect + 1) % count;
                    }
                    System.out.println("currentSelect=right==" + currentSelect);
                    repaint();
                }
                break;
        }

        // Select: the left soft key, FIRE, or raw code -6, which pointerReleased sends for a tap.
        if (key == midlet.LEFT_COMMAND || getGameAction(key) == Canvas.FIRE || key == -6) {

            if (midlet.levelmenu) {
                // In grid mode only menuNo 7 activates, and only for an unlocked level:
                // unlocklevel 3 allows indexes 0, 1 and 2.
                if (midlet.menuNo == 7) {
                    if (currentSelect < midlet.param.unlocklevel) {
                        if (leftcmd != null && parent != null) {
                            parent.commandAction(leftcmd, this);
                        }
                    }
                }
            } else {
                if (leftcmd != null && parent != null) {
                    parent.commandAction(leftcmd, this);
                }
            }
        }

        // Back: the right soft key or raw code -7, which taps on the bottom-right corner send.
        if (key == midlet.RIGHT_COMMAND || key == -7) {
            // Touch devices navigate by menuNo without using rightcmd: 6 and 7 go to screen 1, 2
            // and 8 go to screen 2, 5 goes to screen 6, and 1 exits the MIDlet.
            if (isTouchDevice()) {
                System.out.println("menuNo 1111  ===" + midlet.menuNo);


                if (midlet.menuNo == 6 || midlet.menuNo == 7) {
                    midlet.set(1);
                } else if (midlet.menuNo == 2 || midlet.menuNo == 8) {
                    midlet.set(2);
                } else if (midlet.menuNo == 5) {
                    midlet.set(6);
                } else if (midlet.menuNo == 1) {
                    midlet.exitMIDlet();
                }
            } else {

                // Non-touch: leave grid mode and reset curStart so the next menu starts at the
                // top; the command only goes out when a key press has armed keypresson.
                if (midlet.levelmenu) {
                    System.out.println("midlet.levelmenu 111111111 =" + midlet.levelmenu + "=keypresson==" + keypresson);
                    curStart = 0;
                    midlet.levelmenu = false;
                    if (keypresson) {
                        if (rightcmd != null && parent != null) {
                            parent.commandAction(rightcmd, this);
                        }
                        keypresson = false;
                    }
                } else {
                    curStart = 0;
                    System.out.println("midlet.levelmenu 222222 =" + midlet.levelmenu);
                    if (keypresson) {
                        if (rightcmd != null && parent != null) {
                            parent.commandAction(rightcmd, this);
                        }
                        keypresson = false;
                    }
                }
            }
        }
    }

    /**
     * Auto-repeat replays the release handler, so holding a direction keeps stepping.
     */
    public void keyRepeated(int keyCode) {
        keyReleased(keyCode);
    }

    /**
     * Keeps currentSelect inside a window of MAXDISPLAYABLEITEMS indexes. Example with the window
     * at 0..1: moving to 2 sets curEnd 2 and curStart 1, and wrapping back to 0 sets curStart 0
     * and curEnd 1. A window narrower than full (after deletions) grows by moving curStart up one.
     * The final clamps keep curEnd below count and curStart at 0 or more.
     */
    public void adjustMenu() {
        if (currentSelect < curStart) {
            curStart = currentSelect;
            curEnd = curStart + MAXDISPLAYABLEITEMS - 1;
        } else if (currentSelect > curEnd) {
            curEnd = currentSelect;
            curStart = curEnd - MAXDISPLAYABLEITEMS + 1;
        } else if (curEnd - curStart < MAXDISPLAYABLEITEMS - 1) {
            curStart--;
        }

        if (curEnd >= count) {
            curEnd = count - 1;
        }
        if (curStart < 0) {
            curStart = 0;
        }
    }
    boolean showPlaySoundFlag;

    /**
     * Records where the gesture starts for the drag and release handlers, handles the bottom-right
     * back area at once, and highlights what is under the finger without activating it.
     */
    public void pointerPressed(int x, int y) {
        pointerpress2 = true;
        pointerpress = true;
        x1 = x;
        y1 = y;
        pressX = x;
        pressFlag = true;
        move = false;

        // The bottom-right 60 x 40 px area acts as the right soft key; pressFlag is cleared so the
        // release is not also taken as a tap.
        if (x1 >= midlet.width - rightButtonWidth && y1 >= midlet.height - buttonHeight) {
            pressFlag = false;
            pointerpress2 = false;
            curStart = 0;
            keyReleased(-7);
        }
        System.out.println("midlet.levelmenu==" + midlet.levelmenu + "==current==" + currentSelect + "=midlet.menuNo=" + midlet.menuNo + "=curStart=" + curStart);
        // The main menu never uses grid mode, so a leftover levelmenu flag is cleared here.
        if (midlet.levelmenu && midlet.menuNo == 1) {
            midlet.levelmenu = false;
        }
        if (midlet.levelmenu) {
            // The grid hit area starts 8 px above and left of the drawn grid origin (30, 30), at
            // 22.
            startY = START_GRID_HEIGHT - 8;
            startX = START_GRID_WIDTH - 8;
            // The grid spans 12/3 = 4 rows and 3 columns of 65 px, so taps count for 22 < y < 282
            // and 22 < x < 217.
            if (y > startY && y < startY + (MAX_MENU_NUM / gridColumn + ((MAX_MENU_NUM % gridColumn == 0) ? 0 : 1)) * MENU_GRID_HEIGHT && x > startX && x < startX + gridColumn * MENU_GRID_WIDTH) {
                totalY = y - startY;
                totalX = x - startX;
                touchFocusIdY = totalY / MENU_GRID_HEIGHT;

                if (totalX / MENU_GRID_WIDTH < gridColumn) {
                    touchFocusIdX = totalX / MENU_GRID_WIDTH;
                }
                // Example: a tap at (100, 100) gives totalX = totalY = 78, row 78/65 = 1, column
                // 1, cell 1*3 + 1 = 4, so currentSelect becomes curStart + 4 if that level exists.
                touchFocusId = touchFocusIdY * gridColumn + touchFocusIdX;

                if (touchFocusId >= 0 && touchFocusId < MAX_MENU_NUM && touchFocusId + curStart < maxitem) {
                    currentSelect = touchFocusId + curStart;
                    // Clearing levelscreen lets DrawGridMenu show the highlight image on touch
                    // devices.
                    midlet.levelscreen = false;
                }
            }
        } else {
            System.out.println("Amenu pointerpresss x :" + "midlet.menuNo==" + midlet.menuNo);
            repaint();
            if (midlet.menuNo == 6) {
                // List rows are gap (45) px tall from starty: y 160 gives 50/45 = row 1 and
                // selects curStart + 1. Menu 6 takes four rows here and menu 1 takes three.
                if (pressFlag && starty < y && y < starty + gap * 4) {
                    totalY = y - starty;
                    int k = totalY / gap;
                    currentSelect = curStart + k;
                }
            } else if (midlet.menuNo == 1) {

                if (pressFlag && starty < y && y < starty + gap * 3) {
                    totalY = y - starty;
                    int k = totalY / gap;
                    currentSelect = curStart + k;
                }

            }
        }
    }

    /**
     * A horizontal drag shifts the grid by 10 px for each movement of more than 5 px, bounded to
     * -50..50; pressX follows the finger, so each further step needs another 5 px.
     */
    public void pointerDragged(int x, int y) {
        if (x < pressX) {
            if (Math.abs(x - pressX) > 5) {
                if (scrolllevelX > -50) {
                    scrolllevelX -= 10;
                }

                pressX = x;
            }
        } else if (x > pressX) {
            if (Math.abs(x - pressX) > 5) {
                if (scrolllevelX < 50) {
                    scrolllevelX += 10;
                }

                pressX = x;

            }
        }
        // On the instruction screen a swipe of more than 20 px from the press point turns the page
        // once per gesture, by passing -3 or -4 to keyReleased, which acts on whatever game action
        // getGameAction maps those codes to.
        if (midlet.menuNo == 5) {
            if (x1 - x > 20 && pressFlag) {
                pressFlag = false;
                keyReleased(-3);
            } else if (x - x1 > 20 && pressFlag) {
                pressFlag = false;
                keyReleased(-4);
            }
        }
    }

    /**
     * Ends a gesture. In grid mode a horizontal move over 30 px turns the page, and anything
     * shorter counts as a tap that selects and activates a tile; in list modes a tap selects and
     * activates a row.
     */
    public void pointerReleased(int x, int y) {
        // Drops any drag offset so the grid returns to its resting position.
        scrolllevelX = 0;
        System.out.println("Amenu pointerReleased x : " + x + " " + y + "==midlet.levelmenu=" + midlet.levelmenu);
        System.out.println("Amenu pointerReleased x :" + "midlet.menuNo==" + midlet.menuNo);
        if (midlet.levelmenu) {
            startY = START_GRID_HEIGHT - 8;
            startX = START_GRID_WIDTH - 8;
            if (x < x1) {
                if (Math.abs(x - x1) > 30) {
                    move = true;

                    // Swipe left: jump to the first level of the next page (curEnd), or to 0 from
                    // the last page, where curEnd equals maxitem. Example: on page 0..12
                    // currentSelect becomes 12, and UpdateGridMenu moves the window to 12..24.
                    if (curEnd == maxitem) {
                        currentSelect = 0;
                    } else {
                        currentSelect = curEnd;
                    }
                    UpdateGridMenu();
                }
            } else if (x > x1) {
                if (Math.abs(x - x1) > 30) {
                    move = true;
                    // Swipe right: go to the last level of the previous page. From page 0 it wraps
                    // to the last level, unless mGameV.canvasback is set; then it stays on level 0
                    // and clears that flag.
                    if (curStart == 0) {
                        if (!midlet.mGameV.canvasback) {
                            currentSelect = maxitem - 1;
                        } else {
                            currentSelect = 0;
                            midlet.mGameV.canvasback = false;
                        }
                    } else {
                        currentSelect = curStart - 1;
                    }
                    UpdateGridMenu();
                }
            }
            if (!move) {
                // Uses the same four-row band as pointerPressed without the x bounds; a tile
                // counts only if its index lies on the page and below maxitem.
                if (y > startY && y < startY + (MAX_MENU_NUM / gridColumn + ((MAX_MENU_NUM % gridColumn == 0) ? 0 : 1)) * MENU_GRID_HEIGHT) {
                    totalY = y - startY;
                    totalX = x - startX;
                    touchFocusIdY = totalY / MENU_GRID_HEIGHT;
                    touchFocusIdX = totalX / MENU_GRID_WIDTH;
                    touchFocusId = touchFocusIdY * gridColumn + touchFocusIdX;

                    if (touchFocusId >= 0 && touchFocusId < MAX_MENU_NUM && touchFocusId + curStart < maxitem) {
                        currentSelect = touchFocusId + curStart;
                        // -6 goes through keyReleased's select branch, so the unlock check there
                        // still applies.
                        keyReleased(-6);
                    }
                } else if (y >= midlet.height - buttonHeight && y <= midlet.height && x >= midlet.width - 130 && x <= midlet.width) {
                    keyReleased(-7);
                }
            }
        } else {

            System.out.println("Amenu pointerReleased x 111:" + "midlet.menuNo==" + midlet.menuNo);
            if (midlet.menuNo == 6) {
                // A tap selects the row and activates it at once; clearing pressFlag stops a
                // second activation from the same gesture.
                if (pressFlag && starty < y && y < starty + gap * 4) {
                    pressFlag = false;
                    totalY = y - starty;
                    int k = totalY / gap;
                    currentSelect = curStart + k;
                    keyReleased(-6);
                    pointerpress2 = false;
                }


            } else if (midlet.menuNo == 1) {

                // Main-menu taps also need y < maxtouchY (242), so with starty 110 only rows 0 to
                // 2 respond (132/45 = 2).
                if (maxtouchY > y && pressFlag && starty < y && y < starty + gap * 4) {
                    pressFlag = false;
                    totalY = y - starty;
                    int k = totalY / gap;
                    currentSelect = curStart + k;
                    keyReleased(-6);
                    pointerpress2 = false;
                }


            }
        }

    }

    /**
     * Sets full-screen mode, makes this the current screen through the midlet, and caches the
     * screen size in maxx and maxy for paint; any exception during setup is swallowed.
     */
    public AMenu(ZalleLor parentlet, CommandListener parentListener,
            String title, Image backImage) {
        try {
            this.midlet = parentlet;
            parent = parentListener;
            this.title = title;
            setFullScreenMode(true);
            midlet.setScreen(this);
            maxx = midlet.width;
            maxy = midlet.height;

        } catch (Exception e) {
        }
    }
    /**
     * True between showNotify and hideNotify; paint draws menu content only while it is set.
     */
    private boolean menuon;
    /**
     * One-shot flag from showNotify: the next paint loads the images and restarts sound 1 if sound
     * is on.
     */
    private boolean shonotifyflg;

    /**
     * Clears to black, then, while the screen is shown, draws the background, logo, soft buttons
     * and the body for the current menuNo. Every drawing step runs inside try blocks, so a null
     * image or a bad index ends the frame early instead of throwing to the platform.
     */
    public void paint(Graphics g) {
        try {
            
            g.setColor(0x000000);
            g.fillRect(0, 0, midlet.width, midlet.height);
            

            if (shonotifyflg) {
                g.setColor(0x000000);
                g.drawRect(0, 0, midlet.width, midlet.height);
                // Images load here rather than in showNotify, which first frees the previous
                // screen's images.
                loadImage();
                if(midlet.midletsound){
                        midlet.stopSound();
                        midlet.playSound(1);
                    }
                shonotifyflg = false;
            }

            if (menuon) {
                ZalleLor.backLightOn();
                int M;
                int j = 0;

                try {

                    g.drawImage(bg, 0, 0, anchor);
                    g.drawImage(name, (midlet.width - name.getWidth()) / 2, 0, 0);
                    drawMenu1(g);
                    if (title != null) {
                        midlet.start = (short) ((maxx - (title.length() * 9)) / 4);
                        g.setClip(0, 0, maxx, maxy);
                    }
                    g.setFont(font);
                    g.setColor(0x000000);
                    if (count <= 0) {
                        // With no items, "No Data" is drawn near the centre, with its x derived
                        // from the title's width.
                        g.drawString("No Data", (maxx - g.getFont().stringWidth(title)) / 2 + 1, (maxy - strgap) / 2 + 1, anchor);
                    } else {
                        int showstart;
                        int showend;

                        // Picks the visible index range. Example with maxx 240, strgap 22 and
                        // displacing 0: 240 - 44 - 5 = 191; 4 items give 191/88 = 2, so all are
                        // shown, while 9 items give 191/198 = 0, so showstart = 9 - 213/22 = 0 and
                        // showend = 9.
                        if ((maxx - 2 * strgap - 5) / (count * (strgap + displacing)) <= 0) {
                            showstart = count - (maxx - strgap - 5) / (strgap + displacing);
                            showstart = showstart < 0 ? 0 : showstart;
                            // showstart never goes past currentSelect, so the selection stays in
                            // the drawn range.
                            showstart = showstart > currentSelect ? currentSelect : showstart;
                            showend = showstart + (maxx - strgap - 5) / (strgap + displacing);
                        } else {
                            showstart = 0;
                            showend = count;
                        }

                        if (midlet.menuNo == 6 || midlet.menuNo == 9) {
                            // j grows by 2, so rows are 2*strgap = 44 px apart: item 2 is drawn at
                            // y = 110 + 88 = 198.
                            for (j = 0, M = showstart; M < showend; M++, j += 2) {
                                if (currentSelect == M) {
                                    midlet.start = (short) ((maxx - (items[M].label.length() * 6)) / 2);

                                    // The selected row uses the selectMenu image and others
                                    // unselectMenu; the label is centred across the screen and
                                    // within the button height.
                                    clipImage(g, (midlet.width - selectMenu.getWidth()) / 2, starty + j * strgap, selectMenu,
                                            0, 0, selectMenu.getWidth(), selectMenu.getHeight());
                                    SFont.drawString(g, items[M].label, (midlet.width - SFont.stringWidth(items[M].label, fontHGT_20)) / 2, (starty + j * strgap + (unselectMenu.getHeight() - fontHGT) / 2), 0, fontHGT_20, 2);
                                    g.setClip(0, 0, maxx, maxy);
                                } else {
                                    midlet.start = (short) ((maxx - (items[M].label.length() * 6)) / 2);

                                    clipImage(g, (midlet.width - unselectMenu.getWidth()) / 2, starty + j * strgap, unselectMenu,
                                            0, 0, unselectMenu.getWidth(), unselectMenu.getHeight());
                                    SFont.drawString(g, items[M].label, (midlet.width - SFont.stringWidth(items[M].label, fontHGT_20)) / 2, (starty + j * strgap + (unselectMenu.getHeight() - fontHGT) / 2), 0, fontHGT_20, 2);
                                }

                            }
                            // The select button image appears only on keypad devices; touch users
                            // tap rows instead.
                            if (!isTouchDevice()) {
                                g.drawImage(selectbtn, 0, midlet.height - backbtn.getHeight(), 0);
                            }
                            g.drawImage(backbtn, midlet.width - backbtn.getWidth(), midlet.height - backbtn.getHeight(), 0);
                            // Counts midlet.sharecount down once per frame; when it drops below 0,
                            // midlet.share is set.
                            if (midlet.sharecount < 0) {
                                midlet.share = true;
                            } else {
                                midlet.sharecount--;
                            }
                            g.drawImage(name, (midlet.width - name.getWidth()) / 2, 0, 0);

                        } else if (midlet.menuNo == 7) {//paintlevelMenu

                            g.drawImage(bg, 0, 0, anchor);
                            g.drawImage(levelimg, (midlet.width - levelimg.getWidth()) / 2, 0, 0);
                            // Sets levelmenu so the key and pointer handlers switch to grid
                            // navigation, draws the current page, and re-syncs the window with
                            // currentSelect.
                            for (int k = showstart; k < showend; k++) {
                                midlet.levelmenu = true;
                                DrawGridMenu(g);
                                UpdateGridMenu();
                                if (!isTouchDevice()) {
                                    clipImage(g, 0, midlet.height - selectbtn.getHeight(), selectbtn, 0, 0, selectbtn.getWidth(), selectbtn.getHeight());
                                }
                                clipImage(g, midlet.width - backbtn.getWidth(), midlet.height - backbtn.getHeight(), backbtn, 0, 0, backbtn.getWidth(), backbtn.getHeight());

                            }
                        } else if (midlet.menuNo == 5) {

                            // Instruction page for currentSelect, then the moving arrow and the
                            // back button.
                            Instruction(g, j, showstart, showend);
                            movearrow(g);
                            clipImage(g, midlet.width - backbtn.getWidth(), midlet.height - backbtn.getHeight(), backbtn, 0, 0, backbtn.getWidth(), backbtn.getHeight());
                        } else if (midlet.menuNo == 1) {//paintMenu
                            // keyPressed clears mainmenu, so while it stays 1 the selection is
                            // forced to the first item on every frame.
                            if (midlet.mGameV.mainmenu == 1) {
                                currentSelect = 0;
                            }

                            for (j = 0, M = showstart; M < showend; M++, j += 2) {
                                if (currentSelect == M) {
                                    clipImage(g, (midlet.width - selectMenu.getWidth()) / 2, starty + j * strgap, selectMenu,
                                            0, 0, selectMenu.getWidth(), selectMenu.getHeight());
                                    SFont.drawString(g, items[M].label, (midlet.width - SFont.stringWidth(items[M].label, fontHGT_20)) / 2, (starty + j * strgap + (unselectMenu.getHeight() - fontHGT) / 2), 0, fontHGT_20, 2);
                                } else {
                                    clipImage(g, (midlet.width - unselectMenu.getWidth()) / 2, starty + j * strgap, unselectMenu,
                                            0, 0, unselectMenu.getWidth(), unselectMenu.getHeight());
                                    SFont.drawString(g, items[M].label, (midlet.width - SFont.stringWidth(items[M].label, fontHGT_20)) / 2, (starty + j * strgap + (unselectMenu.getHeight() - fontHGT) / 2), 0, fontHGT_20, 2);
                                }


                            }
                            g.drawImage(name, (midlet.width - name.getWidth()) / 2, 0, 0);
                        } else {

                            // Any other menuNo shows a centred LOADING label.
                            SFont.drawString(g, "LOADING", (midlet.width - SFont.stringWidth("LOADING", fontHGT_20)) / 2, (midlet.height - fontHGT) / 2, 0, fontHGT_20, 2);
                        }
                    }
                } catch (Exception E) {
                }
            }
        } catch (Exception e) {
            System.out.println("menu paint exception ==" + e);
        }
    }
    private int mLoadingStep;

    /**
     * Advances a frame counter that goes back to 0 once it passes 200; nothing is drawn.
     */
    public void drawLoading(Graphics g) {
        mLoadingStep++;

        if (mLoadingStep > 200) {
            mLoadingStep = 0;
        }
    }

    /**
     * Soft-button images anchored to the bottom corners for menus 1, 6, 7 and 8; touch devices get
     * only the back button.
     */
    public void drawMenu1(Graphics g) {
        if (midlet.menuNo == 1) {
            if (!isTouchDevice()) {
                g.drawImage(selectbtn, 0, midlet.height, Graphics.BOTTOM | Graphics.LEFT);
            }
            g.drawImage(backbtn, midlet.width, midlet.height, Graphics.BOTTOM | Graphics.RIGHT);
        }

        if (midlet.menuNo == 6 || midlet.menuNo == 7 || midlet.menuNo == 8) {
            if (!isTouchDevice()) {
                g.drawImage(selectbtn, 0, midlet.height, Graphics.BOTTOM | Graphics.LEFT);

            }
            g.drawImage(backbtn, midlet.width, midlet.height, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    /**
     * Draws a vertical scrollbar whose thumb, height1 tall, moves over scrolldowny - height1 px.
     * Example: scrolldowny 100, height1 20, count 10, 2 visible, curstart 4 gives v = 80*4/8 = 40.
     * The thumb snaps to the bottom when the window ends at the last item, and nothing is drawn
     * when every item fits.
     */
    public void scrollBar(Graphics g, int scrollx, int scrollupy, int scrolldowny, int count, int maxdisplayableitems, int curstart, int curend, int currentselect, int height1) {
        try {
            int t;
            int scrolldiff = scrolldowny - height1;
            int v = 0;
            t = count - maxdisplayableitems;
            if (t > 0) {
                v = (scrolldiff * (curstart)) / t;
                if ((((curend - currentselect) < maxdisplayableitems)) && (curend == count - 1)) {
                    v = scrolldiff;
                }
                g.setColor(0, 0, 0);
                g.fillRect(scrollx - 2, scrollupy, 6, scrolldowny);
                g.setColor(255, 255, 255);
                g.drawRect(scrollx - 2, scrollupy, 6, scrolldowny);
                g.fillRect(scrollx - 1, (scrollupy + v + 1), 5, height1 - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the signature of Displayable.removeCommand, so it overrides it: only the two soft-key
     * fields are cleared, and a command in neither slot is ignored.
     */
    public void removeCommand(Command c) {
        if (c == leftcmd) {
            leftcmd = null;
        } else if (c == rightcmd) {
            rightcmd = null;
        }
    }

    /**
     * Slot 0 is the left soft key and any other pos sets the right one; the command is kept in a
     * field, not added to the platform's command list.
     */
    public void addCommand(Command c, int pos) {

        if (pos == 0) {
            leftcmd = c;
        } else {
            rightcmd = c;
        }
    }

    /**
     * Adds an item at index count; duplicate labels are allowed and capacity is 55.
     */
    public void append(String label) {
        items[count] = new MenuItem();
        items[count].label = label;
        count++;
    }

    public void setTitle(String s) {
        title = s;
    }

    public void append(String label, Image image) {
        items[count] = new MenuItem();
        items[count].label = label;
        items[count].icon = image;
        count++;
    }

    public int getSelectedIndex() {

        return currentSelect;
    }

    /**
     * Sets currentSelect directly with no range check; the list window only follows on the next
     * key move.
     */
    public void setSelectedIndex(int no, boolean set) {
        currentSelect = no;
    }

    public int size() {
        return count;
    }

    /**
     * Shifts later items left by one and clears the freed last slot, so items[0..count) stays
     * packed; offsets at or above count are ignored, and currentSelect is left as it is.
     */
    public void delete(int offset) {

        if (offset < count && count > 0) {
            for (int i = offset; i < count - 1; i++) {
                items[i] = items[i + 1];
            }
            items[count - 1] = null;
            count--;

            repaint();
        }
    }

    public void deleteAll() {
        // Deleting from the end means nothing shifts; each call only clears the last slot.
        for (int i = count - 1; i >= 0; i--) {
            delete(i);
        }
    }

    /**
     * One menu entry: the label that paint draws and an optional icon.
     */
    class MenuItem {

        public String label;
        public Image icon;
    }

    /**
     * Called when the canvas becomes visible. It sets midlet.gamestep to 1, turns menu drawing on,
     * asks the form screen to free its images, and arms shonotifyflg so the next paint loads this
     * screen's images and plays the sound. notify wakes a thread waiting on this object's monitor;
     * Object.notify requires holding that monitor, hence the synchronized block.
     */
    public void showNotify() {
        midlet.gamestep = 1;

        menuon = true;

        try {
            midlet.frm.NullImage();
            shonotifyflg = true;

            try {
                threadFlag1 = true;
                synchronized (this) {
                    this.notify();
                }

            } catch (Exception e) {
            }
            // On touch devices the grid highlight stays hidden until the first tap clears
            // levelscreen.
            if (isTouchDevice()) {
                midlet.levelscreen = true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * When the canvas is hidden, menu drawing stops, so paint only clears to black, and garbage
     * collection is requested.
     */
    public void hideNotify() {
        try {

            threadFlag1 = true;



        } catch (Exception e) {
        }
        menuon = false;

        System.gc();
    }

    /**
     * Draws the src_width x src_height region of image at (src_x, src_y) with its top-left at (x,
     * y), by clipping to the target and shifting the image. Afterwards the clip is reset to the
     * full midlet size so later drawing is not cut; returns false if drawing threw.
     */
    private boolean clipImage(Graphics g, int x, int y, Image image, int src_x, int src_y, int src_width, int src_height) {
        boolean state = true;
        try {
            g.setClip(x, y, src_width, src_height);
            g.drawImage(image, x - src_x, y - src_y, 0);
            g.setClip(0, 0, midlet.width, midlet.height);
        } catch (Exception e) {
            state = false;
        }
        return state;
    }

    /**
     * Draws the current grid page: each index from curStart up to curEnd becomes a tile, either
     * locked or numbered, followed by a row of page-indicator squares.
     */
    public void DrawGridMenu(Graphics g) {
        boolean bo;
        int i = 0, noofcircle = 9;

        // curEnd is exclusive here, since UpdateGridMenu sets it to curStart + 12 or to maxitem.
        for (i = curStart; i < curEnd; i++) {
            // levels beyond the unlocked count are drawn locked
            if ((i + 1) > midlet.param.unlocklevel) {
                bo = true;
            } else {
                bo = false;
            }

            // The row within the page is (i - curStart)/3, and each case reduces the offset to a
            // column 0..2 with a modulus for that row; for example offset 7 in row 2 gives 7 % 6 =
            // 1, so x = 30 + 65 = 95 before scrolllevelX.
            switch ((i - curStart) / gridColumn) {
                case 0:
                    // Locked levels show the lock icon; when selected it gets lvlselect drawn over
                    // it, otherwise lockback is drawn under it.
                    if (bo) {
                        if (currentSelect == i) {
                            g.drawImage(lock, scrolllevelX + START_GRID_WIDTH + (i - curStart) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                            g.drawImage(lvlselect, scrolllevelX + START_GRID_WIDTH + (i - curStart) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                        } else {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + (i - curStart) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            g.drawImage(lock, scrolllevelX + START_GRID_WIDTH + (i - curStart) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                        }
                    } else {
                        if (currentSelect == i) {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + (i - curStart) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            // A selected unlocked tile shows the highlight only while levelscreen
                            // is false, which is on keypad devices or after a tap.
                            if (!midlet.levelscreen) {
                                g.drawImage(lvlselect, scrolllevelX + START_GRID_WIDTH + (i - curStart) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                            }
                            // The level label is centred on the tile: x = tile x + 30 - half the
                            // label width - 1, y = tile y + 30 - 18.
                            SFont.drawString(g, items[i].label, scrolllevelX + numXINC + (START_GRID_WIDTH + (i - curStart) * MENU_GRID_WIDTH + (lockwdt / 2) - (SFont.stringWidth(items[i].label, fontHGT_20) / 2)), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (numhgtDEC), 0, fontHGT_20, 2);
                        } else {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + (i - curStart) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            SFont.drawString(g, items[i].label, scrolllevelX + numXINC + (START_GRID_WIDTH + (i - curStart) * MENU_GRID_WIDTH + (lockwdt / 2) - (SFont.stringWidth(items[i].label, fontHGT_20) / 2)), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (numhgtDEC), 0, fontHGT_20, 2);

                        }
                    }
                    break;
                case 1:
                    if (bo) {
                        if (currentSelect == i) {
                            g.drawImage(lock, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % gridColumn) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                            g.drawImage(lvlselect, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % gridColumn) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                        } else {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % gridColumn) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            g.drawImage(lock, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % gridColumn) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                        }
                    } else {
                        if (currentSelect == i) {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % gridColumn) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                            g.drawImage(lvlselect, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % gridColumn) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                            SFont.drawString(g, items[i].label, scrolllevelX + numXINC + (START_GRID_WIDTH + ((i - curStart) % gridColumn) * MENU_GRID_WIDTH + (lockwdt / 2) - (SFont.stringWidth(items[i].label, fontHGT_20) / 2)), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (numhgtDEC), 0, fontHGT_20, 2);
                        } else {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % gridColumn) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            SFont.drawString(g, items[i].label, scrolllevelX + numXINC + (START_GRID_WIDTH + ((i - curStart) % gridColumn) * MENU_GRID_WIDTH + (lockwdt / 2) - (SFont.stringWidth(items[i].label, fontHGT_20) / 2)), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (numhgtDEC), 0, fontHGT_20, 2);

                        }
                    }

                    break;
                case 2:

                    if (bo) {
                        if (currentSelect == i) {
                            g.drawImage(lock, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (2 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                            g.drawImage(lvlselect, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (2 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                        } else {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (2 * gridColumn)) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            g.drawImage(lock, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (2 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                        }
                    } else {
                        if (currentSelect == i) {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (2 * gridColumn)) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            g.drawImage(lvlselect, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (2 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                            SFont.drawString(g, items[i].label, scrolllevelX + numXINC + (START_GRID_WIDTH + ((i - curStart) % (2 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (SFont.stringWidth(items[i].label, fontHGT_20) / 2)), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (numhgtDEC), 0, fontHGT_20, 2);
                        } else {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (2 * gridColumn)) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            SFont.drawString(g, items[i].label, scrolllevelX + numXINC + (START_GRID_WIDTH + ((i - curStart) % (2 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (SFont.stringWidth(items[i].label, fontHGT_20) / 2)), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (numhgtDEC), 0, fontHGT_20, 2);

                        }
                    }


                    break;

                case 3:

                    if (bo) {
                        if (currentSelect == i) {
                            g.drawImage(lock, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (3 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                            g.drawImage(lvlselect, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (3 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                        } else {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (3 * gridColumn)) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            g.drawImage(lock, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (3 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                        }
                    } else {
                        if (currentSelect == i) {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (3 * gridColumn)) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            g.drawImage(lvlselect, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (3 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                            SFont.drawString(g, items[i].label, scrolllevelX + numXINC + (START_GRID_WIDTH + ((i - curStart) % (3 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (SFont.stringWidth(items[i].label, fontHGT_20) / 2)), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (numhgtDEC), 0, fontHGT_20, 2);
                        } else {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (3 * gridColumn)) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            SFont.drawString(g, items[i].label, scrolllevelX + numXINC + (START_GRID_WIDTH + ((i - curStart) % (3 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (SFont.stringWidth(items[i].label, fontHGT_20) / 2)), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (numhgtDEC), 0, fontHGT_20, 2);

                        }
                    }


                    break;

                case 4:
                    if (bo) {
                        if (currentSelect == i) {
                            g.drawImage(lock, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (4 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                            g.drawImage(lvlselect, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (4 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                        } else {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (4 * gridColumn)) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            g.drawImage(lock, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (4 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                        }
                    } else {
                        if (currentSelect == i) {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (4 * gridColumn)) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            g.drawImage(lvlselect, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (4 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (lockwdt / 2), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (lockwdt / 2), 0);
                            SFont.drawString(g, items[i].label, scrolllevelX + numXINC + (START_GRID_WIDTH + ((i - curStart) % (4 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (SFont.stringWidth(items[i].label, fontHGT_20) / 2)), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (numhgtDEC), 0, fontHGT_20, 2);

                        } else {
                            g.drawImage(lockback, scrolllevelX + START_GRID_WIDTH + ((i - curStart) % (4 * gridColumn)) * MENU_GRID_WIDTH, START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn), 0);
                            SFont.drawString(g, items[i].label, scrolllevelX + numXINC + (START_GRID_WIDTH + ((i - curStart) % (4 * gridColumn)) * MENU_GRID_WIDTH + (lockwdt / 2) - (SFont.stringWidth(items[i].label, fontHGT_20) / 2)), START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - curStart) / gridColumn) + (lockwdt / 2) - (numhgtDEC), 0, fontHGT_20, 2);

                        }
                    }


                    break;

            }
        }
        // Five page-indicator squares at x = k*(width/5) - 28 and y = height - 50; with width 240
        // they sit at 20, 68, 116, 164 and 212.
        g.setColor(0, 162, 232);
        g.fillRect(midlet.width / 5 - 2 * griderectWDT - movegrideX, midlet.height - DECrectY, griderectWDT, griderectWDT);
        g.fillRect(2 * (midlet.width / 5) - 2 * griderectWDT - movegrideX, midlet.height - DECrectY, griderectWDT, griderectWDT);
        g.fillRect(3 * (midlet.width / 5) - 2 * griderectWDT - movegrideX, midlet.height - DECrectY, griderectWDT, griderectWDT);
        g.fillRect(4 * (midlet.width / 5) - 2 * griderectWDT - movegrideX, midlet.height - DECrectY, griderectWDT, griderectWDT);
        g.fillRect(midlet.width - 2 * griderectWDT - movegrideX, midlet.height - DECrectY, griderectWDT, griderectWDT);

        // The square for currentSelect's page is drawn again in blue: currentSelect 30 is below
        // 36, so the third square.
        g.setColor(0, 0, 255);
        if (currentSelect < MAX_MENU_NUM) {
            g.fillRect(midlet.width / 5 - 2 * griderectWDT - movegrideX, midlet.height - DECrectY, griderectWDT, griderectWDT);
        } else if (currentSelect < 2 * MAX_MENU_NUM) {
            g.fillRect(2 * (midlet.width / 5) - 2 * griderectWDT - movegrideX, midlet.height - DECrectY, griderectWDT, griderectWDT);
        } else if (currentSelect < (3 * MAX_MENU_NUM)) {
            g.fillRect(3 * (midlet.width / 5) - 2 * griderectWDT - movegrideX, midlet.height - DECrectY, griderectWDT, griderectWDT);
        } else if (currentSelect < (4 * MAX_MENU_NUM)) {
            g.fillRect(4 * (midlet.width / 5) - 2 * griderectWDT - movegrideX, midlet.height - DECrectY, griderectWDT, griderectWDT);
        } else if (currentSelect < (5 * MAX_MENU_NUM)) {
            g.fillRect(midlet.width - 2 * griderectWDT - movegrideX, midlet.height - DECrectY, griderectWDT, griderectWDT);
        }

    }

    /**
     * Keeps curStart and curEnd on the 12-level page that holds currentSelect. It handles the
     * moves the handlers make: to curEnd (next page), to curStart - 1 (previous page), to 0 and to
     * maxitem - 1; other moves within a page leave the window as it is.
     */
    public void UpdateGridMenu() {
        if (MAX_MENU_NUM != maxitem) {
            // Example: window 0..12 with currentSelect 12 gives curEnd 24 and curStart 12; on the
            // last page curEnd is capped at maxitem, so maxitem 50 gives 48..50.
            if (currentSelect == curEnd) {
                curEnd = currentSelect + MAX_MENU_NUM;
                curStart = curEnd - MAX_MENU_NUM;
                if (curEnd > maxitem - 1) {
                    curEnd = maxitem;
                }

            } else if (currentSelect == curStart - 1) {
                curStart -= MAX_MENU_NUM;
                curEnd = curStart + MAX_MENU_NUM;
            } else if (currentSelect == 0) {
                curStart = 0;
                curEnd = MAX_MENU_NUM;
            } else if (currentSelect == maxitem - 1) {
                // Last level: the page starts at the largest multiple of 12 not above maxitem, and
                // drops a page if that equals maxitem; maxitem 48 gives 48, so it becomes 36.
                curStart = (maxitem / MAX_MENU_NUM) * MAX_MENU_NUM;
                if (curStart >= maxitem) {
                    curStart = curStart - MAX_MENU_NUM;
                }
                curEnd = maxitem;

            }
        } else {

            // A single page holds every level.
            curStart = 0;
            curEnd = MAX_MENU_NUM;

        }
    }

    /**
     * Draws tile (no, rowno) of a sprite sheet split into columns x rows equal tiles at (posX,
     * posY). Example: a 120 px wide sheet with 4 columns has 30 px tiles, and tile 2 is drawn with
     * the sheet shifted 60 px left under a 30 px clip.
     */
    private void drawImage(Graphics cw, Image bt, int columns, int rows,
            int no, int rowno, float posX, float posY) {
        int tileWidth = bt.getWidth() / columns;
        int tileHeight = bt.getHeight() / rows;
        cw.setClip((int) posX, (int) posY, tileWidth, tileHeight);
        cw.drawImage(bt, (int) posX - (no * tileWidth),
                (int) posY - (rowno * tileHeight), 0);
        cw.setClip(0, 0, getWidth(), getHeight());
    }

    /**
     * Animates the instruction arrow. Each paint moves it 20 px in the page-turn direction and
     * draws it just below the centred instruction image; it goes back to the centre once it leaves
     * the screen or a new page turn starts.
     */
    public void movearrow(Graphics g) {
        if (movearrowX >= midlet.width) {
            // Off either edge: return to the centred start and drop any pending restart.
            movearrowX = (midlet.width - rightarrow.getWidth()) / 2;
            movearrowflag = false;
        }
        if (movearrowX <= 0) {
            movearrowX = (midlet.width - rightarrow.getWidth()) / 2;
            movearrowflag = false;
        }

        // A new page turn restarts from the centre (right) or half an arrow width further left
        // (left); with width 240 and a 40 px arrow that is x 100 or 80.
        if (movearrowflag) {
            if (!leftarrowflag) {
                movearrowX = (midlet.width - rightarrow.getWidth()) / 2;
            } else {
                movearrowX = (midlet.width - 2 * rightarrow.getWidth()) / 2;
            }
            movearrowflag = false;
        }
        if (!leftarrowflag) {
            tempv = 0;

            movearrowX += 20;
            switch (tempv) {
                case 0:
                    // y = (height + image height)/2 + 10 puts the arrow 10 px below the bottom
                    // edge of the centred instruction image.
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, rightarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    tempv++;
                    break;
                case 1:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, rightarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    tempv++;
                    break;
                case 2:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, rightarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    break;
                case 3:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, rightarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    if (tempv == 3) {
                        tempv = 0;
                    } else {
                        tempv++;
                    }
                    break;
            }
        } else {
            tempv = 0;
            movearrowX -= 20;
            switch (tempv) {
                case 0:
                    // leftarrow is clipped to rightarrow's size, so both images are meant to have
                    // the same dimensions.
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, leftarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    tempv++;
                    break;
                case 1:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, leftarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    tempv++;
                    break;
                case 2:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, leftarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    break;
                case 3:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, leftarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    if (tempv == 3) {
                        tempv = 0;
                    } else {
                        tempv++;
                    }
                    break;
            }
        }
    }

    /**
     * Draws the instruction page for currentSelect, with 0 to 4 mapping to instructions1 to
     * instructions5, centred on screen. If currentSelect is outside showstart..showend, index 0 of
     * the range draws the first page instead.
     */
    public void Instruction(Graphics g, int j, int showstart, int showend) {
        for (int i = showstart; i < showend; i++) {

            if (currentSelect == i) {
                if (currentSelect == 0) {
                    clipImage(g, (midlet.width - instructions1.getWidth()) / 2, (midlet.height - instructions1.getHeight()) / 2, instructions1, 0, 0, instructions1.getWidth(), instructions1.getHeight());
                }
                if (currentSelect == 1) {
                    clipImage(g, (midlet.width - instructions2.getWidth()) / 2, (midlet.height - instructions2.getHeight()) / 2, instructions2, 0, 0, instructions2.getWidth(), instructions2.getHeight());
                }
                if (currentSelect == 2) {
                    clipImage(g, (midlet.width - instructions3.getWidth()) / 2, (midlet.height - instructions3.getHeight()) / 2, instructions3, 0, 0, instructions3.getWidth(), instructions3.getHeight());

                }
                if (currentSelect == 3) {
                    clipImage(g, (midlet.width - instructions4.getWidth()) / 2, (midlet.height - instructions4.getHeight()) / 2, instructions4, 0, 0, instructions4.getWidth(), instructions4.getHeight());

                }
                if (currentSelect == 4) {
                    clipImage(g, (midlet.width - instructions5.getWidth()) / 2, (midlet.height - instructions5.getHeight()) / 2, instructions5, 0, 0, instructions5.getWidth(), instructions5.getHeight());

                }
            } else {
                if (i == 0) {
                    clipImage(g, (midlet.width - instructions1.getWidth()) / 2, (midlet.height - instructions1.getHeight()) / 2, instructions1, 0, 0, instructions1.getWidth(), instructions1.getHeight());

                }
            }

            j += 2;
        }

    }

    /**
     * Same as movearrow, except the arrow restarts one arrow width before either edge instead of
     * at the edge.
     */
    public void movearrow2(Graphics g) {
        if (movearrowX >= midlet.width - 2 * rightarrow.getWidth()) {
            movearrowX = (midlet.width - rightarrow.getWidth()) / 2;
            movearrowflag = false;
        }
        if (movearrowX <= rightarrow.getWidth()) {
            movearrowX = (midlet.width - rightarrow.getWidth()) / 2;
            movearrowflag = false;
        }
        if (movearrowflag) {
            if (!leftarrowflag) {
                movearrowX = (midlet.width - rightarrow.getWidth()) / 2;
            } else {
                movearrowX = (midlet.width - 2 * rightarrow.getWidth()) / 2;
            }
            movearrowflag = false;
        }
        if (!leftarrowflag) {
            tempv = 0;

            movearrowX += 20;
            switch (tempv) {

                case 0:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, rightarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    tempv++;
                    break;
                case 1:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, rightarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    tempv++;
                    break;
                case 2:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, rightarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    break;
                case 3:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, rightarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    if (tempv == 3) {
                        tempv = 0;
                    } else {
                        tempv++;
                    }
                    break;

            }
        } else {
            tempv = 0;
            movearrowX -= 20;
            switch (tempv) {
                case 0:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, leftarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    tempv++;
                    break;
                case 1:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, leftarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    tempv++;
                    break;
                case 2:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, leftarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    break;
                case 3:
                    clipImage(g, movearrowX, (midlet.height + instructions1.getHeight()) / 2 + arrowYINC, leftarrow, 0, 0, rightarrow.getWidth(), rightarrow.getHeight());
                    if (tempv == 3) {
                        tempv = 0;
                    } else {
                        tempv++;
                    }
                    break;

            }

        }
    }

    /**
     * Same as Instruction, except the pages are drawn at the top of the screen (y = 0).
     */
    public void Instruction2(Graphics g, int j, int showstart, int showend) {
        for (int i = showstart; i < showend; i++) {

            if (currentSelect == i) {
                if (currentSelect == 0) {
                    clipImage(g, (midlet.width - instructions1.getWidth()) / 2, 0, instructions1, 0, 0, instructions1.getWidth(), instructions1.getHeight());
                }
                if (currentSelect == 1) {
                    clipImage(g, (midlet.width - instructions2.getWidth()) / 2, 0, instructions2, 0, 0, instructions2.getWidth(), instructions2.getHeight());
                }
                if (currentSelect == 2) {
                    clipImage(g, (midlet.width - instructions3.getWidth()) / 2, 0, instructions3, 0, 0, instructions3.getWidth(), instructions3.getHeight());

                }
                if (currentSelect == 3) {
                    clipImage(g, (midlet.width - instructions4.getWidth()) / 2, 0, instructions4, 0, 0, instructions4.getWidth(), instructions4.getHeight());

                }
                if (currentSelect == 4) {
                    clipImage(g, (midlet.width - instructions5.getWidth()) / 2, 0, instructions5, 0, 0, instructions5.getWidth(), instructions5.getHeight());

                }
            } else {
                if (i == 0) {
                    clipImage(g, (midlet.width - instructions1.getWidth()) / 2, 0, instructions1, 0, 0, instructions1.getWidth(), instructions1.getHeight());

                }
            }

            j += 2;
        }

    }

    /**
     * Draws frame no_images of a horizontal strip of width-wide frames, centred on (x, y), under a
     * clip 2 px taller than a frame. Example: width 20 and frame 3 at x 100 put the clip at x 90
     * and draw the strip at 100 - 60 - 10 = 30.
     */
    public void cropImage(Graphics g, Image img, int width, int height, int x, int y, int no_images, boolean wrap) {

        g.setClip(x - width / 2, y - height / 2, width, height + 2);
        g.drawImage(img, (x - no_images * width) - (width / 2), y - height / 2, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, getWidth(), getHeight());
    }
}
