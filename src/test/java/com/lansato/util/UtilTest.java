/*
 * Tests helpers from Misc, the GetOpt command-line scanner and Soundex with fixed inputs and
 * expected strings or values.
 */
package com.lansato.util;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Properties;

import static org.junit.Assert.*;

/** Misc, GetOpt and Soundex. */
public class UtilTest {

    /**
     * Calls getNext before the first check and after each append, joining each token's text until
     * OT_EOF, so an empty argument list yields an empty string.
     */
    static String all(GetOpt o) {
        StringBuffer sb = new StringBuffer();
        for (o.getNext(); o.token != GetOpt.OT_EOF; o.getNext()) sb.append(o).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void getOptArgumentsAndOptionsAlsoWhenScannedAgain() {
        // "a" declares the short option; a lone dash and an empty string are taken as plain
        // arguments and print quoted.
        GetOpt o = new GetOpt(new String[] {"-", "", "-a", "--color", "--help", "file"}, "a");
        o.addLongOpt("color", GetOpt.LO_OPT_PARAM);
        o.addLongOpt("help");
        assertEquals("\"-\" \"\" a color help \"file\"", all(o));
        o.reset();
        assertEquals("\"-\" \"\" a color help \"file\"", all(o));
    }

    @Test
    public void soundexCodesAnUppercaseT() {
        // R is kept, the vowels are dropped, and B, R and T code as 1, 6 and 3.
        assertEquals("R163", Soundex.valueOf("ROBERT"));
    }

    @Test
    public void findCDSpeedTakesTheFastestNotAboveTheRate() {
        assertEquals(2, Misc.findCDSpeed(3, true));
        assertEquals(-1, Misc.findCDSpeed(30, true));
    }

    @Test
    public void numbersKeepTheirSignWidthAndTrailingZeros() {
        assertEquals(" -5", Misc.formatInt(3, ' ', -5));
        assertEquals("-1,234", Misc.formatIntG(-1234));
        assertEquals("100", Misc.trimNum("00100"));
        // With the extra arguments, the stripped zeros become spaces, keeping the width of 5.
        assertEquals("  100", Misc.trimNum("00100", 0, true));
        assertTrue(Misc.validateInt(" 12 "));
        assertFalse(Misc.validateInt("x12"));
    }

    @Test
    public void aLoneCrEndsALineWithoutLosingTheNext() throws Exception {
        // The lone CR after a must end the line without swallowing b, while the CR LF after b
        // counts as one ending.
        InputStream in = new ByteArrayInputStream("a\rb\r\nc".getBytes());
        assertEquals("a", Misc.readLine(in));
        assertEquals("b", Misc.readLine(in));
        assertEquals("c", Misc.readLine(in));
        in = new PushbackInputStream(new ByteArrayInputStream("a\rb".getBytes()));
        assertEquals("a", Misc.readLine(in, "US-ASCII"));
        assertEquals("b", Misc.readLine(in, "US-ASCII"));
        in = new ByteArrayInputStream("ab\ncd\n".getBytes());
        assertEquals("ab", Misc.readLine_N(in, "US-ASCII"));
        assertEquals("cd", Misc.readLine_N(in, "US-ASCII"));
    }

    @Test
    public void textBeyondAsciiInUrlsAndProperties() {
        assertEquals("caf%C3%A9", Misc.convURL("caf\u00e9", "UTF-8"));
        Properties p = new Properties();
        // A vertical bar separates the entries in the string.
        assertTrue(Misc.loadPrprFromStr(p, "name=\u0416\u043e\u0440\u0436|n=1"));
        assertEquals("\u0416\u043e\u0440\u0436", p.getProperty("name"));
    }
}
