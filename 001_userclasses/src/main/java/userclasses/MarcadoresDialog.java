/*
 * InteractionDialog whose preferred height is capped at half the display height. Its width stays
 * as the superclass computes it. The owning command is fixed at construction.
 */
package userclasses;

import com.codename1.components.InteractionDialog;
import com.codename1.ui.Display;
import com.codename1.ui.geom.Dimension;

                             class MarcadoresDialog extends InteractionDialog {
                                final CreaMarcadoresCommand owner;

                                MarcadoresDialog(CreaMarcadoresCommand owner) {
                                this.owner = owner;
                                }
                               
                                  @Override
                                  protected Dimension calcPreferredSize() {
                                    Dimension d = super.calcPreferredSize();
                                    int altura = d.getHeight();
                                    //Limitamos la altura a la mitad de la pantalla.
                                    if (d.getHeight() > Display.getInstance().getDisplayHeight() / 2) {
                                      // Integer division: on a 1921-pixel-tall display the cap is
                                      // 960. Content wanting 1200 gets 960, while content wanting
                                      // 500 keeps 500.
                                      altura = Display.getInstance().getDisplayHeight() / 2;
                                    }
                                    return new Dimension(d.getWidth(), altura);
                                  }
                                }
