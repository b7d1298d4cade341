/*
 * Lets the user enter a report number, typed or scanned from a QR code, and attach images or PDF
 * files, then submits them in three chained requests. Tapping next first checks the number with
 * the server. On success, or after the user agrees to overwrite an existing number, the files go
 * up as one multipart form, and the strings the upload returns are sent with the number to create
 * the declaration. Each request shows the loading progress when it starts, and a hasNext flag
 * stops a request from hiding it once the next request has begun. The next button is enabled only
 * while the number and at least one real file are both present.
 */
package com.qualalix.huigujia2.ui.mortgage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.AlbumFile;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.UploadFileAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.body.CreateMortgageDeclareBody;
import com.qualalix.huigujia2.api.error.ApiException;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.observer.ApiObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.base.BaseFragment;
import com.qualalix.huigujia2.model.FileItem;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.util.ListUtils;
import com.qualalix.huigujia2.util.ViewUtils;
import com.qualalix.huigujia2.widget.MyDialog;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateMortgageFragment extends BaseFragment {
    /**
     * Same value as the literal 100 passed to startActivityForResult for the scanner and checked
     * first in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN_QR_CODE = 100;
    @BindView(R.id.et_report_num)
    EditText et_report_num;
    /**
     * Holds the picked files as FileItem entries; its data list is what setNextButtonEnable
     * inspects and what onClickNext submits.
     */
    private UploadFileAdapter mUploadFileAdapter;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Builds the fragment with an empty arguments bundle, as MortgageActivity does for its first
     * tab.
     */
    public static CreateMortgageFragment newInstance() {
        Bundle args = new Bundle();
        CreateMortgageFragment fragment = new CreateMortgageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets up the file grid once the view exists, using the hosting activity as context for
        // the layout manager and for image picking.
        initImageRecyclerView(getBaseActivity());
    }

    private void initImageRecyclerView(@NonNull BaseActivity activity) {
        // Four entries per row.
        this.rv_image.setLayoutManager(new GridLayoutManager(activity, 4));
        ViewUtils.closeDefaultAnimator(this.rv_image);
        this.mUploadFileAdapter = new UploadFileAdapter();
        // Only taps on a child with id iv_add start the pick flow, and the picker opens only after
        // storage permission is granted.
        this.mUploadFileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_add) {
                    CreateMortgageFragment.this.requestWritePermission(CreateMortgageFragment.this);
                }
            }
        });
        // keep the next button state in sync with the picked files
        this.mUploadFileAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                super.onChanged();
                CreateMortgageFragment.this.setNextButtonEnable();
            }

            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                CreateMortgageFragment.this.setNextButtonEnable();
            }

            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                CreateMortgageFragment.this.setNextButtonEnable();
            }
        });
        // The observer is registered before resetData runs, so any change notice from the reset
        // already updates the next button.
        this.mUploadFileAdapter.bindToRecyclerView(this.rv_image);
        this.mUploadFileAdapter.resetData();
    }

    private void requestWritePermission(@NonNull Fragment fragment) {
        // A refusal only shows a toast; no picker opens and nothing is added.
        new RxPermissions(fragment).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
            if (granted) {
                showPickDialog(fragment.getContext());
            } else {
                ToastUtils.showShort("上传材料需要开启存储权限");
            }
        });
    }

    private void showPickDialog(Context context) {
        // Order matters: index 0 opens the image picker and index 1 the PDF picker, as the click
        // listener below expects.
        final String[] fileType = {"图片", "PDF"};
        ActionSheetDialog dialog = new ActionSheetDialog(context, fileType, null);
        dialog.title("请选择文件类型").titleTextSize_SP(15.0f).titleTextColor(ColorUtils.getColor(R.color.textColorAssist)).itemTextColor(ColorUtils.getColor(R.color.textColorPrimaryDark)).itemTextSize(20.0f).layoutAnimation(null).cancelText("取消").cancelTextSize(20.0f).cancelText(Color.parseColor("#FF2673FF")).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    CreateMortgageFragment.this.mUploadFileAdapter.addImage(CreateMortgageFragment.this.getBaseActivity());
                } else if (position == 1) {
                    CreateMortgageFragment.this.onPickDoc(CreateMortgageFragment.this);
                }
                // The sheet closes after either choice.
                dialog.dismiss();
            }
        });
    }

    @OnTextChanged(value = {R.id.et_report_num}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEditReportNum() {
        setNextButtonEnable();
    }

    /**
     * Next is enabled only when the report number is non-empty and at least one adapter entry
     * carries an album file or a document Uri; null entries and entries with neither do not count.
     * For example, text "A1" with only such an empty entry leaves next disabled, and picking one
     * PDF then enables it.
     */
    private void setNextButtonEnable() {
        boolean z = false;
        boolean isEmpty = TextUtils.isEmpty(getText(this.et_report_num));
        if (StreamSupport.stream(this.mUploadFileAdapter.getData()).anyMatch(new Predicate<FileItem>() {
            public boolean test(FileItem fileItem) {
                return (fileItem == null || (fileItem.getAlbumFile() == null && fileItem.getDocUri() == null)) ? false : true;
            }
        }) && !isEmpty) {
            z = true;
        }
        this.tv_next.setEnabled(z);
    }

    @OnClick({R.id.tv_next})
    void onClickNext() {
        // Starts the chain with the current report number and the adapter's entries; empty entries
        // are filtered out later in uploadDocs.
        checkDeclareNum(getText(this.et_report_num), this.mUploadFileAdapter.getData());
    }

    private void checkDeclareNum(final String declareNum, final List<FileItem> itemList) {
        ApiService.getMortgageDeclareApi().checkDeclareNum(declareNum).compose(RxSchedulers.ioMain()).compose(bindUntilDestroy()).subscribe(new ApiObserver<Object>() {
            // Set once the upload has been started, so onComplete leaves hiding the progress to
            // that request.
            boolean hasNext;

            @Override
            public void onComplete() {
                if (!this.hasNext) {
                    CreateMortgageFragment.this.hideLoadingProgress();
                }
            }

            @Override
            public void onStart(Disposable d) {
                CreateMortgageFragment.this.showLoadingProgress();
            }

            public void onApiSuccess(ApiResult<Object> result) {
                this.hasNext = true;
                // A successful check goes straight to the upload without showing the overwrite
                // dialog.
                CreateMortgageFragment.this.uploadDocs(declareNum, itemList);
            }

            @Override
            public void onApiError(ApiException e) {
                // Progress is hidden on every API error; only code app_402 leads to the dialog,
                // and any other code ends the chain here.
                CreateMortgageFragment.this.hideLoadingProgress();
                // the declare number already exists: ask whether to overwrite it
                if (TextUtils.equals(e.getErrorCode(), "app_402")) {
                    CreateMortgageFragment createMortgageFragment = CreateMortgageFragment.this;
                    createMortgageFragment.showChooseDialog(createMortgageFragment.getContext(), declareNum, itemList);
                }
            }
        });
    }

    /**
     * Cancel only closes the dialog; confirm closes it and uploads with the same number and files
     * without checking the number again.
     */
    private void showChooseDialog(Context context, final String declareNum, final List<FileItem> itemList) {
        final MyDialog dialog = new MyDialog(context);
        dialog.content("报件编号已存在,是否需要覆盖之前的数据？").btnText("取消", "确定").setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                CreateMortgageFragment.this.uploadDocs(declareNum, itemList);
            }
        });
        dialog.show();
    }

    /**
     * Adds one "file" part to a single form for each entry that has an album file or a document
     * Uri. The album file's path wins when both are set, and an entry whose Uri cannot be turned
     * into a File is skipped. Each part's file name is URL-encoded before sending.
     */
    private void uploadDocs(final String declareNum, List<FileItem> itemList) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (FileItem fileItem : itemList) {
            if (!(fileItem == null || (fileItem.getAlbumFile() == null && fileItem.getDocUri() == null))) {
                File file = null;
                AlbumFile albumFile = fileItem.getAlbumFile();
                if (albumFile != null) {
                    file = new File(albumFile.getPath());
                } else if (fileItem.getDocUri() != null) {
                    file = UriUtils.uri2File(fileItem.getDocUri());
                }
                if (file != null) {
                    builder.addFormDataPart("file", EncodeUtils.urlEncode(file.getName()), RequestBody.create(MultipartBody.FORM, file));
                }
            }
        }
        // The returned items are passed to createMortgageDeclare; when ListUtils.notEmpty rejects
        // them, hasNext stays false, onComplete hides the progress and no declaration is created.
        ApiService.getEvalApi().uploadEvalCert(builder.build()).compose(RxSchedulers.ioMain()).compose(bindUntilDestroy()).subscribe(new ApiItemsObserver<String>() {
            boolean hasNext;

            @Override
            public void onComplete() {
                if (!this.hasNext) {
                    CreateMortgageFragment.this.hideLoadingProgress();
                }
            }

            @Override
            public void onStart(Disposable d) {
                CreateMortgageFragment.this.showLoadingProgress();
            }

            public void onApiSuccess(ApiItemsResult<String> result) {
                if (ListUtils.notEmpty(result.getItems())) {
                    this.hasNext = true;
                    CreateMortgageFragment.this.createMortgageDeclare(declareNum, result.getItems());
                }
            }
        });
    }

    /**
     * Sends the report number together with the strings returned by the upload. On success it
     * shows a toast, passes null to setTextNull2Length0 for the number field, scrolls the grid to
     * the top and resets the adapter; onComplete then hides the progress, ending the chain.
     */
    private void createMortgageDeclare(String declareNum, @NonNull List<String> items) {
        ApiService.getMortgageDeclareApi().createMortgageDeclare(new CreateMortgageDeclareBody(declareNum, items)).compose(RxSchedulers.ioMain()).compose(bindUntilDestroy()).subscribe(new ApiObserver<Object>() {
            @Override
            public void onComplete() {
                CreateMortgageFragment.this.hideLoadingProgress();
            }

            @Override
            public void onStart(Disposable d) {
                CreateMortgageFragment.this.showLoadingProgress();
            }

            public void onApiSuccess(ApiResult<Object> result) {
                ToastUtils.showShort("上传成功");
                CreateMortgageFragment.this.setTextNull2Length0(CreateMortgageFragment.this.et_report_num, null);
                CreateMortgageFragment.this.rv_image.scrollToPosition(0);
                CreateMortgageFragment.this.mUploadFileAdapter.resetData();
            }
        });
    }

    @OnClick({R.id.btn_scan})
    void onClickScan() {
        // Camera permission comes first; when it is granted the scanner opens with request code
        // 100, and its result fills the report number in onActivityResult.
        new RxPermissions(this).request("android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
            public void accept(Boolean granted) {
                if (granted.booleanValue()) {
                    CreateMortgageFragment.this.startActivityForResult(new Intent(CreateMortgageFragment.this.getContext(), ScanQRCodeActivity.class), 100);
                } else {
                    ToastUtils.showLong("需要开启摄像头权限");
                }
            }
        });
    }

    public void onPickDoc(Fragment fragment) {
        // Opens the file picker limited to the pdf extension, with general document support and
        // select-all turned off, sorted by name, and returns its result to the given fragment.
        FilePickerBuilder.getInstance().setActivityTheme(R.style.FilePickerTheme).setActivityTitle("PDF").addFileSupport("PDF", new String[]{"pdf"}, R.drawable.icon_file_pdf).enableDocSupport(false).enableSelectAll(false).sortDocumentsBy(SortingTypes.name).withOrientation(1).pickFile(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scanner result: only on RESULT_OK (-1) with data does the "string" extra become the
        // report number.
        if (requestCode == 100) {
            if (resultCode == -1 && data != null) {
                setTextNull2Length0(this.et_report_num, data.getStringExtra("string"));
            }
        } else if (requestCode == 234 && resultCode == -1 && data != null) {
            // documents chosen in the file picker
            ArrayList<Uri> dataList = data.getParcelableArrayListExtra("SELECTED_DOCS");
            // Logs the count, treating a missing list as 0.
            Logger.w("dataList:" + (dataList == null ? 0 : dataList.size()));
            Logger.w("data:" + data);
            if (ListUtils.notEmpty(dataList)) {
                // Picked Uris become FileItem entries inserted as a batch at index size - 1, ahead
                // of the current last entry; with three entries, the new ones start at index 2 and
                // the old last entry moves behind them.
                this.mUploadFileAdapter.addData(this.mUploadFileAdapter.getData().size() - 1, (Collection<? extends FileItem>) StreamSupport.stream(dataList).map(new Function<Uri, FileItem>() {
                    public FileItem apply(Uri docUri) {
                        return new FileItem(docUri);
                    }
                }).collect(Collectors.toList()));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_mortgage_fragment;
    }
}
