/*
 * Wraps a ViewPager whose adapter builds one rounded, centre-cropped image per BannerItem, loading
 * its URL with Glide and the current placeholder. setSource swaps the item list and makes every
 * page rebuild. startScroll posts a repeating task on this view that advances the pager; the task
 * is removed on detach and, once startScroll has been called, posted again on attach, so
 * auto-scrolling resumes when the view rejoins a window.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable banner of rounded images loaded with Glide. After startScroll() it moves to the next
 * image every few seconds, wrapping to the first after the last.
 */
public class RadiusImageBanner extends FrameLayout {

    private static final long SCROLL_INTERVAL = 4000L;

    private ViewPager mViewPager;
    /**
     * Shared by the adapter and the scroll task; never null, since setSource turns null into an
     * empty list.
     */
    private List<BannerItem> mItems = new ArrayList<>();
    private Drawable mPlaceHolder;
    private boolean mScrolling;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            int count = mItems.size();
            if (count > 1) {
                // With 0 or 1 item there is nowhere to move, but the task still reschedules
                // itself. Example: on page 2 of 3, (2 + 1) % 3 = 0 wraps to the first image.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public RadiusImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new ImageAdapter());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RadiusImageBanner setPlaceHolderDrawable(Drawable placeHolder) {
        mPlaceHolder = placeHolder;
        return this;
    }

    public RadiusImageBanner setSource(List<BannerItem> items) {
        mItems = items == null ? new ArrayList<BannerItem>() : items;
        mViewPager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public void startScroll() {
        mScrolling = true;
        // Drops any pending run first, so repeated calls leave one task queued rather than several
        // that would each advance the pager.
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, SCROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RoundedImageView imageView = new RoundedImageView(container.getContext());
            imageView.setCornerRadius((float) ConvertUtils.dp2px(6));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // mPlaceHolder is read when a page is built, so a later setPlaceHolderDrawable only
            // affects pages built after it.
            Glide.with(imageView).load(mItems.get(position).getImgUrl())
                    .placeholder(mPlaceHolder).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rebuilds every page when the source changes.
            return POSITION_NONE;
        }
    }
}
