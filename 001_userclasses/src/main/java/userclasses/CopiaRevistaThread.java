/*
 * Refreshes one revista's local copy on a background thread, then updates the UI on the EDT. run
 * fetches secciones.txt and metadata.csv, by download from raizUrlLocalCopia or by copy from
 * raizFileLocalCopia, and compares them with the copies already in Storage. It records the results
 * in shared StateMachine fields such as Secciones, strMeta, buscaNuevoCarrusel and fotosDescarga,
 * and cambioDetectado collects whether anything differs. The closing callSerially block reads that
 * state to rebuild the news containers, start the carousel timer on the very first run, or reopen
 * the Publi form when paginas is set.
 */
package userclasses;

import com.codename1.io.CSVParser;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.util.UITimer;
import com.dorrovel.Yae;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

class CopiaRevistaThread extends Thread {
    /**
     * Set by any difference in the secciones or metadata, or when no stored metadata exists; the
     * EDT block rebuilds only when it is true.
     */
    Boolean cambioDetectado = false;
    /**
     * One-based entry number that walks the metadata rows; with 5 parsed rows, entries 1 to 4 are
     * checked and it ends at 5.
     */
    int numeroLista = 1;
    /**
     * When null, both files are downloaded from raizUrlLocalCopia; otherwise they are copied from
     * this file-system root.
     */
    final String raizFileLocalCopia;
    final String raizUrlLocalCopia;
    final String raizHomeLocalCopia;
    final Boolean paginas;
    final Form form;
    final Container contActualiza;
    final StateMachine machine;

    CopiaRevistaThread(StateMachine machine, String raizFileLocalCopia, String raizUrlLocalCopia, String raizHomeLocalCopia, Boolean paginas, Form form, Container contActualiza) {
        super();
        this.machine = machine;
        this.raizFileLocalCopia = raizFileLocalCopia;
        this.raizUrlLocalCopia = raizUrlLocalCopia;
        this.raizHomeLocalCopia = raizHomeLocalCopia;
        this.paginas = paginas;
        this.form = form;
        this.contActualiza = contActualiza;
    }

