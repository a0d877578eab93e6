package com.lansato.misc.event;

import java.util.EventListener;

/**
 * Interface to handle TickerEvent.
 */
public interface TickerEventListener extends EventListener {
    /**
     * Method to handle all events from Ticker.
     * 
     * @param e
     */
	public void onTick(TickerEvent e);
}
