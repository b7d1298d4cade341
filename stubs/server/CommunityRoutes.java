// Part of the stand-in for the app's API server: a community's detail, facilities and images.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * api/CommunityApi: communities in the shape of model/CommunityItem2, found by number, inside a
 * bounding box (uplat/downlat/leftlng/rightlng, either order) or within ?radius= metres of
 * ?lat/?lng by real (haversine) distance, nearest first. The figures come from StatisticsRoutes,
 * so a community's page agrees with its district's and city's. Facilities (model/Facility) are the
 * "facilities" of data.json of the asked type within ?radius= of the community; images
 * (model/CommImageGroup) are drawn as small PNGs on first request and served from the file store.
 */
class CommunityRoutes {

    static void register(ApiServer s) {
        s.route("GET", "communities", false, CommunityRoutes::communities);
        s.route("GET", "communities/{number}", false, CommunityRoutes::detail);
        s.route("GET", "communities/{number}/peripheral-facilities", false, CommunityRoutes::facilities);
        s.route("GET", "communities/{number}/community-images", false, CommunityRoutes::images);
    }

    static JsonObject communities(Request r) {
        boolean risk = "true".equals(r.query("risk_control"));
        boolean indicators = "true".equals(r.query("statistics_indicator"));
        List<JsonObject> found = new ArrayList<>();
        if (r.query("number") != null) {
            JsonObject c = r.server.find("communities", "code", r.query("number"));
            if (c != null) {
                found.add(c);
            }
        } else if (r.query("radius") != null && r.query("lat") != null && r.query("lng") != null) {
            double lat = Double.parseDouble(r.query("lat"));
            double lng = Double.parseDouble(r.query("lng"));
            double radius = Double.parseDouble(r.query("radius"));
            for (JsonObject c : r.server.list("communities")) {
                if (distance(lat, lng, c) <= radius) {
                    found.add(c);
                }
            }
            found.sort(Comparator.comparingDouble(c -> distance(lat, lng, c)));
        } else if (r.query("uplat") != null && r.query("downlat") != null && r.query("leftlng") != null
                && r.query("rightlng") != null) {
            double lat1 = Double.parseDouble(r.query("uplat"));
            double lat2 = Double.parseDouble(r.query("downlat"));
            double lng1 = Double.parseDouble(r.query("leftlng"));
            double lng2 = Double.parseDouble(r.query("rightlng"));
            for (JsonObject c : r.server.list("communities")) {
                double lat = c.get("lat").getAsDouble();
                double lng = c.get("lng").getAsDouble();
                if (lat >= Math.min(lat1, lat2) && lat <= Math.max(lat1, lat2)
                        && lng >= Math.min(lng1, lng2) && lng <= Math.max(lng1, lng2)) {
                    found.add(c);
                }
            }
        } else {
            return ApiServer.fail("400", "请给出小区编号、范围或中心点");
        }
        JsonArray items = new JsonArray();
        for (JsonObject c : found) {
            items.add(community(r.server, c, risk, indicators));
        }
        return ApiServer.items(items);
    }

    static JsonObject detail(Request r) {
        JsonObject c = r.server.find("communities", "code", r.param("number"));
        if (c == null) {
            return ApiServer.fail("404", "没有此小区：" + r.param("number"));
        }
        JsonArray items = new JsonArray();
        items.add(community(r.server, c, "true".equals(r.query("risk_control")),
                "true".equals(r.query("statistics_indicator"))));
        return ApiServer.items(items);
    }

