/*
 * Swing panel that collects a source folder, an output image path, volume description text and
 * mkisofs option choices, then builds an mkisofs command line and hands it to a progress dialog.
 * Each child component is built the first time its getter is called and then cached in a field,
 * and initialize attaches one inner event handler to the buttons, radio buttons, check box and
 * text fields. The text fields write back into burner.cfg through updateInf when they lose focus,
 * while refreshMedia copies cfg values back into the fields and enables the Build button once both
 * folder and imageName are set. The option strings fnOpt and deepOpt follow the radio buttons and
 * check box, and startBuildImage combines them with cfg to compose the command. A successful build
 * records the image as the burner's work file and switches the main window to the write panel.
 */
package com.lansato.jburner.gui;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.JFileChooser;
import com.lansato.io.CalcFolderSize;
import com.lansato.jburner.BurnerHW;
import com.lansato.jburner.FolderFileFilter;
import com.lansato.jburner.Main;
import com.lansato.util.Misc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

/**
 * this is panel for ISO images creation with third party command line utilities
 */
public final class MkISOFSPanel extends BurnerPanel {
    /**
     * Component fields start null and are filled on the first call of their matching getter; every
     * later call returns that same instance, which IvjEventHandler relies on when it compares
     * event sources with ==.
     */
    private JLabel ivjFolderL = null;
    private JLabel ivjFolderSizeL = null;
    private JPanel ivjJPanel2 = null;
    private JButton ivjOpenFolderB = null;
    private JButton ivjBuildB = null;
    /**
     * folder for select
     */
    public JFileChooser chooser = null;
    /**
     * ISO image
     */
    public JFileChooser saver = null;
    /**
     * One listener serves every control on the panel; it tells events apart by their source and
     * forwards each one to a single connEtoC method.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * opened folder
     */
    public File folder = null;
    private JPanel ivjJPanel1 = null;
    private JButton ivjSaveB = null;
    private JLabel ivjJLabel2 = null;
    private JLabel ivjJLabel3 = null;
    private JLabel ivjJLabel4 = null;
    private JLabel ivjJLabel5 = null;
    private JLabel ivjJLabel7 = null;
    private JTextField ivjAppIDTF = null;
    private JTextField ivjCopyTF = null;
    private JPanel ivjJPanel4 = null;
    private JPanel ivjJPanel5 = null;
    private JTabbedPane ivjJTabbedPane1 = null;
    private JTextField ivjLabelTF = null;
    private JTextField ivjPrepTF = null;
    private JTextField ivjPublTF = null;
    private JLabel ivjImageFileL = null;
    /**
     * ISO image filepath
     */
    public String imageName = null;
    /**
     * command line
     */
    public String cmdLinePattern;
    private JPanel ivjMkImageInfoP = null;
    /**
     * reference to progressing dialog
     */
    public MkISOFSDialog dlg = null;
    private JPanel ivjMkImageFileP = null;
    private JPanel ivjMkImageModeP = null;
    /**
     * mkisofs file naming part of command line
     */
    public String fnOpt = "-hpfsnames -national";
    /**
     * deepscanning part of command line
     */
    public String deepOpt = "-D";
    private JPanel ivjJPanel3 = null;
    private GridLayout ivjJPanel3GridLayout = null;
    private JRadioButton ivjRBHPFS = null;
    private JRadioButton ivjRBISO = null;
    private JRadioButton ivjRBJ = null;
    private JRadioButton ivjRBRR = null;
    /**
     * Holds the four filename radio buttons so only one can be selected at a time; initialize adds
     * the buttons to it after they are built.
     */
    private ButtonGroup ivjFNRBGroup = null;
    private JPanel ivjJPanel6 = null;
    /**
     * Option strings indexed by setFNMode: 0 for the ISO 9660 button adds no option, 1 is the Rock
     * Ridge button, 2 the button labelled Joilet, and 3 the HPFS button. Entry 3 equals the
     * initial fnOpt, which matches RBHPFS being the button selected at start.
     */
    final String[] FN_MODES = {"", "-R", "-J", "-hpfsnames -national"};
    /**
     * Starts selected in its getter, matching the initial deepOpt value of -D, so the check box
     * and the option string agree before the user touches either.
     */
    private JCheckBox ivjDeepCB = null;

    /**
     * Every constructor passes its arguments to BurnerPanel and then runs initialize, so all four
     * build the same component tree and attach the same listeners.
     */
    public MkISOFSPanel() {
        super();
        initialize();
    }

    /**
     * @param layout java.awt.LayoutManager
     */
    public MkISOFSPanel(LayoutManager layout) {
        // Whatever layout is passed here is replaced by the BorderLayout that initialize sets, so
        // the argument does not change how this panel lays out its children.
        super(layout);
        initialize();
    }

