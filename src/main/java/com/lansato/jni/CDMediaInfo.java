package com.lansato.jni;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;

/**
 * class for storing CDR/RW information, by default media is empty.
 * Instantiable.
 */
public final class CDMediaInfo {

    /**
     * CDRW is selected. <code>false</code> by default.
     */
    public boolean		cdrw     = false;

    /**
     * Media is empty. <code>true</code> is default state.
     */
    public boolean      empty    = true;

    /**
     * Type of CDR media.
     */
    public String       media    = "unknown";

    /**
     * Media is appendable. <code>true</code> by default.
     */
    public boolean      appendable = true;

    /**
     * Number of sessions.
     */
    public int 			sessions = 0;

    /**
     * capacity: string version
     */
    public String		capacity = "n/a";

    /**
     * speed: string version
     */
    public String		speed = "n/a";

    /**
     * last written in session track
     */
    public int    		lastTrack = 0;

    /**
     * Table of Contents type.
     */
    public String		tocType		 = "n/a";

    /**
     * Capacity in media blocks. Calculated!
     */
    public int          blocks       = 0;

    private RegularExpression re = new RegularExpression("\\((\\d+)");
    private Match m = new Match();

    public final void calcBlocks() {
        if (!empty) {
            blocks = 0;
            return;
        }
        if (re.matches(capacity, m))
            blocks = Integer.valueOf(m.getCapturedText(1)).intValue();
        else
            blocks = 0;
    }

    public final String toString() {
        StringBuffer sb = new StringBuffer(cdrw ? "CDRW " : "CDR ").append("[");
        if (empty)
            sb.append(capacity).append(", Speed=").append(speed);
        else {
            sb.append(sessions).append(" session").append(sessions==1 ? ", ":"s, ")
              .append("lastTrack=").append(lastTrack).append(", TOC: ").append(tocType)
              .append(appendable ? ", not " : ", ").append("closed");

            blocks = 0;
        }
        sb.append("]");
        return sb.toString();
    }

}

/* EOF */
