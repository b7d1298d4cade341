/*
 * Shows house price figures for one district: four trend charts loaded from the API, a block of
 * indicator texts, a sale/rent ratio chart and a city competition chart, the last three filled
 * from EventBus events. newInstance stores the codes as arguments and initExtra reads them back.
 * onViewCreated sets up the charts and the ratio LiveData, then loadData starts four independent
 * requests whose results may arrive in any order. The unit price result is also re-posted as a
 * SaleRentRatioEvent, which this fragment's own handler merges into the LiveData. Each event
 * handler drops any event whose region code differs from the current district or city code.
 */
package com.qualalix.huigujia2.ui.region.district;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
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
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.model.SaleRentRatio;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.ChartUtils;
import com.qualalix.huigujia2.util.FormatUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.NumberUtils;
import com.qualalix.huigujia2.widget.CustomAlertDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DistrictHousePriceFragment extends BaseFragment {

    @BindView(R.id.line_chart_unit_price_trend)
    LineChart line_chart_unit_price_trend;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_aver_price)
    TextView tv_aver_price;
    @BindView(R.id.tv_year_increase)
    TextView tv_year_increase;
    @BindView(R.id.tv_year_increase_title)
    TextView tv_year_increase_title;
    @BindView(R.id.tv_qoq)
    TextView tv_qoq;
    @BindView(R.id.tv_qoq_title)
    TextView tv_qoq_title;
    @BindView(R.id.tv_price_range)
    TextView tv_price_range;
    @BindView(R.id.tv_median)
    TextView tv_median;
    @BindView(R.id.tv_house_count)
    TextView tv_house_count;
    @BindView(R.id.tv_sale_rent_ratio)
    TextView tv_sale_rent_ratio;
    @BindView(R.id.tv_sample_count)
    TextView tv_sample_count;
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
     * The district code is replaced by every loadData call, and it filters the indicator and
     * sale/rent events and goes to the town rank screen.
     */
    private String mDistrictCode;
    /**
     * The city code filters competition events and goes to the district rank screen.
     */
    private String mCityCode;
    /**
     * Holds the merged fj and szb series for the ratio chart. It is created in initChart, so it is
     * null until onViewCreated has run.
     */
    private MutableLiveData<SaleRentRatio> mSaleRentRatioLiveData;

    /**
     * initExtra reads back only district_code and city_code from these arguments.
     */
    public static DistrictHousePriceFragment newInstance(String code, String name, String cityCode) {
        DistrictHousePriceFragment fragment = new DistrictHousePriceFragment();
        Bundle args = new Bundle();
        args.putString("district_code", code);
        args.putString("city_name", name);
        args.putString("city_code", cityCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtra(@Nullable Bundle bundle) {
        super.initExtra(bundle);
        // Without arguments both codes stay null. TextUtils.equals(null, null) is true, so events
        // whose region code is also null would then pass the filters.
        if (bundle != null) {
            mDistrictCode = bundle.getString("district_code");
            mCityCode = bundle.getString("city_code");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initChart must come before loadData, because the unit price callback reads
        // mSaleRentRatioLiveData.
        initChart();
        loadData(mDistrictCode, mCityCode);
    }

    /**
     * The codes are updated before the requests start, so the event filters and rank buttons
     * already use the new region while the answers are pending.
     */
    public void loadData(String code, String cityCode) {
        this.mDistrictCode = code;
        this.mCityCode = cityCode;

        getAverPriceTrend(code);
        getTotalPriceTrend(code);
        getAreaTrend(code);
        getListingTotal(code);
    }

    @OnClick(R.id.tv_median_desc)
    void onMedianDescClick() {
        new CustomAlertDialog(getContext())
                .setTitle("中位数")
                .setContent(StringUtils.getString(R.string.median_desc))
                .show();
    }

    /**
     * The town ranking is opened for the current district code, whereas the district ranking below
     * is opened for the city code.
     */
    @OnClick(R.id.tv_town_rank)
    void onTownRankClick() {
        Bundle bundle = new Bundle();
        bundle.putString("district_code", mDistrictCode);
        ActivityUtils.startActivity(bundle, TownPriceRankActivity.class);
    }

    @OnClick(R.id.tv_district_rank)
    void onDistrictRankClick() {
        Bundle bundle = new Bundle();
        bundle.putString("city_code", mCityCode);
        ActivityUtils.startActivity(bundle, DistrictHousePriceRankActivity.class);
    }

    /**
     * A positive value picks the up triangle and a negative value the reverted one, while 0 uses
     * resource id 0, which removes the drawable. For example, 2.5 shows ic_triangle, -1.2 shows
     * ic_reverted_triangle and 0 shows no arrow.
     */
    private void setYearIncreaseArrow(float percent) {
        int resId;
        if (percent == 0f) {
            resId = 0;
        } else {
            resId = percent > 0f ? R.drawable.ic_triangle : R.drawable.ic_reverted_triangle;
        }
        // The third argument places the arrow to the right of the title text.
        tv_year_increase_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    private void setQoqArrow(float percent) {
        int resId;
        if (percent == 0f) {
            resId = 0;
        } else {
            resId = percent > 0f ? R.drawable.ic_triangle : R.drawable.ic_reverted_triangle;
        }
        tv_qoq_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    private void initChart() {
        ChartUtils.initLineChart(line_chart_unit_price_trend);
        ChartUtils.initLineChart(line_chart_total_price_trend);

        ChartUtils.initLineChart(line_chart_community_area_trend);
        ChartUtils.initBarChart(bar_chart_listing_total);

        ChartUtils.initSaleRentRatioLineChart(line_chart_sale_rent_ratio);
        // Observing with this fragment as lifecycle owner ties updates to the fragment's
        // lifecycle, and each setValue redraws both lines of the ratio chart.
        mSaleRentRatioLiveData = new MutableLiveData<>();
        mSaleRentRatioLiveData.observe(this, new Observer<SaleRentRatio>() {
            @Override
            public void onChanged(SaleRentRatio saleRentRatio) {
                ChartUtils.setDualLineData(saleRentRatio, line_chart_sale_rent_ratio);
            }
        });

        ChartUtils.initHorizontalBarChart(bar_chart_city_competition);
    }

    private void getAverPriceTrend(String districtCode) {
        ApiService.getDistrictHousePriceApi()
                .getHousePriceTrend(districtCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        // datas stays null when the result is not successful or has no body, so
                        // the chart is then given null, exactly as in the error path.
                        List<KeyValuePair> datas = null;
                        if (isSuccessAndBodyNotNull(result)) {
                            datas = result.getDatas();
                        }
                        ChartUtils.setLineData(datas, line_chart_unit_price_trend);
                        // The marker text puts the value in %s and follows it with the unit
                        // string.
                        ChartUtils.setMarkerView(line_chart_unit_price_trend, "房价走势:%s" + StringUtils.getString(R.string.house_price_unit_with_bracket));

                        // The price trend also feeds the sale/rent ratio chart
                        SaleRentRatio saleRentRatio = mSaleRentRatioLiveData.getValue();
                        // The first result for a district creates the holder and sets its region
                        // to this district, so its region code can pass the filter in
                        // onSaleRentRatioEvent.
                        if (saleRentRatio == null || !TextUtils.equals(districtCode, saleRentRatio.getRegionCode())) {
                            // A fresh holder carries only the region and the fj series, and an szb
                            // series reaches it later through onSaleRentRatioEvent.
                            saleRentRatio = new SaleRentRatio();
                            NameCodePair region = new NameCodePair();
                            region.setCode(districtCode);
                            saleRentRatio.setRegion(region);
                        }
                        // When a holder for this district already exists, the series is written
                        // straight into the object held by the LiveData.
                        saleRentRatio.setFj(datas);
                        // Posting the event rather than setting the LiveData sends this series
                        // through the same merging handler as every other SaleRentRatioEvent.
                        // Example: the held value for district A has szb S, the price result gives
                        // fj F, and the handler then stores a value with both S and F and redraws.
                        EventBus.getDefault().post(new SaleRentRatioEvent(saleRentRatio));
                    }

                    // No sale/rent event is posted on error, so the ratio chart keeps whatever fj
                    // series it last had.
                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setLineData(null, line_chart_unit_price_trend);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart(Disposable d) {

                    }
                });
    }

    /**
     * This follows the same pattern as the unit price request, but for total price and without
     * forwarding to the ratio chart.
     */
    private void getTotalPriceTrend(String districtCode) {
        ApiService.getDistrictHousePriceApi()
                .getHouseTotalPriceTrend(districtCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        List<KeyValuePair> datas = null;
                        if (isSuccessAndBodyNotNull(result)) {
                            datas = result.getDatas();
                        }
                        ChartUtils.setLineData(datas, line_chart_total_price_trend);
                        ChartUtils.setMarkerView(line_chart_total_price_trend, "总价走势:%s" + StringUtils.getString(R.string.ten_thousand_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setLineData(null, line_chart_total_price_trend);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart(Disposable d) {

                    }
                });
    }

    /**
     * This follows the same pattern for the area trend line chart.
     */
    private void getAreaTrend(String districtCode) {
        ApiService.getDistrictHousePriceApi()
                .getHouseAreaTrend(districtCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        List<KeyValuePair> datas = null;
                        if (isSuccessAndBodyNotNull(result)) {
                            datas = result.getDatas();
                        }
                        ChartUtils.setLineData(datas, line_chart_community_area_trend);
                        ChartUtils.setMarkerView(line_chart_community_area_trend, "面积走势:%s" + StringUtils.getString(R.string.area_unit_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setLineData(null, line_chart_community_area_trend);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Listing counts are drawn as a bar chart from key/value pairs instead of a line.
     */
    private void getListingTotal(String districtCode) {
        ApiService.getDistrictHousePriceApi()
                .getHouseListingCount(districtCode)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        List<KeyValuePair> datas = null;
                        if (isSuccessAndBodyNotNull(result)) {
                            datas = result.getDatas();
                        }
                        ChartUtils.setBarDataWithKV(datas, bar_chart_listing_total);
                        ChartUtils.setMarkerView(bar_chart_listing_total,
                                "挂牌量:%s" + StringUtils.getString(R.string.set_unit_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setBarDataWithKV(null, bar_chart_listing_total);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart(Disposable d) {

                    }
                });
    }

    /**
     * Indicator events are applied only when their region code matches mDistrictCode, so data for
     * another district is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndcatorEvent(HousePriceRentIndicatorEvent event) {
        HousePriceRentIndicator data = event.getData();
        if (data != null && TextUtils.equals(mDistrictCode, data.getRegionCode())) {
            // Because data is non-null here, the null branches in setHouseIndicator are only
            // reached by other callers.
            setHouseIndicator(event.getData());
        }
    }

    /**
     * When the indicator or its house part is missing, each field shows the getSingleLine
     * placeholder, and missing single values go through null2SingleLine.
     */
    private void setHouseIndicator(@Nullable HousePriceRentIndicator indicator) {
        tv_time.setText(indicator == null ? getSingleLine() : null2SingleLine(indicator.getDate()));

        HouseIndicator houseIndicator = indicator == null ? null : indicator.getHouse_price_indicator();
        tv_aver_price.setText(houseIndicator == null ? getSingleLine() : null2SingleLine(houseIndicator.getPrice()));
        // An empty year-on-year string also shows the placeholder rather than a bare percent unit.
        tv_year_increase.setText(houseIndicator == null || TextUtils.isEmpty(houseIndicator.getPrice_year_on_year()) ?
                getSingleLine() : FormatUtils.appendPercentUnit(houseIndicator.getPrice_year_on_year()));
        // A missing house indicator gives 0, which clears the arrow.
        setYearIncreaseArrow(houseIndicator == null ? 0f : NumberUtils.parseFloat(houseIndicator.getPrice_year_on_year()));

        tv_qoq.setText(houseIndicator == null || TextUtils.isEmpty(houseIndicator.getPrice_ring_ratio()) ?
                getSingleLine() : FormatUtils.appendPercentUnit(houseIndicator.getPrice_ring_ratio()));
        setQoqArrow(houseIndicator == null ? 0f : NumberUtils.parseFloat(houseIndicator.getPrice_ring_ratio()));
        // The lowest and highest prices are joined with a hyphen, so 12000 and 30000 show as
        // 12000-30000, and null2Length0 handles a missing end.
        tv_price_range.setText(houseIndicator == null ? getSingleLine() : String.format(Locale.getDefault(), "%s-%s", null2Length0(houseIndicator.getLowest_price()),
                null2Length0(houseIndicator.getHighest_price())));
        tv_median.setText(houseIndicator == null ? getSingleLine() : null2SingleLine(houseIndicator.getMedian_price()));
        tv_house_count.setText(houseIndicator == null ? getSingleLine() : null2SingleLine(houseIndicator.getNumber_of_listings()));
        tv_sale_rent_ratio.setText(houseIndicator == null ? getSingleLine() : null2SingleLine(houseIndicator.getSale_to_rent_ratio()));
        // With no house indicator, the sample line is blank instead of showing the placeholder.
        tv_sample_count.setText(
                houseIndicator == null ? "" : String.format(Locale.getDefault(), "分析样本：楼盘小区%s个", null2SingleLine(houseIndicator.getNumber_of_communities()))
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaleRentRatioEvent(SaleRentRatioEvent event) {
        SaleRentRatio data = event.getData();
        // Only non-empty series overwrite the held value. A price-only event then keeps an earlier
        // szb series, and the reverse also holds. When nothing is held yet, or the held value is for
        // another region, the incoming object is stored as it is.
        if (data != null && TextUtils.equals(mDistrictCode, data.getRegionCode())) {
            // Merge non-empty series into the current value instead of replacing it
            SaleRentRatio saleRentRatio = mSaleRentRatioLiveData.getValue();
            // When the event carries the very object already held, as after a price result for the
            // same district, these setters write each series back onto itself.
            if (saleRentRatio != null && TextUtils.equals(data.getRegionCode(), saleRentRatio.getRegionCode())) {
                if (ListUtils.notEmpty(data.getSzb())) {
                    saleRentRatio.setSzb(data.getSzb());
                }
                if (ListUtils.notEmpty(data.getFj())) {
                    saleRentRatio.setFj(data.getFj());
                }
                data = saleRentRatio;
            }
            // LiveData.setValue must run on the main thread, which ThreadMode.MAIN guarantees for
            // this handler.
            mSaleRentRatioLiveData.setValue(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompeteEvent(CityCompeteInfoEvent event) {
        CityCompeteInfo data = event.getData();
        // Competition data is matched against the city code, not the district code, so it stays
        // the same when the district changes within one city.
        if (data != null && TextUtils.equals(mCityCode, data.getRegionCode())) {
            ChartUtils.setCityCompeteBarChart(event.getData(), bar_chart_city_competition);
        }
    }

    @Override
    public int getLayoutId() {
        // The @BindView fields above refer to views in this layout.
        return R.layout.district_house_price_fragment;
    }
}
