/*
 * Builds file paths: a fixed relative folder for PDF names and an absolute path under the app's
 * external files directory. It also tests whether a link is a PDF by substring.
 */
package com.qualalix.huigujia2.util;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class MyFileUtils {
    public static String getExtPdfFileRelativePath(String fileName) {
        return "zdh/youjia/bank/pdf/" + fileName;
    }

    public static String getInnerFilePath(String fileName) {
        File file = Utils.getApp().getExternalFilesDir(null);
        // Returns "" when the external files directory is unavailable. The file subfolder is not
        // created here.
        return file == null ? "" : file.getAbsolutePath() + "/" + "file/" + fileName;
    }

    /**
     * Matches ".pdf" anywhere in the string, so "a.pdf?x=1" counts.
     */
    public static boolean isPdfUrl(@NonNull String url) {
        return url.contains(".pdf");
    }
}
