/*
 * Shows a community's price figures from three sources. Five charts are filled from separate price
 * API requests, each passed through RxSchedulers.ioMain() and tied to the fragment's lifetime by
 * bindUntilDestroy(). Summary text and ratings come from a CommunityItem2Event. The sale-to-rent
 * chart is built from partial SaleRentRatio pieces merged into a LiveData whose observer redraws
 * it. The unit-price trend result becomes the fj part of such a piece, posted on the EventBus and
 * merged by the SaleRentRatioEvent handler. mCommCode, read from the arguments, selects the
 * community for every request and filters the ratio events.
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

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommPriceFragment extends BaseFragment {

  @BindView(R.id.line_chart_unit_price_trend) LineChart line_chart_unit_price_trend;
  @BindView(R.id.bar_chart_unit_price_dist) BarChart bar_chart_unit_price_dist;
  @BindView(R.id.line_chart_total_price_trend) LineChart line_chart_total_price_trend;
  @BindView(R.id.bar_chart_total_price_dist) BarChart bar_chart_total_price_dist;
  @BindView(R.id.bar_chart_house_type) HorizontalBarChart bar_chart_house_type;
  @BindView(R.id.bar_chart_listing_total) BarChart bar_chart_listing_total;
  /**
   * Drawn only through the mSaleRentRatio observer, not by a request of its own.
   */
  @BindView(R.id.line_chart_sale_rent_ratio) LineChart line_chart_sale_rent_ratio;
  @BindView(R.id.tv_score) TextView tv_score;
  @BindView(R.id.rating_hedge) AppCompatRatingBar rating_hedge;
  @BindView(R.id.rating_realize) AppCompatRatingBar rating_realize;
  @BindView(R.id.rating_anti_risk) AppCompatRatingBar rating_anti_risk;
  @BindView(R.id.tv_time) TextView tv_time;

  @BindView(R.id.tv_aver_price) TextView tv_aver_price;
  @BindView(R.id.tv_year_increase) TextView tv_year_increase;
  @BindView(R.id.tv_year_increase_title) TextView tv_year_increase_title;
  @BindView(R.id.tv_qoq) TextView tv_qoq;
  @BindView(R.id.tv_qoq_title) TextView tv_qoq_title;
  @BindView(R.id.tv_price_range) TextView tv_price_range;
  @BindView(R.id.tv_median) TextView tv_median;
  @BindView(R.id.tv_house_count) TextView tv_house_count;
  @BindView(R.id.tv_sale_rent_ratio) TextView tv_sale_rent_ratio;
  @BindView(R.id.tv_sample_count) TextView tv_sample_count;

  /**
   * Holds the merged sale-to-rent data for mCommCode; it is created in initChart, so it is null
   * until onViewCreated has run.
   */
  private MutableLiveData<SaleRentRatio> mSaleRentRatio;

  /**
   * Last community details received by event; null until the first CommunityItem2Event arrives,
   * and passed as-is to the more-details screen.
   */
  private CommunityItem2 mData;
  private String mCommCode;

  public static CommPriceFragment newInstance(String community, String districtCode) {
    Bundle bundle = new Bundle();
    bundle.putString("community", community);
    bundle.putString("district_code", districtCode);
    CommPriceFragment fragment = new CommPriceFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Stores the code under "community_code", the key initExtra reads into mCommCode.
   */
  public static CommPriceFragment newInstance(String communityCode) {
    Bundle bundle = new Bundle();
    bundle.putString("community_code", communityCode);
    CommPriceFragment fragment = new CommPriceFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initExtra(@Nullable Bundle extra) {
    super.initExtra(extra);
    // A missing bundle leaves mCommCode null, and every request is then made with null.
    if (extra != null) {
      mCommCode = extra.getString("community_code");
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initChart must come first: the charts need their setup before data is set, and the
    // unit-price callback reads mSaleRentRatio, which initChart creates.
    initChart();
    getUnitPriceTrend(mCommCode);
    getTotalPriceTrend(mCommCode);
    getTotalPriceDist(mCommCode);
    getHouseType(mCommCode);
    getListingTotal(mCommCode);
  }

  /**
   * Chooses the end drawable from the sign of ratio: 0 gives resource id 0, which removes it; for
   * example 3.2 gives ic_triangle and -1.5 gives ic_reverted_triangle.
   */
  private void setYearIncreaseArrow(float ratio) {
    tv_year_increase_title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
        ratio == 0 ? 0 : ratio > 0 ? R.drawable.ic_triangle : R.drawable.ic_reverted_triangle, 0);
  }

  /**
   * Same sign rule as setYearIncreaseArrow, applied to tv_qoq_title.
   */
  private void setQoqArrow(float ratio) {
    tv_qoq_title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
        ratio == 0 ? 0 : ratio > 0 ? R.drawable.ic_triangle : R.drawable.ic_reverted_triangle, 0);
  }

  @OnClick(R.id.img_median_desc)
  void onMedianDescClick() {
    new CustomAlertDialog(getContext())
        .setTitle("中位数")
        .setContent(StringUtils.getString(R.string.median_desc))
        .show();
  }

  @OnClick(R.id.btn_more)
  void onMoreClick() {
    Bundle bundle = new Bundle();
    // mData may still be null if no CommunityItem2Event has arrived; the bundle then carries null
    // to CommMoreDetailActivity.
    bundle.putSerializable("serializable", mData);
    ActivityUtils.startActivity(bundle, CommMoreDetailActivity.class);
  }

  @Override
  public int getLayoutId() {
    return R.layout.house_price_fragment;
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
    // Observing with the fragment as owner ties delivery to its lifecycle; each setValue in the
    // SaleRentRatioEvent handler redraws the dual-line chart from the merged value.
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
          @NonNull
          @Override
          public Activity getActivity() {
            return getBaseActivity();
          }

          @Override
          public void onStart(Disposable d) { }

          @Override
          public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
            // data stays null when the result fails the check, so the chart is then set with null
            // instead of keeping older values.
            List<KeyValuePair> data = null;
            if (isSuccessAndBodyNotNull(result)) {
              data = result.getDatas();
            }
            ChartUtils.setLineData(data, line_chart_unit_price_trend);
            // The format keeps %s for the point value and appends the unit string after it.
            ChartUtils.setMarkerView(line_chart_unit_price_trend, "房价走势:%s" + StringUtils.getString(R.string.house_price_unit_with_bracket));
            // An existing value is reused, so setFj below changes the very object the LiveData
            // holds; otherwise a new one is tagged with mCommCode so the event handler will accept
            // it.
            SaleRentRatio saleRentRatio = mSaleRentRatio.getValue();
            if (saleRentRatio == null) {
              saleRentRatio = new SaleRentRatio();
              NameCodePair region = new NameCodePair();
              region.setCode(mCommCode);
              saleRentRatio.setRegion(region);
            }
            saleRentRatio.setFj(data);
            // The ratio chart is not drawn here; it changes only when the SaleRentRatioEvent
            // handler calls setValue.
            EventBus.getDefault().post(new SaleRentRatioEvent(saleRentRatio));
          }

          @Override
          public void onApiError(ApiException e) {
            ChartUtils.setLineData(null, line_chart_unit_price_trend);
          }

          @Override
          public void onComplete() { }
        });
  }

  private void getTotalPriceTrend(String code) {
    ApiService.getCommunityPriceApi().getTotalPriceTrend(code)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {

          @Override
          public void onStart(Disposable d) {
            // Shows the shared loading indicator for this request; onComplete hides it again.
            showLoadingProgress();
          }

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
          public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
            // Unlike the other requests, a result that fails the check leaves this chart unchanged
            // instead of clearing it.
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

          @Override
          public void onComplete() {

          }

          @NonNull
          @Override
          public Activity getActivity() {
            return getBaseActivity();
          }

          @Override
          public void onApiSuccess(ApiItemsListDataResult<RangeKeyValuePair> result) {
            // A failed check passes null to the setter, as the other list requests do.
            List<RangeKeyValuePair> data = null;
            if (isSuccessAndBodyNotNull(result)) {
              data = result.getDatas();
            }
            ChartUtils.setDistBarDataWithRangeKV(data, bar_chart_total_price_dist);
            ChartUtils.setMarkerView(bar_chart_total_price_dist, "总价分布:%s" + StringUtils.getString(R.string.percent_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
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
          public void onStart(Disposable d) {
            // Like getTotalPriceTrend, this request shows the loading indicator from start to
            // completion.
            showLoadingProgress();
          }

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
          public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
            List<KeyValuePair> datas = null;
            if (isSuccessAndBodyNotNull(result)) {
              datas = result.getDatas();
            }
            ChartUtils.setBarDataWithKV(datas, bar_chart_listing_total);
            ChartUtils.setMarkerView(bar_chart_listing_total, "挂牌量:%s" + StringUtils.getString(R.string.set_unit_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            // An API error clears the listing chart by passing null.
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

          @Override
          public void onComplete() {

          }

          @NonNull
          @Override
          public Activity getActivity() {
            return getBaseActivity();
          }

          @Override
          public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
            List<KeyValuePair> data = null;
            if (isSuccessAndBodyNotNull(result)) {
              data = result.getDatas();
            }
            ChartUtils.setHorizontalBarChartWithKV(data, bar_chart_house_type);
            ChartUtils.setMarkerView(bar_chart_house_type, "户型结构:%s" + StringUtils.getString(R.string.percent_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            // An API error clears the house-type chart by passing null.
            ChartUtils.setHorizontalBarChartWithKV(null, bar_chart_house_type);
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
    // When data is null, every text field falls back to a placeholder and both arrows are cleared
    // by passing a ratio of 0.
    tv_time.setText(data == null ? getSingleLine() : data.getQueryTime());
    String avgSalePrice = "";
    if (data != null) {
      String price = data.getSaleAvePrice();
      // A non-empty unit price takes priority over the sale average price; the chosen string is
      // parsed and shown with no decimals, so "45678.6" displays as "45679".
      float salePrice = NumberUtils.parseFloat(
          TextUtils.isEmpty(data.getUnitPrice()) ? price : data.getUnitPrice());
      avgSalePrice = String.format(Locale.getDefault(), "%.0f", salePrice);
    }
    tv_aver_price.setText(null2SingleLine(avgSalePrice));

    tv_year_increase.setText(data == null ? getSingleLine()
        : FormatUtils.appendPercentUnit(data.getSalePriceYearRatioString()));
    float saleRatio = data == null ? 0 : data.getSalePriceYearRatio();
    setYearIncreaseArrow(saleRatio);

    tv_qoq.setText(data == null ? getSingleLine()
        : FormatUtils.appendPercentUnit(data.getSalePriceRingRatioString()));
    float saleRatioMom = data == null ? 0 : data.getSalePriceRingRatio();
    setQoqArrow(saleRatioMom);

    // Min and max are joined with a hyphen, for example 300 and 500 give "300-500", each bound
    // first passed through null2Length0.
    tv_price_range.setText(data == null ? getSingleLine()
        : String.format(Locale.getDefault(), "%s-%s",
        null2Length0(data.getSaleListingMinPrice()),
        null2Length0(data.getSaleListingMaxPrice())));
    tv_median.setText(data == null ? getSingleLine() : null2SingleLine(data.getSaleListingMediumPrice()));
    tv_house_count.setText(data == null ? getSingleLine() : null2SingleLine(data.getSaleListingCount()));
    tv_sale_rent_ratio.setText(data == null ? getSingleLine() : null2SingleLine(data.getSaleRentRatio()));
  }

  private void setScoreInfo(@Nullable CommunityItem2 data) {
    // A null data or empty score shows the placeholder; otherwise the 分 suffix is added, so "8.5"
    // becomes "8.5分".
    tv_score.setText(data == null || TextUtils.isEmpty(data.getScore()) ? getSingleLine()
        : String.format(Locale.getDefault(), "%s分", data.getScore()));
    // Each rating is the parsed value, or 0 when data is null.
    rating_hedge.setRating(data == null ? 0 : NumberUtils.parseFloat(data.getHedgingValue()));
    rating_realize.setRating(data == null ? 0 : NumberUtils.parseFloat(data.getCashingValue()));
    rating_anti_risk.setRating(data == null ? 0 : NumberUtils.parseFloat(data.getAntiRiskValue()));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(SaleRentRatioEvent event) {
    SaleRentRatio ratio = event.getData();
    if (ratio != null && TextUtils.equals(mCommCode, ratio.getRegionCode())) {
      SaleRentRatio last = mSaleRentRatio.getValue();
      // With no stored value yet, the incoming object itself becomes the value.
      if (last != null) {
        // Only non-empty incoming lists replace stored ones, so an event carrying just szb keeps
        // the fj series stored earlier from getUnitPriceTrend, and the chart then draws both.
        if (ListUtils.notEmpty(ratio.getSzb())) {
          last.setSzb(ratio.getSzb());
        }
        if (ListUtils.notEmpty(ratio.getFj())) {
          last.setFj(ratio.getFj());
        }
        ratio = last;
      }
      // setValue runs the observer registered in initChart, which redraws the ratio chart.
      mSaleRentRatio.setValue(ratio);
    }
  }
}
