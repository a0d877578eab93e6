package com.lansato.util;

import org.apache.xerces.impl.xpath.regex.Match;
import org.apache.xerces.impl.xpath.regex.RegularExpression;
import com.lansato.Consts;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

/**
 * Generic class contains static methods to work with other common classes
*/
public class Misc {
    public static final boolean COPY_PRP = false;
    public static final boolean ADD_PRP = true;
    public static final String WHITE_SPACES = " \t\r\f\n";
    public static final String NUM_WHITE_SPACES = " \t0";
    private static final char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7',
                                       '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final String DEF_ENC =  java.nio.charset.Charset.defaultCharset().name();

    public static final String byte2HexStr(int b) {
        StringBuffer sb = new StringBuffer(2);
        int i = b & 255;
        sb.append(HEX[i >> 4]);
        sb.append(HEX[i & 15]);
        return sb.toString();
    }

    public static final String convURL(String srcURL) {
        return convURL(srcURL, null);
    }

    public static final String convURL(String srcURL, String enc) {
        if ((srcURL == null) || srcURL.equals(""))
            return null;
        int i, len = srcURL.length();
        char ch;
        StringBuffer sb = new StringBuffer();
        try {
            for (i = 0; i < len; i++) {
                ch = srcURL.charAt(i);
                if ((ch < 128) && (ch > 32) && (ch != '#') && (ch != '@'))
                    sb.append(ch);
                else {
                    // every byte of the character's encoding is escaped
                    byte[] bytes = srcURL.substring(i, i + 1).
                                   getBytes((enc == null) ? DEF_ENC : enc);
                    for (int b = 0; b < bytes.length; b++)
                        sb.append('%').append(byte2HexStr(bytes[b] & 255));
                }
            }
        }
        catch (Exception e) {
            return null;
        }
        return sb.toString();
    }

    public static final String convURL_RU(String srcURL) {
        return convURL(srcURL, "Cp866");
    }

    /**
      * copies(character, count)
      * Returns a String of length count with count successive copies of
      * character.
      * (such function exists in Clipper 5.3)...
    */
    public static String copies(char c, int cnt) {
        if (cnt <= 0) return "";
        char[] ca = new char[cnt];
        while (cnt != 0) ca[--cnt] = c;
        return new String(ca);
    }

    /**
      * Converts time in BCD format in byte to String in HH:MM format:00 at the
      * end
      * buffer - area of application
      * iFrom  - offset from start of application
      * @returns time in HH:MM:SS format
    */
    public static String cvtBCDHHMM2Time(byte[] buffer, int iFrom) {
        String strTime = "";
        strTime += (char)(((buffer[iFrom] >> 4) & 0x0F) + '0');
        strTime += (char)((buffer[iFrom++] & 0x0F) + '0');
        strTime += ":";
        strTime += (char)(((buffer[iFrom] >> 4) & 0x0F) + '0');
        strTime += (char)((buffer[iFrom++] & 0x0F) + '0');
        strTime += ":00";
        return strTime;
    }

    /**
      * Converts BCD phone. All phone numbers will written starting from
      * first digit position
      * buffer    - area of application
      * iFrom     - offset from start of application
      * phoneLen  - length of the phone number
      * bOddPhone - flag to detect odd or even phone length. True - odd phone
      *             nuber
      * @returns phone number in string format
    */
    public static String cvtBCDPhone2StrPhone(byte[] buffer, int iFrom,
                                              int phoneLen, boolean bOddPhone) {
        String phone = "";
        if (bOddPhone) {
            phone += (char)((buffer[iFrom++] & 0x0F) + '0');
            phoneLen--;
        }
        while (phoneLen != 0) {
            char c = (char)(((buffer[iFrom] >> 4) & 0x0F) + '0');
            if (c > '9') break;
            phone += c;
            c = (char)((buffer[iFrom++] & 0x0F) + '0');
            if (c > '9') break;
            phone += c;
            phoneLen--;
        }
        return phone;
    }

