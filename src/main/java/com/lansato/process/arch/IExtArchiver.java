package com.lansato.process.arch;

/**
 * General interface for archiving stuff.
 */
public interface IExtArchiver {
    /**
     * Unpacks one file from archive.
     * 
     * @param filename
     *            Name of the file, which will be unpacked.
     * @param destPath
     *            Destination path.
     * @param withFullPaths
     *            if true, file from archive will be unpacked with
     *            all saved directories.
     * @return
     */
    public boolean extract(String filename, String destPath,
            boolean withFullPaths);

    /**
     * Return TOC of the current archive.
     * 
     * @return
     */
    public String[] getTOC();

    /**
     * Test archive.
     * 
     * @return
     */
    public boolean test();
}
