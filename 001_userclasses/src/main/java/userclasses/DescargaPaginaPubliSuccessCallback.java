package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Tabs;
import com.codename1.util.SuccessCallback;
import com.dorrovel.RegionImagen;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Callback for a successful page download, keeping the whole page-building context. Arrays, list
 * and table are kept by reference. When the caller hands the same objects to this and to the
 * failure callback, changes on one path show on the other.
 */
final class DescargaPaginaPubliSuccessCallback implements SuccessCallback {
    private final StateMachine machine;
    private final String text;
    private final int first;
    private final int second;
    private final String title;
    private final String path;
    private final EncodedImage[] encodedImages;
    private final int count;
    private final boolean[] flags;
    private final Container container;
    private final Form form;
    private final int[] ints1;
    private final ArrayList list;
    private final RegionImagen[] regions;
    private final int index;
    private final String text2;
    private final Tabs tabs;
    private final Hashtable table;
    private final Boolean flag;
    private final int[] ints2;
    private final int[] ints3;
    private final Container container2;

    private DescargaPaginaPubliSuccessCallback(StateMachine machine, String text, int first, int second, String title, String path, EncodedImage[] encodedImages, int count, boolean[] flags, Container container, Form form, int[] ints1, ArrayList list, RegionImagen[] regions, int index, String text2, Tabs tabs, Hashtable table, Boolean flag, int[] ints2, int[] ints3, Container container2) {
        this.machine = machine;
        this.text = text;
        this.first = first;
        this.second = second;
        this.title = title;
        this.path = path;
        this.encodedImages = encodedImages;
        this.count = count;
        this.flags = flags;
        this.container = container;
        this.form = form;
        this.ints1 = ints1;
        this.list = list;
        this.regions = regions;
        this.index = index;
        this.text2 = text2;
        this.tabs = tabs;
        this.table = table;
        this.flag = flag;
        this.ints2 = ints2;
        this.ints3 = ints3;
        this.container2 = container2;
    }

    @Override
    public void onSucess(Object result) {
        // The result is cast to Image, so a non-Image result throws ClassCastException here before
        // the handler runs. A null result passes through as null.
        StateMachine.descargaImagenFondo(machine, text, first, second, title, path, encodedImages, count, flags, container, form, ints1, list, regions, index, text2, tabs, table, flag, ints2, ints3, container2, (Image) result);
    }

    public static SuccessCallback create(StateMachine machine, String text, int first, int second, String title, String path, EncodedImage[] encodedImages, int count, boolean[] flags, Container container, Form form, int[] ints1, ArrayList list, RegionImagen[] regions, int index, String text2, Tabs tabs, Hashtable table, Boolean flag, int[] ints2, int[] ints3, Container container2) {
        return new DescargaPaginaPubliSuccessCallback(machine, text, first, second, title, path, encodedImages, count, flags, container, form, ints1, list, regions, index, text2, tabs, table, flag, ints2, ints3, container2);
    }
}
