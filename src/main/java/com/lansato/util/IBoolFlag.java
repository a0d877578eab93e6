package com.lansato.util;

/**
 * Get/Set boolean flag interface.
 */
public interface IBoolFlag {
	public boolean getFlag();

	public void setFlag(boolean flag);
}
