/*
 * Shows a panel for locking or resetting the read speed of two drives, a CDRW drive in the top row
 * and a CDROM drive in the bottom row, each with a label, a speed combo box and two buttons. The
 * no-argument constructor builds the components through lazy getters and registers one shared
 * listener on all four buttons, which routes each click through a connEtoC method to setSpeed.
 * setSpeed passes the choice to the burner object kept by the base panel and shows a dialog with
 * the drive's message when it returns a non-zero code. setBurner and refreshMedia enable each
 * drive's controls only while that drive reports media.
 */
package com.lansato.jburner.gui;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import com.lansato.Consts;
import com.lansato.jburner.BurnerHW;

import java.awt.LayoutManager;

public final class DriveSpeedPanel extends com.lansato.jburner.gui.BurnerPanel {
    private JLabel ivjCDROML = null;
    private JButton ivjCDROMResetSpeedB = null;
    private JComboBox ivjCDROMSpeedC = null;
    private JButton ivjCDROMSpeedLockB = null;
    private JLabel ivjCDRWL = null;
    private JButton ivjCDRWResetSpeedB = null;
    private JComboBox ivjCDRWSpeedC = null;
    private JButton ivjCDRWSpeedLockB = null;

    /**
     * Compares the event source by identity against the getters; this works because each getter
     * returns the same cached component after its first call, and it is that component that
     * initConnections registered.
     */
    class IvjEventHandler implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == DriveSpeedPanel.this.getCDROMResetSpeedB())
                connEtoC1(e);

            if (e.getSource() == DriveSpeedPanel.this.getCDRWResetSpeedB())
                connEtoC2(e);

            if (e.getSource() == DriveSpeedPanel.this.getCDROMSpeedLockB())
                connEtoC3(e);

            if (e.getSource() == DriveSpeedPanel.this.getCDRWSpeedLockB())
                connEtoC4(e);
        };
    };

    /**
     * A single listener instance shared by all four buttons; actionPerformed decides which action
     * to run from the event source.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Constructs a new DriveSpeedPanel with the given layout manager, without building its components.
     * 
     * @param layout
     *            a LayoutManager
     */
    public DriveSpeedPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Constructs a new DriveSpeedPanel with the given layout manager and buffering, without building its components.
     * 
     * @param layout
     *            a LayoutManager
     * @param isDoubleBuffered
     *            a boolean, true for double-buffering
     */
    public DriveSpeedPanel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    /**
     * Constructs a new DriveSpeedPanel with the given buffering, without building its components.
     * 
     * @param isDoubleBuffered
     *            a boolean, true for double-buffering
     */
    public DriveSpeedPanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * Constructs a new DriveSpeedPanel and builds its components.
     */
    public DriveSpeedPanel() {
        super();
        initialize();
    }

    /**
     * connEtoC1: (CDROMResetSpeedB.action.actionPerformed(java.awt.event.ActionEvent) --> DriveSpeedPanel.setSpeed()V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC1(java.awt.event.ActionEvent arg1) {
        try {
            // Passing speed 0 with cdrw false resets the CDROM drive; any exception thrown here
            // goes to handleException.
            this.setSpeed(false, 0);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC2: (CDRWResetSpeedB.action.actionPerformed(java.awt.event.ActionEvent) --> DriveSpeedPanel.setSpeed()V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC2(java.awt.event.ActionEvent arg1) {
        try {
            // Same reset as connEtoC1 but for the CDRW drive, selected by the true flag.
            this.setSpeed(true, 0);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC3: (CDROMSpeedLockB.action.actionPerformed(java.awt.event.ActionEvent) --> DriveSpeedPanel.setCDROMSpeedLock()V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC3(java.awt.event.ActionEvent arg1) {
        try {
            this.setCDROMSpeedLock();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC4: (CDRWSpeedLockB.action.actionPerformed(java.awt.event.ActionEvent) --> DriveSpeedPanel.setCDRWSpeedLock()V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC4(java.awt.event.ActionEvent arg1) {
        try {
            // setCDRWSpeedLock catches nothing itself, so an out-of-range index or a failure in
            // the burner call reaches this catch and handleException.
            this.setCDRWSpeedLock();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Return the CDROML property value.
     * 
     * @return com.sun.java.swing.JLabel
     */
    private JLabel getCDROML() {
        if (ivjCDROML == null) {
            try {
                ivjCDROML = new JLabel();
                ivjCDROML.setName("CDROML");
                ivjCDROML.setText("CDROM");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCDROML;
    }

    /**
     * Return the CDROMResetSpeedB property value.
     * 
     * @return com.sun.java.swing.JButton
     */
    private JButton getCDROMResetSpeedB() {
        if (ivjCDROMResetSpeedB == null) {
            try {
                ivjCDROMResetSpeedB = new JButton();
                ivjCDROMResetSpeedB.setName("CDROMResetSpeedB");
                // Each of the four buttons gets a different mnemonic ('s', 'o', 'r', 'l'), so each
                // can be triggered by its own keyboard shortcut even though two buttons share the
                // text "Reset speed".
                ivjCDROMResetSpeedB.setMnemonic('s');
                ivjCDROMResetSpeedB.setText("Reset speed");
                ivjCDROMResetSpeedB.setFocusPainted(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCDROMResetSpeedB;
    }

    /**
     * Return the CDROMSpeedC property value.
     * 
     * @return com.sun.java.swing.JComboBox
     */
    private JComboBox getCDROMSpeedC() {
        if (ivjCDROMSpeedC == null) {
            try {
                // The items are not added here; initialize fills both combos through setCombo once
                // the layout is built.
                ivjCDROMSpeedC = new JComboBox();
                ivjCDROMSpeedC.setName("CDROMSpeedC");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCDROMSpeedC;
    }

    /**
     * Return the CDROMSpeedLockB property value.
     * 
     * @return com.sun.java.swing.JButton
     */
    private JButton getCDROMSpeedLockB() {
        if (ivjCDROMSpeedLockB == null) {
            try {
                ivjCDROMSpeedLockB = new JButton();
                ivjCDROMSpeedLockB.setName("CDROMSpeedLockB");
                ivjCDROMSpeedLockB.setMnemonic('o');
                ivjCDROMSpeedLockB.setText("Lock speed");
                ivjCDROMSpeedLockB.setFocusPainted(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCDROMSpeedLockB;
    }

    /**
     * Return the CDRWL property value.
     * 
     * @return com.sun.java.swing.JLabel
     */
    private JLabel getCDRWL() {
        if (ivjCDRWL == null) {
            try {
                ivjCDRWL = new JLabel();
                ivjCDRWL.setName("CDRWL");
                ivjCDRWL.setText("CDRW");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCDRWL;
    }

    /**
     * Return the CDRWResetSpeedB property value.
     * 
     * @return com.sun.java.swing.JButton
     */
    private JButton getCDRWResetSpeedB() {
        if (ivjCDRWResetSpeedB == null) {
            try {
                ivjCDRWResetSpeedB = new JButton();
                ivjCDRWResetSpeedB.setName("CDRWResetSpeedB");
                ivjCDRWResetSpeedB.setMnemonic('r');
                ivjCDRWResetSpeedB.setText("Reset speed");
                ivjCDRWResetSpeedB.setFocusPainted(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCDRWResetSpeedB;
    }

    /**
     * Return the CDRWSpeedC property value.
     * 
     * @return com.sun.java.swing.JComboBox
     */
    private JComboBox getCDRWSpeedC() {
        if (ivjCDRWSpeedC == null) {
            try {
                ivjCDRWSpeedC = new JComboBox();
                ivjCDRWSpeedC.setName("CDRWSpeedC");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCDRWSpeedC;
    }

    /**
     * Return the CDRWSpeedLockB property value.
     * 
     * @return com.sun.java.swing.JButton
     */
    private JButton getCDRWSpeedLockB() {
        if (ivjCDRWSpeedLockB == null) {
            try {
                ivjCDRWSpeedLockB = new JButton();
                ivjCDRWSpeedLockB.setName("CDRWSpeedLockB");
                ivjCDRWSpeedLockB.setMnemonic('l');
                ivjCDRWSpeedLockB.setText("Lock speed");
                ivjCDRWSpeedLockB.setFocusPainted(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCDRWSpeedLockB;
    }

    /**
     * Return the PanelName property value.
     * 
     * @return java.lang.String
     */
    public java.lang.String getPanelName() {
        // Returns a fixed title for this panel.
        return "Lock drive speed...";
    }

    /**
     * Called whenever the part throws an exception; the exception is ignored.
     * 
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initializes connections
     * 
     * @exception java.lang.Exception
     *                The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        // All four buttons share ivjEventHandler; a button not registered here does nothing when
        // clicked.
        getCDROMResetSpeedB().addActionListener(ivjEventHandler);
        getCDRWResetSpeedB().addActionListener(ivjEventHandler);
        getCDROMSpeedLockB().addActionListener(ivjEventHandler);
        getCDRWSpeedLockB().addActionListener(ivjEventHandler);
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("DriveSpeedPanel");
            // The grid puts CDRW in row 0 and CDROM in row 1, with labels in column 1, combos in
            // column 4, lock buttons in column 7 and reset buttons in column 9; columns with no
            // component take no width in GridBagLayout.
            setLayout(new java.awt.GridBagLayout());
            setSize(501, 96);

            java.awt.GridBagConstraints constraintsCDRWL = new java.awt.GridBagConstraints();
            constraintsCDRWL.gridx = 1;
            constraintsCDRWL.gridy = 0;
            constraintsCDRWL.fill = java.awt.GridBagConstraints.HORIZONTAL;
            // Labels get weightx 0.5, combos 0.1 and buttons 1.0, so extra horizontal space goes
            // mostly to the buttons and least to the combos.
            constraintsCDRWL.weightx = 0.5;
            constraintsCDRWL.ipadx = 5;
            constraintsCDRWL.ipady = 5;
            constraintsCDRWL.insets = new java.awt.Insets(5, 5, 5, 5);
            add(getCDRWL(), constraintsCDRWL);

            java.awt.GridBagConstraints constraintsCDROML = new java.awt.GridBagConstraints();
            constraintsCDROML.gridx = 1;
            constraintsCDROML.gridy = 1;
            // The CDROM label spans two columns while the CDRW label spans one; both still sit
            // left of the combos in column 4.
            constraintsCDROML.gridwidth = 2;
            constraintsCDROML.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsCDROML.weightx = 0.5;
            constraintsCDROML.ipadx = 5;
            constraintsCDROML.ipady = 5;
            constraintsCDROML.insets = new java.awt.Insets(5, 5, 5, 5);
            add(getCDROML(), constraintsCDROML);

            java.awt.GridBagConstraints constraintsCDROMSpeedC = new java.awt.GridBagConstraints();
            constraintsCDROMSpeedC.gridx = 4;
            constraintsCDROMSpeedC.gridy = 1;
            constraintsCDROMSpeedC.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsCDROMSpeedC.weightx = 0.1;
            constraintsCDROMSpeedC.ipadx = 5;
            constraintsCDROMSpeedC.ipady = 5;
            constraintsCDROMSpeedC.insets = new java.awt.Insets(5, 5, 5, 5);
            add(getCDROMSpeedC(), constraintsCDROMSpeedC);

            java.awt.GridBagConstraints constraintsCDRWSpeedC = new java.awt.GridBagConstraints();
            constraintsCDRWSpeedC.gridx = 4;
            constraintsCDRWSpeedC.gridy = 0;
            constraintsCDRWSpeedC.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsCDRWSpeedC.weightx = 0.1;
            constraintsCDRWSpeedC.ipadx = 5;
            constraintsCDRWSpeedC.ipady = 5;
            constraintsCDRWSpeedC.insets = new java.awt.Insets(5, 5, 5, 5);
            add(getCDRWSpeedC(), constraintsCDRWSpeedC);

            java.awt.GridBagConstraints constraintsCDRWResetSpeedB = new java.awt.GridBagConstraints();
            constraintsCDRWResetSpeedB.gridx = 9;
            constraintsCDRWResetSpeedB.gridy = 0;
            constraintsCDRWResetSpeedB.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsCDRWResetSpeedB.weightx = 1.0;
            constraintsCDRWResetSpeedB.ipadx = 5;
            constraintsCDRWResetSpeedB.ipady = 5;
            constraintsCDRWResetSpeedB.insets = new java.awt.Insets(5, 5, 5, 5);
            add(getCDRWResetSpeedB(), constraintsCDRWResetSpeedB);

            java.awt.GridBagConstraints constraintsCDROMSpeedLockB = new java.awt.GridBagConstraints();
            constraintsCDROMSpeedLockB.gridx = 7;
            constraintsCDROMSpeedLockB.gridy = 1;
            constraintsCDROMSpeedLockB.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsCDROMSpeedLockB.weightx = 1.0;
            constraintsCDROMSpeedLockB.ipadx = 5;
            constraintsCDROMSpeedLockB.ipady = 5;
            constraintsCDROMSpeedLockB.insets = new java.awt.Insets(5, 5, 5, 5);
            add(getCDROMSpeedLockB(), constraintsCDROMSpeedLockB);

            java.awt.GridBagConstraints constraintsCDROMResetSpeedB = new java.awt.GridBagConstraints();
            constraintsCDROMResetSpeedB.gridx = 9;
            constraintsCDROMResetSpeedB.gridy = 1;
            constraintsCDROMResetSpeedB.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsCDROMResetSpeedB.weightx = 1.0;
            constraintsCDROMResetSpeedB.ipadx = 5;
            constraintsCDROMResetSpeedB.ipady = 5;
            constraintsCDROMResetSpeedB.insets = new java.awt.Insets(5, 5, 5, 5);
            add(getCDROMResetSpeedB(), constraintsCDROMResetSpeedB);

            java.awt.GridBagConstraints constraintsCDRWSpeedLockB = new java.awt.GridBagConstraints();
            constraintsCDRWSpeedLockB.gridx = 7;
            constraintsCDRWSpeedLockB.gridy = 0;
            constraintsCDRWSpeedLockB.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsCDRWSpeedLockB.weightx = 1.0;
            constraintsCDRWSpeedLockB.ipadx = 5;
            constraintsCDRWSpeedLockB.ipady = 5;
            constraintsCDRWSpeedLockB.insets = new java.awt.Insets(5, 5, 5, 5);
            add(getCDRWSpeedLockB(), constraintsCDRWSpeedLockB);
            
            // Listeners are attached only after all components are added; if anything above
            // throws, handleException ignores it and the buttons stay unconnected.
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Runs after the try block, so both combos are filled and set to their default even when
        // building the layout or connections threw.
        setCombo(getCDROMSpeedC());
        setCombo(getCDRWSpeedC());
    }

    public void refreshMedia() {
        // With no burner set, the controls keep whatever enabled state they had.
        if (burner != null) {
            // A drive's reset button, combo and lock button are enabled only while that drive's
            // media field is non-null; the two drives are checked independently.
            boolean f = (burner.cdromMedia != null);
            getCDROMResetSpeedB().setEnabled(f);
            getCDROMSpeedC().setEnabled(f);
            getCDROMSpeedLockB().setEnabled(f);

            f = (burner.cdrwMedia != null);
            getCDRWResetSpeedB().setEnabled(f);
            getCDRWSpeedC().setEnabled(f);
            getCDRWSpeedLockB().setEnabled(f);
        }
    }

    public void setBurner(BurnerHW b) {
        super.setBurner(b);
        // A null burner skips refreshMedia, so the controls keep their previous enabled state.
        if (b != null)
            refreshMedia();
    }

    /** Set CDROM part visible or not. */
    public void setCDROMEnable(boolean f) {
        // Hides rather than disables the CDROM row; GridBagLayout ignores invisible components, so
        // the row gives up its space.
        getCDROML().setVisible(f);
        getCDROMResetSpeedB().setVisible(f);
        getCDROMSpeedC().setVisible(f);
        getCDROMSpeedLockB().setVisible(f);
    }

    /** Lock CDROM speed based on selected speed from combobox */
    final void setCDROMSpeedLock() {
        try {
            // The combo index picks the speed from Consts.CDROM_SPEEDS, so the order of the combo
            // items must match that array; for example the default " 4x " at index 2 locks
            // Consts.CDROM_SPEEDS[2]. With no selection the index is -1 and the array access
            // throws, which is caught here and only printed.
            setSpeed(false, Consts.CDROM_SPEEDS[getCDROMSpeedC().getSelectedIndex()]);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /** Lock CDRW speed based on selected speed from combobox */
    final void setCDRWSpeedLock() {
        // Same lookup as setCDROMSpeedLock but in Consts.CDRW_SPEEDS, and without a local catch,
        // so exceptions go back to connEtoC4.
        setSpeed(true, Consts.CDRW_SPEEDS[getCDRWSpeedC().getSelectedIndex()]);
    }

    private void setCombo(JComboBox combo) {
        // The six labels are shown to the user only; the lock methods use the selected position,
        // not the text, to pick the speed.
        combo.addItem(" 1x ");
        combo.addItem(" 2x ");
        combo.addItem(" 4x ");
        combo.addItem(" 6x ");
        combo.addItem(" 8x ");
        combo.addItem(" 10x ");
        // Index 2 makes " 4x " the default selection for both drives.
        combo.setSelectedIndex(2);
    }

    /**
     * Resets or locks the drive speed; shows an error dialog if the drive reports a failure.
     * @param cdrw true for the CDRW drive, false for the CDROM drive
     * @param speed speed to lock; zero resets the speed
     */
    public void setSpeed(boolean cdrw, int speed) {
        if (burner != null) {
            // The drive flag and speed are passed on unchanged; a return code of 0 means success
            // and no dialog is shown.
            int rc = burner.lockSpeed(cdrw, speed);
            if (rc != 0)
                JOptionPane.showMessageDialog(this, 
                    burner.burner.rc2msg(rc), "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            // Without a burner the request is only printed; "CDROM" has no trailing space while
            // "CDRW " does, so both labels are five characters wide, giving for example "CDROM: 0"
            // or "CDRW : 0".
            System.out.println((cdrw ? "CDRW " : "CDROM") + ": " + speed);
        }
    }
}
