/*
 * Swing file-chooser filter that shows only directories, under the description "Folder chooser".
 */
package com.lansato.jburner;

import javax.swing.filechooser.FileFilter;

import java.io.File;

public final class FolderFileFilter extends FileFilter {

    public boolean accept (File f) {
        return f.isDirectory ();
    }

    public String  getDescription () {
        return "Folder chooser";
    }
}
