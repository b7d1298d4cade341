// Part of the stand-in for the app's API server: smart valuations, their reports and history.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;

/**
 * A smart valuation is priced from its community's record in data.json ("communities": unit_price,
 * address) and the house the app describes: the community's unit price adjusted for the floor
 * within the building (walk-up or lift building), the orientation and the size, then the total of
 * the floor area plus loft (50%), garages (40%) and bike garages (20%) at that unit price.
 * Valuations are kept in "intel_valuations" ({id, user, created, input: the app's request, and
 * once made: report_number, image_url, pdf_url, ai_url}; data.json seeds two past ones, those of
 * the seeded ledger's 2024 smart valuations, one with no owner), and each new one is entered in
 * the shared "valuations" ledger; each report issued goes into
 * "reports" as {number, fields}. The report is a PNG (its figures drawn as text, with a QR code of
 * {"number": ...} as the report-verify screen reads it) and a PDF of the same figures. Whether a
 * community may be taken as collateral comes from "community_lists" (per bank: black or white).
 */
class IntelEvalRoutes {
    static final String STORE = "intel_valuations";
    static final String PROVIDER = "HGJ01";

    static void register(ApiServer s) {
        s.route("POST", "app/appraisal/valuation/v3", true, IntelEvalRoutes::valuate);
        s.route("POST", "app/appraisal/generate/report", true, IntelEvalRoutes::generateReport);
        s.route("GET", "app/appraisal/get/{id}", true, IntelEvalRoutes::detail);
        s.route("GET", "app/appraisal/history/page", true, IntelEvalRoutes::history);
        s.route("GET", "app/appraisal/report/{id}", true, IntelEvalRoutes::reportImage);
        s.route("GET", "app/appraisal/gen/AI/report/{id}/{provider}", true, IntelEvalRoutes::aiReport);
        s.route("POST", "app/bank/order/blacklist", true, IntelEvalRoutes::communityList);
    }

    static JsonObject valuate(Request r) {
        JsonObject permission = r.user.getAsJsonObject("permission");
        if (permission == null || !permission.get("auto_valuation").getAsBoolean()) {
            return ApiServer.fail("app_403", "没有智能估值权限");
        }
        JsonObject input = JsonParser.parseString(r.body).getAsJsonObject();
        for (String field : new String[]{"community_number", "city_id", "district_id", "located_floor",
                "total_floor", "floor_area"}) {
            if (ApiServer.str(input, field) == null || ApiServer.str(input, field).isEmpty()) {
                return ApiServer.fail("app_400", "缺少估值参数：" + field);
            }
        }
        if (r.server.find("communities", "code", ApiServer.str(input, "community_number")) == null) {
            return ApiServer.fail("app_404", "没有此小区：" + ApiServer.str(input, "name"));
        }
        if (num(input, "floor_area") <= 0 || num(input, "located_floor") > num(input, "total_floor")) {
            return ApiServer.fail("app_400", "面积或楼层有误");
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now);
        int seq = 1;
        for (JsonObject v : r.server.list(STORE)) {
            if (ApiServer.str(v, "id").startsWith("IE" + day)) {
                seq++;
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", String.format(Locale.ROOT, "IE%s%04d", day, seq));
        record.addProperty("user", ApiServer.str(r.user, "mobile"));
        record.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now));
        record.add("input", input);
        r.server.array(STORE).add(record);

        JsonObject ledger = new JsonObject();
        ledger.addProperty("kind", "intel");
        ledger.addProperty("type", ApiServer.str(input, "appraisal_object"));
        ledger.addProperty("city", ApiServer.str(input, "city_id"));
        ledger.addProperty("district", ApiServer.str(input, "district_id"));
        ledger.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
        ledger.addProperty("user", ApiServer.str(r.user, "mobile"));
        ledger.addProperty("id", ApiServer.str(record, "id"));
        r.server.array("valuations").add(ledger);
        return one(detail(r.server, record));
    }

