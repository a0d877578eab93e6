package com.lansato.jburner;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Test helper: the program as Main.main builds it, its parts found by name, and the stand-in's drives. */
public final class Gui {
    public static final String CDRW = "0,1,0", CDROM = "0,2,0";
    public static final File DRIVES = new File(System.getenv("JBURNER_DRIVES"));

    /** The main window, started once through Main.main. */
    public static synchronized Main app() throws Exception {
        if (Main.App == null) {
            Main.main(new String[0]);
            SwingUtilities.invokeAndWait(() -> { });
        }
        return Main.App;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Component> T find(Container c, String name) {
        Component[] kids = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
        for (Component k : kids) {
            if (name.equals(k.getName())) return (T) k;
            if (k instanceof Container) {
                T t = find((Container) k, name);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static <T extends Component> T find(String name) throws Exception {
        T t = find(app(), name);
        assertTrue(name + " not found", t != null);
        return t;
    }

    /** Clicks on the event thread and waits for the click's work. */
    public static void click(String name) throws Exception {
        AbstractButton b = find(name);
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** Clicks on the event thread without waiting: for a click that opens a modal dialog. */
    public static void clickLater(Container c, String name) {
        AbstractButton b = find(c, name);
        assertTrue(name + " not found", b != null);
        SwingUtilities.invokeLater(b::doClick);
    }

    private static JDialog visible(Predicate<JDialog> p) {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isVisible() && p.test((JDialog) w)) return (JDialog) w;
        return null;
    }

    /** Waits up to seconds for cond; gives whether it came true. */
    public static boolean waitFor(BooleanSupplier cond, int seconds) throws InterruptedException {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(50))
            if (cond.getAsBoolean()) return true;
        return cond.getAsBoolean();
    }

    /** The visible dialog named name, waited for up to seconds. */
    public static JDialog dialog(String name, int seconds) throws Exception {
        JDialog[] d = {null};
        assertTrue("no dialog " + name, waitFor(() -> (d[0] = visible(w -> name.equals(w.getName()))) != null, seconds));
        return d[0];
    }

    /** What a visible dialog shows when it is of type (an option pane, a file chooser), waited for up to seconds. */
    public static <T> T shown(Class<T> type, int seconds) throws Exception {
        JDialog[] d = {null};
        assertTrue("no " + type.getSimpleName(), waitFor(() -> (d[0] = visible(w -> w.getContentPane().getComponentCount() > 0
                && type.isInstance(w.getContentPane().getComponent(0)))) != null, seconds));
        return type.cast(d[0].getContentPane().getComponent(0));
    }

    /** What the components of the dialog last started changed off the event thread. */
    public static final List<String> OFF_EDT = new Vector<>();

    private static void watch(Container c) {
        for (Component k : c.getComponents()) {
            k.addPropertyChangeListener(e -> {
                if (!SwingUtilities.isEventDispatchThread()) OFF_EDT.add(k.getName() + "." + e.getPropertyName());
            });
            if (k instanceof Container) watch((Container) k);
        }
    }

    /**
     * Clicks button, then start twice at once in the dialog it opens, which must start the work once;
     * gives that dialog, which stays open until the work ends.
     */
    public static JDialog start(String button, String dialog, String start) throws Exception {
        clickLater(app(), button);
        JDialog d = dialog(dialog, 10);
        OFF_EDT.clear();
        watch(d);
        AbstractButton go = find(d, start);
        int[] started = {0};
        ActionListener count = e -> started[0]++;
        go.addActionListener(count);
        SwingUtilities.invokeAndWait(() -> { go.doClick(0); go.doClick(0); go.removeActionListener(count); });
        assertEquals("started twice", 1, started[0]);
        return d;
    }

    /** Waits up to seconds for the dialog to close after its work, which changed it on the event thread only; gives whether it closed. */
    public static boolean closes(JDialog d, int seconds) throws InterruptedException {
        boolean closed = waitFor(() -> !d.isVisible(), seconds);
        assertEquals("changed off the event thread", "[]", OFF_EDT.toString());
        return closed;
    }

    /** Waits for an option pane, closes it and gives its message. */
    public static String message(int seconds) throws Exception {
        JOptionPane p = shown(JOptionPane.class, seconds);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(p).dispose());
        return String.valueOf(p.getMessage());
    }

    /** Picks f in the file chooser that the program shows. */
    public static void choose(File f) throws Exception {
        JFileChooser c = shown(JFileChooser.class, 10);
        SwingUtilities.invokeAndWait(() -> { c.setSelectedFile(f); c.approveSelection(); });
    }

    public static boolean anyDialog() {
        return visible(w -> true) != null;
    }

    // the stand-in's drives

    public static File drive(String dev) {
        File d = new File(DRIVES, dev);
        d.mkdirs();
        return d;
    }

    public static void blank(String dev) throws IOException {
        new FileOutputStream(new File(drive(dev), "disc")).close();
    }

    public static void eject(String dev) {
        new File(drive(dev), "disc").delete();
    }

    /** A disc written earlier: its data and the stand-in's record of its TOC. */
    public static void written(String dev, byte[] data, String toc) throws IOException {
        try (FileOutputStream f = new FileOutputStream(new File(drive(dev), "disc"))) {
            f.write(data);
        }
        try (FileOutputStream f = new FileOutputStream(new File(drive(dev), "toc"))) {
            f.write(toc.getBytes("US-ASCII"));
        }
    }
}
