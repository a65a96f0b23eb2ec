package com.dorrovel;

import com.codename1.ui.CN;
import com.codename1.util.SuccessCallback;
import com.parse4cn1.Parse;
import com.parse4cn1.ParseException;
import com.parse4cn1.ParseObject;
import com.parse4cn1.ParseQuery;

import java.util.List;

/**
 * Exists for checking version of software base on the last publication on the server.
 * 
 */
public class CheckVersion {
    
    private String urlMac, urlWin;
    private final String version;
    private final String server="https://parseapi.back4app.com";
    private final String applicationID="YOUR_APPLICATION_ID";
    private final String clientKey="YOUR_CLIENT_KEY";
    
    public CheckVersion(String version){
        this.version=version;
    }
    
    /**
     * Queries the server for the current version and passes it to the callback.
     */
    public void versionActual(SuccessCallback<String> response) {

        // A one-element array lets the lambda below assign the result, since captured locals must
        // be effectively final.
        final String[] actual = {version};

        // Parse is re-initialised only when it is uninitialised or set to another application id.
        if ((Parse.getApplicationId() == null) || (!Parse.getApplicationId().equals(applicationID) ) ){
            // The property "parse.server" (on the desktop, -Dparse.server=...) points the check at
            // another server for a run, e.g. the local stand-in.
            Parse.initialize(CN.getProperty("parse.server", server),applicationID,clientKey);
        }

        ParseQuery<ParseObject> query = ParseQuery.getQuery("VersionSim");

        try {
            // find() runs the query synchronously on the calling thread.
            List<ParseObject> listVersion =  query.find();

            for (ParseObject objVersion : listVersion) {                   
                // Each row is handled on the EDT; with several rows the callback fires once per
                // row, and the URLs end up as the last row's.
                CN.callSerially(() -> {
                    actual[0] = objVersion.getString("Actual");                    
                    urlMac = objVersion.getString("URLMac");                    
                    urlWin = objVersion.getString("URLWin");                    
                    response.onSucess(actual[0]);
                });
            }

        } catch (ParseException ex) {

        }


    }

    /**
     * Returns an empty string until a query result has set the URL.
     */
    public String getURLMac() {
        String strUrl="";
        if (urlMac!=null) strUrl=urlMac;
        return strUrl;
    }

    public String getURLWin() {
        String strUrl="";
        if (urlWin!=null) strUrl=urlWin;
        return strUrl;
    }
}
