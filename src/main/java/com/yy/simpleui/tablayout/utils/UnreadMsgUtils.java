/*
 * Sizes and labels a MsgView badge: a small dot for counts of zero or less, a fixed circle for one
 * digit, and a padded wrap-content pill for larger counts.
 */
package com.yy.simpleui.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.simpleui.tablayout.widget.MsgView;

/**
 * 小红点工具
 */

public class UnreadMsgUtils {

    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        // This cast requires the view's parent to be a RelativeLayout, since other layout params
        // throw ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();

        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {//圆点,设置默认宽高
            msgView.setStrokeWidth(0);
            msgView.setText("");
            // Sizes are dp times density, truncated to int; at density 1.5 the dot is 7 px wide
            // and the badge height below is 27 px.
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            msgView.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * dm.density);
            if (num > 0 && num < 10) {//圆
                lp.width = (int) (18 * dm.density);
                msgView.setText(num + "");
            } else if (num > 9 && num < 100) {//拉伸
                // -2 is WRAP_CONTENT, so the width follows the text plus 6 dp of padding on each
                // side.
                lp.width = -2;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(num + "");
            } else {//显示99+
                // Counts of 100 and above display the fixed label 99+.
                lp.width = -2;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }

    /**
     * Sets both width and height to size in raw pixels, with no density scaling; like show, it
     * requires RelativeLayout params.
     */
    public static void setSize(MsgView rtv, int size) {
        if (rtv == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        lp.width = size;
        lp.height = size;
        rtv.setLayoutParams(lp);
    }
}
