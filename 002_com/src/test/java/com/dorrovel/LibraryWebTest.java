package com.dorrovel;

import com.codename1.components.SpanLabel;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Tabs;

import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static com.dorrovel.MagazineSteps.named;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * From a web address: 'Abrir' downloads the magazine before it is read. The served export is
 * the sample's, with the hidden article 3 in the carousel.
 */
public class LibraryWebTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        Path export = AppHarness.copyOfSample("project/export");
        Path metadata = export.resolve("es/600x800/1_revista/metadata.csv");
        Files.write(metadata, new String(Files.readAllBytes(metadata), StandardCharsets.UTF_8)
                .replace("\tfalse,false,false,true\t", "\ttrue,false,false,true\t").getBytes(StandardCharsets.UTF_8));
        String address = AppHarness.startOnWebEntry(export.toFile());
        AppHarness.submitAddress(address);
        AppHarness.waitFor("the library", 30000, () -> AppHarness.shows("Revista de muestra"));
    }

    @Test
    public void abrirDownloadsTheFeaturedMagazineAndReadsIt() throws Exception {
        LibraryTest.tapText("Abrir");
        assertEquals(3, LibraryTest.readAndReturn());
        // Now downloaded: 'Eliminar' beside 'Abrir'.
        assertNotNull(LibraryTest.button("Eliminar"));

        // Its index shows the hidden article 3 in the carousel, though no page or entry of the
        // list has brought it yet.
        LibraryTest.tapText("Abrir");
        // The reader first refreshes the magazine's files on a thread that rewrites its metadata,
        // which an index opened meanwhile would read short.
        AppHarness.waitFor("the reader's refresh", 20000, () -> "Publi".equals(AppHarness.formName()) && Thread.getAllStackTraces().keySet()
                .stream().noneMatch(t -> t.getClass().getName().equals("userclasses.CopiaRevistaThread")));
        MagazineSteps.openIndex();
        AppHarness.waitFor("article 3's slide", 20000, () -> {
            Component slide = ((Tabs) named("Tabs")).getSelectedComponent();
            return slide instanceof Container && MagazineSteps.all((Container) slide).stream()
                    .anyMatch(c -> c instanceof SpanLabel && "Pagina oculta".equals(((SpanLabel) c).getText()));
        });
    }
}
