// Stand-in for org.littlemonkey.connectivity.NativeConnectivity (the native interface of the connectivity
// cn1lib); no registry serves it. 002_com's NativeConnectivityImpl implements it on the desktop.
package org.littlemonkey.connectivity;

import com.codename1.system.NativeInterface;

public interface NativeConnectivity extends NativeInterface {
    /**
     * 0 disconnected, 1 wifi, 2 mobile data (the order of Connectivity.ConnectionState).
     */
    int getConnectionStatus();
}
