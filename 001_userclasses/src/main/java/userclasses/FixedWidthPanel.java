/*
 * A container that reports ancho as its preferred width and takes its preferred height from the
 * layout; ancho 150 over content 40 high gives 150 by 40.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.Layout;

class FixedWidthPanel extends Container {
    final int ancho;
    final StateMachine outer;

    FixedWidthPanel(StateMachine outer, Layout layout, int ancho) {
        super(layout);
        this.outer = outer;
        this.ancho = ancho;
    }

    protected Dimension calcPreferredSize() {
        return new Dimension(this.ancho, super.calcPreferredSize().getHeight());
    }
}
