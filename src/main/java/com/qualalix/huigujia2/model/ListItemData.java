/*
 * Holds a typed list in datas next to the type code and region inherited from BaseItemData, which
 * SaleRentRatio.setData reads.
 */
package com.qualalix.huigujia2.model;

import java.util.List;

public class ListItemData<T> extends BaseItemData {

    List<T> datas;

    public List<T> getDatas() {
        return datas;
    }
}
