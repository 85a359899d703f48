/*
 * Shows a small borderless, always-on-top strip that flashes word entries read from a
 * space-separated file, and starts a background player thread that drives what the strip displays.
 * The constructor loads the file into data, lays out two read-only text panes and six icon
 * buttons, and then hands data to the player and starts it. The player writes into the panes
 * through the static reciteword reference, so that reference must point at this window before the
 * player runs. Pressing and dragging on the panel or on either pane moves the window.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class ReciteWord extends JWindow {
	Container container = this.getContentPane();

	/**
	 * Index 0 holds the entry number and word, and index 1 holds the remaining fields; the player
	 * sets the text of both directly.
	 */
	JEditorPane jeditorpane[] = { new JEditorPane(), new JEditorPane() };

	/**
	 * The listeners refer to these buttons by index: 0 settings, 1 exit, 2 stop/play toggle, 3
	 * next word, 4 and 5 page the explanation pane.
	 */
	JButton jbutton[] = { new JButton(new ImageIcon("icon/set.png")),
			new JButton(new ImageIcon("icon/close.png")),
			new JButton(new ImageIcon("icon/stop.png")),
			new JButton(new ImageIcon("icon/next.png")),
			new JButton(new ImageIcon("icon/pageUp.png")),
			new JButton(new ImageIcon("icon/pageDown.png")) };

	/**
	 * Each row is one file line split on spaces, and field 0 goes to the left pane.
	 */
	String data[][];

	/**
	 * The two mouse adapters share these values: the pointer's and the window's screen position at
	 * the last press.
	 */
	int mousex = 0, mousey = 0, framex = 0, framey = 0;

	public static ReciteWord reciteword = null;

	ReciteWordPlayer recitewordplayer;

	/**
	 * The constructor stores itself in reciteword, so the discarded new still leaves an instance
	 * to return, or null when the words can't be read. A disposed window is shown again with the
	 * same player.
	 */
	public static ReciteWord getInstance() {
		if (reciteword == null) {
			new ReciteWord();
		} else {
			reciteword.setVisible(true);
		}
		return reciteword;
	}

	private ReciteWord() {
		reciteword = this;
		// This must run before the player is built at the end, since the player takes data. Without
		// data no strip opens, and the next call tries again.
		if (!loadData()) {
			reciteword = null;
			JOptionPane.showMessageDialog(null, "单词数据读取出错！");
			return;
		}
		JPanel jpanel = new JPanel();
		// With no layout manager, each child below is placed by setBounds against the 430 by 48
		// size set just after.
		jpanel.setLayout(null);
		jpanel.addMouseMotionListener(new jpanelMouseMotionAdapter());
		jpanel.addMouseListener(new jpanelMouseAdapter());
		container.add(jpanel);

		this.setLocation(400, 10);
		this.setSize(430, 48);
		this.setAlwaysOnTop(true);

		// These four one-pixel lines along the edges draw a frame around the window.
		JSeparator jseperate[] = { new JSeparator(), new JSeparator(),
				new JSeparator(), new JSeparator() };
		jseperate[0].setOrientation(SwingConstants.VERTICAL);
		jseperate[0].setBounds(1, 1, 1, this.getSize().height - 1);
		jseperate[1].setOrientation(SwingConstants.HORIZONTAL);
		jseperate[1].setBounds(1, 1, this.getSize().width - 1, 1);
		jseperate[2].setOrientation(SwingConstants.VERTICAL);
		jseperate[2].setBounds(this.getSize().width - 1, 1, 1,
				this.getSize().height - 1);
		jseperate[3].setOrientation(SwingConstants.HORIZONTAL);
		jseperate[3].setBounds(1, this.getSize().height - 1,
				this.getSize().width - 1, 1);
		for (int i = 0; i < jseperate.length; i++) {
			jseperate[i].setBackground(Color.BLACK);
			jpanel.add(jseperate[i]);
		}

		// Settings and exit form a column at 430 - 22 = 408; the other four buttons form columns
		// at 430 / 3 - 17 = 126 and 430 / 3 + 5 = 148.
		jbutton[0].setBounds(this.getSize().width - 22, 3, 20, 20);
		jbutton[0].addActionListener(new jbutton0ActionListener());
		jbutton[0].setToolTipText("设置");

		jbutton[1].setBounds(this.getSize().width - 22, 25, 20, 20);
		jbutton[1].addActionListener(new jbutton1ActionListener());
		jbutton[1].setToolTipText("退出");

		jbutton[2].setBounds(this.getSize().width / 3 - 17, 4, 18, 18);
		// The button starts as stop because the player starts playing, and its listener reads this
		// command to decide which way to toggle.
		jbutton[2].setActionCommand("stop");
		jbutton[2].addActionListener(new jbutton2ActionListener());

		jbutton[3].setBounds(this.getSize().width / 3 - 17, 26, 18, 18);
		jbutton[3].addActionListener(new jbutton3ActionListener());
		jbutton[3].setToolTipText("下一个单词");

		jbutton[4].setBounds(this.getSize().width / 3 + 5, 4, 18, 18);
		jbutton[4].addActionListener(new jbutton4ActionListener());
		jbutton[4].setToolTipText("解释栏-上翻");

		jbutton[5].setBounds(this.getSize().width / 3 + 5, 26, 18, 18);
		jbutton[5].addActionListener(new jbutton5ActionListener());
		jbutton[5].setToolTipText("解释栏-下翻");

		jpanel.add(jbutton[0]);
		jpanel.add(jbutton[1]);
		jpanel.add(jbutton[2]);
		jpanel.add(jbutton[3]);
		jpanel.add(jbutton[4]);
		jpanel.add(jbutton[5]);

		// The left pane is 430 / 3 - 20 = 123 wide and 42 high; the right pane starts at 168 and
		// is 236 wide, so it ends at 404, just left of the settings column.
		jeditorpane[0].setBounds(3, 3, this.getSize().width / 3 - 20,
				this.getSize().height - 6);
		// The panes cover most of the panel and would take the mouse presses, so they get the same
		// drag listeners as the panel.
		jeditorpane[0].addMouseMotionListener(new jpanelMouseMotionAdapter());
		jeditorpane[0].addMouseListener(new jpanelMouseAdapter());
		jeditorpane[0].setEditable(false);
		jpanel.add(jeditorpane[0]);

		jeditorpane[1].setBounds(this.getSize().width / 3 + 25, 3, 230 + 6,
				this.getSize().height - 6);
		jeditorpane[1].addMouseMotionListener(new jpanelMouseMotionAdapter());
		jeditorpane[1].addMouseListener(new jpanelMouseAdapter());
		jeditorpane[1].setEditable(false);
		jpanel.add(jeditorpane[1]);
		this.setVisible(true);

		// The player's constructor reads the saved settings, so its always-on-top value replaces
		// the true set earlier.
		recitewordplayer = new ReciteWordPlayer(data);
		this.setAlwaysOnTop(recitewordplayer.isAlwaysontop());
		recitewordplayer.start();
	}

	public class jbutton0ActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			ReciteWordSet.getInstance(reciteword);
		}
	}

	public class jbutton1ActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Exit pauses the player and disposes the window without ending the thread; the toggle
			// is left on play, so a reopened window starts paused.
			jbutton[2].setActionCommand("play");
			jbutton[2].setIcon(new ImageIcon("icon/play.png"));
			recitewordplayer.setStop();
			reciteword.dispose();
		}
	}

	public class jbutton2ActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals("play")) {
				jbutton[2].setActionCommand("stop");
				jbutton[2].setIcon(new ImageIcon("icon/stop.png"));
				recitewordplayer.setPlay();
			} else {
				jbutton[2].setActionCommand("play");
				jbutton[2].setIcon(new ImageIcon("icon/play.png"));
				recitewordplayer.setStop();
			}
		}
	}

	public class jbutton3ActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// This only raises a flag, which the player notices within one sleep slice.
			recitewordplayer.setNext();
		}
	}

	public class jbutton4ActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			recitewordplayer.pageUp();
		}
	}

	public class jbutton5ActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			recitewordplayer.pageDown();
		}
	}

	public class jpanelMouseMotionAdapter extends MouseMotionAdapter {
		public void mouseDragged(MouseEvent e) {
			// The window moves to the pointer plus the offset recorded at the press. Example: a
			// window at (400, 10), pressed at (450, 20) and dragged to (500, 30), moves to (450,
			// 20).
			reciteword.setLocation(
					(int) e.getLocationOnScreen().getX()
							+ (-mousex + framex),
					(int) e.getLocationOnScreen().getY()
							+ (-mousey + framey));
		}
	}

	public class jpanelMouseAdapter extends MouseAdapter {

		public void mousePressed(MouseEvent e) {
			framex = reciteword.getX();
			framey = reciteword.getY();
			mousex = (int) e.getLocationOnScreen().getX();
			mousey = (int) e.getLocationOnScreen().getY();
		}
	}

	/**
	 * The first pass counts lines to size data, and the second splits each line on single spaces.
	 * The player reads fields 1 to 3 of a line for the parts it shows. An error is printed and
	 * gives false.
	 */
	public boolean loadData() {
		try {
			File file = new File("dataE.dat");
			FileReader data0E = new FileReader(file);
			BufferedReader data0EIn = new BufferedReader(data0E);
			String temp = data0EIn.readLine();
			int count = 0;
			while (temp != null) {
				count++;
				temp = data0EIn.readLine();
			}
			data = new String[count][];
			data0EIn.close();
			data0E.close();
			data0E = new FileReader(file);
			data0EIn = new BufferedReader(data0E);
			temp = data0EIn.readLine();
			count = 0;
			while (temp != null) {
				// split drops trailing empty strings but keeps inner ones, so two spaces in a row
				// shift the later fields.
				data[count++] = temp.split(" ");
				temp = data0EIn.readLine();
			}
			data0EIn.close();
			data0E.close();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
