/*
 * Wraps a StateMachine and a preview button in an ActionListener. Each event is forwarded with
 * both values to StateMachine.abrePreview, and create is the only entry point because the
 * constructor is private.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

/**
 * Captures one button with the StateMachine; each event
 * calls StateMachine.abrePreview with that button.
 */
final class AbrePreviewActionListener implements ActionListener {
    private final StateMachine machine;
    private final Button preview;

    private AbrePreviewActionListener(StateMachine machine, Button preview) {
        this.machine = machine;
        this.preview = preview;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // The listener adds no logic of its own, so anything that happens on the event happens in
        // abrePreview.
        StateMachine.abrePreview(this.machine, this.preview, actionEvent);
    }

    public static ActionListener create(StateMachine machine, Button preview) {
        return new AbrePreviewActionListener(machine, preview);
    }
}
