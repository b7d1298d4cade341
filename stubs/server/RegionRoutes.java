// Part of the stand-in for the app's API server: api/RegionApi (provinces, cities, districts).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Regions in the shape of model/RegionItem2. Type codes: "0" province, "1" city, "2" district,
 * "4" town ("3" is a community in the app's search).
 */
class RegionRoutes {

    static void register(ApiServer s) {
        s.route("GET", "region/provinces", false, RegionRoutes::provinces);
        s.route("GET", "region/cities", false, RegionRoutes::cities);
        s.route("GET", "region/districts", false, RegionRoutes::districts);
    }

    static JsonObject provinces(Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject p : r.server.list("provinces")) {
            items.add(region(p, "0", "省份"));
        }
        return ApiServer.items(items);
    }

    /** All cities, or those of ?province=, or the one named ?name= ("苏州" also finds "苏州市"). */
    static JsonObject cities(Request r) {
        String province = r.query("province");
        String name = r.query("name");
        JsonArray items = new JsonArray();
        for (JsonObject c : r.server.list("cities")) {
            String cityName = ApiServer.str(c, "name");
            if ((province == null || province.equals(ApiServer.str(c, "province")))
                    && (name == null || name.equals(cityName) || (name + "市").equals(cityName))) {
                items.add(city(r.server, c));
            }
        }
        return ApiServer.items(items);
    }

    static JsonObject districts(Request r) {
        String city = r.query("city");
        JsonArray items = new JsonArray();
        for (JsonObject d : r.server.list("districts")) {
            if (city == null || city.equals(ApiServer.str(d, "city"))) {
                items.add(district(r.server, d));
            }
        }
        return ApiServer.items(items);
    }

    static JsonObject city(ApiServer s, JsonObject c) {
        JsonObject o = region(c, "1", "城市");
        JsonObject province = s.find("provinces", "code", ApiServer.str(c, "province"));
        o.addProperty("province_code", ApiServer.str(province, "code"));
        o.addProperty("province_name", ApiServer.str(province, "name"));
        return o;
    }

    static JsonObject district(ApiServer s, JsonObject d) {
        JsonObject o = region(d, "2", "区县");
        JsonObject city = city(s, s.find("cities", "code", ApiServer.str(d, "city")));
        o.add("city", city);
        o.addProperty("city_code", ApiServer.str(city, "code"));
        o.addProperty("province_code", ApiServer.str(city, "province_code"));
        o.addProperty("province_name", ApiServer.str(city, "province_name"));
        return o;
    }

    /** Name, code, type, spell and coordinate of a province, city, district or town record. */
    static JsonObject region(JsonObject rec, String typeCode, String typeName) {
        JsonObject type = new JsonObject();
        type.addProperty("name", typeName);
        type.addProperty("code", typeCode);
        JsonObject coordinate = new JsonObject();
        coordinate.add("latitude", rec.get("lat"));
        coordinate.add("longitude", rec.get("lng"));
        JsonObject o = new JsonObject();
        o.addProperty("name", ApiServer.str(rec, "name"));
        o.addProperty("code", ApiServer.str(rec, "code"));
        o.add("type", type);
        o.addProperty("spell", ApiServer.str(rec, "spell"));
        o.add("coordinate", coordinate);
        return o;
    }
}
