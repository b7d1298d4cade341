/*
 * Wraps a community valuation result: a position, a developer and property company, and two lists
 * of type-value pairs for risk-control and community indicators. initData indexes both lists by
 * code into maps once and stamps the query time. Each indicator getter then looks up a pair by a
 * fixed code and returns its raw value, a parsed float or a formatted string. Until initData has
 * run, the maps are empty and the map-based string getters return null. The unit price is not
 * derived here but set from outside.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommunityItem2 extends BaseModel {

    /**
     * Prices of 10000 or more are shown divided by 10000, with this suffix appended, in
     * getFormattedSaleAvePrice.
     */
    private static final int TEN_THOUSAND = 10000;
    private static final String TEN_THOUSAND_SUFFIX = "万";

    private String number; // 固定资产编号
    private String name; // 小区名称
    private PositionItem2 position;
    private String to_let_price;
    private String resold_price;
    private String building_year; // 小区建成日期
    private String risk_value; // 总分
    /**
     * Set only by initData, from the device clock, not from the item's data.
     */
    private String mQueryTime; //查询时间
    /**
     * Supplied through setUnitPrice; nothing in this class derives it.
     */
    private String mUnitPrice;

    /**
     * Code-to-pair indexes that initData builds from risk_controls and indicators; they start
     * empty.
     */
    private Map<String, TypeValuePair> mRiskControlMap = new HashMap<>();
    private Map<String, TypeValuePair> mCommIndicatorMap = new HashMap<>();

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public PositionItem2 getPosition() {
        return position;
    }

    private NameCodePair developer; // 关联开发商
    private NameCodePair property_company; // 物管公司

    private List<TypeValuePair> risk_controls;// 风控指标
    private List<TypeValuePair> indicators; // 小区指标

    /**
     * Never returns null: a missing position or coordinate yields LatLng(0, 0).
     */
    @NonNull
    public LatLng getLatLng() {
        CoordinateItem2 coordinate = position == null ? null : position.getCoordinate();
        double lat = coordinate == null ? 0 : coordinate.getLatitude();
        double lng = coordinate == null ? 0 : coordinate.getLongitude();
        return new LatLng(lat, lng);
    }

    /**
     * Follows position, then location, then district, and returns null if any link is missing; the
     * district code and name getters build on this.
     */
    public RegionItem2 getDistrict() {
        LocationItem2 location = position == null ? null : position.getLocation();
        return location == null ? null : location.getDistrict();
    }

    public String getDistrictCode() {
        RegionItem2 district = getDistrict();
        return district == null ? null : district.getCode();
    }

    public String getDistrictName() {
        RegionItem2 district = getDistrict();
        return district == null ? null : district.getName();
    }

    /**
     * Keeps initData from rebuilding the query time and maps once they exist.
     */
    private boolean dataInit;

    /**
     * Later calls do nothing, so the query time keeps the moment of the first call. It is
     * formatted as year.month.day hour:minute in the default locale.
     */
    public void initData() {
        if (dataInit) {
            return;
        }

        mQueryTime = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date());

        initRiskControl();
        initCommIndicator();

        dataInit = true;
    }

    /**
     * Skips null pairs and pairs with an empty code; when two pairs share a code, the later one
     * replaces the earlier.
     */
    private void initRiskControl() {
        if (ListUtils.isEmpty(risk_controls)) {
            return;
        }

        for (TypeValuePair temp : risk_controls) {
            if (temp == null || TextUtils.isEmpty(temp.getCode())) {
                continue;
            }

            mRiskControlMap.put(temp.getCode(), temp);
        }
    }

    /**
     * Applies the same rules as initRiskControl to indicators and mCommIndicatorMap.
     */
    private void initCommIndicator() {
        if (ListUtils.isEmpty(indicators)) {
            return;
        }

        for (TypeValuePair temp : indicators) {
            if (temp == null || TextUtils.isEmpty(temp.getCode())) {
                continue;
            }

            mCommIndicatorMap.put(temp.getCode(), temp);
        }
    }

    /**
     * A code missing from a map gives a null pair and so a null result.
     */
    private String getValue(@Nullable TypeValuePair item) {
        return item == null ? null : item.getValue();
    }

    private String getFormattedValue(@Nullable TypeValuePair item) {
        return item == null ? null : item.getFormattedValue();
    }


   //--------------------------风控相关指标----------------------------
    /**
     * 上年参考价。单位元
     */
    public String getSaleAvePrice() {
        return getValue(mRiskControlMap.get("10"));
    }

    /**
     * Reads the same key "10" as getSaleAvePrice. For example, 35000 gives "3.50万" and 9800.4
     * gives "9800". The decimal separator follows the default locale.
     */
    public String getFormattedSaleAvePrice() {
        float price = NumberUtils.parseFloat(getValue(mRiskControlMap.get("10")));
        if (price >= TEN_THOUSAND) {
            return String.format(Locale.getDefault(), "%.2f%s", price / TEN_THOUSAND, TEN_THOUSAND_SUFFIX);
        } else {
            return String.format(Locale.getDefault(), "%.0f", price);
        }
    }

    /**
     * 房价年度涨幅
     */
    public float getSalePriceYearRatio() {
        // The float and String variants read the same key; the String one returns the stored text
        // unparsed.
        return NumberUtils.parseFloat(getValue(mRiskControlMap.get("12")));
    }

    public String getSalePriceYearRatioString() {
        return getValue(mRiskControlMap.get("12"));
    }

    /**
     * 近3月房价环比涨幅
     */
    public float getSalePriceRingRatio() {
        return NumberUtils.parseFloat(getValue(mRiskControlMap.get("11")));
    }

    public String getSalePriceRingRatioString() {
        return getValue(mRiskControlMap.get("11"));
    }

    /**
     * 在售最低价
     */
    public String getSaleListingMinPrice() {
        return getValue(mCommIndicatorMap.get("33"));
    }

    /**
     * 在售最高价
     */
    public String getSaleListingMaxPrice() {
        return getValue(mCommIndicatorMap.get("31"));
    }

    /**
     * 在售中位价
     */
    public String getSaleListingMediumPrice() {
        return getValue(mCommIndicatorMap.get("29"));
    }

    /**
     * 在售套数
     */
    public String getSaleListingCount() {
        return getValue(mCommIndicatorMap.get("27"));
    }

    /**
     * 互估价风控指标
     */
    public float getRiskValue() {
        // Reads risk-control key "20". getRisk_value instead returns the top-level risk_value
        // field, so the two come from separate sources.
        return NumberUtils.parseFloat(getValue(mRiskControlMap.get("20")));
    }

    public String getRisk_value() {
        return risk_value;
    }

    /**
     * 互估价风控指标（区域内排名）
     */
    public String getRankInDistrict() {
        return getValue(mRiskControlMap.get("27"));
    }

    /**
     * 租价均价
     */
    public String getRentAvePrice() {
        return getValue(mRiskControlMap.get("24"));
    }

    /**
     * 租价年度涨幅
     */
    public float getRentYearRatio() {
        return NumberUtils.parseFloat(getValue(mRiskControlMap.get("26")));
    }

    public String getRentYearRatioString() {
        return getValue(mRiskControlMap.get("26"));
    }

    /**
     * 近3个月租金环比涨幅
     */
    public float getRentRingRatio() {
        return NumberUtils.parseFloat(getValue(mRiskControlMap.get("25")));
    }

    public String getRentRingRatioString() {
        return getValue(mRiskControlMap.get("25"));
    }

    /**
     * 在租最低价
     */
    public String getRentListingMinPrice() {
        return getValue(mCommIndicatorMap.get("34"));
    }

    /**
     * 在租最高价
     */
    public String getRentListingMaxPrice() {
        return getValue(mCommIndicatorMap.get("32"));
    }

    /**
     * 在租中位价
     */
    public String getRentListingMediumPrice() {
        return getValue(mCommIndicatorMap.get("30"));
    }

    /**
     * 在租套数
     */
    public String getRentListingCount() {
        return getValue(mCommIndicatorMap.get("28"));
    }

    /**
     * 租售比
     */
    public String getSaleRentRatio() {
        return getValue(mCommIndicatorMap.get("26"));
    }

    /**
     * 抗风险能力
     */
    public String getAntiRiskValue() {
        return getValue(mRiskControlMap.get("23"));
    }

    /**
     * 保值能力
     */
    public String getHedgingValue() {
        return getValue(mRiskControlMap.get("22"));
    }

    /**
     * 变现能力
     */
    public String getCashingValue() {
        return getValue(mRiskControlMap.get("21"));
    }

    /**
     * 百度评分从RiskControl中取
     */
    public String getScore() {
        // The only getter that returns the pair's formatted value rather than its raw value.
        return getFormattedValue(mRiskControlMap.get("90"));
    }

    //--------------------------区域指标相关----------------------------------

    /**
     * 查询时间。自行构建。
     */
    public String getQueryTime() {
        return mQueryTime;
    }

    /**
     * 小区街道
     */
    public String getLocation() {
        return position == null || position.getLocation() == null
                ? null
                : position.getLocation().getStreet();
    }

    public String getBuilding_year() {
        return building_year;
    }

    /**
     * 关联开发商
     * @return 开发商名称
     */
    public String getDeveloper() {
        // Returns only the developer pair's name, or null when the pair is absent.
        return developer == null ? null : developer.getName();
    }

    /**
     * 物管公司
     */
    public String getPropertyCompany() {
        return property_company == null ? null : property_company.getName();
    }

    /**
     * 公配停车位比(总车位/总户数)
     */
    public String getParkingSpotRatio() {
        // The spot count comes from indicator key "22" and the household count from key "11".
        float parkingSpot = NumberUtils.parseFloat(getValue(mCommIndicatorMap.get("22")));
        float totalHouse = NumberUtils.parseFloat(getValue(mCommIndicatorMap.get("11")));
        // A zero household count returns "-" instead of dividing; for example, 300 spots over 250
        // households passes 1.2 to keep2Decim.
        if (totalHouse == 0) {
            return "-";
        }

        return NumberUtils.keep2Decim(parkingSpot / totalHouse);
    }

    /**
     * 绿化率
     */
    public String getGreenRatio() {
        // Sends the key "20" indicator through parseToHundredFloat and then stripTrailingZero, and
        // appends a percent sign to whatever they return.
        return NumberUtils.stripTrailingZero(NumberUtils.parseToHundredFloat(getValue(mCommIndicatorMap.get("20"))))
                + "%";
    }

    /**
     * 容积率
     */
    public String getPlotRatio() {
        return getValue(mCommIndicatorMap.get("21"));
    }

    public String getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.mUnitPrice = unitPrice;
    }
}
