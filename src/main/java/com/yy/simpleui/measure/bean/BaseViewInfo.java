/*
 * Plain record for one measured view: id, class name, pixel width and height, screen rect, and a
 * MeasureView reference. The nested beans hold ids and lengths. Their toString methods turn pixels
 * into dp or sp from the system display metrics.
 */
package com.yy.simpleui.measure.bean;

import android.content.res.Resources;
import android.graphics.Rect;

import com.yy.simpleui.measure.MeasureView;

public class BaseViewInfo {

    public IdBean id;
    public CharSequence className;
    public LengthBean width;
    public LengthBean height;
    public Rect rect;
    public MeasureView measureView;

    @Override
    public String toString() {
        return "BaseViewInfo{" +
                "id=" + id +
                ", className=" + className +
                ", width=" + width +
                ", height=" + height +
                ", rect=" + rect +
                '}';
    }

    /**
     * Uses system density, so 300px at density 3.0 is 100dp.
     */
    protected static float px2Dp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    protected static float px2Sp(int px) {
        // scaledDensity also applies the user's font scale, so 42px at 3.0 with no extra scaling
        // is 14sp.
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static class IdBean {
        public int id;
        public String idName;

        @Override
        public String toString() {
            return "IdBean{" +
                    "id=" + id +
                    ", idName='" + idName + '\'' +
                    '}';
        }
    }

    public static class LengthBean {
        public int px;
        public float dp = px2Dp(px);

        @Override
        public String toString() {
            // dp is computed here from the current px rather than read from the field.
            return "LengthBean{" +
                    "px=" + px +
                    ", dp=" + BaseViewInfo.px2Dp(px) +
                    '}';
        }
    }

    public static class SizeBean {
        public int px;
        public float sp = px2Sp(px);

        @Override
        public String toString() {
            return "SizeBean{" +
                    "px=" + px +
                    ", sp=" + px2Sp(px) +
                    '}';
        }
    }

}
