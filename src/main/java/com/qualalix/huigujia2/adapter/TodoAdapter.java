/*
 * Binds to-do projects into rows showing location, status name, project source, and the customer
 * manager with the formatted time. The visibility of an asset tag is set from EvalUtils.isAsset on
 * the evaluation target.
 */
package com.qualalix.huigujia2.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.TodoInfo;
import com.qualalix.huigujia2.util.EvalUtils;

public class TodoAdapter extends BaseQuickAdapter<TodoInfo, MyViewHolder>{

    public TodoAdapter() {
        super(R.layout.todo_recycle_item);
    }

    @Override
    protected void convert(MyViewHolder helper, TodoInfo todo) {
        if (todo == null) return;

        // null2Length0 keeps a missing manager from printing as null, which leaves the time after
        // a single space.
        helper.setText(R.id.tv_location, todo.getDescription_or_location())
                .setText(R.id.tv_status, todo.getProject_status_name())
                .setText(R.id.tv_proj_source, "项目来源：" + todo.getProject_source())
                .setText(R.id.tv_time, StringUtils.null2Length0(todo.getCustomer_manager()) + " " + todo.getFormat_time())
                .setGone(R.id.tv_asset_tag, EvalUtils.isAsset(todo.getEvaluation_target()));
    }
}
