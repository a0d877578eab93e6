/*
 * Exercises the main window's jobs through Main as main builds it: the toolbar, scanning, refresh,
 * media info, write lock, speed lock, the help pages and Exit. All tests share the one window that
 * Gui.app starts, and each sets the drive folders it needs first. run starts a separate JVM for
 * the command-line options and for Exit, and main is that JVM's entry point when
 * exitEndsTheProgram runs this class.
 */
package com.lansato.jburner;

import com.lansato.jni.CDRDAO;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static com.lansato.jburner.Gui.*;
import static org.junit.Assert.*;

/** The jobs of the main window, run through Main as main builds it. */
public class MainTest {

    /**
     * The CD-RW gets a blank disc and the CD-ROM none before the window starts, so its first look
     * at the drives finds that state.
     */
    @BeforeClass
    public static void start() throws Exception {
        blank(CDRW);
        eject(CDROM);
        app();
    }

    /** Runs a JVM on the test class path; gives its exit code and output. */
    static String run(String... args) throws Exception {
        // Four fixed entries come before args: the java launcher, the library path for the native
        // code, -cp and the class path.
        String[] cmd = new String[args.length + 4];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-Djava.library.path=" + System.getProperty("java.library.path");
        cmd[2] = "-cp";
        // Prefers the class path Maven Surefire records, falling back to the running JVM's own.
        cmd[3] = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        System.arraycopy(args, 0, cmd, 4, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // A child that hangs is killed after 60 seconds, so a hung test ends; its output is still
        // read and put in the failure message.
        boolean done = p.waitFor(60, TimeUnit.SECONDS);
        if (!done) p.destroyForcibly();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        for (int c; (c = in.read()) != -1; ) out.write(c);
        assertTrue("still running: " + out, done);
        // Gives the exit code, a space and all output, so "0 Devices:..." means success with the
        // scan listing.
        return p.exitValue() + " " + out;
    }

    static String status() throws Exception {
        return ((JLabel) find("StatusMsg")).getText();
    }

    /** Started in a JVM of its own by exitEndsTheProgram: File > Exit must end it. */
    public static void main(String[] args) throws Exception {
        app();
        click("ExitMenuItem");
        // If Exit does not end the JVM within 10 seconds, exit code 2 makes exitEndsTheProgram
        // fail, since it expects "0" with no output.
        Thread.sleep(10000);
        System.exit(2);
    }

    @Test
    public void startsWithItsSettingsAndToolbar() throws Exception {
        Main m = app();
        assertTrue(m.isVisible());
        assertTrue(m.getTitle().startsWith(Main.TITLE));
        assertEquals(CDRW, m.HW.cfg.cdrwDevice);
        assertEquals(CDROM, m.HW.cfg.cdromDevice);
        for (String b : new String[] {"ExitToolBarButton", "RefreshBarButton", "MediaInfoBarButton", "WriteBarButton",
                "ClearBarButton", "SpeedBarButton", "BuildISOBarButton", "ReadToolBarButton", "HelpBarButton"})
            assertTrue(b, ((AbstractButton) find(b)).getIcon().getIconWidth() > 0);
    }

    @Test
    public void scanListsTheDrivesAndRefusesOtherOptions() throws Exception {
        // -scan prints the device list and exits with 0; any other option exits with 1 and the
        // message checked below.
        String out = run(Main.class.getName(), "-scan");
        assertTrue(out, out.startsWith("0 Devices:"));
        assertTrue(out, out.contains(CDRW + ": ") && out.contains(CDROM + ": "));
        assertEquals("1 Only 1 option avail: `-scan'", run(Main.class.getName(), "-x").trim());
        CDRDAO cd = CDRDAO.getInstance();
        // A second scanBus on the same instance must find as many devices as the first.
        assertEquals("a second scan", cd.scanBus().length, cd.scanBus().length);
    }

    @Test
    public void refreshShowsTheDiscOrNoDisc() throws Exception {
        blank(CDRW);
        click("RefreshMenuItem");
        assertEquals("CDRW [74:00:00 (333000 blocks, 650/746 MB), Speed=1X - 10X]", status());
        eject(CDRW);
        click("RefreshBarButton");
        assertEquals("No disk in CDRW drive.", status());
    }

    @Test
    public void mediaInfoShowsTheTableOrBeeps() throws Exception {
        written(CDRW, new byte[2048 * 10], "CD_ROM\nMODE1 10\n");
        click("RefreshMenuItem");
        assertEquals("CDRW [1 session, lastTrack=1, TOC: CD_ROM, closed]", status());
        // clickLater, because the menu item opens a modal dialog that would block invokeAndWait.
        clickLater(app(), "MediaInfoMenuItem");
        JDialog d = dialog("CDRMediaDialog", 10);
        JTable t = find(d, "ScrollPaneTable");
        assertEquals("CDRW", t.getValueAt(0, 1));
        assertEquals("no", t.getValueAt(2, 1));
        assertEquals("1", t.getValueAt(7, 1));
        SwingUtilities.invokeAndWait(((AbstractButton) find(d, "OKB"))::doClick);
        assertFalse(d.isVisible());

        eject(CDRW);
        click("RefreshMenuItem");
        clickLater(app(), "MediaInfoMenuItem");
        // With no disc no dialog should open; a second is left for one to appear before checking.
        Thread.sleep(1000);
        assertFalse("a dialog without a disc", anyDialog());
    }

    @Test
    public void writeLockDisablesWriteAndClear() throws Exception {
        String[] locked = {"WriteMenuItem", "ClearCDRWMenuItem", "WriteBarButton", "ClearBarButton"};
        AbstractButton lock = find("WriteLockMenuItem");
        assertFalse(lock.isSelected()); // write.lock=off
        for (String b : locked) assertTrue(b, find(b).isEnabled());
        // Each click flips the lock, so two clicks also leave the lock off for later tests.
        click("WriteLockMenuItem");
        for (String b : locked) assertFalse(b, find(b).isEnabled());
        click("WriteLockMenuItem");
        for (String b : locked) assertTrue(b, find(b).isEnabled());
    }

    @Test
    public void driveSpeedLocksResetsAndReportsErrors() throws Exception {
        blank(CDRW);
        click("RefreshMenuItem");
        click("LockSpeedMenuItem");
        File speed = new File(drive(CDRW), "speed");
        // Locking writes "4" into the drive folder's speed file, and a refresh then reports
        // Speed=4X - 4X; resetting deletes that file.
        click("CDRWSpeedLockB");
        assertEquals("4", new String(Files.readAllBytes(speed.toPath())).trim());
        click("RefreshMenuItem");
        assertTrue(status(), status().endsWith("Speed=4X - 4X]"));
        click("CDRWResetSpeedB");
        assertFalse(speed.exists());

        // Removing the drive folder itself makes the lock fail with "Device not ready"; blank then
        // rebuilds the folder and a blank disc for later tests.
        for (File f : drive(CDRW).listFiles()) f.delete();
        drive(CDRW).delete();
        clickLater(app(), "CDRWSpeedLockB");
        assertEquals("Device not ready", message(10));
        blank(CDRW);
    }

    /** Waits for the dialog's page to show text. */
    static boolean shows(JDialog d, String text) throws Exception {
        JEditorPane p = find(d, "InfoPane");
        // Polls the page for up to 5 seconds instead of reading its text once.
        return waitFor(() -> p.getText().contains(text), 5);
    }

    @Test
    public void hotKeysPageListsTheAccelerators() throws Exception {
        clickLater(app(), "HotKeysMenuItem");
        // The hot-keys page opens in the dialog named LicenseDialog, the same one the About box
        // uses for the license.
        JDialog d = dialog("LicenseDialog", 10);
        assertTrue(shows(d, "Ctrl+Shift+L") && shows(d, "F9"));
        SwingUtilities.invokeAndWait(((AbstractButton) find(d, "OKB"))::doClick);
    }

    @Test
    public void aboutBoxShowsTheLicensePage() throws Exception {
        clickLater(app(), "AboutMenuItem");
        JDialog about = dialog("AboutjBurner", 10);
        clickLater(about, "ShowLicB");
        JDialog lic = dialog("LicenseDialog", 10);
        assertTrue(shows(lic, "Alex Sample"));
        SwingUtilities.invokeAndWait(((AbstractButton) find(lic, "OKB"))::doClick);
        SwingUtilities.invokeAndWait(((AbstractButton) find(about, "OkButton"))::doClick);
        assertFalse(anyDialog());
    }

    @Test
    public void exitEndsTheProgram() throws Exception {
        // Runs this class's main in its own JVM, since Exit would otherwise end the test JVM too.
        assertEquals("0", run(MainTest.class.getName()).trim());
    }
}
