/*
 * Lets a Swing file chooser show folders, so the user can still browse, and only files whose name
 * ends in .toc, in any letter case.
 */
package com.lansato.jburner;

import javax.swing.filechooser.FileFilter;

import java.io.File;

public final class TOCFileFilter extends FileFilter {

    public boolean accept (File f) {
        return f.isDirectory () || f.getName ().toLowerCase ().endsWith (".toc");
    }

    public String  getDescription () {
        return "TOC file (*.toc)";
    }
}
