// Part of the stand-in for the app's API server: the price and rent indicators, series and rankings of cities, districts, towns and communities.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.ToDoubleFunction;

/**
 * Every figure is computed from the communities the stand-in holds in the region (?community=,
 * ?town=, ?district= or ?city=): averages of their unit prices and rents, sums of their listings,
 * so a city's figures and its districts' agree. A community's price m months ago is its current
 * unit price discounted by its yearly growth ("community_profiles" of data.json), likewise its rent;
 * its listings vary by month with its code. Series are the last 12 months up to this one
 * ("yyyy-MM"), in the ListItemData shape (region, type, datas); the listing sample behind minimum,
 * maximum, median and the distributions spreads each community's listings over five prices around
 * its own. Rankings are highest first with each region's rank.
 */
class StatisticsRoutes {

    private static final String REPORT = "statistics/residential/report/";
    private static final int MONTHS = 12;
    private static final double[] SPREAD = {0.88, 0.94, 1.0, 1.06, 1.12};
    private static final double[] SHARE = {0.1, 0.2, 0.4, 0.2, 0.1};
    private static final String[] ROOMS = {"一室", "二室", "三室", "四室及以上"};

    static void register(ApiServer s) {
        s.route("GET", "statistics/residential/indicator/city-info", false, r -> indicator(r, "city"));
        s.route("GET", "statistics/residential/indicator/district-info", false, r -> indicator(r, "district"));
        s.route("GET", "statistics/residential/indicator/price-ranking", false, r -> ranking(r, false));
        s.route("GET", "statistics/residential/indicator/rent-ranking", false, r -> ranking(r, true));
        s.route("GET", "statistics/city-competitiveness", false, StatisticsRoutes::competitiveness);
        s.route("GET", REPORT + "price-trend", false, r -> trend(r, "10", "房价", false, Trend.PRICE));
        s.route("GET", REPORT + "total-price-trend", false, r -> trend(r, "11", "总价", false, Trend.TOTAL));
        s.route("GET", REPORT + "area-trend", false, r -> trend(r, "12", "面积", false, Trend.AREA));
        s.route("GET", REPORT + "number-of-listings-trend", false, r -> trend(r, "13", "挂牌量", false, Trend.LISTINGS));
        s.route("GET", REPORT + "rent-trend", false, r -> trend(r, "20", "租金", true, Trend.PRICE));
        s.route("GET", REPORT + "total-rent-trend", false, r -> trend(r, "21", "租金总价", true, Trend.TOTAL));
        s.route("GET", REPORT + "rental-area-trend", false, r -> trend(r, "22", "租赁面积", true, Trend.AREA));
        s.route("GET", REPORT + "rental-listings-trend", false, r -> trend(r, "23", "挂牌量", true, Trend.LISTINGS));
        s.route("GET", REPORT + "price-distribution", false, r -> distribution(r, "30", "单价分布", false, null));
        s.route("GET", REPORT + "total-price-distribution", false, r -> distribution(r, "31", "总价分布", false, "area"));
        s.route("GET", REPORT + "rent-distribution", false, r -> distribution(r, "32", "租金分布", true, null));
        s.route("GET", REPORT + "total-rent-distribution", false, r -> distribution(r, "33", "租金总价分布", true, "rent_area"));
        s.route("GET", REPORT + "house-type-structure-trend", false, r -> houseType(r, "40", false));
        s.route("GET", REPORT + "rent-house-type-structure-trend", false, r -> houseType(r, "41", true));
        s.route("GET", REPORT + "sale-rent-relationship-trend", false, StatisticsRoutes::saleRent);
    }

    private enum Trend { PRICE, TOTAL, AREA, LISTINGS }

    // ---------------------------------------------------------------- a community's figures

    /** The community's record of "community_profiles" (an empty one when it has none). */
    static JsonObject profile(ApiServer s, String code) {
        JsonObject p = s.find("community_profiles", "community", code);
        return p == null ? new JsonObject() : p;
    }

    static double num(JsonObject o, String field) {
        return o == null || !o.has(field) ? 0 : o.get(field).getAsDouble();
    }

