package userclasses;
import com.codename1.io.ConnectionRequest;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.NetworkManager;
import com.codename1.io.Util;
import com.codename1.ui.CN;
import com.codename1.ui.Form;
import com.codename1.util.StringUtil;
import com.codename1.util.regex.RE;

import generated.StateMachineBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StateMachine extends StateMachineBase {
    int prefixRevista;
    String [][]strMeta;
    private String indicePublicacion;
    private String dispositivoAlt;
    private List<String> dispositivosAltLista;
    private String baseUrl;
    private String raizUrl;
    private String baseFile;
    private String raizFile;
    /**
     * The language segment inserted into the alternative-device URL.
     */
    static String cadenaIdioma;
    /**
     * Holds the news indices, as strings, whose videos are still being fetched or copied.
     */
    ArrayList<String> videosDescargando;

    /**
     * Collects the resources named in the element list of news item indiceNoticia and fetches
     * every one that is not already under directorioFotos. Files come from the network when
     * raizFileLocal is null and are copied from the local root otherwise. conexionesActivas is a
     * one-element array so the lambdas and anonymous requests can change the shared count.
     * listaFotos is shared across calls and keeps photo numbers already requested.
     */
    private  void cargaRecursos(Form formulario,int prefixRevistaLocal,String directorioFotos,int indiceNoticia,
                                ArrayList<Integer> listaFotos,Integer[] conexionesActivas){
        // descarga o copia imagenes, sonidos, html y videos de la noticia; las descargas
        // con downloadUrlToFileSystemInBackground vuelcan el resultado directamente a FileSystemStorage

        // comprobar si hay que descargar imagenes, videos o sonidos
        String raizFileLocal=raizFile;
        String raizUrlLocal=raizUrl;
        // The list holds device prefixes as strings and is checked against the field
        // prefixRevista, not the prefixRevistaLocal parameter. A match always sets raizFileLocal,
        // so that device's resources are copied, never downloaded.
        if (dispositivosAltLista.contains(String.valueOf(prefixRevista))){
            // los recursos se cargan de la raíz del dispositivo alternativo
            raizFileLocal=baseFile+indicePublicacion+dispositivoAlt+'/';
            raizUrlLocal=baseUrl+cadenaIdioma+"/"+dispositivoAlt+"/";
        }

        // indiceNoticia is 1-based, so row 0 holds news item 1. Column 4 holds the element list
        // parsed below.
        String elementos=strMeta[indiceNoticia-1][4];
        ArrayList<String> listaSoundLocal=new ArrayList<>();
        ArrayList<String> listaHtmlLocal=new ArrayList<>();
        ArrayList<String> listaVideoLocal=new ArrayList<>();
        ArrayList<Integer> listaNoneLocal=new ArrayList<>();
        ArrayList<Integer> listaFlipLocal=new ArrayList<>();
        ArrayList<Integer> listaFadeLocal=new ArrayList<>();
        ArrayList<Integer> listaSlideLocal=new ArrayList<>();
        ArrayList<Integer> listaPopLocal=new ArrayList<>();
        ArrayList<Integer>listaFotosLocal=new ArrayList<>();
        // Elements are split at three levels: "*", then ".-", then "==". Only the innermost pieces
        // are matched by prefix.
        for (java.lang.String ele : Util.split(elementos,"*")){
            for (java.lang.String ele2 : Util.split(ele, ".-")) {
                for (java.lang.String el3 : Util.split(ele2, "==")) {
                    if (el3.startsWith("sound:") || el3.startsWith("autosound:")) {
                        // sonido
                        conexionesActivas[0]++;
                        if (el3.startsWith("sound:")) {
                            listaSoundLocal.add(el3.substring(6));

                        } else {
                            //  se ignora lo que va tras el "+"
                            String el4 = Util.split(el3.substring(10), "+")[0];
                            listaSoundLocal.add(el4);

                        }
                    } else if (el3.startsWith("video:") || el3.startsWith("autovideo:")) {
                        // ejemplos:
                        // video:v500.mp4+01,02@0+01,02@1+0+720+1280+1024
                        // video:v500.mp4+01,02@0
                        String el4 = Util.split(el3, "video:")[1];
                        if (el4.indexOf("+") > -1) {
                            listaVideoLocal.add(Util.split(el4, "+")[0]);
                        } else {
                            // With no "+", anything from "@" on is dropped, so "v500.mp4@0" gives
                            // "v500.mp4".
                            if (el4.indexOf("@") > -1) {
                                el4 = Util.split(el4, "@")[0];
                            }
                            listaVideoLocal.add(el4);
                        }

                    } else if (el3.startsWith("autoweb::") &&
                            (new RE(".*[0-9]+_html_.*\\.zip.*").match(el3.toLowerCase())) || (new RE("^[0-9]+_html_.*\\.zip.*").match(el3.toLowerCase()))) {
                        conexionesActivas[0]++;
                        String el4;
                        if (el3.startsWith("autoweb::")) {
                            // Takes the text after the first "::". For example,
                            // "autoweb::3_html_a.zip+1" gives "3_html_a.zip+1", and the "+" suffix
                            // is cut just below.
                            el4 = Util.split(el3, "::")[1];
                        } else {
                            el4 = el3;
                        }
                        if (el4.indexOf("+") > -1) {
                            el4 = Util.split(el4, "+")[0];

                        }
                            listaHtmlLocal.add(el4);

                    } else if (el3.startsWith("none:")) {
                        conexionesActivas[0]++;
                        listaNoneLocal.add(Integer.parseInt(el3.substring(5)));
                    } else if (el3.startsWith("pic:") || el3.startsWith("autopic:")) {
                        conexionesActivas[0]++;
                        // Splitting on "pic:" serves both "pic:" and "autopic:". A single number
                        // is skipped if listaFotos already has it from an earlier call. The comma
                        // list form only skips numbers repeated within this call.
                        String el4 = Util.split(el3, "pic:")[1];
                        if (el4.indexOf("+") < 0) {
                            if (!listaFotos.contains(Integer.parseInt(el4))) {
                                listaFotos.add(Integer.parseInt(el4));
                                listaFotosLocal.add(Integer.parseInt(el4));
                            }
                        } else {
                            // "pic:1,2+200+300"
                            String listadoFotos = Util.split(el4, "+")[0];
                            String[] arrFotos = Util.split(listadoFotos, ",");
                            for(int t=0;t<arrFotos.length;t++){
                                Integer numeroFoto=Integer.parseInt(arrFotos[t]);
                                if (!listaFotosLocal.contains(numeroFoto)) {
                                    listaFotosLocal.add(numeroFoto);
                                }
                            }
                        }
                    } else if (el3.startsWith("full:")) {
                        conexionesActivas[0]++;
                        listaFlipLocal.add(Integer.parseInt(el3.substring(5)));
                    } else if (el3.startsWith("fade:")) {
                        conexionesActivas[0]++;
                        listaFadeLocal.add(Integer.parseInt(el3.substring(5)));
                    } else if (el3.indexOf("slide:") >= 0&&el3.indexOf("pop")<0) {
                        conexionesActivas[0]++;
                        listaSlideLocal.add(Integer.parseInt(Util.split(el3, ":")[1]));
                    } else if (el3.startsWith("pop") || el3.startsWith("autopop")) {
                        conexionesActivas[0]++;
                        // For "pop:7+..." the photo number is 7. Every numeric field here goes
                        // through Integer.parseInt, so a non-numeric value throws
                        // NumberFormatException and ends the whole call.
                        String[] el4 = Util.split(el3, ":");
                        String[] el5 = Util.split(el4[1], "+");
                        listaPopLocal.add(Integer.parseInt(el5[0]));

                    }
                }
            }
        }
        for (String archivoSonido:listaSoundLocal) {
            if (!nombreDentroDeCarpeta(archivoSonido)) {
                continue;
            }
            String str=directorioFotos+'/'+archivoSonido;
            if (!FileSystemStorage.getInstance().exists(str)) {
                // A null file root means resources come from the network. Each background download
                // adds one to the count and takes it back in its completion callback.
                if (raizFileLocal == null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + "/" + archivoSonido, str,
                            () -> conexionesActivas[0]--);
                } else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista"+'/'+ indiceNoticia + '/' +
                            archivoSonido, str, 1, false);
                }
            }
        }

        for (String archivoHtml: listaHtmlLocal) {
            if (!nombreDentroDeCarpeta(archivoHtml)) {
                // An HTML entry was already counted while parsing. A rejected name or an existing
                // zip takes that count back, because no request will do it.
                conexionesActivas[0]--;
                continue;
            }
            // obtiene nombre de carpeta
            String nuevaCarpeta = archivoHtml.substring(0, archivoHtml.lastIndexOf('.'));
            // se descomprime el html en una carpeta con el nombre del zip html
            // sin extensión
            String str = directorioFotos + '/' + nuevaCarpeta+'/'+ archivoHtml;
            // mirar si existe el html para no volverlo a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal == null) {
                    // crear una carpeta si no existe y descomprimir el zip descargado ahí
                    if (!FileSystemStorage.getInstance().exists(directorioFotos + '/' + nuevaCarpeta)) {
                        // The folder has to exist before readResponse opens the output stream
                        // inside it.
                        FileSystemStorage.getInstance().mkdir(directorioFotos + '/' + nuevaCarpeta);
                    }

                    ConnectionRequest cr = new ConnectionRequest() {
                        @Override
                        protected void readResponse(InputStream input) throws IOException {
                            OutputStream out = FileSystemStorage.getInstance().openOutputStream(str);
                            Util.copy(input, out);
                        }

                        @Override
                        protected void postResponse() {
                            try {
                                // This runs after the whole body is saved. It unzips from the
                                // stored file, not from the network stream. An IOException is
                                // dropped, and the count below is still taken down.
                                Unzip(FileSystemStorage.getInstance().openInputStream(str), directorioFotos + '/' + nuevaCarpeta);
                            } catch (IOException ex) {
                            }
                            conexionesActivas[0]--;
                        }

                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            //un fallo en la conexión se trata como si se hubiese completado
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal + prefixRevistaLocal + "_revista/" + indiceNoticia+"/" +
                            archivoHtml);
                    CN.addToQueue(cr);
                } else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista"+'/'+ indiceNoticia + '/' +
                            archivoHtml, str, 1, false);
                    try {
                        Unzip(FileSystemStorage.getInstance().openInputStream(str), directorioFotos + '/' + nuevaCarpeta);
                    } catch (IOException ex) {
                    }
                }
            }else{
                conexionesActivas[0]--;
            }
        }

        for (String archivoVideo:listaVideoLocal) {
            if (!nombreDentroDeCarpeta(archivoVideo)) {
                continue;
            }
            // en el origen el vídeo tiene extensión .zip en lugar de .mp4
            String patternG = ".mp4";
            String stringCambio = ".zip";
            // Every ".mp4" is replaced, so "v500.mp4" is fetched as "v500.zip". It is still saved
            // locally under the ".mp4" name.
            String archivoVideoModificado = StringUtil.replaceAll(archivoVideo, patternG, stringCambio);
            String str = directorioFotos + '/' + archivoVideo;
            // Holds one entry per video in progress, keyed by the news index as a string.
            // remove(Object) drops only one occurrence, so a news item with two videos stays
            // listed until both are finished.
            videosDescargando.add(String.valueOf(indiceNoticia));
                    if (raizFileLocal == null) {
                        ConnectionRequest cr = new ConnectionRequest() {
                            @Override
                            protected void readResponse(InputStream input) throws IOException {
                                OutputStream out = FileSystemStorage.getInstance().openOutputStream(str);
                                Util.copy(input, out);
                            }

                            @Override
                            protected void postResponse() {
                                System.out.println("Vídeo descargado");
                                videosDescargando.remove(String.valueOf(indiceNoticia));
                                // After each finished video, the network thread count is lowered
                                // by one but never goes below 1.
                                CN.updateNetworkThreadCount(NetworkManager.getInstance().getThreadCount() - 1);
                                if(NetworkManager.getInstance().getThreadCount()<1){
                                    CN.updateNetworkThreadCount(1);
                                }
                            }
                        };
                        cr.setUrl(raizUrlLocal+prefixRevistaLocal+"_revista/"+indiceNoticia+"/"+
                                archivoVideoModificado);
                        cr.setPost(false);
                        cr.setFailSilently(true);
                        CN.addToQueue(cr);
                    } else {
                        copiaFile(raizFileLocal + prefixRevistaLocal + "_revista"+ '/' + indiceNoticia + '/' +
                                archivoVideoModificado, str, 1, false);
                        // A local copy is finished by the time copiaFile returns, so the entry is
                        // removed at once.
                        videosDescargando.remove(String.valueOf(indiceNoticia));
                    }
        }
        for (int t:listaFotosLocal) {
            // Photos are stored as IMG<n>.png, under the same name as at the source.
            String str = directorioFotos + '/' +"IMG"+t+".png";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/"
                                    + indiceNoticia+"/IMG"+t +".png", str,
                                    ()->conexionesActivas[0]--);
                }else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png", str, 1, false);
                }
            }
        }
        // None, full, fade, slide and pop images each come with a ".png.txt" coordinates file.
        // Only the PNG is checked, so the two files are fetched or copied together.
        for (int t:listaNoneLocal) {
            // se descarga la imagen y su archivo de coordenadas
            String str = directorioFotos + '/' +"IMG"+t+".png";
            String str2 = directorioFotos + '/' +"IMG"+t+".png.txt";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/"
                                    + indiceNoticia+"/IMG"+t +".png", str,
                                    ()->conexionesActivas[0]--);
                    // Adds a second count for the coordinates request, separate from the PNG
                    // download above.
                    conexionesActivas[0]++;
                    ConnectionRequest cr = new ConnectionRequest() {
                        protected void postResponse() {
                            conexionesActivas[0]--;
                        }

                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            // The error path also takes the count down, so a failed HTTP response
                            // does not leave the counter raised.
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal+prefixRevistaLocal+"_revista/"+indiceNoticia+"/"+"IMG"+t +".png.txt");
                    // The response body is written straight to str2, so no readResponse override
                    // is needed.
                    cr.setDestinationFile(str2);
                    NetworkManager.getInstance().addToQueue(cr);
                }else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png", str, 1, false);
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png.txt", str2, 1, false);
                }
            }
        }
        for (int t:listaFlipLocal) {

            String str = directorioFotos + '/' +"IMG"+t+".png";
            String str2 = directorioFotos + '/' +"IMG"+t+".png.txt";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/"
                                    + indiceNoticia+"/IMG"+t +".png", str,
                                    ()->conexionesActivas[0]--);
                    conexionesActivas[0]++;
                    ConnectionRequest cr = new ConnectionRequest() {
                        protected void postResponse() {
                            conexionesActivas[0]--;
                        }
                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal+prefixRevistaLocal+"_revista/"+indiceNoticia+"/"+"IMG"+t +".png.txt");
                    cr.setDestinationFile(str2);
                    NetworkManager.getInstance().addToQueue(cr);
                }else{
                    copiaFile(raizFileLocal+prefixRevistaLocal+"_revista"+'/'+ indiceNoticia+'/'+"IMG"+
                            t+".png", str, 1, false);
                    copiaFile(raizFileLocal+prefixRevistaLocal+"_revista"+'/'+ indiceNoticia+'/'+"IMG"+
                            t+".png.txt", str2, 1, false);
                }
            }
        }
        for (int t:listaFadeLocal) {

            String str = directorioFotos + '/' +"IMG"+t+".png";
            String str2 = directorioFotos + '/' +"IMG"+t+".png.txt";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/"
                                    + indiceNoticia+"/IMG"+t +".png", str,
                                    ()->conexionesActivas[0]--);
                    conexionesActivas[0]++;
                    ConnectionRequest cr = new ConnectionRequest() {
                        protected void postResponse() {
                            conexionesActivas[0]--;
                        }
                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal+prefixRevistaLocal+"_revista/"+indiceNoticia+"/"+"IMG"+t +".png.txt");
                    cr.setDestinationFile(str2);
                    NetworkManager.getInstance().addToQueue(cr);
                }else {
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png", str, 1, false);
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png.txt", str2, 1, false);
                }
            }
        }
        for (int t:listaSlideLocal) {
            // se descarga la imagen y su archivo de coordenadas
            String str = directorioFotos + '/' +"IMG"+t+".png";
            String str2 = directorioFotos + '/' +"IMG"+t+".png.txt";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/" +
                                    indiceNoticia + "/IMG" + t + ".png", str,
                                    ()->conexionesActivas[0]--);
                    conexionesActivas[0]++;
                    ConnectionRequest cr = new ConnectionRequest() {
                        protected void postResponse() {
                            conexionesActivas[0]--;
                        }
                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal +prefixRevistaLocal+"_revista/"+indiceNoticia+"/"+"IMG"+t +".png.txt");
                    cr.setDestinationFile(str2);
                    NetworkManager.getInstance().addToQueue(cr);
                }else{
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png", str, 1, false);
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png.txt", str2, 1, false);
                }
            }
        }
        for (int t:listaPopLocal) {
            String str = directorioFotos + '/' +"IMG"+t+".png";
            String str2 = directorioFotos + '/' +"IMG"+t+".png.txt";
            // mirar si exite la foto para no volverla a a descargar
            if (!FileSystemStorage.getInstance().exists(str)) {
                if (raizFileLocal==null) {
                    conexionesActivas[0]++;
                    Util.downloadUrlToFileSystemInBackground(raizUrlLocal + prefixRevistaLocal + "_revista/" +
                                    indiceNoticia + "/IMG" + t + ".png", str,
                                    ()->conexionesActivas[0]--);
                    conexionesActivas[0]++;
                    ConnectionRequest cr = new ConnectionRequest() {
                        protected void postResponse() {
                            conexionesActivas[0]--;
                        }
                        @Override
                        protected void handleErrorResponseCode(int code, String message) {
                            conexionesActivas[0]--;
                        }
                    };
                    cr.setPost(false);
                    cr.setFailSilently(true);
                    cr.setUrl(raizUrlLocal + prefixRevistaLocal + "_revista/" + indiceNoticia + "/" + "IMG" +
                            t + ".png.txt");
                    cr.setDestinationFile(str2);
                    NetworkManager.getInstance().addToQueue(cr);
                }else{
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png", str, 1, false);
                    copiaFile(raizFileLocal + prefixRevistaLocal + "_revista" + '/' + indiceNoticia + '/' + "IMG" +
                            t + ".png.txt", str2, 1, false);
                }
            }
        }
    }

    /**
     * Accepts a name only if it is non-empty and has no ".." segment once backslashes are turned
     * into slashes. For example, "a\\..\\b" becomes "a/../b" and is rejected, while "..a.mp3"
     * passes because only an exact ".." segment counts. Null gives false.
     */
    private static boolean nombreDentroDeCarpeta(String nombre) {
        if (nombre == null || nombre.length() == 0) {
            return false;
        }
        String normalizado = StringUtil.replaceAll(nombre, "\\", "/");
        for (String parte : Util.split(normalizado, "/")) {
            if (parte.equals("..")) {
                return false;
            }
        }
        return true;
    }



}
