package com.dorrovel;

import com.codename1.components.ShareButton;
import com.codename1.io.NetworkManager;
import com.codename1.io.Preferences;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reading a magazine (Publi) in the desktop window (800x480, landscape). The helpers here
 * are shared by the other reading tests.
 */
public class ReadingTest {

    static final String COVER = "userclasses.RegionesPortadaLabel", PAGE = "userclasses.VistaImagenLabel";

    @BeforeClass
    public static void startProgram() throws Exception {
        // The app's internet probe asks this machine (there is no other network here).
        NetworkManager.setAutoDetectURL(AppHarness.serve(AppHarness.sample("project/export")) + "es/logo.png");
        AppHarness.start();
    }

    @Test
    public void coverPagesBarsThumbnailsAndOtherMagazines() throws Exception {
        openMagazine(AppHarness.sample("project/project.xml"));
        // Cover, article 1 and article 2: article 3 is excluded from the pages.
        assertEquals(3, (int) AppHarness.edt(() -> tabs().getTabCount()));

        // A double tap on the cover swaps in the clean cover (no links) and back.
        Component cover = label(COVER, 0);
        for (String image : new String[] {"portadaLimpia.png", "portada.png"}) {
            byte[] bytes = Files.readAllBytes(AppHarness.sample("project/export/es/600x800/1_revista/portada/" + image).toPath());
            tapImage(cover, 300, 50);
            tapImage(cover, 300, 50);
            AppHarness.waitFor(image, 5000, () -> Arrays.equals(bytes, ((EncodedImage) cover.getUnselectedStyle().getBgImage()).getImageData()));
            Thread.sleep(600);
        }

        // A short drag across the cover's link region is no tap: it opens no article.
        AppHarness.edt(() -> {
            int x = cover.getAbsoluteX() + 250 * cover.getWidth() / 600, y = cover.getAbsoluteY() + 275 * cover.getHeight() / 800;
            form().pointerPressed(x, y);
            form().pointerDragged(x + 20, y);
            form().pointerDragged(x + 40, y);
            form().pointerReleased(x + 40, y);
            return null;
        });
        Thread.sleep(1000);
        assertEquals("0_1_0", Preferences.get("paginaComienza", ""));
        assertEquals(0, (int) AppHarness.edt(() -> tabs().getSelectedIndex()));

        // The cover's link region opens article 1; swiping moves through the articles and stops at the last.
        tapImage(cover, 300, 275);
        waitForArticle(1, "0_1_1");
        swipe(-1);
        waitForArticle(2, "0_1_2");
        swipe(-1);
        Thread.sleep(800);
        assertEquals(2, (int) AppHarness.edt(() -> tabs().getSelectedIndex()));
        swipe(1);
        waitForArticle(1, "0_1_1");
        swipe(1);
        waitForArticle(0, "0_1_0");
        AppHarness.waitFor("the cover rebuilt", 5000, () -> !all(tab(0), c -> c.getClass().getName().equals(COVER)).isEmpty());

        // A tap shows the top bar (library, index, bookmark, share of the clean cover) and the thumbnails.
        Thread.sleep(600);
        tapImage(label(COVER, 0), 300, 50);
        AppHarness.waitFor("the bars", 5000, () -> AppHarness.find(Button.class, "Revistas") != null && AppHarness.find(Button.class, "Índice") != null);
        ShareButton share = AppHarness.find(ShareButton.class, null);
        assertTrue(AppHarness.edt(() -> share.getImagePathToShare()).endsWith("1_revista/portada/portadaLimpia.png"));
        List<Component> thumbs = AppHarness.edt(() -> all(form(), c -> c instanceof Button && c.getParent().getClass().getName().equals("userclasses.StateMachine$38")));
        assertEquals(3, thumbs.size());
        // The bottom bar brings them into the window; a tap at a thumbnail's place opens its article.
        Component thumb = thumbs.get(2);
        AppHarness.waitFor("the thumbnails in the window", 5000, () -> !Display.getInstance().isInTransition() && thumb.getHeight() > 0
                && thumb.getAbsoluteY() + thumb.getHeight() <= Display.getInstance().getDisplayHeight());
        AppHarness.tapAt(thumb);
        waitForArticle(2, "0_1_2");

        // On a page too, a tap outside the link regions shows the bars and the next one hides them.
        Thread.sleep(600);
        scrollTo(label(PAGE, 2), 400);
        tapImage(label(PAGE, 2), 300, 400);
        AppHarness.waitFor("the bars", 5000, () -> AppHarness.find(Button.class, "Revistas") != null);
        Thread.sleep(600);
        tapImage(label(PAGE, 2), 300, 400);
        AppHarness.waitFor("no bars", 5000, () -> AppHarness.find(Button.class, "Revistas") == null);

        // Magazine links: article 2 of magazine 1 opens magazine 2, whose article 1 links back.
        Thread.sleep(600);
        scrollTo(label(PAGE, 2), 720);
        tapImage(label(PAGE, 2), 525, 720);
        AppHarness.waitFor("magazine 2", 10000, () -> "0_2_0".equals(Preferences.get("paginaComienza", "")) && tabs().getSelectedIndex() == 0 && label(COVER, 0) != null);
        scrollTo(label(COVER, 0), 400);
        tapImage(label(COVER, 0), 300, 400);
        waitForArticle(1, "0_2_1");
        Thread.sleep(600);
        tapImage(label(PAGE, 1), 225, 80);
        AppHarness.waitFor("magazine 1 again", 10000, () -> "0_1_0".equals(Preferences.get("paginaComienza", "")) && tabs().getSelectedIndex() == 0 && label(COVER, 0) != null);
    }

