/*
 * Shows the details of one manual evaluation taken from the intent and lets the user go on to
 * EvalOrgActivity. initExtra reads the detail and the string extra kept in mBankOrderId. initView
 * binds one vertical list and four three-column grids to adapters, and only then fills them,
 * because setupData writes into those adapters. The detail decides which document grids are
 * filled: an asset evaluation fills only the asset grid, and any other evaluation fills
 * certificate pictures, invoices and attachments. The dispatch button passes the same two extras
 * on unchanged.
 */
package com.qualalix.huigujia2.ui.eval.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.EvalDocGridAdapter;
import com.qualalix.huigujia2.adapter.GridImageAdapter;
import com.qualalix.huigujia2.adapter.SectionAdapter;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.ArtificialEvalDetail;
import com.qualalix.huigujia2.model.EvalDocDetail;
import com.qualalix.huigujia2.model.NameValueSectionEntity;
import com.qualalix.huigujia2.util.ArtiEvalReportUtils;
import com.qualalix.huigujia2.util.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Overrides the BaseActivity hooks getLayoutId, initExtra, getToolBarTitle and initView, and its
 * view fields are filled by DispatchDetailActivity_ViewBinding.
 */
public class DispatchDetailActivity extends BaseActivity {
    @BindView(R.id.rv_items)        RecyclerView rv_items;
    @BindView(R.id.tv_community_name)   TextView tv_community_name;
    @BindView(R.id.tv_eval_company_hint)    TextView tv_eval_company_hint;
    @BindView(R.id.tv_eval_company)   TextView tv_eval_company;
    @BindView(R.id.tv_status)    TextView tv_status;

    @BindView(R.id.layout_remark)   View layout_remark;
    @BindView(R.id.tv_remark)   TextView tv_remark;
    @BindView(R.id.layout_cert_images)  View layout_cert_images;
    @BindView(R.id.rv_image) RecyclerView rv_image;
    @BindView(R.id.layout_invoice)  View layout_invoice;
    @BindView(R.id.rv_invoice)  RecyclerView rv_invoice;
    @BindView(R.id.layout_attachment)   View layout_attachment;
    @BindView(R.id.rv_attach)   RecyclerView rv_attach;
    @BindView(R.id.layout_asset)    View layout_asset;
    @BindView(R.id.rv_asset)    RecyclerView rv_asset;
    @BindView(R.id.layout_total_price)  View layout_total_price;
    @BindView(R.id.tv_total_price)  TextView tv_total_price;


    private SectionAdapter mSectionAdapter;
    private GridImageAdapter mCertImageAdapter;
    private EvalDocGridAdapter mInvoiceAdapter;
    private EvalDocGridAdapter mAttachAdapter;
    private EvalDocGridAdapter mAssetAdapter;

    /**
     * Stays null when the serializable extra is missing or has another type, and initView then
     * leaves every view as the layout defines it.
     */
    private ArtificialEvalDetail mEvalDetail;
    private String mBankOrderId;


    @Override
    public int getLayoutId() {
        return R.layout.dispatch_detail_activity;
    }

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // Both extras use the plain keys serializable and string, and onClickDispatch writes them
        // back under the same keys for the next screen.
        final Serializable serializable = intent.getSerializableExtra("serializable");
        if (serializable instanceof ArtificialEvalDetail) {
            mEvalDetail = (ArtificialEvalDetail) serializable;
        }
        // mBankOrderId is null if the extra is absent, and this screen only passes it on without
        // showing it.
        mBankOrderId = intent.getStringExtra("string");
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        setImmerseMode();

        // Each adapter must exist before setupData runs, because setupData calls setNewData on all
        // of them.
        initSectionItemsAdapter();
        initCertImageAdapter();
        initInvoiceAdapter();
        initAttachAdapter();
        initAssetAdapter();

        if (mEvalDetail != null) {
            setupData(mEvalDetail);
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        finish();
    }