    //yymmdd to dd.mm.yyyy
    public static String cvtdate(String src) {
        String res = "";
        res += src.substring(4, 6);
        res += '.';
        res += src.substring(2, 4);
        res += ".20";
        res += src.substring(0, 2);
        return res;
    }

    public static String cvtDate2Str(int day, int month, int year) {
        String tmp = "";
        if (day < 10) tmp += "0"; tmp += day + ".";
        if (month < 10) tmp += "0"; tmp += month + ".";
        tmp += year;
        return tmp;
    }

    /**
     * cvtPakTime2Secs - converts time from HHMMSS to seconds
     *
     * Parameters:
     * @param  timeString  - string containing time in HHMMSS format
     *
     * @returns time converted to seconds
     */
    public static int cvtPakTime2Secs(String timeString) {
        return (0 + (Integer.valueOf(timeString.substring(0, 2)).intValue() * 3600) +
                    (Integer.valueOf(timeString.substring(2, 4)).intValue() * 60) +
                    Integer.valueOf(timeString.substring(4, 6)).intValue());
    }

    /**
     * cvtSecs2PakTime - converts time in seconds to HHMMSS format
     *
     * Parameters:
     * @param  secs  - time in seconds since midnight
     *
     * @returns Time as String in format HHMMSS
     */
    public static String cvtSecs2PakTime(int secs) {
        String h = "";
        int hr = secs / 3600;
        if (hr == 0) h = "00";
        else if (hr < 10) h = "0" + Integer.toString(hr);
        else h = Integer.toString(hr);
        String m = "";
        int mt = (secs % 3600) / 60;
        if (mt == 0) m = h + "00";
        else if (mt < 10) m = h + "0" + Integer.toString(mt);
        else m = h + Integer.toString(mt);
        String s = "";
        int se = (secs % 3600) % 60;
        if (se == 0) s = m + "00";
        else if (se < 10) s = m + "0" + Integer.toString(se);
        else s = m + Integer.toString(se);
        return s;
    }

    /**
     * cvtSecs2Time - converts time in seconds to HH:MM:SS format
     *
     * Parameters:
     * @param  secs  - time in seconds since midnight
     *
     * @returns Time as String in format HH:MM:SS
     */
    public static String cvtSecs2Time(int secs) {
        String s, h = "", m = "";
        int hr = secs / 3600;
        if (hr == 0) h = "00";
        else if (hr < 10) h = "0" + Integer.toString(hr);
        else h = Integer.toString(hr);
        int mt = (secs % 3600) / 60;
        m = h + ":";
        if (mt == 0) m += "00";
        else if (mt < 10) m += "0" + Integer.toString(mt);
        else m += Integer.toString(mt);
        int se = (secs % 3600) % 60;
        s = m + ":";
        if (se == 0) s += "00";
        else if (se < 10) s += "0" + Integer.toString(se);
        else s += Integer.toString(se);
        return s;
    }

    public static String cvttime(String src) {
        String res = "";
        res += src.substring(0, 2);
        res += ':';
        res += src.substring(2, 4);
        res += ':';
        res += src.substring(4, 6);
        return res;
    }

    public static String cvtTime2Str(int hour, int min, int sec) {
        String tmp = "";
        if (hour < 10) tmp += "0"; tmp += hour + ":";
        if (min < 10) tmp += "0"; tmp += min + ":";
        if (sec < 10) tmp += "0"; tmp += sec;
        return tmp;
    }

    /**
     * cvtTimeStampStr - Converts timestamp format "dd.MM.yyyy HH:MM:ss to
     * file timestamp format "dd_MM_yyyy_HH-MM-ss"
     *
     * Parameters:
     * @param  dat  - timestamp to convert "dd.MM.yyyy HH:MM:ss"
     *
     * @returns  converted timestamp to file compatible format "dd_MM_yyyy_HH-MM-ss"
     */
    final public static String cvtTimeStampStr(String dat) {
        return dat.replace(' ', '_').replace('.', '_').replace(':', '-');
    }

    /**
     * DosSleep - Just sleeps for period of time specified
     *
     * Parameters:
     * @param   msecs ms to sleep
     */
    public static final void DosSleep(long msecs) {
        try {
            Thread.sleep(msecs);
        } catch (Exception e) {}
    }

