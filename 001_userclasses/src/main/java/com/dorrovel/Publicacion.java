package com.dorrovel;

/**
 * Magazine (a set of pages).
 */

public class Publicacion {
    
    /**
     * All fields are final and set only in the constructor, so an instance never changes.
     */
    private final String titulo,web,facebook,twitter,google,instagram,pinterest;
    private final int version,indice;
    
    /**
     * Create magazine inside the app.
     * @param version Version.
     * @param indice Index to assign to the magazine.
     * @param titulo Title of the magazine.
     * @param web Link to a page with a web format of the magazine.
     * @param facebook Facebook link.
     * @param twitter Twitter link.
     * @param google Google+ link.
     * @param instagram Instagram link.
     * @param pinterest Pinterest link.
     */
    public Publicacion(int version,int indice, String titulo,String web, String facebook, String twitter,
            String google, String instagram, String pinterest) { 
        // Values are stored as given, with no null or range checks.
        this.version = version;
        this.indice=indice;
        this.titulo = titulo;
        this.web = web;
        this.facebook = facebook;
        this.twitter = twitter;
        this.google = google;
        this.instagram = instagram;
        this.pinterest = pinterest;
    }

    public int getVersion() {
        return version;
    }

    public int getIndice() {
        return indice;
    }
  
    public String getTitulo() {
        return titulo;
    }

    public String getWeb() {
        return web;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getGoogle() {
        return google;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getPinterest() {
        return pinterest;
    }
}
