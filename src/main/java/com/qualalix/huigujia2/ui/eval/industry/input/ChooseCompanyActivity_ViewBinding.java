/*
 * Connects ChooseCompanyActivity's views to its fields and handlers: rv_company is only looked up,
 * et_search gets a TextWatcher forwarding afterTextChanged to afterEditSearch, and the clear and
 * cancel buttons get debounced click listeners. References to the views carrying listeners are
 * kept here so unbind can detach them after the activity's fields are nulled; unbind may run once
 * only.
 */
package com.qualalix.huigujia2.ui.eval.industry.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class ChooseCompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseCompanyActivity target;

  private View etSearchView;
  private TextWatcher etSearchWatcher;
  private View iv_clear_input;
  private View tv_cancel;

  @UiThread
  public ChooseCompanyActivity_ViewBinding(ChooseCompanyActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCompanyActivity_ViewBinding(final ChooseCompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The list only needs a field and no listener, so no view is kept for it.
    target.rv_company = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rv_company'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'afterEditSearch'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback on afterEditSearch.
    etSearchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
        target.afterEditSearch(p1);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'iv_clear_input' and method 'onClickClearInput'");
    target.iv_clear_input = Utils.castView(view, R.id.iv_clear_input, "field 'iv_clear_input'", ImageButton.class);
    iv_clear_input = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickClearInput();
      }
    });
    // tv_cancel has no field on the activity, so this binding keeps the only reference used to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCompanyActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_company = null;
    target.et_search = null;
    target.iv_clear_input = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchWatcher);
    // The watcher was removed through the stored view, since the activity's et_search field is
    // already null.
    etSearchWatcher = null;
    etSearchView = null;
    iv_clear_input.setOnClickListener(null);
    iv_clear_input = null;
    tv_cancel.setOnClickListener(null);
    tv_cancel = null;

    // The parent binding is released after this class's listeners are detached.
    super.unbind();
  }
}
