/*
 * Sorts a small list of cities with RegionItem2.CityComparator and checks the order the city cache
 * relies on.
 */
package com.qualalix.huigujia2;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualalix.huigujia2.model.RegionItem2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the start-up's city cache rests on. */
@RunWith(RobolectricTestRunner.class)
public class RegionRulesTest {

    private static RegionItem2 city(String name, String spell) {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        json.addProperty("spell", spell);
        // Building through Gson sets the fields as parsed data would; a null spell stays null.
        return new Gson().fromJson(json, RegionItem2.class);
    }

    @Test
    public void cityComparatorPutsCitiesWithoutSpellFirstThenBySpell() {
        List<RegionItem2> cities = new ArrayList<>(Arrays.asList(
                city("苏州市", "suzhou"), city("无名", null), city("杭州市", "hangzhou"),
                city("上海市", "shanghai"), city("空", "")));
        Collections.sort(cities, new RegionItem2.CityComparator());
        List<String> names = new ArrayList<>();
        for (RegionItem2 c : cities) {
            names.add(c.getName());
        }
        // Null and empty spell come first, in their input order, then the rest follow
        // alphabetically by spell: hangzhou, shanghai, suzhou.
        assertEquals(Arrays.asList("无名", "空", "杭州市", "上海市", "苏州市"), names);
    }
}
