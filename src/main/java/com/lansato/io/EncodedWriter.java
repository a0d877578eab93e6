package com.lansato.io;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * Class to write into files (new or appending mode supported)
 * in predefined encoding and with buffer support or simply
 * print encoded data to stdout or stderr.
 */
public class EncodedWriter extends OutputStreamWriter {

    private boolean console = false;

    public EncodedWriter() throws UnsupportedEncodingException {
        super(System.out);
        console = true;
    }

    public EncodedWriter(OutputStream os, String enc) throws UnsupportedEncodingException {
        super(os, enc(enc));
        if (os == System.out) console = true;
        else if (os == System.err) console = true;
    }

    /**
     * Shorthand call for <code>EncodedWriter(OutputStream os, String enc)</code>.
     */
    public EncodedWriter(String enc) throws UnsupportedEncodingException {
    	super(System.out, enc(enc));
        console = true;
    }

    /**
     * Init object with file name and buffer size.
     * @param fname File name to use as a stream.
     * @param len Buffer length.
     */
    public EncodedWriter(String fname, int len, String enc) throws UnsupportedEncodingException, IOException {
        this(fname, false, len, enc);
    }

    public EncodedWriter(String fname, String enc) throws UnsupportedEncodingException, IOException {
        this(fname, false, 0, enc);
    }

    /**
     * Super-overloaded constructor for selecting appending mode
     * @param fname File name to use as a stream.
     * @param append If <code>true</code>, then data will be written
     * to the end of the file rather than the beginning.
     * @param len Buffer size
     */
    public EncodedWriter(String fname, boolean append, int len, String enc) throws UnsupportedEncodingException, IOException {
        super((len == 0) ?
                 new BufferedOutputStream(new FileOutputStream(fname, append))
                   :
                 new BufferedOutputStream(new FileOutputStream(fname, append), len)
            , EncodedWriter.enc(enc));
    }

    /**
     * Get encoding name.
     * @param encname input encoding name. may be null.
     * @return String correct encoding.
     */
    static public String enc(String encname) {
    	String encoding = "";
    	if (encname == null) {
    		encoding = new OutputStreamWriter(System.out).getEncoding();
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
     * Write string. Won't append EOL char. Do flush automatically
     * for stdout or stderr.
     */
    public void write(String s) throws IOException {
        super.write(s, 0, s.length());
        if (console) super.flush();
    }

    /**
     * Write string and append EOL char. Do flush automatically
     * for stdout or stderr.
     */
    public void writeln(String s) throws IOException {
        super.write(s, 0, s.length());
        super.write((int)'\n');
        if (console) super.flush();
    }
}

/* EOF */
