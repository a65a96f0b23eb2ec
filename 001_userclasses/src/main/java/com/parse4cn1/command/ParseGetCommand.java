/*
 * Sets up a connection request as an HTTP GET to an endpoint, with the command's default headers
 * and an object id that may be absent.
 */
package com.parse4cn1.command;

import com.codename1.io.ConnectionRequest;
import com.parse4cn1.ParseException;

/**
 * Executes an HTTP GET request to the specified endpoint.
 */
public class ParseGetCommand extends ParseCommand {

    private final String endPoint;
    private String objectId;
    protected boolean addJson;

    public ParseGetCommand(String endPoint, String objectId) {
        this.endPoint = endPoint;
        this.objectId = objectId;
    }

    public ParseGetCommand(String endPoint) {
        this(endPoint, null);
    }

    @Override
    void setUpRequest(ConnectionRequest request) throws ParseException {
        setupDefaultHeaders();
        request.setPost(false);
        request.setHttpMethod("GET");
        // The object id, null when the one-argument constructor was used, is passed to getUrl
        // together with the endpoint.
        request.setUrl(getUrl(endPoint, objectId));
    }
}
