/*
 * Shows a small non-resizable dialog with an "Elapsed time" caption, a running
 * hours:minutes:seconds counter and an icon, and closes it once stop() is called. start() clears
 * the volatile done flag and runs run() on a new thread. run() queues show() on the Swing event
 * thread and starts a timer thread. The timer thread sleeps getDelay() ms per tick, refreshes the
 * counter through updateTimeLabel and calls tickOccurred, until done is set; it then queues
 * dispose() on the event thread. The labels and content pane are built lazily by their getters,
 * reached from initialize() during construction.
 */
package com.lansato.swing;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import com.lansato.util.Misc;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class SimpleProgressDialog
    extends JDialog
    implements Runnable {
  private JLabel ivjIconL = null;
  private JPanel ivjJDialogContentPane = null;
  private JLabel ivjJLabel1 = null;
  private JLabel ivjTimeL = null;
  /**
   * Written by start() and stop() on the caller's thread and read by the timer thread on every
   * loop pass; volatile so the timer sees the change without other synchronization.
   */
  public volatile boolean done = false;
  /**
   * Field delay This is the delay between timer ticks in ms.
   */
  private long fieldDelay = 250;

  /**
   * Every constructor passes its arguments to JDialog and then builds the components through
   * initialize().
   */
  public SimpleProgressDialog() {
    super();
    initialize();
  }

  public SimpleProgressDialog(Frame owner) {
    super(owner);
    initialize();
  }

  public SimpleProgressDialog(Frame owner, String title) {
    super(owner, title);
    initialize();
  }

  public SimpleProgressDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    initialize();
  }

  public SimpleProgressDialog(Frame owner, boolean modal) {
    super(owner, modal);
    initialize();
  }

  public long getDelay() {
    return fieldDelay;
  }

  /**
   * Return the IconL property value.
   * @return com.sun.java.swing.JLabel
   */
  private JLabel getIconL() {
    if (ivjIconL == null) {
      try {
        // The field is assigned before the icon is loaded, so if loading throws, the swallowed
        // exception leaves a label without an icon rather than null.
        ivjIconL = new JLabel();
        ivjIconL.setName("IconL");
        ivjIconL.setIcon(new ImageIcon(
            getClass().getResource("/resources/images/vyx01.gif")));
        ivjIconL.setText("");
      }
      catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjIconL;
  }

  /**
   * Return the JDialogContentPane property value.
   * @return com.sun.java.swing.JPanel
   */
  private JPanel getJDialogContentPane() {
    if (ivjJDialogContentPane == null) {
      try {
        // The field is set before the children are added because the body calls
        // getJDialogContentPane() again; that call returns this same panel instead of recursing.
        ivjJDialogContentPane = new JPanel();
        ivjJDialogContentPane.setName("JDialogContentPane");
        ivjJDialogContentPane.setLayout(new GridBagLayout());
        GridBagConstraints constraintsJLabel1 = new GridBagConstraints();
        constraintsJLabel1.gridx = 0;
        constraintsJLabel1.gridy = 0;
        constraintsJLabel1.gridwidth = 4;
        constraintsJLabel1.fill = GridBagConstraints.BOTH;
        constraintsJLabel1.weighty = 1.0;
        constraintsJLabel1.insets = new Insets(4, 4, 0, 4);
        getJDialogContentPane().add(getJLabel1(), constraintsJLabel1);

        GridBagConstraints constraintsTimeL = new GridBagConstraints();
        constraintsTimeL.gridx = 0;
        constraintsTimeL.gridy = 1;
        constraintsTimeL.gridwidth = 4;
        constraintsTimeL.fill = GridBagConstraints.BOTH;
        constraintsTimeL.weighty = 1.0;
        constraintsTimeL.insets = new Insets(0, 4, 4, 4);
        getJDialogContentPane().add(getTimeL(), constraintsTimeL);

        // The icon sits in columns 4-5 spanning both rows, and as the only constraint with weightx
        // it takes all spare horizontal width, while the two text labels share columns 0-3 on rows
        // 0 and 1.
        GridBagConstraints constraintsIconL = new GridBagConstraints();
        constraintsIconL.gridx = 4;
        constraintsIconL.gridy = 0;
        constraintsIconL.gridwidth = 2;
        constraintsIconL.gridheight = 2;
        constraintsIconL.fill = GridBagConstraints.BOTH;
        constraintsIconL.weightx = 1.0;
        constraintsIconL.weighty = 1.0;
        constraintsIconL.insets = new Insets(4, 4, 4, 4);
        getJDialogContentPane().add(getIconL(), constraintsIconL);
      }
      catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJDialogContentPane;
  }

  /**
   * Return the JLabel1 property value.
   * @return com.sun.java.swing.JLabel
   */
  private JLabel getJLabel1() {
    if (ivjJLabel1 == null) {
      try {
        ivjJLabel1 = new JLabel();
        ivjJLabel1.setName("JLabel1");
        ivjJLabel1.setText("Elapsed time");
        ivjJLabel1.setForeground(java.awt.Color.black);
        ivjJLabel1.setHorizontalAlignment(SwingConstants.CENTER);
      }
      catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJLabel1;
  }

  /**
   * Last whole-second count shown on the counter; reset to 0 by each timer thread, so the first
   * text change happens once a full second has passed.
   */
  private long oldtime = 0;
  /**
   * Return the TimeL property value.
   * @return com.sun.java.swing.JLabel
   */
  private JLabel getTimeL() {
    if (ivjTimeL == null) {
      try {
        ivjTimeL = new JLabel();
        ivjTimeL.setName("TimeL");
        ivjTimeL.setText("00:00:00");
        ivjTimeL.setForeground(java.awt.Color.black);
        ivjTimeL.setHorizontalAlignment(SwingConstants.CENTER);
      }
      catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjTimeL;
  }

  /**
   * Left empty, so every exception caught during component construction is dropped without trace.
   */
  private void handleException(Throwable exception) {
  }

  /**
   * Initializes the dialog.
   */
  private void initialize() {
    try {
      setName("SimpleProgressDialog");
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      setResizable(false);
      // Fixed at 152 x 80 pixels; with setResizable(false) the user cannot enlarge it, so the icon
      // and both labels must fit in this space.
      setSize(152, 80);
      setTitle("Progress");
      setContentPane(getJDialogContentPane());
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  public void run() {
    // Runs the timer loop; an exception from sleep or the label update ends the loop early, and
    // the dialog is still disposed because the dispose request follows the catch.
    final Thread t = new Thread() {
      public void run() {
        long starttime = System.currentTimeMillis();
        oldtime = 0;
        try {
          while (!done) {
            Thread.sleep(getDelay());
            long millisElapsed = System.currentTimeMillis() - starttime;
            updateTimeLabel(millisElapsed);
            tickOccurred();
          }
        }
        catch (Exception e) {
        }
        // dispose() is queued on the event thread, after the show() queued below, so the dialog is
        // always shown before it is closed.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            dispose();
          }
        });
      }
    };
    // shown before the timer can end, so it is disposed after it is shown
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        show();
      }
    });
    // run() returns right after starting the timer thread, so the thread that start() created ends
    // almost at once.
    t.start();
  }

  /**
   * Sets the tick delay in ms; values below 50 are raised to 50.
   */
  public void setDelay(long newDelay) {
    // Example: setDelay(10) stores 50 and setDelay(1000) stores 1000; negative values also become
    // 50, so Thread.sleep never gets a negative argument.
    fieldDelay = (newDelay < 50) ? 50 : newDelay;
  }

  public void setLabel(String iconResourceName) {
    try {
      // The name is resolved by Class.getResource relative to this class's package unless it
      // starts with "/"; a missing resource or any other exception is consumed, leaving the
      // previous icon.
      getIconL().setIcon(new ImageIcon(getClass().getResource(iconResourceName)));
    }
    catch (Exception ex) {
      // consume
    }
  }

  public void setLabel(java.net.URL iconURL) {
    try {
      // Any exception is consumed and the previous icon stays.
      getIconL().setIcon(new ImageIcon(iconURL));
    }
    catch (Exception ex) {
      // consume
    }
  }

  /**
   * Shows the dialog and starts the timer on a new thread.
   */
  public void start() {
    // Clears a flag left set by an earlier stop(); otherwise the new timer loop would end on its
    // first check.
    done = false;
    Thread t = new Thread(this);
    t.start();
  }

  /**
   * Stops the timer; the dialog is then disposed.
   */
  public void stop() {
    // The timer thread sees the flag only after its current sleep, so the dialog closes up to one
    // delay later.
    done = true;
  }

  /**
   * Called on every timer tick; does nothing here.
   */
  public synchronized void tickOccurred() {

  }

  /**
   * Method to update the label in the dialog.
   */
  private void updateTimeLabel(long millisElapsed) {
    long secondsElapsed = millisElapsed / 1000;
    // With the default 250 ms delay about four ticks fall in each second, and only the first tick
    // of a new second changes the text.
    if (secondsElapsed == oldtime) {
      return;
    }
    oldtime = secondsElapsed;
    // Example: 3,723,500 ms gives 3723 s, so secs = 3723 % 60 = 3, mins = 3723 / 60 = 62, hrs = 62
    // / 60 = 1, then mins = 62 % 60 = 2; hours are not wrapped and keep growing past 24.
    int secs = (int) (oldtime % 60);
    int mins = (int) (oldtime / 60);
    int hrs = mins / 60;
    mins = mins % 60;

    // Each part goes through Misc.formatInt with 2 and '0' before the parts are joined with colons
    // in hours, minutes, seconds order.
    getTimeL().setText(new StringBuffer().append(Misc.formatInt(2 ,'0' ,hrs)).
                       append(":").append(Misc.formatInt(2 ,'0' ,mins)).
                       append(":").append(Misc.formatInt(2 ,'0' ,secs)).
                       toString());
  }

}
