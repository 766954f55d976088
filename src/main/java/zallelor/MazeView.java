package zallelor;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * key_state starts at 0, which is neither CURSOR_KEY nor GAME_KEY, so keyPressed reacts only to -7
 * until set_index switches it to CURSOR_KEY; choosing the start cell then switches it to GAME_KEY
 * for the rest of the level.
 */
public class MazeView extends Canvas   {
	
	private boolean DEBUG = false;
	
	ZalleLor midlet ;
	
	private int flag=1;
	
	private LevelMap levelMap;
	
	/**
	 * Width of the walls on the maze, in pixels. 
	 */
	private static float WALL_WIDTH = 5;
	
	int currnetlevel;
	private int color;
	private Image bitmap_1;
	private Image bitmap_2;
	
	private Image scaledImage=null;

	private Image diamondImage=null;

	/**
	 * Horizontal strip of square tilearea-pixel frames; each board code is drawn as one frame
	 * index of it through cropImage, e.g. code 9 as frame 9 and a visited cell as frame 30.
	 */
	private Image tileimages=null;

	/**
	 * Four equal frames side by side, played one per call by blastanim when a timed block runs
	 * out.
	 */
	private Image blastblock=null;

	/**
	 * Three frames side by side, shown by coinblastanim as a coin is collected, each held for
	 * three calls.
	 */
	private Image coin=null;

	/**
	 * Three frames side by side for the star that levelcompleteanim draws next to the ball.
	 */
	private Image endstar=null;

	/**
	 * Strip divided into four frame widths; gameoveranim and bridgeLRanim draw only frames 0 to 2
	 * of it.
	 */
	private Image gover=null;

	private Image scorewindow=null;

	/**
	 * Tiled 15 by 15 times by scoreRect behind the score box.
	 */
	private Image transparent_box=null;

	private Image restart=null;

	private Image backbtn=null;
	
	private Image game_board=null;
	
	private Image levelcomplete=null;

	private Image congratultion=null;	
	
	private Image gameover=null;
	
	private Image text_box=null;

	/**
	 * Refreshed from midlet.getBall() at the start of every paint and null until the first paint,
	 * so methods such as scorereset depend on a paint having run.
	 */
	private Ball mBall;
	
	/**
	 * Ball position in cell units copied from mBall by drawGoals; other methods read the value
	 * left by the latest drawGoals call.
	 */
	public float mBallX;
	
	public float mBallY;
	
	private int mWidth;
	
	/**
	 * The X coordinate of the leftmost edge of the maze.
	 */
	public float mXMin;
	
	/**
	 * The Y coordinate of the topmost edge of the maze.
	 */
	public float mYMin;

	/**
	 * The X coordinate of the rightmost edge of the maze.
	 */
	public float mXMax;
	
	/**
	 * The Y coordinate of the bottommost edge of the maze.
	 */
	public float mYMax;
	
	/**
	 * Pixel size of one cell; calculateUnit first derives it from the bounds and map size and then
	 * overwrites it with wallArea (20), so cell (x, y) is centred at (mXMin + (x + 0.5) * 20,
	 * mYMin + (y + 0.5) * 20).
	 */
	public float mUnit;

	/**
	 * Number of columns in the current maze.
	 */
	private int mMapWidth;

	/**
	 * Number of rows in the current maze.
	 */
	private int mMapHeight;
	
	private int[][] mGoals;
	
	/**
	 * Set by LevelComplete_Check once no coins, timed blocks or uncleared four-sided blocks
	 * remain; cleared by hideNotify, by the -7 key and by mainmenu.
	 */
	boolean levelComplete;
	
	/**
	 * Set when the player confirms the score box at levelcompletestep 3, by tap or FIRE, and
	 * cleared by the next GAME_KEY key press while the level is not complete.
	 */
	boolean Nextlevel;
	
	private Timer mTimer;
	
	/**
	 * mT1 and mT2 hold the previous and current paint timestamps; their difference is stored in
	 * mDrawTimeHistory.
	 */
	private long mT1 = 0;
	
	private long mT2 = 0;
	
	private int mDrawStep = 0;
	
	private int mDrawTimeHistorySize = 20;
	
	/**
	 * Ring buffer of the last 20 paint intervals in milliseconds, indexed by mDrawStep modulo its
	 * size.
	 */
	private long[] mDrawTimeHistory = new long[mDrawTimeHistorySize];
	
	public int tiles;
	public int tileset=-1;		
	public int mMapToLoad = 1;	
	public int roomload = 1;
	/**
	 * templevel to templevel4 hold the level arithmetic paint uses to single out every fiftieth
	 * level.
	 */
	public int templevel=0;
	public int templevel2=0;
	public int templevel3=0;
	public int templevel4=0;
	
	int levelCounter=1;

	int templvl=0;
	int templvl2=0;	
	int templvl3=0;	
	int templvl4=0;		
	
	long time1;
	long time2;
	long diff;
	
	int LevelTempTime=0;		
	
	private int LevelStartTime=0;
	
	int LevelStartTimeHour=0;
	
	int LevelStartTimeMin=0;
	
	/**
	 * LevelStartTimeSec is the seconds figure in the top bar; it is held at 0 while choosing the
	 * start cell and zeroed with the other time fields by scorereset.
	 */
	int LevelStartTimeSec=0;
	
	int watchSec=10;	
	
	/**
	 * True while the canvas is shown; while false, paint calls scorereset on every pass and
	 * keyPressed_cursor ignores cursor keys.
	 */
	boolean RUNSCREEN;
	
	/**
	 * Lets the level-complete sound play once per completion; showNotify sets it and paint clears
	 * it after playing sound 4.
	 */
	boolean lvlCmpsound=true;
	
	boolean canvasback;
	
	boolean keysound=false;		
	
	/**
	 * Set to 15 when the canvas is shown and counted down to 0 on each pass while a level is
	 * complete.
	 */
	int count1=15;		
	
	int diamondcount=0;

	private int soundcounter=1;
	
	int pressx;
	int pressy;
	boolean pressFlag1;
	boolean dragFlag1;		
	
	boolean room;
	/**
	 * Grid size: board and the other per-cell arrays are indexed [row][column], i.e. [y][x], so y
	 * runs 0 to 15 and x 0 to 11.
	 */
	int row = 16, column =12;
	int pp;
	/**
	 * Raw layout returned by LevelMap.getLevel for the current level; the generators copy the
	 * recognised codes out of it.
	 */
	public int[][] curstruct=new int[row][column];
	public int[][] Watch=new int[row][column];
	/**
	 * Per-cell countdown that drawGoals shows on timed blocks and decrements, the block exploding
	 * when it drops to 0; Watch is filled with 9 for each timed block by levelgenerator2.
	 */
	public int[][] Watch2=new int[row][column];
	public boolean[][] Watchbool=new boolean[row][column];
	public boolean[][] bridgebool=new boolean[row][column];	
	/**
	 * True for each four-sided block (code 17) until FourSideHit2 sees all four of its sides hit;
	 * LevelComplete_Check waits while any entry is true.
	 */
	public boolean[][] FourSidebool=new boolean[row][column];	
	/**
	 * Live grid changed during play: visited cells become -1, collected coins -1 or 0, expired
	 * timed blocks 0, code 11 turns into a coin (3), and closed bridges become 26 or 29.
	 */
	public int[][] board=new int[row][column];
	/**
	 * Copy of the layout as loaded; drawBall reads code 1 from here, so those tiles stay drawn
	 * whatever board holds at that cell.
	 */
	public int[][] loadedBoard=new int[row][column];
	/**
	 * Cursor mask built by keyPressed_cursor: 1 where board is 0, else 0; find_place moves only
	 * onto cells marked 1.
	 */
	int [][] LArr=new int [row][column];
	RandomNum1 rnd_num;
	
	int holdlevel=0;
	
	/**
	 * Starts at 1 and counts game overs since the canvas was last hidden or a level completed;
	 * from the fourth game over (above 4) paint arms the gOvercount reload, and the -7 and -6
	 * handling in keyPressed, mainmenu and keyPressed_cursor changes.
	 */
	int restartcounter=1;
	
	int hintX,hintY;
	
	/**
	 * Column and row of the cell the start cursor is on; set by set_index, cursorPress and
	 * find_place and passed to Ball_update when the cell is chosen.
	 */
	int selectNodeX = 0;				
	int selectNodeY = 0;
	int key_state;
	public boolean up_arrow_flag, down_arrow_flag, left_arrow_flag, right_arrow_flag,select_flag;
	public boolean backflage=true;		
	/**
	 * The two input modes stored in key_state.
	 */
	private int CURSOR_KEY = 1;
	private int GAME_KEY = 2;
	
	boolean gameOver;
	
	boolean gameoversound;
	
	public int myno=1;
	
	public int yourno=1;
	
	/**
	 * Countdown set to 15 from the fourth game over; paint decrements it during game over and
	 * reloads the map on the pass that lowers it to 2.
	 */
	public int gOvercount=0;
	 	
	/**
	 * Blink counter shared by the prompt in paint and the one in scoreRect: text is drawn only on
	 * passes where it is 0.
	 */
	private int loop;

	public int strigint[]=new int[100];
	
	public String strig[]=new String[100];
	
	public String strig1="";
	
	public int BlastX;
	
	public int BlastY;	
	
	/**
	 * Set to 1 by Bridge_Up_Down_Close and consumed by drawGoals on a pass where the ball sits on
	 * its target, which then closes the bridge at BridgeUD_X, BridgeUD_Y; Bridge_Left_Right_Close
	 * works the same way.
	 */
	public int Bridge_Up_Down_Close;	
	
	public int Bridge_Left_Right_Close;
	
	private int[] currenthighscr=new int[51];
	
	/**
	 * 0 while the completion animation plays, 2 when the best time is saved, 3 while the score box
	 * waits for confirmation, 4 once mainmenu leaves for the main menu.
	 */
	int levelcompletestep;
	
	   /**
	    * Layout constants in pixels used by the draw code; fontHGT and fontHGT2 are passed to
	    * SFont as text heights.
	    */
	   int fontHGT=20;
   
	   int fontHGT2=14;
	   
	   int watchHX=4;
	   
	   int watchHY=2;
	   
	   int watchMX=16;
	   
	   int watchMY=2;		   
	   
	   int watchSX=29;
	   
	   int watchSY=2;		   
	   
	   int levelX=30;
	   
	   int levelY=2;		   
	   
	   int moveX=78;
	   
	   int moveY=2;		 
		 
	   int backstrX=90;
	   
	   int backstrY=149;		 
		 
	   int cornerXgreter=200;
	   
	   int cornerXless=40;
	   
	   int cornerY=350;		 
		 
	   int gamelineINCY=5;
	   
	   int wallX_6=0;
	   
	   int wallY_6=-5;		   
	   
	   /**
	    * wallarea_6 becomes mUnit in calculateUnit, and wallX_6 and wallY_6 become mXMin and
	    * mYMin.
	    */
	   int wallarea_6=20;		   
		 
	   int ballArea;
	   
	   int ballArea_6=20;			   
		   
	   /**
	    * Width and height of one frame in tileimages.
	    */
	   int tilearea=20;
	   
	   int levelIncY=25;		   
  
	   int rectY=14;
	   
	   int rectHGTINC=13;
	   
	   int lineHGT=22;		   

	   int txtbtnY=2;
	   
	   int txtbtnXINC=0;		   

	   int redballXinc=0;
	   
	   /**
	    * Added to every tile centre's y; setLevel raises it to levelIncY (25) for level 45,
	    * drawing the board 20 px lower.
	    */
	   int redballYinc=5;		   
		 
	   int greenrectX=0;
	   
	   int rectWDT=20;		   

	   int greenballXINC=0;
	   
	   int greenballYINC=0;		   
		   
	   int touchY=5;		   

	   /**
	    * Offsets from a timed block's centre to where its countdown digit is drawn.
	    */
	   int watchDEC_X=8;
	   
	   int watchDEC_Y=7;		   		   		   

	   int roundrectHGT=20;		   
		 
	   /**
	    * First row of the score box; rows sit rectDiffY apart, so the labels are drawn at y = 104,
	    * 154 and 204 and the prompt at 251.
	    */
	   int RectStatY=100;
	   
	   int rectDiffY=50;		   

	   int Arc=5;		   
		 
	   /**
	    * scoreRect tiles transparent_box boxcolumn by boxrow times from the top-left corner.
	    */
	   int boxrow = 15;
	   
	   int boxcolumn = 15;

