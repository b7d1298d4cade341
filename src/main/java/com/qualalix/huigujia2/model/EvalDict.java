/*
 * Holds the choice lists for forms: six lists of ChooseItem read from JSON keys that differ from
 * the field names, plus one list of NameCodePair.
 */
package com.qualalix.huigujia2.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvalDict {
    @SerializedName("plan_purpose") private List<ChooseItem> house_planning;
    @SerializedName("land_plan_purpose") private List<ChooseItem> land_use;
    @SerializedName("purpose_type") private List<ChooseItem> real_estate_property_type;
    @SerializedName("have_part") private List<ChooseItem> shareType;
    @SerializedName("appraisal_object") private List<ChooseItem> evalObjList;
    @SerializedName("appraisal_purpose") private List<ChooseItem> evalTargetList;
    /**
     * Has no annotation, so its JSON key is the field name itself.
     */
    private List<NameCodePair> holder_way;  //权利人持有方式

    public List<ChooseItem> getHouse_planning() {
        return house_planning;
    }

    public List<ChooseItem> getLand_use() {
        return land_use;
    }

    public List<ChooseItem> getReal_estate_property_type() {
        return real_estate_property_type;
    }

    public List<ChooseItem> getShareType() {
        return shareType;
    }

    public List<ChooseItem> getEvalObjList() {
        return evalObjList;
    }

    public List<ChooseItem> getEvalTargetList() {
        return evalTargetList;
    }

    public List<NameCodePair> getHolder_way() {
        return holder_way;
    }
}
