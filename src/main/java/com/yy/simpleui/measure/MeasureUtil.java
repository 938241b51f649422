/*
 * Builds a floating overlay that reports view geometry, and turns view trees into flat lists of
 * measurement records. init puts one MeasureResultView into a floating window and registers
 * lifecycle callbacks that keep it pointed at the most recently started activity. measureViewGroup
 * walks a hierarchy depth-first, parent before children, skipping MeasureLayout subtrees. For each
 * view, measureView and wrapCommon produce a BaseViewInfo or TextViewInfo holding id, class name,
 * size and an on-screen rect. getTouchInfos then picks the records whose rect contains a touch
 * point, using isTouchOnRect.
 */
package com.yy.simpleui.measure;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.yy.simpleui.autosize.utils.ScreenUtils;
import com.yy.simpleui.floatwindow.FloatWindow;
import com.yy.simpleui.log.SLog;
import com.yy.simpleui.measure.bean.BaseViewInfo;
import com.yy.simpleui.measure.bean.TextViewInfo;

import java.util.ArrayList;
import java.util.List;

public class MeasureUtil {


    /**
     * Expects the application object; the single view built here is shared by the floating window
     * and by the lifecycle callbacks registered below.
     */
    public static void init(Application application) {
        MeasureResultView view = new MeasureResultView(application);
        FloatWindow.with(application)
                .setView(view)
                .setX(0, .1f)
                .setY(1, 0.1f)
                .setMoveType(3, 0, 0)
                .setMoveStyle(500, new BounceInterpolator())
                .setDesktopShow(false)
                .build();

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The overlay follows whichever activity started last, so its measurements target
                // the screen now in front.
                view.setCurrentActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Each destroyed activity is passed to MeasureLayout.unInstallMeasure, pairing the
                // per-start hand-off above.
                MeasureLayout.unInstallMeasure(activity);
            }
        });
    }

    /**
     * Order is the group itself, then each child in turn, descending into nested groups before
     * moving on; a LinearLayout holding a TextView and a FrameLayout with an ImageView yields
     * LinearLayout, TextView, FrameLayout, ImageView.
     */
    public static List<BaseViewInfo> measureViewGroup(ViewGroup viewGroup) {
        List<BaseViewInfo> list = new ArrayList<>();
        list.add(measureView(viewGroup));
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // A MeasureLayout child is skipped together with its whole subtree, so the tool's own
            // layer never appears in the results.
            if (child instanceof MeasureLayout) {
                continue;//过滤mesure view
            }
            if (child instanceof ViewGroup) {
                list.addAll(measureViewGroup((ViewGroup) child));
            } else {
                list.add(measureView(child));
            }
        }
        return list;
    }

    public static BaseViewInfo measureView(View view) {
        if (view instanceof TextView) {
            TextViewInfo textViewInfo = new TextViewInfo();
            wrapCommon(textViewInfo, view);

            BaseViewInfo.SizeBean textSize = new BaseViewInfo.SizeBean();
            TextView textView = (TextView) view;
            // getTextSize returns pixels as a float; the cast truncates, so 42.7px is stored as
            // 42.
            textSize.px = (int) textView.getTextSize();
            textViewInfo.textSize = textSize;

            // toHexString prints the ARGB int without padding, so opaque red gives "#ffff0000" but
            // an alpha below 0x10 yields fewer than eight digits.
            textViewInfo.textColor = "#" + Integer.toHexString(textView.getCurrentTextColor());

            Log.d("MeasureUtil", "measureView:" + textViewInfo);
            return textViewInfo;
        } else {
            BaseViewInfo baseViewInfo = new BaseViewInfo();
            wrapCommon(baseViewInfo, view);
            Log.d("MeasureUtil", "measureView:" + baseViewInfo);
            return baseViewInfo;
        }
    }

    private static void wrapCommon(BaseViewInfo baseViewInfo, View view) {
        BaseViewInfo.IdBean id = new BaseViewInfo.IdBean();
        id.id = view.getId();
        // A view with no id, or an id that is not a resource, makes getResourceEntryName throw;
        // the exception is caught and idName stays null.
        try {
            id.idName = view.getResources().getResourceEntryName(id.id);
        } catch (Exception e) {
            SLog.i("MeasureUtil", "getBackGround error,id=" + baseViewInfo.id);
        }
        baseViewInfo.id = id;
        baseViewInfo.className = view.getClass().getSimpleName();
        // These are laid-out sizes, so both are 0 for a view that has not been through layout yet.
        int width = view.getWidth();
        int height = view.getHeight();
        BaseViewInfo.LengthBean widthBean = new BaseViewInfo.LengthBean();
        BaseViewInfo.LengthBean heightBean = new BaseViewInfo.LengthBean();
        widthBean.px = width;
        heightBean.px = height;
        baseViewInfo.width = widthBean;
        baseViewInfo.height = heightBean;
        baseViewInfo.rect = getViewOnScreen(view);
    }

    /**
     * Example: a view at screen (40, 300) with a 75px status bar and measured size 200x50 gives
     * the rect (40, 225, 240, 275).
     */
    public static Rect getViewOnScreen(View view) {
        // Get the x,y location and store it in the location[] array
        // location[0] = x, location[1] = y.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1] - ScreenUtils.getStatusBarHeight();//本身的坐标存在状态栏，所以需减去
        rect.right = rect.left + view.getMeasuredWidth();
        rect.bottom = rect.top + view.getMeasuredHeight();
        return rect;
    }

    /**
     * All four edges are inclusive, so a touch exactly on a border counts as inside.
     */
    public static boolean isTouchOnRect(Rect rect, float touchX, float touchY) {
        if (touchY >= rect.top && touchY <= rect.bottom
                && touchX >= rect.left && touchX <= rect.right) {
            return true;
        }
        return false;
    }

    /**
     * Keeps list order, so a parent comes before those of its children that also contain the
     * point; the result is empty when nothing matches.
     */
    public static List<BaseViewInfo> getTouchInfos(List<BaseViewInfo> infoList, float downX, float downY) {
        List<BaseViewInfo> touchList = new ArrayList<>();
        for (BaseViewInfo viewInfo : infoList) {
            if (isTouchOnRect(viewInfo.rect, downX, downY)) {
                touchList.add(viewInfo);
            }
        }
        return touchList;
    }
}
