/*
 * Holds one property-valuation request as flat string codes paired with display names, plus two
 * nested category objects and a loft object that are changed in place. The no-argument constructor
 * presets the appraisal object and property type, while the certificate-type constructor sets only
 * the certificate code and its name looked up in certMap. Callers fill fields through setters or
 * through init, which copies a lookup result, and then gate each form step with the *ParamsOk
 * checks, all of which go through notEmpty. isOldCert decides which field set the
 * certificate-dependent check requires, and isInputNotEmpty scans the declared fields reflectively
 * to tell whether anything beyond the presets was entered.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.qualalix.huigujia2.network.converter.GsonSerializeExclude;
import com.qualalix.huigujia2.util.MyStringUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

public class IntelEvalInputEntity2 extends BaseModel {

    /**
     * Certificate type codes; only CERT_TYPE_HOUSE_LAND ("50") is treated specially, by isOldCert,
     * which switches propertyRightsParamsOk to the land-certificate field set.
     */
    public static final String CERT_TYPE_REAL_ESTATE = "10";
    public static final String CERT_TYPE_HOUSE_LAND = "50";

    /**
     * Display names that certMap pairs with the two codes; they are non-empty strings, which is
     * why isInputNotEmpty excludes them by name.
     */
    private static final String CERT_TYPE_NAME_REAL_ESTATE = "不动产权证书";
    private static final String CERT_TYPE_NAME_HOUSE_LAND = "国有土地使用证及房屋所有权证";

    /**
     * Maps each certificate code to its display name for the certificate-type constructor; any
     * other code, or null, gets a null name from HashMap.get, which later makes projectParamsOk
     * return false.
     */
    private static final HashMap<String, String> certMap = new HashMap<String, String>() {
        {
            put(CERT_TYPE_REAL_ESTATE, CERT_TYPE_NAME_REAL_ESTATE);
            put(CERT_TYPE_HOUSE_LAND, CERT_TYPE_NAME_HOUSE_LAND);
        }
    };

    /** 评估对象编码 */
    private String appraisal_object;
    /** 评估对象名称 */
    private String appraisal_object_name;
    /** 物业类型编码 */
    private String property_type;
    /** 物业类型名称 */
    private String property_type_name;
    /** 评估目的编码 */
    private String appraisal_purpose;
    /** 评估目的名称 */
    private String appraisal_purpose_name;
    /** 省编码 */
    private String province_id;
    /** 省名称 */
    private String province_name;
    /** 城市编码*/
    private String city_id;
    /** 城市名称*/
    private String city_name;
    /** 区县编码*/
    private String district_id;
    /** 区县名称*/
    private String district_name;
    /** 小区编码 */
    private String community_number;
    /**
     * Required by both evaluation checks but not by houseParamsOk; init fills it from the lookup
     * result's name.
     */
    private String name;
    /** 借款人 */
    private String borrower;
    /** 幢号 */
    private String building_number;
    /** 室号 */
    private String house_number;
    /** 所在层 */
    private String located_floor;
    /** 总楼层 */
    private String total_floor;
    /** 建筑面积 */
    private String floor_area;
    /** 网签价格 */
    private String net_sign_price;
    /** 物业证号 */
    private String property_no;
    /** 房屋户型 */
    private String house_type;
    /** 户型名称 */
    @GsonSerializeExclude
    private String houseTypeName;
    /** 建成年份 */
    private String building_year;
    /** 建成年份 */
    @GsonSerializeExclude
    private String buildingYearDesc;
    /** 朝向 */
    private String toward;
    /** 朝向 */
    private String toward_name;

    /** 业务分类 */
    @NonNull
    private final TypeLevel2 biz_category = new TypeLevel2();
    /** 押品分类 */
    @NonNull
    private final TypeLevel2 collateral_category = new TypeLevel2();
    /** 车库数量*/
    private String garages_num;
    /** 车库面积 */
    private String garages_area;
    /** 自行车库数量*/
    private String bike_gallery_num;
    /** 自行车库面积 */
    private String bike_gallery_area;
    /** 是否共有 */
    private String is_have_part;
    /**
     * Code and name are set together only by the certificate-type constructor; the setters change
     * them independently, and projectParamsOk needs both non-empty. Neither is excluded in
     * isInputNotEmpty, so a non-empty code alone makes the entity count as having input.
     */
    private String property_certificate_type;
    private String property_certificate_type_name;
    /** 产权归属编码 */
    private String property_power_type = "4";
    /** 产权归属名称 */
    private String property_power_type_name = "房屋（构筑物）所有权";
    /** 土地使用权性质编码 */
    private String land_type_of_right = "2";
    /** 土地使用权性质名称 */
    private String land_type_of_right_name = "国有建设使用权";
    /** 土地面积 */
    private String land_area;
    /** 土地到期时间 */
    private String land_expire;
    /**
     * Required by the new-certificate checks and by old-certificate step 1, but not by the
     * old-certificate branch of propertyRightsParamsOk; init fills it from the lookup's property
     * years.
     */
    private String property_life;
    /** 规划用途编码 */
    private String plan_purpose;
    /** 土地规划用途编码 */
    private String land_plan_purpose;
    /** 产别编码 */
    private String holder_way;
    /** 产别名称 */
    private String holder_way_name;
    /** 共有情况名称 */
    private String have_part_name;
    /** 规划用途名称 */
    private String plan_purpose_name;
    /** 押品编号 */
    private String collateral_no;
    /** 土地证号 */
    private String land_certificate_no;
    /** 国土证 权利人 */
    private String land_owner;
    /** 土地用途 */
    private String land_plan_purpose_name;
    /** 权利人 */
    private String obligee;
    /** 结构类型 */
    private String structure;
    /** 结构名称 */
    private String structure_name;
    /** 阁楼*/
    private Loft loft = new Loft();

    /**
     * Only set through its setter and checked by no *ParamsOk method, but as a string field
     * outside the exclusion list it does count in isInputNotEmpty.
     */
    @GsonSerializeExclude
    private String landExpireDesc;
    /** 委托单号 */
    private String order_no;
    /**
     * Cleared together with property_no by clearNewCertInfo.
     */
    private String property_unit_no;

    // 备注
    private String notes;

    /**
     * All four preset field names are in isInputNotEmpty's exclusion list, so these presets alone
     * don't count as user input.
     */
    public IntelEvalInputEntity2() {
        appraisal_object = "10";
        appraisal_object_name = "房地产";
        property_type = "1";
        property_type_name = "住宅";
    }

    /**
     * Does not chain to the no-argument constructor, so appraisal object and property type stay
     * null here, while the property-right and land-right presets from the field initialisers still
     * apply. Example: "10" gets the real-estate name, "50" the house-and-land name, anything else
     * a null name.
     */
    public IntelEvalInputEntity2(String certType) {
        this.property_certificate_type = certType;
        this.property_certificate_type_name = certMap.get(certType);
    }

    /**
     * New-certificate path in one step: true only when every listed value, including obligee, land
     * area and land expiry, is neither null nor empty; community_number is not among them.
     */
    public boolean evalWithNewCertParamsOk() {
        return notEmpty(appraisal_object, property_type, appraisal_purpose,
                biz_category.getType(), biz_category.getSub_type(),
                collateral_category.getType(), collateral_category.getSub_type(),
                province_id, city_id, district_id, name, building_number,
                house_number, located_floor, total_floor, floor_area,
                house_type, toward, property_no, obligee, property_life,
                is_have_part, holder_way, plan_purpose, land_plan_purpose,
                land_area, land_expire);
    }

    /**
     * First old-certificate step: the same core as the new-certificate check but without obligee
     * and the land values. The land values are checked by evalWithOldCertStep2ParamsOk together
     * with the land certificate number and owner, so neither old-certificate step requires
     * obligee.
     */
    public boolean evalWithOldCertStep1ParamsOk() {
        return notEmpty(appraisal_object, property_type, appraisal_purpose,
                biz_category.getType(), biz_category.getSub_type(),
                collateral_category.getType(), collateral_category.getSub_type(),
                province_id, city_id, district_id, name, property_no,
                building_number, house_number, located_floor, total_floor,
                floor_area, house_type, toward, property_life, is_have_part,
                holder_way, plan_purpose);
    }

    /**
     * Checks only land-certificate values, so it can pass even when step 1 would fail; callers
     * must run both.
     */
    public boolean evalWithOldCertStep2ParamsOk() {
        return notEmpty(land_certificate_no, land_owner,
                land_plan_purpose, land_area, land_expire);
    }

    /**
     * Needs both code and name for the certificate type and appraisal purpose, but only the codes
     * of the two categories; the category names set through the NameCodePair setters are not
     * checked here.
     */
    public boolean projectParamsOk() {
        if (notEmpty(biz_category.getType(), biz_category.getSub_type(),
                property_certificate_type, property_certificate_type_name,
                appraisal_purpose, appraisal_purpose_name,
                collateral_category.getType(), collateral_category.getSub_type())) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the evaluation checks it requires community_number, which init fills from the
     * lookup's community code, and it does not require name.
     */
    public boolean houseParamsOk() {
        if (notEmpty(province_id, city_id, district_id, community_number,
                building_number, house_number, located_floor, total_floor,
                floor_area, house_type, toward)) {
            return true;
        }
        return false;
    }

    /**
     * Both branches check have_part_name rather than the is_have_part code. The old-certificate
     * branch adds land owner, land certificate number and land plan purpose, and drops
     * property_life.
     */
    public boolean propertyRightsParamsOk() {
        if (isOldCert()) {
            return notEmpty(property_no, obligee, have_part_name, holder_way,
                    plan_purpose, land_owner, land_certificate_no,
                    land_plan_purpose, land_area, land_expire);
        }

        return notEmpty(property_no, obligee,
                property_life, have_part_name, holder_way,
                plan_purpose, land_area, land_expire);
    }

    /**
     * Calling equals on the constant keeps this null-safe: an unset certificate type counts as not
     * old.
     */
    public boolean isOldCert() {
        return CERT_TYPE_HOUSE_LAND.equals(property_certificate_type);
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty, so a value of only spaces passes; with no
     * arguments allMatch would return true. Every call first logs all checked values at warning
     * level.
     */
    private boolean notEmpty(String... args) {
        final List<String> list = Arrays.asList(args);
        Logger.w("list:" + list);
        return StreamSupport.stream(list)
                .allMatch(new Predicate<String>() {
                    @Override
                    public boolean test(String arg) {
                        return !TextUtils.isEmpty(arg);
                    }
                });
    }

    /**
     * Whether any string field other than the preset defaults, or the business category, has been filled in.
     */
    public boolean isInputNotEmpty() {
        // fields holding preset values that don't count as user input
        final String[] initialFiles = {"CERT_TYPE_REAL_ESTATE", "CERT_TYPE_HOUSE_LAND",
                "CERT_TYPE_NAME_HOUSE_LAND", "CERT_TYPE_NAME_REAL_ESTATE",
                "appraisal_object", "appraisal_object_name", "property_type", "property_type_name",
                "biz_category", "collateral_category", "property_power_type", "property_power_type_name",
                "land_type_of_right", "land_type_of_right_name", "loft"};
        // Reads every field declared by this class, static ones included, and stops at the first
        // string field whose name is not in initialFiles and whose value is non-empty. Inherited
        // fields, the loft and the collateral category are never examined; afterwards only the
        // business category's four values are checked.
        return StreamSupport.stream(Arrays.asList(IntelEvalInputEntity2.class.getDeclaredFields()))
                .anyMatch(new Predicate<Field>() {
                    @Override
                    public boolean test(Field value) {
                        String fileName = null;
                        Object fieldValue = null;
                        try {
                            // Needed because the instance fields are private; otherwise get throws
                            // and the field is skipped by the catch below.
                            value.setAccessible(true);
                            fileName = value.getName();
                            // If access fails the value stays null, the instanceof test fails, and
                            // the field is treated as empty instead of aborting the scan.
                            fieldValue = value.get(IntelEvalInputEntity2.this);
                        } catch (Exception e) {
                            Logger.e("field access:" + e);
                        }
                        // The name constants hold non-empty strings, so without the exclusion list
                        // this would always return true; non-string fields such as certMap and
                        // biz_category fail the instanceof test.
                        if (!Arrays.asList(initialFiles).contains(fileName) &&
                                fieldValue instanceof CharSequence &&
                                !TextUtils.isEmpty((CharSequence) fieldValue)) {
                            Logger.w(fileName + "=" + fieldValue);
                            return true;
                        }

                        return false;
                    }
                })
                ||
                !TextUtils.isEmpty(biz_category.getType())
                ||
                !TextUtils.isEmpty(biz_category.getType_name())
                ||
                !TextUtils.isEmpty(biz_category.getSub_type())
                ||
                !TextUtils.isEmpty(biz_category.getSub_type_name());
    }

    /**
     * Clears the certificate number plus the land certificate number and owner that only the
     * old-certificate checks require; land area, expiry and plan purpose are kept.
     */
    public void clearOldCertInfo() {
        property_no = null;
        land_certificate_no = null;
        land_owner = null;
    }

    /**
     * Clears the certificate number and the unit number; everything else the new-certificate
     * checks need is kept.
     */
    public void clearNewCertInfo() {
        property_no = null;
        property_unit_no = null;
    }

    /**
     * Overwrites location, building, house, loft, extras, notes and collateral category from the
     * lookup result, null values included. Business category, appraisal purpose, certificate
     * fields and the property-right and land fields stay as they were, so the *ParamsOk checks
     * still need those from the user.
     */
    public void init(@NonNull EnquiryResult2 response) {
        province_id = response.getProvince_id();
        province_name = response.getProvince_name();
        city_id = response.getCity_id();
        city_name = response.getCity_name();
        district_id = response.getDistrict_id();
        district_name = response.getDistrict_name();
        name = response.getName();
        community_number = response.getCommunity_code();
        floor_area = response.getFloor_area();
        building_number = response.getBuilding_number();
        house_number = response.getHouse_number();
        located_floor = response.getLocated_floor();
        total_floor = response.getTotal_floor();
        property_life = response.getProperty_years();
        building_year = response.getBuilding_year();
        // A missing building year yields empty text.
        buildingYearDesc = TextUtils.isEmpty(building_year) ? "" : building_year + "年";
        toward = response.getToward();
        toward_name = response.getToward_name();
        // Stores the three room counts comma-joined, e.g. 3, 2 and 1 give "3,2,1"; string
        // concatenation turns a null count into the text "null", which notEmpty accepts.
        house_type = response.getHouse_type_bedrooms() + ","
                + response.getHouse_type_sittingrooms() + ","
                + response.getHouse_type_bathrooms();
        // Builds the display form, e.g. "3室2厅1卫" for 3, 2 and 1, before passing it to
        // insertSeparator.
        houseTypeName = MyStringUtils.insertSeparator(response.getHouse_type_bedrooms()
                + "室" + response.getHouse_type_sittingrooms() + "厅"
                + response.getHouse_type_bathrooms() + "卫");
        structure = response.getHouse_type_structure();
        structure_name = response.getHouse_type_structure_name();
        // The loft is updated in place, so a Loft obtained earlier through getLoft sees the new
        // values.
        loft.setArea(response.getLoft_area());
        loft.setHeight(response.getLoft_height());
        garages_num = response.getCar_num();
        garages_area = response.getCar_area();
        bike_gallery_num = response.getBike_gallery_num();
        bike_gallery_area = response.getBike_gallery_area();
        notes = response.getRemark();

        // Only the collateral category comes from the lookup; the business category keeps whatever
        // its setters stored.
        collateral_category.setType(response.getCollateral_category());
        collateral_category.setType_name(response.getCollateral_category_name());
        collateral_category.setSub_type(response.getCollateral_category_secondary());
        collateral_category.setSub_type_name(response.getCollateral_category_secondary_name());
    }

    /**
     * Each category setter copies both code and name from the pair into the shared nested object;
     * the checks read only the codes, while isInputNotEmpty also looks at the business category
     * names.
     */
    public void setBizCategoryType(@NonNull NameCodePair item) {
        biz_category.setType(item.getCode());
        biz_category.setType_name(item.getName());
    }

    public void setBizCategorySubType(@NonNull NameCodePair item) {
        biz_category.setSub_type(item.getCode());
        biz_category.setSub_type_name(item.getName());
    }

    public void setCollateralCateType(@NonNull NameCodePair item) {
        collateral_category.setType(item.getCode());
        collateral_category.setType_name(item.getName());
    }

    public void setCollateralCateSubType(@NonNull NameCodePair item) {
        collateral_category.setSub_type(item.getCode());
        collateral_category.setSub_type_name(item.getName());
    }

    public void setAppraisal_object(String appraisal_object) {
        this.appraisal_object = appraisal_object;
    }

    public void setAppraisal_object_name(String appraisal_object_name) {
        this.appraisal_object_name = appraisal_object_name;
    }

    public void setProperty_type(String property_type) {
        this.property_type = property_type;
    }

    public void setCommunity_number(String community_number) {
        this.community_number = community_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBuilding_number(String building_number) {
        this.building_number = building_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public void setLocated_floor(String located_floor) {
        this.located_floor = located_floor;
    }

    public void setTotal_floor(String total_floor) {
        this.total_floor = total_floor;
    }

    public void setFloor_area(String floor_area) {
        this.floor_area = floor_area;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    /**
     * Shared by both certificate types; both clear methods reset it.
     */
    public void setProperty_no(String property_no) {
        this.property_no = property_no;
    }

    public void setObligee(String obligee) {
        this.obligee = obligee;
    }

    public void setLand_area(String land_area) {
        this.land_area = land_area;
    }

    public void setBorrower(String borrower) {
        this.borrower = borrower;
    }

    public void setNet_sign_price(String net_sign_price) {
        this.net_sign_price = net_sign_price;
    }

    public void setGarages_num(String garages_num) {
        this.garages_num = garages_num;
    }

    public void setGarages_area(String garages_area) {
        this.garages_area = garages_area;
    }

    /**
     * Writes into the existing Loft rather than replacing it, like init does.
     */
    public void setLoftArea(String loftArea) {
        if (this.loft != null) {
            this.loft.setArea(loftArea);
        }
    }

    public void setLoftHeight(String loftHeight) {
        if (this.loft != null) {
            this.loft.setHeight(loftHeight);
        }
    }

    /**
     * This code is required by the evaluation checks, while propertyRightsParamsOk checks the
     * have_part_name text instead.
     */
    public void setIs_have_part(String is_have_part) {
        this.is_have_part = is_have_part;
    }

    /**
     * Does not refresh buildingYearDesc; only init derives the "年" text from the year.
     */
    public void setBuilding_year(String building_year) {
        this.building_year = building_year;
    }

    /**
     * landExpireDesc is stored separately and is not derived from this value.
     */
    public void setLand_expire(String land_expire) {
        this.land_expire = land_expire;
    }

    public void setPlan_purpose(String plan_purpose) {
        this.plan_purpose = plan_purpose;
    }

    public void setLand_plan_purpose(String land_plan_purpose) {
        this.land_plan_purpose = land_plan_purpose;
    }

    public void setBike_gallery_num(String bike_gallery_num) {
        this.bike_gallery_num = bike_gallery_num;
    }

    /**
     * Required only on the old-certificate path, by step 2 and by propertyRightsParamsOk.
     */
    public void setLand_certificate_no(String land_certificate_no) {
        this.land_certificate_no = land_certificate_no;
    }

    public void setLand_owner(String land_owner) {
        this.land_owner = land_owner;
    }

    public void setPlan_purpose_name(String plan_purpose_name) {
        this.plan_purpose_name = plan_purpose_name;
    }

    public void setLand_plan_purpose_name(String land_plan_purpose_name) {
        this.land_plan_purpose_name = land_plan_purpose_name;
    }

    public void setAppraisal_purpose_name(String appraisal_purpose_name) {
        this.appraisal_purpose_name = appraisal_purpose_name;
    }

    public void setAppraisal_purpose(String appraisal_purpose) {
        this.appraisal_purpose = appraisal_purpose;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    /**
     * propertyRightsParamsOk checks this name, so setting only is_have_part leaves that check
     * false.
     */
    public void setHave_part_name(String have_part_name) {
        this.have_part_name = have_part_name;
    }

    /**
     * Returns the live nested object, so changes a caller makes through it feed straight into
     * projectParamsOk, the evaluation checks and isInputNotEmpty.
     */
    public TypeLevel2 getBiz_category() {
        return biz_category;
    }

    /**
     * Live object too; its codes feed projectParamsOk and the evaluation checks but not
     * isInputNotEmpty.
     */
    public TypeLevel2 getCollateral_category() {
        return collateral_category;
    }

    public String getAppraisal_object_name() {
        return appraisal_object_name;
    }

    public String getProperty_type() {
        return property_type;
    }

    public String getAppraisal_purpose_name() {
        return appraisal_purpose_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }
    public String getName() {
        return name;
    }

    public String getBuilding_number() {
        return building_number;
    }

    public String getHouse_number() {
        return house_number;
    }

    public String getLocated_floor() {
        return located_floor;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public String getFloor_area() {
        return floor_area;
    }

    /**
     * Returns the live Loft that init and the loft setters write into.
     */
    public Loft getLoft() {
        return loft;
    }

    public String getBorrower() {
        return borrower;
    }

    public String getNet_sign_price() {
        return net_sign_price;
    }

    public String getBike_gallery_num() {
        return bike_gallery_num;
    }

    public String getGarages_num() {
        return garages_num;
    }

    public String getGarages_area() {
        return garages_area;
    }

    public String getProperty_no() {
        return property_no;
    }

    public String getObligee() {
        return obligee;
    }

    public String getIs_have_part() {
        return is_have_part;
    }

    public String getPlan_purpose_name() {
        return plan_purpose_name;
    }

    public String getLand_certificate_no() {
        return land_certificate_no;
    }

    public String getLand_owner() {
        return land_owner;
    }

    public String getLand_plan_purpose_name() {
        return land_plan_purpose_name;
    }

    public String getLand_area() {
        return land_area;
    }

    /**
     * Empty after init with no year; stays null until init or the setter runs.
     */
    public String getBuildingYearDesc() {
        return buildingYearDesc;
    }

    public void setBuildingYearDesc(String buildingYearDesc) {
        this.buildingYearDesc = buildingYearDesc;
    }

    public String getLandExpireDesc() {
        return landExpireDesc;
    }

    public void setLandExpireDesc(String landExpireDesc) {
        this.landExpireDesc = landExpireDesc;
    }

    public String getHouse_type() {
        return house_type;
    }

    /**
     * init stores the comma-joined room counts; this setter takes any string and leaves
     * houseTypeName unchanged.
     */
    public void setHouse_type(String houseType) {
        this.house_type = houseType;
    }

    public void setToward(String toward) {
        this.toward = toward;
    }

    public void setToward_name(String toward_name) {
        this.toward_name = toward_name;
    }

    public String getToward_name() {
        return toward_name;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public void setStructure_name(String structure_name) {
        this.structure_name = structure_name;
    }

    public String getStructure_name() {
        return structure_name;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public String getProperty_life() {
        return property_life;
    }

    public void setProperty_life(String property_life) {
        this.property_life = property_life;
    }

    public void setHolder_way(String holder_way) {
        this.holder_way = holder_way;
    }

    public void setHolder_way_name(String holder_way_name) {
        this.holder_way_name = holder_way_name;
    }

    public String getHolder_way_name() {
        return holder_way_name;
    }

    public void setProperty_type_name(String property_type_name) {
        this.property_type_name = property_type_name;
    }

    public void setProperty_unit_no(String property_unit_no) {
        this.property_unit_no = property_unit_no;
    }

    public void setBike_gallery_area(String bike_gallery_area) {
        this.bike_gallery_area = bike_gallery_area;
    }

    /**
     * Changing the code here does not look up a new name in certMap, so the name setter must be
     * called as well or projectParamsOk fails on an empty name. This code alone decides isOldCert.
     */
    public void setProperty_certificate_type(String property_certificate_type) {
        this.property_certificate_type = property_certificate_type;
    }

    public void setProperty_certificate_type_name(String property_certificate_type_name) {
        this.property_certificate_type_name = property_certificate_type_name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getHave_part_name() {
        return have_part_name;
    }

    public String getProperty_certificate_type() {
        return property_certificate_type;
    }

    public String getProperty_certificate_type_name() {
        return property_certificate_type_name;
    }

    public String getAppraisal_object() {
        return appraisal_object;
    }

    public String getProperty_type_name() {
        return property_type_name;
    }

    public String getAppraisal_purpose() {
        return appraisal_purpose;
    }

    public String getCommunity_number() {
        return community_number;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getNotes() {
        return notes;
    }

    public String getCollateral_no() {
        return collateral_no;
    }

    public String getStructure() {
        return structure;
    }

    public String getToward() {
        return toward;
    }

    public String getBuilding_year() {
        return building_year;
    }

    public String getBike_gallery_area() {
        return bike_gallery_area;
    }

    public String getProperty_unit_no() {
        return property_unit_no;
    }

    public String getProperty_power_type() {
        return property_power_type;
    }

    public String getProperty_power_type_name() {
        return property_power_type_name;
    }

    public String getHolder_way() {
        return holder_way;
    }

    public String getPlan_purpose() {
        return plan_purpose;
    }

    public String getLand_type_of_right() {
        return land_type_of_right;
    }

    public String getLand_type_of_right_name() {
        return land_type_of_right_name;
    }

    public String getLand_plan_purpose() {
        return land_plan_purpose;
    }

    public String getLand_expire() {
        return land_expire;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setCollateral_no(String collateral_no) {
        this.collateral_no = collateral_no;
    }
}
