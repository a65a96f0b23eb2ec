// Stand-in for org.littlemonkey.connectivity.Connectivity (the connectivity cn1lib); no registry serves it.
// It asks the project's NativeConnectivityImpl through CN1's NativeLookup and maps its status.
// The setting "connectivity" (on the desktop, -Dconnectivity=mobile|wifi|none) stands in for the
// phone's network state, which the desktop lacks: while it is set, its state is answered instead.
package org.littlemonkey.connectivity;

import com.codename1.system.NativeLookup;
import com.codename1.ui.CN;

public class Connectivity {

    public enum ConnectionState {
        DISCONNECTED, WIFI, MOBILE,
        /** No implementation, or one that is not supported on this platform. */
        NOT_SUPPORTED,
        /** A status code the implementation gave that has no state here. */
        UNKNOWN
    }

    /**
     * The implementation is looked up on every call, so one registered later through
     * NativeLookup.register is used from then on.
     */
    public static ConnectionState getConnectionState() {
        String setting = CN.getProperty("connectivity", "");
        if (setting.length() > 0) {
            return setting.equals("mobile") ? ConnectionState.MOBILE
                    : setting.equals("wifi") ? ConnectionState.WIFI : ConnectionState.DISCONNECTED;
        }
        NativeConnectivity impl = NativeLookup.create(NativeConnectivity.class);
        if (impl == null || !impl.isSupported()) {
            return ConnectionState.NOT_SUPPORTED;
        }
        int status = impl.getConnectionStatus();
        if (status == 0) {
            return ConnectionState.DISCONNECTED;
        } else if (status == 1) {
            return ConnectionState.WIFI;
        } else if (status == 2) {
            return ConnectionState.MOBILE;
        }
        return ConnectionState.UNKNOWN;
    }
}
