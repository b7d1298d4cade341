/*
 * Binds the views of an IntelEvalStep3Activity to its fields and handler methods, and later
 * removes that binding. The constructor finds each required view by resource id under the source
 * view and casts it where the field has a narrower type. It assigns the view to the activity and
 * attaches listeners that pass text edits and clicks on to the activity's methods. Every view that
 * gets a listener, and every text watcher, is also kept in a field here so that unbind can detach
 * exactly those instances. unbind is meant to run once after construction; a second call throws
 * because the target has already been cleared.
 */
package com.qualalix.huigujia2.ui.eval.intel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class IntelEvalStep3Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; a null value here is how a repeated unbind is
   * detected.
   */
  private IntelEvalStep3Activity target;

  /**
   * Views are kept as plain View and cast to TextView only when a watcher is added or removed;
   * each is paired with the watcher instance attached to it.
   */
  private View etHouseCertNumView;
  private TextWatcher etHouseCertNumWatcher;
  private View etLandUserView;
  private TextWatcher etLandUserWatcher;
  private View etLandCertNumView;
  private TextWatcher etLandCertNumWatcher;
  private View etRealEstateCertNumView;
  private TextWatcher etRealEstateCertNumWatcher;
  private View etRealEstateCertUnitNumView;
  private TextWatcher etRealEstateCertUnitNumWatcher;
  private View etObligeeView;
  private TextWatcher etObligeeWatcher;
  /**
   * Views that only take clicks have no watcher; unbind just clears their click listener.
   */
  private View tvNextView;
  private View layoutChooseYearCountView;
  private View etLandAreaView;
  private TextWatcher etLandAreaWatcher;
  /**
   * These layouts are never assigned to an activity field, so these fields are the only references
   * unbind uses to clear their listeners.
   */
  private View layoutChooseLandPlanUseView;
  private View layoutChooseHousePlanUseView;
  private View layoutChooseShareTypeView;
  private View layoutChooseHoldCertTypeView;
  private View layoutChooseLandExpiredDateView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched; the
   * layout must already be set, or the required lookups fail.
   */
  @UiThread
  public IntelEvalStep3Activity_ViewBinding(IntelEvalStep3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelEvalStep3Activity_ViewBinding(final IntelEvalStep3Activity target, View source) {
    // The base class binds its own views first, before any lookup below.
    super(target, source);

    // Kept for unbind, which nulls the activity's fields and uses this reference to detect a
    // second call.
    this.target = target;

    // findRequiredViewAsType finds the view and casts it in one step; the quoted text names the
    // field in the error raised if the id is missing or the type does not match.
    target.tv_land_plan_use = Utils.findRequiredViewAsType(source, R.id.tv_land_plan_use, "field 'tv_land_plan_use'", TextView.class);
    target.tv_house_plan_use = Utils.findRequiredViewAsType(source, R.id.tv_house_plan_use, "field 'tv_house_plan_use'", TextView.class);
    // Layout containers are bound as plain View, so no cast is needed.
    target.layout_new_cert = Utils.findRequiredView(source, R.id.layout_new_cert, "field 'layout_new_cert'");
    target.layout_house_cert = Utils.findRequiredView(source, R.id.layout_house_cert, "field 'layout_house_cert'");
    // One local is reused for each lookup that also needs a listener, so it always refers to the
    // view from the latest lookup.
    View view;
    // The description names both the field and the handler method, so a failed lookup reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.et_house_cert_num, "field 'et_house_cert_num' and method 'afterEditHouseCertNum'");
    target.et_house_cert_num = Utils.castView(view, R.id.et_house_cert_num, "field 'et_house_cert_num'", EditText.class);
    // The raw view is stored so unbind can remove this exact watcher later.
    etHouseCertNumView = view;
    // Only afterTextChanged forwards, passing the whole Editable once each change is complete. The
    // before and on callbacks stay empty. TextView also runs watchers when text is set in code, so
    // the handler runs for those changes too.
    etHouseCertNumWatcher = new TextWatcher() {
      public void afterTextChanged(Editable editable) {
        target.afterEditHouseCertNum(editable);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etHouseCertNumWatcher);
    // Plain container binding, placed between the text fields in the same lookup sequence.
    target.layout_land_owner = Utils.findRequiredView(source, R.id.layout_land_owner, "field 'layout_land_owner'");
    view = Utils.findRequiredView(source, R.id.et_land_user, "field 'et_land_user' and method 'afterEditLandUser'");
    target.et_land_user = Utils.castView(view, R.id.et_land_user, "field 'et_land_user'", EditText.class);
    etLandUserView = view;
    etLandUserWatcher = new TextWatcher() {
      public void afterTextChanged(Editable editable) {
        target.afterEditLandUser(editable);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etLandUserWatcher);
    target.layout_land_cert = Utils.findRequiredView(source, R.id.layout_land_cert, "field 'layout_land_cert'");
    view = Utils.findRequiredView(source, R.id.et_land_cert_num, "field 'et_land_cert_num' and method 'afterEditLandCertNum'");
    target.et_land_cert_num = Utils.castView(view, R.id.et_land_cert_num, "field 'et_land_cert_num'", EditText.class);
    etLandCertNumView = view;
    etLandCertNumWatcher = new TextWatcher() {
      public void afterTextChanged(Editable editable) {
        target.afterEditLandCertNum(editable);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etLandCertNumWatcher);
    target.tv_land_use = Utils.findRequiredViewAsType(source, R.id.tv_land_use, "field 'tv_land_use'", TextView.class);
    // The handler name differs from the field name, and the binding relies on the activity method
    // having exactly this name.
    view = Utils.findRequiredView(source, R.id.et_real_estate_cert_num, "field 'et_real_estate_cert_num' and method 'afterEditRealEstateCert'");
    target.et_real_estate_cert_num = Utils.castView(view, R.id.et_real_estate_cert_num, "field 'et_real_estate_cert_num'", EditText.class);
    etRealEstateCertNumView = view;
    etRealEstateCertNumWatcher = new TextWatcher() {
      public void afterTextChanged(Editable editable) {
        target.afterEditRealEstateCert(editable);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etRealEstateCertNumWatcher);
    // Same watcher pattern as above, forwarding to a separate handler.
    view = Utils.findRequiredView(source, R.id.et_real_estate_cert_unit_num, "field 'et_real_estate_cert_unit_num' and method 'afterEditRealEstateUnitNum'");
    target.et_real_estate_cert_unit_num = Utils.castView(view, R.id.et_real_estate_cert_unit_num, "field 'et_real_estate_cert_unit_num'", EditText.class);
    etRealEstateCertUnitNumView = view;
    etRealEstateCertUnitNumWatcher = new TextWatcher() {
      public void afterTextChanged(Editable editable) {
        target.afterEditRealEstateUnitNum(editable);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etRealEstateCertUnitNumWatcher);
    view = Utils.findRequiredView(source, R.id.et_obligee, "field 'et_obligee' and method 'afterEditObligee'");
    target.et_obligee = Utils.castView(view, R.id.et_obligee, "field 'et_obligee'", EditText.class);
    etObligeeView = view;
    etObligeeWatcher = new TextWatcher() {
      public void afterTextChanged(Editable editable) {
        target.afterEditObligee(editable);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etObligeeWatcher);
    // The next button is both assigned to a field and wired to a click handler, so the activity
    // can change it as well as react to it.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being handled, so a fast double tap does not call onNextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    target.tv_share_type = Utils.findRequiredViewAsType(source, R.id.tv_share_type, "field 'tv_share_type'", TextView.class);
    target.tv_year_count = Utils.findRequiredViewAsType(source, R.id.tv_year_count, "field 'tv_year_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choose_year_count, "field 'layout_choose_year_count' and method 'onClickYearCount'");
    // Assigned without a cast because the activity field holds a plain View, as the layout
    // bindings do.
    target.layout_choose_year_count = view;
    layoutChooseYearCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickYearCount();
      }
    });
    target.tv_hold_cert_type = Utils.findRequiredViewAsType(source, R.id.tv_hold_cert_type, "field 'tv_hold_cert_type'", TextView.class);
    // The area field forwards edits the same way; any parsing or checking of the text happens in
    // the activity's handler.
    view = Utils.findRequiredView(source, R.id.et_land_area, "field 'et_land_area' and method 'afterEditLandArea'");
    target.et_land_area = Utils.castView(view, R.id.et_land_area, "field 'et_land_area'", EditText.class);
    etLandAreaView = view;
    etLandAreaWatcher = new TextWatcher() {
      public void afterTextChanged(Editable editable) {
        target.afterEditLandArea(editable);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(etLandAreaWatcher);
    target.tv_land_expired_date = Utils.findRequiredViewAsType(source, R.id.tv_land_expired_date, "field 'tv_land_expired_date'", TextView.class);
    // Bound only for its click method; the activity keeps no field for this layout.
    view = Utils.findRequiredView(source, R.id.layout_choose_land_plan_use, "method 'onChooseLandPlanUse'");
    layoutChooseLandPlanUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onChooseLandPlanUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_house_plan_use, "method 'onChooseHousePlanUse'");
    layoutChooseHousePlanUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onChooseHousePlanUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_share_type, "method 'onClickShareType'");
    layoutChooseShareTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickShareType();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_hold_cert_type, "method 'onClickHoldCertType'");
    layoutChooseHoldCertTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickHoldCertType();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_land_expired_date, "method 'onChooseLandExpiredDate'");
    layoutChooseLandExpiredDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onChooseLandExpiredDate();
      }
    });
    // The back control is bound the same way, forwarding debounced clicks to onClickBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the activity is still reachable
    // for the steps below.
    IntelEvalStep3Activity target = this.target;
    // A second unbind fails here, before anything else is touched, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every activity field drops its references to the views; the activity should not use
    // these fields after unbind.
    target.tv_land_plan_use = null;
    target.tv_house_plan_use = null;
    target.layout_new_cert = null;
    target.layout_house_cert = null;
    target.et_house_cert_num = null;
    target.layout_land_owner = null;
    target.et_land_user = null;
    target.layout_land_cert = null;
    target.et_land_cert_num = null;
    target.tv_land_use = null;
    target.et_real_estate_cert_num = null;
    target.et_real_estate_cert_unit_num = null;
    target.et_obligee = null;
    target.tv_next = null;
    target.tv_share_type = null;
    target.tv_year_count = null;
    target.layout_choose_year_count = null;
    target.tv_hold_cert_type = null;
    target.et_land_area = null;
    target.tv_land_expired_date = null;

    ((TextView) etHouseCertNumView).removeTextChangedListener(etHouseCertNumWatcher);
    // The watcher field is cleared only after removal, because removeTextChangedListener needs the
    // same instance that was added.
    etHouseCertNumWatcher = null;
    etHouseCertNumView = null;
    ((TextView) etLandUserView).removeTextChangedListener(etLandUserWatcher);
    etLandUserWatcher = null;
    etLandUserView = null;
    ((TextView) etLandCertNumView).removeTextChangedListener(etLandCertNumWatcher);
    etLandCertNumWatcher = null;
    etLandCertNumView = null;
    ((TextView) etRealEstateCertNumView).removeTextChangedListener(etRealEstateCertNumWatcher);
    etRealEstateCertNumWatcher = null;
    etRealEstateCertNumView = null;
    ((TextView) etRealEstateCertUnitNumView).removeTextChangedListener(etRealEstateCertUnitNumWatcher);
    etRealEstateCertUnitNumWatcher = null;
    etRealEstateCertUnitNumView = null;
    ((TextView) etObligeeView).removeTextChangedListener(etObligeeWatcher);
    etObligeeWatcher = null;
    etObligeeView = null;
    // Setting a null click listener detaches the debounced forwarder, so the view no longer refers
    // to the activity through it.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    layoutChooseYearCountView.setOnClickListener(null);
    layoutChooseYearCountView = null;
    ((TextView) etLandAreaView).removeTextChangedListener(etLandAreaWatcher);
    etLandAreaWatcher = null;
    etLandAreaView = null;
    layoutChooseLandPlanUseView.setOnClickListener(null);
    layoutChooseLandPlanUseView = null;
    layoutChooseHousePlanUseView.setOnClickListener(null);
    layoutChooseHousePlanUseView = null;
    layoutChooseShareTypeView.setOnClickListener(null);
    layoutChooseShareTypeView = null;
    layoutChooseHoldCertTypeView.setOnClickListener(null);
    layoutChooseHoldCertTypeView = null;
    layoutChooseLandExpiredDateView.setOnClickListener(null);
    layoutChooseLandExpiredDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base class clears its own bindings last, after this class has released everything it set
    // up.
    super.unbind();
  }
}
