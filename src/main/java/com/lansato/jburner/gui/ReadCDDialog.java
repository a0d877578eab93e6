/*
 * Shows a modal dialog that runs a CD read through BurnerHW on a worker thread and turns the
 * read's text progress messages into progress bars and labels. The caller passes the hardware and
 * a table of contents to show(BurnerHW, CDTOCRec[]), which sets the track count and total time and
 * then opens the dialog; the Go button starts goRead. The read reports back through the
 * ICDRDAOCallback methods. msgf moves each message onto the event thread and picks a parser by
 * regular expression, while toc writes the supplied text to a file. setReadTime uses the
 * timestamps t1 and t2 together with maxTime to derive speed and ETA, and the dialog disposes
 * itself when the read ends.
 */
package com.lansato.jburner.gui;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import com.lansato.jburner.BurnerHW;
import com.lansato.jni.ICDRDAOCallback;
import com.lansato.util.Misc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;

/**
 * Widgets are built lazily by the get... methods and kept in the ivj fields. initialize builds the
 * whole tree once through getJDialogContentPane, so every later getter call returns the same
 * instance.
 */
public final class ReadCDDialog extends JDialog implements com.lansato.jni.ICDRDAOCallback {
	private JButton ivjGoB = null;
	private JPanel ivjJDialogContentPane = null;
	private JPanel ivjJPanel1 = null;
	private JButton ivjCloseB = null;
	private JPanel ivjJPanel2 = null;
	private JPanel ivjJPanel4 = null;
	private JPanel ivjJPanel5 = null;
	private JProgressBar ivjTotalPB = null;
	private JLabel ivjTotalRL = null;
	private JLabel ivjTrackInfoL = null;
	private JProgressBar ivjTrackPB = null;
	/**
	 * One listener serves both buttons; initConnections attaches it, and actionPerformed tells
	 * them apart by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JLabel ivjTNoL = null;
	private JLabel ivjJLabel6 = null;
	private JLabel ivjMaxTNL = null;
	/**
	 * Set by show before the dialog opens and read by the worker thread started in goRead, hence
	 * volatile. It must be non-null by the time Go is pressed.
	 */
	public volatile BurnerHW burner = null;
	/**
	 * The caller's table of contents. show takes its length minus one as the track count and its
	 * last entry's startTime as the total length.
	 */
	public volatile com.lansato.jni.CDTOCRec rtoc[] = null;
	/**
	 * goRead sets this to the dialog itself and hands it to readCD, so the read's messages arrive
	 * at msgf and toc.
	 */
	public ICDRDAOCallback callback = null;
	private RegularExpression reTime = null;
	private RegularExpression reTrkNo = null;
	private RegularExpression reATrkNo = null;
	/**
	 * A single Match is reused by all three patterns. msgf only touches it on the event thread, so
	 * two parses never overlap.
	 */
	private Match m = null;
	/**
	 * Written by the worker thread; true only when the last readCD call returned 0.
	 */
	public boolean okRead = false;
	private JLabel ivjSpL = null;
	/**
	 * Wall-clock milliseconds: t1 holds the first progress time after Go and t2 the latest. Zero
	 * in t1 means no progress time has arrived yet.
	 */
	public long t1, t2;
	private JLabel ivjJLabel1 = null;
	private JLabel ivjJLabel2 = null;
	private JLabel ivjJLabel3 = null;
	private JLabel ivjTotalTL = null;
	/**
	 * Total disc length in seconds, set by setMaxReadTime and used as the end point for the ETA.
	 */
	public int maxTime;
	private JLabel ivjETAL = null;

	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e1) {
			if (e1.getSource() == ReadCDDialog.this.getCloseB())
				connEtoM1(e1);
			if (e1.getSource() == ReadCDDialog.this.getGoB())
				connEtoC1(e1);
		}
	}

	public ReadCDDialog() {
		initialize();
	};

	public ReadCDDialog(java.awt.Frame parent) {
		super(parent);
		initialize();
	};

	public ReadCDDialog(java.awt.Frame parent, String title) {
		super(parent, title);
		initialize();
	};

	public ReadCDDialog(java.awt.Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		initialize();
	};

	public ReadCDDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initialize();
	};

	/**
	 * Forwards a stop request to the hardware's inner burner object; does nothing if show has not
	 * set burner yet.
	 */
	public void cancel() {
		if (burner != null)
			burner.burner.cancel();
	}

	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			goRead();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoM1(java.awt.event.ActionEvent arg1) {
		try {
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private JButton getCloseB() {
		if (ivjCloseB == null) {
			try {
				ivjCloseB = new JButton();
				ivjCloseB.setName("CloseB");
				ivjCloseB.setToolTipText("Close dialog");
				ivjCloseB.setText("Close");
				ivjCloseB.setFocusPainted(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCloseB;
	}

	private JLabel getETAL() {
		if (ivjETAL == null) {
			try {
				ivjETAL = new JLabel();
				ivjETAL.setName("ETAL");
				ivjETAL.setText("00:00");
				ivjETAL.setForeground(java.awt.Color.black);
				ivjETAL.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjETAL;
	}

	private JButton getGoB() {
		if (ivjGoB == null) {
			try {
				ivjGoB = new JButton();
				ivjGoB.setName("GoB");
				ivjGoB.setToolTipText("Start read CD");
				ivjGoB.setSelected(true);
				ivjGoB.setText("Go!");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGoB;
	}

	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setLayout(new BorderLayout());
				// The nested getter call returns the panel just assigned, because the field is no
				// longer null at this point.
				getJDialogContentPane().add(getJPanel1(), "South");
				getJDialogContentPane().add(getJPanel2(), "Center");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}

	private JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("Speed");
				ivjJLabel1.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	private JLabel getJLabel2() {
		if (ivjJLabel2 == null) {
			try {
				ivjJLabel2 = new JLabel();
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setText("ETA");
				ivjJLabel2.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel2;
	}

	private JLabel getJLabel3() {
		if (ivjJLabel3 == null) {
			try {
				ivjJLabel3 = new JLabel();
				ivjJLabel3.setName("JLabel3");
				ivjJLabel3.setText("/");
				ivjJLabel3.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel3;
	}

	private JLabel getJLabel6() {
		if (ivjJLabel6 == null) {
			try {
				ivjJLabel6 = new JLabel();
				ivjJLabel6.setName("JLabel6");
				ivjJLabel6.setText("/");
				ivjJLabel6.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel6;
	}

	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setLayout(new FlowLayout());
				// The button's name is passed as the constraint, which FlowLayout does not use;
				// the buttons appear in the order they are added.
				getJPanel1().add(getGoB(), getGoB().getName());
				getJPanel1().add(getCloseB(), getCloseB().
						getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	private JPanel getJPanel2() {
		if (ivjJPanel2 == null) {
			try {
				ivjJPanel2 = new JPanel();
				ivjJPanel2.setName("JPanel2");
				ivjJPanel2.setLayout(new GridBagLayout());
				// The Total panel goes in row 1, under the Track panel placed in row 0 below.
				// Their weighty values of 0.1 and 0.2 split any spare height 1:2.
				java.awt.GridBagConstraints constraintsJPanel4 = new java.awt.GridBagConstraints();
				constraintsJPanel4.gridx = 0;
				constraintsJPanel4.gridy = 1;
				constraintsJPanel4.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJPanel4.weightx = 1.0;
				constraintsJPanel4.weighty = 0.1;
				constraintsJPanel4.ipadx = 5;
				constraintsJPanel4.ipady = 10;
				constraintsJPanel4.insets = new java.awt.Insets(5, 5, 5, 5);
				getJPanel2().add(getJPanel4(), constraintsJPanel4);

				java.awt.GridBagConstraints constraintsJPanel5 = new java.awt.GridBagConstraints();
				constraintsJPanel5.gridx = 0;
				constraintsJPanel5.gridy = 0;
				constraintsJPanel5.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJPanel5.weightx = 1.0;
				constraintsJPanel5.weighty = 0.2;
				constraintsJPanel5.ipadx = 5;
				constraintsJPanel5.ipady = 10;
				constraintsJPanel5.insets = new java.awt.Insets(5, 5, 5, 5);
				getJPanel2().add(getJPanel5(), constraintsJPanel5);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel2;
	}

	private JPanel getJPanel4() {
		if (ivjJPanel4 == null) {
			try {
				ivjJPanel4 = new JPanel();
				ivjJPanel4.setName("JPanel4");
				ivjJPanel4.setBorder(new TitledBorder("Total"));
				ivjJPanel4.setLayout(new GridBagLayout());
				// Row 0 reads elapsed, "/", total, then the bar: TotalRL in columns 0–2, the
				// separator in column 3, TotalTL in columns 4–6, and TotalPB from column 7 taking
				// all spare width. Row 1 holds Speed and SpL on the left and ETA and ETAL from
				// column 8.
				java.awt.GridBagConstraints constraintsTotalRL = new java.awt.GridBagConstraints();
				constraintsTotalRL.gridx = 0;
				constraintsTotalRL.gridy = 0;
				constraintsTotalRL.gridwidth = 3;
				constraintsTotalRL.fill = java.awt.GridBagConstraints.BOTH;
				constraintsTotalRL.insets = new java.awt.Insets(5, 1, 5, 5);
				getJPanel4().add(getTotalRL(), constraintsTotalRL);

				java.awt.GridBagConstraints constraintsTotalPB = new java.awt.GridBagConstraints();
				constraintsTotalPB.gridx = 7;
				constraintsTotalPB.gridy = 0;
				constraintsTotalPB.gridwidth = 7;
				constraintsTotalPB.fill = java.awt.GridBagConstraints.BOTH;
				constraintsTotalPB.weightx = 1.0;
				constraintsTotalPB.insets = new java.awt.Insets(5, 5, 5, 5);
				getJPanel4().add(getTotalPB(), constraintsTotalPB);

				java.awt.GridBagConstraints constraintsSpL = new java.awt.GridBagConstraints();
				constraintsSpL.gridx = 3;
				constraintsSpL.gridy = 1;
				constraintsSpL.gridwidth = 2;
				constraintsSpL.fill = java.awt.GridBagConstraints.BOTH;
				constraintsSpL.weightx = 0.1;
				constraintsSpL.insets = new java.awt.Insets(5, 5, 5, 5);
				getJPanel4().add(getSpL(), constraintsSpL);

				java.awt.GridBagConstraints constraintsJLabel1 = new java.awt.GridBagConstraints();
				constraintsJLabel1.gridx = 0;
				constraintsJLabel1.gridy = 1;
				constraintsJLabel1.gridwidth = 2;
				constraintsJLabel1.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLabel1.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel4().add(getJLabel1(), constraintsJLabel1);

				java.awt.GridBagConstraints constraintsJLabel2 = new java.awt.GridBagConstraints();
				constraintsJLabel2.gridx = 8;
				constraintsJLabel2.gridy = 1;
				constraintsJLabel2.fill = java.awt.GridBagConstraints.BOTH;
				// The 50-pixel left inset moves the ETA pair away from the speed readout.
				constraintsJLabel2.insets = new java.awt.Insets(4, 50, 4, 4);
				getJPanel4().add(getJLabel2(), constraintsJLabel2);

				java.awt.GridBagConstraints constraintsJLabel3 = new java.awt.GridBagConstraints();
				constraintsJLabel3.gridx = 3;
				constraintsJLabel3.gridy = 0;
				constraintsJLabel3.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLabel3.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel4().add(getJLabel3(), constraintsJLabel3);

				java.awt.GridBagConstraints constraintsTotalTL = new java.awt.GridBagConstraints();
				constraintsTotalTL.gridx = 4;
				constraintsTotalTL.gridy = 0;
				constraintsTotalTL.gridwidth = 3;
				constraintsTotalTL.fill = java.awt.GridBagConstraints.BOTH;
				constraintsTotalTL.insets = new java.awt.Insets(4, 1, 4, 4);
				getJPanel4().add(getTotalTL(), constraintsTotalTL);

				java.awt.GridBagConstraints constraintsETAL = new java.awt.GridBagConstraints();
				constraintsETAL.gridx = 9;
				constraintsETAL.gridy = 1;
				constraintsETAL.gridwidth = 3;
				constraintsETAL.fill = java.awt.GridBagConstraints.BOTH;
				constraintsETAL.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel4().add(getETAL(), constraintsETAL);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel4;
	}

	private JPanel getJPanel5() {
		if (ivjJPanel5 == null) {
			try {
				ivjJPanel5 = new JPanel();
				ivjJPanel5.setName("JPanel5");
				ivjJPanel5.setBorder(new TitledBorder("Track"));
				ivjJPanel5.setLayout(new GridBagLayout());
				// Row 0 reads current track, "/", last track, then TrackPB from column 3 taking
				// the spare width. TrackInfoL sits below it on row 1, starting at column 11.
				java.awt.GridBagConstraints constraintsTrackPB = new java.awt.GridBagConstraints();
				constraintsTrackPB.gridx = 3;
				constraintsTrackPB.gridy = 0;
				constraintsTrackPB.gridwidth = 9;
				constraintsTrackPB.fill = java.awt.GridBagConstraints.BOTH;
				constraintsTrackPB.weightx = 1.0;
				constraintsTrackPB.insets = new java.awt.Insets(5, 5, 5, 5);
				getJPanel5().add(getTrackPB(), constraintsTrackPB);

				java.awt.GridBagConstraints constraintsTrackInfoL = new java.awt.GridBagConstraints();
				constraintsTrackInfoL.gridx = 11;
				constraintsTrackInfoL.gridy = 1;
				constraintsTrackInfoL.gridwidth = 9;
				constraintsTrackInfoL.fill = java.awt.GridBagConstraints.BOTH;
				constraintsTrackInfoL.weightx = 1.0;
				constraintsTrackInfoL.insets = new java.awt.Insets(5, 5, 5, 5);
				getJPanel5().add(getTrackInfoL(), constraintsTrackInfoL);

				java.awt.GridBagConstraints constraintsTNoL = new java.awt.GridBagConstraints();
				constraintsTNoL.gridx = 0;
				constraintsTNoL.gridy = 0;
				constraintsTNoL.fill = java.awt.GridBagConstraints.BOTH;
				constraintsTNoL.insets = new java.awt.Insets(5, 5, 5, 1);
				getJPanel5().add(getTNoL(), constraintsTNoL);

				java.awt.GridBagConstraints constraintsJLabel6 = new java.awt.GridBagConstraints();
				constraintsJLabel6.gridx = 1;
				constraintsJLabel6.gridy = 0;
				constraintsJLabel6.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel5().add(getJLabel6(), constraintsJLabel6);

				java.awt.GridBagConstraints constraintsMaxTNL = new java.awt.GridBagConstraints();
				constraintsMaxTNL.gridx = 2;
				constraintsMaxTNL.gridy = 0;
				constraintsMaxTNL.fill = java.awt.GridBagConstraints.BOTH;
				constraintsMaxTNL.insets = new java.awt.Insets(5, 1, 5, 5);
				getJPanel5().add(getMaxTNL(), constraintsMaxTNL);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel5;
	}

	private JLabel getMaxTNL() {
		if (ivjMaxTNL == null) {
			try {
				ivjMaxTNL = new JLabel();
				ivjMaxTNL.setName("MaxTNL");
				ivjMaxTNL.setText("00");
				ivjMaxTNL.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMaxTNL;
	}

	private JLabel getSpL() {
		if (ivjSpL == null) {
			try {
				ivjSpL = new JLabel();
				ivjSpL.setName("SpL");
				// Only an initial text; show replaces it with "0x" before every display.
				ivjSpL.setText("01x");
				ivjSpL.setForeground(java.awt.Color.black);
				ivjSpL.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSpL;
	}

	private JLabel getTNoL() {
		if (ivjTNoL == null) {
			try {
				ivjTNoL = new JLabel();
				ivjTNoL.setName("TNoL");
				ivjTNoL.setText("00");
				ivjTNoL.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTNoL;
	}

	private JProgressBar getTotalPB() {
		if (ivjTotalPB == null) {
			try {
				ivjTotalPB = new JProgressBar();
				ivjTotalPB.setName("TotalPB");
				ivjTotalPB.setForeground(java.awt.Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalPB;
	}

	private JLabel getTotalRL() {
		if (ivjTotalRL == null) {
			try {
				ivjTotalRL = new JLabel();
				ivjTotalRL.setName("TotalRL");
				ivjTotalRL.setText("00:00");
				ivjTotalRL.setForeground(java.awt.Color.black);
				ivjTotalRL.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalRL;
	}

	private JLabel getTotalTL() {
		if (ivjTotalTL == null) {
			try {
				ivjTotalTL = new JLabel();
				ivjTotalTL.setName("TotalTL");
				ivjTotalTL.setText("00:00");
				ivjTotalTL.setForeground(java.awt.Color.black);
				ivjTotalTL.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalTL;
	}

	private JLabel getTrackInfoL() {
		if (ivjTrackInfoL == null) {
			try {
				ivjTrackInfoL = new JLabel();
				ivjTrackInfoL.setName("TrackInfoL");
				ivjTrackInfoL.setText(" ");
				ivjTrackInfoL.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTrackInfoL;
	}

	private JProgressBar getTrackPB() {
		if (ivjTrackPB == null) {
			try {
				ivjTrackPB = new JProgressBar();
				ivjTrackPB.setName("TrackPB");
				ivjTrackPB.setForeground(java.awt.Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTrackPB;
	}

	/**
	 * Called by the Go button. The read runs on a new thread so the event thread stays free to
	 * apply msgf updates while it blocks. Precondition: show has already set burner.
	 */
	public void goRead() {
		callback = this;
		// Reading runs off the event thread; the buttons are locked until it finishes,
		// and the event thread unlocks them.
		getGoB().setEnabled(false);
		getCloseB().setEnabled(false);
		// Clearing both timestamps makes the speed measurement start again from this read's first
		// progress time.
		t1 = t2 = 0L;
		new Thread() {
			public void run() {
				// Blocks until the read ends. 0 means success; any other code is turned into text
				// by rc2msg below.
				int rc = burner.readCD(callback);
				okRead = (rc == 0);
				// Back on the event thread, it reports a failure, unlocks the buttons and then
				// disposes the dialog in either case, which lets the modal show() return to its
				// caller.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (rc != 0)
							JOptionPane.showMessageDialog(null, burner.burner.
									rc2msg(rc), "Error", JOptionPane.ERROR_MESSAGE);
						getGoB().setEnabled(true);
						getCloseB().setEnabled(true);
						dispose();
					}
				});
			}
		}.
				start();
	}

	private void handleException(Throwable exception) {
	}

	private void initConnections() throws Exception {
		getCloseB().addActionListener(ivjEventHandler);
		getGoB().addActionListener(ivjEventHandler);
	}

	/**
	 * Shared setup for every constructor: a modal, resizable 590x297 dialog that disposes on
	 * close. The three message patterns used by msgf are compiled after the try, so they exist
	 * even if widget setup throws.
	 */
	private void initialize() {
		try {
			setName("ReadCDDialog");
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setTitle("Read CD...");
			setSize(590, 297);
			setModal(true);
			setResizable(true);
			setContentPane(getJDialogContentPane());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		m = new Match();
		// Matches three colon-separated two-digit fields at the end of the line, for example
		// "12:34:56". setReadTime reads the first two fields as minutes and seconds.
		reTime = new RegularExpression("(\\d{2}:\\d{2}:\\d{2})$");
		// Lowercase "track N (text)": group 1 is the track number and group 2 the text shown as
		// the mode.
		reTrkNo = new RegularExpression("track\\s+(\\d+)\\s+\\((.*?)\\)");
		// Capitalised "Track N" with no mode text, which msgf labels as audio.
		reATrkNo = new RegularExpression("Track\\s+(\\d+)");
	}

	/**
	 * Callback from the read. A call made off the event thread is re-posted there and returns at
	 * once, so all widget and Match use happens on one thread. Only code 1 is parsed; other codes
	 * are ignored.
	 */
	public void msgf(int code, String msg) {
		if (!SwingUtilities.isEventDispatchThread()) { // the read's own thread
			SwingUtilities.invokeLater(new Runnable() {
				public void run() { msgf(code, msg); }
			});
			return;
		}
		switch (code) {
		case 1:
			// The time pattern is tried first, so a line ending in a time counts as progress even
			// if it also names a track. Capitalised "Track N" is tried before lowercase "track N
			// (mode)".
			if (reTime.matches(msg, m))
				setReadTime(
						m.getCapturedText(1));
			else if (reATrkNo.matches(msg, m)) {
				setTrackNo(
						m.getCapturedText(1));
				getTrackInfoL().setText(
						"Mode: AUDIO");
			}
			else if (reTrkNo.matches(msg, m)) {
				setTrackNo(
						m.getCapturedText(1));
				getTrackInfoL().setText(
						"Mode: " + m.getCapturedText(2));
			}
			break;
		}
	}

	/**
	 * Turns "mm:ss..." into seconds for both the bar maximum and maxTime, and shows the first five
	 * characters. For example, "72:30:15" gives 72*60+30 = 4350 and the label "72:30". A string
	 * that is too short or not numeric throws before any assignment, so maxTime, the bar and the
	 * label keep their old values.
	 */
	public final void setMaxReadTime(String length) {
		try {
			getTotalPB().setMaximum(maxTime =
					60 * Integer.valueOf(length.substring(0, 2)).intValue() +
					Integer.valueOf(length.substring(3, 5)).intValue());
			getTotalTL().setText(length.substring(0, 5));
		} catch (Exception e) {}
	}

	/**
	 * Parses minutes and seconds like setMaxReadTime and moves the total bar. The first call after
	 * Go only records t1. Later calls divide the disc seconds read by the wall seconds since t1.
	 * Example: secs 600 and t2 - t1 = 60000 ms give speed 10.0. With maxTime 4350, the ETA is
	 * (4350 - 600) / 10 = 375 s, shown as minutes 6 and seconds 15. Equal timestamps give an
	 * infinite speed and an ETA of 0.
	 */
	public final void setReadTime(String time) {
		try {
			long secs = 60 * Integer.valueOf(time.substring(0, 2)).intValue() +
					Integer.valueOf(time.substring(3, 5)).intValue();
			getTotalPB().setValue((int) secs);
			if (t1 == 0)
				t1 = System.currentTimeMillis();
			else {
				t2 = System.currentTimeMillis();
				double speed = 1000 * (double) secs / (t2 - t1);
				int etaI = (int) ( (maxTime - secs) / speed);
				getSpL().setText(
						Misc.formatDbl(2, 1, speed) +
						"x");
				getETAL().setText(
						Misc.formatInt(2, '0', etaI / 60) + ":" + Misc.formatInt(2, '0', etaI % 60));
			}
			// The elapsed label is updated on every successful parse, including the first one,
			// which sets no speed.
			getTotalRL().setText(time.substring(0, 5));
		} catch (Exception e) {}
	}

	/**
	 * Moves the track bar to the number and pads a single digit, so "7" shows as "07". A
	 * non-numeric value throws before either widget changes.
	 */
	public final void setTrackNo(String track) {
		try {
			getTrackPB().setValue(Integer.valueOf(track).intValue());
			getTNoL().setText( (track.length() > 1) ? track : ("0" + track));
		} catch (Exception e) {}
	}

	/**
	 * Sets the track bar's maximum and the last-track label, padded the same way. For example, 13
	 * TOC entries give 12, shown as "12".
	 */
	public final void setTracks(String tracks) {
		try {
			getTrackPB().setMaximum(Integer.valueOf(tracks).intValue());
			getMaxTNL().setText( (tracks.length() > 1) ? tracks : ("0" + tracks));
		} catch (Exception e) {}
	}

	/**
	 * Precondition: toc is non-null and has at least one entry, otherwise the rtoc.length - 1
	 * index fails. It resets every readout from the TOC before display. Because the dialog is
	 * modal, the final show() blocks the caller until the dialog is disposed.
	 */
	public void show(BurnerHW burnerhw, com.lansato.jni.CDTOCRec toc[]) {
		burner = burnerhw;
		rtoc = toc;
		setTracks(String.valueOf(rtoc.length - 1));
		// "00" sets the track bar to 0 and, being two characters long, is shown without padding.
		setTrackNo("00");
		getTrackInfoL().setText("");
		setMaxReadTime(rtoc[rtoc.length - 1].startTime);
		getSpL().setText("0x");
		show();
	}

	/**
	 * Callback that replaces dataTOCFile with the given text by deleting the file and then writing
	 * it anew. Unlike msgf, it is not moved to the event thread. An I/O failure is reported in an
	 * error dialog rather than passed back to the caller.
	 */
	public void toc(java.lang.String toc) {
		try {
			burner.cfg.dataTOCFile.delete();
			java.io.FileWriter fw = new java.io.FileWriter(burner.cfg.
					dataTOCFile);
			fw.write(toc);
			fw.close();
		} catch (Exception x) {
			JOptionPane.showMessageDialog(null,
										  "I/O Exception: " + x.getMessage(),
										  "Error",
										  JOptionPane.ERROR_MESSAGE);
		}
	}
}
