package com.dorrovel;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.TextArea;

import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Steps of a reader of the sample magazine 1, shared by the index, search and bookmark tests. */
final class MagazineSteps {

    /** Searches that both the magazine and the store search answer alike, with the titles found. */
    static final String[][] SEARCH_CASES = {
        {"pops", "Ventanas automaticas"},                  // subtitle (column 3)
        {"SONIDO", "Enlaces y ventanas"},                  // a keyword (column 7), any case
        {"cultura", "Ventanas automaticas,Pagina oculta"}, // section name; the last row counts
    };

    private MagazineSteps() {
    }

    /** Starts the program, opens sample/project and its magazine 1 from the library ('Abrir'). */
    static void startAndOpenMagazine() throws Exception {
        AppHarness.start();
        AppHarness.openLocalProject(AppHarness.sample("project/project.xml"));
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista de muestra"));
        openFromLibrary();
    }

    static void openFromLibrary() throws Exception {
        AppHarness.waitFor("the 'Abrir' button", 30000, () -> AppHarness.find(Button.class, "Abrir") != null);
        AppHarness.tap(AppHarness.find(Button.class, "Abrir"));
        AppHarness.waitFor("the reader", 30000, () -> "Publi".equals(AppHarness.formName()) && named("tabs") != null);
    }

    /** In the reader: taps the page where no link region lies, which shows the top bar (unless it shows). */
    static void showBar() throws Exception {
        // The page tells a single tap from a double one with two timers on the EDT; when the EDT is
        // busy the tap can be lost, and a user taps again: so do we, after a pause longer than a double tap.
        for (int attempt = 0; attempt < 4 && AppHarness.find(Button.class, "Índice") == null; attempt++) {
            // Taps during a form transition are dropped.
            AppHarness.waitFor("the page", 10000, () -> page() != null && !Display.getInstance().isInTransition());
            int[] p = AppHarness.edt(() -> {
                Component page = page();
                // Image point (598,160) of the 600x800 sample pages and cover lies outside their link regions.
                float k = page.getWidth() / 600f;
                return new int[] {page.getAbsoluteX() + (int) (598 * k), page.getAbsoluteY() + (int) (160 * k)};
            });
            Display.getInstance().callSerially(() -> {
                Form f = Display.getInstance().getCurrent();
                f.pointerPressed(p[0], p[1]);
                f.pointerReleased(p[0], p[1]);
            });
            for (long end = System.currentTimeMillis() + 2500; System.currentTimeMillis() < end
                    && AppHarness.find(Button.class, "Índice") == null; ) {
                Thread.sleep(100);
            }
        }
        AppHarness.waitFor("the top bar", 1000, () -> AppHarness.find(Button.class, "Índice") != null);
    }

    private static Component page() {
        Tabs tabs = (Tabs) named("tabs");
        if (tabs == null || tabs.getSelectedIndex() < 0) {
            return null;
        }
        for (Component c : all((Container) tabs.getTabComponentAt(tabs.getSelectedIndex()))) {
            // The cover's label (RegionesPortadaLabel) or an article page's (VistaImagenLabel).
            String type = c.getClass().getName();
            if ((type.equals("userclasses.RegionesPortadaLabel") || type.equals("userclasses.VistaImagenLabel")) && c.getWidth() > 0) {
                return c;
            }
        }
        return null;
    }

    /** Reader -> 'Índice': waits for the index with its article list. */
    static void openIndex() throws Exception {
        showBar();
        AppHarness.tap(AppHarness.find(Button.class, "Índice"));
        AppHarness.waitFor("the index", 30000, () -> "ListaNoticias".equals(AppHarness.formName())
                && !articles((Container) named("Container")).isEmpty());
    }

    /** The page of the reader that shows: 0 the cover, k the k-th article. */
    static int shownPage() throws Exception {
        AppHarness.waitFor("the reader", 30000, () -> "Publi".equals(AppHarness.formName()) && named("tabs") != null);
        return AppHarness.edt(() -> ((Tabs) named("tabs")).getSelectedIndex());
    }

    /** Titles of the article entries (containers led by a button) under a container of the index, in order. */
    static List<String> articles(Container c) {
        List<String> out = new ArrayList<>();
        for (int i = 0; c != null && i < c.getComponentCount(); i++) {
            Component e = c.getComponentAt(i);
            if (e instanceof Container && ((Container) e).getLeadComponent() != null) {
                all((Container) e).stream().filter(t -> t instanceof TextArea).findFirst().ifPresent(t -> out.add(((TextArea) t).getText()));
            } else if (e instanceof Container) {
                out.addAll(articles((Container) e));
            }
        }
        return out;
    }

    /** Taps the entry of the index titled so (its lead button, as a tap anywhere on it does). */
    static void tapArticle(Container in, String title) {
        Button lead = AppHarness.edt(() -> {
            for (Component e : all(in)) {
                if (e instanceof Container && ((Container) e).getLeadComponent() instanceof Button) {
                    for (Component t : all((Container) e)) {
                        if (t instanceof TextArea && title.equals(((TextArea) t).getText())) {
                            return (Button) ((Container) e).getLeadComponent();
                        }
                    }
                }
            }
            return null;
        });
        assertNotNull("no entry " + title, lead);
        AppHarness.tap(lead);
    }

    /** Types into the text editor that has the keyboard focus and presses Enter. */
    static void type(String text) throws Exception {
        JTextField[] field = new JTextField[1];
        long end = System.currentTimeMillis() + 10000;
        while (field[0] == null) {
            if (System.currentTimeMillis() > end) {
                fail("no text editor");
            }
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                java.awt.Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                field[0] = owner instanceof JTextField ? (JTextField) owner : null;
            });
        }
        SwingUtilities.invokeAndWait(() -> {
            field[0].setText(text);
            field[0].postActionEvent();
        });
    }

    static Component named(String name) {
        return AppHarness.edt(() -> {
            for (Component c : all(Display.getInstance().getCurrent())) {
                if (name.equals(c.getName())) {
                    return c;
                }
            }
            return null;
        });
    }

    static Button withUiid(String uiid) {
        return AppHarness.edt(() -> {
            for (Component c : all(Display.getInstance().getCurrent())) {
                if (c instanceof Button && uiid.equals(c.getUIID())) {
                    return (Button) c;
                }
            }
            return null;
        });
    }

    static List<Component> all(Container c) {
        List<Component> out = new ArrayList<>();
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component x = c.getComponentAt(i);
            out.add(x);
            if (x instanceof Container) {
                out.addAll(all((Container) x));
            }
        }
        return out;
    }
}
