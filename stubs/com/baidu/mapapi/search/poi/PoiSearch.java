// Stand-in for the Baidu search SDK's PoiSearch (the SDK and its server are not available here):
// answers nearby searches from places.json and delivers them on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Keyword matches within the radius, nearest first, page pageNum of pageCapacity. */
    public void searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> all = option.keyword == null || option.location == null ? new ArrayList<>()
                : Places.nearby(option.keyword, option.location, option.radius);
        int from = Math.min(all.size(), option.pageNum * option.pageCapacity);
        PoiResult result = new PoiResult(new ArrayList<>(all.subList(from, Math.min(all.size(), from + option.pageCapacity))));
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
