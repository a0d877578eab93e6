package com.lansato.jni;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;

import java.util.Vector;

/**
 * This class links C++ based library with Java code.
 */
public final class CDRDAO {

  /**
   * Single instance of this class, created on first request.
   */
  private static CDRDAO   				burner         	= null;

  static {
    Runtime.getRuntime().loadLibrary("JCDRDAO");
  }

  public static String libName = "JCDRDAO";

  public static final int ERR_NOERRORS = 0;
  public static final int ERR_COMMON = 1;

  public static final int ERR_OPEN_FILE = 90;
  public static final int ERR_WRITE_FILE = 91;
  // 99 ,not ready
  // 100, no disk in drive
  public static final int ERR_DEVICE_NOT_READY = 99;
  public static final int ERR_NO_DISK_IN_DRIVE = 100;

  // 1000 - writeTOC => toc is null..
  // 1001 - dev is null
  public static final int ERR_TOC_IS_NULL = 1000;
  public static final int ERR_DEVICE_IS_NULL = 1001;

  // SCSI devices found by scanBus are collected here
  private Vector devices = new Vector(16, 16);
  private ScanBusCB scan_callback = new ScanBusCB();

  /**
   * Disallow instantiations directly.
   */
  private CDRDAO() {
    init();
  }

  private native int burn0(String drive, String toc_filename, char deviceID, boolean eject,
    String device, boolean raw_mode, boolean multisession, String cuefile,
      ICDRDAOCallback call_back, int speed);

  /**
   * Burn .cue image of disk.
   *
   * @param drive Device string, obtained from <code>scanBus</code> method.
   * @param toc_filename toc filename of CD image
   * @param deviceID drive letter 'A'..'Z', 'a'..'z', or 0 for defaults.
   * @param eject Do eject flag
   * @param cdrio_device Write path or name, concerning to operating system
   * @param raw_mode If <code>true</code>, then raw writing mode will be used.
   * @param multi_session If <code>true</code>, then burn program will not finalize
   *                      the disk after writing is finished.
   * @param cue_file Name of the cue file
   * @param speed Target speed, must be in range 1..40.
   * @param callback Object with implementing <code>ICDRDAOCallback</code> interface.
   * @return int Result code from <code>ERR_NOERRORS</code>..<code>ERR_NO_DISK_IN_DRIVE</code>
   */
  public final int burnImage(String drive, String toc_filename, char deviceID, boolean eject, String cdrio_device,
      boolean raw_mode, boolean multi_session, String cue_file, int speed, ICDRDAOCallback callback) {

    // precondition value: speed
    if (speed < 1 || speed > 40)
        throw new IllegalArgumentException("illegal speed == "+speed);
    if (drive == null)
        throw new IllegalArgumentException("drive == null");

    if ( !(
        (deviceID >= 'A' && deviceID <= 'Z') ||
        (deviceID >= 'a' && deviceID <= 'z') ||
            (deviceID == 0)
        ))
      throw new IllegalArgumentException("Unsupported drive letter: `" + deviceID + "'");

    return burn0(drive, toc_filename, deviceID, eject, cdrio_device,  raw_mode, multi_session, cue_file, callback, speed);
  }

  /**
   * Tries cancel burning. This method should be called
   * from other threads.
   * Forces an already started writing or blanking operation to be canceled.
   */
  public final native void cancel();

  private native int clear0(String drive, String volumename, boolean simulate, ICDRDAOCallback callback);

