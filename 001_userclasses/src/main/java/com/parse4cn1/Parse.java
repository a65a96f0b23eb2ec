package com.parse4cn1;

/**
 * The server address and keys that every Parse request is sent with.
 */
public class Parse {

    private static String apiEndpoint;
    private static String applicationId;
    private static String clientKey;

    /**
     * apiEndpoint is the REST root, e.g. "https://parseapi.back4app.com"; a trailing '/' is dropped.
     */
    public static void initialize(String apiEndpoint, String applicationId, String clientKey) {
        Parse.apiEndpoint = apiEndpoint.endsWith("/") ? apiEndpoint.substring(0, apiEndpoint.length() - 1) : apiEndpoint;
        Parse.applicationId = applicationId;
        Parse.clientKey = clientKey;
    }

    /**
     * Null until initialize has run.
     */
    public static String getApplicationId() {
        return applicationId;
    }

    public static String getClientKey() {
        return clientKey;
    }

    public static String getApiEndpoint() {
        return apiEndpoint;
    }
}
