/*
 * Connects the views of the mobile-input screen. It finds the number field, the clear icon and the
 * next button under the given root and assigns them to the activity. After-text-change events on
 * the number field go to afterTextChange, and debounced clicks on the clear icon and next button
 * go to their handlers. The watcher and each view are held in fields, so unbind can detach exactly
 * the listeners added here before nulling the activity's view fields. unbind is single-use.
 */
package com.qualalix.huigujia2.ui.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class ResetPasswordMobileInputActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ResetPasswordMobileInputActivity target;

  private View etMobileView;

  /**
   * Held so unbind can remove this same instance; removeTextChangedListener needs the object that
   * was added.
   */
  private TextWatcher etMobileTextWatcher;

  private View ivClearInputView;

  private View tvNextView;

  @UiThread
  public ResetPasswordMobileInputActivity_ViewBinding(ResetPasswordMobileInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordMobileInputActivity_ViewBinding(ResetPasswordMobileInputActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'et_mobile' and method 'afterTextChange'");
    target.et_mobile = Utils.castView(view, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    etMobileView = view;
    // Only afterTextChanged forwards. The before and on callbacks are empty, so the activity gets
    // one call per edit, made after the text has been updated.
    etMobileTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etMobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'iv_clear_input' and method 'onClearInputClick'");
    target.iv_clear_input = Utils.castView(view, R.id.iv_clear_input, "field 'iv_clear_input'", ImageView.class);
    ivClearInputView = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so rapid taps produce one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearInputClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The same debouncing keeps a double tap on next from starting the captcha screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordMobileInputActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.iv_clear_input = null;
    target.tv_next = null;

    ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
    // The watcher is removed first, because this field is the only handle to it; nulling the field
    // first would leave it attached to the text view.
    etMobileTextWatcher = null;
    etMobileView = null;

    ivClearInputView.setOnClickListener(null);
    ivClearInputView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
