// Part of the stand-in for the app's API server: news sections and items.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * NewsApi: the sections ("news_sections", by sort), a section's items page by page ("news", newest
 * first, in the shape of model/NewsItem) and the click on an item, which adds one to its read count.
 * Each item's picture (BIG and SMALL items) and its page (linkUrl) are served by the stand-in's file
 * store, made on first use.
 */
class NewsRoutes {

    static void register(ApiServer s) {
        s.route("GET", "category/list", false, r -> {
            JsonArray items = new JsonArray();
            s.list("news_sections").stream()
                    .sorted(Comparator.comparingInt(o -> o.get("sort").getAsInt()))
                    .forEach(o -> {
                        JsonObject section = new JsonObject();
                        section.addProperty("name", ApiServer.str(o, "name"));
                        section.addProperty("code", ApiServer.str(o, "code"));
                        items.add(section);
                    });
            return ApiServer.items(items);
        });
        s.route("GET", "information/list/{code}", false, r -> {
            String code = r.params.get("code");
            if (s.find("news_sections", "code", code) == null) {
                return ApiServer.fail("404", "栏目不存在");
            }
            int page;
            int size;
            try {
                page = Integer.parseInt(r.query("page") == null ? "1" : r.query("page"));
                size = Integer.parseInt(r.query("size") == null ? "10" : r.query("size"));
            } catch (NumberFormatException e) {
                return ApiServer.fail("400", "分页参数有误");
            }
            if (page < 1 || size < 1) {
                return ApiServer.fail("400", "分页参数有误");
            }
            List<JsonObject> news = s.list("news").stream()
                    .filter(o -> code.equals(ApiServer.str(o, "section")))
                    .sorted(Comparator.comparing((JsonObject o) -> ApiServer.str(o, "createTs")).reversed()
                            .thenComparing(o -> ApiServer.str(o, "id")))
                    .collect(Collectors.toList());
            JsonArray all = new JsonArray();
            for (JsonObject o : news) {
                all.add(item(s, o));
            }
            return ApiServer.page(all, page, size);
        });
        s.route("GET", "information/{id}", false, r -> {
            JsonObject o = s.find("news", "id", r.params.get("id"));
            if (o == null) {
                return ApiServer.fail("404", "资讯不存在");
            }
            synchronized (o) {
                o.addProperty("readCount", o.get("readCount").getAsInt() + 1);
            }
            return ApiServer.ok(item(s, o));
        });
    }

    /** A news record in the shape of model/NewsItem; pictures only for the BIG and SMALL kinds. */
    private static JsonObject item(ApiServer s, JsonObject o) {
        JsonObject item = new JsonObject();
        item.addProperty("id", ApiServer.str(o, "id"));
        item.addProperty("title", ApiServer.str(o, "title"));
        item.addProperty("introduction", ApiServer.str(o, "introduction"));
        String type = ApiServer.str(o, "type");
        if (!"NONE".equals(type)) {
            item.addProperty("image", picture(s, o, "BIG".equals(type)));
        }
        item.addProperty("linkUrl", page(s, o));
        synchronized (o) {
            item.addProperty("readCount", ApiServer.str(o, "readCount"));
        }
        item.addProperty("createTs", ApiServer.str(o, "createTs"));
        item.addProperty("type", type);
        return item;
    }

    /** The URL of the item's PNG in its colour: 320x160 for a large picture, 110x76 for a thumbnail. */
    private static String picture(ApiServer s, JsonObject o, boolean large) {
        synchronized (o) {
            if (!o.has("image_url")) {
                int w = large ? 320 : 110;
                int h = large ? 160 : 76;
                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.decode(ApiServer.str(o, "color")));
                g.fillRect(0, 0, w, h);
                g.setColor(Color.WHITE);
                g.fillRect(w / 10, h * 3 / 4, w * 8 / 10, Math.max(2, h / 20));
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.write(image, "png", out);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                o.addProperty("image_url", s.storeFile(ApiServer.str(o, "id") + ".png", out.toByteArray()));
            }
            return ApiServer.str(o, "image_url");
        }
    }

    /** The URL of the item's HTML page: its title, date and introduction. */
    private static String page(ApiServer s, JsonObject o) {
        synchronized (o) {
            if (!o.has("link_url")) {
                String title = escape(ApiServer.str(o, "title"));
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>" + escape(ApiServer.str(o, "createTs"))
                        + "</p><p>" + escape(ApiServer.str(o, "introduction")) + "</p></body></html>";
                o.addProperty("link_url", s.storeFile(ApiServer.str(o, "id") + ".html",
                        html.getBytes(StandardCharsets.UTF_8)));
            }
            return ApiServer.str(o, "link_url");
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
