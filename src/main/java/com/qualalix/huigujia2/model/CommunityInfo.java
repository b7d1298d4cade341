/*
 * Holds one community's details: city and district as name-code pairs, plus pricing, risk, listing
 * and amenity figures kept as strings, and coordinates. Each getter returns its field unchanged.
 * Only getLatLng converts anything, turning the latitude and longitude strings into a map LatLng.
 */
package com.qualalix.huigujia2.model;

import com.baidu.mapapi.model.LatLng;
import com.orhanobut.logger.Logger;

public class CommunityInfo extends BaseModel {
    private String code;
    private String id;
    /**
     * Either pair may be null, and the getters pass it through as it is.
     */
    private NameCodePair city;
    private NameCodePair district;
    private String name;
    /**
     * These numeric-looking values are Strings. No getter parses or formats them, so callers see
     * exactly what was stored, including null.
     */
    private String rate;
    private String aprice;
    private String laprice;
    private String latitude;
    private String longitude;
    private String address;
    private String preAprice;
    private String cwpmonth;
    private String property;
    private String developer;
    private String aage;
    private String crisk;
    private String lmrisk;
    private String ranking;
    private String listingsNum; // 挂牌量
    private String listingPriceH; // 最高挂牌价
    private String listingPriceL; // 最低挂牌价
    private String listPrice; // 挂牌均价
    private String rent; // 租控价
    private String parkingRatio; // 停车位比例
    private String greenRate; // 绿化率
    private String floorAreaRatio; // 容积率
    private String fromSubway; // 距离地铁
    private String consumerGroup; //关注人群
    private String plate; // 涉及版块，多个
    private String developers; //关联开发商

    public String getId() {
        return id;
    }

    public NameCodePair getCity() {
        return city;
    }

    public NameCodePair getDistrict() {
        return district;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getAprice() {
        return aprice;
    }

    public String getLaprice() {
        return laprice;
    }

    public String getAddress() {
        return address;
    }

    public String getPreAprice() {
        return preAprice;
    }

    public String getCwpmonth() {
        return cwpmonth;
    }

    public String getProperty() {
        return property;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getAage() {
        return aage;
    }

    public String getCrisk() {
        return crisk;
    }

    public String getLmrisk() {
        return lmrisk;
    }

    public String getRanking() {
        return ranking;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getListingsNum() {
        return listingsNum;
    }

    public String getListingPriceH() {
        return listingPriceH;
    }

    public String getListingPriceL() {
        return listingPriceL;
    }

    public String getListPrice() {
        return listPrice;
    }

    public String getRent() {
        return rent;
    }

    public String getParkingRatio() {
        return parkingRatio;
    }

    public String getGreenRate() {
        return greenRate;
    }

    public String getFloorAreaRatio() {
        return floorAreaRatio;
    }

    public String getFromSubway() {
        return fromSubway;
    }

    public String getConsumerGroup() {
        return consumerGroup;
    }

    public String getPlate() {
        return plate;
    }

    public String getDevelopers() {
        return developers;
    }

    /**
     * Each coordinate is parsed in its own try block, so a bad longitude doesn't discard a good
     * latitude: latitude "31.2" with a null longitude gives LatLng(31.2, 0). Failures, including
     * null strings, are logged and left at 0, and a LatLng is always returned.
     */
    public LatLng getLatLng() {
        double lat = 0, lng = 0;
        try {
            // Double.valueOf trims surrounding whitespace, so " 31.2 " parses to 31.2.
            lat = Double.valueOf(latitude);
        } catch (Exception e) {
            Logger.e("parse lat:" + e);
        }
        try {
            lng = Double.valueOf(longitude);
        } catch (Exception e) {
            Logger.e("parse lng:" + e);
        }
        return new LatLng(lat, lng);
    }

    /**
     * Like the other getters, it returns the field as stored.
     */
    public String getCode() {
        return code;
    }
}
