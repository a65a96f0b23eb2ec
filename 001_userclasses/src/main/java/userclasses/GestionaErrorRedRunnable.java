/*
 * Lets the network-error handling for a CargaOrdenRevistasRequest be queued as a Runnable. The
 * request, the target container, the form and two images are captured at creation and handed to
 * the static CargaOrdenRevistasRequest.gestionaErrorRed when the task runs.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;

/**
 * Runnable that holds the request and UI arguments so the network-error handling can run later
 * through callSerially.
 */
final class GestionaErrorRedRunnable implements Runnable {
   private final CargaOrdenRevistasRequest request;
   private final Container contenedor;
   private final Form form;
   private final EncodedImage imagenCargandoPortada;
   private final Image imagenCargandoGrande;

   private GestionaErrorRedRunnable(CargaOrdenRevistasRequest request, Container contenedor, Form form, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande) {
      this.request = request;
      this.contenedor = contenedor;
      this.form = form;
      this.imagenCargandoPortada = imagenCargandoPortada;
      this.imagenCargandoGrande = imagenCargandoGrande;
   }

   /**
    * The request is passed as an explicit argument because gestionaErrorRed is static; this task
    * holds no other state to consult.
    */
   public void run() {
      CargaOrdenRevistasRequest.gestionaErrorRed(this.request, this.contenedor, this.form, this.imagenCargandoPortada, this.imagenCargandoGrande);
   }

   public static Runnable create(CargaOrdenRevistasRequest request, Container contenedor, Form form, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande) {
      return new GestionaErrorRedRunnable(request, contenedor, form, imagenCargandoPortada, imagenCargandoGrande);
   }
}
