package com.lansato.jni;

import com.lansato.util.Misc;

import java.util.Vector;

final class CDTOCCallback implements ICDRDAOCallback {
  boolean tocmode = false;
  boolean tm = false;
  String sss = "";
  Vector v = null; // TOC recs

  public CDTOCCallback(Vector toc) {
    v = toc;
    v.removeAllElements(); // reuse, so TOC will be rewritten.
    tocmode = tm = false;
    sss = "";
  }

  /** Imports Table Of Contents of CDROM */
  public void msgf(int level, String msg) {
    if (level == CDRDAO.ERR_COMMON &&
        !msg.startsWith("Analy") && !msg.startsWith("length")) {

      if (tocmode) {
        if (msg.startsWith("Leadout")) {
          v.addElement(new CDTOCRec(msg));
          tocmode = false;
        } else {
          // each TOC entry comes in two lines, joined into one record
          tm = !tm;
          if (tm)
            sss = Misc.trim(msg);
          else {
            sss += ((String) " ") + Misc.trim(msg);
            v.addElement(new CDTOCRec(sss));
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
