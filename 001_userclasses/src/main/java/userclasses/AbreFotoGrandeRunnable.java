/*
 * Defers a call to StateMachine.showLargePhoto until run() is invoked. The machine, form, tabs and
 * container chosen now can then be handed around as a plain Runnable and used later.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable that calls StateMachine.showLargePhoto with the form, tabs and container
 * captured at creation. Nothing is computed here, and every run() repeats the same call.
 */
final class AbreFotoGrandeRunnable implements Runnable {
    private final StateMachine machine;

    private final Form form;

    private final Tabs tabs;

    private final Container contenedorFotoGrande;

    private AbreFotoGrandeRunnable(
        final StateMachine machine,
        final Form form,
        final Tabs tabs,
        final Container contenedorFotoGrande
    ) {
        this.machine = machine;
        this.form = form;
        this.tabs = tabs;
        this.contenedorFotoGrande = contenedorFotoGrande;
    }

    @Override
    public void run() {
        // The machine goes in as an ordinary first argument because showLargePhoto is static and
        // has no instance of its own.
        StateMachine.showLargePhoto(
            machine,
            form,
            tabs,
            contenedorFotoGrande
        );
    }

    /**
     * This is the only way to build an instance, because the constructor is private. The result is
     * typed as Runnable, so callers see nothing beyond run().
     */
    public static Runnable create(
        final StateMachine machine,
        final Form form,
        final Tabs tabs,
        final Container contenedorFotoGrande
    ) {
        return new AbreFotoGrandeRunnable(
            machine,
            form,
            tabs,
            contenedorFotoGrande
        );
    }
}
