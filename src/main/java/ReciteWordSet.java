/*
 * Settings dialog for the word-recitation player, with two sliders, two range fields, four check
 * boxes and two radio buttons placed at fixed pixel positions. The listener on each control writes
 * its value straight into the shared ReciteWordPlayer.recitewordplayer, or into the main
 * ReciteWord window for the topmost option, so a change takes effect before anything is saved. The
 * save button writes all nine values to ReciteWord.config and then disposes the dialog, while the
 * close button only disposes it. On construction, loadState restores values from the file, or
 * takes the player's current values if the file cannot be opened. One instance is kept in a static
 * field and shown again on later requests.
 */
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ReciteWordSet extends JDialog {
	JLabel[] jlabel=new JLabel[]{new JLabel("换单词间隔时间(毫秒):"),
								 new JLabel("解释栏显示项:"),
								 new JLabel("解释栏翻页时间(毫秒):"),
								 new JLabel("播放模式:"),
								 new JLabel("单词范围设定(1~"),
								 new JLabel("~")};
	/**
	 * Slider 0 sets the word-change interval (500 to 3500 ms, starting at 2500) and slider 1 sets
	 * the explanation paging time (500 to 8500 ms, starting at 5500).
	 */
	JSlider[] jslider=new JSlider[]{new JSlider(500,3500,2500),
									new JSlider(500,8500,5500)};
	JCheckBox[] jcheckbox=new JCheckBox[]{new JCheckBox("标注"),
										  new JCheckBox("词性"),
										  new JCheckBox("意思"),
										  new JCheckBox("总在最前端")};
	Container container=getContentPane();
	JRadioButton[] jradiobutton=new JRadioButton[]{new JRadioButton("顺序播放"),new JRadioButton("随机播放")};
	/**
	 * Start and end of the word range, typed by the user as 1-based numbers; the player stores
	 * them 0-based.
	 */
	JTextField[] jtextfield=new JTextField[]{new JTextField(""),new JTextField("")};
	JSeparator[] jseparator=new JSeparator[]{new JSeparator(),new JSeparator(),new JSeparator(),new JSeparator()};
	JButton[] jbutton=new JButton[]{new JButton("保存设置"),new JButton("关闭")};
	/**
	 * Shared dialog instance; dispose() does not clear it, so a closed dialog is reused with the
	 * values it last held and loadState does not run again.
	 */
	public static ReciteWordSet recitewordset=null;
	ReciteWord reciteword;
	/**
	 * The first call builds the dialog, and the constructor itself shows it; later calls only make
	 * the existing dialog visible, so the argument is used only on the first call.
	 */
	public static ReciteWordSet getInstance(ReciteWord reciteword){
		if(recitewordset==null){
			recitewordset=new ReciteWordSet(reciteword);	
		}else{
			recitewordset.setVisible(true);
		}
		return recitewordset;
	}
	private ReciteWordSet(ReciteWord reciteword){
		super();
		setTitle("背单词-设置");
		this.reciteword=reciteword;
		JPanel jpanel=new JPanel();
		container.add(jpanel);
		// With a null layout every component is placed by the setBounds calls below, which are
		// sized for the fixed 400x280 dialog.
		jpanel.setLayout(null);
		jlabel[0].setBounds(20,5,130,30);
		jslider[0].setBounds(3,40,180,50);
		jslider[0].setMajorTickSpacing(1000);
		jslider[0].setMinorTickSpacing(500);
		jslider[0].setPaintTicks(true);
		jslider[0].setPaintLabels(true);
		jslider[0].addChangeListener(new jslider0ChangeListener());
		jpanel.add(jlabel[0]);
		jpanel.add(jslider[0]);
		// Appends the word count, so 300 words give a label ending in 1~300):, which is the upper
		// limit the end field is clamped to.
		jlabel[4].setText(jlabel[4].getText()+reciteword.data.length+"):");
		jlabel[4].setBounds(20,90,150,30);
		jpanel.add(jlabel[4]);
		jtextfield[0].setBounds(20,125,60,25);
		jtextfield[0].addFocusListener(new jtextfield0FocusListener());
		jpanel.add(jtextfield[0]);
		jlabel[5].setBounds(80,125,10,30);
		jtextfield[1].setBounds(100,125,60,25);
		jtextfield[1].addFocusListener(new jtextfield1FocusListener());
		jpanel.add(jtextfield[1]);
		jlabel[2].setBounds(210,5,130,30);
		jpanel.add(jlabel[2]);
		jslider[1].setBounds(190,40,180,50);
		jpanel.add(jslider[1]);
		jslider[1].setMajorTickSpacing(2000);
		jslider[1].setMinorTickSpacing(500);
		jslider[1].setPaintTicks(true);
		jslider[1].setPaintLabels(true);
		jslider[1].addChangeListener(new jslider1ChangeListener());
		jlabel[1].setBounds(210,90,130,30);
		jpanel.add(jlabel[1]);
		for(int i=0;i<3;i++){
			jpanel.add(jcheckbox[i]);
		}
		jcheckbox[0].setBounds(200,120,55,30);
		jcheckbox[1].setBounds(255,120,55,30);
		jcheckbox[2].setBounds(310,120,55,30);
		jcheckbox[0].setActionCommand("showable1");
		jcheckbox[1].setActionCommand("showable2");
		jcheckbox[2].setActionCommand("showable3");
		// All three boxes get the same listener type, which rewrites showable entries 1 to 3
		// together whichever box was clicked.
		jcheckbox[0].addActionListener(new jcheckbox0_1_2ActionListener());
		jcheckbox[1].addActionListener(new jcheckbox0_1_2ActionListener());
		jcheckbox[2].addActionListener(new jcheckbox0_1_2ActionListener());
		jseparator[0].setOrientation(JSeparator.VERTICAL);
		jseparator[0].setBounds(188,1,1,160);
		jpanel.add(jseparator[0]);
		jseparator[1].setBounds(1,160,399,1);
		jpanel.add(jseparator[1]);
		jseparator[2].setOrientation(JSeparator.VERTICAL);
		jseparator[2].setBounds(255,160,1,45);
		jpanel.add(jseparator[2]);
		jseparator[3].setBounds(1,205,399,1);
		jpanel.add(jseparator[3]);
		jlabel[3].setBounds(20,170,60,30);
		jpanel.add(jlabel[3]);
		jradiobutton[0].setBounds(92,170,78,30);
		jpanel.add(jradiobutton[0]);
		jradiobutton[1].setBounds(170,170,78,30);
		jpanel.add(jradiobutton[1]);
		// The group makes the two radio buttons mutually exclusive, which lets the radio listener
		// test only button 0.
		ButtonGroup buttongroup=new ButtonGroup();
		buttongroup.add(jradiobutton[0]);
		buttongroup.add(jradiobutton[1]);
		jradiobutton[0].addActionListener(new jradiobutton0_1ActionListener());
		jradiobutton[1].addActionListener(new jradiobutton0_1ActionListener());
		jcheckbox[3].setBounds(280,170,90,30);
		jpanel.add(jcheckbox[3]);
		jcheckbox[3].addActionListener(new jcheckbox3ActionListener());
		jbutton[0].setBounds(90,215,90,30);
		jbutton[0].addActionListener(new jbutton0ActionListener());
		jpanel.add(jbutton[0]);
		jbutton[1].setBounds(190,215,90,30);
		jbutton[1].addActionListener(new jbutton1ActionListener());
		jpanel.add(jbutton[1]);
		// Runs after every listener is registered, so loaded slider values that differ from the
		// current ones fire their change listeners and reach the player; setSelected and setText
		// raise no action or focus events, so loaded check box, radio and range values stay in the
		// dialog until the user touches those controls.
		loadState();
		setLocation(500,200);
		setSize(400,280);
		setResizable(false);
		setVisible(true);
		// Applies only to this dialog; the topmost check box acts on the main ReciteWord window.
		setAlwaysOnTop(true);
	}
	/**
	 * Reads nine key=value lines by position, in the order saveState writes them, and ignores the
	 * keys. Only an IOException is caught; without the file the player's own values are shown.
	 */
	private void loadState(){
		try{
			File f=new File("ReciteWord.config");
			FileReader fr=new FileReader(f);
			BufferedReader br=new BufferedReader(fr);
			String line;
			String[] parts;
			line=br.readLine();
			parts=line.split("=");
			// Each value is the part after the first '='; a slider clamps a value outside its
			// range to the nearest end.
			jslider[0].setValue(Integer.parseInt(parts[1]));
			line=br.readLine();
			parts=line.split("=");
			jslider[1].setValue(Integer.parseInt(parts[1]));
			line=br.readLine();
			parts=line.split("=");
			jtextfield[0].setText(parts[1]);
			line=br.readLine();
			parts=line.split("=");
			jtextfield[1].setText(parts[1]);
			line=br.readLine();
			parts=line.split("=");
			jcheckbox[0].setSelected(Boolean.parseBoolean(parts[1]));
			line=br.readLine();
			parts=line.split("=");
			jcheckbox[1].setSelected(Boolean.parseBoolean(parts[1]));
			line=br.readLine();
			parts=line.split("=");
			jcheckbox[2].setSelected(Boolean.parseBoolean(parts[1]));
			line=br.readLine();
			parts=line.split("=");
			// Any mode other than random, including normal, selects sequential play.
			if(parts[1].equals("random")){
				jradiobutton[1].setSelected(true);
			}else{
				jradiobutton[0].setSelected(true);
			}
			line=br.readLine();
			parts=line.split("=");
			jcheckbox[3].setSelected(Boolean.parseBoolean(parts[1]));
			br.close();
		}catch(IOException e){
			e.printStackTrace();
			// The player must already exist here; its begin and end numbers are 0-based, so a
			// begin of 0 is shown as 1.
			ReciteWordPlayer player=ReciteWordPlayer.recitewordplayer;
			jslider[0].setValue(player.getWordtime());
			jslider[1].setValue(player.getSeetime());
			jtextfield[0].setText(String.valueOf(player.getBeginnumber()+1));
			jtextfield[1].setText(String.valueOf(player.getEndnumber()+1));
			// Check boxes 0 to 2 mirror showable entries 1 to 3; entry 0 has no control in this
			// dialog.
			for(int i=0;i<3;i++){
				jcheckbox[i].setSelected(player.getShowable()[i+1]);
			}
			// The mode value is used directly as the radio index, so it must be 0 or 1 here.
			jradiobutton[player.getMode()].setSelected(true);
			jcheckbox[3].setSelected(player.isAlwaysontop());
		}
	
	}
	/**
	 * Overwrites the file with nine key=value lines in exactly the order loadState reads them
	 * back; the text fields are stored as shown, so the range is saved in its 1-based form.
	 */
	private void saveState(){
		try{
			File f=new File("ReciteWord.config");
			FileWriter fw=new FileWriter(f);
			BufferedWriter bw=new BufferedWriter(fw);
			bw.write("wordtime="+jslider[0].getValue()+"\n");
			bw.write("seetime="+jslider[1].getValue()+"\n");
			bw.write("beginnumber="+jtextfield[0].getText()+"\n");
			bw.write("endnumber="+jtextfield[1].getText()+"\n");
			bw.write("showable1="+jcheckbox[0].isSelected()+"\n");
			bw.write("showable2="+jcheckbox[1].isSelected()+"\n");
			bw.write("showable3="+jcheckbox[2].isSelected()+"\n");
			if(jradiobutton[1].isSelected()){
				bw.write("mode=random\n");
			}else{
				bw.write("mode=normal\n");
			}
			bw.write("alwaysontop="+jcheckbox[3].isSelected()+"\n");
			bw.close();
			fw.close();
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	class jslider0ChangeListener implements ChangeListener{
		@Override
		public void stateChanged(ChangeEvent event){
			ReciteWordPlayer.recitewordplayer.setWordtime(jslider[0].getValue());
		}
	}
	class jslider1ChangeListener implements ChangeListener{
		@Override
		public void stateChanged(ChangeEvent event){
			ReciteWordPlayer.recitewordplayer.setSeetime(jslider[1].getValue());
		}
	}
	class jcheckbox0_1_2ActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent ae){
			// Changes the array returned by the player in place and passes it back, leaving entry
			// 0 as it was.
			boolean[] showable=ReciteWordPlayer.recitewordplayer.getShowable();
			showable[1]=jcheckbox[0].isSelected();
			showable[2]=jcheckbox[1].isSelected();
			showable[3]=jcheckbox[2].isSelected();
			ReciteWordPlayer.recitewordplayer.setShowable(showable);
		}
	}
	class jradiobutton0_1ActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent event){
			// Radio 0 selects sequential play and radio 1 random play.
			if(jradiobutton[0].isSelected()){
				ReciteWordPlayer.recitewordplayer.setMode(ReciteWordPlayer.NORMAL);
			}else{
				ReciteWordPlayer.recitewordplayer.setMode(ReciteWordPlayer.RANDOM);
			}
		}
	}
	class jcheckbox3ActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent event){
			// Sets the topmost state on the main ReciteWord window through its static reference,
			// not on this dialog.
			if(jcheckbox[3].isSelected()){
				ReciteWord.reciteword.setAlwaysOnTop(true);
			}else{
				ReciteWord.reciteword.setAlwaysOnTop(false);
			}
		}
	}
	class jbutton0ActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent event){
			saveState();
			dispose();
		}
	}
	/**
	 * Values changed while the dialog was open stay applied in the player; they are only not
	 * written to the file.
	 */
	class jbutton1ActionListener implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent event){
			dispose();
		}
	}
	class jtextfield0FocusListener implements FocusListener{
		@Override
		public void focusGained(FocusEvent e){
			
		}
		@Override
		public void focusLost(FocusEvent e){
			// Empty input, or input of six or more characters, resets the start to 1; the length
			// limit also keeps parseInt within int range.
			char[] chars=jtextfield[0].getText().toCharArray();
			if(chars.length==0||chars.length>=6){
				jtextfield[0].setText("1");
			}else{
				//keep only the digits
				int count=0;
				// Moves the digits to the front of the array in place, so a1b2 becomes 12 with
				// count 2.
				for(int i=0;i<chars.length;i++){
					if(chars[i]>='0'&&chars[i]<='9'){
						chars[count++]=chars[i];
					}
				}
				if(count>0){
					String digits=new String(chars,0,count);
					// Only an all-zero entry such as 0 or 00 can fall below 1, since the filter
					// removes any sign.
					if(Integer.parseInt(digits)<1){
						jtextfield[0].setText("1");
					}else if(Integer.parseInt(digits)>Integer.parseInt(jtextfield[1].getText())){
						jtextfield[0].setText(jtextfield[1].getText());
					}else{
						// Leading zeros stay in the text, so 007 stays 007 but parses as 7.
						jtextfield[0].setText(digits);
					}
				}else{
					jtextfield[0].setText("1");
				}
			}
			// Converts to the player's 0-based index, so a shown start of 12 becomes 11.
			ReciteWordPlayer.recitewordplayer.setBeginnumber(Integer.parseInt(jtextfield[0].getText())-1);
		}
	}
	class jtextfield1FocusListener implements FocusListener{
		@Override
		public void focusGained(FocusEvent e){
			
		}
		@Override
		public void focusLost(FocusEvent e){
			char[] chars=jtextfield[1].getText().toCharArray();
			// Empty input, or input of six or more characters, resets the end to the word count.
			if(chars.length==0||chars.length>=6){
				jtextfield[1].setText(String.valueOf(reciteword.data.length));
			}else{
				//keep only the digits
				int count=0;
				for(int i=0;i<chars.length;i++){
					if(chars[i]>='0'&&chars[i]<='9'){
						chars[count++]=chars[i];
					}
				}
				String digits=new String(chars,0,count);
				if(count>0){
					// An end below the start takes the start value, and an end past the word count
					// is clamped to it; 500 with 300 words becomes 300.
					if(Integer.parseInt(digits)<Integer.parseInt(jtextfield[0].getText())){
						jtextfield[1].setText(jtextfield[0].getText());
					}else if(Integer.parseInt(digits)>reciteword.data.length){
						jtextfield[1].setText(String.valueOf(reciteword.data.length));
					}else{
						jtextfield[1].setText(digits);
					}
				}else{
					jtextfield[1].setText(String.valueOf(reciteword.data.length));
				}
			}
			// Stores the 0-based index, so an end of 300 becomes 299.
			ReciteWordPlayer.recitewordplayer.setEndnumber(Integer.parseInt(jtextfield[1].getText())-1);
		}
	}
}