  /**
   * Clear CDRW disk.
   * @param drive Device string.
   * @param volumename Name of the volume to be written into CD to recognize in filemanagers.
   * @param diskletter drive letter 'A'..'Z', 'a'..'z', or 0 for defaults.
   * @param simulate Simulation mode. Real CDROM <strong>WILL NOT USED for writing data</strong>!
   * @param callback Callback object with interface.. supported only to receive termination error code.
   * @return int exit code, check constants in this class.
   * @throw IllegalArgumentException on bad parameters
   */
  public final int clearCDRW(String drive, String volumename, char diskletter, boolean simulate,
        		ICDRDAOCallback callback) throws IllegalArgumentException {

	    if (drive == null) throw new IllegalArgumentException("drive == null");

	    if ( !(
	        (diskletter >= 'A' && diskletter <= 'Z') ||
	        (diskletter >= 'a' && diskletter <= 'z') ||
	            (diskletter == 0)
	        )) throw new IllegalArgumentException("Unsupported drive letter: `" + diskletter + "'");

    return clear0(drive, volumename, simulate, callback);
  }

  /**
   * Get media and device status.
   *
   * @param drive Device string, obtained from <code>scanBus</code> method.
   * @param diskletter for multimedia devices non-null string is excepted.
   *        May be empty string, or <code>null</code> for defaults.
   * @param info CDMediaInfo object. Contains a lot of standardized data,
   *        such as last recorded track number, type of table of contents
   *        and so on. see <code>CDMediaInfo</code> for details.
   * @return int code of execution from <code>ERR_NOERRORS</code> to <code>ERR_NO_DISK_IN_DRIVE</code>
   */
  public final int diskInfo(String drive, String diskletter, CDMediaInfo info) {
    int rc = diskInfo0(drive, diskletter, new MediaInfoCB(info));
    if (rc == 0)
      info.calcBlocks();
    return rc;
  }

  // Get media and device status, passing raw messages to the given callback.
  public final int diskInfo(String drive, String diskletter, ICDRDAOCallback cb) {
    return diskInfo0(drive, diskletter, cb);
  }

  private native int diskInfo0(String drive, String diskletter, ICDRDAOCallback callback);

  /**
   * Get Table Of Contents of disk, if any disk is present.
   * @param devicestr String returned by scanBus command.
   * @param letter Device or drive letter to be inspected, blank or null otherwise
   * @return CDTOCRec array of TOC structs, or null, if error occured.
   */
  public final CDTOCRec[] diskTOC(String devicestr, String letter) {
    Vector toc = new Vector(16, 16);
    int rc = readDiskTOC(devicestr, letter, new CDTOCCallback(toc));
    if (rc == CDRDAO.ERR_NOERRORS) {
      CDTOCRec res[] = new CDTOCRec[toc.size()];
      for(int i=0; i<res.length; i++)
        res[i] = ((CDTOCRec)toc.elementAt(i));
      return res;
    }
    return null;
  }

  /**
   * Clean up temporary resources and force close connections.
   * This method should be called before termination.
   */
  public native void done();

  public static final CDRDAO getInstance() {
    if (burner != null)
        return burner;
    else
        return (burner = new CDRDAO());
  }

  private native int getTOCInfo(String drive, boolean readType, ICDRDAOCallback infoCb);

  /**
   * Initialize library.
   * Method called in constructor.
   */
  private native void init();

  /**
   * Check disk in drive exists or not.
   *
   * @param drive Device string, obtained from <code>scanBus</code> method.
   * @param diskletter Device or drive letter to be inspected, blank or null otherwise
   * @return boolean <code>true</code>, if some of disks exist in given drive.
   */
  public final boolean isDiskInDrive(String drive, String diskletter) {
    return (diskInfo(drive, diskletter, new StubCallback()) == 0);
  }

  /**
   * Error messages in English text.
   *
   * @param rc Return code, check constants in this class.
   * @return String message text.
   */
  public final String rc2msg(int rc) {
    switch (rc) {
      case ERR_NOERRORS:
        return "OK";
      case ERR_COMMON:
        return "Common error";
      case ERR_DEVICE_NOT_READY:
        return "Device not ready";
      case ERR_NO_DISK_IN_DRIVE:
        return "No disk in drive";

      // vyx's defs...
      case ERR_TOC_IS_NULL:
        return "TOC string is null";
      case ERR_DEVICE_IS_NULL:
        return "Device string is null";

      default:
        return new StringBuffer("RC=").append(rc).toString();
    }

  }

