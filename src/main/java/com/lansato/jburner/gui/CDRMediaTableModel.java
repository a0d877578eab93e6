/*
 * Read-only table model of ten fixed parameter rows. Column 0 returns the label from tags, and
 * column 1 returns the matching text from vals, which setMediaInfo fills from a CDMediaInfo.
 * setValueAt and the listener methods take no action.
 */
package com.lansato.jburner.gui;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import com.lansato.jni.CDMediaInfo;

public final class CDRMediaTableModel implements TableModel {

	private String[] tags = { "Disk", "Capacity", "Empty", "Media", "", "TOC type", "Appendable", "Sessions", "Last track", "Speed" };	
	private String[] vals = { "", "", "", "", "", "", "", "", "", "" };
	
	public void addTableModelListener(TableModelListener l) {
	}
	/**
	 * Both columns report String.class, because each tag is a String.
	 */
	public Class getColumnClass(int columnIndex) {
		return tags[columnIndex].getClass();
	}
	public int getColumnCount() {
		return 2;
	}
	public String getColumnName(int columnIndex) {
		return columnIndex == 0 ? "Param" : "Value";
	}
	public int getRowCount() {
		return tags.length;
	}
	public Object getValueAt(int rowIndex, int columnIndex) {
		return columnIndex == 0 ? tags[rowIndex] : vals[rowIndex];
	}
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}	
	public void removeTableModelListener(TableModelListener l) {

	}
	public final void setMediaInfo(CDMediaInfo cdMediaInfo) {
		vals[0] = cdMediaInfo.cdrw ? "CDRW" : "CDR";
		vals[1] = cdMediaInfo.capacity;
		vals[2] = cdMediaInfo.empty   ? "yes" : "no";
		// Media text is split at its first newline into row 3 and the unlabelled row 4. For
		// example, "abc", newline, "def" gives p = 3, so row 3 shows abc and row 4 shows def. Text
		// without a newline leaves row 4 empty.
		int p = cdMediaInfo.media.indexOf('\n');
		if (p==-1) {
			vals[3] = cdMediaInfo.media;
			vals[4] = "";
		} else {
			vals[3] = cdMediaInfo.media.substring(0, p);
			vals[4] = cdMediaInfo.media.substring(p+1);
		}
		vals[5] = cdMediaInfo.tocType;
		vals[6] = cdMediaInfo.appendable ? "yes" : "no";
		// A count of 0 is shown as n/a instead of the number.
		vals[7] = cdMediaInfo.sessions==0  ? "n/a" : String.valueOf(cdMediaInfo.sessions);
		vals[8] = cdMediaInfo.lastTrack==0 ? "n/a" : String.valueOf(cdMediaInfo.lastTrack);
		vals[9] = cdMediaInfo.speed;		
	}
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

	}
}
