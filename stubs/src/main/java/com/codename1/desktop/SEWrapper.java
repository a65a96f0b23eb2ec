// Stand-in for com.codename1.desktop.SEWrapper (the desktop launcher of CN1's desktop build); no
// registry serves it. It starts the app named in codenameone_settings.properties on codenameone-javase
// in a window; com.codename1.impl.javase.Executor does the host's part (Display.init, then the app's
// init and start on the EDT).
package com.codename1.desktop;

import com.codename1.impl.javase.Executor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SEWrapper {

    /**
     * The app class is codename1.packageName + "." + codename1.mainName from the settings file in
     * the working directory; the arguments are not used.
     */
    public static void main(String[] args) {
        File settings = new File(System.getProperty("user.dir"), "codenameone_settings.properties");
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(settings)) {
            p.load(in);
        } catch (IOException ex) {
            System.err.println("Cannot read " + settings.getAbsolutePath() + ": " + ex);
            System.exit(1);
        }
        String appClass = p.getProperty("codename1.packageName") + "." + p.getProperty("codename1.mainName");
        // Without this, the host asks through a modal dialog to use a full JDK when run on a JRE.
        if (System.getProperty("cn1.jdk.warning") == null) {
            System.setProperty("cn1.jdk.warning", "false");
        }
        try {
            Executor.main(SEWrapper.class, new String[] {appClass, "-force"});
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(1);
        }
    }
}
