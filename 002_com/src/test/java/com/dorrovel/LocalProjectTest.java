package com.dorrovel;

import com.codename1.ui.Button;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.io.Preferences;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: a local project opens its library, and a later start opens it directly. */
public class LocalProjectTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        AppHarness.start();
    }

    @Test
    public void projectXmlOpensTheLibraryAndIsRememberedForTheNextStart() throws Exception {
        AppHarness.openLocalProject(AppHarness.sample("project/project.xml"));
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista de muestra"));
        assertEquals("Main", AppHarness.formName());
        assertTrue(AppHarness.edt(() -> Preferences.get("fileOrigen", "")).endsWith("sample/project/export/es/"));

        // A new start of the app's UI, as Yae.start does, goes straight to the saved source's library.
        Form before = AppHarness.edt(() -> Display.getInstance().getCurrent());
        AppHarness.edt(() -> {
            new Yae().start();
            return null;
        });
        AppHarness.waitFor("the library again", 30000, () -> Display.getInstance().getCurrent() != before
                && AppHarness.shows("Revista de muestra") && AppHarness.find(Button.class, "Selecciona archivo") == null);
    }
}
