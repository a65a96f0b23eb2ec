/*
 * ParsePushNative where setBadge ignores the badge and isSupported reports false.
 */
package com.parse4cn1.nativeinterface;

public class ParsePushNativeImpl implements ParsePushNative {
    public void setBadge(int badge) {}

    public boolean isSupported() {
        return false;
    }
}
