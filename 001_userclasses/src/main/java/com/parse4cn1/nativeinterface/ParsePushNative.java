package com.parse4cn1.nativeinterface;

import com.codename1.system.NativeInterface;

/**
 * Native interface for setting the app badge.
 */
public interface ParsePushNative extends NativeInterface {
    /**
     * Sets the number shown on the app icon badge to value.
     */
    void setBadge(int value);
}
