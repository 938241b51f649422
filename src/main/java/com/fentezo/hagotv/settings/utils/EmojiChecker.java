package com.fentezo.hagotv.settings.utils;

/**
 * Finds emoji in user text: pictographs and symbols outside the Basic Multilingual Plane, the
 * dingbat and miscellaneous-symbol blocks, and the joiners and selectors that build emoji
 * sequences.
 */
public final class EmojiChecker {

    private EmojiChecker() {
    }

    public static boolean containsEmoji(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    public static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // mahjong .. symbols and pictographs extended-A
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // miscellaneous symbols, dingbats
                || (codePoint >= 0x2300 && codePoint <= 0x23FF) // miscellaneous technical (watch, hourglass)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // arrows, stars, squares
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F) // variation selectors
                || codePoint == 0x200D                          // zero-width joiner
                || codePoint == 0x20E3                          // combining keycap
                || codePoint == 0x3030 || codePoint == 0x303D
                || codePoint == 0x00A9 || codePoint == 0x00AE || codePoint == 0x2122
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F); // tag characters (flags)
    }
}
