/*
 * Shows a horizontal bar chart of valuation statistics per district for one city and one year,
 * fetched from the eval API. The city code and name come from the launching intent, and the year
 * defaults to the current calendar year. initView loads the city and year lists in the background
 * and requests the chart data at once. Tapping the city or year label opens a picker over the
 * loaded list, or first fetches the list and opens the picker when it arrives; picking a different
 * item updates the label and the stored value, then reloads the chart. Each of the three requests
 * shows the loading indicator while it runs and is tied to the activity's destroy.
 */
package com.qualalix.huigujia2.ui.eval.enquiry;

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
import com.qualalix.huigujia2.model.RegionItem2;
import com.qualalix.huigujia2.model.YearItem;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.ChartUtils;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.widget.MyOptionsPickerBuilder;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.List;

@Deprecated
public class EnquiryStatisticsActivity extends BaseActivity {
  @BindView(R.id.bar_chart_eval_statistics)
  HorizontalBarChart bar_chart_eval_statistics;
  @BindView(R.id.tv_city)
  TextView tv_city;
  @BindView(R.id.tv_year)
  TextView tv_year;

  /**
   * mRegions stays null until getCities succeeds; mRegion is set only by the city picker, so it
   * stays null while the city from the intent is in use.
   */
  private List<RegionItem2> mRegions;
  private RegionItem2 mRegion;
  /**
   * mCityCode together with mYear is the pair passed to getData each time either one changes.
   */
  private String mCityCode;
  private String mCityName;

  /**
   * Mirrors the city fields: mYears is filled by getYears, and mYearItem is set only by the year
   * picker.
   */
  private List<YearItem> mYears;
  private YearItem mYearItem;
  private String mYear;

  @Override
  protected void initExtra(@NonNull Intent intent) {
    super.initExtra(intent);
    // Either extra may be absent; getData then skips the request, because it needs a non-empty
    // code.
    mCityCode = intent.getStringExtra("city_code");
    mCityName = intent.getStringExtra("city_name");
  }

  @Override
  public int getLayoutId() {
    return R.layout.enq_statistics_activity;
  }

  @Override
  public @Nullable String getToolBarTitle() {
    return "估值统计";
  }

  @Override
  public void initView() {
    // Both the chart and its parent container are made visible, so the chart shows even if the
    // layout hides its container.
    ChartUtils.initHorizontalBarChart(bar_chart_eval_statistics);
    bar_chart_eval_statistics.setVisibility(View.VISIBLE);
    ((ViewGroup) bar_chart_eval_statistics.getParent()).setVisibility(View.VISIBLE);

    // The lists are loaded without opening a picker, so a later tap can open one at once.
    getCities(false);
    getYears(mCityCode, false);

    // 设置默认城市和年份
    tv_city.setText(null2Length0(mCityName));
    // The default year is the device calendar's current year, converted to a string to match the
    // year values from YearItem.
    mYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    tv_year.setText(mYear);
    // Requests the chart for the intent's city and the default year; with an empty city code
    // nothing is requested.
    getData(mCityCode, mYear);
  }

  @OnClick(R.id.tv_city) void onCityClick() {
    // The picker preselects mRegion; if the list has not loaded, it is fetched with showPicker
    // true, so the picker opens once the list arrives.
    if (ListUtils.notEmpty(mRegions)) {
      showCityPicker(mRegions, mRegion);
    } else {
      getCities(true);
    }
  }

  @OnClick(R.id.tv_year) void onYearClick() {
    if (ListUtils.notEmpty(mYears)) {
      showYearPicker(mYears, mYearItem);
    } else {
      // The year list is fetched again only after a city has been picked, because mRegion is set
      // nowhere else.
      if (mRegion != null && !TextUtils.isEmpty(mRegion.getCode())) {
        getYears(mRegion.getCode(), true);
      }
    }
  }

