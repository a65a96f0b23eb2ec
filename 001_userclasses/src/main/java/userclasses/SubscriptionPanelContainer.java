/*
 * A container that paints its children as usual and then draws a white horizontal line under the
 * lblTitulo label.
 */
package userclasses;

import com.codename1.charts.util.ColorUtil;
import com.codename1.ui.Container;
import com.codename1.ui.Graphics;
import com.codename1.ui.Label;
import com.codename1.ui.layouts.Layout;

class SubscriptionPanelContainer extends Container {
  final StateMachine stateMachine;

  SubscriptionPanelContainer(StateMachine stateMachine, Layout layout, Label lblTitulo) {
    super(layout);
    this.stateMachine = stateMachine;
    this.lblTitulo = lblTitulo;
  }

  final Label lblTitulo;

  @Override
  public void paint(Graphics g) {
    super.paint(g);
    // White line just below the title
    g.setColor(ColorUtil.WHITE);
    // The line is inset 75 px from each side and sits 20 px below the title's height: a 40 px
    // title on a 600 px wide container gives a line from (75,60) to (525,60).
    g.drawLine(75, lblTitulo.getHeight() + 20, getWidth() - 75, lblTitulo.getHeight() + 20);
  }
}
