/*
 * Reads a disc from a drive folder into a .bin data file and a .toc file through the Read CD
 * panel. readPanel refreshes the drives, picks the CDROM source and a target name, and waits for
 * ReadB to enable; tests then read the source line and table, run the read dialog, and check the
 * files and the move to the Write panel. One test also writes the copy back to the CD-RW through
 * WriteTest.burn.
 */
package com.lansato.jburner;

import com.lansato.jburner.gui.ReadCDDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import static com.lansato.jburner.Gui.*;
import static org.junit.Assert.*;

/** Reading a CD into a data file and a TOC file. */
public class ReadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static void source(String drive) throws Exception {
        JComboBox<?> c = find("SrcCombo");
        // Selecting a drive in the combo box is what updates the source line and the TOC table.
        SwingUtilities.invokeAndWait(() -> c.setSelectedItem(drive));
    }

    static String line() throws Exception {
        return ((JLabel) find("MediaInfoL")).getText();
    }

    /** Shows the read panel with the source's disc and saves as name. */
    void readPanel(String name) throws Exception {
        // Refreshes first so the panel sees the disc each test has just put in the drive folder.
        click("RefreshMenuItem");
        click("ReadCDMenuItem");
        source("CDROM");
        clickLater(app(), "FileB");
        choose(new File(tmp.getRoot(), name));
        JLabel data = find("DataFileL");
        // The chosen name gets ".bin" appended for the data file; the TOC file gets ".toc".
        String bin = new File(tmp.getRoot(), name + ".bin").toString();
        assertTrue(data.getText(), waitFor(() -> data.getText().equals(bin), 10));
        assertTrue("Read stays disabled", waitFor(() -> find(Main.App, "ReadB").isEnabled(), 10));
    }

    @Test
    public void readsADiscIntoDataAndTocThenWritesItToTheCdrw() throws Exception {
        // 150 data blocks of 2048 bytes and 75 audio blocks of 2352; the fixed seed gives the same
        // bytes each run.
        byte[] disc = new byte[150 * 2048 + 75 * 2352];
        new Random(5).nextBytes(disc);
        written(CDROM, disc, "CD_ROM\nMODE1 150\nAUDIO 75\n");
        blank(CDRW);
        readPanel("copy");
        // Two tracks, 150 + 75 = 225 blocks.
        assertEquals("DATA/AUDIO, 2 tracks, 225 blocks", line());
        assertEquals(2, ((JTable) find("TOCInfoTable")).getRowCount());
        File bin = new File(tmp.getRoot(), "copy.bin"), toc = new File(tmp.getRoot(), "copy.toc");

        assertTrue("still reading", closes(start("ReadB", "ReadCDDialog", "GoB"), 30));
        assertArrayEquals(disc, Files.readAllBytes(bin.toPath()));
        assertTrue(toc.exists());
        assertTrue(app().getTitle(), waitFor(() -> Main.App.getTitle().endsWith("(Write...)"), 10));
        JLabel info = find("ImgInfoL");
        // 225 blocks at 75 a second is 3 seconds, 00:03:00; 150 * 2048 + 75 * 2352 = 483600 bytes
        // rounds down to 0 MB.
        assertTrue(info.getText(), waitFor(() -> info.getText().equals("2 tracks, 0 MB (225 blocks, length 00:03:00)"), 10));

        // The Write panel is now loaded with the read copy, so burning puts the same bytes on the
        // CD-RW.
        WriteTest.burn();
        assertArrayEquals(disc, Files.readAllBytes(new File(drive(CDRW), "disc").toPath()));
    }

    @Test
    public void theSourceLineTellsDataFromAudio() throws Exception {
        written(CDROM, new byte[10 * 2048], "CD_ROM\nMODE1 10\n");
        // Two audio tracks of 5 and 15 blocks give 20 blocks of 2352 bytes.
        written(CDRW, new byte[20 * 2352], "CD_DA\nAUDIO 5\nAUDIO 15\n");
        click("RefreshMenuItem");
        click("ReadCDMenuItem");
        source("CDROM");
        assertEquals("DATA, 1 track, 10 blocks", line());
        source("CDRW");
        assertEquals("AUDIO, 2 tracks, 20 blocks", line());

        // After an eject and a refresh the CDROM source line is empty.
        eject(CDROM);
        click("RefreshMenuItem");
        source("CDROM");
        assertEquals("", line());
    }

    @Test
    public void aDataFileThatCantBeWrittenIsAnError() throws Exception {
        written(CDROM, new byte[10 * 2048], "CD_ROM\nMODE1 10\n");
        // The folder "nowhere" does not exist under the temporary folder, so the data file cannot
        // be created.
        readPanel("nowhere/copy");
        start("ReadB", "ReadCDDialog", "GoB");
        assertEquals("RC=91", message(10));
        // The failed read must leave the window on the Read CD panel.
        assertFalse(waitFor(() -> !Main.App.getTitle().endsWith("(Read CD)"), 1));
    }

    @Test
    public void aDialogMadeWithATitleHasItsButtons() throws Exception {
        assertNotNull(find(new ReadCDDialog(app(), "Read CD...", true), "GoB"));
    }
}
