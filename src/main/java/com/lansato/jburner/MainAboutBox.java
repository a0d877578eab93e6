/*
 * About dialog built from lazily created Swing parts: each getter builds its component on first
 * call, caches it in a field and nests children by calling the other getters. initialize assembles
 * the content pane, attaches the shared IvjEventHandler to both buttons and creates a modal
 * license dialog. The OK button disposes the dialog and the license button shows the license
 * dialog. Exceptions thrown while building components or handling clicks are passed to
 * handleException, whose body is empty.
 */
package com.lansato.jburner;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import com.lansato.jburner.gui.LicenseDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MainAboutBox extends JDialog {
	private JLabel ivjAppName = null;
	private JPanel ivjButtonPane = null;
	private JLabel ivjCopyright = null;
	/**
	 * One listener instance serves both buttons and dispatches by comparing the event source with
	 * the cached button objects.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JLabel ivjIconLabel = null;
	private JPanel ivjIconPane = null;
	private JPanel ivjJDialogContentPane = null;
	private JButton ivjOkButton = null;
	private JLabel ivjSpacer = null;
	private JPanel ivjTextPane = null;
	private GridLayout ivjTextPaneGridLayout = null;
	private JLabel ivjVersion = null;
	private JLabel ivjMiscInfo = null;
	private JButton ivjShowLicB = null;
	private LicenseDialog licDlg = null;

class IvjEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Identity comparison works because each button getter returns the same cached
			// instance once it has been built.
			if (e.getSource() == MainAboutBox.this.getOkButton()) 
				connClose(e);
			if (e.getSource() == MainAboutBox.this.getShowLicB()) 
				connShowLic(e);
		};
	};
public MainAboutBox() {
	super();
	initialize();
}
public MainAboutBox(Frame owner) {
	super(owner);
	initialize();
}
public MainAboutBox(Frame owner, String title) {
	super(owner, title);
}
public MainAboutBox(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
}
public MainAboutBox(Frame owner, boolean modal) {
	super(owner, modal);
	initialize();
}
/**
 * Disposing releases the dialog's native window resources; DISPOSE_ON_CLOSE gives the same effect
 * when the window is closed from its frame.
 */
private void connClose(ActionEvent actionEvent) {
	try {
		this.dispose();	// close the form
		return;
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connShowLic(ActionEvent actionEvent) { 
  try {
    showLicB_ActionPerformed();
  } catch (Throwable ivjExc) {
    handleException(ivjExc);
  }
}
/**
 * Return the AppName property value.
 * @return JLabel
 */
private JLabel getAppName() {
	if (ivjAppName == null) {
		try {
			ivjAppName = new JLabel();
			ivjAppName.setName("AppName");
			ivjAppName.setText("jBurner (CDRDAO Frontend)");
			ivjAppName.setForeground(Color.black);
			ivjAppName.setHorizontalAlignment(JLabel.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAppName;
}
/**
 * Return the ButtonPane property value.
 * @return JPanel
 */
private JPanel getButtonPane() {
	if (ivjButtonPane == null) {
		try {
			ivjButtonPane = new JPanel();
			ivjButtonPane.setName("ButtonPane");
			ivjButtonPane.setLayout(new GridLayout());
			// Calling getButtonPane again here returns the field just assigned, so it does not
			// recurse. Each child is added with its component name as the constraint, and the
			// no-argument GridLayout places both buttons in one row.
			getButtonPane().add(getOkButton(), getOkButton().getName());
			getButtonPane().add(getShowLicB(), getShowLicB().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonPane;
}
/**
 * Return the Copyright property value.
 * @return JLabel
 */
private JLabel getCopyright() {
	if (ivjCopyright == null) {
		try {
			ivjCopyright = new JLabel();
			ivjCopyright.setName("Copyright");
			ivjCopyright.setText("(c) Copyright 2002 Alex Sample");
			ivjCopyright.setForeground(Color.black);
			ivjCopyright.setHorizontalAlignment(JLabel.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCopyright;
}
/**
 * Return the IconLabel property value.
 * @return JLabel
 */
private JLabel getIconLabel() {
	if (ivjIconLabel == null) {
		try {
			ivjIconLabel = new JLabel();
			ivjIconLabel.setName("IconLabel");
			// The image is looked up from the classpath root through getResource, so it must be
			// packaged under /images.
			ivjIconLabel.setIcon(new ImageIcon(getClass().getResource("/images/BAL.gif")));
			ivjIconLabel.setText("");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIconLabel;
}
/**
 * Return the IconPane property value.
 * @return JPanel
 */
private JPanel getIconPane() {
	if (ivjIconPane == null) {
		try {
			ivjIconPane = new JPanel();
			ivjIconPane.setName("IconPane");
			ivjIconPane.setLayout(new FlowLayout());
			getIconPane().add(getIconLabel(), getIconLabel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIconPane;
}
/**
 * Return the JDialogContentPane property value.
 * @return JPanel
 */
private JPanel getJDialogContentPane() {
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(new BorderLayout());
			// Buttons go at the bottom, the text labels in the center and the icon on the left.
			getJDialogContentPane().add(getButtonPane(), "South");
			getJDialogContentPane().add(getTextPane(), BorderLayout.CENTER);
			getJDialogContentPane().add(getIconPane(), "West");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Return the MiscInfo property value.
 * @return JLabel
 */
private JLabel getMiscInfo() {
	if (ivjMiscInfo == null) {
		try {
			ivjMiscInfo = new JLabel();
			ivjMiscInfo.setName("MiscInfo");
			ivjMiscInfo.setText("Powered by cdrdao/2 and mkisofs2 by porter01");
			ivjMiscInfo.setForeground(Color.black);
			ivjMiscInfo.setHorizontalTextPosition(JLabel.CENTER);
			ivjMiscInfo.setHorizontalAlignment(JLabel.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMiscInfo;
}
/**
 * Return the OkButton property value.
 * @return JButton
 */
private JButton getOkButton() {
	if (ivjOkButton == null) {
		try {
			ivjOkButton = new JButton();
			ivjOkButton.setName("OkButton");
			ivjOkButton.setSelected(true);
			ivjOkButton.setText("OK");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOkButton;
}
/**
 * Return the ShowLicB property value.
 * @return JButton
 */
private JButton getShowLicB() {
	if (ivjShowLicB == null) {
		try {
			ivjShowLicB = new JButton();
			ivjShowLicB.setName("ShowLicB");
			ivjShowLicB.setToolTipText("Show license dialog");
			ivjShowLicB.setText("See license...");
			// The action command is set, but IvjEventHandler dispatches on the event source, not
			// on this string.
			ivjShowLicB.setActionCommand("ShowLic");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjShowLicB;
}
/**
 * Return the Spacer property value.
 * @return JLabel
 */
private JLabel getSpacer() {
	if (ivjSpacer == null) {
		try {
			ivjSpacer = new JLabel();
			ivjSpacer.setName("Spacer");
			ivjSpacer.setText("");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSpacer;
}
/**
 * Return the TextPane property value.
 * @return JPanel
 */
private JPanel getTextPane() {
	if (ivjTextPane == null) {
		try {
			ivjTextPane = new JPanel();
			ivjTextPane.setName("TextPane");
			// Five rows by one column, one row for each of the five labels added below, in the
			// order they are added.
			ivjTextPane.setLayout(getTextPaneGridLayout());
			getTextPane().add(getAppName(), getAppName().getName());
			getTextPane().add(getVersion(), getVersion().getName());
			getTextPane().add(getSpacer(), getSpacer().getName());
			getTextPane().add(getCopyright(), getCopyright().getName());
			getTextPane().add(getMiscInfo(), getMiscInfo().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextPane;
}
/**
 * Return the TextPaneGridLayout property value.
 * @return GridLayout
 */
private GridLayout getTextPaneGridLayout() {
	// This local shadows the field of the same name, so each call creates a new GridLayout and the
	// field stays null.
	GridLayout ivjTextPaneGridLayout = null;
	try {
		ivjTextPaneGridLayout = new GridLayout(5, 1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjTextPaneGridLayout;
}
/**
 * Return the Version property value.
 * @return JLabel
 */
private JLabel getVersion() {
	if (ivjVersion == null) {
		try {
			ivjVersion = new JLabel();
			ivjVersion.setName("Version");
			ivjVersion.setText("Version 1.0.0 J1");
			ivjVersion.setForeground(Color.black);
			ivjVersion.setHorizontalAlignment(JLabel.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjVersion;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initialize the connections
 */
private void initConnections() throws java.lang.Exception {
	getOkButton().addActionListener(ivjEventHandler);
                getShowLicB().addActionListener (ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("AboutjBurner");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Fixed size of 438 by 160 pixels; no pack call follows, so the labels must fit this size.
		setSize(438, 160);
		setTitle("About Burner");
		setContentPane(getJDialogContentPane());
		// initConnections reuses the buttons already built for the content pane, so the listener
		// is attached to the instances actually displayed.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
                // This runs after the try block, so the license dialog is created even if building
                // the content pane failed. It is modal, positioned relative to Main.App, and
                // created once here, then reused on every click.
                licDlg = new LicenseDialog (Main.App, true);
                licDlg.setLocationRelativeTo (Main.App);
}
public void showLicB_ActionPerformed() { 
  // show is the deprecated Dialog method; because the dialog was created modal, this call blocks
  // until the license dialog is closed.
  licDlg.show ();
}
}
