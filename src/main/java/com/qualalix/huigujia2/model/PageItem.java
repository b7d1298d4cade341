/*
 * Page metadata added to the item list from ItemsData: index, size, total item count and total
 * page count, each 0 when not filled.
 */
package com.qualalix.huigujia2.model;

public class PageItem<T> extends ItemsData<T> {

    private int index;  // 请求第几页
    private int size;  // 每页个数
    private int total_items;  // 总个数
    private int total_pages;  // 总页数

    public int getIndex() {
        return index;
    }

    public int getSize() {
        return size;
    }

    public int getTotal_items() {
        return total_items;
    }

    public int getTotal_pages() {
        return total_pages;
    }
}
