/*
 * A timer task that drives the game loop by checking midlet.gamestep on each tick; other step
 * values do nothing. In step 1 it repaints the menu. In step 2 it counts ticks in diamondcount and
 * advances the level clock. It then moves to the next map once a completed level has waited long
 * enough, and repaints the maze view.
 */
package zallelor;

import java.util.TimerTask;

class MazeViewClosure extends TimerTask {

  private final ZalleLor midlet;
  private final MazeView view;

  MazeViewClosure(MazeView view, ZalleLor midlet) {
    this.view = view;
    this.midlet = midlet;
  }

  public void run() {
    switch (midlet.gamestep) {
      case 1:
        midlet.menu.repaint();
        break;
      case 2:
        view.diamondcount++;

        // advance the level clock once per elapsed second while the level runs
        if (!view.levelComplete && !view.gameOver && (view.LevelStartTimeSec >= 0 || view.LevelStartTimeMin >= 0)) {

          view.time2 = System.currentTimeMillis();
          view.diff = view.time2 - view.time1;

          // A second is counted only once a full 1000 ms have passed since time1. time1 then moves
          // up by the whole gap, so a 1250 ms gap counts one second and drops the extra 250 ms.
          if (view.diff >= 1000) {
            // At 30000 the seconds restart at 1 and a minute is added. When minutes reach 59 they
            // wrap to 0 and an hour is added.
            if (view.LevelStartTimeSec == 30000) {
              view.LevelStartTimeSec = 1;
              view.watchSec = 10;
              view.LevelStartTimeMin++;
              if (view.LevelStartTimeMin >= 59) {
                view.LevelStartTimeMin = 0;
                view.LevelStartTimeHour++;
              }
            }
            // When RUNSCREEN is false, time1 still advances, so that span is never counted
            // afterwards.
            if (view.RUNSCREEN) {
              if (view.LevelStartTimeSec < 30000) {
                view.LevelTempTime = 0;
              }
              view.LevelStartTimeSec++;

              // currenttime is indexed by midlet.level, which must stay below the array length of
              // 51.
              midlet.param.currenttime[midlet.level] = view.LevelStartTimeSec;

              view.watchSec--;
            }
            view.time1 += view.diff;
          }
        }

        if (view.Nextlevel && view.levelcompletestep == 3) {
          // levelCounter climbs by one per tick in the else branch. The switch therefore waits
          // until it passes 10 and count1 is back at 0.
          if (view.levelComplete && view.levelCounter > 10 && view.count1 == 0) {
            view.scorereset();
            // Wraps to map 0 after the last map; for example, with a total of 51, map 50 leads to
            // 0.
            view.mMapToLoad = (midlet.mCurrentMap + 1) % MapDesigns.getTotalLevel();
            midlet.level = view.mMapToLoad;

            // Unlock progress only grows, and replaying an earlier map never lowers it. The store
            // is written only when progress changes.
            if (midlet.param.unlocklevel < view.mMapToLoad) {
              midlet.level = view.mMapToLoad;
              midlet.param.unlocklevel = midlet.level;
              for (int j = 1; j < midlet.param.unlocklevel; j++) {
                midlet.param.levelbool[j] = true;
              }

              midlet.param.saveParamsToDB();
            }
            view.levelgenerator(view.mMapToLoad);
            view.backflage = true;
            // Adding .5 before the int cast rounds non-negative ball coordinates to the nearest
            // cell, so 3.6 becomes 4.
            view.board[(int) (view.mBallY + .5f)][(int) (view.mBallX + .5f)] = 0;
            view.roomno(view.mMapToLoad);
            midlet.loadMap(view.mMapToLoad);
            // Restarting time1 here keeps the map-loading time out of the new level's clock.
            view.time1 = System.currentTimeMillis();
            view.tiles = midlet.getMap().getSizeX();
            view.initMazeTiles(view.tiles);
            view.createLevelBall();
            view.onSizeChanged(view.getWidth(), view.getHeight());

            // Both counters are reset so the next completion waits the full delay again.
            view.levelCounter = 1;
            view.count1 = 15;
            view.lvlCmpsound = true;
            view.levelComplete = false;
            view.keysound = false;
          } else {

            view.levelCounter++;
          }
        }
        view.repaint();
        break;
    }
  }

}
