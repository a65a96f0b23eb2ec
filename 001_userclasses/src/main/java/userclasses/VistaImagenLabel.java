/*
 * A page-image label: it sizes itself to the display width and altoDimension, opens zoom viewers
 * on a pinch or a double tap, and maps taps onto RegionImagen hotspots whose URL prefix picks an
 * action. pointerReleased turns each region's source coordinates into screen coordinates, allowing
 * for the tab scroll, then dispatches to web views, popups, media, effect pages, other issues or
 * other news items. Most state lives on the owner StateMachine, notably the grantAnimation gate,
 * and in one-element arrays read at [0]. Single taps wait 200 ms so that a double tap can take
 * priority.
 */
package userclasses;

import com.codename1.charts.util.ColorUtil;
import com.codename1.components.ImageViewer;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Util;
import com.codename1.media.Media;
import com.codename1.media.MediaManager;
import com.codename1.messaging.Message;
import com.codename1.ui.CN;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.ComponentAnimation;
import com.codename1.ui.animations.FlipTransition;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.UITimer;
import com.codename1.util.regex.RE;
import com.dorrovel.RegionImagen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

 class VistaImagenLabel extends Label{
    /**
     * Set when a zoom view opens. It is cleared by drags, by the zoom viewers and at the end of
     * each release; while it is true, a release skips region hit testing.
     */
    Boolean Dragged = false;
        /**
         * True once the pointer has moved since the last press; a release after a drag does not
         * schedule the single-tap action.
         */
        Boolean dragTap=false;
        /**
         * True while a zoom viewer stands in for the tabs; the viewers clear it when they close.
         */
        Boolean activaZoom=false;
        /**
         * Set by the first pinch and not cleared in this class; once it is set, drags no longer
         * reach Label's pointerDragged.
         */
        Boolean pincAct=false;
        
        /**
         * Either 0 or 1: the number of taps seen in the current 500 ms double-tap window.
         */
        int clickCount=0;

        final Tabs tabPagsFinal;
        /**
         * When true, closing a zoom viewer leaves the owner's grantAnimationAnima unchanged.
         */
        final Boolean flip;
        final Form f;
        /**
         * The preferred height of the label and the threshold that decides the zoom viewer's
         * initial image position.
         */
        final int altoDimension;
        final Boolean snapPagina;
        /**
         * When null, zoom loads the image from rutaImagen; otherwise this image is used, with the
         * listaPop elements drawn over it when that list is not empty.
         */
        final Image imagenScreen;
        final String rutaImagen;
        final ArrayList listaPop;
        /**
         * The number that forms the "<prefix>_revista" folder in every local path built here.
         */
        final int prefixRevistaLocal;
        /**
         * The folder number of the news item in local paths, and the value added to the owner's
         * effect lists.
         */
        final int indiceNoticia;
        /**
         * paginaDetectada, scrollCount and videoPulsado are one-element holders read at [0] on
         * every event, so later writes to [0] are seen here.
         */
        final int[] paginaDetectada;
        final Integer[] scrollCount;
        /**
         * Page heights indexed by page number; they are summed to turn the tab scroll into a
         * scroll inside the detected page.
         */
        final int[] alturaPaginas;
        final RegionImagen[] regiones;
        /**
         * The scaled image height on screen, used for vertical centering and as the divisor for
         * the zoom focus Y.
         */
        final int altoimagenDispositivo;
        /**
         * anchoImagenOrigen and altoImagenorigen give the source image size, which is the space
         * region coordinates are expressed in.
         */
        final int anchoImagenOrigen;
        final int paginaActual;
        final int altoImagenorigen;
        final String directorioPagina;
        final Hashtable listaNavegadores;
        /**
         * Its scroll Y is read when web views and photos are opened.
         */
        final Container contenedorPagina;
        final ArrayList listaFotos;
        final String raizHomeLocalCopia;
        final int numeroPaginas;
        /**
         * paginaDetectadaFondo and divideImagen are only passed on to abreEfecto.
         */
        final int[] paginaDetectadaFondo;
        final int[] divideImagen;
        final Boolean[] videoPulsado;
        /**
         * The shared state holder: the gates, the effect lists, the videos and the metadata are
         * read and written through it.
         */
        final StateMachine owner;

        /**
         * Stores every argument as given; arrays, lists and tables are shared with the caller, not
         * copied.
         */
        VistaImagenLabel(StateMachine owner, Tabs tabPagsFinal, Boolean flip, Form f, int altoDimension,
                Boolean snapPagina, Image imagenScreen, String rutaImagen, ArrayList listaPop, int prefixRevistaLocal,
                int indiceNoticia, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas,
                RegionImagen[] regiones, int altoimagenDispositivo, int anchoImagenOrigen, int paginaActual,
                int altoImagenorigen, String directorioPagina, Hashtable listaNavegadores, Container contenedorPagina,
                ArrayList listaFotos, String raizHomeLocalCopia, int numeroPaginas, int[] paginaDetectadaFondo,
                int[] divideImagen, Boolean[] videoPulsado) {
            this.owner = owner;
            this.tabPagsFinal = tabPagsFinal;
            this.flip = flip;
            this.f = f;
            this.altoDimension = altoDimension;
            this.snapPagina = snapPagina;
            this.imagenScreen = imagenScreen;
            this.rutaImagen = rutaImagen;
            this.listaPop = listaPop;
            this.prefixRevistaLocal = prefixRevistaLocal;
            this.indiceNoticia = indiceNoticia;
            this.paginaDetectada = paginaDetectada;
            this.scrollCount = scrollCount;
            this.alturaPaginas = alturaPaginas;
            this.regiones = regiones;
            this.altoimagenDispositivo = altoimagenDispositivo;
            this.anchoImagenOrigen = anchoImagenOrigen;
            this.paginaActual = paginaActual;
            this.altoImagenorigen = altoImagenorigen;
            this.directorioPagina = directorioPagina;
            this.listaNavegadores = listaNavegadores;
            this.contenedorPagina = contenedorPagina;
            this.listaFotos = listaFotos;
            this.raizHomeLocalCopia = raizHomeLocalCopia;
            this.numeroPaginas = numeroPaginas;
            this.paginaDetectadaFondo = paginaDetectadaFondo;
            this.divideImagen = divideImagen;
            this.videoPulsado = videoPulsado;
        }
        
        /**
         * Pinch zoom works only in portrait. The first pinch swaps the page tabs for a zoomable
         * image, which puts the tabs back itself when it closes.
         */
        protected boolean pinch(float scale) {
            if (Display.getInstance().getDisplayWidth() > Display.getInstance().getDisplayHeight()) {
                return false;
            }
            final Tabs tabPaginas = tabPagsFinal;
            // The tabs' parent is the container where the zoom viewer is swapped in, in the tabs'
            // place.
            final Container contenedorPadre = tabPaginas.getParent();
            // A zoom view opens only when none is open (activaZoom) and restaura is clear.
            // activaZoom is cleared by the zoom viewers when they close.
            if (!activaZoom && !owner.restaura) {
                pincAct = true;
                // grantAnimationAnima stays false while zoomed; the viewers set it back when they
                // close, unless flip is true.
                owner.grantAnimationAnima = false;
                activaZoom = true;
                owner.restaura = true;
                // With Dragged true, a release during this gesture skips the region hit test.
                Dragged=true;
                // pinch zoom viewer: a shrinking pinch after growth, or a release outside the
                // double-tap window, puts the page tabs back
                final ImageViewer vistaZoom = new VistaImagenPinchZoomViewer(this, contenedorPadre, tabPaginas);
                vistaZoom.setUIID("VistaImagen");
                // The initial position is 0 when the page fits the display height in portrait and
                // 1 otherwise; snapPagina then forces 0.
                if (altoDimension <= Display.getInstance().getDisplayHeight() && Display.getInstance().isPortrait()) {
                    vistaZoom.setImageInitialPosition(0);

                } else {
                    vistaZoom.setImageInitialPosition(1);
                }

                if (snapPagina) {
                    vistaZoom.setImageInitialPosition(0);
                }

                // Image source: the file at rutaImagen when there is no screenshot, the screenshot
                // alone when there are no popups, and otherwise the screenshot with the popups
                // drawn over the IMGPF background of the detected page.
                if (imagenScreen == null) {
                    vistaZoom.setImage(owner.cargaImagen(rutaImagen));
                }
                else {
                    if (listaPop.isEmpty()) {
                        vistaZoom.setImage(imagenScreen);
                    } else {
                        // For example, prefix 12, news 3 and detected page 0 give raizHome
                        // followed by "12_revista/3/IMGPF0.png".
                        String rutaFondo = owner.raizHome + prefixRevistaLocal + "_" + "revista" + '/' + indiceNoticia + '/' + "IMGPF" + paginaDetectada[0] + ".png";
                        vistaZoom.setImage(owner.dibujaElementos(imagenScreen, listaPop, getParent(), rutaFondo));
                    }
                }
                
                // A null transition swaps immediately, and revalidate lays the parent out again
                // with the viewer in place.
                contenedorPadre.replace(tabPaginas, vistaZoom, null);
                contenedorPadre.revalidate();

            } else if (owner.restaura) {
                // A pinch that arrives while restaura is still set from an earlier zoom view only
                // clears it, so a later pinch can open a new view.
                owner.restaura = false;
            }
            // The pinch is still passed on to Label, and its result is returned.
            return super.pinch(scale);
        }
        
        
        /**
         * Only resets dragTap; Label's own pointerPressed is not called.
         */
        public void pointerPressed(int x, int y){
            dragTap=false;
                 
        }
         /**
          * While a pinch has been seen, drags are not passed on. Every drag clears Dragged and
          * marks the gesture as a drag.
          */
         public void pointerDragged(int x, int y) {
       
            if (!pincAct) {
                super.pointerDragged(x, y);
            }
            

            Dragged = false;
            dragTap=true;
        }

        /**
         * In order, this closes an open marker dialog, hit-tests regions, counts taps for the
         * double-tap zoom and schedules the delayed single tap. A region hit sets clickEnlace,
         * which stops the single tap, but the tap is still counted on the same release.
         */
        public void pointerReleased(int x, int y) {
            super.pointerReleased(x, y);
            Boolean clickEnlace = false;
            final Tabs tabPaginas = tabPagsFinal;
            // A release while the dialog is up disposes it and shows "Publi" again with an empty
            // out transition; clickEnlace stops the single-tap action from also firing.
            if (owner.dlgIsShowing) {
                owner.dlgIsShowing = false;
                owner.dlgMarcadores.dispose();
                clickEnlace = true;

                f.setTransitionOutAnimator(CommonTransitions.createEmpty());
                owner.showForm("Publi", null);
            }

            // The label's own height, not the display height.
            int altoDispositivo = getHeight();

            int imagenY = 0;
            int sumaScroll = 0;
            int scrollPagina = 0;
           
            // scrollPagina is scrollCount minus the heights of the pages before the detected one:
            // with heights {1000, 1200}, detected page 2 and scroll 2500, it is 2500-2200=300.
            if (paginaDetectada[0] == 0) {
           
                scrollPagina = scrollCount[0];

            } else {
                for (int t = 0; t < paginaDetectada[0]; t++) {
                    sumaScroll += alturaPaginas[t];
                }

                scrollPagina = scrollCount[0] - sumaScroll;
                sumaScroll = 0;
               
            }
          
            if (!Dragged) {
                // Regions are tested only when the release did not follow a zoom start, the page
                // has regions, and the layer container of f holds exactly one component.
                if ((regiones != null) && (owner.findContainerLayer(f).getComponentCount() == 1)) {

                    // All regions are tested. After one hit clears grantAnimation, a second
                    // overlapping hit returns early unless the first action has set the gate back.
                    for (final RegionImagen region : regiones) {

                        // imagenY centers the image vertically when the display is at least as
                        // tall as the scaled image: a label height of 1000 with an image of 800
                        // gives (1000-800)/2=100; otherwise it is 0.
                        if (Display.getInstance().getDisplayHeight() >= altoimagenDispositivo) {
                            imagenY = (altoDispositivo - altoimagenDispositivo) / 2;
                        } else {
                            imagenY = 0;
                        }

                        int anchoImagenDispositivo = getWidth();
                        // The drawn image height is the label height without the top and bottom
                        // margins.
                        int altoImagenDispositivo = altoDispositivo - (imagenY * 2);
                        // Source X to screen X: x 300 on a source 1200 wide, shown 600 px wide,
                        // gives 300*600/1200=150.
                        int posicionXInicio = ((region.getCoordenadaXInicio() * anchoImagenDispositivo) / anchoImagenOrigen);
                        
                        // sumaAlturas is the detected page's height. When paginaActual is more
                        // than one page ahead, it becomes the sum of the heights from the detected
                        // page up to the one before paginaActual: detected 1 and current 4 add
                        // pages 1, 2 and 3.
                        int sumaAlturas=alturaPaginas[paginaDetectada[0]];
                        int sumaDiferencia=paginaActual-paginaDetectada[0];
                        if(sumaDiferencia>1){
                            sumaAlturas=0;
                            for(int z=0;z<sumaDiferencia;z++){
                                sumaAlturas=sumaAlturas+alturaPaginas[paginaDetectada[0]+z];
                            }
                        }
                        
                        int posicionYInicio;
                        // On the detected page the region moves up by the scroll inside that page;
                        // on a later page it first moves down by sumaAlturas. For example, source
                        // Y 400 of 2000 drawn 1000 px high, imagenY 0 and scroll 300 give
                        // 200-300=-100.
                        if(paginaActual==paginaDetectada[0]){
                         posicionYInicio= (((region.getCoordenadaYInicio() * altoImagenDispositivo) / altoImagenorigen)+imagenY)-scrollPagina;
                        }else{
                           posicionYInicio= (((region.getCoordenadaYInicio() * altoImagenDispositivo) / altoImagenorigen)+imagenY)+(sumaAlturas-scrollPagina);
                        }
                        int posicionXFinal = ((region.getCoordenadaXFinal() * anchoImagenDispositivo) / anchoImagenOrigen);
                        int posicionYFinal; 
                        if(paginaActual==paginaDetectada[0]){
                         posicionYFinal = (((region.getCoordenadaYFinal() * altoImagenDispositivo) / altoImagenorigen)+imagenY)-scrollPagina;
                        }else{
                           posicionYFinal = (((region.getCoordenadaYFinal() * altoImagenDispositivo) / altoImagenorigen)+imagenY)+(sumaAlturas-scrollPagina);
                        }
                        
                        // The unscrolled screen Y; it is passed to abrePopImagen together with the
                        // region's screen width and height.
                        int posicionY=(((region.getCoordenadaYInicio() * altoImagenDispositivo) / altoImagenorigen)+imagenY);
                        // The comparisons are strict, so a tap exactly on an edge misses the
                        // region.
                        if ((x > posicionXInicio) && (x < posicionXFinal)) {
                            if ((y > posicionYInicio) && (y < posicionYFinal)) {

                                clickEnlace = true;

                                 // grantAnimation lets only one link action run at a time. It is
                                 // cleared here. Actions that finish at once (external URL, mail,
                                 // dial, sound, full-size video, issue, intern, unknown scheme)
                                 // set it back, and so does a link that cannot open. Web views,
                                 // popups and effects leave it false in this method.
                                 if (owner.grantAnimation) {
                                     owner.grantAnimation=false;
                                      // http, ext:http and zip HTML packages (digits, "_html_",
                                      // ".zip") share this branch; the zip pattern is matched
                                      // against the lower-cased URL.
                                      if ((region.getURL().startsWith("http")) || (region.getURL().startsWith("ext:http")) || ((new RE("^[0-9]+_html_.*\\.zip.*").match(region.getURL().toLowerCase())))) {
                                       System.out.println("CLICK!! en " + region.getURL());
                                      String strUrl = region.getURL();
                                      if ((new RE("^[0-9]+_html_.*\\.zip.*").match(region.getURL().toLowerCase()))) {
                                          // A "+" splits a package URL into the package and popup
                                          // coordinates for abrePopWeb; without it, the package's
                                          // index.html opens as a full web view.
                                          if (strUrl.indexOf("+")>=0) {
                                    //Es un HTML con popup

                                    String coordenadas= Util.split(region.getURL(), "+")[1];
                                    
                                    strUrl = Util.split(strUrl, "+")[0];
                                    // carpeta is the URL up to the last occurrence of character
                                    // code 46, and the page is
                                    // directorioPagina/carpeta/index.html.
                                    String carpeta=strUrl.substring(0,strUrl.lastIndexOf(46));
                                    strUrl = directorioPagina+'/'+carpeta+'/'+"index.html";
                                    owner.abrePopWeb(f, indiceNoticia, strUrl, coordenadas, getParent(), altoImagenDispositivo, altoImagenorigen, imagenY,listaNavegadores,false,true);

                                          }else{
                                          String carpeta=strUrl.substring(0,strUrl.lastIndexOf(46));
                                          strUrl = directorioPagina+'/'+carpeta+'/'+"index.html";
                                        // urlWeb and nombreFormAtras are set on the owner before
                                        // accionWeb is called with the page container's current
                                        // scroll Y.
                                        owner.urlWeb = strUrl;
                                        owner.nombreFormAtras = "Cierra";
                                        owner.accionWeb(f, tabPaginas, contenedorPagina, contenedorPagina.getScrollY());
                                         
                                     }
                                          
                                      }
                                      else if (region.getURL().indexOf("+") >= 0) {
                                    // Any other URL with "+" opens as a web popup at the
                                    // coordinates that follow the "+".
                                    strUrl = Util.split(region.getURL(), "+")[0];
                                    String coordenadas = Util.split(region.getURL(), "+")[1];
                                    owner.abrePopWeb(f, indiceNoticia, strUrl, coordenadas, getParent(), altoImagenDispositivo, altoImagenorigen, imagenY,listaNavegadores,false,false);
                                    
                                } else if (region.getURL().startsWith("http")) {
                                    System.out.println("CLICK!! en " + strUrl);
                                    owner.urlWeb = strUrl;
                                    owner.nombreFormAtras = "Cierra web";
                                    // The back label depends on substrings: "youtube" takes
                                    // precedence over "maps" or "sharing", and both take
                                    // precedence over the default.
                                    if (owner.urlWeb.indexOf("youtube") >= 0) {
                                        owner.nombreFormAtras = "Cierra vídeo";
                                    } else if (owner.urlWeb.indexOf("maps") >= 0 || owner.urlWeb.indexOf("sharing") >= 0) {
                                        owner.nombreFormAtras = "Cierra mapa";
                                    }
                                    owner.accionWeb(f,tabPaginas,contenedorPagina,contenedorPagina.getScrollY());
                                    
                                } else if (region.getURL().startsWith("ext:http")) {
                                    // The text after "ext:" is handed to CN.execute.
                                    String direccionWeb = Util.split(strUrl, "ext:")[1];
                                    CN.execute(direccionWeb);
                                    owner.grantAnimation = true;
                                }
                            } else if (region.getURL().startsWith("mailto")) {
                                // mailto and dial take the text after the first ':' and drop
                                // everything from '+' on, so "dial:555+10,20" dials "555". The
                                // mail is opened with an empty body.
                                String[] parteDatos = Util.split(region.getURL(), ":");
                                String strUrl = parteDatos[1];
                                if ((strUrl.indexOf("+")) >= 0) {
                                    strUrl = Util.split(parteDatos[1], "+")[0];
                                }
                                String dirMail = strUrl;
                                String[] dest = {dirMail};
                                Display.getInstance().sendMessage(dest, "", new Message(""));
                                owner.grantAnimation = true;
                            } else if (region.getURL().startsWith("dial")) {
                                String[] parteDatos = Util.split(region.getURL(), ":");
                                String strUrl = parteDatos[1];
                                if ((strUrl.indexOf("+")) >= 0) {
                                    strUrl = Util.split(parteDatos[1], "+")[0];
                                }
                                String dirTel = strUrl;
                                Display.getInstance().dial(dirTel);
                                owner.grantAnimation = true;
                            } else if (region.getURL().startsWith("sound")) {
                                // The sound is read from the issue folder of the local copy as
                                // audio/mpeg; the gate reopens whether or not the file opens.
                                String archivoSonido = Util.split(region.getURL(), ":")[1];
                                String rutaSonido = raizHomeLocalCopia + prefixRevistaLocal + "_" + "revista" + '/' + indiceNoticia + '/' + archivoSonido;
                                try {
Media m;
m = MediaManager.createMedia(FileSystemStorage.getInstance().openInputStream(rutaSonido), "audio/mpeg");
                                    m.prepare();
                                    m.play();
                                } catch (IOException ex) {
                                }
                                owner.grantAnimation = true;
                            } else if (region.getURL().startsWith("video")) {
                                String videoFile = "";
                                videoFile=region.getURL();
                                // A video URL with "+" opens an embedded popup at the coordinates
                                // and loops when the URL contains "@"; without "+", the full-size
                                // player opens through abreVideoGrande.
                                if ((region.getURL().indexOf("+")) >= 0) {
                                    String coordenadasVideo = Util.split(region.getURL(), ":")[1];
                                    // "video:clip.mp4+10,20" gives the file clip.mp4 in the issue
                                    // folder and the coordinates "10,20".
                                    videoFile = Util.split(coordenadasVideo, "+")[0];
                                    videoFile = raizHomeLocalCopia + prefixRevistaLocal + "_" + "revista" + '/' + indiceNoticia + '/' + videoFile;
                                    String coordenadas = Util.split(region.getURL(), "+")[1];
                                    Boolean loop = false;
                                        if (region.getURL().indexOf("@") > -1) {
                                           loop = true; 
                                        }
                                    owner.abrePopVideo(f, indiceNoticia, videoFile, coordenadas, getParent(), altoImagenDispositivo, altoImagenorigen, imagenY, false,videoPulsado,loop);

                                } else {
                                    videoFile = Util.split(region.getURL(), ":")[1];
                                    owner.abreVideoGrande(f, videoFile, indiceNoticia, tabPaginas);
                                    owner.grantAnimation = true;
                                }
                            } else if (region.getURL().startsWith("pic")) {
                                // With "+", pic opens a popup at the coordinates. Otherwise the
                                // number after ':' is a 1-based index into listaFotos, so "pic:3"
                                // opens index 2, and a number that does not parse reopens the
                                // gate.
                                if (region.getURL().indexOf("+") > -1) {
                                    String coordenadasPic = Util.split(region.getURL(), ":")[1];
                                    owner.abrePopPics(indiceNoticia, coordenadasPic, getParent(), altoImagenDispositivo,altoImagenorigen, imagenY, listaPop, false);
                                    f.revalidate();

                                } else {
                                    String[] parteDatos = Util.split(region.getURL(), ":");
                                    try {
                                        int indexFoto = Integer.parseInt(parteDatos[1]);
                                        owner.abreFotoGrande(f, prefixRevistaLocal, listaFotos, indexFoto - 1, indiceNoticia, contenedorPagina.getScrollY(), contenedorPagina, tabPaginas);
                                    } catch (NumberFormatException e) {
                                        owner.grantAnimation = true;
                                    }
                                }

                            } else if (region.getURL().startsWith("full") || region.getURL().startsWith("none") || region.getURL().startsWith("fade") || region.getURL().startsWith("upslide") || region.getURL().startsWith("leftslide") || region.getURL().startsWith("rightslide") || region.getURL().startsWith("downslide")) {
                                String[] parteDatos = Util.split(region.getURL(), ":");
                                try {
                                    int indexFoto = Integer.parseInt(parteDatos[1]);
                                    RegionImagen[] regionesFlip = owner.leeRegionesFlip(indexFoto - 1, prefixRevistaLocal, indiceNoticia);
                                    // A null region set means there is no flip page for that
                                    // index; the gate reopens and nothing opens.
                                    if (regionesFlip != null) {
                                        owner.grantAnimationAnima = false;
                                        // This local rutaImagen shadows the field of the same
                                        // name.
                                        String rutaImagen = raizHomeLocalCopia + prefixRevistaLocal + "_" + "revista" + '/' + indiceNoticia + '/' + "IMG" + indexFoto + ".png";
                                        if (region.getURL().startsWith("full")) {
                                            owner.listaFlip.add(indiceNoticia);
                                            owner.abreEfecto(f, prefixRevistaLocal, alturaPaginas, listaFotos, indiceNoticia, this, regionesFlip, rutaImagen, numeroPaginas, paginaActual, contenedorPagina, "flip",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen);
                                        }
                                        else if(region.getURL().startsWith("none")) {
                                            owner.listaNone.add(indiceNoticia);
                                            owner.abreEfecto(f,prefixRevistaLocal,alturaPaginas,listaFotos,indiceNoticia, this, regionesFlip, rutaImagen, numeroPaginas, paginaActual, contenedorPagina,"none",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen); 
                                        }
                                        else if(region.getURL().startsWith("fade")) {
                                            owner.listaFade.add(indiceNoticia);
                                            owner.abreEfecto(f, prefixRevistaLocal, alturaPaginas, listaFotos, indiceNoticia, this, regionesFlip, rutaImagen, numeroPaginas, paginaActual, contenedorPagina, "fade",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen);
                                        }
                                        else if(region.getURL().startsWith("downslide")){
                                        owner.listadownSlide.add(indiceNoticia);
                                        owner.abreEfecto(f,prefixRevistaLocal,alturaPaginas,listaFotos,indiceNoticia,this,regionesFlip,rutaImagen,numeroPaginas,paginaActual,contenedorPagina,"downslide",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen); 
                                    }
                                        else if(region.getURL().startsWith("upslide")){
                                        owner.listaupSlide.add(indiceNoticia);
                                        owner.abreEfecto(f,prefixRevistaLocal,alturaPaginas,listaFotos,indiceNoticia,this,regionesFlip,rutaImagen,numeroPaginas,paginaActual,contenedorPagina,"upslide",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen); 
                                        }
                                        else if(region.getURL().startsWith("leftslide")){
                                        owner.listaleftSlide.add(indiceNoticia);
                                        owner.abreEfecto(f,prefixRevistaLocal,alturaPaginas,listaFotos,indiceNoticia,this,regionesFlip,rutaImagen,numeroPaginas,paginaActual,contenedorPagina,"leftslide",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen); 
                                        }
                                        else if(region.getURL().startsWith("rightslide")){
                                        owner.listarightSlide.add(indiceNoticia);
                                        owner.abreEfecto(f,prefixRevistaLocal,alturaPaginas,listaFotos,indiceNoticia,this,regionesFlip,rutaImagen,numeroPaginas,paginaActual,contenedorPagina,"rightslide",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen); 
                                        }
                                    } else {
                                        owner.grantAnimation = true;
                                    }
                                    
                                } catch (NumberFormatException e) {
                                    owner.grantAnimation = true;
                                }
                            }
                            else if(region.getURL().startsWith("pop")){
                                
                                    // pop:N+x,y: N is the 1-based image number and x,y its
                                    // position in source coordinates, so "pop:2+100,50" loads
                                    // IMG2.png at (100,50).
                                    String[] parteDatos=Util.split(region.getURL(),":");
                                    String [] coordeInd=Util.split(parteDatos[1],"+");
                                    try {
                                        int indexFoto = Integer.parseInt(coordeInd[0]);
                                        String rutaImagen = raizHomeLocalCopia + prefixRevistaLocal + "_" + "revista" + '/' + indiceNoticia + '/' + "IMG" + indexFoto + ".png";
                                        // If the popup image is missing, the handler releases the
                                        // gate and returns. The tap count and the single-tap timer
                                        // are skipped.
                                        if (FileSystemStorage.getInstance().exists(rutaImagen)) {
                                            
                                        RegionImagen[] regionesPop=owner.leeRegionesFlip(indexFoto-1,prefixRevistaLocal,indiceNoticia);
                                        
                                        String [] coordenadas= Util.split(coordeInd[1],",");
                                        int coordX=Integer.parseInt(coordenadas[0]);
                                        int coordY=Integer.parseInt(coordenadas[1]);
                                        
                                        // The position is converted like the region bounds, except
                                        // that a later page adds only the detected page's height,
                                        // not sumaAlturas.
                                        int posicionPopXInicio = ((coordX * anchoImagenDispositivo) / anchoImagenOrigen);
                                        int posicionPopYInicio; 
                                        if(paginaActual==paginaDetectada[0]){
                                          posicionPopYInicio = (((coordY * altoImagenDispositivo) / altoImagenorigen)+imagenY)-scrollPagina;   
                                        }else{
                                          posicionPopYInicio = (((coordY * altoImagenDispositivo) / altoImagenorigen)+imagenY)+(alturaPaginas[paginaDetectada[0]]-scrollPagina);  
                                        }
                                        
                                        int posicionImgYInicio = (((coordY * altoImagenDispositivo) / altoImagenorigen)+imagenY);
                                        
                                        owner.grantAnimationAnima = false;
                                        // Both containers are passed to abrePopImagen;
                                        // contenedorPopParche is removed right after, unless the
                                        // URL contains "zoom".
                                        final Container contenedorPopParche= new Container(new FlowLayout());
                                        contenedorPopParche.setUIID("PopImagen");
                                        final Container contenedorPop= new Container();
                                        contenedorPop.setUIID("PopImagen");
                                       
                                      // A one-element flag that abrePopImagen receives. Together
                                      // with a null animation, it decides whether the popup is
                                      // removed and both gates reopen.
                                      final Boolean[] errorIndefinido=new Boolean[1];
                                            errorIndefinido[0] = false;
                                            final ComponentAnimation componenteAnima = owner.abrePopImagen(f, contenedorPopParche, contenedorPop, errorIndefinido, scrollCount[0], rutaImagen, listaPop, indiceNoticia, coordX, coordY, posicionPopXInicio, posicionPopYInicio, posicionImgYInicio, regionesPop, getParent(), imagenScreen, region.getURL(), prefixRevistaLocal, paginaDetectada[0], imagenY,tabPagsFinal,posicionXInicio,posicionY,posicionXFinal-posicionXInicio,posicionYFinal-posicionYInicio);
                                            if (componenteAnima != null) {
                                                // addAnimationAndBlock returns only after the
                                                // animation has finished, so the cleanup below runs
                                                // afterwards.
                                                getParent().getAnimationManager().addAnimationAndBlock(componenteAnima);
                                            } else {
                                                System.err.println("Transition Error");

                                                if (getParent().contains(contenedorPop) && errorIndefinido[0]) {
                                                    getParent().removeComponent(contenedorPop);
                                                    getParent().revalidate();
                                                    owner.grantAnimationAnima = true;
                                                    owner.grantAnimation = true;
                                                }
                                            }
                                            if ((getParent().contains(contenedorPopParche))&&((region.getURL().indexOf("zoom"))<0)) {
                                              getParent().removeComponent(contenedorPopParche);
                                              getParent().revalidate();
                                             
                                            }

                                    }else{
                                            owner.grantAnimation = true;
                                            return;
                                        }
                                        
                                    } catch (NumberFormatException e) {
                                        owner.grantAnimation = true;
                                        
                                    }
                            } else if (region.getURL().startsWith("close")) {
                                // close reopens the current page (IMGP plus paginaActual) with its
                                // own regions, using the effect of the first list that holds this
                                // news item, in the order none, flip, fade, downslide, upslide,
                                // leftslide, rightslide, and removes the item from that list.
                                String rutaImagen = raizHomeLocalCopia + prefixRevistaLocal + "_" + "revista" + '/' + indiceNoticia + '/' + "IMGP" + paginaActual + ".png";
                                ArrayList<RegionImagen[]> arrayRegiones = owner.leeRegionesPagina(indiceNoticia);
                                owner.grantAnimationAnima = true;  
                                if (owner.listaNone.contains(indiceNoticia)) {
                                    // indexOf and then removal by position, so the int value is
                                    // not itself taken as an index.
                                    owner.listaNone.remove(owner.listaNone.indexOf(indiceNoticia));
                                    owner.abreEfecto(f, prefixRevistaLocal, alturaPaginas, listaFotos, indiceNoticia, this, arrayRegiones.get(paginaActual), rutaImagen, numeroPaginas, paginaActual, contenedorPagina, "none",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen);
                                } else if (owner.listaFlip.contains(indiceNoticia)) {
                                    owner.listaFlip.remove(owner.listaFlip.indexOf(indiceNoticia));
                                    owner.abreEfecto(f, prefixRevistaLocal, alturaPaginas, listaFotos, indiceNoticia, this, arrayRegiones.get(paginaActual), rutaImagen, numeroPaginas, paginaActual, contenedorPagina, "flip",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen);
                                } else if (owner.listaFade.contains(indiceNoticia)) {
                                    owner.listaFade.remove(owner.listaFade.indexOf(indiceNoticia));
                                    owner.abreEfecto(f, prefixRevistaLocal, alturaPaginas, listaFotos, indiceNoticia, this, arrayRegiones.get(paginaActual), rutaImagen, numeroPaginas, paginaActual, contenedorPagina, "fade",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen);
                                } else if (owner.listadownSlide.contains(indiceNoticia)) {
                                    owner.listadownSlide.remove(owner.listadownSlide.indexOf(indiceNoticia));
                                    owner.abreEfecto(f, prefixRevistaLocal, alturaPaginas, listaFotos, indiceNoticia, this, arrayRegiones.get(paginaActual), rutaImagen, numeroPaginas, paginaActual, contenedorPagina, "downslide",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen);
                                } else if (owner.listaupSlide.contains(indiceNoticia)) {
                                    owner.listaupSlide.remove(owner.listaupSlide.indexOf(indiceNoticia));
                                    owner.abreEfecto(f, prefixRevistaLocal, alturaPaginas, listaFotos, indiceNoticia, this, arrayRegiones.get(paginaActual), rutaImagen, numeroPaginas, paginaActual, contenedorPagina, "upslide",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen);
                                } else if (owner.listaleftSlide.contains(indiceNoticia)) {
                                    owner.listaleftSlide.remove(owner.listaleftSlide.indexOf(indiceNoticia));
                                    owner.abreEfecto(f, prefixRevistaLocal, alturaPaginas, listaFotos, indiceNoticia, this, arrayRegiones.get(paginaActual), rutaImagen, numeroPaginas, paginaActual, contenedorPagina, "leftslide",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen);
                                } else if (owner.listarightSlide.contains(indiceNoticia)) {
                                    owner.listarightSlide.remove(owner.listarightSlide.indexOf(indiceNoticia));
                                    owner.abreEfecto(f, prefixRevistaLocal, alturaPaginas, listaFotos, indiceNoticia, this, arrayRegiones.get(paginaActual), rutaImagen, numeroPaginas, paginaActual, contenedorPagina, "rightslide",tabPagsFinal,listaNavegadores,snapPagina,paginaDetectadaFondo,divideImagen);
                                }

                            } else if (region.getURL().startsWith("issue")) {
                                try {
                                    // The format is issue:D or issue:D_P_E, with D the target
                                    // issue, P the page and E the effect 0–13; "issue:7_3_1" fades
                                    // to issue 7 at page 3. Without '_', the effect is -1, which
                                    // matches no case and keeps the form's current out transition.
                                    String datoIssue = Util.split(region.getURL(), ":")[1];
                                    String efectoIssue = "-1";
                                    String paginaIssue = "0";
                                    if (datoIssue.indexOf("_") > 0) {
                                        efectoIssue = Util.split(datoIssue, "_")[2];
                                        paginaIssue = Util.split(datoIssue, "_")[1];
                                        datoIssue = Util.split(datoIssue, "_")[0];
                                    }

                                    int destinoIssue = Integer.parseInt(datoIssue);

                                    int intEfecto = Integer.parseInt(efectoIssue);
                                    int intPagina = Integer.parseInt(paginaIssue);

                                    switch (intEfecto) {

                                        case 0:
                                            f.setTransitionOutAnimator(new FlipTransition(ColorUtil.BLACK, 400));

                                            break;
                                        case 1:
                                            f.setTransitionOutAnimator(CommonTransitions.createFade(400));   //Fade

                                            break;

                                        case 2:
                                            f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, true, 400));

                                            break;
                                        case 3:
                                            f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, false, 400));

                                            break;

                                        case 4:
                                            f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 400));

                                            break;

                                        case 5:
                                            f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 400));

                                            break;

                                        case 6:
                                            f.setTransitionOutAnimator(CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, true, 400));

                                            break;
                                        case 7:
                                            f.setTransitionOutAnimator(CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, false, 400));

                                            break;

                                        case 8:
                                            f.setTransitionOutAnimator(CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, false, 400));

                                            break;

                                        case 9:
                                            f.setTransitionOutAnimator(CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, true, 400));

                                            break;

                                        case 10:
                                            f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, false, 400));

                                            break;

                                        case 11:
                                            f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, true, 400));

                                            break;

                                        case 12:
                                            f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_HORIZONTAL, true, 400));

                                            break;

                                        case 13:
                                            f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_HORIZONTAL, false, 400));

                                    }
                                    // Every owner video is cleaned up and the table is cleared
                                    // before the issue changes; null entries are skipped.
                                    if (!owner.listaVideos.isEmpty()) {
                                        Media video;
                                        for (Enumeration media = owner.listaVideos.elements(); media.hasMoreElements();) {
                                            video = (Media) media.nextElement();
                                            if (video != null) {
                                                video.cleanup();
                                            }
                                        }
                                        owner.listaVideos.clear();

                                    }

                                    // The bar state is reset and the gate reopened before
                                    // abreRevista loads the new issue.
                                    owner.BarraMostrada = false;
                                    owner.scrollBarra = 0;
                                    owner.grantAnimation = true;
                                    owner.prefixRevista = destinoIssue;
                                    System.out.println("Prefix: " + owner.prefixRevista);
                                    owner.abreRevista(null,intPagina);

                                } catch (NumberFormatException e) {
                                    owner.grantAnimation = true;

                                }

                            } else if (region.getURL().startsWith("intern")) {
                                try {
                                    // The format is intern:N or intern:N_E, with N a 1-based news
                                    // number. Effect 0, the default, slides with the reverse flag
                                    // when N is before the current item (5 to 2) and without it
                                    // when N is after; 1–14 pick an explicit transition; other
                                    // numbers leave the transition unchanged.
                                    String datoIntern = Util.split(region.getURL(), ":")[1];

                                    String efectoIntern = "0";

                                    if (datoIntern.indexOf("_") > 0) {
                                        efectoIntern = Util.split(datoIntern, "_")[1];
                                        datoIntern = Util.split(datoIntern, "_")[0];
                                    }

                                    int destinoIntern = Integer.parseInt(datoIntern);
                                    // Nothing opens when N is already shown and no hidden item is
                                    // active; the gate is still reopened below.
                                    if (!((owner.numeroNoticia == destinoIntern) && (owner.noticiaOculta == 0))) {
                                        if (efectoIntern.equals("0")) {
                                            if (owner.numeroNoticia > destinoIntern) {
                                                f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 300));
                                            } else {
                                                f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 300));
                                            }
                                        } else {

                                            int intEfecto = Integer.parseInt(efectoIntern);
                                            switch (intEfecto) {

                                                case 1:
                                                    f.setTransitionOutAnimator(new FlipTransition(ColorUtil.BLACK, 400));

                                                    break;
                                                case 2:
                                                    f.setTransitionOutAnimator(CommonTransitions.createFade(400));   //Fade

                                                    break;

                                                case 3:
                                                    f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, true, 400));

                                                    break;
                                                case 4:
                                                    f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, false, 400));

                                                    break;

                                                case 5:
                                                    f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 400));

                                                    break;

                                                case 6:
                                                    f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 400));

                                                    break;

                                                case 7:
                                                    f.setTransitionOutAnimator(CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, true, 400));

                                                    break;
                                                case 8:
                                                    f.setTransitionOutAnimator(CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, false, 400));

                                                    break;

                                                case 9:
                                                    f.setTransitionOutAnimator(CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, false, 400));

                                                    break;

                                                case 10:
                                                    f.setTransitionOutAnimator(CommonTransitions.createCover(CommonTransitions.SLIDE_HORIZONTAL, true, 400));

                                                    break;

                                                case 11:
                                                    f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, false, 400));

                                                    break;

                                                case 12:
                                                    f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, true, 400));

                                                    break;

                                                case 13:
                                                    f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_HORIZONTAL, true, 400));

                                                    break;

                                                case 14:
                                                    f.setTransitionOutAnimator(CommonTransitions.createUncover(CommonTransitions.SLIDE_HORIZONTAL, false, 400));

                                                    break;

                                            }
                                        }
                                        if (!owner.listaVideos.isEmpty()) {
                                            Media video;
                                            for (Enumeration media = owner.listaVideos.elements(); media.hasMoreElements();) {
                                                video = (Media) media.nextElement();
                                                if (video != null) {
                                                    video.cleanup();
                                                }
                                            }
                                            owner.listaVideos.clear();

                                        }
                                        // Column 6 of row N-1 of strMeta is comma-separated; a
                                        // fourth field equal to "true" marks the page as hidden.
                                        String datosPagina=owner.strMeta[destinoIntern-1][6];
                                        boolean paginaOculta=false;
                                        if ((Util.split(datosPagina, ",").length)>3) {
                                          paginaOculta=(Util.split(datosPagina, ",")[3]).equals("true");   
                                        }
                                        
                                        // In preview mode, a row with a ninth column equal to
                                        // "false" is not opened, and the method returns before tap
                                        // counting.
                                        if ((owner.previewOn)&&(owner.strMeta[destinoIntern-1].length>8)&&(owner.strMeta[destinoIntern-1][8].equals("false"))) {
                                            owner.grantAnimation = true;
                                            return;
                                        } else {
                                         // A hidden page sets noticiaOculta and keeps
                                         // numeroNoticia; a normal page sets numeroNoticia and
                                         // clears noticiaOculta.
                                         if (paginaOculta) {
                                            owner.noticiaOculta=destinoIntern;   
                                        } else {
                                            owner.numeroNoticia = destinoIntern;
                                            owner.noticiaOculta=0;
                                        }
                                        owner.BarraMostrada = false;
                                        owner.scrollBarra = 0;
                                        owner.showForm("Publi", null);
                                        }
                                    }

                                    owner.grantAnimation = true;
                                    
                                } catch (NumberFormatException e) {
                                    owner.grantAnimation = true;

                                }
                            } else {
                                // Unknown scheme: the gate reopens and no action runs.
                                owner.grantAnimation = true;
                            }

                                 } else {
                                     // Because of this return, the release also skips tap counting
                                     // and the single-tap timer.
                                     System.out.println("Popup rejected!");
                                     return;
                                 }
                            }
                        }
                    }
                }
            }
                // Every release that reaches this point is counted, link hit or not. The first tap
                // sets the count to 1 and a 500 ms timer resets it, so a second tap must come
                // within 500 ms to zoom.
                if (clickCount < 1) {

                    clickCount++;

                        UITimer t = new UITimer(new Runnable(){
                                        @Override
                                        public void run() {
                                            
                                            resetClickCount(VistaImagenLabel.this);
                                        }
                                    });
                              t.schedule(500, false, f);
                }

                 else {

                     // Double-tap zoom is portrait-only; in landscape the release returns with
                     // clickCount still 1 until the timer clears it.
                     if (Display.getInstance().getDisplayWidth() > Display.getInstance().getDisplayHeight()) {
                return;
            }
                    clickCount = 0;
                    final Container contenedorPadre = tabPaginas.getParent();

                    // More than two components in the layer means the bars are up, so they are
                    // hidden first; if hiding throws IndexOutOfBoundsException, every layer
                    // component is removed, last one first.
                    if (owner.findContainerLayer(f).getComponentCount() > 2) {
                        try{
                        owner.escondeBarras(f, tabPaginas);
                    }catch(IndexOutOfBoundsException in){

                        while(owner.findContainerLayer(f).getComponentCount()>0){
                            owner.findContainerLayer(f).removeComponent(owner.findContainerLayer(f).getComponentAt(owner.findContainerLayer(f).getComponentCount()-1));
                        }
                        f.revalidate();

                        }
                    }

                        // The same flags as the pinch path, so the viewers can restore them and a
                        // release during the zoom skips hit testing.
                        owner.grantAnimationAnima = false;
                        activaZoom = true;
                        owner.restaura = true;
                        Dragged = true;
                        try {
                            // double-tap zoom viewer: a second tap (or a pinch below 1) puts the page tabs back
                            final ImageViewer vistaZoom = new VistaImagenDoubleTapZoomViewer(this, contenedorPadre, tabPaginas);
                            vistaZoom.setUIID("VistaImagen");
                            if (altoDimension <= Display.getInstance().getDisplayHeight() && Display.getInstance().isPortrait()) {
                                vistaZoom.setImageInitialPosition(0);

                            } else {
                                vistaZoom.setImageInitialPosition(1);
                            }
                            if (imagenScreen == null) {
                                vistaZoom.setImage(owner.cargaImagen(rutaImagen));
                            } else {
                                if (listaPop.isEmpty()) {
                                    vistaZoom.setImage(imagenScreen);
                                } else {
                                    String rutaFondo = owner.raizHome + prefixRevistaLocal + "_" + "revista" + '/' + indiceNoticia + '/' + "IMGPF" + paginaDetectada[0] + ".png";
                                    vistaZoom.setImage(owner.dibujaElementos(imagenScreen, listaPop, getParent(), rutaFondo));
                                }
                            }
                            contenedorPadre.replace(tabPaginas, vistaZoom, null);
                            contenedorPadre.revalidate();
                            // The zoom focus is expressed as fractions of the display width and of
                            // the scaled page height. On the detected page pointY adds the scroll
                            // inside the page; otherwise the previous page's height is taken off,
                            // and page 0 falls back to 0. For example, x 540 of 1080 gives 0.5.
                            float pointX = (float) x / CN.getDisplayWidth();
                            float pointY = 0;
                            if (paginaActual == paginaDetectada[0]) {
                                pointY = (float) (y + scrollPagina) / altoimagenDispositivo;

                            } else {
                                if ((paginaActual - 1 >= 0)) {
                                    pointY = (float) (y + (scrollPagina - alturaPaginas[paginaActual - 1])) / altoimagenDispositivo;
                                } else {
                                    pointY = 0;
                                }

                            }

                            // The focus X snaps to the edge when it is within 30 % of it: 0.8
                            // becomes 1 and 0.2 becomes 0.
                            if (pointX > 0.7f) {
                                pointX = 1f;
                            }
                            if (pointX < 0.3f) {
                                pointX = 0f;
                            }
                            // 2x zoom around the tap point.
                            vistaZoom.setZoom(2f, pointX, pointY);

                        } catch (NullPointerException e1) {
                        }
                    

                }
                // paginaDetectada[0] is copied now, since the shared array can change before the
                // 200 ms timer fires.
                final int paginaDetectadaCopia=paginaDetectada[0]; 
                // The single-tap action is scheduled only for a plain tap: no region hit, no drag
                // since the press and videoPulsado[0] clear.
                if ((!clickEnlace)&&(!dragTap)&&(!videoPulsado[0])) {
                   UITimer t = new UITimer(new Runnable(){
                                        @Override
                                        public void run() {
                                            
                                            onSingleTapDelayed(VistaImagenLabel.this,f,tabPaginas,prefixRevistaLocal,indiceNoticia,paginaDetectadaCopia);
                                        }
                                    });
                              // onSingleTapDelayed acts only if clickCount is still 1, so a second
                              // tap within 200 ms, which resets the count to 0, cancels it.
                              t.schedule(200, false, f);
                } 
                // Cleared at the end of every release, including one that has just opened a
                // double-tap zoom.
                Dragged = false;
        }
       
       /**
        * The preferred size is the full display width by altoDimension, whatever the image or
        * text.
        */
       protected Dimension calcPreferredSize(){
            return new Dimension(Display.getInstance().getDisplayWidth(), altoDimension);
        
       }

 /**
  * Runs 200 ms after a plain tap and does nothing unless clickCount is still 1. It hides the bars
  * when the layer has more than two components, clearing the whole layer if hiding throws;
  * otherwise it shows the top bar for the page copied at release time.
  */
 static void onSingleTapDelayed(VistaImagenLabel pagina,Form f, Tabs tabPaginas, int prefixRevistaLocal, int indiceNoticia,int paginaDetectadaCopia) {
    if (pagina.clickCount == 1) {
       
       if(pagina.owner.findContainerLayer(f).getComponentCount()>2){
       try{
            pagina.owner.escondeBarras(f, tabPaginas);
            

        }catch(IndexOutOfBoundsException in){
            while(pagina.owner.findContainerLayer(f).getComponentCount()>0){
                pagina.owner.findContainerLayer(f).removeComponent(pagina.owner.findContainerLayer(f).getComponentAt(pagina.owner.findContainerLayer(f).getComponentCount()-1));
            }
            f.revalidate();

        }
        }  else {
                   pagina.owner.showBarraSuperior(f, prefixRevistaLocal, indiceNoticia, paginaDetectadaCopia, tabPaginas);
        }
        
    }
    
}
 /**
  * Run by the 500 ms timer to close the double-tap window.
  */
 static void resetClickCount(VistaImagenLabel pagina) {
    pagina.clickCount = 0;
}

}
