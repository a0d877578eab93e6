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
	JTable TOCInfo = getTOCInfoTable();
	int mycols = 5;
	int X = TOCInfo.getWidth ();
	int zw[] = new int[mycols];
	int minW = 5;
	int spW = 16;
	int sonst = minW + minW + spW + spW;
	int tv = 5;
	zw[1] = minW * X / (tv + sonst);
	zw[2] = minW * X / (tv + sonst);
	zw[3] = spW * X / (tv + sonst);
	zw[4] = spW * X / (tv + sonst);
	// the track column takes the remaining width
	zw[0] = X - ( zw[1] + zw[2] + zw[3] + zw[4] );
	for (int i = 0; i < zw.length; i++) {
		TOCInfo.getColumn( TOCInfo.getColumnName( i ) ).setWidth( zw[i] );
	}
	
}
/**
 * Sets the table of contents to display.
 */
public void setTOC(CDTOCRec[] toc) {
	TOCInfoTableModel tocTM = (TOCInfoTableModel)getTOCInfoTable().getModel();
	tocTM.setTOC(toc);
	getTOCInfoTable().tableChanged(tocTM.chgEvent());
}
}
