/*
 * Shows a valuation report that is downloaded from a URL kept in Hawk storage under "pdf_url1",
 * and lets the user keep a copy of it. onViewCreated reads the URL and hashes it with SHA-1 to get
 * a file name, then getMedia downloads the file. The response's content type decides what happens:
 * a PDF is written to internal storage and shown in the PDFView, an image is shown in the zoomable
 * image view, and a JSON body is shown as an error toast. The download records which kind it got
 * in mPdfUrl or mImageUrl, and onClickNext reads these to either copy the PDF to external storage
 * or save the image to the album.
 */
package com.qualalix.huigujia2.ui.eval.report.estate;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.yanzhenjie.album.widget.photoview.PhotoViewAttacher;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.base.BaseFragment;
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

public class AIValuationFragment extends BaseFragment {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.iv_image)
    AttacherImageView iv_image;

    @BindView(R.id.layout_next)
    LinearLayout layout_next;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private String mUrl;
    private String mPdfUrl;
    private String mImageUrl;
    private String mTitle;
    private String mFileName;
    private String mInnerFilePath;

    /**
     * The arguments Bundle is empty because the fragment takes no parameters; its URL comes from
     * Hawk instead.
     */
    public static AIValuationFragment newInstance() {
        Bundle bundle = new Bundle();
        AIValuationFragment fragment = new AIValuationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pdf_image_activity;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUrl = (String) Hawk.get("pdf_url1");

        // The SHA-1 hex of the URL becomes the base file name, so the same URL always maps to the
        // same internal and external file paths, and a later save can find a copy made earlier.
        mFileName = EncryptUtils.encryptSHA1ToString(mUrl);

        initView();
    }

    public void initView() {

        // The zoom attacher is set up before any download starts, so the image view can already
        // zoom when an image arrives.
        initImageView();

        // When no URL is stored, no download is made, and the next button stays in the state the
        // layout gives it.
        if (!TextUtils.isEmpty(mUrl)) {
            getMedia(mUrl);
        }
    }

    private void loadPdf(File file) {
        pdfView.fromFile(file)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(getContext()))
                .load();
    }

    /**
     * The request is composed with RxSchedulers.ioMain() and with bindUntilDestroy() from the base
     * fragment. The loading indicator shown in onSubscribe is hidden again in onError or
     * onComplete.
     */
    private void getMedia(final String url) {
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
                    public void onNext(ResponseBody body) {
                        if (body == null) {
                            ToastUtils.showShort("文件下载失败，请稍后再试");
                            return;
                        }
                        MediaType type = body.contentType();
                        // A missing or empty content type returns without a toast. Only the later
                        // onComplete clears the loading indicator.
                        if (type == null) {
                            return;
                        }
                        String mediaType = type.toString();
                        Logger.e("mediaType:" + mediaType);
                        if (TextUtils.isEmpty(mediaType)) {
                            return;
                        }
                        // The JSON, PDF and image checks are separate contains tests rather than
                        // an else-if chain, so every branch whose text matches will run.
                        if (mediaType.contains("application/json")) {
                            String jsonString = null;
                            try {
                                jsonString = body.string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // This default text is kept when the body cannot be read, does not
                            // parse, or has an empty message.
                            String message = "文件下载失败，请稍后再试";
                            if (jsonString != null) {
                                Gson gson = new Gson();
                                ApiResult apiResult = gson.fromJson(jsonString, ApiResult.class);
                                if (apiResult != null && !TextUtils.isEmpty(apiResult.getMessage())) {
                                    message = apiResult.getMessage();
                                }
                            }
                            ToastUtils.showShort(message);
                        }
                        if (mediaType.contains("pdf")) {
                            InputStream inputStream = body.byteStream();
                            String filePath = MyFileUtils.getInnerFilePath(mFileName + ".pdf");
                            // The internal path is recorded before the write, so onClickNext
                            // copies from this path later.
                            mInnerFilePath = filePath;
                            boolean success = FileIOUtils.writeFileFromIS(filePath, inputStream, false);
                            if (success) {
                                loadPdf(new File(filePath));
                                // mPdfUrl is set only after a successful write. A non-empty
                                // mPdfUrl is what switches the next button into PDF-saving mode.
                                mPdfUrl = url;
                                setNextButtonText("下载报告");
                            }
                        }

                        if (mediaType.contains("image")) {
                            InputStream inputStream = body.byteStream();
                            String filePath = MyFileUtils.getInnerFilePath(mFileName + ".png");
                            boolean success = FileIOUtils.writeFileFromIS(filePath, inputStream, false);
                            if (success) {
                                // In this branch the path and mImageUrl are recorded only after
                                // the write succeeds, so saving to the album is offered only for
                                // an image that is already on disk.
                                mInnerFilePath = filePath;
                                iv_image.setVisibility(View.VISIBLE);
                                Glide.with(getContext()).load(new File(filePath)).into(iv_image);
                                mImageUrl = url;
                                setNextButtonText("保存到本地相册");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingProgress();
                        // The toast shows the throwable's toString, which includes its class name
                        // as well as its message.
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }
                });
    }

    /**
     * The next button stays hidden until a file has loaded. This method sets its label to the
     * action that the current file type supports.
     */
    private void setNextButtonText(String text) {
        setTextNull2Length0(tv_next, text);
        layout_next.setVisibility(View.VISIBLE);
    }

    private void initImageView() {
        PhotoViewAttacher attacher = new PhotoViewAttacher(iv_image);
        iv_image.setAttacher(attacher);
    }

    @OnClick(R.id.tv_next)
    void onClickNext() {
        // PDF mode is checked first, so when both URLs are set the PDF branch wins.
        if (!TextUtils.isEmpty(mPdfUrl)) {
            String extPdfFileRelativePath = MyFileUtils.getExtPdfFileRelativePath(mFileName + ".pdf");
            String rootPath = PathUtils.getExternalStoragePath();
            // The absolute target is the external storage root, a separator, and the relative
            // path. The dialog shows only the relative part, for example the P in R/P.
            String extPdfFilePath = rootPath + File.separator + extPdfFileRelativePath;
            boolean isExtFileExist = new File(extPdfFilePath).exists();
            // When the external copy already exists, no permission is requested and nothing is
            // copied. The existing file is simply reported.
            if (isExtFileExist) {
                // 文件已存在
                showSavePdfSuccessDialog(extPdfFileRelativePath);
            } else {
                // 从App内部文件复制到外部存储
                requestPermission(mInnerFilePath, extPdfFilePath, extPdfFileRelativePath);
            }
        } else if (!TextUtils.isEmpty(mImageUrl)) {
            File innerFile = new File(mInnerFilePath);
            boolean success = false;
            if (innerFile.exists()) {
                // The result stays false when the internal image file is missing, so the failure
                // toast shows in that case too.
                success = MyImageUtils.saveImageToAlbum(innerFile);
            }
            ToastUtils.showShort(success ? "已保存到系统相册" : "保存图片失败");
        }
    }

    /**
     * The copy runs only after the write permission is granted. Errors from the permission request
     * are only logged, with no message shown to the user.
     */
    private void requestPermission(final String srcPath, final String desPath, final String extRelativePath) {
        new RxPermissions(getBaseActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            boolean isSuccess = FileUtils.copy(srcPath, desPath);
                            if (isSuccess) {
                                showSavePdfSuccessDialog(extRelativePath);
                            } else {
                                ToastUtils.showShort("文件保存失败，请稍后再试");
                            }
                        } else {
                            ToastUtils.showShort("外部存储权限被拒，无法保存");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("requestPermission:" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showSavePdfSuccessDialog(String pathHint) {
        MyDialog dialog = new MyDialog(getContext());
        dialog.isTitleShow(false)
                .content("估值报告已保存至:\n" + pathHint)
                .btnNum(1)
                .btnText("知道了");
        // The single button only closes the dialog; the saved file is not touched.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
