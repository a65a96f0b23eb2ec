/*
 * Waits on a background thread until StateMachine.videosDescargando no longer holds this news
 * index as a string, checking every 100 ms. It then posts a MuestraVideoGrandeRunnable to the EDT,
 * built from the thread and all of its captured values. muestraVideoGrande gets the media from
 * meteVideo and stores it in the caller's one-element array. It then wraps the media in an
 * autoplaying MediaPlayer and puts that player in place of the waiting container.
 */
package userclasses;

import com.codename1.components.MediaPlayer;
import com.codename1.io.Util;
import com.codename1.media.Media;
import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

class EsperaVideoGrandeThread extends Thread {
  final int indiceNoticia;

  final Media[] video;

  final Form f;

  final StateMachine stateMachine;

  EsperaVideoGrandeThread(StateMachine stateMachine, int indiceNoticia, Media[] video, Form f, Command comandoOriginal, String rutaVideo,
    Container contenedorVideoGrande, Tabs tabPaginas, Boolean loopCopia, Container contenedorEspera) {
    this.stateMachine = stateMachine;
    this.indiceNoticia = indiceNoticia;
    this.video = video;
    this.f = f;
    this.comandoOriginal = comandoOriginal;
    this.rutaVideo = rutaVideo;
    this.contenedorVideoGrande = contenedorVideoGrande;
    this.tabPaginas = tabPaginas;
    this.loopCopia = loopCopia;
    this.contenedorEspera = contenedorEspera;
  }

  final Command comandoOriginal;
  final String rutaVideo;
  final Container contenedorVideoGrande;
  final Tabs tabPaginas;
  final Boolean loopCopia;
  final Container contenedorEspera;

  @Override
  public void run() {
    // Wait until this news item's video is no longer downloading
    while (stateMachine.videosDescargando.contains(String.valueOf(indiceNoticia))) {
      Util.sleep(100);
    }
    // The wait here looks only at the download list, not at whether the waiting container is still
    // on screen.
    Display.getInstance().callSerially(MuestraVideoGrandeRunnable.create(this, video, f, comandoOriginal, rutaVideo, indiceNoticia, contenedorVideoGrande, tabPaginas, loopCopia, contenedorEspera));
  }

  static void muestraVideoGrande(EsperaVideoGrandeThread thread, Media[] video, Form f, Command comandoOriginal, String rutaVideo, int indiceNoticia,
    Container contenedorVideoGrande, Tabs tabPaginas, Boolean loopCopia, Container contenedorEspera) {
    // video is shared with the creator of the thread, so the new Media is reachable through
    // video[0] once this runs.
    video[0] = thread.stateMachine.meteVideo(f, comandoOriginal, rutaVideo, indiceNoticia, contenedorVideoGrande, tabPaginas, loopCopia);

    MediaPlayer mp = new MediaPlayer(video[0]);
    mp.setUIID("contenedorZoomMargen");
    mp.setAutoplay(true);
    // A null transition swaps the placeholder for the player at once, without animation.
    contenedorVideoGrande.replace(contenedorEspera, mp, null);
  }
}
