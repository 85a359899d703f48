/*
 * Keeps a word notebook in a table window, one row per word, backed by a text file. loadData reads
 * the file into the shared data vector and numbers each row; the add, modify and delete actions
 * change that vector, repaint the table and enable the save button. Saving writes every row back,
 * then disposes the window and builds a fresh one through getInstance. That fresh window reloads
 * the file and renumbers the rows, and its save button starts disabled again.
 */
import java.awt.Container;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class NewWord extends JFrame{
	/**
	 * Fetched during field initialisation, which runs before the constructor body, so the
	 * constructor can add the panel straight to it.
	 */
	Container container=this.getContentPane();
	JPanel jpanel;
	JTable jtable;
	Vector<Vector<String>> data;
	/**
	 * Next serial number for column 0. loadData resets it to 1 and addNewWord continues from it,
	 * so rows keep the numbers they got until the file is reloaded.
	 */
	int number=1;
	Vector<String> columnname;
	jbutton0ActionListener jb0;
	JCheckBox[] jcheckbox={new JCheckBox("总在最前")};
	JButton[] jbutton={new JButton("添加"),new JButton("修改"),new JButton("删除"),new JButton("保存更改")};
	public static NewWord newword=null;
	NewWordEditor newwordadd;
	CHJP chjp;
	private NewWord(CHJP chjp){
		super("学习记录本");
		this.chjp=chjp;
		loadData();	//	加载生词到data
		columnname=new Vector<String>(1);
		columnname.add("序号");
		columnname.add("单词");
		columnname.add("备注");
		columnname.add("意思");
		columnname.add("更新日期");
		// Column 0 holds the running number and columns 1 to 4 hold the four stored fields, which
		// matches rows of five entries built by loadData and addNewWord.
		jmjDefaultTableModel jmjdtm=new jmjDefaultTableModel(data,columnname);
		jpanel=new JPanel();
		container.add(jpanel);
		jpanel.setLayout(null);
		jtable=new JTable(jmjdtm);
		jtable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A preferred width of 1 keeps the serial number column as narrow as the table allows.
		jtable.getColumnModel().getColumn(0).setPreferredWidth(1);
		JScrollPane jscrollpane=new JScrollPane();
		jscrollpane.add(jtable);
		jscrollpane.setViewportView(jtable);
		jscrollpane.setBounds(10, 50, 600, 300);
		jpanel.add(jscrollpane);

		jb0=new jbutton0ActionListener();
		jbutton[0].addActionListener(jb0);
		jbutton[0].setBounds(10, 10, 60, 30);
		jbutton[1].addActionListener(new jbutton1ActionListener());
		jbutton[1].setBounds(80, 10, 60, 30);
		jbutton[2].addActionListener(new jbutton2ActionListener());
		jbutton[2].setBounds(150, 10, 60, 30);
		jbutton[3].addActionListener(new jbutton3ActionListener());
		jbutton[3].setBounds(220, 10, 90, 30);
		// Starts disabled. The delete action and both editor buttons enable it once the data has
		// changed.
		jbutton[3].setEnabled(false);
		for (int i=0;i<jbutton.length;i++)
			jpanel.add(jbutton[i]);
		
		jcheckbox[0].setSelected(true);
		jcheckbox[0].addActionListener(new jcheckbox0ActionListener());
		jcheckbox[0].setBounds(330, 15, 80, 20);
		jpanel.add(jcheckbox[0]);
		
		this.setSize(630, 390);
		this.setResizable(false);
		this.setLocation(320, 180);
		this.setVisible(true);
		// Matches the checkbox, which is selected at start.
		this.setAlwaysOnTop(true);	//	置前
		Image windowiconimage=new ImageIcon("chjp.png").getImage();
		this.setIconImage(windowiconimage);
		// Closing only disposes the frame, and the static instance stays set. A later getInstance
		// therefore shows the same frame again with its in-memory rows, unsaved changes included.
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	/**
	 * 单实例获得实例的方法
	 */
	public static NewWord getInstance(CHJP chjp){
		// Only the first call builds the frame. Later calls just show the existing one, so the
		// chjp argument is then ignored.
		if (newword == null){
			newword=new NewWord(chjp);
		}else{
			newword.setVisible(true);
		}
		return newword;
	}
	/**
	 * 从文件加载单词信息进入data
	 */
	private boolean loadData(){
		data=new Vector<Vector<String>>(1);
		try {
			File f=new File("NewWord.dat");
			FileReader fr=new FileReader(f);
			BufferedReader br=new BufferedReader(fr);
			String[] rowstr=new String[4];
			String str=br.readLine();
			// Numbering restarts at 1 on every load.
			number=1;
			while (str != null){
				// Each line splits on the same separator that saveData writes after every field.
				// Trailing empty parts are dropped, so a saved line "wordяnoteяmeaningяdateя"
				// gives four parts and a row of five entries. An empty note, as in
				// "wordяяmeaningяdateя", stays as an empty part in its place.
				rowstr=str.split("я");
				Vector<String> rowdata=new Vector<String>(1);
				rowdata.add(String.valueOf(number++));
				for (int i=0;i<rowstr.length;i++)
					rowdata.add(rowstr[i]);
				data.add(rowdata);
				str=br.readLine();
			}
			br.close();
			fr.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	/**
	 * 存储单词本到文件
	 */
	public boolean saveData(){
		try {
			File f=new File("NewWord.dat");
			// File.canWrite is false also when the file does not exist, and then the writer makes it.
			if (f.exists() && !f.canWrite()) {
				return false;
			} else {
				// FileWriter replaces the whole file with the current rows.
				FileWriter fw=new FileWriter(f);
				BufferedWriter bw=new BufferedWriter(fw);
				for (int i=0;i<data.size();i++){
					Vector<String> v=data.get(i);
					for (int j=1;j<v.size();j++)	//j from 1 because '序号’ needn't be saved
						bw.write(v.get(j)+"я");
					// Each word takes exactly one line, which is why the editor refuses a newline
					// in the meaning field.
					bw.write("\r\n");
				}
				bw.close();
				fw.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 添加新单词到data
	 */
	public boolean addNewWord(String[] pram){
		// The editor passes word, note, meaning and date in that order. They follow a new serial
		// number, so the row lines up with the five columns.
		Vector<String> rowdata=new Vector<String>(1);
		rowdata.add(String.valueOf(number++));
		for(int i=0;i<pram.length;i++){
			rowdata.add(pram[i]);
		}
		data.add(rowdata);
		return true;
	}
	/**
	 * 删除data中某个单词
	 */
	public boolean deleteNewWord(int rownumber){
		// Callers pass the selected table row after checking that it lies within data.
		data.remove(rownumber);
		return true;
	}
	/**
	 * 修改data中某个单词
	 */
	public boolean modifyNewWord(int rownumber, Vector<String> pram){
		// The editor passes back the very vector it took from data and has already changed, so the
		// row in that slot is set again to itself.
		data.setElementAt(pram, rownumber);
		return true;
	}
	public boolean updataUI(){
		jtable.updateUI();
		return true;
	}
	
	/**
	 * 点击《添加》按钮后响应动作方法
	 */
	public class jbutton0ActionListener implements ActionListener{   @Override
		public void actionPerformed(ActionEvent arg0) {
			if (newwordadd == null){
				// The add dialog is created once per frame and reused. A disposed dialog is simply
				// shown again.
				newwordadd=new NewWordEditor(newword);
			}else{
				newwordadd.setVisible(true);
			}	
		}
		
	}
	/**
	 * 点击《修改》按钮后响应动作方法
	 */
	public class jbutton1ActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent arg0) {
			// getSelectedRow returns -1 when nothing is selected, which fails the first test. The
			// editor gets the row vector itself and edits it in place.
			if (jtable.getSelectedRow()>=0 && jtable.getSelectedRow()<data.size())
				new NewWordEditor(newword,jtable.getSelectedRow(),data.get(jtable.getSelectedRow()));
			else{
				JOptionPane.showMessageDialog(newword, "请先选择一个生词！");
			}
		}
		
	}
	/**
	 * 点击《删除》按钮后响应动作方法
	 */
	public class jbutton2ActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent arg0) {
			if (jtable.getSelectedRow()>=0 && jtable.getSelectedRow()<data.size()) {
				deleteNewWord(jtable.getSelectedRow());
				jtable.updateUI();
				// The deletion lives only in memory until the save button writes the file.
				jbutton[3].setEnabled(true);
			} else {
				JOptionPane.showMessageDialog(newword, "请先选择一个单词！");
			}
		}
		
	}
	/**
	 * 点击《保存》按钮后响应动作方法
	 */
	public class jbutton3ActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent arg0) {
			// A failed save leaves the window and its unsaved rows open.
			if (saveData()) {
				JOptionPane.showMessageDialog(newword, "保存成功！");
				newword.dispose();
				// Clearing the static instance makes getInstance build a new frame, which reloads
				// the saved file and renumbers the rows from 1.
				newword=null;
				getInstance(chjp);
			}else
				JOptionPane.showMessageDialog(newword, "保存出错！");
		}
		
	}
	/**
	 * 选中《总在最前》时置顶窗口的方法
	 */
	public class jcheckbox0ActionListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent arg0) {
			// Keeps the window's always-on-top state the same as the checkbox.
			if (jcheckbox[0].isSelected())
				setAlwaysOnTop(true);
			else
				setAlwaysOnTop(false);
		}
		
	}

}
