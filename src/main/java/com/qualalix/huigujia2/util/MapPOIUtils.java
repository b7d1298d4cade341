package com.qualalix.huigujia2.util;

import com.qualalix.huigujia2.model.POIEnum;

public class MapPOIUtils {

    /**
     * The living-facility tabs around a community, in tab order.
     */
    public static POIEnum[] getLivingFacilities() {
        return POIEnum.values();
    }
}
