/*
 * View holder whose String setText overload shows null as empty text and returns itself for
 * chaining.
 */
package com.qualalix.huigujia2.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyViewHolder extends BaseViewHolder {

    public MyViewHolder(View view) {
        super(view);
    }

    // null 文本显示为空串
    public MyViewHolder setText(int viewId, String value) {
        // String arguments choose this overload over the base CharSequence one, since Java picks
        // the most specific match.
        TextView view = getView(viewId);
        view.setText(StringUtils.null2Length0(value));
        return this;
    }

}
