/*
 * Connects the fragment's three annotated view fields and the close button's click handler to the
 * inflated layout, and undoes both in unbind. The constructor looks each view up by id and fails
 * if one is missing or of the wrong type; the close button gets a debouncing listener that calls
 * onCloseClick. unbind clears the fields and the listener and can succeed only once.
 */
package com.qualalix.huigujia2.ui.speech;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.widget.RecordTriggerView;

public class SpeechFragment_ViewBinding implements Unbinder {
    private SpeechFragment target;

    /**
     * Kept so unbind can detach the click listener from the close button.
     */
    private View view7f09017c;

    @UiThread
    public SpeechFragment_ViewBinding(final SpeechFragment target, View source) {
        this.target = target;

        View view;
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.iv_wave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'iv_wave'", ImageView.class);
        target.tv_speech = Utils.findRequiredViewAsType(source, R.id.tv_speech, "field 'tv_speech'", RecordTriggerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'onCloseClick'");
        view7f09017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeechFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;
        target.iv_wave = null;
        target.tv_speech = null;

        view7f09017c.setOnClickListener(null);
        view7f09017c = null;
    }
}