       int DECWINstr=8;
       
      /**
       * goal adds 3 per coin and Blast adds 9 per timed block in levelgenerator2; Blast drops by 9
       * as each block expires, and a level cannot complete while it is non-zero.
       */
      public int goal,Blast,watch;       
      
      /**
       * Set by levelgenerator2 from the coins counted so far: 0 after the first coin, 1 from the
       * second on; when 1, drawBall animates coins instead of drawing frame 2.
       */
      private int showtarget;
      
       /**
        * Number of code-17 cells found by levelgenerator2; the first three positions are kept in
        * FourX1 to FourY3.
        */
       private int foursideblocks;
       
      public int FourX1;
      
      public int FourX2;
      
      public int FourX3;
      
      public int FourY1;
      
      public int FourY2;
      
      public int FourY3;
      
      /**
       * Block index FourSideHit starts from; the fall-through in that method brings it back to 0
       * on every call.
       */
      private int blockno;
      
      /**
       * Pass counter shared by all timed blocks: four visits show the value unchanged and the
       * fifth decrements it.
       */
      private int countwatch;
      
      /**
       * Current frame index of each animation; each draw method advances its own counter by one
       * per call.
       */
      private int blastno;	
      
      private int leftENDno;
      
      private int rightENDno;
      
      private int upENDno;
      
      private int downENDno;
      
	   private int upENDTileNo;
	   
	   private int leftENDTileNo;
	   
	   private int coinblastno;
	   
	   private int coinno;
	   
	   /**
	    * Tile frame used for animated coins, cycling 11, 12, 13; coincounter2 and coincounter3
	    * hold each frame for six paints.
	    */
	   private int coincounter1=11;

	   private int coincounter2;
	   
	   private int coincounter3;
	   
	   private int goverblastno;

	   private int bridgecloseLRno;

	   private int bridgecloseUDno;	
	   
	   private int removegoal;	   	   
	   
	   /**
	    * Game-over passes drawn so far; on the 11th pass paint clears gameOver and sends -6.
	    */
	   private int govercounter;
	   
	   private int BridgeUD_X;
	   
	   private int BridgeUD_Y;	
	   
	   private int BridgeLR_X;
	
	   private int BridgeLR_Y;			   

	   private int fourside;	
		
	   /**
	    * Incremented on every drawGoals pass where the ball sits on its target and copied to
	    * param.totaltime before the increment.
	    */
	   private int totalscore;
	   
	   private boolean ScoreSETbool;		   
	   
	   private int levelcompcounter1;

	   private int targetX;
	   
	   private int targetY;		   
	
	   /**
	    * Pixel centre of the last coin drawn by coinanim.
	    */
	   private int posX;
	   
	   private int posY;			   	   
	   
	   private int lastposX;
	   
	   private int lastposY;	
	   
	   /**
	    * Requests sound 2 on the next paint; set on show, on restart and on confirming a completed
	    * level.
	    */
	   private boolean playSound2 ;
	   
	   private boolean moveON   =true;	   
	   
       public int mainmenu;
       
    	int releasex,releasey;
    	
    	int wallPixel;
    	
    	int wallArea;
       
    	/**
    	 * True only when the device reports both pointer presses and pointer drags; this picks the
    	 * prompts drawn and whether the back command is added.
    	 */
    	public boolean isTouchDevice(){
    		if(this.hasPointerEvents() && this.hasPointerMotionEvents()){
    			return true;
    		}else{
    			return false;
    		}
    	}
    	/**
    	 * Stores the press point for pointerDragged, then maps taps in the bottom soft-button bar:
    	 * the left corner sends -6 (restart) while the level is not complete, the right corner
    	 * sends -7 (back) in every state.
    	 */
    	public void pointerPressed(int x, int y) {
    		pressx = x;
    		pressy = y;
    		pressFlag1 = true;
    		
    		if(!levelComplete){
    			
   			 if(x>0 && x<midlet.menu.leftButtonWidth && y>midlet.menu.maxy-midlet.menu.buttonHeight)	{
   				 keyPressed(-6);
   				 
   			 }
        }else{
        	// With the score box up, a tap anywhere confirms it, the same as FIRE in keyPressed.
        	if(levelcompletestep==3)	{
       		 Nextlevel=true;
       		 playSound2=true;

        	}

        }
    		
			 if(x>(midlet.menu.maxx-midlet.menu.rightButtonWidth) && y>midlet.menu.maxy-midlet.menu.buttonHeight)	{
				 keyPressed(-7);
			 }    		
    	}
    	/**
    	 * Dragging from the press point by more than 20 px above the button bar sends one
    	 * direction key; pressFlag1 is cleared so the rest of that drag sends nothing. Horizontal
    	 * moves are tested first: a drag from (100, 200) to (75, 230) moves 25 px left and 30 px
    	 * down but sends -3.
    	 */
    	public void pointerDragged(int x, int y) {
    		// a drag of more than 20 pixels acts as a direction key
    		if(pressFlag1 && x<midlet.width && y<midlet.menu.maxy-midlet.menu.buttonHeight){
    			if(pressx - x > 20){
    				pressFlag1 = false;
    				keyPressed(-3);
    				return;
    				
    			}else if(x - pressx > 20){
    				pressFlag1 = false;
    				keyPressed(-4);
    				return;
    				
    			}else if(pressy - y > 20){
    				pressFlag1 = false;
    				keyPressed(-1);
    				return;
    				
    			}else if(y - pressy > 20){
    				pressFlag1 = false;
    				keyPressed(-2);
    				return;
    				
    			}

    		}
    		
    	}
    	/**
    	 * Only stores the release point.
    	 */
    	public void pointerReleased(int x, int y) {
    		releasex=x;
    		releasey=y;
    	}
	
		/**
		 * Maps a tap to a cell while choosing the start cell and sends -5 when that cell is free
		 * (board 0). Rows are tested shifted down by touchY; with mYMin = -5, mUnit = 20 and
		 * touchY = 5, row j covers y strictly between 20j and 20(j + 1), so a tap at y = 45 picks
		 * row 2 and one exactly at y = 40 picks none.
		 */
		public void cursorPress(int x,int y){
			int i = 0,j = 0;
			if(key_state == CURSOR_KEY){
					for( i = 0;i < mMapWidth;i ++){
						for( j = 0;j < mMapHeight;j ++){
							
			 			        if( x>(int)(mXMin + i * mUnit) && x < (int)(mXMin + (i+1) * mUnit) && 
			 			        		y>(int)(mYMin + j * mUnit+ touchY) && y<(int)(mYMin + (j+1) * mUnit+ touchY)){
									
			 			        	   if(board[j][i] ==0){
			 			        		  selectNodeX = i;
			 			        	      selectNodeY = j;
			 			        	      // In CURSOR_KEY state keyPressed ignores the code,
			 			        	      // passes selectNodeX and selectNodeY to Ball_update and
			 			        	      // switches to GAME_KEY.
			 			        	      keyPressed(-5);							
			 			        	   }
								 
							} 
						}
					}
				
			}
		}
		
	/**
	 * Registers with the midlet, sets provisional bounds from the shorter screen side, starts the
	 * timer task and builds the current level; calculateUnit then replaces the bounds with the
	 * fixed layout. On a 240 by 320 screen mXMax and mYMax start at 240 - 2.5 = 237.5.
	 */
	public MazeView(ZalleLor midlet) {
		this.midlet = midlet;
		this.midlet.setScreen(this);
	    
		levelMap = new LevelMap();
		rnd_num=new RandomNum1();

		int w = getWidth();
		int h = getHeight();
		mWidth = Math.min(w, h);
		mXMin = WALL_WIDTH / 2;
		mYMin = WALL_WIDTH / 2;
		mXMax = Math.min(w, h) - WALL_WIDTH / 2;
		mYMax = mXMax;

		try{
	        TimerTask redrawTask = new MazeViewClosure(this, midlet);
	        mTimer = new Timer();
	        // Runs the task at once and then every 50 ms; a failure here is only printed.
	        mTimer.schedule(redrawTask, 0, 50);
		}catch (Exception e) {

			System.out.println("eee===="+e);
			
		}
		
		// Comes after the bounds are set because it reads mXMax and mYMax, and it also builds the
		// boards through the level generators.
		calculateUnit();
		
	}
	
	
	/**
	 * Sets the midlet's gamestep to 2, calls menu.nullImage and re-arms the start and completion
	 * sounds each time the canvas becomes visible.
	 */
	protected void showNotify() {
		
		midlet.gamestep=2;
		
		midlet.menu.nullImage();
		
		playSound2=true;	
		
		lvlCmpsound=true;
		
		RUNSCREEN = true;
		
		count1=15;
		
		if(isTouchDevice()){
			addCommand(midlet.backCommand);
			setCommandListener(midlet);
		}
		
	}

	/**
	 * Leaving the canvas stops the level: with RUNSCREEN false paint resets the score on each
	 * pass, levelComplete is cleared and restartcounter goes back to 1.
	 */
	protected void hideNotify() {
		
		RUNSCREEN = false;
		
		keysound=false;		
		
		lvlCmpsound=false;
		
		levelComplete=false;
		
		restartcounter=1;	
		
	}
	
	/**
	 * Zeroes the level timers, the move count, the slide and game-over animation indices and all
	 * twelve four-side hit flags on the Ball; it dereferences mBall, which only paint sets.
	 */
	final void scorereset(){
		  LevelTempTime =0;
		  
		  LevelStartTimeMin =0;
		  
		  LevelStartTimeSec =0;
		  
		  LevelStartTimeHour=0;
		  
		 midlet.moves=0;
	
		upENDTileNo=0;
		
		leftENDTileNo=0;
		
		goverblastno=0;
		
		mBall.leftFOUR=0;
		
		mBall.rightFOUR=0;	
		
		mBall.upFOUR=0;
		
		mBall.downFOUR=0;	
		
		
		mBall.downFOUR2=0;	
		
		mBall.leftFOUR2=0;
		
		mBall.rightFOUR2=0;
		
		mBall.upFOUR2=0;									
		
		
		mBall.downFOUR3=0;	
		
		mBall.leftFOUR3=0;
		
		mBall.rightFOUR3=0;
		
		mBall.upFOUR3=0;									
		
		
		moveON=true;
		
	}
	
	/**
	 * Groups levels in hundreds: (level - 1) / 100, with 0 kept as 1 and anything else raised by
	 * one. Level 100 gives 0, so room 1; level 101 gives 1 + 1 = 2; level 250 gives 2 + 1 = 3.
	 */
	public void roomno(int level){	

		roomload=(level-1)/100;

		if(roomload==0){
			roomload=1;
			
		}else{
		roomload=roomload+1;
		}
	}
	
	/**
	 * Reloads nine sprite images on every call; each field is cleared just before its own load, so
	 * if one load throws, that field stays null, the later loads are skipped and those fields keep
	 * their old images.
	 */
	public void createLevelBall(){
		
		try {

			if(tileimages!=null){
				tileimages=null;
			}			
			
			tileimages = Image.createImage("/tileimages.png");
			
			if(blastblock!=null){
				blastblock=null;
			}			
			
			blastblock = Image.createImage("/blastblock.png");	
			
			
			if(coin!=null){
				coin=null;
			}						
				
			coin = Image.createImage("/coin.png");		
			
			
			if(endstar!=null){
				endstar=null;
			}	
			
			endstar = Image.createImage("/endstar.png");			
			
			
			if(gover!=null){
				gover=null;
			}	
			
			gover = Image.createImage("/gover.png");	
			
			if(scorewindow!=null){
				scorewindow=null;
			}
			
			scorewindow = Image.createImage("/scorewindow.png");			

			if(transparent_box!=null){
				transparent_box=null;
			}			
			
			transparent_box = Image.createImage("/transparent_box.png");	
			
			
			if(restart!=null){
				restart=null;
			}			
			
			restart = Image.createImage("/restart.png");		
			
			if(backbtn!=null){
				backbtn=null;
			}				
			
			backbtn = Image.createImage("/backbtn.png");			
			
		} catch (Exception e) {
			System.out.println("exception createLevelBall = "+e);
		} 		
		
	}
	
	/**
	 * Recomputes the provisional bounds for the new size, then calls calculateUnit, which also
	 * rebuilds board from the current map, so a size change resets the layout of the level being
	 * played.
	 */
	protected void onSizeChanged(int w, int h) {
		mXMin = WALL_WIDTH / 2;
		mYMin = WALL_WIDTH / 2;
		
		mWidth = Math.min(w, h);
		mXMax = Math.min(w, h) - WALL_WIDTH / 2;
		mYMax = mXMax;
		this.calculateUnit();
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mWidth = Math.min(getWidth(), getHeight());
	}
	
