// Stand-in for the outside services the app calls (the ads service, translation; exchange rates
// and weather as their screens join), on this machine. It answers from the small data files in
// stubs/server/data, doing each service's work from the request.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {
    private static StandInServer running;
    private final HttpServer server;
    private final Path data;
    /** The newest version code of the app that the ads service knows. */
    public int latestVersionCode;

    private StandInServer(Path data) throws IOException {
        this.data = data;
        this.latestVersionCode = Integer.parseInt(read("latest_version_code.txt").trim());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once for this JVM and points the app's service settings at it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer(Paths.get(System.getProperty("standin.data", "stubs/server/data")));
            System.setProperty("ads.service.url", running.url());
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String query) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (query == null) {
            return values;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    /** Word by word from the table of the pair; a pair it does not hold answers status "400". */
    private String translate(String from, String to, String text) throws IOException, JSONException {
        JSONObject pairs = new JSONObject(read("translations.json"));
        JSONObject answer = new JSONObject().put("from", from).put("to", to).put("original_text", text);
        JSONObject table = pairs.optJSONObject(from + "-" + to);
        if (table == null) {
            return answer.put("status", "400").put("message", "language pair not supported").toString();
        }
        StringBuilder translated = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            translated.append(translated.length() == 0 ? "" : " ").append(table.optString(word, word));
        }
        return answer.put("status", "200").put("translated_text", new JSONObject().put(to, translated.toString())).toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            answer(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void answer(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("icons/") && Files.exists(data.resolve(path))) {
            body = Files.readAllBytes(data.resolve(path));
            type = "image/png";
        } else if (path.equals("display_ads")) {
            body = read("ads.json").replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("download_app")) {
            body = ("{\"status\":true,\"package_name\":\"" + params.get("package_name") + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("check_version_code")) {
            boolean older = Integer.parseInt(params.getOrDefault("version_code", "0")) < latestVersionCode;
            body = ("{\"flag\":" + older + "}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("v1/translate")) {
            body = translate(params.get("from"), params.get("to"), params.getOrDefault("text", "")).getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
