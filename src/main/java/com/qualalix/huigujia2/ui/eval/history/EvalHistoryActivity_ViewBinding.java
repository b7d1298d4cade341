/*
 * Binds an EvalHistoryActivity's pager and tab indicator fields to views found under a root view,
 * after the base binding runs, and nulls them on unbind. A view that is missing or of the wrong
 * class makes the constructor throw, and a second unbind throws as well.
 */
package com.qualalix.huigujia2.ui.eval.history;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EvalHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvalHistoryActivity target;

  @UiThread
  public EvalHistoryActivity_ViewBinding(EvalHistoryActivity target) {
    // Searches the window's decor view, so any view in the activity's whole layout can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvalHistoryActivity_ViewBinding(EvalHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    EvalHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magic_indicator = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
