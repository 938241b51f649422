/*
 * Uses reflection on View's listener holder to wrap each view's current click listener in a
 * DebouncedClickListener. The wrapper drops clicks that come within 800 ms of the last accepted
 * one. The ViewGroup overload applies this to the group and then walks its whole child tree.
 */
package com.fentezo.hagotv.framework.util;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * 简单处理快速点击
 */
public class ViewClickHook {

    /**
     * 通过反射把View已有的OnClickListener替换为防快速点击的监听
     */
    public static void hookClickListeners(View... targets) {
        try {
            for (View target : targets) {
                Class viewClazz = View.class;
                // getDeclaredField throws NoSuchFieldException instead of returning null. That
                // exception reaches the outer catch, which ends the loop for every remaining
                // target.
                Field mListenerInfoField = viewClazz.getDeclaredField("mListenerInfo");
                if (null != mListenerInfoField) {
                    mListenerInfoField.setAccessible(true);
                } else {
                    continue;
                }
                Class mListenerInfoClazz = mListenerInfoField.getType();
                Object mListenerInfo = mListenerInfoField.get(target);
                Field field_mOnClickListener;
                if (null != mListenerInfoClazz) {
                    field_mOnClickListener = mListenerInfoClazz.getField("mOnClickListener");
                } else {
                    continue;
                }
                // A view that never had a listener registered has no listener holder, so it is
                // skipped.
                if (null == mListenerInfo || null == field_mOnClickListener) {
                    continue;
                }
                final View.OnClickListener originalListener =
                        (View.OnClickListener) field_mOnClickListener.get(mListenerInfo);
                // 替换系统的原有的实现
                field_mOnClickListener.set(mListenerInfo, new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // 调用系统逻辑
                        if (originalListener != null) {
                            originalListener.onClick(v);
                        }
                    }

                    @Override
                    protected void onRapidClick() {
                        // 快速点击(debounce time间隔内)，则舍弃本向事件传递
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归替换ViewGroup树中所有View的OnClickListener
     */
    public static void hookClickListeners(ViewGroup group) {
        // The group itself is hooked first, then each child. Nested groups recurse and leaves go
        // through the varargs overload.
        ViewClickHook.hookClickListeners(new View[]{group});
        for (int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                hookClickListeners((ViewGroup) child);
            } else {
                hookClickListeners(child);
            }
        }
    }
}