    /** Body {id, provider_code}; makes the report once and answers model/IntelEvalResult. */
    static JsonObject generateReport(Request r) throws Exception {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject record = own(r, ApiServer.str(body, "id"));
        if (record == null) {
            return ApiServer.fail("app_404", "没有此估值记录");
        }
        if (!record.has("image_url")) {
            JsonObject d = detail(r.server, record);
            String number = "ZG" + ApiServer.str(record, "id").substring(2);
            Map<String, String> fields = reportFields(number, d);
            List<String> lines = new ArrayList<>();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                lines.add(e.getKey() + "：" + e.getValue());
            }
            String title = "房地产智能估值报告";
            record.addProperty("report_number", number);
            record.addProperty("image_url", r.server.storeFile(number + ".png",
                    png(title, lines, "{\"number\":\"" + number + "\"}")));
            record.addProperty("pdf_url", r.server.storeFile(number + ".pdf", pdf(title, lines)));
            JsonObject report = new JsonObject();
            report.addProperty("number", number);
            JsonObject f = new JsonObject();
            fields.forEach(f::addProperty);
            report.add("fields", f);
            r.server.array("reports").add(report);
        }
        JsonObject result = new JsonObject();
        result.add("imgUrl", record.get("image_url"));
        result.add("pdfUrl", record.get("pdf_url"));
        return one(result);
    }

    static JsonObject detail(Request r) {
        JsonObject record = own(r, r.param("id"));
        return record == null ? ApiServer.fail("app_404", "没有此估值记录") : one(detail(r.server, record));
    }

    static JsonObject reportImage(Request r) {
        JsonObject record = own(r, r.param("id"));
        if (record == null || !record.has("image_url")) {
            return ApiServer.fail("app_404", "报告尚未生成");
        }
        JsonArray items = new JsonArray();
        items.add(record.get("image_url"));
        return ApiServer.items(items);
    }

    /** ?type=1 (smart) &page &size: the user's valuations, newest first, as model/IntelEvalSummary. */
    static JsonObject history(Request r) {
        JsonArray all = new JsonArray();
        List<JsonObject> records = r.server.list(STORE);
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject v = records.get(i);
            if (!ApiServer.str(r.user, "mobile").equals(ApiServer.str(v, "user"))
                    || (r.query("type") != null && !"1".equals(r.query("type")))) {
                continue;
            }
            JsonObject d = detail(r.server, v);
            JsonObject o = new JsonObject();
            o.add("id", v.get("id"));
            o.add("number", v.get("id"));
            o.add("created", v.get("created"));
            o.add("submited", v.get("created"));
            o.add("type", pair("智能估值", "1"));
            o.add("status", pair("评估完成", "98"));
            o.add("province", pair(ApiServer.str(d, "province_name"), ApiServer.str(d, "province_id")));
            o.add("city", pair(ApiServer.str(d, "city_name"), ApiServer.str(d, "city_id")));
            o.add("district", pair(ApiServer.str(d, "district_name"), ApiServer.str(d, "district_id")));
            o.add("community", pair(ApiServer.str(d, "name"), ApiServer.str(d, "community_number")));
            o.add("borrower", pair(ApiServer.str(d, "borrower"), null));
            JsonObject house = new JsonObject();
            house.add("location", d.get("location"));
            house.add("price", d.get("unit_price"));
            house.add("tprice", d.get("total_price"));
            o.add("house", house);
            o.add("note", d.get("remark"));
            all.add(o);
        }
        int page = r.query("page") == null ? 1 : Integer.parseInt(r.query("page"));
        int size = r.query("size") == null ? 10 : Integer.parseInt(r.query("size"));
        return ApiServer.page(all, page, size);
    }

    /**
     * The AI report: a PDF weighing the valuation against the other communities of its district
     * (their unit prices from data.json), made once per valuation; answers its URL.
     */
    static JsonObject aiReport(Request r) {
        JsonObject record = own(r, r.param("id"));
        if (record == null || !PROVIDER.equals(r.param("provider"))) {
            return ApiServer.fail("app_404", "没有此估值记录");
        }
        if (!record.has("ai_url")) {
            JsonObject d = detail(r.server, record);
            List<String> lines = new ArrayList<>();
            lines.add("估值对象：" + ApiServer.str(d, "location"));
            lines.add("模型单价：" + ApiServer.str(d, "unit_price") + " 元/㎡");
            long sum = 0;
            int n = 0;
            for (JsonObject c : r.server.list("communities")) {
                if (ApiServer.str(c, "district").equals(ApiServer.str(d, "district_id"))
                        && !ApiServer.str(c, "code").equals(ApiServer.str(d, "community_number"))) {
                    lines.add("可比小区 " + ApiServer.str(c, "name") + "：" + ApiServer.str(c, "unit_price") + " 元/㎡");
                    sum += c.get("unit_price").getAsLong();
                    n++;
                }
            }
            long unit = Long.parseLong(ApiServer.str(d, "unit_price"));
            long ai = n == 0 ? unit : Math.round(unit * 0.7 + sum / (double) n * 0.3);
            double area = num(d, "floor_area");
            lines.add("AI估值单价：" + ai + " 元/㎡");
            lines.add("AI估值总价：" + Math.round(ai * area) + " 元");
            lines.add("区间：" + Math.round(ai * area * 0.95) + " - " + Math.round(ai * area * 1.05) + " 元");
            record.addProperty("ai_url", r.server.storeFile("ai-" + ApiServer.str(record, "id") + ".pdf",
                    pdf("AI估值报告", lines)));
        }
        JsonArray items = new JsonArray();
        items.add(record.get("ai_url"));
        return ApiServer.items(items);
    }

    /**
     * Body {org_code: community code, city_id, district_id, name}: whether the user's bank takes the
     * community as collateral, from "community_lists" {corporation, community, list, reason}.
     */
    static JsonObject communityList(Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        String community = ApiServer.str(body, "org_code");
        String corporation = ApiServer.str(r.user.getAsJsonObject("corporation"), "number");
        JsonObject o = new JsonObject();
        o.addProperty("code", community);
        o.addProperty("name", ApiServer.str(body, "name"));
        o.addProperty("list", "none");
        o.addProperty("allowed", true);
        for (JsonObject e : r.server.list("community_lists")) {
            if (community != null && community.equals(ApiServer.str(e, "community"))
                    && corporation.equals(ApiServer.str(e, "corporation"))) {
                o.add("list", e.get("list"));
                o.addProperty("allowed", !"black".equals(ApiServer.str(e, "list")));
                o.add("reason", e.get("reason"));
            }
        }
        JsonArray items = new JsonArray();
        items.add(o);
        return ApiServer.items(items);
    }

    /** The signed-in user's valuation of that id, or null. */
    static JsonObject own(Request r, String id) {
        JsonObject v = r.server.find(STORE, "id", id);
        return v != null && ApiServer.str(r.user, "mobile").equals(ApiServer.str(v, "user")) ? v : null;
    }

    /** The valuation as model/IntelEvalDetail: the request's fields, the figures, the report URLs. */
    static JsonObject detail(ApiServer s, JsonObject record) {
        JsonObject in = record.getAsJsonObject("input");
        JsonObject c = s.find("communities", "code", ApiServer.str(in, "community_number"));
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                d.add(e.getKey(), e.getValue());
            }
        }
        d.addProperty("appraisal_id", ApiServer.str(record, "id"));
        d.addProperty("provider_code", PROVIDER);
        d.addProperty("appraisal_order_time", ApiServer.str(record, "created"));
        d.addProperty("community_id", ApiServer.str(c, "code"));
        d.addProperty("name", ApiServer.str(c, "name"));
        d.addProperty("location", ApiServer.str(c, "address") + join(ApiServer.str(in, "building_number"), "栋")
                + join(ApiServer.str(in, "house_number"), "室"));
        d.add("have_part", in.get("is_have_part"));
        d.add("purpose", in.get("property_type"));
        d.add("purpose_name", in.get("property_type_name"));
        d.add("remark", in.get("notes"));
        d.add("house_type_structure", in.get("structure"));
        d.add("house_type_structure_name", in.get("structure_name"));
        d.add("car_num", in.get("garages_num"));
        d.add("car_area", in.get("garages_area"));
        JsonObject biz = in.getAsJsonObject("biz_category");
        if (biz != null) {
            d.add("biz_category", biz.get("type"));
            d.add("biz_category_name", biz.get("type_name"));
            d.add("loan_purpose", biz.get("sub_type"));
            d.add("loan_purpose_name", biz.get("sub_type_name"));
        }
        JsonObject col = in.getAsJsonObject("collateral_category");
        if (col != null) {
            d.add("collateral_category", col.get("type"));
            d.add("collateral_category_name", col.get("type_name"));
            d.add("collateral_category_secondary", col.get("sub_type"));
            d.add("collateral_category_secondary_name", col.get("sub_type_name"));
        }
        JsonObject loft = in.getAsJsonObject("loft");
        if (loft != null) {
            d.add("loft", loft);
            d.add("loft_area", loft.get("area"));
            d.add("loft_height", loft.get("height"));
        }
        String[] rooms = String.valueOf(ApiServer.str(in, "house_type")).split(",");
        if (rooms.length == 3) {
            d.addProperty("house_type_bedrooms", rooms[0]);
            d.addProperty("house_type_sittingrooms", rooms[1]);
            d.addProperty("house_type_bathrooms", rooms[2]);
        }
        long unit = unitPrice(s, c, in);
        double area = num(in, "floor_area");
        long total = Math.round(unit * (area + 0.5 * num(loftOf(in), "area") + 0.4 * num(in, "garages_area")
                + 0.2 * num(in, "bike_gallery_area")));
        d.addProperty("listing_price", ApiServer.str(c, "unit_price"));
        d.addProperty("unit_price", String.valueOf(unit));
        d.addProperty("total_price", String.valueOf(total));
        d.addProperty("report_img_url", record.has("image_url") ? ApiServer.str(record, "image_url") : "");
        d.addProperty("url", record.has("pdf_url") ? ApiServer.str(record, "pdf_url") : "");
        return d;
    }

    /**
     * The community's unit price with the floor, orientation (the name of the toward code in
     * dict_items "towards") and size adjustments, in whole yuan.
     */
    static long unitPrice(ApiServer s, JsonObject community, JsonObject in) {
        double floor = num(in, "located_floor");
        double floors = num(in, "total_floor");
        double factor = 1;
        if (floors >= 7) { // lift building: low and top floors less, the middle more
            factor += floor <= 1 ? -0.03 : floor >= floors ? -0.02 : floor >= floors * 0.3 && floor <= floors * 0.8 ? 0.02 : 0;
        } else { // walk-up: the third and fourth floors are best, the top worst
            factor += floor <= 1 ? -0.02 : floor >= floors ? -0.05 : floor == 3 || floor == 4 ? 0.02 : 0;
        }
        String toward = String.valueOf(ApiServer.str(in, "toward_name"));
        for (JsonObject t : s.list("dict_items")) {
            if ("towards".equals(ApiServer.str(t, "dict"))
                    && ApiServer.str(t, "code").equals(ApiServer.str(in, "toward"))) {
                toward = ApiServer.str(t, "name");
            }
        }
        factor += toward.contains("南") ? 0.03 : toward.contains("北") ? -0.03 : 0;
        double area = num(in, "floor_area");
        factor += area < 60 ? 0.03 : area > 144 ? -0.04 : 0;
        return Math.round(community.get("unit_price").getAsLong() * factor);
    }

    /** The labelled figures of the report, in order. */
    static Map<String, String> reportFields(String number, JsonObject d) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("报告编号", number);
        f.put("估值对象", ApiServer.str(d, "location"));
        f.put("小区", ApiServer.str(d, "name"));
        f.put("区域", ApiServer.str(d, "province_name") + ApiServer.str(d, "city_name") + ApiServer.str(d, "district_name"));
        f.put("建筑面积", ApiServer.str(d, "floor_area") + "㎡");
        f.put("所在楼层/总楼层", ApiServer.str(d, "located_floor") + "/" + ApiServer.str(d, "total_floor"));
        if (d.has("toward_name")) {
            f.put("朝向", ApiServer.str(d, "toward_name"));
        }
        f.put("权利人", Objects.toString(ApiServer.str(d, "obligee"), ""));
        f.put("估值单价", ApiServer.str(d, "unit_price") + "元/㎡");
        f.put("估值总价", ApiServer.str(d, "total_price") + "元");
        f.put("估值时间", ApiServer.str(d, "appraisal_order_time"));
        f.put("估值机构", "慧估价智能估值（" + PROVIDER + "）");
        return f;
    }

    /** A white page with the title and lines drawn as text, and a QR code of qr at the bottom. */
    static byte[] png(String title, List<String> lines, String qr) throws Exception {
        int width = 750;
        int height = 140 + lines.size() * 40 + 200;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        g.setFont(new Font(fontFamily(title), Font.BOLD, 32));
        g.drawString(title, 40, 80);
        g.setFont(new Font(fontFamily(title), Font.PLAIN, 22));
        int y = 140;
        for (String line : lines) {
            g.drawString(line, 40, y);
            y += 40;
        }
        BitMatrix m = new QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 180, 180);
        for (int i = 0; i < m.getWidth(); i++) {
            for (int j = 0; j < m.getHeight(); j++) {
                image.setRGB(width - 220 + i, y + j, m.get(i, j) ? 0 : 0xFFFFFF);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A font installed here that shows Chinese, else the logical sans-serif (then boxes show). */
    private static String fontFamily(String sample) {
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            if (new Font(family, Font.PLAIN, 12).canDisplayUpTo(sample) == -1) {
                return family;
            }
        }
        return Font.SANS_SERIF;
    }

    /**
     * A one-page PDF written by hand: the title and the lines as text in the standard Chinese font
     * STSong-Light (UCS-2 strings), with the cross-reference table at the byte offsets.
     */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 20 Tf 50 790 Td ").append(hex(title)).append(" Tj ET\n");
        int y = 750;
        for (String line : lines) {
            content.append("BT /F1 12 Tf 50 ").append(y).append(" Td ").append(hex(line)).append(" Tj ET\n");
            y -= 22;
        }
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >>"
                        + " /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H"
                        + " /DescendantFonts [6 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                        + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >>"
                        + " /FontDescriptor 7 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880]"
                        + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String hex(String text) {
        StringBuilder sb = new StringBuilder("<");
        for (byte b : text.getBytes(StandardCharsets.UTF_16BE)) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.append(">").toString();
    }

    private static JsonObject loftOf(JsonObject in) {
        return in.has("loft") && in.get("loft").isJsonObject() ? in.getAsJsonObject("loft") : null;
    }

    /** The field as a number; 0 when absent or not a number. */
    static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(ApiServer.str(o, field));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String join(String value, String unit) {
        return value == null || value.isEmpty() ? "" : value + unit;
    }

    private static JsonObject pair(String name, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("code", code);
        return o;
    }

    private static JsonObject one(JsonObject item) {
        JsonArray items = new JsonArray();
        items.add(item);
        return ApiServer.items(items);
    }
}
