// Stand-in for Spanny (com.binaryfork.spanny; the library is not served by any registry).
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A SpannableStringBuilder whose appends chain and can style the appended text with a span.
 */
public class Spanny extends SpannableStringBuilder {

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    /** Appends text with the span covering just that text. */
    public Spanny append(CharSequence text, Object span) {
        int start = length();
        super.append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
