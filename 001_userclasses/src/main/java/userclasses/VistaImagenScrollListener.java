/*
 * Each call passes the captured machine, shared page-tracking arrays and sumaFinal first, then the
 * four positions in the framework's order: new x, new y, old x, old y.
 */
package userclasses;

import com.codename1.ui.events.ScrollListener;

/**
 * Scroll listener that adds the captured arrays and index to each scroll notification and forwards
 * it to StateMachine.updateScrollPositions.
 */
final class VistaImagenScrollListener implements ScrollListener {
    private final StateMachine machine;
    /**
     * scrollCount, alturaPaginas, paginaDetectada, divideImagen and paginaDetectadaFondo are
     * shared references, so elements written by updateScrollPositions during one scroll event are
     * still there on the next.
     */
    private final Integer[] scrollCount;
    private final int[] alturaPaginas;
    private final int[] paginaDetectada;
    private final int[] divideImagen;
    private final int[] paginaDetectadaFondo;
    /**
     * sumaFinal is copied once at creation. If the total it stands for changes later, a new
     * listener has to be built to pick up the new value.
     */
    private final int sumaFinal;

    private VistaImagenScrollListener(StateMachine machine, Integer[] scrollCount, int[] alturaPaginas, int[] paginaDetectada, int[] divideImagen, int[] paginaDetectadaFondo, int sumaFinal) {
        this.machine = machine;
        this.scrollCount = scrollCount;
        this.alturaPaginas = alturaPaginas;
        this.paginaDetectada = paginaDetectada;
        this.divideImagen = divideImagen;
        this.paginaDetectadaFondo = paginaDetectadaFondo;
        this.sumaFinal = sumaFinal;
    }

    @Override
    public void scrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The old positions are forwarded as well, so the handler can compare them with the new
        // ones, for example oldScrollY 120 and scrollY 180 for a 60-pixel move down.
        StateMachine.updateScrollPositions(machine, scrollCount, alturaPaginas, paginaDetectada, divideImagen, paginaDetectadaFondo, sumaFinal, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public static ScrollListener create(StateMachine machine, Integer[] scrollCount, int[] alturaPaginas, int[] paginaDetectada, int[] divideImagen, int[] paginaDetectadaFondo, int sumaFinal) {
        return new VistaImagenScrollListener(machine, scrollCount, alturaPaginas, paginaDetectada, divideImagen, paginaDetectadaFondo, sumaFinal);
    }
}
