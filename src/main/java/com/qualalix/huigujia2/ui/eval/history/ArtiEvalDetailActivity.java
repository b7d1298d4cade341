/*
 * Shows one finished manual valuation record, passed in as a serialized ArtificialEvalDetail under
 * the "serializable" extra. initExtra keeps the record, and initView sets up a list and four
 * three-column grids before setupData fills them, because setupData pushes data into those
 * adapters. Asset records fill only the asset grid; other records fill the certificate, invoice
 * and attachment grids. The two report buttons read the kept record when tapped and open the
 * report screen only if the matching URL is present.
 */
package com.qualalix.huigujia2.ui.eval.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.EvalDocGridAdapter;
import com.qualalix.huigujia2.adapter.GridImageAdapter;
import com.qualalix.huigujia2.adapter.SectionAdapter;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.ArtificialEvalDetail;
import com.qualalix.huigujia2.model.EvalDocDetail;
import com.qualalix.huigujia2.model.NameValueSectionEntity;
import com.qualalix.huigujia2.ui.common.ArtificialReportActivity;
import com.qualalix.huigujia2.util.ArtiEvalReportUtils;
import com.qualalix.huigujia2.util.ListUtils;

import java.util.List;

/**
 * 人工估价记录详情
 */
public class ArtiEvalDetailActivity extends BaseActivity {

