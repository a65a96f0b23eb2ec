/*
 * Bundles the state that StateMachine.waitForPageThenRunPop needs into one Runnable, so that call
 * can be made later with a single run. The static method takes the StateMachine instance as its
 * first argument instead of being called on it, so machine is stored like any other value. The
 * form, tables, list, image, label and arrays are held by reference, while the int values are
 * snapshots taken at creation. Nothing is checked or changed on the way: every field reaches the
 * call exactly as create received it.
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
 * Runnable that stores eighteen captured values and passes them to StateMachine.waitForPageThenRunPop
 * when run, in constructor order.
 */
final class WaitForPageThenRunPopRunnable implements Runnable {
    private final StateMachine machine;
    private final int indiceNoticia;
    private final Form form;
    private final Hashtable regionesHashAuto;
    private final Container contenedorPagina;
    private final Tabs tabPaginas;
    private final int numeroPaginas;
    /**
     * The int[] and Integer[] fields hold the caller's own arrays, not copies. Writes made to them
     * during run are seen by every other holder.
     */
    private final int[] paginaDetectada;
    private final Integer[] scrollCount;
    private final int[] alturaPaginas;
    private final Label imagenPubli;
    private final int prefixRevistaLocal;
    /**
     * A plain int copied at creation, unlike paginaDetectada. It keeps the page number from when
     * create ran, while the array's element may change before or during run.
     */
    private final int paginaActual;
    private final ArrayList listaPop;
    private final Image imagenScreen;
    private final String rutaImagen;
    private final Hashtable listaNavegadores;
    /**
     * A Boolean object rather than a boolean, so a null given to create is passed on to
     * waitForPageThenRunPop unchanged.
     */
    private final Boolean snapPagina;

    private WaitForPageThenRunPopRunnable(StateMachine machine, int indiceNoticia, Form form, Hashtable regionesHashAuto, Container contenedorPagina, Tabs tabPaginas, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label imagenPubli, int prefixRevistaLocal, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina) {
        this.machine = machine;
        this.indiceNoticia = indiceNoticia;
        this.form = form;
        this.regionesHashAuto = regionesHashAuto;
        this.contenedorPagina = contenedorPagina;
        this.tabPaginas = tabPaginas;
        this.numeroPaginas = numeroPaginas;
        this.paginaDetectada = paginaDetectada;
        this.scrollCount = scrollCount;
        this.alturaPaginas = alturaPaginas;
        this.imagenPubli = imagenPubli;
        this.prefixRevistaLocal = prefixRevistaLocal;
        this.paginaActual = paginaActual;
        this.listaPop = listaPop;
        this.imagenScreen = imagenScreen;
        this.rutaImagen = rutaImagen;
        this.listaNavegadores = listaNavegadores;
        this.snapPagina = snapPagina;
    }

    /**
     * The argument order must match the parameter list of waitForPageThenRunPop. Neighbouring
     * parameters share types (ints, Hashtables), so a swapped pair would still compile and
     * silently pass the wrong values.
     */
    public void run() {
        StateMachine.waitForPageThenRunPop(this.machine, this.indiceNoticia, this.form, this.regionesHashAuto, this.contenedorPagina, this.tabPaginas, this.numeroPaginas, this.paginaDetectada, this.scrollCount, this.alturaPaginas, this.imagenPubli, this.prefixRevistaLocal, this.paginaActual, this.listaPop, this.imagenScreen, this.rutaImagen, this.listaNavegadores, this.snapPagina);
    }

    /**
     * The constructor is private, so this is the only way to build one. It returns the plain
     * Runnable type, so callers rely on run alone.
     */
    public static Runnable create(StateMachine machine, int indiceNoticia, Form form, Hashtable regionesHashAuto, Container contenedorPagina, Tabs tabPaginas, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label imagenPubli, int prefixRevistaLocal, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina) {
        return new WaitForPageThenRunPopRunnable(machine, indiceNoticia, form, regionesHashAuto, contenedorPagina, tabPaginas, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, imagenPubli, prefixRevistaLocal, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina);
    }
}
