/*
 * Lists search results and highlights the query's keywords in red inside each community name.
 * Callers pass the keywords together with the results through the two-argument setNewData. That
 * method stores the keywords before the list is bound, so the highlight uses them.
 */
package com.qualalix.huigujia2.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.SearchItem2;
import com.qualalix.huigujia2.util.ViewUtils;

import java.util.List;

public class SearchAdapter2 extends BaseQuickAdapter<SearchItem2, MyViewHolder> {

    /**
     * Keywords used by the highlight on the next bind; they stay null until the two-argument
     * setNewData is called.
     */
    private String keywords;

    public SearchAdapter2() {
        super(R.layout.search_recycle_item);
    }

    @Override
    protected void convert(MyViewHolder helper, SearchItem2 search) {
        if (search == null) return;

        helper.setText(R.id.tv_community_name,
                ViewUtils.getColorEmphasis(search.getName(), keywords, ColorUtils.getColor(R.color.red)))
                .setText(R.id.tv_address, search.getLocation());

        String price = search.getPrice();
        if (!TextUtils.isEmpty(price)){
            // The price unit is added only to a non-empty price, so a missing price never shows
            // the unit on its own.
            price = price + StringUtils.getString(R.string.house_price_unit);
        }
        helper.setText(R.id.tv_house_price, price);
    }

    public void setNewData(@Nullable List<SearchItem2> data, @NonNull String keywords) {
        this.keywords = keywords;
        setNewData(data);
    }

}