    public void run() {
        if (this.raizFileLocalCopia == null) {
            Util.downloadUrlToStorage(this.raizUrlLocalCopia + this.machine.prefixRevista + "_revista/secciones.txt", StateMachine.cadenaIdioma + this.machine.prefixRevista + "seccionesDescargadas", false);
        } else if (FileSystemStorage.getInstance().exists(this.raizFileLocalCopia + this.machine.prefixRevista + "_revista" + '/' + "secciones.txt")) {
            this.machine.copiaFile(this.raizFileLocalCopia + this.machine.prefixRevista + "_revista" + '/' + "secciones.txt", StateMachine.cadenaIdioma + this.machine.prefixRevista + "seccionesDescargadas" + this.machine.indiceSinSeparador, 0, false);
        } else {
            // With no secciones.txt under the local root, sections are switched off and emptied
            // before the comparison below.
            this.machine.activarSecciones = false;
            this.machine.Secciones = new String[0];
        }

        // Compare the downloaded sections with the stored ones and replace them if they changed
        try {
            // Reading the whole text lets it be compared with the stored copy as one string; an
            // IOException anywhere here skips the remaining steps and leaves the section state as
            // it was.
            InputStream in = Storage.getInstance().createInputStream(StateMachine.cadenaIdioma + this.machine.prefixRevista + "seccionesDescargadas" + this.machine.indiceSinSeparador);
            String SeccionesDescargadas = Util.readToString(in, "UTF8");
            if (Storage.getInstance().exists(StateMachine.cadenaIdioma + this.machine.prefixRevista + "secciones" + this.machine.indiceSinSeparador)) {
                in = Storage.getInstance().createInputStream(StateMachine.cadenaIdioma + this.machine.prefixRevista + "secciones" + this.machine.indiceSinSeparador);
                String SeccionesLocal = Util.readToString(in, "UTF8");
                // An empty download never replaces the stored list, so a blank file keeps the
                // current sections.
                if (!SeccionesLocal.equals(SeccionesDescargadas) && !SeccionesDescargadas.equals("")) {
                    this.cambioDetectado = true;
                    this.machine.activarSecciones = true;
                    // The stored file is deleted and rewritten from the downloaded one, and
                    // Secciones is rebuilt by splitting on commas, so "A,B,C" gives three
                    // sections.
                    Storage.getInstance().deleteStorageFile(StateMachine.cadenaIdioma + this.machine.prefixRevista + "secciones" + this.machine.indiceSinSeparador);
                    OutputStream out = Storage.getInstance().createOutputStream(StateMachine.cadenaIdioma + this.machine.prefixRevista + "secciones" + this.machine.indiceSinSeparador);
                    in = Storage.getInstance().createInputStream(StateMachine.cadenaIdioma + this.machine.prefixRevista + "seccionesDescargadas" + this.machine.indiceSinSeparador);
                    Util.copy(in, out);
                    this.machine.Secciones = Util.split(SeccionesDescargadas, ",");
                }

                Storage.getInstance().deleteStorageFile(StateMachine.cadenaIdioma + this.machine.prefixRevista + "seccionesDescargadas" + this.machine.indiceSinSeparador);
            } else {
                // With nothing stored for this key, the run counts as a change and the downloaded
                // file becomes the stored copy.
                this.machine.activarSecciones = true;
                this.cambioDetectado = true;
                OutputStream out = Storage.getInstance().createOutputStream(StateMachine.cadenaIdioma + this.machine.prefixRevista + "secciones" + this.machine.indiceSinSeparador);
                in = Storage.getInstance().createInputStream(StateMachine.cadenaIdioma + this.machine.prefixRevista + "seccionesDescargadas" + this.machine.indiceSinSeparador);
                Util.copy(in, out);
                Storage.getInstance().deleteStorageFile(StateMachine.cadenaIdioma + this.machine.prefixRevista + "seccionesDescargadas" + this.machine.indiceSinSeparador);
                this.machine.Secciones = Util.split(SeccionesDescargadas, ",");
            }
        } catch (IOException e) {
        }

        // Tested before the new metadata is fetched below; if none is stored yet, the run counts
        // as a change.
        if (!Storage.getInstance().exists(StateMachine.cadenaIdioma + this.machine.prefixRevista + "metadata" + this.machine.indiceSinSeparador)) {
            this.cambioDetectado = true;
        }

        if (this.raizFileLocalCopia == null) {
            Util.downloadUrlToStorage(this.raizUrlLocalCopia + this.machine.prefixRevista + "_revista/metadata.csv", StateMachine.cadenaIdioma + this.machine.prefixRevista + "metadata", false);
        } else {
            this.machine.copiaFile(this.raizFileLocalCopia + this.machine.prefixRevista + "_revista" + '/' + "metadata.csv", StateMachine.cadenaIdioma + this.machine.prefixRevista + "metadata" + this.machine.indiceSinSeparador, 0, false);
        }

        InputStream in;
        // Metadata rows are tab-separated; the loop compares column 0 and column 1 of each row.
        CSVParser p = new CSVParser('\t');

        try {
            in = Storage.getInstance().createInputStream(StateMachine.cadenaIdioma + this.machine.prefixRevista + "metadata" + this.machine.indiceSinSeparador);
            // strMeta_tmp now holds the newly fetched rows while strMeta still holds the earlier
            // ones, so the loop can compare them row by row.
            this.machine.strMeta_tmp = p.parse(in, "UTF8");
        } catch (IOException e) {
        }

        String directorioFotos = this.raizHomeLocalCopia + this.machine.prefixRevista + "_revista" + '/' + this.numeroLista;
        // The last parsed row is never compared: with 5 rows, the loop checks entries 1 to 4.
        int lengthRepor = this.machine.strMeta_tmp.length - 1;

        // Mark every entry whose file or text changed and drop its cached photos
        for (int x = 0; x < lengthRepor; ++x) {
            try {
                String txt = null;
                String txtTemp = null;
                // With no earlier strMeta there is nothing to compare, so txt stays null and the
                // entry is not marked.
                if (this.machine.strMeta != null) {
                    try {
                        txt = this.machine.strMeta[this.numeroLista - 1][1];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // An earlier strMeta with too few rows is re-read from Storage, which now
                        // holds the new rows, and the run is flagged as changed.
                        this.machine.strMeta = p.parse(Storage.getInstance().createInputStream(StateMachine.cadenaIdioma + this.machine.prefixRevista + "metadata" + this.machine.indiceSinSeparador), "UTF8");
                        txt = this.machine.strMeta[this.numeroLista - 1][1];
                        this.cambioDetectado = true;
                    }

                    txtTemp = this.machine.strMeta_tmp[this.numeroLista - 1][1];
                }

                Boolean archivoDistinto = false;
                // A differing column 0 marks the entry even when column 1 matches.
                if (this.machine.strMeta != null && !this.machine.strMeta[this.numeroLista - 1][0].equals(this.machine.strMeta_tmp[this.numeroLista - 1][0])) {
                    archivoDistinto = true;
                }

                if (archivoDistinto || txt != null && !txt.equals(txtTemp)) {
                    // A changed entry is put into buscaNuevoCarrusel, its IMG<n>.png URL goes into
                    // fotosDescarga, and every file in its numbered photo folder under
                    // raizHomeLocalCopia is deleted.
                    this.machine.buscaNuevoCarrusel.put(this.numeroLista, true);
                    this.cambioDetectado = true;
                    this.machine.fotosDescarga.put(this.raizUrlLocalCopia + this.machine.prefixRevista + "_revista/" + this.machine.numeroNoticia + "/IMG" + this.numeroLista + ".png", true);
                    String[] todasFotos = FileSystemStorage.getInstance().listFiles(directorioFotos);
                    if (todasFotos != null && todasFotos.length > 0) {
                        for (String file : todasFotos) {
                            FileSystemStorage.getInstance().delete(directorioFotos + '/' + file);
                        }
                    }
                }
            } catch (IOException e) {
                // An I/O failure drops strMeta, so the remaining entries find nothing to compare
                // and are not marked.
                this.machine.strMeta = null;
            }

            // Advanced even after a failure, so each pass reads the next row and its own photo
            // folder.
            ++this.numeroLista;
            directorioFotos = this.raizHomeLocalCopia + this.machine.prefixRevista + "_revista" + '/' + this.numeroLista;
        }

        try {
            // strMeta is re-read so that it holds the new rows for the UI and for later runs; if
            // this read fails, the UI step never runs.
            this.machine.strMeta = p.parse(Storage.getInstance().createInputStream(StateMachine.cadenaIdioma + this.machine.prefixRevista + "metadata" + this.machine.indiceSinSeparador), "UTF8");
        } catch (IOException e) {
            System.err.println("Error leyendo " + this.numeroLista);
            this.machine.strMeta = null;
            return;
        }

        // UI changes run on the EDT, queued only after all Storage work is done.
        Display.getInstance().callSerially(() -> {
            // With paginas false the news form is refreshed; with paginas true the first call only
            // sets actualizaPaginas, and later calls reopen Publi when something changed.
            if (!this.paginas) {
                this.machine.primeraEjecucion.add(this.machine.prefixRevista);
                if (this.cambioDetectado && this.machine.currentForm.equals(this.form.getName()) && this.machine.permiteActualizar) {
                    try {
                        this.machine.findContainer(this.form).removeComponent(this.contActualiza);
                        this.form.revalidate();
                    } catch (ArrayIndexOutOfBoundsException e) {
                    } catch (NullPointerException e) {
                    }

                    int componentes = this.machine.findContainer(this.form).getComponentCount();

                    // Keep only the first component and rebuild the rest
                    for (int x = 1; x < componentes; x++) {
                        this.machine.findContainer(this.form).removeComponent(this.machine.findContainer(this.form).getComponentAt(1));
                    }

                    boolean portadaOculta = false;
                    // The value in hashPortadaOculta counts only when it is the string "true"; the
                    // negated flag goes to creaGuiNoticias.
                    if (this.machine.hashPortadaOculta.containsKey(this.machine.prefixRevista) && this.machine.hashPortadaOculta.get(this.machine.prefixRevista).equals("true")) {
                        portadaOculta = true;
                    }

                    this.machine.creaGuiNoticias(this.machine.Secciones, this.machine.findContainer(this.form), false, new ArrayList(), !portadaOculta);
                    if (!this.machine.seccionesPersonalizar.isEmpty()) {
                        componentes = this.machine.findContainer1(this.form).getComponentCount();

                        for (int x = 0; x < componentes; ++x) {
                            Container contBorra = (Container)this.machine.findContainer1(this.form).getComponentAt(0);
                            contBorra.removeAll();
                            this.machine.findContainer1(this.form).removeComponent(contBorra);
                        }

                        String[] SeccionesPersona = new String[this.machine.seccionesPersonalizar.size()];
                        int z = 0;

                        // SeccionesPersona keeps, in index order, each entry of Secciones whose
                        // index is in seccionesPersonalizar; Secciones {A,B,C} with {0,2} gives
                        // {A,C}.
                        for (int x = 0; x < this.machine.Secciones.length; ++x) {
                            if (this.machine.seccionesPersonalizar.contains(x)) {
                                SeccionesPersona[z] = this.machine.Secciones[x];
                                ++z;
                            }
                        }

                        this.machine.preparaComponentesPersonaliza(this.form, SeccionesPersona);
                    }
                } else if (this.machine.currentForm.equals(this.form.getName()) && this.machine.permiteActualizar && !this.machine.primeraEjecucionAbsoluta) {
                    try {
                        this.machine.findContainer(this.form).removeComponent(this.contActualiza);
                        this.form.animateLayoutAndWait(250);
                    } catch (IndexOutOfBoundsException e) {
                    } catch (NullPointerException e) {
                    }
                }

                // On the first absolute run, this block also turns on sections, marks this revista
                // in librosDescargados and starts the carousel.
                if (this.machine.primeraEjecucionAbsoluta) {
                    if (this.machine.activarSecciones) {
                        this.machine.activaSeciones(this.form);
                        if (!this.machine.seccionesPersonalizar.isEmpty()) {
                            this.machine.findContainer1(this.form).removeAll();
                            String[] SeccionesPersona = new String[this.machine.seccionesPersonalizar.size()];
                            int z = 0;

                            for (int x = 0; x < this.machine.Secciones.length; ++x) {
                                if (this.machine.seccionesPersonalizar.contains(x)) {
                                    SeccionesPersona[z] = this.machine.Secciones[x];
                                    ++z;
                                }
                            }

                            this.machine.preparaComponentesPersonaliza(this.form, SeccionesPersona);
                        }
                    }

                    this.machine.librosDescargados.set((Integer)this.machine.tablaPosiciones.get(this.machine.prefixRevista), true);
                    // numeroLista now equals the parsed row count, for example 5 for 5 rows.
                    this.machine.componentesTotales = this.numeroLista;
                    this.machine.numeroNoticiaCarrusel = this.machine.componentesTotales;

                    try {
                        this.machine.actualizaCarrusel(this.form);
                    } catch (IndexOutOfBoundsException e) {
                    }

                    // Advance the carousel periodically while the app is active
                    UITimer t = new UITimer(() -> {
                        if (!Yae.getPausa() && this.machine.grantAnimation) {
                            try {
                                this.machine.actualizaCarrusel(this.form);
                            } catch (IndexOutOfBoundsException e) {
                            }

                        }
                    });
                    // Repeats every 3500 ms while this form is showing; a tick does nothing when
                    // Yae.getPausa() is true or grantAnimation is false.
                    t.schedule(3500, true, this.form);
                }

                // Reached whether or not a rebuild happened, so later runs may update and the
                // first-run block runs only once.
                this.machine.permiteActualizar = true;
                this.machine.primeraEjecucionAbsoluta = false;
            } else if (!this.machine.actualizaPaginas) {
                // The first paginas run only sets actualizaPaginas; a later run can then reopen
                // Publi.
                this.machine.actualizaPaginas = true;
            } else if (this.cambioDetectado && this.machine.currentForm.equals(this.form.getName()) && this.machine.permiteActualizar) {
                System.out.println("Actualizando páginas");
                // numeroReportajes is the row count minus one, the same number of entries the loop
                // compared.
                this.machine.numeroReportajes = this.machine.strMeta.length - 1;
                Display.getInstance().getCurrent().setTransitionOutAnimator(CommonTransitions.createEmpty());
                this.machine.showForm("Publi", null);
            }

        });
    }
}
