package com.dorrovel;

import com.codename1.components.SpanLabel;
import com.codename1.io.Preferences;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The publications list of a Publicaciones.csv export (the first method ends on the entry screen). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PublicationsTest {

    /** A broken app can leave the harness waiting on the EDT for good: fail instead of hanging. */
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    @BeforeClass
    public static void startProgram() throws Exception {
        AppHarness.start();
    }

    @Test
    public void a_listShowsBothPicksOneAndItsResetAsksAndClears() throws Exception {
        AppHarness.openLocalProject(AppHarness.sample("publications/project.xml"));
        AppHarness.waitFor("the list", 30000, () -> AppHarness.shows("Publicacion raiz") && AppHarness.shows("Publicacion uno"));

        // Picking the second row opens the library of publication 1 (export/es/1/).
        AppHarness.tap(row("Publicacion uno"));
        AppHarness.waitFor("its library", 30000, () -> AppHarness.shows("Revista uno"));
        assertFalse(AppHarness.shows("Publicaciones"));

        // The back arrow beside the side-menu button returns to the list.
        AppHarness.tap(AppHarness.edt(() -> (Button) hamburger().getParent().getComponentAt(1)));
        AppHarness.waitFor("the list again", 10000, () -> AppHarness.find(Button.class, "Reset") != null && AppHarness.shows("Publicacion raiz"));

        // Reset asks; Cancelar keeps the list and the saved source.
        AppHarness.tap(AppHarness.find(Button.class, "Reset"));
        AppHarness.waitFor("the question", 10000, () -> AppHarness.shows("Esta acción reseteará todos los contenidos"));
        AppHarness.tap(AppHarness.find(Button.class, "Cancelar"));
        AppHarness.waitFor("the list after Cancelar", 10000, () -> "Main".equals(AppHarness.formName()) && AppHarness.shows("Publicacion uno"));
        assertTrue(AppHarness.edt(() -> Preferences.get("fileOrigen", "")).endsWith("sample/publications/export/es/"));

        // Resetear clears the saved source and the copied files and goes back to the entry screen.
        AppHarness.tap(AppHarness.find(Button.class, "Reset"));
        AppHarness.waitFor("the question", 10000, () -> AppHarness.find(Button.class, "Resetear") != null);
        AppHarness.tap(AppHarness.find(Button.class, "Resetear"));
        AppHarness.waitFor("the entry screen", 10000, () -> AppHarness.find(Button.class, "Selecciona archivo") != null);
        assertNull(AppHarness.edt(() -> Preferences.get("fileOrigen", null)));
        assertFalse(new File(AppHarness.home, ".cn1/es/1/IMGPubli.png").exists());
    }

    @Test
    public void b_aSinglePublicationOpensItsLibraryWithoutTheList() throws Exception {
        // The same export with only its first row in Publicaciones.csv.
        Path copy = AppHarness.copyOfSample("publications");
        Path csv = copy.resolve("export/es/Publicaciones.csv");
        Files.write(csv, (Files.readAllLines(csv).get(0) + "\n").getBytes("UTF-8"));

        AppHarness.openLocalProject(copy.resolve("project.xml").toFile());
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista raiz"));
        assertFalse(AppHarness.shows("Publicaciones"));
    }

    /** The row button (lead component) of the publication with this title. */
    static Button row(String title) {
        return AppHarness.edt(() -> {
            SpanLabel label = (SpanLabel) first(Display.getInstance().getCurrent(), c -> c instanceof SpanLabel && title.equals(((SpanLabel) c).getText()));
            Component c = label;
            while (!(c instanceof Container) || ((Container) c).getLeadComponent() == null) {
                c = c.getParent();
            }
            return (Button) ((Container) c).getLeadComponent();
        });
    }

    /** The side-menu button of Main's header. */
    static Button hamburger() {
        return AppHarness.edt(() -> (Button) first(Display.getInstance().getCurrent(),
                c -> c instanceof Button && ((Button) c).getIcon() != null && "hamburger.png".equals(((Button) c).getIcon().getImageName())));
    }

    static Component first(Container c, java.util.function.Predicate<Component> p) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component cmp = c.getComponentAt(i);
            if (p.test(cmp)) {
                return cmp;
            }
            if (cmp instanceof Container) {
                Component found = first((Container) cmp, p);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
