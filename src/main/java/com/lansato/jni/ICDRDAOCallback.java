package com.lansato.jni;

/**
 * Interface for Callback from C DAO lib.
 */

public interface ICDRDAOCallback {
	/**
	 * called by c-lib to pass some formated output (msg.const) eg. toc info
	 */

	void msgf(int level, String s);

	/**
	 * called by c-lib to pass toc.
	 */
	void toc(String toc);

}
