// Part of the stand-in for the app's API server: manual valuation orders, uploads of their documents, to-dos and dispatch.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;

/**
 * Orders live in data.json "manual_orders", one record per order in the shape of
 * model/ArtificialEvalDetail plus the creator ("user", a mobile), the bank ("corporation") and
 * "create_time". Seeded records name their files in "files" ({type, name}: type "1" certificate
 * image, "2" asset document, "3" attachment, "4" invoice) and their reports in "reports"
 * ({"pre"|"formal": extension}); those files are made in code and stored on first use. Statuses:
 * 10 draft, 50 waiting for dispatch, 20 waiting for the provider, 30 evaluating, 90 done.
 * Providers ("appraisal_providers") serve banks, districts and collateral subcategories; a
 * submitted order goes straight to the one provider serving its bank's district and subcategory,
 * else waits for dispatch (with code assign_order_101 when no provider serves it at all).
 * "loan_limits" caps the orders of a bank per business category and collateral category (app_406).
 * A submission is refused with app_407 when its collateral number is that of one of the bank's
 * drafts, and is answered app_401 (stored all the same) when it is urgent and due within 3 days.
 * Each submission is added to the "valuations" ledger; each seeded report to "reports".
 */
class OrderRoutes {
    static final String DRAFT = "10";
    static final String AWAIT_DISPATCH = "50";
    static final String AWAIT_PROCESS = "20";
    static final String DONE = "90";
    private static final Map<String, String> STATUS = names("10", "草稿", "50", "待派单", "20", "待处理", "30", "评估中", "90", "已完成");
    private static final Map<String, String> PRIORITY = names("10", "高", "20", "中", "30", "低");
    private static final Map<String, String> REPORT = names("10", "预评估报告", "20", "正式评估报告", "30", "评估结果单");
    private static final Map<String, String> WHETHER = names("10", "是", "20", "否");
    private static final Map<String, String> DOC_TYPE = names("1", "证件图片", "2", "评估材料", "3", "附件", "4", "发票");
    private static final List<String> IMAGES = Arrays.asList("png", "jpg", "jpeg", "gif", "webp", "bmp");
    private static final List<String> DOCS = Arrays.asList("png", "jpg", "jpeg", "gif", "webp", "bmp",
            "pdf", "doc", "docx", "xls", "xlsx");

    static void register(ApiServer s) {
        for (JsonObject o : s.list("manual_orders")) {
            addReportRecords(s, o);
        }
        s.route("GET", "bank/current/region", true, OrderRoutes::evalRegion);
        s.route("POST", "app/bank/order/earlyWarning-limit", true, OrderRoutes::loanLimit);
        s.route("POST", "file/upload-file/batch", true, OrderRoutes::uploadImages);
        s.route("POST", "file/app-upload-file", true, OrderRoutes::uploadDoc);
        s.route("POST", "app/bank/order/valuation/v2", true, OrderRoutes::submit);
        s.route("POST", "app/bank/order/app/page/v2", true, OrderRoutes::history);
        s.route("GET", "app/bank/order/app/get/{id}", true, r -> detail(r, order(r, "id", r.param("id"))));
        // Home asks for the count on every resume, guests included: they have none.
        s.route("GET", "collateral/backlog/count", false, OrderRoutes::todoCount);
        s.route("POST", "collateral/backlog/page", true, OrderRoutes::todoPage);
        s.route("GET", "collateral/backlog/get/{collateral_id}", true,
                r -> detail(r, order(r, "collateral_id", r.param("collateral_id"))));
        s.route("POST", "app/bank/order/dispatch-provider", true, OrderRoutes::providers);
        s.route("POST", "order/backlog/manual-dispatch", true, OrderRoutes::dispatch);
    }

    /** EvalRegion: the region of the user's bank, where its orders are made. */
    static JsonObject evalRegion(Request r) {
        JsonObject region = r.server.find("org_regions", "corporation", corporation(r.user));
        JsonArray items = new JsonArray();
        if (region != null) {
            JsonObject o = new JsonObject();
            for (String level : new String[]{"province", "city", "district"}) {
                JsonObject rec = r.server.find(level.equals("province") ? "provinces" : level.equals("city")
                        ? "cities" : "districts", "code", ApiServer.str(region, level));
                o.addProperty(level + "_code", ApiServer.str(rec, "code"));
                o.addProperty(level + "_name", ApiServer.str(rec, "name"));
            }
            items.add(o);
        }
        return ApiServer.items(items);
    }