    /**
      * Finds best CD Speed as closer as possible to given value.
      *
      * Parameters:
      * @param  byterate  - speed in k/s
      * @param cdrw       - flag - true for CD-RW or false for CD-ROM
      * @returns Speed of CD instead of -1 if speed is out of bounds
    */
    final public static int findCDSpeed(int byterate, boolean cdrw) {
        int[] cds;
        int i;
        if (byterate <= 0) return -1;
        cds = cdrw ? Consts.CDRW_SPEEDS : Consts.CDROM_SPEEDS;

        for (i = 0; i < cds.length; i++)
            if (cds[i] == byterate) return byterate;
        for (i = 0; i < cds.length; i++)
            if (cds[i] > byterate) break;
        if (i >= cds.length) return -1;
        else return cds[i - 1];
    }

    /**
      * Formats DOUBLE value into string with given number of integer and
      * decimal place digits
      *
      * Parameters:
      * @param vInteger  - number of integer digits
      * @param vDecimal  - number of decimal digits
      * @param value   - value to format
      * @returns string formated value
    */
    final public static String formatDbl(
            int vInteger,
            int vDecimal,
            double value) {
        return getFormat(vInteger, vDecimal).format(value);
    }

    /**
    * Formats INTEGER value into string with filling character and given
    * number for output positions
    *
    * Parameters:
    * @param vPos  - value of output positions
    * @param vFill  - value for filling the rest of output positions
    * @param value - value to format
    * @returns string formated value
    */
    final public static String formatInt(int vPos, char vFill, long value) {
        int len = String.valueOf(value).length();
        if (len > vPos) return copies('*', vPos);
        else return copies(vFill, vPos - len) + getFormat(value < 0 ? len - 1 : len, 0).format(value);
    }

    /**
      * Formats INTEGER value into string with space character and given number
      * for output positions
      *
      * Parameters:
      * @param vPos   - value of output positions
      * @param value - value to format
      * @returns string formated value
     */
    final public static String formatInt(int vPos, long value) {
        return formatInt(vPos, ' ', value);
    }

    /**
      * Formats INTEGER value into string with group delimiters. Positions are
      * adjusted by length of supressing value.
      *
      * Parameters:
      * @param value - value to format
      * @returns string formated value
     */
    final public static String formatIntG(long value) {
        return getFormat(String.valueOf(value).length() - (value < 0 ? 1 : 0), 0, true).
                format(value);
    }

    /**
      * Get stackstrace from exception to string variable
      *
      * Parameters:
      * @param e - exception class reference
      * @returns tstackstrace
    */
    final public static String getExceptionStack(Exception e) {
        PrintStackStream ps = new PrintStackStream();
        e.printStackTrace(ps);
        return ps.result;
    }

    /**
      * Wrapper
      *
      * @param integerDigits
      * @param fractionDigits
      * @returns formatter object
    */
    final public static NumberFormat getFormat(int integerDigits, int fractionDigits) {
        return getFormat(integerDigits, fractionDigits, false);
    }

    final public static NumberFormat getFormat(int integerDigits,
            int fractionDigits,
            boolean grouping) {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setGroupingUsed(grouping);
        nf.setMaximumFractionDigits(fractionDigits);
        nf.setMinimumFractionDigits(fractionDigits);
        nf.setMaximumIntegerDigits(integerDigits);
        nf.setMinimumIntegerDigits(integerDigits);
        return nf;
    }

    /**
     * getLocalIPAddress returns the current IP address of the host where this
     * thread is running
     */
    public static final String getLocalIPAddress() {
        String ip_add = "unknown/0.0.0.0";
        try {
            String lname = InetAddress.getLocalHost().toString();
            int idx = lname.lastIndexOf('/');
            if ((idx != -1) && (idx < lname.length() - 1)) {
                ip_add = InetAddress.getByName(lname.substring(idx + 1)).
                         toString();
            }
        }
        catch (Exception e) {}
        return ip_add;
    }

