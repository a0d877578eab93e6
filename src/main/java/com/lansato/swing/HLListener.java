/*
 * Implements a hyperlink listener whose update method does nothing, so hyperlink events have no
 * effect.
 */
package com.lansato.swing;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// Hyperlink events are ignored.
public class HLListener implements HyperlinkListener{
	public void hyperlinkUpdate(HyperlinkEvent event) {
	}
}
