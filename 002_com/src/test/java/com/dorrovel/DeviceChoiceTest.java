/*
 * Opens publication 0 of the publications sample and checks that picking another device in its
 * combo box reloads the library and reads the magazine from that device's folder. The class setup
 * serves the sample export locally so the app's internet probe succeeds. It then opens the local
 * project, taps the 'Publicacion raiz' row and waits for the device list. The test picks the
 * second device, then opens the magazine and uses stored to see which device folder received the
 * cover; DeviceChoiceWebTest reuses stored.
 */
package com.dorrovel;

import com.codename1.io.FileSystemStorage;
import com.codename1.io.NetworkManager;
import com.codename1.components.SpanLabel;
import com.codename1.ui.Button;
import com.codename1.ui.ComboBox;
import com.codename1.ui.Container;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The device choice of publication 0 of the publications sample reloads its library. */
public class DeviceChoiceTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        // The app's internet probe (asked before a magazine opens) asks this machine.
        NetworkManager.setAutoDetectURL(AppHarness.serve(AppHarness.sample("publications/export")) + "es/IMGPubli.png");
        AppHarness.start();
        AppHarness.openLocalProject(AppHarness.sample("publications/project.xml"));
        AppHarness.waitFor("the publications", 30000, () -> AppHarness.shows("Publicacion raiz"));
        // The label's direct parent need not be the tappable row, so the loop climbs until a
        // container has a lead component, whose button stands for the whole row.
        Container row = LibraryTest.first(c -> c instanceof SpanLabel && "Publicacion raiz".equals(((SpanLabel) c).getText())).getParent();
        while (row.getLeadComponent() == null) {
            row = row.getParent();
        }
        AppHarness.tap((Button) row.getLeadComponent());
        AppHarness.waitFor("the device list", 30000, () -> AppHarness.find(ComboBox.class, null) != null && AppHarness.shows("Revista raiz"));
    }

    @Test
    public void choosingADeviceReloadsTheLibraryForIt() throws Exception {
        // Before any choice the combo box shows the first device, 600x800.
        assertEquals("600x800", AppHarness.edt(() -> AppHarness.find(ComboBox.class, null).getSelectedItem()));
        // Index 1 of the list is 480x640, which the wait below then expects in the titles and the
        // combo box.
        AppHarness.choose(1);
        AppHarness.waitFor("the 480x640 library", 20000, () -> AppHarness.shows("Revista raiz (480x640)") && AppHarness.shows("Version para 480x640")
                && "480x640".equals(AppHarness.find(ComboBox.class, null).getSelectedItem()));

        // Its magazine is read from the 480x640 folder.
        LibraryTest.tapText("Abrir");
        AppHarness.waitFor("Publi from the 480x640 copy", 20000, () -> "Publi".equals(AppHarness.formName()) && stored("480x640"));
        // Only the chosen device's copy is written, so no 600x800 cover may exist.
        assertFalse(stored("600x800"));
    }

    /**
     * Builds the path as app home + "es/" + device + "/1_revista/portada/portada.png", for example
     * "es/480x640/1_revista/portada/portada.png", and checks it on the EDT.
     */
    static boolean stored(String device) {
        return AppHarness.edt(() -> FileSystemStorage.getInstance().exists(
                FileSystemStorage.getInstance().getAppHomePath() + "es/" + device + "/1_revista/portada/portada.png"));
    }
}