    /**
     * Simple function to do DigitP(cvtBuf[i])
     *
     * @param c - character to test
     * @return true if this is digit or false otherwise
     */
    final public static boolean isDigit(char c) {
        if ((c < '0') || (c > '9')) return false;
        else return true;
    }

    /**
     * Simple function to do DigitP(cvtBuf[i]) or SpaceP(cvtBuf[i])
     *
     * @param c - character to test
     * @return true if this is digit or space or false otherwise
     */
    final public static boolean isDigitSpace(char c) {
        if (((c < '0') || (c > '9')) && (c != ' ')) return false;
        else return true;
    }

    final public static void joinProperties(Properties target,
            Properties source) {
        joinProperties(target, source, COPY_PRP);
    }

    final public static void joinProperties(Properties target, Properties source,
            boolean rule) {
        if (source == null) return;
        if (target == null) {
            target = new Properties(source);
            return;
        }
        Enumeration enu;
        String key;
        if (rule == ADD_PRP) {
            enu = source.keys();
            while (enu.hasMoreElements()) {
                key = (String)enu.nextElement();
                if (target.getProperty(key) == null)
                    target.put(key, source.getProperty(key));
            }
            return;
        }
        enu = source.keys();
        while (enu.hasMoreElements()) {
            key = (String)enu.nextElement();
            target.put(key, source.getProperty(key));
        }
        return;
    }

    final public static boolean loadPrprFromStr(Properties prpStore, String str) {
        return loadPrprFromStr(prpStore, str, '|');
    }

    /**
     * loadPrprFromStr take properties object and load it with definitions form
     * canonical string
     *
     * @param prpStore - properties object to load definitions
     * @param prps - string object with definitions
     * @param subChar - default substitution character to canonical form
     * @return TRUE if all shown properties was loaded successfully and FALSE on any error
     */
    final public static boolean loadPrprFromStr(Properties prpStore, String prps,
                                          char subChar) {
        if ((prpStore == null) || (prps == null) || (subChar == 0)) return false;
        try {
            prps = prps.replace(subChar, '\n');
            prpStore.load(new StringReader(prps));
        }
        catch (IOException e) {
            return false;
        }
        return true;
    }

    public static String outDateFieldCvt(String s) {
        return "\"" + cvtdate(s) + '"';
    }

    public static String outNumField(int i, int l) {
        return out_n(Integer.toString(i).trim(), l);
    }

    public static String outStrDblField1(String s, int w) {
        return copies('0', w - s.length()) + s;
    }

    public static String outStrDblField1(String s, int w, char c) {
        return copies(c, w - s.length()) + s;
    }

    public static String outStrField(String s, int l) {
        return "\"" + out_a(s, l) + '"';
    }

    public static String outStrNumField(String s, int l) {
        return out_n(s.trim(), l);
    }

    public static String outTimeFieldCvt(String s) {
        return "\"" + cvttime(s) + '"';
    }

    public static String out_a(String s, int l) {
        return s + Misc.copies(' ', l - s.length());
    }

    public static String out_n(String s, int l) {
        return Misc.copies(' ', l - s.length()) + s;
    };

    public static final String out_sl(String s, int i) {
        if ((i <= 0) || (s == null)) return "";
        else return (s.length() > i) ? s.substring(0, i) : s;
    }

    /**
     * puts - puts string into output stream followed by the system line
     * separator
     *
     * Parameters:
     * @param s  - String to put to stream
     * @param sout - OutputStream to put string to
     */
    public static final void puts(String s, OutputStream sout) {
        try {
            if (sout == null) return;
            if ((s != null) && (s.length() > 0)) sout.write(s.getBytes());
            sout.write(System.getProperty("line.separator").getBytes());
            sout.flush();
        } catch (IOException e) {}
    }