    // ---- helpers shared by the reading tests ----

    /** Opens the project's library and its featured magazine ('Abrir'), then waits for the cover. */
    static void openMagazine(File projectXml) throws Exception {
        AppHarness.openLocalProject(projectXml);
        AppHarness.waitFor("the featured magazine", 30000, () -> AppHarness.find(Button.class, "Abrir") != null);
        AppHarness.tap(AppHarness.find(Button.class, "Abrir"));
        AppHarness.waitFor("the cover", 30000, () -> "Publi".equals(AppHarness.formName()) && label(COVER, 0) != null);
    }

    /** Waits for a tab to be selected and built, with the reading position the app saves. */
    static void waitForArticle(int tab, String saved) throws InterruptedException {
        AppHarness.waitFor("tab " + tab + " (" + saved + ")", 10000, () -> tabs() != null && tabs().getSelectedIndex() == tab
                && tab(tab).getComponentCount() > 0 && saved.equals(Preferences.get("paginaComienza", "")));
    }

    static Form form() {
        return Display.getInstance().getCurrent();
    }

    static List<Component> all(Container c, Predicate<Component> p) {
        List<Component> out = new ArrayList<>();
        for (int i = 0; c != null && i < c.getComponentCount(); i++) {
            Component cmp = c.getComponentAt(i);
            if (p.test(cmp)) {
                out.add(cmp);
            }
            if (cmp instanceof Container) {
                out.addAll(all((Container) cmp, p));
            }
        }
        return out;
    }

    static Tabs tabs() {
        return AppHarness.edt(() -> (Tabs) all(form(), c -> "tabs".equals(c.getName())).stream().findFirst().orElse(null));
    }

    static Container tab(int i) {
        return AppHarness.edt(() -> (Container) tabs().getTabComponentAt(i));
    }

    /** The first label of the given class in a tab (page labels: pages in order). */
    static Component label(String cls, int tab) {
        return AppHarness.edt(() -> {
            Tabs t = tabs();
            if (t == null || t.getTabCount() <= tab) {
                return null;
            }
            return all(tab(tab), c -> c.getClass().getName().equals(cls)).stream().findFirst().orElse(null);
        });
    }

    static List<Component> pages(int tab) {
        return AppHarness.edt(() -> all(tab(tab), c -> c.getClass().getName().equals(PAGE)));
    }

    /**
     * A tap (press and release on the form) at a point of a cover or page label, given in the
     * pixels of the sample's 600x800 images.
     */
    static void tapImage(Component label, int ix, int iy) {
        AppHarness.edt(() -> {
            int x = label.getAbsoluteX() + ix * label.getWidth() / 600;
            int y = label.getAbsoluteY() + iy * label.getHeight() / 800;
            form().pointerPressed(x, y);
            form().pointerReleased(x, y);
            return null;
        });
    }

    /** Scrolls the label's scrolling container so that the image's row iy is on screen. */
    static void scrollTo(Component label, int iy) throws Exception {
        AppHarness.edt(() -> {
            int y = iy * label.getHeight() / 800;
            Component c = label;
            for (; !c.getParent().isScrollableY(); c = c.getParent()) {
                y += c.getY();
            }
            Container scroller = c.getParent();
            y += c.getY();
            Method m = Component.class.getDeclaredMethod("setScrollY", int.class);
            m.setAccessible(true);
            m.invoke(scroller, Math.max(0, Math.min(y - 150, scroller.getScrollDimension().getHeight() - scroller.getHeight())));
            return null;
        });
        Thread.sleep(300);
    }

    /**
     * A horizontal drag across the screen: -1 to the next page, 1 to the previous one. Swiping is
     * off while a page's automatic pops are pending, so it waits for it first.
     */
    static void swipe(int dir) throws InterruptedException {
        AppHarness.waitFor("swiping", 10000, () -> tabs().isSwipeActivated());
        AppHarness.edt(() -> {
            int w = Display.getInstance().getDisplayWidth(), y = Display.getInstance().getDisplayHeight() / 2;
            int x0 = dir < 0 ? w * 7 / 8 : w / 8;
            form().pointerPressed(x0, y);
            for (int i = 1; i <= 10; i++) {
                form().pointerDragged(x0 + dir * i * w * 3 / 40, y);
            }
            form().pointerReleased(x0 + dir * w * 3 / 4, y);
            return null;
        });
    }
}
