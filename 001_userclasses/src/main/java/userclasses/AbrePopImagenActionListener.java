/*
 * Wraps the state needed to answer an action on a popup image, and hands it to
 * StateMachine.arrastraPop each time the listener fires. The captured values are drag coordinates
 * and positions, image width and height, a device image height, a popup container, a screen image,
 * a popup list with an index into it, and a Tabs. create is the only way to get an instance, and
 * it returns the plain ActionListener type. Each event reaches the static method together with
 * these values, so the listener itself keeps no logic and no state beyond its fields.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Image;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.ArrayList;

final class AbrePopImagenActionListener implements ActionListener {
    /**
     * The five int arrays and two float arrays are kept by reference, not copied. Each event
     * therefore sees their current elements, and any element written during one call is still
     * there on the next.
     */
    private final int[] coordenadaXDrag;
    private final int[] posicionXDrag;
    private final int[] coordenadaYDrag;
    private final int[] posicionYDrag;
    private final int[] posicionYDragPuro;
    private final float[] anchoImagen;
    /**
     * imagenY, altoImagenDispositivo and indiceListaPop are copied at creation, so later changes
     * by the creator do not reach this listener.
     */
    private final int imagenY;
    private final float[] altoImagen;
    private final int altoImagenDispositivo;
    private final Container contenedorPop;
    private final Image imagenScreen;
    private final ArrayList listaPop;
    private final int indiceListaPop;
    private final Tabs tabPaginas;

    /**
     * Private, so that instances are built only through create.
     */
    private AbrePopImagenActionListener(int[] coordenadaXDrag, int[] posicionXDrag, int[] coordenadaYDrag, int[] posicionYDrag, int[] posicionYDragPuro, float[] anchoImagen, int imagenY, float[] altoImagen, int altoImagenDispositivo, Container contenedorPop, Image imagenScreen, ArrayList listaPop, int indiceListaPop, Tabs tabPaginas) {
        this.coordenadaXDrag = coordenadaXDrag;
        this.posicionXDrag = posicionXDrag;
        this.coordenadaYDrag = coordenadaYDrag;
        this.posicionYDrag = posicionYDrag;
        this.posicionYDragPuro = posicionYDragPuro;
        this.anchoImagen = anchoImagen;
        this.imagenY = imagenY;
        this.altoImagen = altoImagen;
        this.altoImagenDispositivo = altoImagenDispositivo;
        this.contenedorPop = contenedorPop;
        this.imagenScreen = imagenScreen;
        this.listaPop = listaPop;
        this.indiceListaPop = indiceListaPop;
        this.tabPaginas = tabPaginas;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Arguments go out in the same order as the constructor parameters, with the event last.
        // Adding or reordering a value means editing the fields, constructor, create and this call
        // together.
        StateMachine.arrastraPop(coordenadaXDrag, posicionXDrag, coordenadaYDrag, posicionYDrag, posicionYDragPuro, anchoImagen, imagenY, altoImagen, altoImagenDispositivo, contenedorPop, imagenScreen, listaPop, indiceListaPop, tabPaginas, event);
    }

    public static ActionListener create(int[] coordenadaXDrag, int[] posicionXDrag, int[] coordenadaYDrag, int[] posicionYDrag, int[] posicionYDragPuro, float[] anchoImagen, int imagenY, float[] altoImagen, int altoImagenDispositivo, Container contenedorPop, Image imagenScreen, ArrayList listaPop, int indiceListaPop, Tabs tabPaginas) {
        return new AbrePopImagenActionListener(coordenadaXDrag, posicionXDrag, coordenadaYDrag, posicionYDrag, posicionYDragPuro, anchoImagen, imagenY, altoImagen, altoImagenDispositivo, contenedorPop, imagenScreen, listaPop, indiceListaPop, tabPaginas);
    }
}
