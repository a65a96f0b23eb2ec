package com.dorrovel;

import com.codename1.components.ImageViewer;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.NetworkManager;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import userclasses.StateMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The slide string of EnclosedSlide (window, images, manual flag, delay, transition flag), in the running app. */
public class ReadingRulesTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        NetworkManager.setAutoDetectURL(AppHarness.serve(AppHarness.sample("project/export")) + "es/logo.png");
        AppHarness.start();
        // Publi on the cover; article 1, with images 4 and 5, is built next to it.
        ReadingTest.openMagazine(AppHarness.sample("project/project.xml"));
    }

    static byte[] sampleImage(int n) {
        try {
            return Files.readAllBytes(AppHarness.sample("project/export/es/600x800/1_revista/1/IMG" + n + ".png").toPath());
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    static boolean shows(Component c, int n) {
        Image bg = c.getUnselectedStyle().getBgImage();
        return bg instanceof EncodedImage && Arrays.equals(sampleImage(n), ((EncodedImage) bg).getImageData());
    }

    /** getSlide of the slide string for images 4 and 5 of article 1, shown over the current form. */
    static Container slide(String string, int page) {
        return AppHarness.edt(() -> {
            String pictures = FileSystemStorage.getInstance().getAppHomePath() + "es/600x800/1_revista/1";
            Container c = new EnclosedSlide(string, 600, 1066, 800, 10, pictures, page, 3).getSlide();
            ReadingTest.form().getLayeredPane().add(c);
            ReadingTest.form().revalidate();
            return c;
        });
    }

    /**
     * Follows a timed slideshow for up to 2 s: the milliseconds until its image changed, and whether
     * the form was animating while the old image was still in place (a transition).
     */
    static long[] watch(Container slideshow) throws InterruptedException {
        Component first = AppHarness.edt(() -> slideshow.getComponentAt(0));
        long t0 = System.currentTimeMillis(), animated = 0;
        while (System.currentTimeMillis() - t0 < 2000) {
            boolean[] s = AppHarness.edt(() -> new boolean[] {slideshow.getComponentAt(0) == first, ReadingTest.form().getAnimationManager().isAnimating()});
            if (!s[0]) {
                return new long[] {System.currentTimeMillis() - t0, animated};
            }
            animated += s[1] ? 1 : 0;
            Thread.sleep(10);
        }
        return new long[] {-1, animated};
    }

    @Test
    public void slideStringPlacesAndTimesTheSlides() throws Exception {
        int page = StateMachine.getControlPagina();
        int w = Display.getInstance().getDisplayWidth();

        // Manual: a gallery of images 4 and 5, at the window scaled from the page (x by the width,
        // y by the image heights plus the offset), named by its unscaled window.
        Container manual = slide("4,5+30,640-_330,800+400+false+false", page);
        Component gallery = AppHarness.edt(() -> manual.getComponentAt(0));
        assertTrue(gallery instanceof ImageViewer);
        assertEquals("30,640,300,160", gallery.getName());
        assertEquals(Arrays.asList(30 * w / 600, 640 * 1066 / 800 + 10, 330 * w / 600 - 30 * w / 600, 800 * 1066 / 800 - 640 * 1066 / 800),
                AppHarness.edt(() -> Arrays.asList(gallery.getX(), gallery.getY(), gallery.getWidth(), gallery.getHeight())));
        ImageViewer viewer = (ImageViewer) gallery;
        assertEquals(2, viewer.getImageList().getSize());
        assertTrue(Arrays.equals(sampleImage(4), ((EncodedImage) viewer.getImageList().getItemAt(0)).getImageData()));
        assertTrue(Arrays.equals(sampleImage(5), ((EncodedImage) viewer.getImageList().getItemAt(1)).getImageData()));

        // Timed, without transition: image 4, then 5 after the delay at once, then 4 again.
        Container timed = (Container) AppHarness.edt(() -> slide("4,5+30,640-_330,800+600+true+true", page).getComponentAt(0));
        assertTrue(shows(AppHarness.edt(() -> timed.getComponentAt(0)), 4));
        long[] change = watch(timed);
        assertTrue("changed after " + change[0] + " ms", change[0] >= 400);
        // The empty transition may still be seen for a frame or two.
        assertTrue("animated " + change[1] + " times", change[1] < 3);
        assertTrue(shows(AppHarness.edt(() -> timed.getComponentAt(0)), 5));
        assertTrue(watch(timed)[0] > 0);
        assertTrue(shows(AppHarness.edt(() -> timed.getComponentAt(0)), 4));

        // Timed, with transition: the change slides in.
        Container sliding = (Container) AppHarness.edt(() -> slide("4,5+30,640-_330,800+600+true+false", page).getComponentAt(0));
        change = watch(sliding);
        assertTrue(change[0] > 0 && change[1] > 3);

        // A slideshow of a page that is not the one shown waits.
        Container waiting = (Container) AppHarness.edt(() -> slide("4,5+30,640-_330,800+300+true+true", page + 1).getComponentAt(0));
        assertEquals(-1, watch(waiting)[0]);
        AppHarness.edt(() -> {
            ReadingTest.form().getLayeredPane().removeAll();
            ReadingTest.form().revalidate();
            return null;
        });
    }
}
