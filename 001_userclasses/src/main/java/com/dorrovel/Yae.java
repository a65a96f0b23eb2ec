/*
 * Codename One lifecycle class: init stores the platform context and swallows EDT errors, start
 * reshows the form saved by stop or otherwise builds the UI from "/theme", and a static flag
 * records whether the app is paused.
 */
package com.dorrovel;

import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;

import userclasses.StateMachine;

public class Yae {

    private Form current;
    private static Object context;
    /**
     * Stays null until start or stop first runs, so getPausa can return null.
     */
    private static Boolean pausa;

    public void init(Object context) {
        setContext(context);

        Display.getInstance().addEdtErrorHandler((ActionEvent evt) -> {
            // Consuming the event stops the default EDT error handling.
            evt.consume();
        });
    }

    public void start() {
        if (current != null) {
            pausa = false;
            current.show();
            return;
        }
        
        pausa = false;
        new StateMachine("/theme");
    }

    public void stop() {
        pausa = true;
        current = Display.getInstance().getCurrent();
    }

    public void destroy() {
    }

    private void setContext(Object context) {
        Yae.context = context;
    }

    public static Object getContext() {
        return Yae.context;
    }

    public static Boolean getPausa() {
        return Yae.pausa;
    }

}
