// Part of the stand-in for the app's API server: api/MiscApi (app version).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The current version record of the platform in the path, in the shape of model/AppVersion; the
 * app compares it with its own ?version= and decides.
 */
class MiscRoutes {

    static void register(ApiServer s) {
        s.route("GET", "system/version/{platform}", false, MiscRoutes::appVersion);
    }

    static JsonObject appVersion(Request r) {
        JsonArray items = new JsonArray();
        JsonObject v = r.server.find("app_versions", "platform", r.param("platform"));
        if (v != null) {
            JsonObject o = new JsonObject();
            o.add("latest_version_code", v.get("version_code"));
            o.add("latest_version_name", v.get("version_name"));
            o.add("force_update", v.get("force_update"));
            o.add("download_url", v.get("download_url"));
            items.add(o);
        }
        return ApiServer.items(items);
    }
}
