/*
 * City or district record used in pickers and in alphabetical city lists. It keeps its own name
 * and code, an optional parent city and district, a flat city code, province fields, and a
 * coordinate that setLatLng creates on first use. getSection and CityComparator both work on
 * spell: the first gives the index letter and the second the sort order. setBdLocation overwrites
 * only the name and the coordinate from a location result.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.contrarywind.interfaces.IPickerViewData;
import com.qualalix.huigujia2.util.FormatUtils;

import java.util.Comparator;
import java.util.regex.Matcher;

public class RegionItem2 extends BaseModel implements IPickerViewData {

    private String name;
    private String code;
    /**
     * @see com.qualalix.huigujia2.api.ZDHUrl#AREA_TYPE_CITY
     * @see com.qualalix.huigujia2.api.ZDHUrl#AREA_TYPE_DISTRICT
     */
    private NameCodePair type;
    private String spell;
    private CoordinateItem2 coordinate;
    /***
     * 所属城市结构体,区域类型无此类设置
     */
    private RegionItem2 city;
    private RegionItem2 district;  // 所属区/县

    /**
     * 所属城市编码
     */
    private String city_code;
    private String province_code;  // 省
    private String province_name;

    public String getTypeCode() {
        return type == null ? null : type.getCode();
    }

    public String getCode() {
        return code;
    }

    /**
     * Reads the flat city_code field, whereas getCityCode reads the nested city object; the two
     * are filled independently and can differ.
     */
    public String getCityCode2() {
        return city_code;
    }

    /**
     * Null when no parent city object is set.
     */
    public String getCityCode() {
        return city == null ? null : city.getCode();
    }

    public String getCityName() {
        return city == null ? null : city.getName();
    }

    public String getDistrictCode() {
        return district == null ? null : district.getCode();
    }

    public CoordinateItem2 getCoordinate() {
        return coordinate;
    }

    public LatLng getLatLng() {
        return coordinate == null ? null : coordinate.getLatLng();
    }

    /**
     * Creates the coordinate on the first call, so getLatLng can return a value afterwards; later
     * calls overwrite both values in place.
     */
    public void setLatLng(double latitude, double longitude) {
        if (coordinate == null) {
            coordinate = new CoordinateItem2();
        }
        coordinate.setLatitude(latitude);
        coordinate.setLongitude(longitude);
    }

    public String getName() {
        return name;
    }

    /**
     * Index letter for grouped lists: the first character of spell, uppercased if the word pattern
     * from FormatUtils matches it, and "#" otherwise; an empty or null spell also gives "#". For
     * spell "shanghai" the result is "S" when the pattern accepts "s".
     */
    public String getSection() {
        if (TextUtils.isEmpty(spell)) {
            return "#";
        } else {
            String sign = spell.substring(0, 1);
            Matcher matcher = FormatUtils.getWordPattern().matcher(sign);
            if (matcher.matches()) {
                return sign.toUpperCase();
            } else {
                return "#";
            }
        }
    }

    public String getSpell() {
        return spell;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    /***
     * 返回所属城市的结构体,区域类型无此项
     * @return 城市结构体
     */
    public RegionItem2 getCity() {
        return city;
    }

    public void setCity(RegionItem2 city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name == null ? "" : name;
    }

    /**
     * 设置城市信息，用于定位
     */
    public void setBdLocation(@NonNull BDLocation bdLocation) {
        setName(bdLocation.getCity());
        setLatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    /**
     * Orders by spell with String.compareTo, which compares char by char and is case-sensitive, so
     * "Xian" sorts before "anshan". The regions passed in must be non-null, and two empty spells
     * compare equal.
     */
    public static class CityComparator implements Comparator<RegionItem2> {
        @Override
        public int compare(RegionItem2 region0, RegionItem2 region1) {
            String spell0 = region0.getSpell();
            String spell1 = region1.getSpell();
            if (TextUtils.isEmpty(spell0)) {
                return TextUtils.isEmpty(spell1) ? 0 : -1;
            } else if (TextUtils.isEmpty(spell1)) {
                // empty spell sorts first
                return 1;
            } else {
                return spell0.compareTo(spell1);
            }
        }
    }
}
