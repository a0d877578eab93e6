/*
 * Fills a CDMediaInfo from level-0 messages and ignores every other level. A line with a colon is
 * split into a tag and a value, and the tag, matched case-insensitively, picks the field to set. A
 * line without a colon is appended to the media text. TOC output is discarded.
 */
package com.lansato.jni;

import com.lansato.util.Misc;

/**
 * callback: fills a CDMediaInfo from "tag: value" messages of level 0.
 */

final class MediaInfoCB implements ICDRDAOCallback {
	/**
	 * Must be non-null before a level-0 message arrives. The no-argument constructor leaves it
	 * null.
	 */
	CDMediaInfo info = null;

	public MediaInfoCB() {
	}

	public MediaInfoCB(final CDMediaInfo ainfo) {
		info = ainfo;
	}

	public void msgf(int level, String s) {
		String tag;
		final String value;
		int lpos;

		if (level == 0) {
			// Splits at the first colon only, so "Total Capacity: 79:59:74" gives the value
			// "79:59:74". Unrecognised tags change nothing.
			lpos = s.indexOf(':');
			if (lpos == -1)
				info.media += "\n" + Misc.trim(s);
			else {
				tag = Misc.trim(s.substring(0, lpos));
				value = Misc.trim(s.substring(lpos + 1));

				if (tag.equalsIgnoreCase("CD-RW"))
					info.cdrw = value.equalsIgnoreCase("yes");
				else if (tag.equalsIgnoreCase("Total Capacity"))
					info.capacity = value;
				else if (tag.equalsIgnoreCase("CD-R medium"))
					info.media = value;
				else if (tag.equalsIgnoreCase("Recording Speed"))
					info.speed = value;
				else if (tag.equalsIgnoreCase("CD-R empty"))
					info.empty = value.equalsIgnoreCase("yes");
				else if (tag.equalsIgnoreCase("Toc Type"))
					info.tocType = value;
				else if (tag.equalsIgnoreCase("Sessions"))
					try {
						// A non-numeric value such as "n/a" stores 0 rather than failing.
						info.sessions = Integer.valueOf(value).intValue();
					} catch (final NumberFormatException e) {
						info.sessions = 0;
					}
				else if (tag.equalsIgnoreCase("Last Track"))
					try {
						info.lastTrack = Integer.valueOf(value).intValue();
					} catch (final NumberFormatException e) {
						info.lastTrack = 0;
					}
				else if (tag.equalsIgnoreCase("Appendable"))
					info.appendable = value.equalsIgnoreCase("yes");
			}
		}
	}

	/**
	 * The TOC text is dropped.
	 */
	public void toc(String toc) {
	}
}
