/*
 * Wraps one PageItem; getItems returns null, not an empty list, when page is missing.
 */
package com.qualalix.huigujia2.model;

import java.util.List;

public class Page<T> {

    private PageItem<T> page;

    public PageItem<T> getPage() {
        return page;
    }

    public List<T> getItems() {
        return page == null ? null : page.getItems();
    }
}
