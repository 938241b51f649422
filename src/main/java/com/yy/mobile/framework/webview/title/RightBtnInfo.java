/*
 * Holds the settings for a title bar's right-hand button as public mutable fields, with toString
 * listing a subset of them.
 */
package com.yy.mobile.framework.webview.title;

import com.yy.mobile.framework.utils.DontProguardClass;

@DontProguardClass
public class RightBtnInfo {
    public static String STYLE_TASK = "task";
    public static String STYLE_TASK_DEFAULT = "task_default";
    public int identifier;
    public int icon;
    public int width;
    public String badge;
    public String title;
    /**
     * addRightBtn applies this as an ARGB int; the string textColor is not read by the title
     * classes here.
     */
    public int color;
    public String img;
    public boolean selected;
    public boolean selectable;
    public boolean enable = true;
    public boolean hidden = false;

    public int rightBarItemImgStyle;

    public String style;
    public String textColor;
    public boolean changeColor = false;

    @Override
    public String toString() {
        return "[ identifier = " + identifier + ", icon = " + icon + ", title = " + title + ", badge = " + badge
                + ", selected =" + selected + ", selectable =" + selectable + ", img =" + img + ", stype"+ style + "]";

    }
}
