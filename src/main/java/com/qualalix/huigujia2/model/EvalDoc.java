/*
 * Carries a stored document's unique file name and its online preview address, both read-only
 * through getters.
 */
package com.qualalix.huigujia2.model;

public class EvalDoc extends BaseModel {
    private String file_name_url;  //文件的在线预览地址

    private String file_name; //文件唯一名称
    public String getFile_name() {
        return file_name;
    }

    public String getFile_name_url() {
        return file_name_url;
    }
}
