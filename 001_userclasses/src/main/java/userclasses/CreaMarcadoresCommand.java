/*
 * Shows a popup list of bookmarked pages for the current magazine, with static handlers that open,
 * delete or add a bookmark and close the popup. actionPerformed reads the page list stored under
 * machine.prefixRevista in machine.tablaMarcadores, sorts it, saves the whole table to Storage,
 * and builds one row per page with a thumbnail, a title and a delete button. Button listeners come
 * from factory methods that are given this command as owner, through which the handlers reach
 * owner.machine. actionPerformed sets machine.dlgMarcadores and dlgIsShowing; the close, open,
 * delete and add handlers each dispose that dialog and clear the flag.
 */
package userclasses;

import com.codename1.components.SpanLabel;
import com.codename1.io.Storage;
import com.codename1.media.Media;
import com.codename1.ui.Button;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.geom.Rectangle;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

/**
 * Fields hold the page tabs, the form, the command restored on close, local and remote roots for
 * thumbnails, and two images used by the thumbnail rows; the constructor sets each of them once.
 */
class CreaMarcadoresCommand extends com.codename1.ui.Command {
    final Tabs tabPaginas;
    final Form f;
    final Command libreria;
    final String raizHomeLocalCopia;
    final Image patronNoticias;
    final String raizUrlLocalCopia;
    final Image patronGrande;
    final StateMachine machine;
    
    CreaMarcadoresCommand(StateMachine machine, String nombre, Tabs tabPaginas, Form f, Command libreria, String raizHomeLocalCopia, Image patronNoticias, String raizUrlLocalCopia, Image patronGrande) {
        super(nombre);
        this.machine = machine;
        this.tabPaginas = tabPaginas;
        this.f = f;
        this.libreria = libreria;
        this.raizHomeLocalCopia = raizHomeLocalCopia;
        this.patronNoticias = patronNoticias;
        this.raizUrlLocalCopia = raizUrlLocalCopia;
        this.patronGrande = patronGrande;
    }
    
