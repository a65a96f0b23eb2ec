package com.dorrovel;

import com.codename1.io.NetworkManager;
import com.codename1.io.Preferences;
import com.codename1.ui.Button;
import com.codename1.ui.ComboBox;
import com.codename1.ui.TextField;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 3: a web address is checked through <address><lang>/logo.png before it is saved. */
public class WebAddressTest {

    static String address;

    @BeforeClass
    public static void startProgram() throws Exception {
        address = AppHarness.serve(AppHarness.sample("project/export"));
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
        AppHarness.waitFor("the address field", 10000, () -> AppHarness.find(Button.class, "Aceptar") != null);
    }

    private static void submit(String text) {
        AppHarness.edt(() -> {
            AppHarness.find(TextField.class, null).setText(text);
            return null;
        });
        AppHarness.tap(AppHarness.find(Button.class, "Aceptar"));
    }

    @Test
    public void addressesAreCheckedBeforeTheLibraryOpens() throws Exception {
        // An empty field does nothing.
        submit("  ");
        Thread.sleep(500);
        assertNull(AppHarness.edt(() -> Preferences.get("Servidor", null)));

        // An address that does not serve <lang>/logo.png is refused with the error toast (shown once
        // the check has answered), and so is one that is not http (refused without asking).
        for (String bad : new String[] {address + "nothing/", "ftp://127.0.0.1/"}) {
            submit(bad);
            AppHarness.waitFor("the error toast", 10000, () -> AppHarness.toasts().stream().anyMatch(s -> s != null && s.startsWith("Se requiere dirección correcta")));
            assertNull(AppHarness.edt(() -> Preferences.get("Servidor", null)));
        }

        // A good one is saved and opens the library.
        submit(address);
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista de muestra"));
        assertEquals(address, AppHarness.edt(() -> Preferences.get("Servidor", null)));
    }
}
