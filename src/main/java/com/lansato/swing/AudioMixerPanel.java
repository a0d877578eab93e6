/*
 * Lays out Master, Wave and CD volume sliders and a tone slider in one row, and passes their
 * changes on to abstract setup methods that a subclass implements. Each slider is built by its
 * getter on first call and then cached, and initialize registers one shared listener on all four.
 * That listener finds the slider by reference and calls the matching xxxPropertyChange method.
 * That method filters on the property name, unpacks the value and calls setupCDVolume,
 * setupMasterVolume, setupWaveVolume or setupToneVolume. The public IsMute, IsQuiet and SetInit
 * methods call straight through to the cached sliders.
 */
package com.lansato.swing;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public abstract class AudioMixerPanel extends JPanel
{
    private AudioVolumeSlider ivjCD = null;
    private AudioVolumeSlider ivjMaster = null;
    private AudioToneSlider ivjTone = null;
    private AudioVolumeSlider ivjWave = null;

/**
 * Receives every bound property change from the four sliders, not only value changes. It matches
 * the source by reference against the getters' results, so each getter must keep returning the
 * same instance for routing to work.
 */
class IvjEventHandler implements java.beans.PropertyChangeListener
{
    public void propertyChange(java.beans.PropertyChangeEvent evt)
    {
	if (evt.getSource() == com.lansato.swing.AudioMixerPanel.this.getTone())
	    connEtoC1(evt);
	if (evt.getSource() == com.lansato.swing.AudioMixerPanel.this.getCD())
	    connEtoC2(evt);
	if (evt.getSource() == com.lansato.swing.AudioMixerPanel.this.getWave())
	    connEtoC3(evt);
	if (evt.getSource() == com.lansato.swing.AudioMixerPanel.this.getMaster())
            connEtoC4(evt);
    }
}

/**
 * The field initializer runs before any constructor body, so this already exists when initialize
 * calls initConnections.
 */
IvjEventHandler ivjEventHandler = new IvjEventHandler();

public AudioMixerPanel()
{
    super();
    initialize();
}

public AudioMixerPanel(java.awt.LayoutManager layout)
{
    // The layout passed in does not last, because initialize then sets a GridBagLayout.
    super(layout);
    initialize();
}

public AudioMixerPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered)
{
    super(layout, isDoubleBuffered);
    initialize();
}

public AudioMixerPanel(boolean isDoubleBuffered)
{
    super(isDoubleBuffered);
    initialize();
}

public boolean CDIsMute()
{
    return getCD().isMute();
}

public boolean CDIsQuiet()
{
    return getCD().isQuiet();
}

public void cdPropertyChange(java.beans.PropertyChangeEvent anEvent)
{
    // A slider reports all its bound properties here, so only "value" is acted on. A new value
    // that is not an Integer throws ClassCastException, and connEtoC2 catches it.
    if (anEvent.getPropertyName().equals("value"))
	setupCDVolume(((Integer)anEvent.getNewValue()).intValue());
}

public void CDSetInitVal(int initVal, boolean initMute, boolean initQuiet)
{
    getCD().setInitVal(initVal, initMute, initQuiet);
}

public void CDSetInitValue(int initVal)
{
    getCD().setInitValue(initVal);
}

/**
 * Calls tonePropertyChange inside a catch of Throwable, so an exception from a subclass's
 * setupToneVolume goes to handleException instead of back to the firing slider. connEtoC2 to
 * connEtoC4 do the same for CD, Wave and Master.
 */
private void connEtoC1(java.beans.PropertyChangeEvent arg1)
{
	try
	{
		tonePropertyChange(arg1);
	} catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}

private void connEtoC2(java.beans.PropertyChangeEvent arg1)
{
	try
	{
		cdPropertyChange(arg1);
	} catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}

private void connEtoC3(java.beans.PropertyChangeEvent arg1)
{
	try
	{
		wavePropertyChange(arg1);
	} catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}

private void connEtoC4(java.beans.PropertyChangeEvent arg1)
{
	try
	{
		masterPropertyChange(arg1);
	} catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}

/**
 * Creates and names the CD slider on the first call and returns the cached instance afterwards. If
 * the constructor throws, the field stays null and the next call tries again.
 */
private AudioVolumeSlider getCD()
{
    if (ivjCD == null)
    {
    	try
    	{
    	    ivjCD = new AudioVolumeSlider();
    	    ivjCD.setName("CD");
    	    ivjCD.setPanelName("CD");
    	}
    	catch (Throwable ivjExc)
    	{
            handleException(ivjExc);
    	}
    }
    return ivjCD;
}

private AudioVolumeSlider getMaster()
{
    if (ivjMaster == null)
    {
    	try
    	{
    	    ivjMaster = new AudioVolumeSlider();
    	    ivjMaster.setName("Master");
    	    ivjMaster.setPanelName("Master");
	    // This starting value of 50, like Wave's below, is set before initConnections attaches the
	    // listener, so it is not forwarded to setupMasterVolume.
	    ivjMaster.setValue(50);
    	}
    	catch (Throwable ivjExc)
    	{
            handleException(ivjExc);
    	}
    }
    return ivjMaster;
}

private AudioToneSlider getTone()
{
    if (ivjTone == null)
    {
    	try
    	{
    	    ivjTone = new AudioToneSlider();
    	    ivjTone.setName("Tone");
    	}
    	catch (Throwable ivjExc)
    	{
            handleException(ivjExc);
    	}
    }
    return ivjTone;
}

