/*
 * Shows a CD media description in a read-only two-column table, with an OK button that disposes
 * the dialog. Each child component is built lazily by its getter and cached in a field, so
 * repeated getter calls return the same instance. initialize assembles the content pane, attaches
 * the shared event handler to the OK button and splits the column widths. setMediaInfo then passes
 * the data to the table's CDRMediaTableModel.
 */
package com.lansato.jburner.gui;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import com.lansato.jni.CDMediaInfo;

import java.awt.BorderLayout;
import java.awt.Frame;

public final class CDRMediaDialog extends JDialog {

	private JPanel ivjCDRMediaDialogContentPane = null;
    private BorderLayout ivjCDRMediaDialogContentPaneBorderLayout = null;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private JButton ivjOKB = null;
	private JScrollPane ivjCDRIScrollPane = null;
	private JTable ivjScrollPaneTable = null;
	
/**
 * Forwards action events to connOkB only when their source is the OK button; initConnections
 * registers this handler.
 */
class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == CDRMediaDialog.this.getOKB()) 
				connOkB(e);
		}
	};
	
public CDRMediaDialog() {
	super();
	initialize();
}
public CDRMediaDialog(Frame owner) {
	super(owner);
	initialize();
}
public CDRMediaDialog(Frame owner, String title) {
	super(owner, title);
}
public CDRMediaDialog(Frame owner, String title, boolean modal) {
	super(owner,title,modal);
}
public CDRMediaDialog(Frame owner, boolean modal) {
	super(owner,modal);
	initialize();
}
/**
 * Clicking OK disposes the dialog, which is the same effect as the close operation set in
 * initialize.
 */
private void connOkB(java.awt.event.ActionEvent arg1) {
	try {
		this.dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private JScrollPane getCDRIScrollPane() {
	if (ivjCDRIScrollPane == null) {
		try {
			ivjCDRIScrollPane = new JScrollPane();
			ivjCDRIScrollPane.setName("CDRIScrollPane");
			ivjCDRIScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			ivjCDRIScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			ivjCDRIScrollPane.setBackground(new java.awt.Color(192,192,192));
			// The field is already assigned at this point, so this call and getScrollPaneTable's
			// own calls back to getCDRIScrollPane reuse this pane instead of building a second
			// one.
			getCDRIScrollPane().setViewportView(getScrollPaneTable());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCDRIScrollPane;
}
private JPanel getCDRMediaDialogContentPane() {
	if (ivjCDRMediaDialogContentPane == null) {
		try {
			ivjCDRMediaDialogContentPane = new JPanel();
			ivjCDRMediaDialogContentPane.setName("CDRMediaDialogContentPane");
			ivjCDRMediaDialogContentPane.setBorder(new EtchedBorder());

			ivjCDRMediaDialogContentPane.setLayout(getCDRMediaDialogContentPaneBorderLayout());
			getCDRMediaDialogContentPane().add(getOKB(), BorderLayout.SOUTH);
			getCDRMediaDialogContentPane().add(getCDRIScrollPane(), BorderLayout.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCDRMediaDialogContentPane;
}
/**
 * Builds a new layout with 5-pixel gaps on every call. The local variable shadows the field of the
 * same name, and that field keeps its null value.
 */
private BorderLayout getCDRMediaDialogContentPaneBorderLayout() {
	BorderLayout ivjCDRMediaDialogContentPaneBorderLayout = null;
	try {
		ivjCDRMediaDialogContentPaneBorderLayout = new BorderLayout();
		ivjCDRMediaDialogContentPaneBorderLayout.setVgap(5);
		ivjCDRMediaDialogContentPaneBorderLayout.setHgap(5);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjCDRMediaDialogContentPaneBorderLayout;
}
private JButton getOKB() {
	if (ivjOKB == null) {
		try {
			ivjOKB = new JButton();
			ivjOKB.setName("OKB");
			ivjOKB.setMnemonic('o');
			ivjOKB.setText("OK");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOKB;
}
private JTable getScrollPaneTable() {
	if (ivjScrollPaneTable == null) {
		try {
			ivjScrollPaneTable = new JTable();
			ivjScrollPaneTable.setName("ScrollPaneTable");
			// Places the table header in the scroll pane's column header slot and installs a
			// CDRMediaTableModel. The model's column names, Param and Value, are what initialize
			// later uses to look up the columns.
			getCDRIScrollPane().setColumnHeaderView(ivjScrollPaneTable.getTableHeader());
			getCDRIScrollPane().getViewport().setBackingStoreEnabled(true);
			ivjScrollPaneTable.setModel(new CDRMediaTableModel());
			ivjScrollPaneTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			ivjScrollPaneTable.setColumnSelectionAllowed(false);

			ivjScrollPaneTable.setBackground(new java.awt.Color(192,192,192));
			ivjScrollPaneTable.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjScrollPaneTable.setBounds(0, 0, 200, 200);
			ivjScrollPaneTable.setRowHeight(16);
			// Neither rows nor columns can be selected, so the table is display only, which
			// matches the model's non-editable cells.
			ivjScrollPaneTable.setRowSelectionAllowed(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPaneTable;
}
private void handleException(java.lang.Throwable exception) {
}
private void initConnections() throws java.lang.Exception {
	getOKB().addActionListener(ivjEventHandler);
}
private void initialize() {
	try {
		setName("CDRMediaDialog");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(false);
		setSize(450, 261);
		setTitle("CDR Info");
		setContentPane(getCDRMediaDialogContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// This runs after the try block, so it executes even if setup threw. If the table still has
	// the 200-pixel width from setBounds, col0 = 200/5 + 20 = 60 and col1 = 200 - 60 = 140. Param
	// therefore gets a fifth of the width plus 20 pixels, and Value gets the rest.
	int w = getScrollPaneTable().getWidth();
	int col0 = w / 5 + 20;
	int col1 = w - col0;
	getScrollPaneTable().getColumn(getScrollPaneTable().getColumnName(0)).setWidth(col0);
	getScrollPaneTable().getColumn(getScrollPaneTable().getColumnName(1)).setWidth(col1);	
}
/**
 * Replaces the displayed values. The cast holds because getScrollPaneTable installs a
 * CDRMediaTableModel.
 */
public void setMediaInfo(CDMediaInfo cdMediaInfo) {
	((CDRMediaTableModel)getScrollPaneTable().getModel()).setMediaInfo(cdMediaInfo);
}
}
