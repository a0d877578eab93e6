/*
 * Runs a clear of a rewritable disc on a background thread and shows the elapsed time while it
 * runs. showDialog stores the burner and shows the window. The Go! button calls startClear, which
 * swaps the button states and starts a thread that calls clearCDRW. When that thread finishes,
 * work moves back to the event thread, which stops the timer and either reports the error code or
 * refreshes media and disk info, then disposes the dialog. Cancel forwards to the inner burner's
 * cancel. Components are built lazily by getters, and every caught Throwable goes to
 * handleException.
 */
package com.lansato.jburner.gui;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import com.lansato.jburner.BurnerHW;
import com.lansato.jburner.Main;
import com.lansato.swing.SimpleLabelTimer;
import com.lansato.util.Misc;

import java.awt.Frame;
import java.awt.Insets;

public final class ClearCDRWProcessDialog extends JDialog{

	private JPanel ivjJDialogContentPane = null;
	private SimpleLabelTimer ivjTimer = null;
	private JPanel ivjBtnP = null;
	private JButton ivjCancelB = null;
	private JButton ivjClearB = null;
	private JButton ivjCloseB = null;
	private JLabel ivjETimeL = null;
	private JPanel ivjTimeP = null;
	/**
	 * One listener is shared by all three buttons and tells them apart by comparing the event
	 * source with the cached button instances.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	/**
	 * Set only by showDialog. startClear and cancelClear dereference it without a null check, so
	 * showDialog must run with a non-null burner before either is used.
	 */
	public BurnerHW burner = null;
	private JPanel ivjJPanel1 = null;
	