    /**
     * Take simple line from InputStream
     *
     * @param sin InputStream class to read from
     * @returns String
     * @throws IOException
     */
    final public static String readLine(InputStream sin) throws IOException {
        int ic;
        char[] line = new char[4096];
        int i = 0;
        while (true) {
            switch (ic = sin.read()) {
            case (-1):
            case ('\n'):
                break;
            case ('\r'): {
                // a byte after a lone CR goes back to the stream
                sin.mark(1);
                int d = sin.read();
                if ((d != '\n') && (d != -1)) {
                    if (sin instanceof PushbackInputStream)
                        ((PushbackInputStream) sin).unread(d);
                    else if (sin.markSupported())
                        sin.reset();
                }
                break;
            }
            default: {
                if (i >= line.length) {
                    char[] tempLine = new char[line.length + 4096];
                    System.arraycopy(line, 0, tempLine, 0, i);
                    line = tempLine;
                }
                line[i++] = (char)ic;
                continue;
            }
            }
            break;
        }
        if ((ic == -1) && (i == 0)) return null;
        return String.valueOf(line, 0, i);
    }

    /**
     * Take simple line from InputStream
     *
     * @param sin InputStream class to read from
     * @param enc Encoding to line is encoded in
     * @return String
     * @throws IOException
     */
    final public static String readLine(InputStream sin, String enc)
            throws IOException {
        int ic;
        byte[] line = new byte[4096];
        int i = 0;
        while (true) {
            switch (ic = sin.read()) {
            case (-1):
            case ('\n'):
                break;
            case ('\r'): {
                // a byte after a lone CR goes back to the stream
                sin.mark(1);
                int d = sin.read();
                if ((d != '\n') && (d != -1)) {
                    if (sin instanceof PushbackInputStream)
                        ((PushbackInputStream) sin).unread(d);
                    else if (sin.markSupported())
                        sin.reset();
                }
                break;
            }
            default: {
                if (i >= line.length) {
                    byte[] tempLine = new byte[line.length + 4096];
                    System.arraycopy(line, 0, tempLine, 0, i);
                    line = tempLine;
                }
                line[i++] = (byte)ic;
                continue;
            }
            }
            break;
        }
        if ((ic == -1) && (i == 0)) return null;
        if ((enc == null) || enc.equals("")) return new String(line, 0, i);
        try {
            return new String(line, 0, i, enc);
        }
        catch (UnsupportedEncodingException e) {
            return new String(line, 0, i);
        }
    }

    final public static String readLine_N(InputStream sin, String enc)
            throws IOException {
        int i = 0, ic = 0;
        int MAX_LINE = 4096;
        byte[] line = new byte[MAX_LINE];
        // unbuffered: nothing after the line is read
        while (((ic = sin.read()) != -1) && (i < MAX_LINE) && (ic != '\n') &&
               (ic != '\r')) line[i++] = (byte)ic;
        return new String(line, 0, i, enc);
    }

    public static final String readLine_RU(InputStream sin) throws IOException {
        return readLine(sin, "Cp866");
    }

    /**
      * Takes numeric opcode from bi.operators by its id
      *
      * @conn - connection to DB
      * @id - id of operator
      * @returns opcode
    */
    final public static int requestOpCode(Connection conn, String id) {
        if ((id == null) || id.equals("")) return 0;
        PreparedStatement ps = null;
        ResultSet rs;
        int opcode = 0;
        try {
            ps = conn.prepareStatement("select opcode " +
                                       "    from bi.operators " + "where id = ?");
            ps.setString(1, id.toUpperCase());
            rs = ps.executeQuery();
            if (rs.next()) opcode = rs.getInt(1);
        } catch (SQLException e) {
        } finally {
            if (ps != null) try {
                ps.close();
            } catch (SQLException e) {}
            ps = null;
        }
        return opcode;
    }

    /**
      * Takes operator name from bi.operators by its id
      *
      * @conn - connection to DB
      * @id - id of operator
      * @returns opname
    */
    final public static String requestOpName(Connection conn, String id) {
        if ((id == null) || id.equals("")) return "";
        PreparedStatement ps = null;
        ResultSet rs;
        String opname = "";
        try {
            ps = conn.prepareStatement("select opname " +
                                       "    from bi.operators " + "where id = ?");
            ps.setString(1, id.toUpperCase());
            rs = ps.executeQuery();
            if (rs.next()) opname = rs.getString(1);
        } catch (SQLException e) {
        } finally {
            if (ps != null) try {
                ps.close();
            } catch (SQLException e) {}
            ps = null;
        }
        return opname;
    }

