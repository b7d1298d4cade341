package com.qualalix.huigujia2.api.result;

import androidx.annotation.Nullable;

import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.model.ItemsData;

import java.util.List;

import java8.util.stream.StreamSupport;

/**
 * Reads the item list out of an ItemsData response body and prepares each CommunityItem2 entry
 * before handing the list out. getFirstItem goes through getItems, so it gets the same
 * preparation.
 */
public class ApiItemsResult<T> extends ApiResult<ItemsData<T>> {

    /**
     * 获取列表
     */
    @Nullable
    public List<T> getItems() {
        ItemsData<T> body = getBody();
        List<T> items = body == null ? null : body.getItems();

        if (items != null) {
            // Every call runs initData again on each non-null CommunityItem2 and skips null
            // entries; the same list object is then returned.
            StreamSupport.stream(items)
                    .filter(item -> item != null)
                    .forEach(item -> {
                        if (item instanceof CommunityItem2) {
                            ((CommunityItem2) item).initData();
                        }
                    });
        }

        return items;
    }

    @Nullable
    public T getFirstItem() {
        List<T> items = getItems();

        return items == null || items.isEmpty() ? null : items.get(0);
    }
}
