package com.fentezo.hagotv.framework.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewLayoutUtil {
    /**
     * Same as setViewSize(View, float, float), for sizes in whole pixels.
     */
    public static void setViewSize(View view, int w, int h) {
        setViewSize(view, (float) w, (float) h);
    }

    /**
     * Same as setViewSize(View, float, float), for a width from a ratio and a height in pixels.
     */
    public static void setViewSize(View view, float w, int h) {
        setViewSize(view, w, (float) h);
    }

    public static void setViewSize(View view,float w,float h){
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The cast truncates toward zero, so 12.9 becomes 12. Passing -1 or -2 yields MATCH_PARENT
        // or WRAP_CONTENT.
        lp.width = (int)w;
        lp.height = (int)h;
        view.setLayoutParams(lp);
    }
    public static<T> void setBottomMargin(View view,float bottomMargin){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.bottomMargin = (int)bottomMargin;
        view.setLayoutParams(lp);
    }
}