    /**
     * Looks for substring in the source string and replace it with another
     * that way all instances of substring will be replaced.
     *
     * @param src - source string to make search in
     * @param find - substring to search within source string
     * @param subst - substring to replace founded instances of 'find' in
     * 'src'
     * @return the same as string 'src' if 'find' not found
     */
    final public static String searchAndReplace(String src, String find,
            String subst) {
        if ((src == null) || src.equals("") ||
                (find == null) || find.equals("")) return src;
        boolean useSubst = ((subst != null) && (subst.length() > 0));
        // continue searching after the inserted substitution
        int step = useSubst ? subst.length() : 0;
        for (int i = find.length(), id = src.indexOf(find); id != -1;
                id = src.indexOf(find, id + step)) {
            String str = src.substring(0, id);
            if (useSubst) str += subst;
            src = str + src.substring(id + i);
        }
        return src;
    }

    /**
      * Takes string in format "hh:mm:ss" and check data in it
      *
      * @value - value to check
      * @returns string as hh:mm:ss or null if it is not valid
    */
    final public static String timestampValidate(String value) {
        // If null return null
        if (null == value) return null;
        // Trim
        value = trim(value);
        int size = value.length();
        try {
            // Too long or too short strings return null
            if (size < 3 || size > 8) return null;
            // Scanning for double-point character
            int fpc = value.indexOf(':');
            int spc = value.lastIndexOf(':');
            // If single double-point character...
            if (spc == -1 || spc == fpc) {
                // Add seconds '00'
                value += ":00";
                spc = size;
                size += 3;
            }
            else // If double-points at the end i.e "12:34:"
            if (spc == (size - 1)) {
                // Add seconds '00'
                value += "00";
                size += 2;
            }
            switch (fpc) { // Validating hours
                case 1: // Validating single character hours
                    value = "0" + value;
                    fpc++; spc++; size++;
                case 2: break; // Normally
                default: return null; // No need to continue validation
            }
            int idec = Integer.valueOf(value.substring(0, 2)).intValue();
            if (idec < 0 || idec > 24) return null;
            switch (spc - fpc) { // Validating minutes...
                case 2: // Validating single character minutes
                    value = value.substring(0, fpc + 1) + "0" +
                            value.substring(spc - 1);
                    spc++; size++; break;
                case 3: break; // Normally
                default: return null; // No need to continue validation
            } // Validating minutes
            idec = Integer.valueOf(value.substring(fpc + 1, spc)).intValue();
            if (idec < 0 || idec > 59) return null;
            switch (size - spc) { // Validating seconds
                case 2: // Validating single character seconds
                    value = value.substring(0, spc + 1) + "0" +
                            value.charAt(size - 1);
                    break;
                case 3: break; // Normally
                default: return null;
            }
            // Validating seconds
            idec = Integer.valueOf(value.substring(spc + 1)).intValue();
            if (idec < 0 || idec > 59) return null;
            // If validation is finished successfully...
            return value;
        }
        catch (NumberFormatException nfe) {
            // If error occurred on a numeric data number format is incompatible
            return null;
        }
    }

    /**
      * Testing character for its compliance to rules of String passed by
      * timestampValidate method
      *
      * @c - character to check
      * @returns true if valid otherwise false
    */
    final public static boolean timestampValidateUpdChar(char lc, char c, int cpos) {
        switch (cpos) {
        case 0: if (c < '0' || c > '2') return false; break;
        case 1: return lc == '2' ? c >= '0' && c <= '4' : c >= '0' && c <= '9';
        case 2:
        case 5: if (c != ':') return false; break;
        case 3:
        case 6: if (c < '0' || c > '5') return false; break;
        case 4:
        case 7: if (c < '0' || c > '9') return false; break;
        default: return false;
        }
        return true;
    }

