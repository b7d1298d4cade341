/*
 * Holds one land parcel for an enquiry, all as strings: termination date in raw and formatted
 * form, land end year, price and area. Price and land end year can only be read here, and
 * cleanInput is an empty hook called by IndustryEnquiryBody for each non-null land.
 */
package com.qualalix.huigujia2.api.body;

import com.qualalix.huigujia2.model.BaseModel;

public class LandBody extends BaseModel {

    private String format_termination_date;
    private String termination_date;
    private String land_end_year;
    private String price;
    private String area;

    public String getFormat_termination_date() {
        return format_termination_date;
    }

    public void setFormat_termination_date(String format_termination_date) {
        this.format_termination_date = format_termination_date;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTermination_date() {
        return termination_date;
    }

    public void setTermination_date(String termination_date) {
        this.termination_date = termination_date;
    }

    public String getPrice() {
        return price;
    }

    public String getLand_end_year() {
        return land_end_year;
    }

    @Override
    public void cleanInput() {
        // empty
    }
}
