/*
 * Binds IndustryEnquiryInputActivity's views and handlers to the layout. Each required view is
 * looked up by id under the given source view and written into the activity's fields. Clicks and
 * address edits are routed to the activity's annotated methods. Views that carry a listener are
 * also kept in fields of this binding, so unbind can detach exactly what was attached. unbind may
 * run only once: it clears the activity's fields, removes the listeners and then lets the base
 * binding clean up its own part.
 */
package com.qualalix.huigujia2.ui.eval.industry.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class IndustryEnquiryInputActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private IndustryEnquiryInputActivity target;

  private View tvNextView;
  private TextWatcher etAddressTextWatcher;
  private View etAddressView;
  private View ivAddBuildingView;
  private View ivAddLandView;
  private View layoutChooseDistrictView;
  private View layoutChooseCompanyView;

  @UiThread
  public IndustryEnquiryInputActivity_ViewBinding(IndustryEnquiryInputActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryEnquiryInputActivity_ViewBinding(final IndustryEnquiryInputActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.rv_building = Utils.findRequiredViewAsType(source, R.id.rv_building, "field 'rv_building'", RecyclerView.class);
    target.rv_land = Utils.findRequiredViewAsType(source, R.id.rv_land, "field 'rv_land'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClickNext'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The debouncing listener forwards the click to doClick, so onClickNext runs through it rather
    // than directly from the raw click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'afterEditAddress'");
    target.et_address = Utils.castView(view, R.id.et_address, "field 'et_address'", EditText.class);
    etAddressView = view;
    // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback on
    // afterEditAddress; the other two callbacks are empty.
    etAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEditAddress(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etAddressTextWatcher);
    // iv_add_building has no field in the activity, only a click method, so the view is found but
    // not cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_add_building, "method 'onClickAddBuilding'");
    ivAddBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddBuilding();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_land, "method 'onClickAddLand'");
    ivAddLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddLand();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_district, "method 'onClickChooseDistrict'");
    layoutChooseDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_company, "method 'onClickCompany'");
    layoutChooseCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompany();
      }
    });
  }

  @Override
  public void unbind() {
    IndustryEnquiryInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    target.rv_building = null;
    target.rv_land = null;
    target.tv_next = null;
    target.tv_district = null;
    target.tv_company = null;
    target.et_address = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ((TextView) etAddressView).removeTextChangedListener(etAddressTextWatcher);
    etAddressTextWatcher = null;
    etAddressView = null;
    ivAddBuildingView.setOnClickListener(null);
    ivAddBuildingView = null;
    ivAddLandView.setOnClickListener(null);
    ivAddLandView = null;
    layoutChooseDistrictView.setOnClickListener(null);
    layoutChooseDistrictView = null;
    layoutChooseCompanyView.setOnClickListener(null);
    layoutChooseCompanyView = null;

    // The base binding is unbound last, after this level's fields and listeners are cleared.
    super.unbind();
  }
}
