/*
 * Shows a horizontal row of place tabs and, below it, the places near a point for the chosen tab.
 * initView builds both lists and then calls startPOISearch once. startPOISearch starts one nearby
 * search for each tab that has a keyword, using its own PoiSearch stored under the tab's index.
 * Each reply is stored in mPoiSparseArray under the same index. Clicking a tab selects it and
 * shows its stored list, which is still missing until that tab's reply arrives. onDestroy releases
 * every PoiSearch that was created.
 */
package com.qualalix.huigujia2.ui.comm;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.MyViewHolder;
import com.qualalix.huigujia2.adapter.NearbyPOIAdapter;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.widget.ImageTextTabEnum;

import java.util.List;

/**
 * Places around the "parcelable" LatLng, one tab per ImageTextTabEnum. Every tab is searched once
 * at start and its result is shown when the tab is chosen.
 */
public class NearbyPOIActivity extends BaseActivity {

    /**
     * Null when the Intent has no "parcelable" extra.
     */
    private LatLng mLocation;
    private NearbyPOIAdapter mTabAdapter;
    private BaseQuickAdapter<PoiInfo, MyViewHolder> mPoiAdapter;
    /**
     * Results keyed by tab index. A tab whose reply has not arrived, or that has no keyword, has
     * no entry, so get returns null for it.
     */
    private SparseArray<List<PoiInfo>> mPoiSparseArray = new SparseArray<>();
    /**
     * Keyed like the tabs; tabs skipped for an empty keyword have no PoiSearch, so the keys can
     * have gaps.
     */
    private SparseArray<PoiSearch> mPoiSearchSparseArray = new SparseArray<>();

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mLocation = intent.getParcelableExtra("parcelable");
    }

    @Override
    public void initView() {
        RecyclerView rv_poi_tab = findViewById(R.id.rv_poi_tab);
        rv_poi_tab.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mTabAdapter = new NearbyPOIAdapter();
        mTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTabAdapter.setClickPosition(position);
                // A tab with no stored reply yields null, which BaseQuickAdapter's setNewData
                // shows as an empty list.
                mPoiAdapter.setNewData(mPoiSparseArray.get(position));
            }
        });
        rv_poi_tab.setAdapter(mTabAdapter);

        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        // Each row shows only the place name.
        mPoiAdapter = new BaseQuickAdapter<PoiInfo, MyViewHolder>(R.layout.nearby_poi_list_item) {
            @Override
            protected void convert(MyViewHolder helper, PoiInfo poiInfo) {
                helper.setText(R.id.tv_name, poiInfo.getName());
            }
        };
        recycler_view.setAdapter(mPoiAdapter);

        // Runs after both adapters exist, because a search reply uses mTabAdapter and mPoiAdapter.
        startPOISearch();
    }

    @Override
    public void onDestroy() {
        // Each tab owns one PoiSearch; destroying it drops its listener, which holds this activity.
        for (int i = 0; i < mPoiSearchSparseArray.size(); i++) {
            mPoiSearchSparseArray.valueAt(i).destroy();
        }
        super.onDestroy();
    }

    private void startPOISearch() {
        // Without a location nothing is searched and every tab stays empty.
        if (mLocation == null) {
            return;
        }
        // Index i is both the key in the two arrays and the value compared with the adapter's
        // selected position, so the tab row must follow the order of values().
        ImageTextTabEnum[] tabs = ImageTextTabEnum.values();
        for (int i = 0; i < tabs.length; i++) {
            String keyword = tabs[i].getPoi();
            // A tab with a null or empty keyword gets no search, so its list stays empty.
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            PoiSearch poiSearch = PoiSearch.newInstance();
            mPoiSearchSparseArray.put(i, poiSearch);
            // Copied into a final local so that each listener stores its reply under its own tab's
            // index.
            final int index = i;
            poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult poiResult) {
                    // Stored under the tab's index whether or not that tab is shown; a later reply
                    // for the same tab replaces the earlier one.
                    mPoiSparseArray.put(index, poiResult.getAllPoi());
                    // A reply for a hidden tab waits in mPoiSparseArray until that tab is chosen.
                    if (mTabAdapter.getSelectedPosition() == index) {
                        mPoiAdapter.setNewData(poiResult.getAllPoi());
                    }
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                }
            });
            // Same search as the community detail map: first page of up to 20 within 1000 metres.
            poiSearch.searchNearby(new PoiNearbySearchOption().keyword(keyword).location(mLocation).radius(1000).pageNum(0)
                    .pageCapacity(20).scope(1));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.nearby_poi_activity;
    }

    @Override
    @Nullable
    public String getToolBarTitle() {
        return "周边配套";
    }
}
