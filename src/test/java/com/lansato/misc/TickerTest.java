/*
 * Runs a Ticker counting down from 3 to 0 with two listeners, one removing itself on its first
 * event, and checks that the other still records every event.
 */
package com.lansato.misc;

import com.lansato.misc.event.TickerEvent;
import com.lansato.misc.event.TickerEventListener;
import org.junit.Test;

import java.util.List;
import java.util.Vector;

import static com.lansato.jburner.Gui.waitFor;
import static org.junit.Assert.*;

public class TickerTest {

    @Test
    public void itCountsDownAndALeavingListenerLosesTheOthersNothing() throws Exception {
        Ticker t = new Ticker();
        t.setMinValue(3);
        t.setMaxValue(0);
        t.setDelay(1);
        List<String> seen = new Vector<>();
        t.addTickerEventListener(new TickerEventListener() {
            public void onTick(TickerEvent e) { t.removeTickerEventListener(this); }
        });
        t.addTickerEventListener(e -> seen.add(e.getID() + ":" + e.getTickValue()));
        t.start();
        assertTrue(seen.toString(), waitFor(() -> seen.contains("3:0"), 5));
        // The start event carries 3, the ticks carry 2, 1 and 0, and the end event repeats 0; the
        // remaining listener misses none despite the removal.
        assertEquals("[1:3, 2:2, 2:1, 2:0, 3:0]", seen.toString());
    }
}
