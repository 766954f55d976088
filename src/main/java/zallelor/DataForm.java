/*
 * Full-screen canvas that shows one of three pages chosen by midlet.menuNo: wrapped text lines
 * with a scroll bar, a centered image page (4), or a three-column level table (8). setMessage
 * wraps a string into lineStr using SFont widths, and paint draws those lines from startLine down.
 * keyPressed moves currentSelect with wraparound, and adjustMenu slides the visible row window
 * curStart..curEnd to keep it in view. showNotify raises a flag so the next paint loads images and
 * plays a sound, and hideNotify drops the images. Touch presses and drags are turned into key
 * codes.
 */
package zallelor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DataForm extends Canvas {
	String msg;

	/**
	 * Drawn centered when lineCount is 0, which happens only before setMessage runs, since
	 * setMessage always leaves at least one line.
	 */
	String defaultStr = " ";

	/**
	 * Wrapped lines from setMessage; starts with five slots, and checkLength replaces it with an
	 * array five longer whenever the next line index reaches its length.
	 */
	String[] lineStr = { null, null, null, null, null };

	Image background = null;
	Image transparent_box = null;

	String title;

	ZalleLor midlet;

	int tmp_y;

	boolean draw_back, draw_next_or_ok, draw_ok, draw_title;

	/**
	 * lineCount is the number of wrapped lines, startLine the first one drawn, and paint stores in
	 * lineEnd the index just past the last line it drew.
	 */
	int lineCount, startLine, endLine, lineEnd, curIndex, width, height,
			spaceHeight = 4, endCount;

	int[] backColor = { 255, 255, 255 }, foreColor = { 0, 0, 0 };

	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_SMALL);

	private Image aboutus = null;
	private Image text_box = null;
	private boolean updwn = true;
	private Image backbtn = null;
	private int baxno = 0;
	/**
	 * Set by showNotify and cleared by the next paint after it reloads images, so loading happens
	 * once per showing.
	 */
	private boolean shownotiform;
	/**
	 * counter1 throttles drag handling; count is the number of table rows and currentSelect the
	 * highlighted row.
	 */
	private int counter1, count, currentSelect;
	/**
	 * curStart and curEnd are the inclusive bounds of the table rows shown, at most
	 * MAXDISPLAYABLEITEMS rows.
	 */
	private int curStart;
	private int MAXDISPLAYABLEITEMS = 5;
	private int curEnd = 0;

	public DataForm(String screenTitle, ZalleLor midlet) {

		this.midlet = midlet;
		midlet.setScreen(this);
		width = this.midlet.width;
		height = this.midlet.height;

		this.setFullScreenMode(true);

	}

	// /CONTSTANT DECLARATION/////////////////////////////

	int rectRound1 = 20;
	int rectRound2 = 20;

	int fontHGT = 12;

	int fontHGT2 = 20;

	int helpstrX = 33;
	int nameDECY = 0;

	int rectX = 0;
	int rectY = 60;
	int rectWidth = 238;
	int rectHeight = 220;

	int strHeight = 20;

	int currentYValue = 50;
	int rightButtonWidth = 90;
	int buttonHeight = 20;

	int strback_x = 0;

	int strback_y = 16;

	/**
	 * Negative margin: text stops once the next line would reach 40 pixels above the bottom of the
	 * screen.
	 */
	int DechelpHgtSTR = -40;

	int up_x = 11;
	int up_y = 93;

	int down_x = 11;
	int down_y = -50;

	int view_width = 15;
	int title_x = 7;

	int LevelXDEC = 20;
	int ScoreXINC = 20;

	int scorenumGAPY = 25;

	int numscrX = 10;

	int numlvelX = 10;

	/**
	 * Tile grid of boxcolumn columns by boxrow rows of transparent_box, starting transparent_boxY
	 * pixels down.
	 */
	int transparent_boxX = 10;
	int transparent_boxY = 35;
	int boxrow = 11;
	int boxcolumn = 10;

	int scrollBottomY = 210;
	int scrollX = 215;
	int scrollY = 52;
	int barHeight = 15;

	/**
	 * Lines per page, passed to scrollBar as maxdisplayableitems.
	 */
	int totalDisplayLine = 11;

	int rectHGT = 30;
	int rectLineWDT = 1;

	int listrectDECY = 8;

	int listrectINCX = 7;
	int listrectDEC_WDT = 16;

	/**
	 * Set background for the about us
	 */
	public void setBackground(Image back) {
		this.background = back;
	}

	/**
	 * Set title for the about us
	 */
	public void setTitle(String text, boolean show) {
		this.title = text;
		draw_title = show;
	}

	/**
	 * Set draw back for the about us
	 */
	public void drawBack(boolean enabled) {
		draw_back = enabled;
	}

	/**
	 * Set draw "next or ok" for the about us
	 */
	public void drawNextOrOk(boolean enabled) {
		draw_next_or_ok = enabled;
	}

	/**
	 * Paint method of canvas
	 */
	public void paint(Graphics g) {
		// First paint after showNotify: show LOADING, reload the images that hideNotify released
		// and restart the sound; the image draws below rely on this having run.
		if (shownotiform) {
			g.setColor(0x00000000);
			g.drawRect(0, 0, midlet.width, midlet.height);

			SFont.drawString(g, "LOADING",
					(midlet.width - SFont.stringWidth("LOADING", fontHGT2)) / 2,
					(midlet.height - fontHGT) / 2, 0, fontHGT2,
					2);
			createImage();
			midlet.stopSound();
			midlet.playSound(1);
			shownotiform = false;

		}
		// Table row counter; starts at 1 so the first table row sits one rectHGT below the top of
		// text_box.
		int j = 1;
		ZalleLor.backLightOn();

		int y = 0;

		g.setColor(0x000000);
		g.fillRect(0, 0, midlet.width, midlet.height);
		int anchor = Graphics.TOP | Graphics.LEFT;

		y = currentYValue;

		g.setFont(this.font);
		g.drawImage(background, 0, 0, anchor);

		// Covers the screen with tiles, stepping both x and y by the tile's width; clipImage
		// limits each draw to one tile.
		for (int s = 0; s < boxcolumn; s++) {
			for (int k = 0; k < boxrow; k++) {
				clipImage(g, transparent_box.getWidth() * s, transparent_boxY
						+ transparent_box.getWidth() * k, transparent_box, 0, 0,
						transparent_box.getWidth(), transparent_box.getHeight());
			}
		}

		if (draw_back) {

		}

		if (draw_next_or_ok) {

			midlet.start = 1;
		}

		g.setFont(this.font);

		if (lineCount == 0) { // empty message
			g.setColor(foreColor[0], foreColor[1], foreColor[2]);
			g.drawString(defaultStr, (width - font.stringWidth(defaultStr)) / 2,
					y + spaceHeight / 2, anchor);
		}

		else {
			int i = 0;
			g.setColor(foreColor[0], foreColor[1], foreColor[2]);
			// Stops at the end of the lines or when the next line would pass height +
			// DechelpHgtSTR. Example with height 320: the test is y + 20 < 280, so y runs 50, 70,
			// ..., 250 and at most 11 lines are drawn.
			for (i = startLine; i < lineCount
					&& y + strHeight < height + DechelpHgtSTR; i++) {
				// The image page draws the same title and image on each loop pass; updwn false
				// keeps the scroll bar off, and any exception is caught so the pass draws nothing
				// more.
				if (midlet.menuNo == 4) {
					try {
						updwn = false;
						SFont.drawString(
								g,
								"ABOUT US",
								(midlet.width - SFont.stringWidth("ABOUT US",
										fontHGT2)) / 2,
								(midlet.height - aboutus.getHeight()) / 2
										- 2 * fontHGT2, 0, fontHGT2,
								2);
						g.drawImage(aboutus,
								(midlet.width - aboutus.getWidth()) / 2,
								(midlet.height - aboutus.getHeight()) / 2, 0);
					} catch (Exception exe) {
					}
				} else if (midlet.menuNo == 8) {
					// append runs once per loop pass and per paint, widening the row window by one
					// each time until it holds five rows or reaches the last row.
					g.drawImage(text_box,
							(midlet.width - text_box.getWidth()) / 2,
							(midlet.height - text_box.getHeight()) / 2, 0);
					append(midlet.param.unlocklevel);

					// Rows curStart..curEnd inclusive; j advances per row so each row sits one
					// rectHGT lower.
					for (int s = curStart; s <= curEnd; s++) {
						// The selected row also draws the column header strip across the top of
						// the screen and a blue band behind its own row, so the header appears
						// only while the selected row is among those drawn.
						if (currentSelect == s) {
							g.setColor(0, 0, 255);
							g.fillRect(0, 0, midlet.width, rectHGT);
							g.setColor(0, 0, 0);
							g.drawRect(rectLineWDT, 0, midlet.width, rectHGT);
							g.drawRect(0, 0, midlet.width - rectLineWDT,
									rectHGT);
							g.drawRect(0, rectLineWDT, midlet.width, rectHGT);
							g.drawRect(0, 0, midlet.width, rectHGT
									- rectLineWDT);

							g.drawRect(0, 0, midlet.width / 3, rectHGT);
							g.drawRect(midlet.width / 3, 0, midlet.width / 3,
									rectHGT);
							g.drawRect(2 * midlet.width / 3, 0,
									midlet.width / 3, rectHGT);
							g.setColor(0, 0, 255);
							g.fillRect((midlet.width - text_box.getWidth()) / 2
									+ listrectINCX,
									(midlet.height - text_box.getHeight()) / 2
											- listrectDECY + rectHGT * j,
									text_box.getWidth() - listrectDEC_WDT,
									rectHGT);
							g.setColor(0, 0, 0);
							g.drawRect((midlet.width - text_box.getWidth()) / 2
									+ listrectINCX + rectLineWDT,
									(midlet.height - text_box.getHeight()) / 2
											- listrectDECY + rectHGT * j,
									text_box.getWidth() - listrectDEC_WDT,
									rectHGT);
							g.drawRect((midlet.width - text_box.getWidth()) / 2
									+ listrectINCX,
									(midlet.height - text_box.getHeight()) / 2
											- listrectDECY + rectHGT * j,
									text_box.getWidth() - rectLineWDT
											- listrectDEC_WDT, rectHGT);
							g.drawRect((midlet.width - text_box.getWidth()) / 2
									+ listrectINCX,
									(midlet.height - text_box.getHeight()) / 2
											- listrectDECY + rectLineWDT
											+ rectHGT * j,
									text_box.getWidth() - listrectDEC_WDT,
									rectHGT);
							g.drawRect((midlet.width - text_box.getWidth()) / 2
									+ listrectINCX,
									(midlet.height - text_box.getHeight()) / 2
											- listrectDECY + rectHGT * j,
									text_box.getWidth() - listrectDEC_WDT,
									rectHGT - rectLineWDT);

							// Each header label is centered in its third of the screen: x = column
							// start + (width/3 - text width)/2; with width 240 and a 30-pixel
							// label, the first column gives x = 25.
							SFont.drawString(g, "LEVEL",
									(midlet.width / 3 - SFont.stringWidth(
											"LEVEL", fontHGT)) / 2,
									(rectHGT - fontHGT) / 2, 0, fontHGT,
									4);

							SFont.drawString(g, "BEST TIME", midlet.width / 3
									+ (midlet.width / 3 - SFont.stringWidth(
											"BEST TIME", fontHGT)) / 2,
									(rectHGT - fontHGT) / 2, 0, fontHGT,
									4);

							SFont.drawString(g, "LEVEL TIME", 2
									* midlet.width / 3
									+ (midlet.width / 3 - SFont.stringWidth(
											"LEVEL TIME", fontHGT)) / 2,
									(rectHGT - fontHGT) / 2, 0, fontHGT,
									4);

							// The level number is shown 1-based, and both time arrays are read at
							// s + 1 to match it.
							SFont.drawString(
									g,
									"" + (s + 1),
									(midlet.width / 3 - SFont.stringWidth(""
											+ (s + 1), fontHGT)) / 2,
									(midlet.height - text_box.getHeight()) / 2
											+ rectHGT * j, 0, fontHGT,
									4);
							SFont.drawString(
									g,
									"" + midlet.param.mintime[s + 1],
									midlet.width / 3
											+ (midlet.width / 3 - SFont
													.stringWidth(""
															+ midlet.param.mintime[s + 1],
															fontHGT)) / 2,
									(midlet.height - text_box.getHeight()) / 2
											+ rectHGT * j, 0, fontHGT,
									4);
							SFont.drawString(
									g,
									"" + midlet.param.currenttime[s + 1],
									2
											* midlet.width
											/ 3
											+ (midlet.width / 3 - SFont
													.stringWidth(
															""
																	+ midlet.param.currenttime[s + 1],
															fontHGT)) / 2,
									(midlet.height - text_box.getHeight()) / 2
											+ rectHGT * j, 0, fontHGT,
									4);
						} else {
							// Unselected rows draw only their three values, without header or
							// band.
							SFont.drawString(g, "" + (s + 1),
									(midlet.width / 3 - SFont.stringWidth(""
											+ (s + 1), fontHGT)) / 2,
									(midlet.height - text_box.getHeight()) / 2
											+ rectHGT * j, 0, fontHGT,
									4);
							SFont.drawString(
									g,
									"" + midlet.param.mintime[s + 1],
									midlet.width / 3
											+ (midlet.width / 3 - SFont
													.stringWidth(""
															+ midlet.param.mintime[s + 1],
															fontHGT)) / 2,
									(midlet.height - text_box.getHeight()) / 2
											+ rectHGT * j, 0, fontHGT,
									4);

							SFont.drawString(
									g,
									"" + midlet.param.currenttime[s + 1],
									2
											* midlet.width
											/ 3
											+ (midlet.width / 3 - SFont
													.stringWidth(
															""
																	+ midlet.param.currenttime[s + 1],
															fontHGT)) / 2,
									(midlet.height - text_box.getHeight()) / 2
											+ rectHGT * j, 0, fontHGT,
									4);
						}
						j++;
					}
				} else {
					// Text page: draw line i; updwn true lets the scroll bar be drawn after the
					// loop.
					updwn = true;
					SFont.drawString(g, lineStr[i], helpstrX, y, Graphics.TOP | Graphics.LEFT, fontHGT,
							3);
				}
				// y advances in every mode, so the height test also bounds the passes made for the
				// image and table pages.
				y += strHeight;

				g.drawImage(backbtn, midlet.width, midlet.height, Graphics.BOTTOM | Graphics.RIGHT);
			}

			lineEnd = i;
		}
		tmp_y = y;
		// The scroll bar is drawn only after a text-page pass set updwn, and the flag is cleared
		// for the next paint.
		if (updwn) {
			scrollBar(g, scrollX, scrollY, scrollBottomY, lineCount,
					totalDisplayLine, startLine, lineEnd, 0, barHeight);
			updwn = false;
		}

	}

	/**
	 * Draw a vertical scroll bar whose thumb position follows curstart
	 */
	public void scrollBar(Graphics g, int scrollx, int scrollupy,
			int scrolldowny, int count, int maxdisplayableitems,
			int curstart, int curend, int currentselect, int height) {
		try {
			// Thumb travel is track length minus thumb height, spread over the t items that do not
			// fit. Example from paint: 210 - 15 = 195, 20 lines with 11 per page gives t = 9, and
			// startLine 3 puts the thumb 195 * 3 / 9 = 65 pixels down. When everything fits, t is
			// not positive and nothing is drawn.
			int scrolldiff = scrolldowny - height;
			int v = 0;
			int t = count - maxdisplayableitems;
			if (t > 0) {
				v = scrolldiff * curstart / t;
				// Snaps the thumb to the bottom when curend is the last item and lies within one
				// page of currentselect.
				if (curend - currentselect < maxdisplayableitems
						&& curend == count - 1) {
					v = scrolldiff;
				}
				g.setColor(60, 60, 60);
				g.fillRect(scrollx - 2, scrollupy, 6, scrolldowny);
				g.setColor(255, 255, 128);
				g.drawRect(scrollx - 2, scrollupy, 6, scrolldowny);
				g.fillRect(scrollx - 1, scrollupy + v + 1, 5, height - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set background color
	 */
	public void setBackgroundColor(int r, int g, int b) {
		backColor[0] = r;
		backColor[1] = g;
		backColor[2] = b;
	}

	/**
	 * Set foreground color
	 */
	public void setForegroundColor(int r, int g, int b) {
		foreColor[0] = r;
		foreColor[1] = g;
		foreColor[2] = b;
	}

	int x1, y1;
	boolean pressFlag, dragFlag;

	/**
	 * Implement pointer pressed for touch screen devices.
	 */
	public void pointerPressed(int x, int y) {
		x1 = x;
		y1 = y;

		pressFlag = true;
		// A tap in the bottom-right rightButtonWidth by buttonHeight area acts as key code -7, the
		// back key handled in keyPressed; on a 240 by 320 screen that is x >= 150 and y >= 300.
		if (x1 >= width - rightButtonWidth && y1 >= height - buttonHeight) {
			keyPressed(-7);
		}
	}

	/**
	 * Implement pointer dragged for touch screen devices.
	 */
	public void pointerDragged(int x, int y) {
		// Drags are sampled: the first check comes on the sixth drag event, then on every fifth. A
		// vertical move over 20 pixels from the press point, which is never updated here, sends -2
		// (finger moved up) or -1 (finger moved down) to keyPressed, where getGameAction decides
		// their meaning.
		if (counter1 > 4) {
			if (y1 - y > 20) {

				pressFlag = false;
				keyPressed(-2);
			} else if (y - y1 > 20) {

				pressFlag = false;
				keyPressed(-1);
			}
			counter1 = 0;
		}
		if (counter1 < 5) {
			counter1++;
		}
	}

	/**
	 * Set the message for the about us
	 */
	public void setMessage(String msg) {

		// Greedy word wrap: tempWidth is the width of the word being read, curWidth the width of
		// text already committed to the current line, and the line breaks when their sum passes
		// stdWidth.
		int counter = 0, tempWidth = 0, curWidth = 0;
		int stdWidth = width - font.stringWidth("M") - view_width;

		startLine = 0;
		lineCount = 0;
		lineStr[lineCount] = "";

		// The appended space makes the space branch commit the last word; an empty message thus
		// still yields one line holding a space.
		msg = msg + " ";
		char[] strData = msg.toCharArray();

		boolean space = false;

		for (int i = 0; i < strData.length; i++) {
			tempWidth = tempWidth + SFont.charWidth(strData[i], 16);
			if (strData[i] == '\r' || strData[i] == '\n') {

				lineStr[lineCount] = lineStr[lineCount]
						+ new String(strData, counter, i - counter);
				lineCount++;

				checkLength(lineCount);
				lineStr[lineCount] = "";
				curWidth = 0;
				tempWidth = 0;
				counter = i + 1;

			} else if (strData[i] == ' ') {

				lineStr[lineCount] = lineStr[lineCount]
						+ new String(strData, counter, i - counter) + " ";
				tempWidth = 0;
				curWidth = SFont.stringWidth(lineStr[lineCount], 16);

				counter = i + 1;

				space = true;

			} else if (tempWidth + curWidth > stdWidth) {

				// After a space, the partial word moves whole to a new line; with no space on the
				// line, the text is cut here and the word continues on the next line.
				if (space) {
					lineCount++;
					checkLength(lineCount);

					lineStr[lineCount] = new String(strData, counter, i
							- counter);

					space = false;
				} else {

					lineStr[lineCount] = lineStr[lineCount]
							+ new String(strData, counter, i - counter);
					lineCount++;
					checkLength(lineCount);

					lineStr[lineCount] = "";
				}

				tempWidth = SFont.charWidth(strData[i], 16);
				curWidth = SFont.stringWidth(lineStr[lineCount], 16);

				// Keeps the overflowing character for the next line, with tempWidth restarted from
				// its width.
				counter = i;
			}
		}

		// Counts the last line, which no break inside the loop ends.
		lineCount++;
		checkLength(lineCount);

		endLine = lineCount;
	}

	/**
	 * Set the message for the about us
	 */
	public String[] setMessage(String msg, int wd) {

		int counter = 0, tempWidth = 0, curWidth = 0;
		// Same wrapping as setMessage(String) but measured with fontHGT and a fixed 30-pixel
		// margin; wd is not read, and the returned value is the lineStr field itself.
		int stdWidth = width - SFont.stringWidth("M", fontHGT) - 30;

		startLine = 0;
		lineCount = 0;
		lineStr[lineCount] = "";

		msg = msg + " ";
		char[] strData = msg.toCharArray();

		boolean space = false;

		for (int i = 0; i < strData.length; i++) {
			tempWidth = tempWidth + SFont.charWidth(strData[i], fontHGT);
			if (strData[i] == '\r' || strData[i] == '\n') {

				lineStr[lineCount] = lineStr[lineCount]
						+ new String(strData, counter, i - counter);
				lineCount++;

				checkLength(lineCount);
				lineStr[lineCount] = "";
				curWidth = 0;
				tempWidth = 0;
				counter = i + 1;

			} else if (strData[i] == ' ') {

				lineStr[lineCount] = lineStr[lineCount]
						+ new String(strData, counter, i - counter) + " ";
				tempWidth = 0;
				curWidth = SFont.stringWidth(lineStr[lineCount], fontHGT);

				counter = i + 1;

				space = true;

			} else if (tempWidth + curWidth > stdWidth) {

				if (space) {
					lineCount++;
					checkLength(lineCount);

					lineStr[lineCount] = new String(strData, counter, i
							- counter);

					space = false;
				} else {

					lineStr[lineCount] = lineStr[lineCount]
							+ new String(strData, counter, i - counter);
					lineCount++;
					checkLength(lineCount);

					lineStr[lineCount] = "";
				}

				tempWidth = SFont.charWidth(strData[i], fontHGT);
				curWidth = SFont.stringWidth(lineStr[lineCount], fontHGT);

				counter = i;
			}
		}

		lineCount++;
		checkLength(lineCount);

		endLine = lineCount;

		return lineStr;
	}

	/**
	 * Check the length for sring array used for linewise printing of long
	 * strings
	 */
	public void checkLength(int lineCount) {
		// Callers pass the index they are about to write, which rises one at a time, so growing
		// when it equals the length keeps each write in bounds; 5 slots become 10.
		if (lineCount == lineStr.length) {
			String[] temp = new String[lineStr.length + 5];
			System.arraycopy(lineStr, 0, temp, 0, lineStr.length);
			lineStr = temp;
			System.gc();
		}
	}

	/**
	 * Implement key pressed function
	 */
	public void keyPressed(int keyCode) {
		if (getGameAction(keyCode) == DOWN) {
			// count 0 is skipped because the modulo would throw ArithmeticException.
			if (count > 0) {
				currentSelect = (currentSelect + 1) % count;
				adjustMenu();
				repaint();
			}
		} else if (getGameAction(keyCode) == UP) {
			if (count > 0) {
				// The double modulo turns -1 into the last row: with count 4 and currentSelect 0,
				// ((-1 % 4) + 4) % 4 = 3.
				currentSelect = ((((currentSelect - 1) % count) + count) % count);
				adjustMenu();
				repaint();
			}
		} else if (keyCode == -7) {
			if (draw_back) {
				if (midlet.menuNo == 4) {
					midlet.menu.keypresson = false;
					midlet.menuNo = 6;
					midlet.menu.setSelectedIndex(1, true);
				}
				if (midlet.menuNo == 8) {
					midlet.menu.keypresson = false;
					midlet.menuNo = 6;
					midlet.menu.setSelectedIndex(3, true);
				}
				midlet.addToMenu();
				midlet.display.setCurrent(midlet.menu);
			}
		}
		repaint();
	}

	/**
	 * Set the item count and widen the visible window by one if it has room
	 */
	public void append(int a) {
		// Widens the window by one row per call while it holds fewer than MAXDISPLAYABLEITEMS rows
		// and curEnd is before the last row; with count 3 and curEnd 0, calls give 1, then 2, then
		// no change.
		count = a;

		if (((curEnd - curStart) < (MAXDISPLAYABLEITEMS - 1))
				&& curEnd < (count - 1)) {
			curEnd++;
		}
	}

	public void adjustMenu() {
		// Slides the window to contain currentSelect. Example with count 10: wrapping up from 0 to
		// 9 gives curEnd 9, curStart 5; wrapping down to 0 then gives curStart 0, curEnd 4.
		if (currentSelect < curStart) {
			curStart = currentSelect;
			curEnd = (curStart + MAXDISPLAYABLEITEMS) - 1;
		}

		else if (currentSelect > curEnd) {
			curEnd = currentSelect;
			curStart = (curEnd - MAXDISPLAYABLEITEMS) + 1;
		}

		else if (((curEnd - curStart) < (MAXDISPLAYABLEITEMS - 1))) {
			curStart--;
		}

		// Clamps keep the window inside 0..count-1 when there are fewer than MAXDISPLAYABLEITEMS
		// rows.
		if (curEnd >= count) {
			curEnd = count - 1;
		}
		if (curStart < 0) {
			curStart = 0;
		}
	}

	/**
	 * Get index of sub string
	 */
	int getIndex(String msg) {
		for (int i = 0; i < msg.length(); i++)
			if (msg.charAt(i) == ' ')
				return i;
		return -1;
	}

	public void showNotify() {
		// Defers image loading to the next paint; on touch devices the midlet's back command is
		// added with the midlet as listener.
		shownotiform = true;
		midlet.menu.nullImage();

		if (midlet.menu.isTouchDevice()) {
			this.addCommand(midlet.backCommand);
			this.setCommandListener(midlet);
		}
	}

	public void hideNotify() {
		// Images are released while hidden and reloaded through createImage on the next showing.
		NullImage();
		System.gc();
	}

	public void NullImage() {
		background = null;
		transparent_box = null;
		aboutus = null;
		text_box = null;
		backbtn = null;

		System.gc();
	}

	public void createImage() {
		// Loads only images that are still null; one try covers all loads, so a failure leaves
		// that image and the ones after it null.
		try {
			if (background == null)
				background = Image.createImage("/levelbag.jpg");

			if (transparent_box == null)
				transparent_box = Image.createImage("/transparent_box.png");

			if (aboutus == null)
				aboutus = Image.createImage("/aboutus.png");

			if (text_box == null)
				text_box = Image.createImage("/text_box.png");
			if (backbtn == null)
				backbtn = Image.createImage("/backbtn.png");
		} catch (Exception e) {
		}
	}

	private boolean clipImage(Graphics graphics, int destX, int destY,
			Image src, int srcX, int srcY, int width, int height) {
		boolean done = true; /* assume we can clip */
		try {
			// Clips to the tile and shifts the draw so source point (srcX, srcY) lands at (destX,
			// destY), then restores a full-screen clip; returns false if drawing throws.
			graphics.setClip(destX, destY, width, height);
			graphics.drawImage(src, destX - srcX, destY - srcY, 0);
			graphics.setClip(0, 0, midlet.width, midlet.height);

		} catch (Exception e) {

			done = false;
		}
		return done;
	}
}
