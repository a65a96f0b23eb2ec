package userclasses;

import com.codename1.io.ConnectionRequest;
import com.codename1.io.FileSystemStorage;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Request for the cover link data. Success and error both end in postDescargaPortada, so the cover
 * loads either way.
 */
class StateMachine$46 extends ConnectionRequest {
    boolean enlacesPortada = true;

    final  String var$carpetaPortada;
    final  Form var$form;
    final  String var$directorioPortada;
    final  int var$prefixRevistaLocal;
    final  Container var$contenedorPortada;
    final  Container var$contLoadCenter;
    final  Tabs var$tabPaginas;
    final  StateMachine this$0;

    StateMachine$46( StateMachine this$0,  String carpetaPortada,  Form form,  String directorioPortada,  int prefixRevistaLocal,  Container contenedorPortada,  Container contLoadCenter,  Tabs tabPaginas) {
        this.this$0 = this$0;
        this.var$carpetaPortada = carpetaPortada;
        this.var$form = form;
        this.var$directorioPortada = directorioPortada;
        this.var$prefixRevistaLocal = prefixRevistaLocal;
        this.var$contenedorPortada = contenedorPortada;
        this.var$contLoadCenter = contLoadCenter;
        this.var$tabPaginas = tabPaginas;
    }

    /**
     * When enlacesPortada is false, dataPortada.txt in the cover folder is deleted before loading
     * continues.
     */
    protected void postResponse() {

        if(!this.enlacesPortada) {
            System.err.println("No existen enlaces de portada");
            FileSystemStorage.getInstance().delete(this.var$carpetaPortada + '/' + "dataPortada.txt");
        }

        this.this$0.postDescargaPortada(this.var$form, this.var$directorioPortada, this.var$prefixRevistaLocal, this.var$contenedorPortada, this.var$contLoadCenter, this.var$tabPaginas);
    }

    /**
     * Marks the cover as having no links and continues loading instead of stopping.
     */
    protected void handleErrorResponseCode(int code, String message) {
        this.enlacesPortada = false;
        this.this$0.postDescargaPortada(this.var$form, this.var$directorioPortada, this.var$prefixRevistaLocal, this.var$contenedorPortada, this.var$contLoadCenter, this.var$tabPaginas);
    }
}
