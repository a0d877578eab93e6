package com.lansato.misc;

import com.lansato.misc.event.TickerEvent;
import com.lansato.misc.event.TickerEventListener;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
 * Clock generator.
 * <p>
 * This class runs in its own thread and fires TickerEvents (begin, tick, end)
 * to the registered TickerEventListeners.
 */

public class Ticker implements Runnable {
	private Thread thread = null;
	private volatile Thread runner = null;
	private long delay = 50L;
	private int minValue = 0;
	private int maxValue = 100;
	private int valueIncrement = 1;
	private long maxTicks = -1L;
	// event
	// -------------------------------------------------------------
	protected transient Vector aTickerEventListener = null;
	protected TickerEvent event = null;
	// ------------------------------------------
	// property
	// -------------------------------------------------------------
	private long maxTime = -1L;
	private int fieldValue = 0;
	protected transient PropertyChangeSupport propertyChange;

	/**
	 * generate a ticker (tick: value-changed, value=0, max-ticks (delay limited)).
	 */
	public Ticker() {
		super();
		this.thread = new Thread(this);
		this.event = new TickerEvent(this);
	}

	// changes/move of property

	/**
	 * add a PropertyChangeListener for a specific property.
	 * 
	 * @param l     The PropertyChangeListener to be added
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		getPropertyChange().addPropertyChangeListener(l);
	}

	// tick-event listener
	// -------------------------------------------------------------

	/**
	 * register an implementer of a Ticker-Event listener. <br>
	 * the TickerEventListener gather informations about status,beginn.end ..
	 * 
	 * @param toAdd object, which implement the <code>TickerEventListener</code> interface.
	 */
	public void addTickerEventListener(com.lansato.misc.event.TickerEventListener toAdd) {
		// create list
		if (aTickerEventListener == null) {
			aTickerEventListener = new Vector();
		}
		aTickerEventListener.addElement(toAdd);
	}

	// must
	// -------------------------------------------------------------------------
	// bounds check
	protected void boundsCheckup() {
		int absValueIncr = Math.abs(valueIncrement);
		if (minValue > maxValue) {
			// invers
			setValueIncrement(-absValueIncr);
		} else {
			// normal
			setValueIncrement(absValueIncr);
		}
	}

	/**
	 * fire Event to all registered TickerEventListeners.
	 */
	protected void fireOnTick(TickerEvent evt) {

		TickerEventListener listener = null;
		if (aTickerEventListener == null) {
			return;
		}
		// a copy: a listener may be removed while the event is fired
		Vector listeners = (Vector) aTickerEventListener.clone();
		int count = listeners.size();
		// ausloesen (ermoeglichen) des (Clock) Tick-Events

		for (int i = 0; i < count; i++) {
			listener = (TickerEventListener) listeners.elementAt(i);
			if (listener != null) {
				listener.onTick(evt);
			}
		}
	}

	/**
	 * Report a bound property update to any registered listeners. No event is fired
	 * if old and new are equal and non-null.
	 * 
	 * @param propertyName The programmatic name of the property that was changed.
	 * @param oldValue     The old value of the property.
	 * @param newValue     The new value of the property.
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
	}

	public long getDelay() {
		return delay;
	}

	public long getMaxTicks() {
		return maxTicks;
	}

	public long getMaxTime() {
		return maxTime;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public int getMinValue() {
		return minValue;
	}

	/**
	 * @return java.beans.PropertyChangeSupport
	 */
	protected PropertyChangeSupport getPropertyChange() {
		if (propertyChange == null) {
			propertyChange = new PropertyChangeSupport(this);
		};
		return propertyChange;
	}

	public int getValue() {
		return fieldValue;
	}

	public int getValueIncrement() {
		return valueIncrement;
	}

	/**
	 * remove a PropertyChangeListener for a specific property.
	 * 
	 * @param l     The PropertyChangeListener to be removed
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		getPropertyChange().removePropertyChangeListener(l);
	}

	/**
	 * delete expired Listener
	 * 
	 * @param listener
	 */
	public void removeTickerEventListener(com.lansato.misc.event.TickerEventListener listener) {
		if (aTickerEventListener != null) {
			aTickerEventListener.removeElement(listener);
		}
	}

	/**
	 * process thread (algorithm(tick, event,....)).
	 */
	public void run() {
		Thread me = Thread.currentThread();

		boundsCheckup();
		fieldValue = minValue;
		long ticks = 0;

		try {
			// Start the counter (begin, event id 1)
			event.setID(TickerEvent.START);
			event.setTick(0L);
			event.setTickValue(fieldValue);
			event.setMaxTickValue(maxValue);
			fireOnTick(event);

			if (maxTicks > 0L) {
				while (runner == me && (ticks < maxTicks)) // if someone shuts
				// us off, we stop
				{
					Thread.sleep(delay);
					fieldValue += valueIncrement;
					ticks += delay;
					// tick, event id 2
					event.setID(TickerEvent.CHANGE);
					event.setTick(ticks);
					event.setTickValue(fieldValue);
					fireOnTick(event);
				}
			} else {
				while (runner == me && (valueIncrement < 0 ? fieldValue > maxValue : fieldValue < maxValue)) // if someone shuts
				// us off, we stop
				{
					Thread.sleep(delay);
					fieldValue += valueIncrement;
					ticks += delay;
					// tick, event id 2
					event.setID(TickerEvent.CHANGE);
					event.setTick(ticks);
					event.setTickValue(fieldValue);
					fireOnTick(event);
				}
			}
		} catch (InterruptedException e) {
		}
		// Counter has counted up (end, event id 3).
		event.setID(TickerEvent.STOP);
		event.setTick(ticks);
		event.setTickValue(fieldValue);
		fireOnTick(event);
	}

	/**
	 * set the interval (delay) of 1 tick (milliseconds).
	 * 
	 * @param ms Number of milliseconds in 1 tick.
	 */
	public void setDelay(long ms) {
		if (ms <= 0L) {
			throw new IllegalArgumentException("newDelay <= 0");
		}
		delay = ms;

		if (maxTime <= 0)
			return;

		// invers calc
		// see: setMaxTime
		setMaxTime(maxTime, delay);
	}

	/**
	 * set up a max ticks which this ticker should do.
	 */
	public void setMaxTicks(long maxTicks) {
		this.maxTicks = maxTicks;
	}

	/**
	 * set the maxTime of ticking (live).
	 * 
	 * @param time Count of seconds as long.
	 */
	public void setMaxTime(long time) {
		setMaxTime(time, 250L);
	}

	/**
	 * set the maxTime with ticksize to the ticker.
	 * 
	 * @param time Count of seconds as long.
	 * @param del  delay-time (millis)
	 */
	public void setMaxTime(long time, long del) {
		if (time <= 0) {
			throw new IllegalArgumentException("maxTime\t<= 0");
		} else if (del <= 0) {
			throw new IllegalArgumentException("del\t<= 0");
		}
		maxTime = time;
		maxTicks = maxTime * 1000L;
		minValue = 0;
		valueIncrement = 1;
		delay = del;
		maxValue = (int) (maxTicks / delay);
	}

	public void setMaxValue(int newMaxValue) {
		maxValue = newMaxValue;
	}

	public void setMinValue(int newMinValue) {
		minValue = newMinValue;
	}

	public void setValueIncrement(int newValueIncrement) {
		valueIncrement = newValueIncrement;
	}

	/* thread handling */
	public void start() {
		runner = thread;
		runner.start();
	}

	public void stop() {
		runner = null;
		thread.interrupt();
	}
}
