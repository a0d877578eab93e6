package com.lansato.io;

import com.lansato.util.StackTraceVector;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.Enumeration;

/**
 * Class for Log functionality
 */
public final class Logger {

    public static String LOG_FILE = ".log";

    /**
     * Add short information about exception into log file.
     * @param ex Exception object to write about
     */
    final public static void write(Exception ex) {
        write(ex, false);
    }
    
    /**
     * Add short message or full stack-trace information about exception into file
     * @param ex Exception object to log
     * @param strace Full (<code>true</code>) or short (<code>false</code>) log
     */
    final public static void write(Exception ex, boolean strace) {

        try {
            EncodedWriter os = new EncodedWriter(new FileOutputStream(LOG_FILE, true),"dos");

            if (strace) {
                StackTraceVector v = new StackTraceVector();
                ex.printStackTrace(v);
                Enumeration en = v.results.elements();
                while (en.hasMoreElements())
                    os.writeln(new StringBuffer().append(new Date().toString()).append(" ").append(en.nextElement().toString()).toString());
            } else
                os.writeln(new StringBuffer().append(new Date().toString()).append(" ").append(ex.getMessage()).toString());

            os.close();

        } catch (Throwable e) { // don't interrupt!
        }
    }

    /**
     * Write simple message into Log file
     * @param msg String
     */
    final public static void write(String msg) {
        try {
            EncodedWriter os = new EncodedWriter(new FileOutputStream(LOG_FILE, true),"dos");
            os.writeln(new StringBuffer().append(new Date().toString()).append(" ").append(msg).toString());
            os.close();
        } catch (Throwable e) { } // don't interrupt!
    }
}

/* EOF */
