/*
 * Shows housing price figures for one city: three line charts, a listing bar chart, a two-line
 * sale/rent chart, a horizontal competition chart and a block of indicator text. The city code and
 * name arrive as arguments, and onViewCreated sets up every chart before it starts four API
 * requests. Each request fills its own chart on success and clears it on failure. The other panels
 * are filled from EventBus events, and each handler drops events whose region code differs from
 * mCityCode. The sale/rent chart is merged from the unit price request and SaleRentRatioEvent in
 * mSaleRentRatioLiveData, whose observer redraws it.
 */
package com.qualalix.huigujia2.ui.region.city;

import android.annotation.SuppressLint;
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
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.model.SaleRentRatio;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.region.district.DistrictHousePriceRankActivity;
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

public class CityHousePriceFragment extends BaseFragment {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_aver_price)
    TextView tv_aver_price;
    @BindView(R.id.tv_price_range)
    TextView tv_price_range;
    @BindView(R.id.tv_nation_rank)
    TextView tv_nation_rank;
    @BindView(R.id.tv_median)
    TextView tv_median;
    @BindView(R.id.tv_house_count)
    TextView tv_house_count;
    @BindView(R.id.tv_sale_rent_ratio)
    TextView tv_sale_rent_ratio;
    @BindView(R.id.tv_year_increase)
    TextView tv_year_increase;
    @BindView(R.id.tv_year_increase_title)
    TextView tv_year_increase_title;
    @BindView(R.id.tv_qoq)
    TextView tv_qoq;
    @BindView(R.id.tv_qoq_title)
    TextView tv_qoq_title;
    @BindView(R.id.tv_sample_count)
    TextView tv_sample_count;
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
     * Stores code and name under "city_code" and "city_name", the same keys initExtra reads back;
     * if the two sets of keys drift apart, mCityCode stays null.
     */
    public static CityHousePriceFragment newInstance(String cityCode, String cityName) {
        Bundle bundle = new Bundle();
        bundle.putString("city_code", cityCode);
        bundle.putString("city_name", cityName);
        CityHousePriceFragment fragment = new CityHousePriceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Region code that every event handler compares against; loadData overwrites it, so from then
     * on events for the previous city are ignored.
     */
    private String mCityCode;
    private String mCityName;
    /**
     * Holds the merged sale/rent data for the current city; it is created in initChart, so it
     * stays null until onViewCreated has run.
     */
    private MutableLiveData<SaleRentRatio> mSaleRentRatioLiveData;
    /**
     * National ranking last received in setHouseIndicator and passed on by onNationRankClick; it
     * stays 0 until a non-null ranking arrives.
     */
    private int mRank;

    @Override
    protected void initExtra(@Nullable Bundle extras) {
        super.initExtra(extras);
        // Without arguments both fields stay null, and TextUtils.equals(null, null) is true, so
        // events with a null region code would then pass the city filters.
        if (extras != null) {
            mCityCode = extras.getString("city_code");
            mCityName = extras.getString("city_name");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initChart must run first because it configures the charts and creates
        // mSaleRentRatioLiveData, which the unit price success callback reads; loading before it
        // would meet a null field.
        initChart();
        loadData(mCityCode, mCityName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.city_house_price_fragment;
    }

    /**
     * Starts four independent requests whose results may arrive in any order; only the code is
     * updated, so mCityName keeps its earlier value, and a new code re-targets every event filter.
     */
    @SuppressLint("CheckResult")
    public void loadData(String cityCode, String cityName) {
        this.mCityCode = cityCode;

        getHouseAvePriceTrend(cityCode);
        getTotalPriceTrend(cityCode);
        getAreaTrend(cityCode);
        getListingTotal(cityCode);
    }

    /**
     * Shows the fixed explanation text from resources in a dialog built on getContext().
     */
    @OnClick(R.id.tv_median_desc)
    void onMedianDescClick() {
        new CustomAlertDialog(getContext())
                .setTitle("中位数")
                .setContent(StringUtils.getString(R.string.median_desc))
                .show();
    }

    /**
     * Passes mRank under the key "int", so the value is 0 when no ranking has arrived yet.
     */
    @OnClick(R.id.tv_nation_rank)
    void onNationRankClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("int", mRank);
        ActivityUtils.startActivity(bundle, CityHousePriceRankActivity.class);
    }

    /**
     * Sends the current city code, which reflects the latest loadData call rather than the
     * original argument.
     */
    @OnClick(R.id.tv_district_rank)
    void onDistrictRankClick() {
        Bundle bundle = new Bundle();
        bundle.putString("city_code", mCityCode);
        ActivityUtils.startActivity(bundle, DistrictHousePriceRankActivity.class);
    }


    /**
     * Picks the arrow beside the year-on-year title from the sign of the value. Zero passes
     * resource id 0, which clears the right-hand drawable; 2.3 gives ic_triangle and -0.5 gives
     * ic_reverted_triangle. NaN fails both comparisons and lands in the last branch.
     */
    private void setYearIncreaseArrow(float yearOnYear) {
        int resId;
        if (yearOnYear == 0) {
            resId = 0;
        } else if (yearOnYear > 0) {
            resId = R.drawable.ic_triangle;
        } else {
            resId = R.drawable.ic_reverted_triangle;
        }
        tv_year_increase_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * Same sign rule as setYearIncreaseArrow, applied to the quarter-on-quarter title.
     */
    private void setQoqArrow(float qoq) {
        int resId;
        if (qoq == 0) {
            resId = 0;
        } else if (qoq > 0) {
            resId = R.drawable.ic_triangle;
        } else {
            resId = R.drawable.ic_reverted_triangle;
        }
        tv_qoq_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * Each chart is configured once per view creation before any data reaches it; the sale/rent
     * chart has its own setup because it is drawn with setDualLineData from two lists.
     */
    private void initChart() {
        ChartUtils.initLineChart(line_chart_unit_price_trend);
        ChartUtils.initLineChart(line_chart_total_price_trend);
        ChartUtils.initLineChart(line_chart_community_area_trend);
        ChartUtils.initBarChart(bar_chart_listing_total);

        ChartUtils.initSaleRentRatioLineChart(line_chart_sale_rent_ratio);
        mSaleRentRatioLiveData = new MutableLiveData<>();
        // Observing with the fragment as lifecycle owner means redraws happen only while it is
        // active, and the observer is removed on destroy; setValue must run on the main thread,
        // which the MAIN thread mode of onSaleRentRatioEvent provides.
        mSaleRentRatioLiveData.observe(this, new Observer<SaleRentRatio>() {
            @Override
            public void onChanged(SaleRentRatio saleRentRatio) {
                // Every setValue triggers a redraw of both series, even when it sets the same
                // merged object again.
                ChartUtils.setDualLineData(saleRentRatio, line_chart_sale_rent_ratio);
            }
        });

        ChartUtils.initHorizontalBarChart(bar_chart_city_competition);
    }

    @SuppressLint("CheckResult")
    private void getHouseAvePriceTrend(String cityCode) {
        // Each of the four loaders passes its request through RxSchedulers.ioMain and
        // bindUntilDestroy before the observer, and that observer's callbacks write to the chart
        // views directly.
        ApiService.getCityHousePriceApi()
                .getHousePriceTrend(cityCode)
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
                        // datas is null when isSuccessAndBodyNotNull rejects the result, so a
                        // failed response clears the chart in the same way as onApiError.
                        List<KeyValuePair> datas = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
                        ChartUtils.setLineData(datas, line_chart_unit_price_trend);
                        ChartUtils.setMarkerView(line_chart_unit_price_trend, "房价走势:%s" + StringUtils.getString(R.string.house_price_unit_with_bracket));

                        // The price trend also feeds the sale/rent ratio chart
                        SaleRentRatio data = mSaleRentRatioLiveData.getValue();
                        // Before any sale/rent data for this city exists, a new object is tagged
                        // with this city's code so that the city filter in onSaleRentRatioEvent
                        // can accept it.
                        if (data == null || !TextUtils.equals(cityCode, data.getRegionCode())) {
                            data = new SaleRentRatio();
                            NameCodePair region = new NameCodePair();
                            region.setCode(cityCode);
                            data.setRegion(region);
                        }
                        // When the stored value already belongs to this city, data is that same
                        // object, so setFj updates the LiveData value in place before the event is
                        // posted.
                        data.setFj(datas);
                        // Posting instead of setting the LiveData directly routes the update
                        // through onSaleRentRatioEvent, which merges it and triggers the redraw;
                        // this only takes effect while this fragment is subscribed.
                        EventBus.getDefault().post(new SaleRentRatioEvent(data));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // Only the trend chart is cleared here; the sale/rent chart keeps its last
                        // fj series.
                        ChartUtils.setLineData(null, line_chart_unit_price_trend);
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getTotalPriceTrend(String cityCode) {
        ApiService.getCityHousePriceApi()
                .getHouseTotalPriceTrend(cityCode)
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
                        // Same null fallback as the unit price loader, but only this chart is
                        // touched; nothing else depends on the total price.
                        List<KeyValuePair> datas = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
                        ChartUtils.setLineData(datas, line_chart_total_price_trend);
                        ChartUtils.setMarkerView(line_chart_total_price_trend, "总价走势:%s" + StringUtils.getString(R.string.ten_thousand_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setLineData(null, line_chart_total_price_trend);
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @SuppressLint("CheckResult")
    private void getAreaTrend(String cityCode) {
        ApiService.getCityHousePriceApi()
                .getHouseAreaTrend(cityCode)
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
                        // Same null fallback as the other line loaders, applied to the area chart.
                        List<KeyValuePair> datas = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
                        ChartUtils.setLineData(datas, line_chart_community_area_trend);
                        ChartUtils.setMarkerView(line_chart_community_area_trend, "面积走势:%s" + StringUtils.getString(R.string.area_unit_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setLineData(null, line_chart_community_area_trend);
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @SuppressLint("CheckResult")
    private void getListingTotal(String cityCode) {
        ApiService.getCityHousePriceApi()
                .getHouseListingCount(cityCode)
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
                        // Listing counts go to a bar chart, so the key/value pairs go through
                        // setBarDataWithKV instead of setLineData, with the same null fallback.
                        List<KeyValuePair> datas = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
                        ChartUtils.setBarDataWithKV(datas, bar_chart_listing_total);
                        ChartUtils.setMarkerView(bar_chart_listing_total, "挂牌量:%s" + StringUtils.getString(R.string.set_unit_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setBarDataWithKV(null, bar_chart_listing_total);
                    }

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndcatorEvent(HousePriceRentIndicatorEvent event) {
        HousePriceRentIndicator data = event.getData();
        if (data != null && TextUtils.equals(mCityCode, data.getRegionCode())) {
            setHouseIndicator(event.getData());
        }
    }

    private void setHouseIndicator(@Nullable HousePriceRentIndicator featureData) {
        // onIndcatorEvent never passes null, so the null branches here matter only for a missing
        // house_price_indicator, which blanks every field with getSingleLine(); null2SingleLine
        // covers a single missing field.
        tv_time.setText(featureData == null ? getSingleLine() : null2SingleLine(featureData.getDate()));
        HouseIndicator housePriceIndicator = featureData == null ? null : featureData.getHouse_price_indicator();
        // 均价
        tv_aver_price.setText(housePriceIndicator == null ? getSingleLine() : null2SingleLine(housePriceIndicator.getPrice()));
        // 同比/环比
        tv_year_increase.setText(housePriceIndicator == null || TextUtils.isEmpty(housePriceIndicator.getPrice_year_on_year()) ? getSingleLine() : FormatUtils.appendPercentUnit(housePriceIndicator.getPrice_year_on_year()));
        // A null indicator gives 0, which hides the arrow, while the text above falls back to
        // getSingleLine() both for a null indicator and for an empty string.
        float priceYoY = housePriceIndicator == null ? 0f : NumberUtils.parseFloat(housePriceIndicator.getPrice_year_on_year());
        setYearIncreaseArrow(priceYoY);
        tv_qoq.setText(housePriceIndicator == null || TextUtils.isEmpty(housePriceIndicator.getPrice_ring_ratio()) ? getSingleLine() : FormatUtils.appendPercentUnit(housePriceIndicator.getPrice_ring_ratio()));
        float priceQoQ = housePriceIndicator == null ? 0f : NumberUtils.parseFloat(housePriceIndicator.getPrice_ring_ratio());
        setQoqArrow(priceQoQ);
        // Joins the lowest and highest prices with a hyphen, so "8000" and "12000" give
        // "8000-12000".
        tv_price_range.setText(housePriceIndicator == null ? getSingleLine() : String.format(Locale.getDefault(), "%s-%s", null2Length0(housePriceIndicator.getLowest_price()), null2Length0(housePriceIndicator.getHighest_price())));
        tv_median.setText(housePriceIndicator == null ? getSingleLine() : null2SingleLine(housePriceIndicator.getMedian_price()));
        tv_house_count.setText(housePriceIndicator == null ? getSingleLine() : null2SingleLine(housePriceIndicator.getNumber_of_listings()));
        tv_sale_rent_ratio.setText(housePriceIndicator == null ? getSingleLine() : null2SingleLine(housePriceIndicator.getSale_to_rent_ratio()));
        if (housePriceIndicator != null) {
            // A null ranking leaves both mRank and the rank text as the previous event set them.
            Integer ranking = housePriceIndicator.getRanking();
            if (ranking != null) {
                mRank = ranking;
                Spanny spanny = new Spanny("全国城市排名");
                // Ranking 12 gives "全国城市排名(12)", with only "(12)" drawn in colorPrimary.
                spanny.append("(" + ranking + ")", new ForegroundColorSpan(ColorUtils.getColor(R.color.colorPrimary)));
                tv_nation_rank.setText(spanny);
            }
        }
    }

    /**
     * Merges partial updates. Each list replaces the stored one only when it is non-empty, so an
     * update carrying just fj keeps an earlier szb. The first accepted event for a city is stored
     * as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaleRentRatioEvent(SaleRentRatioEvent event) {
        SaleRentRatio data = event.getData();
        if (data != null && TextUtils.equals(mCityCode, data.getRegionCode())) {
            SaleRentRatio liveData = mSaleRentRatioLiveData.getValue();
            // A stored value for another city is not merged, and the incoming object replaces it
            // whole.
            if (liveData != null && TextUtils.equals(mCityCode, liveData.getRegionCode())) {
                if (ListUtils.notEmpty(data.getSzb())) {
                    liveData.setSzb(data.getSzb());
                }
                if (ListUtils.notEmpty(data.getFj())) {
                    liveData.setFj(data.getFj());
                }
                data = liveData;
            }
            // Setting the value again is what makes the observer redraw, even when the stored
            // object and the incoming one are the same instance.
            mSaleRentRatioLiveData.setValue(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompeteEvent(CityCompeteInfoEvent event) {
        CityCompeteInfo data = event.getData();
        if (data != null && TextUtils.equals(mCityCode, data.getRegionCode())) {
            // Nothing is stored, so the chart reflects whichever matching event came last.
            ChartUtils.setCityCompeteBarChart(event.getData(), bar_chart_city_competition);
        }
    }
}
