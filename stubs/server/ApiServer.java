// Stand-in for the app's API server (the real one can't be had): JDK HttpServer on loopback, state seeded from data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers under /app-api/api/v1.0/ from a route table (method + path, "{name}" segments match
 * anything). Every answer is the envelope of api/result/ApiResult. A route marked login answers
 * HTTP 401 unless the request carries "Authorization: Bearer <token>" with a token issued by login.
 */
public class ApiServer {
    static final String PREFIX = "/app-api/api/v1.0/";
    static final String FILES = "/files/";

    interface Handler {
        JsonObject handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final boolean login;
        final boolean guest;
        final Handler handler;

        Route(String method, String path, boolean login, boolean guest, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.login = login;
            this.guest = guest;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final JsonObject data;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getClassLoader().getResourceAsStream("server/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        RegionRoutes.register(this);
        MiscRoutes.register(this);
        UserRoutes.register(this);
        HomeRoutes.register(this);
        DictRoutes.register(this);
        SearchRoutes.register(this);
        CommunityRoutes.register(this);
        StatisticsRoutes.register(this);
        EnquiryRoutes.register(this);
        EvalStatisticsRoutes.register(this);
        MapRoutes.register(this);
        IntelEvalRoutes.register(this);
        OrderRoutes.register(this);
        IndustryRoutes.register(this);
        MortgageRoutes.register(this);
        NewsRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::serve);
        server.createContext(FILES, this::serveFile);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer apiServer = new ApiServer(port);
        apiServer.server.start();
        return apiServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Logs the user in as the login route does; the LoginInfo JSON, or null for a wrong account or
     * password. Tests use it to get a token without the sign-in screen.
     */
    public JsonObject login(String account, String secret) {
        JsonObject user = UserRoutes.findUser(this, account);
        return user == null || !secret.equals(str(user, "password")) ? null : UserRoutes.loginInfo(this, user);
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server at " + apiServer.baseUrl());
    }

    /** Keeps the bytes and returns the URL that serves them (the name keeps the file's extension). */
    String storeFile(String fileName, byte[] bytes) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : fileName.substring(dot));
        files.put(name, bytes);
        return "http://127.0.0.1:" + port() + FILES + name;
    }

    /** The bytes behind a URL that storeFile returned, or null. */
    byte[] file(String url) {
        return url == null ? null : files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(FILES.length());
        byte[] bytes = files.get(name);
        System.out.println("[api] GET " + FILES + name + " -> " + (bytes == null ? 404 : 200));
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? "image/jpeg" : name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".html")
                ? "text/html; charset=utf-8" : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    void route(String method, String path, boolean login, Handler handler) {
        routes.add(new Route(method, path, login, false, handler));
    }

    /** A route that needs a valid token when one is sent, and answers a guest (no token) with request.user null. */
    void guestRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, true, handler));
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The live top-level array of data.json (created empty when absent); records added here last until stop(). */
    synchronized JsonArray array(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The records of a top-level array of data.json. */
    List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The first record of the array whose field equals value, or null. */
    JsonObject find(String name, String field, String value) {
        for (JsonObject o : list(name)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject result(String status, String message, JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("success", "200".equals(status));
        o.addProperty("message", message);
        o.add("body", body);
        return o;
    }

    static JsonObject ok(JsonElement body) {
        return result("200", "操作成功", body);
    }

    static JsonObject fail(String status, String message) {
        return result(status, message, null);
    }

    /** Envelope of api/result/ApiItemsResult: body {"items": [...]}. */
    static JsonObject items(JsonArray items) {
        JsonObject body = new JsonObject();
        body.add("items", items);
        JsonObject o = ok(body);
        o.addProperty("count", items.size());
        return o;
    }

    /** Envelope of api/result/ApiPageItemsResult: page index (from 1) of the given size. */
    static JsonObject page(JsonArray all, int index, int size) {
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < all.size() && i < index * size; i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("index", index);
        page.addProperty("size", size);
        page.addProperty("total_items", all.size());
        page.addProperty("total_pages", size <= 0 ? 0 : (all.size() + size - 1) / size);
        JsonObject body = new JsonObject();
        body.add("page", page);
        JsonObject o = ok(body);
        o.addProperty("count", all.size());
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Request request = new Request(this, exchange, path);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                request.user = tokens.get(auth.substring("Bearer ".length()).trim());
            }
            Route route = match(request);
            if (route == null) {
                code = 404;
                answer = fail("404", "没有此接口：" + path);
            } else if (route.login && request.user == null && !(route.guest && auth == null)) {
                code = 401;
                answer = fail("401", "请先登录");
            } else {
                answer = route.handler.handle(request);
            }
        } catch (Exception e) {
            code = 500;
            answer = fail("500", String.valueOf(e));
        }
        String status = str(answer, "status");
        String query = exchange.getRequestURI().getQuery();
        System.out.println("[api] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + (query == null ? "" : "?" + query) + " -> " + code
                + (String.valueOf(code).equals(status) ? "" : " " + status));
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route match(Request request) {
        String[] segments = request.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(request.method) || route.segments.length != segments.length) {
                continue;
            }
            request.params.clear();
            boolean matches = true;
            for (int i = 0; i < segments.length && matches; i++) {
                String s = route.segments[i];
                if (s.startsWith("{")) {
                    request.params.put(s.substring(1, s.length() - 1), segments[i]);
                } else {
                    matches = s.equals(segments[i]);
                }
            }
            if (matches) {
                return route;
            }
        }
        return null;
    }
}
