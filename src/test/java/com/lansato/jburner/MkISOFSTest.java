/*
 * Builds ISO images with mkisofs through the Build panel. buildPanel picks a source folder and a
 * target file in the program's file choosers and waits for Build to enable; each test then presses
 * GoB in the MkISOFSDialog. One test reads fields of the finished image and follows the move to
 * the Write panel, and another checks that a failing mkisofs is reported.
 */
package com.lansato.jburner;

import com.lansato.jburner.gui.MkISOFSDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import java.io.File;
import java.nio.file.Files;

import static com.lansato.jburner.Gui.*;
import static org.junit.Assert.*;

/** Building an ISO image from a folder with mkisofs. */
public class MkISOFSTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Shows the build panel with a folder of two files, the image to be saved as name; both paths have a space. */
    File buildPanel(String name) throws Exception {
        File folder = tmp.newFolder("source folder");
        Files.write(new File(folder, "readme-long-name.txt").toPath(), "hello jBurner".getBytes());
        // The folder's size is the 13 bytes of "hello jBurner" plus 5000 bytes of zeros, which the
        // panel shows as 5,013 bytes.
        Files.write(new File(folder, "data.bin").toPath(), new byte[5000]);
        assertTrue(find("BuildImageMenuItem").isEnabled());
        assertTrue(find("BuildISOBarButton").isEnabled());
        click("BuildImageMenuItem");
        clickLater(app(), "OpenFolderB");
        choose(folder);
        JLabel path = find("FolderL"), size = find("FolderSizeL");
        assertTrue(waitFor(() -> path.getText().equals(folder.toString()), 10));
        assertTrue(size.getText(), waitFor(() -> size.getText().equals("Size: 5,013 bytes / 2 blocks"), 10));
        clickLater(app(), "SaveB");
        // The name may lack the .iso extension; the first test shows the panel adding it.
        choose(new File(tmp.getRoot(), name));
        JLabel image = find("ImageFileL");
        assertTrue(waitFor(() -> image.getText().startsWith(tmp.getRoot().toString()), 10));
        // Build enables only once both the folder and the image file are set, so this waits for
        // that.
        assertTrue("Build stays disabled", waitFor(() -> find(Main.App, "BuildB").isEnabled(), 10));
        return new File(image.getText());
    }

    /** A field of the image's primary volume descriptor. */
    static String pvd(byte[] iso, int offset, int length) {
        // Volume descriptors begin at sector 16 of 2048 bytes; fields are padded with spaces, so
        // trim drops the padding.
        return new String(iso, 16 * 2048 + offset, length).trim();
    }

    @Test
    public void buildsAnImageWithItsFieldsThenGoesToTheWritePanel() throws Exception {
        File image = buildPanel("my image");
        // "my image" was chosen, so ".iso" has been appended.
        assertEquals(new File(tmp.getRoot(), "my image.iso"), image);
        JTextField publisher = find("PublTF");
        // Set on the event thread, like every other change to a Swing component here.
        SwingUtilities.invokeAndWait(() -> publisher.setText("Luke Skywalker"));
        click("RBRR");

        // The build runs with the Rock Ridge option just clicked, and the dialog must close within
        // 60 seconds.
        assertTrue("still building", closes(start("BuildB", "MkISOFSDialog", "GoB"), 60));
        byte[] iso = Files.readAllBytes(image.toPath());
        // Offsets 40, 318 and 574 hold the volume, publisher and application fields of the primary
        // volume descriptor.
        assertEquals("CDROM", pvd(iso, 40, 32));
        assertEquals("Luke Skywalker", pvd(iso, 318, 128));
        assertEquals("jBurner", pvd(iso, 574, 128));
        // ISO-8859-1 maps each byte to one char, so the raw image bytes can be searched as text.
        assertTrue("no Rock Ridge name", new String(iso, "ISO-8859-1").contains("readme-long-name.txt"));
        assertTrue(new String(iso, "ISO-8859-1").contains("hello jBurner"));

        assertTrue(waitFor(() -> Main.App.getTitle().endsWith("(Write...)"), 10));
        assertEquals(image.toString(), ((JLabel) find("FileL")).getText());
        assertTrue(((JLabel) find("ImgInfoL")).getText().startsWith("1 track"));
    }

    @Test
    public void aFailingMkisofsShowsItsReturnCode() throws Exception {
        File image = buildPanel("hpfs.iso");
        // The HPFS option is expected to make mkisofs fail with a nonzero return code.
        click("RBHPFS");
        start("BuildB", "MkISOFSDialog", "GoB");
        String msg = message(60);
        assertTrue(msg, msg.startsWith("Done with RC=") && !msg.equals("Done with RC=0"));
        // After a failure the window must not move to the Write panel, so switching within a
        // second is a failure.
        assertFalse(waitFor(() -> Main.App.getTitle().endsWith("(Write...)"), 1));
        assertFalse(image.exists() && image.length() > 0);
    }

    @Test
    public void aDialogMadeWithATitleHasItsButtons() throws Exception {
        assertNotNull(find(new MkISOFSDialog(app(), "Building image", true), "GoB"));
    }
}
