/*
 * Shows rent statistics for one community across text fields, rating bars and charts. The
 * community code comes from the "community_code" argument in initExtra. onViewCreated styles the
 * charts, and onLazyLoadViewCreated fires five requests to the community rent API; each request
 * writes its own chart on the main thread and is disposed when the fragment is destroyed. Summary
 * figures and scores arrive separately through an EventBus CommunityItem2Event, and the
 * sale-to-rent ratio chart is filled from a SaleRentRatioEvent filtered by the same code. The last
 * community data received is kept for the "more" screen.
 */
package com.qualalix.huigujia2.ui.comm;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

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
import com.qualalix.huigujia2.model.KeyValuePair;
import com.qualalix.huigujia2.model.RangeKeyValuePair;
import com.qualalix.huigujia2.model.SaleRentRatio;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.ChartUtils;
import com.qualalix.huigujia2.util.FormatUtils;
import com.qualalix.huigujia2.util.NumberUtils;
import com.qualalix.huigujia2.widget.CustomAlertDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommRentFragment extends BaseFragment {
  /**
   * The fields below are filled by view binding by id once the layout is inflated, and they hold
   * references only until unbinding; their ids must exist in rent_fragment with matching widget
   * types.
   */
  @BindView(R.id.tv_time)
  TextView tv_time;
  @BindView(R.id.tv_aver_price)
  TextView tv_aver_price;
  @BindView(R.id.tv_year_increase_title)
  TextView tv_year_increase_title;
  @BindView(R.id.tv_year_increase)
  TextView tv_year_increase;
  @BindView(R.id.tv_qoq_title)
  TextView tv_qoq_title;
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
  @BindView(R.id.tv_sample_count)
  TextView tv_sample_count;

  @BindView(R.id.line_chart_unit_price_trend)
  LineChart line_chart_unit_price_trend;
  @BindView(R.id.bar_chart_unit_price_dist)
  BarChart bar_chart_unit_price_dist;

  @BindView(R.id.line_chart_total_price_trend)
  LineChart line_chart_total_price_trend;
  @BindView(R.id.bar_chart_total_price_dist)
  BarChart bar_chart_total_price_dist;

  @BindView(R.id.bar_chart_house_type)
  HorizontalBarChart bar_chart_house_type;

  @BindView(R.id.bar_chart_listing_total)
  BarChart bar_chart_listing_total;

  @BindView(R.id.line_chart_sale_rent_ratio)
  LineChart line_chart_sale_rent_ratio;

  @BindView(R.id.tv_score)
  TextView tv_score;
  @BindView(R.id.rating_hedge)
  AppCompatRatingBar rating_hedge;
  @BindView(R.id.rating_realize)
  AppCompatRatingBar rating_realize;
  @BindView(R.id.rating_anti_risk)
  AppCompatRatingBar rating_anti_risk;

  /**
   * Read once from the arguments and used by every request and by the sale-rent ratio filter; if
   * the argument is absent it stays null and is passed as is to each of them.
   */
  private String mCommCode;
  /**
   * Latest community data from CommunityItem2Event; it is null until the first event arrives, and
   * onMoreClick hands it to the detail screen.
   */
  private CommunityItem2 mData;

  /**
   * Stores the community name and the district code under their own keys; initExtra reads neither
   * key, only "community_code".
   */
  public static CommRentFragment newInstance(String community, String districtCode) {
    Bundle args = new Bundle();
    args.putString("community", community);
    args.putString("district_code", districtCode);
    CommRentFragment fragment = new CommRentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The key written here is the one initExtra reads, so this factory is the one that gives the
   * fragment a code for its requests.
   */
  public static CommRentFragment newInstance(String communityCode) {
    Bundle args = new Bundle();
    args.putString("community_code", communityCode);
    CommRentFragment fragment = new CommRentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initExtra(@Nullable Bundle bundle) {
    super.initExtra(bundle);
    if (bundle != null) {
      mCommCode = bundle.getString("community_code");
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Chart styling is applied once per view, independent of data, so the later setters only have
    // to supply entries.
    initChart();
  }

  @Override
  protected void onLazyLoadViewCreated() {
    super.onLazyLoadViewCreated();
    // These are five independent requests whose completion order is not fixed. Four of them call
    // showLoadingProgress on start and hideLoadingProgress on completion, while the house-type
    // request overrides both callbacks as empty.
    getUnitPriceTrend(mCommCode);
    getTotalPriceTrend(mCommCode);
    getTotalPriceDist(mCommCode);
    getHouseType(mCommCode);
    getListingTotal(mCommCode);
  }

  @Override
  public int getLayoutId() {
    return R.layout.rent_fragment;
  }

  /**
   * Picks the arrow beside the year-on-year title from the sign of the change: 3.2 gives
   * ic_triangle, -1.5 gives ic_reverted_triangle, and exactly 0 passes resource id 0, which
   * removes any drawable. Missing data also arrives here as 0, so the arrow is cleared.
   */
  private void setYearIncreaseArrow(float value) {
    int res;
    if (value == 0f) res = 0;
    else {
      res = value > 0f ? R.drawable.ic_triangle : R.drawable.ic_reverted_triangle;
    }
    tv_year_increase_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
  }

  /**
   * Applies the same sign rule as setYearIncreaseArrow to the period-on-period title.
   */
  private void setQoqArrow(float value) {
    int res;
    if (value == 0f) res = 0;
    else {
      res = value > 0f ? R.drawable.ic_triangle : R.drawable.ic_reverted_triangle;
    }
    tv_qoq_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
  }

  @OnClick(R.id.tv_median_desc)
  void onMedianDescClick() {
    // Shows the median explanation from string resources in a dialog titled with the Chinese word
    // for median.
    new CustomAlertDialog(getContext()).setTitle("中位数")
        .setContent(StringUtils.getString(R.string.median_desc))
        .show();
  }

  @OnClick(R.id.tv_more)
  void onMoreClick() {
    Bundle bundle = new Bundle();
    // mData is still null if no CommunityItem2Event has arrived, in which case the detail screen
    // receives null under "serializable".
    bundle.putSerializable("serializable", mData);
    ActivityUtils.startActivity(bundle, CommMoreDetailActivity.class);
  }

  private void initChart() {
    // Each chart gets the setup matching its kind: line, distribution bar, horizontal bar, plain
    // bar, or the dual-line sale-rent chart.
    ChartUtils.initLineChart(line_chart_unit_price_trend);
    ChartUtils.initDistBarChart(bar_chart_unit_price_dist);
    ChartUtils.initLineChart(line_chart_total_price_trend);
    ChartUtils.initDistBarChart(bar_chart_total_price_dist);
    ChartUtils.initHorizontalBarChart(bar_chart_house_type);
    ChartUtils.initBarChart(bar_chart_listing_total);
    ChartUtils.initSaleRentRatioLineChart(line_chart_sale_rent_ratio);
  }

  private void getUnitPriceTrend(String commCode) {
    // For the unit rent trend, the request runs on the io scheduler and delivers results on the
    // main thread. bindUntilDestroy ends it with the fragment, so callbacks do not reach views
    // after destruction.
    ApiService.getCommunityRentApi()
        .getPriceTrend(commCode)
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
            // A result that fails the success-and-body check is treated like an empty response: a
            // null list goes to the chart setter, the same input the error path uses.
            List<KeyValuePair> list = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
            ChartUtils.setLineData(list, line_chart_unit_price_trend);
            // The marker label is the Chinese caption with a %s slot, followed by the bracketed
            // unit text from resources.
            ChartUtils.setMarkerView(line_chart_unit_price_trend, "租金走势:%s" + StringUtils.getString(R.string.rent_unit_price_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            List<KeyValuePair> list = null;
            ChartUtils.setLineData(list, line_chart_unit_price_trend);
          }
        });
  }

  private void getTotalPriceTrend(String commCode) {
    // Uses the same request pattern as getUnitPriceTrend, for the total rent trend.
    ApiService.getCommunityRentApi()
        .getTotalPriceTrend(commCode)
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
            List<KeyValuePair> list = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
            ChartUtils.setLineData(list, line_chart_total_price_trend);
            ChartUtils.setMarkerView(line_chart_total_price_trend, "租金总价走势:%s" + StringUtils.getString(R.string.rent_total_price_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            List<KeyValuePair> list = null;
            ChartUtils.setLineData(list, line_chart_total_price_trend);
          }
        });
  }

  private void getTotalPriceDist(String commCode) {
    // Total-rent distribution buckets arrive as range key-value pairs and go to the range-aware
    // distribution setter on success.
    ApiService.getCommunityRentApi()
        .getTotalPriceDist(commCode)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsListDataObserver<RangeKeyValuePair>() {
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
          public void onApiSuccess(ApiItemsListDataResult<RangeKeyValuePair> result) {
            List<RangeKeyValuePair> list = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
            ChartUtils.setDistBarDataWithRangeKV(list, bar_chart_total_price_dist);
            ChartUtils.setMarkerView(bar_chart_total_price_dist, "租金总价分布:%s" + StringUtils.getString(R.string.percent_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            // On error, a null list goes through the plain key-value distribution setter rather
            // than the range setter used on success.
            List<KeyValuePair> list = null;
            ChartUtils.setDistBarDataWithKV(list, bar_chart_total_price_dist);
          }
        });
  }

  private void getListingTotal(String commCode) {
    // Listing counts are drawn as a plain bar chart with a per-set unit in the marker.
    ApiService.getCommunityRentApi()
        .getListingCount(commCode)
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
            List<KeyValuePair> list = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
            ChartUtils.setBarDataWithKV(list, bar_chart_listing_total);
            ChartUtils.setMarkerView(bar_chart_listing_total, "挂牌量:%s" + StringUtils.getString(R.string.set_unit_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            List<KeyValuePair> list = null;
            ChartUtils.setBarDataWithKV(list, bar_chart_listing_total);
          }
        });
  }

  private void getHouseType(String commCode) {
    ApiService.getCommunityRentApi()
        .getHouseType(commCode)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
          // This is the only request without loading feedback: onStart and onComplete are
          // overridden empty, so it neither shows nor hides the progress indicator.
          @NonNull
          @Override
          public Activity getActivity() {
            return getBaseActivity();
          }

          @Override
          public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
            List<KeyValuePair> list = isSuccessAndBodyNotNull(result) ? result.getDatas() : null;
            ChartUtils.setHorizontalBarChartWithKV(list, bar_chart_house_type);
            ChartUtils.setMarkerView(bar_chart_house_type, "户型结构:%s" + StringUtils.getString(R.string.percent_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            List<KeyValuePair> list = null;
            ChartUtils.setHorizontalBarChartWithKV(list, bar_chart_house_type);
          }

          // No loading indicator for this request
          @Override
          public void onComplete() {
          }

          @Override
          public void onStart(Disposable d) {
          }
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(CommunityItem2Event event) {
    mData = event.getData();
    setBasicInfo(mData);
    setScoreInfo(mData);
  }

  private void setBasicInfo(@Nullable CommunityItem2 data) {
    // Every text takes the getSingleLine placeholder when the whole object is null; individual
    // missing values go through null2SingleLine instead.
    tv_time.setText(data == null ? getSingleLine() : data.getQueryTime());

    tv_aver_price.setText(data == null ? getSingleLine() : null2SingleLine(data.getRentAvePrice()));

    tv_year_increase.setText(data == null ? getSingleLine() :
        FormatUtils.appendPercentUnit(data.getRentYearRatioString()));
    setYearIncreaseArrow(data == null ? 0f : data.getRentYearRatio());

    tv_qoq.setText(data == null ? getSingleLine() : FormatUtils.appendPercentUnit(data.getRentRingRatioString()));
    setQoqArrow(data == null ? 0f : data.getRentRingRatio());

    // Joins the listing minimum and maximum with a dash, so "2000" and "3500" give "2000-3500".
    // Each bound goes through null2Length0 rather than null2SingleLine.
    tv_price_range.setText(data == null ? getSingleLine() :
        String.format(Locale.getDefault(), "%s-%s", null2Length0(data.getRentListingMinPrice()),
            null2Length0(data.getRentListingMaxPrice())));
    tv_median.setText(data == null ? getSingleLine() : null2SingleLine(data.getRentListingMediumPrice()));

    tv_house_count.setText(data == null ? getSingleLine() : null2SingleLine(data.getRentListingCount()));

    tv_sale_rent_ratio.setText(data == null ? getSingleLine() : null2SingleLine(data.getSaleRentRatio()));
  }

  private void setScoreInfo(@Nullable CommunityItem2 data) {
    // A present score such as "85" becomes "85分"; a null object or an empty score shows the
    // placeholder.
    tv_score.setText(data == null || TextUtils.isEmpty(data.getScore()) ? getSingleLine() : String.format(Locale.getDefault(),
        "%s分", data.getScore()));
    // Ratings are parsed from strings with NumberUtils.parseFloat, and null data gives 0 stars.
    rating_hedge.setRating(data == null ? 0f : NumberUtils.parseFloat(data.getHedgingValue()));
    rating_realize.setRating(data == null ? 0f : NumberUtils.parseFloat(data.getCashingValue()));
    rating_anti_risk.setRating(data == null ? 0f : NumberUtils.parseFloat(data.getAntiRiskValue()));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(SaleRentRatioEvent event) {
    SaleRentRatio data = event.getData();
    // The code check keeps another community's ratio data off this chart. TextUtils.equals treats
    // two nulls as equal, so when both the code and the region code are null, the data is still
    // applied.
    if (data != null && TextUtils.equals(mCommCode, data.getRegionCode())) {
      ChartUtils.setDualLineData(data, line_chart_sale_rent_ratio);
    }
  }
}
