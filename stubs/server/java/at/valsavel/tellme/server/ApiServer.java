// A small stand-in for the city's API server, written for this project (the real one is not
// reachable): serves the receiver list, takes reports and checks access codes, and records what it
// received so that tests can look at it.
package at.valsavel.tellme.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    public static final String URL_PROPERTY = "tellme.api.url";
    private static final String RECEIVERS_FILE = "stubs/server/receivers.json";

    private final HttpServer server;
    private final JsonArray receivers;
    private final Set<Integer> leafIds = new HashSet<>();
    private final Set<String> authCodes = ConcurrentHashMap.newKeySet();
    private final List<Report> reports = new ArrayList<>();

    /** One received POST /mail/<id>, known receiver or not. */
    public static class Report {
        public final int receiverId;
        public final Map<String, String> fields;
        public final List<byte[]> images;

        Report(int receiverId, Map<String, String> fields, List<byte[]> images) {
            this.receiverId = receiverId;
            this.fields = Collections.unmodifiableMap(fields);
            this.images = Collections.unmodifiableList(images);
        }
    }

    private ApiServer(Path receiversFile) throws IOException {
        receivers = JsonParser.parseString(new String(Files.readAllBytes(receiversFile), UTF_8)).getAsJsonArray();
        collectLeafIds(receivers);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts with stubs/server/receivers.json (relative to the working directory). */
    public static ApiServer start() throws IOException {
        return start(Paths.get(RECEIVERS_FILE));
    }

    /** Starts on a free port and points the app at it through the system property tellme.api.url. */
    public static ApiServer start(Path receiversFile) throws IOException {
        ApiServer apiServer = new ApiServer(receiversFile);
        apiServer.server.start();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + apiServer.server.getAddress().getPort() + "/");
        return apiServer;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(URL_PROPERTY);
    }

    /** Only registered codes are accepted by POST /auth. */
    public void registerAuthCode(String code) {
        authCodes.add(code);
    }

    public List<Report> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private void collectLeafIds(JsonArray groups) {
        for (JsonElement element : groups) {
            JsonObject group = element.getAsJsonObject();
            JsonElement children = group.get("children");
            if (children == null || children.isJsonNull() || children.getAsJsonArray().size() == 0) {
                leafIds.add(group.get("id").getAsInt());
            } else {
                collectLeafIds(children.getAsJsonArray());
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();

        if (method.equals("GET") && path.matches("/contacts/[^/]+")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("data", receivers);
            send(exchange, 200, answer.toString());
        } else if (method.equals("POST") && path.matches("/mail/\\d+")) {
            int receiverId = Integer.parseInt(path.substring("/mail/".length()));
            Report report = parseMultipart(receiverId, exchange.getRequestHeaders().getFirst("Content-Type"), body);
            synchronized (reports) {
                reports.add(report);
            }
            boolean known = leafIds.contains(receiverId);
            JsonObject data = new JsonObject();
            data.addProperty("msg", known ? "Ihre Meldung wurde übermittelt." : "Unbekannter Empfänger");
            JsonObject answer = new JsonObject();
            answer.addProperty("success", known);
            answer.add("data", data);
            send(exchange, 200, answer.toString());
        } else if (method.equals("POST") && path.equals("/auth")) {
            String code = param(new String(body, UTF_8), "code");
            boolean accepted = code != null && authCodes.contains(code);
            send(exchange, accepted ? 200 : 401, "{\"success\":" + accepted + "}");
        } else {
            send(exchange, 404, "{\"success\":false}");
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Value of one field of a query string or form-urlencoded body
    private static String param(String encoded, String name) {
        if (encoded == null) {
            return null;
        }
        for (String pair : encoded.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (URLDecoder.decode(keyValue[0], UTF_8).equals(name)) {
                return keyValue.length > 1 ? URLDecoder.decode(keyValue[1], UTF_8) : "";
            }
        }
        return null;
    }

    // Parts with a filename are images, all others text fields
    private static Report parseMultipart(int receiverId, String contentType, byte[] body) {
        Matcher boundaryMatcher = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        boundaryMatcher.find();
        String delimiter = "--" + boundaryMatcher.group(1);
        // One char per byte, so string indexes are byte offsets
        String text = new String(body, ISO_8859_1);

        Map<String, String> fields = new LinkedHashMap<>();
        List<byte[]> images = new ArrayList<>();
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int headerStart = pos + delimiter.length() + 2;
            int headerEnd = text.indexOf("\r\n\r\n", headerStart);
            int next = text.indexOf("\r\n" + delimiter, headerEnd);
            String headers = new String(body, headerStart, headerEnd - headerStart, UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next);
            String filename = headerParam(headers, "filename");
            if (filename != null) {
                images.add(content);
            } else {
                fields.put(headerParam(headers, "name"), new String(content, UTF_8));
            }
            pos = next + 2;
        }
        return new Report(receiverId, fields, images);
    }

    private static String headerParam(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }
}
