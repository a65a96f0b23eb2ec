/*
 * ParseInstallationNative with no native behaviour: initialize does nothing, the object id is
 * null, and isSupported reports false.
 */
package com.parse4cn1.nativeinterface;

public class ParseInstallationNativeImpl implements ParseInstallationNative {
    
    public void initialize(String applicationId, String clientKey, String serverUrl) {}

    public String getInstallationObjectId() {
        return null;
    }

    public boolean isSupported() {
        return false;
    }
}
