/*
 * Measurement record for a TextView: the base fields plus text size (px, shown with sp) and the
 * color as a hex string, all printed by toString.
 */
package com.yy.simpleui.measure.bean;

public class TextViewInfo extends BaseViewInfo{

    public SizeBean textSize;
    public String textColor;

    @Override
    public String toString() {
        return "TextViewInfo{" +
                "textSize=" + textSize +
                ", textColor='" + textColor + '\'' +
                ", id=" + id +
                ", className=" + className +
                ", width=" + width +
                ", height=" + height +
                ", rect=" + rect +
                '}';
    }
}
