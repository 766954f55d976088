package zallelor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/** Starts ZalleLor in MicroEmulator's headless host and works its keys as a player would. */
class Phone {

    /**
     * Key codes as the host passes them: negative numbers for the arrows, fire and soft keys.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    interface Condition {
        boolean holds();
    }

    /** Clears the record stores that earlier runs left. */
    static void wipeRecordStores() {
        // Removing this folder deletes the stores kept through --rms file, so the next start sees
        // the first-run defaults.
        delete(new File(System.getProperty("user.home"), ".microemulator"));
    }

    /**
     * Children are deleted before their folder, since File.delete removes only empty folders.
     * listFiles gives null for a plain file or a missing path, which ends the recursion.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        f.delete();
    }

    /** Starts the MIDlet as the host does and waits until the logo has given way to the splash. */
    static ZalleLor start() {
        // The instance from before the start is kept, so the wait can tell the new MIDlet from one
        // left by an earlier test.
        final ZalleLor before = ZalleLor.getInstance();
        // 240 by 320 matches the images that the tests paint screens into.
        Headless.main(new String[]{"--usesystemclassloader", "--rms", "file",
            "--resizableDevice", "240", "320", "zallelor.ZalleLor"});
        waitFor("the MIDlet to start", () -> ZalleLor.getInstance() != before);
        final ZalleLor midlet = ZalleLor.getInstance();
        // The splash's wait thread must also have finished, so the next key press reaches a ready
        // screen.
        waitFor("the splash", () -> current() == midlet.welcome && midlet.welcome.waitStarted
                && !midlet.welcome.wait.isAlive());
        sleep(300);
        return midlet;
    }

    static ZalleLor startToMenu() {
        ZalleLor midlet = start();
        press(FIRE);
        waitFor("the main menu", () -> current() == midlet.menu && midlet.menuNo == 1);
        return midlet;
    }

