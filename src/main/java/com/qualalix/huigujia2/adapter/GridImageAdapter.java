/*
 * Shows a grid of file URLs with the delete button hidden. PDF URLs show a fixed PDF icon; other
 * URLs load as images. Tapping a PDF opens PdfImageActivity with its URL. Tapping an image opens a
 * dark full-screen gallery over every image URL in the data, skipping nulls and PDFs, starting at
 * the tapped one. The adapter starts without data and receives it through setNewData.
 */
package com.qualalix.huigujia2.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.ui.common.PdfImageActivity;
import com.qualalix.huigujia2.util.MyFileUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class GridImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GridImageAdapter() {
        super(R.layout.upload_normal_image_recycle_item, null);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 点击事件
                String item = getItem(position);

                if (item == null) return;

                // PDFs are checked first, so they never reach the gallery.
                if (MyFileUtils.isPdfUrl(item)) {
                    // 跳转 PDF 预览
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_url", item);
                    ActivityUtils.startActivity(bundle, PdfImageActivity.class);
                } else {
                    // 全屏查看
                    List<String> imageList = new ArrayList<>(StreamSupport
                            .stream(getData())
                            .filter(new Predicate<String>() {
                                @Override
                                public boolean test(String s) {
                                    // The filter keeps gallery entries to non-null, non-PDF URLs.
                                    return s != null && !MyFileUtils.isPdfUrl(s);
                                }
                            })
                            .collect(Collectors.toList()));

                    Album.gallery(mContext)
                            .checkedList(new ArrayList<>(imageList))
                            .currentPosition(imageList.indexOf(item))
                            .checkable(false)
                            .widget(
                                    Widget.newDarkBuilder(mContext)
                                            .title("查看大图")
                                            .build()
                            )
                            .start();
                }

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // 空值判断
        if (item == null) return;

        // 隐藏删除按钮
        helper.setGone(R.id.iv_delete, false);

        // 图片
        if (MyFileUtils.isPdfUrl(item)) {
            // PDFs load a local drawable instead of their URL.
            Glide.with(mContext).load(R.drawable.ic_pdf)
                    .into((ImageView) helper.getView(R.id.iv_image));
        } else {
            Glide.with(mContext).load(item).placeholder(R.drawable.ic_image_holder)
                    .into((ImageView) helper.getView(R.id.iv_image));
        }

    }

}
