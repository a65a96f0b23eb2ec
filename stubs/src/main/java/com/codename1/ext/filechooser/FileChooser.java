// Stand-in for com.codename1.ext.filechooser.FileChooser (the FileChooser cn1lib); no registry serves it.
// It asks the project's FileChooserNativeImpl (through CN1's NativeLookup) first; where that does not
// choose, the desktop's own file dialog (Swing's JFileChooser) lets the user pick the file.
package com.codename1.ext.filechooser;

import com.codename1.system.NativeLookup;
import com.codename1.ui.CN;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;

import java.awt.GraphicsEnvironment;
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class FileChooser {

    public static boolean isAvailable() {
        FileChooserNative impl = NativeLookup.create(FileChooserNative.class);
        return (impl != null && impl.isSupported()) || !GraphicsEnvironment.isHeadless();
    }

    /**
     * accept is a comma-separated list of extensions such as ".xml". The callback runs on the CN1
     * EDT with an event whose source is the chosen file as a "file://" path with '/' separators,
     * or null when the dialog was cancelled.
     */
    public static void showOpenDialog(String accept, ActionListener callback) {
        FileChooserNative impl = NativeLookup.create(FileChooserNative.class);
        if (impl != null && impl.isSupported() && impl.showNativeChooser(accept)) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            JFileChooser chooser = new JFileChooser();
            chooser.setFileFilter(filter(accept));
            String path = null;
            if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                path = toPath(chooser.getSelectedFile());
            }
            ActionEvent evt = new ActionEvent(path);
            CN.callSerially(() -> callback.actionPerformed(evt));
        });
    }

    private static String toPath(File file) {
        String path = file.getAbsolutePath().replace('\\', '/');
        return "file://" + (path.startsWith("/") ? "" : "/") + path;
    }

    private static FileFilter filter(String accept) {
        return new FileFilter() {
            @Override
            public boolean accept(File f) {
                if (f.isDirectory() || accept == null || accept.trim().isEmpty()) {
                    return true;
                }
                for (String ext : accept.split(",")) {
                    if (f.getName().toLowerCase().endsWith(ext.trim().toLowerCase())) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public String getDescription() {
                return accept;
            }
        };
    }
}
