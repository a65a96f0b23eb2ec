package com.dorrovel;

import com.codename1.io.Preferences;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A web address is checked through <address><lang>/logo.png before it is saved. */
public class WebAddressTest {

    static String address;

    @BeforeClass
    public static void startProgram() throws Exception {
        address = AppHarness.startOnWebEntry(AppHarness.sample("project/export"));
    }

    @Test
    public void addressesAreCheckedBeforeTheLibraryOpens() throws Exception {
        // An empty field does nothing.
        AppHarness.submitAddress("  ");
        Thread.sleep(500);
        assertNull(AppHarness.edt(() -> Preferences.get("Servidor", null)));

        // An address that does not serve <lang>/logo.png is refused with the error toast (shown once
        // the check has answered), and so is one that is not http (refused without asking).
        for (String bad : new String[] {address + "nothing/", "ftp://127.0.0.1/"}) {
            AppHarness.submitAddress(bad);
            AppHarness.waitFor("the error toast", 10000, () -> AppHarness.toasts().stream().anyMatch(s -> s != null && s.startsWith("Se requiere dirección correcta")));
            assertNull(AppHarness.edt(() -> Preferences.get("Servidor", null)));
        }

        // A good one is saved and opens the library.
        AppHarness.submitAddress(address);
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista de muestra"));
        assertEquals(address, AppHarness.edt(() -> Preferences.get("Servidor", null)));
    }
}
