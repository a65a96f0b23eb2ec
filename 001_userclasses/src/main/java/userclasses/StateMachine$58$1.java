package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.geom.Dimension;

class StateMachine$58$1 extends Button {

    final StateMachine$58 owner;

    StateMachine$58$1(StateMachine$58 owner)
    {
    super();
        this.owner=owner;
    }

                    /**
                     * The size is read from index 0 of the owner's arrays at each layout and cast
                     * to int.
                     */
                    protected Dimension calcPreferredSize(){
                        Dimension d = new Dimension((int) owner.anchoImagen[0],(int) owner.altoImagen[0]);
                        return d;
                    }
}