    static DisplayAccess display() {
        MIDletAccess access = MIDletBridge.getMIDletAccess(ZalleLor.getInstance());
        return access.getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** A key pressed and released; a press that changes the screen is not released into the next one. */
    static void press(int key) {
        // The screen is noted before the press, so a key that changes the screen is not released
        // on the new one.
        Displayable pressed = current();
        display().keyPressed(key);
        sync();
        // A second sync also waits for work queued while the key was being handled.
        sync();
        if (current() == pressed) {
            display().keyReleased(key);
            sync();
        }
    }

    /** Waits until the events queued so far are handled. */
    private static void sync() {
        final boolean[] handled = {false};
        // callSerially runs after the events already queued, so the flag shows that they are done.
        display().getDisplay().callSerially(() -> handled[0] = true);
        waitFor("the key to be handled", () -> handled[0]);
    }

    static void waitFor(String what, Condition condition) {
        // The default timeout is 15 seconds.
        waitFor(what, condition, 15000);
    }

    static void waitFor(String what, Condition condition, long millis) {
        // Polls every 20 ms. On timeout every thread's stack is printed before the test fails.
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                dumpThreads();
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    /** Whether a screen, painted as the phone paints it, shows anything but black. */
    static boolean showsSomething(AMenu screen) {
        Image image = Image.createImage(240, 320);
        screen.paint(image.getGraphics());
        int[] pixels = new int[240 * 320];
        image.getRGB(pixels, 0, 240, 0, 0, 240, 320);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is masked off, so only a pixel whose colour is 0 counts as black.
            if ((pixels[i] & 0xFFFFFF) != 0) {
                return true;
            }
        }
        return false;
    }

    /** Shows where each thread stands, for a test that timed out. */
    private static void dumpThreads() {
        java.util.Map traces = Thread.getAllStackTraces();
        for (java.util.Iterator i = traces.keySet().iterator(); i.hasNext();) {
            Thread t = (Thread) i.next();
            StackTraceElement[] trace = (StackTraceElement[]) traces.get(t);
            System.out.println("THREAD " + t.getName() + " " + t.getState());
            // At most 12 frames are printed per thread.
            for (int k = 0; k < trace.length && k < 12; k++) {
                System.out.println("    at " + trace[k]);
            }
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** From the main menu: OPTIONS. */
    static void openOptions(final ZalleLor midlet) {
        press(DOWN);
        press(DOWN);
        press(FIRE);
        waitFor("the options", () -> midlet.menuNo == 6);
    }

    /** From the main menu: NEW GAME, then the given level in the grid. */
    static MazeView openLevel(final ZalleLor midlet, int level) {
        press(FIRE);
        waitFor("the level grid", () -> current() == midlet.menu && midlet.menuNo == 7);
        for (int i = 1; i < level; i++) {
            press(RIGHT);
        }
        press(FIRE);
        waitFor("the maze", () -> current() == midlet.mGameV && midlet.mGameV.RUNSCREEN);
        return midlet.mGameV;
    }

    /** Plays a solution: L, R, U, D roll the ball, each once the ball has come to rest. */
    static void play(final MazeView view, String keys) {
        // key_state 1 means no key has been pressed yet. FIRE places the ball and is not one of
        // the moves.
        if (view.key_state == 1) {
            waitRest(view);
            press(FIRE);
        }
        for (int i = 0; i < keys.length(); i++) {
            waitRest(view);
            // A letter other than U, D, L or R gives index -1 and throws.
            press(KEYS[("UDLR").indexOf(keys.charAt(i))]);
        }
    }

    /**
     * Same order as the string "UDLR".
     */
    private static final int[] KEYS = {UP, DOWN, LEFT, RIGHT};

    /** Waits until the ball has stopped, no deflector is turning it and no timed block counts down. */
    static void waitRest(final MazeView view) {
        int still = 0;
        long end = System.currentTimeMillis() + 20000;
        // Rest must hold on three polls in a row, 40 ms apart, so a brief pause is not taken for
        // rest. The wait gives up after 20 seconds.
        while (still < 3) {
            still = atRest(view) ? still + 1 : 0;
            if (System.currentTimeMillis() > end) {
                Ball b = view.midlet.getBall();
                fail("the ball did not come to rest on level " + view.midlet.level + ": at " + b.getX() + "," + b.getY()
                        + " to " + b.getXTarget() + "," + b.getYTarget() + " rolling " + b.isRolling()
                        + " direction " + b.getRollDirection().getDirection() + " angle " + b.angle);
            }
            sleep(40);
        }
    }

    private static boolean atRest(MazeView view) {
        Ball ball = view.midlet.getBall();
        // A completed level counts as at rest. Otherwise a missing, rolling or turning ball does
        // not.
        if (ball == null || ball.isRolling() || ball.angle != 0 || view.levelComplete) {
            return view.levelComplete;
        }
        for (int y = 0; y < view.row; y++) {
            for (int x = 0; x < view.column; x++) {
                // A cell of 9 whose Watch2 count is above 0 means the timer is still running.
                if (view.board[y][x] == 9 && view.Watch2[y][x] > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The keys that finish a level, from the test data. */
    static String solution(int level) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    Phone.class.getResourceAsStream("/solutions.txt"), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                // Matching the number plus a space keeps level 1 from matching the lines for 10 to
                // 19.
                if (line.startsWith(level + " ")) {
                    return line.substring(line.indexOf(' ') + 1);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Reached when no line starts with the level number.
        throw new IllegalArgumentException("no solution for level " + level);
    }

    /** Leaves the MIDlet from the main menu with the right soft key, as a player exits. */
    static void exit(ZalleLor midlet) {
        // Pressed and released without a sync, so nothing waits on a display that goes away with
        // the MIDlet.
        display().keyPressed(SOFT_RIGHT);
        display().keyReleased(SOFT_RIGHT);
        waitFor("the MIDlet to be destroyed", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
