// Part of the stand-in for the app's API server: the map's POI tabs, the region risk levels and the risk heat map.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * api/MapApi's POI tabs (model/POITab), region risk levels (model/RegionRiskItem2) and risk heat
 * points (model/RiskHeatItem). A community's risk level (1 to 5, higher is riskier, as the app's
 * RiskUitls and MyRiskIndicatorBar read it) is its "risk" score in data.json (0 to 100) over 20; a
 * city's or district's level is the mean level of its communities.
 */
class MapRoutes {

    static void register(ApiServer s) {
        s.route("GET", "evaluation/section/list", false, MapRoutes::sections);
        s.route("GET", "map/real-estate/risk-control", false, MapRoutes::regionRisk);
        s.route("GET", "map/community/heat-map", false, MapRoutes::heatMap);
    }

    /** The POI tabs in order; the first (楼盘小区) is the map's community tab. */
    static JsonObject sections(Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject section : r.server.list("poi_sections")) {
            items.add(section.deepCopy());
        }
        return ApiServer.items(items);
    }

    /** ?city= or ?district=: the region with the mean risk level of its communities (0 when it has none). */
    static JsonObject regionRisk(Request r) {
        String city = r.query("city");
        String district = r.query("district");
        JsonObject region = district != null ? r.server.find("districts", "code", district)
                : city != null ? r.server.find("cities", "code", city) : null;
        if (region == null) {
            return ApiServer.fail("404", "没有此区域：" + (district != null ? district : city));
        }
        List<JsonObject> communities = new ArrayList<>();
        for (JsonObject c : r.server.list("communities")) {
            JsonObject d = r.server.find("districts", "code", ApiServer.str(c, "district"));
            if (district != null ? district.equals(ApiServer.str(c, "district")) : city.equals(ApiServer.str(d, "city"))) {
                communities.add(c);
            }
        }
        double sum = 0;
        for (JsonObject c : communities) {
            sum += level(c);
        }
        JsonObject item = new JsonObject();
        item.addProperty("risk_value", communities.isEmpty() ? 0 : round(sum / communities.size()));
        JsonObject cityRec = district != null ? r.server.find("cities", "code", ApiServer.str(region, "city")) : region;
        item.add("city", RegionRoutes.region(cityRec, "1", "城市"));
        if (district != null) {
            item.add("district", RegionRoutes.region(region, "2", "区县"));
        }
        JsonArray items = new JsonArray();
        items.add(item);
        return ApiServer.items(items);
    }

    /** The communities inside the box (each edge pair in either order), with their risk levels as heat. */
    static JsonObject heatMap(Request r) {
        double[] box = new double[4];
        String[] names = {"uplat", "downlat", "leftlng", "rightlng"};
        for (int i = 0; i < 4; i++) {
            try {
                box[i] = Double.parseDouble(r.query(names[i]));
            } catch (RuntimeException e) {
                return ApiServer.fail("400", "参数错误：" + names[i]);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject c : r.server.list("communities")) {
            if (inBox(c, box[0], box[1], box[2], box[3])) {
                JsonObject point = new JsonObject();
                point.addProperty("name", ApiServer.str(c, "name"));
                point.addProperty("lat", ApiServer.str(c, "lat"));
                point.addProperty("lng", ApiServer.str(c, "lng"));
                point.addProperty("risk", String.valueOf(level(c)));
                items.add(point);
            }
        }
        return ApiServer.items(items);
    }

    /** A community's risk level, 1 to 5 with one decimal: its 0-100 "risk" score over 20. */
    static double level(JsonObject community) {
        return round(Math.max(1, Math.min(5, community.get("risk").getAsDouble() / 20)));
    }

    /** Whether the community lies between the two latitudes and the two longitudes, in either order. */
    static boolean inBox(JsonObject community, double lat1, double lat2, double lng1, double lng2) {
        double lat = community.get("lat").getAsDouble();
        double lng = community.get("lng").getAsDouble();
        return lat >= Math.min(lat1, lat2) && lat <= Math.max(lat1, lat2)
                && lng >= Math.min(lng1, lng2) && lng <= Math.max(lng1, lng2);
    }

    private static double round(double value) {
        return Double.parseDouble(String.format(Locale.ROOT, "%.1f", value));
    }
}
