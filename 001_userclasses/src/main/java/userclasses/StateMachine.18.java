package userclasses;
import com.codename1.io.ConnectionRequest;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.NetworkManager;
import com.codename1.io.Util;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.CN;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.util.UITimer;
import com.dorrovel.RegionImagen;

import generated.StateMachineBase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

public class StateMachine extends StateMachineBase {
    int prefixRevista; //prefijo revista para carpeta para coger recursos locales
    ArrayList<Integer> listaNumeroNoticia = new ArrayList<Integer>();  //lista de los números de noticia que sse irán insertando en la rista de movimiento (cambio de capa)
    ArrayList<Integer> listaNone = new ArrayList<Integer>();  //lista de los números de noticia con efecto animación None
    ArrayList<Integer> listaFlip = new ArrayList<Integer>();  //lista de los números de noticia con efecto animación Flip
    ArrayList<Integer> listaFade = new ArrayList<Integer>(); //lista de los números de noticia con efecto animación Fade
    ArrayList<Integer> listadownSlide = new ArrayList<Integer>(); //lista de los números de noticia con efecto animación DownSlide
    ArrayList<Integer> listaupSlide = new ArrayList<Integer>();  //lista de los números de noticia con efecto animación UpSlide
    ArrayList<Integer> listaleftSlide = new ArrayList<Integer>();  //lista de los números de noticia con efecto animación LeftSlide
    ArrayList<Integer> listarightSlide = new ArrayList<Integer>();  //lista de los números de noticia con efecto animación RightSlide
     Boolean grantAnimationAnima = true;
    private Boolean internetActivo;
    private Boolean error;
    private int scrollGlobal;
    int scrollGlobalPop;
    private static int controlPagina;

    static void waitForFileAndShowBrowser(String strUrl, Hashtable listaNavegadores, int indiceNoticia, BrowserComponent browser, Container contenedorWeb, Label lblEsperando, Form f) {
        // There is no timeout: this returns only once the file exists. It blocks the calling
        // thread, so it must not run on the EDT.
        while (!FileSystemStorage.getInstance().exists(strUrl)) {
            Util.sleep(100);
        }
        CN.callSerially(() -> showBrowserInContainer(listaNavegadores, indiceNoticia, browser, contenedorWeb, lblEsperando, f, strUrl));
    }

    static void showBrowserInContainer(Hashtable listaNavegadores, int indiceNoticia, BrowserComponent browser, Container contenedorWeb,
            Label lblEsperando, Form f, String strUrl) {
        // The browser is registered under its news number before the swap, so removeWebBlock can
        // find and drop it.
        listaNavegadores.put(indiceNoticia, browser);
        contenedorWeb.replace(lblEsperando, browser, null);
        f.revalidate();
        // The URL is set only after the browser is in the layout and revalidated.
        browser.setURL(strUrl);
    }

    static void removeWebBlock(Container contenedorVista, Container contenedorBloqueWeb, BrowserComponent browser, Form f, Hashtable listaNavegadores, int indiceNoticia, ActionEvent evt) {
        contenedorVista.removeComponent(contenedorBloqueWeb);
        browser.destroy();
        f.revalidate();
        // The int key autoboxes to the same Integer used when the browser was stored.
        listaNavegadores.remove(indiceNoticia);
    }

