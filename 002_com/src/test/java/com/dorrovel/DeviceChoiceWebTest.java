package com.dorrovel;

import com.codename1.ui.ComboBox;
import com.codename1.ui.Display;
import com.codename1.ui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;

/** From a web address: the other device of the served order file is downloaded from its folder. */
public class DeviceChoiceWebTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        // Publication 0 of the publications sample (two devices), served with the logo the address check asks for.
        Path export = AppHarness.copyOfSample("publications/export");
        Files.copy(export.resolve("es/IMGPubli.png"), export.resolve("es/logo.png"));
        AppHarness.submitAddress(AppHarness.startOnWebEntry(export.toFile()));
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista raiz"));
        // The device list comes from the order file that the first library stored: a new start shows it.
        Form first = AppHarness.edt(() -> Display.getInstance().getCurrent());
        AppHarness.edt(() -> {
            new Yae().start();
            return null;
        });
        AppHarness.waitFor("the device list", 30000, () -> Display.getInstance().getCurrent() != first
                && AppHarness.find(ComboBox.class, null) != null && AppHarness.shows("Revista raiz"));
    }

    @Test
    public void theOtherDevicesMagazineIsDownloadedAndRead() throws Exception {
        AppHarness.choose(1);
        AppHarness.waitFor("the 480x640 library", 20000, () -> AppHarness.shows("Revista raiz (480x640)"));
        LibraryTest.tapText("Abrir");
        AppHarness.waitFor("its cover, from the 480x640 folder", 20000, () -> "Publi".equals(AppHarness.formName())
                && ReadingTest.label(ReadingTest.COVER, 0) != null && DeviceChoiceTest.stored("480x640"));
    }
}
