// Stand-in for the scan server (presigned picture upload, the upload itself, lens and AI scan answers): a local server on 127.0.0.1 that keeps uploads in memory and answers from them.
package scanapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalScanApi {
    /** A stored upload: the file name and type it was sent with, and its bytes. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** Stored uploads by key. */
    public final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    /** Signatures of the keys handed out by the presigned call; only those keys may be uploaded. */
    private final Map<String, String> signatures = new ConcurrentHashMap<>();
    private HttpServer server;
    private String base;

    /** Starts the server and returns its address to set as the client's scan server. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/upload/scan/presigned", this::presign);
        server.createContext("/upload", this::upload);
        server.createContext("/api/glens/url", exchange -> answer(exchange, query(exchange).get("key"), null));
        server.createContext("/api/ai_scan", exchange -> answer(exchange, query(exchange).get("src"), query(exchange).get("type")));
        server.createContext("/result", this::result);
        server.start();
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** Hands out a key and the signed form fields for one upload of the named file. */
    private void presign(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String fileName = query.get("filename");
        if (fileName == null || fileName.isEmpty()) {
            send(exchange, 400, "application/json", "{\"error\":\"missing filename\"}");
            return;
        }
        String key = "scan/" + (signatures.size() + 1) + "/" + fileName;
        String signature = UUID.randomUUID().toString();
        signatures.put(key, signature);
        String type = query.get("pic_type");
        try {
            JSONObject fields = new JSONObject().put("Content-Type", type == null || type.isEmpty() ? "application/octet-stream" : type)
                    .put("key", key).put("AWSAccessKeyId", "local")
                    .put("policy", Base64.getEncoder().encodeToString(new JSONObject().put("key", key).toString().getBytes(StandardCharsets.UTF_8)))
                    .put("signature", signature);
            send(exchange, 200, "application/json", new JSONObject().put("data",
                    new JSONObject().put("url", base + "/upload").put("fields", fields)).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Stores a multipart upload whose key and signature were handed out; 204 as an S3 form upload answers. */
    private void upload(HttpExchange exchange) throws IOException {
        Matcher boundary = Pattern.compile("boundary=(\\S+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        if (!"POST".equals(exchange.getRequestMethod()) || !boundary.find()) {
            send(exchange, 400, "text/plain", "multipart POST expected");
            return;
        }
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                fields.put(name.group(1), part.substring(split + 4, Math.max(split + 4, part.length() - 2)));
                if (name.group(3) != null) {
                    fileName = name.group(3);
                }
            }
        }
        String key = fields.get("key");
        String file = fields.get("file");
        if (key == null || file == null || !String.valueOf(signatures.get(key)).equals(fields.get("signature"))) {
            send(exchange, 403, "text/plain", "AccessDenied");
            return;
        }
        uploads.put(key, new Upload(fileName, fields.get("Content-Type"), file.getBytes(StandardCharsets.ISO_8859_1)));
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    /** The answer to a lens or AI scan: the address of the result page made from the stored upload. */
    private void answer(HttpExchange exchange, String key, String type) throws IOException {
        if (key == null || !uploads.containsKey(key)) {
            send(exchange, 404, "application/json", "{\"error\":\"unknown upload\"}");
            return;
        }
        String url = base + "/result?key=" + URLEncoder.encode(key, "UTF-8") + (type == null ? "" : "&type=" + URLEncoder.encode(type, "UTF-8"));
        send(exchange, 200, "application/json", "{\"data\":{\"url\":" + JSONObject.quote(url) + "}}");
    }

    /** The result page: what the stored upload holds (name and size). */
    private void result(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        Upload upload = query.get("key") == null ? null : uploads.get(query.get("key"));
        if (upload == null) {
            send(exchange, 404, "text/html", "<html><body>Unknown upload</body></html>");
            return;
        }
        String type = query.get("type");
        send(exchange, 200, "text/html", "<html><body><h1>" + upload.fileName + "</h1><p>" + upload.data.length + " bytes"
                + (type == null ? "" : ", asked as " + type) + "</p></body></html>");
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
