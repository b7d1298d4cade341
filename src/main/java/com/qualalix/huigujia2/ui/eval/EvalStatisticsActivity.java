/*
 * Shows a horizontal bar chart of evaluation statistics per district for one city, evaluation type
 * and year, and lets the user change each of the three through pickers. initView draws the chart,
 * preloads the city and year option lists and makes the first statistics request. A pick that
 * changes the city, type or year updates the shared fields, updates the label and calls getData
 * again. Cities and years are fetched through the eval API, and each request shows a loading
 * indicator from onStart until onComplete.
 */
package com.qualalix.huigujia2.ui.eval;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.EvalStatistics;
import com.qualalix.huigujia2.model.EvalStatisticsDistrict;
import com.qualalix.huigujia2.model.EvalTypeEnum;
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.model.YearItem;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.ChartUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.UserUtils;
import com.qualalix.huigujia2.widget.MyOptionsPickerBuilder;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * 评估统计
 */

public class EvalStatisticsActivity extends BaseActivity {
    @BindView(R.id.layout_eval_type) View layout_eval_type;
    @BindView(R.id.tv_city) TextView tv_city;
    @BindView(R.id.tv_eval_type) TextView tv_eval_type;
    @BindView(R.id.tv_year) TextView tv_year;
    @BindView(R.id.bar_chart_eval_statistics) HorizontalBarChart bar_chart_eval_statistics;

    /**
     * City code sent with the statistics request; it starts from the intent extra and is replaced
     * by each new city pick, and while it is empty getData sends nothing.
     */
    private String mCityCode;
    private String mCityName;

    /**
     * Defaults to ALL; its code is sent both with the statistics request and with the city-list
     * request.
     */
    private EvalTypeEnum mEvalType = EvalTypeEnum.ALL;
    /**
     * Year string sent with the statistics request: the device calendar's current year at start,
     * then the year of the picked item.
     */
    private String mYear;
    /**
     * Cached year options; null means not loaded yet or cleared by a city change, and the next
     * year click then fetches them again.
     */
    private List<YearItem> mYears;
    private YearItem mYearItem;

    /**
     * City chosen in the picker; it stays null until the user picks one, even when the intent
     * supplied a city code.
     */
    private RegionItem2 mRegion;
    /**
     * City options with null entries and entries without picker text removed; an empty or null
     * list makes the next city click fetch again.
     */
    private List<RegionItem2> mRegions;


    @Override
    protected void initExtra(@NonNull Intent intent){
        super.initExtra(intent);
        // Both extras may be absent; a missing name is shown through null2Length0 and a missing
        // code only suppresses the request in getData.
        mCityCode = intent.getStringExtra("city_code");
        mCityName = intent.getStringExtra("city_name");
    }

    @Override
    public void initView(){
        ChartUtils.initHorizontalBarChart(bar_chart_eval_statistics);
        // The parent container is made visible as well, since the chart alone showing is not
        // enough if its container is hidden.
        bar_chart_eval_statistics.setVisibility(View.VISIBLE);
        ((ViewGroup) bar_chart_eval_statistics.getParent()).setVisibility(View.VISIBLE);

        // For the user type checked by isZDHBusiness the type row is hidden, so those users keep
        // the ALL type.
        if(UserUtils.isZDHBusiness()){
            layout_eval_type.setVisibility(View.GONE);
        }

        // Both lists are preloaded without opening a picker, so a later click can open its picker
        // at once from the cached list.
        getCities(mEvalType.getCode(), false);
        getYears(mCityCode, false);

        tv_city.setText(null2Length0(mCityName));
        // Calendar.YEAR gives the full year number, which String.valueOf turns into the text shown
        // and sent as the year.
        mYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        tv_year.setText(mYear);
        setEvalType(mEvalType);

        getData();
    }

    @OnClick(R.id.tv_city)
    void onCityClick(){
        // A city click opens the picker from the cached list, or otherwise fetches cities with
        // showPicker true so the picker opens once they arrive.
        if(ListUtils.notEmpty(mRegions)){
            showCityPicker(mRegions, mRegion);
        } else{
            getCities(mEvalType.getCode(), true);
        }
    }

    @OnClick(R.id.tv_eval_type)
    void onEvalTypeClick(){
        showEvalTypePicker(Arrays.asList(EvalTypeEnum.values()), mEvalType);
    }

    @OnClick(R.id.tv_year)
    void onYearClick(){
        if(ListUtils.notEmpty(mYears)){
            showYearPicker(mYears, mYearItem);
        } else if(mRegion != null && !TextUtils.isEmpty(mRegion.getCode())){
            getYears(mRegion.getCode(), true);
        }
    }


    private void getData(){
        // Both the city code and the year must be non-empty, so with no city code from the intent
        // the chart stays as initialised until a city is picked.
        if(!TextUtils.isEmpty(mCityCode) && !TextUtils.isEmpty(mYear)){
            getEvalStatistics(mEvalType.getCode(), mCityCode, mYear);
        }
    }

