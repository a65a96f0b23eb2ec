package com.dorrovel;

import com.codename1.ui.Button;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.io.Preferences;

import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A local project opens its library, and a later start opens it directly. */
public class LocalProjectTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        AppHarness.start();
    }

    @Test
    public void projectXmlOpensTheLibraryAndIsRememberedForTheNextStart() throws Exception {
        Path project = AppHarness.copyOfSample("project");
        AppHarness.openLocalProject(project.resolve("project.xml").toFile());
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista de muestra"));
        assertEquals("Main", AppHarness.formName());
        assertEquals(project.resolve("export/es") + "/", AppHarness.edt(() -> Preferences.get("fileOrigen", "")).replace("file://", ""));

        // A new start of the app's UI, as Yae.start does, goes straight to the saved source's library,
        // read from the project's order file as it is now: here magazine 2 lost its price.
        Path orden = project.resolve("export/es/orden.csv");
        Files.write(orden, new String(Files.readAllBytes(orden), StandardCharsets.UTF_8).replace("2=2.99+€+com.example.yae.revista2", "")
                .getBytes(StandardCharsets.UTF_8));
        Form before = AppHarness.edt(() -> Display.getInstance().getCurrent());
        AppHarness.edt(() -> {
            new Yae().start();
            return null;
        });
        AppHarness.waitFor("the library again", 30000, () -> Display.getInstance().getCurrent() != before
                && AppHarness.shows("Revista de muestra") && AppHarness.find(Button.class, "Selecciona archivo") == null);
        LibraryTest.tapCover(2);
        assertNull(LibraryTest.button("2.99€"));
        assertNotNull(LibraryTest.button("Abrir"));
    }
}
