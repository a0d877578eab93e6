package com.lansato.process;

import com.lansato.util.IAddLine;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <P>
 * The Exec class was developed as a wrapper around Runtime.exec() and
 * "un-deadlock" the standard error and output streams. This deadlocking can
 * occur when standard out and standard error are not
 * properly dealt with. The JDK creates pipes for these streams and there is a
 * limited buffer associated with each. If a program generates a large amount of
 * error output to standard error and nothing is done with this stream
 * simultaneously it is possible for a program to block indefinitely on the
 * stderr.write() operation. This situation can also arise with standard out.
 * </p>
 * 
 * <p>
 * This class acts as a wrapper around the JDK Runtime.exec() method. It creates
 * its own threads to pull data from the stderr and stdout streams from the
 * system. This enables it to keep individual buffers of stderr and stdout and
 * can do so without blocking threads. Even if you aren't interested in stdout
 * or stderr the use of this class will prevent programs from blocking when
 * those system pipes fill up.
 * </p>
 */
public class Exec extends Thread {
    /**
     * Return code, when an Exception occurs.
     */
    public static final int RC_EX = -999;
    private Runtime rt = Runtime.getRuntime();
    private static final String NEW_LINE = System
            .getProperty("line.separator");
    private volatile boolean running;
    private int RC;
    private String exMsg;
    private StreamBuf stdoutBuf = null;
    /**
     * stdout charset.
     */
    private String encoding = "Cp866";
    private StreamBuf stderrBuf = null;
    private ExtInputStreamThread stdout = null;
    private ExtInputStreamThread stderr = null;
    private Process process = null;
    private OutputStream stdin = null;
    /**
     * Thread waiting for the current process; a new one for each process.
     */
    private Thread waiter = null;

    /**
     * Default constructor.
     */
    public Exec() {
        super();
        init();
    }

    /**
     * @param runnable
     */
    public Exec(Runnable runnable) {
        super(runnable);
        init();
    }

    /**
     * @param runnable
     * @param name
     */
    public Exec(Runnable runnable, String name) {
        super(runnable, name);
        init();
    }

    /**
     * @param name
     */
    public Exec(String name) {
        super(name);
        init();
    }

    /**
     * @param group
     * @param runnable
     */
    public Exec(ThreadGroup group, Runnable runnable) {
        super(group, runnable);
        init();
    }

    /**
     * @param group
     * @param runnable
     * @param name
     */
    public Exec(ThreadGroup group, Runnable runnable, String name) {
        super(group, runnable, name);
        init();
    }

    /**
     * @param group
     * @param name
     */
    public Exec(ThreadGroup group, String name) {
        super(group, name);
        init();
    }

    /**
     * Clean up old process data.
     */
    public void clearAll() {
        stderrBuf.clear();
        stdoutBuf.clear();
        RC = 0;
        exMsg = "";
    }

    /**
     * Start new process and return.
     * 
     * @param command
     */
    public void doIt(String command) {
        try {
            execute(split(command));
        } catch (Exception exc) {
            RC = RC_EX;
            exMsg = exc.getMessage();
            exc.printStackTrace();
        }
    }

    /**
     * Start new process and WAIT for completion.
     * 
     * @param command
     */
    public void doItWait(String command) {
        doItWait(split(command));
    }

    /**
     * Start new process from its argument list and WAIT for completion.
     * 
     * @param cmdarray
     */
    public void doItWait(String[] cmdarray) {
        try {
            execute(cmdarray);
            waiter.join();
        } catch (Exception exc) {
            RC = RC_EX;
            exMsg = exc.getMessage();
        }
    }

