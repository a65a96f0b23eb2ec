package com.parse4cn1.command;

import ca.weblite.codename1.json.JSONException;
import ca.weblite.codename1.json.JSONObject;

import com.codename1.io.ConnectionRequest;
import com.codename1.io.NetworkManager;
import com.parse4cn1.Parse;
import com.parse4cn1.ParseException;

import java.io.UnsupportedEncodingException;

/**
 * A REST request to the Parse server set in Parse.initialize; subclasses fill in the method and
 * the address.
 */
public abstract class ParseCommand {

    private ConnectionRequest request;

    abstract void setUpRequest(ConnectionRequest request) throws ParseException;

    /**
     * Adds the application id and the client (REST API) key headers to the request being set up.
     */
    protected void setupDefaultHeaders() {
        request.addRequestHeader("X-Parse-Application-Id", Parse.getApplicationId());
        request.addRequestHeader("X-Parse-REST-API-Key", Parse.getClientKey());
    }

    /**
     * <server>/<endPoint>, then /<objectId> when objectId is not null.
     */
    protected String getUrl(String endPoint, String objectId) {
        String url = Parse.getApiEndpoint() + '/' + endPoint;
        return objectId == null ? url : url + '/' + objectId;
    }

    /**
     * Runs the request and waits for it. No CN1 error dialog is shown: an unreachable server, an
     * answer other than 2xx, or a body that is not a JSON object becomes a ParseException.
     */
    public JSONObject perform() throws ParseException {
        request = new ConnectionRequest();
        request.setFailSilently(true);
        request.setTimeout(15000);
        setUpRequest(request);
        NetworkManager.getInstance().addToQueueAndWait(request);
        int code = request.getResponseCode();
        byte[] body = request.getResponseData();
        if (code < 200 || code >= 300 || body == null) {
            throw new ParseException(100, "Request to " + request.getUrl() + " failed (HTTP " + code + ").", null);
        }
        try {
            return new JSONObject(new String(body, "UTF-8"));
        } catch (JSONException | UnsupportedEncodingException ex) {
            throw new ParseException(107, "The server answered with invalid JSON.", ex);
        }
    }
}
