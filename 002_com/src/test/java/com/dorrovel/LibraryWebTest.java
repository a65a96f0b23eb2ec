package com.dorrovel;


import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 5 from a web address: 'Abrir' downloads the magazine before it is read. */
public class LibraryWebTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        String address = AppHarness.startOnWebEntry();
        AppHarness.submitAddress(address);
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista de muestra"));
    }

    @Test
    public void abrirDownloadsTheFeaturedMagazineAndReadsIt() throws Exception {
        LibraryTest.tapText("Abrir");
        assertEquals(3, LibraryTest.readAndReturn());
        // Now downloaded: 'Eliminar' beside 'Abrir'.
        assertNotNull(LibraryTest.button("Eliminar"));
    }
}