    static JsonObject facilities(Request r) {
        JsonObject c = r.server.find("communities", "code", r.param("number"));
        if (c == null) {
            return ApiServer.fail("404", "没有此小区：" + r.param("number"));
        }
        String type = r.query("type");
        double radius = r.query("radius") == null ? 3000 : Double.parseDouble(r.query("radius"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : r.server.list("facilities")) {
            if ((type == null || type.equals(ApiServer.str(f, "type")))
                    && distance(f.get("lat").getAsDouble(), f.get("lng").getAsDouble(), c) <= radius) {
                found.add(f);
            }
        }
        double lat = c.get("lat").getAsDouble();
        double lng = c.get("lng").getAsDouble();
        found.sort(Comparator.comparingDouble(f -> distance(lat, lng, f)));
        JsonArray items = new JsonArray();
        for (JsonObject f : found) {
            String sub = ApiServer.str(f, "type");
            JsonObject o = new JsonObject();
            o.add("category", pair(sub.startsWith("1") ? "教育" : "交通", sub.substring(0, 1)));
            o.add("subcategory", pair(FACILITY_NAMES[Math.min(FACILITY_NAMES.length - 1, sub.startsWith("2") ? 6
                    : Integer.parseInt(sub) - 101)], sub));
            o.addProperty("distance", Math.round(distance(lat, lng, f)));
            o.add("coordinate", coordinate(f));
            o.addProperty("name", ApiServer.str(f, "name"));
            o.addProperty("description", ApiServer.str(f, "description"));
            items.add(o);
        }
        return ApiServer.items(items);
    }

    private static final String[] FACILITY_NAMES = {"幼儿园", "小学", "初中", "高中", "大学", "培训机构", "地铁站"};

    static JsonObject images(Request r) {
        String number = r.param("number");
        JsonObject c = r.server.find("communities", "code", number);
        if (c == null) {
            return ApiServer.fail("404", "没有此小区：" + number);
        }
        JsonObject group = new JsonObject();
        for (String kind : new String[]{"gate", "building", "landscape", "facility"}) {
            group.add(kind + "_images", new JsonArray());
        }
        boolean any = false;
        for (JsonObject img : r.server.list("community_images")) {
            if (number.equals(ApiServer.str(img, "community"))) {
                JsonObject o = new JsonObject();
                o.addProperty("community_id", number);
                o.addProperty("image_type", ApiServer.str(img, "kind"));
                o.addProperty("image_oss_url", imageUrl(r.server, img));
                o.addProperty("lng", c.get("lng").getAsString());
                o.addProperty("lat", c.get("lat").getAsString());
                group.getAsJsonArray(ApiServer.str(img, "kind") + "_images").add(o);
                any = true;
            }
        }
        JsonArray items = new JsonArray();
        if (any) {
            items.add(group);
        }
        return ApiServer.items(items);
    }

    /** The URL of the image record's PNG, drawn in its colour and stored on first use. */
    private static String imageUrl(ApiServer s, JsonObject img) {
        synchronized (img) {
            if (!img.has("url")) {
                BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.decode(ApiServer.str(img, "color")));
                g.fillRect(0, 0, 96, 64);
                g.setColor(Color.WHITE);
                g.fillRect(8, 40, 80, 4);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.write(image, "png", out);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                img.addProperty("url", s.storeFile(ApiServer.str(img, "kind") + ".png", out.toByteArray()));
            }
            return ApiServer.str(img, "url");
        }
    }

