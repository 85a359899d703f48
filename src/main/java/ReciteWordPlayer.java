/*
 * Runs on its own thread, stepping through the rows of word data between a begin and an end index
 * and writing each one into the two panes of ReciteWord.reciteword. The constructor takes settings
 * from a key=value config file and the last position from a binary resume file. For each word, run
 * saves the position, builds the explanation from the enabled fields, shows it in overlapping
 * 38-character pages held for seetime each, holds the word for wordtime, and then picks the next
 * index in order or at random. Swing listeners steer the thread only through shared fields:
 * playing pauses, nextflag skips the rest of a word, endflag idles the word loop and exit ends the
 * thread.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class ReciteWordPlayer extends Thread {

	/**
	 * run checks this only after a page wait and after a word wait, so a pause takes effect at
	 * those points.
	 */
	boolean playing = true; // true==>继续，false==>暂停；

	/**
	 * These are zero-based row indices into data, and begin and end are both inclusive.
	 */
	int beginnumber = 0, endnumber, currentnumber = 0;
	int currentpage;
	/**
	 * Both values are in milliseconds: wordtime is how long a word stays after its last page, and
	 * seetime is how long each page of a long explanation stays.
	 */
	int wordtime = 3000, seetime = 2000; // time * 1/1000 s => 3 秒;
	static final int NORMAL = 0, RANDOM = 1;
	int mode = NORMAL;

	boolean alwaysontop = true;

	/**
	 * This is the number of characters per explanation page; pages advance by 19, so consecutive
	 * pages overlap by half.
	 */
	public final int MAXWORDCOUNT = 38;
	boolean endflag = false, nextflag = false;
	String showstr;
	public static ReciteWordPlayer recitewordplayer;
	/**
	 * run reads only flags 1 to 3; the word in field 0 is always shown.
	 */
	boolean showable[] = { true, true, true, true };
	/**
	 * Each shown field is written as head, then value, then end, at the same index.
	 */
	String showhead[] = { "单词：", "标注：", "词性：［", "意思：" };
	String showend[] = { " 单词结束", "　", "］　", "" };
	String data[][];
	boolean exit = false;

	ReciteWordPlayer(String data[][]) {
		this.data = data;
		recitewordplayer = this;
		// end is an index, as loadState makes it, so without a file the last word is data.length - 1.
		endnumber = data.length - 1;
		loadState();
	}

	private void loadState() {
		try {
			File file = new File("ReciteWord.config");
			FileReader reciteword = new FileReader(file);
			BufferedReader recitewordIn = new BufferedReader(reciteword);
			String temp = recitewordIn.readLine();
			// Lines are read by position: word time, see time, first and last word (one-based),
			// the three show flags, mode, and always-on-top. A missing file keeps the defaults.
			temp = temp.split("=")[1];
			wordtime = Integer.parseInt(temp);
			temp = recitewordIn.readLine();
			temp = temp.split("=")[1];
			seetime = Integer.parseInt(temp);
			temp = recitewordIn.readLine();
			temp = temp.split("=")[1];
			beginnumber = Integer.parseInt(temp) - 1;
			temp = recitewordIn.readLine();
			temp = temp.split("=")[1];
			endnumber = Integer.parseInt(temp) - 1;
			temp = recitewordIn.readLine();
			temp = temp.split("=")[1];
			showable[1] = Boolean.parseBoolean(temp);
			temp = recitewordIn.readLine();
			temp = temp.split("=")[1];
			showable[2] = Boolean.parseBoolean(temp);
			temp = recitewordIn.readLine();
			temp = temp.split("=")[1];
			showable[3] = Boolean.parseBoolean(temp);
			temp = recitewordIn.readLine();
			temp = temp.split("=")[1];
			// Any value other than random selects normal order.
			if (temp.equals("random")) {
				mode = RANDOM;
			} else {
				mode = NORMAL;
			}
			temp = recitewordIn.readLine();
			temp = temp.split("=")[1];
			alwaysontop = Boolean.parseBoolean(temp);
			recitewordIn.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// The file holds a single int, which run rewrites at the start of each word; if it
			// can't be read, currentnumber stays 0.
			DataInputStream reciteword = new DataInputStream(
					new FileInputStream("ReciteWord.rem"));

			currentnumber = reciteword.readInt();
			reciteword.close();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	public void run() {
		try {
			while (exit != true) {
				wordLoop: while (endflag != true) {
					// The index is saved before the word is shown, so a restart resumes on the
					// word that was showing.
					DataOutputStream recitewordOut = new DataOutputStream(
							new FileOutputStream("ReciteWord.rem"));
					recitewordOut.writeInt(currentnumber);
					recitewordOut.close();
					// This is cleared for each word, so a next request skips only what is left of
					// the current one.
					nextflag = false;
					ReciteWord.reciteword.jeditorpane[0].setText("No." + (currentnumber + 1)
							+ "　" + data[currentnumber][0]);
					showstr = "";
					for (int i = 1; i < 4; i++) {
						if (showable[i]) {
							showstr += (showhead[i] + data[currentnumber][i] + showend[i]);
						}
					}
					// Example with length 60: the first page shows 0 to 38 and the next shows 19
					// to 57. Then 38 is at least 60 - 38 = 22, so the tail from 38 is shown and
					// paging stops.
					if (showstr.length() >= MAXWORDCOUNT) {
						currentpage = 0;
						pageLoop: while (true) {
							// last page: show the remaining tail and stop scrolling
							if (currentpage >= showstr.length() - MAXWORDCOUNT) {
								ReciteWord.reciteword.jeditorpane[1].setText(showstr
										.substring(currentpage));
								break;
							}
							ReciteWord.reciteword.jeditorpane[1].setText(showstr.substring(
									currentpage, currentpage + MAXWORDCOUNT));
							int currentpagetemp = currentpage;
							// The wait is split into 50 slices so end and next are noticed
							// quickly. When pageUp or pageDown moves currentpage, the count
							// restarts, so the chosen page gets a full wait.
							for (int jmj = 0; jmj < 50; jmj++) {
								if (currentpagetemp != currentpage) {
									currentpagetemp = currentpage;
									jmj = 0;
								}
								sleep(seetime / 50);
								if (endflag) {
									break wordLoop;
								}
								if (nextflag) {
									break pageLoop;
								}
							}
							while (playing != true) {
								sleep(50);
								if (endflag) {
									break wordLoop;
								}
								if (nextflag) {
									break pageLoop;
								}
							}
							// The step starts from wherever currentpage now is, which may be a
							// position set by the page buttons.
							currentpage += 19;
						}
					} else {
						ReciteWord.reciteword.jeditorpane[1].setText(showstr);
					}
					// A next request made while paging also skips the word wait.
					if (!endflag && !nextflag) {
						for (int jmj = 0; jmj < 50; jmj++) {
							sleep(wordtime / 50);
							if (endflag) {
								break wordLoop;
							}
							if (nextflag) {
								break;
							}
						}
					}
					if (mode == NORMAL) {
						if (endnumber - beginnumber == 0) {
							currentnumber = beginnumber;
						} else {
							// The index wraps within the range, also from below begin. Example with
							// begin 10 and end 14: 14 becomes 10 + floorMod(5, 5) = 10, and 7
							// becomes 10 + floorMod(-2, 5) = 13.
							currentnumber = beginnumber
									+ Math.floorMod(currentnumber - beginnumber + 1,
											endnumber - beginnumber + 1);
						}
					} else {
						// The index runs from begin to end inclusive. With begin 0 and end 4,
						// 4.9999 times a value below 1 truncates to 0 to 4.
						currentnumber = beginnumber
								+ (int) ((endnumber - beginnumber + 0.9999) * Math
										.random());
					}
					// Pausing happens after the next index is chosen, and either next or end cuts
					// the pause short.
					while (playing != true) {
						sleep(50);
						if (endflag) {
							break;
						}
						if (nextflag) {
							break;
						}
					}
				}
				// While endflag is set, the thread polls here every 50 ms until setStart clears it
				// or exit ends the loop.
				sleep(50);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setShowable(boolean showable[]) {
		// The caller's array is stored as is, so the caller's later changes apply from the next
		// word on.
		this.showable = showable;
	}

	public void setPlay() {
		playing = true;
	}

	public void setStop() {
		playing = false;
	}

	public void setNext() {
		nextflag = true;
	}

	public void setStart() {
		endflag = false;
	}

	public void setEnd() {
		endflag = true;
	}

	public void pageUp() {
		// The page moves back only if a full step stays at or above 0, and it is redrawn only when
		// a full 38-character window fits; the running page wait then restarts.
		if (currentpage - 19 >= 0) {
			currentpage -= 19;
			if (currentpage < showstr.length() - MAXWORDCOUNT) {
				ReciteWord.reciteword.jeditorpane[1].setText(showstr.substring(currentpage,
						currentpage + MAXWORDCOUNT));
			}
		}
	}

	public void pageDown() {
		// The page advances only while text remains past the current window, and then shows the
		// next full window or the tail.
		if (currentpage + MAXWORDCOUNT < showstr.length()) {
			currentpage += 19;
			if (currentpage <= showstr.length() - MAXWORDCOUNT) {
				ReciteWord.reciteword.jeditorpane[1].setText(showstr.substring(currentpage,
						currentpage + MAXWORDCOUNT));
			} else {
				ReciteWord.reciteword.jeditorpane[1].setText(showstr.substring(currentpage));
			}
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getBeginnumber() {
		return this.beginnumber;
	}

	public void setBeginnumber(int beginnumber) {
		this.beginnumber = beginnumber;
	}

	public int getEndnumber() {
		return this.endnumber;
	}

	public void setEndnumber(int endnumber) {
		this.endnumber = endnumber;
	}

	public int getCurrentnumber() {
		return this.currentnumber;
	}

	public void setCurrentnumber(int currentnumber) {
		this.currentnumber = currentnumber;
	}

	public int getWordtime() {
		return this.wordtime;
	}

	public void setWordtime(int wordtime) {
		this.wordtime = wordtime;
	}

	public int getSeetime() {
		return this.seetime;
	}

	public void setSeetime(int seetime) {
		this.seetime = seetime;
	}

	public boolean isAlwaysontop() {
		return this.alwaysontop;
	}

	public void setAlwaysontop(boolean alwaysontop) {
		this.alwaysontop = alwaysontop;
	}

	public int getMode() {
		return this.mode;
	}

	public boolean[] getShowable() {
		return this.showable;
	}

	public void exit() {
		// endflag leaves the word loop at the next check, and exit then lets run return.
		setEnd();
		exit = true;
	}
}
