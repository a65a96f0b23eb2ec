package userclasses;

import com.codename1.io.FileSystemStorage;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Tabs;
import com.codename1.ui.TextArea;
import com.codename1.ui.URLImage;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.layouts.LayeredLayout;

import generated.StateMachineBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Builds and refreshes the magazine library: cover shelves split into tabs, the featured magazine,
 * and background checks that replace cached covers whose originals have changed.
 */
public class StateMachine extends StateMachineBase {
    
    //Orden de las revistas en la librería
    List<String> ordenRevistas;
    //Tabla con posiciones de las revistas
    Hashtable tablaPosiciones;
    //Indicador revistas añadidas
    Boolean nuevasRevistas;

    /**
     * Covers per shelf row. It is used as the GridLayout column count and as a divisor when rows
     * are split.
     */
    private int numero;
    //Subdirectorio para dispositivos alternativos
    private String indicePublicacion;
    String indiceSinSeparador;
    //Array con indicadores revistas descargadas
    ArrayList<Boolean> librosDescargados;
    //Array con las revistas que ya estaban disponibles
    private ArrayList<Integer> indicesPresentes;
    private ArrayList<Integer> librosNuevos;
  
    //Almacenamos los diferentes títulos y las portadas y números que hay que esconder
    Hashtable<Integer,String> hashTitulos;
    /**
     * Values are compared against "true"; any other value counts as not hidden.
     */
    Hashtable<Integer,String> hashPortadaOculta;
    private Hashtable<Integer,String> hashNumeroOculto;

    //Variables para dispositivos alternativos
    private String dispositivoAlt;
    //Lista con dispositivos alternativos
    private List<String> dispositivosAltLista;        
    private String baseUrl;
    private String raizUrl;
    private String baseFile;
    private String raizFile;
    Boolean isPortrait;
    //Directorio raiz donde se almacena todo el contenido: Sistema de archivos
    String raizHome;
    //Directorio base en el sistema de archivos
    private String baseHome;
      
    //Idioma de la aplicación
    static String cadenaIdioma;

    /**
     * Set when cached covers were deleted and the library must be built again. Cleared after each
     * build.
     */
    Boolean recargaLibreria;
    
    //Posición inicial de las revistas
    private int posicionRevistas;
    
    //Buscamos si hay diferencia en las portadas
    final void comparaPortada(Form f, int prefixRevistasLocal, EncodedImage imagenCargandoPortada) {
        String cache;
        String url;
        String urlCoordenadas;
        String directorioTemp;
        String cacheCoordenadas;
        String tempCoordenadaDirect;
        //Comprobamos si coincide la portada original con la almacenada
          
        String raizHomeLocal = raizHome;
        String raizFileLocal = raizFile;
        String raizUrlLocal = raizUrl;
        //Comprobamos si es una revista de dispositivos alternativos
        if (dispositivosAltLista.contains(String.valueOf(prefixRevistasLocal))){
            raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
            raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
            raizUrlLocal = baseUrl + cadenaIdioma + "/" + dispositivoAlt + "/";
        }
        url = raizUrlLocal +prefixRevistasLocal+ "_revista/portada.png";
        cache = raizHomeLocal +prefixRevistasLocal+"_revista"+'/';
        urlCoordenadas = raizUrlLocal +prefixRevistasLocal+ "_revista/portada/dataPortada.txt";
        cacheCoordenadas = raizHomeLocal +prefixRevistasLocal+"_revista"+'/'+"portada"+'/'+"dataPortada.txt";
        directorioTemp = raizHomeLocal +prefixRevistasLocal+"_revista"+'/'+"portada_temp";
        tempCoordenadaDirect = raizHomeLocal +prefixRevistasLocal+"_revista"+'/'+"coordenadas_temp";
        
        //Comprobamos si tiene portada instalada
        if (!FileSystemStorage.getInstance().exists(cache+"portada.png")){
            // Stops the walk once the index reaches the number of ordered magazines. The first
            // call passes 1, so indexes 1 to size are checked.
            if (ordenRevistas.size()<=prefixRevistasLocal){
                return;
            }
            //pasamos a la siguiente revista recursivamente
            comparaPortada( f, prefixRevistasLocal+1, imagenCargandoPortada);
            return;
        } else {
            //Ahora debemos buscar en instalados la original
            if (raizFileLocal == null){
                //Solicitamos la portada original al servidor
                URLImage imagen = URLImage.createToFileSystem(imagenCargandoPortada, directorioTemp, url, URLImage.RESIZE_SCALE);
                imagen.fetch();
            } else {
                //Copiamos portada al directorio temporal
                copiaFile (raizFileLocal  + prefixRevistasLocal + "_revista" + '/' + "portada.png",directorioTemp,1, true);
            }
            //Lanzamos thread a la espera de tener comparadas ambas imágenes.
            Thread revistasThread = new Thread() {
                @Override
                public void run (){
                    //Devolvemos control
                    postComparaPortada(f, directorioTemp, cache, prefixRevistasLocal, urlCoordenadas, cacheCoordenadas, tempCoordenadaDirect);
                    comparaPortada(f, prefixRevistasLocal+1, imagenCargandoPortada);
                    return;
                }
            };    
            revistasThread.start();
        }
    }
    
