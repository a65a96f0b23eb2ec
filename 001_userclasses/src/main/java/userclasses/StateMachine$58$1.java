package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.geom.Dimension;

class StateMachine$58$1 extends Button {

    final StateMachine$58 botonPop;

    StateMachine$58$1(StateMachine$58 botonPop)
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
