/*
 * Generic envelope that Gson fills from an API response. Both body and status also accept an
 * alternate JSON key.
 */
package com.qualalix.huigujia2.api.result;

import com.google.gson.annotations.SerializedName;

/**
 * Retrofit 返回的数据
 */
public class ApiResult<T> {

    public static final String STATUS_SUCCESS = "200";

    @SerializedName(value = "body", alternate = {"data"})
    private T body;
    private int count;
    private String message;
    @SerializedName(value = "status", alternate = {"code"})
    private String status;
    private boolean success;

    public T getBody() {
        return body;
    }

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        // True only when status equals "200", for example from a "code":"200" reply; a null status
        // gives false.
        return STATUS_SUCCESS.equals(status);
    }
}
