package userclasses;
import com.codename1.components.ShareButton;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Util;
import com.codename1.ui.BrowserComponent;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.plaf.Style;
import com.codename1.ui.plaf.UIManager;

import generated.StateMachineBase;
import java.util.Hashtable;
import java.util.List;

public class StateMachine extends StateMachineBase {
    int prefixRevista;
    private String indicePublicacion;
    private String dispositivoAlt;
    private List<String> dispositivosAltLista;
    private Boolean internetActivo;
    ShareButton comparte;
    private static int controlPagina;
    private String baseUrl;
    private String raizUrl;
    private String baseFile;
    private String raizFile;
    Boolean isPortrait;
    String raizHome;
    private String baseHome;
    static String cadenaIdioma;

    private Container creaPortada(Form f, int prefixRevistaLocal, Tabs tabPaginas,Hashtable<Integer,BrowserComponent> listaNavegadores) {
        String raizHomeLocal = raizHome;
        String raizFileLocal = raizFile;
        String raizUrlLocal = raizUrl;
        // Devices listed in dispositivosAltLista read from their own subfolder. The check uses the
        // field prefixRevista, not the prefixRevistaLocal parameter. In this branch raizFileLocal
        // is never null, so these devices always copy files instead of downloading them.
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
            // For example, baseHome "home/", cadenaIdioma "es", indicePublicacion "7" and
            // dispositivoAlt "tab" give "home/es/7tab/".
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
            raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        // All cover files sit in one folder per issue. For example, "home/" with issue 12 gives
        // "home/12_revista/portada".
        String carpetaPortada = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + "portada";
        String directorioPortada = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + "portada" + '/' + "portada.png";
        String directorioPortadaLimpia = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + "portada" + '/' + "portadaLimpia.png";
        String datosPortada = raizHomeLocal + prefixRevistaLocal + "_revista" + '/' + "portada" + '/' + "dataPortada.txt";
        //Comprobamos si existe y en caso de no existir lo creamos
        if (!FileSystemStorage.getInstance().exists(carpetaPortada)) {
            FileSystemStorage.getInstance().mkdir(carpetaPortada);
        }
        Container contenedorPortada = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contenedorPortada.setUIID("SinMargenes");
        contenedorPortada.setTensileDragEnabled(false);
        contenedorPortada.setScrollableY(true);
        contenedorPortada.setScrollVisible(false);
        contenedorPortada.setSnapToGrid(Display.getInstance().isPortrait());
        if (FileSystemStorage.getInstance().exists(directorioPortada)) {
            //Si existe la portada presentamos el label con ella con las opciones de navegación necesarias
            comparte.setImageToShare(directorioPortada, "image/png");
            EncodedImage imagenPortada = cargaImagen(directorioPortada);
            Label imgVista = regionesPortada(f, prefixRevistaLocal, imagenPortada, contenedorPortada, tabPaginas);
            // A null from regionesPortada makes the whole cover null. Callers such as the retry
            // button in sinInternet check for null before using it.
            if (imgVista == null) {
                return null;
            }
        imgVista.getUnselectedStyle().setBgImage(imagenPortada);
        contenedorPortada.addComponent(imgVista);
            //Si no existe la imagen limpia para compartir la descargamos o la copiamos
            if (!FileSystemStorage.getInstance().exists(directorioPortadaLimpia)) {
                if (raizFileLocal == null) {
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/portada/portadaLimpia.png", directorioPortadaLimpia);
                } else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + "portada" + '/' + "portadaLimpia.png", directorioPortadaLimpia, 1, false);
                }
            }
            if (!FileSystemStorage.getInstance().exists(datosPortada)) {
                if (raizFileLocal == null) {
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/portada/dataPortada.txt", datosPortada);
                } else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + "portada" + '/' + "dataPortada.txt", datosPortada, 1, false);
                }
            }
        } else {
            //Si no existe la portada la copiamos desde el sistema de ficheros o la descargamos del servidor
            //Tendremos que mostrar un loading de la portada según se descarga y cuando se reemplace con la imagen ya descargada ocultarlo
            if (raizFileLocal != null || internetActivo) {
                BorderLayout bordeCentro=new BorderLayout();
                bordeCentro.setCenterBehavior(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE);
                Container contLoadCenter=new Container(bordeCentro){
                    @Override
                    public void pointerReleased(int x, int y) {
                        // The number of components in the form's layer tells whether the bars are
                        // showing. More than 2 means hide them; otherwise show the top bar.
                        if (findContainerLayer(f).getComponentCount() > 2) {
                            try {
                                escondeBarras(f, tabPaginas);
                            } catch (IndexOutOfBoundsException in) {
                                while (findContainerLayer(f).getComponentCount() > 0) {
                                    int aBorrar = findContainerLayer(f).getComponentCount() - 1;
                                    Component BordeAquitar = findContainerLayer(f).getComponentAt(aBorrar);
                                    findContainerLayer(f).removeComponent(BordeAquitar);
                                }
                                f.revalidate();
                            }
                        } else {
                            showBarraSuperior(f, prefixRevistaLocal, -1, -1, tabPaginas);
                        }
                    }
                    @Override
                    public Dimension calcPreferredSize() {
                        // The container reports the full display size, so a tap anywhere on the
                        // loading screen reaches pointerReleased.
                        return new Dimension(Display.getInstance().getDisplayWidth(),Display.getInstance().getDisplayHeight());
                    }
                };
                contLoadCenter.addComponent(BorderLayout.CENTER,cargandoPagina());
                contenedorPortada.addComponent(contLoadCenter);
                // descargaPortada replaces contLoadCenter once the cover is ready. The clean share
                // image is fetched separately.
                descargaPortada(f, prefixRevistaLocal, directorioPortada, carpetaPortada, contenedorPortada, contLoadCenter, tabPaginas);
                descargaPortadaLimpia(directorioPortadaLimpia);
            }
            else {
                // Index 0 marks the cover. The retry button only rebuilds the cover for this
                // index.
                Container contLoad=sinInternet(f,0,tabPaginas,listaNavegadores);
                contenedorPortada.setLayout(new BorderLayout());
                contenedorPortada.addComponent(BorderLayout.CENTER,contLoad);
            }
        }
        return contenedorPortada;
    }
    //Descarga o copia la portada y la muestra al terminar
    private void descargaPortada(Form f,int prefixRevistaLocal, String directorioPortada,String carpetaPortada,Container contenedorPortada, Container contLoadCenter,Tabs tabPaginas){
        String raizFileLocal = raizFile;
        String raizUrlLocal=raizUrl;
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
            raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        // raizUrlLocal is reassigned above, so the lambda needs this unchanging copy to capture.
        String raizUrlLocalCopia=raizUrlLocal;
        if (raizFileLocal == null) {
            // The data file is requested only after the cover image finishes. The cover is shown
            // without waiting for the data file.
            Util.downloadImageToFileSystem(raizUrlLocal + prefixRevista + "_revista/portada/portada.png", directorioPortada,
                    (evt) -> {
                        Util.downloadUrlToFileSystemInBackground(raizUrlLocalCopia + prefixRevista + "_revista/portada/dataPortada.txt", carpetaPortada + '/' + "dataPortada.txt");
                        postDescargaPortada(f,directorioPortada,prefixRevistaLocal,contenedorPortada,contLoadCenter,tabPaginas);
                    });
        }
        else {
            copiaFile(raizFileLocal+prefixRevista+"_revista"+'/'+"portada"+'/'+"portada.png",directorioPortada,1,false);
            copiaFile(raizFileLocal+prefixRevista+"_revista"+'/'+"portada"+'/'+"dataPortada.txt",carpetaPortada+'/'+"dataPortada.txt",1,false);
            // On the copy path the cover is shown right away, on the calling thread, after both
            // copies.
            postDescargaPortada(f,directorioPortada,prefixRevistaLocal,contenedorPortada,contLoadCenter,tabPaginas);
        }
    }
    final void postDescargaPortada(Form f,String directorioPortada,int prefixRevistaLocal,Container contenedorPortada,
    Container contLoadCenter,Tabs tabPaginas){
        // invokeAndBlock waits 3000 ms off the event thread while the UI keeps handling events.
        // Only then is the cover image read from disk.
        Display.getInstance().invokeAndBlock(() -> {
            Util.sleep(3000);
        });
        EncodedImage imagenPortada = cargaImagen(directorioPortada);
        Label imgVista = regionesPortada(f, prefixRevistaLocal,imagenPortada, contenedorPortada,tabPaginas);
        if (imgVista == null) {
            return;
        }
        imgVista.getUnselectedStyle().setBgImage(imagenPortada);
        Container contCapa = new Container(new LayeredLayout());
        contCapa.addComponent(imgVista);
        // contLoadCenter must still be a child of contenedorPortada for this 600 ms fade to
        // replace it.
        contenedorPortada.replace(contLoadCenter, contCapa, CommonTransitions.createFade(600));
    }
    //Descarga o copia la imagen limpia de la portada que se usa para compartir
    private void descargaPortadaLimpia(String directorioPortadaLimpia){
        String raizFileLocal = raizFile;
        String raizUrlLocal=raizUrl;
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))) {
            raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        if (raizFileLocal == null) {
            Util.downloadImageToFileSystem(raizUrlLocal + prefixRevista + "_revista/portada/portadaLimpia.png", directorioPortadaLimpia,
                    null,
                    (sender, err, errorCode, errorMessage)->{
                        comparte.setImageToShare(directorioPortadaLimpia,"image/png");
            });
        }
        else {
            copiaFile(raizFileLocal+prefixRevista+"_revista"+'/'+"portada"+'/'+"portadaLimpia.png",directorioPortadaLimpia,1,false);
        }
    }
    //Muestra el GIF de carga y el texto correspondiente a la descarga de la página
    private Container cargandoPagina(){
        Image loading=fetchResourceFile().getImage("719.gif");
        Label lblLoading=new Label(loading);
        lblLoading.setUIID("Invisible");
        Label lblDescargando=new Label("Descargando esta página    ");
        lblDescargando.setUIID("LabelSplash");
        Label lblVelocidad=new Label("Revise su conexión si falla    ");
        lblVelocidad.setUIID("Invisible");
        Container contenidos=new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contenidos.add(FlowLayout.encloseCenter(lblLoading)).
                add(FlowLayout.encloseCenter(lblDescargando)).
                add(FlowLayout.encloseCenter(lblVelocidad));
        FlowLayout flowLoad=new FlowLayout();
        flowLoad.setAlign(Component.CENTER);
        flowLoad.setValign(Component.CENTER);
        Container contLoad=new Container(flowLoad);
        contLoad.addComponent(contenidos);
        return contLoad;
    }
    //Muestra un aviso de falta de conexión, si no tiene conectividad puede reintentarlo
    //Refrescar la pantalla o portada posteriormente si existe conectividad
    private Container sinInternet(Form f,int indiceNoticia,Tabs tabPaginas,Hashtable<Integer,BrowserComponent> listaNavegadores){
        detectaInternet();
        Style s = UIManager.getInstance().getComponentStyle("LabelSeccion");
        // The size 13 is in millimetres, styled like "LabelSeccion".
        Image locked = FontImage.createMaterial('\ue61a', s, 13f);
        Label lblLocked=new Label(locked);
        lblLocked.setUIID("Invisible");
        Label lblOffline=new Label("Sin conexión a Intenet");
        lblOffline.setUIID("LabelSplash");
        Label lblCheck=new Label("Comprueba tu dispositivo");
        lblCheck.setUIID("Invisible");
        Button reintenta=new Button("Reintentar");
        Container contenidos=new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contenidos.add(FlowLayout.encloseCenter(lblLocked)).
                add(FlowLayout.encloseCenter(lblOffline)).
                add(FlowLayout.encloseCenter(lblCheck)).
                add(FlowLayout.encloseCenter(reintenta));
        FlowLayout flowLocked=new FlowLayout();
        flowLocked.setAlign(Component.CENTER);
        flowLocked.setValign(Component.CENTER);
        Container contLocked=new Container(flowLocked);
        contLocked.addComponent(contenidos);
        reintenta.addActionListener((e)->{
            detectaInternet();
            // A retry does something only when a connection is now detected and the notice belongs
            // to the cover.
            if (internetActivo && indiceNoticia == 0) {
                Container portada = creaPortada(f, prefixRevista, tabPaginas, listaNavegadores);
                // The notice may already have been removed from the screen. replace needs a
                // parent, so nothing happens in that case.
                if (portada != null && contLocked.getParent() != null) {
                    contLocked.getParent().replace(contLocked, portada, CommonTransitions.createFade(600));
                }
            }
        });
        return contLocked;
    }
    private Container sinInternetBrowser(){
        detectaInternet();
        Label sinConexion=new Label("Sin conexión a Internet");
        sinConexion.setUIID("LabelPersona");
        Container flowSinConexion=FlowLayout.encloseCenter(sinConexion);
        Label comprobar=new Label("Comprueba tu dispositivo");
        comprobar.setUIID("Invisible");
        Container flowComprobar=FlowLayout.encloseCenter(comprobar);
        Container conecta=new Container(new BoxLayout(BoxLayout.Y_AXIS));
        conecta.setUIID("ContainerPersona");
        conecta.add(flowSinConexion).add(flowComprobar);
        BorderLayout BordeCentro=new BorderLayout();
        BordeCentro.setCenterBehavior(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE);
        Container contAviso=new Container(BordeCentro);
        contAviso.addComponent(BorderLayout.CENTER,conecta);
        return contAviso;
    }

    /**
     * yaDescargadas is a one-element array so the callbacks can set a flag the caller can read.
     * Only the call whose index equals animaciones sets it.
     */
    private void descargaPaginaAnimacion(String url,String urlFile,String cache,int index,int animaciones,Boolean[] yaDescargadas){
        if(raizFile==null) {
            Util.downloadImageToFileSystem(url, cache,
                    //Esto es necesario para que el ultimo en llegar indique si todas estaban previamente descargadas
                    (evt) -> {
                        if (index == animaciones) {
                            yaDescargadas[0] = true;
                        }
                    }, (sender, err, errorCode, errorMessage) -> {
                        //Si falla la descarga se vuelve a intentar
                        descargaPaginaAnimacion(url, urlFile, cache, index, animaciones, yaDescargadas);
                    });
        }
        else {
            // Copies finish before this method returns, so the flag is set here without waiting
            // for a callback.
            copiaFile(urlFile,cache,1,false);
            if(index==animaciones){
                yaDescargadas[0]=true;
            }
        }
    }
    /**
     * controlPagina is static, so every StateMachine instance shares this value.
     */
    public static int getControlPagina() {
        return controlPagina;
    }
}
