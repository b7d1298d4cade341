/*
 * Binds IndustryEnquiryResultActivity's five text views and two recycler views into its fields,
 * and connects the street-description row to onClickStreetDesc. That row has no activity field, so
 * its view is kept here only so unbind can remove the click listener. unbind may run once: it
 * nulls the fields, detaches the listener and then calls the base unbind.
 */
package com.qualalix.huigujia2.ui.eval.industry.result;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class IndustryEnquiryResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; the null check there catches a second call.
   */
  private IndustryEnquiryResultActivity target;

  private View layoutStreetDescView;

  @UiThread
  public IndustryEnquiryResultActivity_ViewBinding(IndustryEnquiryResultActivity target) {
    // Searches from the window's decor view, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryEnquiryResultActivity_ViewBinding(final IndustryEnquiryResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_street_desc = Utils.findRequiredViewAsType(source, R.id.tv_street_desc, "field 'tv_street_desc'", TextView.class);
    // Recycler views follow the same required-view rule as the text views, so a missing id or a
    // view of another type throws.
    target.rv_building = Utils.findRequiredViewAsType(source, R.id.rv_building, "field 'rv_building'", RecyclerView.class);
    target.rv_land = Utils.findRequiredViewAsType(source, R.id.rv_land, "field 'rv_land'", RecyclerView.class);
    View view;
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.layout_street_desc, "method 'onClickStreetDesc'");
    layoutStreetDescView = view;
    // The debounced listener drops rapid repeated taps before calling onClickStreetDesc.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStreetDesc();
      }
    });
  }

  @Override
  public void unbind() {
    IndustryEnquiryResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_price = null;
    target.tv_district = null;
    target.tv_company = null;
    target.tv_address = null;
    target.tv_street_desc = null;
    target.rv_building = null;
    target.rv_land = null;

    // The listener is detached before the reference is dropped, so the row no longer calls into
    // the released activity.
    layoutStreetDescView.setOnClickListener(null);
    layoutStreetDescView = null;

    super.unbind();
  }
}
