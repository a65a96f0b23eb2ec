/*
 * A network request whose response handling resets the machine's magazine tables and then compares
 * the machine's ordenRevistas with the previous local copy to decide whether the library must be
 * rebuilt. A rebuild happens when actualizaLibreria[0] ends up true. An I/O failure is moved to
 * the EDT: if no magazine order is held yet, the user is asked to retry or exit; otherwise the
 * library is built from the data already held.
 */
package userclasses;

import com.codename1.io.ConnectionRequest;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

class CargaOrdenRevistasRequest extends ConnectionRequest {
    final List ordenRevistasLocalCopia;
    final Boolean[] actualizaLibreria;
    final Form form;
    final Container contenedor;
    final EncodedImage imagenCargandoPortada;
    final Image imagenCargandoGrande;
    final StateMachine machine;

    CargaOrdenRevistasRequest(StateMachine machine, List ordenRevistasLocalCopia, Boolean[] actualizaLibreria, Form form, Container contenedor, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande) {
        super();
        this.ordenRevistasLocalCopia = ordenRevistasLocalCopia;
        this.actualizaLibreria = actualizaLibreria;
        this.form = form;
        this.contenedor = contenedor;
        this.imagenCargandoPortada = imagenCargandoPortada;
        this.imagenCargandoGrande = imagenCargandoGrande;
        this.machine = machine;
    }

    /**
     * Each call replaces the title, description, hidden-cover, payment and preview tables with new
     * empty ones before seleccionaDispositivo, so nothing from an earlier load is kept.
     */
    protected void postResponse() {
        this.machine.hashTitulos = new Hashtable();
        this.machine.hashDescripciones = new Hashtable();
        this.machine.hashPortadaOculta = new Hashtable();
        this.machine.hashPagos = new Hashtable();
        this.machine.listPreview = new ArrayList();
        this.machine.seleccionaDispositivo();
        if(this.machine.ordenRevistas != null && this.ordenRevistasLocalCopia != null) {
            // If the sizes differ and the flag is still false, the code marks new magazines and
            // forces a rebuild. Equal sizes, or a flag that is already true, lead to the
            // element-by-element comparison.
            if(this.actualizaLibreria[0] || this.machine.ordenRevistas.size() == this.ordenRevistasLocalCopia.size()) {
                // The library is refreshed as soon as the order of any magazine differs from the local copy
                Iterator iterator = this.machine.ordenRevistas.iterator();
                while(iterator.hasNext()) {
                    Object orden = iterator.next();
                    // indexOf returns the first match, so a repeated entry is always compared at
                    // its first position. For example, local [a,b] against remote [b,a] differs at
                    // index 0 and sets the flag. Each entry is cast to String.
                    if(this.machine.ordenRevistas.indexOf(orden) >= this.ordenRevistasLocalCopia.size() || !((String)orden).equals(this.ordenRevistasLocalCopia.get(this.machine.ordenRevistas.indexOf(orden)))) {
                        this.actualizaLibreria[0] = true;
                        break;
                    }
                }
            }
            else {
                this.machine.nuevasRevistas = true;
                this.actualizaLibreria[0] = true;
            }
        }

        if(this.actualizaLibreria[0]) {
            // The list of downloaded books is emptied before creaLibreria rebuilds the container,
            // and revalidate then lays out the new content.
            this.machine.librosDescargados.clear();
            this.machine.creaLibreria(this.form, this.contenedor, false, this.imagenCargandoPortada, this.imagenCargandoGrande);
            this.form.revalidate();
        }
    }

    /**
     * Left empty, so this class shows no dialog and calls no handler for an HTTP error code.
     */
    protected void handleErrorResponseCode(int code, String message) {
    }

    protected void handleIOException(IOException err) {
        // The error handling is moved to the EDT with callSerially because gestionaErrorRed shows
        // a Dialog and changes components.
        Display.getInstance().callSerially(GestionaErrorRedRunnable.create(this, this.contenedor, this.form, this.imagenCargandoPortada, this.imagenCargandoGrande));
    }

    static void gestionaErrorRed(CargaOrdenRevistasRequest request, Container contenedor, Form form, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande) {
        System.err.println("Network error");
        if(request.machine.ordenRevistas.isEmpty()) {
            // With no magazine order held, the container's last child is removed before the
            // dialog. Reintentar adds a notice and starts a new load; Salir closes the
            // application.
            contenedor.removeComponent(contenedor.getComponentAt(contenedor.getComponentCount() - 1));
            if(Dialog.show("Sin Internet", "La aplicación necesita conectarse a Internet en su primera ejecución para mostrar contenidos", "Reintentar", "Salir")) {
                request.machine.creaAviso(contenedor);
                request.machine.cargaOrdenRevistas(form, contenedor, imagenCargandoPortada, imagenCargandoGrande);
            }
            else {
                Display.getInstance().exitApplication();
            }
        }
        else {
            // When an order is already held, the error is absorbed and the library is built from
            // the data on hand.
            request.machine.creaLibreria(form, contenedor, false, imagenCargandoPortada, imagenCargandoGrande);
        }
    }
}
