/*
 * Renders a name-value list grouped under section headers. Header entries fill the header layout
 * with their header text. Content entries show the wrapped NameValueEntity's name and value in the
 * content layout.
 */
package com.qualalix.huigujia2.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.NameValueEntity;
import com.qualalix.huigujia2.model.NameValueSectionEntity;

public class SectionAdapter extends BaseSectionQuickAdapter<NameValueSectionEntity, MyViewHolder> {

    public SectionAdapter() {
        super(R.layout.name_value_content_recylce_item, R.layout.name_value_header_recycle_item, null);
    }

    @Override
    protected void convertHead(MyViewHolder helper, NameValueSectionEntity sectionEntity) {
        if (sectionEntity == null) return;

        helper.setText(R.id.tv_header, sectionEntity.header);
    }

    @Override
    protected void convert(MyViewHolder helper, NameValueSectionEntity sectionEntity) {
        if (sectionEntity == null) return;

        NameValueEntity nv = sectionEntity.t;
        // A content entry without a wrapped pair leaves the recycled row as it was.
        if (nv == null) return;
        helper.setText(R.id.tv_name, nv.getName())
                .setText(R.id.tv_value, nv.getValue());
    }

}
