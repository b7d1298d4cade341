/*
 * Event about the building at a given index. The (index, isDelete) constructor leaves buildingInfo
 * null, and the (index, BuildingBody) constructor leaves isDelete false, so isDelete shows which
 * form was built.
 */
package com.qualalix.huigujia2.event;

import com.qualalix.huigujia2.api.body.BuildingBody;

public class OnEditBuildingEvent {
    private int index;
    private BuildingBody buildingInfo;
    private boolean isDelete;

    public OnEditBuildingEvent(int index, boolean isDelete) {
        this.index = index;
        this.isDelete = isDelete;
    }

    public OnEditBuildingEvent(int index, BuildingBody buildingInfo) {
        this.index = index;
        this.buildingInfo = buildingInfo;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public int getIndex() {
        return index;
    }

    public BuildingBody getBuildingInfo() {
        return buildingInfo;
    }
}
