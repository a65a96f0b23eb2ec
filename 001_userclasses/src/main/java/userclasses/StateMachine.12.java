package userclasses;

import com.codename1.charts.util.ColorUtil;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Log;
import com.codename1.io.Util;
import com.codename1.media.Media;
import com.codename1.media.MediaManager;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.ComponentAnimation;
import com.codename1.ui.animations.FlipTransition;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.dorrovel.RegionImagen;

import generated.StateMachineBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class StateMachine extends StateMachineBase {
    
    private String dispositivoAlt;
    private List<String> dispositivosAltLista;
    Boolean grantAnimation;
    String raizHome;
    private String baseHome;
    static String cadenaIdioma;
    int scrollGlobalPop;
    private int anchoPaginaRevista;
    
     /**
      * Builds the label that shows one magazine page image, handles taps on its regions, tracks
      * scrolling, and schedules the page's "auto" regions. It writes this page's height into
      * alturaPaginas[paginaActual], so that array must have at least paginaActual + 1 entries.
      * Each call also adds another scroll listener to contenedorPagina.
      */
     private Label vistaImagen(Form f, int prefixRevistaLocal, int[] alturaPaginas, ArrayList<Integer> listaFotos, RegionImagen[] regiones, int numeroPaginas, int paginaActual,String rutaImagen,Container contenedorPagina, int indiceNoticia, Boolean flip, Tabs tabPaginas, Hashtable<Integer, BrowserComponent> listaNavegadores, Boolean snapPagina, final int[] paginaDetectadaFondo, final int[] divideImagen) {
         
         String raizHomeLocal = raizHome;
         
         // Magazines whose prefix appears in dispositivosAltLista are read from the alternate
         // device folder under baseHome and the language, instead of raizHome.
         if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal)))    {
            raizHomeLocal = baseHome + cadenaIdioma + '/' + dispositivoAlt + '/';
         }
         
        final String raizHomeLocalCopia = raizHomeLocal;
        // These are one-element arrays so the listener, the anonymous label and the lambdas can
        // update them after this method returns.
        final Integer[] scrollCount = {contenedorPagina.getScrollY()};
        
        scrollGlobalPop = contenedorPagina.getScrollY();
        
        final int[] paginaDetectada = {0};
        int sumaScroll = 0;
        
        // Finds the first page whose cumulative height passes the scroll offset. For heights {800,
        // 1200} and scroll 900, the sums are 800 and then 2000, so the page is 1. A scroll past
        // every page leaves it at 0.
        for (int alt = 0; alt < alturaPaginas.length; alt++) {
            
            sumaScroll += alturaPaginas[alt];
            
            if (scrollCount[(0)] < sumaScroll) {
                
                paginaDetectada[(0)] = alt;
                
                break;
            }
        }
        
        final ArrayList<String> listaPop = new ArrayList<String>();
        
        final Boolean[] videoPulsado = {false};
        
        Image imagenScreen = cargaImagen(rutaImagen);
       
        int anchoImagenOrigen = imagenScreen.getWidth();
        int altoImagenorigen = imagenScreen.getHeight();
        // This is the image height once scaled to the display width with the aspect ratio kept.
        // For a 1000x1500 image on a 400-pixel-wide display it is 400 * 1500 / 1000 = 600. A zero
        // image width makes this integer division throw.
        int altoimagenDispositivo = Display.getInstance().getDisplayWidth()*altoImagenorigen/anchoImagenOrigen;
        
        int altoDimension;
        
        // A single page shorter than the screen, or a snapped page in portrait, takes the full
        // display height. Every other page takes the scaled image height.
        if ((numeroPaginas == 1 && altoimagenDispositivo < Display.getInstance().getDisplayHeight()) || (snapPagina == true && Display.getInstance().isPortrait())) {
            altoDimension = Display.getInstance().getDisplayHeight();
        } else {
            altoDimension = altoimagenDispositivo;
        }
        
        // This must happen before the total below is summed, so that the scroll listener's total
        // includes this page.
        alturaPaginas[(paginaActual)] = altoDimension;
        
        String directorioPagina = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia;
        
        Label ImagenPubli = new Label(){
            @Override
            public void pointerReleased(int x, int y) {
                super.pointerReleased(x, y);
                // A label created by abreEfecto handles only this branch. It reloads its image,
                // shifts every tab up by its height times the detected page, and returns before
                // any region is checked.
                if (flip == true) {
                    Image imagenScreen2 = cargaImagen(rutaImagen);
                    for (int i = 0; i < tabPaginas.getTabCount(); i++) {
                        Container vistaTab = ((Container) tabPaginas.getTabComponentAt(i));
                        vistaTab.setY(-vistaTab.getHeight() * paginaDetectada[(0)]);
                    }
                    
                    this.getUnselectedStyle().setBgImage(imagenScreen2);
                    return;
                }
                    
                // A pending video press swallows exactly one release and clears itself.
                if (videoPulsado[(0)] == true) {
                    videoPulsado[(0)] = false;
                    this.repaint();
                    return;
                }
                
                if (regiones == null) {
                    return;
                }
                
                // When the screen is at least as tall as the scaled image, the image is centred
                // vertically. With altoDimension 800 and a 600-pixel image, the offset is 100.
                int imagenY = 0;
                if (Display.getInstance().getDisplayHeight() >= altoimagenDispositivo) {
                    imagenY = (altoDimension - altoimagenDispositivo) / 2;
                }
                
                //Pulsación en coordenadas de la imagen mostrada
                int xImagen = x - getAbsoluteX();
                int yImagen = y - getAbsoluteY() - imagenY;
                int anchoPantalla = Display.getInstance().getDisplayWidth();
                
                boolean estaLanzando = false;
                RegionImagen ultimaAuto = null;
                for (RegionImagen region : regiones) {
                    String url = region.getURL();
                    // Region corners are stored in source-image pixels and are scaled here to the
                    // displayed size, the same way as the page image itself.
                    int regionXInicio = region.getPoint1().x * anchoPantalla / anchoImagenOrigen;
                    int regionXFinal = region.getPoint2().x * anchoPantalla / anchoImagenOrigen;
                    int regionYInicio = region.getPoint1().y * altoimagenDispositivo / altoImagenorigen;
                    int regionYFinal = region.getPoint2().y * altoimagenDispositivo / altoImagenorigen;
                    
                    // A tap never fires an auto region directly. The last auto region in array
                    // order whose x span contains the tap and whose top is at or above it is
                    // remembered, so it can be replayed.
                    if (url.startsWith("auto")) {
                        //Última región automática por encima de la pulsación
                        if (regionXInicio <= xImagen && regionXFinal >= xImagen && regionYInicio <= yImagen) {
                            ultimaAuto = region;
                        }
                        continue;
                    }
                    
                    // The URL format is "flip:n+effect". The effect defaults to "none", and n
                    // selects IMGn.png in the page folder.
                    if (xImagen >= regionXInicio && xImagen <= regionXFinal
                            && yImagen >= regionYInicio && yImagen <= regionYFinal
                            && url.startsWith("flip") && url.indexOf(":") > -1) {
                        //flip:indiceFoto+efecto
                        String[] datosFlip = Util.split(Util.split(url, ":")[(1)], "+");
                        int indexFoto = Integer.parseInt(datosFlip[(0)]);
                        String tipoEfecto = datosFlip.length > 1 ? datosFlip[(1)] : "none";
                        String rutaFlip = directorioPagina + '/' + "IMG" + indexFoto + ".png";
                        // leeRegionesFlip adds 1 back to its index, which is why n - 1 is passed
                        // here. Every matching flip region in the loop is launched, not just the
                        // first.
                        abreEfecto(f, prefixRevistaLocal, alturaPaginas, listaFotos, indiceNoticia, this,
                                leeRegionesFlip(indexFoto - 1, prefixRevistaLocal, indiceNoticia), rutaFlip,
                                numeroPaginas, paginaActual, contenedorPagina, tipoEfecto, tabPaginas,
                                listaNavegadores, snapPagina, paginaDetectadaFondo, divideImagen);
                        estaLanzando = true;
                    }
                }
                
                // The remembered auto region is replayed only when the tap launched no flip.
                if (estaLanzando == false && ultimaAuto != null) {
                    //Se vuelve a lanzar la región automática
                    ArrayList<RegionImagen> regionesAuto = new ArrayList<RegionImagen>();
                    regionesAuto.add(ultimaAuto);
                    runPop(f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, this, regionesAuto,
                            prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen,
                            tabPaginas, listaNavegadores, snapPagina);
                }
            }
        };
        
        ImagenPubli.setUIID("VistaImagen");
        
        ImagenPubli.getUnselectedStyle().setBgImage(imagenScreen);
        
        //Si la imagen no cabe en pantalla o hay varias páginas se cambia el tipo de fondo
        if (((altoimagenDispositivo > Display.getInstance().getDisplayHeight() || numeroPaginas > 1) && snapPagina == false)|| Display.getInstance().isPortrait()== false) {
            ImagenPubli.getAllStyles().setBackgroundType((byte) 33);
        }
        
        int sumaTotal = 0;
        for (int alt = 0; alt < alturaPaginas.length; alt++) {
            sumaTotal += alturaPaginas[alt];
        }
        
        // The total is fixed when the label is created. Later writes to alturaPaginas change the
        // visible-page detection below, but not this total.
        final int sumaFinal = sumaTotal;
        
        contenedorPagina.addScrollListener((scrollX, scrollY, oldscrollX, oldscrollY) -> {
            scrollCount[(0)] = scrollY;
            scrollGlobalPop = scrollY;
            
            //Página visible según la altura acumulada
            int sumaTotalVariable = 0;
            for (int alt = 0; alt < alturaPaginas.length; alt++) {
                sumaTotalVariable += alturaPaginas[alt];
                if (scrollY < sumaTotalVariable) {
                    paginaDetectada[(0)] = alt;
                    break;
                }
            }
            
            //Página del fondo: el recorrido total se reparte en divideImagen tramos
            if (sumaFinal > 0 && divideImagen[0] > 0) {
                // The whole scroll range is split into divideImagen equal bands. With a total of
                // 3000, 3 bands and scrollY 1500, the background page is 1. At scrollY equal to
                // the total, the result equals divideImagen.
                paginaDetectadaFondo[0] = scrollY * divideImagen[0] / sumaFinal;
            }
        });
        
        if (regiones != null) {
            
            // The thread only filters the auto regions. runPop is handed to the EDT through
            // callSerially because it builds components.
            new Thread(() -> {
                //Regiones que se lanzan solas al mostrar la página
                ArrayList<RegionImagen> regionesAuto = new ArrayList<RegionImagen>();
                for (RegionImagen region : regiones) {
                    if (region.getURL().startsWith("auto")) {
                        regionesAuto.add(region);
                    }
                }
                if (regionesAuto.isEmpty()) {
                    return;
                }
                CN.callSerially(() -> runPop(f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli,
                        regionesAuto, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen,
                        rutaImagen, tabPaginas, listaNavegadores, snapPagina));
            }).start();
        }
        return ImagenPubli;
    }

           
    /**
     * Parses each auto region URL into pops, sounds, videos, pictures and webs, then shows all of
     * them together after one shared delay. The prefixes are autopop, autosound, autovideo and
     * autopic. Anything else is read as a web entry separated by "::".
     */
    private void runPop(Form f,int numeroPaginas,int[] paginaDetectada,Integer[] scrollCount,int[] alturaPaginas,Label ImagenPubli,ArrayList<RegionImagen> regionesAuto,int prefixRevistaLocal, int indiceNoticia,int paginaActual,ArrayList<String> listaPop,Image imagenScreen,String rutaImagen,Tabs tabPaginas,Hashtable<Integer, BrowserComponent> listaNavegadores,Boolean snapPagina) {
        
        String raizHomeLocal = raizHome;
        
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))) {
            
            raizHomeLocal = baseHome + cadenaIdioma + '/' + dispositivoAlt + '/';
        }
        
        final String raizHomeLocalCopia = raizHomeLocal;
                    int scrollPagina = 0;

                    //Si es primera pagina
                    if (paginaDetectada[(0)] == 0) {
                        scrollPagina = scrollCount[(0)];
                    }
                    
                    if (imagenScreen == null) {
                       return;
                    }
                    int anchoImagenOriginal = imagenScreen.getWidth();
                    int altoImagenOriginal = imagenScreen.getHeight();
                    int altoimagenDispositivo = Display.getInstance().getDisplayWidth() * altoImagenOriginal / anchoImagenOriginal;
                    
                    int altoDispositivo;
                    // Any snapped page uses the full display height here, in either orientation.
                    if ((numeroPaginas == 1 && altoimagenDispositivo < Display.getInstance().getDisplayHeight()) || snapPagina == true) {
                        altoDispositivo = Display.getInstance().getDisplayHeight();
                    } else {
                        altoDispositivo = altoimagenDispositivo;
                    }
                    
                    int altoimagen = Display.getInstance().getDisplayWidth() * altoImagenOriginal / anchoImagenOriginal;
                    int imagenY = Display.getInstance().getDisplayHeight() >= altoimagen ? (altoDispositivo - altoimagen) / 2 : 0;
                    int anchoImagenDispositivo = Display.getInstance().getDisplayWidth();
                    
                    // When the image is centred, this gives back the scaled image height, up to
                    // the rounding of the halving. For altoDispositivo 800 and an image of 601,
                    // the offset is 99 and the height is 602.
                    int altoImagenDispositivo = altoDispositivo - imagenY * 2;
                    
                    // A single delay is shared. Each parsed region overwrites it, so the last
                    // region in the list sets the wait for everything.
                    final int[] tiempoRetraso = new int[1];
                    final ArrayList<String> listaSonidos = new ArrayList<String>();
                    final ArrayList<String> listaVideosLocal = new ArrayList<String>();
                    final ArrayList<String> listaPics = new ArrayList<String>();
                    final ArrayList<String> listaWeb = new ArrayList<String>();
                    final ArrayList<ComponentAnimation> listaAnimaciones = new ArrayList<ComponentAnimation>();
                    final ArrayList<Container> listaPopParche = new ArrayList<Container>();
                    for (RegionImagen regionAuto : regionesAuto) {
                        
                        if (regionAuto.getURL().startsWith("autopop")) {
                            String[] parteDatos = Util.split(regionAuto.getURL(), ":");
                            
                            // The pop format is "autopop:n+x,y,delay", with x and y in source
                            // pixels and delay in seconds. Missing fields throw.
                            String[] coordeInd = Util.split(parteDatos[(1)],"+");
                            int indexFoto = Integer.parseInt(coordeInd[(0)]);
                            
                            String rutaImagenPop = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" + indexFoto + ".png";                                            
                            
                            // A pop whose image file is missing is skipped, and so is its delay.
                            if (FileSystemStorage.getInstance().exists(rutaImagenPop) == false) {
                                continue;
                            }
                            final RegionImagen[] regionesPop = leeRegionesFlip(indexFoto-1, prefixRevistaLocal,indiceNoticia);
                            String[] coordenadas = Util.split(coordeInd[(1)],",");
                            
                            final int coordenadaX = Integer.parseInt(coordenadas[(0)]);
                            final int coordenadaY = Integer.parseInt(coordenadas[(1)]);
                            tiempoRetraso[0] = Integer.parseInt(coordenadas[(2)]);
                            
                            final int posicionPopXInicio = coordenadaX * anchoImagenDispositivo / anchoImagenOriginal;
                            final int posicionPopYInicio;
                            // The pop's screen Y depends on the detected page. On this page the
                            // scroll is subtracted. Otherwise the detected page's height minus the
                            // scroll is added.
                            if (paginaActual == paginaDetectada[(0)]) {
                                posicionPopYInicio = coordenadaY * altoImagenDispositivo
                                        / altoImagenOriginal + imagenY - (scrollPagina);
                            } else {
                                posicionPopYInicio = coordenadaY * altoImagenDispositivo
                                        / altoImagenOriginal + imagenY + (alturaPaginas[paginaDetectada[(0)]] - (scrollPagina));
                            }

                            // This is the same point without any scroll correction, in image
                            // coordinates.
                            final int posicionImgYInicio = coordenadaY * altoImagenDispositivo
                                    / altoImagenOriginal + imagenY;
                                 
                                Container contenedorPopParche = new Container(new FlowLayout());

                                contenedorPopParche.setUIID("PopImagen");
                                
                                //Se crea el contenedor
                                Container contenedorPop = new Container();
                                
                                contenedorPop.setUIID("PopImagen");
                                ComponentAnimation componenteAnima = abrePopImagen(
                                        f, 
                                        contenedorPopParche, 
                                        contenedorPop, 
                                        new Boolean[]{false}, 
                                        scrollCount[0], 
                                        rutaImagenPop, 
                                        listaPop, 
                                        indiceNoticia, 
                                        coordenadaX, 
                                        coordenadaY, 
                                        posicionPopXInicio, 
                                        posicionPopYInicio, 
                                        posicionImgYInicio, 
                                        regionesPop, 
                                        ImagenPubli.getParent(),
                                        imagenScreen, 
                                        regionAuto.getURL(), 
                                        prefixRevistaLocal, 
                                        paginaDetectada[(0)], 
                                        imagenY, 
                                        tabPaginas, 
                                        0,
                                        0,
                                        0,
                                        0);
                                
                                // Only pops for which abrePopImagen returned an animation are
                                // queued.
                                if (componenteAnima != null) {
                                    listaPopParche.add(contenedorPopParche);
                                    listaAnimaciones.add(componenteAnima);
                                }
                            continue;
                        }
                        if (regionAuto.getURL().startsWith("autosound")) {
                            String[] parteDatos = Util.split(regionAuto.getURL(), ":");
                            String tiempo = Util.split(parteDatos[(1)], "+")[(1)];
                            tiempoRetraso[0] = Integer.parseInt(tiempo);
                            
                            listaSonidos.add(raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/'
                                    + Util.split(parteDatos[(1)], "+")[(0)]);
                            continue;
                        }
                        
                        if (regionAuto.getURL().startsWith("autovideo")) {
                            
                            String coordenadaLimpia = regionAuto.getURL();
                            // Any "@" suffix is removed before the delay is read. The queued entry
                            // still keeps the full text after the first ":".
                            if (regionAuto.getURL().indexOf("@") > -1) {
                                coordenadaLimpia = Util.split(regionAuto.getURL(), "@")[(0)];
                            }
                            String[] parteDatosLimpio = Util.split(coordenadaLimpia, ":");
                            String[] parteDatos = Util.split(regionAuto.getURL(), ":");
                            String[] partesCoordenada = Util.split(parteDatosLimpio[(1)], "+");
                            String tiempo;
                            // With fewer than three '+' fields the delay is the second field;
                            // otherwise it is the third.
                            if (partesCoordenada.length < 3) {
                                tiempo = partesCoordenada[(1)];
                            } else {
                                tiempo = partesCoordenada[(2)];
                            }
                            
                            tiempoRetraso[0] = Integer.parseInt(tiempo);
                            listaVideosLocal.add(parteDatos[(1)]);
                            continue;
                        }
                        
                        if (regionAuto.getURL().startsWith("autopic")) {
                            
                            String[] parteDatos = Util.split(regionAuto.getURL(), ":");
                            
                            // For pictures, the delay is the sixth '+' field.
                            String tiempo = Util.split(parteDatos[(1)], "+")[(5)];
                            
                            tiempoRetraso[0] = Integer.parseInt(tiempo);
                            listaPics.add(parteDatos[(1)]);
                            continue;
                        }
                        
                        String[] parteDatos = Util.split(regionAuto.getURL(), "::");
                        
                        String tiempo = Util.split(parteDatos[(1)], "+")[(2)];
                        
                        tiempoRetraso[0] = Integer.parseInt(tiempo);
                        listaWeb.add(parteDatos[(1)]);
                    }
                    
                    final ComponentAnimation[] arrayAnimaciones = new ComponentAnimation[listaAnimaciones.size()];
                    
                    int x = 0;
                    for (ComponentAnimation animacion : listaAnimaciones) {
                        arrayAnimaciones[x] = animacion;
                        
                        x++;
                    }
                    
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // The delay is in seconds. An interrupt cancels every queued item
                                // for this call.
                                Thread.sleep(tiempoRetraso[(0)] * 1000);
                            } catch (InterruptedException ex) {
                                return;
                            }
                            
                            CN.callSerially(() -> {
                                // Nothing is shown once the label has left its parent, for example
                                // after a flip replaced it.
                                Container contenedorVista = ImagenPubli.getParent();
                                if (contenedorVista == null) {
                                    return;
                                }
                                
                                //Pops automáticos
                                for (int n = 0; n < arrayAnimaciones.length; n++) {
                                    f.getAnimationManager().addAnimation(arrayAnimaciones[n]);
                                }
                                
                                //Sonidos
                                for (String rutaSonido : listaSonidos) {
                                    if (FileSystemStorage.getInstance().exists(rutaSonido) == false) {
                                        continue;
                                    }
                                    try {
                                        // The second argument is false, so the media plays as
                                        // audio and no component is added.
                                        Media sonido = MediaManager.createMedia(rutaSonido, false);
                                        sonido.play();
                                    } catch (IOException ex) {
                                        Log.e(ex);
                                    }
                                }
                                
                                //Vídeos locales
                                for (String videoMandar : listaVideosLocal) {
                                    String rutaVideo = raizHomeLocalCopia + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/'
                                            + Util.split(videoMandar, "+")[(0)];
                                    if (FileSystemStorage.getInstance().exists(rutaVideo) == false) {
                                        continue;
                                    }
                                    try {
                                        // The video component is added to the page container
                                        // before playback starts.
                                        Media video = MediaManager.createMedia(rutaVideo, true);
                                        contenedorVista.add(video.getVideoComponent());
                                        video.play();
                                    } catch (IOException ex) {
                                        Log.e(ex);
                                    }
                                }
                                
                                //Imágenes: nombre+x,y
                                for (String foto : listaPics) {
                                    String[] partesFoto = Util.split(foto, "+");
                                    Image imagenFoto = cargaImagen(raizHomeLocalCopia + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + partesFoto[(0)]);
                                    if (imagenFoto == null) {
                                        continue;
                                    }
                                    String[] coordenadasFoto = Util.split(partesFoto[(1)], ",");
                                    Label lblFoto = new Label(imagenFoto);
                                    // X is scaled by the magazine page width and Y by the image
                                    // height ratio plus the centring offset. anchoPaginaRevista
                                    // must be nonzero.
                                    lblFoto.getAllStyles().setMarginLeft(Integer.parseInt(coordenadasFoto[(0)]) * CN.getDisplayWidth() / anchoPaginaRevista);
                                    lblFoto.getAllStyles().setMarginTop(Integer.parseInt(coordenadasFoto[(1)]) * altoImagenDispositivo / altoImagenOriginal + imagenY);
                                    contenedorVista.add(lblFoto);
                                }
                                
                                //Webs: url+coordenadas+retraso
                                for (String coordenadasVentana : listaWeb) {
                                    String[] partesWeb = Util.split(coordenadasVentana, "+");
                                    String urlWeb = partesWeb[(0)];
                                    // Any URL that does not start with "http" is treated as a file
                                    // inside the page folder.
                                    boolean esArchivo = urlWeb.startsWith("http") == false;
                                    if (esArchivo) {
                                        urlWeb = raizHomeLocalCopia + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + urlWeb;
                                    }
                                    abrePopWeb(f, indiceNoticia, urlWeb, partesWeb[(1)], contenedorVista, altoImagenDispositivo,
                                            altoImagenOriginal, imagenY, listaNavegadores, true, esArchivo);
                                }
                                
                                // The form is revalidated once, after everything for this batch
                                // has been added.
                                f.revalidate();
                            });
                        }
                    }.start();
    }

    /**
     * Reads the regions of a zero-based photo index from IMG(index+1).png.txt in the page folder.
     * Returns null when that file is missing or holds no region.
     */
    final RegionImagen[] leeRegionesFlip(int indexFoto, int prefixRevistaLocal, int indiceNoticia) {
        String raizHomeLocal = raizHome;
        
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistaLocal))) {
            raizHomeLocal = baseHome + cadenaIdioma + '/' + dispositivoAlt + '/';
        }
        
        String directorioFotos = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia;
        //Las regiones de cada foto se guardan en IMGn.png.txt
        String regionesPath = directorioFotos + '/' + "IMG" + (indexFoto + 1) + ".png.txt";
        
        if (FileSystemStorage.getInstance().exists(regionesPath) == false) {
            return null;
        }
        
        String datosBrutos = "";
        InputStream is = null;
        try {
            is = FileSystemStorage.getInstance().openInputStream(regionesPath);
            // A read error leaves datosBrutos empty and is not reported.
            datosBrutos = Util.readToString(is, "UTF8");
        } catch (IOException e) {
            //Si no se puede leer se sigue con datos vacíos
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                //Fallo al cerrar, se ignora
            }
        }
        
        //Formato: x1,y1__x2,y2==URL separados por .-
        String[] parteDatosBrutos = Util.split(datosBrutos, ".-");
        // A lone chunk without "==" means no regions.
        if (parteDatosBrutos.length <= 1 && parteDatosBrutos[(0)].indexOf("==") < 0) {
            return null;
        }
        
        RegionImagen[] regionesImagen = new RegionImagen[parteDatosBrutos.length];
        for (int x = 0; x < parteDatosBrutos.length; x++) {
            String[] parteDatos = Util.split(parteDatosBrutos[x], "==");
            String URL = parteDatos[(1)];
            String Coordenadas = parteDatos[(0)];
            parteDatos = Util.split(Coordenadas, "__");
            String coordenadasInicio = parteDatos[(0)];
            String coordenadasFinal = parteDatos[(1)];
            parteDatos = Util.split(coordenadasInicio, ",");
            String XcoordenadaInicio = parteDatos[(0)];
            String YcoordenadaInicio = parteDatos[(1)];
            parteDatos = Util.split(coordenadasFinal, ",");
            String XcoordenadaFinal = parteDatos[(0)];
            String YcoordenadaFinal = parteDatos[(1)];
            regionesImagen[x] = new RegionImagen(Integer.parseInt(XcoordenadaInicio),
                    Integer.parseInt(YcoordenadaInicio), Integer.parseInt(XcoordenadaFinal),
                    Integer.parseInt(YcoordenadaFinal), URL);
        }
        return regionesImagen;
    }
       
    /**
     * Replaces the tapped label with a new flip-mode label, using the named transition. The new
     * label is built with flip set to true, so its taps only repaint. An effect name that is not
     * listed replaces nothing.
     */
    final void abreEfecto(Form f, int prefixRevistaLocal, int[] alturaPaginas, ArrayList<Integer> listaFotos, int indiceNoticia, Label vistaImagen, final RegionImagen[] regionesFlip, String rutaImagen, int numeroPaginas, int paginaActual, Container contenedorPagina, String tipoEfecto, Tabs tabPaginas, Hashtable<Integer, BrowserComponent> listaNavegadores, Boolean snapPagina, final int[] paginaDetectadaFondo, final int[] divideImagen) {

        Label lblFlip = vistaImagen(f, prefixRevistaLocal, alturaPaginas, listaFotos, regionesFlip, numeroPaginas, paginaActual, rutaImagen, contenedorPagina, indiceNoticia, true, tabPaginas, listaNavegadores, snapPagina, paginaDetectadaFondo, divideImagen);
        EncodedImage imgFlip = cargaImagen(rutaImagen);
        // If the image cannot be loaded, the label built above is dropped without being shown.
        if (imgFlip == null) {
            return;
        }
        lblFlip.getUnselectedStyle().setBgImage(imgFlip);
        switch (tipoEfecto) {
            case "none":
                // replaceAndWait blocks until the transition ends.
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createEmpty(), true);
                break;
            case "flip":
                
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, new FlipTransition(ColorUtil.BLACK, 400), true);
                break;
            case "fade":
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createFade(600), true);
                break;
            case "downslide":
                // In createSlide, type 1 slides vertically and type 0 slides horizontally. The
                // boolean sets the direction.
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createSlide(1, true, 400), true);
                break;
            case "upslide":
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createSlide(1, false, 400), true);
                break;
            case "leftslide":
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createSlide(0, true, 400), true);
                break;
            case "rightslide":
                vistaImagen.getParent().replaceAndWait(vistaImagen, lblFlip, CommonTransitions.createSlide(0, false, 400), true);
                break;
        }
        grantAnimation = true;
    }
    
    /**
     * Shows a web page or local file in a rectangle given as "x1,y1-_x2,y2" in source pixels. Auto
     * webs are placed directly. Others get a close button.
     */
    final void abrePopWeb(Form f, int indiceNoticia, final String strUrl, final String coordenadasVentana, Container contenedorVista, int altoImagenDispositivo, int altoImagenOriginal, int imagenY, Hashtable<Integer, BrowserComponent> listaNavegadores, final Boolean auto, boolean esArchivo) {
        
        grantAnimation = true;
        
        String coordenadasInicio = Util.split(coordenadasVentana, "-_")[(0)];
        String coordenadasFinal = Util.split(coordenadasVentana, "-_")[(1)];
        int xOriginal = Integer.parseInt(Util.split(coordenadasInicio, ",")[(0)]);
        int yOriginal = Integer.parseInt(Util.split(coordenadasInicio, ",")[(1)]);
        int xFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal, ",")[(0)]);
        int yFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal, ",")[(1)]);
        // For example, with anchoPaginaRevista 1000 on a 400-pixel-wide display, x 250 maps to
        // 100.
        int coordenadaX = xOriginal * CN.getDisplayWidth() / anchoPaginaRevista;
        int coordenadaXFinal = xFinalOriginal * CN.getDisplayWidth() / anchoPaginaRevista;
        
        int coordenadaY = yOriginal * altoImagenDispositivo / altoImagenOriginal + imagenY;
        int coordenadaYFinal = yFinalOriginal * altoImagenDispositivo / altoImagenOriginal + imagenY;
        final int altura = coordenadaYFinal - coordenadaY;
        
        Container contenedorWeb = new Container();
        final BrowserComponent browser;
        browser =
                new BrowserComponent() {
            protected Dimension calcPreferredSize() {
                return new Dimension(coordenadaXFinal - coordenadaX, altura);
            }
        };
        if (auto) {
            contenedorWeb.getAllStyles().setMarginLeft(coordenadaX);
            contenedorWeb.getAllStyles().setMarginTop(coordenadaY);
            contenedorWeb.setTensileDragEnabled(false);
            contenedorVista.add(contenedorWeb);
        } else {
            Container contenedorBloqueWeb = new Container(new BorderLayout());
            Button btnCierra = new Button();
            btnCierra.setUIID("cierraPopNavega");
            Container contBoton = new Container(new FlowLayout());
            contBoton.add(btnCierra);
            FontImage.setMaterialIcon(btnCierra, FontImage.MATERIAL_CLOSE);
            // If the close button would rise above the top, the block is pinned at 0. Otherwise it
            // starts at coordenadaY.
            int coordenadaYRectifica = coordenadaY - btnCierra.getPreferredH();
            if (coordenadaYRectifica < 0) {
                coordenadaYRectifica = 0;
            } else {
                coordenadaYRectifica = coordenadaY;
            }
            contenedorBloqueWeb.getAllStyles().setMarginLeft(coordenadaX);
            contenedorBloqueWeb.getAllStyles().setMarginTop(coordenadaYRectifica);
            
            contenedorBloqueWeb.add(BorderLayout.NORTH, contBoton).add(BorderLayout.CENTER, contenedorWeb);
            contenedorVista.add(contenedorBloqueWeb);

            //Al darle al botón de cerrar quita el componente
            btnCierra.addActionListener((evt) -> {

                contenedorVista.removeComponent(contenedorBloqueWeb);
                browser.stop();
                // Browsers are keyed by news index, so each news item keeps one entry and a newer
                // browser replaces the older one.
                listaNavegadores.remove(Integer.valueOf(indiceNoticia));
                f.revalidate();
            });
        }

        //Si el archivo aún no existe se muestra un hueco en blanco hasta que aparezca
        if (esArchivo && FileSystemStorage.getInstance().exists(strUrl) == false) {
            
            Label lblEsperando = new Label() {
                protected Dimension calcPreferredSize() {
                    return new Dimension(coordenadaXFinal - coordenadaX, altura);
                }
            };
            lblEsperando.setUIID("ContenedorBlanco");
            contenedorWeb.add(lblEsperando);
            f.revalidate();
            
            new Thread(() -> {
                while (FileSystemStorage.getInstance().exists(strUrl) == false) {
                    try {
                        Thread.sleep(3 * 1000);
                        
                    } catch (InterruptedException ex) {
                        
                    }
                }
                
                contenedorWeb.removeComponent(lblEsperando);
                // The browser is registered only once its file exists and it is about to load.
                listaNavegadores.put(indiceNoticia, browser);
                contenedorWeb.add(browser);
                f.revalidate();
                browser.setURL(strUrl);
            }).start();
            
        } else {
            listaNavegadores.put(indiceNoticia, browser);
            contenedorWeb.add(browser);
            f.revalidate();
            browser.setURL(strUrl);
            
        }
        
    }
    
}
