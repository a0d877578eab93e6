package com.lansato.jni;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;
import com.lansato.util.Misc;

/**
 * touple for holding single toc record. <br>
 * A record line has the form
 * <code>track mode flags MM:SS:FF(startBlock) MM:SS:FF(lengthBlocks)</code>,
 * a leadout line the form <code>Leadout mode flags MM:SS:FF(startBlock)</code>.
 * Lines matching neither form leave the record unchanged.
 */

public final class CDTOCRec {
	public int trackNo = 0; // track no. (-1 = Leadout)
	public boolean fData = true; // DATA (true), AUDIO (false)
	public int flags = 0; // Flags
	public String startTime = "00:00:00"; // MM:SS:FF
	public int startBlock = 0;
	public String lengthTime = "00:00:00"; // MM:SS:FF
	public int lengthBlocks = 0;

	RegularExpression re;
	RegularExpression reL;
	Match m;

	/**
	 * @see CDTOCRec
	 * 
	 */
	public CDTOCRec() {
		// init vars
		trackNo = 0;
		fData = true;
		flags = 0;
		startTime = "00:00:00";
		startBlock = 0;
		lengthTime = "00:00:00";
		lengthBlocks = 0;
		// init regular expression (default syntax)
		re = new RegularExpression("(\\d+)\\s+(\\S+)\\s+(\\d+)\\s+(\\d{2}:\\d{2}:\\d{2})\\(\\s*(\\d+)\\)\\s*(\\d{2}:\\d{2}:\\d{2})\\(\\s*(\\d+)\\)");
		reL = new RegularExpression("(Leadout)\\s+(\\S+)\\s+(\\d+)\\s+(\\d{2}:\\d{2}:\\d{2})\\(\\s*(\\d+)\\)", "i");
		m = new Match();
	}

	/**
	 * create record and fill it from a TOC line.
	 */
	public CDTOCRec(final String rec) {
		this();
		split(rec);

	}

	/**
	 * DATA/AUDIO
	 * 
	 * @return DATA/AUDIO as String
	 */
	public final String getTrackModeStr() {
		return (fData ? " DATA" : "AUDIO");
	}

	/**
	 * get track length as string.
	 */
	public final String getTrackLengthStr() {
		return new StringBuffer().append(lengthTime).append("(").append(Misc.formatInt(6, lengthBlocks))
				.append(")").toString();
	}

	/**
	 * get track no as string
	 */
	public final String getTrackNoStr() {
		return (trackNo == -1 ? "Leadout" : Misc.formatInt(7, trackNo));
	}

	/**
	 * get track flags as string
	 */
	public final String getTrackFlagsStr() {
		return Misc.formatInt(5, flags);
	}

	/**
	 * get track starttime as string
	 */
	public final String getTrackStartStr() {
		return new StringBuffer().append(startTime).append("(").append(Misc.formatInt(6, startBlock)).append(")")
				.toString();
	}

	/**
	 * split TOC REC (String) and set vars appropriate.
	 * 
	 * @param rec
	 */
	public void split(final String rec) {
		if (re.matches(rec, m)) {
			trackNo = Integer.valueOf(m.getCapturedText(1)).intValue();
			fData = (m.getCapturedText(2)).equalsIgnoreCase("DATA");
			flags = Integer.valueOf(m.getCapturedText(3)).intValue();
			startTime = m.getCapturedText(4);
			startBlock = Integer.valueOf(m.getCapturedText(5)).intValue();
			lengthTime = m.getCapturedText(6);
			lengthBlocks = Integer.valueOf(m.getCapturedText(7)).intValue();
		}
		else if (reL.matches(rec, m)) {
			// LEADOUT
			trackNo = -1;
			fData = (m.getCapturedText(2)).equalsIgnoreCase("DATA");
			flags = Integer.valueOf(m.getCapturedText(3)).intValue();
			startTime = m.getCapturedText(4);
			startBlock = Integer.valueOf(m.getCapturedText(5)).intValue();
			lengthTime = "";
			lengthBlocks = 0;
		}
	}

	/**
	 * "[????]" for an unset record, else track, mode, start and (if set) length.
	 */
	public String toString() {
		if (trackNo == 0) {
			return "[????]";
		}
		String s = (trackNo == -1 ? "Leadout" : Misc.formatInt(7, trackNo));
		s += ", " + (fData ? " DATA" : "AUDIO");
		s += ", " + startTime + "(" + Misc.formatInt(6, startBlock) + ")";

		if (lengthBlocks != 0) {
			s += ", " + lengthTime + "(" + Misc.formatInt(6, lengthBlocks) + ")";
		}
		return s;
	}

}
