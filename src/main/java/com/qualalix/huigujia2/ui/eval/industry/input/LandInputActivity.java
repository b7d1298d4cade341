/*
 * Edits one land row, its area and its land expiry date, and reports it to the enquiry screen as
 * an OnEditLandEvent on EventBus. mIndex says which row: -1 for a new row, otherwise the position
 * passed in under "int". It goes back unchanged in every event, so the receiver can tell an append
 * from a replace. Saving finishes the screen. Save-and-add posts the row, then restarts this same
 * activity so the running instance gets onNewIntent and resetInput starts a blank row. Only an
 * existing row gets the delete action in the toolbar.
 */
package com.qualalix.huigujia2.ui.eval.industry.input;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.body.LandBody;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnEditLandEvent;
import com.qualalix.huigujia2.util.MyStringUtils;
import com.qualalix.huigujia2.util.NumberUtils;
import com.qualalix.huigujia2.widget.MyTimePickerBuilder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 保存并继续添加时，通过 onNewIntent(Intent intent) 重置输入
 */
public class LandInputActivity extends BaseActivity {
    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.tv_land_expired_date)
    TextView tv_land_expired_date;
    @BindView(R.id.tv_save)
    View tv_save;
    @BindView(R.id.tv_save_and_add)
    View tv_save_and_add;

    /**
     * The row being edited, either the body passed in or a fresh one; initExtra leaves it
     * non-null.
     */
    private LandBody mLandBody;
    private int mIndex = -1;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // A missing index means a new row and is kept as -1.
        mIndex = intent.getIntExtra("int", -1);
        Serializable serExtra = intent.getSerializableExtra("serializable");
        // Anything other than a LandBody under "serializable" is ignored, and a blank body is
        // used.
        if (serExtra instanceof LandBody) {
            mLandBody = (LandBody) serExtra;
        }
        if (mLandBody == null) {
            mLandBody = new LandBody();
        }
    }

    @Override
    public void initView() {
        initToolbar();
        setView(mIndex, mLandBody);
        changeButtonState();
    }

    private void initToolbar() {
        // Only rows that already exist can be deleted. The delete event carries just the index,
        // and the receiver checks the delete flag before anything else.
        if (mIndex >= 0) {
            TextView tv = getToolBarRightTextView();
            tv.setText("删除");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OnEditLandEvent(mIndex, true));
                    finish();
                }
            });
        }
    }

    private void setView(int index, @NonNull LandBody landBody) {
        // A new row starts with empty fields, so only an existing row's area and display date are
        // filled in.
        if (index >= 0) {
            setTextNull2Length0(et_area, landBody.getArea());
            setTextNull2Length0(tv_land_expired_date, landBody.getFormat_termination_date());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resetInput();
    }

    private void resetInput() {
        // Returns to the new-row state so the next save appends. A fresh body also keeps later
        // edits out of the object already posted in the previous event.
        mIndex = -1;
        mLandBody = new LandBody();

        // setText fires the area watcher, so afterEditArea stores the empty area in the new body
        // and rechecks the buttons.
        et_area.setText("");
        tv_land_expired_date.setText("");
        // A new row has nothing to delete.
        getToolBarRightTextView().setVisibility(View.GONE);
    }

    @OnTextChanged(value = R.id.et_area, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditArea(Editable s) {
        // The editable is first passed to NumberUtils.judgeNumber with 2, and the text is read
        // after that call, so whatever it leaves in the field is what gets stored.
        NumberUtils.judgeNumber(s, et_area, 2);
        mLandBody.setArea(s.toString());
        changeButtonState();
    }

    @OnClick(2131296696)
    void onClickLandExpDate() {
        showDatePicker(mActivity);
    }

    private void showDatePicker(Context context) {
        new MyTimePickerBuilder(context, new OnTimeSelectListener() {
            // sdf1 gives the year-month-day value stored as termination_date. sdf2 gives the year,
            // month and day text with Chinese unit characters, which is shown on screen and stored
            // as format_termination_date. setView reads that text back when the row is edited
            // again.
            private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

            @Override
            public void onTimeSelect(Date date, View v) {
                mLandBody.setTermination_date(sdf1.format(date));
                String selectedStr = sdf2.format(date);
                mLandBody.setFormat_termination_date(selectedStr);
                tv_land_expired_date.setText(selectedStr);
                changeButtonState();
            }
        }).build().show();
    }

    /**
     * 改变按钮显示状态
     */
    private void changeButtonState() {
        // Both buttons need an area and the request-format date; the display date alone does not
        // count.
        boolean enable = MyStringUtils.notEmpty(mLandBody.getArea()
                , mLandBody.getTermination_date());
        tv_save.setEnabled(enable);
        tv_save_and_add.setEnabled(enable);
    }

    @OnClick(R.id.tv_save)
    void onClickSave() {
        // mIndex decides the receiver's branch: -1 appends, and a position replaces that row.
        EventBus.getDefault().post(new OnEditLandEvent(mIndex, mLandBody));
        finish();
    }

    @OnClick(R.id.tv_save_and_add)
    void onClickSaveAndAdd() {
        // Example: editing row 2 and choosing save-and-add posts a replace for row 2. resetInput
        // then sets mIndex to -1, so the next save appends.
        EventBus.getDefault().post(new OnEditLandEvent(mIndex, mLandBody));

        Intent intent = new Intent(mActivity, LandInputActivity.class);
        // With this activity on top, CLEAR_TOP plus SINGLE_TOP delivers the intent to the running
        // instance through onNewIntent instead of stacking a second editor.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.land_input_activity;
    }

    @Override
    @Nullable
    public String getToolBarTitle() {
        return "土地信息";
    }
}