    public void actionPerformed(ActionEvent ev) {
        // A press while the flag is set returns at once, so a second dialog is not built.
        if (this.machine.dlgIsShowing) {
            return;
        }
        this.machine.dlgMarcadores = new MarcadoresDialog(this);
        // backMarca is installed as the form's back command only after the popup is shown.
        Command backMarca = new CancelaMarcadoresCommand(this, "");
        final Container contListaMarcadores = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        contListaMarcadores.setScrollableY(true);
        contListaMarcadores.setScrollVisible(true);
        ArrayList<Object> listaMarcadores = this.machine.tablaMarcadores.get(this.machine.prefixRevista);
        // A magazine with no entry gets a fresh empty list; it is not put into the table here and
        // enters it only when anadeMarcador stores it.
        if (listaMarcadores == null) listaMarcadores = new ArrayList<Object>();
        if (!listaMarcadores.isEmpty()) {
            // Sorting goes through an Integer array, so every stored entry must be an Integer or
            // toArray throws ArrayStoreException; for example, [12, 3, 7] becomes [3, 7, 12]. The
            // same list object is cleared and refilled, so the table and the listeners built below
            // share it.
            Integer[] arrayMarcadores = new Integer[listaMarcadores.size()];
            arrayMarcadores = listaMarcadores.toArray(arrayMarcadores);
            Arrays.sort(arrayMarcadores);
            listaMarcadores.clear();
            listaMarcadores.addAll(Arrays.asList(arrayMarcadores));
            this.machine.tablaMarcadores.put(this.machine.prefixRevista, listaMarcadores);
            // The whole table is written under cadenaIdioma + "marcadores" + indiceSinSeparador,
            // so the sorted order persists.
            Storage.getInstance().writeObject(StateMachine.cadenaIdioma + "marcadores" + this.machine.indiceSinSeparador, this.machine.tablaMarcadores);
        }
        else {
            // With no bookmarks the list switches to BorderLayout to center a placeholder label,
            // and the row loop below adds nothing.
            contListaMarcadores.setLayout(new BorderLayout());
            final SpanLabel lblVacio = new SpanLabel("Tus p\u00e1ginas favoritas");
            lblVacio.setTextUIID("MarcadoresVacios");
            contListaMarcadores.addComponent("Center", lblVacio);
        }
        final Button btnCierra = new Button();
        btnCierra.setUIID("MultiLine1");
        FontImage.setMaterialIcon(btnCierra, FontImage.MATERIAL_ARROW_DROP_UP, 6.0f);
        // The close listener captures f and libreria so that closing can restore the form's back
        // command.
        btnCierra.addActionListener(CierraMarcadoresActionListener.create(this, this.f, this.libreria));
        final Label lblMarcadores = new Label("Marcadores");
        lblMarcadores.setUIID("ContainerSplash");
        final Container contCierra = new Container(new BorderLayout());
        contCierra.add("Center", FlowLayout.encloseCenterMiddle(new Component[] { lblMarcadores }))
                .add("West", btnCierra);
        Component componenteSeleccionado = null;
        for (final Object Marcador : listaMarcadores) {
            // Entries are read through toString and parsed, and pages are 1-based: bookmark 5
            // reads its title from strMeta[4][1].
            final Integer intMarcador = Integer.parseInt(Marcador.toString());
            final String texto = this.machine.strMeta[intMarcador - 1][1];
            final Label lblTexto = new Label(texto + "  ");
            lblTexto.setEndsWith3Points(true);
            lblTexto.setUIID("MultiLine2");
            // For page 5 and prefix P the local thumbnail is raizHomeLocalCopia +
            // "P_revista/5/IMG0.png"; the same relative path under raizUrlLocalCopia and the image
            // patronGrande are passed to cargaImagenURL along with it.
            final String directorioFoto = this.raizHomeLocalCopia + this.machine.prefixRevista + "_revista" + '/' + intMarcador + '/' + "IMG0.png";
            Button btnFoto = new Button(this.patronNoticias);
            btnFoto.setUIID("ContenedorTransparente");
            Container contFoto = new Container(new GridLayout(1, 1));
            contFoto.addComponent(btnFoto);
            contFoto.setUIID("ContainerComponenteNoticia");
            contFoto.getAllStyles().setBgImage(this.machine.cargaImagenURL(directorioFoto, this.raizUrlLocalCopia + this.machine.prefixRevista + "_revista/" + intMarcador + "/IMG0.png", this.patronGrande));
            final Button btnElimina = new Button();
            btnElimina.setUIID("MarcadorDelete");
            FontImage.setMaterialIcon(btnElimina, FontImage.MATERIAL_DELETE, 6.0f);
            final Container contElementosBotones = new Container(new BorderLayout());
            final FlowLayout flowElementos = new FlowLayout();
            flowElementos.setAlign(Component.LEFT);
            flowElementos.setValign(Component.CENTER);
            flowElementos.setFillRows(true);
            contElementosBotones.add("West", new Container(new FlowLayout())
                    .add(contFoto)).add("Center", new Container(flowElementos)
                    .add(lblTexto));
            // Making btnFoto the lead component routes taps anywhere on the thumbnail and title to
            // its listener.
            contElementosBotones.setLeadComponent(btnFoto);
            final Container contElemento = new Container(new BorderLayout());
            contElemento.setUIID("ContenedorBlanco");
            contElemento.add("West", FlowLayout.encloseCenterMiddle(new Component[] { contElementosBotones }))
                    .add("East", FlowLayout.encloseCenterMiddle(new Component[] { btnElimina }));
            contListaMarcadores.addComponent(contElemento);
            // The row whose page equals the current tab's page,
            // listaNumeroNoticia.get(numeroNoticia), is highlighted and remembered so it can be
            // scrolled into view after the popup opens.
            if (this.machine.listaNumeroNoticia.get(this.machine.numeroNoticia).compareTo(intMarcador) == 0) {
                contElemento.setUIID("ContenedorNaranja");
                componenteSeleccionado = contElemento;
            }
            btnFoto.addActionListener(AbreMarcadorActionListener.create(this, intMarcador, this.f));
            // The delete and add listeners receive the same listaMarcadores object, so their edits
            // change the list held in tablaMarcadores.
            btnElimina.addActionListener(EliminaMarcadorActionListener.create(this, listaMarcadores, intMarcador, this.tabPaginas, this.f));
        }
        final Button btnAdd = new Button();
        btnAdd.setUIID("MarcadorAdd");
        FontImage.setMaterialIcon(btnAdd, FontImage.MATERIAL_ADD);
        final Container contAdd = new Container(new FlowLayout(Component.CENTER));
        contAdd.setUIID("MarcadorAdd");
        contAdd.addComponent(btnAdd);
        contAdd.setLeadComponent(btnAdd);
        final Container contBorderMarcadores = new Container(new BorderLayout());
        contBorderMarcadores.setUIID("ContenedorBlanco");
        contBorderMarcadores.add("North", contCierra).add("Center", contListaMarcadores).add("South", contAdd);
        this.machine.dlgMarcadores.getContentPane().add(contBorderMarcadores);
        // A 1 by 1 rectangle at the display's top-right pixel anchors the popup to that corner.
        this.machine.dlgMarcadores.showPopupDialog(new Rectangle(Display.getInstance().getDisplayWidth() - 1, 0, new Dimension(1, 1)));
        // The back key closes the popup while it is open. The close button restores libreria.
        this.f.setBackCommand(backMarca);
        this.machine.dlgIsShowing = true;
        if (componenteSeleccionado != null) {
            contListaMarcadores.scrollComponentToVisible(componenteSeleccionado);
        }
        btnAdd.addActionListener(AnadeMarcadorActionListener.create(this, listaMarcadores, this.tabPaginas, this.f));
    }

