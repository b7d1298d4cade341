/*
 * Returns the datas list of the first ListItemData in an items response, or null when there is no
 * first item.
 */
package com.qualalix.huigujia2.api.result;

import com.qualalix.huigujia2.model.ListItemData;

import java.util.List;

public class ApiItemsListDataResult<T> extends ApiItemsResult<ListItemData<T>> {

    public List<T> getDatas() {
        ListItemData<T> firstItem = getFirstItem();
        return firstItem == null ? null : firstItem.getDatas();
    }
}
