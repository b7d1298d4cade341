// Part of the stand-in for the app's API server: api/UserApi (login and the user's permission).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Users are found by mobile or account. Login issues a fresh token per call, in the shape of
 * model/LoginInfo; permission/user/permission needs that token.
 */
class UserRoutes {

    static void register(ApiServer s) {
        s.route("POST", "authentication/login", false, UserRoutes::login);
        s.route("GET", "permission/user/permission", true, UserRoutes::permission);
    }

    static JsonObject login(Request r) {
        String account = r.form("account");
        JsonObject user = findUser(r.server, account);
        if (user == null) {
            return ApiServer.fail("app_404", "该账号未注册");
        }
        if (!ApiServer.str(user, "password").equals(r.form("secret"))) {
            return ApiServer.fail("app_401", "账号或密码错误");
        }
        JsonArray items = new JsonArray();
        items.add(loginInfo(r.server, user));
        return ApiServer.items(items);
    }

    static JsonObject permission(Request r) {
        JsonArray items = new JsonArray();
        items.add(r.user.get("permission"));
        return ApiServer.items(items);
    }

    static JsonObject findUser(ApiServer s, String account) {
        JsonObject user = s.find("users", "mobile", account);
        return user != null ? user : s.find("users", "account", account);
    }

    static JsonObject loginInfo(ApiServer s, JsonObject user) {
        JsonObject corp = user.getAsJsonObject("corporation");
        JsonObject corporation = new JsonObject();
        corporation.add("number", corp.get("number"));
        corporation.add("name", corp.get("name"));
        corporation.add("shortName", corp.get("short_name"));
        JsonObject city = s.find("cities", "code", ApiServer.str(corp, "city"));
        JsonObject corpCity = new JsonObject();
        corpCity.addProperty("name", ApiServer.str(city, "name"));
        corpCity.addProperty("code", ApiServer.str(city, "code"));
        corporation.add("city", corpCity);

        JsonObject u = new JsonObject();
        u.add("account", user.get("account"));
        u.add("cellphone", user.get("mobile"));
        u.add("name", user.get("name"));
        u.add("email", user.get("email"));
        u.add("corporation", corporation);

        JsonObject o = new JsonObject();
        o.add("account", user.get("account"));
        o.add("mobile", user.get("mobile"));
        o.addProperty("token", s.issueToken(user));
        o.addProperty("expires", 7 * 24 * 3600);
        o.add("user", u);
        o.addProperty("appid", "huigujia2-android");
        o.add("bizType", user.get("biz_type"));
        o.add("permission", user.get("permission"));
        return o;
    }
}
