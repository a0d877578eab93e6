package com.lansato.swing;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import java.awt.event.ItemEvent;

/**
 * Volume slider with mute and quiet options.
 * 
 */
public class AudioVolumeSlider extends JPanel {
  private JToggleButton ivjMuteB = null;
  private JToggleButton ivjQuietB = null;
  private int multiplier = 1;
  private int divisor = 1;
  private int value = 0;
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private JSlider ivjSlider = null;
  private JLabel ivjValL = null;
  private String panelName = "";

  class IvjEventHandler implements javax.swing.event.ChangeListener, java.awt.event.ItemListener {
    public void itemStateChanged(java.awt.event.ItemEvent e) {
      if (e.getSource() == AudioVolumeSlider.this.getMuteB())
        connMute(e);
      if (e.getSource() == AudioVolumeSlider.this.getQuietB())
        connQuiet(e);
    };
    public void stateChanged(javax.swing.event.ChangeEvent e) {
      if (e.getSource() == AudioVolumeSlider.this.getSlider())
        connRecalcValue(e);
    };
  };

public AudioVolumeSlider() {
	initialize();
}
/**
 * <br>@param layout java.awt.LayoutManager
 */
public AudioVolumeSlider(java.awt.LayoutManager layout) {
  super(layout);
  initialize();
}
/**
 * <br>@param layout java.awt.LayoutManager
 * <br>@param isDoubleBuffered boolean
 */
public AudioVolumeSlider(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
  super(layout, isDoubleBuffered);
  initialize();
}
/**
 * <br>@param isDoubleBuffered boolean
 */
public AudioVolumeSlider(boolean isDoubleBuffered) {
  super(isDoubleBuffered);
  initialize();
}
/**
 * Prints changes of the value property.
 * <br>@param evt java.beans.PropertyChangeEvent
 */
public void audioVolumeSlider_PropertyChange(java.beans.PropertyChangeEvent evt) {

  if (evt.getPropertyName().equals("value"))
    System.out.println(evt.getOldValue() + "->" + evt.getNewValue());
}
/**
 * Recalculates the value from the slider and the mute/quiet factors.
 */
private void calcValue() {
  setValue(getSlider().getValue() * multiplier / divisor);
  getValL().setText(String.valueOf(getValue()));
}
/**
 * Forwards the mute button event.
 * <br>@param e java.awt.event.ItemEvent
 */
private void connMute(java.awt.event.ItemEvent e) {
	try {
    mute(e);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Forwards the quiet button event.
 * <br>@param e java.awt.event.ItemEvent
 */
private void connQuiet(java.awt.event.ItemEvent e) {
	try {
    quiet(e);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Recalculates the value after a slider change.
 * <br>@param e com.sun.java.swing.event.ChangeEvent
 */
private void connRecalcValue(javax.swing.event.ChangeEvent e) {
	try {
    calcValue();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the MuteB property value.
 * <br>@return com.sun.java.swing.JToggleButton
 */
private JToggleButton getMuteB() {
	if (ivjMuteB == null) {
		try {
			ivjMuteB = new JToggleButton();
			ivjMuteB.setName("MuteB");
			ivjMuteB.setFont(new java.awt.Font("serif", java.awt.Font.PLAIN, 10));
			ivjMuteB.setText("Mute");
			ivjMuteB.setFocusPainted(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMuteB;
}
/**
 * Return the PanelName property value.
 * <br>@return java.lang.String
 */
public String getPanelName() {
  return panelName;
}
/**
 * Return the QuietB property value.
 * <br>@return com.sun.java.swing.JToggleButton
 */
private JToggleButton getQuietB() {
	if (ivjQuietB == null) {
		try {
			ivjQuietB = new JToggleButton();
			ivjQuietB.setName("QuietB");
			ivjQuietB.setFont(new java.awt.Font("serif", java.awt.Font.PLAIN, 10));
			ivjQuietB.setText("Quiet");
			ivjQuietB.setFocusPainted(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQuietB;
}
/**
 * Return the Slider property value.
 * <br>@return com.sun.java.swing.JSlider
 */
private JSlider getSlider() {
	if (ivjSlider == null) {
		try {
			ivjSlider = new JSlider();
			ivjSlider.setName("Slider");
			ivjSlider.setPaintLabels(false);
			ivjSlider.setPaintTicks(true);
			ivjSlider.setValue(0);
			ivjSlider.setMajorTickSpacing(50);
			ivjSlider.setFont(new java.awt.Font("monospaced", java.awt.Font.PLAIN, 8));
			ivjSlider.setMinorTickSpacing(5);
			ivjSlider.setOrientation(JSlider.VERTICAL);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSlider;
}
/**
 * Return the ValL property value.
 * <br>@return com.sun.java.swing.JLabel
 */
private JLabel getValL() {
	if (ivjValL == null) {
		try {
			ivjValL = new JLabel();
			ivjValL.setName("ValL");
			ivjValL.setFont(new java.awt.Font("monospaced", java.awt.Font.PLAIN, 10));
			ivjValL.setText("0");
			ivjValL.setForeground(java.awt.Color.black);
			ivjValL.setHorizontalAlignment(SwingConstants.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValL;
}
/**
 * Return the Value property value.
 * <br>@return int
 */
public int getValue() {
  return value;
}
/**
 * Called whenever the part throws an exception; exceptions are ignored.
 * <br>@param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initialize connections. --- IMPORTANT ---, must be called for event handling
 */
private void initConnections() throws Exception {
	getMuteB().addItemListener(ivjEventHandler);
	getQuietB().addItemListener(ivjEventHandler);
	getSlider().addChangeListener(ivjEventHandler);
}
/**
 * Initialize the class. 
 */
private void initialize() {
	try {
		setName("AudioVolumeSlider");
		TitledBorder border = new TitledBorder(new EtchedBorder(), "");
		setBorder(border);
		setLayout(new java.awt.GridBagLayout());
		setSize(78, 252);

		java.awt.GridBagConstraints constraintsMuteB = new java.awt.GridBagConstraints();
		constraintsMuteB.gridx = 0; constraintsMuteB.gridy = 2;
		constraintsMuteB.fill = java.awt.GridBagConstraints.BOTH;
		constraintsMuteB.insets = new java.awt.Insets(5, 5, 1, 5);
		add(getMuteB(), constraintsMuteB);

		java.awt.GridBagConstraints constraintsQuietB = new java.awt.GridBagConstraints();
		constraintsQuietB.gridx = 0; constraintsQuietB.gridy = 3;
		constraintsQuietB.fill = java.awt.GridBagConstraints.BOTH;
		constraintsQuietB.insets = new java.awt.Insets(1, 5, 0, 5);
		add(getQuietB(), constraintsQuietB);

		java.awt.GridBagConstraints constraintsValL = new java.awt.GridBagConstraints();
		constraintsValL.gridx = 0; constraintsValL.gridy = 1;
		constraintsValL.fill = java.awt.GridBagConstraints.BOTH;
		constraintsValL.ipady = 2;
		constraintsValL.insets = new java.awt.Insets(2, 5, 2, 5);
		add(getValL(), constraintsValL);

		java.awt.GridBagConstraints constraintsSlider = new java.awt.GridBagConstraints();
		constraintsSlider.gridx = 0; constraintsSlider.gridy = 0;
		constraintsSlider.fill = java.awt.GridBagConstraints.VERTICAL;
		constraintsSlider.weighty = 1.0;
		constraintsSlider.ipadx = 4;
		constraintsSlider.insets = new java.awt.Insets(0, 4, 4, 4);
		add(getSlider(), constraintsSlider);
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * <br>@return boolean true if the mute button is selected
 */
public boolean isMute() {
  return (getMuteB().isSelected());
}
/**
 * <br>@return boolean true if the quiet button is selected
 */
public boolean isQuiet() {
  return (getQuietB().isSelected());
}
/**
 * Sets the value to zero while muted.
 * <br>@param e java.awt.event.ItemEvent
 */
public void mute(java.awt.event.ItemEvent e) {
  multiplier = (e.getStateChange() == ItemEvent.SELECTED) ? 0 : 1;
  calcValue();
}
/**
 * Divides the value by ten while quiet.
 * <br>@param e java.awt.event.ItemEvent
 */
public void quiet(java.awt.event.ItemEvent e) {
  divisor = (e.getStateChange() == ItemEvent.SELECTED) ? 10 : 1;
  calcValue();
}
/**
 * Sets slider value and button states.
 * <br>@param val int
 * <br>@param mute boolean
 * <br>@param quiet boolean
 */
public void setInitVal(int val, boolean mute, boolean quiet) {
  getSlider().setValue(val);
  getMuteB().setSelected(mute);
  getQuietB().setSelected(quiet);
}
/**
 * Sets the slider value with mute and quiet off.
 * <br>@param val int
 */
public void setInitValue(int val) {
  setInitVal(val, false, false);
}
/**
 * Set the PanelName property value.
 * <br>@param newPanelName The new value for the property.
 * <br>@see #getPanelName
 */
public void setPanelName(String newPanelName) {
  panelName = newPanelName;
  TitledBorder b = (TitledBorder) getBorder();
  b.setTitle(newPanelName);
  b.setTitleJustification(TitledBorder.CENTER);
}
/**
 * Set the Value property value.
 * <br>@param newValue The new value for the property.
 * <br>@see #getValue
 */
public void setValue(int newValue) {
	int oldValue = value;
	value = newValue;
	firePropertyChange("value", new Integer(oldValue), new Integer(newValue));
}
}
