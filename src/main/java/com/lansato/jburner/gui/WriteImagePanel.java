/*
 * Swing panel for choosing a TOC or ISO image, showing its size against the loaded medium, and
 * collecting write options before opening the write dialog. initialize builds the component tree
 * through lazily created getters, registers one IvjEventHandler on each button, checkbox and
 * combo, and then fills the speed and mode combos and the file chooser. Events pass from the
 * handler to conn* wrappers that swallow any Throwable, and from there to methods that copy
 * checkbox and speed choices into burner.cfg. selectFile and setBurner both end in refreshMedia,
 * which reads the shared BurnerHW state (workFile, isWFileISO, cdrwMedia), asks the native TOCInfo
 * call for the image layout, and enables Write only when a file and a medium are present. Write
 * then passes burner and the built ISO TOC text to WriteImageDialog.
 */
package com.lansato.jburner.gui;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.JFileChooser;
import com.lansato.Consts;
import com.lansato.jburner.BurnerHW;
import com.lansato.jburner.ISOFileFilter;
import com.lansato.jburner.Main;
import com.lansato.jburner.TOCFileFilter;
import com.lansato.jni.TOCInfo;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;

public final class WriteImagePanel extends BurnerPanel
{
  /**
   * Component fields start null and are filled on the first call to their getters; code should
   * read them through the getters, not directly.
   */
  private JCheckBox ivjEjectCB = null;
  private JCheckBox ivjLockCB = null;
  private JCheckBox ivjOverburnCB = null;
  private JCheckBox ivjSimulateCB = null;
  private JPanel ivjWriteOptP = null;
  private JPanel ivjModesP = null;
  private JButton ivjOpenFileB = null;
  private JComboBox ivjWriteModeCB = null;
  private JComboBox ivjWriteSpeedCB = null;
  private JButton ivjBurnB = null;
  private JPanel ivjOpenFileP = null;
  private JLabel ivjFileL = null;
  private JLabel ivjISOModeL = null;
  private JLabel ivjSpeedModeL = null;
  /**
   * Order matters here: the mode combo lists these in this order, and the selected entry's text
   * becomes the first line of the TOC text that refreshMedia builds for ISO images.
   */
  public static final String[] ISO_MODES =
  {
    "CD_ROM", "CD_DA", "CD_ROM_XA"
  };

  private JFileChooser fileOpenD = null;
  /**
   * One listener is shared by all controls, and it tells event sources apart by comparing them
   * with the instances cached by the getters.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  public File workDir = null;
  private JLabel ivjImgInfoL = null;
  public TOCFileFilter ffTOC = null;
  public ISOFileFilter ffISO = null;
  /**
   * TOC text built for ISO images. It is rebuilt only when refreshMedia runs for an ISO file, and
   * showWriteDlg passes it as it stands to the write dialog.
   */
  public String isoTOC = "";
  /**
   * Output object that is reused and filled by the native TOCInfo call in refreshMedia; its blocks
   * count is compared with the medium's.
   */
  public TOCInfo tocInfo = new TOCInfo();

  public WriteImageDialog writeDlg = null;

  public WriteImagePanel()
  {
    // Of the four constructors, only this one runs initialize(), so only it builds the layout,
    // listeners, combos and file chooser.
    super();
    initialize();
  }

  /**
   * Constructs a new WriteImagePanel with the specified layout manager.
   *
   * @param layout   the <tt>LayoutManager</tt> to use
   */

  public WriteImagePanel(LayoutManager layout)
  {
    // Passes the layout to the superclass only; initialize() is not run, so child components are
    // created only if their getters are called later.
    super(layout);
  }

  /**
   * Constructs a new WriteImagePanel with the specified layout manager.
   *
   * @param layout   the <tt>LayoutManager</tt> to use
   * @param isDoubleBuffered   a boolean, true for double-buffering, which uses additional memory space to achieve fast, flicker-free updates
   */

  public WriteImagePanel(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
  }

