// Stand-in for the calendar API server (api.calendar.example): a small HTTP server on the JDK's com.sun.net.httpserver that answers the ApiStores requests from the files of a data folder.
package calendarapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers, all from files under the data folder (JSON answers may hold "{{server}}", replaced by
 * url(), so they can link to files this server serves):
 * <pre>
 * /tianqi-getWeatherInfo.html?cityCode=A,B   a list of weather/A.json, weather/B.json
 * /adsense.html?type=N                       ad/N.json
 * /index.php?type=N                          newad/N.json
 * /tianqi-getNewVersion.html                 version.json
 * /wannianli-deleteSchedule.html             schedule/delete.json
 * /wannianli-updateSchedule.html             schedule/update.json
 * /wannianli-deleteBirthday.html             birthday/delete.json
 * /wannianli-updateBirthday.html             birthday/update.json
 * /files/NAME                                files/NAME as it is
 * </pre>
 * A request it has no file for gets HTTP 404 with {"code":404,"msg":"..."}.
 */
public class ApiServer {
    private final File dataDir;
    private final HttpServer server;

    private ApiServer(File dataDir, HttpServer server) {
        this.dataDir = dataDir;
        this.server = server;
    }

    /** Starts a server on 127.0.0.1 at port (0 = any free port) answering from dataDir. */
    public static ApiServer start(File dataDir, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final ApiServer api = new ApiServer(dataDir, http);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    api.answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
        return api;
    }

    /** The server's address, e.g. "http://127.0.0.1:PORT". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/files/")) {
            File file = dataFile(new File(dataDir, "files"), path.substring("/files/".length()));
            if (file == null) {
                sendError(exchange, "no file " + path);
            } else {
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            }
            return;
        }
        String name;
        switch (path) {
            case "/tianqi-getWeatherInfo.html":
                answerWeather(exchange, query.get("cityCode"));
                return;
            case "/adsense.html":
                name = "ad/" + query.get("type") + ".json";
                break;
            case "/index.php":
                name = "newad/" + query.get("type") + ".json";
                break;
            case "/tianqi-getNewVersion.html":
                name = "version.json";
                break;
            case "/wannianli-deleteSchedule.html":
                name = "schedule/delete.json";
                break;
            case "/wannianli-updateSchedule.html":
                name = "schedule/update.json";
                break;
            case "/wannianli-deleteBirthday.html":
                name = "birthday/delete.json";
                break;
            case "/wannianli-updateBirthday.html":
                name = "birthday/update.json";
                break;
            default:
                sendError(exchange, "unknown path " + path);
                return;
        }
        String json = readJson(name);
        if (json == null) {
            sendError(exchange, "no data for " + exchange.getRequestURI());
        } else {
            sendJson(exchange, 200, json);
        }
    }

    /** One weather object per city code, in the order asked, as a JSON list. */
    private void answerWeather(HttpExchange exchange, String cityCodes) throws IOException {
        if (cityCodes == null || cityCodes.isEmpty()) {
            sendError(exchange, "no city code");
            return;
        }
        StringBuilder list = new StringBuilder("[");
        for (String code : cityCodes.split(",")) {
            String json = readJson("weather/" + code.trim() + ".json");
            if (json == null) {
                sendError(exchange, "no weather for city code " + code);
                return;
            }
            list.append(list.length() > 1 ? "," : "").append(json.trim());
        }
        sendJson(exchange, 200, list.append("]").toString());
    }

    /** The file at name inside the folder root, or null when there is none. */
    private static File dataFile(File root, String name) throws IOException {
        File file = new File(root, name).getCanonicalFile();
        if (!file.getPath().startsWith(root.getCanonicalPath() + File.separator) || !file.isFile()) {
            return null;
        }
        return file;
    }

    private String readJson(String name) throws IOException {
        File file = dataFile(dataDir, name);
        if (file == null) {
            return null;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{{server}}", url());
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String contentType(String name) {
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void sendError(HttpExchange exchange, String msg) throws IOException {
        sendJson(exchange, 404, "{\"code\":404,\"msg\":\"" + msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
