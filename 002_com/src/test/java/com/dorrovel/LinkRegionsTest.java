package com.dorrovel;

import com.codename1.components.ImageViewer;
import com.codename1.components.MediaPlayer;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.NetworkManager;
import com.codename1.io.Preferences;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.dorrovel.ReadingTest.all;
import static com.dorrovel.ReadingTest.form;
import static com.dorrovel.ReadingTest.pages;
import static com.dorrovel.ReadingTest.scrollTo;
import static com.dorrovel.ReadingTest.tab;
import static com.dorrovel.ReadingTest.tapImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The link regions of article 1 and the automatic pops of article 2 of the sample magazine. */
public class LinkRegionsTest {

    static File project;

    @BeforeClass
    public static void startProgram() throws Exception {
        // The sample project, with a zipped HTML page that also holds a folder (as exports of web pages do).
        Path copy = AppHarness.copyOfSample("project");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(copy.resolve("export/es/600x800/1_revista/1/1_html_demo.zip").toFile()))) {
            for (String name : new String[] {"index.html", "css/", "css/site.css"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.endsWith("/") ? new byte[0] : "body{}".getBytes());
                zip.closeEntry();
            }
        }
        // ... and whose second page of article 1 animates through two frames (images 2 and 3). The
        // hidden article 3 has a row of links that cannot open (pop and effect images or region
        // data missing: image 7 has only its regions) and the short form of a magazine link.
        Path article = copy.resolve("export/es/600x800/1_revista");
        Files.write(article.resolve("metadata.csv"), new String(Files.readAllBytes(article.resolve("metadata.csv")), "UTF-8")
                .replace("600x800+0_0:600x800+1_0", "600x800+0_0:600x800+1_2")
                .replace("\t5,5__145,155==intern:2\t", "\t5,5__145,155==intern:2.-5,485__145,635==pop:99+0,480.-155,485__295,635==full:99"
                        + ".-305,485__445,635==fade:7.-455,485__595,635==issue:2\t").getBytes("UTF-8"));
        Files.copy(article.resolve("1/IMG6.png.txt"), article.resolve("3/IMG7.png.txt"));
        Files.copy(article.resolve("1/IMG2.png"), article.resolve("1/IMGP1_1.png"));
        Files.copy(article.resolve("1/IMG3.png"), article.resolve("1/IMGP1_2.png"));
        project = copy.resolve("project.xml").toFile();
        NetworkManager.setAutoDetectURL(AppHarness.serve(AppHarness.sample("project/export")) + "es/logo.png");
        AppHarness.start();
    }

    static BrowserComponent browser(Container in, String url) {
        return AppHarness.edt(() -> (BrowserComponent) all(in, c -> c instanceof BrowserComponent
                && ((BrowserComponent) c).getURL() != null && ((BrowserComponent) c).getURL().endsWith(url)).stream().findFirst().orElse(null));
    }

    static Component named(Container in, String name) {
        return AppHarness.edt(() -> all(in, c -> name.equals(c.getName())).stream().findFirst().orElse(null));
    }

    static boolean showsImage(Component label, String samplePath) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(AppHarness.sample("project/export/es/600x800/1_revista/" + samplePath).toPath());
        } catch (java.io.IOException ex) {
            throw new RuntimeException(ex);
        }
        return AppHarness.edt(() -> label.getUnselectedStyle().getBgImage() instanceof EncodedImage
                && Arrays.equals(bytes, ((EncodedImage) label.getUnselectedStyle().getBgImage()).getImageData()));
    }

    /** Taps a region of a page of the current article after the double-tap window of the last tap. */
    static void tapRegion(int page, int ix, int iy) throws Exception {
        Thread.sleep(600);
        Component label = pages(1).get(page);
        scrollTo(label, iy);
        tapImage(label, ix, iy);
    }

    @Test
    public void eachKindOfRegionOpensItsView() throws Exception {
        ReadingTest.openMagazine(project);
        tapImage(ReadingTest.label(ReadingTest.COVER, 0), 300, 275);
        ReadingTest.waitForArticle(1, "0_1_1");

        // Web: the browser panel gets the address; home brings it back; its close returns to the pages.
        tapRegion(0, 75, 80);
        AppHarness.waitFor("the web panel", 5000, () -> named(form(), "Navegador") != null && browser(form(), "http://www.example.com/") != null);
        BrowserComponent web = browser(form(), "http://www.example.com/");
        assertTrue(AppHarness.find(Button.class, "Ver en Navegador") != null);
        AppHarness.edt(() -> {
            web.setURL("http://www.example.com/elsewhere");
            return null;
        });
        List<Component> commands = AppHarness.edt(() -> all((Container) named(form(), "Navegador"), c -> c instanceof Button));
        AppHarness.tap((Button) commands.get(1));
        AppHarness.waitFor("home", 5000, () -> "http://www.example.com/".equals(web.getURL()));
        AppHarness.tap(AppHarness.find(Button.class, "Cierra web"));
        AppHarness.waitFor("the pages again", 5000, () -> named(form(), "Navegador") == null && ReadingTest.tabs() != null);

        // Zipped HTML page: unpacked with its folder next to the page, opened in the panel.
        tapRegion(0, 525, 80);
        AppHarness.waitFor("the zipped page", 5000, () -> browser(form(), "1_revista/1/1_html_demo/index.html") != null);
        String unpacked = AppHarness.edt(() -> browser(form(), "index.html").getURL().replace("index.html", "css/site.css"));
        assertTrue(unpacked, AppHarness.edt(() -> FileSystemStorage.getInstance().exists(unpacked)));
        AppHarness.tap(AppHarness.find(Button.class, "Cierra"));
        AppHarness.waitFor("the pages again", 5000, () -> named(form(), "Navegador") == null && ReadingTest.tabs() != null);

        // Pop web and pop zipped HTML open inside the page, in their windows scaled from the page
        // (20,500-_290,780 of a 600x800 page: x to the display width, y to the page image height).
        tapRegion(0, 225, 80);
        AppHarness.waitFor("the pop web", 5000, () -> browser(tab(1), "http://www.example.com/pop") != null);
        Component page0 = pages(1).get(0);
        assertEquals(AppHarness.edt(() -> Arrays.asList(290 * CN.getDisplayWidth() / 600 - 20 * CN.getDisplayWidth() / 600, 780 * page0.getHeight() / 800 - 500 * page0.getHeight() / 800)),
                AppHarness.edt(() -> Arrays.asList(browser(tab(1), "/pop").getWidth(), browser(tab(1), "/pop").getHeight())));
        tapRegion(0, 75, 240);
        AppHarness.waitFor("the pop html", 5000, () -> browser(tab(1), "1_html_demo/index.html") != null);

        // Full video: its panel with a player (the sample video cannot play here), which does not
        // loop (no '@' in its link); back to the pages.
        tapRegion(0, 225, 400);
        AppHarness.waitFor("the video panel", 5000, () -> named(form(), "Navegador") != null && AppHarness.find(MediaPlayer.class, null) != null);
        assertFalse(AppHarness.edt(() -> AppHarness.find(MediaPlayer.class, null).isLoop()));
        AppHarness.tap(AppHarness.edt(() -> (Button) all((Container) named(form(), "Navegador"), c -> c instanceof Button).get(0)));
        AppHarness.waitFor("the pages again", 5000, () -> named(form(), "Navegador") == null && ReadingTest.tabs() != null);

        // Second page: it animates through its frames.
        AppHarness.waitFor("a frame of the second page", 5000, () -> showsImage(pages(1).get(1), "1/IMG2.png"));

        // Pictures: the photo viewer, closed by its counter button.
        tapRegion(1, 75, 80);
        AppHarness.waitFor("the photo viewer", 5000, () -> AppHarness.find(Button.class, "1 de 2") != null);
        AppHarness.tap(AppHarness.find(Button.class, "1 de 2"));
        AppHarness.waitFor("the pages again", 5000, () -> ReadingTest.tabs() != null);

        // Pop image (fade) at its place, named by its page coordinates.
        tapRegion(1, 525, 400);
        AppHarness.waitFor("the pop image", 5000, () -> named(tab(1), "400,480") != null);
        // Its container spans the page and lets the page show around the pop.
        assertEquals(0, (int) AppHarness.edt(() -> named(tab(1), "400,480").getParent().getStyle().getBgTransparency() & 0xff));
        // A double tap on it in landscape (no zoom there) shows the bars; a tap on the page hides them.
        Thread.sleep(600);
        AppHarness.edt(() -> {
            Component pop = named(tab(1), "400,480");
            int x = pop.getAbsoluteX() + pop.getWidth() / 2, y = pop.getAbsoluteY() + pop.getHeight() / 2;
            for (int i = 0; i < 2; i++) {
                form().pointerPressed(x, y);
                form().pointerReleased(x, y);
            }
            return null;
        });
        AppHarness.waitFor("the bars", 5000, () -> AppHarness.find(Button.class, "Índice") != null);
        tapRegion(1, 100, 700);
        AppHarness.waitFor("no bars", 5000, () -> AppHarness.find(Button.class, "Índice") == null);

        // Page effect: the page shows IMG6 until its close region is tapped.
        tapRegion(1, 75, 240);
        AppHarness.waitFor("the effect image", 5000, () -> showsImage(pages(1).get(1), "1/IMG6.png"));
        tapRegion(1, 75, 240);
        AppHarness.waitFor("the page image", 5000, () -> showsImage(pages(1).get(1), "1/IMGP1.png"));

        // Slides: the gallery and the timed slideshow at their places.
        tapRegion(1, 375, 80);
        AppHarness.waitFor("the gallery", 5000, () -> named(tab(1), "0,640,300,160") instanceof ImageViewer);
        tapRegion(1, 525, 80);
        AppHarness.waitFor("the slideshow", 5000, () -> named(tab(1), "300,640,300,160") != null);

        // Article 2: automatic web and pictures after their delays; its page animates through its frames.
        ReadingTest.swipe(-1);
        ReadingTest.waitForArticle(2, "0_1_2");
        AppHarness.waitFor("the automatic pops", 5000, () -> browser(tab(2), "http://www.example.com/auto") != null
                && named(tab(2), "20,510,560,120") != null);
        AppHarness.waitFor("an animation frame", 5000, () -> showsImage(pages(2).get(0), "2/IMGP0_1.png"));

        // An internal link to the hidden article 3 shows it in place.
        Thread.sleep(600);
        Component page = pages(2).get(0);
        scrollTo(page, 720);
        tapImage(page, 375, 720);
        AppHarness.waitFor("article 3", 5000, () -> ReadingTest.tabs().getSelectedIndex() == 2 && !pages(2).isEmpty()
                && showsImage(pages(2).get(0), "3/IMGP0.png"));
        assertEquals(3, (int) AppHarness.edt(() -> ReadingTest.tabs().getTabCount()));

        // Links that cannot open do nothing and leave the next link free: the short form of a
        // magazine link opens that magazine.
        for (int x : new int[] {75, 225, 375}) {
            Thread.sleep(600);
            scrollTo(pages(2).get(0), 560);
            tapImage(pages(2).get(0), x, 560);
        }
        Thread.sleep(600);
        assertTrue(showsImage(pages(2).get(0), "3/IMGP0.png"));
        scrollTo(pages(2).get(0), 560);
        tapImage(pages(2).get(0), 525, 560);
        AppHarness.waitFor("magazine 2", 10000, () -> "0_2_0".equals(Preferences.get("paginaComienza", "")) && ReadingTest.label(ReadingTest.COVER, 0) != null);
    }
}
