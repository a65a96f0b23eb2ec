/*
 * An ActionListener that, on each event, passes a view container, a video block container and a
 * form to StateMachine.quitaBloqueVideo together with the event.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class AbrePopVideoActionListener implements ActionListener {
    private final Container contenedorVista;
    private final Container contenedorBloqueVideo;
    private final Form form;

    private AbrePopVideoActionListener(Container contenedorVista, Container contenedorBloqueVideo, Form form) {
        this.contenedorVista = contenedorVista;
        this.contenedorBloqueVideo = contenedorBloqueVideo;
        this.form = form;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        StateMachine.quitaBloqueVideo(contenedorVista, contenedorBloqueVideo, form, event);
    }

    /**
     * The three references are stored as given, so no copy of any container is made.
     */
    public static ActionListener create(Container contenedorVista, Container contenedorBloqueVideo, Form form) {
        return new AbrePopVideoActionListener(contenedorVista, contenedorBloqueVideo, form);
    }
}
