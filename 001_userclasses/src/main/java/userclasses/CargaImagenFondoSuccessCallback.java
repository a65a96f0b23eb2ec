/*
 * Carries everything StateMachine.cargaImagenFondo needs apart from the image, so a background
 * image load can finish through an asynchronous success callback. The page index and paths are
 * fixed when the callback is created, while the image arrays and container are held by reference
 * and shared with the creator. The delivered value is passed through a cast to Image and handed
 * over together with the captured state.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Image;
import com.codename1.util.SuccessCallback;

/**
 * Success callback that casts the delivered value to Image and passes it, with directorioFotos, nombrePaginaFondo
 * and the captured arrays, to StateMachine.cargaImagenFondo.
 */
final class CargaImagenFondoSuccessCallback implements SuccessCallback {
   private final StateMachine machine;
   private final String directorioFotos;
   private final String nombrePaginaFondo;
   private final EncodedImage[] imagenesFondo;
   /**
    * An int is copied at creation, so the page index stays the one current when the load started
    * even if the caller moves on.
    */
   private final int paginaActual;
   /**
    * Both arrays are shared references, so any slot the handler writes for this page is visible to
    * the code that created the callback.
    */
   private final boolean[] existeFondo;
   private final Container contenedorPagina;

   private CargaImagenFondoSuccessCallback(StateMachine machine, String directorioFotos, String nombrePaginaFondo, EncodedImage[] imagenesFondo, int paginaActual, boolean[] existeFondo, Container contenedorPagina) {
      this.machine = machine;
      this.directorioFotos = directorioFotos;
      this.nombrePaginaFondo = nombrePaginaFondo;
      this.imagenesFondo = imagenesFondo;
      this.paginaActual = paginaActual;
      this.existeFondo = existeFondo;
      this.contenedorPagina = contenedorPagina;
   }

   public void onSucess(Object value) {
      // A value that is not an Image throws ClassCastException here; null passes through.
      StateMachine.cargaImagenFondo(this.machine, this.directorioFotos, this.nombrePaginaFondo, this.imagenesFondo, this.paginaActual, this.existeFondo, this.contenedorPagina, (Image)value);
   }

   public static SuccessCallback create(StateMachine machine, String directorioFotos, String nombrePaginaFondo, EncodedImage[] imagenesFondo, int paginaActual, boolean[] existeFondo, Container contenedorPagina) {
      return new CargaImagenFondoSuccessCallback(machine, directorioFotos, nombrePaginaFondo, imagenesFondo, paginaActual, existeFondo, contenedorPagina);
   }
}