    /**
     * Delete spaces, TABs (0x09) and other white space characters at the edges of String
     * Equals trim() for String
     *
     * @strvalue - source value to be trimmed
     * @returns trimmed string
     */
    final public static String trim(String strvalue) {
        return trimLeading(trimTrailing(strvalue, WHITE_SPACES), WHITE_SPACES);
    }

    /**
     * Delete given character at the edges of String
     *
     * @s - source value to be trimmed
     * @chr - character to be trimmed
     * @returns trimmed string
     */
    final public static String trim(String s, char chr) {
        return trimLeading(trimTrailing(s, chr), chr);
    }

    /**
     * Delete given characters at the edges of String
     *
     * @s - source value to be trimmed
     * @chrs - string containing characters to be trimmed
     * @returns trimmed string
     */
    final public static String trim(String s, String chrs) {
        return trimLeading(trimTrailing(s, chrs), chrs);
    }

    /**
      * Delete of character at the left side of string
      *
      * @s - source string
      * @chr - specified character to be trimmed
      * @returns trimmed string
    */
    final public static String trimLeading(String s, char chr) {
        if (s == null) return s;
        int i = 0, length = s.length();
        if (length == 0) return s;
        // trimming from left side
        while ((i < length) && (s.charAt(i) == chr)) i++;
        return (i >= length) ? "" : s.substring(i);
    }

    /**
      * Delete of characters at the left side of string
      *
      * @s - source string
      * @separator - string with characters to be trimmed
      * @returns trimmed string
    */
    final public static String trimLeading(String s, String separator) {
        if ((s == null) || (separator == null) ||
            (separator.length() == 0)) return s;
        int i = 0, length = s.length();
        if (length == 0) return s;
        // trimming from left side
        while ((i < length) && (separator.indexOf(s.charAt(i)) != -1)) i++;
        return (i >= length) ? "" : s.substring(i);
    }

    /**
     * Delete all leading zeros ans spaces in string containing number
     *
     * @s - source string
     * @returns trimmed string or string with zeros and space before '.'
    */
    final public static String trimNum(String s) {
        String src = s;
        s = trimTrailing(s, WHITE_SPACES);
        s = trimLeading(s, WHITE_SPACES);
        int i = 0, length = s.length();
        if (length == 0) return src;
        boolean sign = false;
        if ((s.charAt(0) == '-') || (s.charAt(0) == '+')) {
            i = 1;
            sign = true;
        }
        while ((i < length) && (NUM_WHITE_SPACES.indexOf(s.charAt(i)) != -1)) i++;
        if (sign) {
            if (i >= length) return "" + s.charAt(0) + "0";
            else return (i >= length) ? "" :
                       "" + s.charAt(0) + s.substring(i);
        }
        return (i >= length) ? "" : s.substring(i);
    }

    /**
     * Trims string containing number and adjusts its fractional
     * portion to m digits, cutting it or adding trailing zeros
     *
     * @s - source string
     * @returns trimmed string with the right size of fractional portion
     */
    final public static String trimNum(String s, int m) {
        String str = trimNum(s);
        if (m <= 0) return str;
        int j = str.length(),
                k = str.indexOf('.');
        if (k == -1) {
            str = str + ".";
            k = j - 1;
        }
        j -= k;
        j--;
        if (j > m) str = str.substring(0, k + m + 1);
        else if (j < m)
            while (j++ < m) str += "0";
        return str;
    }

    /**
     * Same as trimNum(s, m), but when saveLength is set the skipped leading
     * zeros are replaced with spaces
     */
    final public static String trimNum(String s, int m, boolean saveLength) {
        if (!saveLength) return trimNumInt(trimNum(s, m));
        String str;
        s = trimTrailing(s, WHITE_SPACES);
        s = trimLeading(s, WHITE_SPACES);
        int i = 0, j = 0, length = s.length();
        if (length == 0) s = ".";
        boolean sign = false;
        if ((s.charAt(0) == '-') || (s.charAt(0) == '+')) {
            i = 1;
            sign = true;
        }
        while ((i < length) && (NUM_WHITE_SPACES.indexOf(s.charAt(i)) != -1)) {
            i++;
            j++;
        }
        if (sign) {
            if (i >= length) str = "" + s.charAt(0) + "0";
            else str = (i >= length) ? "" :
                    "" + s.charAt(0) + s.substring(i);
        }
        else str = (i >= length) ? "" : s.substring(i);
        while (j != 0) {
            str = " " + str;
            j--;
        }
        if (m <= 0) return trimNumInt(str);
        int digits = str.length(),
                dot = str.indexOf('.');
        if (dot == -1) {
            str = str + ".";
            dot = digits - 1;
        }
        digits -= dot;
        digits--;
        if (digits > m) str = str.substring(0, dot + m + 1);
        else if (digits < m)
            while (digits++ < m) str += "0";
        return trimNumInt(str);
    }

