/*
 * Binds the sign-up screen's password field, next button and password-visibility checkbox to a
 * UserSignUpActivity. The password field's watcher passes each after-change event and its text to
 * the activity. The button gets a debounced click handler, and the checkbox passes on its checked
 * state. unbind may run once: it clears the activity's two view fields, detaches the three
 * listeners through the views saved here, and then calls the parent's unbind.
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

public class UserSignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private UserSignUpActivity target;

  private View etPasswordView;

  private TextWatcher etPasswordTextWatcher;

  private View tvNextView;

  private View checkPasswordVisibilityView;

  @UiThread
  public UserSignUpActivity_ViewBinding(UserSignUpActivity target) {
    // Uses the decor view as the root, so the ids are searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSignUpActivity_ViewBinding(final UserSignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is missing or the view is not
    // an EditText.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'afterTextChanged'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Passes the Editable to afterTextChanged, which enables the button only for non-empty
        // text.
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // Debounced, so a quick double tap runs onNextClick and its signup request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // Only the listener is bound here, with no activity field, so unbind reaches the checkbox only
    // through checkPasswordVisibilityView.
    view = Utils.findRequiredView(source, R.id.check_password_visibility, "method 'onPasswordVisibilityCheckChanged'");
    checkPasswordVisibilityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPasswordVisibilityCheckChanged(p1);
      }
    });
  }

  @Override
  public void unbind() {
    UserSignUpActivity target = this.target;
    // A repeated unbind throws here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.tv_next = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ((CompoundButton) checkPasswordVisibilityView).setOnCheckedChangeListener(null);
    checkPasswordVisibilityView = null;

    super.unbind();
  }
}
