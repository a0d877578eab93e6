/*
 * Builds and runs the main Swing window of a CD burning tool: a menu bar, a toolbar, a status bar
 * and a center pane that shows one of five burner panels at a time. The no-argument constructor
 * calls initialize. Initialize builds every widget through lazy getters, registers one shared
 * IvjEventHandler on each menu item and button, and then calls init, which creates the panels and
 * dialogs and sets the static App reference. The handler maps each event source to a conn method
 * that calls showPanel, refreshMedia, a dialog method or setBurnMode, and any Throwable is printed
 * through handleException. main centers the frame, calls loadConfig to apply the write lock
 * setting and tool availability from HW.cfg, and then shows the frame; disposing the frame ends
 * the process.
 */
package com.lansato.jburner;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import com.lansato.jburner.gui.BurnerPanel;
import com.lansato.jburner.gui.CDRMediaDialog;
import com.lansato.jburner.gui.ClearCDRWPanel;
import com.lansato.jburner.gui.DriveSpeedPanel;
import com.lansato.jburner.gui.MkISOFSPanel;
import com.lansato.jburner.gui.ReadCDPanel;
import com.lansato.jburner.gui.WriteImagePanel;
import com.lansato.jni.SCSIDeviceRec;
import com.lansato.swing.SimpleLabelTimer;
import com.lansato.swing.SimpleProgressDialog;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * jBurner main class
 */
public class Main extends JFrame {

    /**
     * Root content pane: a BorderLayout with the toolbar north, the status bar south and the panel
     * host in the center.
     */
    private JPanel ivjJFrameContentPane = null;
    /**
     * Hosts the BurnerPanel currently shown; showPanel clears it and adds the new panel in its
     * center.
     */
    private JPanel ivjMainPane = null;
    private JPanel ivjStatusBarPane = null;
    private JToolBar ivjToolBarPane = null;
    private JMenuBar ivjMainJMenuBar = null;
    private JMenu ivjFileMenu = null;
    private JMenuItem ivjExitMenuItem = null;
    /**
     * One listener shared by every button and menu item; it tells them apart by comparing the
     * event source with the cached widgets returned by the getters.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private JMenu ivjHelpMenu = null;
    /**
     * Created in init; showAboutBox uses it without a null check, so init must have run first.
     */
    private MainAboutBox aboutBox = null;
    private JButton ivjExitToolBarButton = null;
    private JMenu ivjModeMenu = null;
    private JMenuItem ivjRefreshMenuItem = null;
    private JSeparator ivjJSeparator2 = null;
    private JMenuItem ivjLockSpeedMenuItem = null;
    private JMenuItem ivjWriteMenuItem = null;
    private JButton ivjMediaInfoBarButton = null;
    private JButton ivjWriteBarButton = null;
    private JSeparator ivjJSeparator1 = null;
    /**
     * Checkbox whose selected state means writing and clearing are locked; its item events drive
     * setBurnMode.
     */
    private JCheckBoxMenuItem ivjWriteLockMenuItem = null;
    private JMenuItem ivjClearCDRWMenuItem = null;
    private JButton ivjClearBarButton = null;
    private JButton ivjSpeedBarButton = null;
    private JButton ivjHelpBarButton = null;
    /**
     * Positions in aPanels. They only hold because init adds the write, speed and clear panels
     * first and in this order; the ISO build panel follows at 3 and the read panel at 4, which
     * some handlers use as literal numbers.
     */
    public final int WRITE_PANEL_IDX = 0;
    public final int SPEED_PANEL_IDX = 1;
    public final int CLEAR_PANEL_IDX = 2;
    /**
     * Burner hardware and configuration. Its cfg is loaded by loadConfig, its media info is filled
     * by refreshMedia, and it is handed to each panel through setBurner.
     */
    public BurnerHW HW = new com.lansato.jburner.BurnerHW();
    /**
     * The panel currently in the main pane, or null before the first showPanel call.
     */
    private BurnerPanel curPanel = null;
    /**
     * Index of curPanel in aPanels. init resets it to -1 so that no real index matches before a
     * panel is shown.
     */
    private int curPanelIdx = 0;
    /**
     * Panels in fixed index order, filled once by init and reused afterwards, so each panel object
     * persists while it is switched out and back in.
     */
    private Vector aPanels = new Vector(8, 8);
    private JLabel ivjStatusMsg = null;
    private JMenuItem ivjMediaInfoMenuItem = null;
    /**
     * Media dialog created in init; showMediaInfo only opens it once media has been read.
     */
    private CDRMediaDialog mediaInfoDlg = null;
    /**
     * Base window title; showPanel appends the current panel's name in parentheses.
     */
    public static final String TITLE = "jBurner";
    /**
     * Static reference to the running frame, set at the end of init; getHotKeyDialog uses it as
     * the dialog owner.
     */
    public static Main App = null;
    private JButton ivjRefreshBarButton = null;
    private JMenuItem ivjHotKeysMenuItem = null;
    private JSeparator ivjJSeparator3 = null;
    private JMenuItem ivjAboutMenuItem = null;
    /**
     * Created on first use by getHotKeyDialog and kept for later calls.
     */
    public com.lansato.jburner.gui.LicenseDialog hotKeyDlg;
    private JMenuItem ivjBuildImageMenuItem = null;
    private JSeparator ivjJSeparator4 = null;
    private JButton ivjBuildISOBarButton = null;
    private JMenuItem ivjSBMenuItem = null;
    private JMenuItem ivjTBMenuItem = null;
    private JMenu ivjViewMenu = null;
    private JSeparator ivjJSeparator5 = null;
    private JMenuItem ivjReadCDMenuItem = null;
    private JButton ivjReadToolBarButton = null;
    /**
     * Created on the first call to getProgressDlg and returned again by later calls.
     */
    private SimpleProgressDialog prgsDlg = null;
    private JProgressBar ivjStatusPB = null;
    /**
     * Timer that drives the looping status bar progress animation while refreshMedia queries the
     * drive.
     */
    private SimpleLabelTimer ivjPrgTimer = null;
    
    /**
     * Builds the whole window through initialize, which also runs init. The returned frame
     * therefore already has its panels and dialogs, but no loaded configuration.
     */
    public Main() {
        super();
        initialize();
    }
    
    /**
* @param title java.lang.String
*/
    public Main(String title) {
        // Only passes the title to JFrame. The widgets, listeners, panels and dialogs are built by
        // initialize, which only the no-argument constructor calls.
        super(title);
    }
    
    /**
     * Shows the clear CDRW panel
     */
    public void clearCDRW() {
        // Same switch as the Clear CDRW menu item and toolbar button, for callers outside the
        // event handler.
        showPanel(CLEAR_PANEL_IDX);
    }
    
