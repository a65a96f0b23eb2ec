package com.dorrovel;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Display;
import com.codename1.ui.Form;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runners.MethodSorters;

import userclasses.StateMachine;

/**
 * The connection state read through Connectivity (its stand-in's setting "connectivity", set
 * here as -Dconnectivity=... sets it on the desktop start) is asked before the index of a magazine
 * whose articles are not on the device downloads them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConnectivityTest {

    /** A broken app can leave the harness waiting on the EDT for good: fail instead of hanging. */
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    /** The phone's network state that the Connectivity stand-in answers: none, wifi or mobile. */
    static void network(String state) {
        System.setProperty("connectivity", state);
    }

    static StateMachine machine;

    @BeforeClass
    public static void startProgram() throws Exception {
        String address = AppHarness.startOnWebEntry(AppHarness.sample("project/export"));
        network("wifi");
        AppHarness.submitAddress(address);
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista de muestra"));
        machine = AppHarness.edt(() -> machineOf(Display.getInstance().getCurrent()));
    }

    /**
     * Opens the index of a magazine as the reader's 'Índice' does (showForm "ListaNoticias" with the
     * magazine as prefixRevista). No user path reaches it with the articles missing: the reader
     * always fetches the first article.
     */
    static Form openIndex(int magazine) throws Exception {
        AppHarness.waitFor("the end of the form transition", 10000, () -> !Display.getInstance().isInTransition());
        Form before = AppHarness.edt(() -> Display.getInstance().getCurrent());
        Field prefix = StateMachine.class.getDeclaredField("prefixRevista");
        prefix.setAccessible(true);
        Display.getInstance().callSerially(() -> {
            try {
                prefix.setInt(machine, magazine);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            machine.showForm("ListaNoticias", null);
        });
        return before;
    }

    /** A new Main (the library) in place of the form shown before the index was asked for. */
    static void waitForLibraryAfter(Form before) throws Exception {
        AppHarness.waitFor("the library", 10000, () -> Display.getInstance().getCurrent() != before
                && "Main".equals(AppHarness.formName()) && AppHarness.shows("Revista de muestra"));
    }

    /** Answers the dialog with this title; returns the dialog. */
    static Form answer(String title, String button) throws Exception {
        AppHarness.waitFor("the dialog " + title, 10000, () -> AppHarness.shows(title) && AppHarness.find(Button.class, button) != null);
        Form dialog = AppHarness.edt(() -> Display.getInstance().getCurrent());
        AppHarness.tap(AppHarness.find(Button.class, button));
        return dialog;
    }

    @Test
    public void a_offlineAndMobileDataAreAskedBeforeTheDownload() throws Exception {
        network("none");
        Form before = openIndex(1);
        AppHarness.waitFor("the offline dialog", 10000, () -> AppHarness.shows("Sin Internet") && AppHarness.find(Button.class, "Reintentar") != null);
        answer("Sin Internet", "Cancelar");
        waitForLibraryAfter(before);

        // The next check asks again; on mobile data 'Continuar' keeps the index.
        network("mobile");
        openIndex(1);
        answer("Conexión móvil", "Continuar");
        AppHarness.waitFor("the index", 10000, () -> AppHarness.shows("Mis secciones"));
    }

    @Test
    public void b_retryChecksAgainAndCancelOnMobileDataGoesBack() throws Exception {
        // First, while the articles are still missing (the index below downloads them).
        network("mobile");
        Form before = openIndex(2);
        answer("Conexión móvil", "Cancelar");
        waitForLibraryAfter(before);

        // Reintentar while still offline asks again; once back online the index stays.
        network("none");
        openIndex(2);
        Form first = answer("Sin Internet", "Reintentar");
        AppHarness.waitFor("the question again", 10000, () -> Display.getInstance().getCurrent() != first && AppHarness.shows("Sin Internet"));
        network("wifi");
        answer("Sin Internet", "Reintentar");
        AppHarness.waitFor("the index", 10000, () -> AppHarness.shows("Mis secciones"));
    }

    @Test
    public void c_aLocalProjectOpensWithoutNetwork() throws Exception {
        // Back to the library from the index, to the entry screen (side menu, Reset), then the local sample, offline.
        Form index = AppHarness.edt(() -> Display.getInstance().getCurrent());
        Display.getInstance().callSerially(() -> machine.showForm("Main", null));
        waitForLibraryAfter(index);
        AppHarness.tap(PublicationsTest.hamburger());
        AppHarness.waitFor("the side menu", 10000, () -> AppHarness.find(Button.class, "Reset") != null);
        AppHarness.tap(AppHarness.find(Button.class, "Reset"));
        answer("Reset contenido", "Resetear");
        AppHarness.openLocalProject(AppHarness.sample("project/project.xml"));
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista de muestra"));
        network("none");
        AppHarness.tap(AppHarness.find(Button.class, "Abrir"));
        AppHarness.waitFor("the reader", 20000, () -> "Publi".equals(AppHarness.formName()));
    }

    private static StateMachine machineOf(com.codename1.ui.Container c) throws Exception {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component cmp = c.getComponentAt(i);
            if (cmp instanceof Button) {
                for (Object l : ((Button) cmp).getListeners()) {
                    for (Field f : l.getClass().getDeclaredFields()) {
                        f.setAccessible(true);
                        if (f.get(l) instanceof StateMachine) {
                            return (StateMachine) f.get(l);
                        }
                    }
                }
            }
            if (cmp instanceof com.codename1.ui.Container) {
                StateMachine m = machineOf((com.codename1.ui.Container) cmp);
                if (m != null) {
                    return m;
                }
            }
        }
        return null;
    }
}
