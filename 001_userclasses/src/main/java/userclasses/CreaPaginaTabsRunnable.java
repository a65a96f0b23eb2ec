/*
 * Holds what StateMachine.animatePageImages needs in order to animate a page: the machine, a
 * downloaded flag array, a news index, the Tabs, the page container, a UITimer array, the page
 * being animated, an animation position array, an animation count and a photo directory. Running
 * the task forwards all of them in the same order as the constructor.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Tabs;
import com.codename1.ui.util.UITimer;

final class CreaPaginaTabsRunnable implements Runnable {
    private final StateMachine machine;
    /**
     * Kept by reference, like timers and posAnimacion. Each run sees the current elements, and
     * writes made during a run remain for the next one.
     */
    private final Boolean[] yaDescargadas;
    private final int indiceNoticia;
    private final Tabs tabPaginas;
    private final Container contenedorPagina;
    /**
     * Sharing the timer array lets the creator and this task refer to the same UITimer slots.
     */
    private final UITimer[] timers;
    /**
     * paginaActualAnima and animaciones are copies fixed at creation. A task built for one page
     * keeps that page number even if the current tab changes later.
     */
    private final int paginaActualAnima;
    private final Integer[] posAnimacion;
    private final int animaciones;
    private final String directorioFotos;

    private CreaPaginaTabsRunnable(StateMachine machine, Boolean[] yaDescargadas, int indiceNoticia, Tabs tabPaginas, Container contenedorPagina, UITimer[] timers, int paginaActualAnima, Integer[] posAnimacion, int animaciones, String directorioFotos) {
        this.machine = machine;
        this.yaDescargadas = yaDescargadas;
        this.indiceNoticia = indiceNoticia;
        this.tabPaginas = tabPaginas;
        this.contenedorPagina = contenedorPagina;
        this.timers = timers;
        this.paginaActualAnima = paginaActualAnima;
        this.posAnimacion = posAnimacion;
        this.animaciones = animaciones;
        this.directorioFotos = directorioFotos;
    }

    @Override
    public void run() {
        StateMachine.animatePageImages(machine, yaDescargadas, indiceNoticia, tabPaginas, contenedorPagina, timers, paginaActualAnima, posAnimacion, animaciones, directorioFotos);
    }

    /**
     * Returns a Runnable, so it can be passed to anything that schedules plain tasks.
     */
    public static Runnable create(StateMachine machine, Boolean[] yaDescargadas, int indiceNoticia, Tabs tabPaginas, Container contenedorPagina, UITimer[] timers, int paginaActualAnima, Integer[] posAnimacion, int animaciones, String directorioFotos) {
        return new CreaPaginaTabsRunnable(machine, yaDescargadas, indiceNoticia, tabPaginas, contenedorPagina, timers, paginaActualAnima, posAnimacion, animaciones, directorioFotos);
    }
}
