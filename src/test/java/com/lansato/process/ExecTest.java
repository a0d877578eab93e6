/*
 * Runs shell-style command strings through Exec.doItWait and checks the exit code and the captured
 * output lines.
 */
package com.lansato.process;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ExecTest {

    @Test
    public void aQuotedArgumentReachesTheProgramWhole() {
        Exec e = new Exec();
        // printf repeats its format for each argument, so the three quoted arguments, the empty
        // one included, give three bracketed lines.
        e.doItWait("printf \"[%s]\\n\" -P \"Darth Vader\" \"\"");
        assertEquals(0, e.getRC());
        assertEquals("[[-P], [Darth Vader], []]", e.getStdOut().toString());
    }

    @Test
    public void theSameExecRunsASecondCommandToItsEnd() {
        Exec e = new Exec();
        e.doItWait("true");
        e.doItWait("sh -c \"sleep 1; echo done\"");
        assertEquals(0, e.getRC());
        assertEquals("[done]", e.getStdOut().toString());
    }
}
