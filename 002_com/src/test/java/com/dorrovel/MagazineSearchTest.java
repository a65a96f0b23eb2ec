/*
 * Drives the search of magazine 1's index through the app's own UI. The class setup starts the
 * program and opens the sample magazine's index once. Every test then calls search, which opens
 * the options, taps 'Buscar' and types into the focused field. Results are read from the container
 * named Container17, and the state from the selected tab of Tabs3, where tab 1 holds the results
 * and tab 0 the index. Each test must end back at the index, because the next test starts from
 * there.
 */
package com.dorrovel;

import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static com.dorrovel.MagazineSteps.articles;
import static com.dorrovel.MagazineSteps.named;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** In a magazine: the index's options -> 'Buscar'. Each test starts and ends at the index of magazine 1. */
public class MagazineSearchTest {

    @BeforeClass
    public static void openIndex() throws Exception {
        MagazineSteps.startAndOpenMagazine();
        MagazineSteps.openIndex();
    }

    /**
     * Each tap changes the UI on the EDT, so every step waits for its widget to appear before the
     * next tap.
     */
    static void search(String text) throws Exception {
        AppHarness.tap(MagazineSteps.withUiid("botonOpciones"));
        AppHarness.waitFor("the options", 10000, () -> AppHarness.find(Button.class, "Buscar") != null);
        AppHarness.tap(AppHarness.find(Button.class, "Buscar"));
        AppHarness.waitFor("the search field", 10000, () -> AppHarness.find(AutoCompleteTextField.class, null) != null);
        MagazineSteps.type(text);
    }

    static List<String> results() {
        return AppHarness.edt(() -> articles((Container) named("Container17")));
    }

    static int tab() {
        return AppHarness.edt(() -> ((Tabs) named("Tabs3")).getSelectedIndex());
    }

    @Test
    public void resultsListTheMatchingArticlesAndOpenThem() throws Exception {
        search("VENTANAS");
        // The wait needs both the switch to tab 1 and a filled list, so the assertion reads the
        // finished result.
        AppHarness.waitFor("the results", 10000, () -> tab() == 1 && !results().isEmpty());
        assertEquals(Arrays.asList("Enlaces y ventanas", "Ventanas automaticas"), results());
        // The matched article opens in the reader; its tab index is its article number, here 2.
        MagazineSteps.tapArticle((Container) named("Container17"), "Ventanas automaticas");
        assertEquals(2, MagazineSteps.shownPage());
        // Returns to the index so the next test starts where the class expects.
        MagazineSteps.openIndex();
    }

    @Test
    public void subtitleKeywordsAndSectionMatchTheLastRowTooNotTheOtherColumns() throws Exception {
        for (String[] c : MagazineSteps.SEARCH_CASES) {
            search(c[0]);
            AppHarness.waitFor("the results of " + c[0], 10000, () -> tab() == 1 && !results().isEmpty());
            // c[1] lists the expected titles in order, separated by commas; c[0] names the failing
            // search in the message.
            assertEquals(c[0], Arrays.asList(c[1].split(",")), results());
            // 'Búsqueda' leaves the results; 'Sigue leyendo' shows once tab 0 is back.
            AppHarness.tap(AppHarness.find(Button.class, "Búsqueda"));
            AppHarness.waitFor("the index", 10000, () -> tab() == 0 && AppHarness.find(Button.class, "Sigue leyendo") != null);
        }

        // An empty text searches nothing; "r1a" is only in the id column, which is not searched:
        // the searches run in turn, so once the second says there is no result, the first has done nothing.
        search("");
        search("r1a");
        AppHarness.waitFor("the no-result toast", 10000, () -> AppHarness.toasts().contains("No se ha encontrado ningún resultado"));
        assertEquals(0, tab());
        assertTrue(results().isEmpty());
    }
}
