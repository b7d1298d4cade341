/*
 * Shows company search results with the name's keyword matches highlighted in red and the address
 * below. The keywords arrive with each data replacement through the setNewData overload.
 */
package com.qualalix.huigujia2.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.Company;
import com.qualalix.huigujia2.util.ViewUtils;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<Company, MyViewHolder> {

    private String keywords;

    public CompanyAdapter() {
        super(R.layout.search_recycle_item);
    }

    @Override
    protected void convert(MyViewHolder helper, Company item) {

        if (item == null) return;

        // Null keywords are passed as an empty string to the highlighter.
        helper.setText(R.id.tv_community_name, ViewUtils.getColorEmphasis(
                item.getName(), keywords == null ? "" : keywords, ColorUtils.getColor(R.color.red)))
                .setText(R.id.tv_address, item.getAddress());
    }

    public void setNewData(@Nullable List<Company> data, @NonNull String keywords) {
        // Keywords are stored before the data is replaced, so the rows bound by setNewData already
        // use them.
        this.keywords = keywords;
        setNewData(data);
    }

}
