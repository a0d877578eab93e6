package com.lansato.misc.event;

import java.util.EventObject;

/**
 * Event class, used for transfer event from Ticker threads.
 */
public class TickerEvent extends EventObject {
    private long tick = 0;
    private int tickValue = 0;
    public static final int START = 1;
    public static final int CHANGE = 2;
    public static final int STOP = 3;
    private int ID = START;
    private int maxTickValue = 0;
    
    /**
     * Constructor.
     * 
     * @param source Event source.
     */
    public TickerEvent(Object source) {
        super(source);
    }

    /**
     * Constructor.
     * 
     * @param source Event source.
     * @param tickValue Tick value to set.
     */
    public TickerEvent(Object source, int tickValue) {
        super(source);
        setTickValue(tickValue);
    }

    /**
     * Constructor.
     * 
     * @param source Event source.
     * @param tick Total miliseconds from start.
     */
    public TickerEvent(Object source, long tick) {
        super(source);
        setTick(tick);
    }

    /**
     * Get ID of this event.
     * 
     * @return
     */
    public int getID() {
        return ID;
    }

    /**
     * Get maximum possible value, to determine percents of total.
     * 
     * @return
     */
    public int getMaxTickValue() {
        return maxTickValue;
    }

    /**
     * Get total miliseconds from start.
     * 
     * @return
     */
    public long getTick() {
        return tick;
    }

    /**
     * Get current value of event
     * 
     * @return 
     */
    public int getTickValue() {
        return tickValue;
    }

    /**
     * Set ID of current event.
     * 
     * @param ID
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Set maximum possible value, to determine percents of total.
     * @param maxTickValue
     */
    public void setMaxTickValue(int maxTickValue) {
        this.maxTickValue = maxTickValue;
    }

    /**
     * Set total miliseconds from start.
     * 
     * @param tick
     */
    public void setTick(long tick) {
        this.tick = tick;
    }

    /**
     * Set current value of event
     * 
     * @param tickValue
     */
    public void setTickValue(int tickValue) {
        this.tickValue = tickValue;
    }

    /**
     * Returns event classname, event type and event description.
     * 
     * @return 
     */
    public String toString() {
        String ret = "TickEvent [";

        switch (ID) {
        case START:
            ret = ret + "START";
            break;
        case CHANGE:
            ret = ret + "CHANGE";
            break;
        case STOP:
            ret = ret + "STOP";
            break;
        default:
            ret = ret + "????";
            break;
        }

        ret = ret + ", value=" + tickValue + ", ticks=" + tick + " ms";

        ret = ret + "]";

        return ret;
    }
}
