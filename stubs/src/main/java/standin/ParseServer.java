// Stand-in of the Parse server (REST API) for the version check; not part of the app. It answers
// GET <any mount>/classes/<name> with {"results":[...]}, the rows listed under <name> in a JSON data
// file such as stubs/parse-data.json ({"VersionSim":[{"Actual":..,"URLMac":..,"URLWin":..}]}).
// The file is read on every request, so it may be changed while the server runs.
// Usage: java -cp stubs/target/classes:<org.json jar> standin.ParseServer <port> <data file>
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseServer {

    private static final Pattern CLASSES = Pattern.compile(".*/classes/([^/]+)/?");

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("Usage: standin.ParseServer <port> <data file>");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        String dataFile = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> handle(exchange, dataFile));
        server.start();
        System.out.println("Parse stand-in on http://localhost:" + port + " serving " + dataFile);
    }

    private static void handle(HttpExchange exchange, String dataFile) throws IOException {
        String path = exchange.getRequestURI().getPath();
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        Matcher m = CLASSES.matcher(path);
        if (!"GET".equals(exchange.getRequestMethod()) || !m.matches()) {
            send(exchange, 404, new JSONObject().put("code", 404).put("error", "not found"));
        } else if (exchange.getRequestHeaders().getFirst("X-Parse-Application-Id") == null) {
            send(exchange, 401, new JSONObject().put("error", "unauthorized"));
        } else {
            try {
                JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
                // An unknown class answers no rows, as the real server does.
                JSONArray rows = data.optJSONArray(m.group(1));
                send(exchange, 200, new JSONObject().put("results", rows == null ? new JSONArray() : rows));
            } catch (IOException | RuntimeException ex) {
                send(exchange, 500, new JSONObject().put("code", 1).put("error", String.valueOf(ex)));
            }
        }
    }

    private static void send(HttpExchange exchange, int code, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
