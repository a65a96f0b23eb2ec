package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Runnable that stores eighteen captured values and passes them to StateMachine._lambda$null$134
 * when run, in constructor order.
 */
final class StateMachine$$Lambda$100 implements Runnable {
    private final StateMachine arg$1;
    private final int arg$2;
    private final Form arg$3;
    private final Hashtable arg$4;
    private final Container arg$5;
    private final Tabs arg$6;
    private final int arg$7;
    /**
     * The int[] and Integer[] fields hold the caller's own arrays, not copies. Writes made to them
     * during run are seen by every other holder.
     */
    private final int[] arg$8;
    private final Integer[] arg$9;
    private final int[] arg$10;
    private final Label arg$11;
    private final int arg$12;
    private final int arg$13;
    private final ArrayList arg$14;
    private final Image arg$15;
    private final String arg$16;
    private final Hashtable arg$17;
    private final Boolean arg$18;

    private StateMachine$$Lambda$100(StateMachine stateMachine, int i, Form form, Hashtable hashtable, Container container, Tabs tabs, int i2, int[] iArr, Integer[] numArr, int[] iArr2, Label label, int i3, int i4, ArrayList arrayList, Image image, String str, Hashtable hashtable2, Boolean bool) {
        this.arg$1 = stateMachine;
        this.arg$2 = i;
        this.arg$3 = form;
        this.arg$4 = hashtable;
        this.arg$5 = container;
        this.arg$6 = tabs;
        this.arg$7 = i2;
        this.arg$8 = iArr;
        this.arg$9 = numArr;
        this.arg$10 = iArr2;
        this.arg$11 = label;
        this.arg$12 = i3;
        this.arg$13 = i4;
        this.arg$14 = arrayList;
        this.arg$15 = image;
        this.arg$16 = str;
        this.arg$17 = hashtable2;
        this.arg$18 = bool;
    }

    /**
     * Argument order must match the target's parameters. Several int fields sit side by side, so
     * swapping two of them still compiles.
     */
    public void run() {
        StateMachine.waitForPageThenRunPop(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, this.arg$16, this.arg$17, this.arg$18);
    }

    public static Runnable lambdaFactory$(StateMachine stateMachine, int i, Form form, Hashtable hashtable, Container container, Tabs tabs, int i2, int[] iArr, Integer[] numArr, int[] iArr2, Label label, int i3, int i4, ArrayList arrayList, Image image, String str, Hashtable hashtable2, Boolean bool) {
        return new StateMachine$$Lambda$100(stateMachine, i, form, hashtable, container, tabs, i2, iArr, numArr, iArr2, label, i3, i4, arrayList, image, str, hashtable2, bool);
    }
}
