/*
 * FrameLayout that hosts a TbsReaderView filling it and opens a local file in it. show(path)
 * builds a Bundle with the file path and a temp directory on external storage. It then asks the
 * reader through preOpen whether the file's extension is supported, and opens the file only if so.
 * stop() forwards onStop to the reader. Failures while opening are logged and not rethrown.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.TbsReaderView;

/**
 * 文件阅读器
 */
public class FileReaderView extends FrameLayout implements TbsReaderView.ReaderCallback {

    private TbsReaderView mTbsReaderView;
    private Context context;

    public FileReaderView(Context context) {
        this(context, null);
    }

    public FileReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The reader is created and attached here, so it exists before any show call.
        mTbsReaderView = getTbsReaderView(context);
        addView(mTbsReaderView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Kept so show can create a new reader if the field is ever null.
        this.context = context;
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    private TbsReaderView getTbsReaderView(Context context) {
        return new TbsReaderView(context, this);
    }

    public void show(String filePath) {

        if (!TextUtils.isEmpty(filePath)) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("filePath", filePath);
                // The reader's temp directory is "TbsReaderTemp" under external storage.
                bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");

                if (mTbsReaderView == null) {
                    mTbsReaderView = getTbsReaderView(context);
                }
                // preOpen receives the extension without the dot ("report.docx" gives "docx"). A
                // false result skips openFile, so unsupported types show nothing.
                boolean bool = mTbsReaderView.preOpen(getFileType(filePath), false);

                if (bool) {
                    mTbsReaderView.openFile(bundle);
                }

            } catch (Exception error) {
                error.printStackTrace();
                Logger.e("show office:" + error);
            }
        } else {
            Logger.e("文件路径无效！");
        }
    }

    public void stop() {

        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    private String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // lastIndexOf takes the final dot, so "a.tar.gz" yields "gz". A path with no dot yields
        // "".
        int i = path.lastIndexOf('.');
        if (i <= -1) {
            return "";
        }
        return path.substring(i + 1);
    }
}
