package com.dorrovel;

import com.codename1.io.NetworkManager;
import com.codename1.ui.ComboBox;
import com.codename1.ui.TextField;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 5 from a web address: 'Abrir' downloads the magazine before it is read. */
public class LibraryWebTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        String address = AppHarness.serve(AppHarness.sample("project/export"));
        // The app's internet probe asks this machine.
        NetworkManager.setAutoDetectURL(address + "es/logo.png");
        AppHarness.start();
        AppHarness.waitFor("the entry screen", 20000, () -> AppHarness.find(ComboBox.class, null) != null);
        AppHarness.edt(() -> {
            ComboBox pick = AppHarness.find(ComboBox.class, null);
            pick.setSelectedIndex(1);
            for (Object l : pick.getActionListeners()) {
                ((ActionListener) l).actionPerformed(new ActionEvent(pick));
            }
            return null;
        });
        AppHarness.waitFor("the address field", 10000, () -> AppHarness.find(TextField.class, null) != null);
        AppHarness.edt(() -> {
            AppHarness.find(TextField.class, null).setText(address);
            return null;
        });
        LibraryTest.tapText("Aceptar");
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
