/*
 * An ActionListener tied to a playing video. It keeps the StateMachine, a Media object, the view
 * and video block containers, the form and a news index. Each event passes all of them, plus the
 * event, to StateMachine.quitaVideo.
 */
package userclasses;

import com.codename1.media.Media;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

final class AddVideoActionListener implements ActionListener {
    private final StateMachine machine;
    /**
     * The Media reference is fixed at creation. If a different Media is later started for the same
     * block, this listener still passes the original one.
     */
    private final Media media;
    private final Container contenedorVista;
    private final Container contenedorBloqueVideo;
    private final Form form;
    private final int indiceNoticia;

    private AddVideoActionListener(StateMachine machine, Media media, Container contenedorVista, Container contenedorBloqueVideo, Form form, int indiceNoticia) {
        this.machine = machine;
        this.media = media;
        this.contenedorVista = contenedorVista;
        this.contenedorBloqueVideo = contenedorBloqueVideo;
        this.form = form;
        this.indiceNoticia = indiceNoticia;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The machine comes first and the event last, matching the order of the fields and of
        // create.
        StateMachine.quitaVideo(machine, media, contenedorVista, contenedorBloqueVideo, form, indiceNoticia, event);
    }

    public static ActionListener create(StateMachine machine, Media media, Container contenedorVista, Container contenedorBloqueVideo, Form form, int indiceNoticia) {
        return new AddVideoActionListener(machine, media, contenedorVista, contenedorBloqueVideo, form, indiceNoticia);
    }
}
