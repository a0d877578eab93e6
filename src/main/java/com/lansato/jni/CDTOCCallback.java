package com.lansato.jni;

import com.lansato.util.Misc;

import java.util.Vector;

final class CDTOCCallback implements ICDRDAOCallback {
  boolean tocmode = false;
  boolean firstLine = false;
  String entry = "";
  Vector recs = null;

  public CDTOCCallback(Vector toc) {
    recs = toc;
    recs.removeAllElements(); // reuse, so TOC will be rewritten.
    tocmode = firstLine = false;
    entry = "";
  }

  /** Imports Table Of Contents of CDROM */
  public void msgf(int level, String msg) {
    if (level == 1 &&
        !msg.startsWith("Analy") && !msg.startsWith("length")) {

      if (tocmode) {
        if (msg.startsWith("Leadout")) {
          recs.addElement(new CDTOCRec(msg));
          tocmode = false;
        } else {
          // each TOC entry comes in two lines, joined into one record
          firstLine = !firstLine;
          if (firstLine)
            entry = Misc.trim(msg);
          else {
            entry += " " + Misc.trim(msg);
            recs.addElement(new CDTOCRec(entry));
          }
        }
      } else {
        tocmode = msg.startsWith("------------");
      }
    }
  }

  public void toc(String s) {}
}

/* EOF */
