// Part of the stand-in for the app's API server: search (map/region, hot searches).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Search in the shape of model/SearchItem2: name, code, type {name, code: "1" city, "2" district,
 * "3" community}, city and district {name, code}, coordinate {latitude, longitude}, location and
 * price (unit price in yuan per square metre; a city's or district's is the mean of its
 * communities'). Every search is kept in "searches" ({name, city, date}, seeded with past ones);
 * the hot searches of a city are the places of that city most often searched by their full name.
 */
class SearchRoutes {
    static final int HOT_COUNT = 8;

    static void register(ApiServer s) {
        s.route("GET", "map/region", false, SearchRoutes::searchOverall);
        s.route("GET", "search/hot/search", false, SearchRoutes::hotSearch);
    }

    /**
     * Cities, districts and communities whose name holds ?name=, within ?city= and ?district= when
     * given; ?type= 1, 2 or 3 keeps that kind only (0 or none: all kinds).
     */
    static JsonObject searchOverall(Request r) {
        String name = blankToNull(r.query("name"));
        String city = blankToNull(r.query("city"));
        JsonArray items = new JsonArray();
        if (name == null) {
            return ApiServer.items(items);
        }
        JsonObject search = new JsonObject();
        search.addProperty("name", name);
        search.addProperty("city", city);
        search.addProperty("date", LocalDate.now().toString());
        r.server.array("searches").add(search);
        for (JsonObject place : places(r.server, r.query("type"), city, blankToNull(r.query("district")))) {
            if (ApiServer.str(place, "name").contains(name)) {
                items.add(place);
            }
        }
        return ApiServer.items(items);
    }

    /** The places of ?city= (all cities when none) named by the most searches, most searched first. */
    static JsonObject hotSearch(Request r) {
        String city = blankToNull(r.query("city"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject search : r.server.list("searches")) {
            if (city == null || city.equals(ApiServer.str(search, "city"))) {
                counts.merge(ApiServer.str(search, "name"), 1, Integer::sum);
            }
        }
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject place : places(r.server, "0", city, null)) {
            if (counts.containsKey(ApiServer.str(place, "name"))) {
                hot.add(place);
            }
        }
        hot.sort((a, b) -> counts.get(ApiServer.str(b, "name")) - counts.get(ApiServer.str(a, "name")));
        JsonArray items = new JsonArray();
        hot.stream().limit(HOT_COUNT).forEach(items::add);
        return ApiServer.items(items);
    }

    /** Every city, district and community as a SearchItem2, of the type (null or "0": all) and region given. */
    static List<JsonObject> places(ApiServer s, String type, String city, String district) {
        boolean all = type == null || "0".equals(type);
        List<JsonObject> places = new ArrayList<>();
        for (JsonObject c : s.list("cities")) {
            String code = ApiServer.str(c, "code");
            if ((all || "1".equals(type)) && district == null && (city == null || city.equals(code))) {
                JsonObject province = s.find("provinces", "code", ApiServer.str(c, "province"));
                places.add(item(c, "1", "城市", c, null, ApiServer.str(province, "name"),
                        meanPrice(s, code, null)));
            }
        }
        for (JsonObject d : s.list("districts")) {
            String code = ApiServer.str(d, "code");
            JsonObject c = s.find("cities", "code", ApiServer.str(d, "city"));
            if ((all || "2".equals(type)) && (city == null || city.equals(ApiServer.str(c, "code")))
                    && (district == null || district.equals(code))) {
                places.add(item(d, "2", "区县", c, d, ApiServer.str(c, "name"), meanPrice(s, null, code)));
            }
        }
        for (JsonObject m : s.list("communities")) {
            JsonObject d = s.find("districts", "code", ApiServer.str(m, "district"));
            JsonObject c = s.find("cities", "code", ApiServer.str(d, "city"));
            if ((all || "3".equals(type)) && (city == null || city.equals(ApiServer.str(c, "code")))
                    && (district == null || district.equals(ApiServer.str(d, "code")))) {
                places.add(item(m, "3", "小区", c, d, ApiServer.str(m, "address"), ApiServer.str(m, "unit_price")));
            }
        }
        return places;
    }

    /** Mean unit price of the communities of a city or a district, rounded; null when it has none. */
    static String meanPrice(ApiServer s, String city, String district) {
        long sum = 0;
        int n = 0;
        for (JsonObject m : s.list("communities")) {
            String d = ApiServer.str(m, "district");
            JsonObject rec = s.find("districts", "code", d);
            if (d.equals(district) || (city != null && city.equals(ApiServer.str(rec, "city")))) {
                sum += m.get("unit_price").getAsLong();
                n++;
            }
        }
        return n == 0 ? null : String.valueOf(Math.round((double) sum / n));
    }

    static JsonObject item(JsonObject rec, String typeCode, String typeName, JsonObject city,
                           JsonObject district, String location, String price) {
        JsonObject coordinate = new JsonObject();
        coordinate.add("latitude", rec.get("lat"));
        coordinate.add("longitude", rec.get("lng"));
        JsonObject o = new JsonObject();
        o.addProperty("name", ApiServer.str(rec, "name"));
        o.addProperty("code", ApiServer.str(rec, "code"));
        o.add("type", pair(typeName, typeCode));
        o.add("city", pair(ApiServer.str(city, "name"), ApiServer.str(city, "code")));
        if (district != null) {
            o.add("district", pair(ApiServer.str(district, "name"), ApiServer.str(district, "code")));
        }
        o.add("coordinate", coordinate);
        o.addProperty("location", location);
        o.addProperty("price", price);
        return o;
    }

    static JsonObject pair(String name, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("code", code);
        return o;
    }

    static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }
}
