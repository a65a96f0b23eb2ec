package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Runnable that stores eighteen captured values and passes them to StateMachine._lambda$null$130
 * when run. The Container comes last here, unlike in the neighbouring runnables.
 */
final class StateMachine$$Lambda$103 implements Runnable {
    private final StateMachine arg$1;
    private final Hashtable arg$2;
    private final Tabs arg$3;
    private final Form arg$4;
    private final int arg$5;
    /**
     * The array fields refer to the caller's arrays, not copies. Element updates made by the
     * target are visible to others sharing them.
     */
    private final int[] arg$6;
    private final Integer[] arg$7;
    private final int[] arg$8;
    private final Label arg$9;
    private final int arg$10;
    private final int arg$11;
    private final int arg$12;
    private final ArrayList arg$13;
    private final Image arg$14;
    private final String arg$15;
    private final Hashtable arg$16;
    private final Boolean arg$17;
    private final Container arg$18;

    private StateMachine$$Lambda$103(StateMachine stateMachine, Hashtable hashtable, Tabs tabs, Form form, int i, int[] iArr, Integer[] numArr, int[] iArr2, Label label, int i2, int i3, int i4, ArrayList arrayList, Image image, String str, Hashtable hashtable2, Boolean bool, Container container) {
        this.arg$1 = stateMachine;
        this.arg$2 = hashtable;
        this.arg$3 = tabs;
        this.arg$4 = form;
        this.arg$5 = i;
        this.arg$6 = iArr;
        this.arg$7 = numArr;
        this.arg$8 = iArr2;
        this.arg$9 = label;
        this.arg$10 = i2;
        this.arg$11 = i3;
        this.arg$12 = i4;
        this.arg$13 = arrayList;
        this.arg$14 = image;
        this.arg$15 = str;
        this.arg$16 = hashtable2;
        this.arg$17 = bool;
        this.arg$18 = container;
    }

    /**
     * arg$10 through arg$12 are all int, so reordering them still compiles and silently mixes
     * values.
     */
    public void run() {
        StateMachine.runInitialPops(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, this.arg$16, this.arg$17, this.arg$18);
    }

    public static Runnable lambdaFactory$(StateMachine stateMachine, Hashtable hashtable, Tabs tabs, Form form, int i, int[] iArr, Integer[] numArr, int[] iArr2, Label label, int i2, int i3, int i4, ArrayList arrayList, Image image, String str, Hashtable hashtable2, Boolean bool, Container container) {
        return new StateMachine$$Lambda$103(stateMachine, hashtable, tabs, form, i, iArr, numArr, iArr2, label, i2, i3, i4, arrayList, image, str, hashtable2, bool, container);
    }
}
