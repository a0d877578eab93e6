/*
 * Shows a modal progress window for one burn and turns the text messages of the burn process into
 * on-screen progress. showDialog resets every display and opens the dialog. The Go button runs
 * start, which starts the elapsed-time label and hands this dialog to WriteImageDialogClosure.
 * Progress and info lines come back through msgf, which moves itself onto the Swing event thread.
 * There, Xerces regular expressions pull numbers and keywords from each line into the image bar,
 * the buffer bar, the track and speed labels, and the three work-mode labels. Cancel calls into
 * the burner hardware object, and Close disposes the window.
 */
package com.lansato.jburner.gui;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import com.lansato.jburner.BurnerHW;
import com.lansato.jni.ICDRDAOCallback;
import com.lansato.swing.SimpleLabelTimer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Serves as both the window and the ICDRDAOCallback that receives burn messages, so UI state and
 * message parsing share one set of fields.
 */
public final class WriteImageDialog extends JDialog implements
	       com.lansato.jni.ICDRDAOCallback
 {
 	// Initial-Vars / Components
 	private JPanel ivjBtnPanel = null;
 	private JButton ivjCancelB = null;
 	private JButton ivjCloseB = null;
 	
 	/**
 	 * Routes all three buttons through one listener. The source is compared with the lazily built
 	 * buttons, which return the same instances that initConnections registered.
 	 */
 	class IvjEventHandler implements java.awt.event.ActionListener {
 		public void actionPerformed(java.awt.event.ActionEvent e) {
 			if (e.getSource() == getCloseB()) {
 				connCloseDialog(e);
 			}
 			if (e.getSource() == getCancelB()) {
 				connAbort(e);
 			}
 			if (e.getSource() == getGoB()) {
 				connStart(e);
 			}
 		};
 	};
 	IvjEventHandler ivjEventHandler = new IvjEventHandler();
 	private JButton ivjGoB = null;
 	private JPanel ivjWriteDialogContentPane = null;
 	private SimpleLabelTimer ivjTimer = null;
 	private JPanel ivjInfoPanel = null;
 	private JPanel ivjJPanel1 = null;
 	private JPanel ivjJPanel2 = null;
 	private JPanel ivjJPanel3 = null;
         private JPanel ivjJPanel4 = null;
 	private JLabel ivjTrackInfoL = null;
         private JPanel ivjJPanel5 = null;
         private JProgressBar ivjBufferPB = null;
 	private JLabel ivjETimeL = null;
 	private JProgressBar ivjImagePB = null;
         private JLabel ivjSpeedInfoL = null;
         private JLabel ivjBurnProofL = null;
         private JLabel ivjFlushCacheL = null;
         private JLabel ivjPowerCalibrL = null;
 
 	// public data
 	public BurnerHW burner = null;
 	public String toc = "";
        /**
         * Buffer bar colours indexed by fill percent divided by 25: 0-24 black, 25-49 red, 50-74
         * yellow, 75-99 green, and 100 blue.
         */
        public Color aBuffPBColors[] = {Color.black,Color.red,Color.yellow,Color.green,Color.blue};
         /**
          * Patterns compiled once in initialize and reused for every message that msgf parses.
          */
         public RegularExpression reWrBuf = null;
         public RegularExpression reFCache = null;
         public RegularExpression reBP = null;
         public RegularExpression reSpeed = null;
         public RegularExpression reTrack = null;
         public RegularExpression rePower = null;
         /**
          * Shared match object that receives the captures of the most recent successful match with
          * groups. msgf reads it immediately after each match.
          */
         public Match m = null;
         /**
          * Set to this dialog when start runs.
          */
         public volatile ICDRDAOCallback callback;
         /**
          * True while the power-calibration label was turned on by the previous info message. msgf
          * uses it to hide that label on the next message of any kind.
          */
         public boolean fPCOn = false;
 	private JLabel ivjWrittenL = null;
         /**
          * Formatter that pads to exactly three integer digits with no fraction. In initialize it
          * is configured so that 7 prints as "007".
          */
         public NumberFormat nfD3;
         private JLabel ivjBuffPCL = null;
         private JPanel ivjWorkModeP = null;
         private GridLayout ivjWorkModePGridLayout = null;
 
 	public WriteImageDialog() {
 		super();
 		initialize();
 	}
 	public WriteImageDialog(Frame owner) {
 		super(owner);
 		initialize();
 	}
 	public WriteImageDialog(Frame owner, String title) {
 		super(owner, title);
 		initialize();
 	}
 	/**
 	 * The modal argument has no lasting effect, because initialize later calls setModal(true) for
 	 * every constructor.
 	 */
 	public WriteImageDialog(Frame owner, String title, boolean modal) {
 		super(owner, title, modal);
 		initialize();
 	}
 	public WriteImageDialog(Frame owner, boolean modal) {
 		super(owner, modal);
 		initialize();
 	}

 public void abort() {
 	// Nothing happens when no burner has been set yet, that is, before showDialog.
 	if (burner !=null) burner.burner.cancel();	
 
 }

 public void BurnProofOff() {
 	getBurnProofL().setVisible(false);
 }

 public void BurnProofOn() {
 	getBurnProofL().setVisible(true);
 }

	 private void connAbort(java.awt.event.ActionEvent arg1) {
		 try {
			 
			 abort();
			 
		 } catch (Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }

	 private void connCloseDialog(java.awt.event.ActionEvent arg1) {
	 	try {
	 		
	 		dispose();

	 	} catch (Throwable ivjExc) {
	 		handleException(ivjExc);
	 	}
	 }

	 private void connPtoP1SetTarget() {
	 	try {
	 		
	 		// Binds the elapsed-time timer to the ETimeL label, so the "00:00" text is updated by
	 		// the timer rather than by this class.
	 		getTimer().setLabel(getETimeL());
	 		
	 	} catch (Throwable ivjExc) {
	 		handleException(ivjExc);
	 	}
	 }

	 private void connStart(java.awt.event.ActionEvent arg1) {
	 	try {
	 		
	 		start();
	 		
	 	} catch (Throwable ivjExc) {
	 		handleException(ivjExc);
	 	}
	 }

 public void FlushCacheOff() {
 	getFlushCacheL().setVisible(false);
 }

 public void FlushCacheOn() {
 	getFlushCacheL().setVisible(true);
 }
 /**
  * Return the BtnPanel property value.
  * 
  * @return com.sun.java.swing.JPanel
  */
 private JPanel getBtnPanel() {
	 // Each lazy getter builds its component on first call, and later calls return the cached one.
	 // A failure during construction is only logged, so the getter can then return a partly set up
	 // or null component.
	 if (ivjBtnPanel == null) {
		 try {
			 ivjBtnPanel = new JPanel();
			 ivjBtnPanel.setName("BtnPanel");
			 ivjBtnPanel.setLayout(new GridBagLayout());

			 java.awt.GridBagConstraints constraintsGoB = new GridBagConstraints();
			 constraintsGoB.gridx = 0;
			 constraintsGoB.gridy = 0;
			 constraintsGoB.ipadx = 5;
			 constraintsGoB.ipady = 5;
			 constraintsGoB.insets = new Insets(5, 5, 5, 5);
			 // The recursive getBtnPanel() call returns the field just assigned, so this does not
			 // recurse again.
			 getBtnPanel().add(getGoB(), constraintsGoB);

			 java.awt.GridBagConstraints constraintsCloseB = new GridBagConstraints();
			 constraintsCloseB.gridx = 1;
			 constraintsCloseB.gridy = 0;
			 constraintsCloseB.ipadx = 5;
			 constraintsCloseB.ipady = 5;
			 constraintsCloseB.insets = new Insets(5, 5, 5, 5);
			 getBtnPanel().add(getCloseB(), constraintsCloseB);

			 java.awt.GridBagConstraints constraintsCancelB = new GridBagConstraints();
			 constraintsCancelB.gridx = 2;
			 constraintsCancelB.gridy = 0;
			 constraintsCancelB.fill = GridBagConstraints.BOTH;
			 constraintsCancelB.ipadx = 5;
			 constraintsCancelB.ipady = 5;
			 constraintsCancelB.insets = new Insets(5, 5, 5, 5);
			 // Buttons sit left to right in grid columns 0, 1 and 2 as Go, Close, Cancel, and only
			 // Cancel fills its cell.
			 getBtnPanel().add(getCancelB(), constraintsCancelB);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjBtnPanel;
 }
 /**
  * Return the BufferPB property value.
  * 
  * @return com.sun.java.swing.JProgressBar
  */
 private JProgressBar getBufferPB() {
	 if (ivjBufferPB == null) {
		 try {
			 ivjBufferPB = new JProgressBar();
			 ivjBufferPB.setName("BufferPB");
			 ivjBufferPB.setForeground(java.awt.Color.blue);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjBufferPB;
 }
 /**
  * Return the BuffPCL property value.
  * 
  * @return com.sun.java.swing.JLabel
  */
 private JLabel getBuffPCL() {
	 if (ivjBuffPCL == null) {
		 try {
			 ivjBuffPCL = new JLabel();
			 ivjBuffPCL.setName("BuffPCL");
			 ivjBuffPCL.setFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
			 ivjBuffPCL.setText("   000%");
			 ivjBuffPCL.setForeground(java.awt.Color.black);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjBuffPCL;
 }
 /**
  * Return the BurnProofL property value.
  * 
  * @return com.sun.java.swing.JLabel
  */
 private JLabel getBurnProofL() {
	 if (ivjBurnProofL == null) {
		 try {
			 ivjBurnProofL = new JLabel();
			 ivjBurnProofL.setName("BurnProofL");
			 ivjBurnProofL.setBorder(new EtchedBorder());
			 ivjBurnProofL.setText("Burn-PROOF");
			 ivjBurnProofL.setBackground(new java.awt.Color(192, 192, 192));
			 ivjBurnProofL.setVisible(true);
			 ivjBurnProofL.setForeground(java.awt.Color.blue);
			 ivjBurnProofL.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
			 ivjBurnProofL.setHorizontalAlignment(SwingConstants.CENTER);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjBurnProofL;
 }
 /**
  * Return the CancelB property value.
  * 
  * @return com.sun.java.swing.JButton
  */
 JButton getCancelB() {
	 if (ivjCancelB == null) {
		 try {
			 ivjCancelB = new JButton();
			 ivjCancelB.setName("CancelB");
			 // Cancel starts disabled. start decides whether it becomes usable.
			 ivjCancelB.setToolTipText("Abort burning... Use with caution!");
			 ivjCancelB.setMnemonic(' ');
			 ivjCancelB.setText("Cancel");
			 ivjCancelB.setFocusPainted(true);
			 ivjCancelB.setEnabled(false);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjCancelB;
 }
 /**
  * Return the CloseB property value.
  * 
  * @return com.sun.java.swing.JButton
  */
 JButton getCloseB() {
	 if (ivjCloseB == null) {
		 try {
			 ivjCloseB = new JButton();
			 ivjCloseB.setName("CloseB");
			 ivjCloseB.setToolTipText("Close dialog");
			 ivjCloseB.setMnemonic(' ');
			 ivjCloseB.setText("Close");
			 ivjCloseB.setFocusPainted(true);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjCloseB;
 }
 /**
  * Return the ETimeL property value.
  * 
  * @return com.sun.java.swing.JLabel
  */
 private JLabel getETimeL() {
	 if (ivjETimeL == null) {
		 try {
			 ivjETimeL = new JLabel();
			 ivjETimeL.setName("ETimeL");
			 ivjETimeL.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			 ivjETimeL.setText("00:00");
			 ivjETimeL.setForeground(java.awt.Color.blue);
			 ivjETimeL.setHorizontalAlignment(SwingConstants.CENTER);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjETimeL;
 }
 /**
  * Return the FlushCacheL property value.
  * 
  * @return com.sun.java.swing.JLabel
  */
 private JLabel getFlushCacheL() {
	 if (ivjFlushCacheL == null) {
		 try {
			 ivjFlushCacheL = new JLabel();
			 ivjFlushCacheL.setName("FlushCacheL");
			 ivjFlushCacheL.setBorder(new EtchedBorder());
			 ivjFlushCacheL.setText("Flushing cache....");
			 ivjFlushCacheL.setBackground(new java.awt.Color(192, 192, 192));
			 ivjFlushCacheL.setForeground(java.awt.Color.blue);
			 ivjFlushCacheL.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
			 ivjFlushCacheL.setHorizontalAlignment(SwingConstants.CENTER);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjFlushCacheL;
 }
 /**
  * Return the GoB property value.
  * 
  * @return com.sun.java.swing.JButton
  */
 JButton getGoB() {
	 if (ivjGoB == null) {
		 try {
			 ivjGoB = new JButton();
			 ivjGoB.setName("GoB");
			 ivjGoB.setToolTipText("Start burning!");
			 ivjGoB.setMnemonic(' ');
			 ivjGoB.setText("Go!");
			 ivjGoB.setFocusPainted(true);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjGoB;
 }
 /**
  * Return the ImagePB property value.
  * 
  * @return com.sun.java.swing.JProgressBar
  */
 private JProgressBar getImagePB() {
	 if (ivjImagePB == null) {
		 try {
			 ivjImagePB = new JProgressBar();
			 ivjImagePB.setName("ImagePB");
			 ivjImagePB.setForeground(java.awt.Color.blue);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjImagePB;
 }
 /**
  * Return the InfoPanel property value.
  * 
  * @return com.sun.java.swing.JPanel
  */
 private JPanel getInfoPanel() {
	 if (ivjInfoPanel == null) {
		 try {
			 ivjInfoPanel = new JPanel();
			 ivjInfoPanel.setName("InfoPanel");
			 ivjInfoPanel.setBorder(new EtchedBorder());
			 ivjInfoPanel.setLayout(new GridBagLayout());

			 // The info panel stacks the Image box in rows 0-1 and the Buffer box in rows 2-3. Row
			 // 4 holds Track in column 0, Speed in column 1 and Elapsed in column 11. The
			 // work-mode strip takes row 5.
			 java.awt.GridBagConstraints constraintsJPanel1 = new GridBagConstraints();
			 constraintsJPanel1.gridx = 0;
			 constraintsJPanel1.gridy = 0;
			 constraintsJPanel1.gridwidth = 12;
			 constraintsJPanel1.gridheight = 2;
			 constraintsJPanel1.fill = GridBagConstraints.BOTH;
			 constraintsJPanel1.weightx = 1.0;
			 constraintsJPanel1.ipadx = 5;
			 constraintsJPanel1.ipady = 10;
			 constraintsJPanel1.insets = new Insets(5, 5, 5, 5);
			 getInfoPanel().add(getJPanel1(), constraintsJPanel1);

			 java.awt.GridBagConstraints constraintsJPanel2 = new GridBagConstraints();
			 constraintsJPanel2.gridx = 0;
			 constraintsJPanel2.gridy = 2;
			 constraintsJPanel2.gridwidth = 15;
			 constraintsJPanel2.gridheight = 2;
			 constraintsJPanel2.fill = GridBagConstraints.BOTH;
			 constraintsJPanel2.weightx = 1.0;
			 constraintsJPanel2.ipadx = 5;
			 constraintsJPanel2.ipady = 10;
			 constraintsJPanel2.insets = new Insets(5, 5, 5, 5);
			 getInfoPanel().add(getJPanel2(), constraintsJPanel2);

			 java.awt.GridBagConstraints constraintsJPanel3 = new GridBagConstraints();
			 constraintsJPanel3.gridx = 11;
			 constraintsJPanel3.gridy = 4;
			 constraintsJPanel3.fill = GridBagConstraints.BOTH;
			 constraintsJPanel3.ipadx = 5;
			 constraintsJPanel3.ipady = 10;
			 constraintsJPanel3.insets = new Insets(5, 5, 5, 5);
			 getInfoPanel().add(getJPanel3(), constraintsJPanel3);

			 java.awt.GridBagConstraints constraintsJPanel5 = new GridBagConstraints();
			 constraintsJPanel5.gridx = 1;
			 constraintsJPanel5.gridy = 4;
			 constraintsJPanel5.fill = GridBagConstraints.BOTH;
			 constraintsJPanel5.weightx = 0.1;
			 constraintsJPanel5.ipadx = 5;
			 constraintsJPanel5.ipady = 5;
			 constraintsJPanel5.insets = new Insets(5, 5, 5, 5);
			 getInfoPanel().add(getJPanel5(), constraintsJPanel5);

			 java.awt.GridBagConstraints constraintsWorkModeP = new GridBagConstraints();
			 constraintsWorkModeP.gridx = 0;
			 constraintsWorkModeP.gridy = 5;
			 constraintsWorkModeP.gridwidth = 15;
			 constraintsWorkModeP.fill = GridBagConstraints.BOTH;
			 constraintsWorkModeP.weightx = 1.0;
			 // Only the work-mode strip has vertical weight, so it absorbs any extra height.
			 constraintsWorkModeP.weighty = 1.0;
			 constraintsWorkModeP.ipadx = 5;
			 constraintsWorkModeP.ipady = 5;
			 constraintsWorkModeP.insets = new Insets(10, 5, 10, 5);
			 getInfoPanel().add(getWorkModeP(), constraintsWorkModeP);

			 java.awt.GridBagConstraints constraintsJPanel4 = new GridBagConstraints();
			 constraintsJPanel4.gridx = 0;
			 constraintsJPanel4.gridy = 4;
			 constraintsJPanel4.fill = GridBagConstraints.BOTH;
			 constraintsJPanel4.weightx = 1.0;
			 constraintsJPanel4.insets = new Insets(4, 4, 4, 4);
			 getInfoPanel().add(getJPanel4(), constraintsJPanel4);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjInfoPanel;
 }
 /**
  * Return the JPanel1 property value.
  * 
  * @return com.sun.java.swing.JPanel
  */
 private JPanel getJPanel1() {
	 if (ivjJPanel1 == null) {
		 try {
			 ivjJPanel1 = new JPanel();
			 ivjJPanel1.setName("JPanel1");
			 ivjJPanel1.setBorder(new TitledBorder("Image"));
			 ivjJPanel1.setLayout(new GridBagLayout());

			 java.awt.GridBagConstraints constraintsImagePB = new GridBagConstraints();
			 constraintsImagePB.gridx = 1;
			 constraintsImagePB.gridy = 0;
			 constraintsImagePB.fill = GridBagConstraints.BOTH;
			 constraintsImagePB.weightx = 1.0;
			 constraintsImagePB.ipadx = 5;
			 constraintsImagePB.ipady = 5;
			 constraintsImagePB.insets = new Insets(5, 5, 5, 10);
			 getJPanel1().add(getImagePB(), constraintsImagePB);

			 java.awt.GridBagConstraints constraintsWrittenL = new GridBagConstraints();
			 constraintsWrittenL.gridx = 0;
			 constraintsWrittenL.gridy = 0;
			 constraintsWrittenL.fill = GridBagConstraints.BOTH;
			 constraintsWrittenL.ipadx = 5;
			 constraintsWrittenL.ipady = 5;
			 constraintsWrittenL.insets = new Insets(5, 5, 5, 5);
			 getJPanel1().add(getWrittenL(), constraintsWrittenL);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjJPanel1;
 }
 /**
  * Return the JPanel2 property value.
  * 
  * @return com.sun.java.swing.JPanel
  */
 private JPanel getJPanel2() {
	 if (ivjJPanel2 == null) {
		 try {
			 ivjJPanel2 = new JPanel();
			 ivjJPanel2.setName("JPanel2");
			 ivjJPanel2.setBorder(new TitledBorder("Buffer"));
			 ivjJPanel2.setLayout(new GridBagLayout());

			 java.awt.GridBagConstraints constraintsBufferPB = new GridBagConstraints();
			 constraintsBufferPB.gridx = 1;
			 constraintsBufferPB.gridy = 0;
			 constraintsBufferPB.fill = GridBagConstraints.BOTH;
			 constraintsBufferPB.weightx = 1.0;
			 constraintsBufferPB.ipadx = 5;
			 constraintsBufferPB.ipady = 5;
			 constraintsBufferPB.insets = new Insets(5, 5, 5, 10);
			 getJPanel2().add(getBufferPB(), constraintsBufferPB);

			 java.awt.GridBagConstraints constraintsBuffPCL = new GridBagConstraints();
			 constraintsBuffPCL.gridx = 0;
			 constraintsBuffPCL.gridy = 0;
			 constraintsBuffPCL.fill = GridBagConstraints.BOTH;
			 constraintsBuffPCL.ipadx = 5;
			 constraintsBuffPCL.ipady = 5;
			 constraintsBuffPCL.insets = new Insets(5, 5, 5, 5);
			 getJPanel2().add(getBuffPCL(), constraintsBuffPCL);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjJPanel2;
 }
 /**
  * Return the JPanel3 property value.
  * 
  * @return com.sun.java.swing.JPanel
  */
 private JPanel getJPanel3() {
	 if (ivjJPanel3 == null) {
		 try {
			 ivjJPanel3 = new JPanel();
			 ivjJPanel3.setName("JPanel3");
			 ivjJPanel3.setBorder(new TitledBorder("Elapsed"));
			 ivjJPanel3.setLayout(new GridBagLayout());

			 java.awt.GridBagConstraints constraintsETimeL = new GridBagConstraints();
			 constraintsETimeL.gridx = 0;
			 constraintsETimeL.gridy = 0;
			 constraintsETimeL.fill = GridBagConstraints.BOTH;
			 constraintsETimeL.ipadx = 5;
			 constraintsETimeL.ipady = 5;
			 constraintsETimeL.insets = new Insets(5, 10, 5, 10);
			 getJPanel3().add(getETimeL(), constraintsETimeL);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjJPanel3;
 }
 /**
  * Return the JPanel4 property value.
  * 
  * @return com.sun.java.swing.JPanel
  */
 private JPanel getJPanel4() {
	 if (ivjJPanel4 == null) {
		 try {
			 ivjJPanel4 = new JPanel();
			 ivjJPanel4.setName("JPanel4");
			 ivjJPanel4.setBorder(new TitledBorder("Track"));
			 ivjJPanel4.setLayout(new GridBagLayout());

			 java.awt.GridBagConstraints constraintsTrackInfoL = new GridBagConstraints();
			 constraintsTrackInfoL.gridx = 0;
			 constraintsTrackInfoL.gridy = 0;
			 constraintsTrackInfoL.fill = GridBagConstraints.BOTH;
			 constraintsTrackInfoL.weightx = 1.0;
			 constraintsTrackInfoL.ipadx = 5;
			 constraintsTrackInfoL.ipady = 10;
			 constraintsTrackInfoL.insets = new java.awt.Insets(5, 5, 5, 5);
			 getJPanel4().add(getTrackInfoL(), constraintsTrackInfoL);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjJPanel4;
 }
 /**
  * Return the JPanel5 property value.
  * 
  * @return com.sun.java.swing.JPanel
  */
 private JPanel getJPanel5() {
	 if (ivjJPanel5 == null) {
		 try {
			 ivjJPanel5 = new JPanel();
			 ivjJPanel5.setName("JPanel5");
			 ivjJPanel5.setBorder(new TitledBorder("Speed"));
			 ivjJPanel5.setLayout(new GridBagLayout());

			 java.awt.GridBagConstraints constraintsSpeedInfoL = new GridBagConstraints();
			 constraintsSpeedInfoL.gridx = 0;
			 constraintsSpeedInfoL.gridy = 0;
			 constraintsSpeedInfoL.fill = GridBagConstraints.BOTH;
			 constraintsSpeedInfoL.weightx = 0.5;
			 constraintsSpeedInfoL.ipadx = 5;
			 constraintsSpeedInfoL.ipady = 5;
			 constraintsSpeedInfoL.insets = new Insets(5, 20, 5, 20);
			 getJPanel5().add(getSpeedInfoL(), constraintsSpeedInfoL);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjJPanel5;
 }
 /**
  * Return the PowerCalibrL property value.
  * 
  * @return com.sun.java.swing.JLabel
  */
 private JLabel getPowerCalibrL() {
	 if (ivjPowerCalibrL == null) {
		 try {
			 ivjPowerCalibrL = new JLabel();
			 ivjPowerCalibrL.setName("PowerCalibrL");
			 ivjPowerCalibrL.setBorder(new EtchedBorder());
			 ivjPowerCalibrL.setText("Power calibration");
			 ivjPowerCalibrL.setBackground(new java.awt.Color(192, 192, 192));
			 ivjPowerCalibrL.setForeground(java.awt.Color.red);
			 ivjPowerCalibrL.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
			 ivjPowerCalibrL.setHorizontalAlignment(SwingConstants.CENTER);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjPowerCalibrL;
 }
 /**
  * Return the SpeedInfoL property value.
  * 
  * @return com.sun.java.swing.JLabel
  */
 private JLabel getSpeedInfoL() {
	 if (ivjSpeedInfoL == null) {
		 try {
			 ivjSpeedInfoL = new JLabel();
			 ivjSpeedInfoL.setName("SpeedInfoL");
			 ivjSpeedInfoL.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			 ivjSpeedInfoL.setText("00x");
			 ivjSpeedInfoL.setForeground(java.awt.Color.black);
			 ivjSpeedInfoL.setHorizontalAlignment(SwingConstants.CENTER);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjSpeedInfoL;
 }
 /**
  * Return the Timer property value.
  * 
  * @return com.lansato.swing.SimpleLabelTimer
  */
 SimpleLabelTimer getTimer() {
	 if (ivjTimer == null) {
		 try {
			 ivjTimer = new SimpleLabelTimer();
			 // Sets a 500 ms delay on the elapsed-time timer, which does not run until start calls
			 // getTimer().start().
			 ivjTimer.setDelay(500L);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjTimer;
 }
 /**
  * Return the TrackInfoL property value.
  * 
  * @return com.sun.java.swing.JLabel
  */
 private JLabel getTrackInfoL() {
	 if (ivjTrackInfoL == null) {
		 try {
			 ivjTrackInfoL = new JLabel();
			 ivjTrackInfoL.setName("TrackInfoL");
			 ivjTrackInfoL.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			 ivjTrackInfoL.setText(" ");
			 ivjTrackInfoL.setForeground(java.awt.Color.black);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjTrackInfoL;
 }
 /**
  * Return the WorkModeP property value.
  * 
  * @return com.sun.java.swing.JPanel
  */
 private JPanel getWorkModeP() {
	 if (ivjWorkModeP == null) {
		 try {
			 ivjWorkModeP = new JPanel();
			 ivjWorkModeP.setName("WorkModeP");
			 ivjWorkModeP.setLayout(getWorkModePGridLayout());
			 // Each label is added with its own name as the constraint. The GridLayout ignores
			 // that constraint and places the three labels side by side in the order added.
			 getWorkModeP().add(getBurnProofL(), getBurnProofL().getName());
			 getWorkModeP().add(getPowerCalibrL(), getPowerCalibrL().getName());
			 getWorkModeP().add(getFlushCacheL(), getFlushCacheL().getName());
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjWorkModeP;
 }
 /**
  * Return the WorkModePGridLayout property value.
  * 
  * @return java.awt.GridLayout
  */
 private GridLayout getWorkModePGridLayout() {
	 // The local variable hides the field of the same name, so each call builds a fresh 1x3 grid
	 // with 5-pixel gaps. Only the first, creating pass of getWorkModeP calls it.
	 java.awt.GridLayout ivjWorkModePGridLayout = null;
	 try {
		 /* Create part */
		 ivjWorkModePGridLayout = new java.awt.GridLayout(1, 3);
		 ivjWorkModePGridLayout.setVgap(5);
		 ivjWorkModePGridLayout.setHgap(5);
	 } catch (java.lang.Throwable ivjExc) {
		 handleException(ivjExc);
	 }
	 return ivjWorkModePGridLayout;
 }
 /**
  * Return the WriteDialogContentPane property value.
  * 
  * @return com.sun.java.swing.JPanel
  */
 private JPanel getWriteDialogContentPane() {
	 if (ivjWriteDialogContentPane == null) {
		 try {
			 ivjWriteDialogContentPane = new JPanel();
			 ivjWriteDialogContentPane.setName("WriteDialogContentPane");
			 ivjWriteDialogContentPane.setLayout(new BorderLayout());
			 // Buttons go along the bottom and the info panel fills the centre.
			 getWriteDialogContentPane().add(getBtnPanel(), "South");
			 getWriteDialogContentPane().add(getInfoPanel(), "Center");
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjWriteDialogContentPane;
 }
 /**
  * Return the WrittenL property value.
  * 
  * @return com.sun.java.swing.JLabel
  */
 private JLabel getWrittenL() {
	 if (ivjWrittenL == null) {
		 try {
			 ivjWrittenL = new JLabel();
			 ivjWrittenL.setName("WrittenL");
			 ivjWrittenL.setFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
			 ivjWrittenL.setText("000/000");
			 ivjWrittenL.setForeground(java.awt.Color.black);
		 } catch (java.lang.Throwable ivjExc) {
			 handleException(ivjExc);
		 }
	 }
	 return ivjWrittenL;
 }
 /**
  * Handle Exception
  */
 private void handleException(Throwable e) {

	 // Every caught Throwable in this class ends up here and is printed to standard output, and
	 // execution then continues.
	 System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	 e.printStackTrace(System.out);
 }
 /**
  * Initialize connections
  */
 private void initConnections() throws java.lang.Exception {
	 getCloseB().addActionListener(ivjEventHandler);
	 getCancelB().addActionListener(ivjEventHandler);
	 getGoB().addActionListener(ivjEventHandler);
	 // Must run after the components exist, since it links the timer to the elapsed label.
	 connPtoP1SetTarget();
 }
 /**
  * Initializes class
  */
 private void initialize() {
	 try {
	 	setName("WriteImageDialog");
	 	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	 	setResizable(false);
	 	setVisible(false);
	 	// Forces modality, so the show() in showDialog blocks its caller until the dialog is
	 	// disposed.
	 	setModal(true);
	 	setSize(619, 371);
	 	setTitle("Burning media...");
	 	// Building the content pane triggers the whole chain of lazy getters, creating every
	 	// component here.
	 	setContentPane(getWriteDialogContentPane());
	 	initConnections();
	 } catch (java.lang.Throwable ivjExc) {
	 	handleException(ivjExc);
	 }
     // These assignments sit outside the try, so the patterns and formatter exist even when
     // building the UI failed. A message such as "Wrote 45 of 650 MB (Buffer 87%)" captures 45,
     // 650 and 87: the lazy .*? stops at the first digit run after the total.
     reWrBuf = new RegularExpression("Wrote\\s+?(\\d+)\\s+of\\s+(\\d+).*?(\\d+)");
     reSpeed = new RegularExpression("speed\\s+(\\d+)");
     // Captures the track number and the mode text before the space and closing parenthesis.
     // "Writing track 3 (mode AUDIO )" gives "3" and "AUDIO".
     reTrack = new RegularExpression("Writing\\s+track\\s+(\\d+)\\s+\\(mode\\s+(.*)\\s+\\)");
     reFCache= new RegularExpression("Flushing cache");
     reBP= new RegularExpression("BURN-Proof");
     // The "i" option makes this pattern case-insensitive, so "Power" and "POWER" also match.
     rePower = new RegularExpression("power","i");
     m = new Match();
     // Locale.US keeps the digits ASCII. With grouping off and at most three integer digits, 1234
     // formats as "234" because higher digits are dropped.
     nfD3 = NumberFormat.getInstance(Locale.US);
     nfD3.setGroupingUsed(false);
     nfD3.setMaximumFractionDigits(0);
     nfD3.setMinimumFractionDigits(0);
     nfD3.setMaximumIntegerDigits(3);
     nfD3.setMinimumIntegerDigits(3);
 }
 /**
  * @param what message kind: 1 progress, 2 info
  * @param msg message text
  */
 public void msgf(int what, java.lang.String msg) {
     // Calls from any other thread are re-posted to the event dispatch thread and return at once.
     // All label updates and all use of the shared Match object therefore happen on one thread, in
     // arrival order.
     if (!SwingUtilities.isEventDispatchThread()) { // the burn's own thread
         SwingUtilities.invokeLater(new Runnable() {
             public void run() { msgf(what, msg); }
         });
         return;
     }
     // Negative kinds are dropped only after the hop to the event thread, and they leave the
     // power-calibration flag unchanged.
     if(what < 0) return;
      // Power calibration is shown for exactly one message: the next message of kind 0 or higher
      // hides it, before the new message is parsed.
      if(fPCOn){
          fPCOn = false;
         PwrCalibrOff();
      }  
 
      switch (what){
         case 1:{
             //progress
              if(reWrBuf.matches(msg, m)) { // Progress
                  String written = m.getCapturedText(1);
                  String total = m.getCapturedText(2);
                  String buffer = m.getCapturedText(3);
                  // Captures are passed as strings, and showPBars handles non-numeric values with
                  // defaults.
                  showPBars(written, total, buffer);
                 break;
              } else if(reTrack.matches(msg, m)) {
                  // track
                  String track = m.getCapturedText(1);
                  // Pads single-digit track numbers to two digits, so "3" shows as "#03 AUDIO".
                  // Numbers of two or more digits are left unchanged.
                  if(track.length() < 2)
                      track = (new StringBuffer("0")).append(track).toString();
                  String mode = m.getCapturedText(2);
                  showTrack((new StringBuffer("#"))
                                          .append(track)
                              .append(" ")
                              .append(mode)
                              .toString());
                  break;
              } else if(reSpeed.matches(msg, m)) { // Speed
                  // A line such as "speed 8" shows "8x".
                  setSpeedS(m.getCapturedText(1));
                  break;
              }
              break;
         }
         case 2 :{
             //info
              if(reBP.matches(msg)){ // BP
                  BurnProofOn();
                  break;
              } else if(rePower.matches(msg)) {
                  fPCOn = true;
                  PwrCalibrOn();
                  break;
              } else if(reFCache.matches(msg)) { // FlushCache
                  // Cache flushing replaces the Burn-Proof indicator, since both share the
                  // work-mode strip.
                  BurnProofOff();
                  FlushCacheOn();
                  break;
              }
              break;
         }
         default:
             break;
      }
 }

 public void PwrCalibrOff() {
 	getPowerCalibrL().setVisible(false);
 }

 public void PwrCalibrOn() {
 	getPowerCalibrL().setVisible(true);
 }

  public void setSpeedS(String speed)
  {
      String text = null;
      try {
          // The parse only checks that the text is an integer, and the original text is kept for
          // display. "12" gives "12x", while "?" or an empty string gives "?x".
          Integer.valueOf(speed);
          text = (new StringBuffer(speed)).append("x").toString();
      } catch(NumberFormatException e) {
          text = "?x";
      }
      getSpeedInfoL().setText(text);
  }

  /**
   * Must be called with a non-null burner, because its fields are read directly. The call returns
   * only after the modal dialog is disposed.
   */
  public void showDialog(BurnerHW burnerhw, String tocText)
  {
      burner = burnerhw;
      BurnProofOff();
      FlushCacheOff();
      PwrCalibrOff();
      // Resets the display to "   000%" buffer and "000/000" written. A total of "0" gives the
      // image bar a maximum of 0.
      showPBars("0", "0", "0");
      // "?" is not an integer, so the speed label starts as "?x".
      setSpeedS("?");
      showTrack(" ");
      // An ISO work file uses the given TOC text. Otherwise toc holds the work file path, with
      // each '/' turned into the platform file separator: on Windows "a/b.cue" becomes "a\b.cue".
      toc = burner.isWFileISO ? tocText : burner.workFile.toString().replace('/', java.io.File.separatorChar );
      // In simulation mode the title reads "Burning media... SIMULATION MODE! ". Otherwise it is
      // "Burning media... " with a trailing space.
      setTitle((new StringBuffer("Burning media...")).append(burnerhw.cfg.simulate ? " SIMULATION MODE! " : " ").toString());
      // Deprecated Dialog.show(). Because the dialog is modal, this blocks until Close or dispose.
      show();
  }

  public void showPBars(String written, String total, String buffer)
  {
      // A buffer value that is not an integer counts as 0 percent.
      int bufferPC = 0;
      try {
          bufferPC = Integer.valueOf(buffer).intValue();
      } catch(NumberFormatException e) {
          bufferPC = 0;
      }
      getBufferPB().setValue(bufferPC);
      // Picks the colour by integer division: 87 / 25 = 3, green. 100 / 25 = 4, blue. 24 / 25 = 0,
      // black.
      getBufferPB().setForeground(aBuffPBColors[bufferPC / 25]);
      // 87 is shown as "   087%". The three leading spaces keep the monospaced label aligned with
      // the initial text.
      getBuffPCL().setText((new StringBuffer("   ")).append(nfD3.format(bufferPC)).append("%").toString());
      // A total that cannot be parsed falls back to 100, so the written value is then shown out of
      // 100.
      int totalMB = 100;
      try {
          totalMB = Integer.valueOf(total).intValue();
      } catch(NumberFormatException e) {
          totalMB = 100;
      }
      int writtenMB = 0;
      try {
          writtenMB = Integer.valueOf(written).intValue();
      } catch(NumberFormatException e) {
          writtenMB = 0;
      }
      // The maximum is set before the value, so the bar is scaled to the new total. For 45 of 650
      // the bar is about 7 percent full, and the label reads "045/650".
      getImagePB().setMaximum(totalMB);
      getImagePB().setValue(writtenMB);
      getWrittenL().setText((new StringBuffer(nfD3.format(writtenMB))).append("/").append(nfD3.format(totalMB)).toString());
  }

  public void showTrack(String s)
  {
      getTrackInfoL().setText(s);
  }

  /**
  * Locks the buttons and starts the burn on a separate thread.
  */
  public void start()
  {
      // Publishes this dialog through the volatile field, so a thread that reads callback sees
      // this instance.
      callback = this;
      getTimer().start();
      getGoB().setEnabled(false);
      getCloseB().setEnabled(false);
      // Cancel is enabled only when the burner's cdrwMedia reports cdrw. Otherwise it stays
      // disabled while Go and Close are locked.
      getCancelB().setEnabled(burner.cdrwMedia.cdrw);
      // Clears any calibration state left from an earlier run, so the first message does not hide
      // a label it never showed.
      fPCOn=false;
      new WriteImageDialogClosure(this).start();
  }

  /**
   * Accepts TOC text from the callback interface and does nothing with it. The toc field is set
   * only in showDialog.
   */
  public void toc(String s)
  {
  }

}
