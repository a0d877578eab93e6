package com.lansato.io;

import java.io.File;

/**
 * Tool to extract folder size, implemented in autonomous mode,
 * i.e. instantiable, may be accessed from multiple threads without
 * sync.
 */
public class CalcFolderSize {

    public volatile long sizeBytes = 0L;
    /**
     * Debug flag for CalcFolderSize class. Used to print in
     * debug mode additional information, also with static
     * modifier this flag affects all active objects.
     */
    static public boolean fDebug = false;

    private void calcSize(File f) {
        if (fDebug) System.out.println("for:" + f);
        if (f.isFile()) {
            if (fDebug) System.out.println("\tfile");
            sizeBytes += f.length();
        } else {
            if (fDebug) System.out.println("\tfolder");
            String[] entries = f.list();
            if (entries == null) {
                if (fDebug) System.out.println("\t\tlist==null");
                return;
            }
            if (fDebug) System.out.println("\tentries=" + entries.length);
            for (int i = 0; i < entries.length; i++) {
                if (entries[i].equals(".") || entries[i].equals(".."))
                    continue;
                File entry = new File(f, entries[i]);
                if (entry.isFile())
                    sizeBytes += entry.length();
                else
                    calcSize(entry);
            }
        }
    }

    /**
     * Calculate total bytes occupied by the folder
     * and all its subobjects.
     *
     * @param path String name of path
     * @return long folder size in bytes
     */
    static public final long doFolder(String path) {
        return doFolder(new File(path));
    }

    /**
     * Calculate total bytes occupied by the folder
     * and all its subobjects.
     *
     * @param f File of the folder
     * @return long folder size in bytes
     */
    static public final long doFolder(File f) {
        CalcFolderSize cfs = new CalcFolderSize();
        cfs.calcSize(f);
        return cfs.sizeBytes;
    }
}

/* EOF */
