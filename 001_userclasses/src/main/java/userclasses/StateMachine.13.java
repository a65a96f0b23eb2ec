package userclasses;
import com.codename1.components.InfiniteProgress;
import com.codename1.components.MediaPlayer;
import com.codename1.io.Util;
import com.codename1.media.Media;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.plaf.Style;
import com.dorrovel.AnimaLayout;
import com.dorrovel.EnclosedSlide;

import generated.StateMachineBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Screen logic layered on the generated StateMachineBase. It overlays video and photo pop-ups on
 * magazine pages, mapping page coordinates to device pixels.
 */
public class StateMachine extends StateMachineBase {
    
    int prefixRevista;
    private String dispositivoAlt;
    private List<String> dispositivosAltLista;
    ArrayList<Integer> listaNumeroNoticia;
    Boolean grantAnimation;
    int numeroReportajes;
    String raizHome;
    private String baseHome;
    static String cadenaIdioma;
    Hashtable<Integer, Media> listaVideos;
    ArrayList<String> videosDescargando;
    private int anchoPaginaRevista;

   /**
    * Opens a video over the page at the scaled rectangle. While the file is still downloading, a
    * spinner holds its place.
    */
   final void abrePopVideo(Form f,int indiceNoticia, String videoFile,
       String coordenadasVentana, Container contenedorVista, int altoImagenDispositivo,
        int altoImagenOriginal, int imagenY,  Boolean auto, Boolean videoPulsado[], Boolean loop){


       grantAnimation=true;

       // coordenadasVentana has the form "x,y-_xf,yf", with the start and end corners in page
       // units split on "-_". Missing parts or non-numeric parts throw before anything is added.
       String coordenadasInicio = Util.split(coordenadasVentana,"-_")[0];
       String coordenadasFinal = Util.split(coordenadasVentana,"-_")[1];
       //coordenadas originales del video en la revista
       int xOriginal = Integer.parseInt(Util.split(coordenadasInicio,",")[0]);
       int yOriginal = Integer.parseInt(Util.split(coordenadasInicio,",")[1]);
       //coordenadas originales del final del video en la revista
       int xFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal,",")[0]);
       int yFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal,",")[1]);
       //capturamos las coordenadas x de inicio y final en el dispositivo
       //el tamaño siempre será el de ancho del dispositivo
       int coordenadaX = xOriginal*Display.getInstance().getDisplayWidth() /anchoPaginaRevista;
       int coordenadaXFinal = xFinalOriginal*Display.getInstance().getDisplayWidth() /anchoPaginaRevista;
       //capturamos las cordenadas Y de inicio y final en el dispositivo
       int coordenadaY = yOriginal*altoImagenDispositivo/altoImagenOriginal + imagenY;
       int coordenadaYFinal = yFinalOriginal*altoImagenDispositivo/altoImagenOriginal + imagenY;
       //vamos a mostrar un contenedor 

       try {
           
          // Every box here reports the scaled video rectangle as its preferred size, so layouts
          // give it exactly that area.
          Container contenedorVideo = new Container() {
                @Override
                 protected Dimension calcPreferredSize() {
                     return new Dimension(coordenadaXFinal-coordenadaX,
                             coordenadaYFinal-coordenadaY);}
          };

      Container contenedorBloqueVideo = new Container(new BorderLayout());
      

           // When playback ends, the pop-up is rebuilt from the same arguments only while this
           // index is still in listaVideos. The close button removes the entry first, so a closed
           // video is not reopened.
           Media videoMedia = Display.getInstance().createMedia
            (videoFile, true,()->{
                    
//cada vez que se termina el video
                     if(listaVideos.containsKey(indiceNoticia)){
                        
                         listaVideos.remove(indiceNoticia);
                         abrePopVideo(f, indiceNoticia, videoFile,
       coordenadasVentana, contenedorVista, altoImagenDispositivo,
        altoImagenOriginal, imagenY,  auto,videoPulsado, loop);
     }});
        
            // If there is no media, nothing is added to the view and no thread is started.
            if(videoMedia == null) {
                System.err.println("Video not ready");
                return;
            }

         MediaPlayer player = new MediaPlayer(videoMedia){
                 @Override
                 protected Dimension calcPreferredSize() {
                     return new Dimension(coordenadaXFinal-coordenadaX,
                             coordenadaYFinal-coordenadaY);}
         };
        player.setAutoplay(true);

         // Indices being downloaded are kept as strings, so the int must go through String.valueOf
         // to match.
         if (videosDescargando.contains(String.valueOf(indiceNoticia))){
                
              InfiniteProgress lblEspera = new InfiniteProgress(){
                 @Override
                 protected Dimension calcPreferredSize() {
                     return new Dimension(coordenadaXFinal-coordenadaX,
                             coordenadaYFinal-coordenadaY);}
              };
              
          lblEspera.setUIID("ContenedorBlanco");
          
          // The padding is set in pixels to half the spinner's own preferred size. This pushes it
          // towards the middle of the video box.
          lblEspera.getAllStyles().setPaddingUnit(new byte[] { Style.UNIT_TYPE_PIXELS});
           lblEspera.getAllStyles().setPaddingLeft(lblEspera.getPreferredW()/2);
           lblEspera.getAllStyles().setPaddingTop(lblEspera.getPreferredH()/2);
          
          Container contenedorEspera = new Container(new BorderLayout()){
                @Override
              protected Dimension calcPreferredSize() {
                     return new Dimension(coordenadaXFinal-coordenadaX,
                             coordenadaYFinal-coordenadaY);}
                };
       
      //este no va en el bloque
      contenedorEspera.setTensileDragEnabled(false);
      contenedorEspera.add(BorderLayout.NORTH,lblEspera);
      // In auto mode the waiting container is positioned with margins and has no close button.
      if(auto){
          contenedorEspera.getAllStyles().setMarginLeft(coordenadaX);
             contenedorEspera.getAllStyles().setMarginTop(coordenadaY);
             //debe de iir arriba del todo
             contenedorVista.add(contenedorEspera);
      }else{
          
       //generamos el boton que permitirá cerrar el pop-up
            Button btnCierra = new Button();
            btnCierra.setUIID("cierraPopNavega");
            //generamos el container para alojar al botón
            Container contBoton = new Container(new FlowLayout());
            //añadimos el boton al container del boton
            contBoton.add(btnCierra);
        //cambiamos las caracteristicas del boton para que genere la imagen de cerrar
        FontImage.setMaterialIcon(btnCierra, FontImage.MATERIAL_CLOSE);
        int coordenadaYRectifica  = coordenadaY-btnCierra.getPreferredH();
        coordenadaYRectifica = coordenadaYRectifica<0?0:coordenadaY;
        contenedorBloqueVideo.getAllStyles().setMarginLeft(coordenadaX);
        contenedorBloqueVideo.getAllStyles().setMarginTop(coordenadaYRectifica);
        contenedorBloqueVideo.add(BorderLayout.NORTH,contBoton).add(BorderLayout.CENTER,contenedorEspera);
      contenedorVista.add(contenedorBloqueVideo);
      btnCierra.addActionListener(e->{
                contenedorVista.removeComponent(contenedorBloqueVideo);
            //siempre se debe invocar un revalidate en el form
                f.revalidate();
                });
      }
      f.revalidate();
         
         // This polls once a second until the index leaves videosDescargando, then swaps the
         // spinner for the player. An exception in sleep is swallowed and only leads back to the
         // loop test.
         new Thread(){
              public void run(){
                  do{
                  try{
                      Thread.sleep(1000);
                      //si el video ya ha sido descargado
                      if (!videosDescargando.contains(String.valueOf(indiceNoticia)))break;
                       
                  }catch(Exception e){}
                  
                  }while(videosDescargando.contains(String.valueOf(indiceNoticia)));
                  //antes de sustituir el contenedorEspera deber ir el backButton
                  //para removerlo
                   if(auto){
                        contenedorVista.replace(contenedorEspera, player, null);
                   }
                   else{
                  // In the non-auto branch the close-button row was added first and the waiting
                  // container second, so index 1 is the waiting container that the player
                  // replaces.
                  contenedorBloqueVideo.replace(contenedorBloqueVideo.getComponentAt(1), player, null);
                   }

                addVideo(f,auto,coordenadaX, coordenadaY, player, contenedorVista,indiceNoticia,videoMedia,contenedorVideo,contenedorBloqueVideo);

              }            
          }.start();

      }else{
           addVideo(f,auto,coordenadaX, coordenadaY, player, contenedorVista,indiceNoticia,videoMedia,contenedorVideo,contenedorBloqueVideo);
      
      }
      
      
        }catch(IOException io){
              System.err.println("Can't load video");
        }



   }

    /**
     * Opens a photo slideshow over the page at the scaled rectangle, at most once per rectangle
     * while it stays open.
     */
    final void  abrePopPics(int indiceNoticia, String strUrl, Container contenedorVista, int altoImagenDispositivo, int altoImagenOriginal, int imagenY, ArrayList<String>listaPop, boolean auto){
        
        grantAnimation=true;
        // Indices listed in dispositivosAltLista load photos from the alternate device folder
        // under baseHome and the language. All other indices use raizHome.
        String raizHomeLocal = raizHome;
        if (dispositivosAltLista.contains(String.valueOf(indiceNoticia)))
                raizHomeLocal = baseHome+cadenaIdioma+'/'+dispositivoAlt+'/';
       // For example, prefixRevista 12 and index 5 give "<root>12_revista/5".
       String directorioFotos = raizHomeLocal+prefixRevista+
                       "_revista"+'/'+indiceNoticia;
       // indexOf yields -1 when the index is not in listaNumeroNoticia.
       EnclosedSlide diapo = new EnclosedSlide(strUrl, anchoPaginaRevista, altoImagenDispositivo, altoImagenOriginal, imagenY, directorioFotos, listaNumeroNoticia.indexOf(indiceNoticia), numeroReportajes);
  
       // The window coordinates follow the first "+" in strUrl, in the same "x,y-_xf,yf" form used
       // for videos.
       String coordenadasVentana = Util.split(strUrl,"+")[1];
       
       String coordenadasInicio = Util.split(coordenadasVentana,"-_")[0];
       String coordenadasFinal = Util.split(coordenadasVentana,"-_")[1];
       //coordenadas originales de la foto de la revista
       int xOriginal = Integer.parseInt(Util.split(coordenadasInicio,",")[0]);
       int yOriginal = Integer.parseInt(Util.split(coordenadasInicio,",")[1]);
       //coordenadas originales del final de la foto de la revista
       int xFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal,",")[0]);
       int yFinalOriginal = Integer.parseInt(Util.split(coordenadasFinal,",")[1]);
               
       //capturamos las coordenadas x de inicio y final en el dispositivo
       //el tamaño siempre será el de ancho del dispositivo
       int coordenadaX = xOriginal*Display.getInstance().getDisplayWidth() /anchoPaginaRevista;
       int coordenadaXFinal = xFinalOriginal*Display.getInstance().getDisplayWidth() /anchoPaginaRevista;
       //capturamos las cordenadas Y de inicio y final en el dispositivo
       int coordenadaY = yOriginal*altoImagenDispositivo/altoImagenOriginal + imagenY;
       int coordenadaYFinal = yFinalOriginal*altoImagenDispositivo/altoImagenOriginal + imagenY;
    //la altura también viene determinada por los parámetros del dispositivo       
       int altura = coordenadaYFinal - coordenadaY;
       //vamos a mostrar un contenedor para cada foto pop-up
       
       //comprobamos qué fotos ya han sido ampliadas
       if (listaPop.contains((xOriginal+","+yOriginal+","+(xFinalOriginal-xOriginal)+","+(yFinalOriginal-yOriginal))))return;
       listaPop.add((xOriginal+","+yOriginal+","+(xFinalOriginal-xOriginal)+","+(yFinalOriginal-yOriginal)));
       final String strElimina = (xOriginal+","+yOriginal+","+(xFinalOriginal-xOriginal)+","+(yFinalOriginal-yOriginal));

       Component compPic = diapo.getSlide();
       if(auto){
       // In auto mode the photo is added with no close button, so its key stays in listaPop.
       contenedorVista.add(compPic);
       }
       
       
       else{
           
            Container contenedorBloquePic = new Container(new BorderLayout());
            //generamos el boton que permitirá cerrar el pop-up
            Button btnCierra = new Button();
            btnCierra.setUIID("cierraPopNavega");
            //generamos el container para alojar al botón
            Container contBoton = new Container(new FlowLayout());
            //añadimos el boton al container del boton
            contBoton.add(btnCierra);
        //cambiamos las caracteristicas del boton para que genere la imagen de cerrar
        FontImage.setMaterialIcon(btnCierra, FontImage.MATERIAL_CLOSE);
        int coordenadaYRectifica  = coordenadaY-btnCierra.getPreferredH();
        coordenadaYRectifica = coordenadaYRectifica<0?0:coordenadaY;
            contenedorBloquePic.add(BorderLayout.NORTH, contBoton);
             //contenedor posicionado sobre la foto que aloja el boton de cierre
            Container contBloque = new Container();
            // AnimaLayout places the close-button block at the scaled position and size of the
            // photo.
            contBloque.setLayout(new AnimaLayout(new Dimension(coordenadaXFinal-coordenadaX,altura), coordenadaX, coordenadaYRectifica));
            contBloque.add(contenedorBloquePic);
            contenedorVista.add(compPic);
            contenedorVista.add(contBloque);
       
        
        btnCierra.addActionListener(e->{
                // The key is dropped on close so that the same photo can be opened again.
                listaPop.remove(strElimina);
                compPic.setHidden(true);
                contenedorVista.removeComponent(compPic);
                contenedorVista.removeComponent(contBloque);
                });
       
       }

}
   
