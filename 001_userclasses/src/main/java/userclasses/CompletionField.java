/*
 * Feeds an auto-complete text field from StateMachine.listaCompletar. Each filter pass clears the
 * shared options model and refills it with the returned strings. The result tells the field
 * whether any suggestions exist.
 */
package userclasses;

import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.list.DefaultListModel;
import com.codename1.ui.list.ListModel;

class CompletionField extends AutoCompleteTextField {
    final DefaultListModel options;
    final StateMachine outer;

    CompletionField(StateMachine outer, ListModel model, DefaultListModel options) {
        super(model);
        this.outer = outer;
        this.options = options;
    }

    protected boolean filter(String text) {
        // Clearing comes first, so empty text, a null result or an empty result leaves no stale
        // suggestions in the list.
        this.options.removeAll();
        if (text.length() == 0) {
            return false;
        } else {
            String[] arrayCompletar = this.outer.listaCompletar(text);
            if (arrayCompletar != null && arrayCompletar.length != 0) {
                for (String s : arrayCompletar) {
                    this.options.addItem(s);
                }
                return true;
            } else {
                return false;
            }
        }
    }
}
