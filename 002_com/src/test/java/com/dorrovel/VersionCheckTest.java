package com.dorrovel;

import com.codename1.ui.Button;
import com.codename1.ui.Display;
import com.codename1.ui.Form;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The start asks the version server (the Parse stand-in) and offers only a newer version. */
public class VersionCheckTest {

    static File data;

    static void serverHas(String version) throws Exception {
        Files.write(data.toPath(), ("{\"VersionSim\":[{\"Actual\":\"" + version + "\",\"URLMac\":\"http://x/mac\",\"URLWin\":\"http://x/win\"}]}").getBytes("UTF-8"));
    }

    @Test
    public void aNewerVersionOpensTheDialogAnOlderOrEqualOneNone() throws Exception {
        data = File.createTempFile("parse-data", ".json");
        serverHas("2.0");
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The stand-in logs every request it answers on System.out: keep a copy to see that a check ran.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            public void write(int b) {
                out.write(b);
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
        standin.ParseServer.main(new String[] {String.valueOf(port), data.getAbsolutePath()});
        System.setProperty("parse.server", "http://127.0.0.1:" + port);

        // 2.0 is newer than codename1.version 1.0: the start opens the dialog with the download.
        AppHarness.start();
        AppHarness.waitFor("the new-version dialog", 20000, () -> AppHarness.shows("La versión 2.0 está ya disponible"));
        AppHarness.tap(AppHarness.find(Button.class, "Más tarde"));
        AppHarness.waitFor("the dialog to close", 10000, () -> "Main".equals(AppHarness.formName()));

        // An equal and an older version: a new start of the app's UI asks again and opens nothing.
        for (String version : new String[] {"1.0", "0.9"}) {
            serverHas(version);
            int asked = requests(log);
            Form before = AppHarness.edt(() -> Display.getInstance().getCurrent());
            AppHarness.edt(() -> {
                new Yae().start();
                return null;
            });
            AppHarness.waitFor("the new start", 20000, () -> Display.getInstance().getCurrent() != before);
            // postMain runs within the start and waits there for the answer, whose callback it queues on
            // the EDT: the reads below come after it. The logged request shows that the check ran.
            AppHarness.waitFor("the check", 20000, () -> requests(log) > asked);
            assertFalse("dialog for " + version, AppHarness.shows("Nueva versión"));
            assertEquals("Main", AppHarness.formName());
        }
    }

    static int requests(ByteArrayOutputStream log) {
        synchronized (log) {
            return log.toString().split("GET /classes/VersionSim", -1).length - 1;
        }
    }
}
