/*
 * Shows a logo on a white background, then after a 1.5 second delay on a background thread
 * switches to a splash image with a prompt bar and starts music; after that, any key or tap hands
 * control to the midlet through set(1). showNotify loads parameters, writes a default sound flag
 * to a record store on first run, reads that flag into midlet.midletsound, and starts the delay
 * thread once. run and paint share splashShown and keypressOn: run sets splashShown and repaints,
 * and paint enables input only after it has drawn the splash.
 */
package zallelor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

class WelcomeCanvas extends Canvas implements Runnable {

    Display display;
    int width, height;
    public ZalleLor midlet;
    /**
     * The thread runs this canvas's run method, and a Thread can be started only once, so
     * showNotify guards the start.
     */
    Thread wait = new Thread(this);
    boolean waitStarted = false;
    private boolean change;
    private int count = 0;
    int left1 = 210;
    Image txt = null;
    public Image logo = null;
    Image splash = null;
    private Image selectbtn = null;
    int counter = 0;
    public AMenu menu;
    private boolean sound0;
    Player mp3;

    int fonthgt = 12;
    int selectbtnHGT = 17;
    int selectX1 = 60;
    int selectX = 80;
    int selectY = 16;
    int rectWidth = 130;
    int rectHeight = 20;
    private boolean splashShown;
    private boolean keypressOn = false;
    
    boolean showPlaySoundFlag;

    /**
     * Both pointer presses and pointer drags must be supported, so a device with presses only gets
     * the key prompt instead of the tap prompt.
     */
    public boolean isTouchDevice() {
        if (hasPointerEvents() && hasPointerMotionEvents()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Taps are forwarded as key presses with y passed as the key code, and keyPressed ignores the
     * code, so any tap advances once keypressOn is set.
     */
    public void pointerReleased(int x, int y) {
        if (keypressOn) {
            this.keyPressed(y);

        }

    }

    public void showNotify() {

        midlet.param.readParamsFromDB();

        try {
            // Opening with true creates the store if it is absent; on first run record 1 holds one
            // serialized boolean, true.
            RecordStore db = RecordStore.openRecordStore("RajisInfotech", true);
            // First run: store the default sound setting
            if (db.getNumRecords() == 0) {
                ByteArrayOutputStream byteOut = null;
                DataOutputStream dataOut = null;
                byteOut = new ByteArrayOutputStream();
                dataOut = new DataOutputStream(byteOut);
                try {
                    dataOut.writeBoolean(true);

                } catch (Exception e) {
                }
                midlet.arr = byteOut.toByteArray();
                db.addRecord(midlet.arr, 0, midlet.arr.length);
                try {
                    byteOut.flush();
                    byteOut.close();
                } catch (Exception e) {
                }
            }
            db.closeRecordStore();
        } catch (Exception e) {
        }
        try {
            ByteArrayInputStream byteIn = null;
            DataInputStream dataIn = null;

            RecordStore db = RecordStore.openRecordStore("RajisInfotech", true);
            // Record IDs start at 1, so this reads the record added above; any failure is
            // swallowed and leaves midletsound unchanged.
            byte[] data = db.getRecord(1);
            byteIn = new ByteArrayInputStream(data);
            dataIn = new DataInputStream(byteIn);
            try {
                midlet.midletsound = dataIn.readBoolean();

            } catch (Exception e) {
            }
            dataIn.close();
            db.closeRecordStore();
        } catch (Exception e) {
        }


        // waitStarted is only set inside run, so isAlive covers the gap between start and run
        // setting the flag when showNotify is called again.
        if (!waitStarted && !wait.isAlive()) {
            wait.start();
        }
    }

    public void hideNotify() {
    }

    public WelcomeCanvas(ZalleLor midlet) {
        this.midlet = midlet;
        width = midlet.width;
        height = midlet.height;
        midlet.setScreen(this);
    }

    public void nullImage() {
        logo = null;
        splash = null;
        selectbtn = null;
        System.gc();
    }

    public void paint(Graphics g) {
        ZalleLor.backLightOn();
        try {

            // If nullImage or nullImages released any image, all three are reloaded together.
            if (splash == null || logo == null || selectbtn == null) {
                splash = Image.createImage("/splash.jpg");
                selectbtn = Image.createImage("/selectbtn.png");
                logo = Image.createImage("/logo.jpg");
            }
            if (splashShown) {
                System.out.println("playSound");
                g.drawImage(splash, 0, 0,
                        Graphics.LEFT | Graphics.TOP);

                g.setColor(35, 43, 133);
                // The bar is rectHeight pixels tall at the bottom, and the prompt is centred
                // horizontally at height minus selectY; for a 320 pixel height the bar starts at
                // 300 and the text at 304.
                g.fillRect(0, midlet.height - rectHeight, midlet.width, rectHeight);
                if (isTouchDevice()) {
                    SFont.drawString(g, "TAP SCREEN TO CONTINUE",
                            (midlet.width - SFont.stringWidth("TAP SCREEN TO CONTINUE", fonthgt)) / 2, midlet.height - selectY,
                            0, fonthgt, 2);
                } else {
                    SFont.drawString(g, "PRESS ANY KEY", (midlet.width - SFont.stringWidth("PRESS ANY KEY", fonthgt)) / 2, midlet.height - selectY,
                            0, fonthgt, 2);
                }
                // Music starts only when the midlet has no player, so later repaints do not
                // restart it.
                if (midlet.player == null) {
                    midlet.stopSound();
                    midlet.playSound(0);
                }

                // Input is accepted only after the splash has been painted at least once.
                keypressOn = true;
            } else {
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.drawImage(logo, midlet.width / 2, midlet.height / 2, Graphics.HCENTER | Graphics.VCENTER);

            }
        } catch (IOException e) {
            System.out.println("welcome paint exception =" + e);
            // Used when any of the three images fails to load.
            g.drawString("This is splash Screen", 0, getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        }
    }

    public void nullImages() {
        splash = null;
        logo = null;
    }

    public void keyPressed(int keyCode) {
        midlet.set(1);

    }

    public void run() {
        waitStarted = true;
        try {
            // The logo stays for 1.5 seconds; an interrupt ends the wait early and still switches
            // to the splash.
            Thread.sleep(1500);

        } catch (InterruptedException ex) {
        }
        splashShown = true;
        repaint();
    }
}
