// Part of the stand-in for the app's API server: valuation and enquiry statistics.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.TreeSet;

/**
 * api/EvalApi's valuation statistics, counted from the "valuations" ledger (seeded in data.json,
 * added to by smart valuations and manual orders): {kind "intel"|"manual", city, district,
 * date "yyyy-MM-dd", ...}. The type query is model/EvalTypeEnum's code: "1" manual, "2" intel,
 * "0" or none all. Counts are per district of the city (model/EvalStatistics, every district of
 * the city in data order, none when the city has no valuation that year); the city and year
 * pickers offer the cities and years that have valuations.
 */
class EvalStatisticsRoutes {
    static final String LEDGER = "valuations";

    static void register(ApiServer s) {
        s.route("GET", "app/appraisal/statistics", true, EvalStatisticsRoutes::statistics);
        s.route("GET", "app/appraisal/statistics/city", true, EvalStatisticsRoutes::cities);
        s.route("GET", "app/appraisal/statistics/year", true, EvalStatisticsRoutes::years);
    }

    static JsonObject statistics(Request r) {
        String city = r.query("city"), year = r.query("year");
        if (city == null || city.isEmpty()) {
            return ApiServer.fail("app_400", "请选择城市");
        }
        JsonArray districts = new JsonArray();
        int sum = 0;
        for (JsonObject d : r.server.list("districts")) {
            if (city.equals(ApiServer.str(d, "city"))) {
                int total = 0;
                for (JsonObject v : r.server.list(LEDGER)) {
                    if (ofType(v, r.query("type")) && ApiServer.str(d, "code").equals(ApiServer.str(v, "district"))
                            && (year == null || String.valueOf(ApiServer.str(v, "date")).startsWith(year + "-"))) {
                        total++;
                    }
                }
                JsonObject o = new JsonObject();
                o.add("code", d.get("code"));
                o.add("name", d.get("name"));
                o.addProperty("total", total);
                districts.add(o);
                sum += total;
            }
        }
        for (int i = 0; i < districts.size(); i++) {
            JsonObject o = districts.get(i).getAsJsonObject();
            o.addProperty("percent", sum == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.1f", o.get("total").getAsInt() * 100.0 / sum));
        }
        JsonObject body = new JsonObject();
        body.add("districts", sum == 0 ? new JsonArray() : districts);
        JsonArray items = new JsonArray();
        items.add(body);
        return ApiServer.items(items);
    }

    static JsonObject cities(Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject c : r.server.list("cities")) {
            for (JsonObject v : r.server.list(LEDGER)) {
                if (ofType(v, r.query("type")) && ApiServer.str(c, "code").equals(ApiServer.str(v, "city"))) {
                    items.add(RegionRoutes.city(r.server, c));
                    break;
                }
            }
        }
        return ApiServer.items(items);
    }

    static JsonObject years(Request r) {
        String city = r.query("city");
        TreeSet<String> years = new TreeSet<>();
        for (JsonObject v : r.server.list(LEDGER)) {
            String date = ApiServer.str(v, "date");
            if ((city == null || city.equals(ApiServer.str(v, "city"))) && date != null && date.length() >= 4) {
                years.add(date.substring(0, 4));
            }
        }
        JsonArray items = new JsonArray();
        for (String year : years.descendingSet()) {
            JsonObject o = new JsonObject();
            o.addProperty("year", year);
            items.add(o);
        }
        return ApiServer.items(items);
    }

    private static boolean ofType(JsonObject valuation, String type) {
        String kind = ApiServer.str(valuation, "kind");
        return "1".equals(type) ? "manual".equals(kind) : !"2".equals(type) || "intel".equals(kind);
    }
}
