/*
 * Renders a news list with three kinds of row and opens an item's link in WebActivity when it is
 * clicked. Each NewsItem's item type picks one of the layouts registered in the constructor.
 * convert fills the shared title, time and read-count fields and, for the two picture types, loads
 * the cover with Picasso. The adapter installs its own click listener, so callers hook in through
 * addOnItemClickListener, and their listener runs after the web page has been started.
 */
package com.qualalix.huigujia2.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.NewsItem;
import com.qualalix.huigujia2.ui.web.WebActivity;

public class NewsAdapter2 extends BaseMultiItemQuickAdapter<NewsItem, MyViewHolder> {

    /**
     * Extra listener set by addOnItemClickListener; it is null until then and is called only for
     * items that have a non-empty link.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;


    public NewsAdapter2() {
        // Starts without data; items arrive later through the base adapter's data setters.
        super(null);

        // item types: 2 = large picture, 3 = thumbnail, 1 = no picture
        addItemType(2, R.layout.news_recycle_item_section_large_pic);
        addItemType(3, R.layout.news_recycle_item_section_thumb_pic);
        addItemType(1, R.layout.news_recycle_item_section_none_pic);

        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsItem item = getItem(position);
                if (item == null) return;

                String linkUrl = item.getLinkUrl();
                // An item without a link does nothing on click, and the extra listener is skipped
                // as well.
                if (TextUtils.isEmpty(linkUrl)) return;

                Bundle bundle = new Bundle();
                bundle.putString("extra_url", linkUrl);
                ActivityUtils.startActivity(bundle, WebActivity.class);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(adapter, view, position);
                }
            }
        });
    }

    @Override
    protected void convert(MyViewHolder helper, NewsItem item) {
        if (item == null) return;

        int itemType = item.getItemType();
        switch (itemType) {
            case 2:
                setLargePicItem(helper, item);
                break;

            case 3:
                setThumbPicItem(helper, item);
                break;

            case 1:
                setNonePicItem(helper, item);
                break;
        }
    }

    private void setLargePicItem(MyViewHolder helper, NewsItem item) {
        // The large and thumbnail layouts reuse the text views of the no-picture layout, so the
        // text is filled first and only the cover image is added here.
        setNonePicItem(helper, item);

        ImageView ivCover = helper.getView(R.id.iv_news_cover);
        Picasso.get().load(item.getImage()).into(ivCover);
    }

    private void setThumbPicItem(MyViewHolder helper, NewsItem item) {
        setNonePicItem(helper, item);

        ImageView ivCover = helper.getView(R.id.iv_news_cover);
        Picasso.get().load(item.getImage()).into(ivCover);
    }

    private void setNonePicItem(MyViewHolder helper, NewsItem item) {
        helper.setText(R.id.tv_news_title, item.getTitle());
        // null2Length0 turns a null timestamp into an empty string, so the row shows only the
        // publish suffix instead of the word null.
        helper.setText(R.id.tv_time, StringUtils.null2Length0(item.getCreateTs()) + "发布");
        helper.setText(R.id.tv_read_count, "阅读量 " + StringUtils.null2Length0(item.getReadCount()));
    }

    public void addOnItemClickListener(BaseQuickAdapter.OnItemClickListener l) {
        mOnItemClickListener = l;
    }

}
