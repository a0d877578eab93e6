/*
 * Shows CD table-of-contents records in a read-only, scrollable five-column table that fills a
 * GridBagLayout panel. The no-argument constructor runs initialize, which builds the scroll pane
 * and table lazily through their getters, adds the pane, and splits the table's starting width
 * across the columns by fixed weights. setTOC passes a record array to the table's
 * TOCInfoTableModel and then tells the table directly that all rows changed, because that model
 * keeps no listeners.
 */
package com.lansato.jburner.gui;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import com.lansato.jni.CDTOCRec;

import java.awt.GridBagConstraints;

/**
 * Panel showing the table of contents of a CD.
 */
public class TOCInfoPane extends JPanel {
	private JScrollPane ivjTOCInfoScrollPane = null;
	private JTable ivjTOCInfoTable = null;
/**
 * TOCInfoPane constructor.
 */
public TOCInfoPane() {
	super();
	initialize();
}
/**
 * TOCInfoPane constructor.
 * @param layout java.awt.LayoutManager
 */
public TOCInfoPane(java.awt.LayoutManager layout) {
	// Unlike the no-argument constructor, this one does not call initialize, so no scroll pane or
	// table is added to the panel here.
	super(layout);
}
/**
 * TOCInfoPane constructor.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public TOCInfoPane(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * TOCInfoPane constructor.
 * @param isDoubleBuffered boolean
 */
public TOCInfoPane(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Return the TOCInfoScrollPane property value.
 * @return JScrollPane
 */
private JScrollPane getTOCInfoScrollPane() {
	if (ivjTOCInfoScrollPane == null) {
		try {
			ivjTOCInfoScrollPane = new JScrollPane();
			ivjTOCInfoScrollPane.setName("TOCInfoScrollPane");
			ivjTOCInfoScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			ivjTOCInfoScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// The scroll pane field is already assigned above, so the call from getTOCInfoTable
			// back into getTOCInfoScrollPane returns this pane instead of building a second one.
			ivjTOCInfoScrollPane.setViewportView(getTOCInfoTable());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTOCInfoScrollPane;
}
/**
 * Return the TOCInfoTable property value.
 * @return JTable
 */
private JTable getTOCInfoTable() {
	if (ivjTOCInfoTable == null) {
		try {
			ivjTOCInfoTable = new JTable();
			ivjTOCInfoTable.setName("TOCInfoTable");
			getTOCInfoScrollPane().setColumnHeaderView(ivjTOCInfoTable.getTableHeader());
			getTOCInfoScrollPane().getViewport().setBackingStoreEnabled(true);
			ivjTOCInfoTable.setModel(new TOCInfoTableModel());
			// These bounds give the table a width of 200 before any layout, and initialize reads
			// that width to size the columns.
			ivjTOCInfoTable.setBounds(0, 0, 200, 200);
			ivjTOCInfoTable.setRowSelectionAllowed(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTOCInfoTable;
}
/**
 * Private exception handler; exceptions are ignored.
 * @param exception Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * The initialize method.
 */
private void initialize() {
	try {
		setName("TOCInfoPane");
		setLayout(new java.awt.GridBagLayout());
		setSize(478, 208);
		java.awt.GridBagConstraints constraintsTOCInfoScrollPane = new java.awt.GridBagConstraints();
		constraintsTOCInfoScrollPane.gridx = 0; constraintsTOCInfoScrollPane.gridy = 0;
		constraintsTOCInfoScrollPane.fill = GridBagConstraints.BOTH;
		constraintsTOCInfoScrollPane.weightx = 1.0;
		constraintsTOCInfoScrollPane.weighty = 1.0;
		constraintsTOCInfoScrollPane.ipadx = 5;
		constraintsTOCInfoScrollPane.ipady = 10;
		constraintsTOCInfoScrollPane.insets = new java.awt.Insets(5, 5, 5, 5);
		add(getTOCInfoScrollPane(), constraintsTOCInfoScrollPane);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// Setup width of columns
	JTable table = getTOCInfoTable();
	int columns = 5;
	int tableWidth = table.getWidth ();
	int widths[] = new int[columns];
	int minW = 5;
	int spW = 16;
	int otherWeights = minW + minW + spW + spW;
	int trackWeight = 5;
	// The weights 5, 5, 16 and 16, plus 5 for the track column, sum to 47. With a width of 200,
	// integer division gives columns 1 and 2 each 1000/47 = 21, and columns 3 and 4 each 3200/47 =
	// 68.
	widths[1] = minW * tableWidth / (trackWeight + otherWeights);
	widths[2] = minW * tableWidth / (trackWeight + otherWeights);
	widths[3] = spW * tableWidth / (trackWeight + otherWeights);
	widths[4] = spW * tableWidth / (trackWeight + otherWeights);
	// the track column takes the remaining width
	widths[0] = tableWidth - ( widths[1] + widths[2] + widths[3] + widths[4] );
	for (int i = 0; i < widths.length; i++) {
		table.getColumn( table.getColumnName( i ) ).setWidth( widths[i] );
	}
	
}
/**
 * Sets the table of contents to display.
 */
public void setTOC(CDTOCRec[] toc) {
	TOCInfoTableModel tocTM = (TOCInfoTableModel)getTOCInfoTable().getModel();
	tocTM.setTOC(toc);
	// The model ignores addTableModelListener, so the table only learns of the new records because
	// its tableChanged is called directly with the model's whole-table event.
	getTOCInfoTable().tableChanged(tocTM.chgEvent());
}
}
