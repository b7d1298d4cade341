/*
 * initExtra reads a community name and a serialized list of Facility from the Intent. initView
 * then lists the schools sorted by sub-category code. The toolbar title includes the community
 * name when one was given.
 */
package com.qualalix.huigujia2.ui.comm;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.SchoolAdapter2;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.Facility;
import com.qualalix.huigujia2.util.NumberUtils;

import java.io.Serializable;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * The schools near a community, from the "serializable" List<Facility> extra.
 */
public class SchoolActivity2 extends BaseActivity {

    private String mCommunityName;
    private List<Facility> mSchools;

    @SuppressWarnings("unchecked")
    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mCommunityName = intent.getStringExtra("community");
        Serializable serializable = intent.getSerializableExtra("serializable");
        // A missing extra, or one that is not a List, leaves mSchools null, and the screen then
        // shows an empty list.
        if (serializable instanceof List) {
            mSchools = (List<Facility>) serializable;
        }
    }

    @Override
    public void initView() {
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        SchoolAdapter2 adapter = new SchoolAdapter2();
        recycler_view.setAdapter(adapter);
        if (mSchools != null) {
            // Same order as the schools line of the community page: by sub-category code.
            adapter.setNewData(StreamSupport.stream(mSchools).filter(f -> f != null)
                    .sorted((f1, f2) -> NumberUtils.parseInt(f1.getSubCategoryCode()) - NumberUtils.parseInt(f2.getSubCategoryCode()))
                    .collect(Collectors.toList()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_activity;
    }

    @Override
    @Nullable
    public String getToolBarTitle() {
        // For the name "A" the title is "A周边学校"; a null or empty name gives just "周边学校".
        return TextUtils.isEmpty(mCommunityName) ? "周边学校" : mCommunityName + "周边学校";
    }
}
