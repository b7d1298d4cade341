// Part of the stand-in for the app's API server: mortgage declarations and report verification.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Declarations live in "mortgage_declares": {user (mobile), declare_no, material_files, timestamp
 * (ms)}, one per user and number; a user holding the mortgage_declare permission checks a number
 * (one of his own gives "app_402", the code the app reads as "exists, overwrite?"), saves it with
 * the stored files the upload (OrderRoutes' file/upload-file/batch) answered (saving an existing
 * number replaces its materials and time), and pages through his own, newest first, the materials
 * as URLs. Materials seeded by file name are made (OrderRoutes.content) and stored on first use.
 * Reports issued by the smart and manual valuations are in the shared ledger "reports" ({number,
 * fields: {label: value}}); verifying a number answers its fields.
 */
class MortgageRoutes {

    static void register(ApiServer s) {
        s.route("GET", "mortgage/declare/check/{declare_no}", true, MortgageRoutes::check);
        s.route("POST", "mortgage/declare/save", true, MortgageRoutes::save);
        s.route("POST", "mortgage/declare/page", true, MortgageRoutes::history);
        s.route("GET", "valuation/report/verify/{id}", true, MortgageRoutes::verify);
    }

    static JsonObject check(Request r) {
        if (!allowed(r)) {
            return ApiServer.fail("403", "没有抵押申报权限");
        }
        return declaration(r, r.param("declare_no")) != null
                ? ApiServer.fail("app_402", "报件编号已存在") : ApiServer.ok(null);
    }

    /** CreateMortgageDeclareBody {declare_no, material_files}: every file must be one the upload stored. */
    static JsonObject save(Request r) {
        if (!allowed(r)) {
            return ApiServer.fail("403", "没有抵押申报权限");
        }
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        String number = ApiServer.str(body, "declare_no");
        JsonArray files = body.has("material_files") && body.get("material_files").isJsonArray()
                ? body.getAsJsonArray("material_files") : new JsonArray();
        if (number == null || number.trim().isEmpty()) {
            return ApiServer.fail("400", "请填写报件编号");
        }
        if (files.size() == 0) {
            return ApiServer.fail("400", "请上传申报材料");
        }
        for (JsonElement f : files) {
            if (f.isJsonNull() || r.server.file(f.getAsString()) == null) {
                return ApiServer.fail("400", "申报材料未上传：" + f);
            }
        }
        synchronized (r.server.array("mortgage_declares")) {
            JsonObject d = declaration(r, number);
            if (d == null) {
                d = new JsonObject();
                d.addProperty("user", ApiServer.str(r.user, "mobile"));
                d.addProperty("declare_no", number);
                r.server.array("mortgage_declares").add(d);
            }
            JsonArray names = new JsonArray();
            for (JsonElement f : files) {
                names.add(name(f.getAsString()));
            }
            d.add("material_files", names);
            d.addProperty("timestamp", System.currentTimeMillis());
        }
        return ApiServer.ok(null);
    }

    /** PageBody {number (page), page_size}: the user's declarations, newest first. */
    static JsonObject history(Request r) {
        if (!allowed(r)) {
            return ApiServer.fail("403", "没有抵押申报权限");
        }
        JsonObject page = r.body.isEmpty() ? new JsonObject() : JsonParser.parseString(r.body).getAsJsonObject();
        int number = page.has("number") ? page.get("number").getAsInt() : 1;
        int size = page.has("page_size") ? page.get("page_size").getAsInt() : 10;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject d : r.server.list("mortgage_declares")) {
            if (ApiServer.str(r.user, "mobile").equals(ApiServer.str(d, "user"))) {
                mine.add(d);
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
        JsonArray items = new JsonArray();
        for (JsonObject d : mine) {
            JsonObject o = new JsonObject();
            o.addProperty("declare_no", ApiServer.str(d, "declare_no"));
            o.add("material_files", materials(r.server, d));
            o.addProperty("timestamp", d.get("timestamp").getAsLong());
            items.add(o);
        }
        return ApiServer.page(items, number, size);
    }

    /** The report's fields as the one item (a LinkedHashMap of label to value), or not found. */
    static JsonObject verify(Request r) {
        JsonObject report = r.server.find("reports", "number", r.param("id"));
        if (report == null || !report.has("fields")) {
            return ApiServer.fail("404", "未找到该报告：" + r.param("id"));
        }
        JsonArray items = new JsonArray();
        items.add(report.getAsJsonObject("fields"));
        return ApiServer.items(items);
    }

    static boolean allowed(Request r) {
        JsonObject permission = r.user.getAsJsonObject("permission");
        return permission != null && permission.has("mortgage_declare") && permission.get("mortgage_declare").getAsBoolean();
    }

    static JsonObject declaration(Request r, String number) {
        for (JsonObject d : r.server.list("mortgage_declares")) {
            if (ApiServer.str(r.user, "mobile").equals(ApiServer.str(d, "user")) && number.equals(ApiServer.str(d, "declare_no"))) {
                return d;
            }
        }
        return null;
    }

    /** The declaration's material URLs; a seeded file name is made into a stored file first. */
    static JsonArray materials(ApiServer s, JsonObject d) {
        synchronized (d) {
            JsonArray names = new JsonArray();
            JsonArray urls = new JsonArray();
            for (JsonElement f : d.getAsJsonArray("material_files")) {
                String name = name(f.getAsString());
                if (s.file(name) == null) {
                    name = name(s.storeFile(name, OrderRoutes.content(name, ApiServer.str(d, "declare_no") + " " + name)));
                }
                names.add(name);
                urls.add("http://127.0.0.1:" + s.port() + ApiServer.FILES + name);
            }
            d.add("material_files", names);
            return urls;
        }
    }

    /** The stored file's name in a URL (or the name itself). */
    static String name(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
