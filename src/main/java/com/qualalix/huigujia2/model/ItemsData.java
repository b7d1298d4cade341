package com.qualalix.huigujia2.model;

import java.util.List;

/**
 * Body of a list response.
 */
public class ItemsData<T> {

    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
