package com.dorrovel;

import com.codename1.components.ToastBar;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.NetworkManager;
import com.codename1.io.Storage;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;

import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The library (Main) of a copy of the sample project with nine more magazines (copies of
 * magazine 2 without a price) after magazine 2, the first of them (3) hidden by the order file:
 * two shelf pages.
 */
public class LibraryTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        Path from = AppHarness.sample("project").toPath();
        Path to = Files.createTempDirectory("yae-project");
        try (Stream<Path> all = Files.walk(from)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                String rel = from.relativize(p).toString();
                for (int n = rel.contains("2_revista") ? 11 : 2; n >= 2; n--) {
                    Path q = to.resolve(rel.replace("2_revista", n + "_revista"));
                    if (!Files.isDirectory(q)) {
                        Files.copy(p, q);
                    }
                }
            }
        }
        Path orden = to.resolve("export/es/orden.csv");
        String row = new String(Files.readAllBytes(orden), StandardCharsets.UTF_8)
                .replace("\t1,2\t", "\t1,2,3,4,5,6,7,8,9,10,11\t").replace("2=Revista de pago", "2=Revista de pago.-3=Revista oculta")
                .replace("1=false.-2=false\n", "1=false.-2=false.-3=true\n");
        Files.write(orden, row.getBytes(StandardCharsets.UTF_8));
        // The app's internet probe (asked before a magazine opens) asks this machine.
        NetworkManager.setAutoDetectURL(AppHarness.serve(to.resolve("export").toFile()) + "es/logo.png");
        AppHarness.start();
        AppHarness.openLocalProject(to.resolve("project.xml").toFile());
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista de muestra") && named("BotonPortada2") != null);
    }

    static Component named(String name) {
        return first(c -> name.equals(c.getName()));
    }

    /** A button of the current form, its title and menu bars included. */
    static Button button(String text) {
        return (Button) first(c -> c instanceof Button && text.equals(((Button) c).getText()));
    }

    static Component first(Predicate<Component> p) {
        return AppHarness.edt(() -> {
            Form f = Display.getInstance().getCurrent();
            for (Container c : new Container[] {f, f.getTitleArea(), f.getMenuBar()}) {
                Component found = first(c, p);
                if (found != null) {
                    return found;
                }
            }
            return null;
        });
    }

    private static Component first(Container c, Predicate<Component> p) {
        for (int i = 0; c != null && i < c.getComponentCount(); i++) {
            Component cmp = c.getComponentAt(i);
            Component found = p.test(cmp) ? cmp : cmp instanceof Container ? first((Container) cmp, p) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tapText(String text) throws Exception {
        AppHarness.waitFor("'" + text + "'", 10000, () -> button(text) != null);
        AppHarness.tap(button(text));
    }

    /** Taps the named cover; waits for its dialog. */
    static void tapCover(int n) throws Exception {
        AppHarness.waitFor("the library", 10000, () -> "Main".equals(AppHarness.formName()) && named("BotonPortada" + n) != null);
        AppHarness.tap((Button) named("BotonPortada" + n));
        AppHarness.waitFor("the cover dialog", 10000, () -> AppHarness.shows("+ info"));
    }

    /** Waits for Publi and returns its page count, then goes back to the library. */
    static int readAndReturn() throws Exception {
        AppHarness.waitFor("Publi", 20000, () -> "Publi".equals(AppHarness.formName()) && named("tabs") != null);
        int pages = AppHarness.edt(() -> ((Tabs) named("tabs")).getTabCount());
        back();
        AppHarness.waitFor("the library again", 20000, () -> "Main".equals(AppHarness.formName()) && named("BotonPortada2") != null);
        return pages;
    }

    /** The back key: the current form's back command. */
    static void back() {
        Display.getInstance().callSerially(() -> {
            Form f = Display.getInstance().getCurrent();
            f.dispatchCommand(f.getBackCommand(), new ActionEvent(f.getBackCommand()));
        });
    }

    /** The image name of the mark on a shelf cover (the last one laid over it). */
    static String mark(int n) {
        return AppHarness.edt(() -> {
            Container layers = named("BotonPortada" + n).getParent();
            String name = null;
            for (Component c : layers) {
                if (c instanceof Container && ((Container) c).getComponentCount() > 0) {
                    name = ((Label) ((Container) c).getComponentAt(0)).getIcon().getImageName();
                }
            }
            return name;
        });
    }

    /** Whether the app's copy of a magazine holds the file or folder. */
    static boolean stored(int n, String file) {
        return AppHarness.edt(() -> FileSystemStorage.getInstance().exists(
                FileSystemStorage.getInstance().getAppHomePath() + "es/600x800/" + n + "_revista/" + file));
    }

    @Test
    public void shopWindowOpensTheFeaturedMagazineAndDeletesIt() throws Exception {
        // Shop window: the featured magazine 1 with its title, description and 'Abrir'; magazine 2
        // on the shelf; the hidden magazine 3 left out.
        assertTrue(AppHarness.shows("Numero gratuito con todos los tipos de enlace"));
        assertNull(named("BotonPortada3"));
        assertFalse(AppHarness.shows("Revista oculta"));

        tapText("Abrir");
        assertEquals(3, readAndReturn());

        // Downloaded: 'Eliminar' beside 'Abrir', and a cover in the 'Librería' tab.
        assertNotNull(named("BotonPortadaDesc1"));
        tapText("Librería");
        AppHarness.waitFor("the library tab", 5000, () -> ((Tabs) named("Tabs1")).getSelectedIndex() == 1);
        tapText("Escaparate");
        AppHarness.waitFor("the shop window", 5000, () -> ((Tabs) named("Tabs1")).getSelectedIndex() == 0);
        assertTrue(stored(1, "1"));

        tapText("Eliminar");
        AppHarness.waitFor("the confirmation", 10000, () -> AppHarness.shows("¿Seguro que quiere archivar"));
        tapText("Eliminar");
        AppHarness.waitFor("the deletion", 10000, () -> button("Eliminar") == null && named("BotonPortadaDesc1") == null
                && AppHarness.toasts().contains("Se ha archivado la entrada seleccionada"));
        assertFalse(stored(1, "1"));
        assertTrue(stored(1, "portada.png"));
        assertFalse(AppHarness.edt(() -> Storage.getInstance().exists("es1metadata")));
        assertTrue(AppHarness.shows("Revistas Descargadas"));
    }

    @Test
    public void pricedMagazineIsPreviewedBoughtOpenedAndDeleted() throws Exception {
        // Unpaid: its price instead of 'Abrir', a preview, and the description behind '+ info'.
        assertEquals("load_download.png", mark(2));
        tapCover(2);
        assertNull(button("Abrir"));
        tapText("+ info");
        AppHarness.waitFor("the description", 10000, () -> AppHarness.shows("Numero de pago con vista previa"));
        tapText("Volver");

        // The preview shows the cover and only the pages marked for it, and leaves it priced.
        tapText("Vista previa");
        assertEquals(2, readAndReturn());
        tapCover(2);
        tapText("2.99€");

        // Cancelling the purchase leaves it priced.
        tapText("Cancelar");
        AppHarness.waitFor("the refusal", 10000, () -> AppHarness.toasts().contains("La compra no se ha producido"));
        assertFalse(AppHarness.edt(() -> Storage.getInstance().exists("espagos")));
        tapCover(2);
        tapText("2.99€");

        // Confirming stores the paid list; then it opens in full.
        tapText("Sí");
        AppHarness.waitFor("the paid list", 10000, () -> Storage.getInstance().exists("espagos"));
        assertEquals(Arrays.asList(2), AppHarness.edt(() -> Storage.getInstance().readObject("espagos")));
        tapCover(2);
        assertNull(button("2.99€"));
        tapText("Abrir");
        assertEquals(3, readAndReturn());
        assertEquals("notification_done.png", mark(2));

        // Downloaded, its dialog deletes it; it stays paid.
        tapCover(2);
        tapText("Eliminar");
        AppHarness.waitFor("the confirmation", 10000, () -> AppHarness.shows("¿Seguro que quiere archivar"));
        tapText("Eliminar");
        AppHarness.waitFor("the deletion", 10000, () -> !Storage.getInstance().exists("es2metadata")
                && AppHarness.toasts().contains("Se ha archivado la entrada seleccionada"));
        assertFalse(stored(2, "1"));
        assertEquals("load_download.png", mark(2));
        tapCover(2);
        assertNull(button("Eliminar"));
        assertNull(button("2.99€"));
        assertNotNull(button("Abrir"));
        back();
    }

    @Test
    public void shelfTurnsBetweenItsPages() throws Exception {
        Tabs shelf = AppHarness.edt(() -> {
            Component c = named("BotonPortada2");
            while (!(c instanceof Tabs)) {
                c = c.getParent();
            }
            return (Tabs) c;
        });
        assertNull(button("Más recientes"));
        // The buttons are set once the form's animations are over, from the page left: no toast
        // may be showing then.
        AppHarness.waitFor("no toast", 10000, () -> {
            Form f = Display.getInstance().getCurrent();
            for (Component c : f.getLayeredPane(ToastBar.class, true)) {
                if (c.isVisible()) {
                    return false;
                }
            }
            return !f.getAnimationManager().isAnimating();
        });
        tapText("Anteriores");
        AppHarness.waitFor("the second page", 10000, () -> shelf.getSelectedIndex() == 1
                && ((Container) shelf.getSelectedComponent()).contains(named("BotonPortada11"))
                && button("Más recientes") != null && button("Anteriores") == null);
        tapText("Más recientes");
        // Whether 'Más recientes' then goes depends on when the tab animation ends (the app reads
        // the selected page once the animations are over), so only the way back is checked.
        AppHarness.waitFor("the first page", 10000, () -> shelf.getSelectedIndex() == 0
                && button("Anteriores") != null);
    }
}
