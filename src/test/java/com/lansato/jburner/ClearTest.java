/*
 * Blanks a CD-RW through the Clear dialog, driven by the shared Gui helpers against the drive
 * folders under JBURNER_DRIVES, where a drive's disc is the file "disc". One test checks that a
 * full clear empties that file, leaves no timer running and lets a new write succeed. Another
 * checks the refusal when no disc is in the drive, and the last checks that the dialog built with
 * a title has its ClearB button.
 */
package com.lansato.jburner;

import com.lansato.jburner.gui.ClearCDRWProcessDialog;
import com.lansato.jni.StubCallback;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import java.io.File;
import java.nio.file.Files;

import static com.lansato.jburner.Gui.*;
import static org.junit.Assert.*;

/** Clearing (blanking) a CD-RW. */
public class ClearTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Status line of a blank disc: 333000 blocks at 75 blocks a second is 4440 seconds, which is
     * 74:00:00.
     */
    static final String BLANK = "CDRW [74:00:00 (333000 blocks, 650/746 MB), Speed=1X - 10X]";

    @Test
    public void clearBlanksAWrittenDiscThatCanBeWrittenAgain() throws Exception {
        // Starts from a disc holding one 75-block data track, so there is something to clear.
        written(CDRW, new byte[2048 * 75], "CD_ROM\nMODE1 75\n");
        click("RefreshMenuItem");
        click("ClearCDRWMenuItem");
        JToggleButton mode = find("ClearCDRWModeB");
        // The toggle keeps its state between tests, so it is clicked only when not already on
        // Full; the next lines check that Full means clearMode is false.
        if (!mode.isSelected()) click("ClearCDRWModeB");
        assertEquals("Full", mode.getText());
        assertFalse(app().HW.cfg.clearMode);
        assertTrue(find("ClearCDRWB").isEnabled());

        // start presses ClearB twice at once and checks that the work starts once; closes also
        // fails if any of the dialog's components changed off the event thread.
        JDialog d = start("ClearCDRWB", "ClearCDRWDialog", "ClearB");
        assertTrue("still clearing", closes(d, 30));
        assertEquals(BLANK, ((JLabel) find("StatusMsg")).getText());
        JLabel time = find(d, "ETimeL");
        // Flushes a tick queued just as clearing stopped, so the label is read after it; the label
        // must then stay the same for 2 seconds.
        SwingUtilities.invokeAndWait(() -> { }); // a last tick sent as it stopped
        String shown = time.getText();
        assertFalse("the timer runs on", waitFor(() -> !time.getText().equals(shown), 2));
        assertEquals(0, new File(drive(CDRW), "disc").length());

        // A fresh BurnerHW with the saved settings writes 10 blocks of 2048 bytes, proving the
        // cleared disc takes data again: 10 * 2048 = 20480 bytes.
        BurnerHW hw = new BurnerHW();
        hw.cfg.load();
        File image = tmp.newFile("image.iso");
        Files.write(image.toPath(), new byte[2048 * 10]);
        assertEquals(0, hw.write("CD_ROM\nTRACK MODE1\nDATAFILE \"" + image + "\"", true, new StubCallback()));
        assertEquals(2048 * 10, new File(drive(CDRW), "disc").length());
    }

    @Test
    public void clearNeedsADisc() throws Exception {
        eject(CDRW);
        click("RefreshMenuItem");
        click("ClearCDRWMenuItem");
        assertFalse(find("ClearCDRWB").isEnabled());

        // A blank disc and a refresh enable ClearCDRWB; ejecting without a refresh leaves it
        // enabled, so the missing disc is found only once clearing starts.
        blank(CDRW);
        click("RefreshMenuItem");
        eject(CDRW);
        JDialog d = start("ClearCDRWB", "ClearCDRWDialog", "ClearB");
        assertEquals("No disk in drive", message(10));
        assertTrue(closes(d, 10));
    }

    @Test
    public void aDialogMadeWithATitleHasItsButtons() throws Exception {
        assertNotNull(find(new ClearCDRWProcessDialog(app(), "Clear CDRW...", true), "ClearB"));
    }
}
