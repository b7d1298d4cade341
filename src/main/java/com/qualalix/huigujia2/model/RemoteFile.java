/*
 * Uploaded file reference with its full URL, plain file name, remote identifier and type string.
 * The is* checks look only at the URL text and never at fileType.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;

/**
 * 远程文件
 */
public class RemoteFile extends BaseModel {

    /**
     * 完整路径
     */
    private String url;
    /**
     * {@link ZDHUrl#FILE_TYPE_IMAGE} {@value ZDHUrl#FILE_TYPE_PDF} {@value ZDHUrl#FILE_TYPE_WORD}
     */
    private String fileType;
    /**
     * 只包含文件名
     */
    private String fileName;
    /**
     * 远程文件唯一标识
     */
    private String remoteFileName;

    /**
     * Note the argument order: the third argument, name, is stored as remoteFileName, and fileType
     * comes last.
     */
    public RemoteFile(String url, String fileName, String name, String fileType) {
        this.url = url;
        this.fileName = fileName;
        this.remoteFileName = name;
        this.fileType = fileType;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns fileName URL-decoded, so "a%20b.pdf" becomes "a b.pdf"; it decodes rather than
     * encodes.
     */
    public String getEncodedFileName() {
        return EncodeUtils.urlDecode(fileName);
    }

    public String getRemoteFileName() {
        return remoteFileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * Matches an extension anywhere in the URL and is case-sensitive: ".../a.png?x=1" counts as an
     * image, but ".../A.PNG" does not. The other three checks work the same way, so one URL can
     * satisfy more than one of them.
     */
    public boolean isImage() {
        return !TextUtils.isEmpty(url) && (url.contains(".jpg") || url.contains(".jpeg") || url.contains(".png") || url.contains(".webp"));
    }

    public boolean isPDF() {
        return !TextUtils.isEmpty(url) && url.contains(".pdf");
    }

    public boolean isWord() {
        return !TextUtils.isEmpty(url) && (url.contains(".doc") || url.contains(".docx"));
    }

    public boolean isExcel() {
        return !TextUtils.isEmpty(url) && (url.contains(".xls") || url.contains(".xlsx"));
    }
}
