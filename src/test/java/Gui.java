import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/** Shared steps for the tests: they run in a copy of data/ and drive the program's own classes on the event thread. */
public abstract class Gui {
	static final Charset GBK = Charset.forName("GBK");

	// MouseEvent's class initializer takes the AWT lock. Run it before any window shows: when a test builds
	// the first MouseEvent on the event thread, it deadlocks with the toolkit thread that handles a pointer crossing.
	static {
		MouseEvent.getMouseModifiersText(0);
	}

	@Before
	public void restoreData() throws Exception {
		for (String name : new String[] { "Skin.config", "page.style", "NewWord.dat", "ReciteWord.config", "dataE.dat" })
			Files.copy(new File("../../data/" + name).toPath(), new File(name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		new File("ReciteWord.rem").delete();
	}

	@After
	public void closeWindows() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/** Starts the program through its main, on the event thread as restart does, and waits for the main window. */
	static CHJP start() throws Exception {
		CHJP.chjp = null;
		edt(() -> CHJP.main(null));
		waitFor(() -> CHJP.chjp != null && CHJP.chjp.isShowing());
		return CHJP.chjp;
	}

	/** Clicks the menu of the menu bar, as 学习记录本 and 背单词 open their windows on a click. */
	static void clickMenu(CHJP c, int index) throws Exception {
		edt(menuClick(c, index));
	}

	/** The click of clickMenu, to run on the event thread, e.g. through dialog. */
	static Runnable menuClick(CHJP c, int index) {
		return () -> {
			JMenu menu = c.getJMenuBar().getMenu(index);
			menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		};
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static <T> T edt(Callable<T> c) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!edt(condition::getAsBoolean)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/** Waits until the pane shows the file and returns its text; the panes read a page at once. */
	static String shown(JEditorPane pane, String file) throws Exception {
		waitFor(() -> pane.getPage() != null && pane.getPage().getFile().endsWith("/" + file)
				&& pane.getDocument().getLength() > 0);
		return edt(() -> paneText(pane));
	}

	static String paneText(JEditorPane pane) {
		try {
			return pane.getDocument().getText(0, pane.getDocument().getLength());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits for the message dialog that the action opens, closes it and returns its message. */
	static String dialog(Runnable action) throws Exception {
		SwingUtilities.invokeLater(action);
		AtomicReference<String> message = new AtomicReference<>();
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane pane = findPane((JDialog) w);
					if (pane != null) {
						message.set(String.valueOf(pane.getMessage()));
						w.dispose();
						return true;
					}
				}
			return false;
		});
		return message.get();
	}

	private static JOptionPane findPane(java.awt.Container c) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof JOptionPane)
				return (JOptionPane) k;
			if (k instanceof java.awt.Container) {
				JOptionPane p = findPane((java.awt.Container) k);
				if (p != null)
					return p;
			}
		}
		return null;
	}

	static String read(String file) throws Exception {
		return new String(Files.readAllBytes(new File(file).toPath()), GBK);
	}

	static void write(String file, String text) throws Exception {
		Files.write(new File(file).toPath(), text.getBytes(GBK));
	}
}