    /**
     * Delete trailing zeros and spaces and substitute the other zeros with
     * spaces in string containing number
     *
     * @s - source string
     * @returns trimmed string
     */
    final public static String trimNumI(String s) {
        s = trimTrailing(s, NUM_WHITE_SPACES);
        // A single zero stays as is
        if ((s.length() == 1) && (s.charAt(0) == '0')) return s;
        StringBuffer str = new StringBuffer(s.length());
        int i;
        for (i = 0; i < s.length(); i++)
            if (s.charAt(i) == '0') str.append(' ');
            else str.append(s.charAt(i));
        return str.toString();
    }

    private static String trimNumInt(String s) {
        if ((s == null) || s.equals("")) return "0";
        int idx = s.indexOf('.');
        if (idx == -1) return s;
        if (idx == 0) return "0" + s;
        char sign = '0';
        if ((idx == 1) && (s.charAt(0) == ' ')) return "0" + s.substring(1);
        if ((idx == 1) && ((s.charAt(0) == '-') || (s.charAt(0) == '+')))
            return "" + s.charAt(0) + "0" + s.substring(1);
        else switch (sign = s.charAt(idx - 1)) {
        case (' '):
        case ('+'):
        case ('-'): {
            return s.substring(0, idx - 2) + sign + "0" + s.substring(idx);
        }
        default: return s;
        }
    }

    /**
     * Delete all trailing occurrences of given character in string
     *
     * @s - source string
     * @returns trimmed string
     */
    final public static String trimTrailing(String s, char chr) {
        if (s == null) return s;
        int j = s.length();
        if (j == 0) return s;
        // trimming from right side
        while ((j > 0) && (s.charAt(j - 1) == chr)) j--;
        return (j <= 0) ? "" : s.substring(0, j);
    }

    /**
     * Delete all trailing chars that contain in separator in string
     *
     * @s - source string
     * @separator - string that contains chars to trim
     * @returns trimmed string
     */
    final public static String trimTrailing(String s, String separator) {
        if ((s == null) || (separator == null) ||
            (separator.length() == 0)) return s;
        int j = s.length();
        if (j == 0) return s;
        // trimming from right side
        while ((j > 0) && (separator.indexOf(s.charAt(j - 1)) != -1)) j--;
        return (j <= 0) ? "" : s.substring(0, j);
    }

    /**
      * Validates byte rate of speed
      *
      * Parameters:
      * @param  byterate  - speed in k/s
      * @param cdrw       - flag - true for CD-RW or false for CD-ROM
      * @returns true if byterate is one of the known speeds or FALSE otherwise
     */
    final public static boolean validateCDSpeed(int byterate, boolean cdrw) {
        int[] cds;
        int i;
        cds = cdrw ? Consts.CDRW_SPEEDS : Consts.CDROM_SPEEDS;
        for (i = 0; i < cds.length; i++)
            if (cds[i] == byterate) return true;
        return false;
    }

    final public static boolean validateDbl(String s) {
        try {
            Double.valueOf(s);
            return true;
        }
        catch (Exception e) {
            System.out.println('[' + e.getMessage() + ']');
        }
        return false;
    }

    final public static boolean validateInt(String s) {
        RegularExpression re = new RegularExpression("^\\s*([-+]?[0-9]+)\\s*$");
        Match m = new Match();
        if (re.matches(s, m) && Misc.validateDbl(m.getCapturedText(1)))
            return true;
        else return false;
    }
}
