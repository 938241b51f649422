package com.yy.simpleui.autosize.unit;

/**
 * 子单位
 */
public enum Subunits {
    /**
     * NONE 表示无子单位
     * PT，IN，MM 详见 {@link android.util.TypedValue}
     */
    NONE, PT, IN, MM;
}