	class IvjEventHandler implements java.awt.event.ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == ClearCDRWProcessDialog.this.getCloseB()) 
				connEtoM2(e);
			if (e.getSource() == ClearCDRWProcessDialog.this.getCancelB()) 
				connEtoC1(e);
			if (e.getSource() == ClearCDRWProcessDialog.this.getClearB()) 
				connEtoC2(e);
		};
	};

	public ClearCDRWProcessDialog() {
		super();
		initialize();
	}
	
	public ClearCDRWProcessDialog(Frame owner) {
		super(owner);
		initialize();
	}
	
	public ClearCDRWProcessDialog(Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	}
	
	public ClearCDRWProcessDialog(Frame owner, String title) {
		super(owner, title);
		initialize();
	}
	
	public ClearCDRWProcessDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	/**
	 * Reached only through the Cancel button, which is enabled only between startClear and the
	 * dialog's disposal. The clear thread still ends through its normal path with whatever code
	 * clearCDRW returns.
	 */
	public void cancelClear() {
		burner.burner.cancel();
	}

	/**
	 * Like the other connEto wrappers, a failure here is passed to handleException and dropped, so
	 * button states stay as they were.
	 */
	private void connEtoC1(java.awt.event.ActionEvent event) {
		try {
			this.cancelClear();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ActionEvent event) {
		try {
			this.startClear();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoM2(java.awt.event.ActionEvent event) {
		try {
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Binds the timer to the elapsed-time label so each timer tick updates that label, starting
	 * from its initial "00:00" text.
	 */
	private void connPtoP1SetTarget() {
		try {
			this.getTimer().setLabel(getETimeL());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Builds the panel once and caches it. The getBtnP() calls inside return the field that was
	 * just assigned, so they do not recurse.
	 */
	private JPanel getBtnP() {
	
		if (ivjBtnP == null) {
			try {
				ivjBtnP = new JPanel();
				ivjBtnP.setName("BtnP");
				
				ivjBtnP.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints constraintsClearB = new java.awt.GridBagConstraints();
				constraintsClearB.gridx = 1; constraintsClearB.gridy = 1;
				constraintsClearB.fill = java.awt.GridBagConstraints.BOTH;
				constraintsClearB.ipadx = 5;
				constraintsClearB.ipady = 5;
				constraintsClearB.insets = new java.awt.Insets(5, 5, 5, 2);
				// Buttons sit left to right in grid columns 1, 2 and 3: Go!, Close, Cancel.
				getBtnP().add(getClearB(), constraintsClearB);

				java.awt.GridBagConstraints constraintsCloseB = new java.awt.GridBagConstraints();
				constraintsCloseB.gridx = 2; constraintsCloseB.gridy = 1;
				constraintsCloseB.fill = java.awt.GridBagConstraints.BOTH;
				constraintsCloseB.ipadx = 5;
				constraintsCloseB.ipady = 5;
				constraintsCloseB.insets = new java.awt.Insets(5, 5, 5, 5);
				getBtnP().add(getCloseB(), constraintsCloseB);
				
				java.awt.GridBagConstraints constraintsCancelB = new java.awt.GridBagConstraints();
				constraintsCancelB.gridx = 3; constraintsCancelB.gridy = 1;
				constraintsCancelB.fill = java.awt.GridBagConstraints.BOTH;
				constraintsCancelB.ipadx = 5;
				constraintsCancelB.ipady = 5;
				constraintsCancelB.insets = new java.awt.Insets(5, 5, 5, 5);
				getBtnP().add(getCancelB(), constraintsCancelB);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBtnP;
	}

	private JButton getCancelB() {
	
		if (ivjCancelB == null) {
			try {
				ivjCancelB = new JButton();
				ivjCancelB.setName("CancelB");
				ivjCancelB.setToolTipText("Cancel clear process...");
				ivjCancelB.setMnemonic(' ');
				ivjCancelB.setText("Cancel");
				ivjCancelB.setFocusPainted(false);
				// Cancel starts disabled because there is nothing to cancel until startClear
				// enables it.
				ivjCancelB.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelB;
	}

	private JButton getClearB() {
	
		if (ivjClearB == null) {
			try {
				ivjClearB = new JButton();
				ivjClearB.setName("ClearB");
				ivjClearB.setToolTipText("Start clear...");
				ivjClearB.setMnemonic(' ');
				ivjClearB.setText("Go!");
				ivjClearB.setFocusPainted(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClearB;
	}

	private JButton getCloseB() {
	
		if (ivjCloseB == null) {
			try {
				ivjCloseB = new JButton();
				ivjCloseB.setName("CloseB");
				ivjCloseB.setToolTipText("Close dialog");
				ivjCloseB.setMnemonic(' ');
				ivjCloseB.setText("Close");
				ivjCloseB.setFocusPainted(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCloseB;
	}
	
	private JLabel getETimeL() {
		
		if (ivjETimeL == null) {
			try {
				ivjETimeL = new JLabel();
				ivjETimeL.setName("ETimeL");
				ivjETimeL.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 18));
				ivjETimeL.setText("00:00");
				ivjETimeL.setForeground(java.awt.Color.blue);
				ivjETimeL.setHorizontalAlignment(JLabel.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjETimeL;
	}

	private JPanel getJDialogContentPane() {
	
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setLayout(new java.awt.BorderLayout());
				// In the BorderLayout the buttons sit along the bottom and the time panel takes
				// the remaining space.
				getJDialogContentPane().add(getBtnP(), "South");
				getJDialogContentPane().add(getTimeP(), "Center");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}
	
	private JPanel getJPanel1() {
		
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setBorder(new TitledBorder("Elapsed time"));
				ivjJPanel1.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints constraintsETimeL = new java.awt.GridBagConstraints();
				constraintsETimeL.gridx = 1; constraintsETimeL.gridy = 1;
				constraintsETimeL.fill = java.awt.GridBagConstraints.BOTH;
				// A horizontal weight of 1.0 makes the label take the extra width, so the centred
				// text stays in the middle as the dialog resizes.
				constraintsETimeL.weightx = 1.0;
				constraintsETimeL.ipadx = 10;
				constraintsETimeL.ipady = 5;
				constraintsETimeL.insets = new java.awt.Insets(5, 20, 5, 20);
				getJPanel1().add(getETimeL(), constraintsETimeL);
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	private JPanel getTimeP() {
	
		if (ivjTimeP == null) {
			try {
				ivjTimeP = new JPanel();
				ivjTimeP.setName("TimeP");
				ivjTimeP.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints constraintsJPanel1 = new java.awt.GridBagConstraints();
				constraintsJPanel1.gridx = 0; constraintsJPanel1.gridy = 0;
				constraintsJPanel1.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJPanel1.weightx = 1.0;
				constraintsJPanel1.weighty = 1.0;
				constraintsJPanel1.insets = new Insets(4, 4, 4, 4);
				getTimeP().add(getJPanel1(), constraintsJPanel1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTimeP;
	}

	/**
	 * Created on first use during initialize through connPtoP1SetTarget. The same instance is
	 * later started by the clear thread and stopped on the event thread.
	 */
	private SimpleLabelTimer getTimer() {
		
		if (ivjTimer == null) {
			try {
				ivjTimer = new SimpleLabelTimer();
				ivjTimer.setDelay(500L);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTimer;
	}

	/**
	 * Every Throwable caught by the getters and handlers ends here. If a getter fails partway, it
	 * returns whatever its field holds at that point, which can be null.
	 */
	private void handleException(Throwable exception) {
		// Exceptions are silently ignored
	}

	/**
	 * With a null burner the method only beeps and returns, so the dialog is never shown.
	 */
	public final void showDialog(BurnerHW burner) {
		
			if (burner == null) {
				java.awt.Toolkit.getDefaultToolkit().beep();
				return;
			}
		
			this.burner = burner;
			// Setup button states
			getClearB().setEnabled(true);
			getCloseB().setEnabled(true);
			getCancelB().setEnabled(false);
			// If the dialog was constructed as modal, show() does not return until the dialog is
			// disposed.
			this.show();
	}

	/**
	 * Listeners must be registered after the buttons exist. initialize guarantees this because
	 * setContentPane has already built the whole component tree.
	 */
	private void initConnections() throws Exception {
		getCloseB().addActionListener(ivjEventHandler);
		getCancelB().addActionListener(ivjEventHandler);
		getClearB().addActionListener(ivjEventHandler);
		connPtoP1SetTarget();
	}

	/**
	 * Called by every constructor. setContentPane(getJDialogContentPane()) triggers the lazy
	 * construction of all panels, buttons and the label.
	 */
	private void initialize() {
		try {
			setName("ClearCDRWDialog");
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setSize(324, 133);
			setTitle("Clear CDRW...");
			setContentPane(getJDialogContentPane());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Go! and Close are disabled for the whole clear and are never re-enabled, because the thread
	 * always ends by disposing the dialog.
	 */
	public void startClear() {
		
		// Disable window buttons, enable cancel
		getClearB().setEnabled(false);
		getCloseB().setEnabled(false);
		getCancelB().setEnabled(true);

		//run with a thread...
		Thread t = new Thread() {
			@Override
			public void run() {
				
				int rc;
				getTimer().start();
				
				// Do the clear now
				rc = burner.clearCDRW();
				// A return code of 0 means success. Any other value is reported through rc2msg.
				if( rc == 0 )
					Misc.DosSleep(5000L);
				// The rest runs on the event thread
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getTimer().stop();
						if( rc != 0 ) {
							// showMessageDialog blocks until the user closes the message box, so
							// the dialog stays open until then.
							JOptionPane.showMessageDialog(null, burner.burner.rc2msg(rc), "Error", JOptionPane.ERROR_MESSAGE);
						} else {
							// Media is refreshed first and disk info is fetched afterwards,
							// matching the order of the trailing comments.
							Main.App.refreshMedia();					// Refresh media
							burner.getDiskInfo(true);					// Then get disk info...
						}
						// Runs in both the error and success branches, so the dialog closes after
						// every clear attempt.
						dispose();		// Force dispose
					}
				});
			}
		};
		
		t.start();		// Start the clear process...
	}
}
