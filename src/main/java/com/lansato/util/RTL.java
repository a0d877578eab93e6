package com.lansato.util;

final  public class RTL {
/**
   * Compares two arrays of <code>bytes</code> and returns -1, 0 or 1 as
   * the result of the comparison.  Returns 1 if the first differing byte
   * of <code>x</code> is less than that of <code>y</code> (or if
   * <code>x</code> is a shorter prefix of <code>y</code>), 0 if they are
   * the same and -1 otherwise.  A null <code>x</code> gives -1 and a
   * null <code>y</code> gives 1.
   * @param x the first array to compare
   * @param xLen the number of bytes to check for the first array
   * @param y the second array to compare
   * @param yLen the number of bytes to check for the second array
   * @return -1, 0, or 1 as described above.
   */
  public static final int memcmp(byte[] x,int xLen, byte[] y,int yLen) {
    if (x == null) {
      if (y == null)
        return 0;
      return -1;
    }
    if (y == null)
      return 1;
    // never check past the end of either array
    if (xLen > x.length)
      xLen = x.length;
    if (yLen > y.length)
      yLen = y.length;
    int n = xLen < yLen ? xLen : yLen;
    for (int k = 0; k < n; k++) {
      if (x[k] < y[k])
        return 1;
      if (x[k] > y[k])
        return -1;
    }
    if (xLen < yLen)
      return 1;
    if (xLen > yLen)
      return -1;
    return 0;
  }
  
  /**
   * Compares two arrays of <code>bytes</code> and returns -1, 0 or 1 as
   * the result of the comparison.  Returns 1 if the first differing byte
   * of <code>x</code> is less than that of <code>y</code> (or if
   * <code>x</code> is a shorter prefix of <code>y</code>), 0 if they are
   * the same and -1 otherwise.  A null <code>x</code> gives -1 and a
   * null <code>y</code> gives 1.
   * @param x the first array to compare
   * @param y the second array to compare
   * @return -1, 0, or 1 as described above.
   */
  public static final int memcmp(byte[] x, byte[] y) {
    if (x == null) {
      if (y == null)
        return 0;
      return -1;
    }
    if (y == null)
      return 1;
    int xLen = x.length;
    int yLen = y.length;
    int n = xLen < yLen ? xLen : yLen;
    for (int k = 0; k < n; k++) {
      if (x[k] < y[k])
        return 1;
      if (x[k] > y[k])
        return -1;
    }
    if (xLen < yLen)
      return 1;
    if (xLen > yLen)
      return -1;
    return 0;
  }

}
