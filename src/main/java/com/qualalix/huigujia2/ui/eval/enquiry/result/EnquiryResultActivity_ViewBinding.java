/*
 * Connects the enquiry result activity's title, tab strip, pager, evaluation block and spacers to
 * its fields. It also routes taps on the two evaluation buttons and the back icon to their
 * handlers. The base binding runs first and binds what BaseActivity needs. unbind clears this
 * class's fields and listeners before handing over to the base. The one-argument constructor
 * searches the window's decor view, so the activity's content must be set before it is called.
 */
package com.qualalix.huigujia2.ui.eval.enquiry.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class EnquiryResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private EnquiryResultActivity target;

  private View viewIntelligentEval;

  private View viewArtificialEval;

  private View viewBack;

  @UiThread
  public EnquiryResultActivity_ViewBinding(EnquiryResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnquiryResultActivity_ViewBinding(final EnquiryResultActivity target, View source) {
    // Base fields and handlers are bound before this class's own.
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.building_tab_layout = Utils.findRequiredViewAsType(source, R.id.building_tab_layout, "field 'building_tab_layout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.layout_eval = Utils.findRequiredViewAsType(source, R.id.layout_eval, "field 'layout_eval'", ViewGroup.class);
    // A view that is both a field and a click target is looked up once and then cast, and that
    // same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.tv_intelligent_eval, "field 'tv_intelligent_eval' and method 'onIntelligentEvalClick'");
    target.tv_intelligent_eval = Utils.castView(view, R.id.tv_intelligent_eval, "field 'tv_intelligent_eval'", TextView.class);
    viewIntelligentEval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntelligentEvalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_artificial_eval, "field 'tv_artificial_eval' and method 'onArtificialEvalClick'");
    target.tv_artificial_eval = Utils.castView(view, R.id.tv_artificial_eval, "field 'tv_artificial_eval'", TextView.class);
    viewArtificialEval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArtificialEvalClick();
      }
    });
    target.space_left = Utils.findRequiredViewAsType(source, R.id.space_left, "field 'space_left'", Space.class);
    target.space_middle = Utils.findRequiredViewAsType(source, R.id.space_middle, "field 'space_middle'", Space.class);
    target.space_right = Utils.findRequiredViewAsType(source, R.id.space_right, "field 'space_right'", Space.class);
    // The back icon has no field on the activity; only this binding holds it, so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onTopLeftClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopLeftClick();
      }
    });
  }

  @Override
  public void unbind() {
    EnquiryResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.building_tab_layout = null;
    target.viewPager = null;
    target.layout_eval = null;
    target.tv_intelligent_eval = null;
    target.tv_artificial_eval = null;
    target.space_left = null;
    target.space_middle = null;
    target.space_right = null;

    viewIntelligentEval.setOnClickListener(null);
    viewIntelligentEval = null;
    viewArtificialEval.setOnClickListener(null);
    viewArtificialEval = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Called last, after this class has cleared its own references.
    super.unbind();
  }
}
