/*
 * Wraps one SpannableStringBuilder that every append writes to and build returns. Each styled
 * append records the builder's length before and after the new text, and attaches every non-null
 * span to exactly that range. Null text is skipped without error.
 */
package com.yy.simpleui.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each appended piece carries its own spans.
 * {@code SpannableUtil.newInstance().append("a ", span1).append("b").build()}.
 */
public final class SpannableUtil {
    /**
     * build returns this same instance, so anything appended after build also changes the returned
     * text.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private SpannableUtil() {
    }

    public static SpannableUtil newInstance() {
        return new SpannableUtil();
    }

    public SpannableUtil append(char c) {
        builder.append(c);
        return this;
    }

    public SpannableUtil append(CharSequence text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /** The piece in the given text colour. */
    public SpannableUtil append(CharSequence text, int color) {
        // A new ForegroundColorSpan each call, so pieces never share a span object.
        return append(text, new ForegroundColorSpan(color));
    }

    public SpannableUtil append(char c, Object... spans) {
        // Turned into a String so the varargs text path can attach the spans.
        return append(String.valueOf(c), spans);
    }

    public SpannableUtil append(CharSequence text, Object... spans) {
        if (text == null) {
            return this;
        }
        // The spans cover just the new piece; for example, "ab" followed by "cd" gives the range
        // [2, 4).
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (spans != null) {
            for (Object span : spans) {
                if (span != null) {
                    // With exclusive-exclusive flags, text appended later doesn't extend earlier
                    // pieces' spans.
                    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
