/*
 * Runs the external command held in cmd on a background thread and shows its progress in a modal
 * dialog. The dialog has a progress bar, a percentage label and an ETA label. While the command
 * runs, runBuild polls its stderr every 500 ms and matches the newest line against re. Each match
 * goes to setVals, which updates the widgets on the event thread. Widgets are built lazily by
 * their getters and cached in fields, and initialize wires them together. Go calls startBuilding,
 * which records in okBuild whether the return code was zero and then disposes the dialog.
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
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import com.lansato.jburner.Main;
import com.lansato.process.Exec;
import com.lansato.util.Misc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MkISOFSDialog extends JDialog {
    private JButton ivjGoB = null;
    private JPanel ivjJDialogContentPane = null;
    private JPanel ivjJPanel1 = null;
    private JPanel ivjJPanel2 = null;
    private JButton ivjCancelB = null;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * Written by the build thread once runBuild returns: true only when the command's return code
     * is 0, and false until then.
     */
    public boolean okBuild = false;
    private JLabel ivjETAL = null;
    private JPanel ivjJPanel3 = null;
    private JLabel ivjPCL = null;
    private JProgressBar ivjWorkPB = null;
    /**
     * Compiled once in initialize; m is reused for every line, so its groups are only read right
     * after a successful match.
     */
    public RegularExpression re = null;
    public Match m = null;
    /**
     * Command line handed to Exec.doIt; it starts empty and must be set before Go is pressed.
     */
    public String cmd = "";
    /**
     * Replaced with a new Exec on every runBuild call.
     */
    public Exec executer = null;

    /**
     * A single listener serves both buttons and tells them apart by identity with the cached
     * getter results, which return the same instance on every call.
     */
    class IvjEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == MkISOFSDialog.this.getCancelB()) {
                connEtoM1(e);
            }
            if (e.getSource() == MkISOFSDialog.this.getGoB()) {
                connEtoC1(e);
            }
        };
    };

    public MkISOFSDialog() {
      super();
      initialize();
    }

    public MkISOFSDialog(Frame owner) {
      super(owner);
      initialize();
    }

    public MkISOFSDialog(Frame owner, String title) {
      super(owner, title);
      initialize();
    }

    public MkISOFSDialog(Frame owner, String title, boolean modal) {
      super(owner, title, modal);
      initialize();
    }

    public MkISOFSDialog(Frame owner, boolean modal) {
      super(owner, modal);
      initialize();
    }

    private void connEtoC1(ActionEvent arg1) {
      try {
        startBuilding();
      } catch(Throwable ivjExc) {
        handleException(ivjExc);
      }
    }

    /**
     * Cancel closes the dialog; startBuilding disables this button while a build runs.
     */
    private void connEtoM1(ActionEvent arg1) {
      try {
        dispose();
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }

    /**
     * Like the other getters, this one builds and configures the widget on its first call and
     * returns the cached field afterwards.
     */
    private JButton getCancelB() {
      if (ivjCancelB == null) {
        try {
          ivjCancelB = new JButton();
          ivjCancelB.setName("CancelB");
          ivjCancelB.setText("Cancel");

          ivjCancelB.setFocusPainted(false);
        } catch (Throwable ivjExc) {
          handleException(ivjExc);
        }
      }
      return ivjCancelB;
    }

    private JLabel getETAL() {
      if (ivjETAL == null) {
        try {
          ivjETAL = new JLabel();
          ivjETAL.setName("ETAL");
          // A space rather than empty text gives the label its line height before the first
          // progress update.
          ivjETAL.setText(" ");
          ivjETAL.setForeground(Color.black);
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
          ivjGoB.setText("Go!");
          ivjGoB.setFocusPainted(false);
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
          // The field is assigned before these calls, so the nested getter call returns the new
          // panel instead of building another one.
          getJDialogContentPane().add(getJPanel1(), BorderLayout.SOUTH);
          getJDialogContentPane().add(getJPanel2(), BorderLayout.CENTER);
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
          ivjJPanel1.setLayout(new FlowLayout());
          // FlowLayout ignores the name passed as a constraint, so only the add order counts,
          // placing Go to the left of Cancel.
          getJPanel1().add(getGoB(), getGoB().getName());
          getJPanel1().add(getCancelB(), getCancelB().getName());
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
          ivjJPanel2.setBorder(new EtchedBorder());
          ivjJPanel2.setLayout(new GridBagLayout());

          GridBagConstraints panel2GCons = new GridBagConstraints();
          panel2GCons.gridx = 1; panel2GCons.gridy = 1;
          panel2GCons.fill = GridBagConstraints.BOTH;
          panel2GCons.weightx = 1.0;
          // The progress panel is the only child here, so its cell position does not matter; ipady
          // adds 20 pixels to its height.
          panel2GCons.ipadx = 5; panel2GCons.ipady = 20;
          panel2GCons.insets = new Insets(5, 5, 5, 5);

          getJPanel2().add(getJPanel3(), panel2GCons);
        } catch (Throwable ivjExc) {
          handleException(ivjExc);
        }
      }
      return ivjJPanel2;
    }

    private JPanel getJPanel3() {
      if (ivjJPanel3 == null) {
        try {
          ivjJPanel3 = new JPanel();
          ivjJPanel3.setName("JPanel3");
          ivjJPanel3.setBorder(new TitledBorder("Progress..."));
          ivjJPanel3.setLayout(new GridBagLayout());

          GridBagConstraints panel3GCons = new GridBagConstraints();
          // The progress bar fills row 0 across ten columns; row 1 holds the percentage label in
          // columns 0 to 2 and the ETA label in columns 4 to 9.
          panel3GCons.gridx = 0; panel3GCons.gridy = 0;
          panel3GCons.gridwidth = 10;
          panel3GCons.fill = GridBagConstraints.BOTH;
          panel3GCons.weightx = 1.0;
          panel3GCons.ipadx = 5; panel3GCons.ipady = 5;
          panel3GCons.insets = new Insets(5, 20, 5, 20);

          getJPanel3().add(getWorkPB(), panel3GCons);

          GridBagConstraints panel3GCons2 = new GridBagConstraints();
          panel3GCons2.gridx = 4; panel3GCons2.gridy = 1;
          panel3GCons2.gridwidth = 6;
          panel3GCons2.fill = GridBagConstraints.BOTH;
          panel3GCons2.weightx = 1.0;
          panel3GCons2.ipadx = 5; panel3GCons2.ipady = 5;
          panel3GCons2.insets = new Insets(5, 5, 5, 20);

          getJPanel3().add(getETAL(), panel3GCons2);

          GridBagConstraints panel3GCons3 = new GridBagConstraints();
          panel3GCons3.gridx = 0; panel3GCons3.gridy = 1;
          panel3GCons3.gridwidth = 3;
          panel3GCons3.fill = GridBagConstraints.BOTH;
          // The weight is smaller than the ETA label's 1.0, so the ETA side takes more of any
          // extra width.
          panel3GCons3.weightx = 0.2;
          panel3GCons3.ipadx = 5; panel3GCons3.ipady = 5;
          panel3GCons3.insets = new Insets(5, 20, 5, 5);

          getJPanel3().add(getPCL(), panel3GCons3);
        } catch (Throwable ivjExc) {
          handleException(ivjExc);
        }
      }
      return ivjJPanel3;
    }

    private JLabel getPCL() {
      if (ivjPCL == null) {
        try {
          ivjPCL = new JLabel();
          ivjPCL.setName("PCL");
          ivjPCL.setText(" ");

          ivjPCL.setForeground(Color.black);

          ivjPCL.setHorizontalAlignment(SwingConstants.CENTER);
        } catch (Throwable ivjExc) {
          handleException(ivjExc);
        }
      }
      return ivjPCL;
    }

    private JProgressBar getWorkPB() {
      if (ivjWorkPB == null) {
        try {
          ivjWorkPB = new JProgressBar();
          ivjWorkPB.setName("WorkPB");
          // A default JProgressBar runs from 0 to 100, so setVals can pass the percentage straight
          // in as the value.
          ivjWorkPB.setForeground(Color.blue);
        } catch (Throwable ivjExc) {
          handleException(ivjExc);
        }
      }
      return ivjWorkPB;
    }

    private void handleException(Throwable ivjExc) {}

    private void initConnections() throws java.lang.Exception {
      getCancelB().addActionListener(ivjEventHandler);
      getGoB().addActionListener(ivjEventHandler);
    }

    private void initialize() {
      try {
        setName("MkISOFSDialog");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Building image");
        setSize(498, 198);
        // Because the dialog is modal, a caller's setVisible(true) does not return until the
        // dialog is disposed, and by then okBuild holds the result.
        setModal(true);
        setResizable(false);
        setContentPane(getJDialogContentPane());
        initConnections();
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
      // captures the percentage done and the estimated finish time from a progress line
      re = new RegularExpression("(\\d+\\.\\d+)%.*?finish\\s+(.*?)$");
      m = new Match();
    }

    /**
     * Blocks until the command ends, so it is only called from the thread started in
     * startBuilding.
     */
    public final int runBuild() {
      executer = new Exec();
      executer.setEncoding("Cp866");
      executer.doIt(cmd);
      // Starts from the current line count, so only lines that arrive after the command starts
      // count as new.
      int lastIndex = executer.getStdErr().size();
      String curLine = "";
      while (executer.isRunning()) {
        Misc.DosSleep(500);
        int curIndex = executer.getStdErr().size();
        // Only the newest line is parsed on each poll. If the count jumps from 3 to 7, only the
        // line at index 6 is matched and the lines at indexes 3 to 5 are skipped.
        if(lastIndex == curIndex)
          continue;
        lastIndex = curIndex;

        curLine = executer.getStdErr().elementAt(curIndex - 1).toString();
        if (re.matches(curLine, m)) {
          setVals(m.getCapturedText(1), m.getCapturedText(2));
        }
      }
      // The bar is filled to 100 after the process stops, whatever its return code.
      setVals("100.00", "All done.");
      return executer.getRC();
    }

    /**
     * Shows the progress; called by the build's thread, it is shown on the event thread.
     */
    public void setVals(String PCaptionVal, String ETAVal) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          getPCL().setText(PCaptionVal + "%");
          getETAL().setText("ETA: " + ETAVal);
          // The percentage is truncated, not rounded: "45.67" gives 45 and "100.00" gives 100.
          // Group 1 is always digits, a dot and digits, so Double.valueOf can parse it.
          getWorkPB().setValue(Double.valueOf(PCaptionVal).intValue());
        }
      });
    }

    /**
     * Locks the buttons and builds on a separate thread; the event thread
     * unlocks them and closes the dialog when the build is over.
     */
    public void startBuilding() {
      // Both buttons stay disabled until the event thread re-enables them, which blocks a second
      // start and Cancel while the command runs.
      getGoB().setEnabled(false);
      getCancelB().setEnabled(false);
      getWorkPB().setValue(0);
      // This text stays until the first stderr line matches re.
      getETAL().setText("Scanning...");
      // The build loop sleeps between polls, so running it here keeps the event thread free to
      // repaint the progress widgets.
      new Thread() {
        public void run() {
          int retCode = runBuild();
          okBuild = (retCode == 0);
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              if(!okBuild) {
                // The message dialog is modal, so the buttons are re-enabled and the dialog is
                // disposed only after the user closes the error message.
                JOptionPane.showMessageDialog(Main.App, "Done with RC=" + retCode, "Error", JOptionPane.ERROR_MESSAGE);
              }

              MkISOFSDialog.this.getGoB().setEnabled(true);
              MkISOFSDialog.this.getCancelB().setEnabled(true);
              MkISOFSDialog.this.dispose();
            }
          });
        }
      }
      .start();
    }
}