    /**
     * Close button of the popup: restores the library back command and shows "Publi" again.
     */
    static void cierraMarcadores(CreaMarcadoresCommand owner, Form f, Command libreria, ActionEvent event) {
        owner.machine.dlgMarcadores.dispose();
        owner.machine.dlgIsShowing = false;
        f.setBackCommand(libreria);
        // An empty out-transition switches to "Publi" with no slide.
        f.setTransitionOutAnimator(CommonTransitions.createEmpty());
        owner.machine.showForm("Publi", null);
    }

    /**
     * Tap on a bookmark row: goes to that page.
     */
    static void abreMarcador(CreaMarcadoresCommand owner, Integer intMarcador, Form f, ActionEvent event) {
        // The slide direction follows page order: with the current page at 8, bookmark 3 slides
        // with the reverse flag true and bookmark 12 with false. Choosing the current page only
        // closes the popup and returns without showing the form again.
        if (owner.machine.listaNumeroNoticia.get(owner.machine.numeroNoticia) > intMarcador) {
            f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 300));
        }
        else {
        	if (owner.machine.listaNumeroNoticia.get(owner.machine.numeroNoticia) < intMarcador) {
                f.setTransitionOutAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 300));
            }
        	else{
        		owner.machine.dlgMarcadores.dispose();
        		owner.machine.dlgIsShowing = false;
                return;
        	}
        }
        // Every media in listaVideos is cleaned up and the collection is emptied before the page
        // changes.
        if (!owner.machine.listaVideos.isEmpty()) {
            final Enumeration media = owner.machine.listaVideos.elements();
            while (media.hasMoreElements()) {
                final Media video = (Media)media.nextElement();
                if (video != null) {
                    video.cleanup();
                }
            }
            owner.machine.listaVideos.clear();
        }
        // numeroNoticia takes the bookmark's page number, and the scroll and bar state is reset
        // before "Publi" is shown again.
        owner.machine.numeroNoticia = intMarcador;
        owner.machine.scrollBarra = 0;
        owner.machine.noticiaOculta = 0;
        owner.machine.BarraMostrada = false;
        owner.machine.dlgMarcadores.dispose();
        owner.machine.dlgIsShowing = false;
        owner.machine.showForm("Publi", null);			
    }

    /**
     * Delete button of a bookmark row.
     */
    static void eliminaMarcador(CreaMarcadoresCommand owner, ArrayList<Object> listaMarcadores, Integer intMarcador, Tabs tabPaginas, Form f, ActionEvent event) {
        // The popup closes first, even when the bookmark is no longer in the list.
        owner.machine.dlgMarcadores.dispose();
        owner.machine.dlgIsShowing = false;
        if (listaMarcadores.contains(intMarcador)) {
            // intMarcador is an Integer, so remove(Object) deletes the value: removing 7 from [3,
            // 7, 12] leaves [3, 12], whereas remove(int) would treat 7 as an index.
            listaMarcadores.remove(intMarcador);
            owner.machine.tablaMarcadores.put(owner.machine.prefixRevista, listaMarcadores);
            Storage.getInstance().writeObject(StateMachine.cadenaIdioma + "marcadores" + owner.machine.indiceSinSeparador, owner.machine.tablaMarcadores);
            // Removes the indicator, which is child 1 of the page container, from the
            // current tab and from the tabs at numeroNoticia + 1 and numeroNoticia - 1
            // when they exist and their page matches.
            if (intMarcador.compareTo(owner.machine.listaNumeroNoticia.get(owner.machine.numeroNoticia)) == 0) {
                final Container contRaizPagina = (Container)tabPaginas.getTabComponentAt(owner.machine.numeroNoticia);
                final Container contPagina = (Container)contRaizPagina.getComponentAt(0);
                if (contPagina.getComponentCount() > 1) {
                    contPagina.removeComponent(contPagina.getComponentAt(1));
                }
            }
            if (owner.machine.numeroNoticia + 1 < owner.machine.listaNumeroNoticia.size() && intMarcador.compareTo(owner.machine.listaNumeroNoticia.get(owner.machine.numeroNoticia + 1)) == 0) {
                final Container contRaizPagina = (Container)tabPaginas.getTabComponentAt(owner.machine.numeroNoticia + 1);
                final Container contPagina = (Container)contRaizPagina.getComponentAt(0);
                if (contPagina.getComponentCount() > 1) {
                    contPagina.removeComponent(contPagina.getComponentAt(1));
                }
            }
            if (owner.machine.numeroNoticia > 0 && intMarcador.compareTo(owner.machine.listaNumeroNoticia.get(owner.machine.numeroNoticia - 1)) == 0) {
                final Container contRaizPagina = (Container)tabPaginas.getTabComponentAt(owner.machine.numeroNoticia - 1);
                final Container contPagina = (Container)contRaizPagina.getComponentAt(0);
                if (contPagina.getComponentCount() > 1) {
                    contPagina.removeComponent(contPagina.getComponentAt(1));
                }
            }
            // Swiping between pages is switched back on whether or not an indicator was removed.
            tabPaginas.setSwipeActivated(true);
            // escondeBarras runs only when the form's layer holds more than two children; if it
            // throws IndexOutOfBoundsException, the layer is emptied from the last child down,
            // which keeps each removed index valid, and the form is revalidated.
            if (owner.machine.findContainerLayer(f).getComponentCount() > 2) {
                try {
                    owner.machine.escondeBarras(f, tabPaginas);
                }
                catch (IndexOutOfBoundsException in) {
                    while (owner.machine.findContainerLayer(f).getComponentCount() > 0) {
                        owner.machine.findContainerLayer(f).removeComponent(owner.machine.findContainerLayer(f).getComponentAt(owner.machine.findContainerLayer(f).getComponentCount() - 1));
                    }
                    f.revalidate();
                }
            }
        }
    }

    /**
     * Adds an empty placeholder to the page and lays out the form, then swaps the placeholder for
     * the bookmark indicator with a 400 ms vertical slide. On a page that had a single child, the
     * indicator becomes child 1, the child that eliminaMarcador removes.
     */
    static void muestraIndicadorMarcador(Container contPagina, Form f, Container contMarcador) {
        final Container dummy = new Container();
        contPagina.add(dummy);
        f.revalidate();
        contPagina.replaceAndWait(dummy, contMarcador, CommonTransitions.createSlide(CommonTransitions.SLIDE_VERTICAL, true, 400));
    }

    /**
     * Add button: bookmarks the current page.
     */
    static void anadeMarcador(CreaMarcadoresCommand owner, ArrayList<Object> listaMarcadores, Tabs tabPaginas, Form f, ActionEvent event) {
        owner.machine.dlgMarcadores.dispose();
        owner.machine.dlgIsShowing = false;
        // Page 0 cannot be bookmarked, and a page already in the list is not added twice; both
        // cases return after closing the popup.
        if (owner.machine.listaNumeroNoticia.get(owner.machine.numeroNoticia).intValue() == 0) {
            return;
        }
        if (listaMarcadores.contains(owner.machine.listaNumeroNoticia.get(owner.machine.numeroNoticia))) {
            return;
        }
        final Container contRaizPagina = (Container)tabPaginas.getTabComponentAt(owner.machine.numeroNoticia);
        final Container contPagina = (Container)contRaizPagina.getComponentAt(0);
        final Container contMarcador = new Container(new BorderLayout());
        final Label lblMarcador = new Label();
        lblMarcador.setUIID("Marcador");
        FontImage.setMaterialIcon(lblMarcador, FontImage.MATERIAL_BOOKMARK, 10.0f);
        contMarcador.addComponent("North", FlowLayout.encloseRight(new Component[] { lblMarcador }));
        // The page is appended unsorted; actionPerformed sorts the list the next time the popup
        // opens.
        listaMarcadores.add(owner.machine.listaNumeroNoticia.get(owner.machine.numeroNoticia));
        owner.machine.tablaMarcadores.put(owner.machine.prefixRevista, listaMarcadores);
        Storage.getInstance().writeObject(StateMachine.cadenaIdioma + "marcadores" + owner.machine.indiceSinSeparador, owner.machine.tablaMarcadores);
        tabPaginas.setSwipeActivated(true);
        if (owner.machine.findContainerLayer(f).getComponentCount() > 2) {
            try {
                owner.machine.escondeBarras(f, tabPaginas);
            }
            catch (IndexOutOfBoundsException in) {
                while (owner.machine.findContainerLayer(f).getComponentCount() > 0) {
                    owner.machine.findContainerLayer(f).removeComponent(owner.machine.findContainerLayer(f).getComponentAt(owner.machine.findContainerLayer(f).getComponentCount() - 1));
                }
                f.revalidate();
            }
        }
        // The indicator slide is queued with flushAnimation so that it starts once the layer's
        // pending animations have finished.
        owner.machine.findContainerLayer(f).getAnimationManager().flushAnimation(MuestraIndicadorMarcadorRunnable.create(contPagina, f, contMarcador));
    }
}
