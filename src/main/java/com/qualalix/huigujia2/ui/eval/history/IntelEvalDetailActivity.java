/*
 * Shows one valuation record and lets the user open its report, generate the report, or start a
 * manual valuation from it. The record arrives as a Serializable intent extra in initExtra.
 * initView must build the list header before setupData fills the header's text views and section
 * rows. The report button has two paths. With no report image URL it asks the server to generate
 * one, writes the returned URLs onto the same record and then opens the report; with a URL it
 * opens the report directly.
 */
package com.qualalix.huigujia2.ui.eval.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.adapter.SectionAdapter;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.BizPermission;
import com.qualalix.huigujia2.model.IntelEvalDetail;
import com.qualalix.huigujia2.model.IntelEvalResult;
import com.qualalix.huigujia2.model.NameValueSectionEntity;
import com.qualalix.huigujia2.network.RetrofitUtils;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.common.IntelEvalReportActivity;
import com.qualalix.huigujia2.ui.eval.artificial.ArtificialEvalStep1Activity;
import com.qualalix.huigujia2.ui.eval.report.estate.EstateActivity;
import com.qualalix.huigujia2.util.IntelEvalReportUtils;
import com.qualalix.huigujia2.util.MyPermissionUtils;
import com.qualalix.huigujia2.util.NumberUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IntelEvalDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_view_report_gen_it)
    TextView tv_view_report_gen_it;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_artificial_eval)
    View tv_artificial_eval;
    /**
     * Ordered left, middle, right by the binding; setupData relies on indices 0, 1 and 2 meaning
     * exactly those spaces.
     */
    @BindViews({R.id.space_left, R.id.space_middle, R.id.space_right})
    List<Space> spaces;
    private SectionAdapter mAdapter;
    /**
     * Created in initView only after setupData has run. Only genIntelEvalReport posts to it, and
     * its observer relabels the report button.
     */
    private MutableLiveData<IntelEvalDetail> mLiveData;
    /**
     * Stays null when the extra is missing or of another type, which makes setupData and every
     * click handler below do nothing.
     */
    private IntelEvalDetail mData;
    private String mTitle;

    /**
     * Both fields are evaluated once, when the activity object is constructed, so gotoViewReport
     * never sees a later permission change.
     */
    BizPermission permission = MyPermissionUtils.getPermission();
    boolean ai_valuation_report = permission != null && permission.isAi_valuation_report();

    @Override
    protected void initExtra(@NonNull Intent intent) {
        super.initExtra(intent);
        // The key "serializable" matches what the history list and the manual valuation hand-off
        // put into their bundles.
        Serializable serializable = intent.getSerializableExtra("serializable");
        if (serializable instanceof IntelEvalDetail) {
            mData = (IntelEvalDetail) serializable;
        }
        mTitle = intent.getStringExtra("string");
    }

    /**
     * These header views are assigned in initRecyclerView, not by the view binding, so they are
     * null until that method has run.
     */
    TextView tv_community_name;
    TextView tv_building_num_room_num;
    TextView tv_time;
    TextView tv_total_price;
    TextView tv_unit_price;

    @Override
    public int getLayoutId() {
        return R.layout.intel_eval_detail_activity;
    }

    @Nullable
    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        setImmerseMode();
        // An empty or missing title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(mTitle)) {
            setTextNull2Length0(tv_title, mTitle);
        }
        // Must come before setupData, which writes into the header views created here.
        initRecyclerView();
        if (mData != null) {
            setupData(mData);
        }
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed;
        // the label choice repeats the one in setupData.
        mLiveData = new MutableLiveData<>();
        mLiveData.observe(this, new Observer<IntelEvalDetail>() {
            @Override
            public void onChanged(IntelEvalDetail data) {
                if (data != null) {
                    tv_view_report_gen_it.setText(TextUtils.isEmpty(data.getReport_img_url()) ? "生成报告" : "查看报告");
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.tv_artificial_eval)
    void onArtificialEvalClick() {
        if (mData != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable", mData);
            ActivityUtils.startActivity(bundle, ArtificialEvalStep1Activity.class);
            // Finishing here means that backing out of the manual flow skips this detail screen.
            finish();
        }
    }

    @OnClick(R.id.tv_view_report_gen_it)
    void onViewReportClick() {
        if (mData != null) {
            // The empty-URL check picks the branch: no image URL yet means the report is generated
            // first and opened afterwards.
            if (TextUtils.isEmpty(mData.getReport_img_url())) {
                genIntelEvalReport(mData);
            } else {
                gotoViewReport(mData);
            }
        }
    }

    private void gotoViewReport(@NonNull IntelEvalDetail data) {
        // With the AI report permission a further URL is fetched from the server; otherwise the
        // stored image and PDF URLs go to the report screen as extras.
        if (ai_valuation_report) {
            getAIReport(mData.getAppraisal_id(),mData.getProvider_code());
        } else {
            Bundle args = new Bundle();
            args.putString("image_url", data.getReport_img_url());
            args.putString("pdf_url", data.getUrl());
            ActivityUtils.startActivity(args, IntelEvalReportActivity.class);
        }

    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));

        mAdapter = new SectionAdapter();
        mAdapter.bindToRecyclerView(recycler_view);

        // Inflated against recycler_view without attaching it, so its layout params resolve while
        // the adapter inserts it as the header.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.intel_eval_detail_header, recycler_view, false);

        mAdapter.setHeaderView(header);
        tv_community_name = header.findViewById(R.id.tv_community_name);
        tv_building_num_room_num = header.findViewById(R.id.tv_building_num_room_num);
        tv_time = header.findViewById(R.id.tv_time);
        tv_total_price = header.findViewById(R.id.tv_total_price);
        tv_unit_price = header.findViewById(R.id.tv_unit_price);
    }

    /**
     * Only LinearLayout params carry a weight; any other params are left as they are, and no
     * relayout is requested here.
     */
    private void setWeight(@NonNull View view, float weight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).weight = weight;
        }
    }

    private void setupData(@NonNull IntelEvalDetail data) {
        BizPermission permission = MyPermissionUtils.getPermission();
        // Without manual-valuation permission, the middle space and the manual button are passed
        // to setGone and both outer spaces get weight 1 so they share the freed width equally. A
        // null permission keeps the layout as inflated.
        if (permission!=null){
            if (!permission.isManual_valuation()){
                setWeight(spaces.get(0), 1.0F);
                setGone(spaces.get(1), false);
                setGone(tv_artificial_eval, false);
                setWeight(spaces.get(2), 1.0F);
            }
        }

        tv_view_report_gen_it.setText(TextUtils.isEmpty(data.getReport_img_url()) ? "生成报告" : "查看报告");

        // 小区名称
        setTextNull2Length0(tv_community_name, data.getName());
        // 栋号房号
        StringBuilder stringBuilder = new StringBuilder();
        // Each part is added only when non-empty: building "3" and house "502" give "3栋502室", only
        // "502" gives "502室", and both empty leave blank text.
        if (!TextUtils.isEmpty(data.getBuilding_number())) {
            stringBuilder.append(data.getBuilding_number());
            stringBuilder.append("栋");
        }
        if (!TextUtils.isEmpty(data.getHouse_number())) {
            stringBuilder.append(data.getHouse_number());
            stringBuilder.append("室");
        }
        tv_building_num_room_num.setText(stringBuilder);
        // 评估时间
        tv_time.setText(null2Length0(data.getAppraisal_order_time()));
        // 总价
        tv_total_price.setText(String.format(Locale.getDefault(), "%s万",
                NumberUtils.convert2TenThousandUnit(data.getTotal_price())));
        // 单价
        tv_unit_price.setText(String.format(Locale.getDefault(), "(%.0f元/㎡)",
                NumberUtils.parseFloat(data.getUnit_price())));
        // setupData recycler view
        List<NameValueSectionEntity> sectionList = IntelEvalReportUtils.getSectionList(data);
        // Replaces any earlier rows with the sections IntelEvalReportUtils builds from the same
        // record; the header view set in initRecyclerView is kept.
        mAdapter.setNewData(sectionList);
    }


    /**
     * Sends the appraisal id and provider code as a request body. A loading indicator covers the
     * call. Nothing happens when the first item is null.
     */
    private void genIntelEvalReport(@NonNull IntelEvalDetail data) {
        Map<String, String> params = new HashMap<>();
        params.put("id", data.getAppraisal_id());
        params.put("provider_code", data.getProvider_code());
        ApiService.getEvalApi().genIntelEvalReport(RetrofitUtils.getRequestBody(params))
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<IntelEvalResult>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<IntelEvalResult> result) {
                        IntelEvalResult evalResult = result.getFirstItem();
                        if (evalResult != null) {
                            // Writing onto the record itself means the next tap on the report
                            // button takes the view branch instead of generating again.
                            data.setReport_img_url(evalResult.getImgUrl());
                            data.setUrl(evalResult.getPdfUrl());
                            mLiveData.postValue(data);
                            // Opens the report straight after generating, so a single tap both
                            // creates it and shows it.
                            gotoViewReport(data);
                        }
                    }
                });
    }

    /**
     * Shows a loading indicator for the call; a null first item leaves the user on this screen.
     */
    private void getAIReport(String appraisal_id, String provider_code) {
        ApiService.getEvalApi().getAIReport(appraisal_id,provider_code)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<String>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<String> result) {
                        String url=result.getFirstItem();
                        if (url!=null){
                            // The URLs reach EstateActivity through Hawk storage under fixed keys
                            // rather than as extras; the URL just fetched is stored as pdf_url1
                            // beside the existing PDF URL.
                            Hawk.put("image_url", mData.getReport_img_url());
                            Hawk.put("pdf_url", mData.getUrl());
                            Hawk.put("pdf_url1", url);
                            ActivityUtils.startActivity(EstateActivity.class);
                        }
                    }
                });
    }
}
