/*
 * Built by EsperaVideoGrandeThread.run once polling sees the news index leave
 * stateMachine.videosDescargando; run then passes it to callSerially. When run, it calls the
 * static muestraVideoGrande with the waiting thread and the other captured values. That method
 * stores the new media in video[0] and replaces the waiting container with an autoplaying
 * MediaPlayer.
 */
package userclasses;

import com.codename1.media.Media;
import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable that shows the downloaded video's player on the EDT through
 * EsperaVideoGrandeThread.muestraVideoGrande.
 */
final class MuestraVideoGrandeRunnable implements Runnable {
    /**
     * The thread is passed so muestraVideoGrande can reach its stateMachine field; it is not
     * started or joined here.
     */
    private final EsperaVideoGrandeThread thread;
    /**
     * A one-slot array shared with the creator. muestraVideoGrande writes the created media into
     * index 0, so the creator sees it once run has finished.
     */
    private final Media[] video;
    private final Form f;
    private final Command comandoOriginal;
    private final String rutaVideo;
    private final int indiceNoticia;
    private final Container contenedorVideoGrande;
    private final Tabs tabPaginas;
    private final Boolean loopCopia;
    private final Container contenedorEspera;

    /**
     * Private constructor; instances are only made through create.
     */
    private MuestraVideoGrandeRunnable(EsperaVideoGrandeThread thread, Media[] video, Form f, Command comandoOriginal, String rutaVideo, int indiceNoticia, Container contenedorVideoGrande, Tabs tabPaginas, Boolean loopCopia, Container contenedorEspera) {
        this.thread = thread;
        this.video = video;
        this.f = f;
        this.comandoOriginal = comandoOriginal;
        this.rutaVideo = rutaVideo;
        this.indiceNoticia = indiceNoticia;
        this.contenedorVideoGrande = contenedorVideoGrande;
        this.tabPaginas = tabPaginas;
        this.loopCopia = loopCopia;
        this.contenedorEspera = contenedorEspera;
    }

    public void run() {
        EsperaVideoGrandeThread.muestraVideoGrande(this.thread, this.video, this.f, this.comandoOriginal, this.rutaVideo, this.indiceNoticia, this.contenedorVideoGrande, this.tabPaginas, this.loopCopia, this.contenedorEspera);
    }

    public static Runnable create(EsperaVideoGrandeThread thread, Media[] video, Form f, Command comandoOriginal, String rutaVideo, int indiceNoticia, Container contenedorVideoGrande, Tabs tabPaginas, Boolean loopCopia, Container contenedorEspera) {
        return new MuestraVideoGrandeRunnable(thread, video, f, comandoOriginal, rutaVideo, indiceNoticia, contenedorVideoGrande, tabPaginas, loopCopia, contenedorEspera);
    }
}
