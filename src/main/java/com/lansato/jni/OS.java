package com.lansato.jni;

/**
 * Native functions <p>
 * using native library : <code>VYXJOSV4</code> (Windows Special functions)
 * <p>
 * 
 * simple examples:
 * 
 * <pre>
 * <code>
 * 	System.out.println("test1 (dir from cdrecord programm): "+OS.getenv("CDRECORD"));
 * 	System.out.println("test2 (Tempdir):"+OS.getenv("TEMP"));
 * 	System.out.println("test3 "+System.getenv("CDRECORD"));
 * 	System.out.println("test4 (Tempdir):"+System.getenv("TEMP"));
 * </code>
 * </pre>
 * <p>
 */

public final class OS {

	/**
	 * name of lib (dll) to load.
	 */
	public static String libName = "VYXJOSV4";

	// load lib when the class is loaded.
	static {
		Runtime.getRuntime().loadLibrary(libName);
	}

	/**
	 * check if there is medium (CDROM-Medium) in driv.
	 */
	private static native boolean chkCDROMdisk0(int driv);

	/**
	 * access to some os-var, with backslashes turned into slashes. <p>
	 * 
	 * @param envtag : desired Environment-Variable.
	 */
	public static final String getenv(final String envtag) {

		if (envtag == null)
			throw new IllegalArgumentException("envtag == null");

		return (getenv0(envtag).replace('\\', '/'));
	}

	/**
	 * access to some os-var. <p>
	 * 
	 * @param envtag : desired Environment-Variable.
	 */
	private static final native String getenv0(String envtag);

	/**
	 * check if there is a medium in drive letter driv (C..Z, c..z); false for other letters.
	 */
	public static final boolean isDiskInCDROM(final char driv) {

		if ((driv >= 'C' && driv <= 'Z') || (driv >= 'c' && driv <= 'z')) {
			return OS.chkCDROMdisk0(driv);
		}
		return false;
	}
}
