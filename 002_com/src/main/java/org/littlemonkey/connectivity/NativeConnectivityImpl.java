/*
 * NativeConnectivity that reports no support and a fixed connection status of 0.
 */
package org.littlemonkey.connectivity;

public class NativeConnectivityImpl implements NativeConnectivity {
    
    public int getConnectionStatus() {
        return 0;
    }

    public boolean isSupported() {
        return false;
    }
}
