package com.lansato.process.arch;

import com.lansato.process.Exec;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * General archiver class.
 */
public abstract class ExtArchiver implements IExtArchiver {
    /**
     * Format of toc listing command.
     * Template: command {0}
     * {0} must be filled with full archive filename.
     */
    private MessageFormat fmtList = null;
    /**
     * Format of toc test command.
     * Template: command {0}
     * {0} must be filled with full archive filename.
     */
    private MessageFormat fmtTest = null;
    /**
     * Format of new process launcher.
     * Template: command {0} {1} {2}
     * {0} must be filled with full archive filename.
     * {1} must be one name of all of filenames to unpack
     * {2} must be path to unpack.
     */
    private MessageFormat fmtUnpack = null;
    /**
     * Format of new process launcher.
     * Template: command {0} {1} {2}
     * {0} must be filled with full archive filename.
     * {1} must be one name of all of filenames to unpack
     * {2} must be path to unpack.
     * With this command archived files are unpacked with their
     * full saved pathnames.
     */
    private MessageFormat fmtUnpackD = null;
    /**
     * External processes launcher wrapper.
     */
    protected Exec exec = null;
    /**
     * Code to be added before launches.
     */
    protected String startupCmd = "";
    private String archive = "";
    private Object[] singleArgs = null;
    private Object[] tripleArgs = null;

    /**
     * Public constructor.
     */
    public ExtArchiver() {
        super();
        init();
    }

    /**
     * Start new process in corresponding way: the additional command's words
     * come first, then the command's arguments, each one whole.
     * 
     * @param command
     */
    protected void doIt(String[] command) {
        if (startupCmd.equals("")) {
            exec.doItWait(command);
        } else {
            String[] words = startupCmd.split(" ");
            String[] cmd = new String[words.length + command.length];
            System.arraycopy(words, 0, cmd, 0, words.length);
            System.arraycopy(command, 0, cmd, words.length, command.length);
            exec.doItWait(cmd);
        }
    }

    /**
     * Argument list of a command format: each word of the format is one
     * argument, filled in whole, so a name with spaces stays one argument.
     * 
     * @param fmt
     * @param args
     * @return
     */
    private static String[] words(MessageFormat fmt, Object[] args) {
        String[] words = fmt.toPattern().split(" ");
        for (int i = 0; i < words.length; i++) {
            words[i] = MessageFormat.format(words[i], args);
        }
        return words;
    }

    /**
     * Unpack one file from archive.
     * 
     * @param filename File, to unpack.
     * @param destPath Full path for unpacking.
     * @param withFullPaths Unpack with full saved paths.
     * @return true if the last launch returned code 0.
     */
    public boolean extract(String filename, String destPath,
            boolean withFullPaths) {
        tripleArgs[1] = filename;
        tripleArgs[2] = destPath;

        doIt(words(withFullPaths ? fmtUnpackD : fmtUnpack, tripleArgs));

        return exec.getRC() == 0;
    }

    /**
     * Get name of this archive.
     * 
     * @return
     */
    public String getArchive() {
        return archive;
    }

    /**
     * Return last process exception message.
     * 
     * @return
     */
    public String getLastErrMsg() {
        return exec.getExceptionMsg();
    }

    /**
     * Return last process return code.
     * 
     * @return
     */
    public int getLastRC() {
        return exec.getRC();
    }

    /**
     * Get TOC lister command. See fmtList javadoc for details.
     * @return
     */
    protected abstract String getListCmd();

    /**
     * Get tester command. See fmtTest javadoc for details.
     * @return
     */
    protected abstract String getTestCmd();

    /*
     * (non-Javadoc)
     * 
     * @see com.lansato.process.arch.IExtArchiver#getTOC()
     */
    public String[] getTOC() {
        doIt(words(fmtList, singleArgs));

        return getTOCFilter(exec.getStdOut());
    }

    /**
     * Strip TOC lister output lines. 
     * @param toc
     * @return
     */
    protected abstract String[] getTOCFilter(Vector toc);

    /**
     * Get unpacker command. See fmtUnpack javadoc for details.
     * @return
     */
    protected abstract String getUnpackCmd();

    /**
     * Get unpacker command. See fmtUnpackD javadoc for details.
     * @return
     */
    protected abstract String getUnpackDCmd();

    /**
     * Create the process launcher and command formats.
     */
    private void init() {
        exec = new Exec();

        // Create message formats
        fmtUnpack = new MessageFormat(getUnpackCmd());
        fmtUnpackD = new MessageFormat(getUnpackDCmd());
        fmtList = new MessageFormat(getListCmd());
        fmtTest = new MessageFormat(getTestCmd());

        // Prepare Format number of args holder
        singleArgs = new Object[1];
        tripleArgs = new Object[3];
    }

    /**
     * Set additional command to be run before main one.
     * 
     * @param cmd
     */
    public void setAddStartup(String cmd) {
        startupCmd = cmd;
    }

    /**
     * Set name of the archive to be processed.
     * 
     * @param fileName
     */
    public void setArchive(String fileName) {
        archive = fileName;

        singleArgs[0] = tripleArgs[0] = archive;
        tripleArgs[1] = tripleArgs[2] = "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lansato.process.arch.IExtArchiver#test()
     */
    public boolean test() {
        doIt(words(fmtTest, singleArgs));

        return exec.getRC() == 0;
    }
}
