/*
 * Runs the example proxy once on scripted stdin commands, captures all it prints as UTF-8 text in
 * out, and each test only searches that shared transcript.
 */
package me.ivo.bungeereport;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.md_5.bungee.api.ProxyServer;
import org.junit.BeforeClass;
import org.junit.Test;

public class BungeeReportTest {

    static String out;

    // Runs the proxy once, as ProxyServer.setInstance works once in a JVM.
    @BeforeClass
    public static void runProxy() throws Exception {
        // Scripts a full report, a one-argument report, a console report, and tab completion on
        // the first and second argument.
        System.setIn(new ByteArrayInputStream(("Alex /report Steve x ray\nAlex /report Steve\n"
                + "console /report Steve x\nAlex tab /report A\nAlex tab /report Steve x\n").getBytes("UTF-8")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        // The + gives only Admin the receive permission, so Steve never gets the report.
        ProxyExample.main(new String[] {"Admin+", "Alex", "Steve"});
        // Restores stdout before the tests so their own output is not captured.
        System.setOut(stdout);
        out = bytes.toString("UTF-8");
    }

    @Test
    public void enablePrintsBannerAndRegistersReport() {
        assertTrue(out.startsWith("[#]==========< BungeeReport >==========[#]\nVersion: 1.0\n"));
        assertTrue(ProxyServer.getInstance().getPluginManager().isExecutableCommand("report", null));
    }

    @Test
    public void reportReachesReceiversAndConfirms() {
        assertTrue(out.contains("Admin <- §cReporter: §aAlex\nAdmin <- §cReported User: §aSteve\n"
                + "Admin <- §cReport Reason: §ax ray\nAdmin <- §cServer: §aLOBBY\n"));
        assertFalse(out.contains("Steve <- "));
        assertTrue(out.contains("Alex <- §cYou have Reported §4Steve§c for §4x ray\n"));
    }

    @Test
    public void oneArgumentGetsUsageAndConsoleNothing() {
        assertTrue(out.contains("Alex <- §cUsage: /report <player> <reason>\n"));
        assertFalse(out.contains("console <- "));
    }

    @Test
    public void tabCompletesFirstArgumentOnly() {
        // Players come from HashMap values, so both orders of the names starting with A are
        // accepted.
        assertTrue(out.contains("Alex tab [Admin, Alex]\n") || out.contains("Alex tab [Alex, Admin]\n"));
        // A second argument gets no suggestions.
        assertTrue(out.contains("Alex tab []\n"));
    }
}
