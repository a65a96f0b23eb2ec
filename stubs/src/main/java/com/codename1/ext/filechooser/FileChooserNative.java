// Stand-in for com.codename1.ext.filechooser.FileChooserNative (the native interface of the
// FileChooser cn1lib); no registry serves it. 002_com's FileChooserNativeImpl implements it.
package com.codename1.ext.filechooser;

import com.codename1.system.NativeInterface;

public interface FileChooserNative extends NativeInterface {
    /**
     * True when the platform's own chooser was opened for the accept filter; false leaves the
     * choice to FileChooser's desktop dialog.
     */
    boolean showNativeChooser(String accept);
}
