package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Graphics;
import com.codename1.ui.Image;
import com.codename1.ui.layouts.Layout;

class WatermarkContainer extends Container {
    final Image imagenCopia;
    final StateMachine outer;

    WatermarkContainer(StateMachine outer, Layout layout, Image imagenCopia) {
        super(layout);
        this.outer = outer;
        this.imagenCopia = imagenCopia;
    }

    /**
     * Stretches imagenCopia over the whole container, at its place in the parent's coordinates, at
     * alpha 45 of 255, about 18% opacity. Alpha is then restored to 255 so children paint opaque.
     */
    public void paintBackground(Graphics g) {
        super.paintBackground(g);
        g.setAlpha(45);
        g.drawImage(this.imagenCopia, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        g.setAlpha(255);
    }
}