    /**
     * Every conn method wraps its action in a catch of Throwable and hands failures to
     * handleException. An error in a panel switch or a hardware call is therefore printed instead
     * of propagating out of the Swing listener.
     */
    private void connClear(ActionEvent i) {
        try {
            showPanel(CLEAR_PANEL_IDX);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Toolbar counterpart of connClear; both lead to the same panel.
     */
    private void connClearToolBar(ActionEvent i) {
        try {
            showPanel(CLEAR_PANEL_IDX);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Toolbar media info button; it shares showMediaInfo with the Ctrl+M menu item.
     */
    private void connEtoC1(ActionEvent i) {
        try {
            showMediaInfo();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    private void connEtoC10(ActionEvent i) {
        try {
            showMediaInfo();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Triggered by the toolbar item in the View menu; it flips the toolbar's visibility.
     */
    private void connEtoC11(ActionEvent i) {
        try {
            viewToolBar();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Triggered by the status item in the View menu; it flips the status bar's visibility.
     */
    private void connEtoC12(ActionEvent i) {
        try {
            viewStatusBar();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Index 4 is the fifth panel added by init, the ReadCDPanel. The menu item and the toolbar
     * button share this target.
     */
    private void connEtoC13(ActionEvent i) {
        try {
            // read CD panel
            showPanel(4);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    private void connEtoC14(ActionEvent i) {
        try {
            // read CD panel
            showPanel(4);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Refresh toolbar button; same path as the Ctrl+R menu item.
     */
    private void connEtoC2(ActionEvent i) {
        try {
            refreshMedia();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Write toolbar button; showPanel ignores it if the write panel is already shown.
     */
    private void connEtoC3(ActionEvent i) {
        try {
            showPanel(WRITE_PANEL_IDX);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Hot keys menu item (F1).
     */
    private void connEtoC4(ActionEvent i) {
        try {
            showHotKeys();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Help toolbar button; it opens the hot key page, not the about box.
     */
    private void connEtoC5(ActionEvent i) {
        try {
            showHotKeys();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * About menu item (Shift+F1).
     */
    private void connEtoC6(ActionEvent i) {
        try {
            showAboutBox();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Item listener path for the write lock checkbox. Unlike the other conn methods it passes the
     * event on, because setBurnMode reads the event's state change.
     */
    private void connEtoC7(ItemEvent i) {
        try {
            setBurnMode(i);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Index 3 is the MkISOFSPanel, the fourth panel added by init.
     */
    private void connEtoC8(ActionEvent i) {
        try {
            // ISO image panel
            showPanel(3);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Toolbar ISO build button; same target as the Build image menu item.
     */
    private void connEtoC9(ActionEvent i) {
        try {
            // ISO image panel
            showPanel(3);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * dispose closes the frame. The window listener added in main reacts to windowClosed and exits
     * the process with status 0.
     */
    private void connExitApp(ActionEvent i) {
        try {
            dispose();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Toolbar exit button; it disposes the frame the same way as the menu item.
     */
    private void connExitToolBarB(ActionEvent i) {
        try {
            dispose();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Lock speed menu item (F7).
     */
    private void connLockSpeed(ActionEvent i) {
        try {
            showPanel(SPEED_PANEL_IDX);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Speed toolbar button; same panel as the menu item.
     */
    private void connLockSpeedToolBar(ActionEvent i) {
        try {
            showPanel(SPEED_PANEL_IDX);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Refresh menu item (Ctrl+R).
     */
    private void connRefresh(ActionEvent i) {
        try {
            refreshMedia();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * Write menu item (F5).
     */
    private void connWrite(ActionEvent i) {
        try {
            showPanel(WRITE_PANEL_IDX);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
* Return the AboutMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getAboutMenuItem() {
        // Each get method builds its widget once, on first call, and caches it in its field. Later
        // calls return the same instance, which the event handler relies on when it compares event
        // sources by identity.
        if (ivjAboutMenuItem == null) {
            try {
                ivjAboutMenuItem = new JMenuItem();
                ivjAboutMenuItem.setName("AboutMenuItem");
                ivjAboutMenuItem.setMnemonic('a');
                ivjAboutMenuItem.setText("About...");
                // Shift+F1 opens About, because plain F1 is taken by the hot keys item.
                ivjAboutMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, java.awt.Event.SHIFT_MASK));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAboutMenuItem;
    }
    
    /**
* Return the BuildImageMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getBuildImageMenuItem() {
        if (ivjBuildImageMenuItem == null) {
            try {
                ivjBuildImageMenuItem = new JMenuItem();
                ivjBuildImageMenuItem.setName("BuildImageMenuItem");
                ivjBuildImageMenuItem.setMnemonic('b');
                ivjBuildImageMenuItem.setText("Build image");
                // F8 key; loadConfig disables this item when no mkiso tool is configured.
                ivjBuildImageMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBuildImageMenuItem;
    }
    
    /**
* Return the BuildISOBarButton property value.
* @return com.sun.java.swing.JButton
*/
    private JButton getBuildISOBarButton() {
        // loadConfig disables this button together with the Build image item when HW.cfg.mkiso is
        // null.
        if (ivjBuildISOBarButton == null) {
            try {
                ivjBuildISOBarButton = new JButton();
                ivjBuildISOBarButton.setName("BuildISOBarButton");
                ivjBuildISOBarButton.setToolTipText("Build ISO image from data folder");
                ivjBuildISOBarButton.setText("");
                ivjBuildISOBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjBuildISOBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                // getResource yields null when the image is absent from the class path. Any
                // exception raised while building the icon is caught below and printed, and the
                // getter still returns the button created above.
                ivjBuildISOBarButton.setIcon(new ImageIcon(getClass().getResource("/images/folder1.gif")));
                ivjBuildISOBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBuildISOBarButton;
    }
    
    /**
* Return the ClearBarButton property value.
* @return com.sun.java.swing.JButton
*/
    private JButton getClearBarButton() {
        if (ivjClearBarButton == null) {
            try {
                ivjClearBarButton = new JButton();
                ivjClearBarButton.setName("ClearBarButton");
                ivjClearBarButton.setToolTipText("Clear CDRW");
                ivjClearBarButton.setText("");
                ivjClearBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjClearBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                ivjClearBarButton.setIcon(new ImageIcon(getClass().getResource("/images/cdclear1.GIF")));
                ivjClearBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjClearBarButton;
    }
    
    /**
* Return the ClearCDRWMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getClearCDRWMenuItem() {
        if (ivjClearCDRWMenuItem == null) {
            try {
                ivjClearCDRWMenuItem = new JMenuItem();
                ivjClearCDRWMenuItem.setName("ClearCDRWMenuItem");
                ivjClearCDRWMenuItem.setToolTipText("Clear CDRW media");
                ivjClearCDRWMenuItem.setMnemonic('c');
                ivjClearCDRWMenuItem.setText("Clear CDRW");
                // F6 key; setBurnMode enables or disables this item together with the write
                // controls.
                ivjClearCDRWMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjClearCDRWMenuItem;
    }
    
    /**
* Returns the ExitMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getExitMenuItem() {
        if (ivjExitMenuItem == null) {
            try {
                ivjExitMenuItem = new JMenuItem();
                ivjExitMenuItem.setName("ExitMenuItem");
                ivjExitMenuItem.setMnemonic('x');
                ivjExitMenuItem.setText("Exit");
                // F3 key; the action disposes the frame, which ends the program through the
                // listener added in main.
                ivjExitMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjExitMenuItem;
    }
    
    /**
* Return the ExitToolBarButton property value.
* @return com.sun.java.swing.JButton
*/
    private JButton getExitToolBarButton() {
        if (ivjExitToolBarButton == null) {
            try {
                ivjExitToolBarButton = new JButton();
                ivjExitToolBarButton.setName("ExitToolBarButton");
                ivjExitToolBarButton.setToolTipText("Exit");
                ivjExitToolBarButton.setText("");
                ivjExitToolBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjExitToolBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                ivjExitToolBarButton.setIcon(new ImageIcon(getClass().getResource("/images/exit0.gif")));
                ivjExitToolBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjExitToolBarButton;
    }
    
    /**
* Return the FileMenu property value.
* @return com.sun.java.swing.JMenu
*/
    private JMenu getFileMenu() {
        if (ivjFileMenu == null) {
            try {
                ivjFileMenu = new JMenu();
                ivjFileMenu.setName("FileMenu");
                ivjFileMenu.setToolTipText("File/Exit :)");
                ivjFileMenu.setMnemonic('f');
                ivjFileMenu.setText("File");
                ivjFileMenu.setActionCommand("FileMenu");
                // The File menu holds only Exit.
                ivjFileMenu.add(getExitMenuItem());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFileMenu;
    }
    
    /**
* Return the HelpBarButton property value.
* @return com.sun.java.swing.JButton
*/
    private JButton getHelpBarButton() {
        if (ivjHelpBarButton == null) {
            try {
                ivjHelpBarButton = new JButton();
                ivjHelpBarButton.setName("HelpBarButton");
                ivjHelpBarButton.setToolTipText("Help! I need somebody...");
                ivjHelpBarButton.setText("");
                ivjHelpBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjHelpBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                ivjHelpBarButton.setIcon(new ImageIcon(getClass().getResource("/images/info3.gif")));
                ivjHelpBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHelpBarButton;
    }
    
    /**
* Return the HelpMenu property value.
* @return com.sun.java.swing.JMenu
*/
    private JMenu getHelpMenu() {
        if (ivjHelpMenu == null) {
            try {
                ivjHelpMenu = new JMenu();
                ivjHelpMenu.setName("HelpMenu");
                ivjHelpMenu.setToolTipText("Help!");
                ivjHelpMenu.setMnemonic('h');
                ivjHelpMenu.setText("Help");
                // The Help menu holds hot keys first, then a separator, then About.
                ivjHelpMenu.add(getHotKeysMenuItem());
                ivjHelpMenu.add(getJSeparator3());
                ivjHelpMenu.add(getAboutMenuItem());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHelpMenu;
    }
    
    /**
* open/create hotkey dialog
* @return com.lansato.jburner.gui.LicenseDialog
*/
    public com.lansato.jburner.gui.LicenseDialog getHotKeyDialog() {
        // Built on first use with App as its owner, so init must have run. Later calls return the
        // same dialog, which showHotKeys then points at its page again.
        if (hotKeyDlg == null) {
            hotKeyDlg = new com.lansato.jburner.gui.LicenseDialog(App, true);
            hotKeyDlg.setLocationRelativeTo(App);
        }
        return hotKeyDlg;
    }
    
    /**
* Returns the HotKeysMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getHotKeysMenuItem() {
        if (ivjHotKeysMenuItem == null) {
            try {
                ivjHotKeysMenuItem = new JMenuItem();
                ivjHotKeysMenuItem.setName("HotKeysMenuItem");
                ivjHotKeysMenuItem.setMnemonic('k');
                ivjHotKeysMenuItem.setText("Hot keys...");
                // Plain F1 opens the hot key page.
                ivjHotKeysMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHotKeysMenuItem;
    }
    
    /**
* Return the JFrameContentPane property value.
* @return com.sun.java.swing.JPanel
*/
    private JPanel getJFrameContentPane() {
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
                // The nested getJFrameContentPane calls return the field assigned just above, so
                // they do not recurse. The three regions receive the toolbar, the status bar and
                // the panel host.
                getJFrameContentPane().add(getToolBarPane(), "North");
                getJFrameContentPane().add(getStatusBarPane(), "South");
                getJFrameContentPane().add(getMainPane(), "Center");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }
    
    /**
* Return the JSeparator1 property value.
* @return com.sun.java.swing.JSeparator
*/
    private JSeparator getJSeparator1() {
        // Each separator is a separate instance because a Swing component can sit in only one
        // parent; this one goes into the Mode menu.
        if (ivjJSeparator1 == null) {
            try {
                ivjJSeparator1 = new JSeparator();
                ivjJSeparator1.setName("JSeparator1");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJSeparator1;
    }
    
    /**
* Return the JSeparator2 property value.
* @return com.sun.java.swing.JSeparator
*/
    private JSeparator getJSeparator2() {
        if (ivjJSeparator2 == null) {
            try {
                ivjJSeparator2 = new JSeparator();
                ivjJSeparator2.setName("JSeparator2");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJSeparator2;
    }
    
    /**
* Return the JSeparator3 property value.
* @return com.sun.java.swing.JSeparator
*/
    private JSeparator getJSeparator3() {
        // This separator belongs to the Help menu, between Hot keys and About.
        if (ivjJSeparator3 == null) {
            try {
                ivjJSeparator3 = new JSeparator();
                ivjJSeparator3.setName("JSeparator3");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJSeparator3;
    }
    
    /**
* Return the JSeparator4 property value.
* @return com.sun.java.swing.JSeparator
*/
    private JSeparator getJSeparator4() {
        if (ivjJSeparator4 == null) {
            try {
                ivjJSeparator4 = new JSeparator();
                ivjJSeparator4.setName("JSeparator4");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJSeparator4;
    }
    
    /**
* Return the JSeparator5 property value.
* @return com.sun.java.swing.JSeparator
*/
    private JSeparator getJSeparator5() {
        if (ivjJSeparator5 == null) {
            try {
                ivjJSeparator5 = new JSeparator();
                ivjJSeparator5.setName("JSeparator5");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJSeparator5;
    }
    
    /**
* Return the RefreshBarButton property value.
* @return com.sun.java.swing.JButton
*/
    private JButton getRefreshBarButton() {
        if (ivjRefreshBarButton == null) {
            try {
                ivjRefreshBarButton = new JButton();
                ivjRefreshBarButton.setName("RefreshBarButton");
                ivjRefreshBarButton.setToolTipText("Refresh media");
                ivjRefreshBarButton.setText("");
                ivjRefreshBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjRefreshBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                ivjRefreshBarButton.setIcon(new ImageIcon(getClass().getResource("/images/Ref1.gif")));
                ivjRefreshBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRefreshBarButton;
    }
    
    /**
* Return the LockSpeedMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getLockSpeedMenuItem() {
        if (ivjLockSpeedMenuItem == null) {
            try {
                ivjLockSpeedMenuItem = new JMenuItem();
                ivjLockSpeedMenuItem.setName("LockSpeedMenuItem");
                ivjLockSpeedMenuItem.setToolTipText("Lock drive speed ");
                ivjLockSpeedMenuItem.setMnemonic('s');
                ivjLockSpeedMenuItem.setText("Lock drive speed");
                // F7 key opens the drive speed panel.
                ivjLockSpeedMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F7, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLockSpeedMenuItem;
    }
    
    /**
* Return the MainJMenuBar property value.
* @return com.sun.java.swing.JMenuBar
*/
    private JMenuBar getMainJMenuBar() {
        // Menus appear left to right as File, Mode, View and Help; getViewMenu hides View when it
        // is built.
        if (ivjMainJMenuBar == null) {
            try {
                ivjMainJMenuBar = new JMenuBar();
                ivjMainJMenuBar.setName("MainJMenuBar");
                ivjMainJMenuBar.add(getFileMenu());
                ivjMainJMenuBar.add(getModeMenu());
                ivjMainJMenuBar.add(getViewMenu());
                ivjMainJMenuBar.add(getHelpMenu());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMainJMenuBar;
    }
    
    /**
* Return the MainPane property value.
* @return com.sun.java.swing.JPanel
*/
    private JPanel getMainPane() {
        if (ivjMainPane == null) {
            try {
                ivjMainPane = new JPanel();
                ivjMainPane.setName("MainPane");
                // The EtchedBorder frames whichever panel showPanel places here, and the
                // BorderLayout lets that panel fill the center.
                ivjMainPane.setBorder(new EtchedBorder());
                ivjMainPane.setLayout(new java.awt.BorderLayout());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMainPane;
    }
    
    /**
* Return the MediaInfoMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getMediaInfoMenuItem() {
        if (ivjMediaInfoMenuItem == null) {
            try {
                ivjMediaInfoMenuItem = new JMenuItem();
                ivjMediaInfoMenuItem.setName("MediaInfoMenuItem");
                ivjMediaInfoMenuItem.setToolTipText("Show media info dialog");
                ivjMediaInfoMenuItem.setMnemonic('i');
                ivjMediaInfoMenuItem.setText("Media info...");
                // Ctrl+M, the same key named in the status label's tooltip.
                ivjMediaInfoMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_M, java.awt.event.InputEvent.CTRL_MASK));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMediaInfoMenuItem;
    }
    
    /**
* Return the ModeMenu property value.
* @return com.sun.java.swing.JMenu
*/
    private JMenu getModeMenu() {
        // The Mode menu holds refresh and media info, then the write lock toggle, then the write,
        // clear and speed panels, the ISO build panel and the read panel, with separators between
        // the groups.
        if (ivjModeMenu == null) {
            try {
                ivjModeMenu = new JMenu();
                ivjModeMenu.setName("ModeMenu");
                ivjModeMenu.setToolTipText("Work modes");
                ivjModeMenu.setMnemonic('m');
                ivjModeMenu.setText("Mode");
                ivjModeMenu.add(getRefreshMenuItem());
                ivjModeMenu.add(getMediaInfoMenuItem());
                ivjModeMenu.add(getJSeparator2());
                ivjModeMenu.add(getWriteLockMenuItem());
                ivjModeMenu.add(getJSeparator1());
                ivjModeMenu.add(getWriteMenuItem());
                ivjModeMenu.add(getClearCDRWMenuItem());
                ivjModeMenu.add(getLockSpeedMenuItem());
                ivjModeMenu.add(getJSeparator4());
                ivjModeMenu.add(getBuildImageMenuItem());
                ivjModeMenu.add(getJSeparator5());
                ivjModeMenu.add(getReadCDMenuItem());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjModeMenu;
    }
    
    /**
* Return the PrgTimer property value.
* @return com.lansato.swing.SimpleLabelTimer
*/
    private SimpleLabelTimer getPrgTimer() {
        // Created once and reused by every refreshMedia call, which installs a new Runnable,
        // starts the timer and stops it again.
        if (ivjPrgTimer == null) {
            try {
                ivjPrgTimer = new com.lansato.swing.SimpleLabelTimer();
                ivjPrgTimer.setDelay(750L);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPrgTimer;
    }
    
    /**
* open/create prgs dlg
* @return com.lansato.swing.SimpleProgressDialog
*/
    public final SimpleProgressDialog getProgressDlg() {
        // Built on first call and centered on this frame; later calls return the same dialog.
        if (prgsDlg == null) {
            prgsDlg = new SimpleProgressDialog();
            prgsDlg.setLabel("/images/BAL.gif");
            prgsDlg.setLocationRelativeTo(this);
        }
        return prgsDlg;
    }
    
    /**
* Return the ReadCDMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getReadCDMenuItem() {
        if (ivjReadCDMenuItem == null) {
            try {
                ivjReadCDMenuItem = new JMenuItem();
                ivjReadCDMenuItem.setName("ReadCDMenuItem");
                ivjReadCDMenuItem.setMnemonic('e');
                ivjReadCDMenuItem.setText("Read CD");
                // F9 key opens the read CD panel.
                ivjReadCDMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F9, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjReadCDMenuItem;
    }
    
    /**
* Return the ReadToolBarButton property value.
* @return com.sun.java.swing.JButton
*/
    private JButton getReadToolBarButton() {
        if (ivjReadToolBarButton == null) {
            try {
                ivjReadToolBarButton = new JButton();
                ivjReadToolBarButton.setName("ReadToolBarButton");
                ivjReadToolBarButton.setToolTipText("Read CD");
                ivjReadToolBarButton.setText("");
                ivjReadToolBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjReadToolBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                ivjReadToolBarButton.setIcon(new ImageIcon(getClass().getResource("/images/read.gif")));
                ivjReadToolBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjReadToolBarButton;
    }
    
    /**
* Return the MediaInfoBarButton property value.
* @return com.sun.java.swing.JButton
*/
    private JButton getMediaInfoBarButton() {
        if (ivjMediaInfoBarButton == null) {
            try {
                ivjMediaInfoBarButton = new JButton();
                ivjMediaInfoBarButton.setName("MediaInfoBarButton");
                ivjMediaInfoBarButton.setToolTipText("CDR media info...");
                ivjMediaInfoBarButton.setText("");
                ivjMediaInfoBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjMediaInfoBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                ivjMediaInfoBarButton.setIcon(new ImageIcon(getClass().getResource("/images/refresh.gif")));
                ivjMediaInfoBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
                ivjMediaInfoBarButton.setEnabled(true);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMediaInfoBarButton;
    }
    
    /**
* Return the RefreshMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getRefreshMenuItem() {
        if (ivjRefreshMenuItem == null) {
            try {
                ivjRefreshMenuItem = new JMenuItem();
                ivjRefreshMenuItem.setName("RefreshMenuItem");
                ivjRefreshMenuItem.setToolTipText("refresh media info");
                ivjRefreshMenuItem.setMnemonic('r');
                ivjRefreshMenuItem.setText("Refresh media");
                ivjRefreshMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_R, java.awt.event.InputEvent.CTRL_MASK));
                // The action command is set, but IvjEventHandler matches on the source object, not
                // on this string.
                ivjRefreshMenuItem.setActionCommand("CMD_REFRESH_MEDIA");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRefreshMenuItem;
    }
    
    /**
* Return the SBMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getSBMenuItem() {
        // Lives in the View menu. viewStatusBar rewrites its text on each toggle, so the initial
        // "Hide status" becomes "Show status bar" or "Hide status bar".
        if (ivjSBMenuItem == null) {
            try {
                ivjSBMenuItem = new JMenuItem();
                ivjSBMenuItem.setName("SBMenuItem");
                ivjSBMenuItem.setToolTipText("hide/show status info");
                ivjSBMenuItem.setMnemonic('a');
                ivjSBMenuItem.setText("Hide status");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSBMenuItem;
    }
    
    /**
* Return the SpeedBarButton property value.
* @return com.sun.java.swing.JButton
*/
    private JButton getSpeedBarButton() {
        if (ivjSpeedBarButton == null) {
            try {
                ivjSpeedBarButton = new JButton();
                ivjSpeedBarButton.setName("SpeedBarButton");
                ivjSpeedBarButton.setToolTipText("Lock drive speed");
                ivjSpeedBarButton.setText("");
                ivjSpeedBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjSpeedBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                ivjSpeedBarButton.setIcon(new ImageIcon(getClass().getResource("/images/speed1.gif")));
                ivjSpeedBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSpeedBarButton;
    }
    
    /**
* Return the StatusBarPane property value.
* @return com.sun.java.swing.JPanel
*/
    private JPanel getStatusBarPane() {
        if (ivjStatusBarPane == null) {
            try {
                ivjStatusBarPane = new JPanel();
                ivjStatusBarPane.setName("StatusBarPane");
                // A GridBagLayout puts the progress bar and the message label side by side in one
                // row.
                ivjStatusBarPane.setLayout(new java.awt.GridBagLayout());
                ivjStatusBarPane.setDoubleBuffered(false);
                java.awt.GridBagConstraints constraintsStatusPB = new java.awt.GridBagConstraints();
                // The progress bar spans grid columns 0 to 4 with no horizontal weight, so it
                // keeps its preferred width.
                constraintsStatusPB.gridx = 0; constraintsStatusPB.gridy = 0;
                constraintsStatusPB.gridwidth = 5;
                constraintsStatusPB.fill = java.awt.GridBagConstraints.BOTH;
                constraintsStatusPB.insets = new java.awt.Insets(1, 1, 1, 5);
                getStatusBarPane().add(getStatusPB(), constraintsStatusPB);
                
                java.awt.GridBagConstraints constraintsStatusMsg = new java.awt.GridBagConstraints();
                // The message label starts at column 5 and spans 15 columns; weightx 1.0 gives it
                // all extra width of the bar.
                constraintsStatusMsg.gridx = 5; constraintsStatusMsg.gridy = 0;
                constraintsStatusMsg.gridwidth = 15;
                constraintsStatusMsg.fill = java.awt.GridBagConstraints.BOTH;
                constraintsStatusMsg.weightx = 1.0;
                constraintsStatusMsg.insets = new java.awt.Insets(1, 1, 1, 1);
                getStatusBarPane().add(getStatusMsg(), constraintsStatusMsg);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStatusBarPane;
    }
    
    /**
* Return the StatusMsg property value.
* @return com.sun.java.swing.JLabel
*/
    private JLabel getStatusMsg() {
        if (ivjStatusMsg == null) {
            try {
                ivjStatusMsg = new JLabel();
                ivjStatusMsg.setName("StatusMsg");
                ivjStatusMsg.setToolTipText("CDR media info (Press Ctrl-M for details)");
                ivjStatusMsg.setBorder(new EtchedBorder());
                // The initial text is one space, the same blank value that showStatusMsg and
                // refreshMedia use to clear the label.
                ivjStatusMsg.setText(" ");
                ivjStatusMsg.setDoubleBuffered(false);
                ivjStatusMsg.setForeground(java.awt.Color.black);
                ivjStatusMsg.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 14));
                ivjStatusMsg.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStatusMsg;
    }
    
    /**
* Return the StatusPB property value.
* @return com.sun.java.swing.JProgressBar
*/
    private JProgressBar getStatusPB() {
        if (ivjStatusPB == null) {
            try {
                // Starts at value 0; refreshMedia sets its maximum to 25 and animates it while
                // drive info is read.
                ivjStatusPB = new JProgressBar();
                ivjStatusPB.setName("StatusPB");
                ivjStatusPB.setOpaque(false);
                ivjStatusPB.setDoubleBuffered(false);
                ivjStatusPB.setForeground(java.awt.Color.blue);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStatusPB;
    }
    
    /**
* Return the TBMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getTBMenuItem() {
        if (ivjTBMenuItem == null) {
            try {
                ivjTBMenuItem = new JMenuItem();
                ivjTBMenuItem.setName("TBMenuItem");
                ivjTBMenuItem.setToolTipText("hide/show toolbar");
                ivjTBMenuItem.setMnemonic('t');
                ivjTBMenuItem.setText("Hide toolbar");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTBMenuItem;
    }
    
    /**
* Return the ToolBarPane property value.
* @return com.sun.java.swing.JToolBar
*/
    private JToolBar getToolBarPane() {
        if (ivjToolBarPane == null) {
            try {
                ivjToolBarPane = new JToolBar();
                ivjToolBarPane.setName("ToolBarPane");
                // Not floatable, so the bar stays at the top of the content pane. The nested
                // getToolBarPane calls below return the field already assigned.
                ivjToolBarPane.setFloatable(false);
                ivjToolBarPane.add(getExitToolBarButton());
                ivjToolBarPane.addSeparator();
                ivjToolBarPane.addSeparator();
                // Buttons are added with their component name as the constraint. The groups are
                // refresh and media info, write and clear, speed, ISO build, and finally read and
                // help.
                getToolBarPane().add(getRefreshBarButton(), getRefreshBarButton().getName());
                getToolBarPane().add(getMediaInfoBarButton(), getMediaInfoBarButton().getName());
                ivjToolBarPane.addSeparator();
                getToolBarPane().add(getWriteBarButton(), getWriteBarButton().getName());
                getToolBarPane().add(getClearBarButton(), getClearBarButton().getName());
                ivjToolBarPane.addSeparator();
                getToolBarPane().add(getSpeedBarButton(), getSpeedBarButton().getName());
                ivjToolBarPane.addSeparator();
                getToolBarPane().add(getBuildISOBarButton(), getBuildISOBarButton().getName());
                ivjToolBarPane.addSeparator();
                getToolBarPane().add(getReadToolBarButton(), getReadToolBarButton().getName());
                getToolBarPane().add(getHelpBarButton(), getHelpBarButton().getName());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjToolBarPane;
    }
    
    /**
* Return the ViewMenu property value.
* @return com.sun.java.swing.JMenu
*/
    private JMenu getViewMenu() {
        if (ivjViewMenu == null) {
            try {
                ivjViewMenu = new JMenu();
                ivjViewMenu.setName("ViewMenu");
                ivjViewMenu.setToolTipText("View misc components");
                ivjViewMenu.setMnemonic('v');
                ivjViewMenu.setText("View");
                // The View menu starts hidden. Its items and handlers are still registered, and
                // viewToolBar and viewStatusBar act on the panes directly.
                ivjViewMenu.setVisible(false);
                ivjViewMenu.add(getTBMenuItem());
                ivjViewMenu.add(getSBMenuItem());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjViewMenu;
    }
    
    /**
* Return the WriteBarButton property value.
* @return com.sun.java.swing.JButton
*/
    private JButton getWriteBarButton() {
        if (ivjWriteBarButton == null) {
            try {
                ivjWriteBarButton = new JButton();
                ivjWriteBarButton.setName("WriteBarButton");
                ivjWriteBarButton.setToolTipText("write image/TOC");
                ivjWriteBarButton.setText("");
                ivjWriteBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjWriteBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                ivjWriteBarButton.setIcon(new ImageIcon(getClass().getResource("/images/cdwrite2.GIF")));
                ivjWriteBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
                ivjWriteBarButton.setEnabled(true);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWriteBarButton;
    }
    
    /**
* Return the WriteLockMenuItem property value.
* @return com.sun.java.swing.JCheckBoxMenuItem
*/
    private JCheckBoxMenuItem getWriteLockMenuItem() {
        if (ivjWriteLockMenuItem == null) {
            try {
                ivjWriteLockMenuItem = new JCheckBoxMenuItem();
                ivjWriteLockMenuItem.setName("WriteLockMenuItem");
                ivjWriteLockMenuItem.setToolTipText("Write/Clear lock");
                // Starts selected, meaning locked, which matches setBurnMode(false) in init;
                // loadConfig then sets it from the write.lock setting.
                ivjWriteLockMenuItem.setSelected(true);
                ivjWriteLockMenuItem.setMnemonic('l');
                ivjWriteLockMenuItem.setText("Write Lock");
                // Ctrl+Shift+L toggles the lock.
                ivjWriteLockMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_L, java.awt.Event.SHIFT_MASK | java.awt.Event.CTRL_MASK));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWriteLockMenuItem;
    }
    
    /**
* Return the WriteMenuItem property value.
* @return com.sun.java.swing.JMenuItem
*/
    private JMenuItem getWriteMenuItem() {
        if (ivjWriteMenuItem == null) {
            try {
                ivjWriteMenuItem = new JMenuItem();
                ivjWriteMenuItem.setName("WriteMenuItem");
                ivjWriteMenuItem.setToolTipText("Write image/TOC");
                ivjWriteMenuItem.setMnemonic('w');
                ivjWriteMenuItem.setText("Write");
                // F5 key opens the write panel.
                ivjWriteMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWriteMenuItem;
    }
    
    /**
     * Shared sink for every Throwable caught in the getters, the conn methods and initialize. It
     * prints a banner and the stack trace to standard output and lets execution continue, so a
     * getter whose setup failed can return a partly configured or null widget.
     */
    private void handleException(Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }
    
    /**
* load&init. main class stuff
*/
    public void init() {
        // Order matters here. setBurnMode(false) disables the write and clear controls before any
        // config is read, and the panels are added in the order that the panel index constants and
        // the literal indexes 3 and 4 assume.
        aboutBox = new MainAboutBox(this, true);
        setBurnMode(false);
        aPanels.addElement(new WriteImagePanel());
        aPanels.addElement(new DriveSpeedPanel());
        aPanels.addElement(new ClearCDRWPanel());
        aPanels.addElement(new MkISOFSPanel());
        aPanels.addElement(new ReadCDPanel());
        curPanel = null;
        // With -1 here, the first showPanel call for any index, including WRITE_PANEL_IDX 0, is
        // not treated as already shown.
        curPanelIdx = -1;
        mediaInfoDlg = new com.lansato.jburner.gui.CDRMediaDialog(this, true);
        // App is set last, so a getHotKeyDialog call before this point would get a null owner.
        App = this;
    }
    
    /**
* init connections
*/
    private void initConnections() throws Exception {
        // Every widget registered here needs a matching branch in IvjEventHandler. The write lock
        // checkbox is the only one added as an ItemListener, because its checked state, not the
        // click, decides the burn mode.
        getExitMenuItem().addActionListener(ivjEventHandler);
        getExitToolBarButton().addActionListener(ivjEventHandler);
        getRefreshMenuItem().addActionListener(ivjEventHandler);
        getWriteLockMenuItem().addItemListener(ivjEventHandler);
        getMediaInfoMenuItem().addActionListener(ivjEventHandler);
        getClearBarButton().addActionListener(ivjEventHandler);
        getClearCDRWMenuItem().addActionListener(ivjEventHandler);
        getSpeedBarButton().addActionListener(ivjEventHandler);
        getLockSpeedMenuItem().addActionListener(ivjEventHandler);
        getWriteMenuItem().addActionListener(ivjEventHandler);
        getMediaInfoBarButton().addActionListener(ivjEventHandler);
        getRefreshBarButton().addActionListener(ivjEventHandler);
        getWriteBarButton().addActionListener(ivjEventHandler);
        getHotKeysMenuItem().addActionListener(ivjEventHandler);
        getAboutMenuItem().addActionListener(ivjEventHandler);
        getHelpBarButton().addActionListener(ivjEventHandler);
        getBuildImageMenuItem().addActionListener(ivjEventHandler);
        getBuildISOBarButton().addActionListener(ivjEventHandler);
        getTBMenuItem().addActionListener(ivjEventHandler);
        getSBMenuItem().addActionListener(ivjEventHandler);
        getReadCDMenuItem().addActionListener(ivjEventHandler);
        getReadToolBarButton().addActionListener(ivjEventHandler);
    }
    
    /**
* JFrame custom init
*/
    private void initialize() {
        // Widgets are built through the getters while the menu bar and content pane are set,
        // before initConnections adds the listeners. An exception in this block is printed, and
        // construction continues with the icon and init steps.
        try {
            setName("Main");
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            setTitle("jBurner");
            setJMenuBar(getMainJMenuBar());
            // The size is fixed at 700 by 550 and the frame is not resizable; main centers this
            // size on the screen.
            setSize(700, 550);
            setResizable(false);
            setContentPane(getJFrameContentPane());
            initConnections();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        // The window icon is optional: a missing resource leaves the default icon, and any
        // exception while loading it is ignored.
        try {
            URL url = getClass().getResource("/images/jB.gif");
            if (url != null) {
                java.awt.Image icon = (new ImageIcon(url)).getImage();
                setIconImage(icon);
            }
        } catch (Exception e) {
        }
        
        // init runs last so that panels and dialogs exist once the constructor returns; loadConfig
        // must still be called afterwards.
        init();
    }
    
    /**
* Load conf file
*/
    public final void loadConfig() {
        // Requires init to have run, because it casts and uses aPanels element 4, the ReadCDPanel.
        // main calls it right after construction.
        HW.cfg.load();
        String wlock = HW.cfg.cfgFile.getConfig().getProperty("write.lock", "false");
        // Writing is enabled only for the listed off-values: "false", "no", "off" or "ney" in any
        // case, or exactly "0". A missing key defaults to "false", so burning starts unlocked;
        // "true", "yes" or any other text locks it.
        boolean burnEnabled = wlock.equalsIgnoreCase("false") || wlock.equalsIgnoreCase("no") ||
                wlock.equals("0") || wlock.equalsIgnoreCase("off") || wlock.equalsIgnoreCase("ney");
        setBurnMode(burnEnabled);
        // The checkbox shows the inverse of burnEnabled. Changing its selection also fires its
        // item event, which calls setBurnMode again with the same value.
        getWriteLockMenuItem().setSelected(!burnEnabled);
        // Both ISO build controls depend on a configured mkiso tool; a null value disables them.
        getBuildImageMenuItem().setEnabled(HW.cfg.mkiso != null);
        getBuildISOBarButton().setEnabled(HW.cfg.mkiso != null);
        ((ReadCDPanel) aPanels.elementAt(4)).setupSrcDevs(HW);
    }
    
    /**
     * Shows the drive speed panel
     */
    public void lockDriveSpeed() {
        showPanel(SPEED_PANEL_IDX);
    }
    
    /**
* Starts the application.
* @param args an array of command-line arguments
*/
    public static void main(java.lang.String[] args) {
        // With no arguments the window opens. A first argument other than -scan prints the usage
        // hint and exits with status 1, and any further arguments are ignored.
        try {
            if (args.length > 0) {
                if (args[0].equals("-scan")) {
                    // -scan only lists SCSI devices through CDRDAO and exits with status 0 without
                    // opening the window, whether or not a device was found.
                    SCSIDeviceRec[] devs = com.lansato.jni.CDRDAO.getInstance().scanBus();
                    if ((devs != null) && (devs.length != 0)) {
                        System.out.println("Devices:");
                        for (int i = 0; i < devs.length; i++) {
                            System.out.println(devs[i].toString());
                        }
                    } else {
                        System.out.println("N Where My Devs ? :\\");
                    }
                    System.exit(0);
                } else {
                    System.out.println("Only 1 option avail: `-scan'");
                    System.exit(1);
                }
            }
            // The cross-platform look and feel is set before the frame is built, so every widget
            // uses it.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            Main aMain;
            aMain = new Main();
            // Example: a 1024x768 screen and the 700x550 frame give the location (162, 109). On a
            // 640x480 screen the size is first clamped to 640x480, which gives (0, 0) instead of a
            // negative offset. The clamp only feeds this position calculation.
            Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension app = aMain.getSize();
            if (app.height > scr.height) {
                app.height = scr.height;
            }
            if (app.width > scr.width) {
                app.width = scr.width;
            }
            aMain.setLocation((scr.width - app.width) / 2, (scr.height - app.height) / 2);
            // The config is applied before the frame becomes visible, so the window first appears
            // with the configured write lock state.
            aMain.loadConfig();
            // Exit hook: the close box (DISPOSE_ON_CLOSE) and both Exit actions dispose the frame,
            // which fires windowClosed and ends the JVM with status 0.
            aMain.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosed(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            aMain.setVisible(true);
        } catch (Throwable exception) {
            // Any failure during startup is reported here, and main returns without showing the
            // window.
            System.err.println("Exception occurred in main() of Main");
            exception.printStackTrace(System.out);
        }
    }
    
    /**
* read burner's media info
*/
    public void refreshMedia() {
        // Runs synchronously in the caller's thread, which is the Swing event thread when a button
        // or menu item triggers it. That is why the label and the bar are painted directly rather
        // than left to normal repaints.
        showStatusMsg(" ");
        getStatusPB().setMaximum(25);
        getStatusPB().setValue(0);
        // Each refresh installs a fresh Runnable with its own tick counter. Each run advances the
        // bar by one and wraps after 25, so the values cycle 1, 2, ... 25, 1, and update with the
        // bar's Graphics paints each step at once.
        getPrgTimer().setExtClass(new Runnable() {
            int tick = 0;
            public void run() {
                if (tick == 25) {
                    tick = 0;
                }
                getStatusPB().setValue(++tick);
                getStatusPB().update(getStatusPB().getGraphics());
            }
        });
        getPrgTimer().start();
        // getDiskInfo(true) is always called. A second call with false is made only when
        // HW.cfg.cdromDevice is set.
        if (HW != null) {
            HW.getDiskInfo(true);
            if (HW.cfg.cdromDevice != null) {
                HW.getDiskInfo(false);
            }
            // The media text comes from cdrwMedia.toString(); a null cdrwMedia selects the
            // fallback message.
            if (HW.cdrwMedia != null) {
                getStatusMsg().setText(HW.cdrwMedia.toString());
            } else {
                getStatusMsg().setText("No disk in CDRW drive.");
            }
            // Every panel, not only the visible one, receives the refreshed HW.
            Enumeration e = aPanels.elements();
            while (e.hasMoreElements()) {
                ((BurnerPanel)e.nextElement()).setBurner(HW);
            }
        } else {
            System.out.println("Refresh media...");
        }
        // The timer is stopped and the bar reset to 0 once all queries have returned.
        getPrgTimer().stop();
        getStatusPB().setValue(0);
    }
    
    /**
* set burn mode UI etc; burning is enabled when the write lock is deselected
* @param i java.awt.event.ItemEvent
*/
    public final void setBurnMode(java.awt.event.ItemEvent i) {
        // DESELECTED means the lock was removed and gives true. SELECTED gives false, which
        // disables writing and clearing.
        setBurnMode(i.getStateChange() == java.awt.event.ItemEvent.DESELECTED);
    }
    
    /**
* set burn mode UI etc.
* @param flag boolean
*/
    public final void setBurnMode(boolean flag) {
        // Only the write and clear controls change; the speed, ISO build and read controls keep
        // their state.
        getWriteBarButton().setEnabled(flag);
        getClearBarButton().setEnabled(flag);
        getWriteMenuItem().setEnabled(flag);
        getClearCDRWMenuItem().setEnabled(flag);
    }
    
    /**
* show about dlg
*/
    public void showAboutBox() {
        // Uses the aboutBox created in init and centers it on this frame before showing it.
        aboutBox.setLocationRelativeTo(this);
        aboutBox.show();
    }
    
    /**
* show HTML window with hotkeys/readme
*/
    public void showHotKeys() {
        // Reuses the cached dialog and sets the bundled hot key page on each call before showing
        // it.
        getHotKeyDialog().setTitle("Hot keys");
        getHotKeyDialog().setPage(getClass().getResource("/res/hotkeys.html"));
        getHotKeyDialog().show();
    }
    
    /**
* show CDRW media info
*/
    public void showMediaInfo() {
        // Beeps instead of opening when the dialog is missing or no media has been read.
        // refreshMedia must run first to fill HW.cdrwMedia.
        if ((mediaInfoDlg != null) && (HW.cdrwMedia != null)) {
            mediaInfoDlg.setMediaInfo(HW.cdrwMedia);
            mediaInfoDlg.setLocationRelativeTo(this);
            mediaInfoDlg.show();
        } else {
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    /**
     * show burner panel
     * @param idx panel index
     */
    public final void showPanel(int idx) {
        // Selecting the panel already shown does nothing, so it is not removed and added again.
        if (idx == curPanelIdx) {
            return;
        }
        if (curPanel != null) {
            // A MkISOFSPanel gets updateInf called before it leaves the view; other panel types
            // are removed without a callback.
            if (curPanel instanceof MkISOFSPanel) {
                ((MkISOFSPanel) curPanel).updateInf();
            }
            getMainPane().removeAll();
        }
        curPanelIdx = idx;
        // idx must be 0 to 4, the positions filled by init; elementAt throws for any other value.
        curPanel = (BurnerPanel) aPanels.elementAt(idx);
        // The panel receives HW again on every switch, so it sees media read since it was last
        // shown.
        curPanel.setBurner(HW);
        getMainPane().add(curPanel, "Center");
        // Painting with the pane's own Graphics redraws the new panel at once instead of waiting
        // for the next repaint.
        getMainPane().paintAll(getMainPane().getGraphics());
        // Example: a panel whose getPanelName returns "Write" gives the title "jBurner (Write)".
        setTitle(TITLE + " (" + curPanel.getPanelName() + ')');
    }
    
    
    /**
* Shows a status message; null shows a blank status label
* @param msg java.lang.String
*/
    public final void showStatusMsg(String msg) {
        // A null message is shown as a single space, the same blank the label starts with.
        if (msg == null) {
            msg = " ";
        }
        getStatusMsg().setText(msg);
        // Painting with the label's Graphics shows the message immediately, even while the caller
        // keeps the event thread busy.
        getStatusMsg().paintAll(getStatusMsg().getGraphics());
    }
    
    /**
* show/hide status bar
*/
    public void viewStatusBar() {
        getStatusBarPane().setVisible(!getStatusBarPane().isVisible());
        // The text reflects the new state: after hiding, the item reads "Show status bar", and
        // after showing again it reads "Hide status bar".
        getSBMenuItem().setText(((getStatusBarPane().isVisible()) ? "Hide" : "Show") + " status bar");
    }
    
    /**
* show/hide toolbar
*/
    public void viewToolBar() {
        getToolBarPane().setVisible(!getToolBarPane().isVisible());
        // Same toggle rule as viewStatusBar, for the toolbar: the item reads "Show toolbar" while
        // the toolbar is hidden.
        getTBMenuItem().setText(((getToolBarPane().isVisible()) ? "Hide" : "Show") + " toolbar");
    }
    
    /**
     * Shows the write image panel
     */
    public void writeImage() {
        // Prints a trace line and then switches to the write panel, like the F5 item.
        System.out.println("write...");
        showPanel(WRITE_PANEL_IDX);
    }

    /**
     * Dispatches by identity. Each if compares the source with the cached widget from its getter,
     * and the ifs are not chained with else, so every comparison runs, but at most one matches
     * because each widget is a distinct object.
     */
    class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == getExitMenuItem()) {
                connExitApp(e);
            }
            if (e.getSource() == getExitToolBarButton()) {
                connExitToolBarB(e);
            }
            if (e.getSource() == getRefreshMenuItem()) {
                connRefresh(e);
            }
            if (e.getSource() == getMediaInfoMenuItem()) {
                connEtoC10(e);
            }
            if (e.getSource() == getClearBarButton()) {
                connClearToolBar(e);
            }
            if (e.getSource() == getClearCDRWMenuItem()) {
                connClear(e);
            }
            if (e.getSource() == getSpeedBarButton()) {
                connLockSpeedToolBar(e);
            }
            if (e.getSource() == getLockSpeedMenuItem()) {
                connLockSpeed(e);
            }
            if (e.getSource() == getWriteMenuItem()) {
                connWrite(e);
            }
            if (e.getSource() == getMediaInfoBarButton()) {
                connEtoC1(e);
            }
            if (e.getSource() == getRefreshBarButton()) {
                connEtoC2(e);
            }
            if (e.getSource() == getWriteBarButton()) {
                connEtoC3(e);
            }
            if (e.getSource() == getHotKeysMenuItem()) {
                // The F1 menu item and the help toolbar button both open the hot key page; About
                // is reached only from its menu item.
                connEtoC4(e);
            }
            if (e.getSource() == getAboutMenuItem()) {
                connEtoC6(e);
            }
            if (e.getSource() == getHelpBarButton()) {
                connEtoC5(e);
            }
            if (e.getSource() == getBuildImageMenuItem()) {
                connEtoC8(e);
            }
            if (e.getSource() == getBuildISOBarButton()) {
                connEtoC9(e);
            }
            if (e.getSource() == getTBMenuItem()) {
                connEtoC11(e);
            }
            if (e.getSource() == getSBMenuItem()) {
                connEtoC12(e);
            }
            if (e.getSource() == getReadCDMenuItem()) {
                connEtoC13(e);
            }
            if (e.getSource() == getReadToolBarButton()) {
                connEtoC14(e);
            }
        };
        /**
         * Only the write lock checkbox is registered for item events, so this is its sole branch.
         */
        public void itemStateChanged(java.awt.event.ItemEvent e) {
            if (e.getSource() == getWriteLockMenuItem()) {
                connEtoC7(e);
            }
        };
    };
}