	/**
	 * Runs as two guarded stages so that a failure drawing the background does not stop the ball,
	 * tiles and level logic, and vice versa.
	 */
	public void paint(Graphics g) {
		try {

			// Coin frame cycle: coincounter2 holds frames 11 and 12 for six passes each, then
			// coincounter3 holds frame 13 for six passes before returning to 11, an 18-pass loop.
			if(coincounter1<13){
				
			if(coincounter2<5){
				
				coincounter2++;
				
			}else{	

				coincounter1++;
				
				coincounter2=0;
				
			}	
			
			}else{
				
				if(coincounter3<5){
					
					coincounter3++;
					
				}else{	

					coincounter3=0;
					
			        coincounter1=11;					
					
				}	
				
			}

			mT2 = System.currentTimeMillis();
			
			long dt = (mT2 - mT1);
			
			mT1 = mT2;
			
			// The slot wraps every 20 paints, e.g. paint 23 writes slot 3.
			mDrawTimeHistory[mDrawStep % mDrawTimeHistorySize] = dt;
			
			mDrawStep++;
			
			mBall = midlet.getBall();
			
			mMapWidth = midlet.getMap().getSizeX();
			
			mMapHeight = midlet.getMap().getSizeY();
			
			// tileset starts at -1, so the first paint loads the images; they are loaded again
			// only when the map width changes.
			if (this.tileset != mMapWidth) {
				
				this.tileset = mMapWidth;
				
				initMazeTiles(mMapWidth);
			}
			
			drawWalls(g);
			
		} catch (Exception ex) {
			
			System.out.println("mazeview paint 111= exception =  "+ex);
			
		}		
		
		try {
			
			// A rolling ball advances one step per paint before the tiles and goals are drawn, so
			// they see the new position.
			if (mBall.mIsRolling) {
				if (mBall.soundmove) {
					mBall.soundmove = false;
				}
				mBall.doStep();
				
			}
			
			drawBall(g);
			// While playing, drawGoals handles the ball; on completion, step 0 plays the ball
			// slide and star animation, and sound 4 plays once.
			if(!levelComplete){
			drawGoals(g);
			}else{
				
				if(levelcompletestep==0){
					
					levelcompleteballanim(g);
					
			        if(lvlCmpsound){
			        	
			        	mBall.soundmove = false;
			        	
			        	midlet.stopSound();
			        	
				        midlet.playSound(4);
				        
				        lvlCmpsound=false;
				        
				        }
					levelcompleteanim(g);
					}
				
			}
			if(!RUNSCREEN){
				scorereset();
			}
			
			if(levelComplete){
				
				// Step 2 runs once: it unlocks every level below unlocklevel, then records the
				// time. A level whose levelbool is true keeps the smaller of stored and new time;
				// any other stores the new time. Because the unlock loop runs first, a level below
				// unlocklevel always takes the smaller-time path.
				if(levelcompletestep==2){
					
					restartcounter=1;
					
					for(int k=1;k<midlet.param.unlocklevel;k++){
						
						midlet.param.levelbool[k]=true;
						
					}
					
					if(midlet.param.levelbool[midlet.level]){
	 				 if(midlet.param.mintime[midlet.level]>midlet.param.currenttime[midlet.level]){
	 					 midlet.param.mintime[midlet.level]=midlet.param.currenttime[midlet.level];
	 					midlet.param.saveParamsToDB();
	 				 }
	 			}
	 			 else{
	 					 midlet.param.mintime[midlet.level]=midlet.param.currenttime[midlet.level];
	 					midlet.param.saveParamsToDB();
	 				 
	 			 }
					
					levelcompletestep=3;					
					
				}
				
			 if(count1 >0 ){
				 count1--;
			 }


				// Every fiftieth level is handled apart: level 37 gives templevel 37 and shows the
				// score box at step 3, while level 50 gives templevel 0 and templevel3 =
				// templevel4 = 51, which calls mainmenu unless the player already confirmed or
				// step 4 is already set.
				templevel = midlet.level % 50;
				  
				  templevel2 = midlet.level / 50;	
				  
				  templevel4= templevel2 * 50 + 1;			 
				  
				  if(templevel==0){
					  
				  templevel3= templevel2 * 50 + 1;
				  }
				  
				  if(templevel!=0){
				 
				 if(levelcompletestep==3){
					 rightENDno=0;
					 
						// The score box is redrawn every pass at step 3: text_box centred, the
						// score rows, then the banner.
						g.drawImage(text_box,(midlet.width-text_box.getWidth())/2,(midlet.height-text_box.getHeight())/2, 0);				 
						scoreRect(g);
						g.drawImage(levelcomplete,(midlet.width-levelcomplete.getWidth())/2, (midlet.height-text_box.getHeight())/2+levelcomplete.getHeight()/2, 0);
						
				 }
				 
				 }else{
					 if(templevel4==templevel3 && !Nextlevel && levelcompletestep!=4){
						 
						 mainmenu();
						 
					 }
					 
				 }
				
				gameOver=false;
			}else if(gameOver){
				scorereset();				
				int xx=(int) mBall.getX();
				int yy=(int)mBall.getY();
				
				gameoveranim(g,xx,yy);
				govercounter++;
				if(govercounter>10){
					
					gameOver=false;
				    keyPressed(-6);
				    
				}
	
				if(gameoversound){
		        	
		        	mBall.soundmove = false;
		        	
		        	midlet.stopSound();
		        	
			        midlet.playSound(3);
			        
			        gameoversound=false;
			        restartcounter++;
			        // On the fourth game over (restartcounter above 4) the 15-pass gOvercount
			        // countdown is armed.
			        if(restartcounter>4){
			        gOvercount=15;
			        }
			        }	
				if(gOvercount>1){
					gOvercount--;
					
					// The reload fires on the pass that lowers the count to 2, which also clears
					// gameOver and stops the run.
					if(gOvercount==2){
					  gameOver = false;
					  
					   midlet.loadMap(midlet.mCurrentMap);
						RUNSCREEN = false;	   
					   System.out.println("gOvercount================="+gOvercount);
					   }
					   
				}				
				
			}		
			
			if (mBall.reachedTarget && mBall.soundmove &&  !levelComplete && keysound) {
			
				 if(	soundcounter>0	){
			       	 soundcounter--;
				 }
			}
			holdlevel=midlet.mCurrentMap;			
			// While choosing the start cell, the prompt is drawn every other pass: drawing sets
			// loop to 1, and the next pass lowers it back to 0.
			if(key_state==CURSOR_KEY ){
				if(loop==0){
					g.setColor(0, 255, 0);

					if ((RUNSCREEN )) {
						
						if(isTouchDevice()){
							SFont.drawString(g, "SCROLL SCREEN", (midlet.width-SFont.stringWidth("SCROLL SCREEN" ,fontHGT ))/2 ,midlet.height-scorewindow.getHeight()-fontHGT , 0, fontHGT, 2);
						}else{
							SFont.drawString(g, "PRESS ANY KEY", (midlet.width-SFont.stringWidth("PRESS ANY KEY" ,fontHGT ))/2 ,RectStatY+3*rectDiffY+1+(roundrectHGT-fontHGT)/2   , 0, fontHGT, 2);
						}
					}	

					loop=1;

				}
				else loop--;
			}
			
			// Plays the queued sound once and clears the request.
			if(playSound2){

				midlet.stopSound();
				midlet.playSound(2);
				playSound2=false;
			}
			
		} catch (Exception ex) {
			
			System.out.println("mazeview paint = exception =  "+ex);
			
		}
	}
	
	/**
	 * Draws the score box contents: a backdrop of transparent_box tiles stepped by the image width
	 * in both directions, then three label rows with their values (best time, this level's time
	 * and total score), then a blinking prompt.
	 */
	private void scoreRect(Graphics g) {
    	for(int s=0;s<boxcolumn;s++){

    		for(int k=0;k<boxrow;k++){

    			clipImage(g, (transparent_box.getWidth()*s),(transparent_box.getWidth()*k) ,transparent_box,0,0,transparent_box.getWidth(),transparent_box.getHeight() );
    			
    		}
    	}
    	
    	SFont.drawString(g,"BEST TIME",fontHGT/2+(midlet.width-text_box.getWidth())/2,RectStatY+1+(roundrectHGT-fontHGT2)/2, 0, fontHGT, 2);
    	
		// Values are right-aligned to the box's right edge less DECWINstr (8 px) by subtracting
		// the text width.
		SFont.drawString(g,""+midlet.param.mintime[midlet.level],text_box.getWidth()+(midlet.width-text_box.getWidth())/2-SFont.stringWidth(String.valueOf(midlet.param.mintime[midlet.level]) ,fontHGT)-DECWINstr,RectStatY+1+(roundrectHGT-fontHGT2)/2, 0, fontHGT, 2);

    	SFont.drawString(g,"LEVEL TIME ",fontHGT/2+(midlet.width-text_box.getWidth())/2,RectStatY+rectDiffY+1+(roundrectHGT-fontHGT2)/2, 0, fontHGT, 2);
    	
		SFont.drawString(g,""+midlet.param.currenttime[midlet.level],text_box.getWidth()+(midlet.width-text_box.getWidth())/2-SFont.stringWidth(String.valueOf(midlet.param.currenttime[midlet.level]) ,fontHGT)-DECWINstr,RectStatY+rectDiffY+1+(roundrectHGT-fontHGT2)/2, 0, fontHGT, 2);

    	SFont.drawString(g,"SCORE",fontHGT/2+(midlet.width-text_box.getWidth())/2,RectStatY+2*rectDiffY+1+(roundrectHGT-fontHGT2)/2, 0, fontHGT, 2);
		
		SFont.drawString(g,""+midlet.param.totaltime,text_box.getWidth()+(midlet.width-text_box.getWidth())/2-SFont.stringWidth(String.valueOf(midlet.param.totaltime) ,fontHGT)-DECWINstr,RectStatY+2*rectDiffY+1+(roundrectHGT-fontHGT2)/2, 0, fontHGT, 2);
		
		// The prompt shows one pass in six: drawing sets loop to 5 and each later pass lowers it
		// until it is 0 again.
		if(loop==0){
			if(isTouchDevice()){
				SFont.drawString(g, "TAP SCREEN", (midlet.width-SFont.stringWidth("TAP SCREEN" ,fontHGT ))/2 ,RectStatY+3*rectDiffY+1+(roundrectHGT-fontHGT)/2   , 0, fontHGT, 2);
			}else{
				SFont.drawString(g, "PRESS ANY KEY", (midlet.width-SFont.stringWidth("PRESS ANY KEY" ,fontHGT ))/2 ,RectStatY+3*rectDiffY+1+(roundrectHGT-fontHGT)/2   , 0, fontHGT, 2);
			}

			loop=5;

		}
		else loop--;
	}
	
	/**
	 * Computes a fitted cell size, rebuilds the level boards for mCurrentMap, then replaces the
	 * fitted geometry with the fixed layout: origin (0, -5), 20 px cells, 4 px walls. With
	 * redballXinc 0 and redballYinc 5, cell (3, 2) is drawn centred at (70, 50).
	 */
	public void calculateUnit() {
		
		float xUnit = (this.mXMax - this.mXMin) / midlet.getMap().getSizeX();
		
		float yUnit = (this.mYMax - this.mYMin) / midlet.getMap().getSizeY();
		
		this.mUnit = Math.min(xUnit, yUnit);
		
		// levelgenerator2 allocates fresh arrays, so the board kept is the one it builds, together
		// with goal, Blast and the four-sided block positions.
		levelgenerator(midlet.mCurrentMap);
		levelgenerator2(midlet.mCurrentMap);
		
		mMapWidth = this.midlet.getMap().getSizeX();
			
		this.mXMin = wallX_6;
		this.mYMin = wallY_6;
		wallPixel = 3;
		wallArea=wallarea_6;
		// WALL_WIDTH is static, so the new value is seen by every instance and by later
		// constructor and onSizeChanged bounds.
		WALL_WIDTH = 4;
		ballArea=ballArea_6;
		
		this.mUnit=wallArea;						
	}
	
