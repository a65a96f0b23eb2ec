package com.dorrovel;

import com.codename1.io.NetworkManager;
import com.codename1.ui.Button;
import com.codename1.ui.ComboBox;
import com.codename1.ui.TextField;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.components.SpanLabel;
import com.codename1.components.ToastBar;
import com.sun.net.httpserver.HttpServer;
import com.codename1.ui.TextArea;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/**
 * Starts the program as the desktop start does (YaeStub.main), in a fresh user.home, and drives it
 * from the test thread: every UI read or action runs on the EDT.
 */
public final class AppHarness {

    public static File home;

    private AppHarness() {
    }

    /** Starts the program once per JVM (surefire forks a JVM per test class) and waits for Main. */
    public static void start() throws Exception {
        if (home == null) {
            home = Files.createTempDirectory("yae-home").toFile();
        }
        System.setProperty("user.home", home.getAbsolutePath());
        // The version check asks this machine only (no server here: the check fails quietly).
        System.setProperty("parse.server", System.getProperty("parse.server", "http://127.0.0.1:9"));
        YaeStub.main(new String[0]);
        waitFor("the Main form", 60000, () -> Display.isInitialized() && "Main".equals(formName()));
    }

    /** 'Selecciona archivo' -> the desktop file dialog -> approves the given project.xml. */
    public static void openLocalProject(File projectXml) throws Exception {
        waitFor("the entry screen", 20000, () -> find(Button.class, "Selecciona archivo") != null);
        tap(find(Button.class, "Selecciona archivo"));
        JFileChooser[] chooser = new JFileChooser[1];
        long end = System.currentTimeMillis() + 20000;
        while (chooser[0] == null && System.currentTimeMillis() < end) {
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog) {
                        chooser[0] = chooserIn(((JDialog) w).getContentPane());
                    }
                }
            });
            Thread.sleep(100);
        }
        if (chooser[0] == null) {
            fail("no file dialog");
        }
        SwingUtilities.invokeAndWait(() -> {
            chooser[0].setSelectedFile(projectXml);
            chooser[0].approveSelection();
        });
    }

    private static JFileChooser chooserIn(java.awt.Container c) {
        for (java.awt.Component cmp : c.getComponents()) {
            if (cmp instanceof JFileChooser) {
                return (JFileChooser) cmp;
            }
            if (cmp instanceof java.awt.Container) {
                JFileChooser j = chooserIn((java.awt.Container) cmp);
                if (j != null) {
                    return j;
                }
            }
        }
        return null;
    }

    /**
     * Serves a folder over HTTP on this machine, as `python3 -m http.server` does (a missing file is
     * a 404 with a page as its body); returns its address.
     */
    public static String serve(File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "<html><body>404 File not found</body></html>".getBytes();
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Texts of the toast bar of the current form. */
    public static List<String> toasts() {
        return edt(() -> {
            List<String> out = new ArrayList<>();
            collect(Display.getInstance().getCurrent().getLayeredPane(ToastBar.class, true), out);
            return out;
        });
    }

    /**
     * Serves an export (folder) on this machine (its internet probe too), starts the program and
     * picks 'Dirección web'; returns the served address.
     */
    public static String startOnWebEntry(File export) throws Exception {
        String address = serve(export);
        NetworkManager.setAutoDetectURL(address + "es/logo.png");
        start();
        waitFor("the entry screen", 20000, () -> find(ComboBox.class, null) != null);
        choose(1);
        waitFor("the address field", 10000, () -> find(Button.class, "Aceptar") != null);
        return address;
    }

    /** Picks an entry of the form's combo box as a user does: its listeners run. */
    public static void choose(int index) {
        edt(() -> {
            ComboBox pick = find(ComboBox.class, null);
            pick.setSelectedIndex(index);
            for (Object l : pick.getActionListeners()) {
                ((ActionListener) l).actionPerformed(new ActionEvent(pick));
            }
            return null;
        });
    }

    /** A copy of a sample folder in a new temporary folder, for a test that changes its files. */
    public static Path copyOfSample(String path) throws IOException {
        Path to = Files.createTempDirectory("yae-sample");
        Path from = sample(path).toPath();
        try (Stream<Path> all = Files.walk(from)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                if (!p.equals(from)) {
                    Files.copy(p, to.resolve(from.relativize(p).toString()));
                }
            }
        }
        return to;
    }

    /** Types an address in the entry screen's field and presses 'Aceptar'. */
    public static void submitAddress(String text) {
        edt(() -> {
            find(TextField.class, null).setText(text);
            return null;
        });
        tap(find(Button.class, "Aceptar"));
    }

    public static File sample(String path) {
        return new File(System.getProperty("user.dir"), "sample/" + path);
    }

    public static String formName() {
        Form f = Display.getInstance().getCurrent();
        return f == null ? null : f.getName();
    }

    public static <T> T edt(Callable<T> c) {
        if (Display.getInstance().isEdt()) {
            try {
                return c.call();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        Object[] out = new Object[1];
        Exception[] err = new Exception[1];
        Display.getInstance().callSeriallyAndWait(() -> {
            try {
                out[0] = c.call();
            } catch (Exception ex) {
                err[0] = ex;
            }
        });
        if (err[0] != null) {
            throw new RuntimeException(err[0]);
        }
        return (T) out[0];
    }

    public static void waitFor(String what, long millis, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (Display.isInitialized() && Boolean.TRUE.equals(edt(() -> cond.getAsBoolean()))) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting for " + what);
    }

    /** Texts of every label, button, span label and text area under the current form. */
    public static List<String> texts() {
        return edt(() -> {
            List<String> out = new ArrayList<>();
            collect(Display.getInstance().getCurrent(), out);
            return out;
        });
    }

    public static boolean shows(String text) {
        return texts().stream().anyMatch(t -> t != null && t.contains(text));
    }

    private static void collect(Container c, List<String> out) {
        if (c == null) {
            return;
        }
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component cmp = c.getComponentAt(i);
            if (cmp instanceof Label) {
                out.add(((Label) cmp).getText());
            } else if (cmp instanceof TextArea) {
                out.add(((TextArea) cmp).getText());
            } else if (cmp instanceof SpanLabel) {
                out.add(((SpanLabel) cmp).getText());
            }
            if (cmp instanceof Container) {
                collect((Container) cmp, out);
            }
        }
    }

    public static <T extends Component> T find(Class<T> type, String text) {
        return edt(() -> find(Display.getInstance().getCurrent(), type, text));
    }

    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        if (c == null) {
            return null;
        }
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component cmp = c.getComponentAt(i);
            if (type.isInstance(cmp) && (text == null || (cmp instanceof Label && text.equals(((Label) cmp).getText())))) {
                return type.cast(cmp);
            }
            if (cmp instanceof Container) {
                T t = find((Container) cmp, type, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * A tap at the component's place on the form (press and release there), once it is what shows
     * at that place; without waiting, as tap.
     */
    public static void tapAt(Component c) {
        int[] at = edt(() -> new int[] {c.getAbsoluteX() + c.getWidth() / 2, c.getAbsoluteY() + c.getHeight() / 2});
        assertSame(c, edt(() -> Display.getInstance().getCurrent().getComponentAt(at[0], at[1])));
        Display.getInstance().callSerially(() -> {
            Display.getInstance().getCurrent().pointerPressed(at[0], at[1]);
            Display.getInstance().getCurrent().pointerReleased(at[0], at[1]);
        });
    }

    /**
     * Presses and releases a button on the EDT, as a tap does, without waiting: the action may open
     * a modal dialog that blocks until it is answered.
     */
    public static void tap(Button b) {
        Display.getInstance().callSerially(() -> {
            b.pressed();
            b.released();
        });
    }
}
