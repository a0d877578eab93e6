/*
 * Builds and runs a Swing panel that sets up reading a disc into an image file plus a TOC file,
 * and stores the user's choices in the configuration of the inherited `burner`. Each widget is
 * built lazily by its getter and cached in an `ivj` field. One shared `IvjEventHandler` routes
 * each event to a `connEtoC` wrapper, which calls the real handler and passes any `Throwable` to
 * `handleException`. `selectSource` picks a TOC array, summarizes it in the media label and
 * decides whether raw read may be changed. `recalcReadB` enables the Read button only when the
 * media info, TOC name and data file label are all non-blank. `start` then opens a modal dialog
 * and, when the dialog's `okRead` flag is set, hands the TOC file to the write panel.
 */
package com.lansato.jburner.gui;

import com.lansato.jburner.BurnerHW;
import com.lansato.jburner.Main;
import com.lansato.jni.CDTOCRec;

// read parameters panel

// options
//
// paranoia level
// src media (cdrom, cdrw)

public final class ReadCDPanel extends BurnerPanel {
	private javax.swing.JLabel ivjDataFileL = null;
	private javax.swing.JTextField ivjTOCNameTF = null;
	private javax.swing.ButtonGroup ivjPMGrp = null;
	private javax.swing.JLabel ivjMediaInfoL = null;
	private javax.swing.JRadioButton ivjPModeRB0 = null;
	private javax.swing.JRadioButton ivjPModeRB1 = null;
	private javax.swing.JRadioButton ivjPModeRB2 = null;
	private javax.swing.JRadioButton ivjPModeRB3 = null;
	private javax.swing.JCheckBox ivjRawReadCB = null;

