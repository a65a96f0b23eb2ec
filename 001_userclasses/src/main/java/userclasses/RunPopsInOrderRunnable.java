/*
 * Defers a call to StateMachine.runPopsInOrder with values captured by create. Its parameters
 * differ from RunInitialPopsRunnable's: arrayClaves comes second, regionesHashAuto follows
 * tabPaginas, and there is no page container. run forwards all fields unchanged and adds no logic.
 * Each run therefore repeats the same call, with whatever the shared arrays, list and tables hold
 * at that moment.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Runnable that stores eighteen captured values and passes them to StateMachine.runPopsInOrder
 * when run, in constructor order.
 */
final class RunPopsInOrderRunnable implements Runnable {
    private final StateMachine machine;
    /**
     * Three int[] fields and one Integer[] point at the caller's arrays. Nothing is copied, so
     * their contents can change between creation and run.
     */
    private final int[] arrayClaves;
    private final Tabs tabPaginas;
    private final Hashtable regionesHashAuto;
    private final Form form;
    /**
     * numeroPaginas, prefixRevistaLocal, indiceNoticia and paginaActual are copied ints, so their
     * values are frozen at creation.
     */
    private final int numeroPaginas;
    private final int[] paginaDetectada;
    private final Integer[] scrollCount;
    private final int[] alturaPaginas;
    private final Label imagenPubli;
    /**
     * Three adjacent ints of the same type: a reordered call to create still compiles and silently
     * swaps them.
     */
    private final int prefixRevistaLocal;
    private final int indiceNoticia;
    private final int paginaActual;
    /**
     * listaPop and listaNavegadores are shared by reference, so entries added before run are what
     * the handler sees.
     */
    private final ArrayList listaPop;
    private final Image imagenScreen;
    private final String rutaImagen;
    private final Hashtable listaNavegadores;
    /**
     * Boxed Boolean, so it may hold null; it is passed on without unboxing.
     */
    private final Boolean snapPagina;

    private RunPopsInOrderRunnable(StateMachine machine, int[] arrayClaves, Tabs tabPaginas, Hashtable regionesHashAuto, Form form, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label imagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina) {
        this.machine = machine;
        this.arrayClaves = arrayClaves;
        this.tabPaginas = tabPaginas;
        this.regionesHashAuto = regionesHashAuto;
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
     * No thread switch happens here; the handler runs on whichever thread executes this task.
     */
    public void run() {
        StateMachine.runPopsInOrder(this.machine, this.arrayClaves, this.tabPaginas, this.regionesHashAuto, this.form, this.numeroPaginas, this.paginaDetectada, this.scrollCount, this.alturaPaginas, this.imagenPubli, this.prefixRevistaLocal, this.indiceNoticia, this.paginaActual, this.listaPop, this.imagenScreen, this.rutaImagen, this.listaNavegadores, this.snapPagina);
    }

    /**
     * Each call returns a new task; arguments are stored as given, null included.
     */
    public static Runnable create(StateMachine machine, int[] arrayClaves, Tabs tabPaginas, Hashtable regionesHashAuto, Form form, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label imagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina) {
        return new RunPopsInOrderRunnable(machine, arrayClaves, tabPaginas, regionesHashAuto, form, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, imagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina);
    }
}
