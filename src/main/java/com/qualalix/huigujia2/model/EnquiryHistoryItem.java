/*
 * One enquiry history record: an id, a creation time, a type pair, and house and community
 * details.
 */
package com.qualalix.huigujia2.model;

public class EnquiryHistoryItem {

    public static final String ENQUIRY_TYPE_COMMUNITY = "0";
    public static final String ENQUIRY_TYPE_HOUSE = "1";
    public static final String ENQUIRY_TYPE_INDUSTRY = "2";
    /**
     * Unlike the other type constants, this is null rather than a code string, so it can't be the
     * receiver of equals.
     */
    public static final String ENQUIRY_TYPE_ALL = null;

    private String id;
    private String created;
    private NameCodePair type;
    private HouseInfo house;
    private CommunityInfo community;

    public String getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public NameCodePair getType() {
        return type;
    }

    public HouseInfo getHouse() {
        return house;
    }

    public CommunityInfo getCommunity() {
        return community;
    }
}