    @BindView(R.id.rv_items)
    RecyclerView rv_items;
    @BindView(R.id.tv_community_name)
    TextView tv_community_name;
    @BindView(R.id.tv_eval_company_hint)
    TextView tv_eval_company_hint;
    @BindView(R.id.tv_eval_company)
    TextView tv_eval_company;
    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.layout_remark)
    View layout_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.layout_cert_images)
    View layout_cert_images;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;

    @BindView(R.id.layout_invoice)
    View layout_invoice;
    @BindView(R.id.rv_invoice)
    RecyclerView rv_invoice;

    @BindView(R.id.layout_attachment)
    View layout_attachment;
    @BindView(R.id.rv_attach)
    RecyclerView rv_attach;

    @BindView(R.id.layout_asset)
    View layout_asset;
    @BindView(R.id.rv_asset)
    RecyclerView rv_asset;
    @BindView(R.id.layout_total_price)
    View layout_total_price;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.layout_view_report)
    ViewGroup layout_view_report;

    /**
     * Stays null when the extra is missing or is some other type; setupData and both report
     * handlers check for that.
     */
    private ArtificialEvalDetail mEvalDetail;
    private SectionAdapter mSectionAdapter;
    private GridImageAdapter mCertImageAdapter;
    private EvalDocGridAdapter mInvoiceAdapter;
    private EvalDocGridAdapter mAttachAdapter;
    private EvalDocGridAdapter mAssetAdapter;

    /**
     * The extra's key must match the one the launching screen uses, or the screen opens with no
     * data.
     */
    @Override
    protected void initExtra(@NonNull Intent bundle) {
        super.initExtra(bundle);
        Object o = bundle.getSerializableExtra("serializable");
        // The instanceof test also rejects null, so a missing extra leaves mEvalDetail null and
        // does not throw.
        if(o instanceof ArtificialEvalDetail) {
            mEvalDetail = (ArtificialEvalDetail)o;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.artificial_eval_detail_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    /**
     * The adapters must exist before setupData runs, since it calls setNewData on each of them.
     */
    @Override
    public void initView() {
        setImmerseMode();
        initSectionItemsAdapter();
        initCertImageAdapter();
        initInvoiceAdapter();
        initAttachAdapter();
        initAssetAdapter();

        // With no record the adapters stay empty and the labels keep the text set in the layout.
        if(mEvalDetail != null) setupData(mEvalDetail);
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        finish();
    }

    private void initSectionItemsAdapter() {
        rv_items.setLayoutManager(new LinearLayoutManager(rv_items.getContext()));
        mSectionAdapter = new SectionAdapter();
        mSectionAdapter.bindToRecyclerView(rv_items);
    }

    private void initCertImageAdapter() {
        // Three columns: for example, seven pictures fill two full rows and one item on a third
        // row.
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
        // The flag is true when either report URL is non-empty, so the report row stays available
        // when only one report exists.
        setGone(layout_view_report, !TextUtils.isEmpty(detail.getUn_formal_report_url()) || !TextUtils.isEmpty(detail.getFormal_report_url()));

        setTextNull2Length0(tv_community_name, detail.getDescription_or_location());
        // The caption for the provider is hidden when there is no provider name, so an empty value
        // shows no dangling label.
        tv_eval_company_hint.setVisibility(TextUtils.isEmpty(detail.getProvider_name()) ? View.GONE : View.VISIBLE);
        setTextNull2Length0(tv_eval_company, detail.getProvider_name());
        setTextNull2Length0(tv_status, detail.getEvaluation_status_name());

        // ArtiEvalReportUtils builds the name/value sections from the record, and they replace
        // whatever the list held before.
        List<NameValueSectionEntity> list = ArtiEvalReportUtils.getSectionList(detail);
        mSectionAdapter.setNewData(list);

        // Asset records only touch the asset grid; the certificate, invoice and attachment
        // sections keep the visibility set in the layout, and the other way round.
        if(detail.isAsset()) {
            List<EvalDocDetail> l6 = detail.getAssetList();
            // Each flag is true only for a non-empty list; the adapter is still given the list
            // even when it is empty.
            setGone(layout_asset, ListUtils.notEmpty(l6));
            mAssetAdapter.setNewData(l6);
        } else {
            setGone(layout_cert_images, ListUtils.notEmpty(detail.getCertificate_pictures()));
            mCertImageAdapter.setNewData(detail.getCertificate_pictures());

            List<EvalDocDetail> l1 = detail.getInvoiceList();
            setGone(layout_invoice, ListUtils.notEmpty(l1));
            mInvoiceAdapter.setNewData(l1);

            List<EvalDocDetail> l2 = detail.getAttachList();
            setGone(layout_attachment, ListUtils.notEmpty(l2));
            mAttachAdapter.setNewData(l2);
        }

        layout_remark.setVisibility(TextUtils.isEmpty(detail.getRemark()) ? View.GONE : View.VISIBLE);
        setTextNull2Length0(tv_remark, detail.getRemark());

        // The total is only made visible for a finished asset record with a price; it is never
        // hidden here, so in every other case it keeps the layout's visibility.
        if(detail.isAsset() && detail.isDone() && !TextUtils.isEmpty(detail.getTotal_price())) {
            layout_total_price.setVisibility(View.VISIBLE);
            // The unit suffix is appended to the raw price string, so a price of "120" shows as
            // "120" followed by that suffix.
            setTextNull2Length0(tv_total_price, detail.getTotal_price() + "万元");
        }
    }

    @OnClick(R.id.tv_view_pre_eval_report)
    void onViewPreEvalReportClick() {
        // The URL is checked at tap time, so an empty URL gives a toast instead of opening an
        // empty report page.
        if(mEvalDetail != null && !TextUtils.isEmpty(mEvalDetail.getUn_formal_report_url())) {
            Bundle bundle = new Bundle();
            // The report screen reads its title under "string" and the URL under "extra_url".
            bundle.putString("string", "预评估报告");
            bundle.putString("extra_url", mEvalDetail.getUn_formal_report_url());
            ActivityUtils.startActivity(bundle, ArtificialReportActivity.class);
        } else {
            ToastUtils.showShort("报告暂未生成");
        }
    }

    @OnClick(R.id.tv_view_formal_report)
    void onViewFormalReport() {
        // Same as the pre-evaluation handler, but with the formal report URL and its own title.
        if(mEvalDetail != null && !TextUtils.isEmpty(mEvalDetail.getFormal_report_url())) {
            Bundle bundle = new Bundle();
            bundle.putString("string", "正式评估报告");
            bundle.putString("extra_url", mEvalDetail.getFormal_report_url());
            ActivityUtils.startActivity(bundle, ArtificialReportActivity.class);
        } else {
            ToastUtils.showShort("报告暂未生成");
        }
    }
}
