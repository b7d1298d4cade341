/*
 * Unchecked exception carrying an error code beside its message; ApiErrorHelper and the observers
 * branch on that code.
 */
package com.qualalix.huigujia2.api.error;

public class ApiException extends RuntimeException {

    private String errorCode;

    public ApiException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
