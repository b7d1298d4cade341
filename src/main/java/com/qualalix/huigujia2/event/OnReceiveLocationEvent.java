/*
 * Wraps a Baidu BDLocation so a received location can be passed on as one event object.
 */
package com.qualalix.huigujia2.event;

import com.baidu.location.BDLocation;

public class OnReceiveLocationEvent {
    private BDLocation bdLocation;

    public OnReceiveLocationEvent(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }
}
