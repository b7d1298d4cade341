// Part of the stand-in for the app's API server: one request as the route handlers see it.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** Multipart file parts in order: part name, file name and bytes. */
    final List<Part> parts = new ArrayList<>();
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
        } else if (type != null && type.startsWith("multipart/")) {
            multipart(out.toByteArray(), type.substring(type.indexOf("boundary=") + 9));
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

    static class Part {
        final String name;
        final String fileName;
        final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** Splits the body at the boundary; text parts go to form, file parts to parts. */
    private void multipart(byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String section : text.split(Pattern.quote(delimiter))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = section.substring(0, headerEnd);
            String content = section.substring(headerEnd + 4, Math.max(headerEnd + 4, section.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String partName = name.find() ? name.group(1) : "";
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                parts.add(new Part(partName, decodeName(file.group(1)), bytes));
            } else {
                form.put(partName, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String decodeName(String name) {
        try {
            return URLDecoder.decode(new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), "UTF-8");
        } catch (Exception e) {
            return name;
        }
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
