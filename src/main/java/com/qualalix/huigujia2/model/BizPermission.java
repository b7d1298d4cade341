/*
 * Holds nine feature flags, each false in a new object until set. Every flag has a getter, but
 * only manual_valuation and ai_valuation_report have setters, so the other seven are read-only
 * through this class.
 */
package com.qualalix.huigujia2.model;

public class BizPermission {
    private boolean enquiry;
    private boolean auto_valuation;
    private boolean manual_valuation;
    private boolean industry_valuation;
    private boolean mortgage_declare;
    private boolean order_backlog;
    private boolean auto_valuation_history;
    private boolean manual_valuation_history;
    private boolean ai_valuation_report;

    public boolean isEnquiry() {
        return enquiry;
    }

    public boolean isAuto_valuation() {
        return auto_valuation;
    }

    public boolean isManual_valuation() {
        return manual_valuation;
    }

    public boolean isIndustry_valuation() {
        return industry_valuation;
    }

    /**
     * One of only two setters, letting code change this flag after construction.
     */
    public void setManual_valuation(boolean manual_valuation) {
        this.manual_valuation = manual_valuation;
    }

    public boolean isMortgage_declare() {
        return mortgage_declare;
    }

    public boolean isOrder_backlog() {
        return order_backlog;
    }

    public boolean isAuto_valuation_history() {
        return auto_valuation_history;
    }

    public boolean isManual_valuation_history() {
        return manual_valuation_history;
    }

    public boolean isAi_valuation_report() {
        return ai_valuation_report;
    }

    public void setAi_valuation_report(boolean ai_valuation_report) {
        this.ai_valuation_report = ai_valuation_report;
    }
}