    /**
     * Regions whose URL starts with one of the auto prefixes are grouped by a delay parsed from
     * the URL. Delay 0 or less (sound and video excepted) goes into one start-up group. Everything
     * else is keyed by its delay and run once this page becomes current. Other regions are
     * ignored, and a thread starts only for a non-empty group.
     */
    static void scheduleAutoRegions(final StateMachine machine, final RegionImagen[] regiones, final Tabs tabPaginas, final Form f, final int numeroPaginas, final int[] paginaDetectada, final Integer[] scrollCount, final int[] alturaPaginas, final Label ImagenPubli, final int prefixRevistaLocal, final int indiceNoticia, final int paginaActual, final ArrayList listaPop, final Image imagenScreen, final String rutaImagen, final Hashtable listaNavegadores, final Boolean snapPagina, final Container contenedorPagina) {
        Hashtable<Integer, ArrayList<RegionImagen>> regionesHashAuto = new Hashtable<Integer, ArrayList<RegionImagen>>();
        Hashtable<Integer, ArrayList<RegionImagen>> regionesHashAutoInicio = new Hashtable<Integer, ArrayList<RegionImagen>>();
        for (RegionImagen regionesImagen1 : regiones) {
            if (regionesImagen1.getURL().startsWith("autopop") || regionesImagen1.getURL().startsWith("autosound") || regionesImagen1.getURL().startsWith("autovideo") || regionesImagen1.getURL().startsWith("autoweb") || regionesImagen1.getURL().startsWith("autopic")) {
                int tiempoRetraso;
                if (!regionesImagen1.getURL().startsWith("autopop") && !regionesImagen1.getURL().startsWith("autosound")) {
                    if (regionesImagen1.getURL().startsWith("autopop")) {
                        String[] parteDatos = Util.split(regionesImagen1.getURL(), "::");
                        String[] coordeInd = Util.split(parteDatos[1], "+");
                        tiempoRetraso = Integer.parseInt(coordeInd[2]);
                    } else if (regionesImagen1.getURL().startsWith("autopic")){
                        // An autopic URL is split on ':' and its sixth '+' field is the delay,
                        // e.g. "autopic:a+b+c+d+e+4" gives 4.
                        String[] parteDatos = Util.split(regionesImagen1.getURL(), ":");
                        String[] coordeInd = Util.split(parteDatos[1], "+");
                        tiempoRetraso = Integer.parseInt(coordeInd[5]);
                    } else {
                        // For autovideo and autoweb, anything after '@' is dropped and the whole
                        // URL is split on '+'. With fewer than three fields the delay is field 1,
                        // else field 2: "autoweb+7@x" gives 7, "autovideo+a+3" gives 3. A
                        // non-numeric field throws and ends the whole scheduling.
                        String coordenadaLimpia = regionesImagen1.getURL();
                        if (regionesImagen1.getURL().indexOf("@") > -1) {
                            coordenadaLimpia = Util.split(regionesImagen1.getURL(), "@")[0];
                        }
                        String[] parteDatos = Util.split(coordenadaLimpia, "+");
                        tiempoRetraso = parteDatos.length < 3 ? Integer.parseInt(parteDatos[1]) : Integer.parseInt(parteDatos[2]);
                    }
                } else {
                    // For autopop and autosound, the part after ':' is split on '+'. Field 1 must
                    // exist, since it is split on ',' for both prefixes. An autosound delay is
                    // that whole field, and an autopop delay is its third comma value:
                    // "autopop:a+1,2,3" gives 3.
                    String[] parteDatos = Util.split(regionesImagen1.getURL(), ":");
                    String[] coordeInd = Util.split(parteDatos[1], "+");
                    String[] coordenadas = Util.split(coordeInd[1], ",");
                    tiempoRetraso = regionesImagen1.getURL().startsWith("autopop") ? Integer.parseInt(coordenadas[2]) : Integer.parseInt(coordeInd[1]);
                }
                // Sound and video always go to the timed table, even with a delay of 0 or less.
                if (tiempoRetraso <= 0 && !regionesImagen1.getURL().startsWith("autosound") && !regionesImagen1.getURL().startsWith("autovideo")) {
                    // All start-up regions share key 0, so this table holds at most one list.
                    if (regionesHashAutoInicio.containsKey(0)) {
                        ArrayList<RegionImagen> regionesAutoInicio = regionesHashAutoInicio.get(0);
                        regionesAutoInicio.add(regionesImagen1);
                        regionesHashAutoInicio.put(0, regionesAutoInicio);
                    } else {
                        ArrayList<RegionImagen> regionesAutoInicio = new ArrayList<RegionImagen>();
                        regionesAutoInicio.add(regionesImagen1);
                        regionesHashAutoInicio.put(0, regionesAutoInicio);
                    }
                } else {
                    // Regions with equal delay share one list and run together.
                    if (regionesHashAuto.containsKey(tiempoRetraso)) {
                        ArrayList<RegionImagen> regionesAuto = regionesHashAuto.get(tiempoRetraso);
                        regionesAuto.add(regionesImagen1);
                        regionesHashAuto.put(tiempoRetraso, regionesAuto);
                    } else {
                        ArrayList<RegionImagen> regionesAuto = new ArrayList<RegionImagen>();
                        regionesAuto.add(regionesImagen1);
                        regionesHashAuto.put(tiempoRetraso, regionesAuto);
                    }
                }
            }
        }
        if (regionesHashAutoInicio.size() > 0) {
            new Thread(() -> scheduleInitialPops(machine, regionesHashAutoInicio, tabPaginas, f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina, contenedorPagina)).start();
        }
        if (regionesHashAuto.size() > 0) {
            new Thread(() -> waitForPageThenRunPop(machine, indiceNoticia, f, regionesHashAuto, contenedorPagina, tabPaginas, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, prefixRevistaLocal, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina)).start();
        }
    }

