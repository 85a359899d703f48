/*
 * Drives the grammar tab (index 1) and the vocabulary tab (index 2) of the main window through the
 * program's own widgets. The helpers set combo boxes, text fields and buttons on the event thread,
 * then check either the raw HTML file the program writes into the working directory or the page an
 * editor pane shows. Each test starts the program afresh through Gui.start, on the data files Gui
 * restores before every test.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollBar;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

public class GrammarVocabularyTest extends Gui {

	/**
	 * Selects the grammar tab, picks the level and category, and clicks search. resultA.htm is
	 * read as soon as the click returns, with no waitFor, and its raw HTML is returned rather than
	 * the pane's text.
	 */
	static String grammar(CHJP c, String level, String category) throws Exception {
		edt(() -> {
			c.jtabbedpane.setSelectedIndex(1);
			c.jcombobox[1][0].setSelectedItem(level);
			c.jcombobox[1][1].setSelectedItem(category);
			c.jbutton[1][0].doClick();
		});
		return read("resultA.htm");
	}

	static void click(JEditorPane pane, String link) throws Exception {
		// Builds an absolute file: URL from the bare link name, so 3.htm resolves against the
		// working directory. It then fires an ACTIVATED event straight at the pane instead of
		// clicking, which runs the pane's hyperlink listeners on the event thread.
		URL url = new URL("file:" + new File(link).getAbsolutePath());
		edt(() -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, url)));
	}

	/**
	 * Types the key and clicks locate (button [1][2]). The returned page URL's fragment names the
	 * anchor the match jumped to, e.g. resultA1.htm#0.
	 */
	static String locate(CHJP c, String key) throws Exception {
		edt(() -> {
			c.jtextfield[1][0].setText(key);
			c.jbutton[1][2].doClick();
		});
		return edt(() -> c.jeditorpane[1][0].getPage().toString());
	}

	@Test
	public void grammarSearchListsItemsShowsDetailsAndGoesBack() throws Exception {
		CHJP c = start();
		String list = grammar(c, "初级", "条件系列");
		assertTrue(list.contains("搜索到 <span class=\"STYLE15\">1</span> 个结果!"));
		assertTrue(list.contains("<span class=\"STYLE11\">No.1 </span><a href=\"0.htm\">～ば（假定条件）</a>"));
		// With the level unrestricted, the same category adds a second hit linking to 3.htm. With
		// both filters unrestricted there are 7 results.
		assertTrue(grammar(c, "不限", "条件系列").contains("No.2 </span><a href=\"3.htm\">"));
		assertTrue(grammar(c, "不限", "不限").contains(">7</span> 个结果!"));
		assertTrue(edt(() -> c.jbutton[1][2].isEnabled() && c.jtextfield[1][0].isEnabled()));
		shown(c.jeditorpane[1][0], "resultA.htm");
		// Scroll position 40 is set before following a link, so that going back can later be
		// checked for restoring it.
		edt(() -> c.jscrollpane[1][0].getVerticalScrollBar().setValue(40));
		click(c.jeditorpane[1][0], "3.htm");
		assertTrue(shown(c.jeditorpane[1][0], "resultB.htm").contains("雨が降ったら、試合は中止です。"));
		// The detail page begins with the whole of pageB.style.
		assertTrue(read("resultB.htm").startsWith(read("pageB.style")));
		edt(() -> c.jbutton[1][1].doClick());
		shown(c.jeditorpane[1][0], "resultA.htm");
		waitFor(() -> c.jscrollpane[1][0].getVerticalScrollBar().getValue() == 40);
		// a value saved on a longer list: the shorter list goes to its end, and the UI thread stays free
		JScrollBar bar = c.jscrollpane[1][0].getVerticalScrollBar();
		// bottom is the largest value the bar reaches on the full 7-item list.
		int bottom = edt(() -> {
			bar.setValue(bar.getMaximum());
			return bar.getValue();
		});
		click(c.jeditorpane[1][0], "6.htm");
		shown(c.jeditorpane[1][0], "resultB.htm");
		grammar(c, "初级", "不限");
		edt(() -> c.jbutton[1][1].doClick());
		// A scroll bar's end is getMaximum() - getVisibleAmount(). Requiring a value above 0 rules
		// out a list too short to scroll.
		waitFor(() -> bar.getValue() > 0 && bar.getValue() == bar.getMaximum() - bar.getVisibleAmount());
		// Being below bottom shows that the restored list is the shorter one, not the 7-item list.
		assertTrue(bar.getValue() < bottom);
		// Button [1][6] resets the tab to its start page.
		edt(() -> c.jbutton[1][6].doClick());
		assertTrue(shown(c.jeditorpane[1][0], "start10.htm").contains("语法定位"));
		grammar(c, "高级", "敬语");
		// A search with no hits still writes resultA.htm, at 736 bytes, and the pane shows
		// end.htm.
		assertEquals(736, new File("resultA.htm").length());
		assertTrue(shown(c.jeditorpane[1][0], "end.htm").contains("没有找到"));
		assertFalse(edt(() -> c.jbutton[1][2].isEnabled() || c.jtextfield[1][0].isEnabled()));
	}

	@Test
	public void locateHighlightsAndStepsThroughTheMatches() throws Exception {
		CHJP c = start();
		grammar(c, "不限", "不限");
		// Locating marks each hit in a span of class STYLE17 in a copy named resultA1.htm and
		// jumps to anchor 0.
		assertTrue(locate(c, "条件").endsWith("resultA1.htm#0"));
		assertTrue(read("resultA1.htm").contains("～ば（假定<span class=\"STYLE17\">条件</span>）</a><a name=\"0\">"));
		assertTrue(read("resultA1.htm").contains("～たら（<span class=\"STYLE17\">条件</span>、假定）"));
		// At the first of several matches, next ([1][4]) is enabled, previous ([1][3]) is
		// disabled, and button [1][5] is visible.
		assertTrue(edt(() -> c.jbutton[1][4].isEnabled() && !c.jbutton[1][3].isEnabled() && c.jbutton[1][5].isVisible()));
		edt(() -> c.jbutton[1][4].doClick());
		assertTrue(edt(() -> c.jeditorpane[1][0].getPage().toString()).endsWith("resultA1.htm#3"));
		// Anchor 3 is the last match, so next turns off there.
		assertFalse(edt(() -> c.jbutton[1][4].isEnabled()));
		edt(() -> c.jbutton[1][3].doClick());
		assertTrue(edt(() -> c.jeditorpane[1][0].getPage().toString()).endsWith("resultA1.htm#0"));
		// Button [1][5] leaves locate mode: resultA.htm shows again, locate is visible and search
		// is enabled.
		edt(() -> c.jbutton[1][5].doClick());
		shown(c.jeditorpane[1][0], "resultA.htm");
		assertTrue(edt(() -> c.jbutton[1][2].isVisible() && c.jbutton[1][0].isEnabled()));
	}

	@Test
	public void locateRejectsEmptyIllegalAndUnmatchedKeys() throws Exception {
		CHJP c = start();
		grammar(c, "不限", "不限");
		// An empty key gets its own message. Letters, an inner space, '<' and a digit all get the
		// illegal-character message.
		for (String key : new String[] { "", "ab", "条 件", "<", "1" }) {
			String expected = key.isEmpty() ? "关键字不能为空!" : "发现关键字中包含非法字符！a~z,1~9,\",/,<,>,‘空格’。";
			assertEquals(expected, dialog(() -> {
				c.jtextfield[1][0].setText(key);
				c.jbutton[1][2].doClick();
			}));
		}
		assertEquals("找不到匹配项!", dialog(() -> {
			c.jtextfield[1][0].setText("敬语");
			c.jbutton[1][2].doClick();
		}));
		assertEquals("只找到一个匹配项!", dialog(() -> {
			c.jtextfield[1][0].setText("希望");
			c.jbutton[1][2].doClick();
		}));
		// The single match still navigates, to anchor 2, once its dialog is dismissed.
		assertTrue(edt(() -> c.jeditorpane[1][0].getPage().toString()).endsWith("resultA1.htm#2"));
	}

	@Test
	public void vocabularyLookupListsWordsAndShowsTheClickedEntry() throws Exception {
		CHJP c = start();
		edt(() -> {
			c.jtabbedpane.setSelectedIndex(2);
			c.jtextfield[2][0].setText("学");
			c.jbutton[2][0].doClick();
		});
		assertTrue(shown(c.jeditorpane[2][0], "resultC.htm").contains("2 个结果!"));
		String list = read("resultC.htm");
		// The list links carry item numbers, here 0.htm and 6.htm, with the keyword highlighted.
		assertTrue(list.contains("<a href=\"0.htm\"><span class=\"STYLE17\">学</span>生【がくせい】</a><br>"));
		assertTrue(list.contains("<a href=\"6.htm\"><span class=\"STYLE17\">学</span>校【がっこう】</a><br>"));
		// Waits until the vocabulary progress bar [2][0] reaches 7 before following a link.
		waitFor(() -> c.jprogressbar[2][0].getValue() == 7);
		click(c.jeditorpane[2][0], "6.htm");
		// The clicked entry appears in the second pane [2][1] as resultD.htm, while the list stays
		// in [2][0].
		assertTrue(shown(c.jeditorpane[2][1], "resultD.htm").contains("学校【がっこう】"));
		// Button [2][1] resets both panes to their start pages.
		edt(() -> c.jbutton[2][1].doClick());
		shown(c.jeditorpane[2][0], "start20.htm");
		shown(c.jeditorpane[2][1], "start21.htm");
	}

	@Test
	public void vocabularyLookupReportsNothingFoundAndAnEmptyKeyword() throws Exception {
		CHJP c = start();
		assertEquals("什么都没找到!", dialog(() -> {
			c.jtextfield[2][0].setText("猫");
			c.jbutton[2][0].doClick();
		}));
		// A search with no hits leaves resultC.htm at 567 bytes.
		assertEquals(567, new File("resultC.htm").length());
		assertEquals("关键词不能为空", dialog(() -> {
			// The field's hint text counts as an empty keyword.
			c.jtextfield[2][0].setText("请在此输入你想要查找的内容");
			c.jbutton[2][0].doClick();
		}));
	}
}
