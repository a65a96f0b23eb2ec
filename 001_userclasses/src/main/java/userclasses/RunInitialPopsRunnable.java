/*
 * Defers a call to StateMachine.runInitialPops: create captures page state, the form, pop-up
 * lists, the browser table and the page container, and run forwards every value unchanged. The
 * constructor and create take exactly the same parameters, in the same order, as
 * ScheduleInitialPopsRunnable, so both tasks can be built from one argument list. Because run does
 * nothing else, running it again repeats the call with the same values.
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
 * Runnable that stores eighteen captured values and passes them to StateMachine.runInitialPops
 * when run. The Container comes last here, unlike in the neighbouring runnables.
 */
final class RunInitialPopsRunnable implements Runnable {
    private final StateMachine machine;
    private final Hashtable regionesHashAutoInicio;
    private final Tabs tabPaginas;
    private final Form form;
    /**
     * Primitive values such as numeroPaginas are copied at creation, so later changes in the
     * caller do not reach the handler.
     */
    private final int numeroPaginas;
    /**
     * The array fields refer to the caller's arrays, not copies. Element updates made by the
     * target are visible to others sharing them.
     */
    private final int[] paginaDetectada;
    /**
     * The element type is boxed, unlike the int[] fields, so its elements can be null.
     */
    private final Integer[] scrollCount;
    private final int[] alturaPaginas;
    private final Label imagenPubli;
    /**
     * These three ints sit next to each other and share one type, so passing them to create in the
     * wrong order still compiles.
     */
    private final int prefixRevistaLocal;
    private final int indiceNoticia;
    private final int paginaActual;
    private final ArrayList listaPop;
    private final Image imagenScreen;
    private final String rutaImagen;
    private final Hashtable listaNavegadores;
    /**
     * Boxed, so null can be stored here and is passed on unchanged.
     */
    private final Boolean snapPagina;
    private final Container contenedorPagina;

    private RunInitialPopsRunnable(StateMachine machine, Hashtable regionesHashAutoInicio, Tabs tabPaginas, Form form, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label imagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina, Container contenedorPagina) {
        this.machine = machine;
        this.regionesHashAutoInicio = regionesHashAutoInicio;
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

    /**
     * Runs on whatever thread executes the task; nothing here switches to the EDT.
     */
    public void run() {
        StateMachine.runInitialPops(this.machine, this.regionesHashAutoInicio, this.tabPaginas, this.form, this.numeroPaginas, this.paginaDetectada, this.scrollCount, this.alturaPaginas, this.imagenPubli, this.prefixRevistaLocal, this.indiceNoticia, this.paginaActual, this.listaPop, this.imagenScreen, this.rutaImagen, this.listaNavegadores, this.snapPagina, this.contenedorPagina);
    }

    /**
     * Returns a new task on each call; nothing is validated, so null references are stored as
     * given.
     */
    public static Runnable create(StateMachine machine, Hashtable regionesHashAutoInicio, Tabs tabPaginas, Form form, int numeroPaginas, int[] paginaDetectada, Integer[] scrollCount, int[] alturaPaginas, Label imagenPubli, int prefixRevistaLocal, int indiceNoticia, int paginaActual, ArrayList listaPop, Image imagenScreen, String rutaImagen, Hashtable listaNavegadores, Boolean snapPagina, Container contenedorPagina) {
        return new RunInitialPopsRunnable(machine, regionesHashAutoInicio, tabPaginas, form, numeroPaginas, paginaDetectada, scrollCount, alturaPaginas, imagenPubli, prefixRevistaLocal, indiceNoticia, paginaActual, listaPop, imagenScreen, rutaImagen, listaNavegadores, snapPagina, contenedorPagina);
    }
}
