package com.qualalix.huigujia2.model;

import java.util.List;

/**
 * Province, city or district node of a three-level region list.
 */
public class RegionLevel3 {
    private String name;
    private String code;
    private List<RegionLevel3> childs;

    public List<RegionLevel3> getChilds() {
        return childs;
    }
}
