/*
 * Aggregates the full detail of one order: its identifiers and timestamps, and its classification
 * values as NameCodePair objects for method, type, status, borrower, certificate type, province,
 * city and district. It also holds nested objects for the client, transaction, community, house,
 * land, valuation result, reports and attachments. Only getters are exposed, so the object is
 * read-only through this class.
 */
package com.qualalix.huigujia2.model;

import java.util.List;

public class EvalDetail {
    /**
     * Dates such as created and submited are stored as strings rather than date types, so ordering
     * or formatting them is left to callers.
     */
    private String id;

    private String number; //评估单编号

    private String created; //评估单创建日期

    private String submited; //评估单提交时间

    private NameCodePair etype; //评估方式

    private NameCodePair type; //评估类型

    private NameCodePair status;

    private NameCodePair city;

    private NameCodePair district;

    private NameCodePair province;

    private String note; //评估单备注

    private ClientInfo client; //客户信息

    private NameCodePair borrower; //借款主体

    private NameCodePair certificateType;

    private NetSignPrice transaction;

    private CommunitySummary community; //物业

    private HouseProperty house; //房产

    /**
     * The two list fields hold null rather than an empty list when never set, so callers must
     * check for null before iterating.
     */
    private List<EvalReportInfo> reports;

    private EvalResultInfo evaluation;

    private LandInfo2 land;

    private List<ImageContent> attachments;

    /**
     * Keeps the underscore name, unlike the camelCase certificateType field; getReport_url returns
     * it unchanged.
     */
    private String report_url;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }
    public String getCreated() {
        return created;
    }

    public String getSubmited() {
        return submited;
    }

    public NameCodePair getEtype() {
        return etype;
    }

    public NameCodePair getType() {
        return type;
    }

    public NameCodePair getStatus() {
        return status;
    }

    public NameCodePair getCity() {
        return city;
    }

    public NameCodePair getDistrict() {
        return district;
    }

    public NameCodePair getProvince() {
        return province;
    }

    public String getNote() {
        return note;
    }

    public ClientInfo getClient() {
        return client;
    }

    public NameCodePair getBorrower() {
        return borrower;
    }

    public NetSignPrice getTransaction() {
        return transaction;
    }

    public CommunitySummary getCommunity() {
        return community;
    }

    public HouseProperty getHouse() {
        return house;
    }

    public List<EvalReportInfo> getReports() {
        return reports;
    }

    public EvalResultInfo getEvaluation() {
        return evaluation;
    }

    public LandInfo2 getLand() {
        return land;
    }

    public List<ImageContent> getAttachments() {
        return attachments;
    }

    public NameCodePair getCertificateType() {
        return certificateType;
    }

    public String getReport_url() {
        return report_url;
    }
}
