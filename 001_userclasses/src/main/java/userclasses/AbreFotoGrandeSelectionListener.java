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

    /**
     * The model and list are shared by reference, so changes made to them elsewhere after creation
     * are seen by the target, and vice versa.
     */
    private final DefaultListModel model;

    private final Image image;

    private final String string;

    private final ArrayList al;

    private final Button button;

    private final Container container;

    private final Label label;

    private final Form form;

    private final Label label2;

    private AbreFotoGrandeSelectionListener(
        final StateMachine machine,
        final DefaultListModel model,
        final Image image,
        final String string,
        final ArrayList al,
        final Button button,
        final Container container,
        final Label label,
        final Form form,
        final Label label2
    ) {
        this.machine = machine;
        this.model = model;
        this.image = image;
        this.string = string;
        this.al = al;
        this.button = button;
        this.container = container;
        this.label = label;
        this.form = form;
        this.label2 = label2;
    }

    @Override
    public void selectionChanged(final int oldSelected, final int newSelected) {
        StateMachine.onPhotoSelected(
            machine,
            model,
            image,
            string,
            al,
            button,
            container,
            label,
            form,
            label2,
            oldSelected,
            newSelected
        );
    }

    /**
     * Both Label parameters share a type; label and label2 must stay in the same order here, in
     * the constructor and in the call.
     */
    public static SelectionListener create(
        final StateMachine machine,
        final DefaultListModel model,
        final Image image,
        final String string,
        final ArrayList al,
        final Button button,
        final Container container,
        final Label label,
        final Form form,
        final Label label2
    ) {
        return new AbreFotoGrandeSelectionListener(
            machine,
            model,
            image,
            string,
            al,
            button,
            container,
            label,
            form,
            label2
        );
    }
}
