/*
 * Shows a modal dialog that loads an HTML license page from the resource "/res/license.html" into
 * an uneditable editor pane inside a scroll pane, with an OK button that disposes the dialog. The
 * constructors that call initialize build the content through lazy getters; the constructors
 * taking a title do not call it, so their dialog has no content pane set up by this class.
 * Components are placed with fixed bounds on a panel with no layout manager. setPage and setText
 * replace the pane's content, and handleException prints any exception raised while building or
 * wiring the components.
 */
package com.lansato.jburner.gui;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.metal.MetalBorders.Flush3DBorder;
import com.lansato.swing.HLListener;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

public final class LicenseDialog extends JDialog {
    class IvjEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The source is compared with the cached button returned by getOKB, the same instance
            // initConnections registered.
            if (e.getSource() == LicenseDialog.this.getOKB())
                connEtoM1(e);
        };
    };

    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private JPanel ivjJDialogContentPane = null;
    private JButton ivjOKB = null;
    private JScrollPane ivjScrollPane = null;
    private JEditorPane ivjInfoPane = null;

    public LicenseDialog() {
        super();
        initialize();
    }

    public LicenseDialog(Frame owner) {
        super(owner);
        initialize();
    }

    public LicenseDialog(Frame owner, String title) {
        super(owner, title);
    }

    public LicenseDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public LicenseDialog(Frame owner, boolean modal) {
        super(owner, modal);
        initialize();
    }

    /**
     * connEtoM1: (OKB.action.actionPerformed(java.awt.event.ActionEvent) --> LicenseDialog.dispose()V)
     * @param arg1 java.awt.event.ActionEvent
     */
    private void connEtoM1(ActionEvent arg1) {
        try {
            // Closing with OK disposes the dialog, the same result as closing the window, because
            // initialize sets DISPOSE_ON_CLOSE.
            dispose();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Return the InfoPane property value.
     * @return com.sun.java.swing.JEditorPane
     */
    private JEditorPane getInfoPane() {
        if (ivjInfoPane == null) {
            try {
                ivjInfoPane = new JEditorPane();
                ivjInfoPane.setName("InfoPane");
                ivjInfoPane.setFont(new Font("serif", Font.PLAIN, 14));
                // If the resource cannot be loaded, setPage throws and the settings below it are
                // skipped; the pane is still returned because the field was assigned first.
                ivjInfoPane.setPage(this.getClass().getResource("/res/license.html"));
                ivjInfoPane.setBounds(0, 0, 6, 22);
                ivjInfoPane.setEditable(false);
                ivjInfoPane.setContentType("text/html");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjInfoPane;
    }

    /**
     * Return the JDialogContentPane property value.
     * @return com.sun.java.swing.JPanel
     */
    private JPanel getJDialogContentPane() {
        if (ivjJDialogContentPane == null) {
            try {
                ivjJDialogContentPane = new JPanel();
                ivjJDialogContentPane.setName("JDialogContentPane");
                // With no layout manager, the OK button and scroll pane appear only where their
                // setBounds calls place them.
                ivjJDialogContentPane.setLayout(null);
                // The nested getJDialogContentPane calls return the field already assigned above,
                // so they do not create a second panel.
                getJDialogContentPane().add(getOKB(), getOKB().getName());
                getJDialogContentPane().add(getScrollPane(), getScrollPane().getName());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJDialogContentPane;
    }

    /**
     * Return the OKB property value.
     * @return com.sun.java.swing.JButton
     */
    private JButton getOKB() {
        if (ivjOKB == null) {
            try {
                ivjOKB = new JButton();
                ivjOKB.setName("OKB");
                ivjOKB.setText("OK");
                // A 93-pixel-wide button at x 220 has its centre at about 266, close to the middle
                // of the 536-pixel dialog, and y 256 puts it below the scroll pane, which ends at
                // 15 + 220 = 235.
                ivjOKB.setBounds(220, 256, 93, 27);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOKB;
    }

    /**
     * Return the ScrollPane property value.
     * @return com.sun.java.swing.JScrollPane
     */
    private JScrollPane getScrollPane() {
        if (ivjScrollPane == null) {
            try {
                ivjScrollPane = new JScrollPane();
                ivjScrollPane.setName("ScrollPane");
                ivjScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                ivjScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                ivjScrollPane.setBorder(new Flush3DBorder());
                ivjScrollPane.setPreferredSize(new Dimension(500, 200));
                ivjScrollPane.setBounds(14, 15, 500, 220);
                ivjScrollPane.setMinimumSize(new Dimension(500, 200));
                // The nested getScrollPane call returns the field just assigned, so the editor
                // pane becomes the view of this same scroll pane.
                getScrollPane().setViewportView(getInfoPane());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjScrollPane;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        // Writes the full stack trace to standard output; the dialog continues with whatever
        // components were built before the failure.
        exception.printStackTrace(System.out);
    }

    /**
     * Initializes connections
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        // The hyperlink listener is attached to the editor pane so links in the shown page are
        // handled by HLListener.
        getInfoPane().addHyperlinkListener(new HLListener());
        getOKB().addActionListener(ivjEventHandler);
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("LicenseDialog");
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            setResizable(false);
            // The size 536 by 336 leaves room around the 500 by 220 scroll pane and the button
            // below it; since resizing is off, the fixed bounds stay in place.
            setSize(536, 336);
            setModal(true);
            setTitle("License");
            setContentPane(getJDialogContentPane());
            initConnections();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Sets URL page to display; on failure shows the error text instead.
     * @param url    URL page to display
     */
    public void setPage(URL url) {
        try {
            // Replaces the current content with the page at url.
            getInfoPane().setPage(url);
        } catch (IOException e) {
            // On failure the pane shows the exception message instead of the page, and the URL is
            // printed to standard output.
            getInfoPane().setText("IOException: " + e.getMessage() + "\n\n");
            System.out.println(url);
        }
    }

    /**
     * Display specified text
     * @param s    String text
     */
    public void setText(String s) {
        // Replaces the whole content; the text is interpreted according to the pane's current
        // content type.
        getInfoPane().setText(s);
    }
}
