package userclasses;

import com.codename1.ui.events.ScrollListener;

/**
 * Scroll listener that adds the captured arrays and index to each scroll notification and forwards
 * it to StateMachine.
 */
final class VistaImagenScrollListener implements ScrollListener {
    private final StateMachine machine;
    private final Integer[] numbers;
    private final int[] firsts;
    private final int[] seconds;
    private final int[] thirds;
    private final int[] fourths;
    private final int index;

    private VistaImagenScrollListener(StateMachine machine, Integer[] numbers, int[] firsts, int[] seconds, int[] thirds, int[] fourths, int index) {
        this.machine = machine;
        this.numbers = numbers;
        this.firsts = firsts;
        this.seconds = seconds;
        this.thirds = thirds;
        this.fourths = fourths;
        this.index = index;
    }

    @Override
    public void scrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The new position comes before the old, as in the ScrollListener signature. The handler
        // receives them in that same order, after the captured values.
        StateMachine.updateScrollPositions(machine, numbers, firsts, seconds, thirds, fourths, index, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public static ScrollListener create(StateMachine machine, Integer[] numbers, int[] firsts, int[] seconds, int[] thirds, int[] fourths, int index) {
        return new VistaImagenScrollListener(machine, numbers, firsts, seconds, thirds, fourths, index);
    }
}
