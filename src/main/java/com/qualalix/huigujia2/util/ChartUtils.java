/*
 * Configures MPAndroidChart bar, horizontal bar and line charts and fills them from the app's
 * model lists. Each init method applies fixed styling, turns off scaling and tap highlighting and
 * hides the chart's parent ViewGroup. The set methods build entries and show the parent again when
 * there is data; on empty input most hide it, while setEvalStatisticsBarChart keeps it visible and
 * clears the chart. Most bar entries carry a label source (the model object, its key or its name)
 * as entry data, and the x-axis formatters installed at init read it back from the chart's first
 * data set each time a label is drawn. Wide data is handled by resetting zoom with fitScreen, then
 * zooming in x from the left edge so only a fixed number of bars or points is visible, with x
 * dragging enabled for the rest.
 */
package com.qualalix.huigujia2.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.model.CityCompeteInfo;
import com.qualalix.huigujia2.model.EvalStatisticsDistrict;
import com.qualalix.huigujia2.model.KeyValuePair;
import com.qualalix.huigujia2.model.PriceDistItem;
import com.qualalix.huigujia2.model.RangeKeyValuePair;
import com.qualalix.huigujia2.model.SaleRentRatio;
import com.qualalix.huigujia2.widget.CityRankMarkerView;
import com.qualalix.huigujia2.widget.EvalStatisticsMarkerView;
import com.qualalix.huigujia2.widget.XYMarkerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 基于mpandroidcharts的工具类
 */
public class ChartUtils {

    /**
     * Set as the no-data text by each init method, so a chart whose data is cleared or never set
     * shows this text instead of an empty plot.
     */
    private static final String NO_DATA_TEXT = "暂无数据";

