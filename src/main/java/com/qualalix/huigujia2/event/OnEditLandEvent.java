/*
 * Event about the land entry at a given index. The delete constructor leaves landInfo null, and
 * the LandBody constructor leaves isDelete false, so isDelete shows which form was built.
 */
package com.qualalix.huigujia2.event;

import com.qualalix.huigujia2.api.body.LandBody;

public class OnEditLandEvent {
    private int index;
    private LandBody landInfo;
    private boolean isDelete;

    public OnEditLandEvent(int index, boolean isDelete) {
        this.index = index;
        this.isDelete = isDelete;
    }

    public OnEditLandEvent(int index, LandBody landInfo) {
        this.index = index;
        this.landInfo = landInfo;
    }

    public int getIndex() {
        return index;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public LandBody getLandInfo() {
        return landInfo;
    }
}
