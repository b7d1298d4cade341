/*
 * Flattens a community's four image lists into banner items. getImages uses addSubList to join the
 * gate, building, landscape and facility images in that order. It then drops entries that have no
 * URL and maps each remaining image to a BannerItem.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.qualalix.huigujia2.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class CommImageGroup {
    private List<CommImage> gate_images; // 大门图
    private List<CommImage> building_images; // 楼栋图
    private List<CommImage> landscape_images; // 景观图
    private List<CommImage> facility_images; // 配套设施图

    public List<BannerItem> getImages() {
        List<CommImage> temp = new ArrayList<>();
        addSubList(temp, gate_images);
        addSubList(temp, building_images);
        addSubList(temp, landscape_images);
        addSubList(temp, facility_images);

        // A sequential stream over the ArrayList keeps the joined order, and a new list is built
        // on every call.
        return StreamSupport.stream(temp)
                .filter(new Predicate<CommImage>() {
                    @Override
                    public boolean test(CommImage img) {
                        // Drops null images and images whose URL is null or empty, so every banner
                        // carries a URL.
                        return img != null && !TextUtils.isEmpty(img.getImage_oss_url());
                    }
                })
                .map(new Function<CommImage, BannerItem>() {
                    @Override
                    public BannerItem apply(CommImage img) {
                        BannerItem item = new BannerItem();
                        item.setImgUrl(img.getImage_oss_url());
                        // The title is always the empty string; no image field feeds it.
                        item.setTitle("");
                        return item;
                    }
                })
                .collect(Collectors.toList());
    }

    /**
     * Appends a list only when it passes ListUtils.notEmpty, so a missing category adds nothing
     * and the target list only grows.
     */
    private void addSubList(@NonNull List<CommImage> targetList,
                            @Nullable List<CommImage> subList) {
        if (ListUtils.notEmpty(subList)) {
            targetList.addAll(subList);
        }
    }


}
