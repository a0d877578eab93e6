package com.lansato.util;

/**
 * The smallest interface, that can be used for IO buffer saving.
 */
public interface IAddLine {
    
    /**
     * Add line of text
     * 
     * @param line
     */
    public void addLine(String line);
    
    /**
     * "virtually" implement .clear(), but not inherit it, to prevent inherit
     * streaming properties.
     */
    public void clear();
}
