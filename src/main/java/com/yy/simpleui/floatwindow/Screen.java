/*
 * Two int codes, 0 for width and 1 for height, that name which screen dimension is meant.
 */
package com.yy.simpleui.floatwindow;

public class Screen {
    //屏幕宽度
    public static final int width = 0;
    //屏幕高度
    public static final int height = 1;
}
