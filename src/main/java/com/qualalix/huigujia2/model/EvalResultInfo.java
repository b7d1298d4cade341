/*
 * Holds a valuation result as strings: total price, unit price, status and date.
 */
package com.qualalix.huigujia2.model;

import com.google.gson.annotations.SerializedName;

public class EvalResultInfo extends BaseModel {
    /**
     * Either JSON key fills this field; Gson writes it back as "totalPrice".
     */
    @SerializedName(value = "totalPrice", alternate = {"total_price"})
    private String totalPrice;
    private String price;  //实时估值单价
    private String status;
    private String date;

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public Object getStatus() {
        return status;
    }
}
