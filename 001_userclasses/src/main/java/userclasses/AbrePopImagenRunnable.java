package userclasses;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.animations.ComponentAnimation;

/**
 * Task for the image popup. The animation and float arrays are shared references. Values the
 * handler writes into them remain for any other task or listener holding the same arrays.
 */
final class AbrePopImagenRunnable implements Runnable {
    private final String text;
    private final ComponentAnimation[] animations;
    private final Container container;
    private final Button button;
    private final Button otherButton;
    private final float[] floats;
    private final float[] floats1;
    private final int first;
    private final int second;

    private AbrePopImagenRunnable(String text, ComponentAnimation[] animations, Container container, Button button, Button otherButton, float[] floats, float[] floats1, int first, int second) {
        this.text = text;
        this.animations = animations;
        this.container = container;
        this.button = button;
        this.otherButton = otherButton;
        this.floats = floats;
        this.floats1 = floats1;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Two Buttons and two float arrays sit side by side here. Keep this order matching the
        // handler, since swapped same-typed arguments compile.
        StateMachine.animaPop(text, animations, container, button, otherButton, floats, floats1, first, second);
    }

    public static Runnable create(String text, ComponentAnimation[] animations, Container container, Button button, Button otherButton, float[] floats, float[] floats1, int first, int second) {
        return new AbrePopImagenRunnable(text, animations, container, button, otherButton, floats, floats1, first, second);
    }
}
