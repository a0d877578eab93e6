/*
 * Gathers the text from its three println overloads into the public result string, adding a
 * newline after each call.
 */
package com.lansato.util;

import java.io.PrintWriter;

public class PrintStackStream extends PrintWriter  {
  public String result = "";
  
  public PrintStackStream() {
    super ( System.out, false );
  }
  
  public void println(Object x) {
    result += x.toString() +"\n";
  }

  public void println(String s) {
    result += s + "\n";
  }
  
  public void println(char c[]) {
    result += new String(c) + "\n";
  }
}
