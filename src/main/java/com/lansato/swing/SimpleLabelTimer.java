package com.lansato.swing;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import java.text.NumberFormat;
import java.util.Locale;

public class SimpleLabelTimer
    implements Runnable {
 private NumberFormat twoDigits = NumberFormat.getInstance(Locale.US);
 public SimpleLabelTimer() {
   twoDigits.setGroupingUsed(false);
   twoDigits.setMaximumFractionDigits(0);
   twoDigits.setMaximumIntegerDigits(2);
   twoDigits.setMinimumFractionDigits(0);
   twoDigits.setMinimumIntegerDigits(2);
 }

  private JLabel fieldLabel = new JLabel();
  /**
   * Getter for property label.
   * @return Value of property label.
   */
  public JLabel getLabel() {
    return this.fieldLabel;
  }

  /**
   * Setter for property label.
   * @param value New value of property label.
   */
  public void setLabel(JLabel value) {
    this.fieldLabel = value;
  }

  private Runnable fieldExtClass = null;
  /**
   * Getter for property extClass.
   * @return Value of property extClass.
   */
  public Runnable getExtClass() {
    return this.fieldExtClass;
  }

  /**
   * Setter for property extClass.
   * @param value New value of property extClass.
   */
  public void setExtClass(Runnable value) {
    this.fieldExtClass = value;
  }

    private String fieldLabelPrefix = "";
    /**
     * Getter for property labelPrefix.
     * @return Value of property labelPrefix.
     */
    public String getLabelPrefix() {
        return this.fieldLabelPrefix;
    }

    /**
     * Setter for property labelPrefix.
     * @param value New value of property labelPrefix.
     */
    public void setLabelPrefix(String value) {
        this.fieldLabelPrefix = value;
    }

    public void showTime(long ms) {
    long sec = ms / 1000;
    if (fieldLabel != null) {
      // the label is set and painted on the event thread, and only painted while shown
      final JLabel label = fieldLabel;
      final String text = fieldLabelPrefix
          + twoDigits.format(sec / 60)
          + ":"
          + twoDigits.format(sec % 60)
          ;
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          label.setText(text);
          label.paintImmediately(label.getVisibleRect());
        }
      });
    }
    if (getExtClass() != null) getExtClass().run();
  }

  private long fieldDelay = 250;
  public long getDelay() {
    return fieldDelay;
  }

  public void setDelay(long delay) {
    //minimal delay check
    if (delay < 32) delay = 32; // ?= 1 / 30
    fieldDelay = delay;
  }

  public void start() {
    fWork  = true;
    thread = new Thread(this);
    thread.start();
  }

  private Thread thread = null;

  public void stop() {
    fWork = false;
    thread.interrupt();
  }

  private volatile boolean fWork = true;

  public void run() {
    long start = System.currentTimeMillis();
    try {
      while(fWork) {
        showTime(System.currentTimeMillis() - start);
        Thread.sleep(fieldDelay);
      }
    } catch (Exception e) {
    }
  }

}
