package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.codename1.util.FailureCallback;
import com.dorrovel.RegionImagen;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Callback for a failed page download. It also carries an Integer[] that the success callback does
 * not. The handler gets the captured context plus everything the failure reports.
 */
final class DescargaPaginaPubliFailureCallback implements FailureCallback {
    private final StateMachine machine;
    private final String text;
    private final String path;
    private final Form form;
    private final int index;
    private final int[] ints;
    private final ArrayList list;
    private final RegionImagen[] regions;
    private final String text2;
    private final int first;
    private final int second;
    private final Container container;
    private final Container container2;
    private final int third;
    private final Tabs tabs;
    private final Boolean flag;
    private final Integer[] numbers;
    private final Hashtable table;
    private final int[] ints1;
    private final int[] ints2;
    /**
     * boolean[] flags and Boolean flag differ. The single Boolean is fixed at creation, while the
     * array's elements can still change after it.
     */
    private final boolean[] flags;
    private final EncodedImage[] encodedImages;

    private DescargaPaginaPubliFailureCallback(StateMachine machine, String text, String path, Form form, int index, int[] ints, ArrayList list, RegionImagen[] regions, String text2, int first, int second, Container container, Container container2, int third, Tabs tabs, Boolean flag, Integer[] numbers, Hashtable table, int[] ints1, int[] ints2, boolean[] flags, EncodedImage[] encodedImages) {
        this.machine = machine;
        this.text = text;
        this.path = path;
        this.form = form;
        this.index = index;
        this.ints = ints;
        this.list = list;
        this.regions = regions;
        this.text2 = text2;
        this.first = first;
        this.second = second;
        this.container = container;
        this.container2 = container2;
        this.third = third;
        this.tabs = tabs;
        this.flag = flag;
        this.numbers = numbers;
        this.table = table;
        this.ints1 = ints1;
        this.ints2 = ints2;
        this.flags = flags;
        this.encodedImages = encodedImages;
    }

    @Override
    public void onError(Object source, Throwable error, int code, String message) {
        // Source, error, code and message are appended after the captured context, in the order
        // onError receives them. They are passed through without change.
        StateMachine.reintentaDescargaPagina(machine, text, path, form, index, ints, list, regions, text2, first, second, container, container2, third, tabs, flag, numbers, table, ints1, ints2, flags, encodedImages, source, error, code, message);
    }

    public static FailureCallback create(StateMachine machine, String text, String path, Form form, int index, int[] ints, ArrayList list, RegionImagen[] regions, String text2, int first, int second, Container container, Container container2, int third, Tabs tabs, Boolean flag, Integer[] numbers, Hashtable table, int[] ints1, int[] ints2, boolean[] flags, EncodedImage[] encodedImages) {
        return new DescargaPaginaPubliFailureCallback(machine, text, path, form, index, ints, list, regions, text2, first, second, container, container2, third, tabs, flag, numbers, table, ints1, ints2, flags, encodedImages);
    }
}
