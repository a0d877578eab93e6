package com.lansato.jni;

/**
 * info about the toc (table of content): track count, blocks, size in MB and
 * time length.
 */

public final class TOCInfo {
	public String timeLength = "00:00:00";
	public int tracks = 0;
	public int blocks = 0;
	public int sizeMB = 0;

	public TOCInfo() {
		timeLength = "00:00:00";
		tracks = 0;
		blocks = 0;
		sizeMB = 0;
	}

	public String toString() {
		String s = "" + tracks + (tracks == 1 ? " track" : " tracks");
		s += ", " + sizeMB + " MB" + " (" + blocks + " blocks";
		s += ", " + "length " + timeLength;
		s += ")";
		return s;
	}
}
