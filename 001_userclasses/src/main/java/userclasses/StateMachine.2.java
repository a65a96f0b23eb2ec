package userclasses;

import com.codename1.charts.util.ColorUtil;
import com.codename1.components.SpanLabel;
import com.codename1.components.ToastBar;
import com.codename1.io.CSVParser;
import com.codename1.io.ConnectionRequest;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.NetworkManager;
import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.ComboBox;
import com.codename1.ui.Command;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Graphics;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.TextField;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.util.StringUtil;
import com.codename1.xml.Element;
import com.codename1.xml.XMLParser;
import com.dorrovel.Publicacion;

import generated.StateMachineBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class StateMachine extends StateMachineBase {
    private String nombreApp;
    private String[][] strPublicaciones;
    private Publicacion publi;
    private String indicePublicacion;
    String indiceSinSeparador;
    List<String> ordenRevistas;
    private Boolean internetActivo;
    private String baseUrl, raizUrl, raizUrlOrden;
    private String baseFile;
    private String raizFile;
    private String baseHome;
    static String cadenaIdioma;

    private String suscripciones;
    private ArrayList<String> dispositivosPrevistos;
    private int indexDispositivo;


    private void nuevaVersion(String version, String url) {
        Dialog dlgVersion = new Dialog();
        dlgVersion.setTransitionInAnimator(CommonTransitions.createDialogPulsate());
        dlgVersion.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, false, 150));

        Container pnlVersion = new Container(new BorderLayout());
        pnlVersion.setUIID("ContenedorBlanco");

        // permite salir del diálogo pulsando fuera o con el botón back
        dlgVersion.setBackCommand(new Command("") {
            @Override
            public void actionPerformed(ActionEvent ev) {
                dlgVersion.dispose();
            }
        });
        // Combined with the back command, tapping outside or pressing back closes the dialog
        // without downloading.
        dlgVersion.setDisposeWhenPointerOutOfBounds(true);

        dlgVersion.setLayout(new GridLayout(1, 1));
        dlgVersion.add(pnlVersion);
        Label lblTitulo = new Label("Nueva versión");
        lblTitulo.setUIID("NuevaVersion");
        SpanLabel mensaje = new SpanLabel("La versión " + version + " está ya disponible. ¿Quieres descargarla?");
        mensaje.setTextUIID("LabelSeccionNegro");
        Button btnDescarga = new Button("Descargar"), btnDespues = new Button("Más tarde");
        btnDescarga.setUIID("Descargar");
        btnDespues.setUIID("Despues");
        btnDespues.addActionListener(e -> dlgVersion.dispose());
        btnDescarga.addActionListener(e -> {
            // The dialog is closed before the URL is handed to the platform.
            dlgVersion.dispose();
            Display.getInstance().execute(url);
        });
        Container pnlBotones = new Container(new GridLayout(1, 2));
        pnlBotones.addAll(btnDespues, btnDescarga);
        pnlVersion.add(BorderLayout.NORTH, lblTitulo).add(BorderLayout.CENTER, FlowLayout.encloseCenterMiddle(mensaje)).
                add(BorderLayout.SOUTH, pnlBotones);
        dlgVersion.show();
    }

    private void introduceUrl(Form f) {
        ComboBox pickEntrada = new ComboBox(new Object[]{"Carpeta local", "Dirección web"});
        pickEntrada.setSelectedIndex(0);

        Container contenedorURL = new Container(new BorderLayout());
        Container contCentro = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        SpanLabel lblURL;
        // && binds before ||. The local-folder picker appears on anything that is not Android or
        // iOS, and always in the simulator. Devices get only the URL field.
        if (!Display.getInstance().getPlatformName().startsWith("and") &&
                !Display.getInstance().getPlatformName().startsWith("os") ||
                Display.getInstance().isSimulator()) {
            // Index 0 is selected initially, so this starts with the file selection button.
            Container contURL = getContURL(f, pickEntrada.getSelectedIndex(), contenedorURL);
            lblURL = new SpanLabel("Selecciona el archivo project.xml del proyecto   ");
            contCentro.add(pickEntrada).add(lblURL).add(contURL);
        } else {
            Container contURL = getContURL(f, 1, contenedorURL);
            lblURL = new SpanLabel("Escribe aquí la URL pública que apunta a los contenidos   ");
            contCentro.add(lblURL).add(contURL);
        }
        lblURL.setTextUIID("botonInvisible");
        Button btnLogo = new Button();
        btnLogo.setUIID("botonInvisible");
        Image logoYAE = fetchResourceFile().getImage("logoEasy.png");
        Label lblYAE = new Label(nombreApp + "   ");
        lblYAE.setUIID("botonInvisible");
        Container contenedorNorte = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE)) {
            @Override
            public void paint(Graphics g) {
                super.paint(g);
                // Draws a bottom separator across the full display width rather than only the
                // container's width.
                g.drawLine(0, getY() + getHeight() - 1, Display.getInstance().getDisplayWidth(), getY() + getHeight() - 1);
            }

        };
        contenedorNorte.add(BorderLayout.CENTER, lblYAE).add(BorderLayout.WEST, btnLogo);
        contenedorURL.setUIID("PantallaIntro");
        contenedorURL.setScrollableY(true);
        contenedorURL.add(BorderLayout.CENTER, FlowLayout.encloseCenterMiddle(contCentro));
        contenedorURL.add(BorderLayout.NORTH, contenedorNorte);

        Command cmdLogo = new Command("") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                showForm("Portal", f.getBackCommand());
            }
        };
        cmdLogo.setIcon(logoYAE);
        btnLogo.setCommand(cmdLogo);
        f.setBackCommand(cmdLogo);

        // al cambiar el tipo de entrada se sustituye el contenedor de la URL
        pickEntrada.addActionListener(e -> {
            // Assumes the URL container is the third child of contCentro, after the picker and the
            // label. That layout only exists in the desktop or simulator branch, which is also the
            // only one where the picker is shown.
            contCentro.removeComponent(contCentro.getComponentAt(2));
            Container contURL = getContURL(f, pickEntrada.getSelectedIndex(), contenedorURL);
            contCentro.add(contURL);
            contCentro.revalidate();
        });

        // contenedor que contendrá a todos los demás
        f.replaceAndWait(findContainerLayer(f), contenedorURL, CommonTransitions.createCover(CommonTransitions.SLIDE_VERTICAL, true, 300));
    }

    private Container getContURL(Form f, int index, Container contenedorURL) {
        Container contURL = new Container(new BorderLayout());
        if (index == 1) {
            TextField txtURL = new TextField();
            Button btnURL = new Button("Aceptar");
            btnURL.setUIID("BotonPersona");
            contURL.add(BorderLayout.CENTER, txtURL).add(BorderLayout.EAST, btnURL);
            txtURL.setDoneListener(e -> pulsaURL(f, txtURL, contenedorURL));
            btnURL.addActionListener(e -> pulsaURL(f, txtURL, contenedorURL));
        } else {
            Button btnSelec = new Button("Selecciona archivo");
            btnSelec.setUIID("BotonPersona");
            contURL.add(BorderLayout.CENTER, btnSelec);
            btnSelec.addActionListener(e -> { // abrimos un diálogo
                Display.getInstance().openGallery(ev -> {
                    if (ev != null && ev.getSource() != null) {
                        String file = (String) ev.getSource();
                        if (file.endsWith("project.xml")) {
                            // The chosen path is wrapped in a throwaway TextField so it can go
                            // through the same handling as typed URLs.
                            pulsaURL(f, new TextField(file), contenedorURL);
                        } else
                            ToastBar.showErrorMessage("Elige project.xml para continuar");
                    }
                }, Display.GALLERY_ALL);
            });

        }
        return contURL;
    }

    /**
     * A missing file or an I/O error leaves the configuration unchanged, without any message.
     */
    private void leeProject(String file) {
        if (FileSystemStorage.getInstance().exists(file)) {
            try (InputStream is = FileSystemStorage.getInstance().openInputStream(file)) {
                Reader r = new InputStreamReader(is, "UTF-8");
                Element e = new XMLParser().parse(r);
                iteraConfigura(e);
            } catch (IOException io) {
            }
        }
    }

    /**
     * Walks the parsed project tree recursively, looking only at elements that have children. It
     * reads the language and subscriptions nodes and does not descend into them.
     */
    private void iteraConfigura(Element e) {
        for (int iter = 0; iter < e.getNumChildren(); iter++) {
            Element e2 = e.getChildAt(iter);
            if (e2.getNumChildren() > 0) {
                // Matching is done on the element's serialized text, so it depends on the exact
                // form "<void property='...'>" with single quotes.
                if (e2.toString().startsWith("<void property='idiomaProyecto'>")) {
                    // Takes the text from fixed offset 46 up to the last single quote. If that
                    // quote falls before offset 46, substring throws.
                    cadenaIdioma = e2.toString().substring(46, e2.toString().lastIndexOf("'"));
                } else if (e2.toString().startsWith("<void property='suscripciones'>")) {
                    Element e3 = e2.getChildAt(0);
                    if (e3.getNumChildren() > 0) {
                        // Strips the string tags, newlines and quotes, leaving the bare
                        // subscriptions text.
                        suscripciones = StringUtil.replaceAll(e3.toString(), "<string>", "");
                        suscripciones = StringUtil.replaceAll(suscripciones, "</string>", "");
                        suscripciones = StringUtil.replaceAll(suscripciones, "\n", "");
                        suscripciones = StringUtil.replaceAll(suscripciones, "'", "").trim();
                        System.out.println(suscripciones);
                    }
                } else {
                    iteraConfigura(e2);
                }
            }
        }
    }

    private void pulsaURL(Form f, TextField txtURL, Container contenedorURL) {
        if (!txtURL.getText().trim().equals("")) {
            // internetActivo is a Boolean, and unboxing throws if it was never set.
            if (internetActivo) {
                baseUrl = txtURL.getText();
                baseUrl = baseUrl.toLowerCase().trim();
                if (!baseUrl.endsWith("/")) {
                    baseUrl = baseUrl + "/";
                }
                // cadenaIdioma must already be set. String concatenation would otherwise put
                // "null" into the path.
                raizUrl = baseUrl + cadenaIdioma + "/";
                raizUrlOrden = baseUrl + cadenaIdioma + "/";
                Boolean urlValida = true;
                // The prefix check also accepts https.
                if (!baseUrl.startsWith("http")) {
                    urlValida = false;
                } else if (!validaURL()) {
                    urlValida = false;
                }
                if (!urlValida) {
                    System.err.println("URL Not valid");
                    // The URLs are cleared on failure so no half-validated address is kept.
                    baseUrl = null;
                    raizUrl = null;
                    raizUrlOrden = null;
                    Display.getInstance().callSerially(() -> ToastBar.showErrorMessage("Se requiere dirección correcta para poder acceder.", 5000));
                } else {
                    Preferences.set("Servidor", baseUrl);
                    // This reverses the replacement made in introduceUrl. The uncover transition
                    // mirrors the cover used to show the URL screen.
                    f.replaceAndWait(contenedorURL, findContainerLayer(f), CommonTransitions.createUncover(CommonTransitions.SLIDE_VERTICAL, true, 300));
                    iniciaCargando(f, false);
                }
            } else {
                ToastBar.showErrorMessage("Se requiere conexión a Internet para validar la URL", 5000);
            }
        }
    }

    /**
     * The address counts as valid only if raizUrl + "logo.png" gets a successful response.
     */
    private Boolean validaURL() {
        // A one-element array lets the anonymous request write a result that is read after the
        // call. addToQueueAndWait blocks until the request finishes, so the value is final by
        // then. Network failures leave it false.
        Boolean valida[] = {false};
        ConnectionRequest cr = new ConnectionRequest() {
            @Override
            protected void postResponse() {
                valida[0] = true;
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                valida[0] = false;
            }
        };
        cr.setPost(false);
        // Errors are reported only through the return value, with no error dialog.
        cr.setFailSilently(true);
        cr.setUrl(raizUrl + "logo.png");
        NetworkManager.getInstance().addToQueueAndWait(cr);
        return valida[0];
    }

    private void iniciaCargando(Form f, boolean atras) {
        // The CSV is copied into Storage under a language-specific name and then parsed as
        // tab-separated UTF-8. If parsing fails, it is treated the same as an empty list.
        if (FileSystemStorage.getInstance().exists(baseFile + "Publicaciones.csv")) {
            copiaFile(baseFile + "Publicaciones.csv", cadenaIdioma + "_publicaciones", 0, true);
            CSVParser p = new CSVParser('\t');
            try {
                strPublicaciones = p.parse(Storage.getInstance().createInputStream(cadenaIdioma + "_publicaciones"), "UTF8");
            } catch (IOException io) {
                strPublicaciones = null;
            }
            // Routing depends on row count. With fewer than 3 rows it goes straight to main, using
            // row 0 as the publication if there is one. For example, 2 rows gives a single
            // publication, while 3 rows gives a list of 2, because the last row is never listed.
            if (strPublicaciones == null || strPublicaciones.length - 1 < 2) {
                indicePublicacion = "";
                indiceSinSeparador = "";
                if (strPublicaciones != null && strPublicaciones.length > 0) {
                    // Each row needs at least 9 tab-separated columns, and columns 0 and 1 must
                    // parse as integers or parseInt throws.
                    publi = new Publicacion(Integer.parseInt(strPublicaciones[0][0]), Integer.parseInt(strPublicaciones[0][1]), strPublicaciones[0][2], strPublicaciones[0][3],
                            strPublicaciones[0][4], strPublicaciones[0][5], strPublicaciones[0][6], strPublicaciones[0][7], strPublicaciones[0][8]);
                }
                iniciaMain(f);
            } else {
                if (strPublicaciones != null) {
                    indicePublicacion = "";
                    indiceSinSeparador = "";
                }
                // An empty out transition prevents a transition from playing when the publications
                // list replaces the layer.
                f.setTransitionOutAnimator(CommonTransitions.createEmpty());
                iniciaPublicaciones(f, atras);
            }
        } else {
            indicePublicacion = "";
            indiceSinSeparador = "";
            iniciaMain(f);
        }
    }

    private void iniciaPublicaciones(Form f, boolean atras) {
        copiaFile(baseFile + "Publicaciones.csv", cadenaIdioma + "_publicaciones", 0, true);
        dispositivosPrevistos = null;
        indexDispositivo = -1;
        Container contPublicaciones = new Container(new BorderLayout());
        Container contBarra = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE));
        contBarra.setUIID("SideNavigationPanel");
        Label lblNombre = new Label("Publicaciones");
        lblNombre.setUIID("LabelPersona");
        Label lblLogo = new Label(fetchResourceFile().getImage("logoEasy.png"));
        lblLogo.setUIID("botonInvisible");
        Button btnUrl = new Button("Reset");
        btnUrl.setUIID("ComandoAtrasRojo");
        btnUrl.setGap(15);
        FontImage.setMaterialIcon(btnUrl, '\ue5d5');
        btnUrl.addActionListener(e -> {
            Preferences.delete("Servidor");
            showForm("Portal", null);
        });
        contBarra.add(BorderLayout.WEST, lblLogo).add(BorderLayout.CENTER, lblNombre).add(BorderLayout.EAST, btnUrl);
        Container contListaPublicaciones = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contListaPublicaciones.setScrollableY(true);
        contPublicaciones.add(BorderLayout.NORTH, contBarra).add(BorderLayout.CENTER, contListaPublicaciones);
        // Returning from a publication slides the list in, while first entry swaps it in without
        // animation.
        if (atras) {
            f.replaceAndWait(findContainerLayer(f), contPublicaciones, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 300));
        } else {
            f.replace(findContainerLayer(f), contPublicaciones, null);
        }
        ordenRevistas = null;
        // This clears any subscriptions value read from project.xml.
        suscripciones = "";
        Image patronPublicaciones = fetchResourceFile().getImage("PatronPublicaciones.png");
        // The last CSV row is excluded from the list, so 5 rows produce 4 entries.
        int  size = strPublicaciones.length - 1;
        for (int x = 0; x < size; x++) {
            Container contPublicacion = new Container(new BorderLayout()) {
                @Override
                public void paintBackground(Graphics g) {
                    super.paintBackground(g);
                    // línea separadora inferior
                    g.setColor(ColorUtil.WHITE);
                    g.drawLine(getX(), getY() + getHeight() - 1, getX() + getWidth(), getY() + getHeight() - 1);
                }

            };
            contPublicacion.setUIID("ContainerBarraBorra");
            String titulo = strPublicaciones[x][2];
            String indice = strPublicaciones[x][1];
            // Index "0" means the publication lives at the language root; any other index is a
            // subfolder. For example, index "3" reads raizFile + "3/IMGPubli.png" and saves it
            // under baseHome + language + "/3".
            String dirFile = indice.equals("0") ? raizFile + "IMGPubli.png" : raizFile + indice + "/" + "IMGPubli.png";
            String dirGuarda = indice.equals("0") ? baseHome + cadenaIdioma : baseHome + cadenaIdioma + '/' + indice;
            // creamos directorio si no existe
            if (!FileSystemStorage.getInstance().exists(dirGuarda)) {
                FileSystemStorage.getInstance().mkdir(dirGuarda);
            }
            copiaFile(dirFile, dirGuarda + '/' + "IMGPubli.png", 1, true);

            // The mask starts as opaque black with a white filled ellipse the size of the pattern
            // image. Only the white area stays visible, so the photo is cropped to a circle.
            Image roundMask = Image.createImage(patronPublicaciones.getWidth(), patronPublicaciones.getHeight(), 0xff000000);
            Graphics gr = roundMask.getGraphics();
            gr.setColor(0xffffff);
            gr.setAntiAliased(true);
            gr.fillArc(0, 0, patronPublicaciones.getWidth(), patronPublicaciones.getHeight(), 0, 360);
            Image fotoPublicacion = cargaImagen(dirGuarda + '/' + "IMGPubli.png").scaled(patronPublicaciones.getWidth(), patronPublicaciones.getHeight());
            Object mask = roundMask.createMask();
            fotoPublicacion = fotoPublicacion.applyMask(mask);

            SpanLabel lblTitulo = new SpanLabel(titulo);
            lblTitulo.setTextUIID(CN.isTablet() ? "LabelPersona" : "LabelPersonaPhone");
            Label lblImagen = new Label(fotoPublicacion);
            lblImagen.setUIID("botonInvisible");
            Label lblFlecha = new Label();
            lblFlecha.setUIID(CN.isTablet() ? "LabelPersona" : "LabelPersonaPhone");
            FontImage.setMaterialIcon(lblFlecha, '\ue409');
            Button btnPubli = new Button();
            // The lead component makes the whole row respond to taps as the button.
            contPublicacion.setLeadComponent(btnPubli);
            contPublicacion.add(BorderLayout.WEST, lblImagen);
            contPublicacion.add(BorderLayout.EAST, lblFlecha);
            contPublicacion.add(BorderLayout.CENTER, FlowLayout.encloseLeftMiddle(lblTitulo));
            contListaPublicaciones.add(contPublicacion);
            // This is an effectively final copy of the loop index so the listener reads the row
            // that was tapped.
            int xCopia = x;
            btnPubli.addActionListener(e -> {
                indicePublicacion = indice;
                publi = new Publicacion(Integer.parseInt(strPublicaciones[xCopia][0]), Integer.parseInt(strPublicaciones[xCopia][1]), titulo, strPublicaciones[xCopia][3],
                        strPublicaciones[xCopia][4], strPublicaciones[xCopia][5], strPublicaciones[xCopia][6], strPublicaciones[xCopia][7], strPublicaciones[xCopia][8]);
                iniciaMain(f);
            });
        }
        int contenedores = contListaPublicaciones.getComponentCount();
        // Revalidate first so each row has its final width before being shifted off-screen.
        // animateLayout then slides the rows back into their laid-out positions over 450 ms.
        f.revalidate();
        // cada fila entra alternativamente desde la izquierda o la derecha
        for (int x = 0; x < contenedores; x++) {
            Container cont = (Container) contListaPublicaciones.getComponentAt(x);
            if (x % 2 == 0) {
                cont.setX(-cont.getWidth());
            } else {
                cont.setX(cont.getWidth());
            }
            cont.setShouldCalcPreferredSize(true);
        }
        contListaPublicaciones.animateLayout(450);

    }


}
