package userclasses;

import com.codename1.charts.util.ColorUtil;
import com.codename1.components.ShareButton;
import com.codename1.io.File;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Log;
import com.codename1.io.NetworkManager;
import com.codename1.io.Util;
import com.codename1.media.Media;
import com.codename1.ui.Button;
import com.codename1.ui.CN;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.ComponentAnimation;
import com.codename1.ui.animations.FlipTransition;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.util.UITimer;
import com.dorrovel.AnimaLayout;
import com.dorrovel.RegionImagen;

import generated.StateMachineBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import net.sf.zipme.ZipEntry;
import net.sf.zipme.ZipInputStream;

public class StateMachine extends StateMachineBase {
    private String nombreApp;
    String[][] strMeta;
    int numeroNoticia, noticiaOculta;// indice para actualizar el numero de noticia correcto
    ArrayList<Integer> listaNumeroNoticia;
    Boolean BarraMostrada;
    ShareButton comparte;
    Hashtable<Integer, Media> listaVideos;// guarda todos lo videos descargados
    private boolean vienedeInferior;
    int scrollBarra;

    private void Unzip(InputStream zipFile, String dirDest) {
        System.out.println("Unzip: " + dirDest);

        ZipEntry entry;
        try {
            InputStream is = zipFile;
            ZipInputStream zipStream = new ZipInputStream(is);
            byte[] buffer = new byte[2048];
            while ((entry = zipStream.getNextEntry()) != null) {
                String s = entry.getName();
                if (!esRutaRelativaInterna(s)) {
                    Log.p("Entrada de zip ignorada: " + s, 0);
                    continue;
                }
                // An entry whose name contains '/' but has no '.' is treated as a directory and
                // created. Every other entry is written as a file, including a top-level name with
                // no extension.
                if (s.indexOf('/') > -1 && s.lastIndexOf(".") < 0) {
                    FileSystemStorage.getInstance().mkdir(dirDest + s);
                } else {
                    String outpath = dirDest + '/' + entry.getName();
                    OutputStream output = null;
                    try {

                        output = FileSystemStorage.getInstance().openOutputStream(outpath);
                        int len = 0;
                        // Each read returns only data of the current entry and stops at its end.
                        // The same 2048-byte buffer is reused for every entry.
                        while ((len = zipStream.read(buffer)) > 0) {
                            output.write(buffer, 0, len);
                        }

                    } finally {
                        // we must always close the output file
                        if (output != null) {
                            // If close or write throws, the outer catch logs it and the remaining
                            // entries are not extracted.
                            output.close();
                        }
                    }
                }
            }

        } catch (IOException ex) {
            Log.p(ex.getMessage(), 0);
        }
    }

    /**
     * Returns false when any path segment is exactly "..". Backslashes are turned into '/' first,
     * so "a\..\b" is rejected as well as "a/../b". A name like "a/..b" still passes, because only
     * whole segments are compared.
     */
    private static boolean esRutaRelativaInterna(String nombre) {
        String n = nombre.replace('\\', '/');
        int inicio = 0;
        // The "<=" bound makes the segment after the last '/' get checked too, so a trailing ".."
        // is caught. The loop ends once inicio passes the end.
        while (inicio <= n.length()) {
            int fin = n.indexOf('/', inicio);
            if (fin < 0) {
                fin = n.length();
            }
            if (n.substring(inicio, fin).equals("..")) {
                return false;
            }
            inicio = fin + 1;
        }
        return true;
    }

    /**
     * Pregunta si se desea salir de la aplicacion; siempre devuelve true.
     */
    private boolean onMainSalir() {
        if (Dialog.show("Salir", "¿Está seguro?", "Aceptar", "Cancelar")) {
            Display.getInstance().exitApplication();
        }
        return true;
    }

    static void decrementaConexiones1(Integer[] conexionesActivas, ActionEvent evt) {
        // The counter lives in a one-element array, so the decrement is seen by everyone holding
        // the same array. All seven variants do the same thing.
        conexionesActivas[0]--;
    }

