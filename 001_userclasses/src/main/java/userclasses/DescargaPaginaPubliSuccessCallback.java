/*
 * The success branch of a page download. It captures the page's identity, its background names and
 * images, the containers, the Tabs, the browser table and the shared arrays. When the download
 * succeeds, it casts the result to Image and passes everything to
 * StateMachine.descargaImagenFondo, with the image last. Compared with the failure callback, it
 * carries raizUrlFinal and leaves out conexionesActivas. The arrays and the list are shared with
 * the creator, so both callbacks built from the same call see each other's writes.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Tabs;
import com.codename1.util.SuccessCallback;
import com.dorrovel.RegionImagen;

import java.util.ArrayList;
import java.util.Hashtable;

final class DescargaPaginaPubliSuccessCallback implements SuccessCallback {
    private final StateMachine machine;
    /**
     * Present only on the success side, so descargaImagenFondo gets a URL root that the failure
     * path never receives.
     */
    private final String raizUrlFinal;
    private final int prefixRevistaLocal;
    private final int indiceNoticia;
    private final String nombrePaginaFondo;
    private final String directorioFotos;
    /**
     * Kept by reference. descargaImagenFondo receives the same array the creator holds, so images
     * placed in it there are visible to every holder.
     */
    private final EncodedImage[] imagenesFondo;
    private final int paginaActual;
    /**
     * A primitive boolean array, so its elements cannot be null, unlike the boxed snapPagina,
     * which is fixed at creation.
     */
    private final boolean[] existeFondo;
    private final Container contenedorPagina;
    private final Form form;
    private final int[] alturaPaginas;
    private final ArrayList listaFotos;
    private final RegionImagen[] regions;
    private final int numeroPaginas;
    private final String nombrePagina;
    private final Tabs tabPaginas;
    private final Hashtable listaNavegadores;
    private final Boolean snapPagina;
    /**
     * paginaDetectadaFondo and divideImagen are the same kind of shared arrays the scroll listener
     * receives, so values written there can be read by both.
     */
    private final int[] paginaDetectadaFondo;
    private final int[] divideImagen;
    private final Container contenedorVista;

    private DescargaPaginaPubliSuccessCallback(StateMachine machine, String raizUrlFinal, int prefixRevistaLocal, int indiceNoticia, String nombrePaginaFondo, String directorioFotos, EncodedImage[] imagenesFondo, int paginaActual, boolean[] existeFondo, Container contenedorPagina, Form form, int[] alturaPaginas, ArrayList listaFotos, RegionImagen[] regions, int numeroPaginas, String nombrePagina, Tabs tabPaginas, Hashtable listaNavegadores, Boolean snapPagina, int[] paginaDetectadaFondo, int[] divideImagen, Container contenedorVista) {
        this.machine = machine;
        this.raizUrlFinal = raizUrlFinal;
        this.prefixRevistaLocal = prefixRevistaLocal;
        this.indiceNoticia = indiceNoticia;
        this.nombrePaginaFondo = nombrePaginaFondo;
        this.directorioFotos = directorioFotos;
        this.imagenesFondo = imagenesFondo;
        this.paginaActual = paginaActual;
        this.existeFondo = existeFondo;
        this.contenedorPagina = contenedorPagina;
        this.form = form;
        this.alturaPaginas = alturaPaginas;
        this.listaFotos = listaFotos;
        this.regions = regions;
        this.numeroPaginas = numeroPaginas;
        this.nombrePagina = nombrePagina;
        this.tabPaginas = tabPaginas;
        this.listaNavegadores = listaNavegadores;
        this.snapPagina = snapPagina;
        this.paginaDetectadaFondo = paginaDetectadaFondo;
        this.divideImagen = divideImagen;
        this.contenedorVista = contenedorVista;
    }

    @Override
    public void onSucess(Object result) {
        // The result is cast to Image before the call, so a result of any other type throws a
        // ClassCastException here and descargaImagenFondo never runs. A null result passes the
        // cast as null.
        StateMachine.descargaImagenFondo(machine, raizUrlFinal, prefixRevistaLocal, indiceNoticia, nombrePaginaFondo, directorioFotos, imagenesFondo, paginaActual, existeFondo, contenedorPagina, form, alturaPaginas, listaFotos, regions, numeroPaginas, nombrePagina, tabPaginas, listaNavegadores, snapPagina, paginaDetectadaFondo, divideImagen, contenedorVista, (Image) result);
    }

    /**
     * The parameter order must match the constructor. Several adjacent parameters are ints or
     * Containers, so a swap would still compile.
     */
    public static SuccessCallback create(StateMachine machine, String raizUrlFinal, int prefixRevistaLocal, int indiceNoticia, String nombrePaginaFondo, String directorioFotos, EncodedImage[] imagenesFondo, int paginaActual, boolean[] existeFondo, Container contenedorPagina, Form form, int[] alturaPaginas, ArrayList listaFotos, RegionImagen[] regions, int numeroPaginas, String nombrePagina, Tabs tabPaginas, Hashtable listaNavegadores, Boolean snapPagina, int[] paginaDetectadaFondo, int[] divideImagen, Container contenedorVista) {
        return new DescargaPaginaPubliSuccessCallback(machine, raizUrlFinal, prefixRevistaLocal, indiceNoticia, nombrePaginaFondo, directorioFotos, imagenesFondo, paginaActual, existeFondo, contenedorPagina, form, alturaPaginas, listaFotos, regions, numeroPaginas, nombrePagina, tabPaginas, listaNavegadores, snapPagina, paginaDetectadaFondo, divideImagen, contenedorVista);
    }
}
