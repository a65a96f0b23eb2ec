/*
 * Defers a call to StateMachine.showBrowserInContainer. Create captures seven arguments and run
 * passes them through later in the same order. Each create call returns a new instance with final
 * fields, so a task always makes its call with the values it was given at creation.
 */
package userclasses;

import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Label;

import java.util.Hashtable;

/**
 * Runnable carrying the table, index, browser, container, label, form and text; the table is held
 * as captured, so reassigning the source field later is not seen.
 */
final class ShowBrowserInContainerRunnable implements Runnable {
   private final Hashtable listaNavegadores;
   /**
    * indiceNoticia is a copied int, so later changes to the caller's index never reach this task.
    */
   private final int indiceNoticia;
   private final BrowserComponent browser;
   private final Container contenedorWeb;
   private final Label lblEsperando;
   private final Form form;
   private final String strUrl;

   private ShowBrowserInContainerRunnable(Hashtable listaNavegadores, int indiceNoticia, BrowserComponent browser, Container contenedorWeb, Label lblEsperando, Form form, String strUrl) {
      this.listaNavegadores = listaNavegadores;
      this.indiceNoticia = indiceNoticia;
      this.browser = browser;
      this.contenedorWeb = contenedorWeb;
      this.lblEsperando = lblEsperando;
      this.form = form;
      this.strUrl = strUrl;
   }

   /**
    * The call is static, so no StateMachine instance is captured or needed here.
    */
   public void run() {
      StateMachine.showBrowserInContainer(this.listaNavegadores, this.indiceNoticia, this.browser, this.contenedorWeb, this.lblEsperando, this.form, this.strUrl);
   }

   public static Runnable create(Hashtable listaNavegadores, int indiceNoticia, BrowserComponent browser, Container contenedorWeb, Label lblEsperando, Form form, String strUrl) {
      return new ShowBrowserInContainerRunnable(listaNavegadores, indiceNoticia, browser, contenedorWeb, lblEsperando, form, strUrl);
   }
}
