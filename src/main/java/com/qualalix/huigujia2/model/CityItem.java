/*
 * Represents a city for a picker: the name is the picker text, getSection groups the city by the
 * first character of its spelling, getLat and getLng turn the stored coordinate strings into
 * doubles, and CityComparator orders cities by spelling.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;
import com.orhanobut.logger.Logger;

import java.util.Comparator;
import java.util.regex.Pattern;

/**
 * 城市信息
 */
public class CityItem extends BaseModel implements IPickerViewData {
    private String code;
    private String spell;
    private String name;
    private String latitude;
    private String longitude;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSpell() {
        return spell;
    }

    /**
     * A spelling that starts with a Latin letter gives that letter upper-cased, so "beijing" gives
     * "B". A spelling that starts with either of the two listed characters is returned whole as
     * its own section. A null or empty spelling, or any other first character, gives "#".
     */
    public String getSection() {
        if (TextUtils.isEmpty(spell)) {
            return "#";
        }

        String s = spell.substring(0, 1);
        if (Pattern.compile("[a-zA-Z]").matcher(s).matches()) {
            return s.toUpperCase();
        } else if (TextUtils.equals(s, "定")
                || TextUtils.equals(s, "热")) {
            return spell;
        }

        return "#";
    }


    @Override
    public String getPickerViewText() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    /**
     * A null or non-numeric latitude makes parseDouble throw; the error is logged and 0 is
     * returned, so a failure looks like a real zero. getLng uses the same fallback.
     */
    public double getLat() {
        double d = 0;
        try {
            d = Double.parseDouble(latitude);
        } catch (Exception e) {
            Logger.e("Double.parseDouble:" + e);
        }
        return d;
    }

    public double getLng() {
        double d = 0;
        try {
            d = Double.parseDouble(longitude);
        } catch (Exception e) {
            Logger.e("Double.parseDouble:" + e);
        }
        return d;
    }

    public static class CityComparator implements Comparator<CityItem> {

        @Override
        public int compare(CityItem item1, CityItem item2) {
            // String.compareTo is case-sensitive, so "Beijing" sorts before "anshan".
            return item1.getSpell().compareTo(item2.getSpell());
        }
    }
}
