/*
 * Shows a real-estate valuation result image and lets the user save it to the gallery, download
 * the matching PDF report, or share it. Intent extras supply the image URL and the PDF URL, and
 * initExtra derives a fixed local PDF path from a SHA-1 of the PDF URL. initView loads the image
 * and, only when a PDF URL exists, enables download and adds a share button. Download and share
 * both first check whether the local file already exists. If it does not, they request storage
 * permission and fetch the file through the evaluation API, then either show the saved path or
 * open a share chooser.
 */
package com.qualalix.huigujia2.ui.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.flyco.dialog.widget.NormalDialog;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.yanzhenjie.album.widget.photoview.PhotoViewAttacher;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.widget.MyDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * 智能估值结果报告
 */
public class IntelEvalReportActivity extends BaseActivity {

    @BindView(R.id.tv_download_report)
    TextView tv_download_report;
    @BindView(R.id.iv_eval_result)
    AttacherImageView iv_eval_result;

    /**
     * Holds the image shown on screen, which is also the source for saving to the gallery; like
     * the PDF URL, it is null when its extra is absent.
     */
    private String mImageUrl;
    private String mPdfUrl; // PDF 文件地址
    private String mPdfFileName; // PDF 文件名称，根据文件地址的 SHA-1 值生成
    private String mPdfFileExtPath; // PDF 文件存储的外部存储绝对路径
    /**
     * Picasso keeps targets only through weak references, so this field keeps the anonymous target
     * alive until its bitmap arrives.
     */
    private Target mSaveTarget; // 保存到相册的图片加载目标

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        mImageUrl = intent.getStringExtra("image_url");
        mPdfUrl = intent.getStringExtra("pdf_url");
        // Must run before savePdf or sharePdf, which read the derived path without checking it.
        initPdfPath();
    }

    private void initPdfPath() {
        // The name depends only on the URL, so the same report URL always maps to the same file
        // and a later download or share reuses it. For example, a URL whose SHA-1 hex is H is
        // stored at external storage + /zdh/youjia/bank/pdf/H.pdf.
        mPdfFileName = EncryptUtils.encryptSHA1ToString(mPdfUrl) + ".pdf";
        Logger.w("mPdfFileUrl:" + mPdfUrl);
        Logger.w("mPdfFileName:" + mPdfFileName);
        mPdfFileExtPath = PathUtils.getExternalStoragePath() + File.separator + getPdfFileRelativePath(mPdfFileName);
    }

    /**
     * 获取外部存储器 PDF 相对文件路径
     */
    private String getPdfFileRelativePath(String fileName) {
        // Shared by the path builder and the success dialog, so the dialog shows the same relative
        // location the file was written to.
        return "zdh/youjia/bank/pdf/" + fileName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.intel_eval_report_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return "不动产估值结果报告";
    }

    @Override
    public void initView() {
        // Without a PDF URL the download view is disabled and no share button appears, so the PDF
        // actions can only start when a URL exists.
        tv_download_report.setEnabled(!TextUtils.isEmpty(mPdfUrl));
        // Attaching the PhotoViewAttacher gives the report image pinch zoom and panning.
        PhotoViewAttacher attacher = new PhotoViewAttacher(iv_eval_result);
        iv_eval_result.setAttacher(attacher);
        if (!TextUtils.isEmpty(mPdfUrl)) {
            ImageView toolBarRightImageView = getToolBarRightImageView();
            toolBarRightImageView.setVisibility(View.VISIBLE);
            toolBarRightImageView.setImageResource(R.drawable.ic_share);
            toolBarRightImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntelEvalReportActivity.this.sharePdf();
                }
            });
        }
        loadImage(mImageUrl);
    }

    /**
     *  分享 PDF 文件到第三方应用
     * @param path PDF 文件路径
     */
    private void sharePdfFile(String path) {
        //由文件得到uri
        Uri uri = UriUtils.file2Uri(new File(path));
        // The stream extra carries the file URI, and the PDF type limits the chooser to apps that
        // accept that type.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("application/pdf");
        startActivity(Intent.createChooser(shareIntent, "分享到："));
    }

    @OnClick(R.id.tv_save_to_album)
    void onSaveToAlbum() {
        // Saving needs the storage write permission first. On refusal only a toast appears, and
        // with an empty image URL nothing happens even when permission is granted.
        new RxPermissions(mActivity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        if (!TextUtils.isEmpty(mImageUrl)) {
                            saveImage(mImageUrl, mActivity);
                        }
                    } else {
                        ToastUtils.showShort("保存到本地相册需要开启存储权限");
                    }
                });
    }

    private String getImageFilePath(Context context, String fileName) {
        File externalFilesDir = context.getExternalFilesDir(null);
        // With no external files directory the root is empty and only the name is returned, e.g.
        // 12345.png; otherwise the result is the app's external files path + /report/12345.png.
        String rootPath = externalFilesDir == null ? "" : externalFilesDir.getAbsolutePath() + "/report/";
        return rootPath + fileName + ".png";
    }

    private void saveImage(String url, Context context) {
        mSaveTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // A millisecond timestamp gives each save a new name, unless two saves happen in
                // the same millisecond.
                String fileName = String.valueOf(System.currentTimeMillis());
                String filePath = getImageFilePath(context, fileName);
                boolean save = ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG, false);
                if (save) {
                    try {
                        // The bitmap is first written as PNG to the app's own file, then copied
                        // into the system gallery and announced to the media scanner. The success
                        // toast appears only if insertImage does not throw FileNotFoundException.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, fileName, null);
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(filePath));
                        scanIntent.setData(uri);
                        context.sendBroadcast(scanIntent);
                        ToastUtils.showShort("已保存到系统相册");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A failed image load is reported to the user as a failed save.
                ToastUtils.showShort("保存失败");
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        Picasso.get()
                .load(url)
                .into(mSaveTarget);
    }

    private void loadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // An empty URL skips loading entirely; otherwise the progress shown here is hidden on
            // both success and error.
            showLoadingProgress();
            Picasso.get()
                    .load(url)
                    .into(iv_eval_result, new Callback() {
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
     * 保存 PDF 到外部文件
     */
    private void savePdf() {
        // Any file already at the derived path counts as a finished download, so the dialog is
        // shown without checking the file's contents.
        if (new File(mPdfFileExtPath).exists()) {
            // 已存在，则弹窗提示保存路径
            showSavePdfSuccessDialog();
        } else {
            // 不存在，则检查权限，然后下载，保存到外部存储器
            requestWritePermission(mPdfUrl, mPdfFileExtPath);
        }
    }

    /**
     * 分享 PDF 到第三方应用
     */
    private void sharePdf() {
        // Uses the same existence check as savePdf, but a file that is present is shared directly,
        // and a missing one is downloaded and then shared.
        if (new File(mPdfFileExtPath).exists()) {
            // 已存在，分享
            sharePdfFile(mPdfFileExtPath);
        } else {
            // 不存在，则检查权限，然后下载，保存到外部存储器
            requestWritePermissionForShare(mPdfUrl, mPdfFileExtPath);
        }
    }

    /**
     * 检查存储权限
     */
    private void requestWritePermission(String pdfUrl, String pdfPath) {
        // RxPermissions emits one granted flag for the single permission; errors and completion
        // are ignored, so only a grant or a refusal has any effect.
        new RxPermissions(mActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    downLoadPdf(pdfUrl, pdfPath);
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
     * 检查存储权限（分享用）
     */
    private void requestWritePermissionForShare(String pdfUrl, String pdfPath) {
        // Mirrors requestWritePermission, except that it starts the download ending in the share
        // chooser instead of the saved-path dialog.
        new RxPermissions(mActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    downLoadPdfForShare(pdfUrl, pdfPath);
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
     * 从服务器下载 PDF 文件保存
     */
    private void downLoadPdf(String url, String pdfPath) {
        // The request is tied to the activity through bindUntilDestroy; progress is shown on
        // subscribe and hidden on error or completion.
        ApiService.getEvalApi()
                .downloadFile(url)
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
                        // A response without a content type writes nothing and shows no message.
                        if (mediaType != null) {
                            String type = mediaType.toString();
                            Logger.e("mediaType:" + type);
                            // A content type lacking "pdf", such as an error page served as
                            // text/html, is rejected before anything is written, so such a page
                            // never lands at the PDF path.
                            if (TextUtils.isEmpty(type) || !type.contains("pdf")) {
                                ToastUtils.showShort("文件下载失败，请稍后再试");
                                return;
                            }
                            InputStream is = responseBody.byteStream();
                            // The append flag is false, so any existing file at the path is
                            // overwritten.
                            boolean result = FileIOUtils.writeFileFromIS(pdfPath, is, false);
                            Logger.w("result:" + result);
                            if (result) {
                                showSavePdfSuccessDialog();
                            } else {
                                // A failed write deletes the partial file; otherwise savePdf's
                                // existence check would later treat it as a finished download.
                                new File(pdfPath).delete();
                                ToastUtils.showShort("文件下载失败，请稍后再试");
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

    /**
     * 从服务器下载 PDF 文件（分享用）
     */
    private void downLoadPdfForShare(String url, String pdfPath) {
        // Follows the same download flow as downLoadPdf; only the success step differs, opening
        // the share chooser for the written file.
        ApiService.getEvalApi()
                .downloadFile(url)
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
                        if (mediaType != null) {
                            String type = mediaType.toString();
                            Logger.e("mediaType:" + type);
                            if (TextUtils.isEmpty(type) || !type.contains("pdf")) {
                                ToastUtils.showShort("文件下载失败，请稍后再试");
                                return;
                            }
                            InputStream is = responseBody.byteStream();
                            boolean result = FileIOUtils.writeFileFromIS(pdfPath, is, false);
                            Logger.w("result:" + result);
                            if (result) {
                                sharePdfFile(pdfPath);
                            } else {
                                // Removing the partial file stops sharePdf from sharing a broken
                                // file on the next tap.
                                new File(pdfPath).delete();
                                ToastUtils.showShort("文件下载失败，请稍后再试");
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

    private void showSavePdfSuccessDialog() {
        // The dialog shows the path relative to external storage rather than the absolute one,
        // e.g. zdh/youjia/bank/pdf/H.pdf; its single button only dismisses it.
        MyDialog myDialog = new MyDialog(mActivity);
        NormalDialog dialog = myDialog.isTitleShow(false)
                .content("估值报告已保存至:\n" + getPdfFileRelativePath(mPdfFileName))
                .btnNum(1);
        dialog.btnText("知道了");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                myDialog.dismiss();
            }
        });
        dialog.show();
    }
}
