/*
 * Data holder for one tab; type chooses the view the adapter builds and which of the other fields
 * that view reads.
 */
package com.yy.mobile.framework.widget.tab;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class TabItem {
    public int type;
    public Drawable defaultDrawable;
    public Drawable selectedDrawable;
    public LinearLayout.LayoutParams params;
    public String text;
    public int weight = 0;

    /**
     * Values of type that the adapter matches; any other value gets an empty View.
     */
    public interface Type {
        int TYPE_TAB_IMAGE = 0;
        int TYPE_TAB_FOLLOW_TAB = 1;
        int TYPE_TAB_TEXT = 2;
    }
}
