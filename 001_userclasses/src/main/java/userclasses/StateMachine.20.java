package userclasses;

import com.codename1.charts.util.ColorUtil;
import com.codename1.components.InfiniteProgress;
import com.codename1.components.SpanLabel;
import com.codename1.components.ToastBar;
import com.codename1.io.Storage;
import com.codename1.ui.AutoCompleteTextField;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.ComponentGroup;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Graphics;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.TextArea;
import com.codename1.ui.Toolbar;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.FlipTransition;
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

public class StateMachine extends StateMachineBase {
	// número de la revista actual
	int prefixRevista;

	// posición en el Tab de cada revista, por número de revista
	Hashtable tablaPosiciones;

	// array raiz. Cada posición contiene un array con los marcadores
	Hashtable<Object, ArrayList<Object>> tablaMarcadores;

	private int posicionLibreria; 

	// diálogo previo a la apertura de cada revista
	private Dialog dlgPrevio;

	// sufijo de las claves del storage
	String indiceSinSeparador;

	// índice de los libros ya descargados
	ArrayList<Boolean> librosDescargados;

	Hashtable fotosDescarga;

	// títulos de las revistas
	Hashtable<Integer, String> hashTitulos;

	// descripciones de las revistas
	Hashtable<Integer, String> hashDescripciones;

	// hash requerido para saber si hay compra o no
	Hashtable<Integer, String> hashPagos;

	// modo en el que vamos a abrir el formulario Publi (normal o preview)
	boolean previewOn;

	// noticia con la que se abre el formulario Publi
	int numeroNoticia;

	// si está activo no se recolocan los contenedores al rotar
	Boolean primeraEjecucionAbsoluta;

	ArrayList<Integer> primeraEjecucion;

	// indica el modo actual
	Boolean isPortrait;

	// idioma actual
	static String cadenaIdioma;

	// posición actual en el Tabs de revistas
	private int posicionRevistas;

