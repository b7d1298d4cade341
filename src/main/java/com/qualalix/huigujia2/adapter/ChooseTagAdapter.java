/*
 * Renders tag items as a single-choice list. One checked position is tracked, and every row is
 * restyled from it. The adapter's own click listener first moves the selection and redraws, then
 * forwards the click to the listener set through addOnItemClickListener, so callers see the new
 * selection already in place. Selection can also be set by position or by item code.
 */
package com.qualalix.huigujia2.adapter;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.ChooseItem;

import java.util.List;

public class ChooseTagAdapter extends BaseQuickAdapter<ChooseItem, MyViewHolder> {

    private BaseQuickAdapter.OnItemClickListener onItemClickListener;

    /**
     * Adapter position of the checked row; it starts at 0, so the first item is selected by
     * default, and -1 matches no row.
     */
    private int mCheckedPosition = 0;

    public ChooseTagAdapter(List<ChooseItem> indicatorList, boolean isLong) {
        super(isLong ? R.layout.choose_tag_long_recycle_item : R.layout.choose_tag_short_recycle_item,
                indicatorList);

        // 绑定点击事件监听器
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection changes before the click is forwarded, so the external listener
                // already gets the clicked item from getSelectedItem.
                setSelect(position);

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(adapter, view, position);
                }
            }
        });

    }

    /**
     * 设置选中
     * @param checkedPosition 选中的位置
     */
    public void setSelect(int checkedPosition) {
        mCheckedPosition = checkedPosition;
        // Rebinds every row because both the old and the new checked rows must change style.
        notifyDataSetChanged();
    }

    /**
     * 不设置默认选项
     */
    public void setNoDefaultSelect() {
        // It does not notify, so the change only shows at the next bind of each row.
        mCheckedPosition = -1;
    }

    @Override
    protected void convert(MyViewHolder helper, ChooseItem item) {

        int position = helper.getAdapterPosition();
        // Selected rows get accent text, the selected background and a visible check icon; other
        // rows get primary text and the normal background.
        boolean isSelected = mCheckedPosition == position;

        helper.setText(R.id.tv_tag, item.getName())
                .setTextColor(R.id.tv_tag, ColorUtils.getColor(isSelected ? R.color.textColorAccent : R.color.textColorPrimary))
                .setBackgroundRes(R.id.tv_tag, isSelected ? R.drawable.shape_tag_selected : R.drawable.shape_tag_normal)
                .setVisible(R.id.iv_checked, isSelected);

    }

    /**
     * 获取被选中的项
     */
    public ChooseItem getSelectedItem() {
        return getItem(mCheckedPosition);
    }

    /**
     * 设置被选中的项
     */
    public void setSelectedItem(String code) {
        List<ChooseItem> dataList = getData();
        for (ChooseItem item : dataList) {
            if (item != null && TextUtils.equals(item.getCode(), code)) {
                // The first item whose code matches wins; when nothing matches, the selection
                // stays as it was.
                setSelect(getData().indexOf(item));
                break;
            }
        }
    }

    public void addOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // Only one external listener is kept; a second call replaces the first.
        this.onItemClickListener = onItemClickListener;
    }
}
