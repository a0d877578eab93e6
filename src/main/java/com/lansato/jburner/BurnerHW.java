/*
 * Wraps the CDRDAO native instance together with a Config, routing each drive operation to either
 * the burner (cdrw) or source (cdrom) device and driver settings. getDiskInfo refreshes the cached
 * media info and TOC for one side, so callers should read cdrwMedia, cdromMedia and the TOC arrays
 * only after calling it. The write, read, clear and speed methods pass the chosen settings
 * straight to the native layer and return its int status.
 */
package com.lansato.jburner;

import com.lansato.jni.CDMediaInfo;
import com.lansato.jni.CDRDAO;
import com.lansato.jni.CDTOCRec;
import com.lansato.jni.ICDRDAOCallback;
import com.lansato.jni.StubCallback;

import java.io.File;

/**
 * CDRDAO Frontend
 * Burner device abstraction
 */

public final class BurnerHW {
    /**
     * cfg starts with defaults only; the device fields stay null until Config.load is called on
     * it.
     */
    public BurnerHW () {
        burner = CDRDAO.getInstance ();
        cfg = new Config ();
        cdrwMedia = cdromMedia = null; 
    }
    //public
    
    public int getDiskInfo (boolean isCDRW) {
        int res;
        CDMediaInfo ci = new CDMediaInfo ();

        if (isCDRW) {
            res = burner.diskInfo (cfg.cdrwDevice, cfg.cdrwDriver, ci);
            // Media info is kept only on a zero status, so a null cdrwMedia marks a failed query;
            // the TOC is re-read whatever the status.
            cdrwMedia = (res == 0 ? ci : null);
            cdrwTOC = readTOC (true);
        }
        else {
            res = burner.diskInfo (cfg.cdromDevice, cfg.cdromDriver, ci);
            cdromMedia = (res == 0 ? ci : null);
            cdromTOC = readTOC (false);
        }
        return res;
    }

    public int clearCDRW () {
        // Always targets the burner drive; the fixed '\0' argument and a fresh StubCallback are
        // passed unchanged for each call.
        return burner.clearCDRW (cfg.cdrwDevice, cfg.cdrwDriver, '\0', cfg.clearMode, new StubCallback ());
    }

    public int lockSpeed (boolean isCDRW, int speed) {
        return burner.setSpeed (isCDRW ? cfg.cdrwDevice : cfg.cdromDevice, isCDRW ? cfg.cdrwDriver : cfg.cdromDriver, speed);
    }
    
    public int write (String tocFile, boolean isWFileISO, ICDRDAOCallback mgr) {
        return burner.writeTOC (cfg.cdrwDevice, cfg.cdrwDriver, cfg.cdrwDrive, tocFile, isWFileISO,
                                cfg.lock, cfg.eject, cfg.overburn, cfg.bufSize, cfg.speed, cfg.simulate, mgr);
    }
    
    /**
     * Takes the ISO flag from the isWFileISO field, which defaults to true.
     */
    public int write (String tocFile, ICDRDAOCallback mgr) {
        return write (tocFile, isWFileISO, mgr);
    }

    public int readCD (ICDRDAOCallback mgr) {
        return burner.readCD (cfg.srcCDRW ? cfg.cdrwDevice : cfg.cdromDevice,
                              cfg.srcCDRW ? cfg.cdrwDriver : cfg.cdromDriver,
                              cfg.paranoia, cfg.rawRead, cfg.srcTAO,
                              cfg.dataFile.toString().replace('/',File.separatorChar),
                              cfg.dataTOCFile.toString().replace('/',File.separatorChar),
                              mgr);
    }

    public CDTOCRec[] readTOC (boolean isCDRW) {
        return burner.diskTOC (isCDRW ? cfg.cdrwDevice : cfg.cdromDevice,
                               isCDRW ? cfg.cdrwDriver : cfg.cdromDriver);
    }
    
    //fields
    public  CDRDAO       burner    = null;
    public  CDMediaInfo  cdrwMedia = null;
    public  CDMediaInfo  cdromMedia= null;
    public  Config      cfg       = null;
    public  File       workFile  = null;
    public  boolean    isWFileISO = true;
    public  CDTOCRec[] cdrwTOC = null, cdromTOC = null;
}
