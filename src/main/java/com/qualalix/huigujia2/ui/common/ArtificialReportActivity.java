/*
 * Downloads a report from the URL in the "extra_url" extra and shows it either as a PDF in pdfView
 * or as a zoomable image, then lets the user keep a copy outside app storage. initExtra derives a
 * local file name from the SHA-1 of the URL. getMedia picks a branch by the response's content
 * type, writes the body to an inner file, records mInnerFilePath and the PDF or image URL, and
 * relabels the next button. onClickNext later reads those fields. A PDF is copied to external
 * storage after the write permission is granted, and an image is saved to the system album.
 */
package com.qualalix.huigujia2.ui.common;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.yanzhenjie.album.widget.photoview.PhotoViewAttacher;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.MyFileUtils;
import com.qualalix.huigujia2.util.MyImageUtils;
import com.qualalix.huigujia2.widget.MyDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ArtificialReportActivity extends BaseActivity {

    @BindView(R.id.pdfView)PDFView pdfView;
    @BindView(R.id.iv_image)AttacherImageView iv_image;
    @BindView(R.id.tv_next)TextView tv_next;
    @BindView(R.id.layout_next) View layout_next;

    /**
     * mPdfUrl and mImageUrl are set only after the downloaded file was written. onClickNext uses
     * them to tell which kind of report is shown and checks the PDF one first.
     */
    private String mUrl;
    private String mTitle;
    private String mImageUrl;
    private String mPdfUrl;
    /**
     * Path of the downloaded copy in inner storage, the source for the external copy or the album
     * save.
     */
    private String mInnerFilePath;
    private String mFileName;

    @Override
    public void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mUrl = intent.getStringExtra("extra_url");
        mTitle = intent.getStringExtra("string");
        // Hashing the URL gives a fixed name per URL, so the same URL always maps to the same
        // inner and external files. Writes use append false, so reloading overwrites the file
        // instead of adding another.
        mFileName = EncryptUtils.encryptSHA1ToString(mUrl);
    }

    @Override
    public void initView() {
        initToolBar();
        initImageView();

        if(!TextUtils.isEmpty(mTitle)) setTitle(mTitle);
        // Without a URL nothing is downloaded, and the next button text is never set.
        if(!TextUtils.isEmpty(mUrl)) getMedia(mUrl);
    }

    private void initToolBar(){
        getToolBarLeft2().setVisibility(View.GONE);
    }

    private void loadPdf(File pdf){
        // Opens on the first page with annotations drawn and a scroll handle attached to this
        // activity.
        pdfView
                .fromFile(pdf)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    private void getMedia(String url){
        ApiService.getEvalApi().downloadFile(url)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator shown here is hidden again in both onError and
                        // onComplete.
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The generic download-failure text is replaced only by a non-empty
                        // message parsed from a JSON error body.
                        String message = "文件下载失败，请稍后再试";
                        if(responseBody == null) {
                            ToastUtils.showShort(message);
                        } else {
                            // The type checks are separate substring ifs rather than an else
                            // chain. "application/json; charset=utf-8" goes to the JSON branch,
                            // which only shows a toast. "application/pdf" goes to the PDF branch
                            // and "image/jpeg" to the image branch. A null or empty type shows
                            // nothing and no toast.
                            MediaType mediaType = responseBody.contentType();
                            if(mediaType != null) {
                                String type = mediaType.toString();
                                Logger.e("mediaType:"+type);
                                if(!TextUtils.isEmpty(type)) {
                                    if(type.contains("application/json")) {
                                        String json = null;
                                        try {
                                            // string() reads the whole body. An IOException leaves
                                            // json null, so the generic message is shown.
                                            json = responseBody.string();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        if(null != json) {
                                            Gson gson = new Gson();
                                            ApiResult apiResult = gson.fromJson(json, ApiResult.class);
                                            if(null != apiResult && !TextUtils.isEmpty(apiResult.getMessage())) {
                                                message = apiResult.getMessage();
                                            }
                                        }
                                        ToastUtils.showShort(message);
                                    }

                                    if(type.contains("pdf")) {
                                        InputStream inputStream = responseBody.byteStream();
                                        // The PDF is stored as the URL hash plus ".pdf". mPdfUrl
                                        // is set only after a successful write, and that is what
                                        // enables the PDF path in onClickNext.
                                        String filePath = MyFileUtils.getInnerFilePath(mFileName + ".pdf");
                                        mInnerFilePath = filePath;
                                        if(FileIOUtils.writeFileFromIS(filePath, inputStream, false)) {
                                            loadPdf(new File(filePath));
                                            mPdfUrl = url;
                                            setNextButtonText("下载报告");
                                        }
                                    }

                                    if(type.contains("image")) {
                                        InputStream inputStream = responseBody.byteStream();
                                        // Any image subtype is written under a ".png" name. Glide
                                        // then loads the local file, not the URL, and
                                        // mInnerFilePath is assigned only after a successful
                                        // write.
                                        String filePath = MyFileUtils.getInnerFilePath(mFileName + ".png");
                                        if(FileIOUtils.writeFileFromIS(filePath, inputStream, false)) {
                                            mInnerFilePath = filePath;
                                            iv_image.setVisibility(View.VISIBLE);
                                            Glide.with(mActivity).load(new File(filePath)).into(iv_image);
                                            mImageUrl = url;
                                            setNextButtonText("保存到本地相册");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingProgress();
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    private void setNextButtonText(String text){
        setTextNull2Length0(tv_next, text);
        setGone(layout_next, true);
    }

    private void initImageView(){
        // The attacher gives iv_image the PhotoView zoom and pan gestures for the downloaded
        // image.
        PhotoViewAttacher attacher = new PhotoViewAttacher(iv_image);
        iv_image.setAttacher(attacher);
    }

    @OnClick(R.id.tv_next)
    void onClickNext(){
        // The external path is the external storage root, a separator and the relative path that
        // MyFileUtils builds from the hashed name. Because that name is fixed per URL, an existing
        // file means this report was already saved. In that case the dialog is shown again without
        // copying.
        if(!TextUtils.isEmpty(mPdfUrl)) {
            String pdfFileName = mFileName + ".pdf";
            String extPdfFileRelativePath = MyFileUtils.getExtPdfFileRelativePath(pdfFileName);
            String extPdfFilePath = PathUtils.getExternalStoragePath() + File.separator + extPdfFileRelativePath;
            if(new File(extPdfFilePath).exists()) {
                showSavePdfSuccessDialog(extPdfFileRelativePath);
            } else {
                requestPermission(mInnerFilePath, extPdfFilePath, extPdfFileRelativePath);
            }
        } else if(!TextUtils.isEmpty(mImageUrl)) {
            // success stays false when the inner file is missing, so the failure toast is shown
            // instead of calling saveImageToAlbum.
            File image = new File(mInnerFilePath);
            boolean success = false;
            if (image.exists()) {
                success = MyImageUtils.saveImageToAlbum(image);
            }
            ToastUtils.showShort(success ? "已保存到系统相册" : "保存图片失败");
        }
    }

    private void requestPermission(String inner, String ext, String relative){
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // A single-permission request emits one Boolean. true copies the inner file to the
        // external path, and false shows a denial toast. Errors are only logged, so the user sees
        // nothing in that case.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean) {
                            // If the copy fails, the dialog is not shown and a save-failure toast
                            // appears instead.
                            if(FileUtils.copy(inner, ext)) {
                                showSavePdfSuccessDialog(relative);
                            } else {
                                ToastUtils.showShort("文件保存失败，请稍后再试");
                            }
                        } else {
                            ToastUtils.showShort("外部存储权限被拒，无法保存");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("requestPermission:"+e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "";
    }

    /**
     * The dialog shows the relative path rather than the full one, and its single button only
     * dismisses it.
     */
    private void showSavePdfSuccessDialog(String extPath) {
        MyDialog mDialog = new MyDialog(mActivity);
        ((NormalDialog) mDialog
                .isTitleShow(false)
                .content("估值报告已保存至:\n" + extPath)
                .btnNum(1))
                .btnText("知道了");
        mDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pdf_image_activity;
    }
}