    //Seguimos la comprobación cuando estén disponibles todos los archivos de portada
    final void postComparaPortada(final Form f, String directorioTemp, String cache, int prefixRevistasLocal, String urlCoordenadas, String cacheCoordenadas, String tempCoordenadaDirect) {
            // Compares the freshly obtained cover against the cached one. On a change it clears
            // every cached cover file for that magazine, otherwise it refreshes the coordinates
            // file.
            String raizHomeLocal = raizHome;
            String raizFileLocal = raizFile;
            
            //Comprobamos si es una revista de dispositivos alternativos
            if (dispositivosAltLista.contains(String.valueOf(prefixRevistasLocal))){
                raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
                raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
            }
            //Comparamos tamaños de temporal con el del archivo original
            int sizeTemp = (int) FileSystemStorage.getInstance().getLength(directorioTemp);
            int size =  (int) FileSystemStorage.getInstance().getLength(cache+"portada.png");
            String carpetaPortada = raizHomeLocal +prefixRevistasLocal+"_revista"+'/'+"portada";
            
            // A changed size marks the cover as updated. A zero temp size is treated as no change,
            // so a missing or empty temp file never wipes the cache.
            if ((sizeTemp != size) && (sizeTemp != 0)){
                //Si el tamaño del directorio es diferente, es porque hay actualización de portada

                //Verificamos si estamos en el nivel correcto de abstracción en caso de error no seguimos.
                //Si estamos en un error asíncrono no queremos que anule la descarga de un libro que esté ocurriendo en esos instantes
                
                if (!CN.getCurrentForm().getName().equals("Main")) {
                    System.err.println("Rechazado");
                    return;
                }
                
                try{
                    //Borramos archivos en el directorio
                    FileSystemStorage.getInstance().delete(cache+"portada.png");
                    FileSystemStorage.getInstance().delete(cache+"portadaGrande.png");
                    String[] archivos = FileSystemStorage.getInstance().listFiles(carpetaPortada);
                    if (archivos != null){
                        for( String archivo: archivos) {
                            FileSystemStorage.getInstance().delete(carpetaPortada + '/' + archivo);
                        }
                    }
                    if (FileSystemStorage.getInstance().exists(raizHomeLocal+prefixRevistasLocal+"_revista"+'/'+"portada.png")){
                        FileSystemStorage.getInstance().delete(raizHomeLocal+prefixRevistasLocal+"_revista"+'/'+"portada.png");
                    }
                    if (FileSystemStorage.getInstance().exists(cacheCoordenadas)){
                        FileSystemStorage.getInstance().delete(cacheCoordenadas);
                    }
                    // Tells the caller the library must be rebuilt so the deleted covers are
                    // fetched again.
                    recargaLibreria = true;
                    
                } catch (IOException e){}
            } else {
                //Ahora debemos buscar en instalados la original
                if (raizFileLocal == null){
                    // Without a local install copy, the coordinates file is downloaded to a temp
                    // path and merged in the callback.
                    Util.downloadUrlToFileSystemInBackground(urlCoordenadas, tempCoordenadaDirect, e -> {
                        postComparaCoordenadaPortada(cacheCoordenadas, tempCoordenadaDirect);
                    });
                } else {
                    copiaFile (raizFileLocal  + prefixRevistasLocal + "_revista" + '/' + "portada" + '/' + "dataPortada.txt",cacheCoordenadas,1, true);
                }
            }
        FileSystemStorage.getInstance().delete(directorioTemp);
    }
    