    /** A community record in the shape of model/CommunityItem2. */
    static JsonObject community(ApiServer s, JsonObject c, boolean risk, boolean indicators) {
        String code = ApiServer.str(c, "code");
        JsonObject profile = StatisticsRoutes.profile(s, code);
        JsonObject location = new JsonObject();
        JsonObject district = s.find("districts", "code", ApiServer.str(c, "district"));
        if (district != null) {
            location.add("district", RegionRoutes.district(s, district));
        }
        location.addProperty("street", ApiServer.str(c, "address"));
        JsonObject position = new JsonObject();
        position.add("location", location);
        position.add("coordinate", coordinate(c));
        double price = StatisticsRoutes.price(s, c, 0);
        double rent = StatisticsRoutes.rent(s, c, 0);
        JsonObject o = new JsonObject();
        o.addProperty("number", code);
        o.addProperty("name", ApiServer.str(c, "name"));
        o.add("position", position);
        o.addProperty("resold_price", StatisticsRoutes.round(price));
        o.addProperty("to_let_price", StatisticsRoutes.one(rent));
        o.addProperty("building_year", ApiServer.str(c, "build_year"));
        o.addProperty("risk_value", ApiServer.str(c, "risk"));
        o.add("developer", pair(ApiServer.str(profile, "developer"), null));
        o.add("property_company", pair(ApiServer.str(profile, "property_company"), null));
        if (risk) {
            double hedge = Math.max(0, Math.min(5, 2.5 + 50 * StatisticsRoutes.num(profile, "growth")));
            double realize = Math.max(0, Math.min(5, 5.0 * StatisticsRoutes.listings(s, c, 0, false)
                    / Math.max(1, StatisticsRoutes.num(profile, "households")) * 20));
            double antiRisk = (100 - c.get("risk").getAsDouble()) / 20;
            JsonArray list = new JsonArray();
            list.add(typeValue("10", "参考均价", StatisticsRoutes.round(price), "元/㎡"));
            list.add(typeValue("11", "近3月房价环比", StatisticsRoutes.two(StatisticsRoutes.change(price,
                    StatisticsRoutes.price(s, c, 3))), "%"));
            list.add(typeValue("12", "房价年度涨幅", StatisticsRoutes.two(StatisticsRoutes.change(price,
                    StatisticsRoutes.price(s, c, 12))), "%"));
            list.add(typeValue("20", "风控指标", StatisticsRoutes.one(MapRoutes.level(c)), null));
            list.add(typeValue("21", "变现能力", StatisticsRoutes.one(realize), null));
            list.add(typeValue("22", "保值能力", StatisticsRoutes.one(hedge), null));
            list.add(typeValue("23", "抗风险能力", StatisticsRoutes.one(antiRisk), null));
            list.add(typeValue("24", "租金均价", StatisticsRoutes.one(rent), "元/㎡/月"));
            list.add(typeValue("25", "近3月租金环比", StatisticsRoutes.two(StatisticsRoutes.change(rent,
                    StatisticsRoutes.rent(s, c, 3))), "%"));
            list.add(typeValue("26", "租金年度涨幅", StatisticsRoutes.two(StatisticsRoutes.change(rent,
                    StatisticsRoutes.rent(s, c, 12))), "%"));
            list.add(typeValue("27", "区内风控排名", String.valueOf(riskRank(s, c)), null));
            list.add(typeValue("90", "评分", StatisticsRoutes.one((hedge + realize + antiRisk) / 3 * 2), null));
            o.add("risk_controls", list);
        }
        if (indicators) {
            List<JsonObject> one = new ArrayList<>();
            one.add(c);
            double[][] sale = StatisticsRoutes.sample(s, one, false);
            double[][] let = StatisticsRoutes.sample(s, one, true);
            JsonArray list = new JsonArray();
            list.add(typeValue("11", "总户数", ApiServer.str(profile, "households"), "户"));
            list.add(typeValue("20", "绿化率", ApiServer.str(profile, "green"), null));
            list.add(typeValue("21", "容积率", ApiServer.str(profile, "plot"), null));
            list.add(typeValue("22", "车位数", ApiServer.str(profile, "parking"), "个"));
            list.add(typeValue("26", "租售比", StatisticsRoutes.round(price / rent), null));
            list.add(typeValue("27", "在售套数", String.valueOf(StatisticsRoutes.listings(s, c, 0, false)), "套"));
            list.add(typeValue("28", "在租套数", String.valueOf(StatisticsRoutes.listings(s, c, 0, true)), "套"));
            list.add(typeValue("29", "在售中位价", StatisticsRoutes.round(StatisticsRoutes.median(sale)), "元/㎡"));
            list.add(typeValue("30", "在租中位价", StatisticsRoutes.one(StatisticsRoutes.median(let)), "元/㎡/月"));
            list.add(typeValue("31", "在售最高价", StatisticsRoutes.round(sale[sale.length - 1][0]), "元/㎡"));
            list.add(typeValue("32", "在租最高价", StatisticsRoutes.one(let[let.length - 1][0]), "元/㎡/月"));
            list.add(typeValue("33", "在售最低价", StatisticsRoutes.round(sale[0][0]), "元/㎡"));
            list.add(typeValue("34", "在租最低价", StatisticsRoutes.one(let[0][0]), "元/㎡/月"));
            o.add("indicators", list);
        }
        return o;
    }

    /** 1 for the community of its district with the highest risk-control score. */
    private static int riskRank(ApiServer s, JsonObject c) {
        int rank = 1;
        for (JsonObject other : s.list("communities")) {
            if (ApiServer.str(c, "district").equals(ApiServer.str(other, "district"))
                    && other.get("risk").getAsDouble() > c.get("risk").getAsDouble()) {
                rank++;
            }
        }
        return rank;
    }

    private static JsonObject typeValue(String code, String name, String value, String unit) {
        JsonObject o = new JsonObject();
        o.add("type", pair(name, code));
        o.addProperty("value", value);
        o.addProperty("unit", unit);
        return o;
    }

    static JsonObject pair(String name, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("code", code);
        return o;
    }

    private static JsonObject coordinate(JsonObject rec) {
        JsonObject o = new JsonObject();
        o.add("latitude", rec.get("lat"));
        o.add("longitude", rec.get("lng"));
        return o;
    }

    /** Metres along the earth's surface from lat/lng to the record's lat/lng. */
    static double distance(double lat, double lng, JsonObject rec) {
        double lat2 = rec.get("lat").getAsDouble();
        double lng2 = rec.get("lng").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
