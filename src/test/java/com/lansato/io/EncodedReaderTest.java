/*
 * Checks that EncodedReader.readln ends a line at LF, CR or CR LF, keeps the empty line between
 * two CR LF pairs, and gives null once the bytes run out.
 */
package com.lansato.io;

import org.junit.Test;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.*;

public class EncodedReaderTest {

    @Test
    public void linesEndAtLfCrOrCrLf() throws Exception {
        EncodedReader r = new EncodedReader(new ByteArrayInputStream("unix\ndos\r\n\r\nmac\rlast".getBytes()), "US-ASCII");
        for (String line : new String[] {"unix", "dos", "", "mac", "last", null})
            assertEquals(line, r.readln());
    }
}
