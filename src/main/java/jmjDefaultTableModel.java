/*
 * Table model holding string rows and column names, whose cells can never be edited through the
 * table.
 */
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class jmjDefaultTableModel extends DefaultTableModel{
	jmjDefaultTableModel(Vector<Vector<String>> data,Vector<String> columnname){
		super(data,columnname);
	}
	@Override
	public boolean isCellEditable(int row,int column){
		return false;
	}
}
