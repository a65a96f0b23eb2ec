package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Runnable that stores eighteen captured values and passes them to StateMachine._lambda$null$132
 * when run, in constructor order.
 */
final class StateMachine$$Lambda$102 implements Runnable {
    private final StateMachine arg$1;
    /**
     * Three int[] fields and one Integer[] point at the caller's arrays. Nothing is copied, so
     * their contents can change between creation and run.
     */
    private final int[] arg$2;
    private final Tabs arg$3;
    private final Hashtable arg$4;
    private final Form arg$5;
    private final int arg$6;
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

    private StateMachine$$Lambda$102(StateMachine stateMachine, int[] iArr, Tabs tabs, Hashtable hashtable, Form form, int i, int[] iArr2, Integer[] numArr, int[] iArr3, Label label, int i2, int i3, int i4, ArrayList arrayList, Image image, String str, Hashtable hashtable2, Boolean bool) {
        this.arg$1 = stateMachine;
        this.arg$2 = iArr;
        this.arg$3 = tabs;
        this.arg$4 = hashtable;
        this.arg$5 = form;
        this.arg$6 = i;
        this.arg$7 = iArr2;
        this.arg$8 = numArr;
        this.arg$9 = iArr3;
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
     * Order must match the target's parameters. The int[] and int fields repeat types, so a swap
     * would not be caught at compile time.
     */
    public void run() {
        StateMachine.runPopsInOrder(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, this.arg$16, this.arg$17, this.arg$18);
    }

    public static Runnable lambdaFactory$(StateMachine stateMachine, int[] iArr, Tabs tabs, Hashtable hashtable, Form form, int i, int[] iArr2, Integer[] numArr, int[] iArr3, Label label, int i2, int i3, int i4, ArrayList arrayList, Image image, String str, Hashtable hashtable2, Boolean bool) {
        return new StateMachine$$Lambda$102(stateMachine, iArr, tabs, hashtable, form, i, iArr2, numArr, iArr3, label, i2, i3, i4, arrayList, image, str, hashtable2, bool);
    }
}
