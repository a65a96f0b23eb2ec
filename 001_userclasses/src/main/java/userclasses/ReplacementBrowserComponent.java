/*
 * BrowserComponent whose calcPreferredSize copies webElimina's preferred width and height, so
 * layouts size it like that browser; stateMachine is stored but not read here.
 */
package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.geom.Dimension;

class ReplacementBrowserComponent extends BrowserComponent {
  ReplacementBrowserComponent(StateMachine stateMachine, BrowserComponent webElimina) {
    this.stateMachine = stateMachine;
    this.webElimina = webElimina;
  }

  final StateMachine stateMachine;

  final BrowserComponent webElimina;

  @Override
  protected Dimension calcPreferredSize() {
    return new Dimension(this.webElimina.getPreferredW(), this.webElimina.getPreferredH());
  }
}
