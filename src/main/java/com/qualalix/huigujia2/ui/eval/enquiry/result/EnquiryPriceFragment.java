/*
 * Shows a community price enquiry: the headline total and average price from the passed result, a
 * set of price charts, and the basic, change and score details that arrive through an EventBus
 * event. newInstance stores the community code and result under KEY_COMM_CODE and KEY_RESULT, and
 * initExtra reads them back under the same keys. onViewCreated draws the result, configures every
 * chart, and then starts five community-price API calls keyed by the community code, each composed
 * with ioMain and bindUntilDestroy. The sale-to-rent chart is driven through the mSaleRentRatio
 * LiveData: the unit-price trend response and SaleRentRatioEvent both merge data into it, and its
 * observer redraws the dual line chart. initChart must run before any response or event arrives,
 * because it is where that LiveData is created.
 */
package com.qualalix.huigujia2.ui.eval.enquiry.result;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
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
import com.qualalix.huigujia2.event.CommunityItem2Event;
import com.qualalix.huigujia2.event.SaleRentRatioEvent;
import com.qualalix.huigujia2.model.CommunityItem2;
import com.qualalix.huigujia2.model.EnquiryResult2;
import com.qualalix.huigujia2.model.KeyValuePair;
import com.qualalix.huigujia2.model.NameCodePair;
import com.qualalix.huigujia2.model.RangeKeyValuePair;
import com.qualalix.huigujia2.model.SaleRentRatio;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.ChartUtils;
import com.qualalix.huigujia2.util.FormatUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.NumberUtils;
import com.qualalix.huigujia2.widget.CustomAlertDialog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnquiryPriceFragment extends BaseFragment {

    @BindView(R.id.tv_time)
    TextView tv_time;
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
    @BindView(R.id.tv_aver_price)
    TextView tv_aver_price;
    @BindView(R.id.tv_median)
    TextView tv_median;
    @BindView(R.id.tv_house_count)
    TextView tv_house_count;
    @BindView(R.id.tv_sale_rent_ratio)
    TextView tv_sale_rent_ratio;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.rating_hedge)
    AppCompatRatingBar rating_hedge;
    @BindView(R.id.rating_realize)
    AppCompatRatingBar rating_realize;
    @BindView(R.id.rating_anti_risk)
    AppCompatRatingBar rating_anti_risk;

    /**
     * Each chart is configured in initChart before any data is set on it; the sale-to-rent line
     * chart is only fed through the mSaleRentRatio observer.
     */
    @BindView(R.id.line_chart_unit_price_trend)
    LineChart line_chart_unit_price_trend;
    @BindView(R.id.bar_chart_unit_price_dist)
    BarChart bar_chart_unit_price_dist;
    @BindView(R.id.line_chart_total_price_trend)
    LineChart line_chart_total_price_trend;
    @BindView(R.id.bar_chart_total_price_dist)
    BarChart bar_chart_total_price_dist;
    @BindView(R.id.line_chart_sale_rent_ratio)
    LineChart line_chart_sale_rent_ratio;
    /**
     * Last CommunityItem2 delivered by CommunityItem2Event; it stays null until that event
     * arrives, and onMoreClick forwards whatever it holds at click time.
     */
    private CommunityItem2 mData;
    @BindView(R.id.tv_price_unit)
    TextView tv_price_unit;

    /**
     * These keys are shared by newInstance, initExtra and onMoreClick, so renaming one means
     * changing every place that reads or writes it.
     */
    private static final String KEY_COMM_CODE = "community_code";
    private static final String KEY_RESULT = "serializable";

    /**
     * Packs the community code and the serialized enquiry result into the fragment arguments; a
     * null enquiryResult is allowed and later only hides the price unit label.
     */
    public static EnquiryPriceFragment newInstance(String commCode, EnquiryResult2 enquiryResult) {
        Bundle args = new Bundle();
        args.putString(KEY_COMM_CODE, commCode);
        args.putSerializable(KEY_RESULT, enquiryResult);
        EnquiryPriceFragment fragment = new EnquiryPriceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.bar_chart_house_type)
    HorizontalBarChart bar_chart_house_type;
    @BindView(R.id.bar_chart_listing_total)
    BarChart bar_chart_listing_total;
    /**
     * Community code used for all five requests and compared against incoming SaleRentRatioEvent
     * region codes; null if initExtra got no bundle.
     */
    private String mCommCode;
    private EnquiryResult2 mResult;
    /**
     * Holds the merged sale-to-rent series; created anew in initChart, so a recreated view starts
     * from an empty value.
     */
    private MutableLiveData<SaleRentRatio> mSaleRentRatio;

    @Override
    protected void initExtra(@Nullable Bundle savedState) {
        super.initExtra(savedState);
        // With a null bundle both fields stay null; onViewCreated then hides the price unit and
        // still issues the requests with a null code.
        if (savedState != null) {
            mCommCode = savedState.getString(KEY_COMM_CODE);
            Serializable serializable = savedState.getSerializable(KEY_RESULT);
            // The instanceof check also rejects a null or differently typed value, leaving mResult
            // null instead of throwing a ClassCastException.
            if (serializable instanceof EnquiryResult2) {
                mResult = (EnquiryResult2) serializable;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initChart creates mSaleRentRatio, which the unit-price trend callback
        // and the SaleRentRatioEvent handler read, so it must come before the requests are
        // started.
        setEnqResult(mResult);
        initChart();
        getUnitPriceTrend(mCommCode);
        getTotalPriceTrend(mCommCode);
        getTotalPriceDist(mCommCode);
        getHouseType(mCommCode);
        getListingTotal(mCommCode);
    }


    // 设置查看详情中的总价，均价
    private void setEnqResult(EnquiryResult2 enquiryResult) {
        // Without a result only the unit label is hidden; the total and average text views keep
        // whatever the layout gives them.
        if (enquiryResult == null) {
            tv_price_unit.setVisibility(View.GONE);
            return;
        }
        String totalPrice = enquiryResult.getTotal_price();
        //大于1w则按万为单位换算，总价字体后面需加万
        int totalTenThousand = (int) (NumberUtils.parseFloat(totalPrice) / 10000);
        String price2TenThousandUnit = NumberUtils.convert2TenThousandUnit(totalPrice);
        setTextNull2Length0(tv_total_price, price2TenThousandUnit);
        tv_price_unit.setVisibility(totalTenThousand > 0 ? View.VISIBLE : View.GONE);

        String averPrice = enquiryResult.getUnit_price();
        float averPriceFloat = NumberUtils.parseFloat(averPrice);
        // "%.0f" rounds to a whole number, so a unit price of "12345.6" is shown as "12346".
        averPrice = String.format(Locale.getDefault(), "%.0f", averPriceFloat);
        tv_aver_price.setText(averPrice);
    }

    @OnClick(R.id.ll_median)
    void onMedianDescClick() {
        new CustomAlertDialog(getContext())
                .setTitle("中位数")
                .setContent(StringUtils.getString(R.string.median_desc))
                .show();
    }


    @OnClick(R.id.iv_more)
    void onMoreClick() {
        // KEY_RESULT carries the CommunityItem2 here rather than an EnquiryResult2; the enquiry
        // result goes under "serializable2", and the detail activity must read both keys this way.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_RESULT, mData);
        bundle.putSerializable("serializable2", mResult);
        ActivityUtils.startActivity(bundle, EnquiryDetailActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.enquiry_price_fragment;
    }


    private void initChart() {
        ChartUtils.initLineChart(line_chart_unit_price_trend);
        ChartUtils.initDistBarChart(bar_chart_unit_price_dist);

        ChartUtils.initLineChart(line_chart_total_price_trend);
        ChartUtils.initDistBarChart(bar_chart_total_price_dist);

        ChartUtils.initHorizontalBarChart(bar_chart_house_type);

        ChartUtils.initBarChart(bar_chart_listing_total);

        ChartUtils.initSaleRentRatioLineChart(line_chart_sale_rent_ratio);
        mSaleRentRatio = new MutableLiveData<>();
        // The observer is tied to this fragment's lifecycle, so setValue calls are delivered only
        // while it is active, and each one redraws the dual line chart from the full merged value.
        mSaleRentRatio.observe(this, new Observer<SaleRentRatio>() {
            @Override
            public void onChanged(SaleRentRatio saleRentRatio) {
                ChartUtils.setDualLineData(saleRentRatio, line_chart_sale_rent_ratio);
            }
        });
    }


    private void getUnitPriceTrend(String code) {
        ApiService.getCommunityPriceApi().getPriceTrend(code)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        // datas stays null when the result is not a success or has no body, so the
                        // chart is cleared instead of keeping stale points.
                        List<KeyValuePair> datas = null;
                        if (isSuccessAndBodyNotNull(result)) {
                            datas = result.getDatas();
                        }

                        ChartUtils.setLineData(datas, line_chart_unit_price_trend);
                        // The "%s" placeholder is followed by the bracketed price unit string;
                        // ChartUtils fills in the value.
                        ChartUtils.setMarkerView(line_chart_unit_price_trend, "房价走势:%s" + StringUtils.getString(R.string.house_price_unit_with_bracket));

                        // 获取保存的集合数据
                        SaleRentRatio saleRentRatio = mSaleRentRatio.getValue();
                        if (saleRentRatio == null) {
                            saleRentRatio = new SaleRentRatio();
                            NameCodePair region = new NameCodePair();
                            region.setCode(mCommCode);
                            saleRentRatio.setRegion(region);
                        }
                        // fj may be set to null here on failure; the handler below then skips it
                        // because it only copies non-empty lists into a stored value.
                        saleRentRatio.setFj(datas);
                        // The update goes through EventBus instead of calling setValue directly,
                        // so it passes through the same region check and merge as outside updates.
                        EventBus.getDefault().post(new SaleRentRatioEvent(saleRentRatio));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setLineData(null, line_chart_unit_price_trend);
                    }
                });
    }

    private void getTotalPriceTrend(String code) {
        ApiService.getCommunityPriceApi().getTotalPriceTrend(code)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // This request and getListingTotal are the only two that show and hide the
                        // loading progress; the other three leave their start and complete hooks
                        // empty.
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        // Unlike the other requests, a non-success result leaves the chart as it
                        // was; only onApiError clears it.
                        if (isSuccessAndBodyNotNull(result)) {
                            ChartUtils.setLineData(result.getDatas(), line_chart_total_price_trend);
                            ChartUtils.setMarkerView(line_chart_total_price_trend, "总价走势:%s" + StringUtils.getString(R.string.ten_thousand_with_bracket));
                        }

                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setLineData(null, line_chart_total_price_trend);
                    }
                });
    }

    private void getTotalPriceDist(String code) {
        ApiService.getCommunityPriceApi().getTotalPriceDist(code)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<RangeKeyValuePair>() {

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<RangeKeyValuePair> result) {
                        List<RangeKeyValuePair> datas = null;
                        if (isSuccessAndBodyNotNull(result)) {
                            datas = result.getDatas();
                        }

                        // The distribution comes as range key/value pairs, so the range-aware
                        // setter is used on success, and the marker shows a percentage.
                        ChartUtils.setDistBarDataWithRangeKV(datas, bar_chart_total_price_dist);
                        ChartUtils.setMarkerView(bar_chart_total_price_dist, "总价分布:%s" + StringUtils.getString(R.string.percent_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // Clears the chart by passing null to the key/value distribution setter.
                        ChartUtils.setDistBarDataWithKV(null, bar_chart_total_price_dist);
                    }
                });
    }

    private void getListingTotal(String code) {
        ApiService.getCommunityPriceApi().getListingCount(code)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        List<KeyValuePair> datas = null;
                        if (isSuccessAndBodyNotNull(result)) {
                            datas = result.getDatas();
                        }
                        // A null datas, from a failed or empty result, clears the listing chart
                        // the same way the error path does.
                        ChartUtils.setBarDataWithKV(datas, bar_chart_listing_total);
                        ChartUtils.setMarkerView(bar_chart_listing_total, "挂牌量:%s" + StringUtils.getString(R.string.set_unit_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setBarDataWithKV(null, bar_chart_listing_total);
                    }
                });
    }

    private void getHouseType(String code) {
        ApiService.getCommunityPriceApi().getHouseType(code)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {

                    @Override
                    public void onStart(Disposable d) {

                    }

                    @NonNull
                    @Override
                    public Activity getActivity() {
                        return getBaseActivity();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
                        List<KeyValuePair> datas = null;
                        if (isSuccessAndBodyNotNull(result)) {
                            datas = result.getDatas();
                        }
                        // House-type shares are drawn on the horizontal bar chart with a percent
                        // marker; a null datas clears it.
                        ChartUtils.setHorizontalBarChartWithKV(datas, bar_chart_house_type);
                        ChartUtils.setMarkerView(bar_chart_house_type, "户型结构:%s" + StringUtils.getString(R.string.percent_with_bracket));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ChartUtils.setHorizontalBarChartWithKV(null, bar_chart_house_type);
                    }
                });
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the view updates below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommunityItem2Event event) {
        // Stored before drawing so that onMoreClick can pass the same item to the detail screen.
        mData = event.getData();
        setBasicInfo(mData);
        setScoreInfo(mData);
    }

    private void setBasicInfo(@Nullable CommunityItem2 item) {
        // Every field falls back to the getSingleLine placeholder when the item is null, and both
        // arrows are cleared by passing 0.
        tv_time.setText(item == null ? getSingleLine() : item.getQueryTime());

        tv_year_increase.setText(item == null ? getSingleLine() : FormatUtils.appendPercentUnit(item.getSalePriceYearRatioString()));
        setYearIncreaseArrow(item == null ? 0 : item.getSalePriceYearRatio());

        tv_qoq.setText(item == null ? getSingleLine() : FormatUtils.appendPercentUnit(item.getSalePriceRingRatioString()));
        setQoqArrow(item == null ? 0 : item.getSalePriceRingRatio());

        // null2Length0 turns a missing bound into an empty string, so min "3.5" and max "5" show
        // "3.5-5", and a missing min shows "-5".
        tv_price_range.setText(item == null ? getSingleLine() : String.format(Locale.getDefault(), "%s-%s"
                , null2Length0(item.getSaleListingMinPrice()), null2Length0(item.getSaleListingMaxPrice())));
        tv_median.setText(item == null ? getSingleLine() : null2SingleLine(item.getSaleListingMediumPrice()));
        tv_house_count.setText(item == null ? getSingleLine() : null2SingleLine(item.getSaleListingCount()));
        tv_sale_rent_ratio.setText(item == null ? getSingleLine() : null2SingleLine(item.getSaleRentRatio()));
    }

    private void setScoreInfo(@Nullable CommunityItem2 item) {
        // An empty or missing score shows the placeholder; otherwise the score gets the 分 suffix,
        // for example "85" becomes "85分".
        tv_score.setText(item == null || TextUtils.isEmpty(item.getScore()) ? getSingleLine() : String.format(Locale.getDefault(), "%s分", item.getScore()));
        // Each rating is parsed from its string through NumberUtils.parseFloat; a null item resets
        // all three bars to 0.
        rating_hedge.setRating(item == null ? 0 : NumberUtils.parseFloat(item.getHedgingValue()));
        rating_realize.setRating(item == null ? 0 : NumberUtils.parseFloat(item.getCashingValue()));
        rating_anti_risk.setRating(item == null ? 0 : NumberUtils.parseFloat(item.getAntiRiskValue()));
    }

    /**
     * Runs on the main thread, which LiveData.setValue requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SaleRentRatioEvent event) {
        SaleRentRatio result = event.getData();
        // Events for other communities are dropped, so one stored series is never mixed with
        // another community's data.
        if (result == null) return;
        String code = result.getRegionCode();

        boolean codeSame = TextUtils.equals(mCommCode, code);
        if (!codeSame) //当前的集合数据不是需要的数据
            return;

        SaleRentRatio saleRentRatio = mSaleRentRatio.getValue();
        // When a value is already stored, only non-empty incoming series overwrite it. An event
        // carrying just szb keeps the fj from the unit-price trend, and the other way round. When
        // nothing is stored yet, the incoming object itself becomes the value.
        if (saleRentRatio != null) {
            List<KeyValuePair> szb = result.getSzb();
            boolean isNotEmpty = ListUtils.notEmpty(szb);
            if (isNotEmpty) {
                saleRentRatio.setSzb(szb);
            }

            List<KeyValuePair> fj = result.getFj();
            isNotEmpty = ListUtils.notEmpty(fj);
            if (isNotEmpty) {
                saleRentRatio.setFj(fj);
            }

            result = saleRentRatio;
        }

        // setValue notifies the observer from initChart even when the stored object is the same
        // instance, so the chart is redrawn after every accepted event.
        mSaleRentRatio.setValue(result);

    }

    /**
     * Chooses the end drawable of the title by sign: 0 shows none, 2.5 shows ic_triangle, and -1
     * shows ic_reverted_triangle.
     */
    private void setYearIncreaseArrow(float number) {
        tv_year_increase_title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                number == 0 ? 0 : (number > 0 ? R.drawable.ic_triangle : R.drawable.ic_reverted_triangle), 0);
    }

    /**
     * Same sign rule as setYearIncreaseArrow, applied to the period-on-period title.
     */
    private void setQoqArrow(float number) {
        tv_qoq_title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                number == 0 ? 0 : (number > 0 ? R.drawable.ic_triangle : R.drawable.ic_reverted_triangle), 0);
    }

}