    /**
     * Clean up old data, start new process and its IO capturing threads..
     * 
     * @param cmdarray
     * @throws java.io.IOException
     */
    private void execute(String[] cmdarray) throws IOException {
        clearAll();

        process = rt.exec(cmdarray);

        stdout = new ExtInputStreamThread(stdoutBuf);
        stderr = new ExtInputStreamThread(stderrBuf);
        stderr.setEncoding(encoding);
        stdout.setEncoding(encoding);
        stdout.setStream(process.getInputStream());
        stderr.setStream(process.getErrorStream());
        stdin = process.getOutputStream();

        stdout.start();
        stderr.start();

        setRunning(true);
        waiter = new Thread(this);
        waiter.start();
    }

    /**
     * Split a command line at white space; a double-quoted part is one
     * argument, without its quotes.
     * 
     * @param command
     * @return
     */
    private static String[] split(String command) {
        Vector args = new Vector();
        Matcher m = Pattern.compile("\"([^\"]*)\"|[^\\s\"]+").matcher(command);
        while (m.find()) {
            args.addElement(m.group(1) != null ? m.group(1) : m.group());
        }
        String[] res = new String[args.size()];
        args.copyInto(res);
        return res;
    }

    /**
     * Get last exception message.
     * 
     * @return
     */
    public String getExceptionMsg() {
        return exMsg;
    }

    /**
     * Get last StdErr program output line.
     * 
     * @return
     */
    public String getLastStdErrLine() {
        return stderrBuf.screen.size() == 0 ? "" : stderrBuf.screen
                .elementAt(stderrBuf.screen.size() - 1).toString();
    }

    /**
     * Get last StdOut program output line.
     * 
     * @return
     */
    public String getLastStdOutLine() {
        return stdoutBuf.screen.size() == 0 ? "" : stdoutBuf.screen
                .elementAt(stdoutBuf.screen.size() - 1).toString();
    }

    /**
     * Get last program return code.
     * 
     * @return
     */
    public int getRC() {
        return RC;
    }

    /**
     * Get all StdErr program output.
     * 
     * @return
     */
    public Vector getStdErr() {
        return stderrBuf.screen;
    }

    /**
     * Get all StdOut program output.
     * 
     * @return
     */
    public Vector getStdOut() {
        return stdoutBuf.screen;
    }

    /**
     * Initialize process buffers.
     */
    private void init() {
        stdoutBuf = new StreamBuf();
        stderrBuf = new StreamBuf();
    }

    /**
     * Get running status of the current Exec.
     * 
     * @return
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Kill current process
     */
    public void kill() {
        if (isRunning()) {
            process.destroy();
            setRunning(false);
        }
    }

    /**
     * Start process
     */
    public void run() {
        exMsg = "";

        try {
            setRunning(true);
            RC = process.waitFor();
            stdout.join();
            stderr.join();
        } catch (Exception e) {
            RC = process.exitValue();
            exMsg = e.getMessage();
            e.printStackTrace();
        } finally {
            setRunning(false);
        }
    }

    /**
     * Set encoding for new processes and process buffers.
     * 
     * @param enc
     */
    public void setEncoding(String enc) {
        encoding = enc;
    }

    /**
     * Set running status of the current Exec.
     * 
     * @param set
     */
    private void setRunning(boolean set) {
        running = set;
    }

    /**
     * Send data to stdin of the running process.
     * 
     * @param data
     */
    public void write(String data) {
        try {
            if ((data == null || stdin == null) && !running) {
                return;
            }
            if (!data.endsWith(NEW_LINE)) {
                data = data + NEW_LINE;
            }
            stdin.write(data.getBytes(encoding));
            stdin.flush();
        } catch (Exception ex) {
        }
    }

    /**
     * Inner class to help add lines to buffer in synchronized way.
     */
    class StreamBuf implements IAddLine {
        public Vector screen = new Vector(200, 200);

        /*
         * (non-Javadoc)
         * 
         * @see com.lansato.util.IAddLine#addLine(java.lang.String)
         */
        public void addLine(String line) {
            synchronized (screen) {
                screen.addElement(line);
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.lansato.util.IAddLine#clear()
         */
        public void clear() {
            synchronized (screen) {
                screen.removeAllElements();
            }
        }
    }
}
