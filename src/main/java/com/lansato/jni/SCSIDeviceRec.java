package com.lansato.jni;

/**
 * format :<code>Bus: Id: Lun</code> <code>Beschreibung</code> <br>
 * example:<code>3,0,0: HP&nbsp;&nbsp;&nbsp;&nbsp; CD-Writer+9100c</code>
 * <p>
 * feature: SCSI-Device (SCSI-Disks,...)
 */

public final class SCSIDeviceRec {
	public String bus_id_lun = "0,0,0";
	public String name = "CDROM";

	public SCSIDeviceRec() {
		bus_id_lun = "0,0,0";
		name = "CDROM";
	}

	public SCSIDeviceRec(String bil, String n) {
		bus_id_lun = bil;
		name = n;
	}

	public String toString() {
		return bus_id_lun + ": " + name;
	}
}
