/*
 * Shows a district's rent figures: four trend charts loaded from the district rent API, an
 * indicator panel, a sale-to-rent ratio chart and a city competition chart, the last three filled
 * from EventBus events. initChart runs in onViewCreated and creates mSaleRentRatioLiveData, which
 * both the rent-trend response and onSaleRentRatioEvent read, so it must exist before
 * onLazyLoadViewCreated calls loadData. Each request feeds one chart, and a failed or unsuccessful
 * response clears that chart by passing null. The event handlers drop any payload whose region
 * code differs from mDistrictCode, or from mCityCode for the competition chart.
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

/**
 * The region codes come from the arguments through initExtra and are replaced whenever loadData is
 * called. The rank buttons and the event filters read these fields, so they follow the most
 * recently loaded region.
 */
public class DistrictHouseRentFragment extends BaseFragment {

    /**
     * These views are assigned by DistrictHouseRentFragment_ViewBinding and set back to null when
     * it unbinds, so they can only be touched between binding and unbinding.
     */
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

    /**
     * Each chart is styled once in initChart before any data arrives; the request and event
     * handlers only replace its data.
     */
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

    private String mDistrictCode;//城区code
    private String mCityCode;//城市code
    /**
     * Holds the merged sale-to-rent series; the observer added in initChart redraws
     * line_chart_sale_rent_ratio on every setValue.
     */
    private MutableLiveData<SaleRentRatio> mSaleRentRatioLiveData;//用于改变售租比数据，可能有两次回调，一次同售价走势，另一次为自己数据

    /**
     * initExtra reads district_code and city_code back into the fields under the same keys, so the
     * key strings here and there must match.
     */
    public static DistrictHouseRentFragment newInstance( String districtCode,String cityName,String cityCode) {
        Bundle args = new Bundle();
        args.putString("district_code", districtCode);
        args.putString("city_name", cityName);
        args.putString("city_code", cityCode);
        DistrictHouseRentFragment fragment = new DistrictHouseRentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.district_house_rent_fragment;
    }

