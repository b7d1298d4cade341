/*
 * Carries one valuation order's fields, mostly as name–code pairs and nested info objects, and
 * exposes them only through getters. Static constants give the order-type, status and report-type
 * codes, and two maps turn a status code into a display label for pre-evaluation or formal
 * evaluation.
 */
package com.qualalix.huigujia2.model;

import java.util.HashMap;
import java.util.List;

/**
 * model of intelligent evaluation
 */
public class IntelEvalSummary extends BaseModel {

    /**
     * The "all" selectors for type and status are null rather than a code, so comparisons with
     * them must be null-safe, such as calling equals on the other operand.
     */
    public static final String EVAL_TYPE_ALL = null;
    public static final String EVAL_TYPE_INTEL = "1";
    public static final String EVAL_TYPE_PRO = "2";

    /** 待处理 */
    public static final String EVAL_STATUS_PENDING_PROCESS = "2";
    /** 评估中 */
    public static final String EVAL_STATUS_EVALING = "3";
    /** 评估完成 */
    public static final String EVAL_STATUS_COMPLETED = "98";
    /** 废弃订单 */
    public static final String EVAL_STATUS_DEPRECATED = "99";
    /** 全部 */
    public static final String EVAL_STATUS_ALL = null;

    /**
     * Report type codes; they are separate from the status codes used as keys in the maps below.
     */
    public static final String REPORT_TYPE_PRE = "1";
    public static final String REPORT_TYPE_FORMAL = "3";

    /**
     * Labels only for the pending, in-progress and completed codes; the deprecated code "99" and
     * the null "all" value have no entry, so get returns null for them.
     */
    public static final HashMap<String, String> PRE_EVAL_STATUS_MAP = new HashMap<String, String>() {
        {
            put(EVAL_STATUS_PENDING_PROCESS, "待预估");
            put(EVAL_STATUS_EVALING, "预估中");
            put(EVAL_STATUS_COMPLETED, "预估完成");
        }
    };

    /**
     * Same three codes with formal-evaluation labels; lookups of any other code return null here
     * too.
     */
    public static final HashMap<String, String> FORMAL_EVAL_STATUS_MAP = new HashMap<String, String>() {
        {
            put(EVAL_STATUS_PENDING_PROCESS, "待评估");
            put(EVAL_STATUS_EVALING, "评估中");
            put(EVAL_STATUS_COMPLETED, "评估完成");
        }
    };

    /**
     * Order identifier, held apart from the commission number in number.
     */
    private String id;
    /** 委托单号 */
    private String number;
    /** 创建时间 */
    private String created;
    /** 提交时间 */
    private String submited;
    /** 业务大类 */
    private NameCodePair etype;
    /** 评估对象 */
    private NameCodePair type;
    /** 委托状态 */
    private NameCodePair status;
    private NameCodePair city;
    /** 区县 */
    private NameCodePair district;
    /** 区县 */
    private RegionItem2 district2;
    private NameCodePair province;
    /** 备注 */
    private String note;
    /** 委托人 */
    private ClientInfo client;
    /** 借款人 */
    private NameCodePair borrower;
    /** 小区 */
    private NameCodePair community;
    /** 房屋信息 */
    private HouseInfo house;
    /** 报告 */
    private List<EvalReportInfo> reports;
    /** 评估结果 */
    private EvalResultInfo evaluation;
    /** 土地信息 */
    private LandInfo land;
    /** 网签价格 */
    private NetSignPrice transaction;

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

    public RegionItem2 getDistrict2() {
        return district2;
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

    public NameCodePair getCommunity() {
        return community;
    }

    public HouseInfo getHouse() {
        return house;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<EvalReportInfo> getReports() {
        return reports;
    }

    public EvalResultInfo getEvaluation() {
        return evaluation;
    }

    public LandInfo getLand() {
        return land;
    }

    public NetSignPrice getTransaction() {
        return transaction;
    }
}
