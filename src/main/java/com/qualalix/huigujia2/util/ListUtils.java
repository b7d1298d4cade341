/*
 * Provides null-safe emptiness checks and converters that reshape a tree of name/code or region
 * items into per-level nested lists. In these lists the i-th inner list holds the children of the
 * i-th kept item in the level above.
 */
package com.qualalix.huigujia2.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.model.RegionLevel3;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class ListUtils {
    /**
     * True only for a non-null list with at least one element.
     */
    public static boolean notEmpty(@Nullable List list) {
        return !(list == null || list.isEmpty());
    }

    public static boolean isEmpty(@Nullable List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Skips null items and copies each remaining item's child list into a new ArrayList, so
     * [A(a1,a2), null, B(b1)] becomes [[a1,a2],[b1]]. A null input gives an empty list. Because
     * nulls are dropped, output index i matches the i-th non-null input item.
     */
    @NonNull
    public static List<List<NameCodePair>> convertNameCodePairList2(List<NameCodePair> list) {
        return list == null ? new ArrayList<>() : StreamSupport.stream(list)
                .filter(new Predicate<NameCodePair>() {
                    @Override
                    public boolean test(NameCodePair t) {
                        return t != null;
                    }
                }).map(new Function<NameCodePair, List<NameCodePair>>() {
                    @Override
                    public List<NameCodePair> apply(NameCodePair input) {
                        return new ArrayList<>(input.getChild_list());
                    }
                }).collect(Collectors.toList());
    }

    /**
     * Makes the same change of shape for regions: one copied child list per non-null region, in
     * input order.
     */
    @NonNull
    public static List<List<RegionLevel3>> convertRegionList2(List<RegionLevel3> list) {
        return list == null ? new ArrayList<>() : StreamSupport.stream(list)
                .filter(new Predicate<RegionLevel3>() {
                    @Override
                    public boolean test(RegionLevel3 t) {
                        return t != null;
                    }
                }).map(new Function<RegionLevel3, List<RegionLevel3>>() {
                    @Override
                    public List<RegionLevel3> apply(RegionLevel3 input) {
                        return new ArrayList<>(input.getChilds());
                    }
                }).collect(Collectors.toList());
    }

    /**
     * Given lists shaped like convertRegionList2's output, goes one level deeper: for each inner
     * list, each region's children become one entry. Null children are replaced by an empty list
     * so that positions stay aligned, so [[r1(c1), r2(no children)]] becomes [[[c1], []]]. Unlike
     * the other converters, it neither filters nulls nor copies the child lists.
     */
    @NonNull
    public static List<List<List<RegionLevel3>>> convertRegionList3(List<List<RegionLevel3>> list) {
        return list == null ? new ArrayList<>() : StreamSupport.stream(list)
                .map(new Function<List<RegionLevel3>, List<List<RegionLevel3>>>() {
                    @Override
                    public List<List<RegionLevel3>> apply(List<RegionLevel3> t) {
                        List<List<RegionLevel3>> optionItems = new ArrayList<>();
                        StreamSupport.stream(t).forEach(new Consumer<RegionLevel3>() {
                            @Override
                            public void accept(RegionLevel3 t) {
                                optionItems.add(t.getChilds() == null ? new ArrayList<>() : t.getChilds());
                            }
                        });
                        return optionItems;
                    }
                }).collect(Collectors.toList());
    }
}
