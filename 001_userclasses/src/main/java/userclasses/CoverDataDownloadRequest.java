/*
 * Connection request whose outcome, on a normal response or on an error response code, hands
 * control to StateMachine.postDescargaPortada with the form, folders and containers captured at
 * construction. An error response code clears enlacesPortada; if postResponse later sees the flag
 * cleared, it deletes the local dataPortada.txt before continuing.
 */
package userclasses;

import com.codename1.io.ConnectionRequest;
import com.codename1.io.FileSystemStorage;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

class CoverDataDownloadRequest extends ConnectionRequest {
    /**
     * Starts true; only handleErrorResponseCode clears it, and nothing sets it back to true.
     */
    boolean enlacesPortada = true;

    final  String carpetaPortada;
    final  Form form;
    final  String directorioPortada;
    final  int prefixRevistaLocal;
    final  Container contenedorPortada;
    final  Container contLoadCenter;
    final  Tabs tabPaginas;
    final  StateMachine machine;

    CoverDataDownloadRequest( StateMachine machine,  String carpetaPortada,  Form form,  String directorioPortada,  int prefixRevistaLocal,  Container contenedorPortada,  Container contLoadCenter,  Tabs tabPaginas) {
        this.machine = machine;
        this.carpetaPortada = carpetaPortada;
        this.form = form;
        this.directorioPortada = directorioPortada;
        this.prefixRevistaLocal = prefixRevistaLocal;
        this.contenedorPortada = contenedorPortada;
        this.contLoadCenter = contLoadCenter;
        this.tabPaginas = tabPaginas;
    }

    protected void postResponse() {

        if(!this.enlacesPortada) {
            System.err.println("No existen enlaces de portada");
            // The deleted path is carpetaPortada + "/dataPortada.txt"; for example, folder "p"
            // gives "p/dataPortada.txt".
            FileSystemStorage.getInstance().delete(this.carpetaPortada + '/' + "dataPortada.txt");
        }

        this.machine.postDescargaPortada(this.form, this.directorioPortada, this.prefixRevistaLocal, this.contenedorPortada, this.contLoadCenter, this.tabPaginas);
    }

    protected void handleErrorResponseCode(int code, String message) {
        // The superclass error handling is not called; the flag is set and the post-download step
        // runs straight away.
        this.enlacesPortada = false;
        this.machine.postDescargaPortada(this.form, this.directorioPortada, this.prefixRevistaLocal, this.contenedorPortada, this.contLoadCenter, this.tabPaginas);
    }
}
