/*
 * Binds an ArtiEvalDraftActivity's view fields and two click handlers to views found under a root
 * view, and undoes that binding on unbind. The constructor looks up each id in the source view and
 * writes the result straight into the activity's package-visible fields. It then installs click
 * listeners on the back icon and the edit text that call onBackClick and onClickEdit. unbind nulls
 * every field, detaches both listeners and then hands off to the base binding, and it may succeed
 * only once.
 */
package com.qualalix.huigujia2.ui.eval.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class ArtiEvalDraftActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private ArtiEvalDraftActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View ivBackView;

  private View tvEditView;

  @UiThread
  public ArtiEvalDraftActivity_ViewBinding(ArtiEvalDraftActivity target) {
    // Searches the window's decor view, so any view in the activity's whole layout can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtiEvalDraftActivity_ViewBinding(final ArtiEvalDraftActivity target, View source) {
    // The base binding runs first, so fields declared on the base activity are bound before this
    // class's fields.
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class throws here, and the quoted description names the
    // field in that error.
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
    target.tv_eval_company_hint = Utils.findRequiredViewAsType(source, R.id.tv_eval_company_hint, "field 'tv_eval_company_hint'", TextView.class);
    target.tv_eval_company = Utils.findRequiredViewAsType(source, R.id.tv_eval_company, "field 'tv_eval_company'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The layout_ containers are bound as plain View with no class check, unlike the typed fields
    // around them.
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
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so a double tap
    // calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClickEdit'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
  }

  @Override
  public void unbind() {
    ArtiEvalDraftActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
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

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
