/*
 * Bundles a whole page-setup context into a Runnable so that StateMachine.flushSortedPopsOrRun can
 * later be called with no arguments. The context includes the state machine, page container, tabs,
 * form, page count and popup list, among others. Primitives and the Boolean are frozen at
 * creation, while containers, collections and arrays stay shared with the creator, so the target
 * works on the live objects. The class has no logic of its own.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Runnable that stores eighteen captured values and passes them to StateMachine.flushSortedPopsOrRun
 * when run, in constructor order.
 */
final class FlushSortedPopsOrRunRunnable implements Runnable {
    private final StateMachine machine;
    private final Hashtable regionesHashAuto;
    private final Container contenedorPagina;
    private final Tabs tabPaginas;
    private final Form form;
    /**
     * numeroPaginas, prefixRevistaLocal, indiceNoticia and paginaActual are int copies taken at
     * creation; later changes in the creator do not reach this task.
     */
    private final int numeroPaginas;
    /**
     * These arrays are shared by reference with the caller. Changes made inside run stay visible
     * after it returns, as a way to carry results out.
     */
    private final int[] paginaDetectada;
    private final Integer[] scrollCount;
    private final int[] alturaPaginas;
    private final Label imagenPubli;
    private final int prefixRevistaLocal;
    private final int indiceNoticia;
    private final int paginaActual;
    /**
     * The list and the two hashtables are held by reference, so entries other code adds or removes
     * before run are what the target sees.
     */
    private final ArrayList listaPop;
    private final Image imagenScreen;
    private final String rutaImagen;
    private final Hashtable listaNavegadores;
    /**
     * Kept as a Boolean object and passed on unchanged; nothing here unboxes it, so a null value
     * reaches the target as null.
     */
    private final Boolean snapPagina;

    private FlushSortedPopsOrRunRunnable(StateMachine machine, Hashtable regionesHashAuto, Container contenedorPagina, Tabs tabPaginas, Form form, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label imagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina) {
        this.machine = machine;
        this.regionesHashAuto = regionesHashAuto;
        this.contenedorPagina = contenedorPagina;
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
    }

    /**
     * Every field goes to the static target in declaration order. Adding a parameter to the target
     * means adding a field, a constructor argument and a create argument, each in the same
     * position.
     */
    public void run() {
        StateMachine.flushSortedPopsOrRun(this.machine, this.regionesHashAuto, this.contenedorPagina, this.tabPaginas, this.form, this.numeroPaginas, this.paginaDetectada, this.scrollCount, this.alturaPaginas, this.imagenPubli, this.prefixRevistaLocal, this.indiceNoticia, this.paginaActual, this.listaPop, this.imagenScreen, this.rutaImagen, this.listaNavegadores, this.snapPagina);
    }

    public static Runnable create(StateMachine machine, Hashtable regionesHashAuto, Container contenedorPagina, Tabs tabPaginas, Form form, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label imagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina) {
        return new FlushSortedPopsOrRunRunnable(machine, regionesHashAuto, contenedorPagina, tabPaginas, form, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, imagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina);
    }
}
