package userclasses;
import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.codename1.io.Util;
import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.Button;
import com.codename1.ui.ButtonGroup;
import com.codename1.ui.CN;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.ComponentGroup;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.RadioButton;
import com.codename1.ui.TextArea;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.list.DefaultListModel;
import com.codename1.ui.util.UITimer;

import generated.StateMachineBase;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class StateMachine extends StateMachineBase {
    
    private String nombreApp;
    
    Hashtable tablaPosiciones;
    Hashtable<Object, ArrayList<Object>> tablaMarcadores;
    private ArrayList<Integer> librosNuevos;
    
    List<String> ordenRevistas;
    ArrayList<Integer> listaNone;
    ArrayList<Integer> listaFlip;
    ArrayList<Integer> listaFade;
    ArrayList<Integer> listadownSlide;
    ArrayList<Integer> listaupSlide;
    ArrayList<Integer> listaleftSlide;
    ArrayList<Integer> listarightSlide;
    
    private String baseUrl;
    private String raizUrl;
    private String raizUrlOrden;
    private String raizFile;
    private String baseHome;
    private ArrayList<String> dispositivosPrevistos;
    
    /**
     * Despliega el panel de suscripciones en lugar del contenido de la forma
     * @param f
     * @param modosSuscripcion precios de cada modo de suscripción, vacío si el modo no se ofrece
     * @param evt
     */
    void showSubscriptionPanel(Form f,  String[] modosSuscripcion, ActionEvent evt) {
        f.getToolbar().closeSideMenu();
        // recorra los componentes del contenedor para averiguar si el panel ya se llamó
        int sizeComponents = findContainerLayer(f).getComponentCount();
        // Stops if a component named "bordeSuscribe" (the name set below) is already in the layer,
        // so repeated taps never stack a second panel.
        for(int x = 0; x < sizeComponents; x++){
            Component componente = findContainerLayer(f).getComponentAt(x);
            if("bordeSuscribe".equals(componente.getName())) return;
        }
        
        //agrega una etiqueta del titulo
        Label lblTitulo = new Label("Suscripciones");
        lblTitulo.setUIID(CN.isTablet()?"LabelPersona":"LabelPersonaPhone");
        //obtiene el layer del getcontent de la forma
        Container contOriginal = (Container)findContainerLayer(f).getComponentAt(0);
        //obtiene el tamaño de la pantalla para centrar la altura y el ancho del contenedor
        Container borderSuscribe = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE)){
            @Override
            protected Dimension calcPreferredSize() {
                // Full display width and half its height, e.g. 1080×1920 gives 1080×960,
                // regardless of the panel's contents.
                Dimension altoAncho = new Dimension(Display.getInstance().getDisplayWidth(), Display.getInstance().getDisplayHeight()/2);
                return altoAncho;
            }
        };
        borderSuscribe.setUIID("ComandoOpciones");
        borderSuscribe.setName("bordeSuscribe");
        Command cmdCierra = new Command (""){
            @Override
            public void actionPerformed(ActionEvent evt) {
                //animación del cierre del panel
                for(int x=1; x<=8;x++){
                    // Each queued call runs on a later EDT cycle, after the panel swap below, and
                    // shifts the layer down by n pixels: 1+2+…+8 = 36 pixels in total.
                    final  int n = x;
                    Display.getInstance().callSerially(()->{
                        findContainerLayer(f).setY(findContainerLayer(f).getY()+n);
                        f.revalidate();
                    });
                }
                // Puts back contOriginal, which addSubscriptionPanel removed from the layer.
                findContainerLayer(f).removeComponent(borderSuscribe);
                findContainerLayer(f).add(contOriginal);
                f.revalidate();
            }
        };
        Button btnCierra = new Button();
        btnCierra.setUIID("Invisible");
        Label lblAviso = new Label("Suscripción a "+nombreApp);
        lblAviso.setUIID("LabelSplash");
        Button btnSuscribeme = new Button("Suscríbeme");
        btnSuscribeme.setUIID("BotonPersona");
        Container contOpciones = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contOpciones.setUIID("contSuscripciones");
        RadioButton tresMeses = new RadioButton("");
        RadioButton seisMeses = new RadioButton("");
        RadioButton doceMeses = new RadioButton("");
        ButtonGroup buttonsSuscripcion = new ButtonGroup(new RadioButton[] {tresMeses, 
            seisMeses, doceMeses});
        // Index 0, 1 and 2 map to three, six and twelve months, and indexes past 2 are ignored. An
        // empty entry means that plan is not offered and its radio button is never added.
        for(int x = 0;x<modosSuscripcion.length;x++){
            if(modosSuscripcion[x].equals("")) continue;
            switch(x){
                case 0:
                    // Each entry must contain "+". The first two parts are joined with a space, so
                    // "9.99+USD" becomes "9.99 USD". An entry without "+" throws
                    // ArrayIndexOutOfBoundsException.
                    String precio = Util.split(modosSuscripcion[x],"+")[0]+" "+
                            Util.split(modosSuscripcion[x],"+")[1];
                    tresMeses.setText("Tres meses por "+precio);
                    tresMeses.setGap(10);
                    tresMeses.setUIID("Invisible");
                    // All three buttons share one ButtonGroup, so every later setSelected replaces
                    // this one. The longest offered plan ends up preselected.
                    tresMeses.setSelected(true);
                    contOpciones.add(tresMeses);
                    break;
                case 1:
                    String precio1 = Util.split(modosSuscripcion[x],"+")[0]+" "+
                            Util.split(modosSuscripcion[x],"+")[1];
                    seisMeses.setText("Seis meses por "+precio1);
                    seisMeses.setGap(10);
                    seisMeses.setUIID("Invisible");
                    seisMeses.setSelected(true);
                    contOpciones.add(seisMeses);
                    break;
                case 2:
                    String precio2 = Util.split(modosSuscripcion[x],"+")[0]+" "+
                            Util.split(modosSuscripcion[x],"+")[1];
                    doceMeses.setText("Un año por "+precio2);
                    doceMeses.setGap(10);
                    doceMeses.setUIID("Invisible");
                    doceMeses.setSelected(true);
                    contOpciones.add(doceMeses);
                    break;
            }
        }
        
        Container contCentro = new Container(new BorderLayout());
        contCentro.add(BorderLayout.NORTH, lblAviso);
        contCentro.add(BorderLayout.CENTER, contOpciones);
        contCentro.add(BorderLayout.SOUTH, btnSuscribeme);
        Container contSuperior = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE));
        contSuperior.add(BorderLayout.WEST,btnCierra).add(BorderLayout.CENTER, lblTitulo);
        FontImage icono = FontImage.createMaterial(FontImage.MATERIAL_CLOSE, 
                btnCierra.getUnselectedStyle(),6);
        cmdCierra.setIcon(icono);
        btnCierra.setCommand(cmdCierra);
        borderSuscribe.add(BorderLayout.NORTH, contSuperior);
        borderSuscribe.add(BorderLayout.CENTER, contCentro);
        // The hardware/toolbar back action runs the same close command as the X button.
        f.setBackCommand(cmdCierra);
        // la animación para colocar el panel empieza con un retraso de 600 ms
        UITimer.timer(600,false, () -> {
            addSubscriptionPanel(f,  borderSuscribe,  contOriginal);
        });
    }
    
    /**
     * Agrega el panel de sucripciones con una animación y quita el contenido original
     * @param f
     * @param borderSuscribe
     * @param contOriginal
     */
    void addSubscriptionPanel(Form f,  Container borderSuscribe,  Container contOriginal){
        //añade el panel
        findContainerLayer(f).add(borderSuscribe);
        f.revalidate();
        // After revalidate the panel has its laid-out position. Moving it down by its own height
        // makes animateLayout slide it back up into place.
        borderSuscribe.setY(borderSuscribe.getHeight());
        //anima el panel hasta su posición
        borderSuscribe.setShouldCalcPreferredSize(true);
        findContainerLayer(f).animateLayout(300);
        // The original content is removed only here, and the close command is what re-adds it.
        findContainerLayer(f).removeComponent(contOriginal);
    }
    
    /**
     * Muestra el panel de búsqueda dentro de la forma
     * @param f
     * @param evt el evento del botón de búsqueda del panel oculto
     */
    void showSearchPanel(Form f, ActionEvent evt) {
        f.getToolbar().closeSideMenu();
        Container borderOpciones = new Container(new BorderLayout());
        
        Command cmdCierra = new Command (""){
            @Override
            public void actionPerformed(ActionEvent evt){
                findContainerLayer(f).removeComponent(borderOpciones);
                f.revalidate();
            }
        };
        //agrega un estilo para el cierre transparente del panel
        Button btnCierra = new Button();
        btnCierra.setUIID("Invisible");
        btnCierra.setCommand(cmdCierra);
        Label lblBuscar = new Label("Busca reportajes");
        DefaultListModel<String> options = new DefaultListModel<>();
        AutoCompleteTextField txtBusca = new AutoCompleteTextField(options){
            @Override
            protected boolean filter(String text){
                ArrayList<String> completos = new ArrayList<>();
                completos.add(text);
                options.removeAll();
                for(String mensajes : completos){
                    String minus1 = mensajes.toLowerCase();
                    String minus2 = text.toLowerCase();
                    if(minus1.contains(minus2)){
                        options.addItem(mensajes);
                    }
                }
                return true;
            }            
        };
        Button btnAccionBusca = new Button();
        btnAccionBusca.setUIID("botonBusca");
        
        // The keyboard Done action and the search button both close the panel before searching
        // with the trimmed text.
        txtBusca.setDoneListener((ActionEvent evt3) -> {
            findContainerLayer(f).removeComponent(borderOpciones);
            f.revalidate();
            buscarGlobal(txtBusca.getText().trim());
        });
        btnAccionBusca.addActionListener((ActionEvent evt3) -> {
            findContainerLayer(f).removeComponent(borderOpciones);
            f.revalidate();
            buscarGlobal(txtBusca.getText().trim());
        });
        // Only iOS tablets get the "Invisible" style for the field and label.
        if(Display.getInstance().getPlatformName().equals("ios") && Display.getInstance().isTablet()){
            txtBusca.setUIID("Invisible");
            lblBuscar.setUIID("Invisible");
        } else {
            txtBusca.setUIID("botonInvisible");
            lblBuscar.setUIID("botonInvisible");
        }
        Container flowBoton = FlowLayout.encloseCenter(btnAccionBusca);
        flowBoton.setUIID("InicioFacebool");
        // Making the button the lead component lets a tap anywhere in the centred flow container
        // start the search.
        flowBoton.setLeadComponent(btnAccionBusca);
        FontImage.setMaterialIcon(btnAccionBusca, FontImage.MATERIAL_SEARCH);
        // Measured before the field is placed in a container. The list container's preferred width
        // is twice this value.
        int ancho = txtBusca.getPreferredW();
        Container contListaBusca = new Container(new BorderLayout()){
            @Override
            protected Dimension calcPreferredSize() {
                Dimension tamano = super.calcPreferredSize();
                tamano.setWidth(ancho*2);
                return tamano;
            }
        };
        contListaBusca.setUIID("ComponenteSecciones");
        contListaBusca.add(BorderLayout.CENTER, 
        ComponentGroup.enclose(lblBuscar, txtBusca, flowBoton));
        FlowLayout flowDialogo = new FlowLayout();
        flowDialogo.setAlign(Component.CENTER);
        flowDialogo.setValign(Component.CENTER);
        Container contFlowDialogo = new Container();
        contFlowDialogo.setLayout(flowDialogo);
        contFlowDialogo.addComponent(contListaBusca);
        // The invisible close button fills the area under the search box, so tapping outside it
        // closes the panel.
        borderOpciones.add(BorderLayout.NORTH, contFlowDialogo).add(BorderLayout.CENTER, btnCierra);
        f.setBackCommand(cmdCierra);
        
        //agrega un contenedor vacío que después se reemplaza por el panel
        Container dummy = new Container();
        // The empty placeholder gives replaceAndWait a component to swap out once the 600 ms delay
        // ends.
        findContainerLayer(f).add(dummy);
        f.revalidate();
        //espera 600 ms antes de animar la entrada del panel
        UITimer.timer(600, false, () -> {
            showSearchPanelAnimated(f,  dummy,  borderOpciones,  txtBusca);
        });
            
    }
    
    /**
     * Reemplaza el panel dummy por el panel de búsqueda con una transición de deslizamiento
     * y después abre el editor de la caja de texto
     * @param f
     * @param dummy
     * @param borderOpciones
     * @param txtBusca
     */
    void showSearchPanelAnimated(Form f,  Container dummy,  Container borderOpciones,  AutoCompleteTextField txtBusca){
        // Blocks until the 400 ms horizontal slide finishes, so the search panel is in place
        // before focus is requested.
        findContainerLayer(f).replaceAndWait(dummy, borderOpciones,CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 400), true);
        // Queued so the editor opens on a later EDT cycle, after the replacement has settled.
        Display.getInstance().callSerially(()-> {
            focusSearchField(txtBusca);
        });
    }
    
    /**
     * Abre el editor virtual sobre la caja de texto de búsqueda
     */
    void focusSearchField(AutoCompleteTextField txtBusca){
        // Opens native editing with a 55-character limit and any input type. An
        // IndexOutOfBoundsException from the editor is swallowed so the panel stays open.
        try {
            //selecciona la caja de texto de búsqueda y coloca el editor virtual
            Display.getInstance().editString(txtBusca, 55, TextArea.ANY, "");
        } catch(java.lang.IndexOutOfBoundsException e){
        }
    }
    
    
    /**
     * Muestra un diálogo en la que se pregunta si se resetean los contenidos
     * @param f pantalla con el menú lateral
     * @param evt
     */
    void confirmResetContent(Form f, ActionEvent evt) {
        f.getToolbar().closeSideMenu();
        // True only when "Resetear" is chosen. Cancel leaves everything untouched.
        boolean userOk = Dialog.show("Reset contenido","Esta acción reseteará todos los contenidos",
            Dialog.TYPE_WARNING,
            FontImage.createMaterial(FontImage.MATERIAL_WARNING, "ComandoAtras", 4),
            "Resetear",
            "Cancelar");
        if(userOk){
            // Fields are cleared in this order. The first collection that is still null throws,
            // the catch swallows it, and every collection after it keeps its contents. The disk
            // cleanup below still runs. baseHome must be non-null and non-empty: its last
            // character is dropped, so "home/app/" becomes "home/app", and a null baseHome throws
            // outside the try.
            try {
                //limpia todos los contenidos en memoria
                baseUrl = null;
                raizUrl = null;
                raizUrlOrden = null;
                raizFile = null;
                ordenRevistas = null;
                dispositivosPrevistos = null;
                tablaMarcadores.clear();
                tablaPosiciones.clear();
                librosNuevos.clear();
                listaNone.clear();
                listaFlip.clear();
                listaFade.clear();
                listadownSlide.clear();
                listaupSlide.clear();
                listaleftSlide.clear();
                listarightSlide.clear();
            } catch (java.lang.NullPointerException e){
                
            }
                    //limpia las preferencias
                    Preferences.clearAll();
                    //limpia los contenidos en disco
                    Storage.getInstance().clearStorage();
                    //limpia los internos de storage
                    Storage.getInstance().clearCache();
                    //borra todo lo que haya en el directorio raíz de la aplicación
                    recursivoElimina(baseHome.substring(0,
                            baseHome.length() -1), true);
            
            // The reload is queued so it runs after the dialog has closed and after preferences,
            // storage and files are cleared.
            Display.getInstance().callSerially(()-> {
                reloadForm();
            });
            
        }
    }
    
}
