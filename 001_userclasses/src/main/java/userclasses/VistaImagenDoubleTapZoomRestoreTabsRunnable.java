/*
 * Holds the four arguments restoreTabs needs so that a UITimer can run the swap later. The
 * double-tap viewer schedules it 300 ms after setting its zoom back to 1.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable that puts the tabs back after the zoom-out delay, through restoreTabs.
 */
final class VistaImagenDoubleTapZoomRestoreTabsRunnable implements Runnable {
  private final VistaImagenDoubleTapZoomViewer visor;
  private final Container contenedorPadre;
  private final Tabs tabs;
  private final Form f;

  private VistaImagenDoubleTapZoomRestoreTabsRunnable(VistaImagenDoubleTapZoomViewer visor, Container contenedorPadre, Tabs tabs,
      Form f) {
    this.visor = visor;
    this.contenedorPadre = contenedorPadre;
    this.tabs = tabs;
    this.f = f;
  }

  /**
   * The references are fixed at creation, so the swap targets the viewer that scheduled it, even
   * if that viewer has left the parent by then; restoreTabs checks for that case.
   */
  @Override
  public void run() {
    VistaImagenDoubleTapZoomViewer.restoreTabs(visor, contenedorPadre, tabs, f);
  }

  public static Runnable create(VistaImagenDoubleTapZoomViewer visor, Container contenedorPadre, Tabs tabs,
      Form f) {
    return new VistaImagenDoubleTapZoomRestoreTabsRunnable(visor, contenedorPadre, tabs, f);
  }
}