	/**
	 * Reloads the sprite strips through createLevelBall on every call, while the completion
	 * banner, text box, game-over image and background load only the first time.
	 */
	public void initMazeTiles(int tiles) {

		try {

            createLevelBall();
			
			if(levelcomplete==null){
			levelcomplete=Image.createImage("/levelcompleted.png");
			}
			
			if(text_box==null){
			text_box=Image.createImage("/text_box.png");
			}			
			
			if(gameover==null){
			gameover=Image.createImage("/gameover.png");
			}

            if(game_board==null){
            game_board=Image.createImage("/levelbag.jpg");
            }
            
		} catch (Exception e) {
			System.out.println("create exception==="+e);
			e.printStackTrace();					
		}
	}
	
	int StartY=0;

	int[][] flag1;

	/**
	 * Draws the background and top bar; during play it shows the seconds centred on three quarters
	 * of the width and the level on one quarter, e.g. at width 240 on x = 180 and x = 60, plus the
	 * restart and back buttons in the bottom corners.
	 */
	private void drawWalls(Graphics canvas) {
          
		 canvas.drawImage(game_board,0,0,0);
		 
		 canvas.drawImage(scorewindow,0,0,0);
		
		if(key_state==CURSOR_KEY){
			
			if (RUNSCREEN) {
				LevelStartTimeSec=0;
			}
			
		}else{
			
			SFont.drawString(canvas, String.valueOf(LevelStartTimeSec)+" SEC", (3*midlet.width/2-SFont.stringWidth(String.valueOf(LevelStartTimeSec)+" SEC" ,fontHGT ))/2 ,(scorewindow.getHeight()-fontHGT2)/2, 0, fontHGT, 2);
			
			SFont.drawString(canvas, "LEVEL "+String.valueOf(midlet.level), (midlet.width/2-SFont.stringWidth("LEVEL "+String.valueOf(midlet.level) ,fontHGT ))/2 ,(scorewindow.getHeight()-fontHGT2)/2, 0, fontHGT, 2);
			
			canvas.drawImage(restart,0,midlet.height-restart.getHeight(),0);
			
			canvas.drawImage(backbtn,midlet.width-backbtn.getWidth(),midlet.height-backbtn.getHeight(),0);
		}

	}
	
    /**
     * Draws frame no of a strip of width-wide frames, left-anchored and vertically centred on (x,
     * y) or horizontally centred below y; any other anchor draws nothing, and the clip is reset to
     * the whole canvas in every case.
     */
    public void cropWidthImage(Graphics g,Image img,int width,int height,int x,int y,int no,int anchor){
  	switch (anchor) {
  		
  	    case Graphics.VCENTER | Graphics.LEFT:
		    g.setClip(x,y-(height/2),width,height);
		    g.drawImage(img,x-(no*width),y-(height/2),Graphics.TOP|Graphics.LEFT);
		    break;
  		
  	    case Graphics.HCENTER | Graphics.TOP:
		    g.setClip(x-(width/2),y,width,height);
		    g.drawImage(img,x-(no*width)-(width/2),y,Graphics.TOP|Graphics.LEFT);
		    break;
		default:
			break;
  	}
    	  g.setClip(0,0,this.getWidth(),this.getHeight());
    }
	/**
	 * Scans the board in row order: coins (3) count as remaining, and a code-11 cell turns into a
	 * coin once no timed blocks remain and no uncleared four-sided block was met earlier in the
	 * scan. The level completes only when Blast is 0, no four-sided block is uncleared and nothing
	 * was counted; since converted cells are counted, completion comes on a later pass.
	 */
	public void LevelComplete_Check(){
		int i = 0, j = 0,countchk = 0,foursidecount=0;
        for (i = 0; i < row; i++) {
			for (j = 0; j < column; j++) {
				
				 if (Blast == 0 && foursidecount==0 && (board[i][j] == 11 )) {
					
						countchk++;
						board[i][j]=3;
					
				}else if(board[i][j]==3){
					
					countchk++;
					
				}
				if(FourSidebool[i][j]){
					foursidecount++;
				}
			}
        	
        }
        if(Blast == 0 && foursidecount==0 && countchk==0)	{
			  
			  levelComplete = true;

        	}
	}
	
	/**
	 * Called each paint while the level is not complete. Marks the ball's cell as visited, then on
	 * passes where the ball sits on its target applies queued bridge closes, counts down timed
	 * blocks, lets angle redirect the ball, checks four-sided blocks and updates the score. Any
	 * commanded direction other than NONE marks the cell the same way.
	 */
	private void drawGoals(Graphics canvas) {

		if(this.mCommandedRollDirection == Direction.LEFT){
				// Uses mBallX and mBallY from the previous call, rounded by adding 0.5: y = 3.6
				// gives row 4. Only cells of 0 or below become -1, so tiles with positive codes
				// are kept.
				if (this.mBall.isRolling() && board[(int) (mBallY + 0.5f)][(int) (mBallX + 0.5f)] <= 0) {
					board[(int) (mBallY + 0.5f)][(int) (mBallX + 0.5f)] = -1;
				}
			}else if(this.mCommandedRollDirection == Direction.RIGHT){
				if (this.mBall.isRolling() && board[(int) (mBallY + 0.5f)][(int) (mBallX + 0.5f)] <= 0) {
					board[(int) (mBallY + 0.5f)][(int) (mBallX + 0.5f)] = -1;
				}
			}else if(this.mCommandedRollDirection == Direction.UP){
				if (this.mBall.isRolling() && board[(int) (mBallY + 0.5f)][(int) (mBallX + 0.5f)] <= 0) {
					board[(int) (mBallY + 0.5f)][(int) (mBallX + 0.5f)] = -1;
				}
			}else if(this.mCommandedRollDirection == Direction.DOWN){
				if (this.mBall.isRolling() && board[(int) (mBallY + 0.5f)][(int) (mBallX + 0.5f)] <= 0) {
					board[(int) (mBallY + 0.5f)][(int) (mBallX + 0.5f)] = -1;
				}
			}
		
		mBallX = mBall.getX();
	    mBallY = mBall.getY();
		 
		 // Exact float equality: this block runs only on passes where Ball reports its position
		 // exactly equal to its target.
		 if(mBallX == mBall.mXTarget && mBallY == mBall.mYTarget){

		removegoal = 0;
		if (Bridge_Up_Down_Close == 1) {
			Bridge_Up_Down_Close2(BridgeUD_X, BridgeUD_Y);
			Bridge_Up_Down_Close = 0;
		}
		if (Bridge_Left_Right_Close == 1) {
			Bridge_Left_Right_Close2(BridgeLR_X, BridgeLR_Y);
			Bridge_Left_Right_Close = 0;
		}
		
		for (int y = 0; y < mMapHeight; ++y) {

			for (int x = 0; x < mMapWidth; ++x) {
				
				// Only timed blocks whose Watch2 is between 1 and 9 show a digit and count down.
				if(board[y][x] == 9){				
					
					cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,9,false);	
						
					// the countdown shown on a timed block drops by one every fifth pass
					if (this.Watch2[y][x] > 0 && this.Watch2[y][x]<=9) {
						if(countwatch<=3){
							
							if(this.Watch2[y][x]==1){
   
								SFont.drawString(canvas," "+(this.Watch2[y][x]), (int) (mXMin + (x + 0.5f) * mUnit) + redballXinc - watchDEC_X,(int) (mYMin + (y + 0.5f) * mUnit) + redballYinc - watchDEC_Y, 0, fontHGT, 2);

							}else{
  
								SFont.drawString(canvas,""+(this.Watch2[y][x]),(int) (mXMin + (x + 0.5f) * mUnit) + redballXinc - watchDEC_X,(int) (mYMin + (y + 0.5f) * mUnit) + redballYinc - watchDEC_Y, 0, fontHGT, 2);
	
							}
		
							countwatch++;
		
						}else{
							
							if(this.Watch2[y][x]==1){

								SFont.drawString(canvas," "+(this.Watch2[y][x]--) , (int) (mXMin + (x + 0.5f) * mUnit) + redballXinc - watchDEC_X,(int) (mYMin + (y + 0.5f) * mUnit) + redballYinc - watchDEC_Y, 0, fontHGT, 2);
								
							}else{
  
								SFont.drawString(canvas,""+ (this.Watch2[y][x]--) , (int) (mXMin + (x + 0.5f) * mUnit) + redballXinc - watchDEC_X,(int) (mYMin + (y + 0.5f) * mUnit) + redballYinc - watchDEC_Y, 0, fontHGT, 2);
	
							}		
	
							countwatch=0;
							
						}	
  
						// When the countdown runs out, the block's 9 comes off Blast, one blast
						// frame is drawn and the cell is cleared; with two timed blocks Blast goes
						// 18, 9, 0.
						if (this.Watch2[y][x] <= 0) {
		
							this.Blast-=board[y][x];

							blastanim(canvas, x, y);

							board[y][x]=0;
							
						}
					
					} 
					
				}
			}
		}
		
		// May start a new roll in a deflected direction, chosen from the ball's angle value.
		angle(mBall.mXTarget, mBall.mYTarget,this.mCommandedRollDirection,mBall.angle);
		
		FourSideHit2();
		
		// Post-increment: a totalscore of 4 stores 4 in totaltime and becomes 5.
		midlet.param.totaltime=totalscore++;
		
		 }
					
