/*
 * Exercises the Swing widgets directly: EntryNumberField is fed characters as typed input,
 * AudioMixerPanel and AudioToneSlider are driven by setting slider values found by component name,
 * and SimpleProgressDialog and SimpleLabelTimer are started and stopped while waitFor polls for
 * their effect.
 */
package com.lansato.swing;

import org.junit.Test;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import static com.lansato.jburner.Gui.find;
import static com.lansato.jburner.Gui.waitFor;
import static org.junit.Assert.*;

/** The number field, the audio sliders, the progress dialog and the label timer. */
public class SwingTest {

    /** Types text into the field as a user does, at the caret. */
    static void type(EntryNumberField f, String text) throws Exception {
        // Runs on the event thread and inserts one character per replaceSelection, so the field's
        // filtering sees each keystroke separately.
        SwingUtilities.invokeAndWait(() -> {
            for (char c : text.toCharArray()) f.replaceSelection(String.valueOf(c));
        });
    }

    @Test
    public void aDecimalFieldTakesATypedNumber() throws Exception {
        EntryNumberField f = new EntryNumberField(10);
        f.setValue(1234.5);
        assertEquals("1234.500", f.getText());
        f.selectAll();
        // Typing over the selection, the letter and the second point are refused, leaving 12.5.
        type(f, "12x.5.");
        assertEquals("12.5", f.getText());
        // The integer value drops the fraction: 12.5 gives 12.
        assertEquals(12, f.getIntegerValue());
        assertEquals(12.5, f.getValue(), 0);
        assertEquals(7.25, new EntryNumberField("7.25").getValue(), 0);
    }

    @Test
    public void anIntegerFieldReplacesItsPlaceholderZero() throws Exception {
        EntryNumberField f = new EntryNumberField();
        f.setDigitsAfterDP(0);
        f.setValue(123);
        assertEquals("123", f.getText());
        f.setValue(0);
        f.setCaretPosition(1);
        // With the value 0 and the caret after it, the typed 5 takes the zero's place instead of
        // giving 05.
        type(f, "5");
        assertEquals("5", f.getText());
        f.setDigitsBeforeDP(1);
        type(f, "7");
        assertEquals("7", f.getText());
    }

    @Test
    public void theMixerPassesEachSliderOn() throws Exception {
        int[] cd = {-1};
        AudioMixerPanel mixer = new AudioMixerPanel(new FlowLayout()) {
            public void setupCDVolume(int v) { cd[0] = v; }
            public void setupMasterVolume(int v) { }
            public void setupToneVolume(int bass, int treble) { }
            public void setupWaveVolume(int v) { }
        };
        JSlider s = find(find(mixer, "CD"), "Slider");
        s.setValue(30);
        assertEquals(30, cd[0]);

        AudioToneSlider tone = new AudioToneSlider(new FlowLayout());
        // Bass and treble are packed as bass * 256 + treble: both start at 50, giving 12850, and
        // moving LFSlider to 10 makes the high part 60, giving 15410.
        assertEquals(50 * 256 + 50, tone.getBassTreble());
        ((JSlider) find(tone, "LFSlider")).setValue(10);
        assertEquals(60 * 256 + 50, tone.getBassTreble());
    }

    @Test
    public void aProgressDialogStoppedAtOnceCloses() throws Exception {
        SimpleProgressDialog d = new SimpleProgressDialog();
        boolean[] closed = {false};
        d.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) { closed[0] = true; }
        });
        d.start();
        // stop follows start at once, and the dialog must still reach windowClosed.
        d.stop();
        assertTrue("still open", waitFor(() -> closed[0], 5));
    }

    @Test
    public void theLabelTimerTicksBeforeItsLabelIsShown() throws Exception {
        SimpleLabelTimer t = new SimpleLabelTimer();
        JLabel label = new JLabel();
        label.setSize(50, 20);
        int[] ticks = {0};
        t.setLabel(label);
        t.setDelay(32);
        t.setExtClass(() -> ticks[0]++);
        t.start();
        assertTrue("the timer stopped", waitFor(() -> ticks[0] > 3, 5));
        t.stop();
        // After stop, the label is shown reset to 00:00.
        assertTrue(waitFor(() -> "00:00".equals(label.getText()), 5));
    }
}