  /**
   * Read whole CD into separate bin files.
   *
   * @param drive must be non-null string.
   * @param diskletter Device or drive letter to be inspected, null or blank otherwise
   * @param speed Drive speed in native units ( for example: 10 )
   * @param want_errors First attempt is never read for errors,
   *                    but other ones are if true.
   * @param show_progress If <code>true</code>, then transfered blocks write to callback
   * @param samplesToDisk Name of the file containing raw samples data
   * @param tocfile Name of TOC file
   * @param onTOC callback with data, passed from native TOC reader. may be null.
   * @return int retcode of execution
   **/
  public final native int readCD(String drive, String diskletter, int speed, boolean want_errors, boolean show_progress,
    String samplesToDisk, String tocfile, ICDRDAOCallback onTOC);

  /**
   * Reads CDROM table of contents into intermediate callback, using native side.
   * @param drive Device string, obtained from <code>scanBus</code> method.
   * @param diskletter Device or drive letter to be inspected, blank or null otherwise
   * @param infoCb callback for data, passed from native code
   * @return int code of result, goes from <code>ERR_NOERRORS</code> to <code>ERR_NO_DISK_IN_DRIVE</code>
   */
  public final native int readDiskTOC(String drive, String diskletter, ICDRDAOCallback infoCb);

  /**
   * Find SCSI-devices attached to computer.
   * @return SCSIDeviceRec[] array of SCSI devices, somth like etc/mtab for Unix.
   */
  public final SCSIDeviceRec[] scanBus() {
    devices.removeAllElements();
    if (scanBus0(scan_callback) == CDRDAO.ERR_NOERRORS) {
      SCSIDeviceRec[] res = new SCSIDeviceRec[devices.size()];
      for (int i = 0; i < devices.size(); i++)
        res[i] = (SCSIDeviceRec) devices.elementAt(i);

      return res;
    }
    return null;
  }

  private native int scanBus0(ICDRDAOCallback callback);

  /**
   * Set buffer size. Values below 32 are raised to 32.
   */
  public final void setBuffer(int buflen) {
    setBufferSize0((buflen < 32) ? 32 : buflen);
  }

  private native void setBufferSize0(int kbytes);

  /**
   *
   * @param fSim If true, we switch in simulation mode
   * @return int execution code: ERR_NOERRORS, ERR_COMMON
   */
  public final native int setSimulateMode(boolean fSim);

  /**
   * Set media speed. Do not ignores diskletter for multimedia devices
   * in opposite to setWriteSpeed method.
   * Speeds outside of 0..52 are replaced by 1.
   *
   * @param device Device string, obtained from <code>scanBus</code> method.
   * @param diskletter Device or drive letter to be inspected, blank or null otherwise
   */
  public final int setSpeed(String device, String diskletter, char unused, int speed) throws IllegalArgumentException {
	    if (device == null) throw new IllegalArgumentException("drive == null"); // Extra check, to speedup JNI transition calls
	    if (speed < 0 || speed > 52) speed = 1; // do not to break anything in JNI land...
    return setSpeed0(device, diskletter, speed);
  }

  public final int setSpeed(String device, String diskletter, int speed) throws IllegalArgumentException {
	    if (device == null) throw new IllegalArgumentException("drive == null"); // Extra check, to speedup JNI transition calls
	    if (speed < 0 || speed > 52) speed = 1; // do not to break anything in JNI land...
	return setSpeed0(device, diskletter, speed);
    }

  private native int setSpeed0(String device, String diskletter, int speed);

  /**
   * Set write speed on device. Note that this doesn't work for multimedia
   * devices, use CDRDAO.setSpeed() method then.
   *
   * @param speed speed in native unit, like: 16 or 24
   * @see CDRDAO.setSpeed(...)
   */
  public final native void setWriteSpeed(int speed);

  public int TOCInfo(String diskletter, boolean read_type, TOCInfo info) {
    if (diskletter == null || info == null) return -1;
    return getTOCInfo(diskletter, read_type, new TOCInfoCB(info));
  }