		// Once a start cell is chosen, the ball is drawn as tile frame 1 at its position, and
		// levelcompletestep is reset for the next completion.
		if(select_flag){ 
			
			backflage=true;		
			levelcompletestep=0;
			cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (mBallX + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,1,false);
		}
		
	}
	
	   /**
	    * Draws one frame of the three-frame star per call, cycling 0, 1, 2: one cell left of the
	    * ball for LEFT, one cell up for UP, and on the ball's cell for RIGHT and DOWN. On the 11th
	    * call levelcompcounter1 moves levelcompletestep to 2, which ends the animation.
	    */
	   public void levelcompleteanim(Graphics g){
		        	if(mCommandedRollDirection == Direction.LEFT){
		    			
		    			switch (leftENDno) {
		    				
		    				case 0:
		    					
		    					cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX-1) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,0,false);
		    					leftENDno++;			    				
		    					break;
		    				
		    				case 1:
		    					
		    					cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX-1) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,1,false);
		    					
		                        leftENDno++;							
		 				
		                        break;							
			    				
	                        case 2:
	                        	
		    					cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX-1) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,2,false);
		    					
		    					if (leftENDno == 2) {
		    						leftENDno=0;						
		    						
		    					} else {                        	
		    						
		    						leftENDno++;		    						
		    						
		    					}
		    					break;

		    				default:
		    					break;
		    			}      		
		    			
		    		}else if(mCommandedRollDirection == Direction.RIGHT){
		    			
		    			switch (rightENDno) {
		    				
		    				case 0:
		    					
		    					cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,0,false);
		    					rightENDno++;			    				
		    					break;
		    				
		    				case 1:
		    					
		    					cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,1,false);
		    					rightENDno++;
		                        break;							
			    				
	                        case 2:
	                        	
		    					cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,2,false);
		    					
		    					if (rightENDno == 2) {
		    						rightENDno=0;						
		    						
		    					} else {                        	
		    						
		    						rightENDno++;		    						
		    						
		    					}
		    					break;

		    				default:
		    					break;
		    			}
		    			
		    	}else if(mCommandedRollDirection == Direction.UP){
		    		switch (upENDno) {
	    				
	    				case 0:
	    					
	    					cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY-1 + 0.5f) * mUnit)+redballYinc,0,false);
		                     upENDno++;
	    					break;
	    				
	    				case 1:
	    					cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY-1 + 0.5f) * mUnit)+redballYinc,1,false);
		 					 upENDno++;
		                    break;							
			    				
                        case 2:
                        	cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY-1 + 0.5f) * mUnit)+redballYinc,2,false);
	                          
	                        if (upENDno == 2) {
    	 						upENDno=0;						
	    						
	    					} else {                        	
	    						
	    						upENDno++;		    						
	    						
	    					}
	                        break;

	    				default:
	    					break;
    			}    		
		    	}else if(mCommandedRollDirection == Direction.DOWN){
		    		switch (downENDno) {
	    				
	    				case 0:
	    					
	    					cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,0,false);
		                     downENDno++;
	    					break;
	    				
	    				case 1:
	    					cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,1,false);
		 					 downENDno++;
		                    break;							
			    				
                        case 2:
                        	cropImage(g,endstar,endstar.getWidth()/3,endstar.getHeight(),(int) (mXMin + ( (mBallX) + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,2,false);
	                          
	                        if (downENDno == 2) {
    	 						downENDno=0;						
	    						
	    					} else {                        	
	    						
	    						downENDno++;		    						
	    						
	    					}
	                        break;

	    				default:
	    					break;
    			}
			}

		        	if(levelcompcounter1<10){
		        		levelcompcounter1++;
		        	}else{
		        		levelcompletestep=2;
		        		levelcompcounter1=0;
		        	}

     }
	
	  /**
	   * Slides the ball tile out of its cell for LEFT and UP over five frames of 0.2 cell each; at
	   * mBallX = 5 the left slide is centred at x = 96, 92, 88, 84, 80, and nothing is drawn after
	   * that until scorereset zeros the index. RIGHT and DOWN draw nothing.
	   */
	  public void levelcompleteballanim(Graphics g){

		   if(mCommandedRollDirection == Direction.LEFT){
				
				 switch (leftENDTileNo) {
				
				case 0:
					cropImage(g,tileimages,tilearea,tilearea,(int) (mXMin + (mBallX-0.2f) * mUnit) +redballXinc,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,1,false);
                     leftENDTileNo++;
					break;
				
				case 1:
					cropImage(g,tileimages,tilearea,tilearea,(int) (mXMin + (mBallX-0.4f) * mUnit) +redballXinc,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,1,false);
					 leftENDTileNo++;
                    break;							
	    				
                case 2:
					cropImage(g,tileimages,tilearea,tilearea,(int) (mXMin + (mBallX-0.6f) * mUnit) +redballXinc,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,1,false);
                    leftENDTileNo++;
                     break;
                     
                case 3:
					cropImage(g,tileimages,tilearea,tilearea,(int) (mXMin + (mBallX-0.8f) * mUnit) +redballXinc,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,1,false);
                     leftENDTileNo++;
                     break;							
    				
                case 4:
					cropImage(g,tileimages,tilearea,tilearea,(int) (mXMin + (mBallX-1.0f) * mUnit) +redballXinc,(int) (mYMin + (mBallY + 0.5f) * mUnit)+redballYinc,1,false);
                     leftENDTileNo++;
                     break;							

                default:
                	break;
		    		}  
										        
	    	}else if(mCommandedRollDirection == Direction.UP){
				
					switch (upENDTileNo) {
    				
    				case 0:
					cropImage(g,tileimages,tilearea,tilearea,(int) (mXMin + (mBallX + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY-0.2f) * mUnit)+redballYinc,1,false);
                     upENDTileNo++;
    					break;
    				
    				case 1:
					cropImage(g,tileimages,tilearea,tilearea,(int) (mXMin + (mBallX + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY-0.4f) * mUnit)+redballYinc,1,false);
                     upENDTileNo++;
                    break;							
	    				
                    case 2:
					cropImage(g,tileimages,tilearea,tilearea,(int) (mXMin + (mBallX + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY-0.6f) * mUnit)+redballYinc,1,false);
                     upENDTileNo++;
                     break;							
    				
                    case 3:
					cropImage(g,tileimages,tilearea,tilearea,(int) (mXMin + (mBallX + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY-0.8f) * mUnit)+redballYinc,1,false);
                     upENDTileNo++;
                     break;							
    				
                    case 4:
					cropImage(g,tileimages,tilearea,tilearea,(int) (mXMin + (mBallX + 0.5f) * mUnit) +redballXinc+1,(int) (mYMin + (mBallY-1.0f) * mUnit)+redballYinc,1,false);
                         upENDTileNo++;
                         break;							

                    default:
                    	break;
	    		} 
										        
	    	}
	  }
	  
	  /**
	   * Deflects the ball: for each of the four direction codes, two values of the Ball's angle
	   * start a new roll through midlet.rollBall and set mCommandedRollDirection to match; codes 1
	   * and 2 turn it up or down, codes 3 and 4 left or right, and any other angle resets it to 0.
	   * The return value is always true.
	   */
	  public  boolean angle(int x,int y,Direction dir,int angle){
		  switch (dir.getDirection()) {
		  
		  case 1:
			
				 if(angle==6){
					 midlet.rollBall(Direction.UP);
					 this.mCommandedRollDirection=Direction.UP;
				 }else if(angle==8){
					 midlet.rollBall(Direction.DOWN);
					 this.mCommandedRollDirection=Direction.DOWN;
				 }else{
					 mBall.angle=0;				 
				 }
		   break;
		   
		  case 2:
			
				 if(angle==5){
					 midlet.rollBall(Direction.UP);
					 this.mCommandedRollDirection=Direction.UP;
				 }else if(angle==7){
					 midlet.rollBall(Direction.DOWN);
					 this.mCommandedRollDirection=Direction.DOWN;
				 }else{
					 mBall.angle=0;				 
				 }			
			  
		   break;
		   
		  case 3:
			
				 if(angle==7){
					 midlet.rollBall(Direction.LEFT);
					 this.mCommandedRollDirection=Direction.LEFT;
				 }else if(angle==8){
					 midlet.rollBall(Direction.RIGHT);
					 this.mCommandedRollDirection=Direction.RIGHT;
				 }else{
					 mBall.angle=0;				 
				 }					  
		   break;
		   
		  case 4:
			
				 if(angle==5){
					 midlet.rollBall(Direction.LEFT);
					 this.mCommandedRollDirection=Direction.LEFT;
				 }else if(angle==6){
					 midlet.rollBall(Direction.RIGHT);
					 this.mCommandedRollDirection=Direction.RIGHT;
				 }else{
					 mBall.angle=0;				 
				 }					  
		   break;

		  default:
			  break;
		}
		return true;
		  
	  }

	/**
	 * Draws every static tile each pass, then runs LevelComplete_Check, so completion is tested
	 * once per paint even when drawing throws. The first chain covers plain tiles, the timed-block
	 * test stands alone, and the second chain maps the remaining codes to strip frames, e.g. -14
	 * to frame 21, visited codes -1 to -4 to frame 30, and 14, 26 and 29 to frame 22.
	 */
	private void drawBall(Graphics canvas) {
		
		try {
			
			for (int y = 0; y < mMapHeight; ++y) {
				for (int x = 0; x < mMapWidth; ++x) {
					
					if(loadedBoard[y][x] == 1){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,0,false);
		
					}else if(board[y][x] == 5){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,5,false);
	
					}else if(board[y][x] == 6){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,6,false);
	
					}else if(board[y][x] == 7){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,7,false);
	
					}else if(board[y][x] == 8){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,8,false);
	
					}
					
					if(board[y][x] == 9){
						
					cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,9,false);
						
					if(Watch2[y][x] > 0 && Watch2[y][x]<=9) {
							
						SFont.drawString(canvas,""+(Watch2[y][x]), (int) (mXMin + (x + 0.5f) * mUnit) + redballXinc - watchDEC_X,(int) (mYMin + (y + 0.5f) * mUnit) + redballYinc - watchDEC_Y, 0, fontHGT, 2);

					}
					
					}if(board[y][x] == 3){
	
						// Collects the coin if the ball is on it before the coin is drawn this
						// pass.
						blastcoindirection(canvas,x,y);
						
						if(showtarget==1){
						
						coinanim(canvas,x,y);
						
					}else{
					
  				    cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,2,false);
  				    
					}
						
	                }else if(board[y][x] == -10 ){
						
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,4,false);
						
					}else if(board[y][x] == 11 ){
						
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,3,false);
					 
						}else if(board[y][x] == -1 ){
						
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,30,false);
	
					}else if(board[y][x] == -2 ){
						
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,30,false);
	
					}else if(board[y][x] == -3 ){
						
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,30,false);
	
					}else if(board[y][x] == -4 ){
						
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,30,false);
	
					}else if(board[y][x] == -14){
						
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,21,false);
						
					}else if(board[y][x] == 14){	
					
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,22,false);
						
					}else if(board[y][x] == 17){
						// FourSideHit draws every four-sided block in one call, so it runs once
						// for each code-17 cell.
						FourSideHit(canvas);
					}else if(board[y][x] == 22){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,14,false);
					}else if(board[y][x] == 24){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,23,false);
					}else if(board[y][x] == 25){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,24,false);
					}else if(board[y][x] == -26){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,25,false);
					}else if(board[y][x] == 26){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,22,false);
					}else if(board[y][x] == 27){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,26,false);
					}else if(board[y][x] == 28){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,27,false);
					}else if(board[y][x] == -29){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,28,false);
					}else if(board[y][x] == 29){
						cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + (x + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,22,false);
					}
					
				}
				
			}

	} catch (Exception ex) {

		System.out.println("mazeview paint drawBall exception =  "+ex);

	}
		LevelComplete_Check();
		
	}
	
	/**
	 * Collects a coin when the ball's truncated position is on its cell. RIGHT and DOWN leave the
	 * cell visited (-1) and show the burst one cell ahead; other directions clear it to 0 and show
	 * the burst on the cell.
	 */
	public void blastcoindirection(Graphics canvas,int x,int y){
		 
		if(mCommandedRollDirection == Direction.RIGHT){ 
				
			if(x==(int) (mBall.getX())  && y==(int) (mBall.getY())  ){
				 
				 board[y][x]=-1;			
				
					coinblastanim(canvas,(int) mBallX,(int) mBallY,2);
					
				}
			
		}else if(mCommandedRollDirection == Direction.DOWN){ 
			
			if(x==(int) (mBall.getX())  && y==(int) (mBall.getY())  ){
				
				 board[y][x]=-1;
					
					coinblastanim(canvas,(int) mBallX,(int) mBallY,4);
					
				}
			
		}else{ 
			
			if(x==(int) (mBall.getX())  && y==(int) (mBall.getY())  ){
				 
				 board[y][x]=0;			

					coinblastanim(canvas,(int) mBallX,(int) mBallY,1);
					
				}
			
		}
		
	}
	
	/**
	 * Plays the four blast frames one per call and wraps back to frame 0 after frame 3.
	 */
	public void blastanim(Graphics canvas,int x,int y){
		 
		switch (blastno) {
		 
		    case 0:
		        cropImage(canvas,blastblock,blastblock.getWidth()/4,blastblock.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,0,false);
		        blastno++;
		    break;
		 
		    case 1:
		        cropImage(canvas,blastblock,blastblock.getWidth()/4,blastblock.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,1,false);
		    	blastno++;							
 		        break;

		    case 2:
		    	cropImage(canvas,blastblock,blastblock.getWidth()/4,blastblock.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,2,false);
		        blastno++;							
 		        break;

		    case 3:
		        cropImage(canvas,blastblock,blastblock.getWidth()/4,blastblock.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,3,false);
                if (blastno==3) {
                	
                	blastno=0;						
 		        } else {                        	
                    
 		        	blastno++;		    						
 		        }
                 break;							

		    default:
		    	
		    	break;
		}      		
		
	}
	
	     /**
	      * Draws the coin with the shared coincounter1 frame, so all coins animate in step.
	      */
	     public void coinanim(Graphics canvas,int x,int y){

	         posX=(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc;
	               
	         posY=(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc;
		    	
		     cropImage(canvas,tileimages,tilearea,tilearea,(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,coincounter1,false);

	}
	     
	     /**
	      * Nine-call cycle: frames 0, 1 and 2 of the coin strip are each held for three calls,
	      * then coinblastno returns to 0. dir 2 draws one column right of (x, y), dir 4 one row
	      * below, anything else on the cell.
	      */
	     public void coinblastanim(Graphics canvas,int x,int y,int dir){
	    	 
	    			switch (dir) {

	    					    case 2:
	    					 
	    				        switch (coinblastno) {

	    					    case 0:
	    				    	case 1:
	    				    	case 2:
	    				        	
	    				        	cropImage(canvas,coin,coin.getWidth()/3,coin.getHeight(),(int) (mXMin + ( (x+1) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,0,false);
	    				        	coinblastno++;
        				        	
	    				    break;

	    					    case 3:
	    				    	case 4:
	    				    	case 5:
	    				    		
	    				    	cropImage(canvas,coin,coin.getWidth()/3,coin.getHeight(),(int) (mXMin + ( (x+1) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,1,false);
        	                    coinblastno++;	    							
        				        								
	    				        break;	

					    case 6:
				    	case 7:
				    	case 8:
				    		
					    	cropImage(canvas,coin,coin.getWidth()/3,coin.getHeight(),(int) (mXMin + ( (x+1) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,2,false);

					    	if(coinblastno==8){
	
					    		coinblastno=0;						
		    						
						    	} else {                        	
					        		
	    				        	coinblastno++;		    						
	    				        	
					        	}
					        
					        break;

					    default:
					    	break;
	    			    }
	    	
				        break;	
				        
				    case 4:
    					 
    				        switch (coinblastno) {

    					    case 0:
    				    	case 1:
    				    	case 2:
    				        	
    				        	cropImage(canvas,coin,coin.getWidth()/3,coin.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y+1 + 0.5f) * mUnit)+redballYinc,0,false);
    				        	coinblastno++;
    				        	
    				    break;

    					    case 3:
    				    	case 4:
    				    	case 5:
    				    		
    				    	cropImage(canvas,coin,coin.getWidth()/3,coin.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y +1+ 0.5f) * mUnit)+redballYinc,1,false);
    	                    coinblastno++;	    							
    				        								
    				        break;	

				    case 6:
			    	case 7:
			    	case 8:
			    		
			    	cropImage(canvas,coin,coin.getWidth()/3,coin.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 1+ 0.5f) * mUnit)+redballYinc,2,false);

			    	if(coinblastno==8){

			    		coinblastno=0;						
	    						
					    	} else {                        	
				        		
			    				 coinblastno++;		    						
	    				        	
				        	}
				        
				        break;

				    default:
				    	break;
    			    }
    	
			        break;           

				    default:
				        switch (coinblastno) {

					    case 0:
				    	case 1:
				    	case 2:
				        	
				        	cropImage(canvas,coin,coin.getWidth()/3,coin.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,0,false);
				        	coinblastno++;
				        	
				    break;

					    case 3:
				    	case 4:
				    	case 5:
				    		
				    	cropImage(canvas,coin,coin.getWidth()/3,coin.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,1,false);
	                    coinblastno++;	    							
				        								
				        break;	

			    case 6:
		    	case 7:
		    	case 8:
		    		
		    	cropImage(canvas,coin,coin.getWidth()/3,coin.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,2,false);

		    	if(coinblastno==8){

		    		coinblastno=0;						
    						
				    	} else {                        	
			        		
    				        	coinblastno++;		    						
    				        	
			        	}
			        
			        break;

			    default:
			    	break;
			    }
	
		        break;				        
			}					
				
		}
			
	/**
	 * Twelve calls: frame 0 three times, frame 1 three times, then frame 2 six times; after that
	 * goverblastno is 12 and nothing is drawn until scorereset zeros it.
	 */
	public void gameoveranim(Graphics canvas,int x,int y){
		 
		switch (goverblastno) {
		 
		    case 0:
		    	
		    case 1:
		    	
		    case 2:
		        cropImage(canvas,gover,gover.getWidth()/4,gover.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,0,false);
		        goverblastno++;
		       
		    break;
		 
		    case 3:
		    	
		    case 4:
		    	
		    case 5:
		    	
		        cropImage(canvas,gover,gover.getWidth()/4,gover.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,1,false);
		    	goverblastno++;							
 		        break;

			    case 6:
			
			    case 7:

			    case 8:
			
		    	cropImage(canvas,gover,gover.getWidth()/4,gover.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,2,false);
		    	goverblastno++;							
 		        break;

		    case 9:
		    	
		    case 10:
		    	
		    case 11:
		    	
		        cropImage(canvas,gover,gover.getWidth()/4,gover.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,2,false);
		    	goverblastno++;							
 		        break;

		    default:
		    	
		    	break;
		}      		
		
	}
	
	/**
	 * Same twelve-step frame sequence from the gover strip as gameoveranim, but with its own
	 * counter that wraps back to 0 after step 11.
	 */
	public void bridgeLRanim(Graphics canvas,int x,int y){
		 
		switch (bridgecloseLRno) {
		 
		    case 0:
		    	
		    case 1:
		    	
		    case 2:
		        cropImage(canvas,gover,gover.getWidth()/4,gover.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,0,false);
		        bridgecloseLRno++;
		        break;

		    case 3:
		    	
		    case 4:
		    	
		    case 5:
		    	
		        cropImage(canvas,gover,gover.getWidth()/4,gover.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,1,false);
		        bridgecloseLRno++;							
 		        break;

			    case 6:
			
			    case 7:

			    case 8:
			
			        cropImage(canvas,gover,gover.getWidth()/4,gover.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,2,false);
			        bridgecloseLRno++;							
	 		        break;

		    case 9:
		    	
		    case 10:
		    	
		    case 11:
		    	
		        cropImage(canvas,gover,gover.getWidth()/4,gover.getHeight(),(int) (mXMin + ( (x) + 0.5f) * mUnit) +redballXinc,(int) (mYMin + (y + 0.5f) * mUnit)+redballYinc,2,false);
		        
		        if (bridgecloseLRno==11) {
                	
                	bridgecloseLRno=0;						
	 		     }else {                        	
	                    
	 		    	bridgecloseLRno++;		    						
	 		     }
		    
		        break;

		    default:
		    	
		    	break;
		}      		
		
	}
                                    
	   /**
	    * Draws each four-sided block as frame 16 plus an overlay for each side already hit: 17
	    * down, 18 left, 19 up, 20 right. The cases fall through, so a call starting at 0 draws
	    * block 1 and, on map 45, block 2 or, on map 50, blocks 2 and 3, and blockno ends at 0
	    * again.
	    */
	   public void FourSideHit(Graphics canvas){
		   
	        switch (blockno) {
			case 0:
				if(midlet.mCurrentMap == 50 || midlet.mCurrentMap == 45) {
				
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX1 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY1 + 0.50f) * mUnit)+redballYinc  , 16, false);
				
				if(mBall.leftFOUR== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX1 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY1 + 0.50f) * mUnit) +redballYinc , 18, false);
					
				}
				if(mBall.rightFOUR== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX1 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY1 + 0.50f) * mUnit)+redballYinc  , 20, false);
					
				}
				if(mBall.upFOUR== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX1 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY1 + 0.50f) * mUnit)+redballYinc  , 19, false);
					
				}
				if(mBall.downFOUR== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX1 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY1 + 0.50f) * mUnit)+redballYinc  , 17, false);
					
				}
				
				blockno++;
            
			}else {
				cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX1 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY1 + 0.50f) * mUnit)+redballYinc  , 16, false);
				
				if(mBall.leftFOUR== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX1 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY1 + 0.50f) * mUnit) +redballYinc , 18, false);
					
				}
				if(mBall.rightFOUR== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX1 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY1 + 0.50f) * mUnit)+redballYinc  , 20, false);
					
				}
				if(mBall.upFOUR== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX1 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY1 + 0.50f) * mUnit)+redballYinc  , 19, false);
					
				}
				if(mBall.downFOUR== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX1 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY1 + 0.50f) * mUnit)+redballYinc  , 17, false);
					
				}
				
				break;
			}
		case 1:
			if(midlet.mCurrentMap == 50 || midlet.mCurrentMap == 45) {
			
				cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX2 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY2 + 0.50f) * mUnit)+redballYinc  , 16, false);
				
				if(mBall.leftFOUR2== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX2 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY2 + 0.50f) * mUnit) +redballYinc , 18, false);
					
				}
				if(mBall.rightFOUR2== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX2 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY2 + 0.50f) * mUnit)+redballYinc  , 20, false);
					
				}
				if(mBall.upFOUR2== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX2 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY2 + 0.50f) * mUnit)+redballYinc  , 19, false);
					
				}
				if(mBall.downFOUR2== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX2 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY2 + 0.50f) * mUnit)+redballYinc  , 17, false);
					
				}
				
				blockno++;
			  }
		case 2:
			if(midlet.mCurrentMap == 50) {
				cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX3 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY3 + 0.50f) * mUnit)+redballYinc  , 16, false);
				
				if(mBall.leftFOUR3== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX3 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY3 + 0.50f) * mUnit) +redballYinc , 18, false);
					
				}
				if(mBall.rightFOUR3== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX3 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY3 + 0.50f) * mUnit)+redballYinc  , 20, false);
					
				}
				if(mBall.upFOUR3== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX3 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY3 + 0.50f) * mUnit)+redballYinc  , 19, false);
					
				}
				if(mBall.downFOUR3== 1) {
					cropImage(canvas, tileimages, tilearea, tilearea,  (int) (mXMin + (FourX3 + 0.50f) * mUnit) +redballXinc, (int) (mYMin + (FourY3 + 0.50f) * mUnit)+redballYinc  , 17, false);
					
				}
				
			  blockno++;
			  if (blockno > 2) {
				  
				  blockno= 0;
			  }
     
			}else{
				if (blockno > 1) {
					  
					  blockno= 0;
				  }
			}
			break;

		default:
			break;
		}
				
	    }  

	/**
	 * Clears the FourSidebool entry of each block whose four hit flags on the Ball are all 1. It
	 * falls through like FourSideHit: other maps check block 1 only, map 45 blocks 1 and 2, map 50
	 * all three, and fourside ends at 0.
	 */
	public void FourSideHit2(){
		   
        switch (fourside) {
		case 0:
			if(midlet.mCurrentMap == 50 || midlet.mCurrentMap == 45) {
			    if(mBall.leftFOUR== 1 && mBall.rightFOUR== 1 && mBall.upFOUR== 1 && mBall.downFOUR== 1) {

			    	this. FourSidebool[FourY1][FourX1] =false;
				}
			    fourside++;
			}else {
		        if(mBall.leftFOUR== 1 && mBall.rightFOUR== 1 && mBall.upFOUR== 1 && mBall.downFOUR== 1) {

		        	this. FourSidebool[FourY1][FourX1] =false;
				}
		        break;
		}
		case 1:
		if(midlet.mCurrentMap == 50 || midlet.mCurrentMap == 45) {
			if(mBall.leftFOUR2== 1 && mBall.rightFOUR2== 1 && mBall.upFOUR2== 1 && mBall.downFOUR2== 1) {

				this. FourSidebool[FourY2][FourX2] =false;
				  }
			fourside++;
		  }
		case 2:
		if(midlet.mCurrentMap == 50) {
		    if(mBall.leftFOUR3== 1 && mBall.rightFOUR3== 1 && mBall.upFOUR3== 1 && mBall.downFOUR3== 1) {

	this.FourSidebool[FourY3][FourX3] =false;
			}
		  fourside++;
			if (fourside > 2) {
				  
				  fourside= 0;
			  }
		}else{
			if (fourside > 1) {
				  
				  fourside= 0;
			  }
		}
		break;

		default:
			break;
	}
	}
	
	int ballNo=0;
	
	// draws frame "no" of a horizontal sprite strip, centred on (x, y)
	public void cropImage(Graphics g,Image img,int width,int height,int x,int y,int no,boolean rotate){
		g.setClip(x-(width/2),y-(height/2),width,height+2);
		g.drawImage(img,x-(no*width)-(width/2),y-(height/2),Graphics.TOP|Graphics.LEFT);
		g.setClip(0,0,this.getWidth(),this.getHeight());
	}
	
	/**
	 * Last direction asked for by a key, or set by angle when the ball is deflected; the
	 * completion animations use it to place the star and the slide.
	 */
	private Direction mCommandedRollDirection = Direction.NONE;
	
	/**
	 * In CURSOR_KEY any key chooses the selected cell and enters GAME_KEY. In GAME_KEY during
	 * play, arrow game actions or keys 4, 6, 8 and 2 set the roll direction, with the arrow flags
	 * changed only while the ball is at rest, and -6 rebuilds and reloads the level. With the
	 * level complete, FIRE, 5 or -5 confirms the score box at step 3.
	 */
	public void keyPressed(int keycode) {
		
		if (this.key_state == CURSOR_KEY) {
			
			this.mBall.Ball_update(this.selectNodeX,this.selectNodeY);
			 
			this.select_flag = true;
			 
			this.key_state = GAME_KEY;
			 
		} else {
			if(this.key_state == GAME_KEY && !levelComplete) {
				  
					keysound=true;			
					
					this.mCommandedRollDirection = Direction.NONE;
				
					if(getGameAction(keycode) == Canvas.LEFT || keycode==Canvas.KEY_NUM4){  
						
						if(!mBall.isRolling()){
						
						this.up_arrow_flag = false;
						
						this.down_arrow_flag = false;
						
						this.left_arrow_flag = true;
						
						this.right_arrow_flag = false;

						moveON=false;
						
						}
						
						mCommandedRollDirection = Direction.LEFT;
						
					}
					
					if(getGameAction(keycode) == Canvas.RIGHT || keycode==Canvas.KEY_NUM6){
						
						if(!mBall.isRolling()){
						this.up_arrow_flag = false;
						
						this.down_arrow_flag = false;
						
						this.left_arrow_flag = false;
						
						this.right_arrow_flag = true;
						
						moveON=false;						
						}
						
						mCommandedRollDirection = Direction.RIGHT;
					}	
					
					if(getGameAction(keycode) == Canvas.DOWN || keycode==Canvas.KEY_NUM8){
						
						if(!mBall.isRolling()){
						this.up_arrow_flag = false;
						
						this.down_arrow_flag = true;
						
						this.left_arrow_flag = false;
						
						this.right_arrow_flag = false;
						
						moveON=false;		
						
						}	
						
						mCommandedRollDirection = Direction.DOWN;
					}		

					if(getGameAction(keycode) == Canvas.UP || keycode==Canvas.KEY_NUM2){
						
						if(!mBall.isRolling()){
						this.up_arrow_flag = true;
						
						this.down_arrow_flag = false;
						
						this.left_arrow_flag = false;
						
						this.right_arrow_flag = false;	
						
						moveON=false;		
						
						}
						
						mCommandedRollDirection = Direction.UP;
					}	
					
					// -6 restarts: the board is rebuilt from the layout and the map reloaded
					// before the score is reset.
					if(keycode == -6){
						
						govercounter=0;
						
						this.mCommandedRollDirection = Direction.NONE;
						mBall.soundmove = true;
					   levelgenerator(midlet.mCurrentMap);
					   levelgenerator2(midlet.mCurrentMap);
					   midlet.loadMap(midlet.mCurrentMap);
					   scorereset();
						   
						   if(gOvercount<=2){
							   gameOver = false;
					        backflage=true;	
						   }
					   playSound2=true;

					}					
				
				Nextlevel=false;
			
			}else if(this.key_state == GAME_KEY && levelComplete){
				
				if(getGameAction(keycode) == Canvas.FIRE || keycode == Canvas.KEY_NUM5 || keycode == -5){
					if(levelcompletestep==3)	{
					 Nextlevel=true;
					 playSound2=true;
					}
				} 

			} 
		}
	
		  // -7 is handled in every state: it leaves for the level menu, unless there have been at
		  // least four game overs and backflage is false, in which case nothing happens.
		  switch (keycode) {
		  case -7:
			  if (restartcounter>=5 && !this.backflage ) {
					
				    this.backflage=false;
			} else {						

			levelComplete=false;
			
			scorereset();
			
			RUNSCREEN = false;		
			
			gameOver=false;
			 
       		 canvasback = true;
			midlet.levelmenu = true;	
			System.out.println("mazeviee -7 =midlet.levelmenu="+midlet.levelmenu);
			midlet.menu.keypresson=false;		
			
			  midlet.resumeMIDlet(); }	

		break;

		  default:
			  break;
		  }
		
		// A roll starts only when a direction was chosen and the ball is at rest, so keys pressed
		// mid-roll only change the recorded direction.
		if (this.mCommandedRollDirection != Direction.NONE && !this.mBall.isRolling()){
			
				this.midlet.rollBall(this.mCommandedRollDirection);				
			}
		
	}
	 /**
	  * Returns to the main menu with the same guard as -7; setting levelcompletestep to 4 stops
	  * paint from calling this again on later passes.
	  */
	 public void mainmenu(){
		 if (restartcounter>=5 && !this.backflage ) {
				
			    this.backflage=false;
		} else {						
		
		this.mainmenu = 1;
		
		levelComplete=false;
		
		levelcompletestep=4;
		
		scorereset();
		
		RUNSCREEN = false;		
		
		gameOver=false;
		 
		 canvasback = true;

		midlet.menu.curStart = 0;

		  midlet.levelmenu=false;
		  
		  midlet.menu.keypresson=false;

		  midlet.resumemainMIDlet(); }	
	 }
	
	/**
	 * Puts the start cursor on (rndX, rndY) and selects it at once; levelgenerator2 calls it when
	 * it finds the -10 start cell. The selection only takes effect while RUNSCREEN is true.
	 */
	public void set_index(int rndX,int rndY) {
		   
		   selectNodeX = rndX;
		   selectNodeY = rndY;
		        
		   this.key_state = CURSOR_KEY;
		   
		   this.keyPressed_cursor(-5);
		   
		  }
	
	/**
	 * Both branches load the layout from LevelMap; level 45 first moves tiles down by setting
	 * redballYinc to levelIncY.
	 */
	public void setLevel(int level){
		
		if(level<31)	{

			curstruct=this.levelMap.getLevel(level);
			
		}else{
			if(level==45){
				this.redballYinc=this.levelIncY;
			}
			curstruct=this.levelMap.getLevel(level);
			
		}
	}

