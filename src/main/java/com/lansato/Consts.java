/*
 * Holds two constant integer speed tables, each in ascending order.
 */
package com.lansato;

public final class Consts {
    public static final int[] CDROM_SPEEDS = { 1, 2, 4, 6, 8, 10, 12, 14, 16, 20, 24, 32, 36, 38, 40, 42, 48, 50, 52 };
    /**
     * Matches the first eleven entries of the table above.
     */
    public static final int[] CDRW_SPEEDS = { 1, 2, 4, 6, 8, 10, 12, 14, 16, 20, 24 };
}

/* EOF */
