/*
 * Contract for panels given a BurnerHW, refreshing media and naming themselves.
 */
package com.lansato.jburner;

public interface ISetBurnerHW {
    public void setBurner (BurnerHW b);
    public void refreshMedia ();
    public String getPanelName ();
}
