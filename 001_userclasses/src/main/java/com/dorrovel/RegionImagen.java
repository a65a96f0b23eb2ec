package com.dorrovel;

/**
 * Region of an image.
 */
public class RegionImagen {
    /**
     * Start and end points are stored as given; nothing checks that start lies before end.
     */
    private final int coordenadaXInicio,coordenadaYInicio,
            coordenadaXFinal,coordenadaYFinal;
    /**
     * The link for this region is stored unchecked and may be null.
     */
    private final String URL;
    
    /**
     * Constructor.
     * @param coordenadaXInicio Starting point x.
     * @param coordenadaYInicio Starting point y.
     * @param coordenadaXFinal End point x.
     * @param coordenadaYFinal End point y.
     * @param URL Link to a website.
     */
    public RegionImagen(int coordenadaXInicio, int coordenadaYInicio,
            int coordenadaXFinal, int coordenadaYFinal, String URL){
        this.coordenadaXInicio=coordenadaXInicio;
        this.coordenadaYInicio=coordenadaYInicio;
        this.coordenadaXFinal=coordenadaXFinal;
        this.coordenadaYFinal=coordenadaYFinal;
        this.URL=URL;
    }

    public int getCoordenadaXInicio() {
        return coordenadaXInicio;
    }

    public int getCoordenadaXFinal() {
        return coordenadaXFinal;
    }

    public int getCoordenadaYInicio() {
        return coordenadaYInicio;
    }

    public int getCoordenadaYFinal() {
        return coordenadaYFinal;
    }

    public String getURL() {
        return URL;
    }
    
}
