/*
 * The failure branch of a page download. It captures twenty-two values describing the page, its
 * background image, the containers, the Tabs and the shared arrays, and passes them, followed by
 * the four error details, to StateMachine.reintentaDescargaPagina. Its success counterpart
 * captures nearly the same set but adds raizUrlFinal and drops conexionesActivas, and the two
 * classes list their fields in different orders. The callback keeps no state of its own. Because
 * the arrays are held by reference, whatever the retry path writes into them is also what the
 * success callback and the other holders of those arrays read.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.util.FailureCallback;
import com.dorrovel.RegionImagen;

import java.util.ArrayList;
import java.util.Hashtable;

final class DescargaPaginaPubliFailureCallback implements FailureCallback {
    /**
     * The machine goes first in the forwarded call, so that the static handler can reach this
     * StateMachine's instance state.
     */
    private final StateMachine machine;
    private final String directorioFotos;
    private final String nombrePagina;
    private final Form form;
    /**
     * prefixRevistaLocal, numeroPaginas, paginaActual and indiceNoticia are copies fixed at
     * creation. Each callback therefore stays tied to the page it was built for, even if the view
     * moves on.
     */
    private final int prefixRevistaLocal;
    /**
     * alturaPaginas is a shared array. Heights written by any holder of it are seen here when
     * onError runs.
     */
    private final int[] alturaPaginas;
    private final ArrayList listaFotos;
    private final RegionImagen[] regions;
    private final String nombrePaginaFondo;
    private final int numeroPaginas;
    private final int paginaActual;
    private final Container contenedorPagina;
    private final Container contenedorVista;
    private final int indiceNoticia;
    private final Tabs tabPaginas;
    private final Boolean snapPagina;
    /**
     * A boxed Integer array shared by reference. It is the one value this failure path carries
     * that the success callback does not, so any counting kept in it is reachable only from here
     * and from its creator.
     */
    private final Integer[] conexionesActivas;
    private final Hashtable listaNavegadores;
    /**
     * paginaDetectadaFondo and divideImagen are shared int arrays, the same kind of references the
     * scroll listener and success callback receive.
     */
    private final int[] paginaDetectadaFondo;
    private final int[] divideImagen;
    /**
     * boolean[] existeFondo and Boolean snapPagina differ. The single Boolean is fixed at creation, while the
     * array's elements can still change after it.
     */
    private final boolean[] existeFondo;
    /**
     * The background images are kept by reference, so an image stored into a slot after creation
     * is visible on failure.
     */
    private final EncodedImage[] imagenesFondo;

    /**
     * Private; use create. The parameter order differs from the success callback's, so check each
     * position when wiring both from the same call site.
     */
    private DescargaPaginaPubliFailureCallback(StateMachine machine, String directorioFotos, String nombrePagina, Form form, int prefixRevistaLocal, int[] alturaPaginas, ArrayList listaFotos, RegionImagen[] regions, String nombrePaginaFondo, int numeroPaginas, int paginaActual, Container contenedorPagina, Container contenedorVista, int indiceNoticia, Tabs tabPaginas, Boolean snapPagina, Integer[] conexionesActivas, Hashtable listaNavegadores, int[] paginaDetectadaFondo, int[] divideImagen, boolean[] existeFondo, EncodedImage[] imagenesFondo) {
        this.machine = machine;
        this.directorioFotos = directorioFotos;
        this.nombrePagina = nombrePagina;
        this.form = form;
        this.prefixRevistaLocal = prefixRevistaLocal;
        this.alturaPaginas = alturaPaginas;
        this.listaFotos = listaFotos;
        this.regions = regions;
        this.nombrePaginaFondo = nombrePaginaFondo;
        this.numeroPaginas = numeroPaginas;
        this.paginaActual = paginaActual;
        this.contenedorPagina = contenedorPagina;
        this.contenedorVista = contenedorVista;
        this.indiceNoticia = indiceNoticia;
        this.tabPaginas = tabPaginas;
        this.snapPagina = snapPagina;
        this.conexionesActivas = conexionesActivas;
        this.listaNavegadores = listaNavegadores;
        this.paginaDetectadaFondo = paginaDetectadaFondo;
        this.divideImagen = divideImagen;
        this.existeFondo = existeFondo;
        this.imagenesFondo = imagenesFondo;
    }

    @Override
    public void onError(Object source, Throwable error, int code, String message) {
        StateMachine.reintentaDescargaPagina(machine, directorioFotos, nombrePagina, form, prefixRevistaLocal, alturaPaginas, listaFotos, regions, nombrePaginaFondo, numeroPaginas, paginaActual, contenedorPagina, contenedorVista, indiceNoticia, tabPaginas, snapPagina, conexionesActivas, listaNavegadores, paginaDetectadaFondo, divideImagen, existeFondo, imagenesFondo, source, error, code, message);
    }

    /**
     * Returns the FailureCallback interface type. The parameters go straight to the constructor in
     * the same order.
     */
    public static FailureCallback create(StateMachine machine, String directorioFotos, String nombrePagina, Form form, int prefixRevistaLocal, int[] alturaPaginas, ArrayList listaFotos, RegionImagen[] regions, String nombrePaginaFondo, int numeroPaginas, int paginaActual, Container contenedorPagina, Container contenedorVista, int indiceNoticia, Tabs tabPaginas, Boolean snapPagina, Integer[] conexionesActivas, Hashtable listaNavegadores, int[] paginaDetectadaFondo, int[] divideImagen, boolean[] existeFondo, EncodedImage[] imagenesFondo) {
        return new DescargaPaginaPubliFailureCallback(machine, directorioFotos, nombrePagina, form, prefixRevistaLocal, alturaPaginas, listaFotos, regions, nombrePaginaFondo, numeroPaginas, paginaActual, contenedorPagina, contenedorVista, indiceNoticia, tabPaginas, snapPagina, conexionesActivas, listaNavegadores, paginaDetectadaFondo, divideImagen, existeFondo, imagenesFondo);
    }
}
