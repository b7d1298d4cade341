/*
 * Draws section headers for a grouped list in a RecyclerView, plus a sticky header for the section
 * at the top. getItemOffsets reserves a band of mSectionHeight above each item that starts a new
 * section, onDraw paints the band's background and title, and onDrawOver paints the pinned header,
 * which is pushed up by the next section. All three methods subtract mHeaderCount from layout
 * positions to index mData, and they use the same rule for where a section starts.
 */
package com.qualalix.huigujia2.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.RegionItem2;

import java.util.List;

public class CitySectionItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * This list can be null or empty, and every method checks for that before drawing or reserving
     * space.
     */
    private List<RegionItem2> mData;
    private Paint mBgPaint;
    private TextPaint mTextPaint;
    private Rect mBounds;
    /**
     * The header band height, shared by the offsets, the inline headers and the sticky header so
     * they line up.
     */
    private int mSectionHeight;
    private int mTextPaddingLeft;
    /**
     * The number of leading adapter rows that have no entry in mData.
     */
    private int mHeaderCount;

    public CitySectionItemDecoration2(Context context,
                                      List<RegionItem2> data,
                                      int headerCount) {
        mData = data;
        mHeaderCount = headerCount;

        int bgColor = ColorUtils.getColor(R.color.bg_color);
        int textColor = ColorUtils.string2Int("#2F3749");

        mSectionHeight = ConvertUtils.dp2px(27f);
        int textSize = ConvertUtils.sp2px(16);

        mTextPaddingLeft = context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(bgColor);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(textColor);

        mBounds = new Rect();

    }

    /**
     * Takes effect on the next layout or draw pass; existing offsets stay until the list lays out
     * again.
     */
    public void setData(List<RegionItem2> data) {
        this.mData = data;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        // Only attached children are visited, so only headers on screen are drawn.
        for ( int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) (child.getLayoutParams());
            // With mHeaderCount 1, layout position 3 maps to data index 2, and a header row at
            // position 0 maps to -1.
            int position = params.getViewLayoutPosition() - mHeaderCount;
            // Header rows (negative index) and rows past the data, such as footers, get no section
            // band.
            if (mData == null || mData.isEmpty() || position > (mData.size() - 1)
                    || position <= -1) {
                continue;
            }

            // A band is drawn for the first item and for any item whose section differs from the
            // previous one, matching getItemOffsets.
            if (position == 0) {
                drawSection(c, paddingLeft, paddingRight, child, params, position);
            } else if (mData.get(position).getSection() != null
                    && !mData.get(position).getSection().equals(mData.get(position - 1).getSection())) {
                drawSection(c, paddingLeft, paddingRight, child, params, position);
            }
        }

    }

    private void drawSection(Canvas c, int left, int right , View child, RecyclerView.LayoutParams params, int position) {
        // Fills the gap that getItemOffsets reserved, which ends at the child's top minus its top
        // margin.
        c.drawRect(left, child.getTop() - params.topMargin - mSectionHeight, right, child.getTop() - params.topMargin, mBgPaint);
        // A null section still gets its background, just no text.
        if (mData.get(position).getSection() == null) {
            return;
        }
        // 绘制文本
        // 每次都要去重新计算文本绘制的高度，否则无法居中。
        mTextPaint.getTextBounds(mData.get(position).getSection(), 0, mData.get(position).getSection().length(), mBounds);
        // The baseline sits half the band height minus half the text height above the band's
        // bottom; with an 81 px band and 40 px text, it is 20.5 px above the child.
        c.drawText(mData.get(position).getSection(), child.getPaddingLeft() + mTextPaddingLeft
                ,  child.getTop() - params.topMargin - (mSectionHeight / 2.0f - mBounds.height() / 2.0f), mTextPaint);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        // findFirstVisibleItemPosition 可能返回-1,所以这里的if 判断必须要有。
        String section = null;
        // 最顶部条目的position
        int topPosition = -1;
        int firstVisiblePosition = -1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            // 去掉头部
            topPosition = firstVisiblePosition - mHeaderCount;
        }
        // Returns for -1 (nothing visible), for layout managers that are not linear, and while a
        // header row is the top row.
        if(topPosition < 0){
            return;
        }
        section = mData.get(topPosition).getSection();
        if (section == null) {
            return;
        }
        // 最顶部条目的holder。
        RecyclerView.ViewHolder viewHolder = parent.findViewHolderForLayoutPosition(firstVisiblePosition);
        if (viewHolder == null) {
            return;
        }
        View itemView = viewHolder.itemView;
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop();
        int right = parent.getRight() - parent.getPaddingRight();
        int bottom;

        boolean transition = false;

        // Guards the look-ahead at the last data item.
        if (topPosition + 1 < mData.size()) {
            // When the next item opens a new section and the top item's bottom is above the band
            // height, the header shifts up so the next header pushes it. With height 100, top -90
            // and band 81, the shift is 10 - 81 = -71.
            if (section != null && !section.equals(mData.get(topPosition + 1).getSection())
                    && itemView.getHeight() + itemView.getTop() < mSectionHeight) {

                // 把要绘制的部分移动到条目的上方
                c.save();
                // 移动画布，这里的top是一个负数
                c.translate(0, itemView.getHeight() + itemView.getTop() - mSectionHeight);

                transition = true;
            }
        }

        // 绘制每组的顶部，悬停的条目会覆盖在上面
        bottom = top + mSectionHeight;
        c.drawRect(left, top, right, bottom, mBgPaint);
        // 每次都要去重新计算文本绘制的高度，否则无法居中。
        mTextPaint.getTextBounds(section, 0, section.length(), mBounds);
        // 计算的时候，注意文字要考虑到 translate 移动后的项目。
        c.drawText(section, itemView.getPaddingLeft() + mTextPaddingLeft, top + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2), mTextPaint);

        if (transition) {
            // Undoes the translate done after save, so later drawing uses an unshifted canvas.
            c.restore();
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 通过 Rect 设置 item 的偏移范围。判断是不是组的第一个条目，来确定上下偏移范围。
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition()
                     - mHeaderCount;

        // Rows outside the data keep the offsets from super, which the base ItemDecoration sets to
        // zero.
        if (mData == null || mData.isEmpty() || position > (mData.size() - 1)
                || position <= -1) {
            return;
        }

        if (position == 0) {
            // Only the top is offset, which opens the band that onDraw fills above the item.
            outRect.set(0, mSectionHeight, 0, 0);
        } else {
            if (mData.get(position).getSection() != null
                    && !mData.get(position).getSection().equals(mData.get(position - 1).getSection())) {
                outRect.set(0, mSectionHeight, 0, 0);
            }
        }
    }
}
