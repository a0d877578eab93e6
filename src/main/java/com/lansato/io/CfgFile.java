package com.lansato.io;

import com.lansato.jni.OS;
import com.lansato.util.Misc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class is doing somth like ini- (windows) files. But
 * we have a dot before config files with following config keys
 * and values.
 * Any '#' in config lines will be comments.
 */
public class CfgFile {

    private Properties prp = new Properties();

    /**
     * @return Properties class, containing our appconfig file
     */
    final public Properties getConfig() {
        return prp;
    }

    /**
     * Transfer appname and load its values from following
     * locations:
     * . $ETC
     * . $HOME
     * . user.home (system)
     * . user.dir (system)
     * .cfg file will be loaded in such manner, that config
     * values placed in later loading time will override
     * former values.
     * Errors, exceptions not specified.
     *
     * @param appname Application name or prefix
     */
    public void loadAppConfig(String appname) {

        if (appname == null) throw new IllegalArgumentException("appname == null");

        prp.clear();

        String cfgFile = new StringBuffer(".").append(appname).toString();

        loadByEnvName("ETC", cfgFile);
        loadByEnvName("HOME", cfgFile);
        loadByDName("user.home", cfgFile);
        loadByDName("user.dir", cfgFile);

        // Cycle to skip comments stored after hash sign.
        Enumeration keys = prp.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = prp.getProperty(key);
            int idx = value.indexOf('#');
            if (idx != -1) {
                prp.put(key, Misc.trim(value.substring(0, idx), " \t"));
            } else {
                prp.put(key, Misc.trimTrailing(value, " \t") );
            }
        }
    }

    private void loadByDName(String envName, String cfgFile) {
        FileInputStream fis = null;
        String home = System.getProperty(envName);
        if (home!=null && !home.equals("")) {
            File f = new File(home, cfgFile);
            if (f.exists() &&f.isFile())
                try {
                    prp.load(fis = new FileInputStream(f));
                } catch (Exception ignore) {
                } finally {
                    try {if (fis != null) fis.close();} catch (IOException ignore) {}
                }
        }
    }

    private void loadByEnvName( String envName, String cfgFile) {
        FileInputStream fis = null;
        String home = OS.getenv(envName);
        if (!home.equals("")) {
            File f = new File(home, cfgFile);
            if (f.exists() && f.isFile())
                try {
                    prp.load(fis = new FileInputStream(f));
                } catch (Exception ignore) {
                } finally {
                    try {if (fis != null) fis.close();} catch (IOException ignore) {}
                }
        }
    }

} // end of class

/* EOF */
