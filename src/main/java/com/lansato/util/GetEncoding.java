package com.lansato.util;

import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * The panacea to aborts in Java on start with other then default encoding 
 * output.
 * This class must be constructor for all cmd line utilities, that has some
 * specific output encoding. Simply entirely drop all System.out and 
 * System.err calls in your code and organize your process to get encoding
 * from input line data.
 * 
 */
public final class GetEncoding {
	private String enc = null;

	/**
	 * Get correct encoding from meta-entries.
	 * 
	 * @param enc
	 *            meta-entry, such as KOI, DOS, etc:
	 * <br>
	 * <code>WIN DOS KOI ISO</code>
	 * @throws UnsupportedEncodingException
	 */
	public GetEncoding(String enc) throws UnsupportedEncodingException {
		String upperName = enc.toUpperCase();

		if (upperName.equals("KOI"))
			enc = "Cp878";
		if (upperName.equals("WIN"))
			enc = "Cp1251";
		if (upperName.equals("DOS"))
			enc = "Cp866";
		if (upperName.equals("ISO"))
			enc = "Cp915";

		try {
			// If it's a single numerical value, prepend char encoding prefix.
			Integer.valueOf(enc);
			enc = "Cp" + enc;
		} catch (NumberFormatException exc) {
			// Do nothing.
		}

		// Test: throws if the encoding is not supported
		new OutputStreamWriter(System.out, enc);
		this.enc = enc;
	}

	public String toString() {
		return enc;
	}
}
