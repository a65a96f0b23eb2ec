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
     * After the normal background, draws a black line across the full width on the label's last
     * row. Painting is in the parent's coordinates, so the line starts at getX().
     */
    public void paintBackground(Graphics g) {
        super.paintBackground(g);
        g.setColor(ColorUtil.BLACK);
        g.drawLine(this.getX(), this.getY() + this.getHeight() - 1, this.getX() + this.getWidth(), this.getY() + this.getHeight() - 1);
    }
}
