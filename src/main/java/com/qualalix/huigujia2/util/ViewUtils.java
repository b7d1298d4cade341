/*
 * Two independent static view helpers with no shared state. One builds a Spannable that colors
 * every case-insensitive, literal occurrence of a substring within a text. The other switches off
 * a RecyclerView's item animations.
 */
package com.qualalix.huigujia2.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils {
    /**
     * 获得带颜色的强调文字
     */
    public static Spannable getColorEmphasis(@NonNull String text, @Nullable String emphasis, @ColorInt int color) {
        Spannable spannable = new SpannableString(text);
        if (emphasis != null) {
            // Pattern.quote makes characters such as "." or "+" in the emphasis match literally.
            // CASE_INSENSITIVE also lets it match other casings, so text "aXa" with emphasis "A"
            // colors ranges 0–1 and 2–3.
            Pattern pattern = Pattern.compile(Pattern.quote(emphasis), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                // A new span is created for each match because setting an already attached span
                // object again moves it instead of adding a second one.
                spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null)
            return;
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator == null)
            return;
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        // setSupportsChangeAnimations(false) makes item changes rebind in place rather than
        // crossfading between old and new holders.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
