/*
 * Builds a four-tab Swing window: sentence search over data.dat, a grammar guide filtering
 * dataA.dat by level and category, vocabulary lookup over dataC.dat, and help. Searches write
 * intermediate and HTML result files in the working directory and show them in a JEditorPane,
 * mostly by loading blank.htm and then the new file. The grammar tab's locate, previous and next
 * buttons share the position array and cursor p, while scrollbarvalue10 returns the list to its
 * offset after a detail page. Skin choices go through SkinConfig; moving to or from the default
 * skin disposes the windows and calls main again.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

public class CHJP extends JFrame {
	Container container = getContentPane();

	JTabbedPane jtabbedpane = new JTabbedPane();

	/**
	 * One panel per tab, in tab order: sentence search, grammar guide, vocabulary lookup, help;
	 * each later gets a null layout and absolute bounds.
	 */
	JPanel[] jpanel = { new JPanel(), new JPanel(), new JPanel(),
			new JPanel() };
	/**
	 * Icon rows don't follow the tabs: ii[0][1] is the icon of all three search buttons, ii[1][0]
	 * that of the grammar tab's show-results button, and the home icons go on the three restore
	 * buttons.
	 */
	ImageIcon[][] ii = {
			{ new ImageIcon("home.png"), new ImageIcon("search.png") },
			{ new ImageIcon("back.png"), new ImageIcon("home.png") },
			{ new ImageIcon("home.png") }, };

	// 定义jcombobox的组件
	JComboBox[][] jcombobox = { { new JComboBox(), new JComboBox() },
			{ new JComboBox(), new JComboBox() }, };

	// 定义jcombobox的选项
	String[] jcombobox_string = { "名词" };

	// 定义jtextfield的组件
	JTextField[][] jtextfield = {
			{ new JTextField("请在此输入你想要查找的内容", 20) },
			{ new JTextField("", 10) },
			{ new JTextField("请在此输入你想要查找的内容", 10) }, };

	// 定义jlabel的组件
	JLabel[][] jlabel = {
			{ new JLabel("<html>可输如包含有通配<br>符:'?'和'*'的关键字。") },
			{ new JLabel("语法等级："), new JLabel("语法归类："),
					new JLabel("语法定位:"),
					new JLabel("<html>暂不支持通配符搜索！") },
			{ new JLabel("<html>暂不支持通配符搜索！") } };

	// 定义jbutton的组件
	JButton[][] jbutton = { { new JButton(ii[0][1]), new JButton(ii[0][0]) },
			{ new JButton(ii[0][1]), new JButton(ii[1][0]),
					new JButton("定位"), new JButton("上一个"),
					new JButton("下一个"), new JButton("解锁"),
					new JButton(ii[1][1]) }, { new JButton(ii[0][1]), new JButton(ii[2][0]) } };

	// 定义JEditorPane的组件
	public JEditorPane[][] jeditorpane = { { new JEditorPane() }, { new JEditorPane() },
			{ new JEditorPane(), new JEditorPane() }, {new JEditorPane() },};

	// 定义JScrollPane的组件
	JScrollPane[][] jscrollpane = { { new JScrollPane() }, { new JScrollPane() },
			{ new JScrollPane(), new JScrollPane() }, {new JScrollPane() }, };

	// 定义JRadioButton的组件
	JRadioButton[][] jradiobutton = { { new JRadioButton("增强型搜索"),
			new JRadioButton("带词性搜索"), new JRadioButton("开启智能识别"),
			new JRadioButton("关闭智能识别")}, };

	// 定义ButtonGroup的组件
	ButtonGroup[][] buttongroup = { { new ButtonGroup(), new ButtonGroup() }, };

	// 定义JProgressBar的组件
	JProgressBar[][] jprogressbar = {{},{},{new JProgressBar(0, 17298*2)}, };

	// 定义File的组件
	/*
	 * 0.data.dat 1.temp.dat 2.temp2.dat 3.result.htm 4.start.htm
	 * 
	 * 1.0.dataA.dat 1.1.resultA.htm 1.2.dataB.dat 1.3.resultA1.htm
	 * 
	 * 2.0.start20.htm 2.1.start21.htm 2.2.dataC.dat 2.3.dataD.dat 2.4.resultC.htm
	 * 2.5.resultD.htm
	 * 
	 * 3.0.about.htm
	 */
	File[][] file = {
			{ new File("data.dat"), new File("temp.dat"),
					new File("temp2.dat"), new File("result.htm"),
					new File("start.htm") },
			{ new File("dataA.dat"), new File("resultA.htm"),
					new File("dataB.dat"), new File("resultA1.htm") },
			{ new File("start20.htm"), new File("start21.htm"),
					new File("dataC.dat"), new File("dataD.dat"),
					new File("resultC.htm"), new File("resultD.htm") }, 
					{new File("about.htm"),}};

	/**
	 * url first holds the start page's address and, after the constructor, the result.htm address
	 * that jbutton00 loads; urlblank holds blank.htm's address.
	 */
	String url, urlblank;

	/**
	 * Anchor numbers of grammar result lines that contain the locate keyword, in file order and
	 * ended by -1; jbutton12 fills it, so at most 4999 hits fit beside the terminator.
	 */
	int[] position = new int[5000];

	/**
	 * Index into position of the hit on screen; jbutton13 moves it back, jbutton14 forward.
	 */
	int p;

	/**
	 * Vertical scroll offset of the grammar list, saved when a detail link is opened and applied
	 * again by guithread when the list returns.
	 */
	int scrollbarvalue10;

	/**
	 * Created anew by jbutton11 before each restore; GuithreadStarter calls its run on its own
	 * thread.
	 */
	guithread guit;
	/**
	 * Kept so the Enter key and the popup menu can run the same searches as the buttons.
	 */
	ActionListener jb00, jb10, jb12, jb20;

	// 定义一个标志
	Boolean flag0_23 = true;

	/**
	 * SKINID, SKINCLASSNAME and SKINNAME are parallel: one index names the same skin in each,
	 * index 0 being the default. The menu shows SKINNAME, SkinConfig stores SKINID, and main turns
	 * SKINID 1 to 5 into Substance skin class names.
	 */
	static final String[] SKINID = { "Default",
		"SubstanceBusinessLookAndFeel",
		"SubstanceBusinessBlackSteelLookAndFeel",
		"SubstanceCremeLookAndFeel",
		"SubstanceSaharaLookAndFeel",
		"SubstanceBusinessBlueSteelLookAndFeel", };
	static final String[] SKINCLASSNAME = { "Default","BusinessSkin", "BusinessBlackSteelSkin",
		"CremeSkin", "SaharaSkin",
		"BusinessBlueSteelSkin" };
	static final String[] SKINNAME = { "默认", "灰色", "黑色", "银白色",
		"绿色", "蓝色"};

	/**
	 * Set by the constructor to the frame being built and cleared by restart; the worker thread
	 * and menu listeners reach the live frame through it.
	 */
	public static CHJP chjp=null;

	/**
	 * Builds the menus, the four tabs and their listeners, then shows the window; main runs it on
	 * the event thread.
	 */
	CHJP() {
		super("日语句酷 v3.2");
		chjp=this;
		container.add(jtabbedpane);
		// Installed on every pane before any setPage below, so even the start pages use this kit's
		// documents.
		for (int i = 0; i < jeditorpane.length; i++)
			for (int j = 0; j < jeditorpane[i].length; j++)
				jeditorpane[i][j].setEditorKitForContentType("text/html", new jeditorpanekit());
		try{
			JMenuBar jmb = new JMenuBar();
			this.setJMenuBar(jmb);
			JMenu[] jm = { new JMenu("设定"), new JMenu("学习记录本"),
					new JMenu("背单词"),new JMenu("自我检测") };
			// Row 0 holds the skin and language submenus and the always-on-top check box. Rows 1
			// and 2 stay empty because those menus act on a click on the menu title. Row 3 holds
			// the four test levels.
			JMenuItem[][] jmi = { { new JMenu("皮肤"), new JMenu("语言"),new JCheckBoxMenuItem("前端显示") },
					{}, {}, { new JMenu("初级"), new JMenu("中级"), new JMenu("中高级"), new JMenu("高级") } };
			for (int i = 0; i < jm.length; i++) {
				jmb.add(jm[i]);
			}
			jm[1].addMouseListener(new jmi1MouseListener());
			jm[2].addMouseListener(new jmi2MouseListener());
			for (int j = 0; j <jmi[0].length; j++)
				jm[0].add(jmi[0][j]);

			jmi[0][2].addActionListener(new jmi02ActionListener());
			
			// Picks the skin item to select: the saved id's index in SKINID, or 0 when no entry
			// matches.
			SkinConfig sc=new SkinConfig(SKINID);
			String temskinid=sc.getSkinID();
			int jmi2p=0;
			for(int i=0; i<SKINID.length;i++){
				if(temskinid.equals(SKINID[i]))
					jmi2p=i;
			}
			JMenuItem[] jmi2 = { new JRadioButtonMenuItem(SKINNAME[0]),
					new JRadioButtonMenuItem(SKINNAME[1]),
					new JRadioButtonMenuItem(SKINNAME[2]),
					new JRadioButtonMenuItem(SKINNAME[3]),
					new JRadioButtonMenuItem(SKINNAME[4]),
					new JRadioButtonMenuItem(SKINNAME[5]),
			};
			// Item 0 is selected first and the saved skin's item afterwards; all six share one
			// ButtonGroup, so the later selection clears the earlier one.
			jmi2[0].setSelected(true);
			ButtonGroup jmi2bg=new ButtonGroup();
			for (int i = 0; i <jmi2.length; i++){
				// Every skin item gets its own jmi00ActionListener, which tells the skins apart by
				// the item's text.
				jmi2[i].addActionListener(new jmi00ActionListener());
				jmi[0][0].add(jmi2[i]);
				jmi2bg.add(jmi2[i]);
				// A separator follows only the default item, setting it apart from the five
				// Substance skins.
				if(i==0)
					jmi[0][0].add(new JSeparator());

			}
			
			jmi2[jmi2p].setSelected(true);
			JMenuItem[] jmi3 = { new JRadioButtonMenuItem("中文")};
			jmi3[0].setSelected(true);
			ButtonGroup jmi3bg=new ButtonGroup();
			for (int i = 0; i <jmi3.length; i++){
				jmi3[i].addActionListener(new jmi01ActionListener());
				jmi3bg.add(jmi3[i]);
				jmi[0][1].add(jmi3[i]);

			}
			// Each level lists examination/<name><j>.html for j = 1, 2, ... and stops at the first
			// number whose file is missing; with files 1, 2 and 4 present, only 1 and 2 appear.
			String[] examinationfilename={"初级测试套题","中级测试套题","中高级测试套题","高级测试套题"};		
			for (int i = 0; i <jmi[3].length; i++){
				jm[3].add(jmi[3][i]);
				for(int j=1;;j++){					
					File examinationfile=new File("examination/"+examinationfilename[i]+j+".html");
					if(examinationfile.exists()){
						JMenuItem tempjmi=new JMenuItem(examinationfilename[i]+j);
						// The item's action command carries the file's absolute path, which the
						// listener hands to the shell.
						tempjmi.setActionCommand(examinationfile.getAbsolutePath());
						jmi[3][i].add(tempjmi);
						tempjmi.addActionListener(new ActionListener(){
							@Override
							public void actionPerformed(ActionEvent e) {
								try {
									System.out.println(e.getActionCommand());
									// Runs cmd /c with the quoted path, so Windows opens the file
									// with its associated program; a failure only prints the stack
									// trace.
									Runtime.getRuntime().exec("cmd /c \"" + e.getActionCommand() + "\"");
								} catch (IOException e1) {
									e1.printStackTrace();
								}						
							}
							
						});
					}else
						break;
					
				}
			}

		}catch(Exception err){
			err.printStackTrace();
		}

		jtabbedpane.add(jpanel[0], "语句检索");
		// 添加第一个标签页面的下拉条选项
		jpanel[0].setLayout(null);
		// 添加下拉条
		jpanel[0].add(jcombobox[0][0]);
		// With a null layout a component appears only once setBounds is called; the fixed 660x500
		// frame set at the end keeps these pixel positions in view.
		jcombobox[0][0].setBounds(21, 10, 72, 25);

		// 添加下拉条的选项
		jcombobox[0][0].addItem("日->中");
		// The item text, not the index, decides the search column: jbutton00 compares
		// getSelectedItem with these two strings.
		jcombobox[0][0].addItem("中->日");
		// 添加输入框
		jtextfield[0][0].setBounds(105, 10, 300, 25);
		jpanel[0].add(jtextfield[0][0]);
		// Two key listeners: jtextfield00kl runs the search on Enter, and jtextfield00ka turns the
		// placeholder's italic font plain on any typed key.
		jtextfield[0][0].addKeyListener(new jtextfield00kl());
		jtextfield[0][0].addKeyListener(new jtextfield00ka());
		jtextfield[0][0].addFocusListener(new jtextfield00fl());
		jtextfield[0][0].setFont(new Font("宋体",Font.ITALIC,12));
		// RadioButton初始化并添加到页面和添加监听
		buttongroup[0][1].add(jradiobutton[0][2]);
		buttongroup[0][1].add(jradiobutton[0][3]);
		jradiobutton[0][2].setBounds(410, 2, 110, 23);
		jradiobutton[0][3].setBounds(410, 23, 110, 23);
		jpanel[0].add(jradiobutton[0][2]);
		jpanel[0].add(jradiobutton[0][3]);
		jradiobutton[0][2].addActionListener(new jradiobutton0_23());
		jradiobutton[0][3].addActionListener(new jradiobutton0_23());
		// Recognition starts on, matching flag0_23's initial true.
		jradiobutton[0][2].setSelected(true);
		// 检索按钮添加监听
		jbutton[0][0].setBounds(530, 6, 60, 35);
		jpanel[0].add(jbutton[0][0]);
		jb00=new jbutton00();
		jbutton[0][0].addActionListener(jb00);
		jbutton[0][0].setToolTipText("检索");
		// 恢复初始界面按钮添加监听
		jbutton[0][1].setBounds(595, 6, 40, 35);
		jbutton[0][1].setToolTipText("恢复初始界面");
		jpanel[0].add(jbutton[0][1]);
		jbutton[0][1].addActionListener(new jbutton01al());
		// 添加JEditorPane1
		jscrollpane[0][0].setBounds(10, 50, 630, 350);
		jscrollpane[0][0].setViewportView(jeditorpane[0][0]);
		jpanel[0].add(jscrollpane[0][0]);
		url = "file:" + file[0][4].getAbsolutePath();
		try {
			// A missing start page leaves the pane empty, since the exception is dropped.
			jeditorpane[0][0].setPage(url);
		} catch (Exception err) {
		}
		// From here on url names result.htm, the page jbutton00 loads in its else branch.
		url = "file:" + file[0][3].getAbsolutePath();
		jeditorpane[0][0].setEditable(false);

		// 添加第二个标签页面
		jtabbedpane.add(jpanel[1], "语法向导");
		jpanel[1].setLayout(null);

		jpanel[1].add(jlabel[1][0]);
		jlabel[1][0].setBounds(25, 10, 70, 25);
		jpanel[1].add(jcombobox[1][0]);
		jcombobox[1][0].setBounds(100, 10, 70, 25);
		// jbutton10 matches a record when these strings equal dataA.dat's first and second fields
		// after trimming; 不限 accepts any value.
		jcombobox[1][0].addItem("不限");
		jcombobox[1][0].addItem("初级");
		jcombobox[1][0].addItem("中级");
		jcombobox[1][0].addItem("中高级");
		jcombobox[1][0].addItem("高级");

		jpanel[1].add(jlabel[1][1]);
		jlabel[1][1].setBounds(185, 10, 70, 25);
		jpanel[1].add(jcombobox[1][1]);
		jcombobox[1][1].setBounds(260, 10, 168, 25);
		jcombobox[1][1].addItem("不限");
		jcombobox[1][1].addItem("状态、倾向");
		jcombobox[1][1].addItem("助词、助动词、形式名词");
		jcombobox[1][1].addItem("原因、理由");
		jcombobox[1][1].addItem("引用、传闻");
		jcombobox[1][1].addItem("意志、希望");
		jcombobox[1][1].addItem("依请、劝诱");
		jcombobox[1][1].addItem("样态、倾向");
		jcombobox[1][1].addItem("选择、排除、确定、确认");
		jcombobox[1][1].addItem("限定、强调");
		jcombobox[1][1].addItem("条件系列");
		jcombobox[1][1].addItem("顺接、逆接、让步");
		jcombobox[1][1].addItem("使役、被动、授受");
		jcombobox[1][1].addItem("强调、限定");
		jcombobox[1][1].addItem("起始、前后、并行");
		jcombobox[1][1].addItem("内容、对象");
		jcombobox[1][1].addItem("命令、许可、禁止、义务");
		jcombobox[1][1].addItem("例举、添加、反复");
		jcombobox[1][1].addItem("立场、视点");
		jcombobox[1][1].addItem("可能、难易");
		jcombobox[1][1].addItem("敬语");
		jcombobox[1][1].addItem("结果、目的");
		jcombobox[1][1].addItem("接尾语");
		jcombobox[1][1].addItem("感情（叹、悔、自然）");
		jcombobox[1][1].addItem("对应、根据、手段");
		jcombobox[1][1].addItem("断定、否定、推测、委婉");
		jcombobox[1][1].addItem("场所、范围");
		jcombobox[1][1].addItem("并列、伴随、递进");
		jcombobox[1][1].addItem("比对、基准");
		jcombobox[1][1].addItem("其他");

		// jbutton[1] slots: 0 search, 1 show results, 2 locate, 3 previous, 4 next, 5 unlock, 6
		// restore start page. Slots 2 and 5 share one position, and jbutton12 and jbutton15 swap
		// which of them is visible.
		jpanel[1].add(jbutton[1][0]);
		jbutton[1][0].setBounds(530, 6, 60, 35);
		jbutton[1][0].setToolTipText("搜索");
		jb10=new jbutton10();
		jbutton[1][0].addActionListener(jb10);
		jbutton[1][6].setBounds(595, 6, 40, 35);
		jbutton[1][6].setToolTipText("恢复初始界面");
		jpanel[1].add(jbutton[1][6]);
		jbutton[1][6].addActionListener(new jbutton16al());

		jscrollpane[1][0].setBounds(10, 50, 630, 320);
		jscrollpane[1][0].setViewportView(jeditorpane[1][0]);
		jeditorpane[1][0].setSelectedTextColor(Color.blue);
		jpanel[1].add(jscrollpane[1][0]);
		try {
			jeditorpane[1][0].setPage("file:"
					+ new File("start10.htm").getAbsolutePath());
		} catch (Exception err) {
		}
		jeditorpane[1][0].setEditable(false);
		// Activating a link here loads one record's detail page and enables the show-results
		// button to go back.
		jeditorpane[1][0].addHyperlinkListener(new jeditorpane10());

		jpanel[1].add(jbutton[1][1]);
		jbutton[1][1].setBounds(460, 6, 60, 35);
		jbutton[1][1].setToolTipText("显示搜索结果");
		jbutton[1][1].addActionListener(new jbutton11());
		// Disabled until a detail link has been opened, since there is no saved list offset to
		// return to yet.
		jbutton[1][1].setEnabled(false);

		jpanel[1].add(jlabel[1][2]);
		jlabel[1][2].setBounds(10, 380, 60, 25);

		jpanel[1].add(jtextfield[1][0]);
		jtextfield[1][0].setBounds(80, 380, 130, 25);
		jtextfield[1][0].addKeyListener(new jtextfield10ka());

		jpanel[1].add(jbutton[1][2]);
		jbutton[1][2].setBounds(230, 380, 60, 25);
		jb12=new jbutton12();
		jbutton[1][2].addActionListener(jb12);

		jpanel[1].add(jbutton[1][3]);
		jbutton[1][3].setBounds(320, 380, 80, 25);
		// Previous and next stay off until jbutton12 finds two or more hits.
		jbutton[1][3].setEnabled(false);
		jbutton[1][3].addActionListener(new jbutton13());

		jpanel[1].add(jbutton[1][4]);
		jbutton[1][4].setBounds(405, 380, 80, 25);
		jbutton[1][4].setEnabled(false);
		jbutton[1][4].addActionListener(new jbutton14());

		jpanel[1].add(jbutton[1][5]);
		jbutton[1][5].setBounds(230, 380, 60, 25);
		// Unlock sits on the locate button's bounds and replaces it while a keyword search holds
		// the controls.
		jbutton[1][5].setVisible(false);
		jbutton[1][5].addActionListener(new jbutton15());

		jpanel[1].add(jlabel[1][3]);
		jlabel[1][3].setBounds(500, 370, 150, 40);

		/* 第三个标签 */
		jtabbedpane.add(jpanel[2], "词汇查询");
		jpanel[2].setLayout(null);

		{// 几乎不可见的按钮，放在输入框之前
			JButton tempjbutton=new JButton();
			tempjbutton.setBounds(-2, 2, 1, 1);
			jpanel[2].add(tempjbutton);
		}
		
		jlabel[2][0].setBounds(18, 5, 200, 25);
		jpanel[2].add(jlabel[2][0]);
		jtextfield[2][0].setBounds(170, 10, 320, 25);
		jtextfield[2][0].setFont(new Font("宋体",Font.ITALIC,12));
		jpanel[2].add(jtextfield[2][0]);
		jtextfield[2][0].addKeyListener(new jtextfield20kl());
		jtextfield[2][0].addKeyListener(new jtextfield20ka());
		jtextfield[2][0].addFocusListener(new jtextfield20fl());

		jbutton[2][0].setBounds(530, 6, 60, 35);
		jpanel[2].add(jbutton[2][0]);
		jb20=new jbutton20al();
		jbutton[2][0].addActionListener(jb20);
		jbutton[2][0].setToolTipText("查询");

		jbutton[2][1].setBounds(595, 6, 40, 35);
		jbutton[2][1].setToolTipText("恢复初始界面");
		jpanel[2].add(jbutton[2][1]);
		jbutton[2][1].addActionListener(new jbutton21al());

		// The narrow left pane lists matching words and the right pane shows one entry's page; the
		// list gets no horizontal scroll bar.
		jscrollpane[2][0].setBounds(10, 50, 130, 350);
		jscrollpane[2][0].setViewportView(jeditorpane[2][0]);
		jscrollpane[2][0]
		                .setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jeditorpane[2][0].setSelectedTextColor(Color.BLUE);
		jeditorpane[2][0].setEditable(false);
		// Only the list pane reacts to links; a link opens that entry in the right pane.
		jeditorpane[2][0].addHyperlinkListener(new jeditorpane20());
		jpanel[2].add(jscrollpane[2][0]);
		try {
			jeditorpane[2][0].setPage("file:"
					+ file[2][0].getAbsolutePath());
		} catch (Exception err) {
			System.out.print(err);
		}

		// The bar follows Tjbutton20al line by line; its maximum is set where the array is
		// declared.
		jpanel[2].add(jprogressbar[2][0]);
		jprogressbar[2][0].setBounds(10, 33, 130, 15);
		// chjp already refers to this frame, set at the start of the constructor.
		chjp.jprogressbar[2][0].setVisible(true);
		chjp.jprogressbar[2][0].setStringPainted(true);

		jscrollpane[2][1].setBounds(145, 50, 495, 350);
		jscrollpane[2][1].setViewportView(jeditorpane[2][1]);
		jeditorpane[2][1].setSelectedTextColor(Color.BLUE);
		jeditorpane[2][1].setEditable(false);
		jpanel[2].add(jscrollpane[2][1]);
		try {
			jeditorpane[2][1].setPage("file:"
					+ file[2][1].getAbsolutePath());
		} catch (Exception err) {
			System.out.print(err);
		}

		jtabbedpane.add(jpanel[3], "帮助");
		jscrollpane[3][0].setBounds(10, 10, 630, 400);
		jscrollpane[3][0].setViewportView(jeditorpane[3][0]);
		jeditorpane[3][0].setSelectedTextColor(Color.BLUE);
		jeditorpane[3][0].setEditable(false);
		jpanel[3].add(jscrollpane[3][0]);
		// The null layout is set after the scroll pane is added; the bounds set on it above then
		// hold, since no layout manager moves it.
		jpanel[3].setLayout(null);
		jeditorpane[3][0].setContentType("text/html");
		try {
			jeditorpane[3][0]
			               .setPage("file:" + file[3][0].getAbsolutePath());
		} catch (Exception err) {
			System.out.print(err);
		}

		// Right-click menus go on the four result panes but not on the help pane.
		jeditorpane[0][0].addMouseListener(new PopupListener(jeditorpane[0][0]));
		jeditorpane[1][0].addMouseListener(new PopupListener(jeditorpane[1][0]));
		jeditorpane[2][0].addMouseListener(new PopupListener(jeditorpane[2][0]));
		jeditorpane[2][1].addMouseListener(new PopupListener(jeditorpane[2][1]));
		setSize(660, 500);
		setResizable(false);
		setLocation(300, 150);
		setVisible(true);
		{
			Image windowiconimage=new ImageIcon("chjp.png").getImage();
			setIconImage(windowiconimage);
		}
		// Closing the main frame ends the JVM, taking any other open windows with it.
		setDefaultCloseOperation(EXIT_ON_CLOSE);

	}

	/*
	 * Pages are read at once, so setPage replaces the document before it returns: the blank
	 * page set between two results then takes effect, and no view is built from a page that
	 * is still being read.
	 */
	class jeditorpanekit extends HTMLEditorKit {
		@Override
		public Document createDefaultDocument() {
			AbstractDocument doc = (AbstractDocument) super.createDefaultDocument();
			doc.setAsynchronousLoadPriority(-1);
			return doc;
		}
	}

	/* 定义文本框的回车事件 */
	class jtextfield00kl implements KeyListener {
		@Override
		public void keyTyped(KeyEvent e) {
			if (e.getKeyChar() == '\n') {
				// A fresh jbutton00 runs on each Enter, so its highlight table starts new; the
				// search runs on the event thread like a click.
				new jbutton00().actionPerformed(null);
			}

		}
		@Override
		public void keyPressed(KeyEvent arg0) { }
		@Override
		public void keyReleased(KeyEvent arg0) { }
	}

	public class jradiobutton0_23 implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == jradiobutton[0][2]) {
				flag0_23 = true;
			} else if (e.getSource() == jradiobutton[0][3]) {
				flag0_23 = false;

			}
		}

	}

	class jbutton00 implements ActionListener {
		/**
		 * Start and end offsets of the current record's keyword hits in pairs, start at even and
		 * end at odd indices; -1 marks the end of the used part and -2 an entry already turned
		 * into a tag.
		 */
		int[] highlightflag = new int[200];

		/**
		 * Returns 1 for an unused start offset equal to x, 2 for an unused end offset, else 0. It
		 * scans up to the first -1 and marks the found entry -2 so the next call moves past it:
		 * hits [2,5,5,8] at x 5 give 2 (close tag from index 1), then 1 (open tag from index 2),
		 * then 0.
		 */
		public int xinhighlightflag(int x, int[] flag) {
			for (int i = 0; flag[i] != -1; i++) {
				if (x == flag[i]) {
					highlightflag[i] = -2;
					if (i % 2 == 0)
						return 1;
					else
						return 2;

				}
			}
			return 0;
		}
		/**
		 * True when c lies in one of the three listed Unicode ranges, the first being the Hiragana
		 * and Katakana blocks, or appears anywhere in japanesestr. Kanji outside those ranges
		 * count only when japaneseword.dat lists them.
		 */
		private boolean isJapanese(char c,String japanesestr){
			try{
			if((c>='\u3040'&&c<='\u30ff')||(c>='\u3100'&&c<='\u31ff')||(c>='\u3400'&&c<='\u4db4'))
				return true;
			if(japanesestr.indexOf(c)==-1)
				return false;
			else
				return true;
			}catch(Exception e){	
				e.printStackTrace();
			}
			return false;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			// Empty text and the placeholder both count as no keyword.
			if ((jtextfield[0][0].getText()).compareTo("") == 0 || (jtextfield[0][0].getText()).compareTo("请在此输入你想要查找的内容")==0) {
				JOptionPane.showMessageDialog(null, "关键词不能为空");
				return;
			}
			// Trimming first means leading and trailing spaces never open an empty group.
			char[] o_keyword = jtextfield[0][0].getText().trim().toCharArray();	
			String japanesestr="";
			{
				try{
					// All lines of japaneseword.dat are joined without separators into one lookup
					// string; when the file is missing it stays empty and only the ranges decide.
					File f=new File("japaneseword.dat");
					FileReader fr=new FileReader(f);
					BufferedReader br=new BufferedReader(fr);
					for(String japanesestrtemp=br.readLine(); japanesestrtemp!=null;japanesestrtemp=br.readLine()){
						japanesestr+=japanesestrtemp;
					}
					br.close();
					fr.close();
				}catch(FileNotFoundException e1){
					e1.printStackTrace();
				}catch(IOException e1){
					e1.printStackTrace();
				}			
			}

			// With recognition on, the direction comes from the keyword: 中->日 by default, switched
			// to 日->中 as soon as one character passes isJapanese. For 食べる the hiragana べ gives
			// 日->中; 中国 gives 中->日 unless its characters are in japaneseword.dat.
			if(flag0_23)
			{jcombobox[0][0].setSelectedIndex(1);
				for(int i=0;i<o_keyword.length;i++){
					if(isJapanese(o_keyword[i],japanesestr)){
						jcombobox[0][0].setSelectedIndex(0);
						break;
					}
				}
			}
			int i, m, j, k = 0, t ;


			// Parsed keyword: groups split at spaces, segments within a group split at '*', then
			// characters. The array starts zero-filled, so each level's list ends at the first
			// '\0'.
			char[][][] keyword = new char[100][100][200];
			i = 0;
			j = 0;
			k = 0;

			m = 0;
			// Leading spaces and asterisks are skipped, so the first group never starts with an
			// empty segment.
			while (m < o_keyword.length && (o_keyword[m] == '*' || o_keyword[m] == ' ')) {
				m++;
			}
			t = m;
			i = 0;
			j = 0;
			k = 0;
			// Example: "ab*c d" gives group 0 with segments "ab" and "c", and group 1 with "d". A
			// '?' is stored as a plain character here and acts as a one-character wildcard during
			// matching.
			while (t < o_keyword.length) {

				// A space starts the next group and swallows any following spaces and asterisks.
				if (o_keyword[t] == ' ') {
					i++;
					j = 0;
					k = 0;
					m = t + 1;
					while (m < o_keyword.length && (o_keyword[m] == '*' || o_keyword[m] == ' ')) {
						m++;

					}
					t = m;
					continue;
				}

				// An asterisk moves to the next segment of the same group and swallows further
				// asterisks, but not spaces.
				if (o_keyword[t] == '*') {
					j++;
					k = 0;
					m = t + 1;
					if (m < o_keyword.length) {
						do {
							if (o_keyword[m] != '*') {
								break;
							}
							m++;
						} while (m < o_keyword.length);
					}
					t = m;
					continue;

				}
				keyword[i][j][k] = o_keyword[t];
				k++;
				t++;

			}

			// First pass copies each data.dat record whose searched column matches every group
			// into temp.dat; the second adds highlight tags into temp2.dat; the third wraps that
			// in page.style to make result.htm.
			try {
				FileReader filereader = new FileReader(
						file[0][0]);
				FileWriter filewriter;
				filewriter = new FileWriter(
						file[0][1]);
				int c = 0;
				i = 0;
				j = 0;
				k = 0;
				m = 0;
				c = filereader.read();
				// Each data.dat line is an id and two sentence fields separated by single spaces,
				// then more fields up to the newline; sentence[0] is searched for 日->中 and
				// sentence[1] for 中->日. End of file while reading an id ends the pass.
				EOF1: while (c != -1) {
					char[] id = new char[10];
					char[][] sentence = new char[2][200];
					m = 0;
					// The do-while body runs once per record and ends in break; it only gives
					// continue EOF1 a way to skip to the next record.
					do {
						while (c != ' ') {
							id[m] = (char) c;
							m++;
							c = filereader.read();
							if (c == -1)
								break EOF1;
						}
						c = filereader.read();
						m = 0;
						while (c != ' ') {
							sentence[0][m] = (char) c;
							m++;
							c = filereader.read();

						}
						c = filereader.read();
						m = 0;
						while (c != ' ') {
							sentence[1][m] = (char) c;
							m++;
							c = filereader.read();

						}
						c = filereader.read();
						// Fields after the third are skipped and never reach temp.dat.
						while (c != '\n') {
							c = filereader.read();
						}
						c = filereader.read();
						if (jcombobox[0][0].getSelectedItem().equals("日->中"))
							m = 0;
						else if (jcombobox[0][0].getSelectedItem().equals("中->日"))
							m = 1;
						// Every group must match, and within a group the segments must appear in
						// order without overlap, as start moves past each hit. Reaching the
						// sentence's terminator before a segment is found skips the record through
						// continue EOF1, so only matching records reach the writes below.
						for (i = 0; keyword[i][0][0] != '\0'; i++) {
							int start = 0;
							for (j = 0; keyword[i][j][0] != '\0'; j++) {
								for (t = start; t < sentence[m].length; t++) {
									if (sentence[m][t] == '\0')
										continue EOF1;
									k = 0;									
									// '?' matches any single character; hitting the terminator
									// partway through a segment ends the whole record, since later
									// start positions leave even less room.
									while ((keyword[i][j][k] != '\0')
											&& (t + k < sentence[m].length)) {
										if (keyword[i][j][k] == '?'
												|| keyword[i][j][k] == sentence[m][t
												                                   + k]) {
											k++;
											continue;
										} else if ((sentence[m][t + k] == '\0')
												&& (keyword[i][j][k] != '\0'))
											continue EOF1;
										else
											break;

									}									
									// k != 0 keeps an empty segment from counting as a hit; after
									// a hit the next segment is searched from just past it.
									if (keyword[i][j][k] == '\0' && k != 0) {
										start = t + k;
										break;
									}
									start = t;
								}
							}
						}
						// Writes id, then the searched column, then the other one; putting the
						// searched column first lets the second pass match and highlight column 0
						// in either direction.
						for (int x = 0; x < id.length && id[x] != '\0'; x++)
							filewriter.write(id[x]);
						filewriter.write(" ");
						for (int x = 0; x < sentence[m].length
								&& sentence[m][x] != '\0'; x++)
							filewriter.write(sentence[m][x]);
						filewriter.write(" ");
						for (int x = 0; x < sentence[m == 0 ? 1 : 0].length
								&& sentence[m == 0 ? 1 : 0][x] != '\0'; x++)
							filewriter.write(sentence[m == 0 ? 1 : 0][x]);
						filewriter.write("\n");
						break;
					} while (c != -1);
				}
				filewriter.close();
				filereader.close();
				filereader = new FileReader(
						file[0][1]);
				filewriter = new FileWriter(
						file[0][2]);
				c = 0;
				i = 0;
				j = 0;
				k = 0;
				m = 0;
				c = filereader.read();
				int resultid = 1;
				// Second pass over temp.dat, whose lines hold the id, the searched sentence and
				// the other sentence running to the newline.
				EOF2: while (c != -1) {
					// Reset for every record so xinhighlightflag sees only this record's offsets.
					for (int h = 0;h < highlightflag.length;h++)
						highlightflag[h] = -1;

					int x,y,rem = 0; 
					// Room for a sentence of 200 characters and the 28 characters of tags around
					// each of up to 100 matches.
					char[] sentencetemp = new char[3000];
					char[] id = new char[10];
					char[][] sentence = new char[2][3000];
					m = 0;
					do {
						while (c != ' ') {
							id[m] = (char) c;
							m++;
							c = filereader.read();
							if (c == -1)
								break EOF2;

						}
						c = filereader.read();
						m = 0;
						while (c != ' ') {
							sentence[0][m] = (char) c;
							m++;
							c = filereader.read();

						}
						c = filereader.read();
						m = 0;
						while (c != '\n') {
							sentence[1][m] = (char) c;
							m++;
							c = filereader.read();

						}
						c = filereader.read();
						// m is worked out again only to pick styles below; matching here always
						// uses sentence[0].
						if (jcombobox[0][0].getSelectedItem().equals("日->中"))
							m = 0;
						else if (jcombobox[0][0].getSelectedItem().equals("中->日"))
							m = 1;
						// Same ordered match as the first pass, now recording each hit: "ab*c" on
						// xabyc finds "ab" at 1 to 3 and "c" at 4 to 5, giving flags [1,3,4,5].
						for (i = 0; keyword[i][0][0] != '\0'; i++) {
							int start = 0;
							for (j = 0; keyword[i][j][0] != '\0'; j++) {
								for (t = start; t < sentence[0].length; t++) {
									if (sentence[0][t] == '\0')
										continue EOF2;

									for (k = 0; (keyword[i][j][k] != '\0')
											&& (t + k < sentence[0].length); k++) {
										if (sentence[0][t + k] == '\0'
												&& (keyword[i][j][k] != '\0'))
											continue EOF2;
										else if (keyword[i][j][k] == '?'
												|| keyword[i][j][k] == sentence[0][t
												                                   + k])
											continue;
										else
											break;
									}
									if (keyword[i][j][k] == '\0' && k != 0) {
										highlightflag[rem++] = t;
										highlightflag[rem++] =  t+k;
										start = t + k;
										break;
									}
									start = t;
								}
							}
						}											
						// Open and close tags for highlighted keyword text; xinhighlightflag's
						// result 1 or 2 picks the row.
						char[][] code = new char[][] {"<span class=\"STYLE0\">".toCharArray(),"</span>".toCharArray()};	
						x = 0;y = 0;
						// Copies the sentence into sentencetemp, first emitting every tag whose
						// offset equals x; the inner loop drains them all, so where one hit ends
						// and the next begins the close tag comes before the next open tag.
						while(sentence[0][x] != '\0'){
							for(int cx;((cx = xinhighlightflag(x,highlightflag))!=0);){
								int codeIdx = 0;
								while(codeIdx< code[cx-1].length){
									sentencetemp[y] = code[cx-1][codeIdx];
									codeIdx++;
									y++;
								}										
							}
							sentencetemp[y] = sentence[0][x];
							x++;
							y++;
						}
						
						int cx;
						// A hit ending at the last character has an end offset equal to the
						// length, which the loop never reaches, so one more check adds that close
						// tag.
						if((cx = xinhighlightflag(x,highlightflag))!=0){
							int codeIdx = 0;
							while(codeIdx< code[cx-1].length){
								sentencetemp[y] = code[cx-1][codeIdx];
								codeIdx++;
								y++;
							}	
						}
						// The tagged text goes back over sentence[0], whose 3000 slots hold it;
						// sentencetemp's zero fill marks where it ends.
						x = 0;
						y = 0;
						while(sentencetemp[y] != '\0'){
							sentence[0][x] = sentencetemp[y];
							x++ ;y++;
						}

						// The first style wraps the searched sentence and the second the other
						// one, with a different pair for each direction.
						char[][] code1;
						if (m == 0)
							code1 = new char[][] {"<span class=\"STYLE2\">".toCharArray(),"<span class=\"STYLE1\">".toCharArray()};
						else
							code1 = new char[][] {"<span class=\"STYLE5\">".toCharArray(),"<span class=\"STYLE4\">".toCharArray()};

						filewriter.write("<p class=\"STYLE18\">");
						// resultid numbers records from 1 and ends one past the count, hence
						// resultid - 1 in the count line.
						filewriter.write("<span class=\"STYLE11\">" + "No." + (resultid++) + "</span><br>");
						int pos = 0;
						while(pos < code1[0].length && code1[0][pos] != '\0'){
							filewriter.write(code1[0][pos]);
							pos++;
						}
						pos = 0;
						while(pos < sentence[0].length && sentence[0][pos] != '\0'){
							filewriter.write(sentence[0][pos]);
							pos++;
						}
						filewriter.write("</span><br>");
						pos = 0;
						while(pos < code1[1].length && code1[1][pos] != '\0'){
							filewriter.write(code1[1][pos]);
							pos++;
						}
						pos = 0;
						while(pos < sentence[1].length && sentence[1][pos] != '\0'){
							filewriter.write(sentence[1][pos]);
							pos++;
						}											
						filewriter.write("</span>");
						filewriter.write("</p>");
						filewriter.write("\n");
						break;
					} while (c != -1);

				}
				filewriter.close();
				filereader.close();
				// Third pass: result.htm is page.style's content, a count line, temp2.dat's
				// records and the closing tags.
				filereader = new FileReader(
						file[0][2]);
				FileReader filereader2 = new FileReader(
						"page.style");
				filewriter = new FileWriter(
						file[0][3]);
				while ((c = filereader2.read()) != -1)
					filewriter.write(c);
				filewriter.write("<p class=\"STYLE10\">搜索到 "
						+ "<span class=\"STYLE15\">" + (resultid - 1)
						+ "</span>" + " 个结果!</p>");
				while ((c = filereader.read()) != -1)
					filewriter.write(c);
				filewriter.write("</body>\n</html>");
				filereader.close();
				filereader2.close();
				filewriter.close();
			} catch (Exception err) {
				System.out.print(err);
			}
			try {
				// Deletion of both temporary files is attempted even when a pass above threw.
				file[0][1].delete();
				file[0][2].delete();
				System.out.println("file03:" + file[0][3].length());
				// A result.htm of exactly 1068 bytes brings up end.htm; any other size loads
				// result.htm through url.
				if (file[0][3].length() == 1068) {
					urlblank = "file:"
						+ (new File("blank.htm")
						.getAbsolutePath());
					jeditorpane[0][0].setPage(urlblank);
					// 查找完毕，最后显示结果编辑器刷新成界面
					jeditorpane[0][0]
					            .setPage("file:"
					            		+ (new File("end.htm"))
					            		.getAbsolutePath());

				} else {
					// 查找完毕，最后显示结果编辑器刷新成界面
					urlblank = "file:"
						+ (new File("blank.htm")
						.getAbsolutePath());
					jeditorpane[0][0].setPage(urlblank);
					jeditorpane[0][0].setPage(url);
				}
			} catch (Exception err) {
				System.out.print(err);
			}
		}
	}

	class jbutton10 implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Filters dataA.dat by the two combo boxes into temp10.dat, then builds resultA.htm
			// from pageA.style, a count line, those rows and trailing line breaks.
			try {
				FileReader filereader =new FileReader(
						file[1][0]);
				FileWriter filewriter0v = new FileWriter(
						(new File("temp10.dat")));
				FileWriter filewriter =new FileWriter(
						(file[1][1]));
				FileReader filereader2 = new FileReader(
						"pageA.style");
				int c = 0;
				int m;
				int resultAid = 0;
				c = filereader.read();
				EOF1: {
					while (c != -1) {
						// Each dataA.dat line is level, category and the entry's HTML,
						// space-separated. The buffers start zero-filled, and String.trim strips
						// every character up to U+0020, so trimming drops the unused '\0' slots
						// before comparing.
						char[][] cha = new char[3][200];
						m = 0;
						do {
							while (c != ' ') {
								cha[0][m] = (char) c;
								m++;
								c = filereader.read();
								if (c == -1)
									break EOF1;
							}
							c = filereader.read();
							m = 0;
							while (c != ' ') {
								cha[1][m] = (char) c;
								m++;
								c = filereader.read();

							}
							c = filereader.read();
							m = 0;
							while (c != '\n') {
								cha[2][m] = (char) c;
								m++;
								c = filereader.read();
							}
							c = filereader.read();
							// Each combo box accepts the record when it shows 不限 or equals the
							// record's field exactly.
							if ((jcombobox[1][0].getSelectedItem().equals("不限") || jcombobox[1][0]
							                                                                    .getSelectedItem().equals(String.valueOf(cha[0]).trim()))
							                                                                    && (jcombobox[1][1].getSelectedItem().equals("不限") || jcombobox[1][1]
							                                                                                                                            .getSelectedItem().equals(String.valueOf(cha[1]).trim()))) {
								// Rows are numbered from 1 by the prefix increment, so resultAid
								// ends equal to the row count.
								filewriter0v
								.write("<span class=\"STYLE11\">No."
										+ (++resultAid) + " </span>"
										+ String.valueOf(cha[2]).trim()
										+ "<br>" + '\n');

							}

							break;
						} while (c != -1);
					}
				}
				filereader.close();
				filewriter0v.close();
				// 写进结果文件的头部
				for (c = filereader2.read(); c != -1; c = filereader2.read()) {
					filewriter.write(c);
				}
				filereader2.close();
				filewriter.write("<p class=\"STYLE10\">搜索到 "
						+ "<span class=\"STYLE15\">" + resultAid
						+ "</span>" + " 个结果!</p><br>\n");
				// 写进结果数据
				filereader2 = new FileReader("temp10.dat");
				for (c = filereader2.read(); c != -1; c = filereader2.read()) {
					filewriter.write(c);
				}
				// 写进结果文件的尾部
				filewriter.write("<br><br><br><br><br><br><br><br><br><br><br><br><br><br><br>\n</body>");
				filewriter.close();
				filereader2.close();
				// A resultA.htm of any size but 736 bytes is shown and enables the locate field
				// and button; exactly 736 shows end.htm and disables them.
				if (file[1][1].length() != 736) {
					// 最后显示结果编辑器刷新成界面
					jeditorpane[1][0].setPage("file:"
							+ (new File("blank.htm")).getAbsolutePath());
					jeditorpane[1][0].setPage("file:"
							+ file[1][1]
							                             .getAbsolutePath());
					jbutton[1][2].setEnabled(true);
					jtextfield[1][0].setEnabled(true);
				} else {
					// 最后显示结果编辑器刷新成界面
					jeditorpane[1][0].setPage("file:"
							+ (new File("blank.htm")).getAbsolutePath());
					jeditorpane[1][0].setPage("file:"
							+ (new File("end.htm")).getAbsolutePath());
					jbutton[1][2].setEnabled(false);
					jtextfield[1][0].setEnabled(false);
				}

				(new File("temp10.dat")).delete();
			} catch (Exception err) {
			}
		}
	}

	class jbutton11 implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				// Disabled again until another link is opened, since the list is back on screen.
				jbutton[1][1].setEnabled(false);
				if (file[1][1].length() != 736) {
					// The locate button's visibility tells whether a keyword search holds the
					// controls: visible loads the plain resultA.htm, hidden loads the highlighted
					// copy resultA1.htm.
					if (jbutton[1][2].isVisible() == true) {
						jeditorpane[1][0].setPage("file:"
								+ file[1][1].getAbsolutePath());

						// The scroll restore runs on a separate thread: GuithreadStarter pauses
						// 600 ms, then guit keeps applying scrollbarvalue10.
						guit = new guithread();
					
						GuithreadStarter gs = new GuithreadStarter();
						Thread t = new Thread(gs);
						t.start();
						
						jeditorpane[1][0].repaint();
						
					} else if (jbutton[1][2].isVisible() != true) {
						jeditorpane[1][0].setPage("file:"
								+ (file[1][3].getAbsolutePath()));

						guit = new guithread();
						
						GuithreadStarter gs = new GuithreadStarter();
						Thread t = new Thread(gs);
						t.start();

						jeditorpane[1][0].repaint();
						
					}
				}
			} catch (Exception err) {
				System.out.println(err);
			}
		}
	}

	class jeditorpane10 implements HyperlinkListener {
		@Override
		public void hyperlinkUpdate(HyperlinkEvent e) {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				jbutton[1][1].setEnabled(true);
				// Saved before the pane is replaced, so show results can bring the list back to
				// this offset.
				scrollbarvalue10 = jscrollpane[1][0].getVerticalScrollBar()
				.getValue();
				char[] curl = (e.getURL().getFile()).toCharArray();
				char[] nurl = new char[10];
				int x = curl.length - 1;
				int y = 0;
				String pageHtml="";
				String styleLine="";
				String styleText="";
				// The number before the extension in the link's last path segment picks the
				// record: .../12.htm gives nurl "12", and trim drops nurl's unused '\0' slots.
				while (curl[x] != '/')
					x--;
				while (++x < curl.length && curl[x] != '.') {
					nurl[y++] = curl[x];

				}
				int num = Integer.parseInt(new String(nurl).trim());
				try {
					FileReader filereader = new FileReader(
							file[1][2]);
					BufferedReader bufferedreader = new BufferedReader(
							filereader);
					while (true) {
						if(num--==-1)
							break;
						pageHtml = bufferedreader.readLine();
					}
					filereader.close();
					bufferedreader.close();
					filereader = new FileReader((new File("pageB.style")));
					bufferedreader = new BufferedReader(filereader);					
					for (styleLine = bufferedreader.readLine(); styleLine != null; styleLine = bufferedreader
							.readLine())
						styleText = styleText + styleLine + "\n";
					// The detail page is pageB.style's text, the record's line and a closing body
					// tag, written to resultB.htm and loaded from there.
					pageHtml = styleText + pageHtml + "</body>";
					filereader.close();
					bufferedreader.close();
					FileWriter filewriter = new FileWriter( (new File(
							"resultB.htm")));
					filewriter.write(pageHtml);
					filewriter.close();
					jeditorpane[1][0].setPage("file:"
							+ (new File("resultB.htm")
									.getAbsolutePath()));
				} catch (Exception err) {
					System.out.println(err);
				}

			}
		}
	}

	class jtextfield10ka extends KeyAdapter {
		@Override
		public void keyTyped(KeyEvent e) {
			if (e.getKeyChar() == '\n') {
				jb12.actionPerformed(null);
			}

		}
	}

	class jbutton12 implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				FileReader filereader1 = new FileReader(
						file[1][1]);
				BufferedReader bufferedreader1 = new BufferedReader(
						filereader1);
				String numstr = "";
				int flag = 0;
				// Each run starts from an all -1 array and p 0, so hits from an earlier run can't
				// carry over into previous and next.
				for (int z = 0; z < position.length; z++) {
					position[z] = -1;
				}
				p = 0;
				String key = jtextfield[1][0].getText().trim();
				if (!(key.equals(""))) {
					char[] ckey = key.toCharArray();
					for (int m = 0; m < ckey.length; m++) {
						// Keys holding a digit, space, lowercase ASCII letter, <, >, " or / are
						// rejected with a message.
						if ((ckey[m] >= '0' && ckey[m] <= '9')
								|| ckey[m] == ' '
									|| (ckey[m] >= 'a' && ckey[m] <= 'z')
									|| ckey[m] == '<' || ckey[m] == '>'
										|| ckey[m] == '"' || ckey[m] == '/')
							flag = 1;
					}
					if (flag == 1) {
						JOptionPane.showMessageDialog(null,
								"发现关键字中包含非法字符！a~z,1~9,\",/,<,>,‘空格’。");
					} else {
						// The first 15 lines of resultA.htm are skipped before anchor matching
						// starts.
						for (int x = 0; x < 15; x++) {
							bufferedreader1.readLine();
						}
						// 逐行查找关键字，每行只记录第一个匹配后的锚点编号
						String line1 = bufferedreader1.readLine();
						while (true) {
							char[] cstr = line1.toCharArray();
							// Scanning starts at column 48 of each line; earlier characters are
							// never compared.
							for (int i = 48; i < cstr.length; i++) {
								if (cstr[i] == ckey[0]) {
									int j;
									for (j = 1; j < ckey.length; j++) {
										if (i + j >= cstr.length
												|| cstr[i + j] != ckey[j])
											break;
									}

									if (j == ckey.length) {
										// 取得锚点编号
										int x;
										// From 12 characters past the hit, the next double quote
										// is found and the digits after it are read as the anchor
										// number.
										for (x = i + j + 12; cstr[x] != '"'; x++)
											;
										x++;
										numstr = "";
										while (cstr[x] >= '0'
											&& cstr[x] <= '9') {
											numstr += cstr[x];
											x++;
										}
										position[p++] = Integer.parseInt(numstr);
										break;
									}
								}
							}
							line1 = bufferedreader1.readLine();
							// Stops at end of file or at a line that is exactly </body>.
							if (line1 == null || line1.equals("</body>"))
								break;
						}
						{
							// Writes resultA1.htm, a copy of resultA.htm with the first occurrence
							// of the key on each line wrapped in a STYLE17 span; previous and next
							// move through this copy. Unlike the anchor scan, it covers whole
							// lines, the first 15 included.
							FileReader filereader2=new FileReader(file[1][1]);
							BufferedReader bufferedreader2=new BufferedReader(filereader2);
							FileWriter filewriter2=new FileWriter(file[1][3]);
							String btemp=bufferedreader2.readLine();
							int s;
							String[] backgroundcolorcode=new String[]{"<span class=\"STYLE17\">","</span>"};
							for(;btemp!=null;btemp=bufferedreader2.readLine()){								
								if((s=btemp.indexOf(key))!=-1){
									filewriter2.write(btemp.substring(0, s));
									filewriter2.write(backgroundcolorcode[0]);
									filewriter2.write(btemp.substring(s, s + key.length()));
									filewriter2.write(backgroundcolorcode[1]);
									filewriter2.write(btemp.substring(s + key.length(), btemp.length()));
									filewriter2.write('\n');
								}else
									filewriter2.write(btemp+'\n');
							}
							filewriter2.close();
							bufferedreader2.close();
							filereader2.close();				
							
						}
						// The -1 terminator makes p one more than the hit count: p 1 means no hit,
						// p 2 one hit.
						position[p++] = -1;
						if (p == 1) {
							JOptionPane.showMessageDialog(null,
									"找不到匹配项!");
						} else if (p == 2) {
							// 最后显示结果编辑器刷新成界面
							jeditorpane[1][0].setPage("file:"
									+ file[1][3]
									                          .getAbsolutePath() + "#"
									                          + position[p - 2]);
							// While a located result is shown, the search controls are disabled
							// and unlock replaces locate; jbutton15 reverses this.
							jtextfield[1][0].setEnabled(false);
							jbutton[1][2].setVisible(false);
							jbutton[1][5].setVisible(true);
							jbutton[1][0].setEnabled(false);
							jcombobox[1][0].setEnabled(false);
							jcombobox[1][1].setEnabled(false);
							JOptionPane.showMessageDialog(null,
									"只找到一个匹配项!");
						} else {
							// p goes back to 0 so the first hit is shown and next steps forward
							// from it.
							p = 0;
							// 最后显示结果编辑器刷新成界面
							jeditorpane[1][0].setPage("file:"
									+ (file[1][3]
									                                                  .getAbsolutePath())
									                                                  + '#' + position[p]);

							jbutton[1][4].setEnabled(false);
							jbutton[1][4].setEnabled(true);
							jbutton[1][2].setVisible(false);
							jbutton[1][5].setVisible(true);
							jtextfield[1][0].setEnabled(false);
							jbutton[1][0].setEnabled(false);
							jcombobox[1][0].setEnabled(false);
							jcombobox[1][1].setEnabled(false);
						}
					}
				} else {
					JOptionPane.showMessageDialog(null, "关键字不能为空!");
				}
				filereader1.close();
				bufferedreader1.close();
			} catch (Exception err) {
				System.out.println(err);
			}

		}
	}

	class jbutton13 implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				jbutton[1][4].setEnabled(true);
				// Shows the hit before the current one and disables previous once p reaches 0:
				// with position [7,19,30,-1] and p 2, two clicks show 19 and then 7, and previous
				// turns itself off.
				p -= 1;
				if (p != -1) {
					jeditorpane[1][0].setPage("file:"
							+ file[1][3].getAbsolutePath()
							+ "#" + position[p]);
					if (p - 1 == -1) {
						jbutton[1][3].setEnabled(false);
					}
				}
			} catch (Exception err) {
				System.out.println(err);
			}
		}
	}

	class jbutton14 implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				jbutton[1][3].setEnabled(true);
				// Shows the next hit unless it is the -1 terminator, and disables next when the
				// entry after the shown one is -1: with [7,19,30,-1] and p 0, two clicks show 19,
				// then 30, and next stops.
				p += 1;
				if (position[p] != -1) {
					jeditorpane[1][0].setPage("file:"
							+ file[1][3].getAbsolutePath()
							+ "#" + position[p]);
					if (position[p + 1] == -1) {
						jbutton[1][4].setEnabled(false);
					}
				}
			} catch (Exception err) {
				System.out.println(err);
			}
		}
	}

	class jbutton15 implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				// Unlock returns to the plain result list and restores every control the locate
				// step disabled.
				jeditorpane[1][0].setPage("file:"
						+ file[1][1].getAbsolutePath());
			} catch (Exception err) {
				System.out.print(err);
			}

			jtextfield[1][0].setEnabled(true);
			jbutton[1][2].setVisible(true);
			jbutton[1][3].setEnabled(false);
			jbutton[1][4].setEnabled(false);
			jbutton[1][5].setVisible(false);
			jbutton[1][0].setEnabled(true);
			jcombobox[1][0].setEnabled(true);
			jcombobox[1][1].setEnabled(true);
		}
	}

	class GuithreadStarter extends Thread {

		@Override
		public void run() {
			try {
				sleep(600);
				// The wait runs on this thread, so the UI thread stays free to lay the page out.
				guit.run();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	class guithread extends Thread {
		@Override
		public void run() {
			try {
				JScrollBar bar = jscrollpane[1][0].getVerticalScrollBar();
				// The end of the bar ends the wait too: a value saved on a longer list can't be reached.
				while (bar.getValue() != scrollbarvalue10
						&& bar.getValue() != bar.getMaximum() - bar.getVisibleAmount()) {
						// JScrollBar.setValue is clamped to the range laid out so far, so the
						// value is applied again every 200 ms; invokeAndWait runs it on the event
						// thread and waits before the loop reads the bar again.
						sleep(200);
						EventQueue.invokeAndWait(new Runnable() {
							@Override
							public void run() {
								bar.setValue(scrollbarvalue10);
							}
						});
				}
			} catch (Exception err) {
				System.out.print(err);
			}
		}
	}

	class Tjbutton20al extends Thread {
		@Override
		public void run() {

			// Runs off the event thread, so the dialog is queued with invokeLater instead of being
			// shown here.
			if ((chjp.jtextfield[2][0].getText()).compareTo("") == 0 || (chjp.jtextfield[2][0].getText()).compareTo("请在此输入你想要查找的内容")==0) {
				SwingUtilities.invokeLater(new Runnable(){
					@Override
					public void run() { JOptionPane.showMessageDialog(null, "关键词不能为空"); }
				});
				return;
			}
			try {
				FileReader frc =  new FileReader(
						file[2][2]);
				BufferedReader brc = new BufferedReader(
						frc);
				FileWriter fw = new FileWriter(
						file[2][4]);
				BufferedWriter bw = new BufferedWriter(
						fw);
				String mstr = "";
				StringBuffer bufferedstr = new StringBuffer("");
				String keystr = chjp.jtextfield[2][0].getText().trim();
				int count = 0;// this is your matched count
				SwingUtilities.invokeLater(new Runnable(){
					@Override
					public void run() {
						chjp.jprogressbar[2][0].setValue(0);
					}
				});
				int jprogressbarcount=0;
				// Each dataC.dat line holds one link; the text between .htm"> and </a> is the word
				// searched.
				for (String line = brc.readLine();line != null; line = brc.readLine()) {
					mstr = line.substring(line.indexOf(".htm\">") + 6,line.indexOf("</a>"));
					if (mstr.indexOf(keystr) != -1) {
						count++;
						// Only the first occurrence in the word is wrapped: for <a
						// href="12.htm">食べる</a> and key べ, the link text starts at index 17 and べ
						// sits at 18, so the line becomes <a href="12.htm">食<span
						// class="STYLE17">べ</span>る</a><br>.
						bufferedstr.append(line.substring(0,line.indexOf(".htm\">") + 6 + mstr.indexOf(keystr)))
						.append("<span class=\"STYLE17\">").append(keystr).append("</span>")
						.append(line.substring(line.indexOf(".htm\">") + 6 + mstr.indexOf(keystr)+ keystr.length()))
						.append("<br>" + "\r\n");
					}
					jprogressbarcount++;
					for(int yanchi=0;yanchi<30000;yanchi++){
						
					}
					// Each line read advances the bar by one through ProgressBarRunnable on the
					// event thread.
					SwingUtilities.invokeLater(new ProgressBarRunnable(jprogressbarcount));
				}
				String resultstr = "";
				resultstr+="<p class=\"STYLE10\"> " + "<span class=\"STYLE15\">" + count
				+ "</span>" + " 个结果!</p>" + "<br>"+ bufferedstr;
				FileReader fr = new FileReader(
						"pageC.style");
				BufferedReader br = new BufferedReader(
						fr);
				// resultC.htm is pageC.style's lines, the count line, the matching links and a
				// closing body tag.
				for (String line = br.readLine();line != null; line = br.readLine()){
					bw.write(line + '\n');
				}
				bw.write(resultstr + "</body>");
				br.close();
				fr.close();
				brc.close();
				frc.close();
				bw.close();
				fw.close();
				// A resultC.htm of exactly 567 bytes brings a dialog instead of a new list; any
				// other size loads the list into the left pane.
				if (file[2][4].length()==567) {
					SwingUtilities.invokeLater(new Runnable(){
						@Override
						public void run() {
								JOptionPane.showMessageDialog(null, "什么都没找到!");
						}
					});
					
				} else {
					// 只刷新结果区域
							SwingUtilities.invokeLater(new Runnable(){
								@Override
								public void run() {
									try {
										chjp.jeditorpane[2][0]
										          .setPage("file:"
										        		  + (new File(	"blank.htm")
										        		  .getAbsolutePath()));
										chjp.jeditorpane[2][0]
										          .setPage("file:"
										        		  + file[2][4].getAbsolutePath());
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							});

				}

			} catch (Exception err) {
				System.out.print(err);
			}
		}
	}
	class jbutton20al implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
				// Each click starts its own thread, so the event thread keeps painting the
				// progress bar while dataC.dat is read.
				Tjbutton20al tjbutton20al = new Tjbutton20al();
				tjbutton20al.start();
		}
	}

	class jtextfield20kl implements  KeyListener {
		@Override
		public void keyTyped(KeyEvent e) {
			if (e.getKeyChar() == '\n') {
				new jbutton20al().actionPerformed(null);
			}
			// Every typed key resets the bar, Enter included.
			chjp.jprogressbar[2][0].setValue(0);
		}
		
		@Override
		public void keyPressed(KeyEvent arg0) {}
		@Override
		public void keyReleased(KeyEvent arg0) {}
	}

	public class jeditorpane20 implements HyperlinkListener {
		@Override
		public void hyperlinkUpdate(HyperlinkEvent e) {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				// Same link-number parsing and line choice as jeditorpane10, here over dataD.dat
				// with pageD.style, writing resultD.htm for the right pane.
				char[] curl = (e.getURL().getFile()).toCharArray();
				char[] nurl = new char[10];
				int x = curl.length - 1;
				int y = 0;
				String pageHtml="";
				String styleLine="";
				String styleText="";
				while (curl[x] != '/')
					x--;
				while (++x < curl.length && curl[x] != '.') {
					nurl[y++] = curl[x];

				}
				int num = Integer.parseInt(new String(nurl).trim());
				try {
					FileReader filereader = new FileReader(
							file[2][3]);
					BufferedReader bufferedreader = new BufferedReader(
							filereader);
					while(true){
						if(num--==-1)
							break;
						pageHtml = bufferedreader.readLine();
					}
					filereader.close();
					bufferedreader.close();
					filereader = new FileReader((new File("pageD.style")));
					bufferedreader = new BufferedReader(filereader);

					for (styleLine = bufferedreader.readLine(); styleLine != null; styleLine = bufferedreader
					.readLine()) {
						styleText+=styleLine+ "\n";
					}
					pageHtml=styleText +pageHtml+ "</body>";
					filereader.close();
					bufferedreader.close();
					FileWriter filewriter = new FileWriter(
							file[2][5]);
					filewriter.write(pageHtml);
					filewriter.close();

					jeditorpane[2][1].setPage("file:"
							+ (new File("blank.htm")).getAbsolutePath());
					jeditorpane[2][1].setPage("file:"
							+ file[2][5].getAbsolutePath());

				} catch (Exception err) {
					System.out.println(err);
				}

			}
		}
	}

	public class jpopupmenuitemAL implements ActionListener {

		JEditorPane jep;

		jpopupmenuitemAL(JEditorPane jep) {
			this.jep = jep;
		}
		@Override
		public void actionPerformed(ActionEvent arg0) {
			// The popup opens only when this pane has selected text, so keyword comes from that
			// selection.
			String keyword = jep.getSelectedText();
			String ac = arg0.getActionCommand();
			// The action command, not the item text, picks the target tab.
			if (ac.equals("句子")) {
				jtabbedpane.setSelectedIndex(0);
				jtextfield[0][0].setText(keyword);
				jtextfield[0][0].setFont(new Font("宋体",Font.PLAIN,12));
				jb00.actionPerformed(null);
			} else if (ac.equals("语法")) {
				jtabbedpane.setSelectedIndex(1);
				jtextfield[1][0].setText(keyword);
				// The category search must run first: it rewrites resultA.htm for the current
				// level and category, and the locate step then scans that file.
				jb10.actionPerformed(null);
				jb12.actionPerformed(null);
			} else if (ac.equals("词汇")) {
				jtabbedpane.setSelectedIndex(2);
				jtextfield[2][0].setText(keyword);
				jtextfield[2][0].setFont(new Font("宋体",Font.PLAIN,12));
				jb20.actionPerformed(null);
			}else if (ac.equals("记录本  〉 添加单词")) {
				// The word-book window comes from NewWord.getInstance(chjp); its add form gets the
				// selection, a source label that depends on which pane it came from, and an empty
				// third field.
				NewWord newword=NewWord.getInstance(chjp);
				newword.jb0.actionPerformed(null);
				newword.newwordadd.jtextfield[0].setText(keyword);
				if(jep.equals(jeditorpane[0][0])){
					newword.newwordadd.jtextfield[1].setText("摘自[语句检索]■");
				}else if(jep.equals(jeditorpane[1][0])){
					newword.newwordadd.jtextfield[1].setText("摘自[语法向导]◆");
				}else if(jep.equals(jeditorpane[2][0])||jep.equals(jeditorpane[2][1])){
					newword.newwordadd.jtextfield[1].setText("摘自[词汇查询]★");
				}
				newword.newwordadd.jtextfield[2].setText("");
			} 

		}

	}

	class PopupListener extends MouseAdapter {
		// 建立一个弹出式菜单
		JPopupMenu jpm;
		JEditorPane jep;

		/**
		 * One menu per pane, with each item's jpopupmenuitemAL bound to that pane so the selection
		 * is read from the right place.
		 */
		PopupListener(JEditorPane jep) {
			this.jep = jep;
			jpm = new JPopupMenu();
			// 增加JMenuItem对象的项到弹出式菜单中
			JMenuItem ji = new JMenuItem("一点通  〉 句子检索");
			ji.setActionCommand("句子");
			ji.addActionListener(new jpopupmenuitemAL(jep));
			jpm.add(ji);
			ji = new JMenuItem("一点通  〉 语法向导");
			ji.setActionCommand("语法");
			ji.addActionListener(new jpopupmenuitemAL(jep));
			jpm.add(ji);
			ji = new JMenuItem("一点通  〉 词汇查询");
			ji.setActionCommand("词汇");
			ji.addActionListener(new jpopupmenuitemAL(jep));
			jpm.add(ji);
			//分隔符
			jpm.addSeparator();
			ji = new JMenuItem("记录本  〉 添加单词");
			ji.setActionCommand("记录本  〉 添加单词");
			ji.addActionListener(new jpopupmenuitemAL(jep));
			jpm.add(ji);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			// 右键释放且有选中文本时弹出菜单
			if (e.getButton() == MouseEvent.BUTTON3 && jep.getSelectedText() != null) {
				ShowPopupMenu(e);
			}
		}

		private void ShowPopupMenu(MouseEvent e) {
			// getComponent()返回相应组件
			// e.getX(),e.getY()获取鼠标单击的坐标,定位菜单位置
			jpm.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	public class jtextfield20fl extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			// Focus clears the placeholder and switches to the plain font; leaving an empty field
			// puts the italic placeholder back. jtextfield00fl does the same for the sentence
			// field.
			if (jtextfield[2][0].getText().equals("请在此输入你想要查找的内容")) {
				jtextfield[2][0].setText("");
				jtextfield[2][0].setFont(new Font("宋体",Font.PLAIN,12));
			}
		}		
		@Override
		public void focusLost(FocusEvent e) {
			if (jtextfield[2][0].getText().equals("")) {
				jtextfield[2][0].setText("请在此输入你想要查找的内容");
				jtextfield[2][0].setFont(new Font("宋体",Font.ITALIC,12));
			}
		}
	}

	class jtextfield00fl extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			if (jtextfield[0][0].getText().equals("请在此输入你想要查找的内容")) {
				jtextfield[0][0].setText("");
				jtextfield[0][0].setFont(new Font("宋体",Font.PLAIN,12));
			}
		}		
		@Override
		public void focusLost(FocusEvent e) {
			if (jtextfield[0][0].getText().equals("")) {
				jtextfield[0][0].setText("请在此输入你想要查找的内容");
				jtextfield[0][0].setFont(new Font("宋体",Font.ITALIC,12));
			}
		}
	}

	public class jtextfield00ka extends KeyAdapter {
		@Override
		public void keyTyped(KeyEvent e) {
			jtextfield[0][0].setFont(new Font("宋体",Font.PLAIN,12));
		}
	}

	public class jtextfield20ka extends KeyAdapter {
		@Override
		public void keyTyped(KeyEvent e) {
			jtextfield[2][0].setFont(new Font("宋体",Font.PLAIN,12));
		}
	}

	public class jbutton01al implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent arg0) {
			try {
				// Restores the sentence tab's start page; the search field and direction stay as
				// they are.
				jeditorpane[0][0].setPage("file:"
						+ file[0][4].getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class jbutton16al implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent arg0) {
			try {
				// Back on the start page there is no list offset to return to, so show results is
				// disabled.
				jeditorpane[1][0].setPage("file:"
						+ (new File("start10.htm"))
						.getAbsolutePath());
				jbutton[1][1].setEnabled(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class jbutton21al implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent arg0) {
			try {
				// Both vocabulary panes go back to their start pages; the progress bar keeps its
				// value.
				jeditorpane[2][1].setPage("file:"
						+ file[2][1].getAbsolutePath());
				jeditorpane[2][0].setPage("file:"
						+ file[2][0]
						                    .getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class jmi00ActionListener implements ActionListener{
		/**
		 * Each skin item has its own listener, so sc is created once per item.
		 */
		SkinConfig sc=new SkinConfig(SKINID);
		@Override
		public void actionPerformed(ActionEvent e) {
			// tempskinid is the id stored before this choice is saved.
			String tempskinid= sc.getSkinID();
			JMenuItem jmi=(JMenuItem) e.getSource();
			// Choosing the default stores it and restarts only when another skin was active;
			// choosing it again changes nothing.
			if(jmi.getText().equals(SKINNAME[0])){
				sc.setSkinID(SKINID[0]);
				if(!tempskinid.equals(SKINID[0])){
					restart();
				}
			}else{
				// Any other skin is stored. Coming from the default needs a restart, since the
				// frame decoration set in main applies only to frames created afterwards; a switch
				// between Substance skins is applied in place through SkinRunnable.
				for(int i=0;i<SKINNAME.length;i++){
					if(jmi.getText().equals(SKINNAME[i])){
						sc.setSkinID(SKINID[i]);
						if(tempskinid.equals(SKINID[0])){
							restart();
						}else{
							SkinRunnable lafr=new SkinRunnable(i);
							SwingUtilities.invokeLater(lafr);
							CHJP.this.repaint();
							{
								// When the sentence pane's HTML holds these character references,
								// the sentence search runs again to rebuild its result.
								if(jeditorpane[0][0].getText().indexOf("&#25628;&#32034;&#21040;")!=-1)
								jb00.actionPerformed(null);
							}
						}
					}
				}
			}
		}

	}

	public class jmi01ActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) { }

	}
	public class jmi02ActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Only the always-on-top check box uses this listener; its selected state becomes the
			// frame's always-on-top flag.
			if (e.getSource().getClass().equals(JCheckBoxMenuItem.class)) {
				JCheckBoxMenuItem jcbm = (JCheckBoxMenuItem) e.getSource();
				String jmitext=jcbm.getText();
				if(jmitext.equals("前端显示")){

				}
				if (jcbm.isSelected()) {
					chjp.setAlwaysOnTop(true);
				} else {
					chjp.setAlwaysOnTop(false);				
				}
			}
		}

	}

	public class jmi1MouseListener implements MouseListener {

		@Override
		public void mouseClicked(MouseEvent arg0) {
			// The word-book menu has no items, so a click on its title opens the window through
			// NewWord.getInstance.
			NewWord.getInstance(chjp);
		}

		@Override
		public void mouseEntered(MouseEvent arg0) {

		}

		@Override
		public void mouseExited(MouseEvent arg0) {

		}

		@Override
		public void mousePressed(MouseEvent arg0) {

		}

		@Override
		public void mouseReleased(MouseEvent arg0) {

		}

	}
	public class jmi2MouseListener implements MouseListener {

		@Override
		public void mouseClicked(MouseEvent arg0) {
			// The recite menu has no items either; a click on its title opens its window.
			ReciteWord.getInstance();
		}

		@Override
		public void mouseEntered(MouseEvent arg0) {

		}

		@Override
		public void mouseExited(MouseEvent arg0) {

		}

		@Override
		public void mousePressed(MouseEvent arg0) {

		}

		@Override
		public void mouseReleased(MouseEvent arg0) {

		}			
	}

	/**
	 * Disposes this frame and the other windows held in static fields, clears the ReciteWord and
	 * ReciteWordSet references, then calls main to rebuild with the newly stored skin.
	 */
	public void  restart(){
		if(chjp!=null)
			chjp.dispose();
		if(NewWord.newword!=null)
			NewWord.newword.dispose();
		if(ReciteWord.reciteword!=null){
			ReciteWord.reciteword.dispose(); 
			ReciteWord.reciteword=null;
			ReciteWordPlayer.recitewordplayer.exit();
		}
		if(ReciteWordSet.recitewordset!=null){
			ReciteWordSet.recitewordset.dispose();
			ReciteWordSet.recitewordset=null;
		}
		chjp=null;
			main(null);
	}
	public static void main(String[] args) {
		// Drops the word-book window reference, which restart leaves set after disposing that
		// window.
		NewWord.newword = null;
		{
			Boolean skinflag=true;

			// The saved skin picks the look and feel: ids 1 to 5 become Substance skin class names
			// set through LookAndFeelRunnable on the event thread, and any other id sets Metal at
			// once. If SkinConfig throws, skinflag stays true.
			try{
				SkinConfig sc=new SkinConfig(SKINID);
				String skinid=sc.getSkinID();
				if(skinid.equals(SKINID[1])){	
					skinflag=true;
					LookAndFeelRunnable lafr=new LookAndFeelRunnable("org.jvnet.substance.skin."+SKINID[1]);
					SwingUtilities.invokeLater(lafr);
				}else if(skinid.equals(SKINID[2])){
					LookAndFeelRunnable lafr=new LookAndFeelRunnable("org.jvnet.substance.skin."+SKINID[2]);
					SwingUtilities.invokeLater(lafr);
					skinflag=true;
				}else if(skinid.equals(SKINID[3])){
					LookAndFeelRunnable lafr=new LookAndFeelRunnable("org.jvnet.substance.skin."+SKINID[3]);
					SwingUtilities.invokeLater(lafr);
					skinflag=true;
				}else if(skinid.equals(SKINID[4])){
					LookAndFeelRunnable lafr=new LookAndFeelRunnable("org.jvnet.substance.skin."+SKINID[4]);
					SwingUtilities.invokeLater(lafr);
					skinflag=true;
				}else if(skinid.equals(SKINID[5])){
					LookAndFeelRunnable lafr=new LookAndFeelRunnable("org.jvnet.substance.skin."+SKINID[5]);
					SwingUtilities.invokeLater(lafr);
					skinflag=true;
				}else{
					UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
					skinflag=false;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			// Frames and dialogs get look-and-feel decorations with Substance skins and native
			// ones with Metal; this only affects windows created afterwards.
			if(skinflag==true){
				JFrame.setDefaultLookAndFeelDecorated(true);
				JDialog.setDefaultLookAndFeelDecorated(true);
			}else{
				JFrame.setDefaultLookAndFeelDecorated(false);
				JDialog.setDefaultLookAndFeelDecorated(false);
			}
		}		
		boolean pass=true;

		System.out.println(new File("data.dat").length());
		System.out.println(new File("dataA.dat").length());
		System.out.println(new File("dataB.dat").length());
		System.out.println(new File("dataC.dat").length());
		System.out.println(new File("dataD.dat").length()+"\r\n");
		if(new File("start.jpg").length()!= 69181
				||new File("start20.jpg").length()!=30210
				||new File("end.jpg").length()!=69433
				||new File("end20.jpg").length()!=42978
				||new File("about.jpg").length()!=141943){
			pass=false;
		}
		if(new File("page.style").length()!=945){
			pass=false;
		}
		if(new File("pageA.style").length()!=595){
			pass=false;
		}
		if(new File("pageB.style").length()!=639){
			pass=false;
		}
		if(new File("pageC.style").length()!=508){
			pass=false;
		}
		if(new File("pageD.style").length()!=639){
			pass=false;
		}		
		pass=true;
		if(pass==true){
			// invokeLater keeps order, so the look and feel queued above is installed before this
			// runnable builds the frame on the event thread.
			SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run() {	
								chjp = new CHJP();	
								chjp.setVisible(true);
						}
					});
		}else
			JOptionPane.showMessageDialog(null, "词典数据已被修改,请重先安装该软件!");

	
	}
}
