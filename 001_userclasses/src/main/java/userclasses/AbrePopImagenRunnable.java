/*
 * Captures an image URL, a ComponentAnimation array, a popup container, two buttons, shared width
 * and height arrays and two start coordinates. Running it calls StateMachine.animaPop with all of
 * them, in that order.
 */
package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.animations.ComponentAnimation;

final class AbrePopImagenRunnable implements Runnable {
    private final String urlImagen;
    /**
     * The animation array and the size arrays are held by reference, so elements set after
     * creation are what animaPop receives when the task runs.
     */
    private final ComponentAnimation[] animations;
    private final Container contenedorPop;
    private final Button imagenFlipa;
    private final Button imagenPop;
    private final float[] anchoImagen;
    private final float[] altoImagen;
    /**
     * coordenadaX and posicionImgYInicio are fixed copies taken when the task is built.
     */
    private final int coordenadaX;
    private final int posicionImgYInicio;

    private AbrePopImagenRunnable(String urlImagen, ComponentAnimation[] animations, Container contenedorPop, Button imagenFlipa, Button imagenPop, float[] anchoImagen, float[] altoImagen, int coordenadaX, int posicionImgYInicio) {
        this.urlImagen = urlImagen;
        this.animations = animations;
        this.contenedorPop = contenedorPop;
        this.imagenFlipa = imagenFlipa;
        this.imagenPop = imagenPop;
        this.anchoImagen = anchoImagen;
        this.altoImagen = altoImagen;
        this.coordenadaX = coordenadaX;
        this.posicionImgYInicio = posicionImgYInicio;
    }

    @Override
    public void run() {
        StateMachine.animaPop(urlImagen, animations, contenedorPop, imagenFlipa, imagenPop, anchoImagen, altoImagen, coordenadaX, posicionImgYInicio);
    }

    /**
     * Returns the task as a plain Runnable, so the caller can hand it to any API that accepts one.
     */
    public static Runnable create(String urlImagen, ComponentAnimation[] animations, Container contenedorPop, Button imagenFlipa, Button imagenPop, float[] anchoImagen, float[] altoImagen, int coordenadaX, int posicionImgYInicio) {
        return new AbrePopImagenRunnable(urlImagen, animations, contenedorPop, imagenFlipa, imagenPop, anchoImagen, altoImagen, coordenadaX, posicionImgYInicio);
    }
}
