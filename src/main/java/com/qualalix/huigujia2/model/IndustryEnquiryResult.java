/*
 * Extends the enquiry request body with result fields, namely total price, name, address, block
 * description and a DistrictInfo location.
 */
package com.qualalix.huigujia2.model;

import com.qualalix.huigujia2.api.body.IndustryEnquiryBody;

public class IndustryEnquiryResult extends IndustryEnquiryBody {

    private String total_price;
    private DistrictInfo location;
    private String name;
    private String address;
    private String block_description;

    public String getTotal_price() {
        return total_price;
    }

    public DistrictInfo getLocation() {
        return location;
    }

    /**
     * Null-safe: returns null when location or its district is missing, and otherwise the
     * district's name; for example, a location whose district is null gives null rather than
     * throwing.
     */
    public String getDistrict() {
        return location != null && location.getDistrict() != null ? location.getDistrict().getName() : null;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getBlock_description() {
        return block_description;
    }
}
