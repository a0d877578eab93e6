package com.lansato.process.arch;

import java.util.Vector;

/**
 * UnZip archiver class.
 */
public final class ZipArchiver extends ExtArchiver {
    protected String getListCmd() {
        // {0} - archive
        return "unzip -Z1 {0}";
    }

    protected String getTestCmd() {
        // {0} - archive
        return "unzip -t {0}";
    }

    protected String[] getTOCFilter(Vector toc) {
        // Every output line is a file name.
        int size = toc.size();

        if (size == 0) {
            return null;
        }

        String[] files = new String[size];

        for (int i = 0; i < size; i++) {
            files[i] = (String) toc.elementAt(i);
        }

        return files;
    }

    protected String getUnpackCmd() {
        // {0} - archive
        // {1} - filename to extract
        // {2} - destPath
        return "unzip -Cj {0} {1} -d {2}";
    }

    protected String getUnpackDCmd() {
        // {0} - archive
        // {1} - filename to extract
        // {2} - destPath
        return "unzip -C {0} {1} -d {2}";
    }
}
