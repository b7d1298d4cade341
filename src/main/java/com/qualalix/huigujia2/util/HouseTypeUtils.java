package com.qualalix.huigujia2.util;

import com.qualalix.huigujia2.model.NameCodePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker columns of a house type. The code is the count, e.g. "3室" has code "3".
 */
public class HouseTypeUtils {

    public static List<NameCodePair> getRoomList() {
        return getList(1, 9, "室");
    }

    public static List<NameCodePair> getHallList() {
        return getList(0, 5, "厅");
    }

    public static List<NameCodePair> getToiletList() {
        return getList(0, 5, "卫");
    }

    private static List<NameCodePair> getList(int from, int to, String unit) {
        List<NameCodePair> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(new NameCodePair(i + unit, String.valueOf(i)));
        }
        return list;
    }
}
