/*
 * Back command that leaves a video view: it releases the media in video[0], restores
 * comandoOriginal as the form's back command, and then either shows "Publi" again when the display
 * orientation no longer matches stateMachine.isPortrait, or slides contenedorVideoGrande out and
 * puts tabPaginas back in its place.
 */
package userclasses;

import com.codename1.media.Media;
import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;

class CierraVideoGrandeCommand extends Command {
  CierraVideoGrandeCommand(StateMachine stateMachine, String command, Media[] video, Form f, Command comandoOriginal, 
          Container contenedorVideoGrande, Tabs tabPaginas) {
    super(command);
    this.stateMachine = stateMachine;
    this.video = video;
    this.f = f;
    this.comandoOriginal = comandoOriginal;
    this.contenedorVideoGrande = contenedorVideoGrande;
    this.tabPaginas = tabPaginas;
  }

  final StateMachine stateMachine;

  final Media[] video;

  final Form f;

  final Command comandoOriginal;

  final Container contenedorVideoGrande;

  final Tabs tabPaginas;

  @Override
  public void actionPerformed(ActionEvent evt) {
    // video is a one-element holder; nulling the slot after cleanup keeps a second press from
    // releasing the same media again.
    if (video[0] != null) {
      video[0].cleanup();
      video[0] = null;
    }
    f.setBackCommand(comandoOriginal);
    // On an orientation mismatch the stored flag is updated, the current numeroNoticia is kept in
    // cambiaOientacion, and the whole form is shown again instead of swapping containers.
    if (stateMachine.isPortrait != Display.getInstance().isPortrait()) {
      stateMachine.isPortrait = Display.getInstance().isPortrait();
      stateMachine.bolOientacionGlobal = 2;
      stateMachine.cambiaOientacion = stateMachine.numeroNoticia;
      f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, false, 300));
      stateMachine.showForm("Publi", null);
    } else {
      stateMachine.findContainer(f).replaceAndWait(contenedorVideoGrande, tabPaginas, CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, false, 300), true);
      // revalidate is deferred through flushAnimation until the replace transition has finished.
      stateMachine.findContainer(f).getAnimationManager().flushAnimation(() -> {
        f.revalidate();
      });
    }
  }
}
