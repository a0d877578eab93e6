package com.lansato.process;

import com.lansato.util.IAddLine;
import com.lansato.util.Misc;

import java.io.InputStream;

/**
 * Class to process streams of external applications. Each instance of this
 * class only has a reference to the IAddLine interface rather than to the actual
 * class implementing it -- so you can use this class for other things...
 * 
 */
public class ExtInputStreamThread extends Thread {
    /**
     * Default encoding for stream processing.
     */
    private String encoding = "Cp866";
    private InputStream ins = null;
    private IAddLine screen = null;

    /**
     * Public constructor.
     * 
     * @param screen
     */
    public ExtInputStreamThread(IAddLine screen) {
        this.screen = screen;
    }

    /**
     * Reset stream buffer.
     */
    public void clear() {
        if (screen != null) {
            synchronized (screen) {
                screen.clear();
            }
        }
    }

    public void run() {
        try {
            String line = null;

            while ((line = Misc.readLine(ins, encoding)) != null) {
                screen.addLine(line);
            }
        } catch (Exception exc) {
        }
    }

    /**
     * Buffer string encoding.
     * 
     * @param encoding
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Stream source.
     * 
     * @param is
     */
    public void setStream(InputStream is) {
        synchronized (screen) {
            ins = is;
        }
    }
}