    /** Refuses when the bank's orders of this business and collateral category reach its limit. */
    static JsonObject loanLimit(Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        String corporation = corporation(r.user);
        JsonArray items = new JsonArray();
        for (JsonObject limit : r.server.list("loan_limits")) {
            if (!corporation.equals(ApiServer.str(limit, "corporation"))
                    || !Objects.equals(ApiServer.str(limit, "biz"), ApiServer.str(body, "category_id"))
                    || !Objects.equals(ApiServer.str(limit, "collateral"), ApiServer.str(body, "collateral_id"))) {
                continue;
            }
            int used = 0;
            for (JsonObject o : r.server.list("manual_orders")) {
                if (corporation.equals(ApiServer.str(o, "corporation")) && !DRAFT.equals(ApiServer.str(o, "evaluation_status"))
                        && ApiServer.str(limit, "biz").equals(ApiServer.str(o, "biz_id"))
                        && ApiServer.str(limit, "collateral").equals(ApiServer.str(o, "parent_category_id"))) {
                    used++;
                }
            }
            int max = limit.get("limit").getAsInt();
            if (used >= max) {
                return ApiServer.fail("app_406", String.format(Locale.ROOT, "%s项下%s押品的人工估值已达预警上限（%d笔），暂不能发起",
                        dictName(r.server, "business_category", ApiServer.str(limit, "biz")),
                        ApiServer.str(body, "collateral_name"), max));
            }
            JsonObject o = new JsonObject();
            o.addProperty("limit", max);
            o.addProperty("used", used);
            items.add(o);
        }
        return ApiServer.items(items);
    }

    /** Certificate images, one "file" part each; answers their stored names. */
    static JsonObject uploadImages(Request r) {
        if (r.parts.isEmpty()) {
            return ApiServer.fail("app_400", "请选择证件图片");
        }
        JsonArray items = new JsonArray();
        for (Request.Part part : r.parts) {
            // images, or PDFs (the mortgage materials go through this batch upload too)
            boolean pdf = "pdf".equals(extension(part.fileName))
                    && new String(part.bytes, StandardCharsets.ISO_8859_1).startsWith("%PDF");
            if (!pdf && (!IMAGES.contains(extension(part.fileName)) || !isImage(part.bytes))) {
                return ApiServer.fail("app_415", "文件格式不正确：" + part.fileName);
            }
        }
        for (Request.Part part : r.parts) {
            items.add(name(r.server.storeFile(part.fileName, part.bytes)));
        }
        return ApiServer.items(items);
    }

    /** One document (image, PDF, Word or Excel); answers an EvalDocBody. */
    static JsonObject uploadDoc(Request r) {
        if (r.parts.size() != 1 || r.parts.get(0).bytes.length == 0) {
            return ApiServer.fail("app_400", "请选择一个文件");
        }
        Request.Part part = r.parts.get(0);
        if (!DOCS.contains(extension(part.fileName))) {
            return ApiServer.fail("app_415", "不支持的文件类型：" + part.fileName);
        }
        JsonObject o = new JsonObject();
        o.addProperty("original_filename", part.fileName);
        o.addProperty("file_name", name(r.server.storeFile(part.fileName, part.bytes)));
        JsonArray items = new JsonArray();
        items.add(o);
        return ApiServer.items(items);
    }

