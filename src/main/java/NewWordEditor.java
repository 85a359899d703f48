/*
 * Shows a small dialog over the word window, either to add a word or to edit a selected row. Both
 * modes share createUI for the three fields. In add mode the button sends word, note, meaning and
 * today's date to addNewWord, then clears the fields for the next entry. In edit mode the button
 * writes the fields and date straight into the row vector taken from the table, then hands that
 * vector to modifyNewWord. Both buttons reject an empty word or a meaning with a newline, repaint
 * the table and enable its save button.
 */
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class NewWordEditor extends JDialog{
	Container container=this.getContentPane();
	JPanel jpanel;
	/**
	 * Index 0 is the word, 1 the note and 2 the meaning. Only the meaning is a multi-line
	 * JTextArea, which createUI places in a scroll pane.
	 */
	JTextComponent[] jtextfield={new JTextField(),new JTextField(),new JTextArea(5,1)};	
	// 分别是单词、备注、意思文本框
	JLabel[] jlabel={new JLabel("单词"),new JLabel("备注"),new JLabel("意思")};
	JScrollPane[] jscrollpane={new JScrollPane()};
	JButton[] jbutton={new JButton("添加"),new JButton("退出"),new JButton("修改")};
	NewWord newword;
	/**
	 * Lets the inner listener classes give this dialog as the parent of their message boxes.
	 */
	NewWordEditor newwordeditor=this;

	/**
	 * 《添加新单词》状态的构造函数
	 */
	NewWordEditor(NewWord newword){
		super(newword,"添加新单词");
		createUI();
		this.newword=newword;
		jpanel.add(jbutton[0]);
		jbutton[0].setBounds(40, 220, 81, 23);
		jbutton[0].addActionListener(new jbutton0ActionListener());
		jpanel.add(jbutton[1]);
		jbutton[1].setBounds(150, 220, 81, 23);
		jbutton[1].addActionListener(new jbutton1ActionListener());
	}
	/*
	 * 《编辑信息》状态构造函数
	 */
	NewWordEditor(NewWord newword,int number,Vector<String> pram){
		super(newword,"编辑信息");
		createUI();
		this.newword=newword;
		for(int i=0;i<pram.size();i++){
			// Entry 0 of the row is the serial number, so the editable fields come from entries 1
			// to 3.
			jtextfield[0].setText(pram.get(1));
			jtextfield[1].setText(pram.get(2));
			jtextfield[2].setText(pram.get(3));
		}
		jpanel.add(jbutton[2]);
		jbutton[2].setBounds(40, 220, 81, 23);
		// The listener keeps the row index and the row vector so it can write the edit back to the
		// same row.
		jbutton[2].addActionListener(new jbutton2ActionListener(number,pram));
		jpanel.add(jbutton[1]);
		jbutton[1].setBounds(150, 220, 81, 23);
		jbutton[1].addActionListener(new jbutton1ActionListener());
	}
	
	/**
	 * 对话框界面创建函数
	 */
	private void createUI() {
		jpanel=new JPanel();
		container.add(jpanel);
		jpanel.setLayout(null);
		jpanel.add(jlabel[0]);
		jlabel[0].setBounds(20, 20, 42, 15);

		jpanel.add(jtextfield[0]);
		jtextfield[0].setBounds(20, 40, 250, 21);
		
		jpanel.add(jlabel[1]);
		jlabel[1].setBounds(20, 66, 42, 15);
		
		jpanel.add(jtextfield[1]);
		jtextfield[1].setBounds(20, 86, 250, 21);
		
		jpanel.add(jlabel[2]);
		jlabel[2].setBounds(20, 112, 42, 15);
		
		jpanel.add(jscrollpane[0]);
		((JTextArea) jtextfield[2]).setLineWrap(true);	//  一行满自动换行
		// The listener only warns about Enter. The add and modify buttons still check the text for
		// a newline before storing it.
		jtextfield[2].addKeyListener(new jtextarea0KeyListener());
		jscrollpane[0].setViewportView(jtextfield[2]);
		jscrollpane[0].setBounds(20, 137, 250, 80);
		
		this.setSize(300, 280);
		this.setResizable(false);
		this.setLocation(450, 250);
		this.setVisible(true);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	
	/**
	 * 点击《添加》按钮时响应动作方法
	 */
	public class jbutton0ActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			// A word made only of whitespace trims to an empty string and is rejected too.
			if (jtextfield[0].getText() != null && !jtextfield[0].getText().trim().equals("")) {	//	单词项不能为空
				// saveData stores one word per line, so a newline in the meaning would split the
				// entry across two lines of the file.
				if (jtextfield[2].getText().indexOf("\n")==-1) {	// 意思项不能含有回车“\n”
					// Calendar months count from zero, hence the +1: month value 2 is written as
					// 3. The parts are not zero-padded.
					newword.addNewWord(new String[]{jtextfield[0].getText(),jtextfield[1].getText(),jtextfield[2].getText(),
							String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+
							String.valueOf(Calendar.getInstance().get(Calendar.MONTH)+1)+"-"+
							String.valueOf(Calendar.getInstance().get(Calendar.DATE))});
					newword.updataUI();
					newword.jbutton[3].setEnabled(true);
					// The fields are cleared and the dialog stays open, ready for the next word.
					jtextfield[0].setText("");
					jtextfield[1].setText("");
					jtextfield[2].setText("");
				} else {
					JOptionPane.showMessageDialog(newwordeditor, "《意思》栏含有'回车'，请删除后重试！");
				}
			} else {
				JOptionPane.showMessageDialog(newwordeditor, "单词项不能为空");
			}
		}
		
	}
	/**
	 * 点击《修改》按钮时响应动作方法
	 */
	public class jbutton2ActionListener implements ActionListener{
		int number;
		Vector<String> pram;
		public jbutton2ActionListener(int number,Vector<String> pram){
			this.number=number;
			this.pram=pram;
		}
		@Override
		public void actionPerformed(ActionEvent arg0) {
			if (jtextfield[0].getText() != null && !jtextfield[0].getText().trim().equals("")) {	//	单词项不能为空
				if (jtextfield[2].getText().indexOf("\n")==-1) {	// 意思项不能含有回车"\n"
					// These writes change the row vector held in the notebook's data, so the table
					// row is already updated before modifyNewWord runs.
					pram.set(1, jtextfield[0].getText());
					pram.set(2, jtextfield[1].getText());
					pram.set(3, jtextfield[2].getText());
					// Entry 4 is the date column, refreshed on every edit in the same
					// year-month-day form used when adding.
					pram.set(4, String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+
							String.valueOf(Calendar.getInstance().get(Calendar.MONTH)+1)+"-"+
							String.valueOf(Calendar.getInstance().get(Calendar.DATE)));
					newword.modifyNewWord(number,pram);
					newword.updataUI();
					newword.jbutton[3].setEnabled(true);
				} else {
					JOptionPane.showMessageDialog(newwordeditor, "《意思》栏含有回车，请删除后重试！");
				}
			} else {
				JOptionPane.showMessageDialog(newwordeditor, "单词项不能为空");
			}
		}
		
	}
	/**
	 * 点击《退出》按钮时响应动作方法
	 */
	public class jbutton1ActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent arg0) {
			closeDialog();
		}
		
	}
	/**
	 * 退出《添加新单词》对话框方法
	 */
	public boolean closeDialog(){
		this.dispose();
		return true;
	}
	
	//	防止意思项输入“回车”
	public class jtextarea0KeyListener implements KeyListener{
		@Override
		public void keyPressed(KeyEvent arg0) {
			if (arg0.getKeyCode() == KeyEvent.VK_ENTER) {
				JOptionPane.showMessageDialog(newwordeditor, "请不要输入回车!");
			}
		}
		@Override
		public void keyReleased(KeyEvent arg0) {}
		@Override
		public void keyTyped(KeyEvent arg0) {}
	}
}
