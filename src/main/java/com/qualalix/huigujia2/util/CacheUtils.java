/*
 * Keeps search histories, city lists and the last smart-evaluation input in Hawk storage, each
 * under its own fixed key. Each getter passes a fresh default to Hawk.get, so a missing key yields
 * an empty list or a new entity. clearAllCache removes the search histories and the draft data.
 */
package com.qualalix.huigujia2.util;

import androidx.annotation.NonNull;

import com.orhanobut.hawk.Hawk;
import com.qualalix.huigujia2.model.IntelEvalInputEntity2;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.model.SearchItem2;

import java.util.ArrayList;
import java.util.List;

public class CacheUtils {
    /**
     * Changing any key string makes data saved under the old key unreachable through these
     * methods.
     */
    private static final String CACHE_SEARCH_FUZZY_HISTORY = "search_history2";
    private static final String CACHE_SEARCH_HISTORY_MAP_CITY = "search_history_cities2";
    private static final String CACHE_RISK_SEARCH_CITIES = "CACHE_RISK_SEARCH_CITIES";
    private static final String CACHE_INTEL_EVAL_WITH_NEW_CERT2 = "eval_with_new_cert2";
    private static final String CACHE_ALL_CITIES2 = "all_cities2";

    public static void clearAllCache() {
        // Only the fuzzy history, the map and risk city lists, and the IntelEvalDraftUtils data
        // are removed; the saved eval entity and the all-cities list are kept.
        clearFuzzySearchHistory();
        clearMapSearchCities();
        clearRiskSearchCities();
        IntelEvalDraftUtils.removeData();
    }

    public static ArrayList<SearchItem2> getFuzzySearchHistory() {
        // Each call builds a new empty list as the default, so callers do not share one mutable
        // default.
        return Hawk.get(CACHE_SEARCH_FUZZY_HISTORY, new ArrayList<SearchItem2>());
    }

    public static void saveFuzzySearchHistory(List<SearchItem2> list) {
        // Saving replaces the whole stored list; nothing is merged with earlier entries.
        Hawk.put(CACHE_SEARCH_FUZZY_HISTORY, list);
    }

    public static void clearFuzzySearchHistory() {
        Hawk.delete(CACHE_SEARCH_FUZZY_HISTORY);
    }

    public static void saveIntelEval(IntelEvalInputEntity2 entity) {
        Hawk.put(CACHE_INTEL_EVAL_WITH_NEW_CERT2, entity);
    }

    public static IntelEvalInputEntity2 getIntelEval() {
        // With nothing saved, callers get a new, empty entity instead of null.
        return Hawk.get(CACHE_INTEL_EVAL_WITH_NEW_CERT2, new IntelEvalInputEntity2());
    }

    public static void saveAllCities2(List<RegionItem2> list) {
        Hawk.put(CACHE_ALL_CITIES2, list);
    }

    public static List<RegionItem2> getAllCities2() {
        return Hawk.get(CACHE_ALL_CITIES2, new ArrayList<RegionItem2>());
    }

    public static void saveMapSearchCities(List<RegionItem2> list) {
        Hawk.put(CACHE_SEARCH_HISTORY_MAP_CITY, list);
    }

    @NonNull
    public static List<RegionItem2> getMapSearchCities() {
        return Hawk.get(CACHE_SEARCH_HISTORY_MAP_CITY, new ArrayList<RegionItem2>());
    }

    public static void clearMapSearchCities() {
        Hawk.delete(CACHE_SEARCH_HISTORY_MAP_CITY);
    }

    public static void saveRiskSearchCities(List<RegionItem2> list) {
        Hawk.put(CACHE_RISK_SEARCH_CITIES, list);
    }

    @NonNull
    public static List<RegionItem2> getRiskSearchCities() {
        return Hawk.get(CACHE_RISK_SEARCH_CITIES, new ArrayList<RegionItem2>());
    }

    public static void clearRiskSearchCities() {
        Hawk.delete(CACHE_RISK_SEARCH_CITIES);
    }
}
