package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Image;
import com.codename1.util.SuccessCallback;

/**
 * Success callback that casts the delivered value to Image and passes it, with titulo, descripcion
 * and the captured arrays, to StateMachine's handler.
 */
final class StateMachine$$Lambda$96 implements SuccessCallback {
   private final StateMachine machine;
   private final String titulo;
   private final String descripcion;
   private final EncodedImage[] images;
   private final int index;
   private final boolean[] flags;
   private final Container container;

   private StateMachine$$Lambda$96(StateMachine machine, String titulo, String descripcion, EncodedImage[] images, int index, boolean[] flags, Container container) {
      this.machine = machine;
      this.titulo = titulo;
      this.descripcion = descripcion;
      this.images = images;
      this.index = index;
      this.flags = flags;
      this.container = container;
   }

   public void onSucess(Object value) {
      // A value that is not an Image throws ClassCastException here; null passes through.
      StateMachine.cargaImagenFondo(this.machine, this.titulo, this.descripcion, this.images, this.index, this.flags, this.container, (Image)value);
   }

   public static SuccessCallback lambdaFactory$(StateMachine machine, String titulo, String descripcion, EncodedImage[] images, int index, boolean[] flags, Container container) {
      return new StateMachine$$Lambda$96(machine, titulo, descripcion, images, index, flags, container);
   }
}
