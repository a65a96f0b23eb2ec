/*
 * Checks that turning the desktop window to portrait while article 2 shows makes the app build a
 * new Publi form on the same tab. The setup points NetworkManager's auto-detect URL at a local
 * server of the sample export, then starts the app. The test reaches article 2 by a tap on the
 * cover and one swipe. It keeps the landscape form, resizes the window, and waits for a different
 * Publi form at tab 2 with its pages. A double tap there must then open the zoomed ImageViewer.
 */
package com.dorrovel;

import com.codename1.components.ImageViewer;
import com.codename1.io.NetworkManager;
import com.codename1.ui.Component;
import com.codename1.ui.Display;
import com.codename1.ui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

import java.awt.Insets;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import static com.dorrovel.ReadingTest.form;
import static org.junit.Assert.assertEquals;

/** Turning the window to portrait while reading rebuilds Publi at the same article. */
public class OrientationTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        NetworkManager.setAutoDetectURL(AppHarness.serve(AppHarness.sample("project/export")) + "es/logo.png");
        AppHarness.start();
    }

    @Test
    public void portraitRebuildsPubliAtTheSameArticle() throws Exception {
        ReadingTest.openMagazine(AppHarness.sample("project/project.xml"));
        ReadingTest.tapImage(ReadingTest.label(ReadingTest.COVER, 0), 300, 275);
        ReadingTest.waitForArticle(1, "0_1_1");
        ReadingTest.swipe(-1);
        ReadingTest.waitForArticle(2, "0_1_2");
        // Kept so the wait below can tell the rebuilt form from the old one.
        Form landscape = AppHarness.edt(() -> form());

        // The desktop window is turned to portrait, as a device would be.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JFrame && w.isShowing()) {
                    Insets in = w.getInsets();
                    // Adding the insets makes the content area exactly 480x800, taller than wide.
                    w.setSize(480 + in.left + in.right, 800 + in.top + in.bottom);
                }
            }
        });
        AppHarness.waitFor("Publi rebuilt in portrait", 10000, () -> Display.getInstance().isPortrait() && form() != landscape
                && "Publi".equals(form().getName()) && ReadingTest.tabs() != null && ReadingTest.tabs().getSelectedIndex() == 2
                && !ReadingTest.pages(2).isEmpty());
        // The rebuilt form keeps the same count of tabs.
        assertEquals(3, (int) AppHarness.edt(() -> ReadingTest.tabs().getTabCount()));

        // In portrait a double tap zooms the page.
        Thread.sleep(600);
        // The double tap goes to the first page component of tab 2.
        Component page = ReadingTest.pages(2).get(0);
        ReadingTest.tapImage(page, 300, 400);
        ReadingTest.tapImage(page, 300, 400);
        // The zoomed view shows an ImageViewer in place of the reader's tabs.
        AppHarness.waitFor("the zoomed page", 5000, () -> ReadingTest.tabs() == null && AppHarness.find(ImageViewer.class, null) != null);
    }
}
