/*
 * Links ArtiEvalDetailActivity's view fields and click handlers to the views in its layout, and
 * undoes those links. The constructor looks up each view by id, writes it into the matching field
 * and attaches click listeners that call back into the activity. unbind clears the same fields and
 * listeners in the same groups and may run only once per binding. The same ids and fields appear
 * in both methods, so adding a view means changing both.
 */
package com.qualalix.huigujia2.ui.eval.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class ArtiEvalDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Kept so that unbind can clear the activity's fields; it is set to null once unbinding is
     * done.
     */
    private ArtiEvalDetailActivity target;

    /**
     * Views that hold click listeners, kept so unbind can detach those listeners.
     */
    private View backView;
    private View preEvalReportView;
    private View formalReportView;

    @UiThread
    public ArtiEvalDetailActivity_ViewBinding(ArtiEvalDetailActivity target) {
        // With no source view given, lookups start from the window's decor view, which holds the
        // whole content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArtiEvalDetailActivity_ViewBinding(ArtiEvalDetailActivity target, View source) {
        // The superclass binding runs first, so the base activity's views are in place before this
        // class's own views.
        super(target, source);

        this.target = target;

        // A required lookup fails at once if the id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
        target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
        target.tv_eval_company_hint = Utils.findRequiredViewAsType(source, R.id.tv_eval_company_hint, "field 'tv_eval_company_hint'", TextView.class);
        target.tv_eval_company = Utils.findRequiredViewAsType(source, R.id.tv_eval_company, "field 'tv_eval_company'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);

        target.layout_remark = Utils.findRequiredView(source, R.id.layout_remark, "field 'layout_remark'");
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);

        target.layout_cert_images = Utils.findRequiredView(source, R.id.layout_cert_images, "field 'layout_cert_images'");
        target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);

        target.layout_invoice = Utils.findRequiredView(source, R.id.layout_invoice, "field 'layout_invoice'");
        target.rv_invoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rv_invoice'", RecyclerView.class);

        target.layout_attachment = Utils.findRequiredView(source, R.id.layout_attachment, "field 'layout_attachment'");
        target.rv_attach = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'rv_attach'", RecyclerView.class);

        target.layout_asset = Utils.findRequiredView(source, R.id.layout_asset, "field 'layout_asset'");
        target.rv_asset = Utils.findRequiredViewAsType(source, R.id.rv_asset, "field 'rv_asset'", RecyclerView.class);

        target.layout_total_price = Utils.findRequiredView(source, R.id.layout_total_price, "field 'layout_total_price'");
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);

        target.layout_view_report = Utils.findRequiredViewAsType(source, R.id.layout_view_report, "field 'layout_view_report'", ViewGroup.class);

        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        // A debouncing listener drops repeated taps that come in quick succession, so a double tap
        // does not call finish or open a report twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });

        preEvalReportView = Utils.findRequiredView(source, R.id.tv_view_pre_eval_report, "method 'onViewPreEvalReportClick'");
        preEvalReportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewPreEvalReportClick();
            }
        });

        // The handler name in the text must match the activity's method so the error message
        // points to the right place.
        formalReportView = Utils.findRequiredView(source, R.id.tv_view_formal_report, "method 'onViewFormalReport'");
        formalReportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewFormalReport();
            }
        });
    }

    @Override
    public void unbind() {
        ArtiEvalDetailActivity target = this.target;
        // A second call fails here, because target is set to null just below.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first is what makes the check above catch a repeated unbind.
        this.target = null;

        target.rv_items = null;
        target.tv_community_name = null;
        target.tv_eval_company_hint = null;
        target.tv_eval_company = null;
        target.tv_status = null;

        target.layout_remark = null;
        target.tv_remark = null;

        target.layout_cert_images = null;
        target.rv_image = null;

        target.layout_invoice = null;
        target.rv_invoice = null;

        target.layout_attachment = null;
        target.rv_attach = null;

        target.layout_asset = null;
        target.rv_asset = null;

        target.layout_total_price = null;
        target.tv_total_price = null;

        target.layout_view_report = null;

        // The listeners hold a reference to the activity, so removing them keeps the views from
        // keeping the finished activity in memory.
        backView.setOnClickListener(null);
        backView = null;

        preEvalReportView.setOnClickListener(null);
        preEvalReportView = null;

        formalReportView.setOnClickListener(null);
        formalReportView = null;

        // The superclass is unbound last, after this class has released its own fields.
        super.unbind();
    }
}