/**
 * Copies the recognised tile codes from the layout into fresh board and loadedBoard arrays; any
 * other code, including -10, becomes 0. It sets no counters, and levelgenerator2 replaces both
 * arrays when called after it.
 */
public void levelgenerator(int levelNo){
	
	setLevel(levelNo);
	
	int count=0;
     
    board=new int[row][column];
  loadedBoard=new int[row][column];
	
	 for(int i=0;i<row;i++){
					for(int j=0;j<column;j++){
						
						try {
							
							if(curstruct[i][j] == 1){		
							board[i][j] = 1;	
							loadedBoard[i][j] = 1;	
	      					 count++;
	      				}else if(curstruct[i][j] == 2){
	      					 	board[i][j] = 2;      
	      					loadedBoard[i][j] = 2;	
	      					 count++;	      						      				   
	      				}else if(curstruct[i][j] == 3){	
	                     	board[i][j] = 3;
	                     	loadedBoard[i][j] = 3;	
	                     	count++;
	                      }else if(curstruct[i][j] == 5){	
							board[i][j] = 5;
							loadedBoard[i][j] = 5;	
		                	count++;								
	      				}else if(curstruct[i][j] == 6){	
							board[i][j] = 6;	
		                 	loadedBoard[i][j] = 6;	
		                 	count++;		                                 	
	      				}else if(curstruct[i][j] == 7){	
							board[i][j] = 7;
							loadedBoard[i][j] = 7;	
	                	   count++;	                                        	   
	      				}else if(curstruct[i][j] == 8){	
	                     	board[i][j] = 8;
	                     	loadedBoard[i][j] = 8;	
	                     	count++; 
	      				}else if(curstruct[i][j] == 9){	
	                     	board[i][j] = 9;
	                     	loadedBoard[i][j] = 9;	
	      					 count++; 
	      				}else if(curstruct[i][j] == 11){	
	                     	board[i][j] = 11;	
	                     	loadedBoard[i][j] = 11;	
	      					 count++; 
	      				}else if(curstruct[i][j] == -14){	
	                     	board[i][j] = -14;
	                     	loadedBoard[i][j] = -14;	
	      					 count++;
	      				}else if(curstruct[i][j] == 17){	
	                     	board[i][j] = 17;
	                     	loadedBoard[i][j] = 17;	
	      					 count++;
	      				}else if(curstruct[i][j] == 22){	
	                     	board[i][j] = 22;
	                     	loadedBoard[i][j] = 22;	
	      					 count++;
	      				}else if(curstruct[i][j] == 24){	
	                     	board[i][j] = 24;
	                     	loadedBoard[i][j] = 24;	
	      					 count++;
	      				}else if(curstruct[i][j] == 25){	
	                     	board[i][j] = 25;
	                     	loadedBoard[i][j] = 25;	
	      					 count++;
	      				}else if(curstruct[i][j] == -26){	
	                     	board[i][j] = -26;
	                     	loadedBoard[i][j] = -26;	
	      					 count++;
	      				}else if(curstruct[i][j] == 27){	
	                     	board[i][j] = 27;
	                     	loadedBoard[i][j] = 27;	
	      					 count++;
	      				}else if(curstruct[i][j] == 28){	
	                     	board[i][j] = 28;
	                     	loadedBoard[i][j] = 28;	
	      					 count++;
	      				}else if(curstruct[i][j] == -29){	
	                     	board[i][j] = -29;
	                     	loadedBoard[i][j] = -29;	
	      					 count++;
	      				}else{	
	                     	board[i][j] = 0;	
	                     	loadedBoard[i][j] = 0;	
	      				}
    					
    				} catch (Exception e) {
    					
    					System.out.println("levelgenerator="+e);
    					
    				}
				
				}
		
			}
	
}
	
	/**
	 * Rebuilds every per-cell array and counter from the layout for levels up to 800; above that,
	 * all arrays stay zero. Besides copying codes it records what each code needs: coins raise
	 * goal and set showtarget, timed blocks add 9 to Blast and Watch, -10 selects the start cell,
	 * 17 marks a four-sided block and keeps its position, and -26 sets bridgebool. Two coins and
	 * one timed block end with goal 6, showtarget 1 and Blast 9.
	 */
	public void levelgenerator2(int levelNo){
		
		setLevel(levelNo);
		
		this.goal=0;
		 
		 this.Blast=0;	
		 
		 this.foursideblocks=0;	
		 
		 this.watch=0;		 	
		
		int count=0;
	     
		board=new int[row][column];
		loadedBoard=new int[row][column];
		Watchbool = new boolean[row][column];	
		bridgebool = new boolean[row][column];	
		FourSidebool = new boolean[row][column];	
		
		Watch = new int[row][column];
		Watch2 = new int[row][column];	
		
		 for(int i=0;i<row;i++){
						for(int j=0;j<column;j++){
							
							if(levelNo<=800)	{
							
							try {
								
								if(curstruct[i][j] == 1){							
								board[i][j] = 1;	
								loadedBoard[i][j] = 1;	
		      					 count++;
		      				}else if(curstruct[i][j] == 2){
		      					 	board[i][j] = 2;      
		      					loadedBoard[i][j] = 2;	
		      					 count++;	      						      				   
		      				}else if(curstruct[i][j] == 3){	
		                     	board[i][j] = 3;
		                     	loadedBoard[i][j] = 3;	
		                     	count++;
		                     	
		                     	 goal+=3;
		                     	 
		                     	 // Depends only on the coins counted so far, so it ends as 1 once
		                     	 // a second coin is found.
		                     	 if(goal < 6){
		                     		 
		                     		 showtarget = 0;
		                     		 
		                     	 }else{
		                     		 
		                     		 showtarget = 1;
		                     		 
		                     	 } 
		                     	 
		                      }else if(curstruct[i][j] == 5){	
								board[i][j] = 5;
								loadedBoard[i][j] = 5;	
			                	count++;
		      				}else if(curstruct[i][j] == 6){	
								board[i][j] = 6;	
			                 	loadedBoard[i][j] = 6;	
			                 	count++;		                                 	
		      				}else if(curstruct[i][j] == 7){	
								board[i][j] = 7;
								loadedBoard[i][j] = 7;	
		                	   count++;	                                        	   
		      				}else if(curstruct[i][j] == 8){	
		                     	board[i][j] = 8;
		                     	loadedBoard[i][j] = 8;	
		                     	count++; 
		      				}else if(curstruct[i][j] == 9){	
		                     	board[i][j] = 9;
		                     	loadedBoard[i][j] = 9;	
		                     	 Blast+=9;
			                	
			                	Watch[i][j]=9;
			                	
			                	Watchbool[i][j] =true;					
		      					 count++; 
		      				}else if(curstruct[i][j] == -10){	
		      					
		                     	board[i][j] = -10;
		                     	loadedBoard[i][j] = -10;	
		      					// Runs mid-scan, so keyPressed_cursor builds LArr from a board
		      					// whose later cells are still 0.
		      					set_index(j,i);
		                     	
		                     	count++;
		      				}else if(curstruct[i][j] == 11){	
		      					System.out.println("=================curstruct[i][j]="+curstruct[i][j]);
		                     	board[i][j] = 11;	
		                     	loadedBoard[i][j] = 11;	
		      					 count++; 
		      				}else if(curstruct[i][j] == -14){	
		                     	board[i][j] = -14;
		                     	loadedBoard[i][j] = -14;	
		      					 count++;
		      				}else if(curstruct[i][j] == 17){	
		                     	board[i][j] = 17;
		                     	loadedBoard[i][j] = 17;	
		                     	FourSidebool[i][j] =true;
		                     	
		                     	foursideblocks+=1;
		                     	
		                     	// Only the first three code-17 cells keep a position; FourSideHit
		                     	// and FourSideHit2 use these three.
		                     	if(foursideblocks==1){
		                     		FourX1=j;
		                     		FourY1=i;
		                     	}else if(foursideblocks==2){
		                     		FourX2=j;
		                     		FourY2=i;
		                     	}else if(foursideblocks==3){
		                     		FourX3=j;
		                     		FourY3=i;
		                     	}

		      					 count++;
		      				}else if(curstruct[i][j] == 22){	
		                     	board[i][j] = 22;
		                     	loadedBoard[i][j] = 22;	
		      					 count++;
		      				}else if(curstruct[i][j] == 24){	
		                     	board[i][j] = 24;
		                     	loadedBoard[i][j] = 24;	
		      					 count++;
		      				}else if(curstruct[i][j] == 25){	
		                     	board[i][j] = 25;
		                     	loadedBoard[i][j] = 25;	
		      					 count++;
		      				}else if(curstruct[i][j] == -26){	
		                     	board[i][j] = -26;
		                     	loadedBoard[i][j] = -26;	
		                     	bridgebool[i][j] =true;
		      					 count++;
		      				}else if(curstruct[i][j] == 27){	
		                     	board[i][j] = 27;
		                     	loadedBoard[i][j] = 27;	
		      					 count++;
		      				}else if(curstruct[i][j] == 28){	
		                     	board[i][j] = 28;
		                     	loadedBoard[i][j] = 28;	
		      					 count++;
		      				}else if(curstruct[i][j] == -29){	
		                     	board[i][j] = -29;
		                     	loadedBoard[i][j] = -29;	
		      					 count++;
		      				}else{
		                     	board[i][j] = 0;	
		                     	loadedBoard[i][j] = 0;	
		      				}
	    					
	    				} catch (Exception e) {
	    					
	    					System.out.println("levelgenerator="+e);
	    					
	    				}
							
							}
					
					}
			
				}
		
	}
	
	/**
	 * Turns a cell into code 14, drawn as frame 22.
	 */
	public void convertsolid(int x,int y){		
		
		board[y][x] =14;				
		
	}	
	
	/**
	 * Queues a vertical bridge close; drawGoals applies it on its next pass where the ball sits on
	 * its target.
	 */
	public void Bridge_Up_Down_Close(int x,int y){	
		
		Bridge_Up_Down_Close=1;
		BridgeUD_X=x;
		BridgeUD_Y=y;
		
	}
	
	/**
	 * Clears the cells above and below and sets the centre to 29 (frame 22); y must be between 1
	 * and 14 to stay inside board.
	 */
	public void Bridge_Up_Down_Close2(int x,int y){
       	
		 board[y+1][x] = 0;				
		 
		 board[y-1][x] = 0;				
		 
		 board[y][x] = 29;
		
	}	
	
	public void Bridge_Left_Right_Close(int x,int y){
		
		Bridge_Left_Right_Close=1;
		BridgeLR_X=x;
		BridgeLR_Y=y;		
		
	}
	
	/**
	 * Clears the cells left and right and sets the centre to 26 (frame 22); x must be between 1
	 * and 10.
	 */
	public void Bridge_Left_Right_Close2(int x,int y){	
		
		board[y][x-1] = 0;				
		 
		 board[y][x+1] = 0;				

		 board[y][x] = 26;
		
	}		
	
	/**
	 * Setter and getter pairs for the last blast position, overloaded on the parameter.
	 */
	public void blastX(int x){	
		
		BlastX=x;
		
	}
	
	public void blastY(int y){	
		
		BlastY=y;
		
	}		
	
	public int blastX(){	
		
		return BlastX;
		
	}
	
	public int blastY(){	
		
		return BlastY;
		
	}	
	
	/**
	 * Remaining Blast total, 9 for each timed block still counting.
	 */
	public int getblastcount(){		
		
		return this.Blast;
		
	}	
	
	/**
	 * Takes x before y but indexes board[y][x].
	 */
	public int getGoal(int x,int y){		
		
		return board[y][x];
		
	}	
	
