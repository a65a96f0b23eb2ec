/*
 * Fixes the owner label, the form, the tabs and the prefix at creation so that the alternaBarras
 * call can run later with exactly those values. Each call to create yields a separate instance.
 */
package userclasses;

import com.codename1.ui.Form;
import com.codename1.ui.Tabs;

/**
 * Runnable that passes the captured form, tabs and magazine prefix to
 * RegionesPortadaLabel.alternaBarras.
 */
final class AlternaBarrasPortadaRunnable implements java.lang.Runnable {
    private final userclasses.RegionesPortadaLabel owner;
    private final Form form;
    private final Tabs tabs;
    /**
     * This is a primitive copy, so later changes to the caller's prefix variable are not seen
     * here.
     */
    private final int prefixRevistaLocal;

    public static java.lang.Runnable create(userclasses.RegionesPortadaLabel owner, Form form, Tabs tabs, int prefixRevistaLocal) {
        return new AlternaBarrasPortadaRunnable(owner, form, tabs, prefixRevistaLocal);
    }

    private AlternaBarrasPortadaRunnable(userclasses.RegionesPortadaLabel owner, Form form, Tabs tabs, int prefixRevistaLocal) {
        this.owner = owner;
        this.form = form;
        this.tabs = tabs;
        this.prefixRevistaLocal = prefixRevistaLocal;
    }

    public void run() {
        // The owner is passed as an argument to a static method rather than used as the receiver,
        // so a null owner reaches alternaBarras instead of failing here.
        userclasses.RegionesPortadaLabel.alternaBarras(this.owner, this.form, this.tabs, this.prefixRevistaLocal);
    }
}