    /**
     * @param layout java.awt.LayoutManager
     * @param isDoubleBuffered       boolean
     */
    public MkISOFSPanel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initialize();
    }

    /**
     * @param isDoubleBuffered boolean
     */
    public MkISOFSPanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialize();
    }

    /**
     * connEtoC1:  (OpenFolderB.action.actionPerformed(java.awt.event.ActionEvent) --> MkISOFSPanel.openFile()V)
     *
     * @param arg1 java.awt.event.ActionEvent
     */
    private void connEtoC1(ActionEvent arg1) {
        // Each connEtoC method wraps one handler call in a catch of Throwable that goes to
        // handleException, so an error stops the handler where it was thrown, keeps any changes
        // made before that point, and is not shown to the user.
        try {
            openFile();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC10:  (AppIDTF.focus.focusLost(java.awt.event.FocusEvent) --> MkISOFSPanel.updateInf()V)
     *
     * @param arg1 java.awt.event.FocusEvent
     */
    private void connEtoC10(FocusEvent arg1) {
        // Focus loss on any of the five text fields runs the same updateInf, which copies all five
        // fields into cfg, not only the one that lost focus.
        try {
            updateInf();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC11:  (PublTF.focus.focusLost(java.awt.event.FocusEvent) --> MkISOFSPanel.updateInf()V)
     *
     * @param arg1 java.awt.event.FocusEvent
     */
    private void connEtoC11(FocusEvent arg1) {
        try {
            updateInf();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC12:  (PrepTF.focus.focusLost(java.awt.event.FocusEvent) --> MkISOFSPanel.updateInf()V)
     *
     * @param arg1 java.awt.event.FocusEvent
     */
    private void connEtoC12(FocusEvent arg1) {
        try {
            updateInf();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC13:  (CopyTF.focus.focusLost(java.awt.event.FocusEvent) --> MkISOFSPanel.updateInf()V)
     *
     * @param arg1 java.awt.event.FocusEvent
     */
    private void connEtoC13(FocusEvent arg1) {
        try {
            updateInf();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC2:  (BuildB.action.actionPerformed(java.awt.event.ActionEvent) --> MkISOFSPanel.startBuildImage()V)
     *
     * @param arg1 java.awt.event.ActionEvent
     */
    private void connEtoC2(ActionEvent arg1) {
        // The Build button is enabled only after both a folder and an image file have been chosen,
        // so a click here reaches startBuildImage with folder and imageName already set.
        try {
            startBuildImage();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC3:  (SaveB.action.actionPerformed(java.awt.event.ActionEvent) --> MkISOFSPanel.saveFile()V)
     *
     * @param arg1 java.awt.event.ActionEvent
     */
    private void connEtoC3(ActionEvent arg1) {
        try {
            saveFile();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC4:  (RBISO.action.actionPerformed(java.awt.event.ActionEvent) --> MkISOFSPanel.setFNMode(I)V)
     *
     * @param arg1 java.awt.event.ActionEvent
     */
    private void connEtoC4(ActionEvent arg1) {
        try {
            // Argument 0 selects FN_MODES[0], the empty string, so plain ISO 9660 adds no filename
            // option and leaves an extra space in the command line.
            setFNMode(0);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC5:  (RBRR.action.actionPerformed(java.awt.event.ActionEvent) --> MkISOFSPanel.setFNMode(I)V)
     *
     * @param arg1 java.awt.event.ActionEvent
     */
    private void connEtoC5(ActionEvent arg1) {
        try {
            // Argument 1 selects FN_MODES[1], so the Rock Ridge choice adds -R to the command
            // line.
            setFNMode(1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC6:  (RBJ.action.actionPerformed(java.awt.event.ActionEvent) --> MkISOFSPanel.setFNMode(I)V)
     *
     * @param arg1 java.awt.event.ActionEvent
     */
    private void connEtoC6(ActionEvent arg1) {
        try {
            // Argument 2 selects FN_MODES[2], so this choice adds -J to the command line.
            setFNMode(2);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC7:  (RBHPFS.action.actionPerformed(java.awt.event.ActionEvent) --> MkISOFSPanel.setFNMode(I)V)
     *
     * @param arg1 java.awt.event.ActionEvent
     */
    private void connEtoC7(ActionEvent arg1) {
        try {
            // Argument 3 selects FN_MODES[3], the same value fnOpt holds at start, restoring the
            // default filename options.
            setFNMode(3);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC8:  (DeepCB.item.itemStateChanged(java.awt.event.ItemEvent) --> MkISOFSPanel.deepCB_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
     *
     * @param arg1 java.awt.event.ItemEvent
     */
    private void connEtoC8(ItemEvent arg1) {
        try {
            // The event itself is passed on because the handler reads from it whether the box
            // became selected or deselected.
            deepCB_ItemStateChanged(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC9:  (LabelTF.focus.focusLost(java.awt.event.FocusEvent) --> MkISOFSPanel.updateInf()V)
     *
     * @param arg1 java.awt.event.FocusEvent
     */
    private void connEtoC9(FocusEvent arg1) {
        // For the label field, updateInf also trims the stored label to 11 characters, while the
        // field itself keeps the longer text until refreshMedia loads cfg back into it.
        try {
            updateInf();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Turns the deep folder scan option on or off with the check box.
     */
    public void deepCB_ItemStateChanged(ItemEvent itemEvent) {
        // Each change sets deepOpt outright from the new state instead of toggling it, so repeated
        // events for the same state give the same value; the empty string for deselected adds no
        // option to the command line.
        deepOpt = itemEvent.getStateChange() == ItemEvent.SELECTED ? "-D" : "";
    }

    /**
     * Return the AppIDTF property value.
     */
    private JTextField getAppIDTF() {
        // Twenty-two columns set only the preferred width of the field; they do not limit how much
        // text the user may type.
        if (ivjAppIDTF == null) {
            try {
                ivjAppIDTF = new JTextField();
                ivjAppIDTF.setName("AppIDTF");
                ivjAppIDTF.setColumns(22);
                ivjAppIDTF.setCursor(new Cursor(Cursor.TEXT_CURSOR));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAppIDTF;
    }

    /**
     * Return the BuildB property value.
     */
    private JButton getBuildB() {
        // The button starts disabled; refreshMedia is the only place here that enables it, once
        // both folder and imageName are non-null.
        if (ivjBuildB == null) {
            try {
                ivjBuildB = new JButton();
                ivjBuildB.setName("BuildB");
                ivjBuildB.setText("Build...");
                ivjBuildB.setEnabled(false);
                ivjBuildB.setFocusPainted(true);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBuildB;
    }

    /**
     * Return the CopyTF property value.
     */
    private JTextField getCopyTF() {
        if (ivjCopyTF == null) {
            try {
                ivjCopyTF = new JTextField();
                ivjCopyTF.setName("CopyTF");
                ivjCopyTF.setCursor(new Cursor(Cursor.TEXT_CURSOR));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCopyTF;
    }

    /**
     * Return the DeepCB property value.
     */
    private JCheckBox getDeepCB() {
        if (ivjDeepCB == null) {
            try {
                ivjDeepCB = new JCheckBox();
                ivjDeepCB.setName("DeepCB");
                // setSelected runs before initConnections attaches the item listener, so it
                // triggers no deepCB_ItemStateChanged call; deepOpt gets its starting -D from its
                // field initializer instead.
                ivjDeepCB.setSelected(true);
                ivjDeepCB.setText("Deep folders scan");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDeepCB;
    }

    /**
     * Return an instance of progressing dialog
     */
    public MkISOFSDialog getDialog() {
        // The dialog is created on the first build request and the same object is reused for every
        // later build; startBuildImage sets its cmd each time before showing it.
        if (dlg == null) {
            dlg = new MkISOFSDialog(Main.App, true);
            dlg.setLocationRelativeTo(Main.App);
        }
        return dlg;
    }

    /**
     * Return the FNRBGroup property value.
     */
    private ButtonGroup getFNRBGroup() {
        if (ivjFNRBGroup == null) {
            try {
                ivjFNRBGroup = new ButtonGroup();
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFNRBGroup;
    }

    /**
     * Return the FolderL property value.
     */
    private JLabel getFolderL() {
        if (ivjFolderL == null) {
            try {
                ivjFolderL = new JLabel();
                ivjFolderL.setName("FolderL");
                // A single space rather than an empty string gives the label one text line of
                // height in the layout before any folder has been chosen.
                ivjFolderL.setText(" ");
                ivjFolderL.setForeground(Color.black);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFolderL;
    }

    /**
     * Return the FolderSizeL property value.
     */
    private JLabel getFolderSizeL() {
        if (ivjFolderSizeL == null) {
            try {
                ivjFolderSizeL = new JLabel();
                ivjFolderSizeL.setName("FolderSizeL");
                // The plain Size: caption is a placeholder until openFile replaces it with the
                // byte and block counts of the chosen folder.
                ivjFolderSizeL.setText("Size:");
                ivjFolderSizeL.setForeground(Color.black);
                ivjFolderSizeL.setHorizontalAlignment(JLabel.LEFT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFolderSizeL;
    }

    /**
     * Return the ImageFileL property value.
     */
    private JLabel getImageFileL() {
        if (ivjImageFileL == null) {
            try {
                ivjImageFileL = new JLabel();
                ivjImageFileL.setName("ImageFileL");
                ivjImageFileL.setText(" ");
                ivjImageFileL.setForeground(Color.black);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjImageFileL;
    }

    /**
     * Return the JLabel2 property value.
     */
    private JLabel getJLabel2() {
        // Caption for LabelTF; the other captions on the Info tab likewise sit to the left of the
        // field whose text ends up in the cfg value of the same meaning.
        if (ivjJLabel2 == null) {
            try {
                ivjJLabel2 = new JLabel();
                ivjJLabel2.setName("JLabel2");
                ivjJLabel2.setText("Label");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel2;
    }

    /**
     * Return the JLabel3 property value.
     */
    private JLabel getJLabel3() {
        if (ivjJLabel3 == null) {
            try {
                ivjJLabel3 = new JLabel();
                ivjJLabel3.setName("JLabel3");
                ivjJLabel3.setText("App ID");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel3;
    }

    /**
     * Return the JLabel4 property value.
     */
    private JLabel getJLabel4() {
        if (ivjJLabel4 == null) {
            try {
                ivjJLabel4 = new JLabel();
                ivjJLabel4.setName("JLabel4");
                ivjJLabel4.setText("Publisher");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel4;
    }

    /**
     * Return the JLabel5 property value.
     */
    private JLabel getJLabel5() {
        if (ivjJLabel5 == null) {
            try {
                ivjJLabel5 = new JLabel();
                ivjJLabel5.setName("JLabel5");
                ivjJLabel5.setText("Preparer");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel5;
    }

    /**
     * Return the JLabel7 property value.
     */
    private JLabel getJLabel7() {
        if (ivjJLabel7 == null) {
            try {
                ivjJLabel7 = new JLabel();
                ivjJLabel7.setName("JLabel7");
                ivjJLabel7.setText("Copyright");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel7;
    }

    /**
     * Return the JPanel1 property value.
     */
    private JPanel getJPanel1() {
        if (ivjJPanel1 == null) {
            try {
                ivjJPanel1 = new JPanel();
                ivjJPanel1.setName("JPanel1");
                // Holds the Save button and the chosen image path on one row under an Image title.
                ivjJPanel1.setBorder(new TitledBorder("Image"));
                ivjJPanel1.setLayout(new GridBagLayout());

                GridBagConstraints constraintsSaveB = new GridBagConstraints();
                constraintsSaveB.gridx = 0;
                constraintsSaveB.gridy = 0;
                constraintsSaveB.fill = GridBagConstraints.BOTH;
                constraintsSaveB.ipadx = 5;
                constraintsSaveB.insets = new Insets(5, 5, 5, 5);
                // getJPanel1() here returns the field already assigned above, so this nested call
                // does not build a second panel; the other panel getters use the same pattern.
                getJPanel1().add(getSaveB(), constraintsSaveB);

                GridBagConstraints constraintsImageFileL = new GridBagConstraints();
                constraintsImageFileL.gridx = 1;
                constraintsImageFileL.gridy = 0;
                // A width of nine cells with weightx 1.0 lets the path label take the row's spare
                // width, while the Save button keeps its own size.
                constraintsImageFileL.gridwidth = 9;
                constraintsImageFileL.fill = GridBagConstraints.BOTH;
                constraintsImageFileL.weightx = 1.0;
                constraintsImageFileL.ipadx = 5;
                constraintsImageFileL.ipady = 5;
                constraintsImageFileL.insets = new Insets(5, 5, 5, 5);
                getJPanel1().add(getImageFileL(), constraintsImageFileL);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel1;
    }

    /**
     * Return the JPanel2 property value.
     */
    private JPanel getJPanel2() {
        if (ivjJPanel2 == null) {
            try {
                ivjJPanel2 = new JPanel();
                ivjJPanel2.setName("JPanel2");
                // Holds the Open button, the folder path and the folder size text under a Select
                // folder title.
                ivjJPanel2.setBorder(new TitledBorder("Select folder"));
                ivjJPanel2.setLayout(new GridBagLayout());

                GridBagConstraints constraintsOpenFolderB = new GridBagConstraints();
                constraintsOpenFolderB.gridx = 0;
                constraintsOpenFolderB.gridy = 0;
                constraintsOpenFolderB.fill = GridBagConstraints.BOTH;
                constraintsOpenFolderB.ipadx = 1;
                constraintsOpenFolderB.ipady = 1;
                constraintsOpenFolderB.insets = new Insets(1, 5, 1, 1);
                getJPanel2().add(getOpenFolderB(), constraintsOpenFolderB);

                GridBagConstraints constraintsFolderL = new GridBagConstraints();
                constraintsFolderL.gridx = 1;
                constraintsFolderL.gridy = 0;
                constraintsFolderL.gridwidth = 9;
                constraintsFolderL.fill = GridBagConstraints.BOTH;
                constraintsFolderL.weightx = 1.0;
                constraintsFolderL.ipadx = 5;
                constraintsFolderL.ipady = 5;
                constraintsFolderL.insets = new Insets(5, 5, 5, 5);
                getJPanel2().add(getFolderL(), constraintsFolderL);

                GridBagConstraints constraintsFolderSizeL = new GridBagConstraints();
                // Row 1 starting at column 9 puts the size text below and to the right of the
                // folder path, which spans columns 1 to 9 of row 0.
                constraintsFolderSizeL.gridx = 9;
                constraintsFolderSizeL.gridy = 1;
                constraintsFolderSizeL.gridwidth = 9;
                constraintsFolderSizeL.fill = GridBagConstraints.BOTH;
                constraintsFolderSizeL.weightx = 1.0;
                constraintsFolderSizeL.ipadx = 5;
                constraintsFolderSizeL.ipady = 5;
                constraintsFolderSizeL.insets = new Insets(5, 5, 5, 5);
                getJPanel2().add(getFolderSizeL(), constraintsFolderSizeL);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel2;
    }

    /**
     * Return the JPanel3 property value.
     */
    private JPanel getJPanel3() {
        if (ivjJPanel3 == null) {
            try {
                ivjJPanel3 = new JPanel();
                ivjJPanel3.setName("JPanel3");
                ivjJPanel3.setBorder(new TitledBorder("File name modes"));
                // Four rows and one column, one row per filename mode button.
                ivjJPanel3.setLayout(getJPanel3GridLayout());
                // GridLayout ignores the name passed as a constraint and places components in the
                // order they are added, so the rows read from top to bottom in the same order as
                // the FN_MODES indices.
                getJPanel3().add(getRBISO(), getRBISO().getName());
                getJPanel3().add(getRBRR(), getRBRR().getName());
                getJPanel3().add(getRBJ(), getRBJ().getName());
                getJPanel3().add(getRBHPFS(), getRBHPFS().getName());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel3;
    }

    /**
     * Return the JPanel3GridLayout property value.
     */
    private GridLayout getJPanel3GridLayout() {
        GridLayout ivjJPanel3GridLayout = null;
        try {
            ivjJPanel3GridLayout = new GridLayout(4, 1);
            ivjJPanel3GridLayout.setVgap(1);
            ivjJPanel3GridLayout.setHgap(5);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjJPanel3GridLayout;
    }

    /**
     * Return the JPanel4 property value.
     */
    private JPanel getJPanel4() {
        if (ivjJPanel4 == null) {
            try {
                ivjJPanel4 = new JPanel();
                ivjJPanel4.setName("JPanel4");
                ivjJPanel4.setLayout(new FlowLayout());
                // FlowLayout centres the Build button along the bottom edge where initialize
                // places this panel.
                getJPanel4().add(getBuildB(), getBuildB().getName());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel4;
    }

    /**
     * Return the JPanel5 property value.
     */
    private JPanel getJPanel5() {
        if (ivjJPanel5 == null) {
            try {
                ivjJPanel5 = new JPanel();
                ivjJPanel5.setName("JPanel5");
                ivjJPanel5.setLayout(new BorderLayout());
                // Placing the info grid in the BorderLayout centre stretches it to fill the whole
                // Info tab.
                getJPanel5().add(getMkImageInfoP(), "Center");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel5;
    }

    /**
     * Return the JPanel6 property value.
     */
    private JPanel getJPanel6() {
        if (ivjJPanel6 == null) {
            try {
                ivjJPanel6 = new JPanel();
                ivjJPanel6.setName("JPanel6");
                ivjJPanel6.setLayout(new GridBagLayout());

                GridBagConstraints constraintsDeepCB = new GridBagConstraints();
                constraintsDeepCB.gridx = 0;
                constraintsDeepCB.gridy = 1;
                constraintsDeepCB.insets = new Insets(4, 4, 4, 4);
                // The check box sits on row 1 with no weight, so the modes panel on row 0 takes
                // all the spare space above it.
                getJPanel6().add(getDeepCB(), constraintsDeepCB);

                GridBagConstraints constraintsMkImageModeP = new GridBagConstraints();
                constraintsMkImageModeP.gridx = 0;
                constraintsMkImageModeP.gridy = 0;
                constraintsMkImageModeP.fill = GridBagConstraints.BOTH;
                constraintsMkImageModeP.weightx = 1.0;
                constraintsMkImageModeP.weighty = 1.0;
                constraintsMkImageModeP.insets = new Insets(4, 4, 4, 4);
                getJPanel6().add(getMkImageModeP(), constraintsMkImageModeP);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel6;
    }

    /**
     * Return the JTabbedPane1 property value.
     */
    private JTabbedPane getJTabbedPane1() {
        if (ivjJTabbedPane1 == null) {
            try {
                ivjJTabbedPane1 = new JTabbedPane();
                ivjJTabbedPane1.setName("JTabbedPane1");
                ivjJTabbedPane1.setBorder(new EtchedBorder());
                // Tabs by index: File for the source folder and image path, Info for the
                // descriptive text fields, and Modes for the filename mode and the deep scan
                // choice.
                ivjJTabbedPane1.insertTab("File...", null, getMkImageFileP(), "", 0);
                ivjJTabbedPane1.insertTab("Info...", null, getJPanel5(), null, 1);
                ivjJTabbedPane1.insertTab("Modes...", null, getJPanel6(), null, 2);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJTabbedPane1;
    }

    /**
     * Return the LabelTF property value.
     */
    private JTextField getLabelTF() {
        if (ivjLabelTF == null) {
            try {
                ivjLabelTF = new JTextField();
                ivjLabelTF.setName("LabelTF");
                // Eleven columns match the 11-character limit that updateInf applies to the stored
                // label.
                ivjLabelTF.setColumns(11);
                ivjLabelTF.setCursor(new Cursor(Cursor.TEXT_CURSOR));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabelTF;
    }

    /**
     * Return the MkImageFileP property value.
     */
    private JPanel getMkImageFileP() {
        if (ivjMkImageFileP == null) {
            try {
                ivjMkImageFileP = new JPanel();
                ivjMkImageFileP.setName("MkImageFileP");
                ivjMkImageFileP.setToolTipText("");
                ivjMkImageFileP.setLayout(new GridBagLayout());

                GridBagConstraints constraintsJPanel2 = new GridBagConstraints();
                constraintsJPanel2.gridx = 0;
                constraintsJPanel2.gridy = 0;
                constraintsJPanel2.fill = GridBagConstraints.BOTH;
                constraintsJPanel2.weightx = 1.0;
                constraintsJPanel2.ipadx = 5;
                constraintsJPanel2.ipady = 10;
                constraintsJPanel2.insets = new Insets(5, 5, 5, 5);
                getMkImageFileP().add(getJPanel2(), constraintsJPanel2);

                GridBagConstraints constraintsJPanel1 = new GridBagConstraints();
                constraintsJPanel1.gridx = 0;
                constraintsJPanel1.gridy = 1;
                constraintsJPanel1.fill = GridBagConstraints.BOTH;
                constraintsJPanel1.weightx = 1.0;
                constraintsJPanel1.ipadx = 5;
                constraintsJPanel1.ipady = 10;
                constraintsJPanel1.insets = new Insets(5, 5, 5, 5);
                getMkImageFileP().add(getJPanel1(), constraintsJPanel1);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMkImageFileP;
    }

    /**
     * Return the MkImageInfoP property value.
     */
    private JPanel getMkImageInfoP() {
        if (ivjMkImageInfoP == null) {
            try {
                ivjMkImageInfoP = new JPanel();
                ivjMkImageInfoP.setName("MkImageInfoP");
                ivjMkImageInfoP.setLayout(new GridBagLayout());

                GridBagConstraints constraintsJLabel2 = new GridBagConstraints();
                constraintsJLabel2.gridx = 0;
                constraintsJLabel2.gridy = 0;
                constraintsJLabel2.gridwidth = 5;
                constraintsJLabel2.fill = GridBagConstraints.BOTH;
                constraintsJLabel2.ipadx = 5;
                constraintsJLabel2.ipady = 5;
                constraintsJLabel2.insets = new Insets(5, 5, 5, 5);
                getMkImageInfoP().add(getJLabel2(), constraintsJLabel2);

                GridBagConstraints constraintsLabelTF = new GridBagConstraints();
                constraintsLabelTF.gridx = 6;
                constraintsLabelTF.gridy = 0;
                constraintsLabelTF.gridwidth = 3;
                constraintsLabelTF.fill = GridBagConstraints.HORIZONTAL;
                constraintsLabelTF.weightx = 0.5;
                constraintsLabelTF.ipadx = 5;
                constraintsLabelTF.ipady = 5;
                constraintsLabelTF.insets = new Insets(5, 5, 5, 5);
                getMkImageInfoP().add(getLabelTF(), constraintsLabelTF);

                GridBagConstraints constraintsJLabel3 = new GridBagConstraints();
                constraintsJLabel3.gridx = 10;
                constraintsJLabel3.gridy = 0;
                constraintsJLabel3.gridwidth = 3;
                constraintsJLabel3.fill = GridBagConstraints.BOTH;
                constraintsJLabel3.ipadx = 5;
                constraintsJLabel3.ipady = 5;
                constraintsJLabel3.insets = new Insets(5, 5, 5, 5);
                getMkImageInfoP().add(getJLabel3(), constraintsJLabel3);

                GridBagConstraints constraintsAppIDTF = new GridBagConstraints();
                constraintsAppIDTF.gridx = 14;
                constraintsAppIDTF.gridy = 0;
                constraintsAppIDTF.gridwidth = 5;
                constraintsAppIDTF.fill = GridBagConstraints.BOTH;
                constraintsAppIDTF.weightx = 1.0;
                constraintsAppIDTF.ipadx = 5;
                constraintsAppIDTF.ipady = 5;
                constraintsAppIDTF.insets = new Insets(5, 5, 5, 5);
                getMkImageInfoP().add(getAppIDTF(), constraintsAppIDTF);

                GridBagConstraints constraintsJLabel4 = new GridBagConstraints();
                constraintsJLabel4.gridx = 0;
                constraintsJLabel4.gridy = 1;
                constraintsJLabel4.gridwidth = 5;
                constraintsJLabel4.fill = GridBagConstraints.BOTH;
                constraintsJLabel4.ipadx = 5;
                constraintsJLabel4.ipady = 5;
                constraintsJLabel4.insets = new Insets(5, 5, 5, 5);
                getMkImageInfoP().add(getJLabel4(), constraintsJLabel4);

                GridBagConstraints constraintsPublTF = new GridBagConstraints();
                constraintsPublTF.gridx = 6;
                constraintsPublTF.gridy = 1;
                constraintsPublTF.gridwidth = 13;
                constraintsPublTF.fill = GridBagConstraints.BOTH;
                constraintsPublTF.weightx = 1.0;
                constraintsPublTF.ipadx = 5;
                constraintsPublTF.insets = new Insets(5, 5, 5, 5);
                getMkImageInfoP().add(getPublTF(), constraintsPublTF);

                GridBagConstraints constraintsJLabel5 = new GridBagConstraints();
                constraintsJLabel5.gridx = 1;
                constraintsJLabel5.gridy = 2;
                constraintsJLabel5.gridwidth = 5;
                constraintsJLabel5.fill = GridBagConstraints.BOTH;
                constraintsJLabel5.ipadx = 5;
                constraintsJLabel5.ipady = 5;
                constraintsJLabel5.insets = new Insets(5, 5, 5, 5);
                getMkImageInfoP().add(getJLabel5(), constraintsJLabel5);

                GridBagConstraints constraintsPrepTF = new GridBagConstraints();
                constraintsPrepTF.gridx = 6;
                constraintsPrepTF.gridy = 2;
                constraintsPrepTF.gridwidth = 13;
                constraintsPrepTF.fill = GridBagConstraints.BOTH;
                constraintsPrepTF.weightx = 1.0;
                constraintsPrepTF.ipadx = 5;
                constraintsPrepTF.insets = new Insets(5, 5, 5, 5);
                getMkImageInfoP().add(getPrepTF(), constraintsPrepTF);

                GridBagConstraints constraintsJLabel7 = new GridBagConstraints();
                constraintsJLabel7.gridx = 0;
                constraintsJLabel7.gridy = 3;
                constraintsJLabel7.gridwidth = 5;
                constraintsJLabel7.fill = GridBagConstraints.BOTH;
                constraintsJLabel7.ipadx = 5;
                constraintsJLabel7.ipady = 5;
                constraintsJLabel7.insets = new Insets(5, 5, 5, 5);
                getMkImageInfoP().add(getJLabel7(), constraintsJLabel7);

                GridBagConstraints constraintsCopyTF = new GridBagConstraints();
                constraintsCopyTF.gridx = 6;
                constraintsCopyTF.gridy = 3;
                constraintsCopyTF.gridwidth = 13;
                constraintsCopyTF.fill = GridBagConstraints.BOTH;
                constraintsCopyTF.weightx = 1.0;
                constraintsCopyTF.ipadx = 5;
                constraintsCopyTF.ipady = 5;
                constraintsCopyTF.insets = new Insets(5, 5, 5, 5);
                getMkImageInfoP().add(getCopyTF(), constraintsCopyTF);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMkImageInfoP;
    }

    /**
     * Return the MkImageModeP property value.
     */
    private JPanel getMkImageModeP() {
        if (ivjMkImageModeP == null) {
            try {
                ivjMkImageModeP = new JPanel();
                ivjMkImageModeP.setName("MkImageModeP");
                ivjMkImageModeP.setToolTipText("MkISOFS work modes");
                ivjMkImageModeP.setLayout(new GridBagLayout());

                GridBagConstraints constraintsJPanel3 = new GridBagConstraints();
                constraintsJPanel3.gridx = 0;
                constraintsJPanel3.gridy = 0;
                constraintsJPanel3.weightx = 1.0;
                constraintsJPanel3.weighty = 1.0;
                constraintsJPanel3.insets = new Insets(4, 4, 4, 4);
                // Without a fill value the radio group keeps its preferred size and stays centred
                // in the spare space that the weights give it.
                getMkImageModeP().add(getJPanel3(), constraintsJPanel3);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMkImageModeP;
    }

    /**
     * Return the OpenFolderB property value.
     */
    private JButton getOpenFolderB() {
        if (ivjOpenFolderB == null) {
            try {
                ivjOpenFolderB = new JButton();
                ivjOpenFolderB.setName("OpenFolderB");
                ivjOpenFolderB.setText("Open");
                ivjOpenFolderB.setFocusPainted(false);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOpenFolderB;
    }

    public String getPanelName() {
        return "Make image with mkisofs...";
    }

    /**
     * Return the PrepTF property value.
     */
    private JTextField getPrepTF() {
        if (ivjPrepTF == null) {
            try {
                ivjPrepTF = new JTextField();
                ivjPrepTF.setName("PrepTF");
                ivjPrepTF.setCursor(new Cursor(Cursor.TEXT_CURSOR));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPrepTF;
    }

    /**
     * Return the PublTF property value.
     */
    private JTextField getPublTF() {
        if (ivjPublTF == null) {
            try {
                ivjPublTF = new JTextField();
                ivjPublTF.setName("PublTF");
                ivjPublTF.setCursor(new Cursor(Cursor.TEXT_CURSOR));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPublTF;
    }

    /**
     * Return the RBHPFS property value.
     */
    private JRadioButton getRBHPFS() {
        if (ivjRBHPFS == null) {
            try {
                ivjRBHPFS = new JRadioButton();
                ivjRBHPFS.setName("RBHPFS");
                // Starts selected to match the initial fnOpt; setSelected fires no action event,
                // so setFNMode is not called here.
                ivjRBHPFS.setSelected(true);
                ivjRBHPFS.setText("HPFS names (national)");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRBHPFS;
    }

    /**
     * Return the RBISO property value.
     */
    private JRadioButton getRBISO() {
        if (ivjRBISO == null) {
            try {
                ivjRBISO = new JRadioButton();
                ivjRBISO.setName("RBISO");
                ivjRBISO.setText("ISO 9660");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRBISO;
    }

    /**
     * Return the RBJ property value.
     */
    private JRadioButton getRBJ() {
        if (ivjRBJ == null) {
            try {
                ivjRBJ = new JRadioButton();
                ivjRBJ.setName("RBJ");
                ivjRBJ.setText("Joilet");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRBJ;
    }

    /**
     * Return the RBRR property value.
     */
    private JRadioButton getRBRR() {
        if (ivjRBRR == null) {
            try {
                ivjRBRR = new JRadioButton();
                ivjRBRR.setName("RBRR");
                ivjRBRR.setText("Rock Ridge");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRBRR;
    }

    /**
     * Return the SaveB property value.
     */
    private JButton getSaveB() {
        if (ivjSaveB == null) {
            try {
                ivjSaveB = new JButton();
                ivjSaveB.setName("SaveB");
                ivjSaveB.setText("Save");
                ivjSaveB.setFocusPainted(false);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSaveB;
    }

    /**
     * Exceptions are silently ignored.
     */
    private void handleException(Throwable exception) {
    }

    private void initConnections() throws Exception {
        // By the time this runs, initialize has already built every control through the panel
        // getters, so these calls return existing instances and the earlier setSelected calls on
        // RBHPFS and DeepCB have triggered no handler.
        getOpenFolderB().addActionListener(ivjEventHandler);
        getBuildB().addActionListener(ivjEventHandler);
        getSaveB().addActionListener(ivjEventHandler);
        getRBISO().addActionListener(ivjEventHandler);
        getRBRR().addActionListener(ivjEventHandler);
        getRBJ().addActionListener(ivjEventHandler);
        getRBHPFS().addActionListener(ivjEventHandler);
        // The check box uses an item listener, so any later setSelected on it also changes
        // deepOpt; the radio buttons use action listeners, which setSelected does not fire.
        getDeepCB().addItemListener(ivjEventHandler);
        // Text reaches cfg only through focus loss or through the updateInf call in
        // startBuildImage; typing alone does not change cfg.
        getLabelTF().addFocusListener(ivjEventHandler);
        getAppIDTF().addFocusListener(ivjEventHandler);
        getPublTF().addFocusListener(ivjEventHandler);
        getPrepTF().addFocusListener(ivjEventHandler);
        getCopyTF().addFocusListener(ivjEventHandler);
    }

    private void initialize() {
        try {
            setName("MkISOFSPanel");
            setLayout(new BorderLayout());
            setSize(529, 290);
            // Adding these two panels calls their getters, which build the whole component tree
            // before initConnections attaches listeners to it.
            add(getJPanel4(), BorderLayout.SOUTH);
            add(getJTabbedPane1(), BorderLayout.CENTER);
            // If any step in this try throws, the remaining steps are skipped and handleException
            // discards the error, but the code after the try still runs.
            initConnections();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        // The file choosers are created outside the try, so they exist even when building the
        // component tree fails.
        chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        chooser.setDialogTitle("Open folder");
        chooser.addChoosableFileFilter(new FolderFileFilter());
        // The save chooser has no extension filter; saveFile adds the .iso ending itself when it
        // is missing.
        saver = new JFileChooser();
        saver.setFileSelectionMode(JFileChooser.FILES_ONLY);
        saver.setMultiSelectionEnabled(false);
        saver.setDialogTitle("Save images as");
        // The group is filled after the buttons exist and are selected; RBHPFS, set selected in
        // its getter, stays the only selected button once all four are grouped.
        getFNRBGroup().add(getRBISO());
        getFNRBGroup().add(getRBRR());
        getFNRBGroup().add(getRBJ());
        getFNRBGroup().add(getRBHPFS());
    }

    /**
     * Lets the user pick the source folder and shows its size.
     */
    public void openFile() {
        // Cancelling the dialog leaves folder, both labels and the Build button unchanged.
        if (chooser.showOpenDialog(Main.App) == JFileChooser.APPROVE_OPTION) {
            folder = chooser.getSelectedFile();
            // Backslashes become forward slashes for display only; startBuildImage turns slashes
            // back into the platform separator before using the path.
            getFolderL().setText(folder.toString().replace('\\', '/'));
            // The value returned is treated as a byte count; the call runs on the Swing event
            // thread, so the panel does not respond until it returns.
            long totalSize = CalcFolderSize.doFolder(folder);
            // Whole 2048-byte blocks by integer division with the remainder dropped: 5000 bytes
            // gives 2 blocks, and 2047 bytes gives 0.
            long totalBlocks = totalSize / 2048L;
            // Each number is passed to Misc.getFormat together with its own digit count, so 5000
            // bytes uses 4 and 2 blocks uses 1.
            getFolderSizeL().setText("Size: " + Misc.getFormat(String.valueOf(totalSize).length(), 0, true).format(totalSize) + " bytes / " + Misc.getFormat(String.valueOf(totalBlocks).length(), 0, true).format(totalBlocks) + " blocks");
            // Refreshing after a folder is set is what can enable Build, provided an image name
            // was chosen earlier.
            refreshMedia();
        }
    }

    public void refreshMedia() {
        // Build is enabled only when both folder and imageName are non-null; this class never sets
        // either back to null, so once enabled the button stays enabled.
        getBuildB().setEnabled(folder != null && imageName != null);
        // All five fields are overwritten from burner.cfg, so text not yet copied by updateInf is
        // replaced; this reads super.burner and needs a burner to be set.
        getLabelTF().setText(super.burner.cfg.label);
        getAppIDTF().setText(super.burner.cfg.appID);
        getPublTF().setText(super.burner.cfg.publ);
        getPrepTF().setText(super.burner.cfg.prep);
        getCopyTF().setText(super.burner.cfg.copyr);
    }

    /**
     * Lets the user choose the ISO image file, adding the .iso extension if missing.
     */
    public void saveFile() {
        // The save dialog opens in the configured work directory each time, not where the user
        // last saved.
        saver.setCurrentDirectory(super.burner.cfg.workDir);
        if (saver.showSaveDialog(Main.App) == JFileChooser.APPROVE_OPTION) {
            // The uppercase comparison accepts any case of the extension: disk.Iso is kept as it
            // is, disk becomes disk.iso, and disk.img becomes disk.img.iso.
            if (!saver.getSelectedFile().toString().toUpperCase().endsWith(".ISO")) imageName = saver.getSelectedFile().toString() + ".iso";
            else imageName = saver.getSelectedFile().toString();
            // Stored with forward slashes, like the folder path; startBuildImage converts them
            // back before building the command and the work file.
            imageName = imageName.replace('\\', '/');
            getImageFileL().setText(imageName);
            refreshMedia();
        }
    }

    /**
     * refreshMedia reads burner.cfg, so it runs only for a non-null burner; with null the fields
     * keep their current text.
     */
    public void setBurner(BurnerHW burner) {
        super.setBurner(burner);
        if (super.burner != null) {
            refreshMedia();
        }
    }

    /**
     * fnMode must be between 0 and 3; the four radio handlers pass exactly these values, and any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    public final void setFNMode(int fnMode) {
        fnOpt = FN_MODES[fnMode];
    }

    /**
     * Builds the mkisofs command line and runs it in the progress dialog.
     */
    public void startBuildImage() {
        // updateInf runs first so the command uses the current field text even when no field has
        // lost focus since the last edit, and so the label is already cut to 11 characters.
        updateInf();
        // Forward slashes become the platform separator, so on Windows a tool path of
        // C:/tools/mkisofs.exe becomes C:\tools\mkisofs.exe; each path and text value is wrapped
        // in double quotes.
        cmdLinePattern = "\"" + super.burner.cfg.mkiso.replace('/', File.separatorChar) + "\"";
        // With the defaults this appends -hpfsnames -national -D; with fnOpt -R and deepOpt empty
        // it appends -R followed by a trailing space before the next option.
        cmdLinePattern += " " + fnOpt + " " + deepOpt;
        // Empty fields still produce their option with an empty quoted value, such as -A followed
        // by two quote marks.
        cmdLinePattern += " -A \"" + super.burner.cfg.appID + "\"";
        cmdLinePattern += " -copyright \"" + super.burner.cfg.copyr + "\"";
        cmdLinePattern += " -P \"" + super.burner.cfg.publ + "\"";
        cmdLinePattern += " -p \"" + super.burner.cfg.prep + "\"";
        // sysID has no field on this panel, so it is taken from cfg exactly as it is.
        cmdLinePattern += " -sysid \"" + super.burner.cfg.sysID + "\"";
        cmdLinePattern += " -V \"" + super.burner.cfg.label + "\"";
        // Needs both imageName and folder to be set; the enable rule on the Build button ensures
        // this when the build is started from the button.
        cmdLinePattern += " -o \"" + imageName.replace('/', File.separatorChar) + "\"";
        // The source folder comes last, after all the options and the output path.
        cmdLinePattern += " \"" + folder.toString().replace('/', File.separatorChar) + "\"";
        // getDialog creates the dialog on first use; cmd must be assigned before show so the
        // dialog receives this run's command.
        getDialog().cmd = cmdLinePattern;
        getDialog().show();
        // okBuild is read once show() returns; only when it is true does the image become the
        // burner's work file, get marked as ISO, and the main window switch to the write panel.
        if (getDialog().okBuild) {
            // Slashes are converted back in the same way as in the command line, so workFile names
            // the same path that was passed after -o.
            super.burner.workFile = new File(imageName.replace('/', File.separatorChar));
            super.burner.isWFileISO = true;
            Main.App.showPanel(Main.App.WRITE_PANEL_IDX);
        }
    }

    /**
     * Copies the text fields into the burner configuration; the label is cut to 11 characters.
     */
    public void updateInf() {
        // Called on every text field focus loss and before each build; it writes straight into
        // super.burner.cfg, so a burner must be set.
        super.burner.cfg.label = getLabelTF().getText();
        // The label is cut to its first 11 characters: HOLIDAYPHOTOS, 13 characters, is stored as
        // HOLIDAYPHOT, while shorter or empty labels are stored unchanged; the text field itself
        // is not changed here.
        if (super.burner.cfg.label.length() > 11) super.burner.cfg.label = super.burner.cfg.label.substring(0, 11);
        super.burner.cfg.appID = getAppIDTF().getText();
        super.burner.cfg.publ = getPublTF().getText();
        super.burner.cfg.prep = getPrepTF().getText();
        super.burner.cfg.copyr = getCopyTF().getText();
    }

    class IvjEventHandler implements ActionListener, FocusListener, ItemListener {
        /**
         * Checks every source in turn with separate if statements; since each control is a
         * distinct cached object, at most one branch matches for any event.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == MkISOFSPanel.this.getOpenFolderB()) connEtoC1(e);
            if (e.getSource() == MkISOFSPanel.this.getBuildB()) connEtoC2(e);
            if (e.getSource() == MkISOFSPanel.this.getSaveB()) connEtoC3(e);
            if (e.getSource() == MkISOFSPanel.this.getRBISO()) connEtoC4(e);
            if (e.getSource() == MkISOFSPanel.this.getRBRR()) connEtoC5(e);
            if (e.getSource() == MkISOFSPanel.this.getRBJ()) connEtoC6(e);
            if (e.getSource() == MkISOFSPanel.this.getRBHPFS()) connEtoC7(e);
        }

        /**
         * Nothing is needed when a field gains focus; only focus loss copies text into cfg.
         */
        public void focusGained(FocusEvent e) {
        }

        /**
         * Each matching branch ends in updateInf, so whichever of the five fields loses focus, all
         * five are copied into cfg.
         */
        public void focusLost(FocusEvent e) {
            if (e.getSource() == MkISOFSPanel.this.getLabelTF()) connEtoC9(e);
            if (e.getSource() == MkISOFSPanel.this.getAppIDTF()) connEtoC10(e);
            if (e.getSource() == MkISOFSPanel.this.getPublTF()) connEtoC11(e);
            if (e.getSource() == MkISOFSPanel.this.getPrepTF()) connEtoC12(e);
            if (e.getSource() == MkISOFSPanel.this.getCopyTF()) connEtoC13(e);
        }

        public void itemStateChanged(ItemEvent e) {
            // Only DeepCB is registered for item events, so this check matches every event that
            // arrives here.
            if (e.getSource() == MkISOFSPanel.this.getDeepCB()) connEtoC8(e);
        }
    }
}
