/*
 * Writes ISO images and TOC files to the CD-RW drive folder. One test goes through the Write panel
 * and burn, which presses GoB in the write dialog; the others call BurnerHW.write and TOCInfo
 * directly with settings loaded from the saved config, checking simulation, cancel and overburn.
 * Messages collects each write's messages and can cancel it from inside the callback. Each write
 * test first puts a blank disc in the drive folder.
 */
package com.lansato.jburner;

import com.lansato.jni.ICDRDAOCallback;
import com.lansato.jni.TOCInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JDialog;
import javax.swing.JLabel;

import java.awt.Color;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import static com.lansato.jburner.Gui.*;
import static org.junit.Assert.*;

/** Writing a TOC file or an ISO image to the CD-RW. */
public class WriteTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A file of random data, blocks sectors long. */
    File data(String name, int blocks, int sector) throws Exception {
        byte[] b = new byte[blocks * sector];
        // Seeding with the block count makes the content repeat from run to run.
        new Random(blocks).nextBytes(b);
        File f = tmp.newFile(name);
        Files.write(f.toPath(), b);
        return f;
    }

    static String label(Object d, String name) {
        return ((JLabel) find((java.awt.Container) d, name)).getText();
    }

    /** Opens the write dialog, presses Go and waits for the dialog to close. */
    static JDialog burn() throws Exception {
        // Also checks that GoB starts the write once and that the dialog changed only on the event
        // thread.
        JDialog d = start("BurnB", "WriteImageDialog", "GoB");
        assertTrue("still writing", closes(d, 30));
        return d;
    }

    @Test
    public void writesAnImageThroughTheWritePanelOnceOnly() throws Exception {
        File iso = data("image.iso", 600, 2048);
        blank(CDRW);
        click("RefreshMenuItem");
        click("WriteMenuItem");
        clickLater(app(), "OpenFileB");
        choose(iso);
        JLabel info = find("ImgInfoL");
        // 600 blocks / 75 a second = 8 seconds, 00:08:00; 600 * 2048 = 1228800 bytes shows as 1
        // MB. The text is blue while the disc is blank.
        assertTrue(info.getText(), waitFor(() -> info.getText().equals("1 track, 1 MB (600 blocks, length 00:08:00)")
                && info.getForeground() == Color.blue, 10));

        JDialog d = burn();
        assertEquals("#01 MODE1/2048", label(d, "TrackInfoL"));
        assertEquals("4x", label(d, "SpeedInfoL"));
        assertEquals("001/001", label(d, "WrittenL"));
        assertArrayEquals(Files.readAllBytes(iso.toPath()), Files.readAllBytes(new File(drive(CDRW), "disc").toPath()));
        click("RefreshMenuItem");
        assertEquals("CDRW [1 session, lastTrack=1, TOC: CD_ROM, closed]", ((JLabel) find("StatusMsg")).getText());
        // Once the disc holds a closed session, a refresh turns the image line red.
        assertEquals(Color.red, info.getForeground());

        // Writing again to the closed disc fails with "Common error" and leaves its bytes as they
        // were.
        start("BurnB", "WriteImageDialog", "GoB");
        assertEquals("a written disc", "Common error", message(10));
        assertArrayEquals(Files.readAllBytes(iso.toPath()), Files.readAllBytes(new File(drive(CDRW), "disc").toPath()));
    }

    BurnerHW hw() {
        BurnerHW hw = new BurnerHW();
        hw.cfg.load();
        return hw;
    }

    /** Collects the messages of a write; cancels it at the first one that starts with cancelAt. */
    static class Messages extends ArrayList<String> implements ICDRDAOCallback {
        final BurnerHW hw;
        final String cancelAt;
        Messages(BurnerHW hw, String cancelAt) { this.hw = hw; this.cancelAt = cancelAt; }
        public void msgf(int level, String s) {
            add(s);
            // Cancels from within the callback, so the write stops while still running; the
            // message is added first, so it still shows in the list.
            if (cancelAt != null && s.startsWith(cancelAt)) hw.burner.cancel();
        }
        /**
         * TOC text from the write is not needed by these tests.
         */
        public void toc(String s) { }
    }

    String isoToc(File iso) {
        return "CD_ROM\nTRACK MODE1\nDATAFILE \"" + iso + "\"";
    }

    @Test
    public void tocInfoOfATwoTrackTocAndOfAMissingFile() throws Exception {
        File iso = data("d.iso", 300, 2048), raw = data("a.raw", 80, 2352);
        File toc = tmp.newFile("two.toc");
        // The audio track is given a length of 00:01:00, that is 75 blocks.
        Files.write(toc.toPath(), ("CD_ROM\n// two tracks\nTRACK MODE1\nDATAFILE \"" + iso + "\"\n"
                + "TRACK AUDIO\nFILE \"" + raw + "\" #2352 00:01:00\n").getBytes());
        TOCInfo info = new TOCInfo();
        assertEquals(0, hw().burner.TOCInfo(toc.toString(), false, info));
        // 300 + 75 = 375 blocks; 375 / 75 = 5 seconds, 00:05:00.
        assertEquals("2 tracks, 0 MB (375 blocks, length 00:05:00)", info.toString());

        // With true, the TOC text itself is passed rather than a file path.
        assertEquals(0, hw().burner.TOCInfo(isoToc(iso), true, info));
        assertEquals(1, info.tracks);

        // A DATAFILE that does not exist gives a return code that rc2msg shows as RC=90.
        int rc = hw().burner.TOCInfo(isoToc(new File(tmp.getRoot(), "missing.iso")), true, new TOCInfo());
        assertEquals("RC=90", hw().burner.rc2msg(rc));
    }

    @Test
    public void simulationLeavesTheDiscBlank() throws Exception {
        blank(CDRW);
        BurnerHW hw = hw();
        // A simulated write still reports the track and cache flush, but the disc file stays
        // empty.
        hw.cfg.simulate = true;
        Messages m = new Messages(hw, null);
        assertEquals(0, hw.write(isoToc(data("s.iso", 75, 2048)), true, m));
        assertTrue(m.toString(), m.contains("Writing track 01 (mode MODE1/2048 )...") && m.contains("Flushing cache..."));
        assertEquals(0, new File(drive(CDRW), "disc").length());
    }

    @Test
    public void cancelEndsTheWriteWithNoHalfWrittenDisc() throws Exception {
        blank(CDRW);
        BurnerHW hw = hw();
        // At the slowest speed the write is still running when cancelled at the first "Wrote"
        // message; it returns 1 and leaves the disc empty.
        hw.cfg.speed = 1;
        Messages m = new Messages(hw, "Wrote");
        assertEquals(1, hw.write(isoToc(data("c.iso", 600, 2048)), true, m));
        assertEquals(0, new File(drive(CDRW), "disc").length());
    }

    @Test
    public void anImageLargerThanTheDiscNeedsOverburn() throws Exception {
        blank(CDRW);
        File big = tmp.newFile("big.iso");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // One block more than the 333000 blocks a blank disc holds.
            f.setLength(333001L * 2048);
        }
        BurnerHW hw = hw();
        Messages m = new Messages(hw, null);
        // Without overburn the write is refused before any message is sent.
        assertEquals(1, hw.write(isoToc(big), true, m));
        assertTrue(m.toString(), m.isEmpty());
        hw.cfg.overburn = true;
        // With overburn the write starts, and it is cancelled as soon as the track begins so the
        // large image is never written.
        m = new Messages(hw, "Writing track");
        assertEquals(1, hw.write(isoToc(big), true, m));
        assertTrue(m.toString(), m.contains("Writing track 01 (mode MODE1/2048 )..."));
        assertEquals(0, new File(drive(CDRW), "disc").length());
    }
}
