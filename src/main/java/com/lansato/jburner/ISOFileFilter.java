/*
 * Lets a Swing file chooser show folders, so the user can still browse, and only files whose name
 * ends in .iso, in any letter case.
 */
package com.lansato.jburner;

import javax.swing.filechooser.FileFilter;

import java.io.File;

public final class ISOFileFilter extends FileFilter {

    public boolean accept (File f) {
        return f.isDirectory () || f.getName ().toLowerCase ().endsWith (".iso");
    }

    public String  getDescription () {
        return "ISO image (*.iso)";
    }
}
