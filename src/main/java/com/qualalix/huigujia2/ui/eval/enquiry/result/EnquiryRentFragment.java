/*
 * Shows the rental side of an enquiry result for one community: summary text, score ratings and
 * several charts. The community code and an enquiry result arrive as newInstance arguments and are
 * read back in initExtra. Charts are styled in onViewCreated, and the lazy-load hook then fires
 * five rental API requests whose lists, or null on failure, are drawn into their charts. The
 * summary text and ratings are filled only when a CommunityItem2Event arrives. The sale-to-rent
 * ratio chart is filled only by a SaleRentRatioEvent whose region code matches this fragment's
 * code.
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
import com.qualalix.huigujia2.model.RangeKeyValuePair;
import com.qualalix.huigujia2.model.SaleRentRatio;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.ChartUtils;
import com.qualalix.huigujia2.util.FormatUtils;
import com.qualalix.huigujia2.util.NumberUtils;
import com.qualalix.huigujia2.widget.CustomAlertDialog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnquiryRentFragment extends BaseFragment {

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
  @BindView(R.id.line_chart_unit_price_trend) LineChart line_chart_unit_price_trend;
  @BindView(R.id.bar_chart_unit_price_dist) BarChart bar_chart_unit_price_dist;
  @BindView(R.id.line_chart_total_price_trend) LineChart line_chart_total_price_trend;
  @BindView(R.id.bar_chart_total_price_dist) BarChart bar_chart_total_price_dist;
  @BindView(R.id.bar_chart_house_type) HorizontalBarChart bar_chart_house_type;
  @BindView(R.id.bar_chart_listing_total) BarChart bar_chart_listing_total;
  @BindView(R.id.line_chart_sale_rent_ratio) LineChart line_chart_sale_rent_ratio;
  @BindView(R.id.tv_score) TextView tv_score;
  @BindView(R.id.rating_hedge) AppCompatRatingBar rating_hedge;
  @BindView(R.id.rating_realize) AppCompatRatingBar rating_realize;
  @BindView(R.id.rating_anti_risk) AppCompatRatingBar rating_anti_risk;

  /**
   * Community code from the arguments. It is passed to every API call and compared against
   * incoming sale-rent ratio events.
   */
  private String mCommCode;
  private EnquiryResult2 mResult;
  /**
   * Latest community data from CommunityItem2Event. It stays null until that event arrives and is
   * forwarded by onMoreClick either way.
   */
  private CommunityItem2 mData;

  /**
   * The keys written here must match the keys initExtra reads, or mCommCode and mResult stay null.
   */
  public static EnquiryRentFragment newInstance(String code, EnquiryResult2 result) {
    Bundle args = new Bundle();
    args.putString("community_code", code);
    args.putSerializable("serializable", result);
    EnquiryRentFragment fragment = new EnquiryRentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.enquiry_rent_fragment;
  }

  @Override
  protected void initExtra(@Nullable Bundle bundle) {
    super.initExtra(bundle);
    if (bundle != null) {
      mCommCode = bundle.getString("community_code");
      final Serializable serializable = bundle.getSerializable("serializable");
      if (serializable instanceof EnquiryResult2) {
        mResult = (EnquiryResult2) serializable;
      }
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Styles every chart before any request can complete, so the data setters always draw into
    // configured charts.
    initChart();
  }

  @Override
  protected void onLazyLoadViewCreated() {
    super.onLazyLoadViewCreated();
    getUnitPriceTrend(mCommCode);
    getTotalPriceTrend(mCommCode);
    getTotalPriceDist(mCommCode);
    getHouseType(mCommCode);
    getListingTotal(mCommCode);
  }

  /**
   * Picks the arrow shown at the right of the year-increase title. For example, 2.5 gives the up
   * triangle, -1.2 gives the reversed triangle, and 0 passes resource 0, which shows no drawable.
   */
  private void setYearIncreaseArrow(float percent) {
    int res = 0;
    if (percent == 0) {
      res = 0;
    } else if (percent > 0) {
      res = R.drawable.ic_triangle;
    } else {
      res = R.drawable.ic_reverted_triangle;
    }
    tv_year_increase_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
  }

  /**
   * Same rule as setYearIncreaseArrow, applied to the quarter-on-quarter title.
   */
  private void setQoqArrow(float percent) {
    int res = 0;
    if (percent == 0) {
      res = 0;
    } else if (percent > 0) {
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

  /**
   * Opens the detail screen with the community data under "serializable" and the enquiry result
   * under "serializable2". Either value may be null if its source was never set.
   */
  @OnClick(R.id.tv_more)
  void onMoreClick() {
    Bundle bundle = new Bundle();
    bundle.putSerializable("serializable", mData);
    bundle.putSerializable("serializable2", mResult);
    ActivityUtils.startActivity(bundle, EnquiryDetailActivity.class);
  }

  private void initChart() {
    ChartUtils.initLineChart(line_chart_unit_price_trend);
    ChartUtils.initDistBarChart(bar_chart_unit_price_dist);

    ChartUtils.initLineChart(line_chart_total_price_trend);
    ChartUtils.initDistBarChart(bar_chart_total_price_dist);

    ChartUtils.initHorizontalBarChart(bar_chart_house_type);
    ChartUtils.initBarChart(bar_chart_listing_total);

    ChartUtils.initSaleRentRatioLineChart(line_chart_sale_rent_ratio);
  }

  // 租金走势
  private void getUnitPriceTrend(String code) {
    // Each of the chart requests follows one shape. The list stays null unless the result passes
    // isSuccessAndBodyNotNull, so the chart helper gets null both for an empty or failed body and,
    // through onApiError, for an API error.
    ApiService.getCommunityRentApi().getPriceTrend(code)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
          @Override
          public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
            List<KeyValuePair> list = null;
            if (isSuccessAndBodyNotNull(result)) {
              list = result.getDatas();
            }
            ChartUtils.setLineData(list, line_chart_unit_price_trend);
            // The marker text is a format with one %s for the point value, followed by the unit
            // string from resources.
            ChartUtils.setMarkerView(line_chart_unit_price_trend,
                "租金走势:%s" + StringUtils.getString(R.string.rent_unit_price_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            ChartUtils.setLineData(null, line_chart_unit_price_trend);
          }

          @NonNull
          @Override
          public Activity getActivity() {
            return getBaseActivity();
          }

          @Override
          public void onStart(Disposable d) {
            // onStart shows the loading indicator and onComplete hides it. Because four requests
            // share that indicator, it is toggled once per request.
            showLoadingProgress();
          }

          @Override
          public void onComplete() {
            hideLoadingProgress();
          }
        });
  }

  // 租金总价走势
  private void getTotalPriceTrend(String code) {
    ApiService.getCommunityRentApi().getTotalPriceTrend(code)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
          @Override
          public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
            List<KeyValuePair> list = null;
            if (isSuccessAndBodyNotNull(result)) {
              list = result.getDatas();
            }
            ChartUtils.setLineData(list, line_chart_total_price_trend);
            ChartUtils.setMarkerView(line_chart_total_price_trend,
                "租金总价走势:%s" + StringUtils.getString(R.string.rent_total_price_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            ChartUtils.setLineData(null, line_chart_total_price_trend);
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
          public void onComplete() {
            hideLoadingProgress();
          }
        });
  }

  // 租金总价分布
  private void getTotalPriceDist(String code) {
    ApiService.getCommunityRentApi().getTotalPriceDist(code)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsListDataObserver<RangeKeyValuePair>() {
          // Distribution data uses RangeKeyValuePair entries and is drawn with the range-aware bar
          // setter.
          @Override
          public void onApiSuccess(ApiItemsListDataResult<RangeKeyValuePair> result) {
            List<RangeKeyValuePair> list = null;
            if (isSuccessAndBodyNotNull(result)) {
              list = result.getDatas();
            }
            ChartUtils.setDistBarDataWithRangeKV(list, bar_chart_total_price_dist);
            ChartUtils.setMarkerView(bar_chart_total_price_dist,
                "租金总价分布:%s" + StringUtils.getString(R.string.percent_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            ChartUtils.setDistBarDataWithKV(null, bar_chart_total_price_dist);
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
          public void onComplete() {
            hideLoadingProgress();
          }
        });
  }

  // 租房挂牌总量
  private void getListingTotal(String code) {
    ApiService.getCommunityRentApi().getListingCount(code)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsListDataObserver<KeyValuePair>() {
          @Override
          public void onApiSuccess(ApiItemsListDataResult<KeyValuePair> result) {
            List<KeyValuePair> list = null;
            if (isSuccessAndBodyNotNull(result)) {
              list = result.getDatas();
            }
            ChartUtils.setBarDataWithKV(list, bar_chart_listing_total);
            ChartUtils.setMarkerView(bar_chart_listing_total,
                "挂牌量:%s" + StringUtils.getString(R.string.set_unit_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            ChartUtils.setBarDataWithKV(null, bar_chart_listing_total);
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
          public void onComplete() {
            hideLoadingProgress();
          }
        });
  }

  // 租房户型
  private void getHouseType(String code) {
    // Unlike the other requests, this one overrides onStart and onComplete with empty bodies, so
    // the house-type load never touches the loading indicator.
    ApiService.getCommunityRentApi().getHouseType(code)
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
            List<KeyValuePair> list = null;
            if (isSuccessAndBodyNotNull(result)) {
              list = result.getDatas();
            }
            ChartUtils.setHorizontalBarChartWithKV(list, bar_chart_house_type);
            ChartUtils.setMarkerView(bar_chart_house_type,
                "户型结构:%s" + StringUtils.getString(R.string.percent_with_bracket));
          }

          @Override
          public void onApiError(ApiException e) {
            ChartUtils.setHorizontalBarChartWithKV(null, bar_chart_house_type);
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

  /**
   * Stores the new data first so onMoreClick forwards the same object that was just displayed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(CommunityItem2Event event) {
    mData = event.getData();
    setBasicInfo(mData);
    setScoreInfo(mData);
  }

  /**
   * Every text field falls back to the text from getSingleLine when data is null. Arrows get 0 in
   * that case, which clears them.
   */
  private void setBasicInfo(@Nullable CommunityItem2 data) {
    tv_time.setText(data == null ? getSingleLine() : data.getQueryTime());
    tv_aver_price.setText(data == null ? getSingleLine() : null2SingleLine(data.getRentAvePrice()));
    tv_year_increase.setText(data == null ? getSingleLine() : FormatUtils.appendPercentUnit(data.getRentYearRatioString()));
    setYearIncreaseArrow(data == null ? 0 : data.getRentYearRatio());
    tv_qoq.setText(data == null ? getSingleLine() : FormatUtils.appendPercentUnit(data.getRentRingRatioString()));
    setQoqArrow(data == null ? 0 : data.getRentRingRatio());
    // Joins the minimum and maximum listing prices with a dash. For example, "3000" and "5000"
    // give "3000-5000"; null parts go through null2Length0 first.
    tv_price_range.setText(data == null ? getSingleLine() : String.format(Locale.getDefault(), "%s-%s",
        null2Length0(data.getRentListingMinPrice()),
        null2Length0(data.getRentListingMaxPrice())));
    tv_median.setText(data == null ? getSingleLine() : null2SingleLine(data.getRentListingMediumPrice()));
    tv_house_count.setText(data == null ? getSingleLine() : null2SingleLine(data.getRentListingCount()));
    tv_sale_rent_ratio.setText(data == null ? getSingleLine() : null2SingleLine(data.getSaleRentRatio()));
  }

  private void setScoreInfo(@Nullable CommunityItem2 data) {
    // An empty score counts as missing. For example, a score of "85" is shown as "85分".
    tv_score.setText(data == null || TextUtils.isEmpty(data.getScore()) ? getSingleLine() : String.format(Locale.getDefault(), "%s分", data.getScore()));
    // Ratings are parsed from strings with NumberUtils.parseFloat; a null data object gives 0
    // stars.
    rating_hedge.setRating(data == null ? 0 : NumberUtils.parseFloat(data.getHedgingValue()));
    rating_realize.setRating(data == null ? 0 : NumberUtils.parseFloat(data.getCashingValue()));
    rating_anti_risk.setRating(data == null ? 0 : NumberUtils.parseFloat(data.getAntiRiskValue()));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(SaleRentRatioEvent event) {
    SaleRentRatio data = event.getData();
    // Events are filtered by region code, so ratio data for another community is ignored.
    // TextUtils.equals treats two nulls as equal, so a null code matches a null region code.
    if (data != null && TextUtils.equals(mCommCode, data.getRegionCode())) {
      ChartUtils.setDualLineData(data, line_chart_sale_rent_ratio);
    }
  }
}
