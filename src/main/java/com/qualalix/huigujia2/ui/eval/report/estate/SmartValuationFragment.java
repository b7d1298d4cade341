/*
 * Shows a valuation report image that can be zoomed, saves it to the system gallery, and downloads
 * the matching PDF report to external storage. Both URLs are read from Hawk in onViewCreated, and
 * initPdfPath then fixes the PDF's local path from the SHA-1 of its URL, so the same URL always
 * maps to the same file. A file already at that path counts as downloaded, and no network call is
 * made. Saving the image and downloading the PDF each first ask for write-storage permission
 * through RxPermissions, then load through Picasso or the eval API, and report the outcome with
 * toasts or a dialog.
 */
package com.qualalix.huigujia2.ui.eval.report.estate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.yanzhenjie.album.widget.photoview.PhotoViewAttacher;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.base.BaseFragment;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.widget.MyDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class SmartValuationFragment extends BaseFragment {

    /**
     * Both views are assigned by SmartValuationFragment_ViewBinding and set back to null on
     * unbind, so they are only usable between those two points.
     */
    @BindView(R.id.iv_eval_result)
    AttacherImageView iv_eval_result;
    @BindView(R.id.tv_download_report)
    TextView tv_download_report;

    /**
     * Read from Hawk under "image_url"; when empty, no image is loaded and saving to the album
     * does nothing.
     */
    private String mImageUrl;
    /**
     * Read from Hawk under "pdf_url"; when empty, initView disables the download button.
     */
    private String mPdfUrl;//pdf 下载地址
    /**
     * Hex SHA-1 of mPdfUrl plus ".pdf", so repeated visits for the same URL reuse one file name.
     */
    private String mPdfFileName;
    /**
     * Absolute path: external storage root, separator, then the relative path from
     * getPdfFileRelativePath; savePdf and sharePdf check this path for an existing file.
     */
    private String mPdfFileExtPath;
    /**
     * Holds the Picasso Target from saveImage with a strong reference, because Picasso keeps
     * targets only weakly and the callback could otherwise be collected before the bitmap arrives;
     * each save replaces the previous one.
     */
    private Target mSaveTarget;


    /**
     * The arguments bundle is empty; every input comes from Hawk in onViewCreated.
     */
    public static SmartValuationFragment newInstance() {
        Bundle args = new Bundle();
        SmartValuationFragment fragment = new SmartValuationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.intel_eval_report_activity;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both URLs must be read before initPdfPath and initView, which depend on them.
        mImageUrl = Hawk.get("image_url");
        mPdfUrl = Hawk.get("pdf_url");
        initPdfPath();
        initView();
    }

    private void initPdfPath() {
        // The name depends only on the URL, so a file left by an earlier download of the same URL
        // is found by the exists() checks.
        mPdfFileName = EncryptUtils.encryptSHA1ToString(mPdfUrl) + ".pdf";
        Logger.w("mPdfFileUrl:" + mPdfUrl);
        Logger.w("mPdfFileName:" + mPdfFileName);

        // path
        mPdfFileExtPath = PathUtils.getExternalStoragePath()
                + File.separator
                + getPdfFileRelativePath(mPdfFileName);
    }

    private String getPdfFileRelativePath(String pdfFileName) {
        // The same relative path is used for the save location and for the text of the success
        // dialog, so changing it changes both.
        return "zdh" + "/" + "youjia" + "/" + "bank" + "/" + "pdf" + "/" + pdfFileName;
    }

    public void initView() {
        // The download button is enabled only when a PDF URL exists.
        if (!TextUtils.isEmpty(mPdfUrl)) {
            tv_download_report.setEnabled(true);
        } else {
            tv_download_report.setEnabled(false);
        }
        // The attacher gives the report image zoom and pan gestures; it must be set before the
        // image loads into the view.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(iv_eval_result);
        iv_eval_result.setAttacher(photoViewAttacher);
        loadImage(mImageUrl);
        Log.d("initView", "mImageUrl：" + mImageUrl);
    }


    /**
     * Offers the file to other apps through an ACTION_SEND chooser with MIME type application/pdf,
     * passing the file as EXTRA_STREAM.
     */
    private void sharePdfFile(String pdfPath) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND); // 设置分享行为
        Uri uri = UriUtils.file2Uri(new File(pdfPath));
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        share_intent.setType("application/pdf"); // 设置分享内容的类型
        share_intent = Intent.createChooser(share_intent, "分享到：");
        startActivity(share_intent);
    }


    @OnClick(R.id.tv_save_to_album)
    void onSaveToAlbum() {
        // The permission result arrives as one boolean; if it is granted but mImageUrl is empty,
        // nothing happens and no message is shown.
        new RxPermissions(getBaseActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        if (!TextUtils.isEmpty(mImageUrl)) {
                            saveImage(mImageUrl, getBaseActivity());
                        }
                    } else {
                        ToastUtils.showShort("保存到本地相册需要开启存储权限");
                    }
                });
    }


    /**
     * Builds "<external files dir>/report/<name>.png"; when the external files dir is null, the
     * prefix is empty and the result is just "<name>.png".
     */
    private String getImageFilePath(Context context, String imageFileName) {
        String imgFilePath = "";
        File externalFilesDir = context.getExternalFilesDir(null);
        String externalFilesDirPath = externalFilesDir == null ? "" : externalFilesDir
                .getAbsolutePath() + "/report/";
        imgFilePath = externalFilesDirPath + imageFileName + ".png";
        return imgFilePath;
    }


    private void saveImage(String imageUrl, final Context context) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                // The current time in milliseconds serves as the file and gallery title, so each
                // save gets a new name unless two land in the same millisecond.
                String imageFileName = String.valueOf(System.currentTimeMillis());

                String imgFilePath = getImageFilePath(context, imageFileName);

                // PNG is written without recycling the bitmap (last argument false); when the save
                // fails, the method returns with no message.
                if (ImageUtils.save(bitmap, imgFilePath,
                        Bitmap.CompressFormat.PNG, false)) {
                    // insertImage declares FileNotFoundException; if it throws, the scan broadcast
                    // and the success toast are skipped.
                    try {
                        // insert file to system database, gallery can get image.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                imgFilePath, imageFileName, null);

                        // Notify data update, gallery can get image immediately.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(imgFilePath));
                        intent.setData(uri);

                        context.sendBroadcast(intent);

                        ToastUtils.showShort("已保存到系统相册");

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // Covers any Picasso load failure; onPrepareLoad sets no placeholder because
                // nothing is displayed.
                ToastUtils.showShort("保存失败");
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        mSaveTarget = target;
        Picasso.get().load(imageUrl).into(target);
    }

    /**
     * 加载报告图片
     *
     * @param imageUrl 图片地址
     */
    private void loadImage(String imageUrl) {
        // The spinner is shown only when there is a URL, and both callbacks hide it so it cannot
        // stay on after the load ends.
        if (!TextUtils.isEmpty(imageUrl)) {
            showLoadingProgress();
            Picasso.get().load(imageUrl).into(iv_eval_result, new Callback() {
                @Override
                public void onSuccess() {
                    hideLoadingProgress();
                }

                @Override
                public void onError(Exception e) {
                    hideLoadingProgress();
                }
            });
        }
    }

    @OnClick(R.id.tv_download_report)
    void onClickDownloadReport() {
        savePdf();
    }

    /**
     * An existing file at mPdfFileExtPath skips both the permission request and the network
     * download, and goes straight to the success dialog.
     */
    private void savePdf() {
        File file = new File(mPdfFileExtPath);
        if (file.exists()) {
            showSavePdfSuccessDialog();
        } else {
            requestWritePermission(mPdfUrl, mPdfFileExtPath);
        }
    }

    /**
     * Same pattern as savePdf, but it ends in the share chooser instead of the dialog.
     */
    private void sharePdf() {
        File file = new File(mPdfFileExtPath);
        if (file.exists()) {
            sharePdfFile(mPdfFileExtPath);
        } else {
            requestWritePermissionForShare(mPdfUrl, mPdfFileExtPath);
        }
    }

    /**
     * On grant, starts downLoadPdf; on denial, shows a toast. Errors and completion of the
     * permission stream are ignored.
     */
    private void requestWritePermission(final String pdfFileUrl, final String pdfFilePath) {
        new RxPermissions(getBaseActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            downLoadPdf(pdfFileUrl, pdfFilePath);
                        } else {
                            ToastUtils.showShort("下载报告需要存储权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Mirror of requestWritePermission that leads to downLoadPdfForShare.
     */
    private void requestWritePermissionForShare(final String pdfFileUrl, final String pdfFilePath) {
        new RxPermissions(getBaseActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            downLoadPdfForShare(pdfFileUrl, pdfFilePath);
                        } else {
                            ToastUtils.showShort("下载报告需要存储权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The spinner is shown in onSubscribe and hidden in onError or onComplete, so every ending of
     * the request clears it; the body is written to pdfFilePath only if the response is a PDF.
     */
    private void downLoadPdf(final String pdfFileUrl, final String pdfFilePath) {
        ApiService.getEvalApi().downloadFile(pdfFileUrl)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // With no content type, nothing is written and no message is shown.
                        MediaType mediaType = responseBody.contentType();
                        if (null != mediaType) {
                            String type = mediaType.toString();
                            Logger.e("mediaType:" + type);
                            // Substring test: "application/pdf" passes, while an error page such
                            // as "text/html; charset=utf-8" fails and only shows the failure
                            // toast.
                            if (!TextUtils.isEmpty(type) && type.contains("pdf")) {//下载成功
                                InputStream inputStream = responseBody.byteStream();
                                // Append is false, so any file at the path is overwritten rather
                                // than extended.
                                boolean result = FileIOUtils.writeFileFromIS(pdfFilePath, inputStream, false);
                                Logger.w("result:" + result);
                                if (result) {
                                    showSavePdfSuccessDialog();
                                } else {
                                    // Removes any partial file so a later exists() check in
                                    // savePdf or sharePdf does not treat a failed download as
                                    // finished.
                                    new File(pdfFilePath).delete();
                                    ToastUtils.showShort("文件下载失败，请稍后再试");
                                }
                            } else {//下载失败
                                ToastUtils.showShort("文件下载失败，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingProgress();
                        String errorMessage = e.toString();
                        ToastUtils.showShort(errorMessage);
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    /**
     * Same request, checks and cleanup as downLoadPdf, except that success opens the share chooser
     * for the written file.
     */
    private void downLoadPdfForShare(final String pdfFileUrl, final String pdfFilePath) {
        ApiService.getEvalApi().downloadFile(pdfFileUrl)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        MediaType mediaType = responseBody.contentType();
                        if (null != mediaType) {
                            String type = mediaType.toString();
                            Logger.e("mediaType:" + type);
                            if (!TextUtils.isEmpty(type) && type.contains("pdf")) {//下载成功
                                InputStream inputStream = responseBody.byteStream();
                                boolean result = FileIOUtils.writeFileFromIS(pdfFilePath, inputStream, false);
                                Logger.w("result:" + result);
                                if (result) {
                                    sharePdfFile(pdfFilePath);
                                } else {
                                    new File(pdfFilePath).delete();
                                    ToastUtils.showShort("文件下载失败，请稍后再试");
                                }
                            } else {//下载失败
                                ToastUtils.showShort("文件下载失败，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingProgress();
                        String errorMessage = e.toString();
                        ToastUtils.showShort(errorMessage);
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    /**
     * The dialog shows the path relative to external storage, not mPdfFileExtPath, and its single
     * button only dismisses it.
     */
    private void showSavePdfSuccessDialog() {
        final MyDialog dialog = new MyDialog(getContext());
        dialog.isTitleShow(false)
                .content("估值报告已保存至:\n" + getPdfFileRelativePath(mPdfFileName))
                .btnNum(1)
                .btnText("知道了");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
