/*
 * Int codes 0 to 4 naming how a floating window moves. Only fixed is package-private, so outside
 * code can name the other four.
 */
package com.yy.simpleui.floatwindow;

public class MoveType {

    static final int fixed = 0;
    public static final int inactive = 1;
    public static final int active = 2;
    public static final int slide = 3;
    public static final int back = 4;

}
