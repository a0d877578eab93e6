package com.lansato.jni;

/**
 * Stub for Callback from C DAO lib. <p> (default) no actions (callback), only
 * if argument <code>true</code> in constructor, so some actions done.
 * <p>
 * simple example:
 * 
 * <pre>
 * <code>
 * 	ICDRDAOCallback cb = new StubCallback(true);
 * 	cb.msgf(0, "simple Message(0)");
 * 	cb.msgf(1, "simple Message(1)");
 * 	cb.toc("simple Message(Toc)");
 * </code>
 * </pre>
 * 
 */

public final class StubCallback implements ICDRDAOCallback {
	private boolean enabled = false;

	public StubCallback() {
	}

	public StubCallback(boolean enabl) {
		enabled = enabl;
	}

	public void msgf(int level, String s) {
		if (enabled)
			System.out.println("[" + level + "] {" + s + "}");
	}

	public void toc(String toc) {
		if (enabled)
			System.out.println("TOC {\n" + toc + "}\n");
	}
}
