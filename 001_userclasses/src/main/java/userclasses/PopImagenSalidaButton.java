package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.geom.Dimension;

class PopImagenSalidaButton extends Button {

    final PopImagenButton botonPop;

    PopImagenSalidaButton(PopImagenButton botonPop)
    {
    super();
        this.botonPop=botonPop;
    }

                    /**
                     * The size is read from index 0 of the popup button's arrays at each layout and cast
                     * to int.
                     */
                    protected Dimension calcPreferredSize(){
                        return new Dimension((int) botonPop.anchoImagen[0],(int) botonPop.altoImagen[0]);
                    }
}