    /**
     * 初始化BarChart
     * <p>
     * Note:KeyValuePair的key不能为null
     */
    public static void initBarChart(@NonNull final BarChart chart) {
        // 初始设置不显示chart
        ((ViewGroup) (chart.getParent())).setVisibility(View.GONE);

        // The parent was cast to ViewGroup just above, so the chart must sit directly inside a
        // ViewGroup; it stays hidden until a set method finds data and shows it again.
        chart.setNoDataText(NO_DATA_TEXT);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        // With scaling and both kinds of highlighting off, the only x movement left is the drag
        // that the set methods turn on after zooming.
        chart.setScaleEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        // One colour shared by the text and axis lines of both visible axes.
        final int axisTextColor = ColorUtils.getColor(R.color.textColorAssist);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(axisTextColor);
        xAxis.setAxisLineColor(axisTextColor);
        xAxis.setAxisLineWidth(1f);
        // The formatter is called at draw time for each x label position, so it maps a position
        // back to a bar index.
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int valueInt = (int) value;
                // Only whole x values name a bar; a fractional position such as 2.5 casts to 2,
                // which differs from 2.5, so it gets an empty label.
                if (valueInt != value)
                    return "";

                // Data is read when the label is drawn rather than captured here, so the formatter
                // follows whatever data was last passed to setData; only data set 0 is consulted
                // and it must be a BarDataSet.
                BarData chartData = chart.getBarData();
                List<BarEntry> entries = ((BarDataSet) chartData.getDataSetByIndex(0))
                        .getValues();

                // Positions past the last entry, such as axis padding after the final bar, get no
                // label.
                if (valueInt >= entries.size())
                    return "";

                Object entryData = entries.get(valueInt).getData();

                // The label depends on the entry's data object: a PriceDistItem gives its price
                // rounded to a whole number, a KeyValuePair gives its key, and anything else falls
                // back to the default numeric text.
                if (entryData instanceof PriceDistItem) {
                    PriceDistItem item = (PriceDistItem) entryData;
                    return String.format(Locale.getDefault(), "%.0f", item.getPrice());
                } else if (entryData instanceof KeyValuePair) {
                    return ((KeyValuePair) entryData).getKey();
                } else {
                    return super.getFormattedValue(value);
                }
            }
        });
        // Together with setLabelCount in the set methods this keeps labels on whole x steps, one
        // per bar.
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(axisTextColor);
        leftAxis.setAxisLineColor(axisTextColor);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Value labels are shown as whole numbers, e.g. 12.6 becomes "13".
                return String.format(Locale.getDefault(), "%.0f", value);
            }
        });
        // Bars always grow from zero even when every value is large.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis shows values; the right one would duplicate it.
        rightAxis.setEnabled(false);

        chart.getLegend().setEnabled(false);

        // Pads the x range by half a bar width on each side so the first and last bars are not cut
        // off.
        chart.setFitBars(true);
    }

    /**
     * Same styling as initBarChart, but the x labels also accept RangeKeyValuePair entry data,
     * such as the entries built by setDistBarDataWithRangeKV.
     */
    public static void initDistBarChart(@NonNull final BarChart chart) {
        // 初始设置不显示chart
        ((ViewGroup) (chart.getParent())).setVisibility(View.GONE);

        chart.setNoDataText(NO_DATA_TEXT);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        chart.setScaleEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        final int axisTextColor = ColorUtils.getColor(R.color.textColorAssist);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(axisTextColor);
        xAxis.setAxisLineColor(axisTextColor);
        xAxis.setAxisLineWidth(1f);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int valueInt = (int) value;
                // Fractional x positions get no label, so text only appears under whole bar
                // indices.
                if (valueInt != value)
                    return "";

                // Read at draw time, so labels track the data most recently set on this chart.
                BarData chartData = chart.getBarData();
                List<BarEntry> entries = ((BarDataSet) chartData.getDataSetByIndex(0))
                        .getValues();

                if (valueInt >= entries.size())
                    return "";

                Object entryData = entries.get(valueInt).getData();

                if (entryData instanceof PriceDistItem) {
                    PriceDistItem item = (PriceDistItem) entryData;
                    return String.format(Locale.getDefault(), "%.0f", item.getPrice());
                } else if (entryData instanceof KeyValuePair) {
                    return ((KeyValuePair) entryData).getKey();
                } else if (entryData instanceof RangeKeyValuePair) {
                    return ((RangeKeyValuePair) entryData).getKey();
                } else {
                    return super.getFormattedValue(value);
                }
            }
        });
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(axisTextColor);
        leftAxis.setAxisLineColor(axisTextColor);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Percent values arrive already multiplied by 100, so a share of 0.25 is labelled
                // "25" with no percent sign added.
                return String.format(Locale.getDefault(), "%.0f", value * 1.0f);
            }
        });
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.getLegend().setEnabled(false);

        chart.setFitBars(true);
    }

    /**
     * Plots each non-null pair's value as one bar in list order, styled in one colour, and limits
     * the visible window to six bars.
     */
    public static void setBarDataWithKV(@Nullable List<KeyValuePair> kvList,
                                        @NonNull BarChart barChart) {
        // Null or empty input hides the parent and returns without clearing data set by an earlier
        // call.
        if (kvList == null || kvList.isEmpty()) {
            ((ViewGroup) barChart.getParent()).setVisibility(View.GONE);
            return;
        } else {
            ((ViewGroup) barChart.getParent()).setVisibility(View.VISIBLE);
        }

        List<BarEntry> entryList = new LinkedList<>();
        BarEntry barEntry;
        // Nulls are skipped, but x comes from entryList.size() rather than i, so bars stay
        // contiguous: [a, null, b] puts a at 0 and b at 1, matching the index the axis formatter
        // looks up.
        for (int i = 0; i < kvList.size(); i++) {
            KeyValuePair kv = kvList.get(i);
            if (kv == null)
                continue;
            // The pair itself is stored as entry data so the x formatter can print its key.
            barEntry = new BarEntry(entryList.size(), kv.getValue(), kv);
            entryList.add(barEntry);
        }
        // The data set label is never shown because initBarChart disables the legend.
        BarDataSet dataSet = new BarDataSet(entryList, "Data Set");
        dataSet.setColors(new int[]{ColorUtils.getColor(R.color.yellow)});
        dataSet.setDrawValues(false);

        BarData data = new BarData(dataSet);
        data.setBarWidth(0.57142857142857f);
        barChart.setData(data);
        // One label per bar, aligned with the granularity set at init.
        barChart.getXAxis().setLabelCount(entryList.size());
        // Small data gets a fixed ceiling of 10, e.g. a maximum of 3 plots on a 0 to 10 axis;
        // otherwise resetAxisMaximum drops a ceiling left from an earlier call so the axis
        // auto-fits again.
        if (data.getYMax() < 10f) {
            barChart.getAxisLeft().setAxisMaximum(10f);
        } else {
            barChart.getAxisLeft().resetAxisMaximum();
        }
        // The window is sized from the raw list length, nulls included.
        scaleXAxis(barChart, kvList.size());

        barChart.invalidate();
    }

    /**
     * 数值按百分比显示的BarChart
     */
    public static void setDistBarDataWithKV(@Nullable List<KeyValuePair> kvList,
                                            @NonNull BarChart barChart) {
        if (kvList == null || kvList.isEmpty()) {
            ((ViewGroup) barChart.getParent()).setVisibility(View.GONE);
            return;
        } else {
            ((ViewGroup) barChart.getParent()).setVisibility(View.VISIBLE);
        }

        List<BarEntry> entryList = new LinkedList<>();
        BarEntry barEntry;
        for (int i = 0; i < kvList.size(); i++) {
            KeyValuePair kv = kvList.get(i);
            if (kv == null)
                continue;
            // Values are treated as fractions and scaled to percent, e.g. 0.35 plots as a bar of
            // height 35.
            barEntry = new BarEntry(entryList.size(), kv.getValue() * 100, kv);
            entryList.add(barEntry);
        }
        BarDataSet dataSet = new BarDataSet(entryList, "Data Set");
        dataSet.setColors(new int[]{ColorUtils.getColor(R.color.yellow)});
        dataSet.setDrawValues(false);

        BarData data = new BarData(dataSet);
        data.setBarWidth(0.57142857142857f);
        barChart.setData(data);
        barChart.getXAxis().setLabelCount(entryList.size());
        if (data.getYMax() < 10f) {
            barChart.getAxisLeft().setAxisMaximum(10f);
        } else {
            barChart.getAxisLeft().resetAxisMaximum();
        }

        // Resetting zoom first keeps repeated calls from compounding: the zoom below is always
        // taken from the full view.
        barChart.fitScreen();
        // Same six-bar window as scaleXAxis, e.g. 12 items zoom by 2 so half the bars fit on
        // screen at a time.
        if (kvList.size() >= 6) {
            barChart.setDragXEnabled(true);
            float scaleX = kvList.size() / 6f;
            barChart.zoom(scaleX, 1, 0, 0);
        }

        barChart.invalidate();
    }

    /**
     * 最多显示6个柱形，其余的缩放偏移
     */
    private static void scaleXAxis(@NonNull BarLineChartBase barLineChartBase, int count) {
        // fitScreen clears any earlier zoom so the scale applied below is relative to the whole
        // data range.
        barLineChartBase.fitScreen();
        // Below six bars nothing is zoomed and all bars fit on screen.
        if (count >= 6) {
            barLineChartBase.setDragXEnabled(true);
            // For 9 bars the scale is 1.5, so the full range spans one and a half screens and six
            // bars show at once; zooming about pixel (0, 0) keeps the first bar at the left edge.
            float scaleX = count / 6f;
            barLineChartBase.zoom(scaleX, 1, 0, 0);
        }
    }

    /**
     * 数值按百分比显示的BarChart，数据为 {@link RangeKeyValuePair}
     */
    public static void setDistBarDataWithRangeKV(@Nullable List<RangeKeyValuePair> kvList,
                                                 @NonNull BarChart barChart) {
        // Null or empty input hides the parent and leaves the previous data in place.
        if (kvList == null || kvList.isEmpty()) {
            ((ViewGroup) barChart.getParent()).setVisibility(View.GONE);
            return;
        } else {
            ((ViewGroup) barChart.getParent()).setVisibility(View.VISIBLE);
        }

        List<BarEntry> entryList = new LinkedList<>();
        BarEntry barEntry;
        int maxLength = 0;
        for (int i = 0; i < kvList.size(); i++) {
            RangeKeyValuePair rangeKV = kvList.get(i);
            if (rangeKV == null)
                continue;

            // Key lengths decide how many bars fit on screen below; getKey() is dereferenced, so
            // each non-null pair needs a non-null key.
            int kLength = rangeKV.getKey().length();
            if (kLength > maxLength)
                maxLength = kLength;

            // The y value arrives as a string, is parsed by NumberUtils.parseFloat and scaled to
            // percent; the pair is kept as entry data for the label.
            barEntry = new BarEntry(entryList.size(), NumberUtils.parseFloat(rangeKV.getYvalue()) * 100.f, rangeKV);
            entryList.add(barEntry);
        }
        BarDataSet dataSet = new BarDataSet(entryList, "Data Set");
        dataSet.setColors(new int[]{ColorUtils.getColor(R.color.yellow)});
        dataSet.setDrawValues(false);

        BarData data = new BarData(dataSet);
        data.setBarWidth(0.57142857142857f);
        barChart.setData(data);
        barChart.getXAxis().setLabelCount(entryList.size());
        if (data.getYMax() < 10f) {
            barChart.getAxisLeft().setAxisMaximum(10f);
        } else {
            barChart.getAxisLeft().resetAxisMaximum();
        }

        // Long labels need more room, so a longest key of 9 characters or more limits the window
        // to 4 bars instead of 6.
        int showCount = 6;
        // X坐标标签大于8个字时，最多显示4个
        if (maxLength >= 9) {
            showCount = 4;
        }

        barChart.fitScreen();
        // At exactly showCount items the scale is 1, so the view is unchanged but x dragging is
        // still switched on.
        if (kvList.size() >= showCount) {
            barChart.setDragXEnabled(true);
            // Float division keeps partial screens, e.g. 7 items with long keys give 7 / 4 = 1.75.
            float scaleX = (float) kvList.size() / (float) showCount;
            barChart.zoom(scaleX, 1, 0, 0);
        }

        barChart.invalidate();
    }

    /**
     * Styles a horizontal bar chart in which the x axis lists the categories and only the right y
     * axis carries values.
     */
    public static void initHorizontalBarChart(@NonNull final HorizontalBarChart chart) {
        // 初始设置不显示chart
        ((ViewGroup) (chart.getParent())).setVisibility(View.GONE);

        chart.setNoDataText(NO_DATA_TEXT);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        chart.setScaleEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        // Value text, when a data set enables it, is drawn inside the bar end rather than beyond
        // it.
        chart.setDrawValueAboveBar(false);

        final int axisTextColor = ColorUtils.getColor(R.color.textColorAssist);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(axisTextColor);
        xAxis.setAxisLineColor(axisTextColor);
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Data is looked up when each label is drawn, so the labels follow the latest
                // setData.
                BarData chartData = chart.getBarData();
                List<BarEntry> entries = ((BarDataSet) chartData.getDataSetByIndex(0))
                        .getValues();

                int valueInt = (int) value;
                // Only whole x positions name a bar; fractional positions get an empty label.
                if (valueInt != value)
                    return "";

                if (valueInt >= entries.size())
                    return "";

                Object entryData = entries.get(valueInt).getData();

                if (entryData instanceof PriceDistItem) {
                    PriceDistItem item = (PriceDistItem) entryData;
                    return String.format(Locale.getDefault(), "%.0f", item.getPrice());
                } else if (entryData instanceof KeyValuePair) {
                    return ((KeyValuePair) entryData).getKey();
                } else if (entryData instanceof String) {
                    return (String) entryData;
                } else {
                    return super.getFormattedValue(value);
                }
            }
        });
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = chart.getAxisLeft();
        // With the left axis off, data sets drawn here must depend on the right axis, as the set
        // methods for horizontal charts do.
        leftAxis.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        // The value axis starts at zero so bar lengths are comparable.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(axisTextColor);
        rightAxis.setAxisLineColor(axisTextColor);
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format(Locale.getDefault(), "%.0f", value);
            }
        });
        rightAxis.setGranularityEnabled(true);

        chart.getLegend().setEnabled(false);

        chart.setFitBars(true);
    }

    /**
     * Plots each non-null pair as a horizontal bar whose length is its value scaled to percent,
     * using the key as the label.
     */
    public static void setHorizontalBarChartWithKV(@Nullable List<KeyValuePair> kvList,
                                                   HorizontalBarChart chart) {
        // 1. common check
        if (ListUtils.isEmpty(kvList)) {
            ((ViewGroup) (chart.getParent())).setVisibility(View.GONE);
            // Empty input hides the parent without clearing the chart.
            return;
        } else {
            ((View) (chart.getParent())).setVisibility(View.VISIBLE);
        }

        // 2. set data
        List<BarEntry> barEntries = new ArrayList<>();
        BarEntry barEntry;
        KeyValuePair data;
        for (int i = 0; i < kvList.size(); i++) {
            data = kvList.get(i);
            if (data == null)
                continue;

            // x follows barEntries.size() so skipped nulls leave no gaps; the key String is the
            // entry data read by the init formatter, and 0.4 plots as 40.
            barEntry = new BarEntry(barEntries.size(), data.getValue() * 100, data.getKey());
            barEntries.add(barEntry);
        }

        BarDataSet dataSet = new BarDataSet(barEntries, "DataSet 1");
        dataSet.setDrawIcons(false);
        // Colours cycle by bar index, so the fourth bar reuses the first colour.
        dataSet.setColors(ColorUtils.getColor(R.color.colorPrimary),
                ColorUtils.getColor(R.color.yellow),
                ColorUtils.getColor(R.color.cyan));
        // Must match the right axis, the only value axis left enabled at init.
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        BarData chartData = new BarData(dataSets);
        chartData.setBarWidth(0.5f);
        chartData.setDrawValues(false);

        chart.setData(chartData);
        // One label per bar so every key is shown.
        chart.getXAxis().setLabelCount(barEntries.size());
        chart.invalidate();
    }

    /**
     * 城市排行横向BarChart
     */
    public static void setCityCompeteBarChart(@Nullable CityCompeteInfo cityCompeteInfo,
                                              HorizontalBarChart chart) {
        // 1. common check
        if (cityCompeteInfo == null
                || (cityCompeteInfo.getEconomicCompetitiveness() == null
                && cityCompeteInfo.getSustainableCompetitiveness() == null
                && cityCompeteInfo.getLivableCompetitiveness() == null
                && cityCompeteInfo.getBusinessCompetitiveness() == null)
                ) {
            // Clearing drops old bars and markers so a hidden chart does not show stale ranks when
            // shown again.
            chart.clear();
            ((ViewGroup) (chart.getParent())).setVisibility(View.GONE);
            return;
        } else {
            ((View) (chart.getParent())).setVisibility(View.VISIBLE);
        }

        // 2. set data
        List<BarEntry> barEntries = new ArrayList<>();
        // Counts only the bars actually added, so bar x positions, yLabels and the highlight list
        // below stay aligned.
        int xCount = 0;
        List<String> yLabels = new ArrayList<>();
        BarEntry barEntry;
        // Bars are added in a fixed order, skipping absent scores; if only the livable and
        // economic scores exist, livable sits at x 0 and economic at x 1, with two labels.
        if (cityCompeteInfo.getBusinessCompetitiveness() != null) {
            // Each score is scaled by 10 to fit the 0 to 10 axis set below, and the rank rides
            // along as entry data for the marker.
            barEntry = new BarEntry(xCount, cityCompeteInfo.getBusinessCompetitiveness().floatValue() * 10,
                    cityCompeteInfo.getBusinessCompetitivenessRank());
            barEntries.add(barEntry);
            xCount++;
            yLabels.add("宜商城市竞争力");
        }

        if (cityCompeteInfo.getLivableCompetitiveness() != null) {
            barEntry = new BarEntry(xCount, cityCompeteInfo.getLivableCompetitiveness().floatValue() * 10,
                    cityCompeteInfo.getLivableCompetitivenessRank());
            barEntries.add(barEntry);
            xCount++;
            yLabels.add("宜居城市竞争力");
        }

        if (cityCompeteInfo.getSustainableCompetitiveness() != null) {
            barEntry = new BarEntry(xCount, cityCompeteInfo.getSustainableCompetitiveness().floatValue() * 10,
                    cityCompeteInfo.getSustainableCompetitivenessRank());
            barEntries.add(barEntry);
            xCount++;
            yLabels.add("可持续竞争力");
        }

        if (cityCompeteInfo.getEconomicCompetitiveness() != null) {
            barEntry = new BarEntry(xCount,
                    cityCompeteInfo.getEconomicCompetitiveness().floatValue() * 10,
                    cityCompeteInfo.getEconomicCompetitivenessRank());
            barEntries.add(barEntry);
            xCount++;
            yLabels.add("经济竞争力");
        }

        BarDataSet dataSet = new BarDataSet(barEntries, "DataSet 1");
        dataSet.setDrawIcons(false);
        // Colours are picked by bar position, so the colour of a category depends on how many
        // categories before it were present.
        dataSet.setColors(ColorUtils.getColor(R.color.green),
                ColorUtils.getColor(R.color.cyan),
                ColorUtils.getColor(R.color.yellow),
                ColorUtils.getColor(R.color.colorPrimary));
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        // Zero highlight alpha keeps bars visually unchanged while all of them are highlighted
        // below to keep their markers drawn.
        dataSet.setHighLightAlpha(0);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        BarData chartData = new BarData(dataSets);
        chartData.setBarWidth(0.5f);
        chartData.setDrawValues(true);
        chartData.setValueTextColor(ColorUtils.getColor(R.color.white));
        chartData.setValueTextSize(12f);
        // Scaled values are printed inside the bars in white, e.g. a score of 0.734 shows as
        // "7.34".
        chartData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });
        chart.setDrawValueAboveBar(false);

        XAxis xAxis = chart.getXAxis();
        // Replaces the formatter from initHorizontalBarChart: label i is yLabels[i], the category
        // of the bar at x i.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(yLabels.toArray(new String[]{})));
        // Fixed ceiling of 10 matches the scaling by 10, so bar lengths compare across cities.
        chart.getAxisRight().setAxisMaximum(10);

        CityRankMarkerView custom = new CityRankMarkerView(chart.getContext());
        custom.setChartView(chart);
        chart.setMarker(custom);
        // Tap highlighting stays off so a tap cannot replace the permanent highlights set below.
        chart.setHighlightPerTapEnabled(false);
        chart.setDrawMarkers(true);
        // Data must be set before highlightValues, since the highlights refer to entries of the
        // current data.
        chart.setData(chartData);
        chart.invalidate();

        // 高亮所有柱形以常驻显示排名Marker
        Highlight[] highlights = new Highlight[xCount];
        for (int i = 0; i < xCount; i++) {
            // Highlight for x i, data set 0 and stack index 0, one per bar, so every bar shows its
            // rank marker.
            highlights[i] = new Highlight(i, 0, 0);
        }
        chart.highlightValues(highlights);
    }

    /**
     * 批次统计量横向BarChart
     */
    public static void setEvalStatisticsBarChart(@Nullable List<EvalStatisticsDistrict> statisticsDistrictList,
                                                 HorizontalBarChart chart) {

        ((ViewGroup) (chart.getParent())).setVisibility(View.VISIBLE);
        // Unlike the other set methods the parent and chart are always visible; empty input clears
        // the chart so the no-data text appears instead.
        chart.setVisibility(View.VISIBLE);

        if (ListUtils.isEmpty(statisticsDistrictList)) {
            chart.clear();
            return;
        }

        List<BarEntry> entryList = new LinkedList<>();
        BarEntry barEntry;
        for (int i = 0; i < statisticsDistrictList.size(); i++) {
            EvalStatisticsDistrict districtItem = statisticsDistrictList.get(i);
            if (districtItem == null)
                continue;
            // x stays contiguous over skipped nulls; bar length is the total and the name String
            // is the entry data used by the init formatter.
            barEntry = new BarEntry(entryList.size(), districtItem.getTotal(), districtItem.getName());
            entryList.add(barEntry);
        }
        BarDataSet dataSet = new BarDataSet(entryList, "DataSet 1");
        dataSet.setDrawIcons(false);
        dataSet.setColor(ColorUtils.getColor(R.color.colorPrimary));
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        // Highlighting is enabled on both the data set and the data so tapped bars can show the
        // marker.
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ColorUtils.string2Int("#3300D1E0"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        BarData data = new BarData(dataSets);
        data.setBarWidth(0.5f);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        chart.setData(data);

        XAxis xAxis = chart.getXAxis();
        // One label per bar so every name is listed.
        xAxis.setLabelCount(entryList.size());

        // Markers are drawn only for highlighted entries, so tap highlighting is switched on for
        // this chart.
        chart.setHighlightPerTapEnabled(true);
        // The marker receives the x formatter currently on the chart, the one installed by
        // initHorizontalBarChart, so it can name the tapped bar.
        EvalStatisticsMarkerView markerView = new EvalStatisticsMarkerView(chart.getContext(),
                xAxis.getValueFormatter());
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.invalidate();
    }

    /**
     * Styles a line chart like the bar charts but installs no x formatter; setLineData supplies an
     * index formatter together with the data.
     */
    public static void initLineChart(@NonNull final LineChart chart) {
        // 初始设置不显示chart
        ((ViewGroup) (chart.getParent())).setVisibility(View.GONE);

        chart.setNoDataText(NO_DATA_TEXT);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        chart.setScaleEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setDrawGridBackground(false);

        final int axisTextColor = ColorUtils.getColor(R.color.textColorAssist);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(axisTextColor);
        xAxis.setAxisLineColor(axisTextColor);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGranularityEnabled(true);
        // Keeps the first and last x labels inside the chart bounds.
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(axisTextColor);
        leftAxis.setAxisLineColor(axisTextColor);
        leftAxis.setAxisLineWidth(1f);
        // Y labels are printed as whole numbers.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format(Locale.getDefault(), "%.0f", value);
            }
        });

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.getLegend().setEnabled(false);
    }

    public static void setLineData(@Nullable List<KeyValuePair> kvList, @NonNull LineChart chart) {
        // cleanList removes nulls and values of zero or less from the caller's list in place, so
        // later checks see only positive values.
        cleanList(kvList);
        if (ListUtils.isEmpty(kvList)) {
            ((ViewGroup) (chart.getParent())).setVisibility(View.GONE);
            return;
        } else {
            ((ViewGroup) (chart.getParent())).setVisibility(View.VISIBLE);
        }

        int maxKeyLength = 0;

        List<Entry> yValues = new LinkedList<>();
        List<String> xValues = new LinkedList<>();
        Entry entry;
        for (int i = 0; i < kvList.size(); i++) {
            KeyValuePair kv = kvList.get(i);
            if (kv == null) {
                continue;
            }

            // 计数最长的key
            String keyStr = kv.getKey();
            if (!TextUtils.isEmpty(keyStr) && keyStr.length() > maxKeyLength) {
                maxKeyLength = keyStr.length();
            }

            xValues.add(keyStr);
            // x follows yValues.size(), so point i lines up with xValues[i] in the index
            // formatter.
            entry = new Entry(yValues.size(), kv.getValue(), kv);
            yValues.add(entry);
        }

        int color = ColorUtils.getColor(R.color.colorPrimary);

        LineDataSet dataSet = new LineDataSet(yValues, "Data Set");
        dataSet.setColors(new int[]{color});
        dataSet.setDrawCircles(true);
        dataSet.setCircleRadius(2.5f);
        dataSet.setCircleColor(color);
        dataSet.setDrawCircleHole(true);
        dataSet.setCircleHoleColor(ColorUtils.getColor(R.color.white));
        dataSet.setDrawValues(false);
        // A transparent highlight colour hides the crosshair line.
        dataSet.setHighLightColor(ColorUtils.getColor(R.color.transparent));

        LineData data = new LineData(dataSet);
        chart.setData(data);

        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(xValues.size());
        // Label i is the key of point i.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));

        chart.fitScreen();
        // Long keys with 5 or more points, or 10 or more points at any key length, get a
        // five-point window, e.g. 12 points zoom by 12 / 5 = 2.4.
        if ((maxKeyLength >= 7 && kvList.size() >= 5) || kvList.size() >= 10) {
            chart.setDragXEnabled(true);
            float scaleX = kvList.size() / 5f;
            chart.zoom(scaleX, 1, 0, 0);
        }

        YAxis leftAxis = chart.getAxisLeft();
        // Forces exactly 5 evenly spaced y labels across the padded range.
        leftAxis.setLabelCount(5, true);
        leftAxis.setGranularityEnabled(true);

        // Both ends are padded by a tenth of the minimum's magnitude, e.g. values from 12000 to
        // 18000 get an offset of 1000 and an axis of 11000 to 19000; the minimum is positive after
        // cleanList, so log10 is defined.
        float yLeftOffset = (float) getValueMagnitudeOffset(dataSet.getYMin());
        leftAxis.setAxisMaximum(dataSet.getYMax() + yLeftOffset);
        leftAxis.setAxisMinimum(dataSet.getYMin() - yLeftOffset);

        chart.invalidate();
    }

    /**
     * 取数值所在数量级的十分之一，用作坐标轴上下留白
     */
    private static double getValueMagnitudeOffset(float value) {
        // For 35000, log10 is about 4.54, the floor is 4 and 10^4 / 10 gives 1000; for 0.5 the
        // floor is -1, giving 0.01.
        return (Math.pow(10, Math.floor(Math.log10(value))) / 10d);
    }

    /**
     * Styles a line chart that plots two series, keeping the legend and both y axes enabled.
     */
    public static void initSaleRentRatioLineChart(@NonNull LineChart chart) {
        // 初始设置不显示chart
        ((ViewGroup) (chart.getParent())).setVisibility(View.GONE);

        chart.setNoDataText(NO_DATA_TEXT);
        chart.getDescription().setEnabled(false);

        final int axisTextColor = ColorUtils.getColor(R.color.textColorAssist);

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormSize(18f);
        legend.setFormLineWidth(7f);
        legend.setXEntrySpace(20f);
        legend.setFormToTextSpace(4f);
        legend.setTextSize(12f);
        legend.setTextColor(axisTextColor);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // The legend is drawn above the plot area, so it does not cover points.
        legend.setDrawInside(false);

        chart.setDrawBorders(false);
        chart.setScaleEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(axisTextColor);
        xAxis.setAxisLineColor(axisTextColor);
        xAxis.setAxisLineWidth(1f);
        // A step of 1 keeps x labels on whole indices, which is all the index formatter can name.
        xAxis.setGranularity(1.f);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(axisTextColor);
        leftAxis.setAxisLineColor(axisTextColor);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis draws grid lines, so the two value scales do not produce two
        // overlapping grids.
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(axisTextColor);
        rightAxis.setAxisLineColor(axisTextColor);
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setGranularityEnabled(true);
    }

    public static void setDualLineData(SaleRentRatio saleRentRatio, LineChart chart) {
        // The chart is hidden only when both series lists are empty or the object is null.
        if (saleRentRatio == null
                || (ListUtils.isEmpty(saleRentRatio.getFj())
                && ListUtils.isEmpty(saleRentRatio.getSzb()))) {
            ((ViewGroup) (chart.getParent())).setVisibility(View.GONE);
            return;
        } else {
            ((ViewGroup) (chart.getParent())).setVisibility(View.VISIBLE);
        }

        // Starts empty; a data set is added for each series that has a list.
        LineData lineData = new LineData();
        int whiteColor = ColorUtils.getColor(R.color.white);

        int fjMaxKeyLength = 0;
        List<KeyValuePair> fjKVList = saleRentRatio.getFj();
        List<Entry> fjYValues = new LinkedList<>();
        List<String> fjXValues = new LinkedList<>();
        if (ListUtils.notEmpty(fjKVList)) {
            KeyValuePair fjKV;
            Entry fjEntry;
            String fjKey;
            for (int i = 0; i < fjKVList.size(); i++) {
                fjKV = fjKVList.get(i);
                // Nulls and values of zero or less are skipped, which keeps the minimum passed to
                // getValueMagnitudeOffset positive.
                if (fjKV == null || fjKV.getValue() <= 0)
                    continue;

                fjKey = fjKV.getKey();
                // 计数最长的key
                if (!TextUtils.isEmpty(fjKey) && fjKey.length() > fjMaxKeyLength) {
                    fjMaxKeyLength = fjKey.length();
                }

                fjXValues.add(fjKey);
                // x follows fjYValues.size(), so point i lines up with fjXValues[i].
                fjEntry = new Entry(fjYValues.size(), fjKV.getValue(), fjKV);
                fjYValues.add(fjEntry);
            }

            int fjColor = ColorUtils.getColor(R.color.yellow);

            LineDataSet fjDataSet = new LineDataSet(fjYValues, "房价");
            fjDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            fjDataSet.setColor(fjColor);
            fjDataSet.setCircleColor(fjColor);
            fjDataSet.setCircleRadius(2.5f);
            fjDataSet.setDrawCircleHole(true);
            fjDataSet.setCircleHoleColor(whiteColor);
            fjDataSet.setHighLightColor(ColorUtils.getColor(R.color.transparent));
            lineData.addDataSet(fjDataSet);

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setLabelCount(6, true);

            // The left axis is padded by a tenth of the series minimum's magnitude, like
            // setLineData.
            float yLeftOffset = (float) getValueMagnitudeOffset(fjDataSet.getYMin());
            leftAxis.setAxisMaximum(fjDataSet.getYMax() + yLeftOffset);
            leftAxis.setAxisMinimum(fjDataSet.getYMin() - yLeftOffset);
        }
        // Decided from the raw list, so the left axis disappears when the fj list is null or
        // empty.
        chart.getAxisLeft().setEnabled(ListUtils.notEmpty(fjKVList));

        List<KeyValuePair> szbKVList = saleRentRatio.getSzb();
        List<Entry> szbYValues = new LinkedList<>();
        List<String> szbXValues = new LinkedList<>();
        if (ListUtils.notEmpty(szbKVList)) {
            KeyValuePair szbKV;
            Entry szbEntry;
            int szbIndex;
            String szbKey;
            for (int i = 0; i < szbKVList.size(); i++) {
                szbKV = szbKVList.get(i);
                if (szbKV == null || szbKV.getValue() <= 0)
                    continue;

                szbKey = szbKV.getKey();
                szbXValues.add(szbKey);

                // 与房价共用同一个key时对齐到同一X位置
                szbIndex = fjXValues.indexOf(szbKey);
                szbEntry = new Entry(szbIndex >= 0 ? (float) szbIndex : szbYValues.size(), szbKV.getValue(), szbKV);
                szbYValues.add(szbEntry);
            }

            int szbColor = ColorUtils.string2Int("#FF76DDFB");

            LineDataSet szbDataSet = new LineDataSet(szbYValues, "售租比");
            szbDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            szbDataSet.setColor(szbColor);
            szbDataSet.setCircleColor(szbColor);
            szbDataSet.setCircleRadius(2.5f);
            szbDataSet.setDrawCircleHole(true);
            szbDataSet.setCircleHoleColor(whiteColor);
            szbDataSet.setHighLightColor(ColorUtils.getColor(R.color.transparent));
            lineData.addDataSet(szbDataSet);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setLabelCount(6, true);

            // The right axis is padded with the same rule, using the szb minimum.
            float yRightOffset = (float) getValueMagnitudeOffset(szbDataSet.getYMin());
            rightAxis.setAxisMaximum(szbDataSet.getYMax() + yRightOffset);
            rightAxis.setAxisMinimum(szbDataSet.getYMin() - yRightOffset);
        }
        chart.getAxisRight().setEnabled(ListUtils.notEmpty(szbKVList));

        lineData.setDrawValues(false);
        chart.setData(lineData);

        XAxis xAxis = chart.getXAxis();
        // Enough labels for the longer series.
        xAxis.setLabelCount((fjYValues.size() > szbYValues.size() ? fjYValues.size() : szbYValues.size()));
        // The longer key list names the x positions, so both lines share one set of labels.
        xAxis.setValueFormatter(new IndexAxisValueFormatter((fjXValues.size() > szbXValues.size() ?
                fjXValues : szbXValues)));

        int yValueCount = fjYValues.size() > szbYValues.size() ?
                fjYValues.size() : szbYValues.size();
        chart.fitScreen();
        // Long fj keys with 4 or more points, or 10 or more points, zoom to a four-point window,
        // e.g. 8 points zoom by 8 / 4 = 2.
        if ((fjMaxKeyLength >= 7 && yValueCount >= 4) || yValueCount >= 10) {
            chart.setDragXEnabled(true);
            float scaleX = yValueCount / 4f;
            chart.zoom(scaleX, 1, 0, 0);
        }

        // Must follow the formatter assignment above, because setMarkerView reads the chart's
        // current x formatter.
        setMarkerView(chart, null);

        chart.invalidate();
    }

    /**
     * 将List中的无效数据移除
     */
    private static void cleanList(@Nullable List<KeyValuePair> kvList) {
        // Removal goes through the iterator to avoid a ConcurrentModificationException; the list
        // must allow removal.
        if (ListUtils.notEmpty(kvList)) {
            Iterator<KeyValuePair> iterator = kvList.iterator();
            while (iterator.hasNext()) {
                KeyValuePair kv = iterator.next();
                if (kv == null) {
                    iterator.remove();
                } else if (kv.getValue() <= 0) {// 去除0值
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 设置Marker
     *
     * @param valueSuffix value的后缀
     */
    public static void setMarkerView(@NonNull Chart chart, String valueSuffix) {
        // Markers are drawn only for highlighted entries, so tapping must be able to highlight.
        chart.setHighlightPerTapEnabled(true);
        // The marker gets the formatter currently on the x axis, so it should be called after the
        // chart's labels are set.
        XYMarkerView xyMarkerView = new XYMarkerView(chart.getContext(),
                chart.getXAxis().getValueFormatter(), valueSuffix);
        xyMarkerView.setChartView(chart);
        chart.setMarker(xyMarkerView);
    }
}
