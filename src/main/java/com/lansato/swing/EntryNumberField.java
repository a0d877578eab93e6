package com.lansato.swing;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.Document;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Entry field to maintain a number.
 * 
 */
public final class EntryNumberField extends JTextField {
  private int digitsAfterDP = 3;
  private int digitsBeforeDP = 6;
  private double value = 0;
  private Toolkit tk = Toolkit.getDefaultToolkit();
  private NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
  private boolean beepOnErrors = true;
  private boolean positiveOnly = false;
  private Object lock = new Object();

public EntryNumberField() {
	initialize();
}
public EntryNumberField(int columns) {
	super(columns);
	initialize();
}
public EntryNumberField(Document doc, String text, int columns) {
	super(doc, text, columns);
	initialize();
	if (text != null) setText(text);
}
public EntryNumberField(String text) {
	super(text);
	initialize();
	setText(text);
}
public EntryNumberField(String text, int columns) {
	super(text, columns);
	initialize();
	setText(text);
}
/**
 * Beeps if enabled.
 * <br>@return boolean always false
 */
public final boolean beep() {
  if (isBeepOnErrors()) tk.beep();
  return false;
}
/**
 * Return the DigitsAfterDP property value.
 * <br>@return int
 */
public final int getDigitsAfterDP() {
  return digitsAfterDP;
}
/**
 * Return the DigitsBeforeDP property value.
 * <br>@return int
 */
public final int getDigitsBeforeDP() {
  return digitsBeforeDP;
}
/**
 * Parses the text as a number and drops its fraction, falling back to the stored value.
 * <br>@return long
 */
public final long getIntegerValue() {
  try {
    return (long) Double.valueOf(getText()).doubleValue();
    } 
  catch (NumberFormatException nfe) {
    return (long) value;
  }
}
/**
 * Return the Value property value.
 * <br>@return double
 */
public final double getValue() {
  // Make sure the value of the object is updated!
  try {
    value = Double.valueOf(getText()).doubleValue();}
  catch (NumberFormatException nfe) {}
  return value;
}
/**
 * Called whenever the part throws an exception.
 * <br>@param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {

	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initializes the field and the number format.
 */
private void initialize() {
	try {
		EntryNumberFieldDocModel edm = new EntryNumberFieldDocModel();

		edm.setOwner(this);
		setName("EntryNumberField");
		setBackground(java.awt.SystemColor.info);
		setVisible(true);
		setLocale(java.util.Locale.US);
		setDocument(edm);
		setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
		setSize(100, 20);
		setHorizontalAlignment(SwingConstants.LEFT);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
  nf.setGroupingUsed(false);
  nf.setMaximumFractionDigits(digitsAfterDP);
  nf.setMaximumIntegerDigits(digitsBeforeDP);
  preformat(value);
}
/**
 * Return the BeepOnErrors property value.
 * <br>@return boolean
 */
public final boolean isBeepOnErrors() {
  return beepOnErrors;
}
/**
 * Return the PositiveOnly property value.
 * <br>@return boolean
 */
public final boolean isPositiveOnly() {
  return positiveOnly;
}
/**
 * Shows the field in a frame.
 * <br>@param argv java.lang.String[]
 */
public static void main(String[] argv) {
  try {
    JFrame		frame = new JFrame();
		EntryNumberField	field = new EntryNumberField();

    frame.setContentPane(field);
    frame.setSize(field.getSize());
    frame.addWindowListener(new java.awt.event.WindowAdapter() {
    public void windowClosing(java.awt.event.WindowEvent e) { System.exit(0); };
    });
    frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.lansato.swing.EntryNumberField");
		exception.printStackTrace(System.out);
	}
}
/**
 * Pads with zeroes the number after decimal point according to current settings.
 * <br>@param newVal double
 */
private void preformat(double newVal) {
  
  //+ Reformat the result
  String res = nf.format(newVal);
  int dPos = res.indexOf('.');
  if (digitsAfterDP == 0) 	;
  else {
    int dAD = 0;
    
    if (dPos == -1) {
      res = res+".";
      }
    else dAD = res.length()-dPos-1;
    for (int i=dAD; i < digitsAfterDP; i++)
           res = res+"0";
  }
  setText(res);
  setCaretPosition(0);
}
/**
 * Set the BeepOnErrors property value.
 * <br>@param newBeepOnErrors boolean
 */
public final void setBeepOnErrors(boolean newBeepOnErrors) {
  beepOnErrors = newBeepOnErrors;
}
/**
 * Set the DigitsAfterDP property value.
 * <br>@param digitsAfterDP int The digitsAfterDP to set
 */
public final void setDigitsAfterDP(int digitsAfterDP) {
  if (digitsAfterDP < 0) throw new IllegalArgumentException("setDigitsAfterDP:"+digitsAfterDP);
  this.digitsAfterDP = digitsAfterDP;
  nf.setMaximumFractionDigits(digitsAfterDP);
  preformat(value);
}
/**
 * Set the DigitsBeforeDP property value.
 * <br>@param digitsBeforeDP int The digitsBeforeDP to set
 */
public final void setDigitsBeforeDP(int digitsBeforeDP) {
  if (digitsBeforeDP < 1) throw new IllegalArgumentException("setDigitsBeforeDP:"+digitsBeforeDP);
  this.digitsBeforeDP = digitsBeforeDP;
  nf.setMaximumIntegerDigits(digitsBeforeDP);
  preformat(value);
}
/**
 * Set the PositiveOnly property value.
 * <br>@param newPositiveOnly The new value for the property.
 * <br>@see #isPositiveOnly
 */
public final void setPositiveOnly(boolean newPositiveOnly) {
  positiveOnly = newPositiveOnly;
}
/**
 * Set the Value property value.
 * <br>@param newValue The newValue to set
 * <br>@see #getValue
 */
public final void setValue(double newValue) {
  preformat(newValue);
  value = newValue;
}
/**
 * Set the Value property value.
 * <br>@param newValue long The newValue to set
 */
public final void setValue(long newValue) {
  setValue((double) newValue);
}
}
