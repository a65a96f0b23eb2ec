/*
 * Waits on a background thread until the file at directorioTemp has content, then moves to the
 * EDT. There StateMachine.postComparaPortada runs for the current index, and comparaPortada is
 * called with the next one, so this thread and StateMachine walk ordenRevistas one entry at a
 * time. When the index reaches the size of ordenRevistas, recargaLibreria is set and Main is the
 * current form, Main is shown again with no exit transition.
 */
package userclasses;

import com.codename1.io.FileSystemStorage;
import com.codename1.io.Util;
import com.codename1.ui.CN;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.animations.CommonTransitions;

class PortadaComparaThread extends Thread {
    final String directorioTemp;
    final Form form;
    final String cache;
    final int prefixRevistasLocal;
    final String urlCoordenadas;
    final String cacheCoordenadas;
    final String tempCoordenadaDirect;
    final EncodedImage imagenCargandoPortada;
    final StateMachine machine;

    PortadaComparaThread(StateMachine machine, String directorioTemp, Form form, String cache, int prefixRevistasLocal, String urlCoordenadas, String cacheCoordenadas, String tempCoordenadaDirect, EncodedImage imagenCargandoPortada) {
        super();
        this.machine = machine;
        this.directorioTemp = directorioTemp;
        this.form = form;
        this.cache = cache;
        this.prefixRevistasLocal = prefixRevistasLocal;
        this.urlCoordenadas = urlCoordenadas;
        this.cacheCoordenadas = cacheCoordenadas;
        this.tempCoordenadaDirect = tempCoordenadaDirect;
        this.imagenCargandoPortada = imagenCargandoPortada;
    }

    public void run() {
        // Wait until the temporary cover file has been written
        int esperas = 0;
        while(FileSystemStorage.getInstance().getLength(this.directorioTemp) == 0L && esperas++ < 300) {
            // Polls every 100 ms for at most 30 s. A cover that never arrives leaves the length
            // zero, which the comparison takes as no change, and the walk goes on.
            Util.sleep(100);
        }

        // The follow-up work touches forms and StateMachine state, so it is queued on the EDT with
        // callSerially and this thread only does the waiting.
        Display.getInstance().callSerially(PostComparaYContinuaRunnable.create(this, this.form, this.directorioTemp, this.cache, this.prefixRevistasLocal, this.urlCoordenadas, this.cacheCoordenadas, this.tempCoordenadaDirect, this.imagenCargandoPortada));
    }

    /**
     * The body of run's EDT callback, with the values it reads
     * passed in.
     */
    static void postComparaYContinua(PortadaComparaThread owner, Form form, String directorioTemp, String cache, int prefixRevistasLocal, String urlCoordenadas, String cacheCoordenadas, String tempCoordenadaDirect, EncodedImage imagenCargandoPortada) {
        owner.machine.postComparaPortada(form, directorioTemp, cache, prefixRevistasLocal, urlCoordenadas, cacheCoordenadas, tempCoordenadaDirect);
        // With three entries in ordenRevistas and prefixRevistasLocal 2, 3 > 2, so comparaPortada
        // goes on with 3; at 3 the walk stops.
        if (owner.machine.ordenRevistas.size() > prefixRevistasLocal) {
            owner.machine.comparaPortada(form, prefixRevistasLocal + 1, imagenCargandoPortada);
        } else if (owner.machine.recargaLibreria && CN.getCurrentForm().getName().equals("Main")) {
            form.setTransitionOutAnimator(CommonTransitions.createEmpty());
            owner.machine.showForm("Main", null);
        }

    }
}
