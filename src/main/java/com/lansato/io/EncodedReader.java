package com.lansato.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Keyboard input stream reader in predefined encoding.
 * Autoadopts to a target operating system, running in.
 */
public class EncodedReader extends InputStreamReader {
    /**
     * The last line ended at a CR: an LF that follows it is part of that end.
     */
    private boolean lastCR = false;

    public EncodedReader() {
        super(System.in);
    }

    public EncodedReader(InputStream in) {
        super(in);
    }

    public EncodedReader(InputStream in, String enc) throws UnsupportedEncodingException {
        super(in, enc);
    }

    public EncodedReader(String enc) throws UnsupportedEncodingException {
    	super(System.in, enc(enc));
    }

    /**
     * Get encoding name.
     * @param encname input encoding name. may be null.
     * @return String correct encoding.
     */
    static public String enc(String encname) {
    	String encoding = "";
    	if (encname == null) {
    		encoding = new InputStreamReader(System.in).getEncoding();
    	} else {
	    	String upperName = encname.toUpperCase();
	    	if (upperName.equals("KOI")) encoding = "Cp878";
	    	if (upperName.equals("WIN")) encoding = "Cp1251";
	    	if (upperName.equals("DOS")) encoding = "Cp866";
	    	if (upperName.equals("ISO")) encoding = "Cp915";
	    	if (encoding.equals("")) {
		    	try {
		    		Integer.valueOf(encname);
		    		encoding = new StringBuffer("Cp").append(encname).toString();
		    	} catch (NumberFormatException e) {
		    		encoding = encname;
		    	}
	    	}
    	}
    	return encoding;
    }

    /**
     * Read one line from stdin, up to a CR, LF or CR-LF or end of stream.
     * @return String or <code>null</code> for end of stream with no data read
     */
    public String readln() throws IOException {
        StringBuffer sb = new StringBuffer(128);
        int b, ll=0;
        boolean skipLF = lastCR;
        lastCR = false;
        while(true) {
	        switch (b = read()) {
	        case -1: // EOF
	            if (ll == 0) return null;
	            return sb.toString();
	        case 10:
	            if (skipLF) { // the rest of the last line's CR-LF
	                skipLF = false;
	                break;
	            }
	            return sb.toString();
	        case 13:
	            lastCR = true;
	            return sb.toString();
	        default:
	            skipLF = false;
	            ll++;
	            sb.append((char)b);
	            break;
	        }
        } // end of while loop
    }

} // end of class

/* EOF */
