/*
 * Shows a Bass and a Treble vertical slider, each running from -50 to 50 with its current value in
 * a label below, and publishes both as one bound int property, bassTreble. A single ChangeListener
 * routes each slider's change to lFSlider_StateChanged or hFSlider_StateChanged. Each of these
 * refreshes that slider's label and then stores recalc's packed value through setBassTreble, which
 * fires the property change. setInitVal takes values on the 0..100 scale and moves the sliders, so
 * its changes follow the same path. Components are created by their getters on first use and then
 * cached.
 */
package com.lansato.swing;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AudioToneSlider extends JPanel
{
    private JPanel ivjLFPanel = null;
    private JLabel ivjLFValL = null;
    private JSlider ivjLFSlider = null;
    private JPanel ivjHFPanel = null;
    private JSlider ivjHFSlider = null;
    private JLabel ivjHFValL = null;
    private int fieldBassTreble = 50 * 256 + 50; // both sliders at their centre, packed as recalc does

/**
 * Compares the event source by reference with the cached sliders. Both checks run, but only one
 * can match.
 */
class IvjEventHandler implements ChangeListener
{
    public void stateChanged(ChangeEvent e)
    {
	if (e.getSource() == com.lansato.swing.AudioToneSlider.this.getLFSlider())
	    connEtoC1(e);
	if (e.getSource() == com.lansato.swing.AudioToneSlider.this.getHFSlider())
	    connEtoC2(e);
    }
}

IvjEventHandler ivjEventHandler = new IvjEventHandler();

public AudioToneSlider()
{
    super();
    initialize();
}

public AudioToneSlider(java.awt.LayoutManager layout)
{
    super(layout);
    initialize();
}

public AudioToneSlider(java.awt.LayoutManager layout, boolean isDoubleBuffered)
{
    super(layout, isDoubleBuffered);
    initialize();
}

public AudioToneSlider(boolean isDoubleBuffered)
{
    super(isDoubleBuffered);
    initialize();
}

/**
 * The event itself is not passed on, because the handler reads the slider's current value
 * directly. Any Throwable goes to handleException rather than back to the slider.
 */
private void connEtoC1(ChangeEvent arg1)
{
	try
	{
		lFSlider_StateChanged();
	} catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}

private void connEtoC2(ChangeEvent arg1)
{
	try
	{
		hFSlider_StateChanged();
	} catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}

/**
 * Returns the last value stored by setBassTreble. Before any slider moves, this is the centre
 * value 12850.
 */
public int getBassTreble()
{
    return fieldBassTreble;
}

private JPanel getHFPanel()
{
    if (ivjHFPanel == null)
    {
    	try
    	{
    	    ivjHFPanel = new JPanel();
    	    ivjHFPanel.setName("HFPanel");
    	    ivjHFPanel.setBorder(new TitledBorder("Treble"));

	    java.awt.GridBagConstraints constraintsHFSlider;

	    java.awt.GridBagConstraints constraintsHFValL;
	    ivjHFPanel.setLayout(new java.awt.GridBagLayout());

	    constraintsHFSlider = new java.awt.GridBagConstraints();
	    constraintsHFSlider.gridx = 0; constraintsHFSlider.gridy = 0;
	    constraintsHFSlider.fill = java.awt.GridBagConstraints.VERTICAL;
	    constraintsHFSlider.weightx = 1.0;
	    constraintsHFSlider.weighty = 1.0;
	    constraintsHFSlider.ipadx = 10;
	    constraintsHFSlider.ipady = 5;
	    constraintsHFSlider.insets = new java.awt.Insets(5, 10, 5, 10);
	    // Here getHFPanel() returns the field assigned just above, which is no longer null, so the
	    // call does not recurse.
	    getHFPanel().add(getHFSlider(), constraintsHFSlider);

	    constraintsHFValL = new java.awt.GridBagConstraints();
	    constraintsHFValL.gridx = 0; constraintsHFValL.gridy = 1;
	    constraintsHFValL.fill = java.awt.GridBagConstraints.BOTH;
	    constraintsHFValL.insets = new java.awt.Insets(4, 4, 4, 4);
	    getHFPanel().add(getHFValL(), constraintsHFValL);
    	}
    	catch (Throwable ivjExc)
    	{
    	    handleException(ivjExc);
    	}
    }
    return ivjHFPanel;
}

private JSlider getHFSlider()
{
    if (ivjHFSlider == null)
    {
    	try
    	{
    	    ivjHFSlider = new JSlider();
    	    ivjHFSlider.setName("HFSlider");
    	    ivjHFSlider.setPaintTicks(true);
    	    // This is set while the slider still has JSlider's default 0..100 range. Widening the
    	    // range to -50..50 afterwards leaves it at 0, the centre, which matches the label's
    	    // initial "0".
    	    ivjHFSlider.setValue(0);
    	    // Major ticks fall at -50, 0 and 50, and minor ticks every 5.
    	    ivjHFSlider.setMajorTickSpacing(50);
    	    ivjHFSlider.setMaximum(50);
    	    ivjHFSlider.setMinimum(-50);
    	    ivjHFSlider.setMinorTickSpacing(5);
    	    ivjHFSlider.setOrientation(JSlider.VERTICAL);
    	}
    	catch (Throwable ivjExc)
    	{
    	    handleException(ivjExc);
    	}
    }
    return ivjHFSlider;
}

private JLabel getHFValL()
{
    if (ivjHFValL == null)
    {
    	try
    	{
    	    ivjHFValL = new JLabel();
    	    ivjHFValL.setName("HFValL");
    	    ivjHFValL.setFont(new java.awt.Font("monospaced", java.awt.Font.PLAIN, 10));
    	    ivjHFValL.setText("0");
    	    ivjHFValL.setForeground(java.awt.Color.black);
	    ivjHFValL.setHorizontalAlignment(SwingConstants.CENTER);
    	}
    	catch (Throwable ivjExc)
    	{
    	    handleException(ivjExc);
    	}
    }
    return ivjHFValL;
}

private JPanel getLFPanel()
{
    if (ivjLFPanel == null)
    {
    	try
    	{
    	    ivjLFPanel = new JPanel();
    	    ivjLFPanel.setName("LFPanel");
    	    ivjLFPanel.setBorder(new TitledBorder("Bass"));

	    java.awt.GridBagConstraints constraintsLFSlider;

	    java.awt.GridBagConstraints constraintsLFValL;
	    ivjLFPanel.setLayout(new java.awt.GridBagLayout());

	    constraintsLFSlider = new java.awt.GridBagConstraints();
	    constraintsLFSlider.gridx = 0; constraintsLFSlider.gridy = 0;
	    constraintsLFSlider.fill = java.awt.GridBagConstraints.VERTICAL;
	    constraintsLFSlider.weightx = 1.0;
	    constraintsLFSlider.weighty = 1.0;
	    constraintsLFSlider.ipadx = 10;
	    constraintsLFSlider.ipady = 5;
	    constraintsLFSlider.insets = new java.awt.Insets(5, 10, 5, 10);
	    getLFPanel().add(getLFSlider(), constraintsLFSlider);

	    constraintsLFValL = new java.awt.GridBagConstraints();
	    constraintsLFValL.gridx = 0; constraintsLFValL.gridy = 1;
	    constraintsLFValL.fill = java.awt.GridBagConstraints.HORIZONTAL;
	    constraintsLFValL.insets = new java.awt.Insets(4, 4, 4, 4);
	    getLFPanel().add(getLFValL(), constraintsLFValL);
    	}
    	catch (Throwable ivjExc)
    	{
    	    handleException(ivjExc);
    	}
    }
    return ivjLFPanel;
}

private JSlider getLFSlider()
{
    if (ivjLFSlider == null)
    {
    	try
    	{
    	    // Same range, ticks and start value as the treble slider, so recalc can shift both by
    	    // the same 50.
    	    ivjLFSlider = new JSlider();
    	    ivjLFSlider.setName("LFSlider");
    	    ivjLFSlider.setPaintTicks(true);
    	    ivjLFSlider.setValue(0);
    	    ivjLFSlider.setMajorTickSpacing(50);
    	    ivjLFSlider.setMaximum(50);
    	    ivjLFSlider.setMinimum(-50);
    	    ivjLFSlider.setMinorTickSpacing(5);
    	    ivjLFSlider.setOrientation(JSlider.VERTICAL);
    	}
    	catch (Throwable ivjExc)
    	{
    	    handleException(ivjExc);
    	}
    }
    return ivjLFSlider;
}

private JLabel getLFValL()
{
    if (ivjLFValL == null)
    {
    	try
    	{
    	    ivjLFValL = new JLabel();
    	    ivjLFValL.setName("LFValL");
    	    ivjLFValL.setFont(new java.awt.Font("monospaced", java.awt.Font.PLAIN, 10));
    	    ivjLFValL.setText("0");
    	    ivjLFValL.setForeground(java.awt.Color.black);
	    ivjLFValL.setHorizontalAlignment(SwingConstants.CENTER);
    	}
    	catch (Throwable ivjExc)
    	{
    	    handleException(ivjExc);
    	}
    }
    return ivjLFValL;
}

private void handleException(Throwable exception)
{
}

/**
 * Updates the label before setBassTreble fires, so bassTreble listeners see the label already
 * current. recalc reads both sliders, so the unchanged one's value is packed in too.
 */
public void hFSlider_StateChanged()
{
    getHFValL().setText(String.valueOf(getHFSlider().getValue()));
    setBassTreble(recalc());
}

private void initConnections() throws Exception
{
    // Attached after both sliders are built at value 0, so that initial setup does not reach the
    // handlers.
    getLFSlider().addChangeListener(ivjEventHandler);
    getHFSlider().addChangeListener(ivjEventHandler);
}

/**
 * Places the Bass and Treble panels side by side, each taking half of any extra width and height,
 * then connects the listeners. The title-centring casts after the try assume this method and the
 * panel getters have already set TitledBorder borders.
 */
private void initialize()
{
    try
    {
	setName("AudioToneSlider");
	setBorder(new TitledBorder(new EtchedBorder(), "Tone"));
	java.awt.GridBagConstraints constraintsHFPanel;
	setLayout(new java.awt.GridBagLayout());
	setSize(247, 369);

	java.awt.GridBagConstraints constraintsLFPanel = new java.awt.GridBagConstraints();
	constraintsLFPanel.gridx = 0; constraintsLFPanel.gridy = 0;
	constraintsLFPanel.fill = java.awt.GridBagConstraints.BOTH;
	constraintsLFPanel.weightx = 1.0;
	constraintsLFPanel.weighty = 1.0;
	constraintsLFPanel.insets = new java.awt.Insets(4, 4, 4, 4);
	add(getLFPanel(), constraintsLFPanel);

	constraintsHFPanel = new java.awt.GridBagConstraints();
	constraintsHFPanel.gridx = 1; constraintsHFPanel.gridy = 0;
	constraintsHFPanel.fill = java.awt.GridBagConstraints.BOTH;
	constraintsHFPanel.weightx = 1.0;
	constraintsHFPanel.weighty = 1.0;
	constraintsHFPanel.insets = new java.awt.Insets(4, 4, 4, 4);
	add(getHFPanel(), constraintsHFPanel);

	initConnections();
    }
    catch (Throwable ivjExc)
    {
	handleException(ivjExc);
    }

    ((TitledBorder)getBorder()).setTitleJustification(TitledBorder.CENTER);
    ((TitledBorder)getLFPanel().getBorder()).setTitleJustification(TitledBorder.CENTER);
    ((TitledBorder)getHFPanel().getBorder()).setTitleJustification(TitledBorder.CENTER);
}

/**
 * Mirror of hFSlider_StateChanged for the bass side.
 */
public void lFSlider_StateChanged()
{
    getLFValL().setText(String.valueOf(getLFSlider().getValue()));
    setBassTreble(recalc());
}

// Shifts both sliders to 0..100 and packs bass into the high byte, treble into the low byte
private int recalc()
{
    // For example, bass at 20 and treble at -10 give 70 * 256 + 40 = 17960. Each shifted value is
    // at most 100, so treble never spills into the bass byte.
    return (getLFSlider().getValue() + 50) * 256 + (getHFSlider().getValue() + 50);
}

public void setBassTreble(int newBassTreble)
{
    // The old value is kept so the event carries both. firePropertyChange sends nothing when old
    // and new are equal, so an unchanged packed value produces no event.
    int oldbassTreble = fieldBassTreble;
    fieldBassTreble = newBassTreble;
    firePropertyChange("bassTreble", new Integer(oldbassTreble), new Integer(newBassTreble));
}

public void setInitVal(int initValLF, int initValHF)
{
    // Reverses recalc's shift: setInitVal(70, 40) puts bass at 20 and treble at -10. The slider
    // model clamps values outside 0..100 to its -50..50 range. A value that differs from the
    // current one triggers the change listener, which updates the label and fires bassTreble.
    getLFSlider().setValue(initValLF - 50);
    getHFSlider().setValue(initValHF - 50);
}
}
