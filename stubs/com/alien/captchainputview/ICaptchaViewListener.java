// Stand-in for CaptchaInputView's ICaptchaViewListener (com.alien.captchainputview; the library is not served by any registry).
package com.alien.captchainputview;

public interface ICaptchaViewListener {
    /** Called with all digits once every box is filled. */
    void onComplete(String content);

    /** Called with the digits typed so far whenever they change. */
    void onContentChanged(String content);
}
