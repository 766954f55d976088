/*
 * Keeps the player's settings and progress in memory and moves them to and from a record store.
 * Sound and vibration are stored as one byte each in records 1 and 2. Score, pause and resume
 * flags, unlocked level, total time and the three 51-entry level arrays are packed by
 * compressToByte into record 3 and unpacked by expandToVars. readParamsFromDB should run before
 * the fields are relied on: with fewer than three records it resets the fields and writes a fresh
 * set.
 */
package zallelor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

class GameParam {

  /** Sound disabled */
  public boolean soundoff;

  /** Vibration disabled */
  public boolean vibrationoff;

  /** score of player, saved in the record store */
  public int maxscore = 0;

  public boolean ispaused;

  public boolean isResumable;

  public int unlocklevel = 1;

  /** Level wise minimum time */
  public int[] mintime = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130,
    140, 150, 160, 170, 180, 190, 200, 210,
    220, 230, 240, 250, 260, 270, 280, 290, 300,
    310, 320, 330, 340, 350, 360, 370, 380, 390,
    400, 410, 420, 430, 440, 450, 460, 470, 480,
    490, 500, 510};

  /** Level wise current time */
  public int[] currenttime = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130,
    140, 150, 160, 170, 180, 190, 200, 210,
    220, 230, 240, 250, 260, 270, 280, 290, 300,
    310, 320, 330, 340, 350, 360, 370, 380, 390,
    400, 410, 420, 430, 440, 450, 460, 470, 480,
    490, 500, 510};

  /**
   * Per-level flags indexed like mintime; when a level is unlocked, entries 1 up to unlocklevel
   * minus one are set true.
   */
  public boolean levelbool[] = new boolean[51];

  public int totaltime;

  /** get Current save data into byte format  */
  byte[] compressToByte() {

    // The layout is fixed, with ints taking 4 bytes and booleans 1 byte, so the array is 4+1+1+4+4
    // + 51*4 + 51*4 + 51 = 473 bytes. expandToVars must read the fields in exactly this order. If
    // any write throws, data stays null and null is returned.
    byte[] data = null;
    ByteArrayOutputStream bos = null;
    DataOutputStream dos = null;
    try {
      bos = new ByteArrayOutputStream();
      dos = new DataOutputStream(bos);

      //write all data into DataOutputStream
      dos.writeInt(maxscore);
      dos.writeBoolean(isResumable);
      dos.writeBoolean(ispaused);
      dos.writeInt(unlocklevel);
      dos.writeInt(totaltime);

      // Exactly 51 entries are written, so mintime, currenttime and levelbool must each hold at
      // least 51 elements.
      for (int i = 0; i < 51; i++) {
        dos.writeInt(mintime[i]);
      }

      for (int i = 0; i < 51; i++) {
        dos.writeInt(currenttime[i]);
      }


      for (int i = 0; i < 51; i++) {
        dos.writeBoolean(levelbool[i]);
      }
      data = bos.toByteArray();
    }
    catch (Exception e) {
    }
    finally {
      // Each stream is closed in its own try, so a failure closing one still lets the other be
      // closed.
      try {
        dos.close();
      }
      catch (Exception e) {
      }
      try {
        bos.close();
      }
      catch (Exception e) {
      }
    }
    return data;
  }

  /** restore all data from byte format */
  void expandToVars(byte[] data) {

    // Fields are read in the order compressToByte wrote them. On a short array, reading stops at
    // the first failure: fields already read keep their new values and the rest keep their old
    // ones.
    DataInputStream dis = null;
    try {
      dis = new DataInputStream(new ByteArrayInputStream(data));
      //read all data from DataInputStream
      maxscore = dis.readInt();
      isResumable = dis.readBoolean();
      ispaused = dis.readBoolean();
      unlocklevel = dis.readInt();
      totaltime = dis.readInt();

      for (int i = 0; i < 51; i++) {
        mintime[i] = dis.readInt();
      }
      for (int i = 0; i < 51; i++) {
        currenttime[i] = dis.readInt();
      }

      for (int i = 0; i < 51; i++) {
        levelbool[i] = dis.readBoolean();
      }
    }
    catch (Exception e) {
    }
    finally {
      try {
        dis.close();
      }
      catch (Exception e) {
      }
    }
  }
  /**
   * Set by saveParamsToDB. It is true when the store has fewer than three records, so insertData
   * appends. Once three or more records exist it is false, and insertData overwrites the record
   * with the given id.
   */
  boolean dbFlag;

  /**
   * addRecord ignores num and lets the store assign ascending ids starting at 1. Records appended
   * in order on an empty store therefore land at ids 1, 2 and 3.
   */
  private void insertData(RecordStore db, byte arr[], int num) {
    try {
      if (dbFlag) {
        db.addRecord(arr, 0, arr.length);
      } else {
        db.setRecord(num, arr, 0, arr.length);
      }
    } catch (RecordStoreNotFoundException e) {
    } catch (Exception e) {
    }
  }

  /**
   * Writes only the sound and vibration records and leaves record 3 as it is.
   */
  public void saveSettings() {
    saveParamsToDB(false);
  }

  /** save all parameters to the record store */
  public void saveParamsToDB() {
    saveParamsToDB(true);

  }

  public void saveParamsToDB(boolean flag) {
    // One buffer is reused for both one-byte records: 1 means enabled and 0 means disabled,
    // matching the check in readParamsFromDB.
    byte[] arr = new byte[1];
    try {
      /* Open the database */
      RecordStore db = RecordStore.openRecordStore("BrightleafGames", true);
      int rcdCount = db.getNumRecords();
      if (rcdCount < 3) {
        dbFlag = true;
      } else {
        dbFlag = false;
      }

      if (!soundoff) {
        arr[0] = 1;
      } else {
        arr[0] = 0;
      }

      insertData(db, arr, 1);

      if (!vibrationoff) {
        arr[0] = 1;
      } else {
        arr[0] = 0;
      }

      insertData(db, arr, 2);
      if (flag) {
        insertData(db, compressToByte(), 3);
      }

      db.closeRecordStore();
    } catch (Exception e) {
    }
  }

  /** read parameters from the record store */
  public void readParamsFromDB() {
    try {
      /* Open the database */
      RecordStore db = RecordStore.openRecordStore("BrightleafGames", true);
      int rcdCount = db.getNumRecords();
      // With fewer than three records the store is treated as new: it is closed, the fields are
      // reset, and saveParamsToDB reopens it and writes all three records.
      if (rcdCount < 3) {
        db.closeRecordStore();
        initParam();
        saveParamsToDB();
        return;
      } else {
        byte[] arr;
        arr = db.getRecord(1);
        // Any byte other than 1 counts as turned off.
        if (arr[0] == 1) {
          soundoff = false;
        } else {
          soundoff = true;
        }
        arr = db.getRecord(2);
        if (arr[0] == 1) {
          vibrationoff = false;
        } else {
          vibrationoff = true;
        }
        arr = db.getRecord(3);
        expandToVars(arr);
      }

      db.closeRecordStore();
    } catch (Exception e) {
    }
  }

  /** set initial parameter for start game */
  public void defaultParam() {

    ispaused = true;
  }

  /** set initial parameter for start game */
  public void initParam() {

    defaultParam();
    isResumable = false;
    maxscore = 0;
    soundoff = false;
    vibrationoff = false;

    // The three level arrays are replaced by zero-filled ones, while unlocklevel and totaltime
    // keep their current values.
    mintime = new int[51];
    currenttime = new int[51];
    levelbool = new boolean[51];

  }

  public void setLevel(int mCurrentMap) {

    ispaused = true;

  }
}
