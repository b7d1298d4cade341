/*
 * Binds the password change screen's views and callbacks to a UserChangePasswordActivity, and
 * later undoes that binding. The constructor looks up five views under a root view and stores them
 * in the activity's fields. It adds text watchers to the two password fields and click handlers to
 * the two clear icons and the next button, keeping each view and watcher in a field here. unbind
 * can run once after construction: it clears the activity's fields, detaches each listener through
 * those saved references, and then calls the parent's unbind.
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

public class UserChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; set to null there, which marks the binding as cleared so that a second
   * unbind throws.
   */
  private UserChangePasswordActivity target;

  /**
   * Each view is kept next to its listener so that unbind can detach exactly the watcher or click
   * listener added in the constructor.
   */
  private View etOldPasswordView;

  private TextWatcher etOldPasswordTextWatcher;

  private View ivClearOldPassView;

  private View etNewPasswordView;

  private TextWatcher etNewPasswordTextWatcher;

  private View ivClearNewPassView;

  private View tvNextView;

  @UiThread
  public UserChangePasswordActivity_ViewBinding(UserChangePasswordActivity target) {
    // The window's decor view is the root, so every id is searched for in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChangePasswordActivity_ViewBinding(final UserChangePasswordActivity target,
      View source) {
    // The parent binding runs first, so its views are bound before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView throws when the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_old_password, "field 'et_old_password' and method 'afterOldPasswordChanged'");
    target.et_old_password = Utils.castView(view, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    etOldPasswordView = view;
    // Only afterTextChanged forwards anything. The activity callback takes no argument, so the
    // edited text is not passed and the activity must read its field itself.
    etOldPasswordTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterOldPasswordChanged();
      }
    };
    ((TextView) view).addTextChangedListener(etOldPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_old_pass, "field 'iv_clear_old_pass' and method 'onClearOldPassClick'");
    target.iv_clear_old_pass = Utils.castView(view, R.id.iv_clear_old_pass, "field 'iv_clear_old_pass'", ImageView.class);
    ivClearOldPassView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs its
    // next posted task, so a rapid double tap calls onClearOldPassClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearOldPassClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'et_new_password' and method 'afterNewPasswordChanged'");
    target.et_new_password = Utils.castView(view, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    etNewPasswordView = view;
    etNewPasswordTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Same shape as the old-password watcher: only the after-change event reaches the
        // activity, without the text.
        target.afterNewPasswordChanged();
      }
    };
    ((TextView) view).addTextChangedListener(etNewPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_new_pass, "field 'iv_clear_new_pass' and method 'onClearNewPassClick'");
    target.iv_clear_new_pass = Utils.castView(view, R.id.iv_clear_new_pass, "field 'iv_clear_new_pass'", ImageView.class);
    ivClearNewPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearNewPassClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserChangePasswordActivity target = this.target;
    // target doubles as the bound flag: a second call finds null and throws instead of detaching
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so that it no longer holds these views once the
    // binding ends.
    target.et_old_password = null;
    target.iv_clear_old_pass = null;
    target.et_new_password = null;
    target.iv_clear_new_pass = null;
    target.tv_next = null;

    ((TextView) etOldPasswordView).removeTextChangedListener(etOldPasswordTextWatcher);
    // The watcher was removed through the same view and watcher references saved in the
    // constructor, because the anonymous watcher can't be reached any other way; both references
    // are then dropped.
    etOldPasswordTextWatcher = null;
    etOldPasswordView = null;
    ivClearOldPassView.setOnClickListener(null);
    ivClearOldPassView = null;
    ((TextView) etNewPasswordView).removeTextChangedListener(etNewPasswordTextWatcher);
    etNewPasswordTextWatcher = null;
    etNewPasswordView = null;
    ivClearNewPassView.setOnClickListener(null);
    ivClearNewPassView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // The parent unbind runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
