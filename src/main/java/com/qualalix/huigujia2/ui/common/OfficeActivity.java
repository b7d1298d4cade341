/*
 * Displays an office document in a FileReaderView, taken either from a local file Uri or
 * downloaded from a URL. initExtra reads the uri, url and name extras, initView opens the local
 * file and/or starts the download, and onDestroy stops the reader view. The download subscriber
 * looks at the response content type. A JSON body is parsed as ApiResult and its message is shown
 * as a toast. Any other body is streamed to an internal file, named by the given name or by the
 * SHA-1 of the URL, and the reader shows that file once it has been written.
 */
package com.qualalix.huigujia2.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.MyFileUtils;
import com.qualalix.huigujia2.widget.FileReaderView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * office文档
 */
public class OfficeActivity extends BaseActivity {
    /**
     * Local source. initView handles it independently of mUrl, so both may apply in one launch.
     */
    private Uri mUri;
    private String mUrl;
    /**
     * Comes from the "string" extra and serves as the toolbar title and as the name of the
     * downloaded file. When it is empty, it is replaced by the URL's SHA-1 hex digest.
     */
    private String mFileName;
    FileReaderView office_reader_view;

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mUri = intent.getParcelableExtra("extra_uri");
        mUrl = intent.getStringExtra("extra_url");
        mFileName = intent.getStringExtra("string");
    }

    @Override
    public void initView() {
        office_reader_view = findViewById(R.id.office_reader_view);

        // Only a Uri that resolves to an existing file is shown. Otherwise this source is silently
        // ignored, with no message.
        if (mUri != null) {
            File file = UriUtils.uri2File(mUri);
            if (file != null && file.exists()) {
                office_reader_view.show(file.getPath());
                setTitle(file.getName());
            }
        }
        // Not an else branch. With both extras present, the local file is shown first, then the
        // download starts and, if written, replaces it. The mFileName title also overrides the
        // file-name title set above.
        if (!TextUtils.isEmpty(mUrl)) {
            downloadDoc(mUrl);
            if (!TextUtils.isEmpty(mFileName)) {
                setTitle(mFileName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the field is assigned only in initView.
        if (office_reader_view != null) {
            office_reader_view.stop();
        }
    }

    private void downloadDoc(String url) {
        // Streams the URL as a ResponseBody. The same two transformers are composed again later
        // for the file write.
        ApiService.getEvalApi().downloadFile(url)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Progress is shown here and hidden only in onError or onComplete, not in
                        // onNext.
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Default text, used when the body is missing or when a JSON body carries
                        // no message.
                        String message = "文件下载失败，请稍后再试";
                        if (responseBody == null) {
                            ToastUtils.showShort(message);
                            return;
                        }
                        MediaType mediaType = responseBody.contentType();
                        // A null or empty content type skips both branches, so the download shows
                        // nothing and no toast appears.
                        if (mediaType != null) {
                            String type = mediaType.toString();
                            Logger.e("mediaType:" + type);
                            if (!TextUtils.isEmpty(type)) {
                                // A substring test, so a type such as "application/json;
                                // charset=utf-8" is also treated as an error response.
                                if (type.contains("application/json")) {
                                    String json = null;
                                    try {
                                        json = responseBody.string();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (json != null) {
                                        // The JSON is read as an ApiResult. Only a non-empty
                                        // message replaces the default toast text.
                                        ApiResult result = new Gson().fromJson(json, ApiResult.class);
                                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                                            message = result.getMessage();
                                        }
                                    }
                                    ToastUtils.showShort(message);
                                } else {
                                    InputStream inputStream = responseBody.byteStream();
                                    if (TextUtils.isEmpty(mFileName)) {
                                        // The hex SHA-1 of the URL gives a stable name.
                                        // Downloading the same URL again therefore targets the
                                        // same internal file, and append false overwrites it.
                                        mFileName = EncryptUtils.encryptSHA1ToString(url);
                                    }
                                    String filePath = MyFileUtils.getInnerFilePath(mFileName);
                                    // The write runs in its own Observable instead of directly in
                                    // onNext. The reader shows the file only when writeFileFromIS
                                    // returns true, and a thrown error is only printed.
                                    Observable.fromCallable(() -> FileIOUtils.writeFileFromIS(filePath, inputStream, false))
                                            .compose(RxSchedulers.ioMain())
                                            .compose(bindUntilDestroy())
                                            .subscribe(written -> {
                                                if (written) {
                                                    office_reader_view.show(filePath);
                                                }
                                            }, Throwable::printStackTrace);

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingProgress();
                        // Shows the exception's toString text as the toast.
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.office_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "";
    }

}