    //Comprobamos si hay que borrar el indicador de coordenadas para revistas existentes
    private void postComparaCoordenadaPortada(String cacheCoordenadas, String tempCoordenadaDirect){
        try{
            Boolean coordina = false;
            if (!FileSystemStorage.getInstance().exists(cacheCoordenadas)){
                coordina = true;
            } else {
                String coordenadasTemp = FileSystemStorage.getInstance().openInputStream(tempCoordenadaDirect).toString();
                String coordenadasCache = FileSystemStorage.getInstance().openInputStream(cacheCoordenadas).toString();
                if (!coordenadasTemp.equals(coordenadasCache)){
                    coordina = true;
                }
            }
            if (coordina){
                InputStream input = FileSystemStorage.getInstance().openInputStream(tempCoordenadaDirect);
                OutputStream out = FileSystemStorage.getInstance().openOutputStream(cacheCoordenadas);
                Util.copy(input, out);
            }
            FileSystemStorage.getInstance().delete(tempCoordenadaDirect);
        } catch (IOException ex) {
        }
    }
    
    /**
     * Adds the library tabs to contenedor, restores the last viewed tab and adds buttons to move
     * between tabs.
     */
    final void creaLibreria(Form f, Container contenedor, Boolean compara, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande) {
        Tabs tabRevistas = addLibreria(f, contenedor, compara, imagenCargandoPortada, imagenCargandoGrande);
        //En caso de que haya problemas o no exista el indicador de posición de revistas asignamos una posición inicial
        if ((posicionRevistas < 0) || (posicionRevistas >= tabRevistas.getTabCount())){
            System.err.println("Error posición revistas");
            posicionRevistas = 0;
        }

        // Tab 0 is already selected on a new Tabs; false skips the slide animation.
        if (posicionRevistas != 0){
            tabRevistas.setSelectedIndex(posicionRevistas, false);
        }

        contenedor.add(tabRevistas);

        // Navigation buttons only appear when there is more than one tab. A higher index holds
        // older magazines.
        if (tabRevistas.getTabCount()>1){
            //Creamos el panel con los botónes de navegación
            Container contNavega = new Container(new BorderLayout());
            
            Button btnAnteriores = new Button("Anteriores");
            btnAnteriores.setUIID("ComandoAtras");
            FontImage.setMaterialIcon(btnAnteriores, '\ue01f');
            
            Button btnRecientes = new Button("Más recientes");
            btnRecientes.setUIID("ComandoAtras");
            FontImage.setMaterialIcon(btnRecientes, '\ue020');
            
            // "Anteriores" is shown unless the last tab is selected, and "Más recientes" unless
            // the first is. The listeners rely on this to keep the index in range, since they do
            // no bounds check of their own.
            if (posicionRevistas < tabRevistas.getTabCount()-1){
                contNavega.add(BorderLayout.EAST, btnAnteriores);
            }
            
            if (posicionRevistas > 0){
                contNavega.add(BorderLayout.WEST, btnRecientes);
            }
            
            contenedor.add(contNavega);
            
            btnAnteriores.addActionListener((ActionEvent evt) -> {
                int indice = tabRevistas.getSelectedIndex();
                
                indice++;
                
                tabRevistas.setSelectedIndex(indice);
                // Keeps the position so the same tab is reselected the next time the library is
                // built.
                posicionRevistas = indice;
                //Mostramos el botón de más recientes
                if (!contNavega.contains(btnRecientes)){
                    contNavega.add(BorderLayout.WEST, btnRecientes);
                }
                //En la última pestaña quitamos el botón de anteriores
                if (indice >= (tabRevistas.getTabCount()-1)){
                    contNavega.removeComponent(btnAnteriores);
                }
                contNavega.revalidate();
            });
            
            btnRecientes.addActionListener((ActionEvent evt) -> {
                int indice = tabRevistas.getSelectedIndex();

                    indice--;

                    tabRevistas.setSelectedIndex(indice);
                    posicionRevistas = indice;
                    //Mostramos el botón de anteriores
                    if (!contNavega.contains(btnAnteriores)){
                        contNavega.add(BorderLayout.EAST, btnAnteriores);
                    }
                    //En la primera pestaña quitamos el botón de más recientes
                    if (indice <= 0){
                        contNavega.removeComponent(btnRecientes);
                    }
                    contNavega.revalidate();
            });
        }
        f.revalidate();
    }
    