	/**
	 * One instance serves every widget, and `initConnections` registers it. Because each getter
	 * returns its cached widget, the `==` source checks in the handler compare against the same
	 * objects that were registered.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private javax.swing.JButton ivjFileB = null;
	private javax.swing.JButton ivjReadB = null;
	private javax.swing.JComboBox ivjSrcCombo = null;
	/**
	 * Only the no-argument constructor runs `initialize`, which creates and configures this
	 * chooser; `saveFile` uses it without a null check.
	 */
	public javax.swing.JFileChooser saver = null;
	private javax.swing.JToggleButton ivjTOCFileB = null;
	public boolean fR = false;
	private javax.swing.JCheckBox ivjTAOSrcCB = null;
	private javax.swing.JPanel ivjFilePanel = null;
	/**
	 * Dispatches by comparing the event source with each widget in turn. Each source matches at
	 * most one branch, so one event runs exactly one wrapper.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.FocusListener, java.awt.event.ItemListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == ReadCDPanel.this.getSrcCombo())
				connEtoC6(e);
			if (e.getSource() == ReadCDPanel.this.getFileB())
				connEtoC7(e);
			if (e.getSource() == ReadCDPanel.this.getReadB())
				connEtoC11(e);
		}

		/**
		 * Focus gain is ignored. Only losing focus on the TOC name field commits its text, through
		 * `rereadTOCName`.
		 */
		public void focusGained(java.awt.event.FocusEvent e) {
		}

		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == ReadCDPanel.this.getTOCNameTF())
				connEtoC9(e);
		}

		/**
		 * Item listeners get both SELECTED and DESELECTED events, so each handler checks
		 * `getStateChange` itself. For example, `setRawRead` stores false on deselect, while
		 * `PModeRBChanged` ignores the deselect that a button group sends to the button it clears.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == ReadCDPanel.this.getPModeRB0())
				connEtoC1(e);
			if (e.getSource() == ReadCDPanel.this.getPModeRB1())
				connEtoC2(e);
			if (e.getSource() == ReadCDPanel.this.getPModeRB2())
				connEtoC3(e);
			if (e.getSource() == ReadCDPanel.this.getPModeRB3())
				connEtoC4(e);
			if (e.getSource() == ReadCDPanel.this.getRawReadCB())
				connEtoC5(e);
			if (e.getSource() == ReadCDPanel.this.getTOCFileB())
				connEtoC8(e);
			if (e.getSource() == ReadCDPanel.this.getTAOSrcCB())
				connEtoC10(e);
		}
	}

	private javax.swing.JPanel ivjParanoiaModePanel = null;
	private java.awt.GridLayout ivjParanoiaModePanelGridLayout = null;

	private javax.swing.JPanel ivjSrcPanel = null;
	private javax.swing.JPanel ivjButtonPanel = null;

	private javax.swing.JPanel ivjMainPanel = null;
	/**
	 * Set by `selectSource` to the CDRW or CDROM TOC array of `burner`, and passed to the dialog
	 * by `start`. The last entry is not counted as a track, and its `startBlock` is shown as the
	 * total block count.
	 */
	public CDTOCRec[] toc = null;
	private com.lansato.jburner.gui.TOCInfoPane ivjTOCInfo = null;
	/**
	 * Created on first use by `getDlg` as a modal dialog owned by `Main.App`, then reused.
	 */
	private ReadCDDialog dlg = null;

	/**
	 * This is the only constructor that calls `initialize`. The others leave the panel with no
	 * widgets, listeners or file chooser.
	 */
	public ReadCDPanel() {
		super();
		initialize();
	}

	/**
	 * Does not call `initialize`, so the panel gets no widgets, listeners or chooser.
	 */
	public ReadCDPanel(java.awt.LayoutManager layout) {
		super(layout);
	}

	public ReadCDPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public ReadCDPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * connEtoC1: (PModeRB0.item.itemStateChanged(java.awt.event.ItemEvent)) --> ReadCDPanel.PModeRBChanged(Ljava.awt.event.ItemEvent;)V
	 */
	private void connEtoC1(java.awt.event.ItemEvent arg1) {
		// Every `connEtoC` wrapper follows this pattern. `handleException` does nothing, so a
		// handler that throws stops partway without any message, and earlier changes to the config
		// or widgets stay as they are.
		try {
			PModeRBChanged(arg1);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * connEtoC10: (TAOSrcCB.item.itemStateChanged(java.awt.event.ItemEvent) --> ReadCDPanel.setTAOSrc(Ljava.awt.event.ItemEvent;)V)
	 */
	private void connEtoC10(java.awt.event.ItemEvent arg1) {
		try {
			setTAOSrc(arg1);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * connEtoC11: (ReadB.action.actionPerformed(java.awt.event.ActionEvent) --> ReadCDPanel.start()V)
	 */
	private void connEtoC11(java.awt.event.ActionEvent arg1) {
		try {
			start();
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * connEtoC2: (PModeRB1.item.itemStateChanged(java.awt.event.ItemEvent)) --> ReadCDPanel.PModeRBChanged(Ljava.awt.event.ItemEvent;)V
	 */
	private void connEtoC2(java.awt.event.ItemEvent arg1) {
		try {
			PModeRBChanged(arg1);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * connEtoC3: (PModeRB2.item.itemStateChanged(java.awt.event.ItemEvent)) --> ReadCDPanel.PModeRBChanged(Ljava.awt.event.ItemEvent;)V
	 */
	private void connEtoC3(java.awt.event.ItemEvent arg1) {
		try {
			PModeRBChanged(arg1);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * connEtoC4: (PModeRB3.item.itemStateChanged(java.awt.event.ItemEvent)) --> ReadCDPanel.PModeRBChanged(Ljava.awt.event.ItemEvent;)V
	 */
	private void connEtoC4(java.awt.event.ItemEvent arg1) {
		try {
			PModeRBChanged(arg1);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * connEtoC5: (RawReadCB.item.itemStateChanged(java.awt.event.ItemEvent) --> ReadCDPanel.setRawRead(Ljava.awt.event.ItemEvent;)V)
	 */
	private void connEtoC5(java.awt.event.ItemEvent arg1) {
		try {
			setRawRead(arg1);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * connEtoC6: (SrcCombo.action.actionPerformed(java.awt.event.ActionEvent) --> ReadCDPanel.getSource()V)
	 */
	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		try {
			selectSource();
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * connEtoC7: (FileB.action.actionPerformed(java.awt.event.ActionEvent) --> ReadCDPanel.saveFile()V)
	 */
	private void connEtoC7(java.awt.event.ActionEvent arg1) {
		try {
			saveFile();
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * connEtoC8: (TOCFileB.item.itemStateChanged(java.awt.event.ItemEvent) --> ReadCDPanel.TOCFileB_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 */
	private void connEtoC8(java.awt.event.ItemEvent arg1) {
		try {
			TOCFileB_ItemStateChanged(arg1);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * connEtoC9: (TOCNameTF.focus.focusLost(java.awt.event.FocusEvent) --> ReadCDPanel.rereadTOCName()V)
	 */
	private void connEtoC9(java.awt.event.FocusEvent arg1) {
		try {
			rereadTOCName();
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * Getters like this one build their component once, and a failure during building is
	 * swallowed, so the partly built component is still returned.
	 */
	private javax.swing.JPanel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new javax.swing.JPanel();
				ivjButtonPanel.setName("ButtonPanel");
				ivjButtonPanel.setLayout(new java.awt.FlowLayout());
				// The recursive `getButtonPanel()` call returns the field just assigned above
				// instead of creating a new panel.
				getButtonPanel().add(getReadB(), getReadB().getName());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjButtonPanel;
	}

	private javax.swing.JLabel getDataFileL() {
		if (ivjDataFileL == null) {
			try {
				ivjDataFileL = new javax.swing.JLabel();
				ivjDataFileL.setName("DataFileL");
				ivjDataFileL.setText(" ");
				ivjDataFileL.setForeground(java.awt.Color.black);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjDataFileL;
	}

	public final ReadCDDialog getDlg() {
		if (dlg == null) {
			// Created modal with `Main.App` as owner and centered on it; later calls return this
			// same instance.
			dlg = new ReadCDDialog(Main.App, true);
			dlg.setLocationRelativeTo(Main.App);
		}
		return dlg;
	}

	private javax.swing.JButton getFileB() {
		if (ivjFileB == null) {
			try {
				ivjFileB = new javax.swing.JButton();
				ivjFileB.setName("FileB");
				ivjFileB.setText("File");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjFileB;
	}

	/**
	 * Lays out row 0 with the File button and the data file label, and row 1 with the TOC File
	 * toggle and the TOC name field. The label and the field take the spare width (`weightx` 1).
	 */
	private javax.swing.JPanel getFilePanel() {
		if (ivjFilePanel == null) {
			try {
				ivjFilePanel = new javax.swing.JPanel();
				ivjFilePanel.setName("FilePanel");
				ivjFilePanel.setBorder(new javax.swing.border.TitledBorder("Image"));
				ivjFilePanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsDataFileL = new java.awt.GridBagConstraints();
				constraintsDataFileL.gridx = 1;
				constraintsDataFileL.gridy = 0;
				constraintsDataFileL.gridwidth = 9;
				constraintsDataFileL.fill = java.awt.GridBagConstraints.BOTH;
				constraintsDataFileL.weightx = 1.0;
				constraintsDataFileL.insets = new java.awt.Insets(5, 5, 5, 5);
				getFilePanel().add(getDataFileL(), constraintsDataFileL);

				java.awt.GridBagConstraints constraintsFileB = new java.awt.GridBagConstraints();
				constraintsFileB.gridx = 0;
				constraintsFileB.gridy = 0;
				constraintsFileB.fill = java.awt.GridBagConstraints.BOTH;
				constraintsFileB.insets = new java.awt.Insets(5, 5, 5, 5);
				getFilePanel().add(getFileB(), constraintsFileB);

				java.awt.GridBagConstraints constraintsTOCNameTF = new java.awt.GridBagConstraints();
				constraintsTOCNameTF.gridx = 9;
				constraintsTOCNameTF.gridy = 1;
				constraintsTOCNameTF.fill = java.awt.GridBagConstraints.BOTH;
				constraintsTOCNameTF.weightx = 1.0;
				constraintsTOCNameTF.insets = new java.awt.Insets(5, 5, 5, 5);
				getFilePanel().add(getTOCNameTF(), constraintsTOCNameTF);

				java.awt.GridBagConstraints constraintsTOCFileB = new java.awt.GridBagConstraints();
				constraintsTOCFileB.gridx = 0;
				constraintsTOCFileB.gridy = 1;
				constraintsTOCFileB.insets = new java.awt.Insets(5, 5, 5, 5);
				getFilePanel().add(getTOCFileB(), constraintsTOCFileB);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjFilePanel;
	}

	/**
	 * Puts the source panel in row 0, the image file panel in row 1, and raw read, TAO source and
	 * paranoia mode side by side in row 2. Only the source panel gets vertical weight, so it takes
	 * extra height.
	 */
	private javax.swing.JPanel getMainPanel() {
		if (ivjMainPanel == null) {
			try {
				ivjMainPanel = new javax.swing.JPanel();
				ivjMainPanel.setName("MainPanel");
				ivjMainPanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsFilePanel = new java.awt.GridBagConstraints();
				constraintsFilePanel.gridx = 0;
				constraintsFilePanel.gridy = 1;
				constraintsFilePanel.gridwidth = 10;
				constraintsFilePanel.fill = java.awt.GridBagConstraints.BOTH;
				constraintsFilePanel.weightx = 1.0;
				constraintsFilePanel.insets = new java.awt.Insets(4, 4, 4, 4);
				getMainPanel().add(getFilePanel(), constraintsFilePanel);

				java.awt.GridBagConstraints constraintsRawReadCB = new java.awt.GridBagConstraints();
				constraintsRawReadCB.gridx = 0;
				constraintsRawReadCB.gridy = 2;
				constraintsRawReadCB.gridwidth = 2;
				constraintsRawReadCB.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsRawReadCB.insets = new java.awt.Insets(5, 10, 5, 5);
				getMainPanel().add(getRawReadCB(), constraintsRawReadCB);

				java.awt.GridBagConstraints constraintsTAOSrcCB = new java.awt.GridBagConstraints();
				constraintsTAOSrcCB.gridx = 2;
				constraintsTAOSrcCB.gridy = 2;
				constraintsTAOSrcCB.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsTAOSrcCB.insets = new java.awt.Insets(5, 5, 5, 5);
				getMainPanel().add(getTAOSrcCB(), constraintsTAOSrcCB);

				java.awt.GridBagConstraints constraintsParanoiaModePanel = new java.awt.GridBagConstraints();
				constraintsParanoiaModePanel.gridx = 4;
				constraintsParanoiaModePanel.gridy = 2;
				constraintsParanoiaModePanel.gridwidth = 2;
				constraintsParanoiaModePanel.fill = java.awt.GridBagConstraints.BOTH;
				constraintsParanoiaModePanel.insets = new java.awt.Insets(5, 5, 5, 5);
				getMainPanel().add(getParanoiaModePanel(), constraintsParanoiaModePanel);

				java.awt.GridBagConstraints constraintsSrcPanel = new java.awt.GridBagConstraints();
				constraintsSrcPanel.gridx = 1;
				constraintsSrcPanel.gridy = 0;
				constraintsSrcPanel.gridwidth = 7;
				constraintsSrcPanel.fill = java.awt.GridBagConstraints.BOTH;
				constraintsSrcPanel.weightx = 1.0;
				constraintsSrcPanel.weighty = 1.0;
				constraintsSrcPanel.insets = new java.awt.Insets(4, 4, 4, 4);
				getMainPanel().add(getSrcPanel(), constraintsSrcPanel);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjMainPanel;
	}

	private javax.swing.JLabel getMediaInfoL() {
		if (ivjMediaInfoL == null) {
			try {
				ivjMediaInfoL = new javax.swing.JLabel();
				ivjMediaInfoL.setName("MediaInfoL");
				ivjMediaInfoL.setText(" ");
				ivjMediaInfoL.setForeground(java.awt.Color.black);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjMediaInfoL;
	}

	public String getPanelName() {
		return "Read CD";
	}

	private javax.swing.JPanel getParanoiaModePanel() {
		if (ivjParanoiaModePanel == null) {
			try {
				ivjParanoiaModePanel = new javax.swing.JPanel();
				ivjParanoiaModePanel.setName("ParanoiaModePanel");
				ivjParanoiaModePanel.setBorder(new javax.swing.border.TitledBorder("Paranoia mode"));
				ivjParanoiaModePanel.setLayout(getParanoiaModePanelGridLayout());
				getParanoiaModePanel().add(getPModeRB0(), getPModeRB0().getName());
				getParanoiaModePanel().add(getPModeRB1(), getPModeRB1().getName());
				getParanoiaModePanel().add(getPModeRB2(), getPModeRB2().getName());
				getParanoiaModePanel().add(getPModeRB3(), getPModeRB3().getName());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjParanoiaModePanel;
	}

	private java.awt.GridLayout getParanoiaModePanelGridLayout() {
		// Builds a new layout on every call. This local variable hides the field of the same name,
		// which stays null.
		java.awt.GridLayout ivjParanoiaModePanelGridLayout = null;
		try {
			ivjParanoiaModePanelGridLayout = new java.awt.GridLayout();
			// The row count stays at the default of one, which takes precedence over the column
			// count, so the four mode buttons sit in a single row.
			ivjParanoiaModePanelGridLayout.setColumns(4);
		} catch (Throwable e) {
			handleException(e);
		}
		return ivjParanoiaModePanelGridLayout;
	}

	private javax.swing.ButtonGroup getPMGrp() {
		if (ivjPMGrp == null) {
			try {
				ivjPMGrp = new javax.swing.ButtonGroup();
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjPMGrp;
	}

	private javax.swing.JRadioButton getPModeRB0() {
		if (ivjPModeRB0 == null) {
			try {
				ivjPModeRB0 = new javax.swing.JRadioButton();
				ivjPModeRB0.setName("PModeRB0");
				// Selected before `initConnections` adds the item listener, so this default does
				// not reach `PModeRBChanged` and does not change `cfg.paranoia`.
				ivjPModeRB0.setSelected(true);
				ivjPModeRB0.setText("0");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjPModeRB0;
	}

	private javax.swing.JRadioButton getPModeRB1() {
		if (ivjPModeRB1 == null) {
			try {
				ivjPModeRB1 = new javax.swing.JRadioButton();
				ivjPModeRB1.setName("PModeRB1");
				ivjPModeRB1.setText("1");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjPModeRB1;
	}

	private javax.swing.JRadioButton getPModeRB2() {
		if (ivjPModeRB2 == null) {
			try {
				ivjPModeRB2 = new javax.swing.JRadioButton();
				ivjPModeRB2.setName("PModeRB2");
				ivjPModeRB2.setText("2");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjPModeRB2;
	}

	private javax.swing.JRadioButton getPModeRB3() {
		if (ivjPModeRB3 == null) {
			try {
				ivjPModeRB3 = new javax.swing.JRadioButton();
				ivjPModeRB3.setName("PModeRB3");
				ivjPModeRB3.setText("3");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjPModeRB3;
	}

	/**
	 * Return the RawReadCB property value.
	 * @return com.sun.java.swing.JCheckBox
	 */
	private javax.swing.JCheckBox getRawReadCB() {
		if (ivjRawReadCB == null) {
			try {
				ivjRawReadCB = new javax.swing.JCheckBox();
				ivjRawReadCB.setName("RawReadCB");
				ivjRawReadCB.setText("Raw read");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjRawReadCB;
	}

	private javax.swing.JButton getReadB() {
		if (ivjReadB == null) {
			try {
				ivjReadB = new javax.swing.JButton();
				ivjReadB.setName("ReadB");
				ivjReadB.setToolTipText("Show read CD dialog");
				ivjReadB.setText("Read...");
				// Starts disabled, and only `recalcReadB` turns it on.
				ivjReadB.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjReadB;
	}

	public void selectSource() {
		// Any item other than the text "CDRW" is treated as the CD-ROM source. The combo needs a
		// selected item here, or the `toString` call fails.
		boolean srcCDRW = getSrcCombo().getSelectedItem().toString().equals("CDRW");
		getMediaInfoL().setText("");
		burner.cfg.srcCDRW = srcCDRW;
		toc = srcCDRW ? burner.cdrwTOC : burner.cdromTOC;
		if (toc != null) {
			int data = 0;
			// Counts entries flagged as data, including the last entry, which is not reported as a
			// track.
			for (int i = 0; i < toc.length; i++)
				if (toc[i].fData)
					data++;
			String type = "DATA";
			// Re-enables raw read first, so a lock set for an earlier mixed disc is released. The
			// all-data case then leaves the checkbox enabled with its selection unchanged.
			getRawReadCB().setEnabled(true);
			// Mixed discs force raw read. For example, with three entries flagged true, false,
			// false, data is 1, which is neither 0 nor 3, so the type is DATA/AUDIO and the
			// checkbox is selected and locked. Selecting it fires `setRawRead`, which stores true
			// in the config.
			if (data != toc.length && data != 0) {
				type = "DATA/AUDIO";
				getRawReadCB().setSelected(true);
				getRawReadCB().setEnabled(false);
			} else if (data == 0) {
				type = "AUDIO";
				getRawReadCB().setEnabled(true);
			}
			// With three entries the text reads "…, 2 tracks, N blocks", where N is the last
			// entry's `startBlock`; with two entries it reads "1 track" in the singular.
			String info = type + ", " + (toc.length - 1) + " track" + (toc.length > 2 ? "s" : "") + ", " + toc[toc.length - 1].startBlock + " blocks";
			getMediaInfoL().setText(info);
			getTOCInfo().setTOC(toc);
		} else {
			// A source with no TOC leaves the media label blank, which later keeps `recalcReadB`
			// from enabling Read.
			getMediaInfoL().setText("");
		}
	}

	private javax.swing.JComboBox getSrcCombo() {
		if (ivjSrcCombo == null) {
			// Filled with "CDROM" and/or "CDRW" only by `setupSrcDevs`; `selectSource` matches on
			// those exact texts.
			try {
				ivjSrcCombo = new javax.swing.JComboBox();
				ivjSrcCombo.setName("SrcCombo");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjSrcCombo;
	}

	private javax.swing.JPanel getSrcPanel() {
		if (ivjSrcPanel == null) {
			try {
				ivjSrcPanel = new javax.swing.JPanel();
				ivjSrcPanel.setName("SrcPanel");
				ivjSrcPanel.setBorder(new javax.swing.border.TitledBorder("Source"));
				ivjSrcPanel.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsSrcCombo = new java.awt.GridBagConstraints();
				constraintsSrcCombo.gridx = 0;
				constraintsSrcCombo.gridy = 0;
				constraintsSrcCombo.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsSrcCombo.insets = new java.awt.Insets(5, 10, 5, 5);
				getSrcPanel().add(getSrcCombo(), constraintsSrcCombo);

				java.awt.GridBagConstraints constraintsMediaInfoL = new java.awt.GridBagConstraints();
				constraintsMediaInfoL.gridx = 1;
				constraintsMediaInfoL.gridy = 0;
				constraintsMediaInfoL.gridwidth = 9;
				constraintsMediaInfoL.fill = java.awt.GridBagConstraints.BOTH;
				constraintsMediaInfoL.weightx = 1.0;
				constraintsMediaInfoL.insets = new java.awt.Insets(5, 5, 5, 5);
				getSrcPanel().add(getMediaInfoL(), constraintsMediaInfoL);

				java.awt.GridBagConstraints constraintsTOCInfo = new java.awt.GridBagConstraints();
				constraintsTOCInfo.gridx = 0;
				constraintsTOCInfo.gridy = 1;
				constraintsTOCInfo.gridwidth = 10;
				constraintsTOCInfo.fill = java.awt.GridBagConstraints.BOTH;
				constraintsTOCInfo.weightx = 1.0;
				constraintsTOCInfo.weighty = 1.0;
				constraintsTOCInfo.insets = new java.awt.Insets(4, 4, 4, 4);
				getSrcPanel().add(getTOCInfo(), constraintsTOCInfo);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjSrcPanel;
	}

	private javax.swing.JCheckBox getTAOSrcCB() {
		if (ivjTAOSrcCB == null) {
			try {
				ivjTAOSrcCB = new javax.swing.JCheckBox();
				ivjTAOSrcCB.setName("TAOSrcCB");
				ivjTAOSrcCB.setText("TAO source");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjTAOSrcCB;
	}

	private javax.swing.JToggleButton getTOCFileB() {
		if (ivjTOCFileB == null) {
			try {
				ivjTOCFileB = new javax.swing.JToggleButton();
				ivjTOCFileB.setName("TOCFileB");
				ivjTOCFileB.setText("TOC File");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjTOCFileB;
	}

	private com.lansato.jburner.gui.TOCInfoPane getTOCInfo() {
		if (ivjTOCInfo == null) {
			try {
				ivjTOCInfo = new com.lansato.jburner.gui.TOCInfoPane();
				ivjTOCInfo.setName("TOCInfo");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjTOCInfo;
	}

	private javax.swing.JTextField getTOCNameTF() {
		if (ivjTOCNameTF == null) {
			try {
				ivjTOCNameTF = new javax.swing.JTextField();
				ivjTOCNameTF.setName("TOCNameTF");
				// Stays read-only until the TOC File toggle is pressed; see
				// `TOCFileB_ItemStateChanged`.
				ivjTOCNameTF.setEditable(false);
				ivjTOCNameTF.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjTOCNameTF;
	}

	// exceptions are silently ignored
	private void handleException(Throwable e) {
	}

	/**
	 * Must run after the widgets exist. Calling the getters here builds any widget the layout code
	 * did not create.
	 */
	private void initConnections() throws Exception {
		getPModeRB0().addItemListener(ivjEventHandler);
		getPModeRB1().addItemListener(ivjEventHandler);
		getPModeRB2().addItemListener(ivjEventHandler);
		getPModeRB3().addItemListener(ivjEventHandler);
		getRawReadCB().addItemListener(ivjEventHandler);
		getSrcCombo().addActionListener(ivjEventHandler);
		getFileB().addActionListener(ivjEventHandler);
		getTOCFileB().addItemListener(ivjEventHandler);
		getTOCNameTF().addFocusListener(ivjEventHandler);
		getTAOSrcCB().addItemListener(ivjEventHandler);
		getReadB().addActionListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("ReadCDPanel");
			// Adds the button panel at the bottom and the main panel in the center; building them
			// creates most of the widgets before the listeners are attached.
			setLayout(new java.awt.BorderLayout());
			setSize(542, 286);
			add(getButtonPanel(), "South");
			add(getMainPanel(), "Center");

			initConnections();
		} catch (Throwable e) {
			handleException(e);
		}
		// Grouping makes the four paranoia modes exclusive. This runs outside the try block, so it
		// happens even if building or wiring failed.
		getPMGrp().add(getPModeRB0());
		getPMGrp().add(getPModeRB1());
		getPMGrp().add(getPModeRB2());
		getPMGrp().add(getPModeRB3());
		// Limited to a single plain file. `saveFile` appends ".bin" when the chosen name has no
		// dot.
		saver = new javax.swing.JFileChooser();
		saver.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
		saver.setMultiSelectionEnabled(false);
		saver.setDialogTitle("Save datafile as...");
	}

	/**
	 * Takes the mode from the first character of the button label, so "2" gives '2' - '0' = 2. The
	 * four labels give values 0 to 3.
	 */
	public void PModeRBChanged(java.awt.event.ItemEvent ie) {
		if (ie.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
			javax.swing.JRadioButton jr = (javax.swing.JRadioButton)ie.getSource();
			if (burner != null)
				burner.cfg.paranoia = jr.getText().charAt(0) - '0';
		}
	}

	/**
	 * All three texts must be non-blank after trimming. The labels start as a single space, which
	 * trims to empty. For example, after `saveFile` has set both file names, Read stays disabled
	 * while the media label is blank because the source has no TOC.
	 */
	public void recalcReadB() {
		boolean ready = (!getMediaInfoL().getText().trim().equals("") && !getTOCNameTF().getText().trim().equals(""))
				&& !getDataFileL().getText().trim().equals("");
		getReadB().setEnabled(ready);
	}

	/**
	 * Copies the stored raw read and TAO flags to the checkboxes. The resulting item events write
	 * the same values back through `setRawRead` and `setTAOSrc`. Raw read is re-enabled before
	 * `selectSource`, which may lock it again for a mixed disc.
	 */
	public void refreshMedia() {
		if (burner != null) {
			getRawReadCB().setSelected(burner.cfg.rawRead);
			getTAOSrcCB().setSelected(burner.cfg.srcTAO);
			getRawReadCB().setEnabled(true);
			selectSource();
		}
	}

	/**
	 * Runs when the TOC name field loses focus. A blank name clears `dataTOCFile` to null;
	 * anything else becomes a `File` from the text as typed.
	 */
	public void rereadTOCName() {
		if (burner != null) {
			String s = getTOCNameTF().getText();
			if (s.trim().equals(""))
				burner.cfg.dataTOCFile = null;
			else
				burner.cfg.dataTOCFile = new java.io.File(s);
		}
		recalcReadB();
	}

	public void saveFile() {
		// With no burner, Read is disabled and the user hears a beep; no dialog opens.
		if (burner == null) {
			getReadB().setEnabled(false);
			java.awt.Toolkit.getDefaultToolkit().beep();
			return;
		}
		// Opens the save dialog in the configured work directory; an empty parent is used when the
		// chosen file has none.
		saver.setCurrentDirectory(burner.cfg.workDir);
		if (saver.showSaveDialog(Main.App) == javax.swing.JFileChooser.APPROVE_OPTION) {
			java.io.File f = saver.getSelectedFile();
			String fn = f.getName();
			String dir = f.getParent() == null ? "" : f.getParent();
			// Adds an extension only when the name has no dot. For example, "disc" becomes
			// "disc.bin" and its TOC file "disc.toc", while "img.iso" keeps its name and gets
			// "img.toc".
			if (fn.lastIndexOf('.') == -1)
				fn += ".bin";
			burner.cfg.dataFile = new java.io.File(dir, fn);
			// The labels show forward slashes. `start` turns them back into the platform separator
			// when it rebuilds the TOC file path.
			getDataFileL().setText(burner.cfg.dataFile.toString().replace('\\', '/'));
			// `i` is never -1 here because a missing dot was handled above. With "a.b.bin", the
			// last dot gives "a.b.toc".
			int i = fn.lastIndexOf('.');
			burner.cfg.dataTOCFile = new java.io.File(dir, fn.substring(0, i) + ".toc");
			getTOCNameTF().setText(burner.cfg.dataTOCFile.toString().replace('\\', '/'));
		}
		// Runs on cancel too, so the button reflects whatever state the file names are in.
		recalcReadB();
	}

	public void setRawRead(java.awt.event.ItemEvent arg1) {
		// Stores true only for SELECTED. `selectSource` also reaches this handler when it forces
		// raw read on.
		if (burner != null)
			burner.cfg.rawRead = (arg1.getStateChange() == java.awt.event.ItemEvent.SELECTED);
	}

	public void setTAOSrc(java.awt.event.ItemEvent ie) {
		// Requires `burner` to be set. A null `burner` throws here, and `connEtoC10` passes the
		// exception to `handleException`.
		burner.cfg.srcTAO = ie.getStateChange() == java.awt.event.ItemEvent.SELECTED;
	}

	public final void setupSrcDevs(BurnerHW hw) {
		// Lists only the devices whose config entry is non-null, CDROM before CDRW, so when both
		// exist CDROM comes first. With neither, the combo is left empty.
		getSrcCombo().removeAllItems();
		if (hw.cfg.cdromDevice != null)
			getSrcCombo().addItem("CDROM");
		if (hw.cfg.cdrwDevice != null)
			getSrcCombo().addItem("CDRW");
	}

	public void start() {
		// Passes the current TOC array to the dialog, then reads the dialog's `okRead` flag after
		// `show` returns.
		getDlg().show(burner, toc);
		if (getDlg().okRead) {
			// Builds the work file from the TOC name, switching the displayed '/' separators back
			// to the platform separator. It is marked as not ISO before the write panel is shown.
			burner.workFile = new java.io.File(burner.cfg.dataTOCFile.toString().replace('/', java.io.File.separatorChar));
			burner.isWFileISO = false;
			Main.App.showPanel(Main.App.WRITE_PANEL_IDX);
		}
	}

	public void TOCFileB_ItemStateChanged(java.awt.event.ItemEvent ie) {
		// Pressing the toggle makes the TOC name field editable, and releasing it makes the field
		// read-only again. The field gets focus either way, so leaving it later commits the text
		// through `rereadTOCName`.
		getTOCNameTF().setEditable(ie.getStateChange() == java.awt.event.ItemEvent.SELECTED);
		getTOCNameTF().repaint();
		getTOCNameTF().requestFocus();
	}
}
