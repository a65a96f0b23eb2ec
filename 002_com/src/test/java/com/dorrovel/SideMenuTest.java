/*
 * Drives Main's side menu and exit command against the publications sample, tapping through
 * AppHarness and reading the UI on the EDT. The class setup starts the app once and opens the
 * local project, so both tests share one running program. Tests run in name order because b_ opens
 * the menu expecting the library of 'Publicacion uno' that a_ leaves on screen. The 60-second rule
 * turns a wait stuck on the EDT into a failure.
 */
package com.dorrovel;

import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The side menu of Main (subscribe, Reset) and the form's exit command, on the publications export. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SideMenuTest {

    /** A broken app can leave the harness waiting on the EDT for good: fail instead of hanging. */
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    /**
     * Waits for the publication list so that the first test can tap a row at once.
     */
    @BeforeClass
    public static void startProgram() throws Exception {
        AppHarness.start();
        AppHarness.openLocalProject(AppHarness.sample("publications/project.xml"));
        AppHarness.waitFor("the list", 30000, () -> AppHarness.shows("Publicacion uno"));
    }

    /**
     * Callers must be on a form that shows the hamburger; the 'Buscar' button showing is taken as
     * the sign that the menu is open.
     */
    private static void openMenu() throws Exception {
        AppHarness.tap(PublicationsTest.hamburger());
        AppHarness.waitFor("the side menu", 10000, () -> AppHarness.find(Button.class, "Buscar") != null);
    }

    @Test
    public void a_subscribeIsOfferedOnlyWithSubscriptionsAndItsPanelCloses() throws Exception {
        // Publication 0 has no subscriptions in its appConfig.xml: no 'Suscríbete'.
        AppHarness.tap(PublicationsTest.row("Publicacion raiz"));
        AppHarness.waitFor("its library", 30000, () -> AppHarness.shows("Revista raiz"));
        openMenu();
        assertNull(AppHarness.find(Button.class, "Suscríbete"));
        // The menu is closed through the Toolbar on the EDT rather than by a tap; edt needs a
        // value back, hence the null.
        AppHarness.edt(() -> {
            Display.getInstance().getCurrent().getToolbar().closeSideMenu();
            return null;
        });

        // Publication 1 offers one (1.99+€): 'Suscríbete' opens the subscription panel.
        AppHarness.tap(AppHarness.edt(() -> (Button) PublicationsTest.hamburger().getParent().getComponentAt(1)));
        AppHarness.waitFor("the list", 10000, () -> AppHarness.shows("Publicacion uno"));
        AppHarness.tap(PublicationsTest.row("Publicacion uno"));
        AppHarness.waitFor("its library", 30000, () -> AppHarness.shows("Revista uno"));
        openMenu();
        AppHarness.tap(AppHarness.find(Button.class, "Suscríbete"));
        // Both parts must hold, so the wait does not end while the library still shows beside the
        // panel.
        AppHarness.waitFor("the subscription panel", 10000, () -> AppHarness.shows("Tres meses por 1.99 €") && !AppHarness.shows("Revista uno"));
        assertTrue(AppHarness.shows("Suscripciones"));

        // Its close button puts the library back.
        AppHarness.tap(AppHarness.edt(() -> (Button) PublicationsTest.first(
                (Container) PublicationsTest.first(Display.getInstance().getCurrent(), c -> "bordeSuscribe".equals(c.getName())),
                c -> c instanceof Button && ((Button) c).getCommand() != null)));
        // The close button tapped above is the first Button carrying a command inside the
        // container named bordeSuscribe.
        AppHarness.waitFor("the library again", 10000, () -> AppHarness.shows("Revista uno") && !AppHarness.shows("Suscripciones"));
    }

    @Test
    public void b_resetAndExitAskFirst() throws Exception {
        // Reset asks; Cancelar changes nothing.
        openMenu();
        AppHarness.tap(AppHarness.find(Button.class, "Reset"));
        AppHarness.waitFor("the question", 10000, () -> AppHarness.shows("Esta acción reseteará todos los contenidos"));
        AppHarness.tap(AppHarness.find(Button.class, "Cancelar"));
        AppHarness.waitFor("the library", 10000, () -> "Main".equals(AppHarness.formName()) && AppHarness.shows("Revista uno"));
        // fileOrigen still being set shows that Cancelar kept the preferences.
        assertNotNull(AppHarness.edt(() -> Preferences.get("fileOrigen", null)));

        // Resetear clears preferences, storage and the copied files, and shows the entry screen.
        openMenu();
        AppHarness.tap(AppHarness.find(Button.class, "Reset"));
        AppHarness.waitFor("the question", 10000, () -> AppHarness.find(Button.class, "Resetear") != null);
        AppHarness.tap(AppHarness.find(Button.class, "Resetear"));
        AppHarness.waitFor("the entry screen", 10000, () -> AppHarness.find(Button.class, "Selecciona archivo") != null);
        // After Resetear the preference is gone, Storage holds no entries and the es folder under
        // the harness home's .cn1 is removed.
        assertNull(AppHarness.edt(() -> Preferences.get("fileOrigen", null)));
        assertEquals(0, (int) AppHarness.edt(() -> Storage.getInstance().listEntries().length));
        assertFalse(new File(AppHarness.home, ".cn1/es").exists());

        // Main's command 'Salir' shows in its title bar; a tap there asks first; Cancelar keeps the program on Main.
        Form main = AppHarness.edt(() -> Display.getInstance().getCurrent());
        // 'Salir' is looked up within Main's title area and must be visible before the tap.
        Button salir = AppHarness.edt(() -> (Button) PublicationsTest.first(main.getTitleArea(),
                c -> c instanceof Button && "Salir".equals(((Button) c).getText())));
        assertTrue(AppHarness.edt(() -> salir.isVisible()));
        AppHarness.tapAt(salir);
        AppHarness.waitFor("the question", 10000, () -> AppHarness.shows("¿Está seguro?"));
        AppHarness.tap(AppHarness.find(Button.class, "Cancelar"));
        // The form is compared by identity with the Main captured before, so only that same form,
        // not a new one, ends the wait.
        AppHarness.waitFor("Main again", 10000, () -> AppHarness.edt(() -> Display.getInstance().getCurrent()) == main);
    }
}
