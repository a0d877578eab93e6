/*
 * Holds burner, source drive, buffer and image-making settings, with defaults set by the field
 * initializers and the constructor. load reads the "jburner" application config through CfgFile
 * and overwrites the fields from its Properties, using the OPT_ keys and a few literal keys.
 * Derived values such as bufSize, lock and the drive letters are computed during load.
 * recalcBufSize can also be called later to reset the buffer size from a megabyte figure.
 */
package com.lansato.jburner;

import com.lansato.io.CfgFile;

import java.io.File;
import java.util.Properties;

public final class Config {
    public String    cdrwDevice  = null;
    public String    cdrwDriver   = null;
    public String   cdrwDrive   = null;
    public String      cdromDevice = null;
    public String      cdromDriver  = null;
    public String     cdromDrive  = null;
    public String      imageDir    = ".";
    public String      isoMode     = "CD_ROM";
    public int         bufSize     = 64;
    public String[]    aISOModes   = {"CD_ROM","CD_DA","CD_ROM_XA"};
    public CfgFile     cfgFile     = null;
    public boolean     eject       = true;
    public boolean     lock        = false;
    public boolean     overburn    = false;
    public boolean     simulate    = false;
    public int         paranoia    = 0;
    public boolean     rawRead     = true;
    public boolean     clearMode   = true;
    public File    workDir     = null;
    public int         speed       = 4;
    public String      mkiso       = null;
    //mkisofs related
    public String      label       = "CDROM";
    public String      appID       = "jBurner";
    public String      publ        = "C00l ziz0p";
    public String      prep        = "C00l ziz0p";
    public String      sysID       = "OS/2";
    public String      copyr       = "Copyleft";
    public File dataFile = null, dataTOCFile = null;
    public boolean srcCDRW = false, srcTAO = false;
    
    public Config () {
        cdrwDevice  = cdrwDriver  = cdrwDrive  = null;
        cdromDevice = cdromDriver = cdromDrive = null;
        imageDir    = ".";
        isoMode     = "CD_ROM";
        bufSize     = 64;
        cfgFile = new CfgFile ();
    }
    
    public void load () {
        cfgFile.loadAppConfig ("jburner");
        Properties cfg = cfgFile.getConfig ();
        cdrwDevice  = cfg.getProperty (OPT_BURNER_DEVICE);
        cdrwDriver   = cfg.getProperty (OPT_BURNER_DRIVER);
        // chkDL reduces the value to an uppercase drive letter followed by a colon, or null.
        cdrwDrive   = chkDL (cfg.getProperty (OPT_BURNER_DRIVE));
        //
        cdromDevice = cfg.getProperty (OPT_SRC_DEVICE);
        cdromDriver  = cfg.getProperty (OPT_SRC_DRIVER);
        cdromDrive  = chkDL (cfg.getProperty (OPT_SRC_DRIVE));
        //iso
        isoMode     = cfg.getProperty (OPT_ISO_MODE);
        // Zero means unset: the sector key wins, and the megabyte key is consulted only when the
        // sector value is missing, unparsable or 0. For example, with buffer.size absent and
        // buffer.size.M=4, bufSize becomes (4*1024)/150 = 27 sectors.
        bufSize     = 0;
        String bst = cfg.getProperty (OPT_BUF_SIZE_SEC);
        if (bst != null) {
            try { bufSize = Integer.valueOf (bst); } catch (NumberFormatException nfe) { bufSize = 0; }
        }
        if (bufSize == 0) {
            bst = cfg.getProperty (OPT_BUF_SIZE_M);
            if (bst != null) {
                try { recalcBufSize (Integer.valueOf (bst)); } catch (NumberFormatException nfe) { bufSize = 0; }
            }
        }
        // Locking is turned on only when a burner drive letter was configured and accepted by
        // chkDL.
        lock = (cdrwDrive != null);
        workDir = new File (cfg.getProperty (OPT_WORK_DIR, "."));
        // A target directory that is not an existing directory falls back to the current
        // directory.
        if (!workDir.isDirectory ()) workDir = new File (".");
        mkiso = cfg.getProperty ("mkisofs");
        // A configured mkisofs path that does not exist is dropped, which also skips loading the
        // label and author fields below, leaving their previous values.
        if (mkiso != null && !(new File (mkiso)).exists ()) mkiso = null;
        if (mkiso != null) { //load only if is usefull
            label = cfg.getProperty ("label", "CDROM");
            appID = cfg.getProperty ("app", "jBurner");
            publ  = cfg.getProperty ("publisher", "Darth Vader");
            prep  = cfg.getProperty ("preparer", "Darth Vader");
            sysID = cfg.getProperty ("system", "OS/2");
            copyr = cfg.getProperty ("copyright", "Copyleft");            
        }
        
    }
    
    // buffer size in sectors from megabytes
    public void recalcBufSize (int szM) {
        // Integer division truncates: szM of 1 gives 1024/150 = 6 sectors, and 10 gives 10240/150
        // = 68.
        bufSize = (szM * 1024) / 150;
    }
    
    //private
    private String chkDL (String dl) {
        // Only the first character counts after uppercasing: "d:\" and "dvd" both give "D:". Null,
        // empty input or a first character outside A to Z yields null.
        if (dl == null || dl.length () == 0) return null;
        dl = dl.toUpperCase ();
        char cd = dl.charAt (0);
        String res = null;
        if (cd >= 'A' && cd <='Z') res = new StringBuffer ().append (cd).append (":").toString ();
        return res;
    }
    
    // cfg constants
    public final String OPT_ISO_MODE = "iso.mode";
    public final String OPT_BUF_SIZE_M = "buffer.size.M";
    public final String OPT_BUF_SIZE_SEC = "buffer.size";
    public final String OPT_SRC_DRIVER = "src.driver";
    public final String OPT_SRC_DEVICE = "src.device";    
    public final String OPT_SRC_DRIVE = "src.drive";    
    public final String OPT_BURNER_DRIVER = "burner.driver";
    public final String OPT_BURNER_DEVICE = "burner.device";
    public final String OPT_BURNER_DRIVE = "burner.drive";
    public final String OPT_WORK_DIR = "target.image.dir";
}
