/*
 * One task of this kind is built per image page, and it defers the region setup until run. Its
 * eighteen values go to scheduleAutoRegions in the order the constructor declares them, with the
 * machine first, so the static method can act on that StateMachine. Any field added here has to be
 * threaded through the constructor, create and the forwarding call in the same position.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.dorrovel.RegionImagen;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Task holding the image view's state for StateMachine.scheduleAutoRegions to apply when run. The primitive and
 * Boolean fields are fixed at creation. The arrays, list and table are shared references, so later
 * edits to them are visible here.
 */
final class VistaImagenRunnable implements Runnable {
    private final StateMachine machine;
    /**
     * The region array is shared, so regions filled in after creation are the ones passed when the
     * task runs.
     */
    private final RegionImagen[] regiones;
    private final Tabs tabPaginas;
    private final Form form;
    private final int numeroPaginas;
    /**
     * paginaDetectada, scrollCount and alturaPaginas are the same kind of shared arrays that the
     * scroll listener takes. Values the listener path writes can therefore reach
     * scheduleAutoRegions at run time.
     */
    private final int[] paginaDetectada;
    private final Integer[] scrollCount;
    private final int[] alturaPaginas;
    /**
     * The label is a live component reference, not a snapshot of what it shows.
     */
    private final Label imagenPubli;
    private final int prefixRevistaLocal;
    private final int indiceNoticia;
    /**
     * paginaActual, indiceNoticia, numeroPaginas and prefixRevistaLocal are fixed copies, so the
     * task stays tied to the page it was built for.
     */
    private final int paginaActual;
    private final ArrayList listaPop;
    /**
     * The screen image and rutaImagen are stored alongside each other and passed on together.
     */
    private final Image imagenScreen;
    private final String rutaImagen;
    private final Hashtable listaNavegadores;
    /**
     * A boxed Boolean that may be null. It is passed through without being unboxed, so no
     * NullPointerException can arise in this class.
     */
    private final Boolean snapPagina;
    private final Container contenedorPagina;

    private VistaImagenRunnable(StateMachine machine, RegionImagen[] regiones, Tabs tabPaginas, Form form, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label imagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina, Container contenedorPagina) {
        this.machine = machine;
        this.regiones = regiones;
        this.tabPaginas = tabPaginas;
        this.form = form;
        this.numeroPaginas = numeroPaginas;
        this.paginaDetectada = paginaDetectada;
        this.scrollCount = scrollCount;
        this.alturaPaginas = alturaPaginas;
        this.imagenPubli = imagenPubli;
        this.prefixRevistaLocal = prefixRevistaLocal;
        this.indiceNoticia = indiceNoticia;
        this.paginaActual = paginaActual;
        this.listaPop = listaPop;
        this.imagenScreen = imagenScreen;
        this.rutaImagen = rutaImagen;
        this.listaNavegadores = listaNavegadores;
        this.snapPagina = snapPagina;
        this.contenedorPagina = contenedorPagina;
    }

    @Override
    public void run() {
        // All eighteen values go out unchanged, in declaration order.
        StateMachine.scheduleAutoRegions(machine, regiones, tabPaginas, form, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, imagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina, contenedorPagina);
    }

    /**
     * Returns a Runnable, so the caller can queue it like any other task.
     */
    public static Runnable create(StateMachine machine, RegionImagen[] regiones, Tabs tabPaginas, Form form, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label imagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina, Container contenedorPagina) {
        return new VistaImagenRunnable(machine, regiones, tabPaginas, form, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, imagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina, contenedorPagina);
    }
}
