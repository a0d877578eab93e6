package com.lansato.jburner;

import com.sun.java.swing.preview.filechooser.FileFilter;

import java.io.File;

public final class FolderFileFilter extends FileFilter {

    public boolean accept (File f) {
        return f.isDirectory ();
    }

    public String  getDescription () {
        return "Folder chooser";
    }
}
