/*
 * A NameCodePair subtype that adds nothing beyond its name-and-code constructor.
 */
package com.qualalix.huigujia2.model;

/**
 * @description: 普通选择项
 */
public class ChooseItem extends NameCodePair {

    public ChooseItem(String name, String code) {
        super(name, code);
    }
}