  private native int write0(String drive, String toc_filename, int diskletter, String imagefile, boolean eject_after, boolean simulate,
    boolean session, ICDRDAOCallback callback);

  /**
   *
   * @param drive Device string, obtained from <code>scanBus</code> method.
   * @param toc_filename name of TOC file
   * @param diskletter Disk letter in drive bay. Its first char is used only if
   *        <code>useDiskletter</code> is set. May be null.
   * @param imagefile name of main image file; must be non-null.
   * @param eject_after Do eject or not?
   * @param useDiskletter If <code>true</code>, first char of <code>diskletter</code> is passed.
   * @param simulate Simulation mode. Real CDROM <strong>WILL NOT USED for writing data</strong>!
   * @param SCSI Flag, whether SCSI-specific commands should be used where possible.
   * @param buffers Buffer size
   * @param writespeed Desired writing speed for this operation
   * @param fSim Simulation mode flag passed to <code>setSimulateMode</code>
   * @param callback Object for send out progress information, if specified. May be null.
   */
  public final int writeTOC(String drive, String toc_filename, String diskletter, String imagefile,
    boolean eject_after, boolean useDiskletter, boolean simulate, boolean SCSI,
    int buffers, int writespeed, boolean fSim, ICDRDAOCallback callback) {

    if (drive == null) return ERR_DEVICE_IS_NULL;
    if (imagefile == null) return ERR_TOC_IS_NULL;
    char dl = !useDiskletter ? '\0' : ((diskletter == null) ? '\0' : diskletter.charAt(0));

    setWriteSpeed(writespeed);
    setSimulateMode(fSim);
    setBufferSize0(buffers);

    return write0(drive, toc_filename, dl, imagefile, eject_after, simulate, SCSI, callback);
}

  /**
   * Calls native code to burn disk, <code>tocfile</code> in a <code>drive</code> using
   * a setted values via setSpeed, setSimulateMode, setWriteSpeed and so on.
   *
   * @param drive Device string, obtained from <code>scanBus</code> method.
   * @param tocfile Name of TOC file.
   * @param diskletter Disk letter in media bay. Its first char is used only if
   *      <code>useDiskletter</code> is set. May be null.
   * @param imagefile name of main image file; must be non-null.
   * @param eject_after Do eject or not?
   * @param useDiskletter If <code>true</code>, first char of <code>diskletter</code> is passed.
   * @param simulate Simulation mode.
   * @param SCSI Flag, whether SCSI-specific commands should be used where possible.
   * @param cb Object for send out progress infromation, if specified. May be null.
   * @return code of result, see CDRDAO constants.
   */
  public final int writeTOC(String drive, String tocfile, String diskletter, String imagefile,
      boolean eject_after, boolean useDiskletter, boolean simulate, boolean SCSI, ICDRDAOCallback cb) {
	    if (drive == null) return ERR_DEVICE_IS_NULL;
	    if (imagefile == null) return ERR_TOC_IS_NULL;
	    int dl = 0;
	    if (useDiskletter)
	    	dl = (diskletter==null)?0:diskletter.charAt(0);
	    return write0(drive, tocfile, dl, imagefile, eject_after, simulate, SCSI, cb);
  }

  /**
   * Callback class for SCSI device listing. Aggregates SCSI devices found
   * in system into data object.
   */
  class ScanBusCB implements ICDRDAOCallback {
    RegularExpression re = null;
    Match m = null;

    public ScanBusCB() {
      m = new Match();
      re = new RegularExpression("(\\d+,\\d+,\\d+):(.*)");
    }

    public void msgf(int level, String msg) {
      if (level == 0 && re.matches(msg, m)) {
        devices.addElement(new SCSIDeviceRec(m.getCapturedText(1).trim(), m.getCapturedText(2).trim()));
      }
    }

    public void toc(String s) {}
  }

}

/* EOF */
