/*
 * Panel for clearing rewritable media. A toggle picks the clear mode, which is written into the
 * burner's configuration, and a Clear button opens a modal ClearCDRWProcessDialog for the current
 * burner. The button starts disabled, and refreshMedia enables it only while the assigned burner
 * reports CDRW media. initialize lays out both controls, wires them to the shared event handler
 * and then creates the dialog owned by Main.App.
 */
package com.lansato.jburner.gui;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;
import com.lansato.jburner.BurnerHW;
import com.lansato.jburner.Main;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;

public final class ClearCDRWPanel extends BurnerPanel {

	private JButton ivjClearCDRWB = null;
	private JToggleButton ivjClearCDRWModeB = null;
	private JPanel ivjJPanel1 = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Created at the end of initialize and reused for every clear request.
	 */
	public ClearCDRWProcessDialog clrD = null;

	/**
	 * Each listener method checks the event source before dispatching, so only the mode toggle
	 * reaches connEtoC1 and only the Clear button reaches connEtoC2.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == ClearCDRWPanel.this.getClearCDRWB())
				connEtoC2(e);
		}
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == ClearCDRWPanel.this.getClearCDRWModeB())
				connEtoC1(e);
		}
	};

	public ClearCDRWPanel() {
		super();
		initialize();
	}
	public ClearCDRWPanel(LayoutManager layout) {
		super(layout);
	}
	public ClearCDRWPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	public ClearCDRWPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	/**
	 * Selected means Full and deselected means Minimal, so clearMode becomes true only for
	 * Minimal. With no burner assigned, only the label changes and no configuration is written.
	 */
	public void clearCDRWModeB_ItemStateChanged(java.awt.event.ItemEvent e) {
		getClearCDRWModeB().setText(e.getStateChange() == ItemEvent.SELECTED ? "Full" : "Minimal");
		if (super.burner!=null)
			super.burner.cfg.clearMode = e.getStateChange() == ItemEvent.DESELECTED;
	}
	private void connEtoC1(java.awt.event.ItemEvent arg1) {
		try {
			clearCDRWModeB_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Any throwable raised while opening the clear dialog is passed to handleException and does
	 * not propagate out of the listener.
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			GoClear();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private JButton getClearCDRWB() {
		if (ivjClearCDRWB == null) {
			try {
				ivjClearCDRWB = new JButton();
				ivjClearCDRWB.setName("ClearCDRWB");
				ivjClearCDRWB.setText("Clear...");
				// Stays disabled until refreshMedia finds CDRW media in the burner.
				ivjClearCDRWB.setEnabled(false);
				ivjClearCDRWB.setFocusPainted(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClearCDRWB;
	}
	private JToggleButton getClearCDRWModeB() {
		if (ivjClearCDRWModeB == null) {
			try {
				ivjClearCDRWModeB = new JToggleButton();
				ivjClearCDRWModeB.setName("ClearCDRWModeB");
				ivjClearCDRWModeB.setToolTipText("Clear mode toggle: Minimal/Full");
				ivjClearCDRWModeB.setText("Minimal");
				ivjClearCDRWModeB.setFocusPainted(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClearCDRWModeB;
	}
	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setBorder(new TitledBorder("Clear mode"));
				ivjJPanel1.setLayout(new GridBagLayout());

				java.awt.GridBagConstraints constraintsClearCDRWModeB = new GridBagConstraints();
				constraintsClearCDRWModeB.gridx = 0;
				constraintsClearCDRWModeB.gridy = 0;
				constraintsClearCDRWModeB.fill = java.awt.GridBagConstraints.BOTH;
				constraintsClearCDRWModeB.weightx = 1.0;
				constraintsClearCDRWModeB.ipadx = 5;
				constraintsClearCDRWModeB.ipady = 5;
				constraintsClearCDRWModeB.insets = new java.awt.Insets(5,5,5,5);
				getJPanel1().add(getClearCDRWModeB(), constraintsClearCDRWModeB);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	public String getPanelName() {
		return "Clear CDRW media...";
	}
	/**
	 * Hands the burner held at click time to the modal dialog.
	 */
	public void GoClear() {
		clrD.showDialog(super.burner);
	}
	private void handleException(java.lang.Throwable exception) {
	}
	private void initConnections() throws Exception {
		getClearCDRWModeB().addItemListener(ivjEventHandler);
		getClearCDRWB().addActionListener(ivjEventHandler);
	}
	private void initialize() {
		try {
			setName("ClearCDRWPanel");
			setLayout(new GridBagLayout());
			setSize(391, 148);

			java.awt.GridBagConstraints constraintsJPanel1 = new GridBagConstraints();
			constraintsJPanel1.gridx = 0;
			constraintsJPanel1.gridy = 0;
			// The mode panel spans grid columns 0 to 3 and rows 0 to 2. The Clear button sits at
			// column 5, row 2, which places it to the right of the panel, level with the panel's
			// last row.
			constraintsJPanel1.gridwidth = 4;
			constraintsJPanel1.gridheight = 3;
			constraintsJPanel1.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJPanel1.ipadx = 5;
			constraintsJPanel1.ipady = 5;
			constraintsJPanel1.insets = new java.awt.Insets(5,5,5,5);
			add(getJPanel1(), constraintsJPanel1);

			java.awt.GridBagConstraints constraintsClearCDRWB = new GridBagConstraints();
			constraintsClearCDRWB.gridx = 5;
			constraintsClearCDRWB.gridy = 2;
			constraintsClearCDRWB.gridwidth = 3;
			constraintsClearCDRWB.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsClearCDRWB.ipadx = 5;
			constraintsClearCDRWB.ipady = 5;
			constraintsClearCDRWB.insets = new java.awt.Insets(5,5,5,5);
			add(getClearCDRWB(), constraintsClearCDRWB);
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Built after the components so that it exists before any Clear click. The modal dialog is
		// owned by Main.App and centred on it.
		clrD = new ClearCDRWProcessDialog(Main.App, true);
		clrD.setLocationRelativeTo(Main.App);
	}

	@Override
	public void refreshMedia() { // ClearCDRW media panel enabler
		// The button is enabled only when all three conditions hold: a burner is set, it has
		// cdrwMedia, and that media's cdrw flag is true. A null at either level disables it.
		getClearCDRWB().setEnabled(super.burner!=null && super.burner.cdrwMedia!=null && super.burner.cdrwMedia.cdrw);
	}
	@Override
	public void setBurner(BurnerHW bnr) {
		// The base call stores bnr and already refreshes when bnr is non-null. refreshMedia only
		// recomputes the button state, so the second call gives the same result.
		super.setBurner(bnr);
		if (burner != null) {
			refreshMedia();
		}
	}
}
