/*
 * Wires EvalOrgActivity's views and listeners. The constructor looks up each view in the source
 * tree and stores it in the activity's fields. It gives the clear icon a debounced click listener
 * that calls onClearInputClick, and gives the search box a text watcher that forwards after-text
 * changes to afterInputChanged. unbind reverses this: it clears the fields and detaches both
 * listeners.
 */
package com.qualalix.huigujia2.ui.eval.dispatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class EvalOrgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvalOrgActivity target;

  /**
   * The clear-icon view is kept so unbind can remove its click listener.
   */
  private View view7f090177;

  private View view7f09012e;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view7f09012eTextWatcher;

  @UiThread
  public EvalOrgActivity_ViewBinding(EvalOrgActivity target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvalOrgActivity_ViewBinding(final EvalOrgActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and its message names both the field and the
    // method bound to that view.
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'iv_clear_input' and method 'onClearInputClick'");
    target.iv_clear_input = Utils.castView(view, R.id.iv_clear_input, "field 'iv_clear_input'", ImageView.class);
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearInputClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'afterInputChanged'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    view7f09012e = view;
    view7f09012eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterInputChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09012eTextWatcher);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvalOrgActivity target = this.target;
    // A second unbind throws, because target is set to null below during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_clear_input = null;
    target.et_search = null;
    target.recycler_view = null;

    view7f090177.setOnClickListener(null);
    view7f090177 = null;
    ((TextView) view7f09012e).removeTextChangedListener(view7f09012eTextWatcher);
    view7f09012eTextWatcher = null;
    view7f09012e = null;

    // Base-class bindings are released only after this class's own bindings.
    super.unbind();
  }
}
