// Part of the stand-in for the app's API server: industrial real-estate enquiries.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Price data in data.json: "industry_blocks" (one block per district: name, description, base date
 * of the prices, land price in 元/㎡ for a full 50-year term, building factor), "industry_structures"
 * (structure types with their life in years, and their levels with a replacement price in 元/㎡),
 * "industry_companies" (id, name, address, district). Enquiries (the request body, user, id and
 * time) go to "industry_enquiries"; their results are computed from the price data when served:
 * <ul>
 * <li>land: area × land price × remaining years to the land's end date (at most 50) / 50;</li>
 * <li>building: area × level price × building factor × usable years / life, where the usable years
 * are the structure's life less the building's age, but no more than the years left on its land;</li>
 * <li>prices in 万元 with two decimals, the total their sum.</li>
 * </ul>
 */
class IndustryRoutes {
    static final double LAND_TERM = 50;

    static void register(ApiServer s) {
        s.route("GET", "api/admin/dict/industry", false, IndustryRoutes::industryDict);
        s.route("GET", "api/admin/dict/years", false, IndustryRoutes::years);
        s.route("GET", "industry/company", false, IndustryRoutes::companies);
        s.route("POST", "industry/valuation/industry_estate", true, IndustryRoutes::valuation);
        s.route("POST", "industry/page", true, IndustryRoutes::history);
        s.route("GET", "industry/get/{id}", true, IndustryRoutes::detail);
    }

    /** IndustryDict: the structure types, each with its levels as child_list. */
    static JsonObject industryDict(Request r) {
        JsonArray types = new JsonArray();
        for (JsonObject t : r.server.list("industry_structures")) {
            if (t.has("parent")) {
                continue;
            }
            JsonArray levels = new JsonArray();
            for (JsonObject l : r.server.list("industry_structures")) {
                if (ApiServer.str(t, "code").equals(ApiServer.str(l, "parent"))) {
                    levels.add(pair(ApiServer.str(l, "name"), ApiServer.str(l, "code")));
                }
            }
            JsonObject type = pair(ApiServer.str(t, "name"), ApiServer.str(t, "code"));
            type.add("child_list", levels);
            types.add(type);
        }
        JsonObject dict = new JsonObject();
        dict.add("construction_type", types);
        return one(dict);
    }

    /** BuildingYearDict: every year the price data can value, newest first (base year back over the longest life). */
    static JsonObject years(Request r) {
        int newest = 0;
        for (JsonObject b : r.server.list("industry_blocks")) {
            newest = Math.max(newest, LocalDate.parse(ApiServer.str(b, "base_date")).getYear());
        }
        int life = 0;
        for (JsonObject t : r.server.list("industry_structures")) {
            life = Math.max(life, t.has("life") ? t.get("life").getAsInt() : 0);
        }
        JsonArray years = new JsonArray();
        for (int y = newest; y >= newest - life; y--) {
            years.add(pair(y + "年", String.valueOf(y)));
        }
        JsonObject dict = new JsonObject();
        dict.add("years", years);
        return one(dict);
    }

    /** The companies of ?district_code= whose name holds ?key=. */
    static JsonObject companies(Request r) {
        String district = r.query("district_code");
        String key = r.query("key") == null ? "" : r.query("key").trim();
        JsonArray items = new JsonArray();
        for (JsonObject c : r.server.list("industry_companies")) {
            if (ApiServer.str(c, "district").equals(district) && ApiServer.str(c, "name").contains(key)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", ApiServer.str(c, "id"));
                o.addProperty("name", ApiServer.str(c, "name"));
                o.addProperty("address", ApiServer.str(c, "address"));
                items.add(o);
            }
        }
        return ApiServer.items(items);
    }

    /** Values the posted IndustryEnquiryBody, keeps it as the user's enquiry and answers its result. */
    static JsonObject valuation(Request r) {
        JsonObject permission = r.user.getAsJsonObject("permission");
        if (permission == null || !permission.get("industry_valuation").getAsBoolean()) {
            return ApiServer.fail("403", "没有工业地产询价权限");
        }
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject record = new JsonObject();
        synchronized (IndustryRoutes.class) {
            JsonArray all = r.server.array("industry_enquiries");
            record.addProperty("id", String.format(Locale.ROOT, "IE%06d", all.size() + 1));
            record.addProperty("user", ApiServer.str(r.user, "mobile"));
            record.addProperty("create_ts", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            record.add("body", body);
            Object result = result(r.server, record);
            if (result instanceof String) {
                return ApiServer.fail("400", (String) result);
            }
            all.add(record);
            return one((JsonObject) result);
        }
    }

    /** PageBody {number, page_size}: the user's enquiries, newest first. */
    static JsonObject history(Request r) {
        JsonObject page = r.body.isEmpty() ? new JsonObject() : JsonParser.parseString(r.body).getAsJsonObject();
        int number = page.has("number") ? page.get("number").getAsInt() : 1;
        int size = page.has("page_size") ? page.get("page_size").getAsInt() : 10;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject e : r.server.list("industry_enquiries")) {
            if (ApiServer.str(r.user, "mobile").equals(ApiServer.str(e, "user"))) {
                mine.add(e);
            }
        }
        mine.sort((a, b) -> ApiServer.str(b, "create_ts").compareTo(ApiServer.str(a, "create_ts")));
        JsonArray items = new JsonArray();
        for (JsonObject e : mine) {
            Object result = result(r.server, e);
            JsonObject o = new JsonObject();
            o.addProperty("id", ApiServer.str(e, "id"));
            o.addProperty("company_address", ApiServer.str(e.getAsJsonObject("body"), "company_address"));
            o.addProperty("create_ts", ApiServer.str(e, "create_ts"));
            o.addProperty("total_price", result instanceof JsonObject ? ApiServer.str((JsonObject) result, "total_price") : null);
            items.add(o);
        }
        return ApiServer.page(items, number, size);
    }

