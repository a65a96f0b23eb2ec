/*
 * Checks that a fresh start of the app lands on Main, showing the file chooser button and the
 * prompt for project.xml.
 */
package com.dorrovel;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A first start shows Main with the source-entry screen. */
public class StartTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        AppHarness.start();
    }

    @Test
    public void firstStartShowsTheSourceEntryScreen() throws Exception {
        // Allows up to 20 s for the first form to be built.
        AppHarness.waitFor("the entry screen", 20000, () -> AppHarness.find(com.codename1.ui.Button.class, "Selecciona archivo") != null);
        assertEquals("Main", AppHarness.formName());
        assertTrue(AppHarness.shows("Selecciona el archivo project.xml del proyecto"));
    }
}
