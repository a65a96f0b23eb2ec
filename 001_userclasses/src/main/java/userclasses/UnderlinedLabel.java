package userclasses;

import com.codename1.charts.util.ColorUtil;
import com.codename1.ui.Graphics;
import com.codename1.ui.Label;

class UnderlinedLabel extends Label {
    final StateMachine outer;

    UnderlinedLabel(StateMachine outer, String text) {
        super(text);
        this.outer = outer;
    }

    /**
     * After the normal background, draws a black line across the full width at getY() +
     * getHeight().
     */
    public void paintBackground(Graphics g) {
        super.paintBackground(g);
        g.setColor(ColorUtil.BLACK);
        g.drawLine(0, this.getY() + this.getHeight(), this.getWidth(), this.getY() + this.getHeight());
    }
}
