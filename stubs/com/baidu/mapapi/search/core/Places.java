// Part of the stand-in for the Baidu search SDK (the SDK and its server are not available here):
// the places and city centres of com/baidu/mapapi/search/places.json, searched by real (haversine) distance.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    private static Data data;

    private Places() {
    }

    /** Places whose name contains the keyword or whose "/"-separated keys hold it, nearest first. */
    public static List<PoiInfo> nearby(String keyword, LatLng centre, int radius) {
        List<PoiInfo> found = new ArrayList<>();
        for (Place p : data().places) {
            LatLng at = new LatLng(p.lat, p.lng);
            if ((p.name.contains(keyword) || Arrays.asList(p.keys.split("/")).contains(keyword))
                    && distance(centre, at) <= radius) {
                found.add(new PoiInfo(p.name, at));
            }
        }
        Collections.sort(found, Comparator.comparingDouble(info -> distance(centre, info.location)));
        return found;
    }

    public static String nearestCity(LatLng at) {
        Place nearest = null;
        for (Place c : data().cities) {
            if (nearest == null || distance(at, new LatLng(c.lat, c.lng)) < distance(at, new LatLng(nearest.lat, nearest.lng))) {
                nearest = c;
            }
        }
        return nearest == null ? null : nearest.name;
    }

    /** Metres along the earth's surface. */
    static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static synchronized Data data() {
        if (data == null) {
            data = new Gson().fromJson(new InputStreamReader(
                    Places.class.getResourceAsStream("/com/baidu/mapapi/search/places.json"), StandardCharsets.UTF_8), Data.class);
        }
        return data;
    }

    private static class Data {
        List<Place> cities;
        List<Place> places;
    }

    private static class Place {
        String name;
        String keys;
        double lat;
        double lng;
    }
}
