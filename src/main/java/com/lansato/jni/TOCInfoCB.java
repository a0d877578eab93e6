package com.lansato.jni;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;

/**
 * callback: used to get tracks count, blocks, timelength and size (MB's) back
 * from the native lib.
 */

final class TOCInfoCB implements ICDRDAOCallback {
	TOCInfo info = null;
	RegularExpression re;
	Match m;

	/** create object with (return) informations. */
	public TOCInfoCB(final TOCInfo ainfo) {
		info = ainfo;
		re = new RegularExpression(":\\s*(\\d+).*?(\\d{2}:\\d{2}:\\d{2}).*?(\\d+).*?(\\d+)");
		m = new Match();
	}

	/** simple process a message string */
	public void msgf(int level, String s) {
		if (level == 0) {
			if (re.matches(s, m)) {
				info.tracks = Integer.valueOf(m.getCapturedText(1)).intValue();
				info.timeLength = m.getCapturedText(2);
				info.blocks = Integer.valueOf(m.getCapturedText(3)).intValue();
				info.sizeMB = Integer.valueOf(m.getCapturedText(4)).intValue();
			}
		}
	}

	public void toc(String toc) {
	}
}
