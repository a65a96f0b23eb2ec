/*
 * Relays scroll changes to StateMachine.updateCoverScroll, passing the new and old coordinates
 * together with an Integer array captured by reference.
 */
package userclasses;

import com.codename1.ui.events.ScrollListener;

/**
 * Scroll listener that holds no machine; only the array is captured for
 * StateMachine.updateCoverScroll.
 */
final class RegionesPortadaScrollListener implements ScrollListener {
    /**
     * This is a mutable array shared with the creator. Writes by the handler persist across scroll
     * events and are visible to any other holder of the same array.
     */
    private final Integer[] scrollCount;

    private RegionesPortadaScrollListener(
        final Integer[] scrollCount
    ) {
        this.scrollCount = scrollCount;
    }

    @Override
    public void scrollChanged(
        final int scrollX,
        final int scrollY,
        final int oldScrollX,
        final int oldScrollY
    ) {
        // Coordinates go new first, then old: x, y, oldX, oldY.
        StateMachine.updateCoverScroll(
            scrollCount,
            scrollX,
            scrollY,
            oldScrollX,
            oldScrollY
        );
    }

    public static ScrollListener create(
        final Integer[] scrollCount
    ) {
        return new RegionesPortadaScrollListener(
            scrollCount
        );
    }
}