/**
 * This registers the media in listaVideos when the player is shown. That entry is what the
 * end-of-playback callback checks before rebuilding the pop-up.
 */
final void addVideo(Form f, Boolean auto, int coordenadaX, int coordenadaY, MediaPlayer player, Container contenedorVista,int indiceNoticia, Media videoMedia, Container contenedorVideo, Container contenedorBloqueVideo){
    
    
        //añadimos el reproducitor al container
        contenedorVideo.add(player);
        //añadimos el video al hashTable cuando lo mostamos por pantalla
        listaVideos.put(indiceNoticia,videoMedia);

      
      if(auto){
             contenedorVideo.getAllStyles().setMarginLeft(coordenadaX);
             contenedorVideo.getAllStyles().setMarginTop(coordenadaY);
             contenedorVideo.setTensileDragEnabled(false);
             //debe de iir arriba del todo
             contenedorVista.add(contenedorVideo);
       }
     
      else{
        //generamos el boton que permitirá cerrar el pop-up
            Button btnCierra = new Button();
            btnCierra.setUIID("cierraPopNavega");
            //generamos el container para alojar al botón
            Container contBoton = new Container(new FlowLayout());
            //añadimos el boton al container del boton
            contBoton.add(btnCierra);
        //cambiamos las caracteristicas del boton para que genere la imagen de cerrar
        FontImage.setMaterialIcon(btnCierra, FontImage.MATERIAL_CLOSE);
        int coordenadaYRectifica  = coordenadaY-btnCierra.getPreferredH();
        coordenadaYRectifica = coordenadaYRectifica<0?0:coordenadaY;
        contenedorBloqueVideo.getAllStyles().setMarginLeft(coordenadaX);
        contenedorBloqueVideo.getAllStyles().setMarginTop(coordenadaYRectifica);
        contenedorBloqueVideo.add(BorderLayout.NORTH,contBoton).add(BorderLayout.CENTER,contenedorVideo);
        
      contenedorVista.add(contenedorBloqueVideo);
        
      btnCierra.addActionListener(e->{
                // The media is released and unregistered before the block is removed, so a later
                // end-of-playback event does not bring the pop-up back.
                videoMedia.cleanup();
                listaVideos.remove(indiceNoticia);
          
                contenedorVista.removeComponent(contenedorBloqueVideo);
            //siempre se debe invocar un revalidate en el form
                f.revalidate();
                });
       
      }
   
    f.revalidate();


}

}
