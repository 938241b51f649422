/*
 * A mutable integer range with inclusive ends. collectOutsideRange lists which indexes of a new
 * range lie outside it.
 */
package com.fentezo.hagotv.framework.util;

import com.yy.mobile.framework.util.IntArray;

public class IndexRange {
    public int start;
    public int end;

    public IndexRange setRange(int start, int end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /**
     * 依据新的数据中，查询哪个数据超出了本范围
     */
    public IntArray collectOutsideRange(int start, int end) {
        // Example: with 5..10 stored, a new range 3..12 gives 3, 4, 11, 12. A new range inside the
        // stored one gives an empty array.
        IntArray intArray = new IntArray(5);
        if (start < this.start) {
            for (int i = start; i < this.start && i <= end; ++i) {
                intArray.addLast(i);
            }
        }
        if (end > this.end) {
            for (int i = Math.max(this.end + 1, start); i <= end; ++i) {
                intArray.addLast(i);
            }
        }
        return intArray;
    }
}
