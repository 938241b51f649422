package com.fentezo.hagotv.framework.util;

import android.content.Context;
import android.text.BidiFormatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers and the nickname text rules. Nickname lengths are counted in code points,
 * so a character outside the basic plane (two chars) counts once. Such characters (emoji) are not
 * allowed in nicknames: their first char is the "invalid" char.
 */
public class InputMethodUtils {

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Length in code points; null counts 0.
     */
    public static int calcLength(String text) {
        if (text == null) {
            return 0;
        }
        return text.codePointCount(0, text.length());
    }

    /**
     * True for the first char of a surrogate pair, which together with the next char forms one
     * character outside the basic plane.
     */
    public static boolean isInvalidChar(char c) {
        return Character.isHighSurrogate(c);
    }

    /**
     * Drops characters outside the basic plane, lone surrogates and control characters, then trims.
     * Null gives "".
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || Character.isISOControl(c)) {
                continue;
            }
            builder.append(c);
        }
        return builder.toString().trim();
    }

    /**
     * Code point based substring: start and end count code points and are clamped to the text, so
     * a surrogate pair is never split. Null gives "".
     */
    public static String substring(String text, int start, int end) {
        if (text == null) {
            return "";
        }
        int count = calcLength(text);
        int from = Math.max(0, Math.min(start, count));
        int to = Math.max(from, Math.min(end, count));
        int beginIndex = text.offsetByCodePoints(0, from);
        int endIndex = text.offsetByCodePoints(0, to);
        return text.substring(beginIndex, endIndex);
    }

    /**
     * Nickname for display: line breaks become spaces and invalid characters are removed (an
     * invalid char together with the char after it). Null gives "".
     */
    public static String filterNickName(String nickName) {
        if (nickName == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(nickName.length());
        for (int i = 0; i < nickName.length(); i++) {
            char c = nickName.charAt(i);
            if (isInvalidChar(c)) {
                i++;
            } else if (c == '\n' || c == '\r') {
                builder.append(' ');
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Text for display next to text of the other direction (Arabic and Latin): wrapped so that its
     * own direction does not spill into the surrounding text. Null gives "".
     */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        return BidiFormatter.getInstance().unicodeWrap(text);
    }
}
