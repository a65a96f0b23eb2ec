package userclasses;

import com.codename1.charts.util.ColorUtil;
import com.codename1.ui.Graphics;
import com.codename1.ui.Label;

class SubscriptionNoticeLabel extends Label {

    final StateMachine stateMachine;

    SubscriptionNoticeLabel(StateMachine stateMachine, String text) {
        super(text);
        this.stateMachine = stateMachine;
    }

    /**
     * After the text, a white line is drawn across the full width on the label's last row, in the
     * parent's coordinates.
     */
    public void paint(Graphics g) {
        super.paint(g);

        g.setColor(ColorUtil.WHITE);
        g.drawLine(this.getX(), this.getY() + this.getHeight() - 1, this.getX() + this.getWidth(), this.getY() + this.getHeight() - 1);
    }
}
