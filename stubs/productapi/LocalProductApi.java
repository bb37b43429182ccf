// Stand-in for the product-info API (GET .../api/product/info?code=...): a local server on 127.0.0.1 that looks products up by code in its product file.
package productapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalProductApi {
    /** The product file, stubs/productapi/products.json, beside this class on the class path: product records keyed by their code. */
    private final JSONObject products;
    /** The codes asked for, in order. */
    public final List<String> queries = new ArrayList<>();
    private HttpServer server;

    public LocalProductApi() throws IOException {
        try (InputStream in = LocalProductApi.class.getResourceAsStream("products.json")) {
            if (in == null) {
                throw new IOException("productapi/products.json is not on the class path");
            }
            products = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Starts the server and returns the product-info address to set as the client's product API. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/product/info", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/product/info";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"error\":\"method not allowed\"}");
            return;
        }
        String code = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("code=")) {
                code = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
        }
        if (code == null || code.isEmpty()) {
            send(exchange, 400, "{\"error\":\"missing code\"}");
            return;
        }
        synchronized (queries) {
            queries.add(code);
        }
        JSONObject product = products.optJSONObject(code);
        if (product == null) {
            send(exchange, 404, "{\"error\":\"unknown code\"}");
            return;
        }
        send(exchange, 200, "{\"data\":{\"product\":" + product + "}}");
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
