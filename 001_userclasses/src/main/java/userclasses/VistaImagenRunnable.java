package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.dorrovel.RegionImagen;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Task holding the image view's state for StateMachine to apply when run. The primitive and
 * Boolean fields are fixed at creation. The arrays, list and table are shared references, so later
 * edits to them are visible here.
 */
final class VistaImagenRunnable implements Runnable {
    private final StateMachine machine;
    private final RegionImagen[] images;
    private final Tabs tabs;
    private final Form form;
    private final int index;
    private final int[] ints;
    private final Integer[] numbers;
    private final int[] ints1;
    private final Label label;
    private final int count;
    private final int total;
    private final int current;
    private final ArrayList list;
    private final Image image;
    private final String text;
    private final Hashtable table;
    private final Boolean flag;
    private final Container container;

    private VistaImagenRunnable(StateMachine machine, RegionImagen[] images, Tabs tabs, Form form, int index, int[] ints, Integer[] numbers, int[] ints1, Label label, int count, int total, int current, ArrayList list, Image image, String text, Hashtable table, Boolean flag, Container container) {
        this.machine = machine;
        this.images = images;
        this.tabs = tabs;
        this.form = form;
        this.index = index;
        this.ints = ints;
        this.numbers = numbers;
        this.ints1 = ints1;
        this.label = label;
        this.count = count;
        this.total = total;
        this.current = current;
        this.list = list;
        this.image = image;
        this.text = text;
        this.table = table;
        this.flag = flag;
        this.container = container;
    }

    @Override
    public void run() {
        // index, count, total and current are all int. Keep this order identical to the handler's
        // parameters, since a swap still compiles.
        StateMachine.scheduleAutoRegions(machine, images, tabs, form, index, ints, numbers, ints1, label, count, total, current, list, image, text, table, flag, container);
    }

    public static Runnable create(StateMachine machine, RegionImagen[] images, Tabs tabs, Form form, int index, int[] ints, Integer[] numbers, int[] ints1, Label label, int count, int total, int current, ArrayList list, Image image, String text, Hashtable table, Boolean flag, Container container) {
        return new VistaImagenRunnable(machine, images, tabs, form, index, ints, numbers, ints1, label, count, total, current, list, image, text, table, flag, container);
    }
}
