/*
 * Builds a zip with spaces in its folder, file and entry names and drives ZipArchiver through
 * test, getTOC and extract against it. The second extraction sets a startup prefix, so the same
 * commands must still pass the names whole.
 */
package com.lansato.process.arch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;

/** unzip run through ExtArchiver, one Exec for all its commands. */
public class ZipArchiverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void namesWithSpacesStayWholeAlsoBehindAStartupCommand() throws Exception {
        File zip = new File(tmp.newFolder("my archives"), "old letters.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("docs/read me.txt"));
            z.write("hello".getBytes());
        }
        ZipArchiver a = new ZipArchiver();
        a.setArchive(zip.toString());
        assertTrue(a.test());
        assertArrayEquals(new String[] {"docs/read me.txt"}, a.getTOC());
        File dest = tmp.newFolder("un packed");
        // false extracts without the entry's folder, so the file lands directly in dest as read
        // me.txt.
        assertTrue(a.extract("docs/read me.txt", dest.toString(), false));
        assertEquals("hello", new String(Files.readAllBytes(new File(dest, "read me.txt").toPath())));

        a.setAddStartup("nice -n 1");
        // true keeps the docs folder from the entry path, so this run writes a second copy under
        // dest/docs.
        assertTrue(a.extract("docs/read me.txt", dest.toString(), true));
        assertEquals("hello", new String(Files.readAllBytes(new File(dest, "docs/read me.txt").toPath())));
    }
}
