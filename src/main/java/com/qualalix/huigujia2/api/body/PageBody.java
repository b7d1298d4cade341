/*
 * Tracks paging state for list requests: a one-based page number advanced with increasePage and
 * reset with resetPage, and a fixed page size of 10.
 */
package com.qualalix.huigujia2.api.body;

public class PageBody {

    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 10;

    private int number = FIRST_PAGE;
    private int page_size = PAGE_SIZE;

    public void resetPage() {
        number = FIRST_PAGE;
    }

    public void increasePage() {
        number++;
    }

    public int getPage_size() {
        return page_size;
    }

    public boolean isFirstPage() {
        return number == FIRST_PAGE;
    }

    /**
     * No range check is made, so setNumber(0) leaves isFirstPage false.
     */
    public void setNumber(int pageNumber) {
        this.number = pageNumber;
    }

}
