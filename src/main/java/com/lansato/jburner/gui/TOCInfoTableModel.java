/*
 * Read-only TableModel that serves the records of a CD table of contents as five string columns,
 * with one row per record except the last. Cell text comes from each record's string getters.
 * Listener registration and setValueAt do nothing, so the owner must push change events itself.
 */
package com.lansato.jburner.gui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import com.lansato.jni.CDTOCRec;

public class TOCInfoTableModel implements TableModel {
	private String[] columnNames = {"Track", "Mode", "Flags", "Start", "Length"};
	/**
	 * This starts as a single null entry, which gives zero rows until setTOC replaces it.
	 */
	private CDTOCRec[] toc = new CDTOCRec[1];
	private TableModelEvent event = null;
/**
 * TOCInfoTableModel constructor.
 */
public TOCInfoTableModel() {
	super();
}

public void addTableModelListener(TableModelListener l) {}

/**
 * The event is built on the first call and reused after that. An event that carries only a source
 * marks all row data as changed.
 */
public final TableModelEvent chgEvent() {
	if ( event == null )
		event = new TableModelEvent ( this );
	return ( event );
}

public Class getColumnClass(int columnIndex) {
	return String.class;
}

public int getColumnCount() {
	return (columnNames.length);
}

public String getColumnName(int columnIndex) {
	return(columnNames[columnIndex]);
}
/**
 * The last TOC record is not shown as a row.
 */
public int getRowCount(){
	return ( toc == null ? 0 : toc.length - 1);
}

public Object getValueAt(int rowIndex, int columnIndex) {
	Object value = null;
	if ( toc == null )
		return ("");
	CDTOCRec rec = toc[rowIndex];
	
	// A column index outside 0 to 4 falls through the switch and returns null.
	switch (columnIndex) {
		case 0:	// Track-No
			value = rec.getTrackNoStr();
			break;
		case 1:	// Track Mode
			value = rec.getTrackModeStr();
			break;
		case 2:	// Flags
			value = rec.getTrackFlagsStr();
			break;
		case 3:	// Start
			value = rec.getTrackStartStr();
			break;
		case 4:	// Length
			value = rec.getTrackLengthStr();
			break;
	}
	return value;
}

public boolean isCellEditable(int rowIndex, int columnIndex) {
	return false;
}

public void removeTableModelListener(TableModelListener l) {}

public void setTOC(CDTOCRec[] toc) {
	this.toc = toc;
}

public void setValueAt(Object newValue, int rowIndex, int columnIndex) {}
}
