/*
 * Tests the store's keyword search over a downloaded magazine, from Main's side menu to the
 * results list and back. The class setup serves the sample export locally, opens the magazine
 * through MagazineSteps and returns to the library, which every test then starts from and must end
 * at. search opens the menu and types into the autocomplete field, results waits for the
 * ListaNoticias form and reads the article titles from Container17, and backToLibrary waits for
 * Main with its 'Abrir' button.
 */
package com.dorrovel;

import com.codename1.io.NetworkManager;
import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static com.dorrovel.MagazineSteps.articles;
import static com.dorrovel.MagazineSteps.named;
import static org.junit.Assert.assertEquals;

/** In the store: Main's side menu -> 'Buscar' over the downloaded magazines. Each test starts and ends at the library. */
public class StoreSearchTest {

    @BeforeClass
    public static void downloadMagazineAndGoBack() throws Exception {
        // The app's internet probe (asked before a preview opens) asks this machine.
        NetworkManager.setAutoDetectURL(AppHarness.serve(AppHarness.sample("project/export")) + "es/logo.png");
        MagazineSteps.startAndOpenMagazine();
        // The bar has to be shown before 'Revistas' can be tapped to get back to Main.
        MagazineSteps.showBar();
        AppHarness.tap(AppHarness.find(Button.class, "Revistas"));
        AppHarness.waitFor("the library", 30000, () -> "Main".equals(AppHarness.formName()) && AppHarness.find(Button.class, "Abrir") != null);
    }

    static void search(String text) throws Exception {
        AppHarness.tap(AppHarness.edt(() -> {
            // Walks the toolbar's components and takes the first Button as the side-menu button;
            // null if there is none.
            for (Component c : MagazineSteps.all(Display.getInstance().getCurrent().getToolbar())) {
                if (c instanceof Button) {
                    return (Button) c; // the side menu's
                }
            }
            return null;
        }));
        AppHarness.waitFor("the side menu", 10000, () -> AppHarness.find(Button.class, "Buscar") != null);
        AppHarness.tap(AppHarness.find(Button.class, "Buscar"));
        AppHarness.waitFor("the search field", 10000, () -> AppHarness.find(AutoCompleteTextField.class, null) != null);
        MagazineSteps.type(text);
    }

    static List<String> results() throws Exception {
        // An empty result list keeps the wait going, so a search that finds nothing fails here
        // after 20 s rather than returning an empty list.
        AppHarness.waitFor("the results", 20000, () -> "ListaNoticias".equals(AppHarness.formName())
                && named("Container17") != null && !articles((Container) named("Container17")).isEmpty());
        return AppHarness.edt(() -> articles((Container) named("Container17")));
    }

    static void backToLibrary() throws Exception {
        AppHarness.waitFor("the library", 30000, () -> "Main".equals(AppHarness.formName()) && AppHarness.find(Button.class, "Abrir") != null);
    }

    @Test
    public void resultsOpenInTheIndexAndOpenTheArticle() throws Exception {
        search("VENTANAS");
        assertEquals(Arrays.asList("Enlaces y ventanas", "Ventanas automaticas"), results());
        MagazineSteps.tapArticle((Container) named("Container17"), "Enlaces y ventanas");
        // The tapped result opens page 1 of the magazine.
        assertEquals(1, MagazineSteps.shownPage());
        MagazineSteps.showBar();
        AppHarness.tap(AppHarness.find(Button.class, "Revistas"));
        backToLibrary();
    }

    @Test
    public void aPreviewLeftBeforeTheSearchLeavesTheDownloadedMagazineSearched() throws Exception {
        // Opens the preview of cover 2 and comes back before searching; the search must still find
        // the downloaded magazine's articles.
        LibraryTest.tapCover(2);
        LibraryTest.tapText("Vista previa");
        LibraryTest.readAndReturn();
        search("VENTANAS");
        assertEquals(Arrays.asList("Enlaces y ventanas", "Ventanas automaticas"), results());
        // 'Búsqueda' leaves the results, and backToLibrary then waits for Main.
        AppHarness.tap(AppHarness.find(Button.class, "Búsqueda"));
        backToLibrary();
    }

    @Test
    public void subtitleKeywordsAndSectionMatchTheLastRowTooNotTheOtherColumns() throws Exception {
        // Each case is {text, expected titles joined by commas}; the titles must come back in that
        // order, and the text names the failing case.
        for (String[] c : MagazineSteps.SEARCH_CASES) {
            search(c[0]);
            assertEquals(c[0], Arrays.asList(c[1].split(",")), results());
            AppHarness.tap(AppHarness.find(Button.class, "Búsqueda"));
            backToLibrary();
        }
        // "r1a" is only in the id column, which is not searched.
        search("r1a");
        closeDialogSaying("No se han encontrado resultados");
        // An empty (or blank) text asks for a keyword instead of listing everything.
        search("  ");
        closeDialogSaying("Escriba una palabra clave para buscar.");
    }

    /**
     * Waits for the message, dismisses it with 'Aceptar' and expects the library back.
     */
    static void closeDialogSaying(String text) throws Exception {
        AppHarness.waitFor(text, 10000, () -> AppHarness.shows(text));
        AppHarness.tap(AppHarness.find(Button.class, "Aceptar"));
        backToLibrary();
    }
}
