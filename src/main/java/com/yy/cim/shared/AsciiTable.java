/*
 * Logs a boxed key-value table at info level, each line meant to be maxWidth characters wide: a
 * titled header, one line per label and value, and a footer.
 */
package com.yy.cim.shared;

import com.yy.cim.shared.log.Log;

import java.util.Locale;

public final class AsciiTable {

    public static void log(int maxWidth, String headerTitle, String[][] data) {
        // With maxWidth 40 and title "Info", (40 - 4 - 4) / 2 = 16 bars go on each side; an odd
        // remainder leaves the header one character short.
        String headerHalfLine = repeatedString((maxWidth - 4 - headerTitle.length()) / 2, "━");
        Log.i(null, String.format(Locale.US, "┏%s %s %s┓", headerHalfLine, headerTitle, headerHalfLine));
        int maxLabelWidth = 0;
        for (String[] row : data) {
            maxLabelWidth = Math.max(maxLabelWidth, row[0].length());
        }
        // The 7 covers "┃ ", " : " and " ┃", so the label and value columns fill the rest of the
        // width; longer text is padded to nothing and not cut.
        String valueFormat = String.format(Locale.US, "┃ %%-%ds : %%-%ds ┃", maxLabelWidth, (maxWidth - 3 - 4) - maxLabelWidth);
        for (String[] row : data) {
            Log.i(null, String.format(Locale.US, valueFormat, row[0], row[1]));
        }
        Log.i(null, String.format(Locale.US, "┗%s┛", repeatedString(maxWidth - 2, "━")));
    }

    private static String repeatedString(int numRepeats, String unitString) {
        StringBuilder result = new StringBuilder();
        while (numRepeats > 0) {
            result.append(unitString);
            numRepeats--;
        }
        return result.toString();
    }
}
