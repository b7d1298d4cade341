/*
 * Connects ActionResultActivity's fields and click handlers to views in its layout with
 * ButterKnife. The constructor looks up each required view under source and stores it in the
 * activity. It then attaches debounced listeners that call onClickSub and onNextClick. unbind
 * reverses this by clearing the activity's view fields and both listeners before the base binding
 * unbinds; it can succeed only once.
 */
package com.qualalix.huigujia2.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class ActionResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActionResultActivity target;

  private View view2131297195;

  private View view2131297151;

  @UiThread
  public ActionResultActivity_ViewBinding(ActionResultActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionResultActivity_ViewBinding(final ActionResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    // tv_sub is both a field and a click target, so it is found once as a plain View, then cast
    // for the field. The same reference is kept in view2131297195 so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'onClickSub'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSub();
      }
    });
    // tv_next is only a click target with no field in the activity, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNextClick'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActionResultActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of clearing
    // already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.iv_result = null;
    target.tv_result = null;
    target.tv_sub = null;

    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;

    super.unbind();
  }
}
