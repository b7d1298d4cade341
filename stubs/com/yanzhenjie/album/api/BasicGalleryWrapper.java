// Stand-in for Album's BasicGalleryWrapper (the served Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album.api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen viewer paging through the given images (paths or URLs), opened at the current
 * position, under a bar with the widget's title.
 */
public abstract class BasicGalleryWrapper<Returner extends BasicGalleryWrapper, Checked> {
    protected final Context mContext;
    protected ArrayList<Checked> mCheckedList = new ArrayList<>();
    private int mCurrentPosition;
    private Widget mWidget;

    protected BasicGalleryWrapper(Context context) {
        mContext = context;
        mWidget = Widget.newDarkBuilder(context).build();
    }

    @SuppressWarnings("unchecked")
    public Returner checkedList(ArrayList<Checked> checkedList) {
        mCheckedList = checkedList;
        return (Returner) this;
    }

    @SuppressWarnings("unchecked")
    public Returner currentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        return (Returner) this;
    }

    /** The viewer only shows images; it has nothing to check. */
    @SuppressWarnings("unchecked")
    public Returner checkable(boolean checkable) {
        return (Returner) this;
    }

    @SuppressWarnings("unchecked")
    public Returner widget(Widget widget) {
        mWidget = widget;
        return (Returner) this;
    }

    public abstract void start();

    protected void show(final List<String> images) {
        // This stub shows the gallery in a full-screen Dialog in the calling context, unlike
        // Album, which starts its own gallery activity for the images.
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView title = new TextView(mContext);
        int pad = (int) (15 * mContext.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(mWidget.getToolBarColor());
        title.setText(mWidget.getTitle());

        ViewPager pager = new ViewPager(mContext);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(mContext);
                Glide.with(mContext).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(mCurrentPosition);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(root);
        dialog.getWindow().setStatusBarColor(mWidget.getStatusBarColor());
        dialog.show();
    }
}
