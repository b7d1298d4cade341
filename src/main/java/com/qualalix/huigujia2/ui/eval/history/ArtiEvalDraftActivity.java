/*
 * Shows a saved manual valuation draft, passed in as a serialized ArtificialEvalDetail under the
 * "serializable" extra, with the same sections and grids as the finished-record screen but without
 * the report buttons. initView creates every adapter before setupData fills them, and asset
 * records use the asset grid while other records use the certificate, invoice and attachment
 * grids. The edit button sends the same record on to the first step of the manual valuation flow.
 * When an OnArtiEvalFinishEvent reaches the subscriber, this screen closes.
 */
package com.qualalix.huigujia2.ui.eval.history;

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
import com.qualalix.huigujia2.event.OnArtiEvalFinishEvent;
import com.qualalix.huigujia2.model.ArtificialEvalDetail;
import com.qualalix.huigujia2.model.EvalDocDetail;
import com.qualalix.huigujia2.model.NameValueSectionEntity;
import com.qualalix.huigujia2.ui.eval.artificial.ArtificialEvalStep1Activity;
import com.qualalix.huigujia2.util.ArtiEvalReportUtils;
import com.qualalix.huigujia2.util.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtiEvalDraftActivity extends BaseActivity {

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

    /**
     * Null when the extra is missing or has another type; setupData is then skipped, but
     * onClickEdit still passes the null value on.
     */
    private ArtificialEvalDetail mEvalDetail;
    private SectionAdapter mSectionAdapter;
    private GridImageAdapter mCertImageAdapter;
    private EvalDocGridAdapter mInvoiceAdapter;
    private EvalDocGridAdapter mAttachAdapter;
    private EvalDocGridAdapter mAssetAdapter;

    /**
     * The instanceof test rejects both null and objects of other types, so neither case throws.
     */
    @Override
    protected void initExtra(@NonNull Intent bundle) {
        super.initExtra(bundle);
        Object o = bundle.getSerializableExtra("serializable");
        if(o instanceof ArtificialEvalDetail) {
            mEvalDetail = (ArtificialEvalDetail)o;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.artificial_eval_draft_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    /**
     * The order matters: setupData calls setNewData on each adapter, so every init method must run
     * first.
     */
    @Override
    public void initView() {
        setImmerseMode();
        initSectionItemsAdapter();
        initCertImageAdapter();
        initInvoiceAdapter();
        initAttachAdapter();
        initAssetAdapter();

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
        // A three-column grid: ten certificate pictures, for example, fill three full rows and one
        // item on a fourth row.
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
        // The caption is hidden along with an empty provider name; the name view itself is always
        // filled.
        tv_eval_company_hint.setVisibility(TextUtils.isEmpty(detail.getProvider_name()) ? View.GONE : View.VISIBLE);
        setTextNull2Length0(tv_eval_company, detail.getProvider_name());
        setTextNull2Length0(tv_status, detail.getEvaluation_status_name());

        List<NameValueSectionEntity> list = ArtiEvalReportUtils.getSectionList(detail);
        mSectionAdapter.setNewData(list);

        // Only one set of grids is updated for each record type; the sections that are not updated
        // keep the visibility from the layout.
        if(detail.isAsset()) {
            List<EvalDocDetail> l6 = detail.getAssetList();
            // The flag is true only for a non-empty list, and the adapter gets the list either
            // way.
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

        // All three conditions must hold; nothing here hides the total, so otherwise the layout's
        // visibility stays.
        if(detail.isAsset() && detail.isDone() && !TextUtils.isEmpty(detail.getTotal_price())) {
            layout_total_price.setVisibility(View.VISIBLE);
            setTextNull2Length0(tv_total_price, detail.getTotal_price() + "万元");
        }
    }

    @OnClick(R.id.tv_edit)
    void onClickEdit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable", mEvalDetail);
        ActivityUtils.startActivity(bundle, ArtificialEvalStep1Activity.class);
    }

    /**
     * Delivered on the main thread, so finish is called from the UI thread whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OnArtiEvalFinishEvent event) {
        finish();
    }
}
