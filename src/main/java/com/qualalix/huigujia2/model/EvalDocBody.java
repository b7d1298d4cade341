/*
 * Describes an uploaded document by its original name, unique stored name and business type, built
 * either empty or from a RemoteFile. Only the business type can change afterwards.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.EncodeUtils;
import com.google.gson.annotations.SerializedName;

public class EvalDocBody extends BaseModel {
    /**
     * Gson reads either key into this field and writes it back under original_filename.
     */
    @SerializedName(value = "original_filename", alternate = {"original_file_name"})
    private String original_filename; //文件名称

    private String file_name; //文件唯一名称

    private String file_biz_type; //文件业务类型

    public EvalDocBody() {
    }

    /**
     * Copies the RemoteFile's name, remote name and type into the three fields; the no-argument
     * form leaves all three null.
     */
    public EvalDocBody(@NonNull RemoteFile file) {
        original_filename = file.getFileName();
        file_name = file.getRemoteFileName();
        file_biz_type = file.getFileType();
    }

    public void setFile_biz_type(String file_biz_type) {
        this.file_biz_type = file_biz_type;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getOriginal_filename() {
        return original_filename;
    }

    /**
     * Decodes the URL-encoded original name, so "a%20b.pdf" becomes "a b.pdf"; if the decoded
     * result is null or empty, the unique file_name is returned instead.
     */
    public String getValidFileName() {
        String name = EncodeUtils.urlDecode(getOriginal_filename());
        return TextUtils.isEmpty(name) ? getFile_name() : name;
    }

    public String getFile_biz_type() {
        return file_biz_type;
    }
}
