/*
 * Wraps a list of per-district statistics entries, which stays null when never set.
 */
package com.qualalix.huigujia2.model;

import java.util.List;

public class EvalStatistics {
    private List<EvalStatisticsDistrict> districts;

    public List<EvalStatisticsDistrict> getDistricts() {
        return districts;
    }
}
