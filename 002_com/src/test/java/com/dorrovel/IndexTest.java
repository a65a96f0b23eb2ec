package com.dorrovel;

import com.codename1.components.SpanLabel;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.TextArea;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dorrovel.MagazineSteps.articles;
import static com.dorrovel.MagazineSteps.named;
import static com.dorrovel.MagazineSteps.openIndex;
import static com.dorrovel.MagazineSteps.shownPage;
import static org.junit.Assert.assertEquals;

/** The index (ListaNoticias) of magazine 1, from the reader's 'Índice'. Each test starts and ends in the reader. */
public class IndexTest {

    static final List<String> TITLES = Arrays.asList("Portada", "Actualidad", "Cultura", "Enlaces y ventanas", "Ventanas automaticas", "Pagina oculta");

    @BeforeClass
    public static void openMagazine() throws Exception {
        MagazineSteps.startAndOpenMagazine();
    }

    /** The known titles under a container, in screen order, leaving out the carousel. */
    static List<String> titles(String container) {
        return AppHarness.edt(() -> titles((Container) named(container), new ArrayList<>()));
    }

    private static List<String> titles(Container c, List<String> out) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component x = c.getComponentAt(i);
            String t = x instanceof Label ? ((Label) x).getText() : x instanceof TextArea ? ((TextArea) x).getText() : null;
            if (TITLES.contains(t)) {
                out.add(t);
            }
            if (x instanceof Container && !"Tabs".equals(x.getName())) {
                titles((Container) x, out);
            }
        }
        return out;
    }

    static int tab() {
        return AppHarness.edt(() -> ((Tabs) named("Tabs1")).getSelectedIndex());
    }

    @Test
    public void indexListsTheSectionsAndOpensArticlesAndCarouselSlides() throws Exception {
        openIndex();
        // The cover, then each section of secciones.txt with its articles; the article flagged out of
        // the index (the last row) is not listed.
        assertEquals(Arrays.asList("Portada", "Actualidad", "Enlaces y ventanas", "Cultura", "Ventanas automaticas"), titles("Container"));

        // The carousel slide that shows opens its article.
        AppHarness.waitFor("a carousel slide", 20000, () -> {
            Component slide = ((Tabs) named("Tabs")).getSelectedComponent();
            return slide instanceof Container && MagazineSteps.all((Container) slide).stream().anyMatch(c -> c instanceof SpanLabel && ((SpanLabel) c).getText().length() > 0);
        });
        String[] title = new String[1];
        Display.getInstance().callSerially(() -> {
            Container slide = (Container) ((Tabs) named("Tabs")).getSelectedComponent();
            Button b = null;
            for (Component c : MagazineSteps.all(slide)) {
                if (c instanceof SpanLabel) {
                    title[0] = ((SpanLabel) c).getText();
                } else if (c instanceof Button) {
                    b = (Button) c;
                }
            }
            b.pressed();
            b.released();
        });
        int page = shownPage();
        assertEquals(title[0], 1 + Arrays.asList("Enlaces y ventanas", "Ventanas automaticas").indexOf(title[0]), page);

        // An article of the list opens in the reader at its page.
        openIndex();
        MagazineSteps.tapArticle((Container) named("Container"), "Enlaces y ventanas");
        assertEquals(1, shownPage());
    }

    @Test
    public void buttonsSwitchTheListsAndChosenSectionsAreKept() throws Exception {
        openIndex();
        AppHarness.tap(AppHarness.find(Button.class, "Mis secciones"));
        AppHarness.waitFor("'Mis secciones'", 5000, () -> tab() == 1);
        // With no section chosen, 'Personaliza tus secciones' and '+' lead to the choice.
        for (String button : new String[] {"BotonPersonaliza", "BotonMasPersona"}) {
            AppHarness.tap((Button) named(button));
            AppHarness.waitFor("'Personalizar' from " + button, 5000, () -> tab() == 2);
            AppHarness.tap(AppHarness.find(Button.class, "Mis secciones"));
            AppHarness.waitFor("'Mis secciones'", 5000, () -> tab() == 1);
        }
        AppHarness.tap(AppHarness.find(Button.class, "Personalizar"));
        AppHarness.waitFor("'Personalizar'", 5000, () -> tab() == 2);
        assertEquals(Arrays.asList("Actualidad", "Cultura"), titles("Container11"));

        // '+' on Cultura moves it to the chosen sections, and 'Mis secciones' lists it with its article.
        Button plus = AppHarness.edt(() -> {
            for (Component c : MagazineSteps.all((Container) named("Container11"))) {
                if (c instanceof Container && ((Container) c).getLeadComponent() instanceof Button
                        && MagazineSteps.all((Container) c).stream().anyMatch(l -> l instanceof Label && "Cultura".equals(((Label) l).getText()))) {
                    return (Button) ((Container) c).getLeadComponent();
                }
            }
            return null;
        });
        AppHarness.tap(plus);
        AppHarness.waitFor("Cultura moved to the chosen sections", 5000, () -> titles("Container13").equals(Arrays.asList("Cultura"))
                && titles("Container11").equals(Arrays.asList("Actualidad")));
        AppHarness.tap(AppHarness.find(Button.class, "Mis secciones"));
        AppHarness.waitFor("'Mis secciones'", 5000, () -> tab() == 1);
        assertEquals(Arrays.asList("Cultura", "Ventanas automaticas"), titles("Container1"));

        // The choice is kept: back in the reader and in the index again, 'Mis secciones' still lists it.
        AppHarness.tap(AppHarness.find(Button.class, "Sigue leyendo"));
        shownPage();
        openIndex();
        AppHarness.tap(AppHarness.find(Button.class, "Mis secciones"));
        AppHarness.waitFor("'Mis secciones'", 5000, () -> tab() == 1);
        assertEquals(Arrays.asList("Cultura", "Ventanas automaticas"), titles("Container1"));
        AppHarness.tap(AppHarness.find(Button.class, "Índice"));
        AppHarness.waitFor("'Índice'", 5000, () -> tab() == 0);
        AppHarness.tap(AppHarness.find(Button.class, "Sigue leyendo"));
        shownPage();
    }
}
