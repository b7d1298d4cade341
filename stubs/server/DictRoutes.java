// Part of the stand-in for the app's API server: the dictionaries of api/DictApi and the valuation dictionaries of api/EvalApi.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Objects;

/**
 * Every list comes from data.json "dict_items": records {dict, code, name}, with "target" for the
 * lists that depend on the evaluation object (appraisal_object code) and "parent" for the second
 * level of the business and collateral categories. Items have the shape of model/NameCodePair.
 * The property dictionary (EvalDict) and the plain certificate list are those of real estate.
 */
class DictRoutes {
    static final String REAL_ESTATE = "10";

    static void register(ApiServer s) {
        s.route("GET", "api/admin/dict/new-property-dict", false, DictRoutes::evalDict);
        s.route("GET", "api/admin/dict/house/right", false, r -> list(r, "house_right", null));
        s.route("GET", "api/admin/dict/house/type", false, r -> list(r, "plan_purpose", null));
        s.route("GET", "api/admin/dict/land/right", false, r -> list(r, "land_right", null));
        s.route("GET", "api/admin/dict/land/type", false, r -> list(r, "land_plan_purpose", null));
        s.route("GET", "api/admin/dict/cert/type", false, r -> list(r, "certificate", REAL_ESTATE));
        s.route("GET", "api/admin/dict/evaluation-target/{code}/certificate", false,
                r -> list(r, "certificate", r.param("code")));
        s.route("GET", "api/admin/dict/evaluation-target/{code}/propertyTypes", false,
                r -> list(r, "property_type", r.param("code")));
        s.route("GET", "api/admin/dict/evaluation-target/{code}/purposes", false,
                r -> list(r, "purpose", r.param("code")));
        // The app's path has the double slash.
        s.route("GET", "api/admin/dict//house-dict", false, DictRoutes::houseDict);
        s.route("GET", "api/admin/dict/biz-collateral-dict", false, DictRoutes::collateralBiz);
    }

    static JsonObject list(Request r, String dict, String target) {
        return ApiServer.items(pairs(r.server, dict, target, null));
    }

    /** EvalDict: the option lists of the property forms. */
    static JsonObject evalDict(Request r) {
        JsonObject o = new JsonObject();
        o.add("plan_purpose", pairs(r.server, "plan_purpose", null, null));
        o.add("land_plan_purpose", pairs(r.server, "land_plan_purpose", null, null));
        o.add("purpose_type", pairs(r.server, "property_type", REAL_ESTATE, null));
        o.add("have_part", pairs(r.server, "have_part", null, null));
        o.add("appraisal_object", pairs(r.server, "appraisal_object", null, null));
        o.add("appraisal_purpose", pairs(r.server, "purpose", REAL_ESTATE, null));
        o.add("holder_way", pairs(r.server, "holder_way", null, null));
        return one(o);
    }

    /** HouseDict: towards and structure as pairs, periods as the year counts alone. */
    static JsonObject houseDict(Request r) {
        JsonObject o = new JsonObject();
        o.add("towards", pairs(r.server, "towards", null, null));
        o.add("structure", pairs(r.server, "structure", null, null));
        JsonArray periods = new JsonArray();
        for (JsonObject p : r.server.list("dict_items")) {
            if ("period".equals(ApiServer.str(p, "dict"))) {
                periods.add(ApiServer.str(p, "code"));
            }
        }
        o.add("periods", periods);
        return one(o);
    }

    /** CollateralBizCategory: two trees, each top item with its child_list. */
    static JsonObject collateralBiz(Request r) {
        JsonObject o = new JsonObject();
        o.add("business_category", tree(r.server, "business_category"));
        o.add("collateral_category", tree(r.server, "collateral_category"));
        return one(o);
    }

    static JsonArray tree(ApiServer s, String dict) {
        JsonArray top = pairs(s, dict, null, null);
        for (int i = 0; i < top.size(); i++) {
            JsonObject item = top.get(i).getAsJsonObject();
            item.add("child_list", pairs(s, dict, null, ApiServer.str(item, "code")));
        }
        return top;
    }

    /** The {name, code} items of a dictionary, for a target object (or any) and a parent (or top level). */
    static JsonArray pairs(ApiServer s, String dict, String target, String parent) {
        JsonArray items = new JsonArray();
        for (JsonObject d : s.list("dict_items")) {
            if (dict.equals(ApiServer.str(d, "dict"))
                    && (target == null || target.equals(ApiServer.str(d, "target")))
                    && Objects.equals(parent, ApiServer.str(d, "parent"))) {
                JsonObject item = new JsonObject();
                item.addProperty("name", ApiServer.str(d, "name"));
                item.addProperty("code", ApiServer.str(d, "code"));
                items.add(item);
            }
        }
        return items;
    }

    private static JsonObject one(JsonObject o) {
        JsonArray items = new JsonArray();
        items.add(o);
        return ApiServer.items(items);
    }
}