	// muestra el popup de opciones de la barra
	static void muestraOpciones(StateMachine machine,Form f, Command Revista, Toolbar comandosLista,Button btnOpciones,
			ActionEvent evt) {
		Dialog dlgOpciones = new Dialog(); // diálogo con las opciones
		dlgOpciones.setTransitionInAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, false, 200));
		dlgOpciones.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, true, 300));

        Button btnBuscar = new Button("Buscar");
        btnBuscar.setUIID("ComandoOpciones");

        FontImage.setMaterialIcon(btnBuscar, FontImage.MATERIAL_SEARCH);

		btnBuscar.addActionListener( evento2 ->
			{
				dlgOpciones.dispose(); // cierra el popup

				Container borderOpciones = new Container(new BorderLayout());

				// comando para que el botón de atrás cierre la capa de búsqueda
                Command cmdCierra = new Command(""){public void actionPerformed(ActionEvent evt){
                	f.setBackCommand(Revista);
                	machine.findContainerLayer(f).removeComponent(borderOpciones); f.revalidate(); }};

                Button btnCierra = new Button();
                btnCierra.setUIID("Invisible");
                btnCierra.setCommand(cmdCierra);

                Label lblBuscar = new Label("Busca reportajes");

				DefaultListModel<String> options = new DefaultListModel<>();
				AutoCompleteTextField txtBusca = new AutoCompleteTextField(options)
				        {
				        // filtra las sugerencias que se muestran
				        @Override
				        protected boolean filter(String text)
				        {
				        options.addItem("autocompletar opción");
				        return false;
				        }
				        };

				Button btnAccionBusca = new Button();
                btnAccionBusca.setUIID("botonBusca");

				txtBusca.setDoneListener(evento3 ->
		{
			f.setBackCommand(Revista); 
			machine.findContainerLayer(f).removeComponent(borderOpciones); 
			f.revalidate(); 
			machine.accionBusca(f, txtBusca, comandosLista); });

				btnAccionBusca.addActionListener(evento3 ->
						{
							f.setBackCommand(Revista); 
							machine.findContainerLayer(f).removeComponent(borderOpciones); 
							f.revalidate(); 					
							machine.accionBusca(f, txtBusca, comandosLista); 
						});

				if (Display.getInstance().getPlatformName().equals("ios"))
				{
	                txtBusca.setUIID("Invisible");
	                lblBuscar.setUIID("Invisible");
				}
				else // resto de plataformas
				{
	                txtBusca.setUIID("botonInvisible");
	                lblBuscar.setUIID("botonInvisible");
				}

				// se mete el botón dentro para que se le aplique el centrado
				Container flowBotonBusca = FlowLayout.encloseCenter(btnAccionBusca);
                flowBotonBusca.setUIID("InicioFacebool");
                flowBotonBusca.setLeadComponent(btnAccionBusca);
                FontImage.setMaterialIcon(btnAccionBusca, FontImage.MATERIAL_SEARCH);

                // ancho preferido del campo de búsqueda
                int ancho = txtBusca.getPreferredW();

                        Container contListaBusca = new Container(new BorderLayout()){public Dimension calcPreferredSize(){Dimension d=super.calcPreferredSize();
                          d.setWidth(Math.min(Display.getInstance().getDisplayWidth()- 14, ancho));
                          return d;}};
               
                contListaBusca.setUIID("ComponenteSecciones");
                
                Container grupoComp=ComponentGroup.enclose(lblBuscar, txtBusca, flowBotonBusca);

                contListaBusca.add(BorderLayout.CENTER, grupoComp);

		        //contenedor del FlowLayout para centrar el Dialog
		        FlowLayout flowDialogo = new FlowLayout();
		        flowDialogo.setAlign(Component.CENTER);
		        flowDialogo.setValign(Component.CENTER);
	
		        Container contFlowDialogo = new Container(flowDialogo);
		        contFlowDialogo.addComponent(contListaBusca);
	
		        borderOpciones.add(BorderLayout.NORTH, contFlowDialogo).add(BorderLayout.CENTER,btnCierra);
		        f.setBackCommand(cmdCierra);
		
		        Container dummy = new Container();
		        machine.findContainerLayer(f).add(dummy);
		        f.revalidate();
		
		        Display.getInstance().callSerially(() -> 
				        	{try
				        	{
				        		machine.findTabs(f).getAnimationManager().flushAnimation(() -> machine.findContainerLayer(f).replaceAndWait(dummy, borderOpciones, CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL,false, 400), true));
				        		Display.getInstance().editString(txtBusca, 55, TextArea.ANY, "");
				        	}
					        catch (java.lang.IndexOutOfBoundsException ex)
				        	{
					        // se ignora
					        }

				        	});
			});

		Container contListaOpciones = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contListaOpciones.addComponent(btnBuscar);

        //contenedor del FlowLayout para centrar el Dialog
        FlowLayout flowBoton = new FlowLayout();
        flowBoton.setAlign(Component.CENTER);
        flowBoton.setValign(Component.CENTER);

        Container contFlow = new Container(flowBoton);
        contFlow.addComponent(contListaOpciones);

        Container contOpciones = new Container(new BorderLayout());
        contOpciones.add(BorderLayout.CENTER, contFlow);

        dlgOpciones.setLayout(new BorderLayout());
        dlgOpciones.addComponent(BorderLayout.CENTER,contOpciones);
        dlgOpciones.showPopupDialog(btnOpciones); // popup      
	}

	// marca como seleccionado el botón de la pestaña activa
	static void actualizaBotonesTabs(StateMachine machine,Form f, int oldSelected, int newSelected) {
		switch (oldSelected)
		{
		case 0 :
			machine.findContainer7(f).setUIID("BotonesTabs"); 
			// devuelve el UIID original no seleccionado
			break;
		case 1 :
			machine.findContainer8(f).setUIID("BotonesTabs"); 
			// devuelve el UIID original no seleccionado
			break;
		case 2: 
			
			machine.findContainer9(f).setUIID("BotonesTabs"); 
			// devuelve el UIID original no seleccionado
			break;
		}

		switch (newSelected)
		{
		case 0:
			machine.findContainer7(f).setUIID("BotonesTabsSeleccionado"); 
			machine.findContainer6(f).scrollComponentToVisible(machine.findContainer7(f));
			break;
		case 1:
			machine.findContainer8(f).setUIID("BotonesTabsSeleccionado"); 
			machine.findContainer6(f).scrollComponentToVisible(machine.findContainer8(f));
			break;
		case 2:
			machine.findContainer9(f).setUIID("BotonesTabsSeleccionado"); 
			machine.findContainer6(f).scrollComponentToVisible(machine.findContainer9(f));
			break;
		}
	}

	// refresca los contenedores internos al rotar
	static void actualizaOrientacion(StateMachine machine,Form f, ActionEvent evt) {
		machine.isPortrait = Display.getInstance().isPortrait();
        
        // en la primera ejecución absoluta no se recolocan los contenedores
        if (machine.primeraEjecucionAbsoluta)
            return;

        machine.rotaComponentes(machine.findContainer(f), false);
        machine.rotaComponentes(machine.findContainer1(f), false);
        machine.rotaComponentes(machine.findContainer17(f), true);		
	}

	// abre la revista actual con la noticia indicada como parámetro
	static void abreRevistaTrasDescarga(StateMachine machine,Button descargar, int noticiaLocal, ActionEvent evt2) {
		if (descargar != null)
		{
			machine.dlgPrevio.dispose();
			}

				machine.numeroNoticia = noticiaLocal;
				machine.seccionesMetadata(null, 1, machine.prefixRevista);
	
				// se marca el libro como descargado
				machine.librosDescargados.set((int) machine.tablaPosiciones.get(machine.prefixRevista), true);
	
				machine.showForm("Publi",null);

	}

	// espera breve
	static void esperaBreve() {
		try {
			Thread.sleep(300);
		} catch(InterruptedException ex) {}
	}

	// muestra información de la portada en el mismo dialog
	static void muestraInfoPortada(StateMachine machine, int revistaNumeroLocal, Image imagenCopia, Container contDialog, Container dialogComponentes, ActionEvent evt) {
		
		Container contInfo = new Container(new BorderLayout());
		contInfo.setUIID("ContenedorBlanco");
		
		Label lblTitulo = new Label("");
    	lblTitulo.setUIID("Title"); 
		if (machine.hashTitulos.containsKey(revistaNumeroLocal))
			lblTitulo.setText(machine.hashTitulos.get(revistaNumeroLocal));	
	               	
        SpanLabel lblDescripciones = new SpanLabel(machine.hashDescripciones.get(revistaNumeroLocal));
        lblDescripciones.setTextUIID("TextoCuerpo");

        Container contDescripcion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contDescripcion.setScrollableY(true);
        contDescripcion.setTensileDragEnabled(false);
        
        contDescripcion.add(lblDescripciones);
        
        Button btnVolver = new Button("Volver");
        btnVolver.setUIID("ButtonMain");
         
        // fondo blanco con la portada de la revista
        Container contTextos = new Container(new BorderLayout(2)){
                	Image img = imagenCopia.scaledWidth(Display.getInstance().getDisplayWidth() * 1/2 - 50); 
                	
                	public void paintBackground(Graphics g){ 
                    g.setColor(0xffffff);
                    g.fillRect(this.getX(), this.getY(), this.getWidth(), this.getHeight());
                    g.drawImage(img, this.getX() + 10, this.getY() + 10);
                    }
                };

                contTextos.add(BorderLayout.NORTH, lblTitulo);
                contTextos.add(BorderLayout.CENTER, contDescripcion);
	
		contInfo.add(BorderLayout.CENTER, contTextos);
		
		contInfo.add(BorderLayout.SOUTH, btnVolver);

		contDialog.replace(dialogComponentes, contInfo, new FlipTransition(ColorUtil.BLACK, 250));
		

		
        btnVolver.addActionListener(evento -> 
		{
			contDialog.replace(contInfo,dialogComponentes, new FlipTransition(ColorUtil.BLACK, 250)); 
		});
	}	
	
	
	// acción del botón de descarga
	static void abreDescarga(StateMachine machine,Button descargar, ActionEvent evt) {
		machine.posicionLibreria = 0;
		machine.previewOn = false;
		machine.intentaAbrir(descargar);
	}	
	
	static void abrePreview(StateMachine machine,Button previewCopia, ActionEvent evt) {
		
		machine.posicionLibreria = 0;
		machine.previewOn = true;
		machine.intentaAbrir(previewCopia);
	}	
	
	// opción de solicita compra de una revista desde la portada (botón de compra)
	static void solicitaCompra(StateMachine machine, int revistaNumeroLocal, ActionEvent evt) {
		machine.dlgPrevio.dispose();

		if (Dialog.show("Compra", "Se ha hecho una solicitud de compra. ¿Aceptar?", "Sí", "Cancelar")) {
			ArrayList<Integer> listPagos;
 			
			if (Storage.getInstance().exists(cadenaIdioma + "pagos" + machine.indiceSinSeparador))
				listPagos = (ArrayList<Integer>) Storage.getInstance().readObject(cadenaIdioma + "pagos" + machine.indiceSinSeparador);
			else
				listPagos = new ArrayList<Integer>();
			
			listPagos.add(revistaNumeroLocal);

			// escribimos el storage con los pagos que se quieren hacer
			Storage.getInstance().writeObject(cadenaIdioma + "pagos" + machine.indiceSinSeparador, listPagos);
			ToastBar.showMessage("Gracias. Su compra está ya disponible en su librería", '\ue8dc');			
		}
		else {
			ToastBar.showErrorMessage("La compra no se ha producido");
		}
	}
	
	// archiva la revista actual desde el diálogo de la portada
	static void archivaPortada(StateMachine machine, Container contenedorLayered, Form f, Image imagenCargandoPortada, Button btnPortada, Image imagenCopia, ActionEvent evt) {
		if (Dialog.show("Archivar contenido","¿Seguro que quiere archivar este contenido? Seguirá estando disponible para descarga"
				, 5, FontImage.createMaterial('\ue002', "ComandoAtras", 4.0f),"Eliminar", "Cancelar")) 
			{
			if (machine.archivaRevista(machine.prefixRevista))
				{
				machine.dlgPrevio.dispose(); 

				
			machine.fotosDescarga.clear();

			machine.primeraEjecucion.remove((Integer) machine.prefixRevista);

			// actualiza el icono de la portada
			machine.iconoPortada(contenedorLayered, false, machine.prefixRevista);
			

				machine.librosDescargados.set((int) machine.tablaPosiciones.get(machine.prefixRevista), false);
				
				// SE ELIMINAN los marcadores de esta revista específica
				if (Storage.getInstance().exists(cadenaIdioma + "marcadores" + machine.indiceSinSeparador)) {
					machine.tablaMarcadores = (Hashtable<Object, ArrayList<Object>>) Storage.getInstance().readObject(cadenaIdioma + "marcadores" + machine.indiceSinSeparador);
					machine.tablaMarcadores.put(machine.prefixRevista, new ArrayList<Object>());

					Storage.getInstance().writeObject(cadenaIdioma + "marcadores" + machine.indiceSinSeparador, machine.tablaMarcadores);
				}
				

				machine.creaLibreriaDescargadas(f, imagenCargandoPortada);

				Display.getInstance().invokeAndBlock(() -> { 
					try {					
						Thread.sleep(300);
					} catch(InterruptedException ex) {}
					}
				);

	            //pone solo la portada sin texto
	            btnPortada.getAllStyles().setBgImage(imagenCopia);

				Display.getInstance().callSerially(() -> 
				{
					ToastBar.Status msgArchivada = ToastBar.getInstance().createStatus();
					msgArchivada.setExpires(4000);
					msgArchivada.setMessage("Se ha archivado la entrada seleccionada");
					msgArchivada.setMessageUIID("LabelSeccion");
					msgArchivada.show();
				}
						);
				}
			else
				{
				ToastBar.showErrorMessage("No se ha podido archivar la entrada seleccionada", 4000);
				}
		}
	}	

	// enviar comparación de coordenadas de la portada
	static void enviaComparaCoordenadas(StateMachine machine,String cacheCoordenadas, String tempCoordenadaDirect, ActionEvent evt) {
		machine.postComparaCoordenadaPortada(cacheCoordenadas, tempCoordenadaDirect);
	}

	// navegación a la revista anterior en el Tabs de revistas
	static void revistaAnterior(StateMachine machine,Tabs tabRevistas, Container contNavega, Button btnAnteriores, Button btnRecientes, ActionEvent evt) {
		tabRevistas.setSelectedIndex(tabRevistas.getSelectedIndex() - 1, true);
		machine.posicionRevistas = tabRevistas.getSelectedIndex()-1;

		tabRevistas.getAnimationManager().flushAnimation(
		() -> 
			{ 
				if (!contNavega.contains(btnAnteriores))
				{
					contNavega.add(BorderLayout.EAST, btnAnteriores); 
					contNavega.revalidate();
				}

				if (tabRevistas.getSelectedIndex() == 1)
				{
					contNavega.removeComponent(btnRecientes);
					contNavega.revalidate();
				}
			});
	}
	
	static void revistaSiguiente(StateMachine machine,Tabs tabRevistas, Container contNavega, Button btnRecientes, Button btnAnteriores, ActionEvent evt) {
		tabRevistas.setSelectedIndex(tabRevistas.getSelectedIndex() + 1, true);
		machine.posicionRevistas = tabRevistas.getSelectedIndex() + 1;

		tabRevistas.getAnimationManager().flushAnimation(
		() -> 
			{ 
				if (!contNavega.contains(btnRecientes))
				{
					contNavega.add(BorderLayout.WEST, btnRecientes); 
					contNavega.revalidate();
				}

				if (tabRevistas.getTabCount() - 2 == tabRevistas.getSelectedIndex())
				{
				contNavega.removeComponent(btnAnteriores);
				contNavega.revalidate();
				}
			});
	}

	// abre la revista actual, saltando la portada si está oculta
	static void abreSinPortada(StateMachine machine,boolean portadaOculta, ActionEvent evt) {
		machine.posicionLibreria = 0;
		machine.numeroNoticia = portadaOculta?1:0;
		machine.seccionesMetadata(null, 1, machine.prefixRevista);

		// el campo numeroNoticia se usará en el formulario "Publi"
		machine.showForm("Publi",null);
	}	

	// abre una revista destacada, la compra o la descarga según su estado
	static void abreRevistaDestacada(StateMachine machine, int revistaNumero, boolean portadaOculta, String skuFinal, boolean[] pagado, Container contBotones, Button[] btnAbrir, ActionEvent evt) {
		Boolean descargaCompletaAction = false;

		if (Storage.getInstance().exists(cadenaIdioma + revistaNumero + "metadata" + machine.indiceSinSeparador))
		{
			descargaCompletaAction = true;
		}	            

		if (descargaCompletaAction) 
		{
			machine.prefixRevista = revistaNumero;
			machine.posicionLibreria = 0;
			machine.numeroNoticia = portadaOculta?1:0;
			machine.seccionesMetadata(null, 1, revistaNumero);
			// el campo numeroNoticia se usará en el formulario "Publi"
			machine.showForm("Publi", null);
		}
		else {

			// revista de pago sin comprar: se registra la solicitud de compra
			if ((machine.hashPagos.containsKey(revistaNumero)) && (!skuFinal.equals("")) && (!pagado[0]))
				{
				if (Dialog.show("Compra", "Se ha hecho una solicitud de compra. ¿Aceptar?", "Sí", "Cancelar")) {
					ArrayList<Integer> listPagos;
		 			
					if (Storage.getInstance().exists(cadenaIdioma + "pagos" + machine.indiceSinSeparador))
						listPagos = (ArrayList<Integer>) Storage.getInstance().readObject(cadenaIdioma + "pagos" + machine.indiceSinSeparador);
					else
						listPagos = new ArrayList<Integer>();
					
					listPagos.add(revistaNumero);
	
					// escribimos el storage con los pagos que se quieren hacer
					Storage.getInstance().writeObject(cadenaIdioma + "pagos" + machine.indiceSinSeparador, listPagos);

					contBotones.removeAll();
					// ahora se puede abrir la revista
					btnAbrir[0].setText("Abrir");
					btnAbrir[0].setUIID("ButtonMainDestacado");
					contBotones.add(btnAbrir[0]);
					btnAbrir[0].repaint();
					contBotones.revalidate();
					pagado[0] = true;					
					
					ToastBar.showMessage("Gracias. Su compra está ya disponible en su librería", '\ue8dc');							
				}
				else
					{
					ToastBar.showErrorMessage("La compra no se ha producido");
					}
				}
			else
			{
			machine.prefixRevista = revistaNumero;

			btnAbrir[0].setEnabled(false);
			InfiniteProgress ip = new InfiniteProgress();
			ip.setUIID("botonInvisible");
			
			Container contInfinite = new Container(new BorderLayout(2));
			contInfinite.add(BorderLayout.CENTER, ip); 
			contBotones.replace(btnAbrir[0],contInfinite,null);
			contBotones.revalidate();
			
			machine.posicionLibreria = 0;
			machine.previewOn = false;
			
			machine.intentaAbrir(null);
			}
		}
	}	
	
		static void previsualizaDestacada(StateMachine machine,int revistaNumero, ActionEvent evt) {
		machine.prefixRevista = revistaNumero;

		machine.posicionLibreria = 0;
		machine.previewOn = true;
		
		machine.intentaAbrir(null);
	}	
			
	static void archivaDestacada(StateMachine machine,int revistaNumero, Form f, Image imagenCargandoGrande, Container contBotones, Button[] btnAlternativo, ActionEvent evt) {
		if (Dialog.show("Archivar contenido","¿Seguro que quiere archivar este contenido? Seguirá estando disponible para descarga"
				, 5, FontImage.createMaterial('\ue002', "ComandoAtras", 4.0f),"Eliminar", "Cancelar")) 
			{
			if (machine.archivaRevista(revistaNumero))
				{
			machine.fotosDescarga.clear();

			machine.primeraEjecucion.remove((Integer) revistaNumero);

			machine.librosDescargados.set((int) machine.tablaPosiciones.get(revistaNumero), false);

			// SE ELIMINAN los marcadores de esta revista específica
			if (Storage.getInstance().exists(cadenaIdioma + "marcadores" + machine.indiceSinSeparador)) {
				machine.tablaMarcadores = (Hashtable) Storage.getInstance().readObject(cadenaIdioma + "marcadores" + machine.indiceSinSeparador);
				machine.tablaMarcadores.put(revistaNumero, new ArrayList<Object>());

				Storage.getInstance().writeObject(cadenaIdioma + "marcadores" + machine.indiceSinSeparador, machine.tablaMarcadores);
			}
			
			machine.creaLibreriaDescargadas(f, imagenCargandoGrande);

			contBotones.removeComponent(btnAlternativo[0]);
			contBotones.revalidate();

			// aviso de archivado tras una breve espera
			new UITimer(() ->
			{ 
				CN.callSerially(() -> 
				{
					ToastBar.Status msgArchivada = ToastBar.getInstance().createStatus();
					msgArchivada.setExpires(4000);
					msgArchivada.setMessage("Se ha archivado la entrada seleccionada");
					msgArchivada.setMessageUIID("LabelSeccion");
					msgArchivada.show();
				}
						);
				}).schedule(300,false, f);
			}
			else
				{
				ToastBar.showErrorMessage("No se ha podido archivar la entrada seleccionada", 4000);
				}
			}                    
	}	
	
}
