package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Runnable that stores eighteen captured values and passes them to StateMachine._lambda$null$133
 * when run, in constructor order.
 */
final class StateMachine$$Lambda$101 implements Runnable {
    private final StateMachine arg$1;
    private final Hashtable arg$2;
    private final Container arg$3;
    private final Tabs arg$4;
    private final Form arg$5;
    private final int arg$6;
    /**
     * These arrays are shared by reference with the caller. Changes made inside run stay visible
     * after it returns, as a way to carry results out.
     */
    private final int[] arg$7;
    private final Integer[] arg$8;
    private final int[] arg$9;
    private final Label arg$10;
    private final int arg$11;
    private final int arg$12;
    private final int arg$13;
    private final ArrayList arg$14;
    private final Image arg$15;
    private final String arg$16;
    private final Hashtable arg$17;
    private final Boolean arg$18;

    private StateMachine$$Lambda$101(StateMachine stateMachine, Hashtable hashtable, Container container, Tabs tabs, Form form, int i, int[] iArr, Integer[] numArr, int[] iArr2, Label label, int i2, int i3, int i4, ArrayList arrayList, Image image, String str, Hashtable hashtable2, Boolean bool) {
        this.arg$1 = stateMachine;
        this.arg$2 = hashtable;
        this.arg$3 = container;
        this.arg$4 = tabs;
        this.arg$5 = form;
        this.arg$6 = i;
        this.arg$7 = iArr;
        this.arg$8 = numArr;
        this.arg$9 = iArr2;
        this.arg$10 = label;
        this.arg$11 = i2;
        this.arg$12 = i3;
        this.arg$13 = i4;
        this.arg$14 = arrayList;
        this.arg$15 = image;
        this.arg$16 = str;
        this.arg$17 = hashtable2;
        this.arg$18 = bool;
    }

    /**
     * arg$11, arg$12 and arg$13 are all int, so a wrong order here would compile and pass
     * mismatched values.
     */
    public void run() {
        StateMachine.flushSortedPopsOrRun(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, this.arg$16, this.arg$17, this.arg$18);
    }

    public static Runnable lambdaFactory$(StateMachine stateMachine, Hashtable hashtable, Container container, Tabs tabs, Form form, int i, int[] iArr, Integer[] numArr, int[] iArr2, Label label, int i2, int i3, int i4, ArrayList arrayList, Image image, String str, Hashtable hashtable2, Boolean bool) {
        return new StateMachine$$Lambda$101(stateMachine, hashtable, container, tabs, form, i, iArr, numArr, iArr2, label, i2, i3, i4, arrayList, image, str, hashtable2, bool);
    }
}
