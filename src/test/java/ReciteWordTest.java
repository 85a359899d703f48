/*
 * Tests the word strip window that menu 2 opens (ReciteWord), the ReciteWordPlayer that steps it
 * through the words, and the ReciteWordSet settings dialog, all driven through their own buttons
 * and focus listeners. Settings and the resume position pass through ReciteWord.config and
 * ReciteWord.rem, which tests write before starting and read back after saving. The static fields
 * ReciteWord.reciteword, ReciteWordSet.recitewordset and ReciteWordPlayer.recitewordplayer outlive
 * each test's windows. stopPlayer therefore exits the player and clears the two window fields
 * after every test, so the next open does not find the old instances.
 */
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class ReciteWordTest extends Gui {

	/**
	 * Clicks menu index 2 and waits on the static field. A strip that is still showing would
	 * satisfy this wait at once, which is why tests clear the field before reopening.
	 */
	static ReciteWord open(CHJP c) throws Exception {
		clickMenu(c, 2);
		waitFor(() -> ReciteWord.reciteword != null && ReciteWord.reciteword.isShowing());
		return ReciteWord.reciteword;
	}

	static void waitForWord(ReciteWord r, String word) throws Exception {
		waitFor(() -> r.jeditorpane[0].getText().equals(word));
	}

	@After
	public void stopPlayer() {
		if (ReciteWordPlayer.recitewordplayer != null)
			ReciteWordPlayer.recitewordplayer.exit();
		ReciteWord.reciteword = null;
		ReciteWordSet.recitewordset = null;
	}

	@Test
	public void stripShowsTheWordsInTurnPagesAndResumes() throws Exception {
		// The one-based range 2..3 covers No.2 and No.3. 500 for both times keeps the strip moving
		// quickly.
		write("ReciteWord.config", "wordtime=500\nseetime=500\nbeginnumber=2\nendnumber=3\nshowable1=true\nshowable2=true\nshowable3=true\nmode=normal\nalwaysontop=false\n");
		// Index 2 is zero-based, so the strip resumes at No.3, the first word the test waits for.
		remember(2);
		CHJP c = start();
		ReciteWord r = open(c);
		assertFalse(r.isAlwaysOnTop());
		waitForWord(r, "No.3　勉強");
		String details = "标注：べんきょう　词性：［名词、サ变动词］　意思：学习，用功；努力，勤奋；（商人）廉价出售，打折扣；经验，教训";
		// jbutton[2] toggles play and pause, and its action command is back to "play" once paused.
		edt(() -> r.jbutton[2].doClick());
		assertEquals("play", r.jbutton[2].getActionCommand());
		// jbutton[5] pages the details forward to show them from character 19 on. jbutton[4] pages
		// back to the first 38 characters, so the two pages overlap on characters 19 to 37.
		edt(() -> r.jbutton[5].doClick());
		assertEquals(details.substring(19), r.jeditorpane[1].getText());
		edt(() -> r.jbutton[4].doClick());
		assertEquals(details.substring(0, 38), r.jeditorpane[1].getText());
		// jbutton[3] moves to the next word within the range, wrapping from No.3 to No.2.
		edt(() -> r.jbutton[3].doClick());
		waitForWord(r, "No.2　先生");
		assertEquals("标注：せんせい　词性：［名词］　意思：老师", r.jeditorpane[1].getText());
		// While paused, the word stays put for 1000, twice the configured word time.
		Thread.sleep(1000);
		assertEquals("No.2　先生", r.jeditorpane[0].getText());
		edt(() -> r.jbutton[2].doClick());
		waitForWord(r, "No.3　勉強");
		// the strip pages by itself, then moves on within the range
		waitFor(() -> r.jeditorpane[1].getText().equals(details.substring(19)));
		waitForWord(r, "No.2　先生");

		// The press and the drag carry screen coordinates 30 and 20 apart, and the window must
		// move by exactly that offset.
		Point at = r.getLocation();
		edt(() -> {
			r.jeditorpane[0].dispatchEvent(new MouseEvent(r.jeditorpane[0], MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, at.x + 5, at.y + 5, 1, false, MouseEvent.BUTTON1));
			r.jeditorpane[0].dispatchEvent(new MouseEvent(r.jeditorpane[0], MouseEvent.MOUSE_DRAGGED, 0, 0, 35, 25, at.x + 35, at.y + 25, 0, false, MouseEvent.BUTTON1));
		});
		assertEquals(new Point(at.x + 30, at.y + 20), r.getLocation());

		// jbutton[1] closes the strip: the window is disposed, the player is stopped and the
		// button is reset to play.
		edt(() -> r.jbutton[1].doClick());
		assertFalse(r.isDisplayable());
		assertFalse(ReciteWordPlayer.recitewordplayer.playing);
		assertEquals("play", r.jbutton[2].getActionCommand());
		// The index is read before exit. A fresh strip must resume there, shown one-based as
		// current + 1 with data[current][0] as the word.
		int current = ReciteWordPlayer.recitewordplayer.getCurrentnumber();
		ReciteWordPlayer.recitewordplayer.exit();
		ReciteWord.reciteword = null;
		ReciteWord again = open(c);
		waitForWord(again, "No." + (current + 1) + "　" + again.data[current][0]);
	}

	@Test
	public void settingsActOnTheRunningStripAndSave() throws Exception {
		CHJP c = start();
		ReciteWord r = open(c);
		ReciteWordPlayer player = ReciteWordPlayer.recitewordplayer;
		// jbutton[0] opens the settings dialog, whose label shows the data's full range, 1~6.
		edt(() -> r.jbutton[0].doClick());
		ReciteWordSet set = ReciteWordSet.recitewordset;
		waitFor(() -> set.isShowing());
		assertEquals("单词范围设定(1~6):", set.jlabel[4].getText());
		// a begin above the current word: the next word shown lies within the new range
		waitForWord(r, "No.1　学生");
		// lose fires the field's focus listeners, which hand the begin value to the running player
		// at once.
		lose(set.jtextfield[0], "4");
		edt(() -> r.jbutton[3].doClick());
		waitFor(() -> !r.jeditorpane[0].getText().startsWith("No.1　"));
		assertTrue(edt(() -> r.jeditorpane[0].getText()).matches("No\\.[4-6]　.*"));
		edt(() -> {
			// The sliders push the word time and the see time to the player as they change.
			set.jslider[0].setValue(1500);
			set.jslider[1].setValue(3000);
		});
		assertEquals(1500, player.getWordtime());
		assertEquals(3000, player.getSeetime());

		// Each pair is the typed text and the field text after focus loss. 0 rises to 1, a2b keeps
		// its digit 2, 9 clamps to 6, and both "" and 123456 give 1. The player holds the
		// zero-based value, one less.
		String[][] begin = { { "0", "1" }, { "a2b", "2" }, { "9", "6" }, { "", "1" }, { "123456", "1" } };
		for (String[] b : begin) {
			assertEquals(b[1], lose(set.jtextfield[0], b[0]));
			assertEquals(Integer.parseInt(b[1]) - 1, player.getBeginnumber());
		}
		lose(set.jtextfield[0], "3");
		// With begin at 3, an end of 2 rises to 3, 99 clamps to 6, x5 keeps 5, and an empty field
		// gives the top value, 6.
		String[][] end = { { "2", "3" }, { "99", "6" }, { "x5", "5" }, { "", "6" } };
		for (String[] e : end) {
			assertEquals(e[1], lose(set.jtextfield[1], e[0]));
			assertEquals(Integer.parseInt(e[1]) - 1, player.getEndnumber());
		}

		// The player's showable array is indexed like the config keys showable1..3, so checkbox
		// [1] switches showable[2] and leaves showable[3] alone.
		edt(() -> set.jcheckbox[1].doClick());
		assertFalse(player.getShowable()[2]);
		assertTrue(player.getShowable()[3]);
		edt(() -> set.jradiobutton[1].doClick());
		assertEquals(ReciteWordPlayer.RANDOM, player.getMode());
		edt(() -> set.jradiobutton[0].doClick());
		assertEquals(ReciteWordPlayer.NORMAL, player.getMode());
		edt(() -> set.jradiobutton[1].doClick());
		edt(() -> set.jcheckbox[3].doClick());
		assertFalse(r.isAlwaysOnTop());

		// Saving (jbutton[0]) closes the dialog and writes each setting as a key=value line. The
		// range is written one-based: 3 and 6 for the player's 2 and 5.
		edt(() -> set.jbutton[0].doClick());
		assertFalse(set.isDisplayable());
		assertEquals("wordtime=1500\nseetime=3000\nbeginnumber=3\nendnumber=6\nshowable1=true\nshowable2=false\nshowable3=true\nmode=random\nalwaysontop=false\n",
				read("ReciteWord.config"));
		// Reopening reuses the same dialog object. Cancel (jbutton[1]) closes it and leaves the
		// saved file unchanged.
		edt(() -> r.jbutton[0].doClick());
		assertSame(set, ReciteWordSet.recitewordset);
		waitFor(() -> set.isShowing());
		edt(() -> set.jbutton[1].doClick());
		assertFalse(set.isDisplayable());
		assertEquals("wordtime=1500", read("ReciteWord.config").split("\n")[0]);
	}

	@Test
	public void withoutItsFilesTheStripSaysSoOrRunsOnThePlayersDefaults() throws Exception {
		CHJP c = start();
		new File("dataE.dat").delete();
		// Without dataE.dat, the menu click shows an error dialog and no strip is created.
		assertEquals("单词数据读取出错！", dialog(menuClick(c, 2)));
		assertNull(ReciteWord.reciteword);

		// With the word file back but no ReciteWord.config, the player runs on its defaults. The
		// saved index 5 resumes at No.6, and next wraps to No.1.
		restoreData();
		new File("ReciteWord.config").delete();
		remember(5);
		ReciteWord r = open(c);
		waitForWord(r, "No.6　図書館");
		edt(() -> r.jbutton[3].doClick());
		waitForWord(r, "No.1　学生");
		edt(() -> r.jbutton[0].doClick());
		ReciteWordSet set = ReciteWordSet.recitewordset;
		waitFor(() -> set.isShowing());
		assertEquals("3", lose(set.jtextfield[0], "3"));
		assertEquals(2, ReciteWordPlayer.recitewordplayer.getBeginnumber());
		edt(() -> set.jbutton[0].doClick());
		// The saved file holds the player's defaults: times 3000 and 2000, end 6, all showable,
		// normal mode and always on top.
		assertEquals("wordtime=3000\nseetime=2000\nbeginnumber=3\nendnumber=6\nshowable1=true\nshowable2=true\nshowable3=true\nmode=normal\nalwaysontop=true\n",
				read("ReciteWord.config"));
	}

	/** Writes the index the strip resumes at, as the player saves it. */
	static void remember(int index) throws Exception {
		// The index is stored as a single int, written by DataOutputStream.
		try (DataOutputStream rem = new DataOutputStream(new FileOutputStream("ReciteWord.rem"))) {
			rem.writeInt(index);
		}
	}

	/** Types into a range field and moves the focus away; returns what the field then holds. */
	static String lose(JTextField field, String text) throws Exception {
		// The listeners are called directly instead of moving real focus, so the result does not
		// depend on which window holds focus.
		return edt(() -> {
			field.setText(text);
			for (FocusListener l : field.getFocusListeners())
				l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
			return field.getText();
		});
	}
}
