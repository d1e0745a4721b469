// Stand-in for the outside services the app calls (the ads service, translation, exchange rates
// and weather), on this machine. It answers from the small data files in
// stubs/server/data, doing each service's work from the request.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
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
        // Words are looked up one at a time and unknown ones are kept unchanged, unlike a real
        // translation service, which translates the text as a whole.
        for (String word : text.trim().split("\\s+")) {
            translated.append(translated.length() == 0 ? "" : " ").append(table.optString(word, word));
        }
        return answer.put("status", "200").put("translated_text", new JSONObject().put(to, translated.toString())).toString();
    }

    /** The amount in the base currency expressed in each requested currency, from the table of rates to the dollar. */
    private String rates(Map<String, String> params) throws IOException, JSONException {
        JSONObject table = new JSONObject(read("rates.json"));
        String base = params.getOrDefault("base", "USD");
        double amount = Double.parseDouble(params.getOrDefault("amount", "1"));
        JSONObject rates = new JSONObject();
        for (String symbol : params.getOrDefault("symbols", "").split(",")) {
            if (!table.has(symbol) || !table.has(base)) {
                return new JSONObject().put("success", false).toString();
            }
            // Rates come from a fixed table and are rounded to four decimals, so they never move
            // as live exchange rates do.
            rates.put(symbol, Math.round(amount * table.getDouble(symbol) / table.getDouble(base) * 10000) / 10000.0);
        }
        return new JSONObject().put("success", true).put("base", base).put("rates", rates).toString();
    }

    /** The current weather of a city of the table (temperatures in Kelvin); cod 404 for a city it does not know. */
    private static String weather(JSONObject city) throws JSONException {
        if (city == null) {
            return new JSONObject().put("cod", "404").put("message", "city not found").toString();
        }
        JSONObject main = new JSONObject().put("temp", city.getDouble("temp")).put("temp_min", city.getDouble("temp_min"))
                .put("temp_max", city.getDouble("temp_max")).put("pressure", city.getInt("pressure")).put("humidity", city.getInt("humidity"));
        JSONObject wind = new JSONObject().put("speed", city.getDouble("speed")).put("deg", city.getInt("deg"));
        JSONObject sky = new JSONObject().put("description", city.getString("description")).put("icon", city.getString("icon"));
        return new JSONObject().put("cod", 200).put("name", city.getString("name")).put("main", main).put("wind", wind)
                .put("weather", new JSONArray().put(sky)).put("dt", System.currentTimeMillis() / 1000).toString();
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
        // Every img/wn/ request gets the one file icons/weather.png, whatever icon it names,
        // unlike a real weather service with an image per icon.
        if (path.startsWith("icons/") && Files.exists(data.resolve(path)) || path.startsWith("img/wn/")) {
            body = Files.readAllBytes(data.resolve(path.startsWith("icons/") ? path : "icons/weather.png"));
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
        } else if (path.equals("latest")) {
            body = rates(params).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("data/2.5/weather")) {
            JSONObject city = new JSONObject(read("weather.json")).optJSONObject(params.getOrDefault("id", ""));
            status = city == null ? 404 : 200;
            body = weather(city).getBytes(StandardCharsets.UTF_8);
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
