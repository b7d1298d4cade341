/*
 * Wraps one CityCompeteInfo so it can be posted and received as a single event object.
 */
package com.qualalix.huigujia2.event;

import com.qualalix.huigujia2.model.CityCompeteInfo;

public class CityCompeteInfoEvent {
    private CityCompeteInfo event;

    public CityCompeteInfoEvent(CityCompeteInfo event) {
        this.event = event;
    }

    public CityCompeteInfo getData() {
        return event;
    }
}
