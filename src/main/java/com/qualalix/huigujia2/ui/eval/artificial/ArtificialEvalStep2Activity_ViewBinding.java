/*
 * Binds the views of a two-section evaluation form (a house/land section and an asset section)
 * into an ArtificialEvalStep2Activity's fields, and routes their events to the activity's handler
 * methods, using ButterKnife's internal helpers. The constructor does the work in one pass. For
 * each bound widget it looks up the view by id, casts it to the field's declared type and stores
 * it on the activity. Where a handler exists, it attaches a TextWatcher, an
 * OnCheckedChangeListener or a debounced click listener. The private fields keep every view that
 * got a listener, and every watcher instance, so that unbind can detach exactly those listeners
 * later. unbind may run only once per instance, and it clears the activity's fields before the
 * base class clears its own.
 */
package com.qualalix.huigujia2.ui.eval.artificial;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

/**
 * Extends the base activity binding, so the base class binds and unbinds its own views around the
 * ones handled here: first in the constructor, last in unbind.
 */
public class ArtificialEvalStep2Activity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The bound activity; non-null from construction until unbind, where setting it to null marks
     * the bindings as cleared and makes a second unbind fail.
     */
    private ArtificialEvalStep2Activity target;

    /**
     * Each EditText that gets a watcher is kept as a raw View together with its TextWatcher
     * instance, because removeTextChangedListener needs the very same watcher object that was
     * added; creating a new watcher in unbind would remove nothing.
     */
    private View etLocationView;
    private TextWatcher etLocationWatcher;
    private View etNetSignPriceView;
    private TextWatcher etNetSignPriceWatcher;
    private View etObligeeView;
    private TextWatcher etObligeeWatcher;
    /**
     * Compound buttons and clickable views are kept only so unbind can set their listeners back to
     * null; none of these fields is read anywhere else.
     */
    private View checkboxPreEvalReportView;
    private View checkboxFormalEvalReportView;
    private View tvNextView;
    private View tvCertImageView;
    private View tvInvoiceView;
    private View tvUploadAttachView;
    private View etCollateralNumView;
    private TextWatcher etCollateralNumWatcher;
    /**
     * Held apart from target.layout_choose_community because unbind nulls the activity's field
     * before it detaches the listener from this view.
     */
    private View layoutChooseCommunityView;
    /**
     * Both buttons of each need-cert and need-survey pair route to one shared handler, and each
     * keeps its own view reference so each listener can be cleared separately.
     */
    private View rbtnNeedCertTrueView;
    private View rbtnNeedCertFalseView;
    private View rbtnNeedSurveyTrueView;
    private View rbtnNeedSurveyFalseView;
    private View checkboxPreEvalReportAssetView;
    private View checkboxFormalEvalReportAssetView;
    private View etAssetDescView;
    private TextWatcher etAssetDescWatcher;
    private View tvUploadAssetView;
    private View etRemarkView;
    private TextWatcher etRemarkWatcher;
    /**
     * The views from here down are bound for clicks only; the activity gets no field for them, so
     * this reference is the only handle unbind has on them.
     */
    private View ivBackView;
    private View layoutChooseEvalObjView;
    private View layoutChoosePropertyTypeView;
    private View layoutChooseEvalTargetView;
    private View layoutChooseRegionView;
    private View layoutChooseCertTypeView;
    private View layoutChooseCollateralCateView;
    private View layoutChooseCollateralCateAssetView;

    /**
     * Convenience form for an activity: the window's decor view is the root of the whole view
     * hierarchy, so every id below is searched in the full content of the activity.
     */
    @UiThread
    public ArtificialEvalStep2Activity_ViewBinding(ArtificialEvalStep2Activity target) {
        // getWindow() must already hold the inflated layout when this runs, otherwise the
        // required-view lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root that every lookup searches; passing a smaller root makes any id outside
     * it fail as a missing required view.
     */
    @UiThread
    public ArtificialEvalStep2Activity_ViewBinding(final ArtificialEvalStep2Activity target, View source) {
        // The base class binds its fields first, so the target's inherited views are set before
        // any handler attached below can run.
        super(target, source);

        this.target = target;

        // One scratch variable is reused for each view that needs both a field and a listener;
        // each value is copied into its own field before the next lookup replaces it.
        View view;
        // findRequiredView throws an IllegalStateException when the id is absent from source, and
        // the quoted description names the field in that message; so both section containers must
        // exist in the layout, even if one of them is later hidden.
        target.layout_arti_eval_step2_house_land = Utils.findRequiredView(source, R.id.layout_arti_eval_step2_house_land, "field 'layout_arti_eval_step2_house_land'");
        target.layout_arti_eval_step2_asset = Utils.findRequiredView(source, R.id.layout_arti_eval_step2_asset, "field 'layout_arti_eval_step2_asset'");
        // The description names both the field and the handler, so a missing et_location view
        // reports both bindings that depend on it.
        view = Utils.findRequiredView(source, R.id.et_location, "field 'et_location' and method 'afterEditLocation'");
        // castView checks that the found view really is an EditText and throws with the field
        // description if it is not, instead of failing later with a ClassCastException in the
        // activity.
        target.et_location = Utils.castView(view, R.id.et_location, "field 'et_location'", EditText.class);
        etLocationView = view;
        // Only afterTextChanged forwards to the activity; the two other callbacks are empty, as
        // the TextWatcher interface requires all three. The handler fires after every change,
        // including text set in code, so the activity may be called again while it is filling the
        // field itself.
        etLocationWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // The Editable passed on is the live buffer of the view; the handler reads the
                // current text from it.
                target.afterEditLocation(s);
            }
        };
        ((TextView) view).addTextChangedListener(etLocationWatcher);
        // Same pattern as the location field: look up, cast, keep the view, then attach a watcher
        // whose only live callback is afterTextChanged.
        view = Utils.findRequiredView(source, R.id.et_net_sign_price, "field 'et_net_sign_price' and method 'afterEditNetSignPrice'");
        target.et_net_sign_price = Utils.castView(view, R.id.et_net_sign_price, "field 'et_net_sign_price'", EditText.class);
        etNetSignPriceView = view;
        etNetSignPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Called on every change, so an empty string arrives as a zero-length Editable
                // whenever the user clears the price field.
                target.afterEditNetSignPrice(s);
            }
        };
        ((TextView) view).addTextChangedListener(etNetSignPriceWatcher);
        // The obligee field follows the same three-step pattern; its watcher is kept in
        // etObligeeWatcher for removal in unbind.
        view = Utils.findRequiredView(source, R.id.et_obligee, "field 'et_obligee' and method 'afterEditObligee'");
        target.et_obligee = Utils.castView(view, R.id.et_obligee, "field 'et_obligee'", EditText.class);
        etObligeeView = view;
        etObligeeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                target.afterEditObligee(s);
            }
        };
        ((TextView) view).addTextChangedListener(etObligeeWatcher);
        // Checkboxes use setOnCheckedChangeListener, which replaces any listener set before; if
        // the activity sets its own listener on this box later, this binding stops firing.
        view = Utils.findRequiredView(source, R.id.checkbox_pre_eval_report, "field 'checkbox_pre_eval_report' and method 'onCheckPreEvalReport'");
        target.checkbox_pre_eval_report = Utils.castView(view, R.id.checkbox_pre_eval_report, "field 'checkbox_pre_eval_report'", CheckBox.class);
        checkboxPreEvalReportView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the new state goes to the handler, not the button, since this box has its
                // own dedicated method; it fires for setChecked calls made in code as well as for
                // taps.
                target.onCheckPreEvalReport(isChecked);
            }
        });
        // The formal report box mirrors the pre-evaluation one: same cast to CheckBox and a
        // state-only callback.
        view = Utils.findRequiredView(source, R.id.checkbox_formal_eval_report, "field 'checkbox_formal_eval_report' and method 'onCheckFormalEvalReport'");
        target.checkbox_formal_eval_report = Utils.castView(view, R.id.checkbox_formal_eval_report, "field 'checkbox_formal_eval_report'", CheckBox.class);
        checkboxFormalEvalReportView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckFormalEvalReport(isChecked);
            }
        });
        // tv_next is cast to TextView, yet it acts as a button through its click listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a fast double tap calls onNextClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
        // The recycler views are bound as fields only, with no listener, so nothing about them
        // needs to be kept for unbind.
        target.rv_cert_image = Utils.findRequiredViewAsType(source, R.id.rv_cert_image, "field 'rv_cert_image'", RecyclerView.class);
        // The handler name does not follow the field name; the text view above the certificate
        // image list triggers onUploadImageHintClick.
        view = Utils.findRequiredView(source, R.id.tv_cert_image, "field 'tv_cert_image' and method 'onUploadImageHintClick'");
        target.tv_cert_image = Utils.castView(view, R.id.tv_cert_image, "field 'tv_cert_image'", TextView.class);
        tvCertImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUploadImageHintClick();
            }
        });
        // Each image list (invoice, attachments, asset) is bound next to the text view whose
        // debounced click calls the matching handler.
        target.rv_invoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rv_invoice'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice' and method 'onClickInvoice'");
        target.tv_invoice = Utils.castView(view, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
        tvInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickInvoice();
            }
        });
        target.rv_attach = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'rv_attach'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_upload_attach, "field 'tv_upload_attach' and method 'onClickAttach'");
        target.tv_upload_attach = Utils.castView(view, R.id.tv_upload_attach, "field 'tv_upload_attach'", TextView.class);
        tvUploadAttachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAttach();
            }
        });
        // These four text views only show chosen values; their clicks are handled by the
        // surrounding layout_choose_* containers bound at the end.
        target.tv_eval_obj = Utils.findRequiredViewAsType(source, R.id.tv_eval_obj, "field 'tv_eval_obj'", TextView.class);
        target.tv_property_type = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tv_property_type'", TextView.class);
        target.tv_eval_target = Utils.findRequiredViewAsType(source, R.id.tv_eval_target, "field 'tv_eval_target'", TextView.class);
        target.tv_choose_region = Utils.findRequiredViewAsType(source, R.id.tv_choose_region, "field 'tv_choose_region'", TextView.class);
        // The handler here is afterEditCollNumber; it receives every change of the collateral
        // number text.
        view = Utils.findRequiredView(source, R.id.et_collateral_num, "field 'et_collateral_num' and method 'afterEditCollNumber'");
        target.et_collateral_num = Utils.castView(view, R.id.et_collateral_num, "field 'et_collateral_num'", EditText.class);
        etCollateralNumView = view;
        etCollateralNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                target.afterEditCollNumber(s);
            }
        };
        ((TextView) view).addTextChangedListener(etCollateralNumWatcher);
        // Display fields for certificate type, collateral category and community name; they are
        // set only through the activity, not from here.
        target.tv_cert_type = Utils.findRequiredViewAsType(source, R.id.tv_cert_type, "field 'tv_cert_type'", TextView.class);
        target.tv_collateral_cate = Utils.findRequiredViewAsType(source, R.id.tv_collateral_cate, "field 'tv_collateral_cate'", TextView.class);
        target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
        // No castView here, because the activity field is a plain View; any view type with this id
        // is accepted.
        view = Utils.findRequiredView(source, R.id.layout_choose_community, "field 'layout_choose_community' and method 'onChooseCommunityClick'");
        target.layout_choose_community = view;
        layoutChooseCommunityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseCommunityClick();
            }
        });
        // Both buttons of the pair call onCheckCert with the button that changed, so the handler
        // must tell the two apart by buttonView. It also receives isChecked false when a button is
        // unchecked, so one user choice can produce two calls.
        view = Utils.findRequiredView(source, R.id.rbtn_need_cert_true, "field 'rbtn_need_cert_true' and method 'onCheckCert'");
        target.rbtn_need_cert_true = Utils.castView(view, R.id.rbtn_need_cert_true, "field 'rbtn_need_cert_true'", RadioButton.class);
        rbtnNeedCertTrueView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckCert(buttonView, isChecked);
            }
        });
        // Same handler as the true button above; the listener objects are separate, but they
        // forward identically.
        view = Utils.findRequiredView(source, R.id.rbtn_need_cert_false, "field 'rbtn_need_cert_false' and method 'onCheckCert'");
        target.rbtn_need_cert_false = Utils.castView(view, R.id.rbtn_need_cert_false, "field 'rbtn_need_cert_false'", RadioButton.class);
        rbtnNeedCertFalseView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckCert(buttonView, isChecked);
            }
        });
        // The survey pair repeats the certificate pattern with onCheckSurvey, again passing
        // buttonView so the handler knows which answer changed.
        view = Utils.findRequiredView(source, R.id.rbtn_need_survey_true, "field 'rbtn_need_survey_true' and method 'onCheckSurvey'");
        target.rbtn_need_survey_true = Utils.castView(view, R.id.rbtn_need_survey_true, "field 'rbtn_need_survey_true'", RadioButton.class);
        rbtnNeedSurveyTrueView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckSurvey(buttonView, isChecked);
            }
        });
        // Second survey button; the same two-call case applies when the checked button moves from
        // one to the other.
        view = Utils.findRequiredView(source, R.id.rbtn_need_survey_false, "field 'rbtn_need_survey_false' and method 'onCheckSurvey'");
        target.rbtn_need_survey_false = Utils.castView(view, R.id.rbtn_need_survey_false, "field 'rbtn_need_survey_false'", RadioButton.class);
        rbtnNeedSurveyFalseView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckSurvey(buttonView, isChecked);
            }
        });
        // The asset section has its own pair of report checkboxes with separate handlers, so a
        // state change here does not reach the house/land report handlers.
        view = Utils.findRequiredView(source, R.id.checkbox_pre_eval_report_asset, "field 'checkbox_pre_eval_report_asset' and method 'onCheckAssetPreEvalReport'");
        target.checkbox_pre_eval_report_asset = Utils.castView(view, R.id.checkbox_pre_eval_report_asset, "field 'checkbox_pre_eval_report_asset'", CheckBox.class);
        checkboxPreEvalReportAssetView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckAssetPreEvalReport(isChecked);
            }
        });
        // Formal asset report box; it forwards only the new checked state.
        view = Utils.findRequiredView(source, R.id.checkbox_formal_eval_report_asset, "field 'checkbox_formal_eval_report_asset' and method 'onCheckAssetFormalEvalReport'");
        target.checkbox_formal_eval_report_asset = Utils.castView(view, R.id.checkbox_formal_eval_report_asset, "field 'checkbox_formal_eval_report_asset'", CheckBox.class);
        checkboxFormalEvalReportAssetView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckAssetFormalEvalReport(isChecked);
            }
        });
        // Display field for the asset collateral category; the click that changes it is bound on
        // layout_choose_collateral_cate_asset below.
        target.tv_collateral_cate_asset = Utils.findRequiredViewAsType(source, R.id.tv_collateral_cate_asset, "field 'tv_collateral_cate_asset'", TextView.class);
        // Asset description field with its own watcher, kept so unbind can remove that exact
        // instance.
        view = Utils.findRequiredView(source, R.id.et_asset_desc, "field 'et_asset_desc' and method 'afterEditAssetDesc'");
        target.et_asset_desc = Utils.castView(view, R.id.et_asset_desc, "field 'et_asset_desc'", EditText.class);
        etAssetDescView = view;
        etAssetDescWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                target.afterEditAssetDesc(s);
            }
        };
        ((TextView) view).addTextChangedListener(etAssetDescWatcher);
        // Asset image list, bound as a field only; the upload trigger is tv_upload_asset next.
        target.rv_asset = Utils.findRequiredViewAsType(source, R.id.rv_asset, "field 'rv_asset'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_upload_asset, "field 'tv_upload_asset' and method 'onClickAsset'");
        target.tv_upload_asset = Utils.castView(view, R.id.tv_upload_asset, "field 'tv_upload_asset'", TextView.class);
        tvUploadAssetView = view;
        // Debounced like the other upload triggers, so a quick double tap does not call
        // onClickAsset twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAsset();
            }
        });
        // The remark field is the last watched EditText; its watcher follows the same
        // afterTextChanged-only pattern.
        view = Utils.findRequiredView(source, R.id.et_remark, "field 'et_remark' and method 'afterEditRemark'");
        target.et_remark = Utils.castView(view, R.id.et_remark, "field 'et_remark'", EditText.class);
        etRemarkView = view;
        etRemarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                target.afterEditRemark(s);
            }
        };
        ((TextView) view).addTextChangedListener(etRemarkWatcher);
        // The description names only the method, since the activity has no field for the back
        // button; a missing iv_back still throws during construction.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // The choose-containers from here on are required views with click handlers only; each
        // must be present in the layout, or binding fails before the activity can use any field.
        view = Utils.findRequiredView(source, R.id.layout_choose_eval_obj, "method 'onChooseEvalObject'");
        layoutChooseEvalObjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseEvalObject();
            }
        });
        // Tapping the property-type row anywhere calls onClickPropertyType, not just a tap on the
        // text view inside it.
        view = Utils.findRequiredView(source, R.id.layout_choose_property_type, "method 'onClickPropertyType'");
        layoutChoosePropertyTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPropertyType();
            }
        });
        // Evaluation target row; debounced so one tap opens its chooser once.
        view = Utils.findRequiredView(source, R.id.layout_choose_eval_target, "method 'onChooseEvalTarget'");
        layoutChooseEvalTargetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseEvalTarget();
            }
        });
        // Region row; its chosen value is shown in tv_choose_region, which is bound above as a
        // plain field.
        view = Utils.findRequiredView(source, R.id.layout_choose_region, "method 'onChooseRegionClick'");
        layoutChooseRegionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseRegionClick();
            }
        });
        // Certificate type row; the value appears in tv_cert_type.
        view = Utils.findRequiredView(source, R.id.layout_choose_cert_type, "method 'onChooseCertType'");
        layoutChooseCertTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseCertType();
            }
        });
        // House/land collateral category row; the asset section has a separate row bound next.
        view = Utils.findRequiredView(source, R.id.layout_choose_collateral_cate, "method 'onChooseCollateralCate'");
        layoutChooseCollateralCateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseCollateralCate();
            }
        });
        // Asset collateral category row; it calls a different handler from the house/land row even
        // though both choose a collateral category.
        view = Utils.findRequiredView(source, R.id.layout_choose_collateral_cate_asset, "method 'onChooseAssetCollateralCate'");
        layoutChooseCollateralCateAssetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseAssetCollateralCate();
            }
        });
    }

    /**
     * Undoes the binding in three steps: it clears the activity's fields, detaches each listener
     * with its stored view and watcher, then lets the base class unbind.
     */
    @Override
    public void unbind() {
        ArtificialEvalStep2Activity target = this.target;
        // A second call finds target already null and throws instead of running the removals again
        // on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, a retry reports the
        // bindings as cleared rather than running half again.
        this.target = null;

        // Setting each activity field to null stops the activity from keeping views alive after
        // unbind; handlers must not use these fields after this point.
        target.layout_arti_eval_step2_house_land = null;
        target.layout_arti_eval_step2_asset = null;
        target.et_location = null;
        target.et_net_sign_price = null;
        target.et_obligee = null;
        target.checkbox_pre_eval_report = null;
        target.checkbox_formal_eval_report = null;
        target.tv_next = null;
        target.rv_cert_image = null;
        target.tv_cert_image = null;
        target.rv_invoice = null;
        target.tv_invoice = null;
        target.rv_attach = null;
        target.tv_upload_attach = null;
        target.tv_eval_obj = null;
        target.tv_property_type = null;
        target.tv_eval_target = null;
        target.tv_choose_region = null;
        target.et_collateral_num = null;
        target.tv_cert_type = null;
        target.tv_collateral_cate = null;
        target.tv_community_name = null;
        target.layout_choose_community = null;
        target.rbtn_need_cert_true = null;
        target.rbtn_need_cert_false = null;
        target.rbtn_need_survey_true = null;
        target.rbtn_need_survey_false = null;
        target.checkbox_pre_eval_report_asset = null;
        target.checkbox_formal_eval_report_asset = null;
        target.tv_collateral_cate_asset = null;
        target.et_asset_desc = null;
        target.rv_asset = null;
        target.tv_upload_asset = null;
        target.et_remark = null;

        ((TextView) etLocationView).removeTextChangedListener(etLocationWatcher);
        // Watchers are removed by identity, using the instance kept at bind time, and then dropped
        // together with the view reference.
        etLocationWatcher = null;
        etLocationView = null;
        ((TextView) etNetSignPriceView).removeTextChangedListener(etNetSignPriceWatcher);
        etNetSignPriceWatcher = null;
        etNetSignPriceView = null;
        ((TextView) etObligeeView).removeTextChangedListener(etObligeeWatcher);
        etObligeeWatcher = null;
        etObligeeView = null;
        ((CompoundButton) checkboxPreEvalReportView).setOnCheckedChangeListener(null);
        // Passing null to setOnCheckedChangeListener removes whatever listener is set at that
        // moment, including one the activity may have set in place of the binding's.
        checkboxPreEvalReportView = null;
        ((CompoundButton) checkboxFormalEvalReportView).setOnCheckedChangeListener(null);
        checkboxFormalEvalReportView = null;
        // Click listeners are cleared the same way: the view reference kept at bind time is the
        // only route to it once the activity field is null.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvCertImageView.setOnClickListener(null);
        tvCertImageView = null;
        tvInvoiceView.setOnClickListener(null);
        tvInvoiceView = null;
        tvUploadAttachView.setOnClickListener(null);
        tvUploadAttachView = null;
        ((TextView) etCollateralNumView).removeTextChangedListener(etCollateralNumWatcher);
        etCollateralNumWatcher = null;
        etCollateralNumView = null;
        layoutChooseCommunityView.setOnClickListener(null);
        layoutChooseCommunityView = null;
        ((CompoundButton) rbtnNeedCertTrueView).setOnCheckedChangeListener(null);
        rbtnNeedCertTrueView = null;
        ((CompoundButton) rbtnNeedCertFalseView).setOnCheckedChangeListener(null);
        rbtnNeedCertFalseView = null;
        ((CompoundButton) rbtnNeedSurveyTrueView).setOnCheckedChangeListener(null);
        rbtnNeedSurveyTrueView = null;
        ((CompoundButton) rbtnNeedSurveyFalseView).setOnCheckedChangeListener(null);
        rbtnNeedSurveyFalseView = null;
        ((CompoundButton) checkboxPreEvalReportAssetView).setOnCheckedChangeListener(null);
        checkboxPreEvalReportAssetView = null;
        ((CompoundButton) checkboxFormalEvalReportAssetView).setOnCheckedChangeListener(null);
        checkboxFormalEvalReportAssetView = null;
        ((TextView) etAssetDescView).removeTextChangedListener(etAssetDescWatcher);
        etAssetDescWatcher = null;
        etAssetDescView = null;
        tvUploadAssetView.setOnClickListener(null);
        tvUploadAssetView = null;
        ((TextView) etRemarkView).removeTextChangedListener(etRemarkWatcher);
        etRemarkWatcher = null;
        etRemarkView = null;
        // The click-only views have no activity field; the listener is cleared here and the last
        // reference is dropped.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        layoutChooseEvalObjView.setOnClickListener(null);
        layoutChooseEvalObjView = null;
        layoutChoosePropertyTypeView.setOnClickListener(null);
        layoutChoosePropertyTypeView = null;
        layoutChooseEvalTargetView.setOnClickListener(null);
        layoutChooseEvalTargetView = null;
        layoutChooseRegionView.setOnClickListener(null);
        layoutChooseRegionView = null;
        layoutChooseCertTypeView.setOnClickListener(null);
        layoutChooseCertTypeView = null;
        layoutChooseCollateralCateView.setOnClickListener(null);
        layoutChooseCollateralCateView = null;
        layoutChooseCollateralCateAssetView.setOnClickListener(null);
        layoutChooseCollateralCateAssetView = null;

        // The base unbind runs last, so the inherited fields stay set until every listener bound
        // here has been removed.
        super.unbind();
    }
}
