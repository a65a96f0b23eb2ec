package com.dorrovel;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dorrovel.MagazineSteps.named;
import static com.dorrovel.MagazineSteps.shownPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bookmarks from the reader's bar. Each test starts and ends in the reader of magazine 1. */
public class BookmarksTest {

    @BeforeClass
    public static void openMagazine() throws Exception {
        MagazineSteps.startAndOpenMagazine();
    }

    static void goTo(String title, int page) throws Exception {
        MagazineSteps.openIndex();
        MagazineSteps.tapArticle((Container) named("Container"), title);
        assertEquals(page, shownPage());
    }

    /** Bar -> bookmark command: the 'Marcadores' popup; returns the titles it lists. */
    static List<String> openMarks() throws Exception {
        MagazineSteps.showBar();
        AppHarness.tap(AppHarness.edt(() -> {
            for (Component c : MagazineSteps.all(Display.getInstance().getCurrent())) {
                if (c instanceof Button && ((Button) c).getCommand() != null && ((Button) c).getCommand().getClass().getName().endsWith("CreaMarcadoresCommand")) {
                    return (Button) c;
                }
            }
            return null;
        }));
        // A tap while the popup still grows in is lost with it: wait, as a user does, until it stands.
        AppHarness.waitFor("the bookmarks", 10000, () -> AppHarness.shows("Marcadores")
                && !Display.getInstance().getCurrent().getAnimationManager().isAnimating());
        return AppHarness.edt(() -> {
            List<String> out = new ArrayList<>();
            for (Component c : MagazineSteps.all(Display.getInstance().getCurrent())) {
                if (c instanceof Label && "MultiLine2".equals(c.getUIID())) {
                    out.add(((Label) c).getText().trim());
                }
            }
            return out;
        });
    }

    /** The popup's '+': marks the page that shows, and then hides the bars; a page it refuses keeps them. */
    static void addMark(boolean marks) throws Exception {
        AppHarness.tap(MagazineSteps.withUiid("MarcadorAdd"));
        AppHarness.waitFor("the popup to close", 10000, () -> !AppHarness.shows("Marcadores")
                && (!marks || pageShowsMark() && AppHarness.find(Button.class, "Índice") == null));
    }

    /** Marks the page that shows, unless it is marked already (by another test). */
    static void markShownPage(String title) throws Exception {
        if (openMarks().contains(title)) {
            AppHarness.tap(MagazineSteps.withUiid("MultiLine1")); // the popup's close
            AppHarness.waitFor("the reader", 10000, () -> !AppHarness.shows("Marcadores") && "Publi".equals(AppHarness.formName()));
        } else {
            addMark(true);
        }
    }

    /** The popup's delete button of the row with this title: the popup closes and the bars hide. */
    static void deleteMark(String title) throws Exception {
        openMarks();
        AppHarness.tap(AppHarness.edt(() -> {
            for (Component c : MagazineSteps.all(Display.getInstance().getCurrent())) {
                if (c instanceof Label && "MultiLine2".equals(c.getUIID()) && ((Label) c).getText().startsWith(title)) {
                    for (Container row = c.getParent(); row != null; row = row.getParent()) {
                        for (Component b : MagazineSteps.all(row)) {
                            if (b instanceof Button && "MarcadorDelete".equals(b.getUIID())) {
                                return (Button) b;
                            }
                        }
                    }
                }
            }
            return null;
        }));
        // At once: the bars would hide by themselves 8 s after they showed.
        AppHarness.waitFor("the popup closed and the bars hidden", 3000, () -> !AppHarness.shows("Marcadores")
                && AppHarness.find(Button.class, "Índice") == null && ((Tabs) named("tabs")).isSwipeActivated());
    }

    static boolean pageShowsMark() {
        Tabs tabs = (Tabs) named("tabs");
        return MagazineSteps.all((Container) tabs.getTabComponentAt(tabs.getSelectedIndex())).stream().anyMatch(c -> "Marcador".equals(c.getUIID()));
    }

    @Test
    public void aMarkedPageIsListedAndOpensFromTheList() throws Exception {
        goTo("Enlaces y ventanas", 1);
        openMarks();
        addMark(true);

        goTo("Ventanas automaticas", 2);
        List<String> marks = openMarks();
        assertTrue(marks.toString(), marks.contains("Enlaces y ventanas"));
        // A tap on the row (its thumbnail leads it) opens the marked page.
        AppHarness.tap(AppHarness.edt(() -> {
            for (Component c : MagazineSteps.all(Display.getInstance().getCurrent())) {
                if (c instanceof Label && "MultiLine2".equals(c.getUIID()) && ((Label) c).getText().startsWith("Enlaces y ventanas")) {
                    return (Button) c.getParent().getParent().getLeadComponent();
                }
            }
            return null;
        }));
        AppHarness.waitFor("the marked page", 10000, () -> "Publi".equals(AppHarness.formName()) && ((Tabs) named("tabs")).getSelectedIndex() == 1);
    }

    @Test
    public void aMarkIsDeletedWhileTheFirstOrTheLastPageShows() throws Exception {
        goTo("Enlaces y ventanas", 1);
        markShownPage("Enlaces y ventanas");
        goTo("Portada", 0);
        deleteMark("Enlaces y ventanas");

        goTo("Ventanas automaticas", 2);
        markShownPage("Ventanas automaticas");
        deleteMark("Ventanas automaticas");
    }

    @Test
    public void aPageIsMarkedOnceTheCoverNeverAndMarksOutliveARestart() throws Exception {
        goTo("Ventanas automaticas", 2);
        openMarks();
        addMark(true);
        openMarks();
        addMark(false);
        goTo("Portada", 0);
        openMarks();
        addMark(false);

        // A new start of the app's UI reads the marks back from storage.
        Form before = AppHarness.edt(() -> Display.getInstance().getCurrent());
        AppHarness.edt(() -> {
            new Yae().start();
            return null;
        });
        AppHarness.waitFor("the new start", 30000, () -> Display.getInstance().getCurrent() != before);
        MagazineSteps.openFromLibrary();
        List<String> marks = openMarks();
        marks.remove("Enlaces y ventanas"); // the other test's mark, when it ran first
        assertEquals(Arrays.asList("Ventanas automaticas"), marks);
        AppHarness.tap(MagazineSteps.withUiid("MultiLine1")); // the popup's close
        AppHarness.waitFor("the reader", 10000, () -> !AppHarness.shows("Marcadores") && "Publi".equals(AppHarness.formName()));
    }
}
