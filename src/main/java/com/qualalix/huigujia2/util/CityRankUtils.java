/*
 * String codes for city ranking sort orders, one ascending and one descending pair each for house
 * price, yearly increase and monthly increase.
 */
package com.qualalix.huigujia2.util;

public class CityRankUtils {
    public static final String HOUSE_PRICE_ASC = "1";
    public static final String HOUSE_PRICE_DESC = "2";
    public static final String YEAR_INCREASE_ASC = "3";
    public static final String YEAR_INCREASE_DESC = "4";
    public static final String MONTH_INCREASE_ASC = "5";
    public static final String MONTH_INCREASE_DESC = "6";
}