  /**
   * Both values must be non-empty; for example, an empty city code sends no request and leaves the
   * chart as it was.
   */
  private void getData(String cityCode, String year) {
    if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(year)) {
      getEvalStatistics(cityCode, year);
    }
  }

  private void getEvalStatistics(String cityCode, String year) {
    ApiService.getEvalApi().getEnqStatistics(cityCode, year)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<EvalStatistics>() {

          @Override public void onComplete() {
            hideLoadingProgress();
          }

          @Override public @NonNull Activity getActivity() {
            return mActivity;
          }

          @Override public void onStart(Disposable d) {
            showLoadingProgress();
          }

          // A failed result, an empty body or a missing first item all pass null districts, so the
          // chart is redrawn without data.
          @Override public void onApiSuccess(ApiItemsResult<EvalStatistics> apiResult) {
            List<EvalStatisticsDistrict> districts = null;
            if (isSuccessAndBodyNotNull(apiResult)) {
              EvalStatistics stat = apiResult.getFirstItem();
              if (stat != null) {
                districts = stat.getDistricts();
              }
            }
            ChartUtils.setEvalStatisticsBarChart(districts, bar_chart_eval_statistics);
          }

          // Runs the base error handling first, then clears the chart, so stale bars from an
          // earlier city or year do not stay on screen.
          @Override public void onApiError(ApiException e) {
            super.onApiError(e);
            ChartUtils.setEvalStatisticsBarChart(null, bar_chart_eval_statistics);
          }
        });
  }

  private void getCities(final boolean showPicker) {
    ApiService.getEvalApi().getEnqStatisticsCities()
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<RegionItem2>() {
          @Override public void onComplete() {
            hideLoadingProgress();
          }

          @Override public @NonNull Activity getActivity() {
            return mActivity;
          }

          @Override public void onStart(Disposable d) {
            showLoadingProgress();
          }

          @Override public void onApiSuccess(ApiItemsResult<RegionItem2> apiResult) {
            // A failed response leaves mRegions unchanged, so the next tap on the city label
            // retries the request.
            if (isSuccessAndBodyNotNull(apiResult)) {
              mRegions = apiResult.getItems();
              if (showPicker && ListUtils.notEmpty(mRegions)) {
                showCityPicker(mRegions, mRegion);
              }
            }
          }
        });
  }

  private void showCityPicker(@NonNull final List<RegionItem2> list, @Nullable RegionItem2 itemToSelect) {
    OnOptionsSelectListener osl = new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 is the index of the chosen row in list, the same list the picker was built
        // from.
        RegionItem2 item = list.get(options1);
        if (item == null) return;
        // This compares object identity: choosing the item that is already selected does nothing,
        // while a new item updates the code, name and label, then reloads with the current year.
        if (item != mRegion) {
          mRegion = item;
          mCityCode = item.getCode();
          mCityName = item.getName();
          setCity(item);
          getData(mCityCode, mYear);
        }
      }
    };
    new MyOptionsPickerBuilder(mActivity, osl).build(list, itemToSelect).show();
  }

  private void setCity(@NonNull RegionItem2 item) {
    tv_city.setText(null2Length0(item.getName()));
  }

  private void getYears(String citycode, final boolean showPicker) {
    ApiService.getEvalApi().getEnqStatisticsYears(citycode)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<YearItem>() {
          @Override public void onComplete() {
            hideLoadingProgress();
          }

          @Override public @NonNull Activity getActivity() {
            return mActivity;
          }

          @Override
          public void onStart(Disposable d) {
            showLoadingProgress();
          }

          @Override public void onApiSuccess(ApiItemsResult<YearItem> apiResult) {
            if (isSuccessAndBodyNotNull(apiResult)) {
              // As with cities, the list is replaced only on success, so an empty or failed
              // response makes the next tap fetch it again.
              mYears = apiResult.getItems();
              if (showPicker && ListUtils.notEmpty(mYears)) {
                showYearPicker(mYears, mYearItem);
              }
            }
          }
        });
  }

  private void showYearPicker(@NonNull final List<YearItem> list, @Nullable YearItem itemToSelect) {
    OnOptionsSelectListener osl = new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        YearItem item = list.get(options1);
        if (item == null) return;
        // Choosing a different year stores it, updates the label and reloads the chart for the
        // current city; choosing the same item again sends no request.
        if (item != mYearItem) {
          mYearItem = item;
          mYear = item.getYear();
          setYear(mYearItem);
          getData(mCityCode, mYear);
        }
      }
    };
    new MyOptionsPickerBuilder(mActivity, osl).build(list, itemToSelect).show();
  }

  private void setYear(@NonNull YearItem item) {
    tv_year.setText(null2Length0(item.getYear()));
  }
}