    private void getEvalStatistics(String evalType, String cityCode, String year){
        ApiService.getEvalApi().getEvalStatistics(evalType,
                cityCode,
                year)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<EvalStatistics>() {
                    @Override
                    public void onStart(Disposable d){
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete(){
                        hideLoadingProgress();
                    }

                    @Override
                    @NonNull
                    public Activity getActivity(){
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<EvalStatistics> result){
                        // districts stays null when the result fails the check or has no first
                        // item, so the chart is given the same null as in the error path.
                        List<EvalStatisticsDistrict> districts = null;
                        if (isSuccessAndBodyNotNull(result)) {
                            EvalStatistics item1 = result.getFirstItem();
                            if(item1 != null){
                                districts = item1.getDistricts();
                            }
                        }
                        ChartUtils.setEvalStatisticsBarChart(districts, bar_chart_eval_statistics);
                    }

                    @Override
                    public void onApiError(ApiException e){
                        ChartUtils.setEvalStatisticsBarChart(null, bar_chart_eval_statistics);
                    }
                });
    }

    //----------------------------选择-----------------------------

    private void getCities(String evalType, boolean showPicker){
        ApiService.getEvalApi().getEvalStatisticsCities(evalType)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<RegionItem2>() {
                    @Override
                    public void onStart(Disposable d){
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete(){
                        hideLoadingProgress();
                    }

                    @Override
                    @NonNull
                    public Activity getActivity(){
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionItem2> result){
                        // A failed or empty result leaves the previously cached mRegions as they
                        // were.
                        if (!isSuccessAndBodyNotNull(result)) {return;}
                        mRegions = result.getItems();
                        if (mRegions != null) {
                            // Dropping entries with no picker text keeps blank rows out of the
                            // picker; for example, three items of which one is null leave two.
                            mRegions = StreamSupport.stream(mRegions)
                                    .filter(new Predicate<RegionItem2>() {
                                        @Override
                                        public boolean test(RegionItem2 input){
                                            return input != null && !TextUtils.isEmpty(input.getPickerViewText());
                                        }
                                    })
                                    .collect(Collectors.toList());
                        }

                        // The picker opens only for a click-triggered fetch; the preload in
                        // initView just fills the cache.
                        if(showPicker && ListUtils.notEmpty(mRegions)){
                            showCityPicker(mRegions, mRegion);
                        }
                    }
                });
    }

    private void showCityPicker(@NonNull final List<RegionItem2> list, @Nullable RegionItem2 previousItem){
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v){
                // options1 is the index of the chosen row in the list the picker was built from.
                final RegionItem2 selectItem = list.get(options1);
                if (selectItem == null) {return;}

                // The comparison is by reference, so picking the current region again does
                // nothing, while a matching item from a refetched list counts as a change.
                if(selectItem != mRegion){
                    mRegion = selectItem;
                    mCityCode = selectItem.getCode();
                    mCityName = selectItem.getName();
                    // Years depend on the city, so the cache is cleared to make the next year
                    // click fetch them for the new region; the chosen year itself is kept and used
                    // in the request below.
                    mYears = null;
                    setCity(selectItem);

                    getData();
                }
            }
        }).build(list, previousItem).show();
    }

    private void setCity(@NonNull RegionItem2 item){
        tv_city.setText(null2Length0(item.getName()));
    }


    //----------------------------年份选择----------------------------

    private void getYears(String cityCode, boolean showPicker){
        ApiService.getEvalApi().getEvalStatisticsYears(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<YearItem>() {
                    @Override
                    public void onStart(Disposable d){
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete(){
                        hideLoadingProgress();
                    }

                    @Override
                    @NonNull
                    public Activity getActivity(){
                        return mActivity;
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<YearItem> result){
                        // On failure the old mYears stays, which after a city change is null.
                        if (!isSuccessAndBodyNotNull(result)) {return;}

                        mYears = result.getItems();
                        if(showPicker && ListUtils.notEmpty(mYears)){
                            showYearPicker(mYears, mYearItem);
                        }
                    }
                });
    }

    private void showYearPicker(@NonNull final List<YearItem> list, @Nullable YearItem previousItem){
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v){
                final YearItem selectItem = list.get(options1);
                if (selectItem == null) {return;}

                // Reference comparison again: re-picking the same YearItem object sends no new
                // request.
                if(selectItem != mYearItem){
                    mYearItem = selectItem;
                    mYear = selectItem.getYear();
                    setYear(mYearItem);

                    getData();
                }
            }
        }).build(list, previousItem).show();
    }

    private void setYear(@NonNull YearItem item){
        tv_year.setText(null2Length0(item.getYear()));
    }


    //----------------------------评估大类选择----------------------------

    private void showEvalTypePicker(@NonNull final List<EvalTypeEnum> list, @Nullable EvalTypeEnum previousItem){
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v){
                final EvalTypeEnum selectItem = list.get(options1);
                if (selectItem == null) {return;}

                // The comparison is against the type that was current when the picker was built,
                // passed in as previousItem.
                if(selectItem != previousItem){
                    mEvalType = selectItem;
                    setEvalType(mEvalType);
                    getData();
                }
            }
        }).build(list, previousItem).show();
    }

    private void setEvalType(@NonNull EvalTypeEnum ete){
        tv_eval_type.setText(null2Length0(ete.getName()));
    }


    @Override
    public int getLayoutId(){
        return R.layout.eval_statistics_activity;
    }

    @Override
    @Nullable
    public String getToolBarTitle(){
        return "估值统计";
    }

}
