/*
 * Binds the views and click handling of the captcha-input screen. The constructor finds the
 * send-code button, the sent-message text and the captcha input under the given root view and
 * stores them in the activity's fields. Debounced clicks on the button are routed to
 * onSendCaptchaClick. unbind may run only once after construction: it clears the activity fields
 * and the click listener, then calls the base unbind.
 */
package com.qualalix.huigujia2.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alien.captchainputview.CaptchaInputView;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity_ViewBinding;
import com.qualalix.huigujia2.widget.CountDownView;

public class ResetPasswordCaptchaInputActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ResetPasswordCaptchaInputActivity target;

  private View btnGetSmsCodeView;

  @UiThread
  public ResetPasswordCaptchaInputActivity_ViewBinding(ResetPasswordCaptchaInputActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordCaptchaInputActivity_ViewBinding(ResetPasswordCaptchaInputActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'btn_get_sms_code' and method 'onSendCaptchaClick'");
    target.btn_get_sms_code = Utils.castView(view, R.id.btn_get_sms_code, "field 'btn_get_sms_code'", CountDownView.class);
    // The button is also kept here, apart from the activity field, so unbind can still detach its
    // listener after that field has been nulled.
    btnGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a CountDownView before the handler receives it
        // typed.
        target.onSendCaptchaClick(Utils.castParam(p0, "doClick", 0, "onSendCaptchaClick", 0, CountDownView.class));
      }
    });
    target.tv_captcha_has_send_message = Utils.findRequiredViewAsType(source, R.id.tv_captcha_has_send_message, "field 'tv_captcha_has_send_message'", TextView.class);
    target.captcha_input = Utils.findRequiredViewAsType(source, R.id.captcha_input, "field 'captcha_input'", CaptchaInputView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordCaptchaInputActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_get_sms_code = null;
    target.tv_captcha_has_send_message = null;
    target.captcha_input = null;

    // The listener holds the activity through the captured target, so removing it stops the view
    // from reaching the activity after unbind.
    btnGetSmsCodeView.setOnClickListener(null);
    btnGetSmsCodeView = null;

    super.unbind();
  }
}