    /**
     * Section rows stack vertically, while each grid below uses three columns, so seven pictures,
     * for example, take three rows.
     */
    private void initSectionItemsAdapter() {
        rv_items.setLayoutManager(new LinearLayoutManager(rv_items.getContext()));
        mSectionAdapter = new SectionAdapter();
        mSectionAdapter.bindToRecyclerView(rv_items);
    }

    private void initCertImageAdapter() {
        rv_image.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mCertImageAdapter = new GridImageAdapter();
        mCertImageAdapter.bindToRecyclerView(rv_image);
    }

    private void initInvoiceAdapter() {
        rv_invoice.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mInvoiceAdapter = new EvalDocGridAdapter();
        mInvoiceAdapter.bindToRecyclerView(rv_invoice);
    }

    private void initAttachAdapter() {
        rv_attach.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAttachAdapter = new EvalDocGridAdapter();
        mAttachAdapter.bindToRecyclerView(rv_attach);
    }

    private void initAssetAdapter() {
        rv_asset.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAssetAdapter = new EvalDocGridAdapter();
        mAssetAdapter.bindToRecyclerView(rv_asset);
    }

    private void setupData(@NonNull ArtificialEvalDetail detail) {

        setTextNull2Length0(tv_community_name, detail.getDescription_or_location());
        // The company label is hidden when the provider name is null or empty, so an empty value
        // leaves no label standing alone.
        tv_eval_company_hint.setVisibility(TextUtils.isEmpty(detail.getProvider_name()) ? View.GONE: View.VISIBLE);
        setTextNull2Length0(tv_eval_company, detail.getProvider_name());
        setTextNull2Length0(tv_status, detail.getEvaluation_status_name());

        // ArtiEvalReportUtils turns the detail into the name and value rows shown in rv_items.
        final List<NameValueSectionEntity> data = ArtiEvalReportUtils.getSectionList(detail);
        mSectionAdapter.setNewData(data);

        // Only one branch's grids get data, and setGone receives whether each list is non-empty;
        // the layouts of the other branch keep the visibility the layout file gives them.
        if (detail.isAsset()) {
            final List<EvalDocDetail> assetList = detail.getAssetList();
            setGone(layout_asset, ListUtils.notEmpty(assetList));
            mAssetAdapter.setNewData(assetList);
        } else {
            setGone(layout_cert_images, ListUtils.notEmpty(detail.getCertificate_pictures()));
            mCertImageAdapter.setNewData(detail.getCertificate_pictures());

            final List<EvalDocDetail> invoiceList = detail.getInvoiceList();
            setGone(layout_invoice, ListUtils.notEmpty(invoiceList));
            mInvoiceAdapter.setNewData(invoiceList);

            final List<EvalDocDetail> attachList = detail.getAttachList();
            setGone(layout_attachment, ListUtils.notEmpty(attachList));
            mAttachAdapter.setNewData(attachList);
        }

        layout_remark.setVisibility(TextUtils.isEmpty(detail.getRemark()) ? View.GONE: View.VISIBLE);
        setTextNull2Length0(tv_remark, detail.getRemark());

        // The total price row is shown only for a finished asset evaluation with a non-empty
        // price, with the unit 万元 appended, so "120" shows as "120万元"; in every other case this
        // method leaves the row's visibility unchanged.
        if (detail.isAsset()) {
            if (detail.isDone() && !TextUtils.isEmpty(detail.getTotal_price())) {
                layout_total_price.setVisibility(View.VISIBLE);
                setTextNull2Length0(tv_total_price, detail.getTotal_price() + "万元");
            }
        }
    }

    @OnClick(R.id.tv_dispatch)
    void onClickDispatch() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable", mEvalDetail);
        bundle.putString("string", mBankOrderId);
        ActivityUtils.startActivity(bundle, EvalOrgActivity.class);
    }
}
