/*
 * Shows evaluation status tags as checkable items. The checked one is tracked by the code of its
 * status rather than by its position, and singleChoose moves the check and redraws the list.
 */
package com.qualalix.huigujia2.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.ArtificialEvalStatusEnum;

public class TagStatusAdapter extends BaseQuickAdapter<ArtificialEvalStatusEnum, MyViewHolder> {

    private String mCheckedCode;

    public TagStatusAdapter() {
        super(R.layout.tag_status_recycle_item);
    }

    @Override
    protected void convert(MyViewHolder helper, ArtificialEvalStatusEnum aese) {
        if (aese == null) return;

        helper.setText(R.id.tv_status, aese.getName());
        helper.setChecked(R.id.tv_status, TextUtils.equals(mCheckedCode, aese.getCode()));
    }

    public void setCheckedCode(String code) {
        // Only stores the code; the caller must refresh the list before rows already on screen
        // change.
        mCheckedCode = code;
    }

    public void singleChoose(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= getItemCount()) return;
        ArtificialEvalStatusEnum aese = getItem(position);

        if (aese != null) {
            mCheckedCode = aese.getCode();
            notifyDataSetChanged();
        }
    }

}