    /**
     * Rebuilds the whole library into contenedor: one hidden-header tab per group of covers, shelf
     * rows of numero covers, and a featured magazine. It also appends to indicesPresentes,
     * librosNuevos and librosDescargados on every call.
     */
    private Tabs addLibreria(Form f, Container contenedor, Boolean compara, EncodedImage imagenCargandoPortada, Image imagenCargandoGrande) throws IndexOutOfBoundsException{
        Tabs tabRevistas = new Tabs();
        tabRevistas.hideTabs();
        
        Boolean esNuevo;
        //Métodos para que el continuo cambio de estado no sea tan brusco.
        if (contenedor.getComponentCount() > 0){
            try{
                contenedor.removeComponent(contenedor.getComponentAt(contenedor.getComponentCount()-1));
            } catch (IndexOutOfBoundsException e){}
        }
        //Necesitamos depurar la librería: lanzar revistas y destacadas 
        contenedor.removeAll();

        Image imagenDestacada = null;
        String pathDestacada = "";
        int indiceDestacado = 0;
        Container[] contenedorDestacado = null;
        
        Boolean fondoEstante = true;
        Container contenedorGrid = null;
        Container contRevistas = null;
        // Maps each magazine number to its position in ordenRevistas, hidden ones included.
        tablaPosiciones = new Hashtable();

        Image portadaVacia = fetchResourceFile().getImage("patronNoticias.png");

                List<String> ordenRevistasLocal = ordenRevistas;
            HashMap<Integer,Long> sizePortadas;
            //Comprobamos primero el orden
            if (Storage.getInstance().exists(cadenaIdioma+"sizePortadas"+indiceSinSeparador)){
                sizePortadas = (HashMap<Integer,Long>) Storage.getInstance().readObject(cadenaIdioma+"sizePortadas"+indiceSinSeparador);
            } else {
                compara = false;
                //No existe en el almacenamiento
                sizePortadas = new HashMap<>();
            }

            int revistaNumero;
            //Número de revistas por pestaña según la orientación
            int factor = CN.isPortrait() ? 6 : 8;
            int itera = 0;
            for (int x = 0; x < ordenRevistasLocal.size(); x++) {          
                if (ordenRevistasLocal.size()>=x+1){
                    revistaNumero = Integer.parseInt(ordenRevistasLocal.get(x));
                } else {
                    System.err.println("IMPOSIBLE SEGUIR ORDEN REVISTAS");
                    revistaNumero = ordenRevistasLocal.size() - x;
                }
                
                tablaPosiciones.put(revistaNumero,x);
                //Comprobamos si la revista está oculta
                if ((!hashNumeroOculto.containsKey(revistaNumero)) || (!(hashNumeroOculto.get(revistaNumero).equals("true")))){
                    //Si toca, generamos una nueva pestaña
                    if (((contenedorGrid == null) && (itera != 1)) || ((contenedorGrid != null) && ((itera-1)%factor == 0))){
                        //Generamos un nuevo panel vertical donde colocaremos los elementos de la librería
                        contRevistas = new com.codename1.ui.Container(new BoxLayout(BoxLayout.Y_AXIS));
                        contRevistas.setScrollableY(false);
                        contRevistas.setScrollVisible(false);
                        tabRevistas.addTab("", contRevistas);
                    }

                    String raizHomeLocal;
                    String raizUrlLocal;
                    String raizFileLocal;
                    //Comprobamos si es una revista de dispositivos alternativos
                    if (dispositivosAltLista.contains(String.valueOf(revistaNumero))){
                        raizHomeLocal = baseHome + cadenaIdioma + '/' + indicePublicacion + dispositivoAlt + '/';
                        String indiceSinLocal = indiceSinSeparador.equals("") ? "" : indiceSinSeparador + "/" ;
                        raizUrlLocal = baseUrl + cadenaIdioma + "/" + indiceSinLocal + dispositivoAlt + "/";
                        raizFileLocal = baseFile + indicePublicacion + dispositivoAlt + '/';
                    } else {
                        raizHomeLocal = raizHome;
                        raizUrlLocal = raizUrl;
                        raizFileLocal = raizFile;
                    }
                    final String directorioFotos = raizHomeLocal+revistaNumero+"_revista";                    
                    final int revistaNumeroLocal = revistaNumero;            
                    
                    //Comprobamos la existencia del directorio de portada, sino lo creamos
                    if (!FileSystemStorage.getInstance().exists(directorioFotos)){            
                        FileSystemStorage.getInstance().mkdir(directorioFotos);
                    }

                    // On a build with no new magazines, every magazine is recorded as present.
                    // Once nuevasRevistas is set, any magazine not recorded before is listed as
                    // new and later gets the new icon.
                    if (!nuevasRevistas){
                        indicesPresentes.add(revistaNumero);
                    } else if (!indicesPresentes.contains(revistaNumero)){
                        //Estantería borrada, signo de nuevas revistas. Guardamos en librosNuevos
                        librosNuevos.add(revistaNumero);
                    }

                    //Comprobamos si la revista está instalada y podemos leerla
                    Boolean estaDescargado = compruebaEntradaAlmacenada(revistaNumero);
                    // One entry per visible magazine, in display order.
                    librosDescargados.add(estaDescargado);
                    //El alto depende de la orientación y el ancho mantiene la proporción de la portada

                        int factorAltura = CN.isPortrait() ? 5 : 3;
                        // Cover height is a fifth of the screen in portrait and a third in
                        // landscape, with width at 3:4. For example, a 1600 px tall portrait
                        // screen gives 320 x 240.
                        int altura = (Display.getInstance().getDisplayHeight() / factorAltura);
                        int anchura = altura * 600 / 800; //Proporción

                    //Cargamos las portadas
                    Image imagen;

                //Si la portada en cache está vacía la borramos junto a su temporal
                if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portada.png") && FileSystemStorage.getInstance().getLength(directorioFotos+'/'+"portada.png") == 0){                                
                    // An empty cached cover is deleted with its temp file so that it is fetched
                    // again.
                    FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.png");
                    if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portada.pngImageURLTMP")){
                        FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.pngImageURLTMP");
                    }
                    //Registramos evento en output
                    System.out.println("Recuperando portada revista "+revistaNumero);                                
                }

                //Comprobamos también la existencia del archivo temporal que no debe estar
                if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portada.pngImageURLTMP")){
                    //Lo borramos junto al destino si existe
                    FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.pngImageURLTMP");

                    if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portada.png")){
                        FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.png");
                    }
                }

                // Held in a one-element array so the anonymous Command below can reach it.
                Container[] contenedorLayered = {new com.codename1.ui.Container(new LayeredLayout())};

                //Si hay copia local de la portada la usamos, si no la solicitamos por conexión
                if (raizFileLocal != null){
                    copiaFile(raizFileLocal + revistaNumero + "_revista" + '/' + "portada.png", directorioFotos + '/' + "portada.png", 1, false);
                    copiaFile(raizFileLocal + revistaNumero + "_revista" + '/' + "portada.png", directorioFotos + '/' + "portadaGrande.png", 1, false);

                    imagen = cargaImagen(directorioFotos+'/'+"portada.png");

                    // The first magazine with a title becomes the featured one, and its large
                    // cover is used.
                    if ((pathDestacada.equals("")) && (hashTitulos.containsKey(revistaNumero))){
                        //Detectamos cualquier título
                        //Seleccionamos la imágen ampliada como destacada
                        imagenDestacada = imagen;
                        indiceDestacado = revistaNumero;
                        contenedorDestacado = contenedorLayered;
                        pathDestacada = directorioFotos+'/'+"portadaGrande.png";
                    }
                } else {
                    URLImage imagen1 = URLImage.createToFileSystem(imagenCargandoPortada, directorioFotos+'/'+"portada.png", raizUrlLocal + revistaNumero + "_revista/portada.png", URLImage.RESIZE_SCALE);
                    URLImage imagenGrande = URLImage.createToFileSystem((EncodedImage) imagenCargandoGrande, directorioFotos+'/'+"portadaGrande.png", raizUrlLocal + revistaNumero + "_revista/portada.png", URLImage.RESIZE_SCALE);
                    imagenGrande.fetch();

                    if ((imagen1.getWidth() != imagenCargandoPortada.getWidth()) || (imagen1.getHeight() != imagenCargandoPortada.getHeight())){
                        //Borramos la portada actual
                        if (FileSystemStorage.getInstance().exists(directorioFotos+'/'+"portada.png")){
                            FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.png");
                        }                                
                    }

                    //Borramos la portada cargada como predeterminada
                    if ((imagen1.getWidth() != imagenCargandoPortada.getWidth()) || (imagen1.getHeight() != imagenCargandoPortada.getHeight())){
                        //Borramos la portada actual
                        FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portada.png");
                    }
                    if ((imagenGrande.getWidth() != imagenCargandoGrande.getWidth()) || (imagenGrande.getHeight() != imagenCargandoGrande.getHeight())){
                        //Borramos la portada actual
                        FileSystemStorage.getInstance().delete(directorioFotos+'/'+"portadaGrande.png");
                    }
                    if ((pathDestacada.equals("")) && (hashTitulos.containsKey(revistaNumero))){
                        //Seleccionamos la imágen ampliada como destacada
                        imagenDestacada = imagenGrande;
                        indiceDestacado = revistaNumero;
                        pathDestacada = directorioFotos+'/'+"portadaGrande.png";
                    }
                    imagen = imagen1;
                }
                // A fixed preferred size keeps every cover the same size whatever the size of its
                // background image.
                Button btnPortada = new com.codename1.ui.Button() {
                    @Override
                    protected Dimension calcPreferredSize(){
                        return new Dimension(anchura,altura);
                    }
                };
                btnPortada.setUIID("botonRecetas");
                btnPortada.setName("BotonPortada"+revistaNumero);
                btnPortada.getAllStyles().setBgImage(imagen);
                // An effectively final copy for use inside the Command.
                Button btnPortadaCopia = btnPortada;
                // The entry at position 0 of ordenRevistas never goes onto a shelf; it can only be
                // picked as the featured magazine.
                if (x>0){
                    Command comandoPortada = new Command(""){
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            boolean portadaOculta = false;
                            if (hashPortadaOculta.containsKey(revistaNumeroLocal) && (hashPortadaOculta.get(revistaNumeroLocal).equals("true"))){
                                portadaOculta = true;
                            }
                            // The cover is swapped for the pattern image before accionPortada
                            // runs.
                            btnPortadaCopia.getAllStyles().setBgImage(portadaVacia);
                            accionPortada(f, revistaNumeroLocal, contenedorLayered[0], btnPortadaCopia, imagen, imagenCargandoPortada, portadaOculta);
                        }
                    };

                    btnPortada.setCommand(comandoPortada);
                    contenedorLayered[0].addComponent(btnPortada);
                    final TextArea[] lblTituloMeta = {null};
                    if (hashTitulos.containsKey(revistaNumero)){
                        lblTituloMeta[0] = new TextArea(hashTitulos.get(revistaNumero));
                        lblTituloMeta[0].setEditable(false);
                        lblTituloMeta[0].setScrollVisible(false);

                        lblTituloMeta[0].setUIID("NoMostrarMas");
                    }
                    // With a title, the preferred height is the cover height plus the title's
                    // height.
                    Container portadaConTitulo = new Container(new BorderLayout()){
                        @Override
                        protected Dimension calcPreferredSize(){
                            if (lblTituloMeta[0] == null){
                                return super.calcPreferredSize();
                            } else {
                                return new Dimension(anchura,(altura+lblTituloMeta[0].getPreferredH()));
                            }
                        }
                    };
                    portadaConTitulo.add(BorderLayout.NORTH, contenedorLayered[0]);

                    if (lblTituloMeta[0] != null){
                        portadaConTitulo.add(BorderLayout.CENTER, lblTituloMeta[0]);
                    }

                    portadaConTitulo.revalidate();

                    esNuevo = false;
                    if (librosNuevos.contains(revistaNumero)){
                        esNuevo = true;
                    }

                    //Añadimos icono revistas nuevas
                    iconoPortada(contenedorLayered[0],esNuevo, revistaNumero);

                    //Creamos un contenedor flow con la anchura de la pantalla
                    Container contenedorFlow = new Container(new FlowLayout(Component.CENTER)){
                        @Override
                        protected Dimension calcPreferredSize(){
                            if (lblTituloMeta[0] == null){
                                return super.calcPreferredSize();
                            } else {
                                //Damos anchura del panel contenedor
                                return new Dimension(Display.getInstance().getDisplayWidth(),(altura+lblTituloMeta[0].getPreferredH()));
                            }
                        }
                    };
                    contenedorFlow.addComponent(portadaConTitulo);                    

                    //Aseguramos que no hay más de "numero" elementos en la fila
                        //Comprobamos número de cada contenedor. Cogemos como igual resultados cero y valorNumero para permitir color diferente 1º registro
                        if ((contenedorGrid == null) || (contenedorGrid.getComponentCount() % numero == 0)){
                            contenedorGrid = new Container(new GridLayout(1, numero));
                            //generamos nuevo estante alternando el fondo
                            if (fondoEstante){
                                contenedorGrid.setUIID("EstanteUno");
                            } else {
                                contenedorGrid.setUIID("EstanteDos");
                            }
                            fondoEstante = !fondoEstante;
                            contRevistas.addComponent(contenedorGrid);
                        }
                        //Agregamos al gridLayout el flowLayout que realmente contiene el bloque revista-título
                        try{
                            contenedorGrid.addComponent(contenedorFlow);
                        } catch (NullPointerException nl){
                            Dialog.show("ERROR", "Error creando librería. "+ x, "Ok",null);
                            creaLibreria(f, contenedor, compara, imagenCargandoPortada, imagenCargandoGrande);             
                        }
                        
                }
                if (compara){
                    comparaPortada(f, 1, imagenCargandoPortada);
                }

                // itera only advances for visible magazines, so hidden ones take no slot in the
                // tab or shelf counts.
                itera++;
            }
            }
            // Looks up the hidden-cover flag of the featured magazine. When no magazine had a
            // title, indiceDestacado is still 0 and imagenDestacada is null.
            boolean portadaOculta = false;
            if (hashPortadaOculta.containsKey(indiceDestacado) && (hashPortadaOculta.get(indiceDestacado)).equals("true")){
                portadaOculta = true;
            }
            creaRevistaDestacada(f, contenedor, indiceDestacado, imagenDestacada,portadaOculta);
            contenedor.revalidate();            
            // The rebuild is complete, so the reload flag is cleared.
            recargaLibreria = false;
            if (compara & (sizePortadas != null)){
                try{
                    comparaPortada(f, 1, imagenCargandoPortada);
                } catch (NullPointerException e){}
            }
        creaLibreriaDescargadas(f,imagenCargandoPortada);
        
        return (tabRevistas);
    }

}
