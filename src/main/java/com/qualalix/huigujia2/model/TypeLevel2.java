/*
 * Two-level category with a code and a name for both the category and its subcategory, each a
 * plain string with a getter and a setter. Because it extends BaseModel, it can be put into
 * Intents and Bundles as a Serializable.
 */
package com.qualalix.huigujia2.model;

/**
 * A category with its subcategory, each as code and name.
 */
public class TypeLevel2 extends BaseModel {
    private String type;
    private String type_name;
    /**
     * Subcategory code; nothing here checks that it belongs to type.
     */
    private String sub_type;
    private String sub_type_name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getSub_type_name() {
        return sub_type_name;
    }

    public void setSub_type_name(String sub_type_name) {
        this.sub_type_name = sub_type_name;
    }
}
