package com.qualalix.huigujia2.event;

/**
 * Sent when an artificial evaluation is submitted or left; the error code is null unless given.
 */
public class OnArtiEvalFinishEvent {
    private String errCode;

    public OnArtiEvalFinishEvent() {
    }

    public OnArtiEvalFinishEvent(String errCode) {
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
