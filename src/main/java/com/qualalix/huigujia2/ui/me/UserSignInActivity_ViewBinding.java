/*
 * Binds the sign-in screen's mobile field, password field, next button and password-visibility
 * checkbox to a UserSignInActivity. Each field gets a text watcher that passes its after-change
 * event and the edited text to the activity. The button gets a debounced click handler, and the
 * checkbox passes on its checked state. The views and listeners are kept here so that unbind,
 * which may run once, can clear the activity's fields and detach each listener before calling the
 * parent's unbind.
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

public class UserSignInActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; set to null there, so a second unbind throws.
   */
  private UserSignInActivity target;

  /**
   * Each view is paired with the listener added to it, so unbind can remove that exact listener.
   */
  private View etMobileView;

  private TextWatcher etMobileTextWatcher;

  private View etPasswordView;

  private TextWatcher etPasswordTextWatcher;

  private View tvNextView;

  private View checkPasswordVisibilityView;

  @UiThread
  public UserSignInActivity_ViewBinding(UserSignInActivity target) {
    // The decor view is the root, so the ids are searched for across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSignInActivity_ViewBinding(final UserSignInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, and
    // castView throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'et_mobile' and method 'afterEditMobile'");
    target.et_mobile = Utils.castView(view, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    etMobileView = view;
    etMobileTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The Editable is passed through, matching afterEditMobile(Editable) on the activity.
        target.afterEditMobile(s);
      }
    };
    ((TextView) view).addTextChangedListener(etMobileTextWatcher);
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
        // The password watcher calls the activity's afterTextChanged, which runs the same button
        // check as the mobile watcher.
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // Debounced: further debounced clicks are ignored until the main thread runs its next posted
    // task, so a double tap sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The checkbox gets no activity field, only a listener, so unbind detaches it through
    // checkPasswordVisibilityView alone.
    view = Utils.findRequiredView(source, R.id.check_password_visibility, "method 'onPasswordVisibilityCheckChanged'");
    checkPasswordVisibilityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state; true shows the password as plain text.
        target.onPasswordVisibilityCheckChanged(p1);
      }
    });
  }

  @Override
  public void unbind() {
    UserSignInActivity target = this.target;
    // A second call finds target null and throws instead of removing listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.et_password = null;
    target.tv_next = null;

    ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
    etMobileTextWatcher = null;
    etMobileView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ((CompoundButton) checkPasswordVisibilityView).setOnCheckedChangeListener(null);
    checkPasswordVisibilityView = null;

    // Runs after this class has released its own views, so the parent clears its bindings last.
    super.unbind();
  }
}