    static void waitForPageThenRunPop(StateMachine machine, int indiceNoticia, Form f, final Hashtable regionesHashAuto, final Container contenedorPagina, final Tabs tabPaginas, final int numeroPaginas, final int[] paginaDetectada, final Integer[] scrollCount, final int[] alturaPaginas, final Label ImagenPubli, final int prefixRevistaLocal, final int paginaActual, final ArrayList listaPop, final Image imagenScreen, final String rutaImagen, final Hashtable listaNavegadores, final Boolean snapPagina) {
        // Polls every 100 ms until the static controlPagina points at this news number.
        // listaNumeroNoticia must hold an entry at controlPagina. The wait gives up if this number
        // falls below the previous entry or above the next one, or if another form is showing.
        while (indiceNoticia != machine.listaNumeroNoticia.get(controlPagina)) {
            Util.sleep(100);
            if (controlPagina - 1 > -1 && indiceNoticia < machine.listaNumeroNoticia.get(controlPagina - 1)) {
                return;
            }
            if (controlPagina + 1 < machine.listaNumeroNoticia.size() && indiceNoticia > machine.listaNumeroNoticia.get(controlPagina + 1)) {
                return;
            }
            if (!f.getName().equals(Display.getInstance().getCurrent().getName())) {
                return;
            }
        }
        try {
            // Short pause before handing the pops to the EDT.
            Thread.sleep(100L);
        } catch (InterruptedException ex) {
        }
        Display.getInstance().callSerially(() -> flushSortedPopsOrRun(machine, regionesHashAuto, contenedorPagina, tabPaginas, f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina));
    }

    static void flushSortedPopsOrRun(StateMachine machine, Hashtable regionesHashAuto, Container contenedorPagina, Tabs tabPaginas, Form f, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label ImagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina) {
        // Hashtable keys come out in no set order. They are copied and sorted so groups fire by
        // ascending delay, e.g. {5,0,2} runs 0, 2, 5. The delays only order the groups; nothing
        // here waits for them.
        Enumeration<Integer> enumera = regionesHashAuto.keys();
        ArrayList<Integer> tmp = new ArrayList();
        while (enumera.hasMoreElements()) {
            tmp.add(enumera.nextElement());
        }
        int[] arrayClaves = new int[tmp.size()];
        for (int x = 0; x < tmp.size(); x++) {
            arrayClaves[x] = tmp.get(x);
        }
        Arrays.sort(arrayClaves);
        try {
            // The groups run after the container's pending animations finish. If that throws
            // NullPointerException, the same groups run at once in the same order, without turning
            // off swipe.
            contenedorPagina.getAnimationManager().flushAnimation(() -> runPopsInOrder(machine, arrayClaves, tabPaginas, regionesHashAuto, f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina));
        } catch (NullPointerException nl) {
            for (int intElemento : arrayClaves) {
                ArrayList<RegionImagen> regionesAuto = (ArrayList) regionesHashAuto.get(intElemento);
                machine.runPop(f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, regionesAuto, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, tabPaginas, listaNavegadores, snapPagina);
            }
        }
    }

