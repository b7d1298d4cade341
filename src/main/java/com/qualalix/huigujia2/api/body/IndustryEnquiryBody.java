/*
 * Request body for an industry enquiry: it names a company by id, name and address, gives an area
 * code, and carries lists of buildings and lands. Its cleanInput override is the single entry
 * point for tidying the whole enquiry and passes the call down to every non-null building and land
 * in turn.
 */
package com.qualalix.huigujia2.api.body;

import com.qualalix.huigujia2.model.BaseModel;
import com.qualalix.huigujia2.util.ListUtils;

import java.util.List;

public class IndustryEnquiryBody extends BaseModel {

    private String company_id; // 实业询价建企的ID
    private String company_name; // 实业询价建企的名称

    private String industry_area_code; // 实业询价 地区编码

    private String company_address; // 实业询价建企的地址

    private List<BuildingBody> buildings;

    private List<LandBody> lands;

    @Override
    public void cleanInput() {
        // Each list is walked only when ListUtils.notEmpty accepts it, and null entries inside are
        // stepped over, so [b1, null, b2] cleans b1 and b2 without a NullPointerException.
        if (ListUtils.notEmpty(buildings)) {
            for (BuildingBody buildingBody : buildings) {
                if (buildingBody == null) {
                    continue;
                }
                buildingBody.cleanInput();
            }
        }
        if (ListUtils.notEmpty(lands)) {
            for (LandBody landBody : lands) {
                if (landBody == null) {
                    continue;
                }
                landBody.cleanInput();
            }
        }
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getIndustry_area_code() {
        return industry_area_code;
    }

    public void setIndustry_area_code(String industry_area_code) {
        this.industry_area_code = industry_area_code;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it affect this body.
     */
    public List<BuildingBody> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<BuildingBody> buildings) {
        this.buildings = buildings;
    }

    public List<LandBody> getLands() {
        return lands;
    }

    public void setLands(List<LandBody> lands) {
        this.lands = lands;
    }
}
