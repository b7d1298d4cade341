/*
 * Shows rent statistics for one city. Four trend charts are requested from the rent API by city
 * code in loadData. The indicator text, the sale-to-rent ratio chart and the competition chart are
 * filled from EventBus events, and each event is accepted only when its region code equals
 * mCityCode. newInstance puts the code and name into the arguments, initExtra reads them back,
 * onViewCreated prepares the charts and the LiveData, and onLazyLoadViewCreated starts the
 * requests. mRank and mCityCode are the state that the click handlers pass on to the ranking
 * screens.
 */
package com.qualalix.huigujia2.ui.region.city;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsListDataObserver;
import com.qualalix.huigujia2.api.result.ApiItemsListDataResult;
import com.qualalix.huigujia2.base.BaseFragment;
import com.qualalix.huigujia2.event.CityCompeteInfoEvent;
import com.qualalix.huigujia2.event.HousePriceRentIndicatorEvent;
import com.qualalix.huigujia2.event.SaleRentRatioEvent;
import com.qualalix.huigujia2.model.CityCompeteInfo;
import com.qualalix.huigujia2.model.HouseIndicator;
import com.qualalix.huigujia2.model.HousePriceRentIndicator;
import com.qualalix.huigujia2.model.KeyValuePair;
import com.qualalix.huigujia2.model.SaleRentRatio;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.region.district.DistrictHouseRentRankActivity;
import com.qualalix.huigujia2.util.ChartUtils;
import com.qualalix.huigujia2.util.FormatUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.NumberUtils;
import com.qualalix.huigujia2.util.UserUtils;
import com.qualalix.huigujia2.widget.CustomAlertDialog;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityHouseRentFragment extends BaseFragment {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_aver_price)
    TextView tv_aver_price;
    @BindView(R.id.tv_year_increase)
    TextView tv_year_increase;
    @BindView(R.id.tv_qoq)
    TextView tv_qoq;
    @BindView(R.id.tv_price_range)
    TextView tv_price_range;
    @BindView(R.id.tv_median)
    TextView tv_median;
    @BindView(R.id.tv_house_count)
    TextView tv_house_count;
    @BindView(R.id.tv_sale_rent_ratio)
    TextView tv_sale_rent_ratio;
    @BindView(R.id.tv_nation_rank)
    TextView tv_nation_rank;
    @BindView(R.id.tv_qoq_title)
    TextView tv_qoq_title;
    @BindView(R.id.tv_year_increase_title)
    TextView tv_year_increase_title;

    @BindView(R.id.line_chart_unit_price_trend)
    LineChart line_chart_unit_price_trend;
    @BindView(R.id.line_chart_total_price_trend)
    LineChart line_chart_total_price_trend;
    @BindView(R.id.line_chart_community_area_trend)
    LineChart line_chart_community_area_trend;
    @BindView(R.id.bar_chart_listing_total)
    BarChart bar_chart_listing_total;
    @BindView(R.id.line_chart_sale_rent_ratio)
    LineChart line_chart_sale_rent_ratio;
    @BindView(R.id.bar_chart_city_competition)
    HorizontalBarChart bar_chart_city_competition;

    /**
     * The city whose data is shown. It is set from the arguments and again by each loadData call,
     * and is then used to filter events and to open the district ranking.
     */
    private String mCityCode;
    private String mCityName;

    /**
     * The ranking from the latest indicator that carried one. It stays 0 until then and is sent to
     * the rank screen on click.
     */
    private int mRank;
    @BindView(R.id.tv_sample_count)
    TextView tv_sample_count;

    /**
     * The keys "city_code" and "city_name" must match the ones read in initExtra.
     */
    public static CityHouseRentFragment newInstance(String cityCode, String cityName){
        Bundle arguments = new Bundle();
        arguments.putString("city_code", cityCode);
        arguments.putString("city_name", cityName);
        CityHouseRentFragment fragment = new CityHouseRentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.city_house_rent_fragment;
    }

    @Override
    protected void initExtra(@Nullable Bundle args) {
        super.initExtra(args);
        // Without arguments both fields stay null. The event filters then accept only data whose
        // region code is also null, because TextUtils.equals treats two nulls as equal.
        if (null != args) {
            mCityCode = args.getString("city_code");
            mCityName = args.getString("city_name");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The charts and the sale-to-rent LiveData are prepared here, before data can arrive
        // through the requests or through onSaleRentRatioEvent, which reads that LiveData.
        initChart();
    }

    @Override
    protected void onLazyLoadViewCreated() {
        super.onLazyLoadViewCreated();
        // Requests for the arguments' city start from this hook rather than from onViewCreated.
        loadData(mCityCode, mCityName);
    }

    /**
     * Updates mCityCode before the requests so that events for the new city pass the filters. It
     * then fires four independent requests, whose answers may come back in any order. mCityName is
     * not changed here.
     */
    public void loadData(String cityCode, String cityName) {
        mCityCode = cityCode;
        UserUtils.getUserToken();
        getAverPriceTrend(cityCode);
        getTotalPriceTrend(cityCode);
        getAreaTrend(cityCode);
        getListingTotal(cityCode);
    }

    /**
     * Zero gives no arrow, a positive value the up triangle and a negative one the reverted
     * triangle; for example, -2.3 shows the reverted triangle.
     */
    private void setYearIncreaseArrow(float increase){
        tv_year_increase_title
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, increase == 0 ? 0
                        : (increase > 0 ? R.drawable.ic_triangle : R.drawable.ic_reverted_triangle), 0);
    }

    /**
     * Same rule as setYearIncreaseArrow, applied to the month-on-month title.
     */
    private void setQoqArrow(float increase){
        tv_qoq_title
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, increase == 0 ? 0
                        : (increase > 0 ? R.drawable.ic_triangle : R.drawable.ic_reverted_triangle), 0);
    }

    @OnClick(R.id.tv_median)
    void onMedianDescClick(){
        new CustomAlertDialog(getContext())
                .setTitle("中位数")
                .setContent(StringUtils.getString(R.string.median_desc))
                .show();
    }

    @OnClick(R.id.tv_nation_rank)
    void onNationRankClick() {
        Bundle bundle = new Bundle();
        // The rank screen receives mRank under the "int" key; the value is 0 if no indicator with
        // a ranking has arrived yet.
        bundle.putInt("int", mRank);
        ActivityUtils.startActivity(bundle, CityHouseRentRankActivity.class);
    }

    @OnClick(R.id.fl_district_rank)
    void onDistrictRankClick() {
        Bundle bundle = new Bundle();
        // The district ranking is opened for the current mCityCode, which may have been changed by
        // loadData.
        bundle.putString("city_code", mCityCode);
        ActivityUtils.startActivity(bundle, DistrictHouseRentRankActivity.class);
    }

    private void initChart(){
        ChartUtils.initLineChart(line_chart_unit_price_trend);
        ChartUtils.initLineChart(line_chart_total_price_trend);
        ChartUtils.initLineChart(line_chart_community_area_trend);
        ChartUtils.initBarChart(bar_chart_listing_total);
        ChartUtils.initSaleRentRatioLineChart(line_chart_sale_rent_ratio);
        // Created here, so onSaleRentRatioEvent depends on onViewCreated having run first.
        mSaleRentRatioLiveData = new MutableLiveData<>();
        // The fragment is the lifecycle owner, so the chart is redrawn only while the fragment is
        // started. The latest value is delivered when it becomes started again.
        mSaleRentRatioLiveData.observe(this, new Observer<SaleRentRatio>() {
            @Override
            public void onChanged(SaleRentRatio data) {
                ChartUtils.setDualLineData(data, line_chart_sale_rent_ratio);
            }
        });
        ChartUtils.initHorizontalBarChart(bar_chart_city_competition);
    }

    private void getAverPriceTrend(String cityCode) {
        ApiService
                .getCityHouseRentApi()
                .getHousePriceTrend(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        // On a failed success check the chart is given null instead of points, the
                        // same as in onApiError below. The other trend methods follow this
                        // pattern.
                        ChartUtils.setLineData(isSuccessAndBodyNotNull(result) ? result.getDatas() : null, line_chart_unit_price_trend);
                        // The marker text is the title, then ":%s", then a bracketed unit string;
                        // the %s is left for setMarkerView to fill.
                        ChartUtils.setMarkerView(line_chart_unit_price_trend, "租金走势" + ":%s"+ StringUtils.getString(R.string.house_price_unit_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setLineData(null, line_chart_unit_price_trend);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }
                });
    }

    private void getTotalPriceTrend(String cityCode) {
        ApiService
                .getCityHouseRentApi()
                .getHouseTotalPriceTrend(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        ChartUtils.setLineData(isSuccessAndBodyNotNull(result) ? result.getDatas() : null, line_chart_total_price_trend);
                        // Same pattern as the unit price trend, with the rent total price unit in
                        // the marker.
                        ChartUtils.setMarkerView(line_chart_total_price_trend, "租金总价走势" + ":%s"+ StringUtils.getString(R.string.rent_total_price_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setLineData(null, line_chart_total_price_trend);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }
                });
    }

    private void getAreaTrend(String cityCode) {
        ApiService
                .getCityHouseRentApi()
                .getHouseAreaTrend(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        // The community area trend is drawn on its own line chart with the same
                        // null fallback.
                        ChartUtils.setLineData(isSuccessAndBodyNotNull(result) ? result.getDatas() : null, line_chart_community_area_trend);
                        ChartUtils.setMarkerView(line_chart_community_area_trend, "面积走势" + ":%s"+ StringUtils.getString(R.string.house_price_unit_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setLineData(null, line_chart_community_area_trend);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }
                });
    }

    private void getListingTotal(String cityCode) {
        ApiService
                .getCityHouseRentApi()
                .getHouseListingCount(cityCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        // Listing counts go to the bar chart through setBarDataWithKV instead of
                        // setLineData, with the set unit string in the marker.
                        ChartUtils.setBarDataWithKV(isSuccessAndBodyNotNull(result) ? result.getDatas() : null, bar_chart_listing_total);
                        ChartUtils.setMarkerView(bar_chart_listing_total, "挂牌量" + ":%s"+ StringUtils.getString(R.string.set_unit_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setBarDataWithKV(null, bar_chart_listing_total);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndcatorEvent(HousePriceRentIndicatorEvent event) {
        // Delivered on the main thread because setHouseIndicator writes to views. Events for other
        // regions are ignored.
        if (event.getData() != null && TextUtils.equals(mCityCode, event.getData().getRegionCode()))
            setHouseIndicator(event.getData());
    }

    /**
     * Every text field falls back to the getSingleLine placeholder when indicator or its rent
     * indicator is null. null2SingleLine is applied to single nullable values.
     */
    private void setHouseIndicator(@Nullable HousePriceRentIndicator indicator){
        tv_time.setText(indicator == null ? getSingleLine() : null2SingleLine(indicator.getDate()));
        HouseIndicator houseIndicator = indicator == null ? null : indicator.getHouse_rent_indicator();
        tv_aver_price.setText(houseIndicator == null ? getSingleLine() : null2SingleLine(houseIndicator.getPrice()));
        // An empty year-on-year string shows the placeholder; otherwise
        // FormatUtils.appendPercentUnit adds the percent unit to the raw text.
        tv_year_increase.setText(houseIndicator == null || TextUtils.isEmpty(houseIndicator.getPrice_year_on_year())? getSingleLine() : FormatUtils.appendPercentUnit(houseIndicator.getPrice_year_on_year()));
        // The arrow is chosen from the parsed value of the same year-on-year string.
        setYearIncreaseArrow(houseIndicator == null ? 0 : NumberUtils.parseFloat(houseIndicator.getPrice_year_on_year()));
        tv_qoq.setText(houseIndicator == null|| TextUtils.isEmpty(houseIndicator.getPrice_ring_ratio()) ? getSingleLine() : FormatUtils.appendPercentUnit(houseIndicator.getPrice_ring_ratio()));
        setQoqArrow(houseIndicator == null ? 0 : NumberUtils.parseFloat(houseIndicator.getPrice_ring_ratio()));
        // The lowest and highest prices are joined with a dash, so 30 and 85 give "30-85".
        tv_price_range.setText(houseIndicator == null ? getSingleLine() : String.format(Locale.getDefault(), "%s-%s", null2Length0(houseIndicator.getLowest_price()), null2Length0(houseIndicator.getHighest_price())));
        tv_median.setText(houseIndicator == null ? getSingleLine() : null2SingleLine(houseIndicator.getMedian_price()));
        tv_house_count.setText(houseIndicator == null ? getSingleLine() : null2SingleLine(houseIndicator.getNumber_of_listings()));
        tv_sale_rent_ratio.setText(houseIndicator == null ? getSingleLine() : null2SingleLine(houseIndicator.getSale_to_rent_ratio()));
        // When there is no ranking, mRank and the rank label keep their earlier values.
        if (houseIndicator != null) {
            Integer ranking = houseIndicator.getRanking();
            if (ranking != null) {
                mRank = ranking;
                Spanny spanny = new Spanny("全国城市排名");
                // A ranking of 12 gives "全国城市排名(12)", with only "(12)" drawn in the primary color.
                spanny.append("(" + ranking + ")", new ForegroundColorSpan(ColorUtils.getColor(R.color.colorPrimary)));
                tv_nation_rank.setText(spanny);
            }
        }
        // With no indicator, the sample-count line is left blank rather than given the
        // placeholder.
        tv_sample_count.setText(houseIndicator == null ? "" : String.format(Locale.getDefault(), "分析样本：楼盘小区%s个", null2SingleLine(houseIndicator.getNumber_of_communities())));
    }

    /**
     * Holds the merged sale-to-rent data for the current city; it is set only in
     * onSaleRentRatioEvent.
     */
    private MutableLiveData<SaleRentRatio> mSaleRentRatioLiveData;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaleRentRatioEvent(SaleRentRatioEvent event) {
        SaleRentRatio newValue = event.getData();
        if (null != newValue && TextUtils.equals(mCityCode, newValue.getRegionCode())) {
            // Several events for the same city may each carry only one of the two series, so they
            // are merged into the stored value.
            SaleRentRatio oldValue = mSaleRentRatioLiveData.getValue();
            // Non-empty szb and fj lists from the new event overwrite the stored ones, and empty
            // ones keep what is stored. An event with only szb followed by one with only fj leaves
            // both series in the chart.
            if (null != oldValue && TextUtils.equals(oldValue.getRegionCode(), newValue.getRegionCode())) {
                if (ListUtils.notEmpty(newValue.getSzb()))
                    oldValue.setSzb(newValue.getSzb());
                if (ListUtils.notEmpty(newValue.getFj()))
                    oldValue.setFj(newValue.getFj());
                // The stored object is updated in place and set again, so the observer redraws it
                // with both series.
                newValue = oldValue;
            }
            // An event with no stored value of the same city to merge with is stored as it is.
            mSaleRentRatioLiveData.setValue(newValue);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompeteEvent(CityCompeteInfoEvent event) {
        CityCompeteInfo newValue = event.getData();
        if (null != newValue && TextUtils.equals(mCityCode, newValue.getRegionCode())) {
            // Competition data is not merged; each accepted event is passed whole to
            // setCityCompeteBarChart.
            ChartUtils.setCityCompeteBarChart(event.getData(), bar_chart_city_competition);
        }
    }

}