    /** Unit price (元/㎡) m months ago. */
    static double price(ApiServer s, JsonObject c, int m) {
        double growth = num(profile(s, ApiServer.str(c, "code")), "growth");
        return num(c, "unit_price") / Math.pow(1 + growth, m / 12.0);
    }

    /** Rent (元/㎡/月) m months ago. */
    static double rent(ApiServer s, JsonObject c, int m) {
        double growth = num(profile(s, ApiServer.str(c, "code")), "rent_growth");
        return num(c, "rent") / Math.pow(1 + growth, m / 12.0);
    }

    /** Sale (or rent) listings m months ago: the profile's count scaled by 0.8..1.2 after code and month. */
    static int listings(ApiServer s, JsonObject c, int m, boolean rent) {
        String code = ApiServer.str(c, "code");
        int digits = 0;
        for (char ch : code.toCharArray()) {
            digits += ch - '0';
        }
        double base = num(profile(s, code), rent ? "rent_listings" : "listings");
        return (int) Math.round(base * (0.8 + 0.4 * ((digits + 3 * m) % 7) / 6.0));
    }

    /**
     * This month's listing sample of the communities: [value, weight] pairs, by value; each
     * community's listings spread over five prices around its own, times its profile's scale field.
     */
    static double[][] sample(ApiServer s, List<JsonObject> communities, boolean rent, String scale) {
        List<double[]> list = new ArrayList<>();
        for (JsonObject c : communities) {
            double value = (rent ? rent(s, c, 0) : price(s, c, 0))
                    * (scale == null ? 1 : num(profile(s, ApiServer.str(c, "code")), scale));
            int count = Math.max(1, listings(s, c, 0, rent));
            for (int k = 0; k < SPREAD.length; k++) {
                list.add(new double[]{value * SPREAD[k], count * SHARE[k]});
            }
        }
        list.sort(Comparator.comparingDouble(v -> v[0]));
        return list.toArray(new double[0][]);
    }

    static double[][] sample(ApiServer s, List<JsonObject> communities, boolean rent) {
        return sample(s, communities, rent, null);
    }

    /** The value at half the sample's weight. */
    static double median(double[][] sample) {
        double total = 0;
        for (double[] v : sample) {
            total += v[1];
        }
        double sum = 0;
        for (double[] v : sample) {
            sum += v[1];
            if (sum >= total / 2) {
                return v[0];
            }
        }
        return 0;
    }

    /** Percent change from before to now. */
    static double change(double now, double before) {
        return before == 0 ? 0 : (now / before - 1) * 100;
    }

    static String round(double v) {
        return String.valueOf(Math.round(v));
    }

    static String one(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    static String two(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    // ---------------------------------------------------------------- regions

    /** The asked region: its record and kind, from the first of community, town, district, city given. */
    private static Object[] region(Request r) {
        for (String[] kind : new String[][]{{"community", "communities"}, {"town", "towns"},
                {"district", "districts"}, {"city", "cities"}}) {
            String code = r.query(kind[0]);
            if (code != null) {
                return new Object[]{kind[0], r.server.find(kind[1], "code", code), code};
            }
        }
        return null;
    }

    /** The communities of a region of the given kind. */
    static List<JsonObject> members(ApiServer s, String kind, String code) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.list("communities")) {
            boolean in;
            switch (kind) {
                case "community":
                    in = code.equals(ApiServer.str(c, "code"));
                    break;
                case "town":
                    in = code.equals(ApiServer.str(c, "town"));
                    break;
                case "district":
                    in = code.equals(ApiServer.str(c, "district"));
                    break;
                default:
                    JsonObject d = s.find("districts", "code", ApiServer.str(c, "district"));
                    in = code.equals(ApiServer.str(d, "city"));
            }
            if (in) {
                list.add(c);
            }
        }
        return list;
    }

    private static double average(List<JsonObject> members, ToDoubleFunction<JsonObject> f) {
        double sum = 0;
        for (JsonObject c : members) {
            sum += f.applyAsDouble(c);
        }
        return members.isEmpty() ? 0 : sum / members.size();
    }

    private static double avgPrice(ApiServer s, List<JsonObject> members, boolean rent, int m) {
        return average(members, c -> rent ? rent(s, c, m) : price(s, c, m));
    }

