/*
 * Binds the captcha screen's countdown button, its message label and its captcha input, on top of
 * the base activity binding. Clicks on the button are routed to onSendCaptchaClick. unbind clears
 * the three fields and the button's listener once, then calls the base unbind.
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

public class CaptchaInputActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CaptchaInputActivity target;

  private View btnGetSmsCodeView;

  @UiThread
  public CaptchaInputActivity_ViewBinding(CaptchaInputActivity target) {
    // The decor view serves as the root when the activity itself is bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptchaInputActivity_ViewBinding(final CaptchaInputActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the same view instance is stored
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'btn_get_sms_code' and method 'onSendCaptchaClick'");
    target.btn_get_sms_code = Utils.castView(view, R.id.btn_get_sms_code, "field 'btn_get_sms_code'", CountDownView.class);
    btnGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the listener's plain View argument into the CountDownView the handler
        // expects. If the cast fails, the error names doClick, onSendCaptchaClick and the argument
        // positions.
        target.onSendCaptchaClick(Utils.castParam(p0, "doClick", 0, "onSendCaptchaClick", 0, CountDownView.class));
      }
    });
    target.tv_captcha_has_send_message = Utils.findRequiredViewAsType(source, R.id.tv_captcha_has_send_message, "field 'tv_captcha_has_send_message'", TextView.class);
    target.captcha_input = Utils.findRequiredViewAsType(source, R.id.captcha_input, "field 'captcha_input'", CaptchaInputView.class);
  }

  @Override
  public void unbind() {
    CaptchaInputActivity target = this.target;
    // A repeated unbind throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_get_sms_code = null;
    target.tv_captcha_has_send_message = null;
    target.captcha_input = null;

    // Only the button has a listener, so it is the only view this class keeps a reference to.
    btnGetSmsCodeView.setOnClickListener(null);
    btnGetSmsCodeView = null;

    super.unbind();
  }
}
