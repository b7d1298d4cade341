/*
 * Provides string helpers built on streamsupport's backported streams: joining the non-empty parts
 * with " / ", checking that every argument is non-empty, and a general join with a separator.
 */
package com.qualalix.huigujia2.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import java.util.Arrays;

import java8.util.Optional;
import java8.util.StringJoiner;
import java8.util.function.BinaryOperator;
import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

public class MyStringUtils {
    /**
     * Drops null and empty parts before reducing, so ("A", null, "", "B") gives "A / B". When
     * nothing is left, the Optional is empty and "" is returned.
     */
    public static String insertSeparator(String... strings) {
        final String separator = " / ";
        Optional<String> reduce = StreamSupport.stream(Arrays.asList(strings))
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) {
                        return !TextUtils.isEmpty(s);
                    }
                }).reduce(new BinaryOperator<String>() {
                    @Override
                    public String apply(String s, String s2) {
                        return s + separator + s2;
                    }
                });
        return reduce.isPresent() ? reduce.get() : "";
    }

    /**
     * allMatch over no arguments is true, so a call with no strings returns true.
     */
    public static boolean notEmpty(String... strings) {
        Logger.w("texts:" + Arrays.toString(strings));
        return StreamSupport.stream(Arrays.asList(strings))
                .allMatch(new Predicate<String>() {
                    @Override
                    public boolean test(String s) {
                        return !TextUtils.isEmpty(s);
                    }
                });
    }

    /**
     * Adds every element in iteration order without filtering, and an empty iterable gives "".
     */
    public static String join(@NonNull CharSequence separator, @NonNull Iterable<? extends CharSequence> elements) {
        StringJoiner stringJoiner = new StringJoiner(separator);
        for (CharSequence element : elements) {
            stringJoiner.add(element);
        }
        return stringJoiner.toString();
    }
}