    /** ListItemData of a region: region, type and datas. */
    private static JsonObject itemData(JsonObject region, String code, String name, JsonArray datas) {
        JsonObject o = new JsonObject();
        o.add("region", CommunityRoutes.pair(ApiServer.str(region, "name"), ApiServer.str(region, "code")));
        o.add("type", CommunityRoutes.pair(name, code));
        o.add("datas", datas);
        return o;
    }

    private static JsonObject kv(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    /** Answers a report for the asked region, or the failure when none or an unknown one is asked. */
    private interface Report {
        JsonArray datas(ApiServer s, List<JsonObject> members);
    }

    private static JsonObject report(Request r, String typeCode, String typeName, Report report) {
        Object[] region = region(r);
        if (region == null) {
            return ApiServer.fail("400", "请给出城市、区县、街道或小区");
        }
        if (region[1] == null) {
            return ApiServer.fail("404", "没有此区域：" + region[2]);
        }
        List<JsonObject> members = members(r.server, (String) region[0], (String) region[2]);
        JsonArray items = new JsonArray();
        if (!members.isEmpty()) {
            items.add(itemData((JsonObject) region[1], typeCode, typeName, report.datas(r.server, members)));
        }
        return ApiServer.items(items);
    }

    // ---------------------------------------------------------------- series

    private static JsonObject trend(Request r, String typeCode, String typeName, boolean rent, Trend trend) {
        return report(r, typeCode, typeName, (s, members) -> {
            JsonArray datas = new JsonArray();
            for (int m = MONTHS - 1; m >= 0; m--) {
                final int month = m;
                String value;
                switch (trend) {
                    case PRICE:
                        double p = avgPrice(s, members, rent, m);
                        value = rent ? one(p) : round(p);
                        break;
                    case TOTAL:
                        double t = average(members, c -> (rent ? rent(s, c, month) : price(s, c, month))
                                * num(profile(s, ApiServer.str(c, "code")), rent ? "rent_area" : "area"));
                        value = rent ? round(t) : two(t / 10000);
                        break;
                    case AREA:
                        double area = 0;
                        double count = 0;
                        for (JsonObject c : members) {
                            int n = listings(s, c, m, rent);
                            area += n * num(profile(s, ApiServer.str(c, "code")), rent ? "rent_area" : "area");
                            count += n;
                        }
                        value = one(count == 0 ? 0 : area / count);
                        break;
                    default:
                        int n = 0;
                        for (JsonObject c : members) {
                            n += listings(s, c, m, rent);
                        }
                        value = String.valueOf(n);
                }
                datas.add(kv(YearMonth.now().minusMonths(m).toString(), value));
            }
            return datas;
        });
    }

    /** Both series of the sale/rent chart: "14" 售租比 (price over monthly rent) and "10" 房价. */
    private static JsonObject saleRent(Request r) {
        JsonObject ratio = report(r, "14", "售租比", (s, members) -> {
            JsonArray datas = new JsonArray();
            for (int m = MONTHS - 1; m >= 0; m--) {
                datas.add(kv(YearMonth.now().minusMonths(m).toString(),
                        round(avgPrice(s, members, false, m) / avgPrice(s, members, true, m))));
            }
            return datas;
        });
        JsonObject price = trend(r, "10", "房价", false, Trend.PRICE);
        if ("200".equals(ApiServer.str(ratio, "status"))) {
            ratio.getAsJsonObject("body").getAsJsonArray("items")
                    .addAll(price.getAsJsonObject("body").getAsJsonArray("items"));
            ratio.addProperty("count", ratio.getAsJsonObject("body").getAsJsonArray("items").size());
        }
        return ratio;
    }

    /** RangeKeyValuePair buckets of the listing sample (fractions of listings), 4 to 8 round-width buckets. */
    private static JsonObject distribution(Request r, String typeCode, String typeName, boolean rent, String scale) {
        return report(r, typeCode, typeName, (s, members) -> {
            double[][] sample = sample(s, members, rent, scale);
            if (scale != null && !rent) {
                for (double[] v : sample) {
                    v[0] /= 10000;
                }
            }
            double min = sample[0][0];
            double max = sample[sample.length - 1][0];
            double width = 1;
            while (width * 6 < max - min) {
                width = width * (String.valueOf((long) width).startsWith("2") ? 2.5 : 2);
            }
            double total = 0;
            for (double[] v : sample) {
                total += v[1];
            }
            JsonArray datas = new JsonArray();
            for (double from = Math.floor(min / width) * width; from <= max; from += width) {
                double share = 0;
                for (double[] v : sample) {
                    if (v[0] >= from && v[0] < from + width) {
                        share += v[1];
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("xsvalue", round(from));
                o.addProperty("xevalue", round(from + width));
                o.addProperty("yvalue", String.format(Locale.ROOT, "%.3f", share / total));
                datas.add(o);
            }
            return datas;
        });
    }

    /** Shares (fractions) of listings by number of rooms, weighted by each community's listings. */
    private static JsonObject houseType(Request r, String typeCode, boolean rent) {
        return report(r, typeCode, "户型结构", (s, members) -> {
            double[] shares = new double[ROOMS.length];
            double total = 0;
            for (JsonObject c : members) {
                JsonObject p = profile(s, ApiServer.str(c, "code"));
                int n = listings(s, c, 0, rent);
                JsonArray rooms = p.getAsJsonArray(rent ? "rent_rooms" : "rooms");
                for (int k = 0; rooms != null && k < ROOMS.length; k++) {
                    shares[k] += n * rooms.get(k).getAsDouble();
                }
                total += n;
            }
            JsonArray datas = new JsonArray();
            for (int k = 0; k < ROOMS.length; k++) {
                datas.add(kv(ROOMS[k], String.format(Locale.ROOT, "%.3f", total == 0 ? 0 : shares[k] / total / 100)));
            }
            return datas;
        });
    }

    // ---------------------------------------------------------------- indicators and rankings

    private static JsonObject indicator(Request r, String kind) {
        String code = r.query(kind);
        if (code == null) {
            return ApiServer.fail("400", "请给出" + ("city".equals(kind) ? "城市" : "区县"));
        }
        JsonObject region = r.server.find("city".equals(kind) ? "cities" : "districts", "code", code);
        if (region == null) {
            return ApiServer.fail("404", "没有此区域：" + code);
        }
        List<JsonObject> members = members(r.server, kind, code);
        JsonArray items = new JsonArray();
        if (!members.isEmpty()) {
            List<JsonObject> peers = "city".equals(kind) ? r.server.list("cities")
                    : sameParent(r.server.list("districts"), "city", ApiServer.str(region, "city"));
            JsonObject o = new JsonObject();
            o.add("region", CommunityRoutes.pair(ApiServer.str(region, "name"), code));
            o.add("type", CommunityRoutes.pair("city".equals(kind) ? "城市" : "区县", "city".equals(kind) ? "1" : "2"));
            o.addProperty("date", LocalDate.now().toString());
            o.add("house_price_indicator", houseIndicator(r.server, members, false, kind, peers, code));
            o.add("house_rent_indicator", houseIndicator(r.server, members, true, kind, peers, code));
            items.add(o);
        }
        return ApiServer.items(items);
    }

    private static List<JsonObject> sameParent(List<JsonObject> list, String field, String parent) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list) {
            if (parent != null && parent.equals(ApiServer.str(o, field))) {
                found.add(o);
            }
        }
        return found;
    }

    /** model/HouseIndicator of the members' sale or rent listings; ranking among the peers. */
    private static JsonObject houseIndicator(ApiServer s, List<JsonObject> members, boolean rent, String kind,
                                             List<JsonObject> peers, String code) {
        double now = avgPrice(s, members, rent, 0);
        double[][] sample = sample(s, members, rent);
        int count = 0;
        for (JsonObject c : members) {
            count += listings(s, c, 0, rent);
        }
        List<JsonObject> ranked = ranked(s, kind, peers, rent);
        JsonObject o = new JsonObject();
        for (int i = 0; i < ranked.size(); i++) {
            if (code.equals(ApiServer.str(ranked.get(i), "code"))) {
                o.addProperty("ranking", i + 1);
            }
        }
        o.addProperty("price", rent ? one(now) : round(now));
        o.addProperty("price_ring_ratio", two(change(now, avgPrice(s, members, rent, 1))));
        o.addProperty("price_year_on_year", two(change(now, avgPrice(s, members, rent, 12))));
        o.addProperty("lowest_price", rent ? one(sample[0][0]) : round(sample[0][0]));
        o.addProperty("highest_price", rent ? one(sample[sample.length - 1][0]) : round(sample[sample.length - 1][0]));
        o.addProperty("median_price", rent ? one(median(sample)) : round(median(sample)));
        o.addProperty("number_of_listings", String.valueOf(count));
        o.addProperty("sale_to_rent_ratio", round(avgPrice(s, members, false, 0) / avgPrice(s, members, true, 0)));
        o.addProperty("number_of_communities", String.valueOf(members.size()));
        return o;
    }

    /** The regions of a kind that hold communities, by their average price (or rent), highest first. */
    private static List<JsonObject> ranked(ApiServer s, String kind, List<JsonObject> regions, boolean rent) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject region : regions) {
            if (!members(s, kind, ApiServer.str(region, "code")).isEmpty()) {
                found.add(region);
            }
        }
        found.sort(Comparator.comparingDouble(
                (JsonObject region) -> avgPrice(s, members(s, kind, ApiServer.str(region, "code")), rent, 0)).reversed());
        return found;
    }

    /** model/RegionHouseRank list: cities (no query), the districts of ?city= or the towns of ?district=. */
    private static JsonObject ranking(Request r, boolean rent) {
        String kind;
        List<JsonObject> regions;
        if (r.query("district") != null) {
            if (r.server.find("districts", "code", r.query("district")) == null) {
                return ApiServer.fail("404", "没有此区县：" + r.query("district"));
            }
            kind = "town";
            regions = sameParent(r.server.list("towns"), "district", r.query("district"));
        } else if (r.query("city") != null) {
            if (r.server.find("cities", "code", r.query("city")) == null) {
                return ApiServer.fail("404", "没有此城市：" + r.query("city"));
            }
            kind = "district";
            regions = sameParent(r.server.list("districts"), "city", r.query("city"));
        } else {
            kind = "city";
            regions = r.server.list("cities");
        }
        JsonArray items = new JsonArray();
        List<JsonObject> ranked = ranked(r.server, kind, regions, rent);
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject region = ranked.get(i);
            List<JsonObject> members = members(r.server, kind, ApiServer.str(region, "code"));
            double now = avgPrice(r.server, members, rent, 0);
            JsonObject o = new JsonObject();
            o.add("region", CommunityRoutes.pair(ApiServer.str(region, "name"), ApiServer.str(region, "code")));
            o.addProperty("ranking", i + 1);
            o.addProperty("price", Double.parseDouble(rent ? one(now) : round(now)));
            o.addProperty("price_ring_ratio", Double.parseDouble(two(change(now, avgPrice(r.server, members, rent, 1)))));
            o.addProperty("price_year_on_year", Double.parseDouble(two(change(now, avgPrice(r.server, members, rent, 12)))));
            items.add(o);
        }
        return ApiServer.items(items);
    }

    /** model/CityCompeteInfo of ?city= from "city_competitiveness", each score's rank among the cities there. */
    private static JsonObject competitiveness(Request r) {
        String city = r.query("city");
        JsonObject cityRecord = r.server.find("cities", "code", city);
        if (cityRecord == null) {
            return ApiServer.fail("404", "没有此城市：" + city);
        }
        JsonObject rec = r.server.find("city_competitiveness", "city", city);
        JsonArray items = new JsonArray();
        if (rec != null) {
            JsonObject o = new JsonObject();
            o.add("region", CommunityRoutes.pair(ApiServer.str(cityRecord, "name"), city));
            o.add("type", CommunityRoutes.pair("城市", "1"));
            for (String score : Arrays.asList("economic", "business", "livable", "sustainable")) {
                int rank = 1;
                for (JsonObject other : r.server.list("city_competitiveness")) {
                    if (num(other, score) > num(rec, score)) {
                        rank++;
                    }
                }
                o.addProperty(score, num(rec, score));
                o.addProperty(score + "_ranking", String.valueOf(rank));
            }
            items.add(o);
        }
        return ApiServer.items(items);
    }
}
