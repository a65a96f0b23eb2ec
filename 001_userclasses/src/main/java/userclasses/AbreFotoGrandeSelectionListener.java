/*
 * Adapts a selection listener to a static StateMachine method. The ten references given to create
 * are stored in final fields. On each selection change they are passed in the same order the
 * constructor takes them, with the two indices added last. The listener keeps no state of its own
 * between events. Any change the handler makes to the model, the list or the widgets therefore
 * happens on those shared objects.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.events.SelectionListener;
import com.codename1.ui.list.DefaultListModel;

import java.util.ArrayList;

/**
 * Selection listener holding the model, image, list, text and widgets captured at creation. Each
 * selection change forwards them, followed by the old and new indices, to
 * StateMachine.onPhotoSelected.
 */
final class AbreFotoGrandeSelectionListener implements SelectionListener {
    private final StateMachine machine;

    private final DefaultListModel modeloFotos;

    private final Image imagenGeneral;

    /**
     * The directory string is fixed when the listener is built, so a different directory needs a
     * new listener.
     */
    private final String directorioFotos;

    /**
     * This is the raw ArrayList reference from the creator, not a copy. Additions or removals made
     * elsewhere are seen by later selection events.
     */
    private final ArrayList listaFotos;

    private final Button btnCierra;

    private final Container contLabel;

    private final Label lblLeft;

    private final Form form;

    private final Label lblRight;

    private AbreFotoGrandeSelectionListener(
        final StateMachine machine,
        final DefaultListModel modeloFotos,
        final Image imagenGeneral,
        final String directorioFotos,
        final ArrayList listaFotos,
        final Button btnCierra,
        final Container contLabel,
        final Label lblLeft,
        final Form form,
        final Label lblRight
    ) {
        this.machine = machine;
        this.modeloFotos = modeloFotos;
        this.imagenGeneral = imagenGeneral;
        this.directorioFotos = directorioFotos;
        this.listaFotos = listaFotos;
        this.btnCierra = btnCierra;
        this.contLabel = contLabel;
        this.lblLeft = lblLeft;
        this.form = form;
        this.lblRight = lblRight;
    }

    @Override
    public void selectionChanged(final int oldSelected, final int newSelected) {
        // oldSelected and newSelected are passed unchanged with no range check. Any value the
        // component reports, including a negative one, reaches onPhotoSelected as it is.
        StateMachine.onPhotoSelected(
            machine,
            modeloFotos,
            imagenGeneral,
            directorioFotos,
            listaFotos,
            btnCierra,
            contLabel,
            lblLeft,
            form,
            lblRight,
            oldSelected,
            newSelected
        );
    }

    /**
     * The ten arguments must follow the constructor's order. Several share a type (two Labels, two
     * Containers counting Form), so a swap at the call site compiles but wires the wrong widget.
     */
    public static SelectionListener create(
        final StateMachine machine,
        final DefaultListModel modeloFotos,
        final Image imagenGeneral,
        final String directorioFotos,
        final ArrayList listaFotos,
        final Button btnCierra,
        final Container contLabel,
        final Label lblLeft,
        final Form form,
        final Label lblRight
    ) {
        return new AbreFotoGrandeSelectionListener(
            machine,
            modeloFotos,
            imagenGeneral,
            directorioFotos,
            listaFotos,
            btnCierra,
            contLabel,
            lblLeft,
            form,
            lblRight
        );
    }
}
