/*
 * Packages a call to PortadaDobleClickZoomViewer.cierraVistaZoom with its four arguments fixed at
 * creation, so the call can be handed to anything that accepts a Runnable and run later. create is
 * the only way to build one, and run does no checks, repeating the call each time it is invoked.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Deferred callback that swaps the viewer back for the tabs. It captures the parent, tabs and form
 * at scheduling time.
 */
final class CierraVistaZoomRunnable implements java.lang.Runnable {
    private final userclasses.PortadaDobleClickZoomViewer owner;
    private final Container contenedorPadre;
    private final Tabs tabs;
    private final Form form;

    public static java.lang.Runnable create(userclasses.PortadaDobleClickZoomViewer owner, Container contenedorPadre, Tabs tabs, Form form) {
        return new CierraVistaZoomRunnable(owner, contenedorPadre, tabs, form);
    }

    private CierraVistaZoomRunnable(userclasses.PortadaDobleClickZoomViewer owner, Container contenedorPadre, Tabs tabs, Form form) {
        this.owner = owner;
        this.contenedorPadre = contenedorPadre;
        this.tabs = tabs;
        this.form = form;
    }

    public void run() {
        userclasses.PortadaDobleClickZoomViewer.cierraVistaZoom(this.owner, this.contenedorPadre, this.tabs, this.form);
    }
}
