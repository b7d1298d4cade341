// Stand-in for FlycoDialog's ActionSheetDialog (FlycoDialog is not served by any registry).
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A sheet at the bottom of the screen: an optional title, the items, and a cancel button below.
 */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {
    private final String[] mItems;
    private String mTitle = "";
    private boolean mIsTitleShow = true;
    private float mTitleTextSize = 13f;
    private int mTitleTextColor = Color.GRAY;
    private int mItemTextColor = Color.BLACK;
    private float mItemTextSize = 17f;
    private LayoutAnimationController mLayoutAnimation;
    private String mCancelText = "取消";
    private int mCancelTextColor = Color.BLACK;
    private float mCancelTextSize = 17f;
    private OnOperItemClickL mOnOperItemClickL;

    private TextView mTvTitle;
    private ListView mListView;
    private TextView mTvCancel;

    /**
     * animateView is ignored in this stub; in FlycoDialog the constructor passes it on to its
     * bottom-dialog base class instead of dropping it.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp2px(10);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(roundWhite());
        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(pad, pad, pad, pad);
        mListView = new ListView(mContext);
        card.addView(mTvTitle);
        card.addView(mListView);

        mTvCancel = new TextView(mContext);
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setBackground(roundWhite());
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        root.addView(card);
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48));
        cancelLp.topMargin = pad;
        root.addView(mTvCancel, cancelLp);
        return root;
    }

    private GradientDrawable roundWhite() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp2px(5));
        return bg;
    }

    @Override
    public void setUiBeforShow() {
        getWindow().setGravity(Gravity.BOTTOM);
        mTvTitle.setVisibility(mIsTitleShow && !TextUtils.isEmpty(mTitle) ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(mTitleTextSize);
        mTvTitle.setTextColor(mTitleTextColor);

        mListView.setLayoutAnimation(mLayoutAnimation);
        mListView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(mItemTextColor);
                tv.setTextSize(mItemTextSize);
                return tv;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });

        mTvCancel.setText(mCancelText);
        mTvCancel.setTextColor(mCancelTextColor);
        mTvCancel.setTextSize(mCancelTextSize);
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float sp) {
        mTitleTextSize = sp;
        return this;
    }

    public ActionSheetDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        mItemTextColor = color;
        return this;
    }

    public ActionSheetDialog itemTextSize(float sp) {
        mItemTextSize = sp;
        return this;
    }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        mLayoutAnimation = animation;
        return this;
    }

    public ActionSheetDialog cancelText(String text) {
        mCancelText = text;
        return this;
    }

    public ActionSheetDialog cancelText(int color) {
        mCancelTextColor = color;
        return this;
    }

    public ActionSheetDialog cancelTextSize(float sp) {
        mCancelTextSize = sp;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mOnOperItemClickL = listener;
    }
}
