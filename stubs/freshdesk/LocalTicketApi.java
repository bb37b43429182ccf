// Stand-in for the helpdesk's ticket API (POST /api/v2/tickets): a local server on 127.0.0.1 that files tickets in memory.
package freshdesk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalTicketApi {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** A filed ticket: its id, its form fields and the names of its attachments. */
    public static final class Ticket {
        public final int id;
        public final Map<String, String> fields;
        public final List<String> attachments;

        Ticket(int id, Map<String, String> fields, List<String> attachments) {
            this.id = id;
            this.fields = fields;
            this.attachments = attachments;
        }
    }

    public final List<Ticket> tickets = new ArrayList<>();
    private HttpServer server;

    /** Starts the server and returns the tickets address to set as the client's ticket API. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v2/tickets", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v2/tickets";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, new JSONObject().put("code", "method_not_allowed"));
                return;
            }
            // Any header starting with "Basic " passes here, while the real service also checks
            // the key it carries and answers 401 when that key is not valid.
            if (auth == null || !auth.startsWith("Basic ")) {
                send(exchange, 401, new JSONObject().put("code", "invalid_credentials"));
                return;
            }
            // Only multipart bodies are read here, so a JSON body, which the real API also
            // accepts, gets 415 from this stub.
            Matcher boundary = Pattern.compile("boundary=(\\S+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
            if (!boundary.find()) {
                send(exchange, 415, new JSONObject().put("code", "invalid_content_type"));
                return;
            }
            Map<String, String> fields = new HashMap<>();
            List<String> attachments = new ArrayList<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) {
                    continue;
                }
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                if (name.group(3) != null) {
                    attachments.add(name.group(3));
                } else {
                    fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            JSONArray errors = new JSONArray();
            for (String required : new String[]{"subject", "description"}) {
                if (!fields.containsKey(required)) {
                    errors.put(new JSONObject().put("field", required).put("code", "missing_field"));
                }
            }
            String email = fields.get("email");
            if (email == null && fields.get("phone") == null) {
                errors.put(new JSONObject().put("field", "requester_id").put("code", "missing_field"));
            } else if (email != null && !EMAIL.matcher(email).matches()) {
                errors.put(new JSONObject().put("field", "email").put("code", "invalid_value"));
            }
            if (errors.length() > 0) {
                send(exchange, 400, new JSONObject().put("description", "Validation failed").put("errors", errors));
                return;
            }
            Ticket ticket;
            synchronized (tickets) {
                ticket = new Ticket(tickets.size() + 1, fields, attachments);
                tickets.add(ticket);
            }
            // The reply echoes only the sent fields plus the id and the attachment file names,
            // where the real API returns the whole ticket with its default values, timestamps and
            // attachment objects.
            send(exchange, 201, new JSONObject(fields).put("id", ticket.id).put("attachments", new JSONArray(attachments)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
