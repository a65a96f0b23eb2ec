package com.parse4cn1.nativeinterface;

import com.codename1.system.NativeInterface;

/**
 * Native interface for the Parse installation.
 */
public interface ParseInstallationNative extends NativeInterface {
    /**
     * Takes the same three settings the Parse client is initialised with.
     */
    void initialize(String applicationID, String clientKey, String server);
    String getInstallationObjectId();
}