    static void decrementaConexiones2(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void decrementaConexiones3(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void decrementaConexiones4(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void decrementaConexiones5(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void decrementaConexiones6(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void decrementaConexiones7(Integer[] conexionesActivas, ActionEvent evt) {
        conexionesActivas[0]--;
    }

    static void actualizaTituloBarra(StateMachine machine, Boolean[] titulo, UITimer timer, Form f, Tabs tabPaginas, Container barraInferior, Image patronPagina, int espacioInicial, int espacioFinal, boolean portadaOculta, Container contTitulo, Label lblTitulo, String[] tituloReporScrollCopia, Integer[] valorGrid, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
        if (!titulo[0]) {
            return;//solo se actualiza el labelTitulo si esta activado
        }

        // Restarts the one-shot 8-second timer on every scroll. Tab swiping is turned off while
        // the lower bar is scrolled.
        timer.cancel();
        timer.schedule(8000, false, f);
        tabPaginas.setSwipeActivated(false);
        machine.scrollBarra = scrollX;
        int x = 0; // para identificar el primer componente visible
        for (Component componente : barraInferior) {
            // A button counts as visible when its horizontal centre lies strictly between
            // espacioInicial and espacioFinal. The centre is its absolute X plus half the page
            // pattern width.
            if (componente instanceof Button && (componente.isVisible() && ((componente.getAbsoluteX() + patronPagina.getWidth() / 2) > espacioInicial) && ((componente.getAbsoluteX() + patronPagina.getWidth() / 2) < espacioFinal))) {
                String tituloReporScroll;
                if ((barraInferior.getComponentIndex(componente) <= 1) && !portadaOculta) {
                    tituloReporScroll = machine.nombreApp;
                } else {
                    int posComponente = (barraInferior.getComponentIndex(componente) - 1);
                    
                    // The title is used only when the number minus one is below strMeta.length - 1
                    // and the number is not negative. Otherwise the label is cleared.
                    if (machine.strMeta.length - 1 > machine.listaNumeroNoticia.get(posComponente) - 1 && machine.listaNumeroNoticia.get(posComponente) > -1) {
                        
                        // listaNumeroNoticia holds 1-based news numbers at the button index minus
                        // one. For example, button index 3 reads listaNumeroNoticia.get(2); if
                        // that is 5, the title is strMeta[4][1].
                        tituloReporScroll = machine.strMeta[machine.listaNumeroNoticia.get(posComponente) - 1][1];
                        
                    } else {
                        tituloReporScroll = "";
                    }
                    
                }
                contTitulo.repaint();
                lblTitulo.repaint();
                lblTitulo.setText(tituloReporScroll);
                // valorGrid and the copied title change only for the first visible button (x ==
                // 0), and only when its title differs from the stored copy.
                if (!tituloReporScrollCopia[0].equals(tituloReporScroll) && x == 0) {
                    valorGrid[0] = scrollX;
                    
                    
                    if ((barraInferior.getComponentIndex(componente) <= 1) && !portadaOculta) {
                        tituloReporScrollCopia[0] = machine.nombreApp;
                    } else {
                        tituloReporScrollCopia[0] = machine.strMeta[machine.listaNumeroNoticia.get(barraInferior.getComponentIndex(componente) - 1) - 1][1];
                    }
                    
                }
                x++;
            }
        }
    }

    static void scrollBarraVisible(Container barraInferior, Component visibleBarraLocal, Boolean[] titulo) {
        barraInferior.scrollComponentToVisible(visibleBarraLocal);
        titulo[0] = true;

        // invokeAndBlock waits about 600 ms off the event thread, so the UI keeps repainting while
        // it waits.
        Display.getInstance().invokeAndBlock(StateMachine::esperaBreve);

        if (barraInferior.getScrollX() == 0) {
            titulo[0] = false;
            // The retry runs while titulo[0] is false, so a title refresh run during it returns at
            // once. Afterwards the flag is true again.
            barraInferior.scrollComponentToVisible(visibleBarraLocal);
            titulo[0]= true;
        }
    }

    static void esperaBreve() {
        long delayTime = 600L;
        try {
            // An interrupt is swallowed, so the wait can end early.
            Thread.sleep(delayTime);
        } catch (InterruptedException ie) {

        }
    }

    static void cambiaNoticia(StateMachine machine, int numeroListaLocal, Form f, boolean portadaOculta, ActionEvent evt) {
        // The slide direction depends on whether the target number is lower or higher than the
        // current one. When they are equal, nothing changes and no form is shown.
        if (machine.listaNumeroNoticia.get(machine.numeroNoticia) > numeroListaLocal) {
            f.setTransitionOutAnimator(CommonTransitions.createSlide(0, true, 300));
        } else if (machine.listaNumeroNoticia.get(machine.numeroNoticia) < numeroListaLocal) {

            f.setTransitionOutAnimator(CommonTransitions.createSlide(0, false, 300));
        } else {
            return;
        }

        if (!machine.listaVideos.isEmpty()) {
            Enumeration media = machine.listaVideos.elements();
            
            while (media.hasMoreElements()) {
                Media video = (Media) media.nextElement();
                if (video != null) {
                    video.cleanup();
                }
                
            }
            machine.listaVideos.clear();
        }
        // numeroNoticia is an index into listaNumeroNoticia. It is shifted by one when the cover
        // page is hidden.
        machine.numeroNoticia = machine.listaNumeroNoticia.indexOf(numeroListaLocal);
        if (portadaOculta) {
            machine.numeroNoticia++;
        }
        
        machine.BarraMostrada = false;
        machine.scrollBarra = 0;
        machine.noticiaOculta = 0;
        machine.vienedeInferior = true;
        // This empties the share button's whole parent, not just the button.
        if (machine.comparte.getParent() != null) {
            machine.comparte.getParent().removeAll();
        }
        machine.showForm("Publi", null);

    }

    static void ocultaBarraSuperior(StateMachine machine, Container ContainerBotonesEast, Tabs tabPaginas, Form f, Container contenedorBarra, Container contBarraInferior) {
        ContainerBotonesEast.removeAll();
        tabPaginas.setSwipeActivated(true);
        if (machine.findContainerLayer(f).contains(contenedorBarra)) {
            ComponentAnimation cAnima = machine.findContainerLayer(f).createReplaceTransition(contenedorBarra, new Container(), CommonTransitions.createSlide(1, false, 100));
            // The lower bar slides the opposite way over 300 ms, and the top bar over 100 ms. Both
            // run as one compound animation, and the call blocks until it ends.
            ComponentAnimation cAnimaInferior = machine.findContainerLayer(f).createReplaceTransition(contBarraInferior, new Container(), CommonTransitions.createSlide(1, true, 300));
            ComponentAnimation barrasCierra = ComponentAnimation.compoundAnimation(cAnima, cAnimaInferior);
            machine.findContainerLayer(f).getAnimationManager().addAnimationAndBlock(barrasCierra);
            // This relies on the two placeholder Containers from the replace transitions being the
            // last two children of the layer. Each line removes one of them.
            machine.findContainerLayer(f).removeComponent(machine.findContainerLayer(f).getComponentAt(machine.findContainerLayer(f).getComponentCount() - 1));
            machine.findContainerLayer(f).removeComponent(machine.findContainerLayer(f).getComponentAt(machine.findContainerLayer(f).getComponentCount() - 1));
            f.revalidate();

        }

        machine.BarraMostrada = false;
        machine.scrollBarra = 0;
    }

    static void reintentaDescargaPagina(StateMachine machine, String directorioFotos, String nombrePagina, Form f, int prefixRevistaLocal, int[] alturaPaginas, ArrayList listaFotos, RegionImagen[] regiones, String nombrePaginaFondo, int numeroPaginas, int paginaActual, Container contenedorPagina, Container contenedorVista, int indiceNoticia, Tabs tabPaginas, Boolean snapPagina, Integer[] conexionesActivas, Hashtable listaNavegadores, int[] paginaDetectadaFondo, int[] divideImagen, boolean[] existeFondo, EncodedImage[] imagenesFondo, Object sender, Throwable err, int errorCode, String errorMessage) {
        System.err.println("Error downloading url\n Trying again...");
        // Removes whatever was written for this page before starting again. No retry count is
        // kept, so every failure starts another download.
        if (FileSystemStorage.getInstance().exists(directorioFotos + '/' + nombrePagina)) {
            FileSystemStorage.getInstance().delete(directorioFotos + '/' + nombrePagina);

        }
        machine.descargaPaginaPubli(f, prefixRevistaLocal, alturaPaginas, listaFotos, regiones, directorioFotos, nombrePagina, nombrePaginaFondo, numeroPaginas, paginaActual, contenedorPagina, contenedorVista, indiceNoticia, tabPaginas, snapPagina, conexionesActivas, listaNavegadores, paginaDetectadaFondo, divideImagen, existeFondo, imagenesFondo);

    }

    static void descargaImagenFondo(StateMachine machine, String raizUrlfinal, int prefixRevistaLocal, int indiceNoticia, String nombrePaginaFondo, String directorioFotos, EncodedImage[] imagenesFondo, int paginaActual, boolean[] existeFondo, Container contenedorPagina, Form f, int[] alturaPaginas, ArrayList listaFotos, RegionImagen[] regiones, int numeroPaginas, String nombrePagina, Tabs tabPaginas, Hashtable listaNavegadores, Boolean snapPagina, int[] paginaDetectadaFondo, int[] divideImagen, Container contenedorVista, Image imagen) {
        // Each call lowers the network thread count by one, never below 1.
        if (NetworkManager.getInstance().getThreadCount() > 1) {
            CN.updateNetworkThreadCount(NetworkManager.getInstance().getThreadCount() - 1);
        }
        // The URL is raizUrlfinal + prefix + "_revista/" + index + "/" + name. For example, prefix
        // 12, index 3 and name "f.jpg" give raizUrlfinal + "12_revista/3/f.jpg". The download is
        // asynchronous, and the page below is added without waiting for it.
        Util.downloadImageToFileSystem(raizUrlfinal + prefixRevistaLocal + "_revista/" + indiceNoticia + "/" + nombrePaginaFondo, directorioFotos + '/' + nombrePaginaFondo, (e) -> {
            cargaImagenFondo(machine, directorioFotos, nombrePaginaFondo, imagenesFondo, paginaActual, existeFondo, contenedorPagina, e);
        }, StateMachine::errorImagenFondo);
        Label ImagenPubli = machine.vistaImagen(f, prefixRevistaLocal, alturaPaginas, listaFotos, regiones, numeroPaginas, paginaActual, directorioFotos + '/' + nombrePagina, contenedorPagina, indiceNoticia, false, tabPaginas, listaNavegadores, snapPagina, paginaDetectadaFondo, divideImagen);

        contenedorVista.addComponent(ImagenPubli);

        if (tabPaginas != null) {
            try {
                contenedorPagina.replace(contenedorPagina.getComponentAt(paginaActual), contenedorVista,
                        CommonTransitions.createEmpty());
            } catch (NullPointerException nullEx) {
                contenedorPagina.replace(contenedorPagina.getComponentAt(paginaActual), contenedorVista,
                        CommonTransitions.createEmpty());
                System.err.println("Unable to add downloaded page");

            }
        } else if (contenedorPagina != null) {
            // Without tabs, the page is swapped with a 200 ms fade, and the call blocks until the
            // swap is done.
            contenedorPagina.replaceAndWait(contenedorPagina.getComponentAt(paginaActual), contenedorVista,
                    CommonTransitions.createFade(200), true);
        } else {
            System.err.println("Not able to add downloaded page");
        }

    }

    static void errorImagenFondo(Object sender, Throwable err, int errorCode, String errorMessage) {
        System.err.println("No existe la imagen de fondo");
    }

    static void cargaImagenFondo(StateMachine machine, String directorioFotos, String nombrePaginaFondo, EncodedImage[] imagenesFondo, int paginaActual, boolean[] existeFondo, Container contenedorPagina, Image imagen) {
        // The background image is stored only if the file is on disk. imagenesFondo must be longer
        // than paginaActual. existeFondo[0] is one flag shared by all pages.
        if (new File(directorioFotos + '/' + nombrePaginaFondo).exists()) {
            imagenesFondo[paginaActual] = machine.cargaImagen(directorioFotos + '/' + nombrePaginaFondo);
            existeFondo[0] = true;
            contenedorPagina.repaint();
        }
    }

    static void arrastraPop(int[] coordanadaXDrag, int[] posicionXDrag, int[] coordanadaYDrag, int[] posicionYDrag, int[] posicionYDragPuro, float[] anchoImagen, int imagenY, float[] altoImagen, int altoimagenDispositivo, Container contenedorPop, Image imagenScreen, ArrayList listaPop, int indiceListaPop, Tabs tabPaginas, ActionEvent evt) {
        // The offsets between the press point and the window origin come from the values stored
        // before this drag event. This moves the window by the finger's delta, so the grabbed
        // point stays under the finger.
        int puntoX = coordanadaXDrag[0] - posicionXDrag[0];
        int puntoY = coordanadaYDrag[0] - posicionYDrag[0];
        int puntoYPuro = coordanadaYDrag[0] - posicionYDragPuro[0];
        posicionXDrag[0] = evt.getX() - puntoX;                                                                                              // movemos la viewport de acuerdo a lo que hemos movido la imagen
        if (posicionXDrag[0] < 0)//limitamos el movimiento hacia la izquierda
        {
            posicionXDrag[0] = 0;
        }

        // The right bound is checked after the left one. So when the image is wider than the
        // display, this clamp wins and X ends up negative.
        if ((posicionXDrag[0] + anchoImagen[0]) > Display.getInstance().getDisplayWidth())//limitamos el movimiento hacia la derecha
        {
            posicionXDrag[0] = (int) (Display.getInstance().getDisplayWidth()) - (int) anchoImagen[0];
        }

        // y ahora lo mismo con el eje y :)
        posicionYDrag[0] = evt.getY() - puntoY;
        // posicionYDrag is kept within [imagenY, imagenY + altoimagenDispositivo - altoImagen],
        // which is relative to the visible page.
        if (posicionYDrag[0] < imagenY)//CONTROLAMOS HASTA DONDE SE PUEDE MOVER
        {
            posicionYDrag[0] = imagenY;
        }

        if ((posicionYDrag[0] - imagenY + altoImagen[0]) > altoimagenDispositivo)//CONTROLAMOS HASTA DONDE SE PUEDE MOVER
        {
            posicionYDrag[0] = altoimagenDispositivo - (int) altoImagen[0] + imagenY;
        }
        //igual pero sin tener en cuenta la ventana, para obtener el punto en la imagen scrolleable
        posicionYDragPuro[0] = evt.getY() - puntoYPuro;

        // posicionYDragPuro is kept within [0, altoimagenDispositivo - altoImagen]. It ignores the
        // window offset, so it can be mapped onto the scrollable image.
        if (posicionYDragPuro[0] < 0)//CONTROLAMOS HASTA DONDE SE PUEDE MOVER
        {
            posicionYDragPuro[0] = 0;
        }

        if ((posicionYDragPuro[0] + altoImagen[0]) > altoimagenDispositivo)//CONTROLAMOS HASTA DONDE SE PUEDE MOVER
        {
            posicionYDragPuro[0] = altoimagenDispositivo - (int) altoImagen[0];
        }
        contenedorPop.getAllStyles().setMarginLeft(posicionXDrag[0]);
        contenedorPop.getAllStyles().setMarginTop(posicionYDrag[0]);

        // Maps the window's screen position to pixel coordinates in the full image. For example,
        // with a 1080-wide display, a 2160-wide image and posicionXDrag 100, the result is 100 *
        // 2160 / 1080 = 200. Integer division truncates. The result replaces the entry at
        // indiceListaPop as an "x,y" string.
        int coordenadaXNueva = (posicionXDrag[0] * imagenScreen.getWidth()) / Display.getInstance().getDisplayWidth();
        int coordenadaYNueva = (posicionYDragPuro[0] * imagenScreen.getHeight()) / altoimagenDispositivo;
        listaPop.set(indiceListaPop, coordenadaXNueva + "," + coordenadaYNueva);
        tabPaginas.setSwipeActivated(true);
    }

    static void animaPop(String urlImagen, ComponentAnimation[] componenteAnima, Container contenedorPop, Button lblImagenFlipa, Button lblImagenPop, float[] anchoImagen, float[] altoImagen, int coordenadaX, int posicionImgYInicioCopia) {
        // The first matching prefix picks the transition, and each "autopop" prefix behaves like
        // its "pop" form. When no prefix matches, componenteAnima[0] is left unchanged.
        if (urlImagen.startsWith("popnone") || urlImagen.startsWith("autopopnone")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createEmpty());
        } else if (urlImagen.startsWith("popfade") || urlImagen.startsWith("autopopfade")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createFade(600));
        } else if (urlImagen.startsWith("popflip") || urlImagen.startsWith("autopopflip")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, new FlipTransition(ColorUtil.BLACK, 300));
        } else if (urlImagen.startsWith("popdownslide") || urlImagen.startsWith("autopopdownslide")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createCover(1, true, 300));
        } else if (urlImagen.startsWith("popupslide") || urlImagen.startsWith("autopopupslide")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createCover(1, false, 300));
        } else if (urlImagen.startsWith("popleftslide") || urlImagen.startsWith("autopopleftslide")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createCover(0, true, 300));
        } else if (urlImagen.startsWith("poprightslide") || urlImagen.startsWith("autopoprightslide")) {
            componenteAnima[0] = contenedorPop.createReplaceTransition(lblImagenFlipa, lblImagenPop, CommonTransitions.createCover(0, false, 300));
        } else if (urlImagen.startsWith("popzoom") || urlImagen.startsWith("autopopzoom")) {
            // Zoom replaces the container's layout and animates the layout over 400 ms instead of
            // building a replace transition.
            contenedorPop.setLayout(new AnimaLayout(new Dimension((int) (anchoImagen[0]), (int) (altoImagen[0])), coordenadaX, posicionImgYInicioCopia));
            componenteAnima[0] = contenedorPop.createAnimateLayout(400);
        }

    }

    static void quitaVideo(StateMachine machine, Media videoMedia, Container contenedorVista, Container contenedorBloqueVideo, Form f, int indiceNoticia, ActionEvent evt) {
        // The video is paused before it is cleaned up and its block removed.
        videoMedia.pause();
        videoMedia.cleanup();
        contenedorVista.removeComponent(contenedorBloqueVideo);
        f.revalidate();
        // The key is the news index boxed to Integer, the same key recargaVideo uses.
        machine.listaVideos.remove(indiceNoticia);
    }

    static void quitaPic(ArrayList listaPop, String strElimina, Container contenedorVista, Component compPic, Container contBloque, ActionEvent evt) {
        // strElimina must be in listaPop. Only its first occurrence is removed, by index, since
        // the list is raw.
        int indexElimina = listaPop.indexOf(strElimina);
        listaPop.remove(indexElimina);
        contenedorVista.removeComponent(compPic);
        contenedorVista.removeComponent(contBloque);
        Display.getInstance().getCurrent().revalidate();
    }

    static void quitaBloqueVideo(Container contenedorVista, Container contenedorBloqueVideo, Form f, ActionEvent evt) {
        contenedorVista.removeComponent(contenedorBloqueVideo);
        f.revalidate();
    }

    static void recargaVideo(StateMachine machine, int indiceNoticia, Container contenedorVideo, Container contenedorBloqueVideo, Boolean loop, Form f, String videoFile, String coordenadasVentana, Container contenedorVista, int altoImagenDispositivo, int altoImagenOriginal, int imagenY, Boolean auto, Boolean[] videoPulsado) {
        Media videoMediaIn = machine.listaVideos.get(indiceNoticia);
        if (videoMediaIn != null) {
            videoMediaIn.cleanup();
        }
        if (machine.listaVideos.containsKey(indiceNoticia)) {
            machine.listaVideos.remove(indiceNoticia);
        }
        if (contenedorVideo.getComponentCount() > 0) {
            contenedorVideo.removeAll();
        }
        if (contenedorBloqueVideo.getComponentCount() > 0) {
            contenedorBloqueVideo.removeAll();
        }

        // Any previous video for this news is cleaned up and both containers are emptied before
        // the video is reopened.
        if (loop) {

            machine.abrePopVideo(f, indiceNoticia, videoFile, coordenadasVentana, contenedorVista, altoImagenDispositivo, altoImagenOriginal, imagenY, auto, videoPulsado, loop);
        } else {
            if (contenedorVideo.getComponentCount() > 0) {
                contenedorVideo.removeComponent(contenedorVideo.getComponentAt(0));
                contenedorVideo.getParent().removeComponent(contenedorVideo);
                f.revalidate();
            }
            if (contenedorBloqueVideo.getComponentCount() > 0) {
                contenedorBloqueVideo.removeComponent(contenedorBloqueVideo.getComponentAt(0));
                contenedorBloqueVideo.getParent().removeComponent(contenedorBloqueVideo);
                f.revalidate();
            }
        }
    }
}
