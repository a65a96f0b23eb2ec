package com.dorrovel;

import com.codename1.components.ImageViewer;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.Util;
import com.codename1.ui.CN;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.list.DefaultListModel;
import com.codename1.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;

import userclasses.StateMachine;

/**
 * A slide of images enclosed in a page of a magazine.
 */
public class EnclosedSlide {
    
    private final String strURL;
    /**
     * anchoPaginaRevista and altoImagenOriginal are divisors in getSlide and must not be zero.
     */
    private final int anchoPaginaRevista,
            altoImagenDispositivo,
            altoImagenOriginal,
            imagenY;
    private final String directorioFotos;
    private final int indiceNoticia, numeroReportajes;
    private final char separador = '/';
    
     /**
     * Creates a slide, inside the page of the magazine.
     * @param strURL with coordinate for the place and the size of the slide in the page.
     * @param anchoPaginaRevista The width of the page of the magazine.
     * @param altoImagenDispositivo Height of the device image in use.
     * @param altoImagenOriginal Height of the original image.
     * @param imagenY Box in y coordinate where the page of the magazine is displayed.
     * @param directorioFotos Directory of the folder that contains all images of the slide.
     * @param indiceNoticia Index of the slide.
     * @param numeroReportajes Number of all the slides on the magazine.
     */
    public EnclosedSlide(String strURL, int anchoPaginaRevista,
            int altoImagenDispositivo,
            int altoImagenOriginal,
            int imagenY,
            String directorioFotos, int indiceNoticia, int  numeroReportajes){
        this.strURL=strURL;
        this.anchoPaginaRevista=anchoPaginaRevista;
        this.altoImagenDispositivo=altoImagenDispositivo;
        this.altoImagenOriginal=altoImagenOriginal;
        this.imagenY=imagenY;
        this.directorioFotos=directorioFotos;
        this.indiceNoticia=indiceNoticia;
        this.numeroReportajes=numeroReportajes;
    }
    
    /**
     * Creates a slide, inside the page of the magazine.
     * @return a container that contains a slide image.
     */
    public Container getSlide(){
        
        // strURL fields are split on "+": 0 image numbers joined by commas, 1 "x,y-_x2,y2" in page
        // coordinates, 2 delay in ms, 3 manual flag, 4 transition flag.
        String coordenadasVentana=Util.split(strURL,"+")[1];
        String coordenadasInicio=Util.split(coordenadasVentana,"-_")[0];
        String coordenadasFinal=Util.split(coordenadasVentana,"-_")[1];
        int xOriginal=Integer.parseInt(Util.split(coordenadasInicio,",")[0]);
        int yOriginal=Integer.parseInt(Util.split(coordenadasInicio,",")[1]);
        int xFinalOriginal=Integer.parseInt(Util.split(coordenadasFinal,",")[0]);
        int yFinalOriginal=Integer.parseInt(Util.split(coordenadasFinal,",")[1]);

        // Multiplying before dividing keeps precision, and the result is truncated. For example, x
        // 10 and x2 110 on a 1000-wide page with a 500-pixel display give 5 and 55, so the width
        // is 50.
        int coordenadaX=xOriginal*Display.getInstance().getDisplayWidth()/anchoPaginaRevista;
        int coordenadaXFinal=xFinalOriginal*Display.getInstance().getDisplayWidth()/anchoPaginaRevista;
        // Y scales by device over original image height, then shifts by imagenY. For example, with
        // heights 1000/2000 and imagenY 40, y 20 and y2 220 give 50 and 150, so altura is 100.
        int coordenadaY=(yOriginal*altoImagenDispositivo/altoImagenOriginal)+imagenY;
        int coordenadaYFinal=(yFinalOriginal*altoImagenDispositivo/altoImagenOriginal)+imagenY;
        int altura=coordenadaYFinal-coordenadaY;

        // The name holds the unscaled x, y, width and height, e.g. "10,20,100,200".
        String nombre=xOriginal+","+yOriginal+","+(xFinalOriginal-xOriginal)+","+(yFinalOriginal-yOriginal);
        String fotosBruto=Util.split(strURL,"+")[0];
        ArrayList<Image>imagenesVista=new ArrayList<>();            

        // Each token n loads directorioFotos/IMGn.png; the list order follows the token order.
        for(String strImagen: StringUtil.tokenize(fotosBruto, ",")){             
            Image imagen=cargaImagen(directorioFotos+separador+"IMG"+strImagen+".png");
            imagenesVista.add(imagen);   
        }
        
        Container contImagenes = new Container();
        contImagenes.setLayout(new AnimaLayout(new Dimension(coordenadaXFinal-coordenadaX, altura), coordenadaX, coordenadaY));

        // Only the exact text "false" selects the swipeable gallery; any other value selects the
        // timed slideshow.
        if (Util.split(strURL,"+")[3].equals("false")){
            contImagenes.add(slideManual(imagenesVista,nombre));
        } else {            
            contImagenes.add(slideAuto(imagenesVista,nombre)); 
        }

        return contImagenes;
    }
    
