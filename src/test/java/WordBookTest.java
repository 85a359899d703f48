/*
 * Checks the word book window that menu 1 opens (NewWord) and its editor dialogs (NewWordEditor),
 * which are told apart by title. Rows are added, edited and deleted through the table and its
 * buttons. Saving writes NewWord.dat in GBK and opens a new NewWord window, which the first test
 * waits for. open clears NewWord.newword first, so its wait succeeds only on the window that the
 * click creates.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.util.Calendar;


import org.junit.Test;

public class WordBookTest extends Gui {

	static NewWord open(CHJP c) throws Exception {
		NewWord.newword = null;
		clickMenu(c, 1);
		waitFor(() -> NewWord.newword != null && NewWord.newword.isShowing());
		return NewWord.newword;
	}

	/**
	 * The editor shows after the click, so it is polled for by title among the showing windows.
	 */
	static NewWordEditor editor(String title) throws Exception {
		waitFor(() -> find(title) != null);
		return find(title);
	}

	private static NewWordEditor find(String title) {
		for (Window w : Window.getWindows())
			if (w instanceof NewWordEditor && w.isShowing() && ((NewWordEditor) w).getTitle().equals(title))
				return (NewWordEditor) w;
		return null;
	}

	@Test
	public void wordBookAddsEditsDeletesAndSaves() throws Exception {
		CHJP c = start();
		NewWord book = open(c);
		// The restored file has two rows, with the word in column 1, the source in column 2 and
		// the update date in column 4.
		assertEquals("更新日期", book.jtable.getColumnName(4));
		assertEquals(2, book.jtable.getRowCount());
		assertEquals("勉強", book.jtable.getValueAt(0, 1));
		assertEquals("摘自[词汇查询]★", book.jtable.getValueAt(1, 2));
		// The book opens always on top, and checkbox [0] turns that off.
		assertTrue(book.isAlwaysOnTop());
		edt(() -> book.jcheckbox[0].doClick());
		assertFalse(book.isAlwaysOnTop());

		edt(() -> book.jbutton[0].doClick());
		NewWordEditor add = editor("添加新单词");
		edt(() -> {
			add.jtextfield[0].setText("電車");
			add.jtextfield[1].setText("でんしゃ");
			add.jtextfield[2].setText("电车");
			add.jbutton[0].doClick();
		});
		Calendar now = Calendar.getInstance();
		// The date has no zero padding, and Calendar's months count from 0, hence the + 1.
		String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE);
		// The new row is numbered 3 in column 0 and dated today. The add editor clears its word
		// field for the next entry, and save (jbutton[3]) becomes enabled.
		assertEquals(3, book.jtable.getRowCount());
		assertEquals("3", book.jtable.getValueAt(2, 0));
		assertEquals(today, book.jtable.getValueAt(2, 4));
		assertEquals("", add.jtextfield[0].getText());
		assertTrue(book.jbutton[3].isEnabled());

		edt(() -> {
			book.jtable.setRowSelectionInterval(0, 0);
			book.jbutton[1].doClick();
		});
		NewWordEditor edit = editor("编辑信息");
		assertEquals("べんきょう", edit.jtextfield[1].getText());
		// The edit editor's jbutton[2] writes the new meaning to column 3 and sets the row's date
		// to today.
		edt(() -> {
			edit.jtextfield[2].setText("学习，用功");
			edit.jbutton[2].doClick();
		});
		assertEquals("学习，用功", book.jtable.getValueAt(0, 3));
		assertEquals(today, book.jtable.getValueAt(0, 4));

		edt(() -> {
			book.jtable.setRowSelectionInterval(1, 1);
			book.jbutton[2].doClick();
		});
		assertEquals(2, book.jtable.getRowCount());
		assertEquals("保存成功！", dialog(() -> book.jbutton[3].doClick()));
		// Each record is word, reading, meaning and date, each followed by я, and ends in CRLF.
		assertEquals("勉強яべんきょうя学习，用功я" + today + "я\r\n電車яでんしゃя电车я" + today + "я\r\n", read("NewWord.dat"));
		// The reopened book numbers the rows from 1 again and starts with save disabled.
		waitFor(() -> NewWord.newword != null && NewWord.newword != book && NewWord.newword.isShowing());
		assertEquals("電車", NewWord.newword.jtable.getValueAt(1, 1));
		assertEquals("2", NewWord.newword.jtable.getValueAt(1, 0));
		assertFalse(NewWord.newword.jbutton[3].isEnabled());
	}

	@Test
	public void wordBookStartsAndSavesWithoutItsFile() throws Exception {
		// Without NewWord.dat the book opens empty. The first row is numbered 1, and saving
		// creates the file with an empty reading and meaning.
		new File("NewWord.dat").delete();
		NewWord book = open(start());
		edt(() -> book.jbutton[0].doClick());
		NewWordEditor add = editor("添加新单词");
		edt(() -> {
			add.jtextfield[0].setText("雨");
			add.jbutton[0].doClick();
		});
		assertEquals("1", book.jtable.getValueAt(0, 0));
		assertEquals("保存成功！", dialog(() -> book.jbutton[3].doClick()));
		assertTrue(read("NewWord.dat").startsWith("雨яяя"));
	}

	@Test
	public void wordBookRejectsAnEmptyWordALineBreakAndNoSelection() throws Exception {
		CHJP c = start();
		NewWord book = open(c);
		// Edit and delete without a selection each give their own message.
		assertEquals("请先选择一个生词！", dialog(() -> book.jbutton[1].doClick()));
		assertEquals("请先选择一个单词！", dialog(() -> book.jbutton[2].doClick()));
		edt(() -> book.jbutton[0].doClick());
		NewWordEditor add = editor("添加新单词");
		// A word made only of a space counts as empty. A meaning containing a newline is refused,
		// and neither attempt adds a row.
		assertEquals("单词项不能为空", dialog(() -> {
			add.jtextfield[0].setText(" ");
			add.jbutton[0].doClick();
		}));
		assertEquals("《意思》栏含有'回车'，请删除后重试！", dialog(() -> {
			add.jtextfield[0].setText("雨");
			add.jtextfield[2].setText("雨\n下雨");
			add.jbutton[0].doClick();
		}));
		assertEquals(2, book.jtable.getRowCount());
		edt(() -> {
			book.jtable.setRowSelectionInterval(0, 0);
			book.jbutton[1].doClick();
		});
		NewWordEditor edit = editor("编辑信息");
		// Clearing the word in the edit editor is refused, and the row keeps its word.
		assertEquals("单词项不能为空", dialog(() -> {
			edit.jtextfield[0].setText("");
			edit.jbutton[2].doClick();
		}));
		assertEquals("勉強", book.jtable.getValueAt(0, 1));
	}
}