private AudioVolumeSlider getWave()
{
    if (ivjWave == null)
    {
    	try
    	{
    	    ivjWave = new AudioVolumeSlider();
    	    ivjWave.setName("Wave");
    	    ivjWave.setPanelName("Wave");
	    ivjWave.setValue(50);
    	}
    	catch (Throwable ivjExc)
    	{
            handleException(ivjExc);
    	}
    }
    return ivjWave;
}

private void handleException(Throwable exception)
{
}

private void initConnections() throws Exception
{
    getTone().addPropertyChangeListener(ivjEventHandler);
    getCD().addPropertyChangeListener(ivjEventHandler);
    getWave().addPropertyChangeListener(ivjEventHandler);
    getMaster().addPropertyChangeListener(ivjEventHandler);
}

private void initialize()
{
    try
    {
	setName("AudioMixerPanel");
	setBorder(new TitledBorder(new EtchedBorder(), "Audio Mixer", TitledBorder.CENTER, TitledBorder.TOP));
	java.awt.GridBagConstraints constraintsWave;
	// One row: Master, Wave and CD sit in columns 0 to 2, and Tone spans columns 3 and 4. Every
	// cell fills its area and has weighty 1.0, so extra height goes to the sliders. No cell sets
	// weightx, so the row keeps its preferred width and is centred.
	setLayout(new java.awt.GridBagLayout());
	setSize(477, 268);

	java.awt.GridBagConstraints constraintsMaster = new java.awt.GridBagConstraints();
	constraintsMaster.gridx = 0; constraintsMaster.gridy = 0;
	constraintsMaster.fill = java.awt.GridBagConstraints.BOTH;
	constraintsMaster.weighty = 1.0;
	constraintsMaster.insets = new java.awt.Insets(4, 10, 4, 2);
	add(getMaster(), constraintsMaster);

	constraintsWave = new java.awt.GridBagConstraints();
	constraintsWave.gridx = 1; constraintsWave.gridy = 0;
	constraintsWave.fill = java.awt.GridBagConstraints.BOTH;
	constraintsWave.weighty = 1.0;
	constraintsWave.insets = new java.awt.Insets(4, 2, 4, 2);
	add(getWave(), constraintsWave);

	java.awt.GridBagConstraints constraintsCD = new java.awt.GridBagConstraints();
	constraintsCD.gridx = 2; constraintsCD.gridy = 0;
	constraintsCD.fill = java.awt.GridBagConstraints.BOTH;
	constraintsCD.weighty = 1.0;
	constraintsCD.insets = new java.awt.Insets(4, 2, 4, 2);
	add(getCD(), constraintsCD);

	java.awt.GridBagConstraints constraintsTone = new java.awt.GridBagConstraints();
	constraintsTone.gridx = 3; constraintsTone.gridy = 0;
	constraintsTone.gridwidth = 2;
	constraintsTone.fill = java.awt.GridBagConstraints.BOTH;
	constraintsTone.weighty = 1.0;
	constraintsTone.insets = new java.awt.Insets(4, 2, 4, 10);
	add(getTone(), constraintsTone);

	initConnections();
    }
    catch (Throwable ivjExc)
    {
	handleException(ivjExc);
    }
}

public boolean masterIsMute()
{
    return getMaster().isMute();
}

public boolean masterIsQuiet()
{
    return getMaster().isQuiet();
}

public void masterPropertyChange(java.beans.PropertyChangeEvent anEvent)
{
    if (anEvent.getPropertyName().equals("value"))
	setupMasterVolume(((Integer)anEvent.getNewValue()).intValue());
}

public void masterSetInitVal(int initVal, boolean initMute, boolean initQuiet)
{
    getMaster().setInitVal(initVal, initMute, initQuiet);
}

public void masterSetInitValue(int initVal)
{
    getMaster().setInitValue(initVal);
}

public abstract void setupCDVolume(int newVolume);

public abstract void setupMasterVolume(int newVolume);

public abstract void setupToneVolume(int bassValue, int trebleValue);

public abstract void setupWaveVolume(int newVolume);

public void tonePropertyChange(java.beans.PropertyChangeEvent anEvent)
{
    if (anEvent.getPropertyName().equals("bassTreble"))
	{
		// bass is packed in the high byte, treble in the low byte
		int tmpValue = ((Integer)anEvent.getNewValue()).intValue();
		// For example, a packed 17960 gives bass 17960 >> 8 = 70 and treble 17960 & 0xFF = 40,
		// both on the 0..100 scale.
		setupToneVolume((tmpValue >> 8) & 0xFF, tmpValue & 0xFF);
	}
}

public void toneSetInitVal(int bassValue, int trebleValue)
{
    // Takes values on the same 0..100 scale that setupToneVolume receives. The tone slider shifts
    // them onto its -50..50 sliders.
    getTone().setInitVal(bassValue, trebleValue);
}

public boolean waveIsMute()
{
    return getWave().isMute();
}

public boolean waveIsQuiet()
{
    return getWave().isQuiet();
}

public void wavePropertyChange(java.beans.PropertyChangeEvent anEvent)
{
    if (anEvent.getPropertyName().equals("value"))
	setupWaveVolume(((Integer)anEvent.getNewValue()).intValue());
}

public void waveSetInitVal(int initVal, boolean initMute, boolean initQuiet)
{
    getWave().setInitVal(initVal, initMute, initQuiet);
}

public void waveSetInitValue(int initVal)
{
    getWave().setInitValue(initVal);
}
}