    /**
     * Create the slides with gallery style.
     * @param imagenesVista Array List with all the images of the slide.
     * @param nombre Name to assign to the image slide.
     * @return A ImageViewer.
     */
    private ImageViewer slideManual(ArrayList<Image> imagenesVista,String nombre){
        DefaultListModel modeloFotos = new DefaultListModel(imagenesVista);                
        ImageViewer vistaImagen = new ImageViewer(); 
        vistaImagen.setName(nombre);
        vistaImagen.setImageInitialPosition(1);
        vistaImagen.setTensileDragEnabled(false);
        vistaImagen.setImageList(modeloFotos); 
        return vistaImagen;
    }
    
    /**
     * Create the slides with timer style.
     * @param imagenesVista Array List with all the images of the slide.
     * @param nombre Name to assign to the image slide.
     * @return A Container with one image on it rotating at time. 
     */
    private Container slideAuto(ArrayList<Image> imagenesVista, String nombre){
        // The index is kept in an array so both the background thread and the EDT lambda share and
        // update it.
        final int[] ind={0};        
        int tiempo=Integer.parseInt(Util.split(strURL,"+")[2]);        
        Container vistaAuto = new Container(new BorderLayout());
        vistaAuto.setName(nombre);
        Label lblManual = new Label();        
        // Starts on the first image, so imagenesVista must not be empty.
        lblManual.getAllStyles().setBgImage(imagenesVista.get(ind[0])); 
        vistaAuto.add(BorderLayout.CENTER, lblManual);
        
        new Thread(() -> {
            // The thread keeps running while the shown page is at most one page after this slide's
            // index and at most one page before it, and the current form is named "Publi". The
            // "before" limit no longer applies once the shown page reaches numeroReportajes. When
            // the condition fails, the thread ends.
            while((indiceNoticia>=StateMachine.getControlPagina()-1) &&
                    ((indiceNoticia<=StateMachine.getControlPagina()+1)||
                    (StateMachine.getControlPagina()>=numeroReportajes))&&
                    Display.getInstance().getCurrent().getName().equals("Publi")){                

                Util.sleep(tiempo);
                
                // Images advance only while this slide's own page is shown; on neighbouring pages
                // the thread waits without changing the image.
                if(indiceNoticia==StateMachine.getControlPagina()){
                    // Wraps to 0 after the last image: with 3 images the order is 0,1,2,0.
                    if((ind[0]+1)<imagenesVista.size()){
                        ind[0]++;  
                    }else{      
                        ind[0]=0;
                    }

                    // The swap runs on the EDT, and ind[0] is read there when it runs.
                    CN.callSerially(() -> {                                
                        Label lblManualTimer = new Label(); 
                        lblManualTimer.getAllStyles().setBgImage(imagenesVista.get(ind[0])); 
                        
                        // Only the exact text "true" swaps the image without animation; anything
                        // else uses a 300 ms horizontal slide.
                        if(Util.split(strURL,"+")[4].equals("true")){
                            vistaAuto.replace(vistaAuto.getComponentAt(0),lblManualTimer,CommonTransitions.createEmpty()); 
                        }else{
                            vistaAuto.replace(vistaAuto.getComponentAt(0),lblManualTimer,CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, false, 300)); 
                            
                        }
                    });
                } 
            }
        }).start();
        return vistaAuto;
    }
        
     /**
     * Load an image using the File System Storage.
     * @param rutaImagen Path of the image.
     * @return EncodedImage.
     */
    private EncodedImage cargaImagen(String rutaImagen){
        // Returns null when the file does not exist or reading throws.
        EncodedImage imagenPubli = null;
        int size;
        if(FileSystemStorage.getInstance().exists(rutaImagen)){
            try {
                // The file length is passed as the size for EncodedImage to read from the stream.
                size = ((int)FileSystemStorage.getInstance().getLength(rutaImagen));
                imagenPubli = EncodedImage.create(FileSystemStorage.getInstance().openInputStream(rutaImagen), size);
            } catch (IOException e) {
            }
        }
        return imagenPubli;
    }
}
