// Part of the stand-in for the app's API server: one request as the route handlers see it.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Method, path below the API prefix, path parameters, query and form fields (decoded, last value
 * wins), the raw body, and the signed-in user record (null without a valid token).
 */
class Request {
    final ApiServer server;
    final String method;
    final String path;
    final String body;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> query = new HashMap<>();
    final Map<String, String> form = new HashMap<>();
    JsonObject user;

    Request(ApiServer server, HttpExchange exchange, String path) throws IOException {
        this.server = server;
        this.method = exchange.getRequestMethod();
        this.path = path;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        decode(exchange.getRequestURI().getRawQuery(), query);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(body, form);
        }
    }

    String query(String name) {
        return query.get(name);
    }

    String form(String name) {
        return form.get(name);
    }

    String param(String name) {
        return params.get(name);
    }

    private static void decode(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