    /** ArtificialEvalInput: a new order, or a draft (by id) submitted again. */
    static JsonObject submit(Request r) throws Exception {
        ApiServer s = r.server;
        JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
        String corporation = corporation(r.user);
        boolean asset = "30".equals(ApiServer.str(in, "evaluation_target"));
        List<String> required = new ArrayList<>(Arrays.asList("project_name", "contact", "mobile", "province_id",
                "city_id", "district_id", "required_completion_time", "biz_id", "sub_biz_id", "evaluation_target",
                "evaluation_purpose", "report_types", "parent_category_id", "category_id"));
        required.addAll(asset ? Arrays.asList("assets_description") : Arrays.asList("property_type",
                "property_certificate_type", "collateral_district_id", "location_or_name", "certificate", "survey"));
        for (String field : required) {
            if (empty(ApiServer.str(in, field))) {
                return ApiServer.fail("app_400", "估值信息不完整：" + field);
            }
        }
        JsonArray pictures = new JsonArray();
        for (JsonElement e : array(in, "document_names")) {
            if (s.file(fileUrl(s, e.getAsString())) == null) {
                return ApiServer.fail("app_400", "证件图片不存在：" + e.getAsString());
            }
            pictures.add(evalDoc(s, e.getAsString()));
        }
        JsonArray annexes = new JsonArray();
        for (JsonElement e : array(in, "upload_file_res_list")) {
            JsonObject doc = e.getAsJsonObject();
            if (s.file(fileUrl(s, ApiServer.str(doc, "file_name"))) == null) {
                return ApiServer.fail("app_400", "材料不存在：" + ApiServer.str(doc, "original_filename"));
            }
            annexes.add(annex(s, ApiServer.str(doc, "original_filename"), ApiServer.str(doc, "file_name"),
                    ApiServer.str(doc, "file_biz_type")));
        }
        if (asset ? annexes.size() == 0 : pictures.size() == 0) {
            return ApiServer.fail("app_400", asset ? "请上传评估材料" : "请上传证件图片");
        }
        JsonObject order = null;
        String id = ApiServer.str(in, "id");
        if (!empty(id)) {
            order = s.find("manual_orders", "id", id);
            ensureFiles(s, order == null ? new JsonObject() : order);
            if (order == null || !corporation.equals(ApiServer.str(order, "corporation"))
                    || !DRAFT.equals(ApiServer.str(order, "evaluation_status"))) {
                return ApiServer.fail("app_404", "草稿不存在或已提交");
            }
        }
        String collateralNo = ApiServer.str(in, "collateral_no");
        for (JsonObject o : s.list("manual_orders")) {
            if (!empty(collateralNo) && o != order && collateralNo.equals(ApiServer.str(o, "collateral_no"))
                    && corporation.equals(ApiServer.str(o, "corporation")) && DRAFT.equals(ApiServer.str(o, "evaluation_status"))) {
                return ApiServer.fail("app_407", "押品编号" + collateralNo + "已有草稿订单，请在估值历史的草稿中继续编辑");
            }
        }
        if (order == null) {
            int n = s.list("manual_orders").size() + 1;
            order = new JsonObject();
            order.addProperty("id", String.format(Locale.ROOT, "MO%06d", n));
            order.addProperty("bank_order_id", String.format(Locale.ROOT, "BO%06d", n));
            order.addProperty("collateral_id", String.format(Locale.ROOT, "CL%06d", n));
            order.addProperty("user", ApiServer.str(r.user, "mobile"));
            order.addProperty("corporation", corporation);
            s.array("manual_orders").add(order);
        }
        String[][] copies = {{"order_no"}, {"biz_id"}, {"biz_name"}, {"sub_biz_id"}, {"sub_biz_name"}, {"name", "project_name"},
                {"borrower"}, {"borrower_concat"}, {"contact"}, {"contact_phone", "mobile"}, {"project_province_id", "province_id"},
                {"project_province_name", "province_name"}, {"project_city_id", "city_id"}, {"project_city_name", "city_name"},
                {"project_district_id", "district_id"}, {"project_district_name", "district_name"}, {"required_completion_time"},
                {"evaluate_priority"}, {"report_num"}, {"evaluation_target"}, {"evaluation_purpose"}, {"evaluation_purpose_name"},
                {"property_type"}, {"property_name"}, {"property_certificate_type"}, {"report_types"}, {"parent_category_id"},
                {"parent_category_name"}, {"category_id"}, {"category_name"}, {"collateral_no"}, {"collateral_province_id"},
                {"collateral_province_name"}, {"collateral_city_id"}, {"collateral_city_name"}, {"collateral_district_id"},
                {"collateral_district_name"}, {"community_id"}, {"community_name"}, {"location_or_name"}, {"net_sign_price"},
                {"property_owner"}, {"certificate"}, {"survey"}, {"remark"}, {"assets_description"}};
        for (String[] c : copies) {
            order.addProperty(c[0], ApiServer.str(in, c.length > 1 ? c[1] : c[0]));
        }
        order.add("certificate_picture_files", pictures);
        order.add("bank_collateral_annex_responses", annexes);
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        List<JsonObject> providers = providers(s, corporation, ApiServer.str(order, "project_district_id"),
                Arrays.asList(ApiServer.str(order, "category_id")));
        if (providers.size() == 1) {
            order.addProperty("evaluation_status", AWAIT_PROCESS);
            order.addProperty("provider_code", ApiServer.str(providers.get(0), "org_code"));
            order.addProperty("provider_name", ApiServer.str(providers.get(0), "org_name"));
        } else {
            order.addProperty("evaluation_status", AWAIT_DISPATCH);
        }
        JsonObject valuation = new JsonObject();
        valuation.addProperty("kind", "manual");
        valuation.addProperty("type", ApiServer.str(order, "evaluation_target"));
        valuation.addProperty("city", asset ? ApiServer.str(order, "project_city_id") : ApiServer.str(order, "collateral_city_id"));
        valuation.addProperty("district", asset ? ApiServer.str(order, "project_district_id") : ApiServer.str(order, "collateral_district_id"));
        valuation.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        valuation.addProperty("user", ApiServer.str(r.user, "mobile"));
        s.array("valuations").add(valuation);
        if (providers.isEmpty()) {
            return ApiServer.fail("assign_order_101", "订单已提交，但" + ApiServer.str(order, "project_district_name")
                    + "暂无承接该押品分类的评估机构，自动派单失败，请稍后在待办中手动派单");
        }
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DAY_OF_MONTH, 3);
        if ("10".equals(ApiServer.str(order, "evaluate_priority")) && ApiServer.str(order, "required_completion_time")
                .compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(soon.getTime())) < 0) {
            return ApiServer.fail("app_401", "订单已提交。要求完成时间距今不足3天，已通知评估机构加急处理");
        }
        return ApiServer.ok(null);
    }

    /** ArtiEvalPageBody: the user's own orders, newest first, of one status or all. */
    static JsonObject history(Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        String status = ApiServer.str(body, "evaluation_status");
        JsonArray all = new JsonArray();
        for (JsonObject o : newestFirst(r.server)) {
            if (Objects.equals(ApiServer.str(r.user, "mobile"), ApiServer.str(o, "user"))
                    && (status == null || status.equals(ApiServer.str(o, "evaluation_status")))) {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"id", "bank_order_id", "community_name", "location_or_name", "evaluation_status",
                        "contact", "assets_description", "evaluation_target", "create_time"}) {
                    item.add(f, o.get(f));
                }
                item.addProperty("evaluation_status_name", STATUS.get(ApiServer.str(o, "evaluation_status")));
                item.addProperty("assets_flag", "30".equals(ApiServer.str(o, "evaluation_target")));
                item.addProperty("create_name", ApiServer.str(r.server.find("users", "mobile", ApiServer.str(o, "user")), "name"));
                item.addProperty("time_stamp", time(o));
                item.addProperty("format_time", ApiServer.str(o, "create_time").substring(0, 16));
                all.add(item);
            }
        }
        return page(all, body);
    }

    /**
     * ArtificialEvalDetail of an order of the user's bank. Its creator may edit a draft; a user
     * with the to-do permission may dispatch an order waiting for dispatch.
     */
    static JsonObject detail(Request r, JsonObject o) {
        if (o == null) {
            return ApiServer.fail("app_404", "订单不存在");
        }
        ensureFiles(r.server, o);
        JsonObject d = o.deepCopy();
        for (String internal : new String[]{"user", "corporation", "files", "reports", "report_no", "report_date"}) {
            d.remove(internal);
        }
        String status = ApiServer.str(o, "evaluation_status");
        String target = ApiServer.str(o, "evaluation_target");
        d.addProperty("evaluation_status_name", STATUS.get(status));
        d.addProperty("evaluation_target_name", dictName(r.server, "appraisal_object", target));
        d.addProperty("property_certificate_type_name", dictName(r.server, "certificate", ApiServer.str(o, "property_certificate_type")));
        d.addProperty("evaluate_priority_name", PRIORITY.get(ApiServer.str(o, "evaluate_priority")));
        d.addProperty("certificate_name", WHETHER.get(ApiServer.str(o, "certificate")));
        d.addProperty("survey_name", WHETHER.get(ApiServer.str(o, "survey")));
        JsonArray reportNames = new JsonArray();
        for (String type : Objects.toString(ApiServer.str(o, "report_types"), "").split(",")) {
            if (REPORT.containsKey(type)) {
                reportNames.add(REPORT.get(type));
            }
        }
        d.add("report_type_name", reportNames);
        JsonArray pictures = new JsonArray();
        for (JsonElement e : array(o, "certificate_picture_files")) {
            pictures.add(ApiServer.str(e.getAsJsonObject(), "file_name_url"));
        }
        d.add("certificate_pictures", pictures);
        String location = ApiServer.str(o, "location_or_name");
        d.addProperty("description_or_location", "30".equals(target) ? ApiServer.str(o, "assets_description")
                : empty(location) ? ApiServer.str(o, "community_name") : location);
        d.addProperty("edit_flag", DRAFT.equals(status) && Objects.equals(ApiServer.str(r.user, "mobile"), ApiServer.str(o, "user")));
        d.addProperty("assign_permission", AWAIT_DISPATCH.equals(status) && backlogAllowed(r.user));
        JsonArray items = new JsonArray();
        items.add(d);
        return ApiServer.items(items);
    }

    /** TodoCount: the bank's orders waiting for dispatch, for a user allowed to dispatch. */
    static JsonObject todoCount(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("backlog_count", r.user == null || !backlogAllowed(r.user) ? 0 : todos(r).size());
        JsonArray items = new JsonArray();
        items.add(o);
        return ApiServer.items(items);
    }

    /** PageBody: the to-dos as TodoInfo rows. */
    static JsonObject todoPage(Request r) {
        if (!backlogAllowed(r.user)) {
            return ApiServer.fail("app_403", "您没有派单权限");
        }
        JsonArray all = new JsonArray();
        for (JsonObject o : todos(r)) {
            JsonObject t = new JsonObject();
            String[][] copies = {{"id"}, {"order_no"}, {"project_name", "name"}, {"province_id", "project_province_id"},
                    {"province_name", "project_province_name"}, {"city_id", "project_city_id"}, {"city_name", "project_city_name"},
                    {"district_id", "project_district_id"}, {"district_name", "project_district_name"}, {"evaluation_target"},
                    {"project_status", "evaluation_status"}, {"user_id", "user"}, {"bank_order_id"}, {"collateral_id"}};
            for (String[] c : copies) {
                t.add(c[0], o.get(c.length > 1 ? c[1] : c[0]));
            }
            t.addProperty("evaluation_target_name", dictName(r.server, "appraisal_object", ApiServer.str(o, "evaluation_target")));
            t.addProperty("project_status_name", STATUS.get(ApiServer.str(o, "evaluation_status")));
            t.addProperty("project_source", "人工估值");
            t.addProperty("customer_manager", ApiServer.str(r.server.find("users", "mobile", ApiServer.str(o, "user")), "name"));
            t.addProperty("create_ts", String.valueOf(time(o)));
            t.addProperty("format_time", ApiServer.str(o, "create_time").substring(0, 16));
            t.addProperty("description_or_location", "30".equals(ApiServer.str(o, "evaluation_target"))
                    ? ApiServer.str(o, "assets_description") : ApiServer.str(o, "location_or_name"));
            all.add(t);
        }
        return page(all, JsonParser.parseString(r.body).getAsJsonObject());
    }

    /** EvalOrgBody: the providers serving the user's bank in the district, for the subcategories. */
    static JsonObject providers(Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        List<String> categories = new ArrayList<>();
        for (JsonElement e : array(body, "sub_category_ids")) {
            categories.add(e.isJsonNull() ? null : e.getAsString());
        }
        JsonArray items = new JsonArray();
        for (JsonObject p : providers(r.server, corporation(r.user), ApiServer.str(body, "district_id"), categories)) {
            JsonObject o = p.deepCopy();
            for (String internal : new String[]{"banks", "districts", "categories"}) {
                o.remove(internal);
            }
            o.addProperty("id", ApiServer.str(p, "org_code"));
            o.addProperty("status_code", "10");
            o.addProperty("status_name", "合作中");
            JsonObject corp = r.user.getAsJsonObject("corporation");
            o.addProperty("bank_code", ApiServer.str(corp, "number"));
            o.addProperty("bank_name", ApiServer.str(corp, "name"));
            items.add(o);
        }
        return ApiServer.items(items);
    }

    /** DispatchBody: hands an order waiting for dispatch to a provider that serves it. */
    static JsonObject dispatch(Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        if (!backlogAllowed(r.user)) {
            return ApiServer.fail("app_403", "您没有派单权限");
        }
        JsonObject order = order(r, "bank_order_id", ApiServer.str(body, "bank_order_id"));
        if (order == null || !AWAIT_DISPATCH.equals(ApiServer.str(order, "evaluation_status"))) {
            return ApiServer.fail("assign_order_102", "订单不存在或已派单");
        }
        for (JsonObject p : providers(r.server, corporation(r.user), ApiServer.str(order, "project_district_id"),
                Arrays.asList(ApiServer.str(order, "category_id")))) {
            if (Objects.equals(ApiServer.str(p, "org_code"), ApiServer.str(body, "org_code"))) {
                order.addProperty("evaluation_status", AWAIT_PROCESS);
                order.addProperty("provider_code", ApiServer.str(p, "org_code"));
                order.addProperty("provider_name", ApiServer.str(p, "org_name"));
                return ApiServer.items(new JsonArray());
            }
        }
        return ApiServer.fail("assign_order_103", "该评估机构不承接此订单");
    }

    private static List<JsonObject> providers(ApiServer s, String corporation, String district, List<String> categories) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : s.list("appraisal_providers")) {
            if (contains(p, "banks", corporation) && contains(p, "districts", district)
                    && categories.stream().anyMatch(c -> contains(p, "categories", c))) {
                list.add(p);
            }
        }
        return list;
    }

    private static List<JsonObject> todos(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : newestFirst(r.server)) {
            if (corporation(r.user).equals(ApiServer.str(o, "corporation"))
                    && AWAIT_DISPATCH.equals(ApiServer.str(o, "evaluation_status"))) {
                list.add(o);
            }
        }
        return list;
    }

    /** An order of the user's bank by a field, or null. */
    private static JsonObject order(Request r, String field, String value) {
        JsonObject o = r.server.find("manual_orders", field, value);
        return o != null && corporation(r.user).equals(ApiServer.str(o, "corporation")) ? o : null;
    }

    private static List<JsonObject> newestFirst(ApiServer s) {
        List<JsonObject> list = s.list("manual_orders");
        list.sort((a, b) -> ApiServer.str(b, "create_time").compareTo(ApiServer.str(a, "create_time")));
        return list;
    }

    private static JsonObject page(JsonArray all, JsonObject body) {
        int number = body.has("number") ? body.get("number").getAsInt() : 1;
        int size = body.has("page_size") ? body.get("page_size").getAsInt() : 10;
        return ApiServer.page(all, number, size);
    }

    /** Makes and stores the files a seeded order names, once; they then read as uploaded ones. */
    private static synchronized void ensureFiles(ApiServer s, JsonObject o) {
        if (!o.has("files") && !o.has("reports")) {
            return;
        }
        JsonArray pictures = new JsonArray();
        JsonArray annexes = new JsonArray();
        for (JsonElement e : array(o, "files")) {
            String type = ApiServer.str(e.getAsJsonObject(), "type");
            String fileName = ApiServer.str(e.getAsJsonObject(), "name");
            String name = name(s.storeFile(fileName, content(fileName, fileName)));
            if ("1".equals(type)) {
                pictures.add(evalDoc(s, name));
            } else {
                annexes.add(annex(s, fileName, name, type));
            }
        }
        o.add("certificate_picture_files", pictures);
        o.add("bank_collateral_annex_responses", annexes);
        JsonObject reports = o.has("reports") ? o.getAsJsonObject("reports") : new JsonObject();
        for (String kind : reports.keySet()) {
            String fileName = ApiServer.str(o, "report_no") + "." + ApiServer.str(reports, kind);
            o.addProperty("pre".equals(kind) ? "un_formal_report_url" : "formal_report_url",
                    s.storeFile(fileName, content(fileName, "Valuation report " + reportNumber(o, kind))));
        }
        o.remove("files");
        o.remove("reports");
    }

    /** A "reports" ledger record for each report a seeded order has. */
    private static void addReportRecords(ApiServer s, JsonObject o) {
        if (!o.has("reports")) {
            return;
        }
        for (String kind : o.getAsJsonObject("reports").keySet()) {
            JsonObject f = new JsonObject();
            f.addProperty("报告编号", reportNumber(o, kind));
            f.addProperty("报告类型", "pre".equals(kind) ? "预评估报告" : "正式评估报告");
            f.addProperty("项目名称", ApiServer.str(o, "name"));
            f.addProperty("评估对象", "30".equals(ApiServer.str(o, "evaluation_target"))
                    ? ApiServer.str(o, "assets_description") : ApiServer.str(o, "location_or_name"));
            f.addProperty("委托银行", ApiServer.str(s.find("users", "mobile", ApiServer.str(o, "user")).getAsJsonObject("corporation"), "name"));
            f.addProperty("评估机构", ApiServer.str(o, "provider_name"));
            if (!empty(ApiServer.str(o, "total_price"))) {
                f.addProperty("评估总价（万元）", ApiServer.str(o, "total_price"));
            }
            f.addProperty("出具日期", ApiServer.str(o, "report_date"));
            JsonObject rec = new JsonObject();
            rec.addProperty("number", reportNumber(o, kind));
            rec.add("fields", f);
            s.array("reports").add(rec);
        }
    }

    private static String reportNumber(JsonObject o, String kind) {
        return ApiServer.str(o, "report_no") + ("pre".equals(kind) ? "-Y" : "");
    }

    /** Bytes of a small file of the name's kind: a PNG or JPEG picture, a one-page PDF, else text. */
    static byte[] content(String fileName, String text) {
        String ext = extension(fileName);
        try {
            if (IMAGES.contains(ext)) {
                BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(new Color(0xF2F2F2));
                g.fillRect(0, 0, 120, 80);
                g.setColor(new Color(text.hashCode() & 0xFFFFFF));
                g.fillRect(10, 10, 100, 60);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, ext.startsWith("jp") ? "jpeg" : "png", out);
                return out.toByteArray();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if ("pdf".equals(ext)) {
            return pdf(text.replaceAll("[^ -~]", "?"));
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A one-page PDF showing one line of text, with a correct cross-reference table. */
    static byte[] pdf(String line) {
        String stream = "BT /F1 14 Tf 40 780 Td (" + line + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static boolean isImage(byte[] b) {
        return b.length > 4 && ((b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'
                || (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 || b[0] == 'G' && b[1] == 'I' && b[2] == 'F'
                || b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' || b[0] == 'B' && b[1] == 'M');
    }

    private static JsonObject evalDoc(ApiServer s, String name) {
        JsonObject doc = new JsonObject();
        doc.addProperty("file_name", name);
        doc.addProperty("file_name_url", fileUrl(s, name));
        return doc;
    }

    private static JsonObject annex(ApiServer s, String original, String name, String type) {
        JsonObject doc = evalDoc(s, name);
        doc.addProperty("original_filename", original);
        doc.addProperty("file_biz_type", type);
        doc.addProperty("file_biz_type_name", DOC_TYPE.get(type));
        return doc;
    }

    private static String fileUrl(ApiServer s, String name) {
        return "http://127.0.0.1:" + s.port() + ApiServer.FILES + name;
    }

    private static String name(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    private static String extension(String fileName) {
        return fileName == null ? "" : fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private static long time(JsonObject o) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(ApiServer.str(o, "create_time")).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String dictName(ApiServer s, String dict, String code) {
        for (JsonObject d : s.list("dict_items")) {
            if (dict.equals(ApiServer.str(d, "dict")) && Objects.equals(code, ApiServer.str(d, "code"))) {
                return ApiServer.str(d, "name");
            }
        }
        return null;
    }

    private static String corporation(JsonObject user) {
        return ApiServer.str(user.getAsJsonObject("corporation"), "number");
    }

    private static boolean backlogAllowed(JsonObject user) {
        JsonElement allowed = user.getAsJsonObject("permission").get("order_backlog");
        return allowed != null && allowed.getAsBoolean();
    }

    private static boolean contains(JsonObject o, String field, String value) {
        for (JsonElement e : array(o, field)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray array(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> names(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
