/*
 * Connects the views of the reset-password input screen. The password field's after-text callback
 * goes to afterTextChanged, and debounced next clicks go to onNextClick. Checked changes of the
 * visibility toggle pass only the new state to onPasswordVisibilityCheckChanged. The password
 * field and the next button are stored in the activity, while the toggle is looked up only to
 * attach its listener. unbind reverses all of this once: it removes the watcher and both listeners
 * and nulls the held references.
 */
package com.qualalix.huigujia2.ui.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;

public class ResetPasswordPasswordInputActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ResetPasswordPasswordInputActivity target;

  private View etPasswordView;

  /**
   * Held so unbind can remove this same watcher instance from the field.
   */
  private TextWatcher etPasswordTextWatcher;

  private View tvNextView;

  private View checkPasswordVisibilityView;

  @UiThread
  public ResetPasswordPasswordInputActivity_ViewBinding(ResetPasswordPasswordInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordPasswordInputActivity_ViewBinding(
      ResetPasswordPasswordInputActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'afterTextChanged'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    etPasswordView = view;
    // Only the after-change callback forwards, giving the activity one call per edit with the
    // updated text.
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The toggle has no activity field, so this binding keeps the only reference needed later to
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.check_password_visibility, "method 'onPasswordVisibilityCheckChanged'");
    checkPasswordVisibilityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The CompoundButton argument is dropped; the handler works only from the checked flag.
        target.onPasswordVisibilityCheckChanged(p1);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordPasswordInputActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.tv_next = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;

    // Clearing the listeners stops the views from calling into the activity after unbind.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ((CompoundButton) checkPasswordVisibilityView).setOnCheckedChangeListener(null);
    // The toggle reference is dropped only after its listener has been removed, since this field
    // is the only way to reach it.
    checkPasswordVisibilityView = null;

    super.unbind();
  }
}
