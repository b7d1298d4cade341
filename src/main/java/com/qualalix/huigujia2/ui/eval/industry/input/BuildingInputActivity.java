/*
 * Edits one building record for an industry evaluation and hands it back over EventBus. initExtra
 * reads an optional row index and BuildingBody, and without an index the screen starts as a new
 * entry. Text watchers and the three pickers write each value straight into mBody and then call
 * changeButtonState, which sets both save buttons from MyStringUtils.notEmpty over five body
 * fields. Saving posts an OnEditBuildingEvent with the index and body. Save-and-add reopens this
 * activity, which arrives through onNewIntent and clears the form for the next building.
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

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.body.BuildingBody;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.event.OnEditBuildingEvent;
import com.qualalix.huigujia2.model.ChooseItem;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.util.IndustryUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.MyStringUtils;
import com.qualalix.huigujia2.util.NumberUtils;
import com.qualalix.huigujia2.widget.MyOptionsPickerBuilder;
import com.qualalix.huigujia2.widget.MyTimePickerBuilder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

//输入建筑信息
public class BuildingInputActivity extends BaseActivity {


    @BindView(R.id.et_area)
    EditText et_area;         //面积
    @BindView(R.id.et_floor_height)
    EditText et_floor_height; //层高
    @BindView(R.id.tv_save)
    View tv_save;
    @BindView(R.id.tv_save_and_add)
    View tv_save_and_add;
    @BindView(R.id.tv_structure_level)
    TextView tv_structure_level;
    @BindView(R.id.tv_building_year)
    TextView tv_building_year;         //建筑年份
    @BindView(R.id.tv_land_expired_date)
    TextView tv_land_expired_date;    //土地使用到期时间

    /**
     * -1 marks a new building; a value of 0 or more is the position of an existing row. It is sent
     * back in every event so the receiver knows which row to replace or delete.
     */
    private int mIndex = -1;
    /**
     * Single target of all input handlers; initExtra guarantees it is non-null before initView
     * runs.
     */
    private BuildingBody mBody;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // "int" and "serializable" are the extra keys the caller must use. A missing or wrongly
        // typed body falls back to an empty BuildingBody.
        mIndex = intent.getIntExtra("int", -1);
        Serializable s = intent.getSerializableExtra("serializable");
        if (s instanceof BuildingBody)
            mBody = (BuildingBody) s;
        if (mBody == null)
            mBody = new BuildingBody();
    }


    @Override
    public int getLayoutId() {
        return R.layout.building_input_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "建筑信息";
    }

    @Override
    public void initView() {
        // The toolbar and view filling depend on mIndex and mBody, so initExtra must already have
        // run; the button state is computed last so it reflects the filled-in values.
        initToolbar();
        setView(mIndex, mBody);
        changeButtonState();
    }

    private void initToolbar() {
        // Only an existing row can be deleted, so a new entry gets no right-hand toolbar action.
        if (mIndex >= 0) {
            TextView textView = getToolBarRightTextView();
            textView.setText("删除");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The true flag asks the receiver to remove the row at mIndex instead of
                    // saving a body.
                    EventBus.getDefault().post(new OnEditBuildingEvent(mIndex, true));
                    finish();
                }
            });
        }
    }

    private void setView(int index, @NonNull BuildingBody body) {
        // A new entry keeps the blank layout. Setting et_area and et_floor_height here fires their
        // text watchers, which write the same values back into mBody.
        if (index >= 0) {
            setTextNull2Length0(et_area, body.getArea());
            // Shows parent and child structure names as "parent / child", matching what the picker
            // writes later.
            setTextNull2Length0(tv_structure_level, MyStringUtils.join(" / ", Arrays.asList(body.getConstruction_parent_type_name(), body.getConstruction_typeName())));
            setTextNull2Length0(et_floor_height, body.getStory_height());
            // The year is shown with the 年 suffix appended to the stored build year.
            setTextNull2Length0(tv_building_year, body.getBuild_year() + "年");
            setTextNull2Length0(tv_land_expired_date, body.getFormat_land_end_year());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Save-and-add relaunches this activity with SINGLE_TOP | CLEAR_TOP, so the running
        // instance receives the new intent here instead of being recreated, and the form must be
        // cleared by hand.
        super.onNewIntent(intent);
        resetInput();
    }

    private void resetInput() {
        mIndex = -1;
        // The body is replaced before the fields are cleared, because clearing et_area and
        // et_floor_height fires their watchers, which write "" into the new body and refresh the
        // buttons.
        mBody = new BuildingBody();
        et_area.setText("");
        tv_structure_level.setText("");
        et_floor_height.setText("");
        // Clears the preselection so the year picker opens without the previous building's year.
        mBuildingYear = null;
        tv_building_year.setText("");
        tv_land_expired_date.setText("");
        // A new row has nothing to delete.
        getToolBarRightTextView().setVisibility(View.GONE);
    }

    @OnTextChanged(value = R.id.et_area, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditArea(Editable s) {
        // The edit goes through NumberUtils.judgeNumber first; the resulting text is copied into
        // the body on every change.
        NumberUtils.judgeNumber(s, et_area, 2);
        mBody.setArea(s.toString());
        changeButtonState();
    }

    @OnTextChanged(value = R.id.et_floor_height, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditHeight(Editable s) {
        NumberUtils.judgeNumber(s, et_floor_height, 3);
        mBody.setStory_height(s.toString());
        changeButtonState();
    }

    private void changeButtonState() {
        // construction_type is only set once a child structure level is chosen, so picking a
        // parent alone does not enable saving.
        boolean b = MyStringUtils.notEmpty(mBody.getArea(), mBody.getConstruction_type(),
                mBody.getStory_height(), mBody.getBuild_year(), mBody.getLand_end_year());
        tv_save.setEnabled(b);
        tv_save_and_add.setEnabled(b);
    }

    @OnClick(R.id.tv_save)
    void onClickSave() {
        // Blocks saving with a toast asking for a floor height under 100 metres when the body's
        // height check fails; the screen stays open.
        if (!mBody.isValidHeight()) {
            ToastUtils.showShort("请设置层高低于100米");
            return;
        }
        EventBus.getDefault().post(new OnEditBuildingEvent(mIndex, mBody));
        finish();
    }

    @OnClick(R.id.tv_save_and_add)
    void onClickSaveAndAdd() {
        if (!mBody.isValidHeight()) {
            ToastUtils.showShort("请设置层高低于100米");
            return;
        }
        // The event is posted before relaunching, so the receiver stores this building before the
        // form is reset.
        EventBus.getDefault().post(new OnEditBuildingEvent(mIndex, mBody));
        Intent intent = new Intent(mActivity, BuildingInputActivity.class);
        // CLEAR_TOP with SINGLE_TOP delivers the intent to this existing instance through
        // onNewIntent rather than stacking a second copy; this instance is not finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityUtils.startActivity(intent);
    }

    private void showPicker(@NonNull List<ChooseItem> items, @Nullable ChooseItem selectedItem, @Nullable OnOptionsSelectListener listener) {
        // selectedItem may be null, in which case no option is passed as preselected.
        new MyOptionsPickerBuilder(mActivity, listener).build(items,
                selectedItem).show();
    }

    @OnClick(R.id.layout_structure_level)
    void onClickStructureLevel() {
        List<NameCodePair> pairs = IndustryUtils.getStructureLevel();
        // With no structure levels there is nothing to pick, so the click is ignored.
        if (ListUtils.isEmpty(pairs)) return;
        // The picker code below reads the second list by parent position, items2.get(options1), so
        // each inner list holds the children of the parent at the same index.
        List<List<NameCodePair>> pairs2 = ListUtils.convertNameCodePairList2(pairs);
        showStructLevelPicker(pairs, pairs2);
    }

    private void showStructLevelPicker(List<NameCodePair> items, List<List<NameCodePair>> items2) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: options1 = 1 and options2 = 0 pick items.get(1) as parent and
                // items2.get(1).get(0) as its first child.
                NameCodePair p1 = null;
                if (items.size() > 0) {
                    p1 = items.get(options1);
                }
                String str1 = null;
                if (p1 != null) {
                    str1 = p1.getPickerViewText();
                    // The parent code and name are stored even when no child is found, but the
                    // displayed text and button state change only after a valid child.
                    mBody.setConstruction_parent_type(p1.getCode());
                    mBody.setConstruction_parent_type_name(p1.getName());
                }
                NameCodePair p2 = null;
                // Guards against a parent whose child list is empty, which would otherwise make
                // get(options2) fail.
                if (items2.size() > 0 && items2.get(options1).size() > 0) {
                    p2 = items2.get(options1).get(options2);
                }
                String str2 = null;
                if (p2 != null) {
                    mBody.setConstruction_type(p2.getCode());
                    mBody.setConstruction_type_name(p2.getName());
                    str2 = p2.getPickerViewText();
                }
                if (p2 == null) {
                    ToastUtils.showShort("请选择正确的结构等级");
                } else {
                    String text = MyStringUtils.insertSeparator(str1, str2);
                    tv_structure_level.setText(text);
                    changeButtonState();
                }
            }
        }).buildList2(items, items2).show();
    }


    /**
     * Last chosen year item, passed back to the picker as its preselected option.
     */
    private ChooseItem mBuildingYear;

    @OnClick(R.id.layout_choose_building_year)
    void onClickBuildingYear() {
        List<ChooseItem> items = IndustryUtils.getBuildingYear();
        if (ListUtils.isEmpty(items)) return;
        showPicker(items, mBuildingYear, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                ChooseItem item = items.get(options1);
                mBuildingYear = item;
                // The item's code goes into the body for saving, while its picker text is what the
                // user sees.
                mBody.setBuild_year(item.getCode());
                setTextNull2Length0(tv_building_year, item.getPickerViewText());
                changeButtonState();
            }
        });
    }

    @OnClick(R.id.layout_choose_land_expired_date)
    void onClickLandExpDate() {
        showDatePicker(mActivity);
    }

    private void showDatePicker(Context context) {
        new MyTimePickerBuilder(context, new OnTimeSelectListener() {

            // One pair of formatters per picker listener: sdf1 gives the yyyy-MM-dd value stored
            // for saving, sdf2 the yyyy年MM月dd日 text shown and kept as the formatted copy.
            private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

            @Override
            public void onTimeSelect(Date date, View v) {
                String str = sdf2.format(date);
                // Both the raw and formatted dates are stored so setView can show the formatted
                // one when the row is edited later.
                mBody.setLand_end_year(sdf1.format(date));
                mBody.setFormat_land_end_year(str);
                tv_land_expired_date.setText(str);
                changeButtonState();
            }
        }).build().show();
    }

}