    static void runPopsInOrder(StateMachine machine, final int[] arrayClaves, final Tabs tabPaginas, final Hashtable regionesHashAuto, final Form f, final int numeroPaginas, final int[] paginaDetectada, final Integer[] scrollCount, final int[] alturaPaginas, final Label ImagenPubli, final int prefixRevistaLocal, final int indiceNoticia, final int paginaActual, final ArrayList listaPop, final Image imagenScreen, final String rutaImagen, final Hashtable listaNavegadores, final Boolean snapPagina) {
        for (int intElemento : arrayClaves) {
            // Tab swiping is off while each group runs, so a pop cannot be left on a page swiped
            // away.
            tabPaginas.setSwipeActivated(false);
            ArrayList<RegionImagen> regionesAuto = (ArrayList) regionesHashAuto.get(intElemento);
            machine.runPop(f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, regionesAuto, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, tabPaginas, listaNavegadores, snapPagina);
        }
    }

    static void scheduleInitialPops(StateMachine machine, Hashtable regionesHashAutoInicio, Tabs tabPaginas, Form f, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label ImagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina, Container contenedorPagina) {
        Display.getInstance().callSerially(() -> runInitialPops(machine, regionesHashAutoInicio, tabPaginas, f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina, contenedorPagina));
    }

    static void runInitialPops(StateMachine machine, final Hashtable regionesHashAutoInicio, final Tabs tabPaginas, final Form f, final int numeroPaginas, final int[] paginaDetectada, final Integer[] scrollCount, final int[] alturaPaginas, final Label ImagenPubli, final int prefixRevistaLocal, final int indiceNoticia, final int paginaActual, final ArrayList listaPop, final Image imagenScreen, final String rutaImagen, final Hashtable listaNavegadores, final Boolean snapPagina, final Container contenedorPagina) {
        // Start-up pops run with swiping off. It is turned back on once the container's animations
        // flush, or at once when that throws NullPointerException.
        Enumeration numAutoInicio = regionesHashAutoInicio.elements();
        while (numAutoInicio.hasMoreElements()) {
            tabPaginas.setSwipeActivated(false);
            ArrayList<RegionImagen> regionesAutoInicio = (ArrayList) numAutoInicio.nextElement();
            machine.runPop(f, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, ImagenPubli, regionesAutoInicio, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, tabPaginas, listaNavegadores, snapPagina);
        }
        try {
            contenedorPagina.getAnimationManager().flushAnimation(() -> enableTabSwipe(tabPaginas));
        } catch (NullPointerException nl) {
            tabPaginas.setSwipeActivated(true);
        }
    }

    static void enableTabSwipe(Tabs tabPaginas) {
        tabPaginas.setSwipeActivated(true);
    }

    /**
     * The scroll offset is stored in three places that other handlers read. paginaDetectada is the
     * first page whose cumulative bottom lies below the scroll offset. Heights {800,800,800} and
     * scrollY 1000 give sums 800, 1600, so page 1. Past the total height, it keeps its old value.
     */
    static void updateScrollPositions(StateMachine machine, Integer[] scrollCount, int[] alturaPaginas, int[] paginaDetectada, int[] divideImagen, int[] paginaDetectadaFondo, int sumaFinal, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
        scrollCount[0] = scrollY;
        machine.scrollGlobal = scrollY;
        machine.scrollGlobalPop = scrollY;
        //Queda en que página estás
        int sumaScrolling = 0;
        for (int alt = 0; alt < alturaPaginas.length; alt++) {
            sumaScrolling += alturaPaginas[alt];
            if (scrollCount[0] < sumaScrolling) {
                paginaDetectada[0] = alt;
                break;
            }
        }
        int sumaScrollingFondo = 0;
        divideImagen[0] = 0;
        // Same walk for the bottom of the screen. With display height 600, scrollY 1000 and
        // sumaFinal 2400: at sum 1600 the bottom is not above it, so divideImagen = 1600 - 1000 =
        // 600. At 2400 paginaDetectadaFondo becomes 2.
        for (int alt = 0; alt < alturaPaginas.length; alt++) {
            sumaScrollingFondo += alturaPaginas[alt];
            if (scrollCount[0] + CN.getDisplayHeight() < sumaScrollingFondo) {
                paginaDetectadaFondo[0] = alt;
                break;
            } else {
                //hay una o más imágenes que hay que dividir
                if (scrollCount[0] < sumaScrollingFondo && sumaFinal > sumaScrollingFondo) {
                    divideImagen[0] = sumaScrollingFondo - scrollCount[0];
                } else {
                    divideImagen[0] = 0;
                }
            }
        }
    }

