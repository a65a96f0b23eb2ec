package com.dorrovel;

import com.codename1.ui.Container;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.Layout;

/**
 * Lays out the first component of the container with a fixed size at the given x and y coordinates.
 */
public class AnimaLayout extends Layout {
    
    Dimension dimension;
    int posX, posY;
    
    public AnimaLayout(Dimension dimension, int posX, int posY){
        this.dimension = dimension;
        this.posX = posX;
        this.posY = posY;
    }
    
    
    @Override
    public void layoutContainer( Container parent) {
        // Expects at least one child; only the first is sized and placed, and any others are left
        // untouched.
        parent.getComponentAt(0).setSize( dimension );
        parent.getComponentAt(0).setX( posX );
        parent.getComponentAt(0).setY( posY );
    }

    @Override
    public Dimension getPreferredSize( Container parent) {
        // Preferred size is the fixed dimension, whatever the child's own preferred size.
        return dimension;
    }

}
