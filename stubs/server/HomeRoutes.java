// Part of the stand-in for the app's API server: the home dashboard (org region, to-do count).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * bank/region: the region of the signed-in user's organisation (data.json "org_regions", keyed by
 * the corporation number), in the shape of model/OrgRegion; no items for a guest or when the
 * organisation has none.
 */
class HomeRoutes {

    static void register(ApiServer s) {
        s.guestRoute("GET", "bank/region", HomeRoutes::orgRegion);
    }

    static JsonObject orgRegion(Request r) {
        if (r.user == null) {
            return ApiServer.items(new JsonArray());
        }
        String corporation = ApiServer.str(r.user.getAsJsonObject("corporation"), "number");
        JsonObject region = r.server.find("org_regions", "corporation", corporation);
        JsonArray items = new JsonArray();
        if (region != null) {
            JsonObject o = new JsonObject();
            o.add("province", pair(r.server.find("provinces", "code", ApiServer.str(region, "province"))));
            o.add("city", pair(r.server.find("cities", "code", ApiServer.str(region, "city"))));
            o.add("district", pair(r.server.find("districts", "code", ApiServer.str(region, "district"))));
            items.add(o);
        }
        return ApiServer.items(items);
    }

    static JsonObject pair(JsonObject rec) {
        JsonObject o = new JsonObject();
        o.addProperty("name", ApiServer.str(rec, "name"));
        o.addProperty("code", ApiServer.str(rec, "code"));
        return o;
    }
}
