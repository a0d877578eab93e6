package com.lansato.swing;

import com.sun.java.swing.event.HyperlinkEvent;
import com.sun.java.swing.event.HyperlinkListener;

// Hyperlink events are ignored.
public class HLListener implements HyperlinkListener{
	public void hyperlinkUpdate(HyperlinkEvent event) {
	}
}
