/*
 * Checks startup and settings menu 0 of the main window: the look and feel chosen from
 * Skin.config, the skin submenu, the language submenu and the always-on-top item. skinItem maps
 * skin 0 to component 0 and skin i ≥ 1 to component i + 1, so skin 5 is component 6. pageStyleOf
 * drops newlines so that a skinstyle file can be compared with page.style as the program writes
 * it.
 */
import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

import org.junit.Test;
import org.jvnet.substance.SubstanceLookAndFeel;

public class StartTest extends Gui {

	static JMenuItem skinItem(CHJP c, int i) {
		return (JMenuItem) ((JMenu) c.getJMenuBar().getMenu(0).getItem(0)).getMenuComponent(i == 0 ? 0 : i + 1);
	}

	static String pageStyleOf(String skinstyle) throws Exception {
		return read("skinstyle/" + skinstyle).replace("\n", "");
	}

	@Test
	public void startsUnderMetalWithMenusTabsAndStartPages() throws Exception {
		CHJP c = start();
		// With Skin.config as restored from data/, the program runs under Metal and selects skin
		// item 0.
		assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
		JMenuBar bar = c.getJMenuBar();
		String menus = "";
		for (int i = 0; i < bar.getMenuCount(); i++)
			menus += bar.getMenu(i).getText() + " ";
		assertEquals("设定 学习记录本 背单词 自我检测 ", menus);
		assertEquals("帮助", c.jtabbedpane.getTitleAt(3));
		assertEquals("语法向导", c.jtabbedpane.getTitleAt(1));
		assertTrue(shown(c.jeditorpane[0][0], "start.htm").contains("语句检索"));
		assertTrue(shown(c.jeditorpane[1][0], "start10.htm").contains("语法定位"));
		shown(c.jeditorpane[2][0], "start20.htm");
		assertTrue(shown(c.jeditorpane[2][1], "start21.htm").contains("词汇查询"));
		assertTrue(shown(c.jeditorpane[3][0], "about.htm").contains("日语句酷"));
		assertTrue(skinItem(c, 0).isSelected());
		JMenu language = (JMenu) bar.getMenu(0).getItem(1);
		assertEquals(1, language.getItemCount());
		assertEquals("中文", language.getItem(0).getText());
		assertTrue(language.getItem(0).isSelected());
	}

	@Test
	public void startsDecoratedUnderTheSubstanceSkinThatSkinConfigNames() throws Exception {
		// Skin.config holds only the simple class name, and the program adds the Substance skin
		// package.
		write("Skin.config", "SubstanceBusinessBlueSteelLookAndFeel");
		CHJP c = start();
		assertEquals("org.jvnet.substance.skin.SubstanceBusinessBlueSteelLookAndFeel",
				UIManager.getLookAndFeel().getClass().getName());
		// Under Substance the skin draws the frame: default decoration is on and the native frame
		// is undecorated.
		assertTrue(JFrame.isDefaultLookAndFeelDecorated());
		assertTrue(c.isUndecorated());
		assertTrue(skinItem(c, 5).isSelected());
	}

	@Test
	public void skinMenuSwitchesBetweenSubstanceSkinsAtOnceAndRerunsTheSearch() throws Exception {
		write("Skin.config", "SubstanceBusinessBlueSteelLookAndFeel");
		CHJP c = start();
		edt(() -> {
			c.jtextfield[0][0].setText("学生");
			c.jbutton[0][0].doClick();
		});
		shown(c.jeditorpane[0][0], "result.htm");
		// Switching between two Substance skins keeps the same window and writes the new name. It
		// also makes page.style equal page灰.style and reruns the search with that style. The skin
		// itself changes later, hence the wait.
		edt(() -> skinItem(c, 1).doClick());
		assertEquals("SubstanceBusinessLookAndFeel", read("Skin.config"));
		assertEquals(pageStyleOf("page灰.style"), read("page.style"));
		waitFor(() -> SubstanceLookAndFeel.getCurrentSkin().getClass().getName().equals("org.jvnet.substance.skin.BusinessSkin"));
		assertSame(c, CHJP.chjp);
		assertTrue(read("result.htm").startsWith(read("page.style")));
		assertTrue(shown(c.jeditorpane[0][0], "result.htm").contains("搜索到 1 个结果!"));
	}

	@Test
	public void skinMenuRestartsTheProgramToAndFromDefault() throws Exception {
		CHJP c = start();
		// Moving from Default to a Substance skin restarts the program: the old window is disposed
		// and CHJP.chjp becomes a new showing window.
		edt(() -> skinItem(c, 4).doClick());
		waitFor(() -> CHJP.chjp != null && CHJP.chjp != c && CHJP.chjp.isShowing());
		assertFalse(c.isDisplayable());
		assertEquals("org.jvnet.substance.skin.SubstanceSaharaLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
		assertEquals(pageStyleOf("page绿.style"), read("page.style"));
		CHJP sahara = CHJP.chjp;
		assertTrue(skinItem(sahara, 4).isSelected());
		// Going back to Default restarts again, writes Default and leaves a 985-byte page.style.
		edt(() -> skinItem(sahara, 0).doClick());
		waitFor(() -> CHJP.chjp != null && CHJP.chjp != sahara && CHJP.chjp.isShowing());
		assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
		assertEquals("Default", read("Skin.config"));
		assertEquals(985, new File("page.style").length());
	}

	@Test
	public void alwaysOnTopMenuSetsAndClearsIt() throws Exception {
		CHJP c = start();
		// Item 2 of menu 0 is a checkbox item that toggles always-on-top on each click.
		JCheckBoxMenuItem onTop = (JCheckBoxMenuItem) c.getJMenuBar().getMenu(0).getItem(2);
		edt(() -> onTop.doClick());
		assertTrue(c.isAlwaysOnTop());
		edt(() -> onTop.doClick());
		assertFalse(c.isAlwaysOnTop());
	}
}
