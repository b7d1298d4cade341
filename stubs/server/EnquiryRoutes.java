// Part of the stand-in for the app's API server: house-price enquiries and their history.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * api/EnquiryApi's house enquiry: the body is model/EnquiryInputEntity2 as JSON. The unit price is
 * the community's ("communities" unit_price) adjusted by what the request carries: floor within
 * the building, orientation, build year against the community's, and area; total = unit × area
 * (yuan). The answer is model/EnquiryResult2; each enquiry is kept in the "house_enquiries" ledger
 * as {id, user, created, type, result}, type "1" (房产询价, with an area) or "0" (小区询价, without).
 * The community's profile ("community_profiles") gives developer, property company, households,
 * plot and green ratios. History is the signed-in user's own, newest first, as model/EnquiryHistoryItem: the residential
 * tab's type "1" lists all of them, "0" only those without an area.
 */
class EnquiryRoutes {
    static final String LEDGER = "house_enquiries";

    static void register(ApiServer s) {
        s.route("POST", "app/enquiry/request", true, EnquiryRoutes::enquire);
        s.route("GET", "app/enquiry/history/page", true, EnquiryRoutes::history);
        s.route("GET", "app/enquiry/history/{request_id}", true, EnquiryRoutes::detail);
    }

    static JsonObject enquire(Request r) {
        JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject biz = in.getAsJsonObject("biz_category");
        JsonObject coll = in.getAsJsonObject("collateral_category");
        String[][] required = {{str(biz, "type"), "业务分类"}, {str(biz, "sub_type"), "业务分类"},
                {str(coll, "type"), "押品分类"}, {str(coll, "sub_type"), "押品分类"},
                {str(in, "province_id"), "地区"}, {str(in, "city_id"), "地区"}, {str(in, "district_id"), "地区"},
                {str(in, "name"), "小区"}};
        for (String[] field : required) {
            if (field[0] == null) {
                return ApiServer.fail("app_400", "请填写" + field[1]);
            }
        }
        JsonObject comm = r.server.find("communities", "code", str(in, "community_number"));
        if (comm == null) {
            for (JsonObject c : r.server.list("communities")) {
                if (c.get("name").getAsString().equals(str(in, "name")) && c.get("district").getAsString().equals(str(in, "district_id"))) {
                    comm = c;
                }
            }
        }
        if (comm == null) {
            return ApiServer.fail("app_404", "未找到小区：" + str(in, "name"));
        }

        double factor = 1;
        Double floor = num(in, "located_floor"), total = num(in, "total_floor"), area = num(in, "floor_area");
        if (floor != null && total != null) {
            if (floor < 1 || floor > total) {
                return ApiServer.fail("app_400", "所在楼层应在1至总楼层之间");
            }
            double share = floor / total;
            factor *= floor == 1 ? 0.97 : floor.equals(total) ? 0.98 : share >= 0.4 && share <= 0.8 ? 1.02 : 1;
        }
        String toward = str(in, "toward_name");
        if (toward != null) {
            factor *= toward.contains("南北") ? 1.03 : toward.contains("南") ? 1.02 : toward.contains("北") ? 0.97 : 1;
        }
        Double year = num(in, "building_year");
        if (year != null) {
            factor *= 1 + Math.max(-0.1, Math.min(0.1, (year - comm.get("build_year").getAsInt()) * 0.005));
        }
        if (str(in, "floor_area") != null && (area == null || area <= 0)) {
            return ApiServer.fail("app_400", "建筑面积不正确");
        }
        if (area != null) {
            factor *= area < 60 ? 1.02 : area > 144 ? 0.97 : 1;
        }
        long unit = Math.round(comm.get("unit_price").getAsDouble() * factor);

        JsonObject district = r.server.find("districts", "code", str(comm, "district"));
        JsonObject city = r.server.find("cities", "code", str(district, "city"));
        JsonObject province = r.server.find("provinces", "code", str(city, "province"));
        JsonArray ledger = r.server.array(LEDGER);
        Date now = new Date();
        String id = "EQ" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now) + String.format("%04d", ledger.size() + 1);
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now);

        JsonObject o = new JsonObject();
        o.addProperty("total_price", area == null ? null : String.valueOf(Math.round(unit * area)));
        o.addProperty("unit_price", String.valueOf(unit));
        o.addProperty("province_id", str(province, "code"));
        o.addProperty("province_name", str(province, "name"));
        o.addProperty("city_id", str(city, "code"));
        o.addProperty("city_name", str(city, "name"));
        o.addProperty("district_id", str(district, "code"));
        o.addProperty("district_name", str(district, "name"));
        o.addProperty("community_code", str(comm, "code"));
        o.addProperty("community_id", str(comm, "code"));
        o.addProperty("name", str(comm, "name"));
        o.addProperty("building_number", str(in, "building_number"));
        o.addProperty("house_number", str(in, "house_number"));
        o.addProperty("enquiry_request_id", id);
        o.addProperty("enquiry_no", "XJ" + id.substring(2));
        o.addProperty("biz_category", str(biz, "sub_type"));
        o.addProperty("biz_category_name", str(biz, "sub_type_name"));
        o.addProperty("collateral_category", str(coll, "type"));
        o.addProperty("collateral_category_name", str(coll, "type_name"));
        o.addProperty("collateral_category_secondary", str(coll, "sub_type"));
        o.addProperty("collateral_category_secondary_name", str(coll, "sub_type_name"));
        o.addProperty("location", str(comm, "address") + part(in, "building_number", "幢") + part(in, "house_number", "室"));
        for (String[] copy : new String[][]{{"located_floor", "located_floor"}, {"total_floor", "total_floor"},
                {"floor_area", "floor_area"}, {"property_years", "property_years"}, {"building_year", "building_year"},
                {"toward", "toward"}, {"toward_name", "toward_name"}, {"house_type_structure", "structure"},
                {"house_type_structure_name", "structure_name"}, {"remark", "notes"}}) {
            o.addProperty(copy[0], str(in, copy[1]));
        }
        if (str(in, "building_year") == null) {
            o.addProperty("building_year", str(comm, "build_year"));
        }
        JsonObject profile = r.server.find("community_profiles", "community", str(comm, "code"));
        if (profile != null) {
            o.addProperty("developers", str(profile, "developer"));
            o.addProperty("property_company", str(profile, "property_company"));
            o.addProperty("total_house", str(profile, "households"));
            o.addProperty("plot_ratio", str(profile, "plot"));
            o.addProperty("rate", str(profile, "green"));
        }
        String houseType = str(in, "house_type");
        if (houseType != null) {
            String[] rooms = houseType.split(",");
            o.addProperty("house_type_bedrooms", rooms[0]);
            o.addProperty("house_type_sittingrooms", rooms.length > 1 ? rooms[1] : null);
            o.addProperty("house_type_bathrooms", rooms.length > 2 ? rooms[2] : null);
        }
        o.addProperty("appraisal_order_time", created);

        JsonObject rec = new JsonObject();
        rec.addProperty("id", id);
        rec.addProperty("user", str(r.user, "mobile"));
        rec.addProperty("created", created);
        rec.addProperty("type", area == null ? "0" : "1");
        rec.add("result", o);
        ledger.add(rec);
        JsonArray items = new JsonArray();
        items.add(o);
        return ApiServer.items(items);
    }

    static JsonObject history(Request r) {
        String type = r.query("type");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject rec : r.server.list(LEDGER)) {
            if (str(rec, "user").equals(str(r.user, "mobile")) && (!"0".equals(type) || "0".equals(str(rec, "type")))) {
                mine.add(0, rec);
            }
        }
        mine.sort((a, b) -> str(b, "created").compareTo(str(a, "created")));
        JsonArray all = new JsonArray();
        for (JsonObject rec : mine) {
            JsonObject result = rec.getAsJsonObject("result");
            JsonObject comm = r.server.find("communities", "code", str(result, "community_code"));
            JsonObject item = new JsonObject();
            item.add("id", rec.get("id"));
            item.add("created", rec.get("created"));
            JsonObject t = pair("1".equals(str(rec, "type")) ? "房产询价" : "小区询价", str(rec, "type"));
            item.add("type", t);
            if ("1".equals(str(rec, "type"))) {
                JsonObject house = new JsonObject();
                house.add("location", result.get("location"));
                house.add("price", result.get("unit_price"));
                house.add("tprice", result.get("total_price"));
                item.add("house", house);
            }
            JsonObject c = new JsonObject();
            c.add("code", comm.get("code"));
            c.add("id", comm.get("code"));
            c.add("name", comm.get("name"));
            c.add("city", pair(str(result, "city_name"), str(result, "city_id")));
            c.add("district", pair(str(result, "district_name"), str(result, "district_id")));
            c.addProperty("laprice", String.valueOf(comm.get("unit_price").getAsLong()));
            c.add("address", comm.get("address"));
            c.addProperty("latitude", String.valueOf(comm.get("lat").getAsDouble()));
            c.addProperty("longitude", String.valueOf(comm.get("lng").getAsDouble()));
            item.add("community", c);
            all.add(item);
        }
        int page = r.query("page") == null ? 1 : Integer.parseInt(r.query("page"));
        int size = r.query("size") == null ? 10 : Integer.parseInt(r.query("size"));
        return ApiServer.page(all, page, size);
    }

    static JsonObject detail(Request r) {
        for (JsonObject rec : r.server.list(LEDGER)) {
            if (r.param("request_id").equals(str(rec, "id")) && str(rec, "user").equals(str(r.user, "mobile"))) {
                JsonArray items = new JsonArray();
                items.add(rec.get("result"));
                return ApiServer.items(items);
            }
        }
        return ApiServer.fail("app_404", "询价记录不存在");
    }

    /** A trimmed non-empty string field, or null. */
    private static String str(JsonObject o, String field) {
        String v = ApiServer.str(o, field);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    private static Double num(JsonObject o, String field) {
        try {
            return str(o, field) == null ? null : Double.valueOf(str(o, field));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String part(JsonObject in, String field, String suffix) {
        return str(in, field) == null ? "" : str(in, field) + suffix;
    }

    private static JsonObject pair(String name, String code) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("code", code);
        return p;
    }
}
