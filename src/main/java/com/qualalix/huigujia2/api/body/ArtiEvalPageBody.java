/*
 * Paging request body that adds an evaluation status filter to the page number and size inherited
 * from PageBody.
 */
package com.qualalix.huigujia2.api.body;

public class ArtiEvalPageBody extends PageBody{

    private String evaluation_status;

    public ArtiEvalPageBody(String evalStatus) {
        this.evaluation_status = evalStatus;
    }

    public void setEvalStatus(String evalStatus) {
        this.evaluation_status = evalStatus;
    }

    public String getEvalStatus() {
        return evaluation_status;
    }
}
