/*
 * Shows a PDF or an image, taken either from a local PDF Uri or downloaded from a URL. initExtra
 * reads the uri, url and title extras and precomputes a file name as the SHA-1 hex of the URL.
 * initView hides a toolbar item, attaches zoom support to the image view and sets the title. It
 * then loads the Uri into the PDF view or, when there is no Uri, downloads the URL. The download
 * subscriber branches on the content type: JSON yields a toast with the server message, a PDF is
 * saved as an internal .pdf file and opened, and an image is saved as a .png file and shown with
 * Glide.
 */
package com.qualalix.huigujia2.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.yanzhenjie.album.widget.photoview.PhotoViewAttacher;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.MyFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * pdf、图片
 */
public class PdfImageActivity extends BaseActivity {

    /**
     * Takes precedence over mUrl in initView.
     */
    private Uri mPdfUri;
    private String mUrl;
    private String mTitle;
    /**
     * Base name for downloaded files, computed in initExtra whether or not the download path is
     * used. The extension is appended per content type.
     */
    private String mFileName;

    /**
     * Assigned, together with iv_image, by PdfImageActivity_ViewBinding.
     */
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.iv_image)
    AttacherImageView iv_image;

    @Override
    public void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mPdfUri = intent.getParcelableExtra("extra_uri");
        mUrl = intent.getStringExtra("extra_url");
        mTitle = intent.getStringExtra("string");
        // SHA-1 is deterministic, so a given URL maps to the same name and a repeated download
        // overwrites the earlier file.
        mFileName = EncryptUtils.encryptSHA1ToString(mUrl);

    }

    @Override
    public void initView() {
        initToolBar();
        // Zoom is attached before any image loads, so the later Glide load draws into a view that
        // already handles gestures.
        initImageView();

        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        }

        // A Uri wins, and the URL is used only when no Uri is given.
        if (mPdfUri != null) {
            loadPdf(mPdfUri);
        } else if (!TextUtils.isEmpty(mUrl)) {
            getMedia(mUrl);
        }
    }

    private void initToolBar() {
        getToolBarLeft2().setVisibility(View.GONE);
    }

    /**
     * 本地加载pdf
     */
    private void loadPdf(File file) {
        // Used for downloaded PDFs. It opens at page 0 with annotations and a scroll handle, but
        // unlike the Uri overload it registers no error listener.
        pdfView.fromFile(file)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    /**
     * 本地加载pdf
     */
    private void loadPdf(Uri uri) {
        // Same settings as the File overload, plus an error listener that only logs the failure.
        pdfView.fromUri(uri)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.e("loadPdf:" + t);
                    }
                })
                .load();
    }


    /**
     * 加载媒体文件
     */
    private void getMedia(String url) {
        ApiService.getEvalApi().downloadFile(url)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String message = "文件下载失败，请稍后再试";

                        if (responseBody == null) {
                            ToastUtils.showShort(message);
                            return;
                        }
                        MediaType mediaType = responseBody.contentType();
                        if (mediaType != null) {
                            String type = mediaType.toString();
                            Logger.e("mediaType:" + type);
                            if (!TextUtils.isEmpty(type)) {
                                // This branch does not return, and the pdf and image checks below
                                // are separate ifs, each a substring test on the same type string.
                                // For example, "application/pdf" matches only the pdf check, and
                                // "image/jpeg" matches only the image check.
                                if (type.contains("application/json")) {
                                    String json = null;
                                    try {
                                        json = responseBody.string();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (json != null) {
                                        ApiResult result = new Gson().fromJson(json, ApiResult.class);
                                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                                            message = result.getMessage();
                                        }
                                    }
                                    ToastUtils.showShort(message);
                                }

                                if (type.contains("pdf")) {
                                    InputStream inputStream = responseBody.byteStream();
                                    // Written directly in onNext, unlike OfficeActivity's deferred
                                    // write. The PDF opens only when writeFileFromIS reports
                                    // success.
                                    String filePath = MyFileUtils.getInnerFilePath(mFileName + ".pdf");
                                    if (FileIOUtils.writeFileFromIS(filePath, inputStream, false)) {
                                        loadPdf(new File(filePath));
                                    }
                                }

                                if (type.contains("image")) {
                                    InputStream inputStream = responseBody.byteStream();
                                    // The .png extension is used for every image subtype, while
                                    // the file holds the raw body bytes that Glide decodes.
                                    String filePath = MyFileUtils.getInnerFilePath(mFileName + ".png");
                                    if (FileIOUtils.writeFileFromIS(filePath, inputStream, false)) {
                                        // The image view is made visible only here, after a
                                        // successful write.
                                        iv_image.setVisibility(View.VISIBLE);
                                        Glide.with(mActivity).load(new File(filePath)).into(iv_image);
                                    }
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

    /**
     * 图片缩放
     */
    private void initImageView() {
        // The attacher provides the pinch-zoom handling, and the image view is given a reference
        // to it so the two stay linked.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(iv_image);
        iv_image.setAttacher(photoViewAttacher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pdf_image_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "";
    }

}
