// Part of the stand-in for the app's API server: api/UserApi (the account: login, SMS codes, sign-up,
// passwords, logout, avatar; and the user's permission).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Users are found by mobile or account. Login issues a fresh token per call, in the shape of
 * model/LoginInfo; permission/user/permission answers that token's user (no items for a guest). The stand-in plays the SMS gateway
 * too: send-code keeps one code per mobile and type (1 sign-up, 2 password reset) in the run-time
 * array "sms_codes" and writes it to its log, where the user reads it. Sign-up adds a user record
 * (a guest without organisation or permissions) to "users"; passwords and avatars change there.
 */
class UserRoutes {
    private static final String MOBILE = "^1\\d{10}$";
    private static final String PASSWORD = "^\\w+$";

    static void register(ApiServer s) {
        s.route("POST", "authentication/login", false, UserRoutes::login);
        s.guestRoute("GET", "permission/user/permission", UserRoutes::permission);
        s.route("POST", "authentication/send-code", false, UserRoutes::sendCode);
        s.route("POST", "authentication/validate-code", false, UserRoutes::validateCode);
        s.route("POST", "authentication/register", false, UserRoutes::signUp);
        s.route("PUT", "authentication/find-secret", false, UserRoutes::findSecret);
        s.route("PUT", "user/mpass", true, UserRoutes::changePassword);
        s.route("POST", "authentication/logout", false, UserRoutes::logout);
        s.route("POST", "user/set/avatar/{account}", true, UserRoutes::avatar);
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
        if (r.user != null) {
            items.add(r.user.get("permission"));
        }
        return ApiServer.items(items);
    }

