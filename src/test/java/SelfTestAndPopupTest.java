/*
 * Checks two menu-driven paths of the main window. The self-test menu hands a page path to an
 * external opener, and the right-click popup on the editor panes carries the selection between
 * tabs and into the word book's add editor. The first test puts a recording xdg-open script into
 * ../bin and checks the path it received. lookUp opens the popup through a synthetic right-button
 * release and clicks an item by its text.
 */
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

public class SelfTestAndPopupTest extends Gui {

	@Test
	public void selfTestMenuHandsEachPageToCmd() throws Exception {
		// stubs/cmd opens the page with the first xdg-open on PATH; this one records what it was given
		File opened = new File("opened.txt").getAbsoluteFile();
		opened.delete();
		File bin = new File("../bin");
		bin.mkdirs();
		File xdgOpen = new File(bin, "xdg-open");
		// The script writes its first argument, with no newline, into opened.txt. That file's path
		// is absolute, so the script's working directory does not matter.
		write(xdgOpen.getPath(), "#!/bin/sh\nprintf '%s' \"$1\" > '" + opened + "'\n");
		xdgOpen.setExecutable(true);
		CHJP c = start();
		JMenu selfTest = c.getJMenuBar().getMenu(3);
		String[] levels = { "初级", "中级", "中高级", "高级" };
		// Each of the four level menus holds exactly one item, named after its level plus 测试套题1.
		for (int i = 0; i < levels.length; i++) {
			JMenu level = (JMenu) selfTest.getItem(i);
			assertEquals(levels[i], level.getText());
			assertEquals(1, level.getItemCount());
			assertEquals(levels[i] + "测试套题1", level.getItem(0).getText());
		}
		// Item 2 is the 中高级 level. Its page must arrive as the absolute path of
		// examination/中高级测试套题1.html.
		JMenuItem page = ((JMenu) selfTest.getItem(2)).getItem(0);
		edt(() -> page.doClick());
		// The opener runs outside the test, so the file is polled until it has content.
		waitFor(() -> opened.length() > 0);
		assertEquals(new File("examination/中高级测试套题1.html").getAbsolutePath(),
				new String(Files.readAllBytes(opened.toPath()), "UTF-8"));
	}

	/** Selects the text in the pane, right-clicks it and chooses the popup item. */
	static void lookUp(JEditorPane pane, String text, String item) throws Exception {
		// Waits until the pane holds the text, then selects its first occurrence.
		waitFor(() -> paneText(pane).contains(text));
		edt(() -> {
			int at = paneText(pane).indexOf(text);
			pane.select(at, at + text.length());
			// A release with popupTrigger true on BUTTON3 makes the pane's PopupListener show its
			// menu, which is reached through that listener's jpm field.
			pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 10, 1, true, MouseEvent.BUTTON3));
			JPopupMenu popup = null;
			for (MouseListener l : pane.getMouseListeners())
				if (l instanceof CHJP.PopupListener)
					popup = ((CHJP.PopupListener) l).jpm;
			assertTrue(popup.isVisible());
			for (int i = 0; i < popup.getComponentCount(); i++)
				if (popup.getComponent(i) instanceof JMenuItem && ((JMenuItem) popup.getComponent(i)).getText().equals(item))
					((JMenuItem) popup.getComponent(i)).doClick();
			// The popup is hidden so that each later lookup starts with it closed.
			popup.setVisible(false);
		});
	}

	@Test
	public void rightClickLooksUpTheSelectionInEachTabAndAddsItToTheWordBook() throws Exception {
		CHJP c = start();
		edt(() -> {
			c.jtextfield[0][0].setText("学生");
			c.jbutton[0][0].doClick();
		});
		shown(c.jeditorpane[0][0], "result.htm");
		lookUp(c.jeditorpane[0][0], "学", "一点通  〉 词汇查询");
		assertEquals(2, c.jtabbedpane.getSelectedIndex());
		assertTrue(shown(c.jeditorpane[2][0], "resultC.htm").contains("2 个结果!"));

		// result.htm is deleted first, so finding the sentence in it proves the popup search wrote
		// it again.
		new java.io.File("result.htm").delete();
		lookUp(c.jeditorpane[2][0], "学生", "一点通  〉 句子检索");
		assertEquals(0, c.jtabbedpane.getSelectedIndex());
		assertEquals("学生", c.jtextfield[0][0].getText());
		assertTrue(read("result.htm").contains("我是<span class=\"STYLE0\">学生</span>"));

		// Adding from the sentence tab puts the selection in the word field and a sentence-search
		// tag in the second field, and leaves the third empty.
		lookUp(c.jeditorpane[0][0], "学生", "记录本  〉 添加单词");
		waitFor(() -> NewWord.newword != null && NewWord.newword.newwordadd != null && NewWord.newword.newwordadd.isShowing());
		NewWordEditor add = NewWord.newword.newwordadd;
		assertEquals("学生", add.jtextfield[0].getText());
		assertEquals("摘自[语句检索]■", add.jtextfield[1].getText());
		assertEquals("", add.jtextfield[2].getText());

		// Searching with the default filters lists the grammar items, which gives a 条件 to look up.
		edt(() -> {
			c.jtabbedpane.setSelectedIndex(1);
			c.jbutton[1][0].doClick();
		});
		shown(c.jeditorpane[1][0], "resultA.htm");
		lookUp(c.jeditorpane[1][0], "条件", "一点通  〉 语法向导");
		assertEquals("条件", c.jtextfield[1][0].getText());
		assertTrue(c.jeditorpane[1][0].getPage().toString().endsWith("resultA1.htm#0"));
		lookUp(c.jeditorpane[1][0], "假定", "记录本  〉 添加单词");
		// A second add reuses the editor that is already open and replaces its fields, now with a
		// grammar-tab tag.
		assertSame(add, NewWord.newword.newwordadd);
		assertEquals("假定", add.jtextfield[0].getText());
		assertEquals("摘自[语法向导]◆", add.jtextfield[1].getText());
	}
}
