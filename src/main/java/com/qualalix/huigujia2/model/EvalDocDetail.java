/*
 * Extends a document body with a preview URL and decides what to show for it. The inherited
 * business-type code drives the asset, attachment and invoice tests. Substrings of the preview URL
 * decide whether the document is an image and which icon to use.
 */
package com.qualalix.huigujia2.model;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.qualalix.huigujia2.R;

public class EvalDocDetail extends EvalDocBody {
    /**
     * Business-type codes compared against the inherited file_biz_type value.
     */
    public final static String CODE_CERT_IMAGE = "1";
    public final static String CODE_ASSET = "2";
    public final static String CODE_ATTACH = "3";
    public final static String CODE_INVOICE = "4";

    private String collateral_id;

    private String file_biz_type_name;
    private String file_name_url;  //文件的在线预览地址

    public boolean isAsset() {
        return TextUtils.equals(CODE_ASSET, getFile_biz_type());
    }

    public boolean isAttach() {
        return TextUtils.equals(CODE_ATTACH, getFile_biz_type());
    }

    public boolean isInvoice() {
        return TextUtils.equals(CODE_INVOICE, getFile_biz_type());
    }

    /**
     * Uses contains rather than an ending check, so an extension anywhere in the URL counts; a
     * null or empty URL is never an image.
     */
    public boolean isImage() {
        return !TextUtils.isEmpty(file_name_url) &&
                (file_name_url.contains(".jpg") || file_name_url.contains(".jpeg") ||
                file_name_url.contains(".png") || file_name_url.contains(".webp"));
    }

    private boolean isPDF() {
        return !TextUtils.isEmpty(file_name_url) && file_name_url.contains(".pdf");
    }

    private boolean isWord() {
        return !TextUtils.isEmpty(file_name_url) &&
                (file_name_url.contains(".doc") || file_name_url.contains(".docx"));
    }

    private boolean isExcel() {
        return !TextUtils.isEmpty(file_name_url) &&
                (file_name_url.contains(".xls") || file_name_url.contains(".xlsx"));
    }

    /**
     * Tests run in the order PDF, Word, Excel, so a URL containing both ".pdf" and ".doc" gets the
     * PDF icon; images and unknown types return 0, meaning no drawable.
     */
    @DrawableRes
    public int getDocTypeImage() {
        if (isPDF()) {
            return R.drawable.ic_pdf;
        } else if (isWord()) {
            return R.drawable.ic_docx;
        } else if (isExcel()) {
            return R.drawable.ic_xls;
        } else {
            return 0;
        }
    }

    public String getFile_name_url() {
        return file_name_url;
    }
}