    /** One of the user's enquiries, as its result. */
    static JsonObject detail(Request r) {
        JsonObject e = r.server.find("industry_enquiries", "id", r.param("id"));
        if (e == null || !ApiServer.str(r.user, "mobile").equals(ApiServer.str(e, "user"))) {
            return ApiServer.fail("404", "询价记录不存在");
        }
        Object result = result(r.server, e);
        return result instanceof String ? ApiServer.fail("400", (String) result) : one((JsonObject) result);
    }

    /** The IndustryEnquiryResult of an enquiry record, or the reason it can't be valued. */
    static Object result(ApiServer s, JsonObject record) {
        JsonObject body = record.getAsJsonObject("body").deepCopy();
        JsonObject district = s.find("districts", "code", ApiServer.str(body, "industry_area_code"));
        if (district == null) {
            return "请选择所在区县";
        }
        JsonObject block = s.find("industry_blocks", "district", ApiServer.str(district, "code"));
        if (block == null) {
            return ApiServer.str(district, "name") + "暂无工业地产价格数据";
        }
        if (empty(ApiServer.str(body, "company_name")) || empty(ApiServer.str(body, "company_address"))) {
            return "请填写企业名称和地址";
        }
        JsonArray buildings = array(body, "buildings");
        JsonArray lands = array(body, "lands");
        if (buildings.size() == 0 || lands.size() == 0) {
            return "请至少添加一处建筑和一块土地";
        }
        LocalDate base = LocalDate.parse(ApiServer.str(block, "base_date"));
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < buildings.size(); i++) {
            JsonObject b = buildings.get(i).getAsJsonObject();
            JsonObject level = s.find("industry_structures", "code", ApiServer.str(b, "construction_type"));
            JsonObject type = s.find("industry_structures", "code", ApiServer.str(level, "parent"));
            Double area = number(ApiServer.str(b, "area"));
            Double year = number(ApiServer.str(b, "build_year"));
            LocalDate end = date(ApiServer.str(b, "land_end_year"));
            if (level == null || type == null || area == null || area <= 0 || year == null || end == null) {
                return "建筑" + (i + 1) + "的信息不完整";
            }
            if (year > base.getYear()) {
                return "建筑" + (i + 1) + "的建成年份晚于估价基准日" + base;
            }
            if (!end.isAfter(base)) {
                return "建筑" + (i + 1) + "所在土地已于" + end + "到期";
            }
            double life = type.get("life").getAsDouble();
            double usable = Math.max(0, Math.min(life - (base.getYear() - year), yearsBetween(base, end)));
            BigDecimal price = wan(area * level.get("price").getAsDouble() * block.get("building_factor").getAsDouble()
                    * usable / life);
            b.addProperty("price", price.toPlainString());
            b.addProperty("belong_land_end_year", end.toString());
            total = total.add(price);
        }
        for (int i = 0; i < lands.size(); i++) {
            JsonObject l = lands.get(i).getAsJsonObject();
            Double area = number(ApiServer.str(l, "area"));
            LocalDate end = date(ApiServer.str(l, "termination_date"));
            if (area == null || area <= 0 || end == null) {
                return "土地" + (i + 1) + "的信息不完整";
            }
            if (!end.isAfter(base)) {
                return "土地" + (i + 1) + "已于" + end + "到期";
            }
            BigDecimal price = wan(area * block.get("land_price").getAsDouble()
                    * Math.min(LAND_TERM, yearsBetween(base, end)) / LAND_TERM);
            l.addProperty("price", price.toPlainString());
            l.addProperty("land_end_year", end.toString());
            total = total.add(price);
        }
        JsonObject location = new JsonObject();
        location.add("district", pair(ApiServer.str(district, "name"), ApiServer.str(district, "code")));
        location.add("industry_area", pair(ApiServer.str(block, "name"), ApiServer.str(block, "code")));
        body.addProperty("id", ApiServer.str(record, "id"));
        body.addProperty("create_ts", ApiServer.str(record, "create_ts"));
        body.addProperty("name", ApiServer.str(body, "company_name"));
        body.addProperty("address", ApiServer.str(body, "company_address"));
        body.add("location", location);
        body.addProperty("block_description", ApiServer.str(block, "description"));
        body.addProperty("total_price", total.toPlainString());
        return body;
    }

    /** Years from one day to another, in whole months. */
    static double yearsBetween(LocalDate from, LocalDate to) {
        return ChronoUnit.MONTHS.between(from, to) / 12.0;
    }

    /** 元 to 万元, two decimals. */
    static BigDecimal wan(double yuan) {
        return BigDecimal.valueOf(yuan / 10000).setScale(2, RoundingMode.HALF_UP);
    }

    static JsonArray array(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static LocalDate date(String s) {
        try {
            return s == null ? null : LocalDate.parse(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    static JsonObject pair(String name, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("code", code);
        return o;
    }

    static JsonObject one(JsonObject o) {
        JsonArray items = new JsonArray();
        items.add(o);
        return ApiServer.items(items);
    }
}
