/*
 * Holds four city competitiveness scores and their ranks, on top of BaseItemData's region and
 * type. Each field's SerializedName gives Gson a primary JSON key plus a shorter alternate, so the
 * model reads either form, and the primary key is used when writing. Scores are Float objects, so
 * a missing key leaves null rather than 0. Ranks are kept as strings, and only the four scores
 * have setters.
 */
package com.qualalix.huigujia2.model;

import com.google.gson.annotations.SerializedName;

/**
 * @description: 城市竞争力
 */
public class CityCompeteInfo extends BaseItemData {
    /**
     * Filled from "sustainableCompetitiveness" or from "sustainable"; the other score fields
     * follow the same pattern with their own short key.
     */
    @SerializedName(value = "sustainableCompetitiveness", alternate = "sustainable")
    private Float sustainableCompetitiveness;
    @SerializedName(value = "businessCompetitiveness", alternate = "business")
    private Float businessCompetitiveness;
    @SerializedName(value = "livableCompetitiveness", alternate = "livable")
    private Float livableCompetitiveness;
    @SerializedName(value = "economicCompetitiveness", alternate = "economic")
    private Float economicCompetitiveness;
    /**
     * Rank alternates use a "_ranking" suffix, and these strings are passed through as given with
     * no parsing into numbers.
     */
    @SerializedName(value = "livableCompetitivenessRank", alternate = "livable_ranking")
    private String livableCompetitivenessRank;
    @SerializedName(value = "businessCompetitivenessRank", alternate = "business_ranking")
    private String businessCompetitivenessRank;
    @SerializedName(value = "sustainableCompetitivenessRank", alternate = "sustainable_ranking")
    private String sustainableCompetitivenessRank;
    @SerializedName(value = "economicCompetitivenessRank", alternate = "economic_ranking")
    private String economicCompetitivenessRank;

    public Float getEconomicCompetitiveness() {
        return economicCompetitiveness;
    }

    public String getEconomicCompetitivenessRank() {
        return economicCompetitivenessRank;
    }

    public Float getSustainableCompetitiveness() {
        return sustainableCompetitiveness;
    }

    public String getSustainableCompetitivenessRank() {
        return sustainableCompetitivenessRank;
    }

    public Float getLivableCompetitiveness() {
        return livableCompetitiveness;
    }

    public String getLivableCompetitivenessRank() {
        return livableCompetitivenessRank;
    }

    public Float getBusinessCompetitiveness() {
        return businessCompetitiveness;
    }

    public String getBusinessCompetitivenessRank() {
        return businessCompetitivenessRank;
    }

    /**
     * Score setters allow null, which the getters then return unchanged.
     */
    public void setEconomicCompetitiveness(Float economicCompetitiveness) {
        this.economicCompetitiveness = economicCompetitiveness;
    }

    public void setSustainableCompetitiveness(Float sustainableCompetitiveness) {
        this.sustainableCompetitiveness = sustainableCompetitiveness;
    }

    public void setLivableCompetitiveness(Float livableCompetitiveness) {
        this.livableCompetitiveness = livableCompetitiveness;
    }

    public void setBusinessCompetitiveness(Float businessCompetitiveness) {
        this.businessCompetitiveness = businessCompetitiveness;
    }
}
