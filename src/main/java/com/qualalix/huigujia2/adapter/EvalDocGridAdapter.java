/*
 * Shows evaluation documents in a grid, each cell with its file name and a picture. Image files
 * show the image itself; other files show a document-type icon. Tapping an image opens it full
 * screen in a dark, non-selectable gallery; tapping any other file passes its URL and name to
 * OfficeActivity.
 */
package com.qualalix.huigujia2.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.EvalDocDetail;
import com.qualalix.huigujia2.ui.common.OfficeActivity;

import java.util.ArrayList;
import java.util.Collections;

public class EvalDocGridAdapter extends BaseQuickAdapter<EvalDocDetail, MyViewHolder> {

    public EvalDocGridAdapter() {
        super(R.layout.eval_doc_recycle_item);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 点击事件
                EvalDocDetail item = getItem(position);

                // A tap on a position without an item does nothing.
                if (item == null) return;

                if (item.isImage()) { // 图片，全屏查看
                    // The gallery gets a one-element list, so it shows only the tapped image.
                    Album.gallery(view.getContext())
                            .checkedList(new ArrayList<>(Collections.singletonList(item.getFile_name_url())))
                            .checkable(false)
                            .widget(Widget.newDarkBuilder(mContext)
                                    .title("查看大图")
                                    .build())
                            .start();

                } else { // 文档类，打开文档页查看
                    Bundle bundle = new Bundle();
                    // The file URL goes under the key "extra_url" and the display name under
                    // "string".
                    bundle.putSerializable("extra_url", item.getFile_name_url());
                    bundle.putSerializable("string", item.getValidFileName());
                    ActivityUtils.startActivity(bundle, OfficeActivity.class);
                }

            }
        });
    }

    @Override
    protected void convert(MyViewHolder helper, EvalDocDetail item) {

        // 空值判断
        if (item == null) return;

        helper.setText(R.id.tv_file_name, item.getValidFileName());

        ImageView itemImage = helper.getView(R.id.iv_image);

        if (item.isImage()) {
            // Images show a placeholder while loading and are cropped to fill the cell.
            Glide.with(itemImage).load(item.getFile_name_url())
                    .placeholder(R.drawable.ic_image_holder)
                    .centerCrop()
                    .into(itemImage);
        } else {
            // Document icons use fitCenter, so the whole icon stays visible.
            Glide.with(itemImage).load(item.getDocTypeImage())
                    .fitCenter()
                    .into(itemImage);
        }

    }

}
