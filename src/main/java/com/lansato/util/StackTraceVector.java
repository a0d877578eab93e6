package com.lansato.util;

import java.io.PrintWriter;
import java.util.Vector;

public class StackTraceVector extends PrintWriter  {
/** results holds the result of the stack trace stored in
 *  a Vector component.
 */
  public Vector results = null;
  
  public StackTraceVector() {
    super ( System.out, false );
    results = new Vector(16,32);
  }
  
  public void println(Object x) {
    results.addElement( (x == null) ?"":x.toString());
  }

  public void println(String s) {
    results.addElement( (s == null) ?"":s);
  }
  
  public void println(char c[]) {
    results.addElement( new String(c) );
  }
}
