package com.lansato.io;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Class to print in proper encoding.
 */
public final class EncodedOut {

    private EncodedWriter os = null;

    /**
     * Idle constructor. We use system property "encoding" for
     * encoding to use. If property not set, cp866 will be used.
     */
    public EncodedOut() {
        try {
            os = new EncodedWriter(System.getProperty("encoding", "cp866"));
        } catch (UnsupportedEncodingException e) {
            os = null;
        }
    }

    public EncodedOut(String encname) {
        try {
            os = new EncodedWriter(encname);
        } catch (UnsupportedEncodingException e) {
            os = null;
        }
    }

    /**
     * Sample usage:
     * <code>
     * EncodedOut o = new EncodedOut("cp866");
     * o.println("String in cp866 encoding").print(" ").println("rest of text in cp866");
     * </code>
     * @return current configured encoding
     */
    public final String getEncoding() {
        return os == null ? null : os.getEncoding();
    }

    /**
     * Print string on screen in selected earlier encoding
     * @return this class
     */
    public final EncodedOut print(String s) {
        if (os == null) System.out.print(s);
        else
            try {
                os.write(s);
            } catch (IOException e) {
                System.out.print(s);
            }
        return this;
    }

    /**
     * Print string on screen in selected earlier encoding and
     * add platform-dependent newline symbols
     * @return this class
     */
    public final EncodedOut println(String s) {
        return print(s).print(System.getProperty("line.separator"));
    }

}

/* EOF */
