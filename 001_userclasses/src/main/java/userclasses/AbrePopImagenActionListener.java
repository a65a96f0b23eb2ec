package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Image;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.util.ArrayList;

/**
 * Listener for the image popup, built from five int arrays, two float arrays and three ints. The
 * arrays are stored as given, so any write the handler makes to them during one event is still
 * there on the next.
 */
final class AbrePopImagenActionListener implements ActionListener {
    private final int[] ints1;
    private final int[] ints2;
    private final int[] ints3;
    private final int[] ints4;
    private final int[] ints5;
    private final float[] floats1;
    private final int first;
    private final float[] floats2;
    private final int second;
    private final Container container;
    private final Image image;
    private final ArrayList list;
    private final int third;
    private final Tabs tabs;

    private AbrePopImagenActionListener(int[] ints1, int[] ints2, int[] ints3, int[] ints4, int[] ints5, float[] floats1, int first, float[] floats2, int second, Container container, Image image, ArrayList list, int third, Tabs tabs) {
        this.ints1 = ints1;
        this.ints2 = ints2;
        this.ints3 = ints3;
        this.ints4 = ints4;
        this.ints5 = ints5;
        this.floats1 = floats1;
        this.first = first;
        this.floats2 = floats2;
        this.second = second;
        this.container = container;
        this.image = image;
        this.list = list;
        this.third = third;
        this.tabs = tabs;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Many arguments share a type, so a reorder here or in the handler compiles yet passes
        // wrong values. The event always goes last.
        StateMachine.arrastraPop(ints1, ints2, ints3, ints4, ints5, floats1, first, floats2, second, container, image, list, third, tabs, event);
    }

    public static ActionListener create(int[] ints1, int[] ints2, int[] ints3, int[] ints4, int[] ints5, float[] floats1, int first, float[] floats2, int second, Container container, Image image, ArrayList list, int third, Tabs tabs) {
        return new AbrePopImagenActionListener(ints1, ints2, ints3, ints4, ints5, floats1, first, floats2, second, container, image, list, third, tabs);
    }
}
