/*
 * Checks the sentence search tab (index 0). search types a keyword and sends a typed Enter to the
 * field, then reads the raw result.htm, so counts and highlighting are checked in the HTML the
 * program writes. The tests cover space-separated keywords, wildcards, the direction combo with
 * auto-detection on and off, an empty result, an empty keyword and reset.
 */
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.Test;

public class SentenceSearchTest extends Gui {

	/** Types the keyword and presses Enter in the field. */
	static String search(CHJP c, String keyword) throws Exception {
		// A KEY_TYPED '\n' starts the search as Enter would. result.htm is read straight after,
		// with no wait.
		edt(() -> {
			c.jtextfield[0][0].setText(keyword);
			c.jtextfield[0][0].dispatchEvent(new KeyEvent(c.jtextfield[0][0], KeyEvent.KEY_TYPED,
					System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, '\n'));
		});
		return read("result.htm");
	}

	@Test
	public void japaneseKeywordsSearchTheJapaneseSideWithHighlights() throws Exception {
		CHJP c = start();
		// 降*た matches 降った. Each literal piece gets its own STYLE0 span while the っ the wildcard
		// covers stays plain.
		String result = search(c, "雨が 降*た");
		assertEquals("日->中", c.jcombobox[0][0].getSelectedItem());
		assertTrue(result.contains("搜索到 <span class=\"STYLE15\">1</span> 个结果!"));
		assertTrue(result.contains("<span class=\"STYLE2\"><span class=\"STYLE0\">雨が</span><span class=\"STYLE0\">降</span>っ"
				+ "<span class=\"STYLE0\">た</span>ら、試合は中止です。</span><br><span class=\"STYLE1\">如果下雨，比赛就取消。</span>"));
		assertTrue(shown(c.jeditorpane[0][0], "result.htm").contains("試合は中止"));
		// both keywords must match; "?" stands for exactly one character
		assertTrue(search(c, "雨が?る").contains("明日は"));
		assertFalse(search(c, "雨が?る").contains("試合"));
		// A second keyword narrows 雨が from 2 results to 1.
		assertTrue(search(c, "雨が 中止").contains(">1</span> 个结果!"));
		assertTrue(search(c, "雨が").contains(">2</span> 个结果!"));
	}

	@Test
	public void autoDetectionFollowsTheKeywordAndOffKeepsTheComboChoice() throws Exception {
		CHJP c = start();
		// A Chinese keyword switches the combo to 中->日 and highlights the keyword in the STYLE5
		// Chinese line.
		String chinese = search(c, "学生");
		assertEquals("中->日", c.jcombobox[0][0].getSelectedItem());
		assertTrue(chinese.contains("<span class=\"STYLE5\">我是<span class=\"STYLE0\">学生</span>。</span><br><span class=\"STYLE4\">私は学生です。</span>"));
		// 駅 is listed in japaneseword.dat
		assertTrue(search(c, "駅").contains("<span class=\"STYLE0\">駅</span>まで"));
		assertEquals("日->中", c.jcombobox[0][0].getSelectedItem());
		edt(() -> {
			// Radio [0][3] turns auto-detection off. After that, the combo choice set by index, 0
			// being 日->中, is kept even for a Chinese keyword.
			c.jradiobutton[0][3].doClick();
			c.jcombobox[0][0].setSelectedIndex(0);
		});
		assertTrue(search(c, "学生").contains("<span class=\"STYLE2\">私は<span class=\"STYLE0\">学生</span>です。</span>"));
		assertEquals("日->中", c.jcombobox[0][0].getSelectedItem());
	}

	@Test
	public void nothingMatchedShowsTheEndPage() throws Exception {
		CHJP c = start();
		search(c, "猫");
		// No hits still write result.htm, at 1068 bytes, and the pane shows end.htm.
		assertEquals(1068, new File("result.htm").length());
		assertTrue(shown(c.jeditorpane[0][0], "end.htm").contains("没有找到"));
	}

	@Test
	public void anEmptyFieldOrTheHintAsksForAKeyword() throws Exception {
		CHJP c = start();
		// The untouched field and a cleared field both count as empty.
		assertEquals("关键词不能为空", dialog(() -> c.jbutton[0][0].doClick()));
		edt(() -> c.jtextfield[0][0].setText(""));
		assertEquals("关键词不能为空", dialog(() -> c.jbutton[0][0].doClick()));
	}

	@Test
	public void resetShowsTheStartPageAgain() throws Exception {
		CHJP c = start();
		search(c, "学生");
		shown(c.jeditorpane[0][0], "result.htm");
		// Button [0][1] resets the pane to start.htm.
		edt(() -> c.jbutton[0][1].doClick());
		assertTrue(shown(c.jeditorpane[0][0], "start.htm").contains("检索方向"));
	}
}