    @Override
    protected void initExtra(@Nullable Bundle arguments) {
        super.initExtra(arguments);
        if (arguments != null) {
            mDistrictCode = arguments.getString("district_code");
            mCityCode = arguments.getString("city_code");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initChart();
    }

    @Override
    protected void onLazyLoadViewCreated() {
        super.onLazyLoadViewCreated();
        loadData(mDistrictCode, mCityCode);
    }

    /**
     * Public so a host can switch region. The fields are updated before the requests start, so
     * responses and events tagged with the previous code fail the region checks. The four requests
     * run independently, and each updates its own chart when it completes, in no fixed order.
     */
    public void loadData(String districtCode, String cityCode) {
        mDistrictCode = districtCode;
        mCityCode = cityCode;
        //租金走势
        getAverPriceTrend(districtCode);
        //总价走势
        getTotalPriceTrend(districtCode);
        //面积走势
        getAreaTrend(districtCode);
        //挂牌总量
        getListingTotal(districtCode);

    }

    /**
     * 同比
     */
    private void setYearIncreaseArrow(float value) {
        // Positive values give an upward triangle and negative ones the reversed triangle; for
        // example 2.5 shows ic_triangle and -1.2 shows ic_reverted_triangle.
        int res = 0;
        if (value == 0) {
            res = 0;
        } else if (value > 0) {
            res = R.drawable.ic_triangle;
        } else {
            res = R.drawable.ic_reverted_triangle;
        }
        // A resource id of 0 means no drawable in that slot, so a zero change removes any arrow
        // left from an earlier value.
        tv_year_increase_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    /**
     * 环比
     */
    private void setQoqArrow(float value) {
        // Same sign-to-arrow mapping as setYearIncreaseArrow, applied to the ring-ratio title.
        int res = 0;
        if (value == 0) {
            res = 0;
        } else if (value > 0) {
            res = R.drawable.ic_triangle;
        } else {
            res = R.drawable.ic_reverted_triangle;
        }
        tv_qoq_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    @OnClick(R.id.tv_median_desc)
    void onMedianDescClick() {
        new CustomAlertDialog(getContext())
                .setTitle("中位数")
                .setContent(StringUtils.getString(R.string.median_desc))
                .show();
    }

    @OnClick(R.id.tv_town_rank)
    void onTownRankClick() {
        Bundle args = new Bundle();
        args.putString("district_code", mDistrictCode);
        ActivityUtils.startActivity(args, TownRentRankActivity.class);
    }

    @OnClick(R.id.tv_district_rank)
    void onDistrictRankClick() {
        Bundle args = new Bundle();
        args.putString("city_code", mCityCode);
        ActivityUtils.startActivity(args, DistrictHouseRentRankActivity.class);
    }

    /**
     * 初始化图表
     */
    private void initChart() {
        ChartUtils.initLineChart(line_chart_unit_price_trend);
        ChartUtils.initLineChart(line_chart_total_price_trend);
        ChartUtils.initLineChart(line_chart_community_area_trend);
        ChartUtils.initBarChart(bar_chart_listing_total);
        ChartUtils.initSaleRentRatioLineChart(line_chart_sale_rent_ratio);

        mSaleRentRatioLiveData = new MutableLiveData<>();
        // The fragment is the lifecycle owner, so redraws happen only while it is at least
        // started, and a value set while it is stopped is delivered when it becomes active again.
        mSaleRentRatioLiveData.observe(this, new Observer<SaleRentRatio>() {
            @Override
            public void onChanged(SaleRentRatio saleRentRatio) {
                // Redraws from the whole ratio object each time, including when the same merged
                // object is set again.
                ChartUtils.setDualLineData(saleRentRatio, line_chart_sale_rent_ratio);
            }
        });
        ChartUtils.initHorizontalBarChart(bar_chart_city_competition);
    }

    /**
     * Loads the district's rent unit-price trend, draws it, then reuses the same list as the fj
     * series of the sale-to-rent ratio.
     */
    private void getAverPriceTrend(String districtCode) {
        ApiService.getDistrictHouseRentApi()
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
                        // A response that fails isSuccessAndBodyNotNull yields null, which clears
                        // the chart the same way onApiError does.
                        List<KeyValuePair> datas = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
                        ChartUtils.setLineData(datas, line_chart_unit_price_trend);
                        // The unit string is appended after the %s placeholder, so the marker
                        // shows the value followed by its unit.
                        ChartUtils.setMarkerView(line_chart_unit_price_trend, "租金走势:%s" + StringUtils.getString(R.string.rent_unit_price_with_bracket));

                        // When no ratio exists yet for this district, a new one is tagged with
                        // districtCode as its region, so its own event can pass the district filter.
                        SaleRentRatio saleRentRatio = mSaleRentRatioLiveData.getValue();
                        if (saleRentRatio == null || !TextUtils.equals(districtCode, saleRentRatio.getRegionCode())) {
                            saleRentRatio = new SaleRentRatio();
                            NameCodePair nameCodePair = new NameCodePair();
                            nameCodePair.setCode(districtCode);
                            saleRentRatio.setRegion(nameCodePair);
                        }
                        // When the stored ratio already belongs to this district, setFj changes
                        // that stored object directly, so the LiveData value holds the new list
                        // before the event is handled; the event then calls setValue, which
                        // triggers the redraw.
                        saleRentRatio.setFj(datas);
                        // Posting instead of calling setValue sends this list through the same
                        // district check and merge in onSaleRentRatioEvent as any other
                        // SaleRentRatioEvent. If loadData switched districts before this response
                        // arrived, that check drops it.
                        EventBus.getDefault().post(new SaleRentRatioEvent(saleRentRatio));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // Only the line chart is cleared; nothing is posted, so the fj series of
                        // the ratio chart keeps its last list.
                        ChartUtils.setLineData(null, line_chart_unit_price_trend);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart(Disposable disposable) {

                    }
                });
    }

    /**
     * Same flow as the rent trend, but only the total-price chart is updated and nothing is posted
     * to the ratio chart.
     */
    private void getTotalPriceTrend(String districtCode) {
        ApiService.getDistrictHouseRentApi()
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
                        List<KeyValuePair> datas = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
                        ChartUtils.setLineData(datas, line_chart_total_price_trend);
                        ChartUtils.setMarkerView(line_chart_total_price_trend, "租金总价走势:%s" + StringUtils.getString(R.string.rent_total_price_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setLineData(null, line_chart_total_price_trend);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart(Disposable disposable) {

                    }
                });
    }

    /**
     * Area trend for the district; like the total-price trend, it touches only its own chart.
     */
    private void getAreaTrend(String districtCode) {
        ApiService.getDistrictHouseRentApi()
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
                        List<KeyValuePair> datas = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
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
                    public void onStart(Disposable disposable) {

                    }
                });
    }

    /**
     * Listing counts are drawn as bars through setBarDataWithKV instead of a line; a null list
     * clears the bars.
     */
    private void getListingTotal(String districtCode) {
        ApiService.getDistrictHouseRentApi()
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
                        List<KeyValuePair> datas = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
                        ChartUtils.setBarDataWithKV(datas, bar_chart_listing_total);
                        ChartUtils.setMarkerView(bar_chart_listing_total, "挂牌量:%s" + StringUtils.getString(R.string.set_unit_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setBarDataWithKV(null, bar_chart_listing_total);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onStart(Disposable disposable) {

                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndcatorEvent(HousePriceRentIndicatorEvent event) {
        HousePriceRentIndicator data = event.getData();
        if (data != null && TextUtils.equals(mDistrictCode,data.getRegionCode())) {
            setHouseIndicator(event.getData());
        }
    }

    /**
     * Each text falls back to the placeholder from getSingleLine when the indicator or the field
     * is missing. The change figures also need a non-empty string to be shown; for example "3.2"
     * is shown through appendPercentUnit and, being positive, draws the upward arrow.
     */
    private void setHouseIndicator(@Nullable HousePriceRentIndicator data) {

        tv_time.setText(data == null ? getSingleLine() : null2SingleLine(data.getDate()));

        HouseIndicator houseIndicator = data == null ? null : data.getHouse_rent_indicator();

        tv_aver_price.setText(houseIndicator == null ? getSingleLine() :
                null2SingleLine(houseIndicator.getPrice()));
        tv_year_increase.setText(houseIndicator == null || TextUtils.isEmpty(houseIndicator.getPrice_year_on_year()) ? getSingleLine() :
                FormatUtils.appendPercentUnit(houseIndicator.getPrice_year_on_year()));
        setYearIncreaseArrow(houseIndicator == null ? 0 : NumberUtils.parseFloat(houseIndicator.getPrice_year_on_year()));
        tv_qoq.setText(houseIndicator == null || TextUtils.isEmpty(houseIndicator.getPrice_ring_ratio()) ? getSingleLine() :
                FormatUtils.appendPercentUnit(houseIndicator.getPrice_ring_ratio()));
        setQoqArrow(houseIndicator == null ? 0 : NumberUtils.parseFloat(houseIndicator.getPrice_ring_ratio()));
        // The dash is part of the fixed "%s-%s" pattern, so it stays in the text even when a bound
        // is missing; each bound goes through null2Length0 rather than null2SingleLine.
        tv_price_range.setText(houseIndicator == null ? getSingleLine() :
                String.format(Locale.getDefault(), "%s-%s",
                        null2Length0(houseIndicator.getLowest_price()),
                        null2Length0(houseIndicator.getHighest_price())));
        tv_median.setText(houseIndicator == null ? getSingleLine() :
                null2SingleLine(houseIndicator.getMedian_price()));
        tv_house_count.setText(houseIndicator == null ? getSingleLine() :
                null2SingleLine(houseIndicator.getNumber_of_listings()));
        tv_sale_rent_ratio.setText(houseIndicator == null ? getSingleLine() :
                null2SingleLine(houseIndicator.getSale_to_rent_ratio()));
        // Unlike the other fields, a missing indicator leaves the sample line empty instead of
        // showing the placeholder.
        tv_sample_count.setText(houseIndicator == null ? "" :
                String.format(Locale.getDefault(), "分析样本：楼盘小区%s个", null2SingleLine(houseIndicator.getNumber_of_communities())));
    }

    /**
     * Merges partial ratio updates. A non-empty szb or fj list replaces the stored one, and an
     * empty or null list keeps it. For example, one post carrying only szb and another carrying
     * only fj leave both series stored. With nothing stored yet, or a value of another region, the
     * posted object becomes the value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaleRentRatioEvent(SaleRentRatioEvent event) {
        SaleRentRatio data = event.getData();
        if (data != null && TextUtils.equals(mDistrictCode,data.getRegionCode())) {
            SaleRentRatio saleRentRatio = mSaleRentRatioLiveData.getValue();
            if (saleRentRatio != null && TextUtils.equals(data.getRegionCode(), saleRentRatio.getRegionCode())) {
                if (ListUtils.notEmpty(data.getSzb())) {
                    saleRentRatio.setSzb(data.getSzb());
                }
                if (ListUtils.notEmpty(data.getFj())) {
                    saleRentRatio.setFj(data.getFj());
                }
                // After a merge the stored object itself is set again, which still notifies the
                // observer and redraws the chart with both series.
                data = saleRentRatio;
            }
            mSaleRentRatioLiveData.setValue(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompeteEvent(CityCompeteInfoEvent event) {
        CityCompeteInfo data = event.getData();
        // Matched against mCityCode rather than mDistrictCode, so switching to another district of
        // the same city keeps the competition chart.
        if (data != null && TextUtils.equals(mCityCode,data.getRegionCode())) {
            ChartUtils.setCityCompeteBarChart(event.getData(), bar_chart_city_competition);
        }
    }
}