    /** Type 1 (sign-up) wants a new mobile, type 2 (reset) a registered one. */
    static JsonObject sendCode(Request r) {
        String mobile = r.form("mobile");
        String type = r.form("type");
        if (mobile == null || !mobile.matches(MOBILE)) {
            return ApiServer.fail("app_400", "请输入正确的手机号");
        }
        boolean registered = r.server.find("users", "mobile", mobile) != null;
        if ("1".equals(type) && registered) {
            return ApiServer.fail("app_409", "该手机号已注册");
        }
        if ("2".equals(type) && !registered) {
            return ApiServer.fail("app_404", "该手机号未注册");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return ApiServer.fail("app_400", "验证码类型错误");
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        synchronized (r.server) {
            JsonObject kept = smsCode(r.server, mobile, type);
            if (kept == null) {
                kept = new JsonObject();
                kept.addProperty("mobile", mobile);
                kept.addProperty("type", type);
                r.server.array("sms_codes").add(kept);
            }
            kept.addProperty("code", code);
        }
        System.out.println("[sms] 验证码 " + code + " 已发送至 " + mobile + "（类型 " + type + "）");
        return ApiServer.ok(null);
    }

    static JsonObject validateCode(Request r) {
        String wrong = codeError(r.server, r.form("mobile"), r.form("type"), r.form("code"));
        return wrong != null ? ApiServer.fail("app_400", wrong) : ApiServer.ok(null);
    }

    static JsonObject signUp(Request r) {
        String mobile = r.form("mobile");
        String password = r.form("password");
        String wrong = codeError(r.server, mobile, "1", r.form("code"));
        if (wrong != null) {
            return ApiServer.fail("app_400", wrong);
        }
        if (password == null || !password.matches(PASSWORD)) {
            return ApiServer.fail("app_400", "请输入6-18位数字、字母、下划线或其组合");
        }
        JsonObject user = new JsonObject();
        synchronized (r.server) {
            if (r.server.find("users", "mobile", mobile) != null) {
                return ApiServer.fail("app_409", "该手机号已注册");
            }
            user.addProperty("account", mobile);
            user.addProperty("mobile", mobile);
            user.addProperty("password", password);
            user.addProperty("name", mobile);
            user.addProperty("biz_type", 0);
            user.add("permission", new JsonObject());
            r.server.array("users").add(user);
            r.server.array("sms_codes").remove(smsCode(r.server, mobile, "1"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("account", mobile);
        o.addProperty("mobile", mobile);
        JsonArray items = new JsonArray();
        items.add(o);
        return ApiServer.items(items);
    }

    static JsonObject findSecret(Request r) {
        String mobile = r.form("mobile");
        String password = r.form("newPass");
        String wrong = codeError(r.server, mobile, "2", r.form("code"));
        JsonObject user = r.server.find("users", "mobile", mobile);
        if (wrong != null) {
            return ApiServer.fail("app_400", wrong);
        }
        if (user == null) {
            return ApiServer.fail("app_404", "该手机号未注册");
        }
        if (password == null || !password.matches(PASSWORD)) {
            return ApiServer.fail("app_400", "请输入6-18位数字、字母、下划线或其组合");
        }
        synchronized (r.server) {
            user.addProperty("password", password);
            r.server.array("sms_codes").remove(smsCode(r.server, mobile, "2"));
        }
        return ApiServer.ok(null);
    }

    /** The signed-in user changes their own password only. */
    static JsonObject changePassword(Request r) {
        JsonObject user = findUser(r.server, r.form("mobile"));
        String password = r.form("newPass");
        if (user != r.user) {
            return ApiServer.fail("app_403", "只能修改本人的密码");
        }
        if (!ApiServer.str(user, "password").equals(r.form("oldPass"))) {
            return ApiServer.fail("app_400", "原密码错误");
        }
        if (password == null || !password.matches(PASSWORD)) {
            return ApiServer.fail("app_400", "请输入6-18位数字、字母、下划线或其组合");
        }
        user.addProperty("password", password);
        return ApiServer.ok(null);
    }

    static JsonObject logout(Request r) {
        return findUser(r.server, r.form("account")) == null
                ? ApiServer.fail("app_404", "该账号未注册") : ApiServer.ok(null);
    }

    /** Keeps the uploaded image, serves it under its URL, and answers the User with that avatar. */
    static JsonObject avatar(Request r) {
        JsonObject user = findUser(r.server, r.param("account"));
        Request.Part file = null;
        for (Request.Part part : r.parts) {
            file = "file".equals(part.name) && part.bytes.length > 0 ? part : file;
        }
        if (user != r.user) {
            return ApiServer.fail("app_403", "只能修改本人的头像");
        }
        if (file == null) {
            return ApiServer.fail("app_400", "请选择头像图片");
        }
        user.addProperty("avatar", r.server.storeFile(file.fileName, file.bytes));
        JsonArray items = new JsonArray();
        items.add(userJson(r.server, user));
        return ApiServer.items(items);
    }

    /** Null when the code is the one last sent to the mobile for the type, else what is wrong. */
    static String codeError(ApiServer s, String mobile, String type, String code) {
        JsonObject kept = smsCode(s, mobile, type);
        if (kept == null) {
            return "请先获取验证码";
        }
        return ApiServer.str(kept, "code").equals(code) ? null : "验证码错误";
    }

    static JsonObject smsCode(ApiServer s, String mobile, String type) {
        for (JsonObject o : s.list("sms_codes")) {
            if (ApiServer.str(o, "mobile").equals(mobile) && ApiServer.str(o, "type").equals(type)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject findUser(ApiServer s, String account) {
        JsonObject user = s.find("users", "mobile", account);
        return user != null ? user : s.find("users", "account", account);
    }

    /** model/User; a user signed up in the app has no corporation. */
    static JsonObject userJson(ApiServer s, JsonObject user) {
        JsonObject u = new JsonObject();
        u.add("account", user.get("account"));
        u.add("cellphone", user.get("mobile"));
        u.add("name", user.get("name"));
        u.add("email", user.get("email"));
        u.add("avatar", user.get("avatar"));
        JsonObject corp = user.getAsJsonObject("corporation");
        if (corp != null) {
            JsonObject corporation = new JsonObject();
            corporation.add("number", corp.get("number"));
            corporation.add("name", corp.get("name"));
            corporation.add("shortName", corp.get("short_name"));
            JsonObject city = s.find("cities", "code", ApiServer.str(corp, "city"));
            JsonObject corpCity = new JsonObject();
            corpCity.addProperty("name", ApiServer.str(city, "name"));
            corpCity.addProperty("code", ApiServer.str(city, "code"));
            corporation.add("city", corpCity);
            u.add("corporation", corporation);
        }
        return u;
    }

    static JsonObject loginInfo(ApiServer s, JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("account", user.get("account"));
        o.add("mobile", user.get("mobile"));
        o.addProperty("token", s.issueToken(user));
        o.addProperty("expires", 7 * 24 * 3600);
        o.add("user", userJson(s, user));
        o.addProperty("appid", "huigujia2-android");
        o.add("bizType", user.get("biz_type"));
        o.add("permission", user.get("permission"));
        return o;
    }
}
