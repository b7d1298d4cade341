/*
 * Fills DispatchDetailActivity's view fields from its layout, wires its back and dispatch buttons,
 * and undoes all of this in unbind. The base class binds first, and then each field is looked up
 * by id and checked against its declared type. Every lookup fails with a message naming the field
 * if the view is absent. unbind clears the activity's fields and the two listeners, and then lets
 * the base class clear its own bindings.
 */
package com.qualalix.huigujia2.ui.eval.dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class DispatchDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Keeps its own typed target next to the base class's, so that unbind can reach the activity's
   * fields.
   */
  private DispatchDetailActivity target;

  private View ivBackView;
  private View dispatchView;

  @UiThread
  public DispatchDetailActivity_ViewBinding(DispatchDetailActivity target) {
    // When only the activity is given, the window's decor view serves as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchDetailActivity_ViewBinding(final DispatchDetailActivity target, View source) {
    // The base class binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType casts the view it finds, so a wrong widget type in the layout fails
    // here rather than later in setupData.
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    // Both click listeners debounce, so a quick double tap on dispatch opens EvalOrgActivity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dispatch, "method 'onClickDispatch'");
    dispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDispatch();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind call
    // throws instead of clearing everything twice.
    DispatchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners means neither button calls into the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    dispatchView.setOnClickListener(null);
    dispatchView = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
