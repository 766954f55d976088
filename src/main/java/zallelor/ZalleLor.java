/*
 * Runs a maze-ball game as a MIDP MIDlet. The constructor shows a welcome canvas and then builds
 * the map, the maze view and the ball. Every command reaches commandAction, which branches on
 * menuNo and the selected row. menuNo names the list that the one shared AMenu shows: 1 is the
 * main list, 6 the options, 7 the level choice and 5 a blank five-row list, while 4 and 8 mark the
 * info form. addToMenu rebuilds the items from menuNo, and set picks a list and shows it. Choosing
 * a level loads a new Map, moves the ball to its start cell and shows the maze view. The sound
 * flag can be toggled from a menu; it is then written to a record store and controls one shared
 * MIDI Player.
 */
package zallelor;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class ZalleLor extends MIDlet implements CommandListener {

    String profiles;
    boolean bool = true;
    TextField textfield;
    public boolean midletPaused = false;
    /**
     * Assigned in the constructor so that getInstance can hand this MIDlet to other classes.
     */
    private static ZalleLor instance;
    WelcomeCanvas welcome;
    public AMenu menu;
    private Alert alertLanguage;
    Form form1;
    /**
     * Tells commandAction how to treat a selection and tells addToMenu which items to build; set
     * it before calling addToMenu.
     */
    public int menuNo;
    /**
     * One form is reused for both the help and the about screens, and commandAction restyles it
     * each time before showing it.
     */
    DataForm frm = new DataForm("INFORMATION", this);
    /**
     * Text entries are looked up by key, for example Help2.
     */
    TextReader txt = new TextReader("/Game.txt");
    public Command backCommand;
    private Command cancelCommand;
    private Command exitCommand;
    private Command pauseCommand;
    private Command resumeCommand;
    private Command resetCommand;
    private Command okCommand;
    private Alert alert;
    private List listMenu;
    private Form formAbout;
    private StringItem stringItemHaveFun;
    private StringItem stringItemAuthor;
    private StringItem stringItemVersion;
    private Spacer spacer40;
    private Form formHelp;
    private StringItem strItemHelp;
    private Form formSettings;
    private Spacer spacer;
    private ChoiceGroup choiceLanguage;
    /**
     * Only one player exists at a time: playSound replaces it, and stopSound releases it and sets
     * it to null.
     */
    Player player;
    int size;
    boolean countinous_flag = false;
    boolean count_flag;
    boolean Load_flag;
    String fullDescription = "";
    /**
     * Created in the constructor after the first map, and shown when a level is chosen.
     */
    public MazeView mGameV;
    public boolean share = true;
    public boolean sharewithfrn = false;
    public int sharecount = 10;
    /**
     * This log is static, so every caller shares it; log appends lines and clearLog swaps in a new
     * buffer.
     */
    private static StringBuffer logger = new StringBuffer();

    public void initialize() {
    }


    /**
     * Runs from the constructor before the display field, the map and the view are set, so it
     * fetches the display itself. It loads the saved game parameters and shows the welcome canvas
     * in full-screen mode through setScreen.
     */
    public void startMIDlet() {
        Display display = getDisplay();
        param = new GameParam();
        param.readParamsFromDB();
        welcome = new WelcomeCanvas(this);
        setScreen(welcome);
        display.setCurrent(welcome);
        param.readParamsFromDB();
    }

    /**
     * Goes back to the level-choice list, which is screen 7 in set.
     */
    public void resumeMIDlet() {
        System.out.println("resumeMIDlet===7");
        set(7);
    }

    /**
     * Goes back to the main list.
     */
    public void resumemainMIDlet() {

        set(1);

    }

    public static void backLightOn() {
    }

    /**
     * With a null alert, nextDisplayable is shown at once; otherwise the alert is shown first and
     * nextDisplayable follows once the alert is dismissed.
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }
    }

    /**
     * Branches on the command by identity. For OK or the menu's select command it then branches on
     * menuNo and the chosen row. menuNo and index change before addToMenu runs, so the rebuilt
     * list matches the new state. menu must already exist, because its select command is read on
     * every call.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == okCommand || command == menu.SELECT_COMMAND) {
            // The chosen row is read once here, and the nested switches below compare against it.
            index = menu.getSelectedIndex();
            switch (menuNo) {
                case 1:
                    switch (index) {
                        case 0:

                            // Row 0 of the main list opens the level list (menuNo 7) and marks the
                            // level menu as active; on touch devices levelscreen is set as well.
                            sharewithfrn = true;
                            menuNo = 7;
                            levelmenu = true;
                            if (mGameV.isTouchDevice()) {
                                levelscreen = true;
                            }
                            menu.setSelectedIndex(0, true);
                            index = 0;
                            addToMenu();

                            break;
                        case 1:
                            try {
                                // platformRequest returns true when the MIDlet must exit before
                                // the platform can handle the request, so in that case the app
                                // destroys itself.
                                if (platformRequest("http://store.ovi.com/publisher/ExampleSoft")) {
                                    destroyApp(true);
                                    notifyDestroyed();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // If no exit was needed, the main list is rebuilt with the same row
                            // still selected.
                            optionSelector = index;
                            menu.setSelectedIndex(index, true);
                            addToMenu();
                            break;
                        case 2:
                            // Row 2 opens the options list at its first row; index stays at 2 so
                            // it still names the main-list row that was chosen.
                            menuNo = 6;
                            menu.setSelectedIndex(0, true);
                            index = 2;
                            addToMenu();
                            break;
                        default:
                            break;
                    }
                    break;

                case 2:

                    switch (index) {
                        case 0:
                            // Flips the sound flag and saves it as a single boolean record: the
                            // record is added if the store is empty, otherwise record 1 is
                            // overwritten.
                            midletsound = !midletsound;
                            ByteArrayOutputStream byteOut = null;
                            DataOutputStream dataOut = null;
                            byte[] arr = null;
                            try {
                                byteOut = new ByteArrayOutputStream();
                                dataOut = new DataOutputStream(byteOut);
                                try {
                                    dataOut.writeBoolean(midletsound);
                                } catch (Exception e) {
                                }
                                // DataOutputStream writes a boolean as one byte, 1 for true and 0
                                // for false, so the array is one byte long.
                                arr = byteOut.toByteArray();
                                // The true argument creates the store if it does not exist yet.
                                RecordStore rs = RecordStore.openRecordStore("RajisInfotech", true);
                                try {
                                    if (rs.getNumRecords() == 0) {
                                        rs.addRecord(arr, 0, arr.length); // add new record
                                    } else {
                                        // RecordStore IDs start at 1, so the first record added
                                        // gets ID 1 as long as no record was ever deleted.
                                        rs.setRecord(1, arr, 0, arr.length);
                                    }
                                } finally {
                                    // Closing happens in finally, so the store is closed even if
                                    // addRecord or setRecord throws; errors while closing are
                                    // ignored.
                                    try {
                                        byteOut.flush();
                                        byteOut.close();
                                        rs.closeRecordStore();
                                    } catch (Exception e) {
                                    }
                                }

                                // Playback follows the new flag: turning sound on starts track 1,
                                // and turning it off releases the player.
                                if (midletsound) {
                                    playSound(1);
                                } else {
                                    stopSound();
                                }
                                index = 3;
                                addToMenu();
                            } catch (RecordStoreException ex) {
                                ex.printStackTrace();
                            }

                            break;

                        case 1:
                            break;

                        case 2:
                            break;
                        default:
                            break;

                    }
                    break;
                // In the options list, row 0 toggles sound, row 1 shows the help text, row 2 opens
                // list 5 and row 3 shows the about form.
                case 6:

                    switch (index) {
                        case 0:
                            switch (index) {
                                case 0:
                                    // Uses the same toggle-and-save steps as the list-2 branch,
                                    // but also stores the chosen row in optionSelector and selects
                                    // it again before rebuilding.
                                    midletsound = !midletsound;
                                    ByteArrayOutputStream byteOut = null;
                                    DataOutputStream dataOut = null;
                                    byte[] arr = null;
                                    try {
                                        byteOut = new ByteArrayOutputStream();
                                        dataOut = new DataOutputStream(byteOut);
                                        try {
                                            dataOut.writeBoolean(midletsound);
                                        } catch (Exception e) {
                                        }
                                        arr = byteOut.toByteArray();
                                        RecordStore rs = RecordStore.openRecordStore("RajisInfotech", true);
                                        try {
                                            if (rs.getNumRecords() == 0) {
                                                rs.addRecord(arr, 0, arr.length); // add new record
                                            } else {
                                                rs.setRecord(1, arr, 0, arr.length);
                                            }
                                        } finally {
                                            try {
                                                byteOut.flush();
                                                byteOut.close();
                                                rs.closeRecordStore();
                                            } catch (Exception e) {
                                            }
                                        }

                                        if (midletsound) {
                                            playSound(1);
                                        } else {
                                            stopSound();
                                        }
                                        optionSelector = index;
                                        menu.setSelectedIndex(index, true);
                                        index = 3;
                                        addToMenu();
                                    } catch (RecordStoreException ex) {

                                        // A failure to open or write the store skips the sound
                                        // change and the menu rebuild, but the flag stays flipped
                                        // in memory.
                                        System.out.println("sound===========" + ex);
                                        ex.printStackTrace();
                                    }

                                    break;

                                default:
                                    break;

                            }
                            break;
                        case 1:
                            System.out.println("i m help");
                            // Shows the shared form titled HELP with the Help2 text. menuNo 4
                            // sends a touch back press to the form's key handler.
                            menuNo = 4;
                            frm.setBackgroundColor(16, 52, 68);
                            frm.setTitle("HELP", true);
                            frm.setForegroundColor(255, 255, 255);
                            frm.setMessage(txt.get("Help2"));
                            frm.drawBack(true);
                            frm.draw_ok = false;
                            menu.setSelectedIndex(1, true);
                            display.setCurrent(frm);
                            index = 1;
                            break;

                        case 2:
                            // Row 2 opens the five-row list (menuNo 5); on keypad devices its back
                            // command returns to options through set(6).
                            menuNo = 5;
                            menu.setSelectedIndex(0, true);
                            index = 2;
                            addToMenu();
                            break;
                        case 3:
                            // Shows the same form titled ABOUT US with the Help2 text. On keypad
                            // devices, menuNo 8 makes back go to the main list through set(2).
                            menuNo = 8;
                            frm.setBackgroundColor(16, 52, 68);
                            frm.setTitle("ABOUT US", true);
                            frm.setForegroundColor(255, 255, 255);
                            frm.setMessage(txt.get("Help2"));
                            frm.drawBack(true);
                            frm.draw_ok = false;
                            menu.setSelectedIndex(1, true);
                            display.setCurrent(frm);
                            try {
                                sharewithfrn = true;
                                optionSelector = index;
                                menu.setSelectedIndex(index, true);
                            } catch (Exception e) {
                                System.out.println("e====" + e);
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                // The selected row plus one is the level number: row 0 gives level 1 and row 50
                // gives level 51. The view generates that level, loadMap builds it and the maze
                // view is shown.
                case 7:

                    levelmenu = true;
                    level = menu.currentSelect + 1;
                    mGameV.levelgenerator(level);
                    tiles = mMap.getSizeX();
                    loadMap(level);
                    mGameV.tiles = tiles;
                    // Gives the ball the view to use for the level that is about to be shown.
                    this.setTiltMazesView(mGameV);
                    backLightOn();
                    display.setCurrent(mGameV);
                    // Resetting the row and index to 0 makes the next visit to the level list
                    // start at level 1.
                    menu.setSelectedIndex(0, true);
                    index = 0;

                default:
                    break;

            }

        } else if (command == exitCommand) {
            // The player is stopped before the MIDlet is destroyed and reports itself destroyed.
            stopSound();
            destroyApp(true);
            notifyDestroyed();
        } else if (command == backCommand) {
            System.out.println("menuNo backCommand==" + menuNo + "=gamestep=" + gamestep);
            // On touch devices, back is passed on as key code -7 (the value stored in
            // RIGHT_COMMAND) to whichever screen is active. That is the info form for menuNo 3, 4
            // or 8, the maze view for gamestep 0 or 2, or the menu for gamestep 1 when the main
            // list is not showing.
            if (menu.isTouchDevice()) {
                if (menuNo == 4 || menuNo == 8 || menuNo == 3) {
                    frm.keyPressed(-7);
                } else if (gamestep == 2 || gamestep == 0) {
                    mGameV.keyPressed(-7);
                } else if (gamestep == 1) {
                    if (menuNo != 1) {
                        menu.keyReleased(-7);
                    }
                }
            } else {
                // On keypad devices, back goes up one level: the level and options lists go to the
                // main list, menuNo 2 or 8 goes to the main list through set(2), and list 5 goes
                // back to options.
                if (menuNo == 6 || menuNo == 7) {
                    set(1);
                } else if (menuNo == 2 || menuNo == 8) {
                    set(2);
                } else if (menuNo == 5) {
                    set(6);
                }
            }
        } else if (command == resetCommand) {
            // The name form's command acts only on an empty name, showing an alert that stays
            // until the user dismisses it.
            if (textfield.getString().length() == 0) {
                alert = new Alert("sorry for intrruption", "please enter your name!", null, null);
                alert.setTimeout(Alert.FOREVER);
                display.setCurrent(alert);
            }
        }
    }

    /**
     * Empties the shared menu, then fills it for menuNo 1, 5, 6 or 7, adding OK to each. On keypad
     * devices it adds Exit to the main list or Back to the others, each with this MIDlet as
     * listener. For any other menuNo the menu is left empty apart from the touch back command.
     */
    public void addToMenu() {
        System.out.println("11menuNo====" + menuNo);
        menu.deleteAll();
        if (menuNo == 1) {
            size = menu.size();
            menu.deleteAll();
            try {
                menu.append("NEW GAME");
                menu.append("MORE APPS");
                menu.append("OPTIONS");
                menu.addCommand(getOkCommand(), 0);
                if (!menu.isTouchDevice()) {
                    menu.addCommand(getExitCommand(), 1);
                    menu.setCommandListener(this);
                }
            } catch (Exception e) {
            }

        } else if (menuNo == 6) {// options
            System.out.println("66menuNo====" + menuNo);
            size = menu.size();
            menu.deleteAll();
            try {
                // The sound row names the action it will take, so it reads SOUND OFF while sound
                // is on.
                if (midletsound) {
                    menu.append("SOUND OFF");
                } else {
                    menu.append("SOUND ON");
                }
                menu.append("ABOUT US");
                menu.append("HELP");
                menu.append("SCORE");
                menu.addCommand(getOkCommand(), 0);
                if (!menu.isTouchDevice()) {
                    menu.addCommand(getBackCommand(), 1);
                    menu.setCommandListener(this);
                }
            } catch (Exception e) {
            }
        } else if (menuNo == 5) {
            System.out.println("55menuNo====" + menuNo);
            size = menu.size();
            menu.deleteAll();
            try {
                menu.append("");
                menu.append("");
                menu.append("");
                menu.append("");
                menu.append("");
                menu.addCommand(getOkCommand(), 0);
                if (!menu.isTouchDevice()) {
                    menu.addCommand(getBackCommand(), 1);
                    menu.setCommandListener(this);
                }
            } catch (Exception e) {
            }

        } else if (menuNo == 7) {

            for (int i = 0; i < 51; i++) {
                menu.delete(0);
            }

            menu.setTitle("NEW GAME");
            try {
                // Appends the labels 1 to 51, one row per level; commandAction adds one to the row
                // index to get the level.
                for (int i = 0; i < 51; i++) {
                    menu.append("" + (i + 1));
                }
            } catch (Exception e) {
            }
            menu.addCommand(getOkCommand(), 0);
            if (!menu.isTouchDevice()) {
                menu.addCommand(getBackCommand(), 1);
                menu.setCommandListener(this);
            }
        }
        // On touch devices the back command is added to every list except the main one, with this
        // MIDlet listening for it.
        if (menu.isTouchDevice() && menuNo != 1) {
            menu.addCommand(backCommand);
            menu.setCommandListener(this);

        }
    }

    /**
     * Reads the item count once and then deletes item 0 that many times, which leaves the menu
     * empty; a menu with no items loops zero times.
     */
    public void deleteAll() {
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            menu.delete(0);
        }
    }

    /**
     * Builds the help form on the first call with a localized title and text, and returns that
     * same instance afterwards.
     */
    public Form getFormHelp() {
        if (formHelp == null) {
            formHelp = new Form(LocalizationSupport.getMessage("MAIN_MENU_HELP"), new
                    Item[]{getStrItemHelp()});
            formHelp.addCommand(getBackCommand());
            formHelp.setCommandListener(this);
        }
        return formHelp;
    }

    public StringItem getStrItemHelp() {
        if (strItemHelp == null) {
            strItemHelp = new StringItem("", LocalizationSupport.getMessage("HELP"));
        }
        return strItemHelp;
    }

    /**
     * Returns an initiliazed instance of okCommand component.
     * @return the initialized component instance
     */
    public Command getOkCommand() {
        if (okCommand == null) {
            okCommand = new Command(LocalizationSupport.getMessage("COMMAND_OK"), Command.OK, 1);
        }
        return okCommand;
    }

    /**
     * Returns an initiliazed instance of backCommand component.
     * @return the initialized component instance
     */
    public Command getBackCommand() {
        if (backCommand == null) {
            // This runs only while backCommand is null; once the constructor has set its own Back
            // command, that instance is returned instead.
            backCommand = new Command(LocalizationSupport.getMessage("COMMAND_BACK"), Command.BACK, 0);
        }
        return backCommand;
    }

    /**
     * Returns an initiliazed instance of exitCommand component.
     * @return the initialized component instance
     */
    public Command getExitCommand() {
        if (exitCommand == null) {
            exitCommand = new Command(LocalizationSupport.getMessage("COMMAND_EXIT"), Command.EXIT, 1);
        }
        return exitCommand;
    }

    /**
     * Returns an initiliazed instance of resetCommand component.
     * @return the initialized component instance
     */
    public Command getResetCommand() {
        if (resetCommand == null) {
            // A separate OK-labelled command, so that commandAction can tell the name form's
            // confirm apart from okCommand by identity.
            resetCommand = new Command(LocalizationSupport.getMessage("COMMAND_OK"), Command.OK, 1);
        }
        return resetCommand;
    }

    /**
     * Returns an initiliazed instance of alert component.
     * @return the initialized component instance
     */
    public Alert getAlert() {
        if (alert == null) {
            // Built once and then reused; the FOREVER timeout keeps it on screen until the user
            // acts on it.
            alert = new Alert(" !!! ", "Are you sure to reset the high scores?", null, null);
            alert.addCommand(getOkCommand());
            alert.setCommandListener(this);
            alert.setTimeout(Alert.FOREVER);
        }
        return alert;
    }
    public static final String[] aboutText = {"", "", "Example Soft", "", "", "", "http://www.examplesoft.example"};
    short start = 32;
    int LEFT_COMMAND;
    int RIGHT_COMMAND;
    int totalMenuItems = 34;
    public int width, height;
    /**
     * Each font is fetched once when the class loads and is shared by every screen.
     */
    public static final Font largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    public static final Font mediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static final Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public TextField txtPlayerName;
    public Display display;

    /**
     * Fixes the layout size at 240 by 320 whatever the real screen size is. It switches the canvas
     * to full-screen mode and records -6 and -7 as the left and right soft-key codes.
     */
    public void setScreen(Canvas canvas) {
        width = 240;
        height = 320;


        canvas.setFullScreenMode(true);
        LEFT_COMMAND = -6;
        RIGHT_COMMAND = -7;
    }//====================================================

    public Display getDisplay() {
        return Display.getDisplay(this);
    }//==========================================================

    /**
     * Passing null to setCurrent may be taken by the platform as a request to move the MIDlet to
     * the background before it is destroyed.
     */
    public void exitMIDlet() {
        switchDisplayable(null, null);
        destroyApp(true);
        notifyDestroyed();
    }//==========================================================
    private int loopi;
    public boolean menuglage = true;
    public boolean levelmenu;
    GameParam param;
    public int gamestep;
    public int level = 1;
    private boolean purchaseComplete;
    private int itemid = -1;
    public boolean levelscreen;

    /**
     * The order of these steps matters. The welcome screen is shown first, and the display field,
     * fonts, map, view and ball are set only afterwards. The map must exist before the ball,
     * because the ball starts at the map's initial position.
     */
    public ZalleLor() {
        initialize();
        startMIDlet();
        display = Display.getDisplay(this);
        SFont.initFont();
        instance = this;
        // The first map is design mCurrentMap, which is 1 here because field initializers run
        // before the constructor body.
        mMap = new Map(MapDesigns.getMap(mCurrentMap));

        mGameV = new MazeView(this);

        mBall = new Ball(this,
                mMap, mMap.getInitialPositionX(), mMap.getInitialPositionY());


        backCommand = new Command("Back", Command.BACK, 0);

    }

    /**
     * Creates the menu if it does not exist, sets menuNo for the requested screen, rebuilds the
     * list and shows it only if a different screen is current. Screens 1 and 2 both show the main
     * list, 6 shows the options and 7 shows the level list; any other number does nothing.
     */
    public void set(int screenNo) {
        System.out.println("set======" + screenNo);
        if (screenNo == 1) {
            if (menu == null) {
                menu = new AMenu(this, this, null, null);
            }
            // Coming back from options, the main list selects row 2, the OPTIONS entry; otherwise
            // the stored index is selected again.
            if (menuNo == 6) {
                menuNo = 1;
                addToMenu();
                menu.setSelectedIndex(2, true);
            } else {
                menuNo = 1;
                addToMenu();
                menu.setSelectedIndex(index, true);
            }
            Display display = getDisplay();
            if (display.getCurrent() != menu) display.setCurrent(menu);
        } else if (screenNo == 2) {
            if (menu == null) {
                menu = new AMenu(this, this, null, null);
            }
            menuNo = 1;
            addToMenu();
            menu.setSelectedIndex(index, true);
            Display display = getDisplay();
            if (display.getCurrent() != menu) display.setCurrent(menu);
        } else if (screenNo == 7) {
            if (menu == null) {
                menu = new AMenu(this, this, null, null);
            }
            menuNo = 7;
            addToMenu();
            menu.setSelectedIndex(index, true);
            Display display = getDisplay();
            if (display.getCurrent() != menu) display.setCurrent(menu);
        } else if (screenNo == 6) {
            if (menu == null) {
                menu = new AMenu(this, this, null, null);
            }
            menuNo = 6;
            addToMenu();
            menu.setSelectedIndex(index, true);
            Display display = getDisplay();
            if (display.getCurrent() != menu) display.setCurrent(menu);
        }
    }//==========================================================

    public void startApp() {
    }//==========================================================

    /**
     * Stops and releases the player, so that no sound plays while the MIDlet is paused.
     */
    public void pauseApp() {
        stopSound();
    }//==========================================================

    public void destroyApp(boolean unconditional) {
    }
    //==========================================================
    int optionSelector;
    /**
     * The last row index set by the menu code; set uses it to select that row again.
     */
    int index;

    /**
     * Builds a new name-entry form on every call, with a 32-character field and the reset command,
     * and shows it. The field is kept in textfield so that commandAction can check whether it is
     * empty.
     */
    public TextField playerName() {
        try {
            form1 = new Form("Enter your name");
            form1.append("Enter Your Name ");
            this.textfield = new TextField("", "", 32, TextField.ANY);
            form1.append(this.textfield);
            form1.addCommand(getResetCommand());
            display.setCurrent(form1);
            form1.setCommandListener(this);
        } catch (Exception e) {
        }
        return this.textfield;
    }//=============================

    public static ZalleLor getInstance() {
        return instance;
    }

    /**
     * Each message becomes one newline-terminated line of the shared log.
     */
    public static void log(String message) {
        logger.append(message).append('\n');
    }

    //clear log
    public static void clearLog() {
        // Replaces the buffer with a new empty one instead of clearing the old one.
        logger = new StringBuffer();
    }

    //get log contents
    public static String getLogContents() {
        return logger.toString();
    }

    public boolean notifyScore(int score, byte level) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public int level() {
        return level;

    }

    /**
     * The score is the total time stored in the game parameters.
     */
    public int score() {
        return param.totaltime;
    }

    /**
     * Plays the MIDI track with the given number.
     * @param trackNo  number of the track in the sound folder
     */
    public void playSound(int trackNo) {
        // Does nothing when sound is off or a started player is still active. Otherwise it loads
        // /sound/<trackNo>.mid as MIDI, waits 500 ms and starts it. Tracks 0 to 2 repeat until
        // stopped, tracks 3 and 4 play once, and numbers outside 0 to 4 load no new file.
        if (midletsound && !playerStarted) {
            switch (trackNo) {
                case 0:

                    try {
                        player = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream(
                                "/sound/0.mid")), "audio/midi");
                        // A loop count of -1 makes the track repeat until it is stopped.
                        player.setLoopCount(-1);

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        System.out.println("First Case" + ex);
                    } catch (MediaException ex) {
                        ex.printStackTrace();
                        System.out.println("First Case1" + ex);
                    }
                    break;
                case 1:

                    try {
                        player = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream(
                                "/sound/1.mid")), "audio/midi");
                        player.setLoopCount(-1);

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        System.out.println("First Case" + ex);
                    } catch (MediaException ex) {
                        ex.printStackTrace();
                        System.out.println("First Case1" + ex);
                    }
                    break;
                case 2:
                    try {
                        player = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream(
                                "/sound/2.mid")), "audio/midi");
                        player.setLoopCount(-1);

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        System.out.println("First Case" + ex);
                    } catch (MediaException ex) {
                        ex.printStackTrace();
                        System.out.println("First Case1" + ex);
                    }
                    break;
                case 3:
                    try {
                        player = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream(
                                "/sound/3.mid")), "audio/midi");

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        System.out.println("First Case" + ex);
                    } catch (MediaException ex) {
                        ex.printStackTrace();
                        System.out.println("First Case1" + ex);
                    }
                    break;
                case 4:
                    try {
                        player = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream(
                                "/sound/4.mid")), "audio/midi");

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        System.out.println("First Case" + ex);
                    } catch (MediaException ex) {
                        ex.printStackTrace();
                        System.out.println("First Case1" + ex);
                    }
                    break;
                default:
                    break;
            }
            try {
                try {
                    // This sleep blocks the calling thread, and commandAction calls playSound
                    // directly, so the menu waits half a second.
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                if (player != null) {
                    player.start();
                    // The flag stays set until stopSound clears it, so later playSound calls are
                    // skipped.
                    playerStarted = true;
                }
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }

    private boolean playerStarted;

    /**
     * Stops the playing sound.
     */
    public void stopSound() {
        // Releases the player fully so that the next playSound builds a new one; deallocate and
        // close still run if stop throws.
        if (player != null) {
            try {
                player.stop();
                playerStarted = false;
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
            player.deallocate();
            player.close();
            player = null;
        }
    }
    /**
     * Toggled from the menus and saved to the record store there; playSound and addToMenu read it.
     */
    public boolean midletsound;
    public byte[] arr, arr1;
    public boolean aboutflag;
    public int paramInt;
    private Map mMap;
    private Ball mBall;
    public int tiles;
    /**
     * Counts the moves rolled on the current map; loadMap resets it to 0.
     */
    public int mStepCount = 0;
    public int mCurrentMap = 1;
    public int moves = 0;

    public void rollBall(Direction dir) {
        // A step counts only when roll reports that the ball moved and the view's RUNSCREEN flag
        // is set.
        if (mBall.roll(dir) && mGameV.RUNSCREEN) {
            this.mStepCount++;
        }
    }

    public Ball getBall() {
        return mBall;
    }

    public void setTiltMazesView(MazeView mGameV) {
        mBall.setMazeView(mGameV);

    }

    public Map getMap() {
        return mMap;
    }

    /**
     * Stops the ball and builds a new Map from design mapID. It puts both the ball's position and
     * its target on the map's start cell, so no target from the previous map remains, and then
     * initializes the map.
     */
    public void loadMap(int mapID) {
        mCurrentMap = mapID;
        mBall.stop();
        mMap = new Map(MapDesigns.getMap(mCurrentMap));
        mBall.setMap(mMap);
        mBall.setX(mMap.getInitialPositionX());
        mBall.setY(mMap.getInitialPositionY());
        mBall.setXTarget(mMap.getInitialPositionX());
        mBall.setYTarget(mMap.getInitialPositionY());
        mMap.init();



        // Clearing the view's select and arrow flags means a key held during the last level does
        // not carry into the new one.
        mGameV.select_flag = false;

        mGameV.up_arrow_flag = false;

        mGameV.down_arrow_flag = false;

        mGameV.left_arrow_flag = false;

        mGameV.right_arrow_flag = false;

        // The step and tile counts start again for the new map; calculateUnit runs after the new
        // size has been stored, and then the view is redrawn.
        mStepCount = 0;
        tiles = mMap.getSizeX();
        mGameV.calculateUnit();
        mGameV.repaint();
    }
}
