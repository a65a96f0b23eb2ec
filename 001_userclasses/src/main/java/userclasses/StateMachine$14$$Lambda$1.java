package userclasses;

import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;

/**
 * Runnable capturing form, titulo, descripcion, index, precio, codigo, url and imagen for
 * PortadaComparaThread's handler, all fixed at construction.
 */
final class StateMachine$14$$Lambda$1 implements Runnable {
   private final PortadaComparaThread owner;
   private final Form form;
   private final java.lang.String titulo;
   private final java.lang.String descripcion;
   private final int index;
   private final java.lang.String precio;
   private final java.lang.String codigo;
   private final java.lang.String url;
   private final EncodedImage imagen;

   private StateMachine$14$$Lambda$1(PortadaComparaThread owner, Form form, java.lang.String titulo, java.lang.String descripcion, int index, java.lang.String precio, java.lang.String codigo, java.lang.String url, EncodedImage imagen) {
      this.owner = owner;
      this.form = form;
      this.titulo = titulo;
      this.descripcion = descripcion;
      this.index = index;
      this.precio = precio;
      this.codigo = codigo;
      this.url = url;
      this.imagen = imagen;
   }

   public void run() {
      PortadaComparaThread.postComparaYContinua(this.owner, this.form, this.titulo, this.descripcion, this.index, this.precio, this.codigo, this.url, this.imagen);
   }

   /**
    * Each call builds a new instance, so each scheduled run keeps its own item values.
    */
   public static Runnable lambdaFactory$(PortadaComparaThread owner, Form form, java.lang.String titulo, java.lang.String descripcion, int index, java.lang.String precio, java.lang.String codigo, java.lang.String url, EncodedImage imagen) {
      return new StateMachine$14$$Lambda$1(owner, form, titulo, descripcion, index, precio, codigo, url, imagen);
   }
}
