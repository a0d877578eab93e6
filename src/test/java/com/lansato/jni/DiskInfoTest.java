/*
 * Checks what CDRDAO.diskInfo fills into a CDMediaInfo and what diskTOC returns for a blank disc,
 * a written disc, an unused device address and an empty drive, preparing each with the Gui
 * helpers. diskInfo answers 0 on success or an error code, and diskTOC answers null where no table
 * of contents is read.
 */
package com.lansato.jni;

import org.junit.Test;

import static com.lansato.jburner.Gui.*;
import static org.junit.Assert.*;

/** MediaInfoCB and CDTOCCallback reading what the drive reports. */
public class DiskInfoTest {
    static final String DRIVER = "generic-mmc";
    final CDRDAO cd = CDRDAO.getInstance();

    @Test
    public void blankDisc() throws Exception {
        blank(CDRW);
        CDMediaInfo info = new CDMediaInfo();
        assertEquals(0, cd.diskInfo(CDRW, DRIVER, info));
        assertTrue(info.cdrw);
        assertTrue(info.empty);
        assertEquals(333000, info.blocks);
        assertNull(cd.diskTOC(CDRW, DRIVER));
    }

    @Test
    public void writtenDisc() throws Exception {
        // 25410 blocks of 2048 bytes for the data track plus 1000 blocks of 2352 bytes for the
        // audio track, matching the layout string.
        written(CDRW, new byte[25410 * 2048 + 1000 * 2352], "CD_ROM\nMODE1 25410\nAUDIO 1000\n");
        CDMediaInfo info = new CDMediaInfo();
        assertEquals(0, cd.diskInfo(CDRW, DRIVER, info));
        assertFalse(info.empty);
        assertFalse(info.appendable);
        assertEquals(0, info.blocks);
        assertEquals(1, info.sessions);
        assertEquals(2, info.lastTrack);
        assertEquals("CD_ROM", info.tocType);

        CDTOCRec[] toc = cd.diskTOC(CDRW, DRIVER);
        assertEquals(3, toc.length);
        // Addresses are in frames at 75 per second: 25410 = 5*60*75 + 38*75 + 60 gives 05:38:60,
        // and the leadout lands at 25410 + 1000 = 26410.
        assertEquals("      1,  DATA, 00:00:00(     0), 05:38:60( 25410)", toc[0].toString());
        assertEquals(4, toc[0].flags);
        assertEquals("      2, AUDIO, 05:38:60( 25410), 00:13:25(  1000)", toc[1].toString());
        assertEquals("Leadout, AUDIO, 05:52:10( 26410)", toc[2].toString());
    }

    @Test
    public void noSuchDriveAndNoDisc() throws Exception {
        int rc = cd.diskInfo("9,9,9", DRIVER, new CDMediaInfo());
        assertEquals("Device not ready", cd.rc2msg(rc));
        assertNull(cd.diskTOC("9,9,9", DRIVER));
        eject(CDRW);
        assertEquals(CDRDAO.ERR_NO_DISK_IN_DRIVE, cd.diskInfo(CDRW, DRIVER, new CDMediaInfo()));
        assertNull(cd.diskTOC(CDRW, DRIVER));
    }
}
