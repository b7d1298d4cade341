/*
 * Reads the item list out of a Page response body and calls initData on each CommunityItem2 entry
 * before returning the list. getFirstItem builds on getItems and returns null for a missing or
 * empty list.
 */
package com.qualalix.huigujia2.api.result;

import androidx.annotation.Nullable;

import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.model.Page;

import java.util.List;

import java8.util.stream.StreamSupport;

public class ApiPageItemsResult<T> extends ApiResult<Page<T>> {

    @Nullable
    public List<T> getItems() {
        Page<T> body = getBody();
        List<T> items = body == null ? null : body.getItems();

        if (items != null) {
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
        T item = items == null || items.isEmpty() ? null : items.get(0);

        // The first item has already had initData run once inside getItems, so a CommunityItem2
        // here gets it a second time.
        if (item instanceof CommunityItem2) {
            ((CommunityItem2) item).initData();
        }

        return item;
    }
}
