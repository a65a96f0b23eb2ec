/*
 * Carries the context of a cover-image request into the step that follows it. When the image
 * arrives, the three path strings, the int, the form, both containers and the tabs captured at
 * request time are passed with the image to StateMachine.startCoverDataDownload. The callback
 * holds no other state and does nothing else. What happens after the cover arrives is decided
 * entirely by that handler.
 */
package userclasses;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Tabs;
import com.codename1.util.SuccessCallback;

/**
 * Success callback holding three strings, an int and UI pieces from the request; on success they
 * are forwarded with the result to StateMachine.startCoverDataDownload.
 */
final class DescargaPortadaSuccessCallback implements SuccessCallback {
    private final StateMachine machine;

    /**
     * This is one of three String fields, taken at different positions: carpetaPortada second,
     * directorioPortada fourth and raizUrlLocal ninth. Mixing them up at a call site compiles but
     * passes the wrong path.
     */
    private final String carpetaPortada;

    private final Form form;

    private final String directorioPortada;

    private final int prefixRevistaLocal;

    /**
     * The containers and tabs are the same component objects passed to create, not snapshots. The
     * handler works on whatever state they have when the download finishes.
     */
    private final Container contenedorPortada;

    private final Container contLoadCenter;

    private final Tabs tabPaginas;

    private final String raizUrlLocal;

    private DescargaPortadaSuccessCallback(
        final StateMachine machine,
        final String carpetaPortada,
        final Form form,
        final String directorioPortada,
        final int prefixRevistaLocal,
        final Container contenedorPortada,
        final Container contLoadCenter,
        final Tabs tabPaginas,
        final String raizUrlLocal
    ) {
        this.machine = machine;
        this.carpetaPortada = carpetaPortada;
        this.form = form;
        this.directorioPortada = directorioPortada;
        this.prefixRevistaLocal = prefixRevistaLocal;
        this.contenedorPortada = contenedorPortada;
        this.contLoadCenter = contLoadCenter;
        this.tabPaginas = tabPaginas;
        this.raizUrlLocal = raizUrlLocal;
    }

    @Override
    public void onSucess(final Object result) {
        // The (Image) cast throws ClassCastException for a non-Image result before the handler
        // runs. A null result reaches it as null.
        StateMachine.startCoverDataDownload(
            machine,
            carpetaPortada,
            form,
            directorioPortada,
            prefixRevistaLocal,
            contenedorPortada,
            contLoadCenter,
            tabPaginas,
            raizUrlLocal,
            (Image) result
        );
    }

    /**
     * Each request needs its own callback, because all nine values are final and cannot be reused
     * for another cover.
     */
    public static SuccessCallback create(
        final StateMachine machine,
        final String carpetaPortada,
        final Form form,
        final String directorioPortada,
        final int prefixRevistaLocal,
        final Container contenedorPortada,
        final Container contLoadCenter,
        final Tabs tabPaginas,
        final String raizUrlLocal
    ) {
        return new DescargaPortadaSuccessCallback(
            machine,
            carpetaPortada,
            form,
            directorioPortada,
            prefixRevistaLocal,
            contenedorPortada,
            contLoadCenter,
            tabPaginas,
            raizUrlLocal
        );
    }
}