  /**
   * Creates a new WriteImagePanel with the specified buffering strategy.
   * If <tt>isDoubleBuffered</tt> is true, the <tt>JComponent</tt>
   * will use a double buffer.
   *
   * @param isDoubleBuffered   a boolean, true for double-buffering, which uses additional memory space to achieve fast, flicker-free updates
   */

  public WriteImagePanel(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
  }

  public void ejectCB_ItemStateChanged(ItemEvent itemEvent)
  {
    // Copies the checkbox into burner.cfg.eject: SELECTED gives true and DESELECTED gives false.
    // burner must be set, or the call throws, and connEtoC3 swallows that.
    burner.cfg.eject = itemEvent.getStateChange() == ItemEvent.SELECTED;
  }

  /**
   * Return the BurnB property value.
   * @return JButton
   */

  private JButton getBurnB()
  {
    // Each getter creates its component on the first call and caches it in the field, so later
    // calls return the same instance; the identity checks in IvjEventHandler rely on this.
    if (ivjBurnB == null)
    {
      try
      {
        ivjBurnB = new JButton();
        ivjBurnB.setName("BurnB");
        ivjBurnB.setMnemonic(' ');
        ivjBurnB.setText("Write...");
        // Starts disabled; refreshMedia enables it once both a work file and a medium are known.
        ivjBurnB.setEnabled(false);
        ivjBurnB.setFocusPainted(false);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjBurnB;
  }

  /**
   * Return the EjectCB property value.
   * @return JCheckBox
   */

  private JCheckBox getEjectCB()
  {
    if (ivjEjectCB == null)
    {
      try
      {
        ivjEjectCB = new JCheckBox();
        ivjEjectCB.setName("EjectCB");
        ivjEjectCB.setMnemonic(' ');
        ivjEjectCB.setText("Eject");

        ivjEjectCB.setFocusPainted(false);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjEjectCB;
  }

  /**
   * Return the FileL property value.
   * @return JLabel
   */

  private JLabel getFileL()
  {
    if (ivjFileL == null)
    {
      try
      {
        ivjFileL = new JLabel();
        ivjFileL.setName("FileL");
        ivjFileL.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
        ivjFileL.setText(" ");
        ivjFileL.setForeground(Color.black);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjFileL;
  }

  /**
   * Return the ImgInfoL property value.
   * @return JLabel
   */

  private JLabel getImgInfoL()
  {
    if (ivjImgInfoL == null)
    {
      try
      {
        ivjImgInfoL = new JLabel();
        ivjImgInfoL.setName("ImgInfoL");
        ivjImgInfoL.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
        ivjImgInfoL.setText(" ");
        ivjImgInfoL.setForeground(Color.black);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjImgInfoL;
  }

  /**
   * Return the ISOModeL property value.
   * @return JLabel
   */

  private JLabel getISOModeL()
  {
    if (ivjISOModeL == null)
    {
      try
      {
        ivjISOModeL = new JLabel();
        ivjISOModeL.setName("ISOModeL");
        ivjISOModeL.setText("ISO");
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjISOModeL;
  }

  /**
   * Return the LockCB property value.
   * @return JCheckBox
   */

  private JCheckBox getLockCB()
  {
    if (ivjLockCB == null)
    {
      try
      {
        ivjLockCB = new JCheckBox();
        ivjLockCB.setName("LockCB");
        ivjLockCB.setMnemonic(' ');
        ivjLockCB.setText("Lock");
        ivjLockCB.setFocusPainted(false);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjLockCB;
  }

  /**
   * Return the ModesP property value.
   * @return JPanel
   */

  private JPanel getModesP()
  {
    if (ivjModesP == null)
    {
      try
      {
        ivjModesP = new JPanel();
        ivjModesP.setName("ModesP");
        ivjModesP.setBorder(new TitledBorder("Modes"));
        ivjModesP.setLayout(new GridBagLayout());

        java.awt.GridBagConstraints constraintsWriteModeCB = new java.awt.GridBagConstraints();
        constraintsWriteModeCB.gridx = 1;
        constraintsWriteModeCB.gridy = 0;
        constraintsWriteModeCB.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsWriteModeCB.ipadx = 5;
        constraintsWriteModeCB.ipady = 5;
        constraintsWriteModeCB.insets = new java.awt.Insets(5, 5, 5, 5);
        // getModesP() here returns the field assigned above, which is no longer null, so the call
        // does not recurse.
        getModesP().add(getWriteModeCB(), constraintsWriteModeCB);

        java.awt.GridBagConstraints constraintsWriteSpeedCB = new java.awt.GridBagConstraints();
        constraintsWriteSpeedCB.gridx = 1;
        constraintsWriteSpeedCB.gridy = 1;
        constraintsWriteSpeedCB.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsWriteSpeedCB.ipadx = 5;
        constraintsWriteSpeedCB.ipady = 5;
        constraintsWriteSpeedCB.insets = new java.awt.Insets(5, 5, 5, 5);
        getModesP().add(getWriteSpeedCB(), constraintsWriteSpeedCB);

        java.awt.GridBagConstraints constraintsISOModeL = new java.awt.GridBagConstraints();
        constraintsISOModeL.gridx = 0;
        constraintsISOModeL.gridy = 0;
        constraintsISOModeL.fill = java.awt.GridBagConstraints.BOTH;
        constraintsISOModeL.ipadx = 5;
        constraintsISOModeL.ipady = 5;
        constraintsISOModeL.insets = new java.awt.Insets(5, 5, 5, 5);
        getModesP().add(getISOModeL(), constraintsISOModeL);

        java.awt.GridBagConstraints constraintsSpeedModeL = new java.awt.GridBagConstraints();
        constraintsSpeedModeL.gridx = 0;
        constraintsSpeedModeL.gridy = 1;
        constraintsSpeedModeL.fill = java.awt.GridBagConstraints.BOTH;
        constraintsSpeedModeL.ipadx = 5;
        constraintsSpeedModeL.ipady = 5;
        constraintsSpeedModeL.insets = new java.awt.Insets(5, 5, 5, 5);
        getModesP().add(getSpeedModeL(), constraintsSpeedModeL);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjModesP;
  }

  /**
   * Return the OpenFileB property value.
   * @return JButton
   */

  private JButton getOpenFileB()
  {
    if (ivjOpenFileB == null)
    {
      try
      {
        ivjOpenFileB = new JButton();
        ivjOpenFileB.setName("OpenFileB");
        ivjOpenFileB.setToolTipText("open image/TOC");
        ivjOpenFileB.setMnemonic(' ');
        ivjOpenFileB.setText("File");

        ivjOpenFileB.setFocusPainted(false);
        ivjOpenFileB.setForeground(Color.black);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjOpenFileB;
  }

  /**
   * Return the OpenFileP property value.
   * @return JPanel
   */

  private JPanel getOpenFileP()
  {
    if (ivjOpenFileP == null)
    {
      try
      {
        ivjOpenFileP = new JPanel();
        ivjOpenFileP.setName("OpenFileP");
        ivjOpenFileP.setBorder(new TitledBorder("Open file..."));
        ivjOpenFileP.setLayout(new GridBagLayout());

        java.awt.GridBagConstraints constraintsOpenFileB = new java.awt.GridBagConstraints();
        constraintsOpenFileB.gridx = 0;
        constraintsOpenFileB.gridy = 0;
        constraintsOpenFileB.fill = java.awt.GridBagConstraints.BOTH;
        constraintsOpenFileB.ipadx = 5;
        constraintsOpenFileB.ipady = 5;
        constraintsOpenFileB.insets = new java.awt.Insets(5, 5, 5, 5);
        getOpenFileP().add(getOpenFileB(), constraintsOpenFileB);

        java.awt.GridBagConstraints constraintsFileL = new java.awt.GridBagConstraints();
        constraintsFileL.gridx = 1;
        constraintsFileL.gridy = 0;
        // FileL spans columns 1 to 20 and ImgInfoL below it spans columns 0 to 20, so the image
        // info line runs under both the button and the path label; weightx 1.0 lets both take
        // extra width.
        constraintsFileL.gridwidth = 20;
        constraintsFileL.fill = java.awt.GridBagConstraints.BOTH;
        constraintsFileL.weightx = 1.0;
        constraintsFileL.ipadx = 5;
        constraintsFileL.ipady = 5;
        constraintsFileL.insets = new java.awt.Insets(5, 5, 5, 5);
        getOpenFileP().add(getFileL(), constraintsFileL);

        java.awt.GridBagConstraints constraintsImgInfoL = new java.awt.GridBagConstraints();
        constraintsImgInfoL.gridx = 0;
        constraintsImgInfoL.gridy = 1;
        constraintsImgInfoL.gridwidth = 21;
        constraintsImgInfoL.fill = java.awt.GridBagConstraints.BOTH;
        constraintsImgInfoL.weightx = 1.0;
        constraintsImgInfoL.ipadx = 5;
        constraintsImgInfoL.ipady = 5;
        constraintsImgInfoL.insets = new java.awt.Insets(5, 5, 5, 5);
        getOpenFileP().add(getImgInfoL(), constraintsImgInfoL);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjOpenFileP;
  }

  /**
   * Return the OverburnCB property value.
   * @return JCheckBox
   */

  private JCheckBox getOverburnCB()
  {
    if (ivjOverburnCB == null)
    {
      try
      {
        ivjOverburnCB = new JCheckBox();
        ivjOverburnCB.setName("OverburnCB");
        ivjOverburnCB.setMnemonic(' ');
        ivjOverburnCB.setText("Overburn");

        ivjOverburnCB.setFocusPainted(false);
        ivjOverburnCB.setEnabled(true);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjOverburnCB;
  }

  public String getPanelName()
  {
    return "Write...";
  }

  /**
   * Return the SimulateCB property value.
   * @return JCheckBox
   */

  private JCheckBox getSimulateCB()
  {
    if (ivjSimulateCB == null)
    {
      try
      {
        ivjSimulateCB = new JCheckBox();
        ivjSimulateCB.setName("SimulateCB");
        ivjSimulateCB.setMnemonic(' ');
        ivjSimulateCB.setText("Simulate");

        ivjSimulateCB.setFocusPainted(false);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjSimulateCB;
  }

  /**
   * Return the SpeedModeL property value.
   * @return JLabel
   */

  private JLabel getSpeedModeL()
  {
    if (ivjSpeedModeL == null)
    {
      try
      {
        ivjSpeedModeL = new JLabel();
        ivjSpeedModeL.setName("SpeedModeL");
        // Ties the Speed label to the speed combo, so the label refers to that combo for
        // accessibility.
        ivjSpeedModeL.setLabelFor(getWriteSpeedCB());
        ivjSpeedModeL.setText("Speed");
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjSpeedModeL;
  }

  /**
   * Lazily creates the write dialog, centred on the main window.
   */

  public WriteImageDialog getWriteDialog()
  {
    // Created on the first call and reused after that, so the centering on Main.App happens only
    // once.
    if (writeDlg == null)
    {
      writeDlg = new WriteImageDialog(Main.App, true);
      writeDlg.setLocationRelativeTo(Main.App);
    }

    return writeDlg;
  }

  /**
   * Return the WriteModeCB property value.
   * @return JComboBox
   */

  private JComboBox getWriteModeCB()
  {
    if (ivjWriteModeCB == null)
    {
      try
      {
        ivjWriteModeCB = new JComboBox();
        ivjWriteModeCB.setName("WriteModeCB");
        ivjWriteModeCB.setToolTipText("ISO modes");
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjWriteModeCB;
  }

  /**
   * Return the WriteOptP property value.
   * @return JPanel
   */

  private JPanel getWriteOptP()
  {
    if (ivjWriteOptP == null)
    {
      try
      {
        ivjWriteOptP = new JPanel();
        ivjWriteOptP.setName("WriteOptP");
        ivjWriteOptP.setBorder(new TitledBorder("Options"));
        ivjWriteOptP.setLayout(new GridBagLayout());

        java.awt.GridBagConstraints constraintsLockCB = new java.awt.GridBagConstraints();
        constraintsLockCB.gridx = 0;
        constraintsLockCB.gridy = 0;
        constraintsLockCB.ipadx = 5;
        constraintsLockCB.ipady = 5;
        constraintsLockCB.insets = new java.awt.Insets(5, 5, 5, 5);
        getWriteOptP().add(getLockCB(), constraintsLockCB);

        java.awt.GridBagConstraints constraintsSimulateCB = new java.awt.GridBagConstraints();
        constraintsSimulateCB.gridx = 1;
        constraintsSimulateCB.gridy = 0;
        constraintsSimulateCB.ipadx = 5;
        constraintsSimulateCB.ipady = 5;
        constraintsSimulateCB.insets = new java.awt.Insets(5, 5, 5, 5);
        getWriteOptP().add(getSimulateCB(), constraintsSimulateCB);

        java.awt.GridBagConstraints constraintsEjectCB = new java.awt.GridBagConstraints();
        constraintsEjectCB.gridx = 0;
        constraintsEjectCB.gridy = 1;
        constraintsEjectCB.ipadx = 5;
        constraintsEjectCB.ipady = 5;
        constraintsEjectCB.insets = new java.awt.Insets(5, 5, 5, 5);
        getWriteOptP().add(getEjectCB(), constraintsEjectCB);

        java.awt.GridBagConstraints constraintsOverburnCB = new java.awt.GridBagConstraints();
        constraintsOverburnCB.gridx = 1;
        constraintsOverburnCB.gridy = 1;
        constraintsOverburnCB.ipadx = 5;
        constraintsOverburnCB.ipady = 5;
        constraintsOverburnCB.insets = new java.awt.Insets(5, 5, 5, 5);
        getWriteOptP().add(getOverburnCB(), constraintsOverburnCB);
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjWriteOptP;
  }

  /**
   * Return the WriteSpeedCB property value.
   * @return JComboBox
   */

  private JComboBox getWriteSpeedCB()
  {
    if (ivjWriteSpeedCB == null)
    {
      try
      {
        ivjWriteSpeedCB = new JComboBox();
        ivjWriteSpeedCB.setName("WriteSpeedCB");
        ivjWriteSpeedCB.setToolTipText("Write speed");
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }

    return ivjWriteSpeedCB;
  }

  /**
   * Each conn* wrapper forwards one event to its handler and sends any Throwable to
   * handleException, so a failing handler does not propagate into Swing's event dispatch.
   */
  private void connEtoC1(ActionEvent e)
  {
    try
    {
      this.showWriteDlg();
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  private void connEtoC2(ItemEvent e)
  {
    try
    {
      this.overburnCB_ItemStateChanged(e);
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  private void connEtoC3(ItemEvent e)
  {
    try
    {
      this.ejectCB_ItemStateChanged(e);
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  private void connEtoC4(ItemEvent e)
  {
    try
    {
      this.simulateCB_ItemStateChanged(e);
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  private void connEtoC5(ItemEvent e)
  {
    try
    {
      this.lockCB_ItemStateChanged(e);
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  private void connEtoC6(ActionEvent e)
  {
    try
    {
      this.writeSpeedCB_ActionPerformed();
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  /**
   * A new ISO mode re-runs refreshMedia, so the built TOC text and the image info use the new mode
   * name.
   */
  private void connNewISOMode(ActionEvent e)
  {
    try
    {
      this.refreshMedia();
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  private void connSelectFile(ActionEvent e)
  {
    try
    {
      this.selectFile();
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  /**
   * Exceptions from component setup and event handling are ignored.
   */

  private void handleException(Throwable e)
  {
  }

  /**
   * Registers the event handler with the components.
   */

  private void initConnections() throws Exception
  {
    getOpenFileB().addActionListener(ivjEventHandler);
    getWriteModeCB().addActionListener(ivjEventHandler);
    getBurnB().addActionListener(ivjEventHandler);
    getEjectCB().addItemListener(ivjEventHandler);
    getOverburnCB().addItemListener(ivjEventHandler);
    getSimulateCB().addItemListener(ivjEventHandler);
    getLockCB().addItemListener(ivjEventHandler);
    getWriteSpeedCB().addActionListener(ivjEventHandler);
  }

  /**
   * Builds the layout, fills the combos and sets up the file chooser.
   */
  private void initialize()
  {
    try
    {
      setName("WriteImagePanel");
      // Grid: OpenFileP fills row 0 from column 2 across 16 columns; ModesP (columns 0 to 2) and
      // WriteOptP (columns 3 to 11) share rows 1 to 3; the Write button sits at column 17, row 3.
      setLayout(new GridBagLayout());
      setSize(585, 240);

      java.awt.GridBagConstraints constraintsWriteOptP = new java.awt.GridBagConstraints();
      constraintsWriteOptP.gridx = 3;
      constraintsWriteOptP.gridy = 1;
      constraintsWriteOptP.gridwidth = 9;
      constraintsWriteOptP.gridheight = 3;
      constraintsWriteOptP.fill = java.awt.GridBagConstraints.BOTH;
      constraintsWriteOptP.weightx = 1.0;
      constraintsWriteOptP.ipadx = 5;
      constraintsWriteOptP.ipady = 5;
      constraintsWriteOptP.insets = new java.awt.Insets(5, 5, 5, 5);
      add(getWriteOptP(), constraintsWriteOptP);

      java.awt.GridBagConstraints constraintsBurnB = new java.awt.GridBagConstraints();
      constraintsBurnB.gridx = 17;
      constraintsBurnB.gridy = 3;
      constraintsBurnB.fill = java.awt.GridBagConstraints.HORIZONTAL;
      constraintsBurnB.ipadx = 5;
      constraintsBurnB.ipady = 5;
      constraintsBurnB.insets = new java.awt.Insets(5, 5, 5, 5);
      add(getBurnB(), constraintsBurnB);

      java.awt.GridBagConstraints constraintsModesP = new java.awt.GridBagConstraints();
      constraintsModesP.gridx = 0;
      constraintsModesP.gridy = 1;
      constraintsModesP.gridwidth = 3;
      constraintsModesP.gridheight = 3;
      constraintsModesP.fill = java.awt.GridBagConstraints.BOTH;
      constraintsModesP.ipadx = 5;
      constraintsModesP.ipady = 5;
      constraintsModesP.insets = new java.awt.Insets(5, 5, 5, 5);
      add(getModesP(), constraintsModesP);

      java.awt.GridBagConstraints constraintsOpenFileP = new java.awt.GridBagConstraints();
      constraintsOpenFileP.gridx = 2;
      constraintsOpenFileP.gridy = 0;
      constraintsOpenFileP.gridwidth = 16;
      constraintsOpenFileP.fill = java.awt.GridBagConstraints.BOTH;
      constraintsOpenFileP.weightx = 1.0;
      constraintsOpenFileP.insets = new java.awt.Insets(4, 4, 4, 4);
      add(getOpenFileP(), constraintsOpenFileP);

      // Listeners are attached before the combos are filled below, so adding and selecting items
      // can already fire the action handler.
      initConnections();
    }
    catch (Throwable e)
    {
      handleException(e);
    }

    // fill out speed combo
    for (int i = 0; i < Consts.CDRW_SPEEDS.length; i++)
      getWriteSpeedCB().addItem(new StringBuffer(" ").append(Consts.CDRW_SPEEDS[i]).append("x ").toString());

    // Each speed s was added as " sx " in array order, so a combo index equals the CDRW_SPEEDS
    // index that writeSpeedCB_ActionPerformed reads. This selects the third entry, so the array
    // needs at least three speeds; this line is outside the try block. Through the listener, the
    // selection also stores that speed in burner.cfg.speed, and connEtoC6 swallows any failure
    // there.
    getWriteSpeedCB().setSelectedIndex(2);

    // fill out the mode combo
    for (int i = 0; i < ISO_MODES.length; i++)
      getWriteModeCB().addItem(ISO_MODES[i]);

    // Starts on CD_ROM. The listener may then call refreshMedia, which does nothing while burner
    // is null.
    getWriteModeCB().setSelectedIndex(0);

    fileOpenD = new JFileChooser();
    fileOpenD.setMultiSelectionEnabled(false);
    fileOpenD.setDialogTitle("Open ISO image/TOC");
    // Removes the chooser's default filter, so only the TOC and ISO filters added below are
    // offered.
    fileOpenD.removeChoosableFileFilter(fileOpenD.getFileFilter());
    fileOpenD.setFileSelectionMode(JFileChooser.FILES_ONLY);

    // No "All files" filter
    fileOpenD.addChoosableFileFilter(ffTOC = new TOCFileFilter());
    fileOpenD.addChoosableFileFilter(ffISO = new ISOFileFilter());
    fileOpenD.setFileSelectionMode(JFileChooser.FILES_ONLY);
  }

  public void lockCB_ItemStateChanged(ItemEvent itemEvent)
  {
    // Copies the checkbox into burner.cfg.lock. refreshMedia also sets this box from cfg, which
    // brings this handler back with the same value.
    burner.cfg.lock = itemEvent.getStateChange() == ItemEvent.SELECTED;
  }

  public void overburnCB_ItemStateChanged(ItemEvent itemEvent)
  {
    // Copies the checkbox into burner.cfg.overburn; refreshMedia never sets this box from cfg.
    burner.cfg.overburn = itemEvent.getStateChange() == ItemEvent.SELECTED;
  }

  /**
   * Updates the options, the selected file and its TOC info from the burner state.
   */

  public void refreshMedia()
  {

    int rc;

    // All the work below needs burner. With no burner set, the labels and the button state stay as
    // they are.
    if (burner != null)
    {
      // Setting the checkboxes fires their item listeners, which write the same values back to
      // burner.cfg.
      getLockCB().setSelected(burner.cfg.lock);
      getEjectCB().setSelected(burner.cfg.eject);

      // Lock can be toggled only while a drive is present in the config.
      getLockCB().setEnabled(burner.cfg.cdrwDrive != null);

      if ((burner.workFile != null) && burner.workFile.exists())
      {
        // note: workFile can be ANYTHING, and doesnt have to be valid TOC!
        getFileL().setText(burner.workFile.toString().replace('\\', '/'));

        // For an ISO image this builds TOC text in memory: the mode name, then a MODE1 track whose
        // DATAFILE is the quoted image path, with '/' turned into the platform separator. Example
        // on Unix with CD_ROM and /img/a.iso: three lines, CD_ROM, TRACK MODE1, DATAFILE
        // "/img/a.iso".
        if (burner.isWFileISO)
          isoTOC = new StringBuffer()
              .append(getWriteModeCB().getSelectedItem().toString())
              .append("\nTRACK MODE1\nDATAFILE \"")
              .append(burner.workFile.toString().replace('/', File.separatorChar))
              .append("\"")
              .toString();

        // The native call receives the TOC text for an ISO image or the TOC file path otherwise,
        // together with the ISO flag, and fills tocInfo. Return code 0 means success; any other
        // code is shown in the error dialog, and the image info label is left unchanged.
        if ((rc = burner.burner.TOCInfo(burner.isWFileISO ? isoTOC : burner.workFile.toString().replace('/',
            File.separatorChar), burner.isWFileISO, tocInfo)) == 0)
        {
          getImgInfoL().setText(tocInfo.toString());

          // With no medium the text is black. Otherwise it is blue when the medium has at least as
          // many blocks as the image, and red when it has fewer. Equal counts count as fitting:
          // 1000 blocks on the medium for a 1000-block image shows blue.
          if (burner.cdrwMedia == null)
            getImgInfoL().setForeground(Color.black); // no medium
          else
            getImgInfoL().setForeground(
                (burner.cdrwMedia.blocks >= tocInfo.blocks) ? Color.blue // fit
                : Color.red); // won't fit
        }
        else
        {
          JOptionPane.showMessageDialog(this, new StringBuffer("Invalid TOC, RC=").append(rc).toString(), "TOC Error",
              JOptionPane.ERROR_MESSAGE);
        }

      }
      else
      {
        // A missing or deleted file clears both labels and drops workFile, which keeps the Write
        // button disabled below.
        getFileL().setText(" ");
        getImgInfoL().setText(" ");
        burner.workFile = null;
      }
      // Write is enabled only when there is both a work file and a medium.
      getBurnB().setEnabled((burner.workFile != null) && (burner.cdrwMedia != null));
    }
  }

  /**
   * Lets the user pick a TOC or ISO image file and refreshes the panel.
   */

  public void selectFile()
  {
    // Browsing starts in the configured work directory on each call.
    fileOpenD.setCurrentDirectory(burner.cfg.workDir);

    if (fileOpenD.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      // The TOC filter is tested first, so a file that both filters accept counts as a TOC. A file
      // that neither filter accepts returns without calling refreshMedia.
      if (ffTOC.accept(burner.workFile = fileOpenD.getSelectedFile()))
        burner.isWFileISO = false;
      else if (ffISO.accept(burner.workFile))
        burner.isWFileISO = true;
      else
        return;

      refreshMedia();
    }
  }

  public void setBurner(BurnerHW burner)
  {
    // Refreshes only for a non-null burner, so the new hardware state and config show at once.
    super.setBurner(burner);
    if (burner != null)
      refreshMedia();
  }

  public void showWriteDlg()
  {
    // Passes the current burner and isoTOC to the dialog that getWriteDialog creates on first use.
    getWriteDialog().showDialog(burner, isoTOC);
  }

  public void simulateCB_ItemStateChanged(ItemEvent itemEvent)
  {
    // Copies the checkbox into burner.cfg.simulate; burner must be set, or connEtoC4 swallows the
    // resulting exception.
    burner.cfg.simulate = itemEvent.getStateChange() == ItemEvent.SELECTED;
  }

  public void writeImagePanel_KeyPressed(KeyEvent keyEvent)
  {
    // Prints only for Ctrl+O with no other modifier, because getModifiers must equal CTRL_MASK
    // exactly.
    if (keyEvent.getKeyCode() == KeyEvent.VK_O)
      if (keyEvent.getModifiers() == KeyEvent.CTRL_MASK)
        System.out.println("!");
  }

  public void writeImagePanel_KeyPressed1(KeyEvent keyEvent)
  {
    System.out.println(keyEvent);
  }

  public void writeImagePanel_KeyTyped(KeyEvent keyEvent)
  {
    System.out.println(keyEvent);
  }

  public void writeSpeedCB_ActionPerformed()
  {
    // Maps the combo index back to the speed array, which relies on the combo holding the speeds
    // in array order. An empty selection gives index -1, which throws, and connEtoC6 swallows the
    // exception.
    burner.cfg.speed = Consts.CDRW_SPEEDS[getWriteSpeedCB().getSelectedIndex()];
  }

  /**
   * Sends each event to one conn* wrapper by matching its source against the components cached by
   * the getters; the tests are separate ifs, and each source matches at most one of them.
   */
  class IvjEventHandler implements ActionListener, ItemListener
  {
    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() == getOpenFileB())
        connSelectFile(e);

      if (e.getSource() == getWriteModeCB())
        connNewISOMode(e);

      if (e.getSource() == getBurnB())
        connEtoC1(e);

      if (e.getSource() == getWriteSpeedCB())
        connEtoC6(e);
    }

    public void itemStateChanged(ItemEvent e)
    {
      if (e.getSource() == getEjectCB())
        connEtoC3(e);

      if (e.getSource() == getOverburnCB())
        connEtoC2(e);

      if (e.getSource() == getSimulateCB())
        connEtoC4(e);

      if (e.getSource() == getLockCB())
        connEtoC5(e);
    }
  };
}
