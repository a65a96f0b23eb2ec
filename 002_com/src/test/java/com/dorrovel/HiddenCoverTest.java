/*
 * Runs the sample project with magazine 1's cover hidden and checks that the reader starts at
 * article 1. The test then uses the index to open the last article and checks that its tab is
 * filled only when it is opened. Setup copies the project, rewrites the order file, serves the
 * export for the internet probe, opens the project and taps 'Abrir'.
 */
package com.dorrovel;

import com.codename1.io.NetworkManager;
import com.codename1.ui.Container;

import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static com.dorrovel.MagazineSteps.named;
import static org.junit.Assert.assertEquals;

/** With a hidden cover: a copy of the sample project whose order file hides magazine 1's cover. */
public class HiddenCoverTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        Path project = AppHarness.copyOfSample("project");
        Path orden = project.resolve("export/es/orden.csv");
        // String.replace rewrites every occurrence of the two flag pairs, turning the first pair's
        // leading flag to true. If the text is not found, the file stays unchanged and the cover
        // still shows.
        Files.write(orden, new String(Files.readAllBytes(orden), StandardCharsets.UTF_8)
                .replace("\t1=false.-2=false\t1=false.-2=false", "\t1=true.-2=false\t1=false.-2=false").getBytes(StandardCharsets.UTF_8));
        NetworkManager.setAutoDetectURL(AppHarness.serve(project.resolve("export").toFile()) + "es/logo.png");
        AppHarness.start();
        AppHarness.openLocalProject(project.resolve("project.xml").toFile());
        LibraryTest.tapText("Abrir");
    }

    @Test
    public void theLastArticleOpensBuiltFromTheIndex() throws Exception {
        // Without the cover the reader starts at article 1, the first of its two pages.
        AppHarness.waitFor("article 1", 30000, () -> "Publi".equals(AppHarness.formName()) && ReadingTest.tabs() != null
                && ReadingTest.tabs().getTabCount() == 2 && !ReadingTest.pages(0).isEmpty());
        MagazineSteps.openIndex();
        MagazineSteps.tapArticle((Container) named("Container"), "Ventanas automaticas");
        // Tab index 1 is the second article, and a non-empty page list there shows it was built
        // when the index opened it.
        AppHarness.waitFor("article 2, built", 10000, () -> "Publi".equals(AppHarness.formName()) && ReadingTest.tabs() != null
                && ReadingTest.tabs().getSelectedIndex() == 1 && !ReadingTest.pages(1).isEmpty());
        // Opening from the index fills the existing tab and adds none, so the count stays 2.
        assertEquals(2, (int) AppHarness.edt(() -> ReadingTest.tabs().getTabCount()));
    }
}
