/*
 * Base panel that holds the burner device for its subclasses. setBurner stores the device and
 * calls refreshMedia only when it is non-null; subclasses override refreshMedia to update their
 * controls and getPanelName to supply their label.
 */
package com.lansato.jburner.gui;

import javax.swing.JPanel;
import com.lansato.jburner.BurnerHW;
import com.lansato.jburner.ISetBurnerHW;

import java.awt.LayoutManager;

public class BurnerPanel extends JPanel implements ISetBurnerHW {
    /**
     * Declared volatile so that a burner assigned on one thread is visible to code reading it on
     * another.
     */
    public volatile BurnerHW burner = null;
    public BurnerPanel() {
        super();
    }
    public BurnerPanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }
    public BurnerPanel(LayoutManager layout) {
        super(layout);
    }
    public BurnerPanel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }
    public String getPanelName() {
        return " ";
    }
    public void refreshMedia() {}
    public void setBurner(BurnerHW bnr) {
        this.burner = bnr;
        if (bnr != null) {
            this.refreshMedia();
        }
    }
}