/**
 * Rebuilds the free-cell mask, then while running handles the cursor: -5 or FIRE chooses the cell
 * and enters GAME_KEY, and -4, -3, -2, -1 (or the matching Canvas constants) move to the next free
 * cell right, left, down or up through find_place. From the fourth game over, -6 with backflage
 * set also chooses, and -7 toggles backflage.
 */
public void keyPressed_cursor(int keycode) {
		
		int i,j;

		 // free cells are the ones the cursor may move to
		 for(i=0;i<row;i++){
		       
		     for(j=0;j<column;j++){
		    	 
		    	 if(board[i][j]==0){

		    		 LArr[i][j] = 1;
		    		
		    	 }else{
		    		 
		    		 LArr[i][j] = 0;
		    	 }
		    	 
		     }
		     
		 }
		
		 if(RUNSCREEN)	 {
			 
			 	switch (keycode) {
			 
					 	case -5:
					 	case Canvas.FIRE:
					 		
					 		select_flag = true;	
					 		
					 		mBall.soundmove = true;				 		
					 		
							this.mCommandedRollDirection = Direction.NONE;
							
							this.mBall.Ball_update(this.selectNodeX,this.selectNodeY);
							 
							this.key_state = GAME_KEY;	
							
							break;
					 
				 		case -4:	
				 		case Canvas.RIGHT:	          
				 			    find_place(this.selectNodeX,this.selectNodeY,5,LArr,row,column);
				 			    mBall.soundmove = false;				 			    
				                break;
				 
				 		case -3:	
				 		case Canvas.LEFT:	
				                find_place(this.selectNodeX,this.selectNodeY,2,LArr,row,column);
				                mBall.soundmove = false;
				                break;
				 
				 		case -2:		
				 		case Canvas.DOWN:	
				 			    find_place(this.selectNodeX,this.selectNodeY,6,LArr,row,column);
				                mBall.soundmove = false;
				                break;
				 
				 		case -1:		
				 		case Canvas.UP:		 			 
				 			    // Up passes row before column, matching find_place's UP case,
				 			    // which scans rows within a column.
				 			    find_place(this.selectNodeY,this.selectNodeX,1,LArr,row,column);
				 			    mBall.soundmove = false;
				                break;				 	 

				 		default:
				 			break;
			 	}
			 
		 }	
		
		if(restartcounter>=5){
			if(keycode == -6){
							
				if(this.backflage){	
				
				RUNSCREEN = true;
				
				this.select_flag = true;
				
				this.mCommandedRollDirection = Direction.NONE;
				
				this.mBall.Ball_update(this.selectNodeX,this.selectNodeY);
				 
				this.key_state = GAME_KEY;					
			}				
				
		}else if(keycode == -7){
			
			RUNSCREEN = true;
			
			backflage=!backflage;
									
		}	
			
	}
	}
	
	/**
	 * Finds the next free cell (mask value 1) from the current one and stores it in selectNodeX
	 * and selectNodeY. The local names are swapped: No_of_rows is the column count (12) and
	 * No_of_colms the row count (16). RIGHT scans the rest of the row, then later rows from column
	 * 0; from (3, 2) it checks columns 4 to 11 of row 2, then row 3 from column 0. LEFT mirrors
	 * this backwards, DOWN goes down a column and then on to later columns.
	 */
	public void find_place(int currentX,int currentY,int direction,int[][] array_base,int No_rows,int No_cols)
	{
			int  No_of_rows=No_cols;
			int  No_of_colms=No_rows;
		
			int  countY=0;	
			int  countX=0;
			int  NodeX=0;
			int  NodeY=0;	
			
			int [][] array = new int [this.row][this.column];
			
	        for(int i=0;i<No_of_colms;i++){
	        	
	     	for(int j=0;j<No_of_rows;j++){ 
	     		   
	     	   array[i][j]=array_base[i][j];
	     	   
	     	}
	     	   
	    }

	    if (array != null) {

		    switch (direction) {

	        case 1:   //UP

 		          // Here currentX is a row and currentY a column: the inner loop moves up the
 		          // column, and earlier columns are then scanned from row 15 upward.
 		          for (countY =currentY;  countY >= 0; countY--) {
 		        	  
 		        	 if (currentX >= 0){
 		          
	 		           for (countX =currentX-1; countX >= 0; countX--){
	 		        	   
	 		        	System.out.println("UP  array["+countX+"]"+"["+countY+"]"+"=");
	 		        	   
	 		        	    if (array[countX][countY] > 0) { 		        	    	
	 		        	    
	 		        	    	 NodeX=countX;
					                
	 		        	    	 NodeY=countY;
	 		        	    	 
	 		        	    	 this.selectNodeX=countY;
			 		        	    	 
			 		        	 this.selectNodeY=countX;	 		        	    	 
		        				
	 		        	    	 return;		 	                    	 
	 		        	    }
	 		 	        }
	 		           
	 		         currentX=No_of_colms; 		           
 		        	 }
	 		        }	
	 		           
	 		          find_place(No_of_colms,No_of_rows-1,1,array_base,No_of_rows,No_of_colms);
	                                 	                                        
                 break;

	        case 2:   //LEFT					

       		          for (countY =currentY;  countY >= 0; countY--) {
       		        	  
         		         if (currentX >= 0) {
         		        	           	
         		           for (countX =currentX-1; countX >= 0; countX--){
         		        	   
         		        	System.out.println("LEFT array["+countX+"]"+"["+countY+"]"+"=");
         		        	
         		        	    if (array[countY][countX] > 0) {  
         		        	    	
         		        	    	 NodeX=countX;
						                
         		        	    	 NodeY=countY;
         		        	    	 
         		        	    	 this.selectNodeX=countX;					 		        	    	 
         		        			 		        	    	 
         		        	    	 this.selectNodeY=countY;
        	        		    	
         		        	    	 return;	 	                    	 
         		        	    }
         		        	} 
         		           
         		          currentX=No_of_rows;
         		        	  
         		        	  }
         		        	  
         		         }
         		           find_place(No_of_rows,No_of_colms-1,2,array_base,No_of_rows,No_of_colms);
                                      	                                        
                     break;				

	        case 5:  //RIGHT
	        	
       	       for (countY =currentY;  countY < No_of_colms; countY++) {
       	    	  
       	    	 if (currentX < No_of_rows) {
       	    	  
       	    	  for (countX =currentX+1; countX<No_of_rows;countX++){
       	    		  
       	    		System.out.println("RIGHT array["+countX+"]"+"["+countY+"]"+"=");
       	    		  
       		    	    if (array[countY][countX] > 0) {  
       		    	    	
       		    	    	 NodeX=countX;
					                
       		    	    	 NodeY=countY;
       		    	    	 
       		    	    	 this.selectNodeX=countX;					 		        	    	 
			 		        	    	 
       		    	    	 this.selectNodeY=countY;
       		    	    	 
       		    	    	 return;	 	                    	 
       		    	    }
       		    	  }
       	    	  
       	    	  currentX=-1;
       	    	 }
       	    	}
	              find_place(-1,0,5,array_base,No_of_rows,No_of_colms);
             break;

	        case 6:	   //DOWN
	        	
       	       for (countX =currentX;  countX < No_of_rows; countX++) {
      	    	  
       	    	 if (currentY < No_of_colms) {
       	    	  
       	    	  for (countY =currentY+1; countY<No_of_colms;countY++){
       	    		  
       	    		System.out.println("DOWN array["+countX+"]"+"["+countY+"]"+"=");
       		    	    if (array[countY][countX] > 0) {  		    	    	
       		    	    	
       		    	    	 NodeX=countX;
					                
       		    	    	 NodeY=countY;
       		    	    	 
       		    	    	 this.selectNodeX=countX;					 		        	    	 
			 		        	    	 
       		    	    	 this.selectNodeY=countY;
       		    	    	 
       		    	    	 return;	 	                    	 
       		    	    }
       		    	  }
       		    	  currentY=-1;
	              }
       	    	  
       	    	}
                 find_place(0,-1,6,array_base,No_of_rows,No_of_colms);
             break;		                             

	        default:
	        	break;
	        } 
	        
	    }	
	    
	}
	
	/**
	 * Draws the Width by Height region of img whose top-left is (XT, YT) at (x, y), returning
	 * false if drawing throws.
	 */
	public boolean clipImage(Graphics g, int x, int y, Image img,int XT,int YT,int Width,int Height){

		boolean result=true;
		
		try {

			g.setClip(x, y, Width, Height);
			
	        g.drawImage(img, x-XT, y-YT, 0);

	        g.setClip(0, 0, this.getWidth(), this.getHeight());
	        
	    } catch (Exception e) {

	        result=false;

	    }	

	    return result;

	}

}