    /**
     * Sleeps 200 ms on the calling thread, then scrolls a 1x1 rectangle at the stored offset into
     * view. An interrupt skips both the scroll and the reset of error.
     */
    static void restoreScrollPosition(StateMachine machine, final Container contenedorPagina) {
        try {
            Thread.sleep(200L);
            contenedorPagina.scrollRectToVisible(0, machine.scrollGlobal, 1, 1, contenedorPagina);
            machine.error = false;
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Advances one frame per call, and only when frames may animate and all downloads are done.
     * News numbers in any page-change effect list are left alone.
     */
    static void animatePageImages(StateMachine machine, Boolean[] yaDescargadas, int indiceNoticia, Tabs tabPaginas, Container contenedorPagina, final UITimer[] t, int paginaActualAnima, Integer[] posAnimacion, int animaciones, String directorioFotos) {
        if (machine.grantAnimationAnima && yaDescargadas[0]) {
            if (machine.listaNone.contains(indiceNoticia) || machine.listaFlip.contains(indiceNoticia) || machine.listaFade.contains(indiceNoticia) || machine.listadownSlide.contains(indiceNoticia) || machine.listaupSlide.contains(indiceNoticia) || machine.listaleftSlide.contains(indiceNoticia) || machine.listarightSlide.contains(indiceNoticia)) {
                //no hacemos nada: son animaciones especiales de cambio de página
            } else {
                //ninguna animación especial: colocamos las imágenes de animación
                if (!tabPaginas.contains(contenedorPagina)) {
                    // The timer is cancelled once the page has left the tabs, but this tick still
                    // goes on.
                    t[0].cancel();
                }
                // Frames are named IMGP<page>_<pos>.png. When pos passes animaciones the base
                // IMGP<page>.png is shown and pos restarts. With animaciones 3 this gives _0, _1,
                // _2, _3, base, _1, _2 and so on, since the increment below follows the reset.
                String nombrePaginaAnima = "IMGP" + paginaActualAnima + "_" + posAnimacion[0] + ".png";
                Container contCapas = (Container) contenedorPagina.getComponentAt(paginaActualAnima);
                if (contenedorPagina.getComponentCount() - 1 >= paginaActualAnima && contCapas.getComponentAt(paginaActualAnima) instanceof Label) {
                    Label imagenPubliAnima = (Label) contCapas.getComponentAt(0);
                    if (posAnimacion[0] > animaciones) {
                        posAnimacion[0] = 0;
                        nombrePaginaAnima = "IMGP" + paginaActualAnima + ".png";
                        String nombrePaginaAnimaLocal = nombrePaginaAnima;
                        // Images are loaded and set on the EDT.
                        Display.getInstance().callSerially(() -> applyFrameAfterAnimation(machine, directorioFotos, nombrePaginaAnimaLocal, imagenPubliAnima));
                    } else if (FileSystemStorage.getInstance().exists(directorioFotos + '/' + nombrePaginaAnima)) {
                        String nombrePaginaAnimaLocal = nombrePaginaAnima;
                        Display.getInstance().callSerially(() -> applyFrame(machine, directorioFotos, nombrePaginaAnimaLocal, imagenPubliAnima));
                    }
                    Integer integer = posAnimacion[0];
                    posAnimacion[0] = posAnimacion[0] + 1;
                }
            }
        }
    }

    static void applyFrameAfterAnimation(StateMachine machine, String directorioFotosLocal, String nombrePaginaAnimaLocal, Label imagenPubliAnima) {
        EncodedImage imgPaginaAnima = machine.cargaImagen(directorioFotosLocal + '/' + nombrePaginaAnimaLocal);
        imagenPubliAnima.getUnselectedStyle().setBgImage(imgPaginaAnima);
        imagenPubliAnima.repaint();
    }

    static void applyFrame(StateMachine machine, String directorioFotosLocal, String nombrePaginaAnimaLocal, Label imagenPubliAnima) {
        EncodedImage imgPaginaAnima = machine.cargaImagen(directorioFotosLocal + '/' + nombrePaginaAnimaLocal);
        imagenPubliAnima.getUnselectedStyle().setBgImage(imgPaginaAnima);
        imagenPubliAnima.repaint();
    }

    /**
     * The partial cache file is deleted so the new request does not find a stale one. Each failure
     * starts another download with the same arguments, with no attempt count.
     */
    static void retryPageAnimationDownload(StateMachine machine, String cache, String url, String urlFile, int index, int animaciones, Boolean[] yaDescargadas, Object sender, Throwable err, int errorCode, String errorMessage) {
        System.err.println("Error downloading url\n Trying again...");
        if (FileSystemStorage.getInstance().exists(cache)) {
            FileSystemStorage.getInstance().delete(cache);
        }
        machine.descargaPaginaAnimacion(url, urlFile, cache, index, animaciones, yaDescargadas);
    }

    /**
     * Only the download whose index equals animaciones sets the flag; earlier frames never do.
     */
    static void markAnimationDownloaded(int index, int animaciones, Boolean[] yaDescargadas, Image value) {
        if (index == animaciones) {
            yaDescargadas[0] = true;
        }
    }

    static void retryPageOnInternet(StateMachine machine, Container contLocked, Form f, int indiceNoticia, Tabs tabPaginas, Hashtable listaNavegadores, ActionEvent evt) {
        // With a connection, the locked placeholder is swapped for a newly built page. Without
        // one, this only runs detection again, and the user must tap again.
        if (machine.internetActivo) {
            contLocked.getParent().replace(contLocked, machine.creaPagina(f, machine.prefixRevista, indiceNoticia, tabPaginas, listaNavegadores), null);
        } else {
            machine.detectaInternet();
        }
    }

    /**
     * Same retry pattern as page animations: delete the partial file, then request again with no
     * attempt count.
     */
    static void retryCleanCoverDownload(StateMachine machine, String directorioPortadaLimpia, Object sender, Throwable err, int errorCode, String errorMessage) {
        System.err.println("Error downloading url\n Trying again...");
        if (FileSystemStorage.getInstance().exists(directorioPortadaLimpia)) {
            FileSystemStorage.getInstance().delete(directorioPortadaLimpia);
        }
        machine.descargaPortadaLimpia(directorioPortadaLimpia);
    }

    static void pauseAfterCoverDownload() {
        try {
            Thread.sleep(300L);
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Queues a GET of dataPortada.txt into the cover folder. postResponse is empty, so nothing
     * reacts here when it arrives. failSilently stops the default error dialog.
     */
    static void startCoverDataDownload(StateMachine machine, String carpetaPortada, Form f, String directorioPortada, int prefixRevistaLocal, Container contenedorPortada, Container contLoadCenter, Tabs tabPaginas, String raizUrlLocalCopia, Image value) {
        ConnectionRequest cr = new ConnectionRequest() {
            @Override
            protected void postResponse() {
            }
        };
        cr.setPost(false);
        cr.setFailSilently(true);
        cr.setUrl(raizUrlLocalCopia + machine.prefixRevista + "_revista/portada/" + "dataPortada.txt");
        cr.setDestinationFile(carpetaPortada + '/' + "dataPortada.txt");
        NetworkManager.getInstance().addToQueue(cr);
    }

    /**
     * Only the vertical offset is kept.
     */
    static void updateCoverScroll(Integer[] scrollCount, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
        scrollCount[0] = scrollY;
    }
}
