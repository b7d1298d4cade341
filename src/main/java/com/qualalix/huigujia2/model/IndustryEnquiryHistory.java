/*
 * One past enquiry entry with its id, company address, create_ts and total price, each held as an
 * unparsed string and exposed only through getters.
 */
package com.qualalix.huigujia2.model;

public class IndustryEnquiryHistory {

    private String company_address;
    private String create_ts;
    private String total_price;
    private String id;

    public String getCompany_address() {
        return company_address;
    }

    public String getCreate_ts() {
        return create_ts;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getId() {
        return id;
    }


}
