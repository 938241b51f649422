package com.fentezo.hagotv.settings.utils;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.HashMap;

public class DateFormatCache {
    /**
     * Shared static map. HashMap and SimpleDateFormat are not thread-safe, so access has to stay
     * on one thread or be synchronized by callers.
     */
    private static HashMap<String, SimpleDateFormat> formatCache = new HashMap<>();

    /**
     * Compare two strings according to numeric value of their names
     * as translated to integer
     */
    static final class NumericNameComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareNumericNames((String) lhs, (String) rhs);
        }

        /**
         * Each name needs its first "." after its last "/", with a decimal integer between them. For
         * example, "dir/12.jpg" gives 12. Otherwise substring or parseInt throws.
         */
        public int compareNumericNames(String lhs, String rhs) {
            int docid1, docid2;
            String docStr1 = lhs.substring(lhs.lastIndexOf("/") + 1, lhs.indexOf("."));
            String docStr2 = rhs.substring(rhs.lastIndexOf("/") + 1, rhs.indexOf("."));
            docid1 = Integer.parseInt(docStr1);
            docid2 = Integer.parseInt(docStr2);

            // Returns 1 when lhs is larger, 0 when equal, otherwise -1.
            if (docid1 > docid2) {
                return 1;
            }
            return docid1 == docid2 ? 0 : -1;
        }
    }
}
