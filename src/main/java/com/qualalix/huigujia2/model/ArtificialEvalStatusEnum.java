/*
 * Pairs each manual evaluation status name with its code; ALL has a null code, and codes aren't in
 * declaration order (AWAIT_DISPATCH "50" sits before "20").
 */
package com.qualalix.huigujia2.model;

public enum ArtificialEvalStatusEnum {
    ALL("全部", null),
    DRAFT("草稿", "10"),
    AWAIT_DISPATCH("待派单", "50"),
    AWAIT_PROCESS("待处理", "20"),
    EVALUATING("评估中", "30"),
    DONE("已完成", "90");


    ArtificialEvalStatusEnum(String name, String code) {
        this.name = name;
        this.code = code;
    }

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
