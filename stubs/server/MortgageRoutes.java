// Part of the stand-in for the app's API server: mortgage declarations and report verification.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Declarations live in "mortgage_declares": {user (mobile), declare_no, material_files, timestamp
 * (ms)}, one per user and number; a user holding the mortgage_declare permission checks a number
 * (one of his own gives "app_402", the code the app reads as "exists, overwrite?"), saves it with
 * the URLs the upload answered (saving an existing number replaces its materials and time), and
 * pages through his own, newest first. Materials seeded by file name are drawn (images) or written
 * (PDFs) and stored on first use. Reports issued by the smart and manual valuations are in the
 * shared ledger "reports" ({number, fields: {label: value}}); verifying a number answers its fields.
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
            d.add("material_files", files.deepCopy());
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
            JsonArray urls = new JsonArray();
            for (JsonElement f : d.getAsJsonArray("material_files")) {
                String name = f.getAsString();
                urls.add(name.startsWith("http") ? name : s.storeFile(name, name.endsWith(".pdf") ? pdf(name) : image(name)));
            }
            d.add("material_files", urls);
            return urls.deepCopy();
        }
    }

    /** A scanned page: white paper with lines of "text", tinted by the name. */
    static byte[] image(String name) {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 160);
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.6f)));
        for (int y = 20; y < 150; y += 12) {
            g.fillRect(12, y, y % 36 == 20 ? 60 : 96, 4);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF with an empty page (objects, cross-reference table and trailer). */
    static byte[] pdf(String name) {
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
