/*
 * Lists evaluation organisations by name, with the current keywords highlighted in the primary
 * colour.
 */
package com.qualalix.huigujia2.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.EvalOrg;
import com.qualalix.huigujia2.util.ViewUtils;

public class EvalOrgAdapter extends BaseQuickAdapter<EvalOrg, MyViewHolder> {

    private String keywords;

    public EvalOrgAdapter() {
        super(R.layout.eval_org_recycle_item);
    }

    public void setKeywords(String keywords) {
        // Does not refresh rows; the new keywords appear as rows are next bound.
        this.keywords = keywords;
    }

    @Override
    protected void convert(MyViewHolder helper, EvalOrg item) {

        // 空值判断
        if (item == null) return;

        // The keywords go to the highlighter exactly as stored, null included.
        helper.setText(R.id.tv_name, ViewUtils.getColorEmphasis(
                item.getOrg_name(), keywords, ColorUtils.getColor(R.color.colorPrimary)));

    }

}
