/*
 * Defers a call to the static PortadaComparaThread.postComparaYContinua. create captures the owner
 * thread, form, paths, prefix and loading image, and run passes them on in the same order. Nothing
 * is checked or computed here, so any validation of these values happens in the callee.
 */
package userclasses;

import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;

/**
 * Runnable that hands one magazine's cover values to PortadaComparaThread.postComparaYContinua
 * on the EDT, all fixed at construction.
 */
final class PostComparaYContinuaRunnable implements Runnable {
   /**
    * The owning thread is stored and passed as the first argument because the target method is
    * static and cannot reach it otherwise.
    */
   private final PortadaComparaThread owner;
   private final Form form;
   private final String directorioTemp;
   private final String cache;
   private final int prefixRevistasLocal;
   private final String urlCoordenadas;
   private final String cacheCoordenadas;
   private final String tempCoordenadaDirect;
   /**
    * The placeholder image is handed through unchanged, so a null here reaches the callee as null.
    */
   private final EncodedImage imagenCargandoPortada;

   private PostComparaYContinuaRunnable(PortadaComparaThread owner, Form form, String directorioTemp, String cache, int prefixRevistasLocal, String urlCoordenadas, String cacheCoordenadas, String tempCoordenadaDirect, EncodedImage imagenCargandoPortada) {
      this.owner = owner;
      this.form = form;
      this.directorioTemp = directorioTemp;
      this.cache = cache;
      this.prefixRevistasLocal = prefixRevistasLocal;
      this.urlCoordenadas = urlCoordenadas;
      this.cacheCoordenadas = cacheCoordenadas;
      this.tempCoordenadaDirect = tempCoordenadaDirect;
      this.imagenCargandoPortada = imagenCargandoPortada;
   }

   /**
    * Running the same instance twice repeats the identical call, because no field changes after
    * construction.
    */
   public void run() {
      PortadaComparaThread.postComparaYContinua(this.owner, this.form, this.directorioTemp, this.cache, this.prefixRevistasLocal, this.urlCoordenadas, this.cacheCoordenadas, this.tempCoordenadaDirect, this.imagenCargandoPortada);
   }

   /**
    * Each call builds a new instance, so each scheduled run keeps its own item values.
    */
   public static Runnable create(PortadaComparaThread owner, Form form, String directorioTemp, String cache, int prefixRevistasLocal, String urlCoordenadas, String cacheCoordenadas, String tempCoordenadaDirect, EncodedImage imagenCargandoPortada) {
      return new PostComparaYContinuaRunnable(owner, form, directorioTemp, cache, prefixRevistasLocal, urlCoordenadas, cacheCoordenadas, tempCoordenadaDirect, imagenCargandoPortada);
   }
}
