/*
 * Carries one CommunityItem2 as an event, returned unchanged by getData.
 */
package com.qualalix.huigujia2.event;

import com.qualalix.huigujia2.model.CommunityItem2;

public class CommunityItem2Event {
    private CommunityItem2 data;

    public CommunityItem2Event(CommunityItem2 data) {
        this.data = data;
    }

    public CommunityItem2 getData() {
        return data;
    }
}
